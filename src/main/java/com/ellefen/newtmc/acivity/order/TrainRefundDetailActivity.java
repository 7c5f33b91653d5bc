/*
 * Shows one train order's details and lets the user pick one passenger and ask for a refund of
 * that passenger's ticket. It can also open dialogs with the change rules and the train's station
 * timetable. setData reads the order id from the intent and calls getData, which fetches the
 * order; on success, bindTrainData fills the header views and a passenger list whose checkbox
 * callback records the picked passenger in passengerId. The refund button needs that selection and
 * asks for confirmation; refundOrder then submits the refund, clears the selection, reloads the
 * order and posts a refresh event. All three requests reuse the dialog and actionCommon fields,
 * which are replaced on each call.
 */
package com.ellefen.newtmc.acivity.order;

import android.graphics.Typeface;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.ellefen.model.Entity.train.SysTrainOrderEntity;
import com.ellefen.model.Entity.train.SysTrainPassengersEntity;
import com.ellefen.model.Entity.train.TrainStationEntity;
import com.ellefen.model.ViewModel.train.ViewExitTrainOrderData;
import com.ellefen.model.ViewModel.train.ViewTrainCode;
import com.ellefen.model.ViewModel.train.ViewTrainOrderDetail;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.adapter.train.TrainRefundDetailUserAdapter;
import com.ellefen.newtmc.adapter.train.TrainStationAdapter;
import com.ellefen.newtmc.utils.Common.Common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * @TitleName 火车票详情
 **/
@Deprecated
@ContentView(R.layout.activity_train_order_refund_detail)
public class TrainRefundDetailActivity extends BaseActivityNew {

    @ViewInject(R.id.tv_order_state)
    private TextView tvOrderState; //车票状态
    @ViewInject(R.id.tv_train_total_price)
    private TextView tvTotalPrice; //总金额
    @ViewInject(R.id.tv_start_station)
    private TextView tvStartStation; //出发车站
    @ViewInject(R.id.tv_start_time)
    private TextView tvStartTime; //起飞时间
    @ViewInject(R.id.tv_start_week)
    private TextView tvStartWeek; //起飞日期星期
    @ViewInject(R.id.tv_start_date)
    private TextView tvStartDate; //起飞日期
    @ViewInject(R.id.tv_train_no)
    private TextView tvTrainNo; //车次
    @ViewInject(R.id.tv_end_station)
    private TextView tvEndStation; //抵达车站
    @ViewInject(R.id.tv_end_time)
    private TextView tvEndTime; //抵达时间
    @ViewInject(R.id.tv_end_date)
    private TextView tvEndDate; //抵达日期
    @ViewInject(R.id.tv_end_week)
    private TextView tvEndWeek; //抵达日期星期
    @ViewInject(R.id.tv_amount_time)
    private TextView tvAmountTime; //行程时间
    @ViewInject(R.id.act_train_refund_detail_recyc)
    private RecyclerView recycUList; //乘车人列表
    @ViewInject(R.id.ll_data)
    private LinearLayout llData; //数据布局
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null; //空布局
    @ViewInject(R.id.tb_train_refund_detail)
    private TitleBar titleBar;

    /**
     * Set only by a successful getData. The refund text, refundOrder and getTrainTime all read it
     * later.
     */
    private SysTrainOrderEntity trainOrder; //火车票信息
    /**
     * The same list instance is handed to the passenger adapter, so the isChecked flags set in the
     * checkbox callback are what the adapter shows after a refresh.
     */
    private List<SysTrainPassengersEntity> passengers; //乘车人列表
    /**
     * Filled by getTrainTime before showTRTime binds it to the timetable dialog.
     */
    private List<TrainStationEntity> trStationEntities;
    /**
     * Overwritten in setData from the "activity_extra" intent extra. It is sent in both the detail
     * request and the refund request.
     */
    private String TRID = ""; //车票ID
    /**
     * Replaced by a new instance for each request, typed by the TypeToken of the response that
     * request expects.
     */
    private ActionCommonImpl actionCommon;
    /**
     * TP_ID of the currently checked passenger. An empty value means nothing is picked, and
     * showRefundToast refuses to continue. It is cleared after a successful refund.
     */
    private String passengerId; //选中乘车人ID

    @Override
    public void initView() {
        super.initView();
        titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void setData() {
        super.setData();
        // TRID must be assigned before getData runs, because the detail request is formatted with
        // it.
        TRID = getIntent().getStringExtra("activity_extra");
        getData();
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_train_refund_detail;
    }

    /**
     * 获取订单详情
     */
    private void getData() {
        dialog = Common.LoadingDialogShow(this, "");
        // The request body comes from a string-resource template filled with the user UID and the
        // order id. The method name passed to run is also read from resources.
        String orderData = String.format(getString(R.string.get_order_detail), Common.GetUserUID(this), TRID);
        actionCommon = new ActionCommonImpl(this, new TypeToken<ViewTrainOrderDetail>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_train), orderData, new ActionCallbackListener<ViewTrainOrderDetail>() {
            @Override
            public void onSuccess(ViewTrainOrderDetail data) {
                Common.LoadingDialogClose(dialog);
                // Success requires a non-null response, a non-null RET and FAG equal to "1". Any
                // other outcome leaves the data layout hidden and shows the empty layout instead.
                if (data != null && data.getRET() != null && data.getFAG().equals("1")) { //数据加载成功
                    llData.setVisibility(View.VISIBLE);
                    trainOrder = data.getRET().getSys_Train_Order();
                    passengers = data.getRET().getSys_Train_Passengers();
                    bindTrainData();
                } else {
                    //如果数据为空则显示空布局
                    fl_data_null.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String errCode, String message) {
                // On failure the empty layout is shown and the error code and message go to
                // initError.
                fl_data_null.setVisibility(View.VISIBLE);//显示布局
                MyLog.I("接口失败-获取订单信息-fag:" + errCode + "msg:" + message);
                initError(errCode, message);
            }
        });
    }

    /**
     * 绑定车票相关数据
     */
    private void bindTrainData() {

        // Guards against a response whose RET lacks the order or the passenger list. The same
        // empty layout is shown in that case.
        if (trainOrder == null || passengers == null) {
            //如果数据为空则显示空布局
            fl_data_null.setVisibility(View.VISIBLE);
            return;
        }

        // 填充数据(车票状态和颜色)
        tvOrderState.setText(trainOrder.getTR_STATES());
        // The status text itself picks the colour, so the label and its colour always come from
        // the same value.
        tvOrderState.setTextColor(Common.getTextColorByStatusNew(this, trainOrder.getTR_STATES()));
        // 总金额
        tvTotalPrice.setText("￥ " + trainOrder.getTR_SHOULD_FEE());
        // 出发车站
        tvStartStation.setText(trainOrder.getTR_FNAME());
        // 到达车站
        tvEndStation.setText(trainOrder.getTR_TNAME());
        // 起飞时间
        tvStartTime.setText(trainOrder.getTR_FTIME());
        // 到达时间
        tvEndTime.setText(trainOrder.getTR_TTIME());
        // 车号
        tvTrainNo.setText(trainOrder.getTR_NUMBER());
        //行程时间
        tvAmountTime.setText(Util.CalculateTime(trainOrder.getTR_DURATION()));
        //出发时间
        tvStartDate.setText(Util.dateStrFormat(trainOrder.getTR_FDATE()));
        //到达时间
        tvEndDate.setText(Util.dateStrFormat(trainOrder.getTR_TDATE()));
        // Both dates are parsed with the pattern yyyy-MM-dd HH:mm:ss to work out their weekday. If
        // either fails to parse, both weekday labels are cleared rather than left stale.
        try {
            // 周
            tvStartWeek.setText(Util.getWeekOfDate(Util.stringToDate(trainOrder.getTR_FDATE(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"))));
            tvEndWeek.setText(Util.getWeekOfDate(Util.stringToDate(trainOrder.getTR_TDATE(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"))));
        } catch (ParseException e) {
            tvStartWeek.setText("");
            tvEndWeek.setText("");
        }
        //填充乘车人信息
        TrainRefundDetailUserAdapter trainRefundDetailUserAdapter = new TrainRefundDetailUserAdapter(R.layout.item_train_refund_detail_user, passengers);
        recycUList.setAdapter(trainRefundDetailUserAdapter);
        recycUList.setLayoutManager(new LinearLayoutManager(TrainRefundDetailActivity.this));
        recycUList.setNestedScrollingEnabled(false);
        //checkBox监听(将选中项设为true,将未选中项设为false,方便回显)
        trainRefundDetailUserAdapter.OnCheckedChangeListener(new TrainRefundDetailUserAdapter.MyOnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(int position, boolean isChecked) {
                // Only a check event does anything; unchecking leaves passengerId at its last
                // value. Checking position 1 of three passengers sets the flags to false, true,
                // false and stores passengers[1]'s TP_ID, so at most one passenger stays selected.
                if (isChecked) {
                    for (int i = 0; i < passengers.size(); i++) {
                        if (i == position) {
                            passengers.get(i).setIsChecked(true);
                            passengerId = passengers.get(position).getTP_ID();
                        } else {
                            passengers.get(i).setIsChecked(false);
                        }
                    }
                    // The refresh is posted rather than run directly, because this callback can
                    // fire while the adapter is binding rows.
                    specialUpdate(trainRefundDetailUserAdapter);
                }
            }
        });
    }

    //实时更新checkbox
    private void specialUpdate(TrainRefundDetailUserAdapter trainRefundDetailUserAdapter) {
        // Posting to a Handler on the UI thread defers notifyDataSetChanged until the current
        // event finishes. RecyclerView rejects data-change notifications while it is computing a
        // layout.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                trainRefundDetailUserAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * xUtils binds this handler to the three clickable views listed. The switch sends each one to
     * its dialog or request.
     */
    @Event(value = {R.id.tv_return_or_change, R.id.act_train_refund_detail_tv_tp, R.id.iv_train_time})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_return_or_change://退改签规则
                showChangeRuleDlg();
                break;
            case R.id.act_train_refund_detail_tv_tp: //退票按钮
                showRefundToast();
                break;
            case R.id.iv_train_time://查看列车车次
                getTrainTime();
                break;
        }
    }

    //加载改签规则dlg
    private void showChangeRuleDlg() {
        // The dialog is not cancelable, so only the close icon in the footer (iv_close) dismisses
        // it.
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dlg_train_change_rule))
                .setCancelable(false)
                .setInAnimation(R.anim.push_bottom_in)
                .setOutAnimation(R.anim.push_bottom_out)
                .setContentWidth(RelativeLayout.LayoutParams.WRAP_CONTENT)  // or any custom width ie: 200
                .setContentHeight(RelativeLayout.LayoutParams.WRAP_CONTENT)  // or any custom height ie: 200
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
        // The WebView is looked up in the holder view only after show(), then configured before
        // any page loads.
        WebView webView = (WebView) dialog.getHolderView().findViewById(R.id.web_refund_change_rule);
        //如果访问的页面中有JavaScript，则webview必须设置支持JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        //开启 DOM storage API 功能
        webView.getSettings().setDomStorageEnabled(true);
        //开启 database storage API 功能
        webView.getSettings().setDatabaseEnabled(true);
        //开启 Application Caches 功能
        webView.getSettings().setAppCacheEnabled(true);
        // A network type of 0 is treated as offline, and the page is then served only from cache.
        // Any other type bypasses the cache so the rules are fetched fresh.
        if (Util.getNetworkType(TrainRefundDetailActivity.this) == 0) {
            // 没有网络时，使用缓存
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        } else {
            // 连接网络时，不使用缓存
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        //调用loadData()或loadDataWithBaseURL()方法时、还是在webview中打开页面、不会打开系统浏览器
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 在当前的webview中跳转到新的url
                view.loadUrl(url);
                // Returning true after loadUrl keeps every followed link inside this WebView
                // instead of handing it to an external browser.
                return true;
            }
        });
        // Always loads the same fixed rule page; nothing from the order is passed to it.
        webView.loadUrl("https://android.travel-portal.example/BizFunction/Train/Explain/ExplainIndex.htm");
    }

    /**
     * 退票操作
     * 拼接文案
     */
    private void showRefundToast() {
        // A passenger must be selected first. Otherwise a toast asks the user to choose one and no
        // dialog opens.
        if (TextUtils.isEmpty(passengerId)) {
            //显示提示信息
            Common.Toast(TrainRefundDetailActivity.this, "请选择乘车人");
            return;
        }
        //拼接文案
        StringBuilder stringBuilder = new StringBuilder();
        //拼接乘车人信息
        for (int i = 0; i < passengers.size(); i++) {
            // Text is appended for each passenger whose TP_ID matches the selection. It reads as
            // name, formatted date plus weekday, train number, then carriage, seat and seat type.
            if (passengerId.equals(passengers.get(i).getTP_ID())) {
                SysTrainPassengersEntity model = passengers.get(i);
                try {
                    // If the departure date fails to parse, the ParseException stops the text
                    // after the name, and the dialog still shows that partial text.
                    stringBuilder.append(model.getTP_PE_NAME()).append("，");
                    stringBuilder.append(tvStartDate.getText().toString()).append(" ").append(Util.getWeekOfDate(Util.stringToDate(trainOrder.getTR_FDATE(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")))).append("，");
                    stringBuilder.append(tvTrainNo.getText().toString()).append("，");
                    stringBuilder.append(model.getTP_CX()).append("车");
                    // The seat number gets the suffix 号 only when it does not already contain it.
                    // For example, "05" becomes "05号" and "05号" stays unchanged.
                    if (model.getTP_SEATNO().contains("号")) {
                        stringBuilder.append(model.getTP_SEATNO());
                    } else {
                        stringBuilder.append(model.getTP_SEATNO()).append("号");
                    }
                    stringBuilder.append("，").append(model.getTP_SEATNAME());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        //原生dialog
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_message_negative))
                .setContentHeight(RelativeLayout.LayoutParams.WRAP_CONTENT)  // or any custom height ie: 200
                .setContentWidth(RelativeLayout.LayoutParams.WRAP_CONTENT)  // or any custom width ie: 200
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.bg_layout_no_stroke)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            // Only the confirm button triggers refundOrder. Both buttons then fall
                            // through to dismiss the dialog.
                            case R.id.dialog_message_show_ok: //确定
                                refundOrder(); //确定退款
                                break;
                            case R.id.dialog_message_show_cancel: //取消
                                break;
                        }
                        dialog.dismiss();
                    }
                })
                .create();
        // The confirmation text is set before show(), so it is already in place when the dialog
        // appears.
        TextView tvContent = (TextView) dialog.getHolderView().findViewById(R.id.dialog_message_show_info);
        tvContent.setText(stringBuilder.toString());
        dialog.show();
    }

    /**
     * 退票操作
     */
    private void refundOrder() {
        //拼接起飞时间
        String fDate = trainOrder.getTR_FDATE().replace("00:00:00", "") + trainOrder.getTR_FTIME();
        // fDate, built just above, removes a literal "00:00:00" from TR_FDATE and appends
        // TR_FTIME. For example, "yyyy-MM-dd 00:00:00" plus "08:30" gives "yyyy-MM-dd 08:30".
        dialog = Common.LoadingDialogShow(this, "");
        // The refund request carries the user UID, the order id, the selected passenger's TP_ID
        // and the combined departure time.
        String orderData = String.format(getString(R.string.submit_refound_data), Common.GetUserUID(this), TRID, passengerId, fDate);
        actionCommon = new ActionCommonImpl(this, new TypeToken<ViewExitTrainOrderData>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_train), orderData, new ActionCallbackListener<ViewExitTrainOrderData>() {
            @Override
            public void onSuccess(ViewExitTrainOrderData data) {
                Common.LoadingDialogClose(dialog);
                // The outer FAG of "1" means the call itself succeeded. The inner RET fag then
                // says whether the refund was accepted, and RET content is shown as a toast in
                // either case.
                if (data != null && data.getRET() != null && "1".equals(data.getFAG())) {
                    if ("1".equals(data.getRET().getFag())) {
                        Common.Toast(TrainRefundDetailActivity.this, data.getRET().getContent());
                        // Clearing the selection before reloading forces a new pick, since getData
                        // rebuilds the passenger list and its check flags.
                        passengerId = "";
                        getData();
                        // The string "1" is posted on the default EventBus so that subscribers can
                        // refresh their order lists.
                        EventBus.getDefault().post("1");//发出刷新订单消息
                    } else {
                        Common.Toast(TrainRefundDetailActivity.this, data.getRET().getContent());
                    }
                } else {
                    Common.Toast(TrainRefundDetailActivity.this, getString(R.string.error_msg));
                }
            }

            @Override
            public void onFailure(String errCode, String message) {
                // A failed refund call keeps the loaded order and hands the error to initError.
                MyLog.I("接口失败-退票操作失败-fag:" + errCode + "msg:" + message);
                initError(errCode, message);
            }
        });
    }

    /**
     * 获取车次信息
     */
    private void getTrainTime() {
        dialog = Common.LoadingDialogShow(this, "");
        // The timetable query is keyed by the user UID and the order's train number. Unlike the
        // other requests, it uses the literal method name "Tarin_Submit".
        String orderData = String.format(getResources().getString(R.string.query_tarin_code), Common.GetUserUID(this), trainOrder.getTR_NUMBER());
        actionCommon = new ActionCommonImpl(this, new TypeToken<ViewTrainCode>() {
        }.getType());
        actionCommon.run("Tarin_Submit", orderData, new ActionCallbackListener<ViewTrainCode>() {
            @Override
            public void onSuccess(ViewTrainCode viewTrainCode) {
                Common.LoadingDialogClose(dialog);
                if (viewTrainCode != null && viewTrainCode.getRET() != null && viewTrainCode.getRET().getTrain_Station() != null) {
                    // The station list is stored before the DATA message is checked, so the two
                    // no-information cases below still overwrite any earlier list.
                    trStationEntities = viewTrainCode.getRET().getTrain_Station();
                    // Two specific DATA texts from the server mean no timetable is available. Both
                    // show the same toast as a missing station list, and no dialog opens.
                    if (("暂时没有该途经站信息。").equals(viewTrainCode.getRET().getDATA())) {
                        Common.Toast(TrainRefundDetailActivity.this, "暂无本列车时刻信息");
                        return;
                    }
                    if (("系统错误，未知服务异常。").equals(viewTrainCode.getRET().getDATA())) {
                        Common.Toast(TrainRefundDetailActivity.this, "暂无本列车时刻信息");
                        return;
                    }
                    //填充列车时刻信息并弹出dlg
                    showTRTime();
                } else {
                    Common.Toast(TrainRefundDetailActivity.this, "暂无本列车时刻信息");
                }
            }

            @Override
            public void onFailure(String errCode, String message) {
                // The loading dialog is closed here before the error goes to initError.
                Common.LoadingDialogClose(dialog);
                MyLog.I("接口失败-获取途径站信息-fag:" + errCode + "msg:" + message);
                initError(errCode, message);
            }
        });
    }

    /**
     * Shows the stations stored in trStationEntities in a non-cancelable dialog that only the
     * close icon in the footer dismisses.
     */
    private void showTRTime() {
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dlg_train_time))
                .setContentWidth(RelativeLayout.LayoutParams.WRAP_CONTENT)  // or any custom width ie: 200
                .setContentHeight(RelativeLayout.LayoutParams.WRAP_CONTENT)  // or any custom height ie: 200
                .setFooter(R.layout.dlg_footer)
                .setCancelable(false)
                .setInAnimation(R.anim.push_bottom_in)
                .setOutAnimation(R.anim.push_bottom_out)
                .setGravity(Gravity.CENTER)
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
        // The list view is found inside the dialog after show(), and the station adapter is bound
        // to it with a vertical layout.
        RecyclerView rvTTime = (RecyclerView) dialog.getHolderView().findViewById(R.id.rv_train_time);
        rvTTime.setLayoutManager(new LinearLayoutManager(this));
        rvTTime.setItemAnimator(new DefaultItemAnimator());
        TrainStationAdapter adapter = new TrainStationAdapter(R.layout.item_train_station_time, trStationEntities);
        rvTTime.setAdapter(adapter);
    }
}
