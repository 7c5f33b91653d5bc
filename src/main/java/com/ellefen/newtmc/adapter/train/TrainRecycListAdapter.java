/*
 * Binds train search results, one row per train and seat option. A null seat name (getName) marks
 * a row with nothing bookable. That row hides the remaining-ticket, price and price-symbol views,
 * shows the note or a fixed label in the seat slot, and greys every text and icon. Otherwise the
 * row shows seat name, price and remaining count in normal colours. Each branch sets every
 * visibility, colour, text size and icon the other touches, so a recycled row keeps nothing from
 * its previous item. addOnClickListener routes taps on item_train_list_lin_type to the adapter's
 * child-click listener.
 */
package com.ellefen.newtmc.adapter.train;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellefen.common.Util;
import com.ellefen.model.Entity.train.TrainAppEntity;
import com.ellefen.newtmc.R;

import java.util.List;

public class TrainRecycListAdapter extends BaseQuickAdapter<TrainAppEntity, BaseViewHolder> {


    public TrainRecycListAdapter(@Nullable List<TrainAppEntity> data) {
        super(R.layout.item_train_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainAppEntity item) {

        // Station names and times are shown as given. Duration is formatted through
        // Util.CalculateTime before display.
        helper.setText(R.id.item_train_list_cfstation, item.getF_name())
                .setText(R.id.item_train_list_ddstation, item.getT_name())
                .setText(R.id.item_train_list_cftime, item.getF_time())
                .setText(R.id.item_train_list_ddtime, item.getT_time())
                .setText(R.id.item_train_list_duration, Util.CalculateTime(item.getDuration()))
                .setText(R.id.item_train_list_number, item.getNumber())
                .setText(R.id.item_train_list_type, item.getTrainName())
                .addOnClickListener(R.id.item_train_list_lin_type);

        // The seat view is fetched directly because its text size changes per branch, and the
        // helper is not used for that here.
        final TextView item_train_list_seat = (TextView)helper.getView(R.id.item_train_list_seat);

        // A null seat name is the only condition that selects the greyed layout; an empty but
        // non-null name still takes the normal branch.
        if(item.getName() == null){
            helper.setVisible(R.id.item_train_list_yupiao,false);
            helper.setVisible(R.id.item_train_list_price,false);
            helper.setVisible(R.id.item_train_list_pricefh,false);
            helper.setVisible(R.id.item_train_list_qi,false);


            // An empty or null note falls back to a fixed label at size 14; a real note is shown
            // at 12, a smaller size than the fixed label.
            if(TextUtils.isEmpty( item.getNote())){
                helper.setText(R.id.item_train_list_seat,"已售空");
                item_train_list_seat.setTextSize(14);
            }else{
                helper.setText(R.id.item_train_list_seat,item.getNote());
                item_train_list_seat.setTextSize(12);
            }

            // Every text view in the row is set to the grey colour here, mirroring the list of
            // views recoloured in the normal branch.
            helper.setTextColor(R.id.item_train_list_cftime,mContext.getResources().getColor(R.color.text_color_gray_new));
            helper.setTextColor(R.id.item_train_list_ddtime,mContext.getResources().getColor(R.color.text_color_gray_new));
            helper.setTextColor(R.id.item_train_list_ddstation,mContext.getResources().getColor(R.color.text_color_gray_new));
            helper.setTextColor(R.id.item_train_list_cfstation,mContext.getResources().getColor(R.color.text_color_gray_new));
            helper.setTextColor(R.id.item_train_list_duration,mContext.getResources().getColor(R.color.text_color_gray_new));
            helper.setTextColor(R.id.item_train_list_number,mContext.getResources().getColor(R.color.text_color_gray_new));
            helper.setTextColor(R.id.item_train_list_seat,mContext.getResources().getColor(R.color.text_color_gray_new));
            helper.setTextColor(R.id.item_train_list_type,mContext.getResources().getColor(R.color.text_color_gray_new));

            // F_first "Y" selects the start icon and T_last "Y" the end icon; anything else,
            // including null, shows the pass-through icon. These are the grey variants.
            if("Y".equals(item.getF_first())){
                helper.setImageResource(R.id.item_train_list_startimg,R.mipmap.icon_start_grey);
            }else{
                helper.setImageResource(R.id.item_train_list_startimg,R.mipmap.icon_past_grey);
            }

            if("Y".equals(item.getT_last())){
                helper.setImageResource(R.id.item_train_list_endimg,R.mipmap.icon_end_grey);
            }else {
                helper.setImageResource(R.id.item_train_list_endimg,R.mipmap.icon_past_grey);
            }
        }else{
            // Visibility is restored for all four views hidden by the other branch, since this row
            // may be recycled from a sold-out item.
            helper.setVisible(R.id.item_train_list_yupiao,true);
            helper.setVisible(R.id.item_train_list_price,true);
            helper.setVisible(R.id.item_train_list_pricefh,true);
            helper.setVisible(R.id.item_train_list_qi,true);

            helper.setTextColor(R.id.item_train_list_cftime,mContext.getResources().getColor(R.color.text_color_blue));
            helper.setTextColor(R.id.item_train_list_ddtime,mContext.getResources().getColor(R.color.text_color));
            helper.setTextColor(R.id.item_train_list_ddstation,mContext.getResources().getColor(R.color.text_color_one));
            helper.setTextColor(R.id.item_train_list_cfstation,mContext.getResources().getColor(R.color.text_color_one));
            helper.setTextColor(R.id.item_train_list_duration,mContext.getResources().getColor(R.color.text_color_one));
            helper.setTextColor(R.id.item_train_list_number,mContext.getResources().getColor(R.color.text_color));
            helper.setTextColor(R.id.item_train_list_seat,mContext.getResources().getColor(R.color.text_color));
            helper.setTextColor(R.id.item_train_list_type,mContext.getResources().getColor(R.color.text_color));
            // The text size is reset to 14 because a recycled view may still carry the 12 set for
            // a long note.
            item_train_list_seat.setTextSize(14);
            // Price and quantity are concatenated with "" so a null prints as the text null rather
            // than throwing; the quantity is followed by the "张" suffix.
            helper.setText(R.id.item_train_list_price,String.valueOf(""+item.getPrice()));
            helper.setText(R.id.item_train_list_seat, ""+item.getName());
            helper.setText(R.id.item_train_list_yupiao, String.valueOf("" + item.getQty())+"张");

            // Same icon choice as the greyed branch, using the normal-colour icon resources.
            if("Y".equals(item.getF_first())){
                helper.setImageResource(R.id.item_train_list_startimg,R.mipmap.icon_start);
            }else{
                helper.setImageResource(R.id.item_train_list_startimg,R.mipmap.icon_past);
            }

            if("Y".equals(item.getT_last())){
                helper.setImageResource(R.id.item_train_list_endimg,R.mipmap.icon_end);
            }else {
                helper.setImageResource(R.id.item_train_list_endimg,R.mipmap.icon_past);
            }
        }

    }
}
