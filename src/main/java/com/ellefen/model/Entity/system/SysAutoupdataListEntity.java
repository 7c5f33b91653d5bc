/*
 * Exposes nine read-only version fields. There are getters but no setters or constructor, so in
 * this code each field keeps its default: 0 for VRSNCODE and null for the rest.
 */
package com.ellefen.model.Entity.system;

import java.io.Serializable;

/**
 * 手龙版本数据源
 * 
 */
public class SysAutoupdataListEntity implements Serializable{
	private int VRSNCODE;
	private String VRSNNAME;
	private String CREATEDATE;
	/**
	 * FORCE is kept as a string, so its getter returns whatever text was stored.
	 */
	private String FORCE;
	private String DOWNLOADURL;
	private String APPTYPE;
	private String INFO;
	private String OPERATOR;
	private String OPERATIONTIME;

	public int getVRSNCODE() {
		return VRSNCODE;
	}

	public String getVRSNNAME() {
		return VRSNNAME;
	}

	public String getCREATEDATE() {
		return CREATEDATE;
	}

	public String getFORCE() {
		return FORCE;
	}

	public String getDOWNLOADURL() {
		return DOWNLOADURL;
	}

	public String getAPPTYPE() {
		return APPTYPE;
	}

	public String getINFO() {
		return INFO;
	}

	public String getOPERATOR() {
		return OPERATOR;
	}

	public String getOPERATIONTIME() {
		return OPERATIONTIME;
	}

}
