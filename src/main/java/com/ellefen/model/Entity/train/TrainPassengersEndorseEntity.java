/*
 * Serializable holder of 47 plain fields, 39 of them String and 8 double, read and written through
 * JavaBean-style accessors that store and return values unchanged. Each field has a getter and a
 * setter except TR_DURATION, TP_PRICE_SPREAD, TP_CHANGE_TYPE and TP_CHANGE_TIME, which have only
 * getters. String fields start as null and double fields as 0.0. No accessor checks, converts or
 * derives one field from another, so calls may come in any order.
 */
package com.ellefen.model.Entity.train;

import java.io.Serializable;

/**
 * No constructor is declared, so only the implicit no-argument one exists and every instance
 * starts empty. No serialVersionUID is declared, so Java serialization computes one from the class
 * shape. Adding, removing or retyping a field or a non-private method changes it, and instances
 * serialized before the change then fail to read back with InvalidClassException.
 */
public class TrainPassengersEndorseEntity implements Serializable {

    /**
     * TP_CX
     */
    private String TP_CX;


    /**
     * TP_CONTENT
     */
    private String TP_CONTENT;

    /**
     * TP_ECODE
     */
    private String TP_ECODE;


    /**
     * TP_EDATE
     */
    private String TP_EDATE;

    /**
     * TP_ENAME
     */
    private String TP_ENAME;

    /**
     * TP_ENDORSE_TYPE
     */
    private double TP_ENDORSE_TYPE;

    /**
     * TP_FCODE
     */
    private String TP_FCODE;

    /**
     * TP_FDATE
     */
    private String TP_FDATE;

    /**
     * TP_FNAME
     */
    private String TP_FNAME;

    /**
     * TP_GCODE
     */
    private String TP_GCODE;

    /**
     * TP_GDATE
     */
    private String TP_GDATE;

    /**
     * TP_GNAME
     */
    private String TP_GNAME;

    /**
     * Kept apart from TP_ID: getId/setId and getTP_ID/setTP_ID touch different fields and nothing
     * copies one into the other, so setting only one leaves the other null. Under JavaBeans naming
     * this is property id, while getTP_ID maps to property TP_ID, because a name whose first two
     * letters are capitals keeps its case.
     */
    private String id;

    /**
     * TP_ID
     */
    private String TP_ID;

    /**
     * TR_ID
     */
    private String TR_ID;

    /**
     * TR_PREANT_ID
     */
    private String TR_PREANT_ID;

    /**
     * TP_NUMBERTYPE
     */
    private String TP_NUMBERTYPE;

    /**
     * TP_ORG_ID
     */
    private String TP_ORG_ID;

    private String TP_COST_ID;

    /**
     * TP_PASSENGERS_OUTID
     */
    private String TP_PASSENGERS_OUTID;

    /**
     * TP_PE_CLASS
     */
    private String TP_PE_CLASS;

    /**
     * TP_PE_NAME
     */
    private String TP_PE_NAME;

    /**
     * TP_PE_NO
     */
    private String TP_PE_NO;

    /**
     * TP_PE_PHONE
     */
    private String TP_PE_PHONE;

    /**
     * TP_PE_SERVICE_FEE
     */
    private double TP_PE_SERVICE_FEE;

    /**
     * TP_PE_TYPE
     */
    private String TP_PE_TYPE;

    /**
     * TP_PRICE
     */
    private double TP_PRICE;

    /**
     * TP_PROJECT_NO
     */
    private String TP_PROJECT_NO;

    /**
     * TP_QTY
     */
    private String TP_QTY;

    /**
     * TP_REFOUND_STATES
     */
    private String TP_REFOUND_STATES;

    /**
     * TP_SEATNAME
     */
    private String TP_SEATNAME;

    /**
     * TP_SEATNO
     */
    private String TP_SEATNO;

    /**
     * TP_SEATTYPE
     */
    private String TP_SEATTYPE;

    /**
     * TP_SEQNO
     */
    private String TP_SEQNO;

    /**
     * TP_SIGN_ACTUAL_FEE
     */
    private double TP_SIGN_ACTUAL_FEE;

    /**
     * TP_SIGN_CHA_FEE
     */
    private double TP_SIGN_CHA_FEE;

    /**
     * TP_SIGN_FEE
     */
    private double TP_SIGN_FEE;

    /**
     * TP_SIGN_SERVICE_FEE
     */
    private double TP_SIGN_SERVICE_FEE;

    /**
     * TP_TICKET_KEY
     */
    private String TP_TICKET_KEY;

    /**
     * TP_TICKET_STATES
     */
    private String TP_TICKET_STATES;

    /**
     * TP_TRAVELNO
     */
    private String TP_TRAVELNO;

    /**
     * TP_USER_ID
     */
    private String TP_USER_ID;

    /**
     * TP_WICKET
     */
    private String TP_WICKET;

    /**
     * Like TP_PRICE_SPREAD, TP_CHANGE_TYPE and TP_CHANGE_TIME below, this field has a getter but
     * no setter. Through the public methods alone it stays null; a value arrives only by direct
     * field assignment, such as Java deserialization or reflection-based binding.
     */
    private String TR_DURATION;

    /**
     * TP_PRICE_SPREAD
     */
    private double TP_PRICE_SPREAD;

    /**
     * TP_CHANGE_TYPE
     */
    private String TP_CHANGE_TYPE;

    /**
     * TP_CHANGE_TIME
     */
    private String TP_CHANGE_TIME;


    /**
     * Returns the stored reference as is; String is immutable, so a caller cannot change this
     * object through the returned value.
     */
    public String getTP_ID() {
        return TP_ID;
    }

    public void setTP_ID(String TP_ID) {
        this.TP_ID = TP_ID;
    }

    public String getTR_ID() {
        return TR_ID;
    }

    public void setTR_ID(String TR_ID) {
        this.TR_ID = TR_ID;
    }

    public String getTR_PREANT_ID() {
        return TR_PREANT_ID;
    }

    public void setTR_PREANT_ID(String TR_PREANT_ID) {
        this.TR_PREANT_ID = TR_PREANT_ID;
    }

    public String getTP_NUMBERTYPE() {
        return TP_NUMBERTYPE;
    }

    public void setTP_NUMBERTYPE(String TP_NUMBERTYPE) {
        this.TP_NUMBERTYPE = TP_NUMBERTYPE;
    }

    public String getTP_SEATTYPE() {
        return TP_SEATTYPE;
    }

    public void setTP_SEATTYPE(String TP_SEATTYPE) {
        this.TP_SEATTYPE = TP_SEATTYPE;
    }

    public String getTP_WICKET() {
        return TP_WICKET;
    }

    public void setTP_WICKET(String TP_WICKET) {
        this.TP_WICKET = TP_WICKET;
    }

    public String getTP_CX() {
        return TP_CX;
    }

    public void setTP_CX(String TP_CX) {
        this.TP_CX = TP_CX;
    }

    public String getTP_SEATNO() {
        return TP_SEATNO;
    }

    public void setTP_SEATNO(String TP_SEATNO) {
        this.TP_SEATNO = TP_SEATNO;
    }

    public String getTP_SEATNAME() {
        return TP_SEATNAME;
    }

    public void setTP_SEATNAME(String TP_SEATNAME) {
        this.TP_SEATNAME = TP_SEATNAME;
    }

    /**
     * Returns 0.0 both for a price never set and for a real zero, since a primitive double cannot
     * be null; the two cases cannot be told apart here.
     */
    public double getTP_PRICE() {
        return TP_PRICE;
    }

    /**
     * Takes a primitive double, so passing a null Double throws NullPointerException while
     * unboxing, before the field is touched.
     */
    public void setTP_PRICE(double TP_PRICE) {
        this.TP_PRICE = TP_PRICE;
    }

    public String getTP_QTY() {
        return TP_QTY;
    }

    /**
     * TP_QTY is kept as text with no parsing, so "2" and "02" are stored as different values and
     * any arithmetic must parse it first.
     */
    public void setTP_QTY(String TP_QTY) {
        this.TP_QTY = TP_QTY;
    }

    public String getTP_PE_TYPE() {
        return TP_PE_TYPE;
    }

    public void setTP_PE_TYPE(String TP_PE_TYPE) {
        this.TP_PE_TYPE = TP_PE_TYPE;
    }

    public String getTP_PE_NAME() {
        return TP_PE_NAME;
    }

    public void setTP_PE_NAME(String TP_PE_NAME) {
        this.TP_PE_NAME = TP_PE_NAME;
    }

    public String getTP_PE_CLASS() {
        return TP_PE_CLASS;
    }

    public void setTP_PE_CLASS(String TP_PE_CLASS) {
        this.TP_PE_CLASS = TP_PE_CLASS;
    }

    public String getTP_PE_NO() {
        return TP_PE_NO;
    }

    public void setTP_PE_NO(String TP_PE_NO) {
        this.TP_PE_NO = TP_PE_NO;
    }

    public double getTP_PE_SERVICE_FEE() {
        return TP_PE_SERVICE_FEE;
    }

    public void setTP_PE_SERVICE_FEE(double TP_PE_SERVICE_FEE) {
        this.TP_PE_SERVICE_FEE = TP_PE_SERVICE_FEE;
    }

    public String getTP_PE_PHONE() {
        return TP_PE_PHONE;
    }

    public void setTP_PE_PHONE(String TP_PE_PHONE) {
        this.TP_PE_PHONE = TP_PE_PHONE;
    }

    public String getTP_USER_ID() {
        return TP_USER_ID;
    }

    public void setTP_USER_ID(String TP_USER_ID) {
        this.TP_USER_ID = TP_USER_ID;
    }

    public String getTP_TICKET_KEY() {
        return TP_TICKET_KEY;
    }

    public void setTP_TICKET_KEY(String TP_TICKET_KEY) {
        this.TP_TICKET_KEY = TP_TICKET_KEY;
    }

    public String getTP_CONTENT() {
        return TP_CONTENT;
    }

    public void setTP_CONTENT(String TP_CONTENT) {
        this.TP_CONTENT = TP_CONTENT;
    }

    public String getTP_ORG_ID() {
        return TP_ORG_ID;
    }

    public void setTP_ORG_ID(String TP_ORG_ID) {
        this.TP_ORG_ID = TP_ORG_ID;
    }

    public String getTP_COST_ID() {
        return TP_COST_ID;
    }

    public void setTP_COST_ID(String TP_COST_ID) {
        this.TP_COST_ID = TP_COST_ID;
    }

    public String getTP_PROJECT_NO() {
        return TP_PROJECT_NO;
    }

    public void setTP_PROJECT_NO(String TP_PROJECT_NO) {
        this.TP_PROJECT_NO = TP_PROJECT_NO;
    }

    public String getTP_TRAVELNO() {
        return TP_TRAVELNO;
    }

    public void setTP_TRAVELNO(String TP_TRAVELNO) {
        this.TP_TRAVELNO = TP_TRAVELNO;
    }

    /**
     * TP_SIGN_FEE, TP_SIGN_SERVICE_FEE, TP_SIGN_CHA_FEE and TP_SIGN_ACTUAL_FEE are independent
     * fields. Setting one never recomputes another, so any sum or difference among them is the
     * caller's job.
     */
    public double getTP_SIGN_FEE() {
        return TP_SIGN_FEE;
    }

    public void setTP_SIGN_FEE(double TP_SIGN_FEE) {
        this.TP_SIGN_FEE = TP_SIGN_FEE;
    }

    public double getTP_SIGN_SERVICE_FEE() {
        return TP_SIGN_SERVICE_FEE;
    }

    public void setTP_SIGN_SERVICE_FEE(double TP_SIGN_SERVICE_FEE) {
        this.TP_SIGN_SERVICE_FEE = TP_SIGN_SERVICE_FEE;
    }

    public double getTP_SIGN_CHA_FEE() {
        return TP_SIGN_CHA_FEE;
    }

    public void setTP_SIGN_CHA_FEE(double TP_SIGN_CHA_FEE) {
        this.TP_SIGN_CHA_FEE = TP_SIGN_CHA_FEE;
    }

    public double getTP_SIGN_ACTUAL_FEE() {
        return TP_SIGN_ACTUAL_FEE;
    }

    public void setTP_SIGN_ACTUAL_FEE(double TP_SIGN_ACTUAL_FEE) {
        this.TP_SIGN_ACTUAL_FEE = TP_SIGN_ACTUAL_FEE;
    }

    public String getTP_FNAME() {
        return TP_FNAME;
    }

    public void setTP_FNAME(String TP_FNAME) {
        this.TP_FNAME = TP_FNAME;
    }

    public String getTP_FCODE() {
        return TP_FCODE;
    }

    public void setTP_FCODE(String TP_FCODE) {
        this.TP_FCODE = TP_FCODE;
    }

    public String getTP_ENAME() {
        return TP_ENAME;
    }

    public void setTP_ENAME(String TP_ENAME) {
        this.TP_ENAME = TP_ENAME;
    }

    public String getTP_ECODE() {
        return TP_ECODE;
    }

    public void setTP_ECODE(String TP_ECODE) {
        this.TP_ECODE = TP_ECODE;
    }

    /**
     * TP_FDATE, TP_EDATE and TP_GDATE are plain text with no parsing or format check; whatever
     * string is set is returned unchanged.
     */
    public String getTP_FDATE() {
        return TP_FDATE;
    }

    public void setTP_FDATE(String TP_FDATE) {
        this.TP_FDATE = TP_FDATE;
    }

    public String getTP_EDATE() {
        return TP_EDATE;
    }

    public void setTP_EDATE(String TP_EDATE) {
        this.TP_EDATE = TP_EDATE;
    }

    public String getTP_GNAME() {
        return TP_GNAME;
    }

    public void setTP_GNAME(String TP_GNAME) {
        this.TP_GNAME = TP_GNAME;
    }

    public String getTP_GCODE() {
        return TP_GCODE;
    }

    public void setTP_GCODE(String TP_GCODE) {
        this.TP_GCODE = TP_GCODE;
    }

    public String getTP_GDATE() {
        return TP_GDATE;
    }

    public void setTP_GDATE(String TP_GDATE) {
        this.TP_GDATE = TP_GDATE;
    }

    /**
     * Returned as a double, so String.valueOf on a stored 1 yields "1.0", not "1"; comparing
     * against text codes needs a numeric conversion first.
     */
    public double getTP_ENDORSE_TYPE() {
        return TP_ENDORSE_TYPE;
    }

    /**
     * An int argument widens automatically: setTP_ENDORSE_TYPE(2) stores 2.0.
     */
    public void setTP_ENDORSE_TYPE(double TP_ENDORSE_TYPE) {
        this.TP_ENDORSE_TYPE = TP_ENDORSE_TYPE;
    }

    public String getTP_SEQNO() {
        return TP_SEQNO;
    }

    public void setTP_SEQNO(String TP_SEQNO) {
        this.TP_SEQNO = TP_SEQNO;
    }

    public String getTP_TICKET_STATES() {
        return TP_TICKET_STATES;
    }

    /**
     * Accepts any string, including null or empty, and enforces no set of allowed values, so
     * callers comparing states must match the exact text, case included.
     */
    public void setTP_TICKET_STATES(String TP_TICKET_STATES) {
        this.TP_TICKET_STATES = TP_TICKET_STATES;
    }

    public String getTP_PASSENGERS_OUTID() {
        return TP_PASSENGERS_OUTID;
    }

    public void setTP_PASSENGERS_OUTID(String TP_PASSENGERS_OUTID) {
        this.TP_PASSENGERS_OUTID = TP_PASSENGERS_OUTID;
    }

    public String getTP_REFOUND_STATES() {
        return TP_REFOUND_STATES;
    }

    /**
     * Same rule as TP_TICKET_STATES: free text, no allowed values checked.
     */
    public void setTP_REFOUND_STATES(String TP_REFOUND_STATES) {
        this.TP_REFOUND_STATES = TP_REFOUND_STATES;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTR_DURATION() {
        return TR_DURATION;
    }

    /**
     * Getter-only; returns null unless the field was filled by deserialization or reflection.
     */
    public String getTP_CHANGE_TYPE() {
        return TP_CHANGE_TYPE;
    }

    /**
     * Not derived from TP_PRICE or the sign fees; it returns the field as stored, which is 0.0 on
     * any instance built only through the no-argument constructor and setters.
     */
    public double getTP_PRICE_SPREAD() {
        return TP_PRICE_SPREAD;
    }

    /**
     * Getter-only like the three before it; TP_CHANGE_TIME stays null unless filled by direct
     * field assignment.
     */
    public String getTP_CHANGE_TIME() {
        return TP_CHANGE_TIME;
    }
}
