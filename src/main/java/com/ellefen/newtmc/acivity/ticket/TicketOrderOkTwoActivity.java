/*
 * Shows the confirmation page after a ticket booking, which may have produced several orders; it
 * fetches them by orderCode and shows the first two side by side. onCreate reads the intent
 * extras, binds views and listeners, then calls bindData. bindData requests the order list and
 * hands it to bindTicketInfo, which fills the texts, picks status messages and starts the
 * payment-deadline banner. Payment goes through WeChat, Alipay or TicketOrderPayActivity. Results
 * return through onRestart, the EventBus Event handler and onActivityResult, and each of those
 * paths ends by calling bindData again to redraw. Fields such as orderList, zfType, orderNum,
 * recLen and the timers carry state between these callbacks.
 */
package com.ellefen.newtmc.acivity.ticket;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommon;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.model.BeanSaveCachePay;
import com.ellefen.model.BeanTicketQueryParams;
import com.ellefen.model.Entity.ticket.SysOrderEntity;
import com.ellefen.model.ViewModel.ticket.ViewOrderList;
import com.ellefen.model.ViewModel.ticket.ViewTicketOrderDetails;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.acivity.order.PlaneOrderDetailActivity;
import com.ellefen.newtmc.utils.ActivityForeground;
import com.ellefen.newtmc.utils.AddOrderLogUtil;
import com.ellefen.newtmc.utils.BeeAndVibrateManager;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.PayUtils;
import com.ellefen.newtmc.wxapi.WXPayUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TicketOrderOkTwoActivity extends BaseActivity {

    /**
     * Views ending in _q show the first entry of the order list (index 0) and views ending in _f
     * show the second (index 1); ll_f holds the whole second block and is hidden when only one
     * order exists.
     */
    LinearLayout ll_f, ll_body, ll_order_info_q, ll_order_info_f, ll_sail_f, ll_btn_qc, ll_btn_fc;

    TextView tv_status_q, tv_zje_q, tv_status_f, tv_zje_f, tv_ddh_q, tv_ddh_f, tv_fkfs_q, tv_fkfs_f, tv_sail_type_one_status;

    /**
     * tv_sail_type_value_one_f is only filled for sailType "2" with a single order, where it shows
     * the second segment of that one order.
     */
    TextView tv_sail_type_q, tv_sail_type_value_q, tv_sail_type_f, tv_sail_type_value_f, tv_sail_type_value_one_f;
    // 两个订单号
    String OrderNum_q, OrderNum_f;
    // 按钮
    TextView btn_query_f, btn_query_q, btn_jcfw_f, btn_jcfw_q, btn_zw_f, btn_zw_q;
    /**
     * btn_zxzf_q and btn_zxzf_f start payment for the first or second order, and btn_qxdd_q and
     * btn_qxdd_f cancel them through cancelDialog.
     */
    Button btn_order_list, btn_zxzf_f, btn_zxzf_q, btn_qxdd_q, btn_qxdd_f;

    // 图标 文字 预订成功  取消
    ImageView img_view_q, img_view_f;
    TextView tv_ok_q, tv_cancel_q, tv_ok_f, tv_cancel_f;

    /**
     * isCheck chooses between the "waiting for approval" and plain submitted messages; isOneOrder
     * is recomputed on every bindTicketInfo from the size of the order list.
     */
    boolean isCheck = true, isOneOrder = true;

    FrameLayout fl_data_null;

    BeanTicketQueryParams params;

    /**
     * orderCode identifies the whole booking for the order-list query and the WeChat pay cache.
     * zfType starts as a placeholder and is replaced by the first order's ORDER_SUBPMTYPE on each
     * refresh, and that one value then governs both orders.
     */
    String orderCode, sailType, zfType = "网上支付";

    /**
     * type is compared with "success" in bindData to decide whether to keep polling an unpaid
     * first order.
     */
    String type;

    /**
     * Last order list returned by the server; bindTicketInfo reads it, so bindData must have
     * succeeded before bindTicketInfo runs.
     */
    ViewOrderList orderList;

    /**
     * Number of the order the user arrived to pay. It starts the five-second pay-button lock and
     * the "payment failed" dialog only for a matching order; opening a details page sets it to "",
     * so later refreshes match neither order.
     */
    String orderNum;

    ActionCommon actionCommon;

    /**
     * Five-second pay-button countdown. It is created only while null and no shown code resets it,
     * so at most one countdown runs per activity instance.
     */
    CountDownTimer timer;

    private TextView time_down;

    /**
     * Selects the order that cancelOrder acts on: 1 for the first order, 2 for the second, and any
     * other value falls back to the first.
     */
    int cancelType = 1;

    private XRefreshView xRefreshView;

    View view_qc, view_fc;

    private LinearLayout view_count_down;
    /**
     * 时间
     */
    private int recLen = -1;
    /**
     * Drives task once a second. It is cancelled when the banner no longer applies, when the count
     * runs out, and in onDestroy.
     */
    private Timer timer_pay = new Timer();

    /**
     * True until task has been scheduled on timer_pay, so repeated bindTicketInfo calls schedule
     * it at most once.
     */
    private boolean aBoolean = true;

    /**
     * When true, the next bindTicketInfo plays a beep and vibration once and then clears it.
     */
    private boolean toast = false;

    /**
     * ORDER_SAIL_MINOVERCOUNT of the first and second order; any value other than null or "A"
     * turns on the low-seat warning through yphint.
     */
    private String YpHintStr;

    private String YpHintFStr;

    private boolean yphint;

    /**
     * True when the last Alipay request was for the first order; paymentResults uses it to pick
     * which order number to check.
     */
    private boolean qIsClick;

    private Button btn_hotel_index, btn_train_index;

    private TextView tvOrderMoreHint;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_order_ok_two);
        // All booking context comes from the launching intent; params, orderCode and sailType are
        // used later without null checks.
        params = (BeanTicketQueryParams) getIntent().getSerializableExtra("params");
        isCheck = getIntent().getBooleanExtra("isCheck", true);
        orderCode = getIntent().getStringExtra("orderCode");
        orderNum = getIntent().getStringExtra("orderNum");
        sailType = getIntent().getStringExtra("sailType");
        type = getIntent().getStringExtra("type");
        toast = getIntent().getBooleanExtra("toast", false);
        // Registered here so Event receives payment results; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
        setTopInfo();
        // init must run before bindListener and bindData, because both use the view fields it
        // assigns.
        init();
        bindListener();
        // bindData is asynchronous, so the page is filled later in its callback and not when
        // onCreate returns.
        bindData();
        resetData();
        // Records that the booking flow reached its last step, labelled "5/5", for this class.
        AddOrderLogUtil.AddOrderLog(this, "5/5 预订成功", getClass().getName(), "");
    }

    /**
     * Both the home and the back button return to MainNewActivity instead of the previous screen,
     * as the hardware back key does in onKeyDown.
     */
    private void setTopInfo() {
        LinearLayout ll_home = (LinearLayout) findViewById(R.id.ll_home);
        ll_home.setVisibility(View.VISIBLE);
        ll_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Common.ToPage(TicketOrderOkTwoActivity.this, MainNewActivity.class);
            }
        });
        LinearLayout ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Common.ToPage(TicketOrderOkTwoActivity.this, MainNewActivity.class);
            }
        });

        LinearLayout ll_top_boot = (LinearLayout) findViewById(R.id.ll_top_boot);
        ViewGroup.LayoutParams layoutParams = ll_top_boot.getLayoutParams();
        // The top bar is made 44 dp tall plus the height returned by Util.getTopHeight, so its
        // content sits below that top area.
        layoutParams.height = Util.dip2px(this, 44) + Util.getTopHeight(this);
    }

    private void init() {
        tv_ddh_q = (TextView) findViewById(R.id.tv_ddh_q);
        tv_ddh_f = (TextView) findViewById(R.id.tv_ddh_f);

        tv_zje_q = (TextView) findViewById(R.id.tv_zje_q);
        tv_zje_f = (TextView) findViewById(R.id.tv_zje_f);

        tv_fkfs_q = (TextView) findViewById(R.id.tv_fkfs_q);
        tv_fkfs_f = (TextView) findViewById(R.id.tv_fkfs_f);

        btn_query_q = (TextView) findViewById(R.id.btn_query_q);
        btn_query_f = (TextView) findViewById(R.id.btn_query_f);

        btn_jcfw_q = (TextView) findViewById(R.id.btn_jcfw_q);
        btn_jcfw_f = (TextView) findViewById(R.id.btn_jcfw_f);
        btn_zw_q = (TextView) findViewById(R.id.btn_zw_q);
        btn_zw_f = (TextView) findViewById(R.id.btn_zw_f);
        btn_order_list = (Button) findViewById(R.id.btn_order_list);
        btn_zxzf_q = (Button) findViewById(R.id.btn_zxzf_q);
        btn_zxzf_f = (Button) findViewById(R.id.btn_zxzf_f);
        btn_qxdd_q = (Button) findViewById(R.id.btn_qxdd_q);
        btn_qxdd_f = (Button) findViewById(R.id.btn_qxdd_f);

        tv_status_q = (TextView) findViewById(R.id.tv_status_q);
        tv_sail_type_one_status = (TextView) findViewById(R.id.tv_sail_type_one_status);
        tv_status_f = (TextView) findViewById(R.id.tv_status_f);

        ll_f = (LinearLayout) findViewById(R.id.ll_f);
        ll_body = (LinearLayout) findViewById(R.id.ll_body);

        ll_order_info_q = (LinearLayout) findViewById(R.id.ll_order_info_q);
        ll_order_info_f = (LinearLayout) findViewById(R.id.ll_order_info_f);

        tv_sail_type_q = (TextView) findViewById(R.id.tv_sail_type_q);
        tv_sail_type_value_q = (TextView) findViewById(R.id.tv_sail_type_value_q);
        tv_sail_type_f = (TextView) findViewById(R.id.tv_sail_type_f);
        tv_sail_type_value_f = (TextView) findViewById(R.id.tv_sail_type_value_f);
        ll_sail_f = (LinearLayout) findViewById(R.id.ll_sail_f);
        tv_sail_type_value_one_f = (TextView) findViewById(R.id.tv_sail_type_value_one_f);

        ll_btn_qc = (LinearLayout) findViewById(R.id.ll_btn_qc);
        ll_btn_fc = (LinearLayout) findViewById(R.id.ll_btn_fc);

        view_qc = findViewById(R.id.view_qc);
        view_fc = findViewById(R.id.view_fc);

        img_view_q = (ImageView) findViewById(R.id.img_ok_or_cel_q);
        tv_ok_q = (TextView) findViewById(R.id.tv_ok_q);
        tv_cancel_q = (TextView) findViewById(R.id.tv_cancel_q);

        img_view_f = (ImageView) findViewById(R.id.img_ok_or_cel_f);
        tv_ok_f = (TextView) findViewById(R.id.tv_ok_f);
        tv_cancel_f = (TextView) findViewById(R.id.tv_cancel_f);

        fl_data_null = (FrameLayout) findViewById(R.id.fl_data_null);

        time_down = (TextView) findViewById(R.id.time_down);
        view_count_down = (LinearLayout) findViewById(R.id.view_count_down);

        LinearLayout ll_hotel_index = (LinearLayout) findViewById(R.id.ll_hotel_index);
        btn_hotel_index = (Button) findViewById(R.id.btn_hotel_index);
        btn_train_index = (Button) findViewById(R.id.btn_train_index);
        LinearLayout ll_train_index = (LinearLayout) findViewById(R.id.ll_train_index);
        // 多余机票的订单提醒
        tvOrderMoreHint = (TextView) findViewById(R.id.tv_more_order_hint);
        // 获取权限并依据权限显示
        String[] moduleCount = MyApp.getInstance().getModuleCount();
        // 酒店
        if (Util.useList(moduleCount, "3")) {
            ll_hotel_index.setVisibility(View.VISIBLE);
        } else {
            ll_hotel_index.setVisibility(View.GONE);
        }
        // 火车
        if (Util.useList(moduleCount, "4")) {
            ll_train_index.setVisibility(View.VISIBLE);
        } else {
            ll_train_index.setVisibility(View.GONE);
        }
    }

    /**
     * 获取订单信息
     */
    private void bindData() {
        // Hides the empty-data overlay before each request; it is shown again only in onFailure.
        fl_data_null.setVisibility(View.GONE);
        // The order-list URL is built from the user UID and orderCode, so it returns every order
        // created by this booking.
        String get_order_list_url = String.format(getString(R.string.get_order_list), Common.GetUserUID(this), orderCode);
        actionCommon = new ActionCommonImpl<ViewOrderList>(TicketOrderOkTwoActivity.this, new TypeToken<ViewOrderList>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), get_order_list_url, new ActionCallbackListener<ViewOrderList>() {
            @Override
            public void onSuccess(ViewOrderList data) {

                try {
                    // Calls Common.SetTicketCode with params.getDS() and null on each successful
                    // response, before the order list is examined.
                    Common.SetTicketCode(TicketOrderOkTwoActivity.this, params.getDS(), null);
                    orderList = data;
                    final List<SysOrderEntity> sys_order = orderList.getRET().getSys_Order();
                    // A null list is still passed to bindTicketInfo, whose else branch reports the
                    // failure and leaves for TicketOrderNoActivity.
                    if(sys_order == null) {
                        bindTicketInfo();
                        return;
                    }
                    // Right after a payment reported success ("success" type), the server may
                    // still show the first order as status_wfk. The page then shows a loading
                    // dialog and calls bindData again after 5000 ms, repeating until the status
                    // changes or the activity finishes.
                    if("success".equals(type) && getString(R.string.status_wfk).equals(sys_order.get(0).getORDER_PAYSTATIS())) {
                        dialog = Common.LoadingDialogShow(TicketOrderOkTwoActivity.this, "");
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                Common.LoadingDialogClose(dialog);
                                if (!isFinishing()) {
                                    bindData();
                                }
                            }
                        }, 5000);
                    } else {
                        bindTicketInfo();
                    }
                } catch (Exception ex) {
                    Common.Toast(TicketOrderOkTwoActivity.this, getString(R.string.error_msg));
                    MyLog.I("接口失败-获取订单信息-");
                    Common.LoadingDialogClose(dialog);
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.I("接口失败-获取订单信息-" + "fag:" + fag + "msg:" + msg);
                fl_data_null.setVisibility(View.VISIBLE);
                initError(fag, msg);
            }
        });
    }

    /**
     * fStates and fPayStatus stay empty for a single order, so the second-order message checks
     * below match nothing in that case.
     */
    private void bindTicketInfo() {
        String ORDER_STATES, ORDER_PAYSTATIS, fStates = "", fPayStatus = "";

        final List<SysOrderEntity> sysOrder = orderList.getRET().getSys_Order();
        if (sysOrder != null) {
            // 获取订单号
            OrderNum_q = sysOrder.get(0).getORDER_NO();
            // The first order number is sent to closeOrderFlow on every refresh, but
            // closeOrderFlow returns at once after the flow ID has been cleared.
            closeOrderFlow(OrderNum_q);
            if (sysOrder.size() > 1) {
                isOneOrder = false;
            } else {
                isOneOrder = true;
            }

            // The payment type of the first order is taken for the whole page, including the
            // second order's buttons and messages.
            zfType = sysOrder.get(0).getORDER_SUBPMTYPE();

            // sailType "1" and "2" both set the same label. Only "2" with a single order also
            // fills the second-segment row from segment 1 of order 0.
            if (sailType.equals("1")) {
                tv_sail_type_q.setText(getString(R.string.ticket_xc));
            } else if (sailType.equals("2")) {
                tv_sail_type_q.setText(getString(R.string.ticket_xc));
                if (sysOrder.size() == 1)
                    tv_sail_type_value_one_f.setText(getSail(sysOrder, 0, 1));
            }
            // 订单 Q
            tv_ddh_q.setText("" + sysOrder.get(0).getORDER_NO());
            tv_zje_q.setText("" + sysOrder.get(0).getORDER_SHOULD_FEE());
            tv_fkfs_q.setText("" + sysOrder.get(0).getORDER_SUBPMTYPE());
            tv_sail_type_value_q.setText(getSail(sysOrder, 0, 0));
            // With one order the second block is hidden. For sailType "1" the status shows in
            // tv_status_q; otherwise the second-segment row appears and the status shows in
            // tv_sail_type_one_status, which is filled with the same text.
            if (isOneOrder) {
                ll_f.setVisibility(View.GONE);
                if (sailType.equals("1")) {
                    ll_sail_f.setVisibility(View.GONE);
                    tv_status_q.setVisibility(View.VISIBLE);
                } else {
                    ll_sail_f.setVisibility(View.VISIBLE);
                    tv_status_q.setVisibility(View.GONE);
                }
                ORDER_STATES = sysOrder.get(0).getORDER_STATES();
                ORDER_PAYSTATIS = sysOrder.get(0).getORDER_PAYSTATIS();
                YpHintStr = sysOrder.get(0).getORDER_SAIL_MINOVERCOUNT();
            } else {
                ll_f.setVisibility(View.VISIBLE);
                ll_sail_f.setVisibility(View.GONE);
                tv_status_q.setVisibility(View.VISIBLE);
                // 订单 F
                OrderNum_f = sysOrder.get(1).getORDER_NO();
                tv_ddh_f.setText("" + sysOrder.get(1).getORDER_NO());
                tv_zje_f.setText("" + sysOrder.get(1).getORDER_SHOULD_FEE());
                tv_fkfs_f.setText("" + sysOrder.get(1).getORDER_SUBPMTYPE());
                tv_sail_type_value_f.setText(getSail(sysOrder, 1, 0));

                ORDER_STATES = sysOrder.get(0).getORDER_STATES();
                ORDER_PAYSTATIS = sysOrder.get(0).getORDER_PAYSTATIS();
                fStates = sysOrder.get(1).getORDER_STATES();
                fPayStatus = sysOrder.get(1).getORDER_PAYSTATIS();
                YpHintStr = sysOrder.get(0).getORDER_SAIL_MINOVERCOUNT();
                YpHintFStr = sysOrder.get(1).getORDER_SAIL_MINOVERCOUNT();
            }
            // The five-second pay-button lock starts for whichever order matches orderNum, and
            // only when no countdown has been created yet.
            if(orderNum != null && timer == null) {
                if (orderNum.equals(OrderNum_q)) {
                    TimeCountDown(btn_zxzf_q);
                } else if (orderNum.equals(OrderNum_f)) {
                    TimeCountDown(btn_zxzf_f);
                }
            }
            // Online payment types (zf_zxzf_id, zf_ybzf_id, wxpay, alipay): cancelled or status_wx
            // orders lose their status text and buttons, status_yfk orders lose their buttons, and
            // any other pay status opens the "payment failed" dialog if the order is the one in
            // orderNum.
            if (zfType.equals(getString(R.string.zf_zxzf_id)) || zfType.equals(getString(R.string.zf_ybzf_id)) || zfType.equals(getString(R.string.wxpay)) || getString(R.string.alipay).equals(zfType)) {
                // 网银 支付
                // 订单 Q 支付状态
                if (getString(R.string.status_yqx).equals(sysOrder.get(0).getORDER_STATES()) || getString(R.string.status_wx).equals(sysOrder.get(0).getORDER_STATES())) {
                    tv_status_q.setText("");
                    tv_sail_type_one_status.setText("");
                    ll_btn_qc.setVisibility(View.GONE);
                    view_qc.setVisibility(View.INVISIBLE);
                } else {
                    String qPayStatus = sysOrder.get(0).getORDER_PAYSTATIS();
                    tv_status_q.setText(qPayStatus);
                    tv_sail_type_one_status.setText(qPayStatus);
                    if (getString(R.string.status_yfk).equals(qPayStatus)) {
                        ll_btn_qc.setVisibility(View.GONE);
                        view_qc.setVisibility(View.INVISIBLE);
                    } else {
                        if(orderNum != null && orderNum.equals(sysOrder.get(0).getORDER_NO()))
                            dialogToast();
                    }
                }
                // 订单 F 支付状态
                if (!isOneOrder) {
                    if (getString(R.string.status_yqx).equals(sysOrder.get(1).getORDER_STATES()) || getString(R.string.status_wx).equals(sysOrder.get(1).getORDER_STATES())) {
                        tv_status_f.setText("");
                        ll_btn_fc.setVisibility(View.GONE);
                        view_fc.setVisibility(View.INVISIBLE);
                    } else {
                        String fPayStatusNow = sysOrder.get(1).getORDER_PAYSTATIS();
                        tv_status_f.setText(fPayStatusNow);
                        if (getString(R.string.status_yfk).equals(fPayStatusNow)) {
                            ll_btn_fc.setVisibility(View.GONE);
                            view_fc.setVisibility(View.INVISIBLE);
                        } else {
                            if(orderNum != null && orderNum.equals(sysOrder.get(1).getORDER_NO()))
                                dialogToast();
                        }
                    }
                }
            } else if (zfType.equals(getString(R.string.zf_qyzf_id))) {
                // 企业支付
                // 订单 Q 支付状态
                tv_status_q.setText("");
                tv_sail_type_one_status.setText("");
                btn_zxzf_q.setVisibility(View.GONE);
                if (getString(R.string.status_yqx).equals(sysOrder.get(0).getORDER_STATES())) {
                    ll_btn_qc.setVisibility(View.GONE);
                    view_qc.setVisibility(View.INVISIBLE);
                }
                // 订单 F 支付状态
                if (!isOneOrder) {
                    tv_status_f.setText("");
                    btn_zxzf_f.setVisibility(View.GONE);
                    if (getString(R.string.status_yqx).equals(sysOrder.get(1).getORDER_STATES())) {
                        ll_btn_fc.setVisibility(View.GONE);
                        view_fc.setVisibility(View.INVISIBLE);
                    }
                }
            }
            ll_body.setVisibility(View.VISIBLE);

            // yphint is false only when both hint values are null or "A". In a single-order
            // refresh YpHintFStr is not reassigned, so it keeps whatever an earlier refresh
            // stored, which is null on the first pass.
            if(YpHintStr == null || "A".equals(YpHintStr))
                if(YpHintFStr == null || "A".equals(YpHintFStr))
                    yphint = false;
                else yphint = true;
            else yphint = true;

            // The PNR countdown is shown only when time remains and the app setting
            // Is_Show_PNRLimit is "1".
            recLen = getCountTime(sysOrder);
            boolean isPnrTime = recLen > 0 && "1".equals(MyApp.getInstance().getIs_Show_PNRLimit());

            // The banner needs an unpaid online order plus either a low-seat hint or a live
            // deadline. The deadline text takes precedence and includes the seat warning itself
            // when yphint is set; otherwise only the static seat warning is shown.
            if(isShowCount(sysOrder) && (yphint || isPnrTime)) {
                if(isPnrTime) {
                    setTimeDown(recLen);
                    // 启动定时器
                    if (aBoolean) {
                        // The first tick comes one second after scheduling, then one every second.
                        // java.util.Timer rejects scheduling this task field a second time or on a
                        // cancelled timer. aBoolean is cleared once the task is scheduled, and
                        // before the refreshes that follow a cancel or a return from details.
                        timer_pay.schedule(task, 1000, 1000);
                        aBoolean = false;
                    }
                } else if(yphint){
                    SpannableString span = new SpannableString("您当前所选舱位余票已少于9张,请尽快支付！");
                    // Characters 10 to 13 of the text ("少于9张") are coloured red.
                    span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_red)), 10, 14, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    time_down.setText(span);
                }
                view_count_down.setVisibility(View.VISIBLE);
            } else {
                // Once cancelled, timer_pay accepts no new task, so later refreshes cannot restart
                // the deadline countdown in this activity.
                timer_pay.cancel();
                view_count_down.setVisibility(View.GONE);
            }

            // 消息
            if (getString(R.string.status_ys).equals(ORDER_STATES) && (getString(R.string.zf_zxzf).equals(zfType) || getString(R.string.zf_ybzf_id).equals(zfType) || getString(R.string.wxpay).equals(zfType)) || getString(R.string.alipay).equals(zfType) && getString(R.string.status_wfk).equals(ORDER_PAYSTATIS)) {
                tv_ok_q.setText("您的订单已生成，请尽快支付！");
                tv_ok_q.setTextSize(18);
                tv_ok_q.setTextColor(getResources().getColor(R.color.text_color_one));
                img_view_q.setImageResource(R.mipmap.icon_warnning);
            } else if (getString(R.string.zf_qyzf_id).equals(zfType) || getString(R.string.status_yfk).equals(ORDER_PAYSTATIS) || getString(R.string.status_yzf).equals(ORDER_PAYSTATIS)) {
                if (isCheck)
                    tv_ok_q.setText("您的订单已提交等待审批，出票状态以确认短信为准。");
                else
                    tv_ok_q.setText("您的订单已提交，出票状态以确认短信为准。");
                tv_ok_q.setTextColor(getResources().getColor(R.color.text_color_orange));
                img_view_q.setImageResource(R.mipmap.icon_selected);
            }

            if (!isOneOrder) {
                // Same rule as for the first order, applied to the second order's state and pay
                // status.
                if (getString(R.string.status_ys).equals(fStates) && (getString(R.string.zf_zxzf).equals(zfType) || getString(R.string.zf_ybzf_id).equals(zfType) || getString(R.string.wxpay).equals(zfType)) || getString(R.string.alipay).equals(zfType) && getString(R.string.status_wfk).equals(fPayStatus)) {
                    tv_ok_f.setText("您的订单已生成，请尽快支付！");
                    tv_ok_f.setTextSize(18);
                    tv_ok_f.setTextColor(getResources().getColor(R.color.text_color_one));
                    img_view_f.setImageResource(R.mipmap.icon_warnning);
                } else if (getString(R.string.zf_qyzf_id).equals(zfType) || getString(R.string.status_yfk).equals(fPayStatus) || getString(R.string.status_yzf).equals(fPayStatus)) {
                    if (isCheck)
                        tv_ok_f.setText("您的订单已提交等待审批，出票状态以确认短信为准。");
                    else
                        tv_ok_f.setText("您的订单已提交，出票状态以确认短信为准。");
                    tv_ok_f.setTextColor(getResources().getColor(R.color.text_color_orange));
                    img_view_f.setImageResource(R.mipmap.icon_selected);
                }
            }

            // A status_yqx or status_wx state replaces the success line with the cancel text and
            // the error icon. This runs after the messages above, so it overrides them.
            if (getString(R.string.status_yqx).equals(sysOrder.get(0).getORDER_STATES()) || getString(R.string.status_wx).equals(sysOrder.get(0).getORDER_STATES())) {
                tv_cancel_q.setVisibility(View.VISIBLE);
                tv_ok_q.setVisibility(View.GONE);
                img_view_q.setImageResource(R.mipmap.icon_pay_wrong);
            }
            if (!isOneOrder) {
                if (getString(R.string.status_yqx).equals(sysOrder.get(1).getORDER_STATES()) || getString(R.string.status_wx).equals(sysOrder.get(1).getORDER_STATES())) {
                    tv_cancel_f.setVisibility(View.VISIBLE);
                    tv_cancel_f.setText("您的订单已取消！");
                    tv_ok_f.setVisibility(View.GONE);
                    img_view_f.setImageResource(R.mipmap.icon_pay_wrong);
                }
            }

            if (toast) {
                toast = false;
                // The listener stops the MediaPlayer when playback completes.
                BeeAndVibrateManager.playBeeAndVibrate(TicketOrderOkTwoActivity.this, 50, new BeeAndVibrateManager.PlayerCompleteListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.stop();}});
            }
            // Only two orders get their own blocks; with three or more, a hint gives the total
            // count and points to the order list.
            if(sysOrder.size() > 2) {
                tvOrderMoreHint.setVisibility(View.VISIBLE);
                tvOrderMoreHint.setText("本次共生成" + sysOrder.size()+ "个订单，更多订单请查看订单列表");
            } else {
                tvOrderMoreHint.setVisibility(View.GONE);
            }
        } else {
            MyLog.E("调用服务异常-获取订单信息失败");
            Common.Toast(TicketOrderOkTwoActivity.this, "获取订单信息失败");
            Common.LoadingDialogClose(dialog);
            Common.ToPage(TicketOrderOkTwoActivity.this, TicketOrderNoActivity.class);
        }
    }

    /**
     * 是否有需在线支付的未付款订单
     */
    private boolean isShowCount(List<SysOrderEntity> sysOrder) {
        for (int i = 0; i < sysOrder.size(); i++) {
            if(getString(R.string.status_wfk).equals(sysOrder.get(i).getORDER_PAYSTATIS()) && getString(R.string.status_ys).equals(sysOrder.get(i).getORDER_STATES()) &&
                    (getString(R.string.zf_zxzf).equals(zfType) || getString(R.string.zf_ybzf_id).equals(zfType) || getString(R.string.wxpay).equals(zfType) || getString(R.string.alipay).equals(zfType)))
                return true;
        }
        return false;
    }

    /**
     * 设置倒计时
     * @param recLen
     */
    private void setTimeDown(int recLen) {
        // The time text is inserted at a fixed offset: 18 characters after the seat-warning prefix
        // ("…少于9张，请您在") or 3 after "请您在". For example "05分00秒" is 6 characters, so characters 3 to
        // 8 become red.
        String countTimeStr = getCountTimeStr(recLen);
        SpannableString span;
        if(yphint) {
            span = new SpannableString("您当前所选舱位余票已少于9张，请您在"+countTimeStr+"之内进行支付，否则此订单将被取消。");
            span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_red)), 10, 14, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_red)), 18, 18 + countTimeStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            span = new SpannableString("请您在"+countTimeStr+"之内进行支付，否则此订单将被取消。");
            span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_red)), 3, 3 + countTimeStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        time_down.setText(span);
    }

    /**
     * 获取拼接好的时间
     *
     * @param diff
     * @return
     */
    private String getCountTimeStr(int diff) {
        // Splits a count of seconds into days, hours, minutes and seconds and drops leading units
        // that are zero. For example 90061 gives day 1, hour 25 % 24 = 1, minute 61 / 60 = 1 and
        // second 1, so all four units appear, while 3599 shows only minutes 59 and seconds 59.
        int day = diff / 86400;
        int hour = (diff / 3600) % 24;
        int minute = (diff % 3600) / 60;
        int second = diff % 60;
        String countTimeStr = "";
        if (day != 0) {
            countTimeStr = Util.unitFormat(day) + "天" + Util.unitFormat(hour) + "时" + Util.unitFormat(minute) + "分" + Util.unitFormat(second) + "秒";
        } else if (hour != 0) {
            countTimeStr = Util.unitFormat(hour) + "时" + Util.unitFormat(minute) + "分" + Util.unitFormat(second) + "秒";
        } else {
            countTimeStr = Util.unitFormat(minute) + "分" + Util.unitFormat(second) + "秒";
        }
        return countTimeStr;
    }

    /**
     * Collects each order's ORDER_PNR_LIMITTIME, skipping the "0001-01-01 00:00:00" placeholder
     * and empty strings. One time is converted directly and two are compared so the earlier one is
     * used. No times, three or more times, or a parse failure leave -1.
     */
    private int getCountTime(List<SysOrderEntity> sysOrder) {
        int result = -1;
        //计算多个订单的时间
        List<String> timeList = new ArrayList<>();
        for (int i = 0; i < sysOrder.size(); i++) {
            if (!("0001-01-01 00:00:00".equals(sysOrder.get(i).getORDER_PNR_LIMITTIME()) || "".equals(sysOrder.get(i).getORDER_PNR_LIMITTIME()))) {
                timeList.add(sysOrder.get(i).getORDER_PNR_LIMITTIME());
            }
        }
        if (timeList.size() != 0) {

            if (timeList.size() == 1) {
                result = Util.CalculateTicketDownTime(timeList.get(0));
            } else if (timeList.size() == 2) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date date = Util.stringToDate(timeList.get(0), sdf);
                    int isBig = date.compareTo(Util.stringToDate(timeList.get(1), sdf));
                    // Equal times fall into the else branch, which uses the first time.
                    if (isBig < 0) {
                        result = Util.CalculateTicketDownTime(timeList.get(0));
                    } else if (isBig > 0) {
                        result = Util.CalculateTicketDownTime(timeList.get(1));
                    } else {
                        result = Util.CalculateTicketDownTime(timeList.get(0));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Tapping an order block or its detail button opens PlaneOrderDetailActivity with request code
     * 28. orderNum is cleared first, so the refresh after returning neither restarts the button
     * lock nor shows the failure dialog.
     */
    private void bindListener() {
        ll_order_info_q.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderNum = "";
                Bundle bundle = new Bundle();
                bundle.putString("orderNumber", "" + tv_ddh_q.getText());
                Common.ToPageResult(TicketOrderOkTwoActivity.this, PlaneOrderDetailActivity.class, 28, bundle);
            }
        });
        ll_order_info_f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderNum = "";
                Bundle bundle = new Bundle();
                bundle.putString("orderNumber", "" + tv_ddh_f.getText());
                Common.ToPageResult(TicketOrderOkTwoActivity.this, PlaneOrderDetailActivity.class, 28, bundle);
            }
        });
        // 查看详情
        btn_query_q.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderNum = "";
                Bundle bundle = new Bundle();
                bundle.putString("orderNumber", "" + tv_ddh_q.getText());
                Common.ToPageResult(TicketOrderOkTwoActivity.this, PlaneOrderDetailActivity.class, 28, bundle);
            }
        });
        // 查看详情
        btn_query_f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderNum = "";
                Bundle bundle = new Bundle();
                bundle.putString("orderNumber", "" + tv_ddh_f.getText());
                Common.ToPageResult(TicketOrderOkTwoActivity.this, PlaneOrderDetailActivity.class, 28, bundle);
            }
        });

        // Opens MainNewActivity on its order tab, filtered to the ticket ("机票") order type.
        btn_order_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("toPageType", "toOrder");
                bundle.putString("ordertype", "机票");
                Common.ToPage(TicketOrderOkTwoActivity.this, MainNewActivity.class, bundle);
            }
        });

        // The cancel buttons only record which order to cancel; the request is sent after the user
        // confirms in cancelDialog.
        btn_qxdd_q.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelType = 1;
                cancelDialog();
            }
        });
        btn_qxdd_f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelType = 2;
                cancelDialog();
            }
        });

        btn_zxzf_q.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 微信支付
                if (getString(R.string.wxpay).equals(zfType)) {
                    BeanSaveCachePay cachePay = new BeanSaveCachePay();
                    cachePay.setActivity(TicketOrderOkTwoActivity.this);
                    cachePay.setCode(orderCode);
                    cachePay.setParams(params);
                    cachePay.setSailType(sailType);
                    MyApp.getInstance().setCachePay(cachePay);
                    WXPayUtil.getSignToPay(TicketOrderOkTwoActivity.this, OrderNum_q);
                } else if (getString(R.string.alipay).equals(zfType)) { // 支付宝
                    qIsClick = true;
                    getPayUrl(tv_ddh_q.getText().toString());
                } else {
                    // Other types grey out and disable the button, then check the order state
                    // after 500 ms. The button is enabled again only if queryOrderData finds the
                    // order unpaid.
                    btn_zxzf_q.setClickable(false);
                    btn_zxzf_q.setBackgroundResource(R.drawable.xml_button_style_grey);
                    final Timer queryTimer = new Timer();
                    queryTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            queryTimer.cancel();
                            queryOrderData(OrderNum_q);
                        }
                    }, 500);
                }
            }
        });

        btn_zxzf_f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 微信支付
                if (getString(R.string.wxpay).equals(zfType)) {
                    BeanSaveCachePay cachePay = new BeanSaveCachePay();
                    cachePay.setActivity(TicketOrderOkTwoActivity.this);
                    cachePay.setCode(orderCode);
                    cachePay.setParams(params);
                    cachePay.setSailType(sailType);
                    MyApp.getInstance().setCachePay(cachePay);
                    WXPayUtil.getSignToPay(TicketOrderOkTwoActivity.this, OrderNum_f);
                } else if (getString(R.string.alipay).equals(zfType)) {
                    // Clearing qIsClick makes paymentResults check the second order number.
                    qIsClick = false;
                    getPayUrl("" + tv_ddh_f.getText().toString());
                } else {
                    btn_zxzf_f.setClickable(false);
                    btn_zxzf_f.setBackgroundResource(R.drawable.xml_button_style_grey);
                    final Timer queryTimer = new Timer();
                    queryTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            queryTimer.cancel();
                            queryOrderData(OrderNum_f);
                        }
                    }, 500);
                }
            }
        });
        // 跳转至酒店
        btn_hotel_index.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                Common.ToPage(TicketOrderOkTwoActivity.this, MainNewActivity.class, bundle);
            }
        });
        // 跳转至火车
        btn_train_index.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                Common.ToPage(TicketOrderOkTwoActivity.this, MainNewActivity.class, bundle);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to MainNewActivity instead of finishing, and returning false reports
        // the key as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Common.ToPage(TicketOrderOkTwoActivity.this, MainNewActivity.class);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 弹出dialog
     */
    protected void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("机票预定成功！现在就去支付？");
        builder.setIcon(R.mipmap.ico_selected);
        builder.setTitle("预定成功");
        builder.setPositiveButton("去支付", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("稍后再去", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 下拉刷新
     */
    private void resetData() {
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setPullRefreshEnable(false);
        xRefreshView.setPinnedTime(500);
        xRefreshView
                .setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
                    @Override
                    public void onRefresh() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                xRefreshView.stopRefresh();
                            }
                        }, 500);
                    }

                    @Override
                    public void onLoadMore(boolean isSilence) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                xRefreshView.stopLoadMore();
                            }
                        }, 500);
                    }
                });
    }

    /**
     * 发送支付宝支付接口 获取支付连接
     *
     * @param orderNo
     */
    private void getPayUrl(String orderNo) {
        // Requests Alipay pay data for one order. FAG "1" hands the response to PayUtils.pay, and
        // the result comes back later through Event.
        dialog = Common.LoadingDialogShow(this, "");
        String get_zfb_pay_url = String.format(getString(R.string.zfb_pay_get_app), Common.GetUserUID(this), orderNo);
        MyLog.I(get_zfb_pay_url);
        actionCommon = new ActionCommonImpl<BeanOutString>(this, new TypeToken<BeanOutString>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), get_zfb_pay_url, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString data) {
                Common.LoadingDialogClose(dialog);
                if (data != null && !TextUtils.isEmpty(data.GetRET().getDATA())) {
                    if ("1".equals(data.getFAG())) { //支付
                        PayUtils.pay(TicketOrderOkTwoActivity.this, PayUtils.PAY_ALI, data);
                    } else {
                        Common.Toast(TicketOrderOkTwoActivity.this, data.GetRET().getDATA());
                        String dataMessage = data.GetRET().getDATA();
                        if(dataMessage.contains("支付成功"))
                            bindData();
                    }
                } else {
                    Common.Toast(TicketOrderOkTwoActivity.this, getString(R.string.error_msg));
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                Common.LoadingDialogClose(dialog);
                MyLog.W("接口失败--" + "fag:" + fag + "msg:" + msg);
                initError(fag, msg);
            }
        });
    }

    /**
     * 确认取消订单的对话框
     */
    private void cancelDialog() {
        // Asks for confirmation; only the OK button calls cancelOrder, and both buttons close the
        // dialog.
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_message_negative))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.bg_layout_no_stroke)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.dialog_message_show_cancel:
                                dialog.dismiss();
                                break;
                            case R.id.dialog_message_show_ok:
                                cancelOrder();
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .create();

        TextView dialogInfo = (TextView) dialog.getHolderView().findViewById(R.id.dialog_message_show_info);
        dialogInfo.setText("确定要取消订单吗");
        dialog.show();

    }

    private void cancelOrder() {
        // Clearing aBoolean keeps the refresh after cancelling from scheduling the countdown task
        // again.
        aBoolean = false;
        dialog = Common.LoadingDialogShow(TicketOrderOkTwoActivity.this, "加载中");
        String num = "";
        // The order number is read from the visible text of the chosen block, so the order must
        // have been rendered before a cancel.
        switch (cancelType) {
            case 1:
                num = "" + tv_ddh_q.getText();
                break;
            case 2:
                num = "" + tv_ddh_f.getText();
                break;
            default:
                num = "" + tv_ddh_q.getText();
                break;
        }
        String url = String.format(getString(R.string.set_cannel_order), Common.GetUserUID(this), num);
        actionCommon = new ActionCommonImpl<BeanOutString>(this, new TypeToken<BeanOutString>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), url, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString model) {
                Common.LoadingDialogClose(dialog);
                if (model != null && model.GetRET() != null && model.GetRET().getDATA() != null) {
                    // FAG "1" shows a success toast and "2" shows the server message and stops.
                    // Any other FAG with data still hides the cancel button and refreshes.
                    if ("1".equals(model.getFAG())) {
                        Common.Toast(TicketOrderOkTwoActivity.this, "订单取消成功");
                    } else if ("2".equals(model.getFAG())) {
                        Common.Toast(TicketOrderOkTwoActivity.this, model.GetRET().getDATA());
                        return;
                    }
                    // Hides the cancel button of the order just cancelled before the page is
                    // rebuilt by bindData.
                    switch (cancelType) {
                        case 1:
                            btn_qxdd_q.setVisibility(View.GONE);
                            break;
                        case 2:
                            btn_qxdd_f.setVisibility(View.GONE);
                            break;
                        default:
                            btn_qxdd_q.setVisibility(View.GONE);
                            break;
                    }
                    bindData();
                } else {
                    Common.Toast(TicketOrderOkTwoActivity.this, "订单取消失败");
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                System.out.println("接口失败-取消订单-" + "fag:" + fag + "msg:" + msg);
                initError(fag, msg);
            }
        });
    }

    /**
     * Shows "订单支付失败!" with a single OK button; the cancel button and its divider are hidden.
     */
    private void dialogToast() {
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_message_show))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.bg_layout_no_stroke)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        if(view.getId() == R.id.dialog_message_show_ok)
                            dialog.dismiss();
                    }
                })
                .create();

        TextView dialogInfo = (TextView) dialog.getHolderView().findViewById(R.id.dialog_message_show_info);
        TextView dialogCancel = (TextView) dialog.getHolderView().findViewById(R.id.dialog_message_show_cancel);
        View dialogView = dialog.getHolderView().findViewById(R.id.dialog_message_show_view);
        dialogCancel.setVisibility(View.GONE);
        dialogView.setVisibility(View.GONE);
        dialogInfo.setText("订单支付失败!");
        dialog.show();
    }

    /**
     * 再次支付处理
     * @param orderNum
     */
    private void queryOrderData(String orderNum) {
        String url = String.format(getString(R.string.get_ticket_order_detail), Common.GetUserUID(this), orderNum);
        MyLog.I(url);
        actionCommon = new ActionCommonImpl<ViewTicketOrderDetails>(TicketOrderOkTwoActivity.this, new TypeToken<ViewTicketOrderDetails>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), url, new ActionCallbackListener<ViewTicketOrderDetails>() {
            @Override
            public void onSuccess(ViewTicketOrderDetails data) {
                if (data != null && data.getRET() != null) {
                    if ("未付款".equals(data.getRET().getSys_Order().getORDER_PAYSTATIS())) {
                        btn_zxzf_q.setClickable(true);
                        btn_zxzf_q.setBackgroundResource(R.drawable.xml_button_style_one);
                        btn_zxzf_f.setClickable(true);
                        btn_zxzf_f.setBackgroundResource(R.drawable.xml_button_style_one);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("params", params);
                        bundle.putBoolean("isCheck", isCheck);
                        bundle.putString("orderCode", orderCode);
                        bundle.putString("orderNum", orderNum);
                        bundle.putString("paytype", zfType);
                        Common.ToPageResult(TicketOrderOkTwoActivity.this, TicketOrderPayActivity.class, 10, bundle);
                    }
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.I("接口失败-获取订单信息-" + "fag:" + fag + "msg:" + msg);
                initError(fag, msg);
            }
        });
    }


    /**
     * Counts down five seconds in one-second ticks, showing the seconds left on the button and
     * keeping it disabled, then restores the "在线支付" text and enables it.
     */
    private void TimeCountDown(Button btn_zxzf) {
        // 5秒倒计时内禁用支付按钮
        timer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btn_zxzf.setText((millisUntilFinished / 1000) + "s");
                btn_zxzf.setEnabled(false);
            }

            @Override
            public void onFinish() {
                btn_zxzf.setText("在线支付");
                btn_zxzf.setEnabled(true);
            }
        }.start();
    }

    /**
     * ORDER_SAIL of order f is split on "|" into segments and segment o is split on commas. Only a
     * segment with more than 8 fields yields a result, made of fields 1 and 2, so
     * "x,A,B,c,d,e,f,g,h" gives "A-B". A missing order or segment gives "", and any exception also
     * returns "".
     */
    private String getSail(List<SysOrderEntity> sysOrder, int f, int o) {
        try {
            String str[], content = "";
            if (sysOrder.size() > f) {
                String sail = sysOrder.get(f).getORDER_SAIL();
                if (sail != null && !sail.isEmpty()) {
                    if (sail.contains("|"))
                        str = sail.split("\\|");
                    else
                        str = new String[]{sail};
                    // When o is past the last segment, indexing throws and the catch below returns
                    // "".
                    if (str.length >= o && !str[o].equals("")) {
                        String s[] = str[o].split(",");
                        if (s.length > 8) {
                            content = s[1] + "-" + s[2];
                        }
                    }
                }
            }
            return content;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 28, the order details page, triggers a refresh, with aBoolean cleared
        // so the countdown task is not scheduled again.
        switch (requestCode) {
            case 28:
               aBoolean = false;
               bindData();
               break;
        }
    }

    @Override
    public void onDestroy() {
        // Stops the countdown task before the views go away and drops the EventBus registration
        // made in onCreate.
        timer_pay.cancel();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On return from another app, a stored WeChat result of "-2" shows the cancel toast and
        // clears the stored code. Otherwise a pending WXPayUtil.PID starts a payment-state check.
        if ("-2".equals(Util.getWXPayCode(TicketOrderOkTwoActivity.this))) {
            Common.Toast(TicketOrderOkTwoActivity.this, "您已经取消支付");
            Util.saveWXPayCode(TicketOrderOkTwoActivity.this, "");
        } else {
            if(WXPayUtil.PID != null && !"".equals(WXPayUtil.PID))
                getOrderStates();
        }
    }
    /**
     * 获取付款状态
     */
    public void getOrderStates() {
        // Checks the WeChat payment for WXPayUtil.PID. Only FAG "1" with DATA "1" clears PID and
        // refreshes, so other replies leave PID set for the next onRestart.
        String url = String.format(getString(R.string.get_order_state), Common.GetUserUID(this), WXPayUtil.PID);
        MyLog.I(url);
        actionCommon = new ActionCommonImpl<BeanOutString>(this, new TypeToken<BeanOutString>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), url, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString model) {
                if (model != null && model.GetRET() != null && model.GetRET().getDATA() != null) {
                    if (model.getFAG().equals("1")) {
                        if ("1".equals(model.GetRET().getDATA())) {
                            WXPayUtil.PID = "";
                            bindData();
                        }
                    }
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                Common.LoadingDialogClose(dialog);
            }
        });
    }

    /**
     * 通知服务器关闭订单流程
     *
     * @param orderNumber 订单号
     */
    private void closeOrderFlow(String orderNumber) {
        // Runs only while MyApp holds an OL_OFID. The ID is cleared whether the request succeeds
        // or fails, so each flow ID is sent at most once.
        if (MyApp.getInstance().getOL_OFID() == null || "".equals(MyApp.getInstance().getOL_OFID()))
            return;
        String url = String.format(getString(R.string.close_order_flow), Common.GetUserUID(TicketOrderOkTwoActivity.this), MyApp.getInstance().getOL_OFID(), orderNumber);
        MyLog.I(url);
        actionCommon = new ActionCommonImpl<BeanOutString>(this, new TypeToken<BeanOutString>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), url, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString ob) {
                MyApp.getInstance().setOL_OFID("");
            }

            @Override
            public void onFailure(String fag, String msg) {
                //请求接口失败  也清缓存
                MyApp.getInstance().setOL_OFID("");
            }
        });
    }

    /**
     * 支付结果通知
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String msg) {
        // Payment events are ignored unless this activity is in the foreground. "6001" and "4000"
        // only show a toast, while "9000" and "6004" ask the server for the order's real state.
        if (ActivityForeground.isForeground(this)) {
            if("6001".equals(msg)) {
                Common.Toast(TicketOrderOkTwoActivity.this, "您已取消支付");
            } else if("9000".equals(msg) || "6004".equals(msg)) {
                paymentResults();
            } else if("4000".equals(msg))
                Common.Toast(TicketOrderOkTwoActivity.this, "支付失败");
        }
    }

    private void paymentResults() {
        // The order number is chosen by qIsClick: set by the first order's Alipay button, cleared
        // by the second order's and after a FAG "1" reply.
        String rno = qIsClick ? tv_ddh_q.getText().toString() : tv_ddh_f.getText().toString();
        // The state query is built from the user UID and the chosen order number.
        String data = String.format(getString(R.string.get_zfborder_state), Common.GetUserUID(this), rno);
        MyLog.I("参数OK：" + data);
        actionCommon = new ActionCommonImpl<BeanOutString>(TicketOrderOkTwoActivity.this, new TypeToken<BeanOutString>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), data, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString b) {
                // Only FAG "1" shows the server text and redraws the page; other replies are
                // ignored.
                if ("1".equals(b.getFAG())) {
                    Common.Toast(TicketOrderOkTwoActivity.this, b.GetRET().getDATA());
                    bindData();
                    qIsClick = false;
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.W("接口失败--" + "fag:" + fag + "msg:" + msg);
                initError(fag, msg);
            }
        });
    }

    /**
     * Runs on the timer_pay thread once a second and posts its work to the UI thread, where recLen
     * is changed and the views are updated.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The text is redrawn before the check, so when recLen reaches -1 it is drawn
                    // once more before the banner is hidden. The timer is then cancelled and the
                    // page refreshed to pick up the order's new state.
                    recLen--;
                    setTimeDown(recLen);
                    if (recLen < 0) {
                        timer_pay.cancel();
                        view_count_down.setVisibility(View.GONE);
                        bindData();
                    }
                }
            });
        }
    };
}
