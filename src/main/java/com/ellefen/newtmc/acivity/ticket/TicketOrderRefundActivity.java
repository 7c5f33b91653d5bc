/*
 * Shows one air-ticket order with its flight segments and passengers, and lets the user pick
 * passengers and a refund type to submit a refund request. onCreate reads the "orderNumber" extra
 * and requests the order details. The success callback stores them in entityOrderInfo and calls
 * bindTicketInfo. That method fills the header fields and builds one card per sail through
 * addViewSail, which groups passengers by sail via SetUsers and adds a tile for each passenger.
 * Tapping a selectable tile adds or removes its PE id in userPeIdList. The submit button joins
 * that list into userPeIds and asks for confirmation, and the dialog listener then calls refund,
 * which posts the request on a background thread and handles the reply on the UI thread.
 */
package com.ellefen.newtmc.acivity.ticket;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.google.gson.reflect.TypeToken;
import com.ellefen.api.net.HttpHelper;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommon;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanSpinnerData;
import com.ellefen.model.Entity.ticket.Passengers;
import com.ellefen.model.Entity.ticket.Sys_Order_Link;
import com.ellefen.model.Entity.ticket.Sys_Passengers_Info;
import com.ellefen.model.Entity.ticket.Sys_Passengers_query;
import com.ellefen.model.Entity.ticket.Sys_Sail;
import com.ellefen.model.ViewModel.ticket.ViewTgqInfoNew;
import com.ellefen.model.ViewModel.ticket.ViewTicketOrderDetails;
import com.ellefen.newtmc.CustomView.SlideCutListView;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.acivity.system.LoginActivity;
import com.ellefen.newtmc.adapter.ticket.TicketOrderConfirmUserAdapter;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.CustomSelectDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Expects the "orderNumber" extra to name the order to load. The "isCheck" extra is read, but the
 * shown code does not branch on it.
 */
public class TicketOrderRefundActivity extends BaseActivity {

    /**
     * Submit button; its handler checks that a passenger and a refund type are chosen before the
     * confirmation dialog opens.
     */
    Button btn_ok;
    /**
     * Holds one inflated card per sail; bindTicketInfo empties it before adding cards again.
     */
    LinearLayout ll_flight_body;
    SlideCutListView listView;
    private LinearLayout ll_body;
    /**
     * Configured in resetData with both pull-to-refresh and load-more turned off.
     */
    private XRefreshView xRefreshView;
    /**
     * Static, so the value is shared by every instance of this activity and restored into each new
     * refresh view.
     */
    public static long lastRefreshTime;
    private TicketOrderConfirmUserAdapter adapter;

    /**
     * Remark text: prefilled from ORDER_CONTENT, replaced by the result of the edit page (request
     * 26), and sent as the last argument of the refund URL.
     */
    private TextView tv_fws_ly;
    /**
     * Visible label of the chosen refund type; the selection dialog writes into it.
     */
    private TextView tv_tpxz;
    /**
     * Id of the chosen refund type, written by CustomSelectDialog; an empty value blocks
     * submission and the value goes into the refund URL.
     */
    private TextView tv_tpyyid;
    private EditText tv_order_number;
    private TextView tv_order_status, txtDes;
    private ImageView img_order_type;
    /**
     * Contact phone taken from the first order link; its current text is sent with the refund
     * request.
     */
    private EditText tv_sjh;
    private TextView tv_order_pay_status;
    private ImageView img_pay_type;
    /**
     * Payment-status row, hidden when the order status equals the status_yqx string.
     */
    private LinearLayout ll_pay_status;

    /**
     * Empty-state layer: shown on load failure, parse error, or an order without sails, and hidden
     * after a successful bind.
     */
    private FrameLayout fl_data_null;

    // 新增信息栏标识
    public LinearLayout ll_tqydyy;
    public LinearLayout ll_zdpjyy;
    public LinearLayout ll_qjpyy;
    public LinearLayout ll_cwxzyy;
    public LinearLayout ll_clsx;
    public LinearLayout ll_jjddbz;
    public TextView tv_tqydyy;
    public TextView tv_zdpjyy;
    public TextView tv_qjpyy;
    public TextView tv_cwxzyy;
    public TextView tv_clsx;
    public TextView tv_jjddbz;

    // 默认保险金额
    public int bxdj = 30;
    boolean isCheck = true;
    /**
     * Used in the detail URL and the refund URL, and passed on to TicketOrderInfoActivity after a
     * successful refund.
     */
    String orderNumber;


    /**
     * Replaced on every request: bindData and GetTgq each create a new instance typed for their
     * own response.
     */
    ActionCommon actionCommon;

    /**
     * Set in the detail callback before bindTicketInfo runs; SetUsers reads the passenger list
     * through this field, so it must be set before any sail card is built.
     */
    ViewTicketOrderDetails entityOrderInfo;


    /**
     * 重写onCreate方法
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        //调用父类的onCreate
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_order_refund);
        isCheck = getIntent().getBooleanExtra("isCheck", true);
        orderNumber = getIntent().getStringExtra("orderNumber");
        // The loading dialog stays up until bindTicketInfo finishes, takes its empty-data exit, or
        // the parse-error handler closes it.
        dialog = Common.LoadingDialogShow(this, "");
        // Order matters: init must find the views before bindData's callback and bindListener
        // dereference them. resetData then sets up the refresh container.
        setTopInfo();
        init();
        bindData();
        bindListener();
        resetData();
    }

    private void setTopInfo() {
        //触发左侧按钮
        LinearLayout llBack = (LinearLayout) findViewById(R.id.ll_back);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back closes this page and reports RESULT_OK to the caller.
                Common.PageCloseResult(TicketOrderRefundActivity.this, RESULT_OK);
            }
        });
        // 标题
        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText("退票申请");
        // 头部信息
        LinearLayout ll_top_boot = (LinearLayout) findViewById(R.id.ll_top_boot);
        // The header height is 44 dp converted by Util.dip2px, plus the extra top height from
        // Util.getTopHeight, so the title bar sits below that top area.
        ll_top_boot.getLayoutParams().height = Util.dip2px(this, 44.0F) + Util.getTopHeight(this);

    }

    /**
     * show Ui 控件绑定
     */
    private void init() {
        // Every field bound here is used later by the asynchronous detail callback or the
        // listeners, so this must run first.
        ll_body = (LinearLayout) findViewById(R.id.ll_body);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        tv_fws_ly = (TextView) findViewById(R.id.tv_fws_ly);
        tv_tpxz = (TextView) findViewById(R.id.tv_tpxz);
        // The view id here is tv_tpxzid. It is the hidden companion of tv_tpxz that receives the
        // selected option's id.
        tv_tpyyid = (TextView) findViewById(R.id.tv_tpxzid);
        tv_order_number = (EditText) findViewById(R.id.tv_order_number);
        tv_order_status = (TextView) findViewById(R.id.tv_order_status);
        txtDes = (TextView) findViewById(R.id.txtDes);
        tv_sjh = (EditText) findViewById(R.id.tv_sjh);
        img_order_type = (ImageView) findViewById(R.id.img_order_type);
        img_pay_type = (ImageView) findViewById(R.id.img_pay_type);
        tv_order_pay_status = (TextView) findViewById(R.id.tv_order_pay_status);
        ll_pay_status = (LinearLayout) findViewById(R.id.ll_pay_status);
        ll_tqydyy = (LinearLayout) findViewById(R.id.ll_tqydyy);
        tv_tqydyy = (TextView) findViewById(R.id.tv_tqydyy);
        ll_zdpjyy = (LinearLayout) findViewById(R.id.ll_zdpjyy);
        tv_zdpjyy = (TextView) findViewById(R.id.tv_zdpjyy);
        ll_qjpyy = (LinearLayout) findViewById(R.id.ll_qjpyy);
        tv_qjpyy = (TextView) findViewById(R.id.tv_qjpyy);
        ll_cwxzyy = (LinearLayout) findViewById(R.id.ll_cwxzyy);
        tv_cwxzyy = (TextView) findViewById(R.id.tv_cwxzyy);
        ll_clsx = (LinearLayout) findViewById(R.id.ll_clsx);
        tv_clsx = (TextView) findViewById(R.id.tv_clsx);
        ll_jjddbz = (LinearLayout) findViewById(R.id.ll_jjddbz);
        tv_jjddbz = (TextView) findViewById(R.id.tv_jjddbz);
        fl_data_null = (FrameLayout) findViewById(R.id.fl_data_null);
        ll_flight_body = (LinearLayout) findViewById(R.id.ll_flight_body);
    }

    //获取数据
    private void bindData() {
        // The format resource receives the user UID and then the order number, in that order.
        String serviceURL = String.format(getString(R.string.get_ticket_order_detail), Common.GetUserUID(this), orderNumber);
        MyLog.I(serviceURL);
        // The anonymous TypeToken subclass captures the generic type so the response is parsed
        // into ViewTicketOrderDetails.
        actionCommon = new ActionCommonImpl<ViewTicketOrderDetails>(this, new TypeToken<ViewTicketOrderDetails>() {
        }.getType());

        // The result is not returned here; it arrives through the listener, so all binding happens
        // in onSuccess or onFailure.
        actionCommon.run(getString(R.string.methodname_ticket), serviceURL, new ActionCallbackListener<ViewTicketOrderDetails>() {
            @Override
            public void onSuccess(ViewTicketOrderDetails vtod) {

                // Stored before binding because SetUsers reads the passengers from this field
                // rather than from a parameter.
                entityOrderInfo = vtod;

                try {
                    bindTicketInfo();
                } catch (ParseException e) {
                    // A date parse failure during binding closes the loader and shows the
                    // empty-state layer instead of a partly filled page.
                    Common.LoadingDialogClose(dialog);
                    fl_data_null.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.W("接口失败-获取订单信息-fag:" + fag + "msg:" + msg);
                // initError is inherited and receives the server flag and message; the empty-state
                // layer is shown after it.
                initError(fag, msg);
                fl_data_null.setVisibility(View.VISIBLE);
            }
        });
    }

    // 绑定机票信息
    private void bindTicketInfo() throws ParseException {
        // The conditions are checked left to right, so a null response stops before its fields are
        // read. An order with zero sails is treated like a missing order: empty state, loader
        // closed, nothing bound.
        if (entityOrderInfo == null || entityOrderInfo.getRET().getSys_Order() == null || entityOrderInfo.getRET().getSys_Sail().size() <= 0) {
            fl_data_null.setVisibility(View.VISIBLE);
            Common.LoadingDialogClose(dialog);
            return;
        }

        // 绑定公私标识
        if (getString(R.string.yg).equals(entityOrderInfo.getRET().getSys_Order().getORDER_ISWEB())) {
            //公有
            img_order_type.setImageResource(R.mipmap.icon_yingong);
        } else if (getString(R.string.ys).equals(entityOrderInfo.getRET().getSys_Order().getORDER_ISWEB())) {
            //私有
            img_order_type.setImageResource(R.mipmap.icon_yinsi);
        }
        // The same status string sets both the text and, through Common.getTextColorByStatus, its
        // color.
        String orderStatus = entityOrderInfo.getRET().getSys_Order().getORDER_STATES();
        tv_order_status.setText(orderStatus);
        tv_order_status.setTextColor(Common.getTextColorByStatus(this, orderStatus));

        //支付标识、支付状态、支付类型
        String zfStatus = entityOrderInfo.getRET().getSys_Order().getORDER_PAYSTATIS();
        // zfzt is the payment subtype text and zfztId its id; the id is not read further down.
        String zfzt = entityOrderInfo.getRET().getSys_Order().getORDER_SUBPMTYPE();
        String zfztId = entityOrderInfo.getRET().getSys_Order().getORDER_SUBPMTYPE_ID();
        // An empty subtype is replaced by the zf_qyzf text, so the icon check below treats a
        // missing subtype like that value and picks icon_yuejie.
        if (zfzt.isEmpty())
            zfzt = getString(R.string.zf_qyzf);
        // When the subtype equals the zf_qyzf_id string, the displayed payment status is
        // overridden with status_yfk, whatever the order reported.
        if (zfzt.equals(getString(R.string.zf_qyzf_id))) {
            zfStatus = getString(R.string.status_yfk);
        }
        tv_order_pay_status.setText(zfStatus);
        tv_order_pay_status.setTextColor(Common.getTextColorByStatus(this, zfStatus));
        // Icon choice: zf_qyzf (or empty) gets one icon, and the three online values zf_zxzf,
        // zf_ybzf_id and wxpay get another. Any other value keeps the icon from the layout.
        if ((zfzt.isEmpty() || zfzt.equals(getString(R.string.zf_qyzf)))) {
            img_pay_type.setImageResource(R.mipmap.icon_yuejie);
        } else if (zfzt.equals(getString(R.string.zf_zxzf)) || zfzt.equals(getString(R.string.zf_ybzf_id)) || zfzt.equals(getString(R.string.wxpay))) {
            img_pay_type.setImageResource(R.mipmap.icon_zaixianzhifu);
        }
        if (orderStatus.equals(getString(R.string.status_yqx))) {
            ll_pay_status.setVisibility(View.GONE);
        }

        // The order id is shown in an EditText.
        tv_order_number.setText(entityOrderInfo.getRET().getSys_Order().getORDER_ID());
        // 联系信息赋值
        List<Sys_Order_Link> listLinks = entityOrderInfo.getRET().getSys_Order_Link();
        // Only the first link's phone is used; a null or empty link list leaves the phone field as
        // the layout set it.
        if (listLinks != null && listLinks.size() > 0) {
            tv_sjh.setText(listLinks.get(0).getOL_PHONE());
        }
        //服务备注
        if (entityOrderInfo.getRET().getSys_Order() != null) {
            // Prefills the remark; whatever text the field holds when refund runs is what gets
            // sent.
            tv_fws_ly.setText(entityOrderInfo.getRET().getSys_Order().getORDER_CONTENT());
        }
        // 航程信息赋值
        List<Sys_Sail> listSails = entityOrderInfo.getRET().getSys_Sail();
        // Both containers are emptied before rebuilding. Otherwise a second bind would add
        // duplicate cards, and SetUsers would append a second group for the same sail id.
        ll_flight_body.removeAllViews();
        listPassengers.clear();

        // Zero-based here; addViewSail turns it into the 1-based label and the alternating color.
        int index = 0;
        for (Sys_Sail sail : listSails) {
            ll_flight_body.addView(addViewSail(ll_flight_body, sail, index++));
        }
        // The body becomes visible only after every sail card has been added.
        ll_body.setVisibility(View.VISIBLE);
        fl_data_null.setVisibility(View.GONE);

        Common.LoadingDialogClose(dialog);
    }

    private void bindListener() {
        tv_tpxz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Options come from the R.array.tpxz resource.
                List<BeanSpinnerData> bslist = Common.getSpinnerDatasByRes(TicketOrderRefundActivity.this, R.array.tpxz);
                // The dialog gets the current label and both target views, so the chosen label and
                // its id are written straight into tv_tpxz and tv_tpyyid.
                CustomSelectDialog dialog = new CustomSelectDialog(TicketOrderRefundActivity.this, R.style.ThemeShouInfoDialog, bslist, tv_tpxz.getText().toString(), tv_tpxz, tv_tpyyid, "选择退票性质");
                dialog.show();
            }
        });

        tv_fws_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "fws");
                bundle.putString("des", tv_fws_ly.getText().toString());
                // Opens the edit page with request code 26, type "fws" and the current remark; the
                // edited text comes back through onActivityResult.
                Common.ToPageResult(TicketOrderRefundActivity.this, TicketOrderInfoUpdateActivity.class, 26, bundle);
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Recomputed on every tap from the tiles selected at that moment, using "," as
                // separator. The check below treats an empty joined string as no passenger
                // selected.
                userPeIds = Util.ListToString(userPeIdList, ",");

                // Validation order: passengers first, then the refund type id. Only one toast is
                // shown per tap.
                if (userPeIds.equals("")) {
                    Common.Toast(TicketOrderRefundActivity.this, "请选择乘机人", Toast.LENGTH_SHORT);
                    return;
                } else if ("".equals(tv_tpyyid.getText().toString())) {
                    Common.Toast(TicketOrderRefundActivity.this, "请选择退票性质", Toast.LENGTH_SHORT);
                    return;
                }

                // Both buttons share the field listener, and only the positive button triggers
                // refund with the userPeIds computed just above.
                AlertDialog dialog = new AlertDialog.Builder(TicketOrderRefundActivity.this).create();
                dialog.setTitle("退票确认");
                dialog.setIcon(R.mipmap.icon_warnning);
                dialog.setMessage("确定要退票吗");
                dialog.setButton("确定", listener);
                dialog.setButton2("取消", listener);

                dialog.show();
            }
        });

    }

    /**
     * Written by the submit handler right before the confirmation dialog opens and read by the
     * dialog listener when the user confirms.
     */
    String userPeIds;

    /**
     * Checks first that a user UID exists and then that Common.GetSessionStatus reports a valid
     * session. If either check fails, it shows a toast and opens LoginActivity without sending
     * anything.
     */
    private void refund(String userPeId) {
        if (Common.GetUserUID(this) == null || Common.GetUserUID(this).isEmpty()) {
            System.out.println("用户Id丢失************************************");
            Common.ToastCenter(this, "用户会话失效，请重新登录系统");
            Common.ToPage(this, LoginActivity.class);
            return;
        }
        if (!Common.GetSessionStatus(this)) {
            System.out.println("用户会话失效************************************");
            Common.ToastCenter(this, "用户会话失效，请重新登录系统");
            Common.ToPage(this, LoginActivity.class);
            return;
        }


        // RunService is called synchronously and returns the raw reply, so it runs on a new
        // thread, and the result is handed back to the UI thread through runOnUiThread.
        new Thread() {
            public void run() {
                // URL arguments in order: user UID, order number, comma-joined PE ids, contact
                // phone, refund type id, and remark text.
                final String serviceURLXCD = String.format(getString(R.string.add_ticket_refound), Common.GetUserUID(TicketOrderRefundActivity.this), orderNumber, userPeId, tv_sjh.getText().toString(), tv_tpyyid.getText().toString(), tv_fws_ly.getText().toString());
                MyLog.I(serviceURLXCD);
                final String result = HttpHelper.getInstance().RunService(TicketOrderRefundActivity.this, getString(R.string.methodname_ticket), serviceURLXCD);
                MyLog.I(result);
                runOnUiThread(new Runnable() {
                    public void run() {
                        // The order of checks decides the outcome. An empty reply or FAG -1 means
                        // failure, FAG 0 sends the user to login, the bare codes "-2", "-1" and
                        // "-3" get network or error toasts, and FAG 2 reports that the provider is
                        // handling the order. Every other reply is treated as success.
                        if (result.equals("") || result.contains("\"FAG\":\"-1\"") || result.contains("'FAG':'-1'")) {
                            System.out.println("调用服务异常-退票失败");
                            Toast.makeText(TicketOrderRefundActivity.this, getString(R.string.error_msg), Toast.LENGTH_SHORT).show();
                        } else if (result.contains("\"FAG\":\"0\"")) {
                            System.out.println("调用服务异常-用户会话失效");
                            Toast.makeText(getApplication(), getString(R.string.error_token_msg), Toast.LENGTH_SHORT).show();
                            Common.ToPage(TicketOrderRefundActivity.this, LoginActivity.class);

                        } else if (result.equals("-2")) {
                            Common.Toast(TicketOrderRefundActivity.this, "当前设备未联网,请先打开网络连接");
                        } else if (result.equals("-1")) {
                            Common.Toast(TicketOrderRefundActivity.this, getString(R.string.error_msg));
                        } else if (result.equals("-3")) {
                            Common.Toast(TicketOrderRefundActivity.this, getString(R.string.error_msg));
                        } else if (result.contains("\"FAG\":\"2\"")) {
                            Common.Toast(TicketOrderRefundActivity.this, "系统服务商正在处理该订单,不可退票!");
                        } else {
                            Toast.makeText(TicketOrderRefundActivity.this, "退票申请提交成功", Toast.LENGTH_SHORT).show();
                            Bundle bundle = new Bundle();
                            bundle.putString("orderNumber", orderNumber);
                            // The detail page receives the same orderNumber so it can load the
                            // order that was just submitted.
                            Common.ToPage(TicketOrderRefundActivity.this, TicketOrderInfoActivity.class, bundle);
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * Shows the same R.array.tpxz options with the first one preselected. It writes only the label
     * into tv_tpxz and leaves tv_tpyyid unchanged, so the submit check still depends on the id.
     */
    public void dialogSelectCheckUser(View v) {
        final String[] items = getResources().getStringArray(R.array.tpxz);  //创建列表选择框
        AlertDialog ad = new AlertDialog.Builder(this).setTitle("选择退票性质")
                .setIcon(R.mipmap.ico_selected)
                .setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        String str = items[i].toString();
                        tv_tpxz.setText(str);
                        dialogInterface.dismiss();
                    }
                }).show();
    }

    /**
     * Loads the rules for one sail and shows them in a TgqDialog. A null response or a missing
     * rules section shows the dialog with empty text. An exception while building the text is only
     * printed, so no dialog appears.
     */
    private void GetTgq(final String sailId) {
        String serviceURL = String.format(getString(R.string.get_tgq_sail), Common.GetUserUID(this), sailId);
        MyLog.I(serviceURL);
        actionCommon = new ActionCommonImpl<ViewTgqInfoNew>(this, new TypeToken<ViewTgqInfoNew>() {
        }.getType());

        actionCommon.run(getString(R.string.methodname_ticket), serviceURL, new ActionCallbackListener<ViewTgqInfoNew>() {
            @Override
            public void onSuccess(ViewTgqInfoNew vtin) {
                try {

                    if (vtin != null && vtin.getRET().getSys_Sail_Gq() != null) {
                        ViewTgqInfoNew.RETEntity.SysSailGqEntity modelSailGq = vtin.getRET().getSys_Sail_Gq();
                        String thqd = "退票：\n" + modelSailGq.getSAIL_GQ_T();
                        String gggz = "更改规定：\n" + modelSailGq.getSAIL_GQ_G();
                        String qzcn = "签转条件：\n" + modelSailGq.getSAIL_GQ_Q();
                        // Three titled sections separated by blank lines, e.g.
                        // "退票：\nT\n\n更改规定：\nG\n\n签转条件：\nQ" for rule texts T, G and Q.
                        String zd = thqd + "\n\n" + gggz + "\n\n" + qzcn;
                        TgqDialog dialog = new TgqDialog(TicketOrderRefundActivity.this, R.style.ThemeShouInfoDialog, zd);
                        dialog.show();
                    } else {
                        TgqDialog dialog = new TgqDialog(TicketOrderRefundActivity.this, R.style.ThemeShouInfoDialog, "");
                        dialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String fag, String msg) {
                System.out.println("接口失败-获取退改签信息-fag:" + fag + "msg:" + msg);
                // Failures go to the inherited initError. Unlike the detail load, no empty-state
                // layer is shown, because the page is already bound.
                initError(fag, msg);
            }
        });
    }

    /**
     * 设置列表下拉加载框架
     */
    private void resetData() {
        // Pull refresh and load-more are both disabled, so the view only serves as the scroll
        // container. The listener stops any indicator after 1000 ms.
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        xRefreshView.setAutoRefresh(false);
        // 设置下拉刷新是否可见
        xRefreshView.setPullRefreshEnable(false);
        // 设置是否可以上拉加载
        xRefreshView.setPullLoadEnable(false);
        // The refresh header stays pinned for 300 ms after finishing.
        xRefreshView.setPinnedTime(300);
        xRefreshView.setMoveForHorizontal(true);
        // Restores the time saved by an earlier instance through the static field.
        xRefreshView.restoreLastRefreshTime(lastRefreshTime);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        xRefreshView.stopRefresh();
                        // Saved into the static field so the next instance shows the same
                        // last-refresh time.
                        lastRefreshTime = xRefreshView.getLastRefreshTime();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 刷新完成必须调用此方法停止加载
                        xRefreshView.stopLoadMore();
                    }
                }, 1000);
            }

            //释放维度变化  distance:变化距离
            @Override
            public void onRelease(float distance) {
                super.onRelease(distance);
                // A positive distance is logged as a pull-down, and zero or negative as a pull-up.
                if (distance > 0) {
                    System.out.print("下拉");
                } else {
                    System.out.print("上拉");
                }
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null Intent carries no "des" extra, so there is nothing to apply.
        if (data == null) {
            return;
        }
        // Compares the result code with 26, the number the edit page was opened with, and then
        // copies the returned "des" text into the remark.
        if (resultCode == 26) {
            String des = data.getStringExtra("des");
            tv_fws_ly.setText(des);
        }

    }

    /********************** 航班显示 ******************************/
    // 保存人员信息
    List<Passengers> listPassengers = new ArrayList<>();

    /**
     * 添加航班
     *
     * @param parent
     * @param sail
     * @param index
     * @return
     */
    private View addViewSail(LinearLayout parent, final Sys_Sail sail, int index) {
        // The card is inflated with attachToRoot false and returned; bindTicketInfo adds it to the
        // container.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        View view = LayoutInflater.from(this).inflate(R.layout.item_ticket_info_flight_two, parent, false);
        layoutParams.setMargins(0, 0, 0, 0);
        view.setLayoutParams(layoutParams);

        /************** 航班信息 *********************/
        GridLayout gl_user = (GridLayout) view.findViewById(R.id.gl_user);// 人员容器
        // 航空公司
        ImageView iv_hkgs_logo = (ImageView) view.findViewById(R.id.iv_hkgs_logo);// LOGO
        TextView tv_hkgs = (TextView) view.findViewById(R.id.tv_hkgs);// 航空公司
        TextView tv_hbh = (TextView) view.findViewById(R.id.tv_hbh);// 航班号
        // 出发日期
        TextView tv_cfrq = (TextView) view.findViewById(R.id.tv_cfrq);
        TextView tv_cfxq = (TextView) view.findViewById(R.id.tv_cfxq);
        // 起飞时间
        TextView tv_cfsj = (TextView) view.findViewById(R.id.tv_cfsj);// 起飞时间
        TextView tv_ddsj = (TextView) view.findViewById(R.id.tv_ddsj);// 达到时间
        // 机场
        TextView tv_cfjc = (TextView) view.findViewById(R.id.tv_cfjc);// 起飞机场
        TextView tv_ddjc = (TextView) view.findViewById(R.id.tv_ddjc);// 到达机场
        // 出发城市
        TextView tv_cfcs = (TextView) view.findViewById(R.id.tv_cfcs);// 起飞城市
        TextView tv_ddcs = (TextView) view.findViewById(R.id.tv_ddcs);// 到达城市
        /************* 航班信息 **********************/
        TextView tv_sj = (TextView) view.findViewById(R.id.tv_sj);// 时间
        TextView tv_pj = (TextView) view.findViewById(R.id.tv_pj);// 票价
        TextView tv_zdj = (TextView) view.findViewById(R.id.tv_zdj);// 基建
        TextView tv_sf = (TextView) view.findViewById(R.id.tv_sf);// 税费
        TextView tv_tgq = (TextView) view.findViewById(R.id.tv_tgq);// 退改签
        // 舱位信息
        TextView tv_type = (TextView) view.findViewById(R.id.tv_type);// 编号
        LinearLayout ll_type = (LinearLayout) view.findViewById(R.id.ll_type);// 编号
        TextView tv_cw = (TextView) view.findViewById(R.id.tv_cw);// 舱位
        TextView tv_lc = (TextView) view.findViewById(R.id.tv_lc);// 飞行时长
        TextView tv_fwfy = (TextView) view.findViewById(R.id.tv_fwfy);

        // 标题栏
        LinearLayout ll_title = (LinearLayout) view.findViewById(R.id.ll_title);
        // 更新时间
        LinearLayout ll_update_date = (LinearLayout) view.findViewById(R.id.ll_update_date);
        // The update-time row of the shared card layout is not used on this page.
        ll_update_date.setVisibility(View.GONE);

        // 初始化背景颜色
        int i = index + 1;

        // Example: index 0 gives i = 1, which is odd, so the card is blue and labelled "1". Index
        // 1 gives i = 2, so the card is orange and labelled "2".
        if (Util.isEven(i)) {// 偶数
            ll_title.setBackgroundResource(R.drawable.xml_top_rotund_orange);
            tv_type.setBackgroundResource(R.color.text_color_orange);
        } else {
            // 奇数
            ll_title.setBackgroundResource(R.drawable.xml_top_rotund_blue);
            tv_type.setBackgroundResource(R.color.text_color_blue);
        }
        tv_type.setText(i + "");

        // Concatenating with "" turns each getter's value into text, and a null becomes the text
        // "null".
        tv_cfcs.setText("" + sail.getSAIL_SCITYNAME() + "");
        tv_ddcs.setText("" + sail.getSAIL_ECITYNAME() + "");
        tv_cfsj.setText("" + sail.getSAIL_STIME() + "");
        tv_ddsj.setText("" + sail.getSAIL_ETIME() + "");

        // Airport name and terminal are joined with no separator.
        tv_cfjc.setText("" + sail.getSAIL_SCITYAIRPORT() + sail.getSAIL_TERMINAL() + "");
        tv_ddjc.setText("" + sail.getSAIL_ECITYAIRPORT() + sail.getSAIL_ENDTERMINAL() + "");


        // When the airport name starts with the city name, the city name is removed from the
        // airport text. For example, city "上海" with airport "上海虹桥" and terminal "T2" shows "虹桥T2".
        // replace removes every occurrence, not only the leading one.
        if (sail.getSAIL_SCITYAIRPORT().indexOf(sail.getSAIL_SCITYNAME().toString()) == 0) {
            tv_cfjc.setText(tv_cfjc.getText().toString().replace(tv_cfcs.getText().toString(), ""));
        }
        if (sail.getSAIL_ECITYAIRPORT().indexOf(sail.getSAIL_ECITYNAME().toString()) == 0) {
            tv_ddjc.setText(tv_ddjc.getText().toString().replace(tv_ddcs.getText().toString(), ""));
        }


        tv_hkgs.setText("" + sail.getSAIL_ACNAME() + "");
        tv_hbh.setText("" + sail.getSAIL_ACFLIGHTNO() + "");

        Date dateStart = null;
        try {
            // A parse failure is only printed and leaves dateStart null; that null is then passed
            // to the date and weekday formatters.
            dateStart = Util.stringToDate(sail.getSAIL_SDATE() + "", new SimpleDateFormat("yyyy-MM-dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date dateEnd = null;
        try {
            dateEnd = Util.stringToDate(sail.getSAIL_EDATE() + "", new SimpleDateFormat("yyyy-MM-dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String timeStart = sail.getSAIL_STIME() + "";
        String timeEnd = sail.getSAIL_ETIME() + "";


        tv_cfrq.setText(Util.dateToString(dateStart, new SimpleDateFormat("yyyy-MM-dd")));// 日期
        tv_cfxq.setText(Util.getWeekOfDate(dateStart));// 星期

        // The value is appended to the label text already in the layout, which works because each
        // card is freshly inflated.
        tv_pj.setText("" + tv_pj.getText() + sail.getSAIL_T_FEE() + "");
        // The parentheses combine the plane fee and the fuel fee first, and that result is
        // appended to the tax label.
        tv_sf.setText("" + tv_sf.getText() + (sail.getSAIL_PLANE_FEE() + sail.getSAIL_FUEL_FEE()) + "");
        String rebate = "";
        // A rebate of exactly 100 shows "全价". Otherwise the rebate is truncated to an int, so 85.5
        // shows "85折".
        if (sail.getSAIL_END_SAIL_REBATE() == 100) {
            rebate = "全价";
        } else {
            rebate = (int) sail.getSAIL_END_SAIL_REBATE() + "折";
        }
        tv_cw.setText(sail.getSAIL_SEAT() + "舱" + "(" + rebate + ")");
        tv_lc.setText(Util.CalculateTime(sail.getSAIL_TIME() + ""));

        // The logo is loaded only when the airline code is non-empty; the code is lowercased to
        // form the image file name.
        if (!sail.getSAIL_AC().equals("")) {
            Common.initImageLoader(this).displayImage(com.ellefen.common.config.Constant.at("https://tmc.example/Images/Img/Air/") + sail.getSAIL_AC().toLowerCase() + ".png",
                    iv_hkgs_logo, Common.getDisplayImageOptions(true, true));
        }
        tv_tgq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sail is the final parameter captured by this listener. A non-null sail fetches
                // its rules by SAIL_ID, and a null one shows an empty rules dialog.
                if (sail != null) {
                    String smySailId = sail.getSAIL_ID();
                    GetTgq(smySailId);
                } else {
                    TgqDialog dialog = new TgqDialog(TicketOrderRefundActivity.this, R.style.ThemeShouInfoDialog, "");
                    dialog.show();
                }

            }
        });

        // 人员信息
        SetUsers(sail);

        gl_user.removeAllViews();
        // Takes the first group whose sail id matches and stops there, so if two sails share an
        // id, the earlier group is shown on both cards.
        for (int j = 0; j < listPassengers.size(); j++) {
            if (listPassengers.get(j).getSailId().equals(sail.getSAIL_ID())) {
                List<Sys_Passengers_query> listUsers = listPassengers.get(j).getListSys_Passengers_query();

                if (listUsers.size() > 0) {
                    // The service fee shown is the first passenger's fee, appended to the layout's
                    // label text; a group with no passengers leaves the label unchanged.
                    tv_fwfy.setText("" + tv_fwfy.getText() + listUsers.get(0).getPE_SERVICE_MONEY_FEE());
                }

                for (int k = 0; k < listUsers.size(); k++) {
                    gl_user.addView(addViewPassengers(gl_user, sail, listUsers.get(k)));
                }
                break;
            }
        }

        return view;
    }

    /**
     * 加载人员信息
     */
    private void SetUsers(Sys_Sail sail) {
        // Filters the order's passengers down to those whose SAIL_ID equals this sail's id. One
        // group is appended to listPassengers even when no passenger matches, and that group then
        // holds an empty list.
        List<Sys_Passengers_Info> listPassengers_Info = entityOrderInfo.getRET().getSys_Passengers();// 乘机人

        List<Sys_Passengers_query> listPassengers_query = new ArrayList<>();

        Passengers mPassengers = new Passengers();

        // 遍历人员
        for (int j = 0; j < listPassengers_Info.size(); j++) {
            Sys_Passengers_Info mPassenger = listPassengers_Info.get(j);

            if (mPassenger.getSAIL_ID().equals(sail.getSAIL_ID())) {
                // "" + turns a null content into the text "null", which getBXCount cannot match,
                // so the count falls back to 0.
                int bxCount = getBXCount(mPassenger.getPE_BX_CONTENT() + "", sail.getSAIL_ID());

                // The constructor is positional, so argument order must match Sys_Passengers_query
                // exactly. The image path uses the lowercased PE_USER_ID as the file name.
                Sys_Passengers_query user = new Sys_Passengers_query(
                        com.ellefen.common.config.Constant.at("https://tmc.example/Images/Img/Air/") + (mPassenger.getPE_USER_ID() + "").toLowerCase() + ".png",
                        mPassenger.getPE_USER_ID() + "", mPassenger.getPE_NAME() + "", mPassenger.getPE_OID() + "",
                        mPassenger.getPE_Org_Name() + "", mPassenger.getPE_COSTCENTERID() + "", mPassenger.getPE_Cost_Name() + "",
                        mPassenger.getPE_PHONE() + "", mPassenger.getPE_EMAIL() + "", mPassenger.getPE_CLASS() + "", mPassenger.getPE_NO() + "", "",
                        sail.getSAIL_ACNAME() + sail.getSAIL_ACFLIGHTNO(), sail.getSAIL_ACFLIGHTNO() + "", "", "", bxCount, 0, "",
                        mPassenger.getPE_PROJECTNO() + "", mPassenger.getSAIL_ID(), mPassenger.getPE_REFOUND() + "", mPassenger.getPE_Sign_States() + "",
                        mPassenger.getPE_ID() + "", mPassenger.getPE_SERVICE_MONEY_FEE(), mPassenger.getPE_AREA() + "", mPassenger.getPE_CHECKUSER() + "",
                        mPassenger.getPE_TRAVEL_NO() + "", mPassenger.getPE_DBI() + "", mPassenger.getPE_UATP_CARDNO() + "",
                        mPassenger.getPE_UATP_CARDTIME() + "", mPassenger.getPE_SALE_FEE(), mPassenger.getPE_PLANE_FEE(), mPassenger.getPE_FUEL_FEE(),
                        mPassenger.getPE_ENCOURAGE_FEE());
                listPassengers_query.add(user);
            }
        }

        mPassengers.setSailId(sail.getSAIL_ID());
        mPassengers.setListSys_Passengers_query(listPassengers_query);

        listPassengers.add(mPassengers);
    }

    /**
     * 增加人员头像
     *
     * @param parent
     * @param sail
     * @param sys_Passengers_query
     * @return
     */
    private View addViewPassengers(GridLayout parent, final Sys_Sail sail, final Sys_Passengers_query sys_Passengers_query) {
        // The tile's status decides which colored label shows and whether the tile can be
        // selected. That flag is stored as the text "true" or "false" on cb_select, which the
        // click handlers read.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        View v = LayoutInflater.from(this).inflate(R.layout.item_ticket_order_user_two, parent, false);
        v.setLayoutParams(layoutParams);

        ImageView iv_logo = (ImageView) v.findViewById(R.id.iv_logo);
        // 整体布局
        final LinearLayout rootView = (LinearLayout) v.findViewById(R.id.rootView);
        final LinearLayout ll_user = (LinearLayout) v.findViewById(R.id.ll_user);
        final LinearLayout ll_select = (LinearLayout) v.findViewById(R.id.ll_select);
        TextView htv_userid = (TextView) v.findViewById(R.id.htv_userid);
        TextView htv_peid = (TextView) v.findViewById(R.id.htv_peid);
        TextView tv_username = (TextView) v.findViewById(R.id.tv_username);
        TextView htv_status_id = (TextView) v.findViewById(R.id.htv_status_id);
        TextView tv_status_name_red = (TextView) v.findViewById(R.id.tv_status_name_red);
        TextView tv_status_name_huang = (TextView) v.findViewById(R.id.tv_status_name_huang);
        TextView tv_status_name_lv = (TextView) v.findViewById(R.id.tv_status_name_lv);
        final CheckBox cb_select = (CheckBox) v.findViewById(R.id.cb_select);
        final ImageView iv_select = (ImageView) v.findViewById(R.id.iv_select);

        // Hidden text views carry the passenger's PE id and user UID on the tile.
        htv_peid.setText(sys_Passengers_query.getPE_ID());
        htv_userid.setText(sys_Passengers_query.getUSER_UID());
        tv_username.setText(sys_Passengers_query.getUSER_NAME());
        htv_status_id.setText("");

        // Refund states are checked before change states. Refunded states show the red label and
        // the not-selectable icon, and a pending refund application shows the yellow label, also
        // not selectable.
        if (sys_Passengers_query.gettpStatus().equals(getString(R.string.status_ytp)) || sys_Passengers_query.gettpStatus().equals(getString(R.string.status_ytk))
                || sys_Passengers_query.gettpStatus().equals(getString(R.string.status_tkz))) {
            tv_status_name_red.setText(getString(R.string.status_ytp));
            tv_status_name_lv.setVisibility(View.GONE);
            tv_status_name_huang.setVisibility(View.GONE);

            iv_select.setImageResource(R.mipmap.icon_log_not);
            cb_select.setText("false");
        } else if (sys_Passengers_query.gettpStatus().equals(getString(R.string.status_tpsq))) {
            tv_status_name_red.setVisibility(View.GONE);
            tv_status_name_lv.setVisibility(View.GONE);
            tv_status_name_huang.setText(getString(R.string.status_tpsq));

            iv_select.setImageResource(R.mipmap.icon_log_not);
            cb_select.setText("false");
        } else if (sys_Passengers_query.getgqStatus().equals(getString(R.string.status_ygq))) {
            tv_status_name_red.setVisibility(View.GONE);
            tv_status_name_lv.setText(getString(R.string.status_ygq));
            tv_status_name_huang.setVisibility(View.GONE);

            iv_select.setImageResource(R.mipmap.icon_log_unremeber);
            cb_select.setText("true");
        } else if (sys_Passengers_query.getgqStatus().equals(getString(R.string.status_gqsq))) {
            tv_status_name_red.setVisibility(View.GONE);
            tv_status_name_lv.setVisibility(View.GONE);
            tv_status_name_huang.setText(getString(R.string.status_gqsq));

            iv_select.setImageResource(R.mipmap.icon_log_not);
            cb_select.setText("false");
        } else if (sys_Passengers_query.getgqStatus().equals(getString(R.string.status_gqdcl))) {
            tv_status_name_red.setVisibility(View.GONE);
            tv_status_name_lv.setVisibility(View.GONE);
            tv_status_name_huang.setText(getString(R.string.status_gqdcl));

            iv_select.setImageResource(R.mipmap.icon_log_not);
            cb_select.setText("false");
        } else if (sys_Passengers_query.getgqStatus().equals(getString(R.string.status_gqclz))) {
            tv_status_name_red.setVisibility(View.GONE);
            tv_status_name_lv.setVisibility(View.GONE);
            tv_status_name_huang.setText(getString(R.string.status_gqclz));

            iv_select.setImageResource(R.mipmap.icon_log_not);
            cb_select.setText("false");
        } else if (sys_Passengers_query.getgqStatus().equals(getString(R.string.status_gqdzf))) {
            tv_status_name_red.setVisibility(View.GONE);
            tv_status_name_lv.setVisibility(View.GONE);
            tv_status_name_huang.setText(getString(R.string.status_gqdzf));

            iv_select.setImageResource(R.mipmap.icon_log_not);
            cb_select.setText("false");
        } else if (sys_Passengers_query.getgqStatus().equals(getString(R.string.status_gqyzf))) {
            tv_status_name_red.setVisibility(View.GONE);
            tv_status_name_lv.setVisibility(View.GONE);
            tv_status_name_huang.setText(getString(R.string.status_gqyzf));

            iv_select.setImageResource(R.mipmap.icon_log_not);
            cb_select.setText("false");
        } else {
            tv_status_name_red.setVisibility(View.GONE);
            tv_status_name_lv.setVisibility(View.GONE);
            tv_status_name_huang.setVisibility(View.GONE);

            iv_select.setImageResource(R.mipmap.icon_log_unremeber);
            cb_select.setText("true");
        }

        // rootView, iv_logo and iv_select share the same toggle. A non-selectable tile ignores
        // taps. Otherwise the checkbox flips, the icon switches, and the PE id is added to or
        // removed from userPeIdList, so two taps leave the list as before.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 如果是可选
                if (!cb_select.getText().equals("true")) {
                    return;
                }

                if (cb_select.isChecked()) {
                    iv_select.setImageResource(R.mipmap.icon_log_unremeber);
                    cb_select.setChecked(!cb_select.isChecked());
                    userPeIdList.remove(sys_Passengers_query.getPE_ID());
                } else {
                    iv_select.setImageResource(R.mipmap.icon_log_remeber);
                    cb_select.setChecked(!cb_select.isChecked());
                    userPeIdList.add(sys_Passengers_query.getPE_ID());
                }
            }
        });
        iv_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 如果是可选
                if (!cb_select.getText().equals("true")) {
                    return;
                }

                if (cb_select.isChecked()) {
                    iv_select.setImageResource(R.mipmap.icon_log_unremeber);
                    cb_select.setChecked(!cb_select.isChecked());
                    userPeIdList.remove(sys_Passengers_query.getPE_ID());
                } else {
                    iv_select.setImageResource(R.mipmap.icon_log_remeber);
                    cb_select.setChecked(!cb_select.isChecked());
                    userPeIdList.add(sys_Passengers_query.getPE_ID());
                }
            }
        });
        iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 如果是可选
                if (!cb_select.getText().equals("true")) {
                    return;
                }

                if (cb_select.isChecked()) {
                    iv_select.setImageResource(R.mipmap.icon_log_unremeber);
                    cb_select.setChecked(!cb_select.isChecked());
                    userPeIdList.remove(sys_Passengers_query.getPE_ID());
                } else {
                    iv_select.setImageResource(R.mipmap.icon_log_remeber);
                    cb_select.setChecked(!cb_select.isChecked());
                    userPeIdList.add(sys_Passengers_query.getPE_ID());
                }

            }
        });

        return v;
    }

    /**
     * Reads only the first "|" segment, split on commas. It returns field 3 as an integer when
     * field 0 equals sailId. Example: "S1,a,b,2|…" with sailId "S1" gives 2. A different id, fewer
     * than four fields, or a non-numeric count gives 0, because the parse exception is caught.
     */
    private int getBXCount(String content, String sailId) {
        int bxCount = 0;
        try {
            // 按 "|" 分段，首段格式为 航段ID,...,...,数量
            String[] bxCountMsg = content.split("\\|");
            if (bxCountMsg.length > 0) {
                String[] bxCountMsgs = bxCountMsg[0].split(",");
                if (bxCountMsgs.length > 3) {
                    if (bxCountMsgs[0].equals(sailId)) {
                        bxCount = Integer.parseInt(bxCountMsgs[3]);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return bxCount;
    }

    /**
     * 设置listener 接口 根据不同的点击事件来确定要处理的参数
     */
    List<String> userPeIdList = new ArrayList<>();
    /**
     * Attached to both dialog buttons. Only BUTTON_POSITIVE starts the refund, and the cancel
     * button falls through to default, which does nothing here.
     */
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case AlertDialog.BUTTON_POSITIVE:// "Yes"
                    refund(userPeIds);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a touch-down that Common.isFastDoubleClick flags, the method returns false without
        // calling super. No view receives the event, so the rapid second tap is dropped.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (Common.isFastDoubleClick()) {
                return false;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
