/*
 * Holds one cost center row as six string fields. It has only the implicit no-argument
 * constructor, so every value arrives through a setter and is read back unchanged through the
 * matching getter.
 */
package com.ellefen.model.Entity.ticket;

import java.io.Serializable;

public class Sys_CostCenter implements Serializable {
    private String CC_ID;
    private String CC_NAME;	//服务名称
    private String CC_CONTENT;	//服务内容
    /**
     * Stored as given: the class does not check that the parent exists or that an entry avoids
     * naming itself.
     */
    private String CC_PID;	//父ID
    private String CC_SEID;
    private String CC_CODE;

    public void setCC_ID(String cc_id){
        this.CC_ID=cc_id;
    }
    public void setCC_NAME(String cc_name){
        this.CC_NAME=cc_name;
    }
    public void setCC_CONTENT(String cc_content){
        this.CC_CONTENT=cc_content;
    }

    public void setCC_PID(String cc_pid){
        this.CC_PID=cc_pid;
    }

    public void setCC_SEID(String cc_seid){
        this.CC_SEID=cc_seid;
    }

    public void setCC_CODE(String cc_code){
        this.CC_CODE=cc_code;
    }

    public String getCC_ID(){
        return CC_ID;
    }
    public String getCC_NAME(){
        return CC_NAME;
    }

    public String getCC_CONTENT(){
        return CC_CONTENT;
    }

    public String getCC_PID(){
        return CC_PID;
    }

    public String getCC_SEID(){
        return CC_SEID;
    }

    public String getCC_CODE(){
        return CC_CODE;
    }
}
