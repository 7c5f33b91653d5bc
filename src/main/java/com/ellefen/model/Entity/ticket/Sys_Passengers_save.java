/*
 * Carries one passenger's values for saving as a mutable Serializable bean of fifteen strings and
 * two doubles, each with a plain getter and setter and no checks. The fifteen-argument constructor
 * fills every string field in one call. PE_SAFETYCOUNT and PE_SAFETYPRICE are reached only through
 * their setters and stay 0.0 otherwise.
 */
package com.ellefen.model.Entity.ticket;

import java.io.Serializable;

public class Sys_Passengers_save implements Serializable {

	private String PE_AREA;
	private String PE_CHECKUSER;
	private String PE_TRAVEL_NO;
	private String PE_DBI;
	private String PE_UATP_CARDNO;
	private String PE_UATP_CARDTIME;
	private String PE_PROJECTNO;

	public String getPE_AREA() {
		return PE_AREA;
	}

	public void setPE_AREA(String pE_AREA) {
		PE_AREA = pE_AREA;
	}

	public String getPE_CHECKUSER() {
		return PE_CHECKUSER;
	}

	public void setPE_CHECKUSER(String pE_CHECKUSER) {
		PE_CHECKUSER = pE_CHECKUSER;
	}

	public String getPE_TRAVEL_NO() {
		return PE_TRAVEL_NO;
	}

	public void setPE_TRAVEL_NO(String pE_TRAVEL_NO) {
		PE_TRAVEL_NO = pE_TRAVEL_NO;
	}

	public String getPE_DBI() {
		return PE_DBI;
	}

	public void setPE_DBI(String pE_DBI) {
		PE_DBI = pE_DBI;
	}

	public String getPE_UATP_CARDNO() {
		return PE_UATP_CARDNO;
	}

	public void setPE_UATP_CARDNO(String pE_UATP_CARDNO) {
		PE_UATP_CARDNO = pE_UATP_CARDNO;
	}

	public String getPE_UATP_CARDTIME() {
		return PE_UATP_CARDTIME;
	}

	public void setPE_UATP_CARDTIME(String pE_UATP_CARDTIME) {
		PE_UATP_CARDTIME = pE_UATP_CARDTIME;
	}

	public String getPE_PROJECTNO() {
		return PE_PROJECTNO;
	}

	public void setPE_PROJECTNO(String pE_PROJECTNO) {
		PE_PROJECTNO = pE_PROJECTNO;
	}

	/**
	 * Leaves every string null and both doubles 0.0, so the bean is filled through setters alone.
	 */
	public Sys_Passengers_save() {
		super();
	}

	/**
	 * All fifteen arguments are positional Strings, so the compiler cannot catch two swapped
	 * values. Each parameter shadows its field, which is why every assignment uses this.
	 */
	public Sys_Passengers_save(String PE_USER_ID, String PE_NAME,
			String PE_OID, String PE_COSTCENTERID, String PE_PHONE,
			String PE_EMAIL, String PE_CLASS, String PE_NO, String PE_AREA,
			String PE_CHECKUSER, String PE_TRAVEL_NO, String PE_DBI,
			String PE_UATP_CARDNO, String PE_UATP_CARDTIME,
			String PE_PROJECTNO

	) {
		super();
		this.PE_USER_ID = PE_USER_ID;
		this.PE_NAME = PE_NAME;
		this.PE_OID = PE_OID;
		this.PE_COSTCENTERID = PE_COSTCENTERID;
		this.PE_PHONE = PE_PHONE;
		this.PE_EMAIL = PE_EMAIL;
		this.PE_CLASS = PE_CLASS;
		this.PE_NO = PE_NO;
		this.PE_AREA = PE_AREA;
		this.PE_CHECKUSER = PE_CHECKUSER;
		this.PE_TRAVEL_NO = PE_TRAVEL_NO;
		this.PE_DBI = PE_DBI;
		this.PE_UATP_CARDNO = PE_UATP_CARDNO;
		this.PE_UATP_CARDTIME = PE_UATP_CARDTIME;
		this.PE_PROJECTNO = PE_PROJECTNO;

	}

	private String PE_USER_ID;
	private String PE_NAME;
	private String PE_OID;
	private String PE_COSTCENTERID;
	private String PE_PHONE;
	private String PE_EMAIL;
	private String PE_CLASS;
	private String PE_NO;

	public String getPE_USER_ID() {
		return PE_USER_ID;
	}

	public void setPE_USER_ID(String PE_USER_ID) {
		this.PE_USER_ID = PE_USER_ID;
	}

	public String getPE_NAME() {
		return PE_NAME;
	}

	public void setPE_NAME(String PE_NAME) {
		this.PE_NAME = PE_NAME;
	}

	/**
	 * This pair reads and writes PE_OID but is spelled USER_PE_OID, so JavaBeans introspection
	 * exposes the property as USER_PE_OID, and anything that binds by property name must use that
	 * spelling.
	 */
	public String getUSER_PE_OID() {
		return PE_OID;
	}

	public void setUSER_PE_OID(String PE_OID) {
		this.PE_OID = PE_OID;
	}

	public String getPE_COSTCENTERID() {
		return PE_COSTCENTERID;
	}

	public void setPE_COSTCENTERID(String PE_COSTCENTERID) {
		this.PE_COSTCENTERID = PE_COSTCENTERID;
	}

	public String getPE_PHONE() {
		return PE_PHONE;
	}

	public void setPE_PHONE(String PE_PHONE) {
		this.PE_PHONE = PE_PHONE;
	}

	public String getPE_EMAIL() {
		return PE_EMAIL;
	}

	public void setPE_EMAIL(String PE_EMAIL) {
		this.PE_EMAIL = PE_EMAIL;
	}

	public String getPE_CLASS() {
		return PE_CLASS;
	}

	public void setPE_CLASS(String PE_CLASS) {
		this.PE_CLASS = PE_CLASS;
	}

	public String getPE_NO() {
		return PE_NO;
	}

	public void setPE_NO(String PE_NO) {
		this.PE_NO = PE_NO;
	}

	private double PE_SAFETYCOUNT;
	private double PE_SAFETYPRICE;

	/**
	 * The count is stored as a double, so a whole number such as 2 is held and returned as 2.0.
	 */
	public void setPE_SAFETYCOUNT(double safetyCount) {
		this.PE_SAFETYCOUNT = safetyCount;
	}

	public void setPE_SAFETYPRICE(double safetyPrice) {
		this.PE_SAFETYPRICE = safetyPrice;
	}

	public double getPE_SAFETYCOUNT() {
		return this.PE_SAFETYCOUNT;
	}

	public double getPE_SAFETYPRICE() {
		return this.PE_SAFETYPRICE;
	}

}
