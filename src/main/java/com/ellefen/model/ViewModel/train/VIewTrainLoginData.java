package com.ellefen.model.ViewModel.train;

import com.ellefen.model.Base.BeanCallOutBase;

/**
 * 12306 账号登录及短信验证的返回
 */
public class VIewTrainLoginData extends BeanCallOutBase {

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

            private boolean success;
            private String returnCode;
            private String errorMsg;
            private String code;
            private String msg;

            public boolean isSuccess() {
                return success;
            }

            public String getReturnCode() {
                return returnCode;
            }

            public String getErrorMsg() {
                return errorMsg;
            }

            public String getCode() {
                return code;
            }

            public String getMsg() {
                return msg;
            }
        }
    }
}
