/*
 * Carries one hotel's stay details with two signed-room lists, Sys_Hotel_Rooms_Sign and
 * Sys_Hotel_Rooms_Sign_DaysList, under a RET holder on top of BeanCallOutBase. Its nine header
 * fields match ViewHotelInfoData.RETEntity in name and type, but the classes share no type, so
 * code filling both must copy each field separately. The nested RETEntity only stores values and
 * checks nothing.
 */
package com.ellefen.model.ViewModel.hotel;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.hotel.SysHotelRoomsSignDaysListEntity;
import com.ellefen.model.Entity.hotel.SysHotelRoomsSignEntity;

import java.io.Serializable;
import java.util.List;

public class ViewHotelInfoSignData  extends BeanCallOutBase implements Serializable {

    private RETEntity RET;

    public void setRET(RETEntity value) {
        this.RET = value;
    }

    public RETEntity getRET() {
        return RET;
    }

    public static class RETEntity {
        /**
         * As in ViewHotelInfoData, Hotel_Date_Count is not derived from the in and out dates, so
         * whoever sets them must keep the three consistent.
         */
        private String Hotel_In_Date;
        private String Hotel_Out_Date;
        private String Hotel_Date_Count;
        private String Hotel_ID;
        private String Hotel_Name;
        private String Hotel_Gread;
        private String Hotel_Address;
        private String Hotel_SS;
        private String Hotel_Picture;
        /**
         * The two lists are independent; nothing here relates a day-list entry to a room entry or
         * keeps their sizes in step.
         */
        private List<SysHotelRoomsSignEntity> Sys_Hotel_Rooms_Sign;
        private List<SysHotelRoomsSignDaysListEntity> Sys_Hotel_Rooms_Sign_DaysList;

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
         * Stores the caller's list by reference; no copy is made.
         */
        public void setSys_Hotel_Rooms_Sign(List<SysHotelRoomsSignEntity> value) {
            this.Sys_Hotel_Rooms_Sign = value;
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

        public List<SysHotelRoomsSignEntity> getSys_Hotel_Rooms_Sign() {
            return Sys_Hotel_Rooms_Sign;
        }


        /**
         * Returns the stored day list itself, which stays null until its setter runs.
         */
        public List<SysHotelRoomsSignDaysListEntity> getSys_Hotel_Rooms_Sign_DaysList() {
            return Sys_Hotel_Rooms_Sign_DaysList;
        }

        /**
         * The parameter differs from the field only in its first letter's case, so this bare
         * assignment reaches the field; giving the parameter the field's exact name would turn it
         * into a self-assignment and leave the field null.
         */
        public void setSys_Hotel_Rooms_Sign_DaysList(List<SysHotelRoomsSignDaysListEntity> sys_Hotel_Rooms_Sign_DaysList) {
            Sys_Hotel_Rooms_Sign_DaysList = sys_Hotel_Rooms_Sign_DaysList;
        }
    }
}
