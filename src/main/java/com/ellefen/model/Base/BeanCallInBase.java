package com.ellefen.model.Base;

/**
 * Not Serializable. FunName stays null until set, and its value is not checked.
 */
public class BeanCallInBase {
	private String FunName;

	public void setFunName(String funname) {
		FunName = funname;
	}

	public String getFunName() {
		return this.FunName;
	}
}
