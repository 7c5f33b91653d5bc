// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (written from this app's callers).
package com.chad.library.adapter.base;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a data list: each data row inflates the item layout and is filled by
 * convert(). After the data rows come an optional footer (addFooterView) and, once a load-more
 * listener is set and there is data, a load-more row: when that row is bound the listener is asked
 * for the next page; loadMoreComplete/loadMoreEnd/loadMoreFail set what it shows next (a failed
 * row retries on click). Positions given to listeners are indexes into getData().
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    /** openLoadAnimation type: rows scale in as they appear (other types fade in). */
    public static final int SCALEIN = 2;

    static final int FOOTER_VIEW = 0x00000333;
    static final int LOADING_VIEW = 0x00000222;

    private static final int STATUS_DEFAULT = 1;
    private static final int STATUS_LOADING = 2;
    private static final int STATUS_FAIL = 3;
    private static final int STATUS_END = 4;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private RecyclerView mRecyclerView;
    private int mLoadMoreStatus = STATUS_DEFAULT;
    private boolean mLoadMoreEndGone = false;
    private LinearLayout mFooterLayout;

    private boolean mOpenAnimation = false;
    private int mAnimationType;
    private boolean mFirstOnly = true;
    private int mLastAnimatedPosition = -1;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    /** Fills one data row. */
    protected abstract void convert(K helper, T item);

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    // ---- data ----

    public List<T> getData() {
        return mData;
    }

    /** Replaces the data (null means empty) and makes load-more available again. */
    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        mLoadMoreStatus = STATUS_DEFAULT;
        mLastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    /** Appends rows after the current data. */
    public void addData(Collection<? extends T> newData) {
        int oldSize = mData.size();
        mData.addAll(newData);
        if (oldSize == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(oldSize, newData.size());
        }
    }

    // ---- listeners ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    void dispatchChildClick(BaseViewHolder holder, View view) {
        int position = holder.getLayoutPosition();
        if (mOnItemChildClickListener != null && position >= 0 && position < mData.size()) {
            mOnItemChildClickListener.onItemChildClick(this, view, position);
        }
    }

    // ---- load more ----

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mRequestLoadMoreListener = listener;
        mRecyclerView = recyclerView;
        mLoadMoreStatus = STATUS_DEFAULT;
        notifyDataSetChanged();
    }

    private int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || mData.isEmpty()) {
            return 0;
        }
        return mLoadMoreStatus == STATUS_END && mLoadMoreEndGone ? 0 : 1;
    }

    /** The page asked for has arrived: the next time the load-more row shows, ask again. */
    public void loadMoreComplete() {
        setLoadMoreStatus(STATUS_DEFAULT);
    }

    /** The page asked for failed: the load-more row offers a retry on click. */
    public void loadMoreFail() {
        setLoadMoreStatus(STATUS_FAIL);
    }

    /** No more pages: the load-more row says so. */
    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /** No more pages: with gone the load-more row is removed, else it says so. */
    public void loadMoreEnd(boolean gone) {
        mLoadMoreEndGone = gone;
        setLoadMoreStatus(STATUS_END);
    }

    private void setLoadMoreStatus(int status) {
        boolean hadRow = getLoadMoreViewCount() > 0;
        mLoadMoreStatus = status;
        if (status != STATUS_END) {
            mLoadMoreEndGone = false;
        }
        boolean hasRow = getLoadMoreViewCount() > 0;
        int position = mData.size() + getFooterLayoutCount();
        if (hadRow && hasRow) {
            notifyItemChanged(position);
        } else if (hadRow) {
            notifyItemRemoved(position);
        } else if (hasRow) {
            notifyItemInserted(position);
        }
    }

    private void bindLoadMoreRow(TextView row) {
        switch (mLoadMoreStatus) {
            case STATUS_FAIL:
                row.setText("加载失败，点击重试");
                break;
            case STATUS_END:
                row.setText("没有更多数据了");
                break;
            default:
                row.setText("正在加载…");
                if (mLoadMoreStatus == STATUS_DEFAULT) {
                    requestLoadMore(row);
                }
                break;
        }
    }

    /** Marks loading and asks the listener after the current layout pass. */
    private void requestLoadMore(View anchor) {
        mLoadMoreStatus = STATUS_LOADING;
        final RequestLoadMoreListener listener = mRequestLoadMoreListener;
        View poster = mRecyclerView != null ? mRecyclerView : anchor;
        poster.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && mLoadMoreStatus == STATUS_LOADING) {
                    listener.onLoadMoreRequested();
                }
            }
        });
    }

    // ---- footer ----

    public void addFooterView(View footer) {
        boolean had = getFooterLayoutCount() > 0;
        if (mFooterLayout == null) {
            mFooterLayout = new LinearLayout(footer.getContext());
            mFooterLayout.setOrientation(LinearLayout.VERTICAL);
            mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mFooterLayout.addView(footer);
        if (!had) {
            notifyItemInserted(mData.size());
        }
    }

    private int getFooterLayoutCount() {
        return mFooterLayout != null && mFooterLayout.getChildCount() > 0 ? 1 : 0;
    }

    // ---- animation ----

    public void openLoadAnimation(int animationType) {
        mOpenAnimation = true;
        mAnimationType = animationType;
    }

    /** With true, a row animates only the first time its position appears. */
    public void isFirstOnly(boolean firstOnly) {
        mFirstOnly = firstOnly;
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        int type = holder.getItemViewType();
        if (!mOpenAnimation || type == FOOTER_VIEW || type == LOADING_VIEW) {
            return;
        }
        int position = holder.getLayoutPosition();
        if (mFirstOnly && position <= mLastAnimatedPosition) {
            return;
        }
        mLastAnimatedPosition = Math.max(mLastAnimatedPosition, position);
        View v = holder.itemView;
        Animator animator;
        if (mAnimationType == SCALEIN) {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(ObjectAnimator.ofFloat(v, "scaleX", 0.5f, 1f),
                    ObjectAnimator.ofFloat(v, "scaleY", 0.5f, 1f));
            animator = set;
        } else {
            animator = ObjectAnimator.ofFloat(v, "alpha", 0f, 1f);
        }
        animator.setDuration(300);
        animator.start();
    }

    // ---- expandable rows ----

    /** Inserts the sub items of the expandable row at position after it. */
    @SuppressWarnings("unchecked")
    public int expand(int position) {
        if (position < 0 || position >= mData.size() || !(mData.get(position) instanceof AbstractExpandableItem)) {
            return 0;
        }
        AbstractExpandableItem item = (AbstractExpandableItem) mData.get(position);
        if (item.isExpanded()) {
            return 0;
        }
        item.setExpanded(true);
        List subItems = item.getSubItems();
        int count = subItems == null ? 0 : subItems.size();
        if (count > 0) {
            mData.addAll(position + 1, (List<T>) subItems);
            notifyItemRangeInserted(position + 1, count);
        }
        notifyItemChanged(position);
        return count;
    }

    /** Removes the (recursively expanded) sub items of the row at position. */
    public int collapse(int position) {
        if (position < 0 || position >= mData.size() || !(mData.get(position) instanceof AbstractExpandableItem)) {
            return 0;
        }
        AbstractExpandableItem item = (AbstractExpandableItem) mData.get(position);
        if (!item.isExpanded()) {
            return 0;
        }
        int count = countShown(item);
        for (int i = 0; i < count; i++) {
            mData.remove(position + 1);
        }
        item.setExpanded(false);
        if (count > 0) {
            notifyItemRangeRemoved(position + 1, count);
        }
        notifyItemChanged(position);
        return count;
    }

    private int countShown(AbstractExpandableItem item) {
        List subItems = item.getSubItems();
        if (!item.isExpanded() || subItems == null) {
            return 0;
        }
        int count = subItems.size();
        for (Object sub : subItems) {
            if (sub instanceof AbstractExpandableItem) {
                count += countShown((AbstractExpandableItem) sub);
            }
        }
        return count;
    }

    // ---- views ----

    /** The view with viewId in the row of data index position, if that row is laid out. */
    public View getViewByPosition(RecyclerView recyclerView, int position, int viewId) {
        if (recyclerView == null) {
            return null;
        }
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(position);
        if (!(holder instanceof BaseViewHolder)) {
            return null;
        }
        return ((BaseViewHolder) holder).getView(viewId);
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        return mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mData.size()) {
            return getDefItemViewType(position);
        }
        if (position == mData.size() && getFooterLayoutCount() > 0) {
            return FOOTER_VIEW;
        }
        return LOADING_VIEW;
    }

    /** The item type of the data row at position (one type unless a subclass says otherwise). */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        final BaseViewHolder holder;
        if (viewType == LOADING_VIEW) {
            TextView row = new TextView(mContext);
            int pad = (int) (14 * mContext.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.setGravity(Gravity.CENTER);
            row.setTextColor(Color.GRAY);
            row.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mLoadMoreStatus == STATUS_FAIL) {
                        ((TextView) v).setText("正在加载…");
                        requestLoadMore(v);
                    }
                }
            });
            holder = new BaseViewHolder(row);
        } else if (viewType == FOOTER_VIEW) {
            ViewParent parentOfFooter = mFooterLayout.getParent();
            if (parentOfFooter instanceof ViewGroup) {
                ((ViewGroup) parentOfFooter).removeView(mFooterLayout);
            }
            holder = new BaseViewHolder(mFooterLayout);
        } else {
            holder = new BaseViewHolder(mLayoutInflater.inflate(getLayoutId(viewType), parent, false));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    if (mOnItemClickListener != null && position >= 0 && position < mData.size()) {
                        mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                    }
                }
            });
        }
        holder.adapter = this;
        return (K) holder;
    }

    /** The layout of data rows of viewType. */
    int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == LOADING_VIEW) {
            bindLoadMoreRow((TextView) holder.itemView);
        } else if (viewType != FOOTER_VIEW) {
            bindItem(holder, mData.get(position));
        }
    }

    /** Fills a data row (section adapters send header rows elsewhere). */
    void bindItem(K holder, T item) {
        convert(holder, item);
    }
}
