/*
 * Bundles a flat set of values, mostly Strings plus three lists of entity objects, with one getter
 * and setter per field. There is no validation and no default, so every field stays null until it
 * is set. The class is Serializable but declares no serialVersionUID, so the JVM derives one from
 * the class shape. Adding, removing or retyping any field changes that value, and instances
 * serialized earlier then fail to deserialize.
 */
package com.ellefen.model;

import com.ellefen.model.Entity.hotel.SysHotelOrderPriceDetailsEntity;
import com.ellefen.model.Entity.hotel.SysHotelPassengersEntity;
import com.ellefen.model.Entity.ticket.SysOrgCheckEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Serialization also walks the three list fields. When they are non-null and non-empty, the
 * SysHotelPassengersEntity, SysHotelOrderPriceDetailsEntity and SysOrgCheckEntity elements must be
 * Serializable too, or writing throws NotSerializableException.
 */
public class BeanHotelAddCacheParams implements Serializable {


    private String CODE;

    private List<SysHotelPassengersEntity> Sys_Hotel_Passengers;

    /**
     * Room_Count, One_Fee and All_Fee are Strings. Nothing here parses them or checks that they
     * are numeric, so text such as "abc" is stored and passed on unchanged.
     */
    private String Room_Count;

    private String One_Fee;

    private String All_Fee;

    private String Link_Phone;

    /**
     * E_Time is free text; no format is checked here.
     */
    private String E_Time;

    private String Hotel_Content;

    /**
     * Is_DB, Is_DB_FEE and Is_DB_CONTENT are Strings rather than booleans, so this class does not
     * enforce which values they may take.
     */
    private String Is_DB;

    private String Is_DB_FEE;

    private String Is_DB_CONTENT;

    private String DB_USERNAME;

    private String DB_USERTYPE;

    private String DB_USER_NO;

    private String DB_CARD_NO;

    /**
     * DB_CARD_YEAR and DB_CARD_MONTH are separate Strings. Nothing here combines or range-checks
     * them, so a month of "13" is stored exactly as given.
     */
    private String DB_CARD_YEAR;

    private String DB_CARD_MONTH;

    private String DB_CCV;

    /**
     * Is_Check is also a String flag, with no restriction on its value.
     */
    private String Is_Check;

    private String Hotel_TRAVELNO;

    private List<SysHotelOrderPriceDetailsEntity> Sys_Hotel_Order_Price_Details;

    private String HO_WXZFHBZJDYY;
    private List<SysOrgCheckEntity> Sys_Org_Check;

    private String Check_Content;

    public String getCODE() {
        return CODE;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    /**
     * The getter returns the stored list reference itself, so edits through it change this object.
     * The setter likewise keeps the caller's list, not a copy, and the other list accessors behave
     * the same way.
     */
    public List<SysHotelPassengersEntity> getSys_Hotel_Passengers() {
        return Sys_Hotel_Passengers;
    }

    public void setSys_Hotel_Passengers(List<SysHotelPassengersEntity> Sys_Hotel_Passengers) {
        this.Sys_Hotel_Passengers = Sys_Hotel_Passengers;
    }

    public String getRoom_Count() {
        return Room_Count;
    }

    public void setRoom_Count(String Room_Count) {
        this.Room_Count = Room_Count;
    }

    public String getOne_Fee() {
        return One_Fee;
    }

    public void setOne_Fee(String One_Fee) {
        this.One_Fee = One_Fee;
    }

    public String getAll_Fee() {
        return All_Fee;
    }

    public void setAll_Fee(String All_Fee) {
        this.All_Fee = All_Fee;
    }

    public String getLink_Phone() {
        return Link_Phone;
    }

    public void setLink_Phone(String Link_Phone) {
        this.Link_Phone = Link_Phone;
    }

    public String getE_Time() {
        return E_Time;
    }

    public void setE_Time(String E_Time) {
        this.E_Time = E_Time;
    }

    public String getHotel_Content() {
        return Hotel_Content;
    }

    public void setHotel_Content(String Hotel_Content) {
        this.Hotel_Content = Hotel_Content;
    }

    public String getIs_DB() {
        return Is_DB;
    }

    public void setIs_DB(String Is_DB) {
        this.Is_DB = Is_DB;
    }

    public String getIs_DB_FEE() {
        return Is_DB_FEE;
    }

    public void setIs_DB_FEE(String Is_DB_FEE) {
        this.Is_DB_FEE = Is_DB_FEE;
    }

    public String getIs_DB_CONTENT() {
        return Is_DB_CONTENT;
    }

    public void setIs_DB_CONTENT(String Is_DB_CONTENT) {
        this.Is_DB_CONTENT = Is_DB_CONTENT;
    }

    public String getDB_USERNAME() {
        return DB_USERNAME;
    }

    public void setDB_USERNAME(String DB_USERNAME) {
        this.DB_USERNAME = DB_USERNAME;
    }

    public String getDB_USERTYPE() {
        return DB_USERTYPE;
    }

    public void setDB_USERTYPE(String DB_USERTYPE) {
        this.DB_USERTYPE = DB_USERTYPE;
    }

    public String getDB_USER_NO() {
        return DB_USER_NO;
    }

    public void setDB_USER_NO(String DB_USER_NO) {
        this.DB_USER_NO = DB_USER_NO;
    }

    public String getDB_CARD_NO() {
        return DB_CARD_NO;
    }

    public void setDB_CARD_NO(String DB_CARD_NO) {
        this.DB_CARD_NO = DB_CARD_NO;
    }

    public String getDB_CARD_YEAR() {
        return DB_CARD_YEAR;
    }

    public void setDB_CARD_YEAR(String DB_CARD_YEAR) {
        this.DB_CARD_YEAR = DB_CARD_YEAR;
    }

    public String getDB_CARD_MONTH() {
        return DB_CARD_MONTH;
    }

    public void setDB_CARD_MONTH(String DB_CARD_MONTH) {
        this.DB_CARD_MONTH = DB_CARD_MONTH;
    }

    public String getDB_CCV() {
        return DB_CCV;
    }

    public void setDB_CCV(String DB_CCV) {
        this.DB_CCV = DB_CCV;
    }

    public String getIs_Check() {
        return Is_Check;
    }

    public void setIs_Check(String Is_Check) {
        this.Is_Check = Is_Check;
    }

    public List<SysOrgCheckEntity> getSys_Org_Check() {
        return Sys_Org_Check;
    }

    public void setSys_Org_Check(List<SysOrgCheckEntity> Sys_Org_Check) {
        this.Sys_Org_Check = Sys_Org_Check;
    }

    public String getCheck_Content() {
        return Check_Content;
    }

    public void setCheck_Content(String Check_Content) {
        this.Check_Content = Check_Content;
    }

    public String getHotel_TRAVELNO() {
        return Hotel_TRAVELNO;
    }

    public void setHotel_TRAVELNO(String Hotel_TRAVELNO) {
        this.Hotel_TRAVELNO = Hotel_TRAVELNO;
    }

    public List<SysHotelOrderPriceDetailsEntity> getSys_Hotel_Order_Price_Details() {
        return Sys_Hotel_Order_Price_Details;
    }

    public void setSys_Hotel_Order_Price_Details(List<SysHotelOrderPriceDetailsEntity> Sys_Hotel_Order_Price_Details) {
        this.Sys_Hotel_Order_Price_Details = Sys_Hotel_Order_Price_Details;
    }

    public String getHO_WXZFHBZJDYY() {
        return HO_WXZFHBZJDYY;
    }

    public void setHO_WXZFHBZJDYY(String HO_WXZFHBZJDYY) {
        this.HO_WXZFHBZJDYY = HO_WXZFHBZJDYY;
    }

}
