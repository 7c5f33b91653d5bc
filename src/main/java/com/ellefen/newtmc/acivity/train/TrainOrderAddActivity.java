/*
 * Runs the train-ticket order form. It loads the trip, seat classes, contact, order rules and
 * payment options in one request, then adds the signed-in user as the first passenger and sets up
 * the approval chain. Seat taps, passenger edits and results from child pages all update shared
 * state: the passenger lists, price, fwf, seattype, idList and checkDataList. Totals, the
 * over-standard reason row and the seat-position picker are recomputed from that state each time.
 * On Next the form is validated, passenger identities are checked online, and only then is an
 * order cache saved and the confirmation page opened. When the stored ticket type is "1", an
 * account login must first succeed.
 */
package com.ellefen.newtmc.acivity.train;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import com.ellefen.model.Entity.train.DetailListBean;
import com.ellefen.model.Entity.train.SysCustomerLinkEntity;
import com.ellefen.model.Entity.train.SysTrainOrderRule;
import com.ellefen.model.Entity.train.SysTrainPassengersEntity;
import com.ellefen.model.Entity.train.Sys_PayMentEntity;
import com.ellefen.model.Entity.train.Sys_Train_Order;
import com.ellefen.model.Entity.train.TrainChoosesSeatsEntity;
import com.ellefen.model.ViewModel.ViewOrgCheck;
import com.ellefen.model.ViewModel.system.ViewUserInfo;
import com.ellefen.model.ViewModel.ticket.ViewCheckInfo;
import com.ellefen.model.ViewModel.ticket.ViewTicketOrderUser;
import com.ellefen.model.ViewModel.train.VIewTrainLoginData;
import com.ellefen.model.ViewModel.train.ViewTrainCheckData;
import com.ellefen.model.ViewModel.train.ViewTrainCheckParams;
import com.ellefen.model.ViewModel.train.ViewTrainOrderCache;
import com.ellefen.model.ViewModel.train.ViewTrainOrderData;
import com.ellefen.model.ViewModel.train.ViewTrainSeatData;
import com.ellefen.newtmc.CustomView.PopupWindow.PopupWindowTrainAddMustFill;
import com.ellefen.newtmc.CustomView.PopupWindow.PopupWindowTrainCode;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.acivity.OrgCheckListActivity;
import com.ellefen.newtmc.acivity.ticket.TicketOrderInfoUpdateActivity;
import com.ellefen.newtmc.adapter.train.TrainAddOrderSeatAdapter;
import com.ellefen.newtmc.adapter.train.TrainOrderUserAdapter;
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
 * 火车票预订填写页面
 */
@ContentView(R.layout.activity_train_order_add)
public class TrainOrderAddActivity extends BaseActivity {
    @ViewInject(R.id.act_train_order_add_cfcz)
    private TextView tvcfcz;                                //出发地
    @ViewInject(R.id.act_train_order_add_ddcz)
    private TextView tvddcz;                                //目的地
    @ViewInject(R.id.act_train_order_add_cfrq)
    private TextView tvcfrq;                                //出发日期
    @ViewInject(R.id.act_train_order_add_week)
    private TextView tvweek;                                //星期几
    @ViewInject(R.id.act_train_order_add_cfsj)
    private TextView tvcfsj;                                //出发时间
    @ViewInject(R.id.act_train_order_add_ddsj)
    private TextView tvddsj;                                //到达时间
    @ViewInject(R.id.act_train_order_add_zje)
    private TextView tvzje;                                //总费用
    @ViewInject(R.id.act_train_order_add_lvusers)
    private ListView listView;                             //乘客
    @ViewInject(R.id.act_train_order_add_trainId)
    private TextView tvTrainId;                             //车次
    @ViewInject(R.id.act_train_order_add_fwf)
    private TextView tvfwf;                                //服务费
    @ViewInject(R.id.act_train_order_add_duration)
    private TextView tvduration;                                //耗时
    /**
     * Passengers being booked. SetUserList starts it empty, getCurrentUser replaces it with a list
     * holding only the signed-in user, and result codes 20 and 23 swap in the list returned by the
     * passenger pages. Totals, the seat-picker limit, the approval lookup and the order cache all
     * read its size or its elements.
     */
    private List<Sys_Passengers_query> listDataSelect;       //乘车人
    /**
     * Kept index-aligned with listDataSelect. getCurrentUser and result code 20 fill both lists
     * together, and RemoveListViewItem removes the same position from both. It is sent to the
     * passenger picker together with listDataSelect.
     */
    private List<Sys_Passengers_query> listDataSelect_addjm = new ArrayList<>();       //乘车人
    /**
     * Approval rows that come with the order data. GetCheckDept reads only the first row's ORG_ID,
     * to choose which department to preselect.
     */
    private List<com.ellefen.model.Entity.train.SysOrgCheckEntity> sysOrgCheck;       //订单返回的审批部门
    /**
     * Approver candidates for the current department, loaded by LoadCheckUser.
     * dialogSelectCheckUser filters them by rank number.
     */
    private List<SysOrgCheckEntity> orgCheckList;             //机构审批列表
    /**
     * Index 0 is always the department row, with rank "0" and the org id as check id. Each later
     * entry is one approver per rank. onClickNext needs at least two entries when approval is on,
     * and addCacheData numbers the approvers from 1.
     */
    private List<ViewCheckInfo> checkDataList;                //部门审批页面数据
    /**
     * Distinct ORG_CHECK_NO values in first-seen order. For example, rows with ranks 1, 2, 1 give
     * [1, 2].
     */
    private List<Integer> rankNumberList;                     //级别编号(去除重复)
    /**
     * Seat positions picked in the picker. Each holds a label such as "1B" and the CheckBox view
     * id used to find or uncheck the box. clearSelect keeps its size no larger than the passenger
     * count.
     */
    private List<TrainChoosesSeatsEntity> idList;           //选择的座位id
    ViewOrgCheck entityOrgCheck;
    ViewOrg entityOrg;
    @ViewInject(R.id.tv_pe_count)
    private TextView tv_user_count;                         //几个乘机人
    @ViewInject(R.id.act_train_order_add_sp)
    private LinearLayout ll_sp;                             //审批布局
    @ViewInject(R.id.act_train_order_add_spxx)
    private LinearLayout ll_spxx;
    @ViewInject(R.id.act_train_order_add_spxx_des)
    private LinearLayout ll_spxx_des;
    @ViewInject(R.id.act_train_order_add_sprly)
    private TextView tv_spr_ly;                             //审批原因
    @ViewInject(R.id.act_train_order_add_fwsly)
    private TextView tv_fws_ly;                             //服务费来源
    private SysUserEntity userEntity;                       //当前用户信息
    private SysOrgEntity orgEntity;                         //用户所在机构
    private TrainOrderUserAdapter adapter;
    private TrainAddOrderSeatAdapter seatAdapter;
    @ViewInject(R.id.act_train_order_add_lvseat)
    private ListView seatlv;
    @ViewInject(R.id.act_train_order_add_seat)
    private Spinner seatspi;
    private SysCustomerLinkEntity customerLink;
    //总金额
    private Double zje;
    /**
     * Return code from the last account login. onClickNext accepts the order only when this is
     * "231000" and isSuccess is true.
     */
    private String msgCode;
    private boolean isSuccess;
    /**
     * Read from shared preferences in onCreate. The value "1" turns on the account-login gate for
     * this page.
     */
    private String ticketType;
    private String account;
    private String pwd;
    /**
     * Error message from the last failed login, shown again in the login dialog that onClickNext
     * opens.
     */
    private String hintInfo;
    //信息列表
    private ViewTrainOrderData entityOrder;
    @ViewInject(R.id.act_train_order_add_sjh)
    private EditText etsjhp;
    /**
     * Taken from MyApp in onCreate and sent with trainId in the order-data query.
     */
    private String Code;
    /**
     * Raw seat string from the order data. Entries are separated by '|' and fields by ','.
     * initSeatData parses it.
     */
    private String SeatMessage;
    /**
     * Reassigned by almost every request method, so it only ever refers to the latest request
     * object.
     */
    private ActionCommonImpl actionCommon;
    /**
     * Runs mScrollToBottom on the UI thread when the contact phone field is tapped.
     */
    private final Handler mHandler = new Handler();
    /**
     * Train identifier passed in through the "params" intent extra and used in the order-data
     * query.
     */
    private String trainId;
    private PopupWindowTrainCode menuWindow;
    private PopupWindowTrainAddMustFill menuWindow_fill;
    //所有座位信息
    private List<ViewTrainSeatData> seatDataLists = new ArrayList<>();
    //选择的座位名称
    private String seatName;
    //选择的座位类型
    private String seattype;
    //支付方式
    @ViewInject(R.id.act_train_order_add_paytype_name)
    private TextView tv_paytype_name;
    @ViewInject(R.id.act_train_order_add_paytype_value)
    private TextView tv_paytype_value;
    @ViewInject(R.id.act_train_order_add_paytype_des)
    private TextView tv_paytype_des;
    //支付方式
    @ViewInject(R.id.ll_paytype_name)
    private LinearLayout ll_paytype_name;
    private SysTrainOrderRule sysTrainOrderRule;
    @ViewInject(R.id.act_train_order_add_paytype_view)
    private View view;
    @ViewInject(R.id.img_home)
    private TextView img_home;//home
    @ViewInject(R.id.ll_body)
    private LinearLayout ll_body;//body
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;
    @ViewInject(R.id.view_line)
    private View vLine;
    //卧铺价格提示
    @ViewInject(R.id.tv_train_sleeper_price_toast)
    private TextView tvSleeper;
    //超标原因
    @ViewInject(R.id.ll_reason)
    private LinearLayout llReason;
    @ViewInject(R.id.tv_reason)
    private TextView tvReason;
    @ViewInject(R.id.xscrollView)
    private ScrollView scrollView;
    @ViewInject(R.id.txtTitle)
    private TextView tvTitle;
    /**
     * Per-ticket price of the chosen seat class. It stays 0.0 until a seat row is tapped, and
     * SetSumJE treats 0.0 as "no seat chosen yet".
     */
    private Double price = 0.0;
    //服务费
    private Double fwf;
    //总金额，不包含服务费
    private double zprice;
    //总服务费
    private double zfwf;
    //是否要选择服务费来源
    private boolean isCheck=true;

    /**
     * Pull-to-refresh container. resetData turns off pull refresh and load more, so it only gives
     * the layout its bounce behaviour.
     */
    private XRefreshView xRefreshView;

    /**
     * Static, so it is shared by every instance of this page in the process. resetData restores
     * it, and the refresh callback updates it.
     */
    public static long lastRefreshTime;

    //可选择的座位
    @ViewInject(R.id.view_train_seat_ll)
    private LinearLayout llTrainSeat;
    @ViewInject(R.id.train_seat_cb_b)
    private CheckBox seat1B;
    @ViewInject(R.id.train_seat_cb_d)
    private CheckBox seat1D;
    @ViewInject(R.id.train_seat_cb_two_b)
    private CheckBox seat2B;
    @ViewInject(R.id.train_seat_cb_two_d)
    private CheckBox seat2D;
    @ViewInject(R.id.train_seat_line)
    private View vSeatLine;
    @ViewInject(R.id.train_seat_num)
    private TextView tvSeatNum;
    @ViewInject(R.id.train_seat_toast)
    private TextView tvSeatToast;
    @ViewInject(R.id.train_seat_ll_two)
    private LinearLayout llSeatTwo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are injected before anything else so that the @ViewInject fields are set before
        // setTopInfo, bindData and the listeners use them.
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        trainId = getIntent().getStringExtra("params");
        Code = MyApp.getInstance().getTrainStrCode();
        account=(String)AppSharedUtil.get(this,"account","");
        pwd=(String)AppSharedUtil.get(this,"psw","");
        ticketType=(String)AppSharedUtil.get(this,"tickettype","");
        // With ticket type "1", a silent login runs with the saved account and password. A null
        // dialog tells trainAccountLogin to open the login dialog only if that attempt fails.
        if ("1".equals(ticketType)){
            trainAccountLogin(null);
        }
        setTopInfo();
        // bindData sends its request and returns at once. Everything that needs the order data
        // runs later, in its success callback.
        bindData();
        bindListener();
        resetData();
        idList=new ArrayList<>();
        // keyHeight is one third of the display height. For example, a 1920-pixel display gives
        // 640.
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        keyHeight = screenHeight/3;//弹起高度为屏幕高度的1/3
    }

    private void setTopInfo() {
        //本页title
        tvTitle.setText("填写订单");

        img_home.setVisibility(View.VISIBLE);

        LinearLayout ll = (LinearLayout) findViewById(R.id.ll_top_boot);
        ViewGroup.LayoutParams params = ll.getLayoutParams();
        // The top bar becomes 44 dp plus Util.getTopHeight. The params object is changed in place.
        params.height = Util.dip2px(this, 44) + Util.getTopHeight(this);
    }

    @Event(R.id.img_home)
    private void homeOnClick(View v){
        // Passes MainNewActivity.class to ActivityStackManager.finishAllActivities when the home
        // icon is tapped.
        ActivityStackManager.getInstance().finishAllActivities(MainNewActivity.class);
    }

    private void bindData() {
        // SetUserList runs before the request so that listDataSelect is non-null. Passenger-count
        // checks made before getCurrentUser answers then see zero instead of null.
        SetUserList();
        fl_data_null.setVisibility(View.GONE);
        dialog = Common.LoadingDialogShow(this, "");
        String params = String.format(getString(R.string.query_tarin_order_data), Common.GetUserUID(this), Code, trainId);
        MyLog.E(params);
        actionCommon = new ActionCommonImpl<ViewTrainOrderData>(this, new TypeToken<ViewTrainOrderData>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_train), params, new ActionCallbackListener<ViewTrainOrderData>() {
            @Override
            public void onSuccess(ViewTrainOrderData data) {
                Common.LoadingDialogClose(dialog);
                // A null body, a missing RET or a FAG other than "1" all show the empty-data frame
                // and stop. None of the later steps run, so fields such as sysTrainOrderRule stay
                // null.
                if (null == data || null == data.getRET() || !"1".equals(data.getFAG())) {
                    fl_data_null.setVisibility(View.VISIBLE);
                    return;
                }
                ll_body.setVisibility(View.VISIBLE);
                //用户信息
                customerLink = data.getRET().getSys_Customer_Link();
                sysOrgCheck = data.getRET().getSys_Org_Check();
                entityOrder = data;
                //火车票订单规则
                sysTrainOrderRule = data.getRET().getSys_Train_Order_Rule();
                initSeatData(data);
                initMessage(data);
                // Starts a chain: the cost-centre lookup calls getCurrentUser, and that fills the
                // first passenger and recalculates the total.
                getUserCBZXInfo();
                BindCheckDataList();
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.W("接口失败-添加订单信息-fag:"+fag+"msg:" + msg);
                fl_data_null.setVisibility(View.VISIBLE);
                initError(fag, msg);
            }
        });

    }

    private void bindListener() {
        // The three reason rows open the same edit page, each with its own type tag and request
        // code: 25 for approval reason, 26 for service-fee source and 38 for over-standard reason.
        // The current text goes along so it can be edited, and onActivityResult writes the
        // returned "des" back.
        tv_spr_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle ex = new Bundle();
                ex.putString("type", "sp");
                ex.putString("des", tv_spr_ly.getText().toString());
                Common.ToPageResult(TrainOrderAddActivity.this, TicketOrderInfoUpdateActivity.class, 25, ex);
            }
        });
        tv_fws_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle ex = new Bundle();
                ex.putString("type", "fws");
                ex.putString("des", tv_fws_ly.getText().toString());
                Common.ToPageResult(TrainOrderAddActivity.this, TicketOrderInfoUpdateActivity.class, 26, ex);
            }
        });

        llReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle ex = new Bundle();
                ex.putString("type", "reason");
                ex.putString("des", tvReason.getText().toString());
                Common.ToPageResult(TrainOrderAddActivity.this, TicketOrderInfoUpdateActivity.class, 38, ex);
            }
        });
        seatlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single choice: the tapped row is marked checked and every other row is cleared.
                // The adapter is then refreshed once after the loop.
                for(int i=0;i<seatDataLists.size();i++){
                    if(position==i){
                        //选中的座位颜色变化--设置选择的座位信息
                        seatDataLists.get(i).setIschecked(true);
                        String priceseat=seatDataLists.get(i).getPrice();
                        // The price must already be numeric, because initSeatData keeps only
                        // entries whose price matches its number pattern. price is set before
                        // SetSumJE reads it.
                        price = Double.parseDouble(priceseat);
                        seatName =seatDataLists.get(i).getName();
                        seattype=seatDataLists.get(i).getCode();
                        // The total, the reason-row lookup and the seat picker all depend on the
                        // new seattype and price. The seat picker also clears any seat positions
                        // chosen for the previous class.
                        SetSumJE();
                        isShowChaiBiao();
                        isShowChooseSeat();
                    }else{
                        //其他座位不选中
                        seatDataLists.get(i).setIschecked(false);
                    }
                }
                seatAdapter.notifyDataSetChanged();
            }
        });
        etsjhp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted rather than run directly, so the scroll happens after the current layout
                // pass.
                mHandler.post(mScrollToBottom);
            }
        });
        //添加监听器
        etsjhp.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                //判断窗口可见区域大小
                Rect r = new Rect();
                // The visible frame shrinks when the soft keyboard covers part of the window. Root
                // height minus r.bottom is then positive, and it is 0 when nothing covers the
                // window.
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //屏幕高度与可见区域底部的差值，不为0时说明软键盘已弹出
                int notVisibleHeight = getWindow().getDecorView().getRootView().getHeight() - r.bottom;
                // Only when Common.GetUserType() returns false does the payment-type view show
                // while the keyboard is up and hide when it is closed.
                if (!Common.GetUserType()) {    //非差旅人员
                    if (notVisibleHeight == 0) {
                        view.setVisibility(View.GONE);
                    } else {
                        view.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * 是否展示列车拆标规则
     */
    public void isShowChaiBiao() {
        // The check is skipped when the order rule does not ask for seat limits, when no seat
        // class is chosen or when there are no passengers. In those cases the reason row keeps its
        // current state.
        if (!"1".equals(sysTrainOrderRule.getIs_Show_SeatLimit())){
            return;
        }
        if (TextUtils.isEmpty(seattype)) {
            return;
        }
        if (listDataSelect == null || listDataSelect.size() == 0) {
            return;
        }
        final Dialog dialog = Common.LoadingDialogShow(TrainOrderAddActivity.this, "");
        // The standard is looked up for the first passenger only, using the chosen seat code.
        String params = String.format(getString(R.string.get_order_seatstandard), Common.GetUserUID(this), seattype, listDataSelect.get(0).getUSER_UID());
        actionCommon = new ActionCommonImpl<ViewTrainOrderData>(TrainOrderAddActivity.this, new TypeToken<ViewTrainOrderData>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_train), params, new ActionCallbackListener<ViewTrainOrderData>() {
            @Override
            public void onSuccess(ViewTrainOrderData v) {
                Common.LoadingDialogClose(dialog);
                if("1".equals(v.getFAG())){
                    // Only a FAG of "1" changes the row. Another FAG leaves the reason row as it
                    // was.
                    if ("1".equals(v.getRET().getIs_Show_SeatLimit())) {
                        llReason.setVisibility(View.VISIBLE);
                    } else {
                        llReason.setVisibility(View.GONE);
                        // The text is cleared when the row is hidden, so a reason typed for an
                        // earlier seat class is not submitted. onClickNext asks for a reason only
                        // while the row is visible.
                        tvReason.setText("");
                    }
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                // The loading dialog is closed here directly instead of through
                // Common.LoadingDialogClose, and only if it is still showing.
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
                initError(fag, msg);
            }
        });
    }

    private void initMessage(ViewTrainOrderData ret) {
        tvTrainId.setText(ret.getRET().getNumber());
        tvcfrq.setText(ret.getRET().getIDATE());
        tvcfsj.setText(ret.getRET().getF_time());
        tvddsj.setText(ret.getRET().getT_time());
        tvcfcz.setText(ret.getRET().getF_name());
        tvddcz.setText(ret.getRET().getT_name());
        tvfwf.setText(ret.getRET().getService_Fee());
        // This reads customerLink, which bindData sets just before calling this method.
        etsjhp.setText(customerLink.getSL_PHONE());
        tvduration.setText(Util.CalculateTime(ret.getRET().getDuration()));
        // The service fee is per passenger. It must parse as a number, because SetSumJE multiplies
        // it by the passenger count.
        fwf=Double.parseDouble(ret.getRET().getService_Fee());
        // The total starts at 0.0. SetSumJE leaves it unchanged until a seat class with a non-zero
        // price is chosen.
        tvzje.setText("0.0");
        // Approval applies only when the order says Is_Check "1" and Common.GetUserType() is true.
        // isCheck then decides whether BindCheckDataList, RemoveListViewItem, result code 20 and
        // onClickNext deal with approvers.
        if (ret.getRET().getIs_Check().equals("1") && Common.GetUserType()) {
            ll_spxx.setVisibility(View.VISIBLE);
            ll_spxx_des.setVisibility(View.VISIBLE);
            isCheck=true;
        } else {
            ll_spxx.setVisibility(View.GONE);
            ll_spxx_des.setVisibility(View.GONE);
            isCheck=false;
        }

        //显示星期几
        Date now = new Date();
        Date d = null;
        try {
            SimpleDateFormat sf = new SimpleDateFormat(
                    "yyyy-MM-dd");
            d = Util.stringToDate(ret.getRET().getIDATE(), sf);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        c1.setTime(d);
        c2.setTime(now);
        // The date is parsed to midnight. A departure today is therefore before the current time
        // and shows "今日". A later date shows its weekday from Util.getWeekOfDate.
        if (c1.before(c2)) {
            tvweek.setText("今日");
        }else{
            tvweek.setText(Util.getWeekOfDate(c1.getTime()));
        }
        //加载支付方式数据
        final List<BeanSpinnerData> listData = bindPayType(entityOrder.getRET().getSys_PayMent());
        // If no payment option suits this user type, the row stays empty and gets no click
        // handler. onClickNext then blocks submission because the payment name is empty.
        if (null != listData && listData.size() > 0) {
            tv_paytype_name.setText(listData.get(0).getText());
            tv_paytype_value.setText(listData.get(0).getValue());
            tv_paytype_des.setText(listData.get(0).getDes());
            //点击显示支付方式
            ll_paytype_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is handed both payment TextViews, so a choice overwrites the name
                    // and value shown in the row.
                    new CustomSelectDialog(TrainOrderAddActivity.this, R.style.ThemeShouInfoDialog, listData, tv_paytype_name.getText().toString(), tv_paytype_name, tv_paytype_value, "选择支付方式").show();
                }
            });
        }
    }

    private void initSeatData(ViewTrainOrderData ret) {
        SeatMessage =ret.getRET().getEART_DATA();
        // With no seat string, the seat list stays empty and seatAdapter stays null.
        if(TextUtils.isEmpty(SeatMessage)){
            return;
        }
        // Each '|' entry needs at least four comma fields: code, name, price and remaining count.
        // For example, "rz2,二等座,553.5,20" gives code rz2, price "553.5" and 20 seats left.
        String seat[]=SeatMessage.split("\\|");
        for(String s:seat){
            String[] ss=s.split(",");
            ViewTrainSeatData entity =new ViewTrainSeatData();
            entity.setCode(ss[0]);
            entity.setName(ss[1]);
            entity.setPrice(ss[2]);
            entity.setYupiao(ss[3]);
            entity.setIschecked(false);
            // A price such as "553.5" or "553" is kept. An entry whose price field is not numeric,
            // for example "--", is dropped and never shown.
            if(entity.getPrice().matches("^[0-9]+(.[0-9]{1,2})?$")){
                seatDataLists.add(entity);
            }
        }
        // The sleeper price notice is shown whenever any part of the raw seat string contains "卧",
        // including entries that were dropped above.
        if(SeatMessage.contains("卧")){
            tvSleeper.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
        }else{
            tvSleeper.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        }
        //设置座位信息
        seatAdapter = new TrainAddOrderSeatAdapter(this,seatDataLists,ret.getRET().getService_Fee(),seatlv);
        seatlv.setAdapter(seatAdapter);
        // The height is set right after the adapter is attached, so the seat list shows every row
        // at full height.
        SetSeatListViewHeight();
    }

    private void getUserCBZXInfo() {
        // Two empty filters are passed, so the request asks for the whole linked-user list and the
        // code below looks for the current user in it.
        String params = String.format(getString(R.string.get_ticket_order_user_list_cy_new), Common.GetUserUID(this), "", "");
        actionCommon = new ActionCommonImpl<ViewTicketOrderUser>(this, new TypeToken<ViewTicketOrderUser>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), params, new ActionCallbackListener<ViewTicketOrderUser>() {

            @Override
            public void onSuccess(ViewTicketOrderUser data) {
                if (data != null && data.getRET().getSys_Link_User_Data() != null) {
                    List<Sys_Passengers_query> listCY = data.getRET().getSys_Link_User_Data();
                    String cbzxId = "";
                    String cbzxName = "";
                    for (int i = 0; i < listCY.size(); i++) {
                        // The first entry whose USER_UID matches the signed-in user supplies the
                        // cost-centre id and name. The "" + prefix turns a null value into the
                        // text "null" rather than leaving it null.
                        if (listCY.get(i).getUSER_UID().equals(Common.GetUserUID(TrainOrderAddActivity.this))) {
                            cbzxId = "" + listCY.get(i).getUSER_CONSTCENTERID();
                            cbzxName = "" + listCY.get(i).getUSER_CONSTCENTERNAME();
                            break;
                        }
                    }
                    getCurrentUser(cbzxId, cbzxName);
                } else {
                    // If the list is missing or the request fails, the current user is still added
                    // as a passenger, but with an empty cost centre.
                    getCurrentUser("", "");
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.I("接口失败-获取用户信息-fag:" + fag + "msg:" + msg);
                getCurrentUser("", "");
                initError(fag, msg);
            }
        });
    }

    /**
     * 乘机人
     */
    private void SetUserList() {
        listView = (ListView) this.findViewById(R.id.act_train_order_add_lvusers);
        //设置默认乘客姓名
        listDataSelect = new ArrayList<>();
        listView.setCacheColorHint(0);
        listView.setLayoutAnimation(AnimationUtil.listViewBottonToTopAnim());//给listview设置自定义的动画效果
    }

    /**
     * The position must be valid in both passenger lists, because the same index is removed from
     * each.
     */
    public void RemoveListViewItem(int position) {
        listDataSelect.remove(position);
        listDataSelect_addjm.remove(position);
        // When approval is on, the approver department is looked up again from the new first
        // passenger. That lookup replaces checkDataList and drops any approvers picked by hand.
        if (isCheck) {
            if (listDataSelect != null && listDataSelect.size() > 0) {
                getOrgOfUserId(listDataSelect.get(0).getUSER_UID());
            }
        }
        // A new adapter is built instead of notifying the old one, and the list height is then
        // measured again for the new row count.
        adapter = new TrainOrderUserAdapter(this, listDataSelect, listView, sysTrainOrderRule);
        listView.setAdapter(adapter);
        SetListViewHeight();
        //计算总金额
        SetSumJE();
        //显示乘机人 多少人
        tv_user_count.setText("乘车人 : " + listDataSelect.size() + "人");
        isShowChaiBiao();
        // The seat picker is reset because the passenger count changed, and that count limits how
        // many positions can be picked.
        isShowChooseSeat();
        Common.Toast(this, "成功移除乘车人");
    }

    /**
     * 当前用户默认填充到乘车人
     */
    private void getCurrentUser(final String cbzxid, final String cbzxName) {
        // Loads the signed-in user's profile, ID documents and organisation, and turns them into
        // the first passenger.
        String params = String.format(getString(R.string.get_user), Common.GetUserUID(this));
        actionCommon = new ActionCommonImpl<ViewUserInfo>(this, new TypeToken<ViewUserInfo>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_app), params, new ActionCallbackListener<ViewUserInfo>() {
            @Override
            public void onSuccess(ViewUserInfo data) {
                if (data.getRET().getSys_User() != null) {
                    // Any passengers already chosen are discarded. The list is restarted with the
                    // current user only.
                    listDataSelect = new ArrayList<>();
                    userEntity = data.getRET().getSys_User();
                    orgEntity = data.getRET().getSys_Org();
                    //证件信息
                    List<SysUserNOEntity> listNO = data.getRET().getSys_User_NO();
                    String userno_type = "";
                    String userno_no = "";
                    String userno_end_no = "";
                    String userno_name = "";
                    // Only the first ID document is used. If the user has none, the type, number,
                    // expiry and name stay empty, and onClickNext stops with "请选择乘车人证件".
                    if (null != listNO && listNO.size() > 0) {
                        userno_type = listNO.get(0).getUSERNO_TYPE();
                        userno_no = listNO.get(0).getUSERNO_NO();
                        userno_end_no = listNO.get(0).getUSERNO_HASTIME();
                        userno_name = listNO.get(0).getUSERNO_NAME();
                    }
                    //所属机构
                    String orgId = "";
                    String orgName = "";
                    if (null != orgEntity) {
                        orgId = orgEntity.getO_ID();
                        orgName = orgEntity.getO_NAME();
                    }
                    Sys_Passengers_query entity = new Sys_Passengers_query("https://app.example/Images/Img/Air/" + (userEntity.getUSER_UID() + "").toLowerCase() + ".png", userEntity.getUSER_UID(), userno_name, orgId, orgName, cbzxid, cbzxName, userEntity.getUSER_PHONE(), userEntity.getUSER_EMAIL(), userno_type, userno_no, userno_end_no, "", "", "", "", 0, 0, "", "", 0.0, "", "", "", "", "", "");
                    //差旅人员
                    Sys_Passengers_query xcEntity = new Sys_Passengers_query("https://app.example/Images/Img/Air/" + (userEntity.getUSER_UID() + "").toLowerCase() + ".png", userEntity.getUSER_UID(), userEntity.getUSER_NAME(), orgId, orgName, cbzxid, cbzxName, userEntity.getUSER_PHONE(), userEntity.getUSER_EMAIL(), userno_type, userno_no, userno_end_no, "", "", "", "", 0, 0, "", "", 0.0, "", "", "", "", "", "");
                    // The two entries differ only in the name field. The first uses the ID
                    // document's name and goes to listDataSelect. The second uses the account user
                    // name and goes to listDataSelect_addjm. Both lists thus keep the same index.
                    listDataSelect.add(entity);
                    listDataSelect_addjm.add(xcEntity);
                    BindOrderUserList();
                    //计算总金额
                    SetSumJE();
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                initError(fag, msg);
            }
        });
    }

    /**
     * 添加乘机人信息
     */
    private void BindOrderUserList() {
        // A new adapter is built each time. It is given sysTrainOrderRule, so this should only run
        // after the order data has loaded.
        adapter = new TrainOrderUserAdapter(this, listDataSelect, listView, sysTrainOrderRule);
        listView.setAdapter(adapter);
        SetListViewHeight();
    }

    @Event(R.id.act_train_order_add_adduser)
    private void onClickAddUser(View view) {
        Bundle bundle = new Bundle();
        // Both lists are sent as Serializable. The picker returns them under the same keys with
        // result code 20, which onActivityResult reads back.
        bundle.putSerializable("listDataSelect", (Serializable) listDataSelect);
        bundle.putSerializable("listDataSelect_addjm", (Serializable) listDataSelect_addjm);
        Common.ToPageResult(TrainOrderAddActivity.this, TrainOrderUserListActivity.class, 20, bundle);
    }

    /**
     * 动态设置listview高度
     */
    public void SetListViewHeight() {
        //统计所有子项的总高度
        int totalHeight = 0;
        // Each row is inflated and measured with unspecified size, and the heights are added up.
        // This gives the ListView a fixed height for all rows, so it does not scroll by itself.
        for (int i = 0, len = adapter.getCount(); i < len; i++) {
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers are counted only between rows. For example, three rows of 120 px with a 2 px
        // divider give 360 + 2 × 2 = 364. For zero rows, Math.max keeps the divider part at 0.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1));
        ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) params;
        mp.setMargins(0, 0, 0, 0);
        listView.setLayoutParams(params);
    }

    /**
     * 动态设置座位ListView的高度
     */
    public void SetSeatListViewHeight() {
        //统计所有子项的总高度
        int totalHeight = 0;
        for (int i = 0, len = seatAdapter.getCount(); i < len; i++) {
            View listItem = seatAdapter.getView(i, null, seatlv);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = seatlv.getLayoutParams();
        // Same sum as SetListViewHeight, but the divider count is used directly without the
        // Math.max clamp.
        params.height = totalHeight + (seatlv.getDividerHeight() * (seatAdapter.getCount() - 1));
        ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) params;
        mp.setMargins(0, 0, 0, 0);
        seatlv.setLayoutParams(params);
    }

    /**
     * 根据用户uid获取部门审批
     */
    private void BindCheckDataList() {
        // This relies on isCheck having been set by initMessage, which bindData calls first. When
        // approval is off, the approval section is hidden and no approver requests are sent.
        if(isCheck){
            GetCheckDept();
        }else{
            ll_spxx.setVisibility(View.GONE);
            ll_spxx_des.setVisibility(View.GONE);
        }

    }

    private String org_id;

    /**
     * 根据人员信息查询人员所在部门
     */
    private void GetCheckDept() {
        String params = String.format(getString(R.string.get_ticket_order_check_dept_list), Common.GetUserUID(this));
        System.out.println(params);
        actionCommon = new ActionCommonImpl<ViewOrg>(this, new TypeToken<ViewOrg>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), params, new ActionCallbackListener<ViewOrg>() {
            @Override
            public void onSuccess(ViewOrg entity) {
                entityOrg = entity;
                // A null response or a missing org list ends here quietly, so the approval section
                // stays empty.
                if (entityOrg == null || entityOrg.getRET().getSys_Org() == null) {
                    return;
                }
                // The department to preselect comes from the first approval row in the order data.
                // With no rows, the empty id matches no org.
                if(sysOrgCheck!=null&&sysOrgCheck.size()>0){
                    org_id =sysOrgCheck.get(0).getORG_ID();
                }else{
                    org_id="";
                }
                checkDataList = new ArrayList<>();
                if (entityOrg.getRET().getSys_Org().size() > 0) {
                    //获取所在部门的id
                    com.ellefen.newtmc.utils.tree.bean.SysOrgEntity org1 = new com.ellefen.newtmc.utils.tree.bean.SysOrgEntity();
                    // The loop runs to the end, so the last org with a matching id wins. If none
                    // matches, org1 stays a blank entity and the department row shows empty
                    // values.
                    for (int i = 0; i < entityOrg.getRET().getSys_Org().size(); i++) {
                        if (org_id.equals(entityOrg.getRET().getSys_Org().get(i).getO_ID())) {
                            org1 = entityOrg.getRET().getSys_Org().get(i);
                        }
                    }
                    //组织部门审批的实体
                    checkDataList.add(new ViewCheckInfo("0", "审批部门", org1.getO_ID(), org1.getO_NAME()));
                    // Type 1 marks this as the first load. An empty approver list then gives no
                    // warning toast.
                    LoadCheckUser(1);
                }
            }
            @Override
            public void onFailure(String fag, String msg) {
                MyLog.I("接口失败-获取审批部门-fag:" + fag + "msg:" + msg);
                fl_data_null.setVisibility(View.VISIBLE);
                initError(fag, msg);
            }
        });
    }

    /**
     * 根据人员id，部门id获取对应的审批人
     */
    @SuppressWarnings("unchecked")
    private void LoadCheckUser(final int type) {
        // The department id is always taken from row 0 of checkDataList, so callers must put the
        // department row there first.
        String params = String.format(getString(R.string.get_ticket_order_check_user_list), Common.GetUserUID(this), checkDataList.get(0).getCheckId());
        actionCommon = new ActionCommonImpl<ViewOrgCheck>(this, new TypeToken<ViewOrgCheck>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), params, new ActionCallbackListener<ViewOrgCheck>() {
            @Override
            public void onSuccess(ViewOrgCheck obj) {
                try {
                    entityOrgCheck = obj;
                    orgCheckList = entityOrgCheck.getRET().getSys_Org_Check();
                    if (orgCheckList != null && orgCheckList.size() > 0) {
                        //查询审批级别有哪些
                        rankNumberList = new ArrayList<>();
                        // The ranks are kept in first-seen order, without duplicates, using a
                        // linear search in rankNumberList.
                        for (int i = 0; i < orgCheckList.size(); i++) {
                            int no = Integer.parseInt(orgCheckList.get(i).getORG_CHECK_NO());
                            if (rankNumberList == null || rankNumberList.size() == 0) {
                                rankNumberList.add(no);
                            } else {
                                boolean flag = true;
                                for (int j = 0; j < rankNumberList.size(); j++) {
                                    if (rankNumberList.get(j).equals(no)) {
                                        flag = false;
                                        break;
                                    }
                                }
                                if (flag) {
                                    rankNumberList.add(no);
                                }
                            }
                        }
                        // For each rank, only rows flagged ORG_ISDEFAULT "1" are added. A rank
                        // with no default gets no row, and a rank with two defaults gets two rows.
                        for (int i = 0; i < rankNumberList.size(); i++) {
                            for (int j = 0; j < orgCheckList.size(); j++) {
                                if (Integer.parseInt(orgCheckList.get(j).getORG_CHECK_NO()) == rankNumberList.get(i) && orgCheckList.get(j).getORG_ISDEFAULT().equals("1")) {
                                    String checkId = orgCheckList.get(j).getORG_CHECKUSER();
                                    String checkName = orgCheckList.get(j).getORG_CHECKUSER_NAME();
                                    checkDataList.add(new ViewCheckInfo(String.valueOf(rankNumberList.get(i)), String.valueOf(rankNumberList.get(i)) + "级审批人", checkId, checkName));
                                }
                            }
                            // The section is redrawn after each rank. The last pass shows the
                            // complete list.
                            loadCheckInfo();
                        }
                    }else{
                        // An empty approver list warns the user only for type 2, which is a
                        // department chosen by hand or derived from the first passenger. The
                        // section is still redrawn, showing just the department row.
                        if (type == 2){
                            if(isCheck){
                                Common.Toast(TrainOrderAddActivity.this, "您选择的部门没有审批人，请重新选择！");
                            }
                        }
                        loadCheckInfo();
                    }
                } catch (Exception ex) {
                    // Any exception while building the list, such as a non-numeric rank, only
                    // closes the shared loading dialog. The section is left as it was.
                    Common.LoadingDialogClose(dialog);
                }
            }
            @Override
            public void onFailure(String fag, String msg) {
                MyLog.I("接口失败-获取审批部门-fag:" + fag + "msg:" + msg);
                initError(fag, msg);
            }
        });
    }

    private void loadCheckInfo() {
        //在给这个LinearLayout添加View之前,移除上一次绑定的数据
        ll_sp.removeViews(0, ll_sp.getChildCount());
        if (checkDataList != null && checkDataList.size() > 0) {
            for (int i = 0; i < checkDataList.size(); i++) {
                // Row 0 is built as type 1, the department picker. Every later row is type 0, an
                // approver chooser.
                if (i == 0) {
                    ll_sp.addView(addView(ll_sp, 1, checkDataList.get(i)));
                } else {
                    ll_sp.addView(addView(ll_sp, 0, checkDataList.get(i)));
                }
            }
        } else {
            // With no data, a single blank department row is shown so that the user can still open
            // the department picker.
            ll_sp.addView(addView(ll_sp, 1, null));
        }
    }

    /**
     * 动态添加部门审批所需要的控件
     */
    private View addView(LinearLayout linearLayout, final int type, final ViewCheckInfo entity) {
        //动态的部门审批所需要的布局
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The layout is inflated with attachToRoot false. The caller adds the view to the
        // LinearLayout itself.
        View item = LayoutInflater.from(this).inflate(R.layout.item_ticket_check, linearLayout, false);
        params.setMargins(0, 0, 0, 0);
        item.setLayoutParams(params);

        LinearLayout lisSpr = (LinearLayout) item.findViewById(R.id.ll_spr);
        TextView tvName = (TextView) item.findViewById(R.id.tv_item_name);
        TextView tvValue = (TextView) item.findViewById(R.id.tv_item_value);
        TextView htvName = (TextView) item.findViewById(R.id.htv_item_name);
        TextView htvValue = (TextView) item.findViewById(R.id.htv_item_value);

        //审批人点击事件
        lisSpr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Department rows send the org list from GetCheckDept to OrgCheckListActivity with
                // request code 21. The picked org comes back as result code 22.
                if (type == 1) {
                    //跳转 选择审批部门页面
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("datas", (Serializable) entityOrg.getRET().getSys_Org());
                    Common.ToPageResult(TrainOrderAddActivity.this, OrgCheckListActivity.class, 21, bundle);
                } else {
                    //弹出选择审批人对话框
                    dialogSelectCheckUser(v, Integer.parseInt(entity.getCheckRankId()), entity.getCheckId());
                }
            }
        });

        // The hidden htv fields hold the rank id and the check id next to the visible rank name
        // and approver name.
        if (entity != null) {
            tvName.setText(entity.getCheckRankName());
            tvValue.setText(entity.getCheckName());
            htvName.setText(entity.getCheckRankId());
            htvValue.setText(entity.getCheckId());
        }

        return item;
    }

    /**
     * 弹出选择审批人对话框
     *
     * @param v      控件
     * @param rankId 审批级别
     * @param checkId  审批人编号
     */
    public void dialogSelectCheckUser(View v, final int rankId, String checkId) {
        String checkRankId = "";
        String checkName = "";
        List<String> idList = new ArrayList<>();
        List<String> nameList = new ArrayList<>();
        int itemId = 0;
        // Only candidates with the same rank are offered. itemId becomes that candidate's
        // position, so the current approver is preselected. If none matches, the first candidate
        // is preselected.
        for (int i = 0; i < orgCheckList.size(); i++) {
            if (Integer.parseInt(orgCheckList.get(i).getORG_CHECK_NO()) == rankId) {
                checkRankId = orgCheckList.get(i).getORG_CHECKUSER();
                checkName = orgCheckList.get(i).getORG_CHECKUSER_NAME();
                idList.add(checkRankId);
                nameList.add(checkName);
                if (checkRankId.equals(checkId)) {
                    itemId = nameList.size() - 1;
                }
            }
        }
        // The names and ids lists are built in the same order, so a tapped index points to the
        // same person in both.
        final String[] items = nameList.toArray(new String[nameList.size()]);
        final List<String> finalIdList = idList;
        new AlertDialog.Builder(this)
                .setTitle("选择审批人")
                .setIcon(R.mipmap.icon_xuanzeyuanyin)
                .setSingleChoiceItems(items, itemId, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String name = items[which];
                        String id = finalIdList.get(which);
                        // Only the first checkDataList entry with this rank is changed. A rank
                        // that had two default approvers keeps its second one.
                        for (int i = 0; i < checkDataList.size(); i++) {
                            if (Integer.parseInt(checkDataList.get(i).getCheckRankId()) == rankId) {
                                checkDataList.get(i).setCheckId(id);
                                checkDataList.get(i).setCheckName(name);
                                break;
                            }
                        }
                        loadCheckInfo();
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 计算金额
     */
    public void SetSumJE() {
        // With no passengers, only the label is reset. The zprice, zfwf and zje fields keep their
        // old values.
        if (listDataSelect.size() == 0) {
            tvzje.setText("0.0");
            return;
        }
        zfwf = 0.0;
        // The ticket part is always recalculated. The service fee and total are updated only once
        // price is non-zero. For example, with price 553.5, fwf 5.0 and two passengers: zprice =
        // 1107.0, zfwf = 10.0 and zje = 1117.0.
        zprice=price*listDataSelect.size();
        if(0.0!=price){
            zfwf=fwf*listDataSelect.size();
            zje = zprice + zfwf;
            tvzje.setText(String.valueOf(zje));
        }
    }

    /**
     * 计算金额(传入用户选择座位后获取到的价格和座位类型)
     */
    public void SetSumJE(Double price,String seatName,String seattype) {
        // The chosen seat is stored first, then the same sum as the other overload is computed,
        // but without the zero-price check. So a price of 0.0 still adds the service fee to the
        // total.
        this.price=price;
        this.seatName=seatName;
        this.seattype=seattype;
        if(listDataSelect.size()<=0){
            tvzje.setText("0.0");
            return;
        }
        zprice=price*listDataSelect.size();
        zfwf=fwf*listDataSelect.size();
        zje = zprice + zfwf;
        tvzje.setText(String.valueOf(zje));
    }

    @Event(value = {R.id.train_seat_cb_a,R.id.train_seat_cb_b,R.id.train_seat_cb_c,R.id.train_seat_cb_d,R.id.train_seat_cb_f,R.id.train_seat_cb_two_a,R.id.train_seat_cb_two_b,R.id.train_seat_cb_two_c,R.id.train_seat_cb_two_d,R.id.train_seat_cb_two_f},
            type = CompoundButton.OnCheckedChangeListener.class)
    private void onCheckedChange(CompoundButton buttonView, boolean isChecked) {
        // Each CheckBox maps to a row digit and a seat letter. Checking appends that seat to
        // idList, and unchecking removes it by view id.
        switch (buttonView.getId()) {
            case R.id.train_seat_cb_a:
                if (isChecked) {
                    idList.add(new TrainChoosesSeatsEntity("1A",R.id.train_seat_cb_a));
                }else {
                    removeCurrent(R.id.train_seat_cb_a);
                }
                break;
            case R.id.train_seat_cb_b:
                if (isChecked) {
                    idList.add(new TrainChoosesSeatsEntity("1B",R.id.train_seat_cb_b));
                }else {
                    removeCurrent(R.id.train_seat_cb_b);
                }
                break;
            case R.id.train_seat_cb_c:
                if (isChecked) {
                    idList.add(new TrainChoosesSeatsEntity("1C",R.id.train_seat_cb_c));
                }else {
                    removeCurrent(R.id.train_seat_cb_c);
                }
                break;
            case R.id.train_seat_cb_d:
                if (isChecked) {
                    idList.add(new TrainChoosesSeatsEntity("1D",R.id.train_seat_cb_d));
                }else {
                    removeCurrent(R.id.train_seat_cb_d);
                }
                break;
            case R.id.train_seat_cb_f:
                if (isChecked) {
                    idList.add(new TrainChoosesSeatsEntity("1F",R.id.train_seat_cb_f));
                }else {
                    removeCurrent(R.id.train_seat_cb_f);
                }
                break;
            case R.id.train_seat_cb_two_a:
                if (isChecked) {
                    idList.add(new TrainChoosesSeatsEntity("2A",R.id.train_seat_cb_two_a));
                }else {
                    removeCurrent(R.id.train_seat_cb_two_a);
                }
                break;
            case R.id.train_seat_cb_two_b:
                if (isChecked) {
                    idList.add(new TrainChoosesSeatsEntity("2B",R.id.train_seat_cb_two_b));
                }else {
                    removeCurrent(R.id.train_seat_cb_two_b);
                }
                break;
            case R.id.train_seat_cb_two_c:
                if (isChecked) {
                    idList.add(new TrainChoosesSeatsEntity("2C",R.id.train_seat_cb_two_c));
                }else {
                    removeCurrent(R.id.train_seat_cb_two_c);
                }
                break;
            case R.id.train_seat_cb_two_d:
                if (isChecked) {
                    idList.add(new TrainChoosesSeatsEntity("2D",R.id.train_seat_cb_two_d));
                }else {
                    removeCurrent(R.id.train_seat_cb_two_d);
                }
                break;
            case R.id.train_seat_cb_two_f:
                if (isChecked) {
                    idList.add(new TrainChoosesSeatsEntity("2F",R.id.train_seat_cb_two_f));
                }else {
                    removeCurrent(R.id.train_seat_cb_two_f);
                }
                break;
        }
        // This runs after every change, including changes caused by setChecked calls inside
        // clearSelect and isShowChooseSeat.
        clearSelect();
    }

    private void removeCurrent(int viewId) {
        // This removes the first entry whose view id matches. If the id is not found, index 0 is
        // removed.
        int removeIndex=0;
        for (int i = 0; i <idList.size() ; i++) {
            if (viewId==idList.get(i).getSeatId()){
                removeIndex=i;
                break;
            }
        }
        idList.remove(removeIndex);
    }

    private void clearSelect() {
        //当用户选择的座位数大于乘车人数时，清除第一个选择的座位
        if (idList.size() >listDataSelect.size()) {
            // Unchecking the oldest pick calls onCheckedChange again, which removes it and runs
            // clearSelect once more. For example, with two passengers, picking 1B, 1D and then 2B
            // leaves [1D, 2B].
            CheckBox c = (CheckBox) findViewById(idList.get(0).getSeatId());
            c.setChecked(false);
        }
        // The label shows picked positions over passenger count, such as "已选择2/3个".
        tvSeatNum.setText("已选择"+(idList.size()>0?idList.size():0)+"/"+listDataSelect.size()+"个");
        if (idList.size()>0){
            vSeatLine.setVisibility(View.VISIBLE);
            tvSeatToast.setVisibility(View.VISIBLE);
        }else{
            vSeatLine.setVisibility(View.INVISIBLE);
            tvSeatToast.setVisibility(View.GONE);
        }
    }

    /**
     *  下一步 提交订单
     */
    @Event(R.id.act_train_order_add_next)
    private void onClickNext(View v){
        // With ticket type "1", nothing else is checked until the last login gave code "231000"
        // and succeeded. Otherwise the login dialog opens with the saved hint.
        if ("1".equals(ticketType)){
            if (!("231000".equals(msgCode)&&isSuccess)){
                showLoginDialog(hintInfo,msgCode);
                return;
            }
        }
        List<Sys_Passengers_query> mustFillList=new ArrayList<>();
        // The checks run in a fixed order, and the first failure shows a toast and stops: seat
        // chosen, at least one passenger, then each passenger's ID number, name and an
        // 11-character phone.
        if(seatName==null || "".equals(seatName)){
            Common.Toast(this, "请选择车票");
            return;
        };
        if (listDataSelect == null || listDataSelect.size() == 0) {
            Common.Toast(this, "请选择乘车人");
            return;
        }else{
            for(int i=0;i<listDataSelect.size();i++) {
                Sys_Passengers_query entity1 = listDataSelect.get(i);
                if (entity1.getUSER_NO().equals("")) {
                    Common.Toast(this, "请选择乘车人证件");
                    return;
                }
                if (entity1.getUSER_NAME().equals("")) {
                    Common.Toast(this, "乘车人证件名不可为空");
                    return;
                }
                if (TextUtils.isEmpty(entity1.getUSER_PHONE())) {
                    Common.Toast(this, "请填写乘车人" + "(" + entity1.getUSER_NAME() + ")的手机号");
                    return;
                }
                if(entity1.getUSER_PHONE().length()!=11){
                    Common.Toast(this, "乘车人" + "(" + entity1.getUSER_NAME() + ")"+"的手机号不正确");
                    return;
                }
                //差旅人员：成本中心、项目、出差单号按规则必填，未填写的乘车人加入待补充列表
                if(Common.GetUserType()){
                    // Travel users are checked against the order rule. A passenger missing a
                    // required cost centre, project number or trip number is added to
                    // mustFillList; the other field checks stop at once.
                    if((sysTrainOrderRule.getIs_Write_TP_COST_ID().equals("1")&&entity1.getUSER_CONSTCENTERID().equals(""))
                            ||(sysTrainOrderRule.getIs_Write_TP_PROJECT_NO().equals("1")&&entity1.getPE_PROJECTNO().equals(""))
                            ||(sysTrainOrderRule.getIs_Write_TR_TRAVELNO().equals("1")&&entity1.getPE_TRAVEL_NO().equals(""))
                            ){
                        mustFillList.add(entity1);
                    }
                }
            }
            // If any passenger is missing those fields, a popup lists them for completion and
            // submission stops. The popup's image listener only closes it.
            if (!mustFillList.isEmpty()){
                menuWindow_fill = new PopupWindowTrainAddMustFill(TrainOrderAddActivity.this, mustFillList,sysTrainOrderRule);
                //显示窗口
                menuWindow_fill.showAtLocation(ll_body,
                        Gravity.CENTER, 0, 0);
                menuWindow_fill.setImgOnListener(new PopupWindowTrainAddMustFill.MyImgOnClickListener() {
                    @Override
                    public void onClickListener(List<Sys_Passengers_query> queryList) {
                        menuWindow_fill.dismiss();
                    }
                });
                return;
            }

            // Picking no seat positions is allowed. Picking some, but fewer than the number of
            // passengers, is not.
            if (idList.size()>0&&idList.size()<listDataSelect.size()){
                Common.Toast(this, "还有乘客没选择座席");
                return;
            }

            // With approval on, at least one approver row must follow the department row.
            if(isCheck){
                if (checkDataList == null || checkDataList.size() < 2) {
                    Common.Toast(this, "请选择审批人");
                    return;
                }
            }

            // The contact phone may be left empty. If it is filled, it must be exactly 11
            // characters.
            int sjhPhone = etsjhp.getText().toString().length();
            if (sjhPhone > 0 && sjhPhone != 11) {
                Common.Toast(this, "请输入正确的手机号");
                return;
            }

            // A reason is needed only while the over-standard row is visible. isShowChaiBiao
            // clears the text whenever it hides the row.
            if(TextUtils.isEmpty(tvReason.getText().toString().trim()) && llReason.getVisibility() == View.VISIBLE){
                Common.Toast(this, "请填写原因");
                return;
            }
            // An empty payment name means bindPayType found nothing usable for this user type.
            if ("".equals(tv_paytype_name.getText().toString())) {
                Common.Toast(this, "请您配置正确的支付方式");
                return;
            }
            //验证身份信息
            getVerification();
        }
    }

    /**
     * 用户重新填报数据，覆盖乘机人数据
     */
    private void afreshUserData(List<Sys_Passengers_query> orgList){
        // Passengers are matched by USER_UID, and the project number and cost-centre name and id
        // are copied onto matching entries of listDataSelect.
        for (int i = 0; i < orgList.size(); i++) {
            for (int j = 0; j < listDataSelect.size(); j++) {
                if (orgList.get(i).getUSER_UID().equals(listDataSelect.get(j).getUSER_UID())) {
                    listDataSelect.get(j).setPE_PROJECTNO(orgList.get(i).getPE_PROJECTNO());
                    listDataSelect.get(j).setUSER_CONSTCENTERNAME(orgList.get(i).getUSER_CONSTCENTERNAME());
                    listDataSelect.get(j).setUSER_CONSTCENTERID(orgList.get(i).getUSER_CONSTCENTERID());
                }
            }
        }
    }

    /**
     * 创建订单缓存 传值
     */
    private void addCacheData(){
        ViewTrainOrderCache cacheData=new ViewTrainOrderCache();
        //前一页的code
        cacheData.setCODE(MyApp.getInstance().getTrainStrCode());
        //车次
        cacheData.setSEAT(tvTrainId.getText().toString());
        //乘客信息
        List<SysTrainPassengersEntity> listDataPassagers = new ArrayList<>();
        //订单信息
        SysTrainPassengersEntity entity;

        for (int i = 0; i < listDataSelect.size(); i++) {
            Sys_Passengers_query passagersData = listDataSelect.get(i);
            // Every passenger gets the same seat class, and each pays price + fwf. For example,
            // 553.5 + 5.0 = 558.5.
            entity = new SysTrainPassengersEntity(
                    passagersData.getUSER_NAME(),
                    passagersData.getUSER_UID(),
                    //与之前的页面传递的数据相同
                    passagersData.getUSERNO_TYPE(),passagersData.getUSER_NO(),
                    passagersData.getUSER_PHONE(),
                    seatName,
                    seattype,
                    //价格
                    price,
                    //服务费
                    fwf,
                    //总金额
                    (price+fwf),
                    //部门
                    passagersData.getUSER_ORGID(),
                    passagersData.getUSER_CONSTCENTERID(),
                    //项目
                    passagersData.getPE_PROJECTNO(),
                    //固定类型
                    "成人",
                    passagersData.getPE_TRAVEL_NO()
            );
            listDataPassagers.add(entity);

        }

        //审批人
        List<SysOrgCheckEntity> list = new ArrayList<>();
        // With approval on, the cache carries the department id and the approvers numbered 1, 2, …
        // in checkDataList order, plus the approval reason and the order's Is_Check value. With
        // approval off, Is_Check is forced to "0" and no approvers are sent.
        if(isCheck) {
            if (checkDataList.size() > 1) {
                String settlementName = "";
                //审批部门id
                settlementName = checkDataList.get(0).getCheckId();
                for (int i = 1; i < checkDataList.size(); i++) {
                    ViewCheckInfo checkInfo = checkDataList.get(i);
                    // Every approver entry gets the department id from row 0 and its 1-based
                    // position as its level.
                    SysOrgCheckEntity checkEntity = new SysOrgCheckEntity(settlementName, i + "", "", checkInfo.getCheckId(), "");
                    list.add(checkEntity);
                }
                //将审批部门和审批人传到cache中
                cacheData.setSys_Org_Check(list);
                //审批原因
                cacheData.setCheck_Content(tv_spr_ly.getText().toString());
                cacheData.setIs_Check(entityOrder.getRET().getIs_Check());
            }
        }else{
            cacheData.setIs_Check("0");
        }


        //cache中其他的信息，即train catch order
        Sys_Train_Order trainOrder = new Sys_Train_Order(
                //出发日期
                entityOrder.getRET().getIDATE(),
                //出发地
                entityOrder.getRET().getF_name(),
                //出发时分
                entityOrder.getRET().getF_time(),
                //目的地
                entityOrder.getRET().getT_name(),
                //目的地到达时间
                entityOrder.getRET().getT_time(),
                //车次
                entityOrder.getRET().getNumber(),
                //耗时
                entityOrder.getRET().getDuration(),
                //联系人
                entityOrder.getRET().getSys_Customer_Link().getSL_NAME(),
                //手机号
                etsjhp.getText().toString(),
                //邮箱
                entityOrder.getRET().getSys_Customer_Link().getSL_EMAIL(),
                //总票价
                zprice,
                //服务费
                zfwf,
                //总金额
                zje,
                tv_fws_ly.getText().toString(),
                tv_paytype_name.getText().toString(),
                tv_paytype_value.getText().toString(),
                tv_paytype_des.getText().toString()
        );
        // The over-standard reason text is sent even when the row is hidden; in that case it is
        // usually empty, because isShowChaiBiao clears it.
        trainOrder.setTR_SEAT_LIMIT(tvReason.getText().toString());
        //cache的信息
        cacheData.setSys_Train_Passengers(listDataPassagers);
        cacheData.setSys_Train_Order(trainOrder);
        //验证余票
        for(int i=0;i<seatDataLists.size();i++){
            // The remaining-ticket count of the chosen class must be at least the number of
            // passengers. For example, 3 passengers and a count of 2 stops with a toast before
            // anything is sent.
            if(seatName.equals(seatDataLists.get(i).getName())){
                int count=Integer.parseInt(seatDataLists.get(i).getYupiao());
                if(listDataPassagers.size()>count){
                    Common.Toast(this, "余票不足，请您重新选择！");
                    return;
                }
            }
        }
        // The chosen positions are joined without a separator, for example "1B1D". The result goes
        // to the confirmation page as seatInfo.
        StringBuilder sb=new StringBuilder();
        for (int i = 0; i < idList.size(); i++) {
            sb.append(idList.get(i).getSeatName());
        }
        //将entity转换成json字符串
        final String json = JsonHelper.objectToJson(cacheData);
        //请求接口
        String params = String.format(getString(R.string.add_train_order_cache), Common.GetUserUID(this), json);
        MyLog.E(params);
        ActionCommonImpl<BeanTrainCacheOutString> task=new ActionCommonImpl<>(this, new TypeToken<BeanTrainCacheOutString>() {
        }.getType());
        task.run(getString(R.string.methodname_train), params, new ActionCallbackListener<BeanTrainCacheOutString>() {
            @Override
            public void onSuccess(BeanTrainCacheOutString result) {
                // Only Fag "1" inside RET opens the confirmation page, with the returned content
                // as trainCode and request code 10. Any other value shows a save-failure toast.
                if ("1".equals(result.getRET().getFag())){
                    //跳转到订单确认页面
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("trainCode", result.getRET().getContent());
                    bundle.putString("seatInfo",sb.toString());
                    Common.ToPageResult(TrainOrderAddActivity.this, TrainOrderConfirmActivity.class, 10, bundle);
                }else {
                    Common.Toast(TrainOrderAddActivity.this,"保存订单信息失败");
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.I("接口失败-保存订单信息-fag:" + fag + "msg:" + msg);
                initError(fag, msg);
            }
        });

    }

    /**
     *  车次信息 弹窗
     */
    @Event(R.id.act_train_order_add_jing_img)
    private void OnClickjingimg(View v){
        //实例化PopupWindowTrainCode
        menuWindow = new PopupWindowTrainCode(TrainOrderAddActivity.this, tvTrainId.getText().toString());
        //显示窗口
        menuWindow.showAtLocation(ll_body,
                Gravity.CENTER, 0, 0);
    }

    /**
     * 绑定支付方式
     *
     */
    private List<BeanSpinnerData> bindPayType(List<Sys_PayMentEntity> listPay) {
        // A null or empty input returns null. Otherwise the list may still be empty if no entry
        // matches the user's payment group.
        if (listPay != null && listPay.size() > 0) {
            final List<BeanSpinnerData> listData = new ArrayList<>();
            boolean isCPer = Common.GetUserType();
            // Common.GetUserType() true keeps only entries whose PT_G_OR_S is "公司支付". False keeps
            // only "个人支付". The other group is never offered.
            if (isCPer) {
                //差旅人员
                for (int i = 0; i < listPay.size(); i++) {
                    if (listPay.get(i).getPT_G_OR_S().equals("公司支付")) {
                        listData.add(new BeanSpinnerData(listPay.get(i).getPT_RE_ID(), listPay.get(i).getPT_NAME(), listPay.get(i).getPT_G_OR_S()));
                    }
                }
            } else {
                //非差旅人员
                for (int i = 0; i < listPay.size(); i++) {
                    if (listPay.get(i).getPT_G_OR_S().equals("个人支付")) {
                        listData.add(new BeanSpinnerData(listPay.get(i).getPT_RE_ID(), listPay.get(i).getPT_NAME(), listPay.get(i).getPT_G_OR_S()));
                    }
                }
            }

            return listData;
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A child page closed without a result intent changes nothing. Result codes 20, 22, 23, 25
        // and 26 are handled, plus request code 38.
        if (data == null) {
            return;
        }
        //审批部门
        if (resultCode == 22) {
            String orgId = data.getStringExtra("orgId");
            String orgName = data.getStringExtra("orgName");
            checkDataList = new ArrayList<>();
            // An empty org id clears checkDataList and loads nothing, so onClickNext will then ask
            // for an approver.
            if (!orgId.equals("")) {
                checkDataList.add(new ViewCheckInfo("0", "审批部门", orgId, orgName));
                LoadCheckUser(2);
            }
        }
        //审批原因
        if (resultCode == 25) {
            String des = data.getStringExtra("des");
            tv_spr_ly.setText(des);
        }
        //服务费原因
        if (resultCode == 26) {
            String des = data.getStringExtra("des");
            tv_fws_ly.setText(des);
        }
        if (resultCode == 20) {
            // Both lists are replaced with the picker's results, and they must stay index-aligned
            // for RemoveListViewItem.
            listDataSelect = (List<Sys_Passengers_query>) data.getSerializableExtra("listDataSelect");
            listDataSelect_addjm = (List<Sys_Passengers_query>) data.getSerializableExtra("listDataSelect_addjm");
            // With approval on, the department comes from the new first passenger. This reloads
            // approvers and drops any chosen by hand.
            if(isCheck){
                if (listDataSelect != null && listDataSelect.size() > 0) {
                    getOrgOfUserId(listDataSelect.get(0).getUSER_UID());
                }
            }
            BindOrderUserList();
            //显示乘机人 多少人
            tv_user_count.setText("乘车人 : " + listDataSelect.size() + "人");
            //显示隐藏拆标页面
            isShowChaiBiao();
            //计算总金额
            SetSumJE();
            // The seat picker is rebuilt for the new count and clears any positions already
            // picked.
            isShowChooseSeat();
        }
        //原因
        if (requestCode==38){
            // This is keyed on request code 38, unlike the branches above, which use the result
            // code.
            String des = data.getStringExtra("des");
            tvReason.setText(des);
        }
        //用户修改后是否处理乘车人
        if (resultCode == 23){
            // Only listDataSelect is replaced here. Totals, seat picker and approvers are left
            // unchanged.
            listDataSelect = (List<Sys_Passengers_query>) data.getSerializableExtra("listDataSelect");
            BindOrderUserList();
        }

    }

    /**
     * 城际，高铁 显示可选座位
     */
    public void isShowChooseSeat() {
        // 不满足可选座条件、没有乘车人或未选座位类型时不显示
        if (!Util.isShowTrainSeat(entityOrder.getRET().getNumber(),seattype) || listDataSelect.isEmpty() || TextUtils.isEmpty(seattype)) {
            // The picker is hidden when Util.isShowTrainSeat rejects this train number and seat
            // code, when there are no passengers or when no class is chosen.
            llTrainSeat.setVisibility(View.GONE);
        } else {
            // The count label is set before the reset below, and each uncheck in that reset
            // updates it again through clearSelect.
            tvSeatNum.setText("已选择"+(idList.size()>0?idList.size():0)+"/"+listDataSelect.size()+"个");
            llTrainSeat.setVisibility(View.VISIBLE);
            //根据坐席类型显示B、D座
            switch (seattype){
                // Seat codes with no case here keep whatever B and D visibility they had before.
                case "rz2"://二等座 显示全部
                    seat1B.setVisibility(View.VISIBLE);
                    seat1D.setVisibility(View.VISIBLE);
                    seat2B.setVisibility(View.VISIBLE);
                    seat2D.setVisibility(View.VISIBLE);
                    break;
                case "rz1"://一等座 不显示B
                    seat1B.setVisibility(View.GONE);
                    seat1D.setVisibility(View.VISIBLE);
                    seat2B.setVisibility(View.GONE);
                    seat2D.setVisibility(View.VISIBLE);
                    break;
                case "tdz"://特等座 不显示BD
                case "swz"://商务座 不显示BD
                    seat1B.setVisibility(View.GONE);
                    seat1D.setVisibility(View.GONE);
                    seat2B.setVisibility(View.GONE);
                    seat2D.setVisibility(View.GONE);
                    break;
            }

            //单人 只显示第一排
            if (listDataSelect.size()>1){
                // The second row of positions is shown only for two or more passengers.
                llSeatTwo.setVisibility(View.VISIBLE);
            }else{
                llSeatTwo.setVisibility(View.GONE);
            }
            //重置选择框状态
            if(idList.size()>0){
                //复制一份，取消选中时会修改idList
                List<TrainChoosesSeatsEntity> temp = new ArrayList<>(idList);
                // Each uncheck runs onCheckedChange and removes that entry, so idList is empty
                // afterwards.
                for (int i = 0; i < temp.size(); i++) {
                    CheckBox c= (CheckBox) findViewById(temp.get(i).getSeatId());
                    c.setChecked(false);
                }
            }
        }
    }

    /**
     * 部门审批中获取默认的审批部门
     */
    private void getOrgOfUserId(String userId) {
        // Asks which department the given passenger belongs to. The answer becomes the new
        // department row before approvers are reloaded.
        String params = String.format(getString(R.string.get_org_of_useriD), Common.GetUserUID(this), userId);
        MyLog.I(params);
        actionCommon = new ActionCommonImpl<com.ellefen.model.ViewModel.system.ViewOrg>(TrainOrderAddActivity.this,
                new TypeToken<com.ellefen.model.ViewModel.system.ViewOrg>() {
                }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), params, new ActionCallbackListener<com.ellefen.model.ViewModel.system.ViewOrg>() {
            @Override
            public void onSuccess(com.ellefen.model.ViewModel.system.ViewOrg obj) {
                String orgId = "";
                String orgName = "";
                if (obj != null && obj.getRET() != null && obj.getRET().getSys_Org() != null) {
                    orgId = obj.getRET().getSys_Org().getO_ID();
                    orgName = obj.getRET().getSys_Org().getO_NAME();
                }
                // If the response has no org, a department row with empty values is still created.
                // LoadCheckUser then queries with an empty id.
                checkDataList = new ArrayList<>();
                checkDataList.add(new ViewCheckInfo("0", "审批部门", orgId, orgName));
                LoadCheckUser(2);
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.I("接口失败-获取乘车人的审批部门-fag:" + fag + "msg:" + msg);
                initError(fag, msg);
            }
        });
    }

    private void resetData(){
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        // Auto refresh, pull refresh and load more are all turned off. The listener below only
        // stops the indicators after one second if a refresh is started anyway.
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPullRefreshEnable(false);
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setPinnedTime(300);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.restoreLastRefreshTime(lastRefreshTime);

        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // 处理下拉刷新...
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
                // 处理上拉加载更多...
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
    @Event(R.id.img_back_boot)
    private void backClick(View v){
        // Closes the page through Common.PageCloseResult with RESULT_OK.
        Common.PageCloseResult(this,RESULT_OK);
    }

    private void getVerification(){

        //==============核验证件开始============
        List<ViewTrainCheckParams> list = new ArrayList<>();

        // Each passenger contributes name, ID type, ID number and phone, in listDataSelect order.
        for (int i = 0; i < listDataSelect.size(); i++) {
            ViewTrainCheckParams m = new ViewTrainCheckParams();
            m.setTP_PE_NAME(listDataSelect.get(i).getUSER_NAME());
            m.setTP_PE_CLASS(listDataSelect.get(i).getUSERNO_TYPE());
            m.setTP_PE_NO(listDataSelect.get(i).getUSER_NO());
            m.setTP_PE_PHONE(listDataSelect.get(i).getUSER_PHONE());

            list.add(m);
        }
        String test = JsonHelper.objectToJson(list);
        dialog = Common.LoadingDialogShow(this, "");
        String params = String.format(getString(R.string.get_verification), Common.GetUserUID(this), test);
        actionCommon = new ActionCommonImpl<ViewTrainCheckData>(this, new TypeToken<ViewTrainCheckData>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_train), params, new ActionCallbackListener<ViewTrainCheckData>() {
            @Override
            public void onSuccess(ViewTrainCheckData data) {
                Common.LoadingDialogClose(dialog);
                // A missing body, an empty passenger list or a FAG other than "1" shows the
                // generic error, and the order goes no further.
                if (data == null || data.getRET() == null || data.getRET().getPassengers() == null || data.getRET().getPassengers().size() == 0) {
                    Common.Toast(TrainOrderAddActivity.this, getString(R.string.error_msg));
                    return;
                }
                if (!"1".equals(data.getFAG())) {
                    Common.Toast(TrainOrderAddActivity.this, getString(R.string.error_msg));
                    return;
                }
                // Only the first entry's nested passenger list is read for the results.
                if (data.getRET().getPassengers().get(0).getData() == null || data.getRET().getPassengers().get(0).getData().getPassengers() == null) {
                    Common.Toast(TrainOrderAddActivity.this, getString(R.string.error_msg));
                    return;
                }

                //核验信息
                final List<DetailListBean> detailListBeen = data.getRET().getPassengers().get(0).getData().getPassengers();

                showCheckInfo(detailListBeen);

            }

            @Override
            public void onFailure(String fag, String msg) {
                initError(fag, msg);
            }
        });
    }

    private void showCheckInfo(List<DetailListBean> detailList){
        // Passengers are sorted by status. Statuses -10, -3, -2, -1 and 0 add the name to the
        // blocked list. Status 2 adds the name to the must-verify list and keeps its details. Any
        // other status counts as passed.
        List<DetailListBean> dataList = new ArrayList<>();
        StringBuilder stringBuilderOne = new StringBuilder();
        StringBuilder stringBuilderTwo = new StringBuilder();

        for (int i = 0; i < detailList.size(); i++) {
            //核验状态 -10、-3、-2、-1、0 为核验未通过，需拦截；2 需通知乘车人协助核验
            switch (detailList.get(i).getVerification_status()) {
                case 2:
                    stringBuilderTwo.append(detailList.get(i).getPassenger_name());
                    stringBuilderTwo.append(",");
                    dataList.add(detailList.get(i));
                    break;
                case -1:
                case -2:
                case -3:
                case -10:
                case 0:
                    stringBuilderOne.append(detailList.get(i).getPassenger_name());
                    stringBuilderOne.append(",");
                    break;
            }

        }

        //非通过身份信息
        if (!TextUtils.isEmpty(stringBuilderOne.toString())) {
            //您好，XXX身份信息核验未通过，请您查看乘车人信息是否正确，核验通过后，方可购票。
            String message = "您好，" + stringBuilderOne.substring(0, stringBuilderOne.length() - 1) + "身份信息核验未通过，请您查看乘车人信息是否正确，核验通过后，方可购票。";
            // The trailing comma is cut off, so "A,B," becomes "A,B". Blocked passengers take
            // precedence: the must-verify message is shown only when nobody is blocked.
            showDialogInfo(message, null);
        } else if (!TextUtils.isEmpty(stringBuilderTwo.toString())) {
            //您好，XXX未完成手机号（或电子邮箱）填报核验，请您按系统提示，通知其协助核验，核验通过后，方可购票。
            String message = "您好，" + stringBuilderTwo.substring(0, stringBuilderTwo.length() - 1) + "未完成手机号（或电子邮箱）填报核验，请您按系统提示，通知其协助核验，核验通过后，方可购票。";
            showDialogInfo(message, dataList);
        }else{
            // The order cache is saved only when every passenger passed.
            addCacheData();
        }
        //==============核验证件结束============
    }

    private void showDialogInfo(String message, final List<DetailListBean> dataList) {

        // A one-button message dialog. With dataList non-null, confirming opens
        // TrainCheckIdentityActivity with the passengers who still need verification. With null,
        // confirming only closes it.
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_message_show))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.bg_layout_no_stroke)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        if (view.getId() == R.id.dialog_message_show_ok) {
                            dialog.dismiss();
                            if (dataList != null && dataList.size() > 0) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("list", (Serializable) dataList);
                                Common.ToNextPage(TrainOrderAddActivity.this, TrainCheckIdentityActivity.class, bundle);
                            }
                        }
                    }
                })
                .create();

        TextView tv_info = (TextView) dialog.getHolderView().findViewById(R.id.dialog_message_show_info);
        TextView tv_cancel = (TextView) dialog.getHolderView().findViewById(R.id.dialog_message_show_cancel);
        View view = dialog.getHolderView().findViewById(R.id.dialog_message_show_view);
        // The cancel button and its divider are hidden, leaving OK as the only action.
        tv_cancel.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        tv_info.setText(message);
        dialog.show();
    }
    /**
     * 车票登录
     */
    private void trainAccountLogin(final DialogPlus dialogPlus){
        // A null dialogPlus means a silent check at page start: failures open the login dialog. A
        // non-null dialogPlus means a retry from that dialog, with a loading indicator: results
        // are shown inside the dialog.
        String params = String.format(getString(R.string.train_login_hthy), Common.GetUserUID(TrainOrderAddActivity.this), account, pwd);
        if(dialogPlus!=null){
            dialog = Common.LoadingDialogShow(this,"");
        }
        ActionCommonImpl<VIewTrainLoginData> task = new ActionCommonImpl<>(this, new TypeToken<VIewTrainLoginData>() {
        }.getType());
        task.run(getString(R.string.methodname_train), params, new ActionCallbackListener<VIewTrainLoginData>() {
            @Override
            public void onSuccess(VIewTrainLoginData data) {
                if (dialogPlus==null){
                    if (data==null||data.getRET()==null||!"1".equals(data.getFAG())||data.getRET().getLoginInfo()==null){
                        showLoginDialog("","");
                    }else{
                        msgCode = data.getRET().getLoginInfo().getReturnCode();
                        isSuccess = data.getRET().getLoginInfo().isSuccess();
                        // In silent mode, success just stores msgCode and isSuccess for
                        // onClickNext. Any other code opens the login dialog with the server's
                        // message. Codes 239001 and 239002 also show the verification-code row.
                        if ("231000".equals(msgCode)&&isSuccess){
                        }else {
                            hintInfo = data.getRET().getLoginInfo().getErrorMsg();
                            if("239001".equals(msgCode)||"239002".equals(msgCode)){
                                showLoginDialog(hintInfo,msgCode);
                            }else{
                                showLoginDialog(hintInfo,msgCode);
                            }
                        }
                    }
                }else{
                    Common.LoadingDialogClose(dialog);
                    if (data==null||data.getRET()==null||!"1".equals(data.getFAG())||data.getRET().getLoginInfo()==null){
                        Common.Toast(TrainOrderAddActivity.this, getString(R.string.error_msg));
                    }else{
                        msgCode = data.getRET().getLoginInfo().getReturnCode();
                        isSuccess = data.getRET().getLoginInfo().isSuccess();
                        // After a successful retry, the account and password typed in the dialog
                        // are saved to shared preferences, where onCreate reads them next time,
                        // and the dialog closes.
                        if ("231000".equals(msgCode)&&isSuccess){
                            AppSharedUtil.put(TrainOrderAddActivity.this,"account",account);
                            AppSharedUtil.put(TrainOrderAddActivity.this,"psw",pwd);
                            dialogPlus.dismiss();
                        }else{
                            LinearLayout ll_code = (LinearLayout) dialogPlus.getHolderView().findViewById(R.id.ll_code);
                            TextView tv_login_hint = (TextView) dialogPlus.getHolderView().findViewById(R.id.tv_login_hint);
                            // A failed retry keeps the dialog open and shows the server message.
                            // Codes 239001 and 239002 also reveal the verification-code row.
                            if ("239001".equals(msgCode)||"239002".equals(msgCode)){
                                ll_code.setVisibility(View.VISIBLE);
                                tv_login_hint.setVisibility(View.VISIBLE);
                                hintInfo = data.getRET().getLoginInfo().getErrorMsg();
                                tv_login_hint.setText(hintInfo);
                            }else {
                                tv_login_hint.setVisibility(View.VISIBLE);
                                hintInfo = data.getRET().getLoginInfo().getErrorMsg();
                                tv_login_hint.setText(hintInfo);
                            }
                        }
                    }
                }
            }
            @Override
            public void onFailure(String fag, String msg) {
                if(dialogPlus==null){
                    showLoginDialog("","");
                }else{
                    initError(fag, msg);
                }
            }
        });
    }

    /**
     * 车票登录dialog
     */
    private void showLoginDialog(String msg,String code) {

        // This dialog is the only way to change account and pwd on this page. Its login button
        // needs both fields filled, and also a code whenever the code row is visible.
        DialogPlus dialog = DialogPlus.newDialog(TrainOrderAddActivity.this)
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
                            if (TextUtils.isEmpty(et_account.getText().toString())||TextUtils.isEmpty(et_psw.getText().toString())){
                                Common.Toast(TrainOrderAddActivity.this,"请输入12306账号或密码");
                                return;
                            }
                            if (ll_code.getVisibility()==View.VISIBLE&&TextUtils.isEmpty(et_code.getText().toString())){
                                Common.Toast(TrainOrderAddActivity.this,"请输入验证码");
                                return;
                            }
                            account = et_account.getText().toString();
                            pwd = et_psw.getText().toString();
                            // When the code row is visible, the SMS code is checked first and the
                            // login is retried only after that passes. Otherwise the login is
                            // retried at once.
                            if (ll_code.getVisibility()==View.VISIBLE){
                                checkSMSCode(et_code.getText().toString(),dialog);
                            }else{
                                trainAccountLogin(dialog);
                            }
                        }
                    }
                })
                .create();
        EditText et_account = (EditText) dialog.getHolderView().findViewById(R.id.et_account);
        EditText et_psw = (EditText) dialog.getHolderView().findViewById(R.id.et_psw);
        LinearLayout ll_code = (LinearLayout) dialog.getHolderView().findViewById(R.id.ll_code);
        TextView tv_login_hint = (TextView) dialog.getHolderView().findViewById(R.id.tv_login_hint);
        // The fields are prefilled with the saved or last typed credentials. The hint row appears
        // only when there is a message.
        et_account.setText(account);
        et_psw.setText(pwd);
        if (!TextUtils.isEmpty(msg)){
            tv_login_hint.setVisibility(View.VISIBLE);
            tv_login_hint.setText(msg);
        }
        if("239001".equals(code)||"239002".equals(code)){
            ll_code.setVisibility(View.VISIBLE);
        }
        dialog.show();
    }
    /**
     * 检验验证码
     */
    private void checkSMSCode(String code,final DialogPlus dialogPlus){
        // Sends the account, password and the code typed in the dialog. The login dialog stays
        // open so that the retry can write its result into it.
        String params = String.format(getString(R.string.sms_validation), Common.GetUserUID(TrainOrderAddActivity.this), account, pwd,code);
        dialog = Common.LoadingDialogShow(this, "");
        ActionCommonImpl<VIewTrainLoginData> task = new ActionCommonImpl<>(TrainOrderAddActivity.this, new TypeToken<VIewTrainLoginData>() {
        }.getType());
        task.run(getString(R.string.methodname_train), params, new ActionCallbackListener<VIewTrainLoginData>() {
            @Override
            public void onSuccess(VIewTrainLoginData data) {
                Common.LoadingDialogClose(dialog);
                if (data==null||data.getRET()==null||!"1".equals(data.getFAG())||data.getRET().getLoginInfo()==null){
                    Common.ToastCenter(TrainOrderAddActivity.this,getString(R.string.error_msg));
                }else{
                    // Only code "100" with success leads to the login retry. Any other result
                    // shows the server message, and the user can try again.
                    if ("100".equals(data.getRET().getLoginInfo().getCode())&&data.getRET().getLoginInfo().isSuccess()){
                        trainAccountLogin(dialogPlus);
                    }else{
                        Common.ToastCenter(TrainOrderAddActivity.this,data.getRET().getLoginInfo().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                initError(fag, msg);
            }
        });
    }

    // 定义键盘的高度
    private int keyHeight = 0;
    // 获得屏幕的高度
    private int screenHeight = 0;
    private Runnable mScrollToBottom = new Runnable() {
        @Override
        public void run() {
            // The scroll distance is the content height minus the viewport height. For example,
            // 2400 - 1600 = 800 scrolls to y = 800. Content that already fits gives 0 or less, and
            // nothing scrolls.
            int off = ll_body.getMeasuredHeight()
                    - scrollView.getHeight();
            if (off > 0) {
                scrollView.scrollTo(0, off);
            }
        }
    };
}
