package com.ellefen.newtmc.CustomView.shipcalendar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Calendar helpers of DateSelectActivity.
 */
public class DateTimeUtils {

    public static Calendar getCurrentDateTime() {
        return Calendar.getInstance();
    }

    /**
     * Calendar of a "yyyy-M-d" date; an unreadable date gives now.
     */
    public static Calendar getCalendar(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-M-d").parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }
}
