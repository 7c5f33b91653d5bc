/*
 * Binds each travel-application record to one row of the order list. convert fills the row's text
 * fields, shows or hides the fc view by air type, colours the status text by its value and joins
 * the passenger names. timeFormat turns full server timestamps into short month-day hour:minute
 * strings. The adapter keeps no state of its own beyond what BaseQuickAdapter holds, and convert
 * runs again for every row that is bound or rebound.
 */
package com.ellefen.newtmc.adapter.gjticket;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellefen.common.Util;
import com.ellefen.model.Entity.gjticket.OSysInternationalPassengersListEntity;
import com.ellefen.model.ViewModel.gjticket.SysInternationalApplyEntity;
import com.ellefen.newtmc.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @Description: 出差申请订单列表适配器
 */
public class RequireMentOrderAdapter extends BaseQuickAdapter<SysInternationalApplyEntity, BaseViewHolder> {
    public RequireMentOrderAdapter(@Nullable List<SysInternationalApplyEntity> data) {
        // The row layout is fixed to item_gjticket_order_list for every item.
        super(R.layout.item_gjticket_order_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SysInternationalApplyEntity item) {
        // IA_ID, IA_ECITYNAME and IA_SCITYNAME are trimmed, so these getters must return non-null
        // strings or the bind throws.
        helper.setText(R.id.item_gjticket_order_list_ddh, item.getIA_ID().trim());
        helper.setText(R.id.item_gjticket_order_list_ddsj, timeFormat(item.getIA_OPSTIME()));
        helper.setText(R.id.item_gjticket_order_list_sdate, timeFormat(item.getIA_SDATE()));
        helper.setText(R.id.item_gjticket_order_list_edate, timeFormat(item.getIA_EDATE()));
        helper.setText(R.id.item_gjticket_order_list_scity, item.getIA_SCITYNAME());
        helper.setText(R.id.item_gjticket_order_list_ecity, item.getIA_ECITYNAME().trim());
        helper.setText(R.id.item_gjticket_order_list_fscity, item.getIA_SCITYNAME().trim());
        helper.setText(R.id.item_gjticket_order_list_fecity, item.getIA_ECITYNAME().trim());
        // Only the exact string "2" shows the fc view; any other value, including null, hides it,
        // because setGone with false sets it to GONE.
        if ("2".equals(item.getIA_AIRTYPE())) {
            helper.setVisible(R.id.item_gjticket_order_list_fc, true);
        } else {
            helper.setGone(R.id.item_gjticket_order_list_fc, false);
        }
        String states = item.getIA_STATES();
        helper.setText(R.id.item_gjticket_order_list_states, states);
        // The three known status texts get blue, green or the text_color_one colour. Any other
        // text falls back to the default colour of a fresh TextView, which also resets a recycled
        // row that was coloured before.
        if ("新申请".equals(states)) {
            helper.setTextColor(R.id.item_gjticket_order_list_states, mContext.getResources().getColor(R.color.text_color_blue));
        } else if ("已处理".equals(states)) {
            helper.setTextColor(R.id.item_gjticket_order_list_states, mContext.getResources().getColor(R.color.text_color_green));
        } else if ("无效".equals(states)) {
            helper.setTextColor(R.id.item_gjticket_order_list_states, mContext.getResources().getColor(R.color.text_color_one));
        } else {
            helper.setTextColor(R.id.item_gjticket_order_list_states, new TextView(mContext).getCurrentTextColor());
        }

        // Passenger names are joined with three spaces: three passengers give the first name,
        // three spaces, the second, three spaces, the third. A null or empty list leaves the empty
        // string, so a recycled row is cleared.
        String cjr = "";
        List<OSysInternationalPassengersListEntity> oSys_International_PassengersList = item.getOSys_International_PassengersList();
        if (oSys_International_PassengersList != null && oSys_International_PassengersList.size() > 0) {
            cjr = "";
            for (int i = 0; i < oSys_International_PassengersList.size(); i++) {
                if (i == 0) {
                    cjr = oSys_International_PassengersList.get(0).getIP_PENAME();
                } else {
                    cjr = cjr + "   " + oSys_International_PassengersList.get(i).getIP_PENAME();
                }
            }
        }
        helper.setText(R.id.item_gjticket_order_list_cjr, cjr);
    }

    /**
     * 订单时间格式化
     */
    private String timeFormat(String opstime) {
        String formatTime = "";
        try {
            // Expects input shaped like yyyy-MM-dd HH:mm:ss and builds MM-dd HH:mm. Each part
            // below 10 gets a leading zero, so month 3 and minute 7 become 03 and 07.
            Date time = Util.stringToDate(opstime, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
            Calendar c = Calendar.getInstance();
            c.setTime(time);
            int month = c.get(Calendar.MONTH) + 1;
            int day = c.get(Calendar.DAY_OF_MONTH);
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);
            formatTime = (month > 9 ? month : "0" + month) + "-" + (day > 9 ? day : "0" + day) + " " + (hour > 9 ? hour : "0" + hour) + ":" + (minute > 9 ? minute : "0" + minute);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatTime;
    }
}
