/*
 * Shows the user's orders in five status tabs (all, unpaid, processing, to travel, no show), each
 * a fragment page in a ViewPager. A right-hand drawer filters by person, date range and number,
 * and a bottom popup switches between flight, hotel and train orders. One shared Bundle carries
 * every change: a tab change, an order-type switch or a filter query rewrites its keys and posts
 * it on the default EventBus, with "activity_extra" set to 0, 1 or 2 respectively. initView must
 * run before any click or date callback, since it creates that Bundle and the fragments, and
 * onDateSet depends on the flag set by the date-row click that opened the picker.
 */
package com.ellefen.newtmc.acivity.system;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fastaccess.datetimepicker.DatePickerFragmentDialog;
import com.fastaccess.datetimepicker.callback.DatePickerCallback;
import com.hjq.bar.TitleBar;
import com.zhouyou.http.EasyHttp;
import com.ellefen.common.Util;
import com.ellefen.newtmc.CustomView.BottomPushPopupWindow;
import com.ellefen.newtmc.CustomView.MyEditText.ClearEditText;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.adapter.system.TabFragmentAdapter;
import com.ellefen.newtmc.fragment.order.AllOrderFragment;
import com.ellefen.newtmc.fragment.order.NoShowOrderFragment;
import com.ellefen.newtmc.fragment.order.ProcessingOrderFragment;
import com.ellefen.newtmc.fragment.order.ToTravelOrderFragment;
import com.ellefen.newtmc.fragment.order.UnpaidOrderFragment;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的订单
 */
@ContentView(R.layout.activity_order)
public class OrderActivity extends BaseActivityNew implements DatePickerCallback {

    @ViewInject(R.id.act_order_title)
    private TitleBar titleBar;
    @ViewInject(R.id.tablayout)
    private TabLayout tabLayout;
    @ViewInject(R.id.vp_order)
    private ViewPager viewPager;
    @ViewInject(R.id.drawer_layout)
    private DrawerLayout drawerLayout;
    @ViewInject(R.id.tv_filter)
    private TextView tvFilter;
    @ViewInject(R.id.et_pe_name)
    private ClearEditText etPeName;
    @ViewInject(R.id.et_flight_no)
    private ClearEditText etNo;
    @ViewInject(R.id.tv_start_date)
    private TextView tvSDate;
    @ViewInject(R.id.tv_end_date)
    private TextView tvEDate;
    @ViewInject(R.id.rl_right_plane)
    private LinearLayout llPlane;
    @ViewInject(R.id.tv_select_order)
    private TextView tvSelectOrder;
    @ViewInject(R.id.v)
    private View v;
    @ViewInject(R.id.tv_select_name)
    private TextView tvSelectName;
    @ViewInject(R.id.tv_name)
    private TextView tvName;
    @ViewInject(R.id.tv_select_date)
    private TextView tvSelectDate;
    @ViewInject(R.id.tv_select_no)
    private TextView tvSelectNo;
    @ViewInject(R.id.tv_no)
    private TextView tvNo;
    @ViewInject(R.id.ll_allorder)
    private LinearLayout llAllOrder;

    /**
     * The five page fragments are kept in fields so that the order-type switch can hand each of
     * them the updated Bundle again.
     */
    private Fragment allOrderFrg;
    private Fragment unpaidOrderFrg;
    private Fragment processOrderFrg;
    private Fragment travelOrderFrg;
    private Fragment noShowOrderFrg;

    private TabFragmentAdapter adapter;
    private List<String> titles;
    private List<Fragment> fragments;
    /**
     * One Bundle reused for every EventBus post and for all fragment arguments. It is created in
     * initView before initFrg writes into it.
     */
    private Bundle bundle;
    private BottomPushPopupWindow bpw;

    /**
     * Dates exist in two forms. sDate/eDate are formatted strings sent in the Bundle, and
     * startdate/enddate are picker milliseconds where 0 means not chosen.
     */
    private String sDate = "";
    private String eDate = "";
    private String peName;
    private String no;
    private long startdate = 0, enddate = 0;
    private String sys_logo;
    /**
     * Module codes from MyApp. "3" enables hotel orders and "4" enables train orders in the type
     * selector.
     */
    private String[] module;
    /**
     * flag tells onDateSet which field to fill (0 start, anything else end). pos selects the
     * drawer's label set (0 flight, 1 hotel, 2 train) and is kept in step with orderType.
     */
    private int flag, pos = 0;
    /**
     * The Chinese label is sent as "activity_extra_6" and is also matched by literal text in
     * showAllOrder, so any change to these strings must be made in both places.
     */
    private String orderType = "机票";
    /**
     * Overwritten in initView by the intent extra, whose English keys ("all", "unPaid", …) pick
     * the starting tab.
     */
    private String stateType = "全部";

    @Override
    public void initView() {
        super.initView();
        titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Must be created before initFrg, which puts orderType into it and attaches it to the
        // fragments.
        bundle = new Bundle();
        stateType = getIntent().getStringExtra("activity_extra_1");
        tvSelectOrder.setText(orderType);
        initFrg();

        // The order-type selector row appears only when hotel ("3") or train ("4") is enabled;
        // with flights alone there is nothing to switch to.
        module = MyApp.getInstance().getModuleCount();

        if (Util.useList(module, "3") || Util.useList(module, "4")) {
            llAllOrder.setVisibility(View.VISIBLE);
        } else {
            llAllOrder.setVisibility(View.GONE);
        }
    }

    private void initFrg() {
        // Locking the drawer closed stops it opening by swipe. It opens only when the filter
        // button calls openDrawer.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        // Titles and fragments are added in the same order, so index i of each list is page i. The
        // start-tab switch and the position-0 check in onPageSelected depend on this order.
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

        // The same Bundle object is given as arguments to all five fragments, carrying the current
        // order type.
        bundle.putString("activity_extra_6", orderType);
        allOrderFrg.setArguments(bundle);
        unpaidOrderFrg.setArguments(bundle);
        processOrderFrg.setArguments(bundle);
        travelOrderFrg.setArguments(bundle);
        noShowOrderFrg.setArguments(bundle);

        adapter = new TabFragmentAdapter(fragments, titles, getSupportFragmentManager(), this);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Keeps one page on each side of the visible one alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The filter button and its divider v appear only on the "all" tab at position 0.
                if (position == 0) {
                    v.setVisibility(View.VISIBLE);
                    tvFilter.setVisibility(View.VISIBLE);
                } else {
                    v.setVisibility(View.GONE);
                    tvFilter.setVisibility(View.GONE);
                }
                // Each tab change clears every filter input and value, then posts with
                // "activity_extra" 0, so a filter set on one tab does not carry over to the next.
                etPeName.setText("");
                tvSDate.setText("请选择");
                tvEDate.setText("请选择");
                etNo.setText("");
                sDate = "";
                eDate = "";
                peName = "";
                no = "";
                startdate = 0;
                enddate = 0;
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

        // Maps the intent key to a page index; any other key stays on page 0. The listener is
        // already attached, so moving to a non-zero page here fires onPageSelected and posts the
        // reset Bundle once.
        switch (stateType) {
            case "all":
                viewPager.setCurrentItem(0);
                break;
            case "unPaid":
                viewPager.setCurrentItem(1);
                break;
            case "progress":
                viewPager.setCurrentItem(2);
                break;
            case "toTravel":
                viewPager.setCurrentItem(3);
                break;
            case "noShow":
                viewPager.setCurrentItem(4);
                break;
        }
    }

    /**
     * One xUtils click handler for the filter button, the drawer's controls and the order-type
     * row.
     */
    @Event({R.id.tv_filter, R.id.btn_query, R.id.rl_start_date, R.id.rl_end_date, R.id.tv_clear, R.id.tv_close, R.id.ll_allorder})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_filter:
                drawerLayout.openDrawer(Gravity.RIGHT);
                // Relabels the drawer fields and icon for the current order type. pos is only ever
                // 0, 1 or 2, as set by the popup.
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
            case R.id.btn_query:
                // A date becomes a string only if one was picked; an unpicked date (0) is sent as
                // an empty string.
                peName = etPeName.getText().toString().trim();
                if (startdate == 0) sDate = "";
                else sDate = TimeUtils.getDate(startdate);
                if (enddate == 0) eDate = "";
                else eDate = TimeUtils.getDate(enddate);
                no = etNo.getText().toString().trim();

                // An unset end date counts as 0 and is not compared, so a start date alone passes;
                // only start > end blocks the query. The fields above are still updated when it is
                // rejected.
                if (enddate != 0 && startdate > enddate) {
                    Common.Toast(EasyHttp.getContext(), "请确保开始时间早于截止时间");
                    return;
                } else {
                    // Key 2 marks a filter query, unlike 0 for a tab change and 1 for a type
                    // switch.
                    bundle.putInt("activity_extra", 2);
                    bundle.putString("activity_extra_1", peName);
                    bundle.putString("activity_extra_2", sDate);
                    bundle.putString("activity_extra_3", eDate);
                    bundle.putString("activity_extra_4", no);
                    bundle.putString("activity_extra_6", orderType);
                    EventBus.getDefault().post(bundle);
                    drawerLayout.closeDrawer(Gravity.END);
                }
                break;
            case R.id.rl_start_date:
                // Records which row opened the picker. Both rows show the same dialog with the
                // same tag, and onDateSet uses flag to tell them apart.
                flag = 0;
                DatePickerFragmentDialog.newInstance().show(getSupportFragmentManager(), "DatePickerFragmentDialog");
                break;
            case R.id.rl_end_date:
                flag = 1;
                DatePickerFragmentDialog.newInstance().show(getSupportFragmentManager(), "DatePickerFragmentDialog");
                break;
            case R.id.tv_clear:
                // Clearing resets the inputs and stored values but posts nothing, so the list
                // stays filtered until Query is pressed again.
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
            case R.id.tv_close:
                drawerLayout.closeDrawer(Gravity.END);
                break;
            case R.id.ll_allorder:
                showAllOrder();
                break;
        }
    }

    /**
     * Builds a new bottom popup on each tap. It offers a radio button per enabled order type, and
     * picking one resets the filters and broadcasts the new type.
     */
    private void showAllOrder() {
        bpw = new BottomPushPopupWindow(OrderActivity.this, null) {
            @Override
            protected View generateCustomView(Object obj) {
                View customView = LayoutInflater.from(EasyHttp.getContext()).inflate(R.layout.window_all_order, null);
                RadioButton flightBtn = (RadioButton) customView.findViewById(R.id.rbt_plane_order);
                RadioButton hotelBtn = (RadioButton) customView.findViewById(R.id.rbt_hotel_order);
                RadioButton trainBtn = (RadioButton) customView.findViewById(R.id.rbt_train_order);

                // Only the hotel and train buttons are switched on here, from the module codes;
                // the flight button keeps its layout visibility.
                if (module != null && module.length != 0) {
                    for (String moduleName : module) {
                        switch (moduleName) {
                            case "3":   //酒店
                                hotelBtn.setVisibility(View.VISIBLE);
                                break;
                            case "4":   //火车
                                trainBtn.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                }

                // Pre-checks the button for the current type. An unmatched orderType leaves no
                // button checked.
                switch (orderType) {
                    case "机票":
                        flightBtn.setChecked(true);
                        break;
                    case "酒店":
                        hotelBtn.setChecked(true);
                        break;
                    case "火车票":
                        trainBtn.setChecked(true);
                        break;
                }
                return customView;
            }
        };
        bpw.show(OrderActivity.this);
        // The change listener is attached only after show, so the setChecked call in
        // generateCustomView does not itself trigger a type switch.
        RadioGroup rgOrder = (RadioGroup) bpw.getContentView().findViewById(R.id.rg_order);
        rgOrder.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // This is the only place pos and orderType change, and they always change
                // together.
                switch (i) {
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
                // A type switch clears all filters, as a tab change does, and posts with
                // "activity_extra" 1 before closing the popup.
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
                bundle.putInt("activity_extra", 1);
                bundle.putString("activity_extra_1", peName);
                bundle.putString("activity_extra_2", sDate);
                bundle.putString("activity_extra_3", eDate);
                bundle.putString("activity_extra_4", no);
                bundle.putString("activity_extra_6", orderType);
                EventBus.getDefault().post(bundle);
                bpw.dismiss();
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
    public void onDateSet(long milliseconds) {
        // flag 0 fills the start date and any other value fills the end date. The raw milliseconds
        // are kept for the start-before-end check in the query handler, and the label shows the
        // formatted date.
        if (flag == 0) {
            startdate = milliseconds;
            tvSDate.setText(TimeUtils.getDate(milliseconds));
        } else {
            enddate = milliseconds;
            tvEDate.setText(TimeUtils.getDate(milliseconds));
        }
    }

    @Override
    protected int getTitleBarId() {
        return R.id.act_order_title;
    }
}
