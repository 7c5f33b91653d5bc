package com.ellefen.newtmc.CustomView.shipcalendar;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import cn.hutool.core.date.ChineseDate;

/**
 * Holiday names DateSelectActivity shows instead of the day number, keyed "year-month-day"
 * without zero padding (e.g. "2025-10-1"), for this year and the next.
 */
public class Constants {
    public static final Map<String, String> HOLIDAYS = new HashMap<>();

    static {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        for (int y = year; y <= year + 1; y++) {
            HOLIDAYS.put(y + "-1-1", "元旦");
            HOLIDAYS.put(y + "-5-1", "劳动节");
            HOLIDAYS.put(y + "-10-1", "国庆");
            putLunar(y, 1, 1, 0, "春节");
            putLunar(y, 1, 1, -1, "除夕");
            putLunar(y, 1, 15, 0, "元宵");
            putLunar(y, 5, 5, 0, "端午");
            putLunar(y, 8, 15, 0, "中秋");
        }
    }

    /**
     * Adds a festival given by its lunar month and day, shifted by offsetDays.
     */
    private static void putLunar(int lunarYear, int month, int day, int offsetDays, String name) {
        Calendar c = new ChineseDate(lunarYear, month, day).getGregorianCalendar();
        c.add(Calendar.DATE, offsetDays);
        HOLIDAYS.put(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH), name);
    }
}
