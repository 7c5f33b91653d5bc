/*
 * Response wrapper on top of BeanCallOutBase whose RET payload carries a list of
 * SysAutoupdataListEntity entries.
 */
package com.ellefen.model.ViewModel.system;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.system.SysAutoupdataListEntity;

import java.io.Serializable;
import java.util.List;

public class AutoUpAppData extends BeanCallOutBase implements Serializable {


    private RETEntity RET;

    public void setRET(RETEntity RET) {
        this.RET = RET;
    }

    public RETEntity getRET() {
        return RET;
    }
    /**
     * Static, so the payload can be created without an outer instance; its list stays null until
     * setSysAutoupdataList is called.
     */
    public static class RETEntity {
        private List<SysAutoupdataListEntity> SysAutoupdataList;

        public void setSysAutoupdataList(List<SysAutoupdataListEntity> SysAutoupdataList) {
            this.SysAutoupdataList = SysAutoupdataList;
        }

        public List<SysAutoupdataListEntity> getSysAutoupdataList() {
            return SysAutoupdataList;
        }
    }
}
