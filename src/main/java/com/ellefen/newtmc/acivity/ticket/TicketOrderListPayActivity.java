/*
 * Shows the online payment page for an air ticket order opened from the order list. onCreate reads
 * the order number and pay type from the intent, sizes the title bar, then bindData builds one of
 * two request templates from the pay type and asks the ticket method for a pay URL. A flag of "1"
 * stores the returned URL and callback prefix in fields, and setWebViewInfo loads that URL in the
 * WebView; any other flag shows the returned text in a toast and leaves for the order list.
 * JumpOkActivity is the single exit to the order list, reached from the reply, from the callback
 * page or from the confirm dialog behind the title back button.
 */
package com.ellefen.newtmc.acivity.ticket;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.ViewModel.ticket.ViewTicketOrderPay;
import com.ellefen.newtmc.CustomView.AndroidBug5497Workaround;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.utils.Common.Common;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import java.lang.reflect.Type;

/**
 * 功能：飞机票在线支付(订单列表中)
 */
@ContentView(R.layout.activity_ticket_order_pay)
public class TicketOrderListPayActivity extends BaseActivity {
    @ViewInject(R.id.txtTitle)
    private TextView tvTitle;
    @ViewInject(R.id.act_ticket_order_pay_wview)
    private WebView webView;
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;

    /**
     * Holds the pay page URL, set only when the reply flag is "1" and always before setWebViewInfo
     * reads it.
     */
    private String RETVALUE;
    private String paytype;
    private String orderNum;
    /**
     * Prefix that ends the flow when a finished page URL starts with it; comes from the same reply
     * as RETVALUE.
     */
    private String CallbackUrl;
    private ActionCommonImpl actionCommon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        AndroidBug5497Workaround.assistActivity(this);
        // The intent key read here is "orderNumber"; the value is only used as the second argument
        // of the request template.
        orderNum = this.getIntent().getStringExtra("orderNumber");
        paytype = this.getIntent().getStringExtra("paytype");
        setTopInfo();
        bindData();
    }

    //标题设置
    private void setTopInfo() {
        tvTitle.setText("在线支付");
        LinearLayout ll_top_boot = (LinearLayout) findViewById(R.id.ll_top_boot);
        // Height is 44dp converted to pixels plus the value from Util.getTopHeight, so the bar
        // grows by that extra amount.
        ll_top_boot.getLayoutParams().height = Util.dip2px(this, 44f) + Util.getTopHeight(this);
    }

    //绑定数据
    private void bindData() {
        dialog = Common.LoadingDialogShow(this, "页面加载中");
        // A missing or empty pay type never reaches the server: the loading dialog closes, the
        // empty view shows and the WebView is hidden.
        if (paytype == null || paytype.equals("")) {
            Common.LoadingDialogClose(dialog);
            fl_data_null.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            return;
        }
        String str;
        // Only an exact match with the zf_zxzf string picks the online template; any other
        // non-empty pay type uses the other template. Both receive the user UID first, then the
        // order number.
        if(paytype.equals(getString(R.string.zf_zxzf))){
            //在线支付
            str = String.format(getString(R.string.online_pay_ticket),Common.GetUserUID(this),orderNum);
        }else{
            //移动到账支付-易宝
            str = String.format(getString(R.string.yee_pay_ticket),Common.GetUserUID(this),orderNum);
        }
        MyLog.I(str);
        // The anonymous TypeToken subclass keeps the generic type ViewTicketOrderPay at runtime so
        // ActionCommonImpl can parse the reply into it.
        Type type = new TypeToken<ViewTicketOrderPay>() {
        }.getType();
        actionCommon = new ActionCommonImpl(this, type);
        actionCommon.run(getString(R.string.methodname_ticket), str, new ActionCallbackListener<ViewTicketOrderPay>() {
            @Override
            public void onSuccess(ViewTicketOrderPay data) {
                if (data == null || data.getRET() == null || data.getRET().getFag() == null || data.getRET().getRETVALUE() == null || "".equals(data.getRET().getRETVALUE()) || "https://".equals(data.getRET().getRETVALUE())) {
                    Common.LoadingDialogClose(dialog);
                    fl_data_null.setVisibility(View.VISIBLE);
                } else {
                    // With Fag "1" RETVALUE is a URL to load; with any other flag it is a message,
                    // shown as a toast before leaving for the order list.
                    if (data.getRET().getFag().equals("1")) {
                        RETVALUE = data.getRET().getRETVALUE();
                        CallbackUrl = data.getRET().getCallbackUrl();
                        setWebViewInfo();
                    } else {
                        Common.LoadingDialogClose(dialog);
                        Common.ToastLong(TicketOrderListPayActivity.this, data.getRET().getRETVALUE());
                        JumpOkActivity();
                    }
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                System.out.println("接口失败-飞机票在线支付-fag:" + fag + "msg:" + msg);
                initError(fag, msg);
            }
        });
    }

    //网页设置
    private void setWebViewInfo() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl(RETVALUE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Common.LoadingDialogClose(dialog);
                // Any finished page whose URL starts with a non-empty CallbackUrl ends the flow.
                // The loading dialog closes on every finished page, including intermediate
                // redirects.
                if (Common.isPayCallback(url, CallbackUrl)) {
                    JumpOkActivity();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every navigation itself, so redirects stay
                // in it and each one reaches onPageFinished, where the callback check runs.
                return false;
            }
        });
    }

    //返回按钮
    @Event(R.id.txtback)
    private void backClick(View v) {
        // The title back button asks for confirmation instead of leaving straight away.
        dialog();
    }

    //跳转至订单列表
    private void JumpOkActivity() {
        Bundle bundle = new Bundle();
        bundle.putString("toPageType","toOrder");
        // The app-wide type is set to "all" before the main screen opens with toPageType
        // "toOrder".
        MyApp.getInstance().setType("all");
        Common.ToListPage(this, MainNewActivity.class,bundle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed and does nothing, so during payment the only manual
        // way out is the title back button and its confirm dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //Dialog弹窗
    protected void dialog() {
        // This local DialogPlus shadows the loading-dialog field of the same name; within this
        // method "dialog" means the confirm dialog.
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_message_negative))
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
                                // OK leaves for the order list and then dismisses; cancel only
                                // dismisses and stays on the pay page.
                                JumpOkActivity();
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .create();
        TextView dialog_message_show_info = (TextView) dialog.getHolderView().findViewById(R.id.dialog_message_show_info);
        dialog_message_show_info.setText("您正在进行支付操作，确定要退出吗？");
        dialog.show();
    }
}
