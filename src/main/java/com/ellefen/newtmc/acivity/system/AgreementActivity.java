package com.ellefen.newtmc.acivity.system;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ellefen.common.config.Constant;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.hjq.bar.TitleBar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Shows the user agreement page from the server's help pages.
 */
@ContentView(R.layout.activity_agreement)
public class AgreementActivity extends BaseActivityNew {

    @ViewInject(R.id.tb_agreement)
    private TitleBar titleBar;
    @ViewInject(R.id.webview)
    private WebView webView;

    @Override
    protected int getTitleBarId() {
        return R.id.tb_agreement;
    }

    @Override
    public void setData() {
        super.setData();
        titleBar.setTitle("用户协议");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            // 协议中的链接也在本页打开
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(Constant.help_url + "help_agreement.htm");
    }
}
