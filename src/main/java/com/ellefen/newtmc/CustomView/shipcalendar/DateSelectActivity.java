/*
 * Shows a scrollable month-by-month calendar beginning today and returns the tapped day to the
 * caller as a yyyy-MM-dd string. onCreate sets the day span (180, or 60 when the "numtype" extra
 * is "train"), fills a DatepickerParam and calls createContainer. createContainer builds a header
 * and week rows for each month, using getOneLineDayLinearLayout for the rows and compareCal to
 * grey out days outside the span. Each day cell is tagged with its time in millis. onClick and
 * both back paths end in pageClose, which sets RESULT_OK with a "dateStr" extra and finishes.
 */
package com.ellefen.newtmc.CustomView.shipcalendar;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Every day cell and every selected-day overlay registers this activity as its click listener, so
 * one onClick handles every tap in the grid.
 */
public class DateSelectActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "DateSelectActivity";
	private Context context = this;
	// 日历Scroll
	private ScrollView mScrollView;
	private DatepickerParam mDatepickerParam;
	private int scrollHeight = 0;
	/**
	 * Runs on the main thread. Message 11, posted from onWindowFocusChanged, scrolls to
	 * scrollHeight and only then makes the ScrollView visible, so it appears already scrolled.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 11:
					mScrollView.scrollTo(0, scrollHeight);
					mScrollView.setVisibility(View.VISIBLE);
					break;
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * 默认状态
	 */
	int pressed = android.R.attr.state_pressed;
	/**
	 * These state attribute ids are shared by the background drawable and all three text colour
	 * lists, so their state sets line up entry for entry.
	 */
	int enabled = android.R.attr.state_enabled;
	/**
	 * 选择状态
	 */
	int selected = android.R.attr.state_selected;

	/**
	 * Set to the header view of the month that contains selectedDay while the grid is built.
	 */
	private LinearLayout mLinearLayoutSelected;
	/**
	 * Number of days shown, counting today; onCreate lowers it to 60 for the "train" type.
	 */
	int num = 180;
	String type = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout viewContent = (LinearLayout) View.inflate(context,R.layout.activity_top_date_select, null);
		setContentView(viewContent);
		// A missing extra gives null, which the check below treats like any non-train type, so the
		// span stays at 180.
		type = getIntent().getStringExtra("numtype");
		if (type != null && type.equals("train")) {
			num = 60;
		}
		setTopInfo();
		mScrollView = new ScrollView(this);
		mScrollView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		viewContent.addView(mScrollView);
		// Kept hidden until the handler message that follows window focus has scrolled it.
		mScrollView.setVisibility(View.INVISIBLE);
		mDatepickerParam = new DatepickerParam();
		// 当前时间
		mDatepickerParam.startDate = DateTimeUtils.getCurrentDateTime();
		//显示日期的范围
		mDatepickerParam.dateRange = num;
		//选择日期
		mDatepickerParam.selectedDay = DateTimeUtils.getCalendar("2014-2-13");
		// createContainer reads startDate, dateRange and selectedDay, so all three must be set
		// before this call.
		createContainer();
	}

	private void createContainer() {
		LinearLayout mLayout_parent = new LinearLayout(this);
		mLayout_parent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		mLayout_parent.setOrientation(LinearLayout.VERTICAL);
		mScrollView.addView(mLayout_parent);
		// Adds 5dp on the top and sides; getOneLineDayLinearLayout subtracts these side paddings
		// when it sizes cells.
		mLayout_parent.setPadding(ScreenUtil.dip2px(context, 5), ScreenUtil.dip2px(context, 5), ScreenUtil.dip2px(context, 5), 0);
		// Calendar
		Calendar startCalendar = (Calendar) mDatepickerParam.startDate.clone(); // 开始时间
		Calendar today = (Calendar) startCalendar.clone();// 今天
		Calendar tomorrow = (Calendar) startCalendar.clone();// 明天
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		Calendar afterTomorrow = (Calendar) startCalendar.clone();// 后天
		afterTomorrow.add(Calendar.DAY_OF_MONTH, 2);
		// Clones are used throughout, so the add and set calls below never change the calendars
		// held in DatepickerParam.
		Calendar selectedCalendar = (Calendar) mDatepickerParam.selectedDay.clone(); // 选中时间

		int startYear = startCalendar.get(Calendar.YEAR);
		int startMonth = startCalendar.get(Calendar.MONTH);

		// The last selectable day is startDate plus dateRange minus 1, because the start day
		// itself counts; with 180 that is 179 days after today.
		Calendar endCalendar = (Calendar) mDatepickerParam.startDate.clone();// 结束时间
		// 结束日期
		endCalendar.add(Calendar.DAY_OF_MONTH, mDatepickerParam.dateRange - 1);

		int endYear = endCalendar.get(Calendar.YEAR);
		int endMonth = endCalendar.get(Calendar.MONTH);

		// Months to render, inclusive at both ends: a span from October to March of the next year
		// gives 1*12 + (2 - 9) + 1 = 6.
		int monthGap = (endYear - startYear) * 12 + (endMonth - startMonth) + 1;

		Calendar todayCalendar = (Calendar) startCalendar.clone();
		int todayMonth = todayCalendar.get(Calendar.MONTH);
		// Months left in the start year after the start month. For October (MONTH 9) this is 12 -
		// 1 - 9 = 2, so loop indexes 0 to 2 show the start year in their header and later indexes
		// show the next year.
		int shengyuMonths = 12 - 1 - todayMonth;

		//需要显示的月份
		for (int i = 0; i < monthGap; i++) {

			LinearLayout mDate_pick_head = (LinearLayout) View.inflate(context, R.layout.date_pick_head, null);
			mLayout_parent.addView(mDate_pick_head, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			TextView mTxt_year = (TextView) mDate_pick_head.findViewById(R.id.tv_cal_year);
			TextView mTxt_month = (TextView) mDate_pick_head.findViewById(R.id.tv_cal_month);

			// Adding i months to a clone of the start date and then setting day 1 gives the first
			// day of the i-th month shown.
			Calendar mCalendar = (Calendar) startCalendar.clone();
			mCalendar.add(Calendar.MONTH, i);
			mTxt_month.setText(mCalendar.get(Calendar.MONTH) + 1 + "月");
			mCalendar.set(Calendar.DAY_OF_MONTH, 1);
			if (i <= shengyuMonths) {
				Calendar yearCalendar = (Calendar) startCalendar.clone();
				yearCalendar.add(Calendar.YEAR, 0);
				mTxt_year.setText(yearCalendar.get(Calendar.YEAR) + "年");
			} else {
				Calendar yearCalendar = (Calendar) startCalendar.clone();
				yearCalendar.add(Calendar.YEAR, 1);
				mTxt_year.setText(yearCalendar.get(Calendar.YEAR) + "年");
			}

			// Column of day 1, with Sunday as 0, since DAY_OF_WEEK runs from 1 (Sunday) to 7
			// (Saturday).
			int weekOfDay = mCalendar.get(Calendar.DAY_OF_WEEK) - 1;
			MyLog.I(TAG, "weekOfDay:" + weekOfDay);

			int maxOfMonth = mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
			MyLog.I(TAG, "maxOfMonth:" + maxOfMonth);
			// Rows needed for the leading blanks plus the days: a 31-day month starting on
			// Wednesday (3) needs ceil(34 / 7) = 5. Every month needs at least 4 rows, so the
			// first row, the middle rows and the last row are always separate cases.
			int lines = (int) Math.ceil((weekOfDay + maxOfMonth) / 7f);
			MyLog.I(TAG, "lines:" + lines);
			startCalendar.get(Calendar.DAY_OF_MONTH);
			for (int j = 0; j < lines; j++) {
				// Each row comes with seven cells. Child 0 of a cell is the plain date text and
				// child 1 is the hidden selected overlay.
				LinearLayout mWeek_day_linear_layout = getOneLineDayLinearLayout();

				// In the first row, columns before weekOfDay stay blank and the rest are numbered
				// from 1; with weekOfDay 3, columns 3 to 6 hold days 1 to 4.
				if (j == 0) {
					for (int k = 0; k < 7; k++) { // 0-6
						TextView mDateTextView = (TextView) ((RelativeLayout) mWeek_day_linear_layout.getChildAt(k)).getChildAt(0);
						RelativeLayout mSelectedDateTextView = (RelativeLayout) (((RelativeLayout) mWeek_day_linear_layout.getChildAt(k)).getChildAt(1));
						TextView mSelectedChild = (TextView) mSelectedDateTextView.getChildAt(0);
						if (k >= weekOfDay) {
							int day = k - weekOfDay + 1;
							mDateTextView.setText(day + "");
							mSelectedChild.setText(day + "");

							Calendar cal = (Calendar) mCalendar.clone();
							cal.set(Calendar.DAY_OF_MONTH, day);
							// The key has no zero padding (month 2, day 5 gives "...-2-5"), so a
							// holiday lookup only hits keys written in this same form.
							String keyDate = cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH);
							// The date text and its overlay both carry the day's millis, so a tap
							// on either gives the same result in onClick.
							mDateTextView.setTag(cal.getTimeInMillis());
							mSelectedDateTextView.setTag(cal.getTimeInMillis());
							// The checks below run in order, and later ones overwrite the text,
							// size and colour set by earlier ones. A holiday name gives way to 今天,
							// 明天 or 后天, and days after the end are greyed last. Disabled views get
							// no click callbacks, so a disabled day cannot be returned.
							if (compareCal(cal, today) == -1) {// 如果这一天在 startDate 之前，则不可选。
								mDateTextView.setTextColor(getResources().getColor(R.color.calendar_color_gray));
								mDateTextView.setEnabled(false);
							}

							if (Constants.HOLIDAYS.get(keyDate) != null) { // 如果是节日，就要用节日名称替换到某月某日。
								mDateTextView.setText(Constants.HOLIDAYS.get(keyDate));
								mSelectedChild.setText(Constants.HOLIDAYS.get(keyDate));
								mDateTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
								mSelectedChild.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
								mDateTextView.setTextColor(getTextColorGreen());
							}

							if (compareCal(cal, today) == 0) {// 如果这一天是 startDate 日期，则显示“今天”字样;
								mDateTextView.setTextColor(getTextColorRed());
								mDateTextView.setText("今天");
								mSelectedChild.setText("今天");
								mDateTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
							}
							if (compareCal(cal, tomorrow) == 0) {// 如果这一天是 startDate+1 日期，则显示“明天”字样;
								mDateTextView.setTextColor(getTextColorRed());
								mDateTextView.setText("明天");
								mSelectedChild.setText("明天");
								mDateTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
							}
							if (compareCal(cal, afterTomorrow) == 0) {// 如果这一天是 startDate+2 日期，则显示“后天”字样;
								mDateTextView.setTextColor(getTextColorRed());
								mDateTextView.setText("后天");
								mSelectedChild.setText("后天");
								mDateTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
							}
							// On the selected day the plain text is hidden and the overlay with
							// the 出发 tip is shown and set selected. This switches the overlay's
							// background, and its children's text, to the selected entries of
							// their state lists.
							if (compareCal(cal, selectedCalendar) == 0) { // 根据当前的出发日期到日历中选择中找到当前的日期
								mDateTextView.setVisibility(View.INVISIBLE);
								mSelectedDateTextView.setVisibility(View.VISIBLE);
								mSelectedDateTextView.setSelected(true);
								mLinearLayoutSelected = mDate_pick_head;
							}
							if (compareCal(cal, endCalendar) == 1) {
								// 结束时间之后的日期文字颜色为灰色，且不可选
								mDateTextView.setTextColor(getResources().getColor(R.color.calendar_color_gray));
								mDateTextView.setEnabled(false);
							}
						} else {
							// Leading blank cells get no tag, so onClick ignores them.
							mDateTextView.setVisibility(View.INVISIBLE);
						}
					}
				} else if (j == lines - 1) {
					// In the last row, rest is the number of days the first row held and lastDay
					// is the number of columns this row fills. With 31 days, weekOfDay 3 and 5
					// rows, rest = 4 and lastDay = 31 - 3*7 - 4 = 6.
					int rest=7-weekOfDay;

					int lastDay = maxOfMonth - (lines-2)*7-rest;

					for (int k = 0; k < 7; k++) { // 0-6
						TextView mDateTextView = (TextView) ((RelativeLayout) mWeek_day_linear_layout.getChildAt(k)).getChildAt(0);
						RelativeLayout mSelectedDateTextView = (RelativeLayout) (((RelativeLayout) mWeek_day_linear_layout.getChildAt(k)).getChildAt(1));
						TextView mSelectedChild = (TextView) mSelectedDateTextView.getChildAt(0);
						if (k < lastDay) {
							// Continues numbering after the first row and the full middle rows:
							// for j = 4 in that example, days 26 to 31 fill columns 0 to 5.
							int day = rest+(j-1)*7+k + 1;
							mDateTextView.setText(day + "");
							mSelectedChild.setText(day + "");

							Calendar cal = (Calendar) mCalendar.clone();
							cal.set(Calendar.DAY_OF_MONTH, day);
							String keyDate = cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH);
							mDateTextView.setTag(cal.getTimeInMillis());
							mSelectedDateTextView.setTag(cal.getTimeInMillis());
							if (compareCal(cal, today) == -1) {// 如果这一天在 startDate 之前，则不可选。
								mDateTextView.setTextColor(getResources().getColor(R.color.calendar_color_gray));
								mDateTextView.setEnabled(false);
							}

							if (Constants.HOLIDAYS.get(keyDate) != null) { // 如果是节日，就要用节日名称替换到某月某日。
								mDateTextView.setText(Constants.HOLIDAYS.get(keyDate));
								mSelectedChild.setText(Constants.HOLIDAYS.get(keyDate));
								mDateTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
								mSelectedChild.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
								mDateTextView.setTextColor(getTextColorGreen());
							}

							if (compareCal(cal, today) == 0) {// 如果这一天是 startDate 日期，则显示“今天”字样;
								mDateTextView.setTextColor(getTextColorRed());
								mDateTextView.setText("今天");
								mSelectedChild.setText("今天");
								mDateTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
							}
							if (compareCal(cal, tomorrow) == 0) {// 如果这一天是 startDate+1 日期，则显示“明天”字样;
								mDateTextView.setTextColor(getTextColorRed());
								mDateTextView.setText("明天");
								mSelectedChild.setText("明天");
								mDateTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
							}
							if (compareCal(cal, afterTomorrow) == 0) {// 如果这一天是 startDate+2 日期，则显示“后天”字样;
								mDateTextView.setTextColor(getTextColorRed());
								mDateTextView.setText("后天");
								mSelectedChild.setText("后天");
								mDateTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
							}
							if (compareCal(cal, selectedCalendar) == 0) { // 根据当前的出发日期到日历中选择中找到当前的日期
								mDateTextView.setVisibility(View.INVISIBLE);
								mSelectedDateTextView.setVisibility(View.VISIBLE);
								mSelectedDateTextView.setSelected(true);
								mLinearLayoutSelected = mDate_pick_head;
							}
							if (compareCal(cal, endCalendar) == 1) {
								// 结束时间之后的日期文字颜色为灰色，且不可选
								mDateTextView.setTextColor(getResources().getColor(R.color.calendar_color_gray));
								mDateTextView.setEnabled(false);
							}
						} else {
							// Cells after the month's last day stay blank and untagged.
							mDateTextView.setVisibility(View.INVISIBLE);
						}
					}
				} else {
					for (int k = 0; k < 7; k++) { // 0-6
						TextView mDateTextView = (TextView) ((RelativeLayout) mWeek_day_linear_layout.getChildAt(k)).getChildAt(0);
						RelativeLayout mSelectedDateTextView = (RelativeLayout) (((RelativeLayout) mWeek_day_linear_layout.getChildAt(k)).getChildAt(1));
						TextView mSelectedChild = (TextView) mSelectedDateTextView.getChildAt(0);

						// Middle rows are always full. Row j, column k holds day 7 - weekOfDay +
						// (j - 1) * 7 + k + 1; with weekOfDay 3, row 1 starts at day 5.
						int day = 7-weekOfDay+(j-1) * 7 + k + 1;
						mDateTextView.setText(day + "");
						mSelectedChild.setText(day + "");

						Calendar cal = (Calendar) mCalendar.clone();
						cal.set(Calendar.DAY_OF_MONTH, day);
						String keyDate = cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH);
						mDateTextView.setTag(cal.getTimeInMillis());
						mSelectedDateTextView.setTag(cal.getTimeInMillis());
						if (compareCal(cal, today) == -1) {// 如果这一天在 startDate 之前，则不可选。
							mDateTextView.setTextColor(getResources().getColor(R.color.calendar_color_gray));
							mDateTextView.setEnabled(false);
						}

						if (Constants.HOLIDAYS.get(keyDate) != null) { // 如果是节日，就要用节日名称替换到某月某日。

							mDateTextView.setText(Constants.HOLIDAYS.get(keyDate));
							mSelectedChild.setText(Constants.HOLIDAYS.get(keyDate));
							mDateTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
							mSelectedChild.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
							mDateTextView.setTextColor(getTextColorGreen());
						}

						if (compareCal(cal, today) == 0) {// 如果这一天是 startDate 日期，则显示“今天”字样;
							mDateTextView.setTextColor(getTextColorRed());
							mDateTextView.setText("今天");
							mSelectedChild.setText("今天");
							mDateTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
						}
						if (compareCal(cal, tomorrow) == 0) {// 如果这一天是 startDate+1 日期，则显示“明天”字样;
							mDateTextView.setTextColor(getTextColorRed());
							mDateTextView.setText("明天");
							mSelectedChild.setText("明天");
							mDateTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
						}
						if (compareCal(cal, afterTomorrow) == 0) {// 如果这一天是 startDate+2 日期，则显示“后天”字样;
							mDateTextView.setTextColor(getTextColorRed());
							mDateTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
							mDateTextView.setText("后天");
							mSelectedChild.setText("后天");
						}
						if (compareCal(cal, selectedCalendar) == 0) { // 根据当前的出发日期到日历中选择中找到当前的日期
							mDateTextView.setVisibility(View.INVISIBLE);
							mSelectedDateTextView.setVisibility(View.VISIBLE);
							mSelectedDateTextView.setSelected(true);
							mLinearLayoutSelected = mDate_pick_head;
						}

						if (compareCal(cal, endCalendar) == 1) {
							// 结束时间之后的日期文字颜色为灰色，且不可选
							mDateTextView.setTextColor(getResources().getColor(R.color.calendar_color_gray));
							mDateTextView.setEnabled(false);
						}
					}
				}
				// Rows are added under their month header in order, so the parent holds a header,
				// its rows, the next header, and so on.
				mLayout_parent.addView(mWeek_day_linear_layout);
			}

		}
	}

	/**
	 * Builds one week row of seven cells with equal weight. Each cell is a RelativeLayout with the
	 * plain date TextView at index 0 and the hidden selected overlay at index 1, the positions
	 * createContainer reads by index.
	 */
	private LinearLayout getOneLineDayLinearLayout() {
		LinearLayout mWeekDayLinearLayout = new LinearLayout(this);
		mWeekDayLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
		mWeekDayLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		for (int i = 0; i < 7; i++) {

			// Screen width, minus the parent's 10dp of side padding and a further 9dp, divided by
			// 7, so the row height follows the cell width.
			float height = (MyApp.getScreenWidth() - ScreenUtil.dip2px(context, 10) - ScreenUtil.dip2px(context, 9)) / 7;
			MyLog.I(TAG, "height:" + height);
			// This one LayoutParams object, with weight 1, is given to the cell and to both of its
			// children, so the margins set below apply to all three.
			LinearLayout.LayoutParams mCalendarLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) height, 1);
			RelativeLayout mParentRelativelayout = new RelativeLayout(context);
			mParentRelativelayout.setLayoutParams(mCalendarLayoutParams);
			mCalendarLayoutParams.setMargins(ScreenUtil.dip2px(this, 1.5f), ScreenUtil.dip2px(this, 1.5f), ScreenUtil.dip2px(this, 1.5f), ScreenUtil.dip2px(this, 1.5f));

			TextView mCalDate_tv = new TextView(this);
			mCalDate_tv.setLayoutParams(mCalendarLayoutParams);
			mCalDate_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			// Each view needs its own StateListDrawable instance, so a new one is built on each
			// call.
			mCalDate_tv.setBackgroundDrawable(getBackGroundDrawable());
			mCalDate_tv.setTextColor(getTextColorBlack());
			mCalDate_tv.setGravity(Gravity.CENTER);
			mCalDate_tv.setOnClickListener(this);
			mCalDate_tv.setVisibility(View.VISIBLE);
			mParentRelativelayout.addView(mCalDate_tv, 0);


			RelativeLayout mCalSelectedDate_tv = new RelativeLayout(this);
			mCalSelectedDate_tv.setLayoutParams(mCalendarLayoutParams);
			mCalSelectedDate_tv.setOnClickListener(this);
			mCalSelectedDate_tv.setBackgroundDrawable(getBackGroundDrawable());


			TextView mRelativeChild = new TextView(this);
			mRelativeChild.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			// Id 1 lets the 出发 tip be placed BELOW this text inside the overlay.
			mRelativeChild.setId(1);
			mRelativeChild.setTextColor(getTextColorBlack());
			TextView mRelativeTip = new TextView(this);
			mRelativeTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
			mRelativeTip.setTextColor(context.getResources().getColor(R.color.calendar_color_white));
			mRelativeTip.setText("出发");
			RelativeLayout.LayoutParams mRelativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			mRelativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			mRelativeParams.topMargin = ScreenUtil.dip2px(context, 4);

			mCalSelectedDate_tv.addView(mRelativeChild, 0, mRelativeParams);

			RelativeLayout.LayoutParams mRelativeParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			mRelativeParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
			mRelativeParams2.addRule(RelativeLayout.BELOW, 1);
			mCalSelectedDate_tv.addView(mRelativeTip, 1, mRelativeParams2);

			mCalSelectedDate_tv.setVisibility(View.INVISIBLE);
			mParentRelativelayout.addView(mCalSelectedDate_tv, 1);
			mWeekDayLinearLayout.addView(mParentRelativelayout, i);
		}

		return mWeekDayLinearLayout;
	}

	@Override
	public void onClick(View v) {
		// Only tagged cells, which hold a real day, return a result; the tag is the Long of millis
		// set in createContainer.
		if (v.getTag() != null) {
			Calendar newSelectedCalendar = Calendar.getInstance();
			newSelectedCalendar.setTimeInMillis((Long) v.getTag());
			// Formats the day as yyyy-MM-dd and closes the screen with that string.
			pageClose(Util.dateToString(newSelectedCalendar.getTime(), new SimpleDateFormat("yyyy-MM-dd")));
		}
	}

	/**
	 * Orders two calendars by year, then month, then day of month, and ignores the time of day.
	 * Returns 1, -1 or 0, and compares each field only when the fields before it are equal.
	 */
	private int compareCal(Calendar cal1, Calendar cal2) {
		if (cal1.get(Calendar.YEAR) > cal2.get(Calendar.YEAR)) {
			return 1;
		} else if (cal1.get(Calendar.YEAR) < cal2.get(Calendar.YEAR)) {
			return -1;
		}
		if (cal1.get(Calendar.MONTH) > cal2.get(Calendar.MONTH)) {
			return 1;
		} else if (cal1.get(Calendar.MONTH) < cal2.get(Calendar.MONTH)) {
			return -1;
		}
		if (cal1.get(Calendar.DAY_OF_MONTH) > cal2.get(Calendar.DAY_OF_MONTH)) {
			return 1;
		} else if (cal1.get(Calendar.DAY_OF_MONTH) < cal2.get(Calendar.DAY_OF_MONTH)) {
			return -1;
		}
		return 0;
	}

	private StateListDrawable getBackGroundDrawable() {
		StateListDrawable drawable = new StateListDrawable();
		Drawable normalDrawable = new ColorDrawable(context.getResources().getColor(
				android.R.color.transparent));// 非选中状态（透明）
		Drawable pressedDrawable = context.getResources().getDrawable(R.mipmap.bg_calendar_seleced);// 选中或按压
		Drawable defaultDrawable = new ColorDrawable(context.getResources().getColor(
				android.R.color.transparent));// 默认（透明）
		// StateListDrawable uses the first entry whose states all match, so the pressed and
		// selected entries must come before the plain enabled one or they would never be reached.
		drawable.addState(new int[] { pressed, enabled }, pressedDrawable);
		drawable.addState(new int[] { selected, enabled }, pressedDrawable);
		drawable.addState(new int[] { enabled }, normalDrawable);
		drawable.addState(new int[] {}, defaultDrawable);
		return drawable;
	}
	/**
	 * 设置文字的不同状态的颜色
	 */
	private ColorStateList getTextColorBlack() {
		// Colours follow the same first-match order: white (-1 as ARGB) when pressed or selected,
		// calendar_color_black when only enabled, and calendar_color_white when disabled.
		int gray = context.getResources().getColor(R.color.calendar_color_black); // 字体颜色
		int white = context.getResources().getColor(R.color.calendar_color_white); // 字体颜色
        ColorStateList colorList = new ColorStateList(new int[][] { { pressed, enabled }, { selected, enabled },
				{ enabled }, new int[] {} }, new int[] { -1, -1, gray, white });
		return colorList;
	}

	private ColorStateList getTextColorRed() {
		// Uses the same state order as getTextColorBlack, with orange as the enabled colour; used
		// for 今天, 明天 and 后天.
		int gray = context.getResources().getColor(R.color.calendar_color_orange); // 字体颜色
		int white = context.getResources().getColor(R.color.calendar_color_white); // 字体颜色
        ColorStateList colorList = new ColorStateList(new int[][] { { pressed, enabled }, { selected, enabled },
				{ enabled }, new int[] {} }, new int[] {-1, -1, gray, white });
		return colorList;
	}

	private ColorStateList getTextColorGreen() {
		// Uses the same state order again, with green as the enabled colour; used for holiday
		// names.
		int green = context.getResources().getColor(R.color.calendar_color_green); // 字体颜色
		int white = context.getResources().getColor(R.color.calendar_color_white); // 字体颜色
		ColorStateList colorList = new ColorStateList(new int[][] { { pressed, enabled }, { selected, enabled },
				{ enabled }, new int[] {} }, new int[] { -1, -1, green, white });
		return colorList;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Posted on every focus change, whether focus is gained or lost; the handler scrolls and
		// reveals the calendar 100 ms later.
		mHandler.sendEmptyMessageDelayed(11, 100);
	}


	/***
	 * 设置顶部栏布局
	 */
	private void setTopInfo() {
		((LinearLayout) findViewById(R.id.ll_back)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The top-bar back button returns an empty date.
				pageClose("");
			}
		});
		TextView title = ((TextView)findViewById(R.id.txtTitle));
		title.setText("选择日期");
		//顶部典型的高度
		int hd_h = Util.dip2px(this, 44) + Util.getTopHeight(this);
		LinearLayout rl_top = (LinearLayout)findViewById(R.id.ll_top_boot);
        ViewGroup.LayoutParams layoutParams = rl_top.getLayoutParams();
        // The existing LayoutParams object is changed during onCreate, so the first layout pass
        // uses the new height.
        layoutParams.height = hd_h;
	}
	/***
	 * 返回键 （返回日历页面）
	 */
	private void pageClose(String str) {
		// Every exit, whether a tapped day or a back action, ends here with either the date string
		// or an empty one.
		Intent mIntent =new Intent();
		Bundle mBundle =new Bundle();
		mBundle.putString("dateStr", str);
		mIntent.putExtras(mBundle);
		mIntent.setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Closing without a pick also returns OK, with an empty "dateStr", so
		// callers must check for the empty string.
		setResult(RESULT_OK, mIntent);
		finish();
		// Build.VERSION.SDK is a string and is parsed here; the custom exit animation is applied
		// from API level 5.
		if(Integer.valueOf(Build.VERSION.SDK) >= 5){
			overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
		}
	}
	/***
	 * 返回键监听
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Handles the back key here so the caller gets RESULT_OK with an empty dateStr instead of
		// the default canceled result.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			pageClose("");
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops any pending message 11, so the handler does not touch the ScrollView after the
		// activity is destroyed.
		mHandler.removeCallbacksAndMessages(null);
	}
}
