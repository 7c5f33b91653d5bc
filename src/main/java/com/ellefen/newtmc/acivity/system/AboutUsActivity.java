/*
 * Shows the about screen: the current version beside the version row, a web row that opens its own
 * right-hand text in a browser, an update-check trigger and a link to the update details screen.
 * setData registers an UpdateAppReceiver for the "teprinciple.update" broadcast, and onDestroy
 * unregisters it, so the two calls form a pair across the activity's life.
 */
package com.ellefen.newtmc.acivity.system;

import android.content.IntentFilter;
import android.graphics.Typeface;
import android.view.View;

import com.hjq.bar.TitleBar;
import com.ellefen.common.Util;
import com.ellefen.newtmc.CustomView.SettingBar;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.update.UpDateAppVersionUtils;
import com.ellefen.newtmc.utils.update.UpdateAppReceiver;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * @des 关于我们
 */
@ContentView(R.layout.activity_about_us)
public class AboutUsActivity extends BaseActivityNew {

    @ViewInject(R.id.tb_about_us)
    private TitleBar titleBar;
    @ViewInject(R.id.tv_verson)
    private SettingBar tvVerson;

    @ViewInject(R.id.tv_web)
    private SettingBar tvWeb;
    private UpdateAppReceiver updateAppReceiver;

    @Override
    public void initView() {
        super.initView();
        // Only the title text is made bold; the rest of the TitleBar keeps its layout styling.
        titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_about_us;
    }

    @Override
    public void setData() {
        super.setData();
        tvVerson.setRightText("当前版本" + Common.getVersionName(this));
        // The receiver is kept in a field so onDestroy can unregister the same instance.
        IntentFilter intentFilter = new IntentFilter("teprinciple.update");
        updateAppReceiver = new UpdateAppReceiver();
        registerReceiver(updateAppReceiver, intentFilter);
    }

    @Event({
            R.id.tv_verson,
            R.id.tv_web,
            R.id.tv_update_detail
    })
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_verson:
                UpDateAppVersionUtils.checkUpDateVersionAbout(this);
                break;
            case R.id.tv_web:
                // The browser address is whatever text the web row shows on its right, so changing
                // that text changes the link.
                Util.SendBrowser(this, tvWeb.getRightView().getText().toString());
                break;
            case R.id.tv_update_detail:
                startActivity(SystemUpdateInfoActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers the activity being destroyed before setData ever registered the
        // receiver.
        if (updateAppReceiver != null) {
            unregisterReceiver(updateAppReceiver);
        }
        super.onDestroy();
    }
}
