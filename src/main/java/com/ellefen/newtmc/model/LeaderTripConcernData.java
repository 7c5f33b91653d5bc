/*
 * A response wrapper, extending BeanCallOutBase, whose RET field holds the list of
 * LeaderTripConcernDataEntity records. Reading that list takes two steps, getRET() and then
 * getLeaderTripConcernData(), and either one returns null until it has been set.
 */
package com.ellefen.newtmc.model;

import com.ellefen.model.Base.BeanCallOutBase;

import java.io.Serializable;
import java.util.List;

public class LeaderTripConcernData extends BeanCallOutBase implements Serializable {

    /**
     * This stays null until setRET runs, so callers must check it before reading the list.
     */
    private RETBean RET;

    public RETBean getRET() {
        return RET;
    }

    public void setRET(RETBean RET) {
        this.RET = RET;
    }

    /**
     * A nested holder for the concern list. It implements Serializable itself.
     */
    public static class RETBean implements Serializable {
        private List<LeaderTripConcernDataEntity> LeaderTripConcernData;

        /**
         * The getter returns the stored list itself, so changes made through it reach this holder.
         */
        public List<LeaderTripConcernDataEntity> getLeaderTripConcernData() {
            return LeaderTripConcernData;
        }

        public void setLeaderTripConcernData(List<LeaderTripConcernDataEntity> LeaderTripConcernData) {
            this.LeaderTripConcernData = LeaderTripConcernData;
        }
    }
}
