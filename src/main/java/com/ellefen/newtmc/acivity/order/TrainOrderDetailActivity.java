/*
 * Displays one train order and drives its follow-up actions: cancel, refund, pay state, timetable,
 * fee breakdown and change rules. initView reads the order number and a type tag from the intent,
 * registers with EventBus and asks the server for its clock, which can disable the refund row at
 * night. setData requests the order detail. Its response fills shared fields (trainOrder,
 * passengers, sys_Customer, states), and bindTrainData turns them into views and button
 * visibility. Later click handlers read those same fields, so they assume a detail response has
 * been bound. Both back paths close the page with RESULT_OK and may post a refresh Bundle.
 */
package com.ellefen.newtmc.acivity.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.hjq.bar.TitleBar;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ListHolder;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.model.BeanSpinnerData;
import com.ellefen.model.Entity.ticket.SysOrderCheckEntity;
import com.ellefen.model.Entity.ticket.SysOrderCheckExEntity;
import com.ellefen.model.Entity.train.SysTrainOrderEntity;
import com.ellefen.model.Entity.train.SysTrainPassengersEntity;
import com.ellefen.model.Entity.train.TrainStationBean;
import com.ellefen.model.Entity.train.TrainStationEntity;
import com.ellefen.model.ViewModel.train.SysCustomerEntity;
import com.ellefen.model.ViewModel.train.ViewExitTrainOrderData;
import com.ellefen.model.ViewModel.train.ViewTCTrainCode;
import com.ellefen.model.ViewModel.train.ViewTrainCode;
import com.ellefen.model.ViewModel.train.ViewTrainOrderDetail;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.adapter.system.OrderApproveInfoAdapter;
import com.ellefen.newtmc.adapter.ticket.PlaneOrderInfoReasonAdapter;
import com.ellefen.newtmc.adapter.train.TrainCodeAdapter;
import com.ellefen.newtmc.adapter.train.TrainPassengerAdapter;
import com.ellefen.newtmc.adapter.train.TrainStationAdapter;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.TimeUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@Deprecated
@ContentView(R.layout.activity_train_order_detail)
public class TrainOrderDetailActivity extends BaseActivityNew {
    @ViewInject(R.id.tb_train_order_detail)
    private TitleBar titleBar;
    /**
     * Refund entry. getDate may make it unclickable, while bindTrainData and showOperateTip set
     * its visibility, so a later step can undo an earlier one.
     */
    @ViewInject(R.id.ll_refund_order)
    private LinearLayout llRefund;
    /**
     * Cancel entry. bindTrainData decides its visibility in several passes where each later pass
     * wins, and cancelOrder hides it right after a successful cancel.
     */
    @ViewInject(R.id.ll_cancel_order)
    private LinearLayout ll_cancel;
    @ViewInject(R.id.tv_refund_order)
    private TextView tvRefund;
    @ViewInject(R.id.tv_order_number)
    private TextView tvOrderNum;//订单号
    @ViewInject(R.id.tv_order_state)
    private TextView tvOrderState;//订单状态
    @ViewInject(R.id.tv_train_totalprice)
    private TextView tvTotalPrice;//总价
    @ViewInject(R.id.tv_start_time)
    private TextView tvStartTime;
    @ViewInject(R.id.tv_end_time)
    private TextView tvEndTime;
    @ViewInject(R.id.tv_start_station)
    private TextView tvStartStation;
    @ViewInject(R.id.tv_end_station)
    private TextView tvEndStation;
    @ViewInject(R.id.tv_end_date)
    private TextView tvEndDate;
    @ViewInject(R.id.tv_start_date)
    private TextView tvStartDate;
    @ViewInject(R.id.tv_start_week)
    private TextView tvStartWeek;
    @ViewInject(R.id.tv_end_week)
    private TextView tvEndWeek;
    @ViewInject(R.id.rv_tr_passenger)
    private RecyclerView rvPassenger;
    @ViewInject(R.id.tv_amount_time)
    private TextView tvAmountTime;//时长
    @ViewInject(R.id.tv_link_phone)
    private TextView tvPhone;//联系电话
    @ViewInject(R.id.tv_train_no)
    private TextView tvTrainNo;//车次号
    @ViewInject(R.id.tv_pay_state)
    private TextView tvPayState;//支付状态
    @ViewInject(R.id.act_train_order_detail_expand_lv)
    private ExpandableListView expandLv;//备注信息
    @ViewInject(R.id.rv_shenpi_info)
    private RecyclerView rvShenPiInfo;
    @ViewInject(R.id.cb_train_shenpi)
    private CheckBox cbShenPi;//审批
    @ViewInject(R.id.cb_train_seq_no)
    private CheckBox cbSeqNo;//交易序号
    /**
     * Holds the full transaction sequence number, shown when cbSeqNo is checked, while cbSeqNo
     * itself shows a version cut to 17 characters.
     */
    @ViewInject(R.id.tv_train_seq_no)
    private TextView tvSeqNo;//交易序号
    @ViewInject(R.id.rl_shenpi_bumen)
    private RelativeLayout rlBuMen;
    @ViewInject(R.id.tv_shenpi_bumen)
    private TextView tvBuMen;//审批部门
    /**
     * Shown only for an unpaid order whose payment method equals R.string.wxpay, and hidden for
     * paid orders or when the type is yb or the status is status_wxdd.
     */
    @ViewInject(R.id.tv_order_online_pay)
    private TextView tvOnlinePay; //立即付款
    @ViewInject(R.id.tv_order_yfk_pay)
    private TextView tvYfkPay; //预付款付款
    @ViewInject(R.id.ll_seq_no_long)
    private LinearLayout ll_seq_no;//交易序号
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;
    @ViewInject(R.id.ll_data)
    private LinearLayout llData;
    private TrainPassengerAdapter passengerAdapter;

    /**
     * Order number from the intent extra "orderNumber". It is formatted into the detail and cancel
     * URLs and passed on to the refund page.
     */
    private String TRID = "";
    /**
     * Set from each successful detail response and read by the fee, timetable and refund handlers.
     * It stays null until the first successful load.
     */
    private SysTrainOrderEntity trainOrder;
    private List<SysTrainPassengersEntity> passengers;
    private boolean isRefund;
    private SysOrderCheckEntity orderCheck;
    private List<SysOrderCheckExEntity> shenpiList;
    /**
     * Customer settings from the detail response. Its CR_ISSUE_TRAIN_RETURN_MINUTE value is the
     * refund cutoff in minutes used by bindTrainData and showOperateTip.
     */
    private SysCustomerEntity sys_Customer;// 客户信息
    /**
     * Ticket collection number after bindTrainData trims it. The copy button puts this trimmed
     * value on the clipboard.
     */
    String quPiaoNO;//取票号
    @ViewInject(R.id.rl_qupiaohao)
    private RelativeLayout rlQuPiaoHao;//取票号
    @ViewInject(R.id.tv_qupiao_no)
    private TextView tvQuPiaoNO;//取票号
    @ViewInject(R.id.tv_order_fail_reason)
    private TextView tvFail;//出票失败原因
    @ViewInject(R.id.act_train_order_detail_line)
    private View vLine;
    /**
     * Order status text from the last bound response, compared against literals and status_*
     * resources to pick which actions appear.
     */
    String states;// 订单状态
    @ViewInject(R.id.tv_hint)
    private TextView tvHint;
    /**
     * Intent extra "type". "yb" hides the order actions, and "orderlist" makes both back paths
     * consider posting a refresh Bundle.
     */
    private String type;
    /**
     * Becomes "1" after a successful cancel, which lets back navigation post the refresh Bundle
     * without needing the stored pay code to be "0".
     */
    private String tag = "";

    @Override
    public void initView() {
        super.initView();
        // Registered here and unregistered in onDestroy. The Event subscriber below needs this to
        // receive refresh messages.
        EventBus.getDefault().register(this);
        TRID = getIntent().getStringExtra("orderNumber");
        type = getIntent().getStringExtra("type");

        titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // Server time is fetched independently of the detail request, and the two callbacks can
        // arrive in either order. getDate's callback only touches the hint and the refund row's
        // styling and clickability.
        getDate();
    }

    @Override
    public void setData() {
        super.setData();
        // Starts the detail request whose response fills every order field used by the rest of the
        // screen.
        getData();
    }


    /**
     * 1:获取当前时间
     */
    private void getDate() {
        String urlGetDate = getString(R.string.get_date);

        // The server-time URL template takes only the user UID.
        urlGetDate = String.format(urlGetDate, Common.GetUserUID(this));

        ActionCommonImpl<BeanOutString> actionCommon = new ActionCommonImpl<>(this, new TypeToken<BeanOutString>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_train), urlGetDate, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString data) {
                // Only a FAG of "1" is handled. Any other reply, or a failure, leaves the hint and
                // refund row as they were.
                if ("1".equals(data.getFAG())) {
                    String date = data.GetRET().getDATA();

                    if (TextUtils.isEmpty(date)) {
                        return;
                    }

                    // The reply is expected as a date part and a time part separated by one space.
                    // split[1] then starts with the hour, so a time part of 05:12:30 gives hour 5.
                    String[] split = date.split(" ");

                    int hour = Integer.parseInt(split[1].split(":")[0]);

                    // Hours 6 through 22 count as service hours and hide the hint. From 23:00 to
                    // 05:59 the hint appears and the refund row is greyed and made unclickable.
                    // Nothing in this class restores its clickability, so it stays off while this
                    // screen is open.
                    if (23 > hour && hour >= 6) {
                        tvHint.setVisibility(View.GONE);
                    } else {
                        tvHint.setVisibility(View.VISIBLE);
                        tvRefund.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_lost, 0, 0, 0);
                        tvRefund.setTextColor(getResources().getColor(R.color.text_color_gray_b6b6b6));
                        llRefund.setClickable(false);
                    }
                }
            }

            @Override
            public void onFailure(String fag, String msg) {

            }
        });
    }

    /**
     * 2:获取数据
     */
    private void getData() {
        // dialog is a shared field also used by getTrainTime and getTCTrainTime, so it references
        // only the most recently opened loading dialog.
        dialog = Common.LoadingDialogShow(this, "");

        String urlGetOrderDetail = getString(R.string.get_order_detail);

        urlGetOrderDetail = String.format(urlGetOrderDetail, Common.GetUserUID(this), TRID);

        actionCommon = new ActionCommonImpl<>(this, new TypeToken<ViewTrainOrderDetail>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_train), urlGetOrderDetail, new ActionCallbackListener<ViewTrainOrderDetail>() {
            @Override
            public void onSuccess(ViewTrainOrderDetail data) {
                Common.LoadingDialogClose(dialog);
                // A null body, a missing RET or a FAG other than "1" shows the empty placeholder.
                // FAG must be non-null whenever RET is present, since equals is called on it.
                if (data == null || data.getRET() == null || !data.getFAG().equals("1")) {
                    fl_data_null.setVisibility(View.VISIBLE);

                } else {
                    llData.setVisibility(View.VISIBLE);

                    // All five parts of RET are copied into fields before binding, because
                    // bindTrainData and the click handlers read the fields rather than the
                    // response.
                    trainOrder = data.getRET().getSys_Train_Order();
                    passengers = data.getRET().getSys_Train_Passengers();
                    orderCheck = data.getRET().getSys_Order_Check();
                    shenpiList = data.getRET().getSys_Order_Check_Ex();
                    sys_Customer = data.getRET().getSys_Customer();
                    bindTrainData();

                    // Is_Check "0" hides the approval toggle and "1" shows it. Any other value
                    // leaves its current visibility untouched.
                    if (data.getRET().getIs_Check().equals("0")) {
                        cbShenPi.setVisibility(View.GONE);
                    } else if (data.getRET().getIs_Check().equals("1")) {
                        cbShenPi.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                // Logs the failure and passes the flag and message to the inherited initError.
                fl_data_null.setVisibility(View.VISIBLE);
                MyLog.I("接口失败-获取订单信息-fag:" + fag + "msg:" + msg);
                initError(fag, msg);
            }
        });
    }

    /**
     * 3:绑定火车票数据
     */
    private void bindTrainData() {
        // Called only from the detail success path. It reads trainOrder, passengers, orderCheck,
        // shenpiList and sys_Customer exactly as they were just set there.
        states = trainOrder.getTR_STATES();

        tvOrderState.setText(states);// 订单状态
        tvOrderState.setTextColor(Common.getTextColorByStatusNew(this, states));
        tvTotalPrice.setText("￥ " + trainOrder.getTR_SHOULD_FEE());

        tvPayState.setText(trainOrder.getTR_PAY_STATES());// 支付状态

        quPiaoNO = trainOrder.getTR_NO();

        // 取票号
        if (TextUtils.isEmpty(quPiaoNO) || "/".equals(quPiaoNO)) {
            rlQuPiaoHao.setVisibility(View.GONE);

        } else {
            // Any slash in the number causes its final character to be dropped, so "E1234/"
            // becomes "E1234". A lone "/" was already hidden above.
            if (quPiaoNO.contains("/")) {
                quPiaoNO = quPiaoNO.substring(0, quPiaoNO.length() - 1);
            }

            tvQuPiaoNO.setText("取票号 : " + quPiaoNO);

        }
        tvStartStation.setText(trainOrder.getTR_FNAME());
        tvEndStation.setText(trainOrder.getTR_TNAME());
        tvStartTime.setText(trainOrder.getTR_FTIME());
        tvEndTime.setText(trainOrder.getTR_TTIME());
        tvTrainNo.setText(trainOrder.getTR_NUMBER());

        // Duration, dates and weekdays are formatted by Util helpers from the raw order fields.
        tvAmountTime.setText(Util.CalculateTime(trainOrder.getTR_DURATION()));
        tvStartDate.setText(Util.dateStrFormat(trainOrder.getTR_FDATE()));
        tvEndDate.setText(Util.dateStrFormat(trainOrder.getTR_TDATE()));

        tvOrderNum.setText(trainOrder.getTR_CODE());

        if (TextUtils.isEmpty(trainOrder.getTR_SEQNO())) {
            ll_seq_no.setVisibility(View.GONE);

        } else {
            ll_seq_no.setVisibility(View.VISIBLE);

            // The checkbox shows at most 17 characters plus "...", so a 20-character number shows
            // only its first 17. tvSeqNo below keeps the full value for when the box is checked.
            if (trainOrder.getTR_SEQNO().length() > 17) {
                cbSeqNo.setText(trainOrder.getTR_SEQNO().substring(0, 17) + "...");

            } else {
                cbSeqNo.setText(trainOrder.getTR_SEQNO());
            }
            tvSeqNo.setText(trainOrder.getTR_SEQNO());
        }

        // Both dates are parsed with a full yyyy-MM-dd HH:mm:ss pattern to get the weekday. If
        // either parse fails, both weekday labels are cleared, including one that had already been
        // set.
        try {
            tvStartWeek.setText(Util.getWeekOfDate(Util.stringToDate(trainOrder.getTR_FDATE(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"))));
            tvEndWeek.setText(Util.getWeekOfDate(Util.stringToDate(trainOrder.getTR_TDATE(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"))));

        } catch (ParseException e) {
            tvStartWeek.setText("");
            tvEndWeek.setText("");
        }

        // The passenger adapter is recreated on every bind, so a reload after a cancel replaces
        // the list instead of adding to it.
        passengerAdapter = new TrainPassengerAdapter(R.layout.item_train_passenger, passengers);
        rvPassenger.setLayoutManager(new LinearLayoutManager(this));
        rvPassenger.setAdapter(passengerAdapter);
        rvPassenger.setItemAnimator(new DefaultItemAnimator());

        tvPhone.setText(trainOrder.getTR_LINK_PHONE());

        passengerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("activity_extra", "train");
                // The clicked passenger is passed whole with the "train" marker, and the cast
                // requires the entity to implement Serializable.
                bundle.putSerializable("activity_extra_1", (Serializable) passengers.get(position));
                Common.ToNextPage(TrainOrderDetailActivity.this, OrderDetailUserInfoActivity.class, bundle);
            }
        });

        // 差标信息绑定 begin

        // 申请信息
        List<BeanSpinnerData> listStrings = new ArrayList<>();
        // Up to three remark entries are collected, each pairing a value with a label. The
        // approval note is added only when orderCheck exists.
        listStrings.add(new BeanSpinnerData(trainOrder.getTR_CONTENT(), "给服务商留言"));

        // 超标原因
        listStrings.add(new BeanSpinnerData(trainOrder.getTR_SEAT_LIMIT(), "未选择符合差标原因"));

        // 审批信息
        String check_org = "";
        // When orderCheck is null, the department text is left unchanged and check_org stays
        // empty, which skips the approval list below.
        if (orderCheck != null) {
            tvBuMen.setText("" + orderCheck.getCHECK_ORG_NAME());// 审批部门
            listStrings.add(new BeanSpinnerData(orderCheck.getCHECK_CONTENT(), "给审批人留言"));
            check_org = orderCheck.getCHECK_ORG();
        }
        // A non-empty CHECK_ORG decides whether approval history is listed. Nested scrolling is
        // turned off so the list moves with the page instead of scrolling on its own.
        if (!TextUtils.isEmpty(check_org)) {// 是否需要审批
            OrderApproveInfoAdapter approveInfoAdapter = new OrderApproveInfoAdapter(R.layout.item_order_sp_info, shenpiList);

            rvShenPiInfo.setLayoutManager(new LinearLayoutManager(this));
            rvShenPiInfo.setNestedScrollingEnabled(false);
            rvShenPiInfo.setAdapter(approveInfoAdapter);

        }

        //将备注信息为空的去掉

        List<BeanSpinnerData> fitListString = new ArrayList<>();

        // Entries with an empty value are dropped, so the expandable list shows only remarks that
        // have text. When all of them are empty, the list is empty.
        for (int i = 0; i < listStrings.size(); i++) {
            if (!TextUtils.isEmpty(listStrings.get(i).getValue())) {
                fitListString.add(listStrings.get(i));
            }
        }


        PlaneOrderInfoReasonAdapter orderInfoReasonAdapter = new PlaneOrderInfoReasonAdapter(this, fitListString);

        expandLv.setAdapter(orderInfoReasonAdapter);
        // A null group indicator removes the default expand arrow of the ExpandableListView.
        expandLv.setGroupIndicator(null);


        // 差标信息绑定 end

        if ("出票失败".equals(states)) {
            // For the ticket-issue-failed status (出票失败), the reason from TR_ADDOPS_CONTENT is
            // shown and the pay state and total price are greyed.
            tvFail.setVisibility(View.VISIBLE);
            tvFail.setText(trainOrder.getTR_ADDOPS_CONTENT());
            tvPayState.setTextColor(getResources().getColor(R.color.text_color_gray_b6b6b6));
            tvTotalPrice.setTextColor(getResources().getColor(R.color.text_color_gray_b6b6b6));

        } else {
            tvFail.setVisibility(View.GONE);
        }


        /*
         * 特定类型或状态下不显示退票、取消和付款
         */
        if ("yb".equals(type) || states.equals(getString(R.string.status_wxdd))) {
            // Type "yb" or status status_wxdd hides refund, cancel, the divider and online pay,
            // and skips the rules in the else branch. The time check below can still make the
            // refund row visible for a status_ycp order.
            llRefund.setVisibility(View.GONE);
            ll_cancel.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
            tvOnlinePay.setVisibility(View.GONE);

        } else {
            // Rules run in sequence and each may overwrite the one before: first the status can
            // show cancel, then the pay state decides, then status_ycp. For example, an unpaid
            // order pending issue (待出票) ends with cancel hidden, and status_ycp ends with cancel
            // hidden and refund shown.
            switch (states) {
                case "原始订单":
                case "出票失败":
                    ll_cancel.setVisibility(View.VISIBLE);
                    break;

                default:
                    break;
            }

            // getTR_PAY_STATES must be non-null, because a String switch on null throws
            // NullPointerException. Values other than the two cases leave visibility as set above.
            switch (trainOrder.getTR_PAY_STATES()) {
                case "未支付":
                    if ("待出票".equals(states)) {
                        ll_cancel.setVisibility(View.GONE);

                    } else {
                        ll_cancel.setVisibility(View.VISIBLE);
                    }

                    // Online pay appears only for unpaid orders whose TR_PAY_MENTT equals the
                    // R.string.wxpay text. For other methods it is left as it was.
                    if (getString(R.string.wxpay).equals(trainOrder.getTR_PAY_MENTT())) {
                        tvOnlinePay.setVisibility(View.VISIBLE);
                    }

                    break;
                case "已支付":
                /*
                 * 微信支付或最终已支付的订单不可取消
                 */
                    tvOnlinePay.setVisibility(View.GONE);

                    // For a paid order, cancel is hidden if the payment method is R.string.wxpay
                    // or if TR_PAY_STATES_END is also paid. Otherwise the earlier decision stands.
                    if (getString(R.string.wxpay).equals(trainOrder.getTR_PAY_MENTT())) {
                        ll_cancel.setVisibility(View.GONE);
                    }
                    if ("已支付".equals(trainOrder.getTR_PAY_STATES_END())) {
                        ll_cancel.setVisibility(View.GONE);
                    }
                    break;
            }

            // status_ycp overrides the earlier cancel decisions: cancel is hidden and refund is
            // shown, subject to the time check that follows.
            if (getString(R.string.status_ycp).equals(states)) {
                ll_cancel.setVisibility(View.GONE);
                llRefund.setVisibility(View.VISIBLE);
            }
        }

        // The departure moment is built by cutting the midnight time part off TR_FDATE and
        // appending TR_FTIME. It is then compared with the current time from TimeUtils at minute
        // precision.
        String sysTime = trainOrder.getTR_FDATE().replace("00:00:00", "") + trainOrder.getTR_FTIME();// 出发时间
        String endCurTime = TimeUtils.getCurrentDateTimeIgnoreSecond();
        SimpleDateFormat myFmt2 = TimeUtils.DATE_FORMAT_DATE_TIME_IGNORE_SECOND;
        // The refund cutoff is parsed outside the try block, so a non-numeric or null value throws
        // NumberFormatException instead of being caught with the ParseException.
        int customer = Integer.parseInt(sys_Customer.getCR_ISSUE_TRAIN_RETURN_MINUTE());
        try {
            Date d1 = myFmt2.parse(sysTime);
            Date d2 = myFmt2.parse(endCurTime);
            long diff = d1.getTime() - d2.getTime();
            // Integer division truncates toward zero: 90 seconds before departure gives 1, and
            // anything within 59 seconds on either side of departure gives 0.
            int minutes = (int) (diff / (1000 * 60));
            // The condition holds exactly when minutes is below 0. The refund row is therefore
            // hidden, whatever the status, once departure is at least one full minute past.
            if ((minutes <= 0 || !states.equals(getString(R.string.status_ycp))) && minutes < 0) {
                llRefund.setVisibility(View.GONE);
            }

            // With departure still ahead, a status_ycp order shows refund only if at least the
            // cutoff remains. With a cutoff of 30, 45 minutes left shows it and 20 hides it.
            // Exactly 0 minutes changes nothing here.
            if (minutes > 0) {
                if (states.equals(getString(R.string.status_ycp))) {
                    if (minutes < customer) {
                        llRefund.setVisibility(View.GONE);

                    } else {
                        llRefund.setVisibility(View.VISIBLE);
                    }
                }
            }

        } catch (ParseException e) {
            // A parse failure only prints the stack trace, leaving the refund row as the status
            // rules set it.
            e.printStackTrace();
        }

        /*
         * 退票状态，全部乘机人已退 或者 退票申请状态则不显示退或换 退票中
         */
        int t = 0;
        // Counts passengers whose refund state is status_tpsq or status_ytp. Each
        // TP_REFOUND_STATES must be non-null for the equals call.
        for (int i = 0; i < passengers.size(); i++) {
            if (passengers.get(i).getTP_REFOUND_STATES().equals(getString(R.string.status_tpsq)) ||
                    passengers.get(i).getTP_REFOUND_STATES().equals(getString(R.string.status_ytp))) {
                t++;
            }
        }

        // When every passenger counts, cancel, refund and the divider are hidden. An empty
        // passenger list also matches, since 0 equals 0.
        if (t == passengers.size()) {
            ll_cancel.setVisibility(View.GONE);
            llRefund.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        }
    }

    /**
     * 4:审批展开
     */
    @Event(value = {R.id.cb_train_shenpi}, type = CompoundButton.OnCheckedChangeListener.class)
    private void onClickShenPi(CompoundButton buttonView, boolean isChecked) {
        // Checking shows the approval department row and the history list with a down arrow.
        // Unchecking hides both and shows a right arrow.
        if (isChecked) {
            rlBuMen.setVisibility(View.VISIBLE);
            rvShenPiInfo.setVisibility(View.VISIBLE);
            cbShenPi.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down, 0);
        } else {
            rlBuMen.setVisibility(View.GONE);
            rvShenPiInfo.setVisibility(View.GONE);
            cbShenPi.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right, 0);
        }
    }

    /**
     * 5:交易序号展开
     */
    @Event(value = {R.id.cb_train_seq_no}, type = CompoundButton.OnCheckedChangeListener.class)
    private void onClickSeqNo(CompoundButton buttonView, boolean isChecked) {
        // Same toggle pattern for the full sequence number.
        if (isChecked) {
            tvSeqNo.setVisibility(View.VISIBLE);
            cbSeqNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down, 0);
        } else {
            tvSeqNo.setVisibility(View.GONE);
            cbSeqNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right, 0);
        }
    }

    /**
     * 6:返回键监听
     */
    @Override
    public void onLeftClick(View v) {
        // Same exit logic as onKeyDown. For type "orderlist", if a cancel succeeded (tag "1") or
        // the stored pay code is "0", the pay code and the app's info type are cleared. A Bundle
        // with activity_extra 1 and the train label is then posted to EventBus subscribers. The
        // page always closes with RESULT_OK.
        super.onLeftClick(v);

        if (!TextUtils.isEmpty(type) && "orderlist".equals(type)) {
            if ("1".equals(tag) || "0".equals(Util.getWXPayCode(this))) {
                Util.saveWXPayCode(this, "");
                MyApp.getInstance().setInfotype("");
                Bundle bundle = new Bundle();
                bundle.putInt("activity_extra", 1);
                bundle.putString("activity_extra_6", "火车票");
                EventBus.getDefault().post(bundle);
            }
        }

        Common.PageCloseResult(this, RESULT_OK);
    }

    @Event(value = {R.id.iv_train_time, R.id.ll_cancel_order, R.id.tv_return_or_change, R.id.tv_copy_qupiaohao, R.id.ll_refund_order, R.id.ll_kefu, R.id.rl_amount_detail}, type = View.OnClickListener.class)
    private void onClick(View v) {
        // One handler serves seven views, dispatched by view id.
        switch (v.getId()) {
            case R.id.tv_return_or_change:
                showChangeRuleDlg();
                break;

            case R.id.tv_copy_qupiaohao:
                // Copies quPiaoNO as trimmed by bindTrainData.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Lable", quPiaoNO);
                cmb.setPrimaryClip(clip);
                Common.Toast(this, "已成功复制到剪切板");

                break;
            // Refund does not open directly: showRefundInstruction first fetches the server time
            // to check the cutoff.
            case R.id.ll_refund_order:
                showRefundInstruction();
                break;

            case R.id.ll_cancel_order:
                showCancelDlg();
                break;
            case R.id.iv_train_time:
                getTrainTime();
                break;
            case R.id.ll_kefu:
                Util.SendPhone(this, getResources().getString(R.string.link_phone_number));
                break;

            case R.id.rl_amount_detail:
                showOrderDetailDlg();
                break;

            default:
                break;
        }
    }

    //退改签规则
    private void showChangeRuleDlg() {
        // Built as not cancelable, so only the close icon (iv_close) dismisses it. The WebView is
        // looked up in the holder view after the dialog is created and shown.
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dlg_train_change_rule))
                .setCancelable(false)
                .setInAnimation(R.anim.push_bottom_in)
                .setOutAnimation(R.anim.push_bottom_out)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setFooter(R.layout.dlg_footer)
                .setContentBackgroundResource(R.drawable.bg_transprrent)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.iv_close:
                                dialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                }).create();
        dialog.show();

        WebView webView = (WebView) dialog.getHolderView().findViewById(R.id.web_refund_change_rule);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        //启用DOM存储
        webView.getSettings().setDomStorageEnabled(true);
        //开启数据库缓存机制
        webView.getSettings().setDatabaseEnabled(true);
        //开启webview缓存机制
        webView.getSettings().setAppCacheEnabled(true);
        // When Util.getNetworkType returns 0, the page loads only from cache. Any other value
        // bypasses the cache.
        if (Util.getNetworkType(this) == 0) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        //只能在当前webView中显示网页
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading each link in this same WebView and returning true keeps navigation
                // inside the dialog instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });

        String url = "https://app.travel-service.example/BizFunction/Train/Explain/ExplainIndex.htm";
        webView.loadUrl(url);
    }

    private void showOrderDetailDlg() {
        // Uses the same non-cancelable layout as the rules dialog and shows the total, ticket and
        // service fees from trainOrder.
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dlg_train_amount_detail))
                .setCancelable(false)
                .setInAnimation(R.anim.push_bottom_in)
                .setOutAnimation(R.anim.push_bottom_out)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setFooter(R.layout.dlg_footer)
                .setContentBackgroundResource(R.drawable.bg_transprrent)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialogPlus, View view) {
                        switch (view.getId()) {
                            case R.id.iv_close:
                                dialogPlus.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                }).create();
        dialog.show();

        TextView tvTotalFee = (TextView) dialog.getHolderView().findViewById(R.id.tv_total_fee);
        TextView tvTrainFee = (TextView) dialog.getHolderView().findViewById(R.id.tv_tr_fee);
        TextView tvServerFee = (TextView) dialog.getHolderView().findViewById(R.id.tv_server_fee);
        LinearLayout llByFee = (LinearLayout) dialog.getHolderView().findViewById(R.id.ll_train_ree_end);
        TextView tvTrainFeeByEnd = (TextView) dialog.getHolderView().findViewById(R.id.tv_tr_fee_end);

        tvTotalFee.setText("￥ " + trainOrder.getTR_SHOULD_FEE());
        tvTrainFee.setText("￥ " + trainOrder.getTR_FEE());
        tvServerFee.setText("￥ " + trainOrder.getTR_SERVICE_FEE());
        // The extra fee row is hidden when TR_AMOUNT_FEE is empty or exactly "0.0". Other text is
        // parsed as a double and printed, so "12.50" shows as ￥ 12.5 and "0.00" still shows ￥ 0.0.
        // Non-numeric text throws NumberFormatException.
        if (TextUtils.isEmpty(trainOrder.getTR_AMOUNT_FEE()) || "0.0".equals(trainOrder.getTR_AMOUNT_FEE())) {
            llByFee.setVisibility(View.GONE);
        } else {
            llByFee.setVisibility(View.VISIBLE);
            tvTrainFeeByEnd.setText("￥ " + Double.parseDouble(trainOrder.getTR_AMOUNT_FEE()));
        }
    }

    /**
     * Shared by getData, cancelOrder, getTrainTime and getTCTrainTime, and each request replaces
     * it. getDate and showRefundInstruction use their own local instance instead.
     */
    private ActionCommonImpl actionCommon;


    // 取消订单弹框
    private void showCancelDlg() {
        // Confirm calls cancelOrder and then dismisses, and the cancel button only dismisses.
        // Clicks on other views do nothing.
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_message_negative))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.bg_layout_no_stroke)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialogPlus, View view) {
                        switch (view.getId()) {
                            case R.id.dialog_message_show_ok:
                                cancelOrder();
                                dialogPlus.dismiss();
                                break;

                            case R.id.dialog_message_show_cancel:
                                dialogPlus.dismiss();
                                break;
                        }
                    }
                })
                .create();
        TextView textView = (TextView) dialog.getHolderView().findViewById(R.id.dialog_message_show_info);
        textView.setText("确定要取消订单吗");
        dialog.show();
    }

    /**
     * 1：取消订单
     */
    private void cancelOrder() {
        // The cancel URL takes the user UID and the order number TRID.
        String exitOrderUrl = getString(R.string.exit_order_data);
        exitOrderUrl = String.format(exitOrderUrl, Common.GetUserUID(this), TRID);
        MyLog.I(exitOrderUrl);

        actionCommon = new ActionCommonImpl<>(this, new TypeToken<ViewExitTrainOrderData>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_train), exitOrderUrl, new ActionCallbackListener<ViewExitTrainOrderData>() {
            @Override
            public void onSuccess(ViewExitTrainOrderData data) {
                // A null body or RET gives the generic error toast. Otherwise RET's own Fag and
                // Content decide success and the message shown, and the outer FAG is not
                // consulted.
                if (data == null || data.getRET() == null) {
                    Common.Toast(TrainOrderDetailActivity.this, getString(R.string.error_msg));

                } else {
                    if ("1".equals(data.getRET().getFag())) {
                        Common.Toast(TrainOrderDetailActivity.this, data.getRET().getContent());

                        // A successful cancel reloads the order so its status and buttons are
                        // rebound. Cancel is hidden at once because the reload is asynchronous,
                        // and tag is set so that leaving the page posts the refresh Bundle.
                        getData();
                        ll_cancel.setVisibility(View.GONE);

                        tag = "1";
                    } else {
                        Common.Toast(TrainOrderDetailActivity.this, "" + data.getRET().getContent());
                    }
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.W("接口失败-取消订单-fag:" + fag + "msg:" + msg);
                initError(fag, msg);
            }
        });
    }

    /**
     * 2:获取列车时刻
     */
    private void getTrainTime() {
        // Uses the shared dialog field, which both callbacks close.
        dialog = Common.LoadingDialogShow(this, "");
        String urlGetCodeTime = getResources().getString(R.string.query_tarin_code);
        urlGetCodeTime = String.format(urlGetCodeTime, Common.GetUserUID(this), trainOrder.getTR_NUMBER());

        actionCommon = new ActionCommonImpl<>(this, new TypeToken<ViewTrainCode>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_train), urlGetCodeTime, new ActionCallbackListener<ViewTrainCode>() {
            @Override
            public void onSuccess(ViewTrainCode data) {
                Common.LoadingDialogClose(dialog);

                if (data == null || data.getRET() == null || data.getRET().getTrain_Station() == null) {
                    Common.Toast(TrainOrderDetailActivity.this, "暂无本列车时刻信息");
                } else {
                    // The station list is stored before the DATA message is checked, so it is
                    // replaced even when one of the two error messages leads to the no-timetable
                    // toast.
                    trStationEntities = data.getRET().getTrain_Station();

                    // These two server messages are treated like missing data. Any other DATA
                    // value opens the timetable dialog.
                    if (("暂时没有该途经站信息。").equals(data.getRET().getDATA())) {
                        Common.Toast(TrainOrderDetailActivity.this, "暂无本列车时刻信息");
                    } else if (("系统错误，未知服务异常。").equals(data.getRET().getDATA())) {
                        Common.Toast(TrainOrderDetailActivity.this, "暂无本列车时刻信息");

                    } else {
                        showTRTime();
                    }
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                Common.LoadingDialogClose(dialog);
                MyLog.I("接口失败-获取途径站信息-fag:" + fag + "msg:" + msg);
                initError(fag, msg);
            }
        });
    }


    /**
     * 3:显示本列车时刻
     */
    private void showTRTime() {
        // Non-cancelable dialog closed by iv_close, listing stations from trStationEntities, which
        // getTrainTime or getTCTrainTime must set first.
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dlg_train_time))
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFooter(R.layout.dlg_footer)
                .setCancelable(false)
                .setInAnimation(R.anim.push_bottom_in)
                .setOutAnimation(R.anim.push_bottom_out)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.bg_transprrent)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.iv_close:
                                dialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                }).create();
        dialog.show();

        RecyclerView rvTime = (RecyclerView) dialog.getHolderView().findViewById(R.id.rv_train_time);
        rvTime.setLayoutManager(new LinearLayoutManager(this));
        rvTime.setItemAnimator(new DefaultItemAnimator());

        TrainStationAdapter stationAdapter = new TrainStationAdapter(R.layout.item_train_station_time, trStationEntities);
        rvTime.setAdapter(stationAdapter);
    }


    /**
     * 4:本列车时刻
     */
    private void initPopTrain2() {

        // Shows the same station list through TrainCodeAdapter in an expanded, full-width list
        // dialog that has no click handler.
        TrainCodeAdapter adapter = new TrainCodeAdapter(trStationEntities, this);
        DialogPlus.newDialog(this)
                .setContentHolder(new ListHolder())
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setGravity(Gravity.CENTER)
                .setAdapter(adapter)
                .setExpanded(true)
                .create().show();
    }

    /**
     * 获取当前时间后判断是否可退票
     */
    private void showRefundInstruction() {

        // Fetches the server time so the refund cutoff is measured against the server's clock, not
        // the TimeUtils current time used in bindTrainData.
        String urlGetDate = getString(R.string.get_date);

        urlGetDate = String.format(urlGetDate, Common.GetUserUID(this));

        ActionCommonImpl<BeanOutString> actionCommon = new ActionCommonImpl<>(this, new TypeToken<BeanOutString>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_train), urlGetDate, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString data) {
                // Replies other than "1" and empty dates do nothing, so the tap then gives no
                // feedback.
                if ("1".equals(data.getFAG())) {
                    String date = data.GetRET().getDATA();

                    if (TextUtils.isEmpty(date)) {
                        return;
                    }

                    // Slashes become dashes so the string uses the same dashed date form as the
                    // departure string built in showOperateTip.
                    date = date.replace("/", "-");

                    showOperateTip(date);
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                initError(fag, msg);
            }
        });
    }

    /**
     * 退票须知弹框，倒计时结束后可确认
     */
    private void showRefundTip() {
        // The confirm view opens TrainRefundDetailActivity with TRID as activity_extra, and the
        // cancel view only dismisses.
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dlg_refund_instruction))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.bg_layout_no_stroke)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.tv_cancel:
                                dialog.dismiss();
                                break;

                            case R.id.tv_confirm:
                                dialog.dismiss();
                                Bundle bundle = new Bundle();
                                bundle.putString("activity_extra", TRID);
                                Common.ToNextPage(TrainOrderDetailActivity.this, TrainRefundDetailActivity.class, bundle);
                                break;
                            default:
                                break;
                        }
                    }
                }).create();
        dialog.show();

        CountdownView cvCountdownView = (CountdownView) dialog.getHolderView().findViewById(R.id.cv_countdownViewTest);
        TextView tvConfirm = (TextView) dialog.getHolderView().findViewById(R.id.tv_confirm);

        // Counts down 6000 ms. The dynamic config shows only the seconds field, with empty
        // suffixes.
        cvCountdownView.start(6000);


        cvCountdownView.dynamicShow(new DynamicConfig.Builder()
                .setTimeTextSize(15.0F)
                .setTimeTextColor(getResources().getColor(R.color.text_color_orange))
                .setTimeTextBold(false)
                .setSuffixTextColor(getResources().getColor(R.color.text_color_orange))
                .setSuffixTextSize(15.0F)
                .setSuffixTextBold(false)
                .setSuffix("")
                .setSuffixMillisecond("")
                .setSuffixGravity(1)
                .setShowDay(false)
                .setShowHour(false)
                .setShowMinute(false)
                .setShowSecond(true)
                .setShowMillisecond(false)
                .build());

        cvCountdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                cv.stop();
                cv.setVisibility(View.INVISIBLE);
                tvConfirm.setText("我已知晓");
                tvConfirm.setVisibility(View.VISIBLE);
                tvConfirm.setTextColor(getResources().getColor(R.color.text_color_orange));
            }
        });
    }

    /**
     * Applies the same departure-versus-now rule as bindTrainData, but against the server time
     * passed in as params. The refund dialog opens only for a status_ycp order with at least the
     * cutoff left. A gap of 0 or more minutes on any other state does nothing.
     */
    private void showOperateTip(String params) {
        String sysTime = trainOrder.getTR_FDATE().replace("00:00:00", "") + trainOrder.getTR_FTIME();// 出发时间
        String endCurTime = params;
        SimpleDateFormat myFmt2 = TimeUtils.DATE_FORMAT_DATE_TIME_IGNORE_SECOND;
        int customer = Integer.parseInt(sys_Customer.getCR_ISSUE_TRAIN_RETURN_MINUTE());
        try {
            Date d1 = myFmt2.parse(sysTime);
            Date d2 = myFmt2.parse(endCurTime);
            long diff = d1.getTime() - d2.getTime();
            // Uses the same truncating division as bindTrainData. With a cutoff of 60, 45 minutes
            // left gives the out-of-time toast and hides refund, while 90 minutes left opens
            // showRefundTip.
            int minutes = (int) (diff / (1000 * 60));

            // Unlike bindTrainData, 0 minutes is handled in this branch, so a status_ycp order at
            // 0 minutes is compared with the cutoff and any positive cutoff gives the toast.
            if (minutes >= 0) {
                if (states.equals(getString(R.string.status_ycp))) {
                    if (minutes < customer) {
                        Common.ToastLong(TrainOrderDetailActivity.this, "您已超出官方规定的最后可退票时间，具体请查看退改说明！");
                        llRefund.setVisibility(View.GONE);

                    } else {
                        showRefundTip();
                    }
                }
            } else if (minutes < 0) {
                // Once departure is a full minute or more in the past, every status gets the toast
                // and a hidden refund row.
                Common.ToastLong(TrainOrderDetailActivity.this, "您已超出官方规定的最后可退票时间，具体请查看退改说明！");
                llRefund.setVisibility(View.GONE);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    /**
     * 6：收到刷新消息时重新获取数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String success) {
        // Only the payload "1" triggers a reload. EventBus delivers it on the main thread, so the
        // views can be updated directly.
        if ("1".equals(success)) {
            getData();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles back only on ACTION_DOWN and runs the same exit logic as onLeftClick. Returning
        // false after closing reports the key as not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!TextUtils.isEmpty(type) && "orderlist".equals(type)) {
                if ("1".equals(tag) || "0".equals(Util.getWXPayCode(this))) {
                    Util.saveWXPayCode(this, "");
                    MyApp.getInstance().setInfotype("");

                    Bundle bundle = new Bundle();
                    bundle.putInt("activity_extra", 1);
                    bundle.putString("activity_extra_6", "火车票");
                    EventBus.getDefault().post(bundle);
                }
            }

            Common.PageCloseResult(this, RESULT_OK);

            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registration happens once in initView. The isRegistered check keeps unregister from
        // running when the activity is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Timetable stations shared between the two timetable requests and the dialogs that show them.
     * Null until one of those requests succeeds.
     */
    private List<TrainStationEntity> trStationEntities;

    /**
     * 3:获取列车时刻
     */
    private void getTCTrainTime() {
        // Variant of getTrainTime for a response typed as ViewTCTrainCode, whose TrainStationBean
        // items are converted to TrainStationEntity before showTRTime.
        dialog = Common.LoadingDialogShow(this, "");

        String url = getResources().getString(R.string.query_tarin_code);

        url = String.format(url, Common.GetUserUID(this), trainOrder.getTR_NUMBER());

        actionCommon = new ActionCommonImpl<>(this, new TypeToken<ViewTCTrainCode>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_train), url, new ActionCallbackListener<ViewTCTrainCode>() {
            @Override
            public void onSuccess(ViewTCTrainCode data) {
                Common.LoadingDialogClose(dialog);

                if (data == null || data.getRET() == null || data.getRET().getTrain_Station() == null) {
                    Common.Toast(TrainOrderDetailActivity.this, "暂无本列车时刻信息");

                } else {
                    List<TrainStationBean> list = data.getRET().getTrain_Station();

                    if (("暂时没有该途经站信息。").equals(data.getRET().getDATA())) {
                        Common.Toast(TrainOrderDetailActivity.this, "暂无本列车时刻信息");

                    } else if (("系统错误，未知服务异常。").equals(data.getRET().getDATA())) {
                        Common.Toast(TrainOrderDetailActivity.this, "暂无本列车时刻信息");

                    } else {
                        // A fresh list is built, copying serial number, station, arrival and
                        // departure. A stay span of "0" is stored as "----", while "5" stays "5".
                        trStationEntities = new ArrayList<>();

                        for (int i = 0; i < list.size(); i++) {
                            TrainStationEntity entity = new TrainStationEntity();
                            entity.setStationno(list.get(i).getSerialNumber());
                            entity.setName(list.get(i).getStation());
                            entity.setArrtime(list.get(i).getArrivalTime());
                            entity.setStarttime(list.get(i).getDepartureTime());

                            if ("0".equals(list.get(i).getStayTimeSpan())) {
                                entity.setInterval("----");

                            } else {
                                entity.setInterval(list.get(i).getStayTimeSpan());
                            }

                            trStationEntities.add(entity);
                        }

                        showTRTime();
                    }
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                Common.LoadingDialogClose(dialog);
                MyLog.I("接口失败-获取途径站信息-fag:" + fag + "msg:" + msg);
                initError(fag, msg);
            }
        });
    }

    @Override
    protected int getTitleBarId() {
        // Returns the id of the same title bar that is injected as titleBar.
        return R.id.tb_train_order_detail;
    }
}
