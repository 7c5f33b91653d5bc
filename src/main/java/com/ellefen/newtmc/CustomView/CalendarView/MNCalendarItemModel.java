/*
 * Pairs one Date with its Lunar value for a calendar cell; both are stored by reference.
 */
package com.ellefen.newtmc.CustomView.CalendarView;

import java.util.Date;

/**
 * 描述日期和农历
 */
public class MNCalendarItemModel {
    private Date mDate;
    private Lunar mLunar;


    public MNCalendarItemModel(Date mDate, Lunar mLunar) {
        this.mDate = mDate;
        this.mLunar = mLunar;
    }

    /**
     * Leaves both fields null until the setters are called.
     */
    public MNCalendarItemModel()
    {

    }

    public Date getDate() {
        return mDate;
    }

    public void setDate(Date mDate) {
        this.mDate = mDate;
    }

    public Lunar getLunar() {
        return mLunar;
    }

    public void setLunar(Lunar mLunar) {
        this.mLunar = mLunar;
    }
}
