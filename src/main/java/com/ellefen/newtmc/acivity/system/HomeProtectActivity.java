/*
 * Shows either the user agreement or the privacy policy in a WebView, chosen by the "title" string
 * extra, which also becomes the header text. onCreate reads the extra before calling setTopInfo
 * and initData, both of which depend on it. The WebView setup matches the hide-protect page: the
 * cache mode depends on the network, links stay inside the view, and a progress bar tracks loading
 * and hides at 100.
 */
package com.ellefen.newtmc.acivity.system;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellefen.common.Util;
import com.ellefen.common.config.Constant;
import com.ellefen.newtmc.CustomView.HorizontalProgressView;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.utils.Common.Common;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_home_hide_protect)
public class HomeProtectActivity extends FragmentActivity {

    @ViewInject(R.id.txtTitle)
    private TextView textView;
    @ViewInject(R.id.hpv)
    private HorizontalProgressView hpv;
    @ViewInject(R.id.webview)
    private WebView webView;

    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        Common.initSystemBar(this);
        if (Build.BRAND.contains("Xiaomi")) {
            Common.setMiuiStatusBarDarkMode(this, true);
            Common.setAndroidStatusBarDark(this);
        } else {
            Common.initSystemStatusBar(this);
        }
        // Must be read before setTopInfo and initData, which both use it; if the extra is absent
        // the value stays null and no page is loaded.
        title = getIntent().getStringExtra("title");
        setTopInfo();
        initData();
    }

    private void setTopInfo() {
        textView.setText(title);
        LinearLayout layout = (LinearLayout) findViewById(R.id.ll_top_boot);
        ViewGroup.LayoutParams params=layout.getLayoutParams();
        // The header height is 44 dp converted to pixels plus the top inset from
        // Util.getTopHeight.
        params.height= Util.dip2px(this,44)+ Util.getTopHeight(this);
    }

    private void initData() {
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
        // When Util.getNetworkType returns 0 the page comes from cache only; any other value
        // always fetches it fresh.
        if (Util.getNetworkType(this) == 0) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        // Loading the URL here and returning true keeps followed links in this WebView.
        webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 如果不需要其他对点击链接事件的处理返回true，否则返回false
                view.loadUrl(url);
                return true;
            }
        });
        // The title must equal one of these two strings exactly; any other title leaves the
        // WebView blank.
        if ("用户协议".equals(title)) {
            webView.loadUrl(Constant.at("https://app.example/m/help/help_agreement.htm"));
        } else if ("隐私政策".equals(title)) {
            webView.loadUrl(Constant.at("https://app.example/m/help/Privacy_Policy.html"));
        }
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

    @Event(value = R.id.back)
    private void backOnClick(View view){
        // Closes the page with RESULT_OK through Common.PageCloseResult.
        Common.PageCloseResult(this,RESULT_OK);
    }
}
