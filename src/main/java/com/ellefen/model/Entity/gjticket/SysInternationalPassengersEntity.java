/*
 * Holds a passenger's document record as strings with a getter and setter per field: the same
 * eleven fields as OSysInternationalPassengersListEntity, plus IP_DEPT and IP_NO. It can be
 * created empty or through an eleven-argument constructor, but IP_DEPT and IP_NO can only be
 * filled through their setters. No accessor validates or converts its value.
 */
package com.ellefen.model.Entity.gjticket;

import java.io.Serializable;

public class SysInternationalPassengersEntity implements Serializable {
	/**
	 * 证件表主键id
	 */
	private String IP_ID;

	public String getIP_ID() {
		return IP_ID;
	}

	public void setIP_ID(String IP_ID) {
		this.IP_ID = IP_ID;
	}

	/**
	 * 证件所属用户ID
	 */
	private String IP_UID;

	public String getIP_UID() {
		return IP_UID;
	}

	public void setIP_UID(String IP_UID) {
		this.IP_UID = IP_UID;
	}

	/**
	 * 所属用户ID当为临时用户时使用临时ID,否则使用正式用户ID
	 */
	private String IP_PID;

	public String getIP_PID() {
		return IP_PID;
	}

	public void setIP_PID(String IP_PID) {
		this.IP_PID = IP_PID;
	}

	/**
	 * 旅客姓名
	 */
	private String IP_PENAME;

	public String getIP_PENAME() {
		return IP_PENAME;
	}

	public void setIP_PENAME(String IP_PENAME) {
		this.IP_PENAME = IP_PENAME;
	}

	/**
	 * 旅客证件类型
	 */
	private String IP_PECLASS;

	public String getIP_PECLASS() {
		return IP_PECLASS;
	}

	public void setIP_PECLASS(String IP_PECLASS) {
		this.IP_PECLASS = IP_PECLASS;
	}

	/**
	 * 证件号码
	 */
	private String IP_PENO;

	public String getIP_PENO() {
		return IP_PENO;
	}

	public void setIP_PENO(String IP_PENO) {
		this.IP_PENO = IP_PENO;
	}

	/**
	 * 出生日期
	 */
	private String IP_BIRTHDAY;

	public String getIP_BIRTHDAY() {
		return IP_BIRTHDAY;
	}

	public void setIP_BIRTHDAY(String IP_BIRTHDAY) {
		this.IP_BIRTHDAY = IP_BIRTHDAY;
	}

	/**
	 * 有效日期
	 */
	private String IP_USEDAY;

	public String getIP_USEDAY() {
		return IP_USEDAY;
	}

	public void setIP_USEDAY(String IP_USEDAY) {
		this.IP_USEDAY = IP_USEDAY;
	}

	/**
	 * 性别
	 */
	private String IP_SEX;

	public String getIP_SEX() {
		return IP_SEX;
	}

	public void setIP_SEX(String IP_SEX) {
		this.IP_SEX = IP_SEX;
	}

	/**
	 * IP_COUNTRY and IP_GUID are declared after the other record fields, but the constructor still
	 * takes IP_GUID first.
	 */
	private String IP_COUNTRY;

	public String getIP_COUNTRY() {
		return IP_COUNTRY;
	}

	public void setIP_COUNTRY(String IP_COUNTRY) {
		this.IP_COUNTRY = IP_COUNTRY;
	}

	private String IP_GUID;

	public String getIP_GUID() {
		return IP_GUID;
	}

	public void setIP_GUID(String IP_GUID) {
		this.IP_GUID = IP_GUID;
	}

	/**
	 * Parameter order differs from field order: IP_GUID comes first and IP_PID precedes IP_UID.
	 * Because every parameter is a String, swapping two of them still compiles and silently stores
	 * values in the wrong fields.
	 */
	public SysInternationalPassengersEntity(String IP_GUID, String IP_ID, String IP_PID, String IP_UID, String IP_PENAME,
			String IP_PECLASS, String IP_PENO, String IP_BIRTHDAY, String IP_USEDAY, String IP_SEX, String IP_COUNTRY) {
		super();
		this.IP_GUID = IP_GUID;
		this.IP_ID = IP_ID;
		this.IP_PID = IP_PID;
		this.IP_UID = IP_UID;
		this.IP_PENAME = IP_PENAME;
		this.IP_PECLASS = IP_PECLASS;
		this.IP_PENO = IP_PENO;
		this.IP_BIRTHDAY = IP_BIRTHDAY;
		this.IP_USEDAY = IP_USEDAY;
		this.IP_SEX = IP_SEX;
		this.IP_COUNTRY = IP_COUNTRY;
	}

	/**
	 * Needed because declaring the eleven-argument constructor removes the implicit no-argument
	 * one; objects built this way have every field null.
	 */
	public SysInternationalPassengersEntity() {
		super();
	}

	/**
	 * Left out of the eleven-argument constructor, so it stays null after that constructor runs
	 * unless setIP_DEPT is called.
	 */
	private String IP_DEPT;

	public String getIP_DEPT() {
		return IP_DEPT;
	}

	public void setIP_DEPT(String IP_DEPT) {
		this.IP_DEPT = IP_DEPT;
	}

	/**
	 * Also outside the constructor; it is a separate string from IP_PENO, and nothing here keeps
	 * the two consistent.
	 */
	private String IP_NO;

	public String getIP_NO() {
		return IP_NO;
	}

	public void setIP_NO(String IP_NO) {
		this.IP_NO = IP_NO;
	}

}
