/*
 * Holds four String values whose setters and getters store and return them unchanged, with nothing
 * validated or derived.
 */
package com.ellefen.model.Entity.hotel;

import java.io.Serializable;

public class HotelRoomsEntity implements Serializable {

    /**
     * Unset fields read back as null. An empty string stays distinct from null because no setter
     * normalizes its input.
     */
    private String Room_ID;
    private String Room_Name;
    private String Description;
    private String Comments;

    public void setRoom_ID(String room_ID) {
        Room_ID = room_ID;
    }

    public void setRoom_Name(String room_Name) {
        Room_Name = room_Name;
    }

    public String getRoom_ID() {
        return Room_ID;
    }

    public String getRoom_Name() {
        return Room_Name;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getComments() {
        return Comments;
    }

    public void setComments(String comments) {
        Comments = comments;
    }
}
