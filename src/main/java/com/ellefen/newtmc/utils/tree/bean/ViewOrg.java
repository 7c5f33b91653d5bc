/*
 * Wraps an organisation response on top of BeanCallOutBase. The records sit two levels down, in
 * RET and then the Sys_Org list.
 */
package com.ellefen.newtmc.utils.tree.bean;

import com.ellefen.model.Base.BeanCallOutBase;

import java.io.Serializable;
import java.util.List;

public class ViewOrg extends BeanCallOutBase implements Serializable{

    private RETEntity RET;

    public void setRET(RETEntity RET) {
        this.RET = RET;
    }

    public RETEntity getRET() {
        return RET;
    }

    /**
     * Sys_Org stays null until set, and its getter hands back the same list.
     */
    public static class RETEntity {
        private List<SysOrgEntity> Sys_Org;

        public void setSys_Org(List<SysOrgEntity> Sys_Org) {
            this.Sys_Org = Sys_Org;
        }

        public List<SysOrgEntity> getSys_Org() {
            return Sys_Org;
        }
    }

}
