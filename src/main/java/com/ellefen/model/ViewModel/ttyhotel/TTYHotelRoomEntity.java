/*
 * One room of a hotel, with an id, name, hotel id, minimum price and in and out dates, each with a
 * getter and setter. Description and Comments are Object, so callers must check the runtime type
 * before using them.
 */
package com.ellefen.model.ViewModel.ttyhotel;

public class TTYHotelRoomEntity {

    private String Room_ID;
    private String Room_Name;
    private Object Description;
    private Object Comments;
    private String Hotel_ID;
    /**
     * Hotel_SCDATE and RoomMinPrice are int and read 0 when unset, whereas the String fields read
     * null.
     */
    private int Hotel_SCDATE;
    private int RoomMinPrice;
    /**
     * The in and out dates are strings. Nothing here checks their format or that the out date
     * falls after the in date.
     */
    private String RoomInDate;
    private String RoomOutDate;


    public String getRoom_ID() {
        return Room_ID;
    }

    public void setRoom_ID(String Room_ID) {
        this.Room_ID = Room_ID;
    }

    public String getRoom_Name() {
        return Room_Name;
    }

    public void setRoom_Name(String Room_Name) {
        this.Room_Name = Room_Name;
    }

    public Object getDescription() {
        return Description;
    }

    /**
     * Stores any object as given. A later reader has to cast it.
     */
    public void setDescription(Object Description) {
        this.Description = Description;
    }

    public Object getComments() {
        return Comments;
    }

    public void setComments(Object Comments) {
        this.Comments = Comments;
    }

    public String getHotel_ID() {
        return Hotel_ID;
    }

    public void setHotel_ID(String Hotel_ID) {
        this.Hotel_ID = Hotel_ID;
    }

    public int getHotel_SCDATE() {
        return Hotel_SCDATE;
    }

    public void setHotel_SCDATE(int Hotel_SCDATE) {
        this.Hotel_SCDATE = Hotel_SCDATE;
    }

    public int getRoomMinPrice() {
        return RoomMinPrice;
    }

    /**
     * Takes an int, so fractional prices cannot be kept here.
     */
    public void setRoomMinPrice(int RoomMinPrice) {
        this.RoomMinPrice = RoomMinPrice;
    }

    public String getRoomInDate() {
        return RoomInDate;
    }

    public void setRoomInDate(String RoomInDate) {
        this.RoomInDate = RoomInDate;
    }

    public String getRoomOutDate() {
        return RoomOutDate;
    }

    public void setRoomOutDate(String RoomOutDate) {
        this.RoomOutDate = RoomOutDate;
    }

}
