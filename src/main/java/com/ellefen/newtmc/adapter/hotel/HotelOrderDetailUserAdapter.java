/*
 * Renders each hotel order passenger as an item_hotel_order_detail_user row through
 * BaseQuickAdapter, which creates and recycles the views and calls convert once per bound item.
 */
package com.ellefen.newtmc.adapter.hotel;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellefen.model.Entity.hotel.SysHotelPassengersEntity;
import com.ellefen.newtmc.R;

import java.util.List;

public class HotelOrderDetailUserAdapter extends BaseQuickAdapter<SysHotelPassengersEntity, BaseViewHolder> {
    public HotelOrderDetailUserAdapter(@Nullable List<SysHotelPassengersEntity> data) {
        super(R.layout.item_hotel_order_detail_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SysHotelPassengersEntity item) {
        helper.setText(R.id.item_hotel_order_detail_user_name, item.getHP_USER_NAME());
    }
}
