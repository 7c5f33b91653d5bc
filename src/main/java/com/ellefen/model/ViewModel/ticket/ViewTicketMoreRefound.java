/*
 * Wraps a call-out result whose RETEntity carries an IsNew String and two lists, one of
 * Sys_Refound_Passengers and one of Sys_Refound_Apply. The fields reuse the entity class names as
 * their own names, so inside RETEntity the name Sys_Refound_Passengers can mean the field or the
 * type depending on where it appears.
 */
package com.ellefen.model.ViewModel.ticket;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.ticket.Sys_Refound_Apply;
import com.ellefen.model.Entity.ticket.Sys_Refound_Passengers;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 类描述：搜索出多个changjia的退改签数据
 */

public class ViewTicketMoreRefound extends BeanCallOutBase implements Serializable {

	private RETEntity RET;

    public void setRET(RETEntity RET) {
        this.RET = RET;
    }

    public RETEntity getRET() {
        return RET;
    }

    public static class RETEntity {
        /**
         * IsNew is kept as a String, so no boolean parsing happens here; callers compare its text.
         */
        private String IsNew;
        private List<Sys_Refound_Passengers> Sys_Refound_Passengers;
        private List<Sys_Refound_Apply> Sys_Refound_Apply;

        public void setIsNew(String IsNew) {
            this.IsNew = IsNew;
        }

        public String getIsNew() {
            return IsNew;
        }

        public void setSys_Refound_Passengers(List<Sys_Refound_Passengers> Sys_Refound_Passengers) {
            this.Sys_Refound_Passengers = Sys_Refound_Passengers;
        }

        public List<Sys_Refound_Passengers> getSys_Refound_Passengers() {
            return Sys_Refound_Passengers;
        }

        public List<Sys_Refound_Apply> getSys_Refound_Apply() {
            return Sys_Refound_Apply;
        }

        public void setSys_Refound_Apply(List<Sys_Refound_Apply> Sys_Refound_Apply) {
            this.Sys_Refound_Apply = Sys_Refound_Apply;
        }

    }
}
