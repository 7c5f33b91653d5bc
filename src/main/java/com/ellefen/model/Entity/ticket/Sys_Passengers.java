/*
 * Carries one passenger's profile as twelve String fields: avatar, internal id, name, organization
 * and engineering-center ids and names, phone, email, and identity-document type, number and date.
 * An instance can be built empty and filled through setters, or filled at once by the
 * twelve-argument constructor. No value is checked or converted. Being Serializable, it is written
 * by default Java serialization with fields matched by name.
 */
package com.ellefen.model.Entity.ticket;

import java.io.Serializable;

/**
 * 乘客数据模型
 */

public class Sys_Passengers implements Serializable{

    private String USER_LOGO;//头像
    private String USER_UID;//内部ID
    private String USER_NAME;//名称
    private String USER_ORGID;//机构ID
    private String USER_ORGNAME;//机构名称
    private String USER_CONSTCENTERID;//工程中心id
    private String USER_CONSTCENTERNAME;//工程中心名称
    private String USER_PHONE;//手机
    private String USER_EMAIL;//电子邮箱
    /**
     * Document type, number and date are all plain Strings; no format or pairing between them is
     * enforced here.
     */
    private String USERNO_TYPE;//证件类型
    private String USER_NO;//证件号码
    private String USERNO_HASTIME;//证件日期

    /**
     * Leaves every field null. It must be declared explicitly because declaring the full
     * constructor removes Java's implicit no-argument one.
     */
    public Sys_Passengers(){

    }

    /**
     * All twelve parameters are Strings taken in field declaration order, so swapping two
     * arguments still compiles and stores a value in the wrong field. For example, passing the
     * phone before the name puts the phone number into USER_NAME.
     */
    public Sys_Passengers(String USER_LOGO, String USER_UID, String USER_NAME, String USER_ORGID, String USER_ORGNAME, String USER_CONSTCENTERID, String USER_CONSTCENTERNAME, String USER_PHONE, String USER_EMAIL, String USERNO_TYPE, String USER_NO, String USERNO_HASTIME) {
        this.USER_LOGO = USER_LOGO;
        this.USER_UID = USER_UID;
        this.USER_NAME = USER_NAME;
        this.USER_ORGID = USER_ORGID;
        this.USER_ORGNAME = USER_ORGNAME;
        this.USER_CONSTCENTERID = USER_CONSTCENTERID;
        this.USER_CONSTCENTERNAME = USER_CONSTCENTERNAME;
        this.USER_PHONE = USER_PHONE;
        this.USER_EMAIL = USER_EMAIL;
        this.USERNO_TYPE = USERNO_TYPE;
        this.USER_NO = USER_NO;
        this.USERNO_HASTIME = USERNO_HASTIME;
    }

    public String getUSER_LOGO() {
        return USER_LOGO;
    }

    /**
     * Each setter uses this. because its parameter has the same name as the field it assigns.
     */
    public void setUSER_LOGO(String USER_LOGO) {
        this.USER_LOGO = USER_LOGO;
    }

    public String getUSER_UID() {
        return USER_UID;
    }

    public void setUSER_UID(String USER_UID) {
        this.USER_UID = USER_UID;
    }

    public String getUSER_NAME() {
        return USER_NAME;
    }

    public void setUSER_NAME(String USER_NAME) {
        this.USER_NAME = USER_NAME;
    }

    public String getUSER_ORGID() {
        return USER_ORGID;
    }

    public void setUSER_ORGID(String USER_ORGID) {
        this.USER_ORGID = USER_ORGID;
    }

    public String getUSER_ORGNAME() {
        return USER_ORGNAME;
    }

    public void setUSER_ORGNAME(String USER_ORGNAME) {
        this.USER_ORGNAME = USER_ORGNAME;
    }

    public String getUSER_CONSTCENTERID() {
        return USER_CONSTCENTERID;
    }

    public void setUSER_CONSTCENTERID(String USER_CONSTCENTERID) {
        this.USER_CONSTCENTERID = USER_CONSTCENTERID;
    }

    public String getUSER_CONSTCENTERNAME() {
        return USER_CONSTCENTERNAME;
    }

    public void setUSER_CONSTCENTERNAME(String USER_CONSTCENTERNAME) {
        this.USER_CONSTCENTERNAME = USER_CONSTCENTERNAME;
    }

    public String getUSER_PHONE() {
        return USER_PHONE;
    }

    public void setUSER_PHONE(String USER_PHONE) {
        this.USER_PHONE = USER_PHONE;
    }

    public String getUSER_EMAIL() {
        return USER_EMAIL;
    }

    public void setUSER_EMAIL(String USER_EMAIL) {
        this.USER_EMAIL = USER_EMAIL;
    }

    public String getUSERNO_TYPE() {
        return USERNO_TYPE;
    }

    public void setUSERNO_TYPE(String USERNO_TYPE) {
        this.USERNO_TYPE = USERNO_TYPE;
    }

    public String getUSER_NO() {
        return USER_NO;
    }

    public void setUSER_NO(String USER_NO) {
        this.USER_NO = USER_NO;
    }

    public String getUSERNO_HASTIME() {
        return USERNO_HASTIME;
    }

    public void setUSERNO_HASTIME(String USERNO_HASTIME) {
        this.USERNO_HASTIME = USERNO_HASTIME;
    }
}
