/*
 * Adds a third string, RET, to the inherited FAG and Error pair; callers read it only through
 * GetRET, spelled with a capital G.
 */
package com.ellefen.model.Base;

public class BeanError extends BeanCallOutBase {
	public BeanError() {

	}

	/**
	 * Runs the parent's no-argument constructor implicitly, then fills all three fields through
	 * setters.
	 */
	public BeanError(String FAG, String Error, String RET) {
		setFAG(FAG);
		setError(Error);
		setRET(RET);
	}

	private String RET;

	public void setRET(String RET) {
		this.RET = RET;
	}

	public String GetRET() {
		return this.RET;
	}
}
