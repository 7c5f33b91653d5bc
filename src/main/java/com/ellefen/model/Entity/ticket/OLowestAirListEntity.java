/*
 * Serializable holder tying a No string to a list of Obj_H_Seat items. The setter stores the
 * caller's list reference, so later changes to that list show through getObj_H_SeatList, and the
 * getter returns null if no list was set.
 */
package com.ellefen.model.Entity.ticket;

import java.io.Serializable;
import java.util.List;

public class OLowestAirListEntity implements Serializable {
    private String No;
    private List<Obj_H_Seat> Obj_H_SeatList;

    public void setNo(String No) {
        this.No = No;
    }

    public void setObj_H_SeatList(List<Obj_H_Seat> Obj_H_SeatList) {
        this.Obj_H_SeatList = Obj_H_SeatList;
    }

    public String getNo() {
        return No;
    }

    public List<Obj_H_Seat> getObj_H_SeatList() {
        return Obj_H_SeatList;
    }
}
