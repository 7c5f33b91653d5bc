/*
 * Shows a paged list of hotels for the city, stay dates and filters passed in the launching
 * intent, and lets the user sort, filter, search and change dates. Loading runs as a chain:
 * setData asks the server for a hotel code built from the query, that code is used to fetch the
 * travel-policy flag, and only then is the first page requested, so codeStr must be set before any
 * list request. Date, filter and keyword changes re-send the filters under the same codeStr and
 * then reload from page one, while the sort and travel-policy toggles reload page one directly.
 * Two objects carry the query between steps: params holds the intent's query and is updated by
 * later choices, and ScreenParams holds the sort, policy, price, grade and area fields sent with
 * requests.
 */
package com.ellefen.newtmc.acivity.qthotel;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.bar.TitleBar;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.zhouyou.http.HttpManager;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;
import com.ellefen.model.BeanHotelQueryParams;
import com.ellefen.model.BeanHotelScreenParams;
import com.ellefen.model.BeanOutStringRET;
import com.ellefen.model.Entity.hotel.SysHotelDataListConfigBean;
import com.ellefen.model.ViewModel.qthotel.QTHotelCodeEntity;
import com.ellefen.model.ViewModel.qthotel.QTHotelList;
import com.ellefen.model.ViewModel.qthotel.QTHotelListEntity;
import com.ellefen.model.ViewModel.ttyhotel.TTYHotelCodeEntity;
import com.ellefen.model.ViewModel.ttyhotel.TTYHotelStandardData;
import com.ellefen.newtmc.CustomView.CalendarView.HotelCalendarNewActivity;
import com.ellefen.newtmc.CustomView.PopupWindow.PopupWindowHotelIndexScreen;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.adapter.hotel.TravelStandardAdapter;
import com.ellefen.newtmc.adapter.qthotel.QTHotelListAdapter;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Implements the adapter's load-more callback, so reaching the end of the list requests the next
 * page of ten hotels.
 */
@ContentView(R.layout.activity_qthotel_list)
public class QTHotelListActivity extends BaseActivityNew implements BaseQuickAdapter.RequestLoadMoreListener {
    @ViewInject(R.id.tb_qt_hotel_list)
    private TitleBar titleBar;
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;//数据加载为空
    @ViewInject(R.id.rbt_chaibiao)
    private CheckBox cbChaiBiao;//是否出差用户  0：非出差用户； 1：出差用户
    @ViewInject(R.id.rbt_price)
    private CheckBox cbPrice;//默认价格排序 2为价格从高到低排序，1为价格从低到高排序 0 默认排序
    @ViewInject(R.id.rbt_xingji)
    private TextView tvXingJi;//选择星级
    @ViewInject(R.id.rbt_shaixuan)
    private TextView tvShaiXuan;
    @ViewInject(R.id.act_hotel_list_edit)
    private EditText etSearch;//关键字输入框
    @ViewInject(R.id.act_hotel_list_sdate)
    private TextView tvSdate;//住店日期开始时间
    @ViewInject(R.id.act_hotel_list_edate)
    private TextView tvEdate;//住店日期结束时间
    @ViewInject(R.id.rv_qt_hotel)
    private RecyclerView recycList;//酒店列表
    /**
     * Set from TotalCount only when page one loads successfully.
     */
    private int count;//酒店总数
    /**
     * Starts at 1. Every fresh query resets it to 1, load-more increments it, and a failed request
     * rolls it back.
     */
    private int pageIndex = 1;//页码
    private QTHotelListAdapter adapter;
    /**
     * Holds the page most recently returned. The item click handler replaces it with the adapter's
     * full list.
     */
    private List<QTHotelList> hotelData;
    /**
     * Read from the intent and changed later by the star popup, date picker and keyword search.
     * Code below reads it without a null check, so the extra must be present.
     */
    private BeanHotelQueryParams params;//请求参数
    /**
     * Replaced as a whole when the filter screen returns a result with code 15.
     */
    private BeanHotelScreenParams ScreenParams;//筛选条件
    private String sdate, edate;
    private PopupWindowHotelIndexScreen menuWindow;
    private String strGjz, grades_cs;
    /**
     * codeStr comes from the server in getHotelCode and is sent with every later request.
     * channelType comes from the intent and is sent only with list requests.
     */
    private String codeStr, channelType;


    @Override
    public void initView() {
        super.initView();
        titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        initData();


        //初始化RecyclerView
        adapter = new QTHotelListAdapter(null);
        // The adapter starts with no data. Page one fills it through setNewData.
        recycList.setAdapter(adapter);
        recycList.setLayoutManager(new LinearLayoutManager(this));
        //设置加载动画
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // With this flag, the scale-in animation plays only the first time an item appears, not
        // when it scrolls back into view.
        adapter.isFirstOnly(true);
        //上拉加载更多，复写RequestLoadMoreListener()接口的方法
        adapter.setOnLoadMoreListener(this,recycList);
    }

    /**
     * 上拉加载数据
     */
    @Override
    public void onLoadMoreRequested() {
        // This dialog is closed by getHotelData's success handler. If the request fails, pageIndex
        // is rolled back so the next load-more asks for the same page again.
        dialog = Common.LoadingDialogShow(this, "");
        pageIndex++;
        getHotelData();
    }

    @Override
    public void setData() {
        super.setData();
        // Starts the code, then policy flag, then list request chain.
        getHotelCode();
    }

    private void initData() {
        params = (BeanHotelQueryParams) getIntent().getSerializableExtra("activity_extra");
        channelType = getIntent().getStringExtra("activity_extra_1");
        // A fresh screen object. DESC "0" is the default sort, and the area, business, service and
        // hotel-name fields start empty so the first filter request sends blank values.
        ScreenParams = new BeanHotelScreenParams();
        ScreenParams.setDESC("0");
        ScreenParams.setHotel_Name("");
        ScreenParams.setXZQ("");
        ScreenParams.setBUSINESS("");
        ScreenParams.setService("");
        titleBar.setTitle(params.getCITYNAME());
        sdate = params.getS_DATE();
        edate = params.getE_DATE();
        // substring(5, 10) keeps characters 5 to 9. For a ten-character year-month-day string this
        // is the month and day. A string shorter than ten characters throws.
        tvSdate.setText("住 " + sdate.substring(5, 10));
        tvEdate.setText("离 " + edate.substring(5, 10));
        if (!"".equals(params.getGJZ_TXT())) {
            //用户选择关键字输入框
            etSearch.setText(params.getGJZ_TXT());
        }
        // Must run after ScreenParams is created, because it writes price and grade into it.
        initGradeData();
    }

    /**
     * Sets the star/price button's selected state and copies price and grade into ScreenParams.
     * Because && binds tighter than ||, the first branch runs only when all three values are empty
     * or all three are null; it uses defaults 100 and 100000 with no grade. Otherwise the values
     * are copied as they are, and the button stays unselected only for exactly "100", "100000" and
     * "". For example, prices 100 and 100000 with grade "3" select it.
     */
    private void initGradeData() {
        //用户按钮选择标记
        if ("".equals(params.getGRADE()) && "".equals(params.getPRICE1()) && "".equals(params.getPRICE2())
                || params.getGRADE() == null && params.getPRICE1() == null && params.getPRICE2() == null) {
            tvXingJi.setSelected(false);
            ScreenParams.setPrice1("100");
            ScreenParams.setPrice2("100000");
            ScreenParams.setXJ("");
        } else {
            if ("100".equals(params.getPRICE1()) && "100000".equals(params.getPRICE2())
                    && "".equals(params.getGRADE())) {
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
     * 获取酒店Code
     */
    private void getHotelCode() {
        // The dialog stays open across the whole chain. It is closed here only when no code comes
        // back; otherwise getHotelData's success handler closes it.
        dialog = Common.LoadingDialogShow(this, "");
        // The argument order must match the placeholders in the string resource. The final
        // argument is passed as an empty string.
        String s = String.format(getString(R.string.qt_seachhotel_addcache), Common.GetUserUID(this), params.getCITYNAME(), params.getG_OR_S(), params.getS_DATE(), params.getE_DATE(), params.getGRADE(), params.getGJZ_TXT(), params.getPRICE1(), params.getPRICE2(), "");
        PostRequest post = HttpManager.post("/App_Security/App_QT_Hotel.ashx").upString(s);
        post.execute(new SimpleCallBack<QTHotelCodeEntity>() {
            @Override
            public void onError(ApiException e) {
                fl_data_null.setVisibility(View.VISIBLE);
                initHttpError(e.getCode(), e.getMessage());
            }

            @Override
            public void onSuccess(QTHotelCodeEntity response) {
                // The chain continues only when a non-empty code is returned. Otherwise the list
                // is never requested and an error toast is shown.
                if (response != null && !TextUtils.isEmpty(response.THotelStrCode)) {
                    codeStr = response.THotelStrCode;
                    initChaiBiao();
                } else {
                    Common.LoadingDialogClose(dialog);
                    Common.Toast(QTHotelListActivity.this, getString(R.string.error_msg));
                }
            }
        });
    }

    private void initChaiBiao() {
        String payLoadChaiBiao = String.format(getString(R.string.get_customer_fittravel), Common.GetUserUID(QTHotelListActivity.this), codeStr);
        PostRequest postRep = HttpManager.post("/App_Security/HotelApp.ashx").upString(payLoadChaiBiao);
        postRep.execute(new SimpleCallBack<BeanOutStringRET>() {
            @Override
            public void onError(ApiException e) {
                initHttpError(e.getCode(), e.getMessage());
            }

            @Override
            public void onSuccess(BeanOutStringRET response) {
                // An empty DATA value is treated as "0". Case "0" hides the travel-policy
                // checkbox, and case "1" checks it and shows the right title. Any other value is
                // still stored in ISDJ and leaves the checkbox as it is. In every case the list is
                // requested next.
                String data = "0";
                if (!TextUtils.isEmpty(response.getDATA())) {
                    data = response.getDATA();
                }
                ScreenParams.setISDJ(data);
                switch (data) {
                    case "0":
                        cbChaiBiao.setVisibility(View.GONE);
                        break;
                    case "1":
                        cbChaiBiao.setChecked(true);
                        titleBar.setRightTitle("差旅标准");
                        break;
                }
                getHotelData();
            }
        });
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // The right title text is set only when the policy flag is "1". Each tap fetches the
        // policy again.
        getTravelStandard();
    }

    /**
     * 获取差旅标准
     */
    private void getTravelStandard() {
        String payload = String.format(getString(R.string.get_hotelstruser_config), Common.GetUserUID(QTHotelListActivity.this), codeStr);
        PostRequest postRep = HttpManager.post("/App_Security/HotelApp.ashx").upString(payload);
        postRep.execute(new SimpleCallBack<TTYHotelStandardData>() {
            @Override
            public void onError(ApiException e) {
                initHttpError(e.getCode(), e.getMessage());
            }

            @Override
            public void onSuccess(TTYHotelStandardData response) {
                if (response == null || isFinishing()) {
                    return;
                }
                // The right title view is made clickable again only after a non-null response
                // while the activity is still alive.
                titleBar.getRightView().setClickable(true);
                List<SysHotelDataListConfigBean> sysHotelDataListConfig = response.getSys_Hotel_DataList_Config();
                if (sysHotelDataListConfig == null || sysHotelDataListConfig.isEmpty()) {
                    Common.Toast(QTHotelListActivity.this, "暂无差旅标准");
                    return;
                }
                showTravelStandard(sysHotelDataListConfig);
            }
        });
    }

    /**
     * 显示差旅标准弹窗
     *
     * @param data 差旅标准List
     */
    private void showTravelStandard(List<SysHotelDataListConfigBean> data) {
        // This local variable hides the loading-dialog field. Closing it does not affect the
        // loading dialog.
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dlg_tty_travel_standard))
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setContentBackgroundResource(R.color.transparent)
                .setFooter(R.layout.dlg_footer)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.iv_close:
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .create();
        dialog.show();
        RecyclerView rv_travel_standard = (RecyclerView) dialog.getHolderView().findViewById(R.id.rv_travel_standard);
        TextView tv_jb = (TextView) dialog.getHolderView().findViewById(R.id.tv_standard_role);
        TextView tv_none = (TextView) dialog.getHolderView().findViewById(R.id.tv_none);
        RelativeLayout rl_cb = (RelativeLayout) dialog.getHolderView().findViewById(R.id.rl_cb);
        // Only the first entry decides the layout. When its HSC_NCONFIG is "0", the policy area is
        // hidden and the "none" text is shown. Otherwise the first entry's role name is shown and
        // the whole list is bound to the adapter.
        if ("0".equals(data.get(0).getHSC_NCONFIG())) {
            rl_cb.setVisibility(View.INVISIBLE);
            tv_none.setVisibility(View.VISIBLE);
        } else {
            tv_jb.setText("一、员工级别: " + data.get(0).getHSC_ROLE_NAME());
            TravelStandardAdapter adapter = new TravelStandardAdapter(this, R.layout.item_travel_standard, data);
            rv_travel_standard.setLayoutManager(new LinearLayoutManager(this));
            rv_travel_standard.setAdapter(adapter);
        }
    }

    /**
     * 调用列表数据接口，获取酒店数据
     */
    private void getHotelData() {
        // The page size is fixed at "10", and this matches the size < 10 check below. The current
        // sort, codeStr, policy flag, channel and page all come from fields, so callers set them
        // before calling this method.
        String payload = String.format(getString(R.string.get_hotellist), Common.GetUserUID(QTHotelListActivity.this), ScreenParams.getDESC(), codeStr, ScreenParams.getISDJ(), channelType, pageIndex + "", "10");
        PostRequest postRep = HttpManager.post("/App_Security/App_QT_Hotel.ashx").upString(payload);
        postRep.execute(new SimpleCallBack<QTHotelListEntity>() {
            @Override
            public void onError(ApiException e) {
                initHttpError(e.getCode(), e.getMessage());
                // Rolling the page back means a failure on page 3 leaves pageIndex at 2, so the
                // next load-more asks for page 3 again. A failed page one stays at 1.
                adapter.loadMoreFail();
                if (pageIndex > 1) {
                    pageIndex--;
                }
                fl_data_null.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(QTHotelListEntity response) {
                // Closes whichever loading dialog the caller opened.
                Common.LoadingDialogClose(dialog);
                hotelData = response.ResponseResultList;
                // A null or empty first page shows the empty view and hides the list. On a later
                // page it only ends load-more.
                if (hotelData == null || hotelData.isEmpty()) {
                    if (pageIndex > 1) {
                        adapter.loadMoreEnd();
                        return;
                    }
                    fl_data_null.setVisibility(View.VISIBLE);
                    recycList.setVisibility(View.GONE);
                    titleBar.setTitle(params.getCITYNAME());
                    return;
                } else {
                    // Page one replaces the adapter's data and restores the list view. Later pages
                    // are appended, and the load-more footer is completed.
                    if (pageIndex == 1) {
                        fl_data_null.setVisibility(View.GONE);
                        recycList.setVisibility(View.VISIBLE);
                        count = response.TotalCount;
                        titleBar.setTitle(params.getCITYNAME());
                        adapter.setNewData(hotelData);
                    } else {
                        adapter.addData(hotelData);
                        adapter.loadMoreComplete();

                    }
                    // A short page marks the end. For example, 7 results stop further load-more. A
                    // final page of exactly 10 triggers one more request, which comes back empty
                    // and ends load-more in the branch above.
                    if (hotelData.size() < 10) {
                        adapter.loadMoreEnd();
                    }
                    // The listener is set again after every successful page, and each call
                    // replaces the previous one.
                    HotelOnItemClick();
                }
            }
        });
    }

    /**
     * 列表条目点击事件
     */
    private void HotelOnItemClick() {
        //列表条目点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getData returns every loaded item across all pages, so position matches what the
                // user tapped and not just the last page. The detail screen receives the hotel
                // code, latitude, longitude and codeStr under these keys.
                hotelData = adapter.getData();
                Bundle bundle = new Bundle();
                bundle.putString("activity_extra", hotelData.get(position).HotelCode);
                bundle.putString("activity_extra_3", hotelData.get(position).Latitude);
                bundle.putString("activity_extra_6", hotelData.get(position).Longitude);
                bundle.putString("activity_extra_2", codeStr);
                Common.ToNextPage(QTHotelListActivity.this, QTHotelDetailActivity.class, bundle);
            }
        });
    }

    /**
     * The handler is registered for the listed ids, but only ids that match a case below do
     * anything.
     */
    @Event(value = {2131298170, 2131298172, 2131298167, 2131298156, 2131297856, 2131296405, 2131296398, 2131296395,
            2131298672, 2131297934})
    private void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.act_hotel_list_date:
                bundle = new Bundle();
                bundle.putString("dateIn", sdate);
                bundle.putString("dateOut", edate);
                // Launched with request code 12, but onActivityResult branches on resultCode
                // alone, and the dates are read back when resultCode is 13.
                Common.ToPageResult(this, HotelCalendarNewActivity.class, 12, bundle);
                break;
            case R.id.act_hotel_list_edit:
            case R.id.act_hotel_list_search:
                //关键字查询
                bundle = new Bundle();
                bundle.putString("CityCode", params.getCITYCODE());
                bundle.putString("CityName", params.getCITYNAME());
                bundle.putString("SearchData", etSearch.getText().toString());
                // The keyword screen's result is read back when resultCode is 100, whatever the
                // request code.
                Common.ToPageResult(this, QTHotelSearchActivity.class, 13, bundle);
                break;
            case R.id.rbt_xingji:
                //星级筛选
                menuWindow = new PopupWindowHotelIndexScreen(this, params, itemsOnClick);
                // The popup receives params to show the current choices and itemsOnClick to handle
                // its OK button. It is anchored at the bottom center over the list.
                menuWindow.showAtLocation((View) findViewById(R.id.rv_qt_hotel), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.rbt_chaibiao:
                //是否出差用户  0：非出差用户； 1：出差用户
                if (cbChaiBiao.isChecked()) {
                    ScreenParams.setISDJ("1");
                } else {
                    ScreenParams.setISDJ("0");
                }
                dialog = Common.LoadingDialogShow(this, "");
                pageIndex = 1;
                getHotelData();
                break;
            case R.id.rbt_price:
                //价格排序 2为价格从高到低排序，1为价格从低到高排序 0 默认排序
                cbPrice.setChecked(true);
                if (cbPrice.getText().toString().equals("从低到高") || cbPrice.getText().toString().equals("价格排序")) {
                    cbPrice.setText("从高到低");
                    ScreenParams.setDESC("2");
                } else {
                    if (cbPrice.getText().toString().equals("从高到低")) {
                        cbPrice.setText("从低到高");
                        ScreenParams.setDESC("1");
                    }
                }
                pageIndex = 1;
                dialog = Common.LoadingDialogShow(this, "");
                getHotelData();
                break;
            case R.id.rbt_shaixuan:
                bundle = new Bundle();
                bundle.putSerializable("ScreenParams", ScreenParams);
                bundle.putString("codeStr", codeStr);
                // The filter screen receives the current ScreenParams and codeStr. Its result is
                // read back when resultCode is 15.
                Common.ToPageResult(this, QTHotelScreenActivity.class, 13, bundle);
                break;
        }
    }

    /**
     * 筛选条件事件
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the popup's OK button applies choices. Other clicks are ignored.
            if (v.getId() == R.id.tv_ok) {
                //价格
                if (menuWindow.Lprice != null && Integer.parseInt(menuWindow.Lprice) != 0) {
                    params.setPRICE1(menuWindow.Lprice);
                    ScreenParams.setPrice1(menuWindow.Lprice);
                } else {
                    params.setPRICE1("");
                    ScreenParams.setPrice1("");
                }
                if (menuWindow.Hprice != null && !"不限".equals(menuWindow.Hprice) && Integer.parseInt(menuWindow.Hprice) != 1500) {
                    params.setPRICE2(menuWindow.Hprice);
                    ScreenParams.setPrice2(menuWindow.Hprice);
                } else {
                    params.setPRICE2("100000");
                    ScreenParams.setPrice2("100000");
                }
                //星级
                if (menuWindow.grades_arr != null && menuWindow.grades_arr.size() != 0) {
                    // The selected grades are joined with commas. For example, ["3", "4"] gives
                    // "3,4", and an empty selection gives "".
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
                // initGradeData re-reads params to set the star button and copy price and grade
                // into ScreenParams again. For example, a low price of "100", a high price of "不限"
                // and no grades leave the button unselected.
                initGradeData();
                // 请求后台数据
                getHotelScreenData();
            }
        }
    };

    /**
     * 条件筛选后的数据
     */
    private void getHotelScreenData() {
        // Sends the existing codeStr with every filter field. On success codeStr is not replaced;
        // page one is simply reloaded. If an empty code comes back, the dialog closes and the
        // current list stays.
        dialog = Common.LoadingDialogShow(this, "");
        //生成Code
        String payLoad = String.format(getString(R.string.qt_seachhotellist_addcache), Common.GetUserUID(QTHotelListActivity.this), codeStr, params.getCITYNAME(), params.getS_DATE(), params.getE_DATE(), params.getGJZ_TXT(),
                ScreenParams.getBUSINESS(), ScreenParams.getXZQ(), ScreenParams.getPrice1(), ScreenParams.getPrice2(), ScreenParams.getHotel_Name(), ScreenParams.getService(), ScreenParams.getXJ());
        PostRequest postRep = HttpManager.post("/App_Security/App_QT_Hotel.ashx").upString(payLoad);
        postRep.execute(new SimpleCallBack<TTYHotelCodeEntity>() {
            @Override
            public void onError(ApiException e) {
                fl_data_null.setVisibility(View.VISIBLE);
                initHttpError(e.getCode(), e.getMessage());
            }

            @Override
            public void onSuccess(TTYHotelCodeEntity response) {
                if(response == null || TextUtils.isEmpty(response.getTHotelStrCode())) {
                    Common.LoadingDialogClose(dialog);
                    return;
                }
                pageIndex = 1;
                getHotelData();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens that return no Intent change nothing.
        if (data == null) {
            return;
        }

        // 住店日期
        if (resultCode == 13) {
            sdate = data.getStringExtra("dateIn");
            edate = data.getStringExtra("dateOut");
            if (sdate != null && edate != null) {
                tvSdate.setText("住 " + sdate.substring(5, 10));
                tvEdate.setText("离 " + edate.substring(5, 10));

                params.setS_DATE(sdate);
                params.setE_DATE(edate);
                getHotelScreenData();
            }
        }

        // 条件筛选
        if (resultCode == 15) {
            // The filter screen's object replaces ScreenParams entirely. If any area, business,
            // service or hotel-name filter is set, the button is marked selected and the keyword
            // is cleared from both the field and params.
            ScreenParams = (BeanHotelScreenParams) data.getSerializableExtra("params");
            if (TextUtils.isEmpty(ScreenParams.getXZQ()) && TextUtils.isEmpty(ScreenParams.getBUSINESS())
                    && TextUtils.isEmpty(ScreenParams.getService()) && TextUtils.isEmpty(ScreenParams.getHotel_Name())) {
                tvShaiXuan.setSelected(false);
            } else {
                tvShaiXuan.setSelected(true);
                // 关键字
                etSearch.setText("");
                params.setGJZ_TXT("");
            }
            getHotelScreenData();
        }

        if (resultCode == 100) {
            //关键字查询结果
            strGjz = data.getStringExtra("data");
            etSearch.setText(strGjz);

            params.setGJZ_TXT(strGjz);
            ScreenParams.setBUSINESS("");
            ScreenParams.setHotel_Name("");
            ScreenParams.setService("");
            ScreenParams.setXZQ("");
            tvShaiXuan.setSelected(false);
            //请求后台数据
            getHotelScreenData();
        }
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_qt_hotel_list;
    }
}
