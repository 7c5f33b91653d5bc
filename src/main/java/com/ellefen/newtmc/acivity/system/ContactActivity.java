/*
 * Shows a "contact us" page with a bold title and two setting rows. Tapping the phone row or the
 * email row passes that row's right-hand text, trimmed, to the matching Util helper.
 */
package com.ellefen.newtmc.acivity.system;

import android.graphics.Typeface;
import android.view.View;

import com.hjq.bar.TitleBar;
import com.ellefen.common.Util;
import com.ellefen.newtmc.CustomView.SettingBar;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 联系我们
 **/
@ContentView(R.layout.activity_contact)
public class ContactActivity extends BaseActivityNew {
    @ViewInject(R.id.tb_contact)
    private TitleBar titleBar;
    @ViewInject(R.id.tv_phone)
    private SettingBar tvPhone;
    @ViewInject(R.id.tv_email)
    private SettingBar tvEmail;

    @Override
    public void initView() {
        super.initView();
        titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_contact;
    }

    @Event(value = {R.id.tv_phone, R.id.tv_email})
    private void onClick(View view){
        if (view.getId() == R.id.tv_phone){
            // The phone number is read from the row's displayed text, so changing that text in the
            // layout changes what is sent.
            Util.SendPhone(this, tvPhone.getRightView().getText().toString().trim());
        } else if (view.getId() == R.id.tv_email){
            Util.SendEmail(this,tvEmail.getRightView().getText().toString().trim());
        }
    }
}
