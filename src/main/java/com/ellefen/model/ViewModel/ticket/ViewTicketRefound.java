/*
 * Wraps the reply to a ticket refund request: the members inherited from BeanCallOutBase plus one
 * RET payload. The payload pairs one Sys_Refound_Apply header with a list of
 * Sys_Refound_Passengers entries and an IsNew string. All three are stored and returned unchanged.
 */
package com.ellefen.model.ViewModel.ticket;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.ticket.Sys_Refound_Apply;
import com.ellefen.model.Entity.ticket.Sys_Refound_Passengers;

import java.io.Serializable;
import java.util.List;

public class ViewTicketRefound  extends BeanCallOutBase implements Serializable {
    private ViewTicketRefound.RETEntity RET;

    public void setRET(ViewTicketRefound.RETEntity aRET) {
        RET = aRET;
    }

    public ViewTicketRefound.RETEntity getRET() {
        return this.RET;
    }

    /**
     * Holds the refund header and its passengers in separate fields. Nothing here checks that the
     * passenger list belongs to the given header.
     */
    public static class RETEntity {
        /**
         * IsNew is a String rather than a boolean, so its text is passed through exactly as set,
         * null included.
         */
        private String IsNew;
        private Sys_Refound_Apply Sys_Refound_Apply;  //退票申请单主表
        private List<Sys_Refound_Passengers> Sys_Refound_Passengers;  //乘机人信息

        public void setIsNew(String aIsNew) {
            IsNew = aIsNew;
        }
        public String getIsNew() {
            return IsNew;
        }
        public void setSys_Refound_Apply(Sys_Refound_Apply aSys_Refound_Apply) {
            Sys_Refound_Apply = aSys_Refound_Apply;
        }
        public void setSys_Refound_Passengers(List<Sys_Refound_Passengers> aSys_Refound_Passengers) {
            Sys_Refound_Passengers = aSys_Refound_Passengers;
        }
        public Sys_Refound_Apply getSys_Refound_Apply() {
            return this.Sys_Refound_Apply;
        }
        public List<Sys_Refound_Passengers> getSys_Refound_Passengers() {
            return this.Sys_Refound_Passengers;
        }
    }
}
