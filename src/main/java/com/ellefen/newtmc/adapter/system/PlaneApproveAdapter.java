/*
 * Binds one flight order to an approval-list row by reading the first segment of its
 * comma-separated sail string for route, times and flight number, and then filling in trip type,
 * passengers, fee, order time and review state. Each call to convert sets the views for one
 * SysOrderEntity. The isApprove value given at construction decides whether the state view is
 * shown at all.
 */
package com.ellefen.newtmc.adapter.system;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellefen.common.Util;
import com.ellefen.model.Entity.ticket.SysOrderEntity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.utils.Common.Common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class PlaneApproveAdapter extends BaseQuickAdapter<SysOrderEntity, BaseViewHolder> {


    private String isApprove;

    public PlaneApproveAdapter(@Nullable List<SysOrderEntity> data, String isApprove) {
        super(R.layout.item_approvel, data);
        this.isApprove = isApprove;
    }

    @Override
    protected void convert(BaseViewHolder helper, SysOrderEntity item) {
        helper.setImageResource(R.id.item_iv_hotel, R.drawable.icon_planeticket);

        String ordersail_type = item.getORDER_TYPE();
        String ORDER_SAIL = item.getORDER_SAIL();
        // Segments are separated by "|" and only the first one is shown. A sail string with no "|"
        // is treated as a single segment, so the trip type is forced to "1" whatever ORDER_TYPE
        // holds.
        if (ORDER_SAIL.contains("|")) {
            ORDER_SAIL = ORDER_SAIL.substring(0, ORDER_SAIL.indexOf("|"));
        } else {
            ordersail_type = "1";
        }

        // 1-始发站，2-到达站，3-始发站三字码，4-到达站三字码，5-出发日期，6-到达日期，7-出发时间，8-到达时间，9--航班号
        String[] detail = ORDER_SAIL.split(",");
        // Index 9 is read below, so at least 10 comma fields are needed. A shorter segment clears
        // the flight views and the rest of the row is still bound.
        if (detail.length < 10) {
            helper.setText(R.id.item_tv_intime_or_trno, "");
            helper.setText(R.id.item_tv_type_name, "");
            helper.setText(R.id.item_tv_sdate_or_outtime, "");
            helper.setGone(R.id.item_tv_time_add, false);
        } else {

        // The line shows the text returned by Common.getHkgsName for the flight number, followed
        // by the number itself.
        helper.setText(R.id.item_tv_intime_or_trno, Common.getHkgsName(this.mContext, detail[9]) + " " + detail[9]);
        // Station codes are wrapped in brackets only when they are non-empty. With empty codes the
        // line becomes just "origin - arrival".
        helper.setText(R.id.item_tv_type_name, detail[1] + (TextUtils.isEmpty(detail[3]) ? "" : " (" + detail[3] + ") ")
                + " - " + detail[2] + (TextUtils.isEmpty(detail[4]) ? "" : " (" + detail[4] + ")"));
        helper.setText(R.id.item_tv_sdate_or_outtime, "乘机时间：" + Util.dateStrFormat(detail[5]) + " " + detail[7] + " - " + detail[8]);
        try {
            // Both dates use yyyy-MM-dd. item_tv_time_add is visible only when the arrival day is
            // later than the departure day. A parse failure hides it.
            if (Util.daysBetween(Util.stringToDate(detail[5], new SimpleDateFormat("yyyy-MM-dd")), Util.stringToDate(detail[6], new SimpleDateFormat("yyyy-MM-dd"))) > 0) {
                helper.setGone(R.id.item_tv_time_add, true);
            } else {
                helper.setGone(R.id.item_tv_time_add, false);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            helper.setGone(R.id.item_tv_time_add, false);
        }
        }
        // "1" hides the separator dot view, while "2" and "3" show it, because setGone(id, true)
        // makes the view visible.
        switch (ordersail_type) {
            case "1":
                helper.setText(R.id.item_tv_total_type, "[单程]").setGone(R.id.item_tv_total_type_dian, false);
                break;
            case "2":
                helper.setText(R.id.item_tv_total_type, "[往返]").setGone(R.id.item_tv_total_type_dian, true);
                break;
            case "3":
                helper.setText(R.id.item_tv_total_type, "[多程]").setGone(R.id.item_tv_total_type_dian, true);
                break;
        }

        // 如果PE信息为空，则乘机人列表为空
        String[] ordetpe = new String[0];
        if (!TextUtils.isEmpty(item.getORDER_PE())) {
            // String.split takes a regex, so the pipe has to be escaped. Without the escape the
            // string would be split between every character.
            ordetpe = item.getORDER_PE().split("\\|");
        }

        // With three or more passengers only the first name and the total are shown. For example,
        // four entries give the first name followed by a count of 4.
        switch (ordetpe.length) {
            case 0:
                helper.setText(R.id.item_tv_pe_name, "乘机人：");
                break;
            case 1:
                helper.setText(R.id.item_tv_pe_name, "乘机人：" + ordetpe[0]);
                break;
            case 2:
                helper.setText(R.id.item_tv_pe_name, "乘机人：" + ordetpe[0] + "，" + ordetpe[1]);
                break;
            default:
                helper.setText(R.id.item_tv_pe_name, "乘机人： " + ordetpe[0] + "等" + ordetpe.length + "人");
                break;
        }

        // Concatenating with an empty string passes text to setText rather than a raw value.
        helper.setText(R.id.item_tv_total_fee, "" + item.getORDER_SHOULD_FEE());

        // The accept date is parsed and written back out with the same pattern. If parsing throws,
        // the order-time view is not set by this call.
        try {
            helper.setText(R.id.item_tv_order_time, "" + Util.dateToString(Util.stringToDate(item.getORDER_ACCEPTDATE(), new SimpleDateFormat("yyyy-MM-dd HH:mm")), new SimpleDateFormat("yyyy-MM-dd HH:mm")));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // "1" hides the state view. Any other value shows a label coloured by state: black "审核中"
        // for unreviewed or unapproved orders, red for rejected or vetoed ones, and blue for
        // anything else.
        if (isApprove.equals("1")) {
            helper.setGone(R.id.item_tv_state, false);
        } else {
            if ("未审核".equals(item.getORDER_CHECKSTATES()) || "未审批".equals(item.getORDER_CHECKSTATES())) {
                helper.setText(R.id.item_tv_state, "审核中");
                helper.setTextColor(R.id.item_tv_state, mContext.getResources().getColor(R.color.black));
            } else if ("未通过".equals(item.getORDER_CHECKSTATES()) || "否决".equals(item.getORDER_CHECKSTATES())) {
                helper.setText(R.id.item_tv_state, item.getORDER_CHECKSTATES());
                helper.setTextColor(R.id.item_tv_state, mContext.getResources().getColor(R.color.text_color_red));
            } else {
                helper.setText(R.id.item_tv_state, item.getORDER_CHECKSTATES());
                helper.setTextColor(R.id.item_tv_state, mContext.getResources().getColor(R.color.text_color_blue));
            }
        }

    }

}
