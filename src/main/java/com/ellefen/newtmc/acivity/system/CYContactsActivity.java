/*
 * Manages travelers in two pager tabs, with a title-bar button labeled 删除 that calls deleteList on
 * the selected tab's fragment. Tab 0 maps to the adapter's getTempCurrentFragment and tab 1 to
 * getCurrentFragment, both here and when results arrive. Switching tabs moves the pager, resets
 * the button label and calls clearState on the newly selected fragment. Result codes 25 and 27
 * reload tab 0, and 26 reloads tab 1.
 */
package com.ellefen.newtmc.acivity.system;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellefen.common.Util;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.adapter.system.MyFragmentPagerAdapter;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @des 常用旅客管理
 */
@ContentView(R.layout.activity_cy_contacts)
public class CYContactsActivity extends BaseActivity {
    @ViewInject(R.id.tabLayout)
    public TabLayout tabLayout;

    @ViewInject(R.id.btn_ok)
    public TextView tv_delete;
    @ViewInject(R.id.viewPager)
    private ViewPager viewPager;
    @ViewInject(R.id.txtTitle)
    private TextView tvtitle;

    private MyFragmentPagerAdapter myFragmentPagerAdapter;
    private String sys_logo;
    public List<String> cyUIds,tempUIds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);

        bindTopInfo();
        initTab();
        bindListener();
    }

    private void bindTopInfo(){
        tvtitle.setText("旅客信息");
        tv_delete.setText("删除");
        tv_delete.setTextColor(getResources().getColor(R.color.text_color_gray_b6b6b6));
        tv_delete.setTextSize(12);
        //适配刘海屏
        LinearLayout ll_top_boot = (LinearLayout) findViewById(R.id.ll_top_boot);
        ll_top_boot.getLayoutParams().height = Util.dip2px(this,44f)+Util.getTopHeight(this);
    }

    private void initTab(){
        myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(myFragmentPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // The TabLayout's first child is cast to LinearLayout so that a divider drawable can be
        // drawn between the tabs.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.xml_tablayout_line_shape));
    }

    private void bindListener() {
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Until the adapter has created both fragments, a tab change is ignored entirely,
                // including the pager move.
                if(myFragmentPagerAdapter.getTempCurrentFragment()==null||myFragmentPagerAdapter.getCurrentFragment()==null)return;
                int i = tab.getPosition();
                // The pager is moved by hand because this listener handles the tab-to-page sync
                // here.
                viewPager.setCurrentItem(i);
                tv_delete.setText("删除");
                // Only the fragment of the tab being entered has its state cleared, together with
                // the label reset to 删除.
                if(i==0){
                    myFragmentPagerAdapter.getTempCurrentFragment().clearState();
                }else{
                    myFragmentPagerAdapter.getCurrentFragment().clearState();
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Event(R.id.btn_ok)
    private void checkOnClick(View v){
        // Delete acts on whichever tab is selected: tab 0 targets the temp fragment, and any other
        // tab targets the current one.
        if(tabLayout.getTabAt(0).isSelected()){
            myFragmentPagerAdapter.getTempCurrentFragment().deleteList();
        }else{
            myFragmentPagerAdapter.getCurrentFragment().deleteList();
        }
    }

    @Event(R.id.img_left_menu)
    private void backOnClick(View v){
        finish();
        // The slide animation is set right after finish so that it applies to this exit.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is ignored. For result 25 or 27, selecting tab 0 fires onTabSelected, which
        // clears that fragment's state before bindData reloads it; 26 does the same for tab 1.
        if(resultCode==25||resultCode==27){
            tabLayout.getTabAt(0).select();
            myFragmentPagerAdapter.getTempCurrentFragment().bindData();
        }
        if(resultCode==26){
            tabLayout.getTabAt(1).select();
            myFragmentPagerAdapter.getCurrentFragment().bindData();
        }
    }
}
