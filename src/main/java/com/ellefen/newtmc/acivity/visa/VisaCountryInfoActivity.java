/*
 * Shows a country's visa details as a web page, titled with the country name passed in
 * activity_extra. The country id from activity_extra_1 goes through Util.EncryptAsDoNetParams and
 * is appended to the details address. The WebView runs JavaScript with DOM storage, keeps link
 * navigation inside itself, and drives a horizontal progress bar from the page's load progress.
 */
package com.ellefen.newtmc.acivity.visa;

import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hjq.bar.TitleBar;
import com.ellefen.common.config.Constant;
import com.ellefen.common.Util;
import com.ellefen.newtmc.CustomView.HorizontalProgressView;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_visa_country_info)
public class VisaCountryInfoActivity extends BaseActivityNew {
    @ViewInject(R.id.tb_visa_country_info)
    private TitleBar titleBar;
    @ViewInject(R.id.act_visa_country_info_web)
    private WebView visaWeb;
    @ViewInject(R.id.progress)
    private HorizontalProgressView mProgressBar;
    private String countryName;
    private String countryId;
    /**
     * Created along with the activity on the main thread, so the progress updates posted through
     * it run on the main looper.
     */
    private Handler handler = new Handler();

    @Override
    public void initView() {
        super.initView();
        //获取国家
        countryName = getIntent().getStringExtra("activity_extra");
        titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle( Typeface.BOLD));
        // A missing name leaves the title empty rather than null.
        titleBar.setTitle(TextUtils.isEmpty(countryName)?"": countryName);
    }

    @Override
    public void setData() {
        super.setData();
        countryId = getIntent().getStringExtra("activity_extra_1");
        getCountryVisaInfo();
    }

    /**
     * 名称：加载签证地址
     */
    private void getCountryVisaInfo(){
        visaWeb.getSettings().setJavaScriptEnabled(true);
        visaWeb.getSettings().setBuiltInZoomControls(false);
        visaWeb.getSettings().setDomStorageEnabled(true);//设置适应Html5的一些方法
        visaWeb.getSettings().setDatabaseEnabled(true);
        visaWeb.getSettings().setAppCacheEnabled(true);
        //判断网络情况,如果有网不使用缓存，没网只读缓存
        if (Util.getNetworkType(VisaCountryInfoActivity.this) == 0) {
            visaWeb.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        } else {
            visaWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        visaWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in this same WebView and returning true keeps navigation inside
                // the page instead of handing the link to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        visaWeb.loadUrl(Constant.COUNTRY_VISA_DETAILS + Util.EncryptAsDoNetParams(countryId));
        visaWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(final WebView view, final int progress) {
                super.onProgressChanged(view, progress);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The bar reappears on the first update of each load and hides once
                        // progress reaches 100, so every later navigation shows it again.
                        if (mProgressBar.getVisibility() == View.GONE) {
                            mProgressBar.setVisibility(View.VISIBLE);
                        }
                        mProgressBar.setProgress(progress);
                        mProgressBar.setTextVisible(false);
                        mProgressBar.postInvalidate();
                        if (progress == 100) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_visa_country_info;
    }
}
