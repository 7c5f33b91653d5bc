/*
 * Holds one page of apply records plus paging counters under a RET holder on top of
 * BeanCallOutBase. The nested RETEntity only stores what it is given: it neither computes the page
 * count from the record count nor checks that the current index lies within it.
 */
package com.ellefen.model.ViewModel.gjticket;

import com.ellefen.model.Base.BeanCallOutBase;

import java.util.List;

public class ViewGJTicketOrderListData extends BeanCallOutBase {

    private RETEntity RET;

    public void setRET(RETEntity value) {
        RET = value;
    }

    public RETEntity getRET() {
        return RET;
    }

    public static class RETEntity {
        /**
         * All four paging values are strings here, unlike the hotel list classes where Page_Count
         * and Page_Current_Index are int, so numeric comparisons need parsing and an unset value
         * reads as null rather than 0.
         */
        private String Record_Count;
        private String Page_Count;
        private String Page_Index;
        private String Page_Current_Index;
        /**
         * Elements are the same-package view-model apply records, each of which may carry its own
         * passenger list.
         */
        private List<SysInternationalApplyEntity> Sys_InternationalApply;

        public void setRecord_Count(String value) {
            Record_Count = value;
        }

        public void setPage_Count(String value) {
            Page_Count = value;
        }

        public void setPage_Index(String value) {
            Page_Index = value;
        }

        public void setPage_Current_Index(String value) {
            Page_Current_Index = value;
        }

        public void setSys_InternationalApply(List<SysInternationalApplyEntity> value) {
            Sys_InternationalApply = value;
        }

        public String getRecord_Count() {
            return Record_Count;
        }

        public String getPage_Count() {
            return Page_Count;
        }

        public String getPage_Index() {
            return Page_Index;
        }

        public String getPage_Current_Index() {
            return Page_Current_Index;
        }

        public List<SysInternationalApplyEntity> getSys_InternationalApply() {
            return Sys_InternationalApply;
        }


    }
}
