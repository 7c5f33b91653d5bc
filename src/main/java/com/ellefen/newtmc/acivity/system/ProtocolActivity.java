/*
 * Shows the terms page: initView sets the header text and stretches the top bar to 44 converted by
 * Util.dip2px plus Util.getTopHeight, and the back button closes the page with RESULT_OK.
 */
package com.ellefen.newtmc.acivity.system;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellefen.common.Util;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.utils.Common.Common;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_protocol)
public class ProtocolActivity extends BaseActivityNew {

    @ViewInject(R.id.txtTitle)
    private TextView txtTitle;

    @Override
    public void initView() {
        super.initView();
        setTopInfo();
    }

    /**
     * 设置顶部信息
     */
    private void setTopInfo() {
        txtTitle.setText("协议条款");
        LinearLayout llTopBoot = (LinearLayout) findViewById(R.id.ll_top_boot);
        ViewGroup.LayoutParams layoutParams = llTopBoot.getLayoutParams();
        // The existing params object is changed in place, with no setLayoutParams call afterwards.
        layoutParams.height = Util.dip2px(this, 44) + Util.getTopHeight(this);
    }

    /**
     * 跳转点击
     */
    @Event(R.id.iv_settings_backs)
    private void backOnClick(View view) {
        // Returns RESULT_OK to whichever screen opened this one.
        Common.PageCloseResult(this, RESULT_OK);
    }

    @Override
    protected int getTitleBarId() {
        // 0 means no title bar id is given to the base activity.
        return 0;
    }
}
