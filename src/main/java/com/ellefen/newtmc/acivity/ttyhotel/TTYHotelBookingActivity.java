/*
 * Drives the hotel order-entry screen. It posts the order key from the launching intent to the
 * hotel endpoint, fills the hotel, dates, room, cancel rule and price from the reply and the
 * passed product detail, then seeds the guest list with the signed-in user. When the reply asks
 * for approval, it loads approvers for the user's department and keeps department and approver
 * rows in checkDataList, redrawn as item views. Room count, guests, latest arrival and rule-driven
 * travel fields change through clicks and returned activity results. next() checks all of them,
 * packs them into one request body and, on success, opens the confirmation screen with the
 * returned code.
 */
package com.ellefen.newtmc.acivity.ttyhotel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.hjq.bar.TitleBar;
import com.zhouyou.http.HttpManager;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanHotelOrderMXData;
import com.ellefen.model.BeanOutStringRET;
import com.ellefen.model.BeanSpinnerData;
import com.ellefen.model.Entity.hotel.SysHotelPassengersEntity;
import com.ellefen.model.Entity.hotel.Sys_Order_Rule;
import com.ellefen.model.Entity.system.SysOrgEntity;
import com.ellefen.model.Entity.system.SysUserEntity;
import com.ellefen.model.Entity.ticket.SysOrgCheckEntity;
import com.ellefen.model.Entity.ticket.SysUserNOEntity;
import com.ellefen.model.Entity.ticket.Sys_CostCenter;
import com.ellefen.model.ViewModel.ViewOrgCheck;
import com.ellefen.model.ViewModel.system.ViewUserInfo;
import com.ellefen.model.ViewModel.ticket.ViewCheckInfo;
import com.ellefen.newtmc.CustomView.MyEditText.ClearEditTextViewDel;
import com.ellefen.newtmc.CustomView.PopupWindow.PopupWindowHotelOrderMX;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.acivity.OrgCheckListActivity;
import com.ellefen.newtmc.acivity.hotel.HotelInfoWebActivity;
import com.ellefen.newtmc.acivity.hotel.HotelOrderUserListActivity;
import com.ellefen.newtmc.acivity.hotel.HotelOrderUserUpdateActivity;
import com.ellefen.newtmc.acivity.ticket.ListSelectDialog;
import com.ellefen.newtmc.acivity.ticket.TicketOrderInfoUpdateActivity;
import com.ellefen.newtmc.adapter.hotel.HotelOrderUserAdapter;
import com.ellefen.newtmc.model.HotelOrderData;
import com.ellefen.newtmc.model.HotelOrderDetail;
import com.ellefen.newtmc.model.HotelProductDetail;
import com.ellefen.newtmc.model.HotelRoomPlanPrice;
import com.ellefen.newtmc.utils.ActivityStackManager;
import com.ellefen.newtmc.utils.Anim.AnimationUtil;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.CustomSelectDialog;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 酒店预订填写订单页
 *
 */
@ContentView(R.layout.activity_ttyhotel_booking)
public class TTYHotelBookingActivity extends BaseActivityNew {
    /**
     * Replaced on every call to LoadCheckUser or getCurrentUser, so it only refers to the latest
     * request helper.
     */
    private ActionCommonImpl actionCommon;
    /**
     * Last approver reply; orgCheckList is read from its RET part and dialogSelectCheckUser later
     * searches that list.
     */
    ViewOrgCheck entityOrgCheck;
    @ViewInject(R.id.tb_hotel_book)
    private TitleBar titleBar;
    @ViewInject(R.id.act_hotel_order_add_sjh)
    private ClearEditTextViewDel cetPhone;
    @ViewInject(R.id.ll_clsqh)
    private LinearLayout ll_clsqh;
    @ViewInject(R.id.tv_clsqh)
    public TextView tv_clsqh;
    //差旅事项
    @ViewInject(R.id.act_hotel_order_add_fwsly)
    public TextView tv_fwsly;
    /**
     * ruleType, day and stime come from the first rate plan entry in bindData, feed the
     * cancel-rule text and are sent together by next() as the comma-joined cuslevel value; codeStr
     * is the order key from the intent and goes into both requests.
     */
    private String day, stime, codeStr, ruleType;
    private HotelProductDetail productDetail;
    private HotelOrderDetail orderDetail;
    /**
     * rzdate_new is the check-in date and crdate the day after it, both zero-padded by
     * setHotelDate; next() builds the latest-arrival timestamp from one of them.
     */
    private String rzdate_new, crdate;
    private CustomSelectDialog timedialog;
    //入住人列表
    private ArrayList<SysHotelPassengersEntity> listDataSelect;
    private HotelOrderUserAdapter adapter;
    /**
     * Read from shared preferences in initView; next() compares it with R.string.wskj to decide
     * whether travel number and travel matter are mandatory.
     */
    private String sys_logo; //当前公司标识
    /**
     * This is the total for one room. The shown and sent amount is totalPrice * number, without
     * trailing zeros: 350.8 for 2 rooms shows 701.6, and 350.0 shows 350.
     */
    private double totalPrice;
    /**
     * Starts at 1; the minus button keeps it at 1 or more and the plus button refuses once it is
     * above 8, so it ranges from 1 to 9.
     */
    private int number = 1;//房间数
    /**
     * May be null; bindData then hides the no-standard-reason, travel number and travel matter
     * rows.
     */
    private Sys_Order_Rule rule;//规则
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;
    private PopupWindowHotelOrderMX menuWindow;
    @ViewInject(R.id.tv_hotel_order_add_name)
    private TextView tvHotelName;
    @ViewInject(R.id.tv_hotel_order_add_sdate)
    private TextView tvSdate;
    @ViewInject(R.id.tv_hotel_order_add_edate)
    private TextView tvEdate;
    @ViewInject(R.id.tv_hotel_bookdays)
    private TextView tvBookDays;
    @ViewInject(R.id.tv_hotel_room_name)
    private TextView tvRoomName;
    @ViewInject(R.id.act_hotel_order_add_plan_name)
    private TextView tvBedType;
    @ViewInject(R.id.act_hotel_order_add_ts)
    private TextView tv_ts;
    //入住人数
    @ViewInject(R.id.act_hotel_order_add_count)
    private TextView tv_count;
    //入住人信息列表
    @ViewInject(R.id.act_hotel_order_add_lvusers)
    private ListView lv_users;
    //最晚到店
    @ViewInject(R.id.act_hotel_order_add_zwdd)
    private TextView tv_zwdd;
    @ViewInject(R.id.act_hotel_order_add_zwdd_id)
    private TextView tv_zwdd_id;
    @ViewInject(R.id.ll_body)
    private LinearLayout llBody;

    //金额及房间数
    @ViewInject(R.id.act_hotel_order_add_zje)
    private TextView tv_zje;
    @ViewInject(R.id.act_hotel_order_add_room_num)
    private TextView tv_room_num;
    private SysOrgEntity orgEntity; //公司信息
    private SysUserNOEntity noEntity;//工号信息
    private SysUserEntity userEntity;//用户信息
    private Sys_CostCenter Sys_CostCenter;//成本中心信息
    //判断是否需要审批
    private boolean isCheck;
    private List<BeanHotelOrderMXData> mxDataList;
    @ViewInject(R.id.ll_sp)
    private LinearLayout ll_sp;
    @ViewInject(R.id.ll_spxx)
    private LinearLayout ll_spxx;//审批信息
    @ViewInject(R.id.act_hotel_order_add_sply_lin)
    private LinearLayout ll_sprly; //审批理由
    /**
     * Built with the department row first (rank id "0"), then approver rows whose rank id is their
     * numeric level; loadCheckInfo draws the first entry as the department picker.
     */
    List<ViewCheckInfo> checkDataList; //审批单据
    List<SysOrgCheckEntity> orgCheckList;//审批人列表
    /**
     * Distinct ORG_CHECK_NO values in first-seen order, rebuilt for each approver reply.
     */
    List<Integer> rankNumberList;
    @ViewInject(R.id.act_hotel_order_add_sprly)
    private TextView tv_sprly; //审批理由
    @ViewInject(R.id.act_hotel_order_add_cancel)
    private TextView tvCancelRule;//取消规则
    @ViewInject(R.id.act_hotel_order_add_cancel_ll)
    private LinearLayout llCancelRule;//取消规则ll
    //无标准酒店原因
    @ViewInject(R.id.act_hotel_order_add_no_mark_ll)
    private LinearLayout llNoMark;
    @ViewInject(R.id.act_hotel_order_add_no_mark_tv)
    public TextView tvNoMark;
    @ViewInject(R.id.act_hotel_order_add_ll_clsx)
    private LinearLayout llClsx;
    /**
     * Only passed to the price detail popup as its payment label.
     */
    String payType = "月结";

    /**
     * codeStr and productDetail must be set here, because getData sends codeStr and bindData and
     * getHotelOrderMxData read the rate plan list of productDetail.
     */
    @Override
    public void initView() {
        super.initView();
        //粗体设置
        titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleBar.setTitle("填写订单");
        titleBar.setRightTitle("首页");
        codeStr = getIntent().getStringExtra("activity_extra");
        productDetail = (HotelProductDetail) getIntent().getSerializableExtra("activity_extra_1");
        // The stored user number is later compared with a string resource to pick company-specific
        // checks.
        sys_logo = Common.SPGet(this, Context.MODE_PRIVATE, "NEWTMC_USER_INFO", "USER_NO");
    }

    @Override
    public void setData() {
        super.setData();
        getData();
    }

    /**
     * Posts a body formatted from the user id and order key. An empty or missing detail list only
     * shows the empty-state frame; otherwise the body is revealed, the reply's org, employee
     * number, cost center and rule are stored, and bindData runs before getCurrentUser, whose
     * guest uses those stored parts.
     */
    private void getData() {
        String urlSub = String.format(getString(R.string.getchujiaholteorderdate),
                Common.GetUserUID(this),
                codeStr);
        PostRequest postRequest = HttpManager.post("/App_Security/AppTTYHotel.ashx")//
                .upString(urlSub);
        postRequest.execute(new ProgressDialogCallBack<HotelOrderData>(progressDlg()) {
            @Override
            public void onSuccess(HotelOrderData hotelOrderData) {
                if (hotelOrderData.THotelOrderDetailList == null || hotelOrderData.THotelOrderDetailList.isEmpty()) {
                    fl_data_null.setVisibility(View.VISIBLE);
                    return;
                }
                llBody.setVisibility(View.VISIBLE);
                orderDetail = hotelOrderData.THotelOrderDetailList.get(0);
                orgEntity = hotelOrderData.Sys_Org;
                noEntity = hotelOrderData.Sys_User_NO;
                Sys_CostCenter = hotelOrderData.Sys_CostCenter;
                rule = hotelOrderData.Sys_Order_Rule;

                // A null first element leaves the body visible but unbound, and no guest is
                // loaded.
                if (orderDetail == null) {
                    return;
                }
                bindData(hotelOrderData);
                getCurrentUser();
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                // On a failed request the empty-state frame is shown and the error is passed to
                // the base class handler.
                fl_data_null.setVisibility(View.VISIBLE);
                initHttpError(e.getCode(), e.getMessage());
            }
        });
    }

    /**
     * Fills the static order fields and decides which optional rows show. totalPrice takes
     * salePriceSum, and the first display uses Util.amount, while later room count changes
     * reformat the total with BigDecimal.
     */
    private void bindData(HotelOrderData hotelOrderData) {
        tvHotelName.setText(orderDetail.Hotel_Name);
        setHotelDate(orderDetail.RoomInDate, orderDetail.RoomOutDate);
        tvBookDays.setText("共" + orderDetail.BookDays + "晚");
        // String.replace removes every dot in the room name, not only the first.
        tvRoomName.setText(orderDetail.Room_Name.replace(".", ""));
        tvBedType.setText(Util.getBedType(orderDetail.BedType));
        cetPhone.setText(orderDetail.LinkUserPhone);
        totalPrice = orderDetail.salePriceSum;
        tv_zje.setText(Util.amount(totalPrice));
        //默认间数
        tv_room_num.setText(number + "间");

        // The cancel rule comes from the first rate plan only. An absent list, an empty type or
        // type "0" hides the row; with an absent list ruleType, day and stime keep their default
        // null.
        if (productDetail.oHotel_Room_Plan_PriceList == null || productDetail.oHotel_Room_Plan_PriceList.isEmpty()) {
            llCancelRule.setVisibility(View.GONE);
        } else {
            ruleType = productDetail.oHotel_Room_Plan_PriceList.get(0).CancelRestrictionType;
            day = productDetail.oHotel_Room_Plan_PriceList.get(0).CancelRestrictionDay;
            stime = productDetail.oHotel_Room_Plan_PriceList.get(0).CancelRestrictionTime;
            if (TextUtils.isEmpty(ruleType) || ruleType.equals("0")) {
                llCancelRule.setVisibility(View.GONE);
            } else {
                llCancelRule.setVisibility(View.VISIBLE);
                String cancelRule = Util.getCancelRule(ruleType, day, stime);
                tvCancelRule.setText(cancelRule);
            }
        }

        //判断是否进行审批
        if (hotelOrderData.Is_Check.equals("1") && Common.GetUserType()) {
            ll_spxx.setVisibility(View.VISIBLE);
            ll_sprly.setVisibility(View.VISIBLE);
            isCheck = true; //进行审批
            //获取审批部门
            GetCheckDept();
        } else {
            ll_spxx.setVisibility(View.GONE);
            ll_sprly.setVisibility(View.GONE);
            isCheck = false;
        }

        //模块权限获取
        if (rule != null && Common.GetUserType()) {
            if ("1".equals(rule.getIs_Show_WXZFHBZJDYY())) {
                llNoMark.setVisibility(View.VISIBLE);
            } else {
                llNoMark.setVisibility(View.GONE);
            }
            if ("1".equals(rule.getIs_Show_TRAVELNUM())) {
                ll_clsqh.setVisibility(View.VISIBLE);
            } else {
                ll_clsqh.setVisibility(View.GONE);
            }
            if ("1".equals(rule.getIs_Show_TRAVELMATTER())) {
                llClsx.setVisibility(View.VISIBLE);
            } else {
                llClsx.setVisibility(View.GONE);
            }
        } else {
            llNoMark.setVisibility(View.GONE);
            ll_clsqh.setVisibility(View.GONE);
            llClsx.setVisibility(View.GONE);
        }
    }

    /**
     * Starts a fresh approval list with the user's own department as rank 0, using empty id and
     * name when the reply had no org, and loads its approvers with type 1, which suppresses the
     * no-approver toast.
     */
    private void GetCheckDept() {
        checkDataList = new ArrayList<>();
        //第一个默认为部门
        String orgId = "", orgName = "";
        if (orgEntity != null) {
            orgId = orgEntity.getO_ID();
            orgName = orgEntity.getO_NAME();
        }
        checkDataList.add(new ViewCheckInfo("0", "审批部门", orgId, orgName));
        LoadCheckUser(1);
    }

    /**
     * type 2 marks a department the user picked, so an empty approver list shows a toast; type 1
     * is the first load. The department id is always read from index 0, so callers must put the
     * department row there first.
     */
    private void LoadCheckUser(final int type) {
        //获取审批人
        String urlSub = String.format(getString(R.string.get_ticket_order_check_user_list), Common.GetUserUID(TTYHotelBookingActivity.this),
                checkDataList.get(0).getCheckId());

        actionCommon = new ActionCommonImpl(this, new TypeToken<ViewOrgCheck>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket),
                urlSub, new ActionCallbackListener<ViewOrgCheck>() {
                    @Override
                    public void onSuccess(ViewOrgCheck entity) {
                        try {
                            entityOrgCheck = entity;
                            // getRET() and getSys_Org_Check() run inside the try, so a reply
                            // without them ends in the catch below.
                            orgCheckList = entityOrgCheck.getRET().getSys_Org_Check();
                            if (orgCheckList != null && orgCheckList.size() > 0) {
                                rankNumberList = new ArrayList<>();
                                // First pass collects distinct rank numbers in the order they
                                // first appear: ranks 1, 1, 2 give [1, 2].
                                for (int i = 0; i < orgCheckList.size(); i++) {
                                    int isAdd = 1; //需添加
                                    int rankId = Integer.parseInt(orgCheckList.get(i).getORG_CHECK_NO());
                                    for (int j = 0; j < rankNumberList.size(); j++) {
                                        //如果存在添加过了
                                        if (rankNumberList.get(j).equals(rankId)) {
                                            isAdd = 0;
                                            break;
                                        }
                                    }
                                    if (isAdd != 0) {
                                        rankNumberList.add(rankId);
                                    }
                                }
                                // Second pass adds, for each rank, every approver flagged
                                // ORG_ISDEFAULT "1" as a row named like "1级审批人"; a rank with no
                                // default adds no row. The rows are redrawn after each rank.
                                for (int i = 0; i < rankNumberList.size(); i++) {
                                    for (int j = 0; j < orgCheckList.size(); j++) {
                                        //如果此条审批信息为第i级审批人员并且时默认审批人员选中状态，需要回显
                                        if (Integer.parseInt(orgCheckList.get(j).getORG_CHECK_NO()) == rankNumberList.get(i)
                                                && orgCheckList.get(j).getORG_ISDEFAULT().equals("1")) {
                                            String tempCheckId = orgCheckList.get(j).getORG_CHECKUSER();
                                            String tempCheckName = orgCheckList.get(j).getORG_CHECKUSER_NAME();
                                            checkDataList.add(new ViewCheckInfo(String.valueOf(rankNumberList.get(i)),
                                                    String.valueOf(rankNumberList.get(i)) + "级审批人",
                                                    tempCheckId, tempCheckName));
                                        }
                                    }
                                    loadCheckInfo();
                                }
                            } else {
                                // With no approvers only the department row remains, and next()
                                // will then refuse to continue while approval is on.
                                if (type == 2 && isCheck) {
                                    Common.Toast(TTYHotelBookingActivity.this, "您选择的部门没有审批人，请重新选择！");
                                }
                                loadCheckInfo();
                            }
                        } catch (Exception e) {
                            Common.LoadingDialogClose(dialog);
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        initError(code, message);
                    }
                });
    }

    /**
     * Rebuilds every approval row from scratch: the first gets type 1 (opens the department
     * picker), the rest type 0 (open the approver dialog). With no data one blank department row
     * is still added so a department can be picked.
     */
    private void loadCheckInfo() {
        ll_sp.removeViews(0, ll_sp.getChildCount());
        if (checkDataList != null && checkDataList.size() > 0) {
            for (int i = 0; i < checkDataList.size(); i++) {
                if (i == 0) {
                    ll_sp.addView(addView(ll_sp, 1, checkDataList.get(i)));
                } else {
                    ll_sp.addView(addView(ll_sp, 0, checkDataList.get(i)));
                }
            }
        } else {
            ll_sp.addView(addView(ll_sp, 1, null));
        }
    }

    /**
     * Inflates one item_check row; the visible text views show rank name and approver name, and
     * the htv views hold rank id and approver id as text.
     */
    private View addView(LinearLayout ll_father, final int type, final ViewCheckInfo entity) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(this).inflate(R.layout.item_check, ll_father, false);
        layoutParams.setMargins(0, 0, 0, 0);
        view.setLayoutParams(layoutParams);
        LinearLayout llSpr = (LinearLayout) view.findViewById(R.id.ll_spr);
        TextView tvItemName = (TextView) view.findViewById(R.id.tv_item_name);
        TextView tvItemValue = (TextView) view.findViewById(R.id.tv_item_value);

        TextView tvHtvItemName = (TextView) view.findViewById(R.id.htv_item_name);
        TextView tvHtvItemValue = (TextView) view.findViewById(R.id.htv_item_value);

        llSpr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 starts OrgCheckListActivity with request code 21; the picked department
                // comes back through result code 22 in onActivityResult.
                if (type == 1) {
                    Bundle bundle = new Bundle();
                    Common.ToPageResult(TTYHotelBookingActivity.this, OrgCheckListActivity.class, 21, bundle);
                } else {
                    // Approver rows parse their rank id as a number and pass their current
                    // approver id so the dialog can preselect it.
                    dialogSelectCheckUser(v, Integer.parseInt(entity.getCheckRankId()), entity.getCheckId());
                }
            }
        });

        if (entity != null) {
            tvItemName.setText(entity.getCheckRankName());
            tvItemValue.setText(entity.getCheckName());

            tvHtvItemName.setText(entity.getCheckRankId());
            tvHtvItemValue.setText(entity.getCheckId());
        }
        return view;
    }

    /**
     * Lists the approvers in orgCheckList whose rank equals rankId, preselecting the one whose id
     * equals checkUserId; with no match index 0 is preselected. listId and listName stay aligned
     * by index.
     */
    public void dialogSelectCheckUser(View view, final int rankId, String checkUserId) {
        final List<String> listId = new ArrayList<>();
        final List<String> listName = new ArrayList<>();
        int selectIndex = 0;
        for (int i = 0; i < orgCheckList.size(); i++) {
            int tempRankId = Integer.parseInt(orgCheckList.get(i).getORG_CHECK_NO());
            if (tempRankId == rankId) {
                String orgCheckUserId = orgCheckList.get(i).getORG_CHECKUSER();
                String orgCheckUserName = orgCheckList.get(i).getORG_CHECKUSER_NAME();
                listId.add(orgCheckUserId);
                listName.add(orgCheckUserName);
                if (orgCheckUserId.equals(checkUserId)) {
                    selectIndex = listName.size() - 1;
                }
            }
        }

        final String[] items = listName.toArray(new String[listName.size()]);
        new AlertDialog.Builder(this)
                .setTitle("选择审批人").setIcon(R.mipmap.icon_xuanzeyuanyin)
                .setSingleChoiceItems(items, selectIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The chosen index maps into both lists; only the first checkDataList
                        // entry of that rank is overwritten, then the rows are redrawn and the
                        // dialog closed.
                        String currReason = items[which];
                        String currentId = listId.get(which);
                        for (int i = 0; i < checkDataList.size(); i++) {
                            if (Integer.parseInt(checkDataList.get(i).getCheckRankId()) == rankId) {
                                checkDataList.get(i).setCheckId(currentId);
                                checkDataList.get(i).setCheckName(currReason);
                                break;
                            }
                        }
                        loadCheckInfo();
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_hotel_book;
    }


    /**
     * The right title set in initView is 首页; this hands MainNewActivity.class to the stack
     * manager's finishAllActivities.
     */
    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        ActivityStackManager.getInstance().finishAllActivities(MainNewActivity.class);
    }

    /**
     * The xUtils Event annotation binds every listed view to this method; one Bundle is created
     * per click and filled only by cases that navigate.
     */
    @Event(value = {R.id.act_hotel_order_add_zwdd, R.id.act_hotel_order_add_no_mark_tv, R.id.act_hotel_order_add_fwsly,
            R.id.act_hotel_order_add_sply_lin, R.id.tv_hotel_add_aduser, R.id.act_hotel_order_add_info, R.id.act_hotel_order_add_mx,
            R.id.act_hotel_order_add_jian, R.id.act_hotel_order_add_jia,
            R.id.tv_clsqh, R.id.btn_next})
    private void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.act_hotel_order_add_info: //酒店详情
                if (orderDetail == null) {
                    return;
                }
                // The details screen gets a type tag plus the hotel id and name from the order
                // detail.
                bundle.putString("type", "ttyinfo");
                bundle.putString("GUID", orderDetail.Hotel_ID);
                bundle.putString("NAME", orderDetail.Hotel_Name);
                Common.ToNextPage(TTYHotelBookingActivity.this, HotelInfoWebActivity.class, bundle);
                break;
            case R.id.act_hotel_order_add_mx: //显示明细
                showPriceDlg();
                break;
            case R.id.act_hotel_order_add_no_mark_tv: //选择无差标酒店预订原因
                noMarkReason();
                break;
            case R.id.act_hotel_order_add_fwsly: //服务事由
                fuWusly();
                break;
            case R.id.act_hotel_order_add_sply_lin: //审批理由
                bundle.putString("type", "sp");
                bundle.putString("des",tv_sprly.getText().toString());
                // Request code 25 with the current reason; the edited reason returns through
                // result code 25.
                Common.ToPageResult(TTYHotelBookingActivity.this,TicketOrderInfoUpdateActivity.class,25,bundle);
                break;
            case R.id.act_hotel_order_add_zwdd:
                setToHotelTime();
                break;
            // At 1 the count stays but the total and hint are still refreshed. Example: totalPrice
            // 350.8 going from 3 rooms to 2 shows 701.6.
            case R.id.act_hotel_order_add_jian: //减
                if (number > 1) number--;
                tv_room_num.setText(number + "间");
                tv_zje.setText(BigDecimal.valueOf(totalPrice).multiply(BigDecimal.valueOf(number)).stripTrailingZeros().toPlainString());
                // tv_ts shows whenever rooms and guests differ, for example 2 rooms with 1 guest.
                if (number != listDataSelect.size()) {
                    tv_ts.setVisibility(View.VISIBLE);
                } else {
                    tv_ts.setVisibility(View.GONE);
                }
                break;
            case R.id.act_hotel_order_add_jia: //加
                // At 8 rooms a tap still reaches 9; at 9 the tap stops with a toast and nothing
                // changes.
                if (number > 8) {
                    Common.Toast(TTYHotelBookingActivity.this, "您选择的房间数大于规定数量，请重新选择！");
                    return;
                }
                number++;
                tv_room_num.setText(number + "间");
                // Example: totalPrice 350.0 with 2 rooms gives 700.0, shown as 700 after
                // stripTrailingZeros and toPlainString.
                tv_zje.setText(BigDecimal.valueOf(totalPrice).multiply(BigDecimal.valueOf(number)).stripTrailingZeros().toPlainString());
                if (number != listDataSelect.size()) {
                    tv_ts.setVisibility(View.VISIBLE);
                } else {
                    tv_ts.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_clsqh://差旅授权号
                chaiLvsqh();
                break;
            case R.id.btn_next:
                next();
                break;
            // Sends the current guest list to the selection screen with request code 12; the
            // returned list is handled by result code in onActivityResult.
            case R.id.tv_hotel_add_aduser: //入住人
                bundle.putSerializable("listDataSelect", listDataSelect);
                Common.ToPageResult(this, HotelOrderUserListActivity.class, 12, bundle);
                break;
        }
    }

    /**
     * Rebuilds mxDataList on every call, one row per rate plan entry with date, price, breakfast
     * text and the current room count as text, so the rows reflect number at call time; with no
     * plan list it stays empty.
     */
    private void getHotelOrderMxData() {
        mxDataList = new ArrayList<>();
        List<HotelRoomPlanPrice> oHotel_Room_Plan_PriceList = productDetail.oHotel_Room_Plan_PriceList;
        if (oHotel_Room_Plan_PriceList == null || oHotel_Room_Plan_PriceList.isEmpty()) {
            return;
        }

        for (int i = 0; i < oHotel_Room_Plan_PriceList.size(); i++) {
            BeanHotelOrderMXData data = new BeanHotelOrderMXData();
            data.setDate(oHotel_Room_Plan_PriceList.get(i).RatePlan_Date);
            data.setPrice(oHotel_Room_Plan_PriceList.get(i).RatePlan_Price);
            data.setZc(Util.breakfastNum(oHotel_Room_Plan_PriceList.get(i).BreakfastNum));
            // Every row carries the same room count, the one selected when this method runs.
            data.setNum(number + "");
            mxDataList.add(data);
        }
    }

    /**
     * Rebuilds the detail rows first so the popup's per-row room count matches the current number,
     * then anchors the popup at the bottom-left of ll_body.
     */
    private void showPriceDlg() {
        getHotelOrderMxData();
        // Passes the displayed total text, so the popup shows the same amount.
        menuWindow = new PopupWindowHotelOrderMX(this, mxDataList, payType, tv_zje.getText().toString());
        //显示窗口
        menuWindow.showAtLocation((View) this.findViewById(R.id.ll_body), Gravity.BOTTOM | Gravity.LEFT, 0, 0); //设置layout在PopupWindow中显示的位置
    }

    /**
     * Travel matter choices are the rule's data string with 其它 appended, or the default option
     * resource when that data is empty; the dialog gets the list, the current text as preselection
     * and the tag TTYHotel_clsx. rule and its data must be non-null here.
     */
    private void fuWusly() {
        String hotelRule = rule.getIs_Show_TRAVELMATTER_Data();
        if (hotelRule.equals("")) {
            hotelRule = getString(R.string.ticket_yy_qt);
        } else {
            hotelRule += ",其它";
        }
        List<String> list = Util.ArrayToList(hotelRule);
        ListSelectDialog dialog = new ListSelectDialog(TTYHotelBookingActivity.this, R.style.ThemeShouInfoDialog, list, tv_fwsly.getText().toString(),
                "TTYHotel_clsx");
        dialog.show();
    }

    /**
     * Same pattern as fuWusly for the travel number, using the rule's travel number data and the
     * tag TTYclsqh.
     */
    private void chaiLvsqh() {
        String hotelRule = rule.getIs_Show_TRAVELNUM_Data();
        if (hotelRule.equals("")) {
            hotelRule = getString(R.string.ticket_yy_qt);
        } else {
            hotelRule += ",其它";
        }
        List<String> list = Util.ArrayToList(hotelRule);
        ListSelectDialog dialog = new ListSelectDialog(TTYHotelBookingActivity.this, R.style.ThemeShouInfoDialog, list, tv_clsqh.getText().toString(),
                "TTYclsqh");//差旅授权号
        dialog.show();
    }

    /**
     * Same pattern for the reason a non-standard hotel was chosen, using the rule's WXZFHBZJDYY
     * data and the tag TTYnoMark.
     */
    private void noMarkReason() {
        String hotelRule = rule.getIs_Show_WXZFHBZJDYY_Data();
        if (hotelRule.equals("")) {
            hotelRule = getString(R.string.ticket_yy_qt);
        } else {
            hotelRule += ",其它";
        }
        List<String> list = Util.ArrayToList(hotelRule);
        ListSelectDialog dialog = new ListSelectDialog(TTYHotelBookingActivity.this, R.style.ThemeShouInfoDialog, list, tvNoMark.getText().toString(),
                "TTYnoMark");
        dialog.show();
    }

    /**
     * Validates in a fixed order and stops at the first failure with a toast: guest names, rooms
     * equal to guests, phone present and 11 characters long, latest arrival chosen, approval rows,
     * then company- and rule-specific fields. Only after all pass is the body built and posted.
     */
    private void next() {
        if (listDataSelect != null && listDataSelect.size() > 0) {
            for (int i = 0; i < listDataSelect.size(); i++) {
                // Only an exactly empty name is refused; a null name passes this check.
                if ("".equals(listDataSelect.get(i).getHP_USER_NAME())) {
                    Common.Toast(TTYHotelBookingActivity.this, "入住人没有姓名，请重新选择！");
                    return;
                }
            }

            // Each guest needs one room: 2 guests require number to be 2.
            if (number != listDataSelect.size()) {
                Common.Toast(TTYHotelBookingActivity.this, "房间数与入住人数不一致，请重新选择");
                return;
            }

            if ("".equals(cetPhone.getText().toString())) {
                Common.Toast(TTYHotelBookingActivity.this, "请填写联系人手机号！");
                return;
            }

            // Only the length is tested here; the empty case was already refused above.
            if (cetPhone.getText().toString().length() > 0 && cetPhone.getText().toString().length() != 11) {
                Common.Toast(TTYHotelBookingActivity.this, "请输入正确的手机号");
                return;
            }

            if ("".equals(tv_zwdd.getText().toString())) {
                Common.Toast(TTYHotelBookingActivity.this, "请选择最晚到店时间");
                return;
            }

            // Two entries mean the department row plus at least one approver. The else-if is only
            // reached when the approval test passed, and it makes travel number and matter
            // mandatory for the company whose stored number equals R.string.wskj.
            if (isCheck && (checkDataList == null || checkDataList.size() < 2)) {
                Common.Toast(TTYHotelBookingActivity.this, "请选择审批人");
                return;
            } else if (getString(R.string.wskj).equals(sys_logo) && Common.GetUserType()) {
                if (tv_clsqh.getText().toString().equals("")) {
                    Common.Toast(TTYHotelBookingActivity.this, "请输入差旅授权号");
                    return;
                } else if (tv_fwsly.getText().toString().equals("")) {
                    Common.Toast(TTYHotelBookingActivity.this, "请输入差旅事项");
                    return;
                }
            }
            // These checks apply only to rows bindData made visible and whose Is_Write flag is
            // "1"; a hidden row is never required.
            if (Common.GetUserType()) {
                //无标酒店原因
                if (llNoMark.getVisibility() == View.VISIBLE && "1".equals(rule.getIs_Write_WXZFHBZJDYY()) && "".equals(tvNoMark.getText().toString())) {
                    Common.Toast(TTYHotelBookingActivity.this, "请选择未选差旅标准酒店的原因");
                    return;
                }
                //差旅授权号
                if (ll_clsqh.getVisibility() == View.VISIBLE && "1".equals(rule.getIs_Write_TRAVELNUM()) && "".equals(tv_clsqh.getText().toString())) {
                    Common.Toast(TTYHotelBookingActivity.this, "请选择差旅号");
                    return;
                }
                //服务事由
                if (llClsx.getVisibility() == View.VISIBLE && "1".equals(rule.getIs_Write_TRAVELMATTER()) && "".equals(tv_fwsly.getText().toString())) {
                    Common.Toast(TTYHotelBookingActivity.this, "请选择差旅事项");
                    return;
                }
            }

            //获取明细enties
            getHotelOrderMxData();

            // Packs each guest as ten fields joined by ● and closed by a comma: id,
            // HP_USER_ZJNAME, number, sex, country, department name, grade, phone, email, cost id.
            // Two guests give two such groups, each with its own trailing comma.
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < listDataSelect.size(); i++) {
                builder.append(listDataSelect.get(i).getHP_USER_ID());
                builder.append("●");
                builder.append(listDataSelect.get(i).getHP_USER_ZJNAME());
                builder.append("●");
                builder.append(listDataSelect.get(i).getHP_USER_NO());
                builder.append("●");
                builder.append(listDataSelect.get(i).getHP_USER_SEX());
                builder.append("●");
                builder.append(listDataSelect.get(i).getHP_USER_COUNTRY());
                builder.append("●");
                builder.append(listDataSelect.get(i).getHP_USER_ORG()); //部门名称
                builder.append("●");
                builder.append(listDataSelect.get(i).getHP_USER_GRADE()); //级别
                builder.append("●");
                builder.append(listDataSelect.get(i).getHP_USER_PHONE());
                builder.append("●");
                builder.append(listDataSelect.get(i).getHP_USER_EMAIL());
                builder.append("●");
                builder.append(listDataSelect.get(i).getHP_COST_ID());
                builder.append(",");
            }

            // Sent as an empty value in its slot of the request body.
            String shouLiHaoCode = "";

            // Latest arrival defaults to the check-in date plus the picked label; the three
            // next-day labels instead use crdate with 01:00, 02:00 or 03:00.
            String scrz = rzdate_new + " " + tv_zwdd.getText().toString();
            String tv_zwddStr = tv_zwdd.getText().toString();

            switch (tv_zwddStr) {
                case "次日1点":
                    scrz = crdate + " 01:00";
                    break;
                case "次日2点":
                    scrz = crdate + " 02:00";
                    break;
                case "次日3点":
                    scrz = crdate + " 03:00";
                    break;
            }

            String ccode = tv_clsqh.getText().toString(); //授权号
            String cname = tv_fwsly.getText().toString(); //服务事由

            // Sent as three comma-joined values; when no rate plan list existed they are null and
            // Java concatenation writes them as the word null.
            String cuslevel = ruleType + "," + day + "," + stime;
            String tv_NoMarkStr = tvNoMark.getText().toString(); //没有标准酒店原因
            // The amount sent is the displayed text, so it follows whichever formatting last wrote
            // tv_zje.
            String tv_zje_text = tv_zje.getText().toString();//总金额
            // Argument order must match the placeholders of the getchujiaholteorderdate_addnext
            // resource, including the StringBuilder, which format turns into its text.
            String urlSub = String.format(getString(R.string.getchujiaholteorderdate_addnext),
                    Common.GetUserUID(TTYHotelBookingActivity.this),
                    codeStr,
                    number + "",
                    orderDetail.RoomInDate,
                    scrz,
                    builder,
                    orderDetail.LinkUserName,
                    cetPhone.getText().toString(),
                    orderDetail.LinkUserEmail,
                    ccode, cname, shouLiHaoCode, cuslevel, tv_NoMarkStr, tv_zje_text
            );

            PostRequest postRequest = HttpManager.post("/App_Security/AppTTYHotel.ashx")//
                    .upString(urlSub);
            postRequest.execute(new ProgressDialogCallBack<BeanOutStringRET>(progressDlg()) {
                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    initHttpError(e.getCode(), e.getMessage());
                }

                @Override
                public void onSuccess(BeanOutStringRET outRet) {
                    // Only a non-null reply moves on, passing Hid_Code and the detail rows rebuilt
                    // above to TTYHotelConfirmActivity.
                    if (outRet != null) {
                        String id = outRet.getHid_Code();
                        Bundle bundle = new Bundle();
                        bundle.putString("activity_extra", id);
                        bundle.putStringArrayList("activity_extra_1", (ArrayList) mxDataList);
                        Common.ToNextPage(TTYHotelBookingActivity.this, TTYHotelConfirmActivity.class, bundle);
                    }
                }
            });
        } else {
            Common.Toast(TTYHotelBookingActivity.this, "请选择入住人");
        }

    }

    /**
     * Offers latest-arrival choices from R.array.time and hands the dialog tv_zwdd and tv_zwdd_id
     * together with the list and the current text.
     */
    private void setToHotelTime() {
        Calendar calendar = Calendar.getInstance();
        String currentTime = calendar.get(Calendar.HOUR_OF_DAY) + ":00";
        List<BeanSpinnerData> timelist = new ArrayList<>();
        String[] time = getResources().getStringArray(R.array.time);
        //获取当前日期
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String currDate = Util.dateToString(new Date(), simpleDateFormat);
        int position = 0;
        // When check-in is today, the list starts after the entry equal to the current hour
        // written as H:00 without zero padding, for example after 18:00 at 18 o'clock; with no
        // equal entry position stays 0 and the whole array is offered.
        if (orderDetail.RoomInDate.equals(currDate)) {
            for (int i = 0; i < time.length; i++) {
                if (time[i].equals(currentTime)) {
                    position = i + 1;
                }
            }
        }

        // position may equal the array length, which leaves the list empty when the current hour
        // is the last entry.
        for (int i = position; i < time.length; i++) {
            timelist.add(new BeanSpinnerData("", time[i], ""));
        }

        timedialog = new CustomSelectDialog(TTYHotelBookingActivity.this, R.style.ThemeShouInfoDialog, timelist, tv_zwdd.getText().toString(), tv_zwdd,
                tv_zwdd_id, "选择最晚到店时间");
        timedialog.show();
    }

    /**
     * 获取个人用户待入住人信息
     */
    private void getCurrentUser() {
        // Resets the guest list before fetching, so a failed reply or one without a user leaves no
        // guests and next() then asks for one; failures are otherwise ignored.
        listDataSelect = new ArrayList<>();
        String urlSub = String.format(getString(R.string.get_user),
                Common.GetUserUID(this));

        actionCommon = new ActionCommonImpl(this, new TypeToken<ViewUserInfo>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_app), urlSub, new ActionCallbackListener<ViewUserInfo>() {
            @Override
            public void onSuccess(ViewUserInfo entity) {
                // Only a present user record seeds the guest list.
                if (entity.getRET().getSys_User() != null) {
                    userEntity = entity.getRET().getSys_User();
                    setCurrentUser();
                }
            }

            @Override
            public void onFailure(String code, String message) {
            }
        });
    }

    /**
     * Builds one passenger from the signed-in user plus the org name, employee number and cost
     * center from the order reply, using empty strings for parts the reply lacked, then shows it
     * as the first guest.
     */
    private void setCurrentUser() {
        String o_id = "", o_NAME = "";
        if (orgEntity != null) {
            o_id = orgEntity.getO_ID();
            o_NAME = orgEntity.getO_NAME();
        }

        String userNo = "";
        if (noEntity != null) {
            userNo = noEntity.getUSERNO_NAME();
        }

        String costId = "";
        String costName = "";
        if (Sys_CostCenter != null) {
            costId = Sys_CostCenter.getCC_ID();
            costName = Sys_CostCenter.getCC_NAME();
        }

        SysHotelPassengersEntity userEntities = new SysHotelPassengersEntity(
                userEntity.getUSER_UID(),
                userEntity.getUSER_NAME(),
                userNo,
                userEntity.getUSER_NO(),
                userEntity.getUSER_SEX(),
                userEntity.getUC_COUNTRY(),
                o_NAME,
                "",
                userEntity.getUSER_PHONE(),
                userEntity.getUSER_EMAIL(),
                costId,
                costName,
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                ""
        );
        // Adds the user to the list created by getCurrentUser, then rebinds and updates the count.
        listDataSelect.add(userEntities);
        lv_users.setLayoutAnimation(AnimationUtil.listViewBottonToTopAnim());
        BindOrderUserList();
        tv_count.setText("入住人 : " + listDataSelect.size() + "人");
    }

    /**
     * 绑定入住人信息
     */
    private void BindOrderUserList() {
        // Creates a new adapter over the current list every time and resizes the ListView to fit
        // it.
        adapter = new HotelOrderUserAdapter(this, listDataSelect, lv_users, "tty", "");
        lv_users.setAdapter(adapter);
        SetListViewHeight();
        lv_users.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("listDataSelect", listDataSelect);
                // The edit screen gets the whole list plus the tapped guest's id with request code
                // 1.
                String hpuserId = String.valueOf(listDataSelect.get(position).getHP_USER_ID());
                bundle.putString("userId", hpuserId);
                Common.ToPageResult(TTYHotelBookingActivity.this, HotelOrderUserUpdateActivity.class, 1, bundle);
            }
        });
    }

    /**
     * Sets the ListView height to fit every row: measured row heights plus one divider between
     * each pair. Example: three rows of 120 px with a 2 px divider give 360 + 2 × 2 = 364.
     * measure(0, 0) measures each row with an unspecified size.
     */
    public void SetListViewHeight() {
        int totalHeight = 0;
        for (int i = 0, len = adapter.getCount(); i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = adapter.getView(i, null, lv_users);
            // 计算子项View的宽、高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = lv_users.getLayoutParams();
        // Math.max keeps the divider term at 0 for an empty adapter instead of subtracting one
        // divider.
        params.height = totalHeight + (lv_users.getDividerHeight() * Math.max(0, adapter.getCount() - 1));
        // params.height最后得到整个ListView完整显示需要的高度
        ((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, 0, 0);
        lv_users.setLayoutParams(params);
    }

    /**
     * This branches on resultCode, not requestCode. 23 only rebinds the guest list. 20 also
     * refreshes the guest count and the mismatch hint. 22 carries the approval department back
     * from OrgCheckListActivity and loads its approvers. 25 carries the approval reason back from
     * TicketOrderInfoUpdateActivity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 23) {
            //入住人返回的选中数据
            listDataSelect = (ArrayList<SysHotelPassengersEntity>) data.getSerializableExtra("listDataSelect");
            BindOrderUserList();
        }
        if (resultCode == 20) {
            listDataSelect = (ArrayList<SysHotelPassengersEntity>) data.getSerializableExtra("listDataSelect");
            int selected = 0;
            if (listDataSelect != null) {
                selected = listDataSelect.size();
            }
            BindOrderUserList();
            // Result 20 refreshes count and hint from the new list, unlike result 23.
            tv_count.setText("入住人 : " + listDataSelect.size() + "人");

            if (number != listDataSelect.size()) {
                tv_ts.setVisibility(View.VISIBLE);
            } else {
                tv_ts.setVisibility(View.GONE);
            }
        }

        if (resultCode == 22) {
            String orgId = data.getStringExtra("orgId");
            String orgName = data.getStringExtra("orgName");
            checkDataList = new ArrayList<>();
            // An empty department id clears checkDataList without redrawing the rows, so with
            // approval on next() asks for an approver again.
            if (!orgId.equals("")) {
                checkDataList.add(new ViewCheckInfo("0", "审批部门", orgId, orgName));
                LoadCheckUser(2);
            }
        }

        if (resultCode == 25){
            // The returned text replaces the approval reason shown, and it is later read back when
            // the reason screen is reopened.
            tv_sprly.setText(data.getStringExtra("des"));
        }
    }

    /**
     * Removes the guest at position, which must be a valid index, then rebuilds adapter, height,
     * mismatch hint and count and confirms with a toast.
     */
    public void RemoveListViewItem(int position) {
        listDataSelect.remove(position);
        int selected = 0;
        if (listDataSelect != null) {
            selected = listDataSelect.size();
        }
        adapter = new HotelOrderUserAdapter(this, listDataSelect, lv_users, "tty", "");
        lv_users.setAdapter(adapter);
        SetListViewHeight();

        if (number != listDataSelect.size()) {
            tv_ts.setVisibility(View.VISIBLE);
        } else {
            tv_ts.setVisibility(View.GONE);
        }

        tv_count.setText("入住人 : " + listDataSelect.size() + "人");
        Common.Toast(TTYHotelBookingActivity.this, "删除入住人成功!");
    }

    /**
     * Formats check-in and check-out for display and stores rzdate_new and crdate. Check-in is
     * tagged 今天, 明天 or the weekday; check-out only 明天 or the weekday. The display uses unpadded
     * month and day, while the stored dates pad single digits with a zero.
     */
    private void setHotelDate(String startDay, String endday) {
        Calendar calendar1 = Calendar.getInstance();
        String currentTime = Util.dateToString(calendar1.getTime(), new SimpleDateFormat("yyyy-MM-dd"));
        //当前日期的下一天
        calendar1.add(Calendar.DATE, 1);
        String currentTemoor = Util.dateToString(calendar1.getTime(), new SimpleDateFormat("yyyy-MM-dd"));

        //入住天
        String rzday = "";
        //退房天
        String tfday = "";
        try {
            SimpleDateFormat rzSdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = rzSdf.parse(startDay);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int m = calendar.get(Calendar.MONTH) + 1;
            int d = calendar.get(Calendar.DATE);

            //入住时间
            rzdate_new = calendar.get(Calendar.YEAR) + "-" + (m < 10 ? "0" + m : m) + "-" + (d < 10 ? "0" + d : d);
            //入住日期的下一天
            calendar.add(Calendar.DATE, 1);
            //最晚入住时间起始时间
            int nextM = calendar.get(Calendar.MONTH) + 1;
            int nextD = calendar.get(Calendar.DATE);

            crdate = calendar.get(Calendar.YEAR) + "-" + (nextM < 10 ? "0" + nextM : nextM) + "-" + (nextD < 10 ? "0" + nextD : nextD);

            if (startDay.equals(currentTime)) {
                rzday = "(今天)";
            } else if (startDay.equals(currentTemoor)) {
                rzday = "(明天)";
            } else {
                rzday = "(" + Util.getWeekOfDate(date) + ")";
            }
            tvSdate.setText(m + "月" + d + "日" + rzday);
            rzSdf = new SimpleDateFormat("yyyy-MM-dd");
            date = rzSdf.parse(endday);
            calendar = Calendar.getInstance();
            calendar.setTime(date);
            m = calendar.get(Calendar.MONTH) + 1;
            d = calendar.get(Calendar.DATE);

            if (endday.equals(currentTemoor)) {
                tfday = "(明天)";
            } else {
                tfday = "(" + Util.getWeekOfDate(date) + ")";
            }

            tvEdate.setText(m + "月" + d + "日" + tfday);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
