/*
 * Shows one flight passenger's order details and loads that passenger's change (sign) and refund
 * records from the ticket service. initView reads the order number, passenger, invoice titles and
 * sail list from intent extras, fills the static rows through bindData, then issues two requests.
 * Each success callback stores its result in fields and binds one RecyclerView. The refund binding
 * matches refund applications to sail entries and writes refund status and fee onto those sail
 * objects in place.
 */
package com.ellefen.newtmc.acivity.order;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.hjq.bar.TitleBar;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.Entity.system.Sys_Invoice_Title;
import com.ellefen.model.Entity.ticket.SysAppSignListEntity;
import com.ellefen.model.Entity.ticket.Sys_Passengers_query;
import com.ellefen.model.Entity.ticket.Sys_Refound_Apply;
import com.ellefen.model.Entity.ticket.Sys_Refound_Passengers;
import com.ellefen.model.Entity.ticket.Sys_Sail;
import com.ellefen.model.ViewModel.ticket.ViewTicketMoreRefound;
import com.ellefen.model.ViewModel.ticket.ViewTicketUpdateEx;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.adapter.ticket.PlaneOrderSignListAdapter;
import com.ellefen.newtmc.adapter.ticket.PlaneRefundOrderAdapter;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_plane_passenger_info)
public class PlanePassengerInfoActivity extends BaseActivityNew {
    @ViewInject(R.id.tb_passenger_info)
    private TitleBar titleBar;
    @ViewInject(R.id.tv_passenger_name)
    private TextView tvName;//乘机人
    @ViewInject(R.id.tv_phone)
    private TextView tvPhone;//手机号
    @ViewInject(R.id.tv_card_no)
    private TextView tvCardNo;//证件号
    @ViewInject(R.id.tv_chengben)
    private TextView tvChengBen;//下单成本机构
    @ViewInject(R.id.tv_projectno)
    private TextView tvProjectNo;//项目号
    @ViewInject(R.id.tv_shenheren)
    private TextView tvShenHeRen;//审核人
    @ViewInject(R.id.tv_shenqingdan)
    private TextView tvShenQingDan;
    @ViewInject(R.id.tv_area)
    private TextView tvArea;//选座规定
    @ViewInject(R.id.tv_dbi)
    private TextView tvDbi;//东航联合仓
    @ViewInject(R.id.tv_uatpno)
    private TextView tvUatpno;//UATP编号
    @ViewInject(R.id.tv_uatpyxq)
    private TextView tvUatpyxq;//UATP有效期
    @ViewInject(R.id.ll_uatpyxq)
    private LinearLayout llUatpyxq;//UATP卡有效期
    @ViewInject(R.id.ll_uatpno)
    private LinearLayout llUatpno;//UATP卡号
    @ViewInject(R.id.ll_dbi)
    private LinearLayout llDbi;//东航仓
    @ViewInject(R.id.ll_area)
    private LinearLayout llArea;//选座规定
    @ViewInject(R.id.ll_shenheren)
    private LinearLayout llShenHeRen;//审批人
    @ViewInject(R.id.ll_shenqingdan)
    private LinearLayout llShenQingDan;//申请单
    @ViewInject(R.id.ll_fapiao)
    private LinearLayout llFaPiao;//发票
    @ViewInject(R.id.tv_fapiao)
    private TextView tvFaPiao;//发票抬头

    /**
     * Invoice titles from extra "activity_extra_2"; may be null, in which case bindData hides the
     * invoice row.
     */
    private List<Sys_Invoice_Title> Sys_Invoice_Title_List;


    /**
     * Each request method replaces this with a new instance, so it holds only the most recently
     * created one; each request keeps its own callback.
     */
    private ActionCommonImpl actionCommon;
    /**
     * Set only when the sign response carries a non-empty list.
     */
    private List<SysAppSignListEntity> signList;
    /**
     * Order number from extra "activity_extra", formatted into both request parameter strings.
     */
    private String orderNumber;

    @ViewInject(R.id.rv_sail_order)
    private RecyclerView rvSailOrder;
    /**
     * Read from extra "activity_extra_1" and dereferenced without a null check in initView,
     * bindData and both request methods, so that extra is required.
     */
    private Sys_Passengers_query passengerInfo;
    /**
     * Stored on refund success alongside rpList; bindRefundData reads the lists again from
     * entityRefound rather than from these fields.
     */
    private List<Sys_Refound_Apply> apply;
    private List<Sys_Refound_Passengers> rpList;
    private ViewTicketMoreRefound entityRefound;


    @ViewInject(R.id.rv_refund_order)
    private RecyclerView rvRefundOrder;//退票详情
    /**
     * Sail list from extra "activity_extra_3"; bindRefundData iterates it without a null check and
     * mutates its elements, so it must be present whenever refund data is non-empty.
     */
    private List<Sys_Sail> listSail;

    /**
     * Supplies the title bar id to the base class.
     */
    @Override
    protected int getTitleBarId() {
        return R.id.tb_passenger_info;
    }


    @Override
    public void initView() {
        super.initView();
        titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        orderNumber = getIntent().getStringExtra("activity_extra");
        passengerInfo = (Sys_Passengers_query) getIntent().getSerializableExtra("activity_extra_1");
        Sys_Invoice_Title_List = (List<Sys_Invoice_Title>) getIntent().getSerializableExtra("activity_extra_2");
        listSail = (List<Sys_Sail>) getIntent().getSerializableExtra("activity_extra_3");
        // Static rows are bound first, so they show even if either request fails or returns
        // nothing.
        bindData();
        //获取改签信息
        getSignData((passengerInfo.getPE_ID()));
        //获取退票信息
        getRefundData();
    }

    /**
     * Parameters are the resource format filled with user UID, order number, the passenger's PE_ID
     * and USER_NO; the TypeToken tells the action which type to parse the response into.
     */
    private void getSignData(String pe_id) {
        String signPayData = getString(R.string.get_sign_pay_datalist_ex);
        String params = String.format(signPayData, Common.GetUserUID(this), orderNumber, pe_id, passengerInfo.getUSER_NO());
        actionCommon = new ActionCommonImpl(this, new TypeToken<ViewTicketUpdateEx>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), params, new ActionCallbackListener<ViewTicketUpdateEx>() {
            @Override
            public void onSuccess(ViewTicketUpdateEx signData) {
                // Any missing level or an empty list returns silently, leaving rvSailOrder without
                // an adapter.
                if (signData == null || signData.getRET() == null || signData.getRET().getSys_App_Sign_List() == null || signData.getRET().getSys_App_Sign_List().size() == 0) {
                    return;
                }
                signList = signData.getRET().getSys_App_Sign_List();
                bindAppSignList();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                MyLog.I("接口失败-" + "获取改签信息" + "-" + "fag:" + errorCode + "msg:" + errorMessage);
                // Errors are logged first, then handed to the base class's initError.
                initError(errorCode, errorMessage);
            }
        });
    }

    private void bindAppSignList() {
        PlaneOrderSignListAdapter adapter = new PlaneOrderSignListAdapter(R.layout.item_plane_order_detail_update_sail, signList);
        rvSailOrder.setLayoutManager(new LinearLayoutManager(this));
        rvSailOrder.setAdapter(adapter);
        // Nested scrolling is turned off so the list scrolls with its parent instead of on its
        // own.
        rvSailOrder.setNestedScrollingEnabled(false);
    }

    //获取退票信息
    private void getRefundData() {
        String refound = getString(R.string.get_refound_datalist);
        // Unlike the sign request, only UID, order number and PE_ID are sent.
        String params = String.format(refound, Common.GetUserUID(this), orderNumber, passengerInfo.getPE_ID());
        actionCommon = new ActionCommonImpl(this, new TypeToken<ViewTicketMoreRefound>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), params, new ActionCallbackListener<ViewTicketMoreRefound>() {
            @Override
            public void onSuccess(ViewTicketMoreRefound refundData) {
                // The response is used only when FAG equals "1" and RET is present; anything else
                // is ignored without feedback.
                if (refundData == null || !"1".equals(refundData.getFAG()) || refundData.getRET() == null) {
                    return;
                }
                entityRefound = refundData;
                rpList = refundData.getRET().getSys_Refound_Passengers();
                apply = refundData.getRET().getSys_Refound_Apply();
                bindRefundData();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                MyLog.I("接口失败-" + "获取退票信息" + "-" + "fag:" + errorCode + "msg:" + errorMessage);
                initError(errorCode, errorMessage);
            }
        });
    }

    private void bindRefundData() {
        List<Sys_Refound_Apply> sys_refound_apply = entityRefound.getRET().getSys_Refound_Apply();
        List<Sys_Refound_Passengers> sys_refound_passengers = entityRefound.getRET().getSys_Refound_Passengers();
        // Both the application list and the passenger list must be non-empty, otherwise no refund
        // list is shown.
        if (sys_refound_apply == null || sys_refound_apply.isEmpty() || sys_refound_passengers == null || sys_refound_passengers.isEmpty()) {
            return;
        }
        List<Sys_Sail> list = new ArrayList<>();
        // For each application j, every sail whose SAIL_ID equals its PA_HangCheng gets PA_ISNEW
        // and RA_STATES from application j and RP_SUM_FEE from passenger record j, so the two
        // lists are paired by index. Example: applications [A with PA_HangCheng S2] and sails [S1,
        // S2] give a list holding only S2, carrying A's status and passengers[0]'s fee. A sail
        // matched by two applications is added twice.
        for (int j = 0; j < sys_refound_apply.size(); j++) {
            for (int i = 0; i < listSail.size(); i++) {
                if (sys_refound_apply.get(j).getPA_HangCheng().equals(listSail.get(i).getSAIL_ID())) {
                    listSail.get(i).setPR_ISNEW(sys_refound_apply.get(j).getPA_ISNEW());
                    listSail.get(i).setRP_STATES(sys_refound_apply.get(j).getRA_STATES());
                    listSail.get(i).setRP_SUM_FEE(sys_refound_passengers.get(j).getRP_SUM_FEE());
                    list.add(listSail.get(i));
                }
            }
        }
        // Uses the same item layout as the sign list.
        PlaneRefundOrderAdapter adapter = new PlaneRefundOrderAdapter(R.layout.item_plane_order_detail_update_sail, list);
        rvRefundOrder.setAdapter(adapter);
        rvRefundOrder.setLayoutManager(new LinearLayoutManager(this));
        rvRefundOrder.setNestedScrollingEnabled(false);
    }

    private void bindData() {
        tvName.setText(passengerInfo.getUSER_NAME());
        tvPhone.setText(passengerInfo.getUSER_PHONE());
        String userno = passengerInfo.getUSER_NO();
        // A non-empty number is passed through Util.ReplaceSubString with 4 and shown as
        // "type/number"; an empty one shows blank text.
        if (userno.length() > 0) {
            userno = Util.ReplaceSubString(userno, 4);
            tvCardNo.setText(passengerInfo.getUSERNO_TYPE() + "/" + userno);
        } else {
            tvCardNo.setText("");
        }
        tvChengBen.setText(passengerInfo.getUSER_CONSTCENTERNAME());
        tvProjectNo.setText(passengerInfo.getPE_PROJECTNO());
        // Each optional row is hidden when its value is empty; otherwise only its text is set and
        // its visibility stays as the layout defines it.
        if (TextUtils.isEmpty(passengerInfo.getPE_CHECKUSER())) {
            llShenHeRen.setVisibility(View.GONE);
        } else {
            tvShenHeRen.setText("" + passengerInfo.getPE_CHECKUSER());
        }
        if (TextUtils.isEmpty(passengerInfo.getPE_TRAVEL_NO())) {
            llShenQingDan.setVisibility(View.GONE);
        } else {
            tvShenQingDan.setText(passengerInfo.getPE_TRAVEL_NO());
        }
        if (TextUtils.isEmpty(passengerInfo.getPE_AREA())) {
            llArea.setVisibility(View.GONE);
        } else {
            tvArea.setText(passengerInfo.getPE_AREA());
        }


        if (TextUtils.isEmpty(passengerInfo.getPE_DBI())) {
            llDbi.setVisibility(View.GONE);
        } else {
            tvDbi.setText(passengerInfo.getPE_DBI());
        }


        if (TextUtils.isEmpty(passengerInfo.getPE_UATP_CARDNO())) {
            llUatpno.setVisibility(View.GONE);
        } else {
            tvUatpno.setText(passengerInfo.getPE_UATP_CARDNO());
        }

        if (TextUtils.isEmpty(passengerInfo.getPE_UATP_CARDTIME())) {
            llUatpyxq.setVisibility(View.GONE);
        } else {
            tvUatpyxq.setText(passengerInfo.getPE_UATP_CARDTIME());
        }
        // The invoice row is hidden only for a null or empty list. With a non-empty list, a title
        // matches when the displayed name equals its passenger name, or equals that name followed
        // by "(临客)". Each match makes the row visible and overwrites the text, so the last match
        // wins. The text is IT_OTHER if non-empty, else IT_COMPANY_NAME if non-empty, else the
        // passenger name. With no match, the row keeps its layout visibility.
        if (Sys_Invoice_Title_List == null || Sys_Invoice_Title_List.isEmpty()) {
            llFaPiao.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < Sys_Invoice_Title_List.size(); i++) {
                if (tvName.getText().toString().equals(Sys_Invoice_Title_List.get(i).getIT_PASSENGERS_NAME()) || tvName.getText().toString().equals(Sys_Invoice_Title_List.get(i).getIT_PASSENGERS_NAME() + "(临客)")) {
                    llFaPiao.setVisibility(View.VISIBLE);
                    if (!Sys_Invoice_Title_List.get(i).getIT_OTHER().equals("")) {
                        tvFaPiao.setText(Sys_Invoice_Title_List.get(i).getIT_OTHER());
                    } else {
                        if (!Sys_Invoice_Title_List.get(i).getIT_COMPANY_NAME().equals("")) {
                            tvFaPiao.setText(Sys_Invoice_Title_List.get(i).getIT_COMPANY_NAME());
                        } else {
                            tvFaPiao.setText(Sys_Invoice_Title_List.get(i).getIT_PASSENGERS_NAME());
                        }
                    }
                }
            }
        }
    }

    /**
     * The back icon closes the page through Common.PageCloseResult with RESULT_OK.
     */
    @Event(value = R.id.iv_back)
    private void onClick(View view) {
        Common.PageCloseResult(this, Activity.RESULT_OK);
    }
}
