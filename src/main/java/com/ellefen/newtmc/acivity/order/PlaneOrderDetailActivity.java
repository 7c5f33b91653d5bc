/*
 * Shows one flight-ticket order fetched from the server and drives the follow-up actions a user
 * can take on it: cancel, change, refund, pay and viewing rules, prices and baggage. setData
 * starts bindData, whose reply is stored in orderInfo; bindTicketInfo then fills the header,
 * sails, passengers, approval and reason sections, and sets which action bars are visible. Payment
 * results come back by several routes: an EventBus string event, onRestart reading the WeChat pay
 * code or WXPayUtil.PID, and the pay endpoints' own replies. Each of these ends in bindData
 * reloading the order. A shared Timer counts recLen down once a second and reloads the order when
 * the time runs out. Every server call builds a new ActionCommonImpl in the actionCommon field and
 * waits for its callback.
 */
package com.ellefen.newtmc.acivity.order;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.hjq.bar.TitleBar;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.model.BeanSaveCachePay;
import com.ellefen.model.BeanSpinnerData;
import com.ellefen.model.Entity.ticket.Passengers;
import com.ellefen.model.Entity.ticket.SysAppSignListEntity;
import com.ellefen.model.Entity.ticket.SysOrderCheckEntity;
import com.ellefen.model.Entity.ticket.SysOrderCheckExEntity;
import com.ellefen.model.Entity.ticket.SysSignEntity;
import com.ellefen.model.Entity.ticket.Sys_Order;
import com.ellefen.model.Entity.ticket.Sys_Order_Link;
import com.ellefen.model.Entity.ticket.Sys_Passengers_Info;
import com.ellefen.model.Entity.ticket.Sys_Passengers_query;
import com.ellefen.model.Entity.ticket.Sys_Sail;
import com.ellefen.model.ViewModel.ticket.ViewSysSign;
import com.ellefen.model.ViewModel.ticket.ViewTgqInfoNew;
import com.ellefen.model.ViewModel.ticket.ViewTicketOrderDetails;
import com.ellefen.newtmc.CustomView.PopupWindow.PopupWindowTicketYtankSelect;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.acivity.ticket.TicketOfficialRefundActivity;
import com.ellefen.newtmc.acivity.ticket.TicketOrderInfoPayActivity;
import com.ellefen.newtmc.acivity.ticket.TicketOrderUpdateIndexActivity;
import com.ellefen.newtmc.adapter.system.OrderApproveInfoAdapter;
import com.ellefen.newtmc.adapter.ticket.PlaneOrderInfoReasonAdapter;
import com.ellefen.newtmc.adapter.ticket.PlaneOrderSailAdapter;
import com.ellefen.newtmc.adapter.ticket.PlaneOrderUpdatePayAdapter;
import com.ellefen.newtmc.adapter.ticket.PlaneOrderUserListAdapter;
import com.ellefen.newtmc.utils.ActivityForeground;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.PayUtils;
import com.ellefen.newtmc.wxapi.WXPayUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_plane_order_detail)
public class PlaneOrderDetailActivity extends BaseActivityNew {
    @ViewInject(R.id.tb_plane_order)
    private TitleBar titleBar;
    @ViewInject(R.id.view_lin_one)
    private View vLinOne;
    @ViewInject(R.id.view_lin_two)
    private View vLinTwo;
    @ViewInject(R.id.tv_order_pay)
    private TextView tvPay;
    @ViewInject(R.id.tv_order_pay_state)
    private TextView tvPayState;
    @ViewInject(R.id.tv_order_number)
    private TextView tvOrderNum;
    @ViewInject(R.id.tv_order_price)
    private TextView tvPrice;
    @ViewInject(R.id.act_plane_order_detail_add_time)
    private TextView tvAddTime;
    @ViewInject(R.id.tv_success)
    private TextView tvState;
    @ViewInject(R.id.tv_old_orderno)
    private TextView tvOldOrderNo;
    @ViewInject(R.id.ll_old_orderno)
    private LinearLayout llOldOrderNo;
    @ViewInject(R.id.act_plane_order_detail_ypts)
    private TextView tvYpTs;
    @ViewInject(R.id.act_plane_order_detail_recyc)
    private RecyclerView recycUList;
    @ViewInject(R.id.act_plane_order_detail_tv_phone)
    private TextView tvPhone;
    //审批
    @ViewInject(R.id.act_plane_order_detail_sp_org)
    private TextView tvApproveOrg;
    @ViewInject(R.id.act_plane_order_detail_cb_sp)
    private CheckBox cbApprove;
    //其他信息
    @ViewInject(R.id.act_plane_order_detail_cb_other_info)
    private CheckBox cbOtherInfo;
    @ViewInject(R.id.ll_cancel_order)
    private LinearLayout llCancel;
    @ViewInject(R.id.ll_changes_order)
    private LinearLayout llChanges;
    @ViewInject(R.id.ll_refund_order)
    private LinearLayout llRefund;
    @ViewInject(R.id.ll_body)
    private LinearLayout llbody;
    //改签待支付
    @ViewInject(R.id.act_plane_order_detail_update_pay)
    private RecyclerView recycUpdatePay;
    @ViewInject(R.id.act_plane_order_detail_ll_sp)
    private LinearLayout llApprove;
    @ViewInject(R.id.act_plane_order_detail_recyc_sp)
    private RecyclerView recycApprove;
    //其他信息布局
    @ViewInject(R.id.act_plane_order_detail_ll_other_info)
    private LinearLayout llOtherInfo;
    //订单原因
    @ViewInject(R.id.act_plane_order_detail_expand_lv)
    private ExpandableListView expandLv;
    @ViewInject(R.id.act_plane_order_detail_sail_recyc)
    private RecyclerView recycSail;
    //底部付款通栏倒计时
    @ViewInject(R.id.view_count_down)
    private LinearLayout view_count_down;
    @ViewInject(R.id.tv_time_down)
    private TextView tvTimeDown;

    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;
    /**
     * Order id taken from the "orderNumber" extra and put into every request URL and every bundle
     * passed on to other pages.
     */
    private String orderNumber = "";
    /**
     * One Passengers entry per sail, in the same order as listSail. bindTicketInfo clears and
     * rebuilds it on each load, and bindOrderUserData and setOrderPriceMX read it afterwards.
     */
    private List<Passengers> listPassengers = new ArrayList<>();
    private ActionCommonImpl actionCommon;
    /**
     * Launch mode from the "type" extra. "1" hides the cancel bar, and "orderlist" lets a page
     * close post a refresh bundle. It is also passed on to the pay page.
     */
    private String type;
    private List<Sys_Sail> listSail;
    private List<SysAppSignListEntity> signList;
    /**
     * Set to "1" only after a successful cancel, so that leaving the page asks the order list to
     * refresh.
     */
    private String tag;
    private ViewTicketOrderDetails orderInfo;
    /**
     * Text from getoSys_SignList. When it is neither empty nor the literal "null", the order is
     * treated as a changed order: the old number is shown, cancel is hidden and the price dialog
     * uses change labels.
     */
    private String oldOrderNO;
    /**
     * Payment sub-type of the order, which orderPay and bindUpdateInfo use to choose WeChat, the
     * "支付宝" path or the generic pay page.
     */
    private String payTypeStr;
    //订单应付金额
    private String priceStr;
    /**
     * Approver message taken from the check entity. bindCheckInfo runs before getOrderReason, so
     * the value is ready when the reason list is built.
     */
    private String approveLy;
    /**
     * Change-fee sail read from the last order reply. The price dialog only reads it for changed
     * orders, and shows no amounts when it is null.
     */
    private Sys_Sail sys_sail;

    /**
     * Registers with EventBus before anything else so that payment strings posted later reach
     * Event, and reads the order id and launch type from the intent extras.
     */
    @Override
    public void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        orderNumber = getIntent().getStringExtra("orderNumber");
        type = getIntent().getStringExtra("type");
        titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * Stops the countdown Timer and unregisters from EventBus, so neither the task nor an event
     * can touch this finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Takes payment result strings posted on EventBus and handles them on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String str) {
        // Other instances of this page may still be registered, so only the page in the foreground
        // reacts to a result.
        if (!ActivityForeground.isForeground(this)) {
            return;
        }
        if ("6001".equals(str)) {
            Common.Toast(this, "您已取消支付");
        } else if ("9000".equals(str)) {
            // Both of these codes end in a server status check instead of a local message, so the
            // displayed state comes from the server.
            paymentResults();
        } else if ("6004".equals(str)) {
            paymentResults();
        } else if ("4000".equals(str)) {
            Common.Toast(this, "支付失败");
        }
    }

    /**
     * Asks the server for the payment status of orderNumber. With FAG "1" it shows the server's
     * DATA text and reloads the whole order, and otherwise it does nothing. A failure only logs
     * and shows the message.
     */
    private void paymentResults() {
        String uid = Common.GetUserUID(this);
        String url = String.format(getString(R.string.get_zfborder_state), uid, orderNumber);
        MyLog.I(url);

        actionCommon = new ActionCommonImpl<>(this, new TypeToken<BeanOutString>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), url, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString data) {
                if ("1".equals(data.getFAG())) {
                    Common.Toast(PlaneOrderDetailActivity.this, data.GetRET().getDATA());
                    bindData();
                }
            }

            @Override
            public void onFailure(String exceptionFag, String msg) {
                MyLog.W("接口失败--fag:" + exceptionFag + "msg:" + msg);
                Common.Toast(PlaneOrderDetailActivity.this, msg);
            }
        });
    }

    /**
     * Runs after initView in the base page lifecycle and triggers the first load.
     */
    @Override
    public void setData() {
        super.setData();
        bindData();
    }

    /**
     * Loads the order detail and is the single reload point that payment, cancel and countdown
     * paths all call. Any failure or incomplete reply shows the empty-data frame instead of the
     * body.
     */
    private void bindData() {
        // The loading dialog goes into the inherited dialog field, and the success and failure
        // callbacks close it.
        dialog = Common.LoadingDialogShow(this, "");
        String uid = Common.GetUserUID(this);
        String url = String.format(getString(R.string.get_ticket_order_detail), uid, orderNumber);
        MyLog.I(url);
        actionCommon = new ActionCommonImpl<>(this, new TypeToken<ViewTicketOrderDetails>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), url, new ActionCallbackListener<ViewTicketOrderDetails>() {
            @Override
            public void onSuccess(ViewTicketOrderDetails data) {
                Common.LoadingDialogClose(dialog);
                // A null reply, a missing RET or a FAG other than "1" all end as "no data". A
                // reply without Sys_Order is handled the same way just below.
                if (data == null || data.getRET() == null || !"1".equals(data.getFAG())) {
                    fl_data_null.setVisibility(View.VISIBLE);
                    return;
                }
                if (data.getRET().getSys_Order() == null) {
                    fl_data_null.setVisibility(View.VISIBLE);
                    return;
                }
                orderInfo = data;
                // oldOrderNO must be set before bindTicketInfo runs, because the cancel-bar rules
                // inside it read the value.
                oldOrderNO = data.getRET().getoSys_SignList();
                bindTicketInfo();
                // Stored for the price dialog only and read later, so assigning it after
                // bindTicketInfo has no effect on the binding.
                sys_sail = data.getRET().getSys_Sail_SIGN();
                //获取旧订单号显示
                if (TextUtils.isEmpty(oldOrderNO) || "null".equals(oldOrderNO)) {
                    // The literal "null" counts as empty here, so a server null turned into text
                    // does not show a bogus old order number.
                    llOldOrderNo.setVisibility(View.GONE);
                } else {
                    llOldOrderNo.setVisibility(View.VISIBLE);
                    tvOldOrderNo.setText(oldOrderNO);
                }
            }

            @Override
            public void onFailure(String exceptionFag, String msg) {
                fl_data_null.setVisibility(View.VISIBLE);
                initError(exceptionFag, msg);

            }
        });
    }

    /**
     * Fills the whole detail body from orderInfo. The order of steps matters: sails are labelled,
     * then passengers are rebuilt per sail and merged, then reasons are bound, then action bars
     * and the countdown are set. With no sails it shows the empty frame and stops, which also
     * guarantees listPassengers is non-empty for bindOrderUserData.
     */
    private void bindTicketInfo() {
        if (orderInfo.getRET().getSys_Sail() == null || orderInfo.getRET().getSys_Sail().size() == 0) {
            fl_data_null.setVisibility(View.VISIBLE);
            return;
        }
        llbody.setVisibility(View.VISIBLE);
        Sys_Order sys_order = orderInfo.getRET().getSys_Order();
        payTypeStr = sys_order.getORDER_SUBPMTYPE();
        String orderState = sys_order.getORDER_STATES();
        tvState.setText(orderState);
        tvState.setTextColor(Common.getTextColorByStatusNew(this, orderState));
        tvOrderNum.setText("订单号：" + sys_order.getORDER_ID());
        tvPrice.setText("￥" + sys_order.getORDER_SHOULD_FEE() + "");
        // The formatted amount is kept so the price dialog can repeat it without reading orderInfo
        // again.
        priceStr = "￥" + sys_order.getORDER_SHOULD_FEE() + "";
        tvPayState.setText(sys_order.getORDER_PAYSTATIS());
        tvPayState.setTextColor(Common.getTextColorByStatusNew(this, sys_order.getORDER_PAYSTATIS()));
        tvAddTime.setText(sys_order.getORDER_ACCEPTDATE());
        List<Sys_Order_Link> linkList = orderInfo.getRET().getSys_Order_Link();
        // Only the first link contact's phone is shown. The change flow later reads this TextView
        // back as its contact phone.
        if (linkList != null && linkList.size() > 0) {
            tvPhone.setText(linkList.get(0).getOL_PHONE());
        }
        //设置审批信息
        if (orderInfo.getRET().getIs_Check().equals("1")) {
            // Approval is shown expanded by default, with the down arrow matching the expanded
            // state that the checkbox handler uses.
            cbApprove.setVisibility(View.VISIBLE);
            llApprove.setVisibility(View.VISIBLE);
            cbApprove.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down, 0);
            bindCheckInfo();
        } else cbApprove.setVisibility(View.GONE);
        listSail = orderInfo.getRET().getSys_Sail();
        bindOrderSail(listSail, sys_order);
        //重新加载时先清空旧的旅客数据
        listPassengers.clear();
        // SetUsers is called once per sail in list order, so listPassengers index i lines up with
        // listSail index i.
        for (int i = 0; i < listSail.size(); i++) {
            SetUsers(listSail.get(i));
        }
        // Must follow the SetUsers loop, because it merges the per-sail lists that the loop has
        // just built.
        bindOrderUserData();
        //绑定订单原因
        getOrderReason(sys_order);
        String payType = sys_order.getORDER_SUBPMTYPE();
        String payState = sys_order.getORDER_PAYSTATIS();
        // Launch type "1" only hides cancel and skips every other bar rule below, so refund,
        // change and pay keep their layout defaults.
        if ("1".equals(type)) {
            llCancel.setVisibility(View.GONE);
        } else {
            // In the ticketed state, change and refund are offered and cancel is hidden. Pay stays
            // visible only while the pay status is one of the two unpaid strings.
            if (orderState.equals(getString(R.string.status_ycp))) {
                llChanges.setVisibility(View.VISIBLE);
                llRefund.setVisibility(View.VISIBLE);
                vLinTwo.setVisibility(View.VISIBLE);
                llCancel.setVisibility(View.GONE);
                // Two different unpaid status strings are accepted as "still owes money".
                if (payState.equals(getString(R.string.status_wfk)) || payState.equals(getString(R.string.status_wzf))) {
                    tvPay.setVisibility(View.VISIBLE);
                } else tvPay.setVisibility(View.GONE);
            } else {
                llRefund.setVisibility(View.GONE);
                llChanges.setVisibility(View.GONE);
                vLinTwo.setVisibility(View.GONE);
                // In these two states, enterprise-pay orders are only cancellable, and other pay
                // types are cancellable and payable only while unpaid. A changed order never shows
                // cancel.
                if (orderState.equals(getString(R.string.status_ys)) || orderState.equals(getString(R.string.status_ysdd))) {
                    // For this pay type, cancel does not depend on pay status, and tvPay is left
                    // untouched.
                    if (payType.equals(getString(R.string.zf_qyzf_id))) {
                        if (!TextUtils.isEmpty(oldOrderNO) && !"null".equals(oldOrderNO)) {
                            llCancel.setVisibility(View.GONE);
                            vLinOne.setVisibility(View.GONE);
                        } else {
                            llCancel.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (payState.equals(getString(R.string.status_wfk)) || payState.equals(getString(R.string.status_wzf))) {
                            if (!TextUtils.isEmpty(oldOrderNO) && !"null".equals(oldOrderNO)) {
                                llCancel.setVisibility(View.GONE);
                                vLinOne.setVisibility(View.GONE);
                            } else {
                                llCancel.setVisibility(View.VISIBLE);
                            }
                            tvPay.setVisibility(View.VISIBLE);
                        } else {
                            llCancel.setVisibility(View.GONE);
                            tvPay.setVisibility(View.GONE);
                            vLinOne.setVisibility(View.GONE);
                        }
                    }
                } else if (orderState.equals(getString(R.string.status_yqx))) {
                    llCancel.setVisibility(View.GONE);
                    tvPay.setVisibility(View.GONE);
                    vLinOne.setVisibility(View.GONE);
                }
            }
        }
        //支付剩余时间计时显示
        recLen = Util.CalculateTicketDownTime(sys_order.getORDER_PNR_LIMITTIME());
        //判断是否显示倒计时时间
        boolean flag = recLen > 0 && "1".equals(MyApp.getInstance().getIs_Show_PNRLimit()) ? true : false;
        // Yphint is reset on every bind, then set when any sail's SAIL_OVERCOUNT is anything other
        // than "A". For example, sails with "A" and "B" give true.
        List<Sys_Sail> sailList = orderInfo.getRET().getSys_Sail();
        Yphint = false;
        for (int i = 0; i < sailList.size(); i++) {
            if (!"A".equals(sailList.get(i).getSAIL_OVERCOUNT())) {
                Yphint = true;
                break;
            }
        }
        // The countdown bar is used only for the ys state, one of four pay types and the unpaid
        // status, and only when there is either a ticket hint or a live limit to show. Every other
        // case hides the bar and the hint and shows the state text again.
        if (getString(R.string.status_ys).equals(orderState) && (getString(R.string.zf_zxzf).equals(payType)
                || getString(R.string.zf_ybzf_id).equals(payType) || payType.equals(getString(R.string.wxpay)) ||
                payType.equals(getString(R.string.alipay)))
                && getString(R.string.status_wfk).equals(payState) && (Yphint || flag)) {
            // flag needs recLen above zero and the app setting "1", so a hint-only order shows the
            // hint without a running clock.
            if (flag) {
                setTimeCountText();
                // The same TimerTask may be scheduled only once and a cancelled Timer cannot be
                // scheduled again, both of which would throw IllegalStateException. The flag keeps
                // reloads from scheduling a second time, and later reloads only update recLen.
                if (!timerScheduled) {
                    timerScheduled = true;
                    timer.schedule(task, 1000, 1000);
                }
            }
            if (Yphint) {
                tvYpTs.setVisibility(View.VISIBLE);
            }
        } else {
            // Resets the bar to the plain state text when a reload leaves the countdown case, for
            // example after payment.
            view_count_down.setVisibility(View.GONE);
            tvYpTs.setVisibility(View.GONE);
            tvState.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True when at least one sail has a SAIL_OVERCOUNT other than "A". It shows tvYpTs and lets
     * the countdown branch run even without a time limit.
     */
    private boolean Yphint;

    /**
     * Labels each sail for display and binds the sail list with per-item actions. The labels are
     * written into the shared Sys_Sail objects, which the change and passenger pages later
     * receive.
     */
    private void bindOrderSail(List<Sys_Sail> listSail, Sys_Order sys_order) {
        //设置行程间隔符显示
        for (int i = 0; i < listSail.size(); i++) {
            // Order type "2" labels by position. One sail gets no label; with two sails, index 0
            // is outbound and index 1 is return. With three or more, no branch names index 0 as
            // outbound, so every sail gets the return label. Type "3" numbers sails "行程1", "行程2"
            // and so on when there is more than one, and other types clear the label.
            switch (sys_order.getORDER_TYPE()) {
                case "2":
                    if (i == 0 && listSail.size() == 1) {
                        listSail.get(i).setORDER_SAIL_TYPE("");
                    } else if (i == 0 && listSail.size() == 2) {
                        listSail.get(i).setORDER_SAIL_TYPE("去程");
                    } else {
                        listSail.get(i).setORDER_SAIL_TYPE("返程");
                    }
                    break;
                case "3":
                    if (listSail.size() > 1) {
                        listSail.get(i).setORDER_SAIL_TYPE("行程" + (i + 1));
                    } else listSail.get(i).setORDER_SAIL_TYPE("");
                    break;
                default:
                    listSail.get(i).setORDER_SAIL_TYPE("");
            }
        }
        // Multi-sail orders use the compact multi-item layout, and a single sail uses the full
        // layout.
        PlaneOrderSailAdapter mAdapter = null;
        if (listSail.size() > 1) {
            mAdapter = new PlaneOrderSailAdapter(R.layout.item_plane_order_detail_air_more, listSail);
        } else
            mAdapter = new PlaneOrderSailAdapter(R.layout.item_plane_order_detail_air, listSail);
        recycSail.setAdapter(mAdapter);
        recycSail.setNestedScrollingEnabled(false);
        recycSail.setLayoutManager(new LinearLayoutManager(this));
        // Child taps are routed by view id: the rule link fetches that sail's refund and change
        // rules, the seat link opens a popup, and the luggage link shows baggage text.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_plane_order_detail_air_change_rule:
                        getTgqRule(listSail.get(position).getSAIL_ID());
                        break;
                    case R.id.item_plane_order_detail_air_qjppz:
                        // The tapped TextView is looked up by position. If it has been recycled
                        // off screen the lookup gives null and nothing happens.
                        TextView tvQjppz = (TextView) adapter.getViewByPosition(recycSail, position, R.id.item_plane_order_detail_air_qjppz);
                        if (tvQjppz != null) {
                            // The tapped view is made non-clickable before the popup opens, and
                            // the view itself is handed to the popup.
                            tvQjppz.setClickable(false);
                            PopupWindowTicketYtankSelect selectYTanks = new PopupWindowTicketYtankSelect(PlaneOrderDetailActivity.this,
                                    listSail.get(position).getSAIL_SeatY_URL(), tvQjppz);
                            selectYTanks.showAtLocation((View) findViewById(R.id.ll_body), Gravity.CENTER, 0, 0);
                        }
                        break;
                    case R.id.item_plane_order_detail_air_luggage:
                        showLuggageInfo(listSail.get(position).getCARRYON_REMARK(), listSail.get(position).getREGISTERED_REMARK());
                        break;
                }
            }
        });
    }

    /**
     * Merges the per-sail passenger lists into the first sail's list and binds that single list.
     * Later sails are matched to the first by index j, so each later list must hold the same
     * passengers in the same order and be no longer than the first.
     */
    private void bindOrderUserData() {
        List<Sys_Passengers_query> list = listPassengers.get(0).getListSys_Passengers_query();
        //将其他航程的旅客ID及改签、退票状态合并到第一个航程的旅客列表中
        for (int i = 0; i < listPassengers.size(); i++) {
            List<Sys_Passengers_query> list1 = listPassengers.get(i).getListSys_Passengers_query();
            for (int j = 0; j < list1.size(); j++) {
                // Index 0 is skipped so the first sail's own values are not appended to
                // themselves. With two sails and ids 11 and 21 for one traveller, PE_ID becomes
                // "11,21", and the status strings are concatenated the same way.
                if (i != 0) {
                    list.get(j).setPE_ID(list.get(j).getPE_ID() + "," + list1.get(j).getPE_ID());
                    list.get(j).setgqStatus(list.get(j).getgqStatus() + list1.get(j).getgqStatus());
                    list.get(j).settpStatus(list.get(j).gettpStatus() + list1.get(j).gettpStatus());
                }
            }
        }
        // Only the first sail's query objects are shown, and they are mutated in place, so a
        // reload must rebuild them through SetUsers first.
        PlaneOrderUserListAdapter mAdapter = new PlaneOrderUserListAdapter(R.layout.item_plane_order_user_list, list);
        recycUList.setAdapter(mAdapter);
        recycUList.setNestedScrollingEnabled(false);
        recycUList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("activity_extra", orderNumber);
                // A tapped passenger opens the detail page with request code 23, together with the
                // order id, invoice titles and all sails.
                bundle.putSerializable("activity_extra_1", list.get(position));
                bundle.putSerializable("activity_extra_2", (Serializable) orderInfo.getRET().getSys_Invoice_Title_List());
                bundle.putSerializable("activity_extra_3", (Serializable) listSail);
                Common.ToPageResult(PlaneOrderDetailActivity.this, PlanePassengerInfoActivity.class, 23, bundle);

            }
        });
    }

    //获取旅客信息--每条航程单独判断
    private void SetUsers(Sys_Sail sail) {
        // Builds the display rows for the passengers on one sail, matched by SAIL_ID, and appends
        // one Passengers entry even when no one matches. The many "" + x concatenations turn null
        // fields into the text "null" instead of failing.
        List<Sys_Passengers_Info> planeUserList = orderInfo.getRET().getSys_Passengers();
        List<Sys_Passengers_query> list = new ArrayList<>();
        Passengers passengers = new Passengers();
        for (int i = 0; i < planeUserList.size(); i++) {
            Sys_Passengers_Info user = planeUserList.get(i);
            if (user.getSAIL_ID().equals(sail.getSAIL_ID())) {
                int bxCount = getBXCount("" + user.getPE_BX_CONTENT(), sail.getSAIL_ID());//根据行程信息从保险内容列表中获取行程对应的保险份数
                // The flight text joins airline name and flight number. Several slots are passed
                // as empty strings or zero, and the per-sail insurance count comes from
                // getBXCount.
                list.add(new Sys_Passengers_query("https://images.travel-portal.example/Images/Img/Air/" + ("" + user.getPE_USER_ID()).toLowerCase() + ".png",
                        "" + user.getPE_USER_ID(), "" + user.getPE_NAME(), "" + user.getPE_OID(),
                        "" + user.getPE_Org_Name(), "" + user.getPE_COSTCENTERID(), "" + user.getPE_Cost_Name(),
                        "" + user.getPE_PHONE(), "" + user.getPE_EMAIL(), "" + user.getPE_CLASS(),
                        "" + user.getPE_NO(), "", sail.getSAIL_ACNAME() + sail.getSAIL_ACFLIGHTNO(), "" + sail.getSAIL_ACFLIGHTNO(),
                        "", "", bxCount, 0, "", "" + user.getPE_PROJECTNO(),
                        user.getSAIL_ID(), "" + user.getPE_REFOUND(), "" + user.getPE_Sign_States(), "" + user.getPE_ID(),
                        user.getPE_SERVICE_MONEY_FEE(), "" + user.getPE_AREA(), "" + user.getPE_CHECKUSER(), "" + user.getPE_TRAVEL_NO(),
                        "" + user.getPE_DBI(), "" + user.getPE_UATP_CARDNO(), "" + user.getPE_UATP_CARDTIME(), user.getPE_SALE_FEE(),
                        user.getPE_PLANE_FEE(), user.getPE_FUEL_FEE(), user.getPE_ENCOURAGE_FEE()));
            }
        }
        passengers.setSailId(sail.getSAIL_ID());
        passengers.setListSys_Passengers_query(list);
        listPassengers.add(passengers);
    }

    /**
     * The title-bar back button and the hardware back key run the same logic. When the page was
     * opened from the order list and something changed (a cancel here, WeChat pay code "0" or
     * Infotype "1"), those markers are cleared and a bundle tagged "机票" is posted on EventBus
     * before the page closes with RESULT_OK.
     */
    @Override
    public void onLeftClick(View v) {
        super.onLeftClick(v);
        if (type != null && "orderlist".equals(type) && ("1".equals(tag) || "0".equals(Util.getWXPayCode(this)) || "1".equals(MyApp.getInstance().getInfotype()))) {
            Util.saveWXPayCode(this, "");
            MyApp.getInstance().setInfotype("");
            Bundle bundle = new Bundle();
            bundle.putInt("activity_extra", 1);
            bundle.putString("activity_extra_6", "机票");
            EventBus.getDefault().post(bundle);
        }
        Common.PageCloseResult(PlaneOrderDetailActivity.this, RESULT_OK);
    }

    /**
     * xUtils binds one handler to all six views. Request codes are 30 for change, 29 for both
     * refund pages and 11 for pay.
     */
    @Event({R.id.ll_cancel_order, R.id.ll_changes_order, R.id.rl_amount_detail, R.id.ll_refund_order, R.id.tv_order_pay, R.id.ll_kefu})
    private void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_cancel_order: //取消订单
                showCancelDlg();
                break;
            case R.id.ll_changes_order://改签
                bundle.putSerializable("orderinfo", orderInfo.getRET().getSys_Order());
                bundle.putSerializable("sailinfo", (Serializable) orderInfo.getRET().getSys_Sail());
                bundle.putSerializable("cjrinfo", (Serializable) orderInfo.getRET().getSys_Passengers());
                bundle.putString("phone", tvPhone.getText().toString());
                Common.ToPageResult(this, TicketOrderUpdateIndexActivity.class, 30, bundle);
                break;
            case R.id.ll_refund_order://退票
                // The supplier name is upper-cased before the compare, so any letter case picks
                // the official refund page, and every other supplier uses
                // ReturnPlaneTicketActivity.
                if ("HUOLI".equals(orderInfo.getRET().getSys_Order().getORDER_SUPPLIER().toUpperCase())) {
                    bundle.putString("orderNumber", orderNumber);
                    Common.ToPageResult(this, TicketOfficialRefundActivity.class, 29, bundle);
                } else {
                    bundle.putString("orderNumber", orderNumber);
                    Common.ToPageResult(PlaneOrderDetailActivity.this, ReturnPlaneTicketActivity.class, 29, bundle);
                }
                break;
            case R.id.tv_order_pay://支付
                orderPay();
                break;
            case R.id.rl_amount_detail://价格明细
                showOrderDetailDlg();
                break;
            case R.id.ll_kefu:
                Util.SendPhone(this, getString(R.string.link_phone_number));
                break;
        }
    }

    /**
     * Asks the server for a pay payload for orderNumber and passes it to PayUtils. The later
     * result then comes back through the Event subscriber.
     */
    private void getPayUrl() {
        dialog = Common.LoadingDialogShow(this, "");
        String uid = Common.GetUserUID(this);
        String url = String.format(getString(R.string.zfb_pay_get_app), uid, orderNumber);
        MyLog.I(url);
        actionCommon = new ActionCommonImpl<>(this, new TypeToken<BeanOutString>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), url, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString data) {
                Common.LoadingDialogClose(dialog);
                // An empty DATA gives the generic error message. With FAG "1", DATA is handed to
                // PayUtils.pay as an Alipay payment (PAY_ALI).
                if (data == null || TextUtils.isEmpty(data.GetRET().getDATA())) {
                    Common.Toast(PlaneOrderDetailActivity.this, getString(R.string.error_msg));
                    return;
                }
                if ("1".equals(data.getFAG())) {
                    PayUtils.pay(PlaneOrderDetailActivity.this, PayUtils.PAY_ALI, data);
                } else {
                    Common.Toast(PlaneOrderDetailActivity.this, data.GetRET().getDATA());
                    // A refusal whose message contains "支付成功" means the order is already paid, so
                    // the page reloads instead of paying again.
                    if (data.GetRET().getDATA().contains("支付成功")) {
                        bindData();
                    }
                }
            }

            @Override
            public void onFailure(String exceptionFag, String msg) {
                Common.LoadingDialogClose(dialog);
                MyLog.W("接口失败--fag:" + exceptionFag + "msg:" + msg);
                initError(exceptionFag, msg);
            }
        });

    }

    //取消订单
    private void showCancelDlg() {
        // A confirmation dialog. Only the OK button goes on to cancelOrder, and it dismisses first
        // so the loading dialog is not stacked on top. This local dialog hides the inherited
        // dialog field.
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_message_negative))
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.bg_layout_no_stroke)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.dialog_message_show_ok:
                                dialog.dismiss();
                                cancelOrder();
                                break;
                            case R.id.dialog_message_show_cancel:
                                dialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                })
                .create();
        dialog.show();
        View dialogView = dialog.getHolderView();
        TextView tvInfo = (TextView) dialogView.findViewById(R.id.dialog_message_show_info);
        tvInfo.setText("确定要取消订单吗");
    }

    //支付
    private void orderPay() {
        // Chooses the pay route from payTypeStr. WeChat caches the order number, type and this
        // activity in MyApp before calling WXPayUtil, the literal "支付宝" requests an app pay
        // payload, and anything else opens the generic pay page with request code 11.
        if (TextUtils.isEmpty(payTypeStr)) {
            Common.Toast(this, "支付方式有误！");
            return;
        }
        if (getString(R.string.wxpay).equals(payTypeStr)) {
            BeanSaveCachePay cachePay = new BeanSaveCachePay();
            cachePay.setNumber(orderNumber);
            cachePay.setType(type);
            cachePay.setActivity(PlaneOrderDetailActivity.this);
            // The cache is written before the WeChat call so the pay result handler can find which
            // order and page it belongs to.
            MyApp.getInstance().setCachePay(cachePay);
            WXPayUtil.getSignToPay(PlaneOrderDetailActivity.this, orderNumber);
        } else if ("支付宝".equals(payTypeStr)) {
            getPayUrl();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("orderNumber", orderNumber);
            bundle.putString("type", type);
            bundle.putString("paytype", payTypeStr);
            Common.ToPageResult(this, TicketOrderInfoPayActivity.class, 11, bundle);
        }
    }

    /**
     * Shows the price breakdown. A changed order relabels the first three rows, hides the last two
     * labels and fills them from sys_sail; other orders are summed from the passenger data by
     * setOrderPriceMX.
     */
    private void showOrderDetailDlg() {
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dlg_amount_detail))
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
                        if (view.getId() == R.id.iv_close) {
                            dialog.dismiss();
                        }
                    }
                })
                .create();
        dialog.show();
        View dialogView = dialog.getHolderView();
        TextView tvFee = (TextView) dialogView.findViewById(R.id.window_amount_detail_fee);
        TextView tvHyx = (TextView) dialogView.findViewById(R.id.window_amount_detail_hyx);
        TextView tvCapital = (TextView) dialogView.findViewById(R.id.window_amount_detail_capital);
        TextView tvFwf = (TextView) dialogView.findViewById(R.id.window_amount_detail_fwf);
        TextView tvJp = (TextView) dialogView.findViewById(R.id.window_amount_detail_jp);
        //奖励基金
        LinearLayout llBounty = (LinearLayout) dialogView.findViewById(R.id.window_amount_detail_ll_bounty);
        TextView tvBounty = (TextView) dialogView.findViewById(R.id.window_amount_detail_bounty);
        //5处label
        TextView tvLabel1 = (TextView) dialogView.findViewById(R.id.tv_1);
        TextView tvLabel2 = (TextView) dialogView.findViewById(R.id.tv_2);
        TextView tvLabel3 = (TextView) dialogView.findViewById(R.id.tv_3);
        TextView tvLabel4 = (TextView) dialogView.findViewById(R.id.tv_4);
        TextView tvLabel5 = (TextView) dialogView.findViewById(R.id.tv_5);
        tvFee.setText(priceStr);
        if (!TextUtils.isEmpty(oldOrderNO) && !"null".equals(oldOrderNO)) {//改签订单
            tvLabel4.setVisibility(View.INVISIBLE);
            tvLabel5.setVisibility(View.INVISIBLE);
            tvLabel1.setText("升舱费");
            tvLabel2.setText("改期费");
            tvLabel3.setText("服务费");
            // Without a change sail, only the total from priceStr is shown and the relabelled rows
            // stay empty.
            if (null == sys_sail) {
                return;
            }
            tvJp.setText("￥" + sys_sail.getSAIL_SIGN_MONEY());
            tvCapital.setText("￥" + sys_sail.getSAIL_SIGN_GQ());
            tvHyx.setText("￥" + sys_sail.getSAIL_SERVICE_FEE());
        } else {
            setOrderPriceMX(tvHyx, tvFwf, tvJp, tvCapital, llBounty, tvBounty);
        }
    }

    /**
     * 设置订单详细金额
     */
    private void setOrderPriceMX(TextView tvHyx, TextView tvFwf, TextView tvJp, TextView tvCapital, LinearLayout llBounty, TextView tvBounty) {
        // Sums the fare parts across sails and passengers and writes each sum as "￥" followed by
        // Java's double text, so 1000 is shown as "￥1000.0".
        List<Sys_Sail> list = orderInfo.getRET().getSys_Sail();
        List<Sys_Passengers_Info> cjrList = orderInfo.getRET().getSys_Passengers();
        double jps = 0.00;
        double caps = 0.00;
        double ybf = 0.00;
        double fwf = 0.00;
        double jldou = 0.00;
        // listPassengers is needed here as well as the raw passenger list. Service fees and fares
        // come from the per-sail query rows, while safety and reward fees come from Sys_Passengers
        // directly.
        for (int i = 0; i < listPassengers.size(); i++) {
            List<Sys_Passengers_query> userList = listPassengers.get(i).getListSys_Passengers_query();
            //计算价格
            for (int k = 0; k < userList.size(); k++) {
                // Service fee is summed over every row of every sail. Because bindOrderUserData
                // merged PE_ID and status strings but not the fee fields, each row still holds its
                // own sail's fee.
                fwf += userList.get(k).getPE_SERVICE_MONEY_FEE();
            }
            // Finds the sail this passenger group belongs to and stops at the first match. For
            // example, 2 passengers at sale fee 500, plane fee 50 and fuel fee 20 add 1000 to jps
            // and 140 to caps.
            for (int j = 0; j < list.size(); j++) {
                if (userList.size() > 0 && listPassengers.get(i).getSailId().equals(list.get(j).getSAIL_ID())) {
                    // Uses the first passenger's fares for everyone on the sail, so differing
                    // fares among passengers of one sail are not reflected. A sail without
                    // passengers adds nothing.
                    jps += userList.get(0).getPE_SALE_FEE() * listPassengers.get(i).getListSys_Passengers_query().size();
                    caps += (userList.get(0).getPE_PLANE_FEE() + userList.get(0).getPE_FUEL_FEE()) * listPassengers.get(i).getListSys_Passengers_query().size();
                    break;
                }
            }
        }
        // Safety and reward fees come from each raw passenger record, one record per passenger per
        // sail.
        for (int i = 0; i < cjrList.size(); i++) {
            ybf += cjrList.get(i).getPE_SAFETY_FEE();
            jldou += cjrList.get(i).getPE_ENCOURAGE_FEE();
        }
        tvJp.setText("￥" + jps);
        tvCapital.setText("￥" + caps);
        tvHyx.setText("￥" + ybf);
        tvFwf.setText("￥" + fwf);
        // The reward row appears only for a positive total. Zero or a net negative sum hides it.
        if (jldou > 0) {
            llBounty.setVisibility(View.VISIBLE);
            tvBounty.setText("￥" + jldou);
        } else
            llBounty.setVisibility(View.GONE);
    }

    /**
     * Reads the insurance count for one sail from a passenger's insurance text. Only the first "|"
     * segment is read: its first comma item must equal sailId and its fourth item is the count.
     * For example, "S1,a,b,2|S2,a,b,1" with S1 gives 2, but with S2 gives 0.
     */
    private int getBXCount(String bxStr, String sailId) {
        int count = 0;
        try {
            //按"|"分段，取第一段中以","分隔的第一项为行程ID、第四项为份数
            String[] bxs = bxStr.split("\\|");
            // Text with fewer than four items, another sail id, "null" (from a null field) or a
            // non-number fourth item all end as 0. Parse errors are caught here.
            if (bxs != null && bxs.length > 0) {
                String[] items = bxs[0].split(",");
                if (items != null && items.length > 3 && items[0].equals(sailId)) {
                    count = Integer.parseInt(items[3]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Fills the approval section from the check entity. The approver name is always written, even
     * if empty, but the approval step list is bound only when an approving org is present and the
     * step list exists.
     */
    private void bindCheckInfo() {
        SysOrderCheckEntity check = orderInfo.getRET().getSys_Order_Check();
        String checkOrg = "";
        String checkName = "";
        if (check != null) {
            checkOrg = check.getCHECK_ORG();
            checkName = check.getCHECK_ORG_NAME();
            approveLy = check.getCHECK_CONTENT();
        }
        // checkOrg stays "" when there is no check entity, so the step list is skipped while the
        // name shows as empty.
        tvApproveOrg.setText(checkName);
        List<SysOrderCheckExEntity> dataList = orderInfo.getRET().getSys_Order_Check_Ex();
        if (!checkOrg.equals("") && dataList != null) {
            OrderApproveInfoAdapter mAdapter = new OrderApproveInfoAdapter(R.layout.item_order_sp_info, dataList);
            recycApprove.setNestedScrollingEnabled(false);
            recycApprove.setAdapter(mAdapter);
            recycApprove.setLayoutManager(new LinearLayoutManager(this));
        }
    }

    //取消订单
    private void cancelOrder() {
        // Sends the cancel request for orderNumber. Only a FAG "1" reply changes the page, and
        // transport failures go to the shared initError handler.
        dialog = Common.LoadingDialogShow(PlaneOrderDetailActivity.this, "");
        String uid = Common.GetUserUID(this);
        String url = String.format(getString(R.string.set_cannel_order), uid, orderNumber);
        MyLog.I(url);
        actionCommon = new ActionCommonImpl<>(this, new TypeToken<BeanOutString>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), url, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString data) {
                Common.LoadingDialogClose(dialog);
                // FAG "2" means the order cannot be cancelled yet. A reply with FAG "1" takes the
                // success path: cancel is hidden, the order reloads, and tag becomes "1"
                // so leaving the page posts the refresh bundle.
                if (data == null || data.GetRET() == null) {
                    Common.Toast(PlaneOrderDetailActivity.this, "订单取消失败");
                } else if ("2".equals(data.getFAG())) {
                    Common.Toast(PlaneOrderDetailActivity.this, "系统服务商正在处理该订单,不可取消!");
                } else if (!"1".equals(data.getFAG())) {
                    Common.Toast(PlaneOrderDetailActivity.this, "订单取消失败");
                } else {
                    Common.Toast(PlaneOrderDetailActivity.this, "已成功取消订单");
                    llCancel.setVisibility(View.GONE);
                    // The passenger list is emptied before the reload, which rebuilds it.
                    listPassengers.clear();
                    bindData();
                    tag = "1";
                }

            }

            @Override
            public void onFailure(String exceptionFag, String msg) {
                Common.LoadingDialogClose(dialog);
                MyLog.W("接口失败-取消订单-fag:" + exceptionFag + "msg:" + msg);
                initError(exceptionFag, msg);
            }
        });
    }

    /**
     * Fetches the refund, change and endorse rules for one sail and formats the three texts into
     * one dialog. A missing rule object or a FAG other than "1" only shows a toast.
     */
    private void getTgqRule(String sailId) {
        String url = String.format(getString(R.string.get_tgq_sail), Common.GetUserUID(this), sailId);
        MyLog.I(url);
        actionCommon = new ActionCommonImpl<>(this, new TypeToken<ViewTgqInfoNew>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), url, new ActionCallbackListener<ViewTgqInfoNew>() {
            @Override
            public void onSuccess(ViewTgqInfoNew data) {
                if (data != null && data.getRET() != null && data.getRET().getSys_Sail_Gq() != null && "1".equals(data.getFAG())) {
                    ViewTgqInfoNew.RETEntity.SysSailGqEntity sys = data.getRET().getSys_Sail_Gq();
                    SpannableStringBuilder spanBuilder = Common.formatText(sys.getSAIL_GQ_T(), sys.getSAIL_GQ_G(), sys.getSAIL_GQ_Q());
                    Common.showRuleDlg(PlaneOrderDetailActivity.this, spanBuilder, "退改签政策");
                } else Common.Toast(PlaneOrderDetailActivity.this, "暂无退改签规则！");
            }

            @Override
            public void onFailure(String exceptionFag, String msg) {
                initError(exceptionFag, msg);
            }
        });
    }

    /**
     * Shows or hides the approval list and swaps the arrow: down when expanded, right when
     * collapsed. xUtils tells this method apart from the click handler by its listener type.
     */
    @Event(type = CompoundButton.OnCheckedChangeListener.class, value = R.id.act_plane_order_detail_cb_sp)
    private void onClick(CompoundButton view, boolean status) {
        if (status) {
            llApprove.setVisibility(View.VISIBLE);
            cbApprove.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down, 0);
        } else {
            llApprove.setVisibility(View.GONE);
            cbApprove.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right, 0);
        }
    }

    /**
     * Does the same expand and collapse for the other-info section.
     */
    @Event(type = CompoundButton.OnCheckedChangeListener.class, value = R.id.act_plane_order_detail_cb_other_info)
    private void onInfoOnClick(CompoundButton view, boolean status) {
        if (status) {
            llOtherInfo.setVisibility(View.VISIBLE);
            cbOtherInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down, 0);
        } else {
            llOtherInfo.setVisibility(View.GONE);
            cbOtherInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right, 0);
        }
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_plane_order;
    }

    /**
     * Builds the reason list. It always includes the remark and travel-note entries, and adds the
     * policy-reason entries only for orders whose ORDER_ISWEB equals the yg string. Entries with
     * empty values are dropped, so the list can be empty.
     */
    private void getOrderReason(Sys_Order sys_order) {
        List<BeanSpinnerData> listChild = new ArrayList<>();
        listChild.add(new BeanSpinnerData(sys_order.getORDER_CONTENT(), "订单备注"));
        listChild.add(new BeanSpinnerData(sys_order.getORDER_TRAVELCONTENT(), "差旅事项说明"));
        if (getString(R.string.yg).equals(sys_order.getORDER_ISWEB())) {
            listChild.add(new BeanSpinnerData(sys_order.getORDER_NDPCONTENT(), "未按规定天数提前预定原因"));
            // The full-price reason is labelled differently when the inherited companyNumber
            // equals the wskj string. The value shown is ORDER_APCONTENT either way.
            if (getString(R.string.wskj).equals(companyNumber)) {
                listChild.add(new BeanSpinnerData(sys_order.getORDER_APCONTENT(), "选择高于8折机票原因"));
            } else listChild.add(new BeanSpinnerData(sys_order.getORDER_APCONTENT(), "选择全价票原因"));
            listChild.add(new BeanSpinnerData(sys_order.getORDER_NPCONTENT(), "未选最低票价原因"));
            listChild.add(new BeanSpinnerData(sys_order.getORDER_NSAILCONTENT(), "未接受舱位限制原因"));
            listChild.add(new BeanSpinnerData(sys_order.getORDER_SELECTSEATYCONTENT(), "选择Y舱全价票的原因"));
            listChild.add(new BeanSpinnerData(sys_order.getORDER_WXZBHBZDPJYY_CONTENT(), "未选本航班最低票价原因"));
            listChild.add(new BeanSpinnerData(sys_order.getORDER_NTRAINCONTENT(), "未选高铁火车票原因"));
            listChild.add(new BeanSpinnerData(sys_order.getORDER_NOBOOKINGCONTENT(), "预订超标舱位的原因"));
            listChild.add(new BeanSpinnerData(sys_order.getORDER_TRAVELNO(), "差旅授权号"));
            listChild.add(new BeanSpinnerData(approveLy, "给审批人留言"));
        }
        // TextUtils.isEmpty treats null and "" as empty, but a literal "null" text would still be
        // kept.
        List<BeanSpinnerData> listChildNew = new ArrayList<>();
        for (int i = 0; i < listChild.size(); i++) {
            if (!TextUtils.isEmpty(listChild.get(i).getValue())) {
                listChildNew.add(listChild.get(i));
            }
        }
        PlaneOrderInfoReasonAdapter mAdapter = new PlaneOrderInfoReasonAdapter(this, listChildNew);
        expandLv.setAdapter(mAdapter);
        // With the group indicator removed and every group expanded in the loop below, the list
        // reads as plain text and cannot be collapsed by its arrow.
        expandLv.setGroupIndicator(null);
        //设置全部展开
        for (int i = 0; i < listChildNew.size(); i++)
            expandLv.expandGroup(i);
    }


    //改签待支付
    private void getUpdateInfo() {
        // Loads the pending-payment entries of a changed order. A null list or a failed call hides
        // the section, and otherwise each entry can be paid on its own.
        String url = String.format(getString(R.string.get_sign_pay_dataList), Common.GetUserUID(this),
                orderNumber);
        actionCommon = new ActionCommonImpl<>(this, new TypeToken<ViewSysSign>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), url, new ActionCallbackListener<ViewSysSign>() {
            @Override
            public void onSuccess(ViewSysSign data) {
                // An empty but non-null list still makes the section visible, with no rows in it.
                if (data != null && data.getRET() != null && data.getRET().getSys_Sign() != null) {
                    List<SysSignEntity> dataList = data.getRET().getSys_Sign();
                    recycUpdatePay.setVisibility(View.VISIBLE);
                    bindUpdateInfo(dataList);
                } else recycUpdatePay.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(String exceptionFag, String msg) {
                MyLog.I("接口失败-改签待支付信息-fag:" + exceptionFag + "msg:" + msg);
                recycUpdatePay.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Binds the pending change payments. A tap pays that entry by its SSID, through WeChat or
     * through the generic pay page with request code 12.
     */
    private void bindUpdateInfo(List<SysSignEntity> dataList) {
        PlaneOrderUpdatePayAdapter mAdapter = new PlaneOrderUpdatePayAdapter(R.layout.item_plane_order_update_pay, dataList, this);
        recycUpdatePay.setAdapter(mAdapter);
        recycUpdatePay.setLayoutManager(new LinearLayoutManager(this));
        recycUpdatePay.setNestedScrollingEnabled(false);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Unlike orderPay, this WeChat path does not store type in the cache, and it uses
                // the change-specific signing call.
                if (getString(R.string.wxpay).equals(payTypeStr)) {
                    BeanSaveCachePay cachePay = new BeanSaveCachePay();
                    cachePay.setNumber(orderNumber);
                    cachePay.setActivity(PlaneOrderDetailActivity.this);
                    MyApp.getInstance().setCachePay(cachePay);
                    WXPayUtil.getGQSignToPay(PlaneOrderDetailActivity.this, dataList.get(position).getSSID());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNumber", orderNumber);
                    bundle.putString("type", type);
                    bundle.putString("ssid", dataList.get(position).getSSID());
                    bundle.putString("paytype", payTypeStr);
                    Common.ToPageResult(PlaneOrderDetailActivity.this, TicketOrderInfoPayActivity.class, 12, bundle);
                }
            }
        });
    }

    /**
     * Only the back key's down action is intercepted. It runs the same refresh-and-close logic as
     * the title-bar button, and other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (type != null && "orderlist".equals(type) && ("1".equals(tag) || "0".equals(Util.getWXPayCode(this)) || "1".equals(MyApp.getInstance().getInfotype()))) {
                Util.saveWXPayCode(this, "");
                MyApp.getInstance().setInfotype("");
                Bundle bundle = new Bundle();
                bundle.putInt("activity_extra", 1);
                bundle.putString("activity_extra_6", "机票");
                EventBus.getDefault().post(bundle);
            }
            Common.PageCloseResult(PlaneOrderDetailActivity.this, RESULT_OK);
            // super.onKeyDown is not reached for back, so closing depends only on PageCloseResult.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs when the page is returned to, for example after an external pay screen. A stored WeChat
     * code of "-2" shows a toast and clears the code, and otherwise a non-empty WXPayUtil.PID
     * starts a status check.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if ("-2".equals(Util.getWXPayCode(this))) {
            Common.Toast(this, "您已经取消支付");
            Util.saveWXPayCode(this, "");
        } else if (!(WXPayUtil.PID == null || "".equals(WXPayUtil.PID))) {
            getOrderStates();
        }
    }

    /**
     * Checks the payment state for WXPayUtil.PID. Only a FAG "1" reply with DATA "1" clears PID
     * and reloads, so a still-unpaid order keeps PID and is checked again on the next restart.
     */
    public void getOrderStates() {
        String uid = Common.GetUserUID(this);
        String url = String.format(getString(R.string.get_order_state), uid, WXPayUtil.PID);
        MyLog.I(url);
        actionCommon = new ActionCommonImpl<>(this, new TypeToken<BeanOutString>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), url, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString data) {
                if (data == null || data.GetRET() == null || data.GetRET().getDATA() == null || !data.getFAG().equals("1")) {
                    return;
                }
                if ("1".equals(data.GetRET().getDATA())) {
                    WXPayUtil.PID = "";
                    bindData();
                }
            }

            @Override
            public void onFailure(String exceptionFag, String msg) {
                Common.LoadingDialogClose(dialog);
            }
        });

    }

    //支付剩余时间计时显示
    Timer timer = new Timer();
    /**
     * timerScheduled guards the single schedule call in bindTicketInfo. recLen holds the remaining
     * seconds: it starts at -1 and bindTicketInfo resets it on every load.
     */
    private boolean timerScheduled;
    private int recLen = -1;
    /**
     * Runs on the Timer thread once a second and moves all work to the UI thread, because it
     * changes views and recLen is also written by bindTicketInfo there.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The count is decremented before it is shown, so the first tick after
                    // scheduling shows one second less than the computed limit.
                    recLen--;
                    setTimeCountText();
                    // Once the count passes zero, the Timer is cancelled for good, the plain state
                    // view is restored and the order reloads. That reload cannot start a new
                    // countdown, because timerScheduled stays true.
                    if (recLen < 0) {
                        timer.cancel();
                        view_count_down.setVisibility(View.GONE);
                        tvYpTs.setVisibility(View.GONE);
                        tvState.setVisibility(View.VISIBLE);
                        bindData();
                    }
                }
            });
        }
    };

    //设置倒计时时间
    private void setTimeCountText() {
        // Formats recLen and switches the header from the state text to the countdown bar.
        // INVISIBLE keeps the state text's space so the layout does not shift.
        String timeStr = getCountTimeStr(recLen);
        tvState.setVisibility(View.INVISIBLE);
        view_count_down.setVisibility(View.VISIBLE);
        if (Yphint) tvYpTs.setVisibility(View.VISIBLE);
        else tvYpTs.setVisibility(View.GONE);
        tvTimeDown.setText(timeStr);
    }

    //获取倒计时时间
    private String getCountTimeStr(int time) {
        // Splits seconds into days, hours, minutes and seconds, and leaves out the leading zero
        // units. For example, 90061 gives day 1, hh 1, mm 1, ss 1 (four parts), and 125 gives mm
        // 2, ss 5 (two parts).
        int day = time / 3600 / 24;
        int hh = time / 3600 % 24;
        int mm = time % 3600 / 60;
        int ss = time % 60;
        // Each part goes through Util.unitFormat. A day count other than 0 always shows hours too,
        // even when they are 0.
        if (day != 0) {
            return Util.unitFormat(day) + ":" + Util.unitFormat(hh) + ":"
                    + Util.unitFormat(mm) + ":" + Util.unitFormat(ss);
        } else if (hh != 0) {
            return Util.unitFormat(hh) + ":" + Util.unitFormat(mm) + ":"
                    + Util.unitFormat(ss);
        } else {
            return Util.unitFormat(mm) + ":" + Util.unitFormat(ss);
        }
    }

    //显示行李额
    private void showLuggageInfo(String shouTi, String tuoYun) {
        // Reuses the rule dialog layout to show baggage text. It cannot be cancelled by touching
        // outside and closes only through the iv_close view.
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dlg_change_rule))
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
                        if (view.getId() == R.id.iv_close) {
                            dialog.dismiss();
                        }
                    }
                })
                .create();
        dialog.show();
        View dialogView = dialog.getHolderView();
        TextView tvTitle = (TextView) dialogView.findViewById(R.id.tv_window_title);
        TextView tvContent = (TextView) dialogView.findViewById(R.id.tv_window_content);
        tvTitle.setText("行李额");
        // Both values are concatenated as they are, so a null remark appears as "null" under its
        // heading.
        tvContent.setText("手提行李：\n" + shouTi + "\n托运行李：\n" + tuoYun);
    }
}
