/*
 * Holds a passenger's name and record number as strings, each with a plain getter and setter and
 * no checks.
 */
package com.ellefen.model.ViewModel.trip;

public class TripPassengerEntity {

	private String PE_NAME;
	private String PE_NO;

	/**
	 * 乘客名字
	 */
	public String getPE_NAME() {
		return PE_NAME;
	}

	public void setPE_NAME(String PE_NAME) {
		this.PE_NAME = PE_NAME;
	}

	/**
	 * 乘客档案编号
	 */
	public String getPE_NO() {
		return PE_NO;
	}

	public void setPE_NO(String PE_NO) {
		this.PE_NO = PE_NO;
	}
}
