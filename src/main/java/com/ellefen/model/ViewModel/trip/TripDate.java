/*
 * Holds one calendar cell: the year, month and day as ints, a count, a selectDay marker and a date
 * string, each with a plain getter and setter. The int fields and the date string are stored
 * separately, so setting one does not update the other, and unset ints read as 0.
 */
package com.ellefen.model.ViewModel.trip;

public class TripDate {
    /**
     * 年份
     */
    private int Year;
    /**
     * 月份
     */
    private int Month;
    /**
     * 日期
     */
    private int Day;

    private int count;
    /**
     * selectDay is an int rather than a boolean, and this class puts no limit on which values it
     * may hold.
     */
    private int selectDay; // 是否为选中的一天
    private String date;

    public int getYear() {
        return Year;
    }

    public void setYear(int year) {
        Year = year;
    }

    public int getMonth() {
        return Month;
    }

    public void setMonth(int month) {
        Month = month;
    }

    public int getDay() {
        return Day;
    }

    public void setDay(int day) {
        Day = day;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getSelectDay() {
        return selectDay;
    }

    public void setSelectDay(int selectDay) {
        this.selectDay = selectDay;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
