package com.ellefen.model.Entity.train;

import java.io.Serializable;

/**
 * Per-passenger ticket record of a train order. It holds passenger identity, seat and fees, plus
 * the refund, abnormal-ticket and SMS follow-up state. It implements Serializable without a
 * declared serialVersionUID, so the runtime derives one from the class shape. Adding, removing or
 * retyping a field then makes copies serialized earlier unreadable. Every Object-typed field must
 * hold a serializable value when written, or serialization fails with NotSerializableException.
 */
public class SysTrainPassengersEntity implements Serializable {
    /**
     * @return the tP_COST_NAME
     */
    public String getTP_COST_NAME() {
        return TP_COST_NAME;
    }
    /**
     * @param value the TP_COST_NAME to set
     */
    public void setTP_COST_NAME(String value) {
        this.TP_COST_NAME = value;
    }
    /**
     * The fifteen-argument constructor does not set this field, so it stays null until
     * setTP_COST_NAME is called.
     */
    private String TP_COST_NAME;
    private String TP_ID;
    private String TR_ID;
    private String TP_NUMBERTYPE;
    private String TP_SEATTYPE;
    private String TP_CX;
    private String TP_SEATNO;
    private String TP_SEATNAME;
    /**
     * Money fields typed double default to 0.0, so an unset amount cannot be told apart from a
     * real zero. They use binary floating point: 0.1 + 0.2 gives 0.30000000000000004. Round sums
     * of price, service fee and should-pay fee before comparing or showing them.
     */
    private double TP_PRICE;
    /**
     * Object-typed fields accept any value and the class does no type check. Readers must test
     * with instanceof before casting, or they get ClassCastException.
     */
    private Object TP_QTY;
    private String TP_PE_TYPE;
    private String TP_PE_NAME;
    private String TP_PE_CLASS;
    private String TP_PE_NO;
    private double TP_PE_SERVICE_FEE;
    private double TP_PE_SHOULD_FEE;
    /**
     * The refund flag is text, so compare it against the strings "0" and "1", not numbers. Nothing
     * here rejects other values.
     */
    private String TP_ISREFOUND;
    private Object TP_REFOUND_USERID;
    /**
     * Time fields are plain strings. This class neither parses nor validates their format, so
     * ordering and date arithmetic are up to the caller.
     */
    private String TP_REFOUND_TIME;
    private String TP_REFOUND_CONTENT;
    private Object TP_REFOUND_OPS_USERID;
    private String TP_REFOUND_OPS_TIME;
    private Object TP_REFOUND_OPS_CONTENT;
    private double TP_REFOUND_SERVICE_FEE;
    private double TP_REFOUND_FEE;
    private String TP_REFOUND_STATES;
    private Object TP_TMONEY_USERID;
    private String TP_TMONEY_TIME;
    private Object TP_TMONEY_CONTENT;
    private String TP_TMONEY_STATES;
    private String TP_PE_PHONE;
    private double TP_TMONEY_FEE;
    private String TP_USER_ID;
    private Object TP_TICKET_KEY;
    private Object TP_CONTENT;
    private Object TP_SMS;
    private Object TP_SMS_STATES;
    private Object TP_SMS_USER;
    private String TP_SMS_TIME;
    private String TP_ORG_NAME;
    private String TP_ORG_ID;
    private String TP_COST_ID;
    private String TP_PROJECT_NO;
    /// <summary>
    /// 差旅单号
    /// </summary>
    private String TP_TRAVELNO;
    public String getTP_TRAVELNO() {
        return TP_TRAVELNO;
    }
    /**
     * 发站
     * @return 返回对象中的 发站
     */
    public String getTP_FNAME(){
        return TP_FNAME;
    }
    private String TP_FNAME;
    /**
     * 到站
     * @return 返回对象中的 到站
     */
    public String getTP_ENAME(){
        return TP_ENAME;
    }
    private String TP_ENAME;
    /**
     * 发车时间
     * @return 返回对象中的 发车时间
     */
    public String getTP_FDATE(){
        return TP_FDATE;
    }
    private String TP_FDATE;
    /**
     * 进入时间
     * @return 返回对象中的 进入时间
     */
    public String getTP_EDATE(){
        return TP_EDATE;
    }
    private String TP_EDATE;
    /**
     * Starts false, and neither constructor touches it, so a newly built passenger stays unchecked
     * until setIsChecked(true) is called.
     */
    private boolean IsChecked = false;
    public boolean isChecked() {
        return IsChecked;
    }
    public void setIsChecked(boolean value) {
        this.IsChecked = value;
    }
    private String TP_TICKET_STATES;

    public String getTP_TICKET_STATES() {
        return TP_TICKET_STATES;
    }
    /**
     * 改签申请单ID
     * @return 返回对象中的 改签申请单ID
     */
    public String getTR_ENDORSE_ORDER_ID(){
        return TR_ENDORSE_ORDER_ID;
    }
    private String TR_ENDORSE_ORDER_ID;
    /**
     * 改签时间
     * @return 返回对象中的 改签时间
     */
    public String getTP_CHANGE_TIME(){
        return TP_CHANGE_TIME;
    }
    private String TP_CHANGE_TIME;

    /**
     * 构造函数
     */
    public SysTrainPassengersEntity() {

    }

    /**
     * Fills only the fields passed in. TP_ID, TR_ID, TP_NUMBERTYPE, TP_CX, TP_SEATNO, TP_QTY,
     * TP_COST_NAME, TP_ORG_NAME and all refund, abnormal-ticket and SMS fields keep their
     * defaults: null, or 0.0 for doubles. Twelve of the fifteen arguments are String, so swapping
     * two of them, for example peClass and peNo, compiles without warning and stores the values in
     * the wrong fields.
     */
    public SysTrainPassengersEntity(String peName, String userId, String peClass, String peNo, String pePhone, String seatName,
                                    String seatType, Double price, Double peServiceFee, Double peShouldFee,
                                    String orgId, String costId, String projectNo, String peType, String travelNo) {
        TP_PE_NAME = peName;
        TP_USER_ID = userId;
        TP_PE_CLASS = peClass;
        TP_PE_NO = peNo;
        TP_PE_PHONE = pePhone;
        TP_SEATNAME = seatName;
        // price, peServiceFee and peShouldFee arrive as boxed Double but the fields are primitive
        // double, so each is auto-unboxed on assignment. Passing null for any of them throws
        // NullPointerException and the constructor does not complete.
        TP_PRICE = price;
        TP_PE_SERVICE_FEE = peServiceFee;
        TP_PE_SHOULD_FEE = peShouldFee;
        TP_ORG_ID = orgId;
        TP_COST_ID = costId;
        TP_PROJECT_NO = projectNo;
        TP_SEATTYPE = seatType;
        TP_PE_TYPE = peType;
        TP_TRAVELNO = travelNo;
    }
    /**
     * 票ID
     *
     * @param value
     */
    public void setTP_ID(String value) {
        this.TP_ID = value;
    }

    /**
     * 订单ID
     *
     * @param value
     */
    public void setTR_ID(String value) {
        this.TR_ID = value;
    }

    /**
     * 证件类型
     *
     * @param value
     */
    public void setTP_NUMBERTYPE(String value) {
        this.TP_NUMBERTYPE = value;
    }

    public void setTP_SEATTYPE(String value)
    {
        TP_SEATTYPE = value;
    }

    /**
     * 车次
     *
     * @param value
     */
    public void setTP_CX(String value) {
        this.TP_CX = value;
    }

    /**
     * 坐席号
     *
     * @param value
     */
    public void setTP_SEATNO(String value) {
        this.TP_SEATNO = value;
    }

    /**
     * 坐席名称
     *
     * @param value
     */
    public void setTP_SEATNAME(String value) {
        this.TP_SEATNAME = value;
    }

    /**
     * 票面价格
     *
     * @param value
     */
    public void setTP_PRICE(double value) {
        this.TP_PRICE = value;
    }

    /**
     * 数量
     *
     * @param value
     */
    public void setTP_QTY(Object value) {
        this.TP_QTY = value;
    }

    /**
     * 乘客类型
     *
     * @param value
     */
    public void setTP_PE_TYPE(String value) {
        this.TP_PE_TYPE = value;
    }

    /**
     * 乘客姓名
     *
     * @param value
     */
    public void setTP_PE_NAME(String value) {
        this.TP_PE_NAME = value;
    }

    /**
     * 乘客性别
     *
     * @param value
     */
    public void setTP_PE_CLASS(String value) {
        this.TP_PE_CLASS = value;
    }

    /**
     * 证件号
     *
     * @param value
     */
    public void setTP_PE_NO(String value) {
        this.TP_PE_NO = value;
    }

    /**
     * 服务费
     *
     * @param value
     */
    public void setTP_PE_SERVICE_FEE(double value) {
        this.TP_PE_SERVICE_FEE = value;
    }

    /**
     * 应付票款
     *
     * @param value
     */
    public void setTP_PE_SHOULD_FEE(double value) {
        this.TP_PE_SHOULD_FEE = value;
    }

    /**
     * 是否退票【0：未退、1：已退】
     *
     * @param value
     */
    public void setTP_ISREFOUND(String value) {
        this.TP_ISREFOUND = value;
    }

    /**
     * 退票审核人
     *
     * @param value
     */
    public void setTP_REFOUND_USERID(Object value) {
        this.TP_REFOUND_USERID = value;
    }

    /**
     * 申请时间
     *
     * @param value
     */
    public void setTP_REFOUND_TIME(String value) {
        this.TP_REFOUND_TIME = value;
    }

    /**
     * 申请结果
     *
     * @param value
     */
    public void setTP_REFOUND_CONTENT(String value) {
        this.TP_REFOUND_CONTENT = value;
    }

    /**
     * 退票审核人
     *
     * @param value
     */
    public void setTP_REFOUND_OPS_USERID(Object value) {
        this.TP_REFOUND_OPS_USERID = value;
    }

    /**
     * 申请时间
     *
     * @param value
     */
    public void setTP_REFOUND_OPS_TIME(String value) {
        this.TP_REFOUND_OPS_TIME = value;
    }

    /**
     * 运营审批内容
     *
     * @param value
     */
    public void setTP_REFOUND_OPS_CONTENT(Object value) {
        this.TP_REFOUND_OPS_CONTENT = value;
    }

    /**
     * 手续费
     *
     * @param value
     */
    public void setTP_REFOUND_SERVICE_FEE(double value) {
        this.TP_REFOUND_SERVICE_FEE = value;
    }

    /**
     * 退款金额(退手续费)
     *
     * @param value
     */
    public void setTP_REFOUND_FEE(double value) {
        this.TP_REFOUND_FEE = value;
    }

    /**
     * 退款状态
     *
     * @param value
     */
    public void setTP_REFOUND_STATES(String value) {
        this.TP_REFOUND_STATES = value;
    }

    /**
     * 异常票审核人ID_UserID
     *
     * @param value
     */
    public void setTP_TMONEY_USERID(Object value) {
        this.TP_TMONEY_USERID = value;
    }

    /**
     * 异常票审核时间
     *
     * @param value
     */
    public void setTP_TMONEY_TIME(String value) {
        this.TP_TMONEY_TIME = value;
    }

    /**
     * 异常票审核描述
     *
     * @param value
     */
    public void setTP_TMONEY_CONTENT(Object value) {
        this.TP_TMONEY_CONTENT = value;
    }

    /**
     * 异常票审核状态(通过|不通过)
     *
     * @param value
     */
    public void setTP_TMONEY_STATES(String value) {
        this.TP_TMONEY_STATES = value;
    }

    /**
     * The parameter has the same name as the field, so the this. prefix is what makes the
     * assignment reach the field rather than the parameter itself.
     */
    public void setTP_PE_PHONE(String TP_PE_PHONE){
        this.TP_PE_PHONE = TP_PE_PHONE;
    }
    /**
     * 异常票款
     *
     * @param value
     */
    public void setTP_TMONEY_FEE(double value) {
        this.TP_TMONEY_FEE = value;
    }

    /**
     * 申请人ID
     *
     * @param value
     */
    public void setTP_USER_ID(String value) {
        this.TP_USER_ID = value;
    }

    /**
     * 车票密钥(App)
     *
     * @param value
     */
    public void setTP_TICKET_KEY(Object value) {
        this.TP_TICKET_KEY = value;
    }

    /**
     * 备注
     *
     * @param value
     */
    public void setTP_CONTENT(Object value) {
        this.TP_CONTENT = value;
    }

    /**
     * 短消息内容
     *
     * @param value
     */
    public void setTP_SMS(Object value) {
        this.TP_SMS = value;
    }

    /**
     * 短消息发送状态
     *
     * @param value
     */
    public void setTP_SMS_STATES(Object value) {
        this.TP_SMS_STATES = value;
    }

    /**
     * 短消息发送人
     *
     * @param value
     */
    public void setTP_SMS_USER(Object value) {
        this.TP_SMS_USER = value;
    }

    /**
     * 短消息发送时间
     *
     * @param value
     */
    public void setTP_SMS_TIME(String value) {
        this.TP_SMS_TIME = value;
    }

    /**
     * 票ID
     *
     * @return 返回对象中的 票ID
     */
    public String getTP_ID() {
        return TP_ID;
    }

    /**
     * 订单ID
     *
     * @return 返回对象中的 订单ID
     */
    public String getTR_ID() {
        return TR_ID;
    }

    /**
     * 证件类型
     *
     * @return 返回对象中的 证件类型
     */
    public String getTP_NUMBERTYPE() {
        return TP_NUMBERTYPE;
    }

    public String getTP_SEATTYPE()
    {
        return TP_SEATTYPE;
    }

    /**
     * 车次
     *
     * @return 返回对象中的 车次
     */
    public String getTP_CX() {
        return TP_CX;
    }

    /**
     * 坐席号
     *
     * @return 返回对象中的 坐席号
     */
    public String getTP_SEATNO() {
        return TP_SEATNO;
    }

    /**
     * 坐席名称
     *
     * @return 返回对象中的 坐席名称
     */
    public String getTP_SEATNAME() {
        return TP_SEATNAME;
    }

    /**
     * 票面价格
     *
     * @return 返回对象中的 票面价格
     */
    public double getTP_PRICE() {
        return TP_PRICE;
    }

    /**
     * 数量
     *
     * @return 返回对象中的 数量
     */
    public Object getTP_QTY() {
        return TP_QTY;
    }

    /**
     * 乘客类型
     *
     * @return 返回对象中的 乘客类型
     */
    public String getTP_PE_TYPE() {
        return TP_PE_TYPE;
    }

    /**
     * 乘客姓名
     *
     * @return 返回对象中的 乘客姓名
     */
    public String getTP_PE_NAME() {
        return TP_PE_NAME;
    }

    /**
     * 乘客性别
     *
     * @return 返回对象中的 乘客性别
     */
    public String getTP_PE_CLASS() {
        return TP_PE_CLASS;
    }

    /**
     * 证件号
     *
     * @return 返回对象中的 证件号
     */
    public String getTP_PE_NO() {
        return TP_PE_NO;
    }

    /**
     * 服务费
     *
     * @return 返回对象中的 服务费
     */
    public double getTP_PE_SERVICE_FEE() {
        return TP_PE_SERVICE_FEE;
    }

    /**
     * 应付票款
     *
     * @return 返回对象中的 应付票款
     */
    public double getTP_PE_SHOULD_FEE() {
        return TP_PE_SHOULD_FEE;
    }

    /**
     * 是否退票【0：未退、1：已退】
     *
     * @return 返回对象中的 是否退票【0：未退、1：已退】
     */
    public String getTP_ISREFOUND() {
        return TP_ISREFOUND;
    }

    /**
     * 退票审核人
     *
     * @return 返回对象中的 退票审核人
     */
    public Object getTP_REFOUND_USERID() {
        return TP_REFOUND_USERID;
    }

    /**
     * 申请时间
     *
     * @return 返回对象中的 申请时间
     */
    public String getTP_REFOUND_TIME() {
        return TP_REFOUND_TIME;
    }

    /**
     * 申请结果
     *
     * @return 返回对象中的 申请结果
     */
    public String getTP_REFOUND_CONTENT() {
        return TP_REFOUND_CONTENT;
    }

    /**
     * 退票审核人
     *
     * @return 返回对象中的 退票审核人
     */
    public Object getTP_REFOUND_OPS_USERID() {
        return TP_REFOUND_OPS_USERID;
    }

    /**
     * 申请时间
     *
     * @return 返回对象中的 申请时间
     */
    public String getTP_REFOUND_OPS_TIME() {
        return TP_REFOUND_OPS_TIME;
    }

    /**
     * 运营审批内容
     *
     * @return 返回对象中的 运营审批内容
     */
    public Object getTP_REFOUND_OPS_CONTENT() {
        return TP_REFOUND_OPS_CONTENT;
    }

    /**
     * 手续费
     *
     * @return 返回对象中的 手续费
     */
    public double getTP_REFOUND_SERVICE_FEE() {
        return TP_REFOUND_SERVICE_FEE;
    }

    /**
     * 退款金额(退手续费)
     *
     * @return 返回对象中的 退款金额(退手续费)
     */
    public double getTP_REFOUND_FEE() {
        return TP_REFOUND_FEE;
    }

    /**
     * 退款状态
     *
     * @return 返回对象中的 退款状态
     */
    public String getTP_REFOUND_STATES() {
        return TP_REFOUND_STATES;
    }

    /**
     * 异常票审核人ID_UserID
     *
     * @return 返回对象中的 异常票审核人ID_UserID
     */
    public Object getTP_TMONEY_USERID() {
        return TP_TMONEY_USERID;
    }

    /**
     * 异常票审核时间
     *
     * @return 返回对象中的 异常票审核时间
     */
    public String getTP_TMONEY_TIME() {
        return TP_TMONEY_TIME;
    }

    /**
     * 异常票审核描述
     *
     * @return 返回对象中的 异常票审核描述
     */
    public Object getTP_TMONEY_CONTENT() {
        return TP_TMONEY_CONTENT;
    }

    /**
     * 异常票审核状态(通过|不通过)
     *
     * @return 返回对象中的 异常票审核状态(通过|不通过)
     */
    public String getTP_TMONEY_STATES() {
        return TP_TMONEY_STATES;
    }
    public String getTP_PE_PHONE(){
        return TP_PE_PHONE;
    }
    /**
     * 异常票款
     *
     * @return 返回对象中的 异常票款
     */
    public double getTP_TMONEY_FEE() {
        return TP_TMONEY_FEE;
    }

    /**
     * 申请人ID
     *
     * @return 返回对象中的 申请人ID
     */
    public String getTP_USER_ID() {
        return TP_USER_ID;
    }

    /**
     * 车票密钥(App)
     *
     * @return 返回对象中的 车票密钥(App)
     */
    public Object getTP_TICKET_KEY() {
        return TP_TICKET_KEY;
    }

    /**
     * 备注
     *
     * @return 返回对象中的 备注
     */
    public Object getTP_CONTENT() {
        return TP_CONTENT;
    }

    /**
     * 短消息内容
     *
     * @return 返回对象中的 短消息内容
     */
    public Object getTP_SMS() {
        return TP_SMS;
    }

    /**
     * 短消息发送状态
     *
     * @return 返回对象中的 短消息发送状态
     */
    public Object getTP_SMS_STATES() {
        return TP_SMS_STATES;
    }

    /**
     * 短消息发送人
     *
     * @return 返回对象中的 短消息发送人
     */
    public Object getTP_SMS_USER() {
        return TP_SMS_USER;
    }

    /**
     * 短消息发送时间
     *
     * @return 返回对象中的 短消息发送时间
     */
    public String getTP_SMS_TIME() {
        return TP_SMS_TIME;
    }

    public String getTP_ORG_NAME() {
        return TP_ORG_NAME;
    }

    public void setTP_ORG_NAME(String value) {
        this.TP_ORG_NAME = value;
    }

    public String getTP_ORG_ID() {
        return TP_ORG_ID;
    }

    public void setTP_ORG_ID(String value) {
        TP_ORG_ID = value;
    }

    public String getTP_COST_ID() {
        return TP_COST_ID;
    }

    public void setTP_COST_ID(String value) {
        TP_COST_ID = value;
    }
    public String getTP_PROJECT_NO() {
        return TP_PROJECT_NO;
    }

    public void setTP_PROJECT_NO(String value) {
        TP_PROJECT_NO = value;
    }
}
