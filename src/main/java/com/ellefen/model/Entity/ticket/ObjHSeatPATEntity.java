/*
 * Serializable holder pairing a NO, a flight number and a seat with four fee values. Two fees are
 * Strings and two are ints, so an unset String fee reads as null while an unset int fee reads as
 * 0. Any sum across all four needs the String ones parsed first.
 */
package com.ellefen.model.Entity.ticket;

import java.io.Serializable;

public class ObjHSeatPATEntity implements Serializable {
    private String NO;
    private String FlightNO;
    private String Seat;
    /**
     * The two String fees keep whatever text they are given, for example "0" or an empty string,
     * with no check that it is numeric.
     */
    private String AFTERPAT_BEFOREFEE;
    private String AFTERPAT_T_FEE;
    /**
     * The plane and fuel fees are ints, so they hold whole numbers only. A fractional amount
     * cannot be stored, and an unset fee looks the same as a fee of zero.
     */
    private int AFTERPAT_PLANE_FEE;
    private int AFTERPAT_FUEL_FEE;

    public void setNO(String NO) {
        this.NO = NO;
    }

    public void setFlightNO(String FlightNO) {
        this.FlightNO = FlightNO;
    }

    public void setSeat(String Seat) {
        this.Seat = Seat;
    }

    public void setAFTERPAT_BEFOREFEE(String AFTERPAT_BEFOREFEE) {
        this.AFTERPAT_BEFOREFEE = AFTERPAT_BEFOREFEE;
    }

    public void setAFTERPAT_T_FEE(String AFTERPAT_T_FEE) {
        this.AFTERPAT_T_FEE = AFTERPAT_T_FEE;
    }

    public void setAFTERPAT_PLANE_FEE(int AFTERPAT_PLANE_FEE) {
        this.AFTERPAT_PLANE_FEE = AFTERPAT_PLANE_FEE;
    }

    public void setAFTERPAT_FUEL_FEE(int AFTERPAT_FUEL_FEE) {
        this.AFTERPAT_FUEL_FEE = AFTERPAT_FUEL_FEE;
    }

    public String getNO() {
        return NO;
    }

    public String getFlightNO() {
        return FlightNO;
    }

    public String getSeat() {
        return Seat;
    }

    public String getAFTERPAT_BEFOREFEE() {
        return AFTERPAT_BEFOREFEE;
    }

    public String getAFTERPAT_T_FEE() {
        return AFTERPAT_T_FEE;
    }

    public int getAFTERPAT_PLANE_FEE() {
        return AFTERPAT_PLANE_FEE;
    }

    public int getAFTERPAT_FUEL_FEE() {
        return AFTERPAT_FUEL_FEE;
    }
}
