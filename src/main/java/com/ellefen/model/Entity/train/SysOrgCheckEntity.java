/*
 * Holds six values as fields with setters and getters and no other logic; five are String and
 * ORG_CHECKUSER_NAME alone is Object.
 */
package com.ellefen.model.Entity.train;

import java.io.Serializable;

public class SysOrgCheckEntity implements Serializable{
    private String ORG_ID;
    private String ORG_CHECK_NO;
    /**
     * ORG_ISDEFAULT is stored as text, not boolean, so the class imposes no allowed values.
     */
    private String ORG_ISDEFAULT;
    private String ORG_CHECKUSER;
    /**
     * Because ORG_CHECKUSER_NAME is Object, it may hold a non-String value. Code that needs text
     * should call String.valueOf rather than cast, since a cast throws ClassCastException on any
     * other type.
     */
    private Object ORG_CHECKUSER_NAME;
    private String ORG_RUL;

    public void setORG_ID(String ORG_ID) {
        this.ORG_ID = ORG_ID;
    }

    public void setORG_CHECK_NO(String ORG_CHECK_NO) {
        this.ORG_CHECK_NO = ORG_CHECK_NO;
    }

    public void setORG_ISDEFAULT(String ORG_ISDEFAULT) {
        this.ORG_ISDEFAULT = ORG_ISDEFAULT;
    }

    public void setORG_CHECKUSER(String ORG_CHECKUSER) {
        this.ORG_CHECKUSER = ORG_CHECKUSER;
    }

    public void setORG_CHECKUSER_NAME(Object ORG_CHECKUSER_NAME) {
        this.ORG_CHECKUSER_NAME = ORG_CHECKUSER_NAME;
    }

    public void setORG_RUL(String ORG_RUL) {
        this.ORG_RUL = ORG_RUL;
    }

    public String getORG_ID() {
        return ORG_ID;
    }

    public String getORG_CHECK_NO() {
        return ORG_CHECK_NO;
    }

    public String getORG_ISDEFAULT() {
        return ORG_ISDEFAULT;
    }

    public String getORG_CHECKUSER() {
        return ORG_CHECKUSER;
    }

    public Object getORG_CHECKUSER_NAME() {
        return ORG_CHECKUSER_NAME;
    }

    public String getORG_RUL() {
        return ORG_RUL;
    }
}
