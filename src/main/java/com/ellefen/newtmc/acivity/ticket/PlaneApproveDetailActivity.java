/*
 * Loads one flight order by the order number passed in the intent and shows its detail so an
 * approver can accept or reject it. initView reads the order number, and setData calls bindData,
 * which requests the detail. On success, bindTicketInfo fills the header, the approval section,
 * the labelled flight list, the per-flight passenger groups (SetUsers), the merged passenger list
 * and the reason rows. The orderInfo, listSail and listPassengers fields are filled there and are
 * read later by the price dialog, the list item clicks and the rule and luggage popups. The
 * approver picks an opinion in the radio group and can edit a remark on a separate screen, whose
 * result returns through onActivityResult; the commit button then posts the decision and closes
 * the page.
 */
package com.ellefen.newtmc.acivity.ticket;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.hjq.bar.TitleBar;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.ellefen.common.MyLog;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.model.BeanSpinnerData;
import com.ellefen.model.Entity.ticket.Passengers;
import com.ellefen.model.Entity.ticket.SysOrderCheckEntity;
import com.ellefen.model.Entity.ticket.SysOrderCheckExEntity;
import com.ellefen.model.Entity.ticket.Sys_Order;
import com.ellefen.model.Entity.ticket.Sys_Order_Link;
import com.ellefen.model.Entity.ticket.Sys_Passengers_Info;
import com.ellefen.model.Entity.ticket.Sys_Passengers_query;
import com.ellefen.model.Entity.ticket.Sys_Sail;
import com.ellefen.model.ViewModel.ticket.ViewTgqInfoNew;
import com.ellefen.model.ViewModel.ticket.ViewTicketOrderDetails;
import com.ellefen.newtmc.CustomView.PopupWindow.PopupWindowTicketYtankSelect;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.acivity.order.PlanePassengerInfoActivity;
import com.ellefen.newtmc.adapter.system.OrderApproveInfoAdapter;
import com.ellefen.newtmc.adapter.ticket.PlaneOrderInfoReasonAdapter;
import com.ellefen.newtmc.adapter.ticket.PlaneOrderSailAdapter;
import com.ellefen.newtmc.adapter.ticket.PlaneOrderUserListAdapter;
import com.ellefen.newtmc.utils.Common.Common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_plane_approve_detail)
public class PlaneApproveDetailActivity extends BaseActivityNew {
    /**
     * Request helper replaced by each new request (detail, rules, submit), since each needs its
     * own response type token.
     */
    private ActionCommonImpl actionCommon;
    /**
     * Read from the "orderNumber" intent extra; formatted into the detail and submit requests and
     * passed on to the passenger screen.
     */
    private String orderNumber = ""; //订单号
    /**
     * Flights of the loaded order after bindOrderSail has set their labels; the flight item clicks
     * index it by adapter position.
     */
    private List<Sys_Sail> listSail; //航班信息
    @ViewInject(R.id.tb_plane_approve_detail)
    private TitleBar titleBar;
    @ViewInject(R.id.ll_body)
    private LinearLayout llbody;
    @ViewInject(R.id.tv_success)
    private TextView tvState;
    @ViewInject(R.id.tv_order_number)
    private TextView tvOrderNum;
    @ViewInject(R.id.tv_order_price)
    private TextView tvPrice;
    @ViewInject(R.id.tv_order_pay_state)
    private TextView tvPayState;
    @ViewInject(R.id.act_plane_order_detail_recyc)
    private RecyclerView recycUList;
    @ViewInject(R.id.act_plane_order_detail_sail_recyc)
    private RecyclerView recycSail;
    /**
     * Null until the detail response has FAG "1", a RET and a Sys_Order; every binding helper and
     * the price dialog read the order through it.
     */
    private ViewTicketOrderDetails orderInfo;
    /**
     * One Passengers group per flight, appended by SetUsers in flight order; bindOrderUserData
     * displays the first group after merging the later groups into it.
     */
    private List<Passengers> listPassengers = new ArrayList<Passengers>();
    @ViewInject(R.id.act_plane_order_detail_add_time)
    private TextView tvAddTime;
    @ViewInject(R.id.act_plane_order_detail_tv_phone)
    private TextView tvPhone;
    @ViewInject(R.id.act_plane_order_detail_cb_sp)
    private CheckBox cbApprove;
    @ViewInject(R.id.act_plane_order_detail_cb_other_info)
    private CheckBox cbOtherInfo; //其他信息
    @ViewInject(R.id.act_plane_order_detail_ll_sp)
    private LinearLayout llApprove; //审批信息布局
    @ViewInject(R.id.act_plane_order_detail_ll_other_info)
    private LinearLayout llOtherInfo; //其他信息布局
    @ViewInject(R.id.act_plane_order_detail_sp_org)
    private TextView tvApproveOrg;
    @ViewInject(R.id.act_plane_order_detail_recyc_sp)
    private RecyclerView recycApprove; //审批
    @ViewInject(R.id.act_plane_order_detail_expand_lv)
    private ExpandableListView expandLv; //其他信息
    @ViewInject(R.id.ll_commit)
    private LinearLayout llCommit; //提交
    @ViewInject(R.id.tv_approve_bz)
    private TextView tvApproveDes; //审批意见
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;

    /**
     * Null until a radio button is picked; "1" means approve and "0" means reject, and commit is
     * refused while it is empty.
     */
    private String approveIdea;//审批意见字符串
    /**
     * Same amount as the header price but without the trailing asterisk; shown as the total in the
     * price breakdown dialog.
     */
    private String priceStr; //总价

    @Override
    public void initView() {
        super.initView();
        titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        orderNumber = getIntent().getStringExtra("orderNumber");
    }

    @Override
    public void setData() {
        super.setData();
        bindData();
    }


    @Override
    protected int getTitleBarId() {
        return R.id.tb_plane_approve_detail;
    }

    private void bindData() {
        // Loading dialog shown until the detail response comes back; onSuccess closes it first.
        dialog = Common.LoadingDialogShow(this, "");
        // The request is a string resource template filled with the user UID and the order number;
        // the methodname_ticket resource picks the endpoint.
        String requestData = String.format(getString(R.string.get_ticket_order_detail), Common.GetUserUID(this), orderNumber);
        MyLog.I(requestData);
        actionCommon = new ActionCommonImpl<ViewTicketOrderDetails>(this, new TypeToken<ViewTicketOrderDetails>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), requestData, new ActionCallbackListener<ViewTicketOrderDetails>() {
            @Override
            public void onSuccess(ViewTicketOrderDetails data) {
                Common.LoadingDialogClose(dialog);
                // Each of these cases shows the empty placeholder and stops, so bindTicketInfo can
                // rely on getRET() and getSys_Order() being non-null.
                if (data == null || data.getRET() == null || !"1".equals(data.getFAG()) || data.getRET().getSys_Order() == null) {
                    fl_data_null.setVisibility(View.VISIBLE);
                    return;
                }
                // Stored before binding because every helper below reads the order from this field
                // rather than from a parameter.
                orderInfo = data;
                bindTicketInfo(); //查询成功
            }

            @Override
            public void onFailure(String fag, String msg) {
                // The empty placeholder stays visible and the code and message go to the inherited
                // initError.
                fl_data_null.setVisibility(View.VISIBLE);
                initError(fag, msg);
            }
        });
    }

    private void bindTicketInfo() { //绑定数据
        List<Sys_Sail> sailList = orderInfo.getRET().getSys_Sail();
        // An order without flights counts as no data, so the body is never shown.
        if (sailList == null || orderInfo.getRET().getSys_Sail().size() == 0) {
            fl_data_null.setVisibility(View.VISIBLE);
            return;
        }
        llbody.setVisibility(View.VISIBLE);
        Sys_Order order = orderInfo.getRET().getSys_Order();
        final String state = order.getORDER_STATES();
        tvState.setText(state);
        tvState.setTextColor(Common.getTextColorByStatusNew(this, state));
        tvOrderNum.setText(getString(R.string.detail_order_num, order.getORDER_ID()));
        // Header price gets a trailing "*", while priceStr keeps the plain amount for the dialog.
        tvPrice.setText("￥" + order.getORDER_SHOULD_FEE() + "*");
        priceStr = "￥" + order.getORDER_SHOULD_FEE();
        tvPayState.setText(order.getORDER_PAYSTATIS());
        tvPayState.setTextColor(Common.getTextColorByStatusNew(this, order.getORDER_PAYSTATIS()));
        tvAddTime.setText(order.getORDER_ACCEPTDATE());
        List<Sys_Order_Link> linkList = orderInfo.getRET().getSys_Order_Link();
        // Only the first contact's phone is shown; without contacts the field keeps its layout
        // text.
        if (linkList != null && linkList.size() > 0) {
            tvPhone.setText(linkList.get(0).getOL_PHONE());
        }
        // Only "1" shows the approval section, opened at once with the down arrow that the
        // checkbox handler also uses for the open state.
        if (orderInfo.getRET().getIs_Check().equals("1")) { //显示审批信息
            cbApprove.setVisibility(View.VISIBLE);
            llApprove.setVisibility(View.VISIBLE);
            cbApprove.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down, 0);
            // bindCheckInfo must run before getOrderReason below, because it sets approveLy, which
            // getOrderReason lists as the message to the approver.
            bindCheckInfo();
        } else {
            cbApprove.setVisibility(View.GONE);
        }
        // bindOrderSail labels the flights first; SetUsers then builds one passenger group per
        // flight in the same order, which bindOrderUserData needs before it merges them.
        listSail = orderInfo.getRET().getSys_Sail();
        bindOrderSail(listSail, order);
        for (int i = 0; i < listSail.size(); i++) {
            SetUsers(listSail.get(i));
        }
        bindOrderUserData();
        getOrderReason(order);
    }

    private void bindOrderSail(List<Sys_Sail> listSail, Sys_Order order) {
        // Labels depend on order type and flight count. Type "1" always gets a blank label. Type
        // "2" with one flight gets a blank label; with two flights it gets "去程" then "返程"; with
        // three flights all three reach the else branch and get "返程". Type "3" with three flights
        // gets "行程1", "行程2", "行程3"; with one flight the label is blank. Any other type is blank.
        for (int i = 0; i < listSail.size(); i++) { //判断是去程还是返程还是联程
            switch (order.getORDER_TYPE()) {
                case "1": //单程
                    listSail.get(i).setORDER_SAIL_TYPE("");
                    break;
                case "2": //往返
                    if (i == 0 && listSail.size() == 1) { //只有一条航班
                        listSail.get(i).setORDER_SAIL_TYPE("");

                    } else if (i == 0 && listSail.size() == 2) { //去程
                        listSail.get(i).setORDER_SAIL_TYPE("去程");
                    } else {
                        listSail.get(i).setORDER_SAIL_TYPE("返程");
                    }
                    break;
                case "3": //联程
                    if (listSail.size() > 1) {
                        listSail.get(i).setORDER_SAIL_TYPE("行程" + (i + 1));
                    } else {
                        listSail.get(i).setORDER_SAIL_TYPE("");
                    }
                    break;
                default:
                    listSail.get(i).setORDER_SAIL_TYPE("");
                    break;
            }
        }
        PlaneOrderSailAdapter sailAdapter;
        // More than one flight uses the multi-flight item layout; a single flight uses the plain
        // detail layout.
        if (listSail.size() > 1) {
            sailAdapter = new PlaneOrderSailAdapter(R.layout.item_plane_order_detail_air_more, listSail);
        } else {
            sailAdapter = new PlaneOrderSailAdapter(R.layout.item_plane_order_detail_air, listSail);
        }
        recycSail.setAdapter(sailAdapter);
        // Nested scrolling off so the flight list scrolls with the page instead of on its own.
        recycSail.setNestedScrollingEnabled(false);
        recycSail.setLayoutManager(new LinearLayoutManager(this));
        sailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
                switch (view.getId()) {
                    case R.id.item_plane_order_detail_air_change_rule: //退改签规则
                        // Rules are fetched on each tap for that flight's SAIL_ID.
                        getTgqRule(listSail.get(position).getSAIL_ID());
                        break;
                    case R.id.item_plane_order_detail_air_luggage: //行李额
                        showLuggageInfo(listSail.get(position).getCARRYON_REMARK(), listSail.get(position).getREGISTERED_REMARK());
                        break;
                    case R.id.item_plane_order_detail_air_qjppz:// Y舱信息弹窗
                        // getViewByPosition returns null when the item view is not currently laid
                        // out, so the popup only opens for a bound row.
                        TextView textView = (TextView) adapter.getViewByPosition(recycSail, position, R.id.item_plane_order_detail_air_qjppz);
                        if (textView != null) {
                            // The tapped view is made unclickable before the popup opens, and the
                            // same view is handed to the popup.
                            textView.setClickable(false);
                            PopupWindowTicketYtankSelect popupWindowTicketYtankSelect = new PopupWindowTicketYtankSelect(PlaneApproveDetailActivity.this, listSail.get(position).getSAIL_SeatY_URL(), textView);
                            popupWindowTicketYtankSelect.showAtLocation((View) findViewById(R.id.ll_body), Gravity.CENTER, 0, 0);
                        }
                        break;
                }
            }
        });
    }

    /**
     * 绑定乘机人信息
     */
    private void bindOrderUserData() {
        // The first flight's passenger list becomes the displayed list. For each later flight, the
        // j-th passenger's PE_ID is appended to the first list's j-th entry after a comma (ids 11
        // and 12 become "11,12"), and the rebooking and refund status values are added with +. The
        // pairing is by position, so it expects every flight to list the same passengers in the
        // same order and a later flight never to list more passengers than the first.
        final List<Sys_Passengers_query> queries = listPassengers.get(0).getListSys_Passengers_query();
        for (int i = 0; i < listPassengers.size(); i++) {
            List<Sys_Passengers_query> queryList = listPassengers.get(i).getListSys_Passengers_query();
            for (int j = 0; j < queryList.size(); j++) {
                // Group 0 is the base the others are merged into, so it is skipped.
                if (i != 0) { //只整理不同航班的改签退票信息
                    queries.get(j).setPE_ID(queries.get(j).getPE_ID() + "," + queryList.get(j).getPE_ID());
                    queries.get(j).setgqStatus(queries.get(j).getgqStatus() + queryList.get(j).getgqStatus());
                    queries.get(j).settpStatus(queries.get(j).gettpStatus() + queryList.get(j).gettpStatus());
                }
            }
        }
        final PlaneOrderUserListAdapter userListAdapter = new PlaneOrderUserListAdapter(R.layout.item_plane_order_user_list, queries);
        recycUList.setAdapter(userListAdapter);
        recycUList.setNestedScrollingEnabled(false);
        recycUList.setLayoutManager(new LinearLayoutManager(this));
        userListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle extras = new Bundle();
                extras.putString("activity_extra", orderNumber);
                // The merged passenger entry (with its combined PE_ID), the invoice titles and all
                // flights are passed on; onActivityResult does nothing for this screen's results
                // unless the result code is 30.
                extras.putSerializable("activity_extra_1", (Serializable) queries.get(position));

                extras.putSerializable("activity_extra_2", (Serializable) orderInfo.getRET().getSys_Invoice_Title_List());
                extras.putSerializable("activity_extra_3", (Serializable) listSail);
                Common.ToPageResult(PlaneApproveDetailActivity.this, PlanePassengerInfoActivity.class, 23, extras);
            }
        });
    }

    /**
     * 设置乘机人
     */
    private void SetUsers(Sys_Sail _sail) {
        // Keeps only the order's passengers whose SAIL_ID equals this flight's and turns each into
        // a display row; a flight without passengers still gets an empty group, which
        // setOrderPriceMX checks for.
        List<Sys_Passengers_Info> Passenger_list = orderInfo.getRET().getSys_Passengers();
        List<Sys_Passengers_query> Sys_passengers_list_tmp = new ArrayList<Sys_Passengers_query>();
        Passengers _passenger = new Passengers();
        for (int i = 0; i < Passenger_list.size(); i++) {
            Sys_Passengers_Info sys_passengers = Passenger_list.get(i);

            String sail_id = sys_passengers.getSAIL_ID();

            if (!sail_id.equals(_sail.getSAIL_ID())) {
                continue;
            }

            // Null insurance content becomes the text "null", which splits into a single field and
            // so yields a count of 0.
            int BxCount = getBXCount(sys_passengers.getPE_BX_CONTENT() + "", _sail.getSAIL_ID());
            // Values are converted with + "", so a null field becomes the text "null". The image
            // path ends in the lowercased user id plus ".png", and the flight text joins the
            // airline name with the flight number.
            Sys_Passengers_query sys_passengers_query = new Sys_Passengers_query(com.ellefen.common.config.Constant.at("https://android.tmc-app.example/Images/Img/Air/") + (sys_passengers.getPE_USER_ID() + "").toLowerCase() + ".png",
                    sys_passengers.getPE_USER_ID() + "", sys_passengers.getPE_NAME() + "",
                    sys_passengers.getPE_OID() + "", sys_passengers.getPE_Org_Name() + "",
                    sys_passengers.getPE_COSTCENTERID() + "", sys_passengers.getPE_Cost_Name() + "",
                    sys_passengers.getPE_PHONE() + "", sys_passengers.getPE_EMAIL() + "",
                    sys_passengers.getPE_CLASS() + "", sys_passengers.getPE_NO() + "",
                    "", _sail.getSAIL_ACNAME() + _sail.getSAIL_ACFLIGHTNO(), _sail.getSAIL_ACFLIGHTNO() + "",
                    "", "", BxCount, 0,
                    "", sys_passengers.getPE_PROJECTNO() + "", sys_passengers.getSAIL_ID(),
                    sys_passengers.getPE_REFOUND() + "", sys_passengers.getPE_Sign_States() + "",
                    sys_passengers.getPE_ID() + "", sys_passengers.getPE_SERVICE_MONEY_FEE(),
                    sys_passengers.getPE_AREA() + "", sys_passengers.getPE_CHECKUSER() + "",
                    sys_passengers.getPE_TRAVEL_NO() + "", sys_passengers.getPE_DBI() + "",
                    sys_passengers.getPE_UATP_CARDNO() + "", sys_passengers.getPE_UATP_CARDTIME() + "",
                    sys_passengers.getPE_SALE_FEE(), sys_passengers.getPE_PLANE_FEE(), sys_passengers.getPE_FUEL_FEE(),
                    sys_passengers.getPE_ENCOURAGE_FEE());
            Sys_passengers_list_tmp.add(sys_passengers_query);

        }
        _passenger.setSailId(_sail.getSAIL_ID());
        _passenger.setListSys_Passengers_query(Sys_passengers_list_tmp);
        // The group is tagged with the flight id so setOrderPriceMX can match it back to its
        // flight.
        listPassengers.add(_passenger);
    }

    /**
     * xUtils binds this handler to the commit bar, the price row and the remark text.
     */
    @Event({R.id.ll_commit, R.id.rl_amount_detail, R.id.tv_approve_bz})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_amount_detail: //查看订单价格明细
                showOrderDetailDlg();
                break;
            case R.id.ll_commit:
                // Commit needs an opinion; checkedChange also turns the commit bar blue once one
                // is picked.
                if (TextUtils.isEmpty(approveIdea)) {
                    Common.Toast(this, "请您选择审批意见");
                } else {
                    submitData();
                }

                break;
            case R.id.tv_approve_bz: //审批意见
                Bundle bundle = new Bundle();
                // Type "spyj" and the current remark are passed to the edit screen; its reply
                // comes back through onActivityResult with result code 30.
                bundle.putString("type", "spyj");
                bundle.putString("des", tvApproveDes.getText().toString());
                Common.ToPageResult(this, TicketOrderInfoUpdateActivity.class, 30, bundle);
                break;
        }
    }

    private void showOrderDetailDlg() { //订单价格明细金额弹窗
        // Not cancelable, so only the close icon handled in the click listener dismisses the
        // dialog.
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
        // Views are looked up only after show(), from the dialog's holder view.
        final TextView tvFee = (TextView) dialog.getHolderView().findViewById(R.id.window_amount_detail_fee); //总价格
        TextView window_hyx = (TextView) dialog.getHolderView().findViewById(R.id.window_amount_detail_hyx); //意外险
        TextView window_capital = (TextView) dialog.getHolderView().findViewById(R.id.window_amount_detail_capital);
        TextView window_fwf = (TextView) dialog.getHolderView().findViewById(R.id.window_amount_detail_fwf); //服务费
        TextView window_jp = (TextView) dialog.getHolderView().findViewById(R.id.window_amount_detail_jp);
        LinearLayout llBounty = (LinearLayout) dialog.getHolderView().findViewById(R.id.window_amount_detail_ll_bounty); //奖励金
        TextView tvBounty = (TextView) dialog.getHolderView().findViewById(R.id.window_amount_detail_bounty); //奖励金
        TextView tvv1 = (TextView) dialog.getHolderView().findViewById(R.id.tv_1);
        TextView tvv2 = (TextView) dialog.getHolderView().findViewById(R.id.tv_2);
        TextView tvv3 = (TextView) dialog.getHolderView().findViewById(R.id.tv_3);
        TextView tvv4 = (TextView) dialog.getHolderView().findViewById(R.id.tv_4);
        TextView tvv5 = (TextView) dialog.getHolderView().findViewById(R.id.tv_5);
        tvFee.setText(priceStr);
        setOrderPriceMX(window_hyx, window_fwf, window_jp, window_capital, llBounty, tvBounty);

    }

    private void setOrderPriceMX(TextView tvSafetyFee, TextView tvServiceFee, TextView tvSaleFee, TextView tvPlaneFee,
                                 LinearLayout llBounty, TextView tvBounty) {
        // Works from the passenger groups built by SetUsers and from the raw passenger list;
        // amounts are printed as Java doubles, so 1000 shows as "￥1000.0".
        List<Sys_Sail> sailList = orderInfo.getRET().getSys_Sail();
        List<Sys_Passengers_Info> passengerInfoList = orderInfo.getRET().getSys_Passengers();
        double fwf = 0.00; //服务费
        double sale = 0.00; //票面价
        double oil = 0.00; //机建燃油费
        // Service fees are summed over every passenger row of every sail. Fare and
        // airport-plus-fuel fees use the first passenger of each sail times that sail's passenger
        // count, so they assume one price per sail. For example, 2 passengers at a fare of 500
        // give 1000.0. A sail without passengers adds nothing.
        for (int i = 0; i < listPassengers.size(); i++) {
            List<Sys_Passengers_query> listPassenger = listPassengers.get(i).getListSys_Passengers_query();
            for (int j = 0; j < listPassenger.size(); j++) {
                fwf += listPassenger.get(j).getPE_SERVICE_MONEY_FEE();
            }
            for (int j = 0; j < sailList.size(); j++) {
                // The break stops at the first matching flight, so a flight id listed twice adds
                // its fare only once.
                if (listPassenger.size() > 0 && listPassengers.get(i).getSailId().equals(sailList.get(j).getSAIL_ID())) {
                    sale += listPassenger.get(0).getPE_SALE_FEE() * listPassengers.get(i).getListSys_Passengers_query().size();
                    oil += (listPassenger.get(0).getPE_PLANE_FEE() + listPassenger.get(0).getPE_FUEL_FEE()) * listPassengers.get(i).getListSys_Passengers_query().size();
                    break;
                }
            }
        }
        // Insurance and bounty are summed over every raw passenger row of the order, across all
        // flights.
        double tax = 0.00; //保险费
        double llbounty = 0.00; //奖励金
        for (int i = 0; i < passengerInfoList.size(); i++) {
            tax += passengerInfoList.get(i).getPE_SAFETY_FEE();
            llbounty += passengerInfoList.get(i).getPE_ENCOURAGE_FEE();
        }
        tvSaleFee.setText("￥" + sale);
        tvPlaneFee.setText("￥" + oil);
        tvSafetyFee.setText("￥" + tax);
        tvServiceFee.setText("￥" + fwf);
        // The bounty row is shown only for a positive total; zero or a negative total hides it.
        if (llbounty > 0) {
            llBounty.setVisibility(View.VISIBLE);
            tvBounty.setText("￥" + llbounty);
        } else {
            llBounty.setVisibility(View.GONE);
        }
    }


    /**
     * Reads only the first '|' segment, splits it by commas, and needs at least four fields with
     * the first equal to the flight id; the fourth field is parsed as the count. With
     * "S1,a,b,2|S2,c,d,3", flight "S1" gives 2 and "S2" gives 0, because only the first segment is
     * examined. A non-numeric fourth field throws inside the try and also yields 0.
     */
    private int getBXCount(String BxCount, String flightInfo_id) {
        int Count = 0;
        try {
            String[] bxList = BxCount.split("\\|");
            // A string made only of separators, such as "||", splits into an empty array, which
            // this check skips.
            if (bxList.length > 0) {
                String[] bxInfo = bxList[0].split(",");
                if (bxInfo.length > 3) {
                    if (bxInfo[0].equals(flightInfo_id)) {
                        Count = Integer.parseInt(bxInfo[3]);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Count;
    }

    /**
     * Message to the approver from the approval record; set by bindCheckInfo and read by
     * getOrderReason, where a null value is filtered out as empty.
     */
    private String approveLy;

    /**
     * 绑定审批信息
     */
    private void bindCheckInfo() {
        // Without an approval record, checkOrg stays "" and the organisation text is set to "", so
        // the step list is not bound.
        SysOrderCheckEntity checkInfo = orderInfo.getRET().getSys_Order_Check();
        String checkOrg = "";
        String checkName = "";
        if (checkInfo != null) {
            checkOrg = checkInfo.getCHECK_ORG();
            checkName = checkInfo.getCHECK_ORG_NAME();
            approveLy = checkInfo.getCHECK_CONTENT();
        }
        tvApproveOrg.setText(checkName); //设置部门层级
        final List<SysOrderCheckExEntity> exList = orderInfo.getRET().getSys_Order_Check_Ex();
        //有审批部门时显示审批信息
        if (!checkOrg.equals("") && exList != null) {
            OrderApproveInfoAdapter adapter = new OrderApproveInfoAdapter(R.layout.item_order_sp_info, exList);
            recycApprove.setNestedScrollingEnabled(false);
            recycApprove.setAdapter(adapter);
            recycApprove.setLayoutManager(new LinearLayoutManager(this));
        }
    }

    /**
     * 查看退改签规则
     */
    private void getTgqRule(String sailId) {
        // Same request pattern as bindData, but for the rules of one flight, with no loading
        // dialog.
        String requestData = String.format(getString(R.string.get_tgq_sail), Common.GetUserUID(this), sailId);
        MyLog.I(requestData);
        actionCommon = new ActionCommonImpl<ViewTgqInfoNew>(this, new TypeToken<ViewTgqInfoNew>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), requestData, new ActionCallbackListener<ViewTgqInfoNew>() {
            @Override
            public void onSuccess(ViewTgqInfoNew data) {
                // A missing RET or rule entity, or FAG other than "1", gives a "no rules" toast
                // instead of a dialog.
                if (data == null || data.getRET() == null || data.getRET().getSys_Sail_Gq() == null || !"1".equals(data.getFAG())) {
                    Common.Toast(PlaneApproveDetailActivity.this, "暂无退改签规则！");
                    return;
                }
                ViewTgqInfoNew.RETEntity.SysSailGqEntity sysSailGqEntity = data.getRET().getSys_Sail_Gq();
                // The three rule texts of the rule entity are combined by Common.formatText into
                // one styled text for the rule dialog.
                SpannableStringBuilder stringBuilder = Common.formatText(sysSailGqEntity.getSAIL_GQ_T(), sysSailGqEntity.getSAIL_GQ_G(), sysSailGqEntity.getSAIL_GQ_Q());
                Common.showRuleDlg(PlaneApproveDetailActivity.this, stringBuilder, "退改签政策");
            }

            @Override
            public void onFailure(String fag, String msg) {
                initError(fag, msg);
            }
        });
    }

    //***********其他方法

    /**
     * 审批订单选择开关
     */
    @Event(value = {R.id.act_plane_order_detail_cb_sp}, type = CompoundButton.OnCheckedChangeListener.class)
    private void onClick(CompoundButton v, boolean isChecked) {
        // Shows or hides the approval section; the arrow points down when open and right when
        // closed.
        if (isChecked) {
            llApprove.setVisibility(View.VISIBLE);
            cbApprove.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down, 0);
        } else {
            llApprove.setVisibility(View.GONE);
            cbApprove.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right, 0);
        }
    }

    /**
     * 其他信息
     *
     * @param v
     * @param isChecked
     */
    @Event(value = {R.id.act_plane_order_detail_cb_other_info}, type = CompoundButton.OnCheckedChangeListener.class)
    private void onInfoOnClick(CompoundButton v, boolean isChecked) {
        // Same open and close pattern as the approval section, for the other-information list.
        if (isChecked) {
            llOtherInfo.setVisibility(View.VISIBLE);
            cbOtherInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down, 0);
        } else {
            llOtherInfo.setVisibility(View.GONE);
            cbOtherInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right, 0);
        }
    }

    /**
     * 审批按钮选择
     */
    @Event(value = {R.id.rg_approve}, type = RadioGroup.OnCheckedChangeListener.class)
    private void checkedChange(RadioGroup radioGroup, int id) {
        // Only rd_true and rd_false set an opinion; any other id leaves approveIdea as it was, but
        // the commit bar still turns blue.
        switch (id) {
            case R.id.rd_true:
                approveIdea = "1";
                break;
            case R.id.rd_false:
                approveIdea = "0";
                break;
        }
        llCommit.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
    }

    private void getOrderReason(Sys_Order order) {
        // The remark and travel notes rows are always listed; the rows after them are added only
        // when ORDER_ISWEB equals the yg string resource.
        List<BeanSpinnerData> listInfo = new ArrayList<>(); //用来存储填写信息
        listInfo.add(new BeanSpinnerData(order.getORDER_CONTENT(), "订单备注"));
        listInfo.add(new BeanSpinnerData(order.getORDER_TRAVELCONTENT(), "差旅事项说明"));
        if (getString(R.string.yg).equals(order.getORDER_ISWEB())) {
            listInfo.add(new BeanSpinnerData(order.getORDER_NDPCONTENT(), "未按规定天数提前预定原因"));
            // The inherited companyNumber picks the label for ORDER_APCONTENT: when it equals the
            // wskj resource the 80% fare wording is used, otherwise the full fare wording.
            if (getString(R.string.wskj).equals(companyNumber)) {
                listInfo.add(new BeanSpinnerData(order.getORDER_APCONTENT(), "选择高于8折机票原因"));
            } else {
                listInfo.add(new BeanSpinnerData(order.getORDER_APCONTENT(), "选择全价票原因"));
            }
            listInfo.add(new BeanSpinnerData(order.getORDER_NPCONTENT(), "未选最低票价原因"));
            listInfo.add(new BeanSpinnerData(order.getORDER_NSAILCONTENT(), "未接受舱位限制原因"));
            listInfo.add(new BeanSpinnerData(order.getORDER_SELECTSEATYCONTENT(), "选择Y舱全价票的原因"));
            listInfo.add(new BeanSpinnerData(order.getORDER_WXZBHBZDPJYY_CONTENT(), "未选本航班最低票价原因"));
            listInfo.add(new BeanSpinnerData(order.getORDER_NTRAINCONTENT(), "未选高铁火车票原因"));
            listInfo.add(new BeanSpinnerData(order.getORDER_NOBOOKINGCONTENT(), "预订超标舱位的原因"));
            listInfo.add(new BeanSpinnerData(order.getORDER_TRAVELNO(), "差旅授权号"));
            listInfo.add(new BeanSpinnerData(approveLy, "给审批人留言"));
        }

        List<BeanSpinnerData> listTmp = new ArrayList<>(); //整理后需要展示的信息
        for (int i = 0; i < listInfo.size(); i++) { //筛选
            // TextUtils.isEmpty is true for both null and "", so unfilled reasons never reach the
            // list.
            if (!TextUtils.isEmpty(listInfo.get(i).getValue())) { //value不为空时，添加
                listTmp.add(listInfo.get(i));
            }
        }

        PlaneOrderInfoReasonAdapter reasonAdapter = new PlaneOrderInfoReasonAdapter(this, listTmp);
        expandLv.setAdapter(reasonAdapter);
        expandLv.setGroupIndicator(null); //去掉默认箭头
        // Every remaining row is expanded after the adapter is set, so the list opens fully
        // expanded.
        for (int i = 0; i < listTmp.size(); i++) {
            expandLv.expandGroup(i);    // 初始化时，将ExpandableListView以展开的方式呈现
        }
    }

    /**
     * 提交审批信息
     */
    private void submitData() {
        // The trimmed remark is formatted into the request together with the user UID, the order
        // number and the opinion ("1" or "0").
        String strDes = tvApproveDes.getText().toString().trim();
        String requestData = String.format(getString(R.string.submit_check), Common.GetUserUID(this), orderNumber, approveIdea, strDes);
        actionCommon = new ActionCommonImpl<BeanOutString>(this, new TypeToken<BeanOutString>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), requestData, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString data) {
                // Success needs FAG "1", a RET, and RET DATA "1"; any other DATA value gives the
                // "try again" toast and the page stays open.
                if (data == null || data.GetRET() == null || !"1".equals(data.getFAG())) {
                    Common.Toast(PlaneApproveDetailActivity.this, getString(R.string.error_msg));
                    return;
                }
                if ("1".equals(data.GetRET().getDATA())) {
                    Common.Toast(PlaneApproveDetailActivity.this, "审批成功");
                    // Posts the inherited EVENTTAG on the default EventBus so subscribers can
                    // react to the approval, then closes the page with RESULT_OK.
                    EventBus.getDefault().post(EVENTTAG);
                    Common.PageCloseResult(PlaneApproveDetailActivity.this, RESULT_OK);
                } else {
                    Common.Toast(PlaneApproveDetailActivity.this, "审批失败，请稍后重试");
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                // Logged on standard output before the code and message go to initError.
                System.out.println("接口失败-提交审批信息-fag:" + fag + "msg:" + msg);
                initError(fag, msg);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without an intent changes nothing.
        if (data == null) {
            return;
        }
        // The remark screen's reply is recognised by result code 30, and its "des" extra replaces
        // the remark text used by submitData.
        if (resultCode == 30) {
            String des = data.getStringExtra("des");
            tvApproveDes.setText(des);
        }
    }

    /**
     * 显示行李信息
     *
     * @param bagCode    随身行李
     * @param baggageCode 托运行李
     */
    private void showLuggageInfo(String bagCode, String baggageCode) {
        // Uses the rule dialog layout with its own title; cancelable off, so only the close icon
        // dismisses it.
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
        TextView tvTitle = (TextView) dialog.getHolderView().findViewById(R.id.tv_window_title);
        tvTitle.setText("行李额");
        TextView tvContent = (TextView) dialog.getHolderView().findViewById(R.id.tv_window_content);
        // Remarks are joined with string concatenation, so a missing remark prints as "null".
        tvContent.setText("手提行李：\n" + bagCode + "\n托运行李：\n" + baggageCode);
    }
}
