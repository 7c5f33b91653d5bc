/*
 * Describes one hotel order line: hotel, stay dates, room and rate plan, contact person, price and
 * cancellation text, with confirmed-order records nested in HotelDetails.
 */
package com.ellefen.newtmc.model.qthotel;

import java.util.List;

public class QTHotelOrderDetail {
    public String CODE;
    public String HotelName;
    public String HotelAddress;
    public String HotelTel;
    public String InDate;
    public String OutDate;

    public String TotalPrice;
    public String RoomID;
    public String RoomName;
    public String LinkUserName;
    public String LinkUserPhone;
    public String Days;
    /**
     * UnitPrice and BookingService are ints and default to 0, while TotalPrice and Days are
     * strings and default to null.
     */
    public int UnitPrice;
    public String SupplierCode;

    public String RatePlanID;

    public String Hotel_ID;

    public String LinkUserEmail;

    public String Intent;

    public String CanceRules;

    public String Floor;

    public String BedType;

    public String BreakfastNum;

    public String Area;

    public String imgUrl;

    public int BookingService;

    public List<QTHotelOrderOk> HotelDetails;

    public String HotelStart;

    public String Source;
}
