/*
 * Binds the passenger rows of one train order. Each row shows name, masked document, seat,
 * carriage, price and, where present, a refund or change state. The operations block appears only
 * when orderState equals "已出票". Inside it, a non-empty refund state hides the update and refund
 * buttons, while an empty state shows both. The interval checks run last and can hide those
 * buttons again. Taps on the three buttons reach the item-child click listener through
 * addOnClickListener. In BaseQuickAdapter, setGone(id, true) shows a view and false hides it.
 */
package com.ellefen.newtmc.adapter.train;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellefen.common.Util;
import com.ellefen.model.Entity.train.SysTrainPassengersEntity;
import com.ellefen.newtmc.R;

import java.util.List;

/**
 * Passenger rows of one order. The update and refund buttons depend on orderState and on the signs
 * of interval and dayInterval.
 */
public class TCTrainPassengerAdapter extends BaseQuickAdapter<SysTrainPassengersEntity, BaseViewHolder> {

    private String orderState;
    private long interval;
    private long dayInterval;
    /**
     * Set once from the constructor's list. Later additions or removals do not change it, and
     * convert uses it to find the last row.
     */
    private int size = 0;

    public TCTrainPassengerAdapter(int layoutResId, @Nullable List<SysTrainPassengersEntity> data, String orderState, long interval, long dayInterval) {
        super(layoutResId, data);
        this.orderState = orderState;
        this.interval = interval;
        this.dayInterval = dayInterval;
        if (data != null) {
            size = data.size();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SysTrainPassengersEntity item) {
        // With 3 passengers, position 2 hides the divider and gets the bottom_five_fff background.
        // Every other row shows the divider on white.
        if (helper.getLayoutPosition() == size - 1) {
            helper.setVisible(R.id.item_tv_passenger_line, false);
            helper.setBackgroundRes(R.id.ll_child_back, R.drawable.bottom_five_fff);
        } else {
            helper.setVisible(R.id.item_tv_passenger_line, true);
            helper.setBackgroundRes(R.id.ll_child_back, R.color.white);
        }
        String stateName = item.getTP_REFOUND_STATES();
        helper.setText(R.id.item_tv_passenger_name, item.getTP_PE_NAME());
        helper.setText(R.id.tv_passenger_card, item.getTP_PE_CLASS() + ": " + Util.ReplaceSubString(item.getTP_PE_NO(), 4));
        helper.setText(R.id.item_tv_passenger_seat_type, item.getTP_SEATNAME());

        helper.setText(R.id.tv_price, "￥" + item.getTP_PRICE());

        if ("已出票".equals(orderState)) {
            helper.setGone(R.id.ll_operation, true);
            if (!TextUtils.isEmpty(stateName)) {
                helper.setText(R.id.item_tv_passenger_state, stateName).setGone(R.id.item_tv_passenger_state, true);
                helper.setTextColor(R.id.tv_price, mContext.getResources().getColor(R.color.c_666666));
                if ("已改签".equals(stateName)) {
                    helper.setGone(R.id.tv_to_view, true);
                    helper.setText(R.id.item_tv_operate_time, "改签时间： " + item.getTP_CHANGE_TIME());
                } else {
                    helper.setGone(R.id.tv_to_view, false);
                    helper.setText(R.id.item_tv_operate_time, "退票时间： " + item.getTP_CHANGE_TIME());
                }
                // The operate time is shown only when it is non-empty and differs from the fixed
                // all-ones date string; otherwise the line is hidden.
                if (!TextUtils.isEmpty(item.getTP_CHANGE_TIME()) && !"0001-01-01 00:00:00".equals(item.getTP_CHANGE_TIME())) {
                    helper.setGone(R.id.item_tv_operate_time, true);
                } else {
                    helper.setGone(R.id.item_tv_operate_time, false);
                }
                helper.setGone(R.id.tv_update, false);
                helper.setGone(R.id.tv_refund, false);
            } else {
                helper.setGone(R.id.item_tv_passenger_state, false);
                helper.setGone(R.id.tv_to_view, false);
                helper.setGone(R.id.tv_update, true);
                helper.setGone(R.id.tv_refund, true);
                helper.setGone(R.id.item_tv_operate_time, false);
                helper.setTextColor(R.id.tv_price, mContext.getResources().getColor(R.color.text_color_blue));
            }
        } else {
            helper.setGone(R.id.ll_operation, false);
        }
        if (TextUtils.isEmpty(item.getTP_CX())) {
            helper.setText(R.id.item_tv_passenger_cx, "");
        } else {
            // Strips any "车厢" before appending it, so "5" and "5车厢" both display as "5车厢 ".
            helper.setText(R.id.item_tv_passenger_cx, item.getTP_CX().replace("车厢", "") + "车厢 ");
        }
        if (TextUtils.isEmpty(item.getTP_SEATNO())) {
            helper.setText(R.id.item_tv_passenger_seat, "");
        } else {
            // "12" becomes "12号", while values already containing "号" or "无座" are shown unchanged.
            if (!item.getTP_SEATNO().contains("号") && !item.getTP_SEATNO().contains("无座")) {
                helper.setText(R.id.item_tv_passenger_seat, item.getTP_SEATNO() + "号");
            } else {
                helper.setText(R.id.item_tv_passenger_seat, item.getTP_SEATNO());
            }
        }

        // A negative interval hides refund even where the state branch showed it. Zero or a
        // positive value keeps the earlier choice.
        if (interval < 0) {
            helper.setGone(R.id.tv_refund, false);
        }

        if (dayInterval < 0) {
            helper.setGone(R.id.tv_update, false);
        }

        // Registered on every bind so that taps on these buttons reach the adapter's item-child
        // click listener.
        helper.addOnClickListener(R.id.tv_update)
                .addOnClickListener(R.id.tv_to_view)
                .addOnClickListener(R.id.tv_refund);
    }
}
