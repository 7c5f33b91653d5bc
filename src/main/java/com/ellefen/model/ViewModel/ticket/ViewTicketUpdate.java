/*
 * Wraps the reply to a ticket update request: the members inherited from BeanCallOutBase plus one
 * RET payload. The payload holds a Sys_Refound_Apply header, a list of Sys_Sail_Sign entries, a
 * list of Sys_Refound_Passengers entries and an IsNew string. It carries the same refund fields as
 * ViewTicketRefound's payload plus the Sys_Sail_Sign list.
 */
package com.ellefen.model.ViewModel.ticket;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.ticket.Sys_Refound_Apply;
import com.ellefen.model.Entity.ticket.Sys_Refound_Passengers;
import com.ellefen.model.Entity.ticket.Sys_Sail_Sign;

import java.io.Serializable;
import java.util.List;

public class ViewTicketUpdate extends BeanCallOutBase implements Serializable {
    private ViewTicketUpdate.RETEntity RET;

    public void setRET(ViewTicketUpdate.RETEntity aRET) {
        RET = aRET;
    }

    public ViewTicketUpdate.RETEntity getRET() {
        return this.RET;
    }

    public static class RETEntity {
        /**
         * Kept as text, with no conversion, in the same way as IsNew in ViewTicketRefound.
         */
        private String IsNew;
        private Sys_Refound_Apply Sys_Refound_Apply;                 //退票申请单主表
        /**
         * Sys_Sail_Sign entries are stored alongside the refund header and passengers but
         * independently of them. Setting this list leaves the other fields unchanged.
         */
        private List<Sys_Sail_Sign> Sys_Sail_Sign;
        private List<Sys_Refound_Passengers> Sys_Refound_Passengers;  //乘机人信息

        public void setIsNew(String aIsNew) {
            IsNew = aIsNew;
        }

        public void setSys_Refound_Apply(Sys_Refound_Apply aSys_Refound_Apply) {
            Sys_Refound_Apply = aSys_Refound_Apply;
        }

        public void setSys_Sail_Sign(List<Sys_Sail_Sign> aSys_Sail_Sign) {
            Sys_Sail_Sign = aSys_Sail_Sign;
        }

        public void setSys_Refound_Passengers(List<Sys_Refound_Passengers> aSys_Refound_Passengers) {
            Sys_Refound_Passengers = aSys_Refound_Passengers;
        }

        public String getIsNew() {
            return IsNew;
        }

        public Sys_Refound_Apply getSys_Refound_Apply() {
            return this.Sys_Refound_Apply;
        }

        public List<Sys_Sail_Sign> getSys_Sail_Sign() {
            return this.Sys_Sail_Sign;
        }

        public List<Sys_Refound_Passengers> getSys_Refound_Passengers() {
            return this.Sys_Refound_Passengers;
        }
    }
}
