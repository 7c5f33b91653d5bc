/*
 * A per-date price and restriction record for a rate plan, returned as item type 1. The
 * cancellation, booking and occupancy rules each come as day, time or type strings. The room
 * counts are strings as well.
 */
package com.ellefen.newtmc.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class HotelRoomPlanPrice  implements MultiItemEntity, Serializable {
    /**
     * It returns 1, the same type as HotelProductDetail, so an adapter that picks layouts by item
     * type treats the two alike.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    public String RatePlan_Date;
    public String RatePlan_Price;
    public String CancelRestrictionDay;
    public String CancelRestrictionTime;
    public String CancelRestrictionType;
    public String BreakfastType;
    public String BreakfastNum;
    public String RoomStatus;
    public String BookRestrictionDay;
    public String BookRestrictionTime;
    public String BookRestrictionType;
    /**
     * The minimum and maximum counts are strings, so a numeric range check must parse both.
     */
    public String MinRoomCount;
    public String MaxRoomCount;
    public String OccupancyRestrictionDay;
    public String OccupancyRestrictionType;
    //价格政策二级使用
    public String roomAcreage;

}
