// Stand-in for BaseRecyclerViewAdapterHelper's BaseMultiItemQuickAdapter (written from this app's callers).
package com.chad.library.adapter.base;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/** A BaseQuickAdapter whose rows choose their layout by MultiItemEntity.getItemType(). */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    /** Rows whose getItemType() is type inflate layoutResId. */
    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    int getLayoutId(int viewType) {
        return layouts.get(viewType);
    }
}
