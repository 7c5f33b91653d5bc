/*
 * Serializable response wrapper whose RET payload carries a single organization entity.
 */
package com.ellefen.model.ViewModel.system;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.system.SysOrgEntity;

import java.io.Serializable;


public class ViewOrg extends BeanCallOutBase implements Serializable {


    private RETEntity RET;

    public void setRET(RETEntity RET) {
        this.RET = RET;
    }

    public RETEntity getRET() {
        return RET;
    }

    /**
     * Holds only Sys_Org; both the payload and the entity stay null until their setters run.
     */
    public static class RETEntity {

        private SysOrgEntity Sys_Org;

        public void setSys_Org(SysOrgEntity Sys_Org) {
            this.Sys_Org = Sys_Org;
        }

        public SysOrgEntity getSys_Org() {
            return Sys_Org;
        }
    }
}
