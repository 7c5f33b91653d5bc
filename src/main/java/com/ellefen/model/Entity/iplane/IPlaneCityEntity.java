/*
 * Holds one city record as five mutable fields, each read and written through its own getter and
 * setter pair with no checks, so null or empty values pass through unchanged.
 */
package com.ellefen.model.Entity.iplane;

public class IPlaneCityEntity {
	private int ID;
	private String CITY_CODE;
	private String CITY_NAME;
	private String CITY_SHORT;
	private String CITY_ALL;

	/**
	 * The no-argument constructor leaves every field at its Java default: ID is 0 and the four
	 * strings are null.
	 */
	public IPlaneCityEntity(){}
	/**
	 * Sets only CITY_CODE and CITY_NAME; ID stays 0 and CITY_SHORT and CITY_ALL stay null.
	 */
	public IPlaneCityEntity(String cityCode, String cityName){
		this.CITY_CODE = cityCode;
		this.CITY_NAME = cityName;
	}
	public int getID() {
		return ID;
	}
	public void setID(int iD) {
		ID = iD;
	}
	public String getCITY_CODE() {
		return CITY_CODE;
	}
	public void setCITY_CODE(String cITY_CODE) {
		CITY_CODE = cITY_CODE;
	}
	public String getCITY_NAME() {
		return CITY_NAME;
	}
	public void setCITY_NAME(String cITY_NAME) {
		CITY_NAME = cITY_NAME;
	}
	public String getCITY_SHORT() {
		return CITY_SHORT;
	}
	public void setCITY_SHORT(String cITY_SHORT) {
		CITY_SHORT = cITY_SHORT;
	}
	public String getCITY_ALL() {
		return CITY_ALL;
	}
	public void setCITY_ALL(String cITY_ALL) {
		CITY_ALL = cITY_ALL;
	}

}
