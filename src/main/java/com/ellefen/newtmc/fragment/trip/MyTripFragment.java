/*
 * Shows a month calendar grid with per-day trip counts and, below it, the trip orders for one
 * selected day. initView records today, builds the grid, then fetches the user's details; on
 * success it puts the "身份证" entry into params as the passenger and starts both the month-count
 * request and the day-order request. refreshCalendar rebuilds the grid in place from calendar,
 * selectDay and flagEntityList, and each rebuild is followed by notifyDataSetChanged. Day clicks
 * and the month arrows change selectDay or calendar, then reload counts and orders through the
 * same params object, whose DATE switches between a month and a day.
 */
package com.ellefen.newtmc.fragment.trip;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.zhouyou.http.HttpManager;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;
import com.ellefen.common.config.Constant;
import com.ellefen.common.JsonHelper;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.ViewModel.system.ViewUserInfo;
import com.ellefen.model.ViewModel.trip.CalendarsFlagEntity;
import com.ellefen.model.ViewModel.trip.MonthCountData;
import com.ellefen.model.ViewModel.trip.TripCalendarParams;
import com.ellefen.model.ViewModel.trip.TripDate;
import com.ellefen.model.ViewModel.trip.TripPassengerEntity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.adapter.trip.CalendarRecycViewAdapter;
import com.ellefen.newtmc.adapter.trip.ChangerDateOfAdapter;
import com.ellefen.newtmc.adapter.trip.MyTripInfoAdapter;
import com.ellefen.newtmc.fragment.BaseFragment;
import com.ellefen.newtmc.model.TripDetailEntity;
import com.ellefen.newtmc.model.TripInfoListData;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的出行
 */
@ContentView(R.layout.fragment_my_trip)
public class MyTripFragment extends BaseFragment {
    /**
     * The month the grid shows; changeMonth moves it and refreshCalendar reads it only through a
     * clone.
     */
    private Calendar calendar = Calendar.getInstance();
    @ViewInject(R.id.calendar_recycler_view)
    private RecyclerView recyclerView;
    //滑动的日历栏 下的 行程内容
    @ViewInject(R.id.fragment_my_trip_info_recycler)
    private RecyclerView tripRecyc;
    @ViewInject(R.id.calendar_month_head)
    private TextView tvMonth;
    @ViewInject(R.id.fragment_my_trip_date)
    private TextView tvDate;
    //切换日期Adapter
    private ChangerDateOfAdapter changerDateOfAdapter;
    @ViewInject(R.id.img_last_month)
    private ImageView lastImg;
    @ViewInject(R.id.img_next_month)
    private ImageView nextImg;
    private CalendarRecycViewAdapter adapter;
    /**
     * year and nowMonth (1-based) keep the starting month from initView; changeMonth compares
     * against them to set the arrow visibility.
     */
    private int year;
    private int nowMonth;
    private int selectDay;
    /**
     * This is the adapter's backing list: refreshCalendar clears and refills this same instance,
     * so it is never reassigned.
     */
    private List<TripDate> dates = new ArrayList<>();
    /**
     * Per-date trip counts from the month-count request, matched to cells by month and day in
     * refreshCalendar.
     */
    private List<CalendarsFlagEntity> flagEntityList = new ArrayList<>();
    private List<TripDetailEntity> tripList = new ArrayList<>();
    /**
     * Request body shared by both requests; its passenger is set once in getUserInfoAll, and its
     * DATE is overwritten before each call.
     */
    private TripCalendarParams params;
    private List<TripPassengerEntity> entities;
    /**
     * Picks which passenger's orders getTripInfo shows; it stays null until getUserInfoAll
     * succeeds.
     */
    private String loginName;

    @Override
    public void initView() {
        super.initView();
        // Calendar.MONTH is 0-based, hence the +1 for nowMonth.
        year = calendar.get(Calendar.YEAR);
        nowMonth = calendar.get(Calendar.MONTH) + 1;
        selectDay = calendar.get(Calendar.DAY_OF_MONTH);
        tvMonth.setText(year + "-" + Util.unitFormat(nowMonth));
        tvDate.setText(Util.unitFormat(nowMonth) + "-" + Util.unitFormat(selectDay) + " " + Util.getWeekOfDate(null));
        params = new TripCalendarParams();
        // The grid is built at once without counts; they are filled in later, after the user info
        // and month-count responses arrive.
        initCalendar();
        //获取登陆人姓名
        getUserInfoAll();
    }

    private void initCalendar() {
        refreshCalendar();
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 7);
        // The adapter receives the dates list itself, so the in-place refill in refreshCalendar
        // shows up after notifyDataSetChanged.
        adapter = new CalendarRecycViewAdapter(R.layout.trip_recyclerview_item, dates, this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, View view, final int position) {
                // Cells with empty text are ignored; if the view is not laid out,
                // getViewByPosition gives null and the click goes on.
                TextView tv = (TextView) adapter.getViewByPosition(recyclerView, position, R.id.recycler_view_item_tv);
                if (tv != null) {
                    if (TextUtils.isEmpty(tv.getText().toString())) {
                        return;
                    }
                }
                // Only the day number is kept; the month shown in tvDate is taken from the clicked
                // cell.
                selectDay = dates.get(position).getDay();
                refreshCalendar();
                adapter.notifyDataSetChanged();
                //内容栏日期切换
                tvDate.setText(Util.unitFormat(dates.get(position).getMonth() + 1) + "-" + Util.unitFormat(dates.get(position).getDay())
                        + " " + Util.getWeekOfString(dates.get(position).getDate()));
                // The list stays hidden unless the day has a count above zero and getTripInfo gets
                // a non-empty result, which makes it visible again.
                tripRecyc.setVisibility(View.INVISIBLE);
                if (dates.get(position).getCount() > 0) {
                    getTripInfo(dates.get(position).getDate());
                }
            }
        });


    }

    /**
     * 获取登陆人姓名
     */
    private void getUserInfoAll() {
        String actionParam = String.format(getString(R.string.get_user), Common.GetUserUID(getContext()));
        ActionCommonImpl<ViewUserInfo> action = new ActionCommonImpl<>(getContext(), new TypeToken<ViewUserInfo>() {
        }.getType());
        action.run(getString(R.string.methodname_app), actionParam, new ActionCallbackListener<ViewUserInfo>() {
            @Override
            public void onSuccess(ViewUserInfo data) {
                // Stops quietly on missing data or on the "未登录" error, so no counts or orders are
                // requested.
                if (data == null || data.getRET() == null || data.getRET().getSys_User_NO() == null) {
                    return;
                }
                if ("未登录".equals(data.getError())){
                    return;
                }
                // Only the first "身份证" entry is used; it becomes the single passenger in params.
                for (int index = 0; index < data.getRET().getSys_User_NO().size(); index++) {
                    if ("身份证".equals(data.getRET().getSys_User_NO().get(index).getUSERNO_TYPE())) {
                        loginName = data.getRET().getSys_User_NO().get(index).getUSERNO_NAME();
                        TripPassengerEntity entity = new TripPassengerEntity();
                        entity.setPE_NAME(loginName);
                        entity.setPE_NO(data.getRET().getSys_User_NO().get(index).getUSERNO_NO());
                        entities = new ArrayList<>();
                        entities.add(entity);
                        // DATE is the month here ("yyyy-MM" from tvMonth); getCalendarFlag
                        // serializes params at once, before getTripInfo overwrites DATE with the
                        // full day.
                        params.setDATE(tvMonth.getText().toString());
                        params.setPE_DATA(entities);
                        getCalendarFlag();
                        getTripInfo(tvMonth.getText().toString() + "-" + Util.unitFormat(selectDay));
                        break;
                    }
                }
            }

            @Override
            public void onFailure(String errMsg, String errDetail) {

            }
        });
    }

    /**
     * 获取当前日期是否有行程
     */
    private void getCalendarFlag() {
        // getString and getContext need the fragment to be attached, so nothing is sent once it is
        // detached.
        if (!isAdded()) {
            return;
        }
        String param = JsonHelper.objectToJson(params);
        String actionParam = String.format(getString(R.string.get_month_count), Common.GetUserUID(getContext()), param);
        String url = Constant.at("https://api.tmc-service.example/OpenAPI/Service.ashx");
        PostRequest post = HttpManager.post(url).upString(actionParam);
        post.execute(new ProgressDialogCallBack<MonthCountData>(progressDlg()) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }

            @Override
            public void onSuccess(MonthCountData monthData) {
                // An empty reply returns without a rebuild; changeMonth has already cleared the
                // old flags, so the new month shows no counts.
                if (monthData == null || monthData.getMonth_Count() == null || monthData.getMonth_Count().isEmpty()) {
                    return;
                }
                flagEntityList = monthData.getMonth_Count();
                refreshCalendar();
                adapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * 行程详情
     *
     * @param date (yyyy-mm-dd)
     */
    private void getTripInfo(String date) {
        // Same attachment guard as getCalendarFlag.
        if (!isAdded()) {
            return;
        }
        params.setDATE(date);
        String param = JsonHelper.objectToJson(params);
        String actionParam = String.format(getString(R.string.get_day_order), Common.GetUserUID(getContext()), param);
        String url = Constant.at("https://api.tmc-service.example/OpenAPI/Service.ashx");
        PostRequest postRequest = HttpManager.post(url).upString(actionParam);
        postRequest.execute(new SimpleCallBack<TripInfoListData>() {
            @Override
            public void onSuccess(TripInfoListData tripInfoData) {
                // An empty reply leaves the list hidden, as the callers set it INVISIBLE before
                // calling.
                if (tripInfoData == null || tripInfoData.getDay_Order() == null || tripInfoData.getDay_Order().isEmpty()) {
                    return;
                }
                tripRecyc.setVisibility(View.VISIBLE);
                // A fresh list, so an empty list is shown when no entry matches loginName.
                tripList = new ArrayList<>();
                for (int index = 0; index < tripInfoData.getDay_Order().size(); index++) {
                    // Takes the orders of the entry whose PE_NAME equals loginName. If none
                    // matches, an empty list is shown.
                    if (tripInfoData.getDay_Order().get(index).PE_NAME.equals(loginName)) {
                        tripList = tripInfoData.getDay_Order().get(index).o_Order_Data;
                        break;
                    }
                }
                // A new adapter and layout manager are attached on every successful load.
                MyTripInfoAdapter tripAdapter = new MyTripInfoAdapter(R.layout.item_trip_info_child, tripList);
                tripRecyc.setLayoutManager(new LinearLayoutManager(getContext()));
                tripRecyc.setNestedScrollingEnabled(false);
                tripRecyc.setAdapter(tripAdapter);
            }

            @Override
            public void onError(ApiException e) {

            }
        });

    }

    /**
     * Must be called before the first month change, as changeMonth calls changerDateOfAdapter
     * without a null check.
     */
    public void setChangerDatrOfAdapter(ChangerDateOfAdapter changerDatrOfAdapter) {
        this.changerDateOfAdapter = changerDatrOfAdapter;
    }

    @Event(value = {R.id.img_last_month, R.id.img_next_month})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_last_month:
                changeMonth(-1);

                break;
            case R.id.img_next_month:
                changeMonth(1);
                break;
            default:
                break;

        }
    }

    /**
     * month is the step in months, -1 or 1 from onClick.
     */
    private void changeMonth(int month) {
        // Old counts are cleared first so the rebuild below shows none until the new month's
        // counts arrive.
        flagEntityList.clear();
        calendar.add(Calendar.MONTH, month);
        // This local year shadows the field; this.year below is still the starting year.
        int year = calendar.get(Calendar.YEAR);
        int monthNow = calendar.get(Calendar.MONTH) + 1;
        // Keeps the day inside the new month, e.g. selectDay 31 moved into a 30-day month becomes
        // 30.
        selectDay = Math.min(selectDay, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        tvMonth.setText(year + "-" + Util.unitFormat(monthNow));
        // DATE is set to the month before getCalendarFlag serializes params.
        params.setDATE(tvMonth.getText().toString());
        refreshCalendar();
        adapter.notifyDataSetChanged();
        changerDateOfAdapter.changerMonth(month);
        getCalendarFlag();
        // The selected day number is carried over into the new month, limited to its last day.
        tvDate.setText(Util.unitFormat(monthNow) + "-" + Util.unitFormat(selectDay) + " "
                + Util.getWeekOfString(tvMonth.getText() + "-" + Util.unitFormat(selectDay)));
        tripRecyc.setVisibility(View.INVISIBLE);
        getTripInfo(tvMonth.getText() + "-" + Util.unitFormat(selectDay));
        // Compared with the starting month: an earlier month hides the back arrow, a later month
        // hides the forward arrow, and the same month shows both. E.g. starting in December, going
        // forward to January gives this.year < year, so the forward arrow is hidden.
        if (this.year > year) {
            lastImg.setVisibility(View.INVISIBLE);
            nextImg.setVisibility(View.VISIBLE);
        } else if (this.year < year) {
            lastImg.setVisibility(View.VISIBLE);
            nextImg.setVisibility(View.INVISIBLE);
        } else {
            if (nowMonth > monthNow) {
                lastImg.setVisibility(View.INVISIBLE);
            } else if (nowMonth < monthNow) {
                nextImg.setVisibility(View.INVISIBLE);
            } else {
                lastImg.setVisibility(View.VISIBLE);
                nextImg.setVisibility(View.VISIBLE);
            }

        }

    }


    /**
     * 日历布局
     */
    private void refreshCalendar() {
        // The list is emptied and refilled rather than replaced, because the adapter holds this
        // same instance.
        if (dates != null)
            dates.clear();
        // The clone is stepped day by day below, leaving the field on the displayed month.
        Calendar calendar = (Calendar) this.calendar.clone();
        calendar.set(Calendar.DATE, 1);
        // DAY_OF_WEEK is 1 for Sunday, so rows start on Sunday; a month starting on Wednesday (4)
        // gives firstWeek 3 and the grid starts 3 days earlier.
        int firstWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        calendar.add(Calendar.DAY_OF_MONTH, -firstWeek);
        // 判断本月需要展示几行：
        boolean isFiveLine = Util.getCalendarLine(firstWeek, this.calendar.get(Calendar.MONTH) + 1);
        // The cell count is 6 or 5 rows of 7, matching the grid's span of 7; a true result from
        // getCalendarLine gives 42.
        int count = isFiveLine ? 42 : 35;
        while (dates.size() < count) {
            int eachYear = calendar.get(Calendar.YEAR);
            int eachMonth = calendar.get(Calendar.MONTH);
            int eachDay = calendar.get(Calendar.DAY_OF_MONTH);
            TripDate date = new TripDate();
            date.setYear(eachYear);
            // Month is stored 0-based; the click handler and the date string add 1.
            date.setMonth(eachMonth);
            date.setDay(eachDay);
            // Each cell gets the same selectDay, including cells from the months before and after.
            date.setSelectDay(selectDay);
            date.setDate(eachYear + "-" + Util.unitFormat(eachMonth + 1) + "-" + Util.unitFormat(eachDay));
            for (int index = 0; index < flagEntityList.size(); index++) {
                // Flag dates ("2024/3/5 0:00:00") are matched on the whole unpadded "/month/day ",
                // e.g. "/3/5 " for March 5. The month here is 0-based, hence the +1.
                if (flagEntityList.get(index).getDATE().contains("/" + (eachMonth + 1) + "/" + eachDay + " ")) {
                    date.setCount(flagEntityList.get(index).getCOUNT());
                    break;
                }
            }
            // Leading and trailing cells from the neighbouring months are added too, and they can
            // also get counts if a flag matches their month and day.
            dates.add(date);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }
}
