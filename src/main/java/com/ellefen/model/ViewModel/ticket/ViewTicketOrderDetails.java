/*
 * Wraps a call-out result whose RETEntity gathers an order's data: a Sys_Order, a
 * SysOrderCheckEntity and a list of SysOrderCheckExEntity, an Is_Check String, lists of Sys_Sail,
 * Sys_Order_Link, Sys_Passengers_Info and Sys_Invoice_Title, a String oSys_SignList, and a single
 * Sys_Sail named Sys_Sail_SIGN. Most fields have a setter and a getter that store and return the
 * reference as is. Sys_Sail_SIGN is exposed only through getSys_Sail_SIGN.
 */
package com.ellefen.model.ViewModel.ticket;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.system.Sys_Invoice_Title;
import com.ellefen.model.Entity.ticket.SysOrderCheckEntity;
import com.ellefen.model.Entity.ticket.SysOrderCheckExEntity;
import com.ellefen.model.Entity.ticket.Sys_Order;
import com.ellefen.model.Entity.ticket.Sys_Order_Link;
import com.ellefen.model.Entity.ticket.Sys_Passengers_Info;
import com.ellefen.model.Entity.ticket.Sys_Sail;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述：人产品订单出票流程流程节点控制
 */

public class ViewTicketOrderDetails extends BeanCallOutBase implements Serializable {

	private RETEntity RET;

    public void setRET(RETEntity RET) {
        this.RET = RET;
    }

    public RETEntity getRET() {
        return RET;
    }

    public static class RETEntity {
        private Sys_Order Sys_Order;
        private SysOrderCheckEntity Sys_Order_Check;
        private String Is_Check;
        /**
         * This is a list of Sys_Sail records, distinct from the single Sys_Sail_SIGN field below,
         * although both use the Sys_Sail type.
         */
        private List<Sys_Sail> Sys_Sail;
        private List<Sys_Order_Link> Sys_Order_Link;
        private List<Sys_Passengers_Info> Sys_Passengers;
        private List<Sys_Invoice_Title> Sys_Invoice_Title_List;
        /**
         * This is a single String, not a collection. Its accessors keep the lower-case o, as in
         * getoSys_SignList, so the property name is oSys_SignList.
         */
        private String oSys_SignList;
        private List<SysOrderCheckExEntity> Sys_Order_Check_Ex;
        private Sys_Sail Sys_Sail_SIGN;
        
        public String getoSys_SignList() {
			return oSys_SignList;
		}

		public void setoSys_SignList(String oSys_SignList) {
			this.oSys_SignList = oSys_SignList;
		}

		public void setSys_Order(Sys_Order Sys_Order) {
            this.Sys_Order = Sys_Order;
        }

        public void setIs_Check(String Is_Check) {
            this.Is_Check = Is_Check;
        }

        public void setSys_Sail(List<Sys_Sail> Sys_Sail) {
            this.Sys_Sail = Sys_Sail;
        }

        public void setSys_Passengers(List<Sys_Passengers_Info> Sys_Passengers) {
            this.Sys_Passengers = Sys_Passengers;
        }

        public void setSys_Order_Link(List<Sys_Order_Link> Sys_Order_Link) {
            this.Sys_Order_Link = Sys_Order_Link;
        }

        public Sys_Order getSys_Order() {
            return Sys_Order;
        }

        public String getIs_Check() {
            return Is_Check;
        }

        public List<Sys_Sail> getSys_Sail() {
            return Sys_Sail;
        }

        public List<Sys_Order_Link> getSys_Order_Link() {
            return Sys_Order_Link;
        }

        public List<Sys_Passengers_Info> getSys_Passengers() {
            return Sys_Passengers;
        }

        public void setSys_Order_Check(SysOrderCheckEntity Sys_Order_Check) {
            this.Sys_Order_Check = Sys_Order_Check;
        }

        public void setSys_Order_Check_Ex(List<SysOrderCheckExEntity> Sys_Order_Check_Ex) {
            this.Sys_Order_Check_Ex = Sys_Order_Check_Ex;
        }

        public SysOrderCheckEntity getSys_Order_Check() {
            return Sys_Order_Check;
        }

        public List<SysOrderCheckExEntity> getSys_Order_Check_Ex() {
            return Sys_Order_Check_Ex;
        }

		public List<Sys_Invoice_Title> getSys_Invoice_Title_List() {
			return Sys_Invoice_Title_List;
		}

		/**
		 * The parameter starts with a lower-case s, so the bare name on the left is the field.
		 */
		public void setSys_Invoice_Title_List(List<Sys_Invoice_Title> sys_Invoice_Title_List) {
			Sys_Invoice_Title_List = sys_Invoice_Title_List;
		}

		public Sys_Sail getSys_Sail_SIGN() {
			return Sys_Sail_SIGN;
		}

    }
}
