/*
 * Binds each train order to one row of the shared item_order layout. The row shows the order
 * status, merged with the passenger states when there are any, and the route, fee, train type and
 * number, and travel date and times. It also shows the passengers, a business or private badge, a
 * payment badge and a marker driven by the order type.
 */
package com.ellefen.newtmc.adapter.order;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellefen.common.Util;
import com.ellefen.model.Entity.train.SysTrainOrderEntity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.List;

public class TrainOrderAdapter extends BaseQuickAdapter<SysTrainOrderEntity, BaseViewHolder> {

    public TrainOrderAdapter(@Nullable List<SysTrainOrderEntity> data) {
        super(R.layout.item_order, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, SysTrainOrderEntity item) {
        helper.setImageResource(R.id.item_iv_hotel, R.drawable.icon_traintickets);
        // With no passenger states, the order status alone is shown and colored by
        // getTextColorByStatusNew. Otherwise the status is joined by a comma to the passenger
        // states, with 已 replaced by 有. That combined text is colored by getTextColorByStatus, not
        // the New variant.
        if (TextUtils.isEmpty(item.getTrain_Passenger_States())) {
            helper.setText(R.id.item_tv_state, item.getTR_STATES());
            helper.setTextColor(R.id.item_tv_state, Common.getTextColorByStatusNew(mContext, item.getTR_STATES()));
        } else {
            helper.setText(R.id.item_tv_state, item.getTR_STATES() + "," + item.getTrain_Passenger_States().replace("已", "有"));
            helper.setTextColor(R.id.item_tv_state, Common.getTextColorByStatus(mContext, item.getTR_STATES() + "," + item.getTrain_Passenger_States().replace("已", "有")));
        }

        helper.setText(R.id.item_tv_type_name, item.getTR_FNAME() + " - " + item.getTR_TNAME());
        helper.setText(R.id.item_tv_total_fee, item.getTR_SHOULD_FEE() + "");
        //车次类型 车次号
        helper.setText(R.id.item_tv_intime_or_trno, Util.trainNumToType(item.getTR_NUMBER()) + " " + item.getTR_NUMBER());
        // The date goes through Util.dateStrFormat, followed by the departure and arrival times.
        helper.setText(R.id.item_tv_sdate_or_outtime, "乘车时间：" + Util.dateStrFormat(item.getTR_FDATE()) + " " + item.getTR_FTIME() + "-" + item.getTR_TTIME());
        helper.setText(R.id.item_tv_pe_name, "乘车人：" + item.getTrain_Passenger_Content());

        //因公因私
        if (item.getTR_ISWEB().equals("因公")) {
            // Any TR_ISWEB other than 因公 falls through to the private badge.
            helper.setImageResource(R.id.item_iv_gong_si, R.drawable.icon_yingong);
        } else {
            helper.setImageResource(R.id.item_iv_gong_si, R.drawable.icon_yinsi);
        }
        // The badge is made visible on every bind before its image is chosen.
        helper.setVisible(R.id.item_iv_wang_yuejie, true);
        // The zf_zxzf, zf_ybzf_id and wxpay types get the online badge. zf_yfkzf gets the prepaid
        // icon from mipmap. Any other value, including one matching none of these strings, gets
        // the monthly-settlement badge.
        String pay_type = item.getTR_PAY_MENTT();
        //显示 在线支付，
        if (pay_type.equals(mContext.getString(R.string.zf_zxzf)) || pay_type.equals(mContext.getString(R.string.zf_ybzf_id)) || pay_type.equals(mContext.getString(R.string.wxpay))) {
            helper.setImageResource(R.id.item_iv_wang_yuejie, R.drawable.icon_wang);
        } else if (mContext.getString(R.string.zf_yfkzf).equals(pay_type)) {
            helper.setImageResource(R.id.item_iv_wang_yuejie, R.mipmap.icon_yufu);
        } else {
            helper.setImageResource(R.id.item_iv_wang_yuejie, R.drawable.icon_yuejie);
        }

        // Only an order type of 2 shows the marker. Every other value hides it.
        if (item.getTR_ORDER_TYPE() == 2) {
            helper.setGone(R.id.item_img_is_sign, true);
        } else {
            helper.setGone(R.id.item_img_is_sign, false);
        }
    }
}
