// Stand-in for XRefreshView's header callback (com.andview.refreshview, written from this app's callers).
package com.andview.refreshview.callback;

/** A header view set with XRefreshView.setCustomHeaderView() hears the pull-to-refresh states. */
public interface IHeaderCallBack {
    /** Pulled less than the header's height: releasing now does nothing. */
    void onStateNormal();

    /** Pulled the header's full height: releasing now refreshes. */
    void onStateReady();

    void onStateRefreshing();

    /** The refresh has stopped (the header stays for the pinned time). */
    void onStateFinish(boolean success);
}
