/*
 * Holds a list of BeanTrainCity entries, set either through the constructor or through the setter.
 */
package com.ellefen.model.ViewModel.gjticket;

import com.ellefen.model.BeanTrainCity;

import java.io.Serializable;
import java.util.List;

/**
 * 国际城市
 */

public class ViewGJTicketHtCity implements Serializable {

    private List<BeanTrainCity> BeanHtCityList;

    /**
     * Leaves the list null until setBeanHtCityList is called.
     */
    public ViewGJTicketHtCity(){}

    /**
     * Keeps the given list by reference, not as a copy.
     */
    public ViewGJTicketHtCity(List<BeanTrainCity> beanHtCityList) {
        BeanHtCityList = beanHtCityList;
    }

    public List<BeanTrainCity> getBeanHtCityList() {
        return BeanHtCityList;
    }

    public void setBeanHtCityList(List<BeanTrainCity> beanHtCityList) {
        BeanHtCityList = beanHtCityList;
    }
}
