/*
 * Shows the confirmation screen for changing a train ticket and submits the change. The train
 * code, seat info, old fare and passenger id come from the launching intent. bindData queries the
 * server's cached change data for that train code and fills in the trip details, the first
 * passenger and the fare difference. Tapping next calls addOrder, which sends the same train code,
 * passenger id and seat info; the server's result code decides whether a dialog or a toast
 * follows. Both requests share the inherited dialog field for their loading indicator.
 */
package com.ellefen.newtmc.acivity.tctrain;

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
import com.ellefen.newtmc.CustomView.PopupWindow.PopupWindowTCTrainCode;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.acivity.train.TrainOrderRefundInfoActivity;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_tctrain_update_confirm)
public class TCTrainUpdateConfirmActivity extends BaseActivityNew {

    @ViewInject(R.id.tb_update)
    private TitleBar tbTitle;

    @ViewInject(R.id.ll_body)
    private LinearLayout ll_body;

    /**
     * 车次号
     */
    @ViewInject(R.id.act_train_order_add_trainId)
    private TextView tvTrainId;

    /**
     * 乘车日期
     */
    @ViewInject(R.id.act_train_order_add_cfrq)
    private TextView tvcfrq;

    /**
     * 到站日期
     */
    @ViewInject(R.id.act_train_order_add_ddrq)
    private TextView tvddrq;


    /**
     * 出发时间
     */
    @ViewInject(R.id.act_train_order_add_cfsj)
    private TextView tvcfsj;

    /**
     * 出发车站
     */
    @ViewInject(R.id.act_train_order_add_cfcz)
    private TextView tvcfcz;

    /**
     * 到达时间
     */
    @ViewInject(R.id.act_train_order_add_ddsj)
    private TextView tvddsj;

    /**
     * 到达车站
     */
    @ViewInject(R.id.act_train_order_add_ddcz)
    private TextView tvddcz;

    /**
     * 行程时间
     */
    @ViewInject(R.id.act_train_order_add_duration)
    private TextView tvDuration;

    /**
     * 乘车人姓名
     */
    @ViewInject(R.id.tv_passenger_name)
    private TextView tvName;

    /**
     * 乘车人证件类型及号码
     */
    @ViewInject(R.id.tv_passenger_card)
    private TextView tvCard;

    /**
     * Seat class name of the first passenger.
     */
    @ViewInject(R.id.tv_passenger_seat_type)
    private TextView tvSeatType;

    /**
     * 票价
     */
    @ViewInject(R.id.tv_passenger_price)
    private TextView tvPrice;

    /**
     * 总票价
     */
    @ViewInject(R.id.tv_total_price)
    private TextView tvTotalPrice;

    /**
     * 改签服务费
     */
    @ViewInject(R.id.tv_service_price)
    private TextView tvServicePrice;

    /**
     * Made visible only when the cache query fails.
     */
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;

    /**
     * Holds the "差额" text, the new fare minus oldPrice formatted to two decimals.
     */
    @ViewInject(R.id.tv_difference_price)
    private TextView tvDifferencePrice;

    /**
     * Container of the price breakdown, hidden when there is no passenger or the new fare is lower
     * than the old one.
     */
    @ViewInject(R.id.rl_price_hint)
    private RelativeLayout rlPriceHint;

    /**
     * Key for both the cache query and the change submission; bindData and addOrder format it into
     * their URLs.
     */
    private String trainCode;

    /**
     * Passed through unchanged into the submission URL.
     */
    private String seatInfo;

    /**
     * Fare of the original ticket; it defaults to 0 when the extra is absent, so the whole new
     * fare would then count as the difference.
     */
    private double oldPrice;

    /**
     * Passenger id sent with the change submission.
     */
    private String tpId;

    @Override
    public void initView() {
        super.initView();
        tbTitle.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Read as a Serializable and cast, so the caller must put a String under this key.
        trainCode = (String)getIntent().getSerializableExtra("trainCode");
        seatInfo = getIntent().getStringExtra("seatInfo");
        oldPrice = getIntent().getDoubleExtra("activity_extra", 0);
        tpId = getIntent().getStringExtra("activity_extra_1");
    }

    @Override
    public void setData() {
        super.setData();
        // bindData uses trainCode, so initView must have run before this.
        bindData();
    }


    /**
     * 根据车次编码查询改签缓存数据并绑定
     */
    private void bindData() {
        // Fills the URL template with the user UID first and trainCode second, so the argument
        // order must follow the placeholders in the resource.
        String url = String.format(getString(R.string.get_cache_changedata), Common.GetUserUID(this), trainCode);
        MyLog.I(url);
        // The anonymous TypeToken subclass keeps the generic type so the response parser can build
        // ViewTrainCacheData.
        ActionCommonImpl<ViewTrainCacheData> query = new ActionCommonImpl<>(this, new TypeToken<ViewTrainCacheData>() {
        }.getType());
        // Stored in the shared field; addOrder later overwrites it with its own indicator.
        dialog = Common.LoadingDialogShow(this, "");
        query.run(getString(R.string.methodname_train), url, new ActionCallbackListener<ViewTrainCacheData>() {
            @Override
            public void onSuccess(ViewTrainCacheData data) {
                Common.LoadingDialogClose(dialog);
                // A null body or null RET closes the indicator and fills nothing, so ll_body keeps
                // the visibility the layout gives it.
                if (data != null && data.getRET() != null){
                    ll_body.setVisibility(View.VISIBLE);
                    initMessage(data);
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                // Shows the empty-data frame, then lets initError handle the flag and message.
                fl_data_null.setVisibility(View.VISIBLE);
                MyLog.W("接口失败-查询订单信息的缓存-fag:" + fag + "msg:" + msg);
                initError(fag, msg);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void initMessage(ViewTrainCacheData data) {
        tvTrainId.setText(data.getRET().getNumber());
        // Start and arrival dates both go through Util.dateStrFormatHan before display.
        tvcfrq.setText(Util.dateStrFormatHan(data.getRET().getIDATE()));
        tvddrq.setText(Util.dateStrFormatHan(data.getRET().getEDATE()));
        tvcfsj.setText(data.getRET().getF_time());
        tvcfcz.setText(data.getRET().getF_name());
        tvddsj.setText(data.getRET().getT_time());
        tvddcz.setText(data.getRET().getT_name());
        // The raw duration is converted by Util.CalculateTime rather than shown directly.
        tvDuration.setText(Util.CalculateTime(data.getRET().getDuration()));
        List<SysTrainPassengersEntity> passengerList = data.getRET().getSys_Train_Passengers();
        // Only the passenger at index 0 is shown; any others in the list are ignored.
        if (passengerList != null && !passengerList.isEmpty()){
            tvName.setText(passengerList.get(0).getTP_PE_NAME());
            // Card type and card number are joined by a single space.
            tvCard.setText(passengerList.get(0).getTP_PE_CLASS() + " " + passengerList.get(0).getTP_PE_NO());
            tvSeatType.setText(passengerList.get(0).getTP_SEATNAME());
            tvPrice.setText("￥" + passengerList.get(0).getTP_PRICE());
            // A price difference only shows when the new fare is at least the old fare; total =
            // (new fare − old fare) + change service fee. For example, new fare 553.5, old fare
            // 500 and fee 5 show a difference of 53.50 and a total of 58.50. Equal fares still show
            // the hint, with a difference of 0.00.
            if (passengerList.get(0).getTP_PRICE() - oldPrice >= 0) { // 改签价格高，差价
                // The total is rounded to two decimals by %.2f only after adding the fee, so each
                // part is used unrounded.
                tvTotalPrice.setText("￥" + String.format("%.2f", passengerList.get(0).getTP_PRICE() - oldPrice + data.getRET().getChange_Service_Fee()));
                tvDifferencePrice.setText("差额￥" + String.format("%.2f", passengerList.get(0).getTP_PRICE() - oldPrice));
                // The fee is concatenated as a raw double, so a fee of 5 shows as "5.0" while the
                // other two amounts show two decimals.
                tvServicePrice.setText("服务费￥" + data.getRET().getChange_Service_Fee());
            } else { // 不需要差价
                // When the new fare is lower, the whole breakdown is hidden and its text views
                // keep their layout text.
                rlPriceHint.setVisibility(View.GONE);
            }
        }else {
            // With no passenger data, there is no fare to compare, so the breakdown is hidden.
            rlPriceHint.setVisibility(View.GONE);
        }

    }

    @Override
    protected int getTitleBarId() {
        // Tells the base class which view is the title bar.
        return R.id.tb_update;
    }

    /**
     * xUtils routes clicks on these four ids to this private method.
     */
    @Event({R.id.tv_update_cancel, R.id.tv_update_next,
            R.id.tv_back_to_that, R.id.act_train_order_add_trainId})
    private void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_update_cancel:
                // Cancel leaves without sending anything.
                finish();
                break;
            case R.id.tv_update_next:
                addOrder();
                break;
            case R.id.tv_back_to_that:
                Bundle bundle = new Bundle();
                // The target page reads its title from this bundle key.
                bundle.putString("title", "预订/退改说明");
                Common.ToNextPage(this, TrainOrderRefundInfoActivity.class, bundle);
                break;
            case R.id.act_train_order_add_trainId:
                // The popup gets whatever train number text the view currently holds, which is the
                // server value only after initMessage has run.
                new PopupWindowTCTrainCode(this, tvTrainId.getText().toString())
                        .showAtLocation(ll_body, Gravity.CENTER, 0, 0);
                break;
        }
    }


    /**
     * 提交改签订单
     */
    private void addOrder() {
        // Template arguments are user UID, trainCode, tpId and seatInfo, in that order.
        String url = String.format(getString(R.string.add_order_change_data), Common.GetUserUID(this), trainCode, tpId, seatInfo);
        MyLog.I(url);
        ActionCommonImpl<ViewTrainOrderCode> query = new ActionCommonImpl<>(this, new TypeToken<ViewTrainOrderCode>() {
        }.getType());
        // Reuses the shared field, replacing the reference left by bindData.
        dialog = Common.LoadingDialogShow(this, "");
        query.run(getString(R.string.methodname_train), url, new ActionCallbackListener<ViewTrainOrderCode>() {
            @Override
            public void onSuccess(ViewTrainOrderCode data) {
                Common.LoadingDialogClose(dialog);
                // A response missing any level down to the result code gets the generic error
                // toast instead of entering the switch.
                if (data == null || data.getRET() == null || data.getRET().getFag() == null) {
                    Common.Toast(TCTrainUpdateConfirmActivity.this, getString(R.string.error_msg));
                    return;
                }
                // The result code is compared as a string; any code not listed falls to the
                // generic error toast.
                switch (data.getRET().getFag()) {
                    case "0":
                    case "5":
                    case "8":
                    case "9":
                        // For these codes, the dialog text is the server's own content. Type -1
                        // means OK only dismisses the dialog.
                        toastErrorInfo(data.getRET().getContent(), -1);
                        break;
                    case "1":
                        // Type 1 makes the OK button open the train order list once the change has
                        // been submitted.
                        toastErrorInfo("您的改签订单已提交", 1);
                        break;
                    case "2":
                    case "3":
                    case "4":
                        // Codes 2, 3 and 4 all get the same insufficient-tickets message, with a
                        // plain dismiss.
                        toastErrorInfo("抱歉，您预订的车次余票不足，请重新预订。", -1);
                        break;
                    case "6":
                        // Code 6 tells the user the operation took too long, with a plain dismiss.
                        toastErrorInfo("抱歉，您本次操作时间过长，请重新预订。", -1);
                        break;
                    case "7":
                        // Only code 7 shows the server content as a toast rather than a dialog.
                        Common.Toast(TCTrainUpdateConfirmActivity.this, data.getRET().getContent());
                        break;
                    default:
                        Common.Toast(TCTrainUpdateConfirmActivity.this, getString(R.string.error_msg));
                        break;
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                // Unlike the cache query, a failed submission leaves fl_data_null as it is.
                MyLog.W("接口失败-提交订单信息-fag:" + fag + "msg:" + msg);
                initError(fag, msg);
            }

        });
    }


    /**
     * 提示错误信息的dialog
     *
     * @param strinfo 提示内容
     * @param type    为1时点击确定跳转到火车票订单页
     */
    private void toastErrorInfo(String strinfo, final int type) {
        // The dialog cannot be cancelled by back or an outside tap, so the OK button is the only
        // way to close it.
        DialogPlus dialog = DialogPlus.newDialog(this).setContentHolder(new ViewHolder(R.layout.dialog_message_show))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setContentBackgroundResource(R.drawable.bg_layout_no_stroke)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog1, View view) {
                        // Clicks on any other view inside the dialog are ignored.
                        if (view.getId() == R.id.dialog_message_show_ok) {
                            dialog1.dismiss();
                            if (type == 1) {
                                Bundle bundle = new Bundle();
                                // MainNewActivity receives these two keys, "toOrder" and the train
                                // ticket order type, to open the matching order page.
                                bundle.putString("toPageType", "toOrder");
                                bundle.putString("ordertype", "火车票");
                                Common.ToPage(TCTrainUpdateConfirmActivity.this, MainNewActivity.class, bundle);
                            }
                        }
                    }
                }).create();
        TextView tvCancle = (TextView) dialog.getHolderView().findViewById(R.id.dialog_message_show_cancel);
        View view = dialog.getHolderView().findViewById(R.id.dialog_message_show_view);
        TextView tvinfo = (TextView) dialog.getHolderView().findViewById(R.id.dialog_message_show_info);
        // Hiding the divider and the cancel button turns the shared message layout into a
        // single-button dialog.
        view.setVisibility(View.GONE);
        tvCancle.setVisibility(View.GONE);
        tvinfo.setText(strinfo);
        dialog.show();

    }

}
