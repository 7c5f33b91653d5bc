/*
 * Lists earlier search entries, showing each QTHistoryData's name field in the one-line
 * item_hotel_search_data row shared with the business and district adapters. No click handling is
 * set up here.
 */
package com.ellefen.newtmc.adapter.qthotel;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.model.qthotel.QTHistoryData;

import java.util.List;

public class QTHistoryAdapter extends BaseQuickAdapter<QTHistoryData, BaseViewHolder> {

    public QTHistoryAdapter(@Nullable List<QTHistoryData> data) {
        super(R.layout.item_hotel_search_data, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QTHistoryData item) {
        helper.setText(R.id.item_hotel_search_data, item.name);
    }
}
