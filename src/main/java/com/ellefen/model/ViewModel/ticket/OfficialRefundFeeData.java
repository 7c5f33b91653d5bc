package com.ellefen.model.ViewModel.ticket;

import com.ellefen.model.Base.BeanCallOutBase;

/**
 * 官网退票费用查询的返回；DataBean 在确认退票时原样作为 CONFIRM 提交
 */
public class OfficialRefundFeeData extends BeanCallOutBase {

    private RETBean RET;

    public RETBean getRET() {
        return RET;
    }

    public static class RETBean {

        private boolean success;
        private String msg;
        private DataBean data;

        public boolean isSuccess() {
            return success;
        }

        public String getMsg() {
            return msg;
        }

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private double TotalAmount;
            private double TotalFee;
            private double service_charge;

            public double getTotalAmount() {
                return TotalAmount;
            }

            public double getTotalFee() {
                return TotalFee;
            }

            public double getService_charge() {
                return service_charge;
            }
        }
    }
}
