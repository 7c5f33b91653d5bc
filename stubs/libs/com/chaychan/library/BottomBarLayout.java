// Stand-in for BottomBarLayout (com.chaychan.library, written from this app's callers).
package com.chaychan.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of BottomBarItem tabs (its children in the layout, given equal widths). A click on a tab
 * selects it and is reported to the OnItemSelectedListener with the previous and new positions.
 */
public class BottomBarLayout extends LinearLayout {
    private final List<BottomBarItem> mItems = new ArrayList<>();
    private int mCurrentItem = 0;
    private OnItemSelectedListener mListener;

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof BottomBarItem)) {
                continue;
            }
            final BottomBarItem item = (BottomBarItem) child;
            final int position = mItems.size();
            mItems.add(item);
            LayoutParams lp = (LayoutParams) item.getLayoutParams();
            lp.width = 0;
            lp.weight = 1;
            item.setLayoutParams(lp);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                }
            });
        }
        if (!mItems.isEmpty()) {
            mItems.get(0).setStatus(true);
        }
    }

    private void select(int position) {
        int previous = mCurrentItem;
        mCurrentItem = position;
        for (int i = 0; i < mItems.size(); i++) {
            mItems.get(i).setStatus(i == position);
        }
        if (mListener != null) {
            mListener.onItemSelected(mItems.get(position), previous, position);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public BottomBarItem getBottomItem(int position) {
        return mItems.get(position);
    }

    /** Shows msg on the badge of the tab at position. */
    public void setMsg(int position, String msg) {
        mItems.get(position).setMsg(msg);
    }

    public void hideMsg(int position) {
        mItems.get(position).hideMsg();
    }
}
