/*
 * Binds each BeanHotelOrderMXData to one row of a BaseQuickAdapter list, filling the date, the zc
 * value and a price-times-count label into a layout the caller chooses.
 */
package com.ellefen.newtmc.adapter.hotel;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellefen.model.BeanHotelOrderMXData;
import com.ellefen.newtmc.R;

import java.util.List;

public class HotelOrderMXAdapter extends BaseQuickAdapter<BeanHotelOrderMXData, BaseViewHolder> {
//数据源
    public HotelOrderMXAdapter(int layoutResId, @Nullable List<BeanHotelOrderMXData> data) {
        super(layoutResId, data);
    }

    //每一项的实现
    @Override
    protected void convert(BaseViewHolder helper, BeanHotelOrderMXData item) {

        helper.setText(R.id.item_tv_date, item.getDate());
        helper.setText(R.id.item_hotel_order_mx_zc, item.getZc());
        // For a price of 288 and num 2 this builds "￥288 X 2 间".
        helper.setText(R.id.item_tv_room_num, "￥"+ item.getPrice()+" X "+item.getNum()+" 间");

    }




}
