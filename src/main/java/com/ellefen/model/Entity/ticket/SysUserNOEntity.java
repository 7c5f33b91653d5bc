/*
 * Holds one identity document record together with its user's attributes as plain strings, so it
 * can be serialized and passed between layers. Values go in through the nine-argument constructor
 * or the setters and come back unchanged through the getters. Nothing is validated, parsed or
 * normalized, so date-like values such as the validity period and birthday stay in whatever text
 * form the caller supplied. The two country fields are filled only through their own setters.
 */
package com.ellefen.model.Entity.ticket;

import java.io.Serializable;

public class SysUserNOEntity implements Serializable {
    private String NO_ID;//证件ID
    private String USERNO_NAME;//证件名称或拼音
    private String USERNO_TYPE;//证件类型
    private String USERNO_NO;//证件编号
    private String USERNO_HASTIME;//有效期
    /**
     * Stored as given; the class never looks this value up or checks it against anything.
     */
    private String USER_ID;
    //国籍
    private String USER_GJ;
    private String USER_SEX;//性别
    private String USER_BRITHDAY;//出生日期
    /**
     * USER_COUNTRY and USER_COUNTRY_CODE sit beside USER_GJ but are independent of it: setting one
     * never updates the others.
     */
    private String USER_COUNTRY;
    private String USER_COUNTRY_CODE;

    /**
     * Leaves every field null, so the setters must fill whatever the caller needs.
     */
    public SysUserNOEntity(){

    }

   /**
    * Fills nine fields in parameter order, so swapping two adjacent String arguments compiles
    * silently. USER_COUNTRY and USER_COUNTRY_CODE stay null until their setters run, so a caller
    * needing them must set them separately.
    */
   public SysUserNOEntity(String no_id,String userno_name,String userno_type,String userno_no,String userno_hastime,
                          String user_id,String user_gj,String user_sex,String user_brithday){
        this.NO_ID=no_id;
        this.USERNO_NAME=userno_name;
        this.USERNO_TYPE=userno_type;
        this.USERNO_NO=userno_no;
        this.USERNO_HASTIME=userno_hastime;
        this.USER_ID=user_id;
        this.USER_GJ=user_gj;
        this.USER_SEX=user_sex;
        this.USER_BRITHDAY=user_brithday;
    }

    public void setNO_ID(String no_id){
        this.NO_ID=no_id;
    }
    public void setUSERNO_NAME(String userno_name){
        this.USERNO_NAME=userno_name;
    }
    public void setUSERNO_TYPE(String userno_type){
        this.USERNO_TYPE=userno_type;
    }
    public void setUSERNO_NO(String userno_no){
        this.USERNO_NO=userno_no;
    }
    public void setUSERNO_HASTIME(String userno_hastime){
        this.USERNO_HASTIME=userno_hastime;
    }
    public void setUSER_ID(String user_id){
        this.USER_ID=user_id;
    }
    public void setUSER_GJ(String user_gj){
        this.USER_GJ=user_gj;
    }
    public void setUSER_SEX(String user_sex){
        this.USER_SEX=user_sex;
    }
    public void setUSER_BRITHDAY(String user_brithday){
        this.USER_BRITHDAY=user_brithday;
    }


    public String getNO_ID(){
        return NO_ID;
    }

    public String getUSERNO_NAME(){
        return USERNO_NAME;
    }

    public String getUSERNO_TYPE(){
        return USERNO_TYPE;
    }

    public String getUSERNO_NO(){
        return USERNO_NO;
    }

    public String getUSERNO_HASTIME(){
        return USERNO_HASTIME;
    }

    public String getUSER_ID(){
        return USER_ID;
    }

    public String getUSER_GJ(){
        return USER_GJ;
    }

    public String getUSER_SEX(){
        return USER_SEX;
    }

    public String getUSER_BRITHDAY(){
        return USER_BRITHDAY;
    }

    public String getUSER_COUNTRY() {
        return USER_COUNTRY;
    }

    public void setUSER_COUNTRY(String USER_COUNTRY) {
        this.USER_COUNTRY = USER_COUNTRY;
    }

    public String getUSER_COUNTRY_CODE() {
        return USER_COUNTRY_CODE;
    }

    public void setUSER_COUNTRY_CODE(String USER_COUNTRY_CODE) {
        this.USER_COUNTRY_CODE = USER_COUNTRY_CODE;
    }
}
