/*
 * Serializable holder of configuration values for a hotel data list, with code fields and matching
 * name fields for star, price, city and role. Each field has a getter and setter that only store
 * and return. Every field therefore starts null, nothing is validated or converted, and a code is
 * never kept in step with its name here.
 */
package com.ellefen.model.Entity.hotel;

import java.io.Serializable;

public class SysHotelDataListConfigBean implements Serializable {

	/*
	 * 唯一Key
	 */
	private String HSC_NCONFIG;

	public String getHSC_NCONFIG() {
		return HSC_NCONFIG;
	}

	public void setHSC_NCONFIG(String hSC_NCONFIG) {
		HSC_NCONFIG = hSC_NCONFIG;
	}

	/*
	 * 主键ID
	 */
	private String HSC_ID;

	public String getHSC_ID() {
		return HSC_ID;
	}

	public void setHSC_ID(String hSC_ID) {
		HSC_ID = hSC_ID;
	}

	/*
	 * 星级
	 */
	private String HSC_STAR_CODE;

	public String getHSC_STAR_CODE() {
		return HSC_STAR_CODE;
	}

	public void setHSC_STAR_CODE(String hSC_STAR_CODE) {
		HSC_STAR_CODE = hSC_STAR_CODE;
	}

	/*
	 * 饭店价格
	 */
	private String HSC_PRICE_VALUE;

	/**
	 * The price is kept as text, so callers must parse it before comparing or adding.
	 * HSC_PRICE_NAME is a separate display value that setting this field does not update.
	 */
	public String getHSC_PRICE_VALUE() {
		return HSC_PRICE_VALUE;
	}

	public void setHSC_PRICE_VALUE(String hSC_PRICE_VALUE) {
		HSC_PRICE_VALUE = hSC_PRICE_VALUE;
	}

	/**
	 * Typed Object, so any value can be stored and the getter hands it back uncast. Readers must
	 * check its runtime type before casting it.
	 */
	private Object HSC_ROLE_CODE;

	public Object getHSC_ROLE_CODE() {
		return HSC_ROLE_CODE;
	}

	public void setHSC_ROLE_CODE(Object hSC_ROLE_CODE) {
		HSC_ROLE_CODE = hSC_ROLE_CODE;
	}

	private String HSC_GRADE_CITY_CODE;

	public String getHSC_GRADE_CITY_CODE() {
		return HSC_GRADE_CITY_CODE;
	}

	public void setHSC_GRADE_CITY_CODE(String hSC_GRADE_CITY_CODE) {
		HSC_GRADE_CITY_CODE = hSC_GRADE_CITY_CODE;
	}

	private String HSC_CR_ID;

	public String getHSC_CR_ID() {
		return HSC_CR_ID;
	}

	public void setHSC_CR_ID(String hSC_CR_ID) {
		HSC_CR_ID = hSC_CR_ID;
	}

	private String HSC_CONTENT;

	public String getHSC_CONTENT() {
		return HSC_CONTENT;
	}

	public void setHSC_CONTENT(String hSC_CONTENT) {
		HSC_CONTENT = hSC_CONTENT;
	}

	/*
	 * 等级城市名称
	 */
	private String HSC_GRADE_CITY_NAME;

	public String getHSC_GRADE_CITY_NAME() {
		return HSC_GRADE_CITY_NAME;
	}

	public void setHSC_GRADE_CITY_NAME(String hSC_GRADE_CITY_NAME) {
		HSC_GRADE_CITY_NAME = hSC_GRADE_CITY_NAME;
	}

	/*
	 * 星级名称
	 */
	private String HSC_STAR_NAME;

	/**
	 * HSC_STAR_NAME and HSC_STAR_NAMEDATA are separate fields. Setting one leaves the other null
	 * or holding its old value.
	 */
	public String getHSC_STAR_NAME() {
		return HSC_STAR_NAME;
	}

	public void setHSC_STAR_NAME(String hSC_STAR_NAME) {
		HSC_STAR_NAME = hSC_STAR_NAME;
	}

	/*
	 * 级别名称
	 */
	private String HSC_ROLE_NAME;

	public String getHSC_ROLE_NAME() {
		return HSC_ROLE_NAME;
	}

	public void setHSC_ROLE_NAME(String hSC_ROLE_NAME) {
		HSC_ROLE_NAME = hSC_ROLE_NAME;
	}

	/*
	 * 星级Name
	 */
	private String HSC_STAR_NAMEDATA;

	public String getHSC_STAR_NAMEDATA() {
		return HSC_STAR_NAMEDATA;
	}

	public void setHSC_STAR_NAMEDATA(String hSC_STAR_NAMEDATA) {
		HSC_STAR_NAMEDATA = hSC_STAR_NAMEDATA;
	}

	/*
	 * 城市名称
	 */
	private String HSC_CITY_CODENAME;

	public String getHSC_CITY_CODENAME() {
		return HSC_CITY_CODENAME;
	}

	public void setHSC_CITY_CODENAME(String hSC_CITY_CODENAME) {
		HSC_CITY_CODENAME = hSC_CITY_CODENAME;
	}

	/*
	 * 筛选 星级价格
	 */
	private String HSC_PRICE_NAME;

	public String getHSC_PRICE_NAME() {
		return HSC_PRICE_NAME;
	}

	public void setHSC_PRICE_NAME(String hSC_PRICE_NAME) {
		HSC_PRICE_NAME = hSC_PRICE_NAME;
	}

	/**
	 * Also typed Object, so the same check-before-cast rule as HSC_ROLE_CODE applies on read.
	 */
	private Object HSC_ISSUE;

	public Object getHSC_ISSUE() {
		return HSC_ISSUE;
	}

	public void setHSC_ISSUE(Object hSC_ISSUE) {
		HSC_ISSUE = hSC_ISSUE;
	}

}
