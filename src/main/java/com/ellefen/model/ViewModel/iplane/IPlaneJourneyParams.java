package com.ellefen.model.ViewModel.iplane;

import java.io.Serializable;

/**
 * 国际机票查询的一个行程段
 */
public class IPlaneJourneyParams implements Serializable {

    private int no;
    private String departCity;
    private String arrivalCity;
    private String departDate;

    public void setNo(int no) {
        this.no = no;
    }

    public void setDepartCity(String departCity) {
        this.departCity = departCity;
    }

    public void setArrivalCity(String arrivalCity) {
        this.arrivalCity = arrivalCity;
    }

    public void setDepartDate(String departDate) {
        this.departDate = departDate;
    }
}
