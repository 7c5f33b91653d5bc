/*
 * Holds one page of SysHotelOrderEntity rows and its paging counters under a RET holder, with the
 * same shape as ViewHotelListData except that the rows sit under Select_HotelELong_Data. Values
 * are stored exactly as set; no count is derived from another.
 */
package com.ellefen.model.ViewModel.hotel;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.hotel.SysHotelOrderEntity;

import java.io.Serializable;
import java.util.List;

public class ViewHotelChannelListData extends BeanCallOutBase implements Serializable {

    private RETEntity RET;

    public void setRET(RETEntity value) {
        this.RET = value;
    }

    public RETEntity getRET() {
        return RET;
    }

    public static class RETEntity {
        private String Record_Count;
        /**
         * Page_Count and Page_Current_Index are primitive ints that read 0 when never set, while
         * Record_Count and Page_Index stay strings that read null, so callers must test the two
         * kinds of missing value differently.
         */
        private int Page_Count;
        private String Page_Index;
        private int Page_Current_Index;
        /**
         * Same element type as ViewHotelListData's Sys_Hotel_Order, so one routine can render
         * either list, but each must be fetched through its own differently named getter.
         */
        private List<SysHotelOrderEntity> Select_HotelELong_Data;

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

        public void setSelect_HotelELong_Data(List<SysHotelOrderEntity> value) {
            this.Select_HotelELong_Data = value;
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

        public List<SysHotelOrderEntity> getSelect_HotelELong_Data() {
            return Select_HotelELong_Data;
        }

    }
}
