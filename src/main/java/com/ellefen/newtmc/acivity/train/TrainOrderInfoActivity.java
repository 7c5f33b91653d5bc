/*
 * Shows one train ticket order: it loads the order's details from the server and fills in the
 * itinerary, fares, ticket number, passenger list and approval chain, then decides which cancel,
 * pay and refund controls to show. onCreate reads orderNumber, tag and type from the intent.
 * bindData then fetches the detail, stores the order, passenger list and check record in fields,
 * and calls initOrderInfo before initCCRInfo, so the order status is set before the passenger
 * adapter is built. Cancelling, prepaid payment, a completed WeChat pay check and a posted
 * EventBus "1" each call bindData again to redraw the page. A successful cancel or prepaid payment
 * also sets tag to "1", so back navigation then reopens the main page's order tab. A Timer can
 * tick a payment countdown down from recLen and reload the order when it runs out.
 */
package com.ellefen.newtmc.acivity.train;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.google.gson.reflect.TypeToken;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.model.BeanSaveCachePay;
import com.ellefen.model.Entity.ticket.SysOrderCheckEntity;
import com.ellefen.model.Entity.ticket.SysOrderCheckExEntity;
import com.ellefen.model.Entity.train.SysTrainOrderEntity;
import com.ellefen.model.Entity.train.SysTrainPassengersEntity;
import com.ellefen.model.ViewModel.ticket.ViewCheckInfo;
import com.ellefen.model.ViewModel.ticket.ViewTicketOrderPay;
import com.ellefen.model.ViewModel.train.ViewExitTrainOrderData;
import com.ellefen.model.ViewModel.train.ViewTrainOrderDetail;
import com.ellefen.newtmc.CustomView.PopupWindow.PopupWindowTrainCode;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.acivity.ticket.TicketOrderInfoShowActivity;
import com.ellefen.newtmc.adapter.train.TrainOrderInfoCCRAdapter;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.wxapi.WXPayUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_train_order_info)
@Deprecated
public class TrainOrderInfoActivity extends BaseActivity
{
    /**
     * Replaced by a new ActionCommonImpl for every request, each built with a TypeToken for that
     * call's response model. The TypeToken is how the shared runner knows which class to parse the
     * reply into.
     */
    private ActionCommonImpl actionCommon;
    @ViewInject(R.id.img_order_type)
    private ImageView img_order_type;
    @ViewInject(R.id.img_pay_type)
    private ImageView img_pay_type;
    @ViewInject(R.id.txtTitle)
    private TextView tvTitle;
    @ViewInject(R.id.img_back)
    private ImageView img_back;
    @ViewInject(R.id.time_down)
    private TextView time_down;
    @ViewInject(R.id.view_count_down)
    private LinearLayout view_count_down;
    @ViewInject(R.id.act_train_order_info_sp)
    private LinearLayout ll_sp;
    @ViewInject(R.id.act_train_order_info_spxx)
    private LinearLayout ll_spxx;
    @ViewInject(R.id.act_train_order_info_spxx_des)
    private LinearLayout ll_spxx_des;
    @ViewInject(R.id.act_train_order_info_fail)
    private TextView tv_fail;
    @ViewInject(R.id.tv_order_status)
    private TextView tvstates;
    @ViewInject(R.id.tv_order_pay_status)
    private TextView tvpaystates;
    @ViewInject(R.id.act_train_order_info_week)
    private TextView tvweek;
    @ViewInject(R.id.act_train_order_info_cfcz)
    private TextView tvcfcz;
    @ViewInject(R.id.act_train_order_info_ddcz)
    private TextView tvddcz;
    @ViewInject(R.id.act_train_order_info_cfrq)
    private TextView tvcfrq;
    @ViewInject(R.id.act_train_order_info_cfsj)
    private TextView tvcfsj;
    @ViewInject(R.id.act_train_order_info_ddsj)
    private TextView tvddsj;
    @ViewInject(R.id.act_train_order_info_price)
    private TextView tvzprice;
    @ViewInject(R.id.act_train_order_info_duration)
    private TextView tvduration;
    @ViewInject(R.id.tv_order_number)
    private TextView tvorderNum;
    @ViewInject(R.id.tv_train_order_qpnum)
    private TextView tv_qph;
    /**
     * Row holding the ticket number. It is hidden when the order has no usable ticket number.
     */
    @ViewInject(R.id.tv_train_order_qpnum_ll)
    private LinearLayout qunum_ll;
    @ViewInject(R.id.act_train_order_info_trainId)
    private TextView tvTrainId;
    @ViewInject(R.id.act_train_order_info_sjh)
    private TextView tvsjh;
    @ViewInject(R.id.act_train_order_info_sprly)
    private TextView tvsprly;
    @ViewInject(R.id.act_train_order_info_fwsly)
    private TextView tvfwsly;
    @ViewInject(R.id.act_train_order_info_zje)
    private TextView tvzje;
    @ViewInject(R.id.act_train_order_info_fwf)
    private TextView tvzfwf;

    @ViewInject(R.id.act_train_order_info_lvccr)
    private ListView lvccr;
    /**
     * Built from trainPassengersList and the current order status. SetListViewHeight reads it to
     * size the list.
     */
    private TrainOrderInfoCCRAdapter adapter;

    //通过订单号带过来的订单实体类
    private SysTrainOrderEntity trainOrderinfo;
    //通过订单号带过来的乘车人实体类;
    private List<SysTrainPassengersEntity> trainPassengersList;
    //订单号
    private String orderCode;
    /**
     * Order status taken from TR_STATES on the last load. The button switches and the passenger
     * adapter use it, and it stays null if the order entity was missing.
     */
    private String states;
    /**
     * Raw departure date and time string. Its first space-separated part is shown, and it is
     * parsed to work out the weekday.
     */
    private String cfrq_str;
    /**
     * Caller kind from the intent. "yb" hides cancel and refund, "orderlist" changes where back
     * goes, and it is copied into the WeChat pay cache.
     */
    private String type;
    /**
     * Approval record from the last load. Its CHECK_CONTENT fills the approver message.
     */
    private SysOrderCheckEntity orderCheckList;

    @ViewInject(R.id.ll_tp)  //退票
    private LinearLayout ll_tp;
    @ViewInject(R.id.ll_home)
    private LinearLayout ll_home;
    @ViewInject(R.id.tv_index)  //返回首页
    private TextView tv_index;
    @ViewInject(R.id.ll_cancel) //取消订单
    private LinearLayout ll_cancel;
    @ViewInject(R.id.ll_pay_status) //支付状态
    private LinearLayout ll_pay_status;
    @ViewInject(R.id.act_train_order_info_btn_cancel) //取消订单
    private Button btn_cancel;
    @ViewInject(R.id.act_train_order_info_btn_wszf) //在线支付
    private Button btn_wszf;
    @ViewInject(R.id.act_train_order_info_btn_yfkzf) //预付款支付
    private Button btn_yfkzf;
    @ViewInject(R.id.tv_home) //退改说明
    private TextView tv_home;
    /**
     * Set to "1" after a successful cancel or prepaid payment. onCreate overwrites the default
     * with the intent extra, which is null when the extra is absent, and that simply compares
     * unequal to "1".
     */
    private String tag = "0";   //订单操作的标志
    private XRefreshView xRefreshView;
    /**
     * Static, so the last refresh time carries over to later instances of this page through
     * restoreLastRefreshTime.
     */
    public static long lastRefreshTime;

    /**
     * Rows for the approval section: the department row first, then one row per approver, in the
     * server's order.
     */
    private List<ViewCheckInfo> checkDataList;
    private PopupWindowTrainCode menuWindow;
    @ViewInject(R.id.ll_body)
    private LinearLayout ll_body;
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;
    /**
     * Whole response of the last successful load. initOrderInfo and the approval methods read its
     * RET part.
     */
    private ViewTrainOrderDetail trainOrderDetail;

    /**
     * Views must be injected before anything touches them, and EventBus registration here is
     * matched by unregistering in onDestroy. bindData only starts an asynchronous request, so the
     * listener and refresh setup that follow run before the order arrives.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        EventBus.getDefault().register(this);
        // The order number is read as a Serializable extra and cast to String. It is sent with
        // every request made from this page.
        orderCode= (String) getIntent().getSerializableExtra("orderNumber");
        tag = getIntent().getStringExtra("tag");
        type = getIntent().getStringExtra("type");
        setTopInfo();
        bindData();
        bindListener();
        resetData();
    }
    /**
     * 设置标题和返回监控
     */
    private void setTopInfo()
    {
        tvTitle.setText("订单详情");
        LinearLayout ll_top_boot = (LinearLayout) findViewById(R.id.ll_top_boot);
        ViewGroup.LayoutParams layoutparams = ll_top_boot.getLayoutParams();
        // The top bar height is 44dp converted to pixels plus Util.getTopHeight. The existing
        // LayoutParams object is changed in place.
        layoutparams.height = Util.dip2px(this,44)+ Util.getTopHeight(this);
        tv_index.setVisibility(View.INVISIBLE);
        img_back.setVisibility(View.VISIBLE);
        ll_home.setVisibility(View.VISIBLE);
        tv_home.setText("退改说明");
    }
    private void bindData()
    {
        // The loading dialog is closed at the start of onSuccess, before the reply is checked.
        dialog = Common.LoadingDialogShow(this, "");
        // The request body is the get_order_detail format string filled with the user UID and the
        // order code.
        String postdata = String.format(getString(R.string.get_order_detail), Common.GetUserUID(this), orderCode);
        MyLog.I(postdata);
        actionCommon=new ActionCommonImpl(this,new TypeToken<ViewTrainOrderDetail>(){}.getType());
        actionCommon.run(getString(R.string.methodname_train), postdata, new ActionCallbackListener<ViewTrainOrderDetail>()
        {
            @Override
            public void onSuccess(ViewTrainOrderDetail viewTrainOrderDetail_)
            {
                Common.LoadingDialogClose(dialog);
                // The empty-state frame is shown when the reply is null, has no RET, or its FAG is
                // anything but "1".
                if(viewTrainOrderDetail_==null || viewTrainOrderDetail_.getRET() == null || !viewTrainOrderDetail_.getFAG().equals("1"))
                {
                    fl_data_null.setVisibility(View.VISIBLE);
                }
                else
                {
                    ll_body.setVisibility(View.VISIBLE);
                    // These fields must be set before initOrderInfo, which reads trainOrderDetail
                    // and orderCheckList rather than only its parameter.
                    trainOrderDetail = viewTrainOrderDetail_;
                    trainOrderinfo=trainOrderDetail.getRET().getSys_Train_Order();
                    trainPassengersList=trainOrderDetail.getRET().getSys_Train_Passengers();
                    orderCheckList = trainOrderDetail.getRET().getSys_Order_Check();
                    initOrderInfo(trainOrderinfo);
                    // This runs after initOrderInfo so that `states` already holds this load's
                    // status when the adapter is created.
                    initCCRInfo();
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                // On failure the empty state is shown, and initError handles the flag and message.
                fl_data_null.setVisibility(View.VISIBLE);
                System.out.println("接口失败-获取订单信息-fag:" + fag + "msg:" + msg);
                initError(fag, msg); }
        });
    }
    /**
     * Single listener instance kept so the passenger list has one click handler.
     */
    MyOnItemClick myOnItemClick;
    private void bindListener()
    {
        myOnItemClick = new MyOnItemClick();
        lvccr.setOnItemClickListener(myOnItemClick);
    }
    //lisitview点击事件
    private class MyOnItemClick implements AdapterView.OnItemClickListener
    {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
        {
            Bundle bd = new Bundle();
            bd.putSerializable("passengerInfo",trainPassengersList.get(i));
            Common.ToPageResult(TrainOrderInfoActivity.this,TrainOrderUserInfoActivity.class,11,bd);
        }
    }
    /**
     * 加载乘车人信息列表到ListView
     */
    private void initCCRInfo()
    {
        // A null or empty passenger list shows the empty-state frame. The body made visible in
        // bindData stays visible as well.
        if(trainPassengersList==null || trainPassengersList.size()==0)
        {
            fl_data_null.setVisibility(View.VISIBLE);
            return;
        }
        //根据乘车人列表创建适配器
        adapter=new TrainOrderInfoCCRAdapter(trainPassengersList,TrainOrderInfoActivity.this,lvccr, states);

        lvccr.setAdapter(adapter);
        // This must come after setAdapter, because the height is measured from adapter rows.
        SetListViewHeight();//设置列表为最高（全部展开,按实际条数）
    }
    /**
     * 添加文本内容
     */
    private void initOrderInfo(SysTrainOrderEntity trainOrder)
    {
        if(trainOrder==null)
        {
            fl_data_null.setVisibility(View.VISIBLE);
            return;
        }

        // The approval section is shown, and filled through bindCheckInfo, only when Is_Check is
        // exactly "1".
        if("1".equals(trainOrderDetail.getRET().getIs_Check()))
        {
            ll_spxx.setVisibility(View.VISIBLE);
            ll_spxx_des.setVisibility(View.VISIBLE);
            bindCheckInfo();
        }
        else
        {
            ll_spxx.setVisibility(View.GONE);
            ll_spxx_des.setVisibility(View.GONE);
        }

        tvorderNum.setText(trainOrder.getTR_CODE());
        tvTrainId.setText(trainOrder.getTR_NUMBER());
        tvpaystates.setText(trainOrder.getTR_PAY_STATES());
        tvpaystates.setTextColor(Common.getTextColorByStatus(this,trainOrder.getTR_PAY_STATES()));
        // The ticket number row is hidden when the number is null, empty, or just "/".
        if (trainOrder.getTR_NO() == null || "".equals(trainOrder.getTR_NO()) || "/".equals(trainOrder.getTR_NO()))
        {
            qunum_ll.setVisibility(View.GONE);
        } else
        {
            // Drops the final character, so "E123456/" becomes "E123456". Without a "/", the
            // ticket number is shown as it is.
            if (trainOrder.getTR_NO().contains("/"))
            {
                tv_qph.setText(trainOrder.getTR_NO().substring(0, trainOrder.getTR_NO().length() - 1));
            }
            else
            {
                tv_qph.setText(trainOrder.getTR_NO());
            }
            qunum_ll.setVisibility(View.VISIBLE);
        }

        // The countdown is shown only when the order status matches status_ysdd, the pay status
        // matches status_wzf, and recLen is above zero. Example: recLen 125 gives m 2 and s 5, so
        // the text reads "02分05秒".
        if(getString(R.string.status_ysdd).equals(trainOrder.getTR_STATES())&&getString(R.string.status_wzf).equals(trainOrder.getTR_PAY_STATES())&&recLen>0)
        {
            int m = recLen/60;
            int s = recLen%60;
            String text = "请您在"+ (m<10?"0"+m:m) +"分"+ (s<10?"0"+s:s) +"秒之内进行支付，否则此订单将被取消。";
            SpannableString spanText = new SpannableString(text);
            // The span covers characters 3 up to but not including 9, after the three leading
            // characters. With two-digit minutes that is exactly "MM分SS秒", for example "02分05秒",
            // coloured red.
            spanText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_red)), 3, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            time_down.setText(spanText);
            // The first tick comes after 1 s and then every 1 s. The task runs on the Timer's
            // thread and posts its work to the UI thread.
            timer.schedule(task, 1000, 1000);
            view_count_down.setVisibility(View.VISIBLE);
        }
        else
        {
            view_count_down.setVisibility(View.GONE);
        }

        //支付方式
        if(getString(R.string.zf_yfkzf).equals(trainOrder.getTR_PAY_MENTT()))
        {
            img_pay_type.setImageResource(R.mipmap.icon_yufu);
        }
        else if(getString(R.string.zf_zxzf).equals(trainOrder.getTR_PAY_MENTT())
                || getString(R.string.zf_ybzf_id).equals(trainOrder.getTR_PAY_MENTT())
                || getString(R.string.wxpay).equals(trainOrder.getTR_PAY_MENTT()))
        {
            img_pay_type.setImageResource(R.mipmap.icon_zaixianzhifu);
        }
        else if(getString(R.string.zf_qyzf).equals(trainOrder.getTR_PAY_MENTT()))
        {
            img_pay_type .setImageResource(R.mipmap.icon_yuejie);
        }
        //订单类型
        if(getString(R.string.ys).equals(trainOrder.getTR_ISWEB()))
        {
            img_order_type.setImageResource(R.mipmap.icon_yinsi);
        }
        else if (getString(R.string.yg).equals(trainOrder.getTR_ISWEB()))
        {
            img_order_type.setImageResource(R.mipmap.icon_yingong);
        }

        cfrq_str=trainOrder.getTR_FDATE();
        // Only the part before the first space is shown as the departure date. A value with no
        // space is shown whole.
        String [] cfrq=cfrq_str.split(" ");
        tvcfrq.setText(cfrq[0]);
        tvcfsj.setText(trainOrder.getTR_FTIME());
        tvddsj.setText(trainOrder.getTR_TTIME());
        tvcfcz.setText(trainOrder.getTR_FNAME());
        tvddcz.setText(trainOrder.getTR_TNAME());
        tvduration.setText(Util.CalculateTime(trainOrder.getTR_DURATION()));
        tvzje.setText(trainOrder.getTR_SHOULD_FEE()+"");
        tvzprice.setText(trainOrder.getTR_FEE()+"");
        tvzfwf.setText(trainOrder.getTR_SERVICE_FEE()+"");
        tvsjh.setText(trainOrder.getTR_LINK_PHONE());
        if(orderCheckList!=null){
            tvsprly.setText(orderCheckList.getCHECK_CONTENT());
        }
        tvfwsly.setText(trainOrder.getTR_CONTENT());

        Date date=null;
        Date now=new Date();
        try {
            // The pattern reads only the leading year-month-day of the departure string. Any time
            // part after it is ignored.
            date= Util.stringToDate(cfrq_str, new SimpleDateFormat("yyyy-MM-dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar c1= Calendar.getInstance();
        Calendar c2= Calendar.getInstance();
        c1.setTime(date);
        c2.setTime(now);
        // Year, month and day of month are compared with today. A match shows "今日 开" (departs
        // today), otherwise the weekday name and " 开".
        if(c1.get(Calendar.YEAR)==c2.get(Calendar.YEAR) && c1.get(Calendar.MONTH)==c2.get(Calendar.MONTH) && c1.get(Calendar.DATE)==c2.get(Calendar.DATE))
        {
            tvweek.setText("今日 开");
        }
        else
        {
            tvweek.setText(Util.getWeekOfDate(c1.getTime()) +" 开");
        }

        states=trainOrder.getTR_STATES();
        tvstates.setTextColor(Common.getTextColorByStatus(this,states));
        tvstates.setText(states);
        // The failure reason from TR_ADDOPS_CONTENT is shown only when the status is "出票失败"
        // (ticket issue failed).
        if("出票失败".equals(states)){
            tv_fail.setVisibility(View.VISIBLE);
            tv_fail.setText(trainOrder.getTR_ADDOPS_CONTENT());
        }else
            tv_fail.setVisibility(View.GONE);

        // For the status_wxdd status, the pay, cancel and refund rows are hidden. The steps below
        // can still show cancel or refund again, unless type is "yb".
        if(states.equals(getString(R.string.status_wxdd)))
        {
            ll_pay_status.setVisibility(View.GONE);
            ll_cancel.setVisibility(View.GONE);
            ll_tp.setVisibility(View.GONE);
        }
        // Type "yb" hides refund and cancel and skips every status and pay-state rule that
        // follows.
        if("yb".equals(type))
        {
            ll_tp.setVisibility(View.GONE);
            ll_cancel.setVisibility(View.GONE);
        }
        else
        {
            // "原始订单" (original), "待出票" (awaiting issue) and "出票失败" (issue failed) show cancel.
            // "无效订单" (invalid) hides cancel and both pay buttons. Other statuses change nothing
            // here.
            switch (states)
            {
                case "原始订单":
                case "待出票":
                case "出票失败":
                    ll_cancel.setVisibility(View.VISIBLE);
                    btn_cancel.setVisibility(View.VISIBLE);
                    break;
                case "无效订单":
                    ll_cancel.setVisibility(View.GONE);
                    btn_wszf.setVisibility(View.GONE);
                    btn_yfkzf.setVisibility(View.GONE);
                    break;
            }

            // "未支付" (unpaid) shows cancel plus at most one pay button, picked by the pay method.
            // "已支付" (paid) hides both pay buttons, and hides cancel for online methods or when the
            // final pay state is also "已支付". Example: an invalid, unpaid order has cancel hidden
            // by the first switch, shown again here, then hidden again by the inner switch.
            switch (trainOrder.getTR_PAY_STATES())
            {
                case "未支付":
                    ll_cancel.setVisibility(View.VISIBLE);
                    if(getString(R.string.zf_zxzf).equals(trainOrder.getTR_PAY_MENTT())
                            || getString(R.string.zf_ybzf_id).equals(trainOrder.getTR_PAY_MENTT())
                            || getString(R.string.wxpay).equals(trainOrder.getTR_PAY_MENTT()))
                    {
                        btn_wszf.setVisibility(View.VISIBLE);
                        btn_yfkzf.setVisibility(View.GONE);
                    }
                    else if(getString(R.string.zf_yfkzf).equals(trainOrder.getTR_PAY_MENTT()))
                    {
                        btn_wszf.setVisibility(View.GONE);
                        btn_yfkzf.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        btn_wszf.setVisibility(View.GONE);
                        btn_yfkzf.setVisibility(View.GONE);
                    }
                    switch (states)
                    {
                        case "无效订单":
                            ll_cancel.setVisibility(View.GONE);
                            break;
                    }
                    break;
                case "已支付":
                    btn_wszf.setVisibility(View.GONE);
                    btn_yfkzf.setVisibility(View.GONE);
                    if(getString(R.string.zf_zxzf).equals(trainOrder.getTR_PAY_MENTT())
                            || getString(R.string.zf_ybzf_id).equals(trainOrder.getTR_PAY_MENTT())
                            || getString(R.string.wxpay).equals(trainOrder.getTR_PAY_MENTT()))
                    {
                        ll_cancel.setVisibility(View.GONE);
                    }
                    if("已支付".equals(trainOrder.getTR_PAY_STATES_END()))
                    {
                        ll_cancel.setVisibility(View.GONE);
                    }
                    break;
            }
            // An order with status status_ycp offers refund instead of cancel. The passenger check
            // below can still hide both.
            if(getString(R.string.status_ycp).equals(states))
            {
                ll_cancel.setVisibility(View.GONE);
                ll_tp.setVisibility(View.VISIBLE);
            }
            // Counts passengers whose refund is applied for or finished. When every passenger is
            // counted, both cancel and refund are hidden. With an empty list the count matches at
            // 0, so both are hidden too, as they are with no list.
            int num_refund = 0;
            for (int i=0;trainPassengersList!=null && i<trainPassengersList.size();i++)
            {
                 // A passenger counts as refunded when TP_REFOUND_STATES equals either the
                 // status_tpsq or the status_ytp resource string.
                 if (trainPassengersList.get(i).getTP_REFOUND_STATES().equals(getString(R.string.status_tpsq))
                        || trainPassengersList.get(i).getTP_REFOUND_STATES().equals(getString(R.string.status_ytp)))
                 {
                     num_refund++;
                 }
            }
            if (trainPassengersList==null || num_refund==trainPassengersList.size())
            {
                ll_cancel.setVisibility(View.GONE);
                ll_tp.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Opens the text viewer with type "sp" and the approver message, using request code 1. An
     * empty message does nothing.
     */
    @Event(R.id.act_train_order_info_spxx_des)
    private void OnClickShowSprly(View view)
    {
        if ("".equals(tvsprly.getText().toString()))
            return;
        Bundle bd = new Bundle();
        bd.putString("type", "sp");
        bd.putString("des",tvsprly.getText()+"");
        Common.ToPageResult(TrainOrderInfoActivity.this, TicketOrderInfoShowActivity.class, 1, bd);
    }
    /**
     * Same as the approver message, but with type "fws" and the service message.
     */
    @Event(R.id.act_train_order_info_des)
    private void OnClickShowfwsly(View view) {
        if ("".equals(tvfwsly.getText().toString()))
            return;
        Bundle bd = new Bundle();
        bd.putString("type", "fws");
        bd.putString("des",tvfwsly.getText()+"");
        Common.ToPageResult(TrainOrderInfoActivity.this, TicketOrderInfoShowActivity.class, 1, bd);
    }

    /**
     * Shows a popup for the loaded order's train number, centred over the body layout.
     * trainOrderinfo is only set after a successful load.
     */
    @Event(R.id.jingimg)
    private void OnClickjingimg(View view)
    {
        menuWindow  = new PopupWindowTrainCode(TrainOrderInfoActivity.this,trainOrderinfo.getTR_NUMBER());
        //显示窗口
        menuWindow.showAtLocation(ll_body, Gravity.CENTER, 0,0); //设置layout在PopupWindow中显示的位置
    }

    /**
     * Asks for confirmation first. Both buttons share `listener`, which tells them apart by button
     * id.
     */
    @Event(R.id.act_train_order_info_btn_cancel)
    private void OnClickExitOrder(View view)
    {
        final AlertDialog builder = new AlertDialog.Builder(this).create();   //先得到构造器
        builder.setTitle("系统提示"); //设置标题
        builder.setIcon(R.mipmap.icon_warnning);//设置图标，图片id即可
        builder.setMessage("确定要取消订单吗"); //设置内容
        builder.setButton("确定", listener); //设置确定按钮
        builder.setButton2("取消", listener); //设置取消按钮
        builder.show();//显示提示框
    }
    /**
     * Only the positive button leads to cancelOrder. The dialog closes on any button press, so the
     * other cases need no action.
     */
    DialogInterface.OnClickListener listener=new DialogInterface.OnClickListener()
    {
        @Override
        public void onClick(DialogInterface dialog, int id)
        {
            switch (id)
            {
                case DialogInterface.BUTTON_POSITIVE://确认按钮
                    cancelOrder();
                    break;
                case DialogInterface.BUTTON_NEGATIVE://取消按钮
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * 预付款支付
     */
    @Event(R.id.act_train_order_info_btn_yfkzf)
    private void OnClickyfkzf(View view)
    {
        dialog = Common.LoadingDialogShow(this, "");
        String postdata = String.format(getString(R.string.pay_order_data), Common.GetUserUID(this), orderCode);
        actionCommon=new ActionCommonImpl(this,new TypeToken<ViewExitTrainOrderData>(){}.getType());
        actionCommon.run(getString(R.string.methodname_train), postdata, new ActionCallbackListener<ViewExitTrainOrderData>()
        {
            @Override
            public void onSuccess(ViewExitTrainOrderData viewExitTrainOrderData)
            {
                Common.LoadingDialogClose(dialog);
                // A missing reply or missing RET is treated as a failed payment and leaves the
                // page unchanged.
                if(viewExitTrainOrderData==null || viewExitTrainOrderData.getRET() == null)
                {
                    Common.Toast(TrainOrderInfoActivity.this, "支付失败");
                    return;
                }
                if("1".equals(viewExitTrainOrderData.getRET().getFag()))
                {
                    //成功返回
                    Common.Toast(TrainOrderInfoActivity.this, viewExitTrainOrderData.getRET().getContent());
                    TrainOrderInfoActivity.this.bindData();
                    tag="1";
                }
                else
                {
                    Common.Toast(TrainOrderInfoActivity.this, viewExitTrainOrderData.getRET().getContent());
                }
            }
            @Override
            public void onFailure(String fag, String msg)
            {
                MyLog.W("接口失败-提交审批信息-fag:" + fag + "msg:" + msg);
                initError(fag, msg);
            }
        });
    }

    /**
     * 未支付
     */
    @Event(R.id.act_train_order_info_btn_wszf)
    private void wszfOnClick(View view)
    {
        if(getString(R.string.zf_zxzf).equals(trainOrderinfo.getTR_PAY_MENTT()))
        {
            String postdata = String.format(getString(R.string.set_web_pay_ops), Common.GetUserUID(this), orderCode);
            trainPay(postdata);
        }
        else if(getString(R.string.zf_ybzf_id).equals(trainOrderinfo.getTR_PAY_MENTT()))
        {
            String postdata = String.format(getString(R.string.yess_pay_pay_app),Common.GetUserUID(this),orderCode);
            trainPay(postdata);
        }
        else if(getString(R.string.wxpay).equals(trainOrderinfo.getTR_PAY_MENTT()))
        {
            // The cache holds the order number, caller type and this activity in the app
            // singleton, so code running after the WeChat payment can find them.
            BeanSaveCachePay save = new BeanSaveCachePay();
            save.setNumber(orderCode);
            save.setType(type);
            save.setActivity(TrainOrderInfoActivity.this);
            MyApp.getInstance().setCachePay(save);
            WXPayUtil.getTrainWXPay(TrainOrderInfoActivity.this,orderCode);
        }
        else
        {
            Common.Toast(this,"支付失败，请稍后重试！");
        }
    }

    /**
     * 火车票在线支付
     */
    private void trainPay(String postdata )
    {
        dialog=Common.LoadingDialogShow(this,"");
        actionCommon=new ActionCommonImpl(this,new TypeToken<ViewTicketOrderPay>(){}.getType());
        actionCommon.run(getString(R.string.methodname_train),postdata, new ActionCallbackListener<ViewTicketOrderPay>()
        {
            @Override
            public void onSuccess(ViewTicketOrderPay viewTicketOrderPay_)
            {
                Common.LoadingDialogClose(dialog);
                // A null reply, missing RET or FAG, or an empty RETVALUE or CallbackUrl is
                // rejected before either flag is read.
                if(viewTicketOrderPay_==null||viewTicketOrderPay_.getRET() == null||viewTicketOrderPay_.getFAG()==null||"".equals(viewTicketOrderPay_.getRET().getRETVALUE())||"".equals(viewTicketOrderPay_.getRET().getCallbackUrl()))
                {
                    Common.Toast(TrainOrderInfoActivity.this, "支付失败，请稍后重试！");
                    return;
                }
                if(viewTicketOrderPay_.getFAG().equals("1")&&viewTicketOrderPay_.getRET().getFag().equals("1"))
                {
                    // The pay page gets the order code, the fixed type "orderinfo", and the
                    // server's RETVALUE and CallbackUrl.
                    Bundle bd = new Bundle();
                    bd.putString("orderCode", orderCode);
                    bd.putString("type", "orderinfo");
                    bd.putString("RETVALUE",viewTicketOrderPay_.getRET().getRETVALUE());
                    bd.putString("CallbackUrl",viewTicketOrderPay_.getRET().getCallbackUrl());
                    Common.ToPageResult(TrainOrderInfoActivity.this, TrainOrderPayOnLineActivity.class, 10, bd);
                }
                else
                {
                    Common.Toast(TrainOrderInfoActivity.this,viewTicketOrderPay_.getRET().getRETVALUE());
                }
            }

            @Override
            public void onFailure(String fag, String msg)
            {
                MyLog.I("接口失败-火车票在线支付-fag:" + fag + "msg:" + msg);
                initError(fag, msg); }
        });
    }

    /**
     * 退票
     * @param view
     */
    @Event(R.id.act_train_order_info_btn_tp)
    private void OnClicktp(View view)
    {
        Bundle bd = new Bundle();
        bd.putString("orderNumber",orderCode);
        Common.ToPageResult(TrainOrderInfoActivity.this, TrainOrderRefundActivity.class, 10, bd);
    }

    /**
     * Builds checkDataList, with the approving department as the level "0" row. When CHECK_ORG is
     * empty the list stays empty and no approver rows are loaded or drawn, so ll_sp keeps its
     * current children.
     */
    private void bindCheckInfo()
    {
        //审批清单绑定
        SysOrderCheckEntity checkInfo= trainOrderDetail.getRET().getSys_Order_Check();
        String checkDept="";
        String checkDeptName="";
        if(checkInfo!=null)
        {
            checkDept = checkInfo.getCHECK_ORG();
            checkDeptName = checkInfo.getCHECK_ORG_NAME();
        }

        //加载审批部门
        checkDataList = new ArrayList<>();
        // Approvers are only loaded, and the section only redrawn, when there is a department.
        if(!checkDept.equals(""))
        {
            checkDataList.add(new ViewCheckInfo("0","审批部门",checkDept,checkDeptName));
            //绑定审批人
            LoadCheckUser();
        }
    }

    /**
     * 加载审批人信息
     */
    private void LoadCheckUser() {
        List<SysOrderCheckExEntity> checkDataExList = trainOrderDetail.getRET().getSys_Order_Check_Ex();
        for (int i = 0; i < checkDataExList.size(); i++) {
            String checkLevel = checkDataExList.get(i).getCHECKEX_INDEX() + "";
            if (checkLevel.contains(".")) {
                int index = checkLevel.indexOf(".");
                checkLevel = checkLevel.substring(0, index);
            }
            //待审批，审批通过，审批不通过
            String status = "1";
            if (checkDataExList.get(i).getCHECKEX_STATES().equals("0") || checkDataExList.get(i).getCHECKEX_STATES().equals("")) {
                status = "0";
            } else {
                if (checkDataExList.get(i).getCHECKEX_HF_CONTENT().equals("1")) {
                    status = "1";
                } else {
                    status = "2";
                }
            }
            // The reply time is converted to text, and the fixed timestamp in replace() is blanked
            // so that value shows as no time. addView then leaves the time unset because the text
            // has no ":".
            checkDataList.add(new ViewCheckInfo(
                    Integer.parseInt(checkLevel) + "",
                    Integer.parseInt(checkLevel) + "级审批人",
                    checkDataExList.get(i).getCHECKEX_USER(),
                    checkDataExList.get(i).getCHECKEX_USER_NAME(),
                    checkDataExList.get(i).getCHECKEX_HF_PHONE() + "",
                    status,
                    (checkDataExList.get(i).getCHECKEX_HF_TIME() + "").replace("0001-01-01 00:00:00", ""),
                    checkDataExList.get(i).getCHECKEX_HF_CHECK_CONTENT() + ""));
        }
        //绑定数据页面
        loadCheckInfo();
    }

    /**
     * 加载审批信息到页面
     */
    private void loadCheckInfo() {
        // Clears every existing row first, so reloading the order does not add the approval rows a
        // second time.
        ll_sp.removeViews(0, ll_sp.getChildCount());
        if (checkDataList != null && checkDataList.size() > 0) {
            for (int i = 0; i < checkDataList.size(); i++) {
                // The first row, the department, uses layout 1, which hides the status block.
                // Later approver rows use layout 0. A null or empty list draws one blank layout-1
                // row.
                if (i == 0) {
                    ll_sp.addView(addView(ll_sp, 1, checkDataList.get(i)));
                } else {
                    ll_sp.addView(addView(ll_sp, 0, checkDataList.get(i)));
                }
            }
        } else {
            ll_sp.addView(addView(ll_sp, 1, null));
        }
    }

    /**
     * 加载审批信息
     */
    private View addView(LinearLayout ll, int layout, ViewCheckInfo ccrInfo) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View view = layoutInflater.inflate(R.layout.item_ticket_confirm_check_list, ll, false);
        layoutParams.setMargins(0, 0, 0, 0);
        view.setLayoutParams(layoutParams);
        //审批人级别
        LinearLayout ll_sp_status = view.findViewById(R.id.ll_sp_status);
        TextView tv_item_name = view.findViewById(R.id.tv_item_name);
        TextView tv_item_value = view.findViewById(R.id.tv_item_value);
        TextView htv_item_name = view.findViewById(R.id.htv_item_name);
        TextView htv_item_value = view.findViewById(R.id.htv_item_value);
        TextView tv_item_phone = view.findViewById(R.id.tv_item_phone);
        TextView tv_item_status_wsp = view.findViewById(R.id.tv_item_status_wsp);
        TextView tv_item_status_ytg = view.findViewById(R.id.tv_item_status_ytg);
        TextView tv_item_status_wtg = view.findViewById(R.id.tv_item_status_wtg);
        TextView tv_item_time = view.findViewById(R.id.tv_item_time);
        TextView tv_item_des = view.findViewById(R.id.tv_item_des);
        LinearLayout ll_item_des = view.findViewById(R.id.ll_item_des);
        if (layout == 1) {
            ll_sp_status.setVisibility(View.GONE);
        }
        if (ccrInfo != null) {
            tv_item_name.setText(ccrInfo.getCheckRankName());
            tv_item_value.setText(ccrInfo.getCheckName());
            htv_item_name.setText(ccrInfo.getCheckRankId());
            htv_item_value.setText(ccrInfo.getCheckId());
            tv_item_des.setText(ccrInfo.getDes());
            // Tapping the comment area opens the text viewer with type "spyj" and this row's
            // comment, using request code 1.
            ll_item_des.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bd = new Bundle();
                    bd.putString("type", "spyj");
                    bd.putString("des", tv_item_des.getText() + "");
                    Common.ToPageResult(TrainOrderInfoActivity.this, TicketOrderInfoShowActivity.class, 1, bd);
                }
            });
            tv_item_phone.setText(ccrInfo.getPhone());
            if (layout != 1) {
                // The time is cut at its last ":" to drop the seconds, then its first five
                // characters are removed. A "yyyy-MM-dd HH:mm:ss" value therefore shows as "MM-dd
                // HH:mm".
                int index = ccrInfo.getTime().lastIndexOf(":");
                if (index != -1) {
                    String cc = ccrInfo.getTime().substring(0, index);
                    tv_item_time.setText(cc.substring(5, cc.length()));
                }
                // "1" shows the approved label and "2" the rejected label, both with the time. "0"
                // and any unknown value show the pending label and hide the time.
                switch (ccrInfo.getStatus()) {
                    //待审批，审批通过，审批驳回
                    case "0":
                        tv_item_status_wsp.setVisibility(View.VISIBLE);
                        tv_item_time.setVisibility(View.GONE);
                        break;
                    case "1":
                        tv_item_status_ytg.setVisibility(View.VISIBLE);
                        tv_item_time.setVisibility(View.VISIBLE);
                        break;
                    case "2":
                        tv_item_status_wtg.setVisibility(View.VISIBLE);
                        tv_item_time.setVisibility(View.VISIBLE);
                        break;
                    default:
                        tv_item_status_wsp.setVisibility(View.VISIBLE);
                        tv_item_time.setVisibility(View.GONE);
                        break;
                }
            }
        }
        return view;
    }
    /*
    设置listview的最佳高度（写在setAdpter之后）
     */
    public void SetListViewHeight()
    {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = adapter;
        int totalHeight = 0;
        boolean isFirst = true;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, lvccr);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            if(i==0)
                isFirst=false;
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = lvccr.getLayoutParams();
        if(!isFirst)
            params.height= totalHeight + (lvccr.getDividerHeight() * (listAdapter.getCount()-1));
        else
            params.height= totalHeight + (lvccr.getDividerHeight() * (listAdapter.getCount()-1));
        // The margins are set to zero through MarginLayoutParams before the params are applied
        // back to the list.
        ViewGroup.MarginLayoutParams params_p=(ViewGroup.MarginLayoutParams)params;
        params_p.setMargins(0,0,0,0);
        lvccr.setLayoutParams(params);// listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
    }

    /**
     * Sets up the refresh wrapper with auto refresh, pull refresh and load-more all turned off.
     * The listeners only stop their indicators after 1 s; they do not reload data.
     */
    private void resetData()
    {
        xRefreshView = (XRefreshView)findViewById(R.id.xrefreshview);
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPullRefreshEnable(false);
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setPinnedTime(300);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.restoreLastRefreshTime(lastRefreshTime);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // The Handler is created on the main thread, so the stop call runs there. The
                // refresh time is stored in the static field for later instances.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xRefreshView.stopRefresh();
                        lastRefreshTime = xRefreshView.getLastRefreshTime();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(boolean isSlience) {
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
                if (direction > 0) {
                    System.out.print("下拉");
                } else {
                    System.out.print("上拉");
                }
            }
        });
    }

    /**
     * 取消订单
     */
    private void cancelOrder()
    {
        // Sends the exit_order_data request with the user UID and order code. No loading dialog is
        // shown for it.
        String postdata = String.format(getString(R.string.exit_order_data), Common.GetUserUID(this), orderCode);
        System.out.println(postdata);
        actionCommon=new ActionCommonImpl(this,new TypeToken<ViewExitTrainOrderData>(){}.getType());
        actionCommon.run(getString(R.string.methodname_train), postdata, new ActionCallbackListener<ViewExitTrainOrderData>()
        {
            @Override
            public void onSuccess(ViewExitTrainOrderData viewExitTrainOrderData) {
                // Any missing RET or a Fag other than "1" counts as failure, and the server's
                // content is shown when present.
                if(viewExitTrainOrderData==null || viewExitTrainOrderData.getRET() == null || !viewExitTrainOrderData.getRET().getFag().equals("1"))
                {
                    if (viewExitTrainOrderData == null || viewExitTrainOrderData.getRET() == null)
                    {
                        Common.Toast(TrainOrderInfoActivity.this, "取消失败");
                        return;
                    }
                    Common.Toast(TrainOrderInfoActivity.this, "" + viewExitTrainOrderData.getRET().getContent());
                }
                else
                {
                    //成功返回
                    Common.Toast(TrainOrderInfoActivity.this, viewExitTrainOrderData.getRET().getContent());
                    // On success the order is reloaded and the cancel row hidden at once, without
                    // waiting for the reload. Tag "1" makes back navigation reopen the order tab.
                    TrainOrderInfoActivity.this.bindData();
                    ll_cancel.setVisibility(View.GONE);
                    tag="1";
                }
            }

            @Override
            public void onFailure(String fag, String msg)
            {
                MyLog.W("接口失败-取消订单-fag:" + fag + "msg:" + msg);
                initError(fag, msg);
            }
        });
    }

    /**
     * 退改说明
     */
    @Event(R.id.ll_home)
    private void refundOnClick(View view)
    {
        Bundle bd = new Bundle();
        bd.putString("title","退改说明");
        Common.ToPageResult(TrainOrderInfoActivity.this, TrainOrderRefundInfoActivity.class, 1, bd);
    }

    @Event(R.id.img_back)
    private void backClick(View view)
    {
        // From the order list, returning goes to the main page's order tab when the order changed
        // (tag "1") or the WeChat pay code is "0". Otherwise the page closes with RESULT_OK.
        if (type!=null&&"orderlist".equals(type))
        {
            if("1".equals(tag)|| "0".equals(Util.getWXPayCode(TrainOrderInfoActivity.this)))
            {
                MyApp.getInstance().setOrderList("trainorderlist");
                Bundle bd = new Bundle();
                bd.putString("toPageType","toOrder");
                Common.ToListPage(TrainOrderInfoActivity.this,MainNewActivity.class,bd);
            }
            else
            {
                Common.PageCloseResult(TrainOrderInfoActivity.this,RESULT_OK);
            }
        }
        else
        {
            Common.PageCloseResult(TrainOrderInfoActivity.this,RESULT_OK);
        }
    }
    //实物键处理  -- 返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN))
        {
            if (type!=null&&"orderlist".equals(type))
            {
                if("1".equals(tag)|| "0".equals(Util.getWXPayCode(TrainOrderInfoActivity.this)))
                {
                    MyApp.getInstance().setOrderList("trainorderlist");
                    Bundle bd = new Bundle();
                    bd.putString("toPageType","toOrder");
                    Common.ToListPage(TrainOrderInfoActivity.this,MainNewActivity.class,bd);
                }
                else
                {
                    Common.PageCloseResult(TrainOrderInfoActivity.this,RESULT_OK);
                }
            }
            else
            {
                Common.PageCloseResult(TrainOrderInfoActivity.this,RESULT_OK);
            }
            //直接返回，不交给父类处理
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if ("-2".equals(Util.getWXPayCode(this))) {
            Common.Toast(this,"您已经取消支付");
            Util.saveWXPayCode(TrainOrderInfoActivity.this,"");
        } else if (WXPayUtil.PID != null && !"".equals(WXPayUtil.PID)) {
            getOrderStates();
        }
    }
    //获取支付订单状态，并修改
    public void getOrderStates(){
        // Queries the payment with WXPayUtil.PID, through the ticket method name rather than the
        // train one. A DATA value of "1" clears PID, which stops the next onRestart from querying
        // again, and reloads the order.
        String postdata= String.format(getString(R.string.get_order_state),Common.GetUserUID(this),WXPayUtil.PID);
        MyLog.I(postdata);
        actionCommon =new ActionCommonImpl<BeanOutString>(this,new TypeToken<BeanOutString>(){}.getType());
        actionCommon.run(getString(R.string.methodname_ticket), postdata, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString beanOutString) {
                if (beanOutString == null || beanOutString.GetRET() == null || beanOutString.GetRET().getDATA() == null || !beanOutString.getFAG().equals("1"))
                    return;
                if ("1".equals(beanOutString.GetRET().getDATA())) {
                    WXPayUtil.PID = "";
                    bindData();
                }
            }
            @Override
            public void onFailure(String fag, String msg) {
                Common.LoadingDialogClose(dialog);
            }
        });
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String tag_) {
        if("1".equals(tag_))
        {
            bindData();
        }
    }

    /**
     * Seconds left to pay. The countdown is only shown and scheduled when this is above zero.
     */
    private int recLen = -1;//支付倒计时剩余秒数
    /**
     * Shared by the countdown and onDestroy. Once cancelled, this Timer cannot schedule tasks
     * again.
     */
    private Timer timer = new Timer();
    /**
     * Each tick lowers recLen first and then redraws the same text as initOrderInfo. Once it drops
     * below zero, the timer stops, the countdown is hidden and the order reloaded. Example:
     * starting at 3, the ticks show 02, 01 and 00 seconds, and the fourth tick reloads.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {      // UI thread
                @Override
                public void run() {
                    recLen--;
                    int m = recLen/60;
                    int s = recLen%60;
                    String text = "请您在"+ (m<10?"0"+m:m) +"分"+ (s<10?"0"+s:s) +"秒之内进行支付，否则此订单将被取消。";
                    SpannableString spanText = new SpannableString(text);
                    spanText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_red)), 3, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    time_down.setText(spanText);
                    if (recLen < 0)
                    {
                        //倒计时结束，关闭定时器并重新加载订单
                        timer.cancel();
                        view_count_down.setVisibility(View.GONE);
                        bindData();
                    }
                }
            });
        }
    };

    @Override
    protected void onDestroy()
    {
        // Unregisters from EventBus and cancels the timer, so no event or tick reaches this page's
        // views after it is destroyed.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        timer.cancel();
    }
}
