/*
 * Carries a single cache id string, which stays null until setCacheid is called.
 */
package com.ellefen.model.Entity.iplane;

/**
 * 机票入口接口数据
 */
public class IPlaneNextResultData {
	private String cacheid;
	public String getCacheid() {
		return cacheid;
	}
	public void setCacheid(String cacheid) {
		this.cacheid = cacheid;
	}
}
