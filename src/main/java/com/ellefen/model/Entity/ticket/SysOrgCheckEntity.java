/*
 * Holds one default-auditor rule for an organisation: which user audits customer-service work,
 * whether the rule is the default one, and which airline rule it covers. ORG_CHECKUSER_NAME is a
 * display value filled separately.
 */
package com.ellefen.model.Entity.ticket;

import java.io.Serializable;

/**
 * 客服待审核人默认用户规则
 */
public class SysOrgCheckEntity implements Serializable {
    private String ORG_ID;//机构
    private String ORG_CHECK_NO;//审核编号
    private String ORG_ISDEFAULT;//是否默认
    private String ORG_CHECKUSER;//默认审核用户
    private String ORG_CHECKUSER_NAME;//非字段，审核人名称
    private String ORG_RUL;//针对的航空公司是否默认规则：0代表默认全部，否则就是规则KEY值。

    /**
     * Leaves every field null, so the object can be filled through setters.
     */
    public SysOrgCheckEntity() {
    }

    /**
     * Fills every field except ORG_CHECKUSER_NAME, which stays null. All five arguments are
     * Strings, so swapping two of them compiles without warning.
     */
    public SysOrgCheckEntity(String ORG_ID, String ORG_CHECK_NO, String ORG_ISDEFAULT, String ORG_CHECKUSER, String ORG_RUL) {
        this.ORG_ID = ORG_ID;
        this.ORG_CHECK_NO = ORG_CHECK_NO;
        this.ORG_ISDEFAULT = ORG_ISDEFAULT;
        this.ORG_CHECKUSER = ORG_CHECKUSER;
        this.ORG_RUL = ORG_RUL;
    }

    public void setORG_ID(String ORG_ID) {
        this.ORG_ID = ORG_ID;
    }

    public void setORG_CHECK_NO(String ORG_CHECK_NO) {
        this.ORG_CHECK_NO = ORG_CHECK_NO;
    }

    public void setORG_ISDEFAULT(String ORG_ISDEFAULT) {
        this.ORG_ISDEFAULT = ORG_ISDEFAULT;
    }

    public void setORG_CHECKUSER(String ORG_CHECKUSER) {
        this.ORG_CHECKUSER = ORG_CHECKUSER;
    }

    public void setORG_CHECKUSER_NAME(String ORG_CHECKUSER_NAME) {
        this.ORG_CHECKUSER_NAME = ORG_CHECKUSER_NAME;
    }

    public void setORG_RUL(String ORG_RUL) {
        this.ORG_RUL = ORG_RUL;
    }

    public String getORG_ID() {
        return this.ORG_ID;
    }

    public String getORG_CHECK_NO() {
        return this.ORG_CHECK_NO;
    }

    public String getORG_ISDEFAULT() {
        return this.ORG_ISDEFAULT;
    }

    public String getORG_CHECKUSER() {
        return this.ORG_CHECKUSER;
    }

    public String getORG_CHECKUSER_NAME() {
        return this.ORG_CHECKUSER_NAME;
    }

    public String getORG_RUL() {
        return this.ORG_RUL;
    }
}
