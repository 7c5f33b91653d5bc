/*
 * Shows a two-tab screen for picking flight cities, with one page backed by a domestic city
 * fragment and one by an international and Hong Kong/Macau/Taiwan fragment. initView runs the base
 * setup and then builds both fragments and their tab titles. It hands them to a TabFragmentAdapter
 * on the ViewPager and binds the TabLayout to that pager, so tabs and pages switch together.
 */
package com.ellefen.newtmc.acivity.iplane;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.adapter.system.TabFragmentAdapter;
import com.ellefen.newtmc.fragment.iplane.IPlaneDomesticCityFragment;
import com.ellefen.newtmc.fragment.iplane.IPlaneIntCityFragment;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(value = R.layout.activity_iplane_city_list)
public class IPlaneCityListActivity extends BaseActivityNew {
    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }

    @ViewInject(R.id.tab_city)
    private TabLayout tbCity;
    @ViewInject(R.id.vp_city)
    private ViewPager vpCity;

    @Override
    public void initView() {
        super.initView();
        initTabInfo();
    }

    /**
     * 初始化Tab标题信息
     *
     */
    private void initTabInfo() {
        List<Fragment> list = new ArrayList<>();
        List<String> title = new ArrayList<>();

        IPlaneDomesticCityFragment domesticCityFragment = new IPlaneDomesticCityFragment();
        IPlaneIntCityFragment intCityFragment = new IPlaneIntCityFragment();

        list.add(domesticCityFragment);
        list.add(intCityFragment);

        // Titles are matched to fragments by index, so this order must follow the order the
        // fragments were added to list.
        title.add("国内");
        title.add("国际/港澳台(中国)");

        TabFragmentAdapter adapter = new TabFragmentAdapter(list, title, getSupportFragmentManager(), this);
        vpCity.setAdapter(adapter);
        tbCity.setupWithViewPager(vpCity);
    }

    @Override
    public void setData() {
        super.setData();
    }
}
