// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, written from this app's callers).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A container around one content view (its only child in the layout). Pulling down while the
 * content is at its top shows a header line and, released past the header's height, calls the
 * OnRefreshListener; finishRefresh() hides the header. autoRefresh(delay) does the same from code.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private View mContent;
    private final TextView mHeader;
    private OnRefreshListener mListener;
    private boolean mRefreshing;
    private boolean mNoMoreData;
    private boolean mPulling;
    private float mDownX, mDownY;
    private final int mTouchSlop;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = new TextView(context);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        mHeader.setPadding(pad, pad, pad, pad);
        mHeader.setGravity(Gravity.CENTER);
        mHeader.setTextColor(Color.GRAY);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = getChildAt(0);
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.TOP));
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public boolean autoRefresh(int delayed) {
        if (mRefreshing) {
            return false;
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        }, delayed);
        return true;
    }

    private void startRefresh() {
        if (mRefreshing) {
            return;
        }
        mRefreshing = true;
        mHeader.setText("正在刷新…");
        setHeaderHeight(headerFullHeight());
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    @Override
    public RefreshLayout finishRefresh() {
        mRefreshing = false;
        setHeaderHeight(0);
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mPulling && !mRefreshing && dy > mTouchSlop && dy > Math.abs(ev.getX() - mDownX)
                        && mContent != null && !canScrollUp(mContent)) {
                    mPulling = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mPulling) {
                    int height = Math.max(0, (int) (dy / 2));
                    mHeader.setText(height >= headerFullHeight() ? "释放立即刷新" : "下拉可以刷新");
                    setHeaderHeight(height);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && dy / 2 >= headerFullHeight()) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Whether v or any shown view inside it can still scroll up. */
    private static boolean canScrollUp(View v) {
        if (v.getVisibility() != VISIBLE) {
            return false;
        }
        if (v.canScrollVertically(-1)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) {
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
            mContent.setTranslationY(height);
        }
    }
}
