/*
 * Drives a multi-select list of filter items, each row showing a name, a code and a checkbox, with
 * the code "-1" item shown as "不限" and expected first. The adapter's own list gives the text,
 * while the checked flags are kept in TrainUpdateListActivity's listDataTypeTemp, read on each
 * getView and changed by the click handler. Each click changes that shared data first and then
 * updates the checkboxes of rows on screen, so "不限" excludes every specific item and a valid
 * selection never ends up empty.
 */
package com.ellefen.newtmc.adapter.train;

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
import com.ellefen.newtmc.acivity.train.TrainUpdateListActivity;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.ArrayList;
import java.util.List;

public class TrainGQListScreenTypeAdapter extends BaseAdapter {

	Context myContext;
	/**
	 * Gives row text and count only; the checked flags are looked up by the same position in the
	 * activity's list, so the two must line up item for item.
	 */
	private List<BeanTicketListScreen> list = new ArrayList<BeanTicketListScreen>();
	
	public List<BeanTicketListScreen> listTemp = new ArrayList<BeanTicketListScreen>();
	
	private LayoutInflater mInflater;
	Bitmap bm = null;
	private int type = 0;
	private ListView listView;
	
	public TrainGQListScreenTypeAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
		myContext = context;
	}
	
	/**
	 * The ListView passed here must be the one showing this adapter, since clicks reach into its
	 * visible children to update their checkboxes.
	 */
	public TrainGQListScreenTypeAdapter(Context context,List<BeanTicketListScreen> list,int type,ListView listView){
		this.myContext =context;
		this.list =list;
		mInflater = LayoutInflater.from(context);
		this.type = type;
		this.listView = listView;
	}

	@Override
	public int getCount() {
		
		return list.size();
	}

	public void setData(List<BeanTicketListScreen> list) {
		this.list = list;
	}
	
	public static class ViewHolder {
		public  View rootView;
		public int position;
		public  ImageView iv_logo;
		public  TextView tv_name;
		public  TextView tv_code;	
		public CheckBox cb_check;
	}
	
	private ViewHolder mHolder = null;
	


	@Override
	public Object getItem(int position) {
		
		return list.get(position);
	}

	/**
	 * 多选，第0项为"不限"
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		 mHolder = null;
		if (convertView == null) {
			//渲染布局
			convertView = mInflater.inflate(R.layout.item_ticket_screen, parent, false);
			mHolder = new ViewHolder();
			mHolder.rootView = convertView.findViewById(R.id.view_item_ticket_screen);
			mHolder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
			mHolder.tv_code = (TextView) convertView.findViewById(R.id.tv_code);
			mHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			mHolder.cb_check = (CheckBox) convertView.findViewById(R.id.cb_check);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		final BeanTicketListScreen entity = (BeanTicketListScreen) getItem(position);
		//显示文字相关
		if (entity.getCode().equals("-1")) {
			mHolder.tv_name.setText("不限");
		}else {
			mHolder.tv_name.setText(String.valueOf(entity.getName()));
		}
		mHolder.tv_code.setText(String.valueOf(entity.getCode()));
		//复选框逻辑	
		mHolder.cb_check.setTag(position);
		// The context has to be a TrainUpdateListActivity for this cast, and its list must have an
		// entry for every position the adapter shows.
		listTemp = ((TrainUpdateListActivity)myContext).listDataTypeTemp;	//获取全局
		// Restored on each bind because a recycled row would otherwise keep the previous item's
		// checkbox state.
		mHolder.cb_check.setChecked(listTemp.get(position).getIsCheck());	//恢复当前项的状态	
		mHolder.cb_check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CheckBox cb =(CheckBox) v;		//当前项
				listView.getAdapter().getView(position, null, listView);		//获取空的
				int currentPosition = Integer.parseInt(cb.getTag().toString());	//获取位置
				// t is the state before this click, so t true means the item was just unchecked;
				// the flag in the data is inverted first, then the branches adjust the other
				// items.
				boolean t = listTemp.get(position).getIsCheck();	//获取状态
				listTemp.get(position).setIsCheck(!t);			//数据取反
				
				if (position==0) {
					
					if (t==false) {		//不限的复选框被选中
						// Starting at 1 clears only the specific items; a visible child i is
						// unchecked only while getChildCount() is above i, so 4 children reach
						// indices 1 to 3.
						for (int i = 1; i < listTemp.size(); i++) {
							listTemp.get(i).setIsCheck(false);
							//界面上的选中取消
							if (listView.getChildCount()>i) {
								CheckBox cb_check = (CheckBox) listView.getChildAt(i).findViewById(R.id.cb_check);
								cb_check.setChecked(false);
							}
						}
					}else {
						//被选中以后自身应该始终选中
						listTemp.get(0).setIsCheck(true);
						// "不限" stays on when tapped again: its flag is set back to true and the
						// first visible row, which the click unchecked, is rechecked only when its
						// code text shows it is the "-1" row.
						TextView tv_code = (TextView) listView.getChildAt(0).findViewById(R.id.tv_code);
						CheckBox cb_tempCheck = (CheckBox) listView.getChildAt(0).findViewById(R.id.cb_check);
						if (tv_code.getText().equals("-1")) {
							cb_tempCheck.setChecked(true);
						}
					}
					
				}else {
					// If the last specific item is unchecked, "不限" is checked again; for example
					// with only item 2 checked, unchecking it finds no checked item from 1 onward.
					if (t==true) {
						//当前勾选项被取消，检测其他选项中是否存在选中项，如果都没有被选中则选中"不限"
						boolean temp = false;
						for (int i= 1; i < listTemp.size(); i++) {
							if (listTemp.get(i).getIsCheck()) {
								temp = true;
								break;
							}
						}
						if (!temp) {
							listTemp.get(0).setIsCheck(true);
							
							TextView tv_code = (TextView) listView.getChildAt(0).findViewById(R.id.tv_code);
							CheckBox cb_tempCheck = (CheckBox) listView.getChildAt(0).findViewById(R.id.cb_check);
							if (tv_code.getText().equals("-1")) {
								//不限的复选框被选中
								cb_tempCheck.setChecked(true);
							}
						}
						
					}else {
						//当前勾选项被选中，取消不限复选框的选择
						
						listTemp.get(0).setIsCheck(false);	//不限复选框不选中
						//界面上的选中取消	{不限复选框不选中}
						TextView tv_code = (TextView) listView.getChildAt(0).findViewById(R.id.tv_code);
						CheckBox cb_tempCheck = (CheckBox) listView.getChildAt(0).findViewById(R.id.cb_check);
						// Checking any specific item clears "不限" in the data, and the top visible
						// row is unchecked only when it really is the "-1" row.
						if (tv_code.getText().equals("-1")) {
							cb_tempCheck.setChecked(false);
						}
					}
				}
			}
		});
		//加载图片相关
		mHolder.iv_logo.setTag(position);
		if (!entity.getCode().equals("")) {
			Common.initImageLoader(myContext).displayImage(entity.getLogo(), mHolder.iv_logo, Common.getDisplayImageOptions(true, true));
		}
		mHolder.iv_logo.setVisibility(View.GONE);
		return convertView;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
