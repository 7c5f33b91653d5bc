/*
 * Holds a response whose RET carries one list of DetailListBean entries under passengers. getRET()
 * returns null until it is set, and the list is stored and returned without copying.
 */
package com.ellefen.model.ViewModel.train;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.train.DetailListBean;

import java.util.List;

public class ViewTrainIsPassData extends BeanCallOutBase {

    private RETBean RET;

    public RETBean getRET() {
        return RET;
    }

    public void setRET(RETBean RET) {
        this.RET = RET;
    }

    public static class RETBean {

        private List<DetailListBean> passengers;

        public List<DetailListBean> getPassengers() {
            return passengers;
        }

        public void setPassengers(List<DetailListBean> passengers) {
            this.passengers = passengers;
        }

    }
}
