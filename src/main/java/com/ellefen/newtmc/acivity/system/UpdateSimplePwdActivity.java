/*
 * Lets a signed-in user change their password. onCreate inflates the layout, creates an ActionImpl
 * bound to this activity and reads the "uid" extra, then wires the back bar and the confirm
 * button. Pressing confirm runs save, which first runs dataV over the three fields and then sends
 * a formatted request through action.reset_pwd. The callback turns the server's FAG and DATA codes
 * into toasts. Only an unlisted DATA code counts as success; it opens LoginActivity and then
 * closes this page through pageClose.
 */
package com.ellefen.newtmc.acivity.system;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.system.Action;
import com.ellefen.core.system.ActionImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.newtmc.CustomView.MyEditText.EditTextShakeHelper;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityH5;
import com.ellefen.newtmc.utils.Common.Common;

//密码修改
public class UpdateSimplePwdActivity extends BaseActivityH5 {
    EditText et_pwd_y;
    EditText et_pwd_x;
    EditText et_pwd_q;
    /**
     * Set once in onCreate from the "uid" intent extra and read only by save, where it becomes the
     * first value in the request string.
     */
    private String uid;
    Action action;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pwd);
        action = new ActionImpl(this);
        uid = getIntent().getStringExtra("uid");
        //style-安卓沉侵样式
        setTopInfo();
        init();
        bindListener();
    }

    private void pageClose() {
        // Every close reports RESULT_OK with an empty Intent, both from the back bar and after a
        // successful change, so the caller cannot tell the two apart from the result.
        this.setResult(Activity.RESULT_OK, new Intent());
        UpdateSimplePwdActivity.this.finish();
        UpdateSimplePwdActivity.this.overridePendingTransition(R.anim.push_left_in,
                R.anim.push_right_out);
    }

    //页面工具
    private void setTopInfo() {
        LinearLayout ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageClose();
            }
        });
        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText(R.string.title_update_pwd);
        //顶部菜单
        final TextView img_home = (TextView) findViewById(R.id.img_home);
        img_home.setVisibility(View.INVISIBLE);
        LinearLayout ll_top = (LinearLayout) findViewById(R.id.ll_top_boot);
        //style-安卓沉侵样式
        ViewGroup.LayoutParams layoutParams = ll_top.getLayoutParams();
        // The top bar gets 44dp plus whatever Util.getTopHeight returns, which makes room for the
        // immersive status-bar style.
        layoutParams.height = Util.dip2px(this, 44) + Util.getTopHeight(this);
    }

    private void init() {
        et_pwd_y = (EditText) findViewById(R.id.et_pwd_y);
        et_pwd_x = (EditText) findViewById(R.id.et_pwd_x);
        et_pwd_q = (EditText) findViewById(R.id.et_pwd_q);
    }
    private void bindListener() {
        Button btn_confirm_update = (Button) findViewById(R.id.btn_confirm_update);
        btn_confirm_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

    }

    private void save(){
        // Validation runs before any request is built; on failure dataV has already focused and
        // shaken the bad field and shown a toast.
        if(dataV()==false) return;
        // The format resource receives the uid, the old password and the new password, in that
        // order; the confirm field is not sent because dataV has already required it to equal the
        // new one.
        String data = String.format(getString(R.string.loginbefore_updatepassword), uid,
                et_pwd_y.getText(), et_pwd_x.getText());
        action.reset_pwd(getString(R.string.methodname_app),data, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString data) {
                //修改状态判断
                if (data == null || data.getFAG().equals("-1") || data.getFAG().equals("0")) {
                    //修改密码
                    MyLog.I("UpdateSimplePwdActivity接口失败-修改密码失败-");
                    Common.Toast(UpdateSimplePwdActivity.this,getString(R.string.error_msg));
                }else {
                    // Once FAG is neither -1 nor 0, the outcome comes from DATA: "3" means the old
                    // password is wrong, "0" means the change failed and "2" means the user does
                    // not exist. Any other value, for example "1", is taken as success.
                    if (data.GetRET().getDATA().equals("3")) {
                        Common.ToastCenter(UpdateSimplePwdActivity.this,"旧密码不正确");
                    } else if (data.GetRET().getDATA().equals("0")) {
                        Common.ToastCenter(UpdateSimplePwdActivity.this,"密码修改失败");
                    } else if (data.GetRET().getDATA().equals("2")) {
                        Common.ToastCenter(UpdateSimplePwdActivity.this,"用户不存在");
                    } else{
                        Common.ToastCenter(UpdateSimplePwdActivity.this,"密码修改成功");
                        // The login page is started first and this activity is then finished, so
                        // it does not stay on the back stack.
                        Common.ToPage(UpdateSimplePwdActivity.this, LoginActivity.class);
                        pageClose();
                    }
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.I("UpdateSimplePwdActivity接口失败-更新密码-fag:"+fag+"msg:"+msg );
                String fagStr = "";
                // Only FAG "-2" shows the server's own message; any other failure code shows the
                // generic error_msg text.
                switch (fag){
                    case "-2":
                        fagStr = msg;
                        break;
                    default:
                        fagStr = getString(R.string.error_msg);
                        break;
                }
                Common.Toast(UpdateSimplePwdActivity.this,fagStr);
            }
        });



    }

    /**
     * Checks run in a fixed order and stop at the first failure. The old password only has to be
     * non-empty. The new and confirm fields must each be 6 to 20 characters and pass
     * Util.isContainAll. Equality is checked last; for example, a 5-character new password fails
     * the format check before the two fields are compared.
     */
    private boolean dataV(){
        String oldPwd = et_pwd_y.getText().toString();
        String newPwd = et_pwd_x.getText().toString();
        String confirmPwd = et_pwd_q.getText().toString();

        if(oldPwd.equals("")||oldPwd.length()<=0){
            // The field is made focusable and given focus in both normal and touch mode before it
            // is shaken, so the cursor lands on the field that failed.
            et_pwd_y.setFocusable(true);
            et_pwd_y.setFocusableInTouchMode(true);
            et_pwd_y.requestFocus();
            et_pwd_y.requestFocusFromTouch();
            EditTextShakeHelper editTextShakeHelper = new EditTextShakeHelper(UpdateSimplePwdActivity.this);
            editTextShakeHelper.shake(et_pwd_y);
            Common.ToastCenter(UpdateSimplePwdActivity.this,"原密码不可为空");
            return false;
        }


        //格式验证
        if(newPwd.equals("")||newPwd.length()<6||newPwd.length()>20||Util.isContainAll(newPwd)==false){
            et_pwd_x.setFocusable(true);
            et_pwd_x.setFocusableInTouchMode(true);
            et_pwd_x.requestFocus();
            et_pwd_x.requestFocusFromTouch();
            EditTextShakeHelper editTextShakeHelper = new EditTextShakeHelper(UpdateSimplePwdActivity.this);
            editTextShakeHelper.shake(et_pwd_x);
            Common.ToastCenter(UpdateSimplePwdActivity.this,"请输入正确格式的密码");
            return false;
        }
        if(confirmPwd.equals("")||confirmPwd.length()<6||confirmPwd.length()>20||Util.isContainAll(confirmPwd)==false){
            et_pwd_q.setFocusable(true);
            et_pwd_q.setFocusableInTouchMode(true);
            et_pwd_q.requestFocus();
            et_pwd_q.requestFocusFromTouch();
            EditTextShakeHelper editTextShakeHelper = new EditTextShakeHelper(UpdateSimplePwdActivity.this);
            editTextShakeHelper.shake(et_pwd_q);
            Common.ToastCenter(UpdateSimplePwdActivity.this,"请输入正确格式的密码");
            return false;
        }
        // Reached only when both fields are well formed but differ, for example "abc123" and
        // "abc124"; focus moves to the confirm field.
        if(newPwd.equals(confirmPwd)!= true){
            et_pwd_q.setFocusable(true);
            et_pwd_q.setFocusableInTouchMode(true);
            et_pwd_q.requestFocus();
            et_pwd_q.requestFocusFromTouch();
            EditTextShakeHelper editTextShakeHelper = new EditTextShakeHelper(UpdateSimplePwdActivity.this);
            editTextShakeHelper.shake(et_pwd_q);
            Common.ToastCenter(UpdateSimplePwdActivity.this,"确认密码与新密码不同");
            return false;
        }

        return  true;
    }
}
