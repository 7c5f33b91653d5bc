// Stand-in for TitleBar's OnTitleBarListener (com.hjq.bar, written from this app's callers).
package com.hjq.bar;

import android.view.View;

/** Receives clicks on a TitleBar's left, title and right parts. */
public interface OnTitleBarListener {
    void onLeftClick(View v);

    void onTitleClick(View v);

    void onRightClick(View v);
}
