/*
 * Shows the result page for the train ticket order named by the orderNumber extra. It loads the
 * order from the train service, fills in its code, fee, payment method and status, and chooses
 * which icon, payment button and countdown to show. The btn_yfkzf payment, the btn_wszf online
 * payment and the btn_qxdd cancellation each send a request through a new ActionCommonImpl, and a
 * successful result leads back to bindData. Returns from pages opened with request code 10, and
 * from the WeChat payment flow through onRestart, also reload the order. A one-second Timer drives
 * the payment countdown and reloads the order when it runs out.
 */
package com.ellefen.newtmc.acivity.tctrain;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.google.gson.reflect.TypeToken;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.model.BeanSaveCachePay;
import com.ellefen.model.BeanTrainQueryParams;
import com.ellefen.model.Entity.train.SysTrainOrderEntity;
import com.ellefen.model.ViewModel.ticket.ViewTicketOrderPay;
import com.ellefen.model.ViewModel.train.ViewExitTrainOrderData;
import com.ellefen.model.ViewModel.train.ViewTrainOrderDetail;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.acivity.order.TrainOrderDetailNewActivity;
import com.ellefen.newtmc.acivity.train.TrainListActivity;
import com.ellefen.newtmc.acivity.train.TrainOrderPayOnLineActivity;
import com.ellefen.newtmc.utils.ActivityStackManager;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.wxapi.WXPayUtil;

import java.lang.reflect.Type;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 新客运-火车票
 * 初次支付和重新支付返回继续时页面
 */
@ContentView(R.layout.activity_train_order_ok)
public class TCTrainOrderOkActivity extends BaseActivity {
    @ViewInject(R.id.img_ok_or_cel)
    private ImageView img_view;

    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;
    @ViewInject(R.id.ll_body)
    private LinearLayout ll_body;

    @ViewInject(R.id.act_train_order_ok_yy)
    private Button yy_but;//预约

    @ViewInject(R.id.btn_wszf)
    private Button btn_wszf;
    @ViewInject(R.id.btn_yfkzf)
    private Button btn_yfkzf;

    @ViewInject(R.id.time_down)
    private TextView time_down;
    @ViewInject(R.id.act_train_order_ok_number)
    private TextView tvnumber;
    @ViewInject(R.id.act_train_order_ok_price)
    private TextView tvprice;
    @ViewInject(R.id.act_train_order_ok_fkfs)
    private TextView tvfkfs;
    @ViewInject(R.id.act_train_order_ok_states)
    private TextView tvstates;

    @ViewInject(R.id.txtTitle)
    private TextView tvTitle;
    @ViewInject(R.id.ll_home)
    private LinearLayout llHome;
    @ViewInject(R.id.tv_ok)
    private TextView tv_ok;
    @ViewInject(R.id.tv_cancel)
    private TextView tv_cancel;

    @ViewInject(R.id.ll_fkfs)
    private LinearLayout ll_fkfs;
    @ViewInject(R.id.view_count_down)
    private LinearLayout view_count_down;
    @ViewInject(R.id.view_line)
    private View view_line;

    /**
     * Set up in resetData, where its pull refresh and pull load are both turned off.
     */
    private XRefreshView xRefreshView;
    /**
     * Static, so the last refresh time outlives this activity and resetData restores it into the
     * next instance's XRefreshView.
     */
    public static long lastRefreshTime;
    /**
     * Order number from the orderNumber intent extra; each request on this page formats it in
     * after the user UID.
     */
    private String orderCode;

    /**
     * Replaced by a new instance for each request, each built with the response type that request
     * expects.
     */
    private ActionCommonImpl actionCommon;

    private String jsonParams;

    /**
     * Set only by a successful bindData; OnClickwszf reads its payment method, so the order must
     * have loaded before that button is tapped.
     */
    private SysTrainOrderEntity trainOrder;

    /**
     * Seconds left in the payment countdown; initorderInfo starts the timer only while this is
     * positive, and each tick lowers it by one.
     */
    private int recLen = -1;
    /**
     * One Timer for the page, cancelled when the countdown runs out and again in onDestroy.
     */
    private Timer timer_pay = new Timer();

    /**
     * Cleared in onActivityResult for request code 10, so a reload after returning from the detail
     * or online payment page does not schedule the task again; a TimerTask can be scheduled only
     * once.
     */
    private boolean aBoolean = true;
    /**
     * Cleared when the countdown drops below zero, so later reloads neither restart the timer nor
     * show the countdown view.
     */
    private boolean qBoolean = true;

    /**
     * Runs on the Timer thread every second and switches to the UI thread, so recLen and the views
     * are changed only there.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() { // UI thread
                @Override
                public void run() {
                    recLen--;
                    setTimeDown(recLen);
                    // Once recLen goes negative, the countdown stops for good and the order is
                    // reloaded to show the state the server now reports.
                    if (recLen < 0) {
                        timer_pay.cancel();
                        qBoolean = false;
                        view_count_down.setVisibility(View.GONE);
                        bindData();
                    }
                }
            });
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be injected before setTopInfo and bindData use them.
        x.view().inject(this);
        // Must be read before bindData, which formats it into the detail request.
        orderCode = getIntent().getStringExtra("orderNumber");
        setTopInfo();
        bindData();
        resetData();
    }

    /**
     * 设置头部
     */
    private void setTopInfo() {
        tvTitle.setText("预订成功");
        llHome.setVisibility(View.VISIBLE);
        LinearLayout llTopHeight = (LinearLayout) findViewById(R.id.ll_top_boot);
        llTopHeight.getLayoutParams().height = Util.dip2px(this, 44) + Util.getTopHeight(this);
    }

    /**
     * 绑定
     */
    private void bindData() {
        String params = String.format(getString(R.string.get_order_detail_new), Common.GetUserUID(this), orderCode);
        MyLog.I(params);
        Type type = new TypeToken<ViewTrainOrderDetail>() {
        }.getType();
        actionCommon = new ActionCommonImpl(this, type);
        actionCommon.run(getString(R.string.methodname_train), params, new ActionCallbackListener<ViewTrainOrderDetail>() {
            @Override
            public void onSuccess(ViewTrainOrderDetail data) {
                // Accepted only when the response is non-null, FAG is "1" and RET holds a
                // Sys_Train_Order; any other result shows fl_data_null instead of filling the
                // body.
                if (data != null && data.getRET() != null && data.getFAG().equals("1") && data.getRET().getSys_Train_Order() != null) {
                    trainOrder = data.getRET().getSys_Train_Order();
                    initorderInfo(trainOrder);
                } else {
                    fl_data_null.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.W("接口失败-获取订单信息-fag:" + fag + "msg:" + msg);
                fl_data_null.setVisibility(View.VISIBLE);
                initError(fag, msg);
            }
        });
    }

    private void initorderInfo(SysTrainOrderEntity getEntity) {
        ll_body.setVisibility(View.VISIBLE);

        tvnumber.setText(getEntity.getTR_CODE());
        tvprice.setText(getEntity.getTR_SHOULD_FEE() + "");
        tvfkfs.setText(getEntity.getTR_PAY_MENTT());
        // When the status equals the literal 占座中, a note is added that points the user to the
        // order detail page to see later whether the ticket was issued.
        if ( "占座中".equals(getEntity.getTR_STATES())){
            tvstates.setText(getEntity.getTR_STATES()+"，请稍后前往订单详情查看是否成功出票");
        }else {
            tvstates.setText(getEntity.getTR_STATES());
        }

        //预定失败
        if (getEntity.getTR_STATES().equals(getString(R.string.status_wxdd))) {
            ll_fkfs.setVisibility(View.GONE);
            view_line.setVisibility(View.INVISIBLE);
            tvstates.setText(getEntity.getTR_STATES());
            img_view.setImageResource(R.mipmap.icon_pay_wrong);
            tv_ok.setVisibility( View.GONE );
            tv_cancel.setVisibility(View.VISIBLE);
            view_count_down.setVisibility(View.GONE);
            return;
        }else{
            // The countdown applies only when the status is status_ysdd and the pay state is
            // status_wzf.
            if(getString( R.string.status_ysdd ).equals(getEntity.getTR_STATES())
                    &&getString(R.string.status_wzf).equals(getEntity.getTR_PAY_STATES())){
                if (recLen > 0) {
                    setTimeDown(recLen);
                    // Scheduling needs both flags; see aBoolean and qBoolean for when each is
                    // cleared.
                    if (aBoolean && qBoolean) {
                        timer_pay.schedule(task, 1000, 1000);
                    }
                    if (qBoolean) {
                        view_count_down.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // There are three outcomes: status_yzf hides both pay buttons and the countdown; otherwise
        // payment method zf_yfkzf shows only btn_yfkzf, and any other method shows only btn_wszf.
        if (getEntity.getTR_PAY_STATES().equals(getString(R.string.status_yzf))) {
            view_count_down.setVisibility(View.GONE);
            btn_wszf.setVisibility(View.GONE);
            btn_yfkzf.setVisibility(View.GONE);
            // For a paid order, the payment method row is hidden only for these four methods; any
            // other method keeps it visible.
            if( getString(R.string.zf_zxzf).equals(getEntity.getTR_PAY_MENTT())//企业网银支付
                    || getString(R.string.zf_ybzf_id).equals(getEntity.getTR_PAY_MENTT())//易宝在线支付
                    || getString(R.string.wxpay).equals(getEntity.getTR_PAY_MENTT())//微信支付
                    || getString(R.string.zf_qyzf).equals(getEntity.getTR_PAY_MENTT())
            ){
                ll_fkfs.setVisibility(View.GONE);
            }
        }else if (getString(R.string.zf_yfkzf).equals(getEntity.getTR_PAY_MENTT())) {//月付款
            btn_yfkzf.setVisibility(View.VISIBLE);
            btn_wszf.setVisibility(View.GONE);
        }else{
            btn_yfkzf.setVisibility(View.GONE);
            btn_wszf.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Formats seconds as two-digit minutes and seconds. For example, 125 gives m = 2 and s = 5, so
     * the text reads 请您在02分05秒之内进行支付，否则此订单将被取消。
     */
    private void setTimeDown(int time) {
        int m = time / 60;
        int s = time % 60;
        String str = (m < 10 ? ("0" + m) : m) + "分" + (s < 10 ? ("0" + s) : s) + "秒";
        str = "请您在" + str + "之内进行支付，否则此订单将被取消。";

        SpannableString ss = new SpannableString(str);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.text_color_red));
        // Indices 3 to 8 are the six characters of the mm分ss秒 part after the three-character
        // prefix, so the red span covers exactly the time while minutes stay below 100.
        ss.setSpan(span, 3, 9, android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        time_down.setText(ss);
    }

    @Event(value = R.id.ll_home)
    private void OnClickToHome(View view) {
        ActivityStackManager.getInstance().finishAllActivities(MainNewActivity.class);
    }

    @Event(value = R.id.txtBack)
    private void OnClickIndex(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 3);
        Common.ToPage(this, MainNewActivity.class, bundle);
    }

    @Event(value = R.id.btn_submit)
    private void OnClickToOrderDes(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("orderNumber", orderCode);
        // Request code 10 makes onActivityResult reload the order when the detail page returns.
        Common.ToPageResult(this, TrainOrderDetailNewActivity.class, 10, bundle);
    }

    @Event(value = R.id.tv_ToOrderList)
    private void OnClickToOrderList(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("toPageType", "toOrder");
        bundle.putString("ordertype", "火车票");
        Common.ToPage(this, MainNewActivity.class, bundle);
    }


    @Event(value = R.id.act_train_order_ok_yy)
    private void yyOnClick(View v) {

        // Reuses the train search parameters kept in MyApp to open the train list again; without
        // them the user is asked to go back and search again.
        BeanTrainQueryParams params = MyApp.getInstance().getTrainParams();
        if(params == null){
            Common.Toast(this, "系统繁忙，请返回重新查询！");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        Common.ToPage(this,TrainListActivity.class, bundle);
    }

    @Event(value = R.id.btn_yfkzf, type = View.OnClickListener.class)
    private void OnClickyfkzf(View v) {
        // The dialog is closed in onSuccess; RET's content is shown as a toast either way, and the
        // order reloads only when RET's fag is "1".
        dialog = Common.LoadingDialogShow(this, "");
        String params = String.format(getString(R.string.pay_order_data), Common.GetUserUID(this), orderCode);
        MyLog.I(params);
        Type type = new TypeToken<ViewExitTrainOrderData>() {
        }.getType();
        actionCommon = new ActionCommonImpl(this, type);
        actionCommon.run(getString(R.string.methodname_train), params, new ActionCallbackListener<ViewExitTrainOrderData>() {
            @Override
            public void onSuccess(ViewExitTrainOrderData info) {
                Common.LoadingDialogClose(dialog);
                if (info != null && info.getRET() != null) {
                    if ("1".equals(info.getRET().getFag())) {
                        Common.Toast(TCTrainOrderOkActivity.this, info.getRET().getContent());
                        bindData();
                    } else {
                        Common.Toast(TCTrainOrderOkActivity.this, info.getRET().getContent());
                    }
                } else {
                    Common.Toast(TCTrainOrderOkActivity.this, "支付失败");
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                System.out.println("接口失败-提交审批信息-fag:" + fag + "msg:" + msg);
                initError(fag, msg);
            }
        });
    }

    @Event(value = R.id.btn_wszf, type = View.OnClickListener.class)
    private void OnClickwszf(View v) {
        // The payment method decides the route: zf_zxzf and zf_ybzf_id go through trainPay with
        // different request templates, wxpay goes to WeChat, and anything else only shows a
        // failure toast.
        if (getString(R.string.zf_zxzf).equals(trainOrder.getTR_PAY_MENTT())) {
            jsonParams = String.format(getString(R.string.set_web_pay_ops), Common.GetUserUID(this), orderCode);
            trainPay(jsonParams);
        }
        //易宝
        else if (getString(R.string.zf_ybzf_id).equals(trainOrder.getTR_PAY_MENTT())) {
            jsonParams = String.format(getString(R.string.yess_pay_pay_app), Common.GetUserUID(this), orderCode);
            trainPay(jsonParams);
        }
        //微信
        else if (getString(R.string.wxpay).equals(trainOrder.getTR_PAY_MENTT())) {
            // The order number and this activity are stored in MyApp before WXPayUtil starts the
            // WeChat payment; onRestart checks the result when the user comes back.
            BeanSaveCachePay pay = new BeanSaveCachePay();
            pay.setNumber(orderCode);
            pay.setActivity(this);
            MyApp.getInstance().setCachePay(pay);
            WXPayUtil.getTrainWXPay(this, orderCode);
        } else {
            Common.Toast(this, "支付失败，请稍后重试！");
        }
    }



    /**
     * Requests payment data and, when both FAG and RET's fag are "1", opens
     * TrainOrderPayOnLineActivity with RETVALUE and CallbackUrl; request code 10 reloads the order
     * after that page returns.
     */
    private void trainPay(String jsonParams) {
        dialog = Common.LoadingDialogShow(this, "");
        MyLog.I(jsonParams);
        Type type = new TypeToken<ViewTicketOrderPay>() {
        }.getType();
        actionCommon = new ActionCommonImpl(this, type);
        actionCommon.run(getString(R.string.methodname_train), jsonParams, new ActionCallbackListener<ViewTicketOrderPay>() {
            @Override
            public void onSuccess(ViewTicketOrderPay info) {
                Common.LoadingDialogClose(dialog);
                // An empty RETVALUE or CallbackUrl counts as a failed request and shows the
                // generic retry toast.
                if (info != null && info.getRET() != null && info.getFAG() != null && !"".equals(info.getRET().getRETVALUE()) && !"".equals(info.getRET().getCallbackUrl())) {
                    if (info.getFAG().equals("1") && "1".equals(info.getRET().getFag())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderCode", orderCode);
                        bundle.putString("type", "orderok");
                        bundle.putString("RETVALUE", info.getRET().getRETVALUE());
                        bundle.putString("CallbackUrl", info.getRET().getCallbackUrl());
                        Common.ToPageResult(TCTrainOrderOkActivity.this, TrainOrderPayOnLineActivity.class, 10, bundle);
                    } else {
                        // When the payment is refused, RETVALUE carries the message shown to the
                        // user.
                        Common.Toast(TCTrainOrderOkActivity.this, info.getRET().getRETVALUE());
                    }
                } else {
                    Common.Toast(TCTrainOrderOkActivity.this, "支付失败，请稍后重试！");
                }
            }
            @Override
            public void onFailure(String fag, String msg) {
                System.out.println("接口失败-飞机票在线支付-fag:" + fag + "msg:" + msg);
                initError(fag, msg);
            }
        });
    }

    @Event(value = R.id.btn_qxdd, type = View.OnClickListener.class)
    private void OnClickqxdd(View v) {

        // Cancelling needs the outer FAG to be "1" as well as RET's fag, unlike OnClickyfkzf,
        // which checks only RET's fag; no loading dialog is shown.
        String params = String.format(getString(R.string.exit_order_data), Common.GetUserUID(this), orderCode);
        MyLog.I(params);
        Type type = new TypeToken<ViewExitTrainOrderData>() {
        }.getType();
        actionCommon = new ActionCommonImpl(this, type);
        actionCommon.run(getString(R.string.methodname_train), params, new ActionCallbackListener<ViewExitTrainOrderData>() {
            @Override
            public void onSuccess(ViewExitTrainOrderData info) {
                if (info != null && info.getRET() != null && "1".equals(info.getFAG())) {
                    if ("1".equals(info.getRET().getFag())) {
                        Common.Toast(TCTrainOrderOkActivity.this, info.getRET().getContent());
                        bindData();
                    } else {
                        Common.Toast(TCTrainOrderOkActivity.this, info.getRET().getContent());
                    }
                } else {
                    Common.Toast(TCTrainOrderOkActivity.this, getString(R.string.error_msg));
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.I("接口失败-取消订单-fag:" + fag + "msg:" + msg);
                initError(fag, msg);
            }
        });
    }

    /**
     * 重要：通过微信支付后回到该页面的判断
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // A stored code of -2 means the user cancelled in WeChat: the code is cleared so the toast
        // does not repeat on the next restart, and no state query is made.
        String code = Util.getWXPayCode(this);
        if("-2".equals(code)){
            Common.Toast(this,"您已经取消支付");
            Util.saveWXPayCode(this,"");
            return;
        }
        // Only a non-empty WXPayUtil.PID starts the payment state query.
        if (WXPayUtil.PID != null && !"".equals(WXPayUtil.PID)) {
            getOrderStates();
        }
    }

    public void getOrderStates(){
        // Queries through methodname_ticket rather than methodname_train, keyed by WXPayUtil.PID
        // instead of the order code.
        String params = String.format(getString(R.string.get_order_state), Common.GetUserUID(this),WXPayUtil.PID);
        MyLog.I(params);
        Type type = new TypeToken<BeanOutString>(){}.getType();
        actionCommon = new ActionCommonImpl(this, type);
        actionCommon.run(getString(R.string.methodname_ticket), params, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString info) {
                if(info != null &&  info.GetRET() !=null && info.GetRET().getDATA() != null && info.getFAG().equals("1")){
                // Only a DATA of "1" clears PID, so later restarts stop querying, and reloads the
                // order; any other result leaves the page as it is.
                if("1".equals(info.GetRET().getDATA())) {
                        WXPayUtil.PID = "";
                        bindData();
                    }
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                Common.LoadingDialogClose(dialog);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens MainNewActivity, and super.onKeyDown is not called for this key, so the
        // default back handling does not run here.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {

            Common.ToPage(this, MainNewActivity.class);

            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //返回刷新订单数据
        if (requestCode==10){
            aBoolean =false;
            bindData();
        }
    }

    @Override
    public void onDestroy() {
        // Cancelled first, so no further tick touches the views of a destroyed activity.
        timer_pay.cancel();
        super.onDestroy();
    }

    private void resetData(){

        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        // Auto refresh, pull refresh and pull load are all off, while horizontal moves are still
        // allowed.
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPullRefreshEnable(false);
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setPinnedTime(300);
        // 设置是否可以左右滑动
        xRefreshView.setMoveForHorizontal(true);
        // Restores the shared static time, so the header keeps the last refresh time across
        // instances.
        xRefreshView.restoreLastRefreshTime(lastRefreshTime);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh() {
                // 刷新完成
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        xRefreshView.stopRefresh();
                        lastRefreshTime = xRefreshView.getLastRefreshTime();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(boolean isSlience) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        xRefreshView.stopLoadMore();
                    }
                }, 1000);
            }

            @Override
            public void onRelease(float direction) {
                super.onRelease(direction);
                // A positive direction is logged as a pull down, anything else as a pull up.
                if (direction > 0) {
                    System.out.print("下拉");
                } else {
                    System.out.print("上拉");
                }
            }
        });
    }
}
