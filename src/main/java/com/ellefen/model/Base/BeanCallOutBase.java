/*
 * Carries a FAG string and an Error string as an outcome pair; both stay null unless set through
 * the two-argument constructor or the setters.
 */
package com.ellefen.model.Base;

public class BeanCallOutBase {
	public BeanCallOutBase() {

	}

	public BeanCallOutBase(String FAG, String Error) {
		setFAG(FAG);
		setError(Error);
	}

	private String FAG;

	public void setFAG(String FAG) {
		this.FAG = FAG;
	}

	public String getFAG() {
		return this.FAG;
	}

	private String Error;

	public void setError(String Error) {
		this.Error = Error;
	}

	public String getError() {
		return this.Error;
	}
}
