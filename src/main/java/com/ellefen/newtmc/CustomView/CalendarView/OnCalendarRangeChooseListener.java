package com.ellefen.newtmc.CustomView.CalendarView;

import java.util.Date;

/**
 * Reports a completed choice of MNCalendarVertical: the start and end day of a range, or the same
 * day twice in single mode.
 */
public interface OnCalendarRangeChooseListener {
    void onRangeDate(Date startDate, Date endDate);
}
