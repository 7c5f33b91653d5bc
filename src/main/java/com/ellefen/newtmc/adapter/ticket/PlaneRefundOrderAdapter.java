/*
 * Binds each refund-application record (Sys_Sail) into one row of a BaseQuickAdapter list. The
 * library calls convert once per visible row with the record for that position. convert fills the
 * flight, date, time, airport, duration and seat views, then picks the status label, its colour
 * and the amount from the refund state.
 */
package com.ellefen.newtmc.adapter.ticket;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellefen.common.Util;
import com.ellefen.model.Entity.ticket.Sys_Sail;
import com.ellefen.newtmc.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 退票申请列表
 */
public class PlaneRefundOrderAdapter extends BaseQuickAdapter<Sys_Sail, BaseViewHolder> {

    public PlaneRefundOrderAdapter(int layoutResId, @Nullable List<Sys_Sail> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Sys_Sail item) {
        // Both dates are parsed from the raw values only to find the weekday. If parsing fails,
        // the stack trace is printed and the date stays null, and it is still passed to
        // getWeekOfDate below.
        Date sDate = null;
        Date eDate = null;
        try {
            sDate = Util.stringToDate(String.valueOf(item.getSAIL_SDATE()), new SimpleDateFormat("yyyy-MM-dd"));
            eDate = Util.stringToDate(String.valueOf(item.getSAIL_EDATE()), new SimpleDateFormat("yyyy-MM-dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Every view is set on every bind because rows are recycled. The _update_xc view is always
        // hidden, and the tag image is always the refund icon.
        helper.setText(R.id.item_plane_order_detail_update_hbh, item.getSAIL_ACNAME() + " " + item.getSAIL_ACFLIGHTNO())
                .setText(R.id.item_plane_order_detail_update_sdate, Util.dateStrFormat(item.getSAIL_SDATE())
                        + " " + Util.getWeekOfDate(sDate))
                .setText(R.id.item_plane_order_detail_update_edate, Util.dateStrFormat(item.getSAIL_EDATE())
                        + " " + Util.getWeekOfDate(eDate))
                .setText(R.id.item_plane_order_detail_update_stime, item.getSAIL_STIME())
                .setText(R.id.item_plane_order_detail_update_etime, item.getSAIL_ETIME())
                .setText(R.id.item_plane_order_detail_update_scity, item.getSAIL_SCITYAIRPORT())
                .setText(R.id.item_plane_order_detail_update_ecity, item.getSAIL_ECITYAIRPORT())
                .setText(R.id.item_plane_order_detail_update_dut, Util.CalculateTime(String.valueOf(item.getSAIL_TIME())))
                .setText(R.id.item_plane_order_detail_update_cw, item.getSAIL_SEAT() + "舱")
                .setVisible(R.id.item_plane_order_detail_update_xc, false)
                .setImageResource(R.id.item_plane_order_detail_tag_img, R.drawable.icon_tuipiao);

        // Only the exact state strings below are matched. "已完成" shows the amount with a yuan
        // suffix, so an RP_SUM_FEE of 320 gives "320元". "已打回" clears the price.
        switch (item.getRP_STATES()) {
            case "已完成":
                helper.setText(R.id.item_plane_order_detail_update_state, "应退金额：")
                        .setTextColor(R.id.item_plane_order_detail_update_state, mContext.getResources().getColor(R.color.c_0099f1))
                        .setText(R.id.item_plane_order_detail_update_price, item.getRP_SUM_FEE() + "元");
                break;
            case "已打回":
                helper.setText(R.id.item_plane_order_detail_update_state, "已打回")
                        .setTextColor(R.id.item_plane_order_detail_update_state, mContext.getResources().getColor(R.color.c_0099f1))
                        .setText(R.id.item_plane_order_detail_update_price, "");
                break;
            // Any other state, including an empty string, shows "退票申请中" in text_color_blue with no
            // price.
            default:
                helper.setText(R.id.item_plane_order_detail_update_state, "退票申请中")
                        .setTextColor(R.id.item_plane_order_detail_update_state, mContext.getResources().getColor(R.color.text_color_blue))
                        .setText(R.id.item_plane_order_detail_update_price, "");
                break;
        }

    }
}
