/*
 * Collects hotel search criteria (city, keyword, stay dates, booking type, and price and grade
 * filters) into one BeanHotelQueryParams and sends them to a server method; on success it opens
 * HotelListActivity with those params. The city can come from stored history at start, the city
 * picker, a tap on a history row, or a Baidu location fix, and CityCode must be kept in step with
 * the city name shown, since both go into the request. The TextViews hold display forms, while
 * ruDateStr and lkDateStr hold the yyyy-MM-dd values that are actually sent. Past searches are
 * stored as JSON through Common, read back to restore the last city and keyword, and listed in a
 * ListView that is sized to fit inside the scroll view.
 */
package com.ellefen.newtmc.acivity.hotel;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.reflect.TypeToken;
import com.ellefen.common.JsonHelper;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanHotelQueryParams;
import com.ellefen.model.Entity.hotel.HotelSearchHTDataEntity;
import com.ellefen.model.Entity.hotel.SYSHOTELGEOLISTEntity;
import com.ellefen.model.ViewModel.hotel.ViewHotelSearchHTData;
import com.ellefen.model.ViewModel.hotel.ViewIndexHistory;
import com.ellefen.model.ViewModel.hotel.ViewIndexHistoryData;
import com.ellefen.model.ViewModel.hotel.ViewSearchData;
import com.ellefen.newtmc.CustomView.CalendarView.HotelCalendarNewActivity;
import com.ellefen.newtmc.CustomView.City.HotelCityListActivity;
import com.ellefen.newtmc.CustomView.PopupWindow.PopupWindowHotelIndexScreen;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.adapter.hotel.HotelHistoryDataAdatper;
import com.ellefen.newtmc.utils.Common.Common;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class HotelIndexActivity extends BaseActivity {
    @ViewInject(R.id.txtTitle)
    private TextView txtTitle;
    //点位
    @ViewInject(R.id.act_hotel_index_dwimg)
    private ImageView dwimg;
    @ViewInject(R.id.act_hotel_index_dw)
    private LinearLayout IndexDw;

    private MyLocationListener mMyLocationListener;
    /**
     * Recreated on every location tap and stopped after the first fix, on a new tap, and in
     * onStop.
     */
    private LocationClient mLocationClient;
    /**
     * The located city name with its last character dropped.
     */
    private String currentCity;
    private int locateProcess = 1;// 定位结果: 1正在定位,2定位成功, 3定位失败,使用默认城市

    //城市
    @ViewInject(R.id.act_hotel_index_city)
    private TextView tvCity;
    //地理位置搜索
    @ViewInject(R.id.act_hotel_index_search)
    private TextView tvSearch;
    @ViewInject(R.id.hotel_search_delete)
    private ImageView linSearchDel;
    @ViewInject(R.id.hotel_search_jt)
    private ImageView imgSearchjt;
    //入住时间
    @ViewInject(R.id.act_hotel_index_sdate)
    private TextView tvSdate;
    //星期
    @ViewInject(R.id.act_hotel_index_sweek)
    private TextView tvSweek;
    //预订性质
    @ViewInject(R.id.act_hotel_index_type)
    private TextView tvType;
    //性质值
    @ViewInject(R.id.act_hotel_index_type_vlaue)
    private TextView tvVlaue;
    //离店时间
    @ViewInject(R.id.act_hotel_index_edate)
    private TextView tvEdate;
    //星期
    @ViewInject(R.id.act_hotel_index_eweek)
    private TextView tvEweek;
    //数量
    @ViewInject(R.id.act_hotel_index_num)
    private TextView tvnumber;
    //酒店等级与价格
    @ViewInject(R.id.act_hotel_index_rank)
    private TextView tvRank;
    @ViewInject(R.id.hotel_index_rank_delete)
    private ImageView ll_rank_del;
    @ViewInject(R.id.hotel_index_rank_jt)
    private ImageView img_rank_jt;

    //清空
    @ViewInject(R.id.hotel_index_clear)
    private TextView tv_clear;



    //酒店查询
    @ViewInject(R.id.act_hotel_index_query)
    private Button query_btn;

    //历史搜索
    @ViewInject(R.id.act_hotel_index_lv)
    private ListView indexLv;

    //系统城市
    private List<SYSHOTELGEOLISTEntity> citys;
    /**
     * All stored history entries with nulls removed; index 0 is the most recent because
     * saveHistoryData inserts at the front.
     */
    private List<ViewIndexHistoryData> historyList;
    /**
     * Only the entries with a non-empty keyword; this list backs the adapter, so list positions
     * index it and not historyList.
     */
    private List<ViewIndexHistoryData> historyListNew;
    private HotelHistoryDataAdatper adapter;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private PopupWindowHotelIndexScreen menuWindow; //筛选框
    //城市编号
    private String CityCode;
    /**
     * Shared with the filter popup so it can read the current filters; the price and grade fields
     * are set by the filter and delete handlers, and the rest is filled in queryOnClick.
     */
    private BeanHotelQueryParams Params;
    private ActionCommonImpl actionCommon;

    /**
     * 今天
     */
    private String nowTimeStr;
    /**
     * 明天
     */
    private String TomTimeStr;
    /**
     * 入住
     */
    private String ruDateStr;
    /**
     * 离开
     */
    private String lkDateStr;

    @ViewInject(R.id.xscrollView)
    private XScrollView xScrollView;
    @ViewInject(R.id.xrefreshview)
    private XRefreshView xRefreshView;
    /**
     * Copied back from the refresh view after a refresh; it is still 0 when resetData restores it
     * during onCreate.
     */
    private long lastRefreshTime;

    @ViewInject(R.id.radio_group)
    private RadioGroup radioGroup;

    /**
     * Display label of the chosen price range, or empty when no price filter applies.
     */
    private String price;
    /**
     * Comma-joined display labels of the chosen grades, used only for the tvRank text.
     */
    private String grades;
    /**
     * Comma-joined grade values that are sent as GRADE.
     */
    private String grades_cs = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hotel_index);
        //为了使其页面中的控件生效
        x.view().inject(this);
        // The filter fields start as empty strings, so a query sent before any filtering formats
        // them as empty.
        Params = new BeanHotelQueryParams();
        Params.setGRADE("");
        Params.setPRICE1("");
        Params.setPRICE2("");
        // May be null; setDwCityCode checks for that before looking up a code.
        citys = MyApp.getInstance().getSYS_HOTEL_GEOLIST();

        //初始化头部
        bindTopInfo();
        //默认设置入住和离店时间
        setinitDate();
        // Must run before bindListener's history-row handler can fire; with no history no adapter
        // is set, so there are no rows to click and the null historyListNew is never read.
        bindHistoryList();
        bindListener();
        resetData();
    }

    /**
     * 初始化头部信息
     */
    private void bindTopInfo() {
        txtTitle.setText("酒店查询");
        LinearLayout ll_top_boot = (LinearLayout) findViewById(R.id.ll_top_boot);
        // Header height is 44dp converted by Util.dip2px plus Util.getTopHeight, so the bar also
        // covers the top area.
        ll_top_boot.getLayoutParams().height = Util.dip2px(this, 44.0F) + Util.getTopHeight(this);
        xScrollView.smoothScrollTo(0, 20);
    }

    /**
     * 绑定历史记录
     */
    private void bindHistoryList() {
        ViewIndexHistory data = new ViewIndexHistory();
        // Prefixing "" turns a null return into the text "null", which passes the empty check and
        // reaches the parser; the null check below covers a null result.
        String strData = "" + Common.GetHotelIndexData(this);
        if (!strData.equals("")){
            data = JsonHelper.jsonToObject(strData, ViewIndexHistory.class);
        }

        // With no usable history, the default city name and its code are shown and the keyword
        // stays empty.
        if (data == null || data.getIndexHistoryDatas() == null || data.getIndexHistoryDatas().size() <= 0){
            tvCity.setText("北京");
            CityCode = "0101";
            return;
        }

        // Null entries are dropped before get(0) and getDATA are read below.
        for (int i = 0; i < data.getIndexHistoryDatas().size(); i++){
            if (data.getIndexHistoryDatas().get(i) == null){
                data.getIndexHistoryDatas().remove(i);
            }
        }

        historyList = data.getIndexHistoryDatas();
        historyListNew = new ArrayList<>();
        // The most recent entry restores the city, its code and the keyword; the stored dates are
        // not restored, so the dates from setinitDate stay.
        tvCity.setText(historyList.get(0).getCITYNAME());
        CityCode = historyList.get(0).getCITYCODE();
        tvSearch.setText(historyList.get(0).getDATA());
        // A keyword present shows the delete icon and hides the arrow; every place that sets
        // tvSearch keeps this pairing.
        if (!tvSearch.getText().toString().equals("")){
            linSearchDel.setVisibility(View.VISIBLE);
            imgSearchjt.setVisibility(View.GONE);
        }

        // Entries with only a city restore the city but are not listed: stored [A with "", B with
        // "x"] restores A's city and lists only B.
        for (int i = 0; i < historyList.size(); i++) {
            if (!historyList.get(i).getDATA().equals("")){
                historyListNew.add(historyList.get(i));
            }
        }
        adapter = new HotelHistoryDataAdatper(historyListNew, this, indexLv);
        indexLv.setAdapter(adapter);
        // The ListView sits inside a scroll view, so its height is set to fit every row rather
        // than scrolling on its own.
        SetListViewHeight();
        // The clear link shows only when there are rows to clear.
        if (historyListNew.size() > 0){
            tv_clear.setVisibility(View.VISIBLE);
        }
    }


    private void bindListener() {
        indexLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Fills city, keyword and code from the tapped entry; the stay dates are left
                // unchanged.
                tvCity.setText(historyListNew.get(position).getCITYNAME());
                tvSearch.setText(historyListNew.get(position).getDATA());
                CityCode = historyListNew.get(position).getCITYCODE();
                linSearchDel.setVisibility(View.VISIBLE);
                imgSearchjt.setVisibility(View.GONE);
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Each radio button sets the display text and the value in tvVlaue, "1" or "2",
                // which queryOnClick sends as G_OR_S; the query refuses to run while either is
                // empty.
                switch (checkedId){
                    case R.id.radio_yg:
                        tvType.setText("因公");
                        tvVlaue.setText("1");
                        break;
                    case R.id.radio_ys:
                        tvType.setText("因私");
                        tvVlaue.setText("2");
                        break;
                }
            }
        });
    }

    /**
     * 默认设置入住和离店时间
     */
    private void setinitDate() {
        Calendar ca = Calendar.getInstance();
        int month = ca.get(Calendar.MONTH)+1;
        int day = ca.get(Calendar.DAY_OF_MONTH);
        tvSdate.setText(Util.unitFormat(month) + "月" + Util.unitFormat(day) + "日");
        // Builds yyyy-MM-dd by hand with zero padding: March 7 gives a value ending in -03-07, the
        // same form setDateOnStart builds and compares against.
        ruDateStr = ca.get(Calendar.YEAR) + "-" + (month > 9 ? month : "0" + month) + "-" + (day > 9 ? day : "0" + day);
        // Kept so that dates picked later can be labelled as today or tomorrow instead of as a
        // weekday.
        nowTimeStr = ruDateStr;
        tvSweek.setText("今天");

        // Calendar rolls the month and year, so December 31 becomes January 1 of the next year.
        ca.add(Calendar.DATE,1);
        month = ca.get(Calendar.MONTH)+1;
        day = ca.get(Calendar.DAY_OF_MONTH);
        lkDateStr = ca.get(Calendar.YEAR) + "-" + (month > 9 ? month : "0" + month) + "-" + (day > 9 ? day : "0" + day);
        TomTimeStr = lkDateStr;
        tvEdate.setText(Util.unitFormat(month) + "月" + Util.unitFormat(day) + "日");
        tvEweek.setText("明天");
        // The default stay of today to tomorrow is one night.
        tvnumber.setText("共1晚");
    }

    /**
     * 选择城市
     *
     * @param view
     */
    @Event(value = R.id.act_hotel_index_city)
    private void selectCityOnClick(View view) {
        // Request code 11 is what onActivityResult uses to recognise the city result.
        Common.ToPageResult(this, HotelCityListActivity.class, 11);
    }

    /**
     * 修改入住和离店日期
     *
     * @param view
     */
    @Event(value = R.id.act_hotel_index_layout)
    private void selectDate(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("dateIn", ruDateStr);
        bundle.putString("dateOut", lkDateStr);
        // The picker receives the current yyyy-MM-dd dates; its result is recognised by result
        // code 13, not by request code, because request code 12 is also used by the keyword
        // search.
        Common.ToPageResult(this, HotelCalendarNewActivity.class, 12, bundle);
    }


    /************************************************点位**************************************************/
    @Event(value = R.id.act_hotel_index_dw)
    private void dwOnClick(View view) {
        // The text is cleared so the hint shows, and the progress bar replaces the location icon
        // until the listener callback restores it.
        tvCity.setHint("正在定位……");
        tvCity.setText("");
        dwimg.setVisibility(View.GONE);
        pbLocate.setVisibility(View.VISIBLE);
        initLocationInfo();
    }
    @ViewInject(R.id.pbLocate)
    private ProgressBar pbLocate;
    /**
     * 定位
     */
    private void initLocationInfo() {
        // A running client is stopped before a new one replaces it, so repeated taps do not leave
        // several clients reporting.
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
        // 声明LocationClient类
        mLocationClient = new LocationClient(this);
        // 注册监听函数
        mMyLocationListener = new MyLocationListener();
        // The listener and the options must be in place before start is called.
        mLocationClient.registerLocationListener(mMyLocationListener);
        InitLocation();
        // 开始定位
        mLocationClient.start();
    }

    /*****
     * 定位结果回调，重写onReceiveLocation方法
     *
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            Log.e("info", "city = " + location.getCity() + "---" + location.getLocType());
            if (location.getCity() == null) {
                // No city in the fix falls back to 北京. The code lookup then uses the system city
                // list, and CityCode is empty if no entry matches.
                locateProcess = RocateFailed;
                tvCity.setText("北京");
                setDwCityCode("北京");
                dwimg.setVisibility(View.VISIBLE);
                pbLocate.setVisibility(View.GONE);
                mLocationClient.stop();
                return;
            }
            // A name of n characters keeps its first n−1; a three-character name ending in 市
            // becomes its two-character base, the form that setDwCityCode compares with BASENAME.
            currentCity = location.getCity().substring(0, location.getCity().length() - 1);

            locateProcess = RocateSuccess;
            tvCity.setText(currentCity);
            setDwCityCode(currentCity);
            dwimg.setVisibility(View.VISIBLE);
            // As with the city picker, a newly located city clears the keyword and brings back the
            // arrow.
            tvSearch.setText("");
            linSearchDel.setVisibility(View.GONE);
            imgSearchjt.setVisibility(View.VISIBLE);
            pbLocate.setVisibility(View.GONE);
            // Stopped after the first fix, so the 10-second scan span in InitLocation never
            // produces a second report.
            mLocationClient.stop();
        }
    }

    private static final int RocateSuccess = 2; // 定位成功
    private static final int RocateFailed = 3; // 定位失败,使用默认城市


    /**
     * 定位数据结果组装
     */
    private void InitLocation() {
        LocationClientOption option = new LocationClientOption();
        // bd09ll requests Baidu latitude/longitude coordinates, and setAddrType("all") requests
        // the address data that getCity reads.
        option.setCoorType("bd09ll");
        option.setScanSpan(10000);
        option.setAddrType("all");
        option.setProdName("通过GPS定位我当前的位置");
        option.disableCache(true);// 禁止启用缓存定位
        // Caching is disabled so each tap asks for a fresh fix instead of reusing an earlier one.
        option.setPriority(1); // 定位优先级
        mLocationClient.setLocOption(option);
    }

    /**
     * 根据城市名称获取城市编号
     * @param name
     */
    private void setDwCityCode(String name) {
        // Cleared first, so a name with no entry (or no system city list) is not sent with the
        // previous city's code.
        CityCode = "";
        if (citys == null){
            return;
        }
        // The loop does not break, so when several entries share a name the last match's code is
        // used.
        for (int i = 0; i < citys.size(); i++) {
            if (name.equals(citys.get(i).getBASENAME())){
                CityCode = citys.get(i).getCITYCODE();
            }
        }
    }



    /************************************************条件筛选**************************************************/
    /**
     * 条件筛选
     *
     * @param view
     */
    @Event(value = R.id.act_hotel_index_rank_layout)
    private void selectStarOnClick(View view) {
        // A new popup is built on each tap and given Params so it can show the current filters;
        // itemsOnClick receives its clicks.
        menuWindow = new PopupWindowHotelIndexScreen(HotelIndexActivity.this, Params, itemsOnClick);
        //显示窗口
        menuWindow.showAtLocation((View) findViewById(R.id.act_hotel_index_lv), Gravity.BOTTOM | Gravity.CENTER, 0, 0); //设置layout在PopupWindow中显示的位置

    }
    /**
     * 筛选点击事件
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            // Only the OK button is handled, so the filters are applied only on confirmation, and
            // the popup is dismissed only on that path.
            if( v.getId() == R.id.tv_ok){
                // The "￥0 - 不限" label means no price limit, so the price part of the summary is
                // left empty.
                if("￥0 - 不限".equals(menuWindow.tvprice.getText().toString())){
                    price = "";
                }else{
                    price = menuWindow.tvprice.getText().toString();
                }

                // A lower bound of 0 sends no PRICE1; a higher bound of "不限" or 1500 sends no
                // PRICE2. With Lprice "200" and Hprice "1500", PRICE1 is "200" and PRICE2 is "".
                if(menuWindow.Lprice != null && Integer.parseInt(menuWindow.Lprice) !=0){
                    Params.setPRICE1(menuWindow.Lprice);
                }else{
                    Params.setPRICE1("");
                }

                if(menuWindow.Hprice != null && !"不限".equals(menuWindow.Hprice) && Integer.parseInt(menuWindow.Hprice) !=1500 ){
                    Params.setPRICE2(menuWindow.Hprice);
                }else{
                    Params.setPRICE2("");
                }


                // Grade values are joined with commas: ["3","4"] gives GRADE "3,4", and an empty
                // or null list sends "".
                if (menuWindow.grades_arr != null && menuWindow.grades_arr.size() != 0) {
                    for (int j = 0; j < menuWindow.grades_arr.size(); j++) {
                        if (j == 0) {
                            grades_cs = menuWindow.grades_arr.get(j);
                        } else {
                            grades_cs = grades_cs + "," + menuWindow.grades_arr.get(j);
                        }
                        Params.setGRADE(grades_cs);
                    }
                }else{
                    grades_cs = "";
                    Params.setGRADE(grades_cs);
                }

                // The display labels are joined the same way, but only for the summary text and
                // never sent.
                if (menuWindow.grades_xs_arr != null && menuWindow.grades_xs_arr.size() != 0){
                    for (int j = 0; j < menuWindow.grades_xs_arr.size(); j++) {
                        if (j == 0) {
                            grades = menuWindow.grades_xs_arr.get(j);
                        } else {
                            grades = grades + "," + menuWindow.grades_xs_arr.get(j);
                        }
                    }
                }else{
                    grades = "";
                }

                // The summary reads price, a space, then the grade labels; when both are empty it
                // is cleared and the arrow returns.
                if("".equals(price)&& "".equals(grades)){
                    tvRank.setText("");
                    ll_rank_del.setVisibility(View.GONE);
                    img_rank_jt.setVisibility(View.VISIBLE);
                }else{
                    tvRank.setText(price +" "+ grades);
                    ll_rank_del.setVisibility(View.VISIBLE);
                    img_rank_jt.setVisibility(View.GONE);
                }

                menuWindow.dismiss();
            }
        }
    };


    /************************************************开始搜索**************************************************/
    /**
     * 地理位置搜索
     *
     * @param view
     */
    @Event(value = R.id.act_hotel_index_search)
    private void searchOnClick(View view) {
        Bundle bundle = new Bundle();
        // The search page receives the city and current keyword and returns with result code 21.
        bundle.putString("CityCode", CityCode);
        bundle.putString("CityName", tvCity.getText().toString());
        bundle.putString("SearchData", tvSearch.getText().toString());
        Common.ToPageResult(this, HotelSearchActivity.class, 12, bundle);
    }
    /************************************************清空**************************************************/
    /**
     * 条件删除
     *
     * @param view
     */
    @Event(value = R.id.hotel_index_rank_delete)
    private void deleteRankOnClick(View view) {
        // Only the summary and the sent parameters are reset; price, grades and grades_cs keep
        // their values until the next OK recomputes them.
        tvRank.setText("");
        ll_rank_del.setVisibility(View.GONE);
        img_rank_jt.setVisibility(View.VISIBLE);
        Params.setGRADE("");
        Params.setPRICE1("");
        Params.setPRICE2("");
    }

    /**
     * 地理位置删除
     * @param view
     */
    @Event(value = R.id.hotel_search_delete)
    private void deleteSearchOnClick(View view) {
        tvSearch.setText("");
        linSearchDel.setVisibility(View.GONE);
        imgSearchjt.setVisibility(View.VISIBLE);
    }

    /************************************************酒店查询**************************************************/
    /**
     * 搜索
     */
    @Event(R.id.act_hotel_index_query)
    private void queryOnClick(View view) {
        //避免重复搜索
        query_btn.setEnabled(false);
        // Every early return enables the button again, as do both request callbacks.
        if (tvCity.getText().toString().equals("")) {
            Common.Toast(this, "请您选择入住城市！");
            query_btn.setEnabled(true);
            return;
        }
        if (tvType.getText().toString().equals("") || tvVlaue.getText().toString().equals("")) {
            Common.Toast(this, "请您选择预订性质！");
            query_btn.setEnabled(true);
            return;
        }
        // The current screen state is copied into Params; the dates are the yyyy-MM-dd values, not
        // the display text.
        Params.setG_OR_S(tvVlaue.getText().toString());
        Params.setCITYCODE(CityCode);
        Params.setCITYNAME(tvCity.getText().toString());
        Params.setS_DATE(ruDateStr);
        Params.setE_DATE(lkDateStr);
        Params.setGJZ_TXT(tvSearch.getText().toString());

        // The booking type is also stored app-wide.
        MyApp.getInstance().setUserType(tvVlaue.getText().toString());

        // The request runs asynchronously, so saveHistoryData runs at once and records this search
        // whether or not the request later succeeds.
        saveQueryParams();
        saveHistoryData(); //保存历史
    }

    /**
     * 保存酒店查询参数信息
     */
    private void saveQueryParams() {
        //格式化输入参数
        String params = String.format(getString(R.string.add_hotel_query_cache),
                Common.GetUserUID(this), Params.getG_OR_S(),
                Params.getCITYCODE(), Params.getCITYNAME(), Params.getS_DATE(), Params.getE_DATE(), Params.getGRADE(), Params.getGJZ_TXT(), Params.getPRICE1(), Params.getPRICE2());

        //显示打印参数
        MyLog.I(params);
        //实例化Action实现类
        Type type = new TypeToken<ViewSearchData>() {
        }.getType();
        // The type token tells ActionCommonImpl to deserialise the response into ViewSearchData.
        actionCommon = new ActionCommonImpl(this, type);
        //请求api接口
        actionCommon.run(getString(R.string.methodname_hotel), params, new ActionCallbackListener<ViewSearchData>() {
            @Override
            public void onSuccess(ViewSearchData viewModel) {
                //流水号更新
                if (viewModel == null || !"1".equals(viewModel.getFAG()) || viewModel.getRET() == null || viewModel.getRET().getDATA() == null || "".equals(viewModel.getRET().getDATA())) {
                    // Any missing layer or an empty DATA is treated as a failed query.
                    query_btn.setEnabled(true);
                    Common.Toast(HotelIndexActivity.this, "查询酒店数据有误，请稍后重试");
                    return;
                }
                // After the guard FAG is "1", so this branch runs for every accepted response.
                if (viewModel.getFAG().equals("1")) {
                    query_btn.setEnabled(true);
                    // The returned DATA is stored app-wide, and the filled Params go to the list
                    // page as a Serializable under request code 10.
                    MyApp.getInstance().setHotelStrCode(viewModel.getRET().getDATA());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("params", Params);
                    Common.ToPageResult(HotelIndexActivity.this, HotelListActivity.class, 10, bundle);

                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                //显示错误信息
                query_btn.setEnabled(true);
                System.out.println("接口失败-保存酒店查询参数信息-fag:" + fag + "msg:" + msg);
                // The failure code and message are passed to initError.
                initError(fag, msg);
            }
        });

    }



    /**
     * 返回结果处理
     *
     * @param requestCode 11:城市选择
     * @param resultCode  21:搜索,13:时间选择
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A page that returns no Intent changes nothing.
        if (data == null) {
            return;
        }
        // The city is keyed by request code, while the keyword and date results are keyed by
        // result code; a city is taken only when both its name and its code are non-empty, and it
        // clears the keyword.
        if (requestCode == 11) {
            String cityName = data.getStringExtra("cityName");
            String cityCode = data.getStringExtra("cityCode");
            if (cityName != null && cityName.length() > 0 && cityCode != null && cityCode.length() > 0) {
                tvCity.setText(cityName);
                CityCode = cityCode;
                tvSearch.setText("");
                linSearchDel.setVisibility(View.GONE);
                imgSearchjt.setVisibility(View.VISIBLE);
            }
        }

        // A null keyword is ignored, and an empty one clears the field and brings back the arrow.
        if (resultCode == 21) {
            String content = data.getStringExtra("data");
            if (content == null) {
                return;
            }
            tvSearch.setText(content);
            if (!"".equals(content)){
                linSearchDel.setVisibility(View.VISIBLE);
                imgSearchjt.setVisibility(View.GONE);
            }else {
                linSearchDel.setVisibility(View.GONE);
                imgSearchjt.setVisibility(View.VISIBLE);
            }
        }

        if (resultCode == 13) {
            String timeStart = data.getStringExtra("dateIn");
            String timeLeave = data.getStringExtra("dateOut");
            // Both dates are required before anything is updated.
            if (timeStart == null || timeLeave == null) {
                return;
            }
            setDateOnStart(timeStart, timeLeave);
        }
    }

    /**
     * 设置日期-包含选择日期显示
     *
     * @param start
     * @param end
     */
    private void setDateOnStart(String start, String end) {
        // A ParseException is only printed; fields set before the parse that failed keep their new
        // values.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date strtDate = sdf.parse(start);
            Calendar calendarStart = Calendar.getInstance();
            calendarStart.setTime(strtDate);
            int sMonth = calendarStart.get(Calendar.MONTH) + 1;
            int sDay = calendarStart.get(Calendar.DAY_OF_MONTH);
            tvSdate.setText((sMonth > 9 ? sMonth : "0" + sMonth) + "月" + (sDay > 9 ? sDay : "0" + sDay) + "日");
            ruDateStr = calendarStart.get(Calendar.YEAR) + "-" + (sMonth > 9 ? sMonth : "0" + sMonth) + "-" + (sDay > 9 ? sDay : "0" + sDay);

            // A plain string comparison works because both sides are zero-padded yyyy-MM-dd; any
            // other date shows its weekday from Util.getWeekOfDate.
            if (start.equals(nowTimeStr)) {
                tvSweek.setText("今天");
            } else if (start.equals(TomTimeStr)) {
                tvSweek.setText("明天");
            } else {
                tvSweek.setText(Util.getWeekOfDate(strtDate));
            }

            Date endDate = sdf.parse(end);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(endDate);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            tvEdate.setText((month > 9 ? month : "0" + month) + "月" + (day > 9 ? day : "0" + day) + "日");
            lkDateStr = calendar.get(Calendar.YEAR) + "-" + (month > 9 ? month : "0" + month) + "-" + (day > 9 ? day : "0" + day);

            // The check-out date is only compared with tomorrow; anything else shows its weekday.
            if (end.equals(TomTimeStr)) {
                tvEweek.setText("明天");
            } else {
                tvEweek.setText(Util.getWeekOfDate(endDate));
            }
            // The night count comes from Util.daysBetween on the two parsed dates.
            tvnumber.setText("共" + Util.daysBetween(strtDate, endDate) + "晚");
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    /**
     * 保存查询数据&本地持久化
     */
    private void saveHistoryData() {
        List<ViewIndexHistoryData> lists = new ArrayList<>();
        // As in bindHistoryList, a null read becomes the text "null" and is parsed.
        String strData = "" + Common.GetHotelIndexData(this);
        if (!strData.equals("")){
            ViewIndexHistory data = JsonHelper.jsonToObject(strData, ViewIndexHistory.class);
            lists = data.getIndexHistoryDatas();
        }

        // Each entry records the city code and name, the keyword, the display dates and the
        // yyyy-MM-dd dates.
        ViewIndexHistoryData input = new ViewIndexHistoryData(CityCode, tvCity.getText().toString(), tvSearch.getText().toString(),tvSdate.getText().toString(),tvEdate.getText().toString(),ruDateStr,lkDateStr);
        if (lists != null && lists.size() > 0) {
            // Entries with the same city code and keyword are removed back to front so that
            // removals do not shift indexes still to be visited; the new entry then goes first.
            // [A/x, B/y] with input B/y becomes [B/y, A/x].
            for (int i = lists.size() - 1; i >= 0; i--) {
                if (lists.get(i).getCITYCODE().equals(input.getCITYCODE()) && lists.get(i).getDATA().equals(tvSearch.getText().toString())) {
                    lists.remove(i);
                }
            }
            lists.add(0, input); //位于首个位置
        } else {
            lists = new ArrayList<>();
            lists.add(input);
        }
        //只存前五个
        if (lists.size() > 5) {
            for (int i = lists.size() - 1; i >= 5; i--){
                lists.remove(i);
            }
        }

        ViewIndexHistory saveData = new ViewIndexHistory(lists);
        String strSave = JsonHelper.objectToJson(saveData);
        MyLog.I(strSave);
        // This JSON is what bindHistoryList reads on the next start; the list already on screen is
        // not rebuilt here.
        Common.SetHotelIndexData(this,strSave);
    }

    /**
     * 保存查询数据&本地持久化
     */
    private void saveSearchData() {
        List<String> lists = new ArrayList<>();
        List<HotelSearchHTDataEntity> saveLists = new ArrayList<>();

        String strSearchData = "" + Common.GetHotelSearchData(this);
        if (!strSearchData.equals("")) {

            // Keyword history is kept per city code; the list for the current CityCode is taken
            // from the stored data.
            saveLists = JsonHelper.jsonToObject(strSearchData, ViewHotelSearchHTData.class).getHistoryEntityList();
            for (int i = 0; i < saveLists.size(); i++) {
                if (saveLists.get(i).getCityCode().equals(CityCode)) {
                    lists = saveLists.get(i).getHistoryList();
                }
            }
        }

        String input = tvSearch.getText().toString();

        // An empty keyword stops before anything is written.
        if (input.equals("")) {
            return;
        }
        //lists不为空，且不存在
        if (lists != null && lists.size() > 0) {
            // Any copy of the keyword is removed and it is put first, so each city's list holds
            // each keyword once with the newest first.
            for (int i = lists.size() - 1; i >= 0; i--) {
                if (lists.get(i).equals(input)) {
                    lists.remove(lists.get(i));
                }
            }
            lists.add(0, input); //位于首个位置
        } else {
            lists = new ArrayList<>();
            lists.add(input);
        }

        HotelSearchHTDataEntity historyEntity = new HotelSearchHTDataEntity(CityCode, lists);

        // The city's old entry is removed, and the updated one is appended at the end of the city
        // list.
        if (saveLists.size() > 0) {
            for (int i = 0; i < saveLists.size(); i++) {
                if (saveLists.get(i).getCityCode().equals(CityCode)) {
                    saveLists.remove(i);
                }

            }
        }
        saveLists.add(historyEntity);

        // The wrapper stores the current time alongside the per-city lists.
        ViewHotelSearchHTData saveData = new ViewHotelSearchHTData(new Date(), saveLists);
        String strSave = JsonHelper.objectToJson(saveData);
        Common.SetHotelSearchData(this, strSave);
    }


    /**
     * 清空
     *
     * @param v
     */
    @Event(value = R.id.hotel_index_clear)
    private void clearOnClick(View v) {
        // An empty string is what bindHistoryList treats as no history, so the next start falls
        // back to the default city.
        Common.SetHotelIndexData(this, "");
        // An empty adapter replaces the list, and the height is recomputed to zero rows.
        adapter = new HotelHistoryDataAdatper(new ArrayList<ViewIndexHistoryData>(), this, indexLv);
        indexLv.setAdapter(adapter);
        SetListViewHeight();
        tv_clear.setVisibility(View.GONE);
    }
    /**
     * 设置列表高度
     */
    private void SetListViewHeight(){
        // Height is the sum of each row measured unconstrained plus one divider between each pair
        // of rows: 3 rows of 120px with a 2px divider give 364px, and an empty list gives 0.
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = adapter.getView(i, null, indexLv);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = indexLv.getLayoutParams();
        params.height = totalHeight + indexLv.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        ((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, 0, 0);
        indexLv.setLayoutParams(params);
    }

    /** 后退按钮点击事件
     *
     * @param view
     */
    @Event(value = R.id.liAllBack)
    private void backOnClick(View view) {
        // Back closes the page with RESULT_OK through Common.PageCloseResult.
        Common.PageCloseResult(this, RESULT_OK);
    }

    // 停止定位
    @Override
    protected void onStop() {
        // Location stops whenever the page leaves the screen; any exception is printed so that
        // super.onStop still runs.
        try {
            if (mLocationClient != null && mLocationClient.isStarted()) {
                mLocationClient.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A down event flagged by Common.isFastDoubleClick is dropped before it reaches any view,
        // which throttles rapid taps on every control at once.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (Common.isFastDoubleClick()) {
                return false;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void resetData() {
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        // Auto-refresh, pull-refresh and load-more are all turned off, so the view mainly gives
        // the scroll view its elastic scrolling.
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPullRefreshEnable(false);
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setPinnedTime(300);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.restoreLastRefreshTime(lastRefreshTime);

        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {

                // If a refresh does start, it is ended after 1000 ms and its time is kept in
                // lastRefreshTime.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xRefreshView.stopRefresh();
                        lastRefreshTime = xRefreshView.getLastRefreshTime();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Load-more is likewise ended after 1000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xRefreshView.stopLoadMore();

                    }
                }, 1000);
            }

            @Override
            public void onRelease(float direction) {
                super.onRelease(direction);
                // The release direction is only printed: a positive value is a pull down, anything
                // else a pull up.
                if (direction>0) {
                    System.out.print("下拉");
                } else {
                    System.out.print("上拉");
                }
            }


        });
    }

}
