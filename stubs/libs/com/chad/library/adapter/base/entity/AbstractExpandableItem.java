// Stand-in for BaseRecyclerViewAdapterHelper's entity.AbstractExpandableItem (written from this app's callers).
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A group row that holds sub items; BaseQuickAdapter.expand/collapse insert or remove the sub
 * items after it in the adapter's list.
 */
public abstract class AbstractExpandableItem<T> {
    private boolean mExpanded = false;
    private List<T> mSubItems;

    /** Depth of this group in the list (0 for top-level groups). */
    public abstract int getLevel();

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    public List<T> getSubItems() {
        return mSubItems;
    }

    public void addSubItem(T subItem) {
        if (mSubItems == null) {
            mSubItems = new ArrayList<>();
        }
        mSubItems.add(subItem);
    }
}
