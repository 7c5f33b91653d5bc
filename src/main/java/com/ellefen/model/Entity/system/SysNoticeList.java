/*
 * Holds one notice record as fourteen string fields, each with a plain getter and setter that
 * store and return the value unchanged. Dates, times, the alert flag, the type and the platform
 * are all kept as text, so this class does no parsing, comparing or range checking. A start date
 * later than the end date is accepted as is.
 */
package com.ellefen.model.Entity.system;

import java.io.Serializable;

/**
 * 公司公告列表
 * 
 */
public class SysNoticeList implements Serializable{
	/**
	 * SN_GUID and SN_ID are separate fields, and setting one does not set the other.
	 */
	private String SN_GUID;
	private String SN_ID;
	/**
	 * The start and end dates are strings, so comparing them as text orders them correctly only
	 * when both use the same zero-padded layout; otherwise "9" compares greater than "10".
	 */
	private String SN_START_DATE;
	private String SN_END_DATE;
	private String SN_TITLE;
	private String SN_CONTENT;
	private String SN_PATH_FILE;
	private String SN_OPS_USER;
	private String SN_OPS_TIME;
	private String SN_E_ID;
	private String SN_S_ID;
	/**
	 * The alert flag is text rather than a boolean, so callers must compare it against the
	 * expected code string.
	 */
	private String SN_IS_ALERT;
	private String SN_TYPE;
	private String SN_PLATFORM;

	public String getSN_GUID() {
		return SN_GUID;
	}

	public void setSN_GUID(String sN_GUID) {
		SN_GUID = sN_GUID;
	}

	public String getSN_ID() {
		return SN_ID;
	}

	public void setSN_ID(String sN_ID) {
		SN_ID = sN_ID;
	}

	public String getSN_START_DATE() {
		return SN_START_DATE;
	}

	public void setSN_START_DATE(String sN_START_DATE) {
		SN_START_DATE = sN_START_DATE;
	}

	public String getSN_END_DATE() {
		return SN_END_DATE;
	}

	public void setSN_END_DATE(String sN_END_DATE) {
		SN_END_DATE = sN_END_DATE;
	}

	public String getSN_TITLE() {
		return SN_TITLE;
	}

	public void setSN_TITLE(String sN_TITLE) {
		SN_TITLE = sN_TITLE;
	}

	public String getSN_CONTENT() {
		return SN_CONTENT;
	}

	public void setSN_CONTENT(String sN_CONTENT) {
		SN_CONTENT = sN_CONTENT;
	}

	public String getSN_PATH_FILE() {
		return SN_PATH_FILE;
	}

	public void setSN_PATH_FILE(String sN_PATH_FILE) {
		SN_PATH_FILE = sN_PATH_FILE;
	}

	public String getSN_OPS_USER() {
		return SN_OPS_USER;
	}

	public void setSN_OPS_USER(String sN_OPS_USER) {
		SN_OPS_USER = sN_OPS_USER;
	}

	public String getSN_OPS_TIME() {
		return SN_OPS_TIME;
	}

	public void setSN_OPS_TIME(String sN_OPS_TIME) {
		SN_OPS_TIME = sN_OPS_TIME;
	}

	public String getSN_E_ID() {
		return SN_E_ID;
	}

	public void setSN_E_ID(String sN_E_ID) {
		SN_E_ID = sN_E_ID;
	}

	public String getSN_S_ID() {
		return SN_S_ID;
	}

	public void setSN_S_ID(String sN_S_ID) {
		SN_S_ID = sN_S_ID;
	}

	public String getSN_IS_ALERT() {
		return SN_IS_ALERT;
	}

	public void setSN_IS_ALERT(String sN_IS_ALERT) {
		SN_IS_ALERT = sN_IS_ALERT;
	}

	public String getSN_TYPE() {
		return SN_TYPE;
	}

	public void setSN_TYPE(String sN_TYPE) {
		SN_TYPE = sN_TYPE;
	}

	public String getSN_PLATFORM() {
		return SN_PLATFORM;
	}

	public void setSN_PLATFORM(String sN_PLATFORM) {
		SN_PLATFORM = sN_PLATFORM;
	}

}
