/*
 * Serializable wrapper that adds a RET object to what BeanCallOutBase carries; RET holds a list of
 * SysOrgCheckEntity records, reached through plain getters and setters.
 */
package com.ellefen.model.ViewModel;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.ticket.SysOrgCheckEntity;

import java.io.Serializable;
import java.util.List;

public class ViewOrgCheck extends BeanCallOutBase implements Serializable {

    private RETEntity RET;

    public void setRET(RETEntity RET) {
        this.RET = RET;
    }

    public RETEntity getRET() {
        return RET;
    }

    public static class RETEntity implements Serializable {
        private List<SysOrgCheckEntity> Sys_Org_Check;

        public void setSys_Org_Check(List<SysOrgCheckEntity> Sys_Org_Check) {
            this.Sys_Org_Check = Sys_Org_Check;
        }

        /**
         * Returns the stored list itself, or null if setSys_Org_Check was never called, so an
         * empty list and an absent one are different states.
         */
        public List<SysOrgCheckEntity> getSys_Org_Check() {
            return Sys_Org_Check;
        }
    }
}
