/*
 * Binds one train order to the same approval-row layout that flights use. It shows the train type
 * and number, the from-to stations, the departure date and times, the passengers, the fee, the
 * review state and the order time.
 */
package com.ellefen.newtmc.adapter.system;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellefen.common.Util;
import com.ellefen.model.Entity.train.SysTrainOrderEntity;
import com.ellefen.newtmc.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class TrainApproveAdapter extends BaseQuickAdapter<SysTrainOrderEntity, BaseViewHolder> {

    private String isApprove;

    public TrainApproveAdapter(@Nullable List<SysTrainOrderEntity> data, String isApprove) {
        super(R.layout.item_approvel, data);
        this.isApprove = isApprove;
    }

    @Override
    protected void convert(BaseViewHolder helper, SysTrainOrderEntity item) {
        helper.setImageResource(R.id.item_iv_hotel, R.drawable.icon_traintickets);
        // Util.trainNumToType maps the train number to the text shown before the number itself.
        helper.setText(R.id.item_tv_intime_or_trno, Util.trainNumToType(item.getTR_NUMBER()) + " " + item.getTR_NUMBER());
        helper.setText(R.id.item_tv_type_name, item.getTR_FNAME() + " - " + item.getTR_TNAME());
        helper.setText(R.id.item_tv_sdate_or_outtime, "乘车时间：" + Util.dateStrFormat(item.getTR_FDATE()) + " " + item.getTR_FTIME() + "-" + item.getTR_TTIME());
        helper.setText(R.id.item_tv_pe_name, "乘车人：" + item.getTrain_Passenger_Content());
        helper.setText(R.id.item_tv_total_fee, "" + item.getTR_SHOULD_FEE());

        // "1" hides the state view. Any other value colours the label by state: black "审核中" for
        // unreviewed or unapproved orders, red for rejected or vetoed ones, and blue otherwise.
        if (isApprove.equals("1")) {
            helper.setGone(R.id.item_tv_state,false);
        } else {
            if ("未审核".equals(item.getTR_CHECK_STATE()) || "未审批".equals(item.getTR_CHECK_STATE())) {
                helper.setText(R.id.item_tv_state, "审核中");
                helper.setTextColor(R.id.item_tv_state, mContext.getResources().getColor(R.color.black));
            } else if ("未通过".equals(item.getTR_CHECK_STATE()) || "否决".equals(item.getTR_CHECK_STATE())) {
                helper.setText(R.id.item_tv_state, item.getTR_CHECK_STATE());
                helper.setTextColor(R.id.item_tv_state, mContext.getResources().getColor(R.color.text_color_red));
            } else {
                helper.setText(R.id.item_tv_state, item.getTR_CHECK_STATE());
                helper.setTextColor(R.id.item_tv_state, mContext.getResources().getColor(R.color.text_color_blue));
            }
        }

        // The add time is parsed and written back out as "yyyy-MM-dd HH:mm". If parsing throws,
        // the order-time view is not set by this call.
        try {
            helper.setText(R.id.item_tv_order_time, Util.dateToString(Util.stringToDate(item.getTR_ADD_TIME(),new SimpleDateFormat("yyyy-MM-dd HH:mm")), new SimpleDateFormat("yyyy-MM-dd HH:mm")));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
