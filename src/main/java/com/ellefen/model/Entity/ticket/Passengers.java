/*
 * Groups a list of Sys_Passengers_query items under one SailId. The list is kept by reference as
 * given, reads as null if never set, and the class is not Serializable.
 */
package com.ellefen.model.Entity.ticket;

import java.util.List;

public class Passengers {
    private String SailId;
    private List<Sys_Passengers_query> listSys_Passengers_query;

    public void setSailId(String sailId) {
        this.SailId = sailId;
    }
    public String getSailId() {
        return SailId;
    }

    public void setListSys_Passengers_query(List<Sys_Passengers_query> listSys_Passengers_query) {
        this.listSys_Passengers_query = listSys_Passengers_query;
    }
    public List<Sys_Passengers_query> getListSys_Passengers_query() {
        return listSys_Passengers_query;
    }
}
