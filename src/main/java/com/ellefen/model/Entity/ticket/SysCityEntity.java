/*
 * Holds a city record as text fields plus one int. Each text field is set and read through a plain
 * setter and getter that store and return the value unchanged. The int TYPE can only be read here,
 * and Java serialization can write and restore the whole record.
 */
package com.ellefen.model.Entity.ticket;

import java.io.Serializable;

public class SysCityEntity implements Serializable {

    private String CY_ID;
    /**
     * This field is separate from CY_CODE and has its own accessors, so setting one leaves the
     * other unchanged.
     */
    private String CITY_CODE;
    private String CY_CODE;
    private String CY_NAME,CY_INTERNAME,
    CY_AIRPORT,CY_COUNTRY,
    CY_AIRPORTCODE,CY_PINYIN,CY_PINYINALL;
    /**
     * As a primitive int, TYPE starts at 0 and can never be null. This class gives it no setter,
     * so it stays 0 unless serialization or reflection changes it.
     */
    private int TYPE;
    public void setCY_ID(String CY_ID) {
        this.CY_ID = CY_ID;
    }

    public void setCY_CODE(String CY_CODE) {
        this.CY_CODE = CY_CODE;
    }

    public void setCY_NAME(String CY_NAME) {
        this.CY_NAME = CY_NAME;
    }

    public void setCY_INTERNAME(String CY_INTERNAME) {
        this.CY_INTERNAME = CY_INTERNAME;
    }

    public void setCY_COUNTRY(String CY_COUNTRY) {
        this.CY_COUNTRY = CY_COUNTRY;
    }

    public void setCY_AIRPORT(String CY_AIRPORT) {
        this.CY_AIRPORT = CY_AIRPORT;
    }

    public void setCY_ENNAME(String CY_ENNAME) {
        this.CY_ENNAME = CY_ENNAME;
    }

    public void setCY_AIRPORTCODE(String CY_AIRPORTCODE) {
        this.CY_AIRPORTCODE = CY_AIRPORTCODE;
    }

    public void setCY_PINYIN(String CY_PINYIN) {
        this.CY_PINYIN = CY_PINYIN;
    }

    public void setCY_PINYINALL(String CY_PINYINALL) {
        this.CY_PINYINALL = CY_PINYINALL;
    }

    public String getCY_ID() {
        return CY_ID;
    }

    public String getCY_CODE() {
        return CY_CODE;
    }

    public String getCY_NAME() {
        return CY_NAME;
    }

    public String getCY_INTERNAME() {
        return CY_INTERNAME;
    }

    public String getCY_COUNTRY() {
        return CY_COUNTRY;
    }

    public String getCY_AIRPORT() {
        return CY_AIRPORT;
    }

    public String getCY_ENNAME() {
        return CY_ENNAME;
    }

    public String getCY_AIRPORTCODE() {
        return CY_AIRPORTCODE;
    }

    public String getCY_PINYIN() {
        return CY_PINYIN;
    }

    public String getCY_PINYINALL() {
        return CY_PINYINALL;
    }

    /**
     * This field is declared after the methods that use it, but Java resolves fields regardless of
     * their position in the class body, so the order has no effect.
     */
    private String CY_ENNAME;

    public String getCITY_CODE() {
        return CITY_CODE;
    }

    public void setCITY_CODE(String CITY_CODE) {
        this.CITY_CODE = CITY_CODE;
    }

    public int getTYPE() {
        return TYPE;
    }
}
