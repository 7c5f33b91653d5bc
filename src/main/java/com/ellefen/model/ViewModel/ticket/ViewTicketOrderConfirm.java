/*
 * Wraps a call-out result for an order whose RETEntity gathers several parts: a Sys_Order, a
 * SysOrderCheckEntity with a list of SysOrderCheckExEntity, lists of Sys_Passengers_Info,
 * Sys_Order_Link and Obj_H_Seat, and the Strings ORDER_NPCONTENT, ORDER_NPTYPE, ORDER_ACCEPTOPSBAK
 * and CHECK_CONTENT. Each getter returns the stored reference, so a list handed out and then
 * changed by the caller shows that change on later reads.
 */
package com.ellefen.model.ViewModel.ticket;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.ticket.Obj_H_Seat;
import com.ellefen.model.Entity.ticket.SysOrderCheckEntity;
import com.ellefen.model.Entity.ticket.SysOrderCheckExEntity;
import com.ellefen.model.Entity.ticket.Sys_Order;
import com.ellefen.model.Entity.ticket.Sys_Order_Link;
import com.ellefen.model.Entity.ticket.Sys_Passengers_Info;

import java.io.Serializable;
import java.util.List;

public class ViewTicketOrderConfirm extends BeanCallOutBase implements Serializable {
	
	private RETEntity RET;

    public void setRET(RETEntity RET) {
        this.RET = RET;
    }

    public RETEntity getRET() {
        return RET;
    }

    public static class RETEntity {
        private String ORDER_NPCONTENT;
        private String ORDER_ACCEPTOPSBAK;
        private SysOrderCheckEntity Sys_Order_Check;
        private String CHECK_CONTENT;
        private List<Sys_Passengers_Info> Sys_Passengers;
        private List<Sys_Order_Link> Sys_Order_Link;
        private List<SysOrderCheckExEntity> Sys_Order_Check_Ex;
        /**
         * The field is named Obj_H_Seat, but its accessors are setObj_H_SeatList and
         * getObj_H_SeatList. The property seen through the methods is therefore Obj_H_SeatList,
         * not the field name.
         */
        private List<Obj_H_Seat> Obj_H_Seat;
        private Sys_Order Sys_Order;
        
        private String ORDER_NPTYPE;//错误提示

		public Sys_Order getSys_Order() {
			return Sys_Order;
		}

		/**
		 * The parameter is lower-case sys_Order, so the bare name on the left refers to the field.
		 */
		public void setSys_Order(Sys_Order sys_Order) {
			Sys_Order = sys_Order;
		}

		public void setORDER_NPCONTENT(String ORDER_NPCONTENT) {
            this.ORDER_NPCONTENT = ORDER_NPCONTENT;
        }

        public void setORDER_ACCEPTOPSBAK(String ORDER_ACCEPTOPSBAK) {
            this.ORDER_ACCEPTOPSBAK = ORDER_ACCEPTOPSBAK;
        }

        public void setSys_Order_Check(SysOrderCheckEntity Sys_Order_Check) {
            this.Sys_Order_Check = Sys_Order_Check;
        }

        public void setCHECK_CONTENT(String CHECK_CONTENT) {
            this.CHECK_CONTENT = CHECK_CONTENT;
        }

        /**
         * The field name Sys_Passengers differs from its element type Sys_Passengers_Info, and the
         * accessor pair follows the field name.
         */
        public void setSys_Passengers(List<Sys_Passengers_Info> Sys_Passengers) {
            this.Sys_Passengers = Sys_Passengers;
        }

        public void setSys_Order_Link(List<Sys_Order_Link> Sys_Order_Link) {
            this.Sys_Order_Link = Sys_Order_Link;
        }

        public void setSys_Order_Check_Ex(List<SysOrderCheckExEntity> Sys_Order_Check_Ex) {
            this.Sys_Order_Check_Ex = Sys_Order_Check_Ex;
        }

        public void setObj_H_SeatList(List<Obj_H_Seat> Obj_H_SeatList) {
            this.Obj_H_Seat = Obj_H_SeatList;
        }

        public String getORDER_NPCONTENT() {
            return ORDER_NPCONTENT;
        }

        public String getORDER_ACCEPTOPSBAK() {
            return ORDER_ACCEPTOPSBAK;
        }

        public SysOrderCheckEntity getSys_Order_Check() {
            return Sys_Order_Check;
        }

        public String getCHECK_CONTENT() {
            return CHECK_CONTENT;
        }

        public List<Sys_Passengers_Info> getSys_Passengers() {
            return Sys_Passengers;
        }

        public List<Sys_Order_Link> getSys_Order_Link() {
            return Sys_Order_Link;
        }

        public List<SysOrderCheckExEntity> getSys_Order_Check_Ex() {
            return Sys_Order_Check_Ex;
        }

        public List<Obj_H_Seat> getObj_H_SeatList() {
            return Obj_H_Seat;
        }

    }
}
