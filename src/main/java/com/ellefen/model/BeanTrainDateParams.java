/*
 * Holds one function name string, null until setFunName is called.
 */
package com.ellefen.model;

public class BeanTrainDateParams {
	private String CODE;
	private String DATE;
	private String S_TIME;
	private String E_TIME;
	private String TYPE;
	/**
	 * DescType and Desc are ints, so they read as 0 rather than null when never set.
	 */
	private int DescType;
	private int Desc;

	public String getCODE() {
		return CODE;
	}

	public void setCODE(String cODE) {
		CODE = cODE;
	}

	public String getDATE() {
		return DATE;
	}

	public void setDATE(String dATE) {
		DATE = dATE;
	}

	public String getS_TIME() {
		return S_TIME;
	}

	public void setS_TIME(String s_TIME) {
		S_TIME = s_TIME;
	}

	public String getE_TIME() {
		return E_TIME;
	}

	public void setE_TIME(String e_TIME) {
		E_TIME = e_TIME;
	}

	public String getTYPE() {
		return TYPE;
	}

	public void setTYPE(String tYPE) {
		TYPE = tYPE;
	}

	public int getDescType() {
		return DescType;
	}

	public void setDescType(int descType) {
		DescType = descType;
	}

	public int getDesc() {
		return Desc;
	}

	public void setDesc(int desc) {
		Desc = desc;
	}

}
