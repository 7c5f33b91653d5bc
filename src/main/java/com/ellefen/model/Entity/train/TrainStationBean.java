package com.ellefen.model.Entity.train;

import java.io.Serializable;

/**
 * 经停站（同程车次时刻）
 */
public class TrainStationBean implements Serializable {

    private String serialNumber;
    private String station;
    private String arrivalTime;
    private String departureTime;
    private String stayTimeSpan;

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getStation() {
        return station;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getStayTimeSpan() {
        return stayTimeSpan;
    }
}
