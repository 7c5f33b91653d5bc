/*
 * Lists Sys_Passengers_query records that can be picked, showing USER_NAME and USER_ORGNAME. Only
 * the add button is registered as a clickable child, so taps on it reach the adapter's item-child
 * click listener with the row position.
 */
package com.ellefen.newtmc.adapter.trip;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellefen.model.Entity.ticket.Sys_Passengers_query;
import com.ellefen.newtmc.R;

import java.util.List;

public class TripSelectUserAdapter extends
        BaseQuickAdapter<Sys_Passengers_query, BaseViewHolder> {

    public TripSelectUserAdapter(int layoutResId, @Nullable List<Sys_Passengers_query> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Sys_Passengers_query item) {
        helper.setText(R.id.item_trip_select_user_name,item.getUSER_NAME());
        helper.setText(R.id.item_trip_select_user_dep,item.getUSER_ORGNAME());
        helper.addOnClickListener(R.id.item_trip_select_user_add);
    }
}
