package com.ellefen.model.ViewModel.train;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.train.DetailListBean;

import java.util.List;

/**
 * 乘车人身份核验的返回
 */
public class ViewTrainCheckData extends BeanCallOutBase {

    private RETBean RET;

    public RETBean getRET() {
        return RET;
    }

    public static class RETBean {

        private List<PassengersBean> passengers;

        public List<PassengersBean> getPassengers() {
            return passengers;
        }

        public static class PassengersBean {

            private DataBean data;

            public DataBean getData() {
                return data;
            }

            public static class DataBean {

                private List<DetailListBean> passengers;

                public List<DetailListBean> getPassengers() {
                    return passengers;
                }
            }
        }
    }
}
