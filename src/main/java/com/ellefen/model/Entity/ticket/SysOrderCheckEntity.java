/*
 * Holds one check record whose fields mix String and plain Object types. Each field is set through
 * a setter that stores its argument unchanged and read through a getter that returns it. Because
 * the Object fields accept any value, callers decide what type goes in and must cast on the way
 * out, getting a ClassCastException if they guess wrong. Java serialization can write and restore
 * the record because the class is Serializable.
 */
package com.ellefen.model.Entity.ticket;

import java.io.Serializable;

public class SysOrderCheckEntity implements Serializable {

    /**
     * Typed as Object, so any value fits. For Java serialization to succeed, whatever is stored in
     * this and every other Object field must itself be Serializable; otherwise writing the record
     * throws NotSerializableException.
     */
    private Object CHECK_ID;
    private Object CHECK_ORDER_ID;
    private String CHECK_LANGUAGE,CHECK_TYPE,CHECK_ORG,
    CHECK_ORG_NAME,CHECK_CJ,CHECK_CONTENT;
    private Object CHECK_OPSUSER;
    /**
     * Kept as text rather than a date type, so callers must parse it before ordering or comparing
     * times.
     */
    private String CHECK_OPSTIME;
    /**
     * Both the getter and setter use Object, so an Integer, a String or null stored here comes
     * back exactly as stored, with no conversion between types.
     */
    private Object CHECK_STATES;
    private Object CHECK_SET;

    public void setCHECK_ID(Object CHECK_ID) {
        this.CHECK_ID = CHECK_ID;
    }

    public void setCHECK_ORDER_ID(Object CHECK_ORDER_ID) {
        this.CHECK_ORDER_ID = CHECK_ORDER_ID;
    }

    public void setCHECK_LANGUAGE(String CHECK_LANGUAGE) {
        this.CHECK_LANGUAGE = CHECK_LANGUAGE;
    }

    public void setCHECK_TYPE(String CHECK_TYPE) {
        this.CHECK_TYPE = CHECK_TYPE;
    }

    public void setCHECK_ORG(String CHECK_ORG) {
        this.CHECK_ORG = CHECK_ORG;
    }

    public void setCHECK_ORG_NAME(String CHECK_ORG_NAME) {
        this.CHECK_ORG_NAME = CHECK_ORG_NAME;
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

    public Object getCHECK_ID() {
        return CHECK_ID;
    }

    public Object getCHECK_ORDER_ID() {
        return CHECK_ORDER_ID;
    }

    public String getCHECK_LANGUAGE() {
        return CHECK_LANGUAGE;
    }

    public String getCHECK_TYPE() {
        return CHECK_TYPE;
    }

    public String getCHECK_ORG() {
        return CHECK_ORG;
    }

    public String getCHECK_ORG_NAME() {
        return CHECK_ORG_NAME;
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
}
