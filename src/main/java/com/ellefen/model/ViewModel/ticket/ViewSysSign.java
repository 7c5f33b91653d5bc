/*
 * Unlike the other classes here that carry a RET field, this one does not extend BeanCallOutBase.
 * It only implements Serializable and carries RET, which holds a Sys_Sign list of SysSignEntity.
 */
package com.ellefen.model.ViewModel.ticket;

import com.ellefen.model.Entity.ticket.SysSignEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 机票标识 视图
 */
public class ViewSysSign implements Serializable {
    private RETEntity RET;

    public void setRET(RETEntity RET) {
        this.RET = RET;
    }

    public RETEntity getRET() {
        return RET;
    }

    public static class RETEntity implements Serializable {
        /**
         * Null until set; serializing it succeeds only if every SysSignEntity is serializable.
         */
        private List<SysSignEntity> Sys_Sign;

        public void setSys_Sign(List<SysSignEntity> Sys_Sign) {
            this.Sys_Sign = Sys_Sign;
        }

        public List<SysSignEntity> getSys_Sign() {
            return Sys_Sign;
        }
    }
}
