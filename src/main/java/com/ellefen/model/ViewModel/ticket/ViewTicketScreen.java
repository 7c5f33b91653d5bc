/*
 * Wraps the reply for screening air data: the members inherited from BeanCallOutBase plus a RET
 * payload whose only content is a list of AirDataEntity.
 */
package com.ellefen.model.ViewModel.ticket;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.ticket.AirDataEntity;

import java.io.Serializable;
import java.util.List;

public class ViewTicketScreen extends BeanCallOutBase implements Serializable {
    private RETEntity RET;

    public void setRET(RETEntity aRET) {
        RET = aRET;
    }

    public RETEntity getRET() {
        return this.RET;
    }

    public static class RETEntity {

        /**
         * Stored and returned as the same list object; a null or empty list is kept as given.
         */
        private List<AirDataEntity> Obj_H_Data;

        public void setObj_H_Data(List<AirDataEntity> aObj_H_Data) {
            Obj_H_Data = aObj_H_Data;
        }

        public List<AirDataEntity> getObj_H_Data() {
            return this.Obj_H_Data;
        }
    }
}
