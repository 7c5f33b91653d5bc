/*
 * Runs the online payment step for a ticket order inside a WebView. onCreate reads the order
 * number, type, ssid and paytype extras. A missing or empty ssid sends the request keyed by order
 * number (bindData); otherwise the request is keyed by ssid (bindSignData). On a usable reply with
 * flag "1", either request stores RETVALUE and CallbackUrl and loads RETVALUE as the page, while
 * other flags toast RETVALUE and open the order detail, and an unusable reply reveals the
 * empty-data frame. Both back paths pass through a confirmation dialog that ends at the order
 * detail page.
 */
package com.ellefen.newtmc.acivity.ticket;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.ViewModel.ticket.ViewTicketOrderPay;
import com.ellefen.newtmc.CustomView.AndroidBug5497Workaround;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.acivity.order.PlaneOrderDetailActivity;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.DialogUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_ticket_order_pay)
public class TicketOrderInfoPayActivity extends BaseActivity {
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;
    @ViewInject(R.id.txtTitle)
    private TextView tvTitle;
    @ViewInject(R.id.act_ticket_order_pay_wview)
    private WebView webView;
    private ActionCommonImpl actionCommon;//接口实体类
    /**
     * orderNum and type are only forwarded to the order detail page, SSID decides which request is
     * sent, paytype picks the parameter template, and CallbackUrl is compared against each
     * finished page URL.
     */
    private String orderNum, type, jsonParams, CallbackUrl, SSID, paytype;
    /**
     * Payment page URL taken from a usable reply and loaded by setWebViewInfo.
     */
    private String RETVALUE;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before setTopInfo, because tvTitle and webView stay null until
        // xUtils binds them to the layout named in @ContentView.
        x.view().inject(this);
        setTopInfo();
        AndroidBug5497Workaround.assistActivity(this);
        orderNum = getIntent().getStringExtra("orderNumber");
        type = getIntent().getStringExtra("type");
        SSID = getIntent().getStringExtra("ssid");
        paytype = getIntent().getStringExtra("paytype");
        // A null extra and an empty string both count as no ssid, so both use the order-number
        // request.
        if (SSID == null || "".equals(SSID)) {
            bindData();
        } else {
            bindSignData();
        }

    }

    private void setTopInfo() {
        tvTitle.setText("在线支付");
        LinearLayout ll_top = (LinearLayout) findViewById(R.id.ll_top_boot);
        ViewGroup.LayoutParams params = ll_top.getLayoutParams();
        // The header becomes 44 dp, converted to pixels by Util.dip2px, plus the extra top height
        // from Util.getTopHeight.
        params.height = Util.dip2px(this, 44) + Util.getTopHeight(this);
    }

    private void bindData() {
        // The loading dialog is kept in the inherited dialog field so the reply branches and
        // onPageFinished can close it later.
        dialog = Common.LoadingDialogShow(this, "页面加载中");
        // Only a paytype equal to the text of R.string.zf_zxzf uses online_pay_ticket; any other
        // value falls through to yee_pay_ticket.
        if (paytype.equals(getString(R.string.zf_zxzf))) {
            // The template receives the user UID first and the order number second, so its
            // placeholders must keep that order.
            jsonParams = String.format(getString(R.string.online_pay_ticket),
                    Common.GetUserUID(this), orderNum);
        } else {
            jsonParams = String.format(getString(R.string.yee_pay_ticket),
                    Common.GetUserUID(this), orderNum);
        }
        MyLog.I(jsonParams);
        // The anonymous TypeToken subclass keeps the generic type at runtime so the reply can be
        // parsed into ViewTicketOrderPay.
        actionCommon = new ActionCommonImpl(this, new TypeToken<ViewTicketOrderPay>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), jsonParams, new ActionCallbackListener<ViewTicketOrderPay>() {
            @Override
            public void onSuccess(ViewTicketOrderPay data) {
                if (data != null && data.getRET() != null && data.getRET().getFag() != null && data.getRET().getRETVALUE() != null && !"".equals(data.getRET().getRETVALUE()) && !"https://".equals(data.getRET().getRETVALUE())) {
                    // With any flag other than "1", RETVALUE is treated as a message: it is shown
                    // as a toast, and the user still goes on to the order detail.
                    if (data.getRET().getFag().equals("1")) {
                        RETVALUE = data.getRET().getRETVALUE();
                        // CallbackUrl must be stored before the page loads, since onPageFinished
                        // reads it to spot the return from payment.
                        CallbackUrl = data.getRET().getCallbackUrl();
                        setWebViewInfo();
                    } else {
                        Common.LoadingDialogClose(dialog);
                        Common.ToastLong(TicketOrderInfoPayActivity.this, data.getRET().getRETVALUE());
                        JumpOkActivity();
                    }
                } else {
                    Common.LoadingDialogClose(dialog);
                    fl_data_null.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                System.out.println("接口失败-飞机票在线支付-fag:" + errorEvent + "msg:" + message);
                // Failures are handed to initError from BaseActivity with the error event and
                // message.
                initError(errorEvent, message);
            }
        });
    }

    /**
     * Mirrors bindData but fills the sign templates with the ssid instead of the order number, so
     * changes to reply handling need to be made in both methods.
     */
    private void bindSignData() {
        dialog = Common.LoadingDialogShow(this, "页面加载中");
        if (paytype.equals(getString(R.string.zf_zxzf))) {
            jsonParams = String.format(getString(R.string.online_pay_sign),
                    Common.GetUserUID(this), SSID);
        } else {
            jsonParams = String.format(getString(R.string.yee_pay_sign),
                    Common.GetUserUID(this), SSID);
        }
        MyLog.I(jsonParams);
        actionCommon = new ActionCommonImpl(this, new TypeToken<ViewTicketOrderPay>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), jsonParams, new ActionCallbackListener<ViewTicketOrderPay>() {
            @Override
            public void onSuccess(ViewTicketOrderPay data) {
                if (data != null && data.getRET() != null && data.getRET().getFag() != null && data.getRET().getRETVALUE() != null && !"".equals(data.getRET().getRETVALUE()) && !"https://".equals(data.getRET().getRETVALUE())) {
                    if (data.getRET().getFag().equals("1")) {
                        RETVALUE = data.getRET().getRETVALUE();
                        CallbackUrl = data.getRET().getCallbackUrl();
                        setWebViewInfo();
                    } else {
                        Common.LoadingDialogClose(dialog);
                        Common.ToastLong(TicketOrderInfoPayActivity.this, data.getRET().getRETVALUE());
                        JumpOkActivity();
                    }
                } else {
                    Common.LoadingDialogClose(dialog);
                    fl_data_null.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                System.out.println("接口失败-飞机票在线支付-fag:" + errorEvent + "msg:" + message);
                initError(errorEvent, message);
            }
        });
    }

    private void setWebViewInfo() {
        // JavaScript is switched on before loadUrl so the payment page's scripts run on the first
        // load.
        webView.getSettings().setJavaScriptEnabled(true);//启用支持Javascript
        webView.loadUrl(RETVALUE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Every finished page closes the loading dialog, including pages reached by later
                // redirects.
                Common.LoadingDialogClose(dialog);
                // Any finished URL starting with a non-empty CallbackUrl marks payment done.
                // Infotype "1" is set on the app before leaving for the order detail.
                if (Common.isPayCallback(url, CallbackUrl)) {
                    MyApp.getInstance().setInfotype("1");
                    JumpOkActivity();
                }
            }

            /**
             * 重写此方法表明点击网页里面的链接还是在当前的waebview里跳转，不跳到浏览器那边
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
    }

    /**
     * xUtils binds this handler to the ll_back view during inject, so the top back arrow opens the
     * same confirmation as the hardware back key.
     */
    @Event(R.id.ll_back)
    private void backClick(View view) {
        dialog();
    }

    /**
     * Opens PlaneOrderDetailActivity through Common.ToListPage with the same orderNumber and type
     * keys this screen received. It is reached after payment returns, on a flag other than "1", or
     * when the user confirms leaving.
     */
    private void JumpOkActivity() {
        Bundle params = new Bundle();
        params.putString("orderNumber", orderNum);
        params.putString("type", type);
        Common.ToListPage(TicketOrderInfoPayActivity.this, PlaneOrderDetailActivity.class, params);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down event of the back key is intercepted, and super.onKeyDown is skipped for
        // it, so the activity does not close by itself and the dialog decides.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            dialog();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds a two-button dialog from dialog_message_negative, taking its text views from the view
     * DialogUtil inflated for that dialog.
     */
    protected void dialog() {
        DialogUtil mDialogUtil = new DialogUtil(this);
        final AlertDialog dlgCancel = mDialogUtil.getAlertDialog(R.layout.dialog_message_negative);
        TextView text = (TextView) mDialogUtil.view.findViewById(R.id.dialog_message_show_info);
        text.setText("您正在进行支付操作，确定要退出吗？");
        TextView cancel = (TextView) mDialogUtil.view.findViewById(R.id.dialog_message_show_cancel);
        TextView ok = (TextView) mDialogUtil.view.findViewById(R.id.dialog_message_show_ok);

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dlgCancel.dismiss();
            }
        });

        /**
         * 确认事件
         */
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Confirming sends the user to the order detail before the dialog is dismissed.
                JumpOkActivity();
                dlgCancel.dismiss();
            }
        });

        dlgCancel.show();
    }
}
