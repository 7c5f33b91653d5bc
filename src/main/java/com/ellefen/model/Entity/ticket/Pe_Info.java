/*
 * Holds a list of Pe_Info_Passengers items under one SailId, shaped like Passengers. The setter
 * keeps the caller's list reference, so edits made to that list after the call show up here.
 */
package com.ellefen.model.Entity.ticket;

import java.util.List;

public class Pe_Info {
    private String SailId;
    private List<Pe_Info_Passengers> listPe_Info_Passengers;

    public void setSailId(String sailId) {
        this.SailId = sailId;
    }
    public String getSailId() {
        return SailId;
    }

    public void setListPe_Info_Passengers(List<Pe_Info_Passengers> listPe_Info_Passengers) {
        this.listPe_Info_Passengers = listPe_Info_Passengers;
    }
    public List<Pe_Info_Passengers> getListPe_Info_Passengers() {
        return listPe_Info_Passengers;
    }
}
