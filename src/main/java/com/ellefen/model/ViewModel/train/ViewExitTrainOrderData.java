/*
 * Wraps the RET object of a response shaped like the sample below, a flag string plus a message
 * text, read as getRET().getFag() and getRET().getContent(). RET stays null until setRET is
 * called.
 */
package com.ellefen.model.ViewModel.train;

import com.ellefen.model.Base.BeanCallOutBase;

import java.io.Serializable;

public class ViewExitTrainOrderData extends BeanCallOutBase implements Serializable {

    /**
     * RET : {"Fag":"1","Content":"订单已标记成功"}
     */
    private RETEntity RET;

    public void setRET(RETEntity RET) {
        this.RET = RET;
    }

    public RETEntity getRET() {
        return RET;
    }

    public static class RETEntity {
        /**
         * Fag : 1
         * Content : 订单已标记成功
         */

        private String Fag;
        /**
         * Both values are Strings, so the sample flag "1" has to be compared as text, not as an
         * int.
         */
        private String Content;

        public void setFag(String Fag) {
            this.Fag = Fag;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getFag() {
            return Fag;
        }

        public String getContent() {
            return Content;
        }
    }
}
