/*
 * Shows one hotel order, looked up by the order id passed in the intent, and lets the user copy
 * the order number, phone support or the hotel, view the price breakdown and cancel rules, and
 * cancel, pay or refund the order. initView reads the intent extras, setData calls getData, and
 * getData fetches the order, caches its parts in fields and hands off to bindOrderDetailData,
 * which fills the views and decides which rows and buttons are visible. Click handlers, dialogs
 * and requests all read the cached hotelInfo, so they depend on a successful load having happened
 * first. HO_TYPE "4" and "7" each get their own branch for cancel rules, hotel info and
 * cancelling, and every other value uses the guarantee (HO_IS_DB) path. A successful pay or cancel
 * sets tag to "1" and reloads the order, and back navigation from the order list then posts an
 * EventBus bundle.
 */
package com.ellefen.newtmc.acivity.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.hjq.bar.TitleBar;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.zhouyou.http.HttpManager;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanHotelOrderMXData;
import com.ellefen.model.BeanOutString;
import com.ellefen.model.BeanSpinnerData;
import com.ellefen.model.Entity.hotel.ORetObjEntity;
import com.ellefen.model.Entity.hotel.SysHotelOrderEntity;
import com.ellefen.model.Entity.hotel.SysHotelOrderPriceDetailsEntity;
import com.ellefen.model.Entity.hotel.SysHotelPassengersEntity;
import com.ellefen.model.Entity.ticket.SysOrderCheckEntity;
import com.ellefen.model.Entity.ticket.SysOrderCheckExEntity;
import com.ellefen.model.ViewModel.hotel.ViewHotelOrderInfoDataNew;
import com.ellefen.model.ViewModel.qthotel.QTHotelShareFeeEntity;
import com.ellefen.model.ViewModel.ttyhotel.TTYHotelOrderCancelEntity;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.acivity.hotel.HotelConfirmDBXXActivity;
import com.ellefen.newtmc.acivity.hotel.HotelInfoWebActivity;
import com.ellefen.newtmc.adapter.hotel.HotelOrderDetailUserAdapter;
import com.ellefen.newtmc.adapter.hotel.HotelOrderMXAdapter;
import com.ellefen.newtmc.adapter.qthotel.QTHotelAmountShareAdapter;
import com.ellefen.newtmc.adapter.system.OrderApproveInfoAdapter;
import com.ellefen.newtmc.adapter.ticket.PlaneOrderInfoReasonAdapter;
import com.ellefen.newtmc.model.qthotel.QTBookResult;
import com.ellefen.newtmc.utils.ActivityStackManager;
import com.ellefen.newtmc.utils.Common.Common;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_hotel_order_detail)
public class HotelOrderDetailActivity extends BaseActivityNew {

    @ViewInject(R.id.tb_hotel_order)
    private TitleBar titleBar;
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;
    /**
     * Holds "" until initView copies the "order_id" extra into it. It goes into the query
     * parameters of getData, cancelOrder and cancelTTYOrder.
     */
    private String order_ID = "";
    /**
     * Set from the "type" extra and may be null if that extra is absent. Only "share", "orderlist"
     * and "yb" are checked for: "yb" hides the cancel button, and the other two change what
     * happens on back navigation.
     */
    private String orderType = "";
    //缓存人员数据
    private List<SysHotelPassengersEntity> userList;
    //供应商返回的错误提示
    private ORetObjEntity oRetObjEntity;
    /**
     * A new instance is created for each request, with the Gson Type that request's response
     * should be parsed into.
     */
    private ActionCommonImpl actionCommon;
    @ViewInject(R.id.ll_data)
    private LinearLayout llData;

    @ViewInject(R.id.ll_cancle_order)
    private LinearLayout llCancel;

    @ViewInject(R.id.tv_order_amount)
    private TextView tvAmount;
    @ViewInject(R.id.tv_order_state)
    private TextView tvState;

    @ViewInject(R.id.tv_hotel_name)
    private TextView tvHoName;
    /**
     * Null until getData succeeds for the first time. Binding, the click handlers and every
     * cancel, pay and refund request read it.
     */
    private SysHotelOrderEntity hotelInfo;

    @ViewInject(R.id.tv_hotel_addr)
    private TextView tvAddr;
    @ViewInject(R.id.tv_room_name)
    private TextView tvRoomName;
    @ViewInject(R.id.tv_stay_time)
    private TextView tvStayTime;
    @ViewInject(R.id.tv_out_datetime)
    private TextView tvOutDateTime;
    @ViewInject(R.id.tv_phone_no)
    private TextView tvPhoneNo;
    @ViewInject(R.id.tv_order_no)
    private TextView tvOrderNo;
    @ViewInject(R.id.tv_line_name)
    private TextView tvName;
    @ViewInject(R.id.act_hotel_order_detail_recyc)
    private RecyclerView recycList;
    @ViewInject(R.id.cb_hotel_shenpi)
    private CheckBox cbShenPi;
    //报销部门
    @ViewInject(R.id.tv_shenpi_bumen)
    private TextView tvBuMen;

    @ViewInject(R.id.rl_shenpi_bumen)
    private RelativeLayout rlBuMen;
    //报销审批信息
    @ViewInject(R.id.rv_shenpi_info)
    private RecyclerView rvShenPiInfo;
    @ViewInject(R.id.act_hotel_order_detail_expand_lv)
    private ExpandableListView expandLv;

    @ViewInject(R.id.rl_danbao)
    private RelativeLayout rlDanBao;
    @ViewInject(R.id.tv_danbao)
    private TextView tvDanBao;
    //第三方产品
    @ViewInject(R.id.ll_qt_pay)
    private LinearLayout llQTPay;
    @ViewInject(R.id.ll_qt_tui)
    private LinearLayout llQTTui;
    /**
     * Divider views. v1 is shown and hidden together with llCancel, v2 with llQTPay and v3 with
     * llQTTui.
     */
    @ViewInject(R.id.v1)
    private View v1;
    @ViewInject(R.id.v2)
    private View v2;
    @ViewInject(R.id.v3)
    private View v3;

    /**
     * Row that opens showCancelRuleDlg. Its visibility is set per HO_TYPE in bindOrderDetailData.
     */
    @ViewInject(R.id.rl_cancel_rule)
    private RelativeLayout rlRule;
    //取消规则
    private String cancelType;
    private String cancelDay;
    private String cancelTime;
    //报销单位和审批信息
    private SysOrderCheckEntity bumenEntity;
    private List<SysOrderCheckExEntity> shenpiList;
    //价格明细
    private List<SysHotelOrderPriceDetailsEntity> priceMXDetail;
    //第三方产品附加费用
    private List<QTHotelShareFeeEntity> shareFeeList;
    /**
     * Becomes "1" after a successful pay or cancel. It starts as "" rather than null so the
     * tag.equals checks in the back handlers cannot throw.
     */
    private String tag = "";


    /**
     * Reads the order id and entry type from the launching intent. Both are used later, by getData
     * and by the back handlers.
     */
    @Override
    public void initView() {
        super.initView();
        // Sets the title bar's title text to bold.
        titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        order_ID = getIntent().getStringExtra("order_id");
        orderType = getIntent().getStringExtra("type");

    }

    /**
     * Loading starts here, once the base activity is ready for data. getData is called again after
     * each successful pay, refund or cancel so the screen shows the new state.
     */
    @Override
    public void setData() {
        super.setData();
        getData();

    }

    /**
     * Shows the shared loading dialog, builds the request string from the get_order_info format
     * with the user UID and order_ID, and runs it on the hotel method name through
     * ActionCommonImpl. onSuccess closes the dialog, and bindOrderDetailData is called only when
     * the response carries a non-null RET and FAG is "1".
     */
    private void getData() {
        dialog = Common.LoadingDialogShow(HotelOrderDetailActivity.this, "");

        String params = String.format(getString(R.string.get_order_info), Common.GetUserUID(this), order_ID);
        MyLog.I(params);
        // The anonymous TypeToken subclass keeps the generic type available at runtime, so
        // ActionCommonImpl can deserialize the response into ViewHotelOrderInfoDataNew.
        Type type = new TypeToken<ViewHotelOrderInfoDataNew>() {
        }.getType();
        actionCommon = new ActionCommonImpl(this, type);
        actionCommon.run(getString(R.string.methodname_hotel), params, new ActionCallbackListener<ViewHotelOrderInfoDataNew>() {
            @Override
            public void onSuccess(ViewHotelOrderInfoDataNew viewInfo) {
                Common.LoadingDialogClose(dialog);
                // A null response, a null RET or any FAG other than "1" leaves the data area as it
                // was and shows the empty placeholder.
                if (viewInfo != null && viewInfo.getRET() != null && "1".equals(viewInfo.getFAG())) {
                    if (viewInfo.getFAG().equals("1")) {
                        llData.setVisibility(View.VISIBLE);
                        // Every cached field must be assigned before bindOrderDetailData runs,
                        // because that method reads them instead of taking parameters.
                        hotelInfo = viewInfo.getRET().getHotel_Order();
                        priceMXDetail = viewInfo.getRET().getSys_Hotel_Order_Price_Details();
                        bumenEntity = viewInfo.getRET().getSys_Order_Check();
                        shenpiList = viewInfo.getRET().getSys_Order_Check_Ex();
                        oRetObjEntity = viewInfo.getRET().getoRetObj();
                        userList = viewInfo.getRET().getSys_Hotel_Passengers();
                        shareFeeList = viewInfo.getRET().getHotel_Share_FeeList();
                        bindOrderDetailData();


                        //是否显示审批
                        if (viewInfo.getRET().getIs_Check().equals("1")) {
                            cbShenPi.setVisibility(View.VISIBLE);
                        } else {
                            cbShenPi.setVisibility(View.GONE);

                        }
                    }
                } else {
                    fl_data_null.setVisibility(View.VISIBLE);
                }

            }

            // On failure the order details are hidden but still take up their space (INVISIBLE
            // rather than GONE). The empty placeholder is shown, the cancel button is removed, and
            // the error goes to the base class's initError.
            @Override
            public void onFailure(String fag, String msg) {
                llData.setVisibility(View.INVISIBLE);
                fl_data_null.setVisibility(View.VISIBLE);
                llCancel.setVisibility(View.GONE);
                MyLog.I("接口失败-获取订单信息-fag:" + fag + "msg:" + msg);
                initError(fag, msg);
            }
        });
    }

    /**
     * Copies the fields of hotelInfo into the views. It then chooses the visibility of the
     * cancel-rule, guarantee, cancel, pay and refund rows from HO_TYPE, the order state and the
     * supplier flag. Finally it builds the passenger list and the expandable list of reasons.
     */
    private void bindOrderDetailData() {
        tvState.setText(hotelInfo.getHO_STATES());
        // The text colour is chosen from the status string itself, so the same status always gets
        // the same colour.
        tvState.setTextColor(Common.getTextColorByStatusNew(this, hotelInfo.getHO_STATES()));
        tvAmount.setText(hotelInfo.getHO_TOTAL_FEE());

        tvHoName.setText(hotelInfo.getHO_HOTEL_NAME());
        tvAddr.setText(hotelInfo.getHO_HOTEL_ADDRESS());
        // The room count is turned into a string by concatenation so it can fill a string
        // placeholder in hotel_detail_roomName.
        tvRoomName.setText(getString(R.string.hotel_detail_roomName, hotelInfo.getHO_ROOM_NAME(), "" + hotelInfo.getHO_ROOM_COUNT()));
        String inDate = Util.dateStrFormat(hotelInfo.getHO_IN_DATE());
        String outDate = Util.dateStrFormat(hotelInfo.getHO_OUT_DATE());
        tvStayTime.setText(getString(R.string.hotel_detail_stayTime, inDate, outDate, hotelInfo.getHO_RZTS()));

        // Only the time part after the first space is shown. For "<date> 12:00" the second part,
        // "12:00", is displayed. If the value has no space, the check-out view keeps whatever text
        // it already had.
        String[] outTime = hotelInfo.getHO_OUT_DATETIME().split(" ");
        if (outTime.length > 1) {
            tvOutDateTime.setText(getString(R.string.hotel_detail_outTime, outTime[1]));
        }
        tvPhoneNo.setText(getString(R.string.hotel_detail_contact, hotelInfo.getHO_LINK_PHONE()));
        tvOrderNo.setText(getString(R.string.hotel_detail_num, hotelInfo.getHO_ID()));
        //是否可变更
        if ("4".equals(hotelInfo.getHO_TYPE())) {
            String rule = hotelInfo.getHO_CANCELRULES();
            if (!TextUtils.isEmpty(rule)) {
                String[] items = rule.split(",");
                cancelType = items.length > 0 ? items[0] : "";
                if (items.length > 2) {
                    cancelDay = items[1];
                    cancelTime = items[2];
                }
                if ("1".equals(cancelType) || "2".equals(cancelType) || "3".equals(cancelType)) {
                    rlRule.setVisibility(View.VISIBLE);
                } else {
                    rlRule.setVisibility(View.GONE);
                }
            }

        } else if ("7".equals(hotelInfo.getHO_TYPE())) {
            if (!TextUtils.isEmpty(hotelInfo.getHO_CANCELRULES())) {
                rlRule.setVisibility(View.VISIBLE);
            } else {
                rlRule.setVisibility(View.GONE);
            }
        } else {
            if (hotelInfo.getHO_IS_DB().equals("1")) {
                rlRule.setVisibility(View.VISIBLE);

                tvDanBao.setText(hotelInfo.getHO_CARD_NAME());
                rlDanBao.setVisibility(View.VISIBLE);
            } else {
                rlDanBao.setVisibility(View.GONE);
                rlRule.setVisibility(View.GONE);
            }
        }
        // Four order fields are paired with their label strings, and the approval reason is
        // appended when approval data exists. Entries whose value is empty are filtered out
        // further down, before the list reaches the adapter.
        List<BeanSpinnerData> reasons = new ArrayList<>();
        reasons.add(new BeanSpinnerData(hotelInfo.getHO_WXZFHBZJDYY(), getString(R.string.no_mark)));
        reasons.add(new BeanSpinnerData(hotelInfo.getHO_BHZ_REASON(), getString(R.string.no_share)));
        reasons.add(new BeanSpinnerData(hotelInfo.getHO_CONTENT(), getString(R.string.fwsly)));
        reasons.add(new BeanSpinnerData(hotelInfo.getHO_TRAVELNO(), getString(R.string.clsqh)));

        // departName keeps the value "" when bumenEntity is null, so the approval list adapter is
        // not set up.
        String departName = "";
        //审批信息
        if (bumenEntity != null) {
            tvBuMen.setText(bumenEntity.getCHECK_ORG_NAME());
            departName = bumenEntity.getCHECK_ORG();
            reasons.add(new BeanSpinnerData(bumenEntity.getCHECK_CONTENT(), getString(R.string.sprly)));
        }
        // The approval list is bound only when the approving organisation has a code. Otherwise
        // the RecyclerView stays without an adapter.
        if (!TextUtils.isEmpty(departName)) {
            OrderApproveInfoAdapter approveInfoAdapter = new OrderApproveInfoAdapter(R.layout.item_order_sp_info, shenpiList);
            rvShenPiInfo.setLayoutManager(new LinearLayoutManager(this));
            rvShenPiInfo.setNestedScrollingEnabled(false);
            rvShenPiInfo.setAdapter(approveInfoAdapter);
        }

        //ORetObjEntity 取消返回信息，其中fag=1 表示可以取消
        if (oRetObjEntity != null && oRetObjEntity.getFag().equals("1")) {
            llCancel.setVisibility(View.VISIBLE);
            v1.setVisibility(View.VISIBLE);
        } else {
            llCancel.setVisibility(View.GONE);
            v1.setVisibility(View.GONE);
        }
        // Entry type "yb" hides the cancel button even when the supplier allows cancelling.
        if (!TextUtils.isEmpty(orderType) && orderType.equals("yb")) {
            llCancel.setVisibility(View.GONE);
            v1.setVisibility(View.GONE);
        }
        //第三方产品或显示支付和退款信息
        if ("7".equals(hotelInfo.getHO_TYPE())) {
            if ("预定成功".equals(hotelInfo.getHO_STATES())
                    || "预订成功".equals(hotelInfo.getHO_STATES())) {
                if ("不可退订".equals(hotelInfo.getHO_CANCELRULES())) {
                    llQTTui.setVisibility(View.GONE);
                    v3.setVisibility(View.GONE);

                } else {
                    llQTTui.setVisibility(View.VISIBLE);
                    v3.setVisibility(View.VISIBLE);

                }
            } else {
                llCancel.setVisibility(View.GONE);
                llQTPay.setVisibility(View.GONE);
                llQTTui.setVisibility(View.GONE);
                v1.setVisibility(View.GONE);
                v2.setVisibility(View.GONE);
                v3.setVisibility(View.GONE);
            }
        }

        // The passenger count in the heading comes straight from userList.size().
        tvName.setText(getString(R.string.hotel_detail_name, "" + userList.size()));
        HotelOrderDetailUserAdapter userAdapter = new HotelOrderDetailUserAdapter(userList);
        recycList.setNestedScrollingEnabled(false);
        recycList.setLayoutManager(new LinearLayoutManager(this));
        recycList.setAdapter(userAdapter);
        // Tapping a passenger opens OrderDetailUserInfoActivity. The selected entity goes under
        // "activity_extra_2" and the value "hotel" under "activity_extra".
        userAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Bundle bundle = new Bundle();
                bundle.putString("activity_extra", "hotel");
                bundle.putSerializable("activity_extra_2", (Serializable) userList.get(position));
                Common.ToNextPage(HotelOrderDetailActivity.this, OrderDetailUserInfoActivity.class, bundle);
            }
        });
        // Keeps only the reasons that have a non-empty value. If only HO_CONTENT and CHECK_CONTENT
        // are filled in, the list ends up with two groups in that order.
        List<BeanSpinnerData> lastReasons = new ArrayList<>();

        for (int i = 0; i < reasons.size(); i++) {
            if (!TextUtils.isEmpty(reasons.get(i).getValue())) {
                lastReasons.add(reasons.get(i));
            }
        }
        PlaneOrderInfoReasonAdapter reasonAdapter = new PlaneOrderInfoReasonAdapter(HotelOrderDetailActivity.this, lastReasons, "hotel");
        expandLv.setAdapter(reasonAdapter);
        // Passing null removes the default group arrow from the ExpandableListView.
        expandLv.setGroupIndicator(null);
    }

    /**
     * Title bar back button. For "share", ActivityStackManager is asked to finish activities, with
     * MainNewActivity passed to it. Otherwise the EventBus bundle is posted only when the screen
     * was opened from the order list and tag is "1", and then the page closes with RESULT_OK.
     */
    @Override
    public void onLeftClick(View v) {
        super.onLeftClick(v);

        if ("share".equals(orderType)) {
            ActivityStackManager.getInstance().finishAllActivities(MainNewActivity.class);

        } else {
            if ("orderlist".equals(orderType) && tag.equals("1")) {
                Bundle bundle = new Bundle();
                bundle.putInt("activity_extra", 1);
                bundle.putString("activity_extra_6", "酒店");
                EventBus.getDefault().post(bundle);
            }
            Common.PageCloseResult(this, RESULT_OK);
        }
    }

    /**
     * xUtils binds this handler to the clicks of every listed view id. Apart from support and
     * book-again, each branch reads hotelInfo or priceMXDetail, and both are set only by a
     * successful getData.
     */
    @Event({R.id.tv_copy, R.id.ll_kefu, R.id.tv_contact_hotel, R.id.ll_cancle_order, R.id.ll_qt_tui, R.id.ll_qt_pay,
            R.id.rl_cancel_rule, R.id.tv_hotel_detail, R.id.rl_danbao, R.id.rl_order_detail, R.id.tv_book_again})
    private void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            // HO_TYPE "4" and "7" send HO_HG_ID with the page types "ttyinfo" and "qtinfo". Every
            // other type sends HO_HG_GUID with "info". The page is opened with request code 17.
            case R.id.tv_hotel_detail:
                bundle.putString("NAME", hotelInfo.getHO_HOTEL_NAME());
                if ("4".equals(hotelInfo.getHO_TYPE())) {
                    bundle.putString("type", "ttyinfo");
                    bundle.putString("GUID", hotelInfo.getHO_HG_ID());
                } else if ("7".equals(hotelInfo.getHO_TYPE())) {
                    bundle.putString("GUID", hotelInfo.getHO_HG_ID());
                    bundle.putString("type", "qtinfo");
                } else {
                    bundle.putString("GUID", hotelInfo.getHO_HG_GUID());
                    bundle.putString("type", "info");
                }

                Common.ToPageResult(this, HotelInfoWebActivity.class, 17, bundle);
                break;
            // Opens the guarantee page with the whole order and a "type" of "false", using request
            // code 0.
            case R.id.rl_danbao:
                bundle.putSerializable("hotelinfo", hotelInfo);
                bundle.putString("type", "false");
                Common.ToPageResult(this, HotelConfirmDBXXActivity.class, 0, bundle);
                break;
            case R.id.ll_kefu:
                Util.SendPhone(this, this.getResources().getString(R.string.link_phone_number));
                break;

            // Opens the breakdown dialog only when there are price rows, so showOrderMXDlg never
            // builds an empty list.
            case R.id.rl_order_detail:
                if (priceMXDetail == null || priceMXDetail.isEmpty()) {
                    Common.Toast(this, "无明细");
                } else {
                    showOrderMXDlg();
                }
                break;
            // Dials the hotel's number when it has one, and otherwise shows a toast.
            case R.id.tv_contact_hotel:
                if (TextUtils.isEmpty(hotelInfo.getHO_HOTEL_PHONE())) {
                    Common.Toast(this, "暂无电话");
                } else {
                    Util.SendPhone(HotelOrderDetailActivity.this, hotelInfo.getHO_HOTEL_PHONE());
                }
                break;
            case R.id.ll_cancle_order:
                showCancelDlg();
                break;
            case R.id.ll_qt_pay:

                payQT();
                break;
            case R.id.ll_qt_tui:
                showExitDlg();
                break;
            case R.id.rl_cancel_rule:
                showCancelRuleDlg();
                break;
            // Book-again only shows a toast.
            case R.id.tv_book_again:
                Common.Toast(this, "再次预定");
                break;
            case R.id.tv_copy:
                copyOrderNo();
                break;
        }
    }

    /**
     * 第三方产品退订确认
     */
    private void showExitDlg() {
        // Confirmation dialog for refunding a HO_TYPE "7" order. OK dismisses the dialog and calls
        // exitQTOrder, and Cancel only dismisses it.
        DialogPlus dialog = DialogPlus.newDialog(HotelOrderDetailActivity.this)
                .setContentHolder(new ViewHolder(R.layout.dialog_message_negative))
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.bg_layout_no_stroke)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.dialog_message_show_ok:
                                dialog.dismiss();
                                exitQTOrder();
                                break;
                            case R.id.dialog_message_show_cancel:
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .create();
        dialog.show();
        // The message is looked up on the holder view and set after show(), into the TextView of
        // the shared message layout.
        TextView tvInfo = dialog.getHolderView().findViewById(R.id.dialog_message_show_info);
        tvInfo.setText("确定要退订吗");
    }

    /**
     * Posts the formatted refund string, with user UID, external order id and contact name, to the
     * QT hotel endpoint. An IsSuccess of "1" reloads the order. This method leaves tag unchanged,
     * so a refund on its own does not trigger the order-list event on back navigation. A null
     * result shows no toast.
     */
    private void exitQTOrder() {
        String param = String.format(getString(R.string.exit_holteorder_qt), Common.GetUserUID(this), hotelInfo.getHO_E_ORDER_ID(), hotelInfo.getHO_LINK_NAME());
        PostRequest postRequest = HttpManager.post("/App_Security/App_QT_Hotel.ashx").upString(param);
        postRequest.execute(new SimpleCallBack<QTBookResult>() {


            @Override
            public void onError(ApiException e) {
                // Transport and API errors are handed to the base class with their code and
                // message.
                initHttpError(e.getCode(), e.getMessage());

            }

            @Override
            public void onSuccess(QTBookResult res) {
                if (res != null) {
                    if ("1".equals(res.IsSuccess)) {
                        Common.Toast(HotelOrderDetailActivity.this, "订单退订成功");
                        getData();

                    } else {
                        Common.Toast(HotelOrderDetailActivity.this, "订单退订失败");
                    }

                }
            }
        });
    }

    /**
     * Posts the pay request for the external order to the QT endpoint. On IsSuccess "1" it reloads
     * the order and sets tag. The reload runs asynchronously, so setting tag after calling getData
     * does not affect what is shown.
     */
    private void payQT() {
        String param = String.format(getString(R.string.pay_holteorder_qt), Common.GetUserUID(this), hotelInfo.getHO_E_ORDER_ID());
        PostRequest postRequest = HttpManager.post("/App_Security/App_QT_Hotel.ashx").upString(param);
        postRequest.execute(new SimpleCallBack<QTBookResult>() {


            @Override
            public void onError(ApiException e) {
                initHttpError(e.getCode(), e.getMessage());

            }

            @Override
            public void onSuccess(QTBookResult res) {
                if (res != null) {
                    if ("1".equals(res.IsSuccess)) {
                        Common.Toast(HotelOrderDetailActivity.this, "订单支付成功");
                        getData();
                        tag = "1";
                    } else {
                        Common.Toast(HotelOrderDetailActivity.this, "订单支付失败");
                    }

                }
            }
        });
    }

    /**
     * Asks the user to confirm cancelling. On OK the cancel request is chosen by HO_TYPE: "4" uses
     * cancelTTYOrder, "7" uses cancelQTOrder, and every other value uses cancelOrder.
     */
    private void showCancelDlg() {
        DialogPlus dialog = DialogPlus.newDialog(HotelOrderDetailActivity.this)
                .setContentHolder(new ViewHolder(R.layout.dialog_message_negative))
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.bg_layout_no_stroke)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.dialog_message_show_ok:
                                dialog.dismiss();
                                if ("4".equals(hotelInfo.getHO_TYPE())) {
                                    cancelTTYOrder();
                                } else if ("7".equals(hotelInfo.getHO_TYPE())) {
                                    cancelQTOrder();
                                } else {
                                    cancelOrder();
                                }
                                break;
                            case R.id.dialog_message_show_cancel:
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .create();
        dialog.show();
        TextView tvInfo = dialog.getHolderView().findViewById(R.id.dialog_message_show_info);
        tvInfo.setText("确定要取消订单吗");
    }

    /**
     * 取消第三方产品订单
     */
    private void cancelQTOrder() {
        // Cancel request for a HO_TYPE "7" order, identified by user UID and external order id.
        String param = String.format(getString(R.string.cancel_holteorder_qt), Common.GetUserUID(this), hotelInfo.getHO_E_ORDER_ID());
        PostRequest postRequest = HttpManager.post("/App_Security/App_QT_Hotel.ashx").upString(param);
        postRequest.execute(new SimpleCallBack<QTBookResult>() {


            @Override
            public void onError(ApiException e) {
                initHttpError(e.getCode(), e.getMessage());

            }

            @Override
            public void onSuccess(QTBookResult res) {
                if (res != null) {
                    if ("1".equals(res.IsSuccess)) {
                        Common.Toast(HotelOrderDetailActivity.this, "订单取消成功");
                        getData();
                        // The cancel button is hidden straight away, so it cannot be pressed again
                        // before the reload finishes and rebinds the screen.
                        llCancel.setVisibility(View.GONE);
                        tag = "1";
                    } else {
                        Common.Toast(HotelOrderDetailActivity.this, "订单取消失败");
                    }

                }
            }
        });
    }


    /**
     * 取消TTY酒店订单
     */
    private void cancelTTYOrder() {
        // The TTY cancel request carries the user UID, the local order_ID and the external order
        // id. Its callback shows a progress dialog from progressDlg() while the request runs.
        String param = String.format(getString(R.string.exitholteorderret_tty), Common.GetUserUID(this), order_ID, hotelInfo.getHO_E_ORDER_ID());
        PostRequest postRequest = HttpManager.post("/App_Security/AppTTYHotel.ashx").upString(param);
        postRequest.execute(new ProgressDialogCallBack<TTYHotelOrderCancelEntity>(progressDlg()) {
            @Override
            public void onSuccess(TTYHotelOrderCancelEntity res) {
                // A missing result or an empty CancelResult gets a generic failure toast.
                // Otherwise the server's message is shown whether or not CancelResult is "1", and
                // only "1" reloads and sets tag.
                if (res != null && !TextUtils.isEmpty(res.getCancelResult())) {
                    if ("1".equals(res.getCancelResult())) {
                        Common.Toast(HotelOrderDetailActivity.this, res.getMessage());
                        getData();
                        llCancel.setVisibility(View.GONE);
                        tag = "1";
                    } else {
                        Common.Toast(HotelOrderDetailActivity.this, res.getMessage());
                    }

                } else {
                    Common.Toast(HotelOrderDetailActivity.this, "取消订单失败，请稍后重试");
                }
            }

            @Override
            public void onError(ApiException e) {
                // super.onError runs before initHttpError, so the callback base class can first
                // handle its own progress dialog.
                super.onError(e);
                initHttpError(e.getCode(), e.getMessage());


            }
        });
    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        // Sends the cancel request for the remaining HO_TYPE values through the same
        // ActionCommonImpl channel as getData, but parses the reply as BeanOutString. The DATA
        // text is toasted on both success and failure.
        dialog = Common.LoadingDialogShow(HotelOrderDetailActivity.this, "");

        String params = String.format(getString(R.string.delete_order_info), Common.GetUserUID(this), order_ID);
        MyLog.I(params);
        Type type = new TypeToken<BeanOutString>() {
        }.getType();
        actionCommon = new ActionCommonImpl(this, type);
        actionCommon.run(getString(R.string.methodname_hotel), params, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString outString) {
                Common.LoadingDialogClose(dialog);
                // The reply counts as usable only when RET exists and DATA is neither null nor
                // empty. After that, FAG "1" is what marks success.
                if (outString != null && outString.GetRET() != null && !"".equals(outString.GetRET().getDATA()) && outString.GetRET().getDATA() != null) {
                    if ("1".equals(outString.getFAG())) {
                        Common.Toast(HotelOrderDetailActivity.this, outString.GetRET().getDATA());
                        getData();
                        llCancel.setVisibility(View.GONE);
                        tag = "1";
                    } else {
                        Common.Toast(HotelOrderDetailActivity.this, outString.GetRET().getDATA());
                    }
                } else {
                    Common.Toast(HotelOrderDetailActivity.this, "取消订单失败，请稍后重试");
                }


            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.I("接口失败-提交酒店订单-fag:" + fag + "msg:" + msg);
                initError(fag, msg);
            }
        });
    }

    /**
     * Checked-change listener bound by xUtils. Checking it shows the department row and the
     * approval list with a down arrow, and unchecking hides both and shows a right arrow.
     */
    @Event(value = R.id.cb_hotel_shenpi, type = CompoundButton.OnCheckedChangeListener.class)
    private void onClickShenPi(CompoundButton v, boolean isChecked) {
        if (isChecked) {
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
     * 查看酒店明细
     */
    private void showOrderMXDlg() {
        // Price breakdown dialog. It is not cancelable, so it closes only when the close icon is
        // tapped.
        DialogPlus dlgHMX = DialogPlus.newDialog(HotelOrderDetailActivity.this)
                .setContentHolder(new ViewHolder(R.layout.dlg_hotel_amount_detail))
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
                            case R.id.iv_close:
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .create();
        dlgHMX.show();
        //价格明细
        List<BeanHotelOrderMXData> mxDatas = new ArrayList<>();
        for (int i = 0; i < priceMXDetail.size(); i++) {
            BeanHotelOrderMXData mxData = new BeanHotelOrderMXData();
            // Strips a midnight time suffix from the date, so "X 00:00:00" is shown as "X". Dates
            // with any other time part keep it.
            mxData.setDate(priceMXDetail.get(i).getHOPD_DATE().replace(" 00:00:00", ""));
            mxData.setPrice(priceMXDetail.get(i).getHOPD_PRICE());
            mxData.setNum(priceMXDetail.get(i).getHOPD_ROOM_NUM());
            //类型4的早餐需转换后显示
            if ("4".equals(hotelInfo.getHO_TYPE())) {
                mxData.setZc(Util.breakfastNum(hotelInfo.getHO_ZC()));
            } else {
                mxData.setZc(hotelInfo.getHO_ZC());
            }

            mxDatas.add(mxData);
        }
        RecyclerView mxList = dlgHMX.getHolderView().findViewById(R.id.rv_hotel_amount_detail);
        TextView tvPaywith = dlgHMX.getHolderView().findViewById(R.id.tv_order_pay_type);
        TextView tvAmount = dlgHMX.getHolderView().findViewById(R.id.tv_order_amount);

        HotelOrderMXAdapter mxAdapter = new HotelOrderMXAdapter(R.layout.item_hotel_amount_detail, mxDatas);
        mxList.setLayoutManager(new LinearLayoutManager(this));
        mxList.setAdapter(mxAdapter);
        mxList.setNestedScrollingEnabled(false);
        tvPaywith.setText(hotelInfo.getHO_PAY_TYPE());
        // The total is placed into the tv_rmb currency format. This tvAmount is the dialog's own
        // TextView and hides the activity field with the same name.
        tvAmount.setText(getString(R.string.tv_rmb, hotelInfo.getHO_TOTAL_FEE()));
        //附加费分摊显示
        boolean isShare = false;
        // The share section is shown if at least one entry has IsShare "1", and the adapter then
        // gets the full list. The service fee check also sits inside this block, so it needs a
        // non-empty shareFeeList.
        if (shareFeeList != null && !shareFeeList.isEmpty()) {
            for (int i = 0; i < shareFeeList.size(); i++) {
                if ("1".equals(shareFeeList.get(i).getIsShare())) {
                    isShare = true;
                    break;
                }
            }
            if (isShare) {
                LinearLayout llHUmS = dlgHMX.getHolderView().findViewById(R.id.ll_share_amount);
                llHUmS.setVisibility(View.VISIBLE);
                RecyclerView recShare = dlgHMX.getHolderView().findViewById(R.id.rv_hotel_amount_share_detail);
                QTHotelAmountShareAdapter shareAdapter = new QTHotelAmountShareAdapter(shareFeeList);
                recShare.setNestedScrollingEnabled(false);
                recShare.setLayoutManager(new LinearLayoutManager(this));
                recShare.setAdapter(shareAdapter);

            }
            //显示服务费
            if (hotelInfo.getHO_BOOKING_SERVICE_FEE() > 0) {
                RelativeLayout rlServiceAmount = dlgHMX.getHolderView().findViewById(R.id.rl_order_pay_service);
                TextView tvAmountService = dlgHMX.getHolderView().findViewById(R.id.tv_order_service_amount);
                rlServiceAmount.setVisibility(View.VISIBLE);
                if (!mxDatas.isEmpty()) {
                    tvAmountService.setText("￥" + hotelInfo.getHO_BOOKING_SERVICE_FEE() + " X " + mxDatas.get(0).getNum() + "间");
                }
            }
        }
    }

    /**
     * 取消规则
     */
    private void showCancelRuleDlg() {
        // Shows the cancel rules, with text chosen by HO_TYPE. Type "4" rebuilds the text from the
        // codes parsed in bindOrderDetailData, type "7" shows the raw rule string, and the
        // guarantee path shows HO_IS_DB_CONTENT with its "<br />" tags removed.
        DialogPlus dlgChangeRule = DialogPlus.newDialog(HotelOrderDetailActivity.this)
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
                        switch (view.getId()) {
                            case R.id.iv_close:
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .create();
        dlgChangeRule.show();
        TextView tvTitle = dlgChangeRule.getHolderView().findViewById(R.id.tv_window_title);
        TextView tvContent = dlgChangeRule.getHolderView().findViewById(R.id.tv_window_content);

        if ("4".equals(hotelInfo.getHO_TYPE())) {
            tvContent.setText(Util.getCancelRule(cancelType, cancelDay, cancelTime));
        } else if ("7".equals(hotelInfo.getHO_TYPE())) {
            tvContent.setText(hotelInfo.getHO_CANCELRULES());
        } else {
            tvContent.setText(hotelInfo.getHO_IS_DB_CONTENT().replace("<br />", ""));
        }

        tvTitle.setText("取消规则");
    }

    /**
     * Copies the order number (HO_ID) to the clipboard as plain text. The success toast is shown
     * only when the clipboard service was obtained.
     */
    private void copyOrderNo() {
        ClipboardManager cm = (ClipboardManager)
                getSystemService(Context.CLIPBOARD_SERVICE);
        //数据
        ClipData clipData = ClipData.newPlainText("Lable", hotelInfo.getHO_ID());
        if (cm != null) {
            cm.setPrimaryClip(clipData);
            Common.Toast(this, "已成功复制到剪切板");
        }
    }

    /**
     * Hardware back mirrors onLeftClick. The difference is that PageCloseResult runs here for the
     * "share" entry too, and the method returns false without calling super once it has handled
     * ACTION_DOWN.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if ("share".equals(orderType)) {
                    ActivityStackManager.getInstance().finishAllActivities(MainNewActivity.class);
                } else {
                    if (orderType != null && orderType.equals("orderlist") && tag.equals("1")) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("activity_extra", 1);
                        bundle.putString("activity_extra_6", "酒店");
                        EventBus.getDefault().post(bundle);

                    }
                }

                Common.PageCloseResult(this, RESULT_OK);
                return false;
            }

        }

        // Key-up events and all keys other than back go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Gives BaseActivityNew the id of this screen's TitleBar.
     */
    @Override
    protected int getTitleBarId() {
        return R.id.tb_hotel_order;
    }
}
