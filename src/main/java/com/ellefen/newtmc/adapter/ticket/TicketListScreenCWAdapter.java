/*
 * Shows a list of BeanTicketListScreen filter options, each an item_ticket_screen row with a name,
 * a code and a checkbox, and keeps the first row as an exclusive option against the rest. The
 * checked states are not kept in the adapter's own list: each bind reads them from the hosting
 * TicketListOneActivity's listDataCWTemp, index for index with the option list, so the context
 * must be that activity. A checkbox click toggles the stored state and then adjusts row 0 and the
 * visible checkboxes. Checking row 0 clears the others, checking any other row clears row 0, and
 * unchecking the last checked row turns row 0 back on.
 */
package com.ellefen.newtmc.adapter.ticket;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ellefen.model.Entity.ticket.BeanTicketListScreen;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.ticket.TicketListOneActivity;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.ArrayList;
import java.util.List;

public class TicketListScreenCWAdapter extends BaseAdapter {
	private List<BeanTicketListScreen> list = new ArrayList<BeanTicketListScreen>();
	/**
	 * Replaced on every getView call by the activity's listDataCWTemp; the click handlers read and
	 * write check states here by position.
	 */
	public List<BeanTicketListScreen> listTemp = new ArrayList<BeanTicketListScreen>();
	/**
	 * Shared by all rows; after binding it points at the holder of the row bound last.
	 */
	private ViewHolder mHolder;
	Context myContext;
	private LayoutInflater mInflater;
	private ListView listView;

	public static class ViewHolder {
		public View rootView;
		public ImageView iv_logo;
		public TextView tv_name, tv_code;
		public int position;
		public CheckBox cb_check;
	}
	Bitmap bm = null;
	private int type=0;
	public TicketListScreenCWAdapter(Context context) {
		super();
		mInflater = LayoutInflater.from(context);
		this.myContext = context;
	}
	public TicketListScreenCWAdapter(Context context, List<BeanTicketListScreen> list,
			int type , ListView listView) {
		this.myContext = context;
		this.list = list;
		mInflater = LayoutInflater.from(context);
		this.type=type;
		this.listView=listView;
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
		
		return position;
	}
	
	public void setData(List<BeanTicketListScreen> list){
		this.list=list;
	}
	/**
	 * Built with the no-argument Handler, so it runs on the creating thread's looper, and it sets
	 * bm on whichever holder mHolder points at when the message arrives.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			mHolder.iv_logo.setImageBitmap(bm);
		}
	};

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		mHolder = null;
		// A new row gets its widgets looked up once and stored as the tag; a recycled row reads
		// its holder back from the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_ticket_screen,
					parent, false);
			mHolder = new ViewHolder();
			mHolder.rootView = convertView
					.findViewById(R.id.view_item_ticket_screen);
			mHolder.iv_logo = (ImageView) convertView
					.findViewById(R.id.iv_logo);
			mHolder.tv_code = (TextView) convertView
					.findViewById(R.id.tv_code);
			mHolder.tv_name = (TextView) convertView
					.findViewById(R.id.tv_name);
			mHolder.cb_check = (CheckBox) convertView.findViewById(R.id.cb_check);
			convertView.setTag(mHolder);

		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		final BeanTicketListScreen cd = (BeanTicketListScreen) getItem(position);
		// Code "-1" marks the catch-all option, which shows a fixed label instead of its name.
		if(cd.getCode().equals("-1")){
			mHolder.tv_name.setText("不限");
		}else{
			mHolder.tv_name.setText(String.valueOf(cd.getName()));
		}
		
		mHolder.tv_code.setText(String.valueOf(cd.getCode()));
		mHolder.cb_check.setTag(position);
		// The cast needs the context to be a TicketListOneActivity, and the list it returns needs
		// an entry at this position.
		listTemp = ((TicketListOneActivity)myContext).listDataCWTemp;
		
		// The box shows the state stored in the activity's list, so recycled rows pick up the
		// right check on each bind.
		mHolder.cb_check.setChecked(listTemp.get(position).getIsCheck());
		
		
		mHolder.cb_check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CheckBox cb = (CheckBox) v;
				listView.getAdapter().getView(position, null, listView);
				int pisition = Integer.parseInt(cb.getTag().toString());
				// The state before the toggle; every branch below acts on this old value.
				boolean isChecked = listTemp.get(position).getIsCheck();
				
				listTemp.get(position).setIsCheck(!isChecked);
				// Row 0 going from off to on clears every other state; child views are touched
				// only where index i exists, and the i-th child matches data position i only while
				// the first row is on screen.
				if(position==0){
					if(!isChecked){
						for(int i=1; i<listTemp.size(); i++){
							listTemp.get(i).setIsCheck(false);
							if(listView.getChildCount() > i){
								CheckBox cb_check = ((CheckBox)listView.getChildAt(i).findViewById(R.id.cb_check));
								cb_check.setChecked(false);
							}
						}
					}else{
						// Clicking row 0 while it is on forces it back on, so row 0 can't be
						// cleared by itself; its box is redrawn only if the first visible row
						// shows code "-1".
						listTemp.get(0).setIsCheck(true);
						TextView tv_status = ((TextView) listView.getChildAt(0).findViewById(R.id.tv_code));
						CheckBox cb_check = ((CheckBox) listView.getChildAt(0).findViewById(R.id.cb_check));
						if(tv_status.getText().equals("-1")){
							cb_check.setChecked(true);
						}
					}
				}else{
					// Another row being unchecked: if no row from 1 on is still checked, row 0 is
					// turned back on; with rows 1 and 2 checked, unchecking 2 leaves row 0 off,
					// and then unchecking 1 turns it on.
					if(isChecked){
						boolean ischecktrue = false;
						for(int i=1;i<listTemp.size();i++){
							if(listTemp.get(i).getIsCheck()){
								ischecktrue=true;
								break;
							}
						}
						//全部没选
						if(!ischecktrue){
							listTemp.get(0).setIsCheck(true);
							TextView tv_status = ((TextView) listView.getChildAt(0).findViewById(R.id.tv_code));
						 	CheckBox cb_check = ((CheckBox) listView.getChildAt(0).findViewById(R.id.cb_check));
						 	if(tv_status.getText().equals("-1")){
						 		cb_check.setChecked(true);
						 	}
						}
					}else{
						// Checking any other row turns row 0 off, and unchecks its box when the
						// first visible row has code "-1".
						listTemp.get(0).setIsCheck(false);
					 	TextView tv_status = ((TextView) listView.getChildAt(0).findViewById(R.id.tv_code));
					 	CheckBox cb_check = ((CheckBox) listView.getChildAt(0).findViewById(R.id.cb_check));
					 	if(tv_status.getText().equals("-1")){
					 		cb_check.setChecked(false);
					 	}
					}
				}
				
				
			}
		});
		
		
		
		
		// The logo view is hidden on every row, yet an image load still starts for any non-empty
		// code, using an ImageLoader obtained from Common.initImageLoader on each bind.
		mHolder.iv_logo.setVisibility(View.GONE);
		mHolder.iv_logo.setTag(position);
		if(!cd.getCode().equals("")){
			ImageLoader imageLoader = Common.initImageLoader(myContext);
			imageLoader.displayImage(cd.getLogo(), mHolder.iv_logo, Common.getDisplayImageOptions(true, true));
			
		}
		return convertView;
	}
}
