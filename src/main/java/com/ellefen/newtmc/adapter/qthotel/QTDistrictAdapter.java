/*
 * Shows each QTDistrict as a one-line row in the same item_hotel_search_data layout the business
 * and history lists use. The row's text view gets the district's County field, and nothing else is
 * bound.
 */
package com.ellefen.newtmc.adapter.qthotel;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellefen.model.ViewModel.qthotel.QTDistrict;
import com.ellefen.newtmc.R;

import java.util.List;

public class QTDistrictAdapter extends BaseQuickAdapter<QTDistrict, BaseViewHolder> {

    public QTDistrictAdapter(@Nullable List<QTDistrict> data) {
        super(R.layout.item_hotel_search_data, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QTDistrict item) {
        helper.setText(R.id.item_hotel_search_data, item.County);
    }
}
