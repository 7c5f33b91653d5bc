package com.ellefen.newtmc.CustomView.CalendarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date helpers of the calendar pages.
 */
public class LunarCalendarUtils {

    /**
     * Parses a date string; a missing string gives null.
     */
    public static Date stringToDate(String time, SimpleDateFormat format) throws ParseException {
        return time == null ? null : format.parse(time);
    }
}
