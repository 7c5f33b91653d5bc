/*
 * Holds one order price detail row as seven plain strings. They are filled either all at once by
 * the full constructor, or field by field through setters after the empty constructor, and are
 * read back through the getters. Nothing is parsed or checked, so price and amount remain text.
 */
package com.ellefen.model.Entity.hotel;

import java.io.Serializable;

public class SysHotelOrderPriceDetailsEntity implements Serializable {
	/**
	 * Copies the seven arguments straight into the fields. Because all of them are String, the
	 * compiler cannot catch a swapped argument, so callers must follow the parameter sequence
	 * exactly.
	 */
	public SysHotelOrderPriceDetailsEntity(String hOPD_HO_ID,
			String hOPD_HR_ID, String hOPD_PRICE, String hOPD_DATE,
			String hOPD_ROOM_NUM, String hOPD_AMOUNT, String hOPD_WEEK) {
		super();
		HOPD_HO_ID = hOPD_HO_ID;
		HOPD_HR_ID = hOPD_HR_ID;
		HOPD_PRICE = hOPD_PRICE;
		HOPD_DATE = hOPD_DATE;
		HOPD_ROOM_NUM = hOPD_ROOM_NUM;
		HOPD_AMOUNT = hOPD_AMOUNT;
		HOPD_WEEK = hOPD_WEEK;
	}
	/**
	 * Leaves every field null until setters run.
	 */
	public SysHotelOrderPriceDetailsEntity() {
    }
	
	private String HOPD_HO_ID;
	private String HOPD_HR_ID;
	private String HOPD_PRICE;
	private String HOPD_DATE;
	private String HOPD_ROOM_NUM;
	private String HOPD_AMOUNT;
	private String HOPD_WEEK;
	
	
	public String getHOPD_WEEK() {
		return HOPD_WEEK;
	}
	public void setHOPD_WEEK(String hOPD_WEEK) {
		HOPD_WEEK = hOPD_WEEK;
	}
	public String getHOPD_AMOUNT() {
		return HOPD_AMOUNT;
	}
	public void setHOPD_AMOUNT(String hOPD_AMOUNT) {
		HOPD_AMOUNT = hOPD_AMOUNT;
	}
	public String getHOPD_ROOM_NUM() {
		return HOPD_ROOM_NUM;
	}
	public void setHOPD_ROOM_NUM(String hOPD_ROOM_NUM) {
		HOPD_ROOM_NUM = hOPD_ROOM_NUM;
	}
	public String getHOPD_DATE() {
		return HOPD_DATE;
	}
	public void setHOPD_DATE(String hOPD_DATE) {
		HOPD_DATE = hOPD_DATE;
	}
	public String getHOPD_PRICE() {
		return HOPD_PRICE;
	}
	public void setHOPD_PRICE(String hOPD_PRICE) {
		HOPD_PRICE = hOPD_PRICE;
	}
	public String getHOPD_HR_ID() {
		return HOPD_HR_ID;
	}
	public void setHOPD_HR_ID(String hOPD_HR_ID) {
		HOPD_HR_ID = hOPD_HR_ID;
	}
	public String getHOPD_HO_ID() {
		return HOPD_HO_ID;
	}
	public void setHOPD_HO_ID(String hOPD_HO_ID) {
		HOPD_HO_ID = hOPD_HO_ID;
	}
	
}
