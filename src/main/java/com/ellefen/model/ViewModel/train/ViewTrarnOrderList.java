/*
 * Wraps a RETEntity payload that holds one page of SysTrainOrderEntity rows together with four
 * paging values: record count, page count, page index and current page index. All four paging
 * values are strings, so callers must parse them before comparing them or doing arithmetic, and a
 * null or non-numeric value passes through unchanged. Each field has a plain setter and getter
 * with no checks.
 */
package com.ellefen.model.ViewModel.train;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.train.SysTrainOrderEntity;

import java.io.Serializable;
import java.util.List;

public class ViewTrarnOrderList extends BeanCallOutBase implements Serializable {
    private RETEntity RET;

    public void setRET(RETEntity RET) {
        this.RET = RET;
    }

    public RETEntity getRET() {
        return RET;
    }

    public static class RETEntity {

     /**
      * The count and page fields are set independently, so nothing here keeps Page_Count
      * consistent with Record_Count or keeps Page_Current_Index within Page_Count.
      */
     private String Record_Count;
        private String Page_Count;
        private String Page_Index;
        private String Page_Current_Index;

        /**
         * Stored by reference and null until setSys_Train_Order is called.
         */
        private List<SysTrainOrderEntity> Sys_Train_Order;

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

        public void setSys_Train_Order(List<SysTrainOrderEntity> Sys_Train_Order) {
            this.Sys_Train_Order = Sys_Train_Order;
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

        public List<SysTrainOrderEntity> getSys_Train_Order() {
            return Sys_Train_Order;
        }

    }
}
