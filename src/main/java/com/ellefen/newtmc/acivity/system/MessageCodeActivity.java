/*
 * Screen where the user enters a verification code and has it checked by the server. The next
 * button first runs dataV, which rejects an empty field, and only then calls CheckCode. CheckCode
 * sends the user UID and the code to a remote method and reports a wrong code or a failure by
 * toast. The back button closes the screen with RESULT_OK.
 */
package com.ellefen.newtmc.acivity.system;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommon;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.newtmc.CustomView.MyEditText.ClearEditText;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.utils.Common.Common;

public class MessageCodeActivity extends FragmentActivity {

    ActionCommon actionCommon;

    ClearEditText et_code;//输入验证码


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_code);

        setTopInfo();

        init();

        bindListener();
    }

    private void setTopInfo() {

        LinearLayout ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageClose();
            }
        });

        TextView textView = (TextView) findViewById(R.id.txtTitle);
        textView.setText(getString(R.string.title_pwd_reset2));

        LinearLayout ll_top_boot = (LinearLayout) findViewById(R.id.ll_top_boot);
        ViewGroup.LayoutParams topparams = ll_top_boot.getLayoutParams();
        // The bar height becomes 44 dp in pixels plus the value from Util.getTopHeight.
        topparams.height = Util.dip2px(this, 44f) + Util.getTopHeight(this);
    }


    private void pageClose() {
        Intent intent = new Intent();
        // RESULT_OK with an empty intent is returned no matter how far the user got.
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.push_left_in,
                R.anim.push_right_out);
    }

    private void init() {
        et_code = (ClearEditText) findViewById(R.id.et_code);

        Button btn_next = (Button) findViewById(R.id.btn_next);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No request is sent unless the field holds some text.
                if (dataV()) {
                    CheckCode();
                }
            }
        });
    }

    /**
     * 验证是否填写完整
     */
    private boolean dataV() {
        // Only an exactly empty string is rejected; a code of spaces passes on to the server.
        if (et_code.getText().toString().equals("")) {
            // Focusability is switched on before focus is requested, so the field can take focus
            // even in touch mode.
            et_code.setFocusable(true);
            et_code.setFocusableInTouchMode(true);
            et_code.requestFocus();
            et_code.requestFocusFromTouch();
            Toast toast = Toast.makeText(MessageCodeActivity.this, "验证码不可为空", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * 判断验证码是否正确
     */
    private void CheckCode() {
        // The user UID and the typed code, which String.format renders through toString, fill the
        // send_masege format string.
        String methodname = String.format(getString(R.string.send_masege),
                Common.GetUserUID(MessageCodeActivity.this), et_code.getText());
        actionCommon = new ActionCommonImpl<BeanOutString>(MessageCodeActivity.this, new TypeToken<BeanOutString>() {
        }.getType());

        actionCommon.run(getString(R.string.methodname_app), methodname, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString data) {
                // Only a DATA other than "1" gives feedback; when it is "1", this callback does
                // nothing further.
                if (!data.GetRET().getDATA().equals("1")) {
                    Common.Toast(MessageCodeActivity.this, "验证码不正确");
                }
            }

            @Override
            public void onFailure(String flag, String errMsg) {
                MyLog.I("接口失败-发送短信-fag:" + flag + "msg:" + errMsg);
                // Flag "-2" shows the server's own message, "2" shows nothing, and any other flag
                // shows the generic error_msg string.
                switch (flag) {
                    case "-2":
                        Common.Toast(MessageCodeActivity.this, errMsg);
                        break;
                    case "2":
                        //正常
                        break;
                    default:
                        Common.Toast(MessageCodeActivity.this, getString(R.string.error_msg));
                        break;
                }
            }
        });
    }

    private void bindListener() {

    }
}
