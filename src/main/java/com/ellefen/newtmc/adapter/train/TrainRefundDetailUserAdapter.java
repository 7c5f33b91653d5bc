/*
 * Binds passenger rows on a train refund screen, each with a checkbox for choosing who to refund.
 * Only rows whose refund state equals the status_wtp resource show the checkbox. Other rows hide
 * it and show the state text instead. The checked state and the blue or default text colours come
 * from item.isChecked when bound. Later toggles recolour the row and report its position and new
 * state to the MyOnCheckedChangeListener given through OnCheckedChangeListener(...). That method
 * must be called before a box can be toggled, because the callback is invoked without a null
 * check.
 */
package com.ellefen.newtmc.adapter.train;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellefen.model.Entity.train.SysTrainPassengersEntity;
import com.ellefen.newtmc.R;

import java.util.List;

public class TrainRefundDetailUserAdapter extends BaseQuickAdapter<SysTrainPassengersEntity, BaseViewHolder> {
    /**
     * The receiver of check changes, set only through the OnCheckedChangeListener method.
     */
    private TrainRefundDetailUserAdapter.MyOnCheckedChangeListener OnCheckedChangeListener;
    private List<SysTrainPassengersEntity> data;

    public TrainRefundDetailUserAdapter(int layoutResId, @Nullable List<SysTrainPassengersEntity> data) {
        super(layoutResId, data);

        this.data = data;

    }

    @Override
    protected void convert(final BaseViewHolder helper, SysTrainPassengersEntity item) {
        // In this helper, setGone(id, true) shows the view and false hides it, so the divider is
        // hidden only on the first row.
        if(helper.getLayoutPosition()==0){
            helper.setGone(R.id.item_train_refund_detail_line,false);
        }else{
            helper.setGone(R.id.item_train_refund_detail_line,true);
        }
        String str;
        helper.setText(R.id.item_train_refund_detail_tv_name,item.getTP_PE_NAME()+"，")
                .setText(R.id.item_train_refund_detail_tv_fwf,"￥"+item.getTP_PE_SERVICE_FEE());

        // A seat number that already contains "号" is used as is; otherwise it is appended, so
        // "12A" becomes "12A号".
        if(item.getTP_SEATNO().contains("号")){
            str = item.getTP_SEATNO();
        }else{
            str = item.getTP_SEATNO()+"号";
        }

        // The checkbox and the three text colours follow the model's isChecked, so a recycled row
        // takes its look from its own item.
        if(item.isChecked()){
            helper.setChecked(R.id.item_train_refund_detail_check,true);
            helper.setTextColor(R.id.item_train_refund_detail_tv_name,mContext.getResources().getColor(R.color.text_color_blue));
            helper.setTextColor(R.id.item_train_refund_detail_tv_seat,mContext.getResources().getColor(R.color.text_color_blue));
            helper.setTextColor(R.id.item_train_refund_detail_tv_toast,mContext.getResources().getColor(R.color.text_color_blue));
        }else{
            helper.setChecked(R.id.item_train_refund_detail_check,false);
            helper.setTextColor(R.id.item_train_refund_detail_tv_name,mContext.getResources().getColor(R.color.text_color));
            helper.setTextColor(R.id.item_train_refund_detail_tv_seat,mContext.getResources().getColor(R.color.text_color));
            helper.setTextColor(R.id.item_train_refund_detail_tv_toast,mContext.getResources().getColor(R.color.text_color));
        }

        if(TextUtils.isEmpty(item.getTP_CX())){
            helper.setText(R.id.item_train_refund_detail_tv_seat,(str+"，"));
        }else{
            // Any coach suffix is stripped and re-added before the seat text. For example, coach
            // "05" with seat "12A号" gives "05车厢12A号，".
            helper.setText(R.id.item_train_refund_detail_tv_seat,(item.getTP_CX().replace("车厢","")+"车厢"+str+"，"));
        }

        // A passenger in the status_wtp state gets a visible checkbox and no state label. Any
        // other state hides the checkbox and shows the state string instead.
        if(mContext.getString(R.string.status_wtp).equals(item.getTP_REFOUND_STATES())){
            helper.setGone(R.id.item_train_refund_detail_check,true);
            helper.setGone(R.id.item_train_refund_detail_tv_state,false);
        }else{
            helper.setGone(R.id.item_train_refund_detail_check,false);
            helper.setGone(R.id.item_train_refund_detail_tv_state,true);
            helper.setText(R.id.item_train_refund_detail_tv_state,item.getTP_REFOUND_STATES());
        }

        // The listener is replaced on every bind. It recolours the same three views as the bind
        // step and reports helper.getLayoutPosition() read at change time, so the position is the
        // row's current place in the list.
        helper.setOnCheckedChangeListener(R.id.item_train_refund_detail_check, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    helper.setTextColor(R.id.item_train_refund_detail_tv_name,mContext.getResources().getColor(R.color.text_color_blue));
                    helper.setTextColor(R.id.item_train_refund_detail_tv_seat,mContext.getResources().getColor(R.color.text_color_blue));
                    helper.setTextColor(R.id.item_train_refund_detail_tv_toast,mContext.getResources().getColor(R.color.text_color_blue));
                } else {
                    helper.setTextColor(R.id.item_train_refund_detail_tv_name,mContext.getResources().getColor(R.color.text_color));
                    helper.setTextColor(R.id.item_train_refund_detail_tv_seat,mContext.getResources().getColor(R.color.text_color));
                    helper.setTextColor(R.id.item_train_refund_detail_tv_toast,mContext.getResources().getColor(R.color.text_color));
                }
                OnCheckedChangeListener.onCheckedChanged(helper.getLayoutPosition(), isChecked);
            }
        });
    }

    /**
     * Stores the callback that every checkbox change in this adapter is forwarded to; a later call
     * replaces the earlier callback.
     */
    public void OnCheckedChangeListener(TrainRefundDetailUserAdapter.MyOnCheckedChangeListener onCheckedChangeListener) {
        this.OnCheckedChangeListener = onCheckedChangeListener;
    }

    /**
     * position is the layout position of the row whose checkbox changed, and isChecked is its new
     * state.
     */
    public interface MyOnCheckedChangeListener {
        void onCheckedChanged(int position, boolean isChecked);
    }
}
