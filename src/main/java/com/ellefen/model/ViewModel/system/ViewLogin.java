/*
 * Serializable response wrapper for a login call whose RET payload carries an int DATA, the user
 * and organization entities, a login time and an error count. Each payload field has both a getter
 * and a setter.
 */
package com.ellefen.model.ViewModel.system;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.system.SysOrgEntity;
import com.ellefen.model.Entity.system.SysUserEntity;

import java.io.Serializable;


public class ViewLogin extends BeanCallOutBase implements Serializable {
    private RETEntity RET;

    public void setRET(RETEntity RET) {
        this.RET = RET;
    }

    public RETEntity getRET() {
        return RET;
    }

    public static class RETEntity {

        /**
         * A primitive int, so an unset DATA reads 0 rather than null.
         */
        private int DATA;
        private SysUserEntity Sys_User;
        private SysOrgEntity Sys_Org;

        /**
         * Login time is kept as text, with no format enforced here.
         */
        private String loginTime;
        /**
         * The error count is a string, so callers must parse it before comparing or counting with
         * it; it stays null if never set.
         */
        private String ErrCount;

        public void setDATA(int DATA) {
            this.DATA = DATA;
        }

        public void setSys_User(SysUserEntity Sys_User) {
            this.Sys_User = Sys_User;
        }

        public void setSys_Org(SysOrgEntity Sys_Org) {
            this.Sys_Org = Sys_Org;
        }

        public int getDATA() {
            return DATA;
        }

        public SysUserEntity getSys_User() {
            return Sys_User;
        }

        public SysOrgEntity getSys_Org() {
            return Sys_Org;
        }

        public String getLoginTime() {
            return loginTime;
        }

        public void setLoginTime(String loginTime) {
            this.loginTime = loginTime;
        }

        public String getErrCount() {
            return ErrCount;
        }

        public void setErrCount(String errCount) {
            ErrCount = errCount;
        }
    }
}
