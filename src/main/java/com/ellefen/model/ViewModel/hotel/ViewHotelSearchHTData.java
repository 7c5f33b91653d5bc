/*
 * Pairs a java.util.Date with a list of HotelSearchHTDataEntity items. Unlike most classes in this
 * package, it does not extend BeanCallOutBase. Its one constructor takes both values up front, and
 * either can be replaced later through the setters.
 */
package com.ellefen.model.ViewModel.hotel;

import com.ellefen.model.Entity.hotel.HotelSearchHTDataEntity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ViewHotelSearchHTData implements Serializable{
    private Date CreTime;
    private List<HotelSearchHTDataEntity> historyEntityList;

    /**
     * Stores both arguments as given, and a null date or list is accepted. The Date is kept by
     * reference, so mutating it afterwards also changes CreTime here.
     */
    public ViewHotelSearchHTData(Date creTime, List<HotelSearchHTDataEntity> historyEntityList) {
        CreTime = creTime;
        this.historyEntityList = historyEntityList;
    }

    public Date getCreTime() {
        return CreTime;
    }

    public void setCreTime(Date creTime) {
        CreTime = creTime;
    }

    public List<HotelSearchHTDataEntity> getHistoryEntityList() {
        return historyEntityList;
    }

    public void setHistoryEntityList(List<HotelSearchHTDataEntity> historyEntityList) {
        this.historyEntityList = historyEntityList;
    }
}
