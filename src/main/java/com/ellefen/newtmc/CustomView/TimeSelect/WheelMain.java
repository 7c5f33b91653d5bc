package com.ellefen.newtmc.CustomView.TimeSelect;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * A date picker of three wheels (year, month, day) that it puts into the given view, which must be
 * a ViewGroup (layout/timepicker). getTimeNew returns the picked date as yyyy-MM-dd.
 */
public class WheelMain {
  private static final int START_YEAR = 1900, END_YEAR = 2100;
  /** The screen height, which the callers set; the wheels take their own natural height. */
  public int screenheight;
  private final View view;
  private NumberPicker wvYear, wvMonth, wvDay;

  public WheelMain(View view) {
    this.view = view;
  }

  /** month is zero-based, as Calendar.MONTH. */
  public void initDateTimePicker(int year, int month, int day) {
    LinearLayout row = new LinearLayout(view.getContext());
    row.setOrientation(LinearLayout.HORIZONTAL);
    row.setGravity(Gravity.CENTER);
    wvYear = addWheel(row, START_YEAR, END_YEAR, year);
    wvMonth = addWheel(row, 1, 12, month + 1);
    wvDay = addWheel(row, 1, daysIn(year, month + 1), day);
    NumberPicker.OnValueChangeListener update = new NumberPicker.OnValueChangeListener() {
      @Override
      public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        wvDay.setMaxValue(daysIn(wvYear.getValue(), wvMonth.getValue()));
      }
    };
    wvYear.setOnValueChangedListener(update);
    wvMonth.setOnValueChangedListener(update);
    ((ViewGroup) view).removeAllViews();
    ((ViewGroup) view).addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
  }

  private NumberPicker addWheel(LinearLayout row, int min, int max, int value) {
    NumberPicker wheel = new NumberPicker(view.getContext());
    wheel.setMinValue(min);
    wheel.setMaxValue(max);
    wheel.setValue(value);
    wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
        ViewGroup.LayoutParams.WRAP_CONTENT, 1);
    lp.gravity = Gravity.CENTER_VERTICAL;
    row.addView(wheel, lp);
    return wheel;
  }

  private static int daysIn(int year, int month) {
    return new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
  }

  public String getTimeNew() {
    return String.format(Locale.US, "%04d-%02d-%02d", wvYear.getValue(), wvMonth.getValue(),
        wvDay.getValue());
  }
}
