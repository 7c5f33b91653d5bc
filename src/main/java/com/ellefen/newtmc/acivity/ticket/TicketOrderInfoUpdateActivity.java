/*
 * Lets the user edit a note for one of twelve types and return it to the caller, with views looked
 * up by findViewById after setContentView rather than injected. init sets the title and prefilled
 * text from the "type" and "des" extras. The ll_ok button calls save, which trims the text, puts
 * it under "des" and closes through Common.PageCloseResult with a result code fixed per type. The
 * back arrow instead closes with RESULT_OK and an empty intent, so no text is returned that way.
 */
package com.ellefen.newtmc.acivity.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellefen.common.Util;
import com.ellefen.newtmc.CustomView.MyEditText.ClearEditText;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.utils.Common.Common;

public class TicketOrderInfoUpdateActivity extends BaseActivity {
    String  type;
    ClearEditText eidtText;
    TextView txtTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setTopInfo and init, since both look up views in it.
        setContentView(R.layout.activity_ticket_order_info_update);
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
        this.txtTitle = (TextView) findViewById(R.id.txtTitle);
        this.txtTitle.setText("留言信息");
        // btn_ok only carries the label; clicks are taken by its ll_ok container.
        TextView txtRight = (TextView) findViewById(R.id.btn_ok);
        LinearLayout ll_ok = (LinearLayout) findViewById(R.id.ll_ok);
        txtRight.setText("确 定");

        ll_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        LinearLayout ll_top = (LinearLayout) findViewById(R.id.ll_top_boot);
        ViewGroup.LayoutParams params = ll_top.getLayoutParams();
        // Header height is 44 dp in pixels plus Util.getTopHeight.
        params.height = Util.dip2px(this, 44) + Util.getTopHeight(this);
    }

    private void pageClose() {
        Intent i = new Intent();
        setResult(RESULT_OK, i);
        finish();
        this.overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
    }

    private void init() {
        this.txtTitle = (TextView) findViewById(R.id.txtTitle);
        this.type = getIntent().getStringExtra("type");
        String des = getIntent().getStringExtra("des");

        this.eidtText = (ClearEditText) findViewById(R.id.edit_info);
        // Known types set a title and prefill des; any other type closes the screen at once, so
        // save is only ever reached for these twelve types.
        switch (this.type) {
            case "sp":
                this.txtTitle.setText("给审批人留言");
                this.eidtText.setText(des);
                break;
            case "fws":
                this.txtTitle.setText("给服务商留言");
                this.eidtText.setText(des);
                break;
            case "spyj":
                this.txtTitle.setText("备注");
                this.eidtText.setText(des);
                break;
            case "tqydyy":
                this.txtTitle.setText("未提前预定原因");
                this.eidtText.setText(des);
                break;
            case "jjddbz":
                this.txtTitle.setText("紧急订单备注");
                this.eidtText.setText(des);
                break;
            case "clsx":
                this.txtTitle.setText("差旅事项");
                this.eidtText.setText(des);
                break;
            case "fzxc":
                this.txtTitle.setText("复杂行程");
                this.eidtText.setText(des);
                break;
            case "address":
                // This screen titles "address" differently from the show screen, even though both
                // use the same type key.
                this.txtTitle.setText("联系人地址");
                this.eidtText.setText(des);
                break;
            case "qtyq":
                this.txtTitle.setText("其它要求");
                this.eidtText.setText(des);
                break;
            case "reason":
                this.txtTitle.setText("原因");
                this.eidtText.setText(des);
                break;
            case "gwc":
                this.txtTitle.setText("填写公务舱原因");
                this.eidtText.setText(des);
                break;
            case "share":
                this.txtTitle.setText("填写不合住原因");
                this.eidtText.setText(des);
                break;
            default:
                pageClose();
                break;
        }
    }

    private void save() {
        // Surrounding spaces are dropped, so "  late train  " is returned as "late train", and an
        // entry of only spaces becomes an empty string.
        String des = this.eidtText.getText().toString().trim();
        Bundle params = new Bundle();
        params.putString("des", des);
        // Each type maps to its own result code, from 25 for "sp" to 40 for "share", with 27 to 29
        // and 35 skipped. The cases are the same twelve that init accepts, so every reachable type
        // has a code.
        switch (this.type) {
            case "sp":
                Common.PageCloseResult(this, 25, params);
                break;
            case "fws":
                Common.PageCloseResult(this, 26, params);
                break;
            case "spyj":
                Common.PageCloseResult(this, 30, params);
                break;
            case "tqydyy":
                Common.PageCloseResult(this, 31, params);
                break;
            case "jjddbz":
                Common.PageCloseResult(this, 32, params);
                break;
            case "clsx":
                Common.PageCloseResult(this, 33, params);
                break;
            case "fzxc":
                Common.PageCloseResult(this, 34, params);
                break;
            case "address":
                Common.PageCloseResult(this, 36, params);
                break;
            case "qtyq":
                Common.PageCloseResult(this, 37, params);
                break;
            case "reason":
                Common.PageCloseResult(this, 38, params);
                break;
            case "gwc":
                Common.PageCloseResult(this, 39, params);
                break;
            case "share":
                Common.PageCloseResult(this, 40, params);
                break;
        }
    }

    private void bindListener() {
    }
}
