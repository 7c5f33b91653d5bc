/*
 * Response wrapper whose RET payload holds a DATA string and a list of SysUserNOEntity records,
 * each with a setter and a getter.
 */
package com.ellefen.model.ViewModel.system;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.ticket.SysUserNOEntity;

import java.util.List;

public class ViewCertificateListInfo extends BeanCallOutBase {
    private RETEntity RET;

    public void setRET(RETEntity RET) {
        this.RET = RET;
    }

    public RETEntity getRET() {
        return RET;
    }

    /**
     * Static nested payload; both fields stay null until their setters run.
     */
    public static class RETEntity {
        private String DATA;
        private List<SysUserNOEntity> Sys_User_NO;

        public void setDATA(String DATA) {
            this.DATA = DATA;
        }

        public void setSys_User_NO(List<SysUserNOEntity> Sys_User_NO) {
            this.Sys_User_NO = Sys_User_NO;
        }

        public String getDATA() {
            return DATA;
        }

        public List<SysUserNOEntity> getSys_User_NO() {
            return Sys_User_NO;
        }

    }
}
