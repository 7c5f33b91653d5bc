/*
 * Serializable holder of seven String values: times, numbers and a name, as the sample in its
 * field comment shows. Each value is stored and returned unchanged by its setter and getter.
 */
package com.ellefen.model.Entity.train;

import java.io.Serializable;

public class TrainStationEntity implements Serializable {
    /**
     * arrtime : 07:40
     * costtime : 48
     * distance : 88
     * interval : 88
     * name : 北京南
     * starttime : 07:40
     * stationno : 1
     */

    private String arrtime;
    private String costtime;
    private String distance;
    private String interval;
    private String name;
    private String starttime;
    /**
     * All fields are String even where the sample holds a number, so sorting by stationno as text
     * puts "10" before "9"; numeric order needs Integer.parseInt first.
     */
    private String stationno;

    public void setArrtime(String arrtime) {
        this.arrtime = arrtime;
    }

    public void setCosttime(String costtime) {
        this.costtime = costtime;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setStationno(String stationno) {
        this.stationno = stationno;
    }

    /**
     * Each getter returns null for a field never set, since no constructor assigns defaults.
     */
    public String getArrtime() {
        return arrtime;
    }

    public String getCosttime() {
        return costtime;
    }

    public String getDistance() {
        return distance;
    }

    public String getInterval() {
        return interval;
    }

    public String getName() {
        return name;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getStationno() {
        return stationno;
    }
}
