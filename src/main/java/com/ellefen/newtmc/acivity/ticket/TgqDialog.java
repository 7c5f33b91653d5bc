/*
 * A read-only dialog that shows one block of text in edit_info under a title chosen by type, with
 * a close button as its only action. The constructors only store the text and type. init applies
 * them once onCreate has set the layout.
 */
package com.ellefen.newtmc.acivity.ticket;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellefen.newtmc.R;

/**
 * 信息展示弹窗（退改签政策、担保条件、经停信息）
 */

public class TgqDialog extends Dialog {
    Context context;
    String strInfo;
    TextView btn_close;
    TextView tv_title;
    ImageView iv_logo;
    EditText edit_info;
    LinearLayout ll_boot;
    String type;

    public TgqDialog(Context context) {
        super(context);
        this.context = context;
    }

    public TgqDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public TgqDialog(Context context, int theme, String strInfo) {
        super(context, theme);
        this.context = context;
        this.strInfo = strInfo;
    }

    /**
     * The only constructor that sets type; the others leave it null, which yields the default
     * title.
     */
    public TgqDialog(Context context, int theme,String strInfo, String type) {
        super(context, theme);
        this.context = context;
        this.strInfo = strInfo;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_show_info);
        init();
        bindListener();
    }

    private void init() {
        ll_boot = (LinearLayout) findViewById(R.id.ll_boot);
        btn_close = (TextView) findViewById(R.id.btn_close);
        tv_title = findViewById(R.id.tv_title);
        edit_info = findViewById(R.id.edit_info);
        iv_logo = findViewById(R.id.iv_logo);
        // Null or empty text is replaced by a fixed message, whatever the type.
        if(strInfo != null && !strInfo.equals("")){
            edit_info.setText(strInfo);
        }else {
            edit_info.setText("暂无退改签规定");
        }
        // "db" and "hbjt" pick their own titles; any other value, including null, falls back to
        // the refund-and-change policy title.
        if(type!=null && "db".equals(type)){
            tv_title.setText("担保条件");
        }else  if(type!=null && "hbjt".equals(type)){
            tv_title.setText("经停信息");
        }else {
            tv_title.setText("退改签政策");
        }

    }

    private void bindListener() {
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TgqDialog.this.dismiss();
            }
        });
    }
}
