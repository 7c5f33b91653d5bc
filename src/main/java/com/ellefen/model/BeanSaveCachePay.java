package com.ellefen.model;

import android.app.Activity;

/**
 * 微信支付前保存的订单信息，支付结果返回后据此回到原页面
 */
public class BeanSaveCachePay {

    private Activity activity;
    private String number;
    private String code;
    private String type;
    private String sailType;
    private BeanTicketQueryParams params;

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSailType() {
        return sailType;
    }

    public void setSailType(String sailType) {
        this.sailType = sailType;
    }

    public BeanTicketQueryParams getParams() {
        return params;
    }

    public void setParams(BeanTicketQueryParams params) {
        this.params = params;
    }
}
