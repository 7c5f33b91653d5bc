/*
 * Holds a train's stop list and a duration text under RET, as in the sample below, using
 * TrainStationEntity rows where the similar ViewTCTrainCode uses TrainStationBean.
 */
package com.ellefen.model.ViewModel.train;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.train.TrainStationEntity;

import java.io.Serializable;
import java.util.List;

public class ViewTrainCode extends BeanCallOutBase implements Serializable {

    /**
     * DATA : 历时:0天9时21分
     * Train_Station : [{"Train_Station":"北京西","Arrive_Time":null,"Start_Time":"08:37","End_Time":"08:37"},{"Train_Station":"北京","Arrive_Time":"09:09","Start_Time":"09:19","End_Time":"09:19"},{"Train_Station":"天津","Arrive_Time":"10:02","Start_Time":"10:04","End_Time":"10:04"},{"Train_Station":"济南西","Arrive_Time":"11:28","Start_Time":"11:36","End_Time":"11:36"},{"Train_Station":"上海虹桥","Arrive_Time":"15:14","Start_Time":"15:42","End_Time":"15:42"},{"Train_Station":"上海","Arrive_Time":"15:58","Start_Time":null,"End_Time":null}]
     */

    private RETEntity RET;

    public void setRET(RETEntity RET) {
        this.RET = RET;
    }

    public RETEntity getRET() {
        return RET;
    }

    /**
     * The sample shows the first stop with a null Arrive_Time and the last stop with null
     * Start_Time and End_Time, so code reading the rows must handle null at both ends of the
     * route.
     */
    public static class RETEntity {
        /**
         * Free text for the trip length, as in the sample, not a number; turning it into minutes
         * would require parsing the days, hours and minutes out of the text.
         */
        private String DATA;
        /**
         * Train_Station : 北京西
         * Arrive_Time : null
         * Start_Time : 08:37
         * End_Time : 08:37
         */

        private List<TrainStationEntity> Train_Station;

        public String getDATA() {
            return DATA;
        }

        public void setDATA(String DATA) {
            this.DATA = DATA;
        }

        public void setTrain_Station(List<TrainStationEntity> Train_Station) {
            this.Train_Station = Train_Station;
        }

        /**
         * Returns the stored list itself, so a caller that edits it changes this object.
         */
        public List<TrainStationEntity> getTrain_Station() {
            return Train_Station;
        }
    }
}
