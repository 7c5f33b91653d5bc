/*
 * Shows each seat option as a row with its name, price, the shared fwf text, the remaining count
 * and a radio button, and keeps exactly one seat selected. Selection lives in the seat items
 * themselves: checking a radio marks that item checked and every other item unchecked, sends the
 * seat's price, name and code to the hosting TrainOrderAddActivity, then redraws the list so the
 * rows follow the model. The context passed in must therefore be a TrainOrderAddActivity.
 */
package com.ellefen.newtmc.adapter.train;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ellefen.model.ViewModel.train.ViewTrainSeatData;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.train.TrainOrderAddActivity;

import java.util.List;

/**
 * 预定车票页面座位选择adapter
 */
public class TrainAddOrderSeatAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<ViewTrainSeatData> seatData;
    /**
     * The same text is shown in every row, whatever the seat.
     */
    private String fwf;
    private Context context;
    private ListView listView;

    /**
     * The seat list is kept by reference, so the checked flags set by the click listener are
     * written into the caller's own items.
     */
    public TrainAddOrderSeatAdapter(Context context, List<ViewTrainSeatData> seatData, String fwf, ListView listView) {
        this.context = context;
        this.seatData = seatData;
        this.fwf = fwf;
        this.listView = listView;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return seatData.size();
    }

    @Override
    public Object getItem(int i) {
        return seatData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, final ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // The row layout is inflated once per new row; recycled rows reuse the views cached in
            // the ViewHolder tag.
            view = inflater.inflate(R.layout.item_train_seat, null);
            holder.tvSeatName = (TextView) view.findViewById(R.id.item_train_seat_name);
            holder.tvSeatPrice = (TextView) view.findViewById(R.id.item_train_seat_price);
            holder.tvfwf = (TextView) view.findViewById(R.id.item_train_seat_fwf);
            holder.tvyuzuo = (TextView) view.findViewById(R.id.item_train_seat_yuzuo);
            holder.radio = (RadioButton) view.findViewById(R.id.item_train_seat_radio);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ViewTrainSeatData seatData1 = seatData.get(i);
        holder.tvSeatName.setText(seatData1.getName());
        holder.tvSeatPrice.setText(seatData1.getPrice());
        holder.tvfwf.setText(fwf);
        // Remaining tickets with a 张 suffix, e.g. 5 becomes 5张.
        holder.tvyuzuo.setText(seatData1.getYupiao() + "张");
        // The recycled row's listener is removed before setChecked below, so binding a seat does
        // not run it. The new listener then replaces it, so a click always reports this row's
        // position.
        holder.radio.setOnCheckedChangeListener(null);
        // The radio follows the item's checked flag rather than the recycled view's old state.
        if (seatData1.ischecked()) {
            holder.radio.setChecked(true);
        } else {
            holder.radio.setChecked(false);
        }
        setOnClick(holder.radio, i);
        return view;
    }

    class ViewHolder {
        TextView tvSeatName;//座位名
        TextView tvSeatPrice;//座位价格
        TextView tvfwf;//服务费
        TextView tvyuzuo;//余座个数
        RadioButton radio;
    }

    /**
     * Only a change to checked acts; unchecking a radio does nothing. The loop runs over every
     * item, so one click checks the clicked seat and clears all the others.
     */
    private void setOnClick(RadioButton radio, final int position) {
        radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    for (int i = 0; i < seatData.size(); i++) {
                        if (position == i) {
                            seatData.get(i).setIschecked(true);
                            String price = seatData.get(i).getPrice();   //算座位的价格
                            String name = seatData.get(i).getName();     //是什么座位
                            String code = seatData.get(i).getCode();     //是什么座位的code码
                            // Price text must be numeric, e.g. 553.5; otherwise parseDouble throws
                            // NumberFormatException before the activity is told.
                            Double newPrice = Double.parseDouble(price);
                            ((TrainOrderAddActivity) context).SetSumJE(newPrice, name,code);
                            ((TrainOrderAddActivity) context).isShowChaiBiao();
                            ((TrainOrderAddActivity) context).isShowChooseSeat();  //选座位
                        } else {
                            seatData.get(i).setIschecked(false);
                        }
                    }
                    // Redraws all rows so the previously checked radio is shown unchecked.
                    notifyDataSetChanged();
                }
            }
        });
    }
}
