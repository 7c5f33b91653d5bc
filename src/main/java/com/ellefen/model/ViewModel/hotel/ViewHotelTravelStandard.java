/*
 * Wraps a list of SysHotelDataListConfigBean entries for transport. The outer class extends
 * BeanCallOutBase and holds one RETBean, whose only content is that list. Accessors store and
 * return references without copying, so a list set here is shared with the caller.
 */
package com.ellefen.model.ViewModel.hotel;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.hotel.SysHotelDataListConfigBean;

import java.io.Serializable;
import java.util.List;

public class ViewHotelTravelStandard extends BeanCallOutBase implements Serializable {

    private RETBean RET;

    public RETBean getRET() {
        return RET;
    }

    public void setRET(RETBean RET) {
        this.RET = RET;
    }

    /**
     * Named RETBean rather than RETEntity as in the sibling view classes, so references to this
     * nested type must use this name.
     */
    public static class RETBean {
        private List<SysHotelDataListConfigBean> Sys_Hotel_DataList_Config;

        public List<SysHotelDataListConfigBean> getSys_Hotel_DataList_Config() {
            return Sys_Hotel_DataList_Config;
        }

        public void setSys_Hotel_DataList_Config(List<SysHotelDataListConfigBean> sys_Hotel_DataList_Config) {
            Sys_Hotel_DataList_Config = sys_Hotel_DataList_Config;
        }
    }



}
