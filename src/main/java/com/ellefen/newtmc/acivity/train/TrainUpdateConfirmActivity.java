/*
 * Confirms a train ticket change for one booking. initView reads four Intent extras: the train
 * code, the seat info, the old ticket price and an id. setData then calls bindData, which fetches
 * the cached change data and fills in the trip, the first passenger and the price difference.
 * Tapping tv_update_next calls addOrder, which submits the change and maps the returned Fag code
 * to a dialog or a toast. toastErrorInfo builds a one-button dialog; on the success code its OK
 * button opens the order list in MainNewActivity. Both network calls go through ActionCommonImpl
 * with the train method name, and each stores its loading dialog in the inherited dialog field.
 */
package com.ellefen.newtmc.acivity.train;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.hjq.bar.TitleBar;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.Entity.train.SysTrainPassengersEntity;
import com.ellefen.model.ViewModel.train.ViewTrainCacheData;
import com.ellefen.model.ViewModel.train.ViewTrainOrderCode;
import com.ellefen.newtmc.CustomView.PopupWindow.PopupWindowTrainCode;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_tctrain_update_confirm)
public class TrainUpdateConfirmActivity extends BaseActivityNew {
    @ViewInject(R.id.tv_passenger_name)
    private TextView tvName;
    @ViewInject(R.id.tv_passenger_card)
    private TextView tvCard;
    @ViewInject(R.id.tv_passenger_price)
    private TextView tvPrice;
    @ViewInject(R.id.tv_passenger_seat_type)
    private TextView tvSeatType;
    @ViewInject(R.id.tv_total_price)
    private TextView tvTotalPrice;
    @ViewInject(R.id.tv_difference_price)
    private TextView tvDifferencePrice;
    @ViewInject(R.id.tv_service_price)
    private TextView tvServicePrice;
    @ViewInject(R.id.ll_body)
    private LinearLayout ll_body;
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;
    @ViewInject(R.id.tb_update)
    private TitleBar tbTitle;
    @ViewInject(R.id.rl_price_hint)
    private RelativeLayout rlPriceHint;

    @ViewInject(R.id.act_train_order_add_trainId)
    private TextView tvTrainId;
    @ViewInject(R.id.act_train_order_add_cfrq)
    private TextView tvcfrq;
    @ViewInject(R.id.act_train_order_add_cfsj)
    private TextView tvcfsj;
    @ViewInject(R.id.act_train_order_add_cfcz)
    private TextView tvcfcz;
    @ViewInject(R.id.act_train_order_add_ddrq)
    private TextView tvddrq;
    @ViewInject(R.id.act_train_order_add_ddsj)
    private TextView tvddsj;
    @ViewInject(R.id.act_train_order_add_ddcz)
    private TextView tvddcz;
    @ViewInject(R.id.act_train_order_add_duration)
    private TextView tvDuration;

    private String trainCode;
    private String seatInfo;
    private String tpId;
    private double oldPrice;

    @Override
    public void initView() {
        super.initView();
        tbTitle.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The train code arrives as a Serializable extra and is cast to String. The seat info, by
        // contrast, is read as a plain string extra.
        trainCode = (String) getIntent().getSerializableExtra("trainCode");
        seatInfo = getIntent().getStringExtra("seatInfo");
        // The old price defaults to 0 when the extra is missing. In that case initMessage treats
        // the full new price as the difference.
        oldPrice = getIntent().getDoubleExtra("activity_extra", 0);
        tpId = getIntent().getStringExtra("activity_extra_1");
    }

    @Override
    public void setData() {
        super.setData();
        bindData();
    }

    private void bindData() {
        // The format resource is filled with the user UID and the train code, in that order.
        String params = String.format(getString(R.string.hthy_get_cache_changedata), Common.GetUserUID(this), trainCode);
        ActionCommonImpl<ViewTrainCacheData> command = new ActionCommonImpl<>(this, new TypeToken<ViewTrainCacheData>() {
        }.getType());

        dialog = Common.LoadingDialogShow(this, "");
        command.run(getString(R.string.methodname_train), params, new ActionCallbackListener<ViewTrainCacheData>() {
            @Override
            public void onSuccess(ViewTrainCacheData viewTrainCacheData) {
                Common.LoadingDialogClose(dialog);
                // A null response or a null RET only closes the loading dialog. In that case
                // neither the body nor the empty-state panel is shown.
                if (viewTrainCacheData != null && viewTrainCacheData.getRET() != null) {
                    ll_body.setVisibility(View.VISIBLE);
                    initMessage(viewTrainCacheData);
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                // On failure the empty-state panel is shown, and initError handles the flag and
                // message.
                fl_data_null.setVisibility(View.VISIBLE);
                MyLog.W("接口失败-查询订单信息的缓存-fag:" + fag + "msg:" + msg);
                initError(fag, msg);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void initMessage(ViewTrainCacheData viewTrainCacheData) {
        tvTrainId.setText(viewTrainCacheData.getRET().getNumber());
        tvcfrq.setText(Util.dateStrFormatHan(viewTrainCacheData.getRET().getIDATE()));
        tvddrq.setText(Util.dateStrFormatHan(viewTrainCacheData.getRET().getEDATE()));
        tvcfsj.setText(viewTrainCacheData.getRET().getF_time());
        tvcfcz.setText(viewTrainCacheData.getRET().getF_name());
        tvddsj.setText(viewTrainCacheData.getRET().getT_time());
        tvddcz.setText(viewTrainCacheData.getRET().getT_name());
        tvDuration.setText(Util.CalculateTime(viewTrainCacheData.getRET().getDuration()));
        List<SysTrainPassengersEntity> sys_Train_Passengers = viewTrainCacheData.getRET().getSys_Train_Passengers();
        // With no passengers the price hint is hidden and the passenger fields stay as laid out.
        if (sys_Train_Passengers == null || sys_Train_Passengers.isEmpty()) {
            rlPriceHint.setVisibility(View.GONE);
            return;
        }
        // Only the first passenger in the list is displayed.
        tvName.setText(sys_Train_Passengers.get(0).getTP_PE_NAME());
        tvCard.setText(sys_Train_Passengers.get(0).getTP_PE_CLASS() + " " + sys_Train_Passengers.get(0).getTP_PE_NO());
        tvSeatType.setText(sys_Train_Passengers.get(0).getTP_SEATNAME());
        tvPrice.setText("￥"+sys_Train_Passengers.get(0).getTP_PRICE());
        // The difference is the new price minus oldPrice. For example, with a new price of 553.5,
        // an old price of 500 and a service fee of 5, the difference is 53.5 and the total is
        // 58.5. A negative difference hides the whole price hint instead.
        if (sys_Train_Passengers.get(0).getTP_PRICE() - oldPrice >= 0) {
            tvTotalPrice.setText("￥"+(sys_Train_Passengers.get(0).getTP_PRICE() - oldPrice + viewTrainCacheData.getRET().getChange_Service_Fee()));
            tvDifferencePrice.setText("差额￥"+(sys_Train_Passengers.get(0).getTP_PRICE() - oldPrice));
            tvServicePrice.setText("服务费￥"+viewTrainCacheData.getRET().getChange_Service_Fee());
        } else {
            rlPriceHint.setVisibility(View.GONE);
        }
    }

    /**
     * One handler serves all four clickable ids and branches on the view id.
     */
    @Event({R.id.tv_update_cancel, R.id.tv_update_next, R.id.act_train_order_add_trainId,R.id.tv_back_to_that})
    private void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_update_cancel:
                finish();
                break;
            case R.id.tv_update_next:
                addOrder();
                break;
            case R.id.act_train_order_add_trainId:
                // The popup is built with the train number text that initMessage placed in
                // tvTrainId.
                PopupWindowTrainCode popupWindowTrainCode = new PopupWindowTrainCode(this, tvTrainId.getText().toString());
                popupWindowTrainCode.showAtLocation(ll_body, Gravity.CENTER, 0, 0);
                break;
            case R.id.tv_back_to_that:
                Bundle bundle=new Bundle();
                bundle.putString("title","预订/退改说明");
                Common.ToNextPage(this,TrainOrderRefundInfoActivity.class,bundle);
                break;
        }
    }

    private void addOrder() {
        // The format resource is filled with the UID, train code, tpId and seat info in that
        // order. It must match the placeholders in add_order_change_data_hthy.
        String params = String.format(getString(R.string.add_order_change_data_hthy), Common.GetUserUID(this),trainCode,tpId, seatInfo);
        MyLog.I(params);
        ActionCommonImpl<ViewTrainOrderCode> code = new ActionCommonImpl<>(this, new TypeToken<ViewTrainOrderCode>() {
        }.getType());
        dialog = Common.LoadingDialogShow(this, "");
        code.run(getString(R.string.methodname_train), params, new ActionCallbackListener<ViewTrainOrderCode>() {
            @Override
            public void onSuccess(ViewTrainOrderCode viewTrainOrderCode) {
                Common.LoadingDialogClose(dialog);
                // A missing response, RET or Fag shows the generic error toast and does not open a
                // dialog.
                if (viewTrainOrderCode == null || viewTrainOrderCode.getRET() == null || viewTrainOrderCode.getRET().getFag() == null) {
                    Common.Toast(TrainUpdateConfirmActivity.this, getString(R.string.error_msg));
                    return;
                }
                // Fag "1" shows the success dialog with type 1, whose OK button opens the order
                // list. Fags "2"–"4" and "6" show fixed messages in a dialog with type -1. Fag "7"
                // shows the server content as a toast. Any other code gets the generic error
                // toast.
                switch (viewTrainOrderCode.getRET().getFag()) {
                    case "1":
                        toastErrorInfo("您的改签订单已提交", 1);

                        break;
                    case "0":
                    case "5":
                    case "8":
                    case "9":
                        // For these codes the dialog shows the server's own content as its message.
                        toastErrorInfo(viewTrainOrderCode.getRET().getContent(), -1);
                        break;
                    case "2":
                    case "3":
                    case "4":
                        toastErrorInfo("抱歉，您预订的车次余票不足，请重新预订。", -1);
                        break;
                    case "6":
                        toastErrorInfo("抱歉，您本次操作时间过长，请重新预订。", -1);
                        break;
                    case "7":
                        Common.Toast(TrainUpdateConfirmActivity.this, viewTrainOrderCode.getRET().getContent());
                        break;
                    default:
                        Common.Toast(TrainUpdateConfirmActivity.this, getString(R.string.error_msg));
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.W("接口失败-提交订单信息-fag:" + fag + "msg:" + msg);
                initError(fag, msg);
            }
        });
    }

    /**
     * This builds a dialog that cannot be cancelled and shows the given text. Its OK button
     * dismisses it, and only when type is 1 does it also navigate.
     */
    private void toastErrorInfo(String text, final int type) {
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_message_show))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setContentBackgroundResource(R.drawable.bg_layout_no_stroke)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        // Clicks on any other view in the holder are ignored. Because the dialog
                        // is not cancelable and the cancel view is hidden, OK is the only way to
                        // close it.
                        if (view.getId() == R.id.dialog_message_show_ok) {
                            dialog.dismiss();
                            if (type == 1) {
                                Bundle bundleToOrder = new Bundle();
                                bundleToOrder.putString("toPageType", "toOrder");
                                bundleToOrder.putString("ordertype", "火车票");
                                // Common.ToPage is given MainNewActivity with toPageType "toOrder"
                                // and the train-ticket order type.
                                Common.ToPage(TrainUpdateConfirmActivity.this, MainNewActivity.class, bundleToOrder);
                            }
                        }
                    }
                }).create();

        TextView tvCancel = (TextView) dialog.getHolderView().findViewById(R.id.dialog_message_show_cancel);
        View view = dialog.getHolderView().findViewById(R.id.dialog_message_show_view);
        TextView tvmsg = (TextView) dialog.getHolderView().findViewById(R.id.dialog_message_show_info);
        // The shared message layout has a cancel button and a second view. Both are hidden so that
        // only the OK button remains.
        view.setVisibility(View.GONE);
        tvCancel.setVisibility(View.GONE);
        tvmsg.setText(text);
        dialog.show();
    }

    @Override
    protected int getTitleBarId() {
        // Reports tb_update to BaseActivityNew as the title bar id. tbTitle is injected from the
        // same id.
        return R.id.tb_update;
    }
}
