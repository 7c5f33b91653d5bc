/*
 * A tracked-person record that acts as a top-level expandable row with ConcernUserInfoEntity
 * children, at item type 0 and level 0. Private string fields hold ids, creation and update audit
 * data, the tracked person's name, identity number and department, and a leader list. Each field
 * has a plain getter and setter. A separate infoEntityList holds TripUserInfoEntity data. The
 * expandable children and infoEntityList are independent: setting one leaves the other untouched.
 */
package com.ellefen.newtmc.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ellefen.model.ViewModel.trip.TripUserInfoEntity;

import java.io.Serializable;
import java.util.List;

public  class LeaderTripConcernDataEntity extends AbstractExpandableItem<ConcernUserInfoEntity> implements MultiItemEntity,Serializable {

    /**
     * Every identifier and date here is a string, so no format or range is checked on assignment.
     */
    private String ID;
    private String ENTERPRISE_ID;
    private String CREATE_USERID;
    private String CREATE_DATE;
    private String LASTUPDATE_USERID;
    private String LASTUPDATE_DATE;
    /**
     * The user id, name and identity number of the tracked person are stored as three separate
     * fields and are never checked against each other.
     */
    private String TRACK_USERID;
    private String TRACK_NAME;
    private String TRACK_IDENTITY_NUMBER;
    private String DEPARTMENT_NAME;
    /**
     * The leader list arrives as one string, not as a collection, so splitting it is left to the
     * caller.
     */
    private String LEADER_LIST;
    //数据集合
    private List<TripUserInfoEntity> infoEntityList;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getENTERPRISE_ID() {
        return ENTERPRISE_ID;
    }

    public void setENTERPRISE_ID(String ENTERPRISE_ID) {
        this.ENTERPRISE_ID = ENTERPRISE_ID;
    }

    public String getTRACK_USERID() {
        return TRACK_USERID;
    }

    public void setTRACK_USERID(String TRACK_USERID) {
        this.TRACK_USERID = TRACK_USERID;
    }

    public String getTRACK_NAME() {
        return TRACK_NAME;
    }

    public void setTRACK_NAME(String TRACK_NAME) {
        this.TRACK_NAME = TRACK_NAME;
    }

    public String getTRACK_IDENTITY_NUMBER() {
        return TRACK_IDENTITY_NUMBER;
    }

    public void setTRACK_IDENTITY_NUMBER(String TRACK_IDENTITY_NUMBER) {
        this.TRACK_IDENTITY_NUMBER = TRACK_IDENTITY_NUMBER;
    }

    public String getLEADER_LIST() {
        return LEADER_LIST;
    }

    public void setLEADER_LIST(String LEADER_LIST) {
        this.LEADER_LIST = LEADER_LIST;
    }

    public String getCREATE_USERID() {
        return CREATE_USERID;
    }

    public void setCREATE_USERID(String CREATE_USERID) {
        this.CREATE_USERID = CREATE_USERID;
    }

    public String getCREATE_DATE() {
        return CREATE_DATE;
    }

    public void setCREATE_DATE(String CREATE_DATE) {
        this.CREATE_DATE = CREATE_DATE;
    }

    public String getLASTUPDATE_USERID() {
        return LASTUPDATE_USERID;
    }

    public void setLASTUPDATE_USERID(String LASTUPDATE_USERID) {
        this.LASTUPDATE_USERID = LASTUPDATE_USERID;
    }

    public String getLASTUPDATE_DATE() {
        return LASTUPDATE_DATE;
    }

    public void setLASTUPDATE_DATE(String LASTUPDATE_DATE) {
        this.LASTUPDATE_DATE = LASTUPDATE_DATE;
    }

    public String getDEPARTMENT_NAME() {
        return DEPARTMENT_NAME;
    }

    public void setDEPARTMENT_NAME(String DEPARTMENT_NAME) {
        this.DEPARTMENT_NAME = DEPARTMENT_NAME;
    }

    /**
     * Returns the stored reference, not a copy, so edits made by callers change this entity's
     * list.
     */
    public List<TripUserInfoEntity> getInfoEntityList() {
        return infoEntityList;
    }

    /**
     * Stores the given list reference as it is; passing null clears it.
     */
    public void setInfoEntityList(List<TripUserInfoEntity> infoEntityList) {
        this.infoEntityList = infoEntityList;
    }
    /**
     * Type 0 marks this entity as a parent row in the multi-type list.
     */
    @Override
    public int getItemType() {
        return 0;
    }
    /**
     * Level 0 places it at the top of the expand hierarchy.
     */
    @Override
    public int getLevel() {
        return 0;
    }



}
