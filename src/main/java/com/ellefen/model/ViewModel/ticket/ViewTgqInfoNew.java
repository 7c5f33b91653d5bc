/*
 * Holds a call-out result as three nested levels, and all three implement Serializable. The outer
 * object extends BeanCallOutBase and keeps one RETEntity, which keeps one SysSailGqEntity with six
 * plain String fields. Reading a value means walking getRET(), then getSys_Sail_Gq(), then a
 * getter such as getSAIL_GQ_T(). Any level may be null until its setter has run.
 */
package com.ellefen.model.ViewModel.ticket;

import com.ellefen.model.Base.BeanCallOutBase;

import java.io.Serializable;

public class ViewTgqInfoNew extends BeanCallOutBase implements Serializable{

	/**
	 * Null until setRET is called, so callers must check it before reaching into the nested
	 * entity.
	 */
	private RETEntity RET;

    public void setRET(RETEntity RET) {
        this.RET = RET;
    }

    public RETEntity getRET() {
        return RET;
    }

    public static class RETEntity implements Serializable {
    	/**
    	 * Holds the single record for this result by reference, so later changes to the object
    	 * passed in show through the getter.
    	 */
    	private SysSailGqEntity Sys_Sail_Gq;

        public void setSys_Sail_Gq(SysSailGqEntity Sys_Sail_Gq) {
            this.Sys_Sail_Gq = Sys_Sail_Gq;
        }

        public SysSailGqEntity getSys_Sail_Gq() {
            return Sys_Sail_Gq;
        }

        /**
         * All six fields are Strings, and this class does no parsing or validation on any of them.
         */
        public static class SysSailGqEntity implements Serializable {
            private String SAIL_ID;
            private String SAIL_TYPE;
            private String SAIL_GQ_CONTENT;
            private String SAIL_GQ_T;
            private String SAIL_GQ_G;
            private String SAIL_GQ_Q;

            public void setSAIL_ID(String SAIL_ID) {
                this.SAIL_ID = SAIL_ID;
            }

            public void setSAIL_TYPE(String SAIL_TYPE) {
                this.SAIL_TYPE = SAIL_TYPE;
            }

            public void setSAIL_GQ_CONTENT(String SAIL_GQ_CONTENT) {
                this.SAIL_GQ_CONTENT = SAIL_GQ_CONTENT;
            }

            public void setSAIL_GQ_T(String SAIL_GQ_T) {
                this.SAIL_GQ_T = SAIL_GQ_T;
            }

            public void setSAIL_GQ_G(String SAIL_GQ_G) {
                this.SAIL_GQ_G = SAIL_GQ_G;
            }

            public void setSAIL_GQ_Q(String SAIL_GQ_Q) {
                this.SAIL_GQ_Q = SAIL_GQ_Q;
            }

            public String getSAIL_ID() {
                return SAIL_ID;
            }

            public String getSAIL_TYPE() {
                return SAIL_TYPE;
            }

            public String getSAIL_GQ_CONTENT() {
                return SAIL_GQ_CONTENT;
            }

            public String getSAIL_GQ_T() {
                return SAIL_GQ_T;
            }

            public String getSAIL_GQ_G() {
                return SAIL_GQ_G;
            }

            public String getSAIL_GQ_Q() {
                return SAIL_GQ_Q;
            }
        }
    }
}
