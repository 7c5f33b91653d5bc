package com.ellefen.model.ViewModel.ticket;

import java.io.Serializable;

/**
 * 审批人信息（审批级别、审批人及审批结果）
 */
public class ViewCheckInfo implements Serializable {

    private String checkRankId = "";
    private String checkRankName = "";
    private String checkId = "";
    private String checkName = "";
    private String phone = "";
    private String status = "";
    private String time = "";
    private String des = "";

    public ViewCheckInfo(String checkRankId, String checkRankName, String checkId, String checkName) {
        this.checkRankId = checkRankId;
        this.checkRankName = checkRankName;
        this.checkId = checkId;
        this.checkName = checkName;
    }

    public ViewCheckInfo(String checkRankId, String checkRankName, String checkId, String checkName,
                         String phone, String status, String time, String des) {
        this(checkRankId, checkRankName, checkId, checkName);
        this.phone = phone;
        this.status = status;
        this.time = time;
        this.des = des;
    }

    public String getCheckRankId() {
        return checkRankId;
    }

    public String getCheckRankName() {
        return checkRankName;
    }

    public String getCheckId() {
        return checkId;
    }

    public void setCheckId(String checkId) {
        this.checkId = checkId;
    }

    public String getCheckName() {
        return checkName;
    }

    public void setCheckName(String checkName) {
        this.checkName = checkName;
    }

    public String getPhone() {
        return phone;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getDes() {
        return des;
    }
}
