/*
 * Serializable response wrapper whose RET payload carries a WxPayDataEntity together with PID and
 * CallbackUrl strings.
 */
package com.ellefen.model.ViewModel.system;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.system.WxPayDataEntity;

import java.io.Serializable;

public class WXPayData extends BeanCallOutBase implements Serializable {
    private RETEntity RET;

    public void setRET(RETEntity RET) {
        this.RET = RET;
    }

    public RETEntity getRET() {
        return RET;
    }

    /**
     * Each of the three fields has a setter and a getter and stays null until it is set;
     * CallbackUrl is plain text with no URL check.
     */
    public static class RETEntity {
        private WxPayDataEntity WxPayData;
        private String PID;
        private String CallbackUrl;

        public void setWxPayData(WxPayDataEntity WxPayData) {
            this.WxPayData = WxPayData;
        }

        public void setCallbackUrl(String CallbackUrl) {
            this.CallbackUrl = CallbackUrl;
        }

        public WxPayDataEntity getWxPayData() {
            return WxPayData;
        }

        public String getCallbackUrl() {
            return CallbackUrl;
        }

        public String getPID() {
            return PID;
        }

        public void setPID(String PID) {
            this.PID = PID;
        }
    }
}
