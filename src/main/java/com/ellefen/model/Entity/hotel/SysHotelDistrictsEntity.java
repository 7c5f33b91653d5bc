/*
 * Serializable number-and-name pair. It can be filled through the two-argument constructor or the
 * setters; the no-argument constructor leaves both fields null.
 */
package com.ellefen.model.Entity.hotel;

import java.io.Serializable;

public class SysHotelDistrictsEntity implements Serializable {
    public SysHotelDistrictsEntity(){}
    /**
     * Stores both arguments exactly as given, null included, with no checks.
     */
    public SysHotelDistrictsEntity(String no,String name){
        this.HT_NO = no;
        this.HT_NAME = name;
    }
    private String HT_NO;
    private String HT_NAME;

    public void setHT_NO(String HT_NO) {
        this.HT_NO = HT_NO;
    }

    public void setHT_NAME(String HT_NAME) {
        this.HT_NAME = HT_NAME;
    }

    public String getHT_NO() {
        return HT_NO;
    }

    public String getHT_NAME() {
        return HT_NAME;
    }
}
