/*
 * Carries CODE, S_TIME, E_TIME and TYPE strings plus one int Desc for screening train results,
 * each stored and returned unchanged through plain accessors.
 */
package com.ellefen.model;

import java.io.Serializable;

public class BeanTrainScreenParams implements Serializable {
	private String CODE;
	private String S_TIME;
	private String E_TIME;
	private String TYPE;
	/**
	 * Desc is the only int and defaults to 0; this class has no DescType or DATE, unlike
	 * BeanTrainDateParams.
	 */
	private int Desc;

	public String getCODE() {
		return CODE;
	}

	public void setCODE(String cODE) {
		CODE = cODE;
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

	public int getDesc() {
		return Desc;
	}

	public void setDesc(int desc) {
		Desc = desc;
	}

}
