/*
 * A Serializable bundle of what a hotel booking needs: the order rule, check flag, user, cost
 * center, organization, passenger list, order detail rows and a nested order-standard record. All
 * of it is public fields, with no logic or validation.
 */
package com.ellefen.newtmc.model;

import com.ellefen.model.Entity.hotel.SysHotelPassengersEntity;
import com.ellefen.model.Entity.hotel.Sys_Order_Rule;
import com.ellefen.model.Entity.system.SysOrgEntity;
import com.ellefen.model.Entity.ticket.SysUserNOEntity;
import com.ellefen.model.Entity.ticket.Sys_CostCenter;

import java.io.Serializable;
import java.util.List;

public class HotelOrderData implements Serializable {
    /*******************
     *
     *  酒店下单
     *
     * ******/
    //下单标准
    public Sys_Order_Rule Sys_Order_Rule;
    /**
     * Kept as a string flag, not a boolean, so callers compare text values.
     */
    public String Is_Check;
    public SysUserNOEntity Sys_User_NO;
    public Sys_CostCenter Sys_CostCenter;
    public SysOrgEntity Sys_Org;
    public List<SysHotelPassengersEntity> Hotel_PassengerList;
    /**
     * These are the same HotelOrderDetail rows used elsewhere for booking, one per order line.
     */
    public List<HotelOrderDetail> THotelOrderDetailList;




    public THotelOrderStandardData THotelOrderStandard;

    public static class THotelOrderStandardData{
        public String HO_BHZ_REASON;
        public String  HO_TOTAL_FEE;
        /**
         * Unlike the string total fee, this is an int, so it reads as 0 when never set.
         */
        public int HO_BOOKING_SERVICE_FEE;
    }
}
