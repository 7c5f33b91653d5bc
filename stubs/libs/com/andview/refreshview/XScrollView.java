// Stand-in for XRefreshView's XScrollView (com.andview.refreshview, written from this app's callers).
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** A ScrollView used as the content of an XRefreshView (which pulls when it is at its top or bottom). */
public class XScrollView extends ScrollView {
    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
