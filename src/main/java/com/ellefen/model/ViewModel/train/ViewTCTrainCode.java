/*
 * Holds a train timetable response in which RET pairs a list of stop rows with a DATA summary
 * text, matching the sample above.
 */
package com.ellefen.model.ViewModel.train;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.train.TrainStationBean;

import java.util.List;

public class ViewTCTrainCode extends BeanCallOutBase {


    /**
     * Train_Station : [{"Start_Time":"08:00","Arrive_Time":"第1站","End_Time":"08:00","Train_Station":"南昌"},{"Start_Time":"09:35","Arrive_Time":"09:35","End_Time":"09:41","Train_Station":"南昌西"},{"Start_Time":"11:23","Arrive_Time":"11:26","End_Time":"00:00","Train_Station":"杭州东"}]
     * DATA : 运行时间 3小时56分钟
     */

    private RETBean RET;

    public RETBean getRET() {
        return RET;
    }

    public void setRET(RETBean RET) {
        this.RET = RET;
    }

    public static class RETBean {

        private String DATA;
        /**
         * Rows keep the order in which they were received. In the sample, the first stop's
         * Arrive_Time is non-time text and the last End_Time is 00:00, so code reading these rows
         * should not assume that every value is a real clock time.
         */
        private List<TrainStationBean> Train_Station;

        public List<TrainStationBean> getTrain_Station() {
            return Train_Station;
        }

        public void setTrain_Station(List<TrainStationBean> Train_Station) {
            this.Train_Station = Train_Station;
        }

        public String getDATA() {
            return DATA;
        }

    }
}
