/*
 * Carries one hotel's stay details, header fields plus a room list and a room-plan list, under a
 * RET holder on top of BeanCallOutBase. The nested RETEntity only stores values; it derives
 * nothing and checks nothing, so a caller that changes one field must update any related field
 * itself. ViewHotelInfoSignData has the same header fields with different lists, but the two share
 * no type.
 */
package com.ellefen.model.ViewModel.hotel;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.hotel.HotelRoomPlansEntity;
import com.ellefen.model.Entity.hotel.HotelRoomsEntity;

import java.io.Serializable;
import java.util.List;

public class ViewHotelInfoData  extends BeanCallOutBase implements Serializable {

    private RETEntity RET;

    public void setRET(RETEntity value) {
        this.RET = value;
    }

    public RETEntity getRET() {
        return RET;
    }

    public static class RETEntity {
        /**
         * In date, out date and day count are independent strings: nothing here computes
         * Hotel_Date_Count from the two dates, so editing a date leaves the count stale unless it
         * is set too.
         */
        private String Hotel_In_Date;
        private String Hotel_Out_Date;
        private String Hotel_Date_Count;
        /**
         * Identity and display fields are raw strings, stored as given with no trimming, null
         * check or format check.
         */
        private String Hotel_ID;
        private String Hotel_Name;
        private String Hotel_Gread;
        private String Hotel_Address;
        private String Hotel_SS;
        private String Hotel_Picture;
        /**
         * Rooms and room plans are two separate lists; this class does no matching between them
         * and does not check that their sizes agree.
         */
        private List<HotelRoomsEntity> Hotel_Rooms;
        private List<HotelRoomPlansEntity> Hotel_Room_Plans;

        public void setHotel_In_Date(String value) {
            this.Hotel_In_Date = value;
        }

        public void setHotel_Out_Date(String value) {
            this.Hotel_Out_Date = value;
        }

        public void setHotel_Date_Count(String value) {
            this.Hotel_Date_Count = value;
        }

        public void setHotel_ID(String value) {
            this.Hotel_ID = value;
        }

        public void setHotel_Name(String value) {
            this.Hotel_Name = value;
        }

        public void setHotel_Gread(String value) {
            this.Hotel_Gread = value;
        }

        public void setHotel_Address(String value) {
            this.Hotel_Address = value;
        }

        public void setHotel_SS(String value) {
            this.Hotel_SS = value;
        }

        public void setHotel_Picture(String value) {
            this.Hotel_Picture = value;
        }

        /**
         * Both list setters keep the caller's list by reference, so later changes to it show
         * through here.
         */
        public void setHotel_Rooms(List<HotelRoomsEntity> value) {
            this.Hotel_Rooms = value;
        }

        public void setHotel_Room_Plans(List<HotelRoomPlansEntity> value) {
            this.Hotel_Room_Plans = value;
        }

        public String getHotel_In_Date() {
            return Hotel_In_Date;
        }

        public String getHotel_Out_Date() {
            return Hotel_Out_Date;
        }

        public String getHotel_Date_Count() {
            return Hotel_Date_Count;
        }

        public String getHotel_ID() {
            return Hotel_ID;
        }

        public String getHotel_Name() {
            return Hotel_Name;
        }

        public String getHotel_Gread() {
            return Hotel_Gread;
        }

        public String getHotel_Address() {
            return Hotel_Address;
        }

        public String getHotel_SS() {
            return Hotel_SS;
        }

        public String getHotel_Picture() {
            return Hotel_Picture;
        }

        public List<HotelRoomsEntity> getHotel_Rooms() {
            return Hotel_Rooms;
        }

        public List<HotelRoomPlansEntity> getHotel_Room_Plans() {
            return Hotel_Room_Plans;
        }

    }
}
