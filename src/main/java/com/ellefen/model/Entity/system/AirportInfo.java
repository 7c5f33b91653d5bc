/*
 * Pairs an int logo id with a phone string. Both can be set at construction or later through
 * setters, and the empty constructor leaves 0 and null.
 */
package com.ellefen.model.Entity.system;

import java.io.Serializable;

/**
 * 航空公司 数据实体
 * 
 */
public class AirportInfo implements Serializable{
	private int logoid;
	private String phone;

	public AirportInfo(int logoid, String phone) {
		this.logoid = logoid;
		this.phone = phone;
	}

	public int getLogoid() {
		return logoid;
	}

	public String getPhone() {
		return phone;
	}

	public void setLogoid(int logoid) {
		this.logoid = logoid;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public AirportInfo() {
	}

}
