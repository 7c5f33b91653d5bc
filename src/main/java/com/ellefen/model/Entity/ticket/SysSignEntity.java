/*
 * Keeps fifteen text fields, each set and read through its own setter and getter with no checks or
 * derived values; it is Serializable with no declared serialVersionUID, so changing its fields
 * changes the serialized form.
 */
package com.ellefen.model.Entity.ticket;

import java.io.Serializable;

public class SysSignEntity implements Serializable {

	// Fields

	private String SSID;
	private String ORDER_ID;
	private String OPS_TIME;
	private String SUBMIT_USERNAME;
	private String USERNAME;
	private String USERPHONE;
	private String SCONTENT;
	private String OTIME;
	private String OUSER;
	private String ISTATES;
	private String PAY_USER;
	private String PAY_TIME;
	private String PAY_CONTENT;
	private String Sign_CONTENT;
	/**
	 * Text, not a number, so a total must be parsed before arithmetic, and a never-set value is
	 * null rather than 0.
	 */
	private String Sign_All_Fee;

	public void setSign_All_Fee(String sign_All_Fee) {
		Sign_All_Fee = sign_All_Fee;
	}

	public String getSign_All_Fee() {
		return Sign_All_Fee;
	}

	/**
	 * Under the JavaBeans decapitalize rule getSign_CONTENT gives property sign_CONTENT, because
	 * the second letter is lower case so the first is lowered, while getSSID keeps SSID; tools
	 * binding by property name must use those spellings.
	 */
	public void setSign_CONTENT(String sign_CONTENT) {
		Sign_CONTENT = sign_CONTENT;
	}

	public String getSign_CONTENT() {
		return Sign_CONTENT;
	}

	// Property accessors

	public void setSSID(String sSID) {
		SSID = sSID;
	}

	public void setORDER_ID(String oRDERID) {
		ORDER_ID = oRDERID;
	}

	public void setOPS_TIME(String oPSTIME) {
		OPS_TIME = oPSTIME;
	}

	public void setSUBMIT_USERNAME(String sUBMITUSERNAME) {
		SUBMIT_USERNAME = sUBMITUSERNAME;
	}

	public void setUSERNAME(String uSERNAME) {
		USERNAME = uSERNAME;
	}

	public void setUSERPHONE(String uSERPHONE) {
		USERPHONE = uSERPHONE;
	}

	public void setSCONTENT(String sCONTENT) {
		SCONTENT = sCONTENT;
	}

	public void setOTIME(String oTIME) {
		OTIME = oTIME;
	}

	public void setOUSER(String oUSER) {
		OUSER = oUSER;
	}

	public void setISTATES(String iSTATES) {
		ISTATES = iSTATES;
	}

	public void setPAY_USER(String pAYUSER) {
		PAY_USER = pAYUSER;
	}

	public void setPAY_TIME(String pAYTIME) {
		PAY_TIME = pAYTIME;
	}

	public void setPAY_CONTENT(String pAYCONTENT) {
		PAY_CONTENT = pAYCONTENT;
	}

	public String getSSID() {
		return SSID;
	}

	public String getORDER_ID() {
		return ORDER_ID;
	}

	public String getOPS_TIME() {
		return OPS_TIME;
	}

	public String getSUBMIT_USERNAME() {
		return SUBMIT_USERNAME;
	}

	public String getUSERNAME() {
		return USERNAME;
	}

	public String getUSERPHONE() {
		return USERPHONE;
	}

	public String getSCONTENT() {
		return SCONTENT;
	}

	public String getOTIME() {
		return OTIME;
	}

	public String getOUSER() {
		return OUSER;
	}

	public String getISTATES() {
		return ISTATES;
	}

	public String getPAY_USER() {
		return PAY_USER;
	}

	public String getPAY_TIME() {
		return PAY_TIME;
	}

	public String getPAY_CONTENT() {
		return PAY_CONTENT;
	}

}
