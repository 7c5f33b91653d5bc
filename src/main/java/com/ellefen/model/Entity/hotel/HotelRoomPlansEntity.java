/*
 * Holds one rate plan's String values plus a list of OHotelRoomPlanPriceListEntity entries. Each
 * setter stores its argument and each getter returns it unchanged, with null for anything never
 * set.
 */
package com.ellefen.model.Entity.hotel;

import java.io.Serializable;
import java.util.List;

public class HotelRoomPlansEntity implements Serializable {

    private String Room_ID;
    private String RatePlanId;
    private String RatePlanName;
    private String RatePlanHC;
    private String RatePlanDB;
    private String RatePlanFee;
    private String RatePlanHas;
    /**
     * Java serialization writes this list along with the other fields. Its elements are
     * Serializable, but the list object must also belong to a serializable class, or writing the
     * entity throws NotSerializableException.
     */
    private List<OHotelRoomPlanPriceListEntity> oHotel_Room_Plan_PriceList;

    /**
     * RomeTypeId is set and read on its own, and nothing ties it to Room_ID.
     */
    private String RomeTypeId;

    public void setRoom_ID(String room_ID) {
        Room_ID = room_ID;
    }

    public void setRatePlanId(String ratePlanId) {
        RatePlanId = ratePlanId;
    }

    public void setRatePlanName(String ratePlanName) {
        RatePlanName = ratePlanName;
    }

    public void setRatePlanHC(String ratePlanHC) {
        RatePlanHC = ratePlanHC;
    }

    public void setRatePlanDB(String ratePlanDB) {
        RatePlanDB = ratePlanDB;
    }

    public void setRatePlanFee(String ratePlanFee) {
        RatePlanFee = ratePlanFee;
    }

    public void setRatePlanHas(String ratePlanHas) {
        RatePlanHas = ratePlanHas;
    }

    public String getRoom_ID() {
        return Room_ID;
    }

    public String getRatePlanId() {
        return RatePlanId;
    }

    public String getRatePlanName() {
        return RatePlanName;
    }

    public String getRatePlanHC() {
        return RatePlanHC;
    }

    public String getRatePlanDB() {
        return RatePlanDB;
    }

    public String getRatePlanFee() {
        return RatePlanFee;
    }

    public String getRatePlanHas() {
        return RatePlanHas;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through this entity.
     */
    public void setOHotel_Room_Plan_PriceList(List<OHotelRoomPlanPriceListEntity> oHotel_Room_Plan_PriceList) {
        this.oHotel_Room_Plan_PriceList = oHotel_Room_Plan_PriceList;
    }

    public List<OHotelRoomPlanPriceListEntity> getOHotel_Room_Plan_PriceList() {
        return oHotel_Room_Plan_PriceList;
    }

    public String getRomeTypeId() {
        return RomeTypeId;
    }

    public void setRomeTypeId(String romeTypeId) {
        RomeTypeId = romeTypeId;
    }
}
