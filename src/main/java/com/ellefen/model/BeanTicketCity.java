/*
 * Serializable bean holding two code-and-name pairs (S_CODE/S_NAME and E_CODE/E_NAME), a CreTime
 * string, and two further fields, sCityCode and eCityCode. The fields are filled through the
 * constructor or setters, with no logic beyond that.
 */
package com.ellefen.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding or changing fields makes instances serialized earlier
 * fail to load.
 */
public class BeanTicketCity implements Serializable {

    private String S_CODE;
    private String S_NAME;
    private String E_CODE;
    private String E_NAME;
    private String CreTime;
    private String sCityCode;
    private String eCityCode;

    public BeanTicketCity() {}

    /**
     * Takes CreTime first, then S_CODE, S_NAME, E_CODE and E_NAME. sCityCode and eCityCode stay
     * null until their own setters are called.
     */
    public BeanTicketCity(String sCreTime, String sSCODE, String sSNAME, String sECODE, String sENAME) {
        this.CreTime = sCreTime;
        this.S_CODE = sSCODE;
        this.S_NAME = sSNAME;
        this.E_CODE = sECODE;
        this.E_NAME = sENAME;
    }

    public void setS_CODE(String s_CODE) {
        this.S_CODE = s_CODE;
    }

    public void setS_NAME(String s_NAME) {
        this.S_NAME = s_NAME;
    }

    public void setE_CODE(String e_CODE) {
        this.E_CODE = e_CODE;
    }

    public void setE_NAME(String e_NAME) {
        this.E_NAME = e_NAME;
    }

    public String getS_CODE() {
        return S_CODE;
    }

    public String getS_NAME() {
        return S_NAME;
    }

    public String getE_CODE() {
        return E_CODE;
    }

    public String getE_NAME() {
        return E_NAME;
    }

    public void setCreTime(String creTime) {
        CreTime = creTime;
    }

    public String getCreTime() {
        return CreTime;
    }

    /**
     * sCityCode is a field separate from S_CODE, and eCityCode is separate from E_CODE. Setting
     * one never updates the other, so the two can disagree.
     */
    public String getsCityCode() {
        return sCityCode;
    }

    public void setsCityCode(String sCityCode) {
        this.sCityCode = sCityCode;
    }

    public String geteCityCode() {
        return eCityCode;
    }

    public void seteCityCode(String eCityCode) {
        this.eCityCode = eCityCode;
    }
}
