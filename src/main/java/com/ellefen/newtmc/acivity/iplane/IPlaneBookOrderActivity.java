/*
 * Fills in a flight booking order and submits it. Loading starts in setData: the cached booking is
 * fetched by its stored cache id and its flight, fare and delivery settings are shown. Only after
 * that is the current user fetched, added as the first passenger, and the passenger list bound.
 * The order parameters object is built up over the screen's life: delivery is set at load or when
 * a receiver is picked, and passengers, contact and flags are added when the user taps next. The
 * whole object is then posted, and the confirm page opens with the returned cache id. Edited and
 * added passengers return through onActivityResult under request codes 30 and 31.
 */
package com.ellefen.newtmc.acivity.iplane;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.hutool.core.collection.CollUtil;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.zhouyou.http.HttpManager;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.ellefen.common.config.Constant;
import com.ellefen.common.JsonHelper;
import com.ellefen.common.Util;
import com.ellefen.model.Entity.iplane.IPlaneBaseOutData;
import com.ellefen.model.Entity.iplane.IPlaneNextResultData;
import com.ellefen.model.Entity.iplane.IPlanePassengerAddParams;
import com.ellefen.model.Entity.iplane.JourneyListBean;
import com.ellefen.model.Entity.iplane.RouteListBean;
import com.ellefen.model.ViewModel.iplane.CancelReRuleData;
import com.ellefen.model.ViewModel.iplane.IPlaneAddCacheParams;
import com.ellefen.model.ViewModel.iplane.IPlaneBookOrderData;
import com.ellefen.model.ViewModel.iplane.IPlaneContactData;
import com.ellefen.model.ViewModel.iplane.IPlaneUserData;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.adapter.iplane.IPlaneBookPassengerAdapter;
import com.ellefen.newtmc.adapter.iplane.IPlaneFlightBaggageAdapter;
import com.ellefen.newtmc.adapter.iplane.IPlaneFlightInfoAdapter;
import com.ellefen.newtmc.adapter.iplane.IPlaneSelectDataAdapter;
import com.ellefen.newtmc.utils.ActivityStackManager;
import com.ellefen.newtmc.utils.AppSharedUtil;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 机票预订 填写订单
 */

@ContentView(R.layout.activity_iplane_add_order)
public class IPlaneBookOrderActivity extends BaseActivityNew {
    @ViewInject(R.id.elv_flight)
    private ExpandableListView elvFlight;
    @ViewInject(R.id.tv_tickets_left)
    private TextView tvTicketLeft;
    @ViewInject(R.id.tv_flight_price)
    private TextView tvFlightPrice;
    @ViewInject(R.id.tv_taxes)
    private TextView tvTaxes;
    @ViewInject(R.id.tv_passenger_num)
    private TextView tvPassengerNum;
    @ViewInject(R.id.tv_total_fee)
    private TextView tvTotalFee;
    @ViewInject(R.id.rv_passenger)
    private RecyclerView rvPassenger;
    @ViewInject(R.id.et_link_name)
    private EditText etLinkName;
    @ViewInject(R.id.et_link_phone)
    private EditText etLinkPhone;
    @ViewInject(R.id.et_link_email)
    private EditText etLinkEmail;
    @ViewInject(R.id.tv_receiver)
    private TextView tvReceiver;
    @ViewInject(R.id.tv_receiver_phone)
    private TextView tvReceiverPhone;
    @ViewInject(R.id.tv_receiver_address)
    private TextView tvReceiverAddress;
    @ViewInject(R.id.tv_delivery_type)
    private TextView tvDeliveryType;
    @ViewInject(R.id.rl_expenses)
    private RelativeLayout rlExpenses;

    /**
     * Passengers to be booked. It is created only in the booking-data success path, before the
     * current user is fetched, so it stays null if that request fails. The adapter shares this
     * same list, so edits here show after notifyDataSetChanged.
     */
    private List<IPlanePassengerAddParams> passengerList;
    private IPlaneBookPassengerAdapter passengerAdapter;
    /**
     * Customer settings from the booking data. They decide whether the delivery panel shows, which
     * receivers can be picked, and the delivery and approval flags sent with the order. Any of
     * these can be null, so each use checks it first.
     */
    private IPlaneBookOrderData.CustomerConfigBean customerConfig;
    /**
     * Order request built step by step: delivery when it is prefilled or picked, everything else
     * in nextOrder. It is serialized whole in nextOrderPort.
     */
    private IPlaneAddCacheParams addParams;
    /**
     * Flight data of the cached booking. It is assigned only after the response is checked to have
     * a journey with at least one route.
     */
    private IPlaneBookOrderData.FlightDataBean flightData;
    /**
     * Cache id read from shared preferences, defaulting to an empty string. It keys the
     * booking-data request and is sent back in the order.
     */
    private String cacheId;
    /**
     * Journey type passed in under "activity_extra". It is only handed to the flight info adapter.
     */
    private String journeyType;
    //修改乘机人时记录的位置
    private int index;
    /**
     * Sale price of the first cabin class. The displayed total is this times the passenger count,
     * e.g. 1200 with 3 passengers shows ￥3600. It stays 0 if no cabin class is returned.
     */
    private int totalSalePrice;

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void setData() {
        // The base setup runs first. Then the intent extra and saved cache id are read, and the
        // fresh order object exists before any response can set its delivery.
        super.setData();
        journeyType = getIntent().getStringExtra("activity_extra");
        cacheId = (String) AppSharedUtil.get(IPlaneBookOrderActivity.this, "cache_id", "");
        addParams = new IPlaneAddCacheParams();
        getBookData();
    }

    /**
     * 获取航班数据
     */
    private void getBookData() {
        // The loading dialog is stored in the inherited dialog field so the success callback can
        // close it.
        dialog = Common.LoadingDialogShow(this, "");
        // The request body is a string resource template filled with the user id, the cache id and
        // "1".
        String param = String.format(getString(R.string.inl_book_data), Common.GetUserUID(this), cacheId, "1");

        HttpManager.iPost(Constant.I_BOOK_DATA)
                .upJsonString(param)
                .execute(new SimpleCallBack<IPlaneBookOrderData>() {
                    @Override
                    public void onError(ApiException e) {
                        // Errors go to the shared handler. The loading dialog is closed here only
                        // on success.
                        initIPlaneError(e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onSuccess(IPlaneBookOrderData data) {
                        Common.LoadingDialogClose(dialog);
                        // Any missing level down to an empty route list stops loading with a
                        // generic error toast. No fields are set and the current user is not
                        // fetched.
                        if (data == null || data.getFlightData() == null || data.getFlightData().getJourney() == null
                                || CollUtil.isEmpty(data.getFlightData().getJourney().getRouteList())) {
                            Common.Toast(IPlaneBookOrderActivity.this, getString(R.string.error_msg));
                            return;
                        }
                        flightData = data.getFlightData();
                        customerConfig = data.getCustomerConfig();
                        // Flight info must run before the total is computed, because it sets
                        // totalSalePrice. The passenger list must exist before getCurrentUser,
                        // whose callbacks add to it or bind it.
                        initFlightInfo();
                        passengerList = new ArrayList<>();
                        getCurrentUser();
                    }
                });
    }

    /**
     * 获取航班信息
     */
    @SuppressLint("SetTextI18n")
    private void initFlightInfo() {
        //获取舱位信息
        List<JourneyListBean.AirClassListBean> airClassList = flightData.getJourney().getAirClassList();
        // Only the first cabin class feeds the seat notice, ticket price, tax and total. Any
        // further entries are ignored here.
        if (!CollUtil.isEmpty(airClassList)) {
            //剩余座位
            if (Integer.parseInt(airClassList.get(0).getSeatsNumber()) < 9) {
                tvTicketLeft.setVisibility(View.VISIBLE);
                tvTicketLeft.setText("温情提示：还有" + airClassList.get(0).getSeatsNumber() + "张票");
            } else {
                tvTicketLeft.setVisibility(View.GONE);
            }
            tvFlightPrice.setText("￥" + airClassList.get(0).getTicketPrice());
            tvTaxes.setText("￥" + airClassList.get(0).getTaxFee());
            totalSalePrice = airClassList.get(0).getTotalSalePrice();
        }
        //航班信息
        List<List<RouteListBean.FlightListBean>> flightList = new ArrayList<>();
        // Each route becomes one group, and that route's flight list becomes its children, in the
        // same order as the route list.
        for (int i = 0; i < flightData.getJourney().getRouteList().size(); i++) {
            flightList.add(flightData.getJourney().getRouteList().get(i).getFlightList());
        }
        IPlaneFlightInfoAdapter flightInfoAdapter = new IPlaneFlightInfoAdapter(this,
                flightData.getJourney().getRouteList(), flightList, R.layout.item_iplane_flight_info_group,
                R.layout.item_iplane_flight_info_child, journeyType);
        elvFlight.setAdapter(flightInfoAdapter);
        elvFlight.setGroupIndicator(null);
        // Returning true consumes group clicks, so the groups expanded below cannot be collapsed
        // by tapping.
        elvFlight.setOnGroupClickListener((parent, v, groupPosition, id) -> true);
        for (int i = 0; i < flightInfoAdapter.getGroupCount(); i++) {
            elvFlight.expandGroup(i);
        }
        // When the config is null, the delivery panel keeps its layout default visibility and no
        // delivery is put on the order.
        if (customerConfig != null) {
            //开启配送时显示配送方式
            if (customerConfig.getIsOpenDelivery() == 1) {
                rlExpenses.setVisibility(View.VISIBLE);
                //默认选择第一种配送地址
                if (CollUtil.isEmpty(customerConfig.getDeliveryList())) {
                    return;
                }
                //获取配送方式
                tvDeliveryType.setText(Util.getDeliveryType(customerConfig.getDeliveryList()
                        .get(0).getDeliveryType(), customerConfig.getDeliveryList().get(0).getDeliveryTime()));
                tvReceiver.setText(customerConfig.getDeliveryList().get(0).getSigner());
                tvReceiverPhone.setText(customerConfig.getDeliveryList().get(0).getPhone());
                tvReceiverAddress.setText(customerConfig.getDeliveryList().get(0).getAddress());
                // The first delivery entry is put on the order as the default, matching what is
                // displayed. selectDelivery can replace it later.
                addParams.setDelivery(customerConfig.getDeliveryList().get(0));
            } else {
                rlExpenses.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取当前用户信息
     */
    private void getCurrentUser() {
        // Runs only after flight data has loaded, so the passenger list and totalSalePrice are
        // already set.
        String param = String.format(getString(R.string.inl_find_current_user), Common.GetUserUID(this));
        HttpManager.iPost(Constant.I_FIND_CURRENT_USER)
                .upJsonString(param)
                .execute(new SimpleCallBack<IPlaneUserData>() {
                    @Override
                    public void onError(ApiException e) {
                        Common.Toast(IPlaneBookOrderActivity.this, e.getMessage());
                        //初始化乘机人
                        initPassenger();
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(IPlaneUserData data) {
                        // A null user returns before initPassenger, so no adapter is bound in that
                        // case.
                        if (data == null) {
                            return;
                        }
                        // The user's first ID card, if any, becomes the passenger's document.
                        // Further cards are not used.
                        IPlaneUserData.CardInfoListBean cardInfoListBean =
                                !CollUtil.isEmpty(data.getCardInfoList()) ? data.getCardInfoList().get(0) : null;
                        // The logged-in user becomes the first passenger, and their name, phone
                        // and email also prefill the editable contact fields below.
                        IPlanePassengerAddParams userData = new IPlanePassengerAddParams(data.getUserId(), data.getUserName(),
                                "1", data.getGender(), data.getBirthday(), data.getPhone(), cardInfoListBean, data.getCpId(),
                                data.getCpName(), "", "", data.getEmail());
                        passengerList.add(userData);
                        tvPassengerNum.setText("成人：" + passengerList.size() + "人");
                        //总价
                        tvTotalFee.setText("￥" + (totalSalePrice * passengerList.size()));
                        //初始化乘机人
                        initPassenger();
                        etLinkName.setText(data.getUserName());
                        etLinkPhone.setText(data.getPhone());
                        etLinkEmail.setText(data.getEmail());
                    }
                });

    }

    /**
     * 初始化乘机人
     */
    private void initPassenger() {
        // The adapter wraps passengerList itself, so later add, set and remove calls on the list
        // only need notifyDataSetChanged.
        passengerAdapter = new IPlaneBookPassengerAdapter(passengerList);
        rvPassenger.setAdapter(passengerAdapter);
        rvPassenger.setLayoutManager(new LinearLayoutManager(this));
        rvPassenger.setNestedScrollingEnabled(false);
        passengerAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_delete:
                    deletePassenger(position);
                    break;
                case R.id.ll_passenger:
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("activity_extra", customerConfig);
                    bundle.putSerializable("activity_extra_1", passengerList.get(position));
                    // The tapped position is remembered so the edited passenger returned under
                    // code 30 replaces this entry.
                    index = position;
                    Common.ToPageResult(IPlaneBookOrderActivity.this, IPlaneUpdateUserActivity.class, 30, bundle);
                default:
                    break;
            }
        });
    }

    /**
     * One handler serves all listed views and dispatches by view id. Ids without a case fall to
     * default and do nothing.
     */
    @Event({R.id.tv_next, R.id.tv_baggage, R.id.tv_passenger_num, R.id.tv_receiver, R.id.tv_cancel, 2131298891})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                nextOrder();
                break;
            case R.id.tv_baggage:
                //行李规定
                showBaggageData(flightData.getJourney().getBaggageList(), flightData.getJourney().getFreeBaggageList());
                break;
            case R.id.tv_passenger_num:
                // Request code 31 marks an added passenger in onActivityResult.
                Common.ToPageResult(IPlaneBookOrderActivity.this, IPlaneAddUserActivity.class, 31);
                break;
            case R.id.tv_cancel:
                //退改签
                getTgqRule();
                break;
            case R.id.tv_receiver:
                selectDelivery();
                break;
            default:
                break;
        }
    }

    /**
     * 点击下一步
     */
    private void nextOrder() {
        //参数拼接
        if (CollUtil.isEmpty(passengerList)) {
            Common.Toast(IPlaneBookOrderActivity.this, "请选择乘机人");
            return;
        }
        addParams.setCacheId(cacheId);
        addParams.setPassengerList(passengerList);
        // The travel type is set to the fixed value 1 for every order from this screen.
        addParams.setTravelType(1);
        // The delivery and approval flags are copied only when a config was loaded. Otherwise they
        // keep whatever defaults the order object has.
        if (customerConfig != null) {
            addParams.setIsDelivery(customerConfig.getIsOpenDelivery());
        }
        IPlaneContactData contact = new IPlaneContactData();
        contact.setId("");
        contact.setName(etLinkName.getText().toString());
        contact.setPhone(etLinkPhone.getText().toString());
        contact.setEmail(etLinkEmail.getText().toString());
        addParams.setContact(contact);
        if (customerConfig != null) {
            addParams.setIsApproval(customerConfig.getIsOpenApproval());
        }
        //上传数据
        nextOrderPort();
    }

    /**
     * 上传数据
     */
    private void nextOrderPort() {
        // The whole order object is serialized to JSON and inserted into the template along with
        // the user id.
        String content = JsonHelper.objectToJson(addParams);
        String param = String.format(getString(R.string.inl_confirm_order), Common.GetUserUID(IPlaneBookOrderActivity.this), content);
        dialog = Common.LoadingDialogShow(IPlaneBookOrderActivity.this, "");
        HttpManager.iPost(Constant.I_CONFIRM_ORDER)
                .upJsonString(param)
                .execute(new SimpleCallBack<IPlaneNextResultData>() {
                    @Override
                    public void onError(ApiException e) {
                        initIPlaneError(e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onSuccess(IPlaneNextResultData data) {
                        Common.LoadingDialogClose(dialog);
                        if (data == null) {
                            Common.Toast(IPlaneBookOrderActivity.this, getString(R.string.error_msg));
                            return;
                        }
                        Bundle bundle = new Bundle();
                        // The cache id returned by the server, not the one this screen loaded
                        // with, is what the confirm page receives.
                        bundle.putString("activity_extra", data.getCacheid());
                        Common.ToNextPage(IPlaneBookOrderActivity.this, IPlaneConfirmOrderActivity.class, bundle);
                    }
                });
    }


    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // After the base handling, the stack manager is called with MainNewActivity as its
        // argument.
        ActivityStackManager.getInstance().finishAllActivities(MainNewActivity.class);
    }

    /**
     * 显示行李数据
     *
     * @param baggageList     行李信息
     * @param freeBaggageList 免费行李额
     */
    private void showBaggageData(List<JourneyListBean.BaggageListBean> baggageList,
                                 List<JourneyListBean.FreeBaggageListBean> freeBaggageList) {
        final DialogPlus rule = DialogPlus.newDialog(IPlaneBookOrderActivity.this)
                .setContentHolder(new ViewHolder(R.layout.dlg_iplane_baggage_list))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.bg_layout_no_stroke_trans)
                .create();
        rule.show();
        RecyclerView tv_select_item = (RecyclerView) rule.findViewById(R.id.tv_select_item);
        // Each baggage entry gets the free allowance whose number equals its own. When several
        // free entries match, the last one wins. Entries with no match keep their previous value.
        for (int i = 0; i < baggageList.size(); i++) {
            for (int j = 0; j < freeBaggageList.size(); j++) {
                if (baggageList.get(i).getNo() == freeBaggageList.get(j).getNo()) {
                    baggageList.get(i).setFreeBaggage(Common.getPortableData(freeBaggageList.get(j)));
                }
            }
        }
        IPlaneFlightBaggageAdapter flightBaggageAdapter = new IPlaneFlightBaggageAdapter(baggageList);
        tv_select_item.setLayoutManager(new LinearLayoutManager(IPlaneBookOrderActivity.this));
        tv_select_item.setAdapter(flightBaggageAdapter);
    }

    /**
     * 选择配送方式
     */
    private void selectDelivery() {
        List<IPlaneBaseOutData> addressArray = new ArrayList<>();
        // The picker opens only when a config with at least one delivery entry exists. Otherwise a
        // toast says no address is available.
        if (customerConfig == null || CollUtil.isEmpty(customerConfig.getDeliveryList())) {
            Common.Toast(IPlaneBookOrderActivity.this, "暂无配送地址");
            return;
        }
        for (int i = 0; i < customerConfig.getDeliveryList().size(); i++) {
            // Picker rows are built in delivery-list order, showing each signer. This lets the
            // clicked position index the delivery list directly below.
            addressArray.add(new IPlaneBaseOutData("", customerConfig.getDeliveryList().get(i).getSigner()));
        }
        final DialogPlus dataPlus = DialogPlus.newDialog(IPlaneBookOrderActivity.this)
                .setContentHolder(new ViewHolder(R.layout.dlg_iplane_select_data))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.bg_layout_no_stroke_trans)
                .create();
        dataPlus.show();
        TextView tv_title = (TextView) dataPlus.findViewById(R.id.tv_title);
        RecyclerView tv_select_item = (RecyclerView) dataPlus.findViewById(R.id.tv_select_item);
        tv_title.setText("选择配送方式");
        IPlaneSelectDataAdapter dataAdapter = new IPlaneSelectDataAdapter(addressArray);
        tv_select_item.setLayoutManager(new LinearLayoutManager(IPlaneBookOrderActivity.this));
        tv_select_item.setAdapter(dataAdapter);
        dataAdapter.setOnItemClickListener((adapter, view, position) -> {
            //配送方式
            tvDeliveryType.setText(Util.getDeliveryType(customerConfig.getDeliveryList()
                    .get(position).getDeliveryType(), customerConfig.getDeliveryList().get(position).getDeliveryTime()));
            tvReceiver.setText(customerConfig.getDeliveryList().get(position).getSigner());
            tvReceiverPhone.setText(customerConfig.getDeliveryList().get(position).getPhone());
            tvReceiverAddress.setText(customerConfig.getDeliveryList().get(position).getAddress());
            // The picked entry replaces the order's delivery, and the dialog closes only after the
            // labels are updated.
            addParams.setDelivery(customerConfig.getDeliveryList().get(position));
            dataPlus.dismiss();
        });
    }

    /**
     * 获取规定
     */
    private void getTgqRule() {
        // With no rules at all, the dialog still opens with empty text.
        if (CollUtil.isEmpty(flightData.getCancelRebookRuleList())) {
            //没有可以显示退改规定
            Common.showRuleDlg(IPlaneBookOrderActivity.this, "", "退改签规定");
            return;
        }
        StringBuilder ruleInfo = new StringBuilder();
        // Only the first cancel-rebook rule is read, and inside it only entries whose category is
        // "Penalties".
        if (!CollUtil.isEmpty(flightData.getCancelRebookRuleList().get(0).getAirRuleList())) {
            int num = 0;
            for (int i = 0; i < flightData.getCancelRebookRuleList().get(0).getAirRuleList().size(); i++) {
                if ("Penalties".equals(flightData.getCancelRebookRuleList().get(0)
                        .getAirRuleList().get(i).getCategory())) {
                    List<CancelReRuleData.AirRuleListBean.ContentListBean> contentList = flightData.getCancelRebookRuleList()
                            .get(0).getAirRuleList().get(i).getContentList();
                    if (CollUtil.isEmpty(contentList)) {
                        continue;
                    }
                    for (int j = 0; j < contentList.size(); j++) {
                        // Each content item adds its name, a newline, its content with inner
                        // newlines removed, and another newline. For example, two items give
                        // "A\nx\nB\ny\n".
                        ruleInfo.append(contentList.get(j).getName());
                        ruleInfo.append("\n");
                        ruleInfo.append(contentList.get(j).getContent().replace("\n", ""));
                        ruleInfo.append("\n");
                    }
                    // num counts only Penalties entries with non-empty content, because empty ones
                    // skip this line through continue. Zero matching entries give an empty dialog.
                    num++;
                }
            }
            if (num == 0) {
                Common.showRuleDlg(IPlaneBookOrderActivity.this, "", "退改签规定");
            } else {
                Common.showRuleDlg(IPlaneBookOrderActivity.this, ruleInfo.toString(), "退改签规定");
            }
        } else {
            Common.showRuleDlg(IPlaneBookOrderActivity.this, "", "退改签规定");
        }
    }

    /**
     * 删除乘机人
     *
     * @param position 乘机人位置
     */
    private void deletePassenger(int position) {
        DialogPlus delete = DialogPlus.newDialog(IPlaneBookOrderActivity.this)
                .setContentHolder(new ViewHolder(R.layout.dialog_message_negative))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.bg_layout_no_stroke)
                .setOnClickListener((dialog, view) -> {
                    switch (view.getId()) {
                        case R.id.dialog_message_show_cancel:
                            dialog.dismiss();
                            break;
                        case R.id.dialog_message_show_ok:
                            //移除乘机人
                            passengerList.remove(position);
                            passengerAdapter.notifyDataSetChanged();
                            tvPassengerNum.setText("成人：" + passengerList.size() + "人");
                            tvTotalFee.setText("￥" + (totalSalePrice * passengerList.size()));
                            dialog.dismiss();
                            break;
                        default:
                            break;
                    }
                })
                .create();
        // The message view is looked up before the dialog is shown, so the text is already set
        // when it appears.
        TextView textView = (TextView) delete.getHolderView().findViewById(R.id.dialog_message_show_info);
        textView.setText("确定移除该乘机人吗");
        delete.show();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, such as when the child page returns without setting one, leaves
        // the list unchanged.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 30:
                IPlanePassengerAddParams update = (IPlanePassengerAddParams) data.getSerializableExtra("data");
                // Replaces the passenger saved in index when the edit page opened. The count and
                // total are not recomputed, since the number of passengers is the same.
                passengerList.set(index, update);
                passengerAdapter.notifyDataSetChanged();
                break;
            case 31:
                IPlanePassengerAddParams userData = (IPlanePassengerAddParams) data.getSerializableExtra("userInfo");
                // A null added passenger is ignored. Otherwise it is appended at the end and the
                // count and total are updated.
                if (userData != null) {
                    passengerList.add(userData);
                    passengerAdapter.notifyDataSetChanged();
                    tvPassengerNum.setText("成人：" + passengerList.size() + "人");
                    tvTotalFee.setText("￥" + (totalSalePrice * passengerList.size()));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getTitleBarId() {
        // Tells the base activity which view in this layout is the title bar.
        return R.id.tb_title;
    }
}
