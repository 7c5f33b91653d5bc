/*
 * Wraps a call-out result whose RETEntity holds a list of Air_DataEntity records. The element type
 * has an underscore, so it differs from the AirDataEntity used by ViewTicket.
 */
package com.ellefen.model.ViewModel.ticket;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.ticket.Air_DataEntity;

import java.io.Serializable;
import java.util.List;

/************************************************************************
 * 功能描述：机票航空公司列表
 ***********************************************************************/

public class ViewTicketHkgs extends BeanCallOutBase implements Serializable {

	private RETEntity RET;

    public void setRET(RETEntity RET) {
        this.RET = RET;
    }

    public RETEntity getRET() {
        return RET;
    }

    public static class RETEntity {
        private List<Air_DataEntity> Air_Data;

        /**
         * Keeps the reference, so changes made to the list after this call show through
         * getAir_Data.
         */
        public void setAir_Data(List<Air_DataEntity> Air_Data) {
            this.Air_Data = Air_Data;
        }

        public List<Air_DataEntity> getAir_Data() {
            return Air_Data;
        }

    }
}
