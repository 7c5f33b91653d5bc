// Stand-in for XRefreshView's recyclerview.UltimateViewAdapter (com.andview.refreshview, written from this app's callers).
package com.andview.refreshview.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A RecyclerView adapter whose subclass gives the data rows (getAdapterItemCount, the one-argument
 * onCreateViewHolder, the three-argument onBindViewHolder); a view given to setCustomLoadMoreView
 * is shown as one more row after them, wrapped by getViewHolder().
 */
public abstract class UltimateViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_LOAD_MORE = 1;
    private View mLoadMoreView;

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH holder, int position, boolean isItem);

    public abstract int getAdapterItemCount();

    public abstract VH getViewHolder(View view);

    public void setCustomLoadMoreView(View loadMoreView) {
        mLoadMoreView = loadMoreView;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return getAdapterItemCount() + (mLoadMoreView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < getAdapterItemCount() ? TYPE_ITEM : TYPE_LOAD_MORE;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOAD_MORE) {
            if (mLoadMoreView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mLoadMoreView.getParent()).removeView(mLoadMoreView);
            }
            mLoadMoreView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return getViewHolder(mLoadMoreView);
        }
        return onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindViewHolder(holder, position, position < getAdapterItemCount());
    }

    public <T> void insert(List<T> list, T item, int position) {
        list.add(position, item);
        notifyItemInserted(position);
    }

    public void remove(List<?> list, int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    public void clear(List<?> list) {
        int size = list.size();
        list.clear();
        notifyItemRangeRemoved(0, size);
    }
}
