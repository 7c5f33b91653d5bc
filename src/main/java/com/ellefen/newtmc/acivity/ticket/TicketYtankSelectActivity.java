/*
 * Shows a voucher (凭证) page in a WebView from the URL passed in the "url" Intent extra. onCreate
 * reads and rewrites that URL, sets up the header, then initWebView shows a loading dialog,
 * enables JavaScript and loads the page. The dialog is closed by onPageFinished, and the back
 * control closes the page with RESULT_OK.
 */
package com.ellefen.newtmc.acivity.ticket;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.utils.Common.Common;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 凭证展示页面
 */
@ContentView(R.layout.dialog_ticket_ytack_select_info)
public class TicketYtankSelectActivity extends BaseActivity {
    @ViewInject(R.id.txtTitle)
    private TextView txtTitle; //页面title显示

    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null; //没有数据时提示框

    @ViewInject(R.id.act_ticket_ytank_select_web_view)
    private WebView webView;

    private String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);

        // The caller must supply the "url" extra; replace on a null url would throw a
        // NullPointerException.
        url=getIntent().getStringExtra("url");
        // Swaps one fixed host prefix for another; URLs without that prefix are loaded unchanged.
        url = url.replace("http://www.travel.example","http://test.travel.example:9000");
        bindTopInfo();
        initWebView();
    }

    /**页面头绑定信息*/
    private void bindTopInfo(){
        txtTitle.setText("凭证");
        LinearLayout ll = (LinearLayout) findViewById(R.id.ll_top_boot);
        ViewGroup.LayoutParams params = ll.getLayoutParams();
        // Header height is 44dp converted by Util.dip2px plus Util.getTopHeight, changed on the
        // existing params object.
        params.height= Util.dip2px(this,44)+Util.getTopHeight(this);
    }

    /**webview绑定数据*/
    private void initWebView(){
        // The dialog stays open until onPageFinished of the client set below fires.
        dialog=Common.LoadingDialogShow(TicketYtankSelectActivity.this,"");
        WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled so that scripts in the loaded voucher page can run.
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl(url);
        MyLog.I(url);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This is the only place in this class that closes the loading dialog.
                Common.LoadingDialogClose(dialog);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
    }

    /**返回事件*/
    @Event(R.id.ll_back)
    private void backOnClick(View view){
        Common.PageCloseResult(TicketYtankSelectActivity.this,RESULT_OK);
    }
}
