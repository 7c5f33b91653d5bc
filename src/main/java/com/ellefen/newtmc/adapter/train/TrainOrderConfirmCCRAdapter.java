/*
 * Lists an order's passengers, one row each, from a list of SysTrainPassengersEntity. getView
 * inflates item_train_confrim_ccr or reuses a recycled row through its ViewHolder tag, then writes
 * the entity's TP_PE_NAME, TP_PE_CLASS, TP_PE_NO and TP_ORG_NAME values into four text views.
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

public class TrainOrderConfirmCCRAdapter extends BaseAdapter {
    private List<SysTrainPassengersEntity> passengersList;
    private LayoutInflater mInflater;

    /**
     * The passenger list is kept by reference, so later changes to it are reflected in getCount
     * and the rows once the adapter is notified.
     */
    public TrainOrderConfirmCCRAdapter(List<SysTrainPassengersEntity> passengersList,
                                       Context context,
                                       ListView listView) {
        this.passengersList = passengersList;
        mInflater = LayoutInflater.from(context);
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

    /**
     * A new row gets its views looked up and cached in the tag; a recycled row reads them back and
     * only the text is rebound.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_train_confrim_ccr, null);//动态加载layout布局模板
            viewHolder = new ViewHolder();
            viewHolder.tv_username = (TextView) convertView
                    .findViewById(R.id.item_train_confrim_ccr_username);
            viewHolder.tv_userid = (TextView) convertView
                    .findViewById(R.id.item_train_confrim_ccr_userid);
            viewHolder.tv_deptid = (TextView) convertView
                    .findViewById(R.id.item_train_confrim_ccr_deptid);
            viewHolder.tv_deptname = (TextView) convertView
                    .findViewById(R.id.item_train_confrim_ccr_deptname);
            viewHolder.tv_zj_name = (TextView) convertView
                    .findViewById(R.id.item_train_confrim_ccr_zjname);
            viewHolder.tv_zjh = (TextView) convertView
                    .findViewById(R.id.item_train_confrim_ccr_zjh);
            viewHolder.iv_user_logo = (ImageView) convertView
                    .findViewById(R.id.item_train_confirm_ccr_userlogo);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Positions index the passenger list directly, so getCount and this lookup always agree.
        SysTrainPassengersEntity sysCommPassengerEntity = passengersList
                .get(position);
        viewHolder.tv_username.setText(sysCommPassengerEntity.getTP_PE_NAME());
        viewHolder.tv_zj_name.setText(sysCommPassengerEntity.getTP_PE_CLASS());
        viewHolder.tv_zjh.setText(sysCommPassengerEntity.getTP_PE_NO());
        viewHolder.tv_deptname.setText(sysCommPassengerEntity.getTP_ORG_NAME());
        return convertView;
    }

    /**
     * Cached row views, stored in the row's tag so recycled rows skip findViewById.
     */
    class ViewHolder {
        public TextView tv_username;
        public TextView tv_userid;
        public TextView tv_deptid;
        public TextView tv_deptname;
        public TextView tv_zjh;
        public TextView tv_zj_name;
        public ImageView iv_user_logo;

    }


}
