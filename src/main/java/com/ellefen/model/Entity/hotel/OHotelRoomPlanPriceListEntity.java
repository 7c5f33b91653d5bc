/*
 * Pairs a date with a price, both held as Strings and returned exactly as set.
 */
package com.ellefen.model.Entity.hotel;

import java.io.Serializable;

public class OHotelRoomPlanPriceListEntity implements Serializable{

    private String RatePlan_Date;
    /**
     * The price stays text, so summing several entries means parsing each one first.
     */
    private String RatePlan_Price;

    public void setRatePlan_Date(String ratePlan_Date) {
        RatePlan_Date = ratePlan_Date;
    }

    public void setRatePlan_Price(String ratePlan_Price) {
        RatePlan_Price = ratePlan_Price;
    }

    public String getRatePlan_Date() {
        return RatePlan_Date;
    }

    public String getRatePlan_Price() {
        return RatePlan_Price;
    }
}
