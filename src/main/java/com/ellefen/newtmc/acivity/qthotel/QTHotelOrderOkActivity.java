/*
 * Shows a placed hotel order, fetched by the code in the "activity_extra" intent extra, and lets
 * the user pay for it or cancel it. getData posts the code, keeps the first HotelDetails entry in
 * orderOk, copies its strOrderID into orderNos and its status into the title, and then bindData
 * fills the views. confirmOrder and cancelOrder both post orderNos to the same endpoint as
 * getData, so both depend on a load having succeeded first. A successful payment opens
 * QTHotelOrderConfirmActivity with the same hidCode. A successful cancel hands a hotel-order
 * bundle to MainNewActivity. The title's left button and the back key both call
 * ActivityStackManager with MainNewActivity.class.
 */
package com.ellefen.newtmc.acivity.qthotel;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.zhouyou.http.HttpManager;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.model.qthotel.QTBookResult;
import com.ellefen.newtmc.model.qthotel.QTHotelOrderDetail;
import com.ellefen.newtmc.model.qthotel.QTHotelOrderOk;
import com.ellefen.newtmc.utils.ActivityStackManager;
import com.ellefen.newtmc.utils.Common.Common;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_qthotel_order_ok)
public class QTHotelOrderOkActivity extends BaseActivityNew {
    @ViewInject(R.id.tb_order_ok)
    private TitleBar titleBar;
    @ViewInject(R.id.act_hotel_order_ok_body)
    private LinearLayout ll_body;
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;
    @ViewInject(R.id.tv_order_ok_name)
    private TextView tvName;
    @ViewInject(R.id.tv_order_ok_address)
    private TextView tvAddress;
    @ViewInject(R.id.tv_order_ok_sdate)
    private TextView tvSdate;
    @ViewInject(R.id.tv_order_ok_edate)
    private TextView tvEdate;
    @ViewInject(R.id.tv_order_ok_info)
    private TextView tvDays;
    @ViewInject(R.id.tv_order_ok_zje)
    private TextView tvZje;
    @ViewInject(R.id.tv_state)
    private TextView tvState;
    /**
     * First entry of the last successful response; set in onSuccess and read by bindData.
     */
    private QTHotelOrderOk orderOk;
    private String hidCode;
    /**
     * Order ID taken from orderOk.strOrderID. It is the key sent by both the pay and the cancel
     * request, while hidCode is only used to look the order up and to pass it on after payment.
     */
    private String orderNos;

    @Override
    protected int getTitleBarId() {
        return R.id.tb_order_ok;
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // A press on this left title text is handled by onLeftClick below.
        titleBar.setLeftTitle("返回首页");
        hidCode = getIntent().getStringExtra("activity_extra");
    }

    @Override
    public void setData() {
        super.setData();
        getData();
    }

    private void getData() {
        // Same request as in QTHotelOrderConfirmActivity: the payorder_success format string
        // filled with the user UID and hidCode.
        String params = String.format(getString(R.string.payorder_success), Common.GetUserUID(this), hidCode);
        HttpManager.post("/App_Security/App_QT_Hotel.ashx").upString(params).execute(
                new ProgressDialogCallBack<QTHotelOrderDetail>(progressDlg()) {
                    @Override
                    public void onError(ApiException e) {
                        initHttpError(e.getCode(), e.getMessage());
                        // After the error handler runs, the empty-data frame is shown; orderNos
                        // keeps whatever value it had.
                        fl_data_null.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(QTHotelOrderDetail orderDetail) {
                        if (orderDetail != null) {
                            // Here an empty list shows fl_data_null, and so does a null orderDetail.
                            if (orderDetail.HotelDetails == null || orderDetail.HotelDetails.isEmpty()) {
                                fl_data_null.setVisibility(View.VISIBLE);
                                return;
                            }
                            ll_body.setVisibility(View.VISIBLE);
                            // Only the first entry is used; later entries are ignored.
                            orderOk = orderDetail.HotelDetails.get(0);
                            orderNos = orderOk.strOrderID;
                            // The title shows the raw status, unlike QTHotelOrderConfirmActivity,
                            // which rewrites 待确认.
                            titleBar.setTitle(orderOk.strStates);
                            bindData();
                        } else {
                            fl_data_null.setVisibility(View.VISIBLE);
                        }
                    }
                }
        );
    }

    private void bindData() {
        tvState.setText(orderOk.strStates);
        tvName.setText(orderOk.strHotelName);
        tvAddress.setText(orderOk.strAddress);
        String sdate = orderOk.strIndate;
        String edate = orderOk.strOutdate;
        tvSdate.setText(sdate);
        tvEdate.setText(edate);
        tvDays.setText("(共" + orderOk.strRoomNum + "间" + orderOk.strBookingDays + "晚)");
        // The fee gets a ￥ prefix, so 450 shows as "￥450" and a null fee shows "￥null".
        tvZje.setText("￥" + orderOk.strTotalFee);
    }

    @Event(value = {R.id.btn_cancel, R.id.btn_confirm})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                showCancelDlg();
                break;
            case R.id.btn_confirm:
                confirmOrder();
                break;
        }
    }

    private void confirmOrder() {
        // The pay_holteorder_qt resource is formatted with the user UID and orderNos, in that
        // order.
        String params = String.format(getString(R.string.pay_holteorder_qt), Common.GetUserUID(this), orderNos);
        HttpManager.post("/App_Security/App_QT_Hotel.ashx").upString(params).execute(
                new ProgressDialogCallBack<QTBookResult>(progressDlg()) {
                    @Override
                    public void onError(ApiException e) {
                        // On error only the base handler runs; the order screen stays as it was.
                        initHttpError(e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onSuccess(QTBookResult bookResult) {
                        if (bookResult != null) {
                            // Only an IsSuccess of exactly "1" counts as paid. Any other value, or
                            // a null result, leaves the screen unchanged with no message.
                            if ("1".equals(bookResult.IsSuccess)) {
                                Common.Toast(QTHotelOrderOkActivity.this, "支付成功");
                                Bundle bundle = new Bundle();
                                // The confirmation screen receives hidCode under the same key this
                                // screen read it from, so it can fetch the same order again.
                                bundle.putString("activity_extra", hidCode);
                                Common.ToNextPage(QTHotelOrderOkActivity.this, QTHotelOrderConfirmActivity.class, bundle);
                            }
                        }
                    }
                }
        );
    }

    private void showCancelDlg() {
        // The dialog uses the dialog_message_negative layout; its message text is filled in after
        // show, below.
        DialogPlus plus = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_message_negative))
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.bg_layout_no_stroke)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        // The cancel button only dismisses the dialog; the OK button dismisses it
                        // first and then starts cancelOrder.
                        switch (view.getId()) {
                            case R.id.dialog_message_show_cancel:
                                dialog.dismiss();
                                break;
                            case R.id.dialog_message_show_ok:
                                dialog.dismiss();
                                cancelOrder();
                                break;
                        }
                    }
                })
                .create();
        plus.show();
        // The message view is looked up through the holder view after show and given the cancel
        // question.
        TextView tvInfo = (TextView) plus.getHolderView().findViewById(R.id.dialog_message_show_info);
        tvInfo.setText("确定要取消订单吗");
    }

    private void cancelOrder() {
        // The cancel_holteorder_qt resource gets the same arguments as the pay request: the user
        // UID and orderNos.
        String params = String.format(getString(R.string.cancel_holteorder_qt), Common.GetUserUID(this), orderNos);
        HttpManager.post("/App_Security/App_QT_Hotel.ashx").upString(params).execute(
                new ProgressDialogCallBack<QTBookResult>(progressDlg()) {
                    @Override
                    public void onError(ApiException e) {
                        initHttpError(e.getCode(), e.getMessage());
                        // Unlike a payment error, a failed cancel also shows a toast saying the
                        // cancellation failed.
                        Common.Toast(QTHotelOrderOkActivity.this, "订单取消失败");
                    }

                    @Override
                    public void onSuccess(QTBookResult bookResult) {
                        if (bookResult != null) {
                            // As with payment, only "1" counts as success; otherwise nothing is
                            // shown.
                            if ("1".equals(bookResult.IsSuccess)) {
                                Common.Toast(QTHotelOrderOkActivity.this, "订单取消成功");
                                Bundle bundle = new Bundle();
                                // Same bundle that QTHotelOrderConfirmActivity sends from
                                // btn_my_order: toPageType "toOrder" and ordertype "酒店".
                                bundle.putString("toPageType", "toOrder");
                                bundle.putString("ordertype", "酒店");
                                Common.ToPage(QTHotelOrderOkActivity.this, MainNewActivity.class, bundle);
                            }
                        }
                    }
                }
        );
    }

    @Override
    public void onLeftClick(View v) {
        super.onLeftClick(v);
        // After the base handler, ActivityStackManager is called with MainNewActivity.class, the
        // same call the back key makes.
        ActivityStackManager.getInstance().finishAllActivities(MainNewActivity.class);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按下的如果是BACK
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back calls ActivityStackManager with MainNewActivity.class and returns false without
            // reaching the superclass handler.
            ActivityStackManager.getInstance().finishAllActivities(MainNewActivity.class);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
