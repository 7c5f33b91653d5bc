/*
 * Holds one passenger row (per its own class comment) as plain private fields, each with a public
 * setter and getter, and implements Serializable so instances can pass through Java serialization.
 * No method reads or changes any field but its own, so setters can be called in any order and have
 * no side effects. Amounts are primitive doubles that start at 0.0, and every other value is a
 * String that starts as null; nothing here parses, validates or totals them.
 */
package com.ellefen.model.Entity.ticket;

import java.io.Serializable;

/**
 * 乘客表 
 * 
 */
public class Sys_Refound_Passengers implements Serializable{
	// 主键编号
	private String RP_ID;
	/**
	 * RP_RA_ID and RP_PE_ID are plain Strings, not object references, so any link to other records
	 * rests only on the stored text matching.
	 */
	private String RP_RA_ID;
	private String RP_PE_ID;
	/**
	 * User and time values are Strings stored exactly as given, so their format and any date
	 * comparison are left to the code that fills and reads them.
	 */
	private String RP_OPS_USER;
	private String RP_OPS_TIME;
	/**
	 * Status and type fields accept any String; no set of allowed values is checked here.
	 */
	private String RP_STATES;
	private String RP_TYPE;
	private String RP_REFOUND_USER;
	private String RP_REFOUND_DATE;
	/**
	 * Fee fields are primitive doubles, so an unset fee reads as 0.0 rather than null and cannot
	 * be told apart from a real zero.
	 */
	private double RP_SX_FEE;
	private double RP_R_FEE;
	private double RP_R_BX_FEE;
	private double RP_JJ_FEE;
	private double RP_RY_FEE;
	/**
	 * RP_SUM_FEE is stored on its own: setting the other fees never updates it, and no code in
	 * this class computes it from them.
	 */
	private double RP_SUM_FEE;
	private String RP_OUT_USER;
	private String RP_OUT_DATE;
	private String RP_DATE;
	private String RP_OKUSER;
	private String RP_OKTIME;
	private String RP_OKCONTENT;
	/**
	 * These fees follow the same rule: any double is accepted, including negatives or NaN, and
	 * unset means 0.0.
	 */
	private double RP_SC_FEE;
	private double RP_GQ_FEE;
	private double RP_G_FEE;
	private String RP_OUT_FEE_STATES;
	private String RP_OUT_CONTENT;
	private double RP_SERVICE_FEE;
	/**
	 * The RP_SIGN_ values are separate Strings; date and time parts are never combined or checked
	 * against each other here.
	 */
	private String RP_SIGN_CA;
	private String RP_SIGN_SEAT;
	private String RP_SIGN_TIME;
	private String RP_SIGN_AIR;
	private String RP_SIGN_ENDDATE;
	private String RP_SIGN_ENDTIME;
	/**
	 * The RP_SK_ group mirrors the operator pattern above: states, user, time, content and type as
	 * Strings, with RP_SK_FEE as a double.
	 */
	private String RP_SK_STATES;
	private String RP_SK_OPS_USER;
	private String RP_SK_OPS_TIME;
	private String RP_SK_CONTENT;
	private String RP_SK_TYPE;
	private String RP_S_OR_T;
	private double RP_SK_FEE;
	/**
	 * This field uses the PR_ prefix, and its accessors are named getPR_ISNEW and setPR_ISNEW to
	 * match, so anything mapping columns or properties by name must use that spelling.
	 */
	private String PR_ISNEW;
	
	//行程单
	private String  PA_HangCheng;
	
	/**
	 * 设置
	 * @param RP_ID
	 */
	public void setRP_ID(String RP_ID) {
		// Setters store the passed reference as is, with no null or empty check, so passing null
		// clears the field.
		this.RP_ID = RP_ID;
	}
	/**
	 * 设置
	 * @param RP_RA_ID
	 */
	public void setRP_RA_ID(String RP_RA_ID) {
		this.RP_RA_ID = RP_RA_ID;
	}
	/**
	 * 设置
	 * @param RP_PE_ID
	 */
	public void setRP_PE_ID(String RP_PE_ID) {
		this.RP_PE_ID = RP_PE_ID;
	}
	/**
	 * 设置
	 * @param RP_OPS_USER
	 */
	public void setRP_OPS_USER(String RP_OPS_USER) {
		this.RP_OPS_USER = RP_OPS_USER;
	}
	/**
	 * 设置
	 * @param RP_OPS_TIME
	 */
	public void setRP_OPS_TIME(String RP_OPS_TIME) {
		this.RP_OPS_TIME = RP_OPS_TIME;
	}
	/**
	 * 设置
	 * @param RP_STATES
	 */
	public void setRP_STATES(String RP_STATES) {
		this.RP_STATES = RP_STATES;
	}
	/**
	 * 设置
	 * @param RP_TYPE
	 */
	public void setRP_TYPE(String RP_TYPE) {
		this.RP_TYPE = RP_TYPE;
	}
	/**
	 * 设置
	 * @param RP_REFOUND_USER
	 */
	public void setRP_REFOUND_USER(String RP_REFOUND_USER) {
		this.RP_REFOUND_USER = RP_REFOUND_USER;
	}
	/**
	 * 设置
	 * @param RP_REFOUND_DATE
	 */
	public void setRP_REFOUND_DATE(String RP_REFOUND_DATE) {
		this.RP_REFOUND_DATE = RP_REFOUND_DATE;
	}
	/**
	 * 设置
	 * @param RP_SX_FEE
	 */
	public void setRP_SX_FEE(double RP_SX_FEE) {
		// No range check: a value such as -5.0 is stored and later returned unchanged.
		this.RP_SX_FEE = RP_SX_FEE;
	}
	/**
	 * 设置
	 * @param RP_R_FEE
	 */
	public void setRP_R_FEE(double RP_R_FEE) {
		this.RP_R_FEE = RP_R_FEE;
	}
	/**
	 * 设置
	 * @param RP_R_BX_FEE
	 */
	public void setRP_R_BX_FEE(double RP_R_BX_FEE) {
		this.RP_R_BX_FEE = RP_R_BX_FEE;
	}
	/**
	 * 设置
	 * @param RP_JJ_FEE
	 */
	public void setRP_JJ_FEE(double RP_JJ_FEE) {
		this.RP_JJ_FEE = RP_JJ_FEE;
	}
	/**
	 * 设置
	 * @param RP_RY_FEE
	 */
	public void setRP_RY_FEE(double RP_RY_FEE) {
		this.RP_RY_FEE = RP_RY_FEE;
	}
	/**
	 * 设置
	 * @param RP_SUM_FEE
	 */
	public void setRP_SUM_FEE(double RP_SUM_FEE) {
		// Stores the given total as is; for example, after setting RP_SX_FEE to 10.0 and RP_R_FEE
		// to 90.0, getRP_SUM_FEE still returns 0.0 until this setter is called.
		this.RP_SUM_FEE = RP_SUM_FEE;
	}
	/**
	 * 设置
	 * @param RP_OUT_USER
	 */
	public void setRP_OUT_USER(String RP_OUT_USER) {
		this.RP_OUT_USER = RP_OUT_USER;
	}
	/**
	 * 设置
	 * @param RP_OUT_DATE
	 */
	public void setRP_OUT_DATE(String RP_OUT_DATE) {
		this.RP_OUT_DATE = RP_OUT_DATE;
	}
	/**
	 * 设置
	 * @param RP_DATE
	 */
	public void setRP_DATE(String RP_DATE) {
		this.RP_DATE = RP_DATE;
	}
	/**
	 * 设置
	 * @param RP_OKUSER
	 */
	public void setRP_OKUSER(String RP_OKUSER) {
		this.RP_OKUSER = RP_OKUSER;
	}
	/**
	 * 设置
	 * @param RP_OKTIME
	 */
	public void setRP_OKTIME(String RP_OKTIME) {
		this.RP_OKTIME = RP_OKTIME;
	}
	/**
	 * 设置
	 * @param RP_OKCONTENT
	 */
	public void setRP_OKCONTENT(String RP_OKCONTENT) {
		this.RP_OKCONTENT = RP_OKCONTENT;
	}
	/**
	 * 设置
	 * @param RP_SC_FEE
	 */
	public void setRP_SC_FEE(double RP_SC_FEE) {
		this.RP_SC_FEE = RP_SC_FEE;
	}
	/**
	 * 设置
	 * @param RP_GQ_FEE
	 */
	public void setRP_GQ_FEE(double RP_GQ_FEE) {
		this.RP_GQ_FEE = RP_GQ_FEE;
	}
	/**
	 * 设置
	 * @param RP_G_FEE
	 */
	public void setRP_G_FEE(double RP_G_FEE) {
		this.RP_G_FEE = RP_G_FEE;
	}
	/**
	 * 设置
	 * @param RP_OUT_FEE_STATES
	 */
	public void setRP_OUT_FEE_STATES(String RP_OUT_FEE_STATES) {
		this.RP_OUT_FEE_STATES = RP_OUT_FEE_STATES;
	}
	/**
	 * 设置
	 * @param RP_OUT_CONTENT
	 */
	public void setRP_OUT_CONTENT(String RP_OUT_CONTENT) {
		this.RP_OUT_CONTENT = RP_OUT_CONTENT;
	}
	/**
	 * 设置
	 * @param RP_SERVICE_FEE
	 */
	public void setRP_SERVICE_FEE(double RP_SERVICE_FEE) {
		this.RP_SERVICE_FEE = RP_SERVICE_FEE;
	}
	/**
	 * 设置
	 * @param RP_SIGN_CA
	 */
	public void setRP_SIGN_CA(String RP_SIGN_CA) {
		this.RP_SIGN_CA = RP_SIGN_CA;
	}
	/**
	 * 设置
	 * @param RP_SIGN_SEAT
	 */
	public void setRP_SIGN_SEAT(String RP_SIGN_SEAT) {
		this.RP_SIGN_SEAT = RP_SIGN_SEAT;
	}
	/**
	 * 设置
	 * @param RP_SIGN_TIME
	 */
	public void setRP_SIGN_TIME(String RP_SIGN_TIME) {
		this.RP_SIGN_TIME = RP_SIGN_TIME;
	}
	/**
	 * 设置
	 * @param RP_SIGN_AIR
	 */
	public void setRP_SIGN_AIR(String RP_SIGN_AIR) {
		this.RP_SIGN_AIR = RP_SIGN_AIR;
	}
	/**
	 * 设置
	 * @param RP_SIGN_ENDDATE
	 */
	public void setRP_SIGN_ENDDATE(String RP_SIGN_ENDDATE) {
		this.RP_SIGN_ENDDATE = RP_SIGN_ENDDATE;
	}
	/**
	 * 设置
	 * @param RP_SIGN_ENDTIME
	 */
	public void setRP_SIGN_ENDTIME(String RP_SIGN_ENDTIME) {
		this.RP_SIGN_ENDTIME = RP_SIGN_ENDTIME;
	}
	/**
	 * 设置
	 * @param RP_SK_STATES
	 */
	public void setRP_SK_STATES(String RP_SK_STATES) {
		this.RP_SK_STATES = RP_SK_STATES;
	}
	/**
	 * 设置
	 * @param RP_SK_OPS_USER
	 */
	public void setRP_SK_OPS_USER(String RP_SK_OPS_USER) {
		this.RP_SK_OPS_USER = RP_SK_OPS_USER;
	}
	/**
	 * 设置
	 * @param RP_SK_OPS_TIME
	 */
	public void setRP_SK_OPS_TIME(String RP_SK_OPS_TIME) {
		this.RP_SK_OPS_TIME = RP_SK_OPS_TIME;
	}
	/**
	 * 设置
	 * @param RP_SK_CONTENT
	 */
	public void setRP_SK_CONTENT(String RP_SK_CONTENT) {
		this.RP_SK_CONTENT = RP_SK_CONTENT;
	}
	/**
	 * 设置
	 * @param RP_SK_TYPE
	 */
	public void setRP_SK_TYPE(String RP_SK_TYPE) {
		this.RP_SK_TYPE = RP_SK_TYPE;
	}
	/**
	 * 设置
	 * @param RP_S_OR_T
	 */
	public void setRP_S_OR_T(String RP_S_OR_T) {
		this.RP_S_OR_T = RP_S_OR_T;
	}
	/**
	 * 设置
	 * @param RP_SK_FEE
	 */
	public void setRP_SK_FEE(double RP_SK_FEE) {
		this.RP_SK_FEE = RP_SK_FEE;
	}
	/**
	 * 获取
	 */
	public String getRP_ID() {
		// Returns null when setRP_ID has not been called.
		return RP_ID;
	}
	/**
	 * 获取
	 */
	public String getRP_RA_ID() {
		return RP_RA_ID;
	}
	/**
	 * 获取
	 */
	public String getRP_PE_ID() {
		return RP_PE_ID;
	}
	/**
	 * 获取
	 */
	public String getRP_OPS_USER() {
		return RP_OPS_USER;
	}
	/**
	 * 获取
	 */
	public String getRP_OPS_TIME() {
		return RP_OPS_TIME;
	}
	/**
	 * 获取
	 */
	public String getRP_STATES() {
		return RP_STATES;
	}
	/**
	 * 获取
	 */
	public String getRP_TYPE() {
		return RP_TYPE;
	}
	/**
	 * 获取
	 */
	public String getRP_REFOUND_USER() {
		return RP_REFOUND_USER;
	}
	/**
	 * 获取
	 */
	public String getRP_REFOUND_DATE() {
		return RP_REFOUND_DATE;
	}
	/**
	 * 获取
	 */
	public double getRP_SX_FEE() {
		// Returns 0.0 when setRP_SX_FEE has not been called, since the field is a primitive
		// double.
		return RP_SX_FEE;
	}
	/**
	 * 获取
	 */
	public double getRP_R_FEE() {
		return RP_R_FEE;
	}
	/**
	 * 获取
	 */
	public double getRP_R_BX_FEE() {
		return RP_R_BX_FEE;
	}
	/**
	 * 获取
	 */
	public double getRP_JJ_FEE() {
		return RP_JJ_FEE;
	}
	/**
	 * 获取
	 */
	public double getRP_RY_FEE() {
		return RP_RY_FEE;
	}
	/**
	 * 获取
	 */
	public double getRP_SUM_FEE() {
		// Returns the last value passed to setRP_SUM_FEE, even when it differs from the sum of the
		// individual fee fields.
		return RP_SUM_FEE;
	}
	/**
	 * 获取
	 */
	public String getRP_OUT_USER() {
		return RP_OUT_USER;
	}
	/**
	 * 获取
	 */
	public String getRP_OUT_DATE() {
		return RP_OUT_DATE;
	}
	/**
	 * 获取
	 */
	public String getRP_DATE() {
		return RP_DATE;
	}
	/**
	 * 获取
	 */
	public String getRP_OKUSER() {
		return RP_OKUSER;
	}
	/**
	 * 获取
	 */
	public String getRP_OKTIME() {
		return RP_OKTIME;
	}
	/**
	 * 获取
	 */
	public String getRP_OKCONTENT() {
		return RP_OKCONTENT;
	}
	/**
	 * 获取
	 */
	public double getRP_SC_FEE() {
		return RP_SC_FEE;
	}
	/**
	 * 获取
	 */
	public double getRP_GQ_FEE() {
		return RP_GQ_FEE;
	}
	/**
	 * 获取
	 */
	public double getRP_G_FEE() {
		return RP_G_FEE;
	}
	/**
	 * 获取
	 */
	public String getRP_OUT_FEE_STATES() {
		return RP_OUT_FEE_STATES;
	}
	/**
	 * 获取
	 */
	public String getRP_OUT_CONTENT() {
		return RP_OUT_CONTENT;
	}
	/**
	 * 获取
	 */
	public double getRP_SERVICE_FEE() {
		return RP_SERVICE_FEE;
	}
	/**
	 * 获取
	 */
	public String getRP_SIGN_CA() {
		return RP_SIGN_CA;
	}
	/**
	 * 获取
	 */
	public String getRP_SIGN_SEAT() {
		return RP_SIGN_SEAT;
	}
	/**
	 * 获取
	 */
	public String getRP_SIGN_TIME() {
		return RP_SIGN_TIME;
	}
	/**
	 * 获取
	 */
	public String getRP_SIGN_AIR() {
		return RP_SIGN_AIR;
	}
	/**
	 * 获取
	 */
	public String getRP_SIGN_ENDDATE() {
		return RP_SIGN_ENDDATE;
	}
	/**
	 * 获取
	 */
	public String getRP_SIGN_ENDTIME() {
		return RP_SIGN_ENDTIME;
	}
	/**
	 * 获取
	 */
	public String getRP_SK_STATES() {
		return RP_SK_STATES;
	}
	/**
	 * 获取
	 */
	public String getRP_SK_OPS_USER() {
		return RP_SK_OPS_USER;
	}
	/**
	 * 获取
	 */
	public String getRP_SK_OPS_TIME() {
		return RP_SK_OPS_TIME;
	}
	/**
	 * 获取
	 */
	public String getRP_SK_CONTENT() {
		return RP_SK_CONTENT;
	}
	/**
	 * 获取
	 */
	public String getRP_SK_TYPE() {
		return RP_SK_TYPE;
	}
	/**
	 * 获取
	 */
	public String getRP_S_OR_T() {
		return RP_S_OR_T;
	}
	/**
	 * 获取
	 */
	public double getRP_SK_FEE() {
		// As with the other fee getters, the result is 0.0 until setRP_SK_FEE is called.
		return RP_SK_FEE;
	}
	/**
	 * 获取
	 */
	public String getPR_ISNEW() {
		// Returns null until setPR_ISNEW is called.
		return PR_ISNEW;
	}
	/**
	 * 设置
	 */
	public void setPR_ISNEW(String PR_ISNEW) {
		this.PR_ISNEW = PR_ISNEW;
	}
	/**
	 * Returns null until setPA_HangCheng is called.
	 */
	public String getPA_HangCheng() {
		return PA_HangCheng;
	}
	public void setPA_HangCheng(String pA_HangCheng) {
		// Works without this. because the parameter name differs in case from the field and so
		// does not hide it; renaming the parameter to PA_HangCheng would make this line assign the
		// parameter to itself and leave the field unchanged.
		PA_HangCheng = pA_HangCheng;
	}
}
