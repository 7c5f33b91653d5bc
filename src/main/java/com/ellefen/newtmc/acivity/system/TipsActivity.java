/*
 * Shows four help tabs over one shared WebView, and each tab loads its own help page.
 * setContentView must run before init and bindListener, because both look up views by id. init
 * configures the WebView and shows the "jp" page with its tab selected. bindListener makes each
 * tab load its page and mark itself as the only selected tab.
 */
package com.ellefen.newtmc.acivity.system;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellefen.common.Util;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityH5;
import com.ellefen.newtmc.utils.Common.Common;

public class TipsActivity extends BaseActivityH5 {
    LinearLayout ll_jp,ll_hcp,ll_jd,ll_zc;
    WebView webView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set explicitly, with no annotation injection, so every view below is found
        // with findViewById after this call.
        setContentView(R.layout.activity_tips);
        setTopInfo();
        init();
        bindListener();
    }

    private void setTopInfo() {
        LinearLayout backBt = (LinearLayout) findViewById(R.id.ll_back);
        backBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Common.PageCloseResult(TipsActivity.this,RESULT_OK);
            }
        });
        TextView tvTitle = (TextView) findViewById(R.id.txtTitle);
        tvTitle.setText(getString(R.string.title_lxts));
        LinearLayout ll_top_boot=(LinearLayout)findViewById(R.id.ll_top_boot);
        // Header height is 44dp plus Util.getTopHeight.
        ll_top_boot.getLayoutParams().height = Util.dip2px(this,44)+Util.getTopHeight(this);
    }
    //初始化
    private void init(){
        ll_jp = (LinearLayout) findViewById(R.id.ll_jp);
        ll_hcp = (LinearLayout) findViewById(R.id.ll_hcp);
        ll_jd = (LinearLayout) findViewById(R.id.ll_jd);
        ll_zc = (LinearLayout) findViewById(R.id.ll_zc);
        webView = (WebView) findViewById(R.id.webview);
        // JavaScript, DOM storage, database storage and the app cache are turned on for the loaded
        // help pages.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);  //开启数据库保存功能
        webView.getSettings().setAppCacheEnabled(true);  //开启缓存功能
        // When Util.getNetworkType returns 0, pages load only from the cache. Any other value
        // bypasses the cache and loads fresh from the network.
        if(Util.getNetworkType(this)== 0){
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);  //设置缓存模式
        }else{
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);  //设置缓存模式
        }
        //覆写WebViewClient的shouldOverrideUrlLoading方法，使用webView加载html页面
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // 返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
                return true;
            }
        });
        // The first tab is the initial state. The other three tabs keep their default, unselected
        // state.
        showWebView("jp");
        ll_jp.setSelected(true);
    }
    private void bindListener(){
        // Each listener loads its page and then sets all four selection flags, so exactly one tab
        // stays highlighted after any click.
        ll_jp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showWebView("jp");
                ll_jp.setSelected(true);
                ll_hcp.setSelected(false);
                ll_jd.setSelected(false);
                ll_zc.setSelected(false);
            }
        });
        ll_hcp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showWebView("hcp");
                ll_jp.setSelected(false);
                ll_hcp.setSelected(true);
                ll_jd.setSelected(false);
                ll_zc.setSelected(false);
            }
        });
        ll_jd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showWebView("jd");
                ll_jp.setSelected(false);
                ll_hcp.setSelected(false);
                ll_jd.setSelected(true);
                ll_zc.setSelected(false);
            }
        });
        ll_zc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showWebView("zc");
                ll_jp.setSelected(false);
                ll_hcp.setSelected(false);
                ll_jd.setSelected(false);
                ll_zc.setSelected(true);
            }
        });
    }
    //显示网页
    private void showWebView(String type){
        // Any key other than the four tab keys falls back to the same page as "jp".
        switch (type){
            case "jp":
                webView.loadUrl("https://travel-app.example/m/help/help_ticket.htm");
                break;
            case "hcp":
                webView.loadUrl("https://travel-app.example/m/help/help_train.htm");
                break;
            case "jd":
                webView.loadUrl("https://travel-app.example/m/help/help_hotel.htm");
                break;
            case "zc":
                webView.loadUrl("https://travel-app.example/m/help/help_taxi.htm");
                break;
            default:
                webView.loadUrl("https://travel-app.example/m/help/help_ticket.htm");
                break;
        }
    }
}
