/*
 * Binds one card per ticket change record. It shows the new flight's airline and number, dates
 * with weekday, times, airports, duration, status, seat class and itinerary. Start and end are
 * parsed as full timestamps, and the duration is computed from those two instead of from a stored
 * value. Whether a change fee and a new order id are present decides which extra views appear.
 */
package com.ellefen.newtmc.adapter.ticket;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellefen.common.Util;
import com.ellefen.model.Entity.ticket.SysAppSignListEntity;
import com.ellefen.newtmc.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PlaneOrderSignListAdapter extends BaseQuickAdapter<SysAppSignListEntity, BaseViewHolder> {


    public PlaneOrderSignListAdapter(int layoutResId, @Nullable List<SysAppSignListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SysAppSignListEntity item) {
        Date sdate = null;
        Date edate = null;
        try {
            // Times are expected as hours and minutes, and ":00" adds the seconds the pattern
            // needs, so 08:30 becomes 08:30:00 after the date. If the start fails to parse, the
            // end is not tried and both stay null.
            sdate = Util.stringToDate(item.getPE_Sign_Date()+" "+item.getPE_Sign_S_Time()+":00", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
            edate = Util.stringToDate(item.getPE_Sign_ENDDate()+" "+item.getPE_Sign_E_Time()+":00", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The duration is Util.hourBetween of the two parsed timestamps, so it relies on both
        // parses above; the state text gets a trailing space and the seat class the 舱 suffix.
        helper.setText(R.id.item_plane_order_detail_update_hbh, item.getPE_Sign_Air() + " " + item.getPE_Sign_FlightNo())
                .setText(R.id.item_plane_order_detail_update_sdate,Util.dateStrFormat(item.getPE_Sign_Date() ) + " " + Util.getWeekOfDate(sdate))
                .setText(R.id.item_plane_order_detail_update_edate, Util.dateStrFormat(item.getPE_Sign_ENDDate() ) + " " + Util.getWeekOfDate(edate))
                .setText(R.id.item_plane_order_detail_update_stime, item.getPE_Sign_S_Time())
                .setText(R.id.item_plane_order_detail_update_etime, item.getPE_Sign_E_Time())
                .setText(R.id.item_plane_order_detail_update_scity, item.getPE_Sign_SCITYAIRPORT())
                .setText(R.id.item_plane_order_detail_update_ecity, item.getPE_Sign_ECITYAIRPORT())
                .setText(R.id.item_plane_order_detail_update_dut, Util.hourBetween(sdate, edate))
                .setText(R.id.item_plane_order_detail_update_state, item.getPE_Sign_States() + " ")
                .setText(R.id.item_plane_order_detail_update_cw, item.getPE_Sign_Seat() + "舱")
                .setText(R.id.item_plane_order_detail_update_xc,"行程 "+item.getPE_HangCheng());

        // With no fee, the status is blue and the price view is removed. With a fee, the price
        // shows with the 元 suffix and the status takes c_0099f1.
        if (TextUtils.isEmpty(item.getPE_Sign_Fee())) {
            helper.setTextColor(R.id.item_plane_order_detail_update_state, mContext.getResources().getColor(R.color.text_color_blue))
                    .setGone(R.id.item_plane_order_detail_update_price, false);
        } else {
            helper.setGone(R.id.item_plane_order_detail_update_price, true)
                    .setTextColor(R.id.item_plane_order_detail_update_state, mContext.getResources().getColor(R.color.c_0099f1))
                    .setText(R.id.item_plane_order_detail_update_price, item.getPE_Sign_Fee() + "元");
        }

        // The order-number view is made invisible rather than gone, so its space stays when there
        // is no new order id.
        if(TextUtils.isEmpty(item.getNew_ORDER_ID())){
            helper.setVisible(R.id.item_tv_order_no,false);
        }else{
            helper.setVisible(R.id.item_tv_order_no, true)
                    .setText(R.id.item_tv_order_no, "订单号: " + item.getNew_ORDER_ID());
        }

    }
}
