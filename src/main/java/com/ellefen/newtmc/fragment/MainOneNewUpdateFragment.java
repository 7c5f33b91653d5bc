/*
 * Builds the home screen. On view creation it reads the stored user number, asks for location,
 * contacts, phone and storage permissions, and turns the enabled module codes into tab icons. That
 * icon array then creates one child fragment per tab and feeds the sliding tab layout and pager.
 * It also shows pending-approval and today's-flight counters from the application's cached message
 * data and refreshes them when a polling broadcast arrives. The receiver for that broadcast is
 * registered in StartService and unregistered in onDestroy. Up to five server notices fill a list
 * whose items open a detail dialog.
 */
package com.ellefen.newtmc.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.ellefen.common.MyLog;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanSpinnerData;
import com.ellefen.model.Entity.system.SysNoticeList;
import com.ellefen.model.ViewModel.system.SysCustomerData;
import com.ellefen.model.ViewModel.system.ViewMassege;
import com.ellefen.newtmc.CustomView.SlidingTabLayout;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.system.ApproveActivity;
import com.ellefen.newtmc.acivity.visa.BusinessVisaActivity;
import com.ellefen.newtmc.adapter.system.HomeMsgAdapter;
import com.ellefen.newtmc.adapter.system.TabFragmentAdapter;
import com.ellefen.newtmc.fragment.system.HomeHotelIndexFragment;
import com.ellefen.newtmc.fragment.system.HomeIntTicketIndexFragment;
import com.ellefen.newtmc.fragment.system.HomeTicketIndexFragment;
import com.ellefen.newtmc.fragment.system.HomeTrainIndexFragment;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.DialogUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import qiu.niorgai.StatusBarCompat;

/**
 * 新主页
 */
public class MainOneNewUpdateFragment extends Fragment implements EasyPermissions.PermissionCallbacks {

    /**
     * sys_logo holds the USER_NO value read in onCreateView; loadLogo matches it against the
     * khname resource values and builds the "l" + value icon name from it.
     */
    private String sys_logo, no;
    private LinearLayout ll_sign_pay, llMsg;
    private RelativeLayout rl_info, rl_task, rl_jp;
    private TextView tv_task, tv_jp, tv_sign_pay;
    private ImageView ivBack;
    private List<Integer> backList = new ArrayList<>();
    private ImageView imgVisa;
    private SlidingTabLayout topTabLayout;
    private ViewPager viewPager;
    private OnFragmentInteractionListener mListener;
    /**
     * fragments and strings are filled together in initFragments, one entry each per tabTitles
     * element, and handed to TabFragmentAdapter as a pair; strings holds each drawable id as
     * decimal text.
     */
    private List<Fragment> fragments;
    private List<String> strings;
    private ActionCommonImpl actionCommon;
    private int count = 1;
    /**
     * Holds drawable resource ids, not titles: isShow fills it in module order, and it serves both
     * as the tab data and as the key initFragments switches on; it stays empty when no modules are
     * configured.
     */
    private int[] tabTitles = {};
    private RecyclerView rvMsg;
    /**
     * Set in onCreateView by casting the host to MainNewActivity; a host of another type makes
     * that cast throw, and the catch there returns a null view.
     */
    private MainNewActivity baseActivity;

    public MainOneNewUpdateFragment() {
    }

    private static final int RC_PERM = 124;
    private static final String[] REQUEST_PERMISSION = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Inflated root view; every findViewById in the class goes through it, so the helpers run only
     * after inflation.
     */
    View view;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container,
                             Bundle savedInstanceState) {

        // Any exception aborts the rest of the setup and returns null, so the steps after the
        // failing one never run; for example, a failure in isShow leaves no receiver registered,
        // which onDestroy tolerates by checking msgReceiver for null.
        try {
            view = inflater.inflate(R.layout.fragment_main_one_new_update, container, false);
            baseActivity = (MainNewActivity) getActivity();
            // loadLogo reads sys_logo, so this must be assigned before loadLogo runs.
            this.sys_logo = Common.SPGet(getActivity(), Context.MODE_PRIVATE, "NEWTMC_USER_INFO", "USER_NO");

            getRequestPermissions();
            StatusBarCompat.translucentStatusBar(baseActivity);

            // init binds the views that bindMassege and the notice callback use, and isShow must
            // finish before initFragments and initView because both read tabTitles.
            init();
            isShow();
            loadLogo();

            initFragments();
            initView();
            bindMassege();
            StartService();
            getNotice();
            return view;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * EasyPermissions calls this again once every REQUEST_PERMISSION entry is granted under
     * RC_PERM; the hasPermissions check then avoids a second prompt, and with no host or when not
     * added it does nothing.
     */
    @AfterPermissionGranted(RC_PERM)
    public void getRequestPermissions() {
        if (null != baseActivity && isAdded()) {
            if (!hasPermissions()) {
                EasyPermissions.requestPermissions(this, "权限申请失败,请先授予相关权限", RC_PERM, REQUEST_PERMISSION);
            }
        } else {
            return;
        }
    }

    private boolean hasPermissions() {
        return EasyPermissions.hasPermissions(baseActivity, REQUEST_PERMISSION);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * Any denial re-asks after 400 ms by posting to the activity's decor view; this request is
     * made through the activity, so its result goes to the activity's callback rather than this
     * fragment's.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        baseActivity.getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                EasyPermissions.requestPermissions(baseActivity, "权限申请失败，请先授予相关权限", RC_PERM, REQUEST_PERMISSION);
            }
        }, 400);
    }

    /**
     * Hands the platform result to EasyPermissions, which dispatches to onPermissionsGranted or
     * onPermissionsDenied and, when all are granted, to the RC_PERM-annotated method.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    //根据模块显示单据
    private void isShow() {
        // Codes "1" to "4" map to the ticket, gjticket, hotel and train tab icons in the order the
        // codes arrive, and unknown codes are skipped; e.g. {"3","1","9"} yields tabTitles {hotel,
        // ticket}.
        String[] strings = MyApp.getInstance().getModuleCount();
        List<Integer> icons = new ArrayList<>();

        // A null or empty module list shows the contact-the-administrator dialog and leaves
        // tabTitles empty, so the pager gets no pages.
        if (strings == null || strings.length == 0) {
            showNoticeDlg();
        } else {
            for (String string : strings) {
                switch (string) {
                    case "1":
                        icons.add(R.drawable.xml_tab_img_ticket);
                        break;
                    case "2":
                        icons.add(R.drawable.xml_tab_img_gjticket);
                        break;
                    case "3":
                        icons.add(R.drawable.xml_tab_img_hotel);
                        break;
                    case "4":
                        icons.add(R.drawable.xml_tab_img_train);
                        break;
                }
            }
            // The array length equals the count of recognised codes, so duplicates such as
            // {"1","1"} produce two ticket tabs.
            tabTitles = new int[icons.size()];
            for (int i=0;i<icons.size();i++){
                tabTitles[i] = icons.get(i);
            }

        }
    }

    //加载自定义logo
    private void loadLogo() {
        // Walks the khname pairs until a value equals sys_logo. A match shows the icon named "l" +
        // sys_logo, shows the title when its text is non-empty, and stops the loop. Each
        // non-matching entry before it hides both views, so with no match, or with a null
        // sys_logo, both end hidden. A matching entry with blank text leaves the title as earlier
        // entries left it.
        TextView txtTitle = view.findViewById(R.id.txtTitle);
        ImageView ivSysLogo = view.findViewById(R.id.iv_sys_logo);
        List<BeanSpinnerData> spinnerData = Common.getSpinnerDatasByRes(getActivity(), R.array.khname);
        for (int i = 0; i < spinnerData.size(); i++) {
            if (spinnerData.get(i).getValue().equals(sys_logo)) {
                ivSysLogo.setVisibility(View.VISIBLE);
                ivSysLogo.setImageResource(Common.getBigIconResourceId("l" + sys_logo));
                if (!spinnerData.get(i).getText().equals("")) {
                    txtTitle.setVisibility(View.VISIBLE);
                    txtTitle.setText(spinnerData.get(i).getText());
                }
                break;
            } else {
                ivSysLogo.setVisibility(View.GONE);
                txtTitle.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Binds the views used later and wires the visa image to open BusinessVisaActivity; this must
     * run before bindMassege, initView and the notice callback touch these fields.
     */
    private void init() {
        rl_task = view.findViewById(R.id.rl_task);
        rl_jp = view.findViewById(R.id.rl_jp);
        rl_info = view.findViewById(R.id.rl_info);
        tv_task = view.findViewById(R.id.tv_task);
        tv_jp = view.findViewById(R.id.tv_jp);
        ll_sign_pay = view.findViewById(R.id.ll_sign_pay);
        tv_sign_pay = view.findViewById(R.id.tv_sign_pay);
        topTabLayout = view.findViewById(R.id.tablayout);
        viewPager = view.findViewById(R.id.viewpager);
        imgVisa = view.findViewById(R.id.img_foreign_affairs);
        llMsg = view.findViewById(R.id.ll_msg);
        rvMsg = view.findViewById(R.id.rv_msg);
        ivBack = view.findViewById(R.id.iv_back);

        imgVisa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Common.ToNextPage(getActivity(), BusinessVisaActivity.class);
            }
        });
    }

    /**
     * Registers on the activity for the polling action, and onDestroy unregisters from the same
     * activity; the action string must equal what the sender broadcasts.
     */
    private void StartService() {
        msgReceiver = new MsgReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ellefen.newtmc.Service.PollingServiceMassege");
        getActivity().registerReceiver(msgReceiver, intentFilter);
    }

    /**
     * The payload is only logged; the refresh rereads the counts cached in MyApp instead of
     * parsing strData.
     */
    private void SetPageListData(String strData) {
        MyLog.I("Fragment通过广播更新消息提醒");
        bindMassege();
    }

    /**
     * Counts arrive as strings. If both are empty or "0", only the info row shows. Otherwise each
     * positive count shows its own row with the number and hides the info row, and a non-positive
     * count hides just its row. E.g. tasks "3" with ticket "0" shows the task row and hides the
     * flight row. Non-numeric text makes parseInt throw NumberFormatException.
     */
    private void bindMassege() {
        ViewMassege viewMassege = ((MyApp) getActivity().getApplication()).getViewMassege();
        if (viewMassege != null) {
            String tasks = viewMassege.getRET().getCheckCount();
            String ticket = viewMassege.getRET().getTicketCount();
            viewMassege.getRET().getSign_Pay_Count();
            if ((tasks.isEmpty() || tasks.equals("0")) && (ticket.isEmpty() || ticket.equals("0"))) {
                rl_info.setVisibility(View.VISIBLE);
                rl_task.setVisibility(View.GONE);
                rl_jp.setVisibility(View.GONE);
            } else {
                if (!tasks.equals("")) {
                    if (Integer.parseInt(tasks) > 0) {
                        tv_task.setText("您当前有" + tasks + "条待审订单");
                        rl_task.setVisibility(View.VISIBLE);
                        rl_info.setVisibility(View.GONE);
                    } else {
                        rl_task.setVisibility(View.GONE);
                    }
                }
                if (ticket != null && !ticket.equals("")) {
                    if (Integer.parseInt(ticket) > 0) {
                        tv_jp.setText("您今天有" + ticket + "条待出行航班");
                        rl_jp.setVisibility(View.VISIBLE);
                        rl_info.setVisibility(View.GONE);
                    } else {
                        rl_jp.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // With no cached data only rl_info is forced visible; the task and flight rows keep
            // whatever visibility they had.
            rl_info.setVisibility(View.VISIBLE);
        }

        // Runs on every refresh, so each call replaces the previous click listeners.
        rl_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Common.ToNextPage(getActivity(), ApproveActivity.class);
            }
        });
        rl_jp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The app-wide type is set before the host is asked to switch with code 2, so it
                // is already in place when the host acts.
                MyApp.getInstance().setType("toTravel");
                ((MainNewActivity)getActivity()).onFragmentInteraction(2);
            }
        });
    }

    /**
     * Offscreen limit equals the tab count, so every tab fragment stays alive once created; with
     * zero tabs the ViewPager falls back to its default limit of 1.
     */
    private void initView() {
        topTabLayout.setData(tabTitles);
        viewPager.setAdapter(new TabFragmentAdapter(fragments, strings, getChildFragmentManager(), getActivity()));
        viewPager.setOffscreenPageLimit(tabTitles.length);

        topTabLayout.setViewPager(viewPager, baseActivity.Sailtype);
    }

    //fragment部分
    private void initFragments() {
        // E.g. tabTitles {hotel, train} gives fragments [HomeHotelIndexFragment,
        // HomeTrainIndexFragment] and strings holding those two ids as text, keeping page index
        // and tab index aligned.
        strings = new ArrayList<>();
        fragments = new ArrayList<>();
        for (int value : tabTitles) {
            switch (value) {
                case R.drawable.xml_tab_img_ticket:
                    HomeTicketIndexFragment ticketFragment = new HomeTicketIndexFragment();
                    fragments.add(ticketFragment);
                    break;
                case R.drawable.xml_tab_img_gjticket:
                    HomeIntTicketIndexFragment intTicketFragment = new HomeIntTicketIndexFragment();
                    fragments.add(intTicketFragment);
                    break;
                case R.drawable.xml_tab_img_hotel:
                    HomeHotelIndexFragment hotelFragment = new HomeHotelIndexFragment();
                    fragments.add(hotelFragment);
                    break;
                case R.drawable.xml_tab_img_train:
                    HomeTrainIndexFragment trainFragment = new HomeTrainIndexFragment();
                    fragments.add(trainFragment);
                    break;
            }
            // Added for every value, outside the switch, so the two lists stay the same length.
            strings.add(value + "");
        }
    }

    /**
     * 展示空列表提示框
     */
    private void showNoticeDlg() {
        // Not cancelable, so only the ok button closes it; the text is set after show(), and
        // hiding the divider view and cancel button leaves a single close button.
        DialogPlus dialogPlus = DialogPlus.newDialog(getActivity())
                .setContentHolder(new ViewHolder(R.layout.dialog_message_show))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setContentBackgroundResource(R.drawable.bg_layout_no_stroke)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        if (view.getId() == R.id.dialog_message_show_ok) {
                            dialog.dismiss();
                        }
                    }
                }).create();
        dialogPlus.show();
        TextView info = dialogPlus.getHolderView().findViewById(R.id.dialog_message_show_info);
        TextView cancel = dialogPlus.getHolderView().findViewById(R.id.dialog_message_show_cancel);
        View v = dialogPlus.getHolderView().findViewById(R.id.dialog_message_show_view);
        TextView ok = dialogPlus.getHolderView().findViewById(R.id.dialog_message_show_ok);
        info.setText("请联系管理员配置相关信息");
        v.setVisibility(View.GONE);
        cancel.setVisibility(View.GONE);
        ok.setText("关闭");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to every child tab fragment, so pages that started activities for a
        // result receive them.
        for (Fragment f : getChildFragmentManager().getFragments()) f.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener or attaching fails with RuntimeException;
        // bindMassege calls MainNewActivity directly rather than through mListener.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(int ob);
    }

    /**
     * onReceive runs on the main thread; the post through runOnUiThread delivers the refresh after
     * the current work, and when the fragment is no longer attached (getActivity() null) the
     * broadcast is dropped.
     */
    public class MsgReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context arg0, Intent intent) {
            final String data = intent.getStringExtra("data");
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyLog.I(data);
                        SetPageListData(data);
                    }
                });
            }
        }
    }

    private MsgReceiver msgReceiver;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null && null != msgReceiver) {
            // Unregistering a receiver that is not registered throws IllegalArgumentException, so
            // failures here are only logged.
            try {
                getActivity().unregisterReceiver(msgReceiver);
            } catch (Exception e) {
                MyLog.E("广播出错了");
            }
        }
    }

    //获取公告信息
    private void getNotice() {
        // Fills the get_notice_bulletin template with the user UID and "APP", sends it under
        // methodname_app and parses the reply as SysCustomerData; failures are ignored, and only
        // FAG "1" with a non-null RET changes the notice area.
        String userUid = Common.GetUserUID(getActivity());
        String jsonData = String.format(getString(R.string.get_notice_bulletin), userUid, "APP");
        Type type = new TypeToken<SysCustomerData>() {
        }.getType();
        new ActionCommonImpl(getActivity(), type).run(getString(R.string.methodname_app), jsonData, new ActionCallbackListener<SysCustomerData>() {
            @Override
            public void onFailure(String errorEvent, String message) {

            }

            @Override
            public void onSuccess(SysCustomerData ls) {
                if (ls.getFAG().equals("1")) {
                    if (ls.getRET() != null) {
                        List<SysNoticeList> list = ls.getRET().getSys_NoticeList();
                        if (list != null && !list.isEmpty()) {
                            llMsg.setVisibility(View.VISIBLE);
                            //如果数据集合多余5条 只显示五条 多的不展示
                            if (list.size() > 5) {
                                // subList keeps the first five as a view of the fetched list, e.g.
                                // 8 notices show 5.
                                list = list.subList(0, 5);
                            }
                            initNoticeMsg(list);
                        } else {
                            llMsg.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    //初始化公告信息列表
    private void initNoticeMsg(List<SysNoticeList> list) {
        HomeMsgAdapter msgAdapter = new HomeMsgAdapter(list);
        rvMsg.setAdapter(msgAdapter);
        rvMsg.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Disabling nested scrolling lets the list scroll with the surrounding page instead of on
        // its own.
        rvMsg.setNestedScrollingEnabled(false);
        //点击公告查看公告详细信息
        msgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked notice is read from the adapter's own data by position, so it always
                // matches the list that is shown.
                SysNoticeList bean = (SysNoticeList) adapter.getData().get(position);
                showNoticeMsg(bean);
            }
        });
    }

    //查看公告内容
    private void showNoticeMsg(SysNoticeList bean) {
        // Skipped when the fragment has no host, since the dialog and display metrics both need
        // the activity.
        if (isAdded() && getActivity() != null) {
            final DialogUtil dlgMsg = new DialogUtil(getActivity());
            final AlertDialog dlgNotice = dlgMsg.getAlertDialog(R.layout.dialog_notice_message_show);
            TextView info = dlgMsg.view.findViewById(R.id.dialog_update_message_show_info);
            NestedScrollView nsvContent = dlgMsg.view.findViewById(R.id.nsv_content);
            Button but = dlgMsg.view.findViewById(R.id.dialog_update_message_show_but);
            ImageView txtImg = dlgMsg.view.findViewById(R.id.dialog_update_message_show_img);
            but.setText("朕知道了");
            info.setText(bean.getSN_CONTENT());
            // Linkify.ALL turns web addresses, emails, phone numbers and map addresses into spans,
            // and LinkMovementMethod makes them respond to taps.
            info.setAutoLinkMask(Linkify.ALL);
            info.setMovementMethod(LinkMovementMethod.getInstance());
            //公告内容超出150字时 固定显示区域高度
            if (info.getText().toString().length() > 150){
                LinearLayout.LayoutParams layoutParams =  new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,620);
                nsvContent.setLayoutParams(layoutParams);
            }
            txtImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dlgNotice.dismiss();
                }
            });
            but.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dlgNotice.dismiss();
                }
            });
            // The window width is applied after show(), set to 80% of the display width, e.g. a
            // 1080 px display gives 864 px, and the transparent background lets the layout's own
            // shape show.
            dlgNotice.setCancelable(false);
            dlgNotice.show();
            if (dlgNotice.getWindow() != null) {
                dlgNotice.getWindow().setBackgroundDrawableResource(R.color.transparent);
                Display display = getActivity().getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams lp = dlgNotice.getWindow().getAttributes();
                lp.width = (int) (display.getWidth() * 0.8); //设置宽度
                dlgNotice.getWindow().setAttributes(lp);
            }
        }
    }
}
