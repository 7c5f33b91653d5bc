/*
 * Holds twelve values of one record as fields with matching setters, all listed first, followed by
 * getters, with no validation or links between fields. Seven fields are typed Object and five
 * String. A getter hands back exactly what its setter last stored, or null if the setter was never
 * called.
 */
package com.ellefen.model.Entity.train;

import java.io.Serializable;

public class SysOrderCheckEntity implements Serializable{
    /**
     * Object-typed fields keep whatever runtime type the caller supplies, so a value stored as an
     * Integer comes back as an Integer and casting it to Long throws ClassCastException; readers
     * must agree with writers on the type.
     */
    private Object CHECK_ID;
    private Object CHECK_ORDER_ID;
    private Object CHECK_LANGUAGE;
    private Object CHECK_TYPE;
    private String CHECK_ORG;
    private String CHECK_CJ;
    private String CHECK_CONTENT;
    private Object CHECK_OPSUSER;
    /**
     * CHECK_OPSTIME is a String, so no date format is enforced here; ordering or comparing these
     * values depends on the text callers store.
     */
    private String CHECK_OPSTIME;
    private Object CHECK_STATES;
    private Object CHECK_SET;
    private String CHECK_ORG_NAME;

    public void setCHECK_ID(Object CHECK_ID) {
        this.CHECK_ID = CHECK_ID;
    }

    public void setCHECK_ORDER_ID(Object CHECK_ORDER_ID) {
        this.CHECK_ORDER_ID = CHECK_ORDER_ID;
    }

    public void setCHECK_LANGUAGE(Object CHECK_LANGUAGE) {
        this.CHECK_LANGUAGE = CHECK_LANGUAGE;
    }

    public void setCHECK_TYPE(Object CHECK_TYPE) {
        this.CHECK_TYPE = CHECK_TYPE;
    }

    public void setCHECK_ORG(String CHECK_ORG) {
        this.CHECK_ORG = CHECK_ORG;
    }

    public void setCHECK_CJ(String CHECK_CJ) {
        this.CHECK_CJ = CHECK_CJ;
    }

    public void setCHECK_CONTENT(String CHECK_CONTENT) {
        this.CHECK_CONTENT = CHECK_CONTENT;
    }

    public void setCHECK_OPSUSER(Object CHECK_OPSUSER) {
        this.CHECK_OPSUSER = CHECK_OPSUSER;
    }

    public void setCHECK_OPSTIME(String CHECK_OPSTIME) {
        this.CHECK_OPSTIME = CHECK_OPSTIME;
    }

    public void setCHECK_STATES(Object CHECK_STATES) {
        this.CHECK_STATES = CHECK_STATES;
    }

    public void setCHECK_SET(Object CHECK_SET) {
        this.CHECK_SET = CHECK_SET;
    }

    public void setCHECK_ORG_NAME(String CHECK_ORG_NAME) {
        this.CHECK_ORG_NAME = CHECK_ORG_NAME;
    }

    /**
     * Getters return the stored reference itself, so a mutable object put in an Object field can
     * be changed through the value a getter returns.
     */
    public Object getCHECK_ID() {
        return CHECK_ID;
    }

    public Object getCHECK_ORDER_ID() {
        return CHECK_ORDER_ID;
    }

    public Object getCHECK_LANGUAGE() {
        return CHECK_LANGUAGE;
    }

    public Object getCHECK_TYPE() {
        return CHECK_TYPE;
    }

    public String getCHECK_ORG() {
        return CHECK_ORG;
    }

    public String getCHECK_CJ() {
        return CHECK_CJ;
    }

    public String getCHECK_CONTENT() {
        return CHECK_CONTENT;
    }

    public Object getCHECK_OPSUSER() {
        return CHECK_OPSUSER;
    }

    public String getCHECK_OPSTIME() {
        return CHECK_OPSTIME;
    }

    public Object getCHECK_STATES() {
        return CHECK_STATES;
    }

    public Object getCHECK_SET() {
        return CHECK_SET;
    }

    public String getCHECK_ORG_NAME() {
        return CHECK_ORG_NAME;
    }
}
