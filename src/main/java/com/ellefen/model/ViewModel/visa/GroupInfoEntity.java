package com.ellefen.model.ViewModel.visa;

import java.io.Serializable;

/**
 * 签证团组信息
 */
public class GroupInfoEntity implements Serializable {

    private String id;
    private String groupId;
    private String countryName;
    private String personNumber;
    private String handleStatusName;
    private String estimateSigningTime;

    public String getId() {
        return id;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getPersonNumber() {
        return personNumber;
    }

    public String getHandleStatusName() {
        return handleStatusName;
    }

    public String getEstimateSigningTime() {
        return estimateSigningTime;
    }
}
