/*
 * Runs the fill-in screen for a train ticket order. It loads seats, prices and approval settings
 * for the train in the intent, seeds the passenger list with the current user, and keeps the
 * total, the seat-limit reason row and the seat picker in step with the chosen seat and
 * passengers. State is shared through fields: listDataSelect, seatDataLists, idList,
 * checkDataList, price and fwf. Loading is a callback chain: bindData → initSeatData/initMessage →
 * getUserCBZXInfo → getCurrentUser, then BindCheckDataList → GetCheckDept → LoadCheckUser →
 * loadCheckInfo. Next validates the form, verifies passenger identities, posts an order cache as
 * JSON and opens the confirm screen; when tickettype is "1", an account login must also succeed
 * first.
 */
package com.ellefen.newtmc.acivity.tctrain;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.ellefen.common.JsonHelper;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanSpinnerData;
import com.ellefen.model.BeanTrainCacheOutString;
import com.ellefen.model.Entity.system.SysOrgEntity;
import com.ellefen.model.Entity.system.SysUserEntity;
import com.ellefen.model.Entity.ticket.SysOrgCheckEntity;
import com.ellefen.model.Entity.ticket.SysUserNOEntity;
import com.ellefen.model.Entity.ticket.Sys_Passengers_query;
import com.ellefen.model.Entity.train.SysCustomerLinkEntity;
import com.ellefen.model.Entity.train.SysTrainOrderRule;
import com.ellefen.model.Entity.train.SysTrainPassengersEntity;
import com.ellefen.model.Entity.train.Sys_PayMentEntity;
import com.ellefen.model.Entity.train.Sys_Train_Order;
import com.ellefen.model.Entity.train.TCPassengersBean;
import com.ellefen.model.Entity.train.TrainChoosesSeatsEntity;
import com.ellefen.model.ViewModel.ViewOrgCheck;
import com.ellefen.model.ViewModel.system.ViewUserInfo;
import com.ellefen.model.ViewModel.ticket.ViewCheckInfo;
import com.ellefen.model.ViewModel.ticket.ViewTicketOrderUser;
import com.ellefen.model.ViewModel.train.VIewTCTrainLoginData;
import com.ellefen.model.ViewModel.train.ViewTCTrainCheckData;
import com.ellefen.model.ViewModel.train.ViewTrainCheckParams;
import com.ellefen.model.ViewModel.train.ViewTrainOrderCache;
import com.ellefen.model.ViewModel.train.ViewTrainOrderData;
import com.ellefen.model.ViewModel.train.ViewTrainSeatData;
import com.ellefen.newtmc.CustomView.PopupWindow.PopupWindowTCTrainCode;
import com.ellefen.newtmc.CustomView.PopupWindow.PopupWindowTrainAddMustFill;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.acivity.OrgCheckListActivity;
import com.ellefen.newtmc.acivity.ticket.TicketOrderInfoUpdateActivity;
import com.ellefen.newtmc.adapter.train.TCTrainAddOrderSeatAdapter;
import com.ellefen.newtmc.adapter.train.TCTrainOrderUserAdapter;
import com.ellefen.newtmc.utils.ActivityStackManager;
import com.ellefen.newtmc.utils.Anim.AnimationUtil;
import com.ellefen.newtmc.utils.AppSharedUtil;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.CustomSelectDialog;
import com.ellefen.newtmc.utils.tree.bean.ViewOrg;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @description: 新建火车订单
 */

@ContentView(R.layout.activity_train_order_add)
public class TCTrainOrderAddActivity extends BaseActivity {
    @ViewInject(R.id.img_home)
    private TextView img_home;
    private XRefreshView xRefreshView;
    /**
     * Id read from the "params" intent extra; it is the third argument of the order-data query in
     * bindData.
     */
    private String trainId;
    @ViewInject(R.id.ll_body) private LinearLayout ll_body;
    @ViewInject(R.id.act_train_order_add_trainId) private TextView tvTrainId;
    @ViewInject(R.id.act_train_order_add_cfrq) private TextView tvcfrq;
    @ViewInject(R.id.act_train_order_add_cfsj) private TextView tvcfsj;
    @ViewInject(R.id.act_train_order_add_ddsj) private TextView tvddsj;
    @ViewInject(R.id.act_train_order_add_cfcz) private TextView tvcfcz;
    @ViewInject(R.id.act_train_order_add_ddcz) private TextView tvddcz;
    @ViewInject(R.id.act_train_order_add_fwf) private TextView tvfwf;
    @ViewInject(R.id.act_train_order_add_zje) private TextView tvzje;
    @ViewInject(R.id.act_train_order_add_sjh) private EditText phoneEdit;
    @ViewInject(R.id.act_train_order_add_duration) private TextView tvduration;
    @ViewInject(R.id.act_train_order_add_week) private TextView tvweek;
    @ViewInject(R.id.act_train_order_add_sp) private LinearLayout ll_sp;
    @ViewInject(R.id.act_train_order_add_spxx) private LinearLayout ll_spxx;
    @ViewInject(R.id.act_train_order_add_spxx_des) private LinearLayout ll_spxx_des;
    @ViewInject(R.id.act_train_order_add_sprly) private TextView tv_spr_ly;
    @ViewInject(R.id.act_train_order_add_fwsly) private TextView tv_fws_ly;
    @ViewInject(R.id.act_train_order_add_paytype_name) private TextView tv_paytype_name;
    @ViewInject(R.id.act_train_order_add_paytype_value) private TextView tv_paytype_value;
    @ViewInject(R.id.act_train_order_add_paytype_des) private TextView tv_paytype_des;
    private ActionCommonImpl actionCommon;
    private SysUserEntity userEntity;
    private SysOrgEntity orgEntity;
    private ViewTrainOrderData entityOrder;
    private SysCustomerLinkEntity customerLink;
    /**
     * Sums across all passengers, set by SetSumJE (ticket part and service-fee part) and sent in
     * the order entity by addCacheData.
     */
    private double zprice,zfwf;
    /**
     * Unit price of the selected seat; stays 0 until a seat row is tapped, and SetSumJE skips the
     * fee and total while it is 0.
     */
    private Double price = 0d;
    /**
     * Per-passenger service fee, parsed in initMessage from the order data's Service_Fee text.
     */
    private Double fwf;
    /**
     * Passengers shown in the list; the whole list is replaced by getCurrentUser and by results 20
     * and 23, and its first entry drives the seat-standard query and the approval-department
     * lookup.
     */
    List<Sys_Passengers_query> listDataSelect;
    /**
     * Seat rows parsed from EART_DATA; only rows whose price matched the numeric pattern are kept,
     * so the seat list and remaining-ticket check see only those.
     */
    private List<ViewTrainSeatData> seatDataLists = new ArrayList<>();
    private TCTrainAddOrderSeatAdapter seatAdapter;
    private TCTrainOrderUserAdapter adapter;
    /**
     * Grand total, zprice plus zfwf, shown in tvzje and sent with the order.
     */
    private Double zje;
    private String org_id;
    /**
     * Distinct approval levels in the order they first appear in orgCheckList, rebuilt on each
     * LoadCheckUser success.
     */
    List<Integer> rankNumberList;
    ViewOrgCheck entityOrgCheck;
    ViewOrg entityOrg;
    /**
     * Approvers of the current approval department; LoadCheckUser builds rows from it and
     * dialogSelectCheckUser lists choices from it.
     */
    List<SysOrgCheckEntity> orgCheckList;
    @ViewInject(R.id.act_train_order_add_lvseat) private ListView seatlv;
    @ViewInject(R.id.act_train_order_add_lvusers) private ListView listView;
    /**
     * Code and name of the chosen seat: a non-empty seatName is what lets Next proceed, and
     * seattype drives the seat-standard query and which seat checkboxes show.
     */
    private String seattype,seatName;
    @ViewInject(R.id.act_train_order_add_seat) private Spinner seatspi;
    @ViewInject(R.id.xscrollView) private ScrollView scrollView;
    /**
     * Account and password start from shared preferences; the login dialog overwrites them and
     * they are written back only after a "100" login reply.
     */
    private String account;
    private String pwd;
    /**
     * When "1", an account login is tried on create and Next is blocked until the last login reply
     * code was "100".
     */
    private String ticketType;
    /**
     * Code from the latest login reply; onClickNext compares it with "100" and showLoginDialog
     * uses it to decide on the code field.
     */
    private String msgCode;
    private String hintInfo;
    private PopupWindowTCTrainCode menuWindow;
    @ViewInject(R.id.view_train_seat_ll) private LinearLayout llTrainSeat;
    @ViewInject(R.id.act_train_order_add_paytype_view)
    private View view;
    private PopupWindowTrainAddMustFill menuWindow_fill;
    private final Handler mHandler = new Handler();
    /**
     * Train code from the app singleton; second argument of the order-data query and the CODE of
     * the order cache.
     */
    private String Code;
    /**
     * Static, so the refresh view's last refresh time survives between instances of this screen.
     */
    public static long lastRefreshTime;
    /**
     * Seats picked in the picker, in pick order; each entry holds a label such as "1A" and its
     * checkbox id, and its size is matched against the passenger count.
     */
    private List<TrainChoosesSeatsEntity> idList;
    private String SeatMessage;
    @ViewInject(R.id.train_seat_ll_two) private LinearLayout llSeatTwo;
    @ViewInject(R.id.train_seat_line) private View vSeatLine;
    @ViewInject(R.id.train_seat_toast) private TextView tvSeatToast;
    @ViewInject(R.id.train_seat_num) private TextView tvSeatNum;
    @ViewInject(R.id.ll_reason) private LinearLayout llReason;
    @ViewInject(R.id.tv_reason) private TextView tvReason;
    /**
     * Order rule from the order data; its flags switch the seat-limit reason row and the
     * per-passenger required fields, and the passenger adapter also receives it.
     */
    private SysTrainOrderRule sysTrainOrderRule;
    /**
     * Kept index-aligned with listDataSelect: RemoveListViewItem drops the same position from
     * both. For the current user, this copy carries USER_NAME while the display list carries the
     * certificate name.
     */
    List<Sys_Passengers_query> listDataSelect_addjm = new ArrayList<>();
    @ViewInject(R.id.fl_data_null) private FrameLayout fl_data_null;
    @ViewInject(R.id.ll_root) private LinearLayout ll_root;
    @ViewInject(R.id.tv_pe_count) private TextView tv_user_count;
    @ViewInject(R.id.train_seat_cb_b) private CheckBox seat1B;
    @ViewInject(R.id.train_seat_cb_d) private CheckBox seat1D;
    @ViewInject(R.id.train_seat_cb_two_b) private CheckBox seat2B;
    @ViewInject(R.id.train_seat_cb_two_d) private CheckBox seat2D;
    @ViewInject(R.id.txtTitle) private TextView tvTitle;
    @ViewInject(R.id.tv_train_sleeper_price_toast) private TextView tvSleeper;
    @ViewInject(R.id.view_line) private View vLine;
    @ViewInject(R.id.ll_paytype_name)
    private LinearLayout ll_paytype_name;

    private int screenHeight = 0;//屏幕高度
    /**
     * Set in onCreate to a third of the screen height, e.g. 1920 px gives 640.
     */
    private int keyHeight = 0; //软件盘弹起后所占高度
    /**
     * Scrolls to the end of the body: off is body height minus viewport height, e.g. 1800 − 1200 =
     * 600 scrolls to y 600; when the body fits, off ≤ 0 and nothing moves.
     */
    private Runnable mScrollToBottom=new Runnable(){
        @Override
        public void run() {
            int off = ll_body.getMeasuredHeight() -  scrollView.getHeight();
            if (off > 0) {
                scrollView.scrollTo(0, off);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Note the order below: trainId and Code are read before bindData, which formats them into
        // its query, and the login check is fired before the order data request.
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        trainId = getIntent().getStringExtra("params");
        Code = MyApp.getInstance().getTrainStrCode();
        setTopInfo();
        account = (String) AppSharedUtil.get(TCTrainOrderAddActivity.this, "account","");
        pwd = (String) AppSharedUtil.get(TCTrainOrderAddActivity.this, "psw","");
        ticketType = (String) AppSharedUtil.get(this, "tickettype","");
        // Silent check with no code and no dialog; the login dialog only appears if the reply is
        // not a "100" success.
        if ("1".equals(ticketType)){
            trainAccountLogin("",null);
        }
        bindData();
        bindListener();
        resetData();
        // idList is read by clearSelect and isShowChooseSeat whenever seats or passengers change.
        idList = new ArrayList<>();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
        // Integer division, e.g. 2400 / 3 = 800.
        keyHeight = screenHeight/3;//弹起高度为屏幕高度的1/3
    }

    private void setTopInfo() {
        tvTitle.setText("填写订单");
        img_home.setVisibility(View.VISIBLE);
        View bootLayout = findViewById(R.id.ll_top_boot);
        ViewGroup.LayoutParams layoutParams = bootLayout.getLayoutParams();
        // Top bar height is 44 dp in pixels plus the top inset from Util.getTopHeight, e.g. at
        // density 3 that is 132 px plus the inset.
        layoutParams.height = Util.dip2px(this, 44) + Util.getTopHeight(this);
    }

    @Event(R.id.img_home)
    private void homeOnClick(View v) {
        ActivityStackManager.getInstance().finishAllActivities(MainNewActivity.class);
    }

    /**
     * Two modes chosen by dialogPlus. With null it is the silent start-up check: success "100"
     * does nothing, "472" or any other code opens the login dialog with a hint, and a malformed
     * reply or failure opens it empty. With a dialog it shows a loading spinner, saves the
     * credentials and dismisses on "100", and otherwise writes the hint into the same dialog. Both
     * modes store msgCode, which onClickNext reads.
     */
    private void trainAccountLogin(String checkCode, DialogPlus dialogPlus) {
        // The request text is a string-resource template filled with user UID, account, password
        // and verification code.
        String params = String.format(getString(R.string.train_login), Common.GetUserUID(this), account, pwd, checkCode);
        if (dialogPlus!=null){
            // Only the dialog mode shows a spinner, which is why only the else branch below closes
            // it.
            dialog = Common.LoadingDialogShow(this, "");
        }
        actionCommon = new ActionCommonImpl<VIewTCTrainLoginData>(this, new TypeToken<VIewTCTrainLoginData>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_train), params, new ActionCallbackListener<VIewTCTrainLoginData>() {
            @Override
            public void onSuccess(VIewTCTrainLoginData data) {
                if (dialogPlus==null){
                    if (data != null && data.getRET() != null && "1".equals(data.getFAG()) && data.getRET().getLoginInfo() != null) {
                        msgCode = data.getRET().getLoginInfo().getMsgCode();
                        // "100" is the success code this screen checks for; "472" is the one case
                        // that asks for a verification code sent to the mobile number in the
                        // reply.
                        if ("100".equals(data.getRET().getLoginInfo().getMsgCode())) {
                            //登录成功
                        } else if ("472".equals(data.getRET().getLoginInfo().getMsgCode())) {
                            hintInfo = "请使用" + data.getRET().getLoginInfo().getMobileNo() + data.getRET().getLoginInfo().getMsgInfo() + "，获取验证码，填写验证码后登录！";
                            showLoginDialog(hintInfo, data.getRET().getLoginInfo().getMsgCode());
                        } else {
                            hintInfo = data.getRET().getLoginInfo().getMsgInfo();
                            showLoginDialog(hintInfo, data.getRET().getLoginInfo().getMsgCode());
                        }
                    } else {
                        showLoginDialog("", "");
                    }
                }else {
                    Common.LoadingDialogClose(dialog);
                    if (data != null && data.getRET() != null && "1".equals(data.getFAG()) && data.getRET().getLoginInfo() != null) {
                        msgCode = data.getRET().getLoginInfo().getMsgCode();
                        if ("100".equals(data.getRET().getLoginInfo().getMsgCode())) {
                            // Credentials are persisted only after a successful reply, so
                            // preferences keep the last pair that logged in.
                            AppSharedUtil.put(TCTrainOrderAddActivity.this, "account",account);
                            AppSharedUtil.put(TCTrainOrderAddActivity.this, "psw",pwd);
                            dialogPlus.dismiss();
                        } else {
                            LinearLayout ll_code = (LinearLayout) dialogPlus.getHolderView().findViewById(R.id.ll_code);
                            TextView hintView = (TextView) dialogPlus.getHolderView().findViewById(R.id.tv_login_hint);
                            // For "472" the code row is revealed in the open dialog so the user
                            // can enter the code and press login again.
                            if ("472".equals(data.getRET().getLoginInfo().getMsgCode())) {
                                ll_code.setVisibility(View.VISIBLE);
                                hintView.setVisibility(View.VISIBLE);
                                hintInfo = "请使用" + data.getRET().getLoginInfo().getMobileNo() + data.getRET().getLoginInfo().getMsgInfo() + "，获取验证码，填写验证码后登录！";
                                hintView.setText(hintInfo);
                            } else {
                                hintView.setVisibility(View.VISIBLE);
                                hintInfo = data.getRET().getLoginInfo().getMsgInfo();
                                hintView.setText(hintInfo);
                            }
                        }
                    } else {
                        Common.Toast(TCTrainOrderAddActivity.this, getString(R.string.error_msg));
                    }
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                // The silent mode falls back to the login dialog; the dialog mode reports through
                // initError.
                if (dialogPlus==null){
                    showLoginDialog("", "");
                }else {
                    initError(fag, msg);
                }
            }
        });
    }

    private void bindData() {
        // Starts a fresh empty passenger list first, so totals and checks see no passengers until
        // getCurrentUser fills it.
        SetUserList();
        fl_data_null.setVisibility(View.GONE);
        dialog = Common.LoadingDialogShow(this, "");
        String params = String.format(getString(R.string.tc_query_tarin_order_data), Common.GetUserUID(this), Code, trainId);
        MyLog.E(params);
        actionCommon = new ActionCommonImpl<ViewTrainOrderData>(this, new TypeToken<ViewTrainOrderData>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_train), params, new ActionCallbackListener<ViewTrainOrderData>() {
            @Override
            public void onSuccess(ViewTrainOrderData data) {
                Common.LoadingDialogClose(dialog);
                // A missing reply or a FAG other than "1" leaves the body hidden and shows the
                // empty-data layout.
                if (data != null && data.getRET() != null && "1".equals(data.getFAG())) {
                    ll_body.setVisibility(View.VISIBLE);
                    customerLink = data.getRET().getSys_Customer_Link();
                    // Its first ORG_ID becomes the default approval department in GetCheckDept.
                    sysOrgCheck = data.getRET().getSys_Org_Check();
                    entityOrder = data;
                    sysTrainOrderRule = data.getRET().getSys_Train_Order_Rule();
                    // initMessage must run before BindCheckDataList because it sets isCheck, which
                    // BindCheckDataList reads; getUserCBZXInfo starts the request chain that seeds
                    // the passenger list.
                    initSeatData(data);
                    initMessage(data);//初始化控件
                    getUserCBZXInfo();
                    BindCheckDataList();
                } else {
                    fl_data_null.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.W("接口失败-添加订单信息-fag:"+fag+"msg:"+msg);
                fl_data_null.setVisibility(View.VISIBLE);
                initError(fag, msg);
            }
        });
    }

    private void bindListener() {
        // The three text rows below open the same edit screen with a type tag and the current
        // text. Results come back in onActivityResult: 25 and 26 are matched by result code, and
        // 38 is matched by request code.
        tv_spr_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type","sp");
                bundle.putString("des",tv_spr_ly.getText().toString());
                Common.ToPageResult(TCTrainOrderAddActivity.this, TicketOrderInfoUpdateActivity.class, 25, bundle);
            }
        });

        tv_fws_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type","fws");
                bundle.putString("des",tv_fws_ly.getText().toString());
                Common.ToPageResult(TCTrainOrderAddActivity.this, TicketOrderInfoUpdateActivity.class, 26, bundle);
            }
        });

        llReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type","reason");
                bundle.putString("des",tvReason.getText().toString());
                Common.ToPageResult(TCTrainOrderAddActivity.this, TicketOrderInfoUpdateActivity.class, 38, bundle);
            }
        });

        // Single choice: only the tapped row is marked checked. Its price, name and code become
        // the selection, then the total, the seat-limit reason row and the seat picker are
        // refreshed before the adapter redraws.
        seatlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < seatDataLists.size(); i++) {
                    if (position==i){
                        seatDataLists.get(i).setIschecked(true);
                        String seatPrice = seatDataLists.get(i).getPrice();
                        // Rows in seatDataLists passed the numeric price pattern in initSeatData
                        // before reaching this parse.
                        price = Double.parseDouble(seatPrice);
                        seatName = seatDataLists.get(i).getName();
                        seattype = seatDataLists.get(i).getCode();
                        SetSumJE();
                        isShowChaiBiao();
                        isShowChooseSeat();
                    }else {
                        seatDataLists.get(i).setIschecked(false);
                    }
                }
                seatAdapter.notifyDataSetChanged();
            }
        });

        phoneEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting defers the scroll until after the current click is handled.
                mHandler.post(mScrollToBottom);
            }
        });

        //监听软件盘
        phoneEdit.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        //判断窗口可见区域大小
                        Rect r = new Rect();
                        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                        //根视图高度与可见区域底部的差值为0时说明软件盘未弹出
                        int visibility = getWindow().getDecorView().getRootView().getHeight()-r.bottom;

                        // Only when Common.GetUserType() is false is the pay-type view toggled:
                        // hidden while the keyboard is closed and shown while it is open.
                        if(!Common.GetUserType()){
                            if (visibility==0){
                                view.setVisibility(View.GONE);
                            }else {
                                view.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    /**
     * Decides whether a reason is needed for the chosen seat. It returns early unless the rule
     * flag Is_Show_SeatLimit is "1", a seat code is set and there is at least one passenger. It
     * then queries the seat standard for that seat and the first passenger only. A "1" flag in the
     * reply shows the reason row; otherwise the row is hidden and its text cleared, so neither
     * onClickNext's reason check nor TR_SEAT_LIMIT keeps an old reason.
     */
    public void isShowChaiBiao() {
        if (!"1".equals(sysTrainOrderRule.getIs_Show_SeatLimit())){
            return;
        }
        if (TextUtils.isEmpty(seattype)){
            return;
        }
        if (listDataSelect==null || listDataSelect.size()==0){
            return;
        }
        final Dialog loadingDialog = Common.LoadingDialogShow(this, "");
        String url = String.format(getString(R.string.get_order_seatstandard), Common.GetUserUID(this), seattype,listDataSelect.get(0).getUSER_UID());
        MyLog.I(url);
        actionCommon = new ActionCommonImpl<ViewTrainOrderData>(this, new TypeToken<ViewTrainOrderData>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_train), url, new ActionCallbackListener<ViewTrainOrderData>() {
            @Override
            public void onSuccess(ViewTrainOrderData data) {
                Common.LoadingDialogClose(loadingDialog);
                if ("1".equals(data.getFAG())){
                    if ("1".equals(data.getRET().getIs_Show_SeatLimit())){
                        llReason.setVisibility(View.VISIBLE);
                    }else {
                        llReason.setVisibility(View.GONE);
                        tvReason.setText("");
                    }
                }
            }
            @Override
            public void onFailure(String fag, String msg) {
                if (loadingDialog!=null && loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                initError(fag, msg);
            }
        });
    }

    /**
     * Fills the header from the order data and seeds the contact phone from the customer link. The
     * total starts at "0.0" until a seat is chosen. isCheck is true only when the order's Is_Check
     * is "1" and Common.GetUserType() is true, and that value gates all approval loading and
     * checks.
     */
    private void initMessage(ViewTrainOrderData data) {
        tvTrainId.setText(data.getRET().getNumber());
        tvcfrq.setText(data.getRET().getIDATE());
        tvcfsj.setText(data.getRET().getF_time());
        tvddsj.setText(data.getRET().getT_time());
        tvcfcz.setText(data.getRET().getF_name());
        tvddcz.setText(data.getRET().getT_name());
        tvfwf.setText(data.getRET().getService_Fee());
        phoneEdit.setText(customerLink.getSL_PHONE());
        tvduration.setText(Util.CalculateTime(data.getRET().getDuration()));
        fwf = Double.parseDouble(data.getRET().getService_Fee());
        tvzje.setText("0.0");
        if (data.getRET().getIs_Check().equals("1") && Common.GetUserType()) {
            ll_spxx.setVisibility(View.VISIBLE);
            ll_spxx_des.setVisibility(View.VISIBLE);
            isCheck = true;
        }else {
            ll_spxx.setVisibility(View.GONE);
            ll_spxx_des.setVisibility(View.GONE);
            isCheck = false;
        }

        Date queryDate = null;
        Date nowDate = new Date();
        try {
            // IDATE is parsed as yyyy-MM-dd, i.e. midnight of the departure day.
            queryDate = Util.stringToDate(data.getRET().getIDATE(), new SimpleDateFormat("yyyy-MM-dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar queryCalendar = Calendar.getInstance();//日历对象
        Calendar nowCalendar = Calendar.getInstance();//日历对象
        queryCalendar.setTime(queryDate);
        nowCalendar.setTime(nowDate);

       // Compared with the current moment, a departure dated today is already before now and shows
       // "今日"; a later date shows its weekday from Util.getWeekOfDate.
       if (queryCalendar.before(nowCalendar)){
           tvweek.setText("今日");
       }else {
           tvweek.setText(Util.getWeekOfDate(queryCalendar.getTime()));
       }

        //支付类型
        List<BeanSpinnerData> listData = bindPayType(entityOrder.getRET().getSys_PayMent());

        // The first allowed pay type becomes the default. The picker writes its choice back into
        // the name and value text views, which addCacheData later reads. With no allowed types the
        // name text stays as laid out, and onClickNext refuses an empty name.
        if (listData!=null && listData.size()>0){
            tv_paytype_name.setText(listData.get(0).getText());
            tv_paytype_value.setText(listData.get(0).getValue());
            tv_paytype_des.setText(listData.get(0).getDes());
            ll_paytype_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new CustomSelectDialog(TCTrainOrderAddActivity.this,R.style.ThemeShouInfoDialog,listData,tv_paytype_name.getText().toString(),tv_paytype_name,tv_paytype_value,"选择支付方式")
                            .show();
                }
            });
        }
    }

    /**
     * Returns null for a null or empty list. Otherwise it keeps only entries whose PT_G_OR_S
     * equals "公司支付" when Common.GetUserType() is true, or "个人支付" when it is false, mapped to
     * (PT_RE_ID, PT_NAME, PT_G_OR_S). The result may be empty when nothing matches.
     */
    private List<BeanSpinnerData> bindPayType(List<Sys_PayMentEntity> listData) {

        if (listData!=null && listData.size()>0){
            List<BeanSpinnerData> listTemp = new ArrayList<>();
            if (Common.GetUserType()){
                for (int i = 0; i < listData.size(); i++) {
                    if (listData.get(i).getPT_G_OR_S().equals("公司支付")){
                        listTemp.add(new BeanSpinnerData(listData.get(i).getPT_RE_ID(),listData.get(i).getPT_NAME(),listData.get(i).getPT_G_OR_S()));
                    }
                }
            }else {
                for (int i = 0; i < listData.size(); i++) {
                    if (listData.get(i).getPT_G_OR_S().equals("个人支付")){
                        listTemp.add(new BeanSpinnerData(listData.get(i).getPT_RE_ID(),listData.get(i).getPT_NAME(),listData.get(i).getPT_G_OR_S()));
                    }
                }
            }

            return listTemp;
        }else {
            return null;
        }
    }

    /**
     * EART_DATA holds "|"-separated seat entries, each with comma fields code, name, price and
     * remaining tickets in that order. Rows whose price fails the pattern are dropped. For example
     * "rz2,A,553.5,21|swz,B,--,0" keeps only the first row, because "--" is not a number.
     */
    private void initSeatData(ViewTrainOrderData data) {
        SeatMessage = data.getRET().getEART_DATA();
        String[] arraysecond = SeatMessage.split("\\|");
        for (String second : arraysecond) {
            String[] arrythird = second.split(",");
            ViewTrainSeatData seatData = new ViewTrainSeatData();
            seatData.setCode(arrythird[0]);
            seatData.setName(arrythird[1]);
            seatData.setPrice(arrythird[2]);
            seatData.setYupiao(arrythird[3]);
            seatData.setIschecked(false);

            if (seatData.getPrice().matches("^[0-9]+(.[0-9]{1,2})?$")){
                seatDataLists.add(seatData);
            }
        }

        // The whole raw string is searched, so a "卧" seat dropped above still shows the
        // sleeper-price notice.
        if (SeatMessage.contains("卧")){
            tvSleeper.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
        }else {
            tvSleeper.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        }

        seatAdapter = new TCTrainAddOrderSeatAdapter(TCTrainOrderAddActivity.this, seatDataLists, data.getRET().getService_Fee(),seatlv);
        seatlv.setAdapter(seatAdapter);
        // Must follow setAdapter, because the height is measured through seatAdapter.
        SetSeatListViewHeight();
    }

    /**
     * Looks up the current user in the link-user list to get their cost center id and name. On
     * success or failure it calls getCurrentUser, so the passenger list is seeded either way, with
     * blanks if no match was found.
     */
    private void getUserCBZXInfo() {
        String url = String.format(getString(R.string.get_ticket_order_user_list_cy_new), Common.GetUserUID(this), "", "");
        actionCommon = new ActionCommonImpl<ViewTicketOrderUser>(this, new TypeToken<ViewTicketOrderUser>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), url, new ActionCallbackListener<ViewTicketOrderUser>() {
            @Override
            public void onSuccess(ViewTicketOrderUser data) {
                String cbzxid = "";
                String cbzxname = "";
                if (data != null && data.getRET().getSys_Link_User_Data() != null) {
                    List<Sys_Passengers_query> linkuserlist = data.getRET().getSys_Link_User_Data();
                    for (int i = 0; i < linkuserlist.size(); i++) {
                        if (linkuserlist.get(i).getUSER_UID().equals(Common.GetUserUID(TCTrainOrderAddActivity.this))) {
                            // Concatenating with "" turns a null id or name into the text "null".
                            cbzxid = "" + linkuserlist.get(i).getUSER_CONSTCENTERID();
                            cbzxname = "" + linkuserlist.get(i).getUSER_CONSTCENTERNAME();
                            break;
                        }
                    }
                }
                getCurrentUser(cbzxid, cbzxname);//获取联系人信息
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.I("接口失败-获取用户信息-fag:"+fag+"msg:"+msg);
                getCurrentUser("", "");
                initError(fag, msg);
            }
        });
    }

    private void SetUserList() {
        // Rebinds the list to the same view id that field injection used, then installs a
        // bottom-to-top row animation.
        listView = (ListView) findViewById(R.id.act_train_order_add_lvusers);
        listDataSelect = new ArrayList<>();
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setLayoutAnimation(AnimationUtil.listViewBottonToTopAnim());
    }

    /**
     *  移除listview中指定的item项
     * @param acView
     * @param positon
     */
    public void RemoveListItem(final View acView, final int positon) {
        // The row plays its exit animation first; the data is removed only in onAnimationEnd, so
        // the row stays visible until the animation has finished.
        Animation mAnimation = AnimationUtils.loadAnimation(acView.getContext(), R.anim.listview_item_anim);
        mAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                RemoveListViewItem(positon);
            }
        });
        acView.startAnimation(mAnimation);
    }

    /**
     *  移除listview中指定的item项
     * @param removePosition
     */
    public void RemoveListViewItem(int removePosition) {
        // Removes the same index from both passenger lists to keep them aligned. If approval
        // applies and passengers remain, the approval department is re-derived from the new first
        // passenger. The adapter, height, total, count, seat-limit row and seat picker are then
        // all refreshed; removing the last passenger makes the total "0.0".
        listDataSelect.remove(removePosition);
        listDataSelect_addjm.remove(removePosition);
        if (isCheck){
            if (listDataSelect!=null && listDataSelect.size()>0){
                getOrgOfUserId(listDataSelect.get(0).getUSER_UID());
            }
        }
        adapter = new TCTrainOrderUserAdapter(TCTrainOrderAddActivity.this, listDataSelect,listView,sysTrainOrderRule);
        listView.setAdapter(adapter);
        SetListViewHeight();
        SetSumJE();
        tv_user_count.setText("乘车人 : " + listDataSelect.size() + "人");
        isShowChaiBiao();
        isShowChooseSeat();
        Common.Toast(TCTrainOrderAddActivity.this,"成功移除乘车人");
    }

    /**
     * Default before the order data arrives; initMessage overwrites it.
     */
    private boolean isCheck = true;
    /**
     * Replaces listDataSelect with a single entry for the logged-in user. Certificate type,
     * number, validity and name come from the first Sys_User_NO record, or stay blank if there is
     * none; department comes from Sys_Org. The display entry uses the certificate name, while the
     * copy appended to listDataSelect_addjm uses USER_NAME. The list is then bound and the total
     * recomputed.
     */
    private void getCurrentUser(final String cbzxid, final String cbzxname) {
        String url = String.format(getString(R.string.get_user), Common.GetUserUID(this));
        actionCommon = new ActionCommonImpl<ViewUserInfo>(this, new TypeToken<ViewUserInfo>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_app), url, new ActionCallbackListener<ViewUserInfo>() {
            @Override
            public void onSuccess(ViewUserInfo data) {
                if (data.getRET().getSys_User() != null) {
                    listDataSelect = new ArrayList<>();
                    userEntity = data.getRET().getSys_User();
                    orgEntity = data.getRET().getSys_Org();//获取订单人所在部门信息
                    List<SysUserNOEntity> sysUserNOEntityList = data.getRET().getSys_User_NO();
                    String type = "";
                    String no = "";
                    String hastime = "";
                    String name = "";
                    if (sysUserNOEntityList != null && sysUserNOEntityList.size() > 0) {
                        type = sysUserNOEntityList.get(0).getUSERNO_TYPE();
                        no = sysUserNOEntityList.get(0).getUSERNO_NO();
                        hastime = sysUserNOEntityList.get(0).getUSERNO_HASTIME();
                        name = sysUserNOEntityList.get(0).getUSERNO_NAME();
                    }
                    String orgid = "";
                    String orgname = "";
                    if (orgEntity != null) {
                        orgid = orgEntity.getO_ID();
                        orgname = orgEntity.getO_NAME();
                    }
                    // The first constructor argument is an avatar image path built from the
                    // lowercased user UID.
                    Sys_Passengers_query passengersDatas = new Sys_Passengers_query("https://android.example/Images/Img/Air/" + (userEntity.getUSER_UID() + "").toLowerCase() + ".png", userEntity.getUSER_UID()
                            , name, orgid, orgname, cbzxid, cbzxname, userEntity.getUSER_PHONE(), userEntity.getUSER_EMAIL(), type, no, hastime, "", "", "", "", 0, 0, "", "", 0.0, "", "", "", "", "", "");
                    Sys_Passengers_query passengersDatas_addjm = new Sys_Passengers_query("https://android.example/Images/Img/Air/" + (userEntity.getUSER_UID() + "").toLowerCase() + ".png", userEntity.getUSER_UID()
                            , userEntity.getUSER_NAME(), orgid, orgname, cbzxid, cbzxname, userEntity.getUSER_PHONE(), userEntity.getUSER_EMAIL(), type, no, hastime, "", "", "", "", 0, 0, "", "", 0.0, "", "", "", "", "", "");
                    listDataSelect.add(passengersDatas);
                    listDataSelect_addjm.add(passengersDatas_addjm);
                    //读取信息
                    BindOrderUserList();
                    SetSumJE();
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                initError(fag, msg);
            }
        });

    }

    private void BindOrderUserList() {
        // A new adapter is built on each bind, and the height is recomputed right after because it
        // is measured through that adapter.
        adapter = new TCTrainOrderUserAdapter(TCTrainOrderAddActivity.this, listDataSelect,listView,sysTrainOrderRule);
        listView.setAdapter(adapter);
        SetListViewHeight();
    }

    @Event(R.id.act_train_order_add_jia)
    private void onClickAddUser(View v) {
        Bundle bundle = new Bundle();
        // Both lists go to the picker screen, which returns them under the same keys with result
        // code 20.
        bundle.putSerializable("listDataSelect",(Serializable) listDataSelect);
        bundle.putSerializable("listDataSelect_addjm",(Serializable) listDataSelect_addjm);
        Common.ToPageResult(TCTrainOrderAddActivity.this, TCTrainOrderUserListActivity.class, 20, bundle);

    }

    /**
     * Sets the list height to the sum of measured rows plus dividers, so the list inside the
     * ScrollView shows every row at once. For example 3 rows of 120 px with a 2 px divider give
     * 360 + 2 × 2 = 364. Math.max keeps the divider part at 0 when there are no rows.
     */
    public void SetListViewHeight() {
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1));
        //listView.getDividerHeight()获取子项间分隔符占用的高度
        //params.height最后得到整个ListView完整显示需要的高度
        ((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, 0, 0);
        listView.setLayoutParams(params);
    }

    /**
     * Same measuring for the seat list, e.g. 4 rows of 100 px with a 1 px divider give 400 + 3 =
     * 403.
     */
    public void SetSeatListViewHeight() {
        int totalHeight = 0;
        for (int i = 0; i < seatAdapter.getCount(); i++) {
            View listItem = seatAdapter.getView(i, null, seatlv);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = seatlv.getLayoutParams();
        params.height = totalHeight
                + (seatlv.getDividerHeight() * (seatAdapter.getCount() - 1));
        //seatlv.getDividerHeight()获取子项间分隔符占用的高度
        //params.height最后得到整个ListView完整显示需要的高度
        ((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, 0, 0);
        seatlv.setLayoutParams(params);
    }

    private List<com.ellefen.model.Entity.train.SysOrgCheckEntity> sysOrgCheck;
    /**
     * Entry 0 is the department row (rank "0"); each later entry is one approver row with its
     * rank. onClickNext needs at least two entries when isCheck is set, and addCacheData sends
     * entries 1 onward.
     */
    List<ViewCheckInfo> checkDataList;
    private void BindCheckDataList() {
        if (isCheck) {
            GetCheckDept();//自定义动态填加
        } else {
            ll_spxx.setVisibility(View.GONE);
            ll_spxx_des.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the departments the user may pick for approval and keeps them in entityOrg for the
     * department picker (request 21). The default department is the first ORG_ID from the order's
     * approval data, or "". The department row is built from the matching department, or from a
     * blank entity if nothing matches, and then the approvers for it are loaded.
     */
    private void GetCheckDept() {
        String params = String.format(getString(R.string.get_ticket_order_check_dept_list), Common.GetUserUID(this));
        System.out.println(params);
        actionCommon = new ActionCommonImpl<ViewOrg>(this, new TypeToken<ViewOrg>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), params, new ActionCallbackListener<ViewOrg>() {
            @Override
            public void onSuccess(ViewOrg data) {
                entityOrg = data;
                if (entityOrg != null && entityOrg.getRET().getSys_Org() != null) {
                    //存储部门数据
                    if (sysOrgCheck != null && sysOrgCheck.size()>0){
                        org_id = sysOrgCheck.get(0).getORG_ID();
                    }else{
                        org_id = "";
                    }
                    checkDataList = new ArrayList<>();
                    if (entityOrg.getRET().getSys_Org().size()>0) {
                        // This local shadows the entityOrg field, which is why the loop below
                        // qualifies the field through the outer class.
                        com.ellefen.newtmc.utils.tree.bean.SysOrgEntity entityOrg = new com.ellefen.newtmc.utils.tree.bean.SysOrgEntity();
                        for (int i = 0; i < TCTrainOrderAddActivity.this.entityOrg.getRET().getSys_Org().size(); i++) {
                            if (org_id.equals(TCTrainOrderAddActivity.this.entityOrg.getRET().getSys_Org().get(i).getO_ID())) {
                                entityOrg = TCTrainOrderAddActivity.this.entityOrg.getRET().getSys_Org().get(i);
                            }
                        }
                        checkDataList.add(new ViewCheckInfo("0", "审批部门", entityOrg.getO_ID(), entityOrg.getO_NAME()));
                        LoadCheckUser(1);//自定义动态填加
                    }
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.I("接口失败-获取审批部门-fag:"+fag+"msg:"+msg);
                fl_data_null.setVisibility(View.VISIBLE);
                initError(fag, msg);
            }
        });
    }

    /**
     * IsInit 1 marks the first load and 2 a department change; only 2 toasts when the department
     * has no approvers. Rows are added only for approvers flagged ORG_ISDEFAULT "1", one per such
     * approver at each distinct level. For example, entries (1,A,default) (1,B) (2,C,default) give
     * levels [1,2] and rows "1级审批人 A" and "2级审批人 C". A non-numeric ORG_CHECK_NO throws inside the
     * try and ends in the catch.
     */
    private void LoadCheckUser(final int IsInit) {
        String params = String.format(getString(R.string.get_ticket_order_check_user_list), Common.GetUserUID(this),
                checkDataList.get(0).getCheckId());
        System.out.println(params);
        actionCommon = new ActionCommonImpl<ViewOrgCheck>(this, new TypeToken<ViewOrgCheck>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), params, new ActionCallbackListener<ViewOrgCheck>() {
            @Override
            public void onSuccess(ViewOrgCheck data) {
                try {
                    entityOrgCheck = data;
                    orgCheckList = entityOrgCheck.getRET().getSys_Org_Check();
                    if (orgCheckList != null && orgCheckList.size() > 0) {
                        rankNumberList = new ArrayList<Integer>();
                        for (int i = 0; i < orgCheckList.size(); i++) {
                            int no = Integer.parseInt(orgCheckList.get(i).getORG_CHECK_NO());
                            boolean IsAdd = false;
                            for (int l = 0; l < rankNumberList.size(); l++) {
                                if (rankNumberList.get(l).equals(no)) {
                                    IsAdd = true;
                                    break;
                                }
                            }
                            if (!IsAdd) {
                                rankNumberList.add(no);
                            }

                        }
                        for (int k = 0; k < rankNumberList.size(); k++) {
                            for (int l = 0; l < orgCheckList.size(); l++) {
                                int no = Integer.parseInt(orgCheckList.get(l).getORG_CHECK_NO());

                                if (no == rankNumberList.get(k) && orgCheckList.get(l).getORG_ISDEFAULT().equals("1")) {
                                    String checkuserid = orgCheckList.get(l).getORG_CHECKUSER();//审核人ID
                                    String checkuserName = orgCheckList.get(l).getORG_CHECKUSER_NAME();//审核人NAME
                                    checkDataList.add(new ViewCheckInfo(String.valueOf(rankNumberList.get(k)), String.valueOf(rankNumberList.get(k)) + "级审批人", checkuserid, checkuserName));
                                }
                            }

                            // Inside the level loop, so the approver rows are redrawn after each
                            // level; the last pass shows the full list.
                            loadCheckInfo();
                        }
                    } else {
                        if (IsInit==2){
                            if (isCheck){
                                Common.Toast(TCTrainOrderAddActivity.this,"您选择的部门没有审批人，请重新选择！");
                            }
                        }

                        loadCheckInfo();
                    }
                }catch (Exception e){
                    Common.LoadingDialogClose(dialog);
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.I("接口失败-获取审批部门-fag:"+fag+"msg:"+msg);
                initError(fag, msg);
            }
        });

    }

    /**
     * Rebuilds every row from checkDataList: the first row is a department picker (type 1) and the
     * rest are approver pickers (type 0). An empty or null list still gets one blank department
     * row.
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
     * Inflates one approval row. Type 1 opens the department list with request 21, and the chosen
     * department comes back as result code 22. Other types open the approver choice for that row's
     * rank, with its current approver id. The hidden des fields hold the rank id and approver id.
     */
    private View addView(LinearLayout linearLayout, final int type, final ViewCheckInfo entity){
        final LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(this).inflate(R.layout.item_ticket_check, linearLayout, false);
        mParams.setMargins(0, 0, 0, 0);
        view.setLayoutParams(mParams);

        LinearLayout ll_spr = (LinearLayout) view.findViewById(R.id.ll_spr);
        TextView tv_item_name = (TextView) view.findViewById(R.id.tv_item_name);
        TextView tv_item_value = (TextView) view.findViewById(R.id.tv_item_value);
        TextView tv_item_name_des = (TextView) view.findViewById(R.id.htv_item_name);
        TextView tv_item_value_des = (TextView) view.findViewById(R.id.htv_item_value);

        ll_spr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("datas", (Serializable) entityOrg.getRET().getSys_Org());
                    Common.ToPageResult(TCTrainOrderAddActivity.this, OrgCheckListActivity.class, 21, bundle);
                }else {
                    dialogSelectCheckUser(v,Integer.parseInt(entity.getCheckRankId()),entity.getCheckId());
                }

            }
        });


        if (entity != null) {
            tv_item_name.setText(entity.getCheckRankName());
            tv_item_value.setText(entity.getCheckName());
            tv_item_name_des.setText(entity.getCheckRankId());
            tv_item_value_des.setText(entity.getCheckId());
        }

        return view;
    }

    /**
     * 选择审批人
     *
     */
    public void dialogSelectCheckUser(View v, final int checkrank, String checkName) {
        // Offers the approvers at the given level in orgCheckList order and preselects the one
        // whose id equals the third argument (an id despite its name), or the first if none
        // matches. For example, level 2 with ids [a, b] and current b preselects index 1.
        List<String> listid = new ArrayList<>();
        List<String> listSelectId = new ArrayList<>();
        int checkeditem = 0;
        for (int i = 0; i < orgCheckList.size(); i++) {
            if (Integer.parseInt(orgCheckList.get(i).getORG_CHECK_NO()) == checkrank) {
                String checkuserid = orgCheckList.get(i).getORG_CHECKUSER();//审批人ID
                String org_checkusername = orgCheckList.get(i).getORG_CHECKUSER_NAME();//审批人名称
                listid.add(checkuserid);
                listSelectId.add(org_checkusername);
                if (checkuserid.equals(checkName)) {
                    checkeditem = (listSelectId.size()-1);
                }
            }
        }


        final String[] checkedName = listSelectId.toArray(new String[listSelectId.size()]);
        new AlertDialog.Builder(this)
                .setTitle("选择审批人")
                .setIcon(R.mipmap.icon_xuanzeyuanyin)
                .setSingleChoiceItems(checkedName, checkeditem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // names and ids were filled in the same loop, so the same index picks a
                        // matching pair.
                        String checkName = checkedName[(which)];
                        String orgid = listid.get(which);

                        // Only the first row with this rank is updated, then all rows are redrawn.
                        for (int l = 0;l<checkDataList.size();l++){
                            if (Integer.parseInt(checkDataList.get(l).getCheckRankId())==checkrank){
                                checkDataList.get(l).setCheckId(orgid);
                                checkDataList.get(l).setCheckName(checkName);
                                break;
                            }
                        }

                        loadCheckInfo();
                        dialog.dismiss();
                    }
                }).show();
    }


    /**
     * An empty passenger list shows "0.0". Otherwise the ticket part is price × passengers, and
     * the fee and total are computed only once a seat price is set. For example 553.5 and a fee of
     * 5 with 2 passengers gives 1107.0 + 10.0 = 1117.0. While price is 0 the total label keeps its
     * earlier text.
     */
    public void SetSumJE() {
        if (listDataSelect.size()==0){
            tvzje.setText("0.0");
            return;
        }
        zfwf = 0.0;

        zprice = price * listDataSelect.size();
        if(price!=0){
            zfwf = fwf * listDataSelect.size();
            zje = zprice + zfwf;
            tvzje.setText(String.valueOf(zje));
        }
    }

    /**
     * Sets the seat selection from its arguments, then computes the total without the zero-price
     * guard of the overload above.
     */
    public void SetSumJE(Double ticketprice, String name, String type) {
        price = ticketprice;
        seatName = name;
        seattype = type;
        if (listDataSelect.size() <= 0) {
            tvzje.setText("0.0");
        } else {
            zprice = price * listDataSelect.size();
            zfwf = fwf * listDataSelect.size();
            zje = zprice + zfwf;
            tvzje.setText(String.valueOf(zje));
        }

    }

    @Event(value = { R.id.train_seat_cb_a,R.id.train_seat_cb_b,R.id.train_seat_cb_c,R.id.train_seat_cb_d,R.id.train_seat_cb_f,
            R.id.train_seat_cb_two_a,R.id.train_seat_cb_two_b,R.id.train_seat_cb_two_c,R.id.train_seat_cb_two_d,R.id.train_seat_cb_two_f},type = CompoundButton.OnCheckedChangeListener.class)
    private void onCheckedChange(CompoundButton view,boolean isChecked){
        // Each of the ten checkboxes maps to a label: row 1 or 2 plus a letter. Checking appends
        // to idList and unchecking removes that id; clearSelect then enforces the passenger limit.
        switch (view.getId()){
            case R.id.train_seat_cb_a:
                if (isChecked){
                    idList.add(new TrainChoosesSeatsEntity("1A",R.id.train_seat_cb_a));
                }else {
                    removeCurrent(R.id.train_seat_cb_a);
                }
                break;
            case R.id.train_seat_cb_b:
                if (isChecked){
                    idList.add(new TrainChoosesSeatsEntity("1B",R.id.train_seat_cb_b));
                }else {
                    removeCurrent(R.id.train_seat_cb_b);
                }
                break;
            case R.id.train_seat_cb_c:
                if (isChecked){
                    idList.add(new TrainChoosesSeatsEntity("1C",R.id.train_seat_cb_c));
                }else {
                    removeCurrent(R.id.train_seat_cb_c);
                }
                break;
            case R.id.train_seat_cb_d:
                if (isChecked){
                    idList.add(new TrainChoosesSeatsEntity("1D",R.id.train_seat_cb_d));
                }else {
                    removeCurrent(R.id.train_seat_cb_d);
                }
                break;
            case R.id.train_seat_cb_f:
                if (isChecked){
                    idList.add(new TrainChoosesSeatsEntity("1F",R.id.train_seat_cb_f));
                }else {
                    removeCurrent(R.id.train_seat_cb_f);
                }
                break;
            case R.id.train_seat_cb_two_a:
                if (isChecked){
                    idList.add(new TrainChoosesSeatsEntity("2A",R.id.train_seat_cb_two_a));
                }else {
                    removeCurrent(R.id.train_seat_cb_two_a);
                }
                break;
            case R.id.train_seat_cb_two_b:
                if (isChecked){
                    idList.add(new TrainChoosesSeatsEntity("2B",R.id.train_seat_cb_two_b));
                }else {
                    removeCurrent(R.id.train_seat_cb_two_b);
                }
                break;
            case R.id.train_seat_cb_two_c:
                if (isChecked){
                    idList.add(new TrainChoosesSeatsEntity("2C",R.id.train_seat_cb_two_c));
                }else {
                    removeCurrent(R.id.train_seat_cb_two_c);
                }
                break;
            case R.id.train_seat_cb_two_d:
                if (isChecked){
                    idList.add(new TrainChoosesSeatsEntity("2D",R.id.train_seat_cb_two_d));
                }else {
                    removeCurrent(R.id.train_seat_cb_two_d);
                }
                break;
            case R.id.train_seat_cb_two_f:
                if (isChecked){
                    idList.add(new TrainChoosesSeatsEntity("2F",R.id.train_seat_cb_two_f));
                }else {
                    removeCurrent(R.id.train_seat_cb_two_f);
                }
                break;
        }

        clearSelect();
    }

    private void removeCurrent(int seatId) {
        int temp = 0;
        for (int i = 0; i < idList.size(); i++) {
            if (seatId==idList.get(i).getSeatId()){
                temp = i;
                break;
            }
        }

        idList.remove(temp);
    }

    private void clearSelect() {
        // Choosing more seats than passengers unchecks the oldest pick. That uncheck re-enters
        // onCheckedChange, which removes it from idList and runs clearSelect again. For example,
        // with 2 passengers, picks 1A, 1D, 2B leave [1D, 2B].
        if (idList.size()>listDataSelect.size()){
            CheckBox cb = (CheckBox) findViewById(idList.get(0).getSeatId());
            cb.setChecked(false);
        }

        // The label reads chosen over passengers, e.g. "已选择2/3个".
        tvSeatNum.setText("已选择" + (idList.size()>0?idList.size():0)+"/"+listDataSelect.size()+"个");

        if (idList.size()>0){
            vSeatLine.setVisibility(View.VISIBLE);
            tvSeatToast.setVisibility(View.VISIBLE);
        }else {
            vSeatLine.setVisibility(View.INVISIBLE);
            tvSeatToast.setVisibility(View.GONE);
        }
    }

    /**
     * 判断 重新筛选数据，进入确认订单
     * @param v
     */

    @Event(R.id.act_ticket_order_next_btn)
    private void onClickNext(View v) {
        // In login mode the order cannot continue until the last login reply was "100"; the dialog
        // is reopened with the last hint and code.
        if ("1".equals(ticketType) && !"100".equals(msgCode)){
            showLoginDialog(hintInfo,msgCode);
            return;
        }

        // Checks run in this order: a seat is chosen, there are passengers, and each passenger has
        // a certificate number, a name and an 11-character phone. Next come the fields required by
        // the rule, the seat-pick count, approvers, the contact phone, the reason and the pay
        // type. Only when all pass does identity verification start.
        List<Sys_Passengers_query> listTemp = new ArrayList<>();
        if (seatName!=null && !"".equals(seatName)){
            if (listDataSelect!=null&&listDataSelect.size()!=0){
                for (int i = 0; i <listDataSelect.size() ; i++) {
                    Sys_Passengers_query user = listDataSelect.get(i);
                    if (user.getUSER_NO().equals("")){
                        Common.Toast(TCTrainOrderAddActivity.this, "请选择乘车人证件");
                        return;
                    }
                    if (user.getUSER_NAME().equals("")) {
                        Common.Toast(TCTrainOrderAddActivity.this, "乘车人证件名不可为空");
                        return;
                    }

                    if (TextUtils.isEmpty(user.getUSER_PHONE())){
                        Common.Toast(TCTrainOrderAddActivity.this, "请填写乘车人(" + user.getUSER_NAME() + ")的手机号");
                        return;
                    }

                    if (user.getUSER_PHONE().length()!=11){
                        Common.Toast(TCTrainOrderAddActivity.this, "乘车人(" + user.getUSER_NAME() + ")的手机号不正确");
                        return;
                    }
                    String cbzx = user.getUSER_CONSTCENTERID();
                    String yg = user.getPE_PROJECTNO();
                    String cx = user.getPE_TRAVEL_NO();
                    // && binds tighter than ||, so each rule flag is paired only with its own
                    // field; only users with Common.GetUserType() true are checked here.
                    if (Common.GetUserType() && (sysTrainOrderRule.getIs_Write_TP_COST_ID().equals("1") && cbzx.equals("") ||
                        sysTrainOrderRule.getIs_Write_TP_PROJECT_NO().equals("1") && yg.equals("") ||
                        sysTrainOrderRule.getIs_Write_TR_TRAVELNO().equals("1") && cx.equals(""))){
                        listTemp.add(user);
                    }

                }

                // Any passenger missing a required field opens the fill-in popup instead of
                // continuing.
                if (!listTemp.isEmpty()){
                    menuWindow_fill = new PopupWindowTrainAddMustFill(TCTrainOrderAddActivity.this, listTemp,sysTrainOrderRule);
                    menuWindow_fill.showAtLocation(ll_body, Gravity.CENTER,0,0);
                    menuWindow_fill.setImgOnListener(new PopupWindowTrainAddMustFill.MyImgOnClickListener() {
                        @Override
                        public void onClickListener(List<Sys_Passengers_query> data) {
                            menuWindow_fill.dismiss();
                        }
                    });
                }else {
                    // Picking no seats is allowed, but a partial pick (fewer seats than
                    // passengers) is refused.
                    if (idList.size()>0){
                        if (idList.size()<listDataSelect.size()){
                            Common.Toast(TCTrainOrderAddActivity.this,"还有乘客没选择座席");
                            return;
                        }
                    }

                    if (isCheck){
                        // Fewer than two entries means only the department row exists, with no
                        // approver.
                        if (checkDataList==null || checkDataList.size()<2){
                            Common.Toast(this, "请选择审批人");

                            return;
                        }
                    }

                    // An empty contact phone passes; any other length than 11 is refused.
                    if (phoneEdit.getText().toString().length()>0 && phoneEdit.getText().toString().length()!=11){
                        Common.Toast(TCTrainOrderAddActivity.this,"请输入正确的手机号");
                        return;
                    }

                    if (TextUtils.isEmpty(tvReason.getText().toString().trim()) && llReason.getVisibility()==View.VISIBLE){
                        Common.Toast(TCTrainOrderAddActivity.this,"请填写原因");
                        return;
                    }

                    if ("".equals(tv_paytype_name.getText().toString())){
                        Common.Toast(TCTrainOrderAddActivity.this, "请您配置正确的支付方式");
                        return;
                    }

                    getVerification();
                }
            }else {
                Common.Toast(TCTrainOrderAddActivity.this,"请选择乘车人");
            }
        }else {
            Common.Toast(TCTrainOrderAddActivity.this,"请选择车票");
        }
    }

    /**
     * Copies the project number and cost center from the given list onto passengers with the same
     * USER_UID.
     */
    private void afreshUserData(List<Sys_Passengers_query> userListData) {
        for (int i = 0;i<userListData.size();i++){
            for (int l = 0;l<listDataSelect.size();l++){
                if (userListData.get(i).getUSER_UID().equals(listDataSelect.get(l).getUSER_UID())){
                    listDataSelect.get(l).setPE_PROJECTNO(userListData.get(i).getPE_PROJECTNO());
                    listDataSelect.get(l).setUSER_CONSTCENTERNAME(userListData.get(i).getUSER_CONSTCENTERNAME());
                    listDataSelect.get(l).setUSER_CONSTCENTERID(userListData.get(i).getUSER_CONSTCENTERID());
                }
            }
        }

    }

    /**
     * 添加火车订单缓存--新建
     */

    private void addCacheData() {
        // The train number goes into the SEAT field. Every passenger gets the same seat name,
        // code, price and fee, with price + fee as their amount and the category "成人".
        ViewTrainOrderCache viewTrainOrderCache = new ViewTrainOrderCache();
        viewTrainOrderCache.setCODE(MyApp.getInstance().getTrainStrCode());
        viewTrainOrderCache.setSEAT(tvTrainId.getText().toString());
        List<SysTrainPassengersEntity> sysTrainPassengers = new ArrayList<>();//乘客list
        SysTrainPassengersEntity passangerInfo = null;//乘客
        for (int i = 0; i <listDataSelect.size() ; i++) {
            Sys_Passengers_query user = listDataSelect.get(i);
            passangerInfo = new SysTrainPassengersEntity(user.getUSER_NAME(),user.getUSER_UID(),user.getUSERNO_TYPE(),user.getUSER_NO(),user.getUSER_PHONE(),seatName,seattype,price,fwf,price + fwf,user.getUSER_ORGID(),user.getUSER_CONSTCENTERID(),user.getPE_PROJECTNO(),"成人",user.getPE_TRAVEL_NO());
            sysTrainPassengers.add(passangerInfo);
        }
        List<SysOrgCheckEntity> sysOrgCheckList = new ArrayList<>();//强制审批人
        // Rows 1 onward become approval entries under the department id in row 0. If approval
        // applies but only the department row exists, none of the approval fields are set.
        if (isCheck) {
            if (checkDataList.size() > 1) {
                SysOrgCheckEntity sysOrgCheckEntity = null;
                String oid_id = checkDataList.get(0).getCheckId();
                for (int i = 1; i < checkDataList.size(); i++) {
                    ViewCheckInfo checkInfo = checkDataList.get(i);
                    // The sequence is the row's position, not its rank, e.g. ranks 1 and 3 are
                    // sent as "1" and "2".
                    sysOrgCheckEntity = new SysOrgCheckEntity(oid_id, "" + i, "", checkInfo.getCheckId(), "");
                    sysOrgCheckList.add(sysOrgCheckEntity);
                }
                viewTrainOrderCache.setSys_Org_Check(sysOrgCheckList);
                viewTrainOrderCache.setCheck_Content(tv_spr_ly.getText().toString());
                viewTrainOrderCache.setIs_Check(entityOrder.getRET().getIs_Check());
            }
        } else {
            viewTrainOrderCache.setIs_Check("0");
        }
        // Contact name and email come from the order's customer link, but the phone comes from the
        // editable field.
        Sys_Train_Order orderEntity = new Sys_Train_Order(entityOrder.getRET().getIDATE(),entityOrder.getRET().getF_name(),entityOrder.getRET().getF_time()
                ,entityOrder.getRET().getT_name(),entityOrder.getRET().getT_time(),entityOrder.getRET().getNumber(),entityOrder.getRET().getDuration(),
                entityOrder.getRET().getSys_Customer_Link().getSL_NAME(),phoneEdit.getText().toString(),entityOrder.getRET().getSys_Customer_Link().getSL_EMAIL()
                ,zprice,zfwf,zje,tv_fws_ly.getText().toString(),tv_paytype_name.getText().toString(),tv_paytype_value.getText().toString(),tv_paytype_des.getText().toString());

        orderEntity.setTR_SEAT_LIMIT(tvReason.getText().toString());

        viewTrainOrderCache.setSys_Train_Passengers(sysTrainPassengers);

        viewTrainOrderCache.setSys_Train_Order(orderEntity);
        //校验所选座席余票是否足够
        int reduceTrain = 0;

        // Refuses the order when passengers outnumber the remaining tickets of the chosen seat,
        // e.g. remaining "1" with 2 passengers shows a toast and nothing is posted.
        for (int i = 0; i < seatDataLists.size(); i++) {
            if (seatName.equals(seatDataLists.get(i).getName())){
                reduceTrain = Integer.parseInt(seatDataLists.get(i).getYupiao());
                if (sysTrainPassengers.size()>reduceTrain){
                    Common.Toast(TCTrainOrderAddActivity.this,"余票不足，请您重新选择！");
                    return;
                }
            }
        }

        StringBuilder seatInfo = new StringBuilder();
        // Seat labels are concatenated in pick order, e.g. "1D2B".
        for (int i = 0; i < idList.size(); i++) {
            seatInfo.append(idList.get(i).getSeatName());
        }

        // The cache is serialised to JSON and formatted into the request text. A reply Fag of "1"
        // opens the confirm screen with the returned content and the seat labels.
        String CacheJson = JsonHelper.objectToJson(viewTrainOrderCache);
        String url = String.format(getString(R.string.tc_add_train_order_cache), Common.GetUserUID(this), CacheJson);
        MyLog.E(url);
        new ActionCommonImpl<BeanTrainCacheOutString>(this, new TypeToken<BeanTrainCacheOutString>() {
        }.getType()).run(getString(R.string.methodname_train), url, new ActionCallbackListener<BeanTrainCacheOutString>() {
            @Override
            public void onSuccess(BeanTrainCacheOutString data) {
                if ("1".equals(data.getRET().getFag())) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("trainCode",data.getRET().getContent());
                    bundle.putString("seatInfo",seatInfo.toString());
                    Common.ToPageResult(TCTrainOrderAddActivity.this, TCTrainOrderConfirmActivity.class, 10, bundle);
                } else {

                    Common.Toast(TCTrainOrderAddActivity.this, "保存订单信息失败");
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.I("接口失败-保存订单信息-fag:"+fag+"msg:"+msg);
                initError(fag, msg);
            }
        });

    }

    @Event(R.id.act_train_order_add_jingxinxi)
    private void OnClickjingimg(View view) {
        // The popup is built from the train number shown in the header.
        menuWindow = new PopupWindowTCTrainCode(TCTrainOrderAddActivity.this, tvTrainId.getText().toString());
        menuWindow.showAtLocation(ll_body, Gravity.CENTER,0,0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without an intent is ignored. Branches below match the result code, except the
        // reason row, which matches request code 38.
        if (data == null) {
            return;
        }

        // A new approval department resets checkDataList; an empty orgId leaves it empty, so Next
        // will ask for an approver.
        if (resultCode == 22){
            final String orgId = data.getStringExtra("orgId");//审批部门
            final String orgName = data.getStringExtra("orgName");
            checkDataList = new ArrayList<>();
            if (!orgId.equals("")){
                checkDataList.add(new ViewCheckInfo("0", "审批部门",orgId,orgName));
                LoadCheckUser(2);
            }
        }

        if (resultCode == 25){
            String des = data.getStringExtra("des");
            tv_spr_ly.setText(des);
        }

        if (resultCode == 26){
            String des = data.getStringExtra("des");
            tv_fws_ly.setText(des);
        }

        // New passengers from the picker: the approval department is re-derived from the first
        // one, then the list, count, seat-limit row, total and seat picker are refreshed.
        if (resultCode == 20){
            listDataSelect = (List<Sys_Passengers_query>) data.getSerializableExtra("listDataSelect");
            listDataSelect_addjm = (List<Sys_Passengers_query>) data.getSerializableExtra("listDataSelect_addjm");

            if (isCheck){
                if (listDataSelect!=null && listDataSelect.size()>0){
                    getOrgOfUserId(listDataSelect.get(0).getUSER_UID());
                }
            }

            BindOrderUserList();
            tv_user_count.setText("乘车人 : " + listDataSelect.size() + "人");
            isShowChaiBiao();
            SetSumJE();
            isShowChooseSeat();
        }

        if (requestCode == 38){
            String des = data.getStringExtra("des");
            tvReason.setText(des);
        }

        // Replaces only the display list and rebinds it; the total is not recomputed here.
        if (resultCode==23){
            listDataSelect = (List<Sys_Passengers_query>) data.getSerializableExtra("listDataSelect");
            BindOrderUserList();
        }
    }

    /**
     * Shows the seat picker only when Util.isShowTrainSeat accepts the train number and seat code,
     * a seat code is set and there are passengers. "rz1" hides the B columns, "rz2" shows B and D,
     * and "swz" and "tdz" hide both; other codes leave visibility as it was. The second row
     * appears only with more than one passenger. Every change of seat or passengers clears earlier
     * picks.
     */
    public void isShowChooseSeat() {
        if (Util.isShowTrainSeat(entityOrder.getRET().getNumber(),seattype) && !listDataSelect.isEmpty() && !TextUtils.isEmpty(seattype)){
            tvSeatNum.setText("已选择" + (idList.size()>0?idList.size():0) + "/" + listDataSelect.size() + "个");

            llTrainSeat.setVisibility(View.VISIBLE);
            switch (seattype){
                case "rz1":
                    seat1B.setVisibility(View.GONE);
                    seat1D.setVisibility(View.VISIBLE);
                    seat2B.setVisibility(View.GONE);
                    seat2D.setVisibility(View.VISIBLE);
                    break;
                case "rz2":
                    seat1B.setVisibility(View.VISIBLE);
                    seat1D.setVisibility(View.VISIBLE);
                    seat2B.setVisibility(View.VISIBLE);
                    seat2D.setVisibility(View.VISIBLE);
                    break;
                case "swz":
                case "tdz":
                    seat1B.setVisibility(View.GONE);
                    seat1D.setVisibility(View.GONE);
                    seat2B.setVisibility(View.GONE);
                    seat2D.setVisibility(View.GONE);
                    break;
            }

            if (listDataSelect.size()>1){
                llSeatTwo.setVisibility(View.VISIBLE);
            }else {
                llSeatTwo.setVisibility(View.GONE);
            }

            if (idList.size()>0){
                // Iterates a copy, because each setChecked(false) re-enters onCheckedChange and
                // removes the entry from idList.
                List<TrainChoosesSeatsEntity> listTemp = new ArrayList<TrainChoosesSeatsEntity>(idList);
                for (int i = 0; i < listTemp.size(); i++) {
                    CheckBox cb = (CheckBox) findViewById(listTemp.get(i).getSeatId());
                    cb.setChecked(false);
                }
            }

        }else {
            llTrainSeat.setVisibility(View.GONE);
            List<TrainChoosesSeatsEntity> listTemp = new ArrayList<TrainChoosesSeatsEntity>(idList);
            for (int i = 0; i < listTemp.size(); i++) {
                CheckBox cb = (CheckBox) findViewById(listTemp.get(i).getSeatId());
                cb.setChecked(false);
            }
        }
    }


    //获取乘车人的审批部门
    private void getOrgOfUserId(String user_id) {
        // Finds the given passenger's department and resets checkDataList to that department row
        // (blank if the reply has none), then loads its approvers with IsInit 2 so an empty result
        // is toasted.
        String params = String.format(getString(R.string.get_org_of_useriD), Common.GetUserUID(this), user_id);
        MyLog.I(params);
        actionCommon = new ActionCommonImpl<com.ellefen.model.ViewModel.system.ViewOrg>(this, new TypeToken<com.ellefen.model.ViewModel.system.ViewOrg>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), params, new ActionCallbackListener<com.ellefen.model.ViewModel.system.ViewOrg>() {
            @Override
            public void onSuccess(com.ellefen.model.ViewModel.system.ViewOrg data) {
                String orgid = "";
                String orgName = "";
                if (data != null && data.getRET()!=null && data.getRET().getSys_Org()!=null){
                    orgid = data.getRET().getSys_Org().getO_ID();
                    orgName = data.getRET().getSys_Org().getO_NAME();
                }

                checkDataList = new ArrayList<>();
                checkDataList.add(new ViewCheckInfo("0","审批部门",orgid,orgName));
                LoadCheckUser(2);
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.I("接口失败-获取乘车人的审批部门-fag:"+fag+"msg:"+msg);
                initError(fag, msg);
            }
        });

    }

    private void resetData() {
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        // Pull refresh and load-more are both disabled; the listeners below only stop the
        // animation after 1 s and store the refresh time in the static field.
        xRefreshView.setAutoRefresh(false);// 设置没有刷新进入
        xRefreshView.setPullRefreshEnable(false);// 设置禁止下拉
        xRefreshView.setPullLoadEnable(false);// 设置禁止加载更多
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

    @Event(R.id.act_train_order_add_lb_ll)
    private void backClick(View v) {
        // Closes this screen with RESULT_OK.
        Common.PageCloseResult(this, RESULT_OK);
    }

    /**
     * 火车票验证
     */

    private void getVerification() {
        // Sends name, certificate type, certificate number and phone of each passenger as JSON. A
        // reply with passengers and FAG "1" goes to showCheckInfo. A reply without passengers
        // shows its DATA text, or the generic error if that text is empty.
        List<ViewTrainCheckParams> paramsList = new ArrayList<>();
        for (int i = 0; i <listDataSelect.size() ; i++) {
            ViewTrainCheckParams params = new ViewTrainCheckParams();
            params.setTP_PE_NAME(listDataSelect.get(i).getUSER_NAME());
            params.setTP_PE_CLASS(listDataSelect.get(i).getUSERNO_TYPE());
            params.setTP_PE_NO(listDataSelect.get(i).getUSER_NO());
            params.setTP_PE_PHONE(listDataSelect.get(i).getUSER_PHONE());
            paramsList.add(params);
        }
        String paramsJson = JsonHelper.objectToJson(paramsList);
        dialog = Common.LoadingDialogShow(this, "");

        String params = String.format(getString(R.string.identityVerification), Common.GetUserUID(this),paramsJson );
        MyLog.I(params);
        actionCommon = new ActionCommonImpl<ViewTCTrainCheckData>(this, new TypeToken<ViewTCTrainCheckData>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_train), params, new ActionCallbackListener<ViewTCTrainCheckData>() {
            @Override
            public void onSuccess(ViewTCTrainCheckData data) {
                Common.LoadingDialogClose(dialog);
                if (data != null && data.getRET()!=null){
                    if (data.getRET().getPassengers()!=null && !data.getRET().getPassengers().isEmpty()){
                        if ("1".equals(data.getFAG())){
                            showCheckInfo(data.getRET().getPassengers());
                        }else {
                            Common.Toast(TCTrainOrderAddActivity.this, getString(R.string.error_msg));
                        }
                    }else {
                        if (TextUtils.isEmpty(data.getRET().getDATA())){
                            Common.Toast(TCTrainOrderAddActivity.this, getString(R.string.error_msg));
                        }else {
                            Common.Toast(TCTrainOrderAddActivity.this, data.getRET().getDATA());
                        }
                    }
                }else {
                    Common.Toast(TCTrainOrderAddActivity.this, getString(R.string.error_msg));
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                initError(fag,msg);
            }
        });
    }

    private void showCheckInfo(List<TCPassengersBean> beanList) {
        // Status "succeed" or "unknown" counts as identity passed; any other status is an identity
        // failure. Passed passengers whose mobileStatus is not "succeed" are collected. Identity
        // failures win and get a plain notice. Otherwise mobile failures get a notice whose OK
        // opens the identity check screen with those passengers. Only when there is neither kind
        // does addCacheData run. The trailing comma is cut, e.g. "A,B," becomes "A,B".
        List<TCPassengersBean> tempList = new ArrayList<>();
        StringBuilder sbName = new StringBuilder();
        StringBuilder sbMobile = new StringBuilder();
        for (int i = 0; i <beanList.size() ; i++) {
            if ("succeed".equals(beanList.get(i).getStatus()) || "unknown".equals(beanList.get(i).getStatus())){
                if (!"succeed".equals(beanList.get(i).getMobileStatus())){
                    sbMobile.append(beanList.get(i).getPassengerName());
                    sbMobile.append(",");
                    tempList.add(beanList.get(i));
                }
            }else {
                sbName.append(beanList.get(i).getPassengerName());
                sbName.append(",");
            }
        }

        if (!TextUtils.isEmpty(sbName.toString())){
            StringBuilder sb = new StringBuilder("您好，乘车人：" + sbName.substring(0,sbName.length()-1) + "身份信息核验未通过，请您查看乘车人信息是否正确，核验通过后，方可购票。");
            showDialogInfo(sb.toString(),null);
        }else if (!TextUtils.isEmpty(sbMobile.toString())){
            StringBuilder sb = new StringBuilder("您好，" + sbMobile.substring(0,sbMobile.length()-1) + "未完成手机号（或电子邮箱）填报核验，请您按系统提示，通知其协助核验，核验通过后，方可购票。");
            showDialogInfo(sb.toString(),tempList);
        }else{
            addCacheData();
        }
    }

    private void showDialogInfo(String info,final List<TCPassengersBean> beanList) {
        // A one-button notice: cancel and its divider are hidden. OK dismisses it and, when a
        // non-empty passenger list was given, opens the identity check screen with it.
        DialogPlus mDialog = DialogPlus.newDialog(TCTrainOrderAddActivity.this)
                .setContentHolder(new ViewHolder(R.layout.dialog_message_show))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.bg_layout_no_stroke)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        if (view.getId()==R.id.dialog_message_show_ok){
                            dialog.dismiss();
                            if (beanList!=null && beanList.size()>0){
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("list", (Serializable) beanList);
                                Common.ToNextPage(TCTrainOrderAddActivity.this,TCTrainCheckIdentityActivity.class,bundle);
                            }

                        }
                    }
                })
                .create();
        TextView tvInfo = (TextView) mDialog.getHolderView().findViewById(R.id.dialog_message_show_info);
        TextView tvCancel = (TextView) mDialog.getHolderView().findViewById(R.id.dialog_message_show_cancel);
        View vLine = mDialog.getHolderView().findViewById(R.id.dialog_message_show_view);
        tvCancel.setVisibility(View.GONE);
        vLine.setVisibility(View.GONE);
        tvInfo.setText(info);
        mDialog.show();
    }

    private void showLoginDialog(String info,String code){
        // The dialog is prefilled with the stored account and password. The hint shows only when
        // info is non-empty, and the code row only for "472". Login requires both fields, and the
        // code when its row is visible. It then copies the entries into account and pwd and calls
        // trainAccountLogin with this dialog, which updates the same dialog in place.
        DialogPlus mDialog = DialogPlus.newDialog(TCTrainOrderAddActivity.this)
                .setContentHolder(new ViewHolder(R.layout.dialog_train_account_login))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.bg_layout_no_stroke)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        if (view.getId()==R.id.dialog_train_login){
                            LinearLayout ll_code = (LinearLayout) dialog.getHolderView().findViewById(R.id.ll_code);
                            EditText et_code = (EditText) dialog.getHolderView().findViewById(R.id.et_code);
                            EditText et_account = (EditText) dialog.getHolderView().findViewById(R.id.et_account);
                            EditText et_psw = (EditText) dialog.getHolderView().findViewById(R.id.et_psw);
                            if (TextUtils.isEmpty(et_account.getText().toString()) || TextUtils.isEmpty(et_psw.getText().toString())){
                                Common.Toast(TCTrainOrderAddActivity.this,"请输入12306账号或密码");
                                return;
                            }

                            if (ll_code.getVisibility()==View.VISIBLE && TextUtils.isEmpty(et_code.getText().toString())){
                                Common.Toast(TCTrainOrderAddActivity.this,"请输入验证码");
                                return;
                            }

                            account = et_account.getText().toString();
                            pwd = et_psw.getText().toString();
                            trainAccountLogin(et_code.getText().toString(),dialog);
                        }

                    }
                })
                .create();
        EditText et_account = (EditText) mDialog.getHolderView().findViewById(R.id.et_account);
        EditText et_psw = (EditText) mDialog.getHolderView().findViewById(R.id.et_psw);
        LinearLayout ll_code = (LinearLayout) mDialog.getHolderView().findViewById(R.id.ll_code);
        TextView hintView = (TextView) mDialog.getHolderView().findViewById(R.id.tv_login_hint);
        et_account.setText(account);
        et_psw.setText(pwd);

        if (!TextUtils.isEmpty(info)){
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(info);
        }
        if ("472".equals(code)){
            ll_code.setVisibility(View.VISIBLE);
        }
        mDialog.show();
    }
}
