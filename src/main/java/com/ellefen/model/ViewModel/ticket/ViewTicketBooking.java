/*
 * Wraps a call-out result whose RETEntity holds a list of AirDataEntity records under the name
 * Seat_Data. It uses the same element type as the Air_Data list of ViewTicket.
 */
package com.ellefen.model.ViewModel.ticket;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.ticket.AirDataEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述：							 机票预定
 */
public class ViewTicketBooking extends BeanCallOutBase implements Serializable {

	private RETEntity RET;

    public void setRET(RETEntity RET) {
        this.RET = RET;
    }

    public RETEntity getRET() {
        return RET;
    }

    public static class RETEntity {
        private List<AirDataEntity> Seat_Data;

        /**
         * Stores the given list reference; passing null clears it.
         */
        public void setSeat_Data(List<AirDataEntity> Seat_Data) {
            this.Seat_Data = Seat_Data;
        }

        public List<AirDataEntity> getSeat_Data() {
            return Seat_Data;
        }

    }
}
