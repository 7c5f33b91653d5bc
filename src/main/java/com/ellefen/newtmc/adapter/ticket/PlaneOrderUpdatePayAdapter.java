/*
 * Binds one row per change payment with its time, its fee, a pay-button click and one sub-row per
 * entry parsed from Sign_CONTENT. Entries are separated by ";". Each entry splits at its first "|"
 * into a name and a detail text placed in an inflated sub-row. Sub-rows from an earlier bind are
 * removed first, so a recycled row never stacks entries.
 */
package com.ellefen.newtmc.adapter.ticket;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellefen.model.Entity.ticket.SysSignEntity;
import com.ellefen.newtmc.R;

import java.util.Arrays;
import java.util.List;

public class PlaneOrderUpdatePayAdapter extends BaseQuickAdapter<SysSignEntity, BaseViewHolder> {

    private Context context;

    public PlaneOrderUpdatePayAdapter(int layoutResId, @Nullable List<SysSignEntity> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SysSignEntity item) {
        helper.setText(R.id.item_plane_order_update_pay_time, item.getOTIME())
                .setText(R.id.item_plane_order_update_pay_price, "改签费：" + item.getSign_All_Fee() + "元")
                .addOnClickListener(R.id.item_plane_order_update_pay_but);

        LinearLayout signLl = (LinearLayout) helper.getView(R.id.item_plane_order_update_pay_ll_info);
        // Sub-rows of an earlier item follow the layout's own lines, which end with the price.
        int own = signLl.indexOfChild(helper.getView(R.id.item_plane_order_update_pay_price)) + 1;
        signLl.removeViews(own, signLl.getChildCount() - own);
        // String.split always returns at least one element, so each row gets at least one sub-row;
        // a null content would throw here.
        List<String> list = Arrays.asList(item.getSign_CONTENT().split(";"));
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                signLl.addView(addUpdageUsersView(signLl, list.get(i)));
            }
        }
    }

    private View addUpdageUsersView(LinearLayout viewGroup, String string) {
        // Replaces the inflated root's params with full width, wrap height and zero margins.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.item_ticket_order_pay_users, viewGroup, false);
        params.setMargins(0, 0, 0, 0);
        view.setLayoutParams(params);
        // An entry with no "|" is added as the layout's unfilled sub-row.
        if (!string.contains("|"))
            return view;
        TextView tvuser = (TextView) view.findViewById(R.id.tv_user_name);
        TextView tvinfo = (TextView) view.findViewById(R.id.tv_user_body);
        // Split happens at the first bar only, so "a|b|c" gives name "a" and detail "b|c".
        String name = string.substring(0, string.indexOf("|"));
        String info = string.substring(string.indexOf("|") + 1);
        tvuser.setText(name);
        tvinfo.setText(info);
        return view;
    }
}
