/*
 * Shows a train ticket order, its passengers and its remarks, and lets the user view the train's
 * timetable, change a passenger's ticket or refund it. initView stores the order id and asks the
 * server for its current time (getDate), and setData requests the order itself (getOrderData).
 * Either reply may arrive first, so initOrderInfo runs after the order reply and runs again when
 * the time reply finds trainOrder already set. The order reply fills trainOrder, oldPassengers,
 * refundPassengers and sysCustomer, and the time reply fills currentTime; the click handlers read
 * all of these. A change goes through checkUpdate or straight to toUpdatePage, and a refund goes
 * through showRefundInstruction, the optional minute check in showOperateTip and the countdown
 * dialog in showRefundTip, and ends in refundOrder, which reloads the order when the refund
 * succeeds.
 */
package com.ellefen.newtmc.acivity.order;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.hjq.bar.TitleBar;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.model.Entity.train.SysTrainOrderEntity;
import com.ellefen.model.Entity.train.SysTrainPassengersEntity;
import com.ellefen.model.Entity.train.TrainStationBean;
import com.ellefen.model.Entity.train.TrainStationEntity;
import com.ellefen.model.ViewModel.train.SysCustomerEntity;
import com.ellefen.model.ViewModel.train.ViewExitTrainOrderData;
import com.ellefen.model.ViewModel.train.ViewTCTrainCode;
import com.ellefen.model.ViewModel.train.ViewTrainCode;
import com.ellefen.model.ViewModel.train.ViewTrainOrderDetail;
import com.ellefen.newtmc.CustomView.SettingBar;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.acivity.ticket.TicketOrderInfoShowActivity;
import com.ellefen.newtmc.acivity.train.TrainOrderRefundInfoActivity;
import com.ellefen.newtmc.acivity.train.TrainUpdateIndexActivity;
import com.ellefen.newtmc.adapter.train.TCTrainPassengerAdapter;
import com.ellefen.newtmc.adapter.train.TrainStationAdapter;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.DialogUtil;
import com.ellefen.newtmc.utils.TimeUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(value = R.layout.activity_train_order_detail_new)
public class TrainOrderDetailNewActivity extends BaseActivityNew {

    @ViewInject(R.id.title)
    private TitleBar title;
    @ViewInject(R.id.tv_order_no)
    private TextView tvOrderNo;
    @ViewInject(R.id.tv_ticket_number)
    private TextView tvTicketNum;
    @ViewInject(R.id.tv_book_time)
    private TextView tvBookTime;
    @ViewInject(R.id.tv_order_total_price)
    private TextView tvTotalPrice;
    @ViewInject(R.id.tv_start_station)
    private TextView tvStartStation;
    @ViewInject(R.id.tv_end_station)
    private TextView tvEndStation;
    @ViewInject(R.id.tv_start_time)
    private TextView tvStartTime;
    @ViewInject(R.id.tv_end_time)
    private TextView tvEndTime;
    @ViewInject(R.id.tv_start_date)
    private TextView tvStartDate;
    @ViewInject(R.id.tv_end_date)
    private TextView tvEndDate;
    @ViewInject(R.id.tv_amount_time)
    private TextView tvAmountTime;
    @ViewInject(R.id.tv_train_no)
    private TextView tvTrainNo;
    @ViewInject(R.id.tv_link_name)
    private TextView tvLinkName;
    @ViewInject(R.id.tv_link_phone)
    private TextView tvLinkPhone;
    @ViewInject(R.id.tv_email)
    private TextView tvLinkEmail;
    @ViewInject(R.id.tv_fail_hint)
    private TextView tvFailHint;
    @ViewInject(R.id.sb_fwsly)
    private SettingBar sbFwsly;
    @ViewInject(R.id.sb_standard)
    private SettingBar sbStandard;
    @ViewInject(R.id.rv_old_user)
    private RecyclerView rvOldPassenger;
    @ViewInject(R.id.tv_type)
    private TextView tvType;
    @ViewInject(R.id.ll_reason)
    private LinearLayout llReason;
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;
    @ViewInject(R.id.ll_data)
    private LinearLayout llData;
    @ViewInject(R.id.tv_hint)
    private TextView tvHint;

    //订单id
    private String TRID;
    //当前时间
    private String currentTime;
    //订单类别
    private String type;

    /**
     * Null until getOrderData's reply arrives; getDate's reply checks this to decide whether
     * initOrderInfo can run yet.
     */
    private SysTrainOrderEntity trainOrder;
    /**
     * Passengers shown in rvOldPassenger; the adapter positions passed to item and child clicks
     * index into this list.
     */
    private List<SysTrainPassengersEntity> oldPassengers;
    //乘客退改列表
    private List<SysTrainPassengersEntity> refundPassengers;
    /**
     * Stops for the timetable dialog, set by getTCTrainTime or getHTHYTrainTime just before
     * showTRTime reads them.
     */
    private List<TrainStationEntity> trStationEntities;
    /**
     * Customer settings from the order reply; CR_ISSUE_TRAIN_RETURN_TICKET and
     * CR_ISSUE_TRAIN_RETURN_MINUTE decide whether a refund must first pass the
     * minutes-before-departure check.
     */
    private SysCustomerEntity sysCustomer;

    /**
     * Tells the base class which view is the title bar.
     */
    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    /**
     * Reads the "orderNumber" and "type" extras, bolds the title text and starts the server-time
     * request; the order request starts separately in setData.
     */
    @Override
    public void initView() {
        super.initView();
        TRID = getIntent().getStringExtra("orderNumber");
        type = getIntent().getStringExtra("type");
        title.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        getDate();
    }

    /**
     * Starts the order-detail request once the base class calls this.
     */
    @Override
    public void setData() {
        super.setData();

        getOrderData();
    }

    /**
     * 获取火车票订单详情
     */
    private void getOrderData() {
        // The loading dialog goes into the inherited dialog field; the request formats the user's
        // UID and TRID into the get_order_detail_new template.
        dialog = Common.LoadingDialogShow(this, "");
        String params = String.format(getString(R.string.get_order_detail_new), Common.GetUserUID(this), TRID);
        // The anonymous TypeToken subclass keeps the full generic type at runtime, and it is
        // handed to ActionCommonImpl as the type of the reply.
        new ActionCommonImpl<ViewTrainOrderDetail>(TrainOrderDetailNewActivity.this, new TypeToken<ViewTrainOrderDetail>() {
        }.getType()).run(getString(R.string.methodname_train), params, new ActionCallbackListener<ViewTrainOrderDetail>() {
            @Override
            public void onSuccess(ViewTrainOrderDetail viewData) {
                Common.LoadingDialogClose(dialog);
                // Data is used only when the reply has a RET and FAG equals "1"; in every other
                // case the empty-data frame shows and llData keeps its layout visibility.
                if (viewData != null && viewData.getRET() != null && viewData.getFAG().equals("1")) {
                    // All four fields are replaced together on each load, so the reload after a
                    // refund refreshes the whole screen from one reply.
                    trainOrder = viewData.getRET().getSys_Train_Order();
                    oldPassengers = viewData.getRET().getSys_Train_Passengers();
                    refundPassengers = viewData.getRET().getSys_Train_Passengers_Refound();
                    sysCustomer = viewData.getRET().getSys_Customer();
                    llData.setVisibility(View.VISIBLE);
                    initOrderInfo();
                } else {
                    fl_data_null.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // A failed request shows the empty-data frame and passes the code and message to
                // initError.
                fl_data_null.setVisibility(View.VISIBLE);
                initError(code, msg);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void initOrderInfo() {
        tvOrderNo.setText("订单编号：" + trainOrder.getTR_CODE());
        tvBookTime.setText("预订时间： " + trainOrder.getTR_ADD_TIME());
        // An empty TR_NO or a TR_NO that is just "/" hides both the pick-up number and the type
        // view.
        if (TextUtils.isEmpty(trainOrder.getTR_NO()) || "/".equals(trainOrder.getTR_NO())) {
            tvTicketNum.setVisibility(View.GONE);
            tvType.setVisibility(View.GONE);
        } else {
            // A TR_NO containing "/" loses its last character, so "E123456/" is shown as
            // "E123456".
            if (trainOrder.getTR_NO().contains("/")) {
                tvTicketNum.setText("取票号：     " + trainOrder.getTR_NO().substring(0, trainOrder.getTR_NO().length() - 1));
            } else {
                tvTicketNum.setText("取票号：     " + trainOrder.getTR_NO());
            }
        }
        tvTotalPrice.setText("￥" + trainOrder.getTR_SHOULD_FEE());
        tvStartStation.setText(trainOrder.getTR_FNAME());
        tvEndStation.setText(trainOrder.getTR_TNAME());
        tvStartTime.setText(trainOrder.getTR_FTIME());
        tvEndTime.setText(trainOrder.getTR_TTIME());
        tvTrainNo.setText(trainOrder.getTR_NUMBER());
        tvAmountTime.setText(Util.CalculateTime(trainOrder.getTR_DURATION()));
        tvStartDate.setText(Util.dateStrFormatHan(trainOrder.getTR_FDATE()));
        tvEndDate.setText(Util.dateStrFormatHan(trainOrder.getTR_TDATE()));
        tvLinkName.setText(trainOrder.getTR_LINK_NAME());
        tvLinkPhone.setText(trainOrder.getTR_LINK_PHONE());
        tvLinkEmail.setText(trainOrder.getTR_LINK_EMAIL());

        // Replacing "00:00:00" in a "yyyy-MM-dd 00:00:00" TR_FDATE leaves "yyyy-MM-dd " with its
        // trailing space, so appending a TR_FTIME such as "08:30" gives "yyyy-MM-dd 08:30".
        String orderTime = trainOrder.getTR_FDATE().replace("00:00:00", "") + trainOrder.getTR_FTIME();
        //改签距离乘车时间的时间间隔
        long interval = 0;
        try {
            // Milliseconds from the server time held in currentTime, which the getDate reply fills
            // in, to departure. It stays 0 if either string fails to parse, or when the order's
            // reply comes before the date's (currentTime still null); getDate then runs this again.
            interval = TimeUtils.DATE_FORMAT_DATE_TIME_IGNORE_SECOND.parse(orderTime).getTime() - TimeUtils.DATE_FORMAT_DATE_TIME_IGNORE_SECOND.parse(currentTime).getTime();
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }

        // The same difference parsed with DATE_FORMAT_DATE. Java's DateFormat.parse reads only the
        // leading text that matches, so with a date-only pattern the hours drop out and a
        // departure one day ahead gives 86,400,000 ms. It stays 0 when parsing fails or
        // currentTime is null.
        long day = 0;
        try {
            day = TimeUtils.DATE_FORMAT_DATE.parse(orderTime).getTime() - TimeUtils.DATE_FORMAT_DATE.parse(currentTime).getTime();
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }

        // The adapter gets the order state plus both gaps, so the passenger rows reflect whichever
        // initOrderInfo run last had currentTime set.
        TCTrainPassengerAdapter oldPassengerAdapter = new TCTrainPassengerAdapter(R.layout.item_train_order_detail_trip_child, oldPassengers, trainOrder.getTR_STATES(), interval, day);
        rvOldPassenger.setLayoutManager(new LinearLayoutManager(this));
        rvOldPassenger.setAdapter(oldPassengerAdapter);
        rvOldPassenger.setItemAnimator(new DefaultItemAnimator());
        // Tapping a row opens the passenger's detail, passing the "train" marker and the passenger
        // entity itself.
        oldPassengerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("activity_extra", "train");
                bundle.putSerializable("activity_extra_1", oldPassengers.get(position));
                Common.ToNextPage(TrainOrderDetailNewActivity.this, OrderDetailUserInfoActivity.class, bundle);
            }
        });
        //更新(改签)、退票
        oldPassengerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_update) {
                    // getDate shows tvHint when Common.trainIsOperate rejects the server's time of
                    // day; its visibility serves here as the flag that blocks a change and shows
                    // the notice instead.
                    if (tvHint.getVisibility() == View.VISIBLE) {
                        showNoticeDlg();
                        return;
                    }

                    // Ticket type 0 first asks the server whether this passenger may change; any
                    // other type opens the change screen at once.
                    if (trainOrder.getTR_TICKET_TYPE() == 0) {

                        checkUpdate(oldPassengers.get(position).getTP_ID(), oldPassengers.get(position).getTP_PE_NAME());
                    } else {
                        toUpdatePage(oldPassengers.get(position).getTP_ID(), oldPassengers.get(position).getTP_PE_NAME());
                    }
                } else if (view.getId() == R.id.tv_refund) {
                    // Refunds go through the instruction step, which may check the minutes left
                    // before departure before it shows the confirm dialog.
                    showRefundInstruction(position);
                } else if (view.getId() == R.id.tv_to_view) {
                    // Opens the change order this passenger already has, keyed by
                    // TR_ENDORSE_ORDER_ID.
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNumber", oldPassengers.get(position).getTR_ENDORSE_ORDER_ID());
                    Common.ToNextPage(TrainOrderDetailNewActivity.this, TrainOrderUpdateDetailActivity.class, bundle);
                }
            }
        });

        // The service-remark and seat-limit rows appear only for non-empty text, and llReason
        // appears when at least one of them is visible.
        if (!TextUtils.isEmpty(trainOrder.getTR_CONTENT())) {
            sbFwsly.setRightText(trainOrder.getTR_CONTENT());
            sbFwsly.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(trainOrder.getTR_SEAT_LIMIT())) {
            sbStandard.setRightText(trainOrder.getTR_SEAT_LIMIT());
            sbStandard.setVisibility(View.VISIBLE);
        }

        if (sbStandard.getVisibility() == View.VISIBLE || sbFwsly.getVisibility() == View.VISIBLE) {
            llReason.setVisibility(View.VISIBLE);
        }

        // Only the exact state "占座失败" (seat hold failed) shows tvFailHint, together with
        // TR_ADDOPS_CONTENT; any other state hides it.
        if ("占座失败".equals(trainOrder.getTR_STATES())) {
            tvFailHint.setVisibility(View.VISIBLE);
            tvFailHint.setText("占座失败：" + trainOrder.getTR_ADDOPS_CONTENT());
        } else {
            tvFailHint.setVisibility(View.GONE);
        }
    }

    /**
     * xUtils routes clicks on these four ids here. Every branch reads trainOrder or the passenger
     * lists, so it relies on the order reply having arrived.
     */
    @Event(value = {R.id.tv_train_no, R.id.tv_order_price_detail, R.id.sb_fwsly, R.id.sb_standard})
    private void onClick(View view) {
        if (view.getId() == R.id.tv_train_no) {
            // The timetable comes from one of two queries chosen by ticket type, because they
            // return different station types.
            if (trainOrder.getTR_TICKET_TYPE() == 0) {
                getTCTrainTime();
            } else {
                getHTHYTrainTime();
            }
        } else if (view.getId() == R.id.tv_order_price_detail) {
            Bundle bundle = new Bundle();
            // Both passenger lists go into the Bundle through Serializable casts, so the lists in
            // the reply must implement Serializable.
            bundle.putSerializable("activity_extra", (Serializable) oldPassengers);
            bundle.putSerializable("activity_extra_1", (Serializable) refundPassengers);
            bundle.putInt("activity_extra_2", trainOrder.getTR_ORDER_TYPE());
            // The price text is passed as displayed, including the "￥" prefix.
            bundle.putString("activity_extra_3", tvTotalPrice.getText().toString());
            Common.ToNextPage(this, TrainPriceDetailActivity.class, bundle);
        } else if (view.getId() == R.id.sb_fwsly) {
            // Both remark rows open the same page with request code 1, told apart by the "type"
            // extra and carrying the row's right-hand text.
            Bundle bundle = new Bundle();
            bundle.putString("type", "fws");
            bundle.putString("des", sbFwsly.getRightView().getText().toString());
            Common.ToPageResult(this, TicketOrderInfoShowActivity.class, 1, bundle);
        } else if (view.getId() == R.id.sb_standard) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "standard");
            bundle.putString("des", sbStandard.getRightView().getText().toString());
            Common.ToPageResult(this, TicketOrderInfoShowActivity.class, 1, bundle);
        }
    }

    /**
     * 获取当前时间
     */
    private void getDate() {
        // Asks the server for its current time; this reply, not the device clock, drives the
        // departure gaps and the operating-hours hint.
        String params = String.format(getString(R.string.get_date), Common.GetUserUID(this));
        new ActionCommonImpl<BeanOutString>(this, new TypeToken<BeanOutString>() {
        }.getType()).run(getString(R.string.methodname_train), params, new ActionCallbackListener<BeanOutString>() {

            @Override
            public void onSuccess(BeanOutString result) {
                if ("1".equals(result.getFAG())) {
                    String data = result.GetRET().getDATA();
                    if (TextUtils.isEmpty(data)) {
                        return;
                    }
                    // Slashes become dashes so that the server date reads in the same
                    // dash-separated form as the order date before parsing.
                    currentTime = data.replace("/", "-");
                    // If the order reply came first, initOrderInfo runs again so that interval and
                    // day use the real time. Otherwise getOrderData's reply runs it later, with
                    // currentTime already set.
                    if (trainOrder != null) {
                        initOrderInfo();
                    }
                    // The text after the first space is taken as the time of day, so the reply
                    // must hold a date and a time separated by a space.
                    String time = data.split(" ")[1];
                    if (!Common.trainIsOperate(time)) {
                        tvHint.setVisibility(View.VISIBLE);
                    } else {
                        tvHint.setVisibility(View.GONE);
                    }
                }
            }

            // On failure nothing changes: currentTime stays null, so the departure gaps stay 0,
            // and tvHint keeps whatever visibility it had.
            @Override
            public void onFailure(String code, String msg) {
            }
        });
    }

    @Override
    public void onRightClick(View view) {
        // Opens the booking and refund rules page with request code 1.
        Bundle bundle = new Bundle();
        bundle.putString("title", "预订/退改说明");
        Common.ToPageResult(this, TrainOrderRefundInfoActivity.class, 1, bundle);
    }

    /**
     * 判断添加改签的乘车人
     */
    private void checkUpdate(final String tpId, final String tpName) {
        // The server is asked with the order id and this passenger's TP_ID; RET.DATA equal to "1"
        // means the change is allowed.
        dialog = Common.LoadingDialogShow(this, "");
        String params = String.format(getString(R.string.get_change_info), Common.GetUserUID(this), trainOrder.getTR_ID(), tpId);
        new ActionCommonImpl<BeanOutString>(this, new TypeToken<BeanOutString>() {
        }.getType()).run(getString(R.string.methodname_train), params, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString result) {
                Common.LoadingDialogClose(dialog);
                // Both a missing RET and any DATA other than "1" give the same cannot-change
                // toast.
                if (result != null && result.GetRET() != null) {
                    if ("1".equals(result.GetRET().getDATA())) {
                        toUpdatePage(tpId, tpName);
                    } else {
                        Common.Toast(TrainOrderDetailNewActivity.this, "该乘客无法改签！请联系客服");
                    }
                } else {
                    Common.Toast(TrainOrderDetailNewActivity.this, "该乘客无法改签！请联系客服");
                }

            }

            @Override
            public void onFailure(String code, String msg) {

                initError(code, msg);
            }

        });
    }

    /**
     * 改签
     */
    private void toUpdatePage(String id, String name) {
        // Builds the change screen's header from the order and the chosen passenger, and opens it
        // with request code 10.
        Bundle bundle = new Bundle();

        //每一个head数据
        bundle.putString("activity_extra", trainOrder.getTR_FNAME());//出发站
        bundle.putString("activity_extra_1", trainOrder.getTR_TNAME());//到达站
        // substring(0, 10) keeps the "yyyy-MM-dd" part, so TR_FDATE must be at least ten
        // characters long.
        bundle.putString("activity_extra_2", trainOrder.getTR_FDATE().substring(0, 10) + " " + trainOrder.getTR_FTIME());//出发时间
        bundle.putString("activity_extra_3", name);
        bundle.putString("activity_extra_4", trainOrder.getTR_ID());//订单ID
        bundle.putString("activity_extra_6", id);//乘客ID
        bundle.putInt("activity_extra_7", trainOrder.getTR_TICKET_TYPE());//下单类型
        Common.ToPageResult(this, TrainUpdateIndexActivity.class, 10, bundle);
    }

    /**
     * 退票说明
     */
    private void showRefundInstruction(final int position) {
        //如果为false，代表可以直接退票，弹出dialog提示
        if (!"1".equals(sysCustomer.getCR_ISSUE_TRAIN_RETURN_TICKET())) {
            // Any value other than "1", null included, needs no time check and shows the confirm
            // dialog directly.
            showRefundTip(position);
        } else {
            // For "1", the time is fetched again instead of reusing currentTime, so the minute
            // limit is measured from the moment of the tap.
            String params = String.format(getString(R.string.get_date), Common.GetUserUID(this));
            new ActionCommonImpl<BeanOutString>(this, new TypeToken<BeanOutString>() {
            }.getType()).run(getString(R.string.methodname_train), params, new ActionCallbackListener<BeanOutString>() {

                @Override
                public void onSuccess(BeanOutString result) {
                    if ("1".equals(result.getFAG())) {
                        String data = result.GetRET().getDATA();
                        if (TextUtils.isEmpty(data)) {
                            return;
                        }
                        // Slashes become dashes before the time is handed on, as in getDate.
                        String time = data.replace("/", "-");
                        showOperateTip(time, position);
                    }
                }

                @Override
                public void onFailure(String code, String msg) {
                    initError(code, msg);
                }
            });
        }
    }

    /**
     * 实际时间距离乘车时间距离小于规定的不可退票时间
     */
    private void showOperateTip(String date, int position) {

        // The departure string is built as in initOrderInfo.
        String orderTime = trainOrder.getTR_FDATE().replace("00:00:00", "") + trainOrder.getTR_FTIME();
        // The customer's minimum number of minutes before departure; Integer.parseInt throws
        // NumberFormatException on a non-numeric value, and the catch below does not cover it.
        int minute = Integer.parseInt(sysCustomer.getCR_ISSUE_TRAIN_RETURN_MINUTE());
        try {
            //订单。查询时间到发车时间间隔
            long value = 0;
            // Example: departure at 10:00 and server time 08:45 give 4,500,000 ms, so counts is
            // 75. With a limit of 120 the refund is refused; with a limit of 60 the confirm dialog
            // opens.
            value = TimeUtils.DATE_FORMAT_DATE_TIME_IGNORE_SECOND.parse(orderTime).getTime() - TimeUtils.DATE_FORMAT_DATE_TIME_IGNORE_SECOND.parse(date).getTime();
            long minu = 1000 * 60;
            int counts = (int) (value / minu);
            //系统时间小于乘车时间
            if (counts >= 0) {
                if (counts < minute) {
                    Common.ToastLong(this, "您已超出官方规定的最后可退票时间，具体请查看退改说明！");
                } else {
                    showRefundTip(position);
                }
            } else if (counts < 0) {
                Common.ToastLong(this, "您已超出官方规定的最后可退票时间，具体请查看退改说明！");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 退票提示
     */
    private void showRefundTip(final int position) {
        // A centred confirm dialog; cancel only dismisses it, and confirm dismisses it and then
        // submits the refund for this position.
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
                                refundOrder(position);

                                break;
                            default:
                                break;
                        }
                    }
                })
                .create();
        dialog.show();
        //倒计时
        final CountdownView cv_countdownViewTest = (CountdownView) dialog.getHolderView().findViewById(R.id.cv_countdownViewTest);
        final TextView tvConfirm = (TextView) dialog.getHolderView().findViewById(R.id.tv_confirm);
        // Counts down 6,000 ms, shown as seconds only, with empty suffixes so just the number
        // appears.
        cv_countdownViewTest.start(1000 * 6);
        cv_countdownViewTest.dynamicShow(new DynamicConfig.Builder()
                .setTimeTextSize(15)
                .setTimeTextColor(getResources().getColor(R.color.text_color_orange))
                .setTimeTextBold(false)
                .setSuffixTextColor(getResources().getColor(R.color.text_color_orange))
                .setSuffixTextSize(15)
                .setSuffixTextBold(false)
                .setSuffix("")
                .setSuffixMillisecond("")
                .setSuffixGravity(1)
                .setShowDay(false)
                .setShowHour(false)
                .setShowMinute(false)
                .setShowSecond(true)                //是否显示秒
                .setShowMillisecond(false).build());        //是否显示毫秒

        // When the countdown ends, it hides itself and tv_confirm is shown as the orange "确认退票"
        // (confirm refund), so the user waits six seconds before confirming.
        cv_countdownViewTest.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                cv.stop();
                cv.setVisibility(View.INVISIBLE);
                tvConfirm.setText("确认退票");
                tvConfirm.setVisibility(View.VISIBLE);
                tvConfirm.setTextColor(getResources().getColor(R.color.text_color_orange));
            }
        });
    }

    /**
     * 获取编组时刻信息接口
     */
    private void getTCTrainTime() {
        // Used for ticket type 0. Each TrainStationBean is copied into a TrainStationEntity, the
        // type TrainStationAdapter takes, mapping serial number, station, arrival, departure and
        // stop length.
        dialog = Common.LoadingDialogShow(this, "");
        String params = String.format(getResources().getString(R.string.query_tarin_code), Common.GetUserUID(this), trainOrder.getTR_NUMBER());
        new ActionCommonImpl<ViewTCTrainCode>(this, new TypeToken<ViewTCTrainCode>() {
        }.getType()).run(getString(R.string.methodname_train), params, new ActionCallbackListener<ViewTCTrainCode>() {
            @Override
            public void onSuccess(ViewTCTrainCode viewData) {
                Common.LoadingDialogClose(dialog);
                if (viewData != null && viewData.getRET() != null && viewData.getRET().getTrain_Station() != null) {
                    List<TrainStationBean> datas = viewData.getRET().getTrain_Station();
                    // These two DATA messages mean there is no timetable, even when a station list
                    // is present.
                    if ("暂时没有该途经站信息。".equals(viewData.getRET().getDATA()) || "系统错误，未知服务异常。".equals(viewData.getRET().getDATA())) {
                        Common.Toast(TrainOrderDetailNewActivity.this, "暂无本列车时刻信息");
                    } else {
                        trStationEntities = new ArrayList<>();
                        for (int i = 0; i < datas.size(); i++) {
                            TrainStationEntity entity = new TrainStationEntity();
                            entity.setStationno(datas.get(i).getSerialNumber());
                            entity.setName(datas.get(i).getStation());
                            entity.setArrtime(datas.get(i).getArrivalTime());
                            entity.setStarttime(datas.get(i).getDepartureTime());
                            // A stop length of "0" shows as "----"; any other value is copied as
                            // is.
                            if ("0".equals(datas.get(i).getStayTimeSpan())) {
                                entity.setInterval("----");
                            } else {
                                entity.setInterval(datas.get(i).getStayTimeSpan());
                            }
                            trStationEntities.add(entity);
                        }
                        showTRTime();
                    }
                } else {
                    Common.Toast(TrainOrderDetailNewActivity.this, "暂无本列车时刻信息");
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                Common.LoadingDialogClose(dialog);
                initError(code, msg);
            }
        });
    }

    /**
     * 获取编组时刻信息接口
     */
    private void getHTHYTrainTime() {
        // Used for the other ticket types. The reply already holds TrainStationEntity items, so
        // the list is stored as is, and it is replaced before the DATA check even when the
        // no-timetable toast follows.
        dialog = Common.LoadingDialogShow(this, "");
        String params = String.format(getResources().getString(R.string.query_tarin_codehthy), Common.GetUserUID(this), trainOrder.getTR_NUMBER());
        new ActionCommonImpl<ViewTrainCode>(this, new TypeToken<ViewTrainCode>() {
        }.getType()).run(getString(R.string.methodname_train), params, new ActionCallbackListener<ViewTrainCode>() {
            @Override
            public void onSuccess(ViewTrainCode viewData) {
                Common.LoadingDialogClose(dialog);
                if (viewData != null && viewData.getRET() != null && viewData.getRET().getTrain_Station() != null) {
                    trStationEntities = viewData.getRET().getTrain_Station();
                    if ("暂时没有该途经站信息。".equals(viewData.getRET().getDATA()) || "系统错误，未知服务异常。".equals(viewData.getRET().getDATA())) {
                        Common.Toast(TrainOrderDetailNewActivity.this, "暂无本列车时刻信息");
                    } else {

                        showTRTime();
                    }
                } else {
                    Common.Toast(TrainOrderDetailNewActivity.this, "暂无本列车时刻信息");
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                Common.LoadingDialogClose(dialog);
                initError(code, msg);
            }
        });
    }

    private void showTRTime() {
        // setCancelable(false) stops dismissal by back or outside touch, so iv_close is the only
        // way to close the dialog.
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
                })
                .create();

        dialog.show();
        //途经站信息
        RecyclerView rvTRTime = (RecyclerView) dialog.getHolderView().findViewById(R.id.rv_train_time);
        rvTRTime.setLayoutManager(new LinearLayoutManager(this));
        rvTRTime.setItemAnimator(new DefaultItemAnimator());
        // Shows trStationEntities, which the timetable query has just set.
        TrainStationAdapter trainStationAdapter = new TrainStationAdapter(R.layout.item_train_station_time, trStationEntities);
        rvTRTime.setAdapter(trainStationAdapter);
    }

    //下单退票
    private void refundOrder(int position) {
        // The departure string is sent in the same form that showOperateTip checks.
        String orderTime = trainOrder.getTR_FDATE().replace("00:00:00", "") + trainOrder.getTR_FTIME();
        String tpId = oldPassengers.get(position).getTP_ID();
        dialog = Common.LoadingDialogShow(this, "");
        // The request carries the UID, order id, passenger id, departure string and order type as
        // text.
        String params = String.format(getString(R.string.submit_refound_data_new), Common.GetUserUID(this), trainOrder.getTR_ID(), tpId, orderTime, trainOrder.getTR_ORDER_TYPE() + "");
        new ActionCommonImpl<ViewExitTrainOrderData>(this, new TypeToken<ViewExitTrainOrderData>() {
        }.getType()).run(getString(R.string.methodname_train), params, new ActionCallbackListener<ViewExitTrainOrderData>() {
            @Override
            public void onSuccess(ViewExitTrainOrderData viewData) {
                Common.LoadingDialogClose(dialog);
                // A top-level FAG other than "1" or a missing RET gives the generic error. Inside
                // RET, Fag "1" shows the server's message and reloads the order so the rows
                // refresh; any other Fag shows the message without a reload.
                if (viewData != null && viewData.getRET() != null && "1".equals(viewData.getFAG())) {
                    if ("1".equals(viewData.getRET().getFag())) {
                        Common.Toast(TrainOrderDetailNewActivity.this, viewData.getRET().getContent());
                        getOrderData();
                    } else {
                        Common.Toast(TrainOrderDetailNewActivity.this, viewData.getRET().getContent());
                    }
                } else {
                    Common.Toast(TrainOrderDetailNewActivity.this, getString(R.string.error_msg));
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                initError(code, msg);
            }
        });
    }

    /**
     * Shows the train_remind notice on the popup background, with its title hidden and its own
     * caption and button text.
     */
    private void showNoticeDlg() {
        DialogUtil du = new DialogUtil(this);
        final AlertDialog dlNotice = du.getAlertDialog(R.layout.dialog_update_message_show);
        //标题
        TextView dialog_update_message_show_title = (TextView) du.view.findViewById(R.id.dialog_update_message_show_title);
        TextView dialog_update_message_show_info = (TextView) du.view.findViewById(R.id.dialog_update_message_show_info);
        TextView tvTi = (TextView) du.view.findViewById(R.id.dialog_update_message_show_tvi);
        LinearLayout llMain = (LinearLayout) du.view.findViewById(R.id.dialog_update_message_show_ll);
        Button button = (Button) du.view.findViewById(R.id.dialog_update_message_show_but);
        ImageView ivClose = (ImageView) du.view.findViewById(R.id.dialog_update_message_show_img);
        llMain.setBackground(getResources().getDrawable(R.drawable.popup_tongzhi));
        tvTi.setText("#温馨提示#");
        button.setText("朕知道了");
        dialog_update_message_show_title.setVisibility(View.GONE);
        dialog_update_message_show_info.setText(getResources().getString(R.string.train_remind));
        // Text longer than 110 characters gets a fixed height of 540 pixels and scrolls inside the
        // view.
        if (dialog_update_message_show_info.getText().toString().length() > 110) {
            dialog_update_message_show_info.setHeight(540);
            dialog_update_message_show_info.setMovementMethod(ScrollingMovementMethod.getInstance());
        }
        ivClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dlNotice.dismiss();

            }
        });
        //知道了
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                dlNotice.dismiss();
            }
        });
        // The dialog cannot be cancelled, so the close image and the button are the only ways out.
        dlNotice.setCancelable(false);
        dlNotice.show();
        //设置背景
        dlNotice.getWindow().setBackgroundDrawableResource(R.color.transparent);
        //大小设置
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dlNotice.getWindow().getAttributes();  //获取对话框当前的参数值
        // The width is set to 80% of the display, so a 1080-pixel-wide screen gives 864.
        p.width = (int) (d.getWidth() * 0.8);    //宽度设置为屏幕的0.8
        dlNotice.getWindow().setAttributes(p);     //设置生效
    }
}
