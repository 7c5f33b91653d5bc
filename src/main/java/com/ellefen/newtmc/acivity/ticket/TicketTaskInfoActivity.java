/*
 * Shows one air-ticket order to an approver and sends back the approval decision. onCreate reads
 * the order number from the intent and binds the views, then requests the order detail
 * asynchronously. The callback stores the response in entityOrderInfo, and bindTicketInfo fills
 * the header, the over-policy reasons, payment, delivery, the segment cards and the approval chain
 * from it. Each segment card is built by addViewSail, which calls SetUsers to append that
 * segment's passenger group to the shared listPassengers. SetSumJE totals fees from that list, so
 * it runs only after every card exists. Submitting sends the radio choice with the opinion text,
 * which is edited on a child page and returned through onActivityResult.
 */
package com.ellefen.newtmc.acivity.ticket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommon;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.model.Entity.ticket.Passengers;
import com.ellefen.model.Entity.ticket.SysOrderCheckEntity;
import com.ellefen.model.Entity.ticket.SysOrderCheckExEntity;
import com.ellefen.model.Entity.ticket.Sys_Order;
import com.ellefen.model.Entity.ticket.Sys_Order_Link;
import com.ellefen.model.Entity.ticket.Sys_Passengers_Info;
import com.ellefen.model.Entity.ticket.Sys_Passengers_query;
import com.ellefen.model.Entity.ticket.Sys_Sail;
import com.ellefen.model.ViewModel.ticket.ViewCheckInfo;
import com.ellefen.model.ViewModel.ticket.ViewTgqInfoNew;
import com.ellefen.model.ViewModel.ticket.ViewTicketOrderDetails;
import com.ellefen.newtmc.CustomView.PopupWindow.PopupWindowTicketYtankSelect;
import com.ellefen.newtmc.CustomView.SlideCutListView;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.adapter.ticket.TicketOrderConfirmUserAdapter;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.gildeutils.GildeImageUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * dialog and initError are not declared in this class and are inherited, so the loading indicator
 * and the error handling used by every request come from the base activity.
 */
public class TicketTaskInfoActivity extends BaseActivity {

    private LinearLayout ll_body;
    //退改签
    LinearLayout ll_tgq;
    LinearLayout ll_flight_body;
    //提交
    Button btn_submit;
    //审批信息
    LinearLayout ll_sp, ll_sp_status;
    private LinearLayout ll_spxx, ll_spxx_des, ll_spr_ly, ll_fws_ly;
    private TextView tv_spr_ly, tv_fws_ly;
    private TextView tv_zje, tv_jp, tv_jsry, tv_hyx, txtDes, tv_sjh, tv_fwf;
    //审批结果
    private RadioButton rd_true, rd_false;
    //审批意见
    private TextView tv_sp_des;
    //订单号
    private EditText tv_order_number;
    private TextView tv_order_status, tv_order_pay_status;
    private LinearLayout ll_pay_status;
    private ImageView img_order_type, img_pay_type;
    private String orderType;
    //超标情况
    public  LinearLayout ll_tqydyy, ll_zdpjyy, ll_qjpyy, ll_cwxzyy, ll_clsx, ll_jjddbz;
    private LinearLayout ll_yseat_all, ll_hbzdpj,ll_no_trian;
    public TextView tv_tqydyy, tv_zdpjyy, tv_qjpyy, tv_cwxzyy, tv_jjddbz, tv_clsx;
    private TextView tv_qjp_bz_yy, tv_yseat_all, tv_hbzdpj,tv_no_train;
    //差旅订单
    private LinearLayout ll_cldh;
    private TextView tv_cldh;

    //快递信息
    private LinearLayout ll_delivery_info;
    private LinearLayout ll_delivery_time;
    private TextView tv_delivery_name;
    private TextView tv_delivery_phone;
    private TextView tv_delivery_address;
    private TextView tv_delivery_type;
    private TextView tv_delivery_time;

    private FrameLayout fl_data_null;

    private String sys_logo;
    String orderNumber;
    /**
     * Set in bindTicketInfo to true when the order's Is_Check is "1" and to false otherwise; it
     * starts true until the detail arrives.
     */
    boolean isCheck = true;

    private XRefreshView xRefreshView;
    private TicketOrderConfirmUserAdapter adapter;
    ViewTicketOrderDetails entityOrderInfo;
    SlideCutListView listView;
    /**
     * Approval rows in display order: the department entry (rank id "0") comes first, then one
     * entry per approver record. bindCheckInfo creates a new list on every bind.
     */
    List<ViewCheckInfo> checkDataList;
    /**
     * Reassigned for every request (order detail, submit, rule lookup), so it only refers to the
     * latest call.
     */
    ActionCommon actionCommon;

    /**
     * Static, so the last refresh time outlives this activity instance and is shared by all of
     * them. resetData restores it, and the refresh listener updates it after a refresh stops.
     */
    public static long lastRefreshTime;

    public int bxdj = 30;

    /**
     * Order matters here. sys_logo must be read before init, which compares it to choose a label.
     * init must bind the views before bindData, because the request callback writes into them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_task_info);
        // When the caller passes no extra this is null, and String.format then writes the text
        // "null" into the request.
        orderNumber = getIntent().getStringExtra("orderNumber");
        // This dialog stays up until the detail callback closes it, either in the null-response
        // branch or inside bindTicketInfo.
        dialog = Common.LoadingDialogShow(this, "");
        // Read from the NEWTMC_USER_INFO preferences. Both init and the full-price-reason click
        // handler compare it with R.string.wskj.
        sys_logo = Common.SPGet(this, Context.MODE_PRIVATE, "NEWTMC_USER_INFO", "USER_NO");
        setTopInfo();
        init();
        bindData();
        bindListener();
        resetData();

    }


    /**
     * 设置顶部显示信息
     */
    private void setTopInfo() {
        LinearLayout ll_back = (LinearLayout) findViewById(R.id.ll_back);

        // 按键点击事件
        ll_back.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Common.PageCloseResult(TicketTaskInfoActivity.this, RESULT_OK);
            }
        });

        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText("订单审批");
        LinearLayout ll_top_boot = (LinearLayout) findViewById(R.id.ll_top_boot);
        // The bar height is the pixel value Util.dip2px returns for 44 plus Util.getTopHeight, so
        // the bar covers both the title row and the area above it.
        int height2 = Util.dip2px(this, 44.0F);
        int height1 = Util.getTopHeight(this);
        ll_top_boot.getLayoutParams().height = height2 + height1;


    }

    //初始化
    private void init() {
        //页面
        ll_body = (LinearLayout) findViewById(R.id.ll_body);
        //退改签
        ll_tgq = (LinearLayout) findViewById(R.id.ll_tgq);
        //提交
        btn_submit = (Button) findViewById(R.id.btn_submit);
        //审批信息
        ll_sp = (LinearLayout) findViewById(R.id.ll_sp);
        ll_sp_status = (LinearLayout) findViewById(R.id.ll_sp_status);
        ll_spxx = (LinearLayout) findViewById(R.id.ll_spxx);
        ll_spxx_des = (LinearLayout) findViewById(R.id.ll_spxx_des);
        ll_spr_ly = (LinearLayout) findViewById(R.id.ll_spr_ly);
        ll_fws_ly = (LinearLayout) findViewById(R.id.ll_fws_ly);
        tv_spr_ly = (TextView) findViewById(R.id.tv_spr_ly);
        tv_fws_ly = (TextView) findViewById(R.id.tv_fws_ly);
        tv_zje = (TextView) findViewById(R.id.tv_zje);
        tv_jp = (TextView) findViewById(R.id.tv_jp);
        tv_jsry = (TextView) findViewById(R.id.tv_jsry);
        tv_hyx = (TextView) findViewById(R.id.tv_hyx);
        txtDes = (TextView) findViewById(R.id.txtDes);
        tv_sjh = (TextView) findViewById(R.id.tv_sjh);
        //审批结果
        rd_true = (RadioButton) findViewById(R.id.rd_true);
        rd_false = (RadioButton) findViewById(R.id.rd_false);
        //审批意见
        tv_sp_des = (TextView) findViewById(R.id.tv_sp_des);
        //服务费
        tv_fwf = (TextView) findViewById(R.id.tv_fwf);
        //订单号
        tv_order_number = (EditText) findViewById(R.id.tv_order_number);
        tv_order_status = (TextView) findViewById(R.id.tv_order_status);
        tv_order_pay_status = (TextView) findViewById(R.id.tv_order_pay_status);
        ll_pay_status = (LinearLayout) findViewById(R.id.ll_pay_status);
        img_order_type = (ImageView) findViewById(R.id.img_order_type);
        img_pay_type = (ImageView) findViewById(R.id.img_pay_type);
        //超标情况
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
        //差旅订单
        ll_cldh = (LinearLayout) findViewById(R.id.ll_cldh);
        tv_cldh = (TextView) findViewById(R.id.tv_cldh);
        //无数据显示
        fl_data_null = (FrameLayout) findViewById(R.id.fl_data_null);
        //列表
        ll_flight_body = (LinearLayout) findViewById(R.id.ll_flight_body);
        //快递信息
        ll_delivery_info = (LinearLayout) findViewById(R.id.item_delivery_address_show_info);
        //快递配送时间
        ll_delivery_time = (LinearLayout) findViewById(R.id.item_delivery_address_show_ll_time);
        tv_delivery_name = (TextView) findViewById(R.id.item_delivery_address_show_tv_name);
        tv_delivery_phone = (TextView) findViewById(R.id.item_delivery_address_show_tv_phone);
        tv_delivery_address = (TextView) findViewById(R.id.item_delivery_address_show_tv_address);
        tv_delivery_type = (TextView) findViewById(R.id.item_delivery_address_show_tv_type);
        tv_delivery_time = (TextView) findViewById(R.id.item_delivery_address_show_tv_time);

        //优先选座备注
        ll_yseat_all = (LinearLayout) findViewById(R.id.ll_yseat_all);
        tv_yseat_all = (TextView) findViewById(R.id.tv_yseat_all);

        //环保航班最低票价原因
        ll_hbzdpj = (LinearLayout) findViewById(R.id.ll_hbzdpj_all);
        tv_hbzdpj = (TextView) findViewById(R.id.tv_hbzdpj_all);

        //未选火车原因
        ll_no_trian = (LinearLayout) findViewById(R.id.ll_no_train);
        tv_no_train =(TextView)findViewById(R.id.tv_no_train);


        // The full-price-reason label depends on sys_logo matching R.string.wskj. The tv_qjpyy
        // click handler in bindTicketInfo repeats the same test to choose the "bzpyy" or "qjpyy"
        // type, so the two must change together.
        if (getString(R.string.wskj).equals(sys_logo)) {
            tv_qjp_bz_yy.setText("选择高于8折机票原因");
        } else {
            tv_qjp_bz_yy.setText("选择全价票原因");
        }

    }


    /**
     * 根据订单明细设置信息
     */
    private void bindData() {
        //得到查询参数
        String param = String.format(getString(R.string.get_ticket_order_detail), Common.GetUserUID(this), orderNumber);
        MyLog.I(param);
        //执行服务
        actionCommon = new ActionCommonImpl<ViewTicketOrderDetails>(this, new TypeToken<ViewTicketOrderDetails>() {}.getType());
        // The request is asynchronous, and the views are filled only inside these callbacks. A
        // success goes on to bindTicketInfo, and a failure goes to the empty-data view.
        actionCommon.run(getString(R.string.methodname_ticket), param, new ActionCallbackListener<ViewTicketOrderDetails>() {
            @Override
            public void onSuccess(ViewTicketOrderDetails object) {

                // A null response or null RET closes the loading dialog and returns without
                // touching the views.
                if (object == null || object.getRET() == null) {
                    Common.LoadingDialogClose(dialog);
                    return;
                }
                // The response is stored before binding because the helper methods and later click
                // handlers (passenger detail, SetSumJE) all read this same field.
                entityOrderInfo = object;
                try {
                    // bindTicketInfo closes the dialog itself on both its empty path and its
                    // normal path. This catch handles the ParseException it declares by showing
                    // the empty view.
                    bindTicketInfo();
                } catch (ParseException e) {
                    Common.LoadingDialogClose(dialog);
                    fl_data_null.setVisibility(View.VISIBLE);
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailure(String strFailFag, String strException) {
                System.out.println("接口失败-获取订单信息-fag:" + strFailFag + "msg:" + strException);
                // initError is inherited. The empty view is shown so that the page is not left
                // blank after a failed load.
                initError(strFailFag, strException);
                fl_data_null.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * 绑定数据
     */
    private void bindTicketInfo() throws ParseException {
        // A missing order or an empty segment list shows the empty view, hides the body and closes
        // the dialog. Everything below assumes that Sys_Order is present and that Sys_Sail has at
        // least one entry.
        if (entityOrderInfo == null || entityOrderInfo.getRET().getSys_Order() == null || entityOrderInfo.getRET().getSys_Sail() == null
                || entityOrderInfo.getRET().getSys_Sail().size() == 0) {
            //没有数据，显示空白
            fl_data_null.setVisibility(View.VISIBLE);
            ll_body.setVisibility(View.GONE);
            Common.LoadingDialogClose(dialog);
            return;
        }
        // Is_Check equal to "1" shows both approval sections, and any other value hides them.
        if (entityOrderInfo.getRET().getIs_Check().equals("1")) {//是否显示审批信息
            ll_spxx.setVisibility(View.VISIBLE);
            ll_spxx_des.setVisibility(View.VISIBLE);
            isCheck = true;
        } else {
            ll_spxx.setVisibility(View.GONE);
            ll_spxx_des.setVisibility(View.GONE);
            isCheck = false;
        }
        List<Sys_Sail> sys_sail = entityOrderInfo.getRET().getSys_Sail();
        //行程
        if (sys_sail.size() == 1) {
            //单程行程
        } else if (sys_sail.size() != 1) {
            //联程行程
        }

        //订单类型
        orderType = entityOrderInfo.getRET().getSys_Order().getORDER_ISWEB();
        // orderType keeps ORDER_ISWEB for addViewSail, which shows the bounty only when the type
        // equals R.string.yg. The icon is chosen by matching R.string.yg or R.string.ys; any other
        // value keeps the image from the layout.
        if (getString(R.string.yg).equals(entityOrderInfo.getRET().getSys_Order().getORDER_ISWEB())) {
            img_order_type.setImageResource(R.mipmap.icon_yingong);
        } else if (getString(R.string.ys).equals(entityOrderInfo.getRET().getSys_Order().getORDER_ISWEB())) {
            img_order_type.setImageResource(R.mipmap.icon_yinsi);
        }

        //因公订单
        if ("因公".equals(entityOrderInfo.getRET().getSys_Order().getORDER_ISWEB())) {

            // This block runs only when ORDER_ISWEB equals the literal tested just above. Orders
            // of any other type get neither the reason rows nor their click handlers.
            Sys_Order order = entityOrderInfo.getRET().getSys_Order();

            // The travel-number row is shown for any non-empty value, and this code never hides it
            // again.
            if (!"".equals(entityOrderInfo.getRET().getSys_Order().getORDER_TRAVELNO())) {
                ll_cldh.setVisibility(View.VISIBLE);
                tv_cldh.setText(entityOrderInfo.getRET().getSys_Order().getORDER_TRAVELNO());
            }

            //超规原因
            //差旅事项
            tv_clsx.setText(order.getORDER_TRAVELCONTENT() + "");
            // Every reason row below follows the same rule. The text is the order field with ""
            // appended, and the row is switched on when that text is non-empty. Rows are only ever
            // switched on here, never off.
            if (!tv_clsx.getText().equals("")) {
                ll_clsx.setVisibility(View.VISIBLE);
            }

            tv_tqydyy.setText(order.getORDER_NDPCONTENT() + "");
            if (!tv_tqydyy.getText().equals("")) {
                ll_tqydyy.setVisibility(View.VISIBLE);
            }

            //全价票原因
            tv_qjpyy.setText(order.getORDER_APCONTENT() + ""); //超规
            if (!tv_qjpyy.getText().equals("")) {
                ll_qjpyy.setVisibility(View.VISIBLE);
            }
            //最低票价
            tv_zdpjyy.setText(order.getORDER_NPCONTENT() + ""); //超规
            if (!tv_zdpjyy.getText().equals("")) {
                ll_zdpjyy.setVisibility(View.VISIBLE);
            }
            tv_cwxzyy.setText(order.getORDER_NSAILCONTENT() + ""); //超规
            if (!tv_cwxzyy.getText().equals("")) {

                ll_cwxzyy.setVisibility(View.VISIBLE);
            }
            //优先选座备注
            tv_yseat_all.setText(order.getORDER_SELECTSEATYCONTENT() + "");
            if (!"".equals(tv_yseat_all.getText().toString())) {
                ll_yseat_all.setVisibility(View.VISIBLE);
            }

            //环保航班最低票价原因
            tv_hbzdpj.setText(order.getORDER_WXZBHBZDPJYY_CONTENT()+"");
            if (!"".equals(tv_hbzdpj.getText().toString())){
                ll_hbzdpj.setVisibility(View.VISIBLE);
            }


            //未选火车原因
            tv_no_train.setText(order.getORDER_NTRAINCONTENT()+"");
            if (!"".equals(tv_no_train.getText().toString())){
                ll_no_trian.setVisibility(View.VISIBLE);
            }

            // Each reason text opens TicketOrderInfoShowActivity with a "type" key naming the
            // field and a "des" key holding its current text. These pages use request code 31 or
            // 1, and onActivityResult acts only on result code 30, so nothing they return is read
            // here.
            tv_jjddbz.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "jjddbz");
                    bundle.putString("des", tv_jjddbz.getText().toString());
                    Common.ToPageResult(TicketTaskInfoActivity.this, TicketOrderInfoShowActivity.class, 31, bundle);

                }
            });

            tv_tqydyy.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "tqydyy");
                    bundle.putString("des", tv_tqydyy.getText().toString());
                    Common.ToPageResult(TicketTaskInfoActivity.this, TicketOrderInfoShowActivity.class, 31, bundle);

                }
            });

            tv_zdpjyy.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "zdpjyy");
                    bundle.putString("des", tv_zdpjyy.getText() + "");
                    Common.ToPageResult(TicketTaskInfoActivity.this, TicketOrderInfoShowActivity.class, 1, bundle);

                }
            });

            tv_qjpyy.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // This test must stay in step with the label that init chooses from the same
                    // sys_logo comparison.
                    if (getString(R.string.wskj).equals(sys_logo)) {
                        bundle.putString("type", "bzpyy");
                    } else {
                        bundle.putString("type", "qjpyy");
                    }
                    bundle.putString("des", tv_qjpyy.getText() + "");
                    Common.ToPageResult(TicketTaskInfoActivity.this, TicketOrderInfoShowActivity.class, 1, bundle);

                }
            });

            tv_cwxzyy.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "cwxzyy");
                    bundle.putString("des", tv_cwxzyy.getText() + "");
                    Common.ToPageResult(TicketTaskInfoActivity.this, TicketOrderInfoShowActivity.class, 1, bundle);

                }
            });

            tv_yseat_all.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "yseatall");
                    bundle.putString("des", tv_yseat_all.getText().toString());
                    Common.ToPageResult(TicketTaskInfoActivity.this,TicketOrderInfoShowActivity.class,1,bundle);
                }
            });


            tv_hbzdpj.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "hbzdpjyy");
                    bundle.putString("des", tv_hbzdpj.getText().toString());
                    Common.ToPageResult(TicketTaskInfoActivity.this,TicketOrderInfoShowActivity.class,1,bundle);
                }
            });

            tv_no_train.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "no_train");
                    bundle.putString("des", tv_no_train.getText().toString());
                    Common.ToPageResult(TicketTaskInfoActivity.this,TicketOrderInfoShowActivity.class,1,bundle);
                }
            });
        } //结束因公订单

        //订单状态的颜色设置
        String s = entityOrderInfo.getRET().getSys_Order().getORDER_STATES();
        // The status text and its colour both come from ORDER_STATES; Common.getTextColorByStatus
        // looks the colour up from that same string.
        tv_order_status.setText(s);
        tv_order_status.setTextColor(Common.getTextColorByStatus(this, s));

        String o = entityOrderInfo.getRET().getSys_Order().getORDER_PAYSTATIS();
        String payT = entityOrderInfo.getRET().getSys_Order().getORDER_SUBPMTYPE();
        String payTypeId = entityOrderInfo.getRET().getSys_Order().getORDER_SUBPMTYPE_ID();
        // An empty payment type is replaced by the R.string.zf_qyzf text. From here on payT is
        // therefore non-empty, and an empty type is treated exactly like that type.
        if (payT.isEmpty()) {
            payT = getString(R.string.zf_qyzf);
        }
        // When the payment type equals the R.string.zf_qyzf_id string, the displayed pay status
        // becomes R.string.status_yfk, whatever ORDER_PAYSTATIS says.
        if (payT.equals(getString(R.string.zf_qyzf_id))) {
            o = getString(R.string.status_yfk);
        }

        tv_order_pay_status.setText(o);
        tv_order_pay_status.setTextColor(Common.getTextColorByStatus(this, o));

        // The R.string.zf_qyzf type gets icon_yuejie. The zf_zxzf, wxpay and zf_ybzf_id types get
        // icon_zaixianzhifu. Any other type keeps the layout's image.
        if (!payT.isEmpty()) {
            if (!payT.equals(getString(R.string.zf_qyzf))) {
                if (payT.equals(getString(R.string.zf_zxzf)) || payT.equals(getString(R.string.wxpay)) || payT.equals(getString(R.string.zf_ybzf_id))) {
                    img_pay_type.setImageResource(R.mipmap.icon_zaixianzhifu);
                }
            } else {
                img_pay_type.setImageResource(R.mipmap.icon_yuejie);
            }
        } else {
            img_pay_type.setImageResource(R.mipmap.icon_yuejie);
        }


        //是否显示
        if (s.equals(getString(R.string.status_yqx))) {
            // The pay-status row is hidden only when the order status equals R.string.status_yqx;
            // otherwise its visibility is left as laid out.
            ll_pay_status.setVisibility(View.GONE);
        }

        tv_order_number.setText(entityOrderInfo.getRET().getSys_Order().getORDER_ID());
        List<Sys_Order_Link> sys_order_link = entityOrderInfo.getRET().getSys_Order_Link();
        // Only the first contact's phone is shown. With no contacts, tv_sjh keeps its layout text.
        if (null != sys_order_link && sys_order_link.size() > 0) {
            tv_sjh.setText(sys_order_link.get(0).getOL_PHONE());
        }
        //审批内容
        SysOrderCheckEntity sysOrderCheckEntity = entityOrderInfo.getRET().getSys_Order_Check();
        // The approver reason comes from the check record and the service-provider remark from
        // ORDER_CONTENT. Only the remark row is made visible here, and only when it has text.
        if (sysOrderCheckEntity != null) {
            tv_spr_ly.setText(sysOrderCheckEntity.getCHECK_CONTENT());
        }
        if (entityOrderInfo.getRET().getSys_Order() != null) {
            tv_fws_ly.setText(entityOrderInfo.getRET().getSys_Order().getORDER_CONTENT());
        }

        if (!"".equals(tv_fws_ly.getText().toString())) {
            ll_fws_ly.setVisibility(View.VISIBLE);
        }

        // ORDER_TRAVELCONTENT is written again here for every order type, so orders outside the
        // block above also get the travel-matter row.
        if (entityOrderInfo.getRET().getSys_Order() != null) {
            tv_clsx.setText("" + entityOrderInfo.getRET().getSys_Order().getORDER_TRAVELCONTENT());
        }

        if (!tv_clsx.getText().equals("")) {

            ll_clsx.setVisibility(View.VISIBLE);
        }

        // The whole travel-matter row takes the click. For the reason rows above, the listener
        // sits on the text view instead.
        ll_clsx.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "clsx");
                bundle.putString("des", tv_clsx.getText().toString());
                Common.ToPageResult(TicketTaskInfoActivity.this, TicketOrderInfoShowActivity.class, 31, bundle);

            }
        });
        Sys_Order orderInfo = entityOrderInfo.getRET().getSys_Order();
        //配送信息部分
        if (orderInfo != null && "1".equals(orderInfo.getORDER_ISDELIVERY())) {
            ll_delivery_info.setVisibility(View.VISIBLE);
            tv_delivery_name.setText(orderInfo.getORDER_SIGNUSER());
            tv_delivery_phone.setText(orderInfo.getORDER_LINKPHONE());
            tv_delivery_address.setText(orderInfo.getORDER_DCADDRESS());

            // Each double space becomes one before splitting on single spaces. The first token is
            // the delivery type. Monthly and weekly delivery show the second token as the time,
            // and instant delivery shows the second and, when present, third joined by a space.
            // Other types, or a lone token, hide the time row.
            String deliveryTypeStr = orderInfo.getORDER_DCDATE();
            // Example: the type, three spaces, then a time. One replace pass leaves two spaces, so
            // split yields the type, an empty token and the time. Instant delivery then shows a
            // space followed by the time. Split also drops trailing empty tokens.
            deliveryTypeStr = deliveryTypeStr.replace("  ", " ");
            String[] deliveryType = deliveryTypeStr.split(" ");

            // Index 0 always exists: split returns at least one element, and for an empty string
            // that element is an empty token.
            tv_delivery_type.setText(deliveryType[0]);
            if (deliveryType.length > 1) {

                ll_delivery_time.setVisibility(View.VISIBLE);
                switch (deliveryType[0]) {
                    case "每月配送":
                    case "每周配送":
                        tv_delivery_time.setText(deliveryType[1]);
                        break;
                    case "即时配送":
                        tv_delivery_time.setText(deliveryType.length > 2 ? deliveryType[1] + " " + deliveryType[2] : deliveryType[1]);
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
        //列表内容
        List<Sys_Sail> sailList = entityOrderInfo.getRET().getSys_Sail();
        //往列表里面添加元素
        ll_flight_body.removeAllViews();
        // Cards and passenger groups are cleared together before rebuilding. addViewSail appends
        // one group per segment to listPassengers through SetUsers, so without this clear a second
        // bind would duplicate the groups and SetSumJE would count every fee twice.
        listPassengers.clear();
        for (int i = 0; i < sailList.size(); i++) {
            // Index i sets the card's number label and its colour, and the cards follow Sys_Sail
            // order.
            ll_flight_body.addView(addViewSail(ll_flight_body, sailList.get(i), i));
        }
        // SetSumJE reads listPassengers, so it must stay after the card loop. bindCheckInfo reads
        // only the response.
        bindCheckInfo();
        SetSumJE();
        ll_body.setVisibility(View.VISIBLE);
        fl_data_null.setVisibility(View.GONE);
        // Only at this point does the body become visible and the loading dialog close.
        Common.LoadingDialogClose(dialog);
    }

    /**
     * Builds checkDataList with the department entry first. Approvers are loaded and the approval
     * view is rebuilt only when CHECK_ORG is non-empty. Otherwise checkDataList stays empty and
     * ll_sp keeps its existing rows.
     */
    private void bindCheckInfo() {
        String userId = "";
        String userName = "";
        SysOrderCheckEntity sysOrderCheckEntity = entityOrderInfo.getRET().getSys_Order_Check();
        if (sysOrderCheckEntity != null) {
            userId = sysOrderCheckEntity.getCHECK_ORG();
            userName = sysOrderCheckEntity.getCHECK_ORG_NAME();
        }
        checkDataList = new ArrayList<>();
        if (!userId.equals("")) {
            checkDataList.add(new ViewCheckInfo("0", "审批部门", userId, userName));
            // LoadCheckUser ends by calling loadCheckInfo, which replaces every row in ll_sp.
            LoadCheckUser();
        }
    }

    /**
     * Turns each Sys_Order_Check_Ex record into a ViewCheckInfo appended after the department
     * entry, then redraws the approval view. Records keep the order the server sent them in; the
     * rank number is displayed but never used for sorting.
     */
    private void LoadCheckUser() {
        List<SysOrderCheckExEntity> sysCheck = entityOrderInfo.getRET().getSys_Order_Check_Ex();

        for (int i = 0; i < sysCheck.size(); i++) {
            // The index may arrive with a decimal part. For example 2.0 becomes "2.0", is cut to
            // "2", and parseInt yields 2 for both the rank id and the rank label. A non-numeric
            // index throws NumberFormatException, and nothing in this method catches it.
            String indexId = "" + sysCheck.get(i).getCHECKEX_INDEX();
            if (indexId.indexOf(".") != -1)
                indexId = indexId.substring(0, indexId.indexOf("."));

            String statusVar;

            // A state of "0" or an empty state gives status "0" (pending). Any other state gives
            // "1" (approved) when CHECKEX_HF_CONTENT is "1", and "2" (returned) otherwise. addView
            // maps these three codes to its badges.
            if (sysCheck.get(i).getCHECKEX_STATES().equals("0") || sysCheck.get(i).getCHECKEX_STATES().equals("")) {
                //待审批
                statusVar = "0";
            } else {
                if (sysCheck.get(i).getCHECKEX_HF_CONTENT().equals("1")) {
                    statusVar = "1";
                } else {
                    statusVar = "2";
                }
            }
            // The fixed default timestamp text in the time field is replaced with an empty string,
            // which addView treats as "no time".
            checkDataList.add(new ViewCheckInfo(
                    String.valueOf(Integer.parseInt(indexId)),
                    String.valueOf(Integer.parseInt(indexId)) + "级审批人",
                    sysCheck.get(i).getCHECKEX_USER(),
                    sysCheck.get(i).getCHECKEX_USER_NAME(),
                    sysCheck.get(i).getCHECKEX_HF_PHONE() + "",
                    statusVar,
                   (sysCheck.get(i).getCHECKEX_HF_TIME() + "").replace("0001-01-01 00:00:00",""),
                    sysCheck.get(i).getCHECKEX_HF_CHECK_CONTENT() + ""
            ));
        }

        //装载
        loadCheckInfo();
    }

    /**
     * Every existing row is removed first. The first entry is added as type 1 (status hidden) and
     * the rest as type 0. A null or empty list yields a single blank type-1 row.
     */
    private void loadCheckInfo() {
        //清理原始数据视图
        ll_sp.removeViews(0, ll_sp.getChildCount());
        if (checkDataList != null && checkDataList.size() > 0) {
            for (int i = 0; i < checkDataList.size(); i++) {
                if (i == 0) {
                    //部门
                    ll_sp.addView(addView(ll_sp, 1, checkDataList.get(i)));
                } else {
                    //其它
                    ll_sp.addView(addView(ll_sp, 0, checkDataList.get(i)));
                }
            }
        } else { //装载
            ll_sp.addView(addView(ll_sp, 1, null));
        }
    }

    /**
     * 获取审批信息视图
     *
     * @param linearLayout
     * @param type         1:审批部门，隐藏状态标识 0:审批人
     * @return
     */
    private View addView(LinearLayout linearLayout, int type, ViewCheckInfo checkInfo) {
        // Inflates one approval row without attaching it; the caller adds it to ll_sp. The local
        // ll_sp_status shadows the field of the same name and refers to this row's status block.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View v = LayoutInflater.from(this).inflate(R.layout.item_ticket_confirm_check_list, linearLayout, false);
        params.setMargins(0, 0, 0, 0);
        v.setLayoutParams(params);
        LinearLayout ll_sp_status = (LinearLayout) v.findViewById(R.id.ll_sp_status);
        TextView tv_item_name = (TextView) v.findViewById(R.id.tv_item_name);
        TextView tv_item_value = (TextView) v.findViewById(R.id.tv_item_value);

        TextView htv_item_name = (TextView) v.findViewById(R.id.htv_item_name);
        TextView htv_item_value = (TextView) v.findViewById(R.id.htv_item_value);
        TextView tv_item_phone = (TextView) v.findViewById(R.id.tv_item_phone);
        TextView tv_item_status_wsp = (TextView) v.findViewById(R.id.tv_item_status_wsp);
        TextView tv_item_status_ytg = (TextView) v.findViewById(R.id.tv_item_status_ytg);
        TextView tv_item_status_wtg = (TextView) v.findViewById(R.id.tv_item_status_wtg);
        TextView tv_item_time = (TextView) v.findViewById(R.id.tv_item_time);
        TextView tv_item_des = (TextView) v.findViewById(R.id.tv_item_des);

        if (type == 1) {
            //隐藏状态标识
            ll_sp_status.setVisibility(View.GONE);
        }

        // A null checkInfo leaves the row exactly as inflated, which is how loadCheckInfo draws
        // its placeholder.
        if (checkInfo != null) {
            //装载数据
            tv_item_name.setText(checkInfo.getCheckRankName());
            tv_item_value.setText(checkInfo.getCheckName());
            // The rank id and approver id are kept in the htv_ text views alongside the visible
            // name texts.
            htv_item_name.setText(checkInfo.getCheckRankId());
            htv_item_value.setText(checkInfo.getCheckId());
            tv_item_des.setText(checkInfo.getDes());
            tv_item_des.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "spyj");
                    bundle.putString("des", tv_item_des.getText()+"");
                    Common.ToPageResult(TicketTaskInfoActivity.this, TicketOrderInfoShowActivity.class, 1, bundle);

                }
            });
            tv_item_phone.setText(checkInfo.getPhone());
            // Department rows (type 1) skip both the time and the status badges.
            if (type != 1) {
                try {
                    // An empty time clears the text. Otherwise the time is parsed and reformatted
                    // with the same minute pattern, and a ParseException leaves the inflated text
                    // in place.
                    if ("".equals(checkInfo.getTime())) {
                        tv_item_time.setText("");
                    } else {
                        tv_item_time.setText(Util.dateToString(Util.stringToDate(checkInfo.getTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm")), new SimpleDateFormat("yyyy-MM-dd HH:mm")));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // A pending status, or any unknown code, shows the pending badge and hides the
                // time. Approved and returned statuses show their own badge together with the
                // time.
                switch (checkInfo.getStatus()) {
                    case "0"://待审批
                        tv_item_status_wsp.setVisibility(View.VISIBLE);
                        tv_item_time.setVisibility(View.GONE);
                        break;
                    case "1"://审批通过
                        tv_item_status_ytg.setVisibility(View.VISIBLE);
                        tv_item_time.setVisibility(View.VISIBLE);
                        break;
                    case "2"://退回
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

        return v;
    }

    /**
     * 设置总金额
     */
    private void SetSumJE() {
        // Without an order the total shows 0.0, and the other fee texts are left unchanged.
        if (entityOrderInfo.getRET().getSys_Order() == null) {
            tv_zje.setText("0.0");
            return;
        }
        Sys_Order sys_Order = entityOrderInfo.getRET().getSys_Order();
        List<Sys_Sail> listSys_Sail = entityOrderInfo.getRET().getSys_Sail();
        List<Sys_Passengers_Info> listSys_Passengers_info = entityOrderInfo.getRET().getSys_Passengers();
        double sumje = 0, sumjp = 0, sumryf = 0, sumhyx = 0, sumfwf = 0;

        // For each group in listPassengers, the service fee is summed over every passenger. Fare
        // and taxes instead use the first passenger's values times the group size. Example: two
        // passengers with a sale fee of 800 give 1600, and a plane fee of 50 plus fuel of 20 give
        // (50+20)*2 = 140.
        for (int j = 0; j < listPassengers.size(); j++) {
            List<Sys_Passengers_query> listSys_Passengers_query = listPassengers.get(j).getListSys_Passengers_query();
            for (int m = 0; m < listSys_Passengers_query.size(); m++) {
                sumfwf += listSys_Passengers_query.get(m).getPE_SERVICE_MONEY_FEE();
            }
            boolean isView = false;
            // The inner loop only checks that the group's sail ID exists in Sys_Sail, adds once,
            // and stops at the first match. A group with no passengers, or with no matching
            // segment, adds nothing to fare or taxes.
            for (int i = 0; i < listSys_Sail.size(); i++) {
                if (listSys_Passengers_query.size() > 0 && listPassengers.get(j).getSailId().equals(listSys_Sail.get(i).getSAIL_ID())) {
                    sumjp += listSys_Passengers_query.get(0).getPE_SALE_FEE() * listPassengers.get(j).getListSys_Passengers_query().size();
                    sumryf += (listSys_Passengers_query.get(0).getPE_PLANE_FEE() + listSys_Passengers_query.get(0).getPE_FUEL_FEE()) * listPassengers.get(j).getListSys_Passengers_query().size();
                    isView = true;
                }
                if (isView) break;
            }
        }


        // Insurance is summed over every passenger record in the order, independent of segments.
        for (int i = 0; i < listSys_Passengers_info.size(); i++) {
            sumhyx += listSys_Passengers_info.get(i).getPE_SAFETY_FEE();
        }
        // The displayed total is ORDER_SHOULD_FEE from the server, not the sum of the parts above.
        // String.valueOf on a double shows 1600 as 1600.0.
        sumje = sys_Order.getORDER_SHOULD_FEE();
        tv_zje.setText(String.valueOf(sumje));
        tv_jp.setText(String.valueOf(sumjp));
        tv_jsry.setText(String.valueOf(sumryf));
        tv_hyx.setText(String.valueOf(sumhyx));
        tv_fwf.setText(String.valueOf(sumfwf));
    }

    /**
     * Wires the submit button and the three text views that open child pages. onCreate calls it
     * once, after init.
     */
    private void bindListener() {
        //绑定提交
        btn_submit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                submitData();
            }
        });

        //绑定意见点击
        tv_sp_des.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "spyj");
                bundle.putString("des", tv_sp_des.getText().toString());
                // Request code 30 opens the opinion editor. onActivityResult fills tv_sp_des only
                // when that child finishes with result code 30 and non-null data.
                Common.ToPageResult(TicketTaskInfoActivity.this, TicketOrderInfoUpdateActivity.class, 30, bundle);

            }
        });

        tv_spr_ly.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "sp");
                bundle.putString("des", tv_spr_ly.getText()+"");
                Common.ToPageResult(TicketTaskInfoActivity.this, TicketOrderInfoShowActivity.class, 1, bundle);

            }
        });

        tv_fws_ly.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "ddbz");
                bundle.putString("des", tv_fws_ly.getText()+"");
                Common.ToPageResult(TicketTaskInfoActivity.this, TicketOrderInfoShowActivity.class, 1, bundle);

            }
        });
    }

    /**
     * 提交信息
     */
    private void submitData() {
        //审批结果,status
        String st = !rd_true.isChecked() ? "0" : "1";
        //审批意见,content
        String content = tv_sp_des.getText() + "";
        //获取url
        String param = String.format(getString(R.string.submit_check), Common.GetUserUID(this), orderNumber, st, content);
        // param carries the user UID, the order number, the decision and the opinion text. The
        // decision is "1" only when rd_true is checked, so with neither radio selected it is sent
        // as "0".
        MyLog.I(param);
        actionCommon = new ActionCommonImpl<BeanOutString>(this, new TypeToken<BeanOutString>() {}.getType());
        actionCommon.run(getString(R.string.methodname_ticket), param, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString object) {
                BeanOutString res = object;
                // Success requires DATA to read "1"; any other value shows the failure toast. Both
                // outcomes close the page with result code 11.
                if (String.valueOf(res.GetRET().getDATA()).equals("1")) {
                    Toast.makeText(TicketTaskInfoActivity.this, "审批成功", Toast.LENGTH_SHORT).show();
                    //成功
                    Common.PageCloseResult(TicketTaskInfoActivity.this, 11);
                } else {
                    System.out.println("调用服务异常-提交审批信息失败----");
                    Common.Toast(TicketTaskInfoActivity.this, "审批失败");
                    Common.PageCloseResult(TicketTaskInfoActivity.this, 11);
                }

            }

            // On a request failure the page stays open, so the approver can submit again.
            @Override
            public void onFailure(String strFailFag, String strException) {
                System.out.println("接口失败-提交审批信息-fag:" + strFailFag + "msg:" + strException);
                initError(strFailFag, strException);
            }
        });

    }

    /**
     * 回调函数
     *
     * @param requestCode (onActivityResult()的requestCode)
     * @param resultCode  (onActivityResult()的resultCode)
     * @param data        (onActivityResult()的data)
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that carry no data are ignored, including a child closed with back that set no
        // result.
        if (data == null) {
            return;
        }
        // Only the result code is checked, not the request code. Any child that returns 30 with a
        // "des" extra therefore overwrites the opinion.
        if (resultCode == 30) {
            String strDes = data.getStringExtra("des");

            //填充
            tv_sp_des.setText(strDes);

        }
    }

    /**
     * 获取退改签规则
     *
     * @param sail_id
     */
    private void GetTgq(String sail_id) {
        // Fetches the refund, change and endorsement rules for one segment and shows them in a
        // TgqDialog.
        String param = String.format(getString(R.string.get_tgq_sail), Common.GetUserUID(this), sail_id);
        MyLog.I(param);
        actionCommon = new ActionCommonImpl<ViewTgqInfoNew>(this, new TypeToken<ViewTgqInfoNew>() {}.getType());
        actionCommon.run(getString(R.string.methodname_ticket), param, new ActionCallbackListener<ViewTgqInfoNew>() {
            @Override
            public void onSuccess(ViewTgqInfoNew object) {

                try {
                    // Missing rule data shows an empty dialog. A null RET throws inside the try
                    // and the catch swallows it, so in that case no dialog appears.
                    if (object != null && object.getRET().getSys_Sail_Gq() != null) {
                        ViewTgqInfoNew.RETEntity.SysSailGqEntity tgqInfo = object.getRET().getSys_Sail_Gq();
                        // Joins the three rule texts, each preceded by a fixed label written as
                        // escapes, with a blank line between sections.
                        String strContent = "\u9000\u7968\u89c4\u5b9a\uff1a\n" + tgqInfo.getSAIL_GQ_T() + "\n\n\u66f4\u6539\u89c4\u5b9a\uff1a\n" + tgqInfo.getSAIL_GQ_G() + "\n\n\u7b7e\u8f6c\u6761\u4ef6\uff1a\n" + tgqInfo.getSAIL_GQ_Q();
                        TgqDialog dialog = new TgqDialog(TicketTaskInfoActivity.this, R.style.ThemeShouInfoDialog, strContent);
                        dialog.show();
                    } else {
                        //弹出空
                        TgqDialog dialog = new TgqDialog(TicketTaskInfoActivity.this, R.style.ThemeShouInfoDialog, "");
                        dialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String strFailFag, String strException) {
                System.out.println("接口失败-获取退改签信息-fag:" + strFailFag + "msg:" + strException);
                initError(strFailFag, strException);
            }
        });


    }

    /**
     * Pull-to-refresh and load-more are both disabled. The listeners below only end a gesture
     * after 1000 ms and never reload the order data.
     */
    private void resetData() {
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
                        // Saved to the static field so that the next instance can restore it.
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
                // Only logs the direction; a positive value is a pull down.
                if (direction > 0) {
                    System.out.print("下拉");
                } else {
                    System.out.print("上拉");
                }
            }
        });

    }

    /**
     * Holds one Passengers group per segment, in segment order. SetUsers appends to it,
     * bindTicketInfo clears it, and addViewSail and SetSumJE look groups up by sail ID.
     */
    List<Passengers> listPassengers = new ArrayList<Passengers>();

    /**
     * 获取航段视图
     *
     * @param linearLayout
     * @param number       航段序号，从0开始
     * @return
     */
    private View addViewSail(final LinearLayout linearLayout, final Sys_Sail ticketInfo, int number) {
        // Builds one segment card. number is the zero-based segment index; the card displays
        // number+1 and uses it to alternate its colour.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View v = LayoutInflater.from(this).inflate(R.layout.item_ticket_info_flight, linearLayout, false);
        params.setMargins(0, 0, 0, 0);
        v.setLayoutParams(params);
        GridLayout gl_user = (GridLayout) v.findViewById(R.id.gl_user);
        ImageView iv_logo = (ImageView) v.findViewById(R.id.iv_hkgs_logo);
        TextView tv_hkgs = (TextView) v.findViewById(R.id.tv_hkgs);
        TextView tv_hbh = (TextView) v.findViewById(R.id.tv_hbh);
        TextView tv_cfrq = (TextView) v.findViewById(R.id.tv_cfrq);
        TextView tv_cfxq = (TextView) v.findViewById(R.id.tv_cfxq);
        TextView tv_cfsj = (TextView) v.findViewById(R.id.tv_cfsj);
        TextView tv_ddsj = (TextView) v.findViewById(R.id.tv_ddsj);
        TextView tv_cfjc = (TextView) v.findViewById(R.id.tv_cfjc);
        TextView tv_ddjc = (TextView) v.findViewById(R.id.tv_ddjc);
        TextView tv_cfcs = (TextView) v.findViewById(R.id.tv_cfcs);
        TextView tv_ddcs = (TextView) v.findViewById(R.id.tv_ddcs);

        TextView tv_sj = (TextView) v.findViewById(R.id.tv_sj);
        TextView tv_pj = (TextView) v.findViewById(R.id.tv_pj);
        TextView tv_zdj = (TextView) v.findViewById(R.id.tv_zdj);
        TextView tv_sf = (TextView) v.findViewById(R.id.tv_sf);
        TextView tv_tgq = (TextView) v.findViewById(R.id.tv_tgq);
        TextView tv_type = (TextView) v.findViewById(R.id.tv_type);
        LinearLayout ll_type = (LinearLayout) v.findViewById(R.id.ll_type);

        //座位等级和历时
        TextView tv_cw = (TextView) v.findViewById(R.id.tv_cw);
        TextView tv_lc = (TextView) v.findViewById(R.id.tv_lc);
        TextView tv_fwfy = (TextView) v.findViewById(R.id.tv_fwfy);
        //标题
        LinearLayout ll_title = (LinearLayout) v.findViewById(R.id.ll_title);

        //奖赏
        LinearLayout ll_bounty = (LinearLayout) v.findViewById(R.id.ll_bounty);
        TextView tv_bounty = (TextView) v.findViewById(R.id.tv_bounty);
        final TextView tv_qjppz = (TextView) v.findViewById(R.id.tv_qjppz);
        //设置行程
        if (Util.isEven(number + 1)) {//偶数
            ll_title.setBackgroundResource(R.drawable.xml_top_rotund_orange);
            tv_type.setBackgroundResource(R.color.text_color_orange);
        } else {
            ll_title.setBackgroundResource(R.drawable.xml_top_rotund_blue);
            tv_type.setBackgroundResource(R.color.color_blue_079ceb);
        }
        //设置行程
        tv_type.setText((number + 1) + "");
        //目的地
        tv_cfcs.setText(String.valueOf(ticketInfo.getSAIL_SCITYNAME()));
        tv_ddcs.setText(String.valueOf(ticketInfo.getSAIL_ECITYNAME()));
        tv_cfsj.setText(String.valueOf(ticketInfo.getSAIL_STIME()));
        tv_ddsj.setText(String.valueOf(ticketInfo.getSAIL_ETIME()));
        // The airport text is the airport name plus the terminal. When the airport name starts
        // with the city name, every occurrence of the city name is removed. Example: city "Ab",
        // airport "Ab Abc", terminal "T1" gives "Ab AbcT1", which becomes " cT1".
        tv_cfjc.setText(String.valueOf(ticketInfo.getSAIL_SCITYAIRPORT() + ticketInfo.getSAIL_TERMINAL()));
        tv_ddjc.setText(String.valueOf(ticketInfo.getSAIL_ECITYAIRPORT() + ticketInfo.getSAIL_ENDTERMINAL()));
        if (ticketInfo.getSAIL_SCITYAIRPORT().indexOf(ticketInfo.getSAIL_SCITYNAME().toString()) == 0) {
            tv_cfjc.setText(tv_cfjc.getText().toString().replace(tv_cfcs.getText().toString(), ""));
        }
        if (ticketInfo.getSAIL_ECITYAIRPORT().indexOf(ticketInfo.getSAIL_ECITYNAME().toString()) == 0) {
            tv_ddjc.setText(tv_ddjc.getText().toString().replace(tv_ddcs.getText().toString(), ""));
        }
        tv_hkgs.setText(String.valueOf(ticketInfo.getSAIL_ACNAME()));
        tv_hbh.setText(String.valueOf(ticketInfo.getSAIL_ACFLIGHTNO()));
        Date cfrq = null;
        try {
            // A date that fails to parse leaves the Date null and only prints the stack trace.
            cfrq = Util.stringToDate(String.valueOf(ticketInfo.getSAIL_SDATE()), new SimpleDateFormat("yyyy-MM-dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date ddrq = null;
        try {
            ddrq = Util.stringToDate(String.valueOf(ticketInfo.getSAIL_EDATE()), new SimpleDateFormat("yyyy-MM-dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String cfsj = String.valueOf(ticketInfo.getSAIL_STIME());
        String ddsj = String.valueOf(ticketInfo.getSAIL_ETIME());

        // The shown date and the weekday both come from the parsed departure date.
        tv_cfrq.setText(Util.dateToString(cfrq, new SimpleDateFormat("yyyy-MM-dd")));
        tv_cfxq.setText(Util.getWeekOfDate(cfrq));

        // Fare and taxes are appended to the text already in the layout, so the layout's text
        // serves as a label prefix.
        tv_pj.setText(tv_pj.getText() + String.valueOf(ticketInfo.getSAIL_T_FEE()));
        tv_sf.setText(tv_sf.getText() + String.valueOf(ticketInfo.getSAIL_PLANE_FEE() + ticketInfo.getSAIL_FUEL_FEE()));
        String zhestr = "";
        // A rebate of exactly 100 reads as full price. Anything else is truncated to an integer,
        // so 85.5 shows as 85 followed by the discount suffix.
        if (ticketInfo.getSAIL_END_SAIL_REBATE() == 100) {
            zhestr = "全价";
        } else {
            zhestr = (int) ticketInfo.getSAIL_END_SAIL_REBATE() + "折";
        }
        tv_cw.setText(ticketInfo.getSAIL_SEAT() + "舱" + "(" + zhestr + ")");
        tv_lc.setText(Util.CalculateTime(String.valueOf(ticketInfo.getSAIL_TIME())));
        // The logo URL is the string from Constant.at, then the lowercased carrier code, then
        // .png. With an empty carrier code the layout image stays.
        if (!ticketInfo.getSAIL_AC().equals("")) {
            String imgUrl = com.ellefen.common.config.Constant.at("https://android.tmc-images.example/Images/Img/Air/") + ticketInfo.getSAIL_AC().toLowerCase() + ".png";
            GildeImageUtils.showImageView(Glide.with(this), R.mipmap.icon_null, imgUrl, iv_logo);
        }

        // The extra seat link appears only for a non-empty URL. On click the view is made
        // unclickable before the popup opens, and the view is handed to the popup.
        if (ticketInfo.getSAIL_SeatY_URL() != null &&
                !"".equals(ticketInfo.getSAIL_SeatY_URL())) {
            tv_qjppz.setVisibility(View.VISIBLE);
            tv_qjppz.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    tv_qjppz.setClickable(false);
                    PopupWindowTicketYtankSelect window = new PopupWindowTicketYtankSelect(TicketTaskInfoActivity.this, ticketInfo.getSAIL_SeatY_URL(), tv_qjppz);
                    window.showAtLocation((View) TicketTaskInfoActivity.this.findViewById(
                            R.id.ll_body), Gravity.CENTER, 0, 0);
                }
            });
        }

        //退改签
        tv_tgq.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each card fetches the rules for its own sail ID when clicked.
                if (ticketInfo != null) {
                    String sail_id = ticketInfo.getSAIL_ID();
                    GetTgq(sail_id);
                } else {
                    TgqDialog dialog = new TgqDialog(TicketTaskInfoActivity.this, R.style.ThemeShouInfoDialog, "");
                    dialog.show();
                }

            }
        });
        //装载乘机人
        SetUsers(ticketInfo);
        // SetUsers has just appended this segment's group, but the loop takes the first group
        // whose sail ID matches. Segments sharing a sail ID would therefore all show the earliest
        // such group.
        gl_user.removeAllViews();
        for (int i = 0; i < listPassengers.size(); i++) {
            if (listPassengers.get(i).getSailId().equals(ticketInfo.getSAIL_ID())) {
                List<Sys_Passengers_query> listSys_Passengers_query = listPassengers.get(i).getListSys_Passengers_query();

                if (listSys_Passengers_query.size() > 0) {
                    // The service fee and the bounty come from the first passenger of the group.
                    // The bounty row shows only for a positive encourage fee on an order whose
                    // type equals R.string.yg. An empty group leaves both untouched.
                    tv_fwfy.setText(tv_fwfy.getText() + String.valueOf(listSys_Passengers_query.get(0).getPE_SERVICE_MONEY_FEE()));
                    if (listSys_Passengers_query.get(0).getPE_ENCOURAGE_FEE() > 0 && getString(R.string.yg).equals(orderType)) {
                        ll_bounty.setVisibility(View.VISIBLE);
                        tv_bounty.setText("￥" + listSys_Passengers_query.get(0).getPE_ENCOURAGE_FEE());
                    } else {
                        ll_bounty.setVisibility(View.GONE);
                        tv_bounty.setText("");
                    }
                }

                for (int j = 0; j < listSys_Passengers_query.size(); j++) {
                    gl_user.addView(addViewPassengers(gl_user, ticketInfo, listSys_Passengers_query.get(j)));
                }
                break;
            }

        }

        return v;
    }

    /**
     * 处理人员
     *
     * @param ticketInfo
     */
    private void SetUsers(Sys_Sail ticketInfo) {
        // Collects this segment's passengers by exact sail-ID match into a new Passengers group.
        // The group is appended to listPassengers even when no passenger matches, so every segment
        // gets one.
        List<Sys_Passengers_Info> sys_Passengers_Infos = entityOrderInfo.getRET().getSys_Passengers();
        List<Sys_Passengers_query> listSys_Passengers_query = new ArrayList<Sys_Passengers_query>();
        Sys_Passengers_Info pi;
        Passengers passengers = new Passengers();
        for (int i = 0; i < sys_Passengers_Infos.size(); i++) {
            pi = sys_Passengers_Infos.get(i);

            //绑定当前航段的乘机人
            if ( pi.getSAIL_ID().equals(ticketInfo.getSAIL_ID()) ) {
                // This local count shadows the bxdj field, which this method does not read.
                int bxdj = getBXCount("" + pi.getPE_BX_CONTENT(), ticketInfo.getSAIL_ID());
                // The constructor arguments are positional, so their order must match
                // Sys_Passengers_query's constructor. The avatar path is the Constant.at string
                // plus the lowercased user ID and .png.
                Sys_Passengers_query passengers_query = new Sys_Passengers_query(
                        com.ellefen.common.config.Constant.at("https://android.tmc-images.example/Images/Img/Air/") + ("" + pi.getPE_USER_ID()).toLowerCase() + ".png",
                        "" + pi.getPE_USER_ID(),
                        "" + pi.getPE_NAME(),
                        "" + pi.getPE_OID(),
                        "" + pi.getPE_Org_Name(),
                        "" + pi.getPE_COSTCENTERID(),
                        "" + pi.getPE_Cost_Name(),
                        "" + pi.getPE_PHONE(),
                        "" + pi.getPE_EMAIL(),
                        "" + pi.getPE_CLASS(),
                        "" + pi.getPE_NO(),
                        "",
                        ticketInfo.getSAIL_ACNAME() + ticketInfo.getSAIL_ACFLIGHTNO(),
                        "" + ticketInfo.getSAIL_ACFLIGHTNO(),
                        "",
                        "",
                        bxdj,
                        0,
                        "",
                        "" + pi.getPE_PROJECTNO(),
                        pi.getSAIL_ID(),
                        "" + pi.getPE_REFOUND(),
                        "" + pi.getPE_Sign_States(),
                        "" + pi.getPE_ID(),
                        pi.getPE_SERVICE_MONEY_FEE(),
                        "" + pi.getPE_AREA(),
                        ""+pi.getPE_CHECKUSER(),
                        ""+pi.getPE_TRAVEL_NO(),
                        ""+pi.getPE_DBI(),
                        "" + pi.getPE_UATP_CARDNO(),
                        "" + pi.getPE_UATP_CARDTIME(),
                        pi.getPE_SALE_FEE(),
                        pi.getPE_PLANE_FEE(),
                        pi.getPE_FUEL_FEE(),
                        pi.getPE_ENCOURAGE_FEE()


                );

                listSys_Passengers_query.add(passengers_query);
            }
        }
        passengers.setSailId(ticketInfo.getSAIL_ID());
        passengers.setListSys_Passengers_query(listSys_Passengers_query);
        listPassengers.add(passengers);
    }

    //取保险内容第一段中与航段匹配的份数
    private int getBXCount(String pe_content, String sail) {
        // Only the first "|"-separated section is read. It needs at least four comma-separated
        // fields, and the first must equal the sail ID. Example: "S1,a,b,2|S2,c,d,1" gives 2 for
        // sail S1 and 0 for S2. A non-numeric fourth field is caught and gives 0.
        int dj = 0;
        try {
            // The bracketed pattern matches a literal pipe; a bare | would be regex alternation
            // between two empty patterns.
            String[] data1 = pe_content.split("[|]");
            if (data1.length > 0) {
                String[] data = data1[0].split(",");
                if (data.length > 3 && data[0].equals(sail)) {
                    dj = Integer.parseInt(data[3]);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return dj;
    }

    /**
     * 获取乘机人视图
     *
     * @param gridLayout
     * @param ticketInfo
     * @param pi
     * @return
     */
    private View addViewPassengers(GridLayout gridLayout, final Sys_Sail ticketInfo, final Sys_Passengers_query pi) {
        // Builds one passenger chip for the segment's grid; the chip is inflated unattached, and
        // addViewSail adds it.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View v = LayoutInflater.from(this).inflate(R.layout.item_ticket_order_user, gridLayout, false);
        v.setLayoutParams(params);
        ImageView iv_logo = (ImageView) v.findViewById(R.id.iv_logo);
        LinearLayout rootView = (LinearLayout) v.findViewById(R.id.rootView);
        LinearLayout ll_user = (LinearLayout) v.findViewById(R.id.ll_user);
        LinearLayout ll_select = (LinearLayout) v.findViewById(R.id.ll_select);
        TextView htv_userid = (TextView) v.findViewById(R.id.htv_userid);
        TextView htv_peid = (TextView) v.findViewById(R.id.htv_peid);
        TextView tv_username = (TextView) v.findViewById(R.id.tv_username);
        TextView tv_status_id = (TextView) v.findViewById(R.id.htv_status_id);
        TextView tv_status_name_red = (TextView) v.findViewById(R.id.tv_status_name_red);
        TextView tv_status_name_huang = (TextView) v.findViewById(R.id.tv_status_name_huang);
        TextView tv_status_name_lv = (TextView) v.findViewById(R.id.tv_status_name_lv);
        CheckBox cb_select = (CheckBox) v.findViewById(R.id.cb_select);
        htv_peid.setText(pi.getPE_ID());
        htv_userid.setText(pi.getUSER_UID());
        tv_username.setText(pi.getUSER_NAME());
        // The hidden status id is always cleared; the visible badge is chosen below.
        tv_status_id.setText("");
        //改签（退票）状态：优先显示已退票,已改签 ,
        if (pi.gettpStatus().equals(getString(R.string.status_ytp)) || pi.gettpStatus().equals(getString(R.string.status_youtp))) {
            tv_status_name_red.setText(getString(R.string.status_ytp));
            tv_status_name_lv.setVisibility(View.GONE);
            tv_status_name_huang.setVisibility(View.GONE);
        } else if (pi.gettpStatus().equals(getString(R.string.status_tpsq))) {
            tv_status_name_red.setVisibility(View.GONE);
            tv_status_name_lv.setVisibility(View.GONE);
            tv_status_name_huang.setText(getString(R.string.status_tpsq));
        }

        else if (pi.getgqStatus().equals(getString(R.string.status_ygq))) {
            tv_status_name_red.setVisibility(View.GONE);
            tv_status_name_lv.setText(getString(R.string.status_ygq));
            tv_status_name_huang.setVisibility(View.GONE);
        } else if (pi.getgqStatus().equals(getString(R.string.status_gqsq))) {
            tv_status_name_red.setVisibility(View.GONE);
            tv_status_name_lv.setVisibility(View.GONE);
            tv_status_name_huang.setText(getString(R.string.status_gqsq));
        } else if (pi.getgqStatus().equals(getString(R.string.status_gqdcl))) {
            tv_status_name_red.setVisibility(View.GONE);
            tv_status_name_lv.setVisibility(View.GONE);
            tv_status_name_huang.setText(getString(R.string.status_gqdcl));
        } else if (pi.getgqStatus().equals(getString(R.string.status_gqclz))) {
            tv_status_name_red.setVisibility(View.GONE);
            tv_status_name_lv.setVisibility(View.GONE);
            tv_status_name_huang.setText(getString(R.string.status_gqclz));
        } else if (pi.getgqStatus().equals(getString(R.string.status_gqdzf))) {
            tv_status_name_red.setVisibility(View.GONE);
            tv_status_name_lv.setVisibility(View.GONE);
            tv_status_name_huang.setText(getString(R.string.status_gqdzf));
        } else if (pi.getgqStatus().equals(getString(R.string.status_gqyzf))) {
            tv_status_name_red.setVisibility(View.GONE);
            tv_status_name_lv.setVisibility(View.GONE);
            tv_status_name_huang.setText(getString(R.string.status_gqyzf));
        } else {
            tv_status_name_red.setVisibility(View.GONE);
            tv_status_name_lv.setVisibility(View.GONE);
            tv_status_name_huang.setVisibility(View.GONE);
        }


        // Passengers cannot be selected on this approval page.
        cb_select.setVisibility(View.GONE);
        // Tapping the chip or its avatar opens the same passenger detail page with request code
        // 23. Both pass the order number, the segment's date, the passenger and the invoice title
        // list, which is cast to Serializable for the bundle.
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String sailSDate = ticketInfo.getSAIL_SDATE();
                Bundle bundle = new Bundle();
                bundle.putString("orderNumber", orderNumber);
                bundle.putString("orderSDate", sailSDate);
                bundle.putSerializable("passengerInfo", pi);
                bundle.putSerializable("invoice", (Serializable) entityOrderInfo.getRET().getSys_Invoice_Title_List());
                Common.ToPageResult(TicketTaskInfoActivity.this, TicketOrderUserInfoActivity.class, 23, bundle);
            }
        });

        iv_logo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String sailSDate = ticketInfo.getSAIL_SDATE();
                Bundle bundle = new Bundle();
                bundle.putString("orderNumber", orderNumber);
                bundle.putString("orderSDate", sailSDate);
                bundle.putSerializable("passengerInfo", pi);
                bundle.putSerializable("invoice", (Serializable) entityOrderInfo.getRET().getSys_Invoice_Title_List());
                Common.ToPageResult(TicketTaskInfoActivity.this, TicketOrderUserInfoActivity.class, 23, bundle);
            }
        });
        return v;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When Common.isFastDoubleClick flags a down event, that event is not passed on to the
        // views, so the tap does nothing. All other events pass through unchanged.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (Common.isFastDoubleClick()) {
                return false;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
