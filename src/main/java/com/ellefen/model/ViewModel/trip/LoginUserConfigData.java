/*
 * Wraps a RETBean payload beside the inherited BeanCallOutBase fields that holds one
 * OConcernUserConfigBean with three string settings: ConcernMark, LoginMark and Leader_list. A
 * reader goes through getRET and then getOConcernUserConfig, and either step returns null when
 * that level was never set. Every setter stores its value with no checks.
 */
package com.ellefen.model.ViewModel.trip;

import com.ellefen.model.Base.BeanCallOutBase;

import java.io.Serializable;

/**
 * 登录用户行程配置项
 */

public class LoginUserConfigData extends BeanCallOutBase implements Serializable{


    private RETBean RET;

    public RETBean getRET() {
        return RET;
    }

    public void setRET(RETBean RET) {
        this.RET = RET;
    }

    public static class RETBean {

        private OConcernUserConfigBean oConcernUserConfig;

        public OConcernUserConfigBean getOConcernUserConfig() {
            return oConcernUserConfig;
        }

        public void setOConcernUserConfig(OConcernUserConfigBean oConcernUserConfig) {
            this.oConcernUserConfig = oConcernUserConfig;
        }

        public static class OConcernUserConfigBean {

            private String ConcernMark;
            private String LoginMark;
            /**
             * Leader_list is a single string, not a list, so any splitting into separate entries
             * is left to callers.
             */
            private String Leader_list;

            public String getConcernMark() {
                return ConcernMark;
            }

            public void setConcernMark(String ConcernMark) {
                this.ConcernMark = ConcernMark;
            }

            public String getLoginMark() {
                return LoginMark;
            }

            public void setLoginMark(String LoginMark) {
                this.LoginMark = LoginMark;
            }

            public String getLeader_list() {
                return Leader_list;
            }

            public void setLeader_list(String Leader_list) {
                this.Leader_list = Leader_list;
            }
        }
    }
}
