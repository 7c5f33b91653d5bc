/*
 * Carries one booked-date entry as five strings. It is filled only through setters, because the
 * class declares no constructor and so gets Java's default one.
 */
package com.ellefen.model.Entity.hotel;

import java.io.Serializable;

/**
 * 定义预定日期详细信息
 */
public class SysHotelRoomsSignDaysListEntity implements Serializable {

	private String HR_GUID;
	private String HR_NO;
	/**
	 * Amount, date and weekday stay text here, so sorting or totalling them needs parsing by the
	 * caller.
	 */
	private String HR_AMOUNT;
	private String HR_DATE;
	private String HR_WEEK;
	
	public String getHR_GUID() {
		return HR_GUID;
	}
	public void setHR_GUID(String hR_GUID) {
		HR_GUID = hR_GUID;
	}
	public String getHR_NO() {
		return HR_NO;
	}
	public void setHR_NO(String hR_NO) {
		HR_NO = hR_NO;
	}
	public String getHR_AMOUNT() {
		return HR_AMOUNT;
	}
	public void setHR_AMOUNT(String hR_AMOUNT) {
		HR_AMOUNT = hR_AMOUNT;
	}
	public String getHR_DATE() {
		return HR_DATE;
	}
	public void setHR_DATE(String hR_DATE) {
		HR_DATE = hR_DATE;
	}
	public String getHR_WEEK() {
		return HR_WEEK;
	}
	public void setHR_WEEK(String hR_WEEK) {
		HR_WEEK = hR_WEEK;
	}

	
}
