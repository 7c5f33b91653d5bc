/*
 * Binds a list of customer delivery entries to ListView rows. Each row shows the signer, phone,
 * address and two time texts, plus a radio button that mirrors the entry's checked flag. getView
 * reuses rows through a ViewHolder stored in the view tag, and every bind re-installs both the
 * radio click listener and the list's item click listener. Either click marks only the chosen
 * entry as checked, refreshes the list, and closes the page through Common.PageCloseResult with
 * code 21 and the chosen entity under "delivery". The checked flags live on the caller's own list
 * entries, which this adapter changes in place.
 */
package com.ellefen.newtmc.adapter.system;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ellefen.model.Entity.system.SysCustomerDeliveryEntity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.utils.Common.Common;

import java.io.Serializable;
import java.util.List;

public class DeliveryAddressDataAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<SysCustomerDeliveryEntity> deliveryData;
	private ListView listView;
	private String CD_ID;
	private Activity context;

	public DeliveryAddressDataAdapter(Activity context, List<SysCustomerDeliveryEntity> deliveryData, ListView listView, String CD_ID) {
		this.context = context;
		this.deliveryData = deliveryData;
		this.listView = listView;
		this.CD_ID = CD_ID;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return deliveryData.size();
	}

	@Override
	public Object getItem(int position) {
		return deliveryData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated without a parent, so the row's root layout parameters from XML are not
			// applied against the ListView.
			convertView = inflater.inflate(R.layout.item_delivery_address_data, null);
			holder.tv_name = convertView.findViewById(R.id.item_delivery_address_list_name);
			holder.tv_phone = convertView.findViewById(R.id.item_delivery_address_list_phone);
			holder.tv_adddress = convertView.findViewById(R.id.item_delivery_address_list_add);
			holder.tv_type = convertView.findViewById(R.id.item_delivery_address_list_type);
			holder.tv_time = convertView.findViewById(R.id.item_delivery_address_list_time);
			holder.radio = convertView.findViewById(R.id.item_delivery_address_list_radio);
			holder.ll_radio = convertView.findViewById(R.id.item_delivery_address_list_ll);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		SysCustomerDeliveryEntity deliveryEntity = deliveryData.get(position);
		holder.tv_name.setText(deliveryEntity.getCD_SIGNINUSER());
		holder.tv_phone.setText(deliveryEntity.getCD_TEL());
		holder.tv_adddress.setText(deliveryEntity.getCD_ADDR());
		holder.tv_type.setText(deliveryEntity.getCD_TIME_MSG());
		holder.tv_time.setText(deliveryEntity.getCD_TIMEVALUE_MSG());

		// Installing the listener before setChecked is harmless because setChecked does not fire
		// an OnClickListener.
		setOnClick(holder.radio, position);
		// The radio state is set on every bind because recycled rows would otherwise keep the
		// previous entry's check mark.
		if (deliveryEntity.ischecked()) {
			holder.radio.setChecked(true);
		} else {
			holder.radio.setChecked(false);
		}
		return convertView;
	}

	private void setOnClick(final RadioButton radio, final int position) {
		radio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Single-selection pass: tapping position 2 of a 4-entry list leaves index 2 true
				// and indexes 0, 1 and 3 false.
				for (int i = 0; i < deliveryData.size(); i++) {
					if (position == i) {
						deliveryData.get(i).setIschecked(true);
					} else {
						deliveryData.get(i).setIschecked(false);
					}
				}
				notifyDataSetChanged();

				Bundle bundle = new Bundle();
				// The entity is cast to Serializable, so a non-serializable entity class would
				// throw ClassCastException here.
				bundle.putSerializable("delivery", (Serializable) deliveryData.get(position));
				Common.PageCloseResult(context, 21, bundle);
			}
		});
		// The ListView has one item listener, so each bind replaces the previous one; all
		// installed listeners behave the same regardless of which row set them.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int listIndex, long id) {
				for (int i = 0; i < deliveryData.size(); i++) {
					if (listIndex == i) {
						deliveryData.get(i).setIschecked(true);
					} else {
						deliveryData.get(i).setIschecked(false);
					}
				}
				notifyDataSetChanged();
				Bundle bundle = new Bundle();
				bundle.putSerializable("delivery", (Serializable) deliveryData.get(listIndex));
				Common.PageCloseResult(context, 21, bundle);
			}
		});
	}

	class ViewHolder {
		TextView tv_name;
		TextView tv_phone;
		TextView tv_adddress;
		RadioButton radio;
		TextView tv_type;
		TextView tv_time;
		LinearLayout ll_radio;
	}
}
