/*
 * Shows the passengers being booked, one row per entry, with the phone number and, when card info
 * exists, the holder's name, card type and card number. Taps on the row and its delete icon are
 * passed on as child clicks for the owning screen.
 */
package com.ellefen.newtmc.adapter.iplane;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellefen.model.Entity.iplane.IPlanePassengerAddParams;
import com.ellefen.newtmc.R;

import java.util.List;

public class IPlaneBookPassengerAdapter extends BaseQuickAdapter<IPlanePassengerAddParams, BaseViewHolder> {
    public IPlaneBookPassengerAdapter(@Nullable List<IPlanePassengerAddParams> data) {
        super(R.layout.item_iplane_recycle_book_passenger, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IPlanePassengerAddParams item) {

        // Both views are registered as child views, so their taps reach the adapter's item child
        // click listener with this row's position.
        helper.setText(R.id.tv_passenger_phone, item.getPhone())
                .addOnClickListener(R.id.ll_passenger)
                .addOnClickListener(R.id.iv_delete);
        if (item.getCardInfo() != null) {
            helper.setText(R.id.tv_passenger_name, item.getCardInfo().getIdName())
                    .setText(R.id.tv_passenger_card_type, item.getCardInfo().getType())
                    .setText(R.id.tv_passenger_card_num, item.getCardInfo().getIdNo());
        } else {
            // Writing empty text is needed because rows are recycled; otherwise a passenger with
            // no card info would show the previous row's card data.
            helper.setText(R.id.tv_passenger_name, "")
                    .setText(R.id.tv_passenger_card_type, "")
                    .setText(R.id.tv_passenger_card_num, "");
        }

    }
}
