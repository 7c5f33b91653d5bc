/*
 * Drives the login screen: it validates the customer number, user name and password, sends them to
 * the login service, and branches on the returned status code. A successful login saves the user
 * id and, depending on the chosen stay-logged-in period, the credentials. It then starts the
 * polling services and chains two requests (module switches, then user info) before opening
 * MainNewActivity with the user and organization. The shared loading dialog and the disabled login
 * button keep that state across the chain until its last response or any failure. Repeated wrong
 * passwords raise a slide-to-unlock gate that validation checks before each attempt.
 */
package com.ellefen.newtmc.acivity.system;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.ellefen.common.MD5Util;
import com.ellefen.common.MyLog;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommon;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanSpinnerData;
import com.ellefen.model.ViewModel.system.SysCustomerData;
import com.ellefen.model.ViewModel.system.ViewLogin;
import com.ellefen.model.ViewModel.system.ViewTicketOrderAfterRule;
import com.ellefen.model.ViewModel.system.ViewUserInfo;
import com.ellefen.newtmc.CustomView.SlideToUnlockView.CustomSlideToUnlockView;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.Service.NotificationService;
import com.ellefen.newtmc.Service.PollingServiceHH;
import com.ellefen.newtmc.Service.PollingServiceMassege;
import com.ellefen.newtmc.Service.PollingUtils;
import com.ellefen.newtmc.utils.AppSharedUtil;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.CustomSelectDialog;
import com.ellefen.newtmc.utils.InputMethodUtil;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_login)
public class LoginActivity extends FragmentActivity {
    /**
     * Shared by login, getUserInfoAll and onDestroy; each path that ends the login request chain
     * closes it through Common.LoadingDialogClose.
     */
    Dialog dialog;//等待dialog
    /**
     * This view and tv_ygys_name are both handed to CustomSelectDialog, and this view's text is
     * what login_inClick passes to login.
     */
    @ViewInject(R.id.tv_ygys_value)//自定义选择对应id的值
    private TextView tv_ygys_value;
    @ViewInject(R.id.tv_ygys_name)//自定义选择显示对应id值
    private TextView tv_ygys_name;
    @ViewInject(R.id.sp_ygys)
            Spinner sp_ygys;
    /**
     * Its text is shown, edited and persisted: init loads it, the selection dialog replaces it,
     * and a successful login compares it with R.string.no_save to decide whether the credentials
     * are kept.
     */
    @ViewInject(R.id.tv_check_time)
    private TextView tv_check_time;//免登录时长
    @ViewInject(R.id.txtUserno)
    private EditText txtUserno;
    @ViewInject(R.id.txtUserName)
    private EditText txtUserName;
    @ViewInject(R.id.txtPwd)
    private EditText txtPwd;
    @ViewInject(R.id.login_in)
    private Button login_in;
    @ViewInject(R.id.tv_yszc)
    private TextView tvYszc;
    @ViewInject(R.id.tv_pwd_get)
    private TextView tv_pwd_get;
    @ViewInject(R.id.cb_check_hint)
    private CheckBox cbCheckHint;
    @ViewInject(R.id.slide_to_unlock)
    private CustomSlideToUnlockView lockView;
    @ViewInject(R.id.lin_lock)
    private LinearLayout lin_lock;
    /**
     * Set from the launching intent in onCreate and forwarded unchanged to MainNewActivity by
     * pageClose.
     */
    String notiType = "";
    /**
     * Holds the launching intent's "data" extra; the value "6" makes getUserInfoAll show the
     * change-password prompt instead of navigating, and the prompt's cancel clears it to "".
     */
    private String dataTs;
    /**
     * String form of getLoginTime from the successful login response, forwarded to
     * MainNewActivity.
     */
    private String isLoginOne;
    private String uid;//用户id
    private String userN;//用户编号
    /**
     * Rises only on status code "3" and is never reset in this activity, so once it passes 4 every
     * later attempt needs the slider unlocked.
     */
    private int ErrCount = 0;//登录失败次数
    /**
     * Set to true by the slider's onUnlocked callback and cleared by initLockView, so each further
     * wrong password forces a new slide.
     */
    private boolean isLocked;//滑动锁是否已解开
    /**
     * Filled only on the dataTs "6" path, together with userN, so the prompt's cancel button can
     * reach pageClose with the same login response.
     */
    private ViewLogin entityVLogin;//登录对象类

    //客户编号输入长度限制
    TextWatcher textWatcher = new TextWatcher() {
        private CharSequence charSequence;
        private int editEnd;
        private int editStart;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            charSequence = s;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            editStart = txtUserno.getSelectionStart();
            editEnd = txtUserno.getSelectionEnd();
            if (charSequence.length() > 20) {
                Toast.makeText(LoginActivity.this, "不能大于20个字符！", Toast.LENGTH_SHORT).show();
                editable.delete(editStart - 1, editEnd);
                txtUserno.setTextColor(Color.RED);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before init, which dereferences injected views such as txtUserno and
        // tv_check_time.
        x.view().inject(this);
        /**
         * 获取来自通知栏的带过来的参数
         */
        try {
            // getStringExtra returns null when the extra is absent, so notiType can become null
            // here despite its "" initial value.
            notiType = getIntent().getStringExtra("notiType");
            dataTs = getIntent().getStringExtra("data");
        } catch (Exception e) {
            e.printStackTrace();
        }

        //初始化导航栏颜色
        initSystemBar(this);

        init();
    }

    //选择身份
    @Event(R.id.tv_ygys_name)
    private void tv_ygys_nameClick(View convertView) {
        // Options come from the R.array.ygys resource; the dialog is given tv_ygys_name and
        // tv_ygys_value so it can write the chosen label and value back into them.
        List<BeanSpinnerData> ygys = Common.getSpinnerDatasByRes(LoginActivity.this, R.array.ygys);
        CustomSelectDialog cSDialog = new CustomSelectDialog(LoginActivity.this, R.style.ThemeShouInfoDialog, ygys, tv_ygys_name.getText().toString(), tv_ygys_name, tv_ygys_value, "选择因公因私");
        cSDialog.show();
    }

    //忘记密码
    @Event(R.id.tv_pwd_get)
    private void tv_pwd_getClick(View view) {
        Common.ToPageResult(this, GetPwdActivity.class, 5);
    }

    //选择此设备自动登录时间
    @Event(2131298522)
    private void cblogin(View view) {
        // Opens the bottom sheet built by selectCheckTime.
        selectCheckTime();
    }

    //登录
    @Event(value = R.id.login_in, type = View.OnClickListener.class)
    private void login_inClick(View view) {
        InputMethodUtil inputMethodUtil = new InputMethodUtil();
        inputMethodUtil.hideInputMethod(this);
        login(tv_ygys_value.getText().toString());
    }

    //隐私政策
    @Event(R.id.tv_yszc)
    private void yszcClick(View view) {
        // The privacy and agreement handlers differ only in the "title" extra passed to
        // HomeProtectActivity.
        Bundle bd = new Bundle();
        bd.putString("title", "隐私政策");
        Common.ToNextPage(this, HomeProtectActivity.class, bd);
    }

    //用户协议
    @Event(R.id.tv_yhxy)
    private void yhxyClick(View view) {
        Bundle bd = new Bundle();
        bd.putString("title", "用户协议");
        Common.ToNextPage(this, HomeProtectActivity.class, bd);
    }

    /**
     * Replaced by each login and getUserInfoAll call, so it refers to the latest of those
     * requests; GetTicketOrderAfterRule and isShow use local ActionCommon objects instead.
     */
    ActionCommon action;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a loading dialog that is still open if the activity is destroyed while a request
        // is pending.
        Common.LoadingDialogClose(dialog);
    }


    private XRefreshView xRefreshView;

    private void init() {
        LinearLayout ll_title = findViewById(R.id.ll_title);
        txtUserName = findViewById(R.id.txtUserName);
        // Prefills from the NEWTMC_USER_INFO preferences that a successful login writes, which are
        // blank when the period chosen then was no_save.
        txtUserno.setText(Common.SPGet(this, Context.MODE_PRIVATE, "NEWTMC_USER_INFO", "USER_NO").trim());
        txtUserName.setText(Common.SPGet(this, Context.MODE_PRIVATE, "NEWTMC_USER_INFO", "USER_NAME").trim());
        // With no stored period, the label shows R.string.day90.
        String checkTime = Common.GetCheckTime(this);
        if (checkTime == null || "".equals(checkTime)) {
            tv_check_time.setText(getString(R.string.day90));
        } else {
            tv_check_time.setText(checkTime);
        }
    }


    /**
     * The checks run in a fixed order and stop at the first failure, focusing the offending field
     * and showing a toast; for example, an empty customer number plus an empty password reports
     * only the customer number.
     */
    private boolean dataV() {
        if (txtUserno.getText().toString().equals("") || txtUserno.getText().toString().length() <= 0) {
            Common.setEditViewSelected(txtUserno);
            Common.ToastCenter(this, "请录入客户编号");
            return false;
        } else if (txtUserName.getText().toString().equals("") || txtUserName.getText().toString().length() <= 0) {
            Common.setEditViewSelected(txtUserName);
            Common.ToastCenter(this, "请录入用户名");
            return false;
        } else if (txtPwd.getText().toString().equals("") || txtPwd.getText().toString().length() <= 0) {
            Common.setEditViewSelected(txtPwd);
            Common.ToastCenter(this, "请录入密码");
            return false;
        } else if (ErrCount > 4 && !isLocked) {
            Common.ToastCenter(this, getString(R.string.lock_hint));
            return false;
        } else if (!cbCheckHint.isChecked()) {
            Common.ToastCenter(this, "请阅读并同意我们的用户协议与隐私政策");
            return false;
        } else {
            return true;
        }
    }

    private void login(String ygys) {
        if (!dataV()) {
            return;
        }
        //禁用登录
        login_in.setEnabled(false);
        dialog = Common.LoadingDialogShow(this, "身份验证中");
        txtUserName = findViewById(R.id.txtUserName);
        txtPwd = findViewById(R.id.txtPwd);
        // The in_login format string receives the trimmed customer number, user name and password,
        // in that order.
        String url = String.format(getString(R.string.in_login), txtUserno.getText().toString().trim(), txtUserName.getText().toString().trim(), txtPwd.getText().toString().trim());
        action = new ActionCommonImpl<ViewLogin>(this, new TypeToken<ViewLogin>() {
        }.getType());
        // onSuccess branches on getDATA() compared as a string; a response that is null or has a
        // null RET falls to the generic error toast.
        action.run(getString(R.string.methodname_system), url, new ActionCallbackListener<ViewLogin>() {
            @Override
            public void onSuccess(ViewLogin data) {
                if (data != null && data.getRET() != null) {
                    // Code "1" leaves the loading dialog open, because isShow and then
                    // getUserInfoAll still run before navigation.
                    if (String.valueOf(data.getRET().getDATA()).equals("1")) {
                        String uid = data.getRET().getSys_User().getUSER_UID();
                        LoginActivity.this.uid = data.getRET().getSys_User().getUSER_UID();
                        isLoginOne = data.getRET().getLoginTime() + "";
                        // The UID is stored before the follow-up requests are started, which build
                        // their URLs from Common.GetUserUID.
                        Common.SPSet(LoginActivity.this, Context.MODE_PRIVATE, "NEWTMC_USER_UID", "USER_UID", uid);
                        String checkTime = tv_check_time.getText().toString();
                        // The chosen period is persisted on every successful login, so init shows
                        // it next time.
                        Common.SetChekcTime(LoginActivity.this, checkTime);
                        // An empty or no_save period wipes the remembered customer number, user
                        // name and password; any other period stores them, with the password
                        // passed through MD5Util.convertMD5.
                        if ("".equals(checkTime) || checkTime.equals(getString(R.string.no_save))) {
                            Common.SPSet(LoginActivity.this, Context.MODE_PRIVATE, "NEWTMC_USER_INFO", "USER_NO", "");
                            Common.SPSet(LoginActivity.this, Context.MODE_PRIVATE, "NEWTMC_USER_INFO", "USER_NAME", "");
                            Common.SPSet(LoginActivity.this, Context.MODE_PRIVATE, "NEWTMC_USER_INFO", "USER_PWD", "");
                        } else {
                            Common.SPSet(LoginActivity.this, Context.MODE_PRIVATE, "NEWTMC_USER_INFO", "USER_NO", LoginActivity.this.txtUserno.getText().toString().trim());
                            Common.SPSet(LoginActivity.this, Context.MODE_PRIVATE, "NEWTMC_USER_INFO", "USER_NAME", txtUserName.getText().toString().trim());
                            Common.SPSet(LoginActivity.this, Context.MODE_PRIVATE, "NEWTMC_USER_INFO", "USER_PWD", MD5Util.convertMD5(txtPwd.getText().toString().trim()));
                        }
                        // Session status "1" is the same flag that ClearAppData resets to "0".
                        Common.SetSessionStatus(getApplicationContext(),"1");
                        MyLog.I("Start polling service...");
                        Intent service = new Intent(LoginActivity.this, PollingServiceHH.class);
                        service.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        Bundle bd = new Bundle();
                        bd.putString("data", data.getRET().getSys_User().getUSER_UID());
                        service.putExtras(bd);
                        // PollingServiceHH receives the user UID in its "data" extra and an
                        // interval argument of 3 * 60 = 180; the two services started next get
                        // 200.
                        PollingUtils.startPollingService(LoginActivity.this, 3 * 60, "com.ellefen.newtmc.Service.PollingServiceHH", service);
                        Intent intent2 = new Intent(LoginActivity.this, PollingServiceMassege.class);
                        PollingUtils.startPollingService(LoginActivity.this, 200, "com.ellefen.newtmc.Service.PollingServiceMassege", intent2);
                        PollingUtils.startPollingService(LoginActivity.this, 200, NotificationService.class);
                        // The ticket-rule request is fired without waiting for it; its result only
                        // sets Is_Show_PNRLimit and does not gate navigation.
                        GetTicketOrderAfterRule();
                        //版块权限按钮 + getUserInfo
                        isShow(data);
                    } else if (String.valueOf(data.getRET().getDATA()).equals("2")) {
                        Common.LoadingDialogClose(dialog);
                        login_in.setEnabled(true);
                        Common.ToastCenter(LoginActivity.this, "用户名不正确");
                    } else if (String.valueOf(data.getRET().getDATA()).equals("3")) {
                        // The fifth miss (ErrCount 5) shows the slider, and each later miss calls
                        // initLockView again, relocking a slider that was already unlocked.
                        ErrCount++;
                        if (ErrCount > 4) {
                            initLockView();
                        }
                        Common.LoadingDialogClose(dialog);
                        login_in.setEnabled(true);
                        Common.ToastCenter(LoginActivity.this, "密码不正确");
                    } else if (String.valueOf(data.getRET().getDATA()).equals("6")) {
                        Common.LoadingDialogClose(dialog);
                        String uid = data.getRET().getSys_User().getUSER_UID();
                        Common.SPSet(LoginActivity.this, Context.MODE_PRIVATE, "NEWTMC_USER_UID", "USER_UID", uid);
                        Common.SetSessionStatus(getApplicationContext(),"1");
                        login_in.setEnabled(true);
                        LoginActivity.this.uid = data.getRET().getSys_User().getUSER_UID();
                        //提示修改默认密码
                        showSimplePsw();
                    } else if (String.valueOf(data.getRET().getDATA()).equals("5")) {
                        Common.LoadingDialogClose(dialog);
                        login_in.setEnabled(true);
                        // For code "5", the server-supplied getErrCount text is shown as it is.
                        Common.ToastCenter(LoginActivity.this, data.getRET().getErrCount());
                    } else {
                        Common.LoadingDialogClose(dialog);
                        login_in.setEnabled(true);
                        Common.ToastCenter(LoginActivity.this, "该用户已停用");
                    }
                } else {
                    Common.LoadingDialogClose(dialog);
                    login_in.setEnabled(true);
                    Common.Toast(LoginActivity.this, getString(R.string.error_msg));
                }
            }

            @Override
            public void onFailure(String faag, String msg) {
                MyLog.I("接口失败-用户登录-fag:" + faag + "msg:" + msg);
                // faag "2" shows nothing, "-2" shows the server's message, and anything else shows
                // the generic error; every case then re-enables the button and closes the loading
                // dialog.
                switch (faag) {
                    case "2":
                        break;
                    case "-2":
                        Common.Toast(LoginActivity.this, msg);
                        break;
                    default:
                        Common.Toast(LoginActivity.this, getString(R.string.error_msg));
                        break;
                }
                login_in.setEnabled(true);
                Common.LoadingDialogClose(dialog);
            }
        });

    }


    /**
     * 初始化滑动锁view
     */
    private void initLockView() {
        // If the slider was unlocked after an earlier lock, it is reset and isLocked is cleared,
        // so another slide is needed.
        if (isLocked) {
            lockView.resetView();
            isLocked = false;
        }

        lockView.setVisibility(View.VISIBLE);
        // Slide progress is ignored; only a full unlock changes state.
        CustomSlideToUnlockView.CallBack mCallBack = new CustomSlideToUnlockView.CallBack() {
            @Override
            public void onSlide(int process) {
            }

            @Override
            public void onUnlocked() {
                isLocked = true;
            }
        };
        // The callback is registered again on every call and replaces the previous one.
        lockView.setmCallBack(mCallBack);
    }

    private void showSimplePsw() {
        // This local DialogPlus shadows the loading-dialog field, so dismissing it leaves the
        // loading dialog untouched.
        final DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_message_show))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.bg_layout_no_stroke)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            // OK opens UpdatePwdActivity with request code 1, passing the trimmed
                            // credentials as uNo, uName and uPassword.
                            case R.id.dialog_message_show_ok:
                                Bundle bd = new Bundle();
                                bd.putString("uNo", txtUserno.getText().toString().trim());
                                bd.putString("uName", txtUserName.getText().toString().trim());
                                bd.putString("uPassword", txtPwd.getText().toString().trim());
                                Common.ToPageResult(LoginActivity.this, UpdatePwdActivity.class, 1, bd);
                                break;
                            case R.id.dialog_message_show_cancel:
                                // Cancel with dataTs "6" (reached from getUserInfoAll) clears the
                                // marker and navigates with the saved entityVLogin and userN;
                                // otherwise (reached from login code "6") it submits the login
                                // again.
                                if ("6".equals(dataTs)) {
                                    dataTs = "";
                                    pageClose(entityVLogin, userN);
                                } else {
                                    login(tv_ygys_value.getText().toString());
                                }

                                break;
                        }
                        // The prompt is dismissed after either button.
                        dialog.dismiss();

                    }
                })
                .create();
        // The message and the OK label are set after create(), because these views come from the
        // inflated holder.
        TextView tv_value = (TextView) dialog.getHolderView().findViewById(R.id.dialog_message_show_info);
        TextView ok = (TextView) dialog.getHolderView().findViewById(R.id.dialog_message_show_ok);
        tv_value.setText(getString(R.string.update_ts));
        ok.setText("修改密码");
        dialog.show();
    }

    //转跳下一页
    private void getUserInfoAll(final ViewLogin entityViewLogin, final String sysLogo) {
        // 获取用户信息-获取公司代码等
        String url = String.format(getString(R.string.get_user), Common.GetUserUID(this));
        // Second follow-up of a successful login, called by isShow: fetches the user record for
        // the stored UID through methodname_app, then either navigates or, when dataTs is "6",
        // shows the password prompt.
        action = new ActionCommonImpl<ViewUserInfo>(this, new TypeToken<ViewUserInfo>() {
        }.getType());
        action.run(getString(R.string.methodname_app), url, new ActionCallbackListener<ViewUserInfo>() {
            @Override
            public void onSuccess(ViewUserInfo data) {
                // Closes the loading dialog and re-enables login before branching, since both
                // branches end the request chain.
                if (data != null && data.getRET() != null) {
                    Common.LoadingDialogClose(dialog);
                    login_in.setEnabled(true);
                    // The response and customer number are kept in fields because the prompt's
                    // cancel runs later and needs them for pageClose.
                    if ("6".equals(dataTs)) {
                        entityVLogin = entityViewLogin;
                        userN = sysLogo;
                        showSimplePsw();
                    } else {
                        // The user, English name and icon path are set on MyApp before pageClose
                        // leaves the screen.
                        MyApp.getInstance().setUser(data.getRET().getSys_User());
                        MyApp.getInstance().setEname(data.getRET().getENAME());
                        MyApp.getInstance().setUserIcon(data.getRET().getAbsolute_Path());

                        // The train account, its password and the root id are saved through
                        // AppSharedUtil under "account", "psw" and "crID".
                        AppSharedUtil.put(LoginActivity.this, "account", data.getRET().getSys_User().getUSER_TRAINNAME());
                        AppSharedUtil.put(LoginActivity.this, "psw", data.getRET().getSys_User().getUSER_TRAINPWD());
                        AppSharedUtil.put(LoginActivity.this,"crID",data.getRET().getSys_User().getUSER_ROOTID());

                        pageClose(entityViewLogin, sysLogo);
                    }

                } else {
                    Common.LoadingDialogClose(dialog);
                    login_in.setEnabled(true);
                    Common.Toast(LoginActivity.this, getString(R.string.error_msg));
                }
            }

            @Override
            public void onFailure(String faag, String msg) {
                MyLog.I("接口失败-获取登录信息-fag:" + faag + "msg:" + msg);
                // Handled like login's failure, plus faag "0", which shows the token error text.
                switch (faag) {
                    case "0":
                        Common.Toast(LoginActivity.this, getString(R.string.error_token_msg));
                        break;
                    case "2":
                        break;
                    case "-2":
                        Common.Toast(LoginActivity.this, msg);
                        break;
                    default:
                        Common.Toast(LoginActivity.this, getString(R.string.error_msg));
                        break;
                }
                login_in.setEnabled(true);
                Common.LoadingDialogClose(dialog);
            }
        });
    }


    /**
     * 获取票务系统退改签规则
     */
    private void GetTicketOrderAfterRule() {
        // The URL is built from the stored UID.
        String url = String.format(getString(R.string.get_ticket_order_after_rule), Common.GetUserUID(this));
        MyLog.I(url);
        ActionCommon action = new ActionCommonImpl<ViewTicketOrderAfterRule>(this, new TypeToken<ViewTicketOrderAfterRule>() {
        }.getType());
        action.run(getString(R.string.methodname_ticket), url, new ActionCallbackListener<ViewTicketOrderAfterRule>() {
            @Override
            public void onSuccess(ViewTicketOrderAfterRule data) {

                // Is_Show_PNRLimit takes the server value only when FAG is "1" and every level
                // down to the rule is non-null; otherwise, and on failure, it becomes "0".
                if (data != null && "1".equals(data.getFAG()) && data.getRET() != null && data.getRET().getSys_Ticket_Order_After_Rule() != null) {
                    MyApp.getInstance().setIs_Show_PNRLimit(data.getRET().getSys_Ticket_Order_After_Rule().getIs_Show_PNRLimit());
                } else {
                    MyApp.getInstance().setIs_Show_PNRLimit("0");
                }

            }

            @Override
            public void onFailure(String faag, String msg) {
                MyApp.getInstance().setIs_Show_PNRLimit("0");
            }
        });
    }

    /**
     * Created anew by each selectCheckTime call and dismissed by a row click or by cancel; it is
     * null until the first call.
     */
    private Dialog dialogSelect;

    /**
     * 选择免登录时长
     */
    private void selectCheckTime() {
        dialogSelect = new Dialog(this, R.style.ActionSheetDialogStyle);
        final View inflate = LayoutInflater.from(this).inflate(R.layout.dilaog_txview_select, null);
        final LinearLayout lin_time = inflate.findViewById(R.id.lin_time);
        String oldCheckTime = tv_check_time.getText().toString();
        String[] oldChecks = getResources().getStringArray(R.array.check_time);
        // Adds one row per R.array.check_time entry; the entry equal to the current tv_check_time
        // text is marked, so if the label matches the second entry, only that row turns blue.
        for (int i = 0; i < oldChecks.length; i++) {
            if (oldChecks[i].equals(oldCheckTime)) {
                lin_time.addView(addCheckTimeView(lin_time, oldChecks[i], true));
            } else {
                lin_time.addView(addCheckTimeView(lin_time, oldChecks[i], false));
            }
        }

        //将布局设置给Dialog
        dialogSelect.setContentView(inflate);
        //获取Dialog所在的窗体
        Window dialogWindow = dialogSelect.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 0;//设置Dialog距离底部的距离
        //将属性设置给窗体
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度铺满
        dialogWindow.setAttributes(lp);
        dialogSelect.show();//显示对话框
    }

    private View addCheckTimeView(final LinearLayout lin_time, final String time, Boolean isOld) {
        LinearLayout.LayoutParams linlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Inflated against lin_time without attaching it; the caller attaches the row with
        // addView, and the LayoutParams set next make it full width with zero margins.
        View childView = LayoutInflater.from(this).inflate(R.layout.item_check_user_time, lin_time, false);
        linlp.setMargins(0, 0, 0, 0);
        childView.setLayoutParams(linlp);

        TextView tv_tab = childView.findViewById(R.id.item_check_user_time_tab);
        tv_tab.setText(time);
        // Only the current choice gets text_color_blue; other rows keep the layout's color.
        if (isOld) {
            tv_tab.setTextColor(getResources().getColor(R.color.text_color_blue));
        }

        tv_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the label changes here; the period is persisted later, on a successful
                // login.
                tv_check_time.setText(time);
                dialogSelect.dismiss();
            }
        });
        return childView;
    }

    /**
     * Dismisses the period dialog; dialogSelect must already exist, so selectCheckTime has to have
     * run first.
     */
    public void cancel(View v) {
        dialogSelect.dismiss();
    }

    //关闭页面，跳转
    private void pageClose(ViewLogin entityViewLogin, String sys_logo) {
        // Packs the login response's user and org, notiType, sys_logo (the customer number passed
        // in) and isLoginOne into MainNewActivity's extras.
        Intent intent = new Intent();
        intent.setClass(LoginActivity.this, MainNewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("user", entityViewLogin.getRET().getSys_User());
        bundle.putSerializable("org", entityViewLogin.getRET().getSys_Org());
        bundle.putString("notiType", notiType);
        bundle.putString("sys_logo", sys_logo);
        bundle.putString("isLoginOne", isLoginOne);
        bundle.putBoolean("isShow", true);
        intent.putExtras(bundle);
        // FLAG_ACTIVITY_CLEAR_TOP together with finish() below removes the login screen, so back
        // does not return to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        //系统API版本为5及以上时调用这个方法
        if (Integer.valueOf(android.os.Build.VERSION.SDK) >= 5) {
            overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
        }
        finish();

    }

    //代码退出
    private void pageClose() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("user", null);
        bundle.putSerializable("org", null);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle extras = this.getIntent().getExtras();
        if (extras != null && extras.getString("data").equals("true")) {
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {

            intent.setClass(LoginActivity.this, MainNewActivity.class);
            startActivity(intent);
        }
        //系统API版本为5及以上时调用这个方法
        if (Integer.valueOf(android.os.Build.VERSION.SDK) >= 5) {
            overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Starts at 0, so the first back press always falls into the toast branch.
     */
    private long exitTime = 0;//两次操作间隔

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back presses more than 2000 ms apart only show the toast and restart the window;
            // presses at 0 ms and 1500 ms exit, while presses at 0 ms and 2500 ms just show the
            // toast twice.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                // Exiting stops polling and marks the session inactive before finishing.
                ClearAppData();
                finish();
            }
            // The back key returns false without reaching super.onKeyDown, so only this
            // double-press logic acts on it.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 初始化系统栏
     */
    public static void initSystemBar(Activity activity) {
        // On API 19 and above, makes the status bar translucent, enables status and navigation bar
        // tinting, and tints the status bar with text_color_gray_three; older versions are left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(activity, true);/*4.4及以上版本显示沉浸式透明状态栏*/
            SystemBarTintManager tintManager = new SystemBarTintManager(activity);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.text_color_gray_three);
        }
    }

    private static void setTranslucentStatus(Activity activity, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // on ORs the translucent-status flag in and off masks it out, leaving the other window
        // flags as they were.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    //停止轮询服务并清除登录状态
    public void ClearAppData() {
        // Stops the PollingServiceHH and PollingServiceMassege schedules started at login, sets
        // session status "0" and clears MyApp's logged-in user.
        MyLog.I("Stop polling service...");
        PollingUtils.stopPollingService(this, PollingServiceHH.class, "com.ellefen.newtmc.Service.PollingServiceHH");
        PollingUtils.stopPollingService(this, PollingServiceMassege.class, "com.ellefen.newtmc.Service.PollingServiceMassege");
        Common.SetSessionStatus(getApplicationContext(),"0");
        ((MyApp) getApplication()).setUserLogin(null);
    }

    /**
     * 判断版块权限是否隐藏显示
     */
    private void isShow(final ViewLogin entity) {
        //相关权限初始化
        String str = String.format(getString(R.string.get_app_switch), Common.GetUserUID(this), txtUserno.getText().toString().trim());
        // First follow-up of a successful login; the switch URL combines the stored UID with the
        // trimmed customer number.
        ActionCommon mAction_flow = new ActionCommonImpl<SysCustomerData>(this, new TypeToken<SysCustomerData>() {
        }.getType());
        mAction_flow.run(getString(R.string.methodname_app), str, new ActionCallbackListener<SysCustomerData>() {
            @Override
            public void onSuccess(SysCustomerData data) {
                // Becomes the CR_SELECT_MODULE value of the first switch-list entry split on
                // commas, so "a,b,c" gives three elements; a null response, a FAG other than "1",
                // an empty list or an empty value all yield an empty array.
                String[] switch_Array;
                if (data != null && "1".equals(data.getFAG()) && data.getRET() != null) {
                    if (data.getRET().getoSys_Customer_SwitchList() != null && !data.getRET().getoSys_Customer_SwitchList().isEmpty()) {
                        String selectModule = data.getRET().getoSys_Customer_SwitchList().get(0).getCR_SELECT_MODULE();
                        if (TextUtils.isEmpty(selectModule)) {
                            switch_Array = new String[0];
                        } else {
                            switch_Array = selectModule.split(",");
                        }


                    } else {
                        switch_Array = new String[0];
                    }
                } else {
                    switch_Array = new String[0];

                }
                MyApp.getInstance().setModuleCount(switch_Array);

                // Both success and failure continue to getUserInfoAll with the untrimmed customer
                // number as sys_logo, so this request only sets the module switches and never
                // stops the login chain.
                getUserInfoAll(entity, txtUserno.getText().toString());
            }

            @Override
            public void onFailure(String faag, String msg) {
                String[] switch_Array = new String[0];
                MyApp.getInstance().setModuleCount(switch_Array);
                //获取数据接口
                getUserInfoAll(entity, txtUserno.getText().toString());
            }
        });

    }

}
