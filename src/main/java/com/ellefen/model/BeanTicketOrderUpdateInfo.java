/*
 * Serializable bean of String values, two lists of Sys_Passengers_Info and a double Discount, each
 * with a plain getter and setter. There is no validation and no derived value: whatever a caller
 * sets is exactly what later callers read back.
 */
package com.ellefen.model;

import com.ellefen.model.Entity.ticket.Sys_Passengers_Info;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing this object also writes both lists, so any Sys_Passengers_Info elements they hold
 * must be Serializable. No serialVersionUID is declared, so changing the fields breaks older
 * serialized copies.
 */
public class BeanTicketOrderUpdateInfo implements Serializable {

    /**
     * SCity, SCityCode and SCCode are three independent fields, as are ECity, ECityCode and
     * ECCode. Setting one leaves the others untouched, and nothing here keeps them in step.
     */
    private String SCity;

    private String ECity;

    private String HKGS;

    private String CW;

    /**
     * Date is stored as text, not as a java.util.Date; no format is checked.
     */
    private String Date;

    /**
     * passengers and uids have the same element type but are separate lists. The getters hand back
     * the stored references, so edits through them change this object.
     */
    private List<Sys_Passengers_Info> passengers;

    private String SCityCode;

    private String ECityCode;

    private String HKGSCode;

    private String Order_id;

    private String phone;

    private List<Sys_Passengers_Info> uids;

    /**
     * Discount is a primitive double, so it reads 0.0 until set and is never null. An unset
     * discount therefore looks identical to an explicit zero.
     */
    private double Discount;

    private String SCCode;
    private String ECCode;

    public String getSCity() {
        return SCity;
    }

    public void setSCity(String SCity) {
        this.SCity = SCity;
    }

    public String getECity() {
        return ECity;
    }

    public void setECity(String ECity) {
        this.ECity = ECity;
    }

    public String getHKGS() {
        return HKGS;
    }

    public void setHKGS(String HKGS) {
        this.HKGS = HKGS;
    }

    public String getCW() {
        return CW;
    }

    public void setCW(String CW) {
        this.CW = CW;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    public List<Sys_Passengers_Info> getPassengers() {
        return passengers;
    }

    public void setPassengers(List<Sys_Passengers_Info> passengers) {
        this.passengers = passengers;
    }

    public String getSCityCode() {
        return SCityCode;
    }

    public void setSCityCode(String SCityCode) {
        this.SCityCode = SCityCode;
    }

    public String getECityCode() {
        return ECityCode;
    }

    public void setECityCode(String ECityCode) {
        this.ECityCode = ECityCode;
    }

    public String getHKGSCode() {
        return HKGSCode;
    }

    public void setHKGSCode(String HKGSCode) {
        this.HKGSCode = HKGSCode;
    }

    public String getOrder_id() {
        return Order_id;
    }

    public void setOrder_id(String Order_id) {
        this.Order_id = Order_id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public List<Sys_Passengers_Info> getUids() {
        return uids;
    }

    public void setUids(List<Sys_Passengers_Info> uids) {
        this.uids = uids;
    }

    public double getDiscount() {
        return Discount;
    }

    public void setDiscount(double discount) {
        Discount = discount;
    }

    public String getSCCode() {
        return SCCode;
    }

    public void setSCCode(String SCCode) {
        this.SCCode = SCCode;
    }

    public String getECCode() {
        return ECCode;
    }

    public void setECCode(String ECCode) {
        this.ECCode = ECCode;
    }
}
