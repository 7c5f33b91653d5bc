/*
 * Holds one record mixing String, Object and a single double field. Each field is written by a
 * setter that stores its argument unchanged and read by a getter that returns it. Callers must
 * cast the Object-typed fields, which accept any value, and a wrong guess throws
 * ClassCastException. Java serialization succeeds only when each value held in an Object field is
 * itself Serializable; otherwise writing fails with NotSerializableException.
 */
package com.ellefen.model.Entity.ticket;

import java.io.Serializable;

public class SysOrderCheckExEntity implements Serializable {

    private Object CHECKEX_ID;
    private Object CHECKEX_CID;
    private Object CHECKEX_ORDER_ID;
    /**
     * This is the only primitive field, so it defaults to 0.0 and can never be null. An unset
     * index therefore cannot be told apart from one explicitly set to 0.0. As a double it can also
     * hold fractional or NaN values, which any caller comparing indexes must allow for.
     */
    private double CHECKEX_INDEX;
    /**
     * These three fields are declared on one line and are all text. The time is not parsed, so its
     * format is whatever the caller passes in.
     */
    private String CHECKEX_USER,CHECKEX_USER_NAME,
    CHECKEX_OPSTIME;
    private Object CHECKEX_HF_PHONE;
    private String CHECKEX_HF_TIME;
    private Object CHECKEX_HF_CONTENT;
    /**
     * This field is a String while the fields around it use Object, so only text can be stored. A
     * caller holding a number must convert it before calling the setter.
     */
    private String CHECKEX_STATES;
    private Object CHECKEX_CONTENT;
    private Object CHECKEX_TYPE;
    private Object CHECKEX_HF_CHECK_CONTENT;

    public void setCHECKEX_ID(Object CHECKEX_ID) {
        this.CHECKEX_ID = CHECKEX_ID;
    }

    public void setCHECKEX_CID(Object CHECKEX_CID) {
        this.CHECKEX_CID = CHECKEX_CID;
    }

    public void setCHECKEX_ORDER_ID(Object CHECKEX_ORDER_ID) {
        this.CHECKEX_ORDER_ID = CHECKEX_ORDER_ID;
    }

    public void setCHECKEX_INDEX(double CHECKEX_INDEX) {
        this.CHECKEX_INDEX = CHECKEX_INDEX;
    }

    public void setCHECKEX_USER(String CHECKEX_USER) {
        this.CHECKEX_USER = CHECKEX_USER;
    }

    public void setCHECKEX_USER_NAME(String CHECKEX_USER_NAME) {
        this.CHECKEX_USER_NAME = CHECKEX_USER_NAME;
    }

    public void setCHECKEX_OPSTIME(String CHECKEX_OPSTIME) {
        this.CHECKEX_OPSTIME = CHECKEX_OPSTIME;
    }

    public void setCHECKEX_HF_PHONE(Object CHECKEX_HF_PHONE) {
        this.CHECKEX_HF_PHONE = CHECKEX_HF_PHONE;
    }

    public void setCHECKEX_HF_TIME(String CHECKEX_HF_TIME) {
        this.CHECKEX_HF_TIME = CHECKEX_HF_TIME;
    }

    public void setCHECKEX_HF_CONTENT(Object CHECKEX_HF_CONTENT) {
        this.CHECKEX_HF_CONTENT = CHECKEX_HF_CONTENT;
    }

    public void setCHECKEX_STATES(String CHECKEX_STATES) {
        this.CHECKEX_STATES = CHECKEX_STATES;
    }

    public void setCHECKEX_CONTENT(Object CHECKEX_CONTENT) {
        this.CHECKEX_CONTENT = CHECKEX_CONTENT;
    }

    public void setCHECKEX_TYPE(Object CHECKEX_TYPE) {
        this.CHECKEX_TYPE = CHECKEX_TYPE;
    }

    /**
     * Like the other Object-typed content fields, this one stores and returns any value unchanged,
     * null included, so the type a reader receives is decided entirely by whoever last called the
     * setter.
     */
    public void setCHECKEX_HF_CHECK_CONTENT(Object CHECKEX_HF_CHECK_CONTENT) {
        this.CHECKEX_HF_CHECK_CONTENT = CHECKEX_HF_CHECK_CONTENT;
    }

    public Object getCHECKEX_ID() {
        return CHECKEX_ID;
    }

    public Object getCHECKEX_CID() {
        return CHECKEX_CID;
    }

    public Object getCHECKEX_ORDER_ID() {
        return CHECKEX_ORDER_ID;
    }

    public double getCHECKEX_INDEX() {
        return CHECKEX_INDEX;
    }

    public String getCHECKEX_USER() {
        return CHECKEX_USER;
    }

    public String getCHECKEX_USER_NAME() {
        return CHECKEX_USER_NAME;
    }

    public String getCHECKEX_OPSTIME() {
        return CHECKEX_OPSTIME;
    }

    public Object getCHECKEX_HF_PHONE() {
        return CHECKEX_HF_PHONE;
    }

    public String getCHECKEX_HF_TIME() {
        return CHECKEX_HF_TIME;
    }

    public Object getCHECKEX_HF_CONTENT() {
        return CHECKEX_HF_CONTENT;
    }

    public String getCHECKEX_STATES() {
        return CHECKEX_STATES;
    }

    public Object getCHECKEX_CONTENT() {
        return CHECKEX_CONTENT;
    }

    public Object getCHECKEX_TYPE() {
        return CHECKEX_TYPE;
    }

    /**
     * The returned reference is the stored object itself, not a copy, so changes a caller makes to
     * a mutable value are seen by every holder of this record.
     */
    public Object getCHECKEX_HF_CHECK_CONTENT() {
        return CHECKEX_HF_CHECK_CONTENT;
    }
}
