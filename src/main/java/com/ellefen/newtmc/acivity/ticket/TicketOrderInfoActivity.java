/*
 * Shows the details of one ticket order. It fetches the order named by the orderNumber extra, then
 * fills in the header, payment state, payment countdown, delivery address, action buttons, reason
 * rows, flight segments with their passengers, approval chain, fee breakdown and pending payments.
 * bindData starts the request, and its callback hands the result to bindTicketInfo. That method
 * must build the segment views before calling SetSumJE, because addViewSail fills listPassengers
 * through SetUsers and SetSumJE reads that list. entityOrderInfo, listPassengers, payType, recLen,
 * Yphint and the timer are shared by binding, click handlers and the countdown. bindData runs
 * again after a successful cancel, when the countdown passes zero, and when getOrderStates reports
 * the order paid.
 */
package com.ellefen.newtmc.acivity.ticket;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommon;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.model.BeanSaveCachePay;
import com.ellefen.model.Entity.ticket.Passengers;
import com.ellefen.model.Entity.ticket.SysOrderCheckEntity;
import com.ellefen.model.Entity.ticket.SysOrderCheckExEntity;
import com.ellefen.model.Entity.ticket.SysSignEntity;
import com.ellefen.model.Entity.ticket.Sys_Order;
import com.ellefen.model.Entity.ticket.Sys_Order_Link;
import com.ellefen.model.Entity.ticket.Sys_Passengers_Info;
import com.ellefen.model.Entity.ticket.Sys_Passengers_query;
import com.ellefen.model.Entity.ticket.Sys_Sail;
import com.ellefen.model.ViewModel.ticket.ViewCheckInfo;
import com.ellefen.model.ViewModel.ticket.ViewSysSign;
import com.ellefen.model.ViewModel.ticket.ViewTgqInfoNew;
import com.ellefen.model.ViewModel.ticket.ViewTicketOrderDetails;
import com.ellefen.newtmc.CustomView.PopupWindow.PopupWindowTicketOrderInfoMX;
import com.ellefen.newtmc.CustomView.PopupWindow.PopupWindowTicketYtankSelect;
import com.ellefen.newtmc.CustomView.SlideCutListView;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.adapter.ticket.TicketOrderConfirmUserAdapter;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.gildeutils.GildeImageUtils;
import com.ellefen.newtmc.wxapi.WXPayUtil;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/***
 * 订单详情页
 */
public class TicketOrderInfoActivity extends BaseActivity {


    Button btn_tp;
    Button btn_gq;
    Button btn_cancel;
    Button btn_pay;

    Button btn_qx;
    LinearLayout ll_cancel;
    LinearLayout ll_qx;
    LinearLayout ll_sp;
    LinearLayout ll_sp_status;
    private LinearLayout ll_spr_ly;
    private LinearLayout ll_fws_ly;
    LinearLayout ll_tgq;
    LinearLayout ll_flight_body;
    private LinearLayout ll_body;
    SlideCutListView listView;
    /**
     * Read from the intent in onCreate. It names the order in every request here and is passed to
     * the refund, pay and passenger pages.
     */
    String orderNumber;

    /**
     * A cancelled java.util.Timer takes no more tasks, so bindTicketInfo swaps in a new Timer each
     * time a countdown starts. The countdown's end and onDestroy cancel it.
     */
    Timer timer = new Timer();
    private TextView tv_order_number;
    private TextView tv_order_status;
    private TextView tv_order_pay_status;
    private LinearLayout ll_pay_status;
    private LinearLayout ll_pay_body;
    private ImageView img_pay_type;
    private ImageView img_order_type;
    private TextView tv_spr_ly;
    private TextView tv_fws_ly;
    private TextView tv_zje;
    private TextView tv_jp;
    private TextView tv_jsry;
    private TextView txtDes;
    private TextView tv_hyx;
    private TextView tv_fwf;
    private LinearLayout ll_spxx;
    private LinearLayout ll_spxx_des;
    private TextView tv_sjh;
    private LinearLayout view_count_down;
    private TextView time_down;
    /**
     * Seconds left to pay, taken from Util.CalculateTicketDownTime, and -1 until an order is
     * bound. The countdown task lowers it by one each second and reloads the order once it drops
     * below 0.
     */
    private int recLen = -1;
    /**
     * Payment type of the bound order. bindTicketInfo replaces an empty value with
     * R.string.zf_qyzf. The payment buttons built in addUpdageView read it at click time to choose
     * between the WXPayUtil path and TicketOrderInfoPayActivity.
     */
    private String payType;
    private TextView tv_qjp_bz_yy;

    public LinearLayout ll_tqydyy;
    public LinearLayout ll_zdpjyy;
    public LinearLayout ll_qjpyy;
    public LinearLayout ll_cwxzyy;
    public LinearLayout ll_clsx;
    public LinearLayout ll_jjddbz;
    private LinearLayout ll_cldh;
    private LinearLayout ll_delivery_info;
    private LinearLayout ll_delivery_time;
    private LinearLayout ll_no_trian;
    private TextView tv_delivery_name;
    private TextView tv_delivery_phone;
    private TextView tv_delivery_address;
    private TextView tv_delivery_type;
    private TextView tv_delivery_time;
    private LinearLayout ll_mx;
    public TextView tv_tqydyy;
    public TextView tv_zdpjyy;
    public TextView tv_qjpyy;
    public TextView tv_cwxzyy;
    public TextView tv_clsx;
    public TextView tv_jjddbz;
    private TextView tv_cldh;
    private TextView tv_no_train;
    private TextView tv_yseat_all;
    private TextView tv_hbzdpj;
    private LinearLayout ll_yseat_all;
    private LinearLayout ll_hbzdpj;

    /**
     * Set only when a response passes the checks in bindData's callback. SetSumJE, bindCheckInfo
     * and the click handlers all read it afterwards.
     */
    ViewTicketOrderDetails entityOrderInfo;//订单信息

    private FrameLayout fl_data_null;

    ActionCommon actionCommon;

    private XRefreshView xRefreshView;

    private String sys_logo;
    public int bxdj = 30;
    List<ViewCheckInfo> checkDataList;
    /**
     * Holds one Passengers entry per flight segment, appended by SetUsers in segment order.
     * bindTicketInfo clears it before rebuilding the segments, so a reload does not double the
     * entries. addViewSail and SetSumJE match entries to segments by sail ID.
     */
    List<Passengers> listPassengers = new ArrayList<Passengers>();
    /**
     * Reflects whether Is_Check was "1" on the last bind. The refund button passes it to
     * TicketOrderRefundActivity.
     */
    boolean isCheck = true;
    private TicketOrderConfirmUserAdapter adapter;
    /**
     * Set to "1" after a successful cancel. When type is "orderlist", this value makes the back
     * button and back key open MainNewActivity instead of only closing the page.
     */
    private String tag;
    /**
     * The "type" intent extra. "orderlist" affects back navigation, "1" hides every order action
     * and the countdown, and the value is forwarded to the pay page and the pay cache.
     */
    String type;

    /**
     * Static, so the value outlives this instance. resetData restores it into the XRefreshView,
     * and the refresh listener writes it back after each refresh.
     */
    public static long lastRefreshTime;//上次刷新时间
    private String orderType;

    /**
     * True when any segment's SAIL_OVERCOUNT is not "A". It selects the remaining-seats wording in
     * the countdown text and the static hint shown when no countdown runs.
     */
    private boolean Yphint = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_order_info_two);

        // Both extras are read before the binding steps because bindData builds its request from
        // orderNumber and bindTicketInfo uses type to decide which actions appear.
        orderNumber = getIntent().getStringExtra("orderNumber");
        type = getIntent().getStringExtra("type");

        // sys_logo is compared with R.string.wskj in init, to choose the reason label, and in the
        // tv_qjpyy click handler, to choose the detail type.
        sys_logo = Common.SPGet(this, Context.MODE_PRIVATE, "NEWTMC_USER_INFO", "USER_NO");//获取当前logo

        // setTopInfo and init look up the views that bindData's callback fills, so they run first.
        // bindData only starts the request, so bindListener and resetData run before any data
        // arrives.
        setTopInfo();
        init();
        bindData();
        bindListener();
        resetData();
    }

    private void setTopInfo() {
        LinearLayout ll_back = findViewById(R.id.ll_back);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The final || binds more loosely than the &&s. The list page opens when type is
                // "orderlist" and either tag is "1" or the stored WX pay code is "0", and it also
                // opens whenever the app's infotype is "1". That branch clears the stored code and
                // infotype first, so they do not carry over to a later visit. Every other case
                // closes the page with RESULT_OK. onKeyDown repeats the same test.
                if (type != null && "orderlist".equals(type) && ("1".equals(tag)||"0".equals(Util.getWXPayCode(TicketOrderInfoActivity.this)))||"1".equals(MyApp.getInstance().getInfotype())) {//微信支付
                    Util.saveWXPayCode(TicketOrderInfoActivity.this, "");
                    MyApp.getInstance().setInfotype("");
                    Bundle bundle = new Bundle();
                    bundle.putString("toPageType", "toOrder");
                    MyApp.getInstance().setType("all");
                    Common.ToListPage(TicketOrderInfoActivity.this, MainNewActivity.class, bundle);
                }else {
                    Common.PageCloseResult(TicketOrderInfoActivity.this,RESULT_OK);
                }
            }
        });

        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText("订单详情");

        LinearLayout ll_top_boot = findViewById(R.id.ll_top_boot);
        // The top bar's height is set to 44 dp converted to pixels plus the value
        // Util.getTopHeight returns.
        ll_top_boot.getLayoutParams().height = Util.dip2px(this, 44.0F) + Util.getTopHeight(this);
    }

    private void init() {


        ll_body = findViewById(R.id.ll_body);
        ll_cancel = findViewById(R.id.ll_cancel);
        ll_tgq = findViewById(R.id.ll_tgq);
        ll_qx = findViewById(R.id.ll_qx);

        btn_tp = findViewById(R.id.btn_tp);
        btn_gq = findViewById(R.id.btn_gq);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_pay = findViewById(R.id.btn_pay);
        btn_qx = findViewById(R.id.btn_qx);
        ll_sp = findViewById(R.id.ll_sp);
        ll_sp_status = findViewById(R.id.ll_sp_status);
        ll_spxx = findViewById(R.id.ll_spxx);
        ll_spxx_des = findViewById(R.id.ll_spxx_des);
        ll_spr_ly = findViewById(R.id.ll_spr_ly);
        ll_fws_ly = findViewById(R.id.ll_fws_ly);
        tv_spr_ly = findViewById(R.id.tv_spr_ly);
        tv_fws_ly = findViewById(R.id.tv_fws_ly);

        tv_zje = findViewById(R.id.tv_zje);
        tv_jp = findViewById(R.id.tv_jp);
        tv_jsry = findViewById(R.id.tv_jsry);
        tv_hyx = findViewById(R.id.tv_hyx);
        tv_fwf = findViewById(R.id.tv_fwf);
        tv_order_number = findViewById(R.id.tv_order_number);
        tv_order_status = findViewById(R.id.tv_order_status);
        tv_order_pay_status = findViewById(R.id.tv_order_pay_status);
        ll_pay_status = findViewById(R.id.ll_pay_status);
        ll_pay_body = findViewById(R.id.ll_pay_body);

        img_pay_type = findViewById(R.id.img_pay_type);
        img_order_type = findViewById(R.id.img_order_type);

        txtDes = findViewById(R.id.txtDes);
        tv_sjh = findViewById(R.id.tv_sjh);
        time_down = findViewById(R.id.time_down);
        view_count_down = findViewById(R.id.view_count_down);

        ll_tqydyy = (LinearLayout) findViewById(R.id.ll_tqydyy);
        tv_tqydyy = (TextView) findViewById(R.id.tv_tqydyy);
        ll_zdpjyy = (LinearLayout) findViewById(R.id.ll_zdpjyy);
        tv_zdpjyy = (TextView) findViewById(R.id.tv_zdpjyy);
        ll_qjpyy = (LinearLayout) findViewById(R.id.ll_qjpyy);
        tv_qjpyy = (TextView) findViewById(R.id.tv_qjpyy);
        tv_qjp_bz_yy = (TextView) findViewById(R.id.tv_qjp_bz_yy);
        ll_cwxzyy = (LinearLayout) findViewById(R.id.ll_cwxzyy);
        tv_cwxzyy = (TextView) findViewById(R.id.tv_cwxzyy);
        ll_clsx = (LinearLayout) findViewById(R.id.ll_clsx);
        tv_clsx = (TextView) findViewById(R.id.tv_clsx);

        ll_jjddbz = (LinearLayout) findViewById(R.id.ll_jjddbz);
        tv_jjddbz = (TextView) findViewById(R.id.tv_jjddbz);

        ll_cldh = (LinearLayout) findViewById(R.id.ll_cldh);
        tv_cldh = findViewById(R.id.tv_cldh);

        fl_data_null = (FrameLayout) findViewById(R.id.fl_data_null);

        ll_flight_body = findViewById(R.id.ll_flight_body);

        //地址信息
        ll_delivery_info = findViewById(R.id.item_delivery_address_show_info);
        ll_delivery_time = findViewById(R.id.item_delivery_address_show_ll_time);
        tv_delivery_name = findViewById(R.id.item_delivery_address_show_tv_name);
        tv_delivery_phone = findViewById(R.id.item_delivery_address_show_tv_phone);
        tv_delivery_address = findViewById(R.id.item_delivery_address_show_tv_address);
        tv_delivery_type = findViewById(R.id.item_delivery_address_show_tv_type);
        tv_delivery_time = findViewById(R.id.item_delivery_address_show_tv_time);

        //机票明细
        ll_mx = findViewById(R.id.ticket_order_ll_mx);


        ll_yseat_all = findViewById(R.id.ll_yseat_all);
        tv_yseat_all = findViewById(R.id.tv_yseat_all);

        ll_hbzdpj = findViewById(R.id.ll_hbzdpj_all);
        tv_hbzdpj = findViewById(R.id.tv_hbzdpj_all);

        ll_no_trian = findViewById(R.id.ll_no_train);
        tv_no_train = findViewById(R.id.tv_no_train);

        // The same sys_logo test picks between two label texts for the reason row named
        // tv_qjp_bz_yy.
        if(getString(R.string.wskj).equals(sys_logo)){
            tv_qjp_bz_yy.setText("选择高于8折机票原因");
        }else {
            tv_qjp_bz_yy.setText("选择全价票原因");
        }
    }

    /***
     * 获取订单详情
     */
    private void bindData() {

        // The loading dialog opened here is closed on the early return below, on each path through
        // bindTicketInfo and when that method throws ParseException. onFailure does not close it
        // here.
        dialog = Common.LoadingDialogShow(this, "");

        String format = getString(R.string.get_ticket_order_detail);
        // The format resource takes the user UID first and the order number second.
        String BaseURL = String.format(format, Common.GetUserUID(this), orderNumber);
        MyLog.I(BaseURL);

        Type type = new TypeToken<ViewTicketOrderDetails>() {
        }.getType();

        actionCommon = new ActionCommonImpl<ViewTicketOrderDetails>(TicketOrderInfoActivity.this, type);
        actionCommon.run(getString(R.string.methodname_ticket), BaseURL, new ActionCallbackListener<ViewTicketOrderDetails>() {
            @Override
            public void onSuccess(final ViewTicketOrderDetails data) {
                // A null body, a null RET or a FAG other than "1" only closes the dialog. The page
                // keeps whatever it showed before, and the empty-state view is not shown.
                if (null == data || data.getRET() == null || !"1".equals(data.getFAG())) {
                    Common.LoadingDialogClose(dialog);
                    return;
                }

                entityOrderInfo = data;
                try {
                    // A ParseException out of bindTicketInfo closes the dialog and shows the
                    // empty-state view. No other exception type is caught here.
                    bindTicketInfo();
                } catch (ParseException e) {
                    Common.LoadingDialogClose(dialog);
                    fl_data_null.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.E("接口失败-获取订单信息-fag:" + fag + "msg:" + msg);
                // A failed request shows the empty-state view over whatever the page showed
                // before.
                initError(fag, msg);
                fl_data_null.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 绑定机票信息
     */
    private void bindTicketInfo() throws ParseException {
        // An order without a Sys_Order or without any Sys_Sail segment shows the empty-state view
        // and hides the body. Every step after this reads both, so none of them needs its own
        // check.
        if (entityOrderInfo.getRET().getSys_Order() == null || entityOrderInfo.getRET().getSys_Sail() == null || entityOrderInfo.getRET().getSys_Sail().size() == 0) {
            Common.LoadingDialogClose(dialog);
            fl_data_null.setVisibility(View.VISIBLE);
            ll_body.setVisibility(View.GONE);
            return;
        }

        Sys_Order entityOrder = entityOrderInfo.getRET().getSys_Order();

        //添加审批部分
        if (entityOrderInfo.getRET().getIs_Check().equals("1")) {
            ll_spxx.setVisibility(View.VISIBLE);
            ll_spxx_des.setVisibility(View.VISIBLE);
            isCheck = true;
        } else {
            ll_spxx.setVisibility(View.GONE);
            ll_spxx_des.setVisibility(View.GONE);
            isCheck = false;
        }

        // Only this check makes the payment-status row visible. The row is hidden again further
        // down when the order is cancelled or invalid.
        if (entityOrder.getORDER_SUBPMTYPE().equals(getString(R.string.zf_zxzf_id))) {//在线支付
            ll_pay_status.setVisibility(View.VISIBLE);
        }

        // Kept in a field because addViewSail compares it with R.string.yg to decide whether a
        // segment shows its bounty row.
        orderType = entityOrder.getORDER_ISWEB();
        if (getString(R.string.yg).equals(entityOrder.getORDER_ISWEB())) {//因公
            img_order_type.setImageResource(R.mipmap.icon_yingong);
        } else if (getString(R.string.ys).equals(entityOrder.getORDER_ISWEB())) {//因私
            img_order_type.setImageResource(R.mipmap.icon_yinsi);
        }

        tv_order_number.setText(entityOrder.getORDER_ID());//订单号

        //拿手机号
        List<Sys_Order_Link> sail_Order_Link = entityOrderInfo.getRET().getSys_Order_Link();
        // The phone number of the first order link is shown here. The change button later reads it
        // back from this view to pass it on.
        if (sail_Order_Link != null && sail_Order_Link.size() > 0) {
            tv_sjh.setText(sail_Order_Link.get(0).getOL_PHONE());//联系人手机号
        }




        //审批人留言
        if(entityOrderInfo.getRET().getSys_Order_Check()!=null) {
            String msg = entityOrderInfo.getRET().getSys_Order_Check().getCHECK_CONTENT();
            tv_spr_ly.setText(msg);
        }

        //服务费留言
        String ly = entityOrder.getORDER_CONTENT();
        tv_fws_ly.setText(ly);
        // A null message also leaves the row hidden, because TextView.setText(null) shows empty
        // text, so getText then reports "".
        if (!"".equals(tv_fws_ly.getText().toString())) {
            ll_fws_ly.setVisibility(View.VISIBLE);
        }

        //差旅事项
        String clsx = entityOrder.getORDER_TRAVELCONTENT();
        // A null value is shown as empty text, so the row stays hidden for null. The reason fields
        // below do the same.
        tv_clsx.setText(clsx == null ? "" : clsx);
        if (!tv_clsx.getText().equals("")) {
            ll_clsx.setVisibility(View.VISIBLE);
        }
        // Opens the detail page with request code 31 and the text the row shows at click time.
        ll_clsx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "clsx");
                bundle.putString("des", tv_clsx.getText().toString());
                Common.ToPageResult(TicketOrderInfoActivity.this, TicketOrderInfoShowActivity.class, 31, bundle);
            }
        });
        //加载 订单状态
        String orderStatus = entityOrder.getORDER_STATES();
        tv_order_status.setText(orderStatus);
        // The colour comes from Common.getTextColorByStatus, called with the same status string as
        // the text.
        tv_order_status.setTextColor(Common.getTextColorByStatus(TicketOrderInfoActivity.this, orderStatus));

        //订单支付状态
        String payStatus = entityOrder.getORDER_PAYSTATIS();

        // An empty payment type falls back to R.string.zf_qyzf. The contract type
        // R.string.zf_qyzf_id replaces the server's payment status with R.string.status_yfk, so
        // the shown status and the button choices below use that value.
        payType = entityOrder.getORDER_SUBPMTYPE();
        entityOrder.getORDER_SUBPMTYPE_ID();
        if (payType.isEmpty()) {
            payType = getString(R.string.zf_qyzf);
        }
        if (payType.equals(getString(R.string.zf_qyzf_id))) {//签约支付
            payStatus = getString(R.string.status_yfk);
        }
        tv_order_pay_status.setText(payStatus);//加载 支付状态
        tv_order_pay_status.setTextColor(Common.getTextColorByStatus(TicketOrderInfoActivity.this, payStatus));

        // Payment types that match neither branch keep whatever icon the layout gives
        // img_pay_type.
        if (payType.isEmpty() || payType.equals(getString(R.string.zf_qyzf))) {//签约支付
            img_pay_type.setImageResource(R.mipmap.icon_yuejie);
        } else if (payType.equals(getString(R.string.zf_zxzf)) || payType.equals(getString(R.string.zf_ybzf_id)) || payType.equals(getString(R.string.wxpay))) {//在线支付
            img_pay_type.setImageResource(R.mipmap.icon_zaixianzhifu);
        }

        //已取消或无效的订单不显示支付状态
        if (orderStatus.equals(getString(R.string.status_yqx)) || orderStatus.equals(getString(R.string.status_wx))) {
            ll_pay_status.setVisibility(View.GONE);
        }
        // The timed countdown runs only when seconds remain and the app-wide Is_Show_PNRLimit flag
        // is "1". Otherwise downtimeTag stays false and only the remaining-seats hint can appear.
        recLen = Util.CalculateTicketDownTime(entityOrder.getORDER_PNR_LIMITTIME());
        boolean downtimeTag = false;
        if(recLen > 0 && "1".equals(MyApp.getInstance().getIs_Show_PNRLimit())){//开启倒计时 剩余时间大于0
            downtimeTag = true;
        }


        List<Sys_Sail> listTz = entityOrderInfo.getRET().getSys_Sail();

        // Yphint is reset before the scan so that a reload recomputes it from the new segments.
        // The scan stops at the first segment whose SAIL_OVERCOUNT is not "A".
        Yphint = false;
        for (int u = 0; u < listTz.size(); u++) {
            if(!"A".equals(listTz.get(u).getSAIL_OVERCOUNT())){
                Yphint = true;
                break;
            }
        }

        // The countdown area appears only for an order with status R.string.status_ys, paid by one
        // of the three online types, still marked R.string.status_wfk, and either timed or short
        // on seats. For example, a contract-paid order never shows it, even with time left.
        if (getString(R.string.status_ys).equals(orderStatus) && (getString(R.string.zf_zxzf).equals(payType)||getString(R.string.zf_ybzf_id).equals(payType)||payType.equals(getString(R.string.wxpay))) && getString(R.string.status_wfk).equals(payStatus)
                &&(Yphint||downtimeTag)) {//已占未付款
            if(downtimeTag){//显示倒计时

                setTimeCountText();
                // task is a single TimerTask field. java.util.Timer accepts a given TimerTask only
                // once and refuses any scheduling after cancel(), so each bind replaces the timer
                // and schedules a new TimerTask that runs task. The first tick comes after 1000 ms
                // and repeats every 1000 ms, each tick taking one from recLen.
                timer.cancel();
                if (!isFinishing()) {
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            task.run();
                        }
                    }, 1000, 1000);
                }
            }else if(Yphint){
                String timetxt = "您当前所选舱位余票已少于9张,请尽快支付！";
                SpannableString spannableString = new SpannableString(timetxt);
                // Characters 10 to 13 of the hint, the part stating the seat count, are coloured
                // red. The same offsets are used in setTimeCountText because both texts start the
                // same way.
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_red)), 10, 14, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                time_down.setText(spannableString);
            }

            view_count_down.setVisibility(View.VISIBLE);
        } else {
            view_count_down.setVisibility(View.GONE);
        }

        //是否显示寄送信息
        if ("1".equals(entityOrder.getORDER_ISDELIVERY())) {//开启了显示配送地址信息
            ll_delivery_info.setVisibility(View.VISIBLE);
            tv_delivery_name.setText(entityOrder.getORDER_SIGNUSER());
            tv_delivery_phone.setText(entityOrder.getORDER_LINKPHONE());
            tv_delivery_address.setText(entityOrder.getORDER_DCADDRESS());
            String oderData = entityOrder.getORDER_DCDATE();
            // Each double space becomes a single space before splitting. For example, a mode and a
            // time separated by two spaces still split into exactly two parts.
            oderData = oderData.replace("  ", " ");
            String[] da = oderData.split(" ");
            tv_delivery_type.setText(da[0]);
            if (da.length > 1) {
                ll_delivery_time.setVisibility(View.VISIBLE);
                // da[0] is the delivery mode. For "每周配送" and "每月配送" the second part is the time.
                // For "即时配送" the second and third parts are joined when a third part exists,
                // for example "即时配送 A B" shows "A B". Any other mode hides the time
                // row.
                switch (da[0]) {
                    case "每周配送":
                    case "每月配送":
                        tv_delivery_time.setText(da[1]);
                        break;
                    case "即时配送":
                        tv_delivery_time.setText(da.length > 2 ? da[1] + " " + da[2] : da[1]);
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


        // This check comes after the countdown and action logic above so that, for type "1", it
        // overrides their visibility.
        if ("1".equals(type)) {//待处理订单跳转过来 隐藏操作菜单
            ll_tgq.setVisibility(View.GONE);
            ll_cancel.setVisibility(View.GONE);
            ll_qx.setVisibility(View.GONE);
            view_count_down.setVisibility(View.GONE);
        } else {

            // An issued order shows only ll_tgq. An order with status R.string.status_ys or
            // R.string.status_ysdd shows ll_cancel when contract-paid and ll_qx when unpaid. A
            // cancelled order shows none of the three.
            if (orderStatus.equals(getString(R.string.status_ycp))) {//已出票
                ll_tgq.setVisibility(View.VISIBLE);
                ll_cancel.setVisibility(View.GONE);
                ll_qx.setVisibility(View.GONE);
            } else {
                ll_tgq.setVisibility(View.GONE);
                if (orderStatus.equals(getString(R.string.status_ys)) || orderStatus.equals(getString(R.string.status_ysdd))) {//已预订

                    if (payType.equals(getString(R.string.zf_qyzf_id))) {//签约支付
                        ll_cancel.setVisibility(View.VISIBLE);
                    } else {
                        ll_cancel.setVisibility(View.GONE);
                        if (payStatus.equals(getString(R.string.status_wfk)) || payStatus.equals(getString(R.string.status_wzf))) {//未付款
                            ll_qx.setVisibility(View.VISIBLE);
                            ll_cancel.setVisibility(View.GONE);
                        } else {
                            ll_qx.setVisibility(View.GONE);
                        }
                    }
                } else if (orderStatus.equals(getString(R.string.status_yqx))) {
                    ll_tgq.setVisibility(View.GONE);
                    ll_cancel.setVisibility(View.GONE);
                    ll_qx.setVisibility(View.GONE);
                }

            }
        }

        //因公
        if ("因公".equals(entityOrder.getORDER_ISWEB())) {

            // A null travel number keeps the row hidden, as an empty one does.
            if (entityOrder.getORDER_TRAVELNO() != null && !"".equals(entityOrder.getORDER_TRAVELNO())) {
                ll_cldh.setVisibility(View.VISIBLE);
                tv_cldh.setText(entityOrderInfo.getRET().getSys_Order().getORDER_TRAVELNO());
            }


            String tqyd = entityOrder.getORDER_NDPCONTENT();//提前预定原因
            tv_tqydyy.setText(tqyd == null ? "" : tqyd);
            if (!tv_tqydyy.getText().equals("")) {
                ll_tqydyy.setVisibility(View.VISIBLE);
            }
            String qjp = entityOrder.getORDER_APCONTENT();//全价票原因
            tv_qjpyy.setText(qjp == null ? "" : qjp);
            if (!tv_qjpyy.getText().equals("")) {
                ll_qjpyy.setVisibility(View.VISIBLE);
            }
            String zdpj = entityOrder.getORDER_NPCONTENT();//最低评价原因
            tv_zdpjyy.setText(zdpj == null ? "" : zdpj);
            if (!tv_zdpjyy.getText().equals("")) {
                ll_zdpjyy.setVisibility(View.VISIBLE);
            }
            String cwxz = entityOrder.getORDER_NSAILCONTENT();//舱位选择原因

            tv_cwxzyy.setText(cwxz == null ? "" : cwxz);
            if (!tv_cwxzyy.getText().equals("")) {
                ll_cwxzyy.setVisibility(View.VISIBLE);
            }

            String yseatAll = entityOrder.getORDER_SELECTSEATYCONTENT();//选座选择原因

            tv_yseat_all.setText(yseatAll == null ? "" : yseatAll);
            if (!"".equals(tv_yseat_all.getText().toString())) {
                ll_yseat_all.setVisibility(View.VISIBLE);
            }

            String hbzdpj = entityOrder.getORDER_WXZBHBZDPJYY_CONTENT();//合并最低评价

            tv_hbzdpj.setText(hbzdpj == null ? "" : hbzdpj);
            if (!"".equals(tv_hbzdpj.getText().toString())) {
                ll_hbzdpj.setVisibility(View.VISIBLE);
            }

            String no_train = entityOrder.getORDER_NTRAINCONTENT();//高铁选择原因

            tv_no_train.setText(no_train == null ? "" : no_train);
            if (!"".equals(tv_no_train.getText().toString())) {
                ll_no_trian.setVisibility(View.VISIBLE);
            }

            // Each reason row opens TicketOrderInfoShowActivity with its own type key and the
            // row's current text. The text is read at click time, so the detail page shows what
            // the latest bind wrote.
            tv_jjddbz.setOnClickListener(new View.OnClickListener() {//加急订单
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "jjddbz");
                    bundle.putString("des", tv_jjddbz.getText().toString());
                    Common.ToPageResult(TicketOrderInfoActivity.this, TicketOrderInfoShowActivity.class, 31, bundle);
                }
            });

            tv_tqydyy.setOnClickListener(new View.OnClickListener() {//提前预定
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "tqydyy");
                    bundle.putString("des", tv_tqydyy.getText().toString());
                    Common.ToPageResult(TicketOrderInfoActivity.this, TicketOrderInfoShowActivity.class, 31, bundle);
                }
            });

            tv_zdpjyy.setOnClickListener(new View.OnClickListener() {//最低评价
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "zdpjyy");
                    bundle.putString("des", tv_zdpjyy.getText() + "");
                    Common.ToPageResult(TicketOrderInfoActivity.this, TicketOrderInfoShowActivity.class, 1, bundle);
                }
            });

            tv_qjpyy.setOnClickListener(new View.OnClickListener() {//全价票
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // The detail type follows the same sys_logo test that init uses for the label.
                    if (getString(R.string.wskj).equals(sys_logo)) {
                        bundle.putString("type", "bzpyy");
                    } else {
                        bundle.putString("type", "qjpyy");
                    }
                    bundle.putString("des", tv_qjpyy.getText() + "");
                    Common.ToPageResult(TicketOrderInfoActivity.this, TicketOrderInfoShowActivity.class, 1, bundle);
                }
            });

            tv_cwxzyy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "cwxzyy");
                    bundle.putString("des", tv_cwxzyy.getText() + "");
                    Common.ToPageResult(TicketOrderInfoActivity.this, TicketOrderInfoShowActivity.class, 1, bundle);
                }
            });


            tv_yseat_all.setOnClickListener(new View.OnClickListener() {//选座原因
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "yseatall");
                    bundle.putString("des", tv_yseat_all.getText().toString());
                    Common.ToPageResult(TicketOrderInfoActivity.this, TicketOrderInfoShowActivity.class, 1, bundle);
                }
            });


            tv_hbzdpj.setOnClickListener(new View.OnClickListener() {//合并最低评价原因
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "hbzdpjyy");
                    bundle.putString("des", tv_hbzdpj.getText().toString());
                    Common.ToPageResult(TicketOrderInfoActivity.this, TicketOrderInfoShowActivity.class, 1, bundle);
                }
            });
            tv_no_train.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "no_train");
                    bundle.putString("des", tv_no_train.getText().toString());
                    Common.ToPageResult(TicketOrderInfoActivity.this, TicketOrderInfoShowActivity.class, 1, bundle);
                }
            });


        }


        //加 日程信息
        List<Sys_Sail> list = entityOrderInfo.getRET().getSys_Sail();
        // The segment views and listPassengers are both cleared here, so a reload rebuilds them
        // from scratch instead of appending.
        ll_flight_body.removeAllViews();
        listPassengers.clear();
        for (int i = 0; i < list.size(); i++) {
            // The index i sets the segment's number and colour. addViewSail also appends this
            // segment's Passengers entry, keeping listPassengers in segment order.
            ll_flight_body.addView(addViewSail(ll_flight_body, list.get(i), i));
        }
        //判断审批单是否存在
        bindCheckInfo();
        SetSumJE();//加载金额
        // loadUpdageInfo only starts a second request. The loading dialog is closed below, before
        // that request's reply arrives.
        loadUpdageInfo();
        ll_body.setVisibility(View.VISIBLE);
        fl_data_null.setVisibility(View.GONE);
        Common.LoadingDialogClose(dialog);
    }


    /**
     * 倒计时定时器
     */
    TimerTask task = new TimerTask() {
        // Runs on the Timer's background thread and posts its work to the UI thread, where recLen
        // and the views are touched. Starting from recLen 2, the ticks show 1 and then 0. The
        // third tick brings recLen to -1, which stops the timer, hides the countdown and reloads
        // the order.
        @Override
        public void run() {
            runOnUiThread(new Runnable() {      // UI thread
                @Override
                public void run() {
                    recLen--;
                    setTimeCountText();
                    if (recLen < 0) {
                        timer.cancel();
                        view_count_down.setVisibility(View.GONE);
                        bindData();
                    }
                }
            });
        }
    };

    /**
     * Builds the countdown message from recLen and colours parts of it red. In the seat-shortage
     * text, the prefix before the time is 18 characters long, so the time span runs from 18 to 18
     * plus its length. In the plain text, the prefix is 3 characters, so the span starts at 3.
     */
    private void setTimeCountText() {
        String timetxt;
        String lastTime = getCountTimeStr(recLen);
        SpannableString spannableString = null;
        if(Yphint){//余票剩9张以内
            String limittime = "您当前所选舱位余票已少于9张，请您在" + lastTime + "之内进行支付，否则此订单将被取消。";
            spannableString = new SpannableString(limittime);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_red)), 10, 14, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_red)), 18, 18 + lastTime.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }else {
            timetxt = "请您在" + lastTime + "之内进行支付，否则此订单将被取消。";
            spannableString = new SpannableString(timetxt);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_red)), 3, 3 + lastTime.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        time_down.setText(spannableString);
    }

    /***
     * 根据总秒数获取字符串 天 时 分 秒
     */
    private String getCountTimeStr(int lastTime) {
        String str_time = "";
        // lastTime is a count of seconds. For example, 90061 gives day 1, hour 1 (90061 / 3600 =
        // 25, 25 % 24 = 1), minute 1 ((90061 % 3600) / 60 = 61 / 60) and second 1.
        int day = lastTime / (60 * 60 * 24);
        int hour = lastTime / (60 * 60) % 24;
        int minute = (lastTime % 3600) / 60;
        int second = lastTime % 60;

        // Days appear only when non-zero, and hours only when days are zero and hours are not. For
        // example, 3725 seconds gives hour 1 (3725 / 3600), minute 2 (125 / 60) and second 5, with
        // no day part.
        if (day != 0) {
            str_time = Util.unitFormat(day) + "天" + Util.unitFormat(hour) + "时" + Util.unitFormat(minute) + "分" + Util.unitFormat(second) + "秒";
        } else {
            if (hour != 0) {
                str_time = Util.unitFormat(hour) + "时" + Util.unitFormat(minute) + "分" + Util.unitFormat(second) + "秒";
            } else {
                str_time = Util.unitFormat(minute) + "分" + Util.unitFormat(second) + "秒";
            }
        }
        return str_time;
    }

    /**
     * Starts a fresh checkDataList with one department row built from Sys_Order_Check, when there
     * is one, then adds the approvers and draws the list.
     */
    private void bindCheckInfo() {
        SysOrderCheckEntity entityCheck = entityOrderInfo.getRET().getSys_Order_Check();
        String orgRank = "";
        String orgName = "";

        if (entityCheck != null) {
            orgRank = entityCheck.getCHECK_ORG();
            orgName = entityCheck.getCHECK_ORG_NAME();
        }

        checkDataList = new ArrayList<>();
        // The approval rows in ll_sp are rebuilt only when CHECK_ORG is non-empty. With no check
        // entity, the list stays empty and ll_sp keeps its current children.
        if (!orgRank.equals("")) {
            checkDataList.add(new ViewCheckInfo("0", "审批部门", orgRank, orgName));

            //加载审批人信息
            LoadCheckUser();
        }
    }

    /**
     * Appends one row per Sys_Order_Check_Ex entry, in list order, after the department row, then
     * draws every row through loadCheckInfo.
     */
    private void LoadCheckUser() {
        List<SysOrderCheckExEntity> list_check_user = entityOrderInfo.getRET().getSys_Order_Check_Ex();
        for (int i = 0; i < list_check_user.size(); i++) {

            // The index may arrive with a decimal part. For example, "2.0" is cut to "2", which
            // becomes the row ID and the "2级审批人" label.
            String index = "" + list_check_user.get(i).getCHECKEX_INDEX();
            if (index.contains(".")) {
                index = index.substring(0, index.indexOf("."));
            }
            String status = "0";
            // A state of "0" or "" is shown as not yet approved ("0"). Any other state becomes "1"
            // when CHECKEX_HF_CONTENT is "1" and "2" otherwise, and addView maps these three
            // values to its status labels.
            if (list_check_user.get(i).getCHECKEX_STATES().equals("0") || list_check_user.get(i).getCHECKEX_STATES().equals("")) {//未审批
                status = "0";
            } else {
                if (list_check_user.get(i).getCHECKEX_HF_CONTENT().equals("1")) {
                    status = "1";
                } else {
                    status = "2";
                }
            }

            // The placeholder timestamp literal in this line is removed, so an approver with no
            // reply time carries "" and addView leaves the time empty.
            checkDataList.add(new ViewCheckInfo(String.valueOf(Integer.parseInt(index)), String.valueOf(Integer.parseInt(index)) + "级审批人", list_check_user.get(i).getCHECKEX_USER(),
                    list_check_user.get(i).getCHECKEX_USER_NAME(), "" + list_check_user.get(i).getCHECKEX_HF_PHONE(),
                    status, ("" + list_check_user.get(i).getCHECKEX_HF_TIME()).replace("0001-01-01 00:00:00", ""), "" + list_check_user.get(i).getCHECKEX_HF_CHECK_CONTENT()));
        }

        loadCheckInfo();
    }



    /**
     * 加载审批信息
     */
    private void loadCheckInfo() {
        // Every child is removed before the rows are added, so redrawing does not stack them.
        ll_sp.removeViews(0, ll_sp.getChildCount());

        if (checkDataList != null && checkDataList.size() > 0) {
            for (int i = 0; i < checkDataList.size(); i++) {
                // The first row, the department, is drawn in mode 1, which hides its status area.
                // An empty list still draws one blank mode-1 row.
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
     * 数据绑定
     */
    private View addView(LinearLayout ll, int position, ViewCheckInfo data) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        View view = LayoutInflater.from(TicketOrderInfoActivity.this).inflate(R.layout.item_ticket_confirm_check_list, ll, false);

        layoutParams.setMargins(0, 0, 0, 0);
        view.setLayoutParams(layoutParams);

        LinearLayout ll_sp_status = (LinearLayout) view.findViewById(R.id.ll_sp_status);
        TextView tv_item_name = (TextView) view.findViewById(R.id.tv_item_name);
        TextView tv_item_value = (TextView) view.findViewById(R.id.tv_item_value);
        TextView htv_item_name = (TextView) view.findViewById(R.id.htv_item_name);
        TextView htv_item_value = (TextView) view.findViewById(R.id.htv_item_value);
        TextView tv_item_phone = (TextView) view.findViewById(R.id.tv_item_phone);
        TextView tv_item_status_wsp = (TextView) view.findViewById(R.id.tv_item_status_wsp);
        TextView tv_item_status_ytg = (TextView) view.findViewById(R.id.tv_item_status_ytg);
        TextView tv_item_status_wtg = (TextView) view.findViewById(R.id.tv_item_status_wtg);
        TextView tv_item_time = (TextView) view.findViewById(R.id.tv_item_time);
        TextView tv_item_des = (TextView) view.findViewById(R.id.tv_item_des);
        if (position == 1) {
            ll_sp_status.setVisibility(View.GONE);
        }

        if (data != null) {

            tv_item_name.setText(data.getCheckRankName());
            tv_item_value.setText(data.getCheckName());
            htv_item_name.setText(data.getCheckRankId());
            htv_item_value.setText(data.getCheckId());
            tv_item_des.setText(data.getDes());
            tv_item_des.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "spyj");
                    bundle.putString("des", tv_item_des.getText() + "");
                    Common.ToPageResult(TicketOrderInfoActivity.this, TicketOrderInfoShowActivity.class, 1, bundle);
                }
            });

            tv_item_phone.setText(data.getPhone());

            if (position != 1) {
                try {

                    // The time is parsed and reformatted with the same minute-level pattern. An
                    // empty time clears the text, and a ParseException leaves the time view as it
                    // is.
                    if ("".equals(data.getTime())) {
                        tv_item_time.setText("");
                    } else {
                        tv_item_time.setText(Util.dateToString(Util.stringToDate(data.getTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm")), new SimpleDateFormat("yyyy-MM-dd HH:mm")));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // "0", "1" and "2" show the not-approved, approved and rejected labels. Any other
                // value falls back to not-approved. The time is visible only for "1" and "2".
                switch (data.getStatus()) {
                    case "0":
                        tv_item_status_wsp.setVisibility(View.VISIBLE);
                        tv_item_time.setVisibility(View.GONE);
                        break;
                    case "1":
                        tv_item_status_ytg.setVisibility(View.VISIBLE);
                        tv_item_time.setVisibility(View.VISIBLE);
                        break;
                    case "2":
                        tv_item_status_wtg.setVisibility(View.VISIBLE);
                        tv_item_time.setVisibility(View.VISIBLE);
                        break;
                    default:
                        tv_item_status_wsp.setVisibility(View.VISIBLE);
                        tv_item_time.setVisibility(View.GONE);
                        break;
                }
            }
        }
        return view;
    }

    /**
     * 支付信息
     */
    private void loadUpdageInfo() {
        String format = getString(R.string.get_sign_pay_dataList);
        String BaseURL = String.format(format, Common.GetUserUID(this), orderNumber);
        MyLog.I(BaseURL);
        Type type = new TypeToken<ViewSysSign>() {
        }.getType();

        actionCommon = new ActionCommonImpl<ViewSysSign>(TicketOrderInfoActivity.this, type);
        actionCommon.run(getString(R.string.methodname_ticket), BaseURL, new ActionCallbackListener<ViewSysSign>() {
            @Override
            public void onSuccess(final ViewSysSign data) {
                // Any exception while handling the reply, such as a null RET, is only printed, and
                // ll_pay_body keeps its previous state.
                try {
                    List<SysSignEntity> entity = data.getRET().getSys_Sign();
                    if (entity != null && entity.size() > 0) {
                        ll_pay_body.setVisibility(View.VISIBLE);
                        // Existing children are removed first, so a reload redraws the list
                        // instead of adding to it.
                        ll_pay_body.removeViews(0, ll_pay_body.getChildCount());
                        for (int i = 0; i < entity.size(); i++) {
                            ll_pay_body.addView(addUpdageView(ll_pay_body, entity.get(i)));
                        }
                    } else {
                        ll_pay_body.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.I("接口失败-获取订单信息-fag:" + fag + "msg:" + msg);
                initError(fag, msg);
            }
        });
    }

    /**
     * 数据绑定
     */
    private View addUpdageView(LinearLayout ll, final SysSignEntity data) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        View view = LayoutInflater.from(TicketOrderInfoActivity.this).inflate(R.layout.item_ticket_order_pay, ll, false);

        layoutParams.setMargins(0, 0, 0, 0);
        view.setLayoutParams(layoutParams);

        TextView tv_order_time = (TextView) view.findViewById(R.id.tv_order_time);
        Button btn_order_pay = (Button) view.findViewById(R.id.btn_pay);
        btn_order_pay.setText("  去支付￥" + data.getSign_All_Fee() + "元  ");
        btn_order_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compares the payType field at click time. The WX branch caches this page and the
                // order number in MyApp, then pays by the entry's SSID. Any other type opens
                // TicketOrderInfoPayActivity with request code 12.
                if (getString(R.string.wxpay).equals(payType)) {
                    //微信支付
                    //保存待支付缓存 微信支付
                    BeanSaveCachePay beanSaveCachePay = new BeanSaveCachePay();
                    beanSaveCachePay.setNumber(orderNumber);
                    beanSaveCachePay.setActivity(TicketOrderInfoActivity.this);
                    MyApp.getInstance().setCachePay(beanSaveCachePay);
                    WXPayUtil.getGQSignToPay(TicketOrderInfoActivity.this, data.getSSID());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNumber", orderNumber);
                    bundle.putString("type", type);
                    bundle.putString("ssid", data.getSSID());
                    bundle.putString("paytype", payType);
                    Common.ToPageResult(TicketOrderInfoActivity.this, TicketOrderInfoPayActivity.class, 12, bundle);
                }
            }
        });

        LinearLayout ll_pay_users_body = (LinearLayout) view.findViewById(R.id.ll_pay_users_body);

        tv_order_time.setText(data.getOTIME());
        // String.split never returns an empty array here, so at least one row is added. For
        // example, "a|x;b|y" gives the two rows "a|x" and "b|y".
        List<String> listTripInfo = Arrays.asList(data.getSign_CONTENT().split(";"));

        if (listTripInfo.size() > 0) {
            for (int j = 0; j < listTripInfo.size(); j++) {
                ll_pay_users_body.addView(addUpdageUsersView(ll_pay_users_body, listTripInfo.get(j)));
            }
        }
        return view;
    }

    /**
     * 绑定用户
     */
    private View addUpdageUsersView(LinearLayout ll, String str) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        View view = LayoutInflater.from(TicketOrderInfoActivity.this).inflate(R.layout.item_ticket_order_pay_users, ll, false);

        layoutParams.setMargins(0, 0, 0, 0);
        view.setLayoutParams(layoutParams);

        if (!str.contains("|")) {
            return view;
        }
        TextView tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
        TextView tv_user_body = (TextView) view.findViewById(R.id.tv_user_body);

        tv_user_name.setText(str.substring(0, str.indexOf("|")));
        tv_user_body.setText(str.substring(str.indexOf("|") + 1));

        return view;
    }

    /**
     * Fills the fee fields that the detail popup later reads. The total shown is ORDER_SHOULD_FEE
     * from the server, not the sum of the parts, and the parts come from listPassengers, so this
     * must run after the segment views are built.
     */
    private void SetSumJE() {

        if (entityOrderInfo.getRET().getSys_Order() == null) {
            tv_zje.setText("￥ 0.0");
            return;
        }

        double cbj = 0;
        double jsry = 0;
        double hyx = 0;
        double fwf = 0;

        Sys_Order entityOrder = entityOrderInfo.getRET().getSys_Order();

        List<Sys_Sail> listSail = entityOrderInfo.getRET().getSys_Sail();

        List<Sys_Passengers_Info> listUser = entityOrderInfo.getRET().getSys_Passengers();


        // fwf adds up PE_SERVICE_MONEY_FEE for every passenger of every segment entry.
        for (int i = 0; i < listPassengers.size(); i++) {
            List<Sys_Passengers_query> listUserP = listPassengers.get(i).getListSys_Passengers_query();
            for (int g = 0; g < listUserP.size(); g++) {
                fwf += listUserP.get(g).getPE_SERVICE_MONEY_FEE();
            }

            for (int j = 0; j < listSail.size(); j++) {

                // Every listPassengers entry was built from one of these segments. A segment
                // without passengers adds nothing, so element 0 is read only when there is one.
                if (listUserP.size() > 0 && listPassengers.get(i).getSailId().equals(listSail.get(j).getSAIL_ID())) {

                    // Fares are taken from the segment's first passenger and multiplied by its
                    // passenger count. For example, with 2 passengers, sale fee 500, plane fee 50
                    // and fuel fee 20, cbj gains 1000 and jsry gains 140.
                    cbj += listUserP.get(0).getPE_SALE_FEE() * listPassengers.get(i).getListSys_Passengers_query().size();
                    jsry += (listUserP.get(0).getPE_PLANE_FEE() + listUserP.get(0).getPE_FUEL_FEE()) * listPassengers.get(i).getListSys_Passengers_query().size();
                    break;
                }
            }
        }


        // hyx adds up PE_SAFETY_FEE over the raw Sys_Passengers list, not over the per-segment
        // entries.
        for (int k = 0; k < listUser.size(); k++) {
            hyx += listUser.get(k).getPE_SAFETY_FEE();
        }

        tv_zje.setText("￥ " + String.valueOf(entityOrder.getORDER_SHOULD_FEE()));

        tv_jp.setText(String.valueOf(cbj));
        tv_jsry.setText(String.valueOf(jsry));
        tv_hyx.setText(String.valueOf(hyx));
        tv_fwf.setText(String.valueOf(fwf));
    }


    /**
     * Sets the handlers for the views that exist from init on. The handlers read entityOrderInfo
     * and the shown texts when clicked, not when this method runs.
     */
    private void bindListener() {
        //退票
        btn_tp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle bundle = new Bundle();
                // Passes the isCheck value from the last bind to the refund page, which is opened
                // with request code 29.
                bundle.putBoolean("isCheck", isCheck);
                bundle.putString("orderNumber", orderNumber);

                Common.ToPageResult(TicketOrderInfoActivity.this, TicketOrderRefundActivity.class, 29, bundle);
            }
        });

        //改签
        btn_gq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle bundle = new Bundle();
                // The order, the segment list and the passenger list go to the change page as
                // Serializable extras, along with the phone number shown, under request code 30.
                bundle.putSerializable("orderinfo", entityOrderInfo.getRET().getSys_Order());
                bundle.putSerializable("sailinfo", (Serializable) entityOrderInfo.getRET().getSys_Sail());
                bundle.putSerializable("cjrinfo", (Serializable) entityOrderInfo.getRET().getSys_Passengers());
                bundle.putString("phone", tv_sjh.getText().toString());
                Common.ToPageResult(TicketOrderInfoActivity.this, TicketOrderUpdateIndexActivity.class, 30, bundle);
            }
        });

        //取消
        btn_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder alterDiaglog = new AlertDialog.Builder(TicketOrderInfoActivity.this);
                android.app.AlertDialog diaglog = alterDiaglog.create();
                diaglog.setTitle("系统提示");

                diaglog.setIcon(R.mipmap.icon_warnning);
                diaglog.setMessage("确定要取消订单吗");

                // With this AlertDialog API, setButton registers BUTTON_POSITIVE and setButton2
                // registers BUTTON_NEGATIVE, which the shared listener tells apart.
                diaglog.setButton("确定", listener);
                diaglog.setButton2("取消", listener);
                diaglog.show();
            }
        });

        //取消
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder alterDiaglog = new AlertDialog.Builder(TicketOrderInfoActivity.this);
                android.app.AlertDialog diaglog = alterDiaglog.create();
                diaglog.setTitle("系统提示");

                diaglog.setIcon(R.mipmap.icon_warnning);
                diaglog.setMessage("确定要取消订单吗");

                diaglog.setButton("确定", listener);
                diaglog.setButton2("取消", listener);
                diaglog.show();
            }
        });

        //审批人留言
        tv_spr_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle bundle = new Bundle();
                bundle.putString("type", "sp");
                bundle.putString("des", tv_spr_ly.getText() + "");
                Common.ToPageResult(TicketOrderInfoActivity.this, TicketOrderInfoShowActivity.class, 1, bundle);
            }
        });

        //服务费留言
        tv_fws_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle bundle = new Bundle();
                bundle.putString("type", "ddbz");
                bundle.putString("des", tv_fws_ly.getText() + "");
                Common.ToPageResult(TicketOrderInfoActivity.this, TicketOrderInfoShowActivity.class, 1, bundle);
            }
        });

        //机票明细 待支付
        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Uses ORDER_SUBPMTYPE straight from the order, not the normalised payType field.
                // A WX type caches the order number, type and this page, then pays by order
                // number. Other types open the pay page with request code 11. An empty type shows
                // a toast.
                Sys_Order ent = entityOrderInfo.getRET().getSys_Order();
                if(ent.getORDER_SUBPMTYPE() != null && !ent.getORDER_SUBPMTYPE().equals("")) {

                    if (getString(R.string.wxpay).equals(ent.getORDER_SUBPMTYPE())) {
                        //保存待支付缓存 微信支付
                        BeanSaveCachePay beanSaveCachePay = new BeanSaveCachePay();
                        beanSaveCachePay.setNumber(orderNumber);
                        beanSaveCachePay.setType(type);
                        beanSaveCachePay.setActivity(TicketOrderInfoActivity.this);
                        MyApp.getInstance().setCachePay(beanSaveCachePay);
                        WXPayUtil.getSignToPay(TicketOrderInfoActivity.this, orderNumber);
                    } else {//其他支付方式
                        Bundle bundle = new Bundle();
                        bundle.putString("orderNumber", orderNumber);
                        bundle.putString("type", type);
                        bundle.putString("paytype", ent.getORDER_SUBPMTYPE());
                        Common.ToPageResult(TicketOrderInfoActivity.this, TicketOrderInfoPayActivity.class, 11, bundle);
                    }
                }else{
                    Common.Toast(TicketOrderInfoActivity.this,"支付方式有误！");
                }

            }
        });

        ll_mx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The popup receives the strings the fee views currently show, so it displays
                // exactly what SetSumJE last wrote.
                PopupWindowTicketOrderInfoMX popupWindowTicketOrderInfoMX = new PopupWindowTicketOrderInfoMX(TicketOrderInfoActivity.this
                        , tv_zje.getText().toString(), tv_jp.getText().toString(), tv_jsry.getText().toString(), tv_hyx.getText().toString(), tv_fwf.getText().toString());

                popupWindowTicketOrderInfoMX.showAtLocation((View) findViewById(R.id.ll_body), Gravity.BOTTOM | Gravity.LEFT, 0, 0);
            }
        });

    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        // The cancel request is built like the detail request, from a format resource with the
        // user UID and the order number.
        String format = getString(R.string.set_cannel_order);
        String BaseURL = String.format(format, Common.GetUserUID(this), orderNumber);

        MyLog.I(BaseURL);

        Type type = new TypeToken<BeanOutString>() {
        }.getType();
        actionCommon = new ActionCommonImpl<BeanOutString>(TicketOrderInfoActivity.this, type);
        actionCommon.run(getString(R.string.methodname_ticket), BaseURL, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString data) {
                // FAG "2" means the service provider is already handling the order. A reply with
                // FAG "1" is treated as a successful cancel: the page reloads and tag "1"
                // makes back navigation return to the order list.
                if (data == null) {
                    Common.Toast(TicketOrderInfoActivity.this, "订单取消失败");
                } else if ("2".equals(data.getFAG())) {
                    //展示提示信息
                    Common.Toast(TicketOrderInfoActivity.this, "系统服务商正在处理该订单,不可取消!");
                } else if (!"1".equals(data.getFAG())) {
                    Common.Toast(TicketOrderInfoActivity.this, "订单取消失败");
                } else {
                    Common.Toast(TicketOrderInfoActivity.this, "已成功取消订单");
                    // btn_cancel is hidden at once, and the reload that follows resets the action
                    // rows from the new order status.
                    btn_cancel.setVisibility(View.GONE);
                    bindData();
                    tag = "1";
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.I("接口失败-取消订单-fag:" + fag + "msg:" + msg);
                initError(fag, msg);
            }
        });
    }


    /**
     * 取消订单确认对话框
     */

    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()

    {
        // Only BUTTON_POSITIVE calls cancelOrder. The negative button does nothing more than let
        // the dialog close.
        @Override
        public void onClick(DialogInterface dialog,int which)
        {
            switch(which)
            {
                case AlertDialog.BUTTON_POSITIVE:// "确定"按钮取消订单
                    cancelOrder();
                    break;
                case AlertDialog.BUTTON_NEGATIVE:// "取消"按钮关闭对话框
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * 下拉刷新初始化
     */
    private void resetData() {

        // Pull-down and pull-up are both disabled, so the listener below only runs if a refresh is
        // triggered some other way.
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPullRefreshEnable(false);//禁止下拉
        xRefreshView.setPullLoadEnable(false);//禁止上拉
        xRefreshView.setPinnedTime(300);
        xRefreshView.setMoveForHorizontal(true);

        //恢复上次刷新时间
        xRefreshView.restoreLastRefreshTime(lastRefreshTime);

        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Each refresh only ends itself after 1000 ms and saves the refresh time into the
                // static field. No data is reloaded.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //刷新完成
                        xRefreshView.stopRefresh();

                        lastRefreshTime = xRefreshView.getLastRefreshTime();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(boolean isSlience) {
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        //加载完成
                        xRefreshView.stopLoadMore();

                    }
                }, 1000);
            }

            @Override
            public void onRelease(float direction) {
                super.onRelease(direction);
                if (direction > 0) {
                    System.out.print("下拉");
                } else {
                    System.out.print("上拉");
                }
            }
        });
    }

    /**
     * 获取退改签信息
     */
    private void GetTgq(String sailId) {
        String format = getString(R.string.get_tgq_sail);
        String BaseURL = String.format(format, Common.GetUserUID(this), sailId);
        MyLog.I(BaseURL);
        Type type = new TypeToken<ViewTgqInfoNew>() {
        }.getType();
        actionCommon = new ActionCommonImpl<ViewTgqInfoNew>(TicketOrderInfoActivity.this, type);
        actionCommon.run(getString(R.string.methodname_ticket), BaseURL, new ActionCallbackListener<ViewTgqInfoNew>() {
            @Override
            public void onSuccess(ViewTgqInfoNew data) {

                try {
                    // Three sections from SAIL_GQ_T, SAIL_GQ_G and SAIL_GQ_Q are joined with blank
                    // lines. Without a Sys_Sail_Gq, the dialog opens with empty text, and an
                    // exception in the handler is only printed.
                    if (data != null && data.getRET().getSys_Sail_Gq() != null) {
                        ViewTgqInfoNew.RETEntity.SysSailGqEntity entity = data.getRET().getSys_Sail_Gq();
                        String status_tgq = "退票规定：\n" + entity.getSAIL_GQ_T();
                        String status_bgq = "更改规定：\n" + entity.getSAIL_GQ_G();
                        String status_ghq = "签转条件：\n" + entity.getSAIL_GQ_Q();
                        String strAll = status_tgq + "\n\n" + status_bgq + "\n\n" + status_ghq;
                        new TgqDialog(TicketOrderInfoActivity.this, R.style.ThemeShouInfoDialog, strAll).show();
                    } else {
                        new TgqDialog(TicketOrderInfoActivity.this, R.style.ThemeShouInfoDialog, "").show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                System.out.println("接口失败-获取退改签信息-fag:" + fag + "msg:" + msg);
                initError(fag, msg);
            }
        });
    }


    /**
     * 添加航段信息
     */
    private View addViewSail(LinearLayout ll, final Sys_Sail ticketInfo, int i) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(TicketOrderInfoActivity.this).inflate(R.layout.item_ticket_info_flight, ll, false);
        layoutParams.setMargins(0, 0, 0, 0);
        view.setLayoutParams(layoutParams);

        GridLayout gl_user = (GridLayout) view.findViewById(R.id.gl_user);

        ImageView iv_hkgs_logo = (ImageView) view.findViewById(R.id.iv_hkgs_logo);//航空公司logo
        TextView tv_hkgs = (TextView) view.findViewById(R.id.tv_hkgs);//航空公司
        TextView tv_hbh = (TextView) view.findViewById(R.id.tv_hbh);//航班号

        TextView tv_cfrq = (TextView) view.findViewById(R.id.tv_cfrq);//出发日期

        TextView tv_cfxq = (TextView) view.findViewById(R.id.tv_cfxq);//出发日期星期

        TextView tv_cfsj = (TextView) view.findViewById(R.id.tv_cfsj);//出发时间
        TextView tv_ddsj = (TextView) view.findViewById(R.id.tv_ddsj);//到达时间

        TextView tv_cfjc = (TextView) view.findViewById(R.id.tv_cfjc);//出发航站楼
        TextView tv_ddjc = (TextView) view.findViewById(R.id.tv_ddjc);//到达航站楼

        TextView tv_cfcs = (TextView) view.findViewById(R.id.tv_cfcs);//出发地
        TextView tv_ddcs = (TextView) view.findViewById(R.id.tv_ddcs);//目的地

        TextView tv_sj = (TextView) view.findViewById(R.id.tv_sj);//时间
        TextView tv_pj = (TextView) view.findViewById(R.id.tv_pj);//票价
        TextView tv_zdj = (TextView) view.findViewById(R.id.tv_zdj);//折扣价

        TextView tv_sf = (TextView) view.findViewById(R.id.tv_sf);//税费

        TextView tv_tgq = (TextView) view.findViewById(R.id.tv_tgq);//退改签规定
        TextView tv_type = (TextView) view.findViewById(R.id.tv_type);//类型
        LinearLayout ll_type = (LinearLayout) view.findViewById(R.id.ll_type);
        TextView tv_cw = (TextView) view.findViewById(R.id.tv_cw);//舱位

        TextView tv_lc = (TextView) view.findViewById(R.id.tv_lc);//行程时间

        TextView tv_fwfy = (TextView) view.findViewById(R.id.tv_fwfy);//服务费合计

        LinearLayout ll_title = (LinearLayout) view.findViewById(R.id.ll_title);

        LinearLayout ll_bounty = (LinearLayout) view.findViewById(R.id.ll_bounty);
        TextView tv_bounty = (TextView) view.findViewById(R.id.tv_bounty);

        //全价票品站
        TextView tv_qjppz = (TextView) view.findViewById(R.id.tv_qjppz);

        // Alternates colours using the 1-based position. The first segment is blue, the second
        // orange, the third blue again.
        if (Util.isEven(i + 1)) {
            ll_title.setBackgroundResource(R.drawable.xml_top_rotund_orange);
            tv_type.setBackgroundResource(R.color.text_color_orange);
        } else {
            ll_title.setBackgroundResource(R.drawable.xml_top_rotund_blue);
            tv_type.setBackgroundResource(R.color.color_blue_079ceb);
        }

        tv_type.setText((i + 1) + "");

        //出发地和目的地
        tv_cfcs.setText(String.valueOf(ticketInfo.getSAIL_SCITYNAME()));//出发城市
        tv_ddcs.setText(String.valueOf(ticketInfo.getSAIL_ECITYNAME()));//到达城市

        //出发和到达时间
        tv_cfsj.setText(String.valueOf(ticketInfo.getSAIL_STIME()));//出发时间
        tv_ddsj.setText(String.valueOf(ticketInfo.getSAIL_ETIME()));//到达时间

        tv_cfjc.setText(String.valueOf(ticketInfo.getSAIL_SCITYAIRPORT() + ticketInfo.getSAIL_TERMINAL()));//出发机场
        tv_ddjc.setText(String.valueOf(ticketInfo.getSAIL_ECITYAIRPORT() + ticketInfo.getSAIL_ENDTERMINAL()));//到达机场

        // When the airport name starts with the city name, every occurrence of the city name is
        // removed from the airport-plus-terminal text. For example, a city "X" and an airport "X
        // East" leave " East" followed by the terminal.
        if (ticketInfo.getSAIL_SCITYAIRPORT().indexOf(ticketInfo.getSAIL_SCITYNAME().toString()) == 0) {
            tv_cfjc.setText(tv_cfjc.getText().toString().replace(tv_cfcs.getText().toString(), ""));
        }
        if (ticketInfo.getSAIL_ECITYAIRPORT().indexOf(ticketInfo.getSAIL_ECITYNAME().toString()) == 0) {
            tv_ddjc.setText(tv_ddjc.getText().toString().replace(tv_ddcs.getText().toString(), ""));
        }

        //航空公司和航班号
        tv_hkgs.setText(String.valueOf(ticketInfo.getSAIL_ACNAME()));//航空公司
        tv_hbh.setText(String.valueOf(ticketInfo.getSAIL_ACFLIGHTNO()));//航班号


        //出发和到达日期
        Date sdate = null;
        try {
            sdate = Util.stringToDate(String.valueOf(ticketInfo.getSAIL_SDATE()), new SimpleDateFormat("yyyy-MM-dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Date edate = null;
        try {
            edate = Util.stringToDate(String.valueOf(ticketInfo.getSAIL_EDATE()), new SimpleDateFormat("yyyy-MM-dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String flytime = String.valueOf(ticketInfo.getSAIL_STIME());

        String arrivetime = String.valueOf(ticketInfo.getSAIL_ETIME());

        tv_cfrq.setText(Util.dateToString(sdate, new SimpleDateFormat("yyyy-MM-dd")));
        tv_cfxq.setText(Util.getWeekOfDate(sdate));

        // Price and tax are appended to whatever label text the layout already gives these views.
        tv_pj.setText(tv_pj.getText() + String.valueOf(ticketInfo.getSAIL_T_FEE()));//价格
        tv_sf.setText(tv_sf.getText() + String.valueOf(ticketInfo.getSAIL_PLANE_FEE() + ticketInfo.getSAIL_FUEL_FEE()));//税费

        Double astof = ticketInfo.getSAIL_END_SAIL_REBATE();//折扣

        String rebate = "";

        // A rebate of exactly 100 gets the full-price label. Other values are cut to whole
        // numbers, so 75.5 shows as "75折".
        if (astof == 100) {
            rebate = "全价";
        } else {
            rebate = (int) ((double) (astof)) + "折";
        }

        tv_cw.setText(String.valueOf(ticketInfo.getSAIL_SEAT() + "舱") + "(" + rebate + ")");

        tv_lc.setText(Util.CalculateTime(String.valueOf(ticketInfo.getSAIL_TIME())));
        // The logo image name is the lowercased SAIL_AC plus ".png". No load is started when
        // SAIL_AC is empty or the activity is finishing, because Glide rejects loads for an
        // activity being destroyed.
        if (!ticketInfo.getSAIL_AC().equals("")) {
            if (!isFinishing()) {
                GildeImageUtils.showImageView(Glide.with(this),R.mipmap.icon_null,com.ellefen.common.config.Constant.at("https://android.tmc.example/Images/Img/Air/") + ticketInfo.getSAIL_AC().toLowerCase() + ".png",iv_hkgs_logo);
            }
        }

        //全价票品站
        if (ticketInfo.getSAIL_SeatY_URL() != null && !"".equals(ticketInfo.getSAIL_SeatY_URL())) {
            tv_qjppz.setVisibility(View.VISIBLE);
            tv_qjppz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tv_qjppz.setClickable(false);//设置不可点击
                    PopupWindowTicketYtankSelect popupWindowTicketSelectY = new PopupWindowTicketYtankSelect(TicketOrderInfoActivity.this,
                            ticketInfo.getSAIL_SeatY_URL(), tv_qjppz);
                    popupWindowTicketSelectY.showAtLocation((View) findViewById(R.id.ll_body), Gravity.CENTER, 0, 0);
                }
            });
        }

        //退改签规定
        tv_tgq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Loads the rules for this segment's SAIL_ID through GetTgq.
                if (ticketInfo != null) {
                    String sailID = ticketInfo.getSAIL_ID();
                    GetTgq(sailID);
                } else {
                    new TgqDialog(TicketOrderInfoActivity.this, R.style.ThemeShouInfoDialog, "").show();
                }
            }
        });


        // SetUsers must run before the lookup below, because it appends the entry that the lookup
        // finds.
        SetUsers(ticketInfo);//加 人数信息

        gl_user.removeAllViews();

        for (int k = 0; k < listPassengers.size(); k++) {
            // The first entry with this SAIL_ID is used. If two segments share an ID, the later
            // card shows the earlier segment's passengers.
            if (listPassengers.get(k).getSailId().equals(ticketInfo.getSAIL_ID())) {

                List<Sys_Passengers_query> listUserP = listPassengers.get(k).getListSys_Passengers_query();

                if (listUserP.size() > 0) {

                    // Service fee and bounty come from the first passenger only. The bounty row
                    // appears when that fee is above 0 and orderType equals R.string.yg.
                    tv_fwfy.setText(String.valueOf(tv_fwfy.getText()) + String.valueOf(listUserP.get(0).getPE_SERVICE_MONEY_FEE()));
                    if (listUserP.get(0).getPE_ENCOURAGE_FEE() > 0 && getString(R.string.yg).equals(orderType)) {
                        ll_bounty.setVisibility(View.VISIBLE);
                        tv_bounty.setText("￥" + listUserP.get(0).getPE_ENCOURAGE_FEE());
                    } else {
                        ll_bounty.setVisibility(View.GONE);
                        tv_bounty.setText("");
                    }

                }
                for (int l = 0; l < listUserP.size(); l++) {
                    gl_user.addView(addViewPassengers(gl_user, ticketInfo, listUserP.get(l)));
                }
                break;
            }
        }
        return view;
    }

    /**
     * 加载航段对应的乘机人信息
     */
    private void SetUsers(Sys_Sail entitySail) {

        List<Sys_Passengers_Info> listUser = entityOrderInfo.getRET().getSys_Passengers();

        List<Sys_Passengers_query> listUserP = new ArrayList<Sys_Passengers_query>();

        Passengers passengers = new Passengers();

        for (int i = 0; i < listUser.size(); i++) {
            Sys_Passengers_Info user = listUser.get(i);
            if (user.getSAIL_ID().equals(entitySail.getSAIL_ID())) {//选中行程匹配人

                // The content is concatenated with "", so a null value becomes the text "null".
                // getBXCount then finds fewer than four fields and returns 0.
                int isBX = getBXCount("" + user.getPE_BX_CONTENT(), entitySail.getSAIL_ID());//是否选保险

                listUserP.add(new Sys_Passengers_query(com.ellefen.common.config.Constant.at("https://android.tmc.example/Images/Img/Air/") + ("" + user.getPE_USER_ID()).toLowerCase() + ".png"
                        , "" + user.getPE_USER_ID(), "" + user.getPE_NAME(), "" + user.getPE_OID(), "" + user.getPE_Org_Name(),
                        "" + user.getPE_COSTCENTERID(), "" + user.getPE_Cost_Name(), "" + user.getPE_PHONE(), "" + user.getPE_EMAIL(),
                        "" + user.getPE_CLASS(), "" + user.getPE_NO(), "", entitySail.getSAIL_ACNAME() + entitySail.getSAIL_ACFLIGHTNO(), "" + entitySail.getSAIL_ACFLIGHTNO(), "", ""
                        , isBX, 0, "", "" + user.getPE_PROJECTNO(), user.getSAIL_ID(), "" + user.getPE_REFOUND(), "" + user.getPE_Sign_States(),
                        "" + user.getPE_ID(), user.getPE_SERVICE_MONEY_FEE(), "" + user.getPE_AREA(), "" +
                        user.getPE_CHECKUSER(), "" + user.getPE_TRAVEL_NO(), "" + user.getPE_DBI(), "" + user.getPE_UATP_CARDNO(), "" + user.getPE_UATP_CARDTIME()
                        ,user.getPE_SALE_FEE(),user.getPE_PLANE_FEE(),user.getPE_FUEL_FEE(),user.getPE_ENCOURAGE_FEE()));
            }
        }
        // The entry is appended even when no passenger matched. This keeps one entry per segment,
        // and the segment then shows no passengers.
        passengers.setSailId(entitySail.getSAIL_ID());
        passengers.setListSys_Passengers_query(listUserP);
        listPassengers.add(passengers);
    }

    /**
     * 添加乘机人信息
     */
    private View addViewPassengers(GridLayout ll, final Sys_Sail ticketInfo, final Sys_Passengers_query entityUser) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(TicketOrderInfoActivity.this).inflate(R.layout.item_ticket_order_user, ll, false);
        view.setLayoutParams(layoutParams);

        ImageView iv_logo = (ImageView) view.findViewById(R.id.iv_logo);
        LinearLayout rootView = (LinearLayout) view.findViewById(R.id.rootView);
        LinearLayout ll_user = (LinearLayout) view.findViewById(R.id.ll_user);
        LinearLayout ll_select = (LinearLayout) view.findViewById(R.id.ll_select);
        TextView htv_userid = (TextView) view.findViewById(R.id.htv_userid);
        TextView htv_peid = (TextView) view.findViewById(R.id.htv_peid);
        TextView tv_username = (TextView) view.findViewById(R.id.tv_username);
        TextView htv_status_id = (TextView) view.findViewById(R.id.htv_status_id);
        TextView tv_status_name_red = (TextView) view.findViewById(R.id.tv_status_name_red);
        TextView tv_status_name_huang = (TextView) view.findViewById(R.id.tv_status_name_huang);
        TextView tv_status_name_lv = (TextView) view.findViewById(R.id.tv_status_name_lv);
        CheckBox cb_select = (CheckBox) view.findViewById(R.id.cb_select);

        htv_peid.setText(entityUser.getPE_ID());//人员ID
        htv_userid.setText(entityUser.getUSER_UID());//用户账号
        tv_username.setText(entityUser.getUSER_NAME());//用户姓名
        htv_status_id.setText("");//用户状态

        // The refund statuses take priority: the four refunded states show the red label and a
        // pending refund shows the yellow one. Only when neither applies does the change status
        // choose between green, yellow or no label.
        if (entityUser.gettpStatus().equals(getString(R.string.status_ytp)) || entityUser.gettpStatus().equals(getString(R.string.status_youtp)) ||
                entityUser.gettpStatus().equals(getString(R.string.status_tkz)) || entityUser.gettpStatus().equals(getString(R.string.status_ytk))) {
            tv_status_name_red.setText((entityUser.gettpStatus()));//退废
            tv_status_name_lv.setVisibility(View.GONE);
            tv_status_name_huang.setVisibility(View.GONE);
        } else if (entityUser.gettpStatus().equals(getString(R.string.status_tpsq))) {
            tv_status_name_red.setVisibility(View.GONE);
            tv_status_name_lv.setVisibility(View.GONE);
            tv_status_name_huang.setText((getString(R.string.status_tpsq)));
        } else {
            if (entityUser.getgqStatus().equals(getString(R.string.status_ygq))) {//已改签
                tv_status_name_red.setVisibility(View.GONE);
                tv_status_name_lv.setText((getString(R.string.status_ygq)));
                tv_status_name_huang.setVisibility(View.GONE);
            } else if (entityUser.getgqStatus().equals(getString(R.string.status_gqsq))) {
                tv_status_name_red.setVisibility(View.GONE);
                tv_status_name_lv.setVisibility(View.GONE);
                tv_status_name_huang.setText(getString(R.string.status_gqsq));
            } else if (entityUser.getgqStatus().equals(getString(R.string.status_gqdcl))) {
                tv_status_name_red.setVisibility(View.GONE);
                tv_status_name_lv.setVisibility(View.GONE);
                tv_status_name_huang.setText(getString(R.string.status_gqdcl));
            } else if (entityUser.getgqStatus().equals(getString(R.string.status_gqclz))) {
                tv_status_name_red.setVisibility(View.GONE);
                tv_status_name_lv.setVisibility(View.GONE);
                tv_status_name_huang.setText(getString(R.string.status_gqclz));
            } else if (entityUser.getgqStatus().equals(getString(R.string.status_gqdzf))) {
                tv_status_name_red.setVisibility(View.GONE);
                tv_status_name_lv.setVisibility(View.GONE);
                tv_status_name_huang.setText(getString(R.string.status_gqdzf));
            } else if (entityUser.getgqStatus().equals(getString(R.string.status_gqyzf))) {
                tv_status_name_red.setVisibility(View.GONE);
                tv_status_name_lv.setVisibility(View.GONE);
                tv_status_name_huang.setText(getString(R.string.status_gqyzf));
            } else {
                tv_status_name_red.setVisibility(View.GONE);
                tv_status_name_lv.setVisibility(View.GONE);
                tv_status_name_huang.setVisibility(View.GONE);
            }
        }
        cb_select.setVisibility(View.GONE);
        //查看详情
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String sDate = ticketInfo.getSAIL_SDATE();

                Bundle bundle = new Bundle();
                bundle.putString("orderNumber", orderNumber);
                bundle.putString("orderSDate", sDate);
                bundle.putSerializable("passengerInfo", entityUser);
                bundle.putSerializable("invoice", (Serializable) entityOrderInfo.getRET().getSys_Invoice_Title_List());
                Common.ToPageResult(TicketOrderInfoActivity.this, TicketOrderUserInfoActivity.class, 23, bundle);
            }
        });
        iv_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String sDate = ticketInfo.getSAIL_SDATE();

                Bundle bundle = new Bundle();
                bundle.putString("orderNumber", orderNumber);
                bundle.putString("orderSDate", sDate);
                bundle.putSerializable("passengerInfo", entityUser);
                bundle.putSerializable("invoice", (Serializable) entityOrderInfo.getRET().getSys_Invoice_Title_List());
                Common.ToPageResult(TicketOrderInfoActivity.this, TicketOrderUserInfoActivity.class, 23, bundle);
            }
        });
        return view;

    }
    /**
     * 获取是否选中保险
     */
    private int getBXCount(String bxContent, String sailID) {
        int result = 0;
        try {
            String[] arrayBX = bxContent.split("\\|");
            if (arrayBX.length > 0) {
                String[] arrayB = arrayBX[0].split(",");
                if (arrayB.length > 3 && arrayB[0].equals(sailID)) {
                    result = Integer.parseInt(arrayB[3]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (type != null && "orderlist".equals(type) && ("1".equals(tag) || "0".equals(Util.getWXPayCode(TicketOrderInfoActivity.this)))||"1".equals(MyApp.getInstance().getInfotype())) {//微信支付
                Util.saveWXPayCode(TicketOrderInfoActivity.this, "");
                MyApp.getInstance().setInfotype("");
                Bundle bundle = new Bundle();
                bundle.putString("toPageType", "toOrder");
                MyApp.getInstance().setType("all");
                Common.ToListPage(TicketOrderInfoActivity.this, MainNewActivity.class, bundle);
            }else {
                Common.PageCloseResult(TicketOrderInfoActivity.this,RESULT_OK);
            }

            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        // The Timer is cancelled so its thread stops posting ticks that would touch views and
        // start reloads after the page is gone.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if ("-2".equals(Util.getWXPayCode(this))) {
            Common.Toast(this, "您已经取消支付");
            Util.saveWXPayCode(this, "");
        } else if (WXPayUtil.PID != null && !"".equals(WXPayUtil.PID)) {
            getOrderStates();
        }
    }

    /**
     * 获取微信订单支付状态
     */
    public void getOrderStates() {

        String format = getString(R.string.get_order_state);
        String BaseURL = String.format(format, Common.GetUserUID(this), WXPayUtil.PID);
        MyLog.I(BaseURL);

        Type type = new TypeToken<BeanOutString>() {
        }.getType();

        actionCommon = new ActionCommonImpl<BeanOutString>(this, type);
        actionCommon.run(getString(R.string.methodname_ticket), BaseURL, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(final BeanOutString data) {
                // Nothing happens unless FAG is "1" and RET with its DATA is present. Only a DATA
                // of "1" then counts as paid.
                if (data == null || data.GetRET() == null || data.GetRET().getDATA() == null || !data.getFAG().equals("1")) {
                    return;
                }
                //"1" 表示支付成功
                if ("1".equals(data.GetRET().getDATA())) {
                    WXPayUtil.PID = "";

                    bindData();
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                // A failed status check only closes the loading dialog. PID stays set, so the next
                // restart asks again.
                Common.LoadingDialogClose(dialog);

            }
        });
    }

}
