/*
 * Binds each flight order to one row of the shared item_order layout. convert reads only the first
 * segment of ORDER_SAIL, a comma-separated record. From it the row gets the airline and flight
 * number, the route with airport codes, the date and times, and a marker for arrival on a later
 * day. It then fills in the trip type label, the passengers, the business or private badge, the
 * payment badge and the rebooking marker. Last, it chooses between the info view and the pay
 * button. Pay taps are registered as child clicks, so the adapter's child-click listener receives
 * them.
 */
package com.ellefen.newtmc.adapter.order;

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

public class PlaneOrderAdapter extends BaseQuickAdapter<SysOrderEntity, BaseViewHolder> {

    public PlaneOrderAdapter(@Nullable List<SysOrderEntity> data) {
        super(R.layout.item_order, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, SysOrderEntity item) {
        helper.setImageResource(R.id.item_iv_hotel, R.drawable.icon_planeticket);
        helper.setText(R.id.item_tv_state, item.getORDER_STATES());
        helper.setTextColor(R.id.item_tv_state, Common.getTextColorByStatusNew(mContext, item.getORDER_STATES()));

        helper.setText(R.id.item_tv_total_fee, item.getORDER_SHOULD_FEE() + "");
        // If ORDER_SAIL contains "|", only the text before the first "|" is parsed and ORDER_TYPE
        // is kept. With no "|", o_type is forced to "1", so the order is labelled one-way whatever
        // ORDER_TYPE says.
        String o_type = item.getORDER_TYPE();
        String reSaile = item.getORDER_SAIL();
        if (reSaile.contains("|")) {
            reSaile = reSaile.substring(0, reSaile.indexOf("|"));
        } else {
            o_type = "1";
        }

        String[] sai = reSaile.split(",");
        // Indices 1 to 9 are read: city names, airport codes, departure and arrival dates, times
        // and flight number. With fewer than 10 fields, the flight views are cleared and the
        // rest of the row is still bound.
        if (sai.length < 10) {
            helper.setText(R.id.item_tv_intime_or_trno, "");
            helper.setText(R.id.item_tv_type_name, "");
            helper.setText(R.id.item_tv_sdate_or_outtime, "");
            helper.setGone(R.id.item_tv_time_add, false);
        } else {
        //航班号
        helper.setText(R.id.item_tv_intime_or_trno, Common.getHkgsName(mContext, sai[9]) + " " + sai[9]);

        // An airport code is wrapped in spaced parentheses unless it is empty or already contains
        // "(". For example, "PEK" becomes " (PEK) ". An empty code stays empty, so only the city
        // name shows.
        String fAirport = sai[3];//起飞机场（三字码）
        if (!TextUtils.isEmpty(fAirport)) {
            if (!fAirport.contains("(")) {
                fAirport = " (" + fAirport + ") ";
            }
        }

        String tAirport = sai[4];//降落机场（三字码）
        if (!TextUtils.isEmpty(tAirport)) {
            if (!tAirport.contains("(")) {
                tAirport = " (" + tAirport + ") ";
            }
        }

        // The departure city (index 1) and arrival city (index 2) each pass through
        // Common.filtrateAirName and are followed by their airport text.
        helper.setText(R.id.item_tv_type_name, Common.filtrateAirName(sai[1]) + fAirport + " - " + Common.filtrateAirName(sai[2]) + tAirport);
        // The departure date comes from index 5, and the departure and arrival times from indices
        // 7 and 8.
        helper.setText(R.id.item_tv_sdate_or_outtime, "乘机时间：" + Util.dateStrFormat(sai[5]) + " " + sai[7] + " - " + sai[8]);
        //起飞时间 - 降落时间 提示相隔天数
        try {
            // The day-later marker shows only when the arrival date is after the departure date. A
            // parse failure hides the marker.
            int i = Util.daysBetween(Util.stringToDate(sai[5], new SimpleDateFormat("yyyy-MM-dd")), Util.stringToDate(sai[6], new SimpleDateFormat("yyyy-MM-dd")));
            // A flight that lands the next day gives 1 and shows the marker. Landing on the same
            // day gives 0 and hides it.
            if (i > 0) helper.setGone(R.id.item_tv_time_add, true);
            else helper.setGone(R.id.item_tv_time_add, false);

        } catch (ParseException e) {
            e.printStackTrace();
            helper.setGone(R.id.item_tv_time_add, false);
        }
        }

        //行程类型
        switch (o_type) {
            // A one-way trip hides the separator dot. Round-trip and multi-leg trips show it.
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

        // Passengers are separated by "|". A null or empty ORDER_PE leaves the array empty, so
        // only the label shows. One or two names are listed in full. Three or more show the first
        // name and a count, so "A|B|C" shows A等3人.
        String[] passengerArr = new String[0];
        if (!TextUtils.isEmpty(item.getORDER_PE()))
            passengerArr = item.getORDER_PE().split("\\|");

        switch (passengerArr.length) {
            case 0:
                helper.setText(R.id.item_tv_pe_name, "乘机人：");
                break;
            case 1:
                helper.setText(R.id.item_tv_pe_name, "乘机人：" + passengerArr[0]);
                break;
            case 2:
                helper.setText(R.id.item_tv_pe_name, "乘机人：" + passengerArr[0] + "，" + passengerArr[1]);
                break;
            default:
                helper.setText(R.id.item_tv_pe_name, "乘机人： " + passengerArr[0] + "等" + passengerArr.length + "人");
                break;
        }
        //因公因私
        String o_web = item.getORDER_ISWEB();
        // Business and private trips get their badges. Any other value sets a transparent color
        // resource, so the badge shows nothing.
        if (o_web.equals("因公")) {
            helper.setImageResource(R.id.item_iv_gong_si, R.drawable.icon_yingong);
        } else if (o_web.equals("因私")) {
            helper.setImageResource(R.id.item_iv_gong_si, R.drawable.icon_yinsi);
        } else {
            helper.setImageResource(R.id.item_iv_gong_si, R.color.transparent);
        }

        // A payment subtype equal to the zf_qyzf_id string gets the monthly-settlement badge.
        // Every other subtype gets the online badge.
        if (item.getORDER_SUBPMTYPE().equals(mContext.getString(R.string.zf_qyzf_id))) {//月结
            helper.setImageResource(R.id.item_iv_wang_yuejie, R.drawable.icon_yuejie);
        } else {
            helper.setImageResource(R.id.item_iv_wang_yuejie, R.drawable.icon_wang);
        }

        // Comparing from the literal side means a null ISGQ simply hides the marker.
        if ("1".equals(item.getISGQ())) {
            helper.setGone(R.id.item_img_is_sign, true);
        } else {
            helper.setGone(R.id.item_img_is_sign, false);
        }

        // Taps on the pay button reach the adapter's child-click listener rather than the row's
        // item-click listener.
        helper.addOnClickListener(R.id.item_tv_order_pay);

        // A cancelled order, or one whose status text occurs anywhere within the status_wx string,
        // shows the info view and never the pay button. This is a substring check, not an equality
        // check.
        if (item.getORDER_STATES().equals(mContext.getString(R.string.status_yqx)) || mContext.getString(R.string.status_wx).contains(item.getORDER_STATES())) {
            helper.setGone(R.id.item_tv_order_info, true);
            helper.setGone(R.id.item_tv_order_pay, false);
        } else {
            // Only these four online payment subtypes can show the pay button. It appears,
            // replacing the info view, when the pay status is neither status_yfk nor status_yzf.
            if (item.getORDER_SUBPMTYPE().equals(mContext.getString(R.string.zf_zxzf_id)) || item.getORDER_SUBPMTYPE().equals(mContext.getString(R.string.zf_ybzf_id))
                    || item.getORDER_SUBPMTYPE().equals(mContext.getString(R.string.wxpay))|| item.getORDER_SUBPMTYPE().equals(mContext.getString(R.string.alipay))) {
                if (item.getORDER_PAYSTATIS().equals(mContext.getString(R.string.status_yfk)) || item.getORDER_PAYSTATIS().equals(mContext.getString(R.string.status_yzf))) {
                    helper.setGone(R.id.item_tv_order_info, true);
                    helper.setGone(R.id.item_tv_order_pay, false);
                } else {
                    helper.setGone(R.id.item_tv_order_info, false);
                    helper.setGone(R.id.item_tv_order_pay, true);
                }
            } else {//不在线支付不显示 支付按钮
                helper.setGone(R.id.item_tv_order_info, true);
                helper.setGone(R.id.item_tv_order_pay, false);
            }
        }
    }
}
