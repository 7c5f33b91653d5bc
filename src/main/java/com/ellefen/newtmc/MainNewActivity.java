/*
 * Runs the app's main screen: a bottom bar switches among four fragments held in a fixed-order
 * list, and startup work follows the extras of the launching intent. onCreate reads those extras,
 * builds the fragments and selects one, fetches message counts on a background thread, registers
 * receivers for two polling broadcasts, and may open a first-login dialog. When the isShow extra
 * is true it loads the premium setting and, one second later, checks for an app update; that check
 * leads to a notice fetch, either at once or after the update dialog is closed. Polling broadcasts
 * either send the user to login or refresh the badge on the order tab. Two back presses in quick
 * succession stop polling, clear the session and finish every activity.
 */
package com.ellefen.newtmc;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chaychan.library.BottomBarItem;
import com.chaychan.library.BottomBarLayout;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.ellefen.api.net.HttpHelper;
import com.ellefen.common.JsonHelper;
import com.ellefen.common.MyLog;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.model.Entity.system.SysAutoupdataListEntity;
import com.ellefen.model.Entity.system.SysNoticeList;
import com.ellefen.model.ViewModel.system.AutoUpAppData;
import com.ellefen.model.ViewModel.system.SysCustomerData;
import com.ellefen.model.ViewModel.system.ViewMassege;
import com.ellefen.newtmc.Service.PollingServiceHH;
import com.ellefen.newtmc.Service.PollingServiceMassege;
import com.ellefen.newtmc.Service.PollingUtils;
import com.ellefen.newtmc.acivity.BaseFragmentActivity;
import com.ellefen.newtmc.acivity.system.LoginActivity;
import com.ellefen.newtmc.acivity.system.PersonalInfoActivity;
import com.ellefen.newtmc.fragment.MainOneNewUpdateFragment;
import com.ellefen.newtmc.fragment.order.OrderNewFragment;
import com.ellefen.newtmc.fragment.system.MineNewFragment;
import com.ellefen.newtmc.fragment.trip.HomeTripFragment;
import com.ellefen.newtmc.utils.ActivityStackManager;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.DialogUtil;
import com.ellefen.newtmc.utils.update.UpDateAppVersionUtils;
import com.ellefen.newtmc.utils.update.UpdateAppReceiver;

import java.util.ArrayList;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

/*
  主入口，界面初始化
 */
public class MainNewActivity extends BaseFragmentActivity implements MainOneNewUpdateFragment.OnFragmentInteractionListener {

    /**
     * Holds the "isLoginOne" extra; only the value "1" opens the first-login dialog.
     */
    private String isLoginOne;
    private BottomBarLayout mBarLayout;
    private HHReceiver hhReceiver;
    private MsgReceiver msgReceiver;
    private UpdateAppReceiver updateAppReceiver;
    /**
     * Taken from the "type" extra, which is 0 when the extra is absent.
     */
    public int Sailtype;
    /**
     * Filled by getNotice; showNoticeDlg reads element 0, so it must be non-empty before that
     * dialog is built.
     */
    private List<SysNoticeList> noticeList;

    /**
     * When set and it has history, a back press goes back inside this WebView instead of running
     * the exit logic.
     */
    WebView webViewNew;
    MyApp myApp;
    /**
     * Only the value "toOrder" has an effect: initBottomItem then opens the order tab at index 2.
     */
    String toPage;//跳转到那个界面
    /**
     * 通知类型：check 或 ticket
     */
    String notiType = "";

    /**
     * Fragment集合，实现切换
     */
    private List<Fragment> mFragmentList = new ArrayList<>();

    /**
     * Passed to the order fragment as its "ordertype" argument. onCreate overwrites it with the
     * extra before initBottomItem runs, and the extra is null when absent.
     */
    private String orderType = "机票"; //预订类型
    /**
     * Gates the premium request and the delayed update check in onCreate.
     */
    private boolean isShow = false;

    /**
     * Reads the extras before initBottomItem because that method uses toPage and orderType.
     * NotificationFun runs after initBottomItem, so a notification's tab choice wins over the
     * toPage choice.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        StatusBarCompat.translucentStatusBar(this);

        // A missing session opens the login screen on top, but this activity still completes its
        // own setup.
        if (!Common.GetSessionStatus(this)) {
            startActivity(new Intent(this, LoginActivity.class));
            // The SDK string is parsed to an int, and the slide animation is applied only from
            // level 5 up.
            if (Integer.parseInt(android.os.Build.VERSION.SDK) >= 5) {
                overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
            }
        }

        try {
            toPage = getIntent().getStringExtra("toPageType");
            isLoginOne = getIntent().getStringExtra("isLoginOne");
            Sailtype = getIntent().getIntExtra("type", 0);
            orderType = getIntent().getStringExtra("ordertype");
            isShow = getIntent().getBooleanExtra("isShow", false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The bar must exist before initBottomItem and changeFragment update its items.
        mBarLayout = (BottomBarLayout) findViewById(R.id.act_main_bottom);

        initBottomItem();
        initListener();

        // Starts the message-count request at once, without waiting for the polling service.
        this.massege();

        StartService();

        /**
         * 接收最新通知，并跳转到相应界面
         */
        NotificationFun();

        if ("1".equals(isLoginOne)) {
            showOneLogin();
        }

        if (isShow) {
            GetTicketOrderPremium();

            // Runs one second after creation. The receiver registered here is the one onDestroy
            // later unregisters when it is non-null.
            mBarLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    IntentFilter downloadApp = new IntentFilter("teprinciple.update");
                    updateAppReceiver = new UpdateAppReceiver();
                    registerReceiver(updateAppReceiver, downloadApp);
                    isUpdateApp();
                }
            }, 1000);
        }

        // The callback fetches notices when the update dialog's close action fires, so the notice
        // can still appear after an update prompt is dismissed.
        new UpDateAppVersionUtils().setOnCloseListener(new UpDateAppVersionUtils.onCloseListener() {
            @Override
            public void onCloseClick() {
                getNotice();
            }
        });

    }

    /**
     * 版本更新
     */
    private void isUpdateApp() {
        // The request template is filled with an empty string.
        String args = String.format(getString(R.string.get_auto_updata), "");

        // Every branch that does not show the update dialog calls getNotice. The notice fetch
        // therefore follows the update check whether it succeeds, fails, returns no data or
        // returns a flag other than "1".
        new ActionCommonImpl(this, new TypeToken<AutoUpAppData>() {
        }.getType()).run(getString(R.string.methodname_app), args, new ActionCallbackListener<AutoUpAppData>() {
            @Override
            public void onSuccess(AutoUpAppData data) {
                if (data != null) {
                    if ("1".equals(data.getFAG())) {
                        if (data.getRET() != null && data.getRET().getSysAutoupdataList() != null && data.getRET().getSysAutoupdataList().size() != 0) {
                            // Only the first entry's version is compared. For example, server code
                            // 12 against installed code 11 opens the update dialog, while 11
                            // against 11 goes straight to getNotice.
                            SysAutoupdataListEntity autoupdataEntity = data.getRET().getSysAutoupdataList().get(0);
                            //判断当前版本与服务器版本对比
                            if (autoupdataEntity.getVRSNCODE() > Common.getVersion(MainNewActivity.this)) {
                                UpDateAppVersionUtils.checkUpDateVersion(MainNewActivity.this, autoupdataEntity);
                            } else {
                                getNotice();
                            }
                        } else {
                            getNotice();
                        }
                    } else {
                        getNotice();
                    }
                } else {
                    getNotice();
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                getNotice();
            }
        });
    }

    /**
     * 获取通知
     */
    private void getNotice() {
        // The request is built from the logged-in user's UID and the channel value "APP".
        String args = String.format(getString(R.string.get_notice_bulletin), Common.GetUserUID(this), "APP");

        new ActionCommonImpl(this, new TypeToken<SysCustomerData>() {
        }.getType()).run(getString(R.string.methodname_app), args, new ActionCallbackListener<SysCustomerData>() {
            @Override
            public void onSuccess(SysCustomerData data) {
                // Only the first notice is checked, and the dialog appears only when its
                // SN_IS_ALERT is "1"; later entries are never shown.
                if (data.getFAG().equals("1") && data.getRET() != null) {
                    noticeList = data.getRET().getSys_NoticeList();

                    if (noticeList != null && !noticeList.isEmpty()) {
                        if ("1".equals(noticeList.get(0).getSN_IS_ALERT())) {
                            showNoticeDlg();
                        }
                    }
                }
            }

            // A failed notice request is dropped without any message to the user.
            @Override
            public void onFailure(String errorEvent, String message) {
            }
        });
    }

    /**
     * 显示通知弹窗
     */
    private void showNoticeDlg() {
        // The reply can arrive after the activity has begun finishing, and showing a dialog on a
        // finishing window would fail.
        if (this.isFinishing())
            return;

        // DialogUtil builds the dialog from the layout and exposes the inflated view, from which
        // the widgets are looked up.
        DialogUtil dialogUtil = new DialogUtil(this);
        final AlertDialog dlgNotice = dialogUtil.getAlertDialog(R.layout.dialog_notice_message_show);
        TextView tvInfo = (TextView) dialogUtil.view.findViewById(R.id.dialog_update_message_show_info);
        NestedScrollView nsvContent = (NestedScrollView) dialogUtil.view.findViewById(R.id.nsv_content);
        Button btnOk = (Button) dialogUtil.view.findViewById(R.id.dialog_update_message_show_but);
        ImageView imgClose = (ImageView) dialogUtil.view.findViewById(R.id.dialog_update_message_show_img);

        btnOk.setText("朕知道了");

        // Shows the first notice's content. Linkify.ALL turns web addresses, emails, phone numbers
        // and map addresses into links, and LinkMovementMethod makes them clickable.
        tvInfo.setText(noticeList.get(0).getSN_CONTENT());
        tvInfo.setAutoLinkMask(Linkify.ALL);
        tvInfo.setMovementMethod(LinkMovementMethod.getInstance());

        // 内容较长时限制滚动区域高度
        if (tvInfo.getText().toString().length() > 150) {
            // The height is given in pixels. A 200-character notice gets a 620 px scroll area,
            // while a notice of 150 characters or fewer keeps the layout's own height.
            LinearLayout.LayoutParams dataParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 620);
            nsvContent.setLayoutParams(dataParams);
        }

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlgNotice.dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlgNotice.dismiss();
            }
        });

        // With cancel disabled, the close icon and the button are the only ways to dismiss the
        // dialog.
        dlgNotice.setCancelable(false);
        dlgNotice.show();
        dlgNotice.getWindow().setBackgroundDrawableResource(R.color.transparent);

        //定义一个WindowManager对象 WindowManager中有获取屏幕宽度的方法
        WindowManager m = this.getWindowManager();
        //获取dialog窗口的布局属性
        WindowManager.LayoutParams p = dlgNotice.getWindow().getAttributes();
        //获取屏幕的宽度
        Display d = m.getDefaultDisplay();
        //设置dialog的宽度为屏幕宽度的0.8
        p.width = (int) (d.getWidth() * 0.8);

        // The width is set after show() so the window exists. For example, a 1080 px wide display
        // gives a dialog 864 px wide.
        dlgNotice.getWindow().setAttributes(p);
    }

    /**
     * 初始化底部Item页面
     */
    private void initBottomItem() {
        // The order of the list is fixed: 0 home, 1 trip, 2 orders, 3 mine. Code throughout this
        // class relies on those indices for result codes 11 and 12, the notification types, toPage
        // and the badge at index 2.
        MainOneNewUpdateFragment mainOneNewUpdateFragment = new MainOneNewUpdateFragment();
        mFragmentList.add(mainOneNewUpdateFragment);

        HomeTripFragment homeTripFragment = new HomeTripFragment();
        mFragmentList.add(homeTripFragment);

        OrderNewFragment myOrderFragment = new OrderNewFragment();
        mFragmentList.add(myOrderFragment);

        MineNewFragment mineNewFragment = new MineNewFragment();
        mFragmentList.add(mineNewFragment);

        // Arguments are set before any transaction attaches the fragment.
        Bundle args = new Bundle();
        args.putString("ordertype", orderType);
        myOrderFragment.setArguments(args);

        // Index 0 is always committed first; "toOrder" then replaces it with the order tab.
        changeFragment(0);

        if (null != toPage && !toPage.equals("")) {
            if (toPage.equals("toOrder")) {
                changeFragment(2);
            }
        }
    }

    /**
     * Tapping a bar item replaces the content with the fragment at the same index.
     */
    private void initListener() {
        mBarLayout.setOnItemSelectedListener(new BottomBarLayout.OnItemSelectedListener() {
            @Override
            public void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition) {
                changeFragment(currentPosition);
            }
        });
    }

    /**
     * BottomItem切换Fragment
     */
    private void changeFragment(int position) {
        // Position must be 0–3, or the list lookup throws. replace destroys the previous
        // fragment's view but keeps the instance in the list for reuse. The loop then marks only
        // the chosen bar item as selected, which assumes the bar has at least as many items as the
        // list.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.act_main_frame, mFragmentList.get(position));
        transaction.commit();

        for (int i = 0; i < mFragmentList.size(); i++) {
            if (position == i) { //需要选中的Fragment，设置Item为Status为true
                mBarLayout.getBottomItem(i).setStatus(true);
            } else {
                mBarLayout.getBottomItem(i).setStatus(false);
            }
        }
    }

    /**
     * 展示提示框
     */
    private void showOneLogin() {
        // "OK" closes the dialog and opens personal info with request code 10, whose result
        // returns through onActivityResult. "Cancel" only closes the dialog.
        final DialogPlus dialogPlus = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_message_show))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.bg_layout_no_stroke)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.dialog_message_show_cancel:
                                dialog.dismiss();
                                break;
                            case R.id.dialog_message_show_ok:
                                dialog.dismiss();
                                Common.ToPageResult(MainNewActivity.this, PersonalInfoActivity.class, 10);
                                break;
                        }
                    }
                })
                .create();

        TextView tvMessage = (TextView) dialogPlus.getHolderView().findViewById(R.id.dialog_message_show_info);
        tvMessage.setText("本次为首次登录，请您核对个人信息，如发现错误，请及时联系我们!");
        dialogPlus.show();
    }

    /**
     * 注销广播接收者
     */
    @Override
    protected void onDestroy() {
        // Each receiver is checked for null because updateAppReceiver is registered only when
        // isShow is true and the delay has passed. Unregistering a receiver that was never
        // registered throws.
        if (msgReceiver != null) {
            unregisterReceiver(msgReceiver);
        }
        if (hhReceiver != null) {
            unregisterReceiver(hhReceiver);
        }

        if (updateAppReceiver != null) {
            unregisterReceiver(updateAppReceiver);
        }

        super.onDestroy();
    }

    /**
     * Registers only the broadcast receivers, not the services. The action strings match those
     * ClearAppData passes when it stops the polling services.
     */
    private void StartService() {
        //注册广播接受者Activity,动态注册，一定话不要忘了在进行解除注册
        hhReceiver = new HHReceiver();
        IntentFilter hhIntentFilter = new IntentFilter();
        hhIntentFilter.addAction("com.ellefen.newtmc.Service.PollingServiceHH");
        registerReceiver(hhReceiver, hhIntentFilter);

        msgReceiver = new MsgReceiver();
        IntentFilter msgIntentFilter = new IntentFilter();
        msgIntentFilter.addAction("com.ellefen.newtmc.Service.PollingServiceMassege");
        registerReceiver(msgReceiver, msgIntentFilter);
    }

    /**
     * Handles the session-expired broadcast. It shows the token-error toast and opens the login
     * page on the UI thread.
     */
    public class HHReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            //会话失效，提示并跳转登录
            if ("com.ellefen.newtmc.Service.PollingServiceHH".equals(intent.getAction())) {
                intent.getStringExtra("data");

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Common.Toast(MainNewActivity.this, getString(R.string.error_token_msg), Gravity.CENTER);
                            Common.ToPage(MainNewActivity.this, LoginActivity.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    /**
     * Handles the message broadcast. The payload is only logged, because SetPageListData
     * recomputes the badge from the counts stored on the application.
     */
    public class MsgReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            //收到消息提醒，更新UI
            if ("com.ellefen.newtmc.Service.PollingServiceMassege".equals(intent.getAction())) {
                final String data = intent.getStringExtra("data");

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyLog.I(data);
                        try {
                            SetPageListData(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    /**
     * Lets a fragment switch tabs by index, using the same index rules as changeFragment.
     */
    @Override
    public void onFragmentInteraction(int position) {
        changeFragment(position);
    }

    /**
     * 通过广播更新消息
     */
    private void SetPageListData(String data) {
        // Missing or empty counts count as 0. For example, tickets "0", signs "" and hotels "3"
        // become 0, 0 and 3, so the "今" badge shows on the order tab. When all three are 0, or
        // nothing is stored, the badge is hidden.
        MyLog.I("通过广播更新消息提醒");

        MyApp app = (MyApp) this.getApplication();
        ViewMassege viewMassege = app.getViewMassege();

        if (viewMassege != null) {
            String tickNum = viewMassege.getRET().getTicketCount();
            String signNum = viewMassege.getRET().getSignCount();
            String lgsNum = viewMassege.getRET().getHotelCount();

            int ticCount = 0, sigCount = 0, lsgCount = 0;
            if (tickNum != null && !tickNum.equals("")) ticCount = Integer.parseInt(tickNum);
            if (signNum != null && !signNum.equals("")) sigCount = Integer.parseInt(signNum);
            if (lgsNum != null && !lgsNum.equals("")) lsgCount = Integer.parseInt(lgsNum);

            if (ticCount > 0 || sigCount > 0 || lsgCount > 0) {
                mBarLayout.setMsg(2, "今");
            } else {
                mBarLayout.hideMsg(2);
            }
        } else {
            mBarLayout.hideMsg(2);
        }
    }

    /**
     * Result code 11 opens the trip tab and 12 opens the order tab; any other code leaves the
     * current tab unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The home's booking tabs start their pickers from this activity: their results go on to the tab shown.
        for (Fragment f : getSupportFragmentManager().getFragments()) f.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 11) {
            changeFragment(1);
        }
        if (resultCode == 12) {
            changeFragment(2);
        }
    }

    /**
     * The HTTP call blocks, so it runs on a new thread, and only the handling of its result moves
     * back to the UI thread.
     */
    private void massege() {
        new Thread() {
            public void run() {
                String args = String.format(getString(R.string.get_message_data), Common.GetUserUID(getApplicationContext()));

                final String result = HttpHelper.getInstance().RunService(MainNewActivity.this.getApplicationContext(), getString(R.string.namespace), getString(R.string.methodname_ticket),
                        "https://app.example/App_Security/App.asmx", getString(R.string.jsonParamsName), args);

                MyLog.I("获取消息提醒轮询结果：" + result);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Empty replies and replies flagged -1 are only logged. The order of the
                        // checks matters: the FAG tests run before the bare "-1", "-2" and "-3"
                        // status strings are compared.
                        if (!result.equals("") && !result.contains("\"FAG\":\"-1\"") && !result.contains("'FAG':'-1'")) {
                            // A FAG of "0" means the session has expired, so the user is sent to
                            // login and no counts are stored.
                            if (result.contains("\"FAG\":\"0\"")) {
                                MyLog.I("调用服务异常-用户会话失效");
                                Toast.makeText(MainNewActivity.this.getApplication(), getString(R.string.error_token_msg), Toast.LENGTH_SHORT).show();
                                Common.ToPage(MainNewActivity.this, LoginActivity.class);
                            } else {
                                if (result.equals("-2")) {
                                    MyLog.I("消息提醒轮询异常-当前设备未联网");
                                } else if (result.equals("-1")) {
                                    MyLog.I("消息提醒轮询异常-连接服务器失败");
                                } else if (result.equals("-3")) {
                                    MyLog.I("消息提醒轮询异常-接口执行失败");
                                } else {
                                    // The parsed counts are stored on the application so later
                                    // broadcasts can rebuild the badge without the reply.
                                    ViewMassege viewMassege = JsonHelper.jsonToObject(result, ViewMassege.class);
                                    ((MyApp) MainNewActivity.this.getApplication()).setViewMassege(viewMassege);
                                    SetPageListData("");
                                }
                            }
                        } else {
                            MyLog.I("消息提醒轮询异常-接口内部方法执行失败");
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * 两次点击返回键，退出程序
     */
    private long exitTime = 0;

    /**
     * A WebView with history takes the back press first. Otherwise the first press, or any press
     * more than 2000 ms after the last stored press, shows a toast and stores the time. For
     * example, presses at 10000 and 11500 exit, while 10000 then 12500 shows the toast again.
     * Because exitTime starts at 0, the first press always shows the toast.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (webViewNew != null && webViewNew.canGoBack())) { //表示按返回键 时的操作
            webViewNew.goBack(); // 后退
            return true; // 已处理
        }

        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序",
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                ClearAppData();
                super.onBackPressed();
            }

            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stops both polling services and sets the session status to "0", so the next onCreate sends
     * the user to login. It then drops the stored user and finishes every activity tracked by the
     * stack manager.
     */
    public void ClearAppData() {
        MyLog.I("Stop polling service...");
        PollingUtils.stopPollingService(this, PollingServiceHH.class, "com.ellefen.newtmc.Service.PollingServiceHH");
        PollingUtils.stopPollingService(this, PollingServiceMassege.class, "com.ellefen.newtmc.Service.PollingServiceMassege");
        Common.SetSessionStatus(getApplicationContext(), "0");
        //销毁对象
        myApp = (MyApp) this.getApplication();
        myApp.setUserLogin(null);

        ActivityStackManager.getInstance().finishAllActivities();
    }

    /**
     * 接收最新通知，并跳转到相应界面
     */
    private void NotificationFun() {
        // "ticket" opens the order tab and "check" opens the trip tab; any other value leaves the
        // tab unchanged.
        try {
            notiType = getIntent().getStringExtra("notiType");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (null == notiType || notiType.isEmpty()) {
            return;
        }

        switch (notiType) {
            case "ticket":
                changeFragment(2);
                break;
            case "check":
                changeFragment(1);
                break;
        }
    }

    /**
     * 设置防快速点击
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the press that starts a touch is screened: when Common judges it too quick after
        // the previous one, it is not dispatched to the views.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (Common.isFastDoubleClick()) {
                return false;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 获取订单提交保费设置
     */
    private void GetTicketOrderPremium() {
        // The user number comes from the "NEWTMC_USER_INFO" preferences. A reply of "0" sets the
        // premium to 30, a numeric reply such as "50" sets 50, and a non-numeric reply sets 30. An
        // empty DATA leaves the value unchanged, while a flag other than "1" or a failed request
        // sets 30.
        String userNo = Common.SPGet(this, Context.MODE_PRIVATE, "NEWTMC_USER_INFO", "USER_NO");

        String params = String.format(getString(R.string.get_customer_bxje), Common.GetUserUID(this), userNo);

        new ActionCommonImpl(this, new TypeToken<BeanOutString>() {
        }.getType()).run(getString(R.string.methodname_ticket), params, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString data) {
                if (data != null && "1".equals(data.getFAG())
                        && data.GetRET() != null) {
                    if (!TextUtils.isEmpty(data.GetRET().getDATA())) {
                        if (data.GetRET().getDATA().equals("0")) {
                            MyApp.getInstance().setPermium(30);
                        } else {
                            try {
                                MyApp.getInstance().setPermium(Integer.parseInt(data.GetRET().getDATA()));
                            } catch (Exception e) {
                                MyApp.getInstance().setPermium(30);
                            }
                        }
                    }
                } else {
                    MyApp.getInstance().setPermium(30);
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                MyApp.getInstance().setPermium(30);
            }
        });
    }

}
