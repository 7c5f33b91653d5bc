/*
 * Describes one city: an id, codes, names, country, airport and two pinyin strings. CY_CODE,
 * CY_NAME and both pinyin fields are String. CY_ID and the international name, country, airport,
 * English name and airport code fields are typed Object, so their setters accept any value and
 * callers must cast what those getters return. No accessor checks or converts anything.
 */
package com.ellefen.model.Entity.gjticket;

import java.io.Serializable;

public class SysCityEntity implements Serializable {
	/**
	 * Typed Object, so whatever type a loader stores here is exactly what getCY_ID hands back;
	 * code that expects a number or a String has to test or cast it.
	 */
	private Object CY_ID;

	public void setCY_ID(Object value) {
		this.CY_ID = value;
	}

	/**
	 * 三字码
	 */
	private String CY_CODE;

	public void setCY_CODE(String value) {
		this.CY_CODE = value;
	}

	/**
	 * 城市名称
	 */
	private String CY_NAME;

	public void setCY_NAME(String value) {
		this.CY_NAME = value;
	}

	/**
	 * 国际城市名
	 */
	private Object CY_INTERNAME;

	public void setCY_INTERNAME(Object value) {
		this.CY_INTERNAME = value;
	}

	/**
	 * 所属国家
	 */
	private Object CY_COUNTRY;

	public void setCY_COUNTRY(Object value) {
		this.CY_COUNTRY = value;
	}

	/**
	 * 城市机场
	 */
	private Object CY_AIRPORT;

	public void setCY_AIRPORT(Object value) {
		this.CY_AIRPORT = value;
	}

	/**
	 * 英文名字
	 */
	private Object CY_ENNAME;

	public void setCY_ENNAME(Object value) {
		this.CY_ENNAME = value;
	}

	/**
	 * 机场三字码
	 */
	private Object CY_AIRPORTCODE;

	public void setCY_AIRPORTCODE(Object value) {
		this.CY_AIRPORTCODE = value;
	}

	/**
	 * 拼音简写
	 */
	private String CY_PINYIN;

	/**
	 * CY_PINYIN and CY_PINYINALL are Strings like CY_CODE and CY_NAME, so lookups on them need no
	 * cast, unlike the Object-typed fields.
	 */
	public void setCY_PINYIN(String value) {
		this.CY_PINYIN = value;
	}

	/**
	 * 拼音全写
	 */
	private String CY_PINYINALL;

	public void setCY_PINYINALL(String value) {
		this.CY_PINYINALL = value;
	}

	public Object getCY_ID() {
		return this.CY_ID;
	}

	/**
	 * 三字码
	 */
	public String getCY_CODE() {
		return this.CY_CODE;
	}

	/**
	 * 城市名称
	 */
	public String getCY_NAME() {
		return this.CY_NAME;
	}

	/**
	 * 国际城市名
	 */
	public Object getCY_INTERNAME() {
		return this.CY_INTERNAME;
	}

	/**
	 * 所属国家
	 */
	public Object getCY_COUNTRY() {
		return this.CY_COUNTRY;
	}

	/**
	 * 城市机场
	 */
	public Object getCY_AIRPORT() {
		return this.CY_AIRPORT;
	}

	/**
	 * 英文名字
	 */
	public Object getCY_ENNAME() {
		return this.CY_ENNAME;
	}

	/**
	 * 机场三字码
	 */
	public Object getCY_AIRPORTCODE() {
		return this.CY_AIRPORTCODE;
	}

	/**
	 * These two pinyin getters return the stored strings unchanged, null if never set.
	 */
	public String getCY_PINYIN() {
		return this.CY_PINYIN;
	}

	public String getCY_PINYINALL() {
		return this.CY_PINYINALL;
	}
}
