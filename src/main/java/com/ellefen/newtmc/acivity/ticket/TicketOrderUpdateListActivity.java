/*
 * Lists flights for a new travel date when an existing ticket order is being changed. The query
 * arrives as a BeanTicketQueryParams intent extra and is mutated in place. Each request is built
 * from the current values in params plus the query code held by Common. Loading the list,
 * re-sorting or filtering (screenData), and opening a flight row (getSpaceData) each call the
 * ticket service. A date change must first fetch a new query code (GetTicketCode) before
 * getTicketList runs. Responses replace listData and childData, which feed the expandable adapter.
 */
package com.ellefen.newtmc.acivity.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.ellefen.model.Entity.ticket.BeanTicketListScreen;
import com.ellefen.model.ViewModel.ticket.ViewTicket;
import com.ellefen.model.ViewModel.ticket.ViewTicketBooking;
import com.ellefen.model.ViewModel.ticket.ViewTicketScreen;
import com.ellefen.newtmc.CustomView.DateSelect.CalendarSinglePickActivity;
import com.ellefen.newtmc.CustomView.PopupWindow.PopupWindowTicketUpdateListScreen;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.adapter.ticket.TicketUpdateListExpandableAdapter;
import com.ellefen.newtmc.utils.Anim.AnimationUtil;
import com.ellefen.newtmc.utils.Common.Common;

import java.lang.reflect.Type;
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

/* 改期搜索界面 */
@ContentView(R.layout.activity_ticket_order_update_list)
public class TicketOrderUpdateListActivity extends BaseActivity{

    /**
     * Its text doubles as the price-sort state: priceOnClick compares it with "从低到高" to choose the
     * next order, so the wording here, in priceOnClick and in clearPxState must stay identical.
     */
    @ViewInject(R.id.act_ticket_order_update_list_tvprice)
    private TextView Tvprice;
    /**
     * Its text doubles as the time-sort state; timeOnClick compares it with "从早到晚", which
     * clearPxState also writes.
     */
    @ViewInject(R.id.act_ticket_order_update_list_tvtime)
    private TextView Tvtime;
    /**
     * initDate writes "MM-dd" here while changeDate writes "MM月dd日", so the format shown depends
     * on which path set it last.
     */
    @ViewInject(R.id.act_ticket_order_update_list_tvdate)
    private TextView Tvdate;
    @ViewInject(R.id.act_ticket_order_update_list_tvweek)
    private TextView Tvweek;
    @ViewInject(R.id.act_ticket_order_update_list_tvsx)
    private TextView tv_sx;
    /**
     * Only one of each up/down arrow pair is visible at a time, marking the active sort direction;
     * both are hidden when that sort is idle.
     */
    @ViewInject(R.id.act_ticket_order_update_list_timeup)
    private ImageView Timeup;
    @ViewInject(R.id.act_ticket_order_update_list_timedown)
    private ImageView Timedown;
    @ViewInject(R.id.act_ticket_order_update_list_priceup)
    private ImageView Priceup;
    @ViewInject(R.id.act_ticket_order_update_list_pricedown)
    private ImageView Pricedown;
    @ViewInject(R.id.act_ticket_order_update_list_timepx)
    private LinearLayout lin_time;
    @ViewInject(R.id.act_ticket_order_update_list_date_soft)
    private ImageView img_time;
    @ViewInject(R.id.act_ticket_order_update_list_pricepx)
    private LinearLayout lin_price;
    @ViewInject(R.id.act_ticket_order_update_list_price_soft)
    private ImageView img_price;
    @ViewInject(R.id.act_ticket_order_update_list_sx)
    private LinearLayout lin_sx;
    @ViewInject(R.id.act_ticket_order_update_list_shaixuan)
    private ImageView img_sx;
    /**
     * Placeholder shown whenever a request fails or returns no rows, and hidden by bindTicketList.
     */
    @ViewInject(R.id.fl_data_null)
    private FrameLayout flDataNull;
    @ViewInject(R.id.act_ticket_order_update_list_lv)
    private ExpandableListView ListLv;

    /**
     * Always kept as "yyyy-MM-dd" with zero padding, because changeDate parses it back with that
     * pattern.
     */
    private String date_Str;//当前日期字符串
    /**
     * Group rows of the list; the whole list is replaced on each successful load or screen, and
     * group positions index into it.
     */
    private List<AirDataEntity> listData;
    /**
     * Keyed by group position; each group starts with one empty placeholder entry, which
     * getSpaceData replaces with the filtered seats before expanding that group.
     */
    private HashMap<Integer,List<AirDataEntity>> childData;
    private TicketUpdateListExpandableAdapter adapter;
    private PopupWindowTicketUpdateListScreen menuWindow;

    public List<BeanTicketListScreen> listDataSD = new ArrayList<>();//时间list
    public List<BeanTicketListScreen> listDataCW = new ArrayList<>();//舱位list
    /**
     * Pending selections; on confirm they are cloned one by one into the committed lists, so later
     * edits to pending entries do not change what was applied.
     */
    public List<BeanTicketListScreen> listDataSDTemp = new ArrayList<>();//时间list临时
    public List<BeanTicketListScreen> listDataCWTemp = new ArrayList<>();//舱位list临时

    private ViewTicket entity;
    private ActionImpl action;

    /**
     * Shared, mutable query state: sorting sets ASC, filtering sets ST/SE, date moves set SD and
     * group clicks set HBH, and each request reads whatever values are current.
     */
    private BeanTicketQueryParams params;
    /**
     * Read only when the first "不限" cabin option is checked, to decide which cabin codes stand for
     * "any".
     */
    private String cw;
    /**
     * Supplies the discount that getSpaceData uses to keep only eligible seats.
     */
    private BeanTicketOrderUpdateInfo orderUpdateInfo;//航班改期预览信息
    /**
     * Compared with R.string.ys to pick which flight-list endpoint getTicketList calls.
     */
    private String type;
    private ActionCommonImpl actionCommon;

    @ViewInject(R.id.txtTitle)
    private TextView txtTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        params = (BeanTicketQueryParams) getIntent().getSerializableExtra("params");
        cw = getIntent().getStringExtra("cw");
        // Dereferences params right away, so the activity needs the "params" extra to start.
        date_Str=params.getSD();
        type=getIntent().getStringExtra("type");

        orderUpdateInfo=MyApp.getInstance().getOrderUpdateInfo();//航班改期预览信息，用来判断航班舱位是否符合改期条件
        bindTopInfo();
        initBaseInfo();
        // Runs after the list listeners are installed, so the rows that arrive are already
        // clickable.
        getTicketList();
    }

    private void bindTopInfo(){
        txtTitle.setText(params.getSCName()+"至"+params.getECName());
        txtTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtTitle.setSingleLine(true);
        // A repeat limit of -1 makes the marquee loop without end; the marquee only scrolls while
        // the view has focus or is selected, hence the focus setting below.
        txtTitle.setMarqueeRepeatLimit(-1);
        txtTitle.setFocusableInTouchMode(true);

        //设置title高度与状态栏等高
        LinearLayout ll_title = (LinearLayout) findViewById(R.id.ll_top_boot);
        // Title height is 44 dp converted by Util.dip2px plus Util.getTopHeight, so the bar
        // extends behind the status bar.
        int height = Util.dip2px(this, 44.0F) + Util.getTopHeight(this);
        ll_title.getLayoutParams().height = height;
    }


    private void initBaseInfo(){
        // Time sort starts highlighted, matching the ASC value 3 that clearPxState also restores.
        lin_time.setSelected(true);
        initDate(params.getSD());//显示日期
        // Only an exact empty SE shows the idle filter icon; any other value, null included, shows
        // the active one.
        if("".equals(params.getSE())){
            lin_sx.setSelected(false);
            img_sx.setImageResource(R.mipmap.ico_data_screen);
        }else {
            lin_sx.setSelected(true);
            img_sx.setImageResource(R.mipmap.ico_data_screen_active);
        }

        ListLv.setLayoutAnimation(AnimationUtil.listViewBottonToTopAnim());
        ListLv.setGroupIndicator(null);
        //设置Group点击事件
        ListLv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener(){
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {

                // Returning true consumes the click, so a group never opens by default; it opens
                // only after getSpaceData succeeds and calls expandGroup.
                if (ListLv.isGroupExpanded(groupPosition)) {
                    ListLv.collapseGroup(groupPosition);
                } else {
                    //展开的时候查询舱位信息
                    if(listData.get(groupPosition)!=null)params.setHBH(listData.get(groupPosition).getKEY());
                    getSpaceData(groupPosition);
                }
                return true;
            }
        });

        //Group展开时（展开一个另一个自动收缩）
        ListLv.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Accordion behaviour: whenever any group opens, every other group is collapsed.
                int groupCount = ListLv.getExpandableListAdapter().getGroupCount(); //获取条目总数
                for (int i = 0; i < groupCount; i++) {
                    if (i != groupPosition) {
                        ListLv.collapseGroup(i);
                    }
                }
            }
        });
    }

    //初始化时间显示
    private void initDate(String d){
        if (TextUtils.isEmpty(d)) return;
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd").parse(d);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Calendar months are zero-based, hence +1; month 3 and day 7 give "03-07".
            int m = calendar.get(Calendar.MONTH)+1;
            int day = calendar.get(Calendar.DATE);
            Tvdate.setText((m > 9 ? m : ("0" + m)) + "-" + (day > 9 ? day : ("0" + day)));//"12-23"
            Tvweek.setText(Util.getWeekOfDate(calendar.getTime()));//"周三"
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    //航班查询
    private void getTicketList(){
        // The stored query code is required; without it no request is sent and the user is sent
        // back to the update index page.
        if(Common.GetTicketUpdateCode(this)==null||"".equals(Common.GetTicketUpdateCode(this))){
            Common.ToastCenter(TicketOrderUpdateListActivity.this, "航班查询失败，请重新查询航班");
            Common.ToPage(TicketOrderUpdateListActivity.this, TicketOrderUpdateIndexActivity.class);
            flDataNull.setVisibility(View.VISIBLE);
            return;
        }
        // Every failure or empty branch closes this dialog itself; on success bindTicketList
        // closes it.
        dialog= Common.LoadingDialogShow(TicketOrderUpdateListActivity.this, "");
        // This local shadows the params field, so the query object is reached through this.params
        // below.
        String params = "";
        String method = getString(R.string.methodname_ticket);//接口
        String strURL = "";

        // Both endpoints take the same four arguments (user id, query code, DS, SD) and differ
        // only in the resource template.
        if(getString(R.string.ys).equals(type)){
            //获取航班信息
            strURL = getString(R.string.get_air_private_db);
            params = String.format(strURL, Common.GetUserUID(this), Common.GetTicketUpdateCode(this),"" + this.params.getDS(), this.params.getSD());
        }else {
            //获取航班信息(IBE_db)
            strURL = getString(R.string.get_ibe_db_sign);
            params = String.format(strURL, Common.GetUserUID(this), Common.GetTicketUpdateCode(this), "" + this.params.getDS(), this.params.getSD());
        }

        MyLog.I(params);
        action = new ActionImpl(this);
        action.getTicketList(method, params, new ActionCallbackListener<ViewTicket>() {
            @Override
            public void onSuccess(ViewTicket data) {
                // A null body or FAG "-1" counts as a failure; the server's own error text is
                // shown when a body exists.
                if (data == null || data.getFAG().equals("-1")) {
                    flDataNull.setVisibility(View.VISIBLE);
                    ListLv.setVisibility(View.GONE);
                    Common.LoadingDialogClose(dialog);
                    System.out.println("接口失败-获取航班信息-");
                    if(data!=null){
                        Common.Toast(TicketOrderUpdateListActivity.this, data.getError());
                    }else {
                        Common.Toast(TicketOrderUpdateListActivity.this, getString(R.string.error_msg));
                    }
                } else {//正常
                    entity = data;
                    // A successful call with no flights shows the empty placeholder instead of an
                    // empty list.
                    if(entity.getRET() == null||entity.getRET().getAir_Data()==null||entity.getRET().getAir_Data().size() == 0){
                        flDataNull.setVisibility(View.VISIBLE);
                        ListLv.setVisibility(View.GONE);
                        Common.LoadingDialogClose(dialog);
                    }else {
                        listData = entity.getRET().getAir_Data();
                        bindTicketList();
                    }

                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                System.out.println("接口失败-获取航班信息-fag:"+fag+"msg:"+msg);
                initError(fag,msg);
                flDataNull.setVisibility(View.VISIBLE);
                ListLv.setVisibility(View.GONE);
                Common.LoadingDialogClose(dialog);
            }
        });
    }

    //筛选航班
    private void screenData(){
        dialog= Common.LoadingDialogShow(TicketOrderUpdateListActivity.this, "");
        String params = "";
        String method = getString(R.string.methodname_ticket);//接口
        String strURL = "";
        strURL = getString(R.string.get_ticket_list_screen);
        params = String.format(strURL, Common.GetUserUID(this), Common.GetTicketUpdateCode(this), "" + this.params.getDS(),
                this.params.getST(), this.params.getCA(), this.params.getSE(),
                "" + this.params.getASC());
        MyLog.I(params);

        // The anonymous TypeToken subclass keeps the generic type at runtime so ActionCommonImpl
        // can parse the response as ViewTicketScreen.
        Type type = new TypeToken<ViewTicketScreen>() {}.getType();
        actionCommon = new ActionCommonImpl<>( TicketOrderUpdateListActivity.this, type);
        actionCommon.run(method, params, new ActionCallbackListener<ViewTicketScreen>() {
            @Override
            public void onSuccess(ViewTicketScreen data) {
                if(data == null || data.getRET() == null||data.getRET().getObj_H_Data()==null||data.getRET().getObj_H_Data().size() == 0){
                    flDataNull.setVisibility(View.VISIBLE);
                    ListLv.setVisibility(View.GONE);
                    Common.LoadingDialogClose(dialog);
                }else {
                    listData = data.getRET().getObj_H_Data();
                    bindTicketList();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                System.out.println("接口失败-获取航班信息-fag:"+code+"msg:"+msg);
                // Unlike getTicketList, this failure path leaves ListLv visible.
                flDataNull.setVisibility(View.VISIBLE);
                initError(code, msg);
                Common.LoadingDialogClose(dialog);

            }
        });
    }

    //最终绑定航班数据
    private void bindTicketList(){
        //更新标题栏显示搜索结果(真正条数)
        txtTitle.setText(params.getSCName() + "至" + params.getECName() + "(" + listData.size()+ ")");
        ListLv.setVisibility(View.VISIBLE);
        flDataNull.setVisibility(View.GONE);

        // One placeholder child per group lets the adapter handle every group before its seats are
        // loaded.
        childData = new HashMap<>();
        for (int i = 0; i < listData.size(); i++){
            List<AirDataEntity> list = new ArrayList<>();
            list.add(new AirDataEntity());
            childData.put(i, list);
        }
        // The adapter is rebuilt only while the loading dialog is still open; every caller opens
        // it first, and closing it here ends the loading state.
        if (dialog != null && dialog.isShowing()) {
            ImageLoader imageLoader = Common.initImageLoader(this);
            // The two true flags pause image loading both while scrolling and while flinging.
            ListLv.setOnScrollListener(new PauseOnScrollListener(imageLoader, true,true));
            adapter = new TicketUpdateListExpandableAdapter(this, listData, childData, imageLoader, params.getSD(),params);
            ListLv.setAdapter(adapter);
            Common.LoadingDialogClose(dialog);
        }
    }

    @Event (value = R.id.act_ticket_order_update_list_left)
    private void leftOnClick (View view){changeDate(-1);}

    @Event (value = R.id.act_ticket_order_update_list_right)
    private void rightOnClick (View view){changeDate(1);}

    /*时间选择*/
    @Event (value = R.id.act_ticket_order_update_list_timepx)
    private void timeOnClick (View view) {
        //价格排序恢复默认
        Tvprice.setText("价格");
        img_price.setImageResource(R.mipmap.ico_price_soft);
        lin_price.setSelected(false);
        Pricedown.setVisibility(View.GONE);
        Priceup.setVisibility(View.GONE);
        lin_time.setSelected(true);
        img_time.setImageResource(R.mipmap.ico_date_soft_active);

        // Sort direction toggles on each tap: from "从早到晚" it becomes ASC 4. From any other text,
        // such as "时间" after a price sort, it starts at ASC 3.
        if(Tvtime.getText().equals("从早到晚")){//点击之前的状态
            Tvtime.setText("从晚到早");//点击之后的状态
            Timeup.setVisibility(View.GONE);
            Timedown.setVisibility(View.VISIBLE);
            params.setASC(4);//(排序类型:1价格从低到高，2价格从高到低，3时段从早到晚，4时段从晚到早)
        }else {
            Tvtime.setText("从早到晚");
            Timeup.setVisibility(View.VISIBLE);
            Timedown.setVisibility(View.GONE);
            params.setASC(3);
        }
        screenData();
    }

    /*价格选择*/
    @Event (value = R.id.act_ticket_order_update_list_pricepx)
    private void priceOnClick (View view){
        //时间排序恢复默认
        Tvtime.setText("时间");
        img_time.setImageResource(R.mipmap.ico_date_soft);
        lin_time.setSelected(false);
        Timeup.setVisibility(View.GONE);
        Timedown.setVisibility(View.GONE);
        lin_price.setSelected(true);
        img_price.setImageResource(R.mipmap.ico_price_soft_active);

        // Same toggle for price: from "从低到高" it becomes ASC 2, otherwise ASC 1.
        if(Tvprice.getText().equals("从低到高")){//点击之前的状态
            Tvprice.setText("从高到低");//点击之后的状态
            Priceup.setVisibility(View.GONE);
            Pricedown.setVisibility(View.VISIBLE);
            params.setASC(2);//(排序类型:1价格从低到高，2价格从高到低，3时段从早到晚，4时段从晚到早)
        }else {
            Tvprice.setText("从低到高");
            Priceup.setVisibility(View.VISIBLE);
            Pricedown.setVisibility(View.GONE);
            params.setASC(1);
        }
        screenData();
    }

    /*选着日期*/
    @Event (value = R.id.act_ticket_order_update_list_date)
    private void centerOnClick (View view) {
        Bundle bundle = new Bundle();
        bundle.putString("date",date_Str);
        // Request code 15; onActivityResult ignores request codes and acts on result code 13.
        Common.ToPageResult(TicketOrderUpdateListActivity.this, CalendarSinglePickActivity.class, 15, bundle);
    }

    /* 筛选条件 */
    @Event (value = R.id.act_ticket_order_update_list_sx)
    private void sxOnClick (View view) {
        // The popup gets params and cw to show the current choices, and itemsOnClick to report the
        // confirm button.
        menuWindow = new PopupWindowTicketUpdateListScreen(TicketOrderUpdateListActivity.this, itemsOnClick,params,cw);
        menuWindow.showAtLocation((View) findViewById(R.id.act_ticket_order_update_list_sx), Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    /*筛选弹窗的点击事件*/
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the confirm button is handled; any other click leaves filters and popup as they
            // are.
            if(v.getId() == R.id.tv_ok){//点击确定筛选
                listDataSD = new ArrayList<>();//时间list菜单
                for(int i=0;i<listDataSDTemp.size();i++){
                    listDataSD.add((BeanTicketListScreen) listDataSDTemp.get(i).clone());//添加克隆数据（防止以添加的选择被修改）
                }
                listDataCW = new ArrayList<>();//舱位list菜单
                for(int i=0;i<listDataCWTemp.size();i++){//添加克隆数据（防止以添加的选择被修改）
                    listDataCW.add((BeanTicketListScreen) listDataCWTemp.get(i).clone());
                }

                //时间的id
                if(listDataSD != null && listDataSD.size() > 0){
                    String SDid = "";//ST时间段
                    for(int i = 0;i < listDataSD.size();i++) {
                        if(listDataSD.get(i).getIsCheck()) {
                            if(i == 0 && listDataSD.get(i).getCode().equals("-1")){
                                SDid = "";//-1为不限，        点了不限什么都传空
                            }else if(i != 0)
                                    SDid += listDataSD.get(i).getCode() + ",";//其他，   依次添加打钩元素id(除了不限，除了0)
                        }
                    }
                    if(SDid.contains(",")) {
                        SDid = SDid.substring(0,SDid.length()-1);//删除最后一个,
                    }
                    params.setST(SDid);
                }else {
                    params.setST("");
                }

                //舱位的id
                if(listDataCW != null && listDataCW.size() > 0){
                    String CWid = "";//SE舱位
                    for(int i = 0;i < listDataCW.size();i++) {
                        if(listDataCW.get(i).getIsCheck()) {
                            // With cw "C", a checked "不限" starts the list as "C,F,". With cw "F"
                            // it starts as "F,", so "不限" plus a checked Y yields "F,Y". For any
                            // other cw it starts empty.
                            if(i == 0 && listDataCW.get(i).getCode().equals("-1")){
                                // 点击了不限时按cw传“C,F,”或“F,”，否则传空
                                if("C".equals(cw)){
                                    CWid = "C,F,";
                                }else if("F".equals(cw)){
                                    CWid = "F,";
                                }else {CWid = "";}
                            } else if(i != 0)
                            CWid += listDataCW.get(i).getCode().toString() + ",";
                        }
                    }
                    if(CWid.contains(",")) {
                        CWid = CWid.substring(0,CWid.length()-1);
                    }
                    params.setSE(CWid);
                }else {
                    params.setSE("");
                }
                //判断是否有选中的筛选选项（有则添加图标Active）
                if(!params.getST().equals("")|!params.getSE().equals("")){
                    img_sx.setImageResource(R.mipmap.ico_data_screen_active);
                    lin_sx.setSelected(true);
                }else {
                    img_sx.setImageResource(R.mipmap.ico_data_screen);
                    lin_sx.setSelected(false);
                }

                // The popup is closed before the request so the loading dialog is not hidden
                // behind it.
                menuWindow.dismiss();
                screenData();

            }
        }
    };

    /*筛选条件end*/

    /*改变日期的加减(flag：1为加，-1为减)*/
    private void changeDate(int flag){
        // Calendar.add rolls across month and year ends. For example, the last day of a month plus
        // 1 becomes day 1 of the next month.
        if(date_Str == null || "".equals(date_Str)) return;
        Date dates = null;
        try {
            dates = Util.stringToDate(date_Str, new SimpleDateFormat("yyyy-MM-dd"));
        } catch (ParseException e) {e.printStackTrace();}
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dates);
        calendar.add(Calendar.DATE, flag);

        // A target before today is refused with a toast and nothing is requested, but the sort
        // state below is still reset.
        if(Util.daysBetween(new Date(), calendar.getTime()) >= 0) {
            int month = calendar.get(Calendar.MONTH)+1;
            int day = calendar.get(Calendar.DATE);
            Tvdate.setText((month > 9 ? month : ("0" + month)) + "月" +(day > 9 ? day : ("0" + day))+"日");
            Tvweek.setText(Util.getWeekOfDate(calendar.getTime()));
            // Rebuilt with zero padding so the next changeDate can parse it with the same pattern.
            date_Str = calendar.get(Calendar.YEAR) + "-"
                    + (month > 9 ? month : ("0" + month)) + "-"
                    + (day > 9 ? day : ("0" + day));
            params.setSD(date_Str);
            // The date lives inside the query code, so a new code is fetched first; its success
            // callback reloads the list.
            GetTicketCode();
        }else {
            Common.Toast(TicketOrderUpdateListActivity.this, "无法选择当前日期的前一天数据");
        }
        //上下滑动日期的时候全部恢复默认排序状态
        clearPxState();
    }

    //获取舱位信息
    private void getSpaceData(final int groupPosition){
        dialog= Common.LoadingDialogShow(TicketOrderUpdateListActivity.this, "");
        String params = "";
        String method = getString(R.string.methodname_ticket);
        String strURL = getString(R.string.get_ticket_booking);
        // Uses the HBH stored by the group click, so the group click must set it before this call.
        params = String.format(strURL, Common.GetUserUID(this), Common.GetTicketUpdateCode(this), "" + this.params.getDS(), this.params.getHBH());
        MyLog.I(params);

        Type type = new TypeToken<ViewTicketBooking>() {}.getType();
        actionCommon = new ActionCommonImpl<>( TicketOrderUpdateListActivity.this, type);
        actionCommon.run(method, params, new ActionCallbackListener<ViewTicketBooking>() {
            @Override
            public void onSuccess(ViewTicketBooking response) {
                Common.LoadingDialogClose(dialog);

                // FAG "404" is treated as an expired search: the user is returned to the update
                // index page.
                if(response!=null&& "404".equals(response.getFAG())) {//超时
                    Common.Toast(TicketOrderUpdateListActivity.this, "操作超时，请重新查询！");
                    Common.ToPage(TicketOrderUpdateListActivity.this, TicketOrderUpdateIndexActivity.class);

                }else if (response == null || response.getRET() == null
                    || response.getRET().getSeat_Data() == null
                    || response.getRET().getSeat_Data().size() == 0) {
                    Common.Toast(TicketOrderUpdateListActivity.this, "该航班没有舱位，请选择其它航班");
                }else {
                        List<AirDataEntity> listSeatData=new ArrayList<>();
                        try {
                            // A discount above 10 is scaled down by 10, so 85 becomes 8.5. Seats
                            // are kept when H1 is at least that value, so H1 9.0 stays and 7.0 is
                            // dropped. Any exception during this check, for example a missing
                            // orderUpdateInfo, falls back to showing every seat.
                            double dis=orderUpdateInfo.getDiscount();
                            if(dis>10){//打完折小于10
                                dis=dis/10;
                            }
                            for(int i=0;i<response.getRET().getSeat_Data().size();i++){
                                if(dis<=response.getRET().getSeat_Data().get(i).getH1()){
                                    listSeatData.add(response.getRET().getSeat_Data().get(i));//只把符合条件的加入新list
                                }
                            }
                        }catch (Exception e){
                            listSeatData=response.getRET().getSeat_Data();//判断过程出错，全显示
                        }

                        // When no seat qualifies the group stays collapsed and keeps its
                        // placeholder child.
                        if(listSeatData.size()==0){//无符合条件的舱位
                            Common.Toast(TicketOrderUpdateListActivity.this, "没有符合改期条件的舱位");
                            return;
                        }
                        // The seats must be stored before expanding so the adapter draws the real
                        // rows; expanding also fires the accordion listener, which collapses every
                        // other group.
                        childData.put(groupPosition, listSeatData);
                        ListLv.expandGroup(groupPosition, false);
                        ListLv.setSelectedGroup(groupPosition);

                }
            }

            @Override
            public void onFailure(String code, String msg) {
                Common.LoadingDialogClose(dialog);
                initError(code,msg);
            }
        });
    }

    //重新获取航班查询编码
    private void GetTicketCode(){
        String method = getString(R.string.methodname_ticket);//接口
        String strURL = getString(R.string.get_ticket_code);
        String params = String.format(strURL, Common.GetUserUID(this),""+this.params.getFG(),this.params.getSC(),
                this.params.getEC(),this.params.getSD(),this.params.getCA(),
                this.params.getSE(),this.params.getST(),this.params.getED(),
                this.params.getDA(),"1",this.params.getSA(),this.params.getEA());
        MyLog.I(params);

        Type type = new TypeToken<BeanOutString>() {}.getType();
        actionCommon = new ActionCommonImpl<>( TicketOrderUpdateListActivity.this, type);
        actionCommon.run(method, params, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString data) {
                if(data == null || data.GetRET() == null || data.GetRET().getDATA()==null){
                    Common.Toast(TicketOrderUpdateListActivity.this, "查询航班失败");
                }else {
                    Common.SetTicketUpdateCode(TicketOrderUpdateListActivity.this,data.GetRET().getDATA());
                    getTicketList();
                }
            }
            @Override
            public void onFailure(String fag, String msg){
                initError(fag, msg);
            }
        });
    }

    //选日期的返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data==null){
            return;
        }
        // Only result code 13 is handled, and only when a date was already set; it then takes the
        // same refresh path as changeDate but without the not-before-today check.
        if(resultCode == 13) {
            if(this.date_Str != null && date_Str.length() > 0){
                this.date_Str = data.getStringExtra("dateStr");
                initDate(date_Str);//显示当前选择日期
                params.setSD(date_Str);//更新当前日期
                GetTicketCode();//更新航班查询编码
                clearPxState();//点击后把价格和时间恢复默认选择
            }
        }
    }

    /**
     * Restores the default sort: time ascending (ASC 3) highlighted and price idle. It only
     * changes the UI and params; the next request picks up the new ASC.
     */
    private void clearPxState(){
        //价格恢复默认
        lin_price.setSelected(false);
        img_price.setImageResource(R.mipmap.ico_price_soft);
        Priceup.setVisibility(View.GONE);
        Pricedown.setVisibility(View.GONE);
        Tvprice.setText("价格");

        //时间恢复默认
        lin_time.setSelected(true);
        img_time.setImageResource(R.mipmap.ico_date_soft_active);
        Timeup.setVisibility(View.VISIBLE);
        Timedown.setVisibility(View.GONE);
        Tvtime.setText("从早到晚");

        params.setASC(3);//(排序类型:1价格从低到高，2价格从高到低，3时段从早到晚，4时段从晚到早)
    }

    @Event(R.id.ll_left)
    private void ll_backClick(View v){Common.PageCloseResult(TicketOrderUpdateListActivity.this, RESULT_OK);}
}
