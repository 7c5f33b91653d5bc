/*
 * Shows a hotel map or hotel detail page inside a WebView, choosing the address from the intent
 * extra "type" together with the HO_BX, HO_BY and GUID extras. onCreate injects the views, sets
 * the title from "NAME", builds the address in initUrl and then loads it through initWebView. For
 * the map type, a header button switches between two map pages and reloads the view each time. A
 * loading dialog is opened before every load and closed when the WebViewClient reports that the
 * page has finished.
 */
package com.ellefen.newtmc.acivity.hotel;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.ellefen.common.config.Constant;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.utils.Common.Common;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 类 名 称： HotelInfoWebActivity
 * 类 描 述： 酒店地图 酒店详情api
 */
@ContentView(R.layout.activity_hotel_info_web)
public class HotelInfoWebActivity extends BaseActivity {

    /**
     * Selects the page in initUrl: "map", "info", "ttyinfo" or "qtinfo". Any other value matches
     * no branch, so url keeps whatever value it already had.
     */
    private String type;
    /**
     * The page address that initWebView loads; initUrl sets it first and setqjmapOnClick replaces
     * it on each toggle.
     */
    private String url;
    private String NAME;

    @ViewInject(R.id.act_hotel_info_web_view)
    private WebView webView;
    /**
     * HO_BX and HO_BY go into the map addresses as the X and Y query parameters, while HO_GUID is
     * sent as ID in every address.
     */
    private String HO_BX;
    private String HO_BY;
    private String HO_GUID;

    @ViewInject(R.id.txtTitle)
    private TextView txtTitle;
    /**
     * The header button that switches between the two map pages; its label text also records which
     * of the two pages is currently loaded.
     */
    @ViewInject(R.id.btn_ok)
    private TextView tv_qjmap;
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before bindTopInfo, because that method uses txtTitle and tv_qjmap.
        x.view().inject(this);
        type = getIntent().getStringExtra("type");
        NAME = getIntent().getStringExtra("NAME");
        // bindTopInfo hides the toggle button before initUrl can show it for "map"; swapping these
        // two calls would hide it again.
        bindTopInfo();
        // initUrl must run before initWebView, because initWebView loads whatever url holds at
        // that moment.
        initUrl();
        /***
         * map为酒店地图
         * info为酒店详情
         * ttyinfo为TTY酒店详情
         * qtinfo为QT酒店详情
         */
        initWebView();
    }

    /**
     * 绑定链接和参数
     */
    private void initUrl() {
        HO_BX = getIntent().getStringExtra("HO_BX");
        HO_BY = getIntent().getStringExtra("HO_BY");
        HO_GUID = getIntent().getStringExtra("GUID");
        // The label set here is the value setqjmapOnClick compares against, so the first tap
        // switches to the MapEx page.
        if ("map".equals(type)) {
            tv_qjmap.setVisibility(View.VISIBLE);
            tv_qjmap.setText("全景");
            url = Constant.at("https://app.hotel-booking.example/BizFunction/Hotel/Map/Html/Map.htm?X=" + HO_BX + "&Y=" + HO_BY + "&NAME=&ID=" + HO_GUID);
        } else if ("info".equals(type)) {
            url = Constant.at("https://app.hotel-booking.example/BizFunction/Hotel/Common/Html/Hotel_Detail.aspx?ID=" + HO_GUID);
        } else if ("ttyinfo".equals(type)) {
            url = Constant.at("https://app.hotel-booking.example/BizFunction/Hotel/Common/Html/Hotel_Detail_TTY.aspx?ID=" + HO_GUID);
        } else if ("qtinfo".equals(type)) {
            url = Constant.at("https://app.hotel-booking.example/BizFunction/Hotel/Common/Html/Hotel_Detail_QT.aspx?ID=" + HO_GUID);
        }
    }

    private void bindTopInfo() {
        //标题
        txtTitle.setText(NAME);
        // A marquee only scrolls when the view is single-line and focusable; a repeat limit of -1
        // makes it repeat without end.
        txtTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtTitle.setSingleLine(true);
        txtTitle.setMarqueeRepeatLimit(-1);
        txtTitle.setFocusableInTouchMode(true);

        tv_qjmap.setVisibility(View.GONE);

        //适配虚拟键和刘海
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_top_boot);
        ViewGroup.LayoutParams linearParams = linearLayout.getLayoutParams();
        linearParams.height = Util.dip2px(this, 44) + Util.getTopHeight(this);
    }

    @Event(R.id.btn_ok)
    private void setqjmapOnClick(View view) {
        // The label doubles as state: while it reads 全景 the Map page is showing, so a tap loads
        // MapEx and changes the label to 地图; the next tap reverses both.
        if (tv_qjmap.getText().toString().equals("全景")) {
            tv_qjmap.setText("地图");
            url = Constant.at("https://app.hotel-booking.example/BizFunction/Hotel/Map/Html/MapEx.htm?X=" + HO_BX + "&Y=" + HO_BY + "&NAME=&ID=" + HO_GUID);
        } else {
            tv_qjmap.setText("全景");
            url = Constant.at("https://app.hotel-booking.example/BizFunction/Hotel/Map/Html/Map.htm?X=" + HO_BX + "&Y=" + HO_BY + "&NAME=&ID=" + HO_GUID);
        }
        // Each toggle goes through initWebView again, which opens a fresh loading dialog for the
        // new page.
        initWebView();
    }

    private void initWebView() {
        // dialog is inherited from BaseActivity and is reassigned on every load; onPageFinished
        // closes whichever dialog the field holds at that point.
        dialog = Common.LoadingDialogShow(this, "");
        WebSettings webSettings = webView.getSettings();
        //打开js支持
        webSettings.setJavaScriptEnabled(true);
        //加载网页
        webView.loadUrl(url);
        MyLog.I(url);
        //设置WebViewClient，页面加载完成后关闭加载框
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Common.LoadingDialogClose(dialog);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
    }

    @Event(R.id.btn_back)
    private void backOnClick(View view) {
        Common.PageCloseResult(this, RESULT_OK);
    }
}
