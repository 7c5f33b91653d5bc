/*
 * Shows a train ticket order and lets the user pick one passenger and request a refund for that
 * passenger's ticket. setData reads the order id from the intent, and getData fetches the order,
 * keeps the order and its passenger list in fields, and hands them to bindTrainData. bindTrainData
 * renders them, and a checkbox callback keeps exactly one passenger selected in passengerId.
 * Clicks open one of three things: the refund and change rules page, the route timetable (fetched
 * by getTCTrainTime and shown by showTRTime), or a confirmation dialog whose OK button calls
 * refundOrder. When a refund is accepted, the selection is cleared and the order is reloaded. Each
 * server call replaces actionCommon and reuses the inherited loading dialog field.
 */
package com.ellefen.newtmc.acivity.tctrain;

import android.graphics.Typeface;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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
import com.ellefen.model.Entity.train.TrainStationBean;
import com.ellefen.model.Entity.train.TrainStationEntity;
import com.ellefen.model.ViewModel.train.ViewExitTrainOrderData;
import com.ellefen.model.ViewModel.train.ViewTCTrainCode;
import com.ellefen.model.ViewModel.train.ViewTrainCode;
import com.ellefen.model.ViewModel.train.ViewTrainOrderDetail;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.adapter.train.TrainRefundDetailUserAdapter;
import com.ellefen.newtmc.adapter.train.TrainStationAdapter;
import com.ellefen.newtmc.utils.Common.Common;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 火车票申请退票详情
 */
@Deprecated
@ContentView(R.layout.activity_train_order_refund_detail)
public class TCTrainRefundDetailActivity extends BaseActivityNew {
    @ViewInject(R.id.tb_train_refund_detail)
    private TitleBar titleBar;
    @ViewInject(R.id.fl_data_null)//无数据
    private FrameLayout fl_data_null;
    @ViewInject(R.id.ll_data)
    private LinearLayout llData; //数据主体
    @ViewInject(R.id.tv_order_state)//订单状态
    private TextView tvOrderState;
    @ViewInject(R.id.tv_train_total_price)//总金额
    private TextView tvTotalPrice;
    @ViewInject(R.id.tv_start_time)//出发时间
    private TextView tvStartTime;
    @ViewInject(R.id.tv_end_time)//到达时间
    private TextView tvEndTime;
    @ViewInject(R.id.tv_amount_time)//总耗时
    private TextView tvAmountTime;
    @ViewInject(R.id.act_train_refund_detail_recyc)//乘车人列表
    private RecyclerView recycUList;
    @ViewInject(R.id.tv_start_station)//始发站
    private TextView tvStartStation;
    @ViewInject(R.id.tv_end_station)//到达站
    private TextView tvEndStation;
    @ViewInject(R.id.tv_train_no)//车次
    private TextView tvTrainNo;
    @ViewInject(R.id.tv_start_date)//开车日期
    private TextView tvStartDate;
    @ViewInject(R.id.tv_end_date)//到达日期
    private TextView tvEndDate;
    @ViewInject(R.id.tv_start_week)//开车日期星期
    private TextView tvStartWeek;
    @ViewInject(R.id.tv_end_week)//到达日期星期
    private TextView tvEndWeek;

    /**
     * Set once from the intent extra in setData and sent with both the detail query and the refund
     * request.
     */
    private String TRID = ""; //订单id
    private SysTrainOrderEntity trainOrder;//火车票订单
    /**
     * Filled by getData and shared with the passenger adapter, so the checked flags set in the
     * checkbox callback are what the list displays.
     */
    private List<SysTrainPassengersEntity> passengers; //乘车人信息
    /**
     * Holds the TP_ID of the single checked passenger. It stays null until a passenger is checked
     * and is reset to an empty string after an accepted refund; showRefundToast treats both cases
     * as no selection.
     */
    private String passengerId; //乘车人id
    /**
     * Written by the timetable queries and read by showTRTime as the dialog's adapter data, so it
     * must be filled before that dialog is shown.
     */
    private List<TrainStationEntity> trStationEntities;

    /**
     * Replaced before each request with an instance typed for that request's response, using the
     * TypeToken built just before it.
     */
    private ActionCommonImpl actionCommon;

    @Override
    protected int getTitleBarId() {
        return R.id.tb_train_refund_detail;
    }

    @Override
    public void initView() {
        super.initView();
        // Makes the title text bold after the base class has set up the views.
        titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void setData() {
        super.setData();
        // The order id must be read before getData, because getData formats it into the request
        // parameters.
        TRID = getIntent().getStringExtra("activity_extra");
        getData();
    }

    /**
     * 获取订单详情
     */
    private void getData() {
        // The loading dialog is closed in onSuccess. The error path leaves its handling to
        // initError.
        dialog = Common.LoadingDialogShow(this, "");

        String parm = String.format(getString(R.string.get_order_detail), Common.GetUserUID(this), TRID);
        Type type = new TypeToken<ViewTrainOrderDetail>() {
        }.getType();
        actionCommon = new ActionCommonImpl<ViewTrainOrderDetail>(this, type);
        actionCommon.run(getString(R.string.methodname_train), parm, new ActionCallbackListener<ViewTrainOrderDetail>() {
            @Override
            public void onSuccess(ViewTrainOrderDetail trainOrderDetail) {
                Common.LoadingDialogClose(dialog);
                // A response counts as a loaded order only when the body and RET are non-null and
                // FAG is "1". Any other response falls through to the empty-state view.
                if (trainOrderDetail != null && trainOrderDetail.getRET() != null
                        && trainOrderDetail.getFAG().equals("1")) {
                    llData.setVisibility(View.VISIBLE);
                    trainOrder = trainOrderDetail.getRET().getSys_Train_Order();
                    passengers = trainOrderDetail.getRET().getSys_Train_Passengers();
                    // Binding runs only after both fields above are assigned from the same
                    // response.
                    bindTrainData();
                } else {
                    fl_data_null.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                fl_data_null.setVisibility(View.VISIBLE);
                MyLog.I("接口失败-获取订单信息-fag:" + errorEvent + "msg:" + message);
                initError(errorEvent, message);
            }
        });
    }

    /**
     * 绑定数据
     */
    private void bindTrainData() {
        // Either part missing shows the empty-state frame instead of partly filled views.
        if (trainOrder == null || passengers == null) {
            fl_data_null.setVisibility(View.VISIBLE);
            return;
        }
        tvOrderState.setText(trainOrder.getTR_STATES());
        tvOrderState.setTextColor(Common.getTextColorByStatusNew(this, trainOrder.getTR_STATES()));
        // The fee is shown as a currency sign plus the raw TR_SHOULD_FEE value, with no formatting
        // of the amount.
        tvTotalPrice.setText("￥ " + trainOrder.getTR_SHOULD_FEE());
        tvStartStation.setText(trainOrder.getTR_FNAME());
        tvEndStation.setText(trainOrder.getTR_TNAME());
        tvStartTime.setText(trainOrder.getTR_FTIME());
        tvEndTime.setText(trainOrder.getTR_TTIME());
        tvTrainNo.setText(trainOrder.getTR_NUMBER());
        tvAmountTime.setText(Util.CalculateTime(trainOrder.getTR_DURATION()));
        tvStartDate.setText(Util.dateStrFormat(trainOrder.getTR_FDATE()));
        tvEndDate.setText(Util.dateStrFormat(trainOrder.getTR_TDATE()));
        String stimeyyyy = trainOrder.getTR_FDATE();
        String etimeyyyy = trainOrder.getTR_TDATE();
        // The weekday labels parse TR_FDATE and TR_TDATE with the full date-time pattern. If
        // either value fails to parse, both labels are cleared.
        try {
            tvStartWeek.setText(Util.getWeekOfDate(Util.stringToDate(stimeyyyy, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"))));
            tvEndWeek.setText(Util.getWeekOfDate(Util.stringToDate(etimeyyyy, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"))));
        } catch (ParseException e) {
            tvStartWeek.setText("");
            tvEndWeek.setText("");
        }

        TrainRefundDetailUserAdapter adapter = new TrainRefundDetailUserAdapter(R.layout.item_train_refund_detail_user, passengers);

        recycUList.setAdapter(adapter);
        recycUList.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the passenger list moves with the enclosing page instead of
        // scrolling on its own.
        recycUList.setNestedScrollingEnabled(false);

        adapter.OnCheckedChangeListener(new TrainRefundDetailUserAdapter.MyOnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(int i, boolean b) {
                // Only check events act. An uncheck event is ignored, so passengerId keeps the
                // last checked passenger.
                if (b) {
                    // This loop enforces single selection. For example, with three passengers and
                    // index 1 checked, entries 0 and 2 are unchecked, entry 1 is checked, and
                    // passengerId becomes passenger 1's TP_ID.
                    for (int j = 0; j < passengers.size(); j++) {
                        if (j == i) {
                            SysTrainPassengersEntity bean = passengers.get(j);

                            bean.setIsChecked(true);
                            passengerId = passengers.get(i).getTP_ID();
                        } else {
                            SysTrainPassengersEntity bean = passengers.get(j);
                            bean.setIsChecked(false);
                        }
                    }
                    // The refresh is posted instead of called directly, because this callback can
                    // fire while the RecyclerView is binding rows.
                    specialUpdate(adapter);
                }
            }
        });
    }

    private void specialUpdate(final TrainRefundDetailUserAdapter adapter) {
        //推迟到下一次消息循环再刷新列表
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // RecyclerView rejects data-change notifications while it is computing a layout,
                // so the full refresh runs on a later loop pass.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * xUtils injects this private method as the click handler for the three listed view ids.
     */
    @Event(value = {R.id.tv_return_or_change, R.id.act_train_refund_detail_tv_tp, R.id.iv_train_time},
            type = View.OnClickListener.class)
    private void onClick(View v){
        switch (v.getId()) {
            case R.id.iv_train_time://查看全程时刻
                    // The timetable button uses the query that converts station data into the
                    // shared station entity format.
                    getTCTrainTime();
                    break;
            case R.id.tv_return_or_change://退改签规则
                showChangeRuleDlg();
                break;
            case R.id.act_train_refund_detail_tv_tp:
                showRefundToast();
                break;

        }
    }

    /**
     * 显示退改签规则
     */
    private void showChangeRuleDlg() {
        // The dialog is not cancelable, so it closes only through the close icon handled in its
        // click listener.
        final DialogPlus dialogPlus = DialogPlus.newDialog(this)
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
                    public void onClick(DialogPlus dialogPlus, View view) {
                        if (view.getId() == R.id.iv_close) {
                            dialogPlus.dismiss();
                        }
                    }
                })
                .create();
        dialogPlus.show();

        // The WebView lives inside the dialog's content layout, so it is looked up through the
        // holder view of the dialog created above.
        WebView webView = (WebView)dialogPlus.getHolderView().findViewById(R.id.web_refund_change_rule);
        webView.getSettings().setJavaScriptEnabled(true);//如果访问的页面中有JavaScript，则webview必须设置支持JavaScript
        webView.getSettings().setBuiltInZoomControls(false);// 不显示缩放按钮
        webView.getSettings().setDomStorageEnabled(true);    //开启DOM storage API 功能
        webView.getSettings().setDatabaseEnabled(true);   //开启database storage API功能
        webView.getSettings().setAppCacheEnabled(true);//开启Application Caches功能
        // The cache mode follows connectivity. With no network only cached content is used, and
        // otherwise every load bypasses the cache and goes to the network.
        if (Util.getNetworkType(this) == 0) {
            //没有网络时加载缓存
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        //设置WebViewClient，在webview容器里加载新网页的关键方法：
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    String url) {
                // Links clicked in the rules page load into this same WebView instead of leaving
                // the dialog.
                view.loadUrl(url);
                //返回值是布尔型,为true表示应用程序自身处理网页,为false表示调用系统或第三方程序来处理webview的网络请求
                return true;
            }
        });

        webView.loadUrl("https://android.travel-service.example/BizFunction/Train/Explain/ExplainIndex.htm");
    }

    /**
     * 显示退票提示
     */
    private void showRefundToast() {
        // A refund needs a selected passenger. This catches both the initial null and the empty
        // string set after an accepted refund.
        if (TextUtils.isEmpty(passengerId)) {
            Common.Toast(this, "请选择乘车人");
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Only the passenger whose TP_ID matches the selection adds to the summary. The summary
        // gives the name, the departure date text and weekday, the train number, the car and seat,
        // and the seat type.
        for (int i = 0; i < passengers.size(); i++) {
            if (passengerId.equals(passengers.get(i).getTP_ID())) {
                SysTrainPassengersEntity passengersEntity = passengers.get(i);
                String week = "";
                try {
                    // If parsing fails, the weekday stays empty and the rest of the summary is
                    // still built.
                    week = Util.getWeekOfDate(Util.stringToDate(trainOrder.getTR_FDATE(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The date and train number come from the bound views, so this relies on
                // bindTrainData having run for the current order.
                stringBuilder.append(passengersEntity.getTP_PE_NAME()).append("，").
                        append(tvStartDate.getText().toString()).append(" ").
                        append(week).append("，").
                        append(tvTrainNo.getText().toString()).append("，").
                        append(passengersEntity.getTP_CX()).
                        append(passengersEntity.getTP_SEATNO().contains("号") ? passengersEntity.getTP_SEATNO() : passengersEntity.getTP_SEATNO() + "号").append("，").
                        append(passengersEntity.getTP_SEATNAME());
            }
        }

        DialogPlus dialogPlus = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_message_negative))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.bg_layout_no_stroke)

                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialogPlus, View view) {
                        // Both buttons dismiss the dialog, but only OK starts the refund request.
                        switch (view.getId()) {
                            case R.id.dialog_message_show_ok://确定退票
                                refundOrder();
                                break;
                            case R.id.dialog_message_show_cancel:
                                break;
                        }
                        dialogPlus.dismiss();
                    }
                })
                .create();
        // The message view is filled after create and before show, so the dialog opens with the
        // passenger summary already in place.
        TextView tvInfo = (TextView)dialogPlus.getHolderView().findViewById(R.id.dialog_message_show_info);
        tvInfo.setText(stringBuilder.toString());

        dialogPlus.show();
    }

    /**
     * 退票操作
     */
    private void refundOrder() {
        // This builds the departure date-time sent with the refund. A TR_FDATE of the form
        // yyyy-MM-dd 00:00:00 loses its zero time, leaving the date and a trailing space.
        // TR_FTIME, for example 08:30, is then appended to give a single date-time string.
        String endTime = trainOrder.getTR_FDATE().replace("00:00:00","") + trainOrder.getTR_FTIME();
        dialog = Common.LoadingDialogShow(this, "");

        // The request carries the user id, the order id, the selected passenger id and the
        // departure date-time, with an empty string for the last format argument.
        String parm = String.format(getString(R.string.submit_refound_data_new), Common.GetUserUID(this), TRID, passengerId, endTime, "");
        Type type = new TypeToken<ViewExitTrainOrderData>() {
        }.getType();
        actionCommon = new ActionCommonImpl<ViewExitTrainOrderData>(this, type);
        actionCommon.run(getString(R.string.methodname_train), parm, new ActionCallbackListener<ViewExitTrainOrderData>() {
            @Override
            public void onSuccess(ViewExitTrainOrderData viewExitTrainOrderData) {
                Common.LoadingDialogClose(dialog);
                // Two flags are checked. The outer FAG "1" means the server answered, and the
                // inner RET fag "1" means the refund was accepted. If the server answered but did
                // not accept the refund, its content message is shown and nothing else changes.
                if (viewExitTrainOrderData != null && viewExitTrainOrderData.getRET() != null
                        && "1".equals(viewExitTrainOrderData.getFAG())) {
                    if (!"1".equals(viewExitTrainOrderData.getRET().getFag())) {
                        Common.Toast(TCTrainRefundDetailActivity.this, viewExitTrainOrderData.getRET().getContent());
                        return;
                    }
                    Common.Toast(TCTrainRefundDetailActivity.this, viewExitTrainOrderData.getRET().getContent());
                    // The selection is cleared before the reload, so a second refund needs a fresh
                    // pick from the reloaded list.
                    passengerId = "";
                    getData();
                    // The string "1" is broadcast on the default EventBus so that subscribers
                    // elsewhere can react to the accepted refund.
                    EventBus.getDefault().post("1");
                } else {
                    // A missing body, a missing RET or an outer FAG other than "1" all show the
                    // generic error message.
                    Common.Toast(TCTrainRefundDetailActivity.this, getString(R.string.error_msg));
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                MyLog.I("接口失败-退票操作失败-fag:" + errorEvent + "msg:" + message);
                initError(errorEvent, message);
            }
        });
    }

    /**
     * 获取站时间表
     */
    private void getTrainTime() {

        dialog = Common.LoadingDialogShow(this, "");
        String orderStr = String.format(getResources().getString(R.string.query_tarin_code), Common.GetUserUID(this), trainOrder.getTR_NUMBER());
        Type type = new TypeToken<ViewTrainCode>() {
        }.getType();
        actionCommon = new ActionCommonImpl<ViewTrainCode>(this, type);
        actionCommon.run("Tarin_Submit", orderStr, new ActionCallbackListener<ViewTrainCode>() {
            @Override
            public void onSuccess(ViewTrainCode viewTrainCode) {
                Common.LoadingDialogClose(dialog);
                if (viewTrainCode != null && viewTrainCode.getRET() != null && viewTrainCode.getRET().getTrain_Station() != null) {
                    trStationEntities = viewTrainCode.getRET().getTrain_Station();
                    if ("暂时没有该途经站信息。".equals(viewTrainCode.getRET().getDATA()) || "系统错误，未知服务异常。".equals(viewTrainCode.getRET().getDATA())) {
                        Common.Toast(TCTrainRefundDetailActivity.this, "暂无本列车时刻信息");
                    } else {
                        showTRTime();
                    }
                } else {
                    Common.Toast(TCTrainRefundDetailActivity.this, "暂无本列车时刻信息");
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                Common.LoadingDialogClose(dialog);
                MyLog.I("接口失败-获取途径站信息-fag:" + errorEvent + "msg:" + message);
                initError(errorEvent, message);
            }
        });
    }

    /**
     * 显示车次全程时间
     */
    private void showTRTime() {
        // The timetable dialog cannot be cancelled by back or an outside tap; only the close icon
        // in the listener dismisses it.
        DialogPlus dialogPlus = DialogPlus.newDialog(this)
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
                        if (view.getId() == R.id.iv_close) {
                            dialog.dismiss();
                        }
                    }
                })
                .create();

        dialogPlus.show();

        // The list inside the dialog gets a vertical layout manager and is bound to
        // trStationEntities as it was when this method ran.
        RecyclerView recycTime = (RecyclerView)dialogPlus.getHolderView().findViewById(R.id.rv_train_time);
        recycTime.setLayoutManager(new LinearLayoutManager(this));
        recycTime.setItemAnimator(new DefaultItemAnimator());
        recycTime.setAdapter(new TrainStationAdapter(R.layout.item_train_station_time, trStationEntities));
    }

    /**
     * 获取同程站时间表
     */
    private void getTCTrainTime() {

        // This method needs trainOrder from getData, because the query is built from its train
        // number.
        dialog = Common.LoadingDialogShow(this, "");
        String orderStr = String.format(getResources().getString(R.string.query_tarin_code), Common.GetUserUID(this), trainOrder.getTR_NUMBER());
        Type type = new TypeToken<ViewTCTrainCode>() {
        }.getType();
        actionCommon = new ActionCommonImpl<ViewTCTrainCode>(this, type);
        actionCommon.run(getString(R.string.methodname_train), orderStr, new ActionCallbackListener<ViewTCTrainCode>() {
            @Override
            public void onSuccess(ViewTCTrainCode viewTrainCode) {
                Common.LoadingDialogClose(dialog);
                // A response without a station list is reported as no timetable.
                if (viewTrainCode != null && viewTrainCode.getRET() != null && viewTrainCode.getRET().getTrain_Station() != null) {
                    List<TrainStationBean> rets = viewTrainCode.getRET().getTrain_Station();
                    // The server can return a station list but mark it unusable through the DATA
                    // text. Either of the two listed messages is treated the same as having no
                    // timetable.
                    if ("暂时没有该途经站信息。".equals(viewTrainCode.getRET().getDATA()) || "系统错误，未知服务异常。".equals(viewTrainCode.getRET().getDATA())) {
                        Common.Toast(TCTrainRefundDetailActivity.this, "暂无本列车时刻信息");
                    } else {
                        // The list is rebuilt on each query, so an earlier timetable never mixes
                        // with the current one.
                        trStationEntities = new ArrayList<TrainStationEntity>();
                        //数据转换
                        for (int i = 0; i < rets.size(); i++) {
                            TrainStationEntity trainStation = new TrainStationEntity();
                            trainStation.setStationno(rets.get(i).getSerialNumber());
                            trainStation.setName(rets.get(i).getStation());
                            trainStation.setArrtime(rets.get(i).getArrivalTime());
                            trainStation.setStarttime(rets.get(i).getDepartureTime());
                            // A stay time of "0" is shown as "----" instead of a zero duration.
                            // Any other value is copied as it is.
                            if ("0".equals(rets.get(i).getStayTimeSpan())) {
                                trainStation.setInterval("----");
                            } else {
                                trainStation.setInterval(rets.get(i).getStayTimeSpan());
                            }
                            trStationEntities.add(trainStation);
                        }
                        // The dialog opens only after the converted list is complete, so the
                        // adapter receives every station.
                        showTRTime();
                    }
                } else {
                    Common.Toast(TCTrainRefundDetailActivity.this, "暂无本列车时刻信息");
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                // On failure the loading dialog is closed here, and initError handles the error
                // reported by the call.
                Common.LoadingDialogClose(dialog);
                MyLog.I("接口失败-获取途径站信息-fag:" + errorEvent + "msg:" + message);
                initError(errorEvent, message);
            }
        });
    }

}
