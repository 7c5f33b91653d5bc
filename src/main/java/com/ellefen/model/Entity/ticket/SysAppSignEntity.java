/*
 * Serializable holder of nine String fields prefixed PE_Sign_: a time, a date, start and end
 * times, a flight number, a seat, an Air value, a States value and a Fee. Setters are grouped
 * first and getters after. Each is a bare assignment or return, so nothing is parsed, defaulted or
 * validated.
 */
package com.ellefen.model.Entity.ticket;

import java.io.Serializable;

public class SysAppSignEntity implements Serializable {

    /**
     * PE_Sign_Time is separate from the date and from the start and end times. Nothing in this
     * class keeps these four consistent with one another.
     */
    private String PE_Sign_Time;
    private String PE_Sign_Date;
    private String PE_Sign_S_Time;
    private String PE_Sign_E_Time;
    private String PE_Sign_FlightNo;
    private String PE_Sign_Seat;
    private String PE_Sign_Air;
    /**
     * PE_Sign_States is free text. No set of allowed values is enforced here, so callers must
     * agree on its spellings.
     */
    private String PE_Sign_States;
    /**
     * PE_Sign_Fee is text rather than a number. A value like "120.50" keeps its exact digits but
     * must be parsed before arithmetic, and null means it was never set.
     */
    private String PE_Sign_Fee;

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
}
