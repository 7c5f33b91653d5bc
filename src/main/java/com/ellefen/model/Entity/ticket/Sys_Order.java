/*
 * Holds one ticket order as a flat serializable bean whose fields are either String codes and text
 * or double amounts. Most fields come with a public getter and a public setter that only read or
 * assign that one field, so no method reads or changes any other field, and values can be set in
 * any order. Unset String fields read as null and unset amounts as 0.0. Every field is a String or
 * a double, so default Java serialization covers the whole object.
 */
package com.ellefen.model.Entity.ticket;

import java.io.Serializable;

/**
 * 订单表 Order Entity
 * 
 */
public class Sys_Order implements Serializable {

	/**
	 * Kept as a String with no format check. Sys_Order_Link carries a field of the same name and
	 * type, and nothing in either class enforces that the two values match.
	 */
	private String ORDER_ID;// 编号
	private String ORDER_NO;// 订单号
	private String ORDER_GUID;// 订单唯一GUID
	/**
	 * Codes are held as text, so callers compare strings such as "3" with equals, not integers.
	 * The setter accepts any string, including values outside the listed codes.
	 */
	private String ORDER_SOURCE;// 订单来源 0：pc，1：wap，2：app，3：客户代下，4：内部代下
	private String ORDER_TYPE;// 订单类型 1:国内机;2:国内签证;3:国际机;4:国际签证
	/**
	 * State codes are two-digit strings, so "01" and "1" are different values here. Parsing them
	 * as numbers would merge such pairs, and the setter never normalises them.
	 */
	private String ORDER_STATES;// 订单状态
	/*
	 * 00(PNR) 01 申请	02 预订	03 审核	04 分票	05 改签	06 行程单	07国内外订总金额票价 
	 * 08 本地订总金额 09 其他 10欠款	11付款	12 出票	13 录新 14 官网预订	15 废票  16 失败单
	 */
	private String ORDER_CHECKSTATES;// 验证编号 如果为100 时隐藏客服打点
	/**
	 * Stored apart from ORDER_BIGPNR and ORDER_PNR_LIMITTIME, and setting the PNR leaves both of
	 * those untouched.
	 */
	private String ORDER_PNR;// 订单PNR
	private String ORDER_BIGPNR;//大编码
	/**
	 * The setter keeps whatever it is given, so an empty value stays empty here. Any fallback to
	 * 010 described below has to be applied by the caller.
	 */
	private String ORDER_PMTYPE;// 下单类型
	// 针对010下单，011下单(如果为空零时ORDER_PMTYPE=010)，012下单(如果为空零时ORDER_PMTYPE=010)
	private String ORDER_SUBPMTYPE;// 付款类型
	//针对010
	/*
	 * 01现金(对应的指为空)	02转账	03刷卡	 04回佣  05网络代收 
	 */
	private String ORDER_SUBPMTYPE_ID;//付款方式ID
	/**
	 * An empty or null value is returned as is, and this class never maps it to the code 0.
	 */
	private String ORDER_OUTTYPE;// 出单类型
	/*
	0:(对应的指为空)	1:数据	2:航信
	 */
	private String ORDER_SUPPLIER;// 供应商
	private String ORDER_TRAVELNO;// 国际差旅编号
	/**
	 * The type and content of this tag live in two independent fields. Nothing keeps
	 * ORDER_NPCONTENT consistent with the type code, so code that changes one must set both to
	 * keep them in step.
	 */
	private String ORDER_NPTYPE;// 专员标签type
	/*
	 * 1.日审查PNR(去掉圆括号，核对完整的，型号为256 内容为无、账前，账后，往返，ADT，COK，高消，其他)
	 * 2.团队
	 * 3.特殊
	 * 4.出票时间公布	
	 * 5.往返程			
	 */
	private String ORDER_NPCONTENT;// 专员标签内容
	/**
	 * This tag uses the same type-plus-content split as the one above. This class only stores the
	 * code and does not act on the type-2 display rule.
	 */
	private String ORDER_NSAILTYPE;// 别称标签:
	/*
	 * 如果为2就显示下面的标签。 1.求前详请。		2.求后详情		3.半价返现		4.其他 价格不符需核对，请重点关注 
	 * 型号为256，内容如下。 1.售后费用通知(无 白天 VIP(交通工具)，黑名单，档期限制，其他。2航司取消，3航班延误或者改期。4其他(*****))
	 * 型号为257，内容为下。 1.30命中(无，有。) 2.对端当天回访。3旅客出行信息发送。
	 */
	private String ORDER_NSAILCONTENT;// 别称标签（无显示）
	/**
	 * The audit type and ORDER_APCONTENT are set by separate calls, and a type code outside the
	 * six listed is stored without complaint.
	 */
	private String ORDER_APTYPE;// 稽查保障类型：
	/*
	 * 1.无	2.稽查意见属实	3.死单（飞了、备注失败）
	 * 4.飞前退 5.旅客换票（未换成） 6.【常规编号： 】爆仓
	 */
	private String ORDER_APCONTENT;// 稽查保障内容
	private String ORDER_NDPCONTENT;// 出行需知
	private String ORDER_TRAVELCONTENT;// 差旅标准
	private String ORDER_CONTENT;// 订单备注
	/**
	 * Three accept fields for the order taker and three for the accepting service agent follow,
	 * and each trio of user, date and remark is set by separate calls.
	 */
	private String ORDER_ACCEPT;// 接单人
	/**
	 * Dates are Strings in whatever format the caller supplies, so sorting or comparing them only
	 * works if every writer uses the same layout.
	 */
	private String ORDER_ACCEPTDATE;// 接单时间
	private String ORDER_ACCEPTBAK;// 接单备注
	private String ORDER_ACCEPTOPS;// 接单客服
	private String ORDER_ACCEPTOPSDATE;// 接单时间
	private String ORDER_ACCEPTOPSBAK;// 接单备注
	/**
	 * The same user, date and remark pattern repeats for the business, payment and service roles
	 * through ORDER_OPSCONTENT.
	 */
	private String ORDER_OUTUSER;// 业务
	private String ORDER_OUTDATE;// 业务时间
	private String ORDER_OUTBAK;// 业务备注
	private String ORDER_PAYMENTUSER;// 付款人
	private String ORDER_PAYMENTDATE;// 付款时间
	private String ORDER_PAYMENTBAK;// 付款备注
	private String ORDER_OPSUSER;// 客服人
	private String ORDER_OPSDATE;// 客服时间
	private String ORDER_OPSCONTENT;// 客服备注
	/**
	 * Yes/no flags throughout are Strings, not booleans, so null, empty and any other text are all
	 * possible stored values.
	 */
	private String ORDER_ISDELIVERY;// 是否需配送
	private String ORDER_SIGNUSER;// 签收人
	private String ORDER_LINKPHONE;// 联系电话
	private String ORDER_DCDATE;// 递送时间
	private String ORDER_DCADDRESS;// 递送地址
	private String ORDER_S_ID;// 机票取票方式
	private String ORDER_E_ID;// 火车票取票方式
	private String ORDER_ISOPEN_SAFETY;// 是否开启航空意外险
	/**
	 * Amount fields from here on are primitive doubles. They start at 0.0 and cannot be null, so
	 * an amount that was never set reads the same as one set to zero.
	 */
	private double ORDER_SAFETY_PRECE;// 航空意外险费用
	private double ORDER_SAFETY_FEE;// 航空意外险手续费
	/**
	 * No method sums fees. For example, setting ORDER_PLANE_FEE to 1000 and ORDER_FUEL_FEE to 50
	 * leaves ORDER_SHOULD_FEE at its previous value, not 1050.
	 */
	private double ORDER_PLANE_FEE;// 机票费用
	private double ORDER_FUEL_FEE;// 燃油费用
	private double ORDER_TBEFORE_FEE;// 机票手续费(前台)
	private double ORDER_TBEFORE_SHOULDFEE;// 机票手续费(财务)
	/**
	 * Paid and payable amounts are independent fields whose difference is never computed here. A
	 * payment of 600 against a payable 1050 shows as 450 outstanding only when the caller
	 * subtracts the two getters.
	 */
	private double ORDER_FEE;// 实付金额
	private double ORDER_SHOULD_FEE;// 应付金额
	/**
	 * Minimum fee values are only stored, and the class never raises ORDER_TBEFORE_FEE or
	 * ORDER_TBEFORE_SHOULDFEE to these floors.
	 */
	private double ORDER_TBEFORE_MINFEE; // 机票手续费最小额度(前)
	private double ORDER_T_MINFEE;// 机票手续费最小额度(财)
	// 前台计算的利益
	private double ORDER_EMFEE;// 前台利益
	// 后台计算的利益
	private double ORDER_MYFEE;// 后台利益
	/**
	 * Type codes below are stored as the given text, for example "3", and the setter does not
	 * check them against the list.
	 */
	private String ORDER_TICKET_TYPE;// 差错类型
	/**
	 * 1_国内机票 2_国内改签 3_国际机票 4_国际改签 5_机副加 6_国内任务单 7_国际任务单
	 */
	private String ORDER_PAYSTATIS;// 支付状态 0:未支付 1：部分支付 2：全部支付
	private String ORDER_CANCEL_RESON;// 退废签原因
	/**
	 * The lock flag, time and user id have three separate setters. Clearing only the flag to "0"
	 * leaves the previous time and user id in place.
	 */
	private String ORDER_LOCK;// 是否锁定 1：锁定 0：未锁定
	private String ORDER_LOCKTIME;// 锁定时间
	private String ORDER_LOCKUSERID;// 锁定用户id
	private String ORDER_ACCEPTPHONE;// 接单时的联系电话
	private String ORDER_ACCEPTEMAIL;// 接单时的联系邮箱
	private String ORDER_IS_REFOUND;// 是否是退款订单
	private String ORDER_IS_SIGN;// 是否是签单
	/**
	 * Starts as null by Java default. This matches the no-write-off case in its comment only as
	 * long as nothing assigns an empty string.
	 */
	private String ORDER_XS_ORDERNO;// 订单销账工单编号(如果没有销账则为null)
	/**
	 * Held as a double, so a count set to 2 reads back as 2.0, and a fractional count is not
	 * rejected.
	 */
	private double ORDER_SAFETY_COUNT;//航意险投保份数
	/**
	 * The affiliation totals, content, IDs and ORDER_GL_XFEE are separate values, and nothing here
	 * splits or totals the combined strings.
	 */
	private double ORDER_GL_FEE;//实付挂靠费用总和
	private String ORDER_GL_CONTENT;//挂靠备注总和
	private String ORDER_GL_ID;// 挂靠ID总和
	private double ORDER_GL_XFEE;//挂靠销账费用
	/**
	 * Compared as text like the other flags. Only "1" and "0" are documented, but any string is
	 * stored.
	 */
	private String ORDER_ISWEB;//1订单来自官网 0非官网订单
	
	/**
	 * The deadline is kept as text, so checking whether it has passed needs parsing by the caller.
	 */
	private String ORDER_PNR_LIMITTIME;// PNR截止时间
	/**
	 * Each tag below is a content and type pair with its own getter and setter further down,
	 * independent of the others.
	 */
	private String ORDER_SELECTSEATYCONTENT;  //选座标签内容
	private String ORDER_SELECTSEATYTYPE;  //选座标签选项
	private String ORDER_WXZBHBZDPJYY_CONTENT;	//无效值不含报账的退废票内容
	private String ORDER_WXZBHBZDPJYY_TYPE;//无效值不含报账的退废票标签
	private String ORDER_NTRAINCONTENT;    //出票专员标签内容
	private String ORDER_NTRAINTYPE;		//出票专员标签类型
	private String ORDER_NOBOOKINGCONTENT;    //不能预订标签内容
	private String ORDER_NOBOOKINGTYPE;     //不能预定标签类型

	/**
	 * This is the accessor pair for the payment-method ID, and like every accessor here it touches
	 * only its own field.
	 */
	public String getORDER_SUBPMTYPE_ID() {
		return ORDER_SUBPMTYPE_ID;
	}

	public void setORDER_SUBPMTYPE_ID(String oRDER_SUBPMTYPE_ID) {
		ORDER_SUBPMTYPE_ID = oRDER_SUBPMTYPE_ID;
	}

	/**
	 * Setters from here down only assign their argument, with no null, trimming or range checks,
	 * and a later call overwrites an earlier one.
	 */
	public void setORDER_ID(String value) {
		this.ORDER_ID = value;
	}

	public void setORDER_NO(String value) {
		this.ORDER_NO = value;
	}

	public void setORDER_GUID(String value) {
		this.ORDER_GUID = value;
	}

	public void setORDER_SOURCE(String value) {
		this.ORDER_SOURCE = value;
	}

	public void setORDER_TYPE(String value) {
		this.ORDER_TYPE = value;
	}

	public void setORDER_STATES(String value) {
		this.ORDER_STATES = value;
	}

	public void setORDER_CHECKSTATES(String value) {
		this.ORDER_CHECKSTATES = value;
	}

	public void setORDER_PNR(String value) {
		this.ORDER_PNR = value;
	}
	/**
	 * The parameter is named bigPnr, but the method behaves like the other setters.
	 */
	public void setORDER_BIGPNR(String bigPnr) {
		this.ORDER_BIGPNR = bigPnr;
	}

	public void setORDER_PMTYPE(String value) {
		this.ORDER_PMTYPE = value;
	}

	public void setORDER_SUBPMTYPE(String value) {
		this.ORDER_SUBPMTYPE = value;
	}

	public void setORDER_OUTTYPE(String value) {
		this.ORDER_OUTTYPE = value;
	}

	public void setORDER_SUPPLIER(String value) {
		this.ORDER_SUPPLIER = value;
	}

	public void setORDER_TRAVELNO(String value) {
		this.ORDER_TRAVELNO = value;
	}

	public void setORDER_NPTYPE(String value) {
		this.ORDER_NPTYPE = value;
	}

	public void setORDER_NPCONTENT(String value) {
		this.ORDER_NPCONTENT = value;
	}

	public void setORDER_NSAILTYPE(String value) {
		this.ORDER_NSAILTYPE = value;
	}

	public void setORDER_NSAILCONTENT(String value) {
		this.ORDER_NSAILCONTENT = value;
	}

	public void setORDER_APTYPE(String value) {
		this.ORDER_APTYPE = value;
	}

	public void setORDER_APCONTENT(String value) {
		this.ORDER_APCONTENT = value;
	}

	public void setORDER_NDPCONTENT(String value) {
		this.ORDER_NDPCONTENT = value;
	}

	public void setORDER_TRAVELCONTENT(String value) {
		this.ORDER_TRAVELCONTENT = value;
	}

	public void setORDER_CONTENT(String value) {
		this.ORDER_CONTENT = value;
	}

	public void setORDER_ACCEPT(String value) {
		this.ORDER_ACCEPT = value;
	}

	public void setORDER_ACCEPTDATE(String value) {
		this.ORDER_ACCEPTDATE = value;
	}

	public void setORDER_ACCEPTBAK(String value) {
		this.ORDER_ACCEPTBAK = value;
	}

	public void setORDER_ACCEPTOPS(String value) {
		this.ORDER_ACCEPTOPS = value;
	}

	public void setORDER_ACCEPTOPSDATE(String value) {
		this.ORDER_ACCEPTOPSDATE = value;
	}

	public void setORDER_ACCEPTOPSBAK(String value) {
		this.ORDER_ACCEPTOPSBAK = value;
	}

	public void setORDER_OUTUSER(String value) {
		this.ORDER_OUTUSER = value;
	}

	public void setORDER_OUTDATE(String value) {
		this.ORDER_OUTDATE = value;
	}

	public void setORDER_OUTBAK(String value) {
		this.ORDER_OUTBAK = value;
	}

	public void setORDER_PAYMENTUSER(String value) {
		this.ORDER_PAYMENTUSER = value;
	}

	public void setORDER_PAYMENTDATE(String value) {
		this.ORDER_PAYMENTDATE = value;
	}

	public void setORDER_PAYMENTBAK(String value) {
		this.ORDER_PAYMENTBAK = value;
	}

	public void setORDER_OPSUSER(String value) {
		this.ORDER_OPSUSER = value;
	}

	public void setORDER_OPSDATE(String value) {
		this.ORDER_OPSDATE = value;
	}

	public void setORDER_OPSCONTENT(String value) {
		this.ORDER_OPSCONTENT = value;
	}

	public void setORDER_ISDELIVERY(String value) {
		this.ORDER_ISDELIVERY = value;
	}

	public void setORDER_SIGNUSER(String value) {
		this.ORDER_SIGNUSER = value;
	}

	public void setORDER_LINKPHONE(String value) {
		this.ORDER_LINKPHONE = value;
	}

	public void setORDER_DCDATE(String value) {
		this.ORDER_DCDATE = value;
	}

	public void setORDER_DCADDRESS(String value) {
		this.ORDER_DCADDRESS = value;
	}

	public void setORDER_S_ID(String value) {
		this.ORDER_S_ID = value;
	}

	public void setORDER_E_ID(String value) {
		this.ORDER_E_ID = value;
	}

	public void setORDER_ISOPEN_SAFETY(String value) {
		this.ORDER_ISOPEN_SAFETY = value;
	}

	/**
	 * Double setters accept any double, including negative values and NaN, and store them
	 * unchanged.
	 */
	public void setORDER_SAFETY_PRECE(double value) {
		this.ORDER_SAFETY_PRECE = value;
	}

	public void setORDER_SAFETY_FEE(double value) {
		this.ORDER_SAFETY_FEE = value;
	}

	public void setORDER_PLANE_FEE(double value) {
		this.ORDER_PLANE_FEE = value;
	}

	public void setORDER_FUEL_FEE(double value) {
		this.ORDER_FUEL_FEE = value;
	}

	public void setORDER_TBEFORE_FEE(double value) {
		this.ORDER_TBEFORE_FEE = value;
	}

	public void setORDER_TBEFORE_SHOULDFEE(double value) {
		this.ORDER_TBEFORE_SHOULDFEE = value;
	}

	public void setORDER_FEE(double value) {
		this.ORDER_FEE = value;
	}

	public void setORDER_SHOULD_FEE(double value) {
		this.ORDER_SHOULD_FEE = value;
	}

	public void setORDER_TBEFORE_MINFEE(double value) {
		this.ORDER_TBEFORE_MINFEE = value;
	}

	public void setORDER_T_MINFEE(double value) {
		this.ORDER_T_MINFEE = value;
	}

	public void setORDER_EMFEE(double value) {
		this.ORDER_EMFEE = value;
	}

	public void setORDER_MYFEE(double value) {
		this.ORDER_MYFEE = value;
	}

	public void setORDER_TICKET_TYPE(String value) {
		this.ORDER_TICKET_TYPE = value;
	}

	public void setORDER_PAYSTATIS(String value) {
		this.ORDER_PAYSTATIS = value;
	}

	public void setORDER_CANCEL_RESON(String value) {
		this.ORDER_CANCEL_RESON = value;
	}

	public void setORDER_LOCK(String value) {
		this.ORDER_LOCK = value;
	}

	public void setORDER_LOCKTIME(String value) {
		this.ORDER_LOCKTIME = value;
	}

	public void setORDER_LOCKUSERID(String value) {
		this.ORDER_LOCKUSERID = value;
	}

	public void setORDER_ACCEPTPHONE(String value) {
		this.ORDER_ACCEPTPHONE = value;
	}

	public void setORDER_ACCEPTEMAIL(String value) {
		this.ORDER_ACCEPTEMAIL = value;
	}

	public void setORDER_IS_REFOUND(String value) {
		this.ORDER_IS_REFOUND = value;
	}

	public void setORDER_IS_SIGN(String value) {
		this.ORDER_IS_SIGN = value;
	}

	public void setORDER_XS_ORDERNO(String value) {
		this.ORDER_XS_ORDERNO = value;
	}

	public void setORDER_SAFETY_COUNT(double value) {
		this.ORDER_SAFETY_COUNT = value;
	}

	public void setORDER_GL_FEE(double value) {
		this.ORDER_GL_FEE = value;
	}

	public void setORDER_GL_CONTENT(String value) {
		this.ORDER_GL_CONTENT = value;
	}

	public void setORDER_GL_ID(String value) {
		this.ORDER_GL_ID = value;
	}

	public void setORDER_GL_XFEE(double value) {
		this.ORDER_GL_XFEE = value;
	}

	public void setORDER_ISWEB(String value) {
		this.ORDER_ISWEB = value;
	}

	/**
	 * Getters return the stored value directly. The String fields are immutable, so callers cannot
	 * alter the order through a returned value.
	 */
	public String getORDER_ID() {
		return ORDER_ID;
	}

	public String getORDER_NO() {
		return ORDER_NO;
	}

	public String getORDER_GUID() {
		return ORDER_GUID;
	}

	public String getORDER_SOURCE() {
		return ORDER_SOURCE;
	}

	public String getORDER_TYPE() {
		return ORDER_TYPE;
	}

	public String getORDER_STATES() {
		return ORDER_STATES;
	}

	public String getORDER_CHECKSTATES() {
		return ORDER_CHECKSTATES;
	}

	public String getORDER_PNR() {
		return ORDER_PNR;
	}

	public String getORDER_BIGPNR() {
		return ORDER_BIGPNR;
	}

	public String getORDER_PMTYPE() {
		return ORDER_PMTYPE;
	}

	public String getORDER_SUBPMTYPE() {
		return ORDER_SUBPMTYPE;
	}

	public String getORDER_OUTTYPE() {
		return ORDER_OUTTYPE;
	}

	public String getORDER_SUPPLIER() {
		return ORDER_SUPPLIER;
	}

	public String getORDER_TRAVELNO() {
		return ORDER_TRAVELNO;
	}

	public String getORDER_NPTYPE() {
		return ORDER_NPTYPE;
	}

	public String getORDER_NPCONTENT() {
		return ORDER_NPCONTENT;
	}

	public String getORDER_NSAILTYPE() {
		return ORDER_NSAILTYPE;
	}

	public String getORDER_NSAILCONTENT() {
		return ORDER_NSAILCONTENT;
	}

	public String getORDER_APTYPE() {
		return ORDER_APTYPE;
	}

	public String getORDER_APCONTENT() {
		return ORDER_APCONTENT;
	}

	public String getORDER_NDPCONTENT() {
		return ORDER_NDPCONTENT;
	}

	public String getORDER_TRAVELCONTENT() {
		return ORDER_TRAVELCONTENT;
	}

	public String getORDER_CONTENT() {
		return ORDER_CONTENT;
	}

	public String getORDER_ACCEPT() {
		return ORDER_ACCEPT;
	}

	public String getORDER_ACCEPTDATE() {
		return ORDER_ACCEPTDATE;
	}

	public String getORDER_ACCEPTBAK() {
		return ORDER_ACCEPTBAK;
	}

	public String getORDER_ACCEPTOPS() {
		return ORDER_ACCEPTOPS;
	}

	public String getORDER_ACCEPTOPSDATE() {
		return ORDER_ACCEPTOPSDATE;
	}

	public String getORDER_ACCEPTOPSBAK() {
		return ORDER_ACCEPTOPSBAK;
	}

	public String getORDER_OUTUSER() {
		return ORDER_OUTUSER;
	}

	public String getORDER_OUTDATE() {
		return ORDER_OUTDATE;
	}

	public String getORDER_OUTBAK() {
		return ORDER_OUTBAK;
	}

	public String getORDER_PAYMENTUSER() {
		return ORDER_PAYMENTUSER;
	}

	public String getORDER_PAYMENTDATE() {
		return ORDER_PAYMENTDATE;
	}

	public String getORDER_PAYMENTBAK() {
		return ORDER_PAYMENTBAK;
	}

	public String getORDER_OPSUSER() {
		return ORDER_OPSUSER;
	}

	public String getORDER_OPSDATE() {
		return ORDER_OPSDATE;
	}

	public String getORDER_OPSCONTENT() {
		return ORDER_OPSCONTENT;
	}

	public String getORDER_ISDELIVERY() {
		return ORDER_ISDELIVERY;
	}

	public String getORDER_SIGNUSER() {
		return ORDER_SIGNUSER;
	}

	public String getORDER_LINKPHONE() {
		return ORDER_LINKPHONE;
	}

	public String getORDER_DCDATE() {
		return ORDER_DCDATE;
	}

	public String getORDER_DCADDRESS() {
		return ORDER_DCADDRESS;
	}

	public String getORDER_S_ID() {
		return ORDER_S_ID;
	}

	public String getORDER_E_ID() {
		return ORDER_E_ID;
	}

	public String getORDER_ISOPEN_SAFETY() {
		return ORDER_ISOPEN_SAFETY;
	}

	/**
	 * Primitive getters return 0.0 for amounts that were never set.
	 */
	public double getORDER_SAFETY_PRECE() {
		return ORDER_SAFETY_PRECE;
	}

	public double getORDER_SAFETY_FEE() {
		return ORDER_SAFETY_FEE;
	}

	public double getORDER_PLANE_FEE() {
		return ORDER_PLANE_FEE;
	}

	public double getORDER_FUEL_FEE() {
		return ORDER_FUEL_FEE;
	}

	public double getORDER_TBEFORE_FEE() {
		return ORDER_TBEFORE_FEE;
	}

	public double getORDER_TBEFORE_SHOULDFEE() {
		return ORDER_TBEFORE_SHOULDFEE;
	}

	public double getORDER_FEE() {
		return ORDER_FEE;
	}

	public double getORDER_SHOULD_FEE() {
		return ORDER_SHOULD_FEE;
	}

	public double getORDER_TBEFORE_MINFEE() {
		return ORDER_TBEFORE_MINFEE;
	}

	public double getORDER_T_MINFEE() {
		return ORDER_T_MINFEE;
	}

	public double getORDER_EMFEE() {
		return ORDER_EMFEE;
	}

	public double getORDER_MYFEE() {
		return ORDER_MYFEE;
	}

	public String getORDER_TICKET_TYPE() {
		return ORDER_TICKET_TYPE;
	}

	public String getORDER_PAYSTATIS() {
		return ORDER_PAYSTATIS;
	}

	public String getORDER_CANCEL_RESON() {
		return ORDER_CANCEL_RESON;
	}

	public String getORDER_LOCK() {
		return ORDER_LOCK;
	}

	public String getORDER_LOCKTIME() {
		return ORDER_LOCKTIME;
	}

	public String getORDER_LOCKUSERID() {
		return ORDER_LOCKUSERID;
	}

	public String getORDER_ACCEPTPHONE() {
		return ORDER_ACCEPTPHONE;
	}

	public String getORDER_ACCEPTEMAIL() {
		return ORDER_ACCEPTEMAIL;
	}

	public String getORDER_IS_REFOUND() {
		return ORDER_IS_REFOUND;
	}

	public String getORDER_IS_SIGN() {
		return ORDER_IS_SIGN;
	}

	public String getORDER_XS_ORDERNO() {
		return ORDER_XS_ORDERNO;
	}

	public double getORDER_SAFETY_COUNT() {
		return ORDER_SAFETY_COUNT;
	}

	public double getORDER_GL_FEE() {
		return ORDER_GL_FEE;
	}

	public String getORDER_GL_CONTENT() {
		return ORDER_GL_CONTENT;
	}

	public String getORDER_GL_ID() {
		return ORDER_GL_ID;
	}

	public double getORDER_GL_XFEE() {
		return ORDER_GL_XFEE;
	}

	public String getORDER_ISWEB() {
		return ORDER_ISWEB;
	}

	public String getORDER_PNR_LIMITTIME() {
		return ORDER_PNR_LIMITTIME;
	}

	/**
	 * The deadline setter follows the same assign-only pattern, with the parameter named after the
	 * field.
	 */
	public void setORDER_PNR_LIMITTIME(String oRDER_PNR_LIMITTIME) {
		ORDER_PNR_LIMITTIME = oRDER_PNR_LIMITTIME;
	}

	public String getORDER_SELECTSEATYCONTENT() {
		return ORDER_SELECTSEATYCONTENT;
	}

	public void setORDER_SELECTSEATYCONTENT(String oRDER_SELECTSEATYCONTENT) {
		ORDER_SELECTSEATYCONTENT = oRDER_SELECTSEATYCONTENT;
	}

	public String getORDER_SELECTSEATYTYPE() {
		return ORDER_SELECTSEATYTYPE;
	}

	public void setORDER_SELECTSEATYTYPE(String oRDER_SELECTSEATYTYPE) {
		ORDER_SELECTSEATYTYPE = oRDER_SELECTSEATYTYPE;
	}

	public String getORDER_WXZBHBZDPJYY_CONTENT() {
		return ORDER_WXZBHBZDPJYY_CONTENT;
	}

	public void setORDER_WXZBHBZDPJYY_CONTENT(String oRDER_WXZBHBZDPJYY_CONTENT) {
		ORDER_WXZBHBZDPJYY_CONTENT = oRDER_WXZBHBZDPJYY_CONTENT;
	}

	public String getORDER_WXZBHBZDPJYY_TYPE() {
		return ORDER_WXZBHBZDPJYY_TYPE;
	}

	public void setORDER_WXZBHBZDPJYY_TYPE(String oRDER_WXZBHBZDPJYY_TYPE) {
		ORDER_WXZBHBZDPJYY_TYPE = oRDER_WXZBHBZDPJYY_TYPE;
	}

	public String getORDER_NTRAINCONTENT() {
		return ORDER_NTRAINCONTENT;
	}

	public void setORDER_NTRAINCONTENT(String oRDER_NTRAINCONTENT) {
		ORDER_NTRAINCONTENT = oRDER_NTRAINCONTENT;
	}

	public String getORDER_NTRAINTYPE() {
		return ORDER_NTRAINTYPE;
	}

	public void setORDER_NTRAINTYPE(String oRDER_NTRAINTYPE) {
		ORDER_NTRAINTYPE = oRDER_NTRAINTYPE;
	}

	/**
	 * Returns the stored no-booking tag type, or null while nothing has assigned it.
	 */
	public String getORDER_NOBOOKINGTYPE() {
		return ORDER_NOBOOKINGTYPE;
	}

	public String getORDER_NOBOOKINGCONTENT() {
		return ORDER_NOBOOKINGCONTENT;
	}
	
	

	
}
