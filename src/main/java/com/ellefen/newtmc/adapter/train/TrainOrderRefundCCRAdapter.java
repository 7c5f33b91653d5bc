/*
 * Lists a train order's passengers on the refund screen and lets the user pick one of them.
 * getView binds each row like the order-detail rows (name, organisation, seat class, seat number,
 * car, service fee, price). It shows the selection box only for passengers whose refund state
 * matches status_wtp. The chosen passenger is recorded in two places: as the checked flag on the
 * entities in the shared list and as the passengerId field of the hosting
 * TrainOrderRefundActivity. Because of that cast, the context passed in must be that activity.
 */
package com.ellefen.newtmc.adapter.train;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ellefen.model.Entity.train.SysTrainPassengersEntity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.train.TrainOrderRefundActivity;

import java.util.List;

public class TrainOrderRefundCCRAdapter extends BaseAdapter {
    private Context context;
    private List<SysTrainPassengersEntity> passengersList;
    private ListView listView;
    private LayoutInflater inflater;

    /**
     * The list is kept by reference, so the checked flags written by the listener land on the
     * caller's own entities.
     */
    public TrainOrderRefundCCRAdapter(Context context, List<SysTrainPassengersEntity> passengersList, ListView listView) {
       this.context = context;
       this.passengersList = passengersList;
       this.listView = listView;
       this.inflater = LayoutInflater.from(this.context);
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view;
        // A fresh row is inflated and its child views are cached in a ViewHolder tag. A recycled
        // row reuses the cached views.
        if (convertView == null) {
            holder = new ViewHolder();
            view = this.inflater.inflate(R.layout.item_train_orderrefund_ccr, null);
            holder.tv_username = (TextView) view.findViewById(R.id.item_train_orderrefund_ccr_username);
            holder.tv_deptname = (TextView) view.findViewById(R.id.item_train_orderrefund_ccr_deptname);
            holder.tv_price = (TextView) view.findViewById(R.id.item_train_orderrefund_ccr_price);
            holder.tv_fwf = (TextView) view.findViewById(R.id.item_train_orderrefund_ccr_fwf);
            holder.tv_seat = (TextView) view.findViewById(R.id.item_train_orderrefund_ccr_seat);
            holder.tv_cx = (TextView) view.findViewById(R.id.item_train_orderrefund_ccr_cx);
            holder.tv_seatNum = (TextView) view.findViewById(R.id.item_train_orderrefund_ccr_num);
            holder.iv_user_logo = (ImageView) view.findViewById(R.id.item_train_orderrefund_ccr_userlogo);
            holder.ll_select =  view.findViewById(R.id.ll_select);
            holder.isCheck = (CheckBox)  view.findViewById(R.id.cb_select);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        SysTrainPassengersEntity passengersEntity = passengersList.get(position);
        holder.tv_username.setText(passengersEntity.getTP_PE_NAME());
        holder.tv_deptname.setText(passengersEntity.getTP_ORG_NAME());
        holder.tv_seat.setText(passengersEntity.getTP_SEATNAME());
        // Seat number and car follow the same rule as the order-detail rows. "12" shows as "12号",
        // text that already holds "号" is left as is, and car "5" shows as "5车". An empty value
        // hides the view and clears it.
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
        if (!"".equals(passengersEntity.getTP_CX())) {
            holder.tv_cx.setVisibility(View.VISIBLE);
            holder.tv_cx.setText(passengersEntity.getTP_CX() + "车");
        } else {
            holder.tv_cx.setVisibility(View.GONE);
            holder.tv_cx.setText("");
        }
        holder.tv_fwf.setText(passengersEntity.getTP_PE_SERVICE_FEE() + "");
        holder.tv_price.setText(passengersEntity.getTP_PRICE() + "");
        // Only passengers whose refund state equals the status_wtp string get the selection area.
        // For all others it is hidden on every bind, so a recycled row does not keep it.
        if (passengersEntity.getTP_REFOUND_STATES().equals(context.getString(R.string.status_wtp))) {
            holder.ll_select.setVisibility(View.VISIBLE);
        } else {
            holder.ll_select.setVisibility(View.GONE);
        }
        // The recycled box's listener is removed before the box is set, so binding a row does not
        // run it. This row's listener is attached afterwards.
        holder.isCheck.setOnCheckedChangeListener(null);
        // The box follows the entity's flag, not its own previous state, because the same CheckBox
        // is reused for different passengers.
        if (passengersEntity.isChecked()) {
            holder.isCheck.setChecked(true);
        } else {
            holder.isCheck.setChecked(false);
        }
        selectPassenger(holder.isCheck, passengersEntity, position);
        return view;
    }
    /**
     * Attaches a listener that captures this row's entity and position. getView calls this after
     * setting the box, so it replaces the listener of the passenger the view showed before.
     */
    private void selectPassenger(CheckBox checkBox, final SysTrainPassengersEntity passengersEntity, final int position) {
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking the selected passenger clears its flag and passengerId, so no refund
                // is sent for a passenger the screen shows as deselected.
                if (isChecked) {
                    // single choice: only the checked passenger stays selected
                    for (int i = 0; i < passengersList.size(); i++) {
                        // Example with three rows and row 1 checked: rows 0 and 2 get false, row 1
                        // gets true, and its TP_ID becomes the activity's passengerId.
                        if (i == position) {
                            passengersList.get(i).setIsChecked(true);
                            ((TrainOrderRefundActivity) context).passengerId = passengersEntity.getTP_ID();
                        } else {
                            passengersList.get(i).setIsChecked(false);
                        }
                    }
                    // Rebinding every row makes the other visible boxes follow their cleared
                    // flags. Their listeners are detached during that rebind, so the loop is not
                    // re-entered.
                    notifyDataSetChanged();
                } else if (passengersEntity.isChecked()) {
                    passengersEntity.setIsChecked(false);
                    ((TrainOrderRefundActivity) context).passengerId = "";
                }
            }
        });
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
        public LinearLayout ll_select;
        public CheckBox isCheck;
    }
}
