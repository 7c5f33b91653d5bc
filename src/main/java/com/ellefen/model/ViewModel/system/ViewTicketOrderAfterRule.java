/*
 * Serializable response wrapper whose RET payload carries one SysTicketOrderAfterRuleEntity
 * object.
 */
package com.ellefen.model.ViewModel.system;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.system.SysTicketOrderAfterRuleEntity;

import java.io.Serializable;


public class ViewTicketOrderAfterRule extends BeanCallOutBase implements Serializable {
    private RETEntity RET;

    public void setRET(RETEntity RET) {
        this.RET = RET;
    }

    public RETEntity getRET() {
        return RET;
    }

    /**
     * Payload with a single field, a setter and a getter; callers should expect null for both RET
     * and the rule while they have not been set.
     */
    public static class RETEntity {
        private SysTicketOrderAfterRuleEntity Sys_Ticket_Order_After_Rule;

        public void setSys_Ticket_Order_After_Rule(SysTicketOrderAfterRuleEntity Sys_Ticket_Order_After_Rule) {
            this.Sys_Ticket_Order_After_Rule = Sys_Ticket_Order_After_Rule;
        }

        public SysTicketOrderAfterRuleEntity getSys_Ticket_Order_After_Rule() {
            return Sys_Ticket_Order_After_Rule;
        }
    }
}
