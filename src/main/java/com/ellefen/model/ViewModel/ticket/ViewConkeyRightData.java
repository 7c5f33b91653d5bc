/*
 * RET carries nothing but one Message String, and unlike ViewCity neither level implements
 * Serializable.
 */
package com.ellefen.model.ViewModel.ticket;

import com.ellefen.model.Base.BeanCallOutBase;

public class ViewConkeyRightData extends BeanCallOutBase {

    private RETEntity RET;

    public void setRET(RETEntity RET) {
        this.RET = RET;
    }

    public RETEntity getRET() {
        return RET;
    }

    //pe  Conkey_Right
    public static class RETEntity {
        /**
         * The field Message maps to the bean property message through its accessors, so
         * field-based and accessor-based mapping use different keys.
         */
        private String Message;

        public void setMessage(String Message) {
            this.Message = Message;
        }

        public String getMessage() {
            return Message;
        }
    }
}
