/*
 * Runs the hotel order-entry screen: it loads a cached draft order for the Hid_Code passed in the
 * intent, shows hotel, dates, room and price, and lets the user fill rooms with occupants and
 * roommates before posting the order. getData fills the shared order fields, then bindData draws
 * the header and getCurrentUser seeds the first room with the logged-in user. getShareRoom
 * refreshes the shared-room offers and the occupant's sex and travel standard. Passenger changes
 * from picker screens come back through onActivityResult, and each one rebuilds the list adapter.
 * next() checks every rule in order, encodes the occupants into one string and opens the confirm
 * screen with the new Hid_Code.
 */
package com.ellefen.newtmc.acivity.qthotel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.hjq.bar.TitleBar;
import com.zhouyou.http.HttpManager;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanHotelOrderMXData;
import com.ellefen.model.BeanSpinnerData;
import com.ellefen.model.Entity.hotel.SysHotelPassengersEntity;
import com.ellefen.model.Entity.hotel.Sys_Order_Rule;
import com.ellefen.model.Entity.system.SysOrgEntity;
import com.ellefen.model.Entity.system.SysUserEntity;
import com.ellefen.model.Entity.ticket.SysOrgCheckEntity;
import com.ellefen.model.Entity.ticket.SysUserNOEntity;
import com.ellefen.model.Entity.ticket.Sys_CostCenter;
import com.ellefen.model.ViewModel.ViewOrgCheck;
import com.ellefen.model.ViewModel.qthotel.QTShareRoomEntity;
import com.ellefen.model.ViewModel.system.ViewUserInfo;
import com.ellefen.model.ViewModel.ticket.ViewCheckInfo;
import com.ellefen.newtmc.CustomView.MyEditText.ClearEditTextViewDel;
import com.ellefen.newtmc.CustomView.PopupWindow.PopupWindowHotelOrderMX;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.acivity.OrgCheckListActivity;
import com.ellefen.newtmc.acivity.hotel.HotelInfoWebActivity;
import com.ellefen.newtmc.acivity.hotel.HotelOrderUserUpdateActivity;
import com.ellefen.newtmc.acivity.ticket.ListSelectDialog;
import com.ellefen.newtmc.acivity.ticket.TicketOrderInfoUpdateActivity;
import com.ellefen.newtmc.adapter.hotel.HotelOrderUserAdapter;
import com.ellefen.newtmc.adapter.qthotel.QTHotelBookUserAdapter;
import com.ellefen.newtmc.adapter.qthotel.QTHotelShareRoomAdapter;
import com.ellefen.newtmc.model.HotelOrderDetail;
import com.ellefen.newtmc.model.HotelProductDetail;
import com.ellefen.newtmc.model.qthotel.QTBookResult;
import com.ellefen.newtmc.model.qthotel.QTHotelBookingShareData;
import com.ellefen.newtmc.model.qthotel.QTHotelOrderData;
import com.ellefen.newtmc.model.qthotel.QTHotelOrderDetail;
import com.ellefen.newtmc.model.qthotel.QTRoomPrice;
import com.ellefen.newtmc.utils.ActivityStackManager;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.CustomSelectDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_qthotel_booking)
public class QTHotelBookingActivity extends BaseActivityNew {

    @ViewInject(R.id.tb_hotel_book)
    private TitleBar titleBar;
    @ViewInject(R.id.ll_body)
    private LinearLayout llBody;
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;
    @ViewInject(R.id.tv_hotel_order_add_name)
    private TextView tvHotelName;//酒店名称
    @ViewInject(R.id.tv_hotel_order_add_sdate)
    private TextView tvSdate;//起始日期
    @ViewInject(R.id.tv_hotel_order_add_edate)
    private TextView tvEdate;//截止日期
    @ViewInject(R.id.tv_hotel_bookdays)
    private TextView tvBookDays;//预订天数
    @ViewInject(R.id.tv_hotel_room_name)
    private TextView tvRoomName;//房间名称
    @ViewInject(R.id.act_hotel_order_add_plan_name)
    private TextView tvBedType;
    @ViewInject(R.id.act_hotel_order_add_cancel_ll)
    private LinearLayout llCancelRule;//取消规则
    @ViewInject(R.id.act_hotel_order_add_cancel)
    private TextView tvCancelRule;//取消规则
    @ViewInject(R.id.act_hotel_order_add_room_num)
    private TextView tv_room_num;//房间数量
    @ViewInject(R.id.act_hotel_order_add_sjh)
    private ClearEditTextViewDel cetPhone;//手机号
    @ViewInject(R.id.act_qthotel_book_recycler_view)
    private RecyclerView recyclerView;//旅客信息列表
    @ViewInject(R.id.act_qthotel_book_ll_share_room_info)
    private LinearLayout llShareRoom;//拼房信息
    @ViewInject(R.id.act_qthotel_book_share_room_recyc)
    private RecyclerView rvShareRoom;//拼房信息
    @ViewInject(R.id.act_hotel_order_add_zwdd)
    private TextView tv_zwdd;//最晚到店
    @ViewInject(R.id.act_hotel_order_add_zwdd_id)
    private TextView tv_zwdd_id;
    @ViewInject(R.id.act_hotel_order_add_count)
    private TextView tv_count;//入住人总数
    @ViewInject(R.id.act_hotel_order_add_ts)
    private TextView tv_ts;
    @ViewInject(R.id.act_hotel_order_add_zje)
    private TextView tv_zje;//总金额
    @ViewInject(R.id.act_hotel_order_add_no_mark_ll)
    private LinearLayout llNoMark;//未选择差旅标准原因
    @ViewInject(R.id.ll_clsqh)
    private LinearLayout ll_clsqh;//差旅授权号
    @ViewInject(R.id.tv_clsqh)
    public TextView tv_clsqh;//差旅授权号
    @ViewInject(R.id.act_hotel_order_add_ll_clsx)
    private LinearLayout llClsx;//差旅事项

    @ViewInject(R.id.act_hotel_order_add_no_mark_tv)
    public TextView tvNoMark;//未选择差旅标准原因
    @ViewInject(R.id.act_hotel_order_add_fwsly)
    public TextView tv_fwsly;//差旅事项
    @ViewInject(R.id.ll_no_share_reason)
    private LinearLayout llBhzReason;
    @ViewInject(R.id.act_hotel_order_add_bhzyy)
    private TextView tvBhzReason;
    @ViewInject(R.id.act_hotel_order_add_sply_lin)
    private LinearLayout ll_sprly;
    @ViewInject(R.id.act_hotel_order_add_sprly)
    private TextView tv_sprly;
    @ViewInject(R.id.ll_sp)
    private LinearLayout ll_sp;//审批部门
    @ViewInject(R.id.ll_spxx)
    private LinearLayout ll_spxx;//审批信息
    /**
     * The USER_NO value read from shared preferences in initView; next() compares it with the wskj
     * string resource to decide whether the travel number and travel matter are required.
     */
    private String sys_logo;
    /**
     * The room count shown in tv_room_num. It starts at 1, the minus button never takes it below
     * 1, and the plus button stops at 9 because it refuses when the count is already above 8.
     */
    private int number = 1;
    private String ruleType;
    private ActionCommonImpl actionCommon;//通用接口引用

    /**
     * The approver rows returned for a department; dialogSelectCheckUser filters them by
     * ORG_CHECK_NO to list the candidates for one rank.
     */
    List<SysOrgCheckEntity> orgCheckList;//审核信息list
    /**
     * One row per approval level: index 0 is the department row and later rows hold the default
     * approver for each rank. loadCheckInfo draws the rows from this list.
     */
    List<ViewCheckInfo> checkDataList;
    ViewOrgCheck entityOrgCheck;//审核信息
    /**
     * The distinct ORG_CHECK_NO values in the order they first appear in orgCheckList.
     */
    List<Integer> rankNumberList;
    /**
     * The list position that the last add-occupant or add-roommate click came from;
     * onActivityResult reads it for result code 21 to decide which occupant's share data to
     * reload.
     */
    private int index=0;

    private SysOrgEntity orgEntity;
    private SysUserNOEntity noEntity;
    private SysUserEntity userEntity;//员工
    private Sys_CostCenter Sys_CostCenter;
    /**
     * The check-in date as zero-padded yyyy-MM-dd, set by setHotelDate; next() adds the chosen
     * same-day arrival time to it.
     */
    private String rzdate_new;
    /**
     * The day after check-in in the same format, used by next() for the after-midnight arrival
     * choices.
     */
    private String crdate;
    private CustomSelectDialog timedialog;
    private String stime;
    private int time;
    private QTHotelOrderDetail qtOrderDetail;
    /**
     * The room price for one room, parsed from the draft's TotalPrice text; it is multiplied by
     * number for the displayed total.
     */
    private int totalPrice;
    /**
     * The booking service fee for one room, added to totalPrice for every room.
     */
    private int servicePrice;
    private boolean isCheck;
    private String day;
    private HotelProductDetail productDetail;
    private HotelOrderDetail orderDetail;
    private HotelOrderUserAdapter adapter;
    private QTHotelBookUserAdapter adapterQt;
    /**
     * The occupant rows, one per room; the list size is kept equal to number by the plus and minus
     * buttons and is checked again in next().
     */
    private ArrayList<SysHotelPassengersEntity> listDataSelect;//入住人列表
    /**
     * The draft order key from the intent. It goes into the load, share-room and submit requests.
     */
    private String Hid_Code;
    /**
     * The room price passed in the intent; its per-night Prices feed the price breakdown.
     */
    private QTRoomPrice roomPrice;
    private List<BeanHotelOrderMXData> mxDataList;
    private PopupWindowHotelOrderMX menuWindow;
    /**
     * The payment label passed to the price breakdown popup; nothing on this screen changes it.
     */
    String payType = "月结";
    private Sys_Order_Rule rule;
    private String IsShowReson;
    /**
     * The city name from the draft response; getShareRoom and the roommate picker send it with
     * their requests.
     */
    private String cityName;

    /**
     * The shared-room offers from the last getShareRoom success; the share list's click handler
     * and rv() read it.
     */
    private List<QTShareRoomEntity> shareRoomList;
    private QTHotelShareRoomAdapter shareRoomAdapter;

    /**
     * Sets the title bar, reads the two intent extras and starts with the approval sections
     * hidden. Hid_Code and roomPrice have to be set here because setData's request and the price
     * breakdown use them.
     */
    @Override
    public void initView() {
        super.initView();
        titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleBar.setTitle("填写订单");
        titleBar.setRightTitle("首页");
        Hid_Code = getIntent().getStringExtra("activity_extra");
        roomPrice = (QTRoomPrice) getIntent().getSerializableExtra("activity_extra_1");

        ll_sp.setVisibility(View.GONE);
        ll_spxx.setVisibility(View.GONE);
        ll_sprly.setVisibility(View.GONE);

        String sys_no = Common.SPGet(this, Context.MODE_PRIVATE, "NEWTMC_USER_INFO", "USER_NO");
        sys_logo = sys_no;

    }

    @Override
    public void setData() {
        super.setData();
        getData();
    }

    /**
     * Loads the cached draft order. The body stays hidden and the empty-state frame is shown
     * unless the response has at least one hotel detail, and only the first detail is used.
     */
    private void getData() {
        String url = String.format(getString(R.string.get_add_hotelcache), Common.GetUserUID(this), Hid_Code);
        PostRequest postRequest = HttpManager.post("/App_Security/App_QT_Hotel.ashx").upString(url);
        postRequest.execute(new ProgressDialogCallBack<QTHotelOrderData>(progressDlg()) {
            @Override
            public void onSuccess(QTHotelOrderData response) {
                if (response.HotelDetailsList == null || response.HotelDetailsList.isEmpty()) {
                    fl_data_null.setVisibility(View.VISIBLE);
                    return;
                }
                llBody.setVisibility(View.VISIBLE);
                qtOrderDetail = response.HotelDetailsList.get(0);
                // The organisation, travel-standard and cost-centre entities are cached here so
                // that setCurrentUser can copy them into the first occupant.
                orgEntity = response.Sys_Org;
                noEntity = response.Sys_User_NO;
                Sys_CostCenter = response.Sys_CostCenter;
                rule = response.Sys_Order_Rule;
                cityName = response.strCityName;
                IsShowReson = response.IsShowReson;
                // The body is already visible at this point, so a null first detail leaves a blank
                // form and no current user is loaded.
                if (qtOrderDetail == null) {
                    return;
                }
                // bindData must run before getCurrentUser, because the occupant rows and share
                // lookups read qtOrderDetail's dates, bed type and the rule fields set above.
                bindData(response);
                getCurrentUser();
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                fl_data_null.setVisibility(View.VISIBLE);
                initHttpError(e.getCode(), e.getMessage());
            }
        });
    }

    /**
     * Fills the header and the one-room price, and shows the optional travel fields only when a
     * rule exists and Common.GetUserType() is true; otherwise all three are hidden, so the
     * rule-reading click handlers are reached only when rule was present.
     */
    private void bindData(QTHotelOrderData response) {
        tvHotelName.setText(qtOrderDetail.HotelName);
        setHotelDate(qtOrderDetail.InDate, qtOrderDetail.OutDate);
        tvBookDays.setText("共" + qtOrderDetail.Days + "晚");
        tvRoomName.setText(qtOrderDetail.RoomName);
        tvBedType.setText(TextUtils.isEmpty(qtOrderDetail.BedType) ? "" : qtOrderDetail.BedType);
        cetPhone.setText(qtOrderDetail.LinkUserPhone);
        // TotalPrice arrives as text and Integer.parseInt accepts only a plain integer, so a value
        // such as 300.5 throws and stops this binding.
        totalPrice = Integer.parseInt(qtOrderDetail.TotalPrice);
        servicePrice = qtOrderDetail.BookingService;
        // With number still 1 this is one room's total; for example totalPrice 300 and
        // servicePrice 20 show 320.
        tv_zje.setText("" + (totalPrice + servicePrice));
        tv_room_num.setText(number + "间");
        if (TextUtils.isEmpty(qtOrderDetail.CanceRules)) {
            llCancelRule.setVisibility(View.GONE);
        } else {
            llCancelRule.setVisibility(View.VISIBLE);
            tvCancelRule.setText(qtOrderDetail.CanceRules);
        }
        if (rule != null && Common.GetUserType()) {
            // Each rule flag shows its row only for the exact string "1"; null or any other value
            // hides it.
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

    //获取预定部门审批人
    private void GetCheckDept() {
        checkDataList = new ArrayList<>();
        String DeptID = "";
        String DeptName = "";
        if (orgEntity != null) {
            DeptID = orgEntity.getO_ID();
            DeptName = orgEntity.getO_NAME();
        }
        checkDataList.add(new ViewCheckInfo("0", "审批部门", DeptID, DeptName));
        LoadCheckUser(1);
    }

    /**
     * Fetches the approvers of the department in row 0 of checkDataList. Type 2 combined with
     * isCheck only adds a toast when the department has no approvers.
     */
    private void LoadCheckUser(int type) {
        String url = String.format(getString(R.string.get_ticket_order_check_user_list), Common.GetUserUID(this), checkDataList.get(0).getCheckId());
        actionCommon = new ActionCommonImpl<ViewOrgCheck>(this, new TypeToken<ViewOrgCheck>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), url, new ActionCallbackListener<ViewOrgCheck>() {
            @Override
            public void onSuccess(ViewOrgCheck data) {
                try {
                    entityOrgCheck = data;
                    orgCheckList = entityOrgCheck.getRET().getSys_Org_Check();
                    if (orgCheckList != null && orgCheckList.size() > 0) {
                        // Collects the distinct ranks in first-seen order with a linear scan; for
                        // example ORG_CHECK_NO values 2, 1, 2 give [2, 1].
                        rankNumberList = new ArrayList<>();
                        for (int i = 0; i < orgCheckList.size(); i++) {
                            int rankNumber = Integer.parseInt(orgCheckList.get(i).getORG_CHECK_NO());
                            boolean mark = true;
                            for (int j = 0; j < rankNumberList.size(); j++) {
                                if (rankNumberList.get(j).equals(rankNumber)) {
                                    mark = false;
                                    break;
                                }
                            }
                            if (mark) {
                                rankNumberList.add(rankNumber);
                            }
                        }
                        // For each rank in that order, appends one row for every approver marked
                        // ORG_ISDEFAULT "1", labelled with the rank number followed by 级审批人, and
                        // redraws the rows after each rank.
                        for (int i = 0; i < rankNumberList.size(); i++) {
                            for (int j = 0; j < orgCheckList.size(); j++) {
                                if (Integer.parseInt(orgCheckList.get(j).getORG_CHECK_NO()) == rankNumberList.get(i)) {
                                    if (orgCheckList.get(j).getORG_ISDEFAULT().equals("1")) {
                                        String checkerId = orgCheckList.get(j).getORG_CHECKUSER();
                                        String checkerName = orgCheckList.get(j).getORG_CHECKUSER_NAME();
                                        checkDataList.add(new ViewCheckInfo(String.valueOf(rankNumberList.get(i)), String.valueOf(rankNumberList.get(i)) + "级审批人", checkerId, checkerName));
                                    }
                                }
                            }
                            loadCheckInfo();
                        }
                    } else {
                        if (type == 2 && isCheck) {
                            Common.Toast(QTHotelBookingActivity.this, "您选择的部门没有审批人，请重新选择！");
                        }
                        loadCheckInfo();
                    }
                } catch (Exception e) {
                    Common.LoadingDialogClose(dialog);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                initError(code, msg);
            }
        });
    }

    /**
     * Redraws the approval section from scratch: row 0 is drawn with type 1, which opens the
     * department picker, and every later row with type 0, which opens the approver dialog. An
     * empty or null list still draws one blank department row.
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

    //动态添加审批人员
    private View addView(LinearLayout membersl, int type, ViewCheckInfo entity) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(this).inflate(R.layout.item_check, membersl, false);
        layoutParams.setMargins(0, 0, 0, 0);
        view.setLayoutParams(layoutParams);
        LinearLayout ll_sp = (LinearLayout) view.findViewById(R.id.ll_spr);
        TextView tv_item_name = (TextView) view.findViewById(R.id.tv_item_name);
        TextView tv_item_value = (TextView) view.findViewById(R.id.tv_item_value);
        TextView htv_item_name = (TextView) view.findViewById(R.id.htv_item_name);
        TextView htv_item_value = (TextView) view.findViewById(R.id.htv_item_value);
        ll_sp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    Bundle b = new Bundle();
                    // Request code 21 opens the department list for the department row.
                    Common.ToPageResult(QTHotelBookingActivity.this, OrgCheckListActivity.class, 21, b);
                } else {
                    dialogSelectCheckUser(v, Integer.parseInt(entity.getCheckRankId()), entity.getCheckId());
                }
            }
        });
        if (entity != null) {
            tv_item_name.setText(entity.getCheckRankName());
            tv_item_value.setText(entity.getCheckName());
            htv_item_name.setText(entity.getCheckRankId());
            htv_item_value.setText(entity.getCheckId());
        }
        return view;
    }

    //添加对应等级的审批人
    public void dialogSelectCheckUser(View view, final int rankId, String data) {
        int intSel = 0;
        final List<String> list = new ArrayList();
        final List<String> list1 = new ArrayList();
        for (int j = 0; j < orgCheckList.size(); j++) {
            if (Integer.parseInt(orgCheckList.get(j).getORG_CHECK_NO()) == rankId) {
                String checkerId = orgCheckList.get(j).getORG_CHECKUSER();
                String checkerName = orgCheckList.get(j).getORG_CHECKUSER_NAME();
                list.add(checkerId);
                list1.add(checkerName);
                if (checkerId.equals(data)) {
                    intSel = list1.size() - 1;
                }
            }
        }
        final String[] items = list1.toArray(new String[list1.size()]);
        new AlertDialog.Builder(this)
                .setTitle("选择审批人")
                .setIcon(R.mipmap.icon_xuanzeyuanyin)
                .setSingleChoiceItems(items, intSel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // list and list1 are filled in step, so which indexes the same approver in
                        // both lists.
                        String checkerName = items[which];
                        String checkerId = list.get(which);
                        // Only the first row with this rank is updated, and then the whole section
                        // is redrawn.
                        for (int i = 0; i < checkDataList.size(); i++) {
                            if (Integer.parseInt(checkDataList.get(i).getCheckRankId()) == rankId) {
                                checkDataList.get(i).setCheckId(checkerId);
                                checkDataList.get(i).setCheckName(checkerName);
                                break;
                            }
                        }
                        loadCheckInfo();
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Event(value = {R.id.btn_next, R.id.act_hotel_order_add_info,R.id.act_hotel_order_add_bhzyy,
            R.id.act_hotel_order_add_mx, R.id.act_hotel_order_add_zwdd, R.id.tv_hotel_add_aduser, R.id.act_hotel_order_add_jian,
            R.id.act_hotel_order_add_jia, R.id.act_hotel_order_add_fwsly, R.id.act_hotel_order_add_no_mark_tv, R.id.act_hotel_order_add_sply_lin,
            R.id.tv_clsqh})
    private void onClick(View view) {
        Bundle b = new Bundle();
        switch (view.getId()) {
            case R.id.act_hotel_order_add_mx:
                showPriceDlg();

                break;
            case R.id.act_hotel_order_add_fwsly:
                fuWusly();
                break;
            case R.id.tv_clsqh:
                chaiLvsqh();
                break;
            case R.id.act_hotel_order_add_no_mark_tv:
                noMarkReason();
                break;
            case R.id.act_hotel_order_add_sply_lin:
                b.putString("type", "sp");
                b.putString("des", tv_sprly.getText().toString());
                // The approval-reason editor is opened with type sp and the current text; its text
                // comes back through result code 25.
                Common.ToPageResult(QTHotelBookingActivity.this, TicketOrderInfoUpdateActivity.class, 25, b);
                break;
            case R.id.act_hotel_order_add_zwdd:
                setToHotelTime();
                break;
            case R.id.tv_hotel_add_aduser://添加入住人
                // Opens the occupant picker with request code 12 and no bundle, so the picker gets
                // no list, dates or room position.
                Common.ToPageResult(this, QTHotelSelectUserActivity.class, 12);//勾选人员页面
                break;
            case R.id.act_hotel_order_add_jia://添加房间
                // Refuses a tenth room. This case needs listDataSelect and adapterQt, which only
                // exist after the current user has been bound.
                if (number > 8) {
                    Common.Toast(QTHotelBookingActivity.this, "您选择的房间数大于规定数量，请重新选择！");
                    return;
                }
                number++;
                tv_room_num.setText(number + "间");
                // The total scales with rooms as (totalPrice + servicePrice) * number; for example
                // 300 and 20 with 3 rooms show 960.
                tv_zje.setText("" + (totalPrice * number + servicePrice * number));
                // Adds an empty occupant row so that the room count and the row count stay equal.
                listDataSelect.add(new SysHotelPassengersEntity(""));
                adapterQt.notifyDataSetChanged();
                break;
            case R.id.act_hotel_order_add_jian://删除房间
                // Removes the last row only while more than one room remains. The label and total
                // are rewritten either way.
                if (number > 1) {
                    number--;
                    listDataSelect.remove(listDataSelect.size() - 1);
                    adapterQt.notifyDataSetChanged();
                }
                tv_room_num.setText(number + "间");
                tv_zje.setText("" + (totalPrice * number + servicePrice * number));
                // Reloads share-room data without rebinding, using the first room that has no
                // roommate, so the share section reflects a room still open to sharing.
                for (int i = 0; i < listDataSelect.size(); i++) {
                    if (TextUtils.isEmpty(listDataSelect.get(i).getHP_TONG_USER())) {
                        getShareRoom(listDataSelect.get(i).getHP_USER_ID(), "0");
                        break;
                    }
                }

                break;
            case R.id.act_hotel_order_add_bhzyy://不合住原因
                b.putString("type", "share");
                b.putString("des", tvBhzReason.getText().toString());
                // Opens the non-sharing reason editor with type share; its text comes back through
                // result code 40.
                Common.ToPageResult(QTHotelBookingActivity.this, TicketOrderInfoUpdateActivity.class, 25, b);
                break;
            case R.id.act_hotel_order_add_info://详情
                // Nothing opens until the draft has loaded, because the hotel id and name come
                // from qtOrderDetail.
                if (qtOrderDetail == null) return;
                b.putString("type", "qtinfo");
                b.putString("GUID", qtOrderDetail.Hotel_ID);
                b.putString("NAME", qtOrderDetail.HotelName);
                Common.ToNextPage(this, HotelInfoWebActivity.class, b);
                break;
            case R.id.btn_next://下一步--确认订单
                next();
                break;
            default:
                break;
        }
    }

    /**
     * Opens a picker for the travel matter. An empty rule string falls back to the ticket_yy_qt
     * resource list; otherwise 其它 is appended to the rule's options. The tag string passed last
     * identifies the field for the dialog.
     */
    private void fuWusly() {
        String travelMatter = rule.getIs_Show_TRAVELMATTER_Data();
        List<String> dataList = Util.ArrayToList(travelMatter.equals("") ? getString(R.string.ticket_yy_qt) : travelMatter + ",其它");
        ListSelectDialog selectDlg = new ListSelectDialog(this,
                R.style.ThemeShouInfoDialog, dataList, tv_fwsly.getText().toString(), "QTHotel_clsx");
        selectDlg.show();
    }

    /**
     * Same pattern as fuWusly, for the travel authorisation number, using the rule's TRAVELNUM
     * data and the QT_clsqh tag.
     */
    private void chaiLvsqh() {
        String s = rule.getIs_Show_TRAVELNUM_Data();
        List<String> dataList = Util.ArrayToList(s.equals("") ? getString(R.string.ticket_yy_qt) : s + ",其它");
        ListSelectDialog selectDlg = new ListSelectDialog(this,
                R.style.ThemeShouInfoDialog, dataList, tv_clsqh.getText().toString(), "QT_clsqh");
        selectDlg.show();
    }

    /**
     * Same pattern as fuWusly, for the reason a non-standard hotel was chosen, using the rule's
     * WXZFHBZJDYY data and the QTnoMark tag.
     */
    private void noMarkReason() {
        String s = rule.getIs_Show_WXZFHBZJDYY_Data();
        List<String> dataList = Util.ArrayToList(s.equals("") ? getString(R.string.ticket_yy_qt) : s + ",其它");
        ListSelectDialog selectDlg = new ListSelectDialog(this,
                R.style.ThemeShouInfoDialog, dataList, tvNoMark.getText().toString(), "QTnoMark");
        selectDlg.show();
    }

    /**
     * Rebuilds the breakdown with one row per night from roomPrice.Prices, each carrying that
     * night's price, the room's breakfast text and the current room count. Null or empty prices
     * leave an empty list rather than the old one.
     */
    private void getHotelOrderMxData() {
        mxDataList = new ArrayList<>();
        List<QTRoomPrice.Prices> priceList = roomPrice.Prices;
        if (priceList == null || priceList.isEmpty()) return;
        for (int i = 0; i < priceList.size(); i++) {
            BeanHotelOrderMXData data = new BeanHotelOrderMXData();
            data.setDate(priceList.get(i).DateTime);
            data.setPrice(priceList.get(i).Price + "");
            data.setZc(roomPrice.NewBreakfast);
            data.setNum(number + "");
            mxDataList.add(data);
        }
    }

    //金额明细
    private void showPriceDlg() {
        getHotelOrderMxData();
        menuWindow = new PopupWindowHotelOrderMX(this, mxDataList,
                payType, tv_zje.getText().toString(), servicePrice);
        //设置Popupwindow显示位置（从底部弹出）
        menuWindow.showAtLocation((View) findViewById(R.id.ll_body),
                Gravity.BOTTOM | Gravity.LEFT, 0, 0);
    }

    /**
     * Checks the form in a fixed order and stops at the first failure with a toast. Only when
     * every check passes does it post the order and open the confirm screen.
     */
    private void next() {
        if (listDataSelect == null || listDataSelect.size() <= 0) {
            Common.Toast(QTHotelBookingActivity.this, "请选择入住人");
            return;
        }
        // set collects occupant ids, while list and set1 collect roommate ids; comparing each
        // collection's size finds duplicates without nested loops.
        Set<String> set = new HashSet<>();
        List<String> list = new ArrayList<>();
        Set<String> set1 = new HashSet<>();
        for (int i = 0; i < listDataSelect.size(); i++) {
            SysHotelPassengersEntity passengers = listDataSelect.get(i);
            // An occupant row still holding an empty user name counts as an unfilled room.
            if ("".equals(passengers.getHP_USER_NAME())) {
                Common.Toast(this, "请选择入住人");
                return;
            }
            set.add(passengers.getHP_USER_ID()); //创建一个set
            if (!TextUtils.isEmpty(passengers.getHP_TONG_USER())) {
                // The roommate string is split on ●: field 0 is the user id, 2 is sex and 11 is
                // the travel standard, which is the same field order used for each occupant in
                // userInfos below.
                String[] split = passengers.getHP_TONG_USER().split("●");
                if (passengers.getHP_USER_ID().equals(split[0])) {
                    Common.Toast(this, "入住人与同住人不能为同一人，请重新选择");
                    return;
                }

                if (!passengers.getHP_USER_SEX().equals(split[2])) {
                    Common.Toast(this, "入住人与同住人性别不一致，不可以进行合住，请重新选择");
                    return;
                }
                if (!passengers.getHP_USER_STANDARD().equals(split[11])) {
                    Common.Toast(this, "入住人与同住人差标不一致，不可以进行合住，请重新选择");
                    return;
                }
                String[] split1 = passengers.getHP_TONG_USER().split("●");
                list.add(split1[0]);
                set1.add(split1[0]);
            }
            if (TextUtils.isEmpty(passengers.getHP_COST_ID())) {
                Common.Toast(this, "请选择入住人所在成本中心");
                return;
            }
        }
        // A smaller id set means two rooms share an occupant; for example ids A, B, A give a set
        // of 2 for 3 rows.
        if (!(set.size() == listDataSelect.size())) {
            Common.Toast(this, "入住人重复，请重新选择");
            return;
        }
        // The same rule applies to roommates: if two rooms both name X, list holds 2 entries but
        // set1 holds 1.
        if (!(list.size() == set1.size())) {
            Common.Toast(this, "同住人重复，请重新选择");
            return;
        }
        // Refreshes the per-night breakdown now, because it is sent to the confirm screen on
        // success.
        getHotelOrderMxData();
        // The plus and minus buttons keep these equal, but a list returned from a picker can
        // change the row count.
        if (!(number == listDataSelect.size())) {
            Common.Toast(this, "房间数与入住人数不一致，请重新选择");
            return;
        }
        if ("".equals(cetPhone.getText().toString())) {
            Common.Toast(this, "请填写联系人手机号！");
            return;
        }
        if (TextUtils.isEmpty(tv_zwdd.getText().toString())) {
            Common.Toast(this, "请选择最晚到店时间");
            return;
        }
        // The non-sharing reason is required only when both the shared-room offers and the reason
        // row are showing.
        if (llShareRoom.getVisibility() == View.VISIBLE && llBhzReason.getVisibility() == View.VISIBLE) {
            if ("".equals(tvBhzReason.getText().toString())) {
                Common.Toast(this, "请填写不合住的原因");
                return;
            }
        }
        // This account-specific rule makes both travel fields required, whatever the order rule
        // says.
        if (getString(R.string.wskj).equals(sys_logo) && Common.GetUserType()) {
            //差旅授权号、差旅事项必填
            if (tv_clsqh.getText().toString().equals("")) {
                Common.Toast(this, "请输入差旅授权号");
                return;
            }
            if (tv_fwsly.getText().toString().equals("")) {
                Common.Toast(this, "请输入差旅事项");
                return;
            }
        }
        // Each rule-driven field is required only when its row is visible and the matching
        // Is_Write flag is exactly "1".
        if (Common.GetUserType()) {
            if (llNoMark.getVisibility() == View.VISIBLE && "1".equals(rule.getIs_Write_WXZFHBZJDYY())) {
                if ("".equals(tvNoMark.getText().toString())) {
                    Common.Toast(this, "请选择未选差旅标准酒店的原因");
                    return;
                }
            }
            if (ll_clsqh.getVisibility() == View.VISIBLE && "1".equals(rule.getIs_Write_TRAVELNUM())) {
                if ("".equals(tv_clsqh.getText().toString())) {
                    Common.Toast(this, "请选择差旅号");
                    return;
                }
            }
            if (llClsx.getVisibility() == View.VISIBLE && "1".equals(rule.getIs_Write_TRAVELMATTER())) {
                if ("".equals(tv_fwsly.getText().toString())) {
                    Common.Toast(this, "请选择差旅事项");
                    return;
                }
            }
        }

        final String time;
        // Converts the chosen arrival label into a full time. The after-midnight labels use the
        // next day: with check-in on day D, 次日2点 becomes D+1 at 02:00, and any other label such as
        // 18:00 becomes day D at 18:00.
        switch (tv_zwdd.getText().toString()) {
            case "次日1点":
                time = crdate + " 01:00";
                break;
            case "次日2点":
                time = crdate + " 02:00";
                break;
            case "次日3点":
                time = crdate + " 03:00";
                break;
            default:
                time = rzdate_new + " " + tv_zwdd.getText().toString();
                break;
        }
        // sumPrice is one room's price plus one service fee and does not depend on number.
        String sumPrice = "" + (totalPrice + servicePrice);
        String cancelTime = qtOrderDetail.CanceRules;
        String linkPhoneNumber = cetPhone.getText().toString().trim();
        String linkUserName = qtOrderDetail.LinkUserName;
        String noMarkReason = tvNoMark.getText().toString();
        String hbzReason = tvBhzReason.getText().toString().trim();

        // Each occupant is encoded as twelve ●-separated fields, then a literal 0, a comma, the
        // roommate string (or nothing), and a closing |, so two rooms make two |-terminated
        // entries.
        StringBuilder userInfos = new StringBuilder();
        for (int i = 0; i < listDataSelect.size(); i++) {
            userInfos.append(listDataSelect.get(i).getHP_USER_ID()).append("●")
                    .append(listDataSelect.get(i).getHP_USER_ZJNAME()).append("●")
                    .append(listDataSelect.get(i).getHP_USER_SEX()).append("●")
                    .append(listDataSelect.get(i).getHP_USER_PHONE()).append("●")
                    .append(listDataSelect.get(i).getHP_USER_EMAIL()).append("●")
                    .append(listDataSelect.get(i).getHP_USER_ORG()).append("●")
                    .append(listDataSelect.get(i).getHP_USER_NO()).append("●")
                    .append(listDataSelect.get(i).getHP_COST_ID()).append("●")
                    .append(listDataSelect.get(i).getHP_PROJECT_NO()).append("●")
                    .append(listDataSelect.get(i).getHP_IN_DATE()).append("●")
                    .append(listDataSelect.get(i).getHP_OUT_DATE()).append("●")
                    .append(listDataSelect.get(i).getHP_USER_STANDARD()).append("●")
                    .append("0").append(",")
                    .append(TextUtils.isEmpty(listDataSelect.get(i).getHP_TONG_USER()) ? "" : listDataSelect.get(i).getHP_TONG_USER())
                    .append("|");
        }
        // The request body is formed by filling the getholteorder_addnext format string, so the
        // argument order here must match that resource's placeholders.
        String url = String.format(getString(R.string.getholteorder_addnext), Common.GetUserUID(this),
                Hid_Code, number + "", time, sumPrice, userInfos, linkUserName, linkPhoneNumber, noMarkReason, cancelTime, hbzReason);
        PostRequest postRequest = HttpManager.post("/App_Security/App_QT_Hotel.ashx").upString(url);
        postRequest.execute(new ProgressDialogCallBack<QTBookResult>(progressDlg()) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                initHttpError(e.getCode(), e.getMessage());
            }

            @Override
            public void onSuccess(QTBookResult result) {
                // A null result quietly leaves the user on this screen. Otherwise the server's
                // Hid_Code and the breakdown built above go to the confirm screen.
                if (result != null) {
                    String hid_Code = result.Hid_Code;
                    Bundle bundle = new Bundle();
                    bundle.putString("activity_extra", hid_Code);
                    bundle.putStringArrayList("activity_extra_1", (ArrayList) mxDataList);
                    Common.ToNextPage(QTHotelBookingActivity.this, QTHotelConfirmActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Offers the latest-arrival times from the qt_time array. When check-in is today, the list
     * starts after the entry equal to the current hour; for example, at 14:35 with an entry 14:00,
     * the list starts at the entry after it.
     */
    private void setToHotelTime() {
        // The hour is not zero-padded, so before 10 o'clock it reads like 9:00 and only matches an
        // array entry written the same way. Without a match, start stays 0 and every time is
        // offered.
        String dqdate = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + ":00";
        List<BeanSpinnerData> spinnerArray = new ArrayList<>();
        String[] items = getResources().getStringArray(R.array.qt_time);
        String tiem = Util.dateToString(new Date(), new SimpleDateFormat("yyyy-MM-dd"));
        int start = 0;
        if (qtOrderDetail.InDate.equals(tiem)) {
            for (int i = 0; i < items.length; i++) {
                if (items[i].equals(dqdate)) {
                    start = i + 1;
                }
            }
        }

        for (int i = start; i < items.length; i++) {
            spinnerArray.add(new BeanSpinnerData("", items[i], ""));
        }
        // The dialog gets tv_zwdd and tv_zwdd_id and writes the choice into those views itself,
        // which is why next() reads the arrival time from tv_zwdd.
        timedialog = new CustomSelectDialog(this, R.style.ThemeShouInfoDialog,
                spinnerArray, tv_zwdd.getText().toString(), tv_zwdd, tv_zwdd_id, "选择最晚到店时间");
        timedialog.show();
    }

    /**
     * Resets the passenger list before loading the current user. A failed request shows the
     * error and binds the empty list, so next() then asks for a passenger.
     */
    private void getCurrentUser() {
        listDataSelect = new ArrayList<>();
        String url = String.format(getString(R.string.get_user), Common.GetUserUID(this));
        actionCommon = new ActionCommonImpl<ViewUserInfo>(this, new TypeToken<ViewUserInfo>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_app), url, new ActionCallbackListener<ViewUserInfo>() {
            @Override
            public void onSuccess(ViewUserInfo data) {
                // A response without Sys_User leaves the list empty and unbound; otherwise
                // setCurrentUser builds the first room from it.
                if (data.getRET().getSys_User() != null) {
                    userEntity = data.getRET().getSys_User();
                    setCurrentUser();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                initError(code, msg);
                BindOrderUserList();
                initShareRecycler();
            }
        });
    }

    /**
     * Turns the logged-in user into the first occupant. Department, travel standard and cost
     * centre come from the draft response, and any of them falls back to empty text when its
     * entity is null.
     */
    private void setCurrentUser() {
        String deptId = "", deptName = "";
        if (orgEntity != null) {
            deptId = orgEntity.getO_ID();
            deptName = orgEntity.getO_NAME();
        }
        String useStandard = "";
        if (noEntity != null) {
            useStandard = noEntity.getUSERNO_NAME();
        }
        String costId = "", costName = "";
        if (Sys_CostCenter != null) {
            costId = Sys_CostCenter.getCC_ID();
            costName = Sys_CostCenter.getCC_NAME();
        }

        SysHotelPassengersEntity entity = new SysHotelPassengersEntity(userEntity.getUSER_UID(),
                userEntity.getUSER_NAME(), useStandard, userEntity.getUSER_NO(), userEntity.getUSER_SEX(),
                userEntity.getUC_COUNTRY(), deptName, "", userEntity.getUSER_PHONE(), userEntity.getUSER_EMAIL(),
                costId, costName, "", "", "", "", "", "", "", "", "");
        // Type 1 and the draft's check-in and check-out dates are set here because the encoded
        // occupant string in next() sends the dates.
        entity.setHP_USER_TYPE("1");
        entity.setHP_IN_DATE(qtOrderDetail.InDate);
        entity.setHP_OUT_DATE(qtOrderDetail.OutDate);
        listDataSelect.add(entity);
        BindOrderUserList();
        tv_count.setText("入住人 : " + listDataSelect.size() + "人");
        // The share adapter must exist before getShareRoom, because its success callback hands the
        // offers to shareRoomAdapter.
        initShareRecycler();
        // Sign 0 updates this occupant's sex and standard in place without rebinding, since the
        // list was bound just above.
        getShareRoom(userEntity.getUSER_UID(), "0");

    }

    /**
     * Creates a new adapter over the current listDataSelect each time. This is why every list
     * change on this screen, including list replacement in onActivityResult, ends with a call
     * here.
     */
    private void BindOrderUserList() {
        adapterQt = new QTHotelBookUserAdapter(listDataSelect,qtOrderDetail.BedType);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapterQt);
        adapterQt.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle b = new Bundle();
                // Every child click sends the whole list and the stay dates, so the picker and
                // edit screens can return an updated list.
                b.putSerializable("listDataSelect", listDataSelect);
                b.putString("inDate", qtOrderDetail.InDate);
                b.putString("outDate", qtOrderDetail.OutDate);
                switch (view.getId()) {
                    case R.id.item_qthotel_img_add_user:
                        b.putString("USER_TYPE", "1");
                        b.putInt("ROOM_TYPE", position);
                        // index remembers the room so that onActivityResult can reload share data
                        // for that occupant when result code 21 comes back.
                        index = position;
                        Common.ToPageResult(QTHotelBookingActivity.this, QTHotelSelectUserActivity.class, 12, b);
                        break;
                    case R.id.item_qthotel_img_delete_user:
                        // Clearing an occupant puts an empty entity in its place but keeps the
                        // roommate, so the room is not removed and the room count stays the same.
                        SysHotelPassengersEntity passengers = new SysHotelPassengersEntity("");
                        String hp_tong_user = listDataSelect.get(position).getHP_TONG_USER();
                        passengers.setHP_TONG_USER(hp_tong_user);
                        listDataSelect.set(position, passengers);
                        BindOrderUserList();
                        break;
                    case R.id.item_qthotel_img_add_tuser:
                        index = position;
                        b.putString("USER_TYPE", "2");
                        b.putInt("ROOM_TYPE", position);
                        b.putString("Hid_Code", Hid_Code);
                        b.putString("cityName", cityName);
                        Common.ToPageResult(QTHotelBookingActivity.this, QTHotelSelectUserActivity.class, 12, b);
                        break;
                    case R.id.item_qthotel_img_delete_tuser:
                        // Clearing a roommate reopens that room to sharing, so the occupant's
                        // share offers and standard are fetched again, but only when an occupant
                        // is set.
                        listDataSelect.get(position).setHP_TONG_USER("");
                        if (!TextUtils.isEmpty(listDataSelect.get(position).getHP_USER_ID())) {
                            getShareRoom(listDataSelect.get(position).getHP_USER_ID(), "0");
                        }
                        BindOrderUserList();
                        break;
                    case R.id.item_qthotel_tv_user:
                        // Tapping an empty occupant slot does nothing; otherwise the occupant
                        // editor opens with request code 1.
                        if (TextUtils.isEmpty(listDataSelect.get(position).getHP_USER_ID())) {
                            return;
                        }
                        b.putString("type", "QT");
                        b.putString("userId", String.valueOf(listDataSelect.get(position).getHP_USER_ID()));
                        Common.ToPageResult(QTHotelBookingActivity.this, HotelOrderUserUpdateActivity.class, 1, b);
                        break;
                    case R.id.item_qthotel_tv_tong_user:
                        if (TextUtils.isEmpty(listDataSelect.get(position).getHP_TONG_USER())) {
                            return;
                        }
                        b.putString("activity_extra_6", "booking");
                        b.putInt("position", position);
                        // The roommate editor gets the room position and is told it was opened
                        // from booking, with request code 2.
                        Common.ToPageResult(QTHotelBookingActivity.this, QTHotelUpdateShareUserActivity.class, 2, b);
                        break;
                }
            }
        });
    }

    /**
     * Creates the share-offer list empty; getShareRoom fills it later. Item clicks read
     * shareRoomList at the same position, so the list and the adapter data must stay the same
     * list.
     */
    private void initShareRecycler() {
        shareRoomAdapter = new QTHotelShareRoomAdapter(null);
        rvShareRoom.setLayoutManager(new LinearLayoutManager(this));
        rvShareRoom.setNestedScrollingEnabled(false);
        rvShareRoom.setAdapter(shareRoomAdapter);
        shareRoomAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("activity_extra", shareRoomList.get(position).getHotel_Id());
                bundle.putString("activity_extra_1", shareRoomList.get(position).getHotel_PId());
                bundle.putString("activity_extra_2", qtOrderDetail.InDate);
                bundle.putString("activity_extra_3", qtOrderDetail.OutDate);
                Common.ToNextPage(QTHotelBookingActivity.this, QTHotelShareTheBillActivity.class, bundle);
            }
        });
    }

    /**
     * Looks up shared-room offers for one occupant and refreshes that occupant's sex and travel
     * standard from the server. Sign "1" also rebinds the occupant list, including when the
     * request fails or returns null, while sign "0" leaves the existing binding in place.
     */
    private void getShareRoom(String userId, String sign) {//获取拼房信息，并刷新入住人性别和差标
        String url = String.format(getString(R.string.add_passenger_data), Common.GetUserUID(this),
                userId, Hid_Code, cityName);
        PostRequest postRequest = HttpManager.post("/App_Security/App_QT_Hotel.ashx").upString(url);
        postRequest.execute(new SimpleCallBack<QTHotelBookingShareData>() {
            @Override
            public void onError(ApiException e) {
                llShareRoom.setVisibility(View.GONE);
                if ("1".equals(sign)) BindOrderUserList();
            }

            @Override
            public void onSuccess(QTHotelBookingShareData response) {
                if (response == null) {
                    llShareRoom.setVisibility(View.GONE);
                    if ("1".equals(sign)) BindOrderUserList();
                    return;
                }
                shareRoomList = response.getHo_And_AccommodationList();
                // A non-empty offer list shows the share section, and the reason row is shown only
                // when IsShowReson is exactly "1". An empty list changes nothing here, and rv()
                // below hides the section.
                if (shareRoomList != null && !shareRoomList.isEmpty()) {
                    llShareRoom.setVisibility(View.VISIBLE);
                    shareRoomAdapter.setNewData(shareRoomList);

                    if ("1".equals(IsShowReson)) {
                        llBhzReason.setVisibility(View.VISIBLE);
                    } else {
                        llBhzReason.setVisibility(View.GONE);
                    }
                }


                // Only the first row whose occupant id equals userId is updated; the response must
                // include Sys_User for this to work.
                for (int i = 0; i < listDataSelect.size(); i++) {
                    if (userId.equals(listDataSelect.get(i).getHP_USER_ID())) {
                        listDataSelect.get(i).setHP_USER_SEX(response.getSys_User().getUSER_SEX());
                        listDataSelect.get(i).setHP_USER_STANDARD(response.getUserStandard());
                        break;
                    }
                }
                if (sign.equals("1")) {
                    BindOrderUserList();
                }
                // Runs last so that the share section's visibility reflects both the new offers
                // and the current roommates.
                rv();
            }
        });
    }

    /**
     * Dispatches on resultCode rather than requestCode, and ignores any return without an Intent.
     * Codes 20, 21 and 23 replace the whole occupant list with the returned one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        if (resultCode == 23) {
            listDataSelect = (ArrayList<SysHotelPassengersEntity>) data.getSerializableExtra("listDataSelect");
            BindOrderUserList();
        }
        if (resultCode == 20) {//勾选人员页面
            listDataSelect = (ArrayList<SysHotelPassengersEntity>) data.getSerializableExtra("listDataSelect");
            BindOrderUserList();
            // After the occupant picker returns, the share section is rechecked because roommates
            // may have changed.
            rv();
        }
        if (resultCode == 21) {
            listDataSelect = (ArrayList<SysHotelPassengersEntity>) data.getSerializableExtra("listDataSelect");
            // Reloads share data for the occupant at the remembered index with sign 1, so the
            // callback rebinds the list after updating that occupant's sex and standard.
            getShareRoom(listDataSelect.get(index).getHP_USER_ID(), "1");
        }
        if (resultCode == 25) {
            tv_sprly.setText(data.getStringExtra("des"));
        }
        if (resultCode == 40) {
            tvBhzReason.setText(data.getStringExtra("des"));
        }
    }

    //所有房间都已有同住人时隐藏拼房信息
    private void rv() {
        if (shareRoomList == null || shareRoomList.isEmpty()) {
            llShareRoom.setVisibility(View.GONE);
            return;
        }
        int count = 0;
        for (int i = 0; i < listDataSelect.size(); i++) {
            if (!TextUtils.isEmpty(listDataSelect.get(i).getHP_TONG_USER())) {
                count++;
            }
        }
        if (count == listDataSelect.size()) {
            llShareRoom.setVisibility(View.GONE);
        } else {
            llShareRoom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Formats the stay dates for display and sets rzdate_new and crdate for next(). Check-in shows
     * 今天 or 明天 when it matches today or tomorrow, check-out checks only 明天, and both otherwise
     * show a weekday.
     */
    private void setHotelDate(String showInDate, String showOutDate) {
        Calendar c = Calendar.getInstance();
        String nowDate = Util.dateToString(c.getTime(), new SimpleDateFormat("yyyy-MM-dd"));
        c.add(Calendar.DATE, 1);
        String nextDate = Util.dateToString(c.getTime(), new SimpleDateFormat("yyyy-MM-dd"));
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式

        try {
            Date date = df.parse(showInDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            int year = calendar.get(Calendar.YEAR);
            int month = 1 + calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // Rebuilding the date from its parts zero-pads the month and day, so the arrival time
            // sent by next() always has two-digit parts.
            rzdate_new = year + "-" + (month < 10 ? "0" + month : month + "") + "-" + (day < 10 ? "0" + day : day + "");
            // Adding one day through Calendar rolls over months and years correctly, so the day
            // after the last day of a month gives the first day of the next.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            int km = 1 + calendar.get(Calendar.MONTH);
            int kr = calendar.get(Calendar.DAY_OF_MONTH);
            crdate = calendar.get(Calendar.YEAR) + "-" + (km < 10 ? "0" + km : km + "")
                    + "-" + (kr < 10 ? "0" + kr : kr + "");

            String sweek;
            if (showInDate.equals(nowDate)) {
                sweek = "(今天)";
            } else if (showInDate.equals(nextDate)) {
                sweek = "(明天)";
            } else {
                sweek = "(" + Util.getWeekOfDate(date) + ")";
            }
            tvSdate.setText("" + month + "月" + day + "日" + sweek);

            Date outDate = df.parse(showOutDate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(outDate);

            int outMonth = 1 + cal.get(Calendar.MONTH);
            int outDay = cal.get(Calendar.DAY_OF_MONTH);
            String outWeek;
            if (showOutDate.equals(nextDate)) {
                outWeek = "(明天)";
            } else {
                outWeek = "(" + Util.getWeekOfDate(outDate) + ")";
            }
            tvEdate.setText(outMonth + "月" + outDay + "日" + outWeek);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        ActivityStackManager.getInstance().finishAllActivities(MainNewActivity.class);
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_hotel_book;
    }

}
