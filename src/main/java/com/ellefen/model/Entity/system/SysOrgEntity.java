/*
 * Holds one organisation unit as twelve string fields with plain setters and getters. The parent
 * link is kept only as the O_PID string, and the class holds no child list or parent object.
 * Walking the hierarchy therefore means looking up another instance whose O_ID equals this O_PID.
 */
package com.ellefen.model.Entity.system;

import java.io.Serializable;

/**
 *  员工信息-所属部门
 * 
 */
public class SysOrgEntity implements Serializable{
	private String O_ID;
	/**
	 * 名称
	 */
	private String O_NAME;
	/**
	 * 附注
	 */
	private String O_CONTENT;
	/**
	 * 上级
	 */
	private String O_PID;
	private String O_TYPE;
	private String O_OPSUSER;
	private String O_OPSTIME;
	/**
	 * 删除标记 0|1
	 */
	private String O_ISDELETE;
	/**
	 * 编码
	 */
	private String O_CODE;
	/**
	 * 排序
	 */
	private String O_NO;
	private String O_CHECKSET;
	/**
	 * This is also text, so convert it before using it as a count.
	 */
	private String O_CHECKCOUNT;

	public void setO_ID(String o_ID) {
        O_ID = o_ID;
    }

    public void setO_NAME(String o_NAME) {
        O_NAME = o_NAME;
    }

    public void setO_CONTENT(String o_CONTENT) {
        O_CONTENT = o_CONTENT;
    }

    public void setO_PID(String o_PID) {
        O_PID = o_PID;
    }

    public void setO_TYPE(String o_TYPE) {
        O_TYPE = o_TYPE;
    }

    public void setO_OPSUSER(String o_OPSUSER) {
        O_OPSUSER = o_OPSUSER;
    }

    public void setO_OPSTIME(String o_OPSTIME) {
        O_OPSTIME = o_OPSTIME;
    }

    public void setO_ISDELETE(String o_ISDELETE) {
        O_ISDELETE = o_ISDELETE;
    }

    public void setO_CODE(String o_CODE) {
        O_CODE = o_CODE;
    }

    public void setO_NO(String o_NO) {
        O_NO = o_NO;
    }

    public void setO_CHECKSET(String o_CHECKSET) {
        O_CHECKSET = o_CHECKSET;
    }

    public void setO_CHECKCOUNT(String o_CHECKCOUNT) {
        O_CHECKCOUNT = o_CHECKCOUNT;
    }

    public String getO_ID() {
		return O_ID;
	}

	public String getO_NAME() {
		return O_NAME;
	}

	public String getO_CONTENT() {
		return O_CONTENT;
	}

	public String getO_PID() {
		return O_PID;
	}

	public String getO_TYPE() {
		return O_TYPE;
	}

	public String getO_OPSUSER() {
		return O_OPSUSER;
	}

	public String getO_OPSTIME() {
		return O_OPSTIME;
	}

	public String getO_ISDELETE() {
		return O_ISDELETE;
	}

	public String getO_CODE() {
		return O_CODE;
	}

	public String getO_NO() {
		return O_NO;
	}

	public String getO_CHECKSET() {
		return O_CHECKSET;
	}

	public String getO_CHECKCOUNT() {
		return O_CHECKCOUNT;
	}

}
