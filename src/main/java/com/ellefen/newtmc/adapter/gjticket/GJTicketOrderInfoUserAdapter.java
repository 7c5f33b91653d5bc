/*
 * Shows an order's passengers on its detail screen from a list of
 * SysInternationalPassengersEntity, reusing the hotel guest row layout with a ViewHolder kept in
 * each row's tag. Each row shows the name, the UID, and the document class with a masked number;
 * the delete control and divider are hidden. Tapping the info area or a list item opens
 * GJTicketCJRInfoShowActivity through Common.ToPageResult with request code 1 and the passenger
 * under "userinfo". That call casts myContext to GJTicketOrderInfoActivity, so the adapter must be
 * hosted by it.
 */
package com.ellefen.newtmc.adapter.gjticket;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ellefen.common.Util;
import com.ellefen.model.Entity.gjticket.SysInternationalPassengersEntity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.gjticket.GJTicketCJRInfoShowActivity;
import com.ellefen.newtmc.acivity.gjticket.GJTicketOrderInfoActivity;
import com.ellefen.newtmc.utils.Common.Common;

import java.io.Serializable;
import java.util.List;

public class GJTicketOrderInfoUserAdapter extends BaseAdapter {

	private Context myContext;
	/**
	 * Kept by reference from the constructor, so the count and rows follow whatever the caller
	 * puts in this list once the adapter is notified.
	 */
	private List<SysInternationalPassengersEntity> listData;
	private ListView listView;

	private LayoutInflater mInflater;
	/**
	 * A single field reused by every getView call; it is reset at the start of each call and only
	 * describes the row being bound.
	 */
	private ViewHolder mHolder;

	public GJTicketOrderInfoUserAdapter(Context context, List<SysInternationalPassengersEntity> listData, ListView listView) {
        this.myContext = context;
		this.listView = listView;
		this.listData = listData;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public Object getItem(int pos) {
		return listData.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		mHolder = null;
		if(convertView==null){
			// Inflated against the parent without attaching, so the row's layout params are
			// resolved for the list.
			convertView= mInflater.inflate(R.layout.item_hotel_order_rzr, parent, false);
			mHolder = new ViewHolder();
			mHolder.rootView = convertView.findViewById(R.id.item_hotel_order_rzr_rootView);
			mHolder.ll_delete =(LinearLayout) convertView.findViewById(R.id.item_hotel_order_rzr_delete);
			mHolder.iv_user_logo =(ImageView) convertView.findViewById(R.id.item_hotel_order_rzr_userlogo);
			mHolder.htv_userid =(TextView) convertView.findViewById(R.id.item_hotel_order_rzr_userid);
			mHolder.tv_username =(TextView) convertView.findViewById(R.id.item_hotel_order_rzr_username);
			mHolder.htv_deptid =(TextView) convertView.findViewById(R.id.item_hotel_order_rzr_deptid);
			mHolder.tv_deptname =(TextView) convertView.findViewById(R.id.item_hotel_order_rzr_deptname);
			mHolder.ll_user_info =(LinearLayout) convertView.findViewById(R.id.item_hotel_order_rzr_userinfo);
			mHolder.view_lin =convertView.findViewById(R.id.view_lin);
			convertView.setTag(mHolder);
		}else{
			mHolder = (ViewHolder) convertView.getTag();
		}

		//获取当前乘机人
		SysInternationalPassengersEntity entity = (SysInternationalPassengersEntity) getItem(position);

		mHolder.tv_username.setText(entity.getIP_PENAME());
		mHolder.htv_userid.setText(entity.getIP_UID());
		// Text reads as the document class, a colon and a space, then the number passed through
		// Util.ReplaceSubString with 4.
		mHolder.tv_deptname.setText(entity.getIP_PECLASS()+": "+ Util.ReplaceSubString(entity.getIP_PENO(),4));

		//删除按钮隐藏
		mHolder.ll_delete.setVisibility(View.GONE);
		// Both are hidden on every bind, so this screen never offers deletion even on recycled
		// rows.
		mHolder.view_lin.setVisibility(View.GONE);

		mHolder.ll_user_info.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Bundle mbundle = new Bundle();
				// position is the getView argument captured at bind time, so each info area opens
				// the passenger it was bound to.
				mbundle.putSerializable("userinfo", (Serializable) listData.get(position));
				Common.ToPageResult((GJTicketOrderInfoActivity) myContext, GJTicketCJRInfoShowActivity.class, 1, mbundle);

			}
		});
		// The listener sits on the ListView, not the row, and is replaced on every bind; it uses
		// the click's own position argument, which hides the outer one.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle mbundle = new Bundle();
				mbundle.putSerializable("userinfo", (Serializable) listData.get(position));
				Common.ToPageResult((GJTicketOrderInfoActivity) myContext, GJTicketCJRInfoShowActivity.class, 1, mbundle);
			}
		});
		return convertView;
	}

	/**
	 * Holds view references found once per inflated row, so rebinding skips the findViewById
	 * lookups.
	 */
	public static class ViewHolder{
		public View rootView;
		public LinearLayout ll_delete;
		public ImageView iv_user_logo;
		public TextView htv_userid,tv_username;
		public TextView htv_deptid,tv_deptname;
		public LinearLayout ll_user_info;
		public int position;
        View view_lin;
	}
}
