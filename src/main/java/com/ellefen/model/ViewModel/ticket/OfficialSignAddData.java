/*
 * Holds a result whose RET carries three Strings: orderId, arrCityName and depCityName.
 * OfficialUpdateAddData.RETBean uses the same two city names, but this RETBean does not implement
 * Serializable, so it cannot go through Java serialization on its own.
 */
package com.ellefen.model.ViewModel.ticket;

import com.ellefen.model.Base.BeanCallOutBase;

public class OfficialSignAddData extends BeanCallOutBase {

    private RETBean RET;

    public RETBean getRET() {
        return RET;
    }

    public void setRET(RETBean RET) {
        this.RET = RET;
    }

    public static class RETBean {

        private String orderId;
        private String arrCityName;
        private String depCityName;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getArrCityName() {
            return arrCityName;
        }

        public void setArrCityName(String arrCityName) {
            this.arrCityName = arrCityName;
        }

        public String getDepCityName() {
            return depCityName;
        }

        public void setDepCityName(String depCityName) {
            this.depCityName = depCityName;
        }
    }
}
