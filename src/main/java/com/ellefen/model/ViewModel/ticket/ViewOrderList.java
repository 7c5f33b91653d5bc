/*
 * RET carries the paging values Record_Count, Page_Count, Page_Index and Page_Current_Index
 * together with a Sys_Order list of SysOrderEntity. Nothing here checks that the counts agree with
 * the list size.
 */
package com.ellefen.model.ViewModel.ticket;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.ticket.SysOrderEntity;

import java.io.Serializable;
import java.util.List;

public class ViewOrderList extends BeanCallOutBase implements Serializable {

    private RETEntity RET;

    public void setRET(RETEntity RET) {
        this.RET = RET;
    }

    public RETEntity getRET() {
        return RET;
    }

    public static class RETEntity implements Serializable {
        /**
         * All four paging values are Strings, so callers must parse them. Integer.parseInt throws
         * NumberFormatException on null or non-digit text, and comparing the values as text puts
         * "10" before "9".
         */
        private String Record_Count;

        private String Page_Count;

        private String Page_Index;

        private String Page_Current_Index;

        /**
         * Stored and returned by reference, and null until set.
         */
        private List<SysOrderEntity> Sys_Order;

        public void setRecord_Count(String Record_Count) {
            this.Record_Count = Record_Count;
        }

        public void setPage_Count(String Page_Count) {
            this.Page_Count = Page_Count;
        }

        public void setPage_Index(String Page_Index) {
            this.Page_Index = Page_Index;
        }

        public void setPage_Current_Index(String Page_Current_Index) {
            this.Page_Current_Index = Page_Current_Index;
        }

        public void setSys_Order(List<SysOrderEntity> Sys_Order) {
            this.Sys_Order = Sys_Order;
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

        public List<SysOrderEntity> getSys_Order() {
            return Sys_Order;
        }
    }
}
