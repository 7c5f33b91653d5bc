/*
 * Fragment-hosting base that registers with ActivityStackManager and redirects to LoginActivity
 * when the user id or the session is missing, as the other bases do, but without any status bar
 * setup. Its onActivityResult forwards each result to every fragment in the support
 * FragmentManager and, recursively through handleResult, to every nested child fragment, so
 * fragments at any depth receive results delivered to this activity. initError and onDestroy close
 * the shared dialog field, and touch-down events pass through the fast-click check.
 */
package com.ellefen.newtmc.acivity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;

import com.ellefen.common.MyLog;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.system.LoginActivity;
import com.ellefen.newtmc.utils.ActivityStackManager;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.List;

public class BaseFragmentActivity extends AppCompatActivity {
    public Dialog dialog;
    private String userCode;
    private String TAG = "BaseFragmentActivity";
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

        // Neither check returns early, so both can show their toast and call ToPage, and onCreate
        // then continues into the subclass.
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

    /**
     * Same code mapping as BaseActivity: "-2" toasts msg, "0" shows the token-error string and
     * opens login, "2" is silent, and anything else gets the generic error string.
     */
    public void initError(String System_exception, String msg) {
        Common.LoadingDialogClose(dialog);
        switch (System_exception) {
            case networkExCode:
                Common.Toast(this, msg);
                break;
            case methodTokenCode:
                Common.Toast(this, getString(R.string.error_token_msg));
                Common.ToPage(BaseFragmentActivity.this, LoginActivity.class);
                break;
            case methodNullCode:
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
     * 重写Fragment中的onActivityResult不接收的问题
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Example: with two top-level fragments, one of which holds a child fragment, the loop
        // below delivers the result to all three, on top of whatever super already dispatched.
        super.onActivityResult(requestCode, resultCode, data);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The list can contain null slots. These are logged with the request code in hex, so
        // request code 26 logs "0x1a".
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment == null) {
                MyLog.I(TAG, "Activity result no fragment exists for index: 0x"
                        + Integer.toHexString(requestCode));
            } else {
                handleResult(fragment, requestCode, resultCode, data);
            }
        }
    }

    /**
     * 递归调用，对所有子Fragement生效
     */
    private void handleResult(Fragment fragment, int requestCode, int resultCode,
                              Intent data) {
        // The parent fragment receives the result before its children, and the recursion goes as
        // deep as the fragments are nested.
        fragment.onActivityResult(requestCode, resultCode, data);
        MyLog.I(TAG, "MyBaseFragmentActivity");
        List<Fragment> childFragments = fragment.getChildFragmentManager().getFragments();
        // The child list is null-checked, and null entries inside it are skipped, before
        // recursing.
        if (childFragments != null) {
            for (Fragment childFragment : childFragments) {
                if (childFragment != null) {
                    handleResult(childFragment, requestCode, resultCode, data);
                }
            }
        }
        if (childFragments == null) {
            MyLog.I(TAG, "MyBaseFragmentActivity1111");
        }
    }

    /**
     * 防重复点击拦截
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A fast repeat ACTION_DOWN is dropped before reaching the fragments' views, so that tap
        // is ignored.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (Common.isFastDoubleClick()) {
                return false;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
