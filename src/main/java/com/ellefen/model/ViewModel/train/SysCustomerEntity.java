/*
 * Holds two customer-level train settings as plain strings; ViewTrainOrderDetail carries an
 * instance of it as its Sys_Customer record.
 */
package com.ellefen.model.ViewModel.train;

import java.io.Serializable;

public class SysCustomerEntity implements Serializable {

    private String CR_ISSUE_TRAIN_RETURN_TICKET;//退票规则
    /**
     * Stored as text rather than a number, so any comparison against minutes before departure must
     * parse it first and must handle a null or non-numeric value.
     */
    private String CR_ISSUE_TRAIN_RETURN_MINUTE;//距发车前多少分钟不能退票

    public String getCR_ISSUE_TRAIN_RETURN_TICKET() {
        return CR_ISSUE_TRAIN_RETURN_TICKET;
    }

    public void setCR_ISSUE_TRAIN_RETURN_TICKET(String CR_ISSUE_TRAIN_RETURN_TICKET) {
        this.CR_ISSUE_TRAIN_RETURN_TICKET = CR_ISSUE_TRAIN_RETURN_TICKET;
    }

    public String getCR_ISSUE_TRAIN_RETURN_MINUTE() {
        return CR_ISSUE_TRAIN_RETURN_MINUTE;
    }

    public void setCR_ISSUE_TRAIN_RETURN_MINUTE(String CR_ISSUE_TRAIN_RETURN_MINUTE) {
        this.CR_ISSUE_TRAIN_RETURN_MINUTE = CR_ISSUE_TRAIN_RETURN_MINUTE;
    }
}
