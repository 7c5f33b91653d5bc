// Stand-in for XRefreshView's XRefreshViewFooter (com.andview.refreshview, written from this app's callers).
package com.andview.refreshview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** The load-more line at the bottom of a list: loading, complete, or hidden. */
public class XRefreshViewFooter extends TextView {

    public XRefreshViewFooter(Context context) {
        super(context);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        onStateLoading();
    }

    public void onStateLoading() {
        setText("正在加载…");
        setVisibility(VISIBLE);
    }

    public void onStateComplete() {
        setText("已加载全部");
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
