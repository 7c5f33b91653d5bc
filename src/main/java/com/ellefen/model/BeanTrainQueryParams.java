/*
 * Groups a train query's inputs: start and end city codes with their display names, a DATE string,
 * a SelectType string and the int fields DescType and Desc. Each field has a plain getter and
 * setter with no checks, so every String field is null until set.
 */
package com.ellefen.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization runtime derives one from the class
 * structure, and adding, removing or retyping a field changes it.
 */
public class BeanTrainQueryParams implements Serializable {
	private String SCITY;
	private String SCITYName;
	private String ECITY;
	private String ECITYName;
	private String DATE;
	/**
	 * Unlike the String fields, these two ints default to 0 when never set.
	 */
	private int DescType;
	private int Desc;
	private String SelectType;

	public String getSCITY() {
		return SCITY;
	}

	public void setSCITY(String sCITY) {
		SCITY = sCITY;
	}

	public String getSCITYName() {
		return SCITYName;
	}

	public void setSCITYName(String sCITYName) {
		SCITYName = sCITYName;
	}

	public String getECITY() {
		return ECITY;
	}

	public void setECITY(String eCITY) {
		ECITY = eCITY;
	}

	public String getECITYName() {
		return ECITYName;
	}

	public void setECITYName(String eCITYName) {
		ECITYName = eCITYName;
	}

	public String getDATE() {
		return DATE;
	}

	public void setDATE(String dATE) {
		DATE = dATE;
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

	public String getSelectType() {
		return SelectType;
	}

	public void setSelectType(String selectType) {
		SelectType = selectType;
	}
}
