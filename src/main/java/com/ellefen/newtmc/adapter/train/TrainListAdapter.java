/*
 * Binds each TrainAppEntity to a row of a train list, showing stations, times, train number, type
 * and a duration formatted by Util.CalculateTime. A train whose getName() is null is drawn as sold
 * out in gray with price and ticket count hidden, while any other train shows price, seat name and
 * remaining count in normal colors. Start and end icons follow the "Y" flags for first and last
 * station, and tapping the type area opens a PopupWindowTrainCode for that train's number,
 * centered over the list.
 */
package com.ellefen.newtmc.adapter.train;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ellefen.common.Util;
import com.ellefen.model.Entity.train.TrainAppEntity;
import com.ellefen.newtmc.CustomView.PopupWindow.PopupWindowTrainCode;
import com.ellefen.newtmc.R;

import java.util.ArrayList;
import java.util.List;

public class TrainListAdapter extends BaseAdapter {
	private List<TrainAppEntity> list = new ArrayList<TrainAppEntity>();
	private LayoutInflater mInflater;
	private Activity myContext;
	/**
	 * Holds only the popup opened most recently; each tap on a row's type area replaces it.
	 */
	private PopupWindowTrainCode menuWindow;
	/**
	 * Used only as the anchor view for showing the popup.
	 */
	private ListView trainlv;
	public TrainListAdapter(List<TrainAppEntity> list, ListView trainlv,Activity context) {
		this.list = list;
		this.myContext = context;
		this.trainlv = trainlv;
		mInflater = LayoutInflater.from(myContext);
	}

	public static class ViewHolder {

		TextView cfstation;
		TextView ddstation;
		TextView cftime;
		TextView ddtime;
		TextView tvseat;
		TextView tvnumber;
		TextView tvprice;
		TextView tvduration;
		TextView tvtype;
		TextView tvyupiao;
		TextView tvpricefh;
		TextView tvqi;
		ImageView startimg;
		ImageView endimg;
		View trainItemlin;
		LinearLayout lintype;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder caches the row's child views once per inflated view, so recycled rows skip
		// the findViewById lookups.
		ViewHolder ViewHolder = null;

		if (null == convertView) {
			convertView = mInflater.inflate(R.layout.item_train_list, null);
			ViewHolder = new ViewHolder();
			ViewHolder.cfstation = (TextView) convertView.findViewById(R.id.item_train_list_cfstation);
			ViewHolder.ddstation = (TextView) convertView.findViewById(R.id.item_train_list_ddstation);
			ViewHolder.cftime = (TextView) convertView.findViewById(R.id.item_train_list_cftime);
			ViewHolder.ddtime = (TextView) convertView.findViewById(R.id.item_train_list_ddtime);			
			ViewHolder.tvduration = (TextView) convertView.findViewById(R.id.item_train_list_duration);
			ViewHolder.tvnumber = (TextView) convertView.findViewById(R.id.item_train_list_number);
			ViewHolder.tvprice = (TextView) convertView.findViewById(R.id.item_train_list_price);
			ViewHolder.tvseat = (TextView) convertView.findViewById(R.id.item_train_list_seat);
			ViewHolder.tvtype = (TextView) convertView.findViewById(R.id.item_train_list_type);
			ViewHolder.tvyupiao = (TextView) convertView.findViewById(R.id.item_train_list_yupiao);
			ViewHolder.tvpricefh = (TextView) convertView.findViewById(R.id.item_train_list_pricefh);			
			ViewHolder.startimg = (ImageView) convertView.findViewById(R.id.item_train_list_startimg);
			ViewHolder.endimg = (ImageView) convertView.findViewById(R.id.item_train_list_endimg);
			ViewHolder.trainItemlin = convertView.findViewById(R.id.view_activity_train_list_item);
			ViewHolder.tvqi =(TextView) convertView.findViewById(R.id.item_train_list_qi);
			ViewHolder.lintype = (LinearLayout) convertView.findViewById(R.id.item_train_list_lin_type);
			convertView.setTag(ViewHolder);
		}else {
			ViewHolder = (TrainListAdapter.ViewHolder) convertView.getTag();
		}
		
		// Declared final so the click listener below can capture this row's train.
		final TrainAppEntity train = list.get(position);
		ViewHolder.cfstation.setText(train.getF_name());
		ViewHolder.ddstation.setText(train.getT_name());
		ViewHolder.cftime.setText(train.getF_time());
		ViewHolder.ddtime.setText(train.getT_time());
		ViewHolder.tvnumber.setText(train.getNumber());
		ViewHolder.tvduration.setText(Util.CalculateTime(train.getDuration()));
		ViewHolder.tvtype.setText(train.getTrainName());
		//无车票相关逻辑
		if (train.getName()==null) {
			ViewHolder.tvyupiao.setVisibility(View.INVISIBLE);
			ViewHolder.tvprice.setVisibility(View.INVISIBLE);
			ViewHolder.tvpricefh.setVisibility(View.INVISIBLE);
			ViewHolder.tvqi.setVisibility(View.INVISIBLE);
			ViewHolder.tvseat.setText("已售空");
			
			ViewHolder.cftime.setTextColor(myContext.getResources().getColor(R.color.text_color_gray_new));
			ViewHolder.ddtime.setTextColor(myContext.getResources().getColor(R.color.text_color_gray_new));
			ViewHolder.ddstation.setTextColor(myContext.getResources().getColor(R.color.text_color_gray_new));
			ViewHolder.cfstation.setTextColor(myContext.getResources().getColor(R.color.text_color_gray_new));
			ViewHolder.tvduration.setTextColor(myContext.getResources().getColor(R.color.text_color_gray_new));
			ViewHolder.tvnumber.setTextColor(myContext.getResources().getColor(R.color.text_color_gray_new));
			ViewHolder.tvseat.setTextColor(myContext.getResources().getColor(R.color.text_color_gray_new));
			ViewHolder.tvtype.setTextColor(myContext.getResources().getColor(R.color.text_color_gray_new));
			
			
			
			// "Y" marks the first station of the train's route; any other value, including null,
			// shows the passing-station icon, and the same rule holds for the last-station flag
			// below.
			if ("Y".equals(train.getF_first())) {   //是否是起点站标识
				ViewHolder.startimg.setImageResource(R.mipmap.icon_start_grey);
			} else {
				
				ViewHolder.startimg.setImageResource(R.mipmap.icon_past_grey);
			}
			if ("Y".equals(train.getT_last())) {
			
				ViewHolder.endimg.setImageResource(R.mipmap.icon_end_grey);
			} else {
			
				ViewHolder.endimg.setImageResource(R.mipmap.icon_past_grey);
			}
			
		}else {
			// Every visibility and color set in the sold-out branch is set again here, because a
			// recycled row from a sold-out train would otherwise keep gray text and hidden price
			// for an available train.
			ViewHolder.tvyupiao.setVisibility(View.VISIBLE);
			ViewHolder.tvprice.setVisibility(View.VISIBLE);
			ViewHolder.tvpricefh.setVisibility(View.VISIBLE);
			ViewHolder.tvqi.setVisibility(View.VISIBLE);
			
			ViewHolder.cftime.setTextColor(myContext.getResources().getColor(R.color.text_color_blue));
			ViewHolder.ddtime.setTextColor(myContext.getResources().getColor(R.color.text_color));
			ViewHolder.ddstation.setTextColor(myContext.getResources().getColor(R.color.text_color_one));
			ViewHolder.cfstation.setTextColor(myContext.getResources().getColor(R.color.text_color_one));
			ViewHolder.tvduration.setTextColor(myContext.getResources().getColor(R.color.text_color_one));
			ViewHolder.tvnumber.setTextColor(myContext.getResources().getColor(R.color.text_color));
			ViewHolder.tvseat.setTextColor(myContext.getResources().getColor(R.color.text_color));
			ViewHolder.tvtype.setTextColor(myContext.getResources().getColor(R.color.text_color));
			
			
			// Concatenating with "" turns the values into text, and the count gets the suffix 张,
			// so a quantity of 5 shows as "5张".
			ViewHolder.tvprice.setText(String.valueOf(""+train.getPrice()));
			ViewHolder.tvseat.setText(""+train.getName());
			ViewHolder.tvyupiao.setText(String.valueOf(""+train.getQty())+"张");
			
			
			
			// Same flag rules as above, using the colored icons instead of the gray ones.
			if ("Y".equals(train.getF_first())) {   //是否是起点站标识
				ViewHolder.startimg.setImageResource(R.mipmap.icon_start);
			} else {
				
				ViewHolder.startimg.setImageResource(R.mipmap.icon_past);
			}
			if ("Y".equals(train.getT_last())) {
			
				ViewHolder.endimg.setImageResource(R.mipmap.icon_end);
			} else {
			
				ViewHolder.endimg.setImageResource(R.mipmap.icon_past);
			}
		}
		

		
		// A new listener is set on each bind so a recycled row opens the popup for the train it
		// currently shows, not the one it showed before.
		ViewHolder.lintype.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {	
				menuWindow = new PopupWindowTrainCode(myContext, train.getNumber());
				// Gravity.CENTER with zero offsets centers the popup in the window; trainlv only
				// provides the window to show it in.
				menuWindow.showAtLocation(trainlv, Gravity.CENTER, 0, 0);
			}
		});

		return convertView;
	}

	@Override
	public long getItemId(int position) {

		// Ids are plain positions, so an id no longer points to the same train after the list
		// changes.
		return position;
	}

}
