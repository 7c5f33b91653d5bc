/*
 * Holds one contact person for an order as an identifier, name, phone and email, plus the order's
 * ORDER_ID as a String. It can be built empty and filled through setters, or filled at once by the
 * five-argument constructor, and neither path checks values.
 */
package com.ellefen.model.Entity.ticket;

import java.io.Serializable;

/**
 * 订单联系人 Entity
 * 
 */
public class Sys_Order_Link implements Serializable {
	private String OL_ID;// 订单联系人编号
	private String OL_NAME;// 姓名
	private String OL_PHONE;// 手机
	private String OL_EMAIL;// 邮箱
	private String ORDER_ID;// order_id

	public Sys_Order_Link() {
		super();
	}

	/**
	 * Arguments are taken in field order: id, name, phone, email, order id. Swapping two String
	 * arguments compiles but stores them in the wrong fields.
	 */
	public Sys_Order_Link(String oL_ID, String oL_NAME, String oL_PHONE,
			String oL_EMAIL, String oRDER_ID) {
		super();
		this.OL_ID = oL_ID;
		this.OL_NAME = oL_NAME;
		this.OL_PHONE = oL_PHONE;
		this.OL_EMAIL = oL_EMAIL;
		this.ORDER_ID = oRDER_ID;
	}

	public String getOL_ID() {
		return OL_ID;
	}

	public void setOL_ID(String oL_ID) {
		this.OL_ID = oL_ID;
	}

	public String getOL_NAME() {
		return OL_NAME;
	}

	public void setOL_NAME(String oL_NAME) {
		this.OL_NAME = oL_NAME;
	}

	public String getOL_PHONE() {
		return OL_PHONE;
	}

	public void setOL_PHONE(String oL_PHONE) {
		this.OL_PHONE = oL_PHONE;
	}

	public String getOL_EMAIL() {
		return OL_EMAIL;
	}

	public void setOL_EMAIL(String oL_EMAIL) {
		this.OL_EMAIL = oL_EMAIL;
	}

	public String getORDER_ID() {
		return ORDER_ID;
	}

	public void setORDER_ID(String oRDER_ID) {
		this.ORDER_ID = oRDER_ID;
	}

}
