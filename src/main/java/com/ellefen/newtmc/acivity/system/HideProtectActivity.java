/*
 * Shows the privacy-policy web page under a bold TitleBar, filling in BaseActivityNew's initView
 * and setData hooks. setData enables JavaScript and storage, picks the cache mode from the network
 * type, keeps link clicks inside the WebView, and drives a progress bar from the page's load
 * progress.
 */
package com.ellefen.newtmc.acivity.system;

import android.graphics.Typeface;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hjq.bar.TitleBar;
import com.ellefen.common.Util;
import com.ellefen.common.config.Constant;
import com.ellefen.newtmc.CustomView.HorizontalProgressView;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_hide_protect)
public class HideProtectActivity extends BaseActivityNew {

    @ViewInject(R.id.tb_hide_protect)
    private TitleBar titleBar;

    @ViewInject(R.id.hpv)
    private HorizontalProgressView hpv;

    @ViewInject(R.id.webview)
    private WebView webView;



    @Override
    public void initView() {
        super.initView();
        titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    protected int getTitleBarId() {
        // The same id that the titleBar field is injected from.
        return R.id.tb_hide_protect;
    }

    @Override
    public void setData() {
        super.setData();

        // 使用WebView控件加载网页
        // 如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        // 开启 DOM storage API 功能
        webView.getSettings().setDomStorageEnabled(true);
        //开启 database storage API 功能
        webView.getSettings().setDatabaseEnabled(true);
        //开启 Application Caches 功能
        webView.getSettings().setAppCacheEnabled(true);
        // When Util.getNetworkType returns 0 the page is loaded from cache only; any other value
        // fetches it fresh every time.
        if (Util.getNetworkType(this) == 0) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        // Loading the URL here and returning true keeps followed links inside this WebView instead
        // of handing them to another app.
        webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 如果不需要其他对点击链接事件的处理返回true，否则返回false
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(Constant.at("https://app.example/m/help/Privacy_Policy.html"));
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // 如果当前进度为100的时候，我们就不显示我们的进度条了
                if (hpv.getVisibility() == View.GONE){
                    hpv.setVisibility(View.VISIBLE);
                }
                hpv.setProgress(progress);
                hpv.setTextVisible(false);
                hpv.postInvalidate();
                if (progress == 100){
                    hpv.setVisibility(View.GONE);
                }
            }
        });
    }
}
