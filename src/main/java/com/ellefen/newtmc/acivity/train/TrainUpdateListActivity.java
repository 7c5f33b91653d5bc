/*
 * Lists trains that an existing ticket can be changed to, between two stations on one date, and
 * lets the user sort, filter, move the date and pick a train. initView reads the stations, date,
 * ticket ids and order type from the intent. setData then shows the date, checks the server time
 * through getDate and runs the first queryData. Each successful query stores the returned code in
 * screenParams and rebuilds the list through setTrainListData. The sort and filter handlers change
 * the shared screenParams and re-query through findScreenData, which depends on that code.
 * Changing the date re-queries and calls clearScreenParams to reset sorting and filtering.
 */
package com.ellefen.newtmc.acivity.train;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.hjq.bar.TitleBar;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.model.BeanTrainScreenParams;
import com.ellefen.model.Entity.ticket.BeanTicketListScreen;
import com.ellefen.model.Entity.train.TrainAppEntity;
import com.ellefen.model.ViewModel.train.ViewTrainStation;
import com.ellefen.newtmc.CustomView.DateSelect.CalendarSinglePickActivity;
import com.ellefen.newtmc.CustomView.PopupWindow.PopupWindowTCTrainCode;
import com.ellefen.newtmc.CustomView.PopupWindow.PopupWindowTrainCode;
import com.ellefen.newtmc.CustomView.PopupWindow.PopupWindowTrainGQListScreen;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.acivity.tctrain.TCTrainUpdateAddActivity;
import com.ellefen.newtmc.adapter.train.TrainRecycListAdapter;
import com.ellefen.newtmc.utils.Anim.AnimationUtil;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.DialogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 功能描述:普通订单变更         改签
 */

@ContentView(R.layout.activity_tctrain_update_list)
public class TrainUpdateListActivity extends BaseActivityNew {

    @ViewInject(R.id.tb_title)
    private TitleBar tbTitle;
    /**
     * Icon of the time-sort column. It is set active when time sorting is chosen and plain when
     * price sorting is chosen.
     */
    @ViewInject(R.id.act_train_list_date_soft)
    private ImageView dateimg;
    @ViewInject(R.id.act_train_list_pricepx)
    private LinearLayout pricelin;
    @ViewInject(R.id.act_train_list_price_soft)
    private ImageView priceimg;
    @ViewInject(R.id.act_train_list_priceup)
    private ImageView priceupimg;
    @ViewInject(R.id.act_train_list_pricedown)
    private ImageView pricedownimg;
    @ViewInject(R.id.act_train_list_timepx)
    private LinearLayout timelin;
    @ViewInject(R.id.act_train_list_timeup)
    private ImageView timeupimg;
    @ViewInject(R.id.act_train_list_timedown)
    private ImageView timedownimg;
    @ViewInject(R.id.act_train_list_shaixuan)
    private ImageView shaixuanimg;
    @ViewInject(R.id.act_train_list_tvdate)
    private TextView tvdate;
    @ViewInject(R.id.act_train_list_tvweek)
    private TextView tvweek;
    @ViewInject(R.id.act_train_list_tvprice)
    private TextView tvprice;
    @ViewInject(R.id.act_train_list_tvtime)
    private TextView tvtime;
    @ViewInject(R.id.act_train_list_sx)
    private LinearLayout ll_sx;
    @ViewInject(R.id.ll_date)
    private LinearLayout llDate;
    @ViewInject(R.id.act_train_list_datanull)
    private LinearLayout li_data_null;//查询没有数据提示
    /**
     * 列表数据
     */
    @ViewInject(R.id.act_train_list_rv)
    private RecyclerView rvList;
    /**
     * Shown when Common.trainIsOperate rejects the server time. While it is visible, tapping any
     * list row opens showNoticeDlg instead of continuing.
     */
    @ViewInject(R.id.tv_hint)
    private TextView tvHint;
    private String date_Str;     //出发日期
    private String startCity;    //出发站
    private String endCity;      //到达站
    /**
     * Not read here except to pass it unchanged to the next page as activity_extra_1.
     */
    private String trId;
    /**
     * Passed unchanged to the next page as activity_extra_2.
     */
    private String tpId;
    /**
     * Read from activity_extra_6, defaulting to 1. A value of 0 selects the
     * query_tarin_change_data template, PopupWindowTCTrainCode and TCTrainUpdateAddActivity. Any
     * other value selects the hthy template, PopupWindowTrainCode and TrainUpdateAddActivity, and
     * adds the station-match check.
     */
    private int orderType;

    /**
     * A new instance is created on each filter-button click, and itemsOnClick dismisses it after
     * applying the filters.
     */
    private PopupWindowTrainGQListScreen menuWindow; //筛选窗口
    /**
     * Shared by the sort handlers, the filter OK handler, findScreenData and clearScreenParams.
     * CODE is filled from each non-empty query response.
     */
    private BeanTrainScreenParams screenParams = new BeanTrainScreenParams();//筛选参数类

    //筛选弹窗参数用到的集合
    public List<BeanTicketListScreen> listDataKSSD = new ArrayList<>();
    public List<BeanTicketListScreen> listDataJSSD = new ArrayList<>();
    public List<BeanTicketListScreen> listDataType = new ArrayList<>();
    /**
     * On filter OK, each applied list above is replaced by a new list of clone() results from its
     * matching Temp list. clearScreenParams empties all six lists.
     */
    public List<BeanTicketListScreen> listDataKSSDTemp = new ArrayList<>();
    public List<BeanTicketListScreen> listDataJSSDTemp = new ArrayList<>();
    public List<BeanTicketListScreen> listDataTypeTemp = new ArrayList<>();

    /**
     * Rebuilt on every non-empty query. Both click listeners index it by adapter position, so its
     * order must match the order handed to the adapter.
     */
    private List<TrainAppEntity> trainlist;

    @Override
    public void initView() {
        super.initView();
        tbTitle.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        this.date_Str = getIntent().getStringExtra("activity_extra_2");
        this.startCity = getIntent().getStringExtra("activity_extra");
        this.endCity = getIntent().getStringExtra("activity_extra_1");
        this.trId = getIntent().getStringExtra("activity_extra_3");
        this.tpId = getIntent().getStringExtra("activity_extra_4");
        // Defaults to 1 when the extra is absent, which selects the non-zero branches throughout.
        this.orderType = getIntent().getIntExtra("activity_extra_6", 1);
        // Defaults to true, which hides the date row. The date row is shown only when the caller
        // passes false explicitly.
        boolean isfan = getIntent().getBooleanExtra("activity_extra_7", true);
        if (isfan) {
            llDate.setVisibility(View.GONE);
        }
        tbTitle.setTitle(startCity + "至" + endCity);
        // Starts with the time column selected, matching desc 1 set in setData.
        timelin.setSelected(true);
    }

    @Override
    public void setData() {
        super.setData();
        // Fills the date and weekday labels before any query returns.
        setTvDate(date_Str);
        // Runs separately from the list query, so tvHint may change after the list is already
        // shown.
        getDate();
        // Resets the sort to desc 1 and empties all filters, so the first sort or filter query
        // starts from defaults.
        screenParams.setDesc(1);
        screenParams.setE_TIME("");
        screenParams.setS_TIME("");
        screenParams.setTYPE("");
        // The template is chosen by orderType. Both templates take the user UID, the start
        // station, the end station and the date, in that order.
        queryData(this.orderType == 0 ? String.format(getString(R.string.query_tarin_change_data), Common.GetUserUID(this), startCity, endCity, date_Str)
                : String.format(getString(R.string.hthy_query_tarin_change_data), Common.GetUserUID(this), startCity, endCity, date_Str));
    }

    private void getDate() {
        // Asks the server for its current date; only the time part is used.
        String str_Info = String.format(getString(R.string.get_date), Common.GetUserUID(this));
        ActionCommonImpl<BeanOutString> ac = new ActionCommonImpl<>(this, new TypeToken<BeanOutString>() {
        }.getType());
        ac.run(getString(R.string.methodname_train), str_Info, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString data) {
                // Acts only when FAG is "1" and DATA is not empty. On failure, or on any other
                // FAG, tvHint keeps its current visibility.
                if ("1".equals(data.getFAG())) {
                    String date = data.GetRET().getDATA();
                    if (TextUtils.isEmpty(date)) {
                        return;
                    }
                    // Expects DATA to hold a date and a time separated by a space. The part after
                    // the first space is passed to Common.trainIsOperate.
                    String time = date.split(" ")[1];
                    boolean isOperate = Common.trainIsOperate(time);
                    if (!isOperate) {
                        tvHint.setVisibility(View.VISIBLE);
                    } else {
                        tvHint.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });

    }

    /**
     * 设置车票列表数据
     *
     * @param data 车票数据
     */
    private void setTrainListData(List<TrainAppEntity> data) {
        // Rows with an empty name are treated as sold out and moved after the others, and each
        // group keeps its incoming order. Example: [A(name), B(empty), C(name)] becomes [A, C, B].
        List<TrainAppEntity> listSoldOut = new ArrayList<>(); //已售罄车次
        List<TrainAppEntity> listNotSoldOut = new ArrayList<>();  //未售罄车次
        trainlist = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.isEmpty(data.get(i).getName())) {
                listSoldOut.add(data.get(i));
            } else {
                listNotSoldOut.add(data.get(i));
            }
        }
        trainlist.addAll(listNotSoldOut);
        trainlist.addAll(listSoldOut);
        // A new adapter is created on every query, so the listeners below are attached again each
        // time.
        final TrainRecycListAdapter adalter = new TrainRecycListAdapter(trainlist);
        rvList.setAdapter(adalter);
        rvList.setLayoutAnimation(AnimationUtil.listViewBottonToTopAnim());
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adalter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the train-type area of a row is handled. It opens a centred popup built
                // from that row's train number, and the popup class depends on orderType.
                switch (view.getId()) {
                    //车次类型
                    case R.id.item_train_list_lin_type:
                        if (orderType == 0) {
                            PopupWindowTCTrainCode menuTrainCode = new PopupWindowTCTrainCode(TrainUpdateListActivity.this, trainlist.get(position).getNumber());
                            menuTrainCode.showAtLocation(rvList,
                                    Gravity.CENTER, 0, 0);
                        } else {
                            PopupWindowTrainCode menuLookCode = new PopupWindowTrainCode(TrainUpdateListActivity.this, trainlist.get(position).getNumber());//查看车次类型
                            menuLookCode.showAtLocation(rvList,
                                    Gravity.CENTER, 0, 0);
                        }
                        break;
                }
            }
        });

        adalter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // While the operating-hours hint is visible, any row tap only shows the notice.
                if (tvHint.getVisibility() == View.VISIBLE) {
                    showNoticeDlg();
                } else {
                    // A null or empty name gives the sold-out toast. Any other name continues to
                    // the change page.
                    if (!TextUtils.isEmpty(trainlist.get(position).getName())) {
                        Bundle bundle = new Bundle();
                        // Passes the chosen train's id together with the unchanged trId and tpId.
                        bundle.putString("activity_extra", trainlist.get(position).getTrainId());
                        bundle.putString("activity_extra_1", trId);
                        bundle.putString("activity_extra_2", tpId);
                        if (orderType == 0) {
                            // Request code 10 is not acted on by onActivityResult here, which only
                            // handles code 1.
                            Common.ToPageResult(TrainUpdateListActivity.this, TCTrainUpdateAddActivity.class, 10, bundle);
                        } else {
                            // For non-zero orderType, the row's T_name must equal endCity and its
                            // F_name must equal startCity. Otherwise a centred toast is shown and
                            // no page opens.
                            if (trainlist.get(position).getT_name().equals(endCity) && trainlist.get(position).getF_name().equals(startCity)) {
                                Common.ToPageResult(TrainUpdateListActivity.this, TrainUpdateAddActivity.class, 10, bundle);
                            } else {
                                Common.ToastCenter(TrainUpdateListActivity.this, "暂不支持变更出发 / 到达站");
                                return;
                            }
                        }
                    } else {
                        Common.Toast(TrainUpdateListActivity.this, "您选择车次的车票已全部售罄，请重新选择！");
                    }
                }
            }
        });
    }

    //筛选窗口按钮点击事件监听
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        // Only the popup's OK button is handled. It applies the popup's Temp selections, rebuilds
        // the filter strings and re-queries.
        public void onClick(View v) {
            if (v.getId() == R.id.act_train_screen_ok) {
                listDataKSSD = new ArrayList<>();
                for (int i = 0; i < listDataKSSDTemp.size(); i++) {
                    listDataKSSD.add((BeanTicketListScreen) listDataKSSDTemp.get(i).clone());
                }
                listDataJSSD = new ArrayList<>();
                for (int j = 0; j < listDataJSSDTemp.size(); j++) {
                    listDataJSSD.add((BeanTicketListScreen) listDataJSSDTemp.get(j).clone());
                }
                listDataType = new ArrayList<>();
                for (int h = 0; h < listDataTypeTemp.size(); h++) {
                    listDataType.add((BeanTicketListScreen) listDataTypeTemp.get(h).clone());
                }
                // Joins the codes of the checked start-time entries with commas. The entry at
                // index 0 is never appended, so when it is "-1" and checked it contributes
                // nothing. Example: entries 1 "A" and 3 "C" checked gives "A,C". Only index 0
                // checked gives "".
                if (listDataKSSD != null && listDataKSSD.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < listDataKSSD.size(); i++) {
                        if (listDataKSSD.get(i).getIsCheck()) {
                            if (i == 0 && listDataKSSD.get(i).getCode().equals("-1")) {
                                sb = new StringBuilder();
                            } else if (i != 0) {
                                sb.append(listDataKSSD.get(i).getCode());
                                sb.append(",");
                            }
                        }
                    }
                    // A comma exists only if at least one code was appended, so this strips just
                    // the trailing separator.
                    if (sb.toString().contains(",")) {
                        sb = new StringBuilder(sb.substring(0, sb.length() - 1));
                    }
                    screenParams.setS_TIME(sb.toString());
                } else {
                    screenParams.setS_TIME("");
                }
                // The same joining rule builds the end-time filter.
                if (listDataJSSD != null && listDataJSSD.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < listDataJSSD.size(); i++) {
                        if (listDataJSSD.get(i).getIsCheck()) {
                            if (i == 0 && listDataJSSD.get(i).getCode().equals("-1")) {
                                sb = new StringBuilder();
                            } else if (i != 0) {
                                sb.append(listDataJSSD.get(i).getCode());
                                sb.append(",");
                            }
                        }
                    }
                    if (sb.toString().contains(",")) {
                        sb = new StringBuilder(sb.substring(0, sb.length() - 1));
                    }
                    screenParams.setE_TIME(sb.toString());
                } else {
                    screenParams.setE_TIME("");
                }

                // The same joining rule builds the train-type filter.
                if (listDataType != null && listDataType.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < listDataType.size(); i++) {
                        if (listDataType.get(i).getIsCheck()) {
                            if (i == 0 && listDataType.get(i).getCode().equals("-1")) {
                                sb = new StringBuilder();
                            } else if (i != 0) {
                                sb.append(listDataType.get(i).getCode());
                                sb.append(",");
                            }
                        }
                    }
                    if (sb.toString().contains(",")) {
                        sb = new StringBuilder(sb.substring(0, sb.length() - 1));
                    }
                    screenParams.setTYPE(sb.toString());
                } else {
                    screenParams.setTYPE("");
                }

                // The filter icon and selection show active whenever any of the three filter
                // strings is non-empty.
                if (screenParams.getS_TIME().equals("") && screenParams.getE_TIME().equals("") &&
                        screenParams.getTYPE().equals("")) {
                    shaixuanimg.setImageResource(R.mipmap.ico_data_screen);
                    ll_sx.setSelected(false);
                } else {
                    shaixuanimg.setImageResource(R.mipmap.ico_data_screen_active);
                    ll_sx.setSelected(true);
                }
                // Re-queries with the new filters and the current sort order, then closes the
                // popup.
                findScreenData();
                menuWindow.dismiss();
            }
        }
    };

    /**
     * xUtils binds this method to the six listed view ids, and only those ids reach the switch.
     */
    @Event(value = {R.id.act_train_list_lincenter, R.id.act_train_list_pricepx, R.id.act_train_list_timepx, R.id.act_train_list_sx,
            R.id.act_train_list_tvleft, R.id.act_train_list_tvright}, type = View.OnClickListener.class)
    private void onClick(View v) {
        switch (v.getId()) {
            //选择日期
            case R.id.act_train_list_lincenter:
                Bundle bundle = new Bundle();
                bundle.putString("numtype", "train");
                bundle.putString("date", date_Str);
                // Opens the calendar with request code 1 and the current date. onActivityResult
                // handles the chosen date.
                Common.ToPageResult(TrainUpdateListActivity.this, CalendarSinglePickActivity.class, 1, bundle);
                break;
            //时间、价格排序
            case R.id.act_train_list_pricepx:
                priceRankClick(v);
                break;
            case R.id.act_train_list_timepx:
                timeRankClick(v);
                break;
            //日期变更 -1或者+1天
            case R.id.act_train_list_tvleft:
                changeDate(-1);
                break;
            case R.id.act_train_list_tvright:
                changeDate(1);
                break;
            //筛选弹出
            case R.id.act_train_list_sx:
                // Passes screenParams so the popup works on the same shared object that
                // findScreenData reads.
                menuWindow = new PopupWindowTrainGQListScreen(TrainUpdateListActivity.this, itemsOnClick, screenParams);
                menuWindow.showAtLocation((View) findViewById(R.id.act_train_list_rv),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    /**
     * 改变日期
     */
    @SuppressLint({"SetTextI18n", "SimpleDateFormat"})
    private void changeDate(int num) {
        Date date;
        Calendar c = Calendar.getInstance();
        try {
            // If parsing fails, the exception is printed and c keeps the current time, so the move
            // is taken from today.
            date = Util.stringToDate(date_Str, new SimpleDateFormat("yyyy-MM-dd"));
            c.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Forward moves stop only when the shown date is exactly 30 days from today by
        // Util.daysBetween. At 29 days, +1 is allowed and reaches 30.
        if (num == 1 && Util.daysBetween(new Date(), c.getTime()) == 30) {
            Common.Toast(TrainUpdateListActivity.this, "您选择的日期超过预售期，请重新选择！");
        } else {
            // The default lenient Calendar rolls over month ends. For example, day 31 plus 1
            // becomes day 1 of the next month.
            c.set(Calendar.DATE, c.get(Calendar.DATE) + num);
            // A move that lands before today is refused and date_Str stays unchanged.
            if (Util.daysBetween(new Date(), c.getTime()) < 0) {
                Common.Toast(TrainUpdateListActivity.this, "无法选择当前日期的前一天数据");
            } else {
                //还原排序
                String dateStr = Util.dateToString(c.getTime(), new SimpleDateFormat("yyyy-MM-dd"));
                tvdate.setText(Util.dateStrFormat(dateStr));
                tvweek.setText(Util.getWeekOfDate(c.getTime()));
                this.date_Str = dateStr;
                // The full date query is run rather than findScreenData, and clearScreenParams
                // then drops the previous date's sort and filter state.
                queryData(this.orderType == 0 ? String.format(getString(R.string.query_tarin_change_data), Common.GetUserUID(this), startCity, endCity, date_Str) :
                        String.format(getString(R.string.hthy_query_tarin_change_data), Common.GetUserUID(this), startCity, endCity, date_Str));
                clearScreenParams();
            }
        }
    }

    /**
     * 时间排序
     *
     * @param v 点击控件
     */
    private void timeRankClick(View v) {
        if (tvtime.getText().toString().equals("时间")) {
            v.setSelected(true);
            dateimg.setImageResource(R.mipmap.ico_date_soft_active);
            priceimg.setImageResource(R.mipmap.ico_price_soft);
            pricelin.setSelected(false);
            tvprice.setText("价格");
            priceupimg.setVisibility(View.GONE);
            pricedownimg.setVisibility(View.GONE);
            tvtime.setText("从早到晚");
            timeupimg.setVisibility(View.VISIBLE);
            timedownimg.setVisibility(View.GONE);
            this.screenParams.setDesc(1);
        } else if (tvtime.getText().toString().equals("从早到晚")) {
            tvtime.setText("从晚到早");
            timeupimg.setVisibility(View.GONE);
            timedownimg.setVisibility(View.VISIBLE);
            this.screenParams.setDesc(2);
        } else {
            tvtime.setText("从早到晚");
            timeupimg.setVisibility(View.VISIBLE);
            timedownimg.setVisibility(View.GONE);
            this.screenParams.setDesc(1);
        }
        findScreenData();
    }

    /**
     * 价格排序
     *
     * @param v 点击控件
     */
    private void priceRankClick(View v) {
        if (tvprice.getText().toString().trim().equals("价格")) {
            v.setSelected(true);
            dateimg.setImageResource(R.mipmap.ico_date_soft);
            priceimg.setImageResource(R.mipmap.ico_price_soft_active);
            timelin.setSelected(false);
            tvtime.setText("时间");
            timeupimg.setVisibility(View.GONE);
            timedownimg.setVisibility(View.GONE);
            tvprice.setText("从低到高");
            priceupimg.setVisibility(View.VISIBLE);
            pricedownimg.setVisibility(View.GONE);
            this.screenParams.setDesc(3);
        } else if (tvprice.getText().toString().trim().equals("从低到高")) {
            tvprice.setText("从高到低");
            priceupimg.setVisibility(View.GONE);
            pricedownimg.setVisibility(View.VISIBLE);
            this.screenParams.setDesc(4);
        } else {
            tvprice.setText("从低到高");
            priceupimg.setVisibility(View.VISIBLE);
            pricedownimg.setVisibility(View.GONE);
            this.screenParams.setDesc(3);
        }
        findScreenData();
    }

    /**
     * 按筛选条件和排序查询
     */
    private void findScreenData() {
        String findJson = String.format(getString(R.string.screen_tarin_data), Common.GetUserUID(this),
                screenParams.getCODE(), screenParams.getS_TIME(), screenParams.getE_TIME(), screenParams.getTYPE(), screenParams.getDesc() + "");
        queryData(findJson);
    }

    private void queryData(String queryJson) {
        // The loading dialog is stored in the inherited dialog field and closed in onSuccess.
        dialog = Common.LoadingDialogShow(this, "");
        if (li_data_null.getVisibility() == View.VISIBLE) {
            li_data_null.setVisibility(View.INVISIBLE);
        }
        ActionCommonImpl<ViewTrainStation> ac = new ActionCommonImpl<>(this, new TypeToken<ViewTrainStation>() {
        }.getType());
        ac.run(getString(R.string.methodname_train), queryJson, new ActionCallbackListener<ViewTrainStation>() {
            @Override
            public void onSuccess(ViewTrainStation data) {
                Common.LoadingDialogClose(dialog);
                // A null or empty result shows the empty view and hides the list, leaving
                // trainlist and CODE as they were.
                if (data.getRET().getTrain_App() == null || data.getRET().getTrain_App().size() == 0) {
                    li_data_null.setVisibility(View.VISIBLE);
                    rvList.setVisibility(View.GONE);
                } else {
                    rvList.setVisibility(View.VISIBLE);
                    // StrCode is stored both app-wide and in screenParams, so later sort and
                    // filter queries reuse it.
                    MyApp.getInstance().setTrainStrCode(data.getRET().getStrCode());
                    screenParams.setCODE(data.getRET().getStrCode());
                    setTrainListData(data.getRET().getTrain_App());
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // Failures are handed to the inherited initError.
                initError(code, msg);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == 1) {
            String date = data.getStringExtra("dateStr");
            if (date == null || "".equals(date)) {
                return;
            }
            this.date_Str = date;
            setTvDate(date_Str);
            // Same re-query and reset as a successful changeDate, but the picked date is not
            // range-checked here.
            queryData(this.orderType == 0 ? String.format(getString(R.string.query_tarin_change_data), Common.GetUserUID(this), startCity, endCity, date_Str) :
                    String.format(getString(R.string.hthy_query_tarin_change_data), Common.GetUserUID(this), startCity, endCity, date_Str));
            clearScreenParams();
        }
    }

    /**
     * 设置车票列表标题日期
     *
     * @param dateStr 日期
     */
    private void setTvDate(String dateStr) {
        if (dateStr != null && dateStr.length() > 0) {
            tvdate.setText(Util.dateStrFormat(dateStr));
            Date d;
            try {
                d = Util.stringToDate(dateStr, new SimpleDateFormat("yyyy-MM-dd"));
                tvweek.setText(Util.getWeekOfDate(d));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }

    /**
     * Returns sort and filter to the defaults that setData starts with: time ascending (desc 1),
     * no filters, plain filter icon. All six filter lists are emptied.
     */
    private void clearScreenParams() {
        screenParams.setTYPE("");
        screenParams.setS_TIME("");
        screenParams.setE_TIME("");
        screenParams.setDesc(1);
        timelin.setSelected(true);
        dateimg.setImageResource(R.mipmap.ico_date_soft_active);
        priceimg.setImageResource(R.mipmap.ico_price_soft);
        pricelin.setSelected(false);
        tvprice.setText("价格");
        priceupimg.setVisibility(View.GONE);
        pricedownimg.setVisibility(View.GONE);
        tvtime.setText("从早到晚");
        timeupimg.setVisibility(View.VISIBLE);
        timedownimg.setVisibility(View.GONE);
        shaixuanimg.setImageResource(R.mipmap.ico_data_screen);
        ll_sx.setSelected(false);
        listDataKSSDTemp.clear();
        listDataJSSDTemp.clear();
        listDataTypeTemp.clear();
        listDataKSSD.clear();
        listDataJSSD.clear();
        listDataType.clear();
    }

    /**
     * Builds the operating-hours notice from dialog_update_message_show and fills its texts.
     */
    private void showNoticeDlg() {
        DialogUtil du = new DialogUtil(this);
        final AlertDialog dlgNotice = du.getAlertDialog(R.layout.dialog_update_message_show);
        TextView title = du.view.findViewById(R.id.dialog_update_message_show_title);
        TextView info = du.view.findViewById(R.id.dialog_update_message_show_info);
        TextView tvi = du.view.findViewById(R.id.dialog_update_message_show_tvi);
        LinearLayout ll = du.view.findViewById(R.id.dialog_update_message_show_ll);
        Button but = du.view.findViewById(R.id.dialog_update_message_show_but);
        ImageView img = du.view.findViewById(R.id.dialog_update_message_show_img);

        ll.setBackground(getResources().getDrawable(R.drawable.popup_tongzhi));
        tvi.setText("#温馨提示#");
        but.setText("朕知道了");
        title.setVisibility(View.GONE);
        info.setText(getResources().getString(R.string.train_remind));
        // Text longer than 110 characters gets a fixed 540 px height and becomes scrollable inside
        // the dialog.
        if (info.getText().toString().length() > 110) {
            info.setHeight(540);
            info.setMovementMethod(ScrollingMovementMethod.getInstance());
        }

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlgNotice.dismiss();
            }
        });
        but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlgNotice.dismiss();
            }
        });
        // With cancelable false, only the close image or the button dismisses it.
        dlgNotice.setCancelable(false);
        dlgNotice.show();
        // The window background and width are set after show(); the width is 80% of the default
        // display.
        dlgNotice.getWindow().setBackgroundDrawableResource(R.color.transparent);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dlgNotice.getWindow().getAttributes();

        lp.width = (int) (display.getWidth() * 0.8);
        dlgNotice.getWindow().setAttributes(lp);
    }
}
