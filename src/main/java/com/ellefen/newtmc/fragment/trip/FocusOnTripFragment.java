/*
 * Shows a month calendar for the users passed in under the "activity_extra" argument, marks days
 * that have trips, and lists each user's trips for the selected day. initView reads today's date,
 * builds the shared request parameters, fills the 7-column grid, then starts two POST requests:
 * one for per-day counts of the month and one for the selected day's orders. The counts feed
 * refreshCalendar, which rebuilds the grid cells. Clicking a day or a month arrow changes the
 * shared calendar state, rebuilds the grid and fetches the list again.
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
import com.zhouyou.http.HttpManager;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;
import com.ellefen.common.config.Constant;
import com.ellefen.common.JsonHelper;
import com.ellefen.common.Util;
import com.ellefen.model.ViewModel.trip.CalendarsFlagEntity;
import com.ellefen.model.ViewModel.trip.MonthCountData;
import com.ellefen.model.ViewModel.trip.TripCalendarParams;
import com.ellefen.model.ViewModel.trip.TripDate;
import com.ellefen.model.ViewModel.trip.TripPassengerEntity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.adapter.trip.CalendarRecycViewAdapter;
import com.ellefen.newtmc.adapter.trip.ChangerDateOfAdapter;
import com.ellefen.newtmc.adapter.trip.FocusTripAdapter;
import com.ellefen.newtmc.fragment.BaseFragment;
import com.ellefen.newtmc.model.ConcernUserInfoEntity;
import com.ellefen.newtmc.model.TripDetailEntity;
import com.ellefen.newtmc.model.TripInfoListData;
import com.ellefen.newtmc.model.TripInfoSectionData;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_my_trip)
public class FocusOnTripFragment extends BaseFragment{

    @ViewInject(R.id.img_last_month)
    private ImageView lastImg;

    @ViewInject(R.id.img_next_month)
    private ImageView nextImg;

    @ViewInject(R.id.calendar_month_head)
    private TextView tvMonth;

    @ViewInject(R.id.fragment_my_trip_date)
    private TextView tvDate;

    @ViewInject(R.id.calendar_recycler_view)
    private RecyclerView recyclerView;

    @ViewInject(R.id.fragment_my_trip_info_recycler)
    private RecyclerView tripRecyc;

    /**
     * Grid adapter; it is bound once in initCalendar and reads the same dates list that
     * refreshCalendar refills in place, so a notifyDataSetChanged is enough after each rebuild.
     */
    private CalendarRecycViewAdapter adapter;
    /**
     * Receives changerMonth calls from changeMonth; it has no null check there, so it must be set
     * before either month arrow is pressed.
     */
    private ChangerDateOfAdapter changerDateOfAdapter;

    /**
     * year and nowMonth hold today's year and 1-based month, set once and used only as the
     * reference for which arrows to show; selectDay is the selected day of the month.
     */
    private int year,nowMonth,selectDay;
    /**
     * Points at the displayed month; only changeMonth moves it, and refreshCalendar works on a
     * clone so building the grid leaves it unchanged.
     */
    private Calendar calendar = Calendar.getInstance();
    private List<TripDate> dates = new ArrayList<>();
    private String loginName;
    /**
     * One parameter object shared by both requests: DATE holds "yyyy-MM" for the count request and
     * "yyyy-MM-dd" for the day request, so each caller sets it just before serialising.
     */
    private TripCalendarParams params;
    private List<TripPassengerEntity> entities;
    /**
     * Per-day counts for the displayed month; changeMonth clears it so the old month's marks
     * vanish until new counts arrive.
     */
    private List<CalendarsFlagEntity> flagEntityList = new ArrayList<>();
    /**
     * Reused across day loads and cleared before each rebuild of the trip list.
     */
    private List<TripInfoSectionData> tripSections = new ArrayList<>();

    @Override
    public void initView() {
        super.initView();
        year = calendar.get(Calendar.YEAR);
        nowMonth = calendar.get(Calendar.MONTH)+1;
        selectDay = calendar.get(Calendar.DAY_OF_MONTH);
        tvMonth.setText(String.valueOf(year+"-"+ Util.unitFormat(nowMonth)));
        tvDate.setText(String.valueOf(Util.unitFormat(nowMonth)+"-"+Util.unitFormat(selectDay)+" "+Util.getWeekOfDate(null)));

        // Order matters: params must exist before either request serialises it, and the grid
        // adapter must exist before the count callback calls notifyDataSetChanged.
        getConcernUser();
        initCalendar();
        getCalendarFlag();
        getTripInfo(tvMonth.getText() + "-" +Util.unitFormat(selectDay));
    }

    private void getConcernUser() {
        List<ConcernUserInfoEntity> userInfoList = new ArrayList<>();
        if (getArguments() != null) {
            // A missing or null list still yields an empty passenger list, so the requests go out
            // with no users rather than failing.
            userInfoList = (List<ConcernUserInfoEntity>) getArguments().getSerializable("activity_extra");
        }
        entities = new ArrayList<>();
        if (userInfoList != null) {
            for (int i = 0; i < userInfoList.size(); i++) {
                TripPassengerEntity data = new TripPassengerEntity();
                data.setPE_NAME(userInfoList.get(i).getUserName());
                data.setPE_NO(userInfoList.get(i).getUserNo());
                entities.add(data);
            }
        }
        params = new TripCalendarParams();
        params.setDATE(tvMonth.getText().toString());
        params.setPE_DATA(entities);
    }

        private void initCalendar() {
        refreshCalendar();
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 7);
        adapter = new CalendarRecycViewAdapter(R.layout.trip_recyclerview_item,dates,this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
            // Cells from the previous or next month are in dates too, so clicking one sets
            // selectDay to its day number while the calendar field stays on the displayed month.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    TextView tvItem = (TextView) adapter.getViewByPosition(recyclerView, position, R.id.recycler_view_item_tv);
                    // A cell whose text view shows nothing is ignored; a null view (not laid out)
                    // does not block the click.
                    if (tvItem != null && TextUtils.isEmpty(tvItem.getText().toString())) {
                        return;
                    }
                    selectDay = dates.get(position).getDay();
                    refreshCalendar();
                    adapter.notifyDataSetChanged();
                    // TripDate months are 0-based, hence the +1 for display.
                    tvDate.setText(String.valueOf(Util.unitFormat(dates.get(position).getMonth()+1)+"-"+Util.unitFormat(dates.get(position).getDay())+" "+
                            Util.getWeekOfString(dates.get(position).getDate())));
                    // The list is hidden first and only shown again by a non-empty reply, so a day
                    // with count 0 or a failed request leaves it hidden.
                    tripRecyc.setVisibility(View.INVISIBLE);
                    if (dates.get(position).getCount() > 0) {
                        getTripInfo(dates.get(position).getDate());
                    }
                }
            });

    }

    private void getCalendarFlag() {
        // getString needs the fragment attached to its activity, so a detached fragment skips the
        // request.
        if(!isAdded()){
            return;
        }
        String jsonPram = JsonHelper.objectToJson(params);
        String paramStr = String.format(
                getString(R.string.get_month_count), Common.GetUserUID(getContext()),
                jsonPram);
        PostRequest postRequest = HttpManager.post(Constant.at("https://api.example/OpenAPI/Service.ashx"))
                .upString(paramStr);
        postRequest.execute(new ProgressDialogCallBack<MonthCountData>(progressDlg()) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }

            @Override
            public void onSuccess(MonthCountData result) {
                // An empty reply keeps the current flagEntityList, which after a month change is
                // the cleared list, so no days are marked.
                if (result == null || result.getMonth_Count() == null ||result.getMonth_Count().isEmpty()){
                    return;
                }
                flagEntityList = result.getMonth_Count();
                refreshCalendar();
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void getTripInfo(String date) {
        // Overwrites the month value set for the count request; callers that need both run
        // getCalendarFlag first, which serialises params before this change.
        params.setDATE(date);
        String jsonPram = JsonHelper.objectToJson(params);
        String paramStr = String.format(
                getString(R.string.get_day_order), Common.GetUserUID(getContext()),
                jsonPram);
        PostRequest postRequest = HttpManager.post(Constant.at("https://api.example/OpenAPI/Service.ashx"))
                .upString(paramStr);
        postRequest.execute(new SimpleCallBack<TripInfoListData>() {
            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(TripInfoListData result) {
                if (result == null || result.getDay_Order() == null || result.getDay_Order().isEmpty()){
                    return;
                }
                tripRecyc.setVisibility(View.VISIBLE);
                tripSections.clear();
                for (int i = 0; i < result.getDay_Order().size(); i++) {
                    // Each passenger entry becomes a header carrying PE_NAME and the first order's
                    // message; get(0) needs at least one order per entry.
                    TripInfoSectionData sectionData = new TripInfoSectionData(true,result.getDay_Order().get(i).PE_NAME,
                            result.getDay_Order().get(i).o_Order_Data.get(0).getOrder_MSG());
                    tripSections.add(sectionData);
                    // The first order is removed so it is not repeated as a detail row; each
                    // remaining order becomes its own detail item under that header.
                    result.getDay_Order().get(i).o_Order_Data.remove(0);
                    for (int j = 0; j < result.getDay_Order().get(i).o_Order_Data.size(); j++) {
                        TripDetailEntity detailEntity = new TripDetailEntity();
                        detailEntity.setOrder_MSG(result.getDay_Order().get(i).o_Order_Data.get(j).getOrder_MSG());
                        TripInfoSectionData data = new TripInfoSectionData(detailEntity);
                        tripSections.add(data);
                    }
                }
                // A new adapter is built on each reply instead of notifying an existing one.
                FocusTripAdapter adapter = new FocusTripAdapter(R.layout.item_trip_info_group, R.layout.item_trip_info_group, tripSections);
                tripRecyc.setLayoutManager(new LinearLayoutManager(getContext()));
                tripRecyc.setNestedScrollingEnabled(false);
                tripRecyc.setAdapter(adapter);
            }
        });
    }

    public void setChangerDatrOfAdapter(ChangerDateOfAdapter changerAdapter) {
        this.changerDateOfAdapter = changerAdapter;
    }

    /**
     * xUtils binds this handler to both arrow views; -1 and 1 move one month back or forward.
     */
    @Event(value = {R.id.img_last_month, R.id.img_next_month})
    private void onClick(View view) {
        switch (view.getId()){
            case R.id.img_last_month:
                changeMonth(-1);
                break;
            case R.id.img_next_month:
                changeMonth(1);
                break;
        }
    }


    private void changeMonth(int count) {
        // Cleared before the grid is rebuilt so the new month shows no counts until
        // getCalendarFlag returns.
        flagEntityList.clear();
        calendar.add(Calendar.MONTH, count);
        int year_curr = calendar.get(Calendar.YEAR);
        int month_curr = calendar.get(Calendar.MONTH)+1;
        // Keeps the selected day inside the new month: leaving January 31 for a February of 28
        // days gives selectDay 28.
        selectDay = Math.min(selectDay, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        tvMonth.setText(String.valueOf(year_curr+"-"+Util.unitFormat(month_curr)));
        params.setDATE(tvMonth.getText().toString());
        refreshCalendar();
        adapter.notifyDataSetChanged();
        // Passes the same step to the adapter set through setChangerDatrOfAdapter.
        changerDateOfAdapter.changerMonth(count);
        getCalendarFlag();
        tvDate.setText(String.valueOf(Util.unitFormat(month_curr)+"-"+Util.unitFormat(selectDay)+" "
                +Util.getWeekOfString(tvMonth.getText()+"-"+Util.unitFormat(selectDay))));
        tripRecyc.setVisibility(View.INVISIBLE);
        // Runs after getCalendarFlag, whose JSON already holds the month value, so resetting DATE
        // here does not affect the count request.
        getTripInfo(tvMonth.getText() + "-" +Util.unitFormat(selectDay));
        // Limits browsing to one month on each side of today: from January 2024, going back to
        // December 2023 makes year > year_curr, so the back arrow hides and forward shows; going
        // forward within the year hides only the forward arrow, and returning to today's month
        // shows both.
        if (year > year_curr) {
            lastImg.setVisibility(View.INVISIBLE);
            nextImg.setVisibility(View.VISIBLE);
        }else if(year < year_curr){
            lastImg.setVisibility(View.VISIBLE);
            nextImg.setVisibility(View.INVISIBLE);
        } else {
            if (nowMonth > month_curr) {
                lastImg.setVisibility(View.INVISIBLE);
            }else if (nowMonth < month_curr){
                nextImg.setVisibility(View.INVISIBLE);
            }else {
                lastImg.setVisibility(View.VISIBLE);
                nextImg.setVisibility(View.VISIBLE);
            }
        }

    }

    private void refreshCalendar() {
        if (dates != null) {
            dates.clear();
        }
        // Cloned because the steps below move the date to the grid's first cell, and the field
        // must stay on the displayed month.
        Calendar calendar = (Calendar) this.calendar.clone();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Step back to the first day of the week that holds the 1st of the month
        int weekDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        // With Sunday as DAY_OF_WEEK 1, a month whose 1st is a Wednesday (4) gives weekDay 3, so
        // the grid starts three days earlier on Sunday.
        calendar.add(Calendar.DAY_OF_MONTH, -weekDay);
        // 42 cells fill six rows of seven; when Util.getCalendarLine returns false the grid stops
        // at 35 cells, five rows.
        int lastCount = 42;
        if(!Util.getCalendarLine(weekDay,this.calendar.get(Calendar.MONTH) + 1)){
            lastCount = 35;
        }

        while (dates.size() < lastCount) {
            int cYear = calendar.get(Calendar.YEAR);
            int cMonth = calendar.get(Calendar.MONTH);
            int cday = calendar.get(Calendar.DAY_OF_MONTH);
            TripDate date = new TripDate();
            date.setYear(cYear);
            date.setMonth(cMonth);
            date.setDay(cday);
            date.setSelectDay(selectDay);
            // The date string is zero-padded "yyyy-MM-dd", the same form getTripInfo sends as DATE
            // when a cell is clicked.
            date.setDate(cYear +"-"+Util.unitFormat(cMonth+1)+"-"+Util.unitFormat(cday));
            for (int i = 0; i < flagEntityList.size(); i++) {
                // cMonth is 0-based and the key is unpadded, so March 5 looks for the whole "/3/5 "
                // ("2024/3/5 0:00:00"); the first entry whose DATE contains it supplies the count.
                if (flagEntityList.get(i).getDATE().contains("/" + (cMonth+1) + "/" +cday + " ")) {
                    date.setCount(flagEntityList.get(i).getCOUNT());
                    break;
                }
            }
            dates.add(date);
            // Advancing the clone one day at a time crosses month and year ends, so leading and
            // trailing cells get their own month and year.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }
}
