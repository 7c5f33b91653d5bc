/*
 * Lists train seat options in an Android ListView, one row per ViewTrainSeatData showing name,
 * price, a text shared by every row and the remaining-ticket count followed by 张. Each row's radio
 * button drives the selection. Checking a row sets ischecked on that item and clears it on every
 * other item in the shared list. It then reports the chosen seat's name and code to the hosting
 * Context through OnChildItemListener and redraws the list, so getView shows the new flags.
 */
package com.ellefen.newtmc.adapter.train;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ellefen.model.ViewModel.train.ViewTrainSeatData;
import com.ellefen.newtmc.R;

import java.util.List;

public class TrainUpdateSeatAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private List<ViewTrainSeatData> seatData;
	private OnChildItemListener mListener;
	/**
	 * Same text on every row, set once in the constructor.
	 */
	private String fwf;

	public TrainUpdateSeatAdapter(Context context,
			List<ViewTrainSeatData> seatData, String fwf) {
		this.seatData = seatData;
		this.fwf = fwf;
		// The Context must implement OnChildItemListener; any other Context makes this cast throw
		// ClassCastException.
		mListener = (OnChildItemListener) context;
		
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return seatData.size();
	}

	@Override
	public Object getItem(int position) {
		return seatData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// Only a new row is inflated and has its views looked up; a recycled row reuses the
		// ViewHolder kept in its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_train_seat, null);
			holder.tvSeatName = (TextView) convertView
					.findViewById(R.id.item_train_seat_name);
			holder.tvSeatPrice = (TextView) convertView
					.findViewById(R.id.item_train_seat_price);
			holder.tvfwf = (TextView) convertView
					.findViewById(R.id.item_train_seat_fwf);
			holder.tvyuzuo = (TextView) convertView
					.findViewById(R.id.item_train_seat_yuzuo);
			holder.radio = (RadioButton) convertView
					.findViewById(R.id.item_train_seat_radio);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Every view is rewritten on each call because a recycled row still shows the values of
		// the position it held before.
		ViewTrainSeatData data = seatData.get(position);
		holder.tvSeatName.setText(data.getName());
		holder.tvSeatPrice.setText(data.getPrice());
		holder.tvfwf.setText(fwf);
		holder.tvyuzuo.setText(data.getYupiao() + "张");

		// The recycled radio's listener is cleared while its checked state is set, then this
		// row's listener is attached, so only user changes are handled for this position.
		holder.radio.setOnCheckedChangeListener(null);
		if (data.ischecked()) {
			holder.radio.setChecked(true);
		} else {
			holder.radio.setChecked(false);
		}
		setOnClick(holder.radio, position);
		return convertView;
	}

	/**
	 * Binds the listener for one row, capturing position so the callback knows which item was
	 * picked.
	 */
	private void setOnClick(RadioButton radio, final int position) {
		radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a check is handled; an uncheck event changes no flags and reports nothing.
                if (isChecked) {
					for (int i = 0; i < seatData.size(); i++) {
						if(position == i){
							seatData.get(i).setIschecked(true);
							String seatname = seatData.get(i).getName();
							String seatcode = seatData.get(i).getCode();
							if (mListener != null) {
								mListener.onChildItemClick(seatname, seatcode);
							}
						}else{
							seatData.get(i).setIschecked(false);
						}
					}
					// Redraws all rows so the other radio buttons show their cleared flags;
					// getView detaches listeners before setting checked state, so these redraws do
					// not call back here.
					notifyDataSetChanged();
				}
            }
        });
	}

	class ViewHolder {
		TextView tvSeatName;
		TextView tvSeatPrice;
		TextView tvfwf;
		TextView tvyuzuo;
		RadioButton radio;

        public ViewHolder() {
        }
    }

	/**
	 * Implemented by the Context passed to the constructor; receives the name and code of the seat
	 * just checked.
	 */
	public interface OnChildItemListener {// 内容区域点击的回调
		public void onChildItemClick(String seatname, String seatcode);
	}
}
