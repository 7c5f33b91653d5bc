/*
 * Keeps a flat record of text and number values under the SAIL_, SAIL_SIGN_ and SAIL_SK_ name
 * prefixes, each in a private field reached only through its own setter and getter. No method
 * reads any field but its own, so the class computes, checks and orders nothing: a value goes in
 * through a setter and comes back unchanged through the matching getter. There is no declared
 * constructor, so a new instance starts with every String null and every double 0.0, and callers
 * may set fields in any order or leave any of them unset.
 */
package com.ellefen.model.Entity.ticket;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the JVM derives the stream identifier from
 * the class shape; adding, removing or retyping a field or member changes it, and bytes written
 * before such a change no longer read back into the class. No equals, hashCode or toString is
 * declared, so two instances holding identical values are unequal and hash differently.
 */
public class SysSailSignEntity implements Serializable {

	// Fields

	private String SAIL_ID;
	/**
	 * Only text; nothing here ties it to any other object, so keeping it consistent with related
	 * records is up to the code that fills this object.
	 */
	private String ORDER_ID;
	private String SAIL_NO;
	private String SAIL_FAG;
	private String SAIL_TYPE;
	private String SAIL_SCITY;
	private String SAIL_ECITY;
	private String SAIL_SCITYAIRPORT;
	private String SAIL_ECITYAIRPORT;
	private String SAIL_TERMINAL;
	private String SAIL_ENDTERMINAL;
	/**
	 * Dates and times are free text with no format check, so comparing them as strings follows
	 * time order only if every writer uses one fixed-width format: for example
	 * "9:05".compareTo("10:00") is positive because '9' sorts after '1'.
	 */
	private String SAIL_SDATE;
	private String SAIL_EDATE;
	private String SAIL_STIME;
	private String SAIL_ETIME;
	private String SAIL_AC;
	private String SAIL_FLIGHTNO;
	private String SAIL_ACFLIGHTNO;
	private String SAIL_SEAT;
	private String SAIL_GREADE;
	/**
	 * Values such as SAIL_REBATE and SAIL_KILOMETRE are Strings, so arithmetic needs parsing
	 * first; Double.parseDouble throws NullPointerException on a never-set field and
	 * NumberFormatException on empty text.
	 */
	private String SAIL_REBATE;
	private String SAIL_MODEL;
	private String SAIL_KILOMETRE;
	private String SAIL_MEALS;
	private String SAIL_STOP;
	private String SAIL_OPSUSER;
	private String SAIL_OPSDATE;
	private String SAIL_OPSCONTENT;
	private String SAIL_OVERCOUNT;
	private String SAIL_LATERDATE;
	private String SAIL_CONTENT;
	/**
	 * The amounts from here on are primitive double and can never be null: a field that was never
	 * set reads back as 0.0, exactly like one set to zero, so callers can't tell the two apart
	 * from this object alone.
	 */
	private double SAIL_PLANE_FEE;
	private double SAIL_FUEL_FEE;
	private double SAIL_BEFOREFEE;
	private double SAIL_T_FEE;
	private double SAIL_MINFEE;
	private double SAIL_T_MINFEE;
	private double SAIL_SHOULDFEE;
	/**
	 * Flag-like fields such as this one and SAIL_ISMAXPRICE are Strings, not booleans, so any text
	 * is accepted and no allowed values are defined here; compare them with equals, since == on
	 * Strings tests identity.
	 */
	private String SAIL_ISMINPRICE;
	private String SAIL_ISMAXPRICE;
	private double SAIL_XHA_ZVALUE;
	private double SAIL_XAC_ZVALUE;
	private double SAIL_XHC_ZVALUE;
	private double SAIL_XAC_SFEE;
	private String SAIL_HTYPE;
	private String SAIL_HPTYPE;
	private double SAIL_HHA_ZVALUE;
	private double SAIL_HHC_ZVALUE;
	private double SAIL_JS_FEE;
	private double SAIL_CURRT_FEE;
	private double SAIL_LOWER_FEE;
	private double SAIL_OTHER_FEE;
	private String SAIL_SEATDJ;
	private String SAIL_REFOUNDSTATES;
	private String SAIL_MIN_REBATE;
	private String SAIL_HOUR;
	private String SAIL_TIME;
	private String SAIL_FREEXL;
	private double SAIL_YALLPRICE;
	/**
	 * The SAIL_SIGN_ group shares the object with the fields above, so one instance holds one set
	 * of these values at a time; writing a new value overwrites the previous one, and none of
	 * these setters touch the other fields.
	 */
	private String SAIL_SIGN_TICKETNO;// 改签行程单号
	private String SAIL_SIGN_PE_ID;// 改签乘机人ID
	private String SAIL_SIGN_SUBUSER;// 改签申请人
	private String SAIL_SIGN_OPSTIME;// 改签申请时间
	private String SAIL_SIGN_USERNAME;// 改签人姓名
	private String SAIL_SIGN_PHONE;// 联系电话
	private String SAIL_SIGN_CONTENT;// 改签备注
	/**
	 * Stored as given: nothing here derives it from SAIL_SIGN_GQ, SAIL_SIGN_FEE, SAIL_SERVICE_FEE
	 * or SAIL_PCOUNT, so a caller that changes any of those must set this total again or it keeps
	 * its old value.
	 */
	private double SAIL_SIGN_MONEY;// 改签总金额
	private String SAIL_SIGN_SAIL_ID;// 最后一次航段ID
	private String SAIL_SIGN_USER;// 出票人
	private String SAIL_SIGN_TIME;// 出票时间
	private String SAIL_SIGN_ID;// 改签ID
	private double SAIL_SIGN_GQ;// 改签费
	private double SAIL_SIGN_FEE;// 改签服务费
	/**
	 * A count held as double, so 3 reads back as 3.0; a cast to int truncates, so a computed
	 * 2.9999999 becomes 2, while Math.round gives 3.
	 */
	private double SAIL_PCOUNT;// 乘机人数
	private double SAIL_SERVICE_FEE;// 服务费
	/**
	 * The states are plain text; nothing here restricts the values or the order they move through,
	 * so any transition between them is left to the callers.
	 */
	private String SAIL_SK_STATES;// 退款状态 空为默认 退指定为退废票不可以 正常退为退款申请人数未满
									// 申请中为行程有人申请退款 已申请为行程全部申请退款
	private String SAIL_SK_OPS_USER;// 退款申请人
	private String SAIL_SK_OPS_TIME;// 退款申请时间
	private String SAIL_SK_CONTENT;// 退款备注
	private String SAIL_SK_TYPE;// 退款方式
	/**
	 * Like SAIL_SIGN_MONEY, this amount is not linked to any other field and changes only through
	 * its setter.
	 */
	private double SAIL_SK_FEE;// 退款金额

	/**
	 * Every setter stores its argument as given, with no null, empty or range check; the parameter
	 * names differ from the field names, so the bare assignment reaches the field without this.
	 */
	public void setSAIL_ID(String sAILId) {
		SAIL_ID = sAILId;
	}

	public void setORDER_ID(String oRDERID) {
		ORDER_ID = oRDERID;
	}

	public void setSAIL_NO(String sAILNO) {
		SAIL_NO = sAILNO;
	}

	public void setSAIL_FAG(String sAILFAG) {
		SAIL_FAG = sAILFAG;
	}

	public void setSAIL_TYPE(String sAILTYPE) {
		SAIL_TYPE = sAILTYPE;
	}

	public void setSAIL_SCITY(String sAILSCITY) {
		SAIL_SCITY = sAILSCITY;
	}

	public void setSAIL_ECITY(String sAILECITY) {
		SAIL_ECITY = sAILECITY;
	}

	public void setSAIL_SCITYAIRPORT(String sAILSCITYAIRPORT) {
		SAIL_SCITYAIRPORT = sAILSCITYAIRPORT;
	}

	public void setSAIL_ECITYAIRPORT(String sAILECITYAIRPORT) {
		SAIL_ECITYAIRPORT = sAILECITYAIRPORT;
	}

	public void setSAIL_TERMINAL(String sAILTERMINAL) {
		SAIL_TERMINAL = sAILTERMINAL;
	}

	public void setSAIL_ENDTERMINAL(String sAILENDTERMINAL) {
		SAIL_ENDTERMINAL = sAILENDTERMINAL;
	}

	public void setSAIL_SDATE(String sAILSDATE) {
		SAIL_SDATE = sAILSDATE;
	}

	public void setSAIL_EDATE(String sAILEDATE) {
		SAIL_EDATE = sAILEDATE;
	}

	public void setSAIL_STIME(String sAILSTIME) {
		SAIL_STIME = sAILSTIME;
	}

	public void setSAIL_ETIME(String sAILETIME) {
		SAIL_ETIME = sAILETIME;
	}

	public void setSAIL_AC(String sAILAC) {
		SAIL_AC = sAILAC;
	}

	public void setSAIL_FLIGHTNO(String sAILFLIGHTNO) {
		SAIL_FLIGHTNO = sAILFLIGHTNO;
	}

	public void setSAIL_ACFLIGHTNO(String sAILACFLIGHTNO) {
		SAIL_ACFLIGHTNO = sAILACFLIGHTNO;
	}

	public void setSAIL_SEAT(String sAILSEAT) {
		SAIL_SEAT = sAILSEAT;
	}

	public void setSAIL_GREADE(String sAILGREADE) {
		SAIL_GREADE = sAILGREADE;
	}

	public void setSAIL_REBATE(String sAILREBATE) {
		SAIL_REBATE = sAILREBATE;
	}

	public void setSAIL_MODEL(String sAILMODEL) {
		SAIL_MODEL = sAILMODEL;
	}

	public void setSAIL_KILOMETRE(String sAILKILOMETRE) {
		SAIL_KILOMETRE = sAILKILOMETRE;
	}

	public void setSAIL_MEALS(String sAILMEALS) {
		SAIL_MEALS = sAILMEALS;
	}

	public void setSAIL_STOP(String sAILSTOP) {
		SAIL_STOP = sAILSTOP;
	}

	public void setSAIL_OPSUSER(String sAILOPSUSER) {
		SAIL_OPSUSER = sAILOPSUSER;
	}

	public void setSAIL_OPSDATE(String sAILOPSDATE) {
		SAIL_OPSDATE = sAILOPSDATE;
	}

	public void setSAIL_OPSCONTENT(String sAILOPSCONTENT) {
		SAIL_OPSCONTENT = sAILOPSCONTENT;
	}

	public void setSAIL_OVERCOUNT(String sAILOVERCOUNT) {
		SAIL_OVERCOUNT = sAILOVERCOUNT;
	}

	public void setSAIL_LATERDATE(String sAILLATERDATE) {
		SAIL_LATERDATE = sAILLATERDATE;
	}

	public void setSAIL_CONTENT(String sAILCONTENT) {
		SAIL_CONTENT = sAILCONTENT;
	}

	/**
	 * Double setters accept negatives, NaN and infinities unchanged; a NaN stored here turns any
	 * sum that includes it into NaN.
	 */
	public void setSAIL_PLANE_FEE(double sAILPLANEFEE) {
		SAIL_PLANE_FEE = sAILPLANEFEE;
	}

	public void setSAIL_FUEL_FEE(double sAILFUELFEE) {
		SAIL_FUEL_FEE = sAILFUELFEE;
	}

	public void setSAIL_BEFOREFEE(double sAILBEFOREFEE) {
		SAIL_BEFOREFEE = sAILBEFOREFEE;
	}

	public void setSAIL_T_FEE(double sAILTFEE) {
		SAIL_T_FEE = sAILTFEE;
	}

	public void setSAIL_MINFEE(double sAILMINFEE) {
		SAIL_MINFEE = sAILMINFEE;
	}

	public void setSAIL_T_MINFEE(double sAILTMINFEE) {
		SAIL_T_MINFEE = sAILTMINFEE;
	}

	public void setSAIL_SHOULDFEE(double sAILSHOULDFEE) {
		SAIL_SHOULDFEE = sAILSHOULDFEE;
	}

	public void setSAIL_ISMINPRICE(String sAILISMINPRICE) {
		SAIL_ISMINPRICE = sAILISMINPRICE;
	}

	public void setSAIL_ISMAXPRICE(String sAILISMAXPRICE) {
		SAIL_ISMAXPRICE = sAILISMAXPRICE;
	}

	public void setSAIL_XHA_ZVALUE(double sAILXHAZVALUE) {
		SAIL_XHA_ZVALUE = sAILXHAZVALUE;
	}

	public void setSAIL_XAC_ZVALUE(double sAILXACZVALUE) {
		SAIL_XAC_ZVALUE = sAILXACZVALUE;
	}

	public void setSAIL_XHC_ZVALUE(double sAILXHCZVALUE) {
		SAIL_XHC_ZVALUE = sAILXHCZVALUE;
	}

	public void setSAIL_XAC_SFEE(double sAILXACSFEE) {
		SAIL_XAC_SFEE = sAILXACSFEE;
	}

	public void setSAIL_HTYPE(String sAILHTYPE) {
		SAIL_HTYPE = sAILHTYPE;
	}

	public void setSAIL_HPTYPE(String sAILHPTYPE) {
		SAIL_HPTYPE = sAILHPTYPE;
	}

	public void setSAIL_HHA_ZVALUE(double sAILHHAZVALUE) {
		SAIL_HHA_ZVALUE = sAILHHAZVALUE;
	}

	public void setSAIL_HHC_ZVALUE(double sAILHHCZVALUE) {
		SAIL_HHC_ZVALUE = sAILHHCZVALUE;
	}

	public void setSAIL_JS_FEE(double sAILJSFEE) {
		SAIL_JS_FEE = sAILJSFEE;
	}

	public void setSAIL_CURRT_FEE(double sAILCURRTFEE) {
		SAIL_CURRT_FEE = sAILCURRTFEE;
	}

	public void setSAIL_LOWER_FEE(double sAILLOWERFEE) {
		SAIL_LOWER_FEE = sAILLOWERFEE;
	}

	public void setSAIL_OTHER_FEE(double sAILOTHERFEE) {
		SAIL_OTHER_FEE = sAILOTHERFEE;
	}

	public void setSAIL_SEATDJ(String sAILSEATDJ) {
		SAIL_SEATDJ = sAILSEATDJ;
	}

	public void setSAIL_REFOUNDSTATES(String sAILREFOUNDSTATES) {
		SAIL_REFOUNDSTATES = sAILREFOUNDSTATES;
	}

	public void setSAIL_MIN_REBATE(String sAILMINREBATE) {
		SAIL_MIN_REBATE = sAILMINREBATE;
	}

	public void setSAIL_HOUR(String sAILHOUR) {
		SAIL_HOUR = sAILHOUR;
	}

	public void setSAIL_TIME(String sAILTIME) {
		SAIL_TIME = sAILTIME;
	}

	public void setSAIL_FREEXL(String sAILFREEXL) {
		SAIL_FREEXL = sAILFREEXL;
	}

	public void setSAIL_YALLPRICE(double sAILYALLPRICE) {
		SAIL_YALLPRICE = sAILYALLPRICE;
	}

	public void setSAIL_SIGN_TICKETNO(String sAILSIGNTICKETNO) {
		SAIL_SIGN_TICKETNO = sAILSIGNTICKETNO;
	}

	public void setSAIL_SIGN_PE_ID(String sAILSIGNPEID) {
		SAIL_SIGN_PE_ID = sAILSIGNPEID;
	}

	public void setSAIL_SIGN_SUBUSER(String sAILSIGNSUBUSER) {
		SAIL_SIGN_SUBUSER = sAILSIGNSUBUSER;
	}

	public void setSAIL_SIGN_OPSTIME(String sAILSIGNOPSTIME) {
		SAIL_SIGN_OPSTIME = sAILSIGNOPSTIME;
	}

	public void setSAIL_SIGN_USERNAME(String sAILSIGNUSERNAME) {
		SAIL_SIGN_USERNAME = sAILSIGNUSERNAME;
	}

	public void setSAIL_SIGN_PHONE(String sAILSIGNPHONE) {
		SAIL_SIGN_PHONE = sAILSIGNPHONE;
	}

	public void setSAIL_SIGN_CONTENT(String sAILSIGNCONTENT) {
		SAIL_SIGN_CONTENT = sAILSIGNCONTENT;
	}

	public void setSAIL_SIGN_MONEY(double sAILSIGNMONEY) {
		SAIL_SIGN_MONEY = sAILSIGNMONEY;
	}

	public void setSAIL_SIGN_SAIL_ID(String sAILSIGNSAILID) {
		SAIL_SIGN_SAIL_ID = sAILSIGNSAILID;
	}

	public void setSAIL_SIGN_USER(String sAILSIGNUSER) {
		SAIL_SIGN_USER = sAILSIGNUSER;
	}

	public void setSAIL_SIGN_TIME(String sAILSIGNTIME) {
		SAIL_SIGN_TIME = sAILSIGNTIME;
	}

	public void setSAIL_SIGN_ID(String sAILSIGNID) {
		SAIL_SIGN_ID = sAILSIGNID;
	}

	public void setSAIL_SIGN_GQ(double sAILSIGNGQ) {
		SAIL_SIGN_GQ = sAILSIGNGQ;
	}

	public void setSAIL_SIGN_FEE(double sAILSIGNFEE) {
		SAIL_SIGN_FEE = sAILSIGNFEE;
	}

	public void setSAIL_PCOUNT(double sAILPCOUNT) {
		SAIL_PCOUNT = sAILPCOUNT;
	}

	public void setSAIL_SERVICE_FEE(double sAILSERVICEFEE) {
		SAIL_SERVICE_FEE = sAILSERVICEFEE;
	}

	/**
	 * Replaces the state text outright and keeps no earlier value, so a caller that needs the
	 * previous state must read it before calling this.
	 */
	public void setSAIL_SK_STATES(String sAILSKSTATES) {
		SAIL_SK_STATES = sAILSKSTATES;
	}

	public void setSAIL_SK_OPS_USER(String sAILSKOPSUSER) {
		SAIL_SK_OPS_USER = sAILSKOPSUSER;
	}

	public void setSAIL_SK_OPS_TIME(String sAILSKOPSTIME) {
		SAIL_SK_OPS_TIME = sAILSKOPSTIME;
	}

	public void setSAIL_SK_CONTENT(String sAILSKCONTENT) {
		SAIL_SK_CONTENT = sAILSKCONTENT;
	}

	public void setSAIL_SK_TYPE(String sAILSKTYPE) {
		SAIL_SK_TYPE = sAILSKTYPE;
	}

	public void setSAIL_SK_FEE(double sAILSKFEE) {
		SAIL_SK_FEE = sAILSKFEE;
	}

	/**
	 * Each getter returns the field's current value, or null or 0.0 if it was never set. Under the
	 * JavaBeans decapitalize rule getSAIL_ID maps to property SAIL_ID, since a name whose first
	 * two letters are upper case is kept as is, so tools binding by property name see the field
	 * names unchanged.
	 */
	public String getSAIL_ID() {
		return SAIL_ID;
	}

	public String getORDER_ID() {
		return ORDER_ID;
	}

	public String getSAIL_NO() {
		return SAIL_NO;
	}

	public String getSAIL_FAG() {
		return SAIL_FAG;
	}

	public String getSAIL_TYPE() {
		return SAIL_TYPE;
	}

	public String getSAIL_SCITY() {
		return SAIL_SCITY;
	}

	public String getSAIL_ECITY() {
		return SAIL_ECITY;
	}

	public String getSAIL_SCITYAIRPORT() {
		return SAIL_SCITYAIRPORT;
	}

	public String getSAIL_ECITYAIRPORT() {
		return SAIL_ECITYAIRPORT;
	}

	public String getSAIL_TERMINAL() {
		return SAIL_TERMINAL;
	}

	public String getSAIL_ENDTERMINAL() {
		return SAIL_ENDTERMINAL;
	}

	public String getSAIL_SDATE() {
		return SAIL_SDATE;
	}

	public String getSAIL_EDATE() {
		return SAIL_EDATE;
	}

	public String getSAIL_STIME() {
		return SAIL_STIME;
	}

	public String getSAIL_ETIME() {
		return SAIL_ETIME;
	}

	public String getSAIL_AC() {
		return SAIL_AC;
	}

	public String getSAIL_FLIGHTNO() {
		return SAIL_FLIGHTNO;
	}

	public String getSAIL_ACFLIGHTNO() {
		return SAIL_ACFLIGHTNO;
	}

	public String getSAIL_SEAT() {
		return SAIL_SEAT;
	}

	public String getSAIL_GREADE() {
		return SAIL_GREADE;
	}

	public String getSAIL_REBATE() {
		return SAIL_REBATE;
	}

	public String getSAIL_MODEL() {
		return SAIL_MODEL;
	}

	public String getSAIL_KILOMETRE() {
		return SAIL_KILOMETRE;
	}

	public String getSAIL_MEALS() {
		return SAIL_MEALS;
	}

	public String getSAIL_STOP() {
		return SAIL_STOP;
	}

	public String getSAIL_OPSUSER() {
		return SAIL_OPSUSER;
	}

	public String getSAIL_OPSDATE() {
		return SAIL_OPSDATE;
	}

	public String getSAIL_OPSCONTENT() {
		return SAIL_OPSCONTENT;
	}

	public String getSAIL_OVERCOUNT() {
		return SAIL_OVERCOUNT;
	}

	public String getSAIL_LATERDATE() {
		return SAIL_LATERDATE;
	}

	public String getSAIL_CONTENT() {
		return SAIL_CONTENT;
	}

	/**
	 * Doubles are returned by value, so changing the result has no effect on this object; only the
	 * setter changes the stored amount.
	 */
	public double getSAIL_PLANE_FEE() {
		return SAIL_PLANE_FEE;
	}

	public double getSAIL_FUEL_FEE() {
		return SAIL_FUEL_FEE;
	}

	public double getSAIL_BEFOREFEE() {
		return SAIL_BEFOREFEE;
	}

	public double getSAIL_T_FEE() {
		return SAIL_T_FEE;
	}

	public double getSAIL_MINFEE() {
		return SAIL_MINFEE;
	}

	public double getSAIL_T_MINFEE() {
		return SAIL_T_MINFEE;
	}

	public double getSAIL_SHOULDFEE() {
		return SAIL_SHOULDFEE;
	}

	public String getSAIL_ISMINPRICE() {
		return SAIL_ISMINPRICE;
	}

	public String getSAIL_ISMAXPRICE() {
		return SAIL_ISMAXPRICE;
	}

	public double getSAIL_XHA_ZVALUE() {
		return SAIL_XHA_ZVALUE;
	}

	public double getSAIL_XAC_ZVALUE() {
		return SAIL_XAC_ZVALUE;
	}

	public double getSAIL_XHC_ZVALUE() {
		return SAIL_XHC_ZVALUE;
	}

	public double getSAIL_XAC_SFEE() {
		return SAIL_XAC_SFEE;
	}

	public String getSAIL_HTYPE() {
		return SAIL_HTYPE;
	}

	public String getSAIL_HPTYPE() {
		return SAIL_HPTYPE;
	}

	public double getSAIL_HHA_ZVALUE() {
		return SAIL_HHA_ZVALUE;
	}

	public double getSAIL_HHC_ZVALUE() {
		return SAIL_HHC_ZVALUE;
	}

	public double getSAIL_JS_FEE() {
		return SAIL_JS_FEE;
	}

	public double getSAIL_CURRT_FEE() {
		return SAIL_CURRT_FEE;
	}

	public double getSAIL_LOWER_FEE() {
		return SAIL_LOWER_FEE;
	}

	public double getSAIL_OTHER_FEE() {
		return SAIL_OTHER_FEE;
	}

	public String getSAIL_SEATDJ() {
		return SAIL_SEATDJ;
	}

	public String getSAIL_REFOUNDSTATES() {
		return SAIL_REFOUNDSTATES;
	}

	public String getSAIL_MIN_REBATE() {
		return SAIL_MIN_REBATE;
	}

	public String getSAIL_HOUR() {
		return SAIL_HOUR;
	}

	public String getSAIL_TIME() {
		return SAIL_TIME;
	}

	public String getSAIL_FREEXL() {
		return SAIL_FREEXL;
	}

	public double getSAIL_YALLPRICE() {
		return SAIL_YALLPRICE;
	}

	public String getSAIL_SIGN_TICKETNO() {
		return SAIL_SIGN_TICKETNO;
	}

	public String getSAIL_SIGN_PE_ID() {
		return SAIL_SIGN_PE_ID;
	}

	public String getSAIL_SIGN_SUBUSER() {
		return SAIL_SIGN_SUBUSER;
	}

	public String getSAIL_SIGN_OPSTIME() {
		return SAIL_SIGN_OPSTIME;
	}

	public String getSAIL_SIGN_USERNAME() {
		return SAIL_SIGN_USERNAME;
	}

	public String getSAIL_SIGN_PHONE() {
		return SAIL_SIGN_PHONE;
	}

	public String getSAIL_SIGN_CONTENT() {
		return SAIL_SIGN_CONTENT;
	}

	public double getSAIL_SIGN_MONEY() {
		return SAIL_SIGN_MONEY;
	}

	public String getSAIL_SIGN_SAIL_ID() {
		return SAIL_SIGN_SAIL_ID;
	}

	public String getSAIL_SIGN_USER() {
		return SAIL_SIGN_USER;
	}

	public String getSAIL_SIGN_TIME() {
		return SAIL_SIGN_TIME;
	}

	public String getSAIL_SIGN_ID() {
		return SAIL_SIGN_ID;
	}

	public double getSAIL_SIGN_GQ() {
		return SAIL_SIGN_GQ;
	}

	public double getSAIL_SIGN_FEE() {
		return SAIL_SIGN_FEE;
	}

	public double getSAIL_PCOUNT() {
		return SAIL_PCOUNT;
	}

	public double getSAIL_SERVICE_FEE() {
		return SAIL_SERVICE_FEE;
	}

	public String getSAIL_SK_STATES() {
		return SAIL_SK_STATES;
	}

	public String getSAIL_SK_OPS_USER() {
		return SAIL_SK_OPS_USER;
	}

	public String getSAIL_SK_OPS_TIME() {
		return SAIL_SK_OPS_TIME;
	}

	public String getSAIL_SK_CONTENT() {
		return SAIL_SK_CONTENT;
	}

	public String getSAIL_SK_TYPE() {
		return SAIL_SK_TYPE;
	}

	/**
	 * All state lives in the private fields above and no other method reaches them, so a new field
	 * is only readable or writable by callers once it gets its own setter and getter.
	 */
	public double getSAIL_SK_FEE() {
		return SAIL_SK_FEE;
	}

}
