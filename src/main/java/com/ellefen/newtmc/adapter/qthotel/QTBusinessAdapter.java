/*
 * Shows each QTBusiness as a one-line row in the shared item_hotel_search_data layout, with its
 * CnName as the only text bound. The list given to the constructor, which may be null, becomes the
 * adapter's data.
 */
package com.ellefen.newtmc.adapter.qthotel;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellefen.model.ViewModel.qthotel.QTBusiness;
import com.ellefen.newtmc.R;

import java.util.List;

public class QTBusinessAdapter extends BaseQuickAdapter<QTBusiness, BaseViewHolder> {
    public QTBusinessAdapter(@Nullable List<QTBusiness> data) {
        super(R.layout.item_hotel_search_data, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QTBusiness item) {
        helper.setText(R.id.item_hotel_search_data, item.CnName);
    }
}
