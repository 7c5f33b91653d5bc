/*
 * Lists the seat classes of a train with the seat name, the price, one shared service-fee text and
 * the number of seats left, and lets the user pick exactly one through the radio buttons. The
 * selection is held in each ViewTrainSeatData's ischecked flag. Checking a radio marks that seat,
 * clears every other seat, and passes the price, name and code to the hosting
 * TCTrainOrderAddActivity. notifyDataSetChanged then rebinds the rows so their radios match the
 * flags. The context must be that activity, or the casts in the listener throw.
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
import com.ellefen.newtmc.acivity.tctrain.TCTrainOrderAddActivity;

import java.util.List;

public class TCTrainAddOrderSeatAdapter extends BaseAdapter {
    private Context context;
    private List<ViewTrainSeatData> seatData;
    /**
     * The same text is shown on every row.
     */
    private String fwf;
    private LayoutInflater inflater;
    private ListView listView;

    public TCTrainAddOrderSeatAdapter(Context context, List<ViewTrainSeatData> seatData,String fwf,ListView listView) {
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if(view == null){
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_train_seat,null);
            holder.tvSeatName = (TextView)view.findViewById(R.id.item_train_seat_name);//座位名称
            holder.tvSeatPrice = (TextView)view.findViewById(R.id.item_train_seat_price);//座位票价
            holder.tvfwf = (TextView)view.findViewById(R.id.item_train_seat_fwf);//服务费
            holder.tvyuzuo = (TextView)view.findViewById(R.id.item_train_seat_yuzuo);//余座情况
            holder.radio = (RadioButton) view.findViewById(R.id.item_train_seat_radio);//座位选择
            view.setTag(holder);
        }else{
            holder = (ViewHolder)view.getTag();
        }
        ViewTrainSeatData seatData1 = seatData.get(i);
        holder.tvSeatName.setText(seatData1.getName());
        holder.tvSeatPrice.setText(seatData1.getPrice());
        holder.tvfwf.setText(fwf);
        // The count of remaining seats, followed by "张".
        holder.tvyuzuo.setText(seatData1.getYupiao()+"张");
        // The recycled radio's listener is removed before setChecked, so binding a seat does not
        // run it. This row's listener is attached afterwards.
        holder.radio.setOnCheckedChangeListener(null);
        // The radio is driven only by the model flag, so a recycled row never carries over the
        // previous seat's checked state.
        if (seatData1.ischecked()){
            holder.radio.setChecked(true);
        }else{
            holder.radio.setChecked(false);
        }
        // The new listener captures this row's position, so a recycled radio reports the seat it
        // now shows.
        setOnClick(holder.radio,i);
        return view;
    }

    /**
     * 单选
     * @param radio
     */
    private void setOnClick(final RadioButton radio, final int position) {
        radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Unchecked events are ignored; the data changes only when a radio turns on.
                if (b){
                    for (int i=0;i<seatData.size();i++){
                        // Only the tapped position is marked and reported to the activity; every
                        // other seat is cleared, which makes the choice single.
                        if (position == i){
                            seatData.get(i).setIschecked(true);
                            String price = seatData.get(i).getPrice();
                            String seatName = seatData.get(i).getName();
                            String seatCode = seatData.get(i).getCode();
                            // The price text must parse as a double, e.g. "553.5" gives 553.5;
                            // text that does not parse throws NumberFormatException before the
                            // activity is told anything.
                            Double dJe = Double.parseDouble(price);
                            ((TCTrainOrderAddActivity) context).SetSumJE(dJe,seatName,seatCode);
                            ((TCTrainOrderAddActivity) context).isShowChaiBiao();
                            ((TCTrainOrderAddActivity) context).isShowChooseSeat();
                        }else{
                            seatData.get(i).setIschecked(false);
                        }
                    }
                    // Rebinding redraws the other radios from their cleared flags; without it, a
                    // radio checked earlier would stay on screen.
                    notifyDataSetChanged();
                }
            }
        });
    }

    class ViewHolder{
        TextView tvSeatName;//座位名称
        TextView tvSeatPrice;//座位票价
        TextView tvfwf;//服务费
        TextView tvyuzuo;//余座情况
        RadioButton radio;//座位选择
    }
}
