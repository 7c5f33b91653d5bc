/*
 * Carries a large set of private fields, each exposed through its own setter and getter, and no
 * method reads one field to derive another. Of the 87 fields, 57 are typed Object, 23 String and 7
 * primitive double, so callers must know each field's type before reading it. Nothing enforces an
 * order of calls: any getter may run before its setter and simply returns that field's default.
 * The class implements Serializable, so an instance can be written out with all of its fields.
 */
package com.ellefen.model.Entity.hotel;

import java.io.Serializable;

/**
 * Java serialization writes every field here. Whatever an Object-typed field holds at that moment
 * must itself be serializable, or writing the instance throws NotSerializableException.
 */
public class SelectHotelSignDataEntity implements Serializable {

    /**
     * Object-typed fields accept a value of any class, so the compiler checks nothing here. A
     * caller reading one back must test or cast it, and a wrong cast fails only at run time with
     * ClassCastException.
     */
    private Object HO_IMG_URL;
    private Object HO_PE_NAMEs;
    private Object HO_GUID;
    private Object HO_ID;
    /**
     * HO_HG_ID is a String while the neighbouring HO_GUID, HO_ID and HO_ROOM_ID are Object, so
     * code handling them together cannot treat them as one type.
     */
    private String HO_HG_ID;
    private Object HO_ROOM_ID;
    private Object HO_PRODUCT_ID;
    private Object HO_EE_ID;
    private Object HO_CR_ID;
    private Object HO_STATES;
    private Object HO_E_STATES;
    private Object HO_CHECK_STATES;
    private Object HO_ADD_USERID;
    /**
     * HO_ADD_TIME and HO_END_TIME are plain Strings and no format is checked or parsed here.
     * Ordering or comparing them depends wholly on the text the caller stored.
     */
    private String HO_ADD_TIME;
    private Object HO_END_USER;
    private String HO_END_TIME;
    private Object HO_G_OR_S;
    private Object HO_CITY;
    /**
     * HO_IN_DATE and HO_OUT_DATE are separate from HO_IN_DATETIME and HO_OUT_DATETIME further
     * down. Setting one pair leaves the other untouched, so a reader must know which pair its
     * source filled.
     */
    private String HO_IN_DATE;
    private String HO_OUT_DATE;
    /**
     * The seven double fields, starting here, can never be null. One left unset reads back as 0.0,
     * so a missing value cannot be told apart from a real zero.
     */
    private double HO_ROOM_COUNT;
    private double HO_ONE_FEE;
    private Object HO_IS_DB;
    private double HO_DB_FEE;
    private Object HO_LINK_NAME;
    private Object HO_LINK_PHONE;
    private Object HO_LINK_EMAIL;
    /**
     * HO_TOTAL_FEE is stored, not computed. Setting HO_ROOM_COUNT to 2 and HO_ONE_FEE to 300
     * leaves it at whatever was last set (0.0 if nothing was), not 600.
     */
    private double HO_TOTAL_FEE;
    private Object HO_PAY_TYPE;
    private Object HO_CONTENT;
    private Object HO_CARD_NAME;
    private Object HO_CARD_TYPE;
    private Object HO_CARD_NO;
    private Object HO_CARD_NUMBER;
    private Object HO_YEAR;
    private Object HO_MONTH;
    private Object HO_CCV;
    /**
     * HO_HG_GUID and HO_HG_ID are two independent String fields, and neither setter touches the
     * other.
     */
    private String HO_HG_GUID;
    private String HO_TYPE;
    private String HO_HOTEL_NAME;
    private String HO_HOTEL_ADDRESS;
    private String HO_GREAD;
    private String HO_XGREAD;
    private String HO_HP;
    private Object HO_DP;
    private String HO_SS1;
    private Object HO_SS2;
    private String HO_BX;
    /**
     * HO_BX, HO_BY, HO_GX and HO_GY hold text, so any numeric use needs parsing first.
     * Double.parseDouble throws NumberFormatException on an empty or non-numeric string and
     * NullPointerException on null.
     */
    private String HO_BY;
    private String HO_GX;
    private String HO_GY;
    /**
     * HO_MIN_FEE and HO_MAX_FEE are Strings, unlike the double fee fields. Compared as text they
     * order by characters, so the text 100 sorts before the text 99 because 1 precedes 9.
     */
    private String HO_MIN_FEE;
    private String HO_MAX_FEE;
    private String HO_GOOD;
    private Object HO_IMGSRC;
    private String HO_POSITION;
    private Object HO_ROOM_NAME;
    private Object HO_CHUANG_NAME;
    private Object HO_ZC;
    private Object HO_KD;
    private Object HO_MJ;
    private Object HO_RZTS;
    /**
     * HO_ONE_SUMFEE is a double that stands alone like HO_TOTAL_FEE, and no method keeps it in
     * step with HO_ONE_FEE or HO_DAY_COUNT.
     */
    private double HO_ONE_SUMFEE;
    private Object HO_MAX_COUNT;
    private Object HO_DB_CONTENT;
    /**
     * HO_IN_DATETIME and HO_OUT_DATETIME are Object, so they may hold a different representation
     * from the String HO_IN_DATE and HO_OUT_DATE. Nothing here converts between them.
     */
    private Object HO_IN_DATETIME;
    private Object HO_OUT_DATETIME;
    private Object HO_IP;
    private Object HO_E_ORDER_ID;
    private Object HO_PAYMENT_STATES;
    private Object HO_PAYMENT_CONTENT;
    /**
     * Being a double, HO_GUARANTEEAMOUT is binary floating point. An amount such as 0.1 is not
     * stored exactly, and adding 0.1 three times gives 0.30000000000000004.
     */
    private double HO_GUARANTEEAMOUT;
    private Object HO_CANCELTIME;
    private Object HO_PAYMENTDEADLINETIME;
    private Object HO_CITY_NAME;
    private Object HO_RELATION_ID;
    private Object HO_CP_NAME;
    /**
     * HO_DAY_COUNT is set directly rather than derived from HO_IN_DATE and HO_OUT_DATE, so the two
     * can disagree if only one side is updated. As a double it also accepts fractional values such
     * as 1.5.
     */
    private double HO_DAY_COUNT;
    private Object HO_ORDER_TYPE;
    private Object HO_ORDER_CODE;
    private Object HO_HOTEL_PHONE;
    private Object HO_IS_DB_CONTENT;
    private Object HO_IS_SIGN;
    private Object HO_EXIT_HOTEL_CONTENT;
    private Object HO_TRAVELNO;
    /**
     * HO_MASTER_NAME and HO_MASTER_PHONE are Strings, whereas HO_LINK_NAME and HO_LINK_PHONE above
     * are Object, so the two pairs cannot share a String-typed handler without casting.
     */
    private String HO_MASTER_NAME;
    private String HO_MASTER_PHONE;

    /**
     * Each setter assigns only its own field, with no check, trimming or copy. Null, empty strings
     * and any object are stored as passed, and a later change to a mutable argument shows through
     * the getter.
     */
    public void setHO_IMG_URL(Object HO_IMG_URL) {
        this.HO_IMG_URL = HO_IMG_URL;
    }

    public void setHO_PE_NAMEs(Object HO_PE_NAMEs) {
        this.HO_PE_NAMEs = HO_PE_NAMEs;
    }

    public void setHO_GUID(Object HO_GUID) {
        this.HO_GUID = HO_GUID;
    }

    public void setHO_ID(Object HO_ID) {
        this.HO_ID = HO_ID;
    }

    public void setHO_HG_ID(String HO_HG_ID) {
        this.HO_HG_ID = HO_HG_ID;
    }

    public void setHO_ROOM_ID(Object HO_ROOM_ID) {
        this.HO_ROOM_ID = HO_ROOM_ID;
    }

    public void setHO_PRODUCT_ID(Object HO_PRODUCT_ID) {
        this.HO_PRODUCT_ID = HO_PRODUCT_ID;
    }

    public void setHO_EE_ID(Object HO_EE_ID) {
        this.HO_EE_ID = HO_EE_ID;
    }

    public void setHO_CR_ID(Object HO_CR_ID) {
        this.HO_CR_ID = HO_CR_ID;
    }

    public void setHO_STATES(Object HO_STATES) {
        this.HO_STATES = HO_STATES;
    }

    public void setHO_E_STATES(Object HO_E_STATES) {
        this.HO_E_STATES = HO_E_STATES;
    }

    public void setHO_CHECK_STATES(Object HO_CHECK_STATES) {
        this.HO_CHECK_STATES = HO_CHECK_STATES;
    }

    public void setHO_ADD_USERID(Object HO_ADD_USERID) {
        this.HO_ADD_USERID = HO_ADD_USERID;
    }

    public void setHO_ADD_TIME(String HO_ADD_TIME) {
        this.HO_ADD_TIME = HO_ADD_TIME;
    }

    public void setHO_END_USER(Object HO_END_USER) {
        this.HO_END_USER = HO_END_USER;
    }

    public void setHO_END_TIME(String HO_END_TIME) {
        this.HO_END_TIME = HO_END_TIME;
    }

    public void setHO_G_OR_S(Object HO_G_OR_S) {
        this.HO_G_OR_S = HO_G_OR_S;
    }

    public void setHO_CITY(Object HO_CITY) {
        this.HO_CITY = HO_CITY;
    }

    public void setHO_IN_DATE(String HO_IN_DATE) {
        this.HO_IN_DATE = HO_IN_DATE;
    }

    public void setHO_OUT_DATE(String HO_OUT_DATE) {
        this.HO_OUT_DATE = HO_OUT_DATE;
    }

    /**
     * The double setters take a primitive, so passing a null Double unboxes and throws
     * NullPointerException before the field is touched. NaN, infinities and negatives are all
     * stored without complaint.
     */
    public void setHO_ROOM_COUNT(double HO_ROOM_COUNT) {
        this.HO_ROOM_COUNT = HO_ROOM_COUNT;
    }

    public void setHO_ONE_FEE(double HO_ONE_FEE) {
        this.HO_ONE_FEE = HO_ONE_FEE;
    }

    public void setHO_IS_DB(Object HO_IS_DB) {
        this.HO_IS_DB = HO_IS_DB;
    }

    public void setHO_DB_FEE(double HO_DB_FEE) {
        this.HO_DB_FEE = HO_DB_FEE;
    }

    public void setHO_LINK_NAME(Object HO_LINK_NAME) {
        this.HO_LINK_NAME = HO_LINK_NAME;
    }

    public void setHO_LINK_PHONE(Object HO_LINK_PHONE) {
        this.HO_LINK_PHONE = HO_LINK_PHONE;
    }

    public void setHO_LINK_EMAIL(Object HO_LINK_EMAIL) {
        this.HO_LINK_EMAIL = HO_LINK_EMAIL;
    }

    /**
     * Setting the total never adjusts HO_ROOM_COUNT, HO_ONE_FEE or HO_DB_FEE, and their setters
     * never adjust it. Callers that need them to agree must set each one themselves.
     */
    public void setHO_TOTAL_FEE(double HO_TOTAL_FEE) {
        this.HO_TOTAL_FEE = HO_TOTAL_FEE;
    }

    public void setHO_PAY_TYPE(Object HO_PAY_TYPE) {
        this.HO_PAY_TYPE = HO_PAY_TYPE;
    }

    public void setHO_CONTENT(Object HO_CONTENT) {
        this.HO_CONTENT = HO_CONTENT;
    }

    public void setHO_CARD_NAME(Object HO_CARD_NAME) {
        this.HO_CARD_NAME = HO_CARD_NAME;
    }

    public void setHO_CARD_TYPE(Object HO_CARD_TYPE) {
        this.HO_CARD_TYPE = HO_CARD_TYPE;
    }

    public void setHO_CARD_NO(Object HO_CARD_NO) {
        this.HO_CARD_NO = HO_CARD_NO;
    }

    public void setHO_CARD_NUMBER(Object HO_CARD_NUMBER) {
        this.HO_CARD_NUMBER = HO_CARD_NUMBER;
    }

    public void setHO_YEAR(Object HO_YEAR) {
        this.HO_YEAR = HO_YEAR;
    }

    public void setHO_MONTH(Object HO_MONTH) {
        this.HO_MONTH = HO_MONTH;
    }

    public void setHO_CCV(Object HO_CCV) {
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

    public void setHO_GREAD(String HO_GREAD) {
        this.HO_GREAD = HO_GREAD;
    }

    public void setHO_XGREAD(String HO_XGREAD) {
        this.HO_XGREAD = HO_XGREAD;
    }

    public void setHO_HP(String HO_HP) {
        this.HO_HP = HO_HP;
    }

    public void setHO_DP(Object HO_DP) {
        this.HO_DP = HO_DP;
    }

    public void setHO_SS1(String HO_SS1) {
        this.HO_SS1 = HO_SS1;
    }

    public void setHO_SS2(Object HO_SS2) {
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

    public void setHO_MIN_FEE(String HO_MIN_FEE) {
        this.HO_MIN_FEE = HO_MIN_FEE;
    }

    public void setHO_MAX_FEE(String HO_MAX_FEE) {
        this.HO_MAX_FEE = HO_MAX_FEE;
    }

    public void setHO_GOOD(String HO_GOOD) {
        this.HO_GOOD = HO_GOOD;
    }

    public void setHO_IMGSRC(Object HO_IMGSRC) {
        this.HO_IMGSRC = HO_IMGSRC;
    }

    public void setHO_POSITION(String HO_POSITION) {
        this.HO_POSITION = HO_POSITION;
    }

    public void setHO_ROOM_NAME(Object HO_ROOM_NAME) {
        this.HO_ROOM_NAME = HO_ROOM_NAME;
    }

    public void setHO_CHUANG_NAME(Object HO_CHUANG_NAME) {
        this.HO_CHUANG_NAME = HO_CHUANG_NAME;
    }

    public void setHO_ZC(Object HO_ZC) {
        this.HO_ZC = HO_ZC;
    }

    public void setHO_KD(Object HO_KD) {
        this.HO_KD = HO_KD;
    }

    public void setHO_MJ(Object HO_MJ) {
        this.HO_MJ = HO_MJ;
    }

    public void setHO_RZTS(Object HO_RZTS) {
        this.HO_RZTS = HO_RZTS;
    }

    public void setHO_ONE_SUMFEE(double HO_ONE_SUMFEE) {
        this.HO_ONE_SUMFEE = HO_ONE_SUMFEE;
    }

    public void setHO_MAX_COUNT(Object HO_MAX_COUNT) {
        this.HO_MAX_COUNT = HO_MAX_COUNT;
    }

    public void setHO_DB_CONTENT(Object HO_DB_CONTENT) {
        this.HO_DB_CONTENT = HO_DB_CONTENT;
    }

    public void setHO_IN_DATETIME(Object HO_IN_DATETIME) {
        this.HO_IN_DATETIME = HO_IN_DATETIME;
    }

    public void setHO_OUT_DATETIME(Object HO_OUT_DATETIME) {
        this.HO_OUT_DATETIME = HO_OUT_DATETIME;
    }

    public void setHO_IP(Object HO_IP) {
        this.HO_IP = HO_IP;
    }

    public void setHO_E_ORDER_ID(Object HO_E_ORDER_ID) {
        this.HO_E_ORDER_ID = HO_E_ORDER_ID;
    }

    public void setHO_PAYMENT_STATES(Object HO_PAYMENT_STATES) {
        this.HO_PAYMENT_STATES = HO_PAYMENT_STATES;
    }

    public void setHO_PAYMENT_CONTENT(Object HO_PAYMENT_CONTENT) {
        this.HO_PAYMENT_CONTENT = HO_PAYMENT_CONTENT;
    }

    public void setHO_GUARANTEEAMOUT(double HO_GUARANTEEAMOUT) {
        this.HO_GUARANTEEAMOUT = HO_GUARANTEEAMOUT;
    }

    public void setHO_CANCELTIME(Object HO_CANCELTIME) {
        this.HO_CANCELTIME = HO_CANCELTIME;
    }

    public void setHO_PAYMENTDEADLINETIME(Object HO_PAYMENTDEADLINETIME) {
        this.HO_PAYMENTDEADLINETIME = HO_PAYMENTDEADLINETIME;
    }

    public void setHO_CITY_NAME(Object HO_CITY_NAME) {
        this.HO_CITY_NAME = HO_CITY_NAME;
    }

    public void setHO_RELATION_ID(Object HO_RELATION_ID) {
        this.HO_RELATION_ID = HO_RELATION_ID;
    }

    public void setHO_CP_NAME(Object HO_CP_NAME) {
        this.HO_CP_NAME = HO_CP_NAME;
    }

    public void setHO_DAY_COUNT(double HO_DAY_COUNT) {
        this.HO_DAY_COUNT = HO_DAY_COUNT;
    }

    public void setHO_ORDER_TYPE(Object HO_ORDER_TYPE) {
        this.HO_ORDER_TYPE = HO_ORDER_TYPE;
    }

    public void setHO_ORDER_CODE(Object HO_ORDER_CODE) {
        this.HO_ORDER_CODE = HO_ORDER_CODE;
    }

    public void setHO_HOTEL_PHONE(Object HO_HOTEL_PHONE) {
        this.HO_HOTEL_PHONE = HO_HOTEL_PHONE;
    }

    public void setHO_IS_DB_CONTENT(Object HO_IS_DB_CONTENT) {
        this.HO_IS_DB_CONTENT = HO_IS_DB_CONTENT;
    }

    public void setHO_IS_SIGN(Object HO_IS_SIGN) {
        this.HO_IS_SIGN = HO_IS_SIGN;
    }

    public void setHO_EXIT_HOTEL_CONTENT(Object HO_EXIT_HOTEL_CONTENT) {
        this.HO_EXIT_HOTEL_CONTENT = HO_EXIT_HOTEL_CONTENT;
    }

    public void setHO_TRAVELNO(Object HO_TRAVELNO) {
        this.HO_TRAVELNO = HO_TRAVELNO;
    }

    public void setHO_MASTER_NAME(String HO_MASTER_NAME) {
        this.HO_MASTER_NAME = HO_MASTER_NAME;
    }

    public void setHO_MASTER_PHONE(String HO_MASTER_PHONE) {
        this.HO_MASTER_PHONE = HO_MASTER_PHONE;
    }

    /**
     * Each getter returns the stored reference itself, not a copy, so for a mutable stored object
     * the caller can change what this instance holds. Under JavaBeans naming the property is
     * HO_IMG_URL as written, because a name whose first two letters are capitals is not
     * lower-cased.
     */
    public Object getHO_IMG_URL() {
        return HO_IMG_URL;
    }

    /**
     * By the same naming rule, the property behind this getter is HO_PE_NAMEs, keeping the
     * lower-case s at its end.
     */
    public Object getHO_PE_NAMEs() {
        return HO_PE_NAMEs;
    }

    public Object getHO_GUID() {
        return HO_GUID;
    }

    public Object getHO_ID() {
        return HO_ID;
    }

    public String getHO_HG_ID() {
        return HO_HG_ID;
    }

    public Object getHO_ROOM_ID() {
        return HO_ROOM_ID;
    }

    public Object getHO_PRODUCT_ID() {
        return HO_PRODUCT_ID;
    }

    public Object getHO_EE_ID() {
        return HO_EE_ID;
    }

    public Object getHO_CR_ID() {
        return HO_CR_ID;
    }

    public Object getHO_STATES() {
        return HO_STATES;
    }

    public Object getHO_E_STATES() {
        return HO_E_STATES;
    }

    public Object getHO_CHECK_STATES() {
        return HO_CHECK_STATES;
    }

    public Object getHO_ADD_USERID() {
        return HO_ADD_USERID;
    }

    public String getHO_ADD_TIME() {
        return HO_ADD_TIME;
    }

    public Object getHO_END_USER() {
        return HO_END_USER;
    }

    public String getHO_END_TIME() {
        return HO_END_TIME;
    }

    public Object getHO_G_OR_S() {
        return HO_G_OR_S;
    }

    public Object getHO_CITY() {
        return HO_CITY;
    }

    public String getHO_IN_DATE() {
        return HO_IN_DATE;
    }

    public String getHO_OUT_DATE() {
        return HO_OUT_DATE;
    }

    /**
     * A caller dividing by this value while it is still 0.0 gets Infinity or NaN rather than an
     * exception, since double division by zero does not throw; 600 divided by 0.0 gives Infinity.
     */
    public double getHO_ROOM_COUNT() {
        return HO_ROOM_COUNT;
    }

    public double getHO_ONE_FEE() {
        return HO_ONE_FEE;
    }

    public Object getHO_IS_DB() {
        return HO_IS_DB;
    }

    public double getHO_DB_FEE() {
        return HO_DB_FEE;
    }

    public Object getHO_LINK_NAME() {
        return HO_LINK_NAME;
    }

    public Object getHO_LINK_PHONE() {
        return HO_LINK_PHONE;
    }

    public Object getHO_LINK_EMAIL() {
        return HO_LINK_EMAIL;
    }

    /**
     * Returns the value last passed to setHO_TOTAL_FEE, which can differ from HO_ROOM_COUNT times
     * HO_ONE_FEE as shown at the field.
     */
    public double getHO_TOTAL_FEE() {
        return HO_TOTAL_FEE;
    }

    public Object getHO_PAY_TYPE() {
        return HO_PAY_TYPE;
    }

    public Object getHO_CONTENT() {
        return HO_CONTENT;
    }

    public Object getHO_CARD_NAME() {
        return HO_CARD_NAME;
    }

    public Object getHO_CARD_TYPE() {
        return HO_CARD_TYPE;
    }

    public Object getHO_CARD_NO() {
        return HO_CARD_NO;
    }

    public Object getHO_CARD_NUMBER() {
        return HO_CARD_NUMBER;
    }

    public Object getHO_YEAR() {
        return HO_YEAR;
    }

    public Object getHO_MONTH() {
        return HO_MONTH;
    }

    public Object getHO_CCV() {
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

    public Object getHO_DP() {
        return HO_DP;
    }

    public String getHO_SS1() {
        return HO_SS1;
    }

    public Object getHO_SS2() {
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

    /**
     * Nothing here checks that HO_MIN_FEE is at most HO_MAX_FEE; both are returned exactly as
     * stored.
     */
    public String getHO_MIN_FEE() {
        return HO_MIN_FEE;
    }

    public String getHO_MAX_FEE() {
        return HO_MAX_FEE;
    }

    public String getHO_GOOD() {
        return HO_GOOD;
    }

    public Object getHO_IMGSRC() {
        return HO_IMGSRC;
    }

    public String getHO_POSITION() {
        return HO_POSITION;
    }

    public Object getHO_ROOM_NAME() {
        return HO_ROOM_NAME;
    }

    public Object getHO_CHUANG_NAME() {
        return HO_CHUANG_NAME;
    }

    public Object getHO_ZC() {
        return HO_ZC;
    }

    public Object getHO_KD() {
        return HO_KD;
    }

    public Object getHO_MJ() {
        return HO_MJ;
    }

    public Object getHO_RZTS() {
        return HO_RZTS;
    }

    public double getHO_ONE_SUMFEE() {
        return HO_ONE_SUMFEE;
    }

    public Object getHO_MAX_COUNT() {
        return HO_MAX_COUNT;
    }

    public Object getHO_DB_CONTENT() {
        return HO_DB_CONTENT;
    }

    public Object getHO_IN_DATETIME() {
        return HO_IN_DATETIME;
    }

    public Object getHO_OUT_DATETIME() {
        return HO_OUT_DATETIME;
    }

    public Object getHO_IP() {
        return HO_IP;
    }

    public Object getHO_E_ORDER_ID() {
        return HO_E_ORDER_ID;
    }

    public Object getHO_PAYMENT_STATES() {
        return HO_PAYMENT_STATES;
    }

    public Object getHO_PAYMENT_CONTENT() {
        return HO_PAYMENT_CONTENT;
    }

    public double getHO_GUARANTEEAMOUT() {
        return HO_GUARANTEEAMOUT;
    }

    public Object getHO_CANCELTIME() {
        return HO_CANCELTIME;
    }

    public Object getHO_PAYMENTDEADLINETIME() {
        return HO_PAYMENTDEADLINETIME;
    }

    public Object getHO_CITY_NAME() {
        return HO_CITY_NAME;
    }

    public Object getHO_RELATION_ID() {
        return HO_RELATION_ID;
    }

    public Object getHO_CP_NAME() {
        return HO_CP_NAME;
    }

    /**
     * Returns whatever was set, which may be fractional. A caller needing a whole number of days
     * must round or truncate, and a cast to int drops the fraction, turning 2.9 into 2.
     */
    public double getHO_DAY_COUNT() {
        return HO_DAY_COUNT;
    }

    public Object getHO_ORDER_TYPE() {
        return HO_ORDER_TYPE;
    }

    public Object getHO_ORDER_CODE() {
        return HO_ORDER_CODE;
    }

    public Object getHO_HOTEL_PHONE() {
        return HO_HOTEL_PHONE;
    }

    public Object getHO_IS_DB_CONTENT() {
        return HO_IS_DB_CONTENT;
    }

    public Object getHO_IS_SIGN() {
        return HO_IS_SIGN;
    }

    public Object getHO_EXIT_HOTEL_CONTENT() {
        return HO_EXIT_HOTEL_CONTENT;
    }

    public Object getHO_TRAVELNO() {
        return HO_TRAVELNO;
    }

    /**
     * These last two getters return String, so unlike most getters here their results need no
     * cast.
     */
    public String getHO_MASTER_NAME() {
        return HO_MASTER_NAME;
    }

    public String getHO_MASTER_PHONE() {
        return HO_MASTER_PHONE;
    }
}
