/*
 * Mutable bean for a baggage allowance tied to an airline code and a class grade. Carry-on and
 * checked counts are kept as Strings and their weights as doubles, alongside remarks and creator
 * and modifier fields. Each field has a plain getter and setter with no validation or conversion,
 * so values come back exactly as assigned. Unlike several entities next to it, it does not
 * implement Serializable.
 */
package com.ellefen.model.Entity.ticket;

/**
 *
 * 机票行李的基本额度
 */
public class OBaseLuggageEntity {
    private String ID;
    private String AIR_CODE;
    private String AIR_NAME;
    private String CLASS_GRADE;
    private String CLASS_GRADE_NAME;
    /**
     * CLASS_CODES is a single String. Any list it carries is neither split nor checked here, so
     * callers parse it themselves.
     */
    private String CLASS_CODES;
    private String CARRYON_NUMBER;
    /**
     * The carry-on and checked weights are primitive doubles. An unset weight therefore reads as
     * 0.0 and cannot be told apart from a real zero, while the matching number fields are Strings
     * and read as null until set.
     */
    private double CARRYON_KG;
    private String CARRYON_REMARK;
    /**
     * REGISTERED_NUMBER is text like CARRYON_NUMBER, so a value such as "2" must be parsed before
     * it can be compared with or added to other counts.
     */
    private String REGISTERED_NUMBER;
    private double REGISTERED_KG;
    private String REGISTERED_REMARK;
    private String CREAT_UID;
    /**
     * CAEAT_UNAME is spelled differently from CREAT_UID and CREAT_TIME, and its getter and setter
     * use the same spelling. Any mapping by property name must use it as it stands.
     */
    private String CAEAT_UNAME;
    private String CREAT_TIME;
    private String MODIFY_UID;
    private String MODIFY_UNAME;
    /**
     * Creation and modification times are plain Strings with no format imposed here. Ordering them
     * as dates depends on whatever format the source supplies.
     */
    private String MODIFY_TIME;
    private String REMARK;

    public String getID() {
        return ID;
    }

    /**
     * No setter in this class checks its input. Null, empty or duplicate values are stored as
     * given.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getAIR_CODE() {
        return AIR_CODE;
    }

    public void setAIR_CODE(String AIR_CODE) {
        this.AIR_CODE = AIR_CODE;
    }

    public String getAIR_NAME() {
        return AIR_NAME;
    }

    public void setAIR_NAME(String AIR_NAME) {
        this.AIR_NAME = AIR_NAME;
    }

    public String getCLASS_GRADE() {
        return CLASS_GRADE;
    }

    public void setCLASS_GRADE(String CLASS_GRADE) {
        this.CLASS_GRADE = CLASS_GRADE;
    }

    public String getCLASS_GRADE_NAME() {
        return CLASS_GRADE_NAME;
    }

    public void setCLASS_GRADE_NAME(String CLASS_GRADE_NAME) {
        this.CLASS_GRADE_NAME = CLASS_GRADE_NAME;
    }

    public String getCLASS_CODES() {
        return CLASS_CODES;
    }

    public void setCLASS_CODES(String CLASS_CODES) {
        this.CLASS_CODES = CLASS_CODES;
    }

    public String getCARRYON_NUMBER() {
        return CARRYON_NUMBER;
    }

    public void setCARRYON_NUMBER(String CARRYON_NUMBER) {
        this.CARRYON_NUMBER = CARRYON_NUMBER;
    }

    public double getCARRYON_KG() {
        return CARRYON_KG;
    }

    public void setCARRYON_KG(double CARRYON_KG) {
        this.CARRYON_KG = CARRYON_KG;
    }

    public String getCARRYON_REMARK() {
        return CARRYON_REMARK;
    }

    public void setCARRYON_REMARK(String CARRYON_REMARK) {
        this.CARRYON_REMARK = CARRYON_REMARK;
    }

    public String getREGISTERED_NUMBER() {
        return REGISTERED_NUMBER;
    }

    public void setREGISTERED_NUMBER(String REGISTERED_NUMBER) {
        this.REGISTERED_NUMBER = REGISTERED_NUMBER;
    }

    public double getREGISTERED_KG() {
        return REGISTERED_KG;
    }

    public void setREGISTERED_KG(double REGISTERED_KG) {
        this.REGISTERED_KG = REGISTERED_KG;
    }

    public String getREGISTERED_REMARK() {
        return REGISTERED_REMARK;
    }

    public void setREGISTERED_REMARK(String REGISTERED_REMARK) {
        this.REGISTERED_REMARK = REGISTERED_REMARK;
    }

    public String getCREAT_UID() {
        return CREAT_UID;
    }

    public void setCREAT_UID(String CREAT_UID) {
        this.CREAT_UID = CREAT_UID;
    }

    public String getCAEAT_UNAME() {
        return CAEAT_UNAME;
    }

    public void setCAEAT_UNAME(String CAEAT_UNAME) {
        this.CAEAT_UNAME = CAEAT_UNAME;
    }

    public String getCREAT_TIME() {
        return CREAT_TIME;
    }

    public void setCREAT_TIME(String CREAT_TIME) {
        this.CREAT_TIME = CREAT_TIME;
    }

    public String getMODIFY_UID() {
        return MODIFY_UID;
    }

    public void setMODIFY_UID(String MODIFY_UID) {
        this.MODIFY_UID = MODIFY_UID;
    }

    public String getMODIFY_UNAME() {
        return MODIFY_UNAME;
    }

    public void setMODIFY_UNAME(String MODIFY_UNAME) {
        this.MODIFY_UNAME = MODIFY_UNAME;
    }

    public String getMODIFY_TIME() {
        return MODIFY_TIME;
    }

    public void setMODIFY_TIME(String MODIFY_TIME) {
        this.MODIFY_TIME = MODIFY_TIME;
    }

    public String getREMARK() {
        return REMARK;
    }

    public void setREMARK(String REMARK) {
        this.REMARK = REMARK;
    }
}
