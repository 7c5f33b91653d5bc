/*
 * Holds five customer string fields behind plain getters and setters. Nothing is parsed or
 * validated, so the encoded values noted on each field are stored exactly as given.
 */
package com.ellefen.model.Entity.system;

import java.io.Serializable;

public class OSysCustomerBean implements Serializable{
    private String CR_ID;                   //  客户ID
    private String CR_CODE;                 //  客户代码
    /**
     * The module list is kept as one unsplit string, and this class does no splitting.
     */
    private String CR_SELECT_MODULE;        //  客户所选模块(多个以分隔)
    /**
     * It is stored as a string, not a boolean, so values other than Y or N are accepted unchanged.
     */
    private String CR_ENABLE_LOGO;          //  是否启用个性化logo(Y is |N no)
    private String CR_LOGOADDR;             //  动画logo地址

    public String getCR_ID() {
        return CR_ID;
    }

    public void setCR_ID(String CR_ID) {
        this.CR_ID = CR_ID;
    }

    public String getCR_CODE() {
        return CR_CODE;
    }

    public void setCR_CODE(String CR_CODE) {
        this.CR_CODE = CR_CODE;
    }

    public String getCR_SELECT_MODULE() {
        return CR_SELECT_MODULE;
    }

    public void setCR_SELECT_MODULE(String CR_SELECT_MODULE) {
        this.CR_SELECT_MODULE = CR_SELECT_MODULE;
    }

    public String getCR_ENABLE_LOGO() {
        return CR_ENABLE_LOGO;
    }

    public void setCR_ENABLE_LOGO(String CR_ENABLE_LOGO) {
        this.CR_ENABLE_LOGO = CR_ENABLE_LOGO;
    }

    public String getCR_LOGOADDR() {
        return CR_LOGOADDR;
    }

    public void setCR_LOGOADDR(String CR_LOGOADDR) {
        this.CR_LOGOADDR = CR_LOGOADDR;
    }
}
