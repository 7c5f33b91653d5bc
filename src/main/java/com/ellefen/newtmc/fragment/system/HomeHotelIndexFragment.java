/*
 * Drives a hotel search form: the user picks a city (from a list, by location or from saved
 * history), check-in and check-out dates, a keyword, price and grade filters, and business or
 * private travel, and the query button turns these into a BeanHotelQueryParams and opens a result
 * list. onCreateView wires the form in a fixed order: the saved history is read before bindData so
 * its newest entry can prefill the form, and setinitDate runs before bindData so the today and
 * tomorrow strings exist when stored dates are re-applied. Picker screens report back through
 * onActivityResult, keyed by result code. Background requests set hotelType and whether the
 * private-travel option is visible, and hotelType later decides which list screen a query opens.
 * Each query is also saved as a history entry in local storage, capped at five entries.
 */
package com.ellefen.newtmc.fragment.system;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.zhouyou.http.HttpManager;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.ellefen.common.JsonHelper;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanHotelQueryParams;
import com.ellefen.model.BeanOutStringRET;
import com.ellefen.model.Entity.hotel.SYSHOTELGEOLISTEntity;
import com.ellefen.model.ViewModel.hotel.ViewIndexHistory;
import com.ellefen.model.ViewModel.hotel.ViewIndexHistoryData;
import com.ellefen.model.ViewModel.hotel.ViewSearchData;
import com.ellefen.newtmc.CustomView.CalendarView.HotelCalendarNewActivity;
import com.ellefen.newtmc.CustomView.City.HotelCityListActivity;
import com.ellefen.newtmc.CustomView.PopupWindow.PopupWindowHotelIndexScreen;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.hotel.HotelChannelListActivity;
import com.ellefen.newtmc.acivity.hotel.HotelSearchActivity;
import com.ellefen.newtmc.acivity.hotel.HotelSignListActivity;
import com.ellefen.newtmc.acivity.qthotel.QTHotelListActivity;
import com.ellefen.newtmc.acivity.qthotel.QTHotelSearchActivity;
import com.ellefen.newtmc.acivity.system.LoginActivity;
import com.ellefen.newtmc.acivity.ttyhotel.TTYHotelListActivity;
import com.ellefen.newtmc.acivity.ttyhotel.TTYHotelSearchActivity;
import com.ellefen.newtmc.utils.BaiDuLocationUtil;
import com.ellefen.newtmc.utils.Common.Common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HomeHotelIndexFragment extends Fragment {
    private PopupWindowHotelIndexScreen menuWindow;
    private TextView tvCity;
    private TextView tvType;
    /**
     * Holds the travel-purpose code as text, "1" for business and "2" for private; setQueryParams
     * reads it back as G_OR_S, so it must stay in step with the label in tvType.
     */
    private TextView tvVlaue;
    private LinearLayout ll_date;
    private TextView tvSdate;
    private TextView tvSweek;
    private TextView tvnumber;
    private TextView tvEdate;
    private TextView tvEweek;
    private LinearLayout IndexDw;
    private ImageView dwimg;
    private RadioGroup radioGroup;
    private Button query_btn;
    private TextView tvSearch;
    private ImageView linSearchDel;
    private TextView tvChannelType;
    private TextView tvRank;
    private RadioButton ysRbutton;
    private RadioButton ygRbutton;
    /**
     * Code of the chosen city, sent as CITYCODE; it is set by the city picker, a history row, the
     * location lookup or the fallback in bindData, and setDwCityCode leaves it empty when a
     * located name has no match.
     */
    private String CityCode;
    private LinearLayout ll_history;
    /**
     * Query object shared with the filter popup, which receives it when opened; itemsOnClick
     * writes price and grade into it, and setQueryParams fills the remaining fields just before
     * navigation.
     */
    private BeanHotelQueryParams Params;
    /**
     * Check-in and check-out dates as zero-padded yyyy-MM-dd strings; these, not the displayed
     * "MM月dd日" texts, are sent as S_DATE and E_DATE and handed to the calendar screen.
     */
    private String ruDateStr;
    private String lkDateStr;
    /**
     * Tomorrow and today in the same yyyy-MM-dd form, fixed by setinitDate; setDateOnStart
     * compares incoming dates against them to choose the "今天" or "明天" label instead of a weekday.
     */
    private String TomTimeStr;
    private String nowTimeStr;
    private TextView tv_clear;
    //当前城市
    private String currentCity;
    private ProgressBar pbLocate;
    private ImageView img_rank_jt;
    private LinearLayout llChannelType;
    private LinearLayout llSignType;
    private ImageView ll_rank_del;
    private ImageView imgSearchjt;
    private ActionCommonImpl actionCommon;
    //传入查询参数的等级
    private String grades_cs = "";
    /**
     * Grade names joined for display on tvRank, built from grades_xs_arr; this is separate from
     * grades_cs, which is built from grades_arr and sent as GRADE.
     */
    private String grades;
    /**
     * Price text shown on tvRank, or empty when the popup still shows its unrestricted default
     * label.
     */
    private String price;

    /**
     * City list from the application object, searched by setDwCityCode to turn a located city name
     * into a code.
     */
    private List<SYSHOTELGEOLISTEntity> citys;
    /**
     * historyList is the whole stored history, newest first, and only its first entry is used to
     * prefill the form; historyListNew keeps only the entries with a non-empty keyword and is what
     * the history rows display and index by position.
     */
    private List<ViewIndexHistoryData> historyList;
    private List<ViewIndexHistoryData> historyListNew;
    private BaiDuLocationUtil baiDuLocationUtil;
    /**
     * Either "travel" (channel hotels, the default that matches the pre-checked channel radio) or
     * "protocol"; it selects which validation runs and which list screen opens.
     */
    private String flag = "travel";
    /**
     * Payment code and its label; getPayMent sets both from the server, while the payment dialog
     * changes only the label.
     */
    private String payType = "1";
    private String payTypeStr = "现付";
    //关键字
    private String strGJZ = "";
    private View rootView;
    /**
     * 渠道分类
     */
    private String channelType = "";
    /**
     * Hotel access type from getHotelType. "1" routes searches and lists to the QT screens. "2"
     * routes searches to the TTY screens, and lists only for channel hotels. Any other value,
     * including null before the request returns, goes to the default screens through
     * saveQueryParams.
     */
    private String hotelType;

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tab_hotel_index, container, false);
        initView();
        // Must run before bindData, which reads historyList; it runs again on every onResume.
        bindHistoryList();
        // Sets nowTimeStr, TomTimeStr and the default dates; bindData may then replace the dates
        // with stored ones, and the labels for those depend on the two strings.
        setinitDate();
        bindData();
        bindListener();
        // Asynchronous; until it answers, hotelType is null and a query goes through
        // saveQueryParams.
        getHotelType();
        return rootView;
    }

    private void initView() {
        tvCity = (TextView) rootView.findViewById(R.id.act_hotel_index_city);
        IndexDw = (LinearLayout) rootView.findViewById(R.id.act_hotel_index_dw);
        ll_date = (LinearLayout) rootView.findViewById(R.id.act_hotel_ll_select_time);
        tvSdate = (TextView) rootView.findViewById(R.id.act_hotel_index_sdate);
        tvSweek = (TextView) rootView.findViewById(R.id.act_hotel_index_sweek);
        tvnumber = (TextView) rootView.findViewById(R.id.act_hotel_index_num);
        tvEdate = (TextView) rootView.findViewById(R.id.act_hotel_index_edate);
        tvEweek = (TextView) rootView.findViewById(R.id.act_hotel_index_eweek);
        tvSearch = (TextView) rootView.findViewById(R.id.act_hotel_index_search);
        linSearchDel = (ImageView) rootView.findViewById(R.id.hotel_search_delete);
        tvRank = (TextView) rootView.findViewById(R.id.act_hotel_index_rank);
        tvType = (TextView) rootView.findViewById(R.id.act_hotel_index_type);
        tvVlaue = (TextView) rootView.findViewById(R.id.act_hotel_index_type_vlaue);
        ll_rank_del = (ImageView) rootView.findViewById(R.id.hotel_index_rank_delete);
        dwimg = (ImageView) rootView.findViewById(R.id.act_hotel_index_dwimg);
        imgSearchjt = (ImageView) rootView.findViewById(R.id.hotel_search_jt);
        img_rank_jt = (ImageView) rootView.findViewById(R.id.hotel_index_rank_jt);
        radioGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
        query_btn = (Button) rootView.findViewById(R.id.act_hotel_index_query);
        ll_history = (LinearLayout) rootView.findViewById(R.id.ll_city_history);
        tv_clear = (TextView) rootView.findViewById(R.id.hotel_index_clear);
        pbLocate = (ProgressBar) rootView.findViewById(R.id.pbLocate);
        llChannelType = (LinearLayout) rootView.findViewById(R.id.ll_select_pay_type);
        llSignType = (LinearLayout) rootView.findViewById(R.id.hotel_index_sign_type_ll);
        tvChannelType = (TextView) rootView.findViewById(R.id.tv_select_pay);
        ygRbutton = (RadioButton) rootView.findViewById(R.id.radio_yg);
        ysRbutton = (RadioButton) rootView.findViewById(R.id.radio_ys);
        // Checking the radio before any listener is attached fires nothing, so the matching texts
        // are set by hand here; "1" is the business code.
        ygRbutton.setChecked(true);
        tvType.setText("因公");
        tvVlaue.setText("1");
        // payType starts as "1", so this shows business plus the label Util gives for that code.
        tvChannelType.setText("因公/" + Util.getTTYHotelPayent(payType));

        //协议酒店与渠道酒店切换
        RadioGroup rg_hotel = (RadioGroup)rootView.findViewById(R.id.rg_hotel);
        RadioButton rb_protocol_hotel   = (RadioButton)rootView.findViewById(R.id.rbt_protocol_hotel);
        RadioButton rb_channel_hotel    = (RadioButton)rootView.findViewById(R.id.rbt_channel_hotel);
        // setChecked does not invoke the OnClickListeners below, so the default flag "travel" must
        // agree with this pre-checked button.
        rb_channel_hotel.setChecked(true);

        rb_protocol_hotel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Protocol hotels show the private option unless the access type is "1", and they
                // set channelType to "2", which only the QT list receives.
                flag = "protocol";
                if (!"1".equals(hotelType)) {
                    ysRbutton.setVisibility(View.VISIBLE);
                }
                channelType = "2";
            }
        });
        rb_channel_hotel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Channel hotels clear channelType and hide the private option for access types
                // "1" and "2".
                flag = "travel";
                channelType = "";
                if ("1".equals(hotelType) || "2".equals(hotelType)) {
                    ysRbutton.setVisibility(View.GONE);
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void bindData() {

        // Starts a fresh query with no grade and the widest price band; ll_rank_del restores the
        // same three values.
        Params = new BeanHotelQueryParams();
        Params.setGRADE("");
        Params.setPRICE1("100");
        Params.setPRICE2("100000");

        citys = MyApp.getInstance().getSYS_HOTEL_GEOLIST();
        // Prefills from the newest stored entry: always its city and keyword, and its dates only
        // when they are usable.
        if (historyList != null && historyList.size() > 0) {
            tvCity.setText(historyList.get(0).getCITYNAME());
            CityCode = historyList.get(0).getCITYCODE();

            tvSearch.setText(historyList.get(0).getDATA());
            strGJZ = historyList.get(0).getDATA();
            if (!tvSearch.getText().toString().equals("")) {
                linSearchDel.setVisibility(View.VISIBLE);
                imgSearchjt.setVisibility(View.GONE);
            }

            // Entries without a stored check-in date keep the today and tomorrow defaults already
            // set by setinitDate.
            if(TextUtils.isEmpty(historyList.get(0).getSDATENAMAL())){
                return;
            }
            SimpleDateFormat format =new SimpleDateFormat("yyyy-MM-dd");
            //首先得到今日日历
            Calendar c=Calendar.getInstance();
            //取开始时间日历
            Calendar c1=Calendar.getInstance();
            // c holds the current time and c1 midnight of the stored day, so before() is true only
            // when the stored check-in is a later calendar day; a stored date of today or earlier
            // falls back to today and tomorrow.
            try {
                c1.setTime(format.parse(historyList.get(0).getSDATENAMAL()));
                //判断入住时间是否在今日之后
                if(c.before(c1)){
                    tvSdate.setText(historyList.get(0).getSDATE());
                    tvEdate.setText(historyList.get(0).getEDATE());
                    ruDateStr = historyList.get(0).getSDATENAMAL();
                    lkDateStr = historyList.get(0).getEDATENAMAL();
                    // The night count comes from Util.daysBetween on the two stored strings;
                    // setDateOnStart then redoes the displays, labels and count from the same
                    // strings.
                    tvnumber.setText("共"+Util.daysBetween(ruDateStr,lkDateStr)+"晚");
                    setDateOnStart(ruDateStr, lkDateStr);
                }else{
                    setinitDate();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else {
            // Without history, the form starts on a fixed city name and its code.
            tvCity.setText("北京");
            CityCode = "0101";
        }
    }

    @SuppressLint("SetTextI18n")
    private void setinitDate() {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1; single digits are padded, so month 3, day 5
        // give "03" and "05" in the stored string.
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        tvSdate.setText(Util.unitFormat(month) + "月" + Util.unitFormat(day) + "日");
        ruDateStr = c.get(Calendar.YEAR) + "-" + (month > 9 ? month : "0" + month) + "-" + (day > 9 ? day : "0" + day);
        nowTimeStr = ruDateStr;
        tvSweek.setText("今天");

        // nextday
        c.add(Calendar.DAY_OF_MONTH, 1);
        // Adding one day lets Calendar roll over month and year ends, so the last day of a month
        // is followed by day 01 of the next month.
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
        lkDateStr = c.get(Calendar.YEAR) + "-" + (month > 9 ? month : "0" + month) + "-" + (day > 9 ? day : "0" + day);
        TomTimeStr = lkDateStr;
        tvEdate.setText(Util.unitFormat(month) + "月" + Util.unitFormat(day) + "日");
        tvEweek.setText("明天");
        // Today to tomorrow is always one night.
        tvnumber.setText("共1晚");
    }

    private void bindListener() {
        tvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1; the city screen answers with result code 10, which
                // onActivityResult checks instead of the request code.
                Intent intent = new Intent(getActivity(), HotelCityListActivity.class);
                startActivityForResult(intent, 1);
            }
        });
        ll_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current dates go to the calendar so it opens on them; its answer is handled
                // under result code 13.
                Bundle bl = new Bundle();
                bl.putString("dateIn", ruDateStr);
                bl.putString("dateOut", lkDateStr);
                FragmentToPageResult(bl, 1, HotelCalendarNewActivity.class);
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyword screen is chosen by hotelType in the same way as the list screens;
                // its answer arrives as result code 21 or 100.
                Bundle bl = new Bundle();
                bl.putString("CityCode", CityCode);
                bl.putString("CityName", tvCity.getText().toString());
                bl.putString("SearchData", tvSearch.getText().toString());
                if ("1".equals(hotelType)) {
                    FragmentToPageResult(bl, 2, QTHotelSearchActivity.class);
                } else if ("2".equals(hotelType)) {
                    FragmentToPageResult(bl, 2, TTYHotelSearchActivity.class);
                } else {
                    FragmentToPageResult(bl, 2, HotelSearchActivity.class);
                }
            }
        });
        linSearchDel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing resets both the display and strGJZ, because strGJZ is the value that is
                // sent.
                tvSearch.setText("");
                strGJZ = "";
                linSearchDel.setVisibility(View.GONE);
                imgSearchjt.setVisibility(View.VISIBLE);
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the labels change here; Params gets the code when the query is built.
                switch (checkedId) {
                    case R.id.radio_yg:
                        tvType.setText("因公");
                        tvVlaue.setText("1");
                        break;
                    case R.id.radio_ys:
                        tvType.setText("因私");
                        tvVlaue.setText("2");
                        break;

                    default:
                        break;
                }

            }
        });


        tvRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on each tap and seeded with Params so it can show the
                // current filters; itemsOnClick reads its fields back.
                menuWindow = new PopupWindowHotelIndexScreen(getActivity(), Params, itemsOnClick);
                menuWindow.showAtLocation((View) rootView.findViewById(R.id.fragment_tab_hotel_index),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);


            }
        });

        ll_rank_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tvRank.setText("");
                ll_rank_del.setVisibility(View.GONE);
                img_rank_jt.setVisibility(View.VISIBLE);
                // Same defaults as bindData, so a cleared filter queries like a fresh form.
                Params.setGRADE("");
                Params.setPRICE1("100");
                Params.setPRICE2("100000");
            }
        });

        query_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setQueryParams();
            }
        });

        IndexDw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //单击定位当前城市
                tvCity.setHint("正在定位……");
                // While locating, the city text is empty, so a query tapped now is refused by the
                // city check in setQueryParams.
                tvCity.setText("");
                dwimg.setVisibility(View.GONE);
                pbLocate.setVisibility(View.VISIBLE);

                baiDuLocationUtil = BaiDuLocationUtil.getInstance(getActivity());
                baiDuLocationUtil.startLocation();
                baiDuLocationUtil.setBaiduLocationListener(new BaiDuLocationUtil.BaiduLocationListener() {
                    @Override
                    public void onLocationChanged(BDLocation bdLocation) {

                        // Location is stopped on the first callback, so each tap yields one
                        // result.
                        baiDuLocationUtil.stopLocation();
                        if (!TextUtils.isEmpty(bdLocation.getCity())) {
                            // The last character of the located name is dropped so it can match
                            // the BASENAME values searched by setDwCityCode; the keyword is
                            // cleared because it belonged to the previous city.
                            currentCity = bdLocation.getCity().substring(0, bdLocation.getCity().length() - 1);
                            tvCity.setText(currentCity);
                            setDwCityCode(currentCity);
                            dwimg.setVisibility(View.VISIBLE);
                            tvSearch.setText("");
                            strGJZ = "";
                            linSearchDel.setVisibility(View.GONE);
                            imgSearchjt.setVisibility(View.VISIBLE);
                            pbLocate.setVisibility(View.GONE);

                        } else {
                            // With no city in the result, the form falls back to the default city,
                            // looked up by name, and the keyword is kept.
                            tvCity.setText("北京");
                            setDwCityCode("北京");
                            dwimg.setVisibility(View.VISIBLE);
                            pbLocate.setVisibility(View.GONE);

                        }
                    }
                });
            }
        });
        //查询历史记录数据清空
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing an empty string makes bindHistoryList and saveHistoryData skip parsing
                // and treat the history as absent.
                Common.SetHotelIndexData(getActivity(), "");
                tv_clear.setVisibility(View.GONE);
                ll_history.setVisibility(View.GONE);
            }
        });

        llChannelType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectPayTypeDlg();
            }
        });
    }

    /**
     * 查询参数
     */
    private void setQueryParams() {
        // Disabled while the query is checked; every early return re-enables it, and it is enabled
        // again before navigation.
        query_btn.setEnabled(false);
        if (tvCity.getText().toString().equals("")) {
            Common.Toast(getActivity(), "请您选择入住城市！");
            query_btn.setEnabled(true);
            return;
        }
        // Channel hotels also need the combined purpose/payment text and a payment code; protocol
        // hotels skip both checks.
        if ("travel".equals(flag)) {
            if (TextUtils.isEmpty(tvChannelType.getText().toString())) {
                Common.Toast(getActivity(), "请您选择预订性质与付款方式！");
                query_btn.setEnabled(true);
                return;
            }

            if (TextUtils.isEmpty(payType)) {
                Common.Toast(getActivity(), "请您选择付款方式！");
                query_btn.setEnabled(true);
                return;
            }
        }
        if (tvType.getText().toString().equals("") || tvVlaue.getText().toString().equals("")) {
            Common.Toast(getActivity(), "请您选择预订性质！");
            query_btn.setEnabled(true);
            return;
        }

        //"G_OR_S" : "1:因公，2:因私"
        Params.setG_OR_S(tvVlaue.getText().toString());
        //"CITYCODE":"城市Code"
        Params.setCITYCODE(CityCode);
        //"CITYNAME":"城市名称"
        Params.setCITYNAME(tvCity.getText().toString());
        //"S_DATE":"查询开始时间"
        Params.setS_DATE(ruDateStr);
        //"E_DATE":"查询结束时间"
        Params.setE_DATE(lkDateStr);
        //"GJZ_TXT":"关键字"
        Params.setGJZ_TXT(strGJZ);

        // The chosen purpose code is also kept on the application object.
        MyApp.getInstance().setUserType(tvVlaue.getText().toString());
        query_btn.setEnabled(true);
        Bundle bl = new Bundle();
        // Every list screen receives the same Params under activity_extra.
        bl.putSerializable("activity_extra", Params);
        // QT lists also get channelType. TTY lists are used only for channel hotels. Every other
        // case stores the query on the server first, through saveQueryParams.
        if ("1".equals(hotelType)) {
            bl.putString("activity_extra_1", channelType);
            Common.ToPageResult(getActivity(), QTHotelListActivity.class, 10, bl);
        } else if ("2".equals(hotelType) && flag.equals("travel")) {
            Common.ToPageResult(getActivity(), TTYHotelListActivity.class, 10, bl);
        } else {
            saveQueryParams();
        }
        // Runs right after navigation starts and before any saveQueryParams response arrives, so
        // the entry is stored even if that request fails.
        saveHistoryData();
    }

    /**
     * 保存酒店查询信息缓存
     */
    private void saveQueryParams() {

        // The loading dialog is closed in both callbacks.
        final Dialog dialog = Common.LoadingDialogShow(getActivity(), "");
        // The ten values fill the placeholders of the add_hotel_query_cache string in this order,
        // so the order must match that resource.
        String api = String.format(getString(R.string.add_hotel_query_cache),
                Common.GetUserUID(getActivity()),
                Params.getG_OR_S(),
                Params.getCITYCODE(),
                Params.getCITYNAME(),
                Params.getS_DATE(),
                Params.getE_DATE(),
                Params.getGRADE(),
                Params.getGJZ_TXT(),
                Params.getPRICE1(),
                Params.getPRICE2());
        MyLog.I(api);
        actionCommon = new ActionCommonImpl<ViewSearchData>(getActivity(),
                new TypeToken<ViewSearchData>() {
                }.getType());
        actionCommon.run(getString(R.string.methodname_hotel), api, new ActionCallbackListener<ViewSearchData>() {

            @Override
            public void onSuccess(ViewSearchData data) {
                Common.LoadingDialogClose(dialog);
                // Only a FAG of "1" with a non-empty RET.DATA counts as success, so the switch
                // below can only take its "1" branch.
                if (data != null && "1".equals(data.getFAG()) && data.getRET() != null
                        && data.getRET().getDATA() != null && !"".equals(data.getRET().getDATA())) {
                    switch (data.getFAG()) {
                        case "1":
                            query_btn.setEnabled(true);
                            // The returned code is kept on the application object, and the list
                            // screen opened depends on flag; HOTEL_HOME is passed as
                            // activity_extra_1 with the same Params.
                            MyApp.getInstance().setHotelStrCode(data.getRET().getDATA());
                            Bundle bundle = new Bundle();
                            bundle.putString("activity_extra_1", "HOTEL_HOME");
                            bundle.putSerializable("activity_extra", Params);
                            if (flag.equals("protocol")) {
                                Common.ToPageResult(getActivity(), HotelSignListActivity.class, 10, bundle);
                            } else if (flag.equals("travel")) {
                                Common.ToPageResult(getActivity(), HotelChannelListActivity.class, 10, bundle);
                            }
                            break;

                        default:
                            break;
                    }

                } else {
                    Common.Toast(getActivity(), "查询酒店数据有误，请稍后重试");
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                Common.LoadingDialogClose(dialog);
                query_btn.setEnabled(true);
                MyLog.I("接口失败-保存酒店查询参数信息-fag:" + fag + "msg:" + msg);
                // A FAG of "-2" shows the server message, "0" shows it and opens the login screen,
                // and any other value shows the generic error text.
                switch (fag) {
                    case "-2":
                        Common.Toast(getActivity(), msg);
                        break;
                    case "0":
                        Common.Toast(getActivity(), msg);
                        Common.ToPage(getActivity(), LoginActivity.class);
                        break;
                    default:
                        Common.Toast(getActivity(), getString(R.string.error_msg));
                        break;
                }
            }
        });
    }

    // 显示搜索历史数据
    private void bindHistoryList() {
        ViewIndexHistory viewIndexHistory = new ViewIndexHistory();
        // Concatenating with "" turns a null result into the text "null", so only a stored empty
        // string, as written by the clear button, skips parsing.
        String jsonData = "" + Common.GetHotelIndexData(getActivity());
        if (!jsonData.equals("")) {
            viewIndexHistory = JsonHelper.jsonToObject(jsonData, ViewIndexHistory.class);
        }
        if (viewIndexHistory != null && viewIndexHistory.getIndexHistoryDatas() != null && viewIndexHistory.getIndexHistoryDatas().size() > 0) {
            for (int i = 0; i < viewIndexHistory.getIndexHistoryDatas().size(); i++) {
                if (viewIndexHistory.getIndexHistoryDatas().get(i) == null) {
                    viewIndexHistory.getIndexHistoryDatas().remove(i);
                }
            }

            // historyList keeps entries with empty keywords, so bindData may prefill from one of
            // those, while the rows below list only entries that have a keyword.
            historyList = viewIndexHistory.getIndexHistoryDatas();
            historyListNew = new ArrayList<ViewIndexHistoryData>();
            for (int i = 0; i < historyList.size(); i++) {
                if (!historyList.get(i).getDATA().equals("")) {
                    historyListNew.add(historyList.get(i));
                }
            }
            if (historyListNew.size() > 0) {
                tv_clear.setVisibility(View.VISIBLE);
                ll_history.setVisibility(View.VISIBLE);
                // Old rows are removed first because this runs again on every onResume.
                ll_history.removeViews(0, ll_history.getChildCount());
                for (int i = 0; i < historyListNew.size(); i++) {
                    ll_history.addView(addHistoryDataView(ll_history, historyListNew.get(i), i));
                }
            }
        }
    }

    /**
     * The click handler reads historyListNew by position at click time; bindHistoryList replaces
     * that list and the rows together, so the positions match.
     */
    private View addHistoryDataView(LinearLayout parent, ViewIndexHistoryData viewData, final int position) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.item_hotel_history_data, parent, false);

        lp.setMargins(0, 0, 0, 0);
        layout.setLayoutParams(lp);
        LinearLayout ll_history_data = (LinearLayout) layout.findViewById(R.id.ll_history_data);
        TextView tvCityNameAdd = (TextView) layout.findViewById(R.id.item_hotel_history_data);

        tvCityNameAdd.setText(viewData.getDATA());

        ll_history_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A history row restores city, code and keyword but leaves the dates unchanged.
                tvCity.setText(historyListNew.get(position).getCITYNAME());
                tvSearch.setText(historyListNew.get(position).getDATA());
                strGJZ = historyListNew.get(position).getDATA();
                CityCode = historyListNew.get(position).getCITYCODE();
                linSearchDel.setVisibility(View.VISIBLE);
                imgSearchjt.setVisibility(View.GONE);
            }
        });
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the rows so an entry saved by saveHistoryData appears on return from a list
        // screen.
        bindHistoryList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data); 
        // All branches below need the returned Intent.
        if (data == null) {
            return;
        }
        // Dispatch is by result code, not request code; a city change clears the keyword, and an
        // empty name or code is ignored.
        if (resultCode == 10) {
            String cityName = data.getStringExtra("cityName");// 返回城市名
            String cityCode = data.getStringExtra("cityCode");// 返回城市code
            if (cityName != null && cityName.length() > 0 && cityCode != null && cityCode.length() > 0) {
                tvCity.setText(cityName);
                CityCode = cityCode;
                tvSearch.setText("");
                strGJZ = "";
                linSearchDel.setVisibility(View.GONE);
                imgSearchjt.setVisibility(View.VISIBLE);
            }
        }

        // The keyword picked on the search screen becomes the query's keyword.
        if (resultCode == 21) {
            // A null keyword is ignored, while an empty one clears the field and swaps the delete
            // icon back to the arrow.
            String Data = data.getStringExtra("data");// 搜索的数据返回Name
            if (Data == null) {
                return;
            }
            strGJZ = Data;
            tvSearch.setText(Data);
            if (!"".equals(Data)) {
                linSearchDel.setVisibility(View.VISIBLE);
                imgSearchjt.setVisibility(View.GONE);
            } else {
                linSearchDel.setVisibility(View.GONE);
                imgSearchjt.setVisibility(View.VISIBLE);
            }

        }
        // Unlike code 21, this path also writes the keyword into Params at once.
        if (resultCode == 100) {
            strGJZ = data.getStringExtra("data");// 搜索的数据返回Name
            Params.setGJZ_TXT(strGJZ);
            tvSearch.setText(strGJZ);
            if (!"".equals(strGJZ)) {
                linSearchDel.setVisibility(View.VISIBLE);
                imgSearchjt.setVisibility(View.GONE);
            } else {
                linSearchDel.setVisibility(View.GONE);
                imgSearchjt.setVisibility(View.VISIBLE);
            }

        }
        // Both dates are needed, in the yyyy-MM-dd form that setDateOnStart parses.
        if (resultCode == 13) {
            String dateIn = data.getStringExtra("dateIn");
            String dateOut = data.getStringExtra("dateOut");
            if (dateIn == null || dateOut == null) {
                return;
            }
            setDateOnStart(dateIn, dateOut);
        }
    }

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Clicks on any view other than tv_ok are ignored.
            if (v.getId() == R.id.tv_ok) {
                // The popup's default label means no price restriction, so nothing is shown for
                // price.
                if ("￥100 - 不限".equals(menuWindow.tvprice.getText().toString())) {
                    price = "";
                } else {
                    price = menuWindow.tvprice.getText().toString();
                }
                // Lprice, and Hprice unless it is "不限", must be numeric, since Integer.parseInt
                // throws otherwise. A lower bound of 0 sends an empty PRICE1, and an upper bound
                // of 1500 or "不限" sends 100000, the open-ended value used elsewhere.
                if (menuWindow.Lprice != null && !(Integer.parseInt(menuWindow.Lprice) == 0)) {
                    Params.setPRICE1(menuWindow.Lprice);
                } else {
                    Params.setPRICE1("");
                }
                if (menuWindow.Hprice != null && !"不限".equals(menuWindow.Hprice) && !(Integer.parseInt(menuWindow.Hprice) == 1500)) {
                    Params.setPRICE2(menuWindow.Hprice);
                } else {
                    Params.setPRICE2("100000");
                }
                // grades_arr is joined with commas into GRADE, so entries "a" and "b" give "a,b";
                // GRADE is set inside the loop and ends with the full string.
                if (menuWindow.grades_arr != null && menuWindow.grades_arr.size() != 0) {
                    for (int i = 0; i < menuWindow.grades_arr.size(); i++) {
                        if (i == 0) {
                            grades_cs = menuWindow.grades_arr.get(i);
                        } else {
                            grades_cs = grades_cs + "," + menuWindow.grades_arr.get(i);
                        }
                        Params.setGRADE(grades_cs);
                    }
                } else {
                    grades_cs = "";
                    Params.setGRADE(grades_cs);
                }

                // grades_xs_arr is joined the same way, but only for the display text.
                if (menuWindow.grades_xs_arr != null && menuWindow.grades_xs_arr.size() != 0) {
                    for (int i = 0; i < menuWindow.grades_xs_arr.size(); i++) {
                        if (i == 0) {
                            grades = menuWindow.grades_xs_arr.get(i);
                        } else {
                            grades = grades + "," + menuWindow.grades_xs_arr.get(i);
                        }
                    }
                } else {
                    grades = "";
                }

                // tvRank shows nothing when neither price nor grades is set, and the grades alone
                // when only grades are set. Otherwise it shows the price, a space and the grades,
                // which may be empty.
                if (("".equals(price)) && ("".equals(grades))) {
                    tvRank.setText("");
                    ll_rank_del.setVisibility(View.GONE);
                    img_rank_jt.setVisibility(View.VISIBLE);
                } else if (("".equals(price)) && !("".equals(grades))) {
                    tvRank.setText(grades);
                    ll_rank_del.setVisibility(View.VISIBLE);
                    img_rank_jt.setVisibility(View.GONE);
                } else {
                    tvRank.setText(price + " " + grades);
                    ll_rank_del.setVisibility(View.VISIBLE);
                    img_rank_jt.setVisibility(View.GONE);
                }

                menuWindow.dismiss();
            }

        }
    };

    private void saveHistoryData() {
        // Reads the stored history, adds the current search on top, drops older duplicates and
        // keeps at most five entries.
        List<ViewIndexHistoryData> viewIndexHistoryDatas = new ArrayList<ViewIndexHistoryData>();
        String jsonData = "" + Common.GetHotelIndexData(getActivity());
        if (!jsonData.equals("")) {
            ViewIndexHistory viewIndexHistory = JsonHelper.jsonToObject(jsonData, ViewIndexHistory.class);
            viewIndexHistoryDatas = viewIndexHistory.getIndexHistoryDatas();
        }
        // Both the display dates and the yyyy-MM-dd dates are stored; bindData needs the latter to
        // decide whether the dates are still usable.
        ViewIndexHistoryData vihd = new ViewIndexHistoryData
                (CityCode, tvCity.getText().toString(), tvSearch.getText().toString(),
                        tvSdate.getText().toString(), tvEdate.getText().toString(),ruDateStr,lkDateStr);
        if (viewIndexHistoryDatas != null && viewIndexHistoryDatas.size() > 0) {
            // Walking backward keeps the unvisited indices stable while removing; an entry is a
            // duplicate when its city code and keyword text both match, whatever its dates.
            for (int i = viewIndexHistoryDatas.size() - 1; i >= 0; i--) {
                if (viewIndexHistoryDatas.get(i).getCITYCODE().equals(vihd.getCITYCODE()) && viewIndexHistoryDatas.get(i).getDATA().equals(tvSearch.getText().toString())) {
                    viewIndexHistoryDatas.remove(i);
                }
            }
            // The newest entry goes first, and it is the one bindData prefills from.
            viewIndexHistoryDatas.add(0, vihd);
        } else {
            viewIndexHistoryDatas = new ArrayList<ViewIndexHistoryData>();
            viewIndexHistoryDatas.add(vihd);
        }
        // Five stored entries plus a new distinct one make six, so index 5, the oldest, is
        // removed.
        if (viewIndexHistoryDatas.size() > 5) {
            for (int i = viewIndexHistoryDatas.size() - 1; i >= 5; i--) {
                viewIndexHistoryDatas.remove(i);
            }
        }

        String our = JsonHelper.objectToJson(new ViewIndexHistory(viewIndexHistoryDatas));
        MyLog.I(our);
        Common.SetHotelIndexData(getActivity(), our);
    }

    /**
     * 选择入住时间后更新日期显示
     */
    @SuppressLint("SetTextI18n")
    private void setDateOnStart(String dateIn, String dateOut) {
        // Parses both yyyy-MM-dd strings, re-derives the zero-padded ruDateStr and lkDateStr, and
        // updates the date displays, the day labels and the night count.
        int month;
        int day;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date2 = format.parse(dateIn);
            Calendar c = Calendar.getInstance();
            c.setTime(date2);

            month = c.get(Calendar.MONTH) + 1;
            day = c.get(Calendar.DAY_OF_MONTH);
            tvSdate.setText((month > 9 ? month : "0" + month) + "月" + (day > 9 ? day : "0" + day) + "日");
            ruDateStr = c.get(Calendar.YEAR) + "-" + (month > 9 ? month : "0" + month) + "-" + (day > 9 ? day : "0" + day);

            // The raw input is compared, so it must be zero-padded like nowTimeStr and TomTimeStr
            // to get the today or tomorrow label.
            if (dateIn.equals(nowTimeStr)) {
                tvSweek.setText("今天");
            } else if (dateIn.equals(TomTimeStr)) {
                tvSweek.setText("明天");
            } else {
                tvSweek.setText(Util.getWeekOfDate(date2));
            }

            // If only this parse fails, the check-in fields are already updated while check-out
            // keeps its previous values.
            Date date1 = format.parse(dateOut);
            Calendar c2 = Calendar.getInstance();
            c2.setTime(date1);

            month = c2.get(Calendar.MONTH) + 1;
            day = c2.get(Calendar.DAY_OF_MONTH);
            tvEdate.setText((month > 9 ? month : "0" + month) + "月" + (day > 9 ? day : "0" + day) + "日");
            lkDateStr = c2.get(Calendar.YEAR) + "-" + (month > 9 ? month : "0" + month) + "-" + (day > 9 ? day : "0" + day);
            // Check-out can be tomorrow but not today, so only the tomorrow label is tested.
            if (dateOut.equals(TomTimeStr)) {
                tvEweek.setText("明天");
            } else {
                tvEweek.setText(Util.getWeekOfDate(date1));
            }

            tvnumber.setText("共" + Util.daysBetween(date2, date1) + "晚");
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    //从Fragment跳转
    private void FragmentToPageResult(Bundle bundle, int ReturnCode, Class<?> startToActivityClass) {
        // startActivityForResult on the fragment routes the answer to this fragment's
        // onActivityResult, with ReturnCode as the request code.
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        intent.setClass(getActivity(), startToActivityClass);
        startActivityForResult(intent, ReturnCode);
        // Build.VERSION.SDK is the API level as a string, hence the parse before comparing.
        if (Integer.valueOf(Build.VERSION.SDK) >= 5) {
            getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
        }
    }

    /**
     * Linear scan by exact name; if several entries match, the last one's code is kept.
     */
    private void setDwCityCode(String city_name) {
        // Cleared first, so a name with no entry is not sent with the previous city's code.
        CityCode = "";
        if (citys == null) {
            return;
        }
        for (int i = 0; i < citys.size(); i++) {
            if (city_name.equals(citys.get(i).getBASENAME())) {
                CityCode = citys.get(i).getCITYCODE();
            }
        }
    }

    /**
     * 获取付款方式
     */
    private void getPayMent() {
        // Payment code "0" hides private travel and labels monthly settlement, "1" shows private
        // travel and labels pay-now, and "2" swaps the sign-type row for the payment row; on error
        // or an empty answer the defaults stay.
        String api = String.format(getString(R.string.get_payment), Common.GetUserUID(getContext()));
        HttpManager.post("/App_Security/AppTTYHotel.ashx")
                .upString(api)
                .execute(new SimpleCallBack<BeanOutStringRET>() {
                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onSuccess(BeanOutStringRET beanOutStringRET) {
                        if (beanOutStringRET == null || TextUtils.isEmpty(beanOutStringRET.getSys_PayMent())) {
                            return;
                        }

                        payType = beanOutStringRET.getSys_PayMent();
                        if ("0".equals(payType)) {
                            ysRbutton.setVisibility(View.GONE);
                            payTypeStr = "月结";
                        } else if ("1".equals(payType)) {
                            ysRbutton.setVisibility(View.VISIBLE);
                            payTypeStr = "现付";
                        } else if ("2".equals(payType)) {
                            llSignType.setVisibility(View.GONE);
                            llChannelType.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /***
     * 获取酒店接入类型
     */
    private void getHotelType() {
        // The answer arrives asynchronously and only sets hotelType and the private option's
        // visibility; an empty answer leaves hotelType as it was.
        String api = String.format(getString(R.string.get_query_hoteltype), Common.GetUserUID(getContext()));
        HttpManager.post("/App_Security/App_QT_Hotel.ashx")
                .upString(api)
                .execute(new SimpleCallBack<BeanOutStringRET>() {
                    @Override
                    public void onError(ApiException e) {
                        //请求失败时默认类型为3
                        hotelType = "3";
                        ysRbutton.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(BeanOutStringRET data) {
                        if (data == null || TextUtils.isEmpty(data.getHotel_Type())) {
                            return;
                        }
                        hotelType = data.getHotel_Type();
                        if ("3".equals(hotelType)) {
                            ysRbutton.setVisibility(View.VISIBLE);
                        } else if ("1".equals(hotelType) || "2".equals(hotelType)) {
                            ysRbutton.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Lets the user pick purpose and payment in a dialog; the choices are written to tvType,
     * tvVlaue and payTypeStr as they change, and tvChannelType is rebuilt only on dismiss.
     */
    @SuppressLint("SetTextI18n")
    private void showSelectPayTypeDlg() {
        if (getActivity() == null) {
            return;
        }
        DialogPlus dialog = DialogPlus.newDialog(getActivity())
                .setContentHolder(new ViewHolder(R.layout.dialog_hotel_select_pay_type))
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.bg_layout_no_stroke)
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus dialog) {
                        //更新数据
                        if (!TextUtils.isEmpty(payTypeStr) && !TextUtils.isEmpty(tvType.getText().toString())) {
                            // Joins purpose and payment label with "/", or shows whichever one is
                            // set.
                            tvChannelType.setText(tvType.getText().toString() + "/" + payTypeStr);
                        } else if (TextUtils.isEmpty(payTypeStr)) {
                            tvChannelType.setText(tvType.getText().toString());
                        } else if (TextUtils.isEmpty(tvType.getText().toString())) {
                            tvChannelType.setText(payTypeStr);
                        }
                        // Any dismiss also clears the keyword.
                        tvSearch.setText("");
                        strGJZ = "";
                        linSearchDel.setVisibility(View.GONE);
                        imgSearchjt.setVisibility(View.VISIBLE);
                    }
                })
                .create();
        dialog.show();
        // These ids are looked up in the dialog's own view, so they are not the fragment's
        // radio_yg and radio_ys.
        RadioButton yj_radio_button = (RadioButton) dialog.getHolderView().findViewById(R.id.radio_yj);
        RadioButton xf_radio_button = (RadioButton) dialog.getHolderView().findViewById(R.id.radio_xf);
        RadioButton yg_radio_button = (RadioButton) dialog.getHolderView().findViewById(R.id.radio_yg);
        RadioButton ys_radio_button = (RadioButton) dialog.getHolderView().findViewById(R.id.radio_ys);

        // The radios are synced to the current state before the listeners are attached, so these
        // setChecked calls do not run the handlers below; monthly settlement is offered only for
        // business travel.
        if (TextUtils.isEmpty(tvType.getText().toString())) {
            yg_radio_button.setChecked(true);
            tvType.setText("因公");
            tvVlaue.setText("1");
        } else if ("因公".equals(tvType.getText().toString())) {
            yg_radio_button.setChecked(true);
            yj_radio_button.setVisibility(View.VISIBLE);
        } else {
            ys_radio_button.setChecked(true);
            yj_radio_button.setVisibility(View.GONE);
        }

        // Restores the last chosen payment label in the dialog.
        if ("月结".equals(payTypeStr)) {
            yj_radio_button.setChecked(true);
        } else if ("现付".equals(payTypeStr)) {
            xf_radio_button.setChecked(true);
        }

        //预订性质
        RadioGroup dialog_hotel_nature_rg = (RadioGroup) dialog.getHolderView().findViewById(R.id.dialog_hotel_nature_rg);
        // Purpose changes reach the fragment at once, not on dismiss, and hide monthly settlement
        // for private travel.
        dialog_hotel_nature_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radio_group, int checkid) {
                switch (checkid) {
                    case R.id.radio_yg:
                        tvType.setText("因公");
                        tvVlaue.setText("1");
                        yj_radio_button.setVisibility(View.VISIBLE);
                        break;
                    case R.id.radio_ys:
                        tvType.setText("因私");
                        tvVlaue.setText("2");
                        yj_radio_button.setVisibility(View.GONE);
                        break;
                }
            }
        });
        //付款方式
        RadioGroup dialog_hotel_rg_pay = (RadioGroup) dialog.getHolderView().findViewById(R.id.dialog_hotel_radio_group_pay);
        // Only the label changes; payType, which setQueryParams checks, is not touched here.
        dialog_hotel_rg_pay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radio_group, int checkid) {
                switch (checkid) {
                    case R.id.radio_yj:
                        payTypeStr = "月结";
                        break;
                    case R.id.radio_xf:
                        payTypeStr = "现付";
                        break;
                }
            }
        });


    }
}
