/*
 * Collects a feedback text and an optional contact, sorts the contact into phone or email, and
 * submits them through ActionCommonImpl as one formatted request string. On a positive reply it
 * toasts the server's message and moves to HelpActivity; otherwise it shows a retry toast or hands
 * the error to initError. The class is marked deprecated but still wires its own header, submit
 * and back handlers through xUtils injection.
 */
package com.ellefen.newtmc.acivity.system;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.utils.Common.Common;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@Deprecated
@ContentView(R.layout.activity_system_feedback)
public class AddSuggerstionActivity extends BaseActivity {
    private ActionCommonImpl actionCommon;

    @ViewInject(R.id.act_system_feedback)
    private EditText etfeedback;

    @ViewInject(R.id.txtTitle)
    private TextView tvTitle;

    @ViewInject(R.id.act_feedback_link_type)
    private EditText etlink;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        bindTopInfo();
    }

    private void bindTopInfo() {
        tvTitle.setText("反馈意见");
        LinearLayout ll_top_boot = (LinearLayout) findViewById(R.id.ll_top_boot);
        // The header height is 44dp converted to pixels plus the extra top height from
        // Util.getTopHeight, so the bar clears a notched status area.
        ll_top_boot.getLayoutParams().height = Util.dip2px(this, 44f) + Util.getTopHeight(this);
    }

    @Event(R.id.act_linear_mytickets_blue_bkimg)
    private void tjOnClick(View view) {
        String opinion = etfeedback.getText().toString().trim();
        // The check counts characters after trimming, so "  abcd  " has length 4 and is rejected
        // with a toast before any request is made.
        if (opinion.length() < 5) {
            Common.Toast(this, "内容少于5个字");
            return;
        }

        // 含 @ 的联系方式视为邮箱，否则视为电话
        String linkType = etlink.getText().toString().trim();
        String phone = "";
        String email = "";
        // An empty contact leaves both phone and email blank; any other value is placed in exactly
        // one of them, so "a@b" becomes the email and "12345" the phone.
        if (!"".equals(linkType)) {
            if (linkType.contains("@")) {
                email = linkType;
            } else {
                phone = linkType;
            }
        }
        addfeedbackData(opinion, phone, email);
    }

    private void addfeedbackData(String opinion, String phone, String email) {
        // The arguments fill the add_sys_suggerstion format by position, so their order must match
        // its placeholders: user id, a fixed client tag, four blank slots, then opinion, phone and
        // email.
        String data = String.format(getString(R.string.add_sys_suggerstion)
                , Common.GetUserUID(this)
                , "Android-示例"
                , ""
                , ""
                , ""
                , ""
                , opinion
                , phone
                , email
        );
        MyLog.I(data);

        // A new ActionCommonImpl is built for each submit, and the TypeToken tells it to parse the
        // reply into BeanOutString.
        actionCommon = new ActionCommonImpl(this, new TypeToken<BeanOutString>(){}.getType());
        actionCommon.run(getString(R.string.methodname_app), data, new ActionCallbackListener<BeanOutString>() {

            @Override
            public void onSuccess(BeanOutString data) {
                // Success needs FAG "1", a non-null RET and a RET DATA that is not the empty
                // string; that DATA text becomes the toast.
                if (data != null && "1".equals(data.getFAG())&&data.GetRET()!=null&&!"".equals(data.GetRET().getDATA())) {
                    Common.Toast(AddSuggerstionActivity.this, data.GetRET().getDATA());
                    Common.ToPage(AddSuggerstionActivity.this, HelpActivity.class);
                }else{
                    Common.Toast(AddSuggerstionActivity.this, "反馈意见提交失败，请稍后重试！");
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                System.out.println("接口失败-提交反馈意见-fag:" + errCode + "msg:" + errMsg);
                initError(errCode, errMsg);
            }
        });
    }

    @Event(R.id.img_left_menu)
    private void backClick(View view) {
        // The back button closes the page with RESULT_OK through Common.PageCloseResult, the same
        // result as a normal exit.
        Common.PageCloseResult(this, Activity.RESULT_OK);
    }
}
