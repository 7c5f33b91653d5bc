/*
 * Carries one record's flight, fare, itinerary-slip and balance-refund values as a serializable
 * bean. The no-argument constructor leaves every String field null and every double field 0.0, and
 * each field is then written and read only through its own setter and getter. No method touches
 * any other field, so no call order is needed and nothing is derived or cross-checked. Whatever a
 * caller stores comes back unchanged, including null, an empty string, a negative amount or NaN.
 * Dates, times, flags and codes stay plain text and are never parsed here.
 */
package com.ellefen.model.Entity.ticket;

import java.io.Serializable;

	/**
     * 航班信息   正表
     */
public class Sys_Sail_Sign implements Serializable {
	
	/** 主键ID*/
	private String SAIL_ID;
	/** 订单ID*/
	private String ORDER_ID;
	/** 机票编号*/
	private String SAIL_NO;
	/** 标记*/
	private String SAIL_FAG;
	/** 类型 */
	private String SAIL_TYPE;
	/** 始发城市 */
	private String SAIL_SCITY;
	/** 到达城市 */
	private String SAIL_ECITY;
	/** 起飞机场 */
	private String SAIL_SCITYAIRPORT;
	/** 到达机场 */
	private String SAIL_ECITYAIRPORT;
	/** 始发航站楼 */
	private String SAIL_TERMINAL;
	/** 降落航站楼*/
	private String SAIL_ENDTERMINAL;
	/** 起飞日期*/
	private String SAIL_SDATE;
	/** [航段日期]到达日期*/
	private String SAIL_EDATE;
	/** [防伪防改]数据失效时间 */
	private String SAIL_STIME;
	/** 到达时间*/
	private String SAIL_ETIME;
	/** 航空公司 */
	private String SAIL_AC;
	/** 航班号 */
	private String SAIL_FLIGHTNO;
	/** 实际填开航空公司*/
	private String SAIL_ACFLIGHTNO;
	/** 座位等级*/
	private String SAIL_SEAT;
	/**  舱位 */
	private String SAIL_GREADE;
	/** 折扣*/
	private String SAIL_REBATE;
	/** 机型*/
	private String SAIL_MODEL;
	/** 飞行距离 */
	private String SAIL_KILOMETRE;
	/** 飞机餐*/
	private String SAIL_MEALS;
	/** 到达后逗留时间/逗留时间 */
	private String SAIL_STOP;
	/** [航段逗留]操作人*/
	private String SAIL_OPSUSER;
	/** [航段逗留]操作时间*/
	private String SAIL_OPSDATE;
	/** [航段逗留]操作备注*/
	private String SAIL_OPSCONTENT;
	/** [航段逗留]是否超法定逗留时间*/
	private String SAIL_OVERCOUNT;
	/** 延迟起飞时间*/
	private String SAIL_LATERDATE;
	/** 行程单备注*/
	private String SAIL_CONTENT;
	/** 航空建设费*/
	private double SAIL_PLANE_FEE;
	/** 燃油费*/
	private double SAIL_FUEL_FEE;
	/** [订单创建价格]运价基础(公布价格*/
	private double SAIL_BEFOREFEE;
	/** [订单创建价格]T型价逻辑当前T型价格 */
	private double SAIL_T_FEE;
	/** 最低运价 */
	private double SAIL_MINFEE;
	/** [订单创建价格]T型价最低运价 */
	private double SAIL_T_MINFEE;
	/** [创建](税前)应收*/
	private double SAIL_SHOULDFEE;
	
	/** 是否最低价*/
	private String SAIL_ISMINPRICE;
	
	/** 是否最高价*/
	private String SAIL_ISMAXPRICE;
	
	/**[航段](当前选择的行)公布价 系统航段里自己填的公布价*/
	private double SAIL_XHA_ZVALUE;
	/** [航段](当前选择的行)K币*/
	private double SAIL_XAC_ZVALUE;
	
	/** [航段](当前选择的行)现返*/
	private double SAIL_XHC_ZVALUE;
	
	/** [航段] T型费用 T型费*/
	private double SAIL_XAC_SFEE;
	
	/** 来源标记 航段会用到 手工返点 系统返点 不返点*/
	private String SAIL_HTYPE;
	
	/** 即时结算 航段会用到 */
	private String SAIL_HPTYPE;	
	
	/** [航段]航段净公布*/
	private double SAIL_HHA_ZVALUE;
	
	/** [航段] 航段kb*/
	private double SAIL_HHC_ZVALUE;
	
	/** [航段]结算费用 订单当前T型*/
	private double SAIL_JS_FEE;
	
	/** [航段]当前建设费*/
	private double SAIL_CURRT_FEE;
	
	/** [航段]当前燃油费*/
	private double SAIL_LOWER_FEE;
	
	/** [航段]其他费 */
	private double SAIL_OTHER_FEE;
	/** 备注 区域不一样 实际不折扣或者政策外*/
	private String SAIL_SEATDJ;
	
	/** 退款标识 1：可退 2：差额退 3：不可退 4：要看情况 5：可退(违规被封办，(报销凭证状态为R/W))*/
	private String SAIL_REFOUNDSTATES;
	
	/** 手工输入最低返点*/
	private String SAIL_MIN_REBATE;
	
	/**  到达后逗留时间*/
	private String SAIL_HOUR;
	
	/**  逗留时间 */
	private String SAIL_TIME;	
	
	/** 免审批*/
	private String SAIL_FREEXL;
	
	/** 利润*/
	private double SAIL_YALLPRICE;
	
	/*****************行程单部分*****************/
	/** 机票编号*/
	private String SAIL_SIGN_TICKETNO;
	/** 出票人ID*/
	private String SAIL_SIGN_PE_ID;
	/** 出票人姓名*/
	private String SAIL_SIGN_SUBUSER;
	/** 出票时间*/
	private String SAIL_SIGN_OPSTIME;
	/** 退票人*/
	private String SAIL_SIGN_USERNAME;
	/** 退票人身份证号*/
	private String SAIL_SIGN_PHONE;
	/** 退票说明*/
	private String SAIL_SIGN_CONTENT;
	/** 退票金额*/
	private double SAIL_SIGN_MONEY;
	/** 航班信息ID*/
	private String SAIL_SIGN_SAIL_ID;
	/** 乘机人*/
	private String SAIL_SIGN_USER;
	/** 航空公司票号*/
	private String SAIL_SIGN_TIME;
	/** 行程单ID*/
	private String SAIL_SIGN_ID;
	/** 改期费*/
	private double SAIL_SIGN_GQ;
	/** 退票费*/
	private double SAIL_SIGN_FEE;
	
	/** 其他费*/
	private double SAIL_PCOUNT;
	/** 行程单服务费*/
	private double SAIL_SERVICE_FEE;
	
	/** 差额退*/
	private String SAIL_SK_STATES;
	/** 差额退*/
	private String SAIL_SK_OPS_USER;
	/** 差额退*/
	private String SAIL_SK_OPS_TIME;
	/** 差额退*/
	private String SAIL_SK_CONTENT;
	/** 差额退*/
	private String SAIL_SK_TYPE;
	/** 差额退*/
	private double SAIL_SK_FEE;
	
	/**
	 * Writing this constructor out keeps new Sys_Sail_Sign() compiling if another constructor is
	 * ever added, since the compiler drops its implicit one once any constructor exists. Every
	 * field is a String or a double, so standard Java serialization can write the whole object. No
	 * serialVersionUID is declared, so the runtime computes one from the class structure. Adding,
	 * removing or retyping a field changes that number, and bytes written before the change then
	 * fail to deserialize.
	 */
	public Sys_Sail_Sign() {
		
	}
	/********************************** setter **********************************/
	public void setSAIL_ID(String sAIL_ID) {
		// The parameter differs from the field only in the case of its first letter, so the bare
		// name on the left resolves to the field. If the parameter were renamed to SAIL_ID, this
		// line would assign the parameter to itself and the field would silently stay null.
		SAIL_ID = sAIL_ID;
	}
	public void setORDER_ID(String oRDER_ID) {
		// The value is stored as given. Nothing checks that an order with this ID exists or that
		// it matches any other ID held in this object.
		ORDER_ID = oRDER_ID;
	}
	public void setSAIL_NO(String sAIL_NO) {
		SAIL_NO = sAIL_NO;
	}
	public void setSAIL_FAG(String sAIL_FAG) {
		SAIL_FAG = sAIL_FAG;
	}
	public void setSAIL_TYPE(String sAIL_TYPE) {
		SAIL_TYPE = sAIL_TYPE;
	}
	public void setSAIL_SCITY(String sAIL_SCITY) {
		SAIL_SCITY = sAIL_SCITY;
	}
	public void setSAIL_ECITY(String sAIL_ECITY) {
		SAIL_ECITY = sAIL_ECITY;
	}
	public void setSAIL_SCITYAIRPORT(String sAIL_SCITYAIRPORT) {
		SAIL_SCITYAIRPORT = sAIL_SCITYAIRPORT;
	}
	public void setSAIL_ECITYAIRPORT(String sAIL_ECITYAIRPORT) {
		SAIL_ECITYAIRPORT = sAIL_ECITYAIRPORT;
	}
	public void setSAIL_TERMINAL(String sAIL_TERMINAL) {
		SAIL_TERMINAL = sAIL_TERMINAL;
	}
	public void setSAIL_ENDTERMINAL(String sAIL_ENDTERMINAL) {
		SAIL_ENDTERMINAL = sAIL_ENDTERMINAL;
	}
	public void setSAIL_SDATE(String sAIL_SDATE) {
		// Dates are held as text, and no format is enforced. Sorting on the getter's result only
		// follows time order when every value uses the same zero-padded layout; for example,
		// "9:05" sorts after "10:05" because '9' is greater than '1'.
		SAIL_SDATE = sAIL_SDATE;
	}
	public void setSAIL_EDATE(String sAIL_EDATE) {
		SAIL_EDATE = sAIL_EDATE;
	}
	public void setSAIL_STIME(String sAIL_STIME) {
		SAIL_STIME = sAIL_STIME;
	}
	public void setSAIL_ETIME(String sAIL_ETIME) {
		SAIL_ETIME = sAIL_ETIME;
	}
	public void setSAIL_AC(String sAIL_AC) {
		SAIL_AC = sAIL_AC;
	}
	public void setSAIL_FLIGHTNO(String sAIL_FLIGHTNO) {
		SAIL_FLIGHTNO = sAIL_FLIGHTNO;
	}
	public void setSAIL_ACFLIGHTNO(String sAIL_ACFLIGHTNO) {
		SAIL_ACFLIGHTNO = sAIL_ACFLIGHTNO;
	}
	public void setSAIL_SEAT(String sAIL_SEAT) {
		SAIL_SEAT = sAIL_SEAT;
	}
	public void setSAIL_GREADE(String sAIL_GREADE) {
		SAIL_GREADE = sAIL_GREADE;
	}
	public void setSAIL_REBATE(String sAIL_REBATE) {
		// The discount is text, so any arithmetic needs a parse by the caller. Double.parseDouble
		// throws NullPointerException while this field is still null and NumberFormatException for
		// an empty string.
		SAIL_REBATE = sAIL_REBATE;
	}
	public void setSAIL_MODEL(String sAIL_MODEL) {
		SAIL_MODEL = sAIL_MODEL;
	}
	public void setSAIL_KILOMETRE(String sAIL_KILOMETRE) {
		SAIL_KILOMETRE = sAIL_KILOMETRE;
	}
	public void setSAIL_MEALS(String sAIL_MEALS) {
		SAIL_MEALS = sAIL_MEALS;
	}
	public void setSAIL_STOP(String sAIL_STOP) {
		SAIL_STOP = sAIL_STOP;
	}
	public void setSAIL_OPSUSER(String sAIL_OPSUSER) {
		SAIL_OPSUSER = sAIL_OPSUSER;
	}
	public void setSAIL_OPSDATE(String sAIL_OPSDATE) {
		SAIL_OPSDATE = sAIL_OPSDATE;
	}
	public void setSAIL_OPSCONTENT(String sAIL_OPSCONTENT) {
		SAIL_OPSCONTENT = sAIL_OPSCONTENT;
	}
	public void setSAIL_OVERCOUNT(String sAIL_OVERCOUNT) {
		SAIL_OVERCOUNT = sAIL_OVERCOUNT;
	}
	public void setSAIL_LATERDATE(String sAIL_LATERDATE) {
		SAIL_LATERDATE = sAIL_LATERDATE;
	}
	public void setSAIL_CONTENT(String sAIL_CONTENT) {
		SAIL_CONTENT = sAIL_CONTENT;
	}
	public void setSAIL_PLANE_FEE(double sAIL_PLANE_FEE) {
		// Double fields start at 0.0. A fee that was never set therefore reads the same as one
		// explicitly set to zero, and callers cannot tell the two apart from this object alone.
		SAIL_PLANE_FEE = sAIL_PLANE_FEE;
	}
	public void setSAIL_FUEL_FEE(double sAIL_FUEL_FEE) {
		SAIL_FUEL_FEE = sAIL_FUEL_FEE;
	}
	public void setSAIL_BEFOREFEE(double sAIL_BEFOREFEE) {
		SAIL_BEFOREFEE = sAIL_BEFOREFEE;
	}
	public void setSAIL_T_FEE(double sAIL_T_FEE) {
		SAIL_T_FEE = sAIL_T_FEE;
	}
	public void setSAIL_MINFEE(double sAIL_MINFEE) {
		SAIL_MINFEE = sAIL_MINFEE;
	}
	public void setSAIL_T_MINFEE(double sAIL_T_MINFEE) {
		SAIL_T_MINFEE = sAIL_T_MINFEE;
	}
	public void setSAIL_SHOULDFEE(double sAIL_SHOULDFEE) {
		// The receivable amount is stored, not computed. Calling setSAIL_PLANE_FEE(50) or
		// setSAIL_FUEL_FEE(30) leaves getSAIL_SHOULDFEE() returning whatever was last passed here,
		// or 0.0 if nothing was.
		SAIL_SHOULDFEE = sAIL_SHOULDFEE;
	}
	public void setSAIL_ISMINPRICE(String sAIL_ISMINPRICE) {
		// This flag is kept as a String rather than a boolean. Any text, or null, is accepted, and
		// its meaning is settled wherever it is read.
		SAIL_ISMINPRICE = sAIL_ISMINPRICE;
	}
	public void setSAIL_ISMAXPRICE(String sAIL_ISMAXPRICE) {
		SAIL_ISMAXPRICE = sAIL_ISMAXPRICE;
	}
	public void setSAIL_XHA_ZVALUE(double sAIL_XHA_ZVALUE) {
		SAIL_XHA_ZVALUE = sAIL_XHA_ZVALUE;
	}
	public void setSAIL_XAC_ZVALUE(double sAIL_XAC_ZVALUE) {
		SAIL_XAC_ZVALUE = sAIL_XAC_ZVALUE;
	}
	public void setSAIL_XHC_ZVALUE(double sAIL_XHC_ZVALUE) {
		SAIL_XHC_ZVALUE = sAIL_XHC_ZVALUE;
	}
	public void setSAIL_XAC_SFEE(double sAIL_XAC_SFEE) {
		SAIL_XAC_SFEE = sAIL_XAC_SFEE;
	}
	public void setSAIL_HTYPE(String sAIL_HTYPE) {
		SAIL_HTYPE = sAIL_HTYPE;
	}
	public void setSAIL_HPTYPE(String sAIL_HPTYPE) {
		SAIL_HPTYPE = sAIL_HPTYPE;
	}
	public void setSAIL_HHA_ZVALUE(double sAIL_HHA_ZVALUE) {
		SAIL_HHA_ZVALUE = sAIL_HHA_ZVALUE;
	}
	public void setSAIL_HHC_ZVALUE(double sAIL_HHC_ZVALUE) {
		SAIL_HHC_ZVALUE = sAIL_HHC_ZVALUE;
	}
	public void setSAIL_JS_FEE(double sAIL_JS_FEE) {
		SAIL_JS_FEE = sAIL_JS_FEE;
	}
	public void setSAIL_CURRT_FEE(double sAIL_CURRT_FEE) {
		SAIL_CURRT_FEE = sAIL_CURRT_FEE;
	}
	public void setSAIL_LOWER_FEE(double sAIL_LOWER_FEE) {
		SAIL_LOWER_FEE = sAIL_LOWER_FEE;
	}
	public void setSAIL_OTHER_FEE(double sAIL_OTHER_FEE) {
		SAIL_OTHER_FEE = sAIL_OTHER_FEE;
	}
	public void setSAIL_SEATDJ(String sAIL_SEATDJ) {
		SAIL_SEATDJ = sAIL_SEATDJ;
	}

	public void setSAIL_REFOUNDSTATES(String sAIL_REFOUNDSTATES) {
		// No check ties this value to the five codes listed on the field. "6", "" or null are
		// stored and returned just the same, so callers that branch on the code must handle values
		// outside that list themselves.
		SAIL_REFOUNDSTATES = sAIL_REFOUNDSTATES;
	}
	public void setSAIL_MIN_REBATE(String sAIL_MIN_REBATE) {
		SAIL_MIN_REBATE = sAIL_MIN_REBATE;
	}
	public void setSAIL_HOUR(String sAIL_HOUR) {
		SAIL_HOUR = sAIL_HOUR;
	}
	public void setSAIL_TIME(String sAIL_TIME) {
		SAIL_TIME = sAIL_TIME;
	}
	public void setSAIL_FREEXL(String sAIL_FREEXL) {
		SAIL_FREEXL = sAIL_FREEXL;
	}
	public void setSAIL_YALLPRICE(double sAIL_YALLPRICE) {
		// The profit figure is not derived from the fee fields in this class. It only changes when
		// this setter is called, so updating any fee leaves it as it was.
		SAIL_YALLPRICE = sAIL_YALLPRICE;
	}
	public void setSAIL_SIGN_TICKETNO(String sAIL_SIGN_TICKETNO) {
		// This ticket number is separate from SAIL_NO. Setting one never updates the other, so
		// code that changes one must set the other itself if both are meant to agree.
		SAIL_SIGN_TICKETNO = sAIL_SIGN_TICKETNO;
	}
	public void setSAIL_SIGN_PE_ID(String sAIL_SIGN_PE_ID) {
		SAIL_SIGN_PE_ID = sAIL_SIGN_PE_ID;
	}
	public void setSAIL_SIGN_SUBUSER(String sAIL_SIGN_SUBUSER) {
		SAIL_SIGN_SUBUSER = sAIL_SIGN_SUBUSER;
	}
	public void setSAIL_SIGN_OPSTIME(String sAIL_SIGN_OPSTIME) {
		SAIL_SIGN_OPSTIME = sAIL_SIGN_OPSTIME;
	}
	public void setSAIL_SIGN_USERNAME(String sAIL_SIGN_USERNAME) {
		SAIL_SIGN_USERNAME = sAIL_SIGN_USERNAME;
	}
	public void setSAIL_SIGN_PHONE(String sAIL_SIGN_PHONE) {
		SAIL_SIGN_PHONE = sAIL_SIGN_PHONE;
	}
	public void setSAIL_SIGN_CONTENT(String sAIL_SIGN_CONTENT) {
		SAIL_SIGN_CONTENT = sAIL_SIGN_CONTENT;
	}
	public void setSAIL_SIGN_MONEY(double sAIL_SIGN_MONEY) {
		SAIL_SIGN_MONEY = sAIL_SIGN_MONEY;
	}
	public void setSAIL_SIGN_SAIL_ID(String sAIL_SIGN_SAIL_ID) {
		// This link to a flight record is independent of SAIL_ID on the same object. Nothing here
		// requires the two to be equal, and either one may be null while the other is set.
		SAIL_SIGN_SAIL_ID = sAIL_SIGN_SAIL_ID;
	}
	public void setSAIL_SIGN_USER(String sAIL_SIGN_USER) {
		SAIL_SIGN_USER = sAIL_SIGN_USER;
	}
	public void setSAIL_SIGN_TIME(String sAIL_SIGN_TIME) {
		SAIL_SIGN_TIME = sAIL_SIGN_TIME;
	}
	public void setSAIL_SIGN_ID(String sAIL_SIGN_ID) {
		SAIL_SIGN_ID = sAIL_SIGN_ID;
	}
	public void setSAIL_SIGN_GQ(double sAIL_SIGN_GQ) {
		SAIL_SIGN_GQ = sAIL_SIGN_GQ;
	}
	public void setSAIL_SIGN_FEE(double sAIL_SIGN_FEE) {
		// The refund fee, the rebooking fee and the refund amount are three separate stored
		// doubles. For example, setting a refund amount of 800 and a refund fee of 100 does not
		// make getSAIL_SIGN_MONEY() return 700 or any other derived value.
		SAIL_SIGN_FEE = sAIL_SIGN_FEE;
	}
	public void setSAIL_PCOUNT(double sAIL_PCOUNT) {
		SAIL_PCOUNT = sAIL_PCOUNT;
	}
	public void setSAIL_SERVICE_FEE(double sAIL_SERVICE_FEE) {
		SAIL_SERVICE_FEE = sAIL_SERVICE_FEE;
	}
	public void setSAIL_SK_STATES(String sAIL_SK_STATES) {
		SAIL_SK_STATES = sAIL_SK_STATES;
	}
	public void setSAIL_SK_OPS_USER(String sAIL_SK_OPS_USER) {
		SAIL_SK_OPS_USER = sAIL_SK_OPS_USER;
	}
	public void setSAIL_SK_OPS_TIME(String sAIL_SK_OPS_TIME) {
		SAIL_SK_OPS_TIME = sAIL_SK_OPS_TIME;
	}
	public void setSAIL_SK_CONTENT(String sAIL_SK_CONTENT) {
		SAIL_SK_CONTENT = sAIL_SK_CONTENT;
	}
	public void setSAIL_SK_TYPE(String sAIL_SK_TYPE) {
		SAIL_SK_TYPE = sAIL_SK_TYPE;
	}
	public void setSAIL_SK_FEE(double sAIL_SK_FEE) {
		// This is the only double among the balance-refund fields; its status, operator, time,
		// note and type are all Strings. None of these fields is cleared or set automatically when
		// the others change.
		SAIL_SK_FEE = sAIL_SK_FEE;
	}
	/****************************** getter ******************************/
	public String getSAIL_ID() {
		// The value is returned without a copy. Because String is immutable, a caller cannot
		// change this object's state through the returned reference.
		return SAIL_ID;
	}
	/**
	 * Under JavaBeans introspection, a name after "get" whose first two letters are uppercase
	 * keeps its case. getORDER_ID therefore maps to the property "ORDER_ID", which is spelled
	 * exactly like the field, and the same holds for every SAIL_ accessor pair here.
	 */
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
	public double getSAIL_PLANE_FEE() {
		// A primitive double is returned by value, so changing the caller's copy never affects
		// this object.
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
		// This returns null until setSAIL_REFOUNDSTATES is called, so a comparison such as
		// "1".equals(getSAIL_REFOUNDSTATES()) handles the unset case without throwing.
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
	public double getSAIL_SK_FEE() {
		// The result is 0.0 both when nothing was set and when zero was set. A NaN stored earlier
		// is also returned as NaN, and it compares unequal to every value, itself included.
		return SAIL_SK_FEE;
	}	
	
}
