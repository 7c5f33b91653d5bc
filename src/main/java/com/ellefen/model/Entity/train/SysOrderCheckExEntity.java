/*
 * Holds fourteen values of one record as fields, with a block of setters followed by a block of
 * getters and no other behaviour. Most fields are typed Object, five are String and one is a
 * primitive double. Each getter returns the value its setter last stored, or the field's default.
 */
package com.ellefen.model.Entity.train;

import java.io.Serializable;

public class SysOrderCheckExEntity implements Serializable{
    private Object CHECKEX_ID;
    private Object CHECKEX_CID;
    private Object CHECKEX_ORDER_ID;
    /**
     * A primitive double defaults to 0.0 and cannot hold null, so a record whose CHECKEX_INDEX was
     * never set is indistinguishable from one set to 0.0. Casting it to int truncates toward zero,
     * so 2.9 becomes 2.
     */
    private double CHECKEX_INDEX;
    private String CHECKEX_USER;
    private String CHECKEX_USER_NAME;
    private String CHECKEX_OPSTIME;
    /**
     * CHECKEX_HF_PHONE, CHECKEX_HF_CONTENT and CHECKEX_HF_CHECK_CONTENT are Object while
     * CHECKEX_HF_TIME is a String, so the four HF fields need different handling when read.
     */
    private Object CHECKEX_HF_PHONE;
    private String CHECKEX_HF_TIME;
    private Object CHECKEX_HF_CONTENT;
    /**
     * CHECKEX_STATES is a String, so a value like "1" must be compared with equals; comparing it
     * to the number 1, or with ==, does not match reliably.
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

    public Object getCHECKEX_HF_CHECK_CONTENT() {
        return CHECKEX_HF_CHECK_CONTENT;
    }
}
