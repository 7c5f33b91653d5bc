/*
 * Carries the details for an invoice title, namely a passenger name, a company name and a
 * free-text note, as a serializable bean. It is filled either by the three-argument constructor or
 * by the setters.
 */
package com.ellefen.model.Entity.system;

import java.io.Serializable;

public class Sys_Invoice_Title implements Serializable  {

	private String IT_PASSENGERS_NAME;//乘机人名
	private String IT_COMPANY_NAME;//公司名
	private String IT_OTHER;//其他备注
	/**
	 * Leaves all three fields null until they are set.
	 */
	public Sys_Invoice_Title() {
		super();
	}
	/**
	 * The arguments are assigned by position and not checked, so swapping the first two strings
	 * stores them in the wrong fields.
	 */
	public Sys_Invoice_Title(String iT_PASSENGERS_NAME, String iT_COMPANY_NAME, String iT_OTHER) {
		super();
		IT_PASSENGERS_NAME = iT_PASSENGERS_NAME;
		IT_COMPANY_NAME = iT_COMPANY_NAME;
		IT_OTHER = iT_OTHER;
	}
	public String getIT_PASSENGERS_NAME() {
		return IT_PASSENGERS_NAME;
	}
	public void setIT_PASSENGERS_NAME(String iT_PASSENGERS_NAME) {
		IT_PASSENGERS_NAME = iT_PASSENGERS_NAME;
	}
	public String getIT_COMPANY_NAME() {
		return IT_COMPANY_NAME;
	}
	public void setIT_COMPANY_NAME(String iT_COMPANY_NAME) {
		IT_COMPANY_NAME = iT_COMPANY_NAME;
	}
	public String getIT_OTHER() {
		return IT_OTHER;
	}
	public void setIT_OTHER(String iT_OTHER) {
		IT_OTHER = iT_OTHER;
	}
}
