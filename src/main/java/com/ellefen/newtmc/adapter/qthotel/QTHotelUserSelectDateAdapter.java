/*
 * Binds a list of date strings to rows of the item_date_list_select layout: each string is written
 * into the row's date text view as it is.
 */
package com.ellefen.newtmc.adapter.qthotel;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellefen.newtmc.R;

import java.util.List;

public class QTHotelUserSelectDateAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public QTHotelUserSelectDateAdapter(@Nullable List<String> data) {
        super(R.layout.item_date_list_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_date_select_tv_date,item);
    }
}
