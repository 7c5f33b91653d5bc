/*
 * Holds nine String values in a Serializable bean with one getter and setter per field and no
 * logic. Every value is null until set and is passed on exactly as given.
 */
package com.ellefen.model;

import java.io.Serializable;

public class BeanHotelQueryParams implements Serializable {
    /**
     * No serialVersionUID is declared, so the JVM computes one from the class shape. Changing the
     * fields makes instances serialized earlier unreadable.
     */
    private String G_OR_S;

    private String CITYCODE;

    private String CITYNAME;

    /**
     * S_DATE and E_DATE are plain text; no format or ordering between them is checked.
     */
    private String S_DATE;

    private String E_DATE;

    private String GRADE;

    private String GJZ_TXT;

    /**
     * PRICE1 and PRICE2 are Strings. This class neither parses nor compares them, so any numeric
     * handling happens in callers.
     */
    private String PRICE1;

    private String PRICE2;

    public String getG_OR_S() {
        return G_OR_S;
    }

    public void setG_OR_S(String G_OR_S) {
        this.G_OR_S = G_OR_S;
    }

    public String getCITYCODE() {
        return CITYCODE;
    }

    public void setCITYCODE(String CITYCODE) {
        this.CITYCODE = CITYCODE;
    }

    public String getCITYNAME() {
        return CITYNAME;
    }

    public void setCITYNAME(String CITYNAME) {
        this.CITYNAME = CITYNAME;
    }

    public String getS_DATE() {
        return S_DATE;
    }

    public void setS_DATE(String S_DATE) {
        this.S_DATE = S_DATE;
    }

    public String getE_DATE() {
        return E_DATE;
    }

    public void setE_DATE(String E_DATE) {
        this.E_DATE = E_DATE;
    }

    public String getGRADE() {
        return GRADE;
    }

    public void setGRADE(String GRADE) {
        this.GRADE = GRADE;
    }

    public String getGJZ_TXT() {
        return GJZ_TXT;
    }

    public void setGJZ_TXT(String GJZ_TXT) {
        this.GJZ_TXT = GJZ_TXT;
    }

    public String getPRICE1() {
        return PRICE1;
    }

    public void setPRICE1(String PRICE1) {
        this.PRICE1 = PRICE1;
    }

    public String getPRICE2() {
        return PRICE2;
    }

    public void setPRICE2(String PRICE2) {
        this.PRICE2 = PRICE2;
    }


}
