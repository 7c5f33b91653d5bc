/*
 * Builds a tab screen of trip lists from the starting intent. initView reads a login mark, a type
 * and an optional user list, then initFrg fills a fragment list and the titles field side by side,
 * so page i is labelled titles[i]. The followed-trips page is added, first, only when the mark is
 * "2"; the own-trips page is always added. The tab listener reads titles by tab position, so
 * titles must be filled before any tab exists, which initFrg does before wiring the pager.
 */
package com.ellefen.newtmc.acivity.system;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.zhouyou.http.EasyHttp;
import com.ellefen.newtmc.model.ConcernUserInfoEntity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.adapter.system.TabFragmentAdapter;
import com.ellefen.newtmc.fragment.trip.FocusOnTripFragment;
import com.ellefen.newtmc.fragment.trip.MyTripFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 行程主界面
 */
@ContentView(R.layout.activity_trip)
public class TripActivity extends BaseActivityNew {
    @ViewInject(R.id.act_trip_title)
    private TitleBar titleBar;
    @ViewInject(R.id.fragment_trip_tabLayout)
    private TabLayout tabLayout;
    @ViewInject(R.id.fragment_trip_viewPager)
    private ViewPager viewPager;
    //myTrip  我的行程
    private String type;
    //登录标识，为"2"时显示关注行程
    private String loginMark;
    //标签页标题
    private List<String> titles;
    /**
     * Users handed to the followed-trips page; it stays null when the mark is not "2", where no
     * page reads it.
     */
    private List<ConcernUserInfoEntity> userList;

    @Override
    protected int getTitleBarId() {
        return R.id.act_trip_title;
    }

    @Override
    public void initView() {
        super.initView();

        titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        loginMark = getIntent().getStringExtra("activity_extra");
        type = getIntent().getStringExtra("activity_extra_1");
        // An absent extra gives null here, so userList can be null after this cast.
        Serializable serializable = getIntent().getSerializableExtra("activity_extra_2");
        userList = (List<ConcernUserInfoEntity>) serializable;
        // Only the followed-trips case needs a list, so a missing one becomes empty before it goes
        // into that fragment's arguments.
        if ("2".equals(loginMark)) {
            if (userList == null) {
                userList = new ArrayList<>();
            }
        }

        initFrg();
    }

    /**
     * 初始化fragment
     */
    private void initFrg() {
        List<Fragment> fragments = new ArrayList<>();
        titles = new ArrayList<>();
        FocusOnTripFragment focusOnTripFragment = new FocusOnTripFragment();
        MyTripFragment myTripFragment = new MyTripFragment();
        // With mark "2" the pages are [followed, mine] under titles [关注行程, 我的行程]; otherwise the
        // pages are just [mine] under [我的行程].
        if ("2".equals(loginMark)) {
            //如果用登录，关注行程在前
            titles.add("关注行程");
            Bundle bundle = new Bundle();
            bundle.putSerializable("activity_extra", (Serializable) userList);
            focusOnTripFragment.setArguments(bundle);
            fragments.add(focusOnTripFragment);
        }
        titles.add("我的行程");
        fragments.add(myTripFragment);
        // The listener is added before setupWithViewPager creates the tabs, so selections made
        // during setup and by setCurrentItem below are styled by it.
        setTabLayoutChange();
        TabFragmentAdapter adapter = new TabFragmentAdapter(fragments, titles, getSupportFragmentManager(), this);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        //设置可以预加载几个页面
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setTabIndicatorFullWidth(false);
        tabLayout.setTabRippleColor(ColorStateList.valueOf(EasyHttp.getContext().getResources().getColor(R.color.white)));
        // One page means one tab, so the strip is hidden.
        if (titles.size() < 2) {
            tabLayout.setVisibility(View.GONE);
        }
        // Index 1 exists only when there are two pages; without mark "2" the single own-trips page
        // is index 0, whatever the type.
        if ("myTrip".equals(type) && "2".equals(loginMark)) {
            viewPager.setCurrentItem(1);
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    private void setTabLayoutChange() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs get their custom layout lazily, on the first select or unselect event,
                // whichever callback runs first.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.item_trip_tablayout_view);
                }
                TextView textView = tab.getCustomView().findViewById(R.id.tab_item_text_view);
                ImageView imageView = tab.getCustomView().findViewById(R.id.tab_item_img);
                imageView.setVisibility(View.VISIBLE);
                // Tab position indexes titles, which works because titles and fragments were
                // filled in the same order.
                textView.setText(titles.get(tab.getPosition()));
                // Reuses the strip's colour list so the custom text follows the selected and
                // normal colours.
                textView.setTextColor(tabLayout.getTabTextColors());
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.item_trip_tablayout_view);
                }
                TextView textView = tab.getCustomView().findViewById(R.id.tab_item_text_view);
                ImageView imageView = tab.getCustomView().findViewById(R.id.tab_item_img);
                textView.setText(titles.get(tab.getPosition()));
                imageView.setVisibility(View.INVISIBLE);
                textView.setTypeface(Typeface.DEFAULT);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}
