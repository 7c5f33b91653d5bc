/*
 * Fills ListView rows of the item_ticket_list layout from a list of AirDataEntity flight records,
 * keeping each row's widgets in a ViewHolder stored as the view's tag so recycled rows skip the
 * lookups. getView writes times, airports, carrier, flight number, meal, seat count, cabin,
 * discount and price, and loads a carrier logo when an ImageLoader was supplied. For rows whose F9
 * is "1" it makes the stop area clickable. A click sends a stop-information request for that
 * flight and date through ActionCommonImpl, then shows the answer, or a fallback text, in a
 * TgqDialog. The mHolder, listener and actionCommon fields are scratch values that each getView
 * call or click overwrites.
 */
package com.ellefen.newtmc.adapter.ticket;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.Entity.ticket.AirDataEntity;
import com.ellefen.model.ViewModel.ticket.ViewConkeyRightData;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.ticket.TgqDialog;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.ArrayList;
import java.util.List;

public class TicketListNewAdapter extends BaseAdapter {
	/**
	 * Starts empty so getCount returns 0 with the Context-only constructor until setData supplies
	 * a list.
	 */
	private List<AirDataEntity> list = new ArrayList<AirDataEntity>();
	/**
	 * Not tied to one row: reset and refilled on each getView call for the row being bound.
	 */
	private ViewHolder mHolder;
	private Activity myContext;
	private LayoutInflater mInflater;
	private ListView listView;
	private ImageLoader imageLoader;
	/**
	 * Rebuilt on every getView call and attached only to rows whose F9 is "1".
	 */
	private View.OnClickListener listener;
	private ActionCommonImpl actionCommon;
	/**
	 * Sent as the date argument of the flight stop request built in the click handler.
	 */
	private String date;
	
	public static class ViewHolder {
		public TextView tv_cfsj, tv_ddsj;
		public TextView tv_cfjc, tv_ddjc;
		public ImageView iv_hkgs_logo;
		public TextView tv_hkgs, tv_hbh, tv_jx, tv_yp, tv_fwf, tv_fwfje;
		public TextView tv_pj, tv_fwf_q;
		public int position;
		public LinearLayout tv_jt, ll_tv_jt;
		public TextView tv_cw,tv_zk,tv_lc,tv_canshi;
		public View rootView;
	}

	/**
	 * imageLoader and date stay null with this constructor. getView skips the logo while
	 * imageLoader is null.
	 */
	public TicketListNewAdapter(Activity context, List<AirDataEntity> list,	ListView listView) {
		this.myContext = context;
		this.listView=listView;
		this.list=list;
		mInflater = LayoutInflater.from(context);
	}
	
	public TicketListNewAdapter(Activity context, List<AirDataEntity> list,	ListView listView,ImageLoader imageLoader,String date) {
		this.myContext = context;
		this.listView=listView;
		this.list=list;
		this.imageLoader=imageLoader;
		this.date=date;
		// A null context returns before the inflater is created, leaving mInflater null.
		if (myContext==null) {
			return;
		}
		mInflater = LayoutInflater.from(myContext);
	}
	
	/**
	 * Leaves myContext, listView, imageLoader and date null; only the inflater and the empty list
	 * are set.
	 */
	public TicketListNewAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Throws for positions outside the list, as List.get does.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position.
		return position;
	}
	
	/**
	 * Swaps the list reference without notifying the ListView.
	 */
	public void setData(List<AirDataEntity> list){
		this.list=list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated and its holder stored as the view tag; a recycled row must already
		// carry a ViewHolder tag, which is read back.
		mHolder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_ticket_list,
					parent,false);
			mHolder = new ViewHolder();
			mHolder.rootView = convertView
					.findViewById(R.id.view_activity_ticket_list_item);
			mHolder.tv_cfsj = (TextView) convertView.findViewById(R.id.tv_cfsj);
			mHolder.tv_ddsj = (TextView) convertView.findViewById(R.id.tv_ddsj);
			mHolder.tv_cfjc = (TextView) convertView.findViewById(R.id.tv_cfjc);
			mHolder.tv_ddjc = (TextView) convertView.findViewById(R.id.tv_ddjc);
			mHolder.iv_hkgs_logo = (ImageView) convertView
					.findViewById(R.id.iv_hkgs_logo);
			mHolder.tv_hkgs = (TextView) convertView.findViewById(R.id.tv_hkgs);
			mHolder.tv_hbh = (TextView) convertView.findViewById(R.id.tv_hbh);
			mHolder.tv_jx = (TextView) convertView.findViewById(R.id.tv_jx);
			mHolder.tv_yp = (TextView) convertView.findViewById(R.id.tv_yp);
			mHolder.tv_fwf = (TextView) convertView.findViewById(R.id.tv_fwf);
			mHolder.tv_fwfje = (TextView) convertView
					.findViewById(R.id.tv_fwfje);
			mHolder.tv_pj = (TextView) convertView.findViewById(R.id.tv_pj);
			mHolder.tv_fwf_q = (TextView) convertView.findViewById(R.id.tv_fwf_q);
			mHolder.tv_cw = (TextView) convertView.findViewById(R.id.tv_cw);
			mHolder.tv_zk = (TextView) convertView.findViewById(R.id.tv_zk);
			mHolder.tv_lc = (TextView) convertView.findViewById(R.id.tv_lc);
			mHolder.tv_canshi = (TextView) convertView.findViewById(R.id.tv_canshi);
			mHolder.tv_jt = (LinearLayout) convertView
					.findViewById(R.id.tv_jingting);
			mHolder.ll_tv_jt = (LinearLayout) convertView
					.findViewById(R.id.ll_tv_jingting);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		final AirDataEntity ticket = (AirDataEntity) getItem(position);
			// Each call captures this row's ticket, so a click on the stop area asks about that
			// flight's KEY.
			listener=new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//查看航班经停信息------------
					String params = String
							.format(myContext
									.getString(R.string.get_flight_stop),
									Common.GetUserUID(myContext),
									ticket.getKEY(),
									date,
									"");
					
					MyLog.I(params);

					// A fresh ActionCommonImpl typed to ViewConkeyRightData is made on every click
					// and sent the request string built just above.
					actionCommon = new ActionCommonImpl<ViewConkeyRightData>(
							myContext,
							new TypeToken<ViewConkeyRightData>() {
							}.getType());

					actionCommon.run(
							myContext.getString(R.string.methodname_ticket),
							params,
							new ActionCallbackListener<ViewConkeyRightData>() {
								@Override
								public void onSuccess(
										ViewConkeyRightData data) {

									String str = "";
									// Entries are split on "|", each "&" becomes "：" and each
									// comma a line break, and every entry ends with a newline:
									// "A&B,C|D" becomes "A：B\nC\nD\n"; missing data, a FAG other
									// than "1" or an empty message gives the fallback text.
									if (data != null && data.getRET()!=null&&"1".equals(data.getFAG())&&data.getRET().getMessage()!=null&& !"".equals(data.getRET().getMessage())){
										String [] message = data.getRET().getMessage().split("\\|");
										for(int i=0; i<message.length; i++){
											message [i] = message[i].replace("&", "：");
											message [i] = message[i].replace(",", "\n");
											str += message[i] + "\n";
									}}else{
										str = "暂无航班经停信息!";
									}
									 // The dialog opens in both cases, showing either the parsed
									 // stop details or the fallback text.
									 TgqDialog m=new TgqDialog(myContext, R.style.ThemeShouInfoDialog, str ,"hbjt");
									m.show();
								}
								@Override
								public void onFailure(String fag, String msg) {
									 System.out.println("接口失败-查看航班经停信息失败-fag:"+fag+"msg:"+msg);
									// Code "2" shows nothing, "-2" shows the server's own message,
									// "0" shows the token error string and every other code shows
									// the generic error string.
									switch(fag) 
									{ 
										 case "2" :
										 break; 
										 case "-2" : Common.Toast(myContext, msg);
										 break; 
										 case "0" : Common.Toast(myContext, myContext.getString(R.string.error_token_msg)); 
										 break; 					 
										 default: Common.Toast(myContext, myContext.getString(R.string.error_msg)); 
										 break;	
									 }
								}
							});

				}
			};
		
		
		mHolder.tv_cfsj.setText(String.valueOf(ticket.getF3()));
		mHolder.tv_ddsj.setText(String.valueOf(ticket.getF5()));
		mHolder.tv_cfjc.setText(String.valueOf(ticket.getP1()
				+ ticket.getF10()));
		mHolder.tv_ddjc.setText(String.valueOf(ticket.getP11()
				+ ticket.getF11()));
		mHolder.tv_hkgs.setText(String.valueOf(ticket.getA2()));
		mHolder.tv_hbh.setText(String.valueOf(ticket.getKEY()));
		mHolder.tv_jx.setText("机型"+String.valueOf(ticket.getF7()));
		
		//餐食去数字信息
		if (ticket.getF12() == 1) {
			mHolder.tv_canshi.setText("有餐食");
		}else if(ticket.getF12() == 0){
			mHolder.tv_canshi.setText("无餐食");
		}else{
			mHolder.tv_canshi.setText("");
		}
		
		
		// The listener is set or removed on every bind, so a recycled row never keeps the stop
		// handler of an earlier row.
		if ("1".equals(String.valueOf(ticket.getF9()))) {
			mHolder.tv_jt.setVisibility(View.VISIBLE);
			mHolder.ll_tv_jt.setOnClickListener(listener);
		} else {
			mHolder.tv_jt.setVisibility(View.INVISIBLE);
			mHolder.ll_tv_jt.setOnClickListener(null);
		}
		// H6 of "A" shows nothing, any other value is wrapped, so "3" gives "(3张)"; a null H6
		// throws, and the catch clears the text.
		try {
			if ( ticket.getH6().equals("A")) {
				mHolder.tv_yp.setText("");
			} else {
				mHolder.tv_yp
						.setText("(" + String.valueOf(ticket.getH6()) + "张)");
			}
		} catch (Exception e) {
			e.printStackTrace();
			mHolder.tv_yp.setText("");
		}
		// The service-fee views are hidden on every bind, whatever they held before.
		mHolder.tv_fwf.setText("服务费");
		mHolder.tv_fwf.setVisibility(View.GONE);
		mHolder.tv_fwfje.setText("");
		mHolder.tv_fwfje.setVisibility(View.GONE);
		mHolder.tv_fwf_q.setVisibility(View.GONE);
		mHolder.tv_pj.setText(String.valueOf(ticket.get价格()));
		mHolder.tv_cw.setText(" "+ticket.getH7() + "舱");
		mHolder.tv_lc.setText(Util.CalculateTime(String.valueOf(ticket.getF6())));
		
		// A discount of exactly 100 shows the full-price label; any other H1 is followed by the
		// discount suffix, so 85 shows "85折".
		if (ticket.getH1() == 100) {//if 折扣等于100
			mHolder.tv_zk.setText("全价" );
		} else {
			mHolder.tv_zk.setText(String.valueOf(ticket.getH1()) + "折");
		}
		
		mHolder.iv_hkgs_logo.setTag(position);
		// The logo URL is the Constant.at base path, then the lowercased CA, then ".png", so CA
		// "MU" ends in "mu.png"; with no ImageLoader or an empty CA nothing is loaded.
		if (imageLoader != null && !ticket.getCA().equals("")) {
			imageLoader.displayImage(
					com.ellefen.common.config.Constant.at("https://assets.example/Images/Img/Air/")
							+ ticket.getCA().toLowerCase() + ".png",
							mHolder.iv_hkgs_logo,
							 Common.getDisplayImageOptions(true,
									 true));
		}
		
		return convertView;
	}
}
