/*
 * Holds one refund application as a Serializable bean of twenty strings, each with a plain setter
 * and getter and no checks. No constructor is declared, so every field starts null and is filled
 * through setters.
 */
package com.ellefen.model.Entity.ticket;

import java.io.Serializable;

public class Sys_Refound_Apply implements Serializable {

	private String RA_ID; // 申请编码
	private String RA_TYPE; // 申请类型
	private String RA_REASON; // 申请原因
	private String RA_USERNAME; // 申请人姓名
	private String RA_USERPHONE; // 申请人联系电话
	private String RA_OPSUSER; // 申请人ID
	/**
	 * Dates and times here, and in RA_OKTIME and RA_REFOUNDFDATE, are plain strings, so the bean
	 * neither parses nor checks them and keeps whatever format the caller passes.
	 */
	private String RA_DATE; // 申请日期
	private String RA_CONTENT; // 申请内容
	private String ORDER_ID; // 申请添加的机票订单
	private String RA_STATES; // 申请状态
	private String RA_REFOUNDSIGNTYPE; // 申请退票的种类
	private String RA_REPLY;// 审批人的回复
	private String RA_OKUSER;// 审批人的id
	private String RA_OKTIME;// 审批人的处理时间
	private String RA_OKCONTENT;// 审批人的处理内容
	private String RA_FEE_USER;// 可签转签费用承担者
	private String PA_HangCheng;
	private String PA_ISNEW;

	public void setRA_ID(String RA_ID) {
		this.RA_ID = RA_ID;
	}

	public void setRA_TYPE(String RA_TYPE) {
		this.RA_TYPE = RA_TYPE;
	}

	public void setRA_REASON(String RA_REASON) {
		this.RA_REASON = RA_REASON;
	}

	public void setRA_USERNAME(String RA_USERNAME) {
		this.RA_USERNAME = RA_USERNAME;
	}

	public void setRA_USERPHONE(String RA_USERPHONE) {
		this.RA_USERPHONE = RA_USERPHONE;
	}

	public void setRA_OPSUSER(String RA_OPSUSER) {
		this.RA_OPSUSER = RA_OPSUSER;
	}

	public void setRA_DATE(String RA_DATE) {
		this.RA_DATE = RA_DATE;
	}

	public void setRA_CONTENT(String RA_CONTENT) {
		this.RA_CONTENT = RA_CONTENT;
	}

	public void setORDER_ID(String ORDER_ID) {
		this.ORDER_ID = ORDER_ID;
	}

	public void setRA_STATES(String RA_STATES) {
		this.RA_STATES = RA_STATES;
	}

	public void setRA_REFOUNDSIGNTYPE(String RA_REFOUNDSIGNTYPE) {
		this.RA_REFOUNDSIGNTYPE = RA_REFOUNDSIGNTYPE;
	}

	public void setRA_REPLY(String RA_REPLY) {
		this.RA_REPLY = RA_REPLY;
	}

	public void setRA_OKUSER(String RA_OKUSER) {
		this.RA_OKUSER = RA_OKUSER;
	}

	public void setRA_OKTIME(String RA_OKTIME) {
		this.RA_OKTIME = RA_OKTIME;
	}

	public void setRA_OKCONTENT(String RA_OKCONTENT) {
		this.RA_OKCONTENT = RA_OKCONTENT;
	}

	public void setRA_FEE_USER(String RA_FEE_USER) {
		this.RA_FEE_USER = RA_FEE_USER;
	}

	public String getRA_ID() {
		return RA_ID;
	}

	public String getRA_TYPE() {
		return RA_TYPE;
	}

	public String getRA_REASON() {
		return RA_REASON;
	}

	public String getRA_USERNAME() {
		return RA_USERNAME;
	}

	public String getRA_USERPHONE() {
		return RA_USERPHONE;
	}

	public String getRA_OPSUSER() {
		return RA_OPSUSER;
	}

	public String getRA_DATE() {
		return RA_DATE;
	}

	public String getRA_CONTENT() {
		return RA_CONTENT;
	}

	public String getORDER_ID() {
		return ORDER_ID;
	}

	public String getRA_STATES() {
		return RA_STATES;
	}

	public String getRA_REFOUNDSIGNTYPE() {
		return RA_REFOUNDSIGNTYPE;
	}

	public String getRA_REPLY() {
		return RA_REPLY;
	}

	public String getRA_OKUSER() {
		return RA_OKUSER;
	}

	public String getRA_OKTIME() {
		return RA_OKTIME;
	}

	public String getRA_OKCONTENT() {
		return RA_OKCONTENT;
	}

	public String getRA_FEE_USER() {
		return RA_FEE_USER;
	}

	/**
	 * The setter comes before the field it assigns; Java resolves fields across the whole class
	 * body, so declaration order has no effect.
	 */
	public void setRA_REFOUNDFDATE(String RA_REFOUNDFDATE) {
		this.RA_REFOUNDFDATE = RA_REFOUNDFDATE;
	}

	/**
	 * Neither RA_REFOUNDFDATE nor RA_FEE_STATES appears in the block of fields at the top, yet
	 * both belong to every instance and start null.
	 */
	private String RA_REFOUNDFDATE;

	public String getRA_REFOUNDFDATE() {
		return this.RA_REFOUNDFDATE;
	}

	public void setRA_FEE_STATES(String RA_FEE_STATES) {
		this.RA_FEE_STATES = RA_FEE_STATES;
	}

	private String RA_FEE_STATES;

	public String getRA_FEE_STATES() {
		return this.RA_FEE_STATES;
	}

	public String getPA_HangCheng() {
		return PA_HangCheng;
	}

	/**
	 * The parameter differs from the field only by the case of its first letter, so the
	 * unqualified assignment reaches the field; giving the parameter the field's exact name would
	 * make the line assign it to itself.
	 */
	public void setPA_HangCheng(String pA_HangCheng) {
		PA_HangCheng = pA_HangCheng;
	}

	public String getPA_ISNEW() {
		return PA_ISNEW;
	}

	public void setPA_ISNEW(String pA_ISNEW) {
		PA_ISNEW = pA_ISNEW;
	}
}
