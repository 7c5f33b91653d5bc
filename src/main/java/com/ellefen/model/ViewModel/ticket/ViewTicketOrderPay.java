/*
 * Wraps the reply to a ticket order payment call: the members inherited from BeanCallOutBase plus
 * a single RET payload. Both levels only store and return their fields, so every value is null
 * until its setter runs.
 */
package com.ellefen.model.ViewModel.ticket;

import com.ellefen.model.Base.BeanCallOutBase;

import java.io.Serializable;

public class ViewTicketOrderPay extends BeanCallOutBase implements Serializable {
    private RETEntity RET;

    public void setRET(RETEntity aRET) {
        RET = aRET;
    }

    public RETEntity getRET() {
        return this.RET;
    }

    /**
     * Payload of Fag and RETVALUE strings plus the callback address. Each accessor reads or writes
     * its own field directly, with no parsing or checks.
     */
    public static class RETEntity {
        private String Fag;
        private String RETVALUE;
        private String CallbackUrl;            //支付回调地址

        public void setFag(String aFag) {
            Fag = aFag;
        }

        public void setRETVALUE(String aRETVALUE) {
            RETVALUE = aRETVALUE;
        }

        public void setCallbackUrl(String aCallbackUrl) {
            CallbackUrl = aCallbackUrl;
        }

        public String getFag() {
            return this.Fag;
        }

        public String getRETVALUE() {
            return this.RETVALUE;
        }

        public String getCallbackUrl() {
            return this.CallbackUrl;
        }
    }
}
