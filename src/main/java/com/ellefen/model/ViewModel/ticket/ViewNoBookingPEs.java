/*
 * RET holds one list, NoBookingPEs, of SysUserEntity, stored and returned by reference. Both
 * levels implement Serializable, but serialization succeeds only if SysUserEntity and the list
 * implementation are serializable too.
 */
package com.ellefen.model.ViewModel.ticket;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.system.SysUserEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 不可预定用户列表
 */

public class ViewNoBookingPEs extends BeanCallOutBase implements Serializable{

    private RETBean RET;

    public RETBean getRET() {
        return RET;
    }

    public void setRET(RETBean RET) {
        this.RET = RET;
    }

    public static class RETBean implements Serializable {
        /**
         * Null until set, which is a different state from an empty list.
         */
        private List<SysUserEntity> NoBookingPEs;

        public List<SysUserEntity> getNoBookingPEs() {
            return NoBookingPEs;
        }

        public void setNoBookingPEs(List<SysUserEntity> NoBookingPEs) {
            this.NoBookingPEs = NoBookingPEs;
        }
    }
}
