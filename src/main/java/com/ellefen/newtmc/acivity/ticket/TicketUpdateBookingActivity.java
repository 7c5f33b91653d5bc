/*
 * Lists the cabins of one flight when an order is being rescheduled, keeping only cabins whose
 * discount is not lower than the original order's. onCreate reads the query params from the
 * "params" Intent extra and the pending change info from MyApp, then init checks the stored ticket
 * update code: with a code it calls bindData, and without one it sends the user back to
 * TicketOrderUpdateIndexActivity. On success bindData hands the response to bindTicketInfo, which
 * fills the header from the first seat row and calls bindBookingList to filter the rows and build
 * the adapter. resetData sets up an XRefreshView with both pull gestures turned off, and
 * dispatchTouchEvent drops touch-downs that Common.isFastDoubleClick flags.
 */
package com.ellefen.newtmc.acivity.ticket;

import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.google.gson.reflect.TypeToken;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommon;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanTicketOrderUpdateInfo;
import com.ellefen.model.BeanTicketQueryParams;
import com.ellefen.model.Entity.ticket.AirDataEntity;
import com.ellefen.model.ViewModel.ticket.ViewTicketBooking;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.adapter.ticket.TicketUpdateBookingAdapter;
import com.ellefen.newtmc.utils.Anim.AnimationUtil;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 改签订单-选择航班舱位
 *
 */
@ContentView(R.layout.activity_ticket_booking)
public class TicketUpdateBookingActivity extends BaseActivity {
    @ViewInject(R.id.txtTitle)
    private TextView textView;

    @ViewInject(R.id.txtTitleNumber)
    private TextView txtTitleNumber;

    //航空公司logo
    @ViewInject(R.id.iv_hkgs_logo)
    private ImageView iv_hkgs_logo;

    //数据为空时提示
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;

    //改签查询到的预定航班信息
    @ViewInject(R.id.ll_top_info)
    private LinearLayout ll_top_info;

    //预定航班列表
    @ViewInject(R.id.rv_ticket_booking)
    private ListView listView;

    /** 开始出发时间*/
    @ViewInject(R.id.tv_cfsj)
    private TextView tv_cfsj;
    /** 开始到达时间*/
    @ViewInject(R.id.tv_ddsj)
    private TextView tv_ddsj;
    /** 开始出发机场*/
    @ViewInject(R.id.tv_cfjc)
    private TextView tv_cfjc;
    /** 开始到达机场*/
    @ViewInject(R.id.tv_ddjc)
    private TextView tv_ddjc;
    /** 航空公司*/
    @ViewInject(R.id.tv_hkgs)
    private TextView tv_hkgs;
    /** 航班号*/
    @ViewInject(R.id.tv_hbh)
    private TextView tv_hbh;
    /** 出发日期*/
    @ViewInject(R.id.tv_cfrq)
    private TextView tv_cfrq;
    /** 出发城市*/
    @ViewInject(R.id.tv_cfcs)
    private TextView tv_cfcs;
    /** 到达城市*/
    @ViewInject(R.id.tv_ddcs)
    private TextView tv_ddcs;
    /** 旅程时间*/
    @ViewInject(R.id.tv_lc)
    private TextView tv_lc;

    /**
     * Replaced by an empty list in init and by the server's seat list in bindBookingList.
     */
    private List<AirDataEntity> listData=new ArrayList<>();

    /**
     * Last response, read by both bindTicketInfo and bindBookingList.
     */
    private ViewTicketBooking entity;

    private TicketUpdateBookingAdapter adapter;

    private BeanTicketQueryParams params;

    /**
     * Supplies the original discount that bindBookingList filters cabins by.
     */
    private BeanTicketOrderUpdateInfo orderUpdateInfo;

    private XRefreshView xRefreshView;
    /**
     * Static, so the last refresh time carries over to later instances through
     * restoreLastRefreshTime.
     */
    public static long lastRefreshTime;

    private ActionCommon actionCommon;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        // params must be present, because bindData reads getDS and getHBH from it.
        params=(BeanTicketQueryParams) getIntent().getSerializableExtra("params");
        // Read before init so that bindBookingList can use it when the response arrives.
        orderUpdateInfo= MyApp.getInstance().getOrderUpdateInfo();
        setTopInfo();
        init();
        resetData();
    }

    /**页面title设置*/
    private void setTopInfo(){
        textView = (TextView) findViewById(R.id.txtTitle);
        textView.setText("选择舱位");
        LinearLayout ll = (LinearLayout) findViewById(R.id.ll_top_boot);
        ViewGroup.LayoutParams params = ll.getLayoutParams();
        params.height= Util.dip2px(this,44)+Util.getTopHeight(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //将进度条关闭
        if(dialog!=null && dialog.isShowing() ){
            dialog.dismiss();
        }
    }

    /**数据绑定及页面初始化*/
    public void init(){
        fl_data_null.setVisibility(View.GONE);
        ll_top_info.setVisibility(View.GONE);
        listData=new ArrayList<>();
        listView.setCacheColorHint(0);
        listView.setLayoutAnimation(AnimationUtil.listViewBottonToTopAnim());
        fl_data_null.setVisibility(View.GONE);
        // A null or empty update code means the flight query must be redone, so no request is
        // sent.
        if(Common.GetTicketUpdateCode(this)!=null && !"".equals(Common.GetTicketUpdateCode(this))){
            bindData();
        }
        else{
            Common.ToastCenter(this, "航班查询失败，请重新查询航班");
            Common.ToPage(this, TicketOrderUpdateIndexActivity.class);
        }
    }

    /**数据绑定*/
    private void bindData(){
        dialog=Common.LoadingDialogShow(TicketUpdateBookingActivity.this,"");
        // Query uses the user UID, the update code, DS as a string and the flight number from HBH.
        String url=String.format(getString(R.string.get_ticket_booking),Common.GetUserUID(this),Common.GetTicketUpdateCode(this),String.valueOf(params.getDS()),params.getHBH());
        MyLog.I(url);

        actionCommon=new ActionCommonImpl<ViewTicketBooking>(TicketUpdateBookingActivity.this,new TypeToken<ViewTicketBooking>(){}.getType());
        actionCommon.run(getString(R.string.methodname_ticket), url, new ActionCallbackListener<ViewTicketBooking>() {
            @Override
            public void onSuccess(ViewTicketBooking data) {
                entity=data;
                bindTicketInfo();
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                MyLog.I("接口失败-获取航班中的舱位信息-fag:" + errorEvent + "msg:" + message);
                // The placeholder is shown before the error is passed to the shared handler in
                // BaseActivity.
                fl_data_null.setVisibility(View.VISIBLE);
                initError(errorEvent, message); //所有处理接口出错的问题-全局类
            }
        });
    }

    /**绑定航班信息*/
    private void bindTicketInfo() {
        // Requires a non-empty Seat_Data list; otherwise the placeholder is shown and the dialog
        // is closed here, because bindBookingList, which would close it, is not reached.
        if(entity != null&& entity.getRET()!=null&&entity.getRET().getSeat_Data()!=null&&entity.getRET().getSeat_Data().size()!=0){
            ll_top_info.setVisibility(View.VISIBLE);
            // The flight header shows the fields of the first seat row only.
            AirDataEntity ent= entity.getRET().getSeat_Data().get(0);
            tv_cfsj.setText(String.valueOf(ent.getF3()));
            tv_ddsj.setText(String.valueOf(ent.getF5()));
            // Airport text joins P1 and F10 (and P11 and F11 below) into one string.
            tv_cfjc.setText(String.valueOf(ent.getP1()+ent.getF10()));
            tv_ddjc.setText(String.valueOf(ent.getP11()+ent.getF11()));
            tv_hkgs.setText(String.valueOf(ent.getA2()));
            tv_hbh.setText(String.valueOf(ent.getKEY()));
            tv_cfrq.setText(String.valueOf(ent.get起飞日期()));
            tv_cfcs.setText(String.valueOf(ent.getP3()));
            tv_ddcs.setText(String.valueOf(ent.getP33()));
            // Trip duration text comes from Util.CalculateTime applied to F6.
            tv_lc.setText(Util.CalculateTime(String.valueOf(ent.getF6())));

            //加载航空公司LOGO：
            if(!ent.getCA().equals("")){
                Common.initImageLoader(TicketUpdateBookingActivity.this)
                        .displayImage(com.ellefen.common.config.Constant.at("https://android.travel.example/Images/Img/Air/")+ ent.getCA().toLowerCase()+".png",iv_hkgs_logo, Common.getDisplayImageOptions(true, true));
            }
            bindBookingList();
        }
        else{
            fl_data_null.setVisibility(View.VISIBLE);
            Common.LoadingDialogClose(dialog);
        }
    }

    /**绑定预定航班*/
    private void bindBookingList(){
        List<AirDataEntity> list=new ArrayList<>();
        listData= entity.getRET().getSeat_Data();
        try {
            // The discount is truncated to an int: an original discount of 8.5 gives 8, so rows
            // with H1 of 7, 8 and 9 keep only 8 and 9.
            int agio=(int)orderUpdateInfo.getDiscount();
            for(int i=0;i<listData.size();i++){
                if(agio<=(listData.get(i).getH1())){//只保留折扣不低于原订单折扣的舱位
                    list.add(listData.get(i));
                }
            }
        } catch (Exception e) {
            list=listData;
        }
        if(list.size()==0){
            Common.Toast(TicketUpdateBookingActivity.this,"没有符合改期条件的舱位"); //不能为0，提示消息重新返回页面重新查询
            // finish() does not return from this method, so the adapter below is still built with
            // the empty list and the title shows "(0)".
            finish();
        }
        adapter=new TicketUpdateBookingAdapter(TicketUpdateBookingActivity.this,list,listView,params);
        listView.setAdapter(adapter);
        Common.LoadingDialogClose(dialog);
        txtTitleNumber.setVisibility(View.VISIBLE);
        int ticketCount=list.size();
        // Count of listed cabins, e.g. "(3)".
        txtTitleNumber.setText("("+ticketCount+")");
    }


    @Event(R.id.ll_back)
    private void backOnClick(View view){
        Common.PageCloseResult(TicketUpdateBookingActivity.this, RESULT_OK);
    }

    private void resetData(){
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPullRefreshEnable(false);
        // With both pull gestures off, the listener below only stops the indicators after 1000 ms
        // if it is ever called.
        xRefreshView.setPullLoadEnable(false);

        xRefreshView.restoreLastRefreshTime(lastRefreshTime);
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setMoveForHorizontal(true);

        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //刷新完成
                        xRefreshView.stopRefresh();
                        lastRefreshTime = xRefreshView.getLastRefreshTime();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //加载更多完成
                        xRefreshView.stopLoadMore();
                    }
                }, 1000);
            }

            @Override
            public void onRelease(float direction) {
                super.onRelease(direction);
                // The sign of direction only selects which word is printed.
                if (direction > 0) {
                    System.out.print("下拉");
                } else {
                    System.out.print("上拉");
                }
            }

        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked; returning false drops that touch-down, and the gesture with
        // it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {//防止控件重复点击
            if (Common.isFastDoubleClick()) {
                return false;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
