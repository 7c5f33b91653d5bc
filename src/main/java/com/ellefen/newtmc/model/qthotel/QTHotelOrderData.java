/*
 * Bundles what an order form needs: city name, cost center, order rule, organization, user number
 * record, a reason flag string and the hotel detail entries being ordered.
 */
package com.ellefen.newtmc.model.qthotel;

import com.ellefen.model.Entity.hotel.Sys_Order_Rule;
import com.ellefen.model.Entity.system.SysOrgEntity;
import com.ellefen.model.Entity.ticket.SysUserNOEntity;
import com.ellefen.model.Entity.ticket.Sys_CostCenter;

import java.util.List;

public class QTHotelOrderData {

    public String strCityName;

    public Sys_CostCenter Sys_CostCenter;

    public Sys_Order_Rule Sys_Order_Rule;

    public List<QTHotelOrderDetail> HotelDetailsList;

    public String IsShowReson;

    public SysOrgEntity Sys_Org;

    public SysUserNOEntity Sys_User_NO;
}
