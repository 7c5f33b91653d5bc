/*
 * Describes a single day of a rate plan: its date, price and room status plus breakfast,
 * room-count, booking, cancellation and occupancy limits, all held as strings. It is the element
 * type of HotelProductDetail's price list. Like that class it declares only getters, so every
 * field stays null unless filled from outside.
 */
package com.ellefen.model.ViewModel.ttyhotel;

/**
 * @description 产品每日价格
 */
public class HotelRoomPlanPrice {
    private String RatePlan_Date;
    /**
     * The price is text, so a sum or comparison needs a parse first, and a non-numeric value fails
     * at that parse rather than here.
     */
    private String RatePlan_Price;
    private String RoomStatus;

    public String getRatePlan_Date() {
        return RatePlan_Date;
    }

    public String getRatePlan_Price() {
        return RatePlan_Price;
    }

    /**
     * roomAcreage starts lower-case unlike its neighbours, but its getter is still getRoomAcreage.
     */
    public String getRoomAcreage() {
        return roomAcreage;
    }

    public String getBookRestrictionType() {
        return BookRestrictionType;
    }

    public String getBreakfastNum() {
        return BreakfastNum;
    }

    public String getBreakfastType() {
        return BreakfastType;
    }

    public String getCancelRestrictionType() {
        return CancelRestrictionType;
    }

    public String getMinRoomCount() {
        return MinRoomCount;
    }

    public String getOccupancyRestrictionDay() {
        return OccupancyRestrictionDay;
    }

    public String getOccupancyRestrictionType() {
        return OccupancyRestrictionType;
    }

    public String getRoomStatus() {
        return RoomStatus;
    }

    public String getMaxRoomCount() {
        return MaxRoomCount;
    }

    public String getBookRestrictionDay() {
        return BookRestrictionDay;
    }

    public String getBookRestrictionTime() {
        return BookRestrictionTime;
    }

    public String getCancelRestrictionDay() {
        return CancelRestrictionDay;
    }

    public String getCancelRestrictionTime() {
        return CancelRestrictionTime;
    }

    private String roomAcreage;
    private String BookRestrictionType;
    private String BreakfastNum;
    private String BreakfastType;
    private String CancelRestrictionType;
    /**
     * The minimum and maximum room counts are separate strings, and nothing here checks that the
     * minimum is no greater than the maximum.
     */
    private String MinRoomCount;
    private String OccupancyRestrictionDay;
    private String OccupancyRestrictionType;
    private String MaxRoomCount;
    private String BookRestrictionDay;
    /**
     * Restriction times are plain strings in whatever format they arrive in. No parsing or range
     * check is done.
     */
    private String BookRestrictionTime;
    private String CancelRestrictionDay;
    private String CancelRestrictionTime;
}
