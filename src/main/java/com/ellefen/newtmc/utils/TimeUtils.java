package com.ellefen.newtmc.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Shared date formats and the date strings the order lists send.
 */
public class TimeUtils {
    public static final SimpleDateFormat DATE_FORMAT_DATE_TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat DATE_FORMAT_DATE_TIME_IGNORE_SECOND = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat DATE_FORMAT_TIME = new SimpleDateFormat("HH:mm:ss");

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentDateTime() {
        return DATE_FORMAT_DATE_TIME.format(new Date());
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm
     */
    public static String getCurrentDateTimeIgnoreSecond() {
        return DATE_FORMAT_DATE_TIME_IGNORE_SECOND.format(new Date());
    }

    /**
     * 当前日期 yyyy-MM-dd
     */
    public static String getCurrentDate() {
        return DATE_FORMAT_DATE.format(new Date());
    }

    /**
     * 毫秒转日期 yyyy-MM-dd
     */
    public static String getDate(long milliseconds) {
        return DATE_FORMAT_DATE.format(new Date(milliseconds));
    }

    /**
     * The date the given number of months before a yyyy-MM-dd HH:mm:ss time, as yyyy-MM-dd. An
     * unreadable time counts from now.
     */
    public static String getMonthAgo(String dateTime, int months) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(DATE_FORMAT_DATE_TIME.parse(dateTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.add(Calendar.MONTH, -months);
        return DATE_FORMAT_DATE.format(calendar.getTime());
    }
}
