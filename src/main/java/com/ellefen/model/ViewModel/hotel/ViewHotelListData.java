/*
 * Holds one page of SysHotelOrderEntity rows and its paging counters under a RET holder on top of
 * BeanCallOutBase, mirroring ViewHotelChannelListData except for the list's name. Values are
 * stored as set, so the page count is not derived from Record_Count and Page_Current_Index is not
 * checked against Page_Count.
 */
package com.ellefen.model.ViewModel.hotel;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.hotel.SysHotelOrderEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 酒店预订列表
 */
public class ViewHotelListData  extends BeanCallOutBase implements Serializable {

    private RETEntity RET;

    public void setRET(RETEntity value) {
        this.RET = value;
    }

    public RETEntity getRET() {
        return RET;
    }

    public static class RETEntity {
        /**
         * Mixes types: Record_Count and Page_Index are strings that read null when unset, while
         * Page_Count and Page_Current_Index are ints that read 0, so a page index of 0 cannot be
         * told from a missing one.
         */
        private String Record_Count;
        private int Page_Count;
        private String Page_Index;
        private int Page_Current_Index;
        /**
         * Stored and returned by reference; null until setSys_Hotel_Order is called.
         */
        private List<SysHotelOrderEntity> Sys_Hotel_Order;

        public void setRecord_Count(String value) {
            this.Record_Count = value;
        }

        public void setPage_Count(int value) {
            this.Page_Count = value;
        }

        public void setPage_Index(String value) {
            this.Page_Index = value;
        }

        public void setPage_Current_Index(int value) {
            this.Page_Current_Index = value;
        }

        public void setSys_Hotel_Order(List<SysHotelOrderEntity> value) {
            this.Sys_Hotel_Order = value;
        }

        public String getRecord_Count() {
            return Record_Count;
        }

        public int getPage_Count() {
            return Page_Count;
        }

        public String getPage_Index() {
            return Page_Index;
        }

        public int getPage_Current_Index() {
            return Page_Current_Index;
        }

        public List<SysHotelOrderEntity> getSys_Hotel_Order() {
            return Sys_Hotel_Order;
        }

    }
}
