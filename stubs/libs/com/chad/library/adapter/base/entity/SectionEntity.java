// Stand-in for BaseRecyclerViewAdapterHelper's entity.SectionEntity (written from this app's callers).
package com.chad.library.adapter.base.entity;

/** A row of a sectioned list: either a section header (isHeader, header) or an item wrapping t. */
public abstract class SectionEntity<T> {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.t = t;
    }
}
