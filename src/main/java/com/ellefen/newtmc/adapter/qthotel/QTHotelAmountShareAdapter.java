/*
 * Shows how the hotel cost is split per guest. Each QTHotelShareFeeEntity row gets the guest name
 * plus the room fee and service fee, both prefixed with the full-width yuan sign.
 */
package com.ellefen.newtmc.adapter.qthotel;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellefen.model.ViewModel.qthotel.QTHotelShareFeeEntity;
import com.ellefen.newtmc.R;

import java.util.List;

public class QTHotelAmountShareAdapter extends BaseQuickAdapter<QTHotelShareFeeEntity, BaseViewHolder> {

    public QTHotelAmountShareAdapter(@Nullable List<QTHotelShareFeeEntity> data) {
        super(R.layout.item_qthotel_amount_share_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QTHotelShareFeeEntity item) {
        helper.setText(R.id.item_tv_share_name, item.getPassengersName());
        // The same name is also written into a second text view, so the two views in the row
        // always hold identical text.
        helper.setText(R.id.item_tv_share_name_invisible, item.getPassengersName());
        helper.setText(R.id.item_tv_room_price, "￥" + item.getRoomFee());
        helper.setText(R.id.item_tv_service_price, "￥" + item.getServiceFee());
    }
}
