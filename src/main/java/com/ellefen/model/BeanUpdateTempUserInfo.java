/*
 * Wraps a single list of SysUserEntity records, null until setSys_User_List is called.
 */
package com.ellefen.model;

import com.ellefen.model.Entity.system.SysUserEntity;

import java.io.Serializable;
import java.util.List;

public class BeanUpdateTempUserInfo implements Serializable {
	private List<SysUserEntity> Sys_User_List;

	/**
	 * @return the sys_User_List
	 */
	public List<SysUserEntity> getSys_User_List() {
		return Sys_User_List;
	}

	/**
	 * @param sys_User_List
	 *            the sys_User_List to set
	 */
	public void setSys_User_List(List<SysUserEntity> sys_User_List) {
		// Stores the given list reference directly; the getter returns that same object, not a
		// copy.
		Sys_User_List = sys_User_List;
	}

}
