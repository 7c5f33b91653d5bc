/*
 * Wraps an extended update reply: the members inherited from BeanCallOutBase plus one RET payload.
 * The payload pairs one SysAppSignEntity with a list of SysAppSignListEntity entries, both stored
 * and returned directly.
 */
package com.ellefen.model.ViewModel.ticket;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.ticket.SysAppSignEntity;
import com.ellefen.model.Entity.ticket.SysAppSignListEntity;

import java.io.Serializable;
import java.util.List;

public class ViewTicketUpdateEx extends BeanCallOutBase implements Serializable {
    private RETEntity RET;

    public void setRET(RETEntity aRET) {
        RET = aRET;
    }

    public RETEntity getRET() {
        return this.RET;
    }

    /**
     * Holds the single sign entity and its list in separate fields. Nothing here ties the list
     * entries to the single entity or checks them for null.
     */
    public static class RETEntity {
        private SysAppSignEntity Sys_App_Sign;
        private List<SysAppSignListEntity> Sys_App_Sign_List;

        public void setSys_App_Sign(SysAppSignEntity aSys_App_Sign) {
            Sys_App_Sign = aSys_App_Sign;
        }

        public void setSys_App_Sign_List(List<SysAppSignListEntity> aSys_App_Sign_List) {
            Sys_App_Sign_List = aSys_App_Sign_List;
        }

        public SysAppSignEntity getSys_App_Sign() {
            return this.Sys_App_Sign;
        }

        public List<SysAppSignListEntity> getSys_App_Sign_List() {
            return this.Sys_App_Sign_List;
        }
    }
}
