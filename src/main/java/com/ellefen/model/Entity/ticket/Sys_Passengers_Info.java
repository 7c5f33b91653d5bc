/*
 * Holds the data of one passenger in a group booking as a serializable bean: identity and contact
 * details, flight and cabin codes, many separately stored fee and refund amounts, and operator and
 * status values. Every method is a getter or setter whose body is a single statement that stores
 * or returns a field as given, with no validation, defaulting or totals. Double amounts start at
 * 0.00, while String and Object fields stay null until a setter runs. No call order is required;
 * callers fill the fields and read them back.
 */
package com.ellefen.model.Entity.ticket;

import java.io.Serializable;

/**
 *
 * 团队批量预订时的预订的乘机人对象
 *
 */
public class Sys_Passengers_Info implements Serializable
{
	/** ID 乘机人ID **/
	private String PE_ID;

	/**
	 * Declared as Object, unlike the String PE_OID, so any value type passes through get and set
	 * unchecked, and a reader that casts it fails only at the point of use.
	 */
	private Object ORDER_ID;

	/** SAIL_ID 机票航班ID **/
	private String SAIL_ID;

	/** PE_TYPE 出行人类型 **/
	private Object PE_TYPE;

	/** PE_NAME 乘客姓名 **/
	private String PE_NAME;

	/** PE_CLASS 舱位等级编码 **/
	private String PE_CLASS;

	/** PE_NO 证件号码 **/
	private String PE_NO;

	/** PE_EMAIL 乘客邮箱 **/
	private String PE_EMAIL;

	/** PE_PHONE 乘客手机 **/
	private String PE_PHONE;

	/** PE_TICKETNO 订单票号 **/
	private Object PE_TICKETNO;

	/** PE_SEATNO 选择机位座位的编号 **/
	private Object PE_SEATNO;

	/** PE_CAP_FEE 保险金额 **/
	private double PE_CAP_FEE = 0.00;

	/**  基建费税 **/
	private double PE_CAS_FEE = 0.00;

	/** PE_BASE_FEE 票价，不含税费的 **/
	private double PE_BASE_FEE = 0.00;

	/** PE_SALE_FEE 销售价，含税费 **/
	private double PE_SALE_FEE = 0.00;


	/** PE_PLANE_FEE 机建费，包含在 SALE_FEE里 **/
	private double PE_PLANE_FEE = 0.00;

	/** PE_FUEL_FEE 燃油费，包含在 SALE_FEE里 **/
	private double PE_FUEL_FEE = 0.00;

	/** PE_SERVICE_FEE 服务费，包含在 SALE_FEE里 **/
	private double PE_SERVICE_FEE = 0.00;

	/**
	 * Like the other double fields it starts at 0.00, so an amount that was never set reads as
	 * zero and cannot be told apart from an explicit zero.
	 */
	private double PE_XA_FEE = 0.00;

	/**
	 * Stored independently of PE_XA_FEE; no method here derives one of the pair from the other.
	 */
	private double PE_XA_MONEY = 0.00;

	/**
	 * PE_XC_FEE and PE_XC_MONEY are set separately, so changing one leaves the other as it was.
	 */
	private double PE_XC_FEE = 0.00;

	/** PE_XC_MONEY 改签促销返点金额**/
	private double PE_XC_MONEY = 0.00;

	/**
	 * PE_XHC_FEE and PE_XHC_MONEY follow the same pattern: two separately stored amounts that
	 * nothing keeps in step.
	 */
	private double PE_XHC_FEE = 0.00;

	private double PE_XHC_MONEY = 0.00;

	/**
	 * The refund amounts PE_HA_MONEY, PE_HC_MONEY and PE_HAC_MONEY each have a _FEE field beside
	 * them, and this class never relates a _FEE value to its _MONEY value.
	 */
	private double PE_HA_FEE = 0.00;

	/** PE_HA_MONEY 退票手续费**/
	private double PE_HA_MONEY = 0.00;

	private double PE_HC_FEE = 0.00;

	/** PE_HC_MONEY 退票燃油费**/
	private double PE_HC_MONEY = 0.00;

	private double PE_HAC_FEE = 0.00;

	/** PE_HAC_MONEY 退票服务费**/
	private double PE_HAC_MONEY = 0.00;

	/** PE_SAFETY 安全包类型 **/
	private String PE_SAFETY;

	/** PE_SAFETYCOUNT 安全包份数 **/
	private double PE_SAFETYCOUNT = 0.00;

	/** PE_SAFETYPRICE 安全包价格 **/
	private double PE_SAFETYPRICE = 0.00;

	/** PE_SAFETY_FEE 安全包真实价格 **/
	private double PE_SAFETY_FEE = 0.00;

	/** PE_PROFIT 该乘机人利润 **/
	private double PE_PROFIT = 0.00;

	/** PE_SHOULD_FEE 该乘机人总价 **/
	private double PE_SHOULD_FEE = 0.00;

	/**  操作人 **/
	private Object PE_OPSUSER;

	/**  操作时间 **/
	private String PE_OPSDATE;

	/**  操作内容 **/
	private Object PE_OPSCONTENT;

	/**
	 * Typed Object, so whatever the setter receives is kept as is, null included.
	 */
	private Object PE_MESSAGE_YD;

	private Object PE_MESSAGE_CP;

	/**
	 * PE_Sign_States 签注
	 */
	private String PE_Sign_States;

	/**  语言 **/
	private Object PE_LANGRAGE;

	/** 关联的订单号 PE_OID **/
	private String PE_OID;

	/** 关联的商旅卡ID **/
	private String PE_COSTCENTERID;

	/** 关联的商旅卡 **/
	private String PE_Cost_Name;

	/** 出差事由 **/
	private Object PE_PROJECTNO;

	/** 0 为默认状态 -1为异常状态 **/
	private Object PE_FAG;

	/**
	 * A plain stored amount; this class computes no total, so it feeds into nothing here.
	 */
	private double PE_CURRT_FEE = 0.00;

	private double PE_LOWER_FEE = 0.00;

	private double PE_OTHER_FEE = 0.00;

	/**
	 * A String field, separate from the Object-typed PE_USER_NO below; setting one does not change
	 * the other.
	 */
	private String PE_USER_ID;

	/**默认为非领取状态 1为 领取状态**/
	private Object PE_ISEXIT;

	/**0为未申请 1为申请中 **/
	private String PE_REFOUND;
	/**
	 * These three fields are Object-typed and have no documented value range; the accessors
	 * neither convert nor check them.
	 */
	private Object PE_AP_SERVICE;
	private Object PE_AP_CONTENT;
	private Object PE_JS_BASE;
	//附加费 辅助申请订单标识ID的字段
	private Object PE_REFOUND_APPAYID;
	//获取的是关联的contact里的ID
	private Object PE_USER_NO;
	//PE_SEAT_POSTION 用户选择的座位
	private Object PE_SEAT_POSTION;

	//用餐
	private Object PE_MEAL;

	/**
	 * Stored apart from PE_SERVICE_FEE; the two service amounts are never combined or compared in
	 * this class.
	 */
	private double PE_SERVICE_MONEY_FEE = 0.00;

	private Object PE_CHECKUSE;

	/**
	 * The date is kept as a String, and nothing parses it, so its format is whatever the caller
	 * passes to the setter.
	 */
	private String PE_CHECKUSE_DATE;

	//区域
	private Object PE_AREA;
	private Object PE_CHECKUSER;
	private Object PE_TRAVEL_NO;
	private Object PE_DBI;
	private Object PE_UATP_CARDNO;
	private Object PE_UATP_CARDTIME;
	/**
	 * Because the class is Serializable, Java serialization of a passenger succeeds only if the
	 * object held here, like those in the other Object fields, is itself serializable or null.
	 */
	private Object oSys_Passengers_NoList = null;
	private String PE_BX_CONTENT;
	private String PE_SAIL_AC;
	private String PE_Org_Name;

	/**
	 * 奖励费
	 */
	private double PE_ENCOURAGE_FEE = 0.00;
	/**
	 * Setters assign without checks, so null or any other value replaces the field. Under
	 * JavaBeans introspection the property name stays PE_ID, because names whose first two letters
	 * are capitals are not decapitalized.
	 */
	public void  setPE_ID(String PE_ID)
	{
		this.PE_ID =PE_ID;
	}

	public void  setORDER_ID(Object ORDER_ID)
	{
		this.ORDER_ID =ORDER_ID;
	}

	public void  setSAIL_ID(String SAIL_ID)
	{
		this.SAIL_ID =SAIL_ID;
	}

	public void  setPE_TYPE(Object PE_TYPE)
	{
		this.PE_TYPE =PE_TYPE;
	}

	public void  setPE_NAME(String PE_NAME)
	{
		this.PE_NAME =PE_NAME;
	}

	public void  setPE_CLASS(String PE_CLASS)
	{
		this.PE_CLASS =PE_CLASS;
	}

	public void  setPE_NO(String PE_NO)
	{
		this.PE_NO =PE_NO;
	}

	public void  setPE_EMAIL(String PE_EMAIL)
	{
		this.PE_EMAIL =PE_EMAIL;
	}

	public void  setPE_PHONE(String PE_PHONE)
	{
		this.PE_PHONE =PE_PHONE;
	}

	public void  setPE_TICKETNO(Object PE_TICKETNO)
	{
		this.PE_TICKETNO =PE_TICKETNO;
	}

	public void  setPE_SEATNO(Object PE_SEATNO)
	{
		this.PE_SEATNO =PE_SEATNO;
	}

	public void  setPE_CAP_FEE(double PE_CAP_FEE)
	{
		this.PE_CAP_FEE =PE_CAP_FEE;
	}

	public void  setPE_CAS_FEE(double PE_CAS_FEE)
	{
		this.PE_CAS_FEE =PE_CAS_FEE;
	}

	public void  setPE_BASE_FEE(double PE_BASE_FEE)
	{
		this.PE_BASE_FEE =PE_BASE_FEE;
	}

	/**
	 * Sets only the sale price; PE_PLANE_FEE, PE_FUEL_FEE, PE_SERVICE_FEE and PE_SHOULD_FEE are
	 * not adjusted, so the doc's claim that sale price includes those fees holds only if callers
	 * set them consistently.
	 */
	public void  setPE_SALE_FEE(double PE_SALE_FEE)
	{
		this.PE_SALE_FEE =PE_SALE_FEE;
	}

	public void  setPE_PLANE_FEE(double PE_PLANE_FEE)
	{
		this.PE_PLANE_FEE =PE_PLANE_FEE;
	}

	public void  setPE_FUEL_FEE(double PE_FUEL_FEE)
	{
		this.PE_FUEL_FEE =PE_FUEL_FEE;
	}

	public void  setPE_SERVICE_FEE(double PE_SERVICE_FEE)
	{
		this.PE_SERVICE_FEE =PE_SERVICE_FEE;
	}

	public void  setPE_XA_FEE(double PE_XA_FEE)
	{
		this.PE_XA_FEE =PE_XA_FEE;
	}

	public void  setPE_XA_MONEY(double PE_XA_MONEY)
	{
		this.PE_XA_MONEY =PE_XA_MONEY;
	}

	public void  setPE_XC_FEE(double PE_XC_FEE)
	{
		this.PE_XC_FEE =PE_XC_FEE;
	}

	public void  setPE_XC_MONEY(double PE_XC_MONEY)
	{
		this.PE_XC_MONEY =PE_XC_MONEY;
	}

	public void  setPE_XHC_FEE(double PE_XHC_FEE)
	{
		this.PE_XHC_FEE =PE_XHC_FEE;
	}

	public void  setPE_XHC_MONEY(double PE_XHC_MONEY)
	{
		this.PE_XHC_MONEY =PE_XHC_MONEY;
	}

	public void  setPE_HA_FEE(double PE_HA_FEE)
	{
		this.PE_HA_FEE =PE_HA_FEE;
	}

	public void  setPE_HA_MONEY(double PE_HA_MONEY)
	{
		this.PE_HA_MONEY =PE_HA_MONEY;
	}

	public void  setPE_HC_FEE(double PE_HC_FEE)
	{
		this.PE_HC_FEE =PE_HC_FEE;
	}

	public void  setPE_HC_MONEY(double PE_HC_MONEY)
	{
		this.PE_HC_MONEY =PE_HC_MONEY;
	}

	public void  setPE_HAC_FEE(double PE_HAC_FEE)
	{
		this.PE_HAC_FEE =PE_HAC_FEE;
	}

	public void  setPE_HAC_MONEY(double PE_HAC_MONEY)
	{
		this.PE_HAC_MONEY =PE_HAC_MONEY;
	}

	public void  setPE_SAFETY(String PE_SAFETY)
	{
		this.PE_SAFETY =PE_SAFETY;
	}

	/**
	 * The count is a double and is not multiplied by PE_SAFETYPRICE anywhere here; PE_SAFETY_FEE
	 * must be set on its own.
	 */
	public void  setPE_SAFETYCOUNT(double PE_SAFETYCOUNT)
	{
		this.PE_SAFETYCOUNT =PE_SAFETYCOUNT;
	}

	public void  setPE_SAFETYPRICE(double PE_SAFETYPRICE)
	{
		this.PE_SAFETYPRICE =PE_SAFETYPRICE;
	}

	public void  setPE_SAFETY_FEE(double PE_SAFETY_FEE)
	{
		this.PE_SAFETY_FEE =PE_SAFETY_FEE;
	}

	public void  setPE_PROFIT(double PE_PROFIT)
	{
		this.PE_PROFIT =PE_PROFIT;
	}

	/**
	 * Stores the total as given; it is never recomputed from the fare, tax, fee or insurance
	 * fields.
	 */
	public void  setPE_SHOULD_FEE(double PE_SHOULD_FEE)
	{
		this.PE_SHOULD_FEE =PE_SHOULD_FEE;
	}

	public void  setPE_OPSUSER(Object PE_OPSUSER)
	{
		this.PE_OPSUSER =PE_OPSUSER;
	}

	public void  setPE_OPSDATE(String PE_OPSDATE)
	{
		this.PE_OPSDATE =PE_OPSDATE;
	}

	public void  setPE_OPSCONTENT(Object PE_OPSCONTENT)
	{
		this.PE_OPSCONTENT =PE_OPSCONTENT;
	}

	public void  setPE_MESSAGE_YD(Object PE_MESSAGE_YD)
	{
		this.PE_MESSAGE_YD =PE_MESSAGE_YD;
	}

	public void  setPE_MESSAGE_CP(Object PE_MESSAGE_CP)
	{
		this.PE_MESSAGE_CP =PE_MESSAGE_CP;
	}

	public void  setPE_LANGRAGE(Object PE_LANGRAGE)
	{
		this.PE_LANGRAGE =PE_LANGRAGE;
	}

	public void  setPE_OID(String PE_OID)
	{
		this.PE_OID =PE_OID;
	}

	public void  setPE_COSTCENTERID(String PE_COSTCENTERID)
	{
		this.PE_COSTCENTERID =PE_COSTCENTERID;
	}

	public void  setPE_Cost_Name(String PE_Cost_Name)
	{
		this.PE_Cost_Name =PE_Cost_Name;
	}

	public void  setPE_PROJECTNO(Object PE_PROJECTNO)
	{
		this.PE_PROJECTNO =PE_PROJECTNO;
	}

	public void  setPE_FAG(Object PE_FAG)
	{
		this.PE_FAG =PE_FAG;
	}

    public void  setPE_CURRT_FEE(double PE_CURRT_FEE)
	{
		this.PE_CURRT_FEE =PE_CURRT_FEE;
	}

	public void  setPE_LOWER_FEE(double PE_LOWER_FEE)
	{
		this.PE_LOWER_FEE =PE_LOWER_FEE;
	}

	public void  setPE_OTHER_FEE(double PE_OTHER_FEE)
	{
		this.PE_OTHER_FEE =PE_OTHER_FEE;
	}

    public void  setPE_USER_ID(String PE_USER_ID)
	{
		this.PE_USER_ID =PE_USER_ID;
	}

	public void  setPE_ISEXIT(Object PE_ISEXIT)
	{
		this.PE_ISEXIT =PE_ISEXIT;
	}

	/**
	 * Accepts any String; the documented 0/1 values are not enforced.
	 */
	public void  setPE_REFOUND(String PE_REFOUND)
	{
		this.PE_REFOUND =PE_REFOUND;
	}

	public void setPE_AP_SERVICE(Object PE_AP_SERVICE) {
		this.PE_AP_SERVICE = PE_AP_SERVICE;
	}

	public void setPE_AP_CONTENT(Object PE_AP_CONTENT) {
		this.PE_AP_CONTENT = PE_AP_CONTENT;
	}

	public void setPE_JS_BASE(Object PE_JS_BASE) {
		this.PE_JS_BASE = PE_JS_BASE;
	}

	public void setPE_REFOUND_APPAYID(Object PE_REFOUND_APPAYID) {
		this.PE_REFOUND_APPAYID = PE_REFOUND_APPAYID;
	}

	public void setPE_USER_NO(Object PE_USER_NO) {
		this.PE_USER_NO = PE_USER_NO;
	}

	public void setPE_SEAT_POSTION(Object PE_SEAT_POSTION) {
		this.PE_SEAT_POSTION = PE_SEAT_POSTION;
	}

	public void setPE_MEAL(Object PE_MEAL) {
		this.PE_MEAL = PE_MEAL;
	}

	public void setPE_SERVICE_MONEY_FEE(double PE_SERVICE_MONEY_FEE) {
		this.PE_SERVICE_MONEY_FEE = PE_SERVICE_MONEY_FEE;
	}

	public void setPE_CHECKUSE(Object PE_CHECKUSE) {
		this.PE_CHECKUSE = PE_CHECKUSE;
	}

	public void setPE_CHECKUSE_DATE(String PE_CHECKUSE_DATE) {
		this.PE_CHECKUSE_DATE = PE_CHECKUSE_DATE;
	}

	public void setPE_AREA(Object PE_AREA) {
		this.PE_AREA = PE_AREA;
	}

	public void setPE_CHECKUSER(Object PE_CHECKUSER) {
		this.PE_CHECKUSER = PE_CHECKUSER;
	}

	public void setPE_TRAVEL_NO(Object PE_TRAVEL_NO) {
		this.PE_TRAVEL_NO = PE_TRAVEL_NO;
	}

	public void setPE_DBI(Object PE_DBI) {
		this.PE_DBI = PE_DBI;
	}

	public void setPE_UATP_CARDNO(Object PE_UATP_CARDNO) {
		this.PE_UATP_CARDNO = PE_UATP_CARDNO;
	}

	public void setPE_UATP_CARDTIME(Object PE_UATP_CARDTIME) {
		this.PE_UATP_CARDTIME = PE_UATP_CARDTIME;
	}

	/**
	 * With the matching getter this forms the bean property OSys_Passengers_NoList, because both
	 * of its first two letters are capitals, so the property name differs from the field's
	 * lowercase o.
	 */
	public void setOSys_Passengers_NoList(Object oSys_Passengers_NoList) {
		this.oSys_Passengers_NoList = oSys_Passengers_NoList;
	}

	public void setPE_BX_CONTENT(String PE_BX_CONTENT) {
		this.PE_BX_CONTENT = PE_BX_CONTENT;
	}

	public void setPE_Org_Name(String PE_Org_Name) {
		this.PE_Org_Name = PE_Org_Name;
	}

	public void setPE_Sign_States(String PE_Sign_States){this.PE_Sign_States = PE_Sign_States;}
	public void setPE_SAIL_AC(String PE_SAIL_AC){this.PE_SAIL_AC = PE_SAIL_AC;}
	/**
	 * Getters return the stored reference directly, so a mutable object held in an Object field is
	 * shared with the caller, not copied.
	 */
	public String getPE_ID()
	{
		return this.PE_ID;
	}

	public Object getORDER_ID()
	{
		return this.ORDER_ID;
	}

	public String getSAIL_ID()
	{
		return this.SAIL_ID;
	}

	public Object getPE_TYPE()
	{
		return this.PE_TYPE;
	}

	public String getPE_NAME()
	{
		return this.PE_NAME;
	}

	public String getPE_CLASS()
	{
		return this.PE_CLASS;
	}

	public String getPE_NO()
	{
		return this.PE_NO;
	}

	public String getPE_EMAIL()
	{
		return this.PE_EMAIL;
	}

	public String getPE_PHONE()
	{
		return this.PE_PHONE;
	}

	/**
	 * Returns Object, so a caller needing a ticket number string must convert it, and null comes
	 * back until the setter has run.
	 */
	public Object getPE_TICKETNO()
	{
		return this.PE_TICKETNO;
	}

	public Object getPE_SEATNO()
	{
		return this.PE_SEATNO;
	}

	public double getPE_CAP_FEE()
	{
		return this.PE_CAP_FEE;
	}

	public double getPE_CAS_FEE()
	{
		return this.PE_CAS_FEE;
	}

	public double getPE_BASE_FEE()
	{
		return this.PE_BASE_FEE;
	}

	/**
	 * Returns the stored sale price, 0.00 if never set, without adding or checking the fees that
	 * the field doc says it includes.
	 */
	public double getPE_SALE_FEE()
	{
		return this.PE_SALE_FEE;
	}

	public double getPE_PLANE_FEE()
	{
		return this.PE_PLANE_FEE;
	}

	public double getPE_FUEL_FEE()
	{
		return this.PE_FUEL_FEE;
	}

	public double getPE_SERVICE_FEE()
	{
		return this.PE_SERVICE_FEE;
	}

	public double getPE_XA_FEE()
	{
		return this.PE_XA_FEE;
	}

	public double getPE_XA_MONEY()
	{
		return this.PE_XA_MONEY;
	}

	public double getPE_XC_FEE()
	{
		return this.PE_XC_FEE;
	}

	public double getPE_XC_MONEY()
	{
		return this.PE_XC_MONEY;
	}

	public double getPE_XHC_FEE()
	{
		return this.PE_XHC_FEE;
	}

	public double getPE_XHC_MONEY()
	{
		return this.PE_XHC_MONEY;
	}

	public double getPE_HA_FEE()
	{
		return this.PE_HA_FEE;
	}

	public double getPE_HA_MONEY()
	{
		return this.PE_HA_MONEY;
	}

	public double getPE_HC_FEE()
	{
		return this.PE_HC_FEE;
	}

	public double getPE_HC_MONEY()
	{
		return this.PE_HC_MONEY;
	}

	public double getPE_HAC_FEE()
	{
		return this.PE_HAC_FEE;
	}

	public double getPE_HAC_MONEY()
	{
		return this.PE_HAC_MONEY;
	}

	public String getPE_SAFETY()
	{
		return this.PE_SAFETY;
	}

	public double getPE_SAFETYCOUNT()
	{
		return this.PE_SAFETYCOUNT;
	}

	public double getPE_SAFETYPRICE()
	{
		return this.PE_SAFETYPRICE;
	}

	public double getPE_SAFETY_FEE()
	{
		return this.PE_SAFETY_FEE;
	}

	public double getPE_PROFIT()
	{
		return this.PE_PROFIT;
	}

	/**
	 * Reads back exactly what setPE_SHOULD_FEE stored, or 0.00, since no calculation updates it.
	 */
	public double getPE_SHOULD_FEE()
	{
		return this.PE_SHOULD_FEE;
	}

	public Object getPE_OPSUSER()
	{
		return this.PE_OPSUSER;
	}

	public String getPE_OPSDATE()
	{
		return this.PE_OPSDATE;
	}

	public Object getPE_OPSCONTENT()
	{
		return this.PE_OPSCONTENT;
	}

	public Object getPE_MESSAGE_YD()
	{
		return this.PE_MESSAGE_YD;
	}

	public Object getPE_MESSAGE_CP()
	{
		return this.PE_MESSAGE_CP;
	}

	public Object getPE_LANGRAGE()
	{
		return this.PE_LANGRAGE;
	}

	public String getPE_OID()
	{
		return this.PE_OID;
	}

	public String getPE_COSTCENTERID()
	{
		return this.PE_COSTCENTERID;
	}

	public String getPE_Cost_Name()
	{
		return this.PE_Cost_Name;
	}

	public Object getPE_PROJECTNO()
	{
		return this.PE_PROJECTNO;
	}

	public Object getPE_FAG() {
		return this.PE_FAG;
	}

    public double getPE_CURRT_FEE() {
		return this.PE_CURRT_FEE;
	}

	public double getPE_LOWER_FEE() {
		return this.PE_LOWER_FEE;
	}

	public double getPE_OTHER_FEE() {
		return this.PE_OTHER_FEE;
	}

    public String getPE_USER_ID() {
		return this.PE_USER_ID;
	}

	public Object getPE_ISEXIT() {
		return this.PE_ISEXIT;
	}

	/**
	 * May return null, since the field has no initial value, as well as the documented 0 or 1.
	 */
	public String getPE_REFOUND() {
		return this.PE_REFOUND;
	}

	public Object getPE_AP_SERVICE() {
		return this.PE_AP_SERVICE;
	}

	public Object getPE_AP_CONTENT() {
		return this.PE_AP_CONTENT;
	}

	public Object getPE_JS_BASE() {
		return this.PE_JS_BASE;
	}

	public Object getPE_REFOUND_APPAYID() {
		return this.PE_REFOUND_APPAYID;
	}

	public Object getPE_USER_NO() {
		return this.PE_USER_NO;
	}

	public Object getPE_SEAT_POSTION() {
		return this.PE_SEAT_POSTION;
	}

	public Object getPE_MEAL() {
		return this.PE_MEAL;
	}

	public double getPE_SERVICE_MONEY_FEE() {
		return this.PE_SERVICE_MONEY_FEE;
	}

	public Object getPE_CHECKUSE() {
		return this.PE_CHECKUSE;
	}

	public String getPE_CHECKUSE_DATE() {
		return this.PE_CHECKUSE_DATE;
	}

	public Object getPE_AREA() {
		return this.PE_AREA;
	}

	public Object getPE_CHECKUSER() {
		return this.PE_CHECKUSER;
	}

	public Object getPE_TRAVEL_NO() {
		return this.PE_TRAVEL_NO;
	}

	public Object getPE_DBI() {
		return this.PE_DBI;
	}

	public Object getPE_UATP_CARDNO() {
		return this.PE_UATP_CARDNO;
	}

	public Object getPE_UATP_CARDTIME() {
		return this.PE_UATP_CARDTIME;
	}

	/**
	 * Returns null until the setter runs, because the field is explicitly initialized to null.
	 */
	public Object getOSys_Passengers_NoList() {
		return this.oSys_Passengers_NoList;
	}

	public String getPE_BX_CONTENT() {
		return this.PE_BX_CONTENT;
	}
	public String getPE_SAIL_AC() {
		return this.PE_SAIL_AC;
	}

	/**
	 * Reads the field without this, which yields the same value because no parameter or local
	 * variable shadows it.
	 */
	public String getPE_Org_Name() {
		return PE_Org_Name;
	}
    public String getPE_Sign_States(){return this.PE_Sign_States;}

	/**
	 * Starts at 0.00 like the other amounts; its getter and setter are declared after the rest of
	 * the accessors but behave the same way.
	 */
	public double getPE_ENCOURAGE_FEE() {
		return PE_ENCOURAGE_FEE;
	}

	/**
	 * Assigns the reward amount as given, with no sign or range check, so negative values are
	 * kept.
	 */
	public void setPE_ENCOURAGE_FEE(double PE_ENCOURAGE_FEE) {
		this.PE_ENCOURAGE_FEE = PE_ENCOURAGE_FEE;
	}
}
