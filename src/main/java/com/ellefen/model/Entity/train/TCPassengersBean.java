package com.ellefen.model.Entity.train;

import java.io.Serializable;

/**
 * 同程乘车人身份核验结果
 */
public class TCPassengersBean implements Serializable {

    private String passengerName;
    private String cardNo;
    private String encMobileNo;
    private String captcha;
    private String status;
    private String mobileStatus;

    public String getPassengerName() {
        return passengerName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getEncMobileNo() {
        return encMobileNo;
    }

    public String getCaptcha() {
        return captcha;
    }

    public String getStatus() {
        return status;
    }

    public String getMobileStatus() {
        return mobileStatus;
    }
}
