/*
 * Holds five String values of one record behind setter and getter pairs, with no validation or
 * derived fields; every field starts as null.
 */
package com.ellefen.model.Entity.train;

import java.io.Serializable;

public class SysTarinCityEntity implements Serializable{
    private String TC_ID;
    private String TC_NAME;
    private String TC_CODE;
    private String TC_PY;
    private String TC_ALLPY;

    public void setTC_ID(String TC_ID) {
        this.TC_ID = TC_ID;
    }

    public void setTC_NAME(String TC_NAME) {
        this.TC_NAME = TC_NAME;
    }

    public void setTC_CODE(String TC_CODE) {
        this.TC_CODE = TC_CODE;
    }

    public void setTC_PY(String TC_PY) {
        this.TC_PY = TC_PY;
    }

    public String getTC_ID() {
        return TC_ID;
    }

    public String getTC_NAME() {
        return TC_NAME;
    }

    public String getTC_CODE() {
        return TC_CODE;
    }

    public String getTC_PY() {
        return TC_PY;
    }

    public String getTC_ALLPY() {
        return TC_ALLPY;
    }

    /**
     * The TC_ALLPY setter sits after the getters, unlike the others, but it behaves the same;
     * accessor order has no effect on bean mapping.
     */
    public void setTC_ALLPY(String TC_ALLPY) {
        this.TC_ALLPY = TC_ALLPY;
    }
}
