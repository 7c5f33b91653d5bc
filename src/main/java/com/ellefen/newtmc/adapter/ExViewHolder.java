/*
 * Caches the child views of a list row. getInstance either inflates a new row and attaches a fresh
 * holder as its tag, or returns the holder already tagged on a reused view. findViewById searches
 * the row for each id once and then serves that view from a SparseArray.
 */
package com.ellefen.newtmc.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

public class ExViewHolder {
	private SparseArray<View> views;
	private View convertView;
	private ExViewHolder(View convertView) {
		views = new SparseArray<>();
		this.convertView = convertView;
		convertView.setTag(this);
	}

	public static ExViewHolder getInstance(Context context,View view,int layoutId){
		if(view==null){
			view = LayoutInflater.from(context).inflate(layoutId,null);
			return new ExViewHolder(view);
		}else {
			return (ExViewHolder) view.getTag();
		}
	}

	public<T extends View> T findViewById(int viewId){
		View view = views.get(viewId);
		if(view==null){
			view = convertView.findViewById(viewId);
			views.append(viewId,view);
		}
		return (T) view;
	}

	public View getConvertView() {
		return convertView;
	}
}
