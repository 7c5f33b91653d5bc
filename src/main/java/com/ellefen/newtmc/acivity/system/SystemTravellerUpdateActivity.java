/*
 * Lets the user edit a temporary traveller's phone, email, origin and relation, starting from a
 * Sys_Passengers_query passed in the "entity" Intent extra. bindData fills the fields and parses
 * the raw certificate string with GetZJInfo to show its first entry. Tapping the certificate row
 * opens TravellerCertificateActivity for a result, and onActivityResult refreshes that line.
 * Saving checks the phone, wraps one SysUserEntity in a BeanUpdateTempUserInfo, sends it as JSON
 * through ActionCommonImpl, and closes the page with result 27 when the server answers "1".
 */
package com.ellefen.newtmc.acivity.system;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ellefen.common.JsonHelper;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.model.BeanTempData;
import com.ellefen.model.BeanUpdateTempUserInfo;
import com.ellefen.model.Entity.system.SysUserEntity;
import com.ellefen.model.Entity.ticket.SysUserNOEntity;
import com.ellefen.model.Entity.ticket.Sys_Passengers_query;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 描述：修改出行人信息页面 <br>
 */
@ContentView(R.layout.activity_system_user_update)
public class SystemTravellerUpdateActivity extends BaseActivity {

    @ViewInject(R.id.txtTitle)
    private TextView tvtitle;
    @ViewInject(R.id.tv_username)
    private TextView tv_username;
    @ViewInject(R.id.tv_no)
    private TextView tv_no;
    @ViewInject(R.id.et_phone)
    private EditText et_phone;
    @ViewInject(R.id.et_email)
    private EditText et_email;
    @ViewInject(R.id.et_jg)
    private EditText et_jg;
    @ViewInject(R.id.et_gx)
    private EditText et_gx;

    private ActionCommonImpl actionCommon; // 请求对象
    private Sys_Passengers_query entity;
    private String userNoStr; // 证件信息原始字符串
    private List<BeanTempData> tempDatas; // 证件信息集（转换过）

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        x.view().inject(this);
        // The "entity" extra must be present, because bindData and both click handlers dereference
        // it without a null check.
        entity = (Sys_Passengers_query) getIntent().getSerializableExtra("entity");
        // Views are injected first, so the header and the fields exist before they are filled.
        bindTopInfo();
        bindData();
    }

    private void bindTopInfo() {
        tvtitle.setText("修改临客信息");
        LinearLayout ll_top_boot = (LinearLayout) findViewById(R.id.ll_top_boot);
        // Header height is 44dp converted to pixels plus whatever Util.getTopHeight adds.
        ll_top_boot.getLayoutParams().height = Util.dip2px(this, 44) + Util.getTopHeight(this);
    }

    private void bindData() {
        tv_username.setText(entity.getUSER_NAME());
        et_phone.setText(entity.getUSER_PHONE());
        et_email.setText(entity.getUSER_EMAIL());
        et_jg.setText(entity.getUSER_ORIGIN());
        et_gx.setText(entity.getUSER_RELATION());
        userNoStr = entity.getSys_User_NO();
        // GetZJInfo returns an empty list rather than null when no segment parses, which takes the
        // else branch and leaves the certificate text blank.
        tempDatas = GetZJInfo(userNoStr);
        if (tempDatas != null && tempDatas.size() != 0) {
            // Only the first parsed certificate is shown, as its type, a slash, and its value
            // passed through Util.ReplaceSubString with 4.
            tv_no.setText(tempDatas.get(0).getType() + "/"
                    + Util.ReplaceSubString(tempDatas.get(0).getValue(), 4));
        } else {
            tv_no.setText("");
        }
    }

    @Event(R.id.ll_no)
    private void noOnClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("uid", entity.getUSER_UID());
        // Request code 12 is sent, but onActivityResult ignores the request code and acts only on
        // result code 17.
        Common.ToPageResult(this, TravellerCertificateActivity.class, 12, bundle);
    }

    @Event(R.id.btn_save)
    private void saveOnClick(View view) {
        // The phone is checked for emptiness first, then for length. Only the length is tested, so
        // any 11 characters pass.
        if (et_phone.getText().toString().equals("")) {
            Common.Toast(this, "请填写手机号");
            et_phone.requestFocus();
            return;
        }
        if (et_phone.getText().toString().length() != 11) {
            Common.Toast(this, "请输入正确的手机号码");
            et_phone.requestFocus();
            return;
        }
        // Only the UID and the four editable fields are sent. The name and the certificates are
        // not part of the update.
        SysUserEntity user = new SysUserEntity();
        user.setUSER_UID(entity.getUSER_UID());
        user.setUSER_PHONE(et_phone.getText().toString());
        user.setUSER_EMAIL(et_email.getText().toString());
        user.setUSER_ORIGIN(et_jg.getText().toString());
        user.setUSER_RELATION(et_gx.getText().toString());
        List<SysUserEntity> list = new ArrayList<SysUserEntity>();
        list.add(user);
        saveData(list);
    }

    private void saveData(List<SysUserEntity> sys_users) {
        BeanUpdateTempUserInfo bean = new BeanUpdateTempUserInfo();
        bean.setSys_User_List(sys_users);
        String jsonmodel = JsonHelper.objectToJson(bean);
        // The current user's UID and the JSON payload fill the two format arguments of the
        // update_tempuser template.
        String strparam = String.format(getString(R.string.update_tempuser), Common.GetUserUID(this), jsonmodel);
        MyLog.I(strparam);
        actionCommon = new ActionCommonImpl(SystemTravellerUpdateActivity.this, new TypeToken<BeanOutString>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), strparam, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString data) {
                // DATA "1" means success and closes with result 27, and "-2" means the phone is
                // already used. Any other value, or a missing RET or DATA, shows the generic
                // failure toast.
                if (data != null && data.GetRET() != null && data.GetRET().getDATA() != null) {
                    if ("1".equals(data.GetRET().getDATA())) {
                        Common.PageCloseResult(SystemTravellerUpdateActivity.this, 27);
                    } else if ("-2".equals(data.GetRET().getDATA())) {
                        Common.Toast(SystemTravellerUpdateActivity.this, "手机号码重复，请使用其它手机号。");
                    } else {
                        Common.Toast(SystemTravellerUpdateActivity.this, "修改旅客信息失败！");
                    }
                } else {
                    Common.Toast(SystemTravellerUpdateActivity.this, "修改旅客信息失败！");
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.I("接口失败-修改临客信息-fag:" + fag + "msg:" + msg);
                // initError is inherited from BaseActivity and handles transport or interface
                // failures.
                initError(fag, msg);
            }
        });

    }

    @Event(R.id.ll_dh)
    private void dhOnClick(View view) {
        // Dialling is attempted only when the phone field is not empty.
        if (!et_phone.getText().toString().equals("")) {
            Util.SendPhone(this, et_phone.getText().toString());
        }
    }

    /**
     * 解析证件信息：各证件以 | 分隔，证件内字段以 , 分隔，字段数大于5的才取用
     *
     * @param no 证件信息原始字符串
     * @return 证件信息集
     */
    private List<BeanTempData> GetZJInfo(String no) {
        List<BeanTempData> zjlist = new ArrayList<BeanTempData>();
        // Appending "" turns a null argument into the text "null", so split never throws. That
        // text forms one segment with one field, which is skipped, giving an empty list.
        no = no + "";
        // The pipe is escaped because String.split takes a regular expression.
        String ziParse = "\\|";
        String[] ulist = no.split(ziParse);
        for (int i = 0; i < ulist.length; i++) {
            String[] zjlistgl = ulist[i].split(",");
            // Each segment needs at least six comma fields. For example, "A,B,C,D,E,F" yields
            // BeanTempData("C","D","B","E"). Field 0 and anything after field 4 are ignored.
            if (zjlistgl.length > 5) {
                zjlist.add(new BeanTempData("" + zjlistgl[2], "" + zjlistgl[3], "" + zjlistgl[1], "" + zjlistgl[4]));
            }
        }
        return zjlist;
    }

    @Event(R.id.rl_back)
    private void backOnClick(View view) {
        // Back closes the page with RESULT_OK, not 27, so the caller can tell a cancel from a
        // save.
        Common.PageCloseResult(SystemTravellerUpdateActivity.this, RESULT_OK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The method returns early when the child page sent no result Intent.
        if (data == null) {
            return;
        }
        ArrayList<SysUserNOEntity> zjlist = (ArrayList<SysUserNOEntity>) data
                .getSerializableExtra("zjlist");
        // Only the label is refreshed here. userNoStr and tempDatas keep the values parsed in
        // bindData.
        if (resultCode == 17 && zjlist != null && zjlist.size() > 0) {
            tv_no.setText(zjlist.get(0).getUSERNO_TYPE() + "/" + Util.ReplaceSubString(zjlist.get(0).getUSERNO_NO(), 4));

        }
    }
}
