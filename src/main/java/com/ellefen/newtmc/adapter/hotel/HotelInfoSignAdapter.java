/*
 * Shows one row per self-signed hotel room with its name and whole-number price, and turns the
 * row's book button into a server request. A click opens a loading dialog and sends the user id,
 * the cache code and the clicked room's HR_GUID to the hotel method through ActionCommonImpl. The
 * callback closes the dialog, then either opens HotelOrderAddSignActivity for a result or shows a
 * toast. The cache code and the forwarded GUID come from the constructor and are shared by all
 * rows; the dialog and actionCommon fields are reassigned on each click.
 */
package com.ellefen.newtmc.adapter.hotel;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ellefen.common.MyLog;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.Entity.hotel.SysHotelRoomsSignEntity;
import com.ellefen.model.ViewModel.hotel.ViewSearchData;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.hotel.HotelOrderAddSignActivity;
import com.ellefen.newtmc.acivity.system.LoginActivity;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.List;

/**
 * 酒店信息listview的adapter
 *
 */
public class HotelInfoSignAdapter extends BaseAdapter {
	private Activity mContent;
	private List<SysHotelRoomsSignEntity> roomList;
	private LayoutInflater mInflater;

	/**
	 * cacheCode goes into every booking request. GUID is the value forwarded to the next screen,
	 * not the clicked room's own HR_GUID.
	 */
	private String cacheCode;
	private String GUID;
	private ActionCommonImpl<ViewSearchData> actionCommon;
	Dialog dialog;

	public HotelInfoSignAdapter(Activity myContent, List<SysHotelRoomsSignEntity> list, String rc, String roomGuid) {
		this.mContent = myContent;
		this.roomList = list;
		cacheCode = rc;
		GUID = roomGuid;
		mInflater = LayoutInflater.from(mContent);
	}

	@Override
	public int getCount() {
		return roomList.size();
	}

	@Override
	public Object getItem(int position) {
		return roomList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;// 重用缓存的Item视图，使之不必每次都调用layout文件来生成视图
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_hotel_info_child, null);// 初始化view
			holder.tvName = (TextView) convertView.findViewById(R.id.item_hotel_info_child_plans);
			holder.tvPrice = (TextView) convertView.findViewById(R.id.item_hotel_info_child_price);
			holder.tv_db = (LinearLayout) convertView.findViewById(R.id.item_hotel_info_child_db);
			holder.btn_yd = (TextView) convertView.findViewById(R.id.item_hotel_info_child_yd);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();// 缓存的ViewHolder

		}
		// 设置内容
		holder.tvName.setText(roomList.get(position).getHR_NAME());
		// Colour, size, background and the hidden db block are set on every bind, so a recycled
		// row always ends up with the same styling.
		holder.tvName.setTextColor(mContent.getResources().getColor(R.color.black));
		holder.tvName.setTextSize(16f);
		// HR_AMOUNT is cast to int, which drops the fraction: 299.9 shows 299.
		holder.tvPrice.setText(String.valueOf((int) roomList.get(position).getHR_AMOUNT()));
		holder.tv_db.setVisibility(View.GONE);

		convertView.setBackgroundColor(mContent.getResources().getColor(R.color.white));
		// A new listener is attached on every bind, so the final position it captures always
		// matches the row currently shown.
		holder.btn_yd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog = Common.LoadingDialogShow(mContent, "");
				// The add_hotel_and_room_data_sign format string is filled in order with the user
				// id, the cache code and the clicked room's GUID.
				String data = String.format(mContent.getString(R.string.add_hotel_and_room_data_sign),
						Common.GetUserUID(mContent), cacheCode, roomList.get(position).getHR_GUID());
				MyLog.I(data);
				actionCommon = new ActionCommonImpl<>(mContent, new TypeToken<ViewSearchData>() {}.getType());
				actionCommon.run(mContent.getString(R.string.methodname_hotel), data, new ActionCallbackListener<ViewSearchData>() {
					@Override
					public void onSuccess(ViewSearchData data) {
						Common.LoadingDialogClose(dialog);
						// Success needs FAG "1", a non-null RET and a RET DATA other than the
						// empty string. DATA "1" moves on to the order screen; any other DATA is
						// shown as the message.
						if (data != null && "1".equals(data.getFAG()) && data.getRET() != null && !"".equals(data.getRET().getDATA())) {
							if ("1".equals(data.getRET().getDATA())) {
								Bundle bundle = new Bundle();
								bundle.putString("GUID", GUID);
								// Request code 10 identifies this result for the calling activity.
								// The bundle carries the adapter's GUID under the key "GUID".
								Common.ToPageResult(mContent, HotelOrderAddSignActivity.class, 10, bundle);
							} else {
								Common.Toast(mContent, data.getRET().getDATA());
							}
						} else {
							Common.Toast(mContent, "系统异常，请稍后重试！");
						}
					}

					@Override
					public void onFailure(String fag, String msg) {
						System.out.println("接口失败-选择酒店房间操作(自签)-fag:"+fag+"msg:"+msg);
						// The dialog is closed before the switch, so every failure code leaves it
						// closed.
						Common.LoadingDialogClose(dialog);
						switch (fag) {
							// "-2" shows the server message and "2" shows nothing. "0" reports a
							// token error and opens LoginActivity. Every other code shows the
							// generic error message.
							case "-2":
								Common.Toast(mContent, msg);
								break;
							case "2":
								break;
							case "0":
								Common.Toast(mContent, mContent.getString(R.string.error_token_msg));
								Common.ToPage(mContent, LoginActivity.class);
								break;
							default:
								Common.Toast(mContent, mContent.getString(R.string.error_msg));
								break;
						}
					}
				});
			}
		});
		return convertView;
	}

	class ViewHolder {
		private TextView btn_yd;
		private TextView tvName;
		private TextView tvPrice;
		private LinearLayout tv_db;
	}
}
