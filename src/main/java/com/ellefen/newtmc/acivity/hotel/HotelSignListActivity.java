/*
 * Shows a paged list of hotels, ten per page, for the city, dates and filters held in the query
 * parameters that arrive in the intent. There are three ways to request the list: a plain list, a
 * date or keyword search, and a filtered and sorted search. Each one resets its own page counter,
 * installs its own load-more listener on the XRefreshView and asks for page one. All three send
 * their responses to getHotelData, which replaces the list on page one, appends to it on later
 * pages and stores the total page count in pageCount. The isDJ flag is fetched from the server
 * before the first page and is sent with every list request. Results from the search, calendar and
 * filter screens come back through onActivityResult and restart the matching kind of request.
 */
package com.ellefen.newtmc.acivity.hotel;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import android.widget.Toast;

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
import com.ellefen.model.ViewModel.hotel.ViewHotelSignListData;
import com.ellefen.model.ViewModel.hotel.ViewHotelTravelStandard;
import com.ellefen.model.ViewModel.hotel.ViewSearchData;
import com.ellefen.newtmc.CustomView.CalendarView.HotelCalendarNewActivity;
import com.ellefen.newtmc.CustomView.PopupWindow.PopupWindowHotelIndexScreen;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.adapter.hotel.HotelListAdapter;
import com.ellefen.newtmc.adapter.hotel.TravelStandardAdapter;
import com.ellefen.newtmc.utils.Anim.AnimationUtil;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.PopWindowUtils;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 酒店签单列表
 */
@ContentView(R.layout.activity_hotel_sign_list)
public class HotelSignListActivity extends BaseActivityNew {
    @ViewInject(R.id.tb_hotel_sign)
    private TitleBar titleBar;

    @ViewInject(R.id.act_hotel_sign_list_recyc)
    private ListView listView;

    /**
     * Empty-state layer. It is shown instead of ll_data when page one has no hotels or the hotel
     * list in the response is null.
     */
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;

    @ViewInject(R.id.act_hotel_list_data)
    private LinearLayout ll_data;

    /**
     * Shows only the month-day part of the check-in date; tvedate does the same for the check-out
     * date.
     */
    @ViewInject(R.id.act_hotel_list_sdate)
    private TextView tvsdate;
    @ViewInject(R.id.act_hotel_list_edate)
    private TextView tvedate;
    @ViewInject(R.id.act_hotel_list_edit)
    private EditText etSearch;

    /**
     * Holds the isDJ choice that is sent with every list request. It is hidden when the server
     * returns "0" and checked when it returns "1".
     */
    @ViewInject(R.id.rbt_chaibiao)
    private CheckBox cbChaiBiao;
    @ViewInject(R.id.rbt_xingji)
    private TextView tvXingJi;
    @ViewInject(R.id.rbt_price)
    private CheckBox cbPrice;
    @ViewInject(R.id.rbt_shaixuan)
    private TextView tvShaiXuan;

    @ViewInject(R.id.xrefreshview)
    private XRefreshView xRefreshView;
    private XRefreshViewFooter viewFooter;
    private long lastRefreshTime;
    /**
     * Page counter for the plain and date/keyword requests. It starts at 1, is incremented before
     * each load-more and is stepped back when a load-more fails.
     */
    private int pageIndex = 1;

    /**
     * Total page count taken from Page_Index in the last successful response. Every load-more
     * listener stops once its counter goes past this value.
     */
    private int pageCount = 1;
    /**
     * Last argument of every list request. initChaiBiao sets it from the server, and the checkbox
     * handler sets it to "1" or "0".
     */
    private String isDJ;
    private String sdate;
    private String edate;
    /**
     * Read from MyApp when the activity starts and passed to every server request made here.
     */
    private String cacheCode;
    /**
     * Comma-joined star grades chosen in the popup, for example "3,4,5". It is empty when no grade
     * is chosen.
     */
    private String grades_cs;

    /**
     * Query parameters received in the intent under "activity_extra". The popup, clearParams and
     * the date result all change them in place.
     */
    private BeanHotelQueryParams params;
    /**
     * Sort and filter state sent by bindScreenData. It is replaced as a whole when the filter
     * screen returns result code 15.
     */
    private BeanHotelScreenParams ScreenParams;
    private PopupWindowHotelIndexScreen menuWindow;

    private ActionCommonImpl actionCommon;

    private HotelListAdapter adapter;
    /**
     * Backs the adapter. A page-one response replaces it, and later pages add to it with addAll.
     */
    private List<SysHotelOrderEntity> hotelEntities;


    private PopWindowUtils popWindowUtils;
    private ImageView ivClose;
    private RecyclerView recyclerView;
    private TextView tvRole;
    private TextView tvNone;
    private RelativeLayout rlCb;


    /**
     * Page counter used only by the filtered request. It is still compared against the same
     * pageCount as the other two requests.
     */
    private int pageIndex_sx = 1;
    private String from;

    /**
     * Runs when the star and price popup's tv_ok button is tapped. It copies the price range and
     * grades into both params and ScreenParams, then restarts the filtered request from page one.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            if (v.getId() == R.id.tv_ok) {
                // A low price that is null or parses to 0 means no lower bound and is sent as an
                // empty string.
                if (menuWindow.Lprice != null && Integer.parseInt(menuWindow.Lprice) != 0) {
                    params.setPRICE1(menuWindow.Lprice);
                    ScreenParams.setPrice1(menuWindow.Lprice);
                } else {
                    params.setPRICE1("");
                    ScreenParams.setPrice1("");
                }

                // A high price that is null, equal to "不限", or equal to 1500 is replaced by
                // "100000", so the request always has an upper bound.
                if (menuWindow.Hprice != null && !"不限".equals(menuWindow.Hprice) && Integer.parseInt(menuWindow.Hprice) != 1500) {
                    params.setPRICE2(menuWindow.Hprice);
                    ScreenParams.setPrice2(menuWindow.Hprice);
                } else {
                    params.setPRICE2("100000");
                    ScreenParams.setPrice2("100000");
                }

                // Joins the chosen grades with commas: ["3","4"] becomes "3" on the first pass and
                // then "3,4". A null or empty list gives "".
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


                menuWindow.dismiss();
                // initGradeData recomputes the star tab highlight from the updated params. The
                // filtered request carries no keyword, so the keyword box and the stored keyword
                // are cleared to match.
                initGradeData();
                etSearch.setText("");
                params.setGJZ_TXT("");
                getHotelScreenData();
            }
        }
    };

    /**
     * initData must run first, because setDateInfo, initGradeData and the keyword restore below
     * all read params.
     */
    @Override
    public void initView() {
        super.initView();
        initData();
        titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        setDateInfo();
        initGradeData();
        popWindowUtils = new PopWindowUtils(this, R.layout.dlg_travel_standard);
        if (!"".equals(params.getGJZ_TXT())) {
            etSearch.setText(params.getGJZ_TXT());
        }
    }

    /**
     * initHotelData only installs the load-more listener. Page one is requested from
     * initChaiBiao's success callback, so isDJ is already set when the first list request is sent.
     */
    @Override
    public void setData() {
        super.setData();
        initChaiBiao();
        initHotelData();

    }

    /**
     * Asks the server for the isDJ flag and sets up the checkbox and the right title from it. If
     * FAG is not "1", no list is loaded at all.
     */
    private void initChaiBiao() {
        String request = String.format(getString(R.string.get_customer_fittravel), Common.GetUserUID(this), cacheCode);
        actionCommon = new ActionCommonImpl<ViewSearchData>(this, new TypeToken<ViewSearchData>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_hotel), request, new ActionCallbackListener<ViewSearchData>() {
            @Override
            public void onSuccess(ViewSearchData data) {
                if (data.getFAG().equals("1")) {
                    isDJ = data.getRET().getDATA();
                    // Any value other than "0" or "1" leaves the checkbox as the layout defines
                    // it, but it is still sent with the request.
                    switch (isDJ) {
                        case "0":
                            cbChaiBiao.setVisibility(View.GONE);
                            break;
                        case "1":
                            titleBar.setRightTitle("差旅标准");
                            cbChaiBiao.setChecked(true);
                            break;
                    }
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
     * Starts the plain request: pageIndex goes back to 1 and its load-more listener is installed.
     * The first page itself comes from initChaiBiao.
     */
    private void initHotelData() {
        pageIndex = 1;
        initXRefreshView();
        queryHotel();
    }

    private void initData() {
        // The extra read here is assumed to be present; initView calls params' getters without a
        // null check.
        cacheCode = MyApp.getInstance().getHotelStrCode();
        params = (BeanHotelQueryParams) getIntent().getSerializableExtra("activity_extra");

        // New filter state with the sort set to "0" and brand, district and service empty. Price
        // and grade are filled in later by initGradeData.
        ScreenParams = new BeanHotelScreenParams();
        ScreenParams.setDESC("0");//排序
        ScreenParams.setHotel_Name("");//品牌
        ScreenParams.setXZQ("");//行政区
        ScreenParams.setService("");//服务

    }

    private void setDateInfo() {
        sdate = params.getS_DATE();
        edate = params.getE_DATE();
        // substring(5, 10) keeps characters 5 to 9. For a yyyy-MM-dd value that is the MM-dd part,
        // and a string shorter than ten characters throws.
        tvsdate.setText("住 " + sdate.substring(5, 10));
        tvedate.setText("离 " + edate.substring(5, 10));
    }

    /**
     * Highlights the star tab unless grade and both prices are all empty or all null, or they are
     * the default range 100 to 100000 with no grade. ScreenParams always ends up with the same
     * values, or with "" in the all-empty or all-null case. A mix of null and empty values takes
     * the else branch.
     */
    private void initGradeData() {
        if (("".equals(params.getGRADE()) && "".equals(params.getPRICE1()) && "".equals(params.getPRICE2()))
                || (params.getGRADE() == null && params.getPRICE1() == null && params.getPRICE2() == null)) {
            tvXingJi.setSelected(false);
            ScreenParams.setPrice1("");
            ScreenParams.setPrice2("");
            ScreenParams.setXJ("");

        } else {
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
     * Installs the plain request's listener. Pull-to-refresh is turned off in initXRefreshView, so
     * onRefresh only stops the indicator. Load-more waits 500 ms and then increments pageIndex.
     * For example, with pageCount 3 it loads pages 2 and 3; at 4 it stops and shows a toast, and
     * pageIndex stays past the end.
     */
    private void queryHotel() {
        viewFooter = new XRefreshViewFooter(this);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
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

            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MyLog.I("上拉加载酒店列表");
                        pageIndex++;
                        if (pageIndex <= pageCount) {
                            bindData(2);
                        } else {
                            xRefreshView.stopLoadMore();
                            Common.Toast(HotelSignListActivity.this, "已无更多数据");
                        }
                    }
                }, 500);

            }
        });
    }

    /**
     * Turns on load-more only and sets the refresh view's height to the ListView's height from the
     * layout. It runs at the start of every kind of request.
     */
    private void initXRefreshView() {
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPullRefreshEnable(false);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.restoreLastRefreshTime(lastRefreshTime);
        xRefreshView.setPinnedTime(500);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setPinnedContent(false);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) xRefreshView.getLayoutParams();
        layoutParams.height = ((LinearLayout.LayoutParams) listView.getLayoutParams()).height;
        xRefreshView.setLayoutParams(layoutParams);
    }

    /**
     * load 1 means page one and shows a loading dialog; load 2 means load-more and shows none. The
     * page size is fixed at "10".
     */
    private void bindData(int load) {
        if (load != 2) {
            dialog = Common.LoadingDialogShow(this, "");
        }
        String request = String.format(getString(R.string.select_hotel_sign_data), Common.GetUserUID(this), cacheCode, pageIndex + "", "10", isDJ);
        MyLog.I(request);
        getHotelData(load, request);
    }

    /**
     * Handles responses for all three kinds of request. If FAG is not "1", it shows an error
     * toast. A null list, or an empty list on page one, shows the empty state with "(0家)" in the
     * title. Otherwise it sets the title to the city plus the record count. On page one it
     * replaces hotelEntities and builds a new adapter; on later pages it appends to the existing
     * list, so a page one must have loaded before.
     */
    private void getHotelData(final int load, String request) {
        actionCommon = new ActionCommonImpl<ViewHotelSignListData>(this, new TypeToken<ViewHotelSignListData>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_hotel), request, new ActionCallbackListener<ViewHotelSignListData>() {
            @Override
            public void onSuccess(ViewHotelSignListData data) {
                Common.LoadingDialogClose(dialog);
                xRefreshView.stopLoadMore();
                if ("1".equals(data.getFAG())) {
                    if (!"1".equals(data.getFAG()) || data.getRET().getSelect_HotelSign_Data() == null) {
                        Common.LoadingDialogClose(dialog);
                        fl_data_null.setVisibility(View.VISIBLE);
                        ll_data.setVisibility(View.GONE);
                        titleBar.setTitle(params.getCITYNAME() + "(0家)");
                    } else {
                        if (load == 1 && data.getRET().getSelect_HotelSign_Data().size() == 0) {
                            Common.LoadingDialogClose(dialog);
                            fl_data_null.setVisibility(View.VISIBLE);
                            ll_data.setVisibility(View.GONE);
                            titleBar.setTitle(params.getCITYNAME() + "(0家)");
                        } else {
                            fl_data_null.setVisibility(View.GONE);
                            ll_data.setVisibility(View.VISIBLE);
                            if (data.getRET().getRecord_Count() == null || "".equals(data.getRET().getRecord_Count())) {
                                titleBar.setTitle(params.getCITYNAME() + "(0家)");
                            } else {
                                titleBar.setTitle(params.getCITYNAME() + "(" + data.getRET().getRecord_Count() + "家)");
                            }
                            List<SysHotelOrderEntity> sysHotelOrderEntities = data.getRET().getSelect_HotelSign_Data();
                            // An empty Page_Index shows a toast and leaves pageCount at its
                            // previous value. Otherwise pageCount is parsed from the text.
                            if (TextUtils.isEmpty(data.getRET().getPage_Index())) {
                                Common.Toast(HotelSignListActivity.this, "查询错误");
                            } else {
                                pageCount = Integer.parseInt(data.getRET().getPage_Index());
                            }

                            if (load == 1) {
                                Common.LoadingDialogClose(dialog);
                                hotelEntities = sysHotelOrderEntities;
                                bindHotelList();
                            } else {
                                // An empty later page leaves the list unchanged and only shows a
                                // toast.
                                if (sysHotelOrderEntities == null || sysHotelOrderEntities.size() <= 0) {
                                    Toast.makeText(HotelSignListActivity.this, "已没有更多的数据", Toast.LENGTH_SHORT).show();
                                } else {
                                    hotelEntities.addAll(sysHotelOrderEntities);
                                    adapter.notifyDataSetChanged();
                                }

                            }
                        }
                    }
                } else {
                    Common.Toast(HotelSignListActivity.this, getString(R.string.error_msg));
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                // Only load-more failures step the counters back, so the same page is asked for
                // again on the next pull.
                if (load == 2) {
                    xRefreshView.stopLoadMore();
                    pageIndex--;
                    pageIndex_sx--;
                }
                initError(fag, msg);
            }
        });
    }

    /**
     * Builds a new adapter on every page-one response and plays the bottom-to-top layout animation
     * when the list is rebound.
     */
    private void bindHotelList() {
        adapter = new HotelListAdapter(hotelEntities, this, listView);
        listView.setLayoutAnimation(AnimationUtil.listViewBottonToTopAnim());
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                ToHotelInfo(position);
            }
        });
    }

    /**
     * Sends the tapped hotel's HO_HG_GUID and HO_TYPE to the server. The detail screen opens with
     * request code 11 only when DATA is "1". It receives the hotel's grade, HO_BX, HO_BY and
     * phone. Any other non-empty DATA value does nothing.
     */
    private void ToHotelInfo(final int position) {
        dialog = Common.LoadingDialogShow(this, "");
        String request = String.format(getString(R.string.select_hotel), Common.GetUserUID(this),
                cacheCode, hotelEntities.get(position).getHO_HG_GUID(),
                hotelEntities.get(position).getHO_TYPE());
        MyLog.I(request);
        actionCommon = new ActionCommonImpl<ViewSearchData>(this, new TypeToken<ViewSearchData>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_hotel), request,
                new ActionCallbackListener<ViewSearchData>() {
                    @Override
                    public void onSuccess(ViewSearchData data) {
                        Common.LoadingDialogClose(dialog);
                        if (data == null || !"1".equals(data.getFAG()) || data.getRET() == null || "".equals(data.getRET().getDATA())) {
                            Common.Toast(HotelSignListActivity.this, getString(R.string.error_msg));
                        } else if ("1".equals(data.getRET().getDATA())) {
                            Common.LoadingDialogClose(dialog);
                            Bundle bundle = new Bundle();
                            bundle.putString("grade", hotelEntities.get(position).getHO_XGREAD());
                            bundle.putString("HO_BX", hotelEntities.get(position).getHO_BX());
                            bundle.putString("HO_BY", hotelEntities.get(position).getHO_BY());
                            bundle.putString("HO_PHONE", hotelEntities.get(position).getHO_HOTEL_PHONE());
                            Common.ToPageResult(HotelSignListActivity.this, HotelInfoSignActivity.class, 11, bundle);
                        }
                    }

                    @Override
                    public void onFailure(String fag, String msg) {
                        System.out.println("接口失败-获取酒店列表信息-fag:" + fag + "msg:" + msg);
                        initError(fag, msg);
                    }
                });
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        getTravelStandard();
        // The right title stays unclickable until the travel-standard response arrives, which
        // stops repeated taps from opening several requests. It is re-enabled when the response
        // or failure arrives.
        titleBar.getRightView().setClickable(false);

    }

    @Event(value = {2131297932, 2131298170, 2131298172, 2131298167, 2131298156, 2131296395, 2131296398})
    private void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {

            case R.id.act_hotel_list_edit:
                bundle.putString("CityCode", params.getCITYCODE());
                bundle.putString("CityName", params.getCITYNAME());
                bundle.putString("SearchData", etSearch.getText().toString());
                Common.ToPageResult(this, HotelSearchActivity.class, 13, bundle);
                break;

            case R.id.act_hotel_list_date:
                bundle.putString("dateIn", sdate);
                bundle.putString("dateOut", edate);
                Common.ToPageResult(this, HotelCalendarNewActivity.class, 12, bundle);
                break;

            // The checkbox has already changed state when this click arrives, so isDJ follows the
            // new checked state. The keyword is cleared because the filtered request that follows
            // does not use it.
            case R.id.rbt_chaibiao:
                etSearch.setText("");
                params.setGJZ_TXT("");
                if (cbChaiBiao.isChecked()) {
                    isDJ = "1";
                } else {
                    isDJ = "0";
                }
                getHotelScreenData();
                break;

            case R.id.rbt_xingji:
                // A new popup is built on each tap from the current params. Its confirm button
                // goes to itemsOnClick.
                menuWindow = new PopupWindowHotelIndexScreen(this, params, itemsOnClick);
                menuWindow.showAtLocation(listView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;

            case R.id.rbt_price:
                etSearch.setText("");
                params.setGJZ_TXT("");
                cbPrice.setChecked(true);
                // Switches the sort on each tap. The "价格排序" or "从低到高" label turns into "从高到低" with
                // DESC "2", and "从高到低" turns into "从低到高" with DESC "1". The checkbox is always
                // forced to checked.
                if (cbPrice.getText().toString().equals("从低到高") || cbPrice.getText().toString().equals("价格排序")) {
                    cbPrice.setText("从高到低");
                    ScreenParams.setDESC("2");
                } else if (cbPrice.getText().toString().equals("从高到低")) {
                    cbPrice.setText("从低到高");
                    ScreenParams.setDESC("1");
                }
                getHotelScreenData();
                break;

            // Passes the current filter state to HotelScreenActivity, which sends it back with
            // result code 15.
            case R.id.rbt_shaixuan:
                bundle.putSerializable("ScreenParams", ScreenParams);
                Common.ToPageResult(this, HotelScreenActivity.class, 13, bundle);

                break;
        }


    }

    private void saveCode() {
        String request = String.format(getString(R.string.add_hotel_query_cache),
                Common.GetUserUID(HotelSignListActivity.this), params.getG_OR_S(), params.getCITYCODE(), params.getCITYNAME(),
                params.getS_DATE(), params.getE_DATE(), params.getGRADE(), params.getGJZ_TXT(),
                params.getPRICE1(), params.getPRICE2());
        MyLog.I(request);
        actionCommon = new ActionCommonImpl<ViewSearchData>(this, new TypeToken<ViewSearchData>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_hotel), request, new ActionCallbackListener<ViewSearchData>() {
            @Override
            public void onSuccess(ViewSearchData data) {
                if (data == null || !"1".equals(data.getFAG()) || data.getRET() == null || data.getRET().getDATA() == null || "".equals(data.getRET().getDATA())) {
                    Common.Toast(HotelSignListActivity.this, "查询酒店数据有误，请稍后重试");
                } else {
                    if (data.getFAG().equals("1")) {
                        MyApp.getInstance().setHotelStrCode(data.getRET().getDATA());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("activity_extra", params);
                        Common.ToPage(HotelSignListActivity.this, HotelChannelListActivity.class, bundle);
                    }
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                initError(fag, msg);
            }
        });

    }

    /**
     * Looks up the views in the travel-standard popup after it has been shown and makes the close
     * icon dismiss it.
     */
    private void initPopWindow() {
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

    /**
     * Loads the travel standard and shows it in the popup. The right title is made clickable again
     * on both success and failure. The popup is only shown when FAG is "1" and the activity is not
     * finishing.
     */
    private void getTravelStandard() {
        String request = String.format(getString(R.string.get_hotelstruser_config),
                Common.GetUserUID(HotelSignListActivity.this), cacheCode);
        MyLog.I(request);

        actionCommon = new ActionCommonImpl<ViewHotelTravelStandard>(this, new TypeToken<ViewHotelTravelStandard>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_hotel), request, new ActionCallbackListener<ViewHotelTravelStandard>() {
            @Override
            public void onSuccess(ViewHotelTravelStandard data) {
                titleBar.getRightView().setClickable(true);
                if (data.getFAG().equals("1") && !isFinishing()) {
                    popWindowUtils.showPopWindow(getWindow().getDecorView());
                    initPopWindow();
                    List<SysHotelDataListConfigBean> sysHotel = data.getRET().getSys_Hotel_DataList_Config();
                    if (sysHotel != null && !sysHotel.isEmpty()) {
                        // Only the first entry's HSC_NCONFIG decides the layout. "0" hides the
                        // list area and shows tvNone. Any other value lists every entry and shows
                        // the first entry's role name.
                        String arr = sysHotel.get(0).getHSC_NCONFIG();
                        if ("0".equals(arr)) {
                            rlCb.setVisibility(View.INVISIBLE);
                            tvNone.setVisibility(View.VISIBLE);
                        } else {
                            TravelStandardAdapter adapter = new TravelStandardAdapter(HotelSignListActivity.this, R.layout.item_travel_standard, sysHotel);
                            recyclerView.setLayoutManager(new LinearLayoutManager(HotelSignListActivity.this));
                            recyclerView.setAdapter(adapter);
                            tvRole.setText("一、员工级别: " + sysHotel.get(0).getHSC_ROLE_NAME());
                        }

                    } else {
                        Common.Toast(HotelSignListActivity.this, "暂无差旅标准");
                    }
                }
            }

            @Override
            public void onFailure(String fag, String msg) {

                titleBar.getRightView().setClickable(true);
                System.out.println("接口失败-获取差旅标准-fag:" + fag + "msg:" + msg);
                initError(fag, msg);
            }
        });
    }

    /**
     * Branches on resultCode, not requestCode. Code 15 brings the filter state, 13 brings dates,
     * and 21 brings a keyword. A null intent is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }

        switch (resultCode) {
            case 15:
                ScreenParams = (BeanHotelScreenParams) data.getSerializableExtra("params");

                // If district, brand and service are all empty or all null, the filter tab is not
                // highlighted. Otherwise the keyword is cleared, because the filtered request does
                // not send it.
                if (("".equals(ScreenParams.getXZQ()) && "".equals(ScreenParams.getHotel_Name()) && "".equals(ScreenParams.getService()))
                        || (ScreenParams.getXZQ() == null && ScreenParams.getHotel_Name() == null && ScreenParams.getService() == null)) {
                    tvShaiXuan.setSelected(false);
                } else {
                    etSearch.setText("");
                    params.setGJZ_TXT("");
                    tvShaiXuan.setSelected(true);
                }
                getHotelScreenData();
                break;

            case 13:
                // If either date is null, nothing is updated. When both are present, the filters
                // go back to their defaults before the date/keyword request starts.
                sdate = data.getStringExtra("dateIn");
                edate = data.getStringExtra("dateOut");
                if (sdate != null && edate != null) {
                    tvsdate.setText("住 " + sdate.substring(5, 10));
                    tvedate.setText("离 " + edate.substring(5, 10));
                    params.setS_DATE(sdate);
                    params.setE_DATE(edate);
                    clearParams();
                    getHotelDateOrKeyData();
                }
                break;

            case 21:
                // The keyword goes into etSearch, because bindDateOrKeyData reads the keyword from
                // that box.
                String searchDta = data.getStringExtra("data");
                if (searchDta != null) {
                    etSearch.setText(searchDta);
                    clearParams();
                    getHotelDateOrKeyData();
                }
                break;

        }

    }

    /**
     * Unlike the plain request, this one sends page one right away, after resetting pageIndex and
     * installing its own load-more listener.
     */
    private void getHotelDateOrKeyData() {
        pageIndex = 1;
        initXRefreshView();
        queryDateOrKeyHotel();
        bindDateOrKeyData(1);
    }

    /**
     * Same timing and page handling as queryHotel, but load-more calls bindDateOrKeyData, so extra
     * pages use the same dates and keyword.
     */
    private void queryDateOrKeyHotel() {
        viewFooter = new XRefreshViewFooter(this);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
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

            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MyLog.I("上拉加载修改日期关键字酒店列表");
                        pageIndex++;
                        if (pageIndex <= pageCount) {
                            bindDateOrKeyData(2);
                        } else {
                            xRefreshView.stopLoadMore();
                            Common.Toast(HotelSignListActivity.this, "已无更多数据");
                        }
                    }
                }, 500);

            }
        });
    }

    /**
     * Sends both stay dates and the trimmed text of etSearch along with the page, the page size
     * "10" and isDJ.
     */
    private void bindDateOrKeyData(int load) {
        if (load != 2) {
            dialog = Common.LoadingDialogShow(this, "");
        }
        String request = String.format(getString(R.string.select_hotelsign_inandoutandkey_data),
                Common.GetUserUID(this), cacheCode, sdate, edate,
                etSearch.getText().toString().trim(), pageIndex + "", "10", isDJ);
        MyLog.I(request);
        getHotelData(load, request);
    }

    /**
     * Resets only pageIndex_sx. pageIndex keeps its value from the other requests.
     */
    private void getHotelScreenData() {
        pageIndex_sx = 1;
        initXRefreshView();
        queryScreenHotel();
        bindScreenData(1);
    }

    /**
     * Same timing as queryHotel, but it steps pageIndex_sx and loads more through bindScreenData.
     */
    private void queryScreenHotel() {
        viewFooter = new XRefreshViewFooter(this);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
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

            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MyLog.I("上拉加载筛选酒店列表");
                        pageIndex_sx++;
                        if (pageIndex_sx <= pageCount) {
                            bindScreenData(2);
                        } else {
                            xRefreshView.stopLoadMore();
                            Common.Toast(HotelSignListActivity.this, "已无更多数据");
                        }
                    }
                }, 500);

            }
        });
    }

    /**
     * Sends every ScreenParams field plus isDJ. The sort code, price range and grade string come
     * from the price, popup and filter handlers above.
     */
    private void bindScreenData(int load) {
        if (load != 2) {
            dialog = Common.LoadingDialogShow(this, "");
        }
        String request = String.format(getString(R.string.select_hotel_sign_where_data),
                Common.GetUserUID(this), cacheCode, pageIndex_sx + "", "10", ScreenParams.getDESC(),
                ScreenParams.getXZQ(), ScreenParams.getPrice1(), ScreenParams.getPrice2(),
                ScreenParams.getXJ(), ScreenParams.getHotel_Name(), ScreenParams.getService(), isDJ);
        MyLog.I(request);
        getHotelData(load, request);
    }

    /**
     * While the travel-standard popup is showing, returning false stops touches from reaching the
     * activity's views beneath it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (popWindowUtils.window != null && popWindowUtils.window.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Goes back to the default price range 100 to 100000 with no grade, which initGradeData treats
     * as not selected, and sets the sort to "0". The price checkbox is unchecked but its label is
     * kept, so the next tap continues the sort cycle from that label.
     */
    private void clearParams() {
        tvXingJi.setSelected(false);
        params.setGRADE("");
        params.setPRICE1("100");
        params.setPRICE2("100000");
        tvShaiXuan.setSelected(false);
        cbPrice.setChecked(false);
        //筛选的参数
        ScreenParams.setDESC("0");//排序
        ScreenParams.setHotel_Name("");//品牌
        ScreenParams.setXZQ("");//行政区
        ScreenParams.setService("");//服务
        ScreenParams.setPrice1("100");
        ScreenParams.setPrice2("100000");
        ScreenParams.setXJ("");
    }

    /**
     * Dismisses the travel-standard popup if it is still showing, so it does not outlive the
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (popWindowUtils.window != null && popWindowUtils.window.isShowing()) {
            popWindowUtils.window.dismiss();
        }
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_hotel_sign;
    }
}
