/*
 * Shows a paged hotel list for the city and stay dates passed in the launching Intent as
 * serialized query params, and reloads it when the user changes dates, keyword, sort order,
 * price/star grade or other screening conditions. Three loading modes share one XRefreshView and
 * one response handler: the initial list (pageIndex), the screened list (pageIndex_sx) and the
 * date/keyword list (pageIndex_dk). Each mode re-registers the load-more listener, so later page
 * requests use that mode's counter and request template. getHotelData parses each response,
 * updates the title count and the empty view, and either replaces the list (type 1) or appends to
 * it (type 2). Calendar, search, screening and detail screens are opened for a result, and their
 * results are routed back by result code.
 */
package com.ellefen.newtmc.acivity.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.google.gson.reflect.TypeToken;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanHotelQueryParams;
import com.ellefen.model.BeanHotelScreenParams;
import com.ellefen.model.Entity.hotel.SysHotelOrderEntity;
import com.ellefen.model.ViewModel.hotel.ViewHotelListData;
import com.ellefen.model.ViewModel.hotel.ViewSearchData;
import com.ellefen.newtmc.CustomView.CalendarView.HotelCalendarNewActivity;
import com.ellefen.newtmc.CustomView.PopupWindow.PopupWindowHotelIndexScreen;
import com.ellefen.newtmc.CustomView.PopupWindow.PopupWindowHotelListPaixu;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.adapter.hotel.HotelListAdapter;
import com.ellefen.newtmc.utils.Anim.AnimationUtil;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 ** 功能说明：酒店列表活动
 */
@ContentView(R.layout.activity_hotel_list)
public class HotelListActivity extends BaseActivity {

    /**
     * Stay dates as strings; the display takes characters 5 to 10, so a value in the form
     * yyyy-MM-dd shows its MM-dd part and anything shorter than 10 characters would throw.
     */
    private   String     sdate , edate; //入住 离店时间

    /**
     * Rows behind the adapter: a type-1 load replaces this reference with the response list and
     * type-2 loads append to it, so a type-1 load must have succeeded before any append.
     */
    private   List<SysHotelOrderEntity> hotelEntities;
    private   ViewHotelListData         vHotelData;
    private   HotelListAdapter adapter;

    /**
     * Page counter for the initial list mode, reset to 1 by initHotelData and incremented before
     * each load-more request.
     */
    private   int pageIndex =1;
    /**
     * Upper bound checked by all three load-more listeners; every successful response overwrites
     * it with its Page_Index value, so the check always uses the latest response.
     */
    private   int pageCount =1;
    private   boolean isOneOnClick = true;

    /**
     * Conditions from the previous screen; the price popup also writes its price and grade
     * setters.
     */
    private   BeanHotelQueryParams params;//查询条件

    /**
     * Sort, keyword, district, service, price and grade sent by bindScreenData; initData seeds
     * defaults and a screening-screen result replaces the whole object.
     */
    private   BeanHotelScreenParams ScreenParams;

    /**
     * Reassigned for every request; each callback works from its own captured arguments, not from
     * this field.
     */
    private   ActionCommonImpl actionCommon;
    /**
     * Read once in initData and sent as the second format argument of every request.
     */
    private String  cacheCode;
    private PopupWindowHotelIndexScreen menuWindow;//自定义弹出框类
    private PopupWindowHotelListPaixu menuWindow_px;//自定义弹出框 排序类
    /**
     * Selected star grades joined with commas by the price popup handler.
     */
    private String grades_cs;

    private XRefreshView xRefreshView;
    private XRefreshViewFooter viewFooter;
    /**
     * Kept so initXRefreshView can restore the last refresh time each time the view is
     * reconfigured.
     */
    private long lastRefreshTime;

    /**
     * The annotated view fields stay null until x.view().inject(this) runs in onCreate.
     */
    @ViewInject(R.id.fl_data_null)//空数据显示布局
    private FrameLayout fl_data_null;
    @ViewInject(R.id.txtTitle)//标题
    private TextView txtTitle;
    @ViewInject(R.id.img_home)//右上角返回首页
    private TextView img_home;
    @ViewInject(R.id.act_hotel_list_data)//有数据显示布局
    private LinearLayout ll_data;
    @ViewInject(R.id.act_hotel_list_sdate)//入住日期
    private TextView tvsdate;
    @ViewInject(R.id.act_hotel_list_edate)//离店日期
    private TextView tvedate;
    @ViewInject(R.id.act_hotel_list_lv)//酒店列表
    private ListView hotellv;
    @ViewInject(R.id.act_hotel_list_edit)//搜索框
    private EditText etSearch;
    @ViewInject(R.id.act_hotel_list_px)//排序
    private LinearLayout ll_px;
    @ViewInject(R.id.act_hotel_list_pxtv)//排序显示文字
    private TextView tv_px;
    @ViewInject(R.id.act_hotel_list_pximg)
    private ImageView pximg;
    @ViewInject(R.id.act_hotel_list_up)
    private ImageView upimg;
    @ViewInject(R.id.act_hotel_list_down)
    private ImageView downimg;
    @ViewInject(R.id.act_hotel_list_sx)//筛选
    private LinearLayout ll_sx;
    @ViewInject(R.id.act_hotel_list_sximg)//筛选
    private ImageView sximg;
    @ViewInject(R.id.act_hotel_list_tvprcie)
    private TextView tv_xj;
    @ViewInject(R.id.act_hotel_list_xjimg)
    private ImageView xjimg;

    /**
     * Page counter for the screened mode, reset to 1 by getHotelScreenData.
     */
    private int pageIndex_sx =1;
    private int pageCount_sx =1;
    /**
     * Page counter for the date/keyword mode, reset to 1 by getHotelDateOrKeyData.
     */
    private int pageIndex_dk =1;



    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Injection must come first, since every later step reads the injected widgets.
        x.view().inject(this);
        // initData must run before bindTopInfo and setDateInfo because they read params, and
        // before initGradeData because that writes ScreenParams.
        initData();//初始化页面数据
        bindTopInfo();
        setDateInfo();//查询时间
        initHotelData();//显示列表
        initGradeData();//初始化筛选价格等级显示

    }



    /**
     * 功能说明： 初始化页面数据
     */
    private void initData() {
        // Cached code sent with the user id in every list and detail request.
        cacheCode = MyApp.getInstance().getHotelStrCode();
        //获取预定酒店界面传递过来的查询的条件
        params = (BeanHotelQueryParams) getIntent().getSerializableExtra("params");
        //创建筛选实例
        ScreenParams = new BeanHotelScreenParams();

        //设置筛选条件默认参数
        ScreenParams.setDESC("1");//设置默认排序
        // Empty defaults keep String.format in bindScreenData from printing the text "null" for an
        // unset keyword, district or service.
        ScreenParams.setHotel_Name("");//设置默认搜索关键字
        ScreenParams.setXZQ("");
        ScreenParams.setService("");
    }


    /**
     * 功能说明: 列表初始化
     */
    private void initHotelData() {
        // The first request of this mode asks for page 1.
        pageIndex = 1;//初始化页数
        // Must precede queryHotel, which registers its listener on the xRefreshView this call
        // looks up.
        initXRefreshView();//数据列表无缝刷新
        queryHotel();//查询酒店列表
        // Type 1 shows the loading dialog and replaces the list instead of appending.
        bindData(1);//显示页面数据
    }

    /**
     * 功能说明： 绑定头部的信息
     */
    private void bindTopInfo() {
        // params must be non-null here; getHotelData later rewrites the title with the hotel
        // count.
        txtTitle.setText(params.getCITYNAME());
        img_home.setVisibility(View.VISIBLE);
        //根据机型判断顶部标题的高度
        LinearLayout ll_top_boot = (LinearLayout)findViewById(R.id.ll_top_boot);
        ViewGroup.LayoutParams p = ll_top_boot.getLayoutParams();
        // Header height is 44dp in pixels plus Util.getTopHeight; for example at a density factor
        // of 3 that is 132 px plus the top height.
        p.height =  Util.dip2px(this, 44) + Util.getTopHeight(this);

        // Only a non-empty keyword is copied into the search box; an empty one leaves the box
        // unchanged.
        if(!"".equals(params.getGJZ_TXT())) {
            etSearch.setText(params.getGJZ_TXT());
        }

    }

    /**
     * 回到首页
     * @param view
     */
    @Event(R.id.img_home)
    private  void homeOnClick(View view){
        Common.ToPage(this, MainNewActivity.class);
    }

    /**
     * 功能说明： 初始化时间信息
     */
    private void setDateInfo() {
        // Both dates must be non-null and at least 10 characters long for the substring calls
        // below.
        sdate = params.getS_DATE();
        edate = params.getE_DATE();
        tvsdate.setText("住 " + sdate.substring(5, 10));
        tvedate.setText("离 " + edate.substring(5, 10));
    }

    /**
     * 功能说明： 初始化信息
     */
    private void initGradeData() {
        // Counts as "no price filter" only when grade and both prices are all empty or all null;
        // any mix of empty and null values falls to the else branch and is copied as-is.
        if(("".equals(params.getGRADE())&&"".equals(params.getPRICE1())&&"".equals(params.getPRICE2()))||(params.getGRADE()==null&&params.getPRICE1()==null&&params.getPRICE2()==null)){
            tv_xj.setSelected(false);
            xjimg.setImageResource(R.mipmap.ico_price_soft);
            ScreenParams.setPrice1("");
            ScreenParams.setPrice2("");
            ScreenParams.setXJ("");
        }else {
            // Highlights the price control and copies the price range and grade into ScreenParams
            // for the next screened request.
            tv_xj.setSelected(true);
            xjimg.setImageResource(R.mipmap.ico_price_soft_active);
            ScreenParams.setPrice1(params.getPRICE1());
            ScreenParams.setPrice2(params.getPRICE2());
            ScreenParams.setXJ(params.getGRADE());
        }
    }


    /**
     * 功能：查询酒店列表及上拉刷新
     */
    private void queryHotel() {

        viewFooter = new XRefreshViewFooter(this);

        // Replaces any listener set by the other modes, so load-more now pages the initial list.
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Pull refresh is disabled in initXRefreshView, so this only stops the
                        // indicator after 500 ms and stores the time.
                        xRefreshView.stopRefresh();
                        lastRefreshTime = xRefreshView.getLastRefreshTime();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(boolean isSlience) {
                //上拉刷新
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //加载下一页数据
                        System.out.println("上拉加载酒店列表");
                        // Incremented before the check: with pageCount 3, two pulls request pages
                        // 2 and 3, and the third pull makes it 4 and only shows the toast; the
                        // counter keeps growing on further pulls.
                        pageIndex++;
                        if(pageIndex <= pageCount){
                            // Type 2 appends the page and shows no loading dialog.
                            bindData(2);
                        }else{
                            xRefreshView.stopLoadMore();
                            Common.Toast(HotelListActivity.this, "已无更多数据");
                        }
                    }
                }, 500);


            }
        });

    }

    /**
     * 初始化页面抬头与列表数据
     */
    private void bindData(final int type) {
        // 加载框
        if(type != 2){
            // Stored in the inherited dialog field so getHotelData's callbacks can close it; type
            // 2 skips it because the refresh footer shows progress.
            this.dialog = Common.LoadingDialogShow(HotelListActivity.this, "");
        }

        // Template arguments in order: user id, cacheCode, page number and a fixed page size of
        // 10.
        String requestData = String.format(getString(R.string.select_hotel_data), Common.GetUserUID(this), cacheCode,pageIndex+"","10");
        MyLog.I(requestData);
        //请求接口  获取酒店列表基础数据
        getHotelData(type, requestData);
    }

    private void getHotelData(final int type, String requestData) {
        //请求接口酒店搜索
        actionCommon = new ActionCommonImpl<ViewHotelListData>(this, new TypeToken<ViewHotelListData>(){}.getType());
        actionCommon.run(getString(R.string.methodname_hotel), requestData, new ActionCallbackListener<ViewHotelListData>() {

            @Override
            public void onSuccess(ViewHotelListData data) {


                // Stopped first, so every success branch below leaves the footer idle.
                xRefreshView.stopLoadMore();// 无论加载成功与否，关闭加载状态
                //判断接口访问是否成功
                if (data != null && "1".equals(data.getFAG()) && data.getRET().getSys_Hotel_Order() != null) {
                    // Only an empty first page switches to the empty view; an empty type-2 page
                    // reaches the toast further down instead.
                    if(type == 1 && data.getRET().getSys_Hotel_Order().size() == 0){
                        //无数据显示
                        Common.LoadingDialogClose(dialog);
                        fl_data_null.setVisibility(View.VISIBLE);
                        ll_data.setVisibility(View.GONE);
                        txtTitle.setText(params.getCITYNAME()+"(0家)");
                        return;
                    }else {
                        fl_data_null.setVisibility(View.GONE);
                        ll_data.setVisibility(View.VISIBLE);
                        // Title becomes the city name plus the record count, e.g. a count of "25"
                        // shows "(25家)"; a null or empty count shows 0.
                        if(data.getRET().getRecord_Count() !=null&&!"".equals(data.getRET().getRecord_Count()))
                        {
                            txtTitle.setText(params.getCITYNAME()+"("+data.getRET().getRecord_Count()+"家)");
                        }else {
                            txtTitle.setText(params.getCITYNAME()+"(0家)");
                        }

                    }

                    vHotelData = data;//获取页面数据
                    //获取酒店api列表
                    List<SysHotelOrderEntity> sys_Hotel_Orders = data.getRET().getSys_Hotel_Order();

                    // Integer.parseInt throws on a null or non-numeric Page_Index, so the server
                    // must send a number here.
                    pageCount = Integer.parseInt(data.getRET().getPage_Index());//获取页数
                    if (type == 1) {
                        Common.LoadingDialogClose(dialog);
                        // The list now references the response's own list, and bindHotelList
                        // builds a new adapter over it.
                        hotelEntities = sys_Hotel_Orders;

                        bindHotelList();//绑定酒店列表
                    } else {
                        //判断是否为空与没有不同 避免重复加载
                        if(sys_Hotel_Orders != null && sys_Hotel_Orders.size() > 0) {
                            // Appends to the same list the adapter holds, so notifyDataSetChanged
                            // is enough to redraw.
                            hotelEntities.addAll(sys_Hotel_Orders);
                            adapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(HotelListActivity.this, "已没有更多的数据", Toast.LENGTH_SHORT).show();
                        }

                    }

                } else {
                    // Reached when data is null, FAG is not "1" or the order list is null: closes
                    // the dialog and shows the empty view with a zero count.
                    Common.LoadingDialogClose(dialog);
                    fl_data_null.setVisibility(View.VISIBLE);
                    ll_data.setVisibility(View.GONE);
                    txtTitle.setText(params.getCITYNAME()+"(0家)");
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                // Hides the list, shows the empty view, stops the footer, then passes fag and msg
                // to the inherited initError.
                MyLog.W("接口失败-获取酒店列表信息-fag:"+fag + "msg:"+msg);
                ll_data.setVisibility(View.GONE);
                fl_data_null.setVisibility(View.VISIBLE);
                xRefreshView.stopLoadMore();// 关闭加载状态
                initError(fag,msg);
            }
        });
    }

/**
 * Called for each type-1 load, so each new first page gets a new adapter, replays the layout
 * animation and sets the click listener again.
 */
private void bindHotelList() {
    //适配器绑定数据
    adapter = new HotelListAdapter(hotelEntities,this,hotellv);//创建适配器对象
    hotellv.setLayoutAnimation(AnimationUtil.listViewBottonToTopAnim());//设置显示动画
    hotellv.setAdapter(adapter);//绑定适配器

    //设置列表的item点击事件
    hotellv.setOnItemClickListener(new AdapterView.OnItemClickListener(){

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // Disabled until the detail request ends; failure paths and onRestart re-enable it,
            // which stops a second tap from starting another request.
            hotellv.setEnabled(false);
            ToHotelInfo(position);
        }

    });

}

    /**
     * 功能说明： 进入酒店详情页
     * @param position
     */
    private void ToHotelInfo(final int position) {
        // 加载框
        this.dialog = Common.LoadingDialogShow(HotelListActivity.this, "");
        // Template arguments: user id, cacheCode and the tapped row's HO_HG_GUID and HO_TYPE.
        String requestData = String.format(getString(R.string.select_hotel), Common.GetUserUID(this), cacheCode,hotelEntities.get(position).getHO_HG_GUID(),hotelEntities.get(position).getHO_TYPE());
        MyLog.I(requestData);
        //请求接口  获取酒店详细数据
        actionCommon = new ActionCommonImpl<ViewSearchData>(HotelListActivity.this, new TypeToken<ViewSearchData>(){}.getType());
        actionCommon.run(getString(R.string.methodname_hotel), requestData, new ActionCallbackListener<ViewSearchData>() {

            @Override
            public void onSuccess(ViewSearchData data) {
                //判断接口访问是否成功
                if (data != null && "1".equals(data.getFAG()) && data.getRET() != null && !"".equals(data.getRET().getDATA())) {
                    // Detail opens only when DATA is "1"; any other non-empty value shows a retry
                    // toast and re-enables the list.
                    if("1".equals(data.getRET().getDATA())){
                        //跳转酒店详情界面
                        Common.LoadingDialogClose(dialog);
                        Bundle bundle = new Bundle();
                        bundle.putString("grade", hotelEntities.get(position).getHO_XGREAD());
                        bundle.putString("HO_BX", hotelEntities.get(position).getHO_BX());
                        bundle.putString("HO_BY", hotelEntities.get(position).getHO_BY());
                        // HO_TYPE "1" opens HotelInfoActivity and any other value
                        // HotelInfoSignActivity, both with request code 11 and the row's grade,
                        // HO_BX and HO_BY.
                        if("1".equals(hotelEntities.get(position).getHO_TYPE())){
                            Common.ToPageResult( HotelListActivity.this, HotelInfoActivity.class,11,bundle);
                        }else{
                            Common.ToPageResult( HotelListActivity.this, HotelInfoSignActivity.class,11,bundle);
                        }

                    } else {
                        Common.LoadingDialogClose(dialog);
                        Common.Toast(HotelListActivity.this, "数据有波动，请稍后重试！");
                        hotellv.setEnabled(true);
                    }

                } else {
                    Common.LoadingDialogClose(dialog);
                    Common.Toast(HotelListActivity.this, "数据有波动，请稍后重试！");
                    hotellv.setEnabled(true);
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                // Re-enables the list so the user can tap again after a failed detail request.
                MyLog.I("接口失败-获取酒店列表信息-fag:"+fag + "msg:"+msg);
                hotellv.setEnabled(true);
                initError(fag,msg);
            }
        });
    }

    /**
     * 选择时间
     */
    @Event(R.id.act_hotel_list_date)
    private void SelectDate(View view){
        Bundle bundle = new Bundle();
        // The current dates go to the calendar with request code 12; its answer is read in
        // onActivityResult under result code 13.
        bundle.putString("dateIn", sdate);
        bundle.putString("dateOut", edate);
        Common.ToPageResult(this, HotelCalendarNewActivity.class, 12, bundle);
    }

    /**
     * 搜索
     */
    @Event({R.id.act_hotel_list_editlin,R.id.act_hotel_list_edit})
    private void toSearchOnClick(View view){
        Bundle bundle = new Bundle();
        bundle.putString("CityCode", params.getCITYCODE());
        bundle.putString("CityName", params.getCITYNAME());
        // The current box text goes to the search screen; its answer is read under result code 21.
        bundle.putString("SearchData", etSearch.getText().toString());
        Common.ToPageResult(this, HotelSearchActivity.class, 13, bundle);
    }

    /**
     * 筛选
     */
    @Event(R.id.act_hotel_list_sx)
    private void toScreenOnClick(View view){
            Bundle bundle = new Bundle();
            // The current screening conditions go out with request code 13; the answer is read
            // under result code 15.
            bundle.putSerializable("ScreenParams", ScreenParams);
            Common.ToPageResult(this, HotelScreenActivity.class, 13, bundle);

    }

    /**
     * 价格筛选页面点击事件
     */
    @Event(R.id.act_hotel_list_grade)
    private void selectGrade(View view){
        // The popup receives params to show the current values; itemsOnClick handles its confirm
        // button.
        menuWindow = new PopupWindowHotelIndexScreen(this,params,itemsOnClick);
        menuWindow.showAtLocation((View) findViewById(R.id.act_hotel_list_lv),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }
    /**
     * Acts only on the confirm button (tv_ok); any other view id is ignored.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() ==  R.id.tv_ok) {
                //条件筛选值
                if(menuWindow.Lprice != null && Integer.parseInt(menuWindow.Lprice) != 0) {
                    // A low price is kept only when non-null and not numerically 0, e.g. "0"
                    // becomes ""; a non-numeric value makes Integer.parseInt throw.
                    params.setPRICE1(menuWindow.Lprice);
                    ScreenParams.setPrice1(menuWindow.Lprice);
                } else {
                    params.setPRICE1("");
                    ScreenParams.setPrice1("");
                }


                // A null, "不限" or 1500 high price becomes "100000"; e.g. "800" passes through
                // unchanged.
                if(menuWindow.Hprice != null && !"不限".equals(menuWindow.Hprice) && Integer.parseInt(menuWindow.Hprice) != 1500) {
                    params.setPRICE2(menuWindow.Hprice);
                    ScreenParams.setPrice2(menuWindow.Hprice);
                } else {
                    params.setPRICE2("100000");
                    ScreenParams.setPrice2("100000");
                }

                //星级筛选值
                if(menuWindow.grades_arr != null && menuWindow.grades_arr.size() != 0) {
                    // Joins the selections in order, e.g. ["3", "4"] gives "3,4"; an empty or null
                    // list gives "".
                    for(int i=0; i<menuWindow.grades_arr.size(); i++){
                        if(i==0){
                            grades_cs = menuWindow.grades_arr.get(i);
                        }else{
                            grades_cs = grades_cs + "," +menuWindow.grades_arr.get(i);
                        }
                    }
                } else {
                    grades_cs = "";
                }
                //参数动态更新
                params.setGRADE(grades_cs);
                // params and ScreenParams are kept in step so both the popup and screened requests
                // see the same grade.
                ScreenParams.setXJ(grades_cs);
                menuWindow.dismiss();

                // After confirming, PRICE2 is never empty or null, so initGradeData always takes
                // its else branch and highlights the price control.
                initGradeData();
                // Switches to screened mode and reloads from page 1.
                getHotelScreenData();
            }
        }


    };


    /**
     * 排序
     */
    @Event(R.id.act_hotel_list_px)
    private void paixuOnClick(View view){
        // Label cycle: the initial label moves to ascending (DESC "1"), then it alternates between
        // descending (DESC "2") and ascending; any other text leaves DESC unchanged but still
        // reloads.
        if(tv_px.getText().toString().equals("价格排序")) {
            ll_px.setSelected(true);
            tv_px.setText("从低到高");
            upimg.setVisibility(View.VISIBLE);
            downimg.setVisibility(View.GONE);
            ScreenParams.setDESC("1");
        }else if(tv_px.getText().toString().equals("从低到高")) {
            ll_px.setSelected(true);
            tv_px.setText("从高到低");
            upimg.setVisibility(View.GONE);
            downimg.setVisibility(View.VISIBLE);
            ScreenParams.setDESC("2");
        }else if(tv_px.getText().toString().equals("从高到低")) {
            ll_px.setSelected(true);
            tv_px.setText("从低到高");
            upimg.setVisibility(View.VISIBLE);
            downimg.setVisibility(View.GONE);
            ScreenParams.setDESC("1");
        }
        pximg.setImageResource(R.mipmap.ico_data_paixu_active);

        // Every tap reloads the screened list from page 1 with the new DESC.
        getHotelScreenData();
        }
    private View.OnClickListener itemsOnClick_px = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
        }


    };



    //下拉刷新
    private void initXRefreshView() {
        // Looked up again each time a mode starts; the refresh settings and list height are
        // reapplied each time.
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        xRefreshView.setAutoRefresh(false);
        // Only pull-up loading is active; the onRefresh handlers are reachable only if this
        // changes.
        xRefreshView.setPullRefreshEnable(false);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.restoreLastRefreshTime(lastRefreshTime);
        xRefreshView.setPinnedTime(500);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setPinnedContent(false);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) xRefreshView.getLayoutParams();
        // Gives the refresh view the same height as the list's layout params.
        layoutParams.height = ((LinearLayout.LayoutParams) hotellv.getLayoutParams()).height;
        xRefreshView.setLayoutParams(layoutParams);
    }




    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an Intent are ignored; the branches below dispatch on resultCode, not
        // requestCode.
        if(data == null) {
            return;
        }



        if(resultCode == 21){//获取搜索回传的数据
            String markdata = data.getStringExtra("data");
            // A null keyword leaves the list unchanged; any value, even an empty one, starts the
            // date/keyword mode.
            if(markdata != null){//如何查询条件发生改变，刷新列表
                etSearch.setText(markdata);

                getHotelDateOrKeyData();
            }
        }

        if(resultCode == 13){//获取修改日期回传的数据
            sdate = data.getStringExtra("dateIn");
            edate = data.getStringExtra("dateOut");

            // Returns before touching the labels, so the substring calls below never see null.
            if(sdate == null || edate == null){
                return;
            }
            // Each returned date must be at least 10 characters long, as in setDateInfo.
            tvsdate.setText("住 " + sdate.substring(5, 10));
            tvedate.setText("离 " + edate.substring(5, 10));
            //如何查询条件发生改变，刷新列表
            getHotelDateOrKeyData();

        }

        if(resultCode == 15){//筛选页面回传的数据
            // Replaces the whole ScreenParams object, so sort and price values come from the
            // screening screen from now on.
            ScreenParams = (BeanHotelScreenParams) data.getSerializableExtra("params");
            // As in initGradeData, only all-empty or all-null district, name and service count as
            // "no screen"; an active screen also clears the search box.
            if(("".equals(ScreenParams.getXZQ()))&&("".equals(ScreenParams.getHotel_Name()))&&"".equals(ScreenParams.getService())||(ScreenParams.getXZQ()==null)&&(ScreenParams.getHotel_Name()==null)&&ScreenParams.getService()==null){
                ll_sx.setSelected(false);
                sximg.setImageResource(R.mipmap.ico_data_screen);
            }else {
                ll_sx.setSelected(true);
                sximg.setImageResource(R.mipmap.ico_data_screen_active);
                etSearch.setText("");
            }

            //如何查询条件发生改变，刷新列表
            getHotelScreenData();

        }


    }


    /**
     * 获取筛选的酒店列表信息
     */
    private void getHotelScreenData() {
        // Switches to screened mode from page 1.
        pageIndex_sx = 1;//初始化页数
        initXRefreshView();//数据列表无缝刷新
        queryScreenHotel();//查询酒店列表
        bindScreenData(1);//显示页面数据
    }



    /**
    *功能：筛选酒店列表及上拉加载
     */
    private void queryScreenHotel() {

        viewFooter = new XRefreshViewFooter(this);

        // Replaces the previous mode's listener, so load-more now advances pageIndex_sx.
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xRefreshView.stopRefresh();
                        lastRefreshTime = xRefreshView.getLastRefreshTime();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(boolean isSlience) {
                //上拉刷新
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //加载下一页数据
                        System.out.println("上拉加载筛选酒店列表");
                        pageIndex_sx++;
                        // Compared with the shared pageCount, which the latest response set.
                        if(pageIndex_sx <= pageCount){
                            bindScreenData(2);
                        }else{
                            xRefreshView.stopLoadMore();
                            Common.Toast(HotelListActivity.this, "已无更多数据");
                        }
                    }
                }, 500);


            }
        });

    }

    /**
     * 初始化页面抬头与列表数据
     */
    private void bindScreenData(final int type) {
        // 加载框
        if(type != 2){
            // Dialog shown only for a type-1 load, as in bindData.
            this.dialog = Common.LoadingDialogShow(HotelListActivity.this, "");
        }

        // Arguments in order: user id, cacheCode, page, size 10, DESC, district, low price, high
        // price, grades, hotel name and service.
        String requestData = String.format(getString(R.string.select_hotel_where_data), Common.GetUserUID(this), cacheCode,
                pageIndex_sx+"",
                "10",
                ScreenParams.getDESC(),
                ScreenParams.getXZQ(),
                ScreenParams.getPrice1(),
                ScreenParams.getPrice2(),
                ScreenParams.getXJ(),
                ScreenParams.getHotel_Name(),
                ScreenParams.getService());

        MyLog.I(requestData);
        //请求接口  获取酒店列表基础数据
        getHotelData(type, requestData);
    }



    /**
     * 功能：获取根据修改日期后的列表
     */
    private void getHotelDateOrKeyData() {
        // Switches to date/keyword mode from page 1; the screened conditions are not sent in this
        // mode.
        pageIndex_dk = 1;//初始化页数
        initXRefreshView();//数据列表无缝刷新
        queryDateOrKeyHotel();//查询酒店列表
        bindDateOrKeyData(1);//显示页面数据
    }



    /**
     * 功能：根据日期及搜索数据
     */
    private void queryDateOrKeyHotel() {

        viewFooter = new XRefreshViewFooter(this);

        // Replaces the previous mode's listener, so load-more now advances pageIndex_dk.
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xRefreshView.stopRefresh();
                        lastRefreshTime = xRefreshView.getLastRefreshTime();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(boolean isSlience) {
                //上拉刷新
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //加载下一页数据
                        System.out.println("上拉加载修改日期关键字酒店列表");
                        pageIndex_dk++;
                        // Compared with the shared pageCount from the latest response, as in the
                        // other modes.
                        if(pageIndex_dk <= pageCount){
                            bindDateOrKeyData(2);
                        }else{
                            xRefreshView.stopLoadMore();
                            Common.Toast(HotelListActivity.this, "已无更多数据");
                        }
                    }
                }, 500);


            }
        });

    }

    /**
     * 初始化页面抬头与列表数据
     */
    private void bindDateOrKeyData(final int type) {
        // 加载框
        if(type != 2){
            this.dialog = Common.LoadingDialogShow(HotelListActivity.this, "");
        }

        // Sends the current sdate and edate plus the trimmed search box text, then page and size
        // 10.
        String requestData = String.format(getString(R.string.select_hotel_inandoutandkey_data), Common.GetUserUID(this), cacheCode, sdate,edate, etSearch.getText().toString().trim(),pageIndex_dk+"","10");
        MyLog.I(requestData);
        //请求接口  获取酒店列表基础数据
        getHotelData(type, requestData);
    }

    /**
     * 功能说明： 返回上一页
     */
    @Event(R.id.imgBack)
    private void backOnClick(View view)
    {
        // Closes this screen with RESULT_OK.
        Common.PageCloseResult(this, RESULT_OK);
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // Guards against a null list before re-enabling it when returning from the detail screen.
        if(hotellv==null){
            return;
        }
        hotellv.setEnabled(true);
    }


}
