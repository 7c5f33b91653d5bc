/*
 * Wraps a call-out result whose RETEntity gathers user fields (User_ID, User_Name, User_Type,
 * User_No, Link_User and Org_Name), the String flags Is_Lower, IsOpen and Is_Check, lists of
 * SysOrgCheckEntity and LInkCustomerEntity, a Sys_Order_Rule, AirDataEntity items under
 * Obj_H_SeatList, a list of Sys_PayMent, a PAT_RET String, a SysPEOutTimeRule, a list of
 * OLowestAirListEntity and a DateRange String. Flags and dates are held as Strings with no
 * parsing. Every getter hands back the stored reference rather than a copy.
 */
package com.ellefen.model.ViewModel.ticket;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.ticket.AirDataEntity;
import com.ellefen.model.Entity.ticket.LInkCustomerEntity;
import com.ellefen.model.Entity.ticket.OLowestAirListEntity;
import com.ellefen.model.Entity.ticket.SysOrgCheckEntity;
import com.ellefen.model.Entity.ticket.SysPEOutTimeRule;
import com.ellefen.model.Entity.ticket.Sys_Order_Rule;
import com.ellefen.model.Entity.ticket.Sys_PayMent;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 机票即时报价
 */

public class ViewTicketOrderInfo extends BeanCallOutBase implements Serializable {

	private RETEntity RET;

    public void setRET(RETEntity RET) {
        this.RET = RET;
    }

    public RETEntity getRET() {
        return RET;
    }

    public static class RETEntity {
        private String User_ID;
        private String User_Name;
        private String Org_Name;
        private String User_Type;
        private String User_No;
        private String Link_User;
        /**
         * Is_Lower, IsOpen and Is_Check are Strings, not booleans, so their meaning rests on the
         * text callers compare against. IsOpen has no underscore, which gives it the accessors
         * getIsOpen and setIsOpen.
         */
        private String Is_Lower;
        private String IsOpen;
        private String Is_Check;
        private List<SysOrgCheckEntity> Sys_Org_Check;
        private Sys_Order_Rule Sys_Order_Rule;
        private List<LInkCustomerEntity> Link_Customer;
        /**
         * In ViewTicketOrderConfirm the accessors with these same names hold Obj_H_Seat items, but
         * here they hold AirDataEntity items. Code moving data between the two must convert each
         * element.
         */
        private List<AirDataEntity> Obj_H_SeatList;
        private List<Sys_PayMent> Sys_PayMent;
        private String PAT_RET;
        private SysPEOutTimeRule Sys_PE_OutTimeRule;  //失效时间
        /**
         * The accessors keep the lower-case o, as in getoLowestAirList and setoLowestAirList, so
         * the property name is oLowestAirList.
         */
        private List<OLowestAirListEntity> oLowestAirList;
        /**
         * DateRange is a single String; no start or end date is parsed from it here.
         */
        private String DateRange;

        
        /**
         * Sys_PE_OutTimeRule is reached only through this getter, which returns the stored object
         * as is.
         */
        public SysPEOutTimeRule getSys_PE_OutTimeRule() {
			return Sys_PE_OutTimeRule;
		}

		public void setUser_ID(String User_ID) {
            this.User_ID = User_ID;
        }

        public void setUser_Name(String User_Name) {
            this.User_Name = User_Name;
        }

        public void setOrg_Name(String Org_Name) {
            this.Org_Name = Org_Name;
        }

        public void setUser_Type(String User_Type) {
            this.User_Type = User_Type;
        }

        public void setUser_No(String User_No) {
            this.User_No = User_No;
        }

        public void setLink_User(String Link_User) {
            this.Link_User = Link_User;
        }

        public void setIs_Lower(String Is_Lower) {
            this.Is_Lower = Is_Lower;
        }

        public void setIs_Check(String Is_Check) {
            this.Is_Check = Is_Check;
        }

        public void setSys_Org_Check(List<SysOrgCheckEntity> Sys_Org_Check) {
            this.Sys_Org_Check = Sys_Org_Check;
        }

        public void setSys_Order_Rule(Sys_Order_Rule Sys_Order_Rule) {
            this.Sys_Order_Rule = Sys_Order_Rule;
        }

        public String getUser_ID() {
            return User_ID;
        }

        public String getUser_Name() {
            return User_Name;
        }

        public String getOrg_Name() {
            return Org_Name;
        }

        public String getUser_Type() {
            return User_Type;
        }

        public String getUser_No() {
            return User_No;
        }

        public String getLink_User() {
            return Link_User;
        }

        public String getIs_Lower() {
            return Is_Lower;
        }

        public String getIs_Check() {
            return Is_Check;
        }

        public List<SysOrgCheckEntity> getSys_Org_Check() {
            return Sys_Org_Check;
        }

        public Sys_Order_Rule getSys_Order_Rule() {
            return Sys_Order_Rule;
        }

        public void setObj_H_SeatList(List<AirDataEntity> Obj_H_SeatList) {
            this.Obj_H_SeatList = Obj_H_SeatList;
        }

        public List<AirDataEntity> getObj_H_SeatList() {
            return Obj_H_SeatList;
        }

        public List<Sys_PayMent> getSys_PayMent() {
            return Sys_PayMent;
        }

        public void setSys_PayMent(List<Sys_PayMent> Sys_PayMent) {
            this.Sys_PayMent = Sys_PayMent;
        }

        public String getPAT_RET() {
            return PAT_RET;
        }

        public void setPAT_RET(String PAT_RET) {
            this.PAT_RET = PAT_RET;
        }

		public String getIsOpen() {
			return IsOpen;
		}

		public void setIsOpen(String isOpen) {
			IsOpen = isOpen;
		}
		public String getDateRange() {
			return DateRange;
		}

		public void setDateRange(String dateRange) {
			DateRange = dateRange;
		}

		/**
		 * @return the oLowestAirList
		 */
		public List<OLowestAirListEntity> getoLowestAirList() {
			return oLowestAirList;
		}

		/**
		 * @param oLowestAirList the oLowestAirList to set
		 */
		public void setoLowestAirList(List<OLowestAirListEntity> oLowestAirList) {
			this.oLowestAirList = oLowestAirList;
		}
		public List<LInkCustomerEntity> getLink_Customer() {
			return Link_Customer;
		}


    }
}
