/*
 * Serializable record of one train entry: departure, arrival and end stations with their times, a
 * train code, a duration, paired seat fields, then add time, operator fields and an OID. Every
 * field is a String with a bare setter and getter, so counts and times are stored unparsed and
 * read as null until set. Setters come first and getters follow in the same field order.
 */
package com.ellefen.model.Entity.ticket;

import java.io.Serializable;

public class ObjNDateListEntity implements Serializable {
    private String OTD_ID;
    /**
     * Three station and time pairs are held: FROM, ARRIVE and END. Nothing here relates them, so
     * an END equal to ARRIVE, or a time earlier than FROM, is stored without complaint.
     */
    private String OTD_FROM_STATION;
    private String OTD_FROM_TIME;
    private String OTD_ARRIVE_STATION;
    private String OTD_ARRIVE_TIME;
    private String OTD_END_STATION;
    private String OTD_END_TIME;

    /** 车次*/
    private String OTD_TRAIN_CODE;
    /**
     * OTD_COST_TIME is stored text with no unit or format enforced here. It is not derived from
     * the from, arrive or end times, so changing those leaves it as it was.
     */
    private String OTD_COST_TIME;

    /**
     * Seat data comes in pairs: an _NUM field and a companion field, for example OTD_GW_NUM with
     * OTD_GWX, or OTD_RZ_NUM with OTD_RZ. Both parts are Strings, so a count arrives as text such
     * as "12" and must be parsed before it is compared or summed.
     */
    private String OTD_GW_NUM;
    private String OTD_GWX;
    private String OTD_RW_NUM;
    private String OTD_RWX;
    private String OTD_RZ_NUM;
    private String OTD_RZ;
    private String OTD_RZ1_NUM;
    private String OTD_RZ1;
    private String OTD_RZ2_NUM;
    private String OTD_RZ2;
    private String OTD_SWZ_NUM;
    private String OTD_SWZ;
    private String OTD_TDZ_NUM;
    private String OTD_TDZ;
    private String OTD_WZ_NUM;
    private String OTD_WZ;
    private String OTD_YW_NUM;
    /**
     * The companions for GW, RW, YW and DW end in X, while the others, such as OTD_RZ or OTD_SWZ,
     * do not. Setters and getters follow each field name exactly, so any code that maps by name
     * must match each spelling.
     */
    private String OTD_YWX;
    private String OTD_DW_NUM;
    private String OTD_DWX;
    private String OTD_YZ_NUM;
    private String OTD_YZ;

    /**
     * OTD_OID is a separate field from OTD_ID. This class never compares or links the two.
     */
    private String OTD_ADD_TIME;
    private String OTD_OPS_TIME;
    private String OTD_OPS_USER;
    private String OTD_OID;

    /**
     * Each setter is a bare assignment with no trimming or validation. A null, empty or duplicate
     * value replaces whatever was stored before.
     */
    public void setOTD_ID(String OTD_ID) {
        this.OTD_ID = OTD_ID;
    }

    public void setOTD_FROM_STATION(String OTD_FROM_STATION) {
        this.OTD_FROM_STATION = OTD_FROM_STATION;
    }

    public void setOTD_FROM_TIME(String OTD_FROM_TIME) {
        this.OTD_FROM_TIME = OTD_FROM_TIME;
    }

    public void setOTD_ARRIVE_STATION(String OTD_ARRIVE_STATION) {
        this.OTD_ARRIVE_STATION = OTD_ARRIVE_STATION;
    }

    public void setOTD_ARRIVE_TIME(String OTD_ARRIVE_TIME) {
        this.OTD_ARRIVE_TIME = OTD_ARRIVE_TIME;
    }

    public void setOTD_END_STATION(String OTD_END_STATION) {
        this.OTD_END_STATION = OTD_END_STATION;
    }

    public void setOTD_END_TIME(String OTD_END_TIME) {
        this.OTD_END_TIME = OTD_END_TIME;
    }

    public void setOTD_TRAIN_CODE(String OTD_TRAIN_CODE) {
        this.OTD_TRAIN_CODE = OTD_TRAIN_CODE;
    }

    public void setOTD_COST_TIME(String OTD_COST_TIME) {
        this.OTD_COST_TIME = OTD_COST_TIME;
    }

    /**
     * Any text is accepted, including non-numeric or negative values. Consumers that sum or
     * compare seat counts must check them.
     */
    public void setOTD_GW_NUM(String OTD_GW_NUM) {
        this.OTD_GW_NUM = OTD_GW_NUM;
    }

    public void setOTD_GWX(String OTD_GWX) {
        this.OTD_GWX = OTD_GWX;
    }

    public void setOTD_RW_NUM(String OTD_RW_NUM) {
        this.OTD_RW_NUM = OTD_RW_NUM;
    }

    public void setOTD_RWX(String OTD_RWX) {
        this.OTD_RWX = OTD_RWX;
    }

    public void setOTD_RZ_NUM(String OTD_RZ_NUM) {
        this.OTD_RZ_NUM = OTD_RZ_NUM;
    }

    public void setOTD_RZ(String OTD_RZ) {
        this.OTD_RZ = OTD_RZ;
    }

    public void setOTD_RZ1_NUM(String OTD_RZ1_NUM) {
        this.OTD_RZ1_NUM = OTD_RZ1_NUM;
    }

    public void setOTD_RZ1(String OTD_RZ1) {
        this.OTD_RZ1 = OTD_RZ1;
    }

    public void setOTD_RZ2_NUM(String OTD_RZ2_NUM) {
        this.OTD_RZ2_NUM = OTD_RZ2_NUM;
    }

    public void setOTD_RZ2(String OTD_RZ2) {
        this.OTD_RZ2 = OTD_RZ2;
    }

    public void setOTD_SWZ_NUM(String OTD_SWZ_NUM) {
        this.OTD_SWZ_NUM = OTD_SWZ_NUM;
    }

    public void setOTD_SWZ(String OTD_SWZ) {
        this.OTD_SWZ = OTD_SWZ;
    }

    public void setOTD_TDZ_NUM(String OTD_TDZ_NUM) {
        this.OTD_TDZ_NUM = OTD_TDZ_NUM;
    }

    public void setOTD_TDZ(String OTD_TDZ) {
        this.OTD_TDZ = OTD_TDZ;
    }

    public void setOTD_WZ_NUM(String OTD_WZ_NUM) {
        this.OTD_WZ_NUM = OTD_WZ_NUM;
    }

    public void setOTD_WZ(String OTD_WZ) {
        this.OTD_WZ = OTD_WZ;
    }

    public void setOTD_YW_NUM(String OTD_YW_NUM) {
        this.OTD_YW_NUM = OTD_YW_NUM;
    }

    public void setOTD_YWX(String OTD_YWX) {
        this.OTD_YWX = OTD_YWX;
    }

    public void setOTD_DW_NUM(String OTD_DW_NUM) {
        this.OTD_DW_NUM = OTD_DW_NUM;
    }

    public void setOTD_DWX(String OTD_DWX) {
        this.OTD_DWX = OTD_DWX;
    }

    public void setOTD_YZ_NUM(String OTD_YZ_NUM) {
        this.OTD_YZ_NUM = OTD_YZ_NUM;
    }

    public void setOTD_YZ(String OTD_YZ) {
        this.OTD_YZ = OTD_YZ;
    }

    public void setOTD_ADD_TIME(String OTD_ADD_TIME) {
        this.OTD_ADD_TIME = OTD_ADD_TIME;
    }

    public void setOTD_OPS_TIME(String OTD_OPS_TIME) {
        this.OTD_OPS_TIME = OTD_OPS_TIME;
    }

    public void setOTD_OPS_USER(String OTD_OPS_USER) {
        this.OTD_OPS_USER = OTD_OPS_USER;
    }

    public void setOTD_OID(String OTD_OID) {
        this.OTD_OID = OTD_OID;
    }

    /**
     * Getters return the stored reference unchanged, so a field never set yields null rather than
     * an empty string.
     */
    public String getOTD_ID() {
        return OTD_ID;
    }

    public String getOTD_FROM_STATION() {
        return OTD_FROM_STATION;
    }

    public String getOTD_FROM_TIME() {
        return OTD_FROM_TIME;
    }

    public String getOTD_ARRIVE_STATION() {
        return OTD_ARRIVE_STATION;
    }

    public String getOTD_ARRIVE_TIME() {
        return OTD_ARRIVE_TIME;
    }

    public String getOTD_END_STATION() {
        return OTD_END_STATION;
    }

    public String getOTD_END_TIME() {
        return OTD_END_TIME;
    }

    public String getOTD_TRAIN_CODE() {
        return OTD_TRAIN_CODE;
    }

    public String getOTD_COST_TIME() {
        return OTD_COST_TIME;
    }

    public String getOTD_GW_NUM() {
        return OTD_GW_NUM;
    }

    public String getOTD_GWX() {
        return OTD_GWX;
    }

    public String getOTD_RW_NUM() {
        return OTD_RW_NUM;
    }

    public String getOTD_RWX() {
        return OTD_RWX;
    }

    public String getOTD_RZ_NUM() {
        return OTD_RZ_NUM;
    }

    public String getOTD_RZ() {
        return OTD_RZ;
    }

    public String getOTD_RZ1_NUM() {
        return OTD_RZ1_NUM;
    }

    public String getOTD_RZ1() {
        return OTD_RZ1;
    }

    public String getOTD_RZ2_NUM() {
        return OTD_RZ2_NUM;
    }

    public String getOTD_RZ2() {
        return OTD_RZ2;
    }

    public String getOTD_SWZ_NUM() {
        return OTD_SWZ_NUM;
    }

    public String getOTD_SWZ() {
        return OTD_SWZ;
    }

    public String getOTD_TDZ_NUM() {
        return OTD_TDZ_NUM;
    }

    public String getOTD_TDZ() {
        return OTD_TDZ;
    }

    public String getOTD_WZ_NUM() {
        return OTD_WZ_NUM;
    }

    public String getOTD_WZ() {
        return OTD_WZ;
    }

    public String getOTD_YW_NUM() {
        return OTD_YW_NUM;
    }

    public String getOTD_YWX() {
        return OTD_YWX;
    }

    public String getOTD_DW_NUM() {
        return OTD_DW_NUM;
    }

    public String getOTD_DWX() {
        return OTD_DWX;
    }

    public String getOTD_YZ_NUM() {
        return OTD_YZ_NUM;
    }

    public String getOTD_YZ() {
        return OTD_YZ;
    }

    public String getOTD_ADD_TIME() {
        return OTD_ADD_TIME;
    }

    public String getOTD_OPS_TIME() {
        return OTD_OPS_TIME;
    }

    public String getOTD_OPS_USER() {
        return OTD_OPS_USER;
    }

    public String getOTD_OID() {
        return OTD_OID;
    }
}
