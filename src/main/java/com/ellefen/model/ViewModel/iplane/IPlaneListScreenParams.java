package com.ellefen.model.ViewModel.iplane;

import java.util.List;

/**
 * 国际机票列表的复合查询（排序、筛选）条件
 */
public class IPlaneListScreenParams {

    private String id;
    private int sortType;
    private int sortMode;
    private String isThrough;
    private List<String> airlineList;
    private List<String> turningPoint;

    public void setId(String id) {
        this.id = id;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public void setSortMode(int sortMode) {
        this.sortMode = sortMode;
    }

    public String getIsThrough() {
        return isThrough;
    }

    public void setIsThrough(String isThrough) {
        this.isThrough = isThrough;
    }

    public List<String> getAirlineList() {
        return airlineList;
    }

    public void setAirlineList(List<String> airlineList) {
        this.airlineList = airlineList;
    }

    public List<String> getTurningPoint() {
        return turningPoint;
    }

    public void setTurningPoint(List<String> turningPoint) {
        this.turningPoint = turningPoint;
    }
}
