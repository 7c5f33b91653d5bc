/*
 * Binds a list of train passengers to rows of an order-detail list, one SysTrainPassengersEntity
 * per row, through the BaseAdapter contract. getView inflates item_train_orderinfo_ccr only when
 * no recycled view is given and caches its child views in a ViewHolder kept as the view's tag. It
 * then fills name, organisation, seat class, seat number, car, service fee and price from the
 * entity. A refund-state value picks which of two status labels, if either, is shown. The adapter
 * reads the list it was given by reference, so changes to that list show on the next bind.
 */
package com.ellefen.newtmc.adapter.train;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ellefen.model.Entity.train.SysTrainPassengersEntity;
import com.ellefen.newtmc.R;

import java.util.List;

public class TrainOrderInfoCCRAdapter extends BaseAdapter {
    private Context myContext;
    private List<SysTrainPassengersEntity> passengersList;
    private String states;
    private ListView listView;
    private LayoutInflater mInflater;

    /**
     * The inflater is made once here from the given context. The context is kept because getView
     * reads status strings from its resources.
     */
    public TrainOrderInfoCCRAdapter(List<SysTrainPassengersEntity> passengersList, Context mContext, ListView listView, String states) {
        this.passengersList=passengersList;
        this.myContext = mContext;
        this.listView = listView;
        this.states=states;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return passengersList.size();
    }

    @Override
    public Object getItem(int position) {
        return passengersList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the list positions, so a row's id changes when rows are inserted or removed
        // before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // views are looked up once. Later binds reuse them through the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_train_orderinfo_ccr, null);
            holder = new ViewHolder();
            holder.tv_username = (TextView) convertView.findViewById(R.id.item_train_orderinfo_ccr_username);
            holder.tv_deptname = (TextView) convertView.findViewById(R.id.item_train_orderinfo_ccr_deptname);
            holder.tv_price = (TextView) convertView.findViewById(R.id.item_train_orderinfo_ccr_price);
            holder.tv_fwf = (TextView) convertView.findViewById(R.id.item_train_orderinfo_ccr_fwf);
            holder.tv_seat = (TextView) convertView.findViewById(R.id.item_train_orderinfo_ccr_seat);
            holder.tv_cx = (TextView) convertView.findViewById(R.id.item_train_orderinfo_ccr_cx);
            holder.tv_seatNum = (TextView) convertView.findViewById(R.id.item_train_orderinfo_ccr_num);
            holder.iv_user_logo = (ImageView) convertView.findViewById(R.id.item_train_orderinfo_ccr_userlogo);
            holder.tv_status_name_huang =  convertView.findViewById(R.id.tv_status_name_huang);
            holder.tv_status_name_red =  convertView.findViewById(R.id.tv_status_name_red);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field below is set on each bind, with visibility set in both branches, because a
        // recycled row still holds the previous passenger's values.
        SysTrainPassengersEntity passengersEntity = passengersList.get(position);
        holder.tv_username.setText(passengersEntity.getTP_PE_NAME());
        holder.tv_deptname.setText(passengersEntity.getTP_ORG_NAME());
        holder.tv_seat.setText(passengersEntity.getTP_SEATNAME());
        // An empty seat number hides the view and clears its text. Otherwise "号" is added only
        // when missing: "05" becomes "05号", while "05号" is shown as it is.
        if (!"".equals(passengersEntity.getTP_SEATNO())) {
            holder.tv_seatNum.setVisibility(View.VISIBLE);
            if (passengersEntity.getTP_SEATNO().contains("号")) {
                holder.tv_seatNum.setText(passengersEntity.getTP_SEATNO());
            } else {
                holder.tv_seatNum.setText(passengersEntity.getTP_SEATNO() + "号");
            }
        } else {
            holder.tv_seatNum.setVisibility(View.GONE);
            holder.tv_seatNum.setText("");
        }
        // The car follows the same rule: "3" is shown as "3车", and an empty value hides the view
        // and clears it.
        if (!"".equals(passengersEntity.getTP_CX())) {
            holder.tv_cx.setVisibility(View.VISIBLE);
            holder.tv_cx.setText(passengersEntity.getTP_CX() + "车");
        } else {
            holder.tv_cx.setVisibility(View.GONE);
            holder.tv_cx.setText("");
        }
        // Concatenating with "" turns the fee and price values into text, whatever type the
        // getters return.
        holder.tv_fwf.setText(passengersEntity.getTP_PE_SERVICE_FEE() + "");
        holder.tv_price.setText(passengersEntity.getTP_PRICE() + "");
        // The refund state is compared with two string resources. status_tpsq shows only the huang
        // label, status_ytp shows only the red label, and any other value hides both. Calling
        // equals on the resource string means a null state falls through to the last branch.
        if (myContext.getString(R.string.status_tpsq).equals(passengersEntity.getTP_REFOUND_STATES())){
            holder.tv_status_name_huang.setVisibility(View.VISIBLE);
            holder.tv_status_name_red.setVisibility(View.GONE);
        }else if (myContext.getString(R.string.status_ytp).equals(passengersEntity.getTP_REFOUND_STATES())) {
            holder.tv_status_name_red.setVisibility(View.VISIBLE);
            holder.tv_status_name_huang.setVisibility(View.GONE);
        }else {
            holder.tv_status_name_huang.setVisibility(View.GONE);
            holder.tv_status_name_red.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        public TextView tv_username;
        public TextView tv_deptname;
        public TextView tv_seat;
        public TextView tv_seatNum;
        public TextView tv_cx;
        public TextView tv_price;
        public TextView tv_fwf;
        public ImageView iv_user_logo;
        public TextView tv_status_name_huang;
        public TextView tv_status_name_red;
    }
}
