/*
 * Holds one rate plan for a room type together with its per-day prices: the string fields describe
 * the plan, and oHotel_Room_Plan_PriceList carries HotelRoomPlanPrice entries. Only getters are
 * declared, with no constructor or setter, so a plain new instance returns null from every getter.
 */
package com.ellefen.model.ViewModel.ttyhotel;

import java.util.List;

/**
 * @description 产品计划与价格
 */
public class HotelProductDetail {
    private String Room_ID;//房型ID
    private String RatePlanId;//RatePlanId  价格计划ID

    public String getRoom_ID() {
        return Room_ID;
    }

    public String getRatePlanId() {
        return RatePlanId;
    }

    /**
     * Reads RomeTypeId, which is a separate field from Room_ID even though both carry the same
     * trailing comment.
     */
    public String getRomeTypeId() {
        return RomeTypeId;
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
     * The average price is kept as text, so any arithmetic on it needs parsing first.
     */
    public String getRateAvgPrice() {
        return RateAvgPrice;
    }

    public String getBedType() {
        return BedType;
    }

    public String getBookType() {
        return BookType;
    }

    public String getInvoiceModel() {
        return InvoiceModel;
    }

    public String getSupplyCode() {
        return SupplyCode;
    }

    public String getBookDays() {
        return BookDays;
    }

    /**
     * Returns the list reference itself, so changes a caller makes to it are seen through this
     * object as well. It is null when no list was put in.
     */
    public List<HotelRoomPlanPrice> getoHotel_Room_Plan_PriceList() {
        return oHotel_Room_Plan_PriceList;
    }

    private String RomeTypeId;//房型ID
    private String RatePlanName;
    private String RatePlanHC;
    private String RatePlanDB;
    private String RatePlanFee;
    private String RatePlanHas;
    private String RateAvgPrice;
    private String BedType;
    private String BookType;
    private String InvoiceModel;
    private String SupplyCode;
    private String BookDays;
    private List<HotelRoomPlanPrice>  oHotel_Room_Plan_PriceList;

}
