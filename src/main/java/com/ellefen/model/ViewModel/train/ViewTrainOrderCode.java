/*
 * Holds the RET flag-and-message result shown in the sample below. It has the same two String
 * fields as ViewExitTrainOrderData's RETEntity, but as a separate nested type, so the two cannot
 * be assigned to each other.
 */
package com.ellefen.model.ViewModel.train;

import com.ellefen.model.Base.BeanCallOutBase;

import java.io.Serializable;

public class ViewTrainOrderCode extends BeanCallOutBase implements Serializable {

    /**
     * RET : {"Content":"订单已标记成功","Fag":"1"}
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
         * Content : 订单已标记成功
         * Fag : 1
         */

        private String Content;
        /**
         * Fag is a String, so a check against the sample value 1 has to compare text.
         */
        private String Fag;

        public void setContent(String Content) {
            this.Content = Content;
        }

        public void setFag(String Fag) {
            this.Fag = Fag;
        }

        public String getContent() {
            return Content;
        }

        public String getFag() {
            return Fag;
        }
    }
}
