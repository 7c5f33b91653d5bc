/*
 * Base for flight-booking screens, built on FragmentActivity rather than AppCompatActivity. On
 * creation it registers with ActivityStackManager, styles the status bar by device brand, and runs
 * three independent checks in order: the user id, the session status, and the cached flight data
 * read through GetTicketCode with argument 1. The last check sends the user back to
 * MainNewActivity instead of the login page. initError and onDestroy close the shared dialog
 * field, setBackClick wires ll_back, and touch-down events pass through the fast-click check.
 */
package com.ellefen.newtmc.acivity;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.system.LoginActivity;
import com.ellefen.newtmc.utils.ActivityStackManager;
import com.ellefen.newtmc.utils.Common.Common;

public class BaseTicketActivity extends FragmentActivity {
    public Dialog dialog;
    private String userCode;

    private static final String methodNullCode = "2";
    private static final String methodTokenCode = "0";
    private static final String networkExCode = "-2";

    /**
     * 创建Activity初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /**
         * 添加到ActivityStackManager中
         */
        ActivityStackManager.getInstance().onActivityCreated(this);
        //初始化
        Common.initSystemBar(this);
        if (Build.BRAND.contains("Xiaomi")) {
            Common.setMiuiStatusBarDarkMode(this, true);
            Common.setAndroidStatusBarDark(this);
        } else {
            Common.initSystemStatusBar(this);
        }

        // None of the three checks returns, so all three run even after an earlier one has already
        // called ToPage.
        if (null == Common.GetUserUID(BaseTicketActivity.this) || Common.GetUserUID(BaseTicketActivity.this).isEmpty()) {
            System.out.println("用户Id丢失************************************");
            Common.ToastCenter(BaseTicketActivity.this,"用户会话失效，请重新登录系统");
            Common.ToPage(BaseTicketActivity.this,LoginActivity.class);
        }

        if(!Common.GetSessionStatus(this)){
            System.out.println("用户会话失效************************************");
            Common.ToastCenter(BaseTicketActivity.this,"用户会话失效，请重新登录系统");
            Common.ToPage(BaseTicketActivity.this,LoginActivity.class);
        }

        // Missing flight data leads to MainNewActivity so that the user can search again, whereas
        // missing login data leads to LoginActivity.
        if(null == Common.GetTicketCode(BaseTicketActivity.this,1) || Common.GetTicketCode(BaseTicketActivity.this,1).isEmpty()){
            System.out.println("航班缓存失效************************************");
            Common.ToastCenter(BaseTicketActivity.this,"航班查询失败，请重新查询航班");
            Common.ToPage(BaseTicketActivity.this,MainNewActivity.class);
        }
    }

    public void initError(String System_exception, String msg) {
        Common.LoadingDialogClose(dialog);
        // "-2" toasts msg, "0" shows the token-error string and opens login, "2" is silent, and
        // any other code shows the generic error string.
        switch (System_exception) {
            case networkExCode:
                Common.Toast(BaseTicketActivity.this, msg);
                break;
            case methodTokenCode:
                Common.Toast(BaseTicketActivity.this, getString(R.string.error_token_msg));
                Common.ToPage(BaseTicketActivity.this, LoginActivity.class);
                break;
            case methodNullCode:
                break;
            default:
                Common.Toast(BaseTicketActivity.this, getString(R.string.error_msg));
                break;
        }
    }

    /**
     * 返回按钮点击关闭页面
     */
    public void setBackClick() {
        try {
            // The cast needs ll_back to be an ImageButton. A ClassCastException is printed and
            // leaves the button without a listener.
            View view = BaseTicketActivity.this.findViewById(R.id.ll_back);
            if (view == null) {
                return;
            }
            ((ImageButton) view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Common.PageCloseResult(BaseTicketActivity.this, RESULT_OK);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before super.onDestroy so that no loading window outlives the
        // activity.
        Common.LoadingDialogClose(dialog);
        super.onDestroy();
    }

    /**
     * 防重复点击拦截
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A fast repeat ACTION_DOWN is dropped, so the tap never reaches the views.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (Common.isFastDoubleClick()) {
                return false;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
