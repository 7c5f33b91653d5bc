package com.ellefen.model.Entity.hotel;

import java.io.Serializable;
import java.util.List;

/**
 * 一个城市的酒店搜索历史
 */
public class HotelSearchHTDataEntity implements Serializable {

    private String cityCode;
    private List<String> historyList;

    public HotelSearchHTDataEntity(String cityCode, List<String> historyList) {
        this.cityCode = cityCode;
        this.historyList = historyList;
    }

    public String getCityCode() {
        return cityCode;
    }

    public List<String> getHistoryList() {
        return historyList;
    }
}
