/*
 * Shows a note under a title chosen by the "type" extra, with the "des" extra filled into the edit
 * box. Views are bound by xUtils from @ContentView, and init sets the title and box once. Both the
 * back arrow and an unknown type close the screen with RESULT_OK and an empty intent, so text
 * typed here is not returned to the caller.
 */
package com.ellefen.newtmc.acivity.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellefen.common.Util;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_ticket_order_info_shou)
public class TicketOrderInfoShowActivity extends BaseActivity {
    @ViewInject(R.id.txtTitle)
    private TextView txtTitle;
    @ViewInject(R.id.edit_info)
    private EditText eidtText;
    private String type;
    MyApp myApp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection binds txtTitle and eidtText, which setTopInfo and init both use, so it has to
        // run first.
        x.view().inject(this);
        setTopInfo();
        init();
    }

    private void setTopInfo() {
        // This default title is replaced by init for every listed type.
        txtTitle.setText("留言信息");
        LinearLayout ll_top = (LinearLayout) findViewById(R.id.ll_top_boot);
        ViewGroup.LayoutParams params = ll_top.getLayoutParams();
        // Header height is 44 dp in pixels plus Util.getTopHeight, the same sizing the payment and
        // update screens use.
        params.height = Util.dip2px(this, 44) + Util.getTopHeight(this);
    }

    /**
     * Sets RESULT_OK with an empty Intent, so the caller learns the screen closed but gets no
     * data; the slide animation is applied right after finish.
     */
    private void pageClose() {
        Intent i = new Intent();
        setResult(RESULT_OK, i);
        finish();
        this.overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
    }

    private void init() {
        type = getIntent().getStringExtra("type");
        String des = getIntent().getStringExtra("des");
        // Each listed type sets its title and prefills des. A missing des leaves the box empty,
        // because TextView treats null text as empty.
        switch (type) {
            case "sp":
                txtTitle.setText("给审批人留言");
                eidtText.setText(des);
                break;
            case "fws":
                txtTitle.setText("给服务商留言");
                eidtText.setText(des);
                break;
            case "spyj":
                txtTitle.setText("备注");
                eidtText.setText(des);
                break;
            case "tqydyy":
                txtTitle.setText("未提前预定原因");
                eidtText.setText(des);
                break;
            case "jjddbz":
                txtTitle.setText("紧急订单备注");
                eidtText.setText(des);
                break;
            case "clsx":
                txtTitle.setText("差旅事项");
                eidtText.setText(des);
                break;
            case "zdpjyy":
                txtTitle.setText("未选择最低票价原因");
                eidtText.setText(des);
                break;
            case "qjpyy":
                txtTitle.setText("选择全价票原因");
                eidtText.setText(des);
                break;
            // Several titles from here on come from string resources rather than literals, so
            // their wording lives in the resource files.
            case "cwxzyy":
                txtTitle.setText(getString(R.string.wjscwxzyy));
                eidtText.setText(des);
                break;
            case "hbzdpjyy":
                txtTitle.setText(getString(R.string.zxbhbzdpj));
                eidtText.setText(des);
                break;
            case "fzxc":
                txtTitle.setText("复杂行程");
                eidtText.setText(des);
                break;
            case "ddbz":
                txtTitle.setText(getString(R.string.ddbz));
                eidtText.setText(des);
                break;
            case "address":
                txtTitle.setText("通讯地址");
                eidtText.setText(des);
                break;
            case "qtyq":
                txtTitle.setText("其它要求");
                eidtText.setText(des);
                break;
            case "standard":
                txtTitle.setText("未选择符合差标原因");
                eidtText.setText(des);
                break;
            case "noMark":
                txtTitle.setText(getString(R.string.no_mark));
                eidtText.setText(des);
                break;
            case "clsqh":
                txtTitle.setText("差旅授权号");
                eidtText.setText(des);
                break;
            case "gwc":
                txtTitle.setText("预定公务舱原因");
                eidtText.setText(des);
                break;
            case "no_train":
                txtTitle.setText(getString(R.string.no_select_train));
                eidtText.setText(des);
                break;
            case "yseatall":
                txtTitle.setText(getString(R.string.selectseatycause));
                eidtText.setText(des);
                break;
            // Any type not listed, such as "reason" or "share" used by the update screen, closes
            // this screen at once with RESULT_OK.
            default:
                pageClose();
                break;
        }
    }

    /**
     * Bound by xUtils to ll_back. This screen has no save action, so back is the only way out
     * besides an unknown type.
     */
    @Event(value = {R.id.ll_back})
    private void backOnClick(View view) {
        pageClose();
    }
}
