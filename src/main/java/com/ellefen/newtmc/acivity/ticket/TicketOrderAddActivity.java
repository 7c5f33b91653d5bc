/*
 * Runs the fill-in step of a flight booking. It loads the cached order for the ticket code and
 * shows one or two flight segments. It builds a default passenger from the signed-in user and
 * collects approvers, reasons, payment, contact and delivery details before saving. Server calls
 * chain through ActionCommonImpl callbacks: getOrderInfo feeds bindTicketInfo and
 * BindCheckDataList, and the passenger load sends the list to the server cache through
 * upDateCheckInfo, which then starts the price check (getOrderPat) and reloads the order for
 * approvers and booking rules. The callbacks rewrite shared fields such as entityOrder, rule,
 * listDataSelect, desEntityList and checkDataList, and the next-button validation and next() read
 * them. Screens opened from here answer through onActivityResult, which tells them apart by result
 * code, and a successful save opens TicketOrderConfirmActivity.
 */
package com.ellefen.newtmc.acivity.ticket;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellefen.common.JsonHelper;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommon;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.model.BeanSpinnerData;
import com.ellefen.model.BeanTicketQueryParams;
import com.ellefen.model.BeanUpdateCheckParams;
import com.ellefen.model.Entity.system.SysCustomerDeliveryEntity;
import com.ellefen.model.Entity.system.SysOrgEntity;
import com.ellefen.model.Entity.system.SysUserEntity;
import com.ellefen.model.Entity.system.Sys_Invoice_Title;
import com.ellefen.model.Entity.ticket.AirDataEntity;
import com.ellefen.model.Entity.ticket.LInkCustomerEntity;
import com.ellefen.model.Entity.ticket.OBaseLuggageEntity;
import com.ellefen.model.Entity.ticket.OLowestAirListEntity;
import com.ellefen.model.Entity.ticket.ObjHSeatPATEntity;
import com.ellefen.model.Entity.ticket.ObjNDateListEntity;
import com.ellefen.model.Entity.ticket.Obj_H_Seat;
import com.ellefen.model.Entity.ticket.SysOrgCheckEntity;
import com.ellefen.model.Entity.ticket.SysPEOutTimeRule;
import com.ellefen.model.Entity.ticket.SysUserNOEntity;
import com.ellefen.model.Entity.ticket.Sys_Order_Link;
import com.ellefen.model.Entity.ticket.Sys_Order_Rule;
import com.ellefen.model.Entity.ticket.Sys_Passengers_bx;
import com.ellefen.model.Entity.ticket.Sys_Passengers_query;
import com.ellefen.model.Entity.ticket.Sys_Passengers_save;
import com.ellefen.model.Entity.ticket.Sys_PayMent;
import com.ellefen.model.Entity.ticket.TicketAddDesEntity;
import com.ellefen.model.ViewModel.ViewOrgCheck;
import com.ellefen.model.ViewModel.system.ViewDeliveryAddressData;
import com.ellefen.model.ViewModel.system.ViewOrg;
import com.ellefen.model.ViewModel.system.ViewUserInfo;
import com.ellefen.model.ViewModel.ticket.GetNoShowParams;
import com.ellefen.model.ViewModel.ticket.NoShowHintData;
import com.ellefen.model.ViewModel.ticket.ViewBaseLuggageData;
import com.ellefen.model.ViewModel.ticket.ViewCheckInfo;
import com.ellefen.model.ViewModel.ticket.ViewTgqInfo;
import com.ellefen.model.ViewModel.ticket.ViewTicketOrderInfo;
import com.ellefen.model.ViewModel.ticket.ViewTicketOrderPatData;
import com.ellefen.model.ViewModel.ticket.ViewTicketOrderSave;
import com.ellefen.model.ViewModel.ticket.ViewTicketOrderUser;
import com.ellefen.model.ViewModel.ticket.ViewTicketShowTrainData;
import com.ellefen.newtmc.CustomView.PopupWindow.PopupWindowTicketAddMustFill;
import com.ellefen.newtmc.CustomView.PopupWindow.PopupWindowTicketYtankSelect;
import com.ellefen.newtmc.CustomView.SwitchButton;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseTicketActivity;
import com.ellefen.newtmc.acivity.OrgCheckListActivity;
import com.ellefen.newtmc.acivity.system.AirLowPriceDialog;
import com.ellefen.newtmc.acivity.system.CalendarDialog;
import com.ellefen.newtmc.acivity.system.DeliveryAddressActivity;
import com.ellefen.newtmc.adapter.ticket.TicketOrderAddDesAdapter;
import com.ellefen.newtmc.adapter.ticket.TicketOrderUserAdapter;
import com.ellefen.newtmc.utils.Anim.AnimationUtil;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.CustomSelectDialog;
import com.ellefen.newtmc.utils.gildeutils.GildeImageUtils;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The loading-dialog field named dialog and the initError handler used throughout are inherited
 * rather than declared here; several callbacks open or close that one shared dialog, so a later
 * request can replace the reference an earlier one would close.
 */
public class TicketOrderAddActivity extends BaseTicketActivity {
    /**
     * Approver entries for the department most recently loaded by LoadCheckUser.
     * dialogSelectCheckUser filters this list by rank, so it has to be loaded before an approver
     * row can offer choices.
     */
    List<SysOrgCheckEntity> orgCheckList;
    SysUserEntity userEntity;
    ViewOrgCheck entityOrgCheck;
    /**
     * Approval chain drawn into ll_sp. Index 0 is the department entry with rank id "0"; later
     * entries are default approvers in rank order. The next button asks for at least two entries
     * when isCheck is true, and next() sends the entries after index 0 together with the index-0
     * id.
     */
    List<ViewCheckInfo> checkDataList;
    /**
     * Passengers that will be saved. It must stay index-aligned with listDataSelect_add and with
     * the rows of listView, because setBX, RemoveListViewItem and the adapter address them by the
     * same position.
     */
    List<Sys_Passengers_query> listDataSelect;
    SysOrgEntity orgEntity;
    /**
     * Booking rule of the loaded order. Its Is_Show_* and Is_Write_* flags are compared with "1"
     * to decide which sections appear and which inputs are mandatory. It is assigned in
     * bindTicketInfo, so handlers that read it rely on the order having loaded.
     */
    Sys_Order_Rule rule;
    ActionCommon actionCommon;
    ListView listView;
    /**
     * Distinct approval ranks in the order they first appear in orgCheckList, rebuilt on each
     * successful approver load.
     */
    List<Integer> rankNumberList;
    /**
     * Unit amount taken from MyApp in onCreate; SetSumJE multiplies it by each passenger's BX
     * count, and next() sends it as text with each Sys_Passengers_bx record.
     */
    private int premium;
    /**
     * Static, so the timestamp outlives this screen and is restored into the XRefreshView of the
     * next instance in resetData.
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
    /**
     * Order loaded by getOrderInfo and replaced by the fresh copy from getOrderCheck.
     * RET.Obj_H_SeatList holds the first segment at index 0 and, for a two-segment order, the
     * second at index 1; most binding, totals and save code read the segments straight from it.
     */
    ViewTicketOrderInfo entityOrder;

    /**
     * One dialog object reused for whichever segment's price hint was tapped; its item listener
     * dismisses it after the pick.
     */
    private AirLowPriceDialog lowDialog;

    private PopupWindowTicketYtankSelect menuWindow;

    private PopupWindowTicketAddMustFill menuWindow_fill;

    private XRefreshView xRefreshView;
    /**
     * Stored user code, compared with the wskj string resource to pick alternate wording for the
     * qjpyy reason label and its validation message.
     */
    private String sys_logo;

    private Button btn_next;

    /**
     * Flag from Sys_PE_OutTimeRule. "0" leads to the gwcyy reason row being added, and the value
     * is forwarded to the passenger picker in addUser.
     */
    private String isSure;

    private int mYear;
    private int mMonth;
    private int mDay;
    private int hour;
    private int min;
    /**
     * Train alternatives for the first (mQTrainList) and second (mFTrainList) segment, filled by
     * getTrainData and passed to TicketShowTrainListActivity.
     */
    private List<ObjNDateListEntity> mFTrainList, mQTrainList;
    /**
     * Twin of listDataSelect exchanged with TicketOrderUserListActivity. For the default passenger
     * this copy carries USER_NAME, while the listDataSelect copy carries the name from the first
     * USER_NO record.
     */
    private List<Sys_Passengers_query> listDataSelect_add;
    /**
     * Passengers missing a CONSTCENTERID, project number or travel number that the rule requires;
     * rebuilt on each tap of the next button and shown in the must-fill popup.
     */
    private ArrayList<Sys_Passengers_query> requiredList;
    /**
     * Delivery addresses from getDeliveryData: null until that call succeeds, an empty list when
     * the answer holds none.
     */
    private List<SysCustomerDeliveryEntity> deliveryData;
    /**
     * Cheaper flight candidates per segment; setLowPriceData shows element 0, and updateAirCode
     * re-books with the index picked in AirLowPriceDialog.
     */
    private List<Obj_H_Seat> f_low_air_list, q_low_air_list;
    /**
     * Rule object kept by updateGWCReason; addGwcReason reads its CauserData as the options of the
     * gwcyy row.
     */
    private SysPEOutTimeRule outTimeRule;
    private TicketOrderUserAdapter adapter;

    public LinearLayout ll_zdpjyy;

    private TicketOrderAddDesAdapter addDesAdapter;
    /**
     * Reason rows shown in recycDes. Each entry's type key (clsx, wagdtsyd, qjpyy, yseat_all,
     * cwxzyy or gwcyy) decides which dialog opens, which validation message appears and which save
     * field in next() receives the value. Rows are added and removed by type through the helper
     * methods.
     */
    private List<TicketAddDesEntity> desEntityList;

    /**
     * Time range from the booking rule, embedded in the showGWCRule message and forwarded to the
     * passenger picker.
     */
    private String opentime;

    /**
     * Set when the next button was tapped before the price check answered; getOrderPat and
     * UpdatePatPrice then call next() on their own.
     */
    private boolean isClick;
    /**
     * Becomes true after a failed price check or a PAT_RET of "-1"; it makes the OK button of
     * errorToast close this page with result 1 instead of opening the main screen.
     */
    private boolean isPriceUpdate;
    /**
     * Whether the order needs approval. It starts true and BindCheckDataList overwrites it from
     * the order's Is_Check flag and the user type.
     */
    private boolean isCheck = true;

    /**
     * Service fee per passenger for the first and second segment, added once per passenger in
     * SetSumJE.
     */
    private float fwf_q = 0.0f, fwf_f = 0.0f;
    /**
     * Value per segment passed to GetTgq when that segment's tgq label is tapped; "-1" shows an
     * empty policy dialog without a request.
     */
    private String h9_q = "", h9_f = "";

    private final Handler mHandler = new Handler();
    /**
     * Passed to TicketOrderUserAdapter; this class does not change it from the empty string.
     */
    private String states = "";

    /**
     * True when the rule shows or requires the cwxzyy reason; RightUserSeat asks the server about
     * seat limits only while it is set.
     */
    private boolean IsCwxx = false;

    /**
     * Unit prices kept as text and parsed with Float.parseFloat in SetSumJE, so they must hold
     * numbers; UpdatePatPrice replaces them after a re-price.
     */
    private String q_price = "0", f_price = "0";
    /**
     * q_sf and f_sf hold the two fee parts summed per segment: getF13 plus getF14 at binding time,
     * or plane fee plus fuel fee after re-pricing.
     */
    private int q_sf = 0, f_sf = 0, qSpaceInt = 100, fSpaceInt = 100;
    /**
     * Set once the user picks from the cheaper-flight dialog and it reports isLow; it keeps that
     * segment's hint hidden when setLowPriceData runs again.
     */
    private boolean qIsLow = false, fIsLow = false;
    /**
     * Result code of the last price check. Empty means no answer yet, which makes the next button
     * wait instead of saving; updateAirCode clears it before the order reloads.
     */
    private String isPat = "";

    /**
     * Luggage text per segment, forwarded to the confirm page by next(); set to empty when the
     * server returned no luggage record.
     */
    private String luggageInfoQc;
    private String luggageInfoFc;

    // Scrolls the page to the bottom of the content
    private Runnable mScrollToBottom = new Runnable() {
        @Override
        public void run() {
            // Example: a body measured at 2400px inside a 1600px ScrollView scrolls to 800; a body
            // that fits gives zero or less and nothing moves. Callers post it through mHandler, so
            // it runs after the click or visibility change that queued it has finished.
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
        // Search parameters from the previous step; bindData closes the screen when they are
        // missing, because the ticket code for every request is derived from their DS value.
        params = (BeanTicketQueryParams) getIntent().getSerializableExtra("params");
        // This loading dialog stays up through the startup request chain and is closed later by
        // the approver load or the order reload.
        dialog = Common.LoadingDialogShow(this, "");

        // Read from private preferences and compared with the wskj resource when reason labels and
        // messages are chosen.
        sys_logo = Common.SPGet(this, Context.MODE_PRIVATE, "NEWTMC_USER_INFO", "USER_NO");
        premium = MyApp.getInstance().getPremium();
        // Created before bindData because bindTicketInfo clears and refills it and the next-button
        // check iterates it.
        desEntityList = new ArrayList<>();
        // Order of these calls matters: init finds the views that bindData's callbacks write to,
        // and bindListener attaches handlers to those same views.
        setTopInfo();
        init();
        bindData();
        bindListener();
        resetData();

    }

    private void setTopInfo() {
        LinearLayout ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the page with RESULT_OK for the caller.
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
                // The home button jumps straight to MainNewActivity without saving.
                Common.ToPage(TicketOrderAddActivity.this, MainNewActivity.class);
            }
        });
    }

    private void init() {
        ll_body = (LinearLayout) findViewById(R.id.ll_body);

        ll_spxx = (LinearLayout) findViewById(R.id.ll_spxx);
        ll_spxx_des = (LinearLayout) findViewById(R.id.ll_spxx_des);
        tv_spr_ly = (TextView) findViewById(R.id.tv_spr_ly);
        tv_fws_ly = (TextView) findViewById(R.id.tv_fws_ly);

        // Declared as a TextView despite its prefix; tapping it opens the passenger picker through
        // addUser.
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
        // ScrollView that mScrollToBottom moves; ll_body is its measured content.
        scrollView = (ScrollView) findViewById(R.id.xscrollView);
        ll_delivery_check = (LinearLayout) findViewById(R.id.item_delivery_address_check);
        ll_delivery_info = (LinearLayout) findViewById(R.id.item_delivery_address_info);
        ll_delivery_address = (LinearLayout) findViewById(R.id.item_delivery_address_ll_address);
        ll_del_add = (LinearLayout) findViewById(R.id.item_delivery_address_ll_address_info);
        ll_del_time = (LinearLayout) findViewById(R.id.item_delivery_address_ll_time_info);
        tv_del_id = (TextView) findViewById(R.id.item_delivery_address_id);
        tv_delivery_type = (TextView) findViewById(R.id.item_delivery_address_type);
        // Delivery switch; its listener shows or hides ll_delivery_info, and next() sends delivery
        // data only while that panel is visible.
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
        // Today's date and time seed the delivery date and time pickers until the user picks a
        // value.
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
                // dest is the text already in the field; once it holds more than 10 characters the
                // filter returns an empty string and the keystroke is dropped, so typing stops at
                // 11 characters. Returning null keeps the input unchanged, as the InputFilter
                // contract defines.
                if (dest.toString().length() > 10)
                    return "";
                return null;
            }
        }});
    }

    private void bindData() {
        // Gives listDataSelect an empty list before any request can read it.
        SetUserList();
        // Without search parameters no ticket code can be built, so the screen closes before any
        // request.
        if (params == null) {
            finish();
            return;
        }
        // FG 2 is treated as a two-segment order throughout: here it reveals the second-segment
        // block, and SetSumJE and next() add second-segment charges and BX records.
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
        // The ticket code comes from Common.GetTicketCode with the DS value; the same pair
        // identifies the order in the later requests of this class.
        String action = String.format(getString(R.string.get_ticket_order), Common.GetUserUID(this)
                , Common.GetTicketCode(this, params.getDS()));
        actionCommon = new ActionCommonImpl<>(this, new TypeToken<ViewTicketOrderInfo>() {
        }.getType());
        actionCommon.run(
                getString(R.string.methodname_ticket),
                action,
                new ActionCallbackListener<ViewTicketOrderInfo>() {
                    @Override
                    public void onSuccess(ViewTicketOrderInfo data) {

                        // FAG "404" is treated as a timed-out session: a toast, then the main
                        // screen.
                        if (data != null && "404".equals(data.getFAG())) {
                            Common.Toast(TicketOrderAddActivity.this, "\u64cd\u4f5c\u8d85\u65f6\uff0c\u8bf7\u91cd\u65b0\u67e5\u8be2\uff01");
                            Common.ToPage(TicketOrderAddActivity.this, MainNewActivity.class);
                            return;
                        }
                        // FAG "2" only closes the loading dialog; ll_body stays hidden because it
                        // is made visible further down.
                        if (data != null && "2".equals(data.getFAG())) {
                            Common.LoadingDialogClose(dialog);
                            return;
                        }
                        // Stored before binding, since bindTicketInfo and BindCheckDataList both
                        // read entityOrder.
                        entityOrder = data;
                        try {
                            bindTicketInfo();
                            // Approvers are first resolved for the signed-in user; after the
                            // default passenger is cached, getOrderCheck resolves them again for
                            // the first passenger.
                            BindCheckDataList(Common.GetUserUID(TicketOrderAddActivity.this), 1);
                            ll_body.setVisibility(View.VISIBLE);
                        } catch (ParseException e) {
                            e.printStackTrace();
                            Common.LoadingDialogClose(dialog);
                            Common.Toast(TicketOrderAddActivity.this, getString(R.string.error_msg));
                        }
                    }

                    @Override
                    public void onFailure(String errorEvent, String message) {
                        initError(errorEvent, message);
                    }
                }
        );
    }

    /**
     * Asks the server to re-price the cached order and handles PAT_RET: "0" applies the returned
     * prices, "-1" blocks with the price dialog, and other values let a waiting save go ahead. A
     * transport failure is treated like "-1".
     */
    private void getOrderPat() {
        String url = getString(R.string.get_order_pat);
        String params = String.format(url, Common.GetUserUID(TicketOrderAddActivity.this), Common.GetTicketCode(TicketOrderAddActivity.this, this.params.getDS()));
        actionCommon = new ActionCommonImpl<ViewTicketOrderPatData>(TicketOrderAddActivity.this, new TypeToken<ViewTicketOrderPatData>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), params, new ActionCallbackListener<ViewTicketOrderPatData>() {
            @Override
            public void onSuccess(ViewTicketOrderPatData data) {
                // Answers without FAG "1" and a RET are ignored, which leaves isPat empty so the
                // next button keeps waiting.
                if (data != null && data.getRET() != null && "1".equals(data.getFAG())) {
                    // Recording the code first lets later taps of the next button skip the waiting
                    // branch.
                    isPat=data.getRET().getPAT_RET();
                    if ("0".equals(data.getRET().getPAT_RET())) {
                        // The centered toast tells the user the price changed before
                        // UpdatePatPrice rewrites the fares and the total.
                        Common.ToastCenter(TicketOrderAddActivity.this, getString(R.string.price_toast_one));
                        UpdatePatPrice(data.getRET().getObj_H_Seat_PAT());//更新票价信息
                    } else if ("-1".equals(data.getRET().getPAT_RET())) {
                        // With isPriceUpdate set, the dialog's OK closes this page with result 1
                        // so the caller can search again.
                        isPriceUpdate=true;
                        errorToast(TicketOrderAddActivity.this.getString(R.string.price_toast_two));
                    }else {
                        // A tap made while the check was running is completed here, since the next
                        // button returned early at that time.
                        if(isClick){
                            next();
                        }
                    }
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                isPriceUpdate=true;
                errorToast(TicketOrderAddActivity.this.getString(R.string.price_toast_two));
            }
        });

    }

    /**
     * Applies re-priced fares by segment number NO. Example: NO "1" with AFTERPAT_T_FEE "780",
     * plane fee 50 and fuel fee 20 shows ￥780 and ￥70 on the first segment; SetSumJE then
     * recomputes the total, and a waiting save continues through next(). A null or empty list
     * changes nothing and does not call next().
     */
    @SuppressLint("SetTextI18n")
    private void UpdatePatPrice(List<ObjHSeatPATEntity> entityPAT) {
        if(entityPAT!=null&&!entityPAT.isEmpty()){
            for (int i=0;i<entityPAT.size();i++){
                switch (entityPAT.get(i).getNO()){
                    case "1"://更新去程单价
                        tv_pj_q.setText("￥"+entityPAT.get(i).getAFTERPAT_T_FEE());
                        q_price=entityPAT.get(i).getAFTERPAT_T_FEE();
                        q_sf=entityPAT.get(i).getAFTERPAT_PLANE_FEE()+entityPAT.get(i).getAFTERPAT_FUEL_FEE();
                        tv_sf_q.setText("￥"+q_sf);
                        break;
                    case "2"://更新返程单价
                        tv_pj_f.setText("￥"+entityPAT.get(i).getAFTERPAT_T_FEE());
                        f_price=entityPAT.get(i).getAFTERPAT_T_FEE();
                        f_sf=entityPAT.get(i).getAFTERPAT_PLANE_FEE()+entityPAT.get(i).getAFTERPAT_FUEL_FEE();
                        tv_sf_f.setText("￥"+f_sf);
                        break;
                }
            }
            SetSumJE();//更新价格
            if(isClick){
                next();
            }
        }

    }

    /**
     * Starts the default-passenger load through getUserInfo when the order has at least one
     * segment; otherwise the user is sent to login.
     */
    private void BindDefuntUser() {
        if (entityOrder != null && entityOrder.getRET().getObj_H_SeatList() != null && entityOrder.getRET().getObj_H_SeatList().size() > 0) {
            getUserInfo();
        } else {
            Common.ToLogin(TicketOrderAddActivity.this);
        }
    }

    /**
     * Attaches the click handlers. Several of them read rule, entityOrder or the passenger lists,
     * which exist only after getOrderInfo and the passenger load have finished.
     */
    private void bindListener() {
        ll_cjr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addUser();
            }
        });
        ll_spxx_des.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the note editor with request 25; the edited text returns under result code
                // 25 into tv_spr_ly.
                Bundle bun = new Bundle();
                bun.putString("type", "sp");
                bun.putString("des", tv_spr_ly.getText().toString());
                Common.ToPageResult(TicketOrderAddActivity.this, TicketOrderInfoUpdateActivity.class, 25, bun);
            }
        });

        ll_fws_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Options are the rule's comma-joined list followed by the other-option; an empty
                // list falls back to the ticket_yy_qt string alone. Example: "A,B" becomes
                // "A,B,其它" before Util.ArrayToList turns it into the dialog list.
                String temp = rule.getIs_Show_Order_Content_Data();
                List list = Util.ArrayToList(temp.equals("") ? getString(R.string.ticket_yy_qt) : temp + ",其它");
                new ListSelectDialog(TicketOrderAddActivity.this, R.style.ThemeShouInfoDialog, list, tv_fws_ly.getText() + "", "ddbz").show();
            }
        });

        tv_tgq_q.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the value stored for the first segment in bindTicketInfo; the
                // second-segment label below uses h9_f the same way.
                GetTgq(h9_q);
            }
        });
        tv_tgq_f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetTgq(h9_f);
            }
        });

        et_sjh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the page to its bottom when the contact phone field is tapped.
                mHandler.post(mScrollToBottom);
            }
        });
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs in a fixed order and stops at the first failure with a toast;
                // the handler reaches next(), or waits for the price check, only when every check
                // passes.
                if (listDataSelect != null && listDataSelect.size() > 0) {
                    requiredList = new ArrayList<>();
                    for (int i = 0; i < listDataSelect.size(); i++) {
                        Sys_Passengers_query dataXq = listDataSelect.get(i);
                        // Per passenger, in order: document number, name, phone, then a phone
                        // length of exactly 11 characters.
                        if (dataXq.getUSER_NO().equals("")) {
                            Common.Toast(TicketOrderAddActivity.this, "请选择乘机人" + dataXq.getUSER_NAME() + "的证件");
                            return;
                        }
                        if (dataXq.getUSER_NAME().equals("")) {
                            Common.Toast(TicketOrderAddActivity.this, "乘机人" + dataXq.getUSER_NAME() + "的证件名不可为空");
                            return;
                        }
                        if (dataXq.getUSER_PHONE().equals("")) {
                            Common.Toast(TicketOrderAddActivity.this, "乘机人" + dataXq.getUSER_NAME() + "的手机号不可为空");
                            return;
                        }
                        if (dataXq.getUSER_PHONE().length() != 11) {
                            Common.Toast(TicketOrderAddActivity.this, "乘机人" + dataXq.getUSER_NAME() + "的手机号有误，请重新输入");
                            return;
                        }
                        // Because && binds tighter than ||, a passenger is collected when one of
                        // three clauses holds: CONSTCENTERID required and empty or "N/A", project
                        // number required and empty, or travel number required and empty.
                        if (Common.GetUserType()) {
                            if (rule.getIs_Write_ConstCenter().equals("1") && (dataXq.getUSER_CONSTCENTERID().equals("") || dataXq.getUSER_CONSTCENTERID().equals("N/A")) || rule.getIs_Write_ProjectNo().equals("1") && dataXq.getPE_PROJECTNO().equals("") || rule.getIs_Write_TRAVEL_NO().equals("1") && dataXq.getPE_TRAVEL_NO().equals("")) {
                                requiredList.add(dataXq);
                            }
                        }
                    }
                    // When passengers miss those fields the must-fill popup lists them and saving
                    // stops; its callback only dismisses the popup, so submitting takes another
                    // tap.
                    if (requiredList.size() > 0) {//必填显示
                        menuWindow_fill = new PopupWindowTicketAddMustFill(TicketOrderAddActivity.this, requiredList, rule);
                        menuWindow_fill.showAtLocation(ll_body, Gravity.CENTER, 0, 0);
                        menuWindow_fill.setImgOnListener(new PopupWindowTicketAddMustFill.MyImgOnClickListener() {
                            @Override
                            public void onClickListener(List<Sys_Passengers_query> list) {
                                menuWindow_fill.dismiss();
                            }
                        });
                        return;
                    } else {
                        // Otherwise each passenger is checked against the other required fields in
                        // this order: approver, travel number, area, DBI, UATP card number and
                        // UATP expiry.
                        if (Common.GetUserType()) {
                            for (int i = 0; i < listDataSelect.size(); i++) {
                                Sys_Passengers_query dataXq = listDataSelect.get(i);
                                if (rule.getIs_Write_CHECKUSER().equals("1")) {
                                    if (dataXq.getPE_CHECKUSER().equals("")) {
                                        Common.Toast(TicketOrderAddActivity.this, "请填写乘机人的审核人");
                                        return;
                                    }
                                }
                                if (rule.getIs_Write_TRAVEL_NO().equals("1")) {
                                    if (dataXq.getPE_TRAVEL_NO().equals("")) {
                                        Common.Toast(TicketOrderAddActivity.this, "请填写乘机人的出差申请单");
                                        return;
                                    }
                                }
                                if (rule.getIs_Write_AREA().equals("1")) {
                                    if (dataXq.getPE_AREA().equals("")) {
                                        Common.Toast(TicketOrderAddActivity.this, "请填写乘机人的区域");
                                        return;
                                    }
                                }
                                if (rule.getIs_Write_DBI().equals("1")) {
                                    if (dataXq.getPE_DBI().equals("")) {
                                        Common.Toast(TicketOrderAddActivity.this, "请填写乘机人的DBI");
                                        return;
                                    }
                                }
                                if (rule.getIs_Write_UATP_CARDNO().equals("1")) {
                                    if (dataXq.getPE_UATP_CARDNO().equals("")) {
                                        Common.Toast(TicketOrderAddActivity.this, "请填写乘机人的UATP卡号");
                                        return;
                                    }
                                }
                                if (rule.getIs_Write_UATP_CARDTIME().equals("1")) {
                                    if (dataXq.getPE_UATP_CARDTIME().equals("")) {
                                        Common.Toast(TicketOrderAddActivity.this, "请填写乘机人的UATP有效期");
                                        return;
                                    }
                                }
                            }
                        }
                    }
                    // The contact phone may be left empty; if filled in it must be exactly 11
                    // characters.
                    int length = et_sjh.getText().toString().length();
                    if (length > 0) {
                        if (length != 11) {
                            Common.Toast(TicketOrderAddActivity.this, "请输入正确的手机号");
                            return;
                        }
                    }
                    if (isCheck) {
                        // Two entries means the department entry plus at least one approver.
                        if (checkDataList == null || checkDataList.size() < 2) {
                            Common.Toast(TicketOrderAddActivity.this, "请选择审批人");
                            return;
                        }
                    }
                    // The reason checks below apply only when MyApp's user type is "1", the same
                    // condition under which bindTicketInfo builds those rows.
                    if (((MyApp) getApplication()).getUserType().equals("1")) {
                        if (rule.getIs_Write_LowerPrice().equals("1") && tv_zdpjyy.getText().equals("")) {
                            Common.Toast(TicketOrderAddActivity.this, "请选择未选最低票价原因");
                            return;
                        }
                        // The flight-level and train reasons are required whenever their rows are
                        // visible, which bindTicketInfo decides from the rule.
                        if (ll_hbzdpj.getVisibility() == View.VISIBLE) {
                            if (tv_hbzdpj.getText().toString().equals("")) {
                                Common.Toast(TicketOrderAddActivity.this, "请选择未选本航班最低票价的原因");
                                return;
                            }
                        }
                        if (ll_no_trian.getVisibility() == View.VISIBLE) {
                            if (tv_no_train.getText().toString().equals("")) {
                                Common.Toast(TicketOrderAddActivity.this, "请选择未选高铁火车票的原因");
                                return;
                            }
                        }

                        // Empty reason rows block by type: a clsx row blocks only when its isWrite
                        // flag is "1", while the other listed types block whenever they are
                        // present and empty. The list order decides which message appears first.
                        for (int i = 0; i < desEntityList.size(); i++) {
                            if (TextUtils.isEmpty(desEntityList.get(i).getValue())) {
                                if ("cwxzyy".equals(desEntityList.get(i).getType())){
                                    Common.Toast(TicketOrderAddActivity.this, "请选择未接受舱位限制原因");
                                    mHandler.post(mScrollToBottom);
                                    return;
                                }else if ("clsx".equals(desEntityList.get(i).getType())){
                                    if (desEntityList.get(i).getIsWrite().equals("1")){
                                    mHandler.post(mScrollToBottom);
                                    Common.Toast(TicketOrderAddActivity.this, "请选择差旅事项说明");
                                    return;
                                    }
                                }else if ("wagdtsyd".equals(desEntityList.get(i).getType())){
                                    mHandler.post(mScrollToBottom);
                                    Common.Toast(TicketOrderAddActivity.this, "请填写未按规定天数提前预定原因");
                                    return;
                                }else if ("qjpyy".equals(desEntityList.get(i).getType())){
                                    // The wording switches when sys_logo equals the wskj resource,
                                    // matching the label chosen in bindTicketInfo.
                                    if (getString(R.string.wskj).equals(sys_logo)) {
                                        Common.Toast(TicketOrderAddActivity.this, "请选择高于8折机票原因");
                                    } else {
                                        Common.Toast(TicketOrderAddActivity.this, "请选择全价票原因");
                                    }
                                    mHandler.post(mScrollToBottom);
                                    return;
                                }else if ("yseat_all".equals(desEntityList.get(i).getType())){
                                    Common.Toast(TicketOrderAddActivity.this, "请选择Y舱全价票的原因");
                                    mHandler.post(mScrollToBottom);
                                    return;
                                }else if ("gwcyy".equals(desEntityList.get(i).getType())){
                                    Common.Toast(TicketOrderAddActivity.this, "此舱位已超标请填写预订高舱的原因");
                                    mHandler.post(mScrollToBottom);
                                    return;
                                }

                            }
                        }



                        // The CLSQH number in et_cldh is mandatory when Is_Write_CLSQH is "1";
                        // next() sends it as ORDER_TRAVELNO either way.
                        if ("1".equals(rule.getIs_Write_CLSQH())) {
                            if (et_cldh.getText().toString().equals("")) {
                                mHandler.post(mScrollToBottom);
                                Common.Toast(TicketOrderAddActivity.this, "请输入差旅授权号");
                                return;
                            }
                        }

                        if (rule.getIs_Write_Order_Content().equals("1")) {
                            if (tv_fws_ly.getText().equals("")) {
                                mHandler.post(mScrollToBottom);
                                Common.Toast(TicketOrderAddActivity.this, "请选择订单备注");
                                return;
                            }
                        }
                    }
                    // An empty payment name means bindPayType found no method for this user type,
                    // and saving is refused.
                    if ("".equals(tv_paytype_name.getText().toString())) {
                        mHandler.post(mScrollToBottom);
                        Common.Toast(TicketOrderAddActivity.this, "请您配置正确的支付方式");
                        return;
                    }
                    // Delivery is checked only when the rule enables it and the switch has opened
                    // the panel; the three delivery types listed also need a time.
                    if ("1".equals(rule.getCR_PSSET())) {
                        if (ll_delivery_info.getVisibility() == View.VISIBLE) {
                            if (tv_delivery_add.getText().equals("")) {
                                Common.Toast(TicketOrderAddActivity.this, "请选择配送地址");
                                return;
                            }
                            switch (tv_delivery_type.getText().toString()) {
                                case "每周配送":
                                case "每月配送":
                                case "即时配送":
                                    if ("".equals(tv_delivery_time.getText().toString())) {
                                        Common.Toast(TicketOrderAddActivity.this, "请选择配送时间");
                                        return;
                                    }
                                    break;
                            }
                        }
                    }

                    // Prices not verified yet: the tap is remembered and getOrderPat calls next()
                    // once its answer arrives.
                    if (TextUtils.isEmpty(isPat)) {
                        isClick = true;
                        Common.ToastCenter(TicketOrderAddActivity.this, "验证价格中，请稍后...");
                        return;
                    }
                    // Disabled against double submission; the save callback re-enables it after a
                    // response and on failure code "-2".
                    btn_next.setEnabled(false);

                    next();
                } else {
                    Common.Toast(TicketOrderAddActivity.this, "请选择乘机人");
                }
            }
        });

        // Turning delivery on fills the panel from the default address in deliveryData; if that
        // list has not arrived yet the panel opens empty.
        switch_but.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                if (isChecked) {
                    ll_delivery_info.setVisibility(View.VISIBLE);
                    mHandler.post(mScrollToBottom);
                    initDelivery();
                } else {
                    ll_delivery_info.setVisibility(View.GONE);
                }
            }
        });
        ll_del_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Passes the current address id and the ticket code to the address screen under
                // request 20; onActivityResult handles the chosen address under result code 21.
                bundle.putString("CD_ID", tv_del_id.getText().toString());
                bundle.putString("Code", Common.GetTicketCode(TicketOrderAddActivity.this, params.getDS()));
                Common.ToPageResult(TicketOrderAddActivity.this, DeliveryAddressActivity.class, 20, bundle);
            }
        });
        ll_del_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker depends on the delivery type text: date and then time, a calendar
                // dialog, or a weekday list.
                switch (tv_delivery_type.getText().toString()) {
                    case "即时配送":
                        selectDate();
                        break;
                    case "每月配送":
                        CalendarDialog calendarDialog = new CalendarDialog(TicketOrderAddActivity.this, R.style.ThemeShouInfoDialog, tv_delivery_time, tv_delivery_time.getText().toString());
                        calendarDialog.show();
                        break;
                    case "每周配送":
                        selectTimeZj();
                        break;
                }
            }
        });

        ll_low_price_q.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives the first segment's candidates and its current price; a pick
                // re-books through updateAirCode with "1", which reloads the whole order.
                lowDialog = new AirLowPriceDialog(TicketOrderAddActivity.this, R.style.ThemeShouInfoDialog, q_low_air_list, tv_q_tx.getText().toString(), "" + q_price);
                lowDialog.show();
                lowDialog.setListener(new AirLowPriceDialog.MyItemOnClickListener() {
                    @Override
                    public void onClickListener(int mWhich, boolean isLow) {
                        updateAirCode(q_low_air_list, mWhich, "1");
                        qIsLow = isLow;
                        if (isLow) {
                            ll_low_price_q.setVisibility(View.GONE);
                        }
                        lowDialog.dismiss();
                    }
                });
            }
        });

        ll_low_price_f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow for the second segment, re-booking with "2".
                lowDialog = new AirLowPriceDialog(TicketOrderAddActivity.this, R.style.ThemeShouInfoDialog, f_low_air_list, tv_q_tx.getText().toString(), "" + f_price);
                lowDialog.show();
                lowDialog.setListener(new AirLowPriceDialog.MyItemOnClickListener() {
                    @Override
                    public void onClickListener(int mWhich, boolean isLow) {
                        updateAirCode(f_low_air_list, mWhich, "2");
                        fIsLow = isLow;
                        if (isLow) {
                            ll_low_price_f.setVisibility(View.GONE);
                        }
                        lowDialog.dismiss();
                    }
                });
            }
        });

        ll_train_list_q.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Both train rows open TicketShowTrainListActivity with request 1; the cast to
                // Serializable requires the list object to implement it.
                bundle.putSerializable("list", (Serializable) mQTrainList);
                Common.ToPageResult(TicketOrderAddActivity.this, TicketShowTrainListActivity.class, 1, bundle);
            }
        });

        ll_train_list_f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", (Serializable) mFTrainList);
                Common.ToPageResult(TicketOrderAddActivity.this, TicketShowTrainListActivity.class, 1, bundle);
            }
        });

    }

    /**
     * Fills the panel from entries flagged CD_ISDEFAULT "1". With several flagged entries the last
     * one wins, because each setTextView call overwrites the fields; with none, the panel stays as
     * it was.
     */
    private void initDelivery() {
        if (deliveryData != null && deliveryData.size() > 0) {
            for (int i = 0; i < deliveryData.size(); i++) {
                String isDe = deliveryData.get(i).getCD_ISDEFAULT();
                if ("1".equals(isDe)) { //1为默认收货地址
                    setTextView(deliveryData.get(i));
                }
            }
        }
    }

    /**
     * Copies one address into the delivery panel. The time row appears only for the three types
     * named by the delivery_type_js, delivery_type_my and delivery_type_mz resources; next() later
     * joins the type and time text into ORDER_DCDATE.
     */
    private void setTextView(SysCustomerDeliveryEntity deliveryEntity) {
        ll_delivery_address.setVisibility(View.VISIBLE);
        tv_del_id.setText(deliveryEntity.getCD_ID());
        tv_delivery_name.setText(deliveryEntity.getCD_SIGNINUSER());
        tv_delivery_phone.setText(deliveryEntity.getCD_TEL());
        tv_delivery_add.setText(deliveryEntity.getCD_ADDR());
        tv_delivery_type.setText(deliveryEntity.getCD_TIME_MSG());
        tv_delivery_time.setText(deliveryEntity.getCD_TIMEVALUE_MSG());
        mHandler.post(mScrollToBottom);
        if (getString(R.string.delivery_type_js).equals(deliveryEntity.getCD_TIME_MSG())
                || getString(R.string.delivery_type_my).equals(deliveryEntity.getCD_TIME_MSG())
                || getString(R.string.delivery_type_mz).equals(deliveryEntity.getCD_TIME_MSG())) {
            ll_del_time.setVisibility(View.VISIBLE);
        } else {
            ll_del_time.setVisibility(View.GONE);
        }
    }

    /**
     * Switches a segment to the chosen cheaper flight. Null or empty price, seat and flight keys
     * are sent as empty strings, and the fixed "2" and isNext ("1" first segment, "2" second) are
     * formatted into get_ticket_is_next_gw. On FAG "1" the order reloads through getOrderInfo,
     * which rebinds the segments and rebuilds the default passenger.
     */
    private void updateAirCode(List<Obj_H_Seat> seats, int position, String isNext) {
        dialog = Common.LoadingDialogShow(TicketOrderAddActivity.this, "");
        String priceKey = TextUtils.isEmpty(seats.get(position).getPriceKey()) ? "" : seats.get(position).getPriceKey();
        String seatKey = TextUtils.isEmpty(seats.get(position).getSeatKey()) ? "" : seats.get(position).getSeatKey();
        String flightKey = TextUtils.isEmpty(seats.get(position).getFlightKey()) ? "" : seats.get(position).getFlightKey();
        String parms = String.format(getString(R.string.get_ticket_is_next_gw)
                , Common.GetUserUID(TicketOrderAddActivity.this)
                , Common.GetTicketCode(TicketOrderAddActivity.this, params.getDS())
                , isNext
                , seats.get(position).getKEY()
                , seats.get(position).getH7()
                , "2"
                , seats.get(position).getCA()
                , priceKey
                , seatKey
                , flightKey);
        MyLog.I(parms);
        actionCommon = new ActionCommonImpl<BeanOutString>(TicketOrderAddActivity.this, new TypeToken<BeanOutString>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), parms, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString data) {
                if (data != null && "404".equals(data.getFAG())) {
                    Common.Toast(TicketOrderAddActivity.this, "操作超时，请重新查询！");
                    Common.ToPage(TicketOrderAddActivity.this, MainNewActivity.class);
                } else if (data != null && "1".equals(data.getFAG())) {
                    // Clearing isPat makes the next button wait for the price check that the
                    // reload starts again.
                    isPat = "";//代表重新刷新订单
                    getOrderInfo();
                } else {
                    Common.LoadingDialogClose(dialog);
                    Common.Toast(TicketOrderAddActivity.this, getString(R.string.error_msg));
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                initError(errorEvent, message);
            }
        });
    }

    /**
     * Lists the labels of R.array.time_zj; the dialog writes the chosen label into
     * tv_delivery_time and its value into tv_delivery_time_value.
     */
    private void selectTimeZj() {
        String[] strings = getResources().getStringArray(R.array.time_zj);
        List<BeanSpinnerData> beanSpinnerData = new ArrayList<>();
        for (String s : strings) {
            beanSpinnerData.add(new BeanSpinnerData("", s, ""));
        }
        new CustomSelectDialog(TicketOrderAddActivity.this,
                R.style.ThemeShouInfoDialog, beanSpinnerData, tv_delivery_time.getText().toString(),
                tv_delivery_time, tv_delivery_time_value, "选择时间").show();
    }

    /**
     * The listener stores the picked month plus one, and the dialog is opened with mMonth - 1
     * because DatePickerDialog counts months from zero. After a date is picked the time picker
     * follows.
     */
    private void selectDate() {
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                mYear = year;
                mMonth = monthOfYear + 1;
                mDay = dayOfMonth;
                selectTime();
            }
        };
        DatePickerDialog dpd = new DatePickerDialog(TicketOrderAddActivity.this, listener, mYear, mMonth - 1, mDay);
        // The minimum date is the current moment, so earlier days cannot be picked.
        dpd.getDatePicker().setMinDate(new Date().getTime());
        dpd.show();
    }

    private void selectTime() {
        TimePickerDialog.OnTimeSetListener listener = new TimePickerDialog.OnTimeSetListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                hour = hourOfDay;
                min = minute;
                Date date = new Date();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int nowHour = calendar.get(Calendar.HOUR_OF_DAY);
                int nowMin = calendar.get(Calendar.MINUTE);
                int nowMonth = calendar.get(Calendar.MONTH) + 1;
                int nowDay = calendar.get(Calendar.DAY_OF_MONTH);
                // Only a pick for today's month and day is compared with the clock. Example: at
                // 14:30, choosing 14:20 fails the minute check and reopens the picker, while 14:30
                // or 15:00 is accepted.
                if (nowMonth == mMonth && nowDay == mDay) {
                    if (nowHour > hour) {
                        Common.ToastCenter(TicketOrderAddActivity.this, "您选择的时间已过，请重新选择！");
                        selectTime();
                        return;
                    } else if (nowHour == hour) {
                        if (nowMin > min) {
                            Common.ToastCenter(TicketOrderAddActivity.this, "您选择的时间已过，请重新选择！");
                            selectTime();
                            return;
                        }
                    }
                }
                // Zero-pads month, day, hour and minute: month 3, day 5 and 9:07 give -03-05 09:07
                // after the year.
                tv_delivery_time.setText(mYear + "-" +
                        (mMonth < 10 ? "0" + mMonth : mMonth) + "-" +
                        (mDay < 10 ? "0" + mDay : mDay) + " " +
                        (hour < 10 ? "0" + hour : hour) + ":" +
                        (min < 10 ? "0" + min : min));
            }
        };
        // Opens in 24-hour mode with the last chosen hour and minute.
        new TimePickerDialog(TicketOrderAddActivity.this, listener, hour, min, true).show();
    }

    /**
     * Binds the loaded order onto the screen: rule-driven sections and reason rows, price hints,
     * payment method, one or two segments, then the default passenger. ParseException from date
     * parsing is passed up to getOrderInfo. Without a segment the user is sent to login.
     */
    @SuppressLint("SetTextI18n")
    private void bindTicketInfo() throws ParseException {
        if (entityOrder != null && entityOrder.getRET() != null && entityOrder.getRET().getObj_H_SeatList() != null && entityOrder.getRET().getObj_H_SeatList().size() > 0) {
            // Stored for the handlers and checks that read rule later.
            rule = entityOrder.getRET().getSys_Order_Rule();
            //预订须知
            if (rule.getIs_Show_Order_Content().equals("1") || rule.getIs_Write_Order_Content().equals("1")) {
                // The note row appears when the note is shown or required; its hint tv_ddbz_ts_xt
                // is hidden only when the note is required and Common.GetUserType() is true.
                ll_fws_ly.setVisibility(View.VISIBLE);
                if (rule.getIs_Write_Order_Content().equals("1") && Common.GetUserType()) {
                    tv_ddbz_ts_xt.setVisibility(View.GONE);
                } else {
                    tv_ddbz_ts_xt.setVisibility(View.VISIBLE);
                }
            }
            // Cleared because this method runs again after updateAirCode reloads the order, and
            // the rows are rebuilt from the rule.
            desEntityList.clear();
            //差旅事项说明
            if (rule.getIs_Show_TRAVELCONTENT().equals("1") || rule.getIs_Write_TRAVELCONTENT().equals("1")) {
                desEntityList.add(new TicketAddDesEntity("差旅事项说明", "", "clsx", rule.getIs_Write_TRAVELCONTENT(), rule.getIs_Show_TRAVELCONTENT_Data()));
            }
            // The delivery section appears when CR_PSSET is "1"; addresses load in the background
            // so the switch can pick a default later.
            if ("1".equals(rule.getCR_PSSET())) {
                ll_delivery_check.setVisibility(View.VISIBLE);
                getDeliveryData();
            } else {
                ll_delivery_check.setVisibility(View.GONE);
            }
            //低价提示
            List<OLowestAirListEntity> list = entityOrder.getRET().getoLowestAirList();
            // Price hints need IsOpen "1" and a non-empty list; entries with No "1" feed the first
            // segment and "2" the second.
            if ("1".equals(entityOrder.getRET().getIsOpen())) {
                if (list != null && list.size() > 0) {
                    tv_q_tx.setText("前后" + Util.unitDateRange(entityOrder.getRET().getDateRange()) + "内各航班最低票价");
                    for (int i = 0; i < list.size(); i++) {
                        if ("1".equals(list.get(i).getNo())) {//1去程   2返程
                            q_low_air_list = list.get(i).getObj_H_SeatList();
                        } else if ("2".equals(list.get(i).getNo())) {
                            f_low_air_list = list.get(i).getObj_H_SeatList();
                        }
                    }
                    // setLowPriceData sets the visibility of tv_q_tx, which the lower-fare
                    // separator below reads, so it has to run first.
                    setLowPriceData();
                }
            }

            // The rows and handlers below are built only when MyApp's user type is "1".
            if (((MyApp) getApplication()).getUserType().equals("1")) {
                if (rule.getIs_Show_AccpectContent().equals("1") || rule.getIs_Write_AccpectContent().equals("1")) {
                    desEntityList.add(new TicketAddDesEntity(getString(R.string.wagdtsyd), "", "wagdtsyd", "", rule.getIs_Show_AccpectContent_Data()));
                }
                if (rule.getIs_Show_AllPrice().equals("1") || rule.getIs_Write_AllPrice().equals("1")) {
                    if (getString(R.string.wskj).equals(sys_logo)) {
                        desEntityList.add(new TicketAddDesEntity("选择高于8折机票原因", "", "qjpyy", "", rule.getIs_Show_AllPrice_Data()));
                    } else {
                        desEntityList.add(new TicketAddDesEntity(getString(R.string.xzqjpyy), "", "qjpyy", "", rule.getIs_Show_AllPrice_Data()));
                    }
                }
                if ("1".equals(rule.getIs_Show_SelectSeatYCause()) || "1".equals(rule.getIs_Write_SelectSeatYCause())) {
                    desEntityList.add(new TicketAddDesEntity(getString(R.string.selectseatycause), "", "yseat_all", "", rule.getIs_Show_SelectSeatYCause_Data()));
                }
                if (rule.getIs_Show_Seat().equals("1") || rule.getIs_Write_Seat().equals("1")) {
                    desEntityList.add(new TicketAddDesEntity(getString(R.string.wjscwxzyy), "", "cwxzyy", "", rule.getIs_Show_Seat_Data()));
                    // IsCwxx tells RightUserSeat whether to ask the server about seat limits;
                    // RightUserSeat may remove the cwxzyy row added here.
                    IsCwxx = true;
                } else {
                    IsCwxx = false;
                }

                if ("1".equals(rule.getIs_show_CLSQH()) || "1".equals(rule.getIs_Write_CLSQH())) {
                    ll_cldh.setVisibility(View.VISIBLE);
                    // The separator above ll_cldh appears only when reason rows come before it.
                    if (desEntityList.size() > 0) {
                        ll_cldh_line.setVisibility(View.VISIBLE);
                    } else {
                        ll_cldh_line.setVisibility(View.GONE);
                    }
                    if ("1".equals(rule.getIs_Write_CLSQH())) {
                        tv_cldh_ts_xt.setVisibility(View.GONE);
                    } else {
                        tv_cldh_ts_xt.setVisibility(View.VISIBLE);
                    }
                } else {
                    ll_cldh.setVisibility(View.GONE);
                    ll_cldh_line.setVisibility(View.GONE);
                }
                //最低票价原因
                if (rule.getIs_Show_LowerPrice().equals("1") || rule.getIs_Write_LowerPrice().equals("1")) {
                    // The separator is shown only when the price-hint header is visible, which
                    // depends on setLowPriceData having run above.
                    if (tv_q_tx.getVisibility() == View.VISIBLE) {
                        ll_zdpjyy_line.setVisibility(View.VISIBLE);
                    } else {
                        ll_zdpjyy_line.setVisibility(View.GONE);
                    }
                    ll_zdpjyy.setVisibility(View.VISIBLE);
                } else {
                    ll_zdpjyy.setVisibility(View.GONE);
                    ll_zdpjyy_line.setVisibility(View.GONE);
                }
                //航班最低票价原因
                if("1".equals(rule.getIs_Show_WXZBHBZDPJYY()) || "1".equals(rule.getIs_Write_WXZBHBZDPJYY())){
                    ll_hbzdpj.setVisibility(View.VISIBLE);
                    // Depends on the ll_zdpjyy visibility set just above, so these two blocks must
                    // keep this order.
                    if(ll_zdpjyy.getVisibility()==View.VISIBLE){
                        ll_hbzdpj_all_line.setVisibility(View.VISIBLE);

                    }else {
                        ll_hbzdpj_all_line.setVisibility(View.GONE);
                    }
                }else {
                    ll_hbzdpj.setVisibility(View.GONE);
                    ll_hbzdpj_all_line.setVisibility(View.GONE);
                }
                if ("1".equals(rule.getIs_Show_SelectTrainCause()) || "1".equals(rule.getIs_Write_SelectTrainCause())) {
                    llTrainShow.setVisibility(View.VISIBLE);
                    ll_no_trian.setVisibility(View.VISIBLE);
                    // Train alternatives are fetched only when the train reason is shown or
                    // required.
                    getTrainData();
                } else {
                    llTrainShow.setVisibility(View.GONE);
                    ll_no_trian.setVisibility(View.GONE);
                }
                // These three click handlers are attached only in this branch; for other user
                // types the rows have no listener.
                ll_zdpjyy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String value = rule.getIs_Show_LowerPrice_Data();
                        List<String> list = Util.ArrayToList(value.equals("") ? getString(R.string.ticket_yy_qt) : value + ",其它");
                        new ListSelectDialog(TicketOrderAddActivity.this, R.style.ThemeShouInfoDialog, list, tv_zdpjyy.getText() + "", "zdpjyy").show();
                    }
                });
                ll_hbzdpj.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String value =rule.getIs_Show_WXZBHBZDPJYY_Data();
                        List<String> listValue = Util.ArrayToList(value.equals("")?getString(R.string.ticket_yy_qt):value+",其它");
                        new ListSelectDialog(TicketOrderAddActivity.this,R.style.ThemeShouInfoDialog,listValue,tv_hbzdpj.getText().toString() + "","hbzdpjyy").show();
                    }
                });
                ll_no_trian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String value =rule.getIs_Show_SelectTrainCause_Data();
                        List<String> listValue = Util.ArrayToList(value.equals("")?getString(R.string.ticket_yy_qt):value+",其它");
                        new ListSelectDialog(TicketOrderAddActivity.this,R.style.ThemeShouInfoDialog,listValue,tv_no_train.getText().toString() + "","notrainyy").show();
                    }
                });
            }


            // A new adapter wraps desEntityList on each bind; the add and delete helpers later
            // change that same list and call notifyDataSetChanged.
            addDesAdapter = new TicketOrderAddDesAdapter(R.layout.item_ticket_add_des, desEntityList);
            recycDes.setAdapter(addDesAdapter);
            recycDes.setOverScrollMode(View.OVER_SCROLL_NEVER);
            recycDes.setLayoutManager(new LinearLayoutManager(this));
            recycDes.setNestedScrollingEnabled(false);
            //原因点击事件
            addDesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ListSelectReasonDialog dialog = null;
                    // Each known type opens ListSelectReasonDialog with the row's options, current
                    // value and type key; an unknown type leaves dialog null and nothing opens.
                    switch (desEntityList.get(position).getType()) {
                        case "wagdtsyd":
                            dialog = new ListSelectReasonDialog(TicketOrderAddActivity.this, desEntityList.get(position).getData(), desEntityList.get(position).getValue(), "wagdtsyd");
                            break;
                        case "qjpyy"://全价票原因
                            dialog = new ListSelectReasonDialog(TicketOrderAddActivity.this, desEntityList.get(position).getData(), desEntityList.get(position).getValue(), "qjpyy");
                            break;
                        case "cwxzyy"://舱位选择原因
                            dialog = new ListSelectReasonDialog(TicketOrderAddActivity.this, desEntityList.get(position).getData(), desEntityList.get(position).getValue(), "cwxzyy");
                            break;
                        case "clsx"://差旅事项说明
                            dialog = new ListSelectReasonDialog(TicketOrderAddActivity.this, desEntityList.get(position).getData(), desEntityList.get(position).getValue(), "clsx");
                            break;
                        case "yseat_all":
                            dialog = new ListSelectReasonDialog(TicketOrderAddActivity.this, desEntityList.get(position).getData(), desEntityList.get(position).getValue(), "yseat_all");
                            break;
                        case "gwcyy":
                            dialog = new ListSelectReasonDialog(TicketOrderAddActivity.this, desEntityList.get(position).getData(), desEntityList.get(position).getValue(), "gwcyy");
                            break;
                    }
                    if (dialog != null) {
                        dialog.show();
                        dialog.setReasonListener(new ListSelectReasonDialog.MyItemOnClickListener() {
                            @Override
                            public void onClickListener(String name) {
                                // The chosen text is stored on the row, which is where the
                                // next-button check and next() read it.
                                desEntityList.get(position).setValue(name);
                                addDesAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                }
            });
            //支付方式
            final List<BeanSpinnerData> listData = bindPayType(entityOrder.getRET().getSys_PayMent());
            if (listData != null && listData.size() > 0) {
                tv_paytype_name.setText(listData.get(0).getText());
                tv_paytype_value.setText(listData.get(0).getValue());
                tv_paytype_des.setText(listData.get(0).getDes());
                ll_paytype_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomSelectDialog dialog = new CustomSelectDialog(TicketOrderAddActivity.this, R.style.ThemeShouInfoDialog,
                                listData, tv_paytype_name.getText().toString(), tv_paytype_name, tv_paytype_value, "选择支付方式");
                        dialog.show();
                    }
                });
            }
            // Index 0 is the first segment; a second segment, if present, is bound below from
            // index 1.
            final AirDataEntity ticket = entityOrder.getRET().getObj_H_SeatList().get(0);
            et_sjh.setText(entityOrder.getRET().getLink_User() + "");
            //去程
            tv_cfcs_q.setText(ticket.getP3() + "");//起飞城市
            tv_ddcs_q.setText(ticket.getP33() + "");//抵达城市
            tv_cfsj_q.setText(ticket.getF3() + "");//起飞时间
            tv_ddsj_q.setText(ticket.getF5() + "");//抵达时间
            tv_cfjc_q.setText(ticket.getP2() + ticket.getF10());
            tv_ddjc_q.setText(ticket.getP22() + ticket.getF11());
            tv_lc_q.setText(Util.CalculateTime(ticket.getF6() + ""));
            // When getP2() starts with getP3(), the text of tv_cfcs_q is removed from the joined
            // label. Example: "AB1" joined with "T2" and "AB" gives "1T2"; String.replace removes
            // every occurrence, not only the leading one.
            if (ticket.getP2().indexOf(ticket.getP3()) == 0) {//截取起飞机场  起飞城市和起飞站点有包含关系，则去除城市名称
                tv_cfjc_q.setText(tv_cfjc_q.getText().toString().replace(tv_cfcs_q.getText().toString(), ""));
            }
            if (ticket.getP22().indexOf(ticket.getP33()) == 0) {//截取抵达机场 到达城市和到达站点有包含关系，则去除城市名称
                tv_ddjc_q.setText(tv_ddjc_q.getText().toString().replace(tv_ddcs_q.getText().toString(), ""));
            }
            tv_hkgs_q.setText(ticket.getA2() + "");//航空公司
            tv_hbh_q.setText(ticket.getKEY() + "");//航班号
            tv_cfrq_q.setText(ticket.get起飞日期() + "");
            // Dates use yyyy-MM-dd to get the weekday; the time strings use yyyy-MM-dd HH:mm:ss
            // and reach Util.hourBetween with the arrival first.
            Date date = Util.stringToDate(ticket.get起飞日期() + "", new SimpleDateFormat("yyyy-MM-dd"));
            Date dateDd = Util.stringToDate(ticket.get到达日期() + "", new SimpleDateFormat("yyyy-MM-dd"));
            String cfsj = ticket.get起飞时间() + "";
            String ddsj = ticket.get到达时间() + "";
            tv_cfxq_q.setText(Util.getWeekOfDate(date));
            tv_sj_q.setText(Util.hourBetween(Util.stringToDate(ddsj, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")), Util.stringToDate(cfsj, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"))));//飞行时间
            tv_pj_q.setText("￥" + ticket.get价格() + "");
            // Kept as text for SetSumJE and for the price dialog.
            q_price = ticket.get价格() + "";
            tv_sf_q.setText("￥" + (ticket.getF13() + ticket.getF14()));
            // Two fee fields summed; 50 and 20 show ￥70 and give q_sf 70.
            q_sf = ticket.getF13() + ticket.getF14();
            //全价票不显示折扣
            String heh_h = ticket.getH1() == 10 ? "/全价" : ticket.getH1() > 10 ? "" : "/" + ticket.getH1() + "折";
            tv_cw_q.setText("(" + ticket.getH7() + "舱" + heh_h + ")");
            tv_fwf_q.setText("￥" + ticket.getService_Money_Fee());
            fwf_q = (float) ticket.getService_Money_Fee();
            // Stored for the tgq click handler in bindListener.
            h9_q = ticket.getH9() + "";
            // Without a URL the label is hidden; with one, a tap makes the label unclickable and
            // opens PopupWindowTicketYtankSelect, which receives the label view.
            if (ticket.getSeatY_URL() == null || "".equals(ticket.getSeatY_URL())) {
                tv_qjppz_q.setVisibility(View.GONE);
            } else {
                tv_qjppz_q.setVisibility(View.VISIBLE);
                tv_qjppz_q.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tv_qjppz_q.setClickable(false);
                        menuWindow = new PopupWindowTicketYtankSelect(TicketOrderAddActivity.this, ticket.getSeatY_URL(), tv_qjppz_q);
                        menuWindow.showAtLocation((View) findViewById(R.id.ll_body), Gravity.CENTER, 0, 0);
                    }
                });

            }
            // The logo address is a base plus the lowercased getCA() and .png; an empty getCA()
            // skips loading, and R.mipmap.icon_null is passed as the placeholder.
            if (!ticket.getCA().equals("")) {
                GildeImageUtils.showImageView(Glide.with(this), R.mipmap.icon_null, com.ellefen.common.config.Constant.at("https://android.tmc-images.example/Images/Img/Air/") + ticket.getCA().toLowerCase() + ".png", iv_hkgs_logo_q);
            }
            //行李信息
            getLuggageInfo("qc", ticket.getH7(), ticket.getCA());
            //返程
            if (entityOrder.getRET().getObj_H_SeatList().size() > 1) {
                final AirDataEntity ticket_f = entityOrder.getRET().getObj_H_SeatList().get(1);
                tv_cfcs_f.setText(ticket_f.getP3() + "");//起飞城市
                tv_ddcs_f.setText(ticket_f.getP33() + "");//抵达城市
                tv_cfsj_f.setText(ticket_f.getF3() + "");//起飞时间
                tv_ddsj_f.setText(ticket_f.getF5() + "");//抵达时间
                tv_cfjc_f.setText(ticket_f.getP2() + ticket_f.getF10());//起飞机场
                tv_ddjc_f.setText(ticket_f.getP22() + ticket_f.getF11());//抵达机场
                if (ticket_f.getP2().indexOf(ticket_f.getP3()) == 0) {//截取起飞机场  起飞城市和起飞站点有包含关系，则去除城市名称
                    tv_cfjc_f.setText(tv_cfjc_f.getText().toString().replace(tv_cfcs_f.getText().toString(), ""));
                }
                if (ticket_f.getP22().indexOf(ticket_f.getP33()) == 0) {//截取抵达机场 到达城市和到达站点有包含关系，则去除城市名称
                    tv_ddjc_f.setText(tv_ddjc_f.getText().toString().replace(tv_ddcs_f.getText().toString(), ""));
                }
                tv_hkgs_f.setText(ticket_f.getA2() + "");//航空公司
                tv_hbh_f.setText(ticket_f.getKEY() + "");//航班号
                tv_lc_f.setText(Util.CalculateTime(ticket_f.getF6() + ""));
                tv_cfrq_f.setText(ticket_f.get起飞日期() + "");
                Date date_f = Util.stringToDate(ticket_f.get起飞日期() + "", new SimpleDateFormat("yyyy-MM-dd"));
                Date dateDd_f = Util.stringToDate(ticket_f.get到达日期() + "", new SimpleDateFormat("yyyy-MM-dd"));
                String cfsj_f = ticket_f.get起飞时间() + "";
                String ddsj_f = ticket_f.get到达时间() + "";
                tv_cfxq_f.setText(Util.getWeekOfDate(date_f));
                tv_sj_f.setText(Util.hourBetween(Util.stringToDate(ddsj_f, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")), Util.stringToDate(cfsj_f, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"))));//飞行时间
                tv_pj_f.setText("￥" + ticket_f.get价格() + "");
                f_price = ticket_f.get价格() + "";
                tv_sf_f.setText("￥" + (ticket_f.getF13() + ticket_f.getF14()));
                f_sf = ticket_f.getF13() + ticket_f.getF14();
                //全价票不显示折扣
                String heh_h_f = ticket_f.getH1() == 10 ? "/全价" : ticket_f.getH1() > 10 ? "" : "/" + ticket_f.getH1() + "折";
                tv_cw_f.setText("(" + ticket_f.getH7() + "舱" + heh_h_f + ")");
                tv_fwf_f.setText("￥" + ticket_f.getService_Money_Fee());
                fwf_f = (float) ticket_f.getService_Money_Fee();
                h9_f = ticket_f.getH9() + "";
                if (ticket_f.getSeatY_URL() == null || "".equals(ticket_f.getSeatY_URL())) {
                    tv_qjppz_f.setVisibility(View.GONE);
                } else {
                    tv_qjppz_f.setVisibility(View.VISIBLE);
                    tv_qjppz_f.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tv_qjppz_f.setClickable(false);
                            menuWindow = new PopupWindowTicketYtankSelect(TicketOrderAddActivity.this, ticket_f.getSeatY_URL(), tv_qjppz_f);
                            menuWindow.showAtLocation((View) findViewById(R.id.ll_body), Gravity.CENTER, 0, 0);
                        }
                    });

                }
                if (!ticket_f.getCA().equals("")) {
                    GildeImageUtils.showImageView(Glide.with(this), R.mipmap.icon_null, com.ellefen.common.config.Constant.at("https://android.tmc-images.example/Images/Img/Air/") + ticket_f.getCA().toLowerCase() + ".png", iv_hkgs_logo_f);
                }
                //行李信息
                getLuggageInfo("fc", ticket_f.getH7(), ticket_f.getCA());
            }


            //用户信息、默认同行人信息
            SetUserList();
            // SetUserList just before has reset listDataSelect, so the passenger list stays empty
            // until getUserInfoAll rebuilds the default passenger.
            BindDefuntUser();


        } else {
            // No segment in the order: back to login.
            Common.ToLogin(this);
        }

    }

    /**
     * 载入默认乘机人
     */
    private void LoadDefuntUser(String Uid, String UName) {
    	//获取用户信息
    	getUserInfoAll(Uid, UName);
    }

    /**
     * 获取全部用户信息
     */
    private void getUserInfoAll(final String cbzxId, final String cbzxName) {
        // Loads the signed-in user's profile; cbzxId and cbzxName come from getUserInfo and are
        // stored on the default passenger.
        String sendUrl = String.format(getString(R.string.get_user), Common.GetUserUID(this));
        actionCommon = new ActionCommonImpl(this, new TypeToken<ViewUserInfo>(){}.getType());
        actionCommon.run(getString(R.string.methodname_app), sendUrl, new ActionCallbackListener<ViewUserInfo>() {
            @Override
            public void onSuccess(ViewUserInfo entityInfo) {

                // Without Sys_User in the answer no passenger is built and none of the follow-up
                // calls below runs.
                if(entityInfo.getRET().getSys_User() != null)
                {
                	// Both lists are recreated, each with one entry for the signed-in user.
                	listDataSelect = new ArrayList<Sys_Passengers_query>();
                	listDataSelect_add = new ArrayList<Sys_Passengers_query>();
                	
                	Sys_Passengers_query itemPassengers;
                	
                	AirDataEntity qEntity = entityOrder.getRET().getObj_H_SeatList().get(0);
                	userEntity = entityInfo.getRET().getSys_User();
                	orgEntity = entityInfo.getRET().getSys_Org();
                	List<SysUserNOEntity> listUNO = entityInfo.getRET().getSys_User_NO();
                	String UserNo_type = "";
                	String UserNo_no = "";
                	String UserNo_hastime = "";
                	String UserNo_Name = "";
                	// Only the first identity record is used; without records its type, number,
                	// expiry and name stay empty.
                	if(listUNO != null && listUNO.size() > 0){
                		UserNo_type = listUNO.get(0).getUSERNO_TYPE();
                		UserNo_no = listUNO.get(0).getUSERNO_NO();
                		UserNo_hastime = listUNO.get(0).getUSERNO_HASTIME();
                		UserNo_Name = listUNO.get(0).getUSERNO_NAME();
                	}
                	String orgID = "";
                	String orgNAME = "";
                	if(orgEntity != null){
                		orgID = orgEntity.getO_ID();
                		orgNAME = orgEntity.getO_NAME();
                	}
                	// The two entries differ only in the name argument: listDataSelect gets
                	// UserNo_Name and listDataSelect_add gets USER_NAME. Second-segment fields are
                	// filled only for a two-segment order.
                	if(entityOrder.getRET().getObj_H_SeatList().size() > 1){
                		AirDataEntity fEntity = entityOrder.getRET().getObj_H_SeatList().get(1);
                		itemPassengers = new Sys_Passengers_query(com.ellefen.common.config.Constant.at("https://images.tmc.example/Images/Img/Air/") + (userEntity.getUSER_UID()+"").toLowerCase()+".png",
                                userEntity.getUSER_UID(),
                                UserNo_Name,
                                orgID,
                                orgNAME,
                                cbzxId,
                                cbzxName,
                                userEntity.getUSER_PHONE(),
                                userEntity.getUSER_EMAIL(),
                                UserNo_type,
                                UserNo_no,
                                UserNo_hastime,
                                qEntity.getA2()+qEntity.getKEY(),
                                qEntity.getKEY(),
                                fEntity.getA2()+fEntity.getKEY(),
                                fEntity.getKEY(),
                                0,0,"","",0,"","","","","","");
                        listDataSelect.add(itemPassengers);//添加个人信息至默认乘机人列表
                        itemPassengers = new Sys_Passengers_query(com.ellefen.common.config.Constant.at("https://images.tmc.example/Images/Img/Air/") + (userEntity.getUSER_UID()+"").toLowerCase()+".png",
                                userEntity.getUSER_UID(),
                                userEntity.getUSER_NAME(),
                                orgID,
                                orgNAME,
                                cbzxId,
                                cbzxName,
                                userEntity.getUSER_PHONE(),
                                userEntity.getUSER_EMAIL(),
                                UserNo_type,
                                UserNo_no,
                                UserNo_hastime,
                                qEntity.getA2()+qEntity.getKEY(),
                                qEntity.getKEY(),
                                fEntity.getA2()+fEntity.getKEY(),
                                fEntity.getKEY(),
                                0,0,"","",0,"","","","","","");
                        listDataSelect_add.add(itemPassengers);//添加个人信息至所选乘机人列表
                	}else{
                		itemPassengers = new Sys_Passengers_query(com.ellefen.common.config.Constant.at("https://images.tmc.example/Images/Img/Air/") + (userEntity.getUSER_UID()+"").toLowerCase()+".png",
                                userEntity.getUSER_UID(),
                                UserNo_Name,
                                orgID,
                                orgNAME,
                                cbzxId,
                                cbzxName,
                                userEntity.getUSER_PHONE(),
                                userEntity.getUSER_EMAIL(),
                                UserNo_type,
                                UserNo_no,
                                UserNo_hastime,
                                qEntity.getA2()+qEntity.getKEY(),
                               qEntity.getKEY()+"",
                                "",
                                "",
                                0,0,"","",0,"","","","","","");
                        listDataSelect.add(itemPassengers);//添加个人信息至默认乘机人列表
                        itemPassengers = new Sys_Passengers_query(com.ellefen.common.config.Constant.at("https://images.tmc.example/Images/Img/Air/") + (userEntity.getUSER_UID()+"").toLowerCase()+".png",
                                userEntity.getUSER_UID(),
                                userEntity.getUSER_NAME(),
                                orgID,
                                orgNAME,
                                cbzxId,
                                cbzxName,
                                userEntity.getUSER_PHONE(),
                                userEntity.getUSER_EMAIL(),
                                UserNo_type,
                                UserNo_no,
                                UserNo_hastime,
                                qEntity.getA2()+qEntity.getKEY(),
                                qEntity.getKEY()+"",
                                "",
                                "",
                                0,0,"","",0,"","","","","","");
                        listDataSelect_add.add(itemPassengers);//添加个人信息至所选乘机人列表
                	}

					// Type 1 sends the passengers to the server cache and, on success, starts the
					// price check and the order reload.
					upDateCheckInfo(listDataSelect, 1);

                    // The list, total, seat-limit check and no-show lookup follow; none of them
                    // waits for the cache update to finish.
                    BindOrderUserList();
                    SetSumJE();
                    RightUserSeat();
                    getNoShowInfo();
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                initError(errorEvent, message);
            }
        });
    }

    /**
     * 初始化乘机人列表
     */
    private void SetUserList()
    {
    	// Gives listDataSelect a fresh empty list; called from bindData and again before the
    	// default passenger loads.
    	listView = (ListView) findViewById(R.id.lv_users);
        listDataSelect = new ArrayList<>();

        //解决listview滚动时背景颜色
        listView.setCacheColorHint(0);
        //列表进入动画效果
        listView.setLayoutAnimation(AnimationUtil.listViewBottonToTopAnim());//items布局进入时的动画效果
    }

    /**
     * 页面跳转，添加乘机人
     */
    private void addUser() {
    	// Copies the spinner choices into listDataSelect first so they survive the round trip to
    	// the picker.
    	setBX();
    	
        Bundle bundle = new Bundle();
        bundle.putSerializable("listDataSelect", (Serializable) listDataSelect_add);
        bundle.putSerializable("listDataSelect_cjr", (Serializable) listDataSelect);
        bundle.putString("isSure", isSure);
        bundle.putString("opentime", opentime);
        // Request 20; the picker answers with result code 20 and both lists, or 23 with one.
        Common.ToPageResult(this, TicketOrderUserListActivity.class, 20, bundle);
    }

    /**
     * Copies the two spinner selections of each visible row into Q_BX and F_BX of the passenger at
     * the same index, walking from the last child to the first. Spinner values must be integer
     * strings for Integer.parseInt.
     */
    private void setBX(){
    	for (int i = listView.getChildCount() -1; i >= 0; i--){
         	View v = listView.getChildAt(i);
         	Spinner rb_q_bx = (Spinner)v.findViewById(R.id.sp_q_bx);
         	Spinner rb_f_bx = (Spinner)v.findViewById(R.id.sp_f_bx);
         	String qDM = ((BeanSpinnerData) rb_q_bx.getSelectedItem()).getValue();
     		String fDM = ((BeanSpinnerData) rb_f_bx.getSelectedItem()).getValue();
     		// An empty list returns before get(i) would throw IndexOutOfBoundsException.
     		if(listDataSelect.isEmpty()){
     			return;
     		}
     		listDataSelect.get(i).setQ_BX(Integer.parseInt(qDM));
			listDataSelect.get(i).setF_BX(Integer.parseInt(fDM));
         }
    }

    /**
     * 加载乘机人列表的ListView
     */
    private void BindOrderUserList() {
    	// Writes the current segment values onto each passenger before the adapter is rebuilt, so
    	// passengers returned from the picker carry the segments of the order now in entityOrder.
    	AirDataEntity qEntity = entityOrder.getRET().getObj_H_SeatList().get(0);
        AirDataEntity fEntity = null;
        if(entityOrder.getRET().getObj_H_SeatList().size() > 1){
        	fEntity = entityOrder.getRET().getObj_H_SeatList().get(1);
        }
    	for(int i=0; i<listDataSelect.size(); i++){
    		listDataSelect.get(i).setQ_HB(qEntity.getA2()+qEntity.getKEY());
    		listDataSelect.get(i).setQ_HBH(qEntity.getKEY());
    		if(fEntity != null){
    			listDataSelect.get(i).setF_HB(fEntity.getA2()+fEntity.getKEY());
    			listDataSelect.get(i).setF_HBH(fEntity.getKEY());
    		}
    	}
    	// A new adapter is set on each call; SetListViewHeight then sizes the ListView to its
    	// rows.
    	adapter = new TicketOrderUserAdapter(this, listDataSelect, listView, rule, states);
        listView.setAdapter(adapter);
        SetListViewHeight();
        setUserCount(listDataSelect.size());
    }

    /**
     * 设置乘机人数量
     * @param cnt
     */
    private void setUserCount(int cnt) {
        // Shown as X followed by the count, for example X2.
        tv_user_count.setText("X" + cnt);
    }

    /**
     * 移除Item
     * @param position
     */
    public void RemoveListViewItem(int position) {
    	List<Sys_Passengers_query> newlist=this.listDataSelect;
    	// Before removing, each row's view is built through getView so its spinner values are
    	// saved into listDataSelect; this relies on adapter rows lining up with the list.
    	for (int i = listView.getCount() -1; i >= 0; i--){

         	View v = listView.getAdapter().getView(i,null,listView);
         	Spinner rb_q_bx = (Spinner)v.findViewById(R.id.sp_q_bx);
         	Spinner rb_f_bx = (Spinner)v.findViewById(R.id.sp_f_bx);
         	String qDM = ((BeanSpinnerData) rb_q_bx.getSelectedItem()).getValue();
         	String fDM = ((BeanSpinnerData) rb_f_bx.getSelectedItem()).getValue();
         	this.listDataSelect.get(i).setQ_BX(Integer.parseInt(qDM));
    		this.listDataSelect.get(i).setF_BX(Integer.parseInt(fDM));
         }
    	// Both lists lose the same position, which keeps them aligned.
    	this.listDataSelect.remove(position);
    	this.listDataSelect_add.remove(position);

        // Type 2 shows a loading dialog and re-resolves approvers for whoever is now first; an
        // empty list skips the update.
        if(this.listDataSelect != null && this.listDataSelect.size() > 0){
			upDateCheckInfo(this.listDataSelect, 2);
        }

        adapter = new TicketOrderUserAdapter(this, this.listDataSelect, listView, rule, states);
        listView.setAdapter(adapter);
        SetListViewHeight();

        SetSumJE();
        RightUserSeat();
        tv_user_count.setText("X" + this.listDataSelect.size());
        Common.Toast(this, "成功移除乘机人", Toast.LENGTH_SHORT);
    }

    /**
     * 设置乘机人列表高度
     */
    public void SetListViewHeight()
    {
        // Each row is measured and the heights summed; the divider term below completes the
        // height.
        int totalHeight = 0;
        for (int i=0; i<adapter.getCount(); i++)
        {
            View listItem = adapter.getView(i, null, listView);
            // measure(0, 0) passes MeasureSpec.UNSPECIFIED for both sides, so each row reports its
            // natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        
        // Dividers only sit between rows, so there are count-1 of them. For example, 3 rows of
        // 100px with 2px dividers give 304. With zero rows, no divider is added.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, adapter.getCount()-1));
        ((ViewGroup.MarginLayoutParams)params).setMargins(0,0,0,0);
        listView.setLayoutParams(params);
    }

    //<editor-fold desc="审核流程相关方法">
    /**
     * 根据订单设置审批信息的显示并加载审批节点
     */
    private void BindCheckDataList(String userId, int isAddJE)
    {
        // No segment means the order is unusable, and the user is sent to login.
        if(entityOrder == null
                || entityOrder.getRET()==null
                || entityOrder.getRET().getObj_H_SeatList()==null
                || entityOrder.getRET().getObj_H_SeatList().size()==0
                ){
            Common.ToLogin(this);
            return;
        }
    	
        // Approval is needed when the order's Is_Check is "1" and Common.GetUserType() is true;
        // isCheck also controls the approver check of the next button and the Is_Check flag saved
        // in next().
        if(entityOrder.getRET().getIs_Check().equals("1") && Common.GetUserType()){//查看是否需要审核
            //审核相关
            ll_spxx.setVisibility(View.VISIBLE);
            ll_spxx_des.setVisibility(View.VISIBLE);
            isCheck = true;
        }else{

            ll_spxx.setVisibility(View.GONE);
            ll_spxx_des.setVisibility(View.GONE);
            isCheck = false;
        }
        //加载审批节点
        if(isCheck) {

        	// isAddJE is forwarded as the type LoadCheckUser reads; type 2 enables the toast for a
        	// department without approvers.
        	getOrgOfUserId(userId, isAddJE);

        }else{

            ll_spxx.setVisibility(View.GONE);
            ll_spxx_des.setVisibility(View.GONE);
        }
    }

    /**
     * 加载当前部门的审批人
     */
    private void LoadCheckUser(final int type) {
        // Queries approvers for the department whose id sits in entry 0 of checkDataList, placed
        // there by getOrgOfUserId or onActivityResult.
        String sendUrl = String.format(getString(R.string.get_ticket_order_check_user_list), Common.GetUserUID(this), checkDataList.get(0).getCheckId());
        // The approvers join the list that this load began, so that overlapping loads (the booker's
        // and the first passenger's, both started as the page opens) never add a rank twice.
        final List<ViewCheckInfo> checkList = checkDataList;

        actionCommon = new ActionCommonImpl(this, new TypeToken<ViewOrgCheck>(){}.getType());
        actionCommon.run(getString(R.string.methodname_ticket), sendUrl, new ActionCallbackListener<ViewOrgCheck>() {
            @Override
            public void onSuccess(ViewOrgCheck entityOrgCheck_In) {
                try{
                    entityOrgCheck = entityOrgCheck_In; //实体对象
                    orgCheckList = entityOrgCheck.getRET().getSys_Org_Check(); //部门审批人列表
                    //赋值
                    if (orgCheckList != null && orgCheckList.size() > 0){
                        // Rank de-duplication example: ORG_CHECK_NO values 1, 2, 1, 3 give ranks
                        // [1, 2, 3]; the j += size step leaves the inner loop after a match.
                        rankNumberList = new ArrayList<>();
                        //移除重复的审批等级
                        for (int i = 0; i < orgCheckList.size(); i++)
                        {
                            int nowCheckNumber = Integer.parseInt(orgCheckList.get(i).getORG_CHECK_NO());
                            boolean atom = true;

                            for (int j = 0; j < rankNumberList.size(); j++) {
                                if(rankNumberList.get(j).equals(nowCheckNumber)){
                                    atom = false;
                                    j +=rankNumberList.size();
                                }
                            }
                            if(atom == true){
                                rankNumberList.add(nowCheckNumber);
                            }
                        }
                        //取默认的审批人
                        for (int i = 0; i < rankNumberList.size(); i++) {
                            for (int j = 0; j < orgCheckList.size(); j++) {
                                if(Integer.parseInt(orgCheckList.get(j).getORG_CHECK_NO()) == rankNumberList.get(i)){
                                    if (orgCheckList.get(j).getORG_ISDEFAULT().equals("1")){
                                        String tag_checkUserId = orgCheckList.get(j).getORG_CHECKUSER();//默认审批人id
                                        String tag_checkUserName = orgCheckList.get(j).getORG_CHECKUSER_NAME();//默认审批人名称
                                        checkList.add(new ViewCheckInfo(String.valueOf(rankNumberList.get(i)), String.valueOf(rankNumberList.get(i)) + "级审批人", tag_checkUserId, tag_checkUserName));
                                    }
                                }
                            }
                            // Rows are redrawn after each rank, so the last pass shows the
                            // complete list.
                            loadCheckInfo();
                        }
                        Common.LoadingDialogClose(dialog);
                    }else{
                        // No approvers: the loading dialog closes and, for type 2 with approval
                        // needed, a toast asks for another department. The rows are still redrawn,
                        // so the department row stays tappable.
                        Common.LoadingDialogClose(dialog);

                        if(type == 2){

                            if (isCheck){
                                Common.Toast(TicketOrderAddActivity.this, "您选择的部门没有审批人，请重新选择！");
                            }

                        }

                        loadCheckInfo();
                    }
                }catch (Exception e){
                    // Errors while reading the answer, such as a rank that is not a number, end in
                    // the generic error and a redraw of what checkDataList already holds.
                    Common.LoadingDialogClose(dialog);
                    Common.Toast(TicketOrderAddActivity.this, getString(R.string.error_msg));
                    loadCheckInfo();
                }


            }

            @Override
            public void onFailure(String errorEvent, String message) {
                MyLog.I("接口失败-获取审批人-fag:" + errorEvent + "msg:" + message);
                initError(errorEvent, message);//失败回调
            }
        });
    }

    /**
     * 加载审批相关数据
     */
    private void loadCheckInfo(){
        // Rebuilds ll_sp from checkDataList: row 0 is type 1 and opens the department picker,
        // later rows are type 0 and open the approver chooser. With a null or empty list a single
        // type-1 row without data is shown.
        ll_sp.removeViews(0, ll_sp.getChildCount());

        if(checkDataList != null && checkDataList.size() > 0){
            for (int i = 0; i < checkDataList.size(); i++){
                if (i == 0){
                    ll_sp.addView(addView(ll_sp, 1, checkDataList.get(i)));
                }else{
                    ll_sp.addView(addView(ll_sp, 0, checkDataList.get(i)));
                }
            }
        }else{
            ll_sp.addView(addView(ll_sp, 1, null));
        }
    }

    /**
     * 动态添加审批人
     * type 0 审批，1添加审批人
     * entity 审批实体
     */
    private View addView(final LinearLayout ll, final int type, final ViewCheckInfo entity){
        // Rows are inflated without attaching and get full width; the hidden labels keep the rank
        // id and approver id next to the visible text.
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(this).inflate(R.layout.item_ticket_check, ll, false);
        llp.setMargins(0,0,0,0);
        view.setLayoutParams(llp);

        LinearLayout btnSpr = (LinearLayout) view.findViewById(R.id.ll_spr);
        LinearLayout btnSprBoot = (LinearLayout) view.findViewById(R.id.ll_spr_boot);

        TextView tvName = (TextView)view.findViewById(R.id.tv_item_name);
        TextView tvValue = (TextView)view.findViewById(R.id.tv_item_value);
        TextView htvName = (TextView)view.findViewById(R.id.htv_item_name);//获取隐藏的值
        TextView htvValue = (TextView)view.findViewById(R.id.htv_item_value);//获取隐藏的值

        btnSprBoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 opens OrgCheckListActivity with request 21, and the chosen department
                // returns under result code 22. Type 0 reads entity, which loadCheckInfo supplies
                // for the rows after the first.
                if (type == 1){
                    Bundle bundle = new Bundle();
                    Common.ToPageResult(TicketOrderAddActivity.this, OrgCheckListActivity.class, 21, bundle);
                }else{
                    dialogSelectCheckUser(v, Integer.parseInt(entity.getCheckRankId()), entity.getCheckId());
                }
            }
        });

        if (entity != null){

            tvName.setText(entity.getCheckRankName());
            tvValue.setText(entity.getCheckName());
            htvName.setText(entity.getCheckRankId());
            htvValue.setText(entity.getCheckId());
        }

        return view;
    }

    /**
     * 选择审批人
     */
    public void dialogSelectCheckUser(View v, int checkRankId, String checkUserId){
        // Collects the ids and names of orgCheckList entries with this rank; the current
        // approver's position becomes the preselected item, defaulting to the first. Example: rank
        // 2 with three entries whose second id matches checkUserId preselects index 1.
        List<String> idItems = new ArrayList<>();
        List<String> nameItems = new ArrayList<>();
        int checkItems = 0;

        for (int j = 0; j < orgCheckList.size(); j++) {
            if(Integer.parseInt(orgCheckList.get(j).getORG_CHECK_NO()) == checkRankId){
                String tag_checkUserId = orgCheckList.get(j).getORG_CHECKUSER();//审批人id
                String tag_checkUserName = orgCheckList.get(j).getORG_CHECKUSER_NAME();//审批人名称
                idItems.add(tag_checkUserId);
                nameItems.add(tag_checkUserName);

                if(tag_checkUserId.equals(checkUserId)){
                    checkItems = nameItems.size() -1;
                }
            }
        }

        final String[] items = nameItems.toArray(new String[nameItems.size()]);

        new AlertDialog.Builder(this).setTitle("选择审批人").setIcon(R.mipmap.icon_xuanzeyuanyin)
            .setSingleChoiceItems(items, checkItems, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    final String item = items[which];
                    final String item_Id = idItems.get(which);

                    // Updates the first checkDataList entry with this rank, leaves the loop
                    // through i += size, then redraws the rows.
                    for (int i = 0; i < checkDataList.size(); i++){
                        if(Integer.parseInt(checkDataList.get(i).getCheckRankId()) == checkRankId){
                            checkDataList.get(i).setCheckId(item_Id);
                            checkDataList.get(i).setCheckName(item);
                            i+=checkDataList.size();
                        }
                    }

                    loadCheckInfo();
                    dialog.dismiss();
                }
            })
            .show();

    }
    //</editor-fold>

    private void resetData() {
        // Pull refresh and load-more are turned off; the listeners only stop their indicators
        // after one second and keep lastRefreshTime.
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPullRefreshEnable(false);
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setPinnedTime(300);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.restoreLastRefreshTime(lastRefreshTime);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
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
                if (direction > 0) {
                    MyLog.I("下拉");
                } else {
                    MyLog.I("上拉");
                }
            }
        });
    }

    /**
     * Shows a message with a single OK button; setCancelable(false) stops back or outside taps
     * from closing it. OK closes this page with result 1 when isPriceUpdate is set, otherwise it
     * opens the main screen.
     */
    private void errorToast(String msg) {
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_message_show))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setContentBackgroundResource(R.drawable.bg_layout_no_stroke)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        dialog.dismiss();
                        switch (view.getId()) {
                            case R.id.dialog_message_show_ok:
                                if (isPriceUpdate) {
                                    Common.PageCloseResult(TicketOrderAddActivity.this, 1);
                                } else {
                                    Common.ToPage(TicketOrderAddActivity.this, MainNewActivity.class);
                                }
                                break;
                        }
                    }
                })
                .create();
        // The shared layout's cancel button and its divider are hidden.
        TextView tv = (TextView) dialog.getHolderView().findViewById(R.id.dialog_message_show_info);
        TextView tv_cancel = (TextView) dialog.getHolderView().findViewById(R.id.dialog_message_show_cancel);
        View view = dialog.getHolderView().findViewById(R.id.dialog_message_show_view);
        tv_cancel.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        tv.setText(msg);
        dialog.show();
    }

    /**
     * Builds the save payload from the screen state and posts it. The reason fields follow one
     * rule: if the chosen text is one of the rule's comma-joined options it is sent as both type
     * and content; otherwise the type is the ticket_yy_qt string and the content is the free text.
     */
    private void next() {
        ViewTicketOrderSave entitySave = new ViewTicketOrderSave();
        entitySave.setCODE(Common.GetTicketCode(this,params.getDS()));
        entitySave.setORDER_NPCONTENT("");
        entitySave.setCheck_Content(tv_spr_ly.getText().toString());
        // A comma is appended to both sides to match whole options: options "A,B" become "A,B,",
        // so "B" matches as "B," while "C" falls to the other-type.
        if ((rule.getIs_Show_Order_Content_Data() + ",").contains(tv_fws_ly.getText().toString() + ",")) {
            entitySave.setORDER_CONTENTTYPE(tv_fws_ly.getText().toString());
            entitySave.setORDER_CONTENT(tv_fws_ly.getText().toString());
        } else {
            entitySave.setORDER_CONTENTTYPE(getString(R.string.ticket_yy_qt));
            entitySave.setORDER_CONTENT(tv_fws_ly.getText().toString());
        }

        // Finds the clsx row; with several, the last one found is used.
        int indexSX = -1;
        for (int i = 0; i < desEntityList.size(); i++) {
            if("clsx".equals(desEntityList.get(i).getType())){
                indexSX = i;
            }
        }
        if (indexSX != -1) {
            if ((rule.getIs_Show_TRAVELCONTENT_Data() + ",").contains(desEntityList.get(indexSX).getValue() + ",")) {
                entitySave.setORDER_TRAVELTYPE(desEntityList.get(indexSX).getValue());
                entitySave.setORDER_TRAVELCONTENT(desEntityList.get(indexSX).getValue());
            } else {
                entitySave.setORDER_TRAVELTYPE(getString(R.string.ticket_yy_qt));
                entitySave.setORDER_TRAVELCONTENT(desEntityList.get(indexSX).getValue());
            }
        } else {
            entitySave.setORDER_TRAVELTYPE("");
            entitySave.setORDER_TRAVELCONTENT("");
        }
        // Reason fields are first cleared so types without a row are sent empty; for other user
        // types the reason fields go out empty.
        if (Common.GetUserType()) {
            entitySave.setORDER_NDPTYPE("");
            entitySave.setORDER_NDPCONTENT("");
            entitySave.setORDER_APTYPE("");
            entitySave.setORDER_APCONTENT("");
            entitySave.setORDER_NSAILTYPE("");
            entitySave.setORDER_NSAILCONTENT("");
            entitySave.setORDER_SELECTSEATYTYPE("");
            entitySave.setORDER_SELECTSEATYCONTENT("");
            entitySave.setORDER_NOBOOKINGTYPE("");
            entitySave.setORDER_NOBOOKINGCONTENT("");
            for (int i = 0; i < desEntityList.size(); i++) {
                switch (desEntityList.get(i).getType()) {
                    case "qjpyy":
                        if ((rule.getIs_Show_AllPrice_Data() + ",").contains(desEntityList.get(i).getValue() + ",")) {
                            entitySave.setORDER_APTYPE(desEntityList.get(i).getValue());
                            entitySave.setORDER_APCONTENT(desEntityList.get(i).getValue());
                        } else {
                            entitySave.setORDER_APTYPE(getString(R.string.ticket_yy_qt));
                            entitySave.setORDER_APCONTENT(desEntityList.get(i).getValue());

                        }
                        break;
                    case "wagdtsyd":
                        if ((rule.getIs_Show_AccpectContent_Data() + ",").contains(desEntityList.get(i).getValue() + ",")) {
                            entitySave.setORDER_NDPTYPE(desEntityList.get(i).getValue());
                            entitySave.setORDER_NDPCONTENT(desEntityList.get(i).getValue());
                        } else {
                            entitySave.setORDER_NDPTYPE(getString(R.string.ticket_yy_qt));
                            entitySave.setORDER_NDPCONTENT(desEntityList.get(i).getValue());
                        }
                        break;
                    case "cwxzyy":
                        //无法购买指定坐席车票事由
                        if ((rule.getIs_Show_Seat_Data() + ",").contains(desEntityList.get(i).getValue() + ",")) {
                            entitySave.setORDER_NSAILTYPE(desEntityList.get(i).getValue());
                            entitySave.setORDER_NSAILCONTENT(desEntityList.get(i).getValue());
                        } else {
                            entitySave.setORDER_NSAILTYPE(getString(R.string.ticket_yy_qt));
                            entitySave.setORDER_NSAILCONTENT(desEntityList.get(i).getValue());
                        }
                        break;
                    // gwcyy is sent with the other-type whatever text was chosen.
                    case "gwcyy":
                        //购物车预订事由
                        entitySave.setORDER_NOBOOKINGTYPE(getString(R.string.ticket_yy_qt));
                        entitySave.setORDER_NOBOOKINGCONTENT(desEntityList.get(i).getValue());
                        break;
                    case "yseat_all":
                        //无座/站票事由
                        if ((rule.getIs_Show_SelectSeatYCause_Data() + ",").contains(desEntityList.get(i).getValue() + ",")) {
                            entitySave.setORDER_SELECTSEATYTYPE(desEntityList.get(i).getValue());
                            entitySave.setORDER_SELECTSEATYCONTENT(desEntityList.get(i).getValue());
                        } else {
                            entitySave.setORDER_SELECTSEATYTYPE(getString(R.string.ticket_yy_qt));
                            entitySave.setORDER_SELECTSEATYCONTENT(desEntityList.get(i).getValue());
                        }
                        break;
                    default:
                        break;
                }
            }

            // A hidden row's leftover text is cleared so it is not saved.
            if (ll_zdpjyy.getVisibility() != View.VISIBLE) {
                tv_zdpjyy.setText("");
            }

            if ((rule.getIs_Show_LowerPrice_Data() + ",").contains(tv_zdpjyy.getText().toString() + ",")) {
                entitySave.setORDER_NPTYPE(tv_zdpjyy.getText().toString());
                entitySave.setORDER_NPCONTENT(tv_zdpjyy.getText().toString());
            } else {
                entitySave.setORDER_NPTYPE(getString(R.string.ticket_yy_qt));
                entitySave.setORDER_NPCONTENT(tv_zdpjyy.getText().toString());
            }

            if (ll_hbzdpj.getVisibility() != View.VISIBLE) {
                tv_hbzdpj.setText("");
            }
            if ((rule.getIs_Show_WXZBHBZDPJYY_Data() + ",").contains(tv_hbzdpj.getText().toString() + ",")) {
                entitySave.setORDER_WXZBHBZDPJYY_TYPE(tv_hbzdpj.getText().toString());
                entitySave.setORDER_WXZBHBZDPJYY_CONTENT(tv_hbzdpj.getText().toString());
            } else {
                entitySave.setORDER_WXZBHBZDPJYY_TYPE(getString(R.string.ticket_yy_qt));
                entitySave.setORDER_WXZBHBZDPJYY_CONTENT(tv_hbzdpj.getText().toString());
            }

            if ((rule.getIs_Show_SelectTrainCause_Data() + ",").contains(tv_no_train.getText().toString() + ",")) {
                entitySave.setORDER_NTRAINTYPE(tv_no_train.getText().toString());
                entitySave.setORDER_NTRAINCONTENT(tv_no_train.getText().toString());
            } else {
                entitySave.setORDER_NTRAINTYPE(getString(R.string.ticket_yy_qt));
                entitySave.setORDER_NTRAINCONTENT(tv_no_train.getText().toString());
            }
        } else {
            entitySave.setORDER_NDPTYPE("");
            entitySave.setORDER_NDPCONTENT("");
            entitySave.setORDER_APTYPE("");
            entitySave.setORDER_APCONTENT("");
            entitySave.setORDER_NPTYPE("");
            entitySave.setORDER_NPCONTENT("");
            entitySave.setORDER_NSAILTYPE("");
            entitySave.setORDER_NSAILCONTENT("");
            entitySave.setORDER_SELECTSEATYTYPE("");
            entitySave.setORDER_SELECTSEATYCONTENT("");
            entitySave.setORDER_WXZBHBZDPJYY_TYPE("");
            entitySave.setORDER_WXZBHBZDPJYY_CONTENT("");
            entitySave.setORDER_NTRAINTYPE("");
            entitySave.setORDER_NTRAINCONTENT("");
            entitySave.setORDER_NOBOOKINGTYPE("");
            entitySave.setORDER_NOBOOKINGCONTENT("");
        }

        if (isCheck) {
            entitySave.setIs_Check("1");
        } else {
            entitySave.setIs_Check("0");
        }

        List<Sys_Invoice_Title> listinvoice = new ArrayList<>();
        // When invoices are required, each passenger gets a title that defaults to their name, and
        // the default is stored back on the passenger.
        if ("1".equals(rule.getISNEED_INVOICE())) {
            for (int i = 0; i < listDataSelect.size(); i++) {
                if (listDataSelect.get(i).getSys_invoice_title() == null) {
                    Sys_Invoice_Title invoice_Title = new Sys_Invoice_Title(listDataSelect.get(i).getUSER_NAME(), "", "");
                    listDataSelect.get(i).setSys_invoice_title(invoice_Title);
                }
                listinvoice.add(listDataSelect.get(i).getSys_invoice_title());
            }
        }

        entitySave.setSys_Invoice_Title_List(listinvoice);

        List<Sys_Passengers_bx> listBX = new ArrayList<>();
        // Refreshes Q_BX and F_BX from the spinners before they are read below.
        setBX();

        List<Sys_Passengers_save> listSave = new ArrayList<>();
        for (int j = 0; j < listDataSelect.size(); j++) {
            Sys_Passengers_query entityQuery = listDataSelect.get(j);
            Sys_Passengers_save entity = new Sys_Passengers_save(entityQuery.getUSER_UID(), entityQuery.getUSER_NAME(), entityQuery.getUSER_ORGID(),
                    entityQuery.getUSER_CONSTCENTERID(), entityQuery.getUSER_PHONE(), entityQuery.getUSER_EMAIL(),
                    entityQuery.getUSERNO_TYPE(), entityQuery.getUSER_NO(), entityQuery.getPE_AREA(),
                    entityQuery.getPE_CHECKUSER(), entityQuery.getPE_TRAVEL_NO(), entityQuery.getPE_DBI(),
                    entityQuery.getPE_UATP_CARDNO(), entityQuery.getPE_UATP_CARDTIME(), entityQuery.getPE_PROJECTNO());
            listSave.add(entity);
            int Q_BX = entityQuery.getQ_BX();
            int F_BX = entityQuery.getF_BX();
            // When Is_Show_BX and Is_Write_BXBTX are both "1" the stored count is raised by one,
            // as in SetSumJE; a spinner value of 0 is sent as 1.
            if ("1".equals(rule.getIs_Show_BX()) && "1".equals(rule.getIs_Write_BXBTX())) {
                Q_BX = entityQuery.getQ_BX() + 1;
                F_BX = entityQuery.getF_BX() + 1;
            }
            Sys_Passengers_bx entityBX = new Sys_Passengers_bx(entityQuery.getUSER_UID(), entityQuery.getQ_HBH(), Q_BX + "", premium + "");
            listBX.add(entityBX);
            // Two-segment orders add a second record keyed by F_HBH, so two passengers yield four
            // records.
            if (params.getFG() == 2) {
                Sys_Passengers_bx entityBXGo = new Sys_Passengers_bx(entityQuery.getUSER_UID(), entityQuery.getF_HBH(), F_BX + "", premium + "");
                listBX.add(entityBXGo);
            }
        }
        List<Sys_Order_Link> listLink = new ArrayList<>();
        String userUid = "";
        String name = "";
        String email = "";
        String orgId = "";
        if (userEntity != null) {
            userUid = userEntity.getUSER_UID();
            name = userEntity.getUSER_NAME();
            email = userEntity.getUSER_EMAIL();

        }

        if (orgEntity != null) {
            orgId = orgEntity.getO_ID();
        }
        // The first link is the booker, with the phone typed into et_sjh; the order's customer
        // links follow.
        Sys_Order_Link entityLink = new Sys_Order_Link(userUid, name, et_sjh.getText().toString(), email, orgId);
        listLink.add(entityLink);
        List<LInkCustomerEntity> listCustomer = entityOrder.getRET().getLink_Customer();
        if (listCustomer != null) {
            for (int i = 0; i < listCustomer.size(); i++) {
                LInkCustomerEntity entityCustomer = listCustomer.get(i);
                Sys_Order_Link entityLinkCustomer = new Sys_Order_Link("", entityCustomer.getSL_NAME(), entityCustomer.getSL_PHONE(), entityCustomer.getSL_EMAIL(), "");
                listLink.add(entityLinkCustomer);
            }

        }

        List<SysOrgCheckEntity> listCheck = new ArrayList<>();

        // Each approver entry after index 0 becomes one record with the department id from entry 0
        // and its position as sequence: a department plus two approvers gives sequences 1 and 2.
        // Without approval the list stays empty.
        if (isCheck) {
            if (checkDataList.size() > 1) {
                String id = checkDataList.get(0).getCheckId();
                for (int i = 1; i < checkDataList.size(); i++) {
                    ViewCheckInfo entityInfo = checkDataList.get(i);
                    SysOrgCheckEntity entity = new SysOrgCheckEntity(id, i + "", "", entityInfo.getCheckId(), "");
                    listCheck.add(entity);
                }
            }

        } else {

            entitySave.setSys_Org_Check(listCheck);
        }

        entitySave.setSys_Passengers(listSave);
        entitySave.setSys_Order_Link(listLink);
        entitySave.setSys_Org_Check(listCheck);
        entitySave.setSys_Passengers_bx(listBX);
        entitySave.setORDER_SUBPMTYPE(String.valueOf(tv_paytype_name.getText()));
        entitySave.setORDER_SUBPMTYPE_ID(String.valueOf(tv_paytype_value.getText()));
        entitySave.setORDER_PMTYPE(String.valueOf(tv_paytype_des.getText()));
        entitySave.setORDER_TRAVELNO(et_cldh.getText().toString());
        //派送信息
        if ("1".equals(rule.getCR_PSSET()) && ll_delivery_info.getVisibility() == View.VISIBLE) {
            entitySave.setORDER_ISDELIVERY("1");
            entitySave.setORDER_SIGNUSER(tv_delivery_name.getText().toString());
            entitySave.setORDER_LINKPHONE(tv_delivery_phone.getText().toString());
            entitySave.setORDER_DCDATE(tv_delivery_type.getText().toString() + " " + tv_delivery_time.getText().toString());
            entitySave.setORDER_DCADDRESS(tv_delivery_add.getText().toString());
        } else {
            entitySave.setORDER_ISDELIVERY("0");
            entitySave.setORDER_SIGNUSER("");
            entitySave.setORDER_LINKPHONE("");
            entitySave.setORDER_DCDATE("");
            entitySave.setORDER_DCADDRESS("");
        }

        // The payload is serialised to JSON and formatted into save_ticket_order_info with the
        // user id.
        String data = JsonHelper.objectToJson(entitySave);
        dialog = Common.LoadingDialogShow(this, "");
        String param = String.format(getString(R.string.save_ticket_order_info), Common.GetUserUID(this), data);
        MyLog.I(param);
        ActionCommonImpl<BeanOutString> actionCommon = new ActionCommonImpl<>(this
                , new TypeToken<BeanOutString>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), param, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString data) {
                Common.LoadingDialogClose(dialog);
                btn_next.setEnabled(true);
                // DATA "1" opens the confirm page with the search parameters, approval flag, rule
                // and luggage text; "0" signals an expired token and goes to login; other DATA
                // text is shown as a toast.
                if (data != null && "404".equals(data.getFAG())) {
                    Common.Toast(TicketOrderAddActivity.this, "操作超时，请重新查询！");
                    Common.ToPage(TicketOrderAddActivity.this, MainNewActivity.class);
                } else if (data == null || data.GetRET() == null) {
                    Common.Toast(TicketOrderAddActivity.this, getString(R.string.error_msg));
                } else {
                    switch (String.valueOf(data.GetRET().getDATA())) {
                        case "1":
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("params", params);
                            bundle.putBoolean("isCheck",isCheck);
                            bundle.putSerializable("rule",rule);
                            bundle.putString("qcLuggage", luggageInfoQc);
                            bundle.putString("fcLuggage",luggageInfoFc);
                            Common.ToPageResult(TicketOrderAddActivity.this, TicketOrderConfirmActivity.class, 27,bundle);
                            break;
                        case "0":
                            Common.Toast(TicketOrderAddActivity.this, getString(R.string.error_token_msg));
                            Common.ToLogin(TicketOrderAddActivity.this);
                            break;
                        default:
                            Common.Toast(TicketOrderAddActivity.this, String.valueOf(data.GetRET().getDATA()));
                            break;
                    }
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.I("接口失败-保存订单信息-fag:" + fag + "msg:" + msg);
                // Failure "-3" shows the blocking error dialog, and "-2" re-enables the next
                // button before the shared error handling.
                if ("-3".equals(fag)) {
                    Common.LoadingDialogClose(dialog);
                    errorToast(getString(R.string.error_msg));
                } else if ("-2".equals(fag)) {
                    btn_next.setEnabled(true);
                    initError(fag, msg);
                } else {
                    initError(fag, msg);
                }
            }
        });
    }

    /**
     * Recomputes the total in tv_zje after reading the spinners. Per passenger it adds the first
     * segment's service fee, BX count times premium, price and fees, plus the same for the second
     * segment when FG is 2 and the order has two segments. Example: one passenger with price 800,
     * fees 70, service fee 20, count 1 and premium 30 gives 920.0; an identical second segment
     * makes it 1840.0.
     */
    public void SetSumJE() {
        setBX();
        if (listDataSelect.size() > 0) {
            float q_bx_je = 0, q_cy_je = 0, q_sf_je = 0;
            float f_bx_je = 0, f_cy_je = 0, f_sf_je = 0;
            float fwf_je = 0;
            int q_bx = 0, f_bx = 0;
            for (int i = 0; i < listDataSelect.size(); i++) {
                // The rule adds one to each stored count, matching the BX records sent by next().
                if ("1".equals(rule.getIs_Show_BX()) && "1".equals(rule.getIs_Write_BXBTX())) {
                    q_bx = listDataSelect.get(i).getQ_BX() + 1;
                    f_bx = listDataSelect.get(i).getF_BX() + 1;
                } else {
                    q_bx = listDataSelect.get(i).getQ_BX();
                    f_bx = listDataSelect.get(i).getF_BX();
                }
                fwf_je += fwf_q;
                q_bx_je += q_bx * premium;
                q_cy_je += Float.parseFloat(String.valueOf(q_price));
                q_sf_je += q_sf;

                //是否是往返
                if (params.getFG() == 2) {
                    //有返程信息
                    if (entityOrder.getRET().getObj_H_SeatList() != null && entityOrder.getRET().getObj_H_SeatList().size() > 1) {
                        fwf_je += fwf_f;
                        f_bx_je += f_bx * premium;
                        f_cy_je += Float.parseFloat(f_price);
                        f_sf_je += f_sf;
                    }
                }
            }

            float total = q_bx_je + q_cy_je + q_sf_je + f_bx_je + f_cy_je + f_sf_je + fwf_je;
            tv_zje.setText(String.valueOf(total));
        } else {
            tv_zje.setText("0.0");
        }
    }

    /**
     * Looks up the signed-in user among the linked users for their CONSTCENTERID and its name,
     * then loads the default passenger. Missing data or a failure passes empty values; a failure
     * also runs the shared error handling.
     */
    private void getUserInfo() {
        String strDataClick = getString(R.string.get_ticket_order_user_list_cy_new);
        String Url = String.format(strDataClick, Common.GetUserUID(this), "", "");
        actionCommon = new ActionCommonImpl<ViewTicketOrderUser>(this, new TypeToken<ViewTicketOrderUser>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), Url, new ActionCallbackListener<ViewTicketOrderUser>() {
            @Override
            public void onSuccess(ViewTicketOrderUser obj) {
                String constCenterId = "",constCenterName = "";
                List<Sys_Passengers_query> listData;
                if (obj != null && obj.getRET() != null && obj.getRET().getSys_Link_User_Data() != null) {
                    listData = obj.getRET().getSys_Link_User_Data();
                    for(int i=0;i<listData.size();i++){
                        if(listData.get(i).getUSER_UID().equals(Common.GetUserUID(TicketOrderAddActivity.this))){
                            constCenterId = listData.get(i).getUSER_CONSTCENTERID() + "";
                            constCenterName = listData.get(i).getUSER_CONSTCENTERNAME() + "";
                            break;
                        }
                    }

                    LoadDefuntUser(constCenterId,constCenterName);
                } else {
                    LoadDefuntUser("","");
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.I("接口失败-获取用户信息-fag:" + fag + "msg:" + msg);
                LoadDefuntUser("","");
                initError(fag, msg);
            }
        });
    }

    /**
     * With "-1" no request is made and the dialog shows empty formatted text. Otherwise the value
     * is sent with the ticket code and DS, and fields T0 to T2 of the answer are formatted into
     * the dialog; errors while reading the answer are only printed.
     */
    public void GetTgq(final String is_tgq) {
        if ("-1".equals(is_tgq)) {
            SpannableStringBuilder spb = Common.formatText("", "", "");
            Common.showRuleDlg(this, spb, "退改签政策");
        } else {
            String strDataClick = getString(R.string.get_tgq_data);
            String Url = String.format(strDataClick, Common.GetUserUID(this), Common.GetTicketCode(this, params.getDS()), String.valueOf(params.getDS()), "" +is_tgq);
            actionCommon = new ActionCommonImpl<ViewTgqInfo>(this, new TypeToken<ViewTgqInfo>() {}.getType());
            actionCommon.run(getString(R.string.methodname_ticket), Url, new ActionCallbackListener<ViewTgqInfo>() {
                @Override
                public void onSuccess(ViewTgqInfo obj) {
                    try {
                        if (obj != null && obj.getRET().getTGX_Data() != null) {
                            ViewTgqInfo.RETEntity.TGXDataEntity data = obj.getRET().getTGX_Data();
                            SpannableStringBuilder spb = Common.formatText(data.getT0(), data.getT1(), data.getT2());
                            Common.showRuleDlg(TicketOrderAddActivity.this, spb, "退改签政策");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String fag, String msg) {
                    MyLog.I("接口失败-获取退改签信息-fag:" + fag + "msg:" + msg);
                    initError(fag, msg);
                }
            });
        }
    }

    /**
     * Keeps the cwxzyy row in step with the passengers. The row is removed unless
     * Common.GetUserType() is true, passengers exist and IsCwxx is set; then the passengers' UIDs
     * are sent and the row is added on DATA "1" and removed otherwise.
     */
    private void RightUserSeat() {
        if(!Common.GetUserType()){
            deleteDesReason("cwxzyy");
            return;
        }

        if (listDataSelect != null && listDataSelect.size() != 0) {
            if (!IsCwxx) {
                deleteDesReason("cwxzyy");
                return;
            }

            StringBuilder strUserId = new StringBuilder();
            for (int i = 0; i < listDataSelect.size(); i++) {
                strUserId.append(listDataSelect.get(i).getUSER_UID()).append(",");
            }
            // Drops the trailing comma: UIDs a and b give "a,b".
            strUserId.deleteCharAt(strUserId.length() - 1);
            String strDataClick = getString(R.string.get_right_user_seat);
            String Url = String.format(strDataClick, Common.GetUserUID(this), Common.GetTicketCode(this, params.getDS()), strUserId.toString());
            MyLog.I(Url);
            actionCommon = new ActionCommonImpl<BeanOutString>(this, new TypeToken<BeanOutString>() {}.getType());
            actionCommon.run(getString(R.string.methodname_ticket), Url, new ActionCallbackListener<BeanOutString>() {
                @Override
                public void onSuccess(BeanOutString obj) {
                    // A null answer, a missing RET or FAG "404" returns to the main screen.
                    if (obj != null && obj.GetRET() != null && !"404".equals(obj.getFAG())) {
                        if (obj.GetRET().getDATA().equals("1"))
                            addCwxxReason();
                        else
                            deleteDesReason("cwxzyy");
                    } else {
                        Common.Toast(TicketOrderAddActivity.this, "操作超时，请重新查询！");
                        Common.ToPage(TicketOrderAddActivity.this, MainNewActivity.class);
                    }
                }

                @Override
                public void onFailure(String fag, String msg) {
                    MyLog.I("接口失败-验证乘机人是否违反舱位限制-fag:" + fag + "msg:" + msg);
                    initError(fag, msg);
                }
            });
        } else {
            deleteDesReason("cwxzyy");
        }
    }

    /**
     * Removes the first row of the given type and refreshes the adapter; nothing happens when no
     * row matches.
     */
    private void deleteDesReason(String type) {
        int index = -1;
        for (int i = 0; i < desEntityList.size(); i++) {
            if (type.equals(desEntityList.get(i).getType())) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            desEntityList.remove(index);
            addDesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Finds the department of USER_UID and starts a fresh checkDataList with it as rank "0".
     * Without a department the entry has an empty id and name after a toast, and LoadCheckUser
     * still runs.
     */
    private void getOrgOfUserId(String USER_UID, int type) {
        String strDataClick = getString(R.string.get_org_of_useriD);
        String Url = String.format(strDataClick, Common.GetUserUID(this), USER_UID);
        actionCommon = new ActionCommonImpl<ViewOrg>(this, new TypeToken<ViewOrg>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), Url, new ActionCallbackListener<ViewOrg>() {
            @Override
            public void onSuccess(ViewOrg obj) {

                String oid = "", oname = "";
                if (obj != null && obj.getRET() != null && obj.getRET().getSys_Org() != null) {
                    oid = obj.getRET().getSys_Org().getO_ID();
                    oname = obj.getRET().getSys_Org().getO_NAME();
                } else {
                    Common.Toast(TicketOrderAddActivity.this, "当前乘机人未分配部门，请先联系管理员");
                }
                checkDataList = new ArrayList<>();
                checkDataList.add(new ViewCheckInfo("0", "审批部门", oid, oname));
                LoadCheckUser(type);
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.I("接口失败-获取乘机人的审批部门-fag:" + fag + "msg:" + msg);
                initError(fag, msg);
            }
        });
    }

    /**
     * Results are told apart by result code, not request code; a null Intent is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (data == null)
            return;

        // 22: a department chosen in OrgCheckListActivity. The approval list restarts with it and
        // approvers load with type 2; an empty id leaves the list empty.
        if (resultCode == 22) {
            String ugroupid = data.getStringExtra("orgId");
            String ugroupname = data.getStringExtra("orgName");
            checkDataList = new ArrayList<>();
            if (!ugroupid.equals("")) {
                dialog = Common.LoadingDialogShow(TicketOrderAddActivity.this, "");
                checkDataList.add(new ViewCheckInfo("0", "审批部门", ugroupid, ugroupname));
                LoadCheckUser(2);
            }
        }

        // 20: passengers from the picker. The cache update, gwcyy row, list, total, seat-limit
        // check and no-show lookup are redone in that order.
        if (resultCode == 20) {
            listDataSelect = (List<Sys_Passengers_query>) data.getSerializableExtra("listDataSelect_cjr");
            listDataSelect_add = (List<Sys_Passengers_query>) data.getSerializableExtra("listDataSelect");

            if (listDataSelect != null && listDataSelect.size() > 0) {
                upDateCheckInfo(listDataSelect, 2);//更新审批和乘机人信息缓存
                // isSure "0" adds the gwcyy row if missing; other values, including null, remove
                // it.
                if ("0".equals(isSure)) {
                    addGwcReason();//添加乘机人差旅备注
                } else {
                    deleteDesReason("gwcyy");//删除乘机人差旅备注
                }
            }
            BindOrderUserList();//已选乘机人
            SetSumJE();//重新合计下金额
            RightUserSeat();//验证乘机人是否违反舱位限制
            getNoShowInfo(); // 查询乘机人的 NoShow 提示信息
        }

        // 23: only listDataSelect is replaced; listDataSelect_add keeps its previous contents.
        if (resultCode == 23) {
            listDataSelect = (List<Sys_Passengers_query>) data.getSerializableExtra("listDataSelect");
            BindOrderUserList();//已选乘机人
            SetSumJE();//重新合计下金额
            RightUserSeat();//验证乘机人是否违反舱位限制
        }

        // 25: text from the note editor opened by ll_spxx_des.
        if (resultCode == 25) {
            String des = data.getStringExtra("des");
            tv_spr_ly.setText(des);
        }

        if (resultCode == 26) {
            String des = data.getStringExtra("des");
            tv_fws_ly.setText(des);
        }

        // 21: a chosen delivery address, ignored while deliveryData has not been loaded.
        if (resultCode == 21) {
            SysCustomerDeliveryEntity delivery = (SysCustomerDeliveryEntity) data.getSerializableExtra("delivery");
            if (deliveryData == null) {
                return;
            }
            setTextView(delivery);
        }
    }

    /**
     * 查询各航段下乘机人的 NoShow 提示信息，并将返回的订单号写回乘机人
     */
    private void getNoShowInfo() {
        // One request entry per segment and passenger, segment first: two segments and three
        // passengers give six entries. The list is sent wrapped as {"Data": [...]} JSON.
        List<GetNoShowParams> Data = new ArrayList<>();
        for (int j = 0; j < entityOrder.getRET().getObj_H_SeatList().size(); j++) {
            for (int i = 0; i < listDataSelect.size(); i++) {
                GetNoShowParams getNoShowParams = new GetNoShowParams();
                getNoShowParams.setSAIL_SCITY(entityOrder.getRET().getObj_H_SeatList().get(j).getP4());
                getNoShowParams.setSAIL_ECITY(entityOrder.getRET().getObj_H_SeatList().get(j).getP44());
                getNoShowParams.setPE_NAME(listDataSelect.get(i).getUSER_NAME());
                getNoShowParams.setPE_CLASS(listDataSelect.get(i).getUSERNO_TYPE());
                getNoShowParams.setPE_NO(listDataSelect.get(i).getUSER_NO());
                Data.add(getNoShowParams);
            }
        }

        Map map = new HashMap();
        map.put("Data", Data);
        String strDataClick = getString(R.string.get_passage_noshow);
        String Url = String.format(strDataClick, Common.GetUserUID(this), JsonHelper.objectToJson(map));
        actionCommon = new ActionCommonImpl<NoShowHintData>(this, new TypeToken<NoShowHintData>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), Url, new ActionCallbackListener<NoShowHintData>() {
            @Override
            public void onSuccess(NoShowHintData obj) {
                // ORDER_ID is copied onto passengers whose name and USER_NO both match a returned
                // item; failures are ignored.
                if (obj != null && obj.getRET() != null && obj.getRET().getDATA() != null) {
                    if ("1".equals(obj.getFAG())) {
                        for (int i = 0; i < listDataSelect.size(); i++) {
                            for (int j = 0; j < obj.getRET().getDATA().size(); j++) {
                                NoShowHintData.RETBean.DATABean item = obj.getRET().getDATA().get(j);
                                if (item.getPE_NAME().equals(listDataSelect.get(i).getUSER_NAME()) && item.getPE_NO().equals(listDataSelect.get(i).getUSER_NO())) {
                                    listDataSelect.get(i).setORDER_ID(item.getORDER_ID());
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                        SetListViewHeight();
                    }
                }
            }

            @Override
            public void onFailure(String fag, String msg) {

            }
        });

    }

    /**
     * Filters payment methods by PT_G_OR_S, keeping one literal when Common.GetUserType() is true
     * and the other otherwise. Returns null for a null or empty input and an empty list when
     * nothing matches; each BeanSpinnerData gets the id, the name and the PT_G_OR_S text.
     */
    private List<BeanSpinnerData> bindPayType(List<Sys_PayMent> listData) {
        if (listData != null && listData.size() > 0) {
            List<BeanSpinnerData> listSpinner = new ArrayList<>();
            boolean GetUserType = Common.GetUserType();
            if (GetUserType)//公司支付
            {
                for (int i = 0; i < listData.size(); i++) {
                    if (listData.get(i).getPT_G_OR_S().equals("公司支付")) {
                        listSpinner.add(new BeanSpinnerData(listData.get(i).getPT_RE_ID(), listData.get(i).getPT_NAME(), listData.get(i).getPT_G_OR_S()));
                    }
                }
            } else {
                for (int i = 0; i < listData.size(); i++) {
                    if (listData.get(i).getPT_G_OR_S().equals("个人支付")) {
                        listSpinner.add(new BeanSpinnerData(listData.get(i).getPT_RE_ID(), listData.get(i).getPT_NAME(), listData.get(i).getPT_G_OR_S()));
                    }
                }
            }
            return listSpinner;
        } else {
            return null;
        }
    }

    /**
     * Stores the addresses, or an empty list when the answer has none; a failure leaves
     * deliveryData null, so a later delivery result in onActivityResult is ignored.
     */
    private void getDeliveryData() {
        String strDataClick = getString(R.string.get_cddata);
        String url = String.format(strDataClick, Common.GetUserUID(this), Common.GetTicketCode(this, params.getDS()));
        actionCommon = new ActionCommonImpl<ViewDeliveryAddressData>(this, new TypeToken<ViewDeliveryAddressData>() {}.getType());
        actionCommon.run(getString(R.string.methodname_ticket), url, new ActionCallbackListener<ViewDeliveryAddressData>() {
            @Override
            public void onSuccess(ViewDeliveryAddressData obj) {
                if (obj != null && obj.getRET() != null && obj.getRET().getSys_Customer_Delivery() != null &&
                        obj.getRET().getSys_Customer_Delivery().size() != 0 && !"!1".equals(obj.getFAG())) {
                    deliveryData = obj.getRET().getSys_Customer_Delivery();
                } else {
                    deliveryData = new ArrayList<>();
                }
            }

            @Override
            public void onFailure(String fag, String msg) {

            }
        });
    }

    /**
     * Copies USER_UID into PE_USER_ID on each passenger and sends the list with the ticket code to
     * the server cache. On DATA "1", type 1 (the startup load) also runs the price check, and both
     * types reload the order through getOrderCheck. A failed or malformed answer returns to the
     * main screen, and type 2 opens the loading dialog that getOrderCheck closes.
     */
    private void upDateCheckInfo(List<Sys_Passengers_query> listData, final int type) {

        if (type == 2) {
            dialog = Common.LoadingDialogShow(this, "");
        }

        for (int i = 0; i < listData.size(); i++) {
            listData.get(i).setPE_USER_ID(listData.get(i).getUSER_UID());
        }

        BeanUpdateCheckParams update = new BeanUpdateCheckParams();
        update.setCODE(Common.GetTicketCode(this, params.getDS()));
        update.setSys_Passengers(listData);
        String strJsonData = JsonHelper.objectToJson(update);

        String strDataClick = getString(R.string.update_passenger_cache);
        String url = String.format(strDataClick, Common.GetUserUID(this), strJsonData);
        actionCommon = new ActionCommonImpl<BeanOutString>(this, new TypeToken<BeanOutString>() {}.getType());
        actionCommon.run(getString(R.string.methodname_ticket), url, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString obj) {
                if (obj == null || !"1".equals(obj.getFAG()) || obj.GetRET() == null || obj.GetRET().getDATA() == null) {
                    Common.Toast(TicketOrderAddActivity.this, "系统繁忙，请重新查询！");
                    Common.ToPage(TicketOrderAddActivity.this, MainNewActivity.class);
                } else {
                    if ("1".equals(obj.GetRET().getDATA())) {
                        if (type == 1)
                            getOrderPat();
                        getOrderCheck(type);
                    }
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                Common.Toast(TicketOrderAddActivity.this, "系统繁忙，请重新查询！");
                Common.ToPage(TicketOrderAddActivity.this, MainNewActivity.class);
            }
        });
    }

    /**
     * Reloads the order after the cache update. The fresh copy replaces entityOrder, approvers are
     * resolved for the first passenger, and the booking-rule row is applied.
     */
    private void getOrderCheck(final int type) {

        String strDataClick = getString(R.string.get_ticket_order);
        String url = String.format(strDataClick, Common.GetUserUID(this), Common.GetTicketCode(this, params.getDS()));
        actionCommon = new ActionCommonImpl<ViewTicketOrderInfo>(this, new TypeToken<ViewTicketOrderInfo>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), url, new ActionCallbackListener<ViewTicketOrderInfo>() {
            @Override
            public void onSuccess(ViewTicketOrderInfo obj) {
                Common.LoadingDialogClose(dialog);
                if (obj != null && "404".equals(obj.getFAG())) {
                    Common.Toast(TicketOrderAddActivity.this, "系统繁忙，请重新查询！");
                    Common.ToPage(TicketOrderAddActivity.this, MainNewActivity.class);
                    return;
                }

                entityOrder = obj;

                // With no passengers there is no one to resolve approvers for, so the method stops
                // here.
                if (listDataSelect.size() == 0) {
                    return;
                }
                BindCheckDataList(listDataSelect.get(0).getUSER_UID(), type);
                updateGWCReason();
            }

            @Override
            public void onFailure(String fag, String msg) {
                Common.Toast(TicketOrderAddActivity.this, "系统繁忙，请重新查询！");
                Common.ToPage(TicketOrderAddActivity.this, MainNewActivity.class);
            }
        });

    }

    /**
     * Applies Sys_PE_OutTimeRule when Common.GetUserType() is true, storing isSure and opentime
     * for the picker. With isSure "0", listed NoBookingPEs trigger the warning dialog and remove
     * the gwcyy row; otherwise the row is added. Other isSure values remove it, and a missing rule
     * changes nothing.
     */
    private void updateGWCReason() {
        if (Common.GetUserType())
        {
            outTimeRule = entityOrder.getRET().getSys_PE_OutTimeRule();
            if (null != outTimeRule)
            {
                isSure = outTimeRule.getIsSure();
                opentime = outTimeRule.getTIMERANGE();
                List<SysUserEntity> list = outTimeRule.getNoBookingPEs();
                if ("0".equals(isSure)) {
                    //存在不可预订人员时弹框提示,否则添加超标原因
                    if (null != list && list.size() > 0) {
                        showGWCRule(opentime);
                        this.deleteDesReason("gwcyy");
                    } else {
                        addGwcReason();
                    }

                } else {
                    //删除预订超标准原因
                    this.deleteDesReason("gwcyy");
                }
            }

        }

    }

    /***
     * 添加预订超标舱位原因(若尚未添加)
     */
    private void addGwcReason() {
        // Adds the row only when absent. Its options come from outTimeRule, so updateGWCReason has
        // to have stored the rule first.
        int index = -1;
        for (int i = 0; i < desEntityList.size(); i++) {
            if ("gwcyy".equals(desEntityList.get(i).getType())) {
                index = i;
            }
        }

        if (index == -1) {
            desEntityList.add(new TicketAddDesEntity("预订超标舱位的原因", "", "gwcyy", "", outTimeRule.getCauserData()));
            addDesAdapter.notifyDataSetChanged();
        }
    }

    /***
     * 添加 cwxzyy 类型的原因项(若尚未添加)
     */
    private void addCwxxReason() {
        // Adds the row back with the rule's seat options when RightUserSeat receives DATA "1"; it
        // does nothing when the row is already present.
        int index = -1;
        for (int i = 0; i < desEntityList.size(); i++) {
            if ("cwxzyy".equals(desEntityList.get(i).getType())) {
                index = i;
            }
        }
        if (index == -1) {
            desEntityList.add(new TicketAddDesEntity(getString(R.string.wjscwxzyy), "", "cwxzyy", "", rule.getIs_Show_Seat_Data()));
            addDesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the first candidate of each segment unless that segment's isLow flag is set or it has
     * no candidates. The header tv_q_tx is shown when either hint is visible.
     */
    @SuppressLint("SetTextI18n")
    private void setLowPriceData() {
        if (!qIsLow) {
            if (q_low_air_list != null && q_low_air_list.size() > 0){
                ll_low_price_q.setVisibility(View.VISIBLE);
                tv_q_tx_time.setText(q_low_air_list.get(0).getF3()+"-"+q_low_air_list.get(0).getF5());
                tv_q_tx_ca.setText(q_low_air_list.get(0).getA2()+q_low_air_list.get(0).getKEY());
                tv_q_tx_price.setText("￥"+q_low_air_list.get(0).get价格());
            } else {
                ll_low_price_q.setVisibility(View.GONE);
            }
        } else {
            ll_low_price_q.setVisibility(View.GONE);
        }

        if (!fIsLow) {
            if (f_low_air_list != null && f_low_air_list.size() > 0) {
                ll_low_price_f.setVisibility(View.VISIBLE);
                tv_f_tx_time.setText(f_low_air_list.get(0).getF3()+"-"+f_low_air_list.get(0).getF5());
                tv_f_tx_ca.setText(f_low_air_list.get(0).getA2()+f_low_air_list.get(0).getKEY());
                tv_f_tx_price.setText("￥"+f_low_air_list.get(0).get价格());
            } else {
                ll_low_price_f.setVisibility(View.GONE);
            }
        } else {
            ll_low_price_f.setVisibility(View.GONE);
        }

        if (ll_low_price_q.getVisibility() == View.VISIBLE || ll_low_price_f.getVisibility() == View.VISIBLE) {
            tv_q_tx.setVisibility(View.VISIBLE);
        } else {
            tv_q_tx.setVisibility(View.GONE);
        }

    }

    /***
     * 通过type来操作去程信息和返程信息
     * @param pType qc代表去程 fc代表返程
     * @param params 对应的参数
     */
    private void getLuggageInfo(final String pType, String params, String Key){
        // pType "qc" writes the first-segment fields and any other value writes the second; params
        // and Key are formatted into get_base_luggage with the user id.
        String urlLuggage = String.format(getString(R.string.get_base_luggage),Common.GetUserUID(this), params, Key);
        MyLog.I(urlLuggage);
        actionCommon = new ActionCommonImpl<>(this, new TypeToken<ViewBaseLuggageData>(){}.getType());
        actionCommon.run(getString(R.string.methodname_ticket), urlLuggage, new ActionCallbackListener<ViewBaseLuggageData>() {
            @Override
            public void onSuccess(ViewBaseLuggageData data) {
                // The built text is never empty when OBase_Luggage is present, since it starts
                // with fixed labels, so the row is shown then; a missing record clears the text
                // and hides the row. A failure changes nothing.
                if (null != data && null != data.getRET() && null != data.getRET().getOBase_Luggage()){
                    if (pType.equals("qc")) {
                        luggageInfoQc = initLuggageInfo(data.getRET().getOBase_Luggage());
                        if (luggageInfoQc.isEmpty()) {
                            llLuggageQc.setVisibility(View.GONE);
                        } else {
                            llLuggageQc.setVisibility(View.VISIBLE);
                            tvLuggageQc.setText(luggageInfoQc);
                        }
                    } else {
                        luggageInfoFc = initLuggageInfo(data.getRET().getOBase_Luggage());
                        if (luggageInfoFc.isEmpty()) {
                            llLuggageFc.setVisibility(View.GONE);
                        } else {
                            llLuggageFc.setVisibility(View.VISIBLE);
                            tvLuggageFc.setText(luggageInfoFc);
                        }
                    }
                } else {
                    if (pType.equals("qc")) {
                        luggageInfoQc = "";
                        llLuggageQc.setVisibility(View.GONE);
                    } else {
                        luggageInfoFc = "";
                        llLuggageFc.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {

            }
        });
    }

    private String initLuggageInfo(OBaseLuggageEntity data) {
        // Two lines joined by a newline: carry-on count, weight and remark, then checked weight
        // and remark.
        String str = "手提行李：" + data.getCARRYON_NUMBER() + "件，每件" + data.getCARRYON_KG() + "kg，" + data.getCARRYON_REMARK();
        str = str +"\n托运行李：" + data.getREGISTERED_KG() + "kg，" + data.getREGISTERED_REMARK();
        return str;
    }

    /***
     * 获取火车票信息
     */
    private void getTrainData() {
        // Fetches train alternatives for the ticket code. With two groups the first fills
        // mQTrainList and the second mFTrainList; with one group only mQTrainList is set. Rows are
        // shown for non-empty lists, and an empty answer or a failure leaves them as they are.
        String urlTrain = String.format(getString(R.string.get_ntrainftimelist), Common.GetUserUID(this),
                Common.GetTicketCode(this, params.getDS()), "");
        actionCommon = new ActionCommonImpl<>(this, new TypeToken<ViewTicketShowTrainData>(){}.getType());
        actionCommon.run(getString(R.string.methodname_ticket), urlTrain, new ActionCallbackListener<ViewTicketShowTrainData>() {
            @Override
            public void onSuccess(ViewTicketShowTrainData data) {
                if (null == data.getRET() || null == data.getRET().getSys_Order_TrainBase_Data()
                        || data.getRET().getSys_Order_TrainBase_Data().size() == 0) {
                    return;
                }

                if (data.getRET().getSys_Order_TrainBase_Data().size() > 1) { //说明存在去返程
                    mQTrainList = data.getRET().getSys_Order_TrainBase_Data().get(0).getObj_N_DateList();
                    mFTrainList = data.getRET().getSys_Order_TrainBase_Data().get(1).getObj_N_DateList();
                } else {
                    mQTrainList = data.getRET().getSys_Order_TrainBase_Data().get(0).getObj_N_DateList();
                }

                if (mQTrainList != null && mQTrainList.size() > 0) {
                    ll_train_list_q.setVisibility(View.VISIBLE);
                }
                if (mFTrainList != null && mFTrainList.size() > 0) {
                    ll_train_list_f.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {

            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A down event arriving too soon after the previous one, as judged by
        // Common.isFastDoubleClick, is not passed to the views, so rapid repeated taps do not
        // reach the click handlers.
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            if (Common.isFastDoubleClick()){
                return false;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Blocking notice in the shared message layout, sized with -2, the value of
     * ViewGroup.LayoutParams.WRAP_CONTENT. OK removes the passenger at index 0 through
     * RemoveListViewItem, which also redoes the cache update, total and seat-limit check, and then
     * closes the dialog.
     */
    private void showGWCRule(String opentime) {
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_message_show))
                .setContentHeight(-2)
                .setContentWidth(-2)
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setContentBackgroundResource(R.drawable.bg_layout_no_stroke)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.dialog_message_show_ok:
                                if (listDataSelect.size() > 0) {
                                    RemoveListViewItem(0);
                                }
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .create();
        TextView textViewMessage = (TextView) dialog.getHolderView().findViewById(R.id.dialog_message_show_info);
        TextView textViewContent = (TextView) dialog.getHolderView().findViewById(R.id.dialog_message_show_cancel);
        View vline = dialog.getHolderView().findViewById(R.id.dialog_message_show_view);
        // The message embeds opentime as a number of hours.
        textViewMessage.setText("根据贵公司差旅政策，该行程飞行时间小于" + opentime + "小时，该舱位不可预订。");
        textViewContent.setVisibility(View.GONE);
        vline.setVisibility(View.GONE);
        dialog.show();
    }

    /***
     * 解析数量,为空、空串或"A"时返回100
     * @param num
     * @return
     */
    private int getSpaceNum(String num){
        int numInt=100;
        if(num!=null && !"A".equals(num) && !"".equals(num)){
            numInt= Integer.parseInt(num);
        }
        return numInt;
    }

}
