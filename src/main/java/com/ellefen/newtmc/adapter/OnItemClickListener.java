/*
 * Callback that receives the container, view, item and position for clicks and long clicks on a
 * typed list item.
 */
package com.ellefen.newtmc.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener<T> {
    void onItemClick(ViewGroup parent, View view, T t, int position);
    boolean onItemLongClick(ViewGroup parent, View view, T t, int position);
}
