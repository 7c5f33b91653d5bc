/*
 * Pairs one apply record with its list of SysInternationalPassengersEntity passengers as a plain
 * Serializable pair, with no RET wrapper and no base class.
 */
package com.ellefen.model.ViewModel.gjticket;

import com.ellefen.model.Entity.gjticket.SysInternationalPassengersEntity;

import java.io.Serializable;
import java.util.List;

public class ViewGJTicketAddOrderData  implements Serializable {

    /**
     * Declared with the Entity package's apply type, not the same-package view-model class, so
     * apply records from ViewGJTicketOrderInfoData cannot be stored here without converting.
     */
    private com.ellefen.model.Entity.gjticket.SysInternationalApplyEntity Sys_InternationalApply;
    private List<SysInternationalPassengersEntity> Sys_International_Passengers;

    public com.ellefen.model.Entity.gjticket.SysInternationalApplyEntity getSys_InternationalApply() {
        return Sys_InternationalApply;
    }

    public void setSys_InternationalApply(com.ellefen.model.Entity.gjticket.SysInternationalApplyEntity sys_InternationalApply) {
        // The parameter differs from the field only in its first letter's case, so this bare
        // assignment reaches the field.
        Sys_InternationalApply = sys_InternationalApply;
    }

    public List<SysInternationalPassengersEntity> getSys_International_Passengers() {
        return Sys_International_Passengers;
    }

    public void setSys_International_Passengers(List<SysInternationalPassengersEntity> sys_International_Passengers) {
        Sys_International_Passengers = sys_International_Passengers;
    }
}
