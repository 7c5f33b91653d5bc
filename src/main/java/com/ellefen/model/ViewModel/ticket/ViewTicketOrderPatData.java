/*
 * Wraps a call-out result whose RETEntity pairs a PAT_RET String with a list of ObjHSeatPATEntity
 * records. Both are stored and returned by reference with no checks.
 */
package com.ellefen.model.ViewModel.ticket;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.ticket.ObjHSeatPATEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 功能描述:代理机票价格核对
 */

public class ViewTicketOrderPatData extends BeanCallOutBase implements Serializable {

	private RETEntity RET;

    public void setRET(RETEntity RET) {
        this.RET = RET;
    }

    public RETEntity getRET() {
        return RET;
    }

    public static class RETEntity {
        /**
         * ViewTicketOrderInfo.RETEntity also has a PAT_RET field held as a String, so the text can
         * be passed between them without conversion.
         */
        private String PAT_RET;
        private List<ObjHSeatPATEntity> Obj_H_Seat_PAT;

        public void setPAT_RET(String PAT_RET) {
            this.PAT_RET = PAT_RET;
        }

        public void setObj_H_Seat_PAT(List<ObjHSeatPATEntity> Obj_H_Seat_PAT) {
            this.Obj_H_Seat_PAT = Obj_H_Seat_PAT;
        }

        public String getPAT_RET() {
            return PAT_RET;
        }

        public List<ObjHSeatPATEntity> getObj_H_Seat_PAT() {
            return Obj_H_Seat_PAT;
        }

    }
}
