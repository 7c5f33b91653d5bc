/*
 * Holds one organisation record as Serializable String fields. Three fields carry the runtime-kept
 * tree annotations: id, label and parent id. Code that reads fields by reflection can therefore
 * build a tree from a list of these without knowing the field names. ViewOrg.RETEntity carries a
 * list of these records.
 */
package com.ellefen.newtmc.utils.tree.bean;

import java.io.Serializable;

public class SysOrgEntity implements Serializable{

    /**
     * Marked as the node's id. It pairs with the parent-id field below, which holds another
     * record's id.
     */
    @TreeNodeId
    private String O_ID;
    /**
     * Marked as the text shown for the node.
     */
    @TreeNodeLabel
    private String O_NAME;
    private String O_CONTENT;

    /**
     * Marked as the parent id. Nothing here checks that it matches an existing O_ID, and null is
     * stored as given.
     */
    @TreeNodePid
    private String O_PID;

    private String O_TYPE;
    private String O_OPSUSER;
    private String O_OPSTIME;
    private String O_ISDELETE;
    private String O_CODE;
    private String O_NO;
    private String O_CHECKSET;
    private String O_CHECKCOUNT;
    /**
     * Setters store values as given, with no trimming or validation. Every field is kept as a
     * String, including flags, counts and the time field.
     */
    public void setO_ID(String O_ID) {
        this.O_ID = O_ID;
    }
    public void setO_NAME(String O_NAME) {
        this.O_NAME = O_NAME;
    }
    public void setO_CONTENT(String O_CONTENT) {
        this.O_CONTENT = O_CONTENT;
    }
    public void setO_PID(String O_PID) {
        this.O_PID = O_PID;
    }
    public void setO_TYPE(String O_TYPE) {
        this.O_TYPE = O_TYPE;
    }
    public void setO_OPSUSER(String O_OPSUSER) {
        this.O_OPSUSER = O_OPSUSER;
    }
    public void setO_OPSTIME(String O_OPSTIME) {
        this.O_OPSTIME = O_OPSTIME;
    }
    public void setO_ISDELETE(String O_ISDELETE) {
        this.O_ISDELETE = O_ISDELETE;
    }
    public void setO_CODE(String O_CODE) {
        this.O_CODE = O_CODE;
    }
    public void setO_NO(String O_NO) {
        this.O_NO = O_NO;
    }
    public void setO_CHECKSET(String O_CHECKSET) {
        this.O_CHECKSET = O_CHECKSET;
    }
    public void setO_CHECKCOUNT(String O_CHECKCOUNT) {
        this.O_CHECKCOUNT = O_CHECKCOUNT;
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
