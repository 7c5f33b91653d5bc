/*
 * Loads the signed-in user's record from the server and lets the user edit one field of it (name,
 * phone or email, picked by the "type" intent extra), then saves the whole record back. onCreate
 * injects the views, sizes the top bar and calls init, which reads the type and starts
 * getUserInfoAll. That request's success callback fills userEntity and the edit box. saveOnClick
 * acts only once userEntity is set. save writes the edited text into the matching field, sends the
 * serialized entity and closes the page through pageClose when the server answers "1".
 */
package com.ellefen.newtmc.acivity.system;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ellefen.common.JsonHelper;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommon;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.model.Entity.system.SysUserEntity;
import com.ellefen.model.ViewModel.system.ViewUserInfo;
import com.ellefen.newtmc.CustomView.MyEditText.ClearEditText;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.utils.Common.Common;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @Description: 用户信息修改
 */
@ContentView(R.layout.activity_user_info_update)
public class UserInfoUpdateActivity extends BaseActivity {
    /**
     * Reassigned by each request: getUserInfoAll and save both overwrite it with a new
     * ActionCommonImpl typed for their own response.
     */
    ActionCommon actionCommon;
    /**
     * Null until the load callback fills it, and it stays null if that callback finds no user or
     * the request fails. save changes and sends this same object, so every field other than the
     * edited one goes back as it was loaded.
     */
    SysUserEntity userEntity;
    /**
     * Only "name", "phone" and "email" select a field; the comparisons put the literal first, so a
     * missing extra (null) is handled and leads to pageClose after loading.
     */
    String type;
    @ViewInject(R.id.txtTitle)
    private TextView txtTitle;
    @ViewInject(R.id.edit_user_info)
    ClearEditText eidtText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        setTopInfo();
        init();
    }

    private void setTopInfo() {
        LinearLayout ll_top_boot = findViewById(R.id.ll_top_boot);
        ll_top_boot.getLayoutParams().height = Util.dip2px(this, 44f)
                + Util.getTopHeight(this);
    }

    @Event(R.id.txtSave)
    private void saveOnClick(View view) {
        // The request is sent only once the user has loaded and the trimmed text is non-empty.
        if (userEntity != null && dataV()) {

            save();
        }
    }

    private void pageClose() {
        Intent intent = new Intent();
        // The result is always RESULT_OK, whether the save succeeded, the type was unknown, or
        // the user tapped close.
        setResult(Activity.RESULT_OK, intent);
        finish();
        this.overridePendingTransition(R.anim.push_left_in,
                R.anim.push_right_out);
    }

    private void init() {
        type = getIntent().getStringExtra("type");
        getUserInfoAll();
    }

    /**
     * 数据验证
     */
    private boolean dataV() {
        String Text = eidtText.getText().toString().trim();
        // The text was trimmed, so whitespace-only input such as "   " is rejected here too.
        if (Text.equals("") || Text.length() <= 0) {
            Common.setEditViewSelected(eidtText);
            Common.Toast(this, "信息不可为空");
            return false;
        }
        return true;
    }

    private void save() {
        // Validation used the trimmed text, but the untrimmed text is stored, so " Li " is saved
        // with its spaces.
        String Text = eidtText.getText().toString();
        if ("name".equals(type)) {
            userEntity.setUSER_NAME(Text);
        } else if ("phone".equals(type)) {
            userEntity.setUSER_PHONE(Text);
        } else if ("email".equals(type)) {
            userEntity.setUSER_EMAIL(Text);
        }

        String jOutStr = JsonHelper.objectToJson(userEntity);
        // The save_user format string takes the user UID first and the entity JSON second.
        String aOut_Json = String.format(getString(R.string.save_user),
                Common.GetUserUID(this), jOutStr);
        actionCommon = new ActionCommonImpl<BeanOutString>(this,
                new TypeToken<BeanOutString>() {
                }.getType());
        actionCommon.run(getString(R.string.methodname_app), aOut_Json,
                new ActionCallbackListener<BeanOutString>() {
                    @Override
                    public void onSuccess(BeanOutString data) {
                        // Only a DATA whose string form is exactly "1" counts as success. A null
                        // DATA becomes "null" and fails. The page closes only on success.
                        if (!String.valueOf(data.GetRET().getDATA()).equals("1")) {
                            MyLog.I("接口失败-保存用户信息-");
                            Common.Toast(UserInfoUpdateActivity.this, "保存用户信息失败");
                            return;
                        }
                        pageClose();
                    }

                    @Override
                    public void onFailure(String fag, String msg) {
                        MyLog.I("接口失败-保存用户信息-fag:" + fag + "msg:" + msg);
                        initError(fag, msg);
                    }
                });
    }

    /**
     * Long.valueOf throws NumberFormatException on a null or non-numeric string. The date is
     * formatted in the device's default time zone, so "0" gives 1970-01-01 00:00:00 on a UTC
     * device.
     */
    public static String getMilliToDate(String milliseconds) {
        long time = Long.valueOf(milliseconds);
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    private void getUserInfoAll() {
        String aOut_Json = String.format(getString(R.string.get_user),
                Common.GetUserUID(this));
        actionCommon = new ActionCommonImpl<ViewUserInfo>(this,
                new TypeToken<ViewUserInfo>() {
                }.getType());
        actionCommon.run(getString(R.string.methodname_app), aOut_Json,
                new ActionCallbackListener<ViewUserInfo>() {
                    @Override
                    public void onSuccess(ViewUserInfo data) {
                        // With no Sys_User the user is sent to login and userEntity stays null,
                        // which keeps saveOnClick from saving.
                        userEntity = data.getRET().getSys_User();
                        if(userEntity == null){
                            Common.Toast(UserInfoUpdateActivity.this, "用户已过期,请重新登录");
                            Common.ToLogin(UserInfoUpdateActivity.this);
                            return;
                        }
                        if ("name".equals(type)) {
                            txtTitle.setText("修改姓名");
                            eidtText.setText(userEntity.getUSER_NAME());
                        } else if ("phone".equals(type)) {
                            txtTitle.setText("修改手机号");
                            eidtText.setText(userEntity.getUSER_PHONE());
                            // The phone field is limited to number input.
                            eidtText.setInputType(InputType.TYPE_CLASS_NUMBER);
                        } else if ("email".equals(type)) {
                            txtTitle.setText("修改邮箱");
                            eidtText.setText(userEntity.getUSER_EMAIL());
                        } else {
                            // Any other type closes at once, so the edit screen never shows a
                            // field it cannot save.
                            pageClose();
                        }
                    }

                    @Override
                    public void onFailure(String fag, String msg) {
                        // On failure userEntity remains null, so later taps on save do nothing.
                        initError(fag, msg);
                    }
                });
    }



    @Event(R.id.txtCloser)
    private void backClick(View view) {
        pageClose();
    }

}
