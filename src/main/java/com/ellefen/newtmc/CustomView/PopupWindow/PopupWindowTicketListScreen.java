/*
 * A bottom-anchored filter popup, shown over a TicketListOneActivity, with three option lists
 * (lv_sd, lv_cw, lv_hkgs) behind three tabs, only one list visible at a time. On construction each
 * list is filled from the activity's cached list. When that cache is empty, SD and CW are built
 * from array resources and HKGS from a network request, and entries are pre-checked from the query
 * params. Every bind also stores cloned entries in the activity's matching Temp list, so selection
 * state lives on the activity, not on the popup. The clear tab rebuilds all three lists with only
 * the first entry checked, the OK action belongs to the caller, and the host window stays dimmed
 * until dismiss.
 */
package com.ellefen.newtmc.CustomView.PopupWindow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommon;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanTicketQueryParams;
import com.ellefen.model.Entity.ticket.Air_DataEntity;
import com.ellefen.model.Entity.ticket.BeanTicketListScreen;
import com.ellefen.model.ViewModel.ticket.ViewTicketHkgs;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.system.LoginActivity;
import com.ellefen.newtmc.acivity.ticket.TicketListOneActivity;
import com.ellefen.newtmc.adapter.ticket.TicketListScreenCWAdapter;
import com.ellefen.newtmc.adapter.ticket.TicketListScreenHKGSAdapter;
import com.ellefen.newtmc.adapter.ticket.TicketListScreenSDAdapter;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.ArrayList;
import java.util.List;

public class PopupWindowTicketListScreen extends PopupWindow {
	private View mMenuView;
	private TextView tv_ok,tv_clear,tv_cancel,tv_sd,tv_cw,tv_hkgs;
	/**
	 * Public list views; after any tab click exactly one of the three is VISIBLE and the other two
	 * are GONE.
	 */
	public ListView lv_sd,lv_cw,lv_hkgs;

	ActionCommon actionCommon ;
	Dialog dialog ;
	/**
	 * Every bind and reset method casts this to TicketListOneActivity, so the popup must be
	 * created from that activity or the casts throw.
	 */
	Activity myContext;
	private Button btnClick;

	/**
	 * Starts empty, so the size check and loops in the HKGS callbacks work when no response has
	 * supplied airline data yet.
	 */
	private List<Air_DataEntity> listHKGS = new ArrayList<>();
	/**
	 * Supplies ST, SE and CA, matched against entry codes to pre-check items, and DS, used to
	 * build the HKGS request URL.
	 */
	private BeanTicketQueryParams params;

	/**
	 * Views are looked up before listeners are attached, and the binds run last, after the window
	 * is configured, so a slow HKGS request never holds up showing the popup.
	 */
	public PopupWindowTicketListScreen(final Activity context, View.OnClickListener itemsOnClick, BeanTicketQueryParams params) {
		super(context);
		this.myContext=context;
		this.params = params;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.dialog_ticket_list_screen, null);
		tv_ok = (TextView) mMenuView.findViewById(R.id.tv_ok);
		tv_clear = (TextView) mMenuView.findViewById(R.id.tv_clear);
		tv_cancel = (TextView) mMenuView.findViewById(R.id.tv_cancel);
		tv_sd = (TextView) mMenuView.findViewById(R.id.tv_sd);
		tv_cw = (TextView) mMenuView.findViewById(R.id.tv_cw);
		tv_hkgs = (TextView) mMenuView.findViewById(R.id.tv_hkgs);
		lv_sd = (ListView)mMenuView.findViewById(R.id.lv_sd);
		lv_cw = (ListView)mMenuView.findViewById(R.id.lv_cw);
		lv_hkgs = (ListView)mMenuView.findViewById(R.id.lv_hkgs);
		btnClick = (Button)mMenuView.findViewById(R.id.btnClick);

		// 取消按钮
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});

		// 重置
		tv_clear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				//验证登录有效性
				if(!Common.GetSessionStatus(context)){
					System.out.println("用户会话失效************************************");
					Toast toast =  Toast.makeText(context, "用户会话失效，请重新登录系统", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					Common.ToPage(context, LoginActivity.class);
					return;
				}
				// No network only shows a toast; execution falls through to the reset below.
				if(Util.getNetworkType(context)==0){
					System.out.println("当前设备未联网************************************");
					Toast toast =  Toast.makeText(context, "当前设备未联网，请联网后再使用", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				// The reset puts the popup back on the SD tab, the same state a click on tv_sd
				// produces.
				tv_sd.setSelected(true);
				tv_cw.setSelected(false);
				tv_hkgs.setSelected(false);
				lv_sd.setVisibility(View.VISIBLE);
				lv_cw.setVisibility(View.GONE);
				lv_hkgs.setVisibility(View.GONE);

				// SD and CW are rebuilt synchronously from resources, while HKGS is rebuilt only
				// when its request returns.
				clretSD();
				clretCW();
				clretHKGS();
			}
		});

		// 设置按钮监听
		tv_ok.setOnClickListener(itemsOnClick);
		// Each tab handler selects its own tab, clears the other two, and shows only its own list.
		tv_sd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tv_sd.setSelected(true);
				tv_cw.setSelected(false);
				tv_hkgs.setSelected(false);
				lv_sd.setVisibility(View.VISIBLE);
				lv_cw.setVisibility(View.GONE);
				lv_hkgs.setVisibility(View.GONE);
			}
		});
		tv_cw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tv_sd.setSelected(false);
				tv_cw.setSelected(true);
				tv_hkgs.setSelected(false);
				lv_sd.setVisibility(View.GONE);
				lv_cw.setVisibility(View.VISIBLE);
				lv_hkgs.setVisibility(View.GONE);
			}
		});
		tv_hkgs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tv_sd.setSelected(false);
				tv_cw.setSelected(false);
				tv_hkgs.setSelected(true);
				lv_sd.setVisibility(View.GONE);
				lv_cw.setVisibility(View.GONE);
				lv_hkgs.setVisibility(View.VISIBLE);
			}
		});
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		//背景自动改成半透明
		backgroundAlpha(context,0.6f);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Top edge of pop_layout inside mMenuView; touches above it count as outside the
				// visible panel.
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				// Only the release is checked. For example, with the top at 400 px, lifting at
				// y=250 dismisses and lifting at y=500 does not.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Returning true consumes every touch on the root view, inside or outside the
				// panel.
				return true;
			}
		});
		this.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				//弹出框消失时需要把透明度还原
				backgroundAlpha(context, 1f);
			}
		});

		// bindHKGS may start an asynchronous request, so lv_hkgs can still be empty when the
		// constructor returns.
		bindSD();
		bindCW();
		bindHKGS();
		tv_sd.setSelected(true);
	}

	/**
	 * An empty adapter is set first; the list is then filled from the activity cache or from
	 * R.array.sdObj. The adapter is given the activity's live listDataSD, while listDataSDTemp
	 * gets separate cloned entries, so checks made in the list change the live list and leave the
	 * clones as they were.
	 */
	private void bindSD(){
		TicketListScreenSDAdapter adapter =  new TicketListScreenSDAdapter(myContext, new ArrayList<BeanTicketListScreen>(),1,lv_sd);
		lv_sd.setAdapter(adapter);
		lv_sd.setCacheColorHint(0);

		// A non-empty cache is reused as is, so reopening the popup keeps the earlier checks and
		// skips the params write-back.
		if(((TicketListOneActivity)myContext).listDataSD == null || ((TicketListOneActivity)myContext).listDataSD.size() <= 0){
			((TicketListOneActivity)myContext).listDataSD = Common.getTicketListScreenByRes(myContext, R.array.sdObj);

			// 数据回写
			if(params.getST().equals("")){
				((TicketListOneActivity)myContext).listDataSD.get(0).setIsCheck(true);
			}else{
				for (int i=0;i<((TicketListOneActivity)myContext).listDataSD.size();i++){
					// Matching is by substring. With ST "A,B" and codes "A", "B", "C", the first
					// two are checked; an empty ST checks only index 0 instead.
					if(params.getST().contains(((TicketListOneActivity)myContext).listDataSD.get(i).getCode())){
						((TicketListOneActivity)myContext).listDataSD.get(i).setIsCheck(true);
					}
				}
			}
		}

		((TicketListOneActivity)myContext).listDataSDTemp = new ArrayList<BeanTicketListScreen>();
		// The Temp list is replaced on every bind, whether the live list came from the cache or
		// was just built.
		for (int i = 0; i < ((TicketListOneActivity)myContext).listDataSD.size(); i++) {
			((TicketListOneActivity)myContext).listDataSDTemp.add((BeanTicketListScreen)((TicketListOneActivity)myContext).listDataSD.get(i).clone());
		}

		TicketListScreenSDAdapter adapter2 =  new TicketListScreenSDAdapter(myContext, ((TicketListOneActivity)myContext).listDataSD,1,lv_sd);
		lv_sd.setAdapter(adapter2);
	}
	/**
	 * 绑定CW
	 */
	private void bindCW(){

		// Same flow as bindSD, using R.array.cwObj and matching codes against SE.
		TicketListScreenCWAdapter adapter =  new TicketListScreenCWAdapter(myContext, new ArrayList<BeanTicketListScreen>(),2,lv_cw);
		lv_cw.setAdapter(adapter);
		lv_cw.setCacheColorHint(0);

		if(((TicketListOneActivity)myContext).listDataCW == null || ((TicketListOneActivity)myContext).listDataCW.size() <= 0){
			((TicketListOneActivity)myContext).listDataCW = Common.getTicketListScreenByRes(myContext, R.array.cwObj);

			// 数据回写
			if(params.getSE().equals("")){
				((TicketListOneActivity)myContext).listDataCW.get(0).setIsCheck(true);
			}else{
				for (int i=0;i<((TicketListOneActivity)myContext).listDataCW.size();i++){
					if(params.getSE().contains(((TicketListOneActivity)myContext).listDataCW.get(i).getCode())){
						((TicketListOneActivity)myContext).listDataCW.get(i).setIsCheck(true);
					}
				}
			}
		}
		((TicketListOneActivity)myContext).listDataCWTemp = new ArrayList<BeanTicketListScreen>();
		for (int i = 0; i < ((TicketListOneActivity)myContext).listDataCW.size(); i++) {
			((TicketListOneActivity)myContext).listDataCWTemp.add((BeanTicketListScreen)((TicketListOneActivity)myContext).listDataCW.get(i).clone());
		}

		TicketListScreenCWAdapter adapter2 =  new TicketListScreenCWAdapter(myContext, ((TicketListOneActivity)myContext).listDataCW,2,lv_cw);
		lv_cw.setAdapter(adapter2);
	}
	/**
	 * 绑定航空公司
	 */
	private void bindHKGS(){

		TicketListScreenHKGSAdapter adapter =  new TicketListScreenHKGSAdapter(myContext, new ArrayList<BeanTicketListScreen>(),3,lv_hkgs);
		lv_hkgs.setAdapter(adapter);
		lv_hkgs.setCacheColorHint(0);

		// HKGS has no resource fallback: a cached list is cloned and bound right away, otherwise
		// the list is fetched and bound in the request callback.
		if(((TicketListOneActivity)myContext).listDataHKGS != null && ((TicketListOneActivity)myContext).listDataHKGS.size() > 0){
			((TicketListOneActivity)myContext).listDataHKGSTemp = new ArrayList<BeanTicketListScreen>();
			for (int i = 0; i < ((TicketListOneActivity)myContext).listDataHKGS.size(); i++) {
				((TicketListOneActivity)myContext).listDataHKGSTemp.add((BeanTicketListScreen)((TicketListOneActivity)myContext).listDataHKGS.get(i).clone());
			}

			TicketListScreenHKGSAdapter adapter2 =  new TicketListScreenHKGSAdapter(myContext, ((TicketListOneActivity)myContext).listDataHKGS,3,lv_hkgs);
			lv_hkgs.setAdapter(adapter2);
		}else {
			getHkgsList();
		}
	}

	/**
	 * Shows a loading dialog and issues the airline request asynchronously; the dialog is closed
	 * in both callbacks.
	 */
	private void getHkgsList() {
		dialog = Common.LoadingDialogShow(myContext, "");//刷新等待框
		// Passed to String.format as its varargs Object[], so the three values fill the format
		// string's specifiers in order: user UID, ticket code for DS, then DS as text.
		String[] data = {Common.GetUserUID(myContext),Common.GetTicketCode(myContext,params.getDS()),params.getDS()+""};
		String url = String.format(myContext.getString(R.string.get_ticket_list_hkgs), data);
		System.out.print(url);

		// 调用接口
		actionCommon = new ActionCommonImpl<ViewTicketHkgs>(
				myContext,
				new TypeToken<ViewTicketHkgs>() {
				}.getType());

		actionCommon.run(myContext.getString(R.string.methodname_ticket),url,
				new ActionCallbackListener<ViewTicketHkgs>() {
					@Override
					public void onSuccess(ViewTicketHkgs data) {

						//填充数据
						try {
							//先判断处理超时
							if(data != null && data.getFAG() != null && "404".equals(data.getFAG())){
								Common.Toast(myContext, "操作超时，请重新查询！");
								Common.ToPage(myContext, MainNewActivity.class);
								Common.LoadingDialogClose(dialog);
								return;
							}
							if(data != null && data.getRET().getAir_Data() != null){
								listHKGS = data.getRET().getAir_Data();
							}
							// With no airline data, nothing is added and lv_hkgs keeps the empty
							// adapter set by bindHKGS.
							if (listHKGS.size() == 0) {
								Common.LoadingDialogClose(dialog);
								return;
							}
							// The "-1" entry is put at index 0, which the empty-CA fallback and
							// the reset loop both rely on.
							BeanTicketListScreen airObj = new BeanTicketListScreen("-1","不限","",false);
							((TicketListOneActivity) myContext).listDataHKGS.add(0, airObj);
							for (int i = 0; i < listHKGS.size(); i++) {
								// Each airline entry uses A2 as its code and A0 as its label; its
								// image path ends with the lower-cased A2 plus ".png".
								airObj = new BeanTicketListScreen(listHKGS.get(i).getA2(), listHKGS.get(i).getA0(),
										com.ellefen.common.config.Constant.at("https://android.airline-logos.example/Images/Img/Air/")+listHKGS.get(i).getA2().toLowerCase() + ".png", false);
								((TicketListOneActivity) myContext).listDataHKGS.add(airObj);
							}

							// 数据回写
							if(params.getCA().equals("")){
								((TicketListOneActivity)myContext).listDataHKGS.get(0).setIsCheck(true);
							}else{
								// Same substring rule as SD, applied to CA against every entry,
								// the "-1" entry included.
								for (int i=0;i<((TicketListOneActivity)myContext).listDataHKGS.size();i++){
									if(params.getCA().contains(((TicketListOneActivity)myContext).listDataHKGS.get(i).getCode())){
										((TicketListOneActivity)myContext).listDataHKGS.get(i).setIsCheck(true);
									}
								}
							}

							((TicketListOneActivity) myContext).listDataHKGSTemp = new ArrayList<BeanTicketListScreen>();
							for (int i = 0; i < ((TicketListOneActivity) myContext).listDataHKGS.size(); i++) {
								((TicketListOneActivity) myContext).listDataHKGSTemp.add( (BeanTicketListScreen) ((TicketListOneActivity) myContext).listDataHKGS.get(i).clone());
							}

							TicketListScreenHKGSAdapter adapter2 = new TicketListScreenHKGSAdapter(myContext, ((TicketListOneActivity) myContext).listDataHKGS, 3, lv_hkgs);
							lv_hkgs.setAdapter(adapter2);
						} catch (Exception ex) {
							ex.printStackTrace();
							// Any exception while building the list shows the generic error text
							// instead of partial results.
							Common.Toast(myContext, myContext.getString(R.string.error_msg));
							Common.LoadingDialogClose(dialog);
						}
						Common.LoadingDialogClose(dialog);
					}
					@Override
					public void onFailure(String fag, String msg) {
						MyLog.I( "接口失败-获取航空公司列表-fag:" + fag + "msg:" + msg);

						// "-2" shows the server message, "2" is silent, "0" shows the message and
						// opens login, and any other flag shows the generic error.
						switch (fag) {
							case "-2":
								Common.Toast(myContext, msg);
								break;
							case "2":
								break;
							case "0":
								Common.Toast((TicketListOneActivity) myContext, msg);
								Common.ToPage((TicketListOneActivity) myContext, LoginActivity.class);
								break;
							default:
								Common.Toast(myContext, myContext.getString(R.string.error_msg));
								break;
						}
						Common.LoadingDialogClose(dialog);
					}
				});
	}

	/**
	 * 重置SD
	 */
	private void clretSD(){

		// Builds a fresh list from R.array.sdObj with index 0 checked and binds it. The activity's
		// listDataSD is not replaced here; only listDataSDTemp is.
		TicketListScreenSDAdapter adapter =  new TicketListScreenSDAdapter(myContext, new ArrayList<BeanTicketListScreen>(),1,lv_sd);
		lv_sd.setAdapter(adapter);
		List<BeanTicketListScreen> listData = new ArrayList<BeanTicketListScreen>();
		lv_sd.setCacheColorHint(0);
		listData = Common.getTicketListScreenByRes(myContext, R.array.sdObj);
		if(listData != null && listData.size() > 0){
			listData.get(0).setIsCheck(true);
		}
		((TicketListOneActivity)myContext).listDataSDTemp = new ArrayList<BeanTicketListScreen>();
		for (int i = 0; i < listData.size(); i++) {
			((TicketListOneActivity)myContext).listDataSDTemp.add((BeanTicketListScreen)listData.get(i).clone());
		}
		TicketListScreenSDAdapter adapter2 =  new TicketListScreenSDAdapter(myContext, listData,1,lv_sd);
		lv_sd.setAdapter(adapter2);

		// Leaves index 0 checked in Temp only when its code is "-1". For codes "-1", "A", "B",
		// only "-1" stays checked; if index 0 had another code, Temp would end with nothing
		// checked.
		for (int i = 0; i < ((TicketListOneActivity)myContext).listDataSDTemp.size(); i++) {
			if(i == 0 && ((TicketListOneActivity)myContext).listDataSDTemp.get(i).getCode().equals("-1")){
				((TicketListOneActivity)myContext).listDataSDTemp.get(i).setIsCheck(true);
			}else{
				((TicketListOneActivity)myContext).listDataSDTemp.get(i).setIsCheck(false);
			}
		}
	}
	/**
	 * 重置CW
	 */
	private void clretCW(){

		// Same steps as clretSD, using R.array.cwObj on lv_cw and listDataCWTemp.
		TicketListScreenSDAdapter adapter =  new TicketListScreenSDAdapter(myContext, new ArrayList<BeanTicketListScreen>(),2,lv_cw);
		lv_cw.setAdapter(adapter);
		List<BeanTicketListScreen> listData = new ArrayList<BeanTicketListScreen>();
		lv_cw.setCacheColorHint(0);
		listData = Common.getTicketListScreenByRes(myContext, R.array.cwObj);
		if(listData != null && listData.size() > 0){
			listData.get(0).setIsCheck(true);
		}
		((TicketListOneActivity)myContext).listDataCWTemp = new ArrayList<BeanTicketListScreen>();
		for (int i = 0; i < listData.size(); i++) {
			((TicketListOneActivity)myContext).listDataCWTemp.add((BeanTicketListScreen)listData.get(i).clone());
		}
		TicketListScreenSDAdapter adapter2 =  new TicketListScreenSDAdapter(myContext, listData,2,lv_cw);
		lv_cw.setAdapter(adapter2);

		for (int i = 0; i < ((TicketListOneActivity)myContext).listDataCWTemp.size(); i++) {
			if(i == 0 && ((TicketListOneActivity)myContext).listDataCWTemp.get(i).getCode().equals("-1")){
				((TicketListOneActivity)myContext).listDataCWTemp.get(i).setIsCheck(true);
			}else{
				((TicketListOneActivity)myContext).listDataCWTemp.get(i).setIsCheck(false);
			}
		}
	}

	/**
	 * 重置航空公司
	 */
	private void clretHKGS(){

		// Clears lv_hkgs right away; the rebuilt list arrives later from getClretHkgsList.
		TicketListScreenSDAdapter adapter =  new TicketListScreenSDAdapter(myContext, new ArrayList<BeanTicketListScreen>(),3,lv_hkgs);
		lv_hkgs.setAdapter(adapter);
		List<BeanTicketListScreen> listData = new ArrayList<BeanTicketListScreen>();
		lv_hkgs.setCacheColorHint(0);
		getClretHkgsList();
	}

	/**
	 * Sends the same request as getHkgsList but builds a local list, so only listDataHKGSTemp on
	 * the activity is replaced and listDataHKGS is left alone.
	 */
	private void getClretHkgsList() {


		dialog = Common.LoadingDialogShow(myContext, "");//刷新等待框
		String[] data = {Common.GetUserUID(myContext),Common.GetTicketCode(myContext,params.getDS()),params.getDS()+""};
		String url = String.format(myContext.getString(R.string.get_ticket_list_hkgs), data);
		MyLog.I(url);

		// 调用接口
		actionCommon = new ActionCommonImpl<ViewTicketHkgs>(
				myContext,
				new TypeToken<ViewTicketHkgs>() {
				}.getType());

		actionCommon.run(myContext.getString(R.string.methodname_ticket),url,
				new ActionCallbackListener<ViewTicketHkgs>() {
					@Override
					public void onSuccess(ViewTicketHkgs data) {

						//填充数据
						if(data != null && data.getRET().getAir_Data() != null){
							listHKGS = data.getRET().getAir_Data();
						}
						List<BeanTicketListScreen> listData = new ArrayList<BeanTicketListScreen>();
						BeanTicketListScreen airObj = new BeanTicketListScreen("-1","不限","",false);
						listData.add(0, airObj);
						for (int i = 0; i < listHKGS.size(); i++) {
							airObj = new BeanTicketListScreen(listHKGS.get(i).getA2(), listHKGS.get(i).getA0(),
									com.ellefen.common.config.Constant.at("https://android.airline-logos.example/Images/Img/Air/")+listHKGS.get(i).getA2().toLowerCase() + ".png", false);
							listData.add(airObj);
						}
						// Index 0 is always the "-1" entry here, so after the loop below only that
						// entry is checked in Temp.
						listData.get(0).setIsCheck(true);
						((TicketListOneActivity)myContext).listDataHKGSTemp = new ArrayList<BeanTicketListScreen>();
						for (int i = 0; i < listData.size(); i++) {
							((TicketListOneActivity)myContext).listDataHKGSTemp.add((BeanTicketListScreen)listData.get(i).clone());
						}

						TicketListScreenHKGSAdapter adapter2 = new TicketListScreenHKGSAdapter(myContext, listData, 3, lv_hkgs);
						lv_hkgs.setAdapter(adapter2);

						for (int i = 0; i < ((TicketListOneActivity)myContext).listDataHKGSTemp.size(); i++) {
							if(i == 0 && ((TicketListOneActivity)myContext).listDataHKGSTemp.get(i).getCode().equals("-1")){
								((TicketListOneActivity)myContext).listDataHKGSTemp.get(i).setIsCheck(true);
							}else{
								((TicketListOneActivity)myContext).listDataHKGSTemp.get(i).setIsCheck(false);
							}
						}

						Common.LoadingDialogClose(dialog);
					}
					@Override
					public void onFailure(String fag, String msg) {
						// The failure handling matches getHkgsList, except that it logs through
						// System.out instead of MyLog.
						System.out.println( "接口失败-获取航空公司列表-fag:" + fag + "msg:" + msg);

						switch (fag) {
							case "-2":
								Common.Toast(myContext, msg);
								break;
							case "2":
								break;
							case "0":
								Common.Toast((TicketListOneActivity) myContext, msg);
								Common.ToPage((TicketListOneActivity) myContext, LoginActivity.class);
								break;
							default:
								Common.Toast(myContext, myContext.getString(R.string.error_msg));
								break;
						}
						Common.LoadingDialogClose(dialog);
					}
				});
	}

	/**
	 * 设置添加屏幕的背景透明度
	 * @param bgAlpha
	 */
	public void backgroundAlpha(Activity context,float bgAlpha)
	{
		// Changes the alpha of the host activity's window: 0.6f while the popup is up, 1f on
		// dismiss. setAttributes must be called for the change to take effect, and FLAG_DIM_BEHIND
		// is added on every call.
		WindowManager.LayoutParams lp = context.getWindow().getAttributes();
		lp.alpha = bgAlpha; //0.0-1.0
		context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		context.getWindow().setAttributes(lp);
	}
}
