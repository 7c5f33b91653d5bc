/*
 * Holds twelve String values in a Serializable bean, each with a getter and setter and no logic or
 * defaults, so unset fields read null. Like the other Serializable beans here, it declares no
 * serialVersionUID. Any change to the fields alters the computed one and breaks deserialization of
 * older copies.
 */
package com.ellefen.model;

import java.io.Serializable;

public class BeanHotelScreenParams implements Serializable {

    private String Code;

    /**
     * PageCount and RecrodCount are Strings, so any paging arithmetic needs the caller to parse
     * them first. Text that is not a number is stored without complaint.
     */
    private String PageCount;

    /**
     * The spelling RecrodCount is shared by the field, getRecrodCount and setRecrodCount, and
     * every caller uses those names. Renaming one without the others breaks them.
     */
    private String RecrodCount;

    /**
     * DESC is a String, not a boolean, so this class does not enforce its accepted values.
     */
    private String DESC;

    private String XZQ;

    private String Price1;

    private String Price2;

    /**
     * XJ, Hotel_Name, Service, ISDJ and BUSINESS are likewise stored verbatim with no checks.
     */
    private String XJ;

    private String Hotel_Name;

    private String Service;

    private String ISDJ;

    private String BUSINESS;

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getPageCount() {
        return PageCount;
    }

    public void setPageCount(String PageCount) {
        this.PageCount = PageCount;
    }

    public String getRecrodCount() {
        return RecrodCount;
    }

    public void setRecrodCount(String RecrodCount) {
        this.RecrodCount = RecrodCount;
    }

    public String getDESC() {
        return DESC;
    }

    public void setDESC(String DESC) {
        this.DESC = DESC;
    }

    public String getXZQ() {
        return XZQ;
    }

    public void setXZQ(String XZQ) {
        this.XZQ = XZQ;
    }

    public String getPrice1() {
        return Price1;
    }

    public void setPrice1(String Price1) {
        this.Price1 = Price1;
    }

    public String getPrice2() {
        return Price2;
    }

    public void setPrice2(String Price2) {
        this.Price2 = Price2;
    }

    public String getXJ() {
        return XJ;
    }

    public void setXJ(String XJ) {
        this.XJ = XJ;
    }

    public String getHotel_Name() {
        return Hotel_Name;
    }

    public void setHotel_Name(String Hotel_Name) {
        this.Hotel_Name = Hotel_Name;
    }

    public String getService() {
        return Service;
    }

    public void setService(String Service) {
        this.Service = Service;
    }

    public String getISDJ() {
        return ISDJ;
    }

    public void setISDJ(String ISDJ) {
        this.ISDJ = ISDJ;
    }

    public String getBUSINESS() {
        return BUSINESS;
    }

    public void setBUSINESS(String BUSINESS) {
        this.BUSINESS = BUSINESS;
    }
}
