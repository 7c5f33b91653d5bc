/*
 * Holds a passenger-check response whose RET carries two lists of TCPassengersBean and a text DATA
 * field.
 */
package com.ellefen.model.ViewModel.train;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.train.TCPassengersBean;

import java.util.List;

public class ViewTCTrainCheckData extends BeanCallOutBase {

    private RETBean RET;

    public RETBean getRET() {
        return RET;
    }

    public void setRET(RETBean RET) {
        this.RET = RET;
    }

    public static class RETBean {

        /**
         * data and passengers are separate lists of the same element type, and the getters return
         * the stored list objects themselves, so a caller that edits one changes this bean.
         */
        private List<TCPassengersBean> data;
        private List<TCPassengersBean> passengers;
        private String DATA;

        public List<TCPassengersBean> getPassengers() {
            return passengers;
        }

        public void setPassengers(List<TCPassengersBean> passengers) {
            this.passengers = passengers;
        }

        public String getDATA() {
            return DATA;
        }


        public List<TCPassengersBean> getData() {
            return data;
        }
    }
}
