/*
 * Serializable response wrapper whose RET payload carries two lists: customer switch entries and
 * notices. RET and both lists start null and are filled through setters.
 */
package com.ellefen.model.ViewModel.system;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.system.OSysCustomerBean;
import com.ellefen.model.Entity.system.SysNoticeList;

import java.io.Serializable;
import java.util.List;

public class SysCustomerData extends BeanCallOutBase implements Serializable {
    private RETBean RET;

    public RETBean getRET() {
        return RET;
    }

    public void setRET(RETBean RET) {
        this.RET = RET;
    }

    public static class RETBean {

        /**
         * Set through setOSys_Customer and read through getoSys_Customer_SwitchList.
         */
        private List<OSysCustomerBean> oSys_Customer_SwitchList;
        private List<SysNoticeList> Sys_NoticeList;

        public List<SysNoticeList> getSys_NoticeList() {
            return Sys_NoticeList;
        }

        public void setSys_NoticeList(List<SysNoticeList> list) {
            this.Sys_NoticeList = list;
        }

        public List<OSysCustomerBean> getoSys_Customer_SwitchList() {
            return oSys_Customer_SwitchList;
        }

        /**
         * Replaces the whole switch list with the given reference; later changes to that list show
         * through the getter.
         */
        public void setOSys_Customer(List<OSysCustomerBean> list) {
            this.oSys_Customer_SwitchList = list;
        }
    }
}
