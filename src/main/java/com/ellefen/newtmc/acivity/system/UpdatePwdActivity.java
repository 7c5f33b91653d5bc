/*
 * Changes the user's password through a three-field form: et_pwd_y holds the old password,
 * et_pwd_x the new one and et_pwd_q its confirmation, as shown by dataV's messages and by the
 * order in which save sends them. initView first sends a login request with credentials from the
 * intent extras; its success is ignored and only a failure is reported. The confirm button runs
 * dataV, then reset_pwd, and maps the reply's DATA codes to messages. Any other code counts as
 * success, which opens LoginActivity and closes this page with RESULT_OK. Two eye icons toggle
 * masking on all three fields together.
 */
package com.ellefen.newtmc.acivity.system;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.reflect.TypeToken;
import com.hjq.bar.TitleBar;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.core.system.Action;
import com.ellefen.core.system.ActionImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.model.ViewModel.system.ViewLogin;
import com.ellefen.newtmc.CustomView.MyEditText.EditTextShakeHelper;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.utils.Common.Common;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 修改密码
 */

@ContentView(R.layout.activity_update_pwd)
public class UpdatePwdActivity extends BaseActivityNew {

    @ViewInject(R.id.tb_update_pwd)
    private TitleBar titleBar;
    @ViewInject(R.id.et_pwd_q)
    private EditText et_pwd_q;
    @ViewInject(R.id.et_pwd_x)
    private EditText et_pwd_x;
    @ViewInject(R.id.et_pwd_y)
    private EditText et_pwd_y;
    @ViewInject(R.id.iv_look)
    private ImageView ivLook;
    @ViewInject(R.id.iv_hide_pwd)
    private ImageView ivHide;
    @ViewInject(R.id.btn_confirm_update)
    private Button btnConfirm;

    /**
     * Created in initView and used only by save for the reset request.
     */
    Action action;

    @Override
    protected int getTitleBarId() {
        return R.id.tb_update_pwd;
    }

    @Override
    public void initView() {
        super.initView();

        action = new ActionImpl(this);

        titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // The login reply is not kept; this call only surfaces a failure through initError.
        login(getIntent().getStringExtra("uNo"), getIntent().getStringExtra("uName"), getIntent().getStringExtra("uPassword"));
    }

    private void login(String uNo, String uName, String uPassword) {
        //请求参数
        String sendDataInfo = String.format(getString(R.string.in_login), uNo, uName, uPassword);
        ActionCommonImpl actionCommon = new ActionCommonImpl<>(this, new TypeToken<ViewLogin>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_system), sendDataInfo, new ActionCallbackListener<ViewLogin>() {

            @Override
            public void onSuccess(ViewLogin bean) {

            }

            @Override
            public void onFailure(String erroCode, String msg) {
                MyLog.I("接口失败-登录-fag:" + erroCode + "msg:" + msg);
                initError(erroCode, msg);
            }
        });
    }

    @Override
    public void setEvents() {
        super.setEvents();

        // Only the confirmation field is watched, so the button colour is recomputed when that
        // field changes, not when the other two do.
        et_pwd_q.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String pwdY = et_pwd_y.getText().toString().trim();
                String pwdX = et_pwd_x.getText().toString().trim();
                String pwdQ = et_pwd_q.getText().toString().trim();
                // Orange once all three trimmed fields are non-empty, grey otherwise; the colour
                // is only a cue, since clicks reach save either way.
                if (!TextUtils.isEmpty(pwdY) && !TextUtils.isEmpty(pwdX) && !TextUtils.isEmpty(pwdQ)) {
                    btnConfirm.setBackgroundResource(R.drawable.bg_orange);
                } else {
                    btnConfirm.setBackgroundResource(R.drawable.bg_gray);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Event(value = {R.id.ll_back, R.id.iv_look, R.id.iv_hide_pwd, R.id.btn_confirm_update})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Back also finishes with RESULT_OK, the same code pageClose uses after a
                // successful change.
                Common.PageCloseResult(this, RESULT_OK);
                break;
            case R.id.iv_look:
                // The open-eye icon masks all three fields and swaps to the closed-eye icon, and
                // the closed-eye case below shows plain text, so exactly one icon is visible after
                // either tap.
                ivLook.setVisibility(View.GONE);
                ivHide.setVisibility(View.VISIBLE);
                et_pwd_y.setTransformationMethod(PasswordTransformationMethod.getInstance());
                et_pwd_x.setTransformationMethod(PasswordTransformationMethod.getInstance());
                et_pwd_q.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
            case R.id.iv_hide_pwd:
                ivHide.setVisibility(View.GONE);
                ivLook.setVisibility(View.VISIBLE);
                et_pwd_y.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                et_pwd_x.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                et_pwd_q.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                break;
            case R.id.btn_confirm_update:
                save();
                break;
        }
    }

    /**
     * Finishes with RESULT_OK and a slide animation; overridePendingTransition is called after
     * finish so the animation applies to this exit.
     */
    private void pageClose() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.push_left_in,
                R.anim.push_right_out);
    }

    private void save() {
        if (dataV()) {
            // The template arguments are the user UID, the old password and the new one; the
            // Editable values are formatted through toString without trimming, and the
            // confirmation is not sent.
            String sendDataInfo = String.format(getString(R.string.reset_pwd), Common.GetUserUID(this), et_pwd_y.getText(), et_pwd_x.getText());
            action.reset_pwd(getString(R.string.methodname_app), sendDataInfo, new ActionCallbackListener<BeanOutString>() {
                @Override
                public void onSuccess(BeanOutString bean) {
                    // 网络接口访问已经成功获取返回信息
                    if (bean == null || bean.getFAG() == null || bean.getFAG().equals("-1") || bean.GetRET() == null) {
                        MyLog.I("接口失败-获取登录信息-");
                        Common.Toast(UpdatePwdActivity.this, getString(R.string.error_msg));
                        return;
                    }
                    // DATA codes: "3" means wrong old password, "0" or "未登录" means failure, and
                    // "2" means unknown user; any other value, for example "1", falls through to
                    // success.
                    if (bean.GetRET().getDATA().equals("3")) {
                        Common.Toast(UpdatePwdActivity.this, "旧密码不正确");
                        return;
                    }
                    if (bean.GetRET().getDATA().equals("0") || bean.GetRET().getDATA().equals("未登录")) {
                        Common.Toast(UpdatePwdActivity.this, "密码修改失败");
                        return;
                    }
                    if (bean.GetRET().getDATA().equals("2")) {
                        Common.Toast(UpdatePwdActivity.this, "用户不存在");
                        return;
                    }
                    Common.Toast(UpdatePwdActivity.this, "密码修改成功");
                    // Login is opened before this page closes, so the login page is the next
                    // screen.
                    Common.ToPage(UpdatePwdActivity.this, LoginActivity.class);
                    pageClose();
                }

                @Override
                public void onFailure(String erroCode, String msg) {
                    // 失败
                    MyLog.I("接口失败-更新密码-fag:" + erroCode + "msg:" + msg);
                    initError(erroCode, msg);
                }
            });
        }
    }

    /**
     * 数据校验
     */
    private boolean dataV() {
        // Raw text is checked, so spaces count toward length and must match exactly between the
        // new and confirmation fields.
        String pwd_y = et_pwd_y.getText().toString();
        String pwd_x = et_pwd_x.getText().toString();
        String pwd_q = et_pwd_q.getText().toString();
        // The old password only needs to be non-empty; no length or content rule applies to it.
        if (pwd_y.equals("") || pwd_y.length() <= 0) {
            // Each failing check focuses and shakes its field, shows a message and returns, so
            // only the first problem is reported.
            et_pwd_y.setFocusable(true);
            et_pwd_y.setFocusableInTouchMode(true);
            et_pwd_y.requestFocus();
            et_pwd_y.requestFocusFromTouch();
            new EditTextShakeHelper(this).shake(et_pwd_y);
            Common.Toast(this, "原密码不可为空");
            return false;
        }
        // The new password needs 6 to 20 characters and must be accepted by Util.isContainAll;
        // "abc12" fails on its length of 5 before isContainAll is tried.
        if (pwd_x.equals("") || pwd_x.length() < 6 || pwd_x.length() > 20 || !Util.isContainAll(pwd_x)) {
            et_pwd_x.setFocusable(true);
            et_pwd_x.setFocusableInTouchMode(true);
            et_pwd_x.requestFocus();
            et_pwd_x.requestFocusFromTouch();
            new EditTextShakeHelper(this).shake(et_pwd_x);
            Common.ToastCenter(this, "请输入正确格式的密码");
            return false;
        }
        if (pwd_q.equals("") || pwd_q.length() < 6 || pwd_q.length() > 20 || !Util.isContainAll(pwd_q)) {
            et_pwd_q.setFocusable(true);
            et_pwd_q.setFocusableInTouchMode(true);
            et_pwd_q.requestFocus();
            et_pwd_q.requestFocusFromTouch();
            new EditTextShakeHelper(this).shake(et_pwd_q);
            Common.Toast(this, "请输入正确格式的密码");
            return false;
        }
        // 确认密码须与新密码一致
        if (!pwd_x.equals(pwd_q)) {
            et_pwd_q.setFocusable(true);
            et_pwd_q.setFocusableInTouchMode(true);
            et_pwd_q.requestFocus();
            et_pwd_q.requestFocusFromTouch();
            new EditTextShakeHelper(this).shake(et_pwd_q);
            Common.Toast(this, "确认密码与新密码不同");
            return false;
        }
        return true;
    }
}
