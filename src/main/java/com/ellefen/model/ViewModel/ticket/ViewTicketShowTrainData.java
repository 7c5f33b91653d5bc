/*
 * Wraps a reply that lists train base data. RET holds a list of SysOrderTrainBaseDataEntity, and
 * each entry pairs a No string with its own list of ObjNDateListEntity. Unlike its sibling reply
 * classes it does not declare Serializable.
 */
package com.ellefen.model.ViewModel.ticket;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.ticket.ObjNDateListEntity;

import java.util.List;

public class ViewTicketShowTrainData extends BeanCallOutBase {
    private ViewTicketShowTrainData.RETEntity RET;

    public void setRET(ViewTicketShowTrainData.RETEntity aRET) {
        this.RET = aRET;
    }

    public ViewTicketShowTrainData.RETEntity getRET() {
        return this.RET;
    }

    public static class RETEntity {
        /**
         * Top-level list; each element carries its own nested date list, so an empty outer list
         * means no date lists at all.
         */
        private List<SysOrderTrainBaseDataEntity> Sys_Order_TrainBase_Data;

        public void setSys_Order_TrainBase_Data(List<SysOrderTrainBaseDataEntity> aSys_Order_TrainBase_Data) {
            Sys_Order_TrainBase_Data = aSys_Order_TrainBase_Data;
        }

        public List<SysOrderTrainBaseDataEntity> getSys_Order_TrainBase_Data() {
            return this.Sys_Order_TrainBase_Data;
        }

        /**
         * One train base entry. No and Obj_N_DateList are set independently, so either may be null
         * while the other is filled.
         */
        public static class SysOrderTrainBaseDataEntity {
            private String No;
            private List<ObjNDateListEntity> Obj_N_DateList;

            public void setNo(String aNo) {
                No = aNo;
            }

            public void setObj_N_DateList(List<ObjNDateListEntity> aObj_N_DateList) {
                Obj_N_DateList = aObj_N_DateList;
            }

            public String getNo() {
                return this.No;
            }

            public List<ObjNDateListEntity> getObj_N_DateList() {
                return this.Obj_N_DateList;
            }
        }
    }
}
