/*
 * Runs the online payment page for an air ticket right after booking. onCreate reads the query
 * params, check flag, order number, order code and pay type from the intent; bindData builds one
 * of two request templates and asks the ticket method for a pay URL. A flag of "1" stores the URL
 * and callback prefix and loads the page in the WebView, and reaching the callback opens
 * TicketOrderOkTwoActivity with type "success". Any other flag, the title back button and the
 * hardware back key all go through JumpOkActivity, which opens the same result page without a type
 * extra.
 */
package com.ellefen.newtmc.acivity.ticket;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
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
import com.ellefen.model.BeanTicketQueryParams;
import com.ellefen.model.ViewModel.ticket.ViewTicketOrderPay;
import com.ellefen.newtmc.CustomView.AndroidBug5497Workaround;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.utils.Common.Common;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import java.lang.reflect.Type;

/**
 * 功能：飞机票在线支付
 */
@ContentView(R.layout.activity_ticket_order_pay)
public class TicketOrderPayActivity extends BaseActivity {
    @ViewInject(R.id.txtTitle)
    private TextView tvTitle;
    @ViewInject(R.id.act_ticket_order_pay_wview)
    private WebView webView;
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;

    /**
     * Pay page URL, set only when the reply flag is "1" and before setWebViewInfo loads it.
     */
    private String RETVALUE;
    private String paytype;
    private String orderNum;
    private String orderCode;
    private String jsonParams;
    /**
     * Boxed flag that defaults to true when the intent has no "isCheck" extra; it is passed on
     * into both result bundles with putBoolean.
     */
    private Boolean isCheck;
    /**
     * Passed on to the result page, and its FG value becomes the "sailType" string in both
     * bundles, so it has to be present whenever the result page opens.
     */
    private BeanTicketQueryParams params;
    private ActionCommonImpl actionCommon;
    private String CallbackUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        AndroidBug5497Workaround.assistActivity(this);
        params = (BeanTicketQueryParams) this.getIntent().getSerializableExtra("params");
        isCheck = this.getIntent().getBooleanExtra("isCheck", true);
        // The order number key here is "orderNum"; orderCode is only forwarded to the result page.
        orderNum = this.getIntent().getStringExtra("orderNum");
        orderCode = this.getIntent().getStringExtra("orderCode");
        paytype = this.getIntent().getStringExtra("paytype");
        setTopInfo();
        bindData();
    }

    //标题设置
    private void setTopInfo() {
        tvTitle.setText("在线支付");
        LinearLayout ll_top_boot = (LinearLayout) findViewById(R.id.ll_top_boot);
        ll_top_boot.getLayoutParams().height = Util.dip2px(this, 44f) + Util.getTopHeight(this);
    }

    //绑定数据
    private void bindData() {
        dialog = Common.LoadingDialogShow(this, "页面加载中");
        // A missing or empty pay type never reaches the server: the empty view shows and the
        // WebView is hidden.
        if (paytype == null || paytype.equals("")) {
            Common.LoadingDialogClose(dialog);
            fl_data_null.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            return;
        }
        // Only an exact match with the zf_zxzf string picks the online template; any other
        // non-empty value uses the other one. Both get the user UID, then the order number.
        if (paytype.equals(getString(R.string.zf_zxzf))) {
            //在线支付
            jsonParams = String.format(getString(R.string.online_pay_ticket), Common.GetUserUID(this), orderNum);
        } else {
            //移动到账支付-易宝
            jsonParams = String.format(getString(R.string.yee_pay_ticket), Common.GetUserUID(this), orderNum);
        }
        Type type = new TypeToken<ViewTicketOrderPay>() {

        }.getType();
        actionCommon = new ActionCommonImpl(this, type);
        actionCommon.run(getString(R.string.methodname_ticket), jsonParams, new ActionCallbackListener<ViewTicketOrderPay>() {
            @Override
            public void onSuccess(ViewTicketOrderPay data) {
                if (data == null || data.getRET() == null || data.getRET().getFag() == null || data.getRET().getRETVALUE() == null || "".equals(data.getRET().getRETVALUE()) || "https://".equals(data.getRET().getRETVALUE())) {
                    Common.LoadingDialogClose(dialog);
                    fl_data_null.setVisibility(View.VISIBLE);
                } else {
                    if (data.getRET().getFag().equals("1")) {
                        RETVALUE = data.getRET().getRETVALUE();
                        CallbackUrl = data.getRET().getCallbackUrl();
                        setWebViewInfo();
                    } else {
                        // For a flag other than "1", RETVALUE is a message: it is toasted, the
                        // empty view shows and the result page opens without the "success" type.
                        Common.LoadingDialogClose(dialog);
                        Common.ToastLong(TicketOrderPayActivity.this, data.getRET().getRETVALUE());
                        fl_data_null.setVisibility(View.VISIBLE);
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
                // Logs every finished URL, including intermediate redirects, before the callback
                // prefix is checked.
                MyLog.D("URL", url);
                // Reaching the callback URL (a finished URL starting with a non-empty CallbackUrl)
                // opens the result page with type "success". All other extras match JumpOkActivity.
                if (Common.isPayCallback(url, CallbackUrl)) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("params",params);
                    bundle.putBoolean("isCheck",isCheck);
                    bundle.putString("orderCode",orderCode);
                    bundle.putString("orderNum",orderNum);
                    bundle.putString("sailType",String.valueOf(params.getFG()));
                    // Only the callback path adds type "success"; the bundle otherwise carries the
                    // same keys as JumpOkActivity.
                    bundle.putString("type","success");
                    Common.ToPage(TicketOrderPayActivity.this, TicketOrderOkTwoActivity.class,bundle);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false keeps every navigation inside the WebView, so the callback page
                // is seen by onPageFinished.
                return false;
            }
        });
    }

    //返回按钮
    @Event(R.id.txtback)
    private void backClick(View v) {
        // The title back button opens the result page directly, with no confirmation.
        JumpOkActivity();
    }

    //跳转至订单支付成功页
    private void JumpOkActivity() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        bundle.putBoolean("isCheck", isCheck);
        bundle.putString("orderCode", orderCode);
        bundle.putString("orderNum", orderNum);
        bundle.putString("sailType", String.valueOf(params.getFG()));
        // Uses Common.ToListPage, while the callback path in onPageFinished opens the same
        // activity with Common.ToPage.
        Common.ToListPage(this, TicketOrderOkTwoActivity.class,bundle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The hardware back key opens the result page and returns false instead of the true
            // that marks the key as handled.
            JumpOkActivity();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
