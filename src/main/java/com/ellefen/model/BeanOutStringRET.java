/*
 * Holds five String values, but only DATA and Hotel_Type have setters. RetValue, Hid_Code and
 * Sys_PayMent have only getters, so they stay null unless their private fields are written by
 * reflection.
 */
package com.ellefen.model;

public class BeanOutStringRET {

    private String RetValue;

    private String Hid_Code;

    private String DATA;

    private String Sys_PayMent;

    private String Hotel_Type;

    public String getRetValue() {
        return RetValue;
    }

    public String getHid_Code() {
        return Hid_Code;
    }

    public void setDATA(String DATA) {
        this.DATA = DATA;
    }

    public String getDATA() {
        return DATA;
    }

    public String getSys_PayMent() {
        return Sys_PayMent;
    }

    public String getHotel_Type() {
        return Hotel_Type;
    }

    public void setHotel_Type(String Hotel_Type) {
        this.Hotel_Type = Hotel_Type;
    }
}
