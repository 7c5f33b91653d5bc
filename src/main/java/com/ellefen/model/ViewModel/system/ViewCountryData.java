/*
 * Response wrapper whose RET payload carries the national code list; the wrapper and the payload
 * each expose a plain getter and setter.
 */
package com.ellefen.model.ViewModel.system;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.system.SysNationalCodeListBean;

import java.util.List;

public class ViewCountryData extends BeanCallOutBase {
    private RETBean RET;

    public RETBean getRET() {
        return RET;
    }

    public void setRET(RETBean RET) {
        this.RET = RET;
    }

    public static class RETBean {
        /**
         * Null until setSys_National_CodeList runs, so callers see an empty list and a missing
         * list as different states.
         */
        private List<SysNationalCodeListBean> Sys_National_CodeList;

        public List<SysNationalCodeListBean> getSys_National_CodeList() {
            return Sys_National_CodeList;
        }

        public void setSys_National_CodeList(List<SysNationalCodeListBean> sys_National_CodeList) {
            Sys_National_CodeList = sys_National_CodeList;
        }
    }
}
