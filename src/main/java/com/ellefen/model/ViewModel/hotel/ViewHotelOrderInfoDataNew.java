/*
 * Carries the details of one hotel order in the same RET wrapper shape as ViewHotelOrderInfoData.
 * Here the passenger list is held as Sys_Hotel_Passengers, and there are two extra lists: price
 * detail entries and hotel share fees. Callers set the RETEntity through setRET and read it back
 * through getRET. Inside it, each accessor stores or returns the reference with no conversion, so
 * lists are shared with whoever supplied them, and fields never set read as null.
 */
package com.ellefen.model.ViewModel.hotel;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.hotel.ORetObjEntity;
import com.ellefen.model.Entity.hotel.SysHotelOrderEntity;
import com.ellefen.model.Entity.hotel.SysHotelOrderPriceDetailsEntity;
import com.ellefen.model.Entity.hotel.SysHotelPassengersEntity;
import com.ellefen.model.Entity.ticket.SysOrderCheckEntity;
import com.ellefen.model.Entity.ticket.SysOrderCheckExEntity;
import com.ellefen.model.ViewModel.qthotel.QTHotelShareFeeEntity;

import java.io.Serializable;
import java.util.List;

public class ViewHotelOrderInfoDataNew extends BeanCallOutBase implements Serializable{

    private RETEntity RET;
    public void setRET(RETEntity RET){
        this.RET = RET;
    }
    public RETEntity getRET(){
        return this.RET;
    }

    public static class RETEntity {
        private SysHotelOrderEntity Hotel_Order;
        private SysOrderCheckEntity Sys_Order_Check;
        /**
         * Unlike ViewHotelOrderInfoData, this passenger list is read and written through
         * getSys_Hotel_Passengers and setSys_Hotel_Passengers, so code moving between the two
         * classes must switch accessor names.
         */
        private List<SysHotelPassengersEntity> Sys_Hotel_Passengers;
        private List<SysOrderCheckExEntity> Sys_Order_Check_Ex;
        /**
         * Price detail entries are kept in the order the caller supplies; nothing here totals them
         * or checks them against Hotel_Order.
         */
        private List<SysHotelOrderPriceDetailsEntity> Sys_Hotel_Order_Price_Details;
        private String Is_Check;
        private ORetObjEntity oRetObj;
        /**
         * The element type comes from the qthotel view package rather than the hotel entity
         * package used by the other lists here.
         */
        private List<QTHotelShareFeeEntity> Hotel_Share_FeeList;

        public ORetObjEntity getoRetObj() {
            return oRetObj;
        }
        public void setHotel_Order(SysHotelOrderEntity Hotel_Order){
            this.Hotel_Order = Hotel_Order;
        }
        public void setSys_Order_Check(SysOrderCheckEntity Sys_Order_Check){
            this.Sys_Order_Check = Sys_Order_Check;
        }
        public void setSys_Hotel_Passengers(List<SysHotelPassengersEntity> Sys_Hotel_Passengers){
            this.Sys_Hotel_Passengers = Sys_Hotel_Passengers;
        }
        public void setSys_Order_Check_Ex(List<SysOrderCheckExEntity> Sys_Order_Check_Ex){
            this.Sys_Order_Check_Ex = Sys_Order_Check_Ex;
        }
        public SysHotelOrderEntity getHotel_Order(){
            return this.Hotel_Order;
        }
        public SysOrderCheckEntity getSys_Order_Check(){
            return this.Sys_Order_Check;
        }
        public List<SysHotelPassengersEntity> getSys_Hotel_Passengers(){
            return this.Sys_Hotel_Passengers;
        }
        public List<SysOrderCheckExEntity> getSys_Order_Check_Ex(){
            return this.Sys_Order_Check_Ex;
        }
        public String getIs_Check() {
            return Is_Check;
        }
        public void setIs_Check(String is_Check) {
            Is_Check = is_Check;
        }
        public List<SysHotelOrderPriceDetailsEntity> getSys_Hotel_Order_Price_Details() {
            return Sys_Hotel_Order_Price_Details;
        }

        /**
         * The parameter name starts in lowercase, which keeps it distinct from the field, so this
         * assignment writes the field.
         */
        public void setSys_Hotel_Order_Price_Details(List<SysHotelOrderPriceDetailsEntity> sys_Hotel_Order_Price_Details) {
            Sys_Hotel_Order_Price_Details = sys_Hotel_Order_Price_Details;
        }

        public List<QTHotelShareFeeEntity> getHotel_Share_FeeList() {
            return Hotel_Share_FeeList;
        }
    }
}
