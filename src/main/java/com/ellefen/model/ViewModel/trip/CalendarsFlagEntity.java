/*
 * Pairs a DATE string with an int COUNT, both read-only here, with COUNT defaulting to 0.
 */
package com.ellefen.model.ViewModel.trip;

public class CalendarsFlagEntity {

    private String DATE;
    private int COUNT;

    public String getDATE() {
        return DATE;
    }


    public int getCOUNT() {
        return COUNT;
    }

}
