/*
 * Collects user feedback, made of a three-way satisfaction rating and free text, and submits it to
 * the server. The radio group stores the chosen rating label in select. The commit button
 * validates the text and then the rating before formatting the request. A reply with FAG "1" and a
 * non-empty DATA shows DATA and closes the page with RESULT_OK; otherwise the page stays open with
 * an error toast.
 */
package com.ellefen.newtmc.acivity.system;

import android.graphics.Typeface;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.google.gson.reflect.TypeToken;
import com.hjq.bar.TitleBar;
import com.ellefen.common.MyLog;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.utils.Common.Common;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 意见反馈
 **/
@ContentView(R.layout.activity_feed_back)
public class FeedBackActivity extends BaseActivityNew {
    @ViewInject(R.id.tb_feed_back)
    private TitleBar titleBar;
    @ViewInject(R.id.et_feedback_content)
    private EditText etContent;
    /**
     * Null until a rating button is checked, then holds the label of the latest choice.
     */
    private String select;

    @Override
    protected int getTitleBarId() {
        return R.id.tb_feed_back;
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Event(value = R.id.rg_select, type = RadioGroup.OnCheckedChangeListener.class)
    private void onSelect(RadioGroup group, @IdRes int checkedId) {
        // An ID that matches none of the three cases leaves select unchanged.
        switch (checkedId) {
            case R.id.rbt_good:
                select = "满意";
                break;
            case R.id.rbt_ok:
                select = "一般";
                break;
            case R.id.rbt_bad:
                select = "差劲";
                break;
        }
    }

    @Event(R.id.btn_commit)
    private void onClick(View view) {
        if (view.getId() == R.id.btn_commit)
            commitFeedBack();
    }

    /**
     * 提交反馈
     */
    private void commitFeedBack() {
        String feedBackDetails = etContent.getText().toString().trim();
        // The text is checked first, so when both fields are missing the user sees only the text
        // prompt.
        if (TextUtils.isEmpty(feedBackDetails)) {
            Common.Toast(this, "请输入反馈意见");
        } else {
            if (TextUtils.isEmpty(select)) {
                Common.Toast(this, "请选择反馈意见");
            } else {
                // Nine values go into the add_sys_suggerstion template: UID, a fixed client label,
                // three blanks, the rating, the trimmed text and two more blanks.
                String params = String.format(getString(R.string.add_sys_suggerstion), Common.GetUserUID(this),
                        "Android-示例", "", "", "", select, feedBackDetails, "", "");
                MyLog.I(params);
                ActionCommonImpl action = new ActionCommonImpl<BeanOutString>(this, new TypeToken<BeanOutString>() {
                }.getType());
                action.run(getString(R.string.methodname_app), params, new ActionCallbackListener<BeanOutString>() {
                    @Override
                    public void onSuccess(BeanOutString data) {
                        // Success needs all of these: a non-null reply, FAG exactly "1", a
                        // non-null RET and a DATA that is not the empty string.
                        if (data != null && "1".equals(data.getFAG()) && data.GetRET() != null && !"".equals(data.GetRET().getDATA())) {
                            Common.Toast(FeedBackActivity.this, data.GetRET().getDATA());
                            Common.PageCloseResult(FeedBackActivity.this, RESULT_OK);

                        } else {
                            // Any other reply, for example FAG "0", shows this toast and keeps the
                            // page open for a retry.
                            Common.Toast(FeedBackActivity.this, "反馈意见提交失败，请稍后重试！");
                        }
                    }

                    @Override
                    public void onFailure(String errCode, String errMsg) {
                        // A transport or server failure is logged, then handed to initError for
                        // the user-facing message.
                        MyLog.I("接口失败-提交反馈意见-fag:" + errCode + "msg:" + errMsg);
                        //错误处理提示
                        initError(errCode, errMsg);

                    }
                });

            }
        }
    }
}
