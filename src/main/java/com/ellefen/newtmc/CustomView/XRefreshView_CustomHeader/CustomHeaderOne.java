package com.ellefen.newtmc.CustomView.XRefreshView_CustomHeader;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.andview.refreshview.callback.IHeaderCallBack;

/**
 * XRefreshView的下拉刷新头部：一行文字显示当前状态。
 */
public class CustomHeaderOne extends TextView implements IHeaderCallBack {

    public CustomHeaderOne(Context context) {
        super(context);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER);
        setTextColor(Color.DKGRAY);
        onStateNormal();
    }

    @Override
    public void onStateNormal() {
        setText("下拉刷新");
    }

    @Override
    public void onStateReady() {
        setText("松开刷新");
    }

    @Override
    public void onStateRefreshing() {
        setText("正在刷新...");
    }

    @Override
    public void onStateFinish(boolean success) {
        setText(success ? "刷新成功" : "刷新失败");
    }
}
