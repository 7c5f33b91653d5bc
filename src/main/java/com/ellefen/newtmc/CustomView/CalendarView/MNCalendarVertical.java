package com.ellefen.newtmc.CustomView.CalendarView;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ellefen.newtmc.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Vertical list of months from the current one, for picking a day or a range of days (hotel stay).
 * Days before today or beyond the configured number of days cannot be picked. Each day cell
 * carries its date as a "yyyy-MM-dd" tag.
 */
public class MNCalendarVertical extends LinearLayout {
    private static final String[] WEEKS = {"日", "一", "二", "三", "四", "五", "六"};
    private final SimpleDateFormat tagFormat = new SimpleDateFormat("yyyy-MM-dd");
    private final ListView listView;
    private final List<Calendar> months = new ArrayList<>();
    private MNCalendarVerticalConfig config;
    private Date today;
    private Date lastDay;
    private Date startDate;
    private Date endDate;
    private OnCalendarRangeChooseListener onCalendarRangeChooseListener;

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return months.size();
        }

        @Override
        public Object getItem(int position) {
            return months.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return createMonthView(months.get(position));
        }
    };

    public MNCalendarVertical(Context context) {
        this(context, null);
    }

    public MNCalendarVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout week = new LinearLayout(context);
        week.setBackgroundColor(getResources().getColor(android.R.color.white));
        for (int i = 0; i < WEEKS.length; i++) {
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setText(WEEKS[i]);
            tv.setTextColor(getResources().getColor(i == 0 || i == 6 ? R.color.c_0099f1 : R.color.c_666666));
            week.addView(tv, new LayoutParams(0, dp(36), 1));
        }
        addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        listView = new ListView(context);
        listView.setDivider(null);
        listView.setSelector(android.R.color.transparent);
        listView.setBackgroundColor(getResources().getColor(android.R.color.white));
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        listView.setAdapter(adapter);
        setConfig(new MNCalendarVerticalConfig.Builder().build());
    }

    public void setConfig(MNCalendarVerticalConfig config) {
        this.config = config;
        today = dayOf(new Date());
        Calendar last = Calendar.getInstance();
        last.setTime(today);
        last.add(Calendar.DATE, Math.max(config.getMax_Days(), 1) - 1);
        lastDay = last.getTime();
        startDate = dayOf(config.getStart_Date());
        endDate = config.isSingle() ? null : dayOf(config.getEnd_Date());
        months.clear();
        Calendar month = Calendar.getInstance();
        month.setTime(today);
        month.set(Calendar.DAY_OF_MONTH, 1);
        while (!month.getTime().after(lastDay)) {
            months.add((Calendar) month.clone());
            month.add(Calendar.MONTH, 1);
        }
        adapter.notifyDataSetChanged();
        // 打开时显示已选日期所在的月份
        if (startDate != null) {
            Calendar c = Calendar.getInstance();
            c.setTime(startDate);
            for (int i = 0; i < months.size(); i++) {
                if (months.get(i).get(Calendar.YEAR) == c.get(Calendar.YEAR) && months.get(i).get(Calendar.MONTH) == c.get(Calendar.MONTH)) {
                    listView.setSelection(i);
                    break;
                }
            }
        }
    }

    public void setOnCalendarRangeChooseListener(OnCalendarRangeChooseListener onCalendarRangeChooseListener) {
        this.onCalendarRangeChooseListener = onCalendarRangeChooseListener;
    }

    /**
     * Single mode reports the tapped day at once. Range mode: a tap after the chosen start ends
     * the range and reports it; any other tap starts a new range.
     */
    private void onDayClick(Date day) {
        if (config.isSingle()) {
            startDate = day;
            endDate = day;
        } else if (startDate == null || endDate != null || !day.after(startDate)) {
            startDate = day;
            endDate = null;
        } else {
            endDate = day;
        }
        adapter.notifyDataSetChanged();
        if (endDate != null && onCalendarRangeChooseListener != null) {
            onCalendarRangeChooseListener.onRangeDate(startDate, endDate);
        }
    }

    private View createMonthView(Calendar month) {
        LinearLayout monthView = new LinearLayout(getContext());
        monthView.setOrientation(VERTICAL);
        TextView title = new TextView(getContext());
        title.setText(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月");
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(getResources().getColor(R.color.c_333333));
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, dp(12), 0, dp(8));
        monthView.addView(title);

        int offset = month.get(Calendar.DAY_OF_WEEK) - 1;
        int max = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        int rows = (offset + max + 6) / 7;
        for (int r = 0; r < rows; r++) {
            LinearLayout row = new LinearLayout(getContext());
            for (int k = 0; k < 7; k++) {
                int day = r * 7 + k - offset + 1;
                View cell = day < 1 || day > max ? new View(getContext()) : createDayView(month, day);
                row.addView(cell, new LayoutParams(0, dp(50), 1));
            }
            monthView.addView(row);
        }
        return monthView;
    }

    private View createDayView(Calendar month, int dayOfMonth) {
        Calendar c = (Calendar) month.clone();
        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        final Date day = c.getTime();
        boolean enabled = !day.before(today) && !day.after(lastDay);
        boolean selected = day.equals(startDate) || day.equals(endDate);
        boolean inRange = startDate != null && endDate != null && day.after(startDate) && day.before(endDate);
        String label = "";
        if (!config.isSingle() && day.equals(startDate)) {
            label = getContext().getString(R.string.mn_calendar_start);
        } else if (!config.isSingle() && day.equals(endDate)) {
            label = getContext().getString(R.string.mn_calendar_end);
        } else if (day.equals(today)) {
            label = getContext().getString(R.string.mn_calendar_today);
        }
        String dayText = String.valueOf(dayOfMonth);
        SpannableString text = new SpannableString(label.isEmpty() ? dayText : dayText + "\n" + label);
        if (!label.isEmpty()) {
            text.setSpan(new RelativeSizeSpan(0.7f), dayText.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        tv.setTag(tagFormat.format(day));
        if (selected) {
            tv.setBackgroundColor(getResources().getColor(R.color.c_0099f1));
            tv.setTextColor(getResources().getColor(android.R.color.white));
        } else {
            if (inRange) {
                tv.setBackgroundColor(getResources().getColor(R.color.mn_calendar_range));
            }
            tv.setTextColor(getResources().getColor(enabled ? R.color.c_333333 : R.color.text_color_gray_b6b6b6));
        }
        tv.setEnabled(enabled);
        if (enabled) {
            tv.setOnClickListener(v -> onDayClick(day));
        }
        return tv;
    }

    private Date dayOf(Date date) {
        if (date == null) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
