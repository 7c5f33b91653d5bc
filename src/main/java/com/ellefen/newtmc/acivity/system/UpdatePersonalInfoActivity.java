/*
 * Edits one field of the signed-in user, chosen by the "type" extra: "nickname", "phone" or
 * "emali". initView reads the type and the user entity, sets the title and copies the current
 * value into the text box. A right title-bar tap runs dataV and then save, which writes the text
 * into the entity and sends it as JSON. When the reply's FAG and DATA are both "1", save stores
 * the user app-wide, posts "success" on EventBus and closes with result 1.
 */
package com.ellefen.newtmc.acivity.system;

import android.graphics.Typeface;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.reflect.TypeToken;
import com.hjq.bar.TitleBar;
import com.ellefen.common.JsonHelper;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.model.Entity.system.SysUserEntity;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.utils.Common.Common;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 修改个人信息
 */
@ContentView(R.layout.activity_update_personal_info)
public class UpdatePersonalInfoActivity extends BaseActivityNew {

    @ViewInject(R.id.tb_update_personal_info)
    private TitleBar titleBar;
    @ViewInject(R.id.et_content)
    private EditText etContent;
    //界面类型
    private String type;
    //user
    private SysUserEntity userEntity;

    private ActionCommonImpl actionCommon;

    @Override
    protected int getTitleBarId() {
        return R.id.tb_update_personal_info;
    }


    @Override
    public void initView() {
        super.initView();

        type = getIntent().getStringExtra("type");
        // Must be non-null for the three known types, since getUserInfoAll and save call its
        // getters and setters directly.
        userEntity = (SysUserEntity) getIntent().getSerializableExtra("activity_extra");

        setTopInfo();
        getUserInfoAll();

        titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

    }

    /**
     * 设置标题栏信息
     */
    private void setTopInfo() {
        // A type outside the three keeps the layout's title; a null type throws here, because a
        // switch on a null String throws NullPointerException.
        switch (type) {
            case "nickname":
                titleBar.setTitle("修改昵称");
                break;
            case "phone":
                titleBar.setTitle("修改手机号");
                break;
            case "emali":
                titleBar.setTitle("修改邮箱");
                break;
        }
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // dataV trims before checking, so text such as "  " is refused here; save still sends the
        // untrimmed text.
        if (dataV()) {
            save();
        }
    }

    /**
     * 将当前用户信息填入输入框
     */
    private void getUserInfoAll() {
        if ("nickname".equals(type)) {
            etContent.setText(userEntity.getUSER_NAME());
        } else if ("phone".equals(type)) {
            etContent.setText(userEntity.getUSER_PHONE());
            //数据限制，不能输非法数据
            etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if ("emali".equals(type)) {
            etContent.setText(userEntity.getUSER_EMAIL());
        }
    }

    private void save() {
        String content = etContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            Common.Toast(UpdatePersonalInfoActivity.this, "请输入内容");
            return;
        }
        // The entity is changed before the request is sent; MyApp only receives it when the reply
        // reports success.
        if ("nickname".equals(type)) {
            userEntity.setUSER_NAME(content);
        } else if ("phone".equals(type)) {
            userEntity.setUSER_PHONE(content);
        } else if ("emali".equals(type)) {
            userEntity.setUSER_EMAIL(content);
        }
        // Shows a loading dialog held in the inherited dialog field; each callback closes it
        // before doing anything else.
        dialog = Common.LoadingDialogShow(this, "");
        //请求参数
        String json = JsonHelper.objectToJson(userEntity);
        // The save_user template is filled with the user UID and then the entity JSON.
        String sendDataInfo = String.format(getString(R.string.save_user), Common.GetUserUID(this), json);
        actionCommon = new ActionCommonImpl<>(this, new TypeToken<BeanOutString>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_app), sendDataInfo, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString outString) {
                Common.LoadingDialogClose(dialog);
                if (outString != null && outString.GetRET() != null) {
                    // FAG "1" with a DATA other than "1" returns without a message or closing; a
                    // null reply, a null RET or any other FAG falls through to the failure toast.
                    if ("1".equals(outString.getFAG())) {
                        if (String.valueOf(outString.GetRET().getDATA()).equals("1")) {
                            MyApp.getInstance().setUser(userEntity);
                            // Subscribers are notified with the plain string "success", not a
                            // typed event.
                            EventBus.getDefault().post("success");
                            Common.PageCloseResult(UpdatePersonalInfoActivity.this, 1);
                        }
                        return;
                    }
                }
                Common.Toast(UpdatePersonalInfoActivity.this, "保存用户信息失败");
            }

            @Override
            public void onFailure(String fag, String msg) {
                Common.LoadingDialogClose(dialog);
                initError(fag, msg);
            }
        });
    }

    /**
     * 数据校验
     */
    private boolean dataV() {
        String content = etContent.getText().toString().trim();
        if (!content.equals("") && content.length() > 0) {
            return true;
        }
        Common.setEditViewSelected(etContent);
        Common.Toast(this, "信息不可为空");
        return false;
    }
}
