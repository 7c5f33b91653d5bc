/*
 * Home-screen train search form: onCreateView inflates the layout, wires its widgets and prefills
 * today's date plus a route. The route comes from the most recent stored search, or from a fixed
 * pair with codes PEK and SHA when none is stored. The date and city pickers are started with
 * request codes 3, 41 and 42, and onActivityResult writes their answers back. The query button
 * validates the form, records the route in a five-entry history stored as JSON, and opens the
 * train list either directly or after a server call. The startCityCode and endCityCode fields are
 * always changed together with the visible city names, so the pair stays matched.
 */
package com.ellefen.newtmc.fragment.system;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ellefen.common.JsonHelper;
import com.ellefen.common.MyLog;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanTrainCity;
import com.ellefen.model.BeanTrainQueryParams;
import com.ellefen.model.ViewModel.train.ViewTrainHtCity;
import com.ellefen.model.ViewModel.train.ViewTrainPortData;
import com.ellefen.model.ViewModel.train.ViewTrainStation;
import com.ellefen.newtmc.CustomView.City.TrainCityListActivity;
import com.ellefen.newtmc.CustomView.DateSelect.CalendarSinglePickActivity;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.train.TrainListActivity;
import com.ellefen.newtmc.utils.AppSharedUtil;
import com.ellefen.newtmc.utils.Common.Common;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 描        述：首页 火车查询页
 */
public class HomeTrainIndexFragment extends Fragment {
	private View rootView;
	private LinearLayout ll_start_city, ll_end_city, ll_date,linxz;
	private TextView startCity, endCity, tvdate,tvType,tvVlaue,tvxz;
	private CheckBox frag_check;
	private Button but_query;
	private RadioGroup radioGroup;
	/**
	 * 出发城市id、到达城市id
	 */
	private String startCityCode, endCityCode,sys_logo;
	/**
	 * Replaced with a new instance on every getTrainCode call; getTrainModel uses its own local
	 * instance instead.
	 */
	private ActionCommonImpl actionCommon;
	private LinearLayout ll_city_history;
	private TextView tv_clear_city;

	/**
	 * Newest-first recent routes with null entries removed, set only by bindCityHistoryList;
	 * initHistoryCity reads index 0.
	 */
	private List<BeanTrainCity> historyCity;

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_tab_train_index, container,false);
		// Order matters: initView must find the widgets before bindData writes to them, and
		// bindData reads sys_logo before getTrainModel puts it into its request.
		initView();
		bindData();
		bindListener();
		getTrainModel();
		return rootView;
	}
	/**
	 * Sets today's date first so that initHistoryCity can overwrite it, or leave it in place if
	 * the stored date cannot be parsed.
	 */
	private void bindData() {
		setDefaultDate();
		/**
		 * 初始化火车历史城市数据并显示
		 */
		bindCityHistoryList();

		// With stored history the newest route fills both cities; otherwise the resource default
		// names are paired with codes PEK and SHA.
		if (historyCity!=null&&historyCity.size()>0){
			initHistoryCity();
		}else {
			startCity.setText(getString(R.string.city));
			endCity.setText(getString(R.string.city_sh));
			startCityCode ="PEK";
			endCityCode = "SHA";
		}
		// User number read from the private NEWTMC_USER_INFO preferences; only getTrainModel uses
		// it.
		sys_logo=Common.SPGet(getActivity(), Context.MODE_PRIVATE, "NEWTMC_USER_INFO", "USER_NO");
	}

	private void initView() {
		ll_start_city = (LinearLayout) rootView
				.findViewById(R.id.act_train_index_linstart);
		startCity = (TextView) rootView
				.findViewById(R.id.act_train_index_startcity);
		ll_end_city = (LinearLayout) rootView
				.findViewById(R.id.act_train_index_linend);
		endCity = (TextView) rootView
				.findViewById(R.id.act_train_index_endcity);
		ll_date = (LinearLayout) rootView
				.findViewById(R.id.act_train_index_lindate);
		tvdate = (TextView) rootView.findViewById(R.id.act_train_index_date);
		linxz = (LinearLayout) rootView.findViewById(R.id.act_train_index_linxz);
		tvxz = (TextView) rootView.findViewById(R.id.act_train_index_tvxz);
		frag_check = (CheckBox) rootView.findViewById(R.id.frag_check);
		radioGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
		tvType = (TextView) rootView.findViewById(R.id.act_train_index_type);
		tvVlaue = (TextView) rootView.findViewById(R.id.act_train_index_type_vlaue);
		but_query = (Button) rootView.findViewById(R.id.act_train_index_query);
		ll_city_history = (LinearLayout) rootView
				.findViewById(R.id.ll_city_history);
		tv_clear_city = (TextView) rootView.findViewById(R.id.tv_clear_city);

		// Gives the codes a value before bindData, which overwrites them in either branch.
		startCityCode ="PEK";
		endCityCode = "SHA";
	}

	/**
	 * 点击事件处理
	 */
	private void bindListener() {
		ll_date.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				// Passes the type "train" and the currently shown date text to the picker.
				bundle.putString("numtype", "train");
				bundle.putString("date", tvdate.getText().toString());
				// Request code 3 is the date branch in onActivityResult; codes 41 and 42 below are
				// the start and end city branches.
				Common.ToPageResult(getActivity(), CalendarSinglePickActivity.class,3,bundle);
			}
		});

		ll_start_city.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Common.ToPageResult(getActivity(), TrainCityListActivity.class, 41);
			}
		});
		ll_end_city.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Common.ToPageResult(getActivity(), TrainCityListActivity.class, 42);
			}
		});

		linxz.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.img_rotate_anim_two);
				tvxz.startAnimation(animation);

				// Swaps names and codes in the same step, so PEK→SHA becomes SHA→PEK and never a
				// mismatched pair.
				String endCityStr = endCity.getText().toString().trim();
				String startCityStr = startCity.getText().toString().trim();
				startCity.setText(endCityStr);
				endCity.setText(startCityStr);
				String strCode = startCityCode;
				startCityCode = endCityCode;
				endCityCode =strCode ;

			}
		});
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// tvVlaue carries the trip-purpose code ("1" business, "2" private) that
				// saveParams requires and stores; other ids change nothing.
				switch (checkedId){
					case R.id.radio_yg:
						tvType.setText("因公");
						tvVlaue.setText("1");
						break;

					case R.id.radio_ys:
						tvType.setText("因私");
						tvVlaue.setText("2");
						break;
				}
			}
		});
		but_query.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                 saveParams();
			}
		});

		tv_clear_city.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty stored value is read as "no history" by both bindCityHistoryList and
				// saveCity; the in-memory historyCity list is left as it is.
				Common.SetTrainCity(getActivity(), "");
				ll_city_history.setVisibility(View.GONE);
				tv_clear_city.setVisibility(View.GONE);
			}
		});

	}

	/**
	 * 拼接参数跳转
	 */
	private void saveParams() {
		// Validation runs in this order: both names present, names different, purpose chosen; only
		// the first failing check shows a toast.
		String startCityStr = startCity.getText().toString().trim();
		String endCityStr = endCity.getText().toString().trim();
		if ("".equals(startCityStr) || "".equals(endCityStr)) {
			Common.Toast(getActivity(), "请选择出发城市和到达城市！");
		} else {
			// Compares display names, not codes.
			if(startCityStr.equals(endCityStr)) {
				Common.Toast(getActivity(), "出发和到达不可以相同！");
			}else if("".equals(tvType.getText().toString())|| "".equals(tvVlaue.getText().toString())){
                Common.Toast(getActivity(), "请选择您的订票性质！");
            }else {
				// The purpose code goes into the app singleton before the query starts.
				MyApp.getInstance().setUserType(tvVlaue.getText().toString());
				/**
				 * 保存查询参数，用于重新查询
				 */
				BeanTrainQueryParams params = new BeanTrainQueryParams();
				params.setSCITYName(startCityStr);
				params.setSCITY(startCityCode);
				params.setECITYName(endCityStr);
				params.setECITY(endCityCode);
				params.setDATE(tvdate.getText().toString());
				// Fixed sort values; getTrainCode also puts them into its request text.
				params.setDescType(2);
				params.setDesc(1);

				// The route is added to history as soon as validation passes, before any server
				// reply.
				saveCity(params);

				if (frag_check.isChecked()) {

					// When checked, the type filter is set and navigation waits on getTrainCode;
					// when unchecked, the filter is empty and the list opens at once with request
					// code 21.
					params.setSelectType("高铁/城际,动车");
					/**
					 * 获取缓存，再跳转
					 */
					getTrainCode(params);

				}else {
					params.setSelectType("");
					Bundle bundle = new Bundle();
					bundle.putSerializable("params", params);
					MyApp.getInstance().setParams(params);
					Common.ToPageResult(getActivity(), TrainListActivity.class,
							21, bundle);
				}
			}
		}
	}

	private void getTrainCode(final BeanTrainQueryParams  params) {

		// The loading dialog is closed at the start of both callbacks, so every reply path
		// dismisses it.
		final Dialog dialog = Common.LoadingDialogShow(getActivity(), "");

		// The request text is built from a format resource with the user id, the city names (not
		// the codes), the date and the two sort values.
		String trainCode = String.format(
				getString(R.string.query_tarin_data),
				Common.GetUserUID(getActivity()), params.getSCITYName(),
				params.getECITYName(), params.getDATE(),params.getDescType()+"",params.getDesc()+""

		);
		Type type = new TypeToken<ViewTrainStation>() {
		}.getType();
		actionCommon = new ActionCommonImpl<>(getActivity(), type);

		actionCommon.run(getString(R.string.methodname_train),
				trainCode, new ActionCallbackListener<ViewTrainStation>() {

					@Override
					public void onSuccess(ViewTrainStation viewOrder) {
						Common.LoadingDialogClose(dialog);
						// Checked after closing the dialog, so a detached fragment still dismisses
						// it but does no UI work.
						if(!isAdded()){
							return;
						}
						// Success needs a non-null RET and FAG equal to "1"; an empty Train_App
						// list is reported as "no trains found" rather than as a system error.
						if (viewOrder != null && viewOrder.getRET() != null
								&& "1".equals(viewOrder.getFAG())) {
							if(viewOrder.getRET().getTrain_App()!=null
									&& viewOrder.getRET().getTrain_App().size()!=0) {
								// StrCode from the reply and the params are stored in the app
								// singleton before TrainListActivity is opened.
								MyApp.getInstance().setTrainStrCode(viewOrder.getRET().getStrCode());
								/**
								 * 保存查询参数，用于重新查询
								 */
								MyApp.getInstance().setParams(params);
								Bundle bundle = new Bundle();
								bundle.putSerializable("params", params);
								Common.ToPageResult(getActivity(), TrainListActivity.class,
										21, bundle);
							}else{
								Common.Toast(getActivity(),
										"很遗憾！没有找到相关车次信息，换个条件试试吧:)");
								return;
							}
						} else {
							Common.Toast(getActivity(), "系统繁忙，请稍后重试！");
						}

					}

					@Override
					public void onFailure(String fag, String msg) {
						Common.LoadingDialogClose(dialog);
						MyLog.I("接口失败-获取火车缓存CODE信息-fag:" + fag + "msg:" + msg);
					}
				});

	}

	/**
	 * 设置默认日期为今天
	 */
	private void setDefaultDate() {
		// Adding zero days leaves the date unchanged. Month and day are zero-padded, so month 3
		// and day 5 give "-03-05".
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, 0);

		int month = c.get(Calendar.MONTH) + 1;
		int day = c.get(Calendar.DAY_OF_MONTH);
		String sMonth = month > 9 ? month + "" : "0" + month;
		String sDay = day > 9 ? day + "" : "0" + day;

		tvdate.setText(c.get(Calendar.YEAR) + "-" + sMonth + "-" + sDay);
	}

	/**
	 * Json持久化现在城市数据
	 */
	private void saveCity(BeanTrainQueryParams  beanTrainQueryParams) {
		// Reads the stored history, drops entries with the same start and end codes, puts the new
		// route first and keeps five. Example: five stored routes with no match become six after
		// the insert, and the trim loop removes index 5.
		List<BeanTrainCity> cityList = new ArrayList<BeanTrainCity>();
		String gitJson = "";
		// The concatenation always yields a String to compare with "".
		gitJson = "" + Common.GetTrainCity(getActivity());

		if (!gitJson.equals("")) {
			ViewTrainHtCity tempModel = JsonHelper.jsonToObject(gitJson,
					ViewTrainHtCity.class);
			cityList = tempModel.getBeanTrainCityList();
		}
		// The entry's time is the query date shown in tvdate; initHistoryCity later compares it
		// with now.
		BeanTrainCity city = new BeanTrainCity(tvdate.getText()
				.toString(), beanTrainQueryParams.getSCITY(),
				beanTrainQueryParams.getSCITYName(),beanTrainQueryParams.getECITY(),
				beanTrainQueryParams.getECITYName());

		// 如果缓存数据大于0 则遍历缓存数据，将与当前城市相同地区的数据删除
		if (cityList != null && cityList.size() > 0) {
			// Iterating backwards lets removals go ahead without skipping the element that shifts
			// into the removed index.
			for (int i = cityList.size() - 1; i >= 0; i--) {
				if(cityList.get(i).getSCODE().equals(city.getSCODE())&&cityList.get(i).getECODE().equals(city.getECODE())){
					cityList.remove(cityList.get(i));
				}
			}
			// 将最后一次请求的城市，保存到第一位
			cityList.add(0, city);
		} else {
			cityList = new ArrayList<BeanTrainCity>();
			cityList.add(city);
		}
		// 最多保存5个最近查询结果
		if (cityList.size() > 5) {
			for (int i = cityList.size() - 1; i >= 5; i--) {
				cityList.remove(cityList.get(i));
			}
		}
		ViewTrainHtCity viewTrainHtCity = new ViewTrainHtCity(new Date(),
				cityList);
		String trainCity = JsonHelper.objectToJson(viewTrainHtCity);
		MyLog.I("火车历史城市", trainCity);
		Common.SetTrainCity(getActivity(), trainCity);
	}

	/**
	 * 初始化历史城市数据并显示
	 */
	private void bindCityHistoryList() {

		// Called from bindData and again from every onResume. When no history is stored, the row
		// views and their visibility are left untouched.
		ViewTrainHtCity viewTrainHtCity = new ViewTrainHtCity();
		String historyCityJson= "" + Common.GetTrainCity(getActivity());
		if (!historyCityJson.equals("")) {
			viewTrainHtCity = JsonHelper.jsonToObject(historyCityJson,
					ViewTrainHtCity.class);
		}

		if (viewTrainHtCity!=null&&viewTrainHtCity.getBeanTrainCityList()!=null&&viewTrainHtCity.getBeanTrainCityList().size() > 0) {
			// Null entries are removed first, so later reads such as historyCity.get(0) in
			// initHistoryCity get a real route.
			for (int i = viewTrainHtCity.getBeanTrainCityList().size() - 1; i >= 0; i--) {
				if(viewTrainHtCity.getBeanTrainCityList().get(i)==null){
					viewTrainHtCity.getBeanTrainCityList().remove(viewTrainHtCity.getBeanTrainCityList().get(i));
				}
			}
			historyCity =  viewTrainHtCity.getBeanTrainCityList();
			tv_clear_city.setVisibility(View.VISIBLE);
			ll_city_history.setVisibility(View.VISIBLE);
			// 清除View
			ll_city_history.removeViews(0, ll_city_history.getChildCount());
			for (int i = 0; i < historyCity.size(); i++) {
				BeanTrainCity cityModel = historyCity.get(i);
				ll_city_history.addView(addHistoryCityView(
						ll_city_history, cityModel));
			}
		}
	}

	/**
	 * Builds one history row showing names and codes. Tapping it fills both cities and their
	 * codes; the date is left unchanged.
	 */
	private View addHistoryCityView(LinearLayout parent,
									final BeanTrainCity city) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		View cityView = LayoutInflater.from(getActivity()).inflate(
				R.layout.item_city_history_fragment, parent, false);
		layoutParams.setMargins(0, 0, 0, 0);
		cityView.setLayoutParams(layoutParams);
		LinearLayout ll_city = (LinearLayout) cityView.findViewById(R.id.ll_city);
		TextView htv_city_name_s = (TextView) cityView.findViewById(R.id.tv_city_name_s);
		TextView htv_city_code_s = (TextView) cityView.findViewById(R.id.htv_city_code_s);
		TextView htv_city_name_e = (TextView) cityView.findViewById(R.id.tv_city_name_e);
		TextView htv_city_code_e = (TextView) cityView.findViewById(R.id.htv_city_code_e);
		htv_city_name_s.setText(city.getSNAME());
		htv_city_code_s.setText(city.getSCODE());

		htv_city_name_e.setText(city.getENAME());
		htv_city_code_e.setText(city.getECODE());
		ll_city.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startCity.setText(city.getSNAME());
				startCityCode=city.getSCODE();
				endCity.setText(city.getENAME());
				endCityCode=city.getECODE();
			}
		});
		return cityView;
	}

	private void initHistoryCity() {
		// Requires a non-empty historyCity, which bindData checks before calling this.
		BeanTrainCity  trainCity=historyCity.get(0);
		startCity.setText(trainCity.getSNAME());
		endCity.setText(trainCity.getENAME());
		startCityCode=trainCity.getSCODE();
		endCityCode=trainCity.getECODE();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

		Calendar cal =Calendar.getInstance();//当前日期

		Calendar c =Calendar.getInstance();//创建一个日期

		try {
			// cal holds the current time of day while the parsed date is midnight, so a stored
			// date equal to today is not "before" and falls through to setDefaultDate, which shows
			// today anyway.
			c.setTime(formatter.parse(trainCity.getCreTime()));
			boolean bol=cal.before(c);
			if (bol){
				tvdate.setText(trainCity.getCreTime());
			}else{
				setDefaultDate();
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}



	}

	@Override
	public void onResume() {
		super.onResume();
		// Rebuilds the history rows when the screen returns, for example after saveCity ran and
		// the list screen closed; the selected cities are not reset.
		bindCityHistoryList();
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null intent (such as a cancelled picker) leaves every field as it was.
		if(data == null){
			return ;
		}
		//----------------日期
		if(requestCode == 3){
			String dateStr =data.getStringExtra("dateStr");
			if(dateStr != null && dateStr.length() > 0) {
				tvdate.setText(dateStr);
			}
		}
		//----------------出发城市
		if(requestCode == 41){
			String cityName = data.getStringExtra("cityName");
			String cityCode = data.getStringExtra("cityCode");
			// Name and code must both be non-empty, so a half-filled result cannot break the
			// name/code pair.
			if(cityName != null&&cityName.length()>0&&cityCode != null&&cityCode.length()>0){
				startCity.setText(cityName);
				startCityCode=cityCode;
			}
		}

		//----------------到达城市
		if(requestCode == 42){
			String cityName = data.getStringExtra("cityName");
			String cityCode = data.getStringExtra("cityCode");
			if(cityName != null&&cityName.length()>0&&cityCode != null&&cityCode.length()>0){
				endCity.setText(cityName);
				endCityCode=cityCode;
			}
		}
	}

	/**
	 * Asks the server for port and ticket types using the user id and sys_logo. Both values are
	 * saved to preferences only when both are non-empty; a failure is ignored, so earlier saved
	 * values stay in place.
	 */
	private void getTrainModel() {
		String content = String.format(getString(R.string.get_ticket_model), Common.GetUserUID(getActivity()), sys_logo);
		Type type = new TypeToken<ViewTrainPortData>() {}.getType();
		ActionCommonImpl<ViewTrainPortData> actionCommon = new ActionCommonImpl<>(getActivity(), type);
		actionCommon.run(getString(R.string.methodname_train), content, new ActionCallbackListener<ViewTrainPortData>(){

			@Override
			public void onSuccess(ViewTrainPortData data) {
				if(data != null && data.getRET() != null) {
					if (!TextUtils.isEmpty(data.getRET().getPortType())
							&& !TextUtils.isEmpty(data.getRET().getTicketType())){
						// The reply can arrive after the fragment has left its activity; with no
						// activity the preferences are not written.
						if(getActivity() == null){
							return ;
						}
						AppSharedUtil.put(getActivity(), "porttype", data.getRET().getPortType());
						AppSharedUtil.put(getActivity(), "tickettype", data.getRET().getTicketType());
					}
				}
			}

			@Override
			public void onFailure(String code, String msg) {
			}
		});
	}
}
