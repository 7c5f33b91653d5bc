/*
 * Shows a bottom popup that filters a train list by departure time slot, arrival time slot and
 * train type, each in its own ListView behind a tab label. The constructor inflates the layout,
 * wires the tabs so only the chosen list is visible, hands the OK click to the caller's listener
 * and dims the host activity until the popup is dismissed. Selection data lives on the host, which
 * must be a TrainListActivity because every bind and clear method casts to it. The bind methods
 * fill the host's lists from array resources on first use and snapshot cloned items into its *Temp
 * lists. Clear rebuilds all three from the resources.
 */
package com.ellefen.newtmc.CustomView.PopupWindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ellefen.common.Util;
import com.ellefen.core.common.ActionCommon;
import com.ellefen.model.BeanTrainScreenParams;
import com.ellefen.model.Entity.ticket.BeanTicketListScreen;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.system.LoginActivity;
import com.ellefen.newtmc.acivity.train.TrainListActivity;
import com.ellefen.newtmc.adapter.train.TrainListScreenJSSDAdapter;
import com.ellefen.newtmc.adapter.train.TrainListScreenKSSDAdapter;
import com.ellefen.newtmc.adapter.train.TrainListScreenTypeAdapter;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.ArrayList;
import java.util.List;

/**
 * 火车票列表筛选框
 * 
 */
public class PopupWindowTrainListScreen extends PopupWindow {
	/**
	 * Host activity: its window is dimmed while the popup is open, and it is cast to
	 * TrainListActivity to read and replace the shared filter lists.
	 */
	Activity myContext;
	private TextView tv_ok, tv_clear, tv_cancel, tv_kssd,tv_jssd,tv_type;
	public ListView lv_kssd,lv_jssd,lv_type;
	private View mMenuView;
	/**
	 * Current filter values; its S_TIME, E_TIME and TYPE strings only decide preselected rows when
	 * the host's list is still null or empty.
	 */
	private BeanTrainScreenParams ScreenParmas;
	ActionCommon actionCommon;

	/**
	 * Order matters: the views are looked up first, then the listeners and window settings are
	 * set, and only then are the lists bound and the departure tab highlighted.
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("InflateParams")
	public PopupWindowTrainListScreen(final Activity context,
			OnClickListener itemsOnClick, BeanTrainScreenParams beanParams) {
		super(context);
		this.myContext = context;
		this.ScreenParmas = beanParams;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null root, so the popup's own setWidth and setHeight below decide the
		// size.
		mMenuView = inflater.inflate(R.layout.dialog_train_list_screen, null);
		tv_ok = (TextView) mMenuView.findViewById(R.id.act_train_screen_ok);
		tv_clear = (TextView) mMenuView
				.findViewById(R.id.act_train_screen_clear);
		tv_cancel = (TextView) mMenuView
				.findViewById(R.id.act_train_screen_cancel);
		tv_kssd = (TextView) mMenuView.findViewById(R.id.act_train_screen_kssd);
		tv_jssd = (TextView) mMenuView.findViewById(R.id.act_train_screen_jssd);
		tv_type = (TextView) mMenuView.findViewById(R.id.act_train_screen_type);
		lv_kssd = (ListView) mMenuView.findViewById(R.id.act_train_screen_kssdlv);
		lv_jssd = (ListView) mMenuView.findViewById(R.id.act_train_screen_jssdlv);
		lv_type = (ListView) mMenuView.findViewById(R.id.act_train_screen_typelv);
		tv_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		tv_clear.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// 会话失效拦截
				boolean sesStatus = Common.GetSessionStatus(context);
				// An expired session only shows a toast and opens the login page; it does not
				// return, so the reset below still runs.
				if (!sesStatus) {// 会话失效
					System.out
							.println("用户会话失效************************************");
					Toast toast = Toast.makeText(context, "用户会话失效，请重新登录系统",
							Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					// 跳转登录页面
					Common.ToPage(context, LoginActivity.class);
				}
				// A network type of 0 is reported as no connection, and this too only warns before
				// the reset continues.
				if (Util.getNetworkType(context) == 0) {
					System.out.println("当前设备未联网************************************");
					Toast toast = Toast.makeText(context, "当前设备未联网，请联网后再使用",
							Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				// Clear moves the highlight back to the departure tab and shows its list.
				tv_kssd.setSelected(true);
				tv_jssd.setSelected(false);
				tv_type.setSelected(false);
				lv_kssd.setVisibility(View.VISIBLE);
				lv_jssd.setVisibility(View.GONE);
				lv_type.setVisibility(View.GONE);
				// Each clear method builds a fresh list from its resource rather than reusing the
				// host's list.
				clretKSSD();
				clretJSSD();
				clretType();
			}
		});
		// OK goes straight to the caller's listener; the popup neither dismisses itself nor
		// commits anything, so the caller reads the host's lists.
		tv_ok.setOnClickListener(itemsOnClick);
		// The three tab handlers mirror each other: each selects its own label, deselects the
		// other two and leaves only its own ListView visible.
		tv_kssd.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				tv_kssd.setSelected(true);
				tv_jssd.setSelected(false);
				tv_type.setSelected(false);
				lv_kssd.setVisibility(View.VISIBLE);
				lv_jssd.setVisibility(View.GONE);
				lv_type.setVisibility(View.GONE);
			}
		});
		tv_jssd.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				tv_kssd.setSelected(false);
				tv_jssd.setSelected(true);
				tv_type.setSelected(false);
				lv_kssd.setVisibility(View.GONE);
				lv_jssd.setVisibility(View.VISIBLE);
				lv_type.setVisibility(View.GONE);
			}
		});
		tv_type.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				tv_kssd.setSelected(false);
				tv_jssd.setSelected(false);
				tv_type.setSelected(true);
				lv_kssd.setVisibility(View.GONE);
				lv_jssd.setVisibility(View.GONE);
				lv_type.setVisibility(View.VISIBLE);
			}
		});
		this.setContentView(mMenuView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// Dimming happens at construction, not when the popup is shown; the dismiss listener below
		// sets alpha back to 1.
		backgroundAlpha(context, 0.6f);
		this.setBackgroundDrawable(dw);
		mMenuView.setOnTouchListener(new OnTouchListener() {
			@SuppressWarnings("unused")
			public boolean onTouch(View v, MotionEvent event) {
				// getTop is relative to mMenuView, the same frame as event.getY, because this
				// listener sits on mMenuView. If the content starts at 300px, a release at y=120
				// dismisses and one at y=450 does not.
				int height = mMenuView.findViewById(R.id.act_train_screen_layout)
						.getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Returning true consumes every touch that reaches the root view, not only the
				// ones that dismiss.
				return true;
			}
		});

		// 消失时恢复背景透明度
		this.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				backgroundAlpha(context, 1f);
			}
		});

		// The bind methods need the ListViews found above and the host's lists. The departure tab
		// is then marked selected to match the list shown first.
		bindKSSD();
		bindJSSD();
		bindType();
		tv_kssd.setSelected(true);
	}
	 /**
	   * 出发时段区间
	   */
		private void bindKSSD() {
			// An empty adapter is installed first and replaced by the one over real data at the
			// end of the method.
			TrainListScreenKSSDAdapter adapter = new TrainListScreenKSSDAdapter(myContext,
					new ArrayList<BeanTicketListScreen>(),1,lv_kssd);
			lv_kssd.setAdapter(adapter);
			lv_kssd.setCacheColorHint(0);
			// Loading only happens when the host list is null or empty, so checks made earlier
			// survive into later popups. A row is checked when its code occurs anywhere in S_TIME:
			// with S_TIME "12", a row coded "1" also matches. With no S_TIME, row 0 is checked,
			// which needs the resource array to be non-empty.
			if (((TrainListActivity) myContext).listDataKSSD==null || ((TrainListActivity) myContext).listDataKSSD.size() <= 0) {
				((TrainListActivity) myContext).listDataKSSD = Common.getTicketListScreenByRes(myContext, R.array.kssdObj);
				if (ScreenParmas.getS_TIME()!=null && !ScreenParmas.getS_TIME().equals("")) {
					for (int i = 0; i < ((TrainListActivity) myContext).listDataKSSD.size(); i++) {
						if (ScreenParmas.getS_TIME().contains(((TrainListActivity) myContext).listDataKSSD.get(i).getCode().toString())) {
							((TrainListActivity) myContext).listDataKSSD.get(i).setIsCheck(true);
						}
					}
				}else{
				((TrainListActivity) myContext).listDataKSSD.get(0).setIsCheck(true);
				}
			}
			((TrainListActivity) myContext).listDataKSSDTemp=new ArrayList<BeanTicketListScreen>();
			// Temp is rebuilt on every bind as a new list holding each item's clone() result, in
			// the same order as listDataKSSD.
			for (int i = 0; i< ((TrainListActivity) myContext).listDataKSSD.size(); i++) {
				((TrainListActivity) myContext).listDataKSSDTemp.add((BeanTicketListScreen) ((TrainListActivity) myContext).listDataKSSD.get(i).clone());
			}
			// The final adapter takes the host's listDataKSSD object itself, with 1 as its third
			// argument.
			TrainListScreenKSSDAdapter adapter_date = new TrainListScreenKSSDAdapter(myContext,
					((TrainListActivity) myContext).listDataKSSD,1,lv_kssd);
			lv_kssd.setAdapter(adapter_date);
		}
		 /**
		   * 到达时段区间
		   */
			private void bindJSSD() {
				// Same steps as bindKSSD, applied to the arrival list, its resource array, E_TIME
				// and 2 as the adapter's third argument.
				TrainListScreenJSSDAdapter adapter = new TrainListScreenJSSDAdapter(myContext,
						new ArrayList<BeanTicketListScreen>(),2,lv_jssd);
				lv_jssd.setAdapter(adapter);
				lv_jssd.setCacheColorHint(0);
				// As for departure: resource loading and preselection from E_TIME only happen
				// while the host list is null or empty.
				if (((TrainListActivity) myContext).listDataJSSD==null 
						|| ((TrainListActivity) myContext).listDataJSSD.size() <= 0) {
					((TrainListActivity) myContext).listDataJSSD = Common.getTicketListScreenByRes(myContext, R.array.jssdObj);
					if (ScreenParmas.getE_TIME()!=null && !ScreenParmas.getE_TIME().equals("")) {
						for (int i = 0; i < ((TrainListActivity) myContext).listDataJSSD.size(); i++) {
							if (ScreenParmas.getE_TIME().contains(((TrainListActivity) myContext).listDataJSSD.get(i).getCode().toString())) {
								((TrainListActivity) myContext).listDataJSSD.get(i).setIsCheck(true);
							}
						}
					}else{
					((TrainListActivity) myContext).listDataJSSD.get(0).setIsCheck(true);
					}
				}
				((TrainListActivity) myContext).listDataJSSDTemp=new ArrayList<BeanTicketListScreen>();
				for (int i = 0; i< ((TrainListActivity) myContext).listDataJSSD.size(); i++) {
					((TrainListActivity) myContext).listDataJSSDTemp.add((BeanTicketListScreen) ((TrainListActivity) myContext).listDataJSSD.get(i).clone());
				}
				TrainListScreenJSSDAdapter adapter_date = new TrainListScreenJSSDAdapter(myContext,
						((TrainListActivity) myContext).listDataJSSD,2,lv_jssd);
				lv_jssd.setAdapter(adapter_date);
			}
	 /**
	   * 车次类型
	   */
		private void bindType() {
			// Same steps as bindKSSD, applied to the train-type list, its resource array, TYPE and
			// 3 as the adapter's third argument.
			TrainListScreenTypeAdapter adapter = new TrainListScreenTypeAdapter(myContext,
					new ArrayList<BeanTicketListScreen>(),3,lv_type);
			lv_type.setAdapter(adapter);
			lv_type.setCacheColorHint(0);
			if (((TrainListActivity) myContext).listDataType ==null || ((TrainListActivity) myContext).listDataType.size() <= 0) {
				((TrainListActivity) myContext).listDataType = Common.getTicketListScreenByRes(myContext, R.array.typeObj);
				if (ScreenParmas.getTYPE()!=null && !ScreenParmas.getTYPE().equals("")) {
					for (int i = 0; i < ((TrainListActivity) myContext).listDataType.size(); i++) {
						if (ScreenParmas.getTYPE().contains(((TrainListActivity) myContext).listDataType.get(i).getCode().toString())) {
							((TrainListActivity) myContext).listDataType.get(i).setIsCheck(true);
						}
					}
				}else{
				((TrainListActivity) myContext).listDataType.get(0).setIsCheck(true);
				}
			}
			((TrainListActivity) myContext).listDataTypeTemp=new ArrayList<BeanTicketListScreen>();
			for (int i = 0; i< ((TrainListActivity) myContext).listDataType.size(); i++) {
				((TrainListActivity) myContext).listDataTypeTemp.add((BeanTicketListScreen) ((TrainListActivity) myContext).listDataType.get(i).clone());
			}
			TrainListScreenTypeAdapter adapter_date = new TrainListScreenTypeAdapter(myContext,
					((TrainListActivity) myContext).listDataType,3,lv_type);
			lv_type.setAdapter(adapter_date);
		}
	/**
	 * Builds a new list from the resource with row 0 checked, snapshots it into listDataKSSDTemp
	 * and shows it. The host's listDataKSSD is not reassigned here.
	 */
	private void clretKSSD() {
		TrainListScreenKSSDAdapter adapter = new TrainListScreenKSSDAdapter(myContext,
				new ArrayList<BeanTicketListScreen>(), 1, lv_kssd);
		lv_kssd.setAdapter(adapter);
		List<BeanTicketListScreen> listData = new ArrayList<BeanTicketListScreen>();
		lv_kssd.setCacheColorHint(0);
		listData = Common.getTicketListScreenByRes(myContext, R.array.kssdObj);
		if (listData != null && listData.size() > 0) {
			listData.get(0).setIsCheck(true);
		}
		((TrainListActivity) myContext).listDataKSSDTemp = new ArrayList<BeanTicketListScreen>();
		// Cloning happens after row 0 is checked, so each cloned snapshot starts with that check
		// before the loop below rewrites it.
		for (int i = 0; i < listData.size(); i++) {
			((TrainListActivity) myContext).listDataKSSDTemp.add((BeanTicketListScreen) listData.get(i).clone());
		}
		TrainListScreenKSSDAdapter adapter_date = new TrainListScreenKSSDAdapter(
				myContext, listData, 1, lv_kssd);
		lv_kssd.setAdapter(adapter_date);
		// Afterwards, in Temp, only row 0 can stay checked, and only when its code is "-1". If row
		// 0 has code "-1", it stays checked and every other row is unchecked; any other code
		// leaves no row checked.
		for (int i = 0; i < ((TrainListActivity) myContext).listDataKSSDTemp.size(); i++) {
			if (i == 0 && ((TrainListActivity) myContext).listDataKSSDTemp.get(i).getCode()
					.equals("-1")) {
				((TrainListActivity) myContext).listDataKSSDTemp.get(i).setIsCheck(true);
			} else {
				((TrainListActivity) myContext).listDataKSSDTemp.get(i).setIsCheck(false);
			}
		}
	}
	/**
	 * Same reset as clretKSSD for the arrival list, writing listDataJSSDTemp and leaving
	 * listDataJSSD as it was.
	 */
	private void clretJSSD() {
		TrainListScreenJSSDAdapter adapter = new TrainListScreenJSSDAdapter(myContext,
				new ArrayList<BeanTicketListScreen>(), 2, lv_jssd);
		lv_jssd.setAdapter(adapter);
		List<BeanTicketListScreen> listData = new ArrayList<BeanTicketListScreen>();
		lv_jssd.setCacheColorHint(0);
		listData = Common.getTicketListScreenByRes(myContext, R.array.jssdObj);
		if (listData != null && listData.size() > 0) {
			listData.get(0).setIsCheck(true);
		}
		((TrainListActivity) myContext).listDataJSSDTemp = new ArrayList<BeanTicketListScreen>();
		for (int i = 0; i < listData.size(); i++) {
			((TrainListActivity) myContext).listDataJSSDTemp.add((BeanTicketListScreen) listData.get(i).clone());
		}
		TrainListScreenJSSDAdapter adapter_date = new TrainListScreenJSSDAdapter(
				myContext, listData, 2, lv_jssd);
		lv_jssd.setAdapter(adapter_date);
		// Same rule as the departure reset: only row 0 with code "-1" stays checked in
		// listDataJSSDTemp.
		for (int i = 0; i < ((TrainListActivity) myContext).listDataJSSDTemp.size(); i++) {
			if (i == 0 && ((TrainListActivity) myContext).listDataJSSDTemp.get(i).getCode()
					.equals("-1")) {
				((TrainListActivity) myContext).listDataJSSDTemp.get(i).setIsCheck(true);
			} else {
				((TrainListActivity) myContext).listDataJSSDTemp.get(i).setIsCheck(false);
			}
		}
	}
	/**
	 * Same reset as clretKSSD for the train-type list, writing listDataTypeTemp and leaving
	 * listDataType as it was.
	 */
	private void clretType() {
		TrainListScreenTypeAdapter adapter = new TrainListScreenTypeAdapter(myContext,
				new ArrayList<BeanTicketListScreen>(), 3, lv_type);
		lv_type.setAdapter(adapter);
		List<BeanTicketListScreen> listData = new ArrayList<BeanTicketListScreen>();
		lv_type.setCacheColorHint(0);
		listData = Common.getTicketListScreenByRes(myContext, R.array.typeObj);
		if (listData != null && listData.size() > 0) {
			listData.get(0).setIsCheck(true);
		}
		((TrainListActivity) myContext).listDataTypeTemp = new ArrayList<BeanTicketListScreen>();
		for (int i = 0; i < listData.size(); i++) {
			((TrainListActivity) myContext).listDataTypeTemp.add((BeanTicketListScreen) listData.get(i).clone());
		}
		TrainListScreenTypeAdapter adapter_date = new TrainListScreenTypeAdapter(
				myContext, listData, 3, lv_type);
		lv_type.setAdapter(adapter_date);
		// Same rule as the departure reset: only row 0 with code "-1" stays checked in
		// listDataTypeTemp.
		for (int i = 0; i < ((TrainListActivity) myContext).listDataTypeTemp.size(); i++) {
			if (i == 0 && ((TrainListActivity) myContext).listDataTypeTemp.get(i).getCode()
					.equals("-1")) {
				((TrainListActivity) myContext).listDataTypeTemp.get(i).setIsCheck(true);
			} else {
				((TrainListActivity) myContext).listDataTypeTemp.get(i).setIsCheck(false);
			}
		}
	}
	  /**
	   * 设置添加屏幕的背景透明度
	   * 
	   * @param bgAlpha
	   */
	  public void backgroundAlpha(Activity act,float bgAlpha)
	  {
	    // Changes the alpha of the activity's own window. The constructor calls this with 0.6, and
	    // the dismiss listener calls it with 1.
	    WindowManager.LayoutParams lp = act.getWindow().getAttributes();
	    lp.alpha = bgAlpha; //0.0-1.0
	    // FLAG_DIM_BEHIND is added on every call, including the restore call with 1, and is not
	    // cleared here.
	    act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	    act.getWindow().setAttributes(lp);
	  }

}
