/*
 * Builds the tabs of the trip home screen from the logged-in user's concern configuration.
 * initView sets the status bar color and requests that configuration. The reply, or a missing or
 * failed one, decides in initFrg which of the three trip fragments become ViewPager pages. The
 * titles list filled there is read later by the tab style listener by tab position. The followed
 * leaders parsed from the reply are passed to the focus fragment as its arguments.
 */
package com.ellefen.newtmc.fragment.trip;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ellefen.common.JsonHelper;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.ViewModel.trip.LoginUserConfigData;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.adapter.system.TabFragmentAdapter;
import com.ellefen.newtmc.fragment.BaseFragment;
import com.ellefen.newtmc.model.ConcernUserInfoEntity;
import com.ellefen.newtmc.utils.Common.Common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import qiu.niorgai.StatusBarCompat;

@ContentView(R.layout.fragment_trip)
public class HomeTripFragment extends BaseFragment {

	@ViewInject(R.id.fragment_trip_tabLayout)
	private TabLayout tabLayout;

	@ViewInject(R.id.fragment_trip_viewPager)
	private ViewPager viewPager;

	private List<String> titles;

	@Override
	public void initView() {
		super.initView();
		StatusBarCompat.setStatusBarColor(mainNewActivity, getResources().getColor(R.color.text_color_gray_new));
		identityLoginUser();
	}

	/**
	 * These are the followed leaders parsed from the configuration's leader_list JSON. The list
	 * stays empty when the reply has no configuration.
	 */
	private List<ConcernUserInfoEntity> userList = new ArrayList<>();

	/**
	 * 检查当前登录用户的身份
	 */
	private void identityLoginUser() {
		String params = String.format(getString(R.string.identity_login_user),
				Common.GetUserUID(getContext()));
		ActionCommonImpl<LoginUserConfigData> action = new ActionCommonImpl<>
				(getContext(), new TypeToken<LoginUserConfigData>() {
				}.getType());
		action.run(getString(R.string.methodname_ticket), params, new ActionCallbackListener<LoginUserConfigData>() {
			@Override
			public void onSuccess(LoginUserConfigData data) {
				// An empty reply and a failed call both call initFrg with empty marks, which
				// leaves only the 我的行程 tab.
				if (data == null || data.getRET() == null ||
						data.getRET().getOConcernUserConfig() == null) {
					initFrg("", "");
					return;
				}

				//获取关注的领队
				String leaderList = data.getRET().getOConcernUserConfig().getLeader_list();
				userList = JsonHelper.jsonToList(leaderList, ConcernUserInfoEntity.class);
				String concernMark = data.getRET().getOConcernUserConfig().getConcernMark();
				String loginMark = data.getRET().getOConcernUserConfig().getLoginMark();
				initFrg(concernMark, loginMark);
			}

			@Override
			public void onFailure(String errorCode, String errorMsg) {
				//访问接口失败，不显示关注功能
				initFrg("", "");
				initError(errorCode, errorMsg);
			}
		});
	}

	private void initFrg(String concernMark, String loginMark) {
		//Fragment 未附加时不初始化
		if (!isAdded()) {
			return;
		}

		// Tabs are built in this order: the focus tab only when loginMark is "2", my trips always,
		// and the settings tab only when concernMark is "1". For example, "2" and "1" give three
		// tabs with my trips at index 1, while "" and "1" give two tabs with my trips at index 0.
		List<Fragment> fragmentList = new ArrayList<>();
		titles = new ArrayList<>();
		Fragment focusOnFragment = new FocusOnTripFragment();
		Fragment myFragment = new MyTripFragment();
		Fragment focusSettingFragment = new FocusSettingFragment();
		//是否展示关注功能
		if ("2".equals(loginMark)) {
			titles.add("关注行程");
			Bundle bundle = new Bundle();
			bundle.putSerializable("activity_extra", (Serializable) userList);
			focusOnFragment.setArguments(bundle);
			fragmentList.add(focusOnFragment);
		}

		titles.add("我的行程");
		fragmentList.add(myFragment);
		if ("1".equals(concernMark)) {
			titles.add("关注配置");
			fragmentList.add(focusSettingFragment);
		}

		// The style listener is added before setupWithViewPager creates the tabs. It looks up
		// titles by tab position, so titles must stay in the same order as fragmentList.
		setTabLayoutChange();

		TabFragmentAdapter fragmentAdapter = new TabFragmentAdapter(fragmentList, titles,
				getChildFragmentManager(), getContext());
		viewPager.setAdapter(fragmentAdapter);
		tabLayout.setupWithViewPager(viewPager);
		// There are never more than three pages, so a limit of 2 keeps every page alive from any
		// current tab.
		viewPager.setOffscreenPageLimit(2);
		tabLayout.setTabIndicatorFullWidth(false);
		tabLayout.setTabRippleColor(ColorStateList.valueOf(
				getResources().getColor(R.color.white)));
		if (titles.size() < 2) {//只有一个tab 不用显示tabLayout
			tabLayout.setVisibility(View.GONE);
		}

		// My trips is at index 1 exactly when the focus tab comes before it, which happens only
		// when loginMark is "2".
		if ("2".equals(loginMark)) {
			//默认显示我的行程
			viewPager.setCurrentItem(1);
		} else {
			viewPager.setCurrentItem(0);
		}
	}

	private void setTabLayoutChange() {
		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				//设置tabLayout 样式
				if (tab.getCustomView() == null) {
					tab.setCustomView(R.layout.item_trip_tablayout_view);
				}
				TextView tv = tab.getCustomView().findViewById(R.id.tab_item_text_view);
				ImageView imageView = tab.getCustomView().findViewById(R.id.tab_item_img);
				imageView.setVisibility(View.VISIBLE);
				tv.setText(titles.get(tab.getPosition()));
				// Only the selected path sets the text color from the tab strip's color list. The
				// unselected path leaves the color as it was.
				tv.setTextColor(tabLayout.getTabTextColors());
				tv.setTypeface(Typeface.DEFAULT_BOLD);
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				//恢复非点击状态的样式
				if (tab.getCustomView() == null) {
					tab.setCustomView(R.layout.item_trip_tablayout_view);
				}
				TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tab_item_text_view);
				ImageView imageView = tab.getCustomView().findViewById(R.id.tab_item_img);
				tv.setText(titles.get(tab.getPosition()));
				imageView.setVisibility(View.INVISIBLE);
				tv.setTypeface(Typeface.DEFAULT);
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}
		});

	}
}
