/*
 * A pick-or-type dialog: options from listData appear through TicketOrderDesAdapter, and the
 * ll_des row lets the user enter free text instead. onCreate finds the views, binds the title and
 * adapter, then attaches the close and OK listeners. The type string decides the title and the
 * empty-input toast in bindData. It also decides which activity and which TextView returnData
 * fills. ll_des and edit_des are public, so code outside this class can show the text row and
 * reach the input.
 */
package com.ellefen.newtmc.acivity.ticket;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ellefen.newtmc.CustomView.MyEditText.ClearEditText;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.hotel.HotelOrderAddActivity;
import com.ellefen.newtmc.acivity.qthotel.QTHotelBookingActivity;
import com.ellefen.newtmc.acivity.ttyhotel.TTYHotelBookingActivity;
import com.ellefen.newtmc.adapter.ticket.TicketOrderDesAdapter;

import java.util.List;

/**
 * 列表选择控件
 */

public class ListSelectDialog extends Dialog {
    Context context;
    ImageView iv_logo;
    TextView tv_title;
    TextView btn_close;
    LinearLayout ll_boot;
    ListView lv_yy;
    TicketOrderDesAdapter adapter;
    TextView btn_ok;
    public LinearLayout ll_des;
    public ClearEditText edit_des;

    String selectData;
    /**
     * Read twice, by bindData for the wording and by returnData for the target field, so both
     * places must agree on the same keys.
     */
    String type;
    List<String> listData;
    /**
     * Set only in bindData, and only when listData has entries.
     */
    private String str_toast;

    public ListSelectDialog(Context context) {
        super(context);
        this.context = context;
    }

    public ListSelectDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * The values are only stored; bindData uses them after setContentView has created the views.
     */
    public ListSelectDialog(Context context, int theme, List<String> listData, String selectData, String type) {
        super(context, theme);
        this.context = context;
        this.selectData = selectData;
        this.type = type;
        this.listData = listData;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_list_select);
        init();
        bindListener();
    }

    private void init() {
        ll_boot = (LinearLayout) findViewById(R.id.ll_boot);
        btn_close = (TextView) findViewById(R.id.btn_close);
        tv_title = findViewById(R.id.tv_title);
        iv_logo = findViewById(R.id.iv_logo);
        edit_des = findViewById(R.id.edit_des);
        btn_ok = findViewById(R.id.btn_ok);
        lv_yy = findViewById(R.id.lv_yy);
        ll_des = findViewById(R.id.ll_des);

        bindData();
    }

    private void bindData() {
        // With a null or empty list, the title keeps its layout text and no adapter is attached.
        if (listData != null && listData.size() > 0) {
            if ("clsx".equals(type)) {
                tv_title.setText("请选择差旅事项说明");
                str_toast = "请您输入差旅事项说明";
            } else if ("ddbz".equals(type)) {
                tv_title.setText("请选择订单备注");
                str_toast = "请您输入订单备注";
            } else if ("clsqh".equals(type) || "TTYclsqh".equals(type) || "QT_clsqh".equals(type)) {
                tv_title.setText("请选择差旅授权号");
                str_toast = "请您输入差旅授权号";
            } else if ("Hotel_clsx".equals(type) || "TTYHotel_clsx".equals(type) || "QTHotel_clsx".equals(type)) {
                tv_title.setText("请选择差旅事项");
                str_toast = "请您输入差旅事项";
            } else {
                tv_title.setText("请选择原因");
                str_toast = "请您输入原因";
            }
            // The adapter is handed this dialog so a tapped row can call returnData directly.
            adapter = new TicketOrderDesAdapter(context, this, listData, lv_yy, selectData);
            lv_yy.setAdapter(adapter);
        }
    }

    private void bindListener() {
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListSelectDialog.this.dismiss();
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
     * OK has three outcomes. With the text row visible and "  " typed, the trim gives "" and a
     * centred toast asks for input; with real text, it is returned; with the row hidden, the
     * dialog just closes.
     */
    private void setData() {
        String str_text = edit_des.getText().toString().trim();
        if (ll_des.getVisibility() == View.VISIBLE && str_text.equals("")) {
            Toast toast = Toast.makeText(context, str_toast, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (ll_des.getVisibility() == View.VISIBLE) {
            returnData(str_text);
        } else {
            this.dismiss();
        }
    }


    /**
     * 按类型将选中的内容回填到对应页面
     */

    public void returnData(String data) {
        // type must be non-null, since a switch on a null String throws NullPointerException.
        // context must be the activity that the case casts to, otherwise a ClassCastException
        // follows. An unlisted type writes nothing but still dismisses.
        switch (type) {
            // The ddbz, zdpjyy, hbzdpjyy and notrainyy keys target TicketOrderAddActivity.
            case "ddbz":
                ((TicketOrderAddActivity) context).tv_fws_ly.setText(data);
                break;
            case "zdpjyy":
                ((TicketOrderAddActivity) context).tv_zdpjyy.setText(data);
                break;
            case "hbzdpjyy":
                ((TicketOrderAddActivity) context).tv_hbzdpj.setText(data);
                break;
            case "notrainyy":
                ((TicketOrderAddActivity) context).tv_no_train.setText(data);
                break;
            // The plain clsqh, noMark and Hotel_clsx keys target HotelOrderAddActivity; TTY and QT
            // prefixes select the other two booking activities.
            case "clsqh":
                ((HotelOrderAddActivity) context).tv_clsqh.setText(data);
                break;
            case "noMark":
                ((HotelOrderAddActivity) context).tvNoMark.setText(data);
                break;
            case "Hotel_clsx":
                ((HotelOrderAddActivity) context).tv_fwsly.setText(data);
                break;
            case "TTYclsqh":
                ((TTYHotelBookingActivity) context).tv_clsqh.setText(data);
                break;
            case "TTYnoMark":
                ((TTYHotelBookingActivity) context).tvNoMark.setText(data);
                break;
            case "TTYHotel_clsx":
                ((TTYHotelBookingActivity) context).tv_fwsly.setText(data);
                break;
            case "QT_clsqh":
                ((QTHotelBookingActivity) context).tv_clsqh.setText(data);
                break;
            case "QTnoMark":
                ((QTHotelBookingActivity) context).tvNoMark.setText(data);
                break;
            case "QTHotel_clsx":
                ((QTHotelBookingActivity) context).tv_fwsly.setText(data);
                break;
        }

        this.dismiss();
    }
}
