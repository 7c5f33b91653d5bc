/*
 * Shows the flights available for changing an existing ticket order, and loads each flight's cabin
 * list when its row is opened. The search parameters come in through the launching Intent, and the
 * order being changed comes from MyApp; both are read once in onCreate. A flight request needs the
 * ticket update code held by Common, so each date change first calls GetTicketCode to store a new
 * code and only then calls getTicketList. The flight list becomes the groups of an
 * ExpandableListView. Each group starts with one empty child and gets its real cabin rows from
 * getSpaceData. The loading dialog field is shared: each request sets it, and the callbacks close
 * it.
 */
package com.ellefen.newtmc.acivity.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.core.ticket.ActionImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.model.BeanTicketOrderUpdateInfo;
import com.ellefen.model.BeanTicketQueryParams;
import com.ellefen.model.Entity.ticket.AirDataEntity;
import com.ellefen.model.ViewModel.ticket.ViewTicket;
import com.ellefen.model.ViewModel.ticket.ViewTicketBooking;
import com.ellefen.newtmc.CustomView.DateSelect.CalendarSinglePickActivity;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.adapter.ticket.TicketOffUpdateExpandableAdapter;
import com.ellefen.newtmc.utils.Anim.AnimationUtil;
import com.ellefen.newtmc.utils.Common.Common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * ticket-查询表
 */
@ContentView(R.layout.activity_ticket_order_update_list)
public class TicketOfficialOrderUpdateListActivity extends BaseActivity {
    /**
     * Each group is one flight from listData, and each group's children are that flight's cabin
     * rows from childData; at most one group is open at a time.
     */
    @ViewInject(R.id.act_ticket_order_update_list_lv)
    private ExpandableListView ListLv;
    private TicketOffUpdateExpandableAdapter adapter;
    @ViewInject(R.id.txtTitle)
    private TextView txtTitle;
    @ViewInject(R.id.act_ticket_order_update_list_tvdate)
    private TextView Tvdate;
    @ViewInject(R.id.act_ticket_order_update_list_tvweek)
    private TextView Tvweek;
    @ViewInject(R.id.fl_data_null)
    private FrameLayout flDataNull;
    @ViewInject(R.id.act_ticket_order_update_list_shaixuan)
    private ImageView img_sx;
    @ViewInject(R.id.act_ticket_order_update_list_sx)
    private LinearLayout lin_sx;
    @ViewInject(R.id.act_ticket_order_update_list_timepx)
    private LinearLayout lin_time;
    @ViewInject(R.id.act_ticket_order_update_list_lin)
    private LinearLayout llScreen;

    /**
     * Holds the query conditions; SD is the departure date, and HBH is changed to the flight key
     * before each cabin request.
     */
    private BeanTicketQueryParams params;// 搜索条件
    /**
     * The last successful flight-list response, kept after FAG was checked not to be "-1".
     */
    private ViewTicket entity;
    private ActionImpl action;
    private ActionCommonImpl actionCommon;
    /**
     * Flight rows from the last response, indexed by group position; the group click handler reads
     * the flight key from here.
     */
    private List<AirDataEntity> listData;
    /**
     * Maps group position to its child rows. bindTicketList fills it with one empty placeholder
     * per group, and getSpaceData replaces a group's entry with real cabin data.
     */
    private HashMap<Integer, List<AirDataEntity>> childData;
    private String cw;
    /**
     * Departure date as yyyy-MM-dd. changeDate and onActivityResult parse and rewrite it, and it
     * is copied into params.SD before each new search.
     */
    private String date_Str;
    // 改签的信息
    private BeanTicketOrderUpdateInfo orderUpdateInfo;
    private String type;

    /**
     * Setup order matters here: params must be read before bindTopInfo, initBaseInfo and
     * getTicketList, because all three dereference it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        params = (BeanTicketQueryParams) getIntent().getSerializableExtra(
                "params");
        cw = getIntent().getStringExtra("cw");
        date_Str = params.getSD();
        type = getIntent().getStringExtra("type");
        // The order being changed; later requests use the PE_ID of the first entry in its Uids
        // list, so that list must not be empty.
        orderUpdateInfo = MyApp.getInstance().getOrderUpdateInfo();
        llScreen.setVisibility(View.GONE);
        bindTopInfo();
        initBaseInfo();
        getTicketList();
    }

    /**
     * Lets the route title scroll as an endless marquee; focusable in touch mode is what allows
     * the marquee to run. Then sets the top bar height to 44dp converted to pixels plus the value
     * from Util.getTopHeight.
     */
    private void bindTopInfo() {
        txtTitle.setText(params.getSCName() + "至" + params.getECName());
        txtTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtTitle.setSingleLine(true);
        txtTitle.setMarqueeRepeatLimit(-1);
        txtTitle.setFocusableInTouchMode(true);
        LinearLayout llTop = (LinearLayout) findViewById(R.id.ll_top_boot);
        int needHeight = Util.dip2px(this, 44.0F);
        int topHeight = Util.getTopHeight(this);
        llTop.getLayoutParams().height = needHeight + topHeight;
    }

    /**
     * Marks time ordering as selected, shows the initial date, and uses the filter icon to show
     * whether a filter is set. Only an empty SE counts as no filter; any other value, including
     * null, shows the active icon.
     */
    private void initBaseInfo() {
        lin_time.setSelected(true);// 默认选中时间排序
        initDate(params.getSD());

        if ("".equals(params.getSE())) {
            lin_sx.setSelected(false);
            img_sx.setImageResource(R.mipmap.ico_data_screen);
        } else {
            lin_sx.setSelected(true);
            img_sx.setImageResource(R.mipmap.ico_data_screen_active);
        }
        ListLv.setLayoutAnimation(AnimationUtil.listViewBottonToTopAnim());

        // 去掉分组的下拉指示图标
        ListLv.setGroupIndicator(null);
        // 点击时显示多个舱位信息
        ListLv
                .setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    // Returns true so the list never expands a group by itself. Expansion happens
                    // only in getSpaceData after cabin rows arrive. A second tap on an open group
                    // just collapses it.
                    public boolean onGroupClick(
                            ExpandableListView parent, View v,
                            int groupPosition, long id) {
                        if (ListLv.isGroupExpanded(groupPosition)) {
                            ListLv.collapseGroup(groupPosition);
                        } else {
                            // The flight key must be stored in params before getSpaceData runs,
                            // because the cabin request reads HBH from params.
                            if (listData.get(groupPosition) != null)
                                params.setHBH(listData.get(groupPosition)
                                        .getKEY());
                            getSpaceData(groupPosition);
                        }
                        return true;
                    }
                });

        // 同时只展开一个分组
        ListLv
                .setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                    // Collapses every group except the one just expanded. This also runs when
                    // getSpaceData expands a group, so opening a flight closes the one shown
                    // before.
                    public void onGroupExpand(int arg0) {
                        int count = ListLv.getExpandableListAdapter()
                                .getGroupCount();
                        for (int i = 0; i < count; i++) {
                            if (i != arg0) {
                                ListLv.collapseGroup(i);
                            }
                        }
                    }
                });
    }

    /**
     * Shows a yyyy-MM-dd date as zero-padded MM-dd plus a weekday. For example, month 3 and day 7
     * give "03-07". An empty string leaves the views unchanged, and a parse failure is only
     * logged.
     */
    private void initDate(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return;
        }

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = df.parse(dateStr);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Calendar months start at zero, so 1 is added for display.
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            Tvdate.setText((month > 9 ? month : "0" + month) + "-"
                    + (day > 9 ? day : "0" + day));
            Tvweek.setText(Util.getWeekOfDate(calendar.getTime()));
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
    }

    /*
     * 获取机票列表
     */
    private void getTicketList() {
        // With no stored update code the server cannot be queried, so the user is sent back to the
        // order-change start page and the empty view is shown.
        if (Common.GetTicketUpdateCode(this) == null
                || "".equals(Common.GetTicketUpdateCode(this))) {
            Common.ToastCenter(this, "航班查询失败，请重新查询航班");
            Common.ToPage(this, TicketOrderUpdateIndexActivity.class);
            flDataNull.setVisibility(View.VISIBLE);
            return;
        }
        dialog = Common.LoadingDialogShow(this, "");
        // The request text is the string resource filled in with user UID, update code, DS,
        // departure date and the first passenger PE_ID.
        String data = String.format(
                getString(R.string.get_huoli_signflightlist), Common
                        .GetUserUID(this), Common.GetTicketUpdateCode(this), ""
                        + params.getDS(), params.getSD(), orderUpdateInfo
                        .getUids().get(0).getPE_ID());
        MyLog.I(data);
        action = new ActionImpl(this);
        action.getTicketList(getString(R.string.methodname_ticket), data,
                new ActionCallbackListener<ViewTicket>() {
                    @Override
                    public void onSuccess(ViewTicket data) {
                        // 根据返回信息判断获取是否成功
                        if (data != null && !data.getFAG().equals("-1")) {
                            entity = data;

                            // A successful response with no flights shows the empty view and
                            // closes the dialog here, because bindTicketList, which would
                            // otherwise close it, is not reached.
                            if (entity.getRET() == null
                                    || entity.getRET().getAir_Data() == null
                                    || entity.getRET().getAir_Data().size() == 0) {
                                flDataNull.setVisibility(View.VISIBLE);
                                ListLv.setVisibility(View.GONE);
                                Common.LoadingDialogClose(dialog);
                                return;
                            }

                            listData = entity.getRET().getAir_Data();
                            bindTicketList();
                        } else {
                            flDataNull.setVisibility(View.VISIBLE);
                            ListLv.setVisibility(View.GONE);
                            Common.LoadingDialogClose(dialog);
                            System.out.println("接口失败-获取航班信息-");
                            if (null != data) {
                                Common.Toast(
                                        TicketOfficialOrderUpdateListActivity.this,
                                        data.getError());
                            } else {
                                Common.Toast(
                                        TicketOfficialOrderUpdateListActivity.this,
                                        getString(R.string.error_msg));
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorEvent, String message) {
                        initError(errorEvent, message);
                        flDataNull.setVisibility(View.VISIBLE);
                        ListLv.setVisibility(View.GONE);
                        Common.LoadingDialogClose(dialog);
                    }
                });
    }

    /**
     * 绑定机票列表
     */
    private void bindTicketList() {
        // Adds the flight count to the route title; for example, 12 flights give the route
        // followed by "(12)".
        txtTitle.setText(params.getSCName() + "至" + params.getECName() + "("
                + listData.size() + ")");
        ListLv.setVisibility(View.VISIBLE);
        flDataNull.setVisibility(View.GONE);

        // 每个分组先放一个空的子项
        childData = new HashMap<Integer, List<AirDataEntity>>();
        for (int i = 0; i < listData.size(); i++) {
            List<AirDataEntity> child = new ArrayList<AirDataEntity>();
            child.add(new AirDataEntity());
            childData.put(i, child);
        }
        // The adapter is built and attached only while the loading dialog from getTicketList is
        // still showing; otherwise the list keeps its previous adapter.
        if (dialog != null && dialog.isShowing()) {
            ImageLoader loader = Common.initImageLoader(this);
            // Stops image loading while the list is being flung or scrolled, and resumes it when
            // scrolling ends.
            ListLv.setOnScrollListener(new PauseOnScrollListener(loader, true,
                    true));
            adapter = new TicketOffUpdateExpandableAdapter(this, listData,
                    childData, loader,params.getSD(),params, orderUpdateInfo
                    .getUids().get(0).getPE_ID());
            ListLv.setAdapter(adapter);
            Common.LoadingDialogClose(dialog);
        }
    }

    /**
     * 日期前一天
     */
    @Event(R.id.act_ticket_order_update_list_llleft)
    private void leftOnClick(View view) {
        changeDate(-1);
    }

    /**
     * 日期后一天
     */
    @Event(R.id.act_ticket_order_update_list_llright)
    private void rightOnClick(View view) {
        changeDate(1);
    }

    /**
     * 日期选择
     */
    @Event(R.id.act_ticket_order_update_list_lldate)
    private void centerOnClick(View view) {
        Bundle bun = new Bundle();
        bun.putString("date", date_Str);
        // Opens the date picker with request code 15 and the current date; the picked date comes
        // back through onActivityResult with result code 13.
        Common.ToPageResult(this, CalendarSinglePickActivity.class, 15, bun);
    }

    /**
     * 前一天后一天选择变化
     *
     * @param i
     */
    private void changeDate(int i) {
        // Moves the search date by i days, with -1 for the day before and 1 for the day after.
        // Days before today are refused, based on the day count from Util.daysBetween.
        if (this.date_Str == null || "".equals(date_Str)) {
            return;
        }

        Date date = null;
        try {
            date = Util.stringToDate(this.date_Str, new SimpleDateFormat(
                    "yyyy-MM-dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, i);
        // A negative count means the new date is before today, so it is rejected and date_Str and
        // params keep the old value.
        int cday = Util.daysBetween(new Date(), calendar.getTime());
        if (cday >= 0) {
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // Here the label uses month-day characters, e.g. "03月07日", while initDate writes
            // "03-07".
            Tvdate.setText((month > 9 ? month : "0" + month) + "月"
                    + (day > 9 ? day : "0" + day) + "日");
            Tvweek.setText(Util.getWeekOfDate(calendar.getTime()));

            // Rebuilds the yyyy-MM-dd form with zero padding, so a later changeDate call can parse
            // it again with the same pattern.
            this.date_Str = calendar.get(Calendar.YEAR)
                    + "-"
                    + (month > 9 ? month : "0" + month)
                    + "-"
                    + (day > 9 ? day : "0" + day);
            params.setSD(date_Str);
            // A new date needs a new update code before flights can be listed, so GetTicketCode
            // runs and then calls getTicketList itself.
            GetTicketCode();
        } else {
            Common.Toast(this, "无法选择当前日期的前一天数据");
        }

    }

    /**
     * 获取舱位信息
     *
     * @param position
     */
    private void getSpaceData(final int position) {
        // Requests the cabins of the flight whose key is in params.HBH, and opens group position
        // when cabins exist.
        dialog = Common.LoadingDialogShow(this, "");
        String data = String.format(
                getString(R.string.get_huoliseat_data), Common
                        .GetUserUID(this), Common.GetTicketUpdateCode(this), ""
                        + params.getDS(), params.getHBH());
        MyLog.I(data);
        actionCommon = new ActionCommonImpl<ViewTicketBooking>(this, new TypeToken<ViewTicketBooking>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), data,
                new ActionCallbackListener<ViewTicketBooking>() {
                    @Override
                    public void onSuccess(ViewTicketBooking data) {
                        // 根据返回信息判断获取是否成功
                        Common.LoadingDialogClose(dialog);
                        // FAG "404" means the query has timed out; the activity closes so that the
                        // user starts a new search.
                        if (data != null && "404".equals(data.getFAG())) {
                            Common.Toast(TicketOfficialOrderUpdateListActivity.this, "操作超时，请重新查询！");
                            finish();
                            return;
                        }
                        if (data != null && data.getRET() != null
                                && data.getRET().getSeat_Data() != null
                                && data.getRET().getSeat_Data().size() != 0) {
                            // Replaces the placeholder child for this group in the map given to
                            // the adapter. The group is then expanded without animation and
                            // scrolled to.
                            childData.put(position, data.getRET()
                                    .getSeat_Data());
                            ListLv.expandGroup(position, false);
                            ListLv.setSelectedGroup(position);
                        } else {
                            Common.Toast(
                                    TicketOfficialOrderUpdateListActivity.this,
                                    "该航班没有舱位，请选择其它航班");
                        }
                    }

                    @Override
                    public void onFailure(String errorEvent, String message) {
                        Common.LoadingDialogClose(dialog);
                        initError(errorEvent, message);
                    }
                });
    }

    /**
     * 重新获取查询码并查询航班
     */
    private void GetTicketCode() {
        // Sends the full search conditions with the new SD, plus a literal "1", to get a new
        // update code.
        String data = String.format(getString(R.string.get_ticket_code),
                Common.GetUserUID(this), params.getFG() + "", params.getSC(),
                params.getEC(), params.getSD(), params.getCA(), params.getSE(),
                params.getST(), params.getED(), params.getDA(), "1",
                params.getSA(), params.getEA());

        MyLog.I(data);

        actionCommon = new ActionCommonImpl<BeanOutString>(this, new TypeToken<BeanOutString>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), data,
                new ActionCallbackListener<BeanOutString>() {
                    @Override
                    public void onSuccess(BeanOutString entity) {
                        if (entity != null && entity.GetRET() != null
                                && entity.GetRET().getDATA() != null) {
                            // The code must be stored before getTicketList runs, because
                            // getTicketList reads it back from Common.
                            Common.SetTicketUpdateCode(
                                    TicketOfficialOrderUpdateListActivity.this,
                                    entity.GetRET().getDATA());
                            // Calls getTicketList, which shows its own dialog and replaces the
                            // list for the new date.
                            getTicketList();
                        } else {
                            Common.Toast(
                                    TicketOfficialOrderUpdateListActivity.this,
                                    "查询航班失败");
                        }
                    }

                    @Override
                    public void onFailure(String errorEvent, String message) {
                        initError(errorEvent, message);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Only result code 13 from the date picker is handled. A new date is applied only when a
        // current date already exists, and then it goes through the same code-then-list path as
        // changeDate.
        switch (resultCode) {
            case 13:
                if (date_Str != null && date_Str.length() > 0) {
                    this.date_Str = data.getStringExtra("dateStr");
                    initDate(this.date_Str);
                    params.setSD(date_Str);
                    GetTicketCode();
                }
                break;
        }
    }

    /**
     * 返回
     */
    @Event(R.id.ll_back)
    private void ll_backClick(View view) {
        // Closes the page with RESULT_OK so that the screen that opened it gets a result.
        Common.PageCloseResult(this, RESULT_OK);
    }
}
