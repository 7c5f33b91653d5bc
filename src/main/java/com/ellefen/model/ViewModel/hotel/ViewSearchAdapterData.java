/*
 * Wraps a list of SysHotelDistrictsEntity objects in the RET shape used across this package. The
 * outer class extends BeanCallOutBase and keeps one RETEntity, whose only field is the district
 * list. The list stays null until set and is returned as the same instance that was stored.
 */
package com.ellefen.model.ViewModel.hotel;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.hotel.SysHotelDistrictsEntity;

import java.io.Serializable;
import java.util.List;

public class ViewSearchAdapterData extends BeanCallOutBase implements Serializable {
    private RETEntity RET;


    /**
     * Replaces any previous RETEntity outright; nothing from the old one is carried over.
     */
    public void setRET(RETEntity RET) {
        this.RET = RET;
    }

    public RETEntity getRET() {
        return this.RET;
    }

    public static class RETEntity {
        private List<SysHotelDistrictsEntity> Sys_Hotel_Districts;

        public List<SysHotelDistrictsEntity> getSys_Hotel_Districts() {
            return Sys_Hotel_Districts;
        }

        public void setSys_Hotel_Districts(List<SysHotelDistrictsEntity> sys_Hotel_Districts) {
            Sys_Hotel_Districts = sys_Hotel_Districts;
        }
    }
}
