/*
 * Carries one international apply record between layers as plain data: twenty-seven string fields,
 * one double and a passenger list, each reached only through its own setter and getter, with no
 * logic, validation or derived values. ViewGJTicketOrderInfoData and ViewGJTicketOrderListData in
 * this package use its simple name, so their nested RETEntity types hold this view-model class.
 * Nothing ties the fields together, so setting one never changes another, and an instance may be
 * filled in any order or left partly filled.
 */
package com.ellefen.model.ViewModel.gjticket;

import com.ellefen.model.Entity.gjticket.OSysInternationalPassengersListEntity;

import java.io.Serializable;
import java.util.List;

/**
 * View-model copy of an international apply record. A class with the same simple name exists in
 * com.ellefen.model.Entity.gjticket, so code using both must qualify one of them, as
 * ViewGJTicketAddOrderData does.
 */
public class SysInternationalApplyEntity implements Serializable {
    /**
     * Both identifier fields are free strings; nothing here checks that either is non-null,
     * non-empty or unique, so a lookup by one of them depends on whoever fills the record.
     */
    private String IA_GUIDID;
    private String IA_ID;
    private String IA_AIRTYPE;
    private String IA_SCITYCODE;
    private String IA_SCITYNAME;
    private String IA_ECITYCODE;
    private String IA_ECITYNAME;
    /**
     * Dates and times in this class, including IA_OPSTIME and IA_ENDOPSTIME, are raw strings with
     * no format check or parsing, so comparing or sorting them needs the caller to parse them
     * first, and an unset one reads as null.
     */
    private String IA_SDATE;
    private String IA_EDATE;
    private String IA_CONTENT;
    private String IA_LINKNAME;
    private String IA_LINKPHONE;
    private String IA_LINKTEL;
    private String IA_LINKEMAIL;
    private String IA_LINKYJ;
    private String IA_LINKAD;
    private String IA_LINKCONTENT;
    private String IA_S_ID;
    private String IA_E_ID;
    private String IA_OPSTIME;
    private String IA_OPSUSER;
    private String IA_STATES;
    private String IA_TYPE;
    private String IA_ENDOPSTIME;
    private String IA_ENDUSER;
    /**
     * Stored as a String, so any numeric use needs parsing by the caller, which must also handle
     * null or non-numeric text.
     */
    private String IA_COUNT;
    private String IA_SEATE;
    /**
     * The only primitive field: when never set it reads 0.0 rather than null, so a record without
     * this value cannot be told apart from one whose value is really zero.
     */
    private double IA_ENDTIME;
    /**
     * The field name starts with a lowercase o while its accessors use OSys, so tools that map by
     * field name and tools that map by getter and setter names see different property names; keep
     * both spellings in step with whatever produces the data.
     */
    private List<OSysInternationalPassengersListEntity> oSys_International_PassengersList;

    /**
     * Setters store the argument as given, null included, with no trimming or validation.
     */
    public void setIA_GUIDID(String value) {
        this.IA_GUIDID = value;
    }

    public void setIA_ID(String value) {
        this.IA_ID = value;
    }

    public void setIA_AIRTYPE(String value) {
        this.IA_AIRTYPE = value;
    }

    public void setIA_SCITYCODE(String value) {
        this.IA_SCITYCODE = value;
    }

    public void setIA_SCITYNAME(String value) {
        this.IA_SCITYNAME = value;
    }

    public void setIA_ECITYCODE(String value) {
        this.IA_ECITYCODE = value;
    }

    public void setIA_ECITYNAME(String value) {
        this.IA_ECITYNAME = value;
    }

    public void setIA_SDATE(String value) {
        this.IA_SDATE = value;
    }

    public void setIA_EDATE(String value) {
        this.IA_EDATE = value;
    }

    public void setIA_CONTENT(String value) {
        this.IA_CONTENT = value;
    }

    public void setIA_LINKNAME(String value) {
        this.IA_LINKNAME = value;
    }

    public void setIA_LINKPHONE(String value) {
        this.IA_LINKPHONE = value;
    }

    public void setIA_LINKTEL(String value) {
        this.IA_LINKTEL = value;
    }

    public void setIA_LINKEMAIL(String value) {
        this.IA_LINKEMAIL = value;
    }

    public void setIA_LINKYJ(String value) {
        this.IA_LINKYJ = value;
    }

    public void setIA_LINKAD(String value) {
        this.IA_LINKAD = value;
    }

    public void setIA_LINKCONTENT(String value) {
        this.IA_LINKCONTENT = value;
    }

    public void setIA_S_ID(String value) {
        this.IA_S_ID = value;
    }

    public void setIA_E_ID(String value) {
        this.IA_E_ID = value;
    }

    public void setIA_OPSTIME(String value) {
        this.IA_OPSTIME = value;
    }

    public void setIA_OPSUSER(String value) {
        this.IA_OPSUSER = value;
    }

    public void setIA_STATES(String value) {
        this.IA_STATES = value;
    }

    public void setIA_TYPE(String value) {
        this.IA_TYPE = value;
    }

    public void setIA_ENDOPSTIME(String value) {
        this.IA_ENDOPSTIME = value;
    }

    public void setIA_ENDUSER(String value) {
        this.IA_ENDUSER = value;
    }

    public void setIA_COUNT(String value) {
        this.IA_COUNT = value;
    }

    public void setIA_SEATE(String value) {
        this.IA_SEATE = value;
    }

    public void setIA_ENDTIME(double value) {
        this.IA_ENDTIME = value;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through this
     * record and the reverse.
     */
    public void setOSys_International_PassengersList(List<OSysInternationalPassengersListEntity> value) {
        this.oSys_International_PassengersList = value;
    }

    public String getIA_GUIDID() {
        return IA_GUIDID;
    }

    public String getIA_ID() {
        return IA_ID;
    }

    public String getIA_AIRTYPE() {
        return IA_AIRTYPE;
    }

    public String getIA_SCITYCODE() {
        return IA_SCITYCODE;
    }

    public String getIA_SCITYNAME() {
        return IA_SCITYNAME;
    }

    public String getIA_ECITYCODE() {
        return IA_ECITYCODE;
    }

    public String getIA_ECITYNAME() {
        return IA_ECITYNAME;
    }

    public String getIA_SDATE() {
        return IA_SDATE;
    }

    public String getIA_EDATE() {
        return IA_EDATE;
    }

    public String getIA_CONTENT() {
        return IA_CONTENT;
    }

    public String getIA_LINKNAME() {
        return IA_LINKNAME;
    }

    public String getIA_LINKPHONE() {
        return IA_LINKPHONE;
    }

    public String getIA_LINKTEL() {
        return IA_LINKTEL;
    }

    public String getIA_LINKEMAIL() {
        return IA_LINKEMAIL;
    }

    public String getIA_LINKYJ() {
        return IA_LINKYJ;
    }

    public String getIA_LINKAD() {
        return IA_LINKAD;
    }

    public String getIA_LINKCONTENT() {
        return IA_LINKCONTENT;
    }

    public String getIA_S_ID() {
        return IA_S_ID;
    }

    public String getIA_E_ID() {
        return IA_E_ID;
    }

    public String getIA_OPSTIME() {
        return IA_OPSTIME;
    }

    public String getIA_OPSUSER() {
        return IA_OPSUSER;
    }

    public String getIA_STATES() {
        return IA_STATES;
    }

    public String getIA_TYPE() {
        return IA_TYPE;
    }

    public String getIA_ENDOPSTIME() {
        return IA_ENDOPSTIME;
    }

    public String getIA_ENDUSER() {
        return IA_ENDUSER;
    }

    public String getIA_COUNT() {
        return IA_COUNT;
    }

    public String getIA_SEATE() {
        return IA_SEATE;
    }

    public double getIA_ENDTIME() {
        return IA_ENDTIME;
    }

    /**
     * Returns the stored list itself, null if the setter was never called; a caller that modifies
     * it modifies this record's passengers.
     */
    public List<OSysInternationalPassengersListEntity> getOSys_International_PassengersList() {
        return oSys_International_PassengersList;
    }

}
