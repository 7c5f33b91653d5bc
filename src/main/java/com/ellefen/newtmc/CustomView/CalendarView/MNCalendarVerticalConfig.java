package com.ellefen.newtmc.CustomView.CalendarView;

import java.util.Date;

/**
 * Settings of MNCalendarVertical: the preselected days, whether one day or a range is chosen,
 * and how many days from today can be picked.
 */
public class MNCalendarVerticalConfig {
    private Date start_Date;
    private Date end_Date;
    private boolean single;
    private int max_Days = 180;

    public Date getStart_Date() {
        return start_Date;
    }

    public Date getEnd_Date() {
        return end_Date;
    }

    public boolean isSingle() {
        return single;
    }

    public int getMax_Days() {
        return max_Days;
    }

    public static class Builder {
        private final MNCalendarVerticalConfig config = new MNCalendarVerticalConfig();

        /**
         * 预选的开始日期（单选时为选中日期），可为 null
         */
        public Builder setStart_Date(Date start_Date) {
            config.start_Date = start_Date;
            return this;
        }

        /**
         * 预选的结束日期，可为 null
         */
        public Builder setEnd_Date(Date end_Date) {
            config.end_Date = end_Date;
            return this;
        }

        /**
         * true: a tap picks one day and reports it at once
         */
        public Builder setSingle(boolean single) {
            config.single = single;
            return this;
        }

        /**
         * Number of selectable days counting today.
         */
        public Builder setMax_Days(int max_Days) {
            config.max_Days = max_Days;
            return this;
        }

        public MNCalendarVerticalConfig build() {
            return config;
        }
    }
}
