/*
 * Describes one hotel with code, name, address, coordinates, amenities, stay dates and picture,
 * plus its list of room types that each hold rate plans.
 */
package com.ellefen.newtmc.model.qthotel;

import java.util.List;

public class QTHotelDetailEntity {
    public String HotelCode;
    public String HotelName;
    public String HotelLevel;
    public String HotelAddress;
    public String Latitude;
    public String Longitude;
    public String Distances;
    public String HotelService;
    public String Pictures;
    public String DiningRoom;
    public String SwimmingPool;
    public String Gymnasium;
    public String BoardRoom;
    public String Parking;
    public String ShortDescription;
    public String PhoneNum;
    public String FreeWIFI;
    public String Sign;
    /**
     * The only numeric field here, so it defaults to 0 rather than null when the source omits it.
     */
    public int MinPrice;
    public String InDate;
    public String OutDate;
    public String PictureUrl;
    public String BookDays;

    public List<QTRoomType> RoomType;
}
