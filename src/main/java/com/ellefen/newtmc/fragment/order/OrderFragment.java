/*
 * Hosts three order lists (flights, trains, hotels) as tabs in a ViewPager and drives them by
 * posting one Bundle of filter values on the EventBus. The Bundle carries the tab index under
 * "activity_extra", then name, start date, end date, number, a request type and the order status
 * under "activity_extra_1" to "activity_extra_6". Three paths post it: switching tabs resets every
 * filter and posts type "1", the right-side drawer's query button posts the typed name, number and
 * picked dates as type "2", and the status popup posts the chosen status as type "3". Date picks
 * come back through onDateSet, which uses the flag set by the tapped date row to choose whether
 * the start or the end date is filled.
 */
package com.ellefen.newtmc.fragment.order;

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
import com.ellefen.newtmc.CustomView.BottomPushPopupWindow;
import com.ellefen.newtmc.CustomView.MyEditText.ClearEditText;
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

/**
 * 我的订单页面
 */
@ContentView(R.layout.fragment_oder)
public class OrderFragment extends BaseFragment implements DatePickerCallback {

    @ViewInject(R.id.tablayout)
    private TabLayout tabLayout;
    @ViewInject(R.id.vp_order)
    private ViewPager viewPager;
    @ViewInject(R.id.drawer_layout)
    private DrawerLayout drawerLayout;
    @ViewInject(R.id.tv_filter)
    private TextView tvFilter;
    @ViewInject(R.id.rl_right_plane)
    private LinearLayout llPlane;

    @ViewInject(R.id.tv_select_name)
    private TextView tvSelectName;
    @ViewInject(R.id.tv_select_date)
    private TextView tvSelectDate;
    @ViewInject(R.id.tv_select_no)
    private TextView tvSelectNo;
    @ViewInject(R.id.tv_select_order)
    private TextView tvSelectOrder;
    @ViewInject(R.id.tv_no)
    private TextView tvNo;
    @ViewInject(R.id.tv_name)
    private TextView tvName;
    @ViewInject(R.id.tv_start_date)
    private TextView tvSDate;
    @ViewInject(R.id.tv_end_date)
    private TextView tvEDate;
    @ViewInject(R.id.et_pe_name)
    private ClearEditText etPeName;
    @ViewInject(R.id.et_flight_no)
    private ClearEditText etNo;
    @ViewInject(R.id.v)
    private View v;

    /**
     * Tab pages in the same order as titles; the index into this list is what pos holds.
     */
    private List<Fragment> fragments;
    private TabFragmentAdapter adapter;
    private List<String> titles;
    private BottomPushPopupWindow bpw;
    /**
     * A single Bundle created in initView and refilled before every post, so each post overwrites
     * all seven keys instead of building a new object.
     */
    private Bundle bundle;
    /**
     * Formatted date strings that are sent; empty means no date filter.
     */
    private String sDate = "";
    private String eDate = "";
    /**
     * Raw picked dates from the date dialog; 0 marks that no date has been picked yet.
     */
    private long startdate = 0;
    private long enddate = 0;
    private String peName;
    private String no;
    /**
     * Index of the selected tab: 0 flights, 1 trains, 2 hotels, matching the fragments list and
     * the labels chosen in onClick.
     */
    private int pos = 0;
    /**
     * Request kind sent as "activity_extra_5": "1" after a tab switch, "2" after a drawer query,
     * "3" after a status choice.
     */
    private String type;
    /**
     * Current status filter; its text must match one of the four cases in showAllOrder for the
     * popup to check a button.
     */
    private String orderType = "全部订单";
    /**
     * Set to 0 by the start-date row and 1 by the end-date row just before the dialog opens;
     * onDateSet reads it to know which date to store.
     */
    private int flag;

    @Override
    public void initView() {
        super.initView();
        // initFrg must run before the Bundle exists, but no page-change event can fire until the
        // user swipes, so the Bundle is ready by the first post.
        initFrg();
        bundle = new Bundle();
    }

    /**
     * 初始化Fragment
     */
    private void initFrg() {
        // The three pages are added in the same order as their titles; the tab index delivered to
        // onPageSelected relies on that order.
        fragments = new ArrayList<>();
        PlaneOrderFragment planeOrderFragment = new PlaneOrderFragment();
        TrainOrderFragment trainOrderFragment = new TrainOrderFragment();
        HotelOrderFragment hotelOrderFragment = new HotelOrderFragment();
        fragments.add(planeOrderFragment);
        fragments.add(trainOrderFragment);
        fragments.add(hotelOrderFragment);

        titles = new ArrayList<>();
        titles.add("机票");
        titles.add("火车票");
        titles.add("酒店");

        adapter = new TabFragmentAdapter(fragments, titles, getChildFragmentManager(), getContext());
        viewPager.setAdapter(adapter);

        // Links the tabs to the pager, so a tab tap selects the matching page and fires
        // onPageSelected.
        tabLayout.setupWithViewPager(viewPager);
        /*
            1、设置viewPager为适配器
            2、使用tabLayout与ViewPager关联，实现联动
            3、此处是TabLayout的使用
         */
        viewPager.setOffscreenPageLimit(2);
        //调用公共方法
        Common.setTabLine(getContext(), tabLayout, 12, 12);

        //对ViewPage增加viewPage监听事件
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override   /*positionOffset移动的百分[0,1)positionOffsetPixels百分比的像素值*/
            public void onPageScrolled(int i, float v, int i1) {
            }
            // 选择页面
            @Override
            public void onPageSelected(int i) {
                // A tab change drops every filter: it clears the drawer fields, zeroes the picked
                // dates, resets the status to all orders and shows the filter button again before
                // posting.
                pos = i;
                etPeName.setText("");
                tvSDate.setText("请选择");
                tvEDate.setText("请选择");
                etNo.setText("");
                peName = "";
                no = "";
                sDate = "";
                eDate = "";
                startdate = 0;
                enddate = 0;
                // Type "1" with every value empty asks the new tab's list for its default view.
                type = "1";
                orderType = "全部订单";
                tvFilter.setVisibility(View.VISIBLE);
                v.setVisibility(View.VISIBLE);
                tvSelectOrder.setText(orderType);
                // Name, number and dates are posted empty.
                bundle.putInt("activity_extra", pos);
                bundle.putString("activity_extra_1", peName);
                bundle.putString("activity_extra_2", sDate);
                bundle.putString("activity_extra_3", eDate);
                bundle.putString("activity_extra_4", no);
                bundle.putString("activity_extra_5", type);
                bundle.putString("activity_extra_6", orderType);
                EventBus.getDefault().post(bundle);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Event(value = {R.id.tv_filter, R.id.ll_allorder, R.id.rl_start_date, R.id.rl_end_date, R.id.btn_query, R.id.tv_close},
            type = View.OnClickListener.class)
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_filter:
                // The drawer is shared by all tabs, so its labels and icon are rewritten from pos
                // each time it opens; for example pos 2 relabels the number field as a hotel name.
                drawerLayout.openDrawer(Gravity.RIGHT);
                switch (pos) {
                    case 0:
                        tvSelectName.setText("按乘机人筛选");
                        tvName.setText("乘机人");
                        tvSelectDate.setText("按航班日期筛选");
                        tvSelectNo.setText("按航班号筛选");
                        tvNo.setText("航班号");
                        tvNo.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_plant,0,0,0);
                        break;
                    case 1:
                        tvSelectName.setText("按乘车人筛选");
                        tvName.setText("乘车人");
                        tvSelectDate.setText("按列车日期筛选");
                        tvSelectNo.setText("按列车号筛选");
                        tvNo.setText("列车号");
                        tvNo.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_train,0,0,0);
                        break;
                    case 2:
                        tvSelectName.setText("按入住人筛选");
                        tvName.setText("入住人");
                        tvSelectDate.setText("按入住日期筛选");
                        tvSelectNo.setText("按酒店名筛选");
                        tvNo.setText("酒店名称");
                        tvNo.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_hotel,0,0,0);
                        break;
                }
                break;
            case R.id.ll_allorder:
                showAllOrder();
                break;
            case R.id.rl_start_date:
                // The flag must be set before showing the dialog, since onDateSet has no other way
                // to tell which row was tapped.
                flag = 0;
                DatePickerFragmentDialog.newInstance().show(getChildFragmentManager(), "DatePickerFragmentDialog");
                break;
            case R.id.rl_end_date:
                flag = 1;
                DatePickerFragmentDialog.newInstance().show(getChildFragmentManager(), "DatePickerFragmentDialog");
                break;
            case R.id.btn_query:
                // Text is trimmed so input of only spaces becomes an empty filter.
                peName = etPeName.getText().toString().trim();
                // A zero start date sends an empty string; otherwise it is formatted with
                // TimeUtils.getDate, e.g. a start pick and no end pick give sDate set and eDate
                // "".
                if (startdate == 0) {
                    sDate = "";
                } else {
                    sDate = TimeUtils.getDate(startdate);
                }
                if (enddate == 0) {
                    eDate = "";
                } else {
                    eDate = TimeUtils.getDate(enddate);
                }
                no = etNo.getText().toString().trim();
                // Unpicked dates stay 0. The order is only checked when an end date was picked, so
                // picking only a start date or only an end date passes.
                if (enddate != 0 && startdate > enddate) {
                    Common.Toast(getContext(), "请确保开始时间早于截止时间");
                    // Returning here posts nothing and leaves the drawer open, so the user can
                    // correct the dates.
                    return;
                }
                // Type "2" marks a drawer query; the status in orderType is sent along with it
                // unchanged.
                type = "2";
                bundle.putInt("activity_extra", pos);
                bundle.putString("activity_extra_1", peName);
                bundle.putString("activity_extra_2", sDate);
                bundle.putString("activity_extra_3", eDate);
                bundle.putString("activity_extra_4", no);
                bundle.putString("activity_extra_5", type);
                bundle.putString("activity_extra_6", orderType);
                EventBus.getDefault().post(bundle);
                drawerLayout.closeDrawer(Gravity.END);
                break;
            case R.id.tv_close:
                drawerLayout.closeDrawer(Gravity.END);
                break;
        }
    }

    /**
     * 筛选弹窗
     */
    private void showAllOrder() {
        // The popup is rebuilt on every tap, so its checked button always comes from the current
        // orderType.
        bpw = new BottomPushPopupWindow<Object>(getActivity(), null) {
            @Override
            protected View generateCustomView(Object baseQuickAdapter) {
                View view = LayoutInflater.from(OrderFragment.this.getContext()).inflate(R.layout.window_all_order, null);
                RadioButton rbtAllOrder = (RadioButton) view.findViewById(R.id.rbt_all_order);
                RadioButton rbtPendingPay = (RadioButton) view.findViewById(R.id.rbt_pending_pay);
                RadioButton rbtChuLiZhong = (RadioButton) view.findViewById(R.id.rbt_chulizhong);
                RadioButton rbtPendingGo = (RadioButton) view.findViewById(R.id.rbt_pending_go);
                // The hotel tab (pos 2) hides the pending-payment option.
                if (pos == 2) {
                    rbtPendingPay.setVisibility(View.GONE);
                }
                //RadioButton被选状态
                switch (orderType) {
                    case "全部订单":
                        rbtAllOrder.setChecked(true);
                        break;
                    case "待支付":
                        rbtPendingPay.setChecked(true);
                        break;
                    case "处理中":
                        rbtChuLiZhong.setChecked(true);
                        break;
                    case "待出行":
                        rbtPendingGo.setChecked(true);
                        break;
                }
                return view;
            }
        };
        bpw.show(getActivity());

        // The status group is fetched from the shown popup's content view, and any checked change
        // posts at once and closes the popup.
        RadioGroup radioGroup = (RadioGroup) bpw.getContentView().findViewById(R.id.rg_order);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbt_all_order:
                        // Only the all-orders status shows the drawer's filter button and its
                        // divider; the other statuses hide them and leave their space in the
                        // layout.
                        tvFilter.setVisibility(View.VISIBLE);
                        v.setVisibility(View.VISIBLE);
                        orderType = "全部订单";
                        Common.Toast(getActivity(), "全部");
                        break;
                    case R.id.rbt_pending_pay:
                        tvFilter.setVisibility(View.INVISIBLE);
                        v.setVisibility(View.INVISIBLE);
                        orderType = "待支付";
                        Common.Toast(getActivity(), "待支付");
                        break;
                    case R.id.rbt_chulizhong:
                        tvFilter.setVisibility(View.INVISIBLE);
                        v.setVisibility(View.INVISIBLE);
                        orderType = "处理中";
                        Common.Toast(getActivity(), "处理中");
                        break;
                    case R.id.rbt_pending_go:
                        tvFilter.setVisibility(View.INVISIBLE);
                        v.setVisibility(View.INVISIBLE);
                        orderType = "待出行";
                        Common.Toast(getActivity(), "待出行");
                        break;
                }
                // A status choice posts type "3" with name, dates and number cleared, so the list
                // is filtered by status alone.
                type = "3";
                sDate = "";
                eDate = "";
                no = "";
                peName = "";
                bundle.putInt("activity_extra", pos);
                bundle.putString("activity_extra_1", peName);
                bundle.putString("activity_extra_2", sDate);
                bundle.putString("activity_extra_3", eDate);
                bundle.putString("activity_extra_4", no);
                bundle.putString("activity_extra_5", type);
                bundle.putString("activity_extra_6", orderType);
                EventBus.getDefault().post(bundle);
                // The popup closes and the status label updates only after the event is posted.
                bpw.dismiss();
                tvSelectOrder.setText(orderType);
            }
        });
    }

    @Override
    public void onDateSet(long selectedDate) {
        // Any flag other than 0 fills the end date; both paths store the raw value for the query
        // check and show the formatted date in the row.
        if (flag == 0) {
            startdate = selectedDate;
            tvSDate.setText(com.ellefen.newtmc.utils.TimeUtils.getDate(selectedDate));
        } else {
            enddate = selectedDate;
            tvEDate.setText(com.ellefen.newtmc.utils.TimeUtils.getDate(selectedDate));
        }
    }

}
