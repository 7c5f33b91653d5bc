/*
 * Wraps a call-out result whose RETEntity holds one Sys_Ret object, reached through
 * getRET().getSys_Ret().
 */
package com.ellefen.model.ViewModel.ticket;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.ticket.Sys_Ret;

import java.io.Serializable;

/*************************************************************************************************
 * 功能描述：			移动端出票提交(复杂格式订单接口源)
 **************************************************************************************************/
public class ViewTicketOrderCode extends BeanCallOutBase implements Serializable {

	private RETEntity RET;

    public void setRET(RETEntity RET) {
        this.RET = RET;
    }

    public RETEntity getRET() {
        return RET;
    }

    public static class RETEntity {
        /**
         * The field shares its name with its type, and the setter's parameter uses the same name.
         * The setter therefore needs this.Sys_Ret to reach the field rather than the parameter.
         */
        private Sys_Ret Sys_Ret;

        public void setSys_Ret(Sys_Ret Sys_Ret) {
            this.Sys_Ret = Sys_Ret;
        }

        public Sys_Ret getSys_Ret() {
            return Sys_Ret;
        }

    }
}
