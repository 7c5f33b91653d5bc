/*
 * Serializable record of one hotel booking. It holds booker and contact details, hotel and room
 * description, stay dates, several coordinate pairs, fees, card and payment data, and status and
 * audit fields. Nearly every value is a String held exactly as set, so dates, amounts and statuses
 * come back unparsed and callers convert them. Only the room count and the booking service fee are
 * int, and they read 0 until assigned. Accessors only store and return: none validates, derives
 * one field from another or depends on call order.
 */
package com.ellefen.model.Entity.hotel;

import java.io.Serializable;

/**
 * 酒店预订信息表
 */
public class SysHotelOrderEntity implements Serializable {
    /**
     * HO_MASTER_NAME and HO_MASTER_PHONE are declared apart from the documented fields below, and
     * their accessors follow them directly. They are independent of HO_LINK_NAME and
     * HO_LINK_PHONE, and nothing here copies one pair into the other.
     */
    private String HO_MASTER_NAME;
    private String HO_MASTER_PHONE;

    /**
     * Returns null until setHO_MASTER_NAME has been called.
     */
    public String getHO_MASTER_NAME() {
        return HO_MASTER_NAME;
    }


    /**
     * The parameter shadows the field, so the this. qualifier is what writes the field. Without it
     * the assignment would only change the parameter and the field would stay null.
     */
    public void setHO_MASTER_NAME(String HO_MASTER_NAME) {
        this.HO_MASTER_NAME = HO_MASTER_NAME;
    }

    public String getHO_MASTER_PHONE() {
        return HO_MASTER_PHONE;
    }

    /**
     * The phone is kept as text, so leading zeros or a plus sign survive, which a numeric type
     * would lose.
     */
    public void setHO_MASTER_PHONE(String HO_MASTER_PHONE) {
        this.HO_MASTER_PHONE = HO_MASTER_PHONE;
    }

    /*
    主键
    */
    private String HO_GUID;
    /*
    酒店预订编号
    */
    private String HO_ID;
    /*
    酒店信息编号
    */
    private String HO_HG_ID;
    /*
    预订房型编号
    */
    private String HO_ROOM_ID;
    /*
    预订产品编号
    */
    private String HO_PRODUCT_ID;
    /*
    员工ID
    */
    private String HO_EE_ID;
    /*
    公司客户ID
    */
    private String HO_CR_ID;
    /*
    预订单状态
    */
    private String HO_STATES;
    /*
    预订单状态，E_iocn 专用
    */
    private String HO_E_STATES;
    /*
    预订单核实状态
    */
    private String HO_CHECK_STATES;
    /*
    预订单创建者编号
    */
    private String HO_ADD_USERID;
    /*
    创建时间
    */
    private String HO_ADD_TIME;
    /*
    最后修改人
    */
    private String HO_END_USER;
    /*
    最后修改时间
    */
    private String HO_END_TIME;
    /*
    酒店级别
    */
    private String HO_G_OR_S;
    /*
    所在城市
    */
    private String HO_CITY;
    /*
    入住日期
    */
    private String HO_IN_DATE;
    /*
    离店日期
    */
    private String HO_OUT_DATE;
    /*
    预定房间数量
    */
    private int HO_ROOM_COUNT;
    /*
    单价
    */
    private String HO_ONE_FEE;
    /*
    是否有早
    */
    private String HO_IS_DB;
    /*
    早餐费用
    */
    private String HO_DB_FEE;
    /*
    联系人姓名
    */
    private String HO_LINK_NAME;
    /*
    联系人电话
    */
    private String HO_LINK_PHONE;
    /*
    联系人电子邮箱
    */
    private String HO_LINK_EMAIL;
    /*
    订单总额
    */
    private String HO_TOTAL_FEE;
    /*
    支付方式
    */
    private String HO_PAY_TYPE;
    /*
    备注
    */
    private String HO_CONTENT;
    /*
    信用卡联系人
    */
    private String HO_CARD_NAME;
    /*
    信用卡类型
    */
    private String HO_CARD_TYPE;
    /*
    信用卡卡号
    */
    private String HO_CARD_NO;
    /*
    信用卡持卡人姓名
    */
    private String HO_CARD_NUMBER;
    /*
    信用卡年
    */
    private String HO_YEAR;
    /*
    信用卡月
    */
    private String HO_MONTH;
    /*
    信用卡安全码
    */
    private String HO_CCV;
    /*
    酒店编号
    */
    private String HO_HG_GUID;
    /*
    预订单类型
    */
    private String HO_TYPE;
    /*
    酒店名称
    */
    private String HO_HOTEL_NAME;
    /*
    酒店地址
    */
    private String HO_HOTEL_ADDRESS;
    /*
    高德地图X
    */
    private String HO_GREAD;
    /*
    高德地图XG
    */
    private String HO_XGREAD;
    /*
    百度坐标系X
    */
    private String HO_HP;
    /*
    百度坐标系Y
    */
    private String HO_DP;
    /*
    卫星坐标系X
    */
    private String HO_SS1;
    /*
    卫星坐标系Y
    */
    private String HO_SS2;
    /*
    百度坐标系BX
    */
    private String HO_BX;
    /*
    百度坐标系BY
    */
    private String HO_BY;
    /*
    高德坐标系GX
    */
    private String HO_GX;
    /*
    高德坐标系GY
    */
    private String HO_GY;
    /*
    最小价格
    */
    private String HO_MIN_FEE;
    /*
    最大价格
    */
    private String HO_MAX_FEE;
    /*
    亮点
    */
    private String HO_GOOD;
    /*
    图片地址
    */
    private String HO_IMGSRC;
    /*
    位置优势
    */
    private String HO_POSITION;
    /*
    房间名称
    */
    private String HO_ROOM_NAME;
    /*
    床位类型
    */
    private String HO_CHUANG_NAME;
    /*
    增加名称
    */
    private String HO_ZC;
    /*
    宽带
    */
    private String HO_KD;
    /*
    面积
    */
    private String HO_MJ;
    /*
    入住人员信息
    */
    private String HO_RZTS;
    /*
    总金额
    */
    private String HO_ONE_SUMFEE;
    /*
    不大于请求该类选项数的数值
    */
    private String HO_MAX_COUNT;
    /*
    早餐类型
    */
    private String HO_DB_CONTENT;
    /*
    入住开始时间
    */
    private String HO_IN_DATETIME;
    /*
    入住结束时间
    */
    private String HO_OUT_DATETIME;
    /*
    客户订单AddIp地址
    */
    private String HO_IP;
    /*
    RN生成的酒店预定号
    */
    private String HO_E_ORDER_ID;
    /*
    支付状态
    */
    private String HO_PAYMENT_STATES;
    /*
    支付信息描述
    */
    private String HO_PAYMENT_CONTENT;
    /*
    担保金额
    */
    private String HO_GUARANTEEAMOUT;
    /*
    免费取消时间
    */
    private String HO_CANCELTIME;
    /*
    付款截止时间
    */
    private String HO_PAYMENTDEADLINETIME;
    /*
    订单城市名称
    */
    private String HO_CITY_NAME;
    /*
    联系人ID
    */
    private String HO_RELATION_ID;
    /*
    CP名称
    */
    private String HO_CP_NAME;
    /*
    天数
    */
    private String HO_DAY_COUNT;
    /*
    订单类型
    */
    private String HO_ORDER_TYPE;
    /*
     * 对应差旅订单编号
     */
    private String HO_ORDER_CODE;
    /*
     * 住宿人员
     */
    private String HO_PE_NAMEs;

    /**
     * Flag text with no comment of its own. Its setter and getter sit after the hotel phone and
     * breakfast content accessors rather than in declaration order.
     */
    private String HO_IS_SIGN;

    /**
     * 酒店电话
     */
    private String HO_HOTEL_PHONE;
    /**
     * 早餐类型
     */
    private String HO_IS_DB_CONTENT;
    /**
     * 退房时间
     */
    private String HO_EXIT_HOTEL_CONTENT;
    /**
     * 酒店图片url
     */
    private String HO_IMG_URL;
    
    /**
     * 行程id
     */
    private String HO_TRAVELNO;
    
    /**
     * The trip number's accessors sit beside the field, ahead of the main setter block. The getter
     * returns null until a value is set.
     */
    public String getHO_TRAVELNO() {
		return HO_TRAVELNO;
	}
	/**
	 * The parameter is named in the hO_ style, so the bare field name on the left already refers
	 * to the field and needs no this. qualifier.
	 */
	public void setHO_TRAVELNO(String hO_TRAVELNO) {
		HO_TRAVELNO = hO_TRAVELNO;
	}

	/**
	 * 微信支付黑白灰不做担保的原因
	 */
	private String HO_WXZFHBZJDYY;
	/*
	 * 微信支付黑白灰不做担保的原因
	 */
	public String getHO_WXZFHBZJDYY() {
		return HO_WXZFHBZJDYY;
	}
	/**
	 * Uses the same hO_ parameter style as setHO_TRAVELNO, which avoids shadowing the field.
	 */
	public void setHO_WXZFHBZJDYY(String hO_WXZFHBZJDYY) {
		HO_WXZFHBZJDYY = hO_WXZFHBZJDYY;
	}

	/*
	 * 取消规则
	 */
	private String HO_CANCELRULES;

	/*
	 * 补花转原因
	 */
	private String HO_BHZ_REASON;
	
	/**
	 * 酒店预订服务费
	 */
	private int HO_BOOKING_SERVICE_FEE;

	/**
	 * Setters from here on store the argument directly, null and empty text included, with no
	 * trimming or checks. The matching getters further down return that same reference.
	 */
	public void setHO_GUID(String HO_GUID) {
		this.HO_GUID = HO_GUID;
	}

	/**
	 * HO_ID and HO_GUID are separate fields, and setting one never fills the other.
	 */
	public void setHO_ID(String HO_ID) {
		this.HO_ID = HO_ID;
	}

	/**
	 * HO_HG_ID and HO_HG_GUID are two hotel identifiers kept independently, so a caller that
	 * changes the hotel must set both.
	 */
	public void setHO_HG_ID(String HO_HG_ID) {
		this.HO_HG_ID = HO_HG_ID;
	}

	public void setHO_ROOM_ID(String HO_ROOM_ID) {
		this.HO_ROOM_ID = HO_ROOM_ID;
	}

	public void setHO_PRODUCT_ID(String HO_PRODUCT_ID) {
		this.HO_PRODUCT_ID = HO_PRODUCT_ID;
	}

	/**
	 * The employee ID and the company customer ID are set separately, and nothing here checks that
	 * they belong together.
	 */
	public void setHO_EE_ID(String HO_EE_ID) {
		this.HO_EE_ID = HO_EE_ID;
	}

	public void setHO_CR_ID(String HO_CR_ID) {
		this.HO_CR_ID = HO_CR_ID;
	}

	/**
	 * HO_STATES, HO_E_STATES, HO_CHECK_STATES and HO_PAYMENT_STATES are four separate status
	 * strings. Changing one leaves the others as they were, so a caller moving an order between
	 * states must set each one that applies.
	 */
	public void setHO_STATES(String HO_STATES) {
		this.HO_STATES = HO_STATES;
	}

	public void setHO_E_STATES(String HO_E_STATES) {
		this.HO_E_STATES = HO_E_STATES;
	}

	public void setHO_CHECK_STATES(String HO_CHECK_STATES) {
		this.HO_CHECK_STATES = HO_CHECK_STATES;
	}

	public void setHO_ADD_USERID(String HO_ADD_USERID) {
		this.HO_ADD_USERID = HO_ADD_USERID;
	}

	/**
	 * Times are plain strings with no format imposed here. Comparing or sorting them as strings
	 * orders them correctly only if every writer used the same fixed-width format; otherwise they
	 * must be parsed first.
	 */
	public void setHO_ADD_TIME(String HO_ADD_TIME) {
		this.HO_ADD_TIME = HO_ADD_TIME;
	}

	public void setHO_END_USER(String HO_END_USER) {
		this.HO_END_USER = HO_END_USER;
	}

	public void setHO_END_TIME(String HO_END_TIME) {
		this.HO_END_TIME = HO_END_TIME;
	}

	public void setHO_G_OR_S(String HO_G_OR_S) {
		this.HO_G_OR_S = HO_G_OR_S;
	}

	public void setHO_CITY(String HO_CITY) {
		this.HO_CITY = HO_CITY;
	}

	/**
	 * Check-in and check-out dates are independent strings. Nothing here ensures the out date
	 * follows the in date, or keeps HO_DAY_COUNT consistent with the two dates.
	 */
	public void setHO_IN_DATE(String HO_IN_DATE) {
		this.HO_IN_DATE = HO_IN_DATE;
	}

	public void setHO_OUT_DATE(String HO_OUT_DATE) {
		this.HO_OUT_DATE = HO_OUT_DATE;
	}

	/**
	 * The room count is an int and is stored as given, with 0 and negative values accepted.
	 */
	public void setHO_ROOM_COUNT(int HO_ROOM_COUNT) {
		this.HO_ROOM_COUNT = HO_ROOM_COUNT;
	}

	/**
	 * Unit price, total and per-room sum are all separate strings. For 2 rooms at "300", nothing
	 * here sets HO_TOTAL_FEE to "600"; the caller must compute that value and set it.
	 */
	public void setHO_ONE_FEE(String HO_ONE_FEE) {
		this.HO_ONE_FEE = HO_ONE_FEE;
	}

	public void setHO_IS_DB(String HO_IS_DB) {
		this.HO_IS_DB = HO_IS_DB;
	}

	public void setHO_DB_FEE(String HO_DB_FEE) {
		this.HO_DB_FEE = HO_DB_FEE;
	}

	public void setHO_LINK_NAME(String HO_LINK_NAME) {
		this.HO_LINK_NAME = HO_LINK_NAME;
	}

	public void setHO_LINK_PHONE(String HO_LINK_PHONE) {
		this.HO_LINK_PHONE = HO_LINK_PHONE;
	}

	public void setHO_LINK_EMAIL(String HO_LINK_EMAIL) {
		this.HO_LINK_EMAIL = HO_LINK_EMAIL;
	}

	public void setHO_TOTAL_FEE(String HO_TOTAL_FEE) {
		this.HO_TOTAL_FEE = HO_TOTAL_FEE;
	}

	public void setHO_PAY_TYPE(String HO_PAY_TYPE) {
		this.HO_PAY_TYPE = HO_PAY_TYPE;
	}

	public void setHO_CONTENT(String HO_CONTENT) {
		this.HO_CONTENT = HO_CONTENT;
	}

	public void setHO_CARD_NAME(String HO_CARD_NAME) {
		this.HO_CARD_NAME = HO_CARD_NAME;
	}

	public void setHO_CARD_TYPE(String HO_CARD_TYPE) {
		this.HO_CARD_TYPE = HO_CARD_TYPE;
	}

	/**
	 * Card values are kept as the text given, and this setter does no format or length check.
	 */
	public void setHO_CARD_NO(String HO_CARD_NO) {
		this.HO_CARD_NO = HO_CARD_NO;
	}

	public void setHO_CARD_NUMBER(String HO_CARD_NUMBER) {
		this.HO_CARD_NUMBER = HO_CARD_NUMBER;
	}

	public void setHO_YEAR(String HO_YEAR) {
		this.HO_YEAR = HO_YEAR;
	}

	public void setHO_MONTH(String HO_MONTH) {
		this.HO_MONTH = HO_MONTH;
	}

	public void setHO_CCV(String HO_CCV) {
		this.HO_CCV = HO_CCV;
	}

	public void setHO_HG_GUID(String HO_HG_GUID) {
		this.HO_HG_GUID = HO_HG_GUID;
	}

	public void setHO_TYPE(String HO_TYPE) {
		this.HO_TYPE = HO_TYPE;
	}

	public void setHO_HOTEL_NAME(String HO_HOTEL_NAME) {
		this.HO_HOTEL_NAME = HO_HOTEL_NAME;
	}

	public void setHO_HOTEL_ADDRESS(String HO_HOTEL_ADDRESS) {
		this.HO_HOTEL_ADDRESS = HO_HOTEL_ADDRESS;
	}

	/**
	 * HO_GREAD and HO_XGREAD are coordinates stored as text, like the HO_HP/HO_DP, HO_SS1/HO_SS2,
	 * HO_BX/HO_BY and HO_GX/HO_GY pairs. Nothing here converts between the coordinate systems or
	 * ensures both halves of a pair are set.
	 */
	public void setHO_GREAD(String HO_GREAD) {
		this.HO_GREAD = HO_GREAD;
	}

	public void setHO_XGREAD(String HO_XGREAD) {
		this.HO_XGREAD = HO_XGREAD;
	}

	public void setHO_HP(String HO_HP) {
		this.HO_HP = HO_HP;
	}

	public void setHO_DP(String HO_DP) {
		this.HO_DP = HO_DP;
	}

	public void setHO_SS1(String HO_SS1) {
		this.HO_SS1 = HO_SS1;
	}

	public void setHO_SS2(String HO_SS2) {
		this.HO_SS2 = HO_SS2;
	}

	public void setHO_BX(String HO_BX) {
		this.HO_BX = HO_BX;
	}

	public void setHO_BY(String HO_BY) {
		this.HO_BY = HO_BY;
	}

	public void setHO_GX(String HO_GX) {
		this.HO_GX = HO_GX;
	}

	public void setHO_GY(String HO_GY) {
		this.HO_GY = HO_GY;
	}

	/**
	 * The minimum and maximum price strings are never compared here, so a minimum above the
	 * maximum is accepted.
	 */
	public void setHO_MIN_FEE(String HO_MIN_FEE) {
		this.HO_MIN_FEE = HO_MIN_FEE;
	}

	public void setHO_MAX_FEE(String HO_MAX_FEE) {
		this.HO_MAX_FEE = HO_MAX_FEE;
	}

	public void setHO_GOOD(String HO_GOOD) {
		this.HO_GOOD = HO_GOOD;
	}

	public void setHO_IMGSRC(String HO_IMGSRC) {
		this.HO_IMGSRC = HO_IMGSRC;
	}

	public void setHO_POSITION(String HO_POSITION) {
		this.HO_POSITION = HO_POSITION;
	}

	public void setHO_ROOM_NAME(String HO_ROOM_NAME) {
		this.HO_ROOM_NAME = HO_ROOM_NAME;
	}

	public void setHO_CHUANG_NAME(String HO_CHUANG_NAME) {
		this.HO_CHUANG_NAME = HO_CHUANG_NAME;
	}

	public void setHO_ZC(String HO_ZC) {
		this.HO_ZC = HO_ZC;
	}

	public void setHO_KD(String HO_KD) {
		this.HO_KD = HO_KD;
	}

	public void setHO_MJ(String HO_MJ) {
		this.HO_MJ = HO_MJ;
	}

	public void setHO_RZTS(String HO_RZTS) {
		this.HO_RZTS = HO_RZTS;
	}

	public void setHO_ONE_SUMFEE(String HO_ONE_SUMFEE) {
		this.HO_ONE_SUMFEE = HO_ONE_SUMFEE;
	}

	/**
	 * Held as a String although it limits a count, so it must be parsed before any numeric
	 * comparison.
	 */
	public void setHO_MAX_COUNT(String HO_MAX_COUNT) {
		this.HO_MAX_COUNT = HO_MAX_COUNT;
	}

	/**
	 * HO_DB_CONTENT and HO_IS_DB_CONTENT are both documented as the breakfast type but are
	 * separate fields; setting one leaves the other untouched.
	 */
	public void setHO_DB_CONTENT(String HO_DB_CONTENT) {
		this.HO_DB_CONTENT = HO_DB_CONTENT;
	}

	public void setHO_IN_DATETIME(String HO_IN_DATETIME) {
		this.HO_IN_DATETIME = HO_IN_DATETIME;
	}

	public void setHO_OUT_DATETIME(String HO_OUT_DATETIME) {
		this.HO_OUT_DATETIME = HO_OUT_DATETIME;
	}

	/**
	 * The address is stored as given text, with no format check.
	 */
	public void setHO_IP(String HO_IP) {
		this.HO_IP = HO_IP;
	}

	/**
	 * HO_E_ORDER_ID is kept apart from HO_ID, so each booking number must be set on its own.
	 */
	public void setHO_E_ORDER_ID(String HO_E_ORDER_ID) {
		this.HO_E_ORDER_ID = HO_E_ORDER_ID;
	}

	public void setHO_PAYMENT_STATES(String HO_PAYMENT_STATES) {
		this.HO_PAYMENT_STATES = HO_PAYMENT_STATES;
	}

	public void setHO_PAYMENT_CONTENT(String HO_PAYMENT_CONTENT) {
		this.HO_PAYMENT_CONTENT = HO_PAYMENT_CONTENT;
	}

	/**
	 * Held as text like the other amounts, and no currency or scale is recorded alongside it.
	 */
	public void setHO_GUARANTEEAMOUT(String HO_GUARANTEEAMOUT) {
		this.HO_GUARANTEEAMOUT = HO_GUARANTEEAMOUT;
	}

	public void setHO_CANCELTIME(String HO_CANCELTIME) {
		this.HO_CANCELTIME = HO_CANCELTIME;
	}

	public void setHO_PAYMENTDEADLINETIME(String HO_PAYMENTDEADLINETIME) {
		this.HO_PAYMENTDEADLINETIME = HO_PAYMENTDEADLINETIME;
	}

	public void setHO_CITY_NAME(String HO_CITY_NAME) {
		this.HO_CITY_NAME = HO_CITY_NAME;
	}

	public void setHO_RELATION_ID(String HO_RELATION_ID) {
		this.HO_RELATION_ID = HO_RELATION_ID;
	}

	public void setHO_CP_NAME(String HO_CP_NAME) {
		this.HO_CP_NAME = HO_CP_NAME;
	}

	/**
	 * The day count is a String independent of HO_IN_DATE and HO_OUT_DATE. A value such as "3"
	 * must be parsed before any arithmetic.
	 */
	public void setHO_DAY_COUNT(String HO_DAY_COUNT) {
		this.HO_DAY_COUNT = HO_DAY_COUNT;
	}

	public void setHO_ORDER_TYPE(String HO_ORDER_TYPE) {
		this.HO_ORDER_TYPE = HO_ORDER_TYPE;
	}

	public void setHO_ORDER_CODE(String HO_ORDER_CODE) {
		this.HO_ORDER_CODE = HO_ORDER_CODE;
	}

	public void setHO_HOTEL_PHONE(String HO_HOTEL_PHONE) {
		this.HO_HOTEL_PHONE = HO_HOTEL_PHONE;
	}

	public void setHO_IS_DB_CONTENT(String HO_IS_DB_CONTENT) {
		this.HO_IS_DB_CONTENT = HO_IS_DB_CONTENT;
	}

	public void setHO_IS_SIGN(String HO_IS_SIGN) {
		this.HO_IS_SIGN = HO_IS_SIGN;
	}

	public void setHO_EXIT_HOTEL_CONTENT(String HO_EXIT_HOTEL_CONTENT) {
		this.HO_EXIT_HOTEL_CONTENT = HO_EXIT_HOTEL_CONTENT;
	}

	public void setHO_IMG_URL(String HO_IMG_URL) {
		this.HO_IMG_URL = HO_IMG_URL;
	}

	/**
	 * The accessor names match the field's mixed case exactly. Renaming only the getter or only
	 * the setter would break the pairing that bean introspection uses to find the property.
	 */
	public void setHO_PE_NAMEs(String HO_PE_NAMEs) {
		this.HO_PE_NAMEs = HO_PE_NAMEs;
	}

	/**
	 * Getters from here return each field as stored, or null for any String that was never set.
	 */
	public String getHO_GUID() {
		return HO_GUID;
	}

	public String getHO_ID() {
		return HO_ID;
	}

	public String getHO_HG_ID() {
		return HO_HG_ID;
	}

	public String getHO_ROOM_ID() {
		return HO_ROOM_ID;
	}

	public String getHO_PRODUCT_ID() {
		return HO_PRODUCT_ID;
	}

	public String getHO_EE_ID() {
		return HO_EE_ID;
	}

	public String getHO_CR_ID() {
		return HO_CR_ID;
	}

	/**
	 * Compare the returned status with equals rather than ==, because identity of a String depends
	 * on how it was created.
	 */
	public String getHO_STATES() {
		return HO_STATES;
	}

	public String getHO_E_STATES() {
		return HO_E_STATES;
	}

	public String getHO_CHECK_STATES() {
		return HO_CHECK_STATES;
	}

	public String getHO_ADD_USERID() {
		return HO_ADD_USERID;
	}

	public String getHO_ADD_TIME() {
		return HO_ADD_TIME;
	}

	public String getHO_END_USER() {
		return HO_END_USER;
	}

	public String getHO_END_TIME() {
		return HO_END_TIME;
	}

	public String getHO_G_OR_S() {
		return HO_G_OR_S;
	}

	/**
	 * Returns what setHO_CITY stored, which is a separate value from HO_CITY_NAME.
	 */
	public String getHO_CITY() {
		return HO_CITY;
	}

	public String getHO_IN_DATE() {
		return HO_IN_DATE;
	}

	public String getHO_OUT_DATE() {
		return HO_OUT_DATE;
	}

	/**
	 * Returns 0 both when no count was set and when 0 was set, so the two cases cannot be told
	 * apart here.
	 */
	public int getHO_ROOM_COUNT() {
		return HO_ROOM_COUNT;
	}

	public String getHO_ONE_FEE() {
		return HO_ONE_FEE;
	}

	public String getHO_IS_DB() {
		return HO_IS_DB;
	}

	public String getHO_DB_FEE() {
		return HO_DB_FEE;
	}

	public String getHO_LINK_NAME() {
		return HO_LINK_NAME;
	}

	public String getHO_LINK_PHONE() {
		return HO_LINK_PHONE;
	}

	public String getHO_LINK_EMAIL() {
		return HO_LINK_EMAIL;
	}

	/**
	 * Returns the stored total, not a sum worked out from the unit price and the room count.
	 */
	public String getHO_TOTAL_FEE() {
		return HO_TOTAL_FEE;
	}

	public String getHO_PAY_TYPE() {
		return HO_PAY_TYPE;
	}

	public String getHO_CONTENT() {
		return HO_CONTENT;
	}

	public String getHO_CARD_NAME() {
		return HO_CARD_NAME;
	}

	public String getHO_CARD_TYPE() {
		return HO_CARD_TYPE;
	}

	public String getHO_CARD_NO() {
		return HO_CARD_NO;
	}

	public String getHO_CARD_NUMBER() {
		return HO_CARD_NUMBER;
	}

	public String getHO_YEAR() {
		return HO_YEAR;
	}

	public String getHO_MONTH() {
		return HO_MONTH;
	}

	public String getHO_CCV() {
		return HO_CCV;
	}

	public String getHO_HG_GUID() {
		return HO_HG_GUID;
	}

	public String getHO_TYPE() {
		return HO_TYPE;
	}

	public String getHO_HOTEL_NAME() {
		return HO_HOTEL_NAME;
	}

	public String getHO_HOTEL_ADDRESS() {
		return HO_HOTEL_ADDRESS;
	}

	public String getHO_GREAD() {
		return HO_GREAD;
	}

	public String getHO_XGREAD() {
		return HO_XGREAD;
	}

	public String getHO_HP() {
		return HO_HP;
	}

	public String getHO_DP() {
		return HO_DP;
	}

	public String getHO_SS1() {
		return HO_SS1;
	}

	public String getHO_SS2() {
		return HO_SS2;
	}

	public String getHO_BX() {
		return HO_BX;
	}

	public String getHO_BY() {
		return HO_BY;
	}

	public String getHO_GX() {
		return HO_GX;
	}

	public String getHO_GY() {
		return HO_GY;
	}

	public String getHO_MIN_FEE() {
		return HO_MIN_FEE;
	}

	public String getHO_MAX_FEE() {
		return HO_MAX_FEE;
	}

	public String getHO_GOOD() {
		return HO_GOOD;
	}

	public String getHO_IMGSRC() {
		return HO_IMGSRC;
	}

	public String getHO_POSITION() {
		return HO_POSITION;
	}

	public String getHO_ROOM_NAME() {
		return HO_ROOM_NAME;
	}

	public String getHO_CHUANG_NAME() {
		return HO_CHUANG_NAME;
	}

	public String getHO_ZC() {
		return HO_ZC;
	}

	public String getHO_KD() {
		return HO_KD;
	}

	public String getHO_MJ() {
		return HO_MJ;
	}

	public String getHO_RZTS() {
		return HO_RZTS;
	}

	public String getHO_ONE_SUMFEE() {
		return HO_ONE_SUMFEE;
	}

	public String getHO_MAX_COUNT() {
		return HO_MAX_COUNT;
	}

	public String getHO_DB_CONTENT() {
		return HO_DB_CONTENT;
	}

	public String getHO_IN_DATETIME() {
		return HO_IN_DATETIME;
	}

	public String getHO_OUT_DATETIME() {
		return HO_OUT_DATETIME;
	}

	public String getHO_IP() {
		return HO_IP;
	}

	public String getHO_E_ORDER_ID() {
		return HO_E_ORDER_ID;
	}

	public String getHO_PAYMENT_STATES() {
		return HO_PAYMENT_STATES;
	}

	public String getHO_PAYMENT_CONTENT() {
		return HO_PAYMENT_CONTENT;
	}

	public String getHO_GUARANTEEAMOUT() {
		return HO_GUARANTEEAMOUT;
	}

	public String getHO_CANCELTIME() {
		return HO_CANCELTIME;
	}

	public String getHO_PAYMENTDEADLINETIME() {
		return HO_PAYMENTDEADLINETIME;
	}

	public String getHO_CITY_NAME() {
		return HO_CITY_NAME;
	}

	public String getHO_RELATION_ID() {
		return HO_RELATION_ID;
	}

	public String getHO_CP_NAME() {
		return HO_CP_NAME;
	}

	/**
	 * Returns text such as "3", or null if unset, so it must be parsed before use as a number.
	 */
	public String getHO_DAY_COUNT() {
		return HO_DAY_COUNT;
	}

	public String getHO_ORDER_TYPE() {
		return HO_ORDER_TYPE;
	}

	public String getHO_ORDER_CODE() {
		return HO_ORDER_CODE;
	}

	public String getHO_HOTEL_PHONE() {
		return HO_HOTEL_PHONE;
	}

	public String getHO_IS_DB_CONTENT() {
		return HO_IS_DB_CONTENT;
	}

	public String getHO_IS_SIGN() {
		return HO_IS_SIGN;
	}

	public String getHO_EXIT_HOTEL_CONTENT() {
		return HO_EXIT_HOTEL_CONTENT;
	}

	public String getHO_IMG_URL() {
		return HO_IMG_URL;
	}

	public String getHO_PE_NAMEs() {
		return HO_PE_NAMEs;
	}

	/*
	 * 取消规则
	 */
	public String getHO_CANCELRULES() {
		// Returns the field as it stands, or null until it has been assigned.
		return HO_CANCELRULES;
	}

	/*
	 * 补花转原因
	 */
	public String getHO_BHZ_REASON() {
		// Returns the field as it stands, or null until it has been assigned.
		return HO_BHZ_REASON;
	}
	
	/**
	 * 酒店预订服务费
	 */
	public int getHO_BOOKING_SERVICE_FEE() {
		// Returns an int, so it reads 0 when never assigned, unlike the String amounts, which read
		// null. A fee that was never set therefore looks the same as a zero fee.
		return HO_BOOKING_SERVICE_FEE;
	}

}
