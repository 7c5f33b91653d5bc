package com.ellefen.model.ViewModel.trip;

import java.io.Serializable;

/**
 * 行程关注中的一个人员（领队或关注人）
 */
public class TripUserInfoEntity implements Serializable {

    private String userid;
    private String userName;
    private String userNo;
    private String department;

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
}
