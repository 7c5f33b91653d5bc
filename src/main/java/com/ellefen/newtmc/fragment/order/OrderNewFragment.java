/*
 * Hosts an order list screen with five status tabs in a ViewPager and a right-side filter drawer,
 * and it broadcasts the filter state to the tab fragments over EventBus. A single shared Bundle
 * carries the order type, the filter fields and a mode number. initView picks the order type from
 * the arguments, then initFrg builds the tabs and gives all five the same Bundle. Page changes,
 * queries and order-type switches later rewrite that Bundle in place and post it. Picked dates
 * come back through onDateSet, which relies on the flag set by the date row that opened the
 * picker.
 */
package com.ellefen.newtmc.fragment.order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fastaccess.datetimepicker.DatePickerFragmentDialog;
import com.fastaccess.datetimepicker.callback.DatePickerCallback;
import com.ellefen.common.Util;
import com.ellefen.newtmc.CustomView.BottomPushPopupWindow;
import com.ellefen.newtmc.CustomView.MyEditText.ClearEditText;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.adapter.system.TabFragmentAdapter;
import com.ellefen.newtmc.fragment.BaseFragment;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import qiu.niorgai.StatusBarCompat;

/**
 * 订单主页
 */
@ContentView(R.layout.fragment_oder)
public class OrderNewFragment extends BaseFragment implements DatePickerCallback {

    /**
     * Parallel lists: titles.get(i) is the tab label for fragments.get(i), in the order all,
     * unpaid, processing, to-travel, no-show.
     */
    private List<Fragment> fragments;
    private List<String> titles;
    @ViewInject(R.id.tablayout)
    private TabLayout tabLayout;
    @ViewInject(R.id.vp_order)
    private ViewPager viewPager;
    /**
     * Created once in initView and set as the arguments of all five tabs, then posted on EventBus.
     * Each post overwrites keys in this same object, so the event and the fragments' arguments
     * stay identical. "activity_extra" is 0 after a page change, 1 after an order-type switch and
     * 2 after a query.
     */
    private Bundle bundle;
    private TabFragmentAdapter adapter;
    private BottomPushPopupWindow bpw;
    @ViewInject(R.id.rl_right_plane)
    private LinearLayout llPlane;
    @ViewInject(R.id.et_pe_name)
    private ClearEditText etPeName;
    @ViewInject(R.id.tv_start_date)
    private TextView tvSDate;
    @ViewInject(R.id.tv_end_date)
    private TextView tvEDate;
    @ViewInject(R.id.et_flight_no)
    private ClearEditText etNo;
    @ViewInject(R.id.tv_name)
    private TextView tvName;
    @ViewInject(R.id.tv_no)
    private TextView tvNo;
    @ViewInject(R.id.tv_filter)
    private TextView tvFilter;
    @ViewInject(R.id.drawer_layout)
    private DrawerLayout drawerLayout;
    @ViewInject(R.id.tv_select_name)
    private TextView tvSelectName;
    @ViewInject(R.id.tv_select_date)
    private TextView tvSelectDate;
    @ViewInject(R.id.tv_select_no)
    private TextView tvSelectNo;
    @ViewInject(R.id.tv_select_order)
    private TextView tvSelectOrder;
    @ViewInject(R.id.v)
    private View v;
    /**
     * 0 when the start-date row opened the picker and 1 for the end-date row; onDateSet reads it
     * to decide which date it sets.
     */
    private int flag;
    /**
     * Formatted dates sent with a query; an empty string means that bound is not set.
     */
    private String sDate = "", eDate = "";
    private String peName, no;
    /**
     * Raw picker millis; 0 means nothing was picked, and the query branch turns 0 into an empty
     * date string.
     */
    private long startdate = 0, enddate = 0;
    private int pos = 0;//控件0：机票按航班筛选  1：酒店按入住  2：火车按列车日期
    private String sys_logo;
    /**
     * Must be one of the three literal types used by the pos mapping and showAllOrder. Any other
     * string gives pos 0 and leaves every radio button unchecked.
     */
    private String orderType = "机票";
    private String stateType = "全部";
    /**
     * Module codes for the app: "3" enables the hotel option and "4" the train option.
     */
    private String[] module;
    @ViewInject(R.id.ll_allorder)
    private LinearLayout llAllOrder;
    private Fragment allOrderFrg;
    private Fragment unpaidOrderFrg;
    private Fragment processOrderFrg;
    private Fragment travelOrderFrg;
    private Fragment noShowOrderFrg;

    @Override
    public void initView() {
        super.initView();
        // The Bundle must exist before initFrg, which writes the order type into it and hands it
        // to the tabs.
        bundle = new Bundle();

        StatusBarCompat.setStatusBarColor(mainNewActivity, getResources().getColor(R.color.text_color_gray_new));
        if (getArguments() != null) {
            // A missing or empty "ordertype" argument falls back to flights. For example, "酒店"
            // gives pos 1, so the drawer later shows hotel labels.
            if (!TextUtils.isEmpty(getArguments().getString("ordertype")))
                orderType = getArguments().getString("ordertype");
            else orderType = "机票";

        } else {
            orderType = "机票";
        }

        tvSelectOrder.setText(orderType);
        if ("酒店".equals(orderType)) pos = 1;
        else if ("火车票".equals(orderType)) pos = 2;
        else pos = 0;

        initFrg();

        module = MyApp.getInstance().getModuleCount();
        // The order-type switcher only appears when hotels or trains are enabled; with flights
        // alone there is nothing to switch to.
        if (Util.useList(module, "3") || Util.useList(module, "4")) {
            llAllOrder.setVisibility(View.VISIBLE);
        } else llAllOrder.setVisibility(View.GONE);
    }

    private void initFrg() {
        // Locked closed so the drawer can't be swiped open; the tv_filter click opens it from code
        // instead.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        fragments = new ArrayList<>();
        titles = new ArrayList<>();

        titles.add("全部");
        titles.add("待付款");
        titles.add("处理中");
        titles.add("待出行");
        titles.add("NO SHOW");

        allOrderFrg = new AllOrderFragment();
        unpaidOrderFrg = new UnpaidOrderFragment();
        processOrderFrg = new ProcessingOrderFragment();
        travelOrderFrg = new ToTravelOrderFragment();
        noShowOrderFrg = new NoShowOrderFragment();

        fragments.add(allOrderFrg);
        fragments.add(unpaidOrderFrg);
        fragments.add(processOrderFrg);
        fragments.add(travelOrderFrg);
        fragments.add(noShowOrderFrg);

        //传入对应数据源
        bundle.putString("activity_extra_6", orderType);
        allOrderFrg.setArguments(bundle);
        unpaidOrderFrg.setArguments(bundle);
        processOrderFrg.setArguments(bundle);
        travelOrderFrg.setArguments(bundle);
        noShowOrderFrg.setArguments(bundle);

        adapter = new TabFragmentAdapter(fragments, titles, getChildFragmentManager(), getContext());
        viewPager.setAdapter(adapter);

        tabLayout.setupWithViewPager(viewPager);

        // Keeps one page on each side of the current tab alive.
        viewPager.setOffscreenPageLimit(1);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int pos) {
                if (pos == 0) {
                    v.setVisibility(View.VISIBLE);
                    tvFilter.setVisibility(View.VISIBLE);
                } else {
                    v.setVisibility(View.GONE);
                    tvFilter.setVisibility(View.GONE);
                }
                // Each page change wipes every filter and posts mode 0 with empty fields, so a
                // filter applied on one tab does not carry over to the next.
                etPeName.setText("");
                tvSDate.setText("请选择");
                tvEDate.setText("请选择");
                startdate = enddate = 0;
                etNo.setText("");
                sDate = "";
                eDate = "";
                peName = "";
                no = "";
                bundle.putInt("activity_extra", 0);
                bundle.putString("activity_extra_1", peName);
                bundle.putString("activity_extra_2", sDate);
                bundle.putString("activity_extra_3", eDate);
                bundle.putString("activity_extra_4", no);
                bundle.putString("activity_extra_6", orderType);
                EventBus.getDefault().post(bundle);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        Common.reflex1(tabLayout);
    }

    @Event(value = {R.id.btn_query, R.id.rl_start_date, R.id.rl_end_date,
            R.id.tv_clear, R.id.tv_filter, R.id.ll_allorder, R.id.tv_close}, type = View.OnClickListener.class)
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
                drawerLayout.closeDrawer(Gravity.END);
                break;
            case R.id.tv_clear:
                // Clear only resets the inputs and the stored fields and posts nothing, so the
                // current list keeps its old filter until the next query.
                etPeName.setText("");
                tvSDate.setText("请选择");
                tvEDate.setText("请选择");
                etNo.setText("");
                peName = "";
                sDate = "";
                eDate = "";
                no = "";
                startdate = 0;
                enddate = 0;
                break;
            case R.id.btn_query:
                peName = etPeName.getText().toString().trim();
                // For example, a start date picked with no end date gives a formatted sDate and
                // eDate "", which passes the check below.
                if (startdate == 0) sDate = "";
                else sDate = TimeUtils.getDate(startdate);
                if (enddate == 0) eDate = "";
                else eDate = TimeUtils.getDate(enddate);
                no = etNo.getText().toString().trim();

                // Compares raw millis, and only when an end date was picked, so a start or an end
                // alone passes.
                if (enddate != 0 && startdate > enddate) {
                    Common.Toast(getContext(), "请确保开始时间早于截止时间");
                    return;
                }

                bundle.putInt("activity_extra", 2);
                bundle.putString("activity_extra_1", peName);
                bundle.putString("activity_extra_2", sDate);
                bundle.putString("activity_extra_3", eDate);
                bundle.putString("activity_extra_4", no);
                bundle.putString("activity_extra_6", orderType);

                //based on this data source,reload data
                EventBus.getDefault().post(bundle);
                // Reached only after validation, so a rejected date range leaves the drawer open
                // for correction.
                drawerLayout.closeDrawer(Gravity.END);
                break;
            case R.id.tv_filter:
                drawerLayout.openDrawer(Gravity.RIGHT);

                // The labels are reset on every open, so they follow the latest order type: 0 is
                // flight, 1 is hotel and 2 is train.
                switch (pos) {
                    case 0:
                        tvSelectName.setText("按乘机人筛选");
                        tvName.setText("乘机人");
                        tvSelectDate.setText("按航班日期筛选");
                        tvSelectNo.setText("按航班号筛选");
                        tvNo.setText("航班号");
                        tvNo.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_plant, 0, 0, 0);
                        break;
                    case 1:
                        tvSelectName.setText("按入住人筛选");
                        tvName.setText("入住人");
                        tvSelectDate.setText("按入住日期筛选");
                        tvSelectNo.setText("按酒店名筛选");
                        tvNo.setText("酒店名称");
                        tvNo.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_hotel, 0, 0, 0);
                        break;
                    case 2:
                        tvSelectName.setText("按乘车人筛选");
                        tvName.setText("乘车人");
                        tvSelectDate.setText("按列车日期筛选");
                        tvSelectNo.setText("按列车号筛选");
                        tvNo.setText("列车号");
                        tvNo.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_train, 0, 0, 0);
                        break;
                }
                break;
            case R.id.rl_start_date:
                // Both date rows share one picker dialog, and flag records which one asked.
                flag = 0;
                DatePickerFragmentDialog.newInstance().show(getChildFragmentManager(), "DatePickerFragmentDialog");
                break;
            case R.id.rl_end_date:
                flag = 1;
                DatePickerFragmentDialog.newInstance().show(getChildFragmentManager(), "DatePickerFragmentDialog");
                break;
            case R.id.ll_allorder:
                showAllOrder();
                break;
        }
    }

    private void showAllOrder() {
        // Builds a new popup on each call. The custom view shows the hotel and train buttons only
        // for the enabled module codes, and it pre-checks the button that matches the current
        // order type.
        bpw = new BottomPushPopupWindow(getActivity(), null) {
            @Override
            protected View generateCustomView(Object o) {
                View v = LayoutInflater.from(OrderNewFragment.this.getContext()).inflate(R.layout.window_all_order, null);
                RadioButton rbtPlant = v.findViewById(R.id.rbt_plane_order);
                RadioButton rbtHotel = v.findViewById(R.id.rbt_hotel_order);
                RadioButton rbtTrain = v.findViewById(R.id.rbt_train_order);

                if (module != null && module.length != 0) {
                    for (String str : module) {
                        switch (str) {
                            case "3":
                                rbtHotel.setVisibility(View.VISIBLE);
                                break;
                            case "4":
                                rbtTrain.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                }

                switch (orderType) {
                    case "机票":
                        rbtPlant.setChecked(true);
                        break;
                    case "酒店":
                        rbtHotel.setChecked(true);
                        break;
                    case "火车票":
                        rbtTrain.setChecked(true);
                        break;
                }
                return v;
            }
        };
        bpw.show(getActivity());

        RadioGroup rg = ((RadioGroup) bpw.getContentView().findViewById(R.id.rg_order));
        // Attached after the popup is built, so the pre-checking above does not trigger a post.
        // Tapping the already-checked button changes nothing, so it does not fire either.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbt_plane_order:
                        pos = 0;
                        orderType = "机票";
                        break;
                    case R.id.rbt_hotel_order:
                        pos = 1;
                        orderType = "酒店";
                        break;
                    case R.id.rbt_train_order:
                        pos = 2;
                        orderType = "火车票";
                        break;
                }
                // Switching order type clears the typed filters, the labels and the picked dates.
                etPeName.setText("");
                tvSDate.setText("请选择");
                tvEDate.setText("请选择");
                startdate = enddate = 0;
                etNo.setText("");
                peName = "";
                sDate = "";
                eDate = "";
                no = "";
                // Mode 1 tells listeners that the order type changed, with all filters empty.
                bundle.putInt("activity_extra", 1);
                bundle.putString("activity_extra_1", peName);
                bundle.putString("activity_extra_2", sDate);
                bundle.putString("activity_extra_3", eDate);
                bundle.putString("activity_extra_4", no);
                bundle.putString("activity_extra_6", orderType);
                EventBus.getDefault().post(bundle);

                bpw.dismiss();
                // Updates the header so it matches the new type, which also picks the drawer
                // labels through pos.
                tvSelectOrder.setText(orderType);

                allOrderFrg.setArguments(bundle);
                unpaidOrderFrg.setArguments(bundle);
                processOrderFrg.setArguments(bundle);
                travelOrderFrg.setArguments(bundle);
                noShowOrderFrg.setArguments(bundle);
            }
        });
    }

    @Override
    public void onDateSet(long selectedDate) {
        // Any flag other than 0 is treated as the end date.
        if (flag == 0) {
            startdate = selectedDate;
            tvSDate.setText(TimeUtils.getDate(selectedDate));
        } else {
            enddate = selectedDate;
            tvEDate.setText(TimeUtils.getDate(selectedDate));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Consumes an app-wide "toTravel" marker by jumping to index 3 ("待出行"). The marker is then
        // cleared so later resumes stay on the current tab.
        if ("toTravel".equals(MyApp.getInstance().getType())) {
            viewPager.setCurrentItem(3);
            MyApp.getInstance().setType("");
        }
    }
}
