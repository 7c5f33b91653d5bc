/*
 * Holds one passenger's document record as flat strings: ids linking it to a user, name, document
 * class and number, birth and validity dates, sex and country. Each setter sits beside its field,
 * and the getters follow in one block. None of them validate or convert, so every field is null
 * until set. With no declared constructor, only the implicit no-argument one exists, and callers
 * fill the object through setters. It has the same eleven fields as
 * SysInternationalPassengersEntity, without IP_DEPT and IP_NO.
 */
package com.ellefen.model.Entity.gjticket;

import java.io.Serializable;

public class OSysInternationalPassengersListEntity implements Serializable {
	private String IP_GUID;

	public void setIP_GUID(String value) {
		this.IP_GUID = value;
	}

	/**
	 * 证件表主键id
	 */
	private String IP_ID;

	public void setIP_ID(String value) {
		this.IP_ID = value;
	}

	/**
	 * 所属用户ID当为临时用户时使用临时ID,否则使用正式用户ID
	 */
	private String IP_PID;

	/**
	 * IP_PID and IP_UID are both plain strings and nothing here relates one to the other, so a
	 * caller that swaps them gets no error.
	 */
	public void setIP_PID(String value) {
		this.IP_PID = value;
	}

	/**
	 * 证件所属用户ID
	 */
	private String IP_UID;

	public void setIP_UID(String value) {
		this.IP_UID = value;
	}

	/**
	 * 旅客姓名
	 */
	private String IP_PENAME;

	public void setIP_PENAME(String value) {
		this.IP_PENAME = value;
	}

	/**
	 * 旅客证件类型
	 */
	private String IP_PECLASS;

	public void setIP_PECLASS(String value) {
		this.IP_PECLASS = value;
	}

	/**
	 * 证件号码
	 */
	private String IP_PENO;

	public void setIP_PENO(String value) {
		this.IP_PENO = value;
	}

	/**
	 * 出生日期
	 */
	private String IP_BIRTHDAY;

	/**
	 * Dates are kept as unformatted strings, so any parsing or comparison is left to the caller.
	 */
	public void setIP_BIRTHDAY(String value) {
		this.IP_BIRTHDAY = value;
	}

	/**
	 * 有效日期
	 */
	private String IP_USEDAY;

	public void setIP_USEDAY(String value) {
		this.IP_USEDAY = value;
	}

	/**
	 * 性别
	 */
	private String IP_SEX;

	public void setIP_SEX(String value) {
		this.IP_SEX = value;
	}

	/**
	 * 国籍
	 */
	private String IP_COUNTRY;

	public void setIP_COUNTRY(String value) {
		this.IP_COUNTRY = value;
	}

	/**
	 * IP_GUID is read and written independently of IP_ID; setting one never changes the other.
	 */
	public String getIP_GUID() {
		return this.IP_GUID;
	}

	/**
	 * 证件表主键id
	 */
	public String getIP_ID() {
		return this.IP_ID;
	}

	/**
	 * 所属用户ID当为临时用户时使用临时ID,否则使用正式用户ID
	 */
	public String getIP_PID() {
		return this.IP_PID;
	}

	/**
	 * 证件所属用户ID
	 */
	public String getIP_UID() {
		return this.IP_UID;
	}

	/**
	 * 旅客姓名
	 */
	public String getIP_PENAME() {
		return this.IP_PENAME;
	}

	/**
	 * 旅客证件类型
	 */
	public String getIP_PECLASS() {
		return this.IP_PECLASS;
	}

	/**
	 * 证件号码
	 */
	public String getIP_PENO() {
		return this.IP_PENO;
	}

	/**
	 * 出生日期
	 */
	public String getIP_BIRTHDAY() {
		return this.IP_BIRTHDAY;
	}

	/**
	 * 有效日期
	 */
	public String getIP_USEDAY() {
		return this.IP_USEDAY;
	}

	/**
	 * 性别
	 */
	public String getIP_SEX() {
		return this.IP_SEX;
	}

	/**
	 * 国籍
	 */
	public String getIP_COUNTRY() {
		return this.IP_COUNTRY;
	}
}
