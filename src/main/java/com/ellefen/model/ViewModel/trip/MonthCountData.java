/*
 * Holds a Month_Count list of CalendarsFlagEntity entries, which is exposed only through a getter.
 */
package com.ellefen.model.ViewModel.trip;

import java.util.List;

public class MonthCountData {


    private List<CalendarsFlagEntity> Month_Count;

    public List<CalendarsFlagEntity> getMonth_Count() {
        return Month_Count;
    }


}
