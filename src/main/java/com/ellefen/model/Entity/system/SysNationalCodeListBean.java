/*
 * Holds one country code record as seven string fields, each with a plain getter and setter that
 * neither checks nor trims its input. Unlike neighbours such as SysNoticeList, it does not
 * implement Serializable.
 */
package com.ellefen.model.Entity.system;

public class SysNationalCodeListBean {
    /**
     * The id is held as a string, so ids compare as text, and "10" sorts before "9".
     */
    private String NC_ID;//;主键 => 序列生成
    private String NC_CODE;//国家的代号 缩写
    private String NC_COUNTRY;//国名
    private String NC_COUNTRY_EN;//国家的英文简称
    /**
     * The three spare fields are carried through unchanged, and nothing in this class reads them.
     */
    private String NC_OTHER1;//保留字1
    private String NC_OTHER2;//保留字2
    private String NC_OTHER3;//保留字3

    public String getNC_ID() {
        return NC_ID;
    }

    public void setNC_ID(String NC_ID) {
        this.NC_ID = NC_ID;
    }

    public String getNC_CODE() {
        return NC_CODE;
    }

    public void setNC_CODE(String NC_CODE) {
        this.NC_CODE = NC_CODE;
    }

    public String getNC_COUNTRY() {
        return NC_COUNTRY;
    }

    public void setNC_COUNTRY(String NC_COUNTRY) {
        this.NC_COUNTRY = NC_COUNTRY;
    }

    public String getNC_COUNTRY_EN() {
        return NC_COUNTRY_EN;
    }

    public void setNC_COUNTRY_EN(String NC_COUNTRY_EN) {
        this.NC_COUNTRY_EN = NC_COUNTRY_EN;
    }

    public String getNC_OTHER1() {
        return NC_OTHER1;
    }

    public void setNC_OTHER1(String NC_OTHER1) {
        this.NC_OTHER1 = NC_OTHER1;
    }

    public String getNC_OTHER2() {
        return NC_OTHER2;
    }

    public void setNC_OTHER2(String NC_OTHER2) {
        this.NC_OTHER2 = NC_OTHER2;
    }

    public String getNC_OTHER3() {
        return NC_OTHER3;
    }

    public void setNC_OTHER3(String NC_OTHER3) {
        this.NC_OTHER3 = NC_OTHER3;
    }
}
