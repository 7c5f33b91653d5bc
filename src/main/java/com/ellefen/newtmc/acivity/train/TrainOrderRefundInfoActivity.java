/*
 * Shows the train refund explanation as a web page, titled from an optional intent extra. onCreate
 * injects the views, sets the title and header height, then configures the WebView's storage and
 * caching and loads a fixed explanation page. The cache mode depends on whether
 * Util.getNetworkType reports a connection.
 */
package com.ellefen.newtmc.acivity.train;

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
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.utils.Common.Common;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 火车票退票说明
 */
@ContentView(R.layout.activity_train_order_refund_info)
public class TrainOrderRefundInfoActivity extends BaseActivity {
    @ViewInject(R.id.act_train_order_refund_web)
    private WebView webView;
    @ViewInject(R.id.txtTitle)
    private TextView txtTitle;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(TrainOrderRefundInfoActivity.this);

        setTopInfo();
        initWebInfo();
    }
    private void setTopInfo() {
        String title = getIntent().getStringExtra("title");
        // The title is replaced only when the extra is non-empty. Otherwise the layout's own text
        // stays.
        if (title != null && !"".equals(title)) {
            txtTitle.setText(title);
        }

        //设置标题高度
        LinearLayout topView = (LinearLayout)findViewById(R.id.ll_top_boot);
        ViewGroup.LayoutParams mParams = topView.getLayoutParams();
        mParams.height = Util.dip2px(this,44) + Util.getTopHeight(this);
    }
    private void initWebInfo(){
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);//禁用内置缩放控件
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);//开启 database storage API 功能
        webView.getSettings().setAppCacheEnabled(true);//开启 Application Caches 功能
        webView.setWebViewClient(new WebViewClient() {

            @Override  //重写shouldOverrideUrlLoading若点击超链接不跳系统浏览器
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        // Network type 0 means no connection here. LOAD_CACHE_ELSE_NETWORK then lets a cached copy
        // of the page be shown, while any connection uses LOAD_DEFAULT.
        if(Util.getNetworkType(this) == 0){//无网络
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }else{
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }

        // The page is loaded after the settings and cache mode are set, so all of them apply to
        // this load.
        webView.loadUrl("https://train.example/BizFunction/Train/Explain/ExplainIndexNew.htm");
    }

    @Event(R.id.ll_back)
    private void backOnClick(View view){
        // The back row closes with RESULT_OK. The system back key is not overridden and keeps its
        // default handling.
        Common.PageCloseResult(this,RESULT_OK);
    }


}
