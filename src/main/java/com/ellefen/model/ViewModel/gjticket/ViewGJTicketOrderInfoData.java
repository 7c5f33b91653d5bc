/*
 * Carries one apply record and its passengers under a RET holder on top of BeanCallOutBase; the
 * nested RETEntity is a plain pair of fields with independent setters.
 */
package com.ellefen.model.ViewModel.gjticket;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.gjticket.SysInternationalPassengersEntity;

import java.util.List;

public class ViewGJTicketOrderInfoData extends BeanCallOutBase {

    private RETEntity RET;

    public void setRET(RETEntity value) {
        RET = value;
    }

    public RETEntity getRET() {
        return RET;
    }

    public static class RETEntity {
        /**
         * This simple name resolves to the same-package view-model SysInternationalApplyEntity,
         * not the Entity type used by ViewGJTicketAddOrderData, so the two classes' apply records
         * are not interchangeable.
         */
        private SysInternationalApplyEntity Sys_InternationalApply;
        /**
         * These passengers sit beside the record, apart from the record's own passenger list field
         * of another element type; nothing keeps the two in step.
         */
        private List<SysInternationalPassengersEntity> Sys_International_Passengers;

        public void setSys_InternationalApply(SysInternationalApplyEntity value) {
            Sys_InternationalApply = value;
        }

        public void setSys_International_Passengers(List<SysInternationalPassengersEntity> value) {
            Sys_International_Passengers = value;
        }

        public SysInternationalApplyEntity getSys_InternationalApply() {
            return Sys_InternationalApply;
        }

        public List<SysInternationalPassengersEntity> getSys_International_Passengers() {
            return Sys_International_Passengers;
        }
    }
}
