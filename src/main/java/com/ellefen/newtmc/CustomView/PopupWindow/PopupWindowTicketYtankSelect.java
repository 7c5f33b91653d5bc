/*
 * Shows the full-price ticket voucher page at a given URL in a WebView inside a popup, and dims
 * the host activity while the popup is open. The constructor loads the page, sets the title and
 * lowers the window alpha. Closing the popup, by the back row or otherwise, restores full alpha
 * and makes the passed TextView clickable again.
 */
package com.ellefen.newtmc.CustomView.PopupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellefen.common.MyLog;
import com.ellefen.newtmc.R;

public class PopupWindowTicketYtankSelect extends PopupWindow {

    private WebView webView;
    private String Url;
    Activity context;

    /**
     * tv_yotankSelect is the caller's trigger view; it is made clickable again on every dismiss.
     */
    public PopupWindowTicketYtankSelect(final Activity context, String url, final TextView tv_yotankSelect) {
        super(context);

        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mMenuView= inflater.inflate(R.layout.dialog_ticket_ytack_select_info, null);

        TextView txtTitle = (TextView) mMenuView.findViewById(R.id.txtTitle);
        webView = (WebView) mMenuView.findViewById(R.id.act_ticket_ytank_select_web_view);
        LinearLayout ll_back = (LinearLayout) mMenuView.findViewById(R.id.ll_back);

        txtTitle.setText("全价票凭证");
        Url = url;
        // Url must be assigned before this call, because setWebView loads it immediately.
        setWebView();

        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(RelativeLayout.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        this.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 弹出时窗口变暗
        backgroundAlpha(context, 0.5f);

        //添加pop窗口关闭事件，窗口恢复亮度
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.5 alpha set in the constructor, so the activity returns to full
                // opacity however the popup closes.
                backgroundAlpha(context, 1f);
                tv_yotankSelect.setClickable(true);
            }
        });
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    //加载网页
    private void setWebView() {
        // JavaScript is enabled before loadUrl, so scripts on the first page run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(Url);
        MyLog.I(Url);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing
        // links to a browser. Both overrides only defer to the default behaviour.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
    }
    
    /**
     * 设置添加屏幕的背景透明度
     */
    private void backgroundAlpha(Activity context, float bgAlpha) {
        // Changes the alpha of the whole activity window; for example, 0.5 makes it half
        // transparent. setAttributes is needed for the change to take effect.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }
}
