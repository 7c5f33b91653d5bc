/*
 * Read-only list for a CustomShowDialog. Each row shows a BeanTempData as its type, a slash, and
 * its value passed through Util.ReplaceSubString with argument 4. Rows reuse the
 * item_ticket_order_add_des_yy layout with its check area hidden, and keep their views in a
 * ViewHolder tag. No click handling is registered, so rows only display data.
 */
package com.ellefen.newtmc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ellefen.common.Util;
import com.ellefen.model.BeanTempData;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.utils.CustomShowDialog;

import java.util.ArrayList;
import java.util.List;

public class CustomDialogShowAdapter extends BaseAdapter {
	private List<BeanTempData> listData = new ArrayList<>();
	private Context myContext;
	private ListView listView;
	private LayoutInflater mInflater;
	private ViewHolder mHolder;
	private CustomShowDialog dialog;

	/**
	 * Sets only the inflater, so listData stays empty and the list shows no rows.
	 */
	public CustomDialogShowAdapter(final Context context) {
		this.mInflater = LayoutInflater.from(context);
	}

	public CustomDialogShowAdapter(final Context myContext,CustomShowDialog dialog, List<BeanTempData> listData,
			ListView listView) {
		this.myContext = myContext;
		this.listView = listView;
		this.listData = listData;
		this.dialog =dialog;
		mInflater = LayoutInflater.from(myContext);
	}

	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public Object getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// mHolder is a shared field, reassigned on each call to the holder of the row being bound
		// now.
		mHolder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_ticket_order_add_des_yy, parent,
					false);
			mHolder = new ViewHolder();
			mHolder.rootView = convertView.findViewById(R.id.rootView);
			mHolder.tv_yy = convertView.findViewById(R.id.tv_yy);
			mHolder.ll_check = convertView.findViewById(R.id.ll_check);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		// The check area is hidden on every row because this list offers no selection.
		mHolder.ll_check.setVisibility(View.GONE);
		mHolder.tv_yy.setText(listData.get(position).getType() + "/" + Util.ReplaceSubString(listData.get(position).getValue(),4));

		return convertView;
	}

	public static class ViewHolder {
		public int position;
		public LinearLayout ll_check;
		public TextView tv_yy;
		public View rootView;
	}

}
