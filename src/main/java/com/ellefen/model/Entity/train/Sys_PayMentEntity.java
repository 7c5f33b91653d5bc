/*
 * Serializable holder for one record of ten String properties. Each property is a private field
 * with a plain getter and setter that store and return the value unchanged, with no validation,
 * defaults or conversion, so any property never set reads as null.
 */
package com.ellefen.model.Entity.train;

import java.io.Serializable;

/**
 * No constructor is declared, so only the implicit no-argument one exists and every value must be
 * filled in through the setters.
 */
public class Sys_PayMentEntity implements Serializable
{
    private String PT_ID;

    public String getPT_ID() {
        return PT_ID;
    }

    public void setPT_ID(String value) {
        this.PT_ID = value;
    }
    private String PT_S_ID;

    public String getPT_S_ID() {
        return PT_S_ID;
    }

    public void setPT_S_ID(String value) {
        this.PT_S_ID = value;
    }
    private String PT_RE_ID;

    public String getPT_RE_ID() {
        return PT_RE_ID;
    }

    public void setPT_RE_ID(String value) {
        this.PT_RE_ID = value;
    }
    private String PT_NAME;

    public String getPT_NAME() {
        return PT_NAME;
    }

    public void setPT_NAME(String value) {
        this.PT_NAME = value;
    }
    private String PT_STATES;

    public String getPT_STATES() {
        return PT_STATES;
    }

    public void setPT_STATES(String value) {
        this.PT_STATES = value;
    }
    /**
     * PT_OPSTIME is kept as a String, so no date parsing or format check happens here; its format
     * is whatever the caller supplies.
     */
    private String PT_OPSTIME;

    public String getPT_OPSTIME() {
        return PT_OPSTIME;
    }

    public void setPT_OPSTIME(String value) {
        this.PT_OPSTIME = value;
    }
    private String PT_OPSUSER;

    public String getPT_OPSUSER() {
        return PT_OPSUSER;
    }

    public void setPT_OPSUSER(String value) {
        this.PT_OPSUSER = value;
    }
    private String PT_G_OR_S;

    public String getPT_G_OR_S() {
        return PT_G_OR_S;
    }

    public void setPT_G_OR_S(String value) {
        this.PT_G_OR_S = value;
    }
    private String PT_IS_ALL;

    public String getPT_IS_ALL() {
        return PT_IS_ALL;
    }

    public void setPT_IS_ALL(String value) {
        this.PT_IS_ALL = value;
    }
    private String PT_TYPE;

    public String getPT_TYPE() {
        return PT_TYPE;
    }

    public void setPT_TYPE(String value) {
        this.PT_TYPE = value;
    }
}
