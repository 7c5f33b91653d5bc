package com.ellefen.model.Entity.train;

import java.io.Serializable;

/**
 * <summary>
 ///  火车票下单实体类
 /// </summary>
 */
public class Sys_Train_Order implements Serializable {
    /**
     * 构造函数(正版)
     *
     * @param _TR_FDATE          出发日期
     * @param _TR_FNAME          发站
     * @param _TR_FTIME          发车时间
     * @param _TR_TNAME          到站
     * @param _TR_TTIME          到站时间
     * @param _TR_DURATION       历时
     * @param _TR_LINK_NAME      联系人姓名
     * @param _TR_LINK_PHONE     联系人手机号
     * @param _TR_LINK_EMAIL     联系人邮箱
     * @param _TR_PAY_MENT_ID    支付方式
     * @param _TR_PAY_MENTT      支付方式名称
     * @param _TR_PAY_TYPE       支付方式差别（在线支付支付用途）支付宝、微信
     * @param _TR_SHOULD_FEE     支付总金额
     * @param _TR_SERVICE_FEE    支付服务费
     * @param _TR_NUMBER         车次
     * @param TR_CONTENT
     */


    public Sys_Train_Order(String _TR_FDATE, String _TR_FNAME, String _TR_FTIME, String _TR_TNAME, String _TR_TTIME,
                           String _TR_NUMBER, String _TR_DURATION, String _TR_LINK_NAME, String _TR_LINK_PHONE, String _TR_LINK_EMAIL,
                           Double _TR_FEE, Double _TR_SERVICE_FEE, Double _TR_SHOULD_FEE, String TR_CONTENT,
                           String TR_PAY_MENTT, String TR_PAY_MENT_ID, String TR_PAY_TYPE) {
        // Arguments follow the signature's order, not the Javadoc's. The train number comes right
        // after arrival time, then duration, the three contact fields, fare, service fee,
        // should-pay total and remark. Payment name, payment ID and payment type come last.
        // Fourteen of the seventeen arguments are String, so a misordered call still compiles and
        // silently stores values in the wrong fields.
        TR_FDATE = _TR_FDATE;
        TR_FNAME = _TR_FNAME;
        TR_FTIME = _TR_FTIME;
        TR_TNAME = _TR_TNAME;
        TR_TTIME = _TR_TTIME;
        TR_NUMBER = _TR_NUMBER;
        TR_DURATION = _TR_DURATION;
        TR_LINK_NAME = _TR_LINK_NAME;
        TR_LINK_PHONE = _TR_LINK_PHONE;
        TR_LINK_EMAIL = _TR_LINK_EMAIL;
        TR_FEE = _TR_FEE;
        TR_SERVICE_FEE = _TR_SERVICE_FEE;
        TR_SHOULD_FEE = _TR_SHOULD_FEE;
        this.TR_CONTENT = TR_CONTENT;
        this.TR_PAY_MENTT = TR_PAY_MENTT;
        this.TR_PAY_MENT_ID = TR_PAY_MENT_ID;
        this.TR_PAY_TYPE = TR_PAY_TYPE;
    }

    /**
     * Leaves every field null, including the Double amounts. Callers must set the values before
     * relying on them.
     */
    public Sys_Train_Order() {

    }

    /**
     * 出发日期
     *
     * @return 返回对象中的 出发日期
     */
    public String getTR_FDATE() {
        return TR_FDATE;
    }

    /**
     * 出发日期
     *
     * @param value 的 出发日期
     */
    public void setTR_FDATE(String value) {
        this.TR_FDATE = value;
    }

    /**
     * All fields are String or Double, so the order serializes as long as those stay its only
     * field types. With no declared serialVersionUID, adding or removing a field changes the
     * derived id and breaks reading orders serialized earlier.
     */
    private String TR_FDATE;

    /**
     * 发站
     *
     * @return 返回对象中的 发站
     */
    public String getTR_FNAME() {
        return TR_FNAME;
    }

    /**
     * 发站
     *
     * @param value 的 发站
     */
    public void setTR_FNAME(String value) {
        this.TR_FNAME = value;
    }

    private String TR_FNAME;

    /**
     * 到站名称
     *
     * @return 返回对象中的 到站名称
     */
    public String getTR_TNAME() {
        return TR_TNAME;
    }

    /**
     * 到站名称
     *
     * @param value 的 到站名称
     */
    public void setTR_TNAME(String value) {
        this.TR_TNAME = value;
    }

    private String TR_TNAME;

    /**
     * 发站时间
     *
     * @return 返回对象中的 发站时间
     */
    public String getTR_FTIME() {
        return TR_FTIME;
    }

    /**
     * 发站时间
     *
     * @param value 的 发站时间
     */
    public void setTR_FTIME(String value) {
        this.TR_FTIME = value;
    }

    private String TR_FTIME;

    /**
     * 到站时间
     *
     * @return 返回对象中的 到站时间
     */
    public String getTR_TTIME() {
        return TR_TTIME;
    }

    /**
     * 到站时间
     *
     * @param value 的 到站时间
     */
    public void setTR_TTIME(String value) {
        this.TR_TTIME = value;
    }

    private String TR_TTIME;

    /**
     * 车次
     *
     * @return 返回对象中的 车次
     */
    public String getTR_NUMBER() {
        return TR_NUMBER;
    }

    /**
     * 车次
     *
     * @param value 的 车次
     */
    public void setTR_NUMBER(String value) {
        this.TR_NUMBER = value;
    }

    private String TR_NUMBER;

    /**
     * 联系人名称
     *
     * @return 返回对象中的 联系人名称
     */
    public String getTR_LINK_NAME() {
        return TR_LINK_NAME;
    }

    /**
     * 联系人名称
     *
     * @param value 的 联系人名称
     */
    public void setTR_LINK_NAME(String value) {
        this.TR_LINK_NAME = value;
    }

    private String TR_LINK_NAME;

    /**
     * 联系人电话
     *
     * @return 返回对象中的 联系人电话
     */
    public String getTR_LINK_PHONE() {
        return TR_LINK_PHONE;
    }

    /**
     * 联系人电话
     *
     * @param value 的 联系人电话
     */
    public void setTR_LINK_PHONE(String value) {
        this.TR_LINK_PHONE = value;
    }

    private String TR_LINK_PHONE;

    /**
     * 联系人邮件地址
     *
     * @return 返回对象中的 联系人邮件地址
     */
    public String getTR_LINK_EMAIL() {
        return TR_LINK_EMAIL;
    }

    /**
     * 联系人邮件地址
     *
     * @param value 的 联系人邮件地址
     */
    public void setTR_LINK_EMAIL(String value) {
        this.TR_LINK_EMAIL = value;
    }

    private String TR_LINK_EMAIL;

    /**
     * 车票价格
     *
     * @return 返回对象中的 车票价格
     */
    public Double getTR_FEE() {
        return TR_FEE;
    }

    /**
     * 车票价格
     *
     * @param value 的 车票价格
     */
    public void setTR_FEE(Double value) {
        this.TR_FEE = value;
    }

    /**
     * Amounts are boxed Double, so an unset order returns null from getTR_FEE, getTR_SERVICE_FEE
     * and getTR_SHOULD_FEE. Assigning that null to a primitive double throws NullPointerException.
     * Unlike the passenger entity's primitive fields, null here keeps "not set" distinct from 0.0.
     */
    private Double TR_FEE;

    /**
     * 服务费
     *
     * @return 返回对象中的 服务费
     */
    public Double getTR_SERVICE_FEE() {
        return TR_SERVICE_FEE;
    }

    /**
     * 服务费
     *
     * @param value 的 服务费
     */
    public void setTR_SERVICE_FEE(Double value) {
        this.TR_SERVICE_FEE = value;
    }

    private Double TR_SERVICE_FEE;

    /**
     * 应付票款
     *
     * @return 返回对象中的 应付票款
     */
    public Double getTR_SHOULD_FEE() {
        return TR_SHOULD_FEE;
    }

    /**
     * 应付票款
     *
     * @param value 的 应付票款
     */
    public void setTR_SHOULD_FEE(Double value) {
        this.TR_SHOULD_FEE = value;
    }

    private Double TR_SHOULD_FEE;
    /**
     * 订单备注
     *
     * @return 返回对象中的 订单备注
     */
    public String getTR_CONTENT() {
        return TR_CONTENT;
    }

    /**
     * 订单备注
     *
     * @param value 的 订单备注
     */
    public void setTR_CONTENT(String value) {
        this.TR_CONTENT = value;
    }

    private String TR_CONTENT;

    /**
     * 历时
     *
     * @return 返回对象中的 历时
     */
    public String getTR_DURATION() {
        return TR_DURATION;
    }

    /**
     * 历时
     *
     * @param value 的 历时
     */
    public void setTR_DURATION(String value) {
        this.TR_DURATION = value;
    }

    private String TR_DURATION;

    /**
     * 支付方式名称
     *
     * @return 返回对象中的 支付方式名称
     */
    public String getTR_PAY_MENTT() {
        return TR_PAY_MENTT;
    }

    /**
     * 支付方式名称
     *
     * @param value 的 支付方式名称
     */
    public void setTR_PAY_MENTT(String value) {
        this.TR_PAY_MENTT = value;
    }

    private String TR_PAY_MENTT;

    /**
     * 支付方式ID
     *
     * @return 返回对象中的 支付方式ID
     */
    public String getTR_PAY_MENT_ID() {
        return TR_PAY_MENT_ID;
    }

    /**
     * 支付方式ID
     *
     * @param value 的 支付方式ID
     */
    public void setTR_PAY_MENT_ID(String value) {
        this.TR_PAY_MENT_ID = value;
    }

    private String TR_PAY_MENT_ID;

    /**
     * 支付方式差别【微信还是支付宝】
     *
     * @return 返回对象中的 支付方式差别【微信还是支付宝】
     */
    public String getTR_PAY_TYPE() {
        return TR_PAY_TYPE;
    }

    /**
     * 支付方式差别【微信还是支付宝】
     *
     * @param value 的 支付方式差别【微信还是支付宝】
     */
    public void setTR_PAY_TYPE(String value) {
        this.TR_PAY_TYPE = value;
    }

    /**
     * Payment type, payment ID and payment name are set independently, and nothing in this class
     * keeps the three consistent with each other.
     */
    private String TR_PAY_TYPE;

    /*
    * 坐席限制
    * */
    public String getTR_SEAT_LIMIT() {
        return TR_SEAT_LIMIT;
    }

    public void setTR_SEAT_LIMIT(String TR_SEAT_LIMIT) {
        this.TR_SEAT_LIMIT = TR_SEAT_LIMIT;
    }

    /**
     * Neither constructor sets the seat limit, so it is null until setTR_SEAT_LIMIT is called.
     */
    private String TR_SEAT_LIMIT;

    private String TR_EDATE;

    public void setTR_EDATE(String value)
    {
        TR_EDATE = value;
    }
}
