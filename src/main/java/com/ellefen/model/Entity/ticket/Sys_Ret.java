/*
 * Carries two String values, Fag and RetContent, each stored and returned unchanged through its
 * setter and getter, null until set, and Serializable.
 */
package com.ellefen.model.Entity.ticket;

import java.io.Serializable;

/**
 * 返回记录
 * 
 */
public class Sys_Ret implements Serializable{
	private String Fag;
	private String RetContent;

	/**
	 * 设置
	 * @param Fag
	 */
	public void setFag(String Fag) {
		this.Fag = Fag;
	}
	/**
	 * 设置
	 * @param RetContent
	 */
	public void setRetContent(String RetContent) {
		this.RetContent = RetContent;
	}
	/**
	 * 获取
	 */
	public String getFag() {
		return Fag;
	}
	/**
	 * 获取
	 */
	public String getRetContent() {
		return RetContent;
	}
}
