/*
 * Lists BeanSpinnerData options as single-choice radio rows inside a CustomSelectDialog and writes
 * the chosen option into text views supplied by the caller, then dismisses the dialog. getView
 * binds item_ticket_order_add_des_yy and checks the row whose text equals strInfo. It also
 * attaches a radio click listener and a list item-click listener that do the same work: read the
 * row text, store it in strInfo, update the radios of visible rows, put the text in tvname and the
 * value in tvvalue, and put getDes in tvonid when that view was given. The one-argument
 * constructor leaves listView, dialog and strInfo null, so getView needs one of the longer
 * constructors.
 */
package com.ellefen.newtmc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ellefen.model.BeanSpinnerData;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.utils.CustomSelectDialog;

import java.util.ArrayList;
import java.util.List;

public class CustomDialogAdapter extends BaseAdapter {
	/**
	 * Empty until a constructor or setData stores the caller's list, which is kept by reference.
	 */
	private List<BeanSpinnerData> listData = new ArrayList<>();
	private Context myContext;
	private ListView listView;
	private String strInfo;
	private LayoutInflater mInflater;
	private ViewHolder mHolder;
	private CustomSelectDialog dialog;
	private TextView tvname;
	private TextView tvvalue;
	private TextView tvonid;

	public CustomDialogAdapter(final Context context) {
		this.mInflater = LayoutInflater.from(context);
	}

	public CustomDialogAdapter(final Context myContext,CustomSelectDialog dialog, List<BeanSpinnerData> listData,
			ListView listView, String strInfo,TextView tvname, TextView tvvalue) {
		this.myContext = myContext;
		this.listView = listView;
		this.listData = listData;
		this.strInfo = strInfo;
		this.dialog =dialog;
		mInflater = LayoutInflater.from(myContext);
		this.tvname = tvname;
		this.tvvalue = tvvalue;
	}

	/**
	 * Same as the seven-argument form, but also sets tvonid, which then receives the chosen
	 * option's getDes.
	 */
	public CustomDialogAdapter(final Context myContext,CustomSelectDialog dialog, List<BeanSpinnerData> listData,
							   ListView listView, String strInfo,TextView tvname, TextView tvvalue, TextView tvonid) {
		this.myContext = myContext;
		this.listView = listView;
		this.listData = listData;
		this.strInfo = strInfo;
		this.dialog =dialog;
		mInflater = LayoutInflater.from(myContext);
		this.tvname = tvname;
		this.tvvalue = tvvalue;
		this.tvonid = tvonid;
	}

	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public Object getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setData(List<BeanSpinnerData> list) {
		this.listData = list;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		mHolder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_ticket_order_add_des_yy, parent,
					false);
			mHolder = new ViewHolder();
			mHolder.rootView = convertView.findViewById(R.id.rootView);
			mHolder.tv_yy = convertView.findViewById(R.id.tv_yy);
			mHolder.ll_check = convertView.findViewById(R.id.ll_check);
			mHolder.cb_check = convertView.findViewById(R.id.cb_check);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		// Rebuilds parallel text and value lists of all items on every bind and then takes the
		// entry at position. For example, binding position 2 of 5 items builds two lists of 5 and
		// uses index 2. Prefixing "" turns null into "null".
		List<String> codeList = new ArrayList<>();
		List<String> textList = new ArrayList<>();

		mHolder.ll_check.setVisibility(View.GONE);
		for (int i = 0; i<listData.size(); i++){
			codeList.add(""+listData.get(i).getValue());
			textList.add(""+listData.get(i).getText());
		}
		final String text = textList.get(position);
		final String code = codeList.get(position);
		mHolder.tv_yy.setText(text);

		// Matching is by text, so when two options share a text, both are drawn checked.
		if (strInfo.equals(text)) {
			mHolder.cb_check.setChecked(true);
		} else {
			mHolder.cb_check.setChecked(false);
		}

		mHolder.cb_check.setTag(position);
		mHolder.cb_check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RadioButton cb = (RadioButton) v;
				// Gets the text by asking the adapter for a fresh row at this position (passing no
				// convertView) and reading its tv_yy, so msg equals that item's text.
				String msg = "" + ((TextView) listView
						.getAdapter()
						.getView(position, null,
								listView)
						.findViewById(R.id.tv_yy)).getText();
				strInfo = msg;
				// Only rows on screen exist as children, and child i shows position i plus the
				// first visible position. For example, with first visible 3, tapping position 5
				// checks child 2 and unchecks the rest. Off-screen rows take their state from
				// strInfo when they are bound again.
				for (int i = 0; i < listView.getChildCount(); i++) {
					if (i + listView.getFirstVisiblePosition() != position) {
						((RadioButton) listView.getChildAt(i)
								.findViewById(R.id.cb_check))
								.setChecked(false);
					} else {
						((RadioButton) listView.getChildAt(i)
								.findViewById(R.id.cb_check))
								.setChecked(true);
					}
				}
				tvname.setText(msg);
				tvvalue.setText(listData.get(position).getValue());
				if (tvonid != null) {
					tvonid.setText(listData.get(position).getDes());
				}
				dialog.dismiss();
			}
		});

		// This listener belongs to the ListView itself, so each bind replaces the previous one. It
		// uses the clicked index i rather than the captured position, so it handles a tap on any
		// row correctly.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int i,
									long l) {
				String msg = "" + ((TextView) listView
						.getAdapter()
						.getView(i, null,
								listView)
						.findViewById(R.id.tv_yy)).getText();
				strInfo = msg;
				for (int j = 0; j < listView.getChildCount(); j++) {
					if (j + listView.getFirstVisiblePosition() != i) {
						((RadioButton) listView.getChildAt(j)
								.findViewById(R.id.cb_check))
								.setChecked(false);
					} else {
						((RadioButton) listView.getChildAt(j)
								.findViewById(R.id.cb_check))
								.setChecked(true);
					}
				}
				tvname.setText(msg);
				tvvalue.setText(listData.get(i).getValue());
				if (tvonid != null) {
					tvonid.setText(listData.get(i).getDes());
				}
				dialog.dismiss();
			}
		});

		return convertView;
	}

	public static class ViewHolder {
		public int position;
		public LinearLayout ll_check;
		public TextView tv_yy;
		public RadioButton cb_check;
		public View rootView;
	}

}
