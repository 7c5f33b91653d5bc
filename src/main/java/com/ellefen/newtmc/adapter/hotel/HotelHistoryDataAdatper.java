/*
 * Shows history text entries in a ListView, one TextView per row filled from getDATA. Rows are
 * recycled through a ViewHolder kept in the view tag, so the text colour is applied once at
 * inflation and only the text is rebound.
 */
package com.ellefen.newtmc.adapter.hotel;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ellefen.model.ViewModel.hotel.ViewIndexHistoryData;
import com.ellefen.newtmc.R;

import java.util.List;

/**
 * @Description: 酒店查询历史记录适配器
 */
public class HotelHistoryDataAdatper extends BaseAdapter{
	private List<ViewIndexHistoryData> list;
	private Activity myContext = null;
	private ListView datalv;
	private LayoutInflater mInflater;

	public HotelHistoryDataAdatper(List<ViewIndexHistoryData> list, Activity myContent, ListView datalv) {
		this.list = list;
		this.myContext = myContent;
		this.datalv = datalv;
		mInflater = LayoutInflater.from(myContext);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order, not the entries themselves.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated with a null parent, so the item root's layout params are not resolved
			// against the ListView.
			convertView = mInflater.inflate(R.layout.item_hotel_history_data, null);
			holder.tvdata = (TextView) convertView.findViewById(R.id.item_hotel_history_data);
			holder.tvdata.setTextColor(myContext.getResources().getColor(R.color.text_color_one));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// getCount, getItem and getView all read the same list reference passed to the
		// constructor.
		holder.tvdata.setText(list.get(position).getDATA());
		return convertView;
	}

	class ViewHolder {
		private TextView tvdata;
	}
}
