/*
 * Serializable response wrapper for user details. RET carries a DATA string, the user and
 * organization entities, ENAME, a list of SysUserNOEntity records, a mileage list and an
 * Absolute_Path. Unlike most sibling payloads, the nested RETEntity itself implements
 * Serializable.
 */
package com.ellefen.model.ViewModel.system;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.system.SysOrgEntity;
import com.ellefen.model.Entity.system.SysUserEntity;
import com.ellefen.model.Entity.ticket.SysUserMileage;
import com.ellefen.model.Entity.ticket.SysUserNOEntity;

import java.io.Serializable;
import java.util.List;


public class ViewUserInfo extends BeanCallOutBase implements Serializable {


    private RETEntity RET;

    public void setRET(RETEntity RET) {
        this.RET = RET;
    }

    public RETEntity getRET() {
        return RET;
    }

    /**
     * Marked Serializable so the payload can travel with the wrapper under Java serialization, as
     * long as the entity types it refers to are serializable too.
     */
    public static class RETEntity implements Serializable{

        private String DATA;
        private SysUserEntity Sys_User;
        private SysOrgEntity Sys_Org;
        private String ENAME;
        private List<SysUserNOEntity> Sys_User_NO;
        private List<SysUserMileage> Sys_User_Mileage;
        /**
         * Has a getter but no setter, so it stays null unless reflection fills it.
         */
        private String Absolute_Path;

        public void setDATA(String DATA) {
            this.DATA = DATA;
        }

        public void setSys_User(SysUserEntity Sys_User) {
            this.Sys_User = Sys_User;
        }

        public void setSys_Org(SysOrgEntity Sys_Org) {
            this.Sys_Org = Sys_Org;
        }

        public void setENAME(String ENAME) {
            this.ENAME = ENAME;
        }

        /**
         * Stores the caller's list reference directly, and setSys_User_Mileage does the same for
         * the mileage list.
         */
        public void setSys_User_NO(List<SysUserNOEntity> Sys_User_NO) {
            this.Sys_User_NO = Sys_User_NO;
        }

        public void setSys_User_Mileage(List<SysUserMileage> Sys_User_Mileage) {
            this.Sys_User_Mileage = Sys_User_Mileage;
        }

        public String getDATA() {
            return DATA;
        }

        public SysUserEntity getSys_User() {
            return Sys_User;
        }

        public SysOrgEntity getSys_Org() {
            return Sys_Org;
        }

        public String getENAME() {
            return ENAME;
        }

        public List<SysUserNOEntity> getSys_User_NO() {
            return Sys_User_NO;
        }

        public List<SysUserMileage> getSys_User_Mileage() {
            return Sys_User_Mileage;
        }

        public String getAbsolute_Path() {
            return Absolute_Path;
        }

    }


}
