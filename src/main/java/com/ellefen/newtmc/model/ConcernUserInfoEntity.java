package com.ellefen.newtmc.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ellefen.model.ViewModel.trip.TripUserInfoEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A followed leader shown as a child row (item type 1) under a LeaderTripConcernDataEntity group.
 */
public class ConcernUserInfoEntity implements MultiItemEntity, Serializable {

    private String concernId;
    private String userid;
    private String userName;
    private String userNo;
    private String department;
    //所在关注组的领队集合
    private List<TripUserInfoEntity> infoList;

    public String getConcernId() {
        return concernId;
    }

    public void setConcernId(String concernId) {
        this.concernId = concernId;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public List<TripUserInfoEntity> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<TripUserInfoEntity> infoList) {
        this.infoList = infoList;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
