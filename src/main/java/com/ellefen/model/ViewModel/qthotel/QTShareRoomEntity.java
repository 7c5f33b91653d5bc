/*
 * Mutable record of one shared hotel room: name, address, passengers, Hotel_Chuang_Name, stay
 * dates and distance, all strings. Callers set most fields through setters. Hotel_Id and Hotel_PId
 * have getters only, so they hold whatever reflection filled in, or null.
 */
package com.ellefen.model.ViewModel.qthotel;

public class QTShareRoomEntity {
    private String Hotel_Address;
    private String Hotel_Name;
    /**
     * No setter exists for this field or for Hotel_PId, so code outside this class can only read
     * them.
     */
    private String Hotel_Id;
    private String Hotel_PId;
    private String Hotel_Passengers;
    private String Hotel_Chuang_Name;
    /**
     * Dates are strings with no format check here, so keeping the in date before the out date is
     * the caller's job.
     */
    private String Hotel_In_Date;
    private String Hotel_Out_Date;
    /**
     * Distance is text as well, and this class applies no unit or parsing to it.
     */
    private String Hotel_Distance;

    public String getHotel_Name() {
        return Hotel_Name;
    }

    public void setHotel_Name(String hotel_Name) {
        Hotel_Name = hotel_Name;
    }

    public String getHotel_Address() {
        return Hotel_Address;
    }

    public void setHotel_Address(String hotel_Address) {
        Hotel_Address = hotel_Address;
    }

    public String getHotel_Passengers() {
        return Hotel_Passengers;
    }

    public void setHotel_Passengers(String hotel_Passengers) {
        Hotel_Passengers = hotel_Passengers;
    }

    public String getHotel_Chuang_Name() {
        return Hotel_Chuang_Name;
    }

    public void setHotel_Chuang_Name(String hotel_Chuang_Name) {
        Hotel_Chuang_Name = hotel_Chuang_Name;
    }

    public String getHotel_In_Date() {
        return Hotel_In_Date;
    }

    public void setHotel_In_Date(String hotel_In_Date) {
        Hotel_In_Date = hotel_In_Date;
    }

    public String getHotel_Out_Date() {
        return Hotel_Out_Date;
    }

    public void setHotel_Out_Date(String hotel_Out_Date) {
        Hotel_Out_Date = hotel_Out_Date;
    }

    public String getHotel_Distance() {
        return Hotel_Distance;
    }

    public void setHotel_Distance(String hotel_Distance) {
        Hotel_Distance = hotel_Distance;
    }

    public String getHotel_Id() {
        return Hotel_Id;
    }

    public String getHotel_PId() {
        return Hotel_PId;
    }
}
