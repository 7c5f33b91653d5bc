/*
 * Shows a customer-service help page inside a WebView, under a header with a fixed title and a
 * back button. onCreate sets the layout first, then sizes the header, then configures the WebView
 * and loads the page. The cache mode depends on the network state when the screen opens. Mail, map
 * and phone links go to other apps through an intent; every other link stays in this WebView.
 */
package com.ellefen.newtmc.acivity.system;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellefen.common.Util;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityH5;
import com.ellefen.newtmc.utils.Common.Common;

public class ServiceActivity extends BaseActivityH5 {

    /**
     * Assigned in init; showWebView relies on init having found it first.
     */
    WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setTopInfo and init look up their views by id.
        setContentView(R.layout.activity_service);
        setTopInfo();
        init();
        bindListener();
    }

    private void setTopInfo(){
        LinearLayout ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button closes this page and reports RESULT_OK to the caller.
                Common.PageCloseResult(ServiceActivity.this,RESULT_OK);
            }
        });
        ((TextView)findViewById(R.id.txtTitle)).setText("客服中心");
        LinearLayout linearLayout = findViewById(R.id.ll_top_boot);
        ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
        // The header height is 44 dp converted to pixels plus Util.getTopHeight, so the bar also
        // spans that top area.
        params.height= Util.dip2px(this, 44)+ Util.getTopHeight(this);
    }

    private void init(){
        webView = (WebView)findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        // 无网络时只读缓存，有网络时不使用缓存
        if (Util.getNetworkType(this) == 0) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }else{
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        // Every navigation returns true, so this client handles it in full. mailto, geo and tel
        // URLs open through an ACTION_VIEW intent, and any other URL is reloaded in this same
        // view.
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
                    Intent intent =new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }else{
                    view.loadUrl(url);
                }
                return true;
            }
        });
        // The page loads only after the client is set, so links tapped on it pass through the
        // override above.
        showWebView();
    }

    private void showWebView(){
        webView.loadUrl("https://android.service.example/m/help/help_service.htm");
    }

    private void bindListener(){

    }

}
