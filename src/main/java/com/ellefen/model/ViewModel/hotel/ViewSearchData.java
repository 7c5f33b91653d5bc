/*
 * Wraps a single text value, DATA, in a nested RETEntity holder, on top of whatever fields
 * BeanCallOutBase adds.
 */
package com.ellefen.model.ViewModel.hotel;

import com.ellefen.model.Base.BeanCallOutBase;

import java.io.Serializable;

public class ViewSearchData extends BeanCallOutBase implements Serializable {

    /**
     * Null until setRET runs, so getRET().getDATA() on an unfilled instance throws
     * NullPointerException.
     */
    private RETEntity RET;

    public void setRET(RETEntity RET) {
        this.RET = RET;
    }

    public RETEntity getRET() {
        return RET;
    }

    public static class RETEntity {

        private String DATA;

        public void setDATA(String DATA) {
            this.DATA = DATA;
        }

        public String getDATA() {
            return DATA;
        }
    }
}
