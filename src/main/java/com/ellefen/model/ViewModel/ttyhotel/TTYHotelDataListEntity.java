/*
 * One hotel row: identity, name, address, city, grade, brand, business area, district, score,
 * facilities, surroundings, fees, image and timestamps. TTYHotelListData and TTYHotelDetailData
 * each hold lists of it. Every field has a plain getter and setter with no checks, so null and any
 * text pass straight through. Several fields are typed Object and the maximum fee is int, and
 * these types decide what callers can read back without casting or converting.
 */
package com.ellefen.model.ViewModel.ttyhotel;

import java.io.Serializable;

/**
 * Implements Serializable, so Java serialization writes every non-transient field. If a value
 * stored in one of the Object-typed fields is not itself serializable, writing fails with
 * NotSerializableException.
 */
public class TTYHotelDataListEntity implements Serializable{

    private String HIM_ID;
    private String HIM_TYPE;
    private String HIM_HOTELID;
    private String HIM_GUID;
    private String HIM_NAME;
    /**
     * The city code and name are Object, not String, so a reader must check the runtime type
     * before casting. Nothing restricts what is stored.
     */
    private Object HIM_CITY_CODE;
    private Object HIM_CITY_NAME;
    private String HIM_ADDRESS;
    private String HIM_GREAD_CODE;
    private String HIM_GREAD_NAME;
    private String HIM_XGREAD_CODE;
    private String HIM_XGREAD_NAME;
    /**
     * The brand is also Object and needs the same type check before use.
     */
    private Object HIM_BRAND;
    private String HIM_BUSINESS_CODE;
    /**
     * The district code is Object while HIM_BUSINESS_CODE above is String, so the two codes cannot
     * be handled by the same typed code path.
     */
    private Object HIM_DISTRICT_CODE;
    private String HIM_SCORE;
    private String HIM_GOOD;
    /**
     * The surrounding items and names are Object, whereas the facility items and names below are
     * String.
     */
    private Object HIM_AROUNDS_ITEMS;
    private Object HIM_AROUNDS_NAME;
    private String HIM_FACILITYS_ITEMS;
    private String HIM_FACILITYS_NAME;
    /**
     * HIM_BX, HIM_BY, HIM_GX and HIM_GY are all strings, so any numeric use needs parsing first.
     */
    private String HIM_BX;
    private String HIM_BY;
    private String HIM_GX;
    private String HIM_GY;
    /**
     * This is the only primitive field. It reads 0 when never set, so 0 cannot be told apart from
     * a missing value, whereas HIM_MIN_FEE is a String that reads null.
     */
    private int HIM_MAX_FEE;
    /**
     * The minimum fee is text. Comparing it with HIM_MAX_FEE needs a parse such as
     * Integer.parseInt, which throws NumberFormatException on non-numeric text.
     */
    private String HIM_MIN_FEE;
    private String HIM_IMG_URL;
    /**
     * Times are stored as strings in whatever format they arrive in. No parsing or ordering is
     * done here.
     */
    private String HIM_SYNC_TIME;
    /**
     * These three use the HPR_ prefix rather than HIM_, and their accessor names follow the field
     * names exactly.
     */
    private String HPR_ADD_TIME;
    private String HPR_OPS_TIME;
    /**
     * The operator user is Object, with the same casting caveat as the other Object fields.
     */
    private Object HPR_OPS_USER;


    public String getHIM_ID() {
        return HIM_ID;
    }

    public void setHIM_ID(String HIM_ID) {
        this.HIM_ID = HIM_ID;
    }

    public String getHIM_TYPE() {
        return HIM_TYPE;
    }

    public void setHIM_TYPE(String HIM_TYPE) {
        this.HIM_TYPE = HIM_TYPE;
    }

    public String getHIM_HOTELID() {
        return HIM_HOTELID;
    }

    public void setHIM_HOTELID(String HIM_HOTELID) {
        this.HIM_HOTELID = HIM_HOTELID;
    }

    public String getHIM_GUID() {
        return HIM_GUID;
    }

    public void setHIM_GUID(String HIM_GUID) {
        this.HIM_GUID = HIM_GUID;
    }

    public String getHIM_NAME() {
        return HIM_NAME;
    }

    public void setHIM_NAME(String HIM_NAME) {
        this.HIM_NAME = HIM_NAME;
    }

    public Object getHIM_CITY_CODE() {
        return HIM_CITY_CODE;
    }

    /**
     * Accepts any object and stores it as given, with no type check.
     */
    public void setHIM_CITY_CODE(Object HIM_CITY_CODE) {
        this.HIM_CITY_CODE = HIM_CITY_CODE;
    }

    public Object getHIM_CITY_NAME() {
        return HIM_CITY_NAME;
    }

    public void setHIM_CITY_NAME(Object HIM_CITY_NAME) {
        this.HIM_CITY_NAME = HIM_CITY_NAME;
    }

    public String getHIM_ADDRESS() {
        return HIM_ADDRESS;
    }

    public void setHIM_ADDRESS(String HIM_ADDRESS) {
        this.HIM_ADDRESS = HIM_ADDRESS;
    }

    public String getHIM_GREAD_CODE() {
        return HIM_GREAD_CODE;
    }

    public void setHIM_GREAD_CODE(String HIM_GREAD_CODE) {
        this.HIM_GREAD_CODE = HIM_GREAD_CODE;
    }

    public String getHIM_GREAD_NAME() {
        return HIM_GREAD_NAME;
    }

    public void setHIM_GREAD_NAME(String HIM_GREAD_NAME) {
        this.HIM_GREAD_NAME = HIM_GREAD_NAME;
    }

    public String getHIM_XGREAD_CODE() {
        return HIM_XGREAD_CODE;
    }

    public void setHIM_XGREAD_CODE(String HIM_XGREAD_CODE) {
        this.HIM_XGREAD_CODE = HIM_XGREAD_CODE;
    }

    public String getHIM_XGREAD_NAME() {
        return HIM_XGREAD_NAME;
    }

    public void setHIM_XGREAD_NAME(String HIM_XGREAD_NAME) {
        this.HIM_XGREAD_NAME = HIM_XGREAD_NAME;
    }

    public Object getHIM_BRAND() {
        return HIM_BRAND;
    }

    public void setHIM_BRAND(Object HIM_BRAND) {
        this.HIM_BRAND = HIM_BRAND;
    }

    public String getHIM_BUSINESS_CODE() {
        return HIM_BUSINESS_CODE;
    }

    public void setHIM_BUSINESS_CODE(String HIM_BUSINESS_CODE) {
        this.HIM_BUSINESS_CODE = HIM_BUSINESS_CODE;
    }

    public Object getHIM_DISTRICT_CODE() {
        return HIM_DISTRICT_CODE;
    }

    public void setHIM_DISTRICT_CODE(Object HIM_DISTRICT_CODE) {
        this.HIM_DISTRICT_CODE = HIM_DISTRICT_CODE;
    }

    public String getHIM_SCORE() {
        return HIM_SCORE;
    }

    public void setHIM_SCORE(String HIM_SCORE) {
        this.HIM_SCORE = HIM_SCORE;
    }

    public String getHIM_GOOD() {
        return HIM_GOOD;
    }

    public void setHIM_GOOD(String HIM_GOOD) {
        this.HIM_GOOD = HIM_GOOD;
    }

    public Object getHIM_AROUNDS_ITEMS() {
        return HIM_AROUNDS_ITEMS;
    }

    public void setHIM_AROUNDS_ITEMS(Object HIM_AROUNDS_ITEMS) {
        this.HIM_AROUNDS_ITEMS = HIM_AROUNDS_ITEMS;
    }

    public Object getHIM_AROUNDS_NAME() {
        return HIM_AROUNDS_NAME;
    }

    public void setHIM_AROUNDS_NAME(Object HIM_AROUNDS_NAME) {
        this.HIM_AROUNDS_NAME = HIM_AROUNDS_NAME;
    }

    public String getHIM_FACILITYS_ITEMS() {
        return HIM_FACILITYS_ITEMS;
    }

    public void setHIM_FACILITYS_ITEMS(String HIM_FACILITYS_ITEMS) {
        this.HIM_FACILITYS_ITEMS = HIM_FACILITYS_ITEMS;
    }

    public String getHIM_FACILITYS_NAME() {
        return HIM_FACILITYS_NAME;
    }

    public void setHIM_FACILITYS_NAME(String HIM_FACILITYS_NAME) {
        this.HIM_FACILITYS_NAME = HIM_FACILITYS_NAME;
    }

    public String getHIM_BX() {
        return HIM_BX;
    }

    public void setHIM_BX(String HIM_BX) {
        this.HIM_BX = HIM_BX;
    }

    public String getHIM_BY() {
        return HIM_BY;
    }

    public void setHIM_BY(String HIM_BY) {
        this.HIM_BY = HIM_BY;
    }

    public String getHIM_GX() {
        return HIM_GX;
    }

    public void setHIM_GX(String HIM_GX) {
        this.HIM_GX = HIM_GX;
    }

    public String getHIM_GY() {
        return HIM_GY;
    }

    public void setHIM_GY(String HIM_GY) {
        this.HIM_GY = HIM_GY;
    }

    public int getHIM_MAX_FEE() {
        return HIM_MAX_FEE;
    }

    /**
     * Takes an int, so a caller holding the fee as text must convert it first.
     */
    public void setHIM_MAX_FEE(int HIM_MAX_FEE) {
        this.HIM_MAX_FEE = HIM_MAX_FEE;
    }

    public String getHIM_MIN_FEE() {
        return HIM_MIN_FEE;
    }

    /**
     * Stores the text unchanged. Nothing checks it against HIM_MAX_FEE.
     */
    public void setHIM_MIN_FEE(String HIM_MIN_FEE) {
        this.HIM_MIN_FEE = HIM_MIN_FEE;
    }

    public String getHIM_IMG_URL() {
        return HIM_IMG_URL;
    }

    public void setHIM_IMG_URL(String HIM_IMG_URL) {
        this.HIM_IMG_URL = HIM_IMG_URL;
    }

    public String getHIM_SYNC_TIME() {
        return HIM_SYNC_TIME;
    }

    public void setHIM_SYNC_TIME(String HIM_SYNC_TIME) {
        this.HIM_SYNC_TIME = HIM_SYNC_TIME;
    }

    public String getHPR_ADD_TIME() {
        return HPR_ADD_TIME;
    }

    public void setHPR_ADD_TIME(String HPR_ADD_TIME) {
        this.HPR_ADD_TIME = HPR_ADD_TIME;
    }

    public String getHPR_OPS_TIME() {
        return HPR_OPS_TIME;
    }

    public void setHPR_OPS_TIME(String HPR_OPS_TIME) {
        this.HPR_OPS_TIME = HPR_OPS_TIME;
    }

    public Object getHPR_OPS_USER() {
        return HPR_OPS_USER;
    }

    public void setHPR_OPS_USER(Object HPR_OPS_USER) {
        this.HPR_OPS_USER = HPR_OPS_USER;
    }

    /**
     * These fields are declared after the accessors, which makes no difference in Java. They take
     * part in serialization just like the fields above.
     */
    private String HIM_BUSINESS_NAME;
    private Object HIM_DISTRICT_NAME;
    /**
     * A facility-items field distinct from HIM_FACILITYS_ITEMS, with its own getter and setter.
     * Setting one does not change the other.
     */
    private String HIM_FACILITYS_ITEMSWeb;

    public String getHIM_BUSINESS_NAME() {
        return HIM_BUSINESS_NAME;
    }

    public void setHIM_BUSINESS_NAME(String HIM_BUSINESS_NAME) {
        this.HIM_BUSINESS_NAME = HIM_BUSINESS_NAME;
    }

    public Object getHIM_DISTRICT_NAME() {
        return HIM_DISTRICT_NAME;
    }

    /**
     * Accepts any object, as the other Object setters do.
     */
    public void setHIM_DISTRICT_NAME(Object HIM_DISTRICT_NAME) {
        this.HIM_DISTRICT_NAME = HIM_DISTRICT_NAME;
    }

    public String getHIM_FACILITYS_ITEMSWeb() {
        return HIM_FACILITYS_ITEMSWeb;
    }

    public void setHIM_FACILITYS_ITEMSWeb(String HIM_FACILITYS_ITEMSWeb) {
        this.HIM_FACILITYS_ITEMSWeb = HIM_FACILITYS_ITEMSWeb;
    }


}
