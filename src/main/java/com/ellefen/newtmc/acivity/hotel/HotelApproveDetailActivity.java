/*
 * Loads one hotel order by id, shows it for approval, and sends the approver's decision back to
 * the server. initView reads the order id from the intent, and setData calls getData, which
 * fetches the order through ActionCommonImpl. On success, getData stores each part of the response
 * in a field and calls bindOrderDetailData to fill the views and lists. The approver picks agree
 * or disagree (onClick records this in isAgree) and can edit a remark in
 * TicketOrderInfoUpdateActivity, which comes back through onActivityResult. commitApprove then
 * posts the order id, opinion and remark, and on success closes the page with result 11 and posts
 * EVENTTAG on EventBus. The click handlers that read hotelInfo or priceMXDetail rely on a
 * successful fetch having filled those fields.
 */
package com.ellefen.newtmc.acivity.hotel;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.acivity.order.OrderDetailUserInfoActivity;
import com.ellefen.newtmc.acivity.ticket.TicketOrderInfoUpdateActivity;
import com.ellefen.newtmc.adapter.hotel.HotelOrderDetailUserAdapter;
import com.ellefen.newtmc.adapter.hotel.HotelOrderMXAdapter;
import com.ellefen.newtmc.adapter.system.OrderApproveInfoAdapter;
import com.ellefen.newtmc.adapter.ticket.PlaneOrderInfoReasonAdapter;
import com.ellefen.newtmc.utils.Common.Common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * @describe 审批酒店订单详情页
 */
@ContentView(R.layout.activity_hotel_approve_detail)
public class HotelApproveDetailActivity extends BaseActivityNew {

    @ViewInject(R.id.tb_hotel_approve_detail)
    private TitleBar titleBar;
    @ViewInject(R.id.tv_line_name)
    private TextView tvName;//入住人
    @ViewInject(R.id.tv_hotel_name)
    private TextView tvHoName;//酒店名称
    @ViewInject(R.id.tv_hotel_addr)
    private TextView tvAddr;//酒店地址
    @ViewInject(R.id.tv_stay_time)
    private TextView tvStayTime;//住宿时间
    @ViewInject(R.id.tv_order_state)
    private TextView tvState;//订单状态
    @ViewInject(R.id.tv_room_name)
    private TextView tvRoomName;//房型
    @ViewInject(R.id.tv_order_amount)
    private TextView tvAmount;//订单金额
    @ViewInject(R.id.rv_shenpi_info)
    private RecyclerView rvShenPiInfo;//审批人信息

    @ViewInject(R.id.act_hotel_order_detail_expand_lv)
    private ExpandableListView expandLv;
    @ViewInject(R.id.tv_out_datetime)
    private TextView tvOutDateTime;//最晚到达
    @ViewInject(R.id.tv_phone_no)
    private TextView tvPhoneNo;//联系方式
    @ViewInject(R.id.tv_order_no)
    private TextView tvOrderNo;//订单号码

    /* 审批 */
    @ViewInject(R.id.rg_approve_opinion)
    private RadioGroup rgApprove;//审批意见

    @ViewInject(R.id.tv_approve_bz)
    private TextView tvApprove;//审批备注
    @ViewInject(R.id.ll_commit)
    private LinearLayout llCommit;//提交按钮

    @ViewInject(R.id.ll_data)
    private LinearLayout llData;//数据层
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;//数据为空 加载键
    @ViewInject(R.id.act_hotel_approve_cb_other_info)
    private CheckBox cbOtherInfo;//其他信息
    @ViewInject(R.id.ll_hotel_approve_info)
    private LinearLayout llOtherInfo;//其他信息布局
    @ViewInject(R.id.rl_danbao)
    private RelativeLayout rlDanBao;//担保布局
    @ViewInject(R.id.tv_danbao)
    private TextView tvDanBao;//担保
    @ViewInject(R.id.tv_shenpi_bumen)
    private TextView tvBuMen;//审批部门
    @ViewInject(R.id.rl_shenpi_bumen)
    private RelativeLayout rlBuMen;//审批部门布局
    @ViewInject(R.id.cb_hotel_shenpi)
    private CheckBox cbShenPi;//审批信息
    @ViewInject(R.id.act_hotel_order_detail_recyc)
    private RecyclerView recycList;

    /**
     * Order header from the fetch response; read by bindOrderDetailData, by several click
     * branches, by showOrderMXDlg and by copyOrderNo.
     */
    private SysHotelOrderEntity hotelInfo;//订单信息
    /**
     * Per-date price rows; onClick shows a toast when this is null or empty, and otherwise
     * showOrderMXDlg builds one row from each entry.
     */
    private List<SysHotelOrderPriceDetailsEntity> priceMXDetail;//价格明细
    /**
     * May be null; bindOrderDetailData then skips the department name and the approval-reason row,
     * and the approver list gets no adapter.
     */
    private SysOrderCheckEntity bumenEntity;//审批部门信息
    /**
     * Given to the approver list adapter only when the department code in bumenEntity is
     * non-empty.
     */
    private List<SysOrderCheckExEntity> shenpiList;//订单审批信息
    private ORetObjEntity oRetObjEntity;
    /**
     * Guests shown in recycList; the header shows its size, and tapping an item opens that guest's
     * details.
     */
    private List<SysHotelPassengersEntity> userList;//入住人数据
    /**
     * Read once in initView, then formatted into both the fetch URL and the approval URL.
     */
    private String Order_id = "";// 订单号码
    /**
     * Null until a radio button is clicked; rd_true sets "1" and rd_false sets "0", and
     * commitApprove refuses to submit while it is empty.
     */
    String isAgree;
    /**
     * Replaced by a new instance for each request, typed by a TypeToken so the response is parsed
     * into that request's bean.
     */
    private ActionCommonImpl actionCommon;

    @Override
    public void initView() {
        super.initView();
        titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The intent extra key "activity_extra" carries the order id that this screen approves.
        Order_id = getIntent().getStringExtra("activity_extra");
    }

    @Override
    public void setData() {
        super.setData();
        getData();
    }

    private void getData() {
        // This loading dialog is closed at the start of onSuccess.
        dialog = Common.LoadingDialogShow(this, "");
        String url = getString(R.string.get_order_info);
        // The URL template has two placeholders, filled in order with the user UID and the order
        // id.
        url = String.format(url, Common.GetUserUID(this), Order_id);
        MyLog.I(url);
        // The anonymous TypeToken subclass keeps the generic type at runtime, so the parser can
        // build a ViewHotelOrderInfoDataNew.
        actionCommon = new ActionCommonImpl<ViewHotelOrderInfoDataNew>
                (this, new TypeToken<ViewHotelOrderInfoDataNew>() {
                }.getType());
        actionCommon.run(getString(R.string.methodname_hotel), url, new ActionCallbackListener<ViewHotelOrderInfoDataNew>() {
            @Override
            public void onSuccess(ViewHotelOrderInfoDataNew viewHotelOrderInfoData) {
                Common.LoadingDialogClose(dialog);
                // Shows the empty frame when the response or RET is null or FAG is not "1";
                // "1".equals also sends a null FAG down this branch.
                if (viewHotelOrderInfoData == null || viewHotelOrderInfoData.getRET() == null || !"1".equals(viewHotelOrderInfoData.getFAG())) {
                    fl_data_null.setVisibility(View.VISIBLE);
                } else {
                    if (viewHotelOrderInfoData.getFAG().equals("1")) {
                        llData.setVisibility(View.VISIBLE);//数据层显示
                        hotelInfo = viewHotelOrderInfoData.getRET().getHotel_Order();
                        priceMXDetail = viewHotelOrderInfoData.getRET().getSys_Hotel_Order_Price_Details();
                        bumenEntity = viewHotelOrderInfoData.getRET().getSys_Order_Check();
                        shenpiList = viewHotelOrderInfoData.getRET().getSys_Order_Check_Ex();
                        oRetObjEntity = viewHotelOrderInfoData.getRET().getoRetObj();
                        userList = viewHotelOrderInfoData.getRET().getSys_Hotel_Passengers();
                        // The fields are assigned before this call because bindOrderDetailData
                        // reads all of them.
                        bindOrderDetailData();
                        // When Is_Check is "1", the approval toggle and approver list show with
                        // the expanded (down) arrow; any other value hides only the toggle.
                        if (viewHotelOrderInfoData.getRET().getIs_Check().equals("1")) {
                            cbShenPi.setVisibility(View.VISIBLE);
                            rvShenPiInfo.setVisibility(View.VISIBLE);
                            cbShenPi.setCompoundDrawablesWithIntrinsicBounds(
                                    0, 0, R.drawable.down, 0);
                        } else {
                            cbShenPi.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                // INVISIBLE keeps the data layer's space while it is hidden, and initError
                // receives the server flag and message.
                llData.setVisibility(View.INVISIBLE);//数据层隐藏
                fl_data_null.setVisibility(View.VISIBLE);
                System.out.println("接口失败-获取订单信息-fag:" + fag
                        + "msg:" + msg);
                initError(fag, msg);
            }
        });

    }

    /**
     * 设置数据
     */
    private void bindOrderDetailData() {
        tvState.setText(hotelInfo.getHO_STATES());//订单状态
        // Common picks the colour from the state text itself, so each state string has its own
        // colour.
        tvState.setTextColor(Common.getTextColorByStatusNew(this, hotelInfo.getHO_STATES()));
        tvAmount.setText(hotelInfo.getHO_TOTAL_FEE());//订单金额
        tvHoName.setText(hotelInfo.getHO_HOTEL_NAME());//酒店名称
        tvAddr.setText(hotelInfo.getHO_HOTEL_ADDRESS());//酒店地址
        // The room name and count are joined with a comma, so name "A" with count "2" shows as
        // "A,2间 ".
        String name = hotelInfo.getHO_ROOM_NAME() + "," + hotelInfo.getHO_ROOM_COUNT();
        tvRoomName.setText(name + "间 ");//房间
        String inDate = Util.dateStrFormat(hotelInfo.getHO_IN_DATE());//入住日期
        String outDate = Util.dateStrFormat(hotelInfo.getHO_OUT_DATE());//退房日期
        // Builds "inDate 至 outDate，共N晚，", where both dates first go through Util.dateStrFormat.
        String time = inDate + " 至 " + outDate + "，共" + hotelInfo.getHO_RZTS() + "晚，";
        tvStayTime.setText(time);//住宿时间
        // Only the second space-separated token is used; "X 18:00" gives "最晚18:00到店", and a value
        // with no space leaves the view's layout text unchanged.
        String[] strings = hotelInfo.getHO_OUT_DATETIME().split(" ");//最晚到达
        if (strings.length > 1) {
            tvOutDateTime.setText("最晚" + strings[1] + "到店");//最晚到达
        }
        tvPhoneNo.setText("联系方式 : " + hotelInfo.getHO_LINK_PHONE());//手机号

        tvOrderNo.setText("订单号 : " + hotelInfo.getHO_ID());//订单号

        /**
         *  设置担保信息
         */
        if (hotelInfo.getHO_IS_DB().equals("1")) {//有担保
            tvDanBao.setText(hotelInfo.getHO_CARD_NAME());//查看担保信息
            rlDanBao.setVisibility(View.VISIBLE);
        } else {//未担保
            rlDanBao.setVisibility(View.GONE);
        }

        /**
         *  设置审批信息
         */
        List<BeanSpinnerData> strslist = new ArrayList<>();
        strslist.add(new BeanSpinnerData(hotelInfo.getHO_WXZFHBZJDYY(), getString(R.string.no_mark)));
        strslist.add(new BeanSpinnerData(hotelInfo.getHO_CONTENT(), getString(R.string.fwsly)));
        strslist.add(new BeanSpinnerData(hotelInfo.getHO_TRAVELNO(), getString(R.string.clsqh)));
        String bumen = "";
        // bumen stays "" when bumenEntity is null or its CHECK_ORG is empty, and the approver
        // adapter is then skipped.
        if (bumenEntity != null) {
            tvBuMen.setText("" + bumenEntity.getCHECK_ORG_NAME());//审批部门
            bumen = bumenEntity.getCHECK_ORG();
            strslist.add(new BeanSpinnerData(bumenEntity.getCHECK_CONTENT(), getString(R.string.sprly)));
        }

        if (!TextUtils.isEmpty(bumen)) {
            OrderApproveInfoAdapter adapter = new OrderApproveInfoAdapter(R.layout.item_order_sp_info, shenpiList);
            rvShenPiInfo.setLayoutManager(new LinearLayoutManager(this));
            rvShenPiInfo.setNestedScrollingEnabled(false);
            rvShenPiInfo.setAdapter(adapter);
        }
        // The header count is the size of the guest list, e.g. two guests give "入住人，2位".
        tvName.setText("入住人，" + userList.size() + "位");//入住人
        HotelOrderDetailUserAdapter userAdapter = new HotelOrderDetailUserAdapter(userList);
        recycList.setNestedScrollingEnabled(false);
        recycList.setLayoutManager(new LinearLayoutManager(this));
        recycList.setAdapter(userAdapter);
        userAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("activity_extra", "hotel");
                // Passes the tapped guest as "activity_extra_2" with the tag "hotel"; the cast is
                // needed because putSerializable takes a Serializable.
                bundle.putSerializable("activity_extra_2", (Serializable) userList.get(position));
                Common.ToNextPage(HotelApproveDetailActivity.this, OrderDetailUserInfoActivity.class, bundle);
            }
        });


        // Keeps only pairs with a non-empty value, so if only HO_CONTENT is set the list has a
        // single group.
        List<BeanSpinnerData> strs = new ArrayList<>();
        for (int i = 0; i < strslist.size(); i++) {
            if (!TextUtils.isEmpty(strslist.get(i).getValue())) {
                strs.add(strslist.get(i));
            }
        }
        PlaneOrderInfoReasonAdapter adapter = new PlaneOrderInfoReasonAdapter
                (this, strs, "hotel");
        expandLv.setAdapter(adapter);
        //  adapter必须先设置适配器
        expandLv.setGroupIndicator(null);//此处可以隐藏左侧图标
        // Opens every group so all listed reasons show without tapping; this loop needs the
        // adapter set above to supply the groups.
        for (int i = 0; i < strs.size(); i++) {
            expandLv.expandGroup(i);
        }
    }

    @Event(value = R.id.act_hotel_approve_cb_other_info, type = CompoundButton.OnCheckedChangeListener.class)
    private void onChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            llOtherInfo.setVisibility(View.VISIBLE);
            cbOtherInfo.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.down, 0);
        } else {
            llOtherInfo.setVisibility(View.GONE);
            cbOtherInfo.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.right, 0);

        }
    }

    /**
     * A single handler for all listed ids; a fresh Bundle is built per click and is used only by
     * the navigation branches.
     */
    @Event({R.id.rl_order_detail, R.id.ll_commit, R.id.rd_false,
            R.id.rd_true, R.id.tv_copy, R.id.tv_hotel_detail,
            R.id.tv_contact_hotel, R.id.tv_book_again,
            R.id.tv_approve_bz, R.id.rl_danbao})
    private void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.rl_order_detail://查看订单明细
                // This check also guards showOrderMXDlg, which iterates priceMXDetail.
                if (priceMXDetail == null || priceMXDetail.isEmpty()) {
                    Common.Toast(HotelApproveDetailActivity.this, "无明细");
                } else {
                    showOrderMXDlg();
                }
                break;
            case R.id.ll_commit://提交
                commitApprove();
                break;
            // These branches record the opinion only; the RadioGroup listener in setEvents
            // separately recolours the commit button.
            case R.id.rd_false:
                isAgree = "0";
                break;
            case R.id.rd_true:
                isAgree = "1";
                break;
            case R.id.rl_danbao://酒店担保信息
                // Sends the whole order with type "false" under request code 0; onActivityResult
                // ignores any result from that page.
                bundle.putSerializable("hotelinfo", hotelInfo);
                bundle.putString("type", "false");
                Common.ToPageResult(this, HotelConfirmDBXXActivity.class, 0, bundle);
                break;
            case R.id.tv_copy://订单号点击复制
                copyOrderNo();
                break;
            case R.id.tv_hotel_detail://酒店详情
                bundle.putString("NAME", hotelInfo.getHO_HOTEL_NAME());
                // For HO_TYPE "4" the page gets HO_HG_ID with type "ttyinfo"; all other types get
                // HO_HG_GUID with type "info". Both use request code 17.
                if ("4".equals(hotelInfo.getHO_TYPE())) {
                    bundle.putString("type", "ttyinfo");
                    bundle.putString("GUID", hotelInfo.getHO_HG_ID());
                    Common.ToPageResult(this, HotelInfoWebActivity.class, 17, bundle);
                } else {
                    bundle.putString("GUID", hotelInfo.getHO_HG_GUID());
                    bundle.putString("type", "info");
                    Common.ToPageResult(this, HotelInfoWebActivity.class, 17, bundle);
                }

                break;
            case R.id.tv_contact_hotel://联系酒店
                // With no hotel phone a toast shows; otherwise Util.SendPhone receives the number.
                if (TextUtils.isEmpty(hotelInfo.getHO_HOTEL_PHONE())) {
                    Common.Toast(this, "暂无电话");
                } else {
                    Util.SendPhone(this, hotelInfo.getHO_HOTEL_PHONE());
                }
                break;
            case R.id.tv_book_again://再次预定
                Common.Toast(this, "再次预定");
                break;
            case R.id.tv_approve_bz://审批备注
                // Sends the current remark text as "des" so the editor starts from it; the edited
                // text returns under result code 30.
                bundle.putString("type", "spyj");
                bundle.putString("des", tvApprove.getText().toString());
                Common.ToPageResult(this, TicketOrderInfoUpdateActivity.class, 30, bundle);
                break;
        }

    }

    private void commitApprove() {
        // Blocks submission until one of the radio buttons has set isAgree.
        if (TextUtils.isEmpty(isAgree)) {
            Common.Toast(HotelApproveDetailActivity.this, "请选择审批意见");
            return;
        } else {
            // The trimmed remark is the last of four placeholders, after the user UID, the order
            // id and isAgree.
            String des = tvApprove.getText().toString().trim();
            String url = getString(R.string.hotel_check_ops);
            url = String.format(url, Common.GetUserUID(this), Order_id, isAgree, des);
            MyLog.I(url);

            /**
             *  调用服务 提交审批信息
             */
            dialog = Common.LoadingDialogShow(this, "");
            actionCommon = new ActionCommonImpl<BeanOutString>(this, new TypeToken<BeanOutString>() {
            }.getType());
            actionCommon.run(getString(R.string.methodname_hotel), url, new ActionCallbackListener<BeanOutString>() {
                @Override
                public void onSuccess(BeanOutString outString) {
                    Common.LoadingDialogClose(dialog);
                    // String.valueOf turns DATA into text, so only a value whose text is exactly
                    // "1" counts as a successful approval.
                    String fag = String.valueOf(outString.GetRET().getDATA());
                    if (fag.equals("1")) {
                        Common.Toast(HotelApproveDetailActivity.this, "审批成功");
                        // Result code 11 tells the caller the order was approved, and the EventBus
                        // post lets subscribers to EVENTTAG react as well.
                        Common.PageCloseResult(HotelApproveDetailActivity.this, 11);
                        EventBus.getDefault().post(EVENTTAG);

                    } else {
                        System.out.println("调用服务异常-提交审批信息失败----");
                        Common.Toast(HotelApproveDetailActivity.this, "审批失败");
                    }

                }

                @Override
                public void onFailure(String fag, String msg) {
                    System.out.println("接口失败-提交审批信息-fag:" + fag
                            + "msg:" + msg);
                    // This failure path hands the server flag and message to initError.
                    initError(fag, msg);
                }
            });

        }
    }

    @Override
    public void setEvents() {
        super.setEvents();
        // Any change of selection turns the commit button orange; the selected value itself is
        // stored in onClick.
        rgApprove.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {//审批同意与否
                llCommit.setBackgroundColor(getResources().getColor(R.color.text_color_orange));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning early on a null result intent keeps getStringExtra from being called on null.
        if (data == null) {
            return;
        }
        // Matches on resultCode rather than requestCode; the remark editor replies with 30, and
        // results from the other pages are ignored.
        if (resultCode == 30) {//审批备注
            tvApprove.setText(data.getStringExtra("des"));
        }
    }

    @Event(value = R.id.cb_hotel_shenpi, type = CompoundButton.OnCheckedChangeListener.class)
    private void onClickShenPi(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            rlBuMen.setVisibility(View.VISIBLE);
            rvShenPiInfo.setVisibility(View.VISIBLE);
            cbShenPi.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.down, 0);
        } else {
            rlBuMen.setVisibility(View.GONE);
            rvShenPiInfo.setVisibility(View.GONE);
            cbShenPi.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.right, 0);

        }
    }


    /**
     * 金额点击弹框
     */
    private void showOrderMXDlg() {
        // The dialog is not cancelable, so only a click on iv_close in the footer dismisses it.
        DialogPlus dialog = DialogPlus.newDialog(this)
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
                        if (view.getId() == R.id.iv_close) {
                            dialog.dismiss();
                        }
                    }
                })
                .create();
        dialog.show();

        // Builds one display row per price-detail entry, in list order.
        List<BeanHotelOrderMXData> data = new ArrayList<>();//需要传递的数据
        BeanHotelOrderMXData itemData;
        for (int i = 0; i < priceMXDetail.size(); i++) {
            itemData = new BeanHotelOrderMXData();
            // Strips a trailing midnight time, so "D 00:00:00" becomes "D"; other times stay as
            // they are.
            String date = priceMXDetail.get(i).getHOPD_DATE().replace(" 00:00:00", "");
            itemData.setDate(date);
            itemData.setPrice(priceMXDetail.get(i).getHOPD_PRICE());
            itemData.setNum(priceMXDetail.get(i).getHOPD_ROOM_NUM());
            // The meal value comes from the order rather than the row, so every row shows the same
            // value; HO_TYPE "4" passes it through Util.breakfastNum first.
            if ("4".equals(hotelInfo.getHO_TYPE())) {
                itemData.setZc(Util.breakfastNum(hotelInfo.getHO_ZC()));
            } else {
                itemData.setZc(hotelInfo.getHO_ZC());
            }
            data.add(itemData);
        }
        // The views are looked up in the dialog's holder view after show(), and they belong to the
        // dlg_hotel_amount_detail layout.
        RecyclerView recyclerView = (RecyclerView) dialog.getHolderView().findViewById(R.id.rv_hotel_amount_detail);
        TextView hotelPayType = (TextView) dialog.getHolderView().findViewById(R.id.tv_order_pay_type);
        TextView hotelAmount = (TextView) dialog.getHolderView().findViewById(R.id.tv_order_amount);
        HotelOrderMXAdapter orderMXAdapter = new HotelOrderMXAdapter(R.layout.item_hotel_amount_detail, data);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(orderMXAdapter);
        hotelPayType.setText(hotelInfo.getHO_PAY_TYPE());
        // The total gets a ￥ prefix here, while the main screen shows the bare HO_TOTAL_FEE.
        hotelAmount.setText("￥" + hotelInfo.getHO_TOTAL_FEE());
    }

    private void copyOrderNo() {
        // Puts the order's HO_ID on the system clipboard as plain text under the label "Lable".
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Lable", hotelInfo.getHO_ID());
        cmb.setPrimaryClip(mClipData);
        Common.Toast(this, "已成功复制到剪切板");
    }

    @Override
    protected int getTitleBarId() {
        // Gives the base activity the id of this screen's title bar.
        return R.id.tb_hotel_approve_detail;
    }

}
