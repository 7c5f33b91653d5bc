/*
 * Binds the same kind of filter rows as the other screen adapter, reading and writing checked
 * state in listDataSDTemp on the hosting TicketListOneActivity, which the context must be. Row 0
 * is the "不限" entry with code "-1", and the click handler keeps it apart from the other rows:
 * checking it clears them, checking another row clears it, and unchecking the last other row
 * restores it. Logos are requested from the image loader for rows with a non-empty code, but the
 * logo view is always set to GONE.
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

import com.ellefen.model.Entity.ticket.BeanTicketListScreen;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.ticket.TicketListOneActivity;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.ArrayList;
import java.util.List;

public class TicketListScreenSDAdapter extends BaseAdapter
{
	private List<BeanTicketListScreen> list = new ArrayList<BeanTicketListScreen>();
	private LayoutInflater mInflater;
	/**
	 * Shared holder of the last bound row; the handler writes bm into its logo.
	 */
	private ViewHolder mHolder;
	Context myContext;
	/**
	 * Checked flags, reassigned from the activity on each bind; it must hold at least as many
	 * entries as list.
	 */
	public List<BeanTicketListScreen> listTemp = new ArrayList<BeanTicketListScreen>();
	private ListView listView;

	public TicketListScreenSDAdapter(Context context)
	{
		super();

		mInflater = LayoutInflater.from(context);
		this.myContext = context;
	}

	/**
	 * Only this constructor stores the ListView that the click handler needs for on-screen
	 * checkboxes.
	 */
	public TicketListScreenSDAdapter(Context context, List<BeanTicketListScreen> list, int type, ListView listView)
	{
		this.myContext = context;
		this.list = list;
		mInflater = LayoutInflater.from(context);
		this.type = type;
		this.listView = listView;

	}

	@Override
	public int getCount()
	{
		return list.size();
	}

	@Override
	public Object getItem(int position)
	{
		return list.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	public void setData(List<BeanTicketListScreen> list)
	{
		this.list = list;
	}

	Bitmap bm = null;
	private int type = 0;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		mHolder = null;
		if (convertView == null)
		{

			convertView = mInflater.inflate(R.layout.item_ticket_screen, parent, false);
			mHolder = new ViewHolder();

			mHolder.rootView = convertView.findViewById(R.id.view_item_ticket_screen);

			mHolder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
			mHolder.tv_code = (TextView) convertView.findViewById(R.id.tv_code);
			mHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			mHolder.cb_check = (CheckBox) convertView.findViewById(R.id.cb_check);
			convertView.setTag(mHolder);
		}
		else
		{

			mHolder = (ViewHolder) convertView.getTag();

		}
		final BeanTicketListScreen item = (BeanTicketListScreen) getItem(position);

		// The "-1" row always shows "不限", whatever its name.
		if (item.getCode().equals("-1"))
		{
			mHolder.tv_name.setText("不限");
		}else{
			mHolder.tv_name.setText(item.getName()+"");
		}

		mHolder.tv_code.setText(item.getCode() + "");
		mHolder.cb_check.setTag(position);
		listTemp=((TicketListOneActivity)myContext).listDataSDTemp;
		// The box state comes from listTemp, not from the row item, so a recycled row shows the
		// flag of its new position.
		mHolder.cb_check.setChecked(listTemp.get(position).getIsCheck());
//这种写法,暂时绑定,上面再通过setTag和getTag,进行传递处理
		mHolder.cb_check.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				CheckBox check_temp = (CheckBox)v;
				//view必须要先获取,去先go到view
				View view = listView.getAdapter().getView(position, null, listView);
				int index = Integer.parseInt(check_temp.getTag().toString());//当前点击的行
				boolean isCheck= listTemp.get(position).getIsCheck();
				listTemp.get(position).setIsCheck(!isCheck);
				if (position==0)//不限字段
				{
					// Row 0 newly checked: clear the flags of rows 1 onward and uncheck whichever
					// of them has a child view; the others refresh from listTemp on their next
					// bind.
					if (!isCheck){
						for (int i=1; i<listTemp.size();i++) {
							listTemp.get(i).setIsCheck(false);
							CheckBox cb_check;
							if (listView.getChildCount()>i) {
								cb_check = (CheckBox) listView.getChildAt(i).findViewById(R.id.cb_check);
								cb_check.setChecked(false);
							}
						}
					}else{
						// Unchecking row 0 directly is undone, in the flags and also on screen
						// when the first child shows "-1".
						listTemp.get(0).setIsCheck(true);
						TextView tv_code =(TextView) listView.getChildAt(0).findViewById(R.id.tv_code);
						CheckBox cb_check =(CheckBox) listView.getChildAt(0).findViewById(R.id.cb_check);
						if(tv_code.getText().equals("-1")){
							cb_check.setChecked(true);
						}
					}
				}else {
					//当前不点击,先检查当前是否选中,清理不限
					if (isCheck) {
						// Example: with flags [off, on, off], the user unchecks row 1; no other
						// row is on, so row 0 is set again.
						boolean isCheck_Other = false;//判断其他数据都没有选中
						for (int i=1; i<listTemp.size();i++){
							if(listTemp.get(i).getIsCheck()){
								isCheck_Other=true;break;
							}
						}
						if (!isCheck_Other) {
							listTemp.get(0).setIsCheck(true);
							TextView tv_code =(TextView) listView.getChildAt(0).findViewById(R.id.tv_code);
							CheckBox cb_check =(CheckBox) listView.getChildAt(0).findViewById(R.id.cb_check);
							if(tv_code.getText().equals("-1")){
								cb_check.setChecked(true);
							}
						}
					}else{
						// Checking a specific row turns row 0 off.
						listTemp.get(0).setIsCheck(false);
						TextView tv_code =(TextView) listView.getChildAt(0).findViewById(R.id.tv_code);
						CheckBox cb_check =(CheckBox) listView.getChildAt(0).findViewById(R.id.cb_check);
						if(tv_code.getText().equals("-1")){
							cb_check.setChecked(false);
						}
					}
				}

			}
		});
		mHolder.iv_logo.setTag(position);

		if (!item.getCode().equals("")) {

			Common.initImageLoader(myContext).displayImage(item.getLogo(), mHolder.iv_logo, Common.getDisplayImageOptions(true, true));
		}
		mHolder.iv_logo.setVisibility(View.GONE);
		return convertView;
	}

	public static class ViewHolder
	{
		public View rootView;//根布局
		public int position;//position

		public ImageView iv_logo;
		public TextView tv_code;
		public TextView tv_name;
		public CheckBox cb_check;


	}

	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			mHolder.iv_logo.setImageBitmap(bm);
		}
	};
}
