/*
 * RET carries a single String DATA that this class stores without decoding, so any parsing or
 * format check happens in the caller.
 */
package com.ellefen.model.ViewModel.ticket;

import com.ellefen.model.Base.BeanCallOutBase;

public class ViewPolicyDataNew extends BeanCallOutBase {

    private RETBean RET;

    public RETBean getRET() {
        return RET;
    }

    public void setRET(RETBean RET) {
        this.RET = RET;
    }

    public static class RETBean {
        /**
         * Policy payload as a raw JSON string.
         */
        private String DATA;

        public String getDATA() {
            return DATA;
        }

        public void setDATA(String DATA) {
            this.DATA = DATA;
        }
    }
}
