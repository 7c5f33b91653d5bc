/*
 * Holds one payment record as a Serializable bean of nine strings, each with a plain setter and
 * getter and no checks; no constructor is declared, so the compiler's no-argument one leaves every
 * field null until it is set.
 */
package com.ellefen.model.Entity.ticket;

import java.io.Serializable;

public class Sys_PayMent implements Serializable {

	private String PT_ID;
	private String PT_S_ID;
	private String PT_RE_ID;
	private String PT_NAME;
	private String PT_STATES;
	/**
	 * PT_OPSTIME is a String like every other field, so ordering on it is textual: for example "9"
	 * sorts after "10".
	 */
	private String PT_OPSTIME;
	private String PT_OPSUSER;
	private String PT_G_OR_S;
	private String PT_IS_ALL;

	public void setPT_ID(String PT_ID) {
		this.PT_ID = PT_ID;
	}

	public void setPT_S_ID(String PT_S_ID) {
		this.PT_S_ID = PT_S_ID;
	}

	public void setPT_RE_ID(String PT_RE_ID) {
		this.PT_RE_ID = PT_RE_ID;
	}

	public void setPT_NAME(String PT_NAME) {
		this.PT_NAME = PT_NAME;
	}

	public void setPT_STATES(String PT_STATES) {
		this.PT_STATES = PT_STATES;
	}

	public void setPT_OPSTIME(String PT_OPSTIME) {
		this.PT_OPSTIME = PT_OPSTIME;
	}

	public void setPT_OPSUSER(String PT_OPSUSER) {
		this.PT_OPSUSER = PT_OPSUSER;
	}

	public void setPT_G_OR_S(String PT_G_OR_S) {
		this.PT_G_OR_S = PT_G_OR_S;
	}
	
	public void setPT_IS_ALL(String PT_IS_ALL){
		this.PT_IS_ALL=PT_IS_ALL;
	}

	public String getPT_ID() {
		return PT_ID;
	}

	public String getPT_S_ID() {
		return PT_S_ID;
	}

	public String getPT_RE_ID() {
		return PT_RE_ID;
	}

	public String getPT_NAME() {
		return PT_NAME;
	}

	public String getPT_STATES() {
		return PT_STATES;
	}

	public String getPT_OPSTIME() {
		return PT_OPSTIME;
	}

	public String getPT_OPSUSER() {
		return PT_OPSUSER;
	}

	public String getPT_G_OR_S() {
		return PT_G_OR_S;
	}
	public String getPT_IS_ALL(){
		return PT_IS_ALL;
	}
}
