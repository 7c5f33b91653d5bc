package com.ellefen.model.Entity.train;

import java.io.Serializable;

/**
 * Holds one train order row. Each field is named after the column in the note above it. Dates,
 * times, codes and TR_NUMBER are Strings, so this class checks no format, length or range. No
 * serialVersionUID is declared, so adding, removing or retyping a field changes the computed one,
 * and copies serialized earlier will no longer deserialize.
 */
public class SysTrainOrderEntity implements Serializable{

	//主键	TR_ID	否	String	length=30
	private String TR_ID	;
	//编号	TR_CODE	否	String	length=30
	private String TR_CODE	;
	//出发日期	TR_FDATE	否	String	length=10
	private String TR_FDATE	;
	//出发地代码	TR_FCODE	否	String	length=10
	private String TR_FCODE	;
	//出发地名称	TR_FNAME	否	String	length=20
	private String TR_FNAME	;
	//出发时间	TR_FTIME	否	String	length=10
	private String TR_FTIME	;
	//一起出发旅客	TR_FFIRST	否	String	length=200
	private String TR_FFIRST	;
	//目的地代码	TR_TCODE	否	String	length=10
	private String TR_TCODE	;
	//目的地名称	TR_TNAME	否	String	length=20
	private String TR_TNAME	;
	//到达时间	TR_TTIME	否	String	length=10
	private String TR_TTIME	;
	//一起到达旅客	TR_TLAST	否	String	length=200
	private String TR_TLAST	;
	//到达日期	TR_TDATE	否	String	length=10
	private String TR_TDATE	;
	//时间	TR_DURATION	否	String	
	private String TR_DURATION	;
	//数量	TR_NUMBER	否	String	
	private String TR_NUMBER	;
	//联系人	TR_LINK_NAME	否	String	length=20
	private String TR_LINK_NAME	;
	//联系方式	TR_LINK_PHONE	否	String	length=20
	private String TR_LINK_PHONE	;
	//邮箱	TR_LINK_EMAIL	否	String	length=50
	private String TR_LINK_EMAIL	;
	//金额	TR_FEE	否	Double	
	private double TR_FEE	;
	//服务费	TR_SERVICE_FEE	否	Double	
	private double TR_SERVICE_FEE	;
	//应收总额	TR_SHOULD_FEE	否	 Double	
	private double TR_SHOULD_FEE	;
	//业务单位主键	TR_S_ID	否	String	length=50
	private String TR_S_ID	;
	//公司主键	TR_E_ID	否	String	length=50
	private String TR_E_ID	;
	//制单人主键	TR_ADD_USERID	否	String	length=50
	private String TR_ADD_USERID	;
	//制单时间	TR_ADD_TIME	否	String	length=20
	private String TR_ADD_TIME	;
	//反馈人主键	TR_ADDOPS_USERID	否	String	length=50
	private String TR_ADDOPS_USERID	;
	//反馈时间	TR_ADDOPS_TIME	否	String	length=20
	private String TR_ADDOPS_TIME	;
	//订单状态	TR_STATES	否	String	length=1
	private String TR_STATES	;
	//付款状态	TR_PAY_STATES	否	String	length=1
	private String TR_PAY_STATES	;
	//状态	TR_CHECK_STATE	否	String	length=1
	private String TR_CHECK_STATE	;
	//产品来源	TR_SOURE	否	String	length=10
	private String TR_SOURE	;
	//申请主键	TR_APPLAY_ID	否	String	length=50
	private String TR_APPLAY_ID	;
	//付款方主键	TR_PAY_MENTT	否	String	length=50
	private String TR_PAY_MENTT	;
	//支付类型	TR_PAY_TYPE	否	String	length=1
	private String TR_PAY_TYPE	;
	//流水号	TR_PAY_NO	否	String	length=50
	private String TR_PAY_NO	;
	//支付时间	TR_PAY_TIME	否	String	length=20
	private String TR_PAY_TIME	;
	//支付操作人员	TR_PAY_CONTENT	否	String	length=50
	private String TR_PAY_CONTENT	;
	//取消退票操作人员	TR_ADDOPS_CONTENT	否	String	length=50
	private String TR_ADDOPS_CONTENT	;
	//支付操作人员主键	TR_PAY_USERID	否	String	length=50
	private String TR_PAY_USERID	;
	//顺序号	TR_SEQNO	否	String	length=10
	private String TR_SEQNO	;
	//备注	TR_CONTENT	否	String	
	private String TR_CONTENT	;
	//是否发送短信	TR_LINK_SMS	否	String	length=1
	private String TR_LINK_SMS	;
	//发送短信状态	TR_LINK_SMS_STATES	否	String	length=1
	private String TR_LINK_SMS_STATES	;
	//发送短信操作人	TR_LINK_SMS_USER	否	String	length=50
	private String TR_LINK_SMS_USER	;
	//发送短信时间	TR_LINK_SMS_TIME	否	String	length=20
	private String TR_LINK_SMS_TIME	;
	//结算状态	TR_PAY_STATES_END	否	String	length=1
	private String TR_PAY_STATES_END	;
	//机票No	TR_NO	否	String	length=500
	private String TR_NO	;
	//席位等级	TR_SEAT_LIMIT	是	String	
	private String TR_SEAT_LIMIT;
	//旅客信息	Train_Passenger_Content	是	String	
	private String Train_Passenger_Content;
	//旅客人数	Train_Passenger_Count	是	Int	
	private int    Train_Passenger_Count;
	
	private String TR_ISWEB;// 在线状态
	
	private String Train_Passenger_States;//供应商同步旅客信息
	
	
	/**
	 * The settlement total is a String, unlike the double fee fields. Adding it to them means
	 * parsing it first, and the caller must handle a null or non-numeric value.
	 */
	private String TR_AMOUNT_FEE;//结算总价
	
	/**
	 * This is a primitive int, so an order whose type was never set reads as 0. That cannot be
	 * told apart from a domestic order.
	 */
	private int TR_ORDER_TYPE;//订单类型（国内0、国际1）
	
	/**
	 * The same applies here: an unset ticket type reads as 0, the domestic value.
	 */
	private int TR_TICKET_TYPE;//出票类型（国内0、国际1）

	/**
	 * This class has only a getter for TR_SEAT_LIMIT, so a fresh instance returns null.
	 */
	public String getTR_SEAT_LIMIT() {
		return TR_SEAT_LIMIT;
	}

	/**
	 * JavaBeans property names come from these accessors. Getters and setters whose name after
	 * get/set starts with two capitals keep their case, so this one gives "TR_ID".
	 * Train_Passenger_* gives "train_Passenger_Count", lower-cased. Anything that binds by
	 * property name must use these exact forms.
	 */
	public void setTR_ID(String tR_ID) {
		TR_ID = tR_ID;
	}

	public void setTR_CODE(String tR_CODE) {
		TR_CODE = tR_CODE;
	}

	public void setTR_FDATE(String tR_FDATE) {
		TR_FDATE = tR_FDATE;
	}

	public void setTR_FCODE(String tR_FCODE) {
		TR_FCODE = tR_FCODE;
	}

	public void setTR_FNAME(String tR_FNAME) {
		TR_FNAME = tR_FNAME;
	}

	public void setTR_FTIME(String tR_FTIME) {
		TR_FTIME = tR_FTIME;
	}

	public void setTR_FFIRST(String tR_FFIRST) {
		TR_FFIRST = tR_FFIRST;
	}

	public void setTR_TCODE(String tR_TCODE) {
		TR_TCODE = tR_TCODE;
	}

	public void setTR_TNAME(String tR_TNAME) {
		TR_TNAME = tR_TNAME;
	}

	public void setTR_TTIME(String tR_TTIME) {
		TR_TTIME = tR_TTIME;
	}

	public void setTR_TLAST(String tR_TLAST) {
		TR_TLAST = tR_TLAST;
	}

	public void setTR_TDATE(String tR_TDATE) {
		TR_TDATE = tR_TDATE;
	}

	public void setTR_DURATION(String tR_DURATION) {
		TR_DURATION = tR_DURATION;
	}

	public void setTR_NUMBER(String tR_NUMBER) {
		TR_NUMBER = tR_NUMBER;
	}

	public void setTR_LINK_NAME(String tR_LINK_NAME) {
		TR_LINK_NAME = tR_LINK_NAME;
	}

	public void setTR_LINK_PHONE(String tR_LINK_PHONE) {
		TR_LINK_PHONE = tR_LINK_PHONE;
	}

	public void setTR_LINK_EMAIL(String tR_LINK_EMAIL) {
		TR_LINK_EMAIL = tR_LINK_EMAIL;
	}

	/**
	 * The column note says Double, but this field is a primitive double. An unset fee reads 0.0,
	 * not null, so a zero fee and a missing one look the same.
	 */
	public void setTR_FEE(double tR_FEE) {
		TR_FEE = tR_FEE;
	}

	public void setTR_SERVICE_FEE(double tR_SERVICE_FEE) {
		TR_SERVICE_FEE = tR_SERVICE_FEE;
	}

	/**
	 * Nothing here computes the receivable total from TR_FEE and TR_SERVICE_FEE. The three are
	 * stored separately, so whoever changes one must keep the others consistent. Summing doubles
	 * can leave binary rounding, e.g. 0.1 + 0.2 gives 0.30000000000000004.
	 */
	public void setTR_SHOULD_FEE(double tR_SHOULD_FEE) {
		TR_SHOULD_FEE = tR_SHOULD_FEE;
	}

	public void setTR_S_ID(String tR_S_ID) {
		TR_S_ID = tR_S_ID;
	}

	public void setTR_E_ID(String tR_E_ID) {
		TR_E_ID = tR_E_ID;
	}

	public void setTR_ADD_USERID(String tR_ADD_USERID) {
		TR_ADD_USERID = tR_ADD_USERID;
	}

	public void setTR_ADD_TIME(String tR_ADD_TIME) {
		TR_ADD_TIME = tR_ADD_TIME;
	}

	public void setTR_ADDOPS_USERID(String tR_ADDOPS_USERID) {
		TR_ADDOPS_USERID = tR_ADDOPS_USERID;
	}

	public void setTR_ADDOPS_TIME(String tR_ADDOPS_TIME) {
		TR_ADDOPS_TIME = tR_ADDOPS_TIME;
	}

	public void setTR_STATES(String tR_STATES) {
		TR_STATES = tR_STATES;
	}

	public void setTR_PAY_STATES(String tR_PAY_STATES) {
		TR_PAY_STATES = tR_PAY_STATES;
	}

	public void setTR_CHECK_STATE(String tR_CHECK_STATE) {
		TR_CHECK_STATE = tR_CHECK_STATE;
	}

	public void setTR_SOURE(String tR_SOURE) {
		TR_SOURE = tR_SOURE;
	}

	public void setTR_APPLAY_ID(String tR_APPLAY_ID) {
		TR_APPLAY_ID = tR_APPLAY_ID;
	}

	public void setTR_PAY_MENTT(String tR_PAY_MENTT) {
		TR_PAY_MENTT = tR_PAY_MENTT;
	}

	public void setTR_PAY_TYPE(String tR_PAY_TYPE) {
		TR_PAY_TYPE = tR_PAY_TYPE;
	}

	public void setTR_PAY_NO(String tR_PAY_NO) {
		TR_PAY_NO = tR_PAY_NO;
	}

	public void setTR_PAY_TIME(String tR_PAY_TIME) {
		TR_PAY_TIME = tR_PAY_TIME;
	}

	public void setTR_PAY_CONTENT(String tR_PAY_CONTENT) {
		TR_PAY_CONTENT = tR_PAY_CONTENT;
	}

	public void setTR_ADDOPS_CONTENT(String tR_ADDOPS_CONTENT) {
		TR_ADDOPS_CONTENT = tR_ADDOPS_CONTENT;
	}

	public void setTR_PAY_USERID(String tR_PAY_USERID) {
		TR_PAY_USERID = tR_PAY_USERID;
	}

	public void setTR_SEQNO(String tR_SEQNO) {
		TR_SEQNO = tR_SEQNO;
	}

	public void setTR_CONTENT(String tR_CONTENT) {
		TR_CONTENT = tR_CONTENT;
	}

	public void setTR_LINK_SMS(String tR_LINK_SMS) {
		TR_LINK_SMS = tR_LINK_SMS;
	}

	public void setTR_LINK_SMS_STATES(String tR_LINK_SMS_STATES) {
		TR_LINK_SMS_STATES = tR_LINK_SMS_STATES;
	}

	public void setTR_LINK_SMS_USER(String tR_LINK_SMS_USER) {
		TR_LINK_SMS_USER = tR_LINK_SMS_USER;
	}

	public void setTR_LINK_SMS_TIME(String tR_LINK_SMS_TIME) {
		TR_LINK_SMS_TIME = tR_LINK_SMS_TIME;
	}

	public void setTR_PAY_STATES_END(String tR_PAY_STATES_END) {
		TR_PAY_STATES_END = tR_PAY_STATES_END;
	}

	public void setTR_NO(String tR_NO) {
		TR_NO = tR_NO;
	}

	public void setTrain_Passenger_Content(String train_Passenger_Content) {
		Train_Passenger_Content = train_Passenger_Content;
	}

	/**
	 * An unset count is 0. Nothing here ties it to the passengers held in Train_Passenger_Content
	 * or to TR_NUMBER.
	 */
	public void setTrain_Passenger_Count(int train_Passenger_Count) {
		Train_Passenger_Count = train_Passenger_Count;
	}

	public String getTR_ID() {
		return TR_ID;
	}

	public String getTR_CODE() {
		return TR_CODE;
	}

	public String getTR_FDATE() {
		return TR_FDATE;
	}

	public String getTR_FCODE() {
		return TR_FCODE;
	}

	public String getTR_FNAME() {
		return TR_FNAME;
	}

	public String getTR_FTIME() {
		return TR_FTIME;
	}

	public String getTR_FFIRST() {
		return TR_FFIRST;
	}

	public String getTR_TCODE() {
		return TR_TCODE;
	}

	public String getTR_TNAME() {
		return TR_TNAME;
	}

	public String getTR_TTIME() {
		return TR_TTIME;
	}

	public String getTR_TLAST() {
		return TR_TLAST;
	}

	public String getTR_TDATE() {
		return TR_TDATE;
	}

	public String getTR_DURATION() {
		return TR_DURATION;
	}

	public String getTR_NUMBER() {
		return TR_NUMBER;
	}

	public String getTR_LINK_NAME() {
		return TR_LINK_NAME;
	}

	public String getTR_LINK_PHONE() {
		return TR_LINK_PHONE;
	}

	public String getTR_LINK_EMAIL() {
		return TR_LINK_EMAIL;
	}

	public double getTR_FEE() {
		return TR_FEE;
	}

	public double getTR_SERVICE_FEE() {
		return TR_SERVICE_FEE;
	}

	public double getTR_SHOULD_FEE() {
		return TR_SHOULD_FEE;
	}

	public String getTR_S_ID() {
		return TR_S_ID;
	}

	public String getTR_E_ID() {
		return TR_E_ID;
	}

	public String getTR_ADD_USERID() {
		return TR_ADD_USERID;
	}

	public String getTR_ADD_TIME() {
		return TR_ADD_TIME;
	}

	public String getTR_ADDOPS_USERID() {
		return TR_ADDOPS_USERID;
	}

	public String getTR_ADDOPS_TIME() {
		return TR_ADDOPS_TIME;
	}

	public String getTR_STATES() {
		return TR_STATES;
	}

	public String getTR_PAY_STATES() {
		return TR_PAY_STATES;
	}

	public String getTR_CHECK_STATE() {
		return TR_CHECK_STATE;
	}

	public String getTR_SOURE() {
		return TR_SOURE;
	}

	public String getTR_APPLAY_ID() {
		return TR_APPLAY_ID;
	}

	public String getTR_PAY_MENTT() {
		return TR_PAY_MENTT;
	}

	public String getTR_PAY_TYPE() {
		return TR_PAY_TYPE;
	}

	public String getTR_PAY_NO() {
		return TR_PAY_NO;
	}

	public String getTR_PAY_TIME() {
		return TR_PAY_TIME;
	}

	public String getTR_PAY_CONTENT() {
		return TR_PAY_CONTENT;
	}

	public String getTR_ADDOPS_CONTENT() {
		return TR_ADDOPS_CONTENT;
	}

	public String getTR_PAY_USERID() {
		return TR_PAY_USERID;
	}

	public String getTR_SEQNO() {
		return TR_SEQNO;
	}

	public String getTR_CONTENT() {
		return TR_CONTENT;
	}

	public String getTR_LINK_SMS() {
		return TR_LINK_SMS;
	}

	public String getTR_LINK_SMS_STATES() {
		return TR_LINK_SMS_STATES;
	}

	public String getTR_LINK_SMS_USER() {
		return TR_LINK_SMS_USER;
	}

	public String getTR_LINK_SMS_TIME() {
		return TR_LINK_SMS_TIME;
	}

	public String getTR_PAY_STATES_END() {
		return TR_PAY_STATES_END;
	}

	public String getTR_NO() {
		return TR_NO;
	}

	public String getTrain_Passenger_Content() {
		return Train_Passenger_Content;
	}

	public int getTrain_Passenger_Count() {
		return Train_Passenger_Count;
	}

	public String getTR_ISWEB() {
		return TR_ISWEB;
	}

	public void setTR_ISWEB(String tR_ISWEB) {
		TR_ISWEB = tR_ISWEB;
	}

	public String getTrain_Passenger_States() {
		return Train_Passenger_States;
	}

	public void setTrain_Passenger_States(String train_Passenger_States) {
		Train_Passenger_States = train_Passenger_States;
	}

	
	public String getTR_AMOUNT_FEE() {
		return TR_AMOUNT_FEE;
	}

	
	/**
	 * No setter exists for this field in the class, so a new instance returns 0 here.
	 */
	public int getTR_ORDER_TYPE() {
		return TR_ORDER_TYPE;
	}

	
	public int getTR_TICKET_TYPE() {
		return TR_TICKET_TYPE;
	}
	
	
	
}
