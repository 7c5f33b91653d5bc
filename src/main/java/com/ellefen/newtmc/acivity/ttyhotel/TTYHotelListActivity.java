/*
 * Shows a paged hotel list for the city, dates and criteria passed in as a BeanHotelQueryParams
 * under "activity_extra". The first load is a chain of requests. getHotelCode registers the search
 * and receives a cache code (codeStr), initChaiBiao asks whether travel-standard filtering
 * applies, and getHotelData fetches page pageIndex of ten hotels for that code. Date, keyword,
 * filter and star/price changes update the server cache through getHotelScreenData and then reload
 * page one, while the sort and travel-standard toggles reload page one directly. The params and
 * ScreenParams objects hold the current criteria, and the shared loading dialog is opened before a
 * request and closed by getHotelData on success.
 */
package com.ellefen.newtmc.acivity.ttyhotel;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.hjq.bar.TitleBar;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.zhouyou.http.HttpManager;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanHotelQueryParams;
import com.ellefen.model.BeanHotelScreenParams;
import com.ellefen.model.BeanOutStringRET;
import com.ellefen.model.Entity.hotel.SysHotelDataListConfigBean;
import com.ellefen.model.ViewModel.hotel.ViewSearchData;
import com.ellefen.model.ViewModel.ttyhotel.TTYHotelCodeEntity;
import com.ellefen.model.ViewModel.ttyhotel.TTYHotelDataListEntity;
import com.ellefen.model.ViewModel.ttyhotel.TTYHotelListData;
import com.ellefen.model.ViewModel.ttyhotel.TTYHotelStandardData;
import com.ellefen.newtmc.CustomView.CalendarView.HotelCalendarNewActivity;
import com.ellefen.newtmc.CustomView.PopupWindow.PopupWindowHotelIndexScreen;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.acivity.hotel.HotelSignListActivity;
import com.ellefen.newtmc.adapter.hotel.TravelStandardAdapter;
import com.ellefen.newtmc.adapter.ttyHotel.TTYHotelListAdapter;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_ttyhotel_list)
public class TTYHotelListActivity extends BaseActivityNew implements BaseQuickAdapter.RequestLoadMoreListener {

	@ViewInject(R.id.tty_hotel_list_title)
	private TitleBar titleBar;
	@ViewInject(R.id.tty_hotel_list_recyc)
	private RecyclerView recycList;
	@ViewInject(R.id.act_hotel_list_sdate)
	private TextView tvSdate;
	@ViewInject(R.id.act_hotel_list_edate)
	private TextView tvEdate;
	@ViewInject(R.id.rbt_xingji)
	private TextView tvXingJi;
	@ViewInject(R.id.rbt_shaixuan)
	private TextView tvShaiXuan;
	@ViewInject(R.id.fl_data_null)
	private FrameLayout fl_data_null;
	@ViewInject(R.id.act_hotel_list_edit)
	private EditText etSearch;
	@ViewInject(R.id.rbt_price)
	private CheckBox cbPrice;
	@ViewInject(R.id.rbt_chaibiao)
	private CheckBox cbChaiBiao;

	/**
	 * Page numbers start at 1. A refresh resets this to 1, load-more increments it, and a failed
	 * later page decrements it again.
	 */
	private int pageIndex = 1;
	private String sdate;
	private String edate;
	/**
	 * Holds the last page received, or the adapter's full list after an item click.
	 */
	private List<TTYHotelDataListEntity> hotelData;
	private TTYHotelListAdapter adapter;
	/**
	 * Cache code returned by the server in getHotelCode. The list, travel-standard, screen and
	 * detail requests all need it.
	 */
	private String codeStr;
	/**
	 * Read from the intent in initData and then changed in place by the date, keyword and
	 * star/price handlers, so cache requests always see the latest criteria.
	 */
	private BeanHotelQueryParams params;
	private PopupWindowHotelIndexScreen menuWindow;
	/**
	 * Carries the sort order (DESC), the travel-standard flag (ISDJ), the price range, the star
	 * grade (XJ) and the district, business, service and name filters sent with list requests.
	 */
	private BeanHotelScreenParams ScreenParams;
	/**
	 * Comma-joined grade values built from the star popup's selection.
	 */
	private String grades_cs;
	/**
	 * Total hotel count from the first page, shown in the title as "City(count)".
	 */
	private String count;

	@Override
	public void initView() {
		super.initView();
		titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		// Fills params and ScreenParams, which getHotelCode reads when setData starts the request
		// chain.
		initData();
	}

	@Override
	public void setData() {
		super.setData();
		// The adapter starts empty, and the first successful page replaces its data through
		// setNewData.
		adapter = new TTYHotelListAdapter(null);
		recycList.setAdapter(adapter);
		recycList.setLayoutManager(new LinearLayoutManager(this));
		// 设置条目加载动画
		adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
		// 动画是否只在第一次显示
		adapter.isFirstOnly(true);
		//设置加载更多监听
		adapter.setOnLoadMoreListener(this, recycList);
		//查询到基础数据
		getHotelCode();
	}

	private void initData() {
		// The extra must be present, because the title, the date labels and every request read
		// params without a null check.
		params = (BeanHotelQueryParams) getIntent().getSerializableExtra("activity_extra");
		//初始化筛选条件
		ScreenParams = new BeanHotelScreenParams();
		// "0" is the default order until the price toggle sets "2" or "1".
		ScreenParams.setDESC("0");
		ScreenParams.setHotel_Name("");
		ScreenParams.setXZQ("");
		ScreenParams.setBUSINESS("");
		ScreenParams.setService("");

		titleBar.setTitle(params.getCITYNAME());
		sdate = params.getS_DATE();
		edate = params.getE_DATE();
		// For a date string in yyyy-MM-dd form, substring(5, 10) keeps just the MM-dd part.
		tvSdate.setText("住 " + sdate.substring(5, 10));
		tvEdate.setText("离 " + edate.substring(5, 10));
		if (!"".equals(params.getGJZ_TXT()))
			etSearch.setText(params.getGJZ_TXT());
		//星级筛选初始化
		initGradeData();
	}

	/**
	 * 用户筛选数据初始化
	 */
	private void initGradeData() {
		// The filter counts as unset only when all three values are empty, or all three are null.
		// In that case the default range 100 to 100000 with no grade is used, and any other mix
		// takes the else branch.
		if (("".equals(params.getGRADE()) && "".equals(params.getPRICE1()) && "".equals(params.getPRICE2())) ||
				(params.getGRADE() == null && params.getPRICE1() == null && params.getPRICE2() == null)) {
			tvXingJi.setSelected(false);
			ScreenParams.setPrice1("100");
			ScreenParams.setPrice2("100000");
			ScreenParams.setXJ("");
		} else {
			// Values equal to the default range with an empty grade still leave the star button
			// unhighlighted, even though they are copied below.
			if ("100".equals(params.getPRICE1()) && "100000".equals(params.getPRICE2())
					&& "".equals(params.getGRADE()))
				tvXingJi.setSelected(false);
			else
				tvXingJi.setSelected(true);
			ScreenParams.setPrice1(params.getPRICE1());
			ScreenParams.setPrice2(params.getPRICE2());
			// XJ gets GRADE through Util.numToGrade, the same conversion used when the cache is
			// registered in getHotelCode.
			ScreenParams.setXJ(Util.numToGrade(params.getGRADE()));
		}
	}

	/**
	 * 查询到缓存编号
	 */
	private void getHotelCode() {
		// This loading dialog is closed in getHotelData's onSuccess after the whole chain has run,
		// or when an earlier step of the chain fails.
		dialog = Common.LoadingDialogShow(this, "");
		// The resource string is a format template filled positionally, and the trailing "" fills
		// its last slot.
		String paramsJson = String.format(getString(R.string.seachhotel_addcache), Common.GetUserUID(TTYHotelListActivity.this),
				params.getCITYNAME(), params.getG_OR_S(), params.getS_DATE(), params.getE_DATE(), Util.numToGrade(params.getGRADE()),
				params.getGJZ_TXT(), params.getPRICE1(), params.getPRICE2(), "");
		HttpManager.post("/App_Security/AppTTYHotel.ashx")
				.upString(paramsJson)
				.execute(new SimpleCallBack<TTYHotelCodeEntity>() {
					@Override
					public void onError(ApiException e) {
						fl_data_null.setVisibility(View.VISIBLE);
						initHttpError(e.getCode(), e.getMessage());
					}

					@Override
					public void onSuccess(TTYHotelCodeEntity hotelCode) {
						// A missing code stops the chain here, because every later request needs
						// codeStr.
						if (hotelCode == null || TextUtils.isEmpty(hotelCode.getTHotelStrCode())) {
							Common.LoadingDialogClose(dialog);
							Common.Toast(TTYHotelListActivity.this, getString(R.string.error_msg));
							return;
						}
						codeStr = hotelCode.getTHotelStrCode();
						initChaiBiao();
					}
				});

	}

	private void initChaiBiao() {
		// Asks the server whether the customer's travel standard applies to this cached search.
		String paramsJson = String.format(getString(R.string.get_customer_fittravel),
				Common.GetUserUID(this), codeStr);
		HttpManager.post("/App_Security/HotelApp.ashx")
				.upString(paramsJson)
				.execute(new SimpleCallBack<BeanOutStringRET>() {
					@Override
					public void onError(ApiException e) {
						initHttpError(e.getCode(), e.getMessage());
					}

					@Override
					public void onSuccess(BeanOutStringRET ret) {
						// An empty DATA is treated as "0". "0" hides the travel-standard checkbox,
						// "1" checks it and shows the right title that opens the standard dialog,
						// and any other value leaves the checkbox as it is.
						String dj = "0";
						if (!TextUtils.isEmpty(ret.getDATA())) {
							dj = ret.getDATA();
						}
						ScreenParams.setISDJ(dj);
						switch (dj) {
							case "0":
								cbChaiBiao.setVisibility(View.GONE);
								break;
							case "1":
								cbChaiBiao.setChecked(true);
								titleBar.setRightTitle("差旅标准");
								break;
							default:
								break;
						}
						// The list is loaded whatever the flag turned out to be.
						getHotelData();

					}
				});
	}

	private void getHotelData() {
		// The page size is sent as the string "10", and the same 10 is used below to detect the
		// last page.
		String paramsJson = String.format(getString(R.string.select_first_hotel_data),
				Common.GetUserUID(TTYHotelListActivity.this), ScreenParams.getDESC(), codeStr, ScreenParams.getISDJ(),
				pageIndex + "", "10");
		HttpManager.post("/App_Security/AppTTYHotel.ashx")
				.upString(paramsJson)
				.execute(new SimpleCallBack<TTYHotelListData>() {
					@Override
					public void onError(ApiException e) {
						initHttpError(e.getCode(), e.getMessage());
						// Rolls back the increment made by onLoadMoreRequested, so the next
						// load-more asks for the same page again. Page 1 is never decremented.
						if (pageIndex > 1)
							pageIndex--;
						adapter.loadMoreFail();
						fl_data_null.setVisibility(View.VISIBLE);
					}

					@Override
					public void onSuccess(TTYHotelListData hotelData) {
						Common.LoadingDialogClose(dialog);
						TTYHotelListActivity.this.hotelData = hotelData.getHotel_OrderList();
						// An empty later page only ends load-more and keeps the rows already
						// shown. An empty first page switches to the empty view and shows "(0)" in
						// the title.
						if (TTYHotelListActivity.this.hotelData == null || TTYHotelListActivity.this.hotelData.isEmpty()) {
							if (pageIndex > 1) {
								adapter.loadMoreEnd();
								return;
							}
							fl_data_null.setVisibility(View.VISIBLE);
							recycList.setVisibility(View.GONE);
							titleBar.setTitle(params.getCITYNAME() + "(0)");
							return;
						}
						// The first page replaces the adapter data and sets the total in the
						// title, and later pages are appended.
						if (pageIndex == 1) {
							fl_data_null.setVisibility(View.GONE);
							recycList.setVisibility(View.VISIBLE);
							count = hotelData.getHotelListCount();
							titleBar.setTitle(params.getCITYNAME() + "(" + count + ")");
							adapter.setNewData(TTYHotelListActivity.this.hotelData);
						} else {
							adapter.addData(TTYHotelListActivity.this.hotelData);
							adapter.loadMoreComplete();
						}
						// A short page marks the end. With 23 hotels, pages 1 to 3 return 10, 10
						// and 3 rows, so the third page stops load-more. With exactly 20 hotels,
						// page 3 comes back empty and the empty-result branch ends it instead.
						if (TTYHotelListActivity.this.hotelData.size() < 10) {
							adapter.loadMoreEnd();
						}
						// The listener is attached again after every successful load. It reads the
						// adapter's data at click time, so appended pages are included.
						HotelOnItemClick();
					}
				});
	}

	private void HotelOnItemClick() {
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				hotelData = adapter.getData();
				Bundle bundle = new Bundle();
				// The detail page receives the hotel id, the hotel name and the current cache
				// code.
				bundle.putString("activity_extra", hotelData.get(position).getHIM_HOTELID());
				bundle.putString("activity_extra_1", hotelData.get(position).getHIM_NAME());
				bundle.putString("activity_extra_2", codeStr);
				Common.ToNextPage(TTYHotelListActivity.this, TTYHotelDetailActivity.class, bundle);
			}
		});
	}

	/**
	 * xUtils sends clicks on the listed view ids here, and the method dispatches on the clicked
	 * view's id.
	 */
	@Event(value = {2131298170, 2131298172, 2131298167, 2131298156, 2131297856, 2131296405, 2131296398, 2131296395,
			2131298672, 2131297934})
	private void onClick(View v) {
		Bundle bundle;
		switch (v.getId()) {
			case R.id.act_hotel_list_date: //时间
				//到订房日历界面
				bundle = new Bundle();
				bundle.putString("dateIn", sdate);
				bundle.putString("dateOut", edate);
				// Results come back through onActivityResult, which branches on the result code
				// rather than on this request code.
				Common.ToPageResult(TTYHotelListActivity.this, HotelCalendarNewActivity.class, 12, bundle);
				break;
			case R.id.rbt_shaixuan: //筛选
				//到筛选界面
				bundle = new Bundle();
				bundle.putSerializable("ScreenParams", ScreenParams);
				bundle.putString("codeStr", codeStr);
				// The screen page receives the current ScreenParams, and its result arrives with
				// result code 15.
				Common.ToPageResult(TTYHotelListActivity.this, TTYHotelScreenActivity.class, 13, bundle);
				break;
			case R.id.act_hotel_list_search: //搜索
			case R.id.act_hotel_list_edit: //编辑框
				//到关键字搜索界面
				bundle = new Bundle();
				bundle.putString("CityCode", params.getCITYCODE());
				bundle.putString("CityName", params.getCITYNAME());
				bundle.putString("SearchData", etSearch.getText().toString());
				Common.ToPageResult(TTYHotelListActivity.this, TTYHotelSearchActivity.class, 13, bundle);
				break;
			case R.id.rbt_xingji: //星级
				//弹出星级筛选框
				menuWindow = new PopupWindowHotelIndexScreen(TTYHotelListActivity.this,
						params, itemsOnClick);
				menuWindow.showAtLocation((View) findViewById(R.id.tty_hotel_list_recyc), Gravity.BOTTOM
						| Gravity.CENTER_HORIZONTAL, 0, 0);
				break;
			case R.id.rbt_price: //价格
				// From "价格排序" or "从低到高", the first tap switches to "从高到低" with DESC "2". The next
				// tap switches to "从低到高" with DESC "1", and every tap reloads from page 1.
				cbPrice.setChecked(true);
				if (cbPrice.getText().toString().equals("从低到高") ||
						cbPrice.getText().toString().equals("价格排序")) {
					cbPrice.setText("从高到低");
					ScreenParams.setDESC("2");
				} else if (cbPrice.getText().toString().equals("从高到低")) {
					cbPrice.setText("从低到高");
					ScreenParams.setDESC("1");
				}
				pageIndex = 1;
				dialog = Common.LoadingDialogShow(TTYHotelListActivity.this, "");
				getHotelData();
				break;
			case R.id.rbt_chaibiao: //差旅标准
				// By the time the click arrives the checkbox has already toggled, so its new state
				// maps straight to ISDJ "1" or "0".
				if (cbChaiBiao.isChecked())
					ScreenParams.setISDJ("1");
				else
					ScreenParams.setISDJ("0");
				dialog = Common.LoadingDialogShow(TTYHotelListActivity.this, "");
				pageIndex = 1;
				getHotelData();
				break;
			default:
				break;
		}
	}

	/**
	 * popWindow点击事件
	 */
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {
		// Only the popup's OK button is handled, and any other view id in the popup is ignored.
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.tv_ok:
					// A null or zero low price clears PRICE1. A null high price, "不限", or 1500
					// becomes 100000, so choosing 0 and 1500 sends "" and "100000".
					if (menuWindow.Lprice == null || Integer.parseInt(menuWindow.Lprice) == 0) {
						params.setPRICE1("");
						ScreenParams.setPrice1("");
					} else {
						params.setPRICE1(menuWindow.Lprice);
						ScreenParams.setPrice1(menuWindow.Lprice);
					}
					if (menuWindow.Hprice == null || "不限".equals(menuWindow.Hprice) ||
							Integer.parseInt(menuWindow.Hprice) == 1500) {
						params.setPRICE2("100000");
						ScreenParams.setPrice2("100000");
					} else {
						params.setPRICE2(menuWindow.Hprice);
						ScreenParams.setPrice2(menuWindow.Hprice);
					}

					if (menuWindow.grades_arr == null || menuWindow.grades_arr.size() == 0) {
						grades_cs = "";
					} else {
						// Joins the selected grades in order, so a selection of "x" and "y"
						// becomes "x,y".
						for (int i = 0; i < menuWindow.grades_arr.size(); i++) {
							if (i == 0) {
								grades_cs = menuWindow.grades_arr.get(i);
							} else {
								grades_cs += "," + menuWindow.grades_arr.get(i);
							}
						}
					}
					params.setGRADE(grades_cs);
					ScreenParams.setXJ(Util.numToGrade(grades_cs));
					menuWindow.dismiss();
					// Re-evaluates the star highlight and copies the new prices and grade from
					// params into ScreenParams again.
					initGradeData();
					//后台参数修改，重新查询数据
					getHotelScreenData();
					break;
				default:
					break;
			}
		}
	};

	/**
	 * 更改筛选条件，重新查询
	 */
	private void getHotelScreenData() {
		// Updates the existing cache entry with the current criteria. The response code is only
		// checked for emptiness, and codeStr itself is kept.
		dialog = Common.LoadingDialogShow(TTYHotelListActivity.this, "");
		String paramsJson = String.format(getString(R.string.seachhotellist_addcache), Common.GetUserUID(TTYHotelListActivity.this),
				codeStr, params.getCITYNAME(), params.getS_DATE(), params.getE_DATE(), params.getGJZ_TXT(),
				ScreenParams.getBUSINESS(), ScreenParams.getXZQ(), ScreenParams.getPrice1(), ScreenParams.getPrice2(),
				ScreenParams.getHotel_Name(), ScreenParams.getService(), ScreenParams.getXJ());
		HttpManager.post("/App_Security/AppTTYHotel.ashx")
				.upString(paramsJson)
				.execute(new SimpleCallBack<TTYHotelCodeEntity>() {
					@Override
					public void onError(ApiException e) {
						fl_data_null.setVisibility(View.VISIBLE);
						initHttpError(e.getCode(), e.getMessage());
					}

					@Override
					public void onSuccess(TTYHotelCodeEntity hotelCode) {
						if (hotelCode == null || TextUtils.isEmpty(hotelCode.getTHotelStrCode())) {
							Common.LoadingDialogClose(dialog);
							Common.Toast(TTYHotelListActivity.this, getString(R.string.error_msg));
							return;
						}
						// New criteria always restart paging at the first page.
						pageIndex = 1;
						getHotelData();
					}
				});

	}

	@Override
	public void onLoadMoreRequested() {
		// getHotelData closes this dialog when the page arrives successfully.
		dialog = Common.LoadingDialogShow(this, "");
		pageIndex++;
		getHotelData();
	}

	/**
	 * 查看差旅标准
	 */
	@Override
	public void onRightClick(View v) {
		super.onRightClick(v);
		getTravelStandard();
		// The right title stays unclickable until the standard request completes.
		titleBar.getRightView().setClickable(false);
	}

	/**
	 * 获取差旅标准
	 */
	private void getTravelStandard() {
		String paramsJson = String.format(getString(R.string.get_hotelstruser_config),
				Common.GetUserUID(TTYHotelListActivity.this), codeStr);
		HttpManager.post("/App_Security/HotelApp.ashx")
				.upString(paramsJson)
				.execute(new SimpleCallBack<TTYHotelStandardData>() {
					@Override
					public void onError(ApiException e) {
						// The right title is made clickable again on both outcomes, so the user
						// can retry after an error.
						titleBar.getRightView().setClickable(true);
						initHttpError(e.getCode(), e.getMessage());
					}

					@Override
					public void onSuccess(TTYHotelStandardData ret) {
						titleBar.getRightView().setClickable(true);
						// Checking isFinishing keeps the dialog from being shown on an activity
						// that is closing.
						if (ret == null || isFinishing())
							return;
						List<SysHotelDataListConfigBean> standardList = ret.getSys_Hotel_DataList_Config();
						if (standardList == null || standardList.isEmpty()) {
							Common.Toast(TTYHotelListActivity.this, "暂无差旅标准");
							return;
						}
						showTravelStandard(standardList);
					}
				});
	}

	/**
	 * 展示差旅标准
	 */
	private void showTravelStandard(List<SysHotelDataListConfigBean> standardList) {
		// This local DialogPlus shadows the shared loading-dialog field and is dismissed only by
		// its close icon, since it cannot be cancelled.
		DialogPlus dialog = DialogPlus.newDialog(this)
				.setContentHolder(new ViewHolder(R.layout.dlg_tty_travel_standard))
				.setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
				.setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
				.setGravity(Gravity.CENTER)
				.setCancelable(false)
				.setContentBackgroundResource(R.color.transparent)
				.setFooter(R.layout.dlg_footer)
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(DialogPlus dialog, View view) {
						switch (view.getId()) {
							case R.id.iv_close:
								dialog.dismiss();
								break;
						}
					}
				})
				.create();
		dialog.show();
		RecyclerView recyclerView = (RecyclerView) dialog.getHolderView().findViewById(R.id.rv_travel_standard);
		TextView tvRole = (TextView) dialog.getHolderView().findViewById(R.id.tv_standard_role);
		TextView tvNone = (TextView) dialog.getHolderView().findViewById(R.id.tv_none);
		RelativeLayout rlCb = (RelativeLayout) dialog.getHolderView().findViewById(R.id.rl_cb);
		// The first entry decides the display. An HSC_NCONFIG of "0" shows the "none" message;
		// otherwise the first entry's role name is shown and the whole list goes to the adapter.
		if ("0".equals(standardList.get(0).getHSC_NCONFIG())) {
			rlCb.setVisibility(View.INVISIBLE);
			tvNone.setVisibility(View.VISIBLE);
		} else {
			tvRole.setText("一、员工级别: " + standardList.get(0).getHSC_ROLE_NAME());
			TravelStandardAdapter adapter = new TravelStandardAdapter(this,
					R.layout.item_travel_standard, standardList);
			recyclerView.setLayoutManager(new LinearLayoutManager(this));
			recyclerView.setAdapter(adapter);
		}
	}

	/**
	 * 保存查询缓存并跳转到酒店列表
	 */
	private void saveCode() {
		// Registers a query cache from the current params. On FAG "1" with a non-empty DATA, it
		// stores the code on the application instance and opens HotelSignListActivity with params.
		final String paramsJson = String.format(getString(R.string.add_hotel_query_cache),
				Common.GetUserUID(TTYHotelListActivity.this), params.getG_OR_S(),
				params.getCITYCODE(), params.getCITYNAME(), params.getS_DATE(), params.getE_DATE(),
				params.getGRADE(), params.getGJZ_TXT(), params.getPRICE1(), params.getPRICE2());
		new ActionCommonImpl<ViewSearchData>(TTYHotelListActivity.this,
				new TypeToken<ViewSearchData>() {
				}.getType()).run(getString(R.string.methodname_hotel),
				paramsJson, new ActionCallbackListener<ViewSearchData>() {
					@Override
					public void onSuccess(ViewSearchData data) {
						if (data == null || !"1".equals(data.getFAG()) || data.getRET() == null ||
								TextUtils.isEmpty(data.getRET().getDATA())) {
							Common.Toast(TTYHotelListActivity.this, "查询酒店数据有误，请稍后重试");
							return;
						}
						if (data.getFAG().equals("1")) {
							MyApp.getInstance().setHotelStrCode(data.getRET().getDATA());
							Bundle bundle = new Bundle();
							bundle.putSerializable("activity_extra", params);
							Common.ToPage(TTYHotelListActivity.this, HotelSignListActivity.class, bundle);
						}
					}

					@Override
					public void onFailure(String errorEvent, String message) {
						initError(errorEvent, message);
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result that comes back without an Intent is ignored.
		if (data == null)
			return;
		// New dates update both the labels and params, then refresh the cache and reload page 1.
		// Dates cut with the same MM-dd slicing as in initData.
		if (resultCode == 13) { //重新选择时间
			String dateIn = data.getStringExtra("dateIn");
			String dateOut = data.getStringExtra("dateOut");
			if (dateIn == null || dateOut == null)
				return;
			sdate = dateIn;
			edate = dateOut;
			tvSdate.setText("住 " + sdate.substring(5, 10));
			tvEdate.setText("离 " + edate.substring(5, 10));
			params.setS_DATE(sdate);
			params.setE_DATE(edate);
			getHotelScreenData();
		}
		if (resultCode == 15) { //重新筛选
			// The screen page's result replaces ScreenParams entirely. Any district, business,
			// service or name filter also clears the keyword, and only then is the filter button
			// highlighted.
			ScreenParams = (BeanHotelScreenParams) data.getSerializableExtra("params");
			if (TextUtils.isEmpty(ScreenParams.getXZQ()) &&
					TextUtils.isEmpty(ScreenParams.getBUSINESS()) &&
					TextUtils.isEmpty(ScreenParams.getService()) &&
					TextUtils.isEmpty(ScreenParams.getHotel_Name())) {
				tvShaiXuan.setSelected(false);
			} else {
				tvShaiXuan.setSelected(true);
				etSearch.setText("");
				params.setGJZ_TXT("");
			}
			getHotelScreenData();
		}
		// A new keyword clears the four screen filters and the filter highlight before refreshing
		// the cache.
		if (resultCode == 21) { //关键字搜索
			String s = data.getStringExtra("data");
			if (s != null) {
				etSearch.setText(s);
				params.setGJZ_TXT(s);
				ScreenParams.setBUSINESS("");
				ScreenParams.setHotel_Name("");
				ScreenParams.setService("");
				ScreenParams.setXZQ("");
				tvShaiXuan.setSelected(false);
				getHotelScreenData();
			}
		}
	}

	@Override
	protected int getTitleBarId() {
		// Tells the base class which TitleBar this layout uses.
		return R.id.tty_hotel_list_title;
	}
}
