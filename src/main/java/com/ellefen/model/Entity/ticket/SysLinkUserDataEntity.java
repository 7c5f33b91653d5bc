/*
 * Holds one user's contact and organisation details as eleven string fields. Each field is paired
 * with a setter that stores its argument unchanged and a getter that returns it. Nothing is
 * validated or converted, so null, empty or badly formed values, such as a malformed email or
 * phone, pass straight through. Java serialization can write and restore the whole record because
 * the class is Serializable.
 */
package com.ellefen.model.Entity.ticket;

import java.io.Serializable;

public class SysLinkUserDataEntity implements Serializable {

    private String USER_UID;
    private String USER_NAME;
    private String USER_NO;
    private String USER_PHONE;
    private String USER_EMAIL;
    /**
     * The ID and name fields here and at USER_ORGID are independent: setting one never updates the
     * other. Callers must keep each pair consistent themselves.
     */
    private String USER_CONSTCENTERID;
    private String USER_CONSTCENTERNAME;
    private String USER_ORGID;
    private String USER_ORGNAME;
    private String Sys_User_NO;
    /**
     * Stored as a String, so callers must parse it before any arithmetic. A null or non-numeric
     * value only fails at that parse, not when it is set here.
     */
    private String Sys_User_Mileage;

    public void setUSER_UID(String USER_UID) {
        this.USER_UID = USER_UID;
    }

    public void setUSER_NAME(String USER_NAME) {
        this.USER_NAME = USER_NAME;
    }

    public void setUSER_NO(String USER_NO) {
        this.USER_NO = USER_NO;
    }

    public void setUSER_PHONE(String USER_PHONE) {
        this.USER_PHONE = USER_PHONE;
    }

    public void setUSER_EMAIL(String USER_EMAIL) {
        this.USER_EMAIL = USER_EMAIL;
    }

    public void setUSER_CONSTCENTERID(String USER_CONSTCENTERID) {
        this.USER_CONSTCENTERID = USER_CONSTCENTERID;
    }

    public void setUSER_CONSTCENTERNAME(String USER_CONSTCENTERNAME) {
        this.USER_CONSTCENTERNAME = USER_CONSTCENTERNAME;
    }

    public void setUSER_ORGID(String USER_ORGID) {
        this.USER_ORGID = USER_ORGID;
    }

    public void setUSER_ORGNAME(String USER_ORGNAME) {
        this.USER_ORGNAME = USER_ORGNAME;
    }

    public void setSys_User_NO(String Sys_User_NO) {
        this.Sys_User_NO = Sys_User_NO;
    }

    public void setSys_User_Mileage(String Sys_User_Mileage) {
        this.Sys_User_Mileage = Sys_User_Mileage;
    }

    public String getUSER_UID() {
        return USER_UID;
    }

    public String getUSER_NAME() {
        return USER_NAME;
    }

    public String getUSER_NO() {
        return USER_NO;
    }

    public String getUSER_PHONE() {
        return USER_PHONE;
    }

    public String getUSER_EMAIL() {
        return USER_EMAIL;
    }

    public String getUSER_CONSTCENTERID() {
        return USER_CONSTCENTERID;
    }

    public String getUSER_CONSTCENTERNAME() {
        return USER_CONSTCENTERNAME;
    }

    public String getUSER_ORGID() {
        return USER_ORGID;
    }

    public String getUSER_ORGNAME() {
        return USER_ORGNAME;
    }

    public String getSys_User_NO() {
        return Sys_User_NO;
    }

    public String getSys_User_Mileage() {
        return Sys_User_Mileage;
    }
}
