/*
 * Lists users already added as concerns, showing name and department. Each row hides its add
 * button, since setGone with false makes it GONE, and shows its cancel button. Taps on cancel go
 * to the adapter's item-child click listener with the row position.
 */
package com.ellefen.newtmc.adapter.trip;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellefen.model.ViewModel.trip.TripUserInfoEntity;
import com.ellefen.newtmc.R;

import java.util.List;

public class TripAddConcernAdapter extends
        BaseQuickAdapter<TripUserInfoEntity, BaseViewHolder> {

    public TripAddConcernAdapter(int layoutResId, @Nullable List<TripUserInfoEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TripUserInfoEntity item) {
        helper.setText(R.id.item_trip_select_user_name,item.getUserName());
        helper.setText(R.id.item_trip_select_user_dep,item.getDepartment());
        helper.setGone(R.id.item_trip_select_user_add,false);
        helper.setGone(R.id.item_trip_select_user_cancel,true);
        helper.addOnClickListener(R.id.item_trip_select_user_cancel);
    }
}
