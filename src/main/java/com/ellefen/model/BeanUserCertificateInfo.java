package com.ellefen.model;

import com.ellefen.model.Entity.ticket.SysUserNOEntity;

import java.io.Serializable;
import java.util.List;

// 员工证件集合
public class BeanUserCertificateInfo implements Serializable {
	private String UserID;
	private List<SysUserNOEntity> Sys_User_NO;

	/**
	 * Leaves UserID and Sys_User_NO null.
	 */
	public BeanUserCertificateInfo() {
		super();
	}

	/**
	 * Stores the list reference as given, so later changes by the caller show through. Null is
	 * accepted for either argument.
	 */
	public BeanUserCertificateInfo(String userID, List<SysUserNOEntity> sys_User_NO) {
		super();
		UserID = userID;
		Sys_User_NO = sys_User_NO;
	}

	/**
	 * @return the userID
	 */
	public String getUserID() {
		return UserID;
	}

	/**
	 * @param userID
	 *            the userID to set
	 */
	public void setUserID(String userID) {
		UserID = userID;
	}

	/**
	 * @return the sys_User_NO
	 */
	public List<SysUserNOEntity> getSys_User_NO() {
		return Sys_User_NO;
	}

	/**
	 * @param sys_User_NO
	 *            the sys_User_NO to set
	 */
	public void setSys_User_NO(List<SysUserNOEntity> sys_User_NO) {
		Sys_User_NO = sys_User_NO;
	}
}
