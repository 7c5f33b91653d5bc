/*
 * Describes one room as strings plus a single double amount. The object is built empty by the
 * no-argument constructor and filled through setters, which are all declared ahead of the getters.
 * No method checks or links values; each getter returns exactly what its setter last stored, or
 * the field's default.
 */
package com.ellefen.model.Entity.hotel;

import java.io.Serializable;

/**
 * 定义房间实体对象
 */
public class SysHotelRoomsSignEntity implements Serializable {
	/**
	 * All String fields start null and HR_AMOUNT starts at 0.0.
	 */
	public SysHotelRoomsSignEntity() {
		super();
	}
	
	private String HR_GUID;
	private String HR_ID;
	private String HR_NO;
	private String HR_NAME;
	private String HR_AREA;
	private String HR_FLOOR;
	private String HR_BROADNETACCESS;
	/**
	 * HR_BROADNETFEE is text, unlike HR_AMOUNT, so the two cannot be summed without parsing.
	 */
	private String HR_BROADNETFEE;
	private String HR_BEDTYPE;
	private String HR_DESCRIPTION;
	private String HR_COMMENTS;
	private String HR_CAPACITY;
	private String HR_FACILITIES;
	private String HR_HD_GUID;
	
	/**
	 * The only primitive field: it reads 0.0 before any set, whereas the String fields read null.
	 * A reader therefore cannot tell an unset amount from a real zero.
	 */
	private double HR_AMOUNT;
	
	private String HR_E_ID;
	private String HR_S_ID;
	
	public void setHR_GUID(String hR_GUID) {
		HR_GUID = hR_GUID;
	}
	public void setHR_ID(String hR_ID) {
		HR_ID = hR_ID;
	}
	public void setHR_NO(String hR_NO) {
		HR_NO = hR_NO;
	}
	public void setHR_NAME(String hR_NAME) {
		HR_NAME = hR_NAME;
	}
	public void setHR_AREA(String hR_AREA) {
		HR_AREA = hR_AREA;
	}
	public void setHR_FLOOR(String hR_FLOOR) {
		HR_FLOOR = hR_FLOOR;
	}
	
	public void setHR_BROADNETACCESS(String hR_BROADNETACCESS) {
		HR_BROADNETACCESS = hR_BROADNETACCESS;
	}
	public void setHR_BROADNETFEE(String hR_BROADNETFEE) {
		HR_BROADNETFEE = hR_BROADNETFEE;
	}
	public void setHR_BEDTYPE(String hR_BEDTYPE) {
		HR_BEDTYPE = hR_BEDTYPE;
	}
	public void setHR_DESCRIPTION(String hR_DESCRIPTION) {
		HR_DESCRIPTION = hR_DESCRIPTION;
	}
	public void setHR_COMMENTS(String hR_COMMENTS) {
		HR_COMMENTS = hR_COMMENTS;
	}
	public void setHR_CAPACITY(String hR_CAPACITY) {
		HR_CAPACITY = hR_CAPACITY;
	}
	public void setHR_FACILITIES(String hR_FACILITIES) {
		HR_FACILITIES = hR_FACILITIES;
	}
	public void setHR_HD_GUID(String hR_HD_GUID) {
		HR_HD_GUID = hR_HD_GUID;
	}
	/**
	 * Takes a double directly, so callers holding a text amount must parse it first; NaN or
	 * infinity are stored without complaint.
	 */
	public void setHR_AMOUNT(double hR_AMOUNT) {
		HR_AMOUNT = hR_AMOUNT;
	}
    /**
     * The trailing underscore keeps the parameter name apart from the field; the setter stores the
     * value unchanged, like the rest.
     */
    public void setHR_E_ID(String HR_E_ID_){
		   this.HR_E_ID=HR_E_ID_;
	}
    public void setHR_S_ID(String HR_S_ID_){
		   this.HR_S_ID=HR_S_ID_;
	}

	public String getHR_GUID() {
		return HR_GUID;
	}
	public String getHR_ID() {
		return HR_ID;
	}
	public String getHR_NO() {
		return HR_NO;
	}
	public String getHR_NAME() {
		return HR_NAME;
	}
	public String getHR_AREA() {
		return HR_AREA;
	}
	public String getHR_FLOOR() {
		return HR_FLOOR;
	}

	public String getHR_BROADNETACCESS() {
		return HR_BROADNETACCESS;
	}
	public String getHR_BROADNETFEE() {
		return HR_BROADNETFEE;
	}
	public String getHR_BEDTYPE() {
		return HR_BEDTYPE;
	}
	public String getHR_DESCRIPTION() {
		return HR_DESCRIPTION;
	}
	public String getHR_COMMENTS() {
		return HR_COMMENTS;
	}
	public String getHR_CAPACITY() {
		return HR_CAPACITY;
	}
	public String getHR_FACILITIES() {
		return HR_FACILITIES;
	}
	
	public String getHR_HD_GUID() {
		return HR_HD_GUID;
	}
	public double getHR_AMOUNT() {
		return HR_AMOUNT;
	}
	public String getHR_E_ID() {
		return HR_E_ID;
	}
	public String getHR_S_ID() {
		return HR_S_ID;
	}
	
}
