/*
 * Shows one train-ticket order to an approver and lets them submit an approval decision. initView
 * reads the order number from the launching intent into TRID, and setData calls getData. getData
 * requests the order detail and, on success, stores the order, passengers, check record and
 * approval steps in fields before bindTrainData fills the views from them. The approval radio
 * group sets approveIdea, the remark editor fills tvApprove through onActivityResult, and
 * commitApprove sends both with TRID. The fare, refund-rule and timetable actions read trainOrder,
 * so they rely on a successful detail load.
 */
package com.ellefen.newtmc.acivity.train;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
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
import com.ellefen.model.BeanSpinnerData;
import com.ellefen.model.Entity.ticket.SysOrderCheckEntity;
import com.ellefen.model.Entity.ticket.SysOrderCheckExEntity;
import com.ellefen.model.Entity.train.SysTrainOrderEntity;
import com.ellefen.model.Entity.train.SysTrainPassengersEntity;
import com.ellefen.model.Entity.train.TrainStationBean;
import com.ellefen.model.Entity.train.TrainStationEntity;
import com.ellefen.model.ViewModel.train.ViewTCTrainCode;
import com.ellefen.model.ViewModel.train.ViewTrainCode;
import com.ellefen.model.ViewModel.train.ViewTrainOrderDetail;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.acivity.order.OrderDetailUserInfoActivity;
import com.ellefen.newtmc.acivity.ticket.TicketOrderInfoUpdateActivity;
import com.ellefen.newtmc.adapter.system.OrderApproveInfoAdapter;
import com.ellefen.newtmc.adapter.ticket.PlaneOrderInfoReasonAdapter;
import com.ellefen.newtmc.adapter.train.TrainPassengerAdapter;
import com.ellefen.newtmc.adapter.train.TrainStationAdapter;
import com.ellefen.newtmc.utils.Common.Common;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * @类说明：火车票审批详情页面
 **/
@ContentView(R.layout.activity_train_approve_detail)
public class TrainApproveDetailActivity extends BaseActivityNew {
    /**
     * Bound by xUtils view injection from the content layout; initView sets its title text to
     * bold.
     */
    @ViewInject(R.id.tb_train_approve_detail)
    private TitleBar titleBar;
    /**
     * Order record from the last successful detail load; bindTrainData, the fare dialog and both
     * timetable requests dereference it, so it is null until getData succeeds.
     */
    private SysTrainOrderEntity trainOrder;
    /**
     * Approval record of the order; it may be null, and then the department label, the approver
     * message row and the step list are all skipped.
     */
    private SysOrderCheckEntity orderCheck;
    private TrainPassengerAdapter passengerAdapter;
    /**
     * Approval steps handed to the step list adapter, but only when the check record names a
     * non-empty organisation.
     */
    private List<SysOrderCheckExEntity> shenpiList;
    /**
     * Passengers shown in the passenger list; a tap passes the element at the tapped position to
     * the passenger detail page.
     */
    private List<SysTrainPassengersEntity> passengers;
    /**
     * Holds the latest request helper; each request builds a new one typed for its own response
     * model, replacing the previous instance.
     */
    private ActionCommonImpl actionCommon;

    /**
     * Stops shown by the timetable dialog, filled by getTrainTime straight from the response or by
     * getTCTrainTime after converting each station.
     */
    private List<TrainStationEntity> trStationEntities;
    /**
     * Pickup number after trimming in bindTrainData; the copy action puts this value, not the
     * label text, on the clipboard.
     */
    String quPiaoNO;
    /**
     * Starts empty, but initView replaces it with the "orderNumber" extra, which is null when the
     * intent lacks it; every detail and submit request formats it into its parameters.
     */
    private String TRID = "";


    @ViewInject(R.id.tv_order_state)
    private TextView tvOrderState;
    @ViewInject(R.id.tv_train_totalprice)
    private TextView tvTotalPrice;
    @ViewInject(R.id.tv_pay_state)
    private TextView tvPayState;
    @ViewInject(R.id.rl_qupiaohao)
    private RelativeLayout rlQuPiaoHao;
    @ViewInject(R.id.tv_qupiao_no)
    private TextView tvQuPiaoNO;
    @ViewInject(R.id.tv_order_fail_reason)
    private TextView tvFail;
    @ViewInject(R.id.tv_start_week)
    private TextView tvStartWeek;
    @ViewInject(R.id.tv_end_week)
    private TextView tvEndWeek;
    @ViewInject(R.id.tv_start_station)
    private TextView tvStartStation;
    @ViewInject(R.id.tv_end_station)
    private TextView tvEndStation;
    @ViewInject(R.id.tv_start_time)
    private TextView tvStartTime;
    @ViewInject(R.id.tv_end_time)
    private TextView tvEndTime;
    @ViewInject(R.id.tv_train_no)
    private TextView tvTrainNo;
    @ViewInject(R.id.tv_amount_time)
    private TextView tvAmountTime;
    @ViewInject(R.id.tv_start_date)
    private TextView tvStartDate;
    @ViewInject(R.id.tv_end_date)
    private TextView tvEndDate;
    @ViewInject(R.id.tv_order_number)
    private TextView tvOrderNum;
    @ViewInject(R.id.tv_seq_no)
    private TextView tvSeqNo;
    @ViewInject(R.id.tv_link_phone)
    private TextView tvPhone;
    @ViewInject(R.id.cb_train_other_info)
    private CheckBox cbOtherInfo;
    @ViewInject(R.id.ll_other_info)
    private LinearLayout llOtherInfo;
    @ViewInject(R.id.cb_train_shenpi)
    private CheckBox cbShenPi;
    @ViewInject(R.id.rl_shenpi_bumen)
    private RelativeLayout rlBuMen;
    @ViewInject(R.id.tv_shenpi_bumen)
    private TextView tvBuMen;
    @ViewInject(R.id.rv_shenpi_info)
    private RecyclerView rvShenPiInfo;
    @ViewInject(R.id.tv_approve_bz)
    private TextView tvApprove;
    @ViewInject(R.id.rv_tr_passenger)
    private RecyclerView rvPassenger;
    @ViewInject(R.id.act_train_order_detail_expand_lv)
    private ExpandableListView expandLv;
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;
    @ViewInject(R.id.ll_data)
    private LinearLayout llData;
    @ViewInject(R.id.ll_seq_no)
    private RelativeLayout ll_seq_no;

    /**
     * Submit area; its background turns blue once a decision is picked in the radio group.
     */
    @ViewInject(R.id.ll_commit)
    private LinearLayout llCommit;
    /**
     * Decision code sent to the server, "0" for rd_false and "1" for rd_true; it stays null until
     * the radio group changes, and commitApprove refuses to submit while it is empty.
     */
    String approveIdea;
    /**
     * Order status text saved by bindTrainData; the failed-issue branch compares against it.
     */
    String states;

    /**
     * Reads the order number into TRID, which getData later formats into its request parameters,
     * and makes the title bold.
     */
    @Override
    public void initView() {
        super.initView();
        TRID = getIntent().getStringExtra("orderNumber");
        titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * Base data hook; here it only starts the order detail request.
     */
    @Override
    public void setData() {
        super.setData();
        getData();
    }

    /**
     * Requests the order detail from the train service method, filling the get_order_detail format
     * with the user id and TRID. A loading dialog is shown and closed by the success callback. A
     * response with flag "1" and a result has its four record groups copied into fields before
     * bindTrainData runs, because binding reads them; any other response shows the empty-data
     * layout.
     */
    private void getData() {
        dialog = Common.LoadingDialogShow(this, "");
        String orderParams = String.format(getString(R.string.get_order_detail), Common.GetUserUID(this), TRID);
        // The anonymous TypeToken subclass keeps the generic model type at runtime so the helper
        // knows what to parse the response into.
        actionCommon = new ActionCommonImpl<ViewTrainOrderDetail>(this, new TypeToken<ViewTrainOrderDetail>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_train), orderParams, new ActionCallbackListener<ViewTrainOrderDetail>() {
            @Override
            public void onSuccess(ViewTrainOrderDetail data) {
                Common.LoadingDialogClose(dialog);
                // Checks a non-null response first, then a non-null result, then the flag, so a
                // missing result falls to the empty-data branch.
                if (data != null && data.getRET() != null &&data.getFAG().equals("1")) {
                    llData.setVisibility(View.VISIBLE);
                    trainOrder = data.getRET().getSys_Train_Order();
                    passengers = data.getRET().getSys_Train_Passengers();
                    orderCheck = data.getRET().getSys_Order_Check();
                    shenpiList = data.getRET().getSys_Order_Check_Ex();
                    bindTrainData();
                    // Is_Check "0" hides the approval toggle; "1" shows it, opens the step list
                    // and sets the down arrow; any other value leaves the layout defaults.
                    if (data.getRET().getIs_Check().equals("0")) {//非审批模式
                        cbShenPi.setVisibility(View.GONE);
                    } else if (data.getRET().getIs_Check().equals("1")) {//审批模式
                        cbShenPi.setVisibility(View.VISIBLE);
                        rvShenPiInfo.setVisibility(View.VISIBLE);
                        cbShenPi.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down, 0);
                    }
                } else {
                    fl_data_null.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                fl_data_null.setVisibility(View.VISIBLE);
                MyLog.I("接口失败-获取订单信息-fag:" + fag + "msg:" + msg);
                initError(fag, msg);
            }
        });
    }

    /**
     * Fills every order view from trainOrder, orderCheck, passengers and shenpiList, so it must
     * run only after getData has stored them. It also builds the passenger list, the approval-step
     * list when a check organisation exists, and the expandable message list.
     */
    private void bindTrainData() {
        states = trainOrder.getTR_STATES();
        tvOrderState.setText(states);
        // The status colour comes from the shared status-to-colour helper, keyed by the same text
        // that is shown.
        tvOrderState.setTextColor(Common.getTextColorByStatusNew(this,states));
        // The total is TR_SHOULD_FEE with a yuan sign; the fare dialog shows the same value as its
        // total.
        tvTotalPrice.setText("￥ " + trainOrder.getTR_SHOULD_FEE());
        tvPayState.setText(trainOrder.getTR_PAY_STATES());
        quPiaoNO = trainOrder.getTR_NO();
        // An empty pickup number or a lone slash hides the pickup row. Otherwise, if a slash
        // appears anywhere, the last character is dropped; for example "E12345/" becomes "E12345".
        if (TextUtils.isEmpty(quPiaoNO) || "/".equals(quPiaoNO)) {
            rlQuPiaoHao.setVisibility(View.GONE);
        } else {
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
        // The duration is formatted by the shared time helper, and both dates by dateStrFormat.
        tvAmountTime.setText(Util.CalculateTime(trainOrder.getTR_DURATION()));
        tvStartDate.setText(Util.dateStrFormat(trainOrder.getTR_FDATE()));
        tvEndDate.setText(Util.dateStrFormat(trainOrder.getTR_TDATE()));
        tvOrderNum.setText(trainOrder.getTR_CODE());
        // The sequence number row is hidden when the value is empty and made visible with the
        // value otherwise.
        if (TextUtils.isEmpty(trainOrder.getTR_SEQNO())) {
            ll_seq_no.setVisibility(View.GONE);

        } else {
            ll_seq_no.setVisibility(View.VISIBLE);
            tvSeqNo.setText(trainOrder.getTR_SEQNO());
        }

        // Both weekday labels parse their dates with the pattern yyyy-MM-dd HH:mm:ss; one try
        // block covers both, so a parse failure on either clears both labels.
        try {
            tvStartWeek.setText(Util.getWeekOfDate(Util.stringToDate(trainOrder.getTR_FDATE(),
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"))));
            tvEndWeek.setText(Util.getWeekOfDate(Util.stringToDate(trainOrder.getTR_TDATE(),
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"))));
        } catch (ParseException e) {
            tvStartWeek.setText("");
            tvEndWeek.setText("");
        }

        // The passenger list is rebuilt on each bind. Item taps open the passenger detail page
        // with "activity_extra" set to "train" and the passenger under "activity_extra_1"; the
        // cast to Serializable throws if the entity does not implement it.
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
                bundle.putSerializable("activity_extra_1", (Serializable) passengers.get(position));
                Common.ToNextPage(TrainApproveDetailActivity.this, OrderDetailUserInfoActivity.class, bundle);
            }
        });
        // Each message row pairs a value with its label; the approver message is added only when a
        // check record exists.
        List<BeanSpinnerData> data = new ArrayList<>();
        data.add(new BeanSpinnerData(trainOrder.getTR_CONTENT(),"给服务商留言"));
        data.add(new BeanSpinnerData(trainOrder.getTR_SEAT_LIMIT(),"未选择符合差标原因"));
        // Stays empty when orderCheck is null, so the step list adapter is not created in that
        // case.
        String checkOrg = "";
        if (orderCheck != null) {
            // The empty-string prefix turns a null organisation name into the text "null" rather
            // than throwing.
            tvBuMen.setText("" + orderCheck.getCHECK_ORG_NAME());
            data.add(new BeanSpinnerData(orderCheck.getCHECK_CONTENT(),"给审批人留言"));
            checkOrg = orderCheck.getCHECK_ORG();
        }
        if (!TextUtils.isEmpty(checkOrg)) {
            OrderApproveInfoAdapter adapter = new OrderApproveInfoAdapter(R.layout.item_order_sp_info, shenpiList);
            rvShenPiInfo.setLayoutManager(new LinearLayoutManager(this));
            rvShenPiInfo.setNestedScrollingEnabled(false);
            rvShenPiInfo.setAdapter(adapter);
        }


        // Rows with an empty value are dropped; for example, with only a service-provider message
        // set, one group remains. Every remaining group is then expanded, so all messages show
        // without a tap.
        List<BeanSpinnerData> dataInfo = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (!TextUtils.isEmpty(data.get(i).getValue())) {
                dataInfo.add(data.get(i));
            }
        }

        PlaneOrderInfoReasonAdapter adapter = new PlaneOrderInfoReasonAdapter(TrainApproveDetailActivity.this, dataInfo);
        expandLv.setAdapter(adapter);
        expandLv.setGroupIndicator(null);
        for (int i = 0; i < dataInfo.size(); i++) {
            expandLv.expandGroup(i);
        }
        // Only the failed-issue status "出票失败" shows the failure reason from TR_ADDOPS_CONTENT and
        // greys the price and payment text; every other status hides the reason.
        if ("出票失败".equals(states)){
            tvFail.setVisibility(View.VISIBLE);
            tvFail.setText(trainOrder.getTR_ADDOPS_CONTENT());
            tvPayState.setTextColor(getResources().getColor(R.color.text_color_gray_b6b6b6));
            tvTotalPrice.setTextColor(getResources().getColor(R.color.text_color_gray_b6b6b6));
        }else{
            tvFail.setVisibility(View.GONE);
        }

    }

    /**
     * Checked shows the other-info section with a down arrow; unchecked hides it with a right
     * arrow.
     */
    @Event(value = R.id.cb_train_other_info, type = CompoundButton.OnCheckedChangeListener.class)
    private void onChecked(CompoundButton view, boolean checked) {
        if (checked) {
            llOtherInfo.setVisibility(View.VISIBLE);
            cbOtherInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down, 0);
        } else {
            llOtherInfo.setVisibility(View.GONE);
            cbOtherInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right, 0);
        }
    }

    /**
     * Checked shows both the department row and the step list; unchecked hides both. The arrow
     * drawable follows the same state.
     */
    @Event(value = R.id.cb_train_shenpi, type = CompoundButton.OnCheckedChangeListener.class)
    private void onClickShenPi(CompoundButton view, boolean checked) {
        if (checked) {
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
     * Routes the bound clicks; the copy, fare and timetable actions read values set by
     * bindTrainData, so they depend on a completed detail load.
     */
    @Event(value = {R.id.ll_back, R.id.rl_amount_detail, R.id.tv_return_or_change, R.id.iv_train_time,
            R.id.tv_copy_qupiaohao, R.id.tv_approve_bz, R.id.ll_commit})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // The back button closes the page with RESULT_OK.
                Common.PageCloseResult(this, RESULT_OK);
                break;
            case R.id.rl_amount_detail:
                showOrderDetailDlg();
                break;
            case R.id.iv_train_time:
                getTrainTime();
                break;
            case R.id.tv_copy_qupiaohao:
                // Copies the trimmed pickup number as plain text, not the row text that carries a
                // prefix.
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Lable", quPiaoNO));
                Common.Toast(this, "已成功复制到剪切板");
                break;
            case R.id.tv_return_or_change:
                showChangeRuleDlg();
                break;
            case R.id.tv_approve_bz:
                // Opens the remark editor with type "spyj" and the current remark text, using
                // request code 30; the edited text comes back through onActivityResult.
                Bundle bundle = new Bundle();
                bundle.putString("type", "spyj");
                bundle.putString("des", tvApprove.getText().toString());
                Common.ToPageResult(this, TicketOrderInfoUpdateActivity.class, 30, bundle);
                break;
            case R.id.ll_commit:
                commitApprove();
                break;
            default:
                break;
        }

    }

    /**
     * Without a picked decision this only shows a prompt. Otherwise it fills submit_train_check
     * with the user id, TRID, approveIdea and the trimmed remark, and sends it to the train
     * service. A DATA value whose string form is "1" counts as success and posts EVENTTAG on the
     * default EventBus; both outcomes close the page with result code 11.
     */
    private void commitApprove() {
        if (TextUtils.isEmpty(approveIdea)) {
            Common.Toast(this, "请选择审批意见");
            return;
        }
        String content = tvApprove.getText().toString().trim();
        String params = String.format(getString(R.string.submit_train_check), Common.GetUserUID(this), TRID, approveIdea, content);
        MyLog.I(params);
        dialog = Common.LoadingDialogShow(this, "");
        actionCommon = new ActionCommonImpl<BeanOutString>(this, new TypeToken<BeanOutString>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_train), params, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString data) {
                Common.LoadingDialogClose(dialog);
                // String.valueOf compares the text form of DATA whatever its type; a null
                // reference becomes "null" and so counts as failure.
                if (String.valueOf(data.GetRET().getDATA()).equals("1")) {
                    Common.Toast(TrainApproveDetailActivity.this, "审批成功");
                    Common.PageCloseResult(TrainApproveDetailActivity.this, 11);
                    EventBus.getDefault().post(EVENTTAG);
                } else {
                    System.out.println("调用服务异常-提交审批信息失败----");
                    Common.Toast(TrainApproveDetailActivity.this, "审批失败");
                    Common.PageCloseResult(TrainApproveDetailActivity.this, 11);
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.I("接口失败-提交审批信息-fag:" + fag + "msg:" + msg);
                initError(fag, msg);
            }
        });
    }

    /**
     * Maps the chosen radio button to approveIdea and colours the submit area blue; any other id
     * keeps the previous value but still recolours.
     */
    @Event(value = R.id.rg_approve_state, type = RadioGroup.OnCheckedChangeListener.class)
    private void checkedChange(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rd_false:
                approveIdea = "0";
                break;
            case R.id.rd_true:
                approveIdea = "1";
                break;
        }
        llCommit.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
    }

    /**
     * @Describe 回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        switch (resultCode) {
            case 30:
                String desc = data.getStringExtra("des");
                tvApprove.setText(desc);
                break;
        }
    }

    /**
     * @Describe 获取火车票时刻信息信息
     */
    private void getTrainTime() {
        dialog = Common.LoadingDialogShow(this, "");
        String params = String.format(getResources().getString(R.string.query_tarin_code), Common.GetUserUID(this), trainOrder.getTR_NUMBER());
        actionCommon = new ActionCommonImpl<ViewTrainCode>(this, new TypeToken<ViewTrainCode>() {
        }.getType());
        actionCommon.run("Tarin_Submit", params, new ActionCallbackListener<ViewTrainCode>() {
            @Override
            public void onSuccess(ViewTrainCode data) {
                Common.LoadingDialogClose(dialog);
                if (data != null && data.getRET() != null && data.getRET().getTrain_Station() != null) {
                    trStationEntities = data.getRET().getTrain_Station();
                    if ("暂时没有该途经站信息。".equals(data.getRET().getDATA())
                            || "系统错误，未知服务异常。".equals(data.getRET().getDATA())) {
                        Common.Toast(TrainApproveDetailActivity.this, "暂无本列车时刻信息");
                    } else {
                        showTRTime();
                    }
                } else {
                    Common.Toast(TrainApproveDetailActivity.this, "暂无本列车时刻信息");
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
     * @描述: 展示退改规则说明
     */
    private void showChangeRuleDlg() {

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
                            case R.id.iv_close: {
                                dialog.dismiss();
                            }
                            break;
                        }
                    }
                })
                .create();
        dialog.show();
        WebView web = (WebView) dialog.getHolderView().findViewById(R.id.web_refund_change_rule);
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setBuiltInZoomControls(false);
        web.getSettings().setDomStorageEnabled(true);
        web.getSettings().setDatabaseEnabled(true);
        //开启缓存
        web.getSettings().setAppCacheEnabled(true);
        // With network type 0 the page is loaded only from cache; any other type bypasses the
        // cache.
        if (Util.getNetworkType(TrainApproveDetailActivity.this) == 0) {
            web.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        } else {
            web.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        // Links inside the page load in the same WebView rather than being handed to another app.
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        web.loadUrl("https://help.example/BizFunction/Train/Explain/ExplainIndex.htm");
    }


    /**
     * Shows the fare breakdown (total, ticket fare and service fee), each read from trainOrder
     * with a yuan sign. Only the close icon dismisses it, and it needs a loaded order because
     * trainOrder is dereferenced.
     */
    private void showOrderDetailDlg() {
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
                    public void onClick(DialogPlus dialog, View view) {
                        if (view.getId() == R.id.iv_close) {
                            dialog.dismiss();
                        }
                    }
                })
                .create();
        dialog.show();
        TextView tvTotalFee = (TextView) dialog.getHolderView().findViewById(R.id.tv_total_fee);
        TextView tvTrFee = (TextView) dialog.getHolderView().findViewById(R.id.tv_tr_fee);
        TextView tvServerFee = (TextView) dialog.getHolderView().findViewById(R.id.tv_server_fee);
        tvTotalFee.setText("￥ " + trainOrder.getTR_SHOULD_FEE());
        tvTrFee.setText("￥ " + trainOrder.getTR_FEE());
        tvServerFee.setText("￥ " + trainOrder.getTR_SERVICE_FEE());

    }


    /**
     * @Describe 展示列车时刻信息信息
     */
    private void showTRTime() {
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
                            case R.id.iv_close: {
                                dialog.dismiss();
                            }
                            break;
                        }
                    }
                })
                .create();
        dialog.show();
        RecyclerView rvTrainTime = (RecyclerView) dialog.getHolderView().findViewById(R.id.rv_train_time);
        rvTrainTime.setLayoutManager(new LinearLayoutManager(this));
        rvTrainTime.setItemAnimator(new DefaultItemAnimator());
        TrainStationAdapter stationAdapter = new TrainStationAdapter(R.layout.item_train_station_time, trStationEntities);
        rvTrainTime.setAdapter(stationAdapter);
    }

    /**
     * Timetable request through the train method name, whose response uses a different station
     * model. Each station becomes a TrainStationEntity with its serial number, name, arrival and
     * departure times; a stay span of "0" is shown as "----". The converted list replaces
     * trStationEntities before showTRTime runs, and the same two service notices show a toast
     * instead.
     */
    private void getTCTrainTime() {
        dialog = Common.LoadingDialogShow(this, "");
        String params = String.format(getResources().getString(R.string.query_tarin_code), Common.GetUserUID(this), trainOrder.getTR_NUMBER());
        actionCommon = new ActionCommonImpl<ViewTCTrainCode>(this, new TypeToken<ViewTCTrainCode>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_train), params, new ActionCallbackListener<ViewTCTrainCode>() {
            @Override
            public void onSuccess(ViewTCTrainCode data) {
                Common.LoadingDialogClose(dialog);
                if (data != null && data.getRET() != null && data.getRET().getTrain_Station() != null) {
                    List<TrainStationBean> stations = data.getRET().getTrain_Station();
                    if ("暂时没有该途经站信息。".equals(data.getRET().getDATA())
                            || "系统错误，未知服务异常。".equals(data.getRET().getDATA())) {
                        Common.Toast(TrainApproveDetailActivity.this, "暂无本列车时刻信息");
                    } else {
                        trStationEntities = new ArrayList<>();
                        for (int i = 0; i < stations.size(); i++) {
                            TrainStationEntity entity = new TrainStationEntity();
                            entity.setStationno(stations.get(i).getSerialNumber());
                            entity.setName(stations.get(i).getStation());
                            entity.setArrtime(stations.get(i).getArrivalTime());
                            entity.setStarttime(stations.get(i).getDepartureTime());
                            if ("0".equals(stations.get(i).getStayTimeSpan())) {
                                entity.setInterval("----");
                            } else {
                                entity.setInterval(stations.get(i).getStayTimeSpan());
                            }
                            trStationEntities.add(entity);
                        }
                        showTRTime();
                    }
                } else {
                    Common.Toast(TrainApproveDetailActivity.this, "暂无本列车时刻信息");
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
     * Tells the base activity which view is the title bar.
     */
    @Override
    protected int getTitleBarId() {
        return R.id.tb_train_approve_detail;
    }
}
