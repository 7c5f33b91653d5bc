/*
 * Holds one passenger row for querying as a mutable Serializable bean whose forty-eight private
 * fields each have one getter and one setter that only read or assign them, with no validation or
 * derived values. Three constructors fill different subsets of the fields in one call. Any field a
 * constructor skips keeps Java's default until a setter runs: null for strings and the invoice
 * title, 0 for the two int fields, 0.0 for the fees and false for editmode.
 */
package com.ellefen.model.Entity.ticket;

import com.ellefen.model.Entity.system.Sys_Invoice_Title;

import java.io.Serializable;

/**
 * Serializable is implemented without a declared serialVersionUID, so the JVM derives the stream
 * identifier from the class shape, and adding, removing or retyping a member makes earlier
 * serialized instances fail to deserialize.
 */
public class Sys_Passengers_query implements Serializable {

	/**
	 * The text after get starts with two capitals, so JavaBeans introspection keeps the property
	 * name USER_GJ unchanged, and likewise for the other all-caps accessors.
	 */
	public String getUSER_GJ() {
		return USER_GJ;
	}

	public void setUSER_GJ(String uSER_GJ) {
		USER_GJ = uSER_GJ;
	}

	/**
	 * No constructor sets USER_GJ, so it stays null until setUSER_GJ runs.
	 */
	private String USER_GJ;
	/**
	 * PE_AREA through PE_UATP_CARDTIME are filled by the two long constructors but stay null after
	 * the eighteen-argument one.
	 */
	private String PE_AREA;
	private String PE_CHECKUSER;
	private String PE_TRAVEL_NO;
	private String PE_DBI;
	private String PE_UATP_CARDNO;
	private String PE_UATP_CARDTIME;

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

	/**
	 * Of the five fees, only this one is set by all three parameterized constructors.
	 */
	public double getPE_SERVICE_MONEY_FEE() {
		return PE_SERVICE_MONEY_FEE;
	}

	public void setPE_SERVICE_MONEY_FEE(double pE_SERVICE_MONEY_FEE) {
		PE_SERVICE_MONEY_FEE = pE_SERVICE_MONEY_FEE;
	}

	public String getPE_ID() {
		return PE_ID;
	}

	public void setPE_ID(String pE_ID) {
		PE_ID = pE_ID;
	}

	public String getSAIL_ID() {
		return SAIL_ID;
	}

	public void setSAIL_ID(String sAIL_ID) {
		SAIL_ID = sAIL_ID;
	}

	/**
	 * Lower-case letters follow get, so JavaBeans introspection names this property tpStatus,
	 * matching the field, and the same holds for gqStatus.
	 */
	public String gettpStatus() {
		return tpStatus;
	}

	/**
	 * The parameter shadows the field, so without this the value would be assigned to itself and
	 * the field would keep its old value.
	 */
	public void settpStatus(String tpStatus) {
		this.tpStatus = tpStatus;
	}

	public String getgqStatus() {
		return gqStatus;
	}

	public void setgqStatus(String gqStatus) {
		this.gqStatus = gqStatus;
	}

	/**
	 * A capital followed by lower case after get makes JavaBeans decapitalize the name, giving the
	 * property sys_User_Mileage rather than the field's spelling; Sys_User_NO becomes sys_User_NO
	 * the same way, and no constructor sets either one.
	 */
	public String getSys_User_Mileage() {
		return Sys_User_Mileage;
	}

	public void setSys_User_Mileage(String sys_User_Mileage) {
		Sys_User_Mileage = sys_User_Mileage;
	}

	private String Sys_User_Mileage;

	public String getSys_User_NO() {
		return Sys_User_NO;
	}

	public void setSys_User_NO(String sys_User_NO) {
		Sys_User_NO = sys_User_NO;
	}

	private String Sys_User_NO;

	/**
	 * Leaves every field at its default, so a bean built this way is filled entirely through
	 * setters.
	 */
	public Sys_Passengers_query() {
		super();
	}

	public String getUSER_LOGO() {
		return USER_LOGO;
	}

	public void setUSER_LOGO(String uSER_LOGO) {
		USER_LOGO = uSER_LOGO;
	}

	public String getUSER_UID() {
		return USER_UID;
	}

	public void setUSER_UID(String uSER_UID) {
		USER_UID = uSER_UID;
	}

	public String getUSER_NAME() {
		return USER_NAME;
	}

	public void setUSER_NAME(String uSER_NAME) {
		USER_NAME = uSER_NAME;
	}

	public String getUSER_ORGID() {
		return USER_ORGID;
	}

	public void setUSER_ORGID(String uSER_ORGID) {
		USER_ORGID = uSER_ORGID;
	}

	public String getUSER_ORGNAME() {
		return USER_ORGNAME;
	}

	public void setUSER_ORGNAME(String uSER_ORGNAME) {
		USER_ORGNAME = uSER_ORGNAME;
	}

	public String getUSER_CONSTCENTERID() {
		return USER_CONSTCENTERID;
	}

	public void setUSER_CONSTCENTERID(String uSER_CONSTCENTERID) {
		USER_CONSTCENTERID = uSER_CONSTCENTERID;
	}

	public String getUSER_CONSTCENTERNAME() {
		return USER_CONSTCENTERNAME;
	}

	public void setUSER_CONSTCENTERNAME(String uSER_CONSTCENTERNAME) {
		USER_CONSTCENTERNAME = uSER_CONSTCENTERNAME;
	}

	public String getUSER_PHONE() {
		return USER_PHONE;
	}

	public void setUSER_PHONE(String uSER_PHONE) {
		USER_PHONE = uSER_PHONE;
	}

	public String getUSER_EMAIL() {
		return USER_EMAIL;
	}

	public void setUSER_EMAIL(String uSER_EMAIL) {
		USER_EMAIL = uSER_EMAIL;
	}

	public String getUSERNO_TYPE() {
		return USERNO_TYPE;
	}

	public void setUSERNO_TYPE(String uSERNO_TYPE) {
		USERNO_TYPE = uSERNO_TYPE;
	}

	public String getUSER_NO() {
		return USER_NO;
	}

	public void setUSER_NO(String uSER_NO) {
		USER_NO = uSER_NO;
	}

	public String getUSERNO_HASTIME() {
		return USERNO_HASTIME;
	}

	public void setUSERNO_HASTIME(String uSERNO_HASTIME) {
		USERNO_HASTIME = uSERNO_HASTIME;
	}

	public String getQ_HB() {
		return Q_HB;
	}

	public void setQ_HB(String q_HB) {
		Q_HB = q_HB;
	}

	public String getQ_HBH() {
		return Q_HBH;
	}

	public void setQ_HBH(String q_HBH) {
		Q_HBH = q_HBH;
	}

	public String getF_HB() {
		return F_HB;
	}

	public void setF_HB(String f_HB) {
		F_HB = f_HB;
	}

	public String getF_HBH() {
		return F_HBH;
	}

	public void setF_HBH(String f_HBH) {
		F_HBH = f_HBH;
	}

	/**
	 * An int field reads 0 until something assigns it, and that 0 cannot be told apart from an
	 * explicit zero.
	 */
	public int getQ_BX() {
		return Q_BX;
	}

	public void setQ_BX(int q_BX) {
		Q_BX = q_BX;
	}

	public int getF_BX() {
		return F_BX;
	}

	public void setF_BX(int f_BX) {
		F_BX = f_BX;
	}

	public String getUSER_TYPE() {
		return USER_TYPE;
	}

	public void setUSER_TYPE(String uSER_TYPE) {
		USER_TYPE = uSER_TYPE;
	}

	public String getUM_NO() {
		return UM_NO;
	}

	public void setUM_NO(String uM_NO) {
		UM_NO = uM_NO;
	}

	public String getUM_TYPE() {
		return UM_TYPE;
	}

	public void setUM_TYPE(String uM_TYPE) {
		UM_TYPE = uM_TYPE;
	}

	public String getPE_PROJECTNO() {
		return PE_PROJECTNO;
	}

	public void setPE_PROJECTNO(String pE_PROJECTNO) {
		PE_PROJECTNO = pE_PROJECTNO;
	}

	public String getPE_SAIL_AC() {
		return PE_SAIL_AC;
	}

	public void setPE_SAIL_AC(String pE_SAIL_AC) {
		PE_SAIL_AC = pE_SAIL_AC;
	}

	/**
	 * Read through is, as JavaBeans does for a primitive boolean; no constructor sets it, so it is
	 * false until setEditmode(true).
	 */
	public boolean isEditmode() {
		return editmode;
	}

	public void setEditmode(boolean editmode) {
		this.editmode = editmode;
	}

	public String getUSER_RELATION() {
		return USER_RELATION;
	}

	public void setUSER_RELATION(String uSER_RELATION) {
		USER_RELATION = uSER_RELATION;
	}

	public String getUSER_ORIGIN() {
		return USER_ORIGIN;
	}

	public void setUSER_ORIGIN(String uSER_ORIGIN) {
		USER_ORIGIN = uSER_ORIGIN;
	}

	public String getUSER_SUBTYPE() {
		return USER_SUBTYPE;
	}

	public void setUSER_SUBTYPE(String uSER_SUBTYPE) {
		USER_SUBTYPE = uSER_SUBTYPE;
	}

	/**
	 * The object is stored and returned as the same reference, not copied, and it is null unless
	 * the setter was called.
	 */
	public Sys_Invoice_Title getSys_invoice_title() {
		return sys_invoice_title;
	}

	public void setSys_invoice_title(Sys_Invoice_Title sys_invoice_title) {
		this.sys_invoice_title = sys_invoice_title;
	}

	/**
	 * Fees are binary doubles, so decimal amounts are held approximately and sums can drift, for
	 * example 0.1 + 0.2 gives 0.30000000000000004.
	 */
	public double getPE_SALE_FEE() {
		return PE_SALE_FEE;
	}

	public void setPE_SALE_FEE(double pE_SALE_FEE) {
		PE_SALE_FEE = pE_SALE_FEE;
	}

	public double getPE_PLANE_FEE() {
		return PE_PLANE_FEE;
	}

	public void setPE_PLANE_FEE(double pE_PLANE_FEE) {
		PE_PLANE_FEE = pE_PLANE_FEE;
	}

	public double getPE_FUEL_FEE() {
		return PE_FUEL_FEE;
	}

	public void setPE_FUEL_FEE(double pE_FUEL_FEE) {
		PE_FUEL_FEE = pE_FUEL_FEE;
	}

	public String getPE_USER_ID() {
		return PE_USER_ID;
	}

	public void setPE_USER_ID(String pE_USER_ID) {
		PE_USER_ID = pE_USER_ID;
	}

	public double getPE_ENCOURAGE_FEE() {
		return PE_ENCOURAGE_FEE;
	}

	public void setPE_ENCOURAGE_FEE(double pE_ENCOURAGE_FEE) {
		PE_ENCOURAGE_FEE = pE_ENCOURAGE_FEE;
	}

	public String getORDER_ID() {
		return ORDER_ID;
	}

	public void setORDER_ID(String oRDER_ID) {
		ORDER_ID = oRDER_ID;
	}

	private String USER_UID;
	private String USER_NAME;
	private String USERNO_TYPE;
	private String USER_NO;
	private String USER_CONSTCENTERID;
	private String USER_CONSTCENTERNAME;
	private String USER_PHONE;
	private int Q_BX;
	private int F_BX;
	private boolean editmode;
	private String SAIL_ID;
	private String tpStatus;
	private String gqStatus;
	private String PE_ID;
	private double PE_SERVICE_MONEY_FEE;

	private double PE_SALE_FEE;
	private double PE_PLANE_FEE;
	private double PE_FUEL_FEE;
	private double PE_ENCOURAGE_FEE;
	private String USER_LOGO;

	/**
	 * Sets thirty-five fields, all except USER_GJ, Sys_User_Mileage, Sys_User_NO, UM_NO, UM_TYPE,
	 * PE_SAIL_AC, editmode, USER_RELATION, USER_ORIGIN, USER_SUBTYPE, sys_invoice_title,
	 * PE_USER_ID and ORDER_ID. The three constructors take 35, 18 and 27 arguments, so a call is
	 * matched by its argument count. Neighbouring arguments are mostly Strings, so swapping two of
	 * them still compiles and stores the values in the wrong fields.
	 */
	public Sys_Passengers_query(String uSER_LOGO, String uSER_UID,
			String uSER_NAME, String uSER_ORGID, String uSER_ORGNAME,
			String uSER_CONSTCENTERID, String uSER_CONSTCENTERNAME,
			String uSER_PHONE, String uSER_EMAIL, String uSERNO_TYPE,
			String uSER_NO, String uSERNO_HASTIME, String q_HB, String q_HBH,
			String f_HB, String f_HBH, int q_BX, int f_BX, String uSER_TYPE,
			String pE_PROJECTNO, String sAIL_ID, String tpStatus,
			String gqStatus, String pE_ID, double pE_SERVICE_MONEY_FEE,
			String pE_AREA, String pE_CHECKUSER, String pE_TRAVEL_NO,
			String pE_DBI, String pE_UATP_CARDNO, String pE_UATP_CARDTIME,
			double PE_SALE_FEE, double PE_PLANE_FEE, double PE_FUEL_FEE,
			double PE_ENCOURAGE_FEE) {
		super();
		USER_LOGO = uSER_LOGO;
		USER_UID = uSER_UID;
		USER_NAME = uSER_NAME;
		USER_ORGID = uSER_ORGID;
		USER_ORGNAME = uSER_ORGNAME;
		USER_CONSTCENTERID = uSER_CONSTCENTERID;
		USER_CONSTCENTERNAME = uSER_CONSTCENTERNAME;
		USER_PHONE = uSER_PHONE;
		USER_EMAIL = uSER_EMAIL;
		USERNO_TYPE = uSERNO_TYPE;
		USER_NO = uSER_NO;
		USERNO_HASTIME = uSERNO_HASTIME;
		Q_HB = q_HB;
		Q_HBH = q_HBH;
		F_HB = f_HB;
		F_HBH = f_HBH;
		Q_BX = q_BX;
		F_BX = f_BX;
		USER_TYPE = uSER_TYPE;
		PE_PROJECTNO = pE_PROJECTNO;
		SAIL_ID = sAIL_ID;
		// These two parameters shadow their fields, hence the this qualifier; the parameters above
		// start lower-case and do not shadow anything.
		this.tpStatus = tpStatus;
		this.gqStatus = gqStatus;
		PE_ID = pE_ID;
		PE_SERVICE_MONEY_FEE = pE_SERVICE_MONEY_FEE;
		PE_AREA = pE_AREA;
		PE_CHECKUSER = pE_CHECKUSER;
		PE_TRAVEL_NO = pE_TRAVEL_NO;
		PE_DBI = pE_DBI;
		PE_UATP_CARDNO = pE_UATP_CARDNO;
		PE_UATP_CARDTIME = pE_UATP_CARDTIME;

		// These four parameters share the fields' exact names, so without this each line would
		// assign a parameter to itself and the fees would stay 0.0.
		this.PE_SALE_FEE = PE_SALE_FEE;
		this.PE_PLANE_FEE = PE_PLANE_FEE;
		this.PE_FUEL_FEE = PE_FUEL_FEE;
		this.PE_ENCOURAGE_FEE = PE_ENCOURAGE_FEE;
	}

	/**
	 * Sets eighteen fields: the user identity, cost-centre and phone fields, Q_BX, F_BX, SAIL_ID,
	 * both statuses, PE_ID and all five fees. USER_LOGO, the organisation fields, USER_EMAIL,
	 * USERNO_HASTIME, Q_HB, Q_HBH, F_HB, F_HBH, USER_TYPE, PE_PROJECTNO and the PE_AREA group stay
	 * null. Every parameter shadows its field, so every assignment needs this.
	 */
	public Sys_Passengers_query(String USER_UID, String USER_NAME,
			String USERNO_TYPE, String USER_NO, String USER_CONSTCENTERID,
			String USER_CONSTCENTERNAME, String USER_PHONE, int Q_BX, int F_BX,
			String SAIL_ID, String tpStatus, String gqStatus, String PE_ID,
			double PE_SERVICE_MONEY_FEE, double PE_SALE_FEE,
			double PE_PLANE_FEE, double PE_FUEL_FEE, double PE_ENCOURAGE_FEE) {

		this.USER_UID = USER_UID;
		this.USER_NAME = USER_NAME;
		this.USERNO_TYPE = USERNO_TYPE;
		this.USER_NO = USER_NO;
		this.USER_CONSTCENTERID = USER_CONSTCENTERID;
		this.USER_CONSTCENTERNAME = USER_CONSTCENTERNAME;
		this.USER_PHONE = USER_PHONE;
		this.Q_BX = Q_BX;
		this.F_BX = F_BX;
		this.SAIL_ID = SAIL_ID;
		this.tpStatus = tpStatus;
		this.gqStatus = gqStatus;
		this.PE_ID = PE_ID;
		this.PE_SERVICE_MONEY_FEE = PE_SERVICE_MONEY_FEE;

		this.PE_SALE_FEE = PE_SALE_FEE;
		this.PE_PLANE_FEE = PE_PLANE_FEE;
		this.PE_FUEL_FEE = PE_FUEL_FEE;
		this.PE_ENCOURAGE_FEE = PE_ENCOURAGE_FEE;

	}

	/**
	 * Sets twenty-seven fields, the same as the thirty-five-argument constructor minus SAIL_ID,
	 * tpStatus, gqStatus, PE_ID and the sale, plane, fuel and encourage fees, which stay null or
	 * 0.0. Its arguments match that constructor up to pE_PROJECTNO and then continue with the
	 * service fee.
	 */
	public Sys_Passengers_query(String uSER_LOGO, String uSER_UID,
			String uSER_NAME, String uSER_ORGID, String uSER_ORGNAME,
			String uSER_CONSTCENTERID, String uSER_CONSTCENTERNAME,
			String uSER_PHONE, String uSER_EMAIL, String uSERNO_TYPE,
			String uSER_NO, String uSERNO_HASTIME, String q_HB, String q_HBH,
			String f_HB, String f_HBH, int q_BX, int f_BX, String uSER_TYPE,
			String pE_PROJECTNO, double pE_SERVICE_MONEY_FEE, String pE_AREA,
			String pE_CHECKUSER, String pE_TRAVEL_NO, String pE_DBI,
			String pE_UATP_CARDNO, String pE_UATP_CARDTIME) {
		super();
		USER_LOGO = uSER_LOGO;
		USER_UID = uSER_UID;
		USER_NAME = uSER_NAME;
		USER_ORGID = uSER_ORGID;
		USER_ORGNAME = uSER_ORGNAME;
		USER_CONSTCENTERID = uSER_CONSTCENTERID;
		USER_CONSTCENTERNAME = uSER_CONSTCENTERNAME;
		USER_PHONE = uSER_PHONE;
		USER_EMAIL = uSER_EMAIL;
		USERNO_TYPE = uSERNO_TYPE;
		USER_NO = uSER_NO;
		USERNO_HASTIME = uSERNO_HASTIME;
		Q_HB = q_HB;
		Q_HBH = q_HBH;
		F_HB = f_HB;
		F_HBH = f_HBH;
		Q_BX = q_BX;
		F_BX = f_BX;
		USER_TYPE = uSER_TYPE;
		PE_PROJECTNO = pE_PROJECTNO;
		PE_SERVICE_MONEY_FEE = pE_SERVICE_MONEY_FEE;
		PE_AREA = pE_AREA;
		PE_CHECKUSER = pE_CHECKUSER;
		PE_TRAVEL_NO = pE_TRAVEL_NO;
		PE_DBI = pE_DBI;
		PE_UATP_CARDNO = pE_UATP_CARDNO;
		PE_UATP_CARDTIME = pE_UATP_CARDTIME;

	}

	private String USER_ORGID;
	private String USER_ORGNAME;
	private String USER_EMAIL;
	private String USERNO_HASTIME;
	private String Q_HB;
	private String Q_HBH;
	private String F_HB;
	private String F_HBH;
	private String USER_TYPE;
	/**
	 * UM_NO, UM_TYPE and every field from PE_SAIL_AC to ORDER_ID are set by no constructor, only
	 * by their setters.
	 */
	private String UM_NO;
	private String UM_TYPE;
	private String PE_PROJECTNO;
	private String PE_SAIL_AC;
	private String USER_RELATION;
	private String USER_ORIGIN;
	private String USER_SUBTYPE;
	private Sys_Invoice_Title sys_invoice_title;
	private String PE_USER_ID;
	private String ORDER_ID;

}
