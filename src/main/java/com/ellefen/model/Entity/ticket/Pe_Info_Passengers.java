/*
 * Flat record of one entry: a PeId, start and end dates, start and end times, a sail number, a
 * seat and an AcName. Dates and times sit in separate String fields with no parsing or ordering
 * check. An end before the start, or a date in any format, is stored as given.
 */
package com.ellefen.model.Entity.ticket;

public class Pe_Info_Passengers {
    /**
     * Each setter takes a lower-camel parameter and writes the matching capitalised field. Because
     * the names differ in case, no shadowing occurs, and this. is used only for clarity.
     */
    private String PeId;
    private String PeStartDate;
    private String PeEndDate;
    /**
     * The start and end times are kept apart from their dates. A full start or end moment
     * therefore needs both of its fields, and neither field is checked against the other here.
     */
    private String PeStartTime;
    private String PeEndTime;
    private String PeSailNo;
    private String PeSailSeat;
    private String PeSailAcName;

    public void setPeId(String peId) {
        this.PeId = peId;
    }
    public String getPeId() {
        return PeId;
    }

    public void setPeStartDate(String peStartDate) {
        this.PeStartDate = peStartDate;
    }
    public String getPeStartDate() {
        return PeStartDate;
    }

    public void setPeEndDate(String peEndDate) {
        this.PeEndDate = peEndDate;
    }
    public String getPeEndDate() {
        return PeEndDate;
    }

    public void setPeStartTime(String peStartTime) {
        this.PeStartTime = peStartTime;
    }
    public String getPeStartTime() {
        return PeStartTime;
    }

    public void setPeEndTime(String peEndTime) {
        this.PeEndTime = peEndTime;
    }
    public String getPeEndTime() {
        return PeEndTime;
    }

    public void setPeSailNo(String peSailNo) {
        this.PeSailNo = peSailNo;
    }
    public String getPeSailNo() {
        return PeSailNo;
    }

    public void setPeSailSeat(String peSailSeat) {
        this.PeSailSeat = peSailSeat;
    }
    public String getPeSailSeat() {
        return PeSailSeat;
    }

    public void setPeSailAcName(String peSailAcName) {
        this.PeSailAcName = peSailAcName;
    }
    public String getPeSailAcName() {
        return PeSailAcName;
    }
}
