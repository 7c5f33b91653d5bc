/*
 * Holds one order record as a flat, mutable bean: text identifiers and coded status flags, double
 * amounts, and the operator, time and note fields for each handling step (customer-service
 * recommendation and audit, OP ticket issuing, finance payment, SOS handling, delivery, collection
 * and locking). Nothing is computed or checked here. Each setter stores its argument as given and
 * each getter returns the field, so the codes listed beside the fields hold only if the code that
 * fills the object keeps them. Unset String fields stay null, and several codes give null a
 * meaning of its own. Unset double fields stay 0.0. The implicit no-argument constructor creates
 * an empty order, and setters may then be called in any order.
 */
package com.ellefen.model.Entity.ticket;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives the stream version id from the class's fields
 * and methods. Adding, removing or retyping a member changes that id, and instances serialized
 * before the change then fail to deserialize with InvalidClassException.
 */
public class SysOrderEntity implements Serializable {
    /**
     * Accessor names start with two upper-case letters after get or set. JavaBeans introspection
     * therefore keeps the property name as ORDER_ID instead of lower-casing its first letter, and
     * anything that maps properties by name must use this exact upper-case spelling.
     */
    private String ORDER_ID;//订单ID
    private String ORDER_NO;//订单号
    private String ORDER_GUID;//渠道订单号
    /**
     * The source codes are held as text, so "1" and "01" are different values, and nothing here
     * limits the field to the eight listed codes.
     */
    private String ORDER_SOURCE;//1=按天业务系统录入:代付机票2=团队保险系统3=机票线上系统4=酒店线上系统5=票务系统6=机票线下预订引用7=酒店线下预订引用8=手工下单
    private String ORDER_TYPE;//1=酒店2=机票3=卡券4=保险
    private String ORDER_STATES;//订单状态
    private String ORDER_CHECKSTATES;//审核状态
    private String ORDER_PNR;//PNR
    private String ORDER_BIGPNR;//大表PNR

    private String ORDER_PMTYPE;//支付方式
    private String ORDER_SUBPMTYPE;//支付子类型
    private String ORDER_SUBPMTYPE_ID;//这个是存的支付平台ID
    private String ORDER_OUTTYPE;//出票方式
    private String ORDER_SUPPLIER;//供应商，订酒店的话就是酒店的代码，订票的话就是航空公司代码
    private String ORDER_TRAVELNO;//散拼团号，如果是散拼的话，写公用资源的GUID
    private String ORDER_NPTYPE;//PNR类型：1=2S 代码 2=儿童舱位 3=升舱申请 4=没有PNR 5=长期有效 6=PNR取消 7=航空公司支付
    private String ORDER_NPCONTENT;//PNR情况说明
    private String ORDER_NSAILTYPE;//出票时效：1=当日出票 2=提前7日出票 3=提前两日出票 4=提前1日出票
    private String ORDER_NSAILCONTENT;//出票时效说明
    private String ORDER_APTYPE;//改签类型
    private String ORDER_APCONTENT;//改签说明
    private String ORDER_NDPCONTENT;//不可分离段情况说明：针对联程机票使用
    private String ORDER_TRAVELCONTENT;//启程提醒
    private String ORDER_CONTENT;//客户要求说明
    private String ORDER_ACCEPT;//客服推荐
    private String ORDER_ACCEPTDATE;//客服推荐时间
    private String ORDER_ACCEPTBAK;//客服推荐说明
    private String ORDER_ACCEPTOPS;//客服审核人
    private String ORDER_ACCEPTOPSDATE;//客服审核时间
    private String ORDER_ACCEPTOPSBAK;//客服审核说明
    private String ORDER_OUTUSER;//OP出票
    private String ORDER_OUTDATE;//OP出票时间
    private String ORDER_OUTBAK;//OP出票说明
    private String ORDER_PAYMENTUSER;//财务支付
    private String ORDER_PAYMENTDATE;//财务支付时间
    private String ORDER_PAYMENTBAK;//财务支付说明
    private String ORDER_OPSUSER;//SOS操作
    private String ORDER_OPSDATE;//SOS操作时间
    private String ORDER_OPSCONTENT;//SOS操作说明
    /**
     * null and "0" are separate states here. null means no delivery choice was ever recorded,
     * while "0" means delivery was explicitly declined, so a check for an empty value must not
     * treat them alike.
     */
    private String ORDER_ISDELIVERY;//快递：NULL=无0=确定不快递1=等待快递2=已经快递3=快递退回8=快递领取
    private String ORDER_SIGNUSER;//签收人
    private String ORDER_LINKPHONE;//联系电话
    private String ORDER_DCDATE;//快递领取时间
    private String ORDER_DCADDRESS;//快递领取位置
    private String ORDER_S_ID;//订单信息存储KEY
    private String ORDER_E_ID;//乘机人表存储KEY
    private String ORDER_ISOPEN_SAFETY;//是否买保险
    /**
     * Like every double amount in this class, this defaults to 0.0 when never set, so an unset
     * amount cannot be told apart from a real zero. Nothing here ties the unit price,
     * ORDER_SAFETY_COUNT and ORDER_SAFETY_FEE together: a price of 20 and a count of 3 do not set
     * the fee to 60, and the filling code must store that total itself.
     */
    private double ORDER_SAFETY_PRECE;//单个价钱也就是保险费价格
    private double ORDER_SAFETY_FEE;//保险费
    private double ORDER_PLANE_FEE;//机建费
    private double ORDER_FUEL_FEE;//燃油费
    private double ORDER_TBEFORE_FEE;//票面价
    private double ORDER_TBEFORE_SHOULDFEE;//应收票面
    /**
     * The sale price, the receivable figures and the net and booked totals are independent fields.
     * Changing ORDER_TBEFORE_FEE, ORDER_PLANE_FEE or ORDER_FUEL_FEE does not update ORDER_FEE or
     * ORDER_SHOULD_FEE.
     */
    private double ORDER_FEE;//销售价
    private double ORDER_SHOULD_FEE;//应收销售价
    private double ORDER_TBEFORE_MINFEE;//落地返还票面
    private double ORDER_T_MINFEE;//落地返还总价
    private double ORDER_EMFEE;//净值总价
    private double ORDER_MYFEE;//应入账
    /**
     * null (not voided) and "0" (voided) are compared as distinct values, so a voided ticket must
     * carry the text "0" and not an empty string.
     */
    private String ORDER_TICKET_TYPE;//废票：NULL=不是废票0=确定废票
    private String ORDER_PAYSTATIS;//支付状态
    private String ORDER_CANCEL_RESON;//取消原因：弹框输入原因取消
    /**
     * Four states share this field: null, "0", "1" and "2". null and "0" both mean not locked but
     * differ under equals, so a test for the unlocked state has to accept both.
     */
    private String ORDER_LOCK;//订单锁定：NULL=未锁定0解定1预锁定2锁定
    private String ORDER_LOCKTIME;//锁定时间
    private String ORDER_LOCKUSERID;//锁定OP
    private String ORDER_ACCEPTPHONE;//客服推荐座机
    private String ORDER_ACCEPTEMAIL;//客服邮件索引ID
    /**
     * null marks no refund request and "0" marks a completed refund, so a missing value must not
     * be read as refunded.
     */
    private String ORDER_IS_REFOUND;//是否改签申请退款：NULL未申请0已退款
    private String ORDER_IS_SIGN;//是否签收
    private String ORDER_XS_ORDERNO;
    /**
     * Although it holds a number of copies, the field is a double. String.valueOf on it gives
     * "3.0" rather than "3", and a fractional count is accepted without complaint.
     */
    private double ORDER_SAFETY_COUNT;//保险购买份数
    private double ORDER_GL_FEE;//管理费
    private String ORDER_GL_CONTENT;
    private String ORDER_GL_ID;//管理费ID
    private double ORDER_GL_XFEE;
    private String ORDER_ISWEB;//订单是否同步到网销
    /**
     * Only null (not collected) and "1" (collected) are listed. ORDER_SK_FEE stays 0.0 until set,
     * whatever this flag says.
     */
    private String ORDER_SK_STATES;//收款状态：NULL未收款1已经收款
    private String ORDER_SK_OPS_USER;//收款人用户编号
    private String ORDER_SK_OPS_TIME;//收款时间
    private String ORDER_SK_CONTENT;//收款备注
    private String ORDER_SK_TYPE;//收款类型：默认只有1=手工收款
    private double ORDER_SK_FEE;//收款价格
    private String ORDER_SAIL;//补贴航线OD
    private String ORDER_PE;
    private String ORDER_PNR_LIMITTIME;//PNR限制时间
    /**
     * Held as a String, so any arithmetic on it needs parsing by the caller, and a null must be
     * handled wherever a number is expected.
     */
    private String ORDER_SAIL_MINOVERCOUNT;

    /**
     * The transfer departure and arrival cities are stored separately from ORDER_SAIL. Setting one
     * of these fields does not fill the others.
     */
    private String ORDER_SCITY;//中转出发城市
    private String ORDER_ECITY;//中转到达城市
    private String ISGQ;//是否跨区


    /**
     * Keeps the payment platform ID next to ORDER_SUBPMTYPE. The two are independent fields, so
     * setting either one never updates the other.
     */
    public String getORDER_SUBPMTYPE_ID() {
        return ORDER_SUBPMTYPE_ID;
    }

    public void setORDER_SUBPMTYPE_ID(String ORDER_SUBPMTYPE_ID) {
        this.ORDER_SUBPMTYPE_ID = ORDER_SUBPMTYPE_ID;
    }

    /**
     * Every setter in this class assigns its argument without null, length or format checks.
     * Passing null to a String setter returns that field to its unset state.
     */
    public void setORDER_ID(String ORDER_ID) {
        this.ORDER_ID = ORDER_ID;
    }

    public void setORDER_NO(String ORDER_NO) {
        this.ORDER_NO = ORDER_NO;
    }

    public void setORDER_GUID(String ORDER_GUID) {
        this.ORDER_GUID = ORDER_GUID;
    }

    public void setORDER_SOURCE(String ORDER_SOURCE) {
        this.ORDER_SOURCE = ORDER_SOURCE;
    }

    /**
     * Accepts any text, not only the four type codes listed on the field. An unlisted value is
     * stored and read back unchanged.
     */
    public void setORDER_TYPE(String ORDER_TYPE) {
        this.ORDER_TYPE = ORDER_TYPE;
    }

    public void setORDER_STATES(String ORDER_STATES) {
        this.ORDER_STATES = ORDER_STATES;
    }

    public void setORDER_CHECKSTATES(String ORDER_CHECKSTATES) {
        this.ORDER_CHECKSTATES = ORDER_CHECKSTATES;
    }

    public void setORDER_PNR(String ORDER_PNR) {
        this.ORDER_PNR = ORDER_PNR;
    }

    public void setORDER_BIGPNR(String ORDER_BIGPNR) {
        this.ORDER_BIGPNR = ORDER_BIGPNR;
    }

    public void setORDER_PMTYPE(String ORDER_PMTYPE) {
        this.ORDER_PMTYPE = ORDER_PMTYPE;
    }

    public void setORDER_SUBPMTYPE(String ORDER_SUBPMTYPE) {
        this.ORDER_SUBPMTYPE = ORDER_SUBPMTYPE;
    }

    public void setORDER_OUTTYPE(String ORDER_OUTTYPE) {
        this.ORDER_OUTTYPE = ORDER_OUTTYPE;
    }

    public void setORDER_SUPPLIER(String ORDER_SUPPLIER) {
        this.ORDER_SUPPLIER = ORDER_SUPPLIER;
    }

    public void setORDER_TRAVELNO(String ORDER_TRAVELNO) {
        this.ORDER_TRAVELNO = ORDER_TRAVELNO;
    }

    public void setORDER_NPTYPE(String ORDER_NPTYPE) {
        this.ORDER_NPTYPE = ORDER_NPTYPE;
    }

    public void setORDER_NPCONTENT(String ORDER_NPCONTENT) {
        this.ORDER_NPCONTENT = ORDER_NPCONTENT;
    }

    public void setORDER_NSAILTYPE(String ORDER_NSAILTYPE) {
        this.ORDER_NSAILTYPE = ORDER_NSAILTYPE;
    }

    public void setORDER_NSAILCONTENT(String ORDER_NSAILCONTENT) {
        this.ORDER_NSAILCONTENT = ORDER_NSAILCONTENT;
    }

    public void setORDER_APTYPE(String ORDER_APTYPE) {
        this.ORDER_APTYPE = ORDER_APTYPE;
    }

    public void setORDER_APCONTENT(String ORDER_APCONTENT) {
        this.ORDER_APCONTENT = ORDER_APCONTENT;
    }

    public void setORDER_NDPCONTENT(String ORDER_NDPCONTENT) {
        this.ORDER_NDPCONTENT = ORDER_NDPCONTENT;
    }

    public void setORDER_TRAVELCONTENT(String ORDER_TRAVELCONTENT) {
        this.ORDER_TRAVELCONTENT = ORDER_TRAVELCONTENT;
    }

    public void setORDER_CONTENT(String ORDER_CONTENT) {
        this.ORDER_CONTENT = ORDER_CONTENT;
    }

    public void setORDER_ACCEPT(String ORDER_ACCEPT) {
        this.ORDER_ACCEPT = ORDER_ACCEPT;
    }

    public void setORDER_ACCEPTDATE(String ORDER_ACCEPTDATE) {
        this.ORDER_ACCEPTDATE = ORDER_ACCEPTDATE;
    }

    public void setORDER_ACCEPTBAK(String ORDER_ACCEPTBAK) {
        this.ORDER_ACCEPTBAK = ORDER_ACCEPTBAK;
    }

    public void setORDER_ACCEPTOPS(String ORDER_ACCEPTOPS) {
        this.ORDER_ACCEPTOPS = ORDER_ACCEPTOPS;
    }

    public void setORDER_ACCEPTOPSDATE(String ORDER_ACCEPTOPSDATE) {
        this.ORDER_ACCEPTOPSDATE = ORDER_ACCEPTOPSDATE;
    }

    public void setORDER_ACCEPTOPSBAK(String ORDER_ACCEPTOPSBAK) {
        this.ORDER_ACCEPTOPSBAK = ORDER_ACCEPTOPSBAK;
    }

    public void setORDER_OUTUSER(String ORDER_OUTUSER) {
        this.ORDER_OUTUSER = ORDER_OUTUSER;
    }

    public void setORDER_OUTDATE(String ORDER_OUTDATE) {
        this.ORDER_OUTDATE = ORDER_OUTDATE;
    }

    public void setORDER_OUTBAK(String ORDER_OUTBAK) {
        this.ORDER_OUTBAK = ORDER_OUTBAK;
    }

    public void setORDER_PAYMENTUSER(String ORDER_PAYMENTUSER) {
        this.ORDER_PAYMENTUSER = ORDER_PAYMENTUSER;
    }

    public void setORDER_PAYMENTDATE(String ORDER_PAYMENTDATE) {
        this.ORDER_PAYMENTDATE = ORDER_PAYMENTDATE;
    }

    public void setORDER_PAYMENTBAK(String ORDER_PAYMENTBAK) {
        this.ORDER_PAYMENTBAK = ORDER_PAYMENTBAK;
    }

    public void setORDER_OPSUSER(String ORDER_OPSUSER) {
        this.ORDER_OPSUSER = ORDER_OPSUSER;
    }

    public void setORDER_OPSDATE(String ORDER_OPSDATE) {
        this.ORDER_OPSDATE = ORDER_OPSDATE;
    }

    public void setORDER_OPSCONTENT(String ORDER_OPSCONTENT) {
        this.ORDER_OPSCONTENT = ORDER_OPSCONTENT;
    }

    /**
     * setORDER_ISDELIVERY("5") is stored, and getORDER_ISDELIVERY then returns "5", even though 5
     * is not among the delivery codes. Callers must pass only the listed codes or null.
     */
    public void setORDER_ISDELIVERY(String ORDER_ISDELIVERY) {
        this.ORDER_ISDELIVERY = ORDER_ISDELIVERY;
    }

    public void setORDER_SIGNUSER(String ORDER_SIGNUSER) {
        this.ORDER_SIGNUSER = ORDER_SIGNUSER;
    }

    public void setORDER_LINKPHONE(String ORDER_LINKPHONE) {
        this.ORDER_LINKPHONE = ORDER_LINKPHONE;
    }

    public void setORDER_DCDATE(String ORDER_DCDATE) {
        this.ORDER_DCDATE = ORDER_DCDATE;
    }

    public void setORDER_DCADDRESS(String ORDER_DCADDRESS) {
        this.ORDER_DCADDRESS = ORDER_DCADDRESS;
    }

    public void setORDER_S_ID(String ORDER_S_ID) {
        this.ORDER_S_ID = ORDER_S_ID;
    }

    public void setORDER_E_ID(String ORDER_E_ID) {
        this.ORDER_E_ID = ORDER_E_ID;
    }

    public void setORDER_ISOPEN_SAFETY(String ORDER_ISOPEN_SAFETY) {
        this.ORDER_ISOPEN_SAFETY = ORDER_ISOPEN_SAFETY;
    }

    /**
     * The parameter is a primitive double. If a caller passes a null Double, unboxing throws a
     * NullPointerException before this method runs, so the field can never become null.
     */
    public void setORDER_SAFETY_PRECE(double ORDER_SAFETY_PRECE) {
        this.ORDER_SAFETY_PRECE = ORDER_SAFETY_PRECE;
    }

    public void setORDER_SAFETY_FEE(double ORDER_SAFETY_FEE) {
        this.ORDER_SAFETY_FEE = ORDER_SAFETY_FEE;
    }

    public void setORDER_PLANE_FEE(double ORDER_PLANE_FEE) {
        this.ORDER_PLANE_FEE = ORDER_PLANE_FEE;
    }

    public void setORDER_FUEL_FEE(double ORDER_FUEL_FEE) {
        this.ORDER_FUEL_FEE = ORDER_FUEL_FEE;
    }

    public void setORDER_TBEFORE_FEE(double ORDER_TBEFORE_FEE) {
        this.ORDER_TBEFORE_FEE = ORDER_TBEFORE_FEE;
    }

    public void setORDER_TBEFORE_SHOULDFEE(double ORDER_TBEFORE_SHOULDFEE) {
        this.ORDER_TBEFORE_SHOULDFEE = ORDER_TBEFORE_SHOULDFEE;
    }

    public void setORDER_FEE(double ORDER_FEE) {
        this.ORDER_FEE = ORDER_FEE;
    }

    public void setORDER_SHOULD_FEE(double ORDER_SHOULD_FEE) {
        this.ORDER_SHOULD_FEE = ORDER_SHOULD_FEE;
    }

    public void setORDER_TBEFORE_MINFEE(double ORDER_TBEFORE_MINFEE) {
        this.ORDER_TBEFORE_MINFEE = ORDER_TBEFORE_MINFEE;
    }

    public void setORDER_T_MINFEE(double ORDER_T_MINFEE) {
        this.ORDER_T_MINFEE = ORDER_T_MINFEE;
    }

    public void setORDER_EMFEE(double ORDER_EMFEE) {
        this.ORDER_EMFEE = ORDER_EMFEE;
    }

    /**
     * The amount to be booked is stored as given. Nothing here derives it from ORDER_FEE,
     * ORDER_EMFEE or the fee fields.
     */
    public void setORDER_MYFEE(double ORDER_MYFEE) {
        this.ORDER_MYFEE = ORDER_MYFEE;
    }

    public void setORDER_TICKET_TYPE(String ORDER_TICKET_TYPE) {
        this.ORDER_TICKET_TYPE = ORDER_TICKET_TYPE;
    }

    public void setORDER_PAYSTATIS(String ORDER_PAYSTATIS) {
        this.ORDER_PAYSTATIS = ORDER_PAYSTATIS;
    }

    public void setORDER_CANCEL_RESON(String ORDER_CANCEL_RESON) {
        this.ORDER_CANCEL_RESON = ORDER_CANCEL_RESON;
    }

    /**
     * setORDER_LOCK(null) and setORDER_LOCK("0") both leave the order unlocked, but getORDER_LOCK
     * then returns null in the first case and "0" in the second. ORDER_LOCKTIME and
     * ORDER_LOCKUSERID are not cleared by either call.
     */
    public void setORDER_LOCK(String ORDER_LOCK) {
        this.ORDER_LOCK = ORDER_LOCK;
    }

    public void setORDER_LOCKTIME(String ORDER_LOCKTIME) {
        this.ORDER_LOCKTIME = ORDER_LOCKTIME;
    }

    public void setORDER_LOCKUSERID(String ORDER_LOCKUSERID) {
        this.ORDER_LOCKUSERID = ORDER_LOCKUSERID;
    }

    public void setORDER_ACCEPTPHONE(String ORDER_ACCEPTPHONE) {
        this.ORDER_ACCEPTPHONE = ORDER_ACCEPTPHONE;
    }

    public void setORDER_ACCEPTEMAIL(String ORDER_ACCEPTEMAIL) {
        this.ORDER_ACCEPTEMAIL = ORDER_ACCEPTEMAIL;
    }

    public void setORDER_IS_REFOUND(String ORDER_IS_REFOUND) {
        this.ORDER_IS_REFOUND = ORDER_IS_REFOUND;
    }

    public void setORDER_IS_SIGN(String ORDER_IS_SIGN) {
        this.ORDER_IS_SIGN = ORDER_IS_SIGN;
    }

    public void setORDER_XS_ORDERNO(String ORDER_XS_ORDERNO) {
        this.ORDER_XS_ORDERNO = ORDER_XS_ORDERNO;
    }

    /**
     * Fractional values are accepted: setORDER_SAFETY_COUNT(1.5) stores 1.5, and nothing
     * recalculates ORDER_SAFETY_FEE.
     */
    public void setORDER_SAFETY_COUNT(double ORDER_SAFETY_COUNT) {
        this.ORDER_SAFETY_COUNT = ORDER_SAFETY_COUNT;
    }

    public void setORDER_GL_FEE(double ORDER_GL_FEE) {
        this.ORDER_GL_FEE = ORDER_GL_FEE;
    }

    public void setORDER_GL_CONTENT(String ORDER_GL_CONTENT) {
        this.ORDER_GL_CONTENT = ORDER_GL_CONTENT;
    }

    public void setORDER_GL_ID(String ORDER_GL_ID) {
        this.ORDER_GL_ID = ORDER_GL_ID;
    }

    public void setORDER_GL_XFEE(double ORDER_GL_XFEE) {
        this.ORDER_GL_XFEE = ORDER_GL_XFEE;
    }

    public void setORDER_ISWEB(String ORDER_ISWEB) {
        this.ORDER_ISWEB = ORDER_ISWEB;
    }

    /**
     * Setting the collection state does not stamp ORDER_SK_OPS_USER or ORDER_SK_OPS_TIME. The
     * caller fills those in its own calls.
     */
    public void setORDER_SK_STATES(String ORDER_SK_STATES) {
        this.ORDER_SK_STATES = ORDER_SK_STATES;
    }

    public void setORDER_SK_OPS_USER(String ORDER_SK_OPS_USER) {
        this.ORDER_SK_OPS_USER = ORDER_SK_OPS_USER;
    }

    public void setORDER_SK_OPS_TIME(String ORDER_SK_OPS_TIME) {
        this.ORDER_SK_OPS_TIME = ORDER_SK_OPS_TIME;
    }

    public void setORDER_SK_CONTENT(String ORDER_SK_CONTENT) {
        this.ORDER_SK_CONTENT = ORDER_SK_CONTENT;
    }

    public void setORDER_SK_TYPE(String ORDER_SK_TYPE) {
        this.ORDER_SK_TYPE = ORDER_SK_TYPE;
    }

    /**
     * The collected amount is independent of ORDER_FEE and ORDER_SHOULD_FEE. No difference between
     * them is computed here.
     */
    public void setORDER_SK_FEE(double ORDER_SK_FEE) {
        this.ORDER_SK_FEE = ORDER_SK_FEE;
    }

    public void setORDER_SAIL(String ORDER_SAIL) {
        this.ORDER_SAIL = ORDER_SAIL;
    }

    public void setORDER_PE(String ORDER_PE) {
        this.ORDER_PE = ORDER_PE;
    }

    /**
     * Getters return the stored value directly, and an unset String returns null. Because String
     * is immutable, a caller cannot change the order through a returned value.
     */
    public String getORDER_ID() {
        return this.ORDER_ID;
    }

    public String getORDER_NO() {
        return this.ORDER_NO;
    }

    public String getORDER_GUID() {
        return this.ORDER_GUID;
    }

    public String getORDER_SOURCE() {
        return this.ORDER_SOURCE;
    }

    public String getORDER_TYPE() {
        return this.ORDER_TYPE;
    }

    public String getORDER_STATES() {
        return this.ORDER_STATES;
    }

    public String getORDER_CHECKSTATES() {
        return this.ORDER_CHECKSTATES;
    }

    public String getORDER_PNR() {
        return this.ORDER_PNR;
    }

    public String getORDER_BIGPNR() {
        return this.ORDER_BIGPNR;
    }

    public String getORDER_PMTYPE() {
        return this.ORDER_PMTYPE;
    }

    public String getORDER_SUBPMTYPE() {
        return this.ORDER_SUBPMTYPE;
    }

    public String getORDER_OUTTYPE() {
        return this.ORDER_OUTTYPE;
    }

    public String getORDER_SUPPLIER() {
        return this.ORDER_SUPPLIER;
    }

    public String getORDER_TRAVELNO() {
        return this.ORDER_TRAVELNO;
    }

    public String getORDER_NPTYPE() {
        return this.ORDER_NPTYPE;
    }

    public String getORDER_NPCONTENT() {
        return this.ORDER_NPCONTENT;
    }

    public String getORDER_NSAILTYPE() {
        return this.ORDER_NSAILTYPE;
    }

    public String getORDER_NSAILCONTENT() {
        return this.ORDER_NSAILCONTENT;
    }

    public String getORDER_APTYPE() {
        return this.ORDER_APTYPE;
    }

    public String getORDER_APCONTENT() {
        return this.ORDER_APCONTENT;
    }

    public String getORDER_NDPCONTENT() {
        return this.ORDER_NDPCONTENT;
    }

    public String getORDER_TRAVELCONTENT() {
        return this.ORDER_TRAVELCONTENT;
    }

    public String getORDER_CONTENT() {
        return this.ORDER_CONTENT;
    }

    public String getORDER_ACCEPT() {
        return this.ORDER_ACCEPT;
    }

    public String getORDER_ACCEPTDATE() {
        return this.ORDER_ACCEPTDATE;
    }

    public String getORDER_ACCEPTBAK() {
        return this.ORDER_ACCEPTBAK;
    }

    public String getORDER_ACCEPTOPS() {
        return this.ORDER_ACCEPTOPS;
    }

    public String getORDER_ACCEPTOPSDATE() {
        return this.ORDER_ACCEPTOPSDATE;
    }

    public String getORDER_ACCEPTOPSBAK() {
        return this.ORDER_ACCEPTOPSBAK;
    }

    public String getORDER_OUTUSER() {
        return this.ORDER_OUTUSER;
    }

    public String getORDER_OUTDATE() {
        return this.ORDER_OUTDATE;
    }

    public String getORDER_OUTBAK() {
        return this.ORDER_OUTBAK;
    }

    public String getORDER_PAYMENTUSER() {
        return this.ORDER_PAYMENTUSER;
    }

    public String getORDER_PAYMENTDATE() {
        return this.ORDER_PAYMENTDATE;
    }

    public String getORDER_PAYMENTBAK() {
        return this.ORDER_PAYMENTBAK;
    }

    public String getORDER_OPSUSER() {
        return this.ORDER_OPSUSER;
    }

    public String getORDER_OPSDATE() {
        return this.ORDER_OPSDATE;
    }

    public String getORDER_OPSCONTENT() {
        return this.ORDER_OPSCONTENT;
    }

    /**
     * Returns null when the delivery state was never set. That is a valid state, so a caller must
     * not dereference the result without a check.
     */
    public String getORDER_ISDELIVERY() {
        return this.ORDER_ISDELIVERY;
    }

    public String getORDER_SIGNUSER() {
        return this.ORDER_SIGNUSER;
    }

    public String getORDER_LINKPHONE() {
        return this.ORDER_LINKPHONE;
    }

    public String getORDER_DCDATE() {
        return this.ORDER_DCDATE;
    }

    public String getORDER_DCADDRESS() {
        return this.ORDER_DCADDRESS;
    }

    public String getORDER_S_ID() {
        return this.ORDER_S_ID;
    }

    public String getORDER_E_ID() {
        return this.ORDER_E_ID;
    }

    public String getORDER_ISOPEN_SAFETY() {
        return this.ORDER_ISOPEN_SAFETY;
    }

    /**
     * Returns 0.0 for an order whose insurance price was never set, the same as for a price that
     * was explicitly zero.
     */
    public double getORDER_SAFETY_PRECE() {
        return this.ORDER_SAFETY_PRECE;
    }

    public double getORDER_SAFETY_FEE() {
        return this.ORDER_SAFETY_FEE;
    }

    public double getORDER_PLANE_FEE() {
        return this.ORDER_PLANE_FEE;
    }

    public double getORDER_FUEL_FEE() {
        return this.ORDER_FUEL_FEE;
    }

    public double getORDER_TBEFORE_FEE() {
        return this.ORDER_TBEFORE_FEE;
    }

    public double getORDER_TBEFORE_SHOULDFEE() {
        return this.ORDER_TBEFORE_SHOULDFEE;
    }

    public double getORDER_FEE() {
        return this.ORDER_FEE;
    }

    public double getORDER_SHOULD_FEE() {
        return this.ORDER_SHOULD_FEE;
    }

    public double getORDER_TBEFORE_MINFEE() {
        return this.ORDER_TBEFORE_MINFEE;
    }

    public double getORDER_T_MINFEE() {
        return this.ORDER_T_MINFEE;
    }

    public double getORDER_EMFEE() {
        return this.ORDER_EMFEE;
    }

    public double getORDER_MYFEE() {
        return this.ORDER_MYFEE;
    }

    public String getORDER_TICKET_TYPE() {
        return this.ORDER_TICKET_TYPE;
    }

    public String getORDER_PAYSTATIS() {
        return this.ORDER_PAYSTATIS;
    }

    public String getORDER_CANCEL_RESON() {
        return this.ORDER_CANCEL_RESON;
    }

    /**
     * Callers reading the lock must handle null as well as "0", "1" and "2". See the field for the
     * meaning of each.
     */
    public String getORDER_LOCK() {
        return this.ORDER_LOCK;
    }

    public String getORDER_LOCKTIME() {
        return this.ORDER_LOCKTIME;
    }

    public String getORDER_LOCKUSERID() {
        return this.ORDER_LOCKUSERID;
    }

    public String getORDER_ACCEPTPHONE() {
        return this.ORDER_ACCEPTPHONE;
    }

    public String getORDER_ACCEPTEMAIL() {
        return this.ORDER_ACCEPTEMAIL;
    }

    public String getORDER_IS_REFOUND() {
        return this.ORDER_IS_REFOUND;
    }

    public String getORDER_IS_SIGN() {
        return this.ORDER_IS_SIGN;
    }

    public String getORDER_XS_ORDERNO() {
        return this.ORDER_XS_ORDERNO;
    }

    /**
     * Returns a double. Casting it with (int) truncates, so a stored 2.9 gives 2.
     */
    public double getORDER_SAFETY_COUNT() {
        return this.ORDER_SAFETY_COUNT;
    }

    public double getORDER_GL_FEE() {
        return this.ORDER_GL_FEE;
    }

    public String getORDER_GL_CONTENT() {
        return this.ORDER_GL_CONTENT;
    }

    public String getORDER_GL_ID() {
        return this.ORDER_GL_ID;
    }

    public double getORDER_GL_XFEE() {
        return this.ORDER_GL_XFEE;
    }

    public String getORDER_ISWEB() {
        return this.ORDER_ISWEB;
    }

    public String getORDER_SK_STATES() {
        return this.ORDER_SK_STATES;
    }

    public String getORDER_SK_OPS_USER() {
        return this.ORDER_SK_OPS_USER;
    }

    public String getORDER_SK_OPS_TIME() {
        return this.ORDER_SK_OPS_TIME;
    }

    public String getORDER_SK_CONTENT() {
        return this.ORDER_SK_CONTENT;
    }

    public String getORDER_SK_TYPE() {
        return this.ORDER_SK_TYPE;
    }

    public double getORDER_SK_FEE() {
        return this.ORDER_SK_FEE;
    }

    public String getORDER_SAIL() {
        return this.ORDER_SAIL;
    }

    public String getORDER_PE() {
        return this.ORDER_PE;
    }

    /**
     * The PNR time limit is plain text with no parsing or format check. Any date logic must parse
     * it and handle null.
     */
    public String getORDER_PNR_LIMITTIME() {
        return ORDER_PNR_LIMITTIME;
    }

    public void setORDER_PNR_LIMITTIME(String ORDER_PNR_LIMITTIME) {
        this.ORDER_PNR_LIMITTIME = ORDER_PNR_LIMITTIME;
    }

    public String getORDER_SAIL_MINOVERCOUNT() {
        return ORDER_SAIL_MINOVERCOUNT;
    }

    public void setORDER_SAIL_MINOVERCOUNT(String ORDER_SAIL_MINOVERCOUNT) {
        this.ORDER_SAIL_MINOVERCOUNT = ORDER_SAIL_MINOVERCOUNT;
    }

    public String getORDER_SCITY() {
        return ORDER_SCITY;
    }

    public void setORDER_SCITY(String ORDER_SCITY) {
        this.ORDER_SCITY = ORDER_SCITY;
    }

    public String getORDER_ECITY() {
        return ORDER_ECITY;
    }

    public void setORDER_ECITY(String ORDER_ECITY) {
        this.ORDER_ECITY = ORDER_ECITY;
    }

    /**
     * The property name stays ISGQ under JavaBeans rules, because the first two letters after get
     * are upper case.
     */
    public String getISGQ() {
        return ISGQ;
    }

    public void setISGQ(String ISGQ) {
        this.ISGQ = ISGQ;
    }
}
