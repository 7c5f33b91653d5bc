/*
 * Holds a flight query result: an id, a journey type, a count, a class grade, the filter options
 * in CompoundConditionBean and the list of journeys found. Setters store references as given and
 * getters return them. No copying, sorting or validation happens here.
 */
package com.ellefen.model.ViewModel.iplane;

import com.ellefen.model.Entity.iplane.JourneyListBean;

import java.util.HashMap;
import java.util.List;

public class IPlaneQueryListData {

    private String id;
    private String journeyType;
    /**
     * Set on its own and not tied to journeyList: with 12 stored and 10 journeys in the list, both
     * values are returned unchanged.
     */
    private int count;
    private CompoundConditionBean compoundCondition;
    private String classGrade;
    private List<JourneyListBean> journeyList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJourneyType() {
        return journeyType;
    }

    public void setJourneyType(String journeyType) {
        this.journeyType = journeyType;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public CompoundConditionBean getCompoundCondition() {
        return compoundCondition;
    }

    public void setCompoundCondition(CompoundConditionBean compoundCondition) {
        this.compoundCondition = compoundCondition;
    }

    public String getClassGrade() {
        return classGrade;
    }

    public void setClassGrade(String classGrade) {
        this.classGrade = classGrade;
    }

    public List<JourneyListBean> getJourneyList() {
        return journeyList;
    }

    public void setJourneyList(List<JourneyListBean> journeyList) {
        this.journeyList = journeyList;
    }

    public static class CompoundConditionBean {

        private DepartAirportListBean departAirportList;
        private ArriveAirportListBean arriveAirportList;
        /**
         * Declared as HashMap rather than Map, so the setters accept only a HashMap. Each key
         * appears at most once, and HashMap iteration order is unspecified, so a list built by
         * iterating it is not sorted.
         */
        private HashMap<String,String> airlineList;
        private HashMap<String,String> turnpointList;

        public DepartAirportListBean getDepartAirportList() {
            return departAirportList;
        }

        public void setDepartAirportList(DepartAirportListBean departAirportList) {
            this.departAirportList = departAirportList;
        }

        public ArriveAirportListBean getArriveAirportList() {
            return arriveAirportList;
        }

        public void setArriveAirportList(ArriveAirportListBean arriveAirportList) {
            this.arriveAirportList = arriveAirportList;
        }

        public HashMap<String , String> getAirlineList() {
            return airlineList;
        }

        public void setAirlineList(HashMap<String , String> airlineList) {
            this.airlineList = airlineList;
        }

        public HashMap<String , String> getTurnpointList() {
            return turnpointList;
        }

        public void setTurnpointList(HashMap<String , String> turnpointList) {
            this.turnpointList = turnpointList;
        }

        /**
         * Both airport beans declare no fields, so an instance holds no data and nothing can be
         * read back from them.
         */
        public static class DepartAirportListBean {
        }

        public static class ArriveAirportListBean {
        }
    }
}
