/*
 * Pairs a SailId with a single start-date String. Both are plain fields with no checks and read as
 * null until set.
 */
package com.ellefen.model.Entity.ticket;

public class Pe_Info_Temp {
    private String SailId;
    private String PeStartDate;

    public void setSailId(String sailId) {
        this.SailId = sailId;
    }
    public String getSailId() {
        return SailId;
    }

    public void setPeStartDate(String peStartDate) {
        this.PeStartDate = peStartDate;
    }
    public String getPeStartDate() {
        return PeStartDate;
    }
}
