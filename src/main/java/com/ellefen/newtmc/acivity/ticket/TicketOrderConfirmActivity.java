/*
 * Renders the order-confirmation step of a flight booking and submits the order. onCreate reads
 * the intent extras and app state, then calls setTopInfo, init, bindData, bindListener and
 * resetData in that order; the later calls use the views that init looks up. bindData loads the
 * pending order and passes it, through entityOrderConfirm, to bindTicketInfo, which fills both
 * flight sections and then runs SetUserList, bindCheckInfo and SetSumJE; these share ticketInfo,
 * ticketInfo_f, listPassengers and bxdj. The next button first sends a similar-trip check, may ask
 * for confirmation in a dialog, and then addOrderData submits the order and opens the result
 * screen with the returned order code.
 */
package com.ellefen.newtmc.acivity.ticket;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommon;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanTicketQueryParams;
import com.ellefen.model.Entity.ticket.Obj_H_Seat;
import com.ellefen.model.Entity.ticket.SysOrderCheckEntity;
import com.ellefen.model.Entity.ticket.SysOrderCheckExEntity;
import com.ellefen.model.Entity.ticket.Sys_Order;
import com.ellefen.model.Entity.ticket.Sys_Order_Link;
import com.ellefen.model.Entity.ticket.Sys_Order_Rule;
import com.ellefen.model.Entity.ticket.Sys_Passengers_Info;
import com.ellefen.model.Entity.ticket.Sys_Passengers_query;
import com.ellefen.model.Entity.ticket.TicketAddDesEntity;
import com.ellefen.model.ViewModel.ticket.ViewCheckInfo;
import com.ellefen.model.ViewModel.ticket.ViewConkeyRightData;
import com.ellefen.model.ViewModel.ticket.ViewTgqInfo;
import com.ellefen.model.ViewModel.ticket.ViewTicketOrderCode;
import com.ellefen.model.ViewModel.ticket.ViewTicketOrderConfirm;
import com.ellefen.newtmc.CustomView.PopupWindow.PopupWindowTicketYtankSelect;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseTicketActivity;
import com.ellefen.newtmc.adapter.ticket.TicketOrderConfirmDesAdapter;
import com.ellefen.newtmc.adapter.ticket.TicketOrderConfirmUserAdapter;
import com.ellefen.newtmc.utils.AddOrderLogUtil;
import com.ellefen.newtmc.utils.Anim.AnimationUtil;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.gildeutils.GildeImageUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The dialog and initError used throughout are not declared in this class, so they come from
 * BaseTicketActivity. Every request reuses the same user UID and ticket code pair, built from
 * params.getDS().
 */
public class TicketOrderConfirmActivity extends BaseTicketActivity {

    private RecyclerView desRecyc;
    /**
     * Replaced with a new ActionCommonImpl before each request (order load, similar-trip check,
     * submit, rule lookup), so it only ever holds the most recent request's instance.
     */
    ActionCommon actionCommon;
    /**
     * tv_jp, tv_jsry, tv_hyx, tv_fwf and tv_zje receive the per-category sums and the grand total
     * that SetSumJE computes.
     */
    private TextView txtDes, tv_sjh, tv_zje, tv_jp, tv_jsry, tv_hyx, tv_fwf;
    /**
     * Views ending in _q are filled from the first entry of Obj_H_SeatList, and views ending in _f
     * from the second.
     */
    private TextView tv_hkgs_q, tv_hbh_q, tv_cfrq_q, tv_cfxq_q, tv_cfsj_q, tv_ddsj_q;
    private TextView tv_cfcs_q,tv_ddcs_q, tv_cfjc_q, tv_ddjc_q, tv_sj_q, tv_pj_q, tv_sf_q, tv_cw_q, tv_fwf_q, tv_lc_q;
    private TextView tv_hkgs_f, tv_hbh_f, tv_cfrq_f, tv_cfxq_f, tv_cfsj_f, tv_ddsj_f;
    private TextView tv_cfcs_f,tv_ddcs_f, tv_cfjc_f, tv_ddjc_f, tv_sj_f, tv_pj_f, tv_sf_f, tv_cw_f, tv_fwf_f, tv_lc_f;
    private TextView tv_fws_ly, tv_spr_ly, tv_user_count, tv_tgq_q, tv_tgq_f;
    private TextView tv_no_train;
    ListView listView;
    private XRefreshView xRefreshView;
    private ImageView iv_hkgs_logo_q, iv_hkgs_logo_f;
    private LinearLayout ll_body, ll_spxx, ll_spxx_des, ll_fws_ly, ll_type_fc, ll_no_trian, llTicketTx;
    LinearLayout ll_sp;
    private View ll_hbzdpj_all_line;
    private Button btn_next;
    private TicketOrderConfirmUserAdapter adapter;
    /**
     * Stays null when SetUserList leaves early for a missing second leg; bindTicketInfo checks for
     * that null before it builds the approval rows and totals.
     */
    List<Sys_Passengers_query> listPassengers;
    /**
     * Starts from MyApp's premium value. getBXCountQ and getBXCountF overwrite it while passengers
     * are parsed, so the last parsed value becomes the unit price that SetSumJE uses for every
     * passenger.
     */
    public int bxdj;
    /**
     * Read from the intent, defaulting to true. It decides whether the approval sections are shown
     * and whether bindCheckInfo runs, and it is passed on to the result screen.
     */
    private boolean isCheck = true;
    public LinearLayout ll_clsx;
    private LinearLayout ll_delivery_info, ll_delivery_time, llLuggageQc, llLuggageFc;
    private LinearLayout ll_hbzdpj;
    public TextView tv_zdpjyy;
    private TextView tv_paytype_des;
    private TextView tv_delivery_name, tv_delivery_phone, tv_delivery_address, tv_delivery_type, tv_delivery_time;
    private TextView tv_qjppz_q, tv_qjppz_f;
    private TextView tv_hbzdpj;
    private TextView tvLuggageQc;
    private TextView tvLuggageFc;
    /**
     * Luggage text from the intent; null or empty hides the matching luggage row.
     */
    private String luggageInfoQc;
    private String luggageInfoFc;

    public LinearLayout ll_zdpjyy;
    BeanTicketQueryParams params;
    ViewTicketOrderConfirm entityOrderConfirm;
    ViewTicketOrderCode entityOrderCode;
    /**
     * Built by bindCheckInfo: the department row comes first, then one row per approver level, and
     * loadCheckInfo renders the list in that order.
     */
    List<ViewCheckInfo> checkDataList;
    /**
     * The first seat entry; it is also used to build every passenger's flight string in
     * SetUserList.
     */
    Obj_H_Seat ticketInfo;
    /**
     * Stays null unless the seat list has at least two entries; SetUserList uses that null to
     * reject a getFG() of 2 that has only one entry.
     */
    Obj_H_Seat ticketInfo_f;
    private CheckBox mCheckBox;
    /**
     * Set to the text of getH9() for each leg during binding and passed to GetTgq on click; until
     * binding finishes it is empty, and "-1" opens a blank rule dialog without a request.
     */
    private String h9_q = "";
    private String h9_f = "";
    /**
     * A new popup replaces this field on every click of either seat button.
     */
    private PopupWindowTicketYtankSelect menuWindow;
    private Sys_Order_Rule rule;
    /**
     * Read from shared preferences and compared with R.string.wskj to pick the label of one reason
     * row.
     */
    private String sys_logo,userType;

    /**
     * The calls at the end of onCreate run in a fixed order: init must find every view before
     * bindData's callback writes into them and before bindListener attaches click handlers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_order_confirm);
        // Required: bindData calls params.getFG() immediately, and every request format uses
        // params.getDS().
        params = (BeanTicketQueryParams) getIntent().getSerializableExtra("params");
        isCheck = getIntent().getBooleanExtra("isCheck", true);
        rule = (Sys_Order_Rule) getIntent().getSerializableExtra("rule");

        // This loading dialog is closed by bindTicketInfo when it finishes or leaves early, or by
        // bindData's ParseException handler.
        dialog = Common.LoadingDialogShow(this, "");

        // Converted to text here because addOrderData passes it as the third format argument of
        // the submit request.
        userType = ((MyApp) getApplication()).getUserType() + "";

        sys_logo = Common.SPGet(this, Context.MODE_PRIVATE, "NEWTMC_USER_INFO", "USER_NO");
        // Default unit value, used unless passenger content supplies one (see getBXCountQ).
        bxdj = MyApp.getInstance().getPremium();
        luggageInfoQc = getIntent().getStringExtra("qcLuggage");
        luggageInfoFc = getIntent().getStringExtra("fcLuggage");

        setTopInfo();
        init();
        bindData();
        bindListener();
        resetData();

        // bindData sets txtDes before its request goes out, so the logged text already starts with
        // the trip label 往返 or 单程.
        AddOrderLogUtil.AddOrderLog(this, txtDes.getText().toString() + "--4/5 确认订单", this.getClass().getName(), "");
    }

    /**
     * Looks up every view once. All later methods dereference these fields without null checks, so
     * the layout must contain each of these ids.
     */
    private void init() {
        ll_body = (LinearLayout) findViewById(R.id.ll_body);
        ll_sp = (LinearLayout) findViewById(R.id.ll_sp);
        ll_spxx = (LinearLayout) findViewById(R.id.ll_spxx);
        ll_spxx_des = (LinearLayout) findViewById(R.id.ll_spxx_des);
        tv_spr_ly = (TextView) findViewById(R.id.tv_spr_ly);
        tv_fws_ly = (TextView) findViewById(R.id.tv_fws_ly);
        ll_fws_ly = (LinearLayout) findViewById(R.id.ll_fws_ly);
        tv_zje = (TextView) findViewById(R.id.tv_zje);
        tv_jp = (TextView) findViewById(R.id.tv_jp);
        tv_jsry = (TextView) findViewById(R.id.tv_jsry);
        tv_hyx = (TextView) findViewById(R.id.tv_hyx);
        tv_fwf = (TextView) findViewById(R.id.tv_fwf);
        iv_hkgs_logo_q = (ImageView) findViewById(R.id.iv_hkgs_logo_q);
        tv_hkgs_q = (TextView) findViewById(R.id.tv_hkgs_q);
        tv_hbh_q = (TextView) findViewById(R.id.tv_hbh_q);
        tv_cfrq_q = (TextView) findViewById(R.id.tv_cfrq_q);
        tv_cfxq_q = (TextView) findViewById(R.id.tv_cfxq_q);
        tv_cfsj_q = (TextView) findViewById(R.id.tv_cfsj_q);
        tv_ddsj_q = (TextView) findViewById(R.id.tv_ddsj_q);
        tv_cfjc_q = (TextView) findViewById(R.id.tv_cfjc_q);
        tv_ddjc_q = (TextView) findViewById(R.id.tv_ddjc_q);
        tv_cfcs_q = (TextView) findViewById(R.id.tv_cfcs_q);
        tv_ddcs_q = (TextView) findViewById(R.id.tv_ddcs_q);
        tv_sj_q = (TextView) findViewById(R.id.tv_sj_q);
        tv_pj_q = (TextView) findViewById(R.id.tv_pj_q);
        tv_sf_q = (TextView) findViewById(R.id.tv_sf_q);
        tv_tgq_q = (TextView) findViewById(R.id.tv_tgq_q);
        iv_hkgs_logo_f = (ImageView) findViewById(R.id.iv_hkgs_logo_f);
        tv_hkgs_f = (TextView) findViewById(R.id.tv_hkgs_f);
        tv_hbh_f = (TextView) findViewById(R.id.tv_hbh_f);
        tv_cfrq_f = (TextView) findViewById(R.id.tv_cfrq_f);
        tv_cfxq_f = (TextView) findViewById(R.id.tv_cfxq_f);
        tv_cfsj_f = (TextView) findViewById(R.id.tv_cfsj_f);
        tv_ddsj_f = (TextView) findViewById(R.id.tv_ddsj_f);
        tv_cfjc_f = (TextView) findViewById(R.id.tv_cfjc_f);
        tv_ddjc_f = (TextView) findViewById(R.id.tv_ddjc_f);
        tv_cfcs_f = (TextView) findViewById(R.id.tv_cfcs_f);
        tv_ddcs_f = (TextView) findViewById(R.id.tv_ddcs_f);
        tv_sj_f = (TextView) findViewById(R.id.tv_sj_f);
        tv_pj_f = (TextView) findViewById(R.id.tv_pj_f);
        tv_sf_f = (TextView) findViewById(R.id.tv_sf_f);
        tv_tgq_f = (TextView) findViewById(R.id.tv_tgq_f);
        ll_type_fc = (LinearLayout) findViewById(R.id.ll_type_fc);
        txtDes = (TextView) findViewById(R.id.txtDes);
        tv_sjh = (TextView) findViewById(R.id.tv_sjh);
        tv_cw_q = (TextView) findViewById(R.id.tv_cw_q);
        tv_cw_f = (TextView) findViewById(R.id.tv_cw_f);
        tv_user_count = (TextView) findViewById(R.id.tv_user_count);
        tv_fwf_q = (TextView) findViewById(R.id.tv_fwf_q);
        tv_fwf_f = (TextView) findViewById(R.id.tv_fwf_f);
        ll_zdpjyy = (LinearLayout) findViewById(R.id.ll_zdpjyy);
        tv_zdpjyy = (TextView) findViewById(R.id.tv_zdpjyy);
        tv_lc_q = (TextView) findViewById(R.id.tv_lc_q);
        tv_lc_f = (TextView) findViewById(R.id.tv_lc_f);
        tv_paytype_des = (TextView) findViewById(R.id.tv_paytype_des);
        btn_next = (Button) findViewById(R.id.btn_next);

        //收货人信息
        ll_delivery_info = (LinearLayout) findViewById(R.id.item_delivery_address_show_info);
        // The delivery views belong to the delivery address block; bindTicketInfo shows or hides
        // that block as a whole by the order's delivery flag.
        ll_delivery_time = (LinearLayout) findViewById(R.id.item_delivery_address_show_ll_time);
        tv_delivery_name = (TextView) findViewById(R.id.item_delivery_address_show_tv_name);
        tv_delivery_phone = (TextView) findViewById(R.id.item_delivery_address_show_tv_phone);
        tv_delivery_address = (TextView) findViewById(R.id.item_delivery_address_show_tv_address);
        tv_delivery_type = (TextView) findViewById(R.id.item_delivery_address_show_tv_type);
        tv_delivery_time = (TextView) findViewById(R.id.item_delivery_address_show_tv_time);

        tv_qjppz_q =  (TextView)findViewById(R.id.tv_qjppz_q);
        tv_qjppz_f =  (TextView)findViewById(R.id.tv_qjppz_f);

        // Container and text for the second reason row; its divider, ll_hbzdpj_all_line, is shown
        // only when the ll_zdpjyy row is also visible.
        ll_hbzdpj = (LinearLayout) findViewById(R.id.ll_hbzdpj_all);
        tv_hbzdpj = (TextView) findViewById(R.id.tv_hbzdpj_all);

        ll_no_trian = (LinearLayout) findViewById(R.id.ll_no_train);
        tv_no_train = (TextView) findViewById(R.id.tv_no_train);

        // The adapter and layout manager for this list are attached later, in bindTicketInfo, once
        // the reason entries are known.
        desRecyc = (RecyclerView) findViewById(R.id.confirm_des_recyc);

        llTicketTx = (LinearLayout) findViewById(R.id.ll_ticket_tx);

        ll_hbzdpj_all_line = findViewById(R.id.ll_hbzdpj_all_line);
        llLuggageQc = (LinearLayout) findViewById(R.id.ll_luggage_qc);
        llLuggageFc = (LinearLayout) findViewById(R.id.ll_luggage_fc);
        tvLuggageQc = (TextView) findViewById(R.id.tv_luggage_qc);
        tvLuggageFc = (TextView) findViewById(R.id.tv_luggage_fc);

        //阅读相关条例
        mCheckBox = (CheckBox) findViewById(R.id.cb_check_hint);

    }

    /**
     * Sets the trip label synchronously, then loads the order asynchronously; the rest of the
     * screen is bound only inside the success callback.
     */
    private void bindData() {
        // A getFG() of 2 shows the second flight section; any other value hides it.
        if (params.getFG() == 2) {
            txtDes.setText("往返");
            ll_type_fc.setVisibility(View.VISIBLE);
        } else {
            txtDes.setText("单程");
            ll_type_fc.setVisibility(View.GONE);
        }

        String methodName = getString(R.string.get_ticket_order_confirm);
        // The format string from resources is filled with the user UID and the ticket code derived
        // from getDS(); the similar-trip check, the submit and the rule lookup use the same pair.
        String patameter = String.format(methodName, Common.GetUserUID(this), Common.GetTicketCode(this, params.getDS()));
        MyLog.I(patameter);
        // The anonymous TypeToken subclass keeps the generic type, so the response is parsed into
        // ViewTicketOrderConfirm.
        actionCommon = new ActionCommonImpl<ViewTicketOrderConfirm>(this, new TypeToken<ViewTicketOrderConfirm>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), patameter, new ActionCallbackListener<ViewTicketOrderConfirm>() {
            @Override
            public void onSuccess(ViewTicketOrderConfirm data) {
                // A FAG of "404" means the query has timed out: the user sees a toast and is sent
                // to the main screen, and nothing is bound.
                if (data != null && "404".equals(data.getFAG())) {
                    Common.Toast(TicketOrderConfirmActivity.this,"操作超时，请重新查询！");
                    Common.ToPage(TicketOrderConfirmActivity.this, MainNewActivity.class);
                    return;
                }
                entityOrderConfirm = data;
                // ll_body becomes visible only when binding finishes without a ParseException; on
                // that exception the loading dialog is closed and a generic error toast is shown.
                try {
                    bindTicketInfo();
                    ll_body.setVisibility(View.VISIBLE);
                } catch (ParseException e) {
                    Common.LoadingDialogClose(dialog);
                    Common.Toast(TicketOrderConfirmActivity.this, getString(R.string.error_msg));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                MyLog.I("接口失败-获取订单信息-fag:" + code + "msg:" + msg);
                initError(code, msg);
            }
        });
    }

    /**
     * Needs at least one seat entry. Otherwise the user is sent to login, and the loading dialog
     * is not closed on that path.
     */
    @SuppressLint("SetTextI18n")
    private void bindTicketInfo() throws ParseException {
        if (entityOrderConfirm != null && entityOrderConfirm.getRET() != null && entityOrderConfirm.getRET().getObj_H_SeatList() != null && entityOrderConfirm.getRET().getObj_H_SeatList().size() > 0) {
            Sys_Order order = entityOrderConfirm.getRET().getSys_Order();
            // This sets the default visibility of the approval sections only; ll_spxx_des is set
            // again further down from CHECK_CONTENT.
            if (isCheck) {
                ll_spxx.setVisibility(View.VISIBLE);
                ll_spxx_des.setVisibility(View.VISIBLE);
            } else {
                ll_spxx.setVisibility(View.GONE);
                ll_spxx_des.setVisibility(View.GONE);
            }

            // Candidate reason rows. The type string in each row is the key that
            // TicketOrderInfoShowActivity receives when the row is tapped.
            List<TicketAddDesEntity> addList = new ArrayList<>();
            addList.add(new TicketAddDesEntity("差旅事项说明", order.getORDER_TRAVELCONTENT(), "clsx", "", ""));

            // Only when Common.GetUserType() is true are the extra reason rows added and the
            // ticket-reason and no-train rows filled; otherwise only the travel-matter row is a
            // candidate.
            if (Common.GetUserType() && entityOrderConfirm.getRET().getSys_Order() != null) {
                addList.add(new TicketAddDesEntity(getString(R.string.wagdtsyd), order.getORDER_NDPCONTENT(), "tqydyy", "", ""));
                // The label of this row depends on whether the stored USER_NO equals the
                // R.string.wskj resource.
                if (getString(R.string.wskj).equals(sys_logo)) {
                    addList.add(new TicketAddDesEntity("选择高于8折机票原因", order.getORDER_APCONTENT(), "bzpyy", "", ""));
                } else {
                    addList.add(new TicketAddDesEntity(getString(R.string.xzqjpyy), order.getORDER_APCONTENT(), "qjpyy", "", ""));
                }
                addList.add(new TicketAddDesEntity(getString(R.string.selectseatycause), order.getORDER_SELECTSEATYCONTENT(), "yseatall", "", ""));
                //未经审批出位选择原因
                addList.add(new TicketAddDesEntity(getString(R.string.wjscwxzyy), order.getORDER_NSAILCONTENT(), "cwxzyy", "", ""));
                //预订超标舱位的原因
                addList.add(new TicketAddDesEntity("预订超标舱位的原因", order.getORDER_NOBOOKINGCONTENT(), "gwc", "", ""));
                addList.add(new TicketAddDesEntity("差旅授权号", order.getORDER_TRAVELNO(), "gwcyy", "", ""));

                // A null reason becomes "" so the visibility check below can run; the row is only
                // ever made visible here, so when it is empty the layout's own visibility stays.
                tv_zdpjyy.setText(entityOrderConfirm.getRET().getORDER_NPCONTENT() == null ? "" : entityOrderConfirm.getRET().getORDER_NPCONTENT());
                if (!tv_zdpjyy.getText().equals("")) {
                    ll_zdpjyy.setVisibility(View.VISIBLE);
                }

                tv_hbzdpj.setText(entityOrderConfirm.getRET().getSys_Order().getORDER_WXZBHBZDPJYY_CONTENT() == null ? "" : entityOrderConfirm.getRET().getSys_Order().getORDER_WXZBHBZDPJYY_CONTENT());
                // A non-empty second reason shows its row, and the divider between the two rows
                // appears only when the first row is visible as well.
                if (!"".equals(tv_hbzdpj.getText().toString())) {
                    ll_hbzdpj.setVisibility(View.VISIBLE);
                    if (ll_zdpjyy.getVisibility() == View.VISIBLE) {
                        ll_hbzdpj_all_line.setVisibility(View.VISIBLE);
                    } else {
                        ll_hbzdpj_all_line.setVisibility(View.GONE);
                    }
                }

                // The shared container is shown if either reason row is visible and hidden if
                // neither is.
                if (ll_zdpjyy.getVisibility() == View.VISIBLE || ll_hbzdpj.getVisibility() == View.VISIBLE) {
                    llTicketTx.setVisibility(View.VISIBLE);
                } else {
                    llTicketTx.setVisibility(View.GONE);
                }

                // Same pattern for the no-train reason: shown when non-empty, left at the layout
                // default otherwise.
                tv_no_train.setText(entityOrderConfirm.getRET().getSys_Order().getORDER_NTRAINCONTENT() == null ? "" : entityOrderConfirm.getRET().getSys_Order().getORDER_NTRAINCONTENT());
                if (!"".equals(tv_no_train.getText().toString())) {
                    ll_no_trian.setVisibility(View.VISIBLE);
                }
                // Each reason view opens TicketOrderInfoShowActivity with request code 1, a type
                // tag and the full text, so long text can be read on its own screen.
                tv_zdpjyy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "zdpjyy");
                        bundle.putString("des", tv_zdpjyy.getText() + "");
                        Common.ToPageResult(TicketOrderConfirmActivity.this, TicketOrderInfoShowActivity.class, 1, bundle);
                    }
                });
                tv_hbzdpj.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "hbzdpjyy");
                        bundle.putString("des", tv_hbzdpj.getText().toString());
                        Common.ToPageResult(TicketOrderConfirmActivity.this, TicketOrderInfoShowActivity.class, 1, bundle);
                    }
                });

                tv_no_train.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "no_train");
                        bundle.putString("des", tv_no_train.getText().toString());
                        Common.ToPageResult(TicketOrderConfirmActivity.this, TicketOrderInfoShowActivity.class, 1, bundle);
                    }
                });

            }
            // 只显示有内容的说明项
            ArrayList<TicketAddDesEntity> desEntityList = new ArrayList<>();
            // Rows with null or empty values are dropped. For example, if only the travel-matter
            // and authorization-number values are filled, the list shows just those two rows.
            for (int i = 0; i < addList.size(); i++) {
                if (!TextUtils.isEmpty(addList.get(i).getValue())) {
                    desEntityList.add(addList.get(i));
                }
            }
            // Nested scrolling is turned off so the list scrolls with the page around it instead
            // of on its own.
            TicketOrderConfirmDesAdapter confirmDesAdapter = new TicketOrderConfirmDesAdapter(R.layout.item_ticket_add_des, desEntityList);
            desRecyc.setAdapter(confirmDesAdapter);
            desRecyc.setLayoutManager(new LinearLayoutManager(this));
            desRecyc.setNestedScrollingEnabled(false);

            // Positions refer to desEntityList, the filtered list that the adapter shows, so a
            // tapped position always matches its entry.
            confirmDesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", desEntityList.get(position).getType());
                    bundle.putString("des", desEntityList.get(position).getValue());
                    Common.ToPageResult(TicketOrderConfirmActivity.this, TicketOrderInfoShowActivity.class, 1, bundle);
                }
            });
            //get delivery data
            if ("1".equals(order.getORDER_ISDELIVERY())) {
                // The delivery block is shown only when ORDER_ISDELIVERY is "1".
                ll_delivery_info.setVisibility(View.VISIBLE);
                tv_delivery_name.setText(order.getORDER_SIGNUSER());
                tv_delivery_phone.setText(order.getORDER_LINKPHONE());
                tv_delivery_address.setText(order.getORDER_DCADDRESS());
                // ORDER_DCDATE is split on single spaces: the first token is the delivery type,
                // and the rest give the time. 每周配送 and 每月配送 show token 1, and 即时配送 shows tokens 1
                // and 2, or only token 1 when no third token exists. Any other type hides the time
                // row.
                String[] delivery_time_array = order.getORDER_DCDATE().split(" ");
                if (delivery_time_array.length > 0) {
                    tv_delivery_type.setText(delivery_time_array[0]);
                }
                // With only one token, for example a delivery type with no time after it, the time
                // row is hidden and only the type text is set.
                if (delivery_time_array.length > 1) {
                    ll_delivery_time.setVisibility(View.VISIBLE);
                    switch (delivery_time_array[0]) {
                        case "每周配送":
                        case "每月配送":
                            tv_delivery_time.setText(delivery_time_array[1]);
                            break;
                        case "即时配送":
                            tv_delivery_time.setText(delivery_time_array.length > 2 ? delivery_time_array[1] + " " + delivery_time_array[2] : delivery_time_array[1]);
                            break;
                        default:
                            ll_delivery_time.setVisibility(View.GONE);
                            break;
                    }
                } else {
                    ll_delivery_time.setVisibility(View.GONE);
                }
            } else {
                ll_delivery_info.setVisibility(View.GONE);
            }
            // Only the first contact's phone is shown; with no contacts the view keeps its layout
            // text.
            List<Sys_Order_Link> list = entityOrderConfirm.getRET().getSys_Order_Link();
            if (list != null && list.size() > 0) {
                tv_sjh.setText(list.get(0).getOL_PHONE());
            }

            // Non-empty approval content shows the approval-message row even if isCheck hid it
            // above, and empty content hides it even if isCheck showed it.
            if (!TextUtils.isEmpty(entityOrderConfirm.getRET().getCHECK_CONTENT())) {
                tv_spr_ly.setText(entityOrderConfirm.getRET().getCHECK_CONTENT());
                ll_spxx_des.setVisibility(View.VISIBLE);
            } else {
                ll_spxx_des.setVisibility(View.GONE);
            }

            // The service-provider message row is shown when the message is non-empty and is never
            // hidden here.
            if (!TextUtils.isEmpty(entityOrderConfirm.getRET().getORDER_ACCEPTOPSBAK())) {
                tv_fws_ly.setText(entityOrderConfirm.getRET().getORDER_ACCEPTOPSBAK());
                ll_fws_ly.setVisibility(View.VISIBLE);
            }

            tv_paytype_des.setText(entityOrderConfirm.getRET().getSys_Order().getORDER_SUBPMTYPE());

            // The first seat entry drives the outbound section; the list was checked to be
            // non-empty at the top of this method.
            ticketInfo = entityOrderConfirm.getRET().getObj_H_SeatList().get(0);
            tv_cfcs_q.setText(String.valueOf(ticketInfo.getP3()));
            tv_ddcs_q.setText(String.valueOf(ticketInfo.getP33()));
            tv_cfsj_q.setText(String.valueOf(ticketInfo.getF3()));
            tv_ddsj_q.setText(String.valueOf(ticketInfo.getF5()));
            // Each stop text is P2 or P22 followed by F10 or F11. If P2 starts with P3, every
            // occurrence of the P3 text is then removed from the combined string: P2 "AB", P3 "A"
            // and F10 "C" give "BC".
            tv_cfjc_q.setText(ticketInfo.getP2() + ticketInfo.getF10());
            tv_ddjc_q.setText(ticketInfo.getP22() + ticketInfo.getF11());
            if (ticketInfo.getP2().indexOf(ticketInfo.getP3()) == 0) {
                tv_cfjc_q.setText(tv_cfjc_q.getText().toString().replace(tv_cfcs_q.getText().toString(), ""));
            }
            if (ticketInfo.getP22().indexOf(ticketInfo.getP33()) == 0) {
                tv_ddjc_q.setText(tv_ddjc_q.getText().toString().replace(tv_ddcs_q.getText().toString(), ""));
            }
            tv_hkgs_q.setText(String.valueOf(ticketInfo.getA2()));
            tv_hbh_q.setText(String.valueOf(ticketInfo.getKEY()));

            // The trip duration text comes from Util.CalculateTime applied to getF6() as text.
            tv_lc_q.setText(Util.CalculateTime(String.valueOf(ticketInfo.getF6())));
            tv_cfrq_q.setText(String.valueOf(ticketInfo.get起飞日期()));
            // The date must match yyyy-MM-dd; the weekday shown in tv_cfxq_q is taken from this
            // parsed date.
            Date date = Util.stringToDate(String.valueOf(ticketInfo.get起飞日期()), new SimpleDateFormat("yyyy-MM-dd"));
            Util.stringToDate(String.valueOf(ticketInfo.get到达日期()), new SimpleDateFormat("yyyy-MM-dd"));
            String stime = String.valueOf(ticketInfo.get起飞时间());
            String stimeto = String.valueOf(ticketInfo.get到达时间());
            tv_cfxq_q.setText(Util.getWeekOfDate(date));

            // Both times are parsed as yyyy-MM-dd HH:mm:ss, with the arrival passed first and the
            // departure second to Util.hourBetween.
            tv_sj_q.setText(Util.hourBetween(Util.stringToDate(stimeto, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")), Util.stringToDate(stime, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"))));
            tv_pj_q.setText("￥" + ticketInfo.get价格());
            // Shows the sum of getF13() and getF14(), the same pair that SetSumJE adds once per
            // passenger.
            tv_sf_q.setText("￥" + (ticketInfo.getF13() + ticketInfo.getF14()));

            String h1 = "";
            // Cabin suffix from getH1(): 10 gives "/全价", any value above 10 gives nothing, and any
            // lower value gives a discount label, so 8 gives "/8折" and the text reads "（X舱/8折)"
            // for an H7 of "X".
            if (ticketInfo.getH1() == 10) {
                h1 = "/全价";
            } else if (ticketInfo.getH1() > 10) {
                h1 = "";
            } else {
                h1 = "/" + ticketInfo.getH1() + "折";
            }
            tv_cw_q.setText("（" + ticketInfo.getH7() + "舱" + h1 + ")");
            tv_fwf_q.setText("￥" + ticketInfo.getService_Money_Fee());
            ticketInfo.getService_Money_Fee();
            // Saved for the refund-rule button, which passes it to GetTgq.
            h9_q = "" + ticketInfo.getH9();

            // The seat button appears only when SeatY_URL is non-empty. Each click disables the
            // button before it opens a new popup and gives the popup the button view.
            if (ticketInfo.getSeatY_URL() != null && !("").equals(ticketInfo.getSeatY_URL())) {
                tv_qjppz_q.setVisibility(View.VISIBLE);
                tv_qjppz_q.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tv_qjppz_q.setClickable(false);
                        menuWindow = new PopupWindowTicketYtankSelect(TicketOrderConfirmActivity.this, ticketInfo.getSeatY_URL(), tv_qjppz_q);
                        menuWindow.showAtLocation((View) findViewById(R.id.ll_body), Gravity.CENTER, 0, 0);
                    }
                });
            }


            //航空公司图标
            if (!ticketInfo.getCA().equals("")) {
                // The logo is loaded only for a non-empty CA code, with the lowercased code in the
                // image name and R.mipmap.icon_null as the placeholder.
                GildeImageUtils.showImageView(Glide.with(this), R.mipmap.icon_null, com.ellefen.common.config.Constant.at("https://images.tmc.example/Images/Img/Air/") + ticketInfo.getCA().toLowerCase() + ".png", iv_hkgs_logo_q);
            }

            //数据有误不显示
            if (TextUtils.isEmpty(luggageInfoQc)) {
                // Null or empty outbound luggage text hides the luggage row.
                llLuggageQc.setVisibility(View.GONE);
            } else {
                llLuggageQc.setVisibility(View.VISIBLE);
                tvLuggageQc.setText(luggageInfoQc);
            }

            // The second section is bound only when a second seat entry exists; otherwise
            // ticketInfo_f stays null and the return views keep their layout text.
            if (entityOrderConfirm.getRET().getObj_H_SeatList().size() > 1) {
                ticketInfo_f = entityOrderConfirm.getRET().getObj_H_SeatList().get(1);
                tv_cfcs_f.setText(String.valueOf(ticketInfo_f.getP3()));
                tv_ddcs_f.setText(String.valueOf(ticketInfo_f.getP33()));
                tv_cfsj_f.setText(String.valueOf(ticketInfo_f.getF3()));
                tv_ddsj_f.setText(String.valueOf(ticketInfo_f.getF5()));
                tv_cfjc_f.setText(ticketInfo_f.getP2() + ticketInfo_f.getF10());
                tv_ddjc_f.setText(ticketInfo_f.getP22() + ticketInfo_f.getF11());
                if (ticketInfo_f.getP2().indexOf(ticketInfo_f.getP3()) == 0) {
                    tv_cfjc_f.setText(tv_cfjc_f.getText().toString().replace(tv_cfcs_f.getText().toString(), ""));
                }
                if (ticketInfo_f.getP22().indexOf(ticketInfo_f.getP33()) == 0) {
                    tv_ddjc_f.setText(tv_ddjc_f.getText().toString().replace(tv_ddcs_f.getText().toString(), ""));
                }
                tv_hkgs_f.setText(String.valueOf(ticketInfo_f.getA2()));
                tv_hbh_f.setText(String.valueOf(ticketInfo_f.getKEY()));

                tv_cfrq_f.setText(String.valueOf(ticketInfo_f.get起飞日期()));
                Date date_f = Util.stringToDate(String.valueOf(ticketInfo_f.get起飞日期()), new SimpleDateFormat("yyyy-MM-dd"));
                String stime_f = String.valueOf(ticketInfo_f.get起飞时间());
                String stimeto_f = String.valueOf(ticketInfo_f.get到达时间());

                tv_cfxq_f.setText(Util.getWeekOfDate(date_f));
                tv_sj_f.setText(Util.hourBetween(Util.stringToDate(stimeto_f, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")), Util.stringToDate(stime_f, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"))));
                tv_pj_f.setText("￥" + ticketInfo_f.get价格());
                tv_sf_f.setText("￥" + (ticketInfo_f.getF13() + ticketInfo_f.getF14()));

                String h1_f = "";
                // Same mapping as the outbound leg, except that the full-price label has no
                // leading slash, so an H1 of 10 gives "(X舱全价)".
                if (ticketInfo_f.getH1() == 10) {
                    h1_f = "全价";
                } else if (ticketInfo_f.getH1() > 10) {
                    h1_f = "";
                } else {
                    h1_f = "/" + ticketInfo_f.getH1() + "折";
                }
                tv_cw_f.setText("(" + ticketInfo_f.getH7() + "舱" + h1_f + ")");
                tv_fwf_f.setText("￥" + ticketInfo_f.getService_Money_Fee());
                ticketInfo_f.getService_Money_Fee();
                tv_lc_f.setText(Util.CalculateTime(String.valueOf(ticketInfo_f.getF6())));
                // Saved for the return-leg refund-rule button.
                h9_f = "" + ticketInfo_f.getH9();
                if (ticketInfo_f.getSeatY_URL() != null && !("").equals(ticketInfo_f.getSeatY_URL())) {
                    tv_qjppz_f.setVisibility(View.VISIBLE);
                    tv_qjppz_f.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tv_qjppz_f.setClickable(false);
                            menuWindow = new PopupWindowTicketYtankSelect(TicketOrderConfirmActivity.this, ticketInfo_f.getSeatY_URL(), tv_qjppz_f);
                            menuWindow.showAtLocation((View) findViewById(R.id.ll_body), Gravity.CENTER, 0, 0);

                        }
                    });
                }

                //航空公司图标
                if (!ticketInfo_f.getCA().equals("")) {
                    GildeImageUtils.showImageView(Glide.with(this), R.mipmap.icon_null, com.ellefen.common.config.Constant.at("https://images.tmc.example/Images/Img/Air/") + ticketInfo_f.getCA().toLowerCase() + ".png", iv_hkgs_logo_f);
                }

                //数据有误不显示
                if (TextUtils.isEmpty(luggageInfoFc)) {
                    llLuggageFc.setVisibility(View.GONE);
                } else {
                    llLuggageFc.setVisibility(View.VISIBLE);
                    tvLuggageFc.setText(luggageInfoFc);
                }
            }
            // SetUserList can redirect to login and leave listPassengers null; that case is caught
            // just below and ends binding.
            SetUserList();
            if (listPassengers == null) {
                Common.LoadingDialogClose(dialog);
                return;
            }
            // Approval rows are built only when the screen was opened with isCheck true.
            if (isCheck) {
                bindCheckInfo();
            }
            // The totals come after SetUserList because SetSumJE loops over listPassengers and
            // uses the bxdj value that the passenger parsing may have replaced.
            SetSumJE();
            // Passenger count label, for example "X3" for three passengers.
            tv_user_count.setText("X" + listPassengers.size());
            Common.LoadingDialogClose(dialog);
        } else {
            Common.ToLogin(this);
        }
    }

    /**
     * Builds one Sys_Passengers_query per server passenger. It sets bxdj as a side effect through
     * the content parsers and then sizes the list view to show every row.
     */
    private void SetUserList() {
        // A getFG() of 2 needs a second seat entry; without one the user is sent to login and
        // listPassengers is never assigned.
        if (params.getFG() == 2 && ticketInfo_f == null) {
            Common.ToLogin(this);
            return;
        }

        // The field is assigned first and then copied into a local of the same name; the code
        // after that uses both, and they refer to the same view.
        listView = (ListView) findViewById(R.id.lv_users);
        listPassengers = new ArrayList<>();

        @SuppressWarnings("all")
        ListView listView = this.listView;
        listView.setCacheColorHint(0);
        listView.setLayoutAnimation(AnimationUtil.listViewBottonToTopAnim());

        // Sum of every passenger's service fee, doubled for any getFG() other than 1. For example,
        // fees of 10 and 15 give 25, or 50 for two legs, and every passenger entity receives this
        // same total.
        double serviceFeeTotal = 0;
        List<Sys_Passengers_Info> listInfo = entityOrderConfirm.getRET().getSys_Passengers();

        //服务费
        if (listInfo != null) {
            for (int i = 0; i < listInfo.size(); i++) {
                serviceFeeTotal += listInfo.get(i).getPE_SERVICE_MONEY_FEE();
            }
            if (params.getFG() != 1) {
                serviceFeeTotal *= 2;
            }
        }
        Sys_Passengers_query entity;
        if (params.getFG() == 1) {
            // With a getFG() of 1, only the first leg's flight string and insurance count are
            // filled; the return fields are empty and the return count is 0.
            for (int i = 0; i < listInfo.size(); i++) {
                Sys_Passengers_Info model = listInfo.get(i);

                // Concatenating with "" turns a null content into the text "null", which has no
                // comma, so the parser returns 0.
                int qBx = getBXCountQ(model.getPE_BX_CONTENT() + "");
                entity = new Sys_Passengers_query(com.ellefen.common.config.Constant.at("https://images.tmc.example/Images/Img/Air/") + (model.getPE_USER_ID() + "").toLowerCase() + ".png", model.getPE_USER_ID() + "", model.getPE_NAME() + "", model.getPE_OID() + "", model.getPE_Org_Name() + "", "", "", "", "", model.getPE_CLASS() + "", model.getPE_NO() + "", "", ticketInfo.getA2() + String.valueOf(ticketInfo.getKEY()), String.valueOf(ticketInfo.getKEY()), "", "", qBx, 0, "", "", serviceFeeTotal, model.getPE_AREA() + "", model.getPE_CHECKUSER() + "", model.getPE_TRAVEL_NO() + "", model.getPE_DBI() + "", model.getPE_UATP_CARDNO() + "", model.getPE_UATP_CARDTIME() + "");
                listPassengers.add(entity);
            }
        } else {
            // For every other getFG() value both legs are filled, which requires ticketInfo_f;
            // only a value of 2 was checked for that above.
            for (int i = 0; i < listInfo.size(); i++) {
                Sys_Passengers_Info model = listInfo.get(i);
                int qBx = getBXCountQ(model.getPE_BX_CONTENT() + "");
                int fBx = getBXCountF(model.getPE_BX_CONTENT() + "");
                entity = new Sys_Passengers_query(com.ellefen.common.config.Constant.at("https://images.tmc.example/Images/Img/Air/") + (model.getPE_USER_ID() + "").toLowerCase() + ".png", model.getPE_USER_ID() + "", model.getPE_NAME() + "", model.getPE_OID() + "", model.getPE_Org_Name() + "", "", "", "", "", model.getPE_CLASS() + "", model.getPE_NO() + "", "", ticketInfo.getA2() + String.valueOf(ticketInfo.getKEY()), String.valueOf(ticketInfo.getKEY()), ticketInfo_f.getA2() + String.valueOf(ticketInfo_f.getKEY()), String.valueOf(ticketInfo_f.getKEY()), qBx, fBx, "", "", serviceFeeTotal, model.getPE_AREA() + "", model.getPE_CHECKUSER() + "", model.getPE_TRAVEL_NO() + "", model.getPE_DBI() + "", model.getPE_UATP_CARDNO() + "", model.getPE_UATP_CARDTIME() + "");
                listPassengers.add(entity);
            }
        }

        // The list height can only be measured after the adapter is attached, because
        // SetListViewHeight asks the adapter for each row view.
        adapter = new TicketOrderConfirmUserAdapter(this, listPassengers, this.listView, rule);
        this.listView.setAdapter(adapter);

        SetListViewHeight();
    }

    /**
     * Parses the first-leg count from content shaped like "a,3,20,x|b,1,30,y". Text after the
     * first comma gives "3,20,x|b,1,30,y"; the field before the next comma, 3, is returned, and
     * the next field, cut at "|", sets bxdj to 20. Without a second comma it returns 0 and bxdj is
     * unchanged. Both fields must be empty or integer text, or Integer.parseInt throws
     * NumberFormatException.
     */
    private int getBXCountQ(String content) {
        int qBx = 0;
        if (content.contains(",")) {
            int index = content.indexOf(",");
            String result1 = content.substring(index + 1);
            if (result1.contains(",")) {

                String bx = result1.substring(0, result1.indexOf(","));

                // Adding "," after splitting on "|" makes sure a comma follows, so a last field
                // with nothing after it, as in "20", is still extracted.
                String result2 = result1.substring(result1.indexOf(",") + 1).split("\\|")[0] + ",";
                if (!bx.equals("")) {
                    qBx = Integer.parseInt(bx);
                }

                if (result2.contains(",")) {
                    String bxf = result2.substring(0, result2.indexOf(","));
                    if (!bxf.equals("")) {
                        bxdj = Integer.parseInt(bxf);
                    }
                }
            }
        }
        return qBx;
    }

    /**
     * Parses only the segment after the last "|". For "a,3,20,x|b,1,30,y" the segment is
     * "b,1,30,y": 1 is returned and bxdj becomes 30. Content without "|" returns 0. This is called
     * after getBXCountQ for the same passenger, so on two-leg trips the return value of bxdj is
     * the one that stays.
     */
    private int getBXCountF(String content) {
        int fBx = 0;
        if (content.contains("|")) {
            int index = content.lastIndexOf("|");
            String resultF = content.substring(index + 1);
            if (resultF.contains(",")) {
                String result3 = resultF.substring(resultF.indexOf(",") + 1);
                if (result3.contains(",")) {
                    String bx_f = result3.substring(0, result3.indexOf(","));
                    String result4 = result3.substring(result3.indexOf(",") + 1) + ",";
                    if (!bx_f.equals("")) {
                        fBx = Integer.parseInt(bx_f);
                    }
                    if (result4.contains(",")) {
                        String bxf_f = result4.substring(0, result4.indexOf(","));
                        if (!bxf_f.equals("")) {
                            bxdj = Integer.parseInt(bxf_f);
                        }
                    }
                }
            }
        }
        return fBx;
    }

    /**
     * The department row and the approver rows are built only when the order's approval department
     * is non-empty; otherwise no rows are built and ll_sp keeps its layout content.
     */
    private void bindCheckInfo() {
        String checkOrg = "", checkOrgName = "";
        SysOrderCheckEntity order = entityOrderConfirm.getRET().getSys_Order_Check();
        if (order != null) {
            checkOrg = order.getCHECK_ORG();
            checkOrgName = order.getCHECK_ORG_NAME();
        }
        checkDataList = new ArrayList<>();
        if (!checkOrg.equals("")) {
            // The department row gets rank id "0", so it sorts ahead of the numbered approver
            // levels that LoadCheckUser adds.
            checkDataList.add(new ViewCheckInfo("0", "审批部门", checkOrg, checkOrgName));
            LoadCheckUser();
        }
    }

    /**
     * The index text is cut at any decimal point and parsed back to an integer, so "2.0" becomes
     * "2" and the label reads "2级审批人"; "02" likewise becomes "2". A non-integer remainder makes
     * Integer.parseInt throw.
     */
    private void LoadCheckUser() {
        List<SysOrderCheckExEntity> listCheckEx = entityOrderConfirm.getRET().getSys_Order_Check_Ex();
        for (int i = 0; i < listCheckEx.size(); i++) {
            String index = listCheckEx.get(i).getCHECKEX_INDEX() + "";
            if (index.contains(".")) {
                index = index.substring(0, index.indexOf("."));
            }
            checkDataList.add(new ViewCheckInfo(String.valueOf(Integer.parseInt(index)), String.valueOf(Integer.parseInt(index)) + "级审批人", listCheckEx.get(i).getCHECKEX_USER(), listCheckEx.get(i).getCHECKEX_USER_NAME()));
        }
        // Rendering runs only after every approver row has been appended.
        loadCheckInfo();
    }

    private void loadCheckInfo() {
        // 移除所有子元素
        ll_sp.removeViews(0, ll_sp.getChildCount());
        // All old rows have already been removed, so repeat calls never duplicate rows. The first
        // entry is passed 1 and later entries 0; an empty list adds one row with a null model, so
        // its texts stay as the layout defines them.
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
     * Inflates one approval row with ll as the parent for its layout params, but does not attach
     * it; the caller adds the returned view. The tv_ views get the rank name and person name, and
     * the htv_ views get the rank id and person id.
     */
    private View addView(LinearLayout ll, int type, ViewCheckInfo model) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        LayoutInflater li = LayoutInflater.from(this);
        View v = li.inflate(R.layout.item_ticket_confirm_check, ll, false);
        lp.setMargins(0, 0, 0, 0);
        v.setLayoutParams(lp);

        LinearLayout ll_spr = (LinearLayout) v.findViewById(R.id.ll_spr);
        TextView tv_item_name = (TextView) v.findViewById(R.id.tv_item_name);
        TextView tv_item_value = (TextView) v.findViewById(R.id.tv_item_value);

        TextView htv_item_name = (TextView) v.findViewById(R.id.htv_item_name);
        TextView htv_item_value = (TextView) v.findViewById(R.id.htv_item_value);
        if (model != null) {
            tv_item_name.setText(model.getCheckRankName());
            tv_item_value.setText(model.getCheckName());
            htv_item_name.setText(model.getCheckRankId());
            htv_item_value.setText(model.getCheckId());
        }

        return v;
    }

    /**
     * Totals every passenger row per category. With two passengers, a price of 500, F13+F14 of 60,
     * a service fee of 20, each Q_BX 1 and bxdj 30, it shows ticket 1000.0, tax 120.0, insurance
     * 60.0, fee 40.0 and total 1220.0. An empty list sets only the total to "0.0" and leaves the
     * other views unchanged.
     */
    private void SetSumJE() {
        if (listPassengers.size() <= 0) {
            tv_zje.setText("0.0");
        } else {
            float jp = 0, jsry = 0, hyx = 0, jp_f = 0, jsry_f = 0, hyx_f = 0;
            double fwf = 0, fwf_f = 0;
            // The ticket price, taxes and fee are taken from the seat entry, not from the
            // passenger, so each passenger adds the same amount; only the insurance count differs
            // per passenger.
            for (int i = 0; i < listPassengers.size(); i++) {
                hyx += listPassengers.get(i).getQ_BX() * bxdj;
                jp += Float.parseFloat(String.valueOf(entityOrderConfirm.getRET().getObj_H_SeatList().get(0).get价格()));
                jsry += Float.parseFloat(String.valueOf(entityOrderConfirm.getRET().getObj_H_SeatList().get(0).getF13() + entityOrderConfirm.getRET().getObj_H_SeatList().get(0).getF14()));
                //服务费
                fwf += entityOrderConfirm.getRET().getObj_H_SeatList().get(0).getService_Money_Fee();

                // Second-leg amounts are added only when getFG() is 2 and a second seat entry
                // exists.
                if (params.getFG() == 2 && entityOrderConfirm.getRET().getObj_H_SeatList().size() > 1) {
                    hyx_f += listPassengers.get(i).getF_BX() * bxdj;
                    jp_f += Float.parseFloat(String.valueOf(entityOrderConfirm.getRET().getObj_H_SeatList().get(1).get价格()));
                    jsry_f += Float.parseFloat(String.valueOf(entityOrderConfirm.getRET().getObj_H_SeatList().get(1).getF13() + entityOrderConfirm.getRET().getObj_H_SeatList().get(1).getF14()));
                    //服务费
                    fwf_f += entityOrderConfirm.getRET().getObj_H_SeatList().get(1).getService_Money_Fee();
                }
            }
            tv_jp.setText(String.valueOf(jp + jp_f));
            tv_jsry.setText(String.valueOf(jsry + jsry_f));
            tv_hyx.setText(String.valueOf(hyx + hyx_f));
            //服务费
            tv_fwf.setText(String.valueOf(fwf + fwf_f));
            // Float and double values are added together and shown with String.valueOf, so whole
            // amounts still show a trailing ".0".
            tv_zje.setText(String.valueOf(hyx + jp + jsry + fwf + hyx_f + jp_f + jsry_f + fwf_f));
        }
    }


    /**
     * Gives the ListView a fixed height so it shows every row inside the scrolling page. Each row
     * is measured with an unspecified size (measure(0, 0)), the heights are added, and dividers
     * are added for the gaps between rows: three rows of 100px with a 2px divider give 304px.
     */
    public void SetListViewHeight() {

        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        // This local named params hides the field params inside this method; it refers only to the
        // list's layout parameters.
        @SuppressWarnings("all")
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * (adapter.getCount() - 1));
        ((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, 0, 0);
        listView.setLayoutParams(params);

    }

    /**
     * Attaches the click handlers that do not depend on loaded data; the reason and seat handlers
     * are attached in bindTicketInfo after the response arrives.
     */
    private void bindListener() {
        this.findViewById(R.id.btn_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Common.PageCloseResult(TicketOrderConfirmActivity.this, RESULT_OK);
            }
        });

        // The message views open the shared detail screen with request code 1 and the tag "sp" or
        // "fws", so the full message can be read.
        tv_spr_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "sp");
                bundle.putString("des", tv_spr_ly.getText() + "");
                Common.ToPageResult(TicketOrderConfirmActivity.this, TicketOrderInfoShowActivity.class, 1, bundle);
            }
        });

        ll_fws_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "fws");
                bundle.putString("des", tv_fws_ly.getText() + "");
                Common.ToPageResult(TicketOrderConfirmActivity.this, TicketOrderInfoShowActivity.class, 1, bundle);
            }
        });

        // Passes the stored h9 text; before binding finishes it is empty, which still sends a rule
        // request.
        tv_tgq_q.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetTgq(h9_q);
            }
        });

        tv_tgq_f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetTgq(h9_f);
            }
        });
        //下一步
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The terms checkbox must be ticked before anything is sent.
                if (!mCheckBox.isChecked()) {
                    Common.ToastCenter(TicketOrderConfirmActivity.this, "请阅读并同意相关条款");
                    return;
                }

                // The button is disabled while the similar-trip check and submit run. It is
                // enabled again by the similar-trip dialog, by a "-2" failure code and by a
                // rejected submit, but not after a successful submit.
                btn_next.setEnabled(false);
                String methodName = getString(R.string.conkey_right_data);
                String patameter = String.format(methodName, Common.GetUserUID(TicketOrderConfirmActivity.this), Common.GetTicketCode(TicketOrderConfirmActivity.this, params.getDS()));
                MyLog.I(patameter);
                actionCommon = new ActionCommonImpl<ViewConkeyRightData>(TicketOrderConfirmActivity.this, new TypeToken<ViewConkeyRightData>() {
                }.getType());
                actionCommon.run(getString(R.string.methodname_ticket), patameter, new ActionCallbackListener<ViewConkeyRightData>() {
                    @Override
                    public void onSuccess(ViewConkeyRightData data) {

                        // A FAG of "1" with a message that is not "" means similar trips exist, so
                        // the user must confirm; any other response goes straight to submitting.
                        if (data != null && data.getRET() != null && "1".equals(data.getFAG()) && !"".equals(data.getRET().getMessage())) {
                            xingchengToast(data.getRET().getMessage());
                        } else {
                            addOrderData();
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        MyLog.I("接口失败-验证相似行程-fag:" + code + "msg:" + msg);

                        // "-3" shows an error dialog whose only button leads to the main screen;
                        // other failures go to initError, and "-2" also enables the button again.
                        if ("-3".equals(code)) {
                            errorToast(getString(R.string.error_msg));
                        } else {
                            if ("-2".equals(code)) {
                                btn_next.setEnabled(true);
                            }
                            initError(code, msg);
                        }
                    }
                });
            }
        });
    }

    //航班行程提示
    private void xingchengToast(String msg) {
        // Enables the button again at once, because the dialog lets the user cancel. Each "|"
        // piece becomes its own line, and ",乘机人" starts a new line: "A,乘机人B|C,乘机人D" becomes
        // "A\n乘机人B\nC\n乘机人D\n".
        btn_next.setEnabled(true);
        String[] haxingchegMsg = msg.split("\\|");
        String tishiNeirong = "";
        for (int i = 0; i < haxingchegMsg.length; i++) {
            haxingchegMsg[i] = haxingchegMsg[i].replace(",乘机人", "\n乘机人");
            tishiNeirong = tishiNeirong + haxingchegMsg[i] + "\n";
        }

        // Without window focus no dialog is shown and nothing is submitted; the button is already
        // enabled, so the user can tap it again.
        if (!hasWindowFocus()) {
            return;
        }
        DialogPlus dialog = DialogPlus.newDialog(TicketOrderConfirmActivity.this)
                .setContentHolder(new ViewHolder(R.layout.dialog_message_show))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.bg_layout_no_stroke)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.dialog_message_show_cancel:
                                btn_next.setEnabled(true);
                                dialog.dismiss();
                                break;
                            // Confirming submits the order; cancelling only enables the button and
                            // closes the dialog.
                            case R.id.dialog_message_show_ok:
                                addOrderData();
                                dialog.dismiss();
                                break;
                        }
                    }
                }).create();
        TextView message = (TextView) dialog.getHolderView().findViewById(R.id.dialog_message_show_info);
        TextView title = (TextView) dialog.getHolderView().findViewById(R.id.dialog_message_show_title);
        title.setText("相似行程提示");
        message.setText(tishiNeirong);
        dialog.show();
    }


    /**
     * Submits the order using the format string that Common.GetUserType() selects; both formats
     * take the UID, ticket code and userType. A new loading dialog replaces the shared dialog
     * field.
     */
    private void addOrderData() {
        dialog = Common.LoadingDialogShow(TicketOrderConfirmActivity.this, "");
        String methodName = "";
        String patameter = "";
        if (Common.GetUserType()) {
            methodName = getString(R.string.add_ticket_order_new_data);
            patameter = String.format(methodName, Common.GetUserUID(this), Common.GetTicketCode(this, params.getDS()), userType);
        } else {
            methodName = getString(R.string.add_ticket_order_info);
            patameter = String.format(methodName, Common.GetUserUID(this), Common.GetTicketCode(this, params.getDS()), userType);
        }

        MyLog.I(patameter);
        actionCommon = new ActionCommonImpl<>(this, new TypeToken<ViewTicketOrderCode>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), patameter, new ActionCallbackListener<ViewTicketOrderCode>() {
            @Override
            public void onSuccess(ViewTicketOrderCode data) {
                // The loading dialog is closed before any response handling, so each success path
                // below leaves it closed.
                Common.LoadingDialogClose(dialog);
                // The same "404" timeout handling as the order load: toast and return to the main
                // screen.
                if (data != null && "404".equals(data.getFAG())) {
                    Common.Toast(TicketOrderConfirmActivity.this,"操作超时，请重新查询！");
                    Common.ToPage(TicketOrderConfirmActivity.this, MainNewActivity.class);
                    return;
                }
                if (data != null && data.getRET() != null && "1".equals(data.getFAG())) {
                    // A FAG of "1" with a Sys_Ret fag other than "1" is a rejection. Its text is
                    // shown, or a generic error when the text is null or contains "值不能为".
                    if (data.getRET().getSys_Ret() != null && !"1".equals(data.getRET().getSys_Ret().getFag())) {
                        btn_next.setEnabled(true);
                        if (data.getRET().getSys_Ret().getRetContent() == null || data.getRET().getSys_Ret().getRetContent().contains("值不能为")) {
                            Common.Toast(TicketOrderConfirmActivity.this, getString(R.string.error_msg));
                        } else {
                            Common.Toast(TicketOrderConfirmActivity.this, data.getRET().getSys_Ret().getRetContent());
                        }
                    } else {
                        // On acceptance the order code from RetContent, or "" when missing, goes
                        // to the result screen with request code 28 together with params, isCheck
                        // and the getFG() value as text.
                        entityOrderCode = data;

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("params", params);
                        bundle.putBoolean("isCheck", isCheck);
                        bundle.putString("sailType", String.valueOf(params.getFG()));
                        bundle.putBoolean("toast", true);

                        if (entityOrderCode != null && entityOrderCode.getRET() != null && entityOrderCode.getRET().getSys_Ret() != null
                                && entityOrderCode.getRET().getSys_Ret().getRetContent() != null) {
                            bundle.putString("orderCode", entityOrderCode.getRET().getSys_Ret().getRetContent());
                        } else {
                            bundle.putString("orderCode", "");
                        }

                        Common.ToPageResult(TicketOrderConfirmActivity.this, TicketOrderOkTwoActivity.class, 28, bundle);
                    }
                } else {
                    Common.Toast(TicketOrderConfirmActivity.this, getString(R.string.error_msg));
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                MyLog.I("接口失败-提交订单信息-fag:" + code + "msg:" + msg);
                // "-3" shows the timeout message in a dialog that leads to the main screen; for
                // other codes the loading dialog is left to initError.
                if ("-3".equals(code)) {
                    Common.LoadingDialogClose(dialog);
                    errorToast(getString(R.string.ticket_time_out));
                } else {
                    if ("-2".equals(code)) {
                        btn_next.setEnabled(true);
                    }
                    initError(code, msg);
                }
            }
        });
    }

    /**
     * Builds a one-button dialog: the cancel button and its separator are hidden, so the only
     * action, OK, goes to the main screen.
     */
    private void errorToast(String msg) {
        DialogPlus dialog = DialogPlus.newDialog(TicketOrderConfirmActivity.this)
                .setContentHolder(new ViewHolder(R.layout.dialog_message_show))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.bg_layout_no_stroke)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.dialog_message_show_cancel:
                                dialog.dismiss();
                                break;
                            case R.id.dialog_message_show_ok:
                                Common.ToPage(TicketOrderConfirmActivity.this, MainNewActivity.class);
                                dialog.dismiss();
                                break;
                        }
                    }
                }).create();
        TextView message = (TextView) dialog.getHolderView().findViewById(R.id.dialog_message_show_info);
        TextView cancel = (TextView) dialog.getHolderView().findViewById(R.id.dialog_message_show_cancel);
        View view_cancel = dialog.getHolderView().findViewById(R.id.dialog_message_show_view);
        cancel.setVisibility(View.GONE);
        view_cancel.setVisibility(View.GONE);
        message.setText(msg);
        dialog.show();
    }

    /**
     * Sets up the title bar: back closes the screen with RESULT_OK, and the home button opens the
     * main screen.
     */
    private void setTopInfo() {
        ((LinearLayout) findViewById(R.id.ll_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Common.PageCloseResult(TicketOrderConfirmActivity.this, RESULT_OK);
            }
        });
        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText("4/5 确认订单");
        LinearLayout ll_top_boot = (LinearLayout) findViewById(R.id.ll_top_boot);
        ViewGroup.LayoutParams layoutParams = ll_top_boot.getLayoutParams();
        // The bar height is 44dp converted to pixels plus Util.getTopHeight. The params object is
        // changed in place, which takes effect because this runs in onCreate before the first
        // layout pass.
        layoutParams.height = Util.dip2px(this, 44.0F) + Util.getTopHeight(this);

        TextView ivHome = (TextView) findViewById(R.id.img_home);
        ivHome.setVisibility(View.VISIBLE);
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Common.ToPage(TicketOrderConfirmActivity.this, MainNewActivity.class);
            }
        });
    }

    /**
     * Sets up the refresh view with automatic, pull-to-refresh and load-more all turned off, so
     * the listeners below only run if something else starts a refresh.
     */
    private void resetData() {
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPullRefreshEnable(false);
        xRefreshView.setPullLoadEnable(false);
        // 设置刷新完成以后，headerview固定的时间
        xRefreshView.setPinnedTime(300);
        // 设置水平滑动关闭刷新
        xRefreshView.setMoveForHorizontal(true);
        // 恢复上次刷新的时间
        xRefreshView.restoreLastRefreshTime(lastRefreshTime);
        // 设置上下拉刷新监听
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh() {
                // Stops the refresh after 1000 ms and saves the time into the static
                // lastRefreshTime, which the next resetData call restores.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xRefreshView.stopRefresh();
                        lastRefreshTime = xRefreshView.getLastRefreshTime();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xRefreshView.stopLoadMore();
                    }
                }, 1000);
            }

            @Override
            public void onRelease(float direction) {
                super.onRelease(direction);
            }
        });
    }

    /**
     * Static, so the last refresh time is shared by every instance of this screen and lasts as
     * long as the process.
     */
    public static long lastRefreshTime;

    /**
     * Shows the refund and change rules for one leg. An id of "-1" opens the rule dialog with
     * empty formatted text and sends no request; any other id is sent with the UID, ticket code
     * and getDS() value.
     */
    public void GetTgq(String id) {
        if ("-1".equals(id)) {
            Common.showRuleDlg(this, Common.formatText("", "", ""), "退改签政策");
        } else {
            String methodName = getString(R.string.get_tgq_data);
            String patameter = String.format(methodName, Common.GetUserUID(this), Common.GetTicketCode(this, params.getDS()), String.valueOf(params.getDS()), id + "");
            MyLog.I(patameter);
            actionCommon = new ActionCommonImpl<ViewTgqInfo>(this, new TypeToken<ViewTgqInfo>() {
            }.getType());
            actionCommon.run(getString(R.string.methodname_ticket), patameter, new ActionCallbackListener<ViewTgqInfo>() {
                @Override
                public void onSuccess(ViewTgqInfo data) {
                    // Any exception while reading the response, such as a null RET, is caught and
                    // only printed, and no dialog is shown; a dialog appears only when TGX_Data is
                    // present.
                    try {
                        if (data != null && data.getRET().getTGX_Data() != null) {
                            ViewTgqInfo.RETEntity.TGXDataEntity model = data.getRET().getTGX_Data();
                            SpannableStringBuilder sp = Common.formatText(model.getT0(), model.getT1(), model.getT2());
                            Common.showRuleDlg(TicketOrderConfirmActivity.this, sp, "退改签政策");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String code, String msg) {
                    MyLog.I("接口失败-获取退改签信息-fag:" + code + "msg:" + msg);
                    initError(code, msg);
                }
            });
        }
    }

    /**
     * Drops an ACTION_DOWN when Common.isFastDoubleClick() reports a fast repeat. No view then
     * receives the start of that touch, so quick double taps cannot fire a click handler twice.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (Common.isFastDoubleClick()) {
                return false;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
