/*
 * Serializable row that describes one hotel in a result list: identity, location, price, stay
 * dates, amenities and pictures. All of these are public fields that callers assign directly.
 */
package com.ellefen.model.ViewModel.qthotel;

import java.io.Serializable;

public class QTHotelList implements Serializable {
    public String HotelCode;
    public String HotelName;
    public String RoomType;
    /**
     * Coordinates are kept as text, so any distance math must parse them first.
     */
    public String Latitude;
    public String Longitude;
    /**
     * This is the only numeric field, and it reads 0 when unset, so a zero cannot be told apart
     * from a price that was never set.
     */
    public int MinPrice;
    public String Distances;
    public String HotelService;
    public String HotelLevel;
    public String HotelAddress;
    public String PhoneNum;
    public String PictureUrl;
    public String InDate;
    public String OutDate;
    public String ShortDescription;
    public String SwimmingPool;
    public String Gymnasium;
    public String Sign;
    public String FreeWIFI;
    public String DiningRoom;
    public String Parking;
    public String BoardRoom;
    public String Pictures;

}
