/*
 * Holds one flight-segment sale record as a mutable, serializable bean. Each private field carries
 * one value and is read and written only through its public get and set methods, with no logic,
 * checks or derived values between them. Route, timing, flight, seat and rebate data are kept as
 * text, most money amounts are doubles, and three display names are untyped Objects. Fields are
 * independent: setting one never changes another. Any totals, rounding or agreement between fee
 * fields must therefore be kept by the code that fills and reads the object.
 */
package com.ellefen.model.Entity.ticket;

import java.io.Serializable;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with every String and
 * Object field null and every double 0.0. Because no field is transient, all of them go into the
 * serial form. The JVM computes the serial version id from the class's shape, so adding, removing
 * or retyping a field changes it, and streams written before the change then fail to read with
 * InvalidClassException.
 */
public  class Sys_Sail implements Serializable {
    //ID
    private String SAIL_ID;
    //回填订单id
    private String	ORDER_ID;
    //销售单号
    private String	SAIL_NO;
    //重要标识
    private String	SAIL_FAG;
    //国内国际
    private String	SAIL_TYPE;
    //起始城市
    private String	SAIL_SCITY;
    //终至城市
    private String	SAIL_ECITY;
    //起始机场
    private String	SAIL_SCITYAIRPORT;
    //终至机场
    private String	SAIL_ECITYAIRPORT;
    //起始航站楼
    private String	SAIL_TERMINAL;
    //终至航站楼
    private String	SAIL_ENDTERMINAL;
    //起始日期
    private String	SAIL_SDATE;
    //终至日期
    private String	SAIL_EDATE;
    //计划起飞时间
    private String	SAIL_STIME;
    //计划降落时间
    private String	SAIL_ETIME;
    //航空公司
    private String	SAIL_AC;
    //实际承运航班号
    private String	SAIL_FLIGHTNO;
    //出票二字
    private String	SAIL_ACFLIGHTNO;
    //舱位
    private String	SAIL_SEAT;
    //折扣
    private String	SAIL_GREADE;
    //OPC折扣
    private String	SAIL_REBATE;
    //飞机机型
    private String	SAIL_MODEL;
    //航程公里数
    private String	SAIL_KILOMETRE;
    //餐食信息
    private String	SAIL_MEALS;
    //经停信息
    private String	SAIL_STOP;
    //特殊操作人
    private String	SAIL_OPSUSER;
    //特殊操作日期
    private String	SAIL_OPSDATE;
    //特殊操作内容
    private String	SAIL_OPSCONTENT;
    //超售数量
    private String	SAIL_OVERCOUNT;
    //延误时间
    private String	SAIL_LATERDATE;
    //废弃原因
    private String	SAIL_CONTENT;
    //基建 甲方
    private double SAIL_PLANE_FEE;
    //燃油费
    private double	SAIL_FUEL_FEE;
    //基建
    private double SAIL_BEFOREFEE;
    //燃油
    private double	SAIL_T_FEE;
    //底价
    private double SAIL_MINFEE;
    //底价燃油
    private double	SAIL_T_MINFEE;
    //订金
    private double SAIL_SHOULDFEE;
    //是否最低价
    private String	SAIL_ISMINPRICE;
    //是否最高价
    private String	SAIL_ISMAXPRICE;
    //自愿变更A方利润
    private double SAIL_XHA_ZVALUE;
    //自愿变更C方利润
    private double SAIL_XAC_ZVALUE;
    //自愿变更主体利润
    private double SAIL_XHC_ZVALUE;
    //自愿变更收费
    private double SAIL_XAC_SFEE;
    //非自愿变更类型
    private String	SAIL_HTYPE;
    //非自愿变更币种
    private String	SAIL_HPTYPE;
    //非自愿变更A方利润
    private double SAIL_HHA_ZVALUE;
    //非自愿变更C方利润
    private double SAIL_HHC_ZVALUE;
    //非自愿变更收费
    private double SAIL_JS_FEE;
    //机建费
    private double SAIL_CURRT_FEE;
    //非自愿降舱原价
    private double SAIL_LOWER_FEE;
    //非自身原因改签差额
    private double SAIL_OTHER_FEE;
    //低舱lock
    private String	SAIL_SEATDJ;
    //退改签状态
    private String	SAIL_REFOUNDSTATES;
    //废弃低舱底价折扣
    private String	SAIL_MIN_REBATE;
    //乘机人数
    private String	SAIL_HOUR;
    //原销售单时间
    private String	SAIL_TIME;
    //是否免票销售单
    private String	SAIL_FREEXL;
    //原票面价
    private double SAIL_YALLPRICE;
    //票数
    private double SAIL_PCOUNT;
    //前段优惠
    private double SAIL_START_SAIL_REBATE;
    //后段优惠
    private double SAIL_END_SAIL_REBATE;
    //起飞城市
    private Object SAIL_SCITYNAME;
    //落地城市
    private Object SAIL_ECITYNAME;
    //航空公司
    private Object SAIL_ACNAME;
    //座位图 链接
    private String	SAIL_SeatY_URL;
    //国际航班 做燃油入账用
    private String	ORDER_SAIL_TYPE;
    //是否废弃销售单
    private String	PR_ISNEW;
    //是否废票 部分废票
    private String	RP_STATES;
    //废票金额用于退票单金额
    private double RP_SUM_FEE;
    //废弃销售单 行拟定
    private String	CARRYON_REMARK;
    //废弃销售单 状态拟定
    private String	REGISTERED_REMARK;

    //SIGN_MONEY
    private String SAIL_SIGN_MONEY;
    /**
     * This amount is held as a String, unlike the double fee fields, so callers must parse it. The
     * getter returns null if nothing was set, and an empty or non-numeric string is passed through
     * untouched.
     */
    public String getSAIL_SIGN_MONEY() {
        return SAIL_SIGN_MONEY;
    }
    /**
     * The value is stored as given, with no trimming or numeric check, so whatever format the
     * caller supplies is what every later reader sees.
     */
    public void setSAIL_SIGN_MONEY(String SAIL_SIGN_MONEY) {
        this.SAIL_SIGN_MONEY = SAIL_SIGN_MONEY;
    }

    //SIGN_GQ
    private String SAIL_SIGN_GQ;
    /**
     * The getter returns the stored text unchanged, or null when the setter was never called.
     */
    public String getSAIL_SIGN_GQ() {
        return SAIL_SIGN_GQ;
    }
    public void setSAIL_SIGN_GQ(String SAIL_SIGN_GQ) {
        this.SAIL_SIGN_GQ = SAIL_SIGN_GQ;
    }

    //服务费
    private String SAIL_SERVICE_FEE;
    /**
     * The service fee is text, not a double, so adding it to the double fees needs an explicit
     * parse. For example, "12.5" must become 12.5 first, and a null here would make
     * Double.parseDouble throw NullPointerException.
     */
    public String getSAIL_SERVICE_FEE() {
        return SAIL_SERVICE_FEE;
    }
    public void setSAIL_SERVICE_FEE(String SAIL_SERVICE_FEE) {
        this.SAIL_SERVICE_FEE = SAIL_SERVICE_FEE;
    }



    /**
     * The mixed-case property name differs from the all-capital pattern of its neighbours, so
     * callers that build accessor names from the upper-case form will not find this pair.
     */
    public void setSAIL_SeatY_URL(String SAIL_SeatY_URL) {
        this.SAIL_SeatY_URL = SAIL_SeatY_URL;
    }
    /**
     * The identifier is stored as a plain reference. Null is accepted, and nothing in this class
     * checks uniqueness or format.
     */
    public void setSAIL_ID(String SAIL_ID) {
        this.SAIL_ID = SAIL_ID;
    }
    /**
     * The order reference can be assigned at any point after construction, so it may be null while
     * the rest of the record is already filled.
     */
    public void setORDER_ID(String ORDER_ID) {
        this.ORDER_ID = ORDER_ID;
    }
    public void setSAIL_NO(String SAIL_NO) {
        this.SAIL_NO = SAIL_NO;
    }
    public void setSAIL_FAG(String SAIL_FAG) {
        this.SAIL_FAG = SAIL_FAG;
    }
    /**
     * This type value is separate from ORDER_SAIL_TYPE. Setting one leaves the other as it was, so
     * code that needs both must set both.
     */
    public void setSAIL_TYPE(String SAIL_TYPE) {
        this.SAIL_TYPE = SAIL_TYPE;
    }
    public void setSAIL_SCITY(String SAIL_SCITY) {
        this.SAIL_SCITY = SAIL_SCITY;
    }
    public void setSAIL_ECITY(String SAIL_ECITY) {
        this.SAIL_ECITY = SAIL_ECITY;
    }
    public void setSAIL_SCITYAIRPORT(String SAIL_SCITYAIRPORT) {
        this.SAIL_SCITYAIRPORT = SAIL_SCITYAIRPORT;
    }
    public void setSAIL_ECITYAIRPORT(String SAIL_ECITYAIRPORT) {
        this.SAIL_ECITYAIRPORT = SAIL_ECITYAIRPORT;
    }
    public void setSAIL_TERMINAL(String SAIL_TERMINAL) {
        this.SAIL_TERMINAL = SAIL_TERMINAL;
    }
    public void setSAIL_ENDTERMINAL(String SAIL_ENDTERMINAL) {
        this.SAIL_ENDTERMINAL = SAIL_ENDTERMINAL;
    }
    /**
     * Dates are kept as opaque text with no parsing, so a malformed date is accepted here and only
     * fails in whatever code later parses it.
     */
    public void setSAIL_SDATE(String SAIL_SDATE) {
        this.SAIL_SDATE = SAIL_SDATE;
    }
    public void setSAIL_EDATE(String SAIL_EDATE) {
        this.SAIL_EDATE = SAIL_EDATE;
    }
    /**
     * Times are also plain strings, and no link between the start and end time or date is checked,
     * so an end earlier than the start is stored without complaint.
     */
    public void setSAIL_STIME(String SAIL_STIME) {
        this.SAIL_STIME = SAIL_STIME;
    }
    public void setSAIL_ETIME(String SAIL_ETIME) {
        this.SAIL_ETIME = SAIL_ETIME;
    }
    public void setSAIL_AC(String SAIL_AC) {
        this.SAIL_AC = SAIL_AC;
    }
    public void setSAIL_FLIGHTNO(String SAIL_FLIGHTNO) {
        this.SAIL_FLIGHTNO = SAIL_FLIGHTNO;
    }
    public void setSAIL_ACFLIGHTNO(String SAIL_ACFLIGHTNO) {
        this.SAIL_ACFLIGHTNO = SAIL_ACFLIGHTNO;
    }
    public void setSAIL_SEAT(String SAIL_SEAT) {
        this.SAIL_SEAT = SAIL_SEAT;
    }
    /**
     * The discount is text rather than a number, so comparing two discounts as strings orders them
     * by characters, not by value.
     */
    public void setSAIL_GREADE(String SAIL_GREADE) {
        this.SAIL_GREADE = SAIL_GREADE;
    }
    /**
     * The rebate is independent of the grade above. Changing one never recomputes the other.
     */
    public void setSAIL_REBATE(String SAIL_REBATE) {
        this.SAIL_REBATE = SAIL_REBATE;
    }
    public void setSAIL_MODEL(String SAIL_MODEL) {
        this.SAIL_MODEL = SAIL_MODEL;
    }
    public void setSAIL_KILOMETRE(String SAIL_KILOMETRE) {
        this.SAIL_KILOMETRE = SAIL_KILOMETRE;
    }
    public void setSAIL_MEALS(String SAIL_MEALS) {
        this.SAIL_MEALS = SAIL_MEALS;
    }
    public void setSAIL_STOP(String SAIL_STOP) {
        this.SAIL_STOP = SAIL_STOP;
    }
    public void setSAIL_OPSUSER(String SAIL_OPSUSER) {
        this.SAIL_OPSUSER = SAIL_OPSUSER;
    }
    public void setSAIL_OPSDATE(String SAIL_OPSDATE) {
        this.SAIL_OPSDATE = SAIL_OPSDATE;
    }
    public void setSAIL_OPSCONTENT(String SAIL_OPSCONTENT) {
        this.SAIL_OPSCONTENT = SAIL_OPSCONTENT;
    }
    public void setSAIL_OVERCOUNT(String SAIL_OVERCOUNT) {
        this.SAIL_OVERCOUNT = SAIL_OVERCOUNT;
    }
    public void setSAIL_LATERDATE(String SAIL_LATERDATE) {
        this.SAIL_LATERDATE = SAIL_LATERDATE;
    }
    public void setSAIL_CONTENT(String SAIL_CONTENT) {
        this.SAIL_CONTENT = SAIL_CONTENT;
    }
    /**
     * From here on, most amounts are primitive doubles. A value that was never set reads as 0.0
     * and cannot be told apart from a real zero.
     */
    public void setSAIL_PLANE_FEE(double SAIL_PLANE_FEE) {
        this.SAIL_PLANE_FEE = SAIL_PLANE_FEE;
    }
    public void setSAIL_FUEL_FEE(double SAIL_FUEL_FEE) {
        this.SAIL_FUEL_FEE = SAIL_FUEL_FEE;
    }
    public void setSAIL_BEFOREFEE(double SAIL_BEFOREFEE) {
        this.SAIL_BEFOREFEE = SAIL_BEFOREFEE;
    }
    /**
     * The two fee pairs (PLANE/FUEL and BEFORE/T) are stored side by side without any link, so
     * keeping them consistent is up to the caller.
     */
    public void setSAIL_T_FEE(double SAIL_T_FEE) {
        this.SAIL_T_FEE = SAIL_T_FEE;
    }
    /**
     * The base price and its fuel part are kept in separate fields, so a combined floor price has
     * to be summed by the caller.
     */
    public void setSAIL_MINFEE(double SAIL_MINFEE) {
        this.SAIL_MINFEE = SAIL_MINFEE;
    }
    public void setSAIL_T_MINFEE(double SAIL_T_MINFEE) {
        this.SAIL_T_MINFEE = SAIL_T_MINFEE;
    }
    public void setSAIL_SHOULDFEE(double SAIL_SHOULDFEE) {
        this.SAIL_SHOULDFEE = SAIL_SHOULDFEE;
    }
    public void setSAIL_ISMINPRICE(String SAIL_ISMINPRICE) {
        this.SAIL_ISMINPRICE = SAIL_ISMINPRICE;
    }
    public void setSAIL_ISMAXPRICE(String SAIL_ISMAXPRICE) {
        this.SAIL_ISMAXPRICE = SAIL_ISMAXPRICE;
    }
    /**
     * The three profit shares and the charge are not summed or checked against each other here.
     * Double addition can also leave tiny remainders: 0.1 + 0.2 gives 0.30000000000000004, so
     * results may need rounding before they are compared or shown.
     */
    public void setSAIL_XHA_ZVALUE(double SAIL_XHA_ZVALUE) {
        this.SAIL_XHA_ZVALUE = SAIL_XHA_ZVALUE;
    }
    public void setSAIL_XAC_ZVALUE(double SAIL_XAC_ZVALUE) {
        this.SAIL_XAC_ZVALUE = SAIL_XAC_ZVALUE;
    }
    public void setSAIL_XHC_ZVALUE(double SAIL_XHC_ZVALUE) {
        this.SAIL_XHC_ZVALUE = SAIL_XHC_ZVALUE;
    }
    public void setSAIL_XAC_SFEE(double SAIL_XAC_SFEE) {
        this.SAIL_XAC_SFEE = SAIL_XAC_SFEE;
    }
    /**
     * The type and currency code for this case are free text, and no allowed set of values is
     * enforced.
     */
    public void setSAIL_HTYPE(String SAIL_HTYPE) {
        this.SAIL_HTYPE = SAIL_HTYPE;
    }
    public void setSAIL_HPTYPE(String SAIL_HPTYPE) {
        this.SAIL_HPTYPE = SAIL_HPTYPE;
    }
    public void setSAIL_HHA_ZVALUE(double SAIL_HHA_ZVALUE) {
        this.SAIL_HHA_ZVALUE = SAIL_HHA_ZVALUE;
    }
    public void setSAIL_HHC_ZVALUE(double SAIL_HHC_ZVALUE) {
        this.SAIL_HHC_ZVALUE = SAIL_HHC_ZVALUE;
    }
    public void setSAIL_JS_FEE(double SAIL_JS_FEE) {
        this.SAIL_JS_FEE = SAIL_JS_FEE;
    }
    /**
     * Any double is accepted, including negative values, NaN and infinities, because the setter
     * only assigns.
     */
    public void setSAIL_CURRT_FEE(double SAIL_CURRT_FEE) {
        this.SAIL_CURRT_FEE = SAIL_CURRT_FEE;
    }
    public void setSAIL_LOWER_FEE(double SAIL_LOWER_FEE) {
        this.SAIL_LOWER_FEE = SAIL_LOWER_FEE;
    }
    public void setSAIL_OTHER_FEE(double SAIL_OTHER_FEE) {
        this.SAIL_OTHER_FEE = SAIL_OTHER_FEE;
    }
    public void setSAIL_SEATDJ(String SAIL_SEATDJ) {
        this.SAIL_SEATDJ = SAIL_SEATDJ;
    }
    /**
     * The status is a free string. Its allowed values and transitions are decided outside this
     * class.
     */
    public void setSAIL_REFOUNDSTATES(String SAIL_REFOUNDSTATES) {
        this.SAIL_REFOUNDSTATES = SAIL_REFOUNDSTATES;
    }
    public void setSAIL_MIN_REBATE(String SAIL_MIN_REBATE) {
        this.SAIL_MIN_REBATE = SAIL_MIN_REBATE;
    }
    /**
     * Despite its name, this field is a String, so a count stored here must be parsed before any
     * arithmetic.
     */
    public void setSAIL_HOUR(String SAIL_HOUR) {
        this.SAIL_HOUR = SAIL_HOUR;
    }
    public void setSAIL_TIME(String SAIL_TIME) {
        this.SAIL_TIME = SAIL_TIME;
    }
    public void setSAIL_FREEXL(String SAIL_FREEXL) {
        this.SAIL_FREEXL = SAIL_FREEXL;
    }
    public void setSAIL_YALLPRICE(double SAIL_YALLPRICE) {
        this.SAIL_YALLPRICE = SAIL_YALLPRICE;
    }
    /**
     * The ticket count is a double, so a whole count such as 2 is read back as 2.0 and needs a
     * cast or rounding to be used as an int.
     */
    public void setSAIL_PCOUNT(double SAIL_PCOUNT) {
        this.SAIL_PCOUNT = SAIL_PCOUNT;
    }
    /**
     * The start and end discounts are stored separately, with nothing tying them to the total
     * price fields.
     */
    public void setSAIL_START_SAIL_REBATE(double SAIL_START_SAIL_REBATE) {
        this.SAIL_START_SAIL_REBATE = SAIL_START_SAIL_REBATE;
    }
    public void setSAIL_END_SAIL_REBATE(double SAIL_END_SAIL_REBATE) {
        this.SAIL_END_SAIL_REBATE = SAIL_END_SAIL_REBATE;
    }
    /**
     * The Object type accepts any value. It must be Serializable when the record is serialized, or
     * writing it fails with NotSerializableException.
     */
    public void setSAIL_SCITYNAME(Object SAIL_SCITYNAME) {
        this.SAIL_SCITYNAME = SAIL_SCITYNAME;
    }
    public void setSAIL_ECITYNAME(Object SAIL_ECITYNAME) {
        this.SAIL_ECITYNAME = SAIL_ECITYNAME;
    }
    public void setSAIL_ACNAME(Object SAIL_ACNAME) {
        this.SAIL_ACNAME = SAIL_ACNAME;
    }



    /**
     * Each getter returns the field directly, so a String or Object result is null until its
     * setter has run.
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
     * Double getters return 0.0 for fields that were never set, so callers cannot use the result
     * to tell "unset" from "zero".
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
    /**
     * The shares are returned exactly as stored, with no rounding, so sums built from them keep
     * any floating-point remainder.
     */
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
    /**
     * The count comes back as a double, so 3 reads as 3.0.
     */
    public double getSAIL_PCOUNT() {
        return SAIL_PCOUNT;
    }
    public double getSAIL_START_SAIL_REBATE() {
        return SAIL_START_SAIL_REBATE;
    }
    public double getSAIL_END_SAIL_REBATE() {
        return SAIL_END_SAIL_REBATE;
    }
    /**
     * The result is an Object, so callers need a cast, for example to String, and a wrong cast
     * throws ClassCastException at the call site.
     */
    public Object getSAIL_SCITYNAME() {
        return SAIL_SCITYNAME;
    }
    public Object getSAIL_ECITYNAME() {
        return SAIL_ECITYNAME;
    }
    public Object getSAIL_ACNAME() {
        return SAIL_ACNAME;
    }

    /**
     * The link text is returned unchanged. Nothing here checks that it is well formed.
     */
    public String getSAIL_SeatY_URL() {
        return SAIL_SeatY_URL;
    }
    public String getORDER_SAIL_TYPE() {
        return ORDER_SAIL_TYPE;
    }
    /**
     * This type is stored independently of SAIL_TYPE, and any string, including null, is accepted.
     */
    public void setORDER_SAIL_TYPE(String ORDER_SAIL_TYPE) {
        this.ORDER_SAIL_TYPE = ORDER_SAIL_TYPE;
    }

    public String getPR_ISNEW() {
        return PR_ISNEW;
    }
    /**
     * The flag is a String, so callers compare it by content, not as a boolean.
     */
    public void setPR_ISNEW(String PR_ISNEW) {
        this.PR_ISNEW = PR_ISNEW;
    }
    public String getRP_STATES() {
        return RP_STATES;
    }
    /**
     * The status text is stored as given, and its values are interpreted outside this class.
     */
    public void setRP_STATES(String RP_STATES) {
        this.RP_STATES = RP_STATES;
    }
    public double getRP_SUM_FEE() {
        return RP_SUM_FEE;
    }
    /**
     * Negative or fractional amounts are kept as passed. No check ties this amount to the other
     * fee fields.
     */
    public void setRP_SUM_FEE(double RP_SUM_FEE) {
        this.RP_SUM_FEE = RP_SUM_FEE;
    }
    /**
     * Returns the stored remark text, or null when the field holds no value.
     */
    public String getCARRYON_REMARK() {
        return CARRYON_REMARK;
    }
    /**
     * Returns the stored status remark unchanged, or null when the field holds no value.
     */
    public String getREGISTERED_REMARK() {
        return REGISTERED_REMARK;
    }
}
