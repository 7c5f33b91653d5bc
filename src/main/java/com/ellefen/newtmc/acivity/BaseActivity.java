/*
 * Base activity that, on creation, registers itself with ActivityStackManager, styles the status
 * bar according to the device brand, and sends the user to LoginActivity when the stored user id
 * is missing or the session flag is off. Subclasses report failures through initError (string
 * codes) or initHttpError (numeric codes), and both first close the loading dialog held in the
 * public dialog field, which onDestroy also closes. Touch-down events pass through a fast-click
 * check, and setBackClick wires the ll_back button to close the page with RESULT_OK.
 */
package com.ellefen.newtmc.acivity;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.system.LoginActivity;
import com.ellefen.newtmc.utils.ActivityStackManager;
import com.ellefen.newtmc.utils.Common.Common;

public class BaseActivity extends AppCompatActivity {
    /**
     * Loading dialog owned by subclasses; both error handlers and onDestroy close it, so a
     * subclass should keep its current dialog here for that cleanup to reach it.
     */
    public Dialog dialog;
    private String userCode;

    /**
     * These codes must stay compile-time constants, because initError uses them as switch labels.
     */
    private static final String methodNullCode = "2";
    private static final String methodTokenCode = "0";
    private static final String networkExCode = "-2";

    /**
     * 创建Activity初始化
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        /**
         * 添加到ActivityStackManager中
         */
        ActivityStackManager.getInstance().onActivityCreated(this);
        //初始化
        Common.initSystemBar(this);
        // The brand check chooses between the brand-specific dark status bar calls and the generic
        // status bar setup.
        if (Build.BRAND.contains("Xiaomi")) {
            Common.setMiuiStatusBarDarkMode(this, true);
            Common.setAndroidStatusBarDark(this);
        } else {
            Common.initSystemStatusBar(this);
        }

        // A missing or empty user id shows a toast and opens LoginActivity, but onCreate does not
        // return here, so the session check and the subclass's own onCreate still run.
        if (null == Common.GetUserUID(this) || Common.GetUserUID(this).isEmpty()) {
            System.out.println("用户Id丢失************************************");
            Common.ToastCenter(this,"用户会话失效，请重新登录系统");
            Common.ToPage(this,LoginActivity.class);
        }

        if(!Common.GetSessionStatus(this)){
            System.out.println("用户会话失效************************************");
            Common.ToastCenter(this,"用户会话失效，请重新登录系统");
            Common.ToPage(this,LoginActivity.class);
        }
    }
    public void initError(String System_exception, String msg) {
        Common.LoadingDialogClose(dialog);
        // Example: "-2" shows the server message, "0" shows the token-error string and opens
        // login, "2" shows nothing, and any other code such as "1" shows the generic error string.
        switch (System_exception) {
            case networkExCode:
                Common.Toast(this, msg);
                break;
            case methodTokenCode:
                Common.Toast(this, getString(R.string.error_token_msg));
                Common.ToPage(BaseActivity.this, LoginActivity.class);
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
        // Code 0 with a non-empty message returns early, after either a login redirect (when the
        // message contains the not-logged-in text) or a toast of the message. Code 202 toasts msg
        // and returns. Code 0 with an empty message and every other code fall through to the
        // generic error toast at the end.
        switch (errCode) {
            case 0:
                if (!TextUtils.isEmpty(msg)){
                    if (msg.contains("未登录")) {
                        Common.Toast(this, getString(R.string.error_token_msg));
                        Common.ToPage(BaseActivity.this, LoginActivity.class);
                    } else {
                        Common.Toast(this, msg);
                    }
                    return;
                }
                break;
            case 202:
                Common.Toast(this, msg);
                return;
            default:
                break;
        }
        Common.Toast(this, getString(R.string.error_msg));
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before super.onDestroy so that no loading window outlives the
        // activity.
        Common.LoadingDialogClose(dialog);
        super.onDestroy();
    }

    /**
     * 返回按钮点击关闭页面
     */
    public void setBackClick() {
        try {
            // If ll_back is not an ImageButton, the cast throws, the catch prints the stack trace,
            // and the button gets no listener.
            View view = findViewById(R.id.ll_back);
            if (view == null) {
                return;
            }
            ((ImageButton) view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Common.PageCloseResult(BaseActivity.this, RESULT_OK);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 防重复点击拦截
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked. Returning false keeps the down event from the views, so the
        // move and up events that follow find no touch target and the fast repeat tap does
        // nothing.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (Common.isFastDoubleClick()) {
                return false;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
