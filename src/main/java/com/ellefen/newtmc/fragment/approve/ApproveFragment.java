/*
 * Hosts an UnApproveFragment tab and a HaveApproveFragment tab in a ViewPager, and lets the user
 * pick which order type the lists show. initView builds the tabs and uses the module list from
 * MyApp to decide whether the type picker row appears. Tapping that row opens a bottom dialog of
 * radio buttons. The chosen label is stored in orderType, shown in tvSelect and posted as a plain
 * String on the default EventBus, where HaveApproveFragment's Event subscriber picks it up and
 * reloads its list.
 */
package com.ellefen.newtmc.fragment.approve;

import android.content.Context;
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

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogPlusBuilder;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.ellefen.common.Util;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.adapter.system.TabFragmentAdapter;
import com.ellefen.newtmc.fragment.BaseFragment;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import qiu.niorgai.StatusBarCompat;

@ContentView(R.layout.fragment_approve)
public class ApproveFragment extends BaseFragment {

    @ViewInject(R.id.tablayout)
    private TabLayout tabLayout;
    @ViewInject(R.id.vp_approve)
    private ViewPager viewPager;
    @ViewInject(R.id.tv_select_order)
    private TextView tvSelect;
    @ViewInject(R.id.ll_allapprove)
    private LinearLayout llSelect;
    /**
     * Label of the selected order type. It is always one of the three strings that the dialog's
     * click listener assigns.
     */
    private String orderType;
    /**
     * Module codes read once in initView: "3" enables the hotel choice and "4" the train choice,
     * both for showing the picker row and inside the dialog. It may be null, which showDlg checks
     * before looping.
     */
    private String[] module;

    @Override
    public void initView() {
        super.initView();
        StatusBarCompat.setStatusBarColor(mainNewActivity, getResources().getColor(R.color.text_color_gray_new));
        initFrg();

        // Set before the picker row can be tapped, so the switch at the end of showDlg never sees
        // null and the first dialog opens with the plane button checked.
        orderType = "机票";

        module = MyApp.getInstance().getModuleCount();
        // The picker is only useful when a second type exists. With neither "3" nor "4" the row is
        // hidden and the lists stay on the default type.
        if (Util.useList(module, "3") || Util.useList(module, "4")) {
            llSelect.setVisibility(View.VISIBLE);
            tvSelect.setText("机票");
        } else {
            llSelect.setVisibility(View.GONE);
        }

    }

    private void initFrg() {
        List<Fragment> fragmentList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        Fragment unApprove = new UnApproveFragment();
        Fragment haveApprove = new HaveApproveFragment();
        fragmentList.add(unApprove);
        fragmentList.add(haveApprove);
        titleList.add("待审批");
        titleList.add("已审批");
        // Uses the child fragment manager because the pages are nested inside this fragment. Each
        // fragment is paired with the title at the same list index.
        TabFragmentAdapter adapter = new TabFragmentAdapter(fragmentList, titleList,
                getChildFragmentManager(), getContext());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        Common.reflex1(tabLayout);
    }

    @Event(R.id.ll_allapprove)
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_allapprove:
                showDlg();
                break;

        }
    }

    /**
     * Builds a new dialog on every tap, so button visibility and the checked state are recomputed
     * each time from module, the stored USER_NO and orderType.
     */
    private void showDlg() {
        DialogPlus dialog = DialogPlus.newDialog(mainNewActivity)
                .setContentHolder(new ViewHolder(R.layout.window_all_order))
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        // Any reported click whose id is not one of the three buttons leaves
                        // orderType unchanged. The dialog still closes and the current type is
                        // posted again, which makes the subscriber reload from page 1.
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
                        // Posted as a bare String, so every EventBus subscriber whose event type
                        // is String receives it.
                        EventBus.getDefault().post(orderType);
                    }
                }).create();
        dialog.show();

        RadioButton rbtPlaneOrder = (RadioButton) dialog.getHolderView().findViewById(R.id.rbt_plane_order);
        RadioButton rbtHotelOrder = (RadioButton) dialog.getHolderView().findViewById(R.id.rbt_hotel_order);
        RadioButton rbtTrainOrder = (RadioButton) dialog.getHolderView().findViewById(R.id.rbt_train_order);
        RadioGroup rgOrder = (RadioGroup) dialog.getHolderView().findViewById(R.id.rg_order);
        // Read so the train choice can be hidden when the stored user number equals the zh_train
        // string.
        String user_name = Common.SPGet(mainNewActivity, Context.MODE_PRIVATE, "NEWTMC_USER_INFO", "USER_NO");
        if (module != null && module.length != 0) {
            for (String s : module) {
                switch (s) {
                    case "3":
                        rbtHotelOrder.setVisibility(View.VISIBLE);
                        break;
                    case "4":
                        if (getString(R.string.zh_train).equals(user_name)) {
                            // INVISIBLE rather than GONE keeps the button's slot in the radio row
                            // while hiding it.
                            rbtTrainOrder.setVisibility(View.INVISIBLE);
                        } else {
                            rbtTrainOrder.setVisibility(View.VISIBLE);
                        }

                        break;
                }

            }
        }
        // Restores the earlier selection, so the dialog opens matching what tvSelect shows.
        switch (orderType) {
            case "机票":
                rbtPlaneOrder.setChecked(true);
                break;
            case "火车票":
                rbtTrainOrder.setChecked(true);
                break;
            case "酒店":
                rbtHotelOrder.setChecked(true);
                break;
        }
    }


}
