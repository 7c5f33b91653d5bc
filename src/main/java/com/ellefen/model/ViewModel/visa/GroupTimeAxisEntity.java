package com.ellefen.model.ViewModel.visa;

import java.io.Serializable;

/**
 * 签证办理进度时间轴上的一个节点
 */
public class GroupTimeAxisEntity implements Serializable {

    // 状态（0：草稿1：备案2：审核3：已发函4：待回函5：待领取6：已领取）
    private String status;
    private int sort;
    private String month_day;
    private String morning;
    private String node_info;
    private String remark;
    // 以下两项只在本地用于画灰色线
    private boolean gray;
    private boolean grayTwo;

    public GroupTimeAxisEntity(String status, int sort, String month_day, String morning, String node_info, String remark) {
        this.status = status;
        this.sort = sort;
        this.month_day = month_day;
        this.morning = morning;
        this.node_info = node_info;
        this.remark = remark;
    }

    public String getStatus() {
        return status;
    }

    public String getMonth_day() {
        return month_day;
    }

    public String getMorning() {
        return morning;
    }

    public String getNode_info() {
        return node_info;
    }

    public boolean isGray() {
        return gray;
    }

    public void setGray(boolean gray) {
        this.gray = gray;
    }

    public boolean isGrayTwo() {
        return grayTwo;
    }

    public void setGrayTwo(boolean grayTwo) {
        this.grayTwo = grayTwo;
    }
}
