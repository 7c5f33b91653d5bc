/*
 * Lighter base for web-page screens: on creation it applies only the brand-dependent status bar
 * setup, and it offers setBackClick to close the page with RESULT_OK. Unlike BaseActivity, it does
 * not register with ActivityStackManager, check the user session, or filter fast clicks.
 */
package com.ellefen.newtmc.acivity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;

import com.ellefen.newtmc.R;
import com.ellefen.newtmc.utils.Common.Common;

public class BaseActivityH5 extends AppCompatActivity {
    /**
     * 创建Activity初始化
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化
        Common.initSystemBar(this);
        if (Build.BRAND.contains("Xiaomi")) {
            Common.setMiuiStatusBarDarkMode(this, true);
            Common.setAndroidStatusBarDark(this);
        } else {
            Common.initSystemStatusBar(this);
        }
    }

    /**
     * 返回按钮点击关闭页面
     */
    public void setBackClick() {
        try {
            // ll_back must be an ImageButton; otherwise the cast fails, the exception is printed,
            // and no listener is set.
            View view = findViewById(R.id.ll_back);
            if (view == null) {
                return;
            }
            ((ImageButton) view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Common.PageCloseResult(BaseActivityH5.this, RESULT_OK);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
