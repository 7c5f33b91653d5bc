/*
 * Hosts the approval screen: a ViewPager with 待审批 and 已审批 tabs, opened on the second tab when the
 * "activity_extra" intent value is "2". A bottom DialogPlus picker lets the user switch the order
 * type between 机票, 酒店 and 火车票. The choice is kept in orderType, shown in tvSelect and posted on
 * the default EventBus as a plain String. Module codes from MyApp decide whether the picker row
 * appears and which of its hotel and train options are visible; the USER_NO stored in shared
 * preferences can further hide the train option.
 */
package com.ellefen.newtmc.acivity.system;

import android.content.Context;
import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogPlusBuilder;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.ellefen.common.Util;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.adapter.system.TabFragmentAdapter;
import com.ellefen.newtmc.fragment.approve.HaveApproveFragment;
import com.ellefen.newtmc.fragment.approve.UnApproveFragment;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_approve)
public class ApproveActivity extends BaseActivityNew {

    private String[] module;
    /**
     * orderType starts as 机票 and persists between dialog openings, so a reopened picker pre-checks
     * the last choice.
     */
    private String type, orderType = "机票";

    @ViewInject(R.id.act_approve_title)
    private TitleBar titleBar;

    @ViewInject(R.id.tablayout)
    private TabLayout tabLayout;

    @ViewInject(R.id.vp_approve)
    private ViewPager viewPager;

    @ViewInject(R.id.tv_select_order)
    private TextView tvSelect;

    @ViewInject(R.id.ll_allapprove)
    private LinearLayout llSelect;

    @Override
    protected int getTitleBarId() {
        return R.id.act_approve_title;
    }


    @Override
    public void initView() {
        super.initView();
        titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // type must be read before initFrg, which uses it to pick the starting tab.
        type = getIntent().getStringExtra("activity_extra");
        initFrg();

        module = MyApp.getInstance().getModuleCount();
        // The picker row is shown only when Util.useList reports module code "3" or "4"; otherwise
        // it stays hidden and orderType keeps its 机票 default, which the label text matches.
        if (Util.useList(module, "3") || Util.useList(module, "4")){
            llSelect.setVisibility(View.VISIBLE);
            tvSelect.setText("机票");
        }else{
            llSelect.setVisibility(View.GONE);
        }
    }

    private void initFrg() {

        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        UnApproveFragment f1 = new UnApproveFragment();
        HaveApproveFragment f2 = new HaveApproveFragment();

        fragments.add(f1);
        fragments.add(f2);
        titles.add("待审批");
        titles.add("已审批");

        // fragments and titles are parallel lists, so index 0 is UnApproveFragment under 待审批 and
        // index 1 is HaveApproveFragment under 已审批.
        TabFragmentAdapter adapter = new TabFragmentAdapter(fragments, titles, getSupportFragmentManager(), this);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        Common.reflex1(tabLayout);
        // Writing "2".equals(type) keeps a missing extra null-safe; any value other than "2"
        // leaves the pager on 待审批.
        if ("2".equals(type)) {
            viewPager.setCurrentItem(1);
        }
    }

    @Event({R.id.ll_allapprove})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_allapprove:
                showDlg();
                break;
        }
    }

    private void showDlg() {
        // A fresh dialog is built on every tap, so radio visibility and checks are rebuilt from
        // module and orderType each time.
        DialogPlusBuilder builder = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.window_all_order));
        DialogPlus dialog = builder
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        // A click on any id other than the three radio buttons leaves orderType
                        // unchanged, yet the code after the switch still dismisses, refreshes the
                        // label and posts again.
                        switch (view.getId()) {
                            case R.id.rbt_plane_order:
                                orderType = "机票";
                                break;
                            case R.id.rbt_hotel_order:
                                orderType = "酒店";
                                break;
                            case R.id.rbt_train_order:
                                orderType = "火车票";
                                break;
                        }

                        dialog.dismiss();
                        tvSelect.setText(orderType);
                        // Subscribers receive the label text itself, so the three Chinese strings
                        // act as the values they match on.
                        EventBus.getDefault().post(orderType);
                    }
                }).create();
        dialog.show();

        // The radio buttons are looked up in the holder view of the created dialog; their
        // visibility and check state are adjusted after show().
        RadioButton rbtPlane = (RadioButton) dialog.getHolderView().findViewById(R.id.rbt_plane_order);
        RadioButton rbtHotel = (RadioButton) dialog.getHolderView().findViewById(R.id.rbt_hotel_order);
        RadioButton rbtTrain = (RadioButton) dialog.getHolderView().findViewById(R.id.rbt_train_order);
        final RadioGroup rgOrder = (RadioGroup) dialog.getHolderView().findViewById(R.id.rg_order);

        String uno = Common.SPGet(this, Context.MODE_PRIVATE, "NEWTMC_USER_INFO", "USER_NO");//获取USER_NO
        // Hotel and train are only ever switched to visible here, so their hidden default comes
        // from the window_all_order layout. With module "4" and a USER_NO equal to
        // R.string.zh_train, train is made INVISIBLE, which still keeps its space.
        if (module != null && module.length != 0) {
            for (String s : module) {
                switch (s) {
                    case "3":
                        rbtHotel.setVisibility(View.VISIBLE);
                        break;
                    case "4":
                        if(getString(R.string.zh_train).equals(uno)){
                            rbtTrain.setVisibility(View.INVISIBLE);
                        }else{
                            rbtTrain.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        }

        // Pre-checks the button for the current orderType; orderType is never null because it is
        // initialised and only assigned literals.
        switch (orderType) {
            case "机票":
                rbtPlane.setChecked(true);
                break;
            case "火车票":
                rbtTrain.setChecked(true);
                break;
            case "酒店":
                rbtHotel.setChecked(true);
                break;
        }
    }
}
