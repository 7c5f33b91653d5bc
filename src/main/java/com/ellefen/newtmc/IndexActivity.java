/*
 * Runs the launch screen. When the device is offline, it shows a toast and closes the app three
 * seconds later. Otherwise it stops the polling services, clears the session, requests the train
 * and hotel city lists into the MyApp cache, and ages out the stored password. It then shows the
 * privacy dialog or logs in automatically. A successful login saves the credentials, starts
 * polling, and chains isShow into getUserInfoAll, which opens GuideActivity or MainNewActivity.
 * Missing credentials or failed calls go through LoadPage to GuideActivity or LoginActivity. The
 * steps share spUtil's first-run flag, notiType and the reused actionCommon field.
 */
package com.ellefen.newtmc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.ellefen.common.MD5Util;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommon;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.Entity.hotel.SYSHOTELGEOLISTEntity;
import com.ellefen.model.Entity.train.SysTarinCityEntity;
import com.ellefen.model.ViewModel.hotel.ViewHotelCity;
import com.ellefen.model.ViewModel.system.SysCustomerData;
import com.ellefen.model.ViewModel.system.ViewLogin;
import com.ellefen.model.ViewModel.system.ViewTicketOrderAfterRule;
import com.ellefen.model.ViewModel.system.ViewUserInfo;
import com.ellefen.model.ViewModel.train.ViewTrainCity;
import com.ellefen.newtmc.Service.NotificationService;
import com.ellefen.newtmc.Service.PollingServiceHH;
import com.ellefen.newtmc.Service.PollingServiceMassege;
import com.ellefen.newtmc.Service.PollingUtils;
import com.ellefen.newtmc.acivity.GuideActivity;
import com.ellefen.newtmc.acivity.system.HomeProtectActivity;
import com.ellefen.newtmc.acivity.system.LoginActivity;
import com.ellefen.newtmc.utils.AppSharedUtil;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.SPUtil;

import java.util.List;

public class IndexActivity extends Activity {
    /**
     * Wraps the first-run flag, which sends exactly one launch to GuideActivity, whether that
     * launch takes the login path or the LoadPage path.
     */
    private SPUtil spUtil;
    /**
     * Notification type taken from the launching intent and passed on in every bundle this screen
     * builds for the next page.
     */
    String notiType;
    /**
     * Copy of the stored "privacy_hint" flag, read once in GetData; agreeing in the dialog saves
     * the preference but does not change this field.
     */
    private boolean privacyHint;
    /**
     * Reassigned by each request method that uses it, so it only refers to the most recently
     * created request; GetTicketOrderAfterRule and GetHotelCity use their own local instances
     * instead.
     */
    ActionCommon actionCommon;
    private MyApp myApp;

    /**
     * Splits on connectivity before any view or request work; on the offline branch spUtil stays
     * unset and no request is made.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        // A network type of 0 is taken as having no connection, matching the toast text.
        if (Util.getNetworkType(IndexActivity.this) == 0) {
            Common.Toast(IndexActivity.this, "当前设备未联网，请先打开网络连接");
            // Sleeps on a background thread so the toast stays visible for three seconds before
            // the app is closed, without blocking the UI thread.
            new Thread() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(3000);
                        Common.closeApp();
                    } catch (InterruptedException e) {
                        // If interrupted, the thread only restores the flag and the app is not
                        // closed.
                        Thread.currentThread().interrupt();  //重新设置中断信号
                    }
                }
            }.start();

        } else {
            notiType = this.getIntent().getStringExtra("notiType");

            ImageView imgView = (ImageView) findViewById(R.id.iv_logo);
            spUtil = new SPUtil(this);
            // Runs before the new login so that the previous session's polling services and cached
            // user cannot outlive it.
            ClearAppData();
            // The two city requests are asynchronous and GetData does not wait for them, so they
            // can finish before or after the login flow.
            GetTrainCity();
            GetHotelCity();
            GetData();
        }
    }

    /**
     * 设置登录时间
     */
    private void VerifyLoginTime() {
        // The previous login time must be read before it is overwritten on the next lines, because
        // the age check compares against the old value.
        String LoginTime = Common.GetLoginTime(this);
        // The converted check time is compared below against whole days elapsed; a value of 0 or
        // less turns the check off.
        int CheckTime = Util.checkTime(Common.GetCheckTime(this));

        long currTime = System.currentTimeMillis();
        // Stored on every launch, before the check, so the window measures time since the last
        // launch rather than since the last successful login.
        Common.SetLoginTime(this, currTime + "");

        if (CheckTime > 0) {
            if (LoginTime != null && !"".equals(LoginTime)) {
                // Integer division rounds down to whole days, e.g. 90.9 days gives 90, which does
                // not exceed a limit of 90, while 91 days does.
                long time = (currTime - Long.parseLong(LoginTime)) / (24 * 60 * 60 * 1000);
                if (time > CheckTime) {
                    // Clearing only the password makes dataV fail in login(), so the next launch
                    // goes to LoadPage("") instead of logging in automatically.
                    Common.SPSet(this, Context.MODE_PRIVATE, "NEWTMC_USER_INFO", "USER_PWD", "");
                }
            }
        }
    }


    private void GetData() {
        VerifyLoginTime();

        // Defaults to false, so the privacy dialog appears until the user has agreed once.
        privacyHint = (boolean) AppSharedUtil.get(this, "privacy_hint", false);
        if (!privacyHint) {
            ImageView ivLogo = findViewById(R.id.iv_logo);
            // Posting on the logo view runs showPrivacyPolicy on the UI thread one second later;
            // the login path is skipped until the user agrees.
            ivLogo.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showPrivacyPolicy();
                }
            }, 1000);
        } else {
            login();
        }

    }

    /**
     * 获取国内城市
     */
    private void GetTrainCity() {
        // The request is built from a string resource template filled with the stored user UID.
        String strJson = String.format(getString(R.string.get_tarin_city), Common.GetUserUID(this));
        MyLog.I(strJson);
        actionCommon = new ActionCommonImpl<ViewTrainCity>(this, new TypeToken<ViewTrainCity>() {
        }.getType());
        actionCommon.run("System_Submit", strJson,
                "citys_tarin", 60,
                new ActionCallbackListener<ViewTrainCity>() {
                    @Override
                    public void onSuccess(ViewTrainCity data) {
                        // A null body or FAG "-1" sends the user to LoginActivity; otherwise the
                        // city list is cached on the application object.
                        if (data == null || "-1".equals(data.getFAG())) {
                            Common.ToPage(IndexActivity.this, LoginActivity.class);
                        } else {
                            List<SysTarinCityEntity> sysTarinCity = data.getRET().getSys_Tarin_City();
                            myApp = (MyApp) getApplication();
                            myApp.setSys_Tarin_City(sysTarinCity);
                        }

                    }

                    @Override
                    public void onFailure(String fag, String msg) {
                        MyLog.I("接口失败-获取国内城市-fag:" + fag + "msg:" + msg);
                        // FAG "-2" shows the server's message, "2" is ignored silently, and any
                        // other value shows the generic error string.
                        switch (fag) {
                            case "-2":
                                Common.Toast(IndexActivity.this, msg);
                                break;
                            case "2":
                                break;
                            default:
                                Common.Toast(IndexActivity.this, getString(R.string.error_msg));
                                break;
                        }
                    }
                });
    }

    /**
     * 跳转下一页
     *
     * @param UserPWD
     */
    private void LoadPage(final String UserPWD) {
        // Captures the activity so the background thread can navigate and finish it after the
        // two-second delay.
        final Activity activity = this;
        new Thread(() -> {
            try {
                Thread.sleep(2000);
                Bundle bundle = new Bundle();
                bundle.putString("notiType", notiType);
                // "data" carries either an empty string or the login result code from login(), for
                // the next page to read.
                bundle.putString("data", UserPWD);
                // The first-run flag is cleared before navigating, so only the first launch that
                // reaches here opens GuideActivity with isLogin "No".
                if (spUtil.isFirstRun()) {
                    spUtil.setFirstRun(false);
                    bundle.putString("isLogin", "No");
                    Common.ToNextPage(activity, GuideActivity.class, bundle);
                } else {
                    Common.ToNextPage(activity, LoginActivity.class, bundle);
                }
                activity.finish();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start();
    }


    /**
     * Finishes the splash once it is hidden, but only when privacyHint was already true at launch;
     * this also covers MainNewActivity, which is opened without finish().
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (privacyHint) {
            finish();
        }
    }


    /**
     * Counterpart of the login success path: stops both polling services, sets session status "0"
     * where login sets "1", and drops the cached login user.
     */
    private void ClearAppData() {
        MyLog.I("Stop polling service...");
        PollingUtils.stopPollingService(this, PollingServiceHH.class, "com.ellefen.newtmc.Service.PollingServiceHH");
        PollingUtils.stopPollingService(this, PollingServiceMassege.class, "com.ellefen.newtmc.Service.PollingServiceMassege");
        Common.SetSessionStatus(getApplicationContext(), "0");
        myApp = (MyApp) getApplication();
        myApp.setUserLogin(null);
    }

    /**
     * 使用本地保存的账号自动登录
     */
    private void login() {
        // All three values come from the "NEWTMC_USER_INFO" preferences, where VerifyLoginTime may
        // have just blanked USER_PWD.
        String userNo = Common.SPGet(this, Context.MODE_PRIVATE, "NEWTMC_USER_INFO", "USER_NO");
        String userName = Common.SPGet(this, Context.MODE_PRIVATE, "NEWTMC_USER_INFO", "USER_NAME");
        String userPWD = Common.SPGet(this, Context.MODE_PRIVATE, "NEWTMC_USER_INFO", "USER_PWD");
        // If any credential is missing, no request is sent and LoadPage("") opens GuideActivity or
        // LoginActivity.
        if (!dataV(userNo, userName, userPWD)) {
            LoadPage("");
            return;
        }
        // Writes the day90 resource as the default check time when none is stored, so
        // VerifyLoginTime has a limit on later launches.
        if (Common.GetCheckTime(this) == null || "".equals(Common.GetCheckTime(this))) {
            Common.SetChekcTime(this, IndexActivity.this.getString(R.string.day90));
        }
        // The stored password is passed through MD5Util.convertMD5 before it is placed in the
        // request JSON.
        String strJson = String.format(getString(R.string.in_login), userNo, userName, MD5Util.convertMD5(userPWD));

        actionCommon = new ActionCommonImpl<ViewLogin>(this, new TypeToken<ViewLogin>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_system), strJson,
                new ActionCallbackListener<ViewLogin>() {
                    @Override
                    public void onSuccess(ViewLogin data) {
                        // String.valueOf lets the result be compared with "1" whatever type
                        // getDATA returns.
                        if (String.valueOf(data.getRET().getDATA()).equals("1")) {
                            String userUid = data.getRET().getSys_User().getUSER_UID();
                            // Rewrites the UID and credentials; the UID must be saved first
                            // because isShow and later requests read it through Common.GetUserUID.
                            Common.SPSet(IndexActivity.this, Context.MODE_PRIVATE, "NEWTMC_USER_UID", "USER_UID", userUid);
                            Common.SPSet(IndexActivity.this, Context.MODE_PRIVATE, "NEWTMC_USER_INFO", "USER_NO", userNo);
                            Common.SPSet(IndexActivity.this, Context.MODE_PRIVATE, "NEWTMC_USER_INFO", "USER_NAME", userName);
                            Common.SPSet(IndexActivity.this, Context.MODE_PRIVATE, "NEWTMC_USER_INFO", "USER_PWD", userPWD);

                            Common.SetSessionStatus(getApplicationContext(), "1");

                            MyLog.I("Start polling service...");
                            // Only the PollingServiceHH intent carries the user UID as the "data"
                            // extra, so that service gets the user identity it runs for.
                            Intent i = new Intent(IndexActivity.this, PollingServiceHH.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            Bundle bundle = new Bundle();
                            bundle.putString("data", data.getRET().getSys_User().getUSER_UID());
                            i.putExtras(bundle);
                            PollingUtils.startPollingService(IndexActivity.this, 180, "com.ellefen.newtmc.Service.PollingServiceHH", i);

                            Intent intent = new Intent(IndexActivity.this, PollingServiceMassege.class);
                            PollingUtils.startPollingService(IndexActivity.this, 200, "com.ellefen.newtmc.Service.PollingServiceMassege", intent);

                            PollingUtils.startPollingService(IndexActivity.this, 200, NotificationService.class);

                            // isShow continues into getUserInfoAll and navigation, while
                            // GetTicketOrderAfterRule runs on its own and only sets a flag.
                            isShow(data, userNo);
                            GetTicketOrderAfterRule();
                        } else {
                            // A rejected login passes the server's result value to LoadPage, which
                            // forwards it as "data" to the next page.
                            LoadPage("" + data.getRET().getDATA());
                        }
                    }

                    @Override
                    public void onFailure(String fag, String msg) {
                        MyLog.W("接口失败-用户登录-fag:" + fag + "msg:" + msg);
                        LoadPage("");
                    }
                });
    }

    /**
     * 获取用户信息
     *
     * @param data
     * @param userNo
     */
    private void getUserInfoAll(final ViewLogin data, final String userNo) {
        // Runs only after isShow, so by the time the page is opened, the module list is already
        // stored in MyApp.
        String strJson = String.format(getString(R.string.get_user), Common.GetUserUID(this));
        //实例化
        actionCommon = new ActionCommonImpl<ViewUserInfo>(this, new TypeToken<ViewUserInfo>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_app), strJson,
                new ActionCallbackListener<ViewUserInfo>() {
                    @Override
                    public void onSuccess(ViewUserInfo userData) {
                        // A null body falls back to LoadPage("") and nothing is cached.
                        if (userData != null) {
                            // The user object comes from the login response, while the English
                            // name and icon path come from this user-info response.
                            MyApp.getInstance().setUser(data.getRET().getSys_User());
                            MyApp.getInstance().setEname(userData.getRET().getENAME());
                            MyApp.getInstance().setUserIcon(userData.getRET().getAbsolute_Path());
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("user", data.getRET().getSys_User());
                            bundle.putSerializable("org", data.getRET().getSys_Org());
                            bundle.putString("notiType", notiType);
                            bundle.putString("sys_logo", userNo);
                            bundle.putBoolean("isShow", true);
                            // The train account name, password and root ID are saved under
                            // "account", "psw" and "crID" for other screens to read.
                            AppSharedUtil.put(IndexActivity.this, "account",
                                    userData.getRET().getSys_User().getUSER_TRAINNAME());
                            AppSharedUtil.put(IndexActivity.this, "psw",
                                    userData.getRET().getSys_User().getUSER_TRAINPWD());
                            AppSharedUtil.put(IndexActivity.this, "crID",
                                    userData.getRET().getSys_User().getUSER_ROOTID());
                            // The first run opens GuideActivity with isLogin "Yes" and finishes at
                            // once.
                            if (spUtil.isFirstRun()) {
                                spUtil.setFirstRun(false);
                                bundle.putString("isLogin", "Yes");
                                Common.ToNextPage(IndexActivity.this, GuideActivity.class, bundle);
                                finish();
                            } else {
                                // No finish() here; onStop closes the splash only when privacyHint
                                // was true at launch.
                                Common.ToPage(IndexActivity.this, MainNewActivity.class, bundle);
                            }
                        } else {
                            LoadPage("");
                        }
                    }

                    @Override
                    public void onFailure(String fag, String msg) {
                        MyLog.I("接口失败-获取登录信息-fag:" + fag + "msg:" + msg);
                        LoadPage("");
                    }
                });
    }


    /**
     * 获取代码表 机票改签以及退票规则
     */
    private void GetTicketOrderAfterRule() {
        // Only sets MyApp's Is_Show_PNRLimit flag and does not affect navigation.
        String strJson = String.format(getString(R.string.get_ticket_order_after_rule), Common.GetUserUID(this));
        MyLog.I(strJson);
        new ActionCommonImpl<ViewTicketOrderAfterRule>(IndexActivity.this,
                new TypeToken<ViewTicketOrderAfterRule>() {
                }.getType())
                .run(getString(R.string.methodname_ticket), strJson,
                        new ActionCallbackListener<ViewTicketOrderAfterRule>() {
                            @Override
                            public void onSuccess(ViewTicketOrderAfterRule data) {
                                // Any missing layer, or a FAG other than "1", falls back to "0",
                                // the same value used on failure, so the flag is always set.
                                if (data == null || !"1".equals(data.getFAG()) ||
                                        data.getRET() == null || data.getRET().getSys_Ticket_Order_After_Rule() == null) {
                                    MyApp.getInstance().setIs_Show_PNRLimit("0");
                                } else {
                                    MyApp.getInstance().setIs_Show_PNRLimit(data.getRET().getSys_Ticket_Order_After_Rule().getIs_Show_PNRLimit());
                                }
                            }

                            @Override
                            public void onFailure(String fag, String msg) {
                                MyApp.getInstance().setIs_Show_PNRLimit("0");
                            }
                        });
    }

    /**
     * True only when all three strings are non-null and non-empty; for example, ("a", "b", "")
     * gives false.
     */
    private boolean dataV(String userNo, String userName, String userPWD) {
        return !(userNo == null || userNo.isEmpty()) && !(userName == null || userName.isEmpty()) && !(userPWD == null || userPWD.isEmpty());
    }

    /**
     * 获取酒店城市
     */
    private void GetHotelCity() {
        // Same pattern as GetTrainCity with its own cache key and number; a failure here is only
        // logged and shows no toast.
        String strJson = String.format(getString(R.string.get_hotel_city), Common.GetUserUID(this));
        MyLog.I(strJson);
        new ActionCommonImpl<ViewHotelCity>(IndexActivity.this,
                new TypeToken<ViewHotelCity>() {
                }.getType())
                .run(getString(R.string.methodname_system), strJson, "hotel_city", 600,
                        new ActionCallbackListener<ViewHotelCity>() {
                            @Override
                            public void onSuccess(ViewHotelCity data) {
                                // As with train cities, a null body or FAG "-1" opens
                                // LoginActivity.
                                if (data == null || "-1".equals(data.getFAG())) {
                                    Common.ToPage(IndexActivity.this, LoginActivity.class);
                                } else {
                                    List<SYSHOTELGEOLISTEntity> sysHotelGeo = data.getRET().getSYS_HOTEL_GEOLIST();
                                    MyApp.getInstance().setSYS_HOTEL_GEOLIST(sysHotelGeo);
                                }
                            }

                            @Override
                            public void onFailure(String fag, String msg) {
                                MyLog.I("接口失败-获取城市-fag:" + fag + "msg:" + msg);
                            }
                        });
    }

    /**
     * 根据用户账号获取权限
     *
     * @param data
     * @param userNo
     */
    private void isShow(final ViewLogin data, final String userNo) {
        // Reads USER_NO back from preferences, where login() has just written it, so it matches
        // the userNo argument.
        String strUno = Common.SPGet(this, Context.MODE_PRIVATE, "NEWTMC_USER_INFO", "USER_NO");
        String strJson = String.format(getString(R.string.get_app_switch), Common.GetUserUID(this), strUno);
        MyLog.E(strJson);
        //实例化
        actionCommon = new ActionCommonImpl<SysCustomerData>(this, new TypeToken<SysCustomerData>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_app), strJson, new ActionCallbackListener<SysCustomerData>() {
            @Override
            public void onSuccess(SysCustomerData entityList) {
                String[] customer;
                // Only the first switch entry's CR_SELECT_MODULE is used, and each layer is
                // null-checked before access.
                if (entityList != null && "1".equals(entityList.getFAG()) && entityList.getRET() != null
                        && entityList.getRET().getoSys_Customer_SwitchList() != null
                        && !entityList.getRET().getoSys_Customer_SwitchList().isEmpty()) {
                    String module = entityList.getRET().getoSys_Customer_SwitchList().get(0).getCR_SELECT_MODULE();
                    if (TextUtils.isEmpty(module)) {
                        customer = new String[]{};
                    } else {
                        // Splits on commas, e.g. "1,3,5" becomes ["1", "3", "5"]; an empty or null
                        // string gives an empty array instead.
                        customer = module.split(",");
                    }
                } else {
                    customer = new String[]{};
                }
                // Every outcome, success or failure, stores a module array and continues to
                // getUserInfoAll, so a failed switch lookup never blocks login.
                MyApp.getInstance().setModuleCount(customer);
                getUserInfoAll(data, userNo);
            }

            @Override
            public void onFailure(String fag, String msg) {
                String[] customer = new String[]{};
                MyApp.getInstance().setModuleCount(customer);
                getUserInfoAll(data, userNo);
            }
        });
    }


    /**
     * 显示隐私弹窗
     */
    private void showPrivacyPolicy() {
        // The dialog cannot be cancelled, so the user must either agree, which saves the flag and
        // runs login(), or decline, which closes the app.
        DialogPlus dialogPlus = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_privacy_policy_hint))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setContentBackgroundResource(R.drawable.bg_transprrent)
                .setOnClickListener((dialog, view) -> {
                    switch (view.getId()) {
                        case R.id.btn_agree:
                            dialog.dismiss();
                            AppSharedUtil.put(IndexActivity.this, "privacy_hint", true);
                            login();
                            break;
                        case R.id.tv_no_agree:
                            dialog.dismiss();
                            Common.closeApp();
                            break;
                    }
                })
                .create();
        dialogPlus.show();
        // The dialog's views are looked up only after show(), once its content holder exists.
        TextView tvContent = (TextView) dialogPlus.findViewById(R.id.tv_content);
        String proContent = "为了提供更好的出行服务，在使用我们的产品前，请您阅读《用户协议》与《隐私政策》的所有条款，包括：\n" +
                "1.为向您提供包括账号登录、服务预订、交易支付在内的基本功能，我们可能会基于具体业务场景收集您的个人信息；\n" +
                "2.我们会基于您的授权来为您提供更好的出行服务，这些授权包括定位（显示您当前所在城市）、设备信息（为保障账户安全及补偿GPS信号不佳时的定位数据，获取包括IMEI，IMSI在内的设备标识符）、存储空间（减少重复加载，节省您的流量），您有权拒绝或取消这些授权；\n" +
                "3.我们会基于先进的技术和管理措施保护您的个人信息的安全；\n" +
                "4.未经您的同意，我们不会将您的个人信息共享给第三方。";
        SpannableStringBuilder builder = new SpannableStringBuilder(proContent);
        // Offsets are character indexes into proContent: 26 to 32 covers the six characters of the
        // bracketed user agreement title (26 to 31), and 33 to 39 covers the bracketed privacy
        // policy title (33 to 38); any edit to the earlier text shifts them.
        builder.setSpan(new TextAgreementClick(), 26, 32, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new TextAgreementClick1(), 33, 39, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, the TextView does not pass taps to the ClickableSpan
        // instances.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight keeps a tapped link from showing a coloured background.
        tvContent.setHighlightColor(getResources().getColor(R.color.transparent));
        tvContent.setText(builder);
    }

    /**
     * Blue, non-underlined span that opens HomeProtectActivity with the user agreement title.
     */
    private class TextAgreementClick extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            //设置文字颜色
            ds.setColor(getResources().getColor(R.color.text_color_blue));
            // 去除下划线
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View view) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "用户协议");
            Common.ToNextPage(IndexActivity.this, HomeProtectActivity.class, bundle);
        }
    }

    /**
     * Same styling as TextAgreementClick, but opens HomeProtectActivity with the privacy policy
     * title.
     */
    private class TextAgreementClick1 extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            //设置文字颜色
            ds.setColor(getResources().getColor(R.color.text_color_blue));
            // 去除下划线
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View view) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "隐私政策");
            Common.ToNextPage(IndexActivity.this, HomeProtectActivity.class, bundle);
        }
    }
}
