package com.ellefen.model.Entity.iplane;

import com.ellefen.model.ViewModel.iplane.IPlaneUserData;

import java.io.Serializable;

/**
 * 国际机票预订的乘机人
 */
public class IPlanePassengerAddParams implements Serializable {

    private String userId;
    private String userName;
    private String passengerType;
    private int gender;
    private String birthday;
    private String phone;
    private IPlaneUserData.CardInfoListBean cardInfo;
    private String costCenterId;
    private String costCenterName;
    private String projectNo;
    private String travelNo;
    private String email;

    public IPlanePassengerAddParams(String userId, String userName, String passengerType, int gender,
                                    String birthday, String phone, IPlaneUserData.CardInfoListBean cardInfo,
                                    String costCenterId, String costCenterName, String projectNo,
                                    String travelNo, String email) {
        this.userId = userId;
        this.userName = userName;
        this.passengerType = passengerType;
        this.gender = gender;
        this.birthday = birthday;
        this.phone = phone;
        this.cardInfo = cardInfo;
        this.costCenterId = costCenterId;
        this.costCenterName = costCenterName;
        this.projectNo = projectNo;
        this.travelNo = travelNo;
        this.email = email;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public IPlaneUserData.CardInfoListBean getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(IPlaneUserData.CardInfoListBean cardInfo) {
        this.cardInfo = cardInfo;
    }

    public String getCostCenterId() {
        return costCenterId;
    }

    public void setCostCenterId(String costCenterId) {
        this.costCenterId = costCenterId;
    }

    public String getCostCenterName() {
        return costCenterName;
    }

    public void setCostCenterName(String costCenterName) {
        this.costCenterName = costCenterName;
    }

    public String getProjectNo() {
        return projectNo;
    }

    public void setProjectNo(String projectNo) {
        this.projectNo = projectNo;
    }

    public String getTravelNo() {
        return travelNo;
    }

    public void setTravelNo(String travelNo) {
        this.travelNo = travelNo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
