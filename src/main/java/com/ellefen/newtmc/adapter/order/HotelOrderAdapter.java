/*
 * Binds each hotel order to one row of the shared item_order layout; BaseQuickAdapter calls
 * convert for every item it displays. The row shows a hotel icon, the status text in a color
 * chosen from that status, the total fee, the hotel name, the stay dates with room and night
 * counts, the guests, and a business or private badge.
 */
package com.ellefen.newtmc.adapter.order;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellefen.common.Util;
import com.ellefen.model.Entity.hotel.SysHotelOrderEntity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.List;

public class HotelOrderAdapter extends BaseQuickAdapter<SysHotelOrderEntity, BaseViewHolder> {

    public HotelOrderAdapter(@Nullable List<SysHotelOrderEntity> data) {
        super(R.layout.item_order, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, SysHotelOrderEntity item) {
        helper.setImageResource(R.id.item_iv_hotel, R.drawable.icon_hotel_order);
        helper.setText(R.id.item_tv_state, item.getHO_STATES() + "");
        helper.setTextColor(R.id.item_tv_state, Common.getTextColorByStatusNew(mContext, item.getHO_STATES()));
        helper.setText(R.id.item_tv_total_fee, item.getHO_TOTAL_FEE());
        helper.setText(R.id.item_tv_type_name, item.getHO_HOTEL_NAME());
        // The train or flight number view is hidden on every bind. That way a row reused from
        // another order type never shows that order's number.
        helper.setGone(R.id.item_tv_intime_or_trno, false);
        helper.setText(R.id.item_tv_sdate_or_outtime, "入住信息：" + Util.dateStrFormat(item.getHO_IN_DATE()) + "至" + Util.dateStrFormat(item.getHO_OUT_DATE()) + "，" + item.getHO_ROOM_COUNT() + "间共" + item.getHO_RZTS() + "晚");

        // Guest names are comma-separated. With several names, only the first is shown with a head
        // count, so "A,B,C" shows A等3人. A single name is shown as stored.
        String[] split = item.getHO_PE_NAMEs().split(",");
        if (split.length > 1) {
            helper.setText(R.id.item_tv_pe_name, "入住人：" + (split[0] + "等" + split.length + "人"));
        } else {
            helper.setText(R.id.item_tv_pe_name, "入住人：" + item.getHO_PE_NAMEs());
        }

        helper.setVisible(R.id.item_iv_gong_si, true);
        // "2" marks a private stay. Any other value gets the business badge.
        if (item.getHO_G_OR_S().equals("2")) {//因私
            helper.setImageResource(R.id.item_iv_gong_si, R.drawable.icon_yinsi);
        } else {
            helper.setImageResource(R.id.item_iv_gong_si, R.drawable.icon_yingong);
        }
    }
}
