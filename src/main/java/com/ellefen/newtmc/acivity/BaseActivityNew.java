/*
 * Abstract base activity whose onCreate registers with ActivityStackManager and runs xUtils view
 * injection, then calls init(). init() records the SDK level, registers with MyApp, reads the
 * company number from preferences, runs the initView, setEvents and setData hooks in that order,
 * and attaches this activity as the TitleBar listener. After that, onCreate sets system-window
 * fitting and the status bar style, then runs the user-id and session checks, which can redirect
 * to LoginActivity. The three error handlers close the shared dialog field before toasting, and
 * progressDlg creates the loading dialog and stores it in that same field.
 */
package com.ellefen.newtmc.acivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.zhouyou.http.subsciber.IProgressDialog;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.system.LoginActivity;
import com.ellefen.newtmc.infs.UIBaseInf;
import com.ellefen.newtmc.utils.ActivityStackManager;
import com.ellefen.newtmc.utils.Common.Common;

import org.xutils.x;

public abstract class BaseActivityNew extends AppCompatActivity implements UIBaseInf, OnTitleBarListener {
    public Dialog dialog;
    String TAG;
    public int mAndroidVersion;

    //bundle key
    public static final String INTENT_KEY_ACTIVITY_EXTRA = "activity_extra";

    public static final String INTENT_KEY_ACTIVITY_EXTRA_1 = "activity_extra_1";
    public static final String INTENT_KEY_ACTIVITY_EXTRA_2 = "activity_extra_2";
    public static final String INTENT_KEY_ACTIVITY_EXTRA_3 = "activity_extra_3";
    public static final String INTENT_KEY_ACTIVITY_EXTRA_4 = "activity_extra_4";
    public static final String INTENT_KEY_ACTIVITY_EXTRA_6 = "activity_extra_6";
    public static final String INTENT_KEY_ACTIVITY_EXTRA_7 = "activity_extra_7";
    public static final String UPDATE_SUCCESS = "success";

    /**
     * application
     */
    protected MyApp mApplication;
    protected String companyNumber;
    public String EVENTTAG = "1";

    private String userCode;

    private static final String methodNullCode = "2";
    private static final String methodTokenCode = "0";
    private static final String networkExCode = "-2";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /**
         * 添加到ActivityStackManager中
         */
        ActivityStackManager.getInstance().onActivityCreated(this);
        //进行xUtils注入
        x.view().inject( BaseActivityNew.this);

        //初始化
        init();
        // Status bar styling and the session checks run after init(), so the subclass hooks have
        // already executed even when a check then redirects to login.
        getWindow().getDecorView().setFitsSystemWindows(true);
        if (Build.BRAND.contains("Xiaomi")) {
            Common.setMiuiStatusBarDarkMode(this, true);
            Common.setAndroidStatusBarDark(this);
        } else {
            Common.initSystemStatusBar(this);
        }


        if (null == Common.GetUserUID(this) || Common.GetUserUID(this).isEmpty()) {
            System.out.println("用户Id丢失************************************");
            Common.ToastCenter(this,"用户会话失效，请重新登录系统");
            Common.ToPage(this, LoginActivity.class);
        }

        if(!Common.GetSessionStatus(this)){
            System.out.println("用户会话失效************************************");
            Common.ToastCenter(this,"用户会话失效，请重新登录系统");
            Common.ToPage(this,LoginActivity.class);
        }
    }

    public void initError(String System_exception, String msg) {
        Common.LoadingDialogClose(dialog);
        // The codes behave as in BaseActivity: "-2" toasts msg, "0" shows the token-error string
        // and opens login, "2" stays silent, and anything else shows the generic error string.
        switch (System_exception) {
            case networkExCode:
                Common.Toast(this, msg);
                break;
            case methodTokenCode:
                Common.Toast(this, getString(R.string.error_token_msg));
                Common.ToPage(this,LoginActivity.class);
                break;
            case methodNullCode:
                break;
            default:
                Common.Toast(this, getString(R.string.error_msg));
                break;
        }
    }

    /**
     * 网络请求异常处理
     */
    public void initHttpError(int errCode, String msg) {
        Common.LoadingDialogClose(dialog);
        // Unlike BaseActivity's version, code 0 with an empty message shows no toast at all. Code
        // 202 toasts msg, and every other code toasts the generic error string.
        switch (errCode) {
            case 0:
                if (!TextUtils.isEmpty(msg)){
                    if (msg.contains("未登录")) {
                        Common.Toast(this, getString(R.string.error_token_msg));
                        Common.ToPage(this,LoginActivity.class);
                    } else {
                        Common.Toast(this, msg);
                    }
                    break;
                }
                break;
            case 202:
                Common.Toast(this, msg);
                break;
            default:
                Common.Toast(this, getString(R.string.error_msg));
                break;
        }
    }
    /**
     * 网络请求异常处理
     */
    public void initIPlaneError(int errCode, String msg) {
        Common.LoadingDialogClose(dialog);
        // Codes 10031 and 10013 only toast the server message. Code 1002 toasts it and then calls
        // finishAllActivities with MainNewActivity.class. Any other code shows the generic error
        // string.
        switch (errCode) {
            case 10031:
            case 10013:
                Common.Toast(this, msg);
                break;
            case 1002:
                Common.Toast(this, msg);
                ActivityStackManager.getInstance().finishAllActivities(MainNewActivity.class);
                break;
            default:
                Common.Toast(this, getString(R.string.error_msg));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        Common.LoadingDialogClose(dialog);
        super.onDestroy();
    }

    /**
     * 返回按钮点击关闭页面
     */
    public void setBackClick() {
        try {
            View view = findViewById(R.id.ll_back);
            if (view == null) {
                return;
            }
            ((ImageButton) view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Common.PageCloseResult(BaseActivityNew.this, RESULT_OK);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 初始化.
     */
    @Override
    public void init() {
        // Cached so that subclasses can branch on the platform level without reading Build again.
        mAndroidVersion = Build.VERSION.SDK_INT;
        // Registration happens only when the application object is a MyApp, so mApplication stays
        // null otherwise.
        if (this.getApplication() instanceof MyApp) {
            mApplication = (MyApp) this.getApplication();
            mApplication.addActivity(this);
        }
        // companyNumber is read from the private preferences file NEWTMC_USER_INFO under key
        // USER_NO before the hooks run, so initView, setEvents and setData can already use it.
        companyNumber = Common.SPGet(this, Context.MODE_PRIVATE, "NEWTMC_USER_INFO", "USER_NO");
        // The hook order lets setEvents attach listeners to views that initView prepared, and lets
        // setData fill them. The TitleBar listener is attached only when getTitleBarId() is
        // positive and that view really is a TitleBar.
        initView();
        setEvents();
        setData();

        //设置点击监听
        if (getTitleBarId() > 0 && findViewById(getTitleBarId()) instanceof TitleBar) {
            ((TitleBar) findViewById(getTitleBarId())).setOnTitleBarListener(this);
        }
    }

    /**
     * 获取TitleBarId
     */
    protected abstract int getTitleBarId();

    /**
     * 打开新页面.
     */
    @Override
    public void startActivity(Class clazz) {
        // Each page opened through this overload gets the right-in/left-out transition, which must
        // be set right after startActivity to take effect.
        startActivity(new Intent(this, clazz));
        overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }

    /**
     * 获取intent.
     */
    @Override
    public Intent getIntent(Class clazz) {
        // Builds the intent without starting it, so that extras can be added before the caller
        // launches it.
        return new Intent(this, clazz);
    }

    /**
     * 根据id查View.
     */
    @Override
    public View v(int id) {

        return null;
    }

    /**
     * 加载view.
     */
    @Override
    public void initView() {
    }

    /**
     * 设置监听器.
     */
    @Override
    public void setEvents() {
    }

    /**
     * 设置数据源.
     */
    @Override
    public void setData() {
    }

    /**
     * 防重复点击拦截
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Same fast-click filter as the other bases. A dropped ACTION_DOWN means the views never
        // receive the gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (Common.isFastDoubleClick()) {
                return false;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onTitleClick(View titleBar) {

    }

    @Override
    public void onLeftClick(View titleBar) {
        // A click on the title bar's left button behaves like the system back key.
        onBackPressed();
    }

    @Override
    public void onRightClick(View titleBar) {

    }

    /**
     * Each call returns a new IProgressDialog. The dialog is created only when getDialog is
     * called, and it is stored in the dialog field so that the error handlers and onDestroy close
     * it.
     */
    public IProgressDialog progressDlg() {
        return new IProgressDialog() {

            @Override
            public Dialog getDialog() {
                dialog = Common.LoadingDialogShow(BaseActivityNew.this, "");
                return dialog;
            }
        };

    }
}
