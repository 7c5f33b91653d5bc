/*
 * A dialog that lists invoice-title options through SystemInvoiceDataAdapter and writes the chosen
 * one back into the TicketOrderUserUpdateActivity that opened it. The adapter is handed this
 * dialog, so it can call returnData with the picked string. returnData casts the context to that
 * activity, so the dialog only works when opened from it. When listData is null or empty, no
 * adapter is set and the list stays blank.
 */
package com.ellefen.newtmc.acivity.ticket;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ellefen.newtmc.R;
import com.ellefen.newtmc.adapter.system.SystemInvoiceDataAdapter;

import java.util.List;

/**
 * 发票抬头选择弹窗
 */

public class InvoiceInfoDialog extends Dialog {
    private Context context;
    /**
     * Switches returnData between two modes: a non-empty value fills the title rows, and "" fills
     * only tv_fptt_info.
     */
    private String name; // 页面中显示名称
    private SystemInvoiceDataAdapter adapter;
    private ListView lv_data;
    private List<String> listData;
    private String selectData;

    public InvoiceInfoDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * theme is a style resource passed to Dialog; the list, selection and name are only stored
     * here and used once onCreate runs.
     */
    public InvoiceInfoDialog(Context context, int theme, List<String> listData, String selectData, String name) {
        super(context, theme);
        this.context = context;
        this.listData = listData;
        this.selectData = selectData;
        this.name = name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invoice_data);
        init();
    }

    private void init() {
        lv_data = findViewById(R.id.dialog_invoice_data_lv);

        bindData();
    }

    private void bindData() {
        // With no options there is nothing to pick, so returnData can never be reached from the
        // list.
        if (listData == null || listData.size() == 0) {
            return;
        }

        // The adapter gets this dialog and the list view along with selectData, so it can report a
        // choice back through returnData.
        adapter = new SystemInvoiceDataAdapter(context, this, listData, lv_data, selectData);
        lv_data.setAdapter(adapter);
    }


    /**
     * 将选中的内容回填到页面
     */

    public void returnData(String data) {
        // A null name also enters this branch, because "".equals(null) is false.
        if (!"".equals(name)) {
            // Picking the item equal to the ticket_user_name resource shows name in tv_fptt and
            // hides the extra info row.
            if (context.getString(R.string.ticket_user_name).equals(data)) {
                ((TicketOrderUserUpdateActivity) context).tv_fptt.setText(name);
                ((TicketOrderUserUpdateActivity) context).ll_fptt_info.setVisibility(View.GONE);
            } else {
                ((TicketOrderUserUpdateActivity) context).tv_fptt.setText(data);
                ((TicketOrderUserUpdateActivity) context).ll_fptt_info.setVisibility(View.VISIBLE);

                // For the gsmc item, the text view and arrow are shown and the edit field is
                // hidden; any other item reverses this, so exactly one input form is visible.
                if (context.getString(R.string.gsmc).equals(data)) {
                    ((TicketOrderUserUpdateActivity) context).tv_fptt_info.setVisibility(View.VISIBLE);
                    ((TicketOrderUserUpdateActivity) context).img_jt.setVisibility(View.VISIBLE);
                    ((TicketOrderUserUpdateActivity) context).et_fptt_info.setVisibility(View.GONE);
                } else {
                    ((TicketOrderUserUpdateActivity) context).tv_fptt_info.setVisibility(View.GONE);
                    ((TicketOrderUserUpdateActivity) context).img_jt.setVisibility(View.GONE);
                    ((TicketOrderUserUpdateActivity) context).et_fptt_info.setVisibility(View.VISIBLE);
                }
            }
        } else {
            ((TicketOrderUserUpdateActivity) context).tv_fptt_info.setText(data);
        }

        // Every path closes the dialog after writing back.
        this.dismiss();
    }
}
