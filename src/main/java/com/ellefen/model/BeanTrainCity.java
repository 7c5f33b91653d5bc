/*
 * Holds SCODE, SNAME, ECODE, ENAME and CreTime strings with a getter and setter for each. Unlike
 * BeanTicketCity, it is not Serializable and has no extra city-code fields.
 */
package com.ellefen.model;

public class BeanTrainCity {
    private String SCODE;
    private String SNAME;
    private String ECODE;
    private String ENAME;
    private String CreTime;

    /**
     * This is the only constructor and it takes all five values, CreTime first, so a bare new
     * BeanTrainCity() does not compile. A reflective creator that needs a no-argument constructor
     * cannot build it that way.
     */
    public BeanTrainCity(String sCreTime, String sSCODE, String sSNAME, String sECODE, String sENAME) {
        this.CreTime = sCreTime;
        this.SCODE = sSCODE;
        this.SNAME = sSNAME;
        this.ECODE = sECODE;
        this.ENAME = sENAME;
    }

    public String getSCODE() {
        return this.SCODE;
    }
    public void setSCODE(String SCODE) {
        this.SCODE = SCODE;
    }
    public String getSNAME() {
        return this.SNAME;
    }

    public void setSNAME(String SNAME) {
        this.SNAME = SNAME;
    }
    public String getECODE() {
        return this.ECODE;
    }
    public void setECODE(String ECODE) {
        this.ECODE = ECODE;
    }
    public String getENAME() {
        return this.ENAME;
    }
    public void setENAME(String ENAME) {
        this.ENAME = ENAME;
    }
    public String getCreTime() {
        return this.CreTime;
    }
    public void setCreTime(String CreTime) {
        this.CreTime = CreTime;
    }
}
