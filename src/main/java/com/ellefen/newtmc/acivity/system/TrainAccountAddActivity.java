/*
 * Binds a 12306 account to the current user. The account field is prefilled from the
 * "activity_extra" extra, and "activity_extra_1" is kept in type. save checks that the account is
 * filled and that the two password fields are filled and match, then calls the methodname_train
 * interface with the bindingno parameters. On success it posts "success" on EventBus when type is
 * non-empty, stores the account and password with AppSharedUtil, and closes with result 1.
 */
package com.ellefen.newtmc.acivity.system;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.reflect.TypeToken;
import com.hjq.bar.TitleBar;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.utils.AppSharedUtil;
import com.ellefen.newtmc.utils.Common.Common;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 描述：添加12306账号<br>
 */
@ContentView(R.layout.activity_train_account_add)
public class TrainAccountAddActivity extends BaseActivityNew {

    @ViewInject(R.id.et_account)
    private EditText etAccount;
    @ViewInject(R.id.et_pwd_x)
    private EditText etPwd;
    @ViewInject(R.id.et_pwd_q)
    private EditText etPwdQ;
    @ViewInject(R.id.tb_train_account)
    private TitleBar titleBar;

    /**
     * A non-empty value makes a successful bind also post "success" on the default EventBus.
     */
    private String type;
    @Override
    public void initView() {
        super.initView();
        // Only the title text style is changed here. The title bar itself is found through
        // getTitleBarId.
        titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        String name = getIntent().getStringExtra("activity_extra");
        type = getIntent().getStringExtra("activity_extra_1");
        etAccount.setText(name);
    }

    @Event({R.id.btn_confirm_update})
    private void onClick(View view) {
        // Only the confirm button is registered, so the default branch does nothing.
        switch (view.getId()) {
            case R.id.btn_confirm_update:
                save();
                break;
            default:
                break;
        }
    }

    private void save() {
        if (TextUtils.isEmpty(etAccount.getText().toString())) {
            Common.Toast(this, "请输入12306账号");
            return;
        }
        // Both password fields must be non-empty before they are compared for equality.
        if (TextUtils.isEmpty(etPwd.getText().toString()) || TextUtils.isEmpty(etPwdQ.getText().toString())) {
            Common.Toast(this, "请输入密码");
            return;
        }
        if (!etPwd.getText().toString().equals(etPwdQ.getText().toString())) {
            Common.Toast(this, "确认密码与账号密码不同");
            return;
        }
        // The user's UID, the account and the password fill the three format arguments of the
        // bindingno template.
        String strparam = String.format(getString(R.string.bindingno),
                Common.GetUserUID(this), etAccount.getText().toString(),
                etPwd.getText().toString());
        ActionCommonImpl train_account = new ActionCommonImpl(this, new TypeToken<BeanOutString>() {}.getType());
        train_account.run(getString(R.string.methodname_train), strparam, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString str) {
               // dialog is not declared in this class. It is closed in both callbacks so the
               // loading state ends on success and on failure.
               Common.LoadingDialogClose(dialog);
                // Success requires a non-null RET and FAG equal to "1". The contents of RET are
                // not inspected.
                if(str != null && str.GetRET() != null && "1".equals(str.getFAG())){
                    if (!TextUtils.isEmpty(type))
                        EventBus.getDefault().post("success");
                    // The account and password are saved as plain strings under "account" and
                    // "psw", using the field values as they are when the response arrives.
                    AppSharedUtil.put(TrainAccountAddActivity.this,"account",etAccount.getText().toString());
                    AppSharedUtil.put(TrainAccountAddActivity.this,"psw",etPwd.getText().toString());
                    // Result code 1 tells the caller that the bind succeeded.
                    Common.PageCloseResult(TrainAccountAddActivity.this, 1);
                }else{
                    Common.Toast(TrainAccountAddActivity.this, "12306账号绑定失败");
                }
            }
            @Override
            public void onFailure(String fag, String msg) {
                initError(fag, msg);
                Common.LoadingDialogClose(dialog);
            }
        });
    }

    @Override
    protected int getTitleBarId() {
        // Returns the id of the TitleBar in this layout, the same view injected into titleBar.
        return R.id.tb_train_account;
    }
}
