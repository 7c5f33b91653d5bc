package com.ellefen.model.ViewModel.train;

import com.ellefen.model.Base.BeanCallOutBase;

/**
 * 同程 12306 账号登录的返回
 */
public class VIewTCTrainLoginData extends BeanCallOutBase {

    private RETBean RET;

    public RETBean getRET() {
        return RET;
    }

    public static class RETBean {

        private LoginInfoBean LoginInfo;

        public LoginInfoBean getLoginInfo() {
            return LoginInfo;
        }

        public static class LoginInfoBean {

            private String msgCode;
            private String msgInfo;
            private String mobileNo;

            public String getMsgCode() {
                return msgCode;
            }

            public String getMsgInfo() {
                return msgInfo;
            }

            public String getMobileNo() {
                return mobileNo;
            }
        }
    }
}
