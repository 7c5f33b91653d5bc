/*
 * Wraps a call-out result whose RETEntity holds a list of AirDataEntity records, reached through
 * getRET().getAir_Data(). Either level is null until its setter has been called.
 */
package com.ellefen.model.ViewModel.ticket;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.ticket.AirDataEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述：							查询中转航线
 */
public class ViewTicket extends BeanCallOutBase implements Serializable {

	private RETEntity RET;

    public void setRET(RETEntity RET) {
        this.RET = RET;
    }

    public RETEntity getRET() {
        return RET;
    }

    public static class RETEntity {
        private List<AirDataEntity> Air_Data;

        /**
         * Keeps the caller's list itself, not a copy.
         */
        public void setAir_Data(List<AirDataEntity> Air_Data) {

            this.Air_Data = Air_Data;

        }

        public List<AirDataEntity> getAir_Data() {
            return Air_Data;
        }

    }
}
