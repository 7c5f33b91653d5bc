/*
 * Shows one train ticket change order and lets the user refund the changed ticket, read the
 * service and standard notes, open the price breakdown and view the train's stop timetable.
 * initView reads the order id from the intent and asks the server for its current time, which goes
 * into currentTime. setData loads the order, and a successful answer fills the shared fields
 * trainOrder, oldPassengers, refundPassengers, sysCustomer and endorse; initOrderInfo and
 * initUpdateInfo render them, and the click handlers read them later. A refund runs
 * showRefundInstruction, then an optional time check in showOperateTip, then the countdown dialog
 * in showRefundTip, then refundOrder, which reloads the order on success. Both timetable requests
 * fill trStationEntities and then call showTRTime.
 */
package com.ellefen.newtmc.acivity.order;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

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
import com.ellefen.model.Entity.train.TrainPassengersEndorseEntity;
import com.ellefen.model.Entity.train.TrainStationBean;
import com.ellefen.model.Entity.train.TrainStationEntity;
import com.ellefen.model.ViewModel.train.SysCustomerEntity;
import com.ellefen.model.ViewModel.train.ViewExitTrainOrderData;
import com.ellefen.model.ViewModel.train.ViewTCTrainCode;
import com.ellefen.model.ViewModel.train.ViewTrainCode;
import com.ellefen.model.ViewModel.train.ViewTrainOrderDetail;
import com.ellefen.newtmc.CustomView.NestedExpandableListView;
import com.ellefen.newtmc.CustomView.SettingBar;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.acivity.ticket.TicketOrderInfoShowActivity;
import com.ellefen.newtmc.acivity.train.TrainOrderRefundInfoActivity;
import com.ellefen.newtmc.adapter.train.TrainDetailGQInfoAdapter;
import com.ellefen.newtmc.adapter.train.TrainStationAdapter;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.TimeUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 火车票改签单页面
 */
@ContentView(R.layout.activity_train_order_update_detail)
public class TrainOrderUpdateDetailActivity extends BaseActivityNew implements TrainDetailGQInfoAdapter.OnChildItemListener {

    @ViewInject(R.id.title)
    private TitleBar title;
    @ViewInject(R.id.ll_data)
    private LinearLayout llData;
    @ViewInject(R.id.tv_order_no)
    private TextView tvOrderNo;
    @ViewInject(R.id.tv_fail_hint)
    private TextView tvFailHint;
    @ViewInject(R.id.tv_book_time)
    private TextView tvBookTime;
    @ViewInject(R.id.tv_ticket_number)
    private TextView tvTicketNum;
    @ViewInject(R.id.tv_order_total_price)
    private TextView tvTotalPrice;
    @ViewInject(R.id.tv_start_date)
    private TextView tvStartDate;
    @ViewInject(R.id.tv_end_date)
    private TextView tvEndDate;
    @ViewInject(R.id.tv_train_no)
    private TextView tvTrainNo;
    @ViewInject(R.id.tv_start_station)
    private TextView tvStartStation;
    @ViewInject(R.id.tv_start_time)
    private TextView tvStartTime;
    @ViewInject(R.id.tv_amount_time)
    private TextView tvAmountTime;
    @ViewInject(R.id.tv_end_station)
    private TextView tvEndStation;
    @ViewInject(R.id.tv_end_time)
    private TextView tvEndTime;
    @ViewInject(R.id.elv_order_trip)
    private NestedExpandableListView elvTrip;
    @ViewInject(R.id.tv_link_name)
    private TextView tvLinkName;
    @ViewInject(R.id.tv_link_phone)
    private TextView tvLinkPhone;
    @ViewInject(R.id.tv_email)
    private TextView tvLinkEmail;
    @ViewInject(R.id.tv_passenger_name)
    private TextView tvPassengerName;
    @ViewInject(R.id.tv_passenger_card)
    private TextView tvPassengerCard;
    @ViewInject(R.id.sb_fwsly)
    private SettingBar sbFwsly;
    @ViewInject(R.id.sb_standard)
    private SettingBar sbStandard;
    @ViewInject(R.id.ll_reason)
    private LinearLayout llReason;
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;
    @ViewInject(R.id.tv_type)
    private TextView tvType;
    @ViewInject(R.id.tv_hint)
    private TextView tvHint;
    @ViewInject(R.id.item_tv_passenger_cx)
    private TextView tvCx;
    @ViewInject(R.id.item_tv_passenger_seat)
    private TextView tvSeat;
    @ViewInject(R.id.tv_price)
    private TextView tvPrice;
    @ViewInject(R.id.item_tv_passenger_seat_type)
    private TextView tvSeatType;
    @ViewInject(R.id.tv_passenger_state)
    private TextView tvPassengerState;
    @ViewInject(R.id.tv_refund)
    private TextView tvRefund;
    @ViewInject(R.id.item_tv_operate_time)
    private TextView tvOperateTime;


    //改签单
    private String TRID;
    /**
     * Order header from the last successful load. It stays null until getOrderData succeeds, yet
     * the click handlers and refund methods dereference it.
     */
    private SysTrainOrderEntity trainOrder;
    /**
     * Passengers before the change. They are shown as the single group of the trip list, and
     * onChildItemClick indexes them by child position.
     */
    private List<SysTrainPassengersEntity> oldPassengers;
    /**
     * Read only when the price detail page is opened, where it is passed as a Serializable extra.
     */
    private List<SysTrainPassengersEntity> refundPassengers;
    /**
     * Replaced by each timetable request and read by showTRTime when it builds the station list.
     */
    private List<TrainStationEntity> trStationEntities;
    /**
     * Customer settings from the order response. Its return-ticket flag and minute limit decide
     * whether a refund is checked against departure time.
     */
    private SysCustomerEntity sysCustomer;
    // 服务器时间
    private String currentTime;
    /**
     * Passengers of the changed ticket. Only the first entry is displayed and refunded.
     */
    private List<TrainPassengersEndorseEntity> endorse;

    /**
     * Must set TRID before getOrderData builds its URL from it.
     */
    @Override
    public void initView() {
        super.initView();

        // The order id arrives under the "orderNumber" extra and is stored as TRID. A missing
        // extra leaves it null, and the null goes into the request URL.
        TRID = getIntent().getStringExtra("orderNumber");
        title.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // Runs asynchronously. It only fills currentTime and toggles tvHint, and the order request
        // does not wait for it.
        getDate();
    }

    /**
     * Each call starts a full reload of the order. refundOrder also calls getOrderData after a
     * successful refund.
     */
    @Override
    public void setData() {
        super.setData();
        getOrderData();
    }

    //刷新界面数据
    private void getOrderData() {
        // The loading dialog goes into the inherited dialog field, which other requests in this
        // class also overwrite.
        dialog = Common.LoadingDialogShow(this, "");
        // The endpoint template is filled with the user id and TRID in that order.
        String url = String.format(getString(R.string.get_order_endorse_detail), Common.GetUserUID(this), TRID);
        // The anonymous TypeToken subclass keeps the generic type so the response can be
        // deserialized into ViewTrainOrderDetail.
        Type type = new TypeToken<ViewTrainOrderDetail>() {
        }.getType();
        ActionCommonImpl<ViewTrainOrderDetail> action = new ActionCommonImpl<>(TrainOrderUpdateDetailActivity.this, type);
        String methodName = getString(R.string.methodname_train);

        action.run(methodName, url, new ActionCallbackListener<ViewTrainOrderDetail>() {
            @Override
            public void onSuccess(ViewTrainOrderDetail response) {
                Common.LoadingDialogClose(dialog);
                // Data is used only when a response with a RET body arrives and FAG equals "1".
                // Anything else shows the empty-state frame and leaves llData as it is.
                if (response != null && response.getRET() != null && response.getFAG().equals("1")) {

                    trainOrder = response.getRET().getSys_Train_Order();
                    oldPassengers = response.getRET().getSys_Train_Passengers();
                    refundPassengers = response.getRET().getSys_Train_Passengers_Refound();
                    sysCustomer = response.getRET().getSys_Customer();
                    endorse = response.getRET().getSys_Train_Endorse_Passengers();
                    // llData is shown before rendering. initOrderInfo runs before initUpdateInfo,
                    // but neither depends on the other.
                    llData.setVisibility(View.VISIBLE);
                    //订单数据
                    initOrderInfo();
                    //改前数据
                    initUpdateInfo();

                } else {
                    fl_data_null.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                fl_data_null.setVisibility(View.VISIBLE);
                initError(errorCode, errorMsg);
            }
        });
    }

    //订单信息
    @SuppressLint("SetTextI18n")
    private void initOrderInfo() {
        // Labels are joined directly into the text, so a null field shows as the text "null".
        tvOrderNo.setText("订单编号：" + trainOrder.getTR_CODE());
        tvBookTime.setText("预订时间： " + trainOrder.getTR_ADD_TIME());

        // The pickup number and its label tvType are hidden when the number is empty or exactly
        // "/". When the number contains a slash, its last character is cut off whatever the
        // slash's position, so "E123456/" shows as "E123456".
        if (!TextUtils.isEmpty(trainOrder.getTR_NO()) && !"/".equals(trainOrder.getTR_NO())) {
            if (trainOrder.getTR_NO().contains("/")) {
                tvTicketNum.setText("取票号：     " + trainOrder.getTR_NO().substring(0, trainOrder.getTR_NO().length() - 1));
            } else {
                tvTicketNum.setText("取票号：     " + trainOrder.getTR_NO());
            }
        } else {
            tvTicketNum.setVisibility(View.GONE);
            tvType.setVisibility(View.GONE);
        }

        // Shows the amount the order should cost, with a yuan sign in front.
        tvTotalPrice.setText("￥" + trainOrder.getTR_SHOULD_FEE());

        tvStartStation.setText(trainOrder.getTR_FNAME());
        tvEndStation.setText(trainOrder.getTR_TNAME());

        tvStartTime.setText(trainOrder.getTR_FTIME());
        tvEndTime.setText(trainOrder.getTR_TTIME());

        tvTrainNo.setText(trainOrder.getTR_NUMBER());
        // Duration and dates are formatted by Util helpers. The dates are TR_FDATE and TR_TDATE,
        // not the time fields above.
        tvAmountTime.setText(Util.CalculateTime(trainOrder.getTR_DURATION()));
        tvStartDate.setText(Util.dateStrFormatHan(trainOrder.getTR_FDATE()));
        tvEndDate.setText(Util.dateStrFormatHan(trainOrder.getTR_TDATE()));

        tvLinkName.setText(trainOrder.getTR_LINK_NAME());
        tvLinkPhone.setText(trainOrder.getTR_LINK_PHONE());
        tvLinkEmail.setText(trainOrder.getTR_LINK_EMAIL());

        // Only the first changed passenger is shown. With no endorse entries the passenger block
        // keeps its layout text and the departure check below is skipped.
        if (endorse != null && !endorse.isEmpty()) {
            tvPassengerName.setText(endorse.get(0).getTP_PE_NAME());
            // The card number goes through Util.ReplaceSubString with 4 before display, after the
            // card class and a space.
            tvPassengerCard.setText(endorse.get(0).getTP_PE_CLASS() + " " + Util.ReplaceSubString(endorse.get(0).getTP_PE_NO(), 4));
            tvPrice.setText("￥" + endorse.get(0).getTP_PRICE());
            tvSeatType.setText(endorse.get(0).getTP_SEATNAME());
            tvCx.setText(endorse.get(0).getTP_CX());
            tvSeat.setText(endorse.get(0).getTP_SEATNO());

            // Visibility of the refund entry, state and operate time changes only when the order
            // state is issued ("已出票"). In any other state these views keep their layout
            // visibility.
            if ("已出票".equals(trainOrder.getTR_STATES())) {
                // An empty change type means the ticket has not been processed, so the refund
                // entry is offered. Otherwise the change type is shown as the state and the price
                // is greyed.
                if (TextUtils.isEmpty(endorse.get(0).getTP_CHANGE_TYPE())) {
                    tvRefund.setVisibility(View.VISIBLE);
                    tvPassengerState.setVisibility(View.GONE);
                    tvOperateTime.setVisibility(View.GONE);
                } else {
                    tvRefund.setVisibility(View.GONE);
                    tvPassengerState.setVisibility(View.VISIBLE);
                    tvPassengerState.setText(endorse.get(0).getTP_CHANGE_TYPE());
                    tvPrice.setTextColor(getResources().getColor(R.color.c_666666));

                    // The all-zero timestamp counts as no time, the same as an empty value, and
                    // hides the row.
                    if (!TextUtils.isEmpty(endorse.get(0).getTP_CHANGE_TIME()) && !"0001-01-01 00:00:00".equals(endorse.get(0).getTP_CHANGE_TIME())) {
                        tvOperateTime.setVisibility(View.VISIBLE);
                        tvOperateTime.setText("退票时间： " + endorse.get(0).getTP_CHANGE_TIME());
                    } else {
                        tvOperateTime.setVisibility(View.GONE);
                    }
                }
            }

            // Departure time is built by removing "00:00:00" from the departure date and appending
            // the departure time. It is parsed with the same minute-precision formatter used for
            // the server time.
            String endTime = trainOrder.getTR_FDATE().replace("00:00:00", "") + trainOrder.getTR_FTIME();
            String currTime = currentTime;
            SimpleDateFormat inputSDF = TimeUtils.DATE_FORMAT_DATE_TIME_IGNORE_SECOND;
            Date currentDate = null;
            Date endDate = null;
            try {
                endDate = inputSDF.parse(endTime);
                if (currTime != null) {
                    currentDate = inputSDF.parse(currTime);
                }
                // The refund entry is hidden once departure is earlier than the server time; a
                // difference of exactly zero keeps it. If parsing fails or the server time is not
                // known, the visibility chosen above stays.
                long expired = currentDate == null ? 0 : endDate.getTime() - currentDate.getTime();
                if (expired < 0) {
                    tvRefund.setVisibility(View.GONE);
                }
            } catch (ParseException e) {
                // A malformed date or time is only logged, and the refund entry keeps the
                // visibility chosen above.
                e.printStackTrace();
            }
        }

        // Each note bar is shown only when its text is non-empty, and the bar keeps that text for
        // the detail page opened on click.
        if (!TextUtils.isEmpty(trainOrder.getTR_CONTENT())) {
            sbFwsly.setRightText(trainOrder.getTR_CONTENT());
            sbFwsly.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(trainOrder.getTR_SEAT_LIMIT())) {
            sbStandard.setRightText(trainOrder.getTR_SEAT_LIMIT());
            sbStandard.setVisibility(View.VISIBLE);
        }

        // Must follow both bar updates. The reason section appears when at least one bar became
        // visible and otherwise stays as in the layout.
        if (sbStandard.getVisibility() == View.VISIBLE || sbFwsly.getVisibility() == View.VISIBLE) {
            llReason.setVisibility(View.VISIBLE);
        }

        // The failure hint appears only for the state "占座失败", with the server's extra content
        // appended.
        if ("占座失败".equals(trainOrder.getTR_STATES())) {
            //坐席提示语
            tvFailHint.setVisibility(View.VISIBLE);
            tvFailHint.setText("占座失败：" + trainOrder.getTR_ADDOPS_CONTENT());
        } else {
            tvFailHint.setVisibility(View.GONE);
        }
    }

    //改前信息
    private void initUpdateInfo() {
        // An empty or null pre-change list hides the trip list entirely.
        if (oldPassengers != null && !oldPassengers.isEmpty()) {
            elvTrip.setGroupIndicator(null);
            elvTrip.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    // 不让父项布局点击自动闭合,方便查看
                    return true;
                }
            });
            //设置显示父项和子项模型
            final List<List<SysTrainPassengersEntity>> upData = new ArrayList<>();
            // All old passengers form one group, so the adapter gets both the flat list and this
            // one-element list of lists.
            upData.add(oldPassengers);
            //火车票改签显示
            TrainDetailGQInfoAdapter adapter = new TrainDetailGQInfoAdapter(TrainOrderUpdateDetailActivity.this, oldPassengers, upData, R.layout.item_train_order_detail_trip_group, R.layout.item_train_order_detail_trip_child);
            elvTrip.setAdapter(adapter);
            //展开所有子项
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                elvTrip.expandGroup(i);
            }
        } else {
            elvTrip.setVisibility(View.GONE);
        }
    }

    /**
     * xUtils routes clicks on these five ids to this method, so an id added here needs a matching
     * case.
     */
    @Event(value = {R.id.sb_fwsly, R.id.sb_standard, R.id.tv_refund, R.id.tv_train_no, R.id.tv_order_price_detail})
    private void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            // Both note bars open the same page with request code 1 and pass a "type" key and the
            // bar's current text. The text is read back from the view, not from trainOrder.
            case R.id.sb_fwsly:
                bundle = new Bundle();
                bundle.putString("type", "fws");
                bundle.putString("des", sbFwsly.getRightView().getText().toString());
                Common.ToPageResult(this, TicketOrderInfoShowActivity.class, 1, bundle);
                break;
            case R.id.sb_standard:
                bundle = new Bundle();
                bundle.putString("type", "standard");
                bundle.putString("des", sbStandard.getRightView().getText().toString());
                Common.ToPageResult(this, TicketOrderInfoShowActivity.class, 1, bundle);
                break;
            case R.id.tv_refund:
                showRefundInstruction();
                break;
            case R.id.tv_train_no:
                // Ticket type 0 queries one timetable endpoint through getTCTrainTime, and any
                // other type uses getHTHYTrainTime. Both take the order's train number.
                if (trainOrder.getTR_TICKET_TYPE() == 0) {
                    getTCTrainTime(trainOrder.getTR_NUMBER());
                } else {
                    getHTHYTrainTime(trainOrder.getTR_NUMBER());
                }
                break;
            // The price page gets four extras: the refund passengers, the order type, the total
            // price text as displayed (including the yuan sign) and the changed passengers. The
            // lists are cast to Serializable.
            case R.id.tv_order_price_detail:
                bundle = new Bundle();
                bundle.putSerializable("activity_extra_1", (Serializable) refundPassengers);
                bundle.putInt("activity_extra_2", trainOrder.getTR_ORDER_TYPE());
                bundle.putString("activity_extra_3", tvTotalPrice.getText().toString());
                bundle.putSerializable("activity_extra_4", (Serializable) endorse);
                Common.ToNextPage(TrainOrderUpdateDetailActivity.this, TrainPriceDetailActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    //请求服务器当前时间
    private void getDate() {
        // Same endpoint and user id as the time check in showRefundInstruction, but here the
        // result is stored in the field.
        String url = String.format(getString(R.string.get_date), Common.GetUserUID(this));
        Type type = new TypeToken<BeanOutString>() {
        }.getType();
        ActionCommonImpl<BeanOutString> action = new ActionCommonImpl<>(TrainOrderUpdateDetailActivity.this, type);
        String methodName = getString(R.string.methodname_train);

        action.run(methodName, url, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString response) {
                // Only FAG "1" with non-empty DATA updates anything. On a failure or empty value,
                // currentTime stays null and initOrderInfo skips its departure check.
                if ("1".equals(response.getFAG())) {
                    String date = response.GetRET().getDATA();
                    if (TextUtils.isEmpty(date)) {
                        return;
                    }
                    // Slashes become dashes in the stored copy so initOrderInfo can parse it with
                    // the same formatter as the departure string.
                    currentTime = date.replace("/", "-");

                    // DATA is expected to hold a date and a time separated by a space. The time
                    // part of the unconverted string goes to Common.trainIsOperate, and tvHint is
                    // shown when that returns false.
                    if (!Common.trainIsOperate(date.split(" ")[1])) {
                        tvHint.setVisibility(View.VISIBLE);
                    } else {
                        tvHint.setVisibility(View.GONE);
                    }
                }
            }

            // A failed time request is ignored. Nothing is shown, and currentTime keeps its
            // previous value.
            @Override
            public void onFailure(String errorCode, String errorMsg) {
            }
        });
    }

    //显示退款说明
    private void showRefundInstruction() {
        // Requires a loaded order because sysCustomer is dereferenced. When the customer's
        // return-ticket flag is not "1", the countdown dialog opens at once. When it is "1", fresh
        // server time is fetched and checked in showOperateTip first.
        if (!"1".equals(sysCustomer.getCR_ISSUE_TRAIN_RETURN_TICKET())) {
            showRefundTip();
        } else {
            String url = String.format(getString(R.string.get_date), Common.GetUserUID(this));
            Type type = new TypeToken<BeanOutString>() {
            }.getType();
            ActionCommonImpl<BeanOutString> action = new ActionCommonImpl<>(TrainOrderUpdateDetailActivity.this, type);
            String methodName = getString(R.string.methodname_train);

            action.run(methodName, url, new ActionCallbackListener<BeanOutString>() {
                @Override
                public void onSuccess(BeanOutString response) {
                    if ("1".equals(response.getFAG())) {
                        String date = response.GetRET().getDATA();
                        if (TextUtils.isEmpty(date)) {
                            return;
                        }
                        // This local value shadows the field, so the time check never updates
                        // currentTime.
                        String currentTime = date.replace("/", "-");
                        showOperateTip(currentTime);
                    }
                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    initError(errorCode, errorMsg);
                }
            });
        }
    }

    //显示退款说明提示框
    private void showRefundTip() {
        // The confirm button dismisses the dialog before calling refundOrder. Cancel only
        // dismisses, and no refund request is sent.
        DialogPlus instructionDia = DialogPlus.newDialog(TrainOrderUpdateDetailActivity.this)
                .setContentHolder(new ViewHolder(R.layout.dlg_refund_instruction))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)  //内容布局高宽
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.bg_layout_no_stroke)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.tv_confirm:
                                dialog.dismiss();
                                refundOrder();
                                break;
                            case R.id.tv_cancel:
                                dialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                })
                .create();
        instructionDia.show();

        // Both views are looked up in the holder view after show, so the dialog must be created
        // and shown first.
        CountdownView mCountdownViewTest = (CountdownView) instructionDia.getHolderView().findViewById(R.id.cv_countdownViewTest);
        final TextView tvConfirm = (TextView) instructionDia.getHolderView().findViewById(R.id.tv_confirm);

        // The countdown runs for 6000 milliseconds. Only seconds are displayed, counting down from
        // 6.
        long time = 6000;

        mCountdownViewTest.start(time); // 开始倒计时
        DynamicConfig dynamicConfig = new DynamicConfig.Builder()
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
                .setShowSecond(true)
                .setShowMillisecond(false).build();
        mCountdownViewTest.dynamicShow(dynamicConfig);

        // When the countdown ends it is hidden, and the confirm button is relabeled, made visible
        // and colored orange. The refund can be confirmed only after the wait.
        mCountdownViewTest.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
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

    //显示操作时间太短提示
    private void showOperateTip(String currentTime) {
        // Same departure string as in initOrderInfo, compared here with the freshly fetched server
        // time.
        String endTime = trainOrder.getTR_FDATE().replace("00:00:00", "") + trainOrder.getTR_FTIME();
        String currTime = currentTime;
        SimpleDateFormat inputSDF = TimeUtils.DATE_FORMAT_DATE_TIME_IGNORE_SECOND;
        Date currentDate = null;
        Date endDate = null;
        // The customer's limit in minutes must be an integer string. It is parsed outside the try,
        // which catches only ParseException.
        int refundTime = Integer.parseInt(sysCustomer.getCR_ISSUE_TRAIN_RETURN_MINUTE());//操作限制时间
        try {
            endDate = inputSDF.parse(endTime);
            currentDate = inputSDF.parse(currTime);
            // Whole minutes from the server's time to departure; integer division truncates, so
            // 90.5 minutes becomes 90. With departure 10:00 and now 08:30 this is 90: a limit of
            // 120 gives the toast, a limit of 60 opens the confirmation dialog. A result of
            // exactly 0 is checked against the limit the same way.
            int expired = (int) ((endDate.getTime() - currentDate.getTime()) / 60000);
            // A non-negative gap below the limit and a negative gap (departure already passed)
            // give the same toast. Only a gap at or above the limit opens the countdown dialog.
            if (expired >= 0) {
                if (expired < refundTime) {
                    Common.ToastLong(this, "您已超出官方规定的最后可退票时间，具体请查看退改说明！");
                } else {
                    showRefundTip();
                }
            } else if (expired < 0) {
                Common.ToastLong(this, "您已超出官方规定的最后可退票时间，具体请查看退改说明！");
            }
        } catch (ParseException e) {
            // On a parse failure the error is only logged, and neither the toast nor the dialog
            // appears.
            e.printStackTrace();
        }
    }

    //查询当前车次的经停站信息
    private void getTCTrainTime(String checi) {
        // The train number is the order's TR_NUMBER from onClick, or a passenger's TP_NUMBERTYPE
        // from onChildItemClick.
        dialog = Common.LoadingDialogShow(TrainOrderUpdateDetailActivity.this, "");
        String url = String.format(getResources().getString(R.string.query_tarin_code), Common.GetUserUID(TrainOrderUpdateDetailActivity.this), checi);//查询当前车次时刻表
        Type type = new TypeToken<ViewTCTrainCode>() {
        }.getType();
        ActionCommonImpl<ViewTCTrainCode> action = new ActionCommonImpl<>(TrainOrderUpdateDetailActivity.this, type);
        String methodName = getString(R.string.methodname_train);
        action.run(methodName, url, new ActionCallbackListener<ViewTCTrainCode>() {
            @Override
            public void onSuccess(ViewTCTrainCode response) {
                Common.LoadingDialogClose(dialog);
                // Without a station list the user gets the same "no timetable" toast as for the
                // two known DATA messages below.
                if (response != null && response.getRET() != null && response.getRET().getTrain_Station() != null) {
                    List<TrainStationBean> tcStation = response.getRET().getTrain_Station();
                    // These two server messages mean no stop data even when a station list is
                    // present, so the dialog is not shown.
                    if ("暂时没有该途经站信息。".equals(response.getRET().getDATA()) || "系统错误，未知服务异常。".equals(response.getRET().getDATA())) {
                        Common.Toast(TrainOrderUpdateDetailActivity.this, "暂无本列车时刻信息");
                    } else {
                        // A new list replaces the previous timetable before each station bean is
                        // copied into the entity type the adapter uses.
                        trStationEntities = new ArrayList<>();
                        for (int i = 0; i < tcStation.size(); i++) {
                            TrainStationEntity entity = new TrainStationEntity();
                            entity.setStationno(tcStation.get(i).getSerialNumber());
                            entity.setName(tcStation.get(i).getStation());
                            entity.setArrtime(tcStation.get(i).getArrivalTime());
                            entity.setStarttime(tcStation.get(i).getDepartureTime());

                            // A stay time of "0" is displayed as "----", so a terminal or origin
                            // entry with span "0" shows dashes; any other span, such as "2", is
                            // kept as given.
                            if ("0".equals(tcStation.get(i).getStayTimeSpan())) {
                                entity.setInterval("----");
                            } else {
                                entity.setInterval(tcStation.get(i).getStayTimeSpan());
                            }
                            trStationEntities.add(entity);
                        }
                        showTRTime();
                    }
                } else {
                    Common.Toast(TrainOrderUpdateDetailActivity.this, "暂无本列车时刻信息");
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                Common.LoadingDialogClose(dialog);
                initError(errorCode, errorMsg);
            }
        });
    }

    //查询当前车次的经停站信息
    private void getHTHYTrainTime(String checi) {
        // The HTHY endpoint already returns TrainStationEntity items, so no conversion loop is
        // needed.
        dialog = Common.LoadingDialogShow(TrainOrderUpdateDetailActivity.this, "");
        String url = String.format(getResources().getString(R.string.query_tarin_codehthy), Common.GetUserUID(TrainOrderUpdateDetailActivity.this), checi);//查询当前车次时刻表
        Type type = new TypeToken<ViewTrainCode>() {
        }.getType();
        ActionCommonImpl<ViewTrainCode> action = new ActionCommonImpl<>(TrainOrderUpdateDetailActivity.this, type);
        String methodName = getString(R.string.methodname_train);
        action.run(methodName, url, new ActionCallbackListener<ViewTrainCode>() {
            @Override
            public void onSuccess(ViewTrainCode response) {
                Common.LoadingDialogClose(dialog);
                if (response != null && response.getRET() != null && response.getRET().getTrain_Station() != null) {
                    // The list is stored before the DATA check, so trStationEntities is replaced
                    // even when the toast is shown instead of the dialog.
                    trStationEntities = response.getRET().getTrain_Station();
                    if ("暂时没有该途经站信息。".equals(response.getRET().getDATA()) || "系统错误，未知服务异常。".equals(response.getRET().getDATA())) {
                        Common.Toast(TrainOrderUpdateDetailActivity.this, "暂无本列车时刻信息");
                    } else {
                        showTRTime();
                    }
                } else {
                    Common.Toast(TrainOrderUpdateDetailActivity.this, "暂无本列车时刻信息");
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                Common.LoadingDialogClose(dialog);
                initError(errorCode, errorMsg);
            }
        });
    }

    //显示查询时间对话框
    private void showTRTime() {
        // The dialog is not cancelable, so back and outside taps do not close it; only the
        // iv_close view closes it.
        DialogPlus dialog = DialogPlus.newDialog(TrainOrderUpdateDetailActivity.this)
                .setContentHolder(new ViewHolder(R.layout.dlg_train_time))
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)  //内容布局高宽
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
        // The RecyclerView is looked up after show and given a vertical layout and the current
        // trStationEntities.
        RecyclerView rvTrainTime = (RecyclerView) dialog.getHolderView().findViewById(R.id.rv_train_time);
        rvTrainTime.setLayoutManager(new LinearLayoutManager(TrainOrderUpdateDetailActivity.this));
        rvTrainTime.setItemAnimator(new DefaultItemAnimator());

        TrainStationAdapter adapter = new TrainStationAdapter(R.layout.item_train_station_time, trStationEntities);
        rvTrainTime.setAdapter(adapter);
    }

    /**
     * parentPos carries a view id here: only clicks reported with R.id.tv_train_no are handled.
     * childPos must be a valid index into oldPassengers.
     */
    @Override
    public void onChildItemClick(int parentPos, int childPos, int position) {
        if (parentPos == R.id.tv_train_no) {
            if (trainOrder.getTR_TICKET_TYPE() == 0) {
                // The passenger's TP_NUMBERTYPE is used as the train number, with the endpoint
                // chosen by ticket type as in onClick.
                getTCTrainTime(oldPassengers.get(childPos).getTP_NUMBERTYPE());
            } else {
                getHTHYTrainTime(oldPassengers.get(childPos).getTP_NUMBERTYPE());
            }
        }
    }

    //退款
    private void refundOrder() {
        // Departure is built as in the time checks. Only the first changed passenger is refunded,
        // so endorse must be non-empty.
        String orderTime = trainOrder.getTR_FDATE().replace("00:00:00", "") + trainOrder.getTR_FTIME();
        String passengerId = endorse.get(0).getTP_ID();
        dialog = Common.LoadingDialogShow(this, "");
        // The URL carries user id, order id, passenger id, departure string and order type in that
        // order. The order type is turned into text by string concatenation.
        String url = String.format(getString(R.string.submit_refound_data_new), Common.GetUserUID(TrainOrderUpdateDetailActivity.this), trainOrder.getTR_ID(), passengerId, orderTime, trainOrder.getTR_ORDER_TYPE() + "");
        Type type = new TypeToken<ViewExitTrainOrderData>() {
        }.getType();
        ActionCommonImpl<ViewExitTrainOrderData> action = new ActionCommonImpl<>(TrainOrderUpdateDetailActivity.this, type);
        String methodName = getString(R.string.methodname_train);
        action.run(methodName, url, new ActionCallbackListener<ViewExitTrainOrderData>() {
            @Override
            public void onSuccess(ViewExitTrainOrderData response) {
                Common.LoadingDialogClose(dialog);
                // Outer FAG "1" means the request was processed. The inner Fag then decides
                // between success and a refusal, and both show the server's content text.
                if (response != null && response.getRET() != null && "1".equals(response.getFAG())) {
                    if ("1".equals(response.getRET().getFag())) {
                        //退票成功
                        Common.Toast(TrainOrderUpdateDetailActivity.this, response.getRET().getContent());
                        // A successful refund reloads the whole page so the passenger state and
                        // refund entry reflect the server.
                        getOrderData();
                    } else {
                        Common.Toast(TrainOrderUpdateDetailActivity.this, response.getRET().getContent());
                    }
                } else {
                    Common.Toast(TrainOrderUpdateDetailActivity.this, getString(R.string.error_msg));
                }
            }

            // On failure the loading dialog opened above is not closed here, only initError is
            // called.
            @Override
            public void onFailure(String errorCode, String errorMsg) {
                initError(errorCode, errorMsg);
            }
        });
    }

    /**
     * The title bar's right button opens the booking and change rules page with a fixed title and
     * request code 1.
     */
    @Override
    public void onRightClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "预订/退改说明");
        Common.ToPageResult(TrainOrderUpdateDetailActivity.this, TrainOrderRefundInfoActivity.class, 1, bundle);
    }

    /**
     * Gives the base activity the id of the TitleBar injected above.
     */
    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }
}
