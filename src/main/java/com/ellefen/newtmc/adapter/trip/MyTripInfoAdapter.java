/*
 * Shows each TripDetailEntity as one row by splitting getOrder_MSG on spaces: the first part goes
 * to the info view and the second to the time view, so the message needs at least one space; for
 * example "A B" gives info A and time B.
 */
package com.ellefen.newtmc.adapter.trip;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.model.TripDetailEntity;

import java.util.List;

public class MyTripInfoAdapter extends
        BaseQuickAdapter<TripDetailEntity, BaseViewHolder> {
    

    public MyTripInfoAdapter(int layoutResId, @Nullable List<TripDetailEntity> data) {
        super(layoutResId, data);
    }
    
    @Override
    protected void convert(BaseViewHolder helper, TripDetailEntity item) {
        String[] split = item.getOrder_MSG().split(" ");
        helper.setText(R.id.item_trip_info_child_info,split[0]);
        helper.setText(R.id.item_trip_info_child_time,split[1]);
    }
}
