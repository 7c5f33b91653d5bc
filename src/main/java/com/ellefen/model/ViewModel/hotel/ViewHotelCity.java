/*
 * Wraps a list of SYSHOTELGEOLISTEntity rows under a RET holder on top of BeanCallOutBase, with
 * only a plain setter and getter at each level.
 */
package com.ellefen.model.ViewModel.hotel;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.hotel.SYSHOTELGEOLISTEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 酒店城市信息
 */
public class ViewHotelCity extends BeanCallOutBase implements Serializable{

    private RETEntity RET;

    public void setRET(RETEntity value) {
        this.RET = value;
    }

    public RETEntity getRET() {
        return RET;
    }

    /**
     * Serializable so that serializing a ViewHotelCity with RET set does not fail on this nested
     * object.
     */
    public static class RETEntity implements Serializable {
        private List<SYSHOTELGEOLISTEntity> SYS_HOTEL_GEOLIST;

        public void setSYS_HOTEL_GEOLIST(List<SYSHOTELGEOLISTEntity> value) {
            this.SYS_HOTEL_GEOLIST = value;
        }

        public List<SYSHOTELGEOLISTEntity> getSYS_HOTEL_GEOLIST() {
            return SYS_HOTEL_GEOLIST;
        }

    }
}
