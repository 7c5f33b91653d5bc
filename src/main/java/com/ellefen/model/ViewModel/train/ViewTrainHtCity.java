/*
 * Pairs a list of BeanTrainCity entries with the Date recorded alongside it in CreTime. Unlike the
 * other views, it does not extend BeanCallOutBase.
 */
package com.ellefen.model.ViewModel.train;

import com.ellefen.model.BeanTrainCity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ViewTrainHtCity implements Serializable {

    private Date CreTime;
    private List<BeanTrainCity> BeanTrainCityList;

    public ViewTrainHtCity() {
    }

    /**
     * Stores both references as given, with no copy, so later changes to the caller's list or Date
     * show up here.
     */
    public ViewTrainHtCity(Date CreTime, List<BeanTrainCity> BeanTrainCityList) {
        this.CreTime = CreTime;
        this.BeanTrainCityList = BeanTrainCityList;
    }

    public void setCreTime(Date CreTime) {
        this.CreTime = CreTime;
    }

    public Date getCreTime() {
        return CreTime;
    }

    public void setBeanTrainCityList(List<BeanTrainCity> BeanTrainCityList) {
        this.BeanTrainCityList = BeanTrainCityList;
    }

    public List<BeanTrainCity> getBeanTrainCityList() {
        return BeanTrainCityList;
    }
}
