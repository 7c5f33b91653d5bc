/*
 * Shows the screen after a train ticket is booked. It loads the order by its number from the
 * "orderNumber" extra and shows the order number, fee, state and payment method. It then offers
 * the matching action: cancel, pay from a prepaid balance, pay online or in the app, or pay by
 * WeChat. bindData requests the order detail and hands it to initorderInfo, which sets views by
 * order state and payment state. Each pay, cancel or payment-status step that succeeds calls
 * bindData again to redraw. Returns from screens started with request code 10, and from the WeChat
 * app through onRestart, also trigger a reload. A java.util.Timer counts down the payment window.
 * The recLen, canStartCountDown and isCountingDown fields keep its single task from being
 * scheduled twice.
 */
package com.ellefen.newtmc.acivity.train;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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
import com.ellefen.newtmc.utils.ActivityStackManager;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.wxapi.WXPayUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 预订后的处理页面
 */
@ContentView(R.layout.activity_train_order_ok)
public class TrainOrderOkActivity extends BaseActivity {
    private String orderCode;
    private String jsonParams;
    private SysTrainOrderEntity trainOrder;
    /**
     * Remaining payment time in seconds. It starts at -1, and the countdown in initorderInfo only
     * runs while this is above zero.
     */
    private int recLen = -1;
    @ViewInject(R.id.txtTitle)
    private TextView tvTitle;
    @ViewInject(R.id.ll_home)
    private LinearLayout llHome;
    @ViewInject(R.id.act_train_order_ok_number)
    private TextView tvnumber;
    @ViewInject(R.id.act_train_order_ok_price)
    private TextView tvprice;
    @ViewInject(R.id.act_train_order_ok_states)
    private TextView tvstates;
    @ViewInject(R.id.act_train_order_ok_fkfs)
    private TextView tvfkfs;
    @ViewInject(R.id.time_down)
    private TextView time_down;
    @ViewInject(R.id.tv_ok)
    private TextView tv_ok;
    @ViewInject(R.id.tv_cancel)
    private TextView tv_cancel;
    @ViewInject(R.id.ll_body)
    private LinearLayout ll_body;
    @ViewInject(R.id.btn_yfkzf)
    private Button btn_yfkzf;
    @ViewInject(R.id.btn_wszf)
    private Button btn_wszf;
    @ViewInject(R.id.ll_fkfs)
    private LinearLayout ll_fkfs;
    @ViewInject(R.id.img_ok_or_cel)
    private ImageView img_view;
    @ViewInject(R.id.view_line)
    private View view_line;
    @ViewInject(R.id.act_train_order_ok_yy)
    private Button yy_but;


    /**
     * Replaced by a new instance on every request. It is typed at creation so each response is
     * parsed into that request's model class.
     */
    private ActionCommonImpl actionCommon;
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;
    @ViewInject(R.id.view_count_down)
    private LinearLayout view_count_down;


    private Timer timer_pay = new Timer();
    /**
     * One shared task is created per activity. java.util.Timer accepts a task only once and
     * rejects new tasks after cancel, so the guard flags in initorderInfo decide whether it may be
     * scheduled.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {

            // Timer ticks arrive on the timer's own thread, so the decrement and all view changes
            // are posted to the UI thread.
            runOnUiThread(new Runnable() {
                public void run() {
                    recLen--;
                    setTimeDown(recLen);
                    // The task stops on the tick after 0 is shown. For example, with recLen 2 the
                    // display goes 00:01, then 00:00, then expires. On expiry it cancels the timer
                    // for good, hides the countdown and reloads the order so the server's new
                    // state is shown.
                    if (recLen < 0) {
                        timer_pay.cancel();
                        isCountingDown = false;
                        view_count_down.setVisibility(View.GONE);
                        //重新请求接口刷新订单状态
                        bindData();
                    }
                }
            });
        }
    };
    /**
     * Cleared in onActivityResult so that a reload after returning from another screen does not
     * try to schedule the task again.
     */
    private boolean canStartCountDown = true;
    /**
     * Cleared when the countdown expires, so later reloads neither reschedule the task nor show
     * the countdown view again.
     */
    private boolean isCountingDown = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        this.orderCode = this.getIntent().getStringExtra("orderNumber");
        setTopInfo();
        // orderCode must be set before this call, because every request template is filled with
        // the user UID and this order code.
        bindData();
        resetData();
    }

    /**
     * 设置标题
     */
    private void setTopInfo() {
        tvTitle.setText("预订成功");
        llHome.setVisibility(View.VISIBLE);
        LinearLayout linear = (LinearLayout) findViewById(R.id.ll_top_boot);
        ViewGroup.LayoutParams params = linear.getLayoutParams();
        params.height = Util.dip2px(this, 44) + Util.getTopHeight(this);
    }

    /**
     * 获取火车票订单信息
     */
    private void bindData() {

        String ser = String.format(this.getString(R.string.get_order_detail_new), Common.GetUserUID(this), orderCode);
        MyLog.I(ser);
        // The anonymous TypeToken subclass keeps the generic type at runtime, which is how the
        // response is parsed into ViewTrainOrderDetail.
        actionCommon = new ActionCommonImpl<ViewTrainOrderDetail>(this, new TypeToken<ViewTrainOrderDetail>() {
        }.getType());
        actionCommon.run(this.getString(R.string.methodname_train), ser, new ActionCallbackListener<ViewTrainOrderDetail>() {
            @Override
            public void onSuccess(ViewTrainOrderDetail trainOrderDetail) {
                // The order is shown only when the reply exists, its FAG is "1", and both RET and
                // the nested order object are present. Otherwise the empty-data frame is shown and
                // nothing is stored.
                if (trainOrderDetail == null || trainOrderDetail.getRET() == null || !trainOrderDetail.getFAG().equals("1") ||
                        trainOrderDetail.getRET().getSys_Train_Order() == null) {
                    fl_data_null.setVisibility(View.VISIBLE);
                    return;
                }
                // Stored in the field because OnClickwszf reads the payment method from it later.
                // The pay button is only made visible after this assignment.
                trainOrder = trainOrderDetail.getRET().getSys_Train_Order();
                initorderInfo(trainOrder);
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.W("接口失败-获取订单信息-fag:" + fag + "msg:" + msg);
                fl_data_null.setVisibility(View.VISIBLE);
                initError(fag, msg);
            }
        });
    }


    /**
     * 设置订单信息
     *
     * @param trainOrder
     */
    private void initorderInfo(SysTrainOrderEntity trainOrder) {
        ll_body.setVisibility(View.VISIBLE);
        tvnumber.setText(trainOrder.getTR_CODE());
        // Concatenating with "" passes a CharSequence, so setText never takes a number here as a
        // string resource id.
        tvprice.setText(trainOrder.getTR_SHOULD_FEE() + "");
        tvstates.setText(trainOrder.getTR_STATES());
        tvfkfs.setText(trainOrder.getTR_PAY_MENTT());

        //订单状态为status_wxdd时，显示取消状态
        if (trainOrder.getTR_STATES().equals(getString(R.string.status_wxdd))) {
            ll_fkfs.setVisibility(View.GONE);
            view_line.setVisibility(View.INVISIBLE);
            tvstates.setText(trainOrder.getTR_STATES());
            img_view.setImageResource(R.mipmap.icon_pay_wrong);
            tv_ok.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.VISIBLE);
            view_count_down.setVisibility(View.GONE);
            return;
        }
        //订单状态为status_ysdd且支付状态为status_wzf时，显示支付倒计时
        if (getString(R.string.status_ysdd).equals(trainOrder.getTR_STATES()) &&
                getString(R.string.status_wzf).equals(trainOrder.getTR_PAY_STATES())) {

            // The countdown is shown only for a placed but unpaid order with time left.
            // setTimeDown draws the first value at once, and the task redraws it every second
            // after a one-second delay.
            if (recLen > 0) {
                setTimeDown(recLen);

                if (canStartCountDown && isCountingDown) {
                    timer_pay.schedule(task, 1000, 1000);
                }

                if (isCountingDown) {
                    view_count_down.setVisibility(View.VISIBLE);
                }
            }
        }

        // 当订单支付状态为:"已支付"
        if (trainOrder.getTR_PAY_STATES().equals(getString(R.string.status_yzf))) {
            view_count_down.setVisibility(View.GONE);
            btn_wszf.setVisibility(View.GONE);
            btn_yfkzf.setVisibility(View.GONE);

            if (getString(R.string.zf_zxzf).equals(trainOrder.getTR_PAY_MENTT()) ||
                    getString(R.string.zf_ybzf_id).equals(trainOrder.getTR_PAY_MENTT()) ||
                    getString(R.string.wxpay).equals(trainOrder.getTR_PAY_MENTT()) ||
                    getString(R.string.zf_qyzf).equals(trainOrder.getTR_PAY_MENTT())) {
                ll_fkfs.setVisibility(View.GONE);
            }
        } else {

            //判断支付类型是否为zf_yfkzf,显示对应的支付按钮
            if (getString(R.string.zf_yfkzf).equals(trainOrder.getTR_PAY_MENTT())) {
                btn_yfkzf.setVisibility(View.VISIBLE);
                btn_wszf.setVisibility(View.GONE);
            } else {
                btn_yfkzf.setVisibility(View.GONE);
                btn_wszf.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setTimeDown(int recLen) {
        // Splits seconds into minutes and seconds and zero-pads each to two digits. For example,
        // recLen 125 gives 2 and 5, shown as "02分05秒".
        int i_Minute = recLen / 60;
        int i_Second = recLen % 60;

        String str_Minute = i_Minute < 10 ? "0" + i_Minute : "" + i_Minute;
        String str_Second = i_Second < 10 ? "0" + i_Second : "" + i_Second;

        String msg = "请您在" + str_Minute + "分" + str_Second +
                "秒之内进行支付，否则此订单将被取消。";
        SpannableString styledText = new SpannableString(msg);
        // The fixed offsets 3 to 9 cover the two minute digits, "分", the two second digits and
        // "秒". They only line up while the minutes have two digits.
        styledText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_red)), 3, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        time_down.setText(styledText);
    }

    @Event(R.id.ll_home)
    private void OnClickToHome(View view) {
        //跳转至首页
        ActivityStackManager.getInstance().finishAllActivities(MainNewActivity.class);
    }


    @Event(R.id.act_train_order_ok_index)
    private void OnClickIndex(View view) {
        //跳转至首页
        Bundle bd = new Bundle();
        // The value 3 is passed to MainNewActivity under "type". Its meaning is defined there.
        bd.putInt("type", 3);

        Common.ToPage(this, MainNewActivity.class, bd);
    }

    //跳转至订单详情
    @Event(R.id.act_train_order_ok_tocoderdes)
    private void OnClickToOrderDes(View view) {
        //订单详情
        Bundle bd = new Bundle();
        bd.putString("orderNumber", orderCode);

        // Request code 10 makes onActivityResult reload the order when the detail screen returns.
        Common.ToPageResult(this, TrainOrderDetailNewActivity.class, 10, bd);
    }

    //跳转至订单列表
    @Event(R.id.act_train_order_ok_toorderlist)
    private void OnClickToOrderList(View view) {
        //跳转至我的订单
        Bundle bd = new Bundle();
        bd.putString("toPageType", "toOrder");
        bd.putString("ordertype", "火车票");

        Common.ToPage(this, MainNewActivity.class, bd);
    }

    //预约
    @Event(R.id.act_train_order_ok_yy)
    private void yyOnClick(View view) {
        // The query parameters kept on MyApp are sent back to TrainListActivity. If none are
        // cached, a toast is shown and no navigation happens.
        BeanTrainQueryParams mTrainParams = MyApp.getInstance().getTrainParams();
        if (null == mTrainParams) {
            Common.Toast(this, "系统繁忙，请返回重新查询！");
            return;
        }
        Bundle bd = new Bundle();
        bd.putSerializable("params", mTrainParams);
        Common.ToPage(this, TrainListActivity.class, bd);
    }


    /**
     * 已付款支付提交
     *
     * @param view
     */
    @Event(R.id.btn_yfkzf)
    private void OnClickyfkzf(View view) {
        //请求接口提交已付款支付申请
        dialog = Common.LoadingDialogShow(this, "");
        String ser = String.format(getString(R.string.pay_order_data), Common.GetUserUID(this), orderCode);
        MyLog.I(ser);
        actionCommon = new ActionCommonImpl<ViewExitTrainOrderData>(this, new TypeToken<ViewExitTrainOrderData>() {
        }.getType());
        actionCommon.run(this.getString(R.string.methodname_train), ser, new ActionCallbackListener<ViewExitTrainOrderData>() {
            @Override
            public void onSuccess(ViewExitTrainOrderData orderDetail) {
                Common.LoadingDialogClose(dialog);
                if (orderDetail == null || orderDetail.getRET() == null) {
                    Common.Toast(TrainOrderOkActivity.this, "支付失败");
                    return;
                }
                // The server's content text is shown either way. Only a RET Fag of "1" reloads the
                // order so its new state appears.
                if ("1".equals(orderDetail.getRET().getFag())) {
                    Common.Toast(TrainOrderOkActivity.this, orderDetail.getRET().getContent());
                    bindData();
                } else
                    Common.Toast(TrainOrderOkActivity.this, orderDetail.getRET().getContent());
            }

            @Override
            public void onFailure(String fag, String msg) {
                System.out.println("接口失败-提交审批信息-fag:" + fag + "msg:" + msg);
                initError(fag, msg);
            }
        });
    }


    /**
     * 未支付支付提交
     *
     * @param view
     */
    @Event(R.id.btn_wszf)
    private void OnClickwszf(View view) {
        // trainOrder is non-null here because this button only becomes visible in initorderInfo.
        // The payment method picks the route: two methods go through trainPay with different
        // request templates, WeChat goes through WXPayUtil, and anything else gets a toast.
        if (getString(R.string.zf_zxzf).equals(trainOrder.getTR_PAY_MENTT())) {
            //当支付类型为线上支付时，跳转至网页支付
            jsonParams = String.format(getString(R.string.set_web_pay_ops), Common.GetUserUID(this), orderCode);
            trainPay(jsonParams);
        } else if (getString(R.string.zf_ybzf_id).equals(trainOrder.getTR_PAY_MENTT())) {
            // 当支付方式为APP支付，请求接口，得到请求支付所需要的参数，进行支付
            jsonParams = String.format(getString(R.string.yess_pay_pay_app), Common.GetUserUID(this), orderCode);
            trainPay(jsonParams);
        } else if (getString(R.string.wxpay).equals(trainOrder.getTR_PAY_MENTT())) {
            //当支付类型为微信支付时，进行微信支付
            BeanSaveCachePay cachePay = new BeanSaveCachePay();// 保存缓存用
            // The order number and this activity are cached on MyApp before WeChat pay starts, for
            // use once the payment flow comes back.
            cachePay.setNumber(orderCode);
            cachePay.setActivity(this);
            MyApp.getInstance().setCachePay(cachePay);
            WXPayUtil.getTrainWXPay(this, orderCode);
        } else {
            Common.Toast(this, "支付失败，请稍后重试！");
        }
    }


    /**
     * 火车票在线支付
     *
     * @param jsonParams
     */
    private void trainPay(String jsonParams) {
        dialog = Common.LoadingDialogShow(this, "");
        MyLog.I(jsonParams);
        actionCommon = new ActionCommonImpl<ViewTicketOrderPay>(this, new TypeToken<ViewTicketOrderPay>() {}.getType());
        actionCommon.run(this.getString(R.string.methodname_train), jsonParams, new ActionCallbackListener<ViewTicketOrderPay>() {
            @Override
            public void onSuccess(ViewTicketOrderPay ticketOrderPay) {
                Common.LoadingDialogClose(dialog);
                // The reply is rejected if it is missing, if RET or FAG is missing, or if RETVALUE
                // or CallbackUrl is an empty string. In each case a generic failure toast is
                // shown.
                if (ticketOrderPay == null || ticketOrderPay.getRET() == null || ticketOrderPay.getFAG() == null || "".equals(ticketOrderPay.getRET().getRETVALUE()) || "".equals(ticketOrderPay.getRET().getCallbackUrl())) {
                    Common.Toast(TrainOrderOkActivity.this, "支付失败，请稍后重试！");
                    return;
                }
                // Both the outer FAG and the inner RET Fag must be "1". Then RETVALUE and
                // CallbackUrl are passed to the online pay screen with request code 10, so the
                // order reloads when it returns. Otherwise RETVALUE is shown as the message.
                if (ticketOrderPay.getFAG().equals("1") && "1".equals(ticketOrderPay.getRET().getFag())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderCode", orderCode);
                    bundle.putString("type", "orderok");
                    bundle.putString("RETVALUE", ticketOrderPay.getRET().getRETVALUE());
                    bundle.putString("CallbackUrl", ticketOrderPay.getRET().getCallbackUrl());
                    Common.ToPageResult(TrainOrderOkActivity.this, TrainOrderPayOnLineActivity.class,10, bundle);
                } else {
                    Common.Toast(TrainOrderOkActivity.this, ticketOrderPay.getRET().getRETVALUE());
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                System.out.println("接口失败-飞机票在线支付-fag:" + fag + "msg:" + msg);
                initError(fag, msg);
            }
        });
    }

    /**
     * 取消未支付订单
     *
     * @param view
     */
    @Event(R.id.tv_cancel)
    private void OnClickqxdd(View view) {
        //取消订单
        String ser = String.format(getString(R.string.exit_order_data), Common.GetUserUID(this), orderCode);
        MyLog.I(ser);
        actionCommon = new ActionCommonImpl<ViewExitTrainOrderData>(this, new TypeToken<ViewExitTrainOrderData>() {
        }.getType());
        actionCommon.run(this.getString(R.string.methodname_train), ser, new ActionCallbackListener<ViewExitTrainOrderData>() {
            @Override
            public void onSuccess(ViewExitTrainOrderData exitOrderData) {
                // The outer FAG and the inner RET Fag are checked separately. An outer failure
                // gives the generic error text, while an inner failure shows the server's own
                // content.
                if (exitOrderData == null || exitOrderData.getRET() == null || !"1".equals(exitOrderData.getFAG())) {
                    Common.Toast(TrainOrderOkActivity.this, getString(R.string.error_msg));
                    return;
                }
                if (!"1".equals(exitOrderData.getRET().getFag())) {
                    Common.Toast(TrainOrderOkActivity.this, exitOrderData.getRET().getContent());
                    return;
                }
                Common.Toast(TrainOrderOkActivity.this, exitOrderData.getRET().getContent());

                // Reloading after a successful cancel redraws the screen through the
                // cancelled-state branch of initorderInfo.
                bindData();
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.I("接口失败-取消订单-fag:" + fag + "msg:" + msg);
                initError(fag, msg);
            }
        });
    }

    /**
     * 得到微信支付结果
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        // 判断微信支付后返回的结果code ，是否为取消支付
        if ("-2".equals(Util.getWXPayCode(this))) {
            Common.Toast(this, "您已经取消支付");
            Util.saveWXPayCode(this, "");
            return;
        }
        // The payment status is queried only while WXPayUtil.PID holds a non-empty value.
        if (WXPayUtil.PID != null && !"".equals(WXPayUtil.PID))
            getOrderStates();
    }


    /**
     * 获取订单状态
     */
    public void getOrderStates() {
        // The request uses the WeChat payment id instead of the order code, and it goes through
        // the ticket method name, not the train one.
        String ser = String.format(this.getString(R.string.get_order_state), Common.GetUserUID(this), WXPayUtil.PID);
        MyLog.I(ser);
        actionCommon = new ActionCommonImpl<BeanOutString>(this, new TypeToken<BeanOutString>() {
        }.getType());
        actionCommon.run(this.getString(R.string.methodname_ticket), ser, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString trainOrderList) {
                if (trainOrderList == null || trainOrderList.GetRET() == null || trainOrderList.GetRET().getDATA() == null || !trainOrderList.getFAG().equals("1")) {
                    return;
                }
                // When DATA is "1", PID is cleared so later restarts stop querying, and the order
                // is reloaded to show its new payment state. Any other result leaves PID in place,
                // so the next restart asks again.
                if ("1".equals(trainOrderList.GetRET().getDATA())) {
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

    //物理返回键
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            Common.ToPage(TrainOrderOkActivity.this, MainNewActivity.class);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both the detail screen and the online pay screen use request code 10. The order is
        // reloaded for any result code, and canStartCountDown is cleared first so this reload
        // cannot schedule the timer task again.
        if (requestCode == 10) {
            canStartCountDown = false;
            bindData();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks from posting view updates and reloads after the activity is
        // destroyed.
        timer_pay.cancel();
        super.onDestroy();
    }

    private XRefreshView xRefreshView;
    /**
     * Static, so the last refresh time is shared by every instance of this screen and restored
     * each time one is created.
     */
    public static long lastRefreshTime;

    private void resetData() {
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        // Pull to refresh and load more are both turned off. The listener below only matters if
        // the view still fires those callbacks.
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPullRefreshEnable(false);// 是否允许滑动
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setPinnedTime(300);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.restoreLastRefreshTime(lastRefreshTime);

        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Both handlers only end the refresh or load state after one second and load no
                // data. onRefresh also saves the refresh time into the static field.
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
}
