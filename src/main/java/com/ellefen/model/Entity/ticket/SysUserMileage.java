/*
 * Holds five text fields with a setter and getter each and no checks or derived values.
 */
package com.ellefen.model.Entity.ticket;

import java.io.Serializable;

public class SysUserMileage implements Serializable {
	private String UM_ID;
	private String UM_NAME;
	private String UM_NO;
	private String UM_TYPE;
	private String UM_USERID;

	public String getUM_ID() {
		return UM_ID;
	}

	public String getUM_USERID() {
		return UM_USERID;
	}

	public String getUM_NAME() {
		return UM_NAME;
	}

	public String getUM_NO() {
		return UM_NO;
	}

	public String getUM_TYPE() {
		return UM_TYPE;
	}

	/**
	 * The parameter shadows the field, so this. is what makes the assignment reach the field;
	 * without it the parameter would be assigned to itself.
	 */
	public void setUM_ID(String UM_ID) {
		this.UM_ID = UM_ID;
	}

	public void setUM_USERID(String UM_USERID) {
		this.UM_USERID = UM_USERID;
	}

	public void setUM_NAME(String UM_NAME) {
		this.UM_NAME = UM_NAME;
	}

	public void setUM_NO(String UM_NO) {
		this.UM_NO = UM_NO;
	}

	public void setUM_TYPE(String UM_TYPE) {
		this.UM_TYPE = UM_TYPE;
	}

}
