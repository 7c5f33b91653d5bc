/*
 * Wraps a paged reply listing order users: the members inherited from BeanCallOutBase plus one RET
 * payload. The payload holds two separate Sys_Passengers_query lists and four int paging counters.
 * The lists have both setters and getters, but the counters can only be read.
 */
package com.ellefen.model.ViewModel.ticket;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.ticket.Sys_Passengers_query;

import java.io.Serializable;
import java.util.List;

public class ViewTicketOrderUser extends BeanCallOutBase implements Serializable {
    private RETEntity RET;

    public void setRET(RETEntity aRET) {
        RET = aRET;
    }

    public RETEntity getRET() {
        return this.RET;
    }

    /**
     * Sys_Link_User_Data and oSys_UserList share an element type but are kept as independent
     * lists, and setting one never touches the other.
     */
    public static class RETEntity {
        /**
         * The four int paging fields have getters but no setters in this class. Unless they are
         * filled by direct field access, each reads as the int default 0.
         */
        private int Record_Count;
        private List<Sys_Passengers_query> Sys_Link_User_Data;
        private int Page_Count;
        private int Page_Index;
        private int Page_Current_Index;
        private List<Sys_Passengers_query> oSys_UserList;

        public void setSys_Link_User_Data(List<Sys_Passengers_query> aSys_Link_User_Data) {
            Sys_Link_User_Data = aSys_Link_User_Data;
        }

        public List<Sys_Passengers_query> getSys_Link_User_Data() {
            return this.Sys_Link_User_Data;
        }

        public int getRecord_Count() {
            return Record_Count;
        }

        public int getPage_Count() {
            return Page_Count;
        }

        public int getPage_Index() {
            return Page_Index;
        }

        public int getPage_Current_Index() {
            return Page_Current_Index;
        }

        public List<Sys_Passengers_query> getoSys_UserList() {
            return oSys_UserList;
        }

        /**
         * Assigns through this because the parameter has the same name as the field.
         */
        public void setoSys_UserList(List<Sys_Passengers_query> oSys_UserList) {
            this.oSys_UserList = oSys_UserList;
        }
    }
}
