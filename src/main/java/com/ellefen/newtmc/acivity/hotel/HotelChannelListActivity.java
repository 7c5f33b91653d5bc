/*
 * Shows a paged hotel list for the city and dates passed in the launching intent, and lets the
 * user narrow it by keyword, dates, sort order, price, star grade, travel-standard flag and a
 * separate screen page. Every list load goes through getHotelData, which replaces the list on flag
 * 1 and appends to it on flag 2. Three request builders feed it, each with its own page counter
 * and a load-more listener that is re-installed on every new query, so pulling up continues
 * whichever query ran last. The query objects params and ScreenParams are shared state that the
 * click handlers, the star popup callback and onActivityResult rewrite before reloading. The first
 * page is requested only after the travel-standard flag request succeeds, so that page already
 * carries ISDJ.
 */
package com.ellefen.newtmc.acivity.hotel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.google.gson.reflect.TypeToken;
import com.hjq.bar.TitleBar;
import com.ellefen.common.MyLog;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanHotelQueryParams;
import com.ellefen.model.BeanHotelScreenParams;
import com.ellefen.model.Entity.hotel.SysHotelDataListConfigBean;
import com.ellefen.model.Entity.hotel.SysHotelOrderEntity;
import com.ellefen.model.ViewModel.hotel.ViewHotelChannelListData;
import com.ellefen.model.ViewModel.hotel.ViewHotelTravelStandard;
import com.ellefen.model.ViewModel.hotel.ViewSearchData;
import com.ellefen.newtmc.CustomView.CalendarView.HotelCalendarNewActivity;
import com.ellefen.newtmc.CustomView.PopupWindow.PopupWindowHotelIndexScreen;
import com.ellefen.newtmc.CustomView.PopupWindow.PopupWindowHotelListPaixu;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.adapter.hotel.HotelListAdapter;
import com.ellefen.newtmc.adapter.hotel.TravelStandardAdapter;
import com.ellefen.newtmc.utils.Anim.AnimationUtil;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.PopWindowUtils;

import java.lang.reflect.Type;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout is inflated through the xUtils ContentView annotation, and the fields marked
 * ViewInject are filled from it by xUtils rather than by findViewById.
 */
@ContentView(value = R.layout.activity_hotel_channel_list)
public class HotelChannelListActivity extends BaseActivityNew {

    @ViewInject(R.id.tb_hotel_channe)//标题
    private TitleBar titleBar;
    @ViewInject(R.id.act_hotel_list_edit)//输入框
    private EditText etSearch;
    @ViewInject(R.id.rbt_price)//价格
    private CheckBox cbPrice;
    @ViewInject(R.id.rbt_xingji)//星级
    private TextView tvXingJi;
    @ViewInject(R.id.rbt_shaixuan)//筛选
    private TextView tvShaiXuan;

    //日历、搜索框、差标、价格、星级、筛选、返回、差旅标准等点击事件
    @Event({2131298170, 2131298172, 2131298167, 2131298156, 2131297856, 2131296405, 2131296398, 2131296395, 2131298672,
            2131297934})
    private void onClick(View view) {
        // The Event annotation routes clicks on the listed ids here, and the switch picks the
        // action by view id. The filter branches first clear the keyword in both the field and
        // params, so a filter reload never mixes with an earlier keyword search.
        switch (view.getId()) {
            case R.id.act_hotel_list_date://日历
                Bundle bundle_date = new Bundle();
                bundle_date.putString("dateIn", sdate);
                bundle_date.putString("dateOut", edate);
                // The calendar page gets the current dates under request code 12; onActivityResult
                // reads the dateIn and dateOut extras whenever the result code is 13.
                Common.ToPageResult(this, HotelCalendarNewActivity.class, 12, bundle_date);
                break;
            case R.id.act_hotel_list_edit:
            case R.id.act_hotel_list_search://搜索
                Bundle bundle_hotel = new Bundle();
                // Clicking the text field and clicking the search button both open the search page
                // with the city and the current text; onActivityResult takes the new keyword from
                // the "data" extra when the result code is 21.
                bundle_hotel.putString("CityCode", params.getCITYCODE());
                bundle_hotel.putString("CityName", params.getCITYNAME());
                bundle_hotel.putString("SearchData", etSearch.getText().toString());
                Common.ToPageResult(this, HotelSearchActivity.class, 13, bundle_hotel);
                break;
            case R.id.rbt_chaibiao://选择差标
                etSearch.setText("");
                params.setGJZ_TXT("");
                // The checkbox has already toggled when this runs, so ISDJ follows its new state,
                // "1" when checked and "0" when not, and the list reloads in screen mode from page
                // 1.
                if (cbChaiBiao.isChecked()) {
                    ScreenParams.setISDJ("1");
                } else {
                    ScreenParams.setISDJ("0");
                }
                getHotelScreenData();
                break;
            case R.id.rbt_price://点击价格
                etSearch.setText("");
                params.setGJZ_TXT("");
                // The box is forced back to checked because a second click would otherwise toggle
                // it off, and a checked box is what marks price sorting as active.
                cbPrice.setChecked(true);
                // The label cycles between two sort labels. From the initial label or the first
                // label it switches to the second label and sends DESC "2"; from the second label
                // it switches back to the first and sends DESC "1". DESC starts at "0" in
                // initData.
                if (cbPrice.getText().toString().equals("\u4ece\u4f4e\u5230\u9ad8") || cbPrice.getText().toString().equals("\u4ef7\u683c\u6392\u5e8f")) {
                    cbPrice.setText("\u4ece\u9ad8\u5230\u4f4e");
                    ScreenParams.setDESC("2");
                } else {
                    if (cbPrice.getText().toString().equals("\u4ece\u9ad8\u5230\u4f4e")) {
                        cbPrice.setText("\u4ece\u4f4e\u5230\u9ad8");
                        ScreenParams.setDESC("1");
                    }
                }
                getHotelScreenData();
                break;
            case R.id.rbt_xingji://点击星级
                // A fresh popup is built on every click and handed params and itemsOnClick; the
                // chosen prices and grades are applied only when its tv_ok button reaches
                // itemsOnClick.
                menuWindow = new PopupWindowHotelIndexScreen(this, params, itemsOnClick);
                menuWindow.showAtLocation((View) findViewById(R.id.act_hotel_list_lv),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;

            case R.id.rbt_shaixuan://筛选
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("ScreenParams", ScreenParams);
                // The screen page receives the current ScreenParams; onActivityResult replaces
                // ScreenParams with the object returned under result code 15.
                Common.ToPageResult(this, HotelScreenActivity.class, 13, mBundle);
                break;
            case R.id.ll_back://返回
                Common.PageCloseResult(this, Activity.RESULT_OK);
                break;
            case R.id.tv_home://差旅标准
                getTravelStandard();
                break;
        }
    }

    /**
     * These popup views are looked up again by initPopWindow each time the standard popup is
     * shown, so they stay null until the first successful standard request.
     */
    private RelativeLayout rlCb;
    private TextView tvRole, tvNone;
    private RecyclerView recyclerView;
    private ImageView ivClose;

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // The right title stays unclickable until the standard request answers. It is re-enabled
        // when getTravelStandard gets any response, which prevents repeated requests.
        titleBar.getRightView().setClickable(false);
        getTravelStandard();
    }

    /**
     * Rebuilt by bindHotelList on every flag 1 load; flag 2 loads reuse it and only notify it of
     * appended rows.
     */
    private HotelListAdapter adapter;
    /**
     * 酒店筛选条件参数
     */
    private BeanHotelQueryParams params;
    /**
     * Built in initData with empty defaults, refilled by initGradeData, and swapped wholesale for
     * the object returned by the screen page. Every screen-mode and date/key request takes its
     * filter values or ISDJ from here.
     */
    private BeanHotelScreenParams ScreenParams;
    /**
     * cacheCode is read once from MyApp in initData and sent with every request; sdate and edate
     * mirror the dates shown in the header.
     */
    private String cacheCode, sdate, edate;//输入缓存码,入住时间,离店时间
    @ViewInject(R.id.act_hotel_list_data)//有数据
    private LinearLayout ll_data;
    @ViewInject(R.id.fl_data_null)//没数据
    private FrameLayout fl_data_null;
    @ViewInject(R.id.act_hotel_list_sdate)//入住时间
    private TextView tvsdate;
    @ViewInject(R.id.act_hotel_list_edate)//离店时间
    private TextView tvedate;
    @ViewInject(R.id.act_hotel_list_lv)//列表
    private ListView hotellv;
    @ViewInject(R.id.rbt_chaibiao)//差标按钮
    private CheckBox cbChaiBiao;
    /**
     * The same list object the adapter shows; flag 2 loads add rows to it in place and then notify
     * the adapter.
     */
    private List<SysHotelOrderEntity> hotelEntities;
    /**
     * The star grades picked in the popup, joined with commas.
     */
    private String grades_cs;
    private String isDJ;//差标,0关闭,1显示
    private ActionCommonImpl actionCommon;
    private PopupWindowHotelIndexScreen menuWindow;
    private PopupWindowHotelListPaixu menuWindow_px;

    /**
     * popwindow和pageNo数据存取区域
     *
     */
    private int pageIndex = 1;//当前页码
    /**
     * Overwritten by every list response, whichever mode made it, and used as the upper bound by
     * all three load-more listeners.
     */
    private int pageCount = 1;//当前总页码
    private long lastRefreshTime;
    private XRefreshViewFooter viewFooter;
    private XRefreshView xRefreshView;

    /**
     * Each query mode has its own page counter, so starting one query never resets another mode's
     * counter; each counter is set back to 1 when its mode is started again.
     */
    private int pageIndex_sx = 1;//筛选条件当前页码
    private int pageCount_sx = 1;//筛选条件当前总页码
    private int pageIndex_dk = 1;//修改日期关键字当前页码

    /**
     * Applies the star and price popup when its tv_ok button is clicked, writing the same values
     * into both params and ScreenParams, because initGradeData reads the first and the screen
     * request reads the second.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_ok:
                    // A missing low price or one that parses to 0 clears the lower bound. Lprice
                    // "300" gives PRICE1 "300", while "0" gives "".
                    if (menuWindow.Lprice != null && Integer.parseInt(menuWindow.Lprice) != 0) {
                        params.setPRICE1(menuWindow.Lprice);
                        ScreenParams.setPrice1(menuWindow.Lprice);
                    } else {
                        params.setPRICE1("");
                        ScreenParams.setPrice1("");
                    }
                    // The popup's no-limit label, a null value or 1500 all become "100000". The
                    // equals check runs before parseInt, so the label never reaches the number
                    // parse. For example, Hprice "800" gives PRICE2 "800".
                    if (menuWindow.Hprice == null || "\u4e0d\u9650".equals(menuWindow.Hprice) || Integer.parseInt(menuWindow.Hprice) == 1500) {
                        params.setPRICE2("100000");
                        ScreenParams.setPrice2("100000");
                    } else {
                        params.setPRICE2(menuWindow.Hprice);
                        ScreenParams.setPrice2(menuWindow.Hprice);
                    }
                    // Joins the grades in list order without a trailing comma: ["3","4"] gives
                    // "3,4", one entry gives just that entry, and an empty or null list gives "".
                    if (menuWindow.grades_arr != null && menuWindow.grades_arr.size() != 0) {
                        for (int i = 0; i < menuWindow.grades_arr.size(); i++) {
                            if (i == 0) {
                                grades_cs = menuWindow.grades_arr.get(i);
                            } else {
                                grades_cs = grades_cs + "," + menuWindow.grades_arr.get(i);

                            }

                        }
                    } else {
                        grades_cs = "";
                    }
                    params.setGRADE(grades_cs);
                    ScreenParams.setXJ(grades_cs);
                    // initGradeData runs after params is updated so the star button's highlight
                    // matches the new choice; the reload then restarts screen mode at page 1.
                    menuWindow.dismiss();
                    initGradeData();
                    getHotelScreenData();
                    etSearch.setText("");
                    params.setGJZ_TXT("");

                    break;
            }
        }

    };
    private boolean isOneOnClick = true;

    private PopWindowUtils popWindowUtils;

    @Override
    public void initView() {
        super.initView();
        initData();
        titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Created once here with the travel-standard layout. dispatchTouchEvent and onDestroy read
        // its window without checking popWindowUtils itself for null.
        popWindowUtils = new PopWindowUtils(this, R.layout.dlg_travel_standard);
    }

    private void initPopWindow() {
        // Looks the views up in the popup's own view, not the activity layout, and re-attaches the
        // close listener each time.
        ivClose = (ImageView) popWindowUtils.popView.findViewById(R.id.iv_close);
        recyclerView = (RecyclerView) popWindowUtils.popView.findViewById(R.id.rv_travel_standard);
        tvRole = (TextView) popWindowUtils.popView.findViewById(R.id.tv_standard_role);
        tvNone = (TextView) popWindowUtils.popView.findViewById(R.id.tv_none);
        rlCb = (RelativeLayout) popWindowUtils.popView.findViewById(R.id.rl_cb);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowUtils.window.dismiss();
            }
        });
    }

    @Override
    public void setData() {
        super.setData();
        // initHotelData sends no request itself; it resets paging and installs the load-more
        // listener, while the first page is requested from initChaiBiao's success callback once
        // ISDJ is known.
        initChaiBiao();
        initHotelData();
    }

    /**
     * @Description 获取差标信息的接口
     */
    private void initChaiBiao() {
        // Asks the server, by user id and cache code, whether the travel-standard filter applies
        // to this user.
        String request = String.format(getString(R.string.get_customer_fittravel), Common.GetUserUID(this), cacheCode);
        @SuppressWarnings("unchecked")
        Type type = new TypeToken<ViewSearchData>() {
        }.getType();
        actionCommon = new ActionCommonImpl<ViewSearchData>(this, type);
        actionCommon.run(getString(R.string.methodname_hotel), request, new ActionCallbackListener<ViewSearchData>() {
            @Override
            public void onSuccess(ViewSearchData data) {
                //判断是否成功
                if (data.getFAG().equals("1")) {
                    isDJ = data.getRET().getDATA();
                    // ISDJ is stored before bindData(1) because that request reads it from
                    // ScreenParams.
                    ScreenParams.setISDJ(isDJ);
                    // "0" hides the standard checkbox; "1" checks it and shows the right title
                    // that opens the standard popup; any other value leaves both as they were.
                    switch (isDJ) {
                        case "0":
                            cbChaiBiao.setVisibility(View.GONE);
                            break;
                        case "1":
                            cbChaiBiao.setChecked(true);
                            titleBar.setRightTitle("\u5dee\u65c5\u6807\u51c6");
                            break;
                        default:
                            break;
                    }
                    // When FAG is not "1" or the request fails, no list request is made from here
                    // and the list stays unloaded.
                    bindData(1);
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                initError(fag, msg);
            }
        });
    }

    /**
     * @Description 初始化入住时间、离开时间、搜索框中的文字；params参数
     */
    private void initData() {
        // The cache code is taken from the app-wide instance; saveCode is the path that writes a
        // new one there.
        cacheCode = MyApp.getInstance().getHotelStrCode();
        //params为搜索数据
        params = (BeanHotelQueryParams) getIntent().getSerializableExtra("activity_extra");
        ScreenParams = new BeanHotelScreenParams();

        ScreenParams.setDESC("0");
        ScreenParams.setHotel_Name("");
        ScreenParams.setXZQ("");
        ScreenParams.setService("");
        sdate = params.getS_DATE();
        edate = params.getE_DATE();
        // substring(5, 10) takes characters 5 to 9, which for a yyyy-MM-dd string is the MM-dd
        // part; a shorter string throws StringIndexOutOfBoundsException.
        tvsdate.setText("\u4f4f " + sdate.substring(5, 10));
        tvedate.setText("\u79bb " + edate.substring(5, 10));
        titleBar.setTitle(params.getCITYNAME());
        //判断params中的关键字部分是否存在
        if (!"".equals(params.getGJZ_TXT())) {
            etSearch.setText(params.getGJZ_TXT());
        }
        initGradeData();
    }

    /**
     * @Description 初始化酒店列表
     */
    private void initHotelData() {
        pageIndex = 1;
        initXRefreshView();
        //下拉刷新上拉加载
        queryHotel();
    }

    private void initGradeData() {
        // When all three values are empty, or all three are null, the button is unhighlighted and
        // ScreenParams gets the defaults 100, 100000 and an empty grade; any other mix falls
        // through to the else branch and is copied as it is.
        if (("".equals(params.getGRADE()) && "".equals(params.getPRICE1()) && "".equals(params.getPRICE2()))
                || (params.getGRADE() == null && params.getPRICE1() == null && params.getPRICE2() == null))//判断星级价格是否为空
        {
            tvXingJi.setSelected(false);
            ScreenParams.setPrice1("100");
            ScreenParams.setPrice2("100000");
            ScreenParams.setXJ("");
        } else {
            // The defaults written by clearParams land here: PRICE1 "100", PRICE2 "100000" and
            // GRADE "" leave the button unhighlighted but are still copied into ScreenParams. Any
            // other value, such as PRICE1 "300", highlights it.
            if ("100".equals(params.getPRICE1()) && "100000".equals(params.getPRICE2()) && "".equals(params.getGRADE())) {
                tvXingJi.setSelected(false);
            } else {
                tvXingJi.setSelected(true);
            }
            ScreenParams.setPrice1(params.getPRICE1());
            ScreenParams.setPrice2(params.getPRICE2());
            ScreenParams.setXJ(params.getGRADE());
        }
    }

    /**
     * @param flag 1：初始化数据；2：更新数据
     */
    private void bindData(int flag) {
        // Load-more calls (flag 2) show no loading dialog; getHotelData closes the dialog only on
        // the flag 1 and empty-result paths.
        if (flag != 2)
            dialog = Common.LoadingDialogShow(this, "");
        // The first mode sends the user id, the cache code, the page, a page size of 10 and ISDJ
        // in the order the format string expects.
        String request = String.format(getString(R.string.select_hotel_elong_data), Common.GetUserUID(this), cacheCode, pageIndex + "", "10", ScreenParams.getISDJ());
        MyLog.I(request);
        getHotelData(flag, request);
    }

    private void getHotelData(final int flag, String request) {
        @SuppressWarnings("unchecked")
        Type type = new TypeToken<ViewHotelChannelListData>() {
        }.getType();
        actionCommon = new ActionCommonImpl<ViewHotelChannelListData>(this, type);
        actionCommon.run(getString(R.string.methodname_hotel), request, new ActionCallbackListener<ViewHotelChannelListData>() {
            @Override
            public void onSuccess(ViewHotelChannelListData data) {
                // Load-more is stopped on every response, so the footer never stays spinning
                // whatever branch follows.
                xRefreshView.stopLoadMore();
                // A null body, a FAG other than "1" or a missing list shows the empty view and a
                // count of 0 in the title, on both first loads and load-more.
                if (data == null || !"1".equals(data.getFAG()) || data.getRET().getSelect_HotelELong_Data() == null) {//判断hotelData是否为空
                    Common.LoadingDialogClose(dialog);
                    fl_data_null.setVisibility(View.VISIBLE);
                    ll_data.setVisibility(View.GONE);
                    titleBar.setTitle(params.getCITYNAME() + "(0\u5bb6)");
                } else {
                    // Only a first load with an empty list shows the empty view; an empty list on
                    // load-more falls through and ends in a toast, so the rows already shown stay.
                    if (flag == 1 && data.getRET().getSelect_HotelELong_Data().size() == 0)//判断hotelList是否为空
                    {
                        Common.LoadingDialogClose(dialog);
                        fl_data_null.setVisibility(View.VISIBLE);
                        ll_data.setVisibility(View.GONE);
                        titleBar.setTitle(params.getCITYNAME() + "(0\u5bb6)");
                    } else {
                        fl_data_null.setVisibility(View.GONE);
                        ll_data.setVisibility(View.VISIBLE);

                        // The total in the title comes from Record_Count, and an empty or missing
                        // value shows 0.
                        if (data.getRET().getRecord_Count() == null || "".equals(data.getRET().getRecord_Count())) {
                            titleBar.setTitle(params.getCITYNAME() + "(0\u5bb6)");
                        } else {
                            titleBar.setTitle(params.getCITYNAME() + "(" + data.getRET().getRecord_Count() + "\u5bb6)");

                        }
                        //获取酒店信息集合
                        List<SysHotelOrderEntity> hotelList = data.getRET().getSelect_HotelELong_Data();
                        //获取酒店总页数
                        pageCount = Integer.parseInt(data.getRET().getPage_Index());
                        if (flag == 1) {
                            Common.LoadingDialogClose(dialog);
                            // The response list itself becomes hotelEntities, so later appends add
                            // to that same object.
                            hotelEntities = hotelList;
                            //初始化数据
                            bindHotelList();

                        } else {
                            if (hotelList == null || hotelList.size() <= 0) {
                                Common.Toast(HotelChannelListActivity.this, "\u5df2\u6ca1\u6709\u66f4\u591a\u7684\u6570\u636e");
                            } else {
                                // Rows are appended to the list the adapter already holds, so
                                // notifying it is enough and the list keeps its scroll position.
                                hotelEntities.addAll(hotelList);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }

            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.W("\u63a5\u53e3\u5931\u8d25-\u83b7\u53d6\u9152\u5e97\u5217\u8868\u4fe1\u606f-fag:" + fag + "msg:" + msg);
                // A failure hides the list even on load-more, so rows already shown are hidden
                // until the next successful load.
                ll_data.setVisibility(View.GONE);
                fl_data_null.setVisibility(View.VISIBLE);
                xRefreshView.stopLoadMore();
                initError(fag, msg);
            }
        });
    }

    /**
     * @Description 绑定酒店数据
     */
    private void bindHotelList() {
        //适配数据
        adapter = new HotelListAdapter(hotelEntities, this, hotellv);
        // The bottom-to-top layout animation is set before the adapter, so each flag 1 rebind
        // animates the rows in.
        hotellv.setLayoutAnimation(AnimationUtil.listViewBottonToTopAnim());//动画
        hotellv.setAdapter(adapter);
        hotellv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toHotelInfo(position);
            }
        });
    }

    private void initXRefreshView() {
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        // Auto refresh and pull-down are off and only pull-up loading is on, so onLoadMore is the
        // listener's only real path.
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPullRefreshEnable(false);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.restoreLastRefreshTime(lastRefreshTime);
        xRefreshView.setPinnedTime(500);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setPinnedContent(false);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) xRefreshView.getLayoutParams();
        // The refresh view takes the list view's layout height so the two match inside the
        // LinearLayout; the cast fails if either parent is not a LinearLayout.
        layoutParams.height = ((LinearLayout.LayoutParams) hotellv.getLayoutParams()).height;
        xRefreshView.setLayoutParams(layoutParams);
    }

    private void queryHotel() {
        viewFooter = new XRefreshViewFooter(this);
        //下拉刷新上拉加载
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            /**
             * 下拉刷新
             */
            @Override
            public void onRefresh() {
                // Pull-down is disabled in initXRefreshView, so this only ends any refresh state
                // after 500 ms and keeps its time for restoreLastRefreshTime.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xRefreshView.stopRefresh();
                        lastRefreshTime = xRefreshView.getLastRefreshTime();
                    }
                }, 500);
            }

            /**
             * 上拉加载
             */
            @Override
            public void onLoadMore(final boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MyLog.I("\u4e0a\u62c9\u52a0\u8f7d\u9152\u5e97\u5217\u8868");
                        // The counter is incremented before the check. With pageCount 3, pulls
                        // request pages 2 and 3, and a fourth pull reaches 4 and shows the no-more
                        // toast; every later pull keeps incrementing and stays past the limit.
                        pageIndex++;
                        if (pageIndex <= pageCount) {
                            bindData(2);
                        } else {
                            xRefreshView.stopLoadMore();
                            Common.Toast(HotelChannelListActivity.this, "\u5df2\u65e0\u66f4\u591a\u6570\u636e");
                        }
                    }
                }, 500);
            }
        });
    }

    //跳转酒店信息
    private void toHotelInfo(final int position) {
        // Before opening the detail page, the server is asked about the tapped hotel by its GUID
        // and type; the page opens only if it answers DATA "1".
        dialog = Common.LoadingDialogShow(this, "");
        String request = String.format(getString(R.string.select_hotel),
                Common.GetUserUID(this),
                cacheCode,
                hotelEntities.get(position).getHO_HG_GUID(),//酒店GUID
                hotelEntities.get(position).getHO_TYPE()//酒店分类
        );
        MyLog.I(request);
        @SuppressWarnings("unchecked")
        Type type = new TypeToken<ViewSearchData>() {
        }.getType();
        actionCommon = new ActionCommonImpl<ViewSearchData>(this, type);
        actionCommon.run(getString(R.string.methodname_hotel), request, new ActionCallbackListener<ViewSearchData>() {
            @Override
            public void onSuccess(ViewSearchData data) {
                // A null body, a FAG other than "1", a missing RET or an empty DATA closes the
                // dialog and shows a toast instead of navigating.
                if (data == null || !"1".equals(data.getFAG()) || data.getRET() == null || "".equals(data.getRET().getDATA())) {
                    Common.LoadingDialogClose(dialog);
                    Common.Toast(HotelChannelListActivity.this, "\u6570\u636e\u6709\u6ce2\u52a8\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\uff01");
                    return;
                }
                Common.LoadingDialogClose(dialog);
                // Any other non-empty DATA only closes the dialog, and the tap does nothing
                // further.
                if ("1".equals(data.getRET().getDATA())) {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("grade", hotelEntities.get(position).getHO_XGREAD());//星级
                    mBundle.putString("HO_BX", hotelEntities.get(position).getHO_BX());
                    mBundle.putString("HO_BY", hotelEntities.get(position).getHO_BY());
                    Common.ToPageResult(HotelChannelListActivity.this, HotelInfoActivity.class, 11, mBundle);

                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.E("\u63a5\u53e3\u5931\u8d25-\u83b7\u53d6\u9152\u5e97\u5217\u8868\u4fe1\u606f-fag:" + fag + "msg:" + msg);
                initError(fag, msg);
            }
        });
    }

    /**
     * @Description 保存输入的缓存码
     */
    private void saveCode() {
        // Sends the current params to the server as a query cache and expects a new cache code
        // back in DATA.
        String request = String.format(getString(R.string.add_hotel_query_cache), Common.GetUserUID(this), params.getG_OR_S(), params.getCITYCODE(), params.
                getCITYNAME(), params.getS_DATE(), params.getE_DATE(), params.getGRADE(), params.getGJZ_TXT(), params.getPRICE1(), params.getPRICE2());
        MyLog.I(request);
        @SuppressWarnings("unchecked")
        Type type = new TypeToken<ViewSearchData>() {
        }.getType();
        actionCommon = new ActionCommonImpl<ViewSearchData>(this, type);
        actionCommon.run(getString(R.string.methodname_hotel), request, new ActionCallbackListener<ViewSearchData>() {
            @Override
            public void onSuccess(ViewSearchData data) {
                if (data == null || !"1".equals(data.getFAG()) || data.getRET() == null || data.getRET().getDATA() == null || "".equals(data.getRET().getDATA())) {
                    Common.Toast(HotelChannelListActivity.this, "\u67e5\u8be2\u9152\u5e97\u6570\u636e\u6709\u8bef\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                    return;
                }
                if (data.getFAG().equals("1")) {
                    // The new code goes to the app-wide holder before HotelSignListActivity opens,
                    // and that page receives params under the same key this activity read it from.
                    MyApp.getInstance().setHotelStrCode(data.getRET().getDATA());
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("activity_extra", params);
                    Common.ToPage(HotelChannelListActivity.this, HotelSignListActivity.class, mBundle);
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                initError(fag, msg);
            }
        });
    }

    /**
     * 获取差旅标准
     */
    private void getTravelStandard() {
        String request = String.format(getString(R.string.get_hotelstruser_config), Common.GetUserUID(this), cacheCode);
        MyLog.I(request);
        @SuppressWarnings("unchecked")
        Type type = new TypeToken<ViewHotelTravelStandard>() {
        }.getType();
        actionCommon = new ActionCommonImpl<ViewHotelTravelStandard>(this, type);
        actionCommon.run(getString(R.string.methodname_hotel), request, new ActionCallbackListener<ViewHotelTravelStandard>() {
            @Override
            public void onSuccess(ViewHotelTravelStandard standard) {
                // The right title is re-enabled on every answer, success or failure, ending the
                // lock set in onRightClick.
                titleBar.getRightView().setClickable(true);
                //判断fag是否成功
                if (standard.getFAG().equals("1")) {
                    // Skips the popup when the activity is closing, so no popup is attached to a
                    // window that is going away.
                    if (!isFinishing()) {
                        popWindowUtils.showPopWindow(getWindow().getDecorView());
                        initPopWindow();
                        titleBar.getRightView().setClickable(true);
                        List<SysHotelDataListConfigBean> dataListConfigBeen = standard.getRET().getSys_Hotel_DataList_Config();
                        if (dataListConfigBeen != null && !dataListConfigBeen.isEmpty()) {
                            // Only the first entry's HSC_NCONFIG decides the mode: "0" hides the
                            // standard table and shows the no-standard text, and anything else
                            // lists every entry under the first entry's role name.
                            if ("0".equals(dataListConfigBeen.get(0).getHSC_NCONFIG())) {
                                rlCb.setVisibility(View.INVISIBLE);
                                tvNone.setVisibility(View.VISIBLE);
                            } else {
                                tvRole.setText("\u4e00\u3001\u5458\u5de5\u7ea7\u522b: " + dataListConfigBeen.get(0).getHSC_ROLE_NAME());
                                TravelStandardAdapter adapter = new TravelStandardAdapter(HotelChannelListActivity.this, R.layout.item_travel_standard, dataListConfigBeen);
                                recyclerView.setLayoutManager(new LinearLayoutManager(HotelChannelListActivity.this));
                                recyclerView.setAdapter(adapter);
                            }
                        } else {
                            // An empty or missing list only shows a toast, but the popup has
                            // already been shown above it.
                            Common.Toast(HotelChannelListActivity.this, "\u6682\u65e0\u5dee\u65c5\u6807\u51c6");
                        }
                    }
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                System.out.println("\u63a5\u53e3\u5931\u8d25-\u83b7\u53d6\u5dee\u65c5\u6807\u51c6-fag:" + fag + "msg:" + msg);
                titleBar.getRightView().setClickable(true);
                initError(fag, msg);
            }
        });
    }

    /**
     * @Description 通过筛选条件筛选酒店
     */
    private void getHotelScreenData() {
        // Restarts screen mode at page 1 and installs its load-more listener, replacing whichever
        // mode was active before.
        pageIndex_sx = 1;
        initXRefreshView();
        //下拉刷新上拉加载
        queryScreenHotel();
        bindScreenData(1);
    }

    private void queryScreenHotel() {
        viewFooter = new XRefreshViewFooter(this);
        //下拉刷新上拉加载
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            /**
             * 下拉刷新
             */
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xRefreshView.stopRefresh();
                        lastRefreshTime = xRefreshView.getLastRefreshTime();
                    }
                }, 500);
            }

            /**
             * 上拉加载
             */
            @Override
            public void onLoadMore(final boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("\u4e0a\u62c9\u52a0\u8f7d\u7b5b\u9009\u9152\u5e97\u5217\u8868");
                        pageIndex_sx++;
                        // The bound is the shared pageCount from the last response, which after a
                        // screen query is that query's own count.
                        if (pageIndex_sx <= pageCount) {
                            bindScreenData(2);
                        } else {
                            xRefreshView.stopLoadMore();
                            Common.Toast(HotelChannelListActivity.this, "\u5df2\u65e0\u66f4\u591a\u6570\u636e");
                        }
                    }
                }, 500);
            }
        });
    }

    private void bindScreenData(int flag) {
        if (flag != 2)
            dialog = Common.LoadingDialogShow(this, "");
        // Every ScreenParams field goes into the request in the format's order, along with the
        // page counter and a page size of 10; null fields are formatted by String.format as the
        // text "null".
        String request = String.format(getString(R.string.select_hotel_elong_where_data), Common.GetUserUID(this), cacheCode, pageIndex_sx + "", "10",
                ScreenParams.getDESC(), ScreenParams.getXZQ(), ScreenParams.getPrice1(), ScreenParams.getPrice2(), ScreenParams.getXJ(), ScreenParams.getHotel_Name(),
                ScreenParams.getService(), ScreenParams.getISDJ());
        MyLog.I(request);
        getHotelData(flag, request);
    }

    /**
     * @Description 通过修改日期或输入关键字查询酒店
     */
    private void getHotelDateOrKeyData() {
        // Starts date/keyword mode at page 1 and installs its load-more listener in place of the
        // previous mode's.
        pageIndex_dk = 1;
        initXRefreshView();
        //下拉刷新上拉加载
        queryDateOrKeyHotel();
        bindDateOrKeyData(1);
    }

    /**
     * @Description 修改日期或输入关键字上拉加载
     */
    private void queryDateOrKeyHotel() {
        viewFooter = new XRefreshViewFooter(this);
        //下拉刷新上拉加载
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            /**
             * 下拉刷新
             */
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xRefreshView.stopRefresh();
                        lastRefreshTime = xRefreshView.getLastRefreshTime();
                    }
                }, 500);
            }

            /**
             * 上拉加载
             */
            @Override
            public void onLoadMore(final boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MyLog.I("\u4e0a\u62c9\u52a0\u8f7d\u4fee\u6539\u65e5\u671f\u5173\u952e\u5b57\u9152\u5e97\u5217\u8868");
                        pageIndex_dk++;
                        if (pageIndex_dk <= pageCount) {
                            bindDateOrKeyData(2);
                        } else {
                            xRefreshView.stopLoadMore();
                            Common.Toast(HotelChannelListActivity.this, "\u5df2\u65e0\u66f4\u591a\u6570\u636e");
                        }
                    }
                }, 500);
            }
        });
    }

    private void bindDateOrKeyData(int flag) {
        if (flag != 2)
            dialog = Common.LoadingDialogShow(this, "");
        // Uses the trimmed keyword from the field, not params, so whatever text the search page
        // returned is what is queried.
        String request = String.format(getString(R.string.select_hotelelong_inandoutandkey_data),
                Common.GetUserUID(this),
                cacheCode,
                sdate,
                edate,
                etSearch.getText().toString().trim(),
                pageIndex_dk + "",
                "10",
                ScreenParams.getISDJ());
        MyLog.I(request);
        getHotelData(flag, request);
    }

    /**
     * Description回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an intent are ignored, so a child page closed without data changes
        // nothing here.
        if (data == null) {
            return;
        }
        // The branches are chosen by result code, not request code, so both pages opened with
        // request code 13 are told apart by the code they return.
        if (resultCode == 21) {
            String DataString = data.getStringExtra("data");
            if (DataString != null) {
                etSearch.setText(DataString);
                // clearParams resets the star, price, sort and screen filters before the keyword
                // query, so the reload in date/keyword mode starts with default filters.
                clearParams();
                getHotelDateOrKeyData();

            }
        }
        if (resultCode == 13) {
            sdate = data.getStringExtra("dateIn");
            edate = data.getStringExtra("dateOut");
            if (sdate != null && edate != null) {
                // The header, params and the date fields are updated before the reload so the
                // request and any later saveCode use the new dates.
                tvsdate.setText("\u4f4f " + sdate.substring(5, 10));
                tvedate.setText("\u79bb " + edate.substring(5, 10));
                params.setS_DATE(sdate);
                params.setE_DATE(edate);
                clearParams();
                getHotelDateOrKeyData();
            }
        }
        if (resultCode == 15) {
            ScreenParams = (BeanHotelScreenParams) data.getSerializableExtra("params");
            // The screen button is highlighted unless all three fields are empty or all three are
            // null; a mix such as XZQ "" with Hotel_Name null counts as a choice, so the button is
            // highlighted and the keyword is cleared.
            if (("".equals(ScreenParams.getXZQ()) && "".equals(ScreenParams.getHotel_Name()) && "".equals(ScreenParams.getService())) || (ScreenParams.getXZQ() == null && ScreenParams.getHotel_Name() == null && ScreenParams.getService() == null)) {
                tvShaiXuan.setSelected(false);
            } else {
                tvShaiXuan.setSelected(true);
                etSearch.setText("");
                params.setGJZ_TXT("");
            }
            // Reloads in screen mode with the returned ScreenParams, including whatever ISDJ it
            // carries.
            getHotelScreenData();
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //差旅标准弹窗显示时屏蔽触摸事件
        if (popWindowUtils.window != null && popWindowUtils.window.isShowing()) {
            // Returning false drops the event before any view of this activity sees it.
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 清空params数据
     */
    private void clearParams() {
        // Puts params and ScreenParams back to the same defaults initGradeData treats as no choice
        // (100, 100000, empty grade), and unhighlights the star, screen and price buttons.
        tvXingJi.setSelected(false);
        params.setGRADE("");
        params.setPRICE1("100");
        params.setPRICE2("100000");
        tvShaiXuan.setSelected(false);
        cbPrice.setChecked(false);
        ScreenParams.setDESC("0");
        ScreenParams.setHotel_Name("");
        ScreenParams.setXZQ("");
        ScreenParams.setService("");
        ScreenParams.setPrice1("100");
        ScreenParams.setPrice2("100000");
        ScreenParams.setXJ("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a standard popup that is still open so it does not outlive the activity.
        if (popWindowUtils.window != null && popWindowUtils.window.isShowing()) {
            popWindowUtils.window.dismiss();
        }
    }

    @Override
    protected int getTitleBarId() {
        // Supplies the id of the title bar that is also injected into titleBar.
        return R.id.tb_hotel_channe;
    }
}
