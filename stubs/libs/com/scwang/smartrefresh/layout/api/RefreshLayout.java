// Stand-in for SmartRefreshLayout's api.RefreshLayout (com.scwang.smartrefresh.layout, written from this app's callers).
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

/** What a refresh listener can do with the layout that called it. */
public interface RefreshLayout {
    /** The layout as a view. */
    ViewGroup getLayout();

    /** Refreshes after delayed ms, as if pulled; false if it is refreshing already. */
    boolean autoRefresh(int delayed);

    /** Ends the refresh and hides the header. */
    RefreshLayout finishRefresh();

    /** Records whether all data has been loaded. */
    RefreshLayout setNoMoreData(boolean noMoreData);
}
