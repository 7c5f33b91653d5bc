/*
 * Carries three string values under a RET holder on top of BeanCallOutBase, each stored and
 * returned unchanged.
 */
package com.ellefen.model.ViewModel.hotel;

import com.ellefen.model.Base.BeanCallOutBase;

import java.io.Serializable;

/**
 * 酒店担保数据
 */
public class ViewHotelDBInfoData extends BeanCallOutBase  implements Serializable {

    private RETEntity RET;

    public void setRET(RETEntity value) {
        this.RET = value;
    }

    public RETEntity getRET() {
        return RET;
    }

    public static class RETEntity {
        /**
         * Is_DB is text, not a boolean, so callers decide its meaning by comparing strings, and
         * null must be handled apart from any flag value.
         */
        private String Is_DB;
        /**
         * A string, so using it as an amount needs parsing, with null or malformed text handled by
         * the caller.
         */
        private String DB_FEE;
        private String DB_Content;

        public void setIs_DB(String value) {
            this.Is_DB = value;
        }

        public void setDB_FEE(String value) {
            this.DB_FEE = value;
        }

        public void setDB_Content(String value) {
            this.DB_Content = value;
        }

        public String getIs_DB() {
            return Is_DB;
        }

        public String getDB_FEE() {
            return DB_FEE;
        }

        public String getDB_Content() {
            return DB_Content;
        }

    }
}
