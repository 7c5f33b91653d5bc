/*
 * Shows one flight order so that chosen passengers can be refunded. The order number comes from
 * the intent, and the order details are fetched from the ticket service. The segments and
 * passengers are flattened into refundDataList as header rows and passenger rows for a
 * RecyclerView. The adapter's checked listener keeps userPeIdList and userPeList current. The
 * refund button checks that passengers and a reason are chosen, then shows a confirmation dialog
 * listing them, and only then submits the refund request. Tapping a row's child view loads that
 * segment's refund and change rule. The service remark is filled from the page opened for it,
 * through onActivityResult.
 */
package com.ellefen.newtmc.acivity.order;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.ellefen.model.BeanSpinnerData;
import com.ellefen.model.Entity.ticket.Sys_Order;
import com.ellefen.model.Entity.ticket.Sys_Order_Link;
import com.ellefen.model.Entity.ticket.Sys_Passengers_Info;
import com.ellefen.model.Entity.ticket.Sys_Sail;
import com.ellefen.model.ViewModel.ticket.ViewTgqInfoNew;
import com.ellefen.model.ViewModel.ticket.ViewTicketOrderDetails;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.acivity.ticket.TicketOrderInfoUpdateActivity;
import com.ellefen.newtmc.adapter.ticket.PlaneOrderRefundAdapter;
import com.ellefen.newtmc.model.RefundPassengersInfoEntity;
import com.ellefen.newtmc.model.ViewPlaneOrderRefundData;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.CustomSelectDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 机票退票
 */
@ContentView(R.layout.activity_return_plane_ticket)
public class ReturnPlaneTicketActivity extends BaseActivityNew {
    @ViewInject(R.id.tb_return_plane_ticket)
    private TitleBar titleBar;
    @ViewInject(R.id.act_return_plane_et_sjh)
    private EditText etPhone;
    @ViewInject(R.id.act_return_plane_recyc)
    private RecyclerView sailRecyc;
    @ViewInject(R.id.act_return_plane_tpxz_id)
    private TextView tvTpxzId;
    @ViewInject(R.id.act_return_plane_tpxz)
    private TextView tvTpxz;
    @ViewInject(R.id.act_return_plane_tv_fwsly)
    private TextView tvFwsLy;
    @ViewInject(R.id.act_return_plane_num)
    private TextView tvOrderNum;
    @ViewInject(R.id.act_return_plane_price)
    private TextView tvPrice;
    @ViewInject(R.id.tv_success)
    private TextView tvState;
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;
    @ViewInject(R.id.act_return_plane_ll_body)
    private LinearLayout llBody;
    /**
     * Full detail response kept after a successful load, so that SetUsers can read the passengers
     * and the order type without another request.
     */
    private ViewTicketOrderDetails orderInfo;
    private String orderNumber;
    /**
     * Comma-joined passenger ids built in showRefundToast and read again by refundOrder, so
     * refundOrder depends on showRefundToast having run first.
     */
    private String userPeIds;
    /**
     * Replaced as a whole by the adapter's checked listener whenever a selection changes; it
     * starts empty, so refunding without touching the list fails validation.
     */
    private List<String> userPeIdList = new ArrayList<>();
    private List<RefundPassengersInfoEntity> userPeList = new ArrayList<>();
    /**
     * Flat row list: each segment header is followed by that segment's passengers, and list index
     * equals adapter position.
     */
    private List<ViewPlaneOrderRefundData> refundDataList = new ArrayList<>();

    @Override
    protected int getTitleBarId() {
        return R.id.tb_return_plane_ticket;
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * orderNumber is read before bindData because the detail request, the refund request and the
     * detail page opened after success all use it.
     */
    @Override
    public void setData() {
        super.setData();
        orderNumber = getIntent().getStringExtra("orderNumber");
        bindData();
    }

    private void bindData() {
        // The loading dialog goes into the inherited dialog field; onSuccess closes it.
        dialog = Common.LoadingDialogShow(this, "");
        String param = String.format(getString(R.string.get_ticket_order_detail), Common.GetUserUID(this), orderNumber);
        MyLog.I(param);
        new ActionCommonImpl<ViewTicketOrderDetails>(this, new TypeToken<ViewTicketOrderDetails>() {
        }.getType()).run(getString(R.string.methodname_ticket), param, new ActionCallbackListener<ViewTicketOrderDetails>() {
            @Override
            public void onSuccess(ViewTicketOrderDetails tmcT) {
                Common.LoadingDialogClose(dialog);
                // An empty placeholder is shown when the response is missing, FAG is not "1", or
                // there is no order record, and the body is left hidden.
                if ((tmcT == null) || (tmcT.getRET() == null) || !"1".equals(tmcT.getFAG()) || (tmcT.getRET().getSys_Order() == null)) {
                    fl_data_null.setVisibility(View.VISIBLE);
                } else {
                    orderInfo = tmcT;
                    bindTicketInfo();
                }
            }

            @Override
            public void onFailure(String error, String msg) {
                fl_data_null.setVisibility(View.VISIBLE);
                initError(error, msg);
            }
        });
    }

    private void bindTicketInfo() {
        List<Sys_Sail> sailIds;
        // With no segments there is nothing to refund, so only the empty placeholder appears.
        if ((((sailIds = orderInfo.getRET().getSys_Sail()) == null) || (orderInfo.getRET().getSys_Sail().size() == 0))) {
            fl_data_null.setVisibility(View.VISIBLE);
        } else {
            llBody.setVisibility(View.VISIBLE);
            // This local shadows the field, so the lines below use this.orderInfo to reach the
            // full response.
            Sys_Order orderInfo = this.orderInfo.getRET().getSys_Order();
            String state = orderInfo.getORDER_STATES();
            tvState.setText(state);
            tvOrderNum.setText("订单号：" + orderInfo.getORDER_ID());
            tvPrice.setText("￥" + orderInfo.getORDER_SHOULD_FEE());
            List<Sys_Order_Link> sysOrderLinks = this.orderInfo.getRET().getSys_Order_Link();
            // Only the first contact's phone is prefilled; the user can edit it, and it is sent
            // with the refund request.
            if (sysOrderLinks != null && sysOrderLinks.size() > 0)
                etPhone.setText(sysOrderLinks.get(0).getOL_PHONE());
            List<Sys_Sail> sysSailList = this.orderInfo.getRET().getSys_Sail();
            // Index and count are passed so SetUsers can label round-trip legs; rows are appended
            // in segment order.
            for (int i = 0; i < sysSailList.size(); i++) {
                SetUsers(sysSailList.get(i), i, sysSailList.size());
            }
            bindOrderUserData();
        }
    }

    /**
     * Appends one header row for the segment, then a row for each passenger whose SAIL_ID matches
     * it. Passengers of other segments are skipped, so a segment with no match gets a header only.
     */
    private void SetUsers(Sys_Sail sailInfo, int index, int size) {
        List<Sys_Passengers_Info> passengersInfo = this.orderInfo.getRET().getSys_Passengers();
        ViewPlaneOrderRefundData newIndex = new ViewPlaneOrderRefundData(true, "");
        newIndex.setSAIL_ID(sailInfo.getSAIL_ID());
        // Order type "1" always gives 单程. For type "2", two segments give 去程 at index 0 and 返程 at
        // index 1, while a single segment gives 单程. Any other type numbers the legs: index 2 gives
        // 第3程.
        switch (orderInfo.getRET().getSys_Order().getORDER_TYPE()) {
            case "1":
                newIndex.setORDER_TYPE("单程");
                break;
            case "2":
                if (index == 0 && size == 2) {
                    newIndex.setORDER_TYPE("去程");
                } else if (index == 0 && size == 1) {
                    newIndex.setORDER_TYPE("单程");
                } else {
                    newIndex.setORDER_TYPE("返程");
                }
                break;
            default:
                newIndex.setORDER_TYPE("第" + (index + 1) + "程");
                break;
        }
        newIndex.setSAIL_SCITYNAME(String.valueOf(sailInfo.getSAIL_SCITYNAME()));
        newIndex.setSAIL_ECITYNAME(String.valueOf(sailInfo.getSAIL_ECITYNAME()));
        newIndex.setSAIL_SDATE(sailInfo.getSAIL_SDATE());
        newIndex.setSAIL_STIME(sailInfo.getSAIL_STIME());
        newIndex.setSAIL_ETIME(sailInfo.getSAIL_ETIME());
        refundDataList.add(newIndex);
        List<RefundPassengersInfoEntity> refundPassengers = new ArrayList<>();
        for (int i = 0; i < passengersInfo.size(); i++) {
            Sys_Passengers_Info passengerInfo = passengersInfo.get(i);
            if (passengerInfo.getSAIL_ID().equals(sailInfo.getSAIL_ID())) {
                // Shown fee is sale plus fuel plus airport fee; e.g. 800 + 0 + 50 gives 850.0,
                // passed on as the string "850.0".
                double orderFee = passengerInfo.getPE_SALE_FEE() + passengerInfo.getPE_FUEL_FEE() + passengerInfo.getPE_PLANE_FEE();
                refundPassengers.add(new RefundPassengersInfoEntity(passengerInfo.getPE_NAME(), passengerInfo.getPE_ID() + "", sailInfo.getSAIL_SDATE(), orderFee + "", passengerInfo.getPE_Sign_States(), passengerInfo.getPE_REFOUND(), sailInfo.getSAIL_ACNAME() + "", sailInfo.getSAIL_ACFLIGHTNO()));
            }
        }
        // Marks the first and last passenger of each segment for the adapter; a segment with one
        // passenger gets both start and end set to true.
        for (int z = 0; z < refundPassengers.size(); z++) {
            if (z == 0) {
                refundPassengers.get(z).setStart(true);
            } else {
                refundPassengers.get(z).setStart(false);
            }
            if (z == refundPassengers.size() - 1) {
                refundPassengers.get(z).setEnd(true);
            } else {
                refundPassengers.get(z).setEnd(false);
            }
            refundDataList.add(new ViewPlaneOrderRefundData(refundPassengers.get(z)));
        }
    }

    /**
     * 绑定每段乘机人信息
     */

    private void bindOrderUserData() {
        // The adapter takes separate layouts for passenger rows and header rows.
        PlaneOrderRefundAdapter refundAdapter = new PlaneOrderRefundAdapter(R.layout.item_plane_order_refund, R.layout.item_plane_order_refund_header, refundDataList);
        sailRecyc.setAdapter(refundAdapter);
        sailRecyc.setLayoutManager(new LinearLayoutManager(this));
        sailRecyc.setNestedScrollingEnabled(false);
        refundAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes refundDataList directly, which holds only while the adapter
                // has no extra header views.
                getTgqRule(refundDataList.get(position).getSAIL_ID());
            }
        });
        refundAdapter.OnCheckedChangeListener(new PlaneOrderRefundAdapter.MyOnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(int position, List<String> userPeIds, List<RefundPassengersInfoEntity> userPeInfo) {
                // The adapter hands over complete lists; showRefundToast and confirmInfo read them
                // later.
                userPeIdList = userPeIds;
                userPeList = userPeInfo;
            }
        });
    }

    @Event({R.id.act_return_plane_tv_tp, R.id.ll_back, R.id.act_return_plane_ll_tpxz, R.id.act_return_plane_rl_fwsly})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_return_plane_tv_tp:
                showRefundToast();
                break;
            case R.id.ll_back:
                // Closes the page with RESULT_OK.
                Common.PageCloseResult(this, RESULT_OK);
                break;
            case R.id.act_return_plane_ll_tpxz:
                List<BeanSpinnerData> selectData = Common.getSpinnerDatasByRes(this, R.array.tpxz);
                // The select dialog is given both tvTpxz and tvTpxzId; showRefundToast treats an
                // empty tvTpxzId as no reason chosen.
                new CustomSelectDialog(this, R.style.ThemeShouInfoDialog, selectData, tvTpxz.getText().toString(), tvTpxz, tvTpxzId, "选择退票原因").show();
                break;
            case R.id.act_return_plane_rl_fwsly:
                Bundle bundle = new Bundle();
                bundle.putString("type", "fws");
                bundle.putString("des", tvFwsLy.getText().toString());
                // Opens the remark editor with request code 26; onActivityResult matches 26
                // against the result code, not the request code.
                Common.ToPageResult(this, TicketOrderInfoUpdateActivity.class, 26, bundle);
                break;
        }
    }

    /**
     * Checks passengers first and then the reason, showing a toast and stopping at the first gap;
     * only when both are set does the confirmation appear.
     */
    private void showRefundToast() {
        userPeIds = Util.ListToString(userPeIdList, ",");
        if (userPeIds.equals("")) {
            Common.Toast(this, "请选择乘机人");
            return;
        } else if ("".equals(tvTpxzId.getText().toString())) {
            Common.Toast(this, "请选择退票原因");
            return;
        } else {
            confirmInfo();
        }
    }

    private void confirmInfo() {
        StringBuilder info = new StringBuilder();
        // Sailing dates are expected as "yyyy-MM-dd HH:mm:ss"; this format is used to parse them
        // for the weekday.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (int i = 0; i < userPeList.size(); i++) {
            RefundPassengersInfoEntity passInfo = userPeList.get(i);
            try {
                // Each line reads name, date (with " 00:00:00" stripped before formatting),
                // weekday, then airline name joined to the flight number, ending in "；".
                info.append(passInfo.getPE_NAME()).append("，").append(Util.dateStrFormat(passInfo.getSAIL_SDATE().replace(" 00:00:00", "")))
                        .append(" ").append(Util.getWeekOfDate(Util.stringToDate(passInfo.getSAIL_SDATE(), sdf))).append("，").append(passInfo.getSAIL_ACNAME())
                        .append(passInfo.getSAIL_ACFLIGHTNO()).append("；").append("\n");
            } catch (ParseException e) {
                e.printStackTrace();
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
                    public void onClick(DialogPlus dialog, View v) {
                        // Only the OK button submits; any click then dismisses the dialog.
                        switch (v.getId()) {
                            case R.id.dialog_message_show_ok:
                                refundOrder();
                                break;
                            case R.id.dialog_message_show_cancel:
                                break;
                        }
                        dialog.dismiss();
                    }
                })
                .create();
        // The message view is looked up after create so the built text can be set before show.
        TextView tvInfo = ((TextView) dialogPlus.getHolderView().findViewById(R.id.dialog_message_show_info));
        tvInfo.setText(info.toString());
        dialogPlus.show();
    }

    private void refundOrder() {
        dialog = Common.LoadingDialogShow(this, "");
        // Request arguments in order: user UID, order number, joined passenger ids, phone, reason
        // id and service remark.
        String param = String.format(getString(R.string.add_ticket_refound), Common.GetUserUID(this), orderNumber, userPeIds, etPhone.getText().toString(), tvTpxzId.getText().toString(), tvFwsLy.getText().toString());
        MyLog.I(param);
        new ActionCommonImpl<BeanOutString>(this, new TypeToken<BeanOutString>() {
        }.getType()).run(getString(R.string.methodname_ticket), param, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString result) {
                Common.LoadingDialogClose(dialog);
                // A null result or a missing RET shows the generic error message.
                if ((result == null) || (result.GetRET() == null)) {
                    Common.Toast(ReturnPlaneTicketActivity.this, getString(R.string.error_msg));
                } else {
                    // FAG "2" shows the server's message text; "1" confirms and opens the order
                    // detail page; other FAG values show nothing.
                    if ("2".equals(result.getFAG())) {
                        Common.Toast(ReturnPlaneTicketActivity.this, result.GetRET().getDATA());
                    } else if ("1".equals(result.getFAG())) {
                        Common.Toast(ReturnPlaneTicketActivity.this, "退票申请提交成功");
                        Bundle bundle = new Bundle();
                        bundle.putString("orderNumber", orderNumber);
                        Common.ToPage(ReturnPlaneTicketActivity.this, PlaneOrderDetailActivity.class, bundle);
                    }
                }
            }

            @Override
            public void onFailure(String error, String msg) {
                initError(error, msg);
            }
        });
    }

    /**
     * Runs without a loading dialog; the result appears as a rule dialog or a toast.
     */
    private void getTgqRule(String sailId) {
        String param = String.format(getString(R.string.get_tgq_sail), Common.GetUserUID(this), sailId);
        new ActionCommonImpl<ViewTgqInfoNew>(this, new TypeToken<ViewTgqInfoNew>() {
        }.getType()).run(getString(R.string.methodname_ticket), param, new ActionCallbackListener<ViewTgqInfoNew>() {
            @Override
            public void onSuccess(ViewTgqInfoNew vtin) {
                // A missing response, RET or rule record, or FAG other than "1", shows the "no
                // rule" toast.
                if ((vtin == null) || (vtin.getRET() == null) || (vtin.getRET().getSys_Sail_Gq() == null) || !"1".equals(vtin.getFAG())) {
                    Common.Toast(ReturnPlaneTicketActivity.this, "暂无退改签规则！");
                } else {
                    ViewTgqInfoNew.RETEntity.SysSailGqEntity sys = vtin.getRET().getSys_Sail_Gq();
                    // Joins the refund, change and endorsement rule texts into one styled text for
                    // the dialog.
                    SpannableStringBuilder rule = Common.formatText(sys.getSAIL_GQ_T(), sys.getSAIL_GQ_G(), sys.getSAIL_GQ_Q());
                    Common.showRuleDlg(ReturnPlaneTicketActivity.this, rule, "退改签政策");
                }
            }

            @Override
            public void onFailure(String error, String msg) {
                initError(error, msg);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null data intent, such as after the back button, leaves the remark unchanged.
        if (data == null) {
            return;
        }
        if (resultCode == 26) {
            String des = data.getStringExtra("des");
            tvFwsLy.setText(des);
        }
    }
}
