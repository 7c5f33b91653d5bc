/*
 * Response wrapper, not marked Serializable, whose RET payload repeats the WxPayDataEntity, PID
 * and CallbackUrl fields of WXPayData and adds Fag and RETVALUE strings.
 */
package com.ellefen.model.ViewModel.system;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.system.WxPayDataEntity;

public class WXTrainPayData extends BeanCallOutBase {
    private RETEntity RET;

    public void setRET(RETEntity RET) {
        this.RET = RET;
    }

    public RETEntity getRET() {
        return RET;
    }

    /**
     * A separate type from WXPayData.RETEntity, so one payload cannot be passed where the other is
     * expected even though three fields match.
     */
    public static class RETEntity {
        /**
         * Fag and RETVALUE are plain strings whose values are never checked, and both read null
         * until they are set.
         */
        private String Fag;
        private String RETVALUE;
        private WxPayDataEntity WxPayData;
        private String PID;
        private String CallbackUrl;

        public void setFag(String fag) {
            Fag = fag;
        }

        public void setRETVALUE(String RETVALUE) {
            this.RETVALUE = RETVALUE;
        }

        public void setWxPayData(WxPayDataEntity WxPayData) {
            this.WxPayData = WxPayData;
        }

        public void setPID(String PID) {
            this.PID = PID;
        }

        public void setCallbackUrl(String callbackUrl) {
            CallbackUrl = callbackUrl;
        }

        public String getFag() {
            return Fag;
        }

        public String getRETVALUE() {
            return RETVALUE;
        }

        public WxPayDataEntity getWxPayData() {
            return WxPayData;
        }

        public String getPID() {
            return PID;
        }

        public String getCallbackUrl() {
            return CallbackUrl;
        }
    }
}
