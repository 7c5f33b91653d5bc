/*
 * Binds one card per flight leg of a plane order. The leg-type string picks the card's icon, type
 * label, connecting line and background shape. For any other type text, the top, middle or bottom
 * background is chosen by comparing the row's position with the size of the list passed in. The
 * rest of the card shows airline, flight number, dates with weekday, times, airports, duration and
 * seat class. It also registers child clicks for the change-rule, luggage and optional seat-map
 * views.
 */
package com.ellefen.newtmc.adapter.ticket;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellefen.common.Util;
import com.ellefen.model.Entity.ticket.Sys_Sail;
import com.ellefen.newtmc.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PlaneOrderSailAdapter extends BaseQuickAdapter<Sys_Sail, BaseViewHolder> {

    /**
     * Same list given to the base adapter; only its size is read, to tell which row is last.
     */
    private List<Sys_Sail> data;

    public PlaneOrderSailAdapter(int layoutResId,@Nullable List<Sys_Sail> data) {
        super(layoutResId, data);
        this.data=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, Sys_Sail item) {

        // A switch on a String throws on null, so every item needs a non-null leg type.
        switch (item.getORDER_SAIL_TYPE()) {
            // An empty type shows neither icon nor label and uses its own background; the line
            // view keeps whatever state the recycled row had.
            case "":
                helper.setGone(R.id.item_plane_order_detail_sail_img, false);
                helper.setGone(R.id.item_plane_order_detail_sail_type, false);
                helper.setBackgroundRes(R.id.item_plane_order_detail_ll,R.drawable.plant_bg);
                break;
            // This fixed label draws a top card: go icon, no line above, top background.
            case "去程":
                helper.setGone(R.id.item_plane_order_detail_sail_type, false)
                        .setGone(R.id.item_view_line, false)
                        .setGone(R.id.item_plane_order_detail_sail_img, true)
                        .setImageResource(R.id.item_plane_order_detail_sail_img, R.drawable.icon_go)
                        .setBackgroundRes(R.id.item_plane_order_detail_ll,R.drawable.jipiao_bg1);
                break;
            // This fixed label draws a bottom card: return icon, line above, bottom background.
            case "返程":
                helper.setGone(R.id.item_plane_order_detail_sail_type, false)
                        .setGone(R.id.item_view_line, true)
                        .setGone(R.id.item_plane_order_detail_sail_img, true)
                        .setImageResource(R.id.item_plane_order_detail_sail_img, R.drawable.icon_return)
                        .setBackgroundRes(R.id.item_plane_order_detail_ll,R.drawable.jipiao_bg3);
                break;
            // Any other type is shown as text in place of an icon.
            default:
                helper.setGone(R.id.item_plane_order_detail_sail_img, false)
                        .setGone(R.id.item_plane_order_detail_sail_type, true)
                        .setText(R.id.item_plane_order_detail_sail_type, item.getORDER_SAIL_TYPE());

                // The first row gets the top shape, the last the bottom shape and the rest the
                // middle shape. For example, three legs at positions 0, 1 and 2 get bg1, bg2 and
                // bg3. A one-item list matches the first check and gets the top shape.
                if(helper.getLayoutPosition()==0){
                    helper.setGone(R.id.item_view_line, false)
                        .setBackgroundRes(R.id.item_plane_order_detail_ll,R.drawable.jipiao_bg1);
                }else if(helper.getLayoutPosition()==data.size()-1){
                    helper.setGone(R.id.item_view_line, true);
                    helper.setBackgroundRes(R.id.item_plane_order_detail_ll,R.drawable.jipiao_bg3);
                }else{
                    helper.setGone(R.id.item_view_line, true);
                    helper.setBackgroundRes(R.id.item_plane_order_detail_ll,R.drawable.jipiao_bg2);
                }


                break;

        }

        // The dates are parsed only to find the weekday; a parse failure is printed and leaves
        // that Date null when it reaches getWeekOfDate.
        Date sdate = null;
        Date edate = null;
        try {
            sdate = Util.stringToDate(String.valueOf(item.getSAIL_SDATE()), new SimpleDateFormat("yyyy-MM-dd"));
            edate = Util.stringToDate(String.valueOf(item.getSAIL_EDATE()), new SimpleDateFormat("yyyy-MM-dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Duration comes from the leg's stored time value, not from the two dates; the seat class
        // gets the 舱 suffix.
        helper.setText(R.id.item_plane_order_detail_air_hbh, item.getSAIL_ACNAME() + " " + item.getSAIL_ACFLIGHTNO())
                .setText(R.id.item_plane_order_detail_air_sdate, Util.dateStrFormat(item.getSAIL_SDATE()) + " " + Util.getWeekOfDate(sdate))
                .setText(R.id.item_plane_order_detail_air_edate, Util.dateStrFormat(item.getSAIL_EDATE()) + " " + Util.getWeekOfDate(edate))
                .setText(R.id.item_plane_order_detail_air_stime, item.getSAIL_STIME())
                .setText(R.id.item_plane_order_detail_air_etime, item.getSAIL_ETIME())
                .setText(R.id.item_plane_order_detail_air_scity, item.getSAIL_SCITYAIRPORT())
                .setText(R.id.item_plane_order_detail_air_ecity, item.getSAIL_ECITYAIRPORT())
                .setText(R.id.item_plane_order_detail_air_dut, Util.CalculateTime(String.valueOf(item.getSAIL_TIME())))
                .setText(R.id.item_plane_order_detail_air_cw, item.getSAIL_SEAT()+"舱")
                .addOnClickListener(R.id.item_plane_order_detail_air_change_rule)
                .addOnClickListener(R.id.item_plane_order_detail_air_luggage);
        // The seat-map view and its click listener exist only when the leg has a seat URL;
        // otherwise the view is removed from the layout.
        if (!TextUtils.isEmpty(item.getSAIL_SeatY_URL())) {
            helper.setGone(R.id.item_plane_order_detail_air_qjppz,true)
                    .addOnClickListener(R.id.item_plane_order_detail_air_qjppz);
        } else {
            helper.setGone(R.id.item_plane_order_detail_air_qjppz,false);
        }

        // The luggage entry is removed only when both the carry-on and the registered remarks are
        // empty; either remark alone is enough to show it.
        if (TextUtils.isEmpty(item.getCARRYON_REMARK()) && TextUtils.isEmpty(item.getREGISTERED_REMARK())) {
            helper.setGone(R.id.item_plane_order_detail_air_luggage, false);
        }else{
            helper.setVisible(R.id.item_plane_order_detail_air_luggage, true);
        }
    }
}
