/*
 * Shows an order's payment page in a WebView and, when payment ends or the user confirms leaving,
 * opens a follow-up screen. onCreate reads the order code, payment URL, callback URL and page type
 * from the intent into fields, sizes the header, then loads the payment URL behind a loading
 * dialog. setWebView's client checks each finished page URL with Common.isPayCallback. A match
 * calls JumpOkActivity, and so does confirming the exit dialog, which the back row and the back
 * key both open. JumpOkActivity picks the next screen from the type extra.
 */
package com.ellefen.newtmc.acivity.train;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.ViewModel.ticket.ViewTicketOrderPay;
import com.ellefen.newtmc.CustomView.AndroidBug5497Workaround;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.acivity.order.TrainOrderDetailNewActivity;
import com.ellefen.newtmc.utils.Common.Common;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 在线支付
 */
@ContentView(R.layout.activity_ticket_order_pay)
public class TrainOrderPayOnLineActivity extends BaseActivity {
    @ViewInject(R.id.act_ticket_order_pay_wview)
    private WebView OrderPayWview;
    private ViewTicketOrderPay data;
    @ViewInject(R.id.fl_data_null)
    private FrameLayout flDataNull;
    @ViewInject(R.id.img_back)
    private ImageView imgBack;
    @ViewInject(R.id.txtTitle)
    private TextView txtTitle;
    private ActionCommonImpl actionCommon;
    //支付链接
    private String RETVALUE;
    //订单编号
    private String orderCode;
    //返回的支付的处理地址
    private String CallbackUrl;
    @ViewInject(R.id.ll_back)
    private LinearLayout llBack;
    //页面标记
    private String type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run first: bindTopInfo and setWebView use txtTitle and OrderPayWview,
        // which xUtils only fills in here.
        x.view().inject(TrainOrderPayOnLineActivity.this);
        AndroidBug5497Workaround.assistActivity(this);
        // All four extras are read before bindTopInfo and setWebView, because setWebView loads
        // RETVALUE and its client compares pages with CallbackUrl.
        orderCode = getIntent().getStringExtra("orderCode");
        RETVALUE = getIntent().getStringExtra("RETVALUE");
        CallbackUrl = getIntent().getStringExtra("CallbackUrl");
        type = getIntent().getStringExtra("type");

        bindTopInfo();
        bindData();
        setWebView();
    }

    private void bindTopInfo(){
        txtTitle.setText("在线支付");
        //设置标题高度
        LinearLayout topView = (LinearLayout)findViewById(R.id.ll_top_boot);
        ViewGroup.LayoutParams mParams = topView.getLayoutParams();
        // Header height is 44dp, converted to pixels by Util.dip2px, plus Util.getTopHeight. For
        // example, at a density of 3 with a top height of 72px it is 132 + 72 = 204px.
        mParams.height = Util.dip2px(this,44) + Util.getTopHeight(this);
    }

    /**
     * 设置webview
     */
    private void setWebView() {
        // The loading dialog goes into the dialog field inherited from BaseActivity so that
        // onPageFinished can close it.
        dialog = Common.LoadingDialogShow(TrainOrderPayOnLineActivity.this, "");
        // 启用支持javascript
        WebSettings settings = OrderPayWview.getSettings();
        settings.setJavaScriptEnabled(true);
        OrderPayWview.loadUrl(RETVALUE);
        OrderPayWview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Closing runs on every finished page, including intermediate redirects of the
                // payment flow, not only on the first load.
                Common.LoadingDialogClose(dialog);
                MyLog.I(url);
                // Any finished URL starting with a non-empty CallbackUrl counts as the end of
                // payment and triggers the jump, and it fires again for each later matching page.
                if (Common.isPayCallback(url, CallbackUrl)) {
                    JumpOkActivity();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this WebView load every navigated URL itself, so each
                // redirect of the payment flow stays here and reaches onPageFinished.
                return false;
            }
        });
    }

    @Event(value = {R.id.ll_back})
    private void OnClickBack(View view) {

        exitPay();
    }

    private void exitPay() {
        DialogPlus exitdialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_message_negative))
                .setContentHeight(LinearLayout.LayoutParams.WRAP_CONTENT)
                .setContentWidth(LinearLayout.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.bg_layout_no_stroke)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        // Cancel only falls through to dismiss. OK first opens the follow-up
                        // screen, then dismisses. Every click the holder reports ends in dismiss.
                        switch (view.getId()) {
                            case R.id.dialog_message_show_cancel:
                                break;
                            case R.id.dialog_message_show_ok:
                                JumpOkActivity();
                                break;
                        }
                        dialog.dismiss();
                    }
                })
                .create();
        TextView infoText = (TextView) exitdialog.getHolderView().findViewById(R.id.dialog_message_show_info);
        infoText.setText("您正在进行支付操作，确定要退出吗？");

        exitdialog.show();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed on ACTION_DOWN by returning true, so the activity is not closed by
        // default handling and WebView history is not walked. Any other key goes to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exitPay();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void JumpOkActivity() {
        //页面跳转，存储页面来源，跳转到指定页面
        Bundle bundle = new Bundle();
        // "orderinfo" opens the order detail with tag "1". "orderlist" marks the app's order list
        // as "trainorderlist" and opens the main screen on its order tab. Any other value, null
        // included, opens TrainOrderOkActivity. Putting the constant first in equals keeps a null
        // type from throwing.
        if ("orderinfo".equals(type)) {
            bundle.putString("orderNumber", orderCode);
            bundle.putString("tag", "1");//标记从支付成功跳转到订单详细的标记、、
            Common.ToListPage(TrainOrderPayOnLineActivity.this, TrainOrderDetailNewActivity.class, bundle);
        } else if ("orderlist".equals(type)) {
            MyApp myApp = MyApp.getInstance();
            myApp.setOrderList("trainorderlist");
            bundle.putString("toPageType", "toOrder");
            Common.ToListPage(TrainOrderPayOnLineActivity.this, MainNewActivity.class, bundle);
        } else {
            bundle.putString("orderNumber", orderCode);
            Common.ToListPage(TrainOrderPayOnLineActivity.this, TrainOrderOkActivity.class, bundle);
        }
    }

    private void bindData() {


    }

}
