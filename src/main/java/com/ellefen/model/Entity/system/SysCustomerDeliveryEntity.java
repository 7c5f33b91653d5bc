/*
 * Holds one delivery address record as eleven string fields plus a boolean selection flag. Every
 * string field has a plain setter and getter with no validation, so the coded values described in
 * the field comments are not enforced here. The two *_MSG fields are separate display texts and
 * this class does not derive them from CD_TIME or CD_TIMEVALUE. A code and its display text can
 * therefore disagree unless both are set together.
 */
package com.ellefen.model.Entity.system;

import java.io.Serializable;

/**
 * 配送地址实体类
 * 
 */
public class SysCustomerDeliveryEntity implements Serializable{
    private String CD_ID; //配送地址ID
    private String CD_CR_ID;//客户ID
    private String CD_SIGNINUSER;//配送签收人
    private String CD_TEL;//配送电话号码
    private String CD_ADDR;//配送地址
    private String CD_ZIPCODE;//配送邮编
    private String CD_TIME;//配送日期
    /**
     * The value is kept as a string, so compare it against the text codes, not ints.
     */
    private String CD_TIMEVALUE;//配送时间 0上午1下午2全天
    /**
     * Here 0 means yes, so when looking for the default address, match the text 0, not 1.
     */
    private String CD_ISDEFAULT;//是否默认 0是1否
    private String CD_TIME_MSG;//配送日期显示信息
    private String CD_TIMEVALUE_MSG;//配送时间显示信息
    /**
     * A plain boolean that defaults to false and is read through ischecked(), separate from all
     * the stored address fields.
     */
    private boolean ischecked;
    public void setCD_ID(String CD_ID) {
        this.CD_ID = CD_ID;
    }

    public void setCD_CR_ID(String CD_CR_ID) {
        this.CD_CR_ID = CD_CR_ID;
    }

    public void setCD_SIGNINUSER(String CD_SIGNINUSER) {
        this.CD_SIGNINUSER = CD_SIGNINUSER;
    }

    public void setCD_TEL(String CD_TEL) {
        this.CD_TEL = CD_TEL;
    }

    public void setCD_ADDR(String CD_ADDR) {
        this.CD_ADDR = CD_ADDR;
    }

    public void setCD_ZIPCODE(String CD_ZIPCODE) {
        this.CD_ZIPCODE = CD_ZIPCODE;
    }

    public void setCD_TIME(String CD_TIME) {
        this.CD_TIME = CD_TIME;
    }

    public void setCD_TIMEVALUE(String CD_TIMEVALUE) {
        this.CD_TIMEVALUE = CD_TIMEVALUE;
    }

    public void setCD_ISDEFAULT(String CD_ISDEFAULT) {
        this.CD_ISDEFAULT = CD_ISDEFAULT;
    }

    public void setCD_TIME_MSG(String CD_TIME_MSG) {
        this.CD_TIME_MSG = CD_TIME_MSG;
    }

    public void setCD_TIMEVALUE_MSG(String CD_TIMEVALUE_MSG) {
        this.CD_TIMEVALUE_MSG = CD_TIMEVALUE_MSG;
    }

    public String getCD_ID() {
        return CD_ID;
    }

    public String getCD_CR_ID() {
        return CD_CR_ID;
    }

    public String getCD_SIGNINUSER() {
        return CD_SIGNINUSER;
    }

    public String getCD_TEL() {
        return CD_TEL;
    }

    public String getCD_ADDR() {
        return CD_ADDR;
    }

    public String getCD_ZIPCODE() {
        return CD_ZIPCODE;
    }

    public String getCD_TIME() {
        return CD_TIME;
    }

    public String getCD_TIMEVALUE() {
        return CD_TIMEVALUE;
    }

    public String getCD_ISDEFAULT() {
        return CD_ISDEFAULT;
    }

    public String getCD_TIME_MSG() {
        return CD_TIME_MSG;
    }

    public String getCD_TIMEVALUE_MSG() {
        return CD_TIMEVALUE_MSG;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }

    public boolean ischecked() {
        return ischecked;
    }
}
