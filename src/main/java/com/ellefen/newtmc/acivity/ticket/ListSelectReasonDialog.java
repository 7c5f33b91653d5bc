/*
 * A reason picker whose options come from one string: bindData appends an "其它" entry and turns it
 * into a list with Util.ArrayToList. The list goes to TicketOrderReasonDesAdapter, which is handed
 * this dialog, and a free-text row can take typed input instead. Both paths end in returnData.
 * returnData passes the text to the MyItemOnClickListener installed with setReasonListener, which
 * must be set first.
 */
package com.ellefen.newtmc.acivity.ticket;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ellefen.common.Util;
import com.ellefen.newtmc.CustomView.MyEditText.ClearEditText;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.adapter.ticket.TicketOrderReasonDesAdapter;

import java.util.List;

/**
 * 列表选择控件
 */

public class ListSelectReasonDialog extends Dialog {
    private Context context;
    private TextView btn_close;
    private TextView tv_title;
    private ListView lv_yy;
    TicketOrderReasonDesAdapter adapter;
    private TextView btn_ok;
    public LinearLayout ll_des;
    public ClearEditText edit_des;

    private String selectData;
    String type;
    /**
     * Stays null until setReasonListener is called; returnData calls it without a check.
     */
    private MyItemOnClickListener reasonListener;
    String data;
    private String str_toast;

    /**
     * The theme is fixed to ThemeShouInfoDialog rather than passed in.
     */
    public ListSelectReasonDialog(Context context, String data, String selectData, String type) {
        super(context, R.style.ThemeShouInfoDialog);
        this.context = context;
        this.selectData = selectData;
        this.type = type;
        this.data = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_list_select);
        init();
        bindListener();
    }

    private void init() {
        btn_close = findViewById(R.id.btn_close);
        tv_title = findViewById(R.id.tv_title);
        edit_des = findViewById(R.id.edit_des);
        btn_ok = findViewById(R.id.btn_ok);
        lv_yy = findViewById(R.id.lv_yy);
        ll_des = findViewById(R.id.ll_des);

        bindData();
    }

    private void bindData() {
        // Null or empty input falls back to the ticket_yy_qt resource alone; otherwise, for
        // example, "A,B" becomes "A,B,其它" before conversion.
        if (TextUtils.isEmpty(data)) {
            data = context.getString(R.string.ticket_yy_qt);
        } else {
            data += ",其它";
        }

        List<String> listData = Util.ArrayToList(data);

        // Only "clsx" gets the travel-matter wording; any other type, including null, gets the
        // reason wording.
        if ("clsx".equals(type)) {
            tv_title.setText("请选择差旅事项说明");
            str_toast = "请您输入差旅事项说明";
        } else {
            tv_title.setText("请选择原因");
            str_toast = "请您输入原因";
        }


        adapter = new TicketOrderReasonDesAdapter(context, this, listData, lv_yy, selectData);
        lv_yy.setAdapter(adapter);
    }

    private void bindListener() {
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListSelectReasonDialog.this.dismiss();
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setData();
            }
        });
    }

    /**
     * The same three outcomes as the OK button elsewhere: an empty typed text shows the toast,
     * typed text is returned, and a hidden text row only closes the dialog.
     */
    private void setData() {
        String str_text = edit_des.getText().toString().trim();
        if(ll_des.getVisibility()==View.VISIBLE && str_text.equals("")){
            Toast toast = Toast.makeText(context, str_toast, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }else if(ll_des.getVisibility()==View.VISIBLE){
            returnData(str_text);
        }else {
            this.dismiss();
        }
    }


    /**
     * 将选中的原因交给监听器
     */

    public void returnData(String data) {
        // Hands the text to the caller before closing, so the caller sees it while the dialog is
        // still shown.
        reasonListener.onClickListener(data);
        this.dismiss();
    }

    /**
     * Package-private, so only classes in this package can install the callback.
     */
    void setReasonListener(MyItemOnClickListener reasonListener) {
        this.reasonListener = reasonListener;
    }

    public interface MyItemOnClickListener {
        void onClickListener(String text);
    }
}
