/*
 * Binds the rows of a multi-select filter list, each showing a code, a name and a checkbox; the
 * row whose code is "-1" shows "不限" and acts as the catch-all first option. Checked flags are not
 * kept in the adapter's own data but in the hosting TicketOrderUpdateListActivity's
 * listDataSDTemp, which must line up by position with that data. A click on the checkbox flips the
 * flag for that position. If row 0 becomes checked, every other row is cleared; if another row
 * becomes checked, row 0 is cleared; if the last other selection is removed, row 0 is set again.
 * Besides the flags, the click handler also updates the checkboxes of the visible ListView
 * children directly.
 */
package com.ellefen.newtmc.adapter.ticket;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ellefen.model.Entity.ticket.BeanTicketListScreen;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.ticket.TicketOrderUpdateListActivity;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.ArrayList;
import java.util.List;

/**
 * 这里重写了ListView的Adapter
 */
public class TicketUpdateListScreenSDAdapter extends BaseAdapter {
	// LayoutInflater的作用主要是将Layout以及其下的组件转换成View的形式
	private LayoutInflater mInflater;

	// 当前Item的ViewHolder，与convertView的tag绑定
	private TicketUpdateListScreenSDAdapter.ViewHolder mHolder;
	// 这里需要ViewHolder来保持对ListView中每项Item的引用
	public static class ViewHolder {
		public CheckBox cb_check;
		public int position;
		public ImageView iv_logo;
		public TextView tv_name;
		public TextView tv_code;
		public View rootView;
	}
	/**
	 * The list whose visible children the click handler reaches into; only the four-argument
	 * constructor sets it.
	 */
	private ListView listView;
	Context myContext;
	Bitmap bm = null;
	/**
	 * With the one-argument constructor this stays an empty list, so getCount returns 0 until
	 * setData is called.
	 */
	private List<BeanTicketListScreen> list = new ArrayList<BeanTicketListScreen>();
	/**
	 * Replaced on every getView with the activity's list, so the click handlers of all rows share
	 * the activity's flags.
	 */
	public List<BeanTicketListScreen> listTemp = new ArrayList<BeanTicketListScreen>();
	private int type = 0;
	public TicketUpdateListScreenSDAdapter(Context pContext) {
		this.mInflater = LayoutInflater.from(pContext);
		myContext = pContext;
	}

	public TicketUpdateListScreenSDAdapter(Context pContext,
										   List<BeanTicketListScreen> pList, int type,ListView listView) {
		myContext = pContext;
		list = pList;
		mInflater = LayoutInflater.from(pContext);
		this.type = type;
		this.listView = listView;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	/**
	 * Only swaps the reference; nothing is refreshed until the caller invokes
	 * notifyDataSetChanged.
	 */
	public void setData(List<BeanTicketListScreen> pList) {
		list = pList;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		mHolder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_ticket_screen,
					parent, false);
			mHolder = new ViewHolder();
			mHolder.rootView = convertView.findViewById(R.id.view_item_ticket_screen);
			mHolder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
			mHolder.tv_code = (TextView) convertView.findViewById(R.id.tv_code);
			mHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			mHolder.cb_check = (CheckBox) convertView.findViewById(R.id.cb_check);
			convertView.setTag(mHolder);
		} else {
			mHolder = (TicketUpdateListScreenSDAdapter.ViewHolder) convertView.getTag();
		}
		/*********************************** 赋值 **************************************/
		final BeanTicketListScreen temp = (BeanTicketListScreen) getItem(position); // 结果取出刚才那dataList
		// getCode must not be null here, since equals is called on it.
		if(temp.getCode().equals("-1")){
			//第0个选项
			mHolder.tv_name.setText("不限");
		}else {
			mHolder.tv_name.setText(temp.getName() + "");
		}
		mHolder.tv_code.setText(temp.getCode() + "");
		// The position is stored as the tag so the handler can read the row index back, e.g. tag 3
		// becomes "3" and then 3.
		mHolder.cb_check.setTag(position);

		listTemp = ((TicketOrderUpdateListActivity)myContext).listDataSDTemp;
		// The activity's list must have at least as many entries as this adapter, or get throws
		// IndexOutOfBoundsException.
		mHolder.cb_check.setChecked(listTemp.get(position).getIsCheck());
		mHolder.cb_check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				CheckBox cb = (CheckBox) view;
				listView.getAdapter().getView(position, null, listView);

				int i = Integer.parseInt(cb.getTag().toString());
				// isCheck keeps the state from before the click, and every branch below tests that
				// old value.
				boolean isCheck = listTemp.get(i).getIsCheck();
				listTemp.get(i).setIsCheck(!isCheck);

				if(position == 0){
					// Row 0 was unchecked and is now checked, so the flags of rows 1 and up are
					// cleared, and so are the checkboxes of children at those indices.
					if (isCheck == false) {
						for (int j = 1; j < listTemp.size(); j++) {
							listTemp.get(j).setIsCheck(false);
							if (listView.getChildCount() > j) {
								//取消其他的cehckBox
								View cView = listView.getChildAt(j);
								CheckBox cBox = (CheckBox) cView.findViewById(R.id.cb_check);
								cBox.setChecked(false);
							}
						}
					}else {
						// Clicking row 0 while it is checked sets the flag straight back, so the
						// catch-all option cannot be unchecked by clicking it; its checkbox is
						// restored only if child 0 shows code "-1".
						listTemp.get(0).setIsCheck(true);
						TextView cTV = (TextView) listView.getChildAt(0).findViewById(R.id.tv_code);
						CheckBox cBox = (CheckBox) listView.getChildAt(0).findViewById(R.id.cb_check);
						if (cTV.getText().equals("-1")) {
							cBox.setChecked(true);
						}
					}
				}else {
					// Another row was just unchecked; rows 1 and up are scanned for any that
					// remain checked. Example: only row 2 was checked, so after this click none
					// remains and row 0 is set again.
					if(isCheck == true) {
						boolean isCHeck = false;
						for(int j=1; j < listTemp.size();j++){
							if(listTemp.get(j).getIsCheck()){
								isCHeck = true;
								break;
							}
						}
						if(!isCHeck){
							listTemp.get(0).setIsCheck(true);
							TextView cTV = (TextView) listView.getChildAt(0).findViewById(R.id.tv_code);
							CheckBox cBox = (CheckBox) listView.getChildAt(0).findViewById(R.id.cb_check);
							if (cTV.getText().equals("-1")) {
								cBox.setChecked(true);
							}
						}
					}else {

						// Another row was just checked, so the catch-all flag is cleared, and its
						// checkbox is too when child 0 is the "-1" row.
						listTemp.get(0).setIsCheck(false);
						//第0个选项
						TextView cTV = (TextView) listView.getChildAt(0).findViewById(R.id.tv_code);
						CheckBox cBox = (CheckBox) listView.getChildAt(0).findViewById(R.id.cb_check);
						if(cTV.getText().equals("-1")) {
							cBox.setChecked(false);
						}
					}

				}
			}
		});

		mHolder.iv_logo.setTag(position);
		// The logo goes through Common's image loader only when the code is non-empty.
		if(!temp.getCode().equals("")){
			Common.initImageLoader(myContext)
					.displayImage(temp.getLogo(), mHolder.iv_logo,
							Common.getDisplayImageOptions(true, true));
		}
		mHolder.iv_logo.setVisibility(View.GONE);
		return convertView;
	}
}
