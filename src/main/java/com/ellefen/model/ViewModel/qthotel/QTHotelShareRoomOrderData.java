/*
 * Read-only aggregate for a shared-room hotel order: the passenger, the order list, two lists of
 * data-list config beans, a customer model and the user. Every field is private and has only a
 * getter, so values arrive through reflection and each getter may return null. The nested
 * SysCustomerModel carries two customer settings as strings in the same getter-only style.
 */
package com.ellefen.model.ViewModel.qthotel;

import com.ellefen.model.Entity.hotel.SysHotelDataListConfigBean;
import com.ellefen.model.Entity.hotel.SysHotelOrderEntity;
import com.ellefen.model.Entity.hotel.SysHotelPassengersEntity;
import com.ellefen.model.Entity.system.SysUserEntity;

import java.util.List;

public class QTHotelShareRoomOrderData {


    private SysHotelPassengersEntity Sys_Hotel_Passengers;
    private List<SysHotelOrderEntity> Sys_Hotel_OrderList;
    private List<SysHotelDataListConfigBean> Sys_Hotel_DataList_ConfigList;
    /**
     * A second list of the same config bean type as the field above; the two are kept apart, so
     * callers must pick the matching getter.
     */
    private List<SysHotelDataListConfigBean> Sys_Hotel_DataList_ConfigListData;
    private SysCustomerModel Sys_CustomerModel;
    private SysUserEntity Sys_User;

    public List<SysHotelOrderEntity> getSys_Hotel_OrderList() {
        return Sys_Hotel_OrderList;
    }

    public SysHotelPassengersEntity getSys_Hotel_Passengers() {
        return Sys_Hotel_Passengers;
    }

    public List<SysHotelDataListConfigBean> getSys_Hotel_DataList_ConfigList() {
        return Sys_Hotel_DataList_ConfigList;
    }

    public List<SysHotelDataListConfigBean> getSys_Hotel_DataList_ConfigListData() {
        return Sys_Hotel_DataList_ConfigListData;
    }

    public SysCustomerModel getSys_CustomerModel() {
        return Sys_CustomerModel;
    }

    public SysUserEntity getSys_User() {
        return Sys_User;
    }

    /**
     * Static nested, so it can be built without an enclosing order instance.
     */
    public static class SysCustomerModel {

        private String CR_ISSUE_STANDARD;
        private String CR_TRAVELMETHOD;

        public String getCR_ISSUE_STANDARD() {
            return CR_ISSUE_STANDARD;
        }

        public String getCR_TRAVELMETHOD() {
            return CR_TRAVELMETHOD;
        }
    }
}
