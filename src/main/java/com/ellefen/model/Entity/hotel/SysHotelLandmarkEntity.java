/*
 * Serializable number-and-name pair with only a two-argument constructor. Every instance therefore
 * needs both values supplied, even null, when it is created.
 */
package com.ellefen.model.Entity.hotel;

import java.io.Serializable;

public class SysHotelLandmarkEntity implements Serializable {
    public SysHotelLandmarkEntity(String no,String name){
        this.HL_NO = no;
        this.HL_NAME = name;
    }
    private String HL_NO;
    private String HL_NAME;

    public void setHL_NO(String HL_NO) {
        this.HL_NO = HL_NO;
    }

    public void setHL_NAME(String HL_NAME) {
        this.HL_NAME = HL_NAME;
    }
    public String getHL_NO() {
        return HL_NO;
    }

    public String getHL_NAME() {
        return HL_NAME;
    }
}
