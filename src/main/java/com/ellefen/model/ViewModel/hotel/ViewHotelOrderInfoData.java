/*
 * Wraps the details of one hotel order for transfer. The outer class exposes one RET field, and
 * its nested RETEntity groups the order entity, an order check entity, a passenger list, a list of
 * extended check entries, an Is_Check string and an oRetObj reference. The accessors only store
 * and return references, with no copying and no checks.
 */
package com.ellefen.model.ViewModel.hotel;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.hotel.ORetObjEntity;
import com.ellefen.model.Entity.hotel.SysHotelOrderEntity;
import com.ellefen.model.Entity.hotel.SysHotelPassengersEntity;
import com.ellefen.model.Entity.ticket.SysOrderCheckEntity;
import com.ellefen.model.Entity.ticket.SysOrderCheckExEntity;

import java.io.Serializable;
import java.util.List;

public class ViewHotelOrderInfoData extends BeanCallOutBase implements Serializable{
	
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
        private List<SysHotelPassengersEntity> Hotel_PassengerList;
        private List<SysOrderCheckExEntity> Sys_Order_Check_Ex;
        /**
         * Kept as a String, so whatever flag value is passed in is stored unchanged.
         */
        private String Is_Check;
		private ORetObjEntity oRetObj;
		public ORetObjEntity getoRetObj() {
			return oRetObj;
		}
        public void setHotel_Order(SysHotelOrderEntity Hotel_Order){
		 this.Hotel_Order = Hotel_Order;
		}
		public void setSys_Order_Check(SysOrderCheckEntity Sys_Order_Check){
		 this.Sys_Order_Check = Sys_Order_Check;
		}
		/**
		 * The parameter is named Hotel_Passenger but is stored into Hotel_PassengerList. The list
		 * is kept by reference, so later changes to the caller's list show up here.
		 */
		public void setHotel_PassengerList(List<SysHotelPassengersEntity> Hotel_Passenger){
		 this.Hotel_PassengerList = Hotel_Passenger;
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
		public List<SysHotelPassengersEntity> getHotel_PassengerList(){
			return this.Hotel_PassengerList;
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
    }
}
