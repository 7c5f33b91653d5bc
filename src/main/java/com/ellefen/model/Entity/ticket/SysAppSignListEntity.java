/*
 * Carries a flat record of string fields between callers. Each setter stores its argument
 * unchanged and each getter returns the stored value. No method validates, trims or converts
 * anything, so a null or empty string passed in comes back out exactly as given. Because the class
 * implements Serializable, Java serialization can write and restore the whole record, copying
 * every non-static, non-transient field.
 */
package com.ellefen.model.Entity.ticket;

import java.io.Serializable;

public class SysAppSignListEntity implements Serializable {

    private String PE_Sign_Time;
    private String New_ORDER_ID;
    private String PE_HangCheng;
    /**
     * These fields are declared together on one line, and every one is kept as text, including the
     * fee, times and dates. Callers that compare, sort or add these values must parse them first,
     * and a badly formed string only fails at that point.
     */
    private String PE_Sign_S_Time,PE_Sign_E_Time,PE_Sign_FlightNo,PE_Sign_Seat,
    PE_Sign_Air,PE_Sign_States,PE_Sign_Fee,PE_Sign_ENDDate,PE_Sign_SCITYAIRPORT,
    PE_Sign_ECITYAIRPORT,PE_Sign_Date;
    public String getNew_ORDER_ID() {
        return New_ORDER_ID;
    }

    public void setNew_ORDER_ID(String New_ORDER_ID) {
        this.New_ORDER_ID = New_ORDER_ID;
    }

    public String getPE_HangCheng() {
        return PE_HangCheng;
    }

    public void setPE_HangCheng(String PE_HangCheng) {
        this.PE_HangCheng = PE_HangCheng;
    }

    /**
     * Setters and getters are listed in separate groups rather than in pairs, but each setter
     * still writes only its own field.
     */
    public void setPE_Sign_Time(String PE_Sign_Time) {
        this.PE_Sign_Time = PE_Sign_Time;
    }

    public void setPE_Sign_Date(String PE_Sign_Date) {
        this.PE_Sign_Date = PE_Sign_Date;
    }

    public void setPE_Sign_S_Time(String PE_Sign_S_Time) {
        this.PE_Sign_S_Time = PE_Sign_S_Time;
    }

    public void setPE_Sign_E_Time(String PE_Sign_E_Time) {
        this.PE_Sign_E_Time = PE_Sign_E_Time;
    }

    public void setPE_Sign_FlightNo(String PE_Sign_FlightNo) {
        this.PE_Sign_FlightNo = PE_Sign_FlightNo;
    }

    public void setPE_Sign_Seat(String PE_Sign_Seat) {
        this.PE_Sign_Seat = PE_Sign_Seat;
    }

    public void setPE_Sign_Air(String PE_Sign_Air) {
        this.PE_Sign_Air = PE_Sign_Air;
    }

    public void setPE_Sign_States(String PE_Sign_States) {
        this.PE_Sign_States = PE_Sign_States;
    }

    public void setPE_Sign_Fee(String PE_Sign_Fee) {
        this.PE_Sign_Fee = PE_Sign_Fee;
    }

    public String getPE_Sign_Time() {
        return PE_Sign_Time;
    }

    public String getPE_Sign_Date() {
        return PE_Sign_Date;
    }

    public String getPE_Sign_S_Time() {
        return PE_Sign_S_Time;
    }

    public String getPE_Sign_E_Time() {
        return PE_Sign_E_Time;
    }

    public String getPE_Sign_FlightNo() {
        return PE_Sign_FlightNo;
    }

    public String getPE_Sign_Seat() {
        return PE_Sign_Seat;
    }

    public String getPE_Sign_Air() {
        return PE_Sign_Air;
    }

    public String getPE_Sign_States() {
        return PE_Sign_States;
    }

    public String getPE_Sign_Fee() {
        return PE_Sign_Fee;
    }

    /**
     * This getter and the two below have no matching setter in this class, so none of the class's
     * own methods assigns those three fields. They read null unless something else fills them,
     * such as Java deserialization or reflection.
     */
    public String getPE_Sign_ENDDate() {
        return PE_Sign_ENDDate;
    }

    public String getPE_Sign_SCITYAIRPORT() {
        return PE_Sign_SCITYAIRPORT;
    }

    public String getPE_Sign_ECITYAIRPORT() {
        return PE_Sign_ECITYAIRPORT;
    }
}
