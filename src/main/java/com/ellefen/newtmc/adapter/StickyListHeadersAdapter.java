package com.ellefen.newtmc.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * ListAdapter that also supplies section headers: getHeaderId maps each item position to a header
 * id, and getHeaderView builds the view shown for that position's header, reusing convertView
 * where possible.
 */
public interface StickyListHeadersAdapter extends ListAdapter {

    /**
     * Get a View that displays the header data at the specified position in the set. You can either
     * create a View manually or inflate it from an XML layout file. <br/>
     * 获取view指定位置的数据。您可以创建一个视图手册或从XML布局文件。
     * <br/>
     *
     * @param position    The position of the item within the adapter's data set of the item whose header view we want.
     * @param convertView The old view to reuse, if possible.
     * @param parent      The parent that this view will eventually be attached to
     * @return A {@link View} corresponding to the data at the specified position.
     */
    View getHeaderView(int position, View convertView, ViewGroup parent);

    /**
     * <br/>Get the header id associated with the specified position in the list. <br/>
     * 获取与列表中指定位置相关联的id。<br/>
     *
     * @param position The position of the item within the adapter's data set whose header id you want.
     * @return The id of the header at the specified position.
     */
    long getHeaderId(int position);
}
