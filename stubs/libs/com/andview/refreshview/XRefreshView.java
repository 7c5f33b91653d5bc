// Stand-in for XRefreshView (com.andview.refreshview, written from this app's callers).
package com.andview.refreshview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.andview.refreshview.callback.IHeaderCallBack;

/**
 * A container around one content view (a list or scroll view, its only child in the layout).
 * Pulling down while the content is at its top shows the header and, released past the header's
 * height, refreshes (listener.onRefresh()) until stopRefresh(); pulling up while the content is at
 * its bottom, or scrolling the content to its bottom, loads more (listener.onLoadMore()) until
 * stopLoadMore(). startRefresh() refreshes from code.
 */
public class XRefreshView extends FrameLayout {
    private View mContent;
    private View mHeader;
    private final XRefreshViewFooter mFooter;
    private SimpleXRefreshListener mListener;

    private boolean mPullRefreshEnable = true;
    private boolean mPullLoadEnable = false;
    private boolean mAutoLoadMore = true;
    private boolean mLoadComplete = false;
    private boolean mPinnedContent = false;
    private boolean mMoveForHorizontal = false;
    private int mPinnedTime = 1000;
    private long mLastRefreshTime = -1;

    private boolean mRefreshing;
    private boolean mLoading;
    private int mPulling; // 1 pulling down, -1 pulling up, 0 not
    private float mDownX, mDownY;
    private final int mTouchSlop;

    /** Receives refresh and load-more requests; override what is needed. */
    public static class SimpleXRefreshListener {
        public void onRefresh() {
        }

        public void onLoadMore(boolean isSilence) {
        }

        /** The finger left after a pull; direction is the pulled distance (down positive). */
        public void onRelease(float direction) {
        }
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mFooter = new XRefreshViewFooter(context);
        mFooter.hide();
        mHeader = new DefaultHeader(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = getChildAt(0);
        // The header is drawn over the content, so it shows even when the content stays pinned.
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.TOP));
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private final ViewTreeObserver.OnScrollChangedListener mScrollWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            // Reaching the bottom of content that scrolls loads more on its own.
            if (mAutoLoadMore && canLoadMore() && mContent != null
                    && canScroll(mContent, -1) && !canScroll(mContent, 1)) {
                startLoadMore(true);
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollWatcher);
        super.onDetachedFromWindow();
    }

    // ---- settings ----

    public void setXRefreshViewListener(SimpleXRefreshListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
    }

    /** With true the list refreshes as soon as it is shown. */
    public void setAutoRefresh(boolean autoRefresh) {
        if (autoRefresh) {
            post(new Runnable() {
                @Override
                public void run() {
                    startRefresh();
                }
            });
        }
    }

    /** With true, reaching the bottom of the content loads more without a pull. */
    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
    }

    /** With true there is nothing more to load: load-more stops until set false. */
    public void setLoadComplete(boolean complete) {
        mLoadComplete = complete;
        if (complete) {
            stopLoadMore();
        }
    }

    /** How long (ms) the header stays after stopRefresh(). */
    public void setPinnedTime(int pinnedTime) {
        mPinnedTime = pinnedTime;
    }

    /** With true the content stays in place under the header; else the header pushes it down. */
    public void setPinnedContent(boolean pinnedContent) {
        mPinnedContent = pinnedContent;
    }

    /** With true a mostly sideways drag is left to the content instead of pulling. */
    public void setMoveForHorizontal(boolean moveForHorizontal) {
        mMoveForHorizontal = moveForHorizontal;
    }

    /** Replaces the header; an IHeaderCallBack header hears the refresh states. */
    public void setCustomHeaderView(View header) {
        int index = indexOfChild(mHeader);
        if (index >= 0) {
            removeView(mHeader);
            addView(header, index, new LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.TOP));
        }
        mHeader = header;
    }

    /** When the last refresh ended (ms since 1970, -1 before any). */
    public long getLastRefreshTime() {
        return mLastRefreshTime;
    }

    public void restoreLastRefreshTime(long lastRefreshTime) {
        mLastRefreshTime = lastRefreshTime;
    }

    // ---- refresh ----

    public void startRefresh() {
        if (mRefreshing || !isEnabled()) {
            return;
        }
        mRefreshing = true;
        setHeaderHeight(headerFullHeight());
        if (mHeader instanceof IHeaderCallBack) {
            ((IHeaderCallBack) mHeader).onStateRefreshing();
        }
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    public void stopRefresh() {
        if (!mRefreshing) {
            return;
        }
        mRefreshing = false;
        mLastRefreshTime = System.currentTimeMillis();
        if (mHeader instanceof IHeaderCallBack) {
            ((IHeaderCallBack) mHeader).onStateFinish(true);
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mRefreshing && mPulling == 0) {
                    setHeaderHeight(0);
                }
            }
        }, mPinnedTime);
    }

    // ---- load more ----

    private boolean canLoadMore() {
        return mPullLoadEnable && !mLoadComplete && !mLoading && !mRefreshing && isEnabled();
    }

    private void startLoadMore(boolean silence) {
        mLoading = true;
        mFooter.onStateLoading();
        if (mListener != null) {
            mListener.onLoadMore(silence);
        }
    }

    public void stopLoadMore() {
        mLoading = false;
        mFooter.hide();
    }

    // ---- pulling ----

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mPulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mPulling == 0 && Math.abs(dy) > mTouchSlop
                        && (!mMoveForHorizontal || Math.abs(dy) > Math.abs(ev.getX() - mDownX)) && isEnabled()) {
                    if (dy > 0 && mPullRefreshEnable && !mRefreshing && !mLoading && mContent != null && !canScroll(mContent, -1)) {
                        mPulling = 1;
                    } else if (dy < 0 && canLoadMore() && mContent != null && !canScroll(mContent, 1)) {
                        mPulling = -1;
                    }
                    if (mPulling != 0) {
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (mPulling == 1) {
                    int height = (int) (dy / 2);
                    setHeaderHeight(Math.max(0, height));
                    if (mHeader instanceof IHeaderCallBack) {
                        if (height >= headerFullHeight()) {
                            ((IHeaderCallBack) mHeader).onStateReady();
                        } else {
                            ((IHeaderCallBack) mHeader).onStateNormal();
                        }
                    }
                }
                if (mPulling != 0) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling != 0) {
                    int pulling = mPulling;
                    mPulling = 0;
                    if (mListener != null) {
                        mListener.onRelease(dy);
                    }
                    if (pulling == 1) {
                        if (dy / 2 >= headerFullHeight() && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                            startRefresh();
                        } else {
                            setHeaderHeight(0);
                        }
                    } else if (-dy / 2 >= mTouchSlop && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startLoadMore(false);
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Whether v or any shown view inside it can still scroll that way (-1 up, 1 down). */
    private static boolean canScroll(View v, int direction) {
        if (v.getVisibility() != VISIBLE) {
            return false;
        }
        if (v.canScrollVertically(direction)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private int headerFullHeight() {
        mHeader.measure(MeasureSpec.makeMeasureSpec(Math.max(getWidth(), 1), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return mHeader.getMeasuredHeight();
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = mHeader.getLayoutParams();
        if (lp != null) {
            lp.height = height;
            mHeader.setLayoutParams(lp);
        }
        if (mContent != null) {
            mContent.setTranslationY(mPinnedContent ? 0 : height);
        }
        if (height == 0 && !mRefreshing && mHeader instanceof IHeaderCallBack) {
            ((IHeaderCallBack) mHeader).onStateNormal();
        }
    }

    /** The header used until setCustomHeaderView(): one line of text telling the state. */
    private static class DefaultHeader extends TextView implements IHeaderCallBack {
        DefaultHeader(Context context) {
            super(context);
            int pad = (int) (14 * getResources().getDisplayMetrics().density);
            setPadding(pad, pad, pad, pad);
            setGravity(Gravity.CENTER);
            setTextColor(Color.GRAY);
            onStateNormal();
        }

        public void onStateNormal() {
            setText("下拉刷新");
        }

        public void onStateReady() {
            setText("松开刷新");
        }

        public void onStateRefreshing() {
            setText("正在刷新…");
        }

        public void onStateFinish(boolean success) {
            setText(success ? "刷新完成" : "刷新失败");
        }
    }
}
