package com.ellefen.newtmc.acivity.ticket;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.google.gson.reflect.TypeToken;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommon;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanTicketQueryParams;
import com.ellefen.model.Entity.system.SysCustomerDeliveryEntity;
import com.ellefen.model.Entity.system.SysOrgEntity;
import com.ellefen.model.Entity.system.SysUserEntity;
import com.ellefen.model.Entity.ticket.ObjNDateListEntity;
import com.ellefen.model.Entity.ticket.Obj_H_Seat;
import com.ellefen.model.Entity.ticket.SysOrgCheckEntity;
import com.ellefen.model.Entity.ticket.SysPEOutTimeRule;
import com.ellefen.model.Entity.ticket.Sys_Order_Rule;
import com.ellefen.model.Entity.ticket.Sys_Passengers_query;
import com.ellefen.model.Entity.ticket.TicketAddDesEntity;
import com.ellefen.model.ViewModel.ViewOrgCheck;
import com.ellefen.model.ViewModel.ticket.ViewCheckInfo;
import com.ellefen.model.ViewModel.ticket.ViewTicketOrderInfo;
import com.ellefen.model.ViewModel.ticket.ViewTicketOrderUser;
import com.ellefen.newtmc.CustomView.PopupWindow.PopupWindowTicketAddMustFill;
import com.ellefen.newtmc.CustomView.PopupWindow.PopupWindowTicketYtankSelect;
import com.ellefen.newtmc.CustomView.SwitchButton;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseTicketActivity;
import com.ellefen.newtmc.acivity.system.AirLowPriceDialog;
import com.ellefen.newtmc.adapter.ticket.TicketOrderAddDesAdapter;
import com.ellefen.newtmc.adapter.ticket.TicketOrderUserAdapter;
import com.ellefen.newtmc.utils.Common.Common;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TicketOrderAddActivity extends BaseTicketActivity {
    List<SysOrgCheckEntity> orgCheckList;
    SysUserEntity userEntity;
    ViewOrgCheck entityOrgCheck;
    List<ViewCheckInfo> checkDataList;
    List<Sys_Passengers_query> listDataSelect;
    SysOrgEntity orgEntity;
    Sys_Order_Rule rule;
    ActionCommon actionCommon;
    ListView listView;
    List<Integer> rankNumberList;
    private int premium;
    /**
     * This value is static, so it is shared by every instance of this activity, not reset per
     * page.
     */
    public static long lastRefreshTime;

    private LinearLayout ll_body, ll_spxx, ll_paytype_name, ll_fws_ly, ll_spxx_des, ll_hbzdpj, ll_delivery_check, ll_delivery_info, ll_no_trian,
            ll_train_list_q, ll_train_list_f, ll_low_price_q, ll_low_price_f, ll_delivery_address, ll_del_add, ll_del_time, llTrainShow;

    private View ll_zdpjyy_line, ll_hbzdpj_all_line, ll_cldh_line;
    private LinearLayout ll_type_fc, llLuggageQc, llLuggageFc;
    private TextView tv_spr_ly, tv_qjppz_q, tv_qjppz_f, tv_fwf_q, tv_fwf_f, ll_cjr, tv_zje, tv_hkgs_q, tv_sf_q, tv_tgq_q, tv_sj_q, tv_pj_q, tv_lc_q, tvLuggageQc, tvLuggageFc;
    private TextView tv_hkgs_f, tv_sf_f, tv_tgq_f, tv_sj_f, tv_pj_f, tv_lc_f;
    private TextView tv_cfrq_q, tv_cfcs_q, tv_ddcs_q, tv_hbh_q, tv_cfjc_q, tv_ddjc_q, tv_cfsj_q, tv_ddsj_q, tv_cfxq_q, tv_cw_q;
    private TextView tv_cfrq_f, tv_cfcs_f, tv_ddcs_f, tv_hbh_f, tv_cfjc_f, tv_ddjc_f, tv_cfsj_f, tv_ddsj_f, tv_cfxq_f, tv_cw_f;
    private TextView tv_paytype_name, tv_paytype_value, tv_paytype_des;
    public TextView tv_hbzdpj;
    public TextView tv_fws_ly;
    public TextView tv_no_train;
    public TextView tv_zdpjyy;

    private TextView tv_user_count, tv_cldh_ts_xt, txtDes, tv_ddbz_ts_xt;
    private ImageView iv_hkgs_logo_q, iv_hkgs_logo_f;

    LinearLayout ll_sp;
    private LinearLayout ll_cldh;
    private SwitchButton switch_but;
    private EditText et_sjh, et_cldh;
    private RecyclerView recycDes;
    private ScrollView scrollView;
    private TextView tv_del_id, tv_delivery_name, tv_delivery_phone, tv_delivery_add, tv_delivery_time, tv_delivery_time_value, tv_delivery_type;

    private TextView tv_f_tx_time, tv_f_tx_ca, tv_f_tx_price;
    private TextView tv_q_tx, tv_q_tx_time, tv_q_tx_ca, tv_q_tx_price;

    BeanTicketQueryParams params;

    ViewTicketOrderUser entity;
    ViewTicketOrderInfo entityOrder;

    private AirLowPriceDialog lowDialog;

    private PopupWindowTicketYtankSelect menuWindow;

    private PopupWindowTicketAddMustFill menuWindow_fill;

    private XRefreshView xRefreshView;
    private String sys_logo;

    private Button btn_next;

    private String isSure;

    private int mYear;
    private int mMonth;
    private int mDay;
    private int hour;
    private int min;
    private List<ObjNDateListEntity> mFTrainList, mQTrainList;
    private List<Sys_Passengers_query> listDataSelect_add;
    private ArrayList<Sys_Passengers_query> requiredList;
    private List<SysCustomerDeliveryEntity> deliveryData;
    private List<Obj_H_Seat> f_low_air_list, q_low_air_list;
    private SysPEOutTimeRule outTimeRule;
    private TicketOrderUserAdapter adapter;

    public LinearLayout ll_zdpjyy;

    private TicketOrderAddDesAdapter addDesAdapter;
    private List<TicketAddDesEntity> desEntityList;

    private String opentime;

    private boolean isClick;
    private boolean isPriceUpdate;
    /**
     * Starts as true, unlike the other flags here.
     */
    private boolean isCheck = true;

    /**
     * Service fees for the outbound (_q) and return (_f) legs, starting at zero.
     */
    private float fwf_q = 0.0f, fwf_f = 0.0f;
    private String h9_q = "", h9_f = "";

    /**
     * This Handler is tied to the thread that creates the activity, which is the main thread, so
     * posted runnables such as mScrollToBottom run there.
     */
    private final Handler mHandler = new Handler();
    private String states = "";

    private boolean IsCwxx = false;

    /**
     * The per-leg price is kept as a string and starts at "0".
     */
    private String q_price = "0", f_price = "0";
    /**
     * The per-leg space values start at 100 until they are set elsewhere.
     */
    private int q_sf = 0, f_sf = 0, qSpaceInt = 100, fSpaceInt = 100;
    private boolean qIsLow = false, fIsLow = false;
    private String isPat = "";

    private String luggageInfoQc;
    private String luggageInfoFc;

    // Scrolls the page to the bottom of the content
    private Runnable mScrollToBottom = new Runnable() {
        @Override
        public void run() {
            // The offset is how far the content runs past the visible viewport. For example, a
            // body 1800 px tall in a 1200 px scroll view scrolls to y = 600. When the content
            // fits, the offset is zero or negative and the view stays where it is.
            int offset = ll_body.getMeasuredHeight() - scrollView.getHeight();
            if (offset > 0) {
                scrollView.scrollTo(0, offset);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_order_add);
        // If no "params" extra was passed, this is null and bindData finishes the activity.
        params = (BeanTicketQueryParams) getIntent().getSerializableExtra("params");
        dialog = Common.LoadingDialogShow(this, "");

        sys_logo = Common.SPGet(this, 0, "NEWTMC_USER_INFO", "USER_NO");
        premium = MyApp.getInstance().getPremium();
        desEntityList = new ArrayList<>();
        setTopInfo();
        init();
        bindData();
        bindListener();
        resetData();

    }

    /**
     * Sets up the title bar: the title, its height, back-navigation and home-navigation.
     */
    private void setTopInfo() {
        LinearLayout ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back closes the page with RESULT_OK, not RESULT_CANCELED.
                Common.PageCloseResult(TicketOrderAddActivity.this, RESULT_OK);
            }
        });

        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText("3/5 \u586b\u5199\u8ba2\u5355");
        ((LinearLayout)findViewById(R.id.ll_top_boot)).getLayoutParams().height= Util.dip2px(this,44.0f)+Util.getTopHeight(this);

        TextView imgHome = (TextView) findViewById(R.id.img_home);
        imgHome.setVisibility(View.VISIBLE);
        imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The home button opens the main page.
                Common.ToPage(TicketOrderAddActivity.this, MainNewActivity.class);
            }
        });
    }

    /**
     * Looks up every view once and records the current date and time. This must run before
     * anything reads these fields.
     */
    private void init() {
        ll_body = (LinearLayout) findViewById(R.id.ll_body);

        ll_spxx = (LinearLayout) findViewById(R.id.ll_spxx);
        ll_spxx_des = (LinearLayout) findViewById(R.id.ll_spxx_des);
        tv_spr_ly = (TextView) findViewById(R.id.tv_spr_ly);
        tv_fws_ly = (TextView) findViewById(R.id.tv_fws_ly);

        ll_cjr = (TextView) findViewById(R.id.tv_cjr_add);
        tv_zje = (TextView) findViewById(R.id.tv_zje);
        tv_user_count = (TextView) findViewById(R.id.tv_user_count);

        tv_fwf_q = (TextView) findViewById(R.id.tv_fwf_q);
        tv_fwf_f = (TextView) findViewById(R.id.tv_fwf_f);


        // Outbound flight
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

        // Return flight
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
        et_sjh = (EditText) findViewById(R.id.et_sjh);
        et_cldh = (EditText) findViewById(R.id.et_cldh);
        ll_cldh = (LinearLayout) findViewById(R.id.ll_cldh);
        tv_cldh_ts_xt = (TextView) findViewById(R.id.tv_cldh_ts_xt);

        txtDes = (TextView) findViewById(R.id.txtDes);
        btn_next = (Button) findViewById(R.id.btn_next);

        tv_cw_q = (TextView) findViewById(R.id.tv_cw_q);
        tv_cw_f = (TextView) findViewById(R.id.tv_cw_f);

        ll_sp = (LinearLayout) findViewById(R.id.ll_sp);
        ll_zdpjyy = (LinearLayout) findViewById(R.id.ll_zdpjyy);
        tv_zdpjyy = (TextView) findViewById(R.id.tv_zdpjyy);

        tv_paytype_name = (TextView) findViewById(R.id.tv_paytype_name);
        tv_paytype_value = (TextView) findViewById(R.id.tv_paytype_value);
        tv_paytype_des = (TextView) findViewById(R.id.tv_paytype_des);
        tv_lc_q = (TextView) findViewById(R.id.tv_lc_q);
        tv_lc_f = (TextView) findViewById(R.id.tv_lc_f);
        ll_paytype_name = (LinearLayout) findViewById(R.id.ll_paytype_name);

        ll_fws_ly = (LinearLayout) findViewById(R.id.ll_fws_ly);

        tv_ddbz_ts_xt = (TextView) findViewById(R.id.tv_ddbz_ts_xt);
        scrollView = (ScrollView) findViewById(R.id.xscrollView);
        ll_delivery_check = (LinearLayout) findViewById(R.id.item_delivery_address_check);
        ll_delivery_info = (LinearLayout) findViewById(R.id.item_delivery_address_info);
        ll_delivery_address = (LinearLayout) findViewById(R.id.item_delivery_address_ll_address);
        ll_del_add = (LinearLayout) findViewById(R.id.item_delivery_address_ll_address_info);
        ll_del_time = (LinearLayout) findViewById(R.id.item_delivery_address_ll_time_info);
        tv_del_id = (TextView) findViewById(R.id.item_delivery_address_id);
        tv_delivery_type = (TextView) findViewById(R.id.item_delivery_address_type);
        switch_but = (SwitchButton) findViewById(R.id.item_delivery_address_switch);
        tv_delivery_name = (TextView) findViewById(R.id.item_delivery_address_name);
        tv_delivery_phone = (TextView) findViewById(R.id.item_delivery_address_phone);
        tv_delivery_add = (TextView) findViewById(R.id.item_delivery_address_address);
        tv_delivery_time = (TextView) findViewById(R.id.item_delivery_address_time);
        tv_delivery_time_value = (TextView) findViewById(R.id.item_delivery_address_time_value);
        tv_qjppz_q = (TextView) findViewById(R.id.tv_qjppz_q);
        tv_qjppz_f = (TextView) findViewById(R.id.tv_qjppz_f);

        ll_hbzdpj = (LinearLayout) findViewById(R.id.ll_hbzdpj_all);
        tv_hbzdpj = (TextView) findViewById(R.id.tv_hbzdpj_all);

        ll_no_trian = (LinearLayout) findViewById(R.id.ll_no_train);
        tv_no_train = (TextView) findViewById(R.id.tv_no_train);

        ll_train_list_q = (LinearLayout) findViewById(R.id.act_ticket_add_train_list_q);
        ll_train_list_f = (LinearLayout) findViewById(R.id.act_ticket_add_train_list_f);
        // Lower price hint, outbound
        ll_low_price_q = (LinearLayout) findViewById(R.id.act_ticket_add_q_tx_ll);
        tv_q_tx = (TextView) findViewById(R.id.act_ticket_add_q_tx);
        tv_q_tx_time = (TextView) findViewById(R.id.act_ticket_add_q_tx_time);
        tv_q_tx_ca = (TextView) findViewById(R.id.act_ticket_add_q_tx_ca);
        tv_q_tx_price = (TextView) findViewById(R.id.act_ticket_add_q_tx_price);
        // Lower price hint, return
        ll_low_price_f = (LinearLayout) findViewById(R.id.act_ticket_add_f_tx_ll);
        tv_f_tx_time = (TextView) findViewById(R.id.act_ticket_add_f_tx_time);
        tv_f_tx_ca = (TextView) findViewById(R.id.act_ticket_add_f_tx_ca);
        tv_f_tx_price = (TextView) findViewById(R.id.act_ticket_add_f_tx_price);

        recycDes = (RecyclerView) findViewById(R.id.act_ticket_add_recycler_view);

        ll_zdpjyy_line = findViewById(R.id.ll_zdpjyy_line);
        ll_hbzdpj_all_line = findViewById(R.id.ll_hbzdpj_all_line);
        ll_cldh_line = findViewById(R.id.ll_cldh_line);
        llTrainShow = findViewById(R.id.act_ticket_add_train_list);
        llLuggageQc = findViewById(R.id.ll_luggage_qc);
        llLuggageFc = findViewById(R.id.ll_luggage_fc);

        tvLuggageQc = findViewById(R.id.tv_luggage_qc);
        tvLuggageFc = findViewById(R.id.tv_luggage_fc);
        // This is a snapshot of the current date and time taken when the page is created.
        // Calendar.MONTH is zero-based, so January is stored in mMonth as 0.
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);

        hour = calendar.get(Calendar.HOUR_OF_DAY);
        min = calendar.get(Calendar.MINUTE);


        // Phone number input is limited to 11 characters
        et_sjh.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The check uses the text already in the field, not the edit, so once it holds 11
                // characters every insertion is dropped. Deleting still works, because a deletion
                // has an empty source and replacing it with "" is the same change.
                if (dest.toString().length() > 10)
                    return "";
                // Returning null keeps the typed characters as they are.
                return null;
            }
        }});
    }

    /**
     * SetUserList runs before the params check, so it also runs when the activity is about to
     * finish.
     */
    private void bindData() {
        SetUserList();
        if (params == null) {
            finish();
            return;
        }
        // Only FG == 2 shows the second-leg section (ll_type_fc). Every other value hides it and
        // uses the other label.
        if (params.getFG() == 2) {
            txtDes.setText("\u5f80\u8fd4");
            ll_type_fc.setVisibility(View.VISIBLE);
        } else {
            txtDes.setText("\u5355\u7a0b");
            ll_type_fc.setVisibility(View.GONE);
        }
        getOrderInfo();
    }

    /**
     * Loads the order information for the selected ticket.
     */
    private void getOrderInfo() {
        // The request is built from the user's UID and the ticket code derived from params' DS.
        // This requires params to be non-null, which bindData checks before calling here.
        String action = String.format(getString(R.string.get_ticket_order), Common.GetUserUID(this)
                , Common.GetTicketCode(this, params.getDS()));
        // The TypeToken gives the generic response type to the action at runtime, so the reply can
        // be read as a ViewTicketOrderInfo. A new action object is created on every call.
        actionCommon = new ActionCommonImpl<>(this, new TypeToken<ViewTicketOrderInfo>() {
        }.getType());
        actionCommon.run(
                getString(R.string.methodname_ticket),
                action,
                new ActionCallbackListener<ViewTicketOrderInfo>() {
                    @Override
                    public void onSuccess(ViewTicketOrderInfo data) {

                        // A "404" flag ends this page and goes back to the main page instead of
                        // binding anything.
                        if (data != null && "404".equals(data.getFAG())) {
                            Common.Toast(TicketOrderAddActivity.this, "\u64cd\u4f5c\u8d85\u65f6\uff0c\u8bf7\u91cd\u65b0\u67e5\u8be2\uff01");
                            Common.ToPage(TicketOrderAddActivity.this, MainNewActivity.class);
                            return;
                        }
                        // A "2" flag closes the loading dialog and stops, so ll_body stays hidden.
                        // Any other flag, or null data, goes on to the binding below.
                        if (data != null && "2".equals(data.getFAG())) {
                            Common.LoadingDialogClose(dialog);
                            return;
                        }
                        // The body is made visible only after both the ticket binding and the
                        // check-list request have started. A ParseException from bindTicketInfo
                        // skips the rest and leaves ll_body hidden.
                        entityOrder = data;
                        try {
                            bindTicketInfo();
                            BindCheckDataList(Common.GetUserUID(TicketOrderAddActivity.this), 1);
                            ll_body.setVisibility(View.VISIBLE);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String errorEvent, String message) {
                        initError(errorEvent, message);
                    }
                }
        );
    }

}
