/*
 * Binds one row per train passenger, showing name, document class and number, seat type, coach,
 * seat number and a refund state label, in a layout the caller supplies.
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

public class TrainPassengerAdapter extends BaseQuickAdapter<SysTrainPassengersEntity, BaseViewHolder> {
    public TrainPassengerAdapter(int layoutResId, @Nullable List<SysTrainPassengersEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SysTrainPassengersEntity item) {
        // The separator line is hidden only on the first row; the else branch restores it for
        // recycled views.
        if(helper.getLayoutPosition()==0){
            helper.setVisible(R.id.item_tv_passenger_line,false);
        }else{
            helper.setVisible(R.id.item_tv_passenger_line,true);
        }
        String state = item.getTP_REFOUND_STATES();

        helper.setText(R.id.item_tv_passenger_name,item.getTP_PE_NAME());
        helper.setText(R.id.item_tv_passenger_zj,item.getTP_PE_CLASS()+": "+ Util.ReplaceSubString(item.getTP_PE_NO(),4));
        helper.setText(R.id.item_tv_passenger_seat_type,item.getTP_SEATNAME());
        // The state is compared with two string resources. A match shows it in parentheses in blue
        // or grey; any other value, including null, clears the label.
        if(mContext.getString(R.string.status_tpsq).equals(state)){
            helper.setText(R.id.item_tv_passenger_state,"("+state+")").setTextColor(R.id.item_tv_passenger_state,mContext.getResources().getColor(R.color.text_color_blue));
        }else if(mContext.getString(R.string.status_ytp).equals(state)){
            helper.setText(R.id.item_tv_passenger_state,"("+state+")").setTextColor(R.id.item_tv_passenger_state,mContext.getResources().getColor(R.color.text_color_gray_b6b6b6));
        }else{
            helper.setText(R.id.item_tv_passenger_state,"");
        }

        if(TextUtils.isEmpty(item.getTP_CX())){
            helper.setText(R.id.item_tv_passenger_cx,"");
        }else{
            // Any existing coach suffix is stripped before one is re-added, so "05车厢" and "05"
            // both render as "，05车厢 ".
            helper.setText(R.id.item_tv_passenger_cx,"，"+item.getTP_CX().replace("车厢","")+"车厢 ");
        }

        if(!TextUtils.isEmpty(item.getTP_SEATNO())){
            // "号" is appended only when the seat text has neither that character nor "无座" already;
            // for example "12A" becomes "12A号" while "12A号" is left unchanged.
            if(!item.getTP_SEATNO().contains("号") && !item.getTP_SEATNO().contains("无座")){
                helper.setText(R.id.item_tv_passenger_seat,item.getTP_SEATNO()+"号");
            }else{
                helper.setText(R.id.item_tv_passenger_seat,item.getTP_SEATNO());
            }
        }else{
            helper.setText(R.id.item_tv_passenger_seat,"");
        }
    }
}
