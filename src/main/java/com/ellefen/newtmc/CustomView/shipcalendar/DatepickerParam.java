/*
 * Carries the calendar inputs (start day, number of days shown and preselected day) that the date
 * selection screen reads.
 */
package com.ellefen.newtmc.CustomView.shipcalendar;

import java.io.Serializable;
import java.util.Calendar;

/**
 * 1、DatepickerParam（日历参数）：用于给日历提供相应参数<br>
 */
public class DatepickerParam implements Serializable {
	public Calendar selectedDay = null; // 选中的日期
	public Calendar startDate = null; // 开始日期
	public int dateRange = 0; // 时间跨度
	public String title = "出发日期"; // 文字提示
}
