// Stand-in for BaseRecyclerViewAdapterHelper's entity.MultiItemEntity (written from this app's callers).
package com.chad.library.adapter.base.entity;

/** A list row that tells a multi-type adapter which of its item types (layouts) it is. */
public interface MultiItemEntity {
    int getItemType();
}
