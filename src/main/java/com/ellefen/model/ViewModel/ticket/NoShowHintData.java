/*
 * Holds a result whose RET wraps a DATA list of DATABean rows, each with PE_NAME, PE_CLASS, PE_NO
 * and ORDER_ID strings. Callers reach a row through getRET().getDATA().get(i). RET and DATA are
 * both null until set, so each level needs its own null check.
 */
package com.ellefen.model.ViewModel.ticket;

import com.ellefen.model.Base.BeanCallOutBase;

import java.util.List;

public class NoShowHintData extends BeanCallOutBase {

    private RETBean RET;

    public RETBean getRET() {
        return RET;
    }

    public void setRET(RETBean RET) {
        this.RET = RET;
    }

    public static class RETBean {
        /**
         * The list is stored and returned by reference with no copy, so changes made through the
         * getter's result show up in this bean.
         */
        private List<DATABean> DATA;

        public List<DATABean> getDATA() {
            return DATA;
        }

        public void setDATA(List<DATABean> DATA) {
            this.DATA = DATA;
        }

        public static class DATABean {

            private String PE_NAME;
            private String PE_CLASS;
            private String PE_NO;
            /**
             * ORDER_ID is the only row field that GetNoShowParams does not also carry.
             */
            private String ORDER_ID;

            public String getPE_NAME() {
                return PE_NAME;
            }

            public void setPE_NAME(String PE_NAME) {
                this.PE_NAME = PE_NAME;
            }

            public String getPE_CLASS() {
                return PE_CLASS;
            }

            public void setPE_CLASS(String PE_CLASS) {
                this.PE_CLASS = PE_CLASS;
            }

            public String getPE_NO() {
                return PE_NO;
            }

            public void setPE_NO(String PE_NO) {
                this.PE_NO = PE_NO;
            }

            public String getORDER_ID() {
                return ORDER_ID;
            }

            public void setORDER_ID(String ORDER_ID) {
                this.ORDER_ID = ORDER_ID;
            }
        }
    }
}
