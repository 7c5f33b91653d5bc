/*
 * Holds one cost-centre record as Serializable String fields. It uses the same three runtime tree
 * annotations as SysOrgEntity, so reflective tree code can treat both the same way.
 * ViewCostCenter.RETEntity carries a list of these records.
 */
package com.ellefen.newtmc.utils.tree.bean;

import java.io.Serializable;

public class Sys_CostCenter implements Serializable{
    /**
     * Marked as the node's id, which the parent-id field of another record can point to.
     */
    @TreeNodeId
    private String CC_ID;
    @TreeNodeLabel
    private String CC_NAME;
    private String CC_CONTENT;

    /**
     * Marked as the parent id. No check ties it to an existing CC_ID.
     */
    @TreeNodePid
    private String CC_PID;
    private String CC_SEID;
    private String CC_CODE;

    public void setCC_ID(String CC_ID) {
        this.CC_ID = CC_ID;
    }

    public void setCC_NAME(String CC_NAME) {
        this.CC_NAME = CC_NAME;
    }

    public void setCC_CONTENT(String CC_CONTENT) {
        this.CC_CONTENT = CC_CONTENT;
    }

    public void setCC_PID(String CC_PID) {
        this.CC_PID = CC_PID;
    }

    public void setCC_SEID(String CC_SEID) {
        this.CC_SEID = CC_SEID;
    }

    public void setCC_CODE(String CC_CODE) {
        this.CC_CODE = CC_CODE;
    }

    public String getCC_ID() {
        return CC_ID;
    }

    public String getCC_NAME() {
        return CC_NAME;
    }

    public String getCC_CONTENT() {
        return CC_CONTENT;
    }

    public String getCC_PID() {
        return CC_PID;
    }

    public String getCC_SEID() {
        return CC_SEID;
    }

    public String getCC_CODE() {
        return CC_CODE;
    }
}
