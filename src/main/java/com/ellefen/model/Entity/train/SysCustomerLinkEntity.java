/*
 * Carries eight values as uppercase-named fields behind plain setters and getters, with no checks
 * or derived state. Four fields are typed Object, so they accept any value and a reader must cast
 * what comes back.
 */
package com.ellefen.model.Entity.train;

import java.io.Serializable;

public class SysCustomerLinkEntity implements Serializable{
    /**
     * The first two letters after "get" in getSL_ID are both uppercase, so bean introspection
     * keeps the name unchanged and the property is SL_ID rather than sL_ID; the same holds for
     * every accessor here.
     */
    private Object SL_ID;
    private Object SL_SYS_ID;
    private String SL_NAME;
    private String SL_PHONE;
    private String SL_EMAIL;
    private Object SL_LANGUAGE;
    private Object SL_OPS_USER;
    private String SL_OPS_TIME;

    public void setSL_ID(Object SL_ID) {
        this.SL_ID = SL_ID;
    }

    public void setSL_SYS_ID(Object SL_SYS_ID) {
        this.SL_SYS_ID = SL_SYS_ID;
    }

    public void setSL_NAME(String SL_NAME) {
        this.SL_NAME = SL_NAME;
    }

    public void setSL_PHONE(String SL_PHONE) {
        this.SL_PHONE = SL_PHONE;
    }

    public void setSL_EMAIL(String SL_EMAIL) {
        this.SL_EMAIL = SL_EMAIL;
    }

    public void setSL_LANGUAGE(Object SL_LANGUAGE) {
        this.SL_LANGUAGE = SL_LANGUAGE;
    }

    public void setSL_OPS_USER(Object SL_OPS_USER) {
        this.SL_OPS_USER = SL_OPS_USER;
    }

    public void setSL_OPS_TIME(String SL_OPS_TIME) {
        this.SL_OPS_TIME = SL_OPS_TIME;
    }

    public Object getSL_ID() {
        return SL_ID;
    }

    public Object getSL_SYS_ID() {
        return SL_SYS_ID;
    }

    public String getSL_NAME() {
        return SL_NAME;
    }

    public String getSL_PHONE() {
        return SL_PHONE;
    }

    public String getSL_EMAIL() {
        return SL_EMAIL;
    }

    public Object getSL_LANGUAGE() {
        return SL_LANGUAGE;
    }

    public Object getSL_OPS_USER() {
        return SL_OPS_USER;
    }

    public String getSL_OPS_TIME() {
        return SL_OPS_TIME;
    }
}
