/*
 * Shows the passengers of a hotel order as read-only ListView rows, each built from the
 * item_hotel_order_rzr layout and reused through a ViewHolder stored as the view's tag. getView
 * writes each passenger's name, user id and organisation. It hides the delete and info sections on
 * every bind, so no row of this adapter offers those parts of the layout.
 */
package com.ellefen.newtmc.adapter.hotel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ellefen.model.Entity.hotel.SysHotelPassengersEntity;
import com.ellefen.newtmc.R;

import java.util.ArrayList;
import java.util.List;

public class HotelOrderConfirmUserAdapter extends BaseAdapter {
    private Context myContext;
    private LayoutInflater mInflater;
    private List<SysHotelPassengersEntity> listData = new ArrayList<>();
    /**
     * A shared field rather than a local: each getView call overwrites it, so it only ever refers
     * to the row bound last.
     */
    private ViewHolder mHolder;
    private ListView listView;

    public HotelOrderConfirmUserAdapter(Context context, List<SysHotelPassengersEntity> listData, ListView listView) {
        myContext = context;
        this.listView = listView;
        this.listData = listData;
        mInflater = LayoutInflater.from(myContext);
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int i) {
        return listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        mHolder = null;
        if (null == convertView) {
            // Inflated against the parent for its layout params but not attached, since the
            // ListView adds the returned view itself.
            convertView = mInflater.inflate(R.layout.item_hotel_order_rzr, parent, false);
            mHolder = new ViewHolder();
            mHolder.rootView = convertView.findViewById(R.id.item_hotel_order_rzr_rootView);
            mHolder.iv_user_logo = (ImageView) convertView.findViewById(R.id.item_hotel_order_rzr_userlogo);
            mHolder.htv_userid = (TextView) convertView.findViewById(R.id.item_hotel_order_rzr_userid);
            mHolder.tv_username = (TextView) convertView.findViewById(R.id.item_hotel_order_rzr_username);
            mHolder.htv_deptid = (TextView) convertView.findViewById(R.id.item_hotel_order_rzr_deptid);
            mHolder.tv_deptname = (TextView) convertView.findViewById(R.id.item_hotel_order_rzr_deptname);
            mHolder.ll_del = (LinearLayout) convertView.findViewById(R.id.item_hotel_order_rzr_delete);
            mHolder.ll_info = (LinearLayout) convertView.findViewById(R.id.item_hotel_order_rzr_userinfo);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // Every element of listData must be a SysHotelPassengersEntity for this cast to hold.
        SysHotelPassengersEntity entity = (SysHotelPassengersEntity) getItem(position);
        // Both sections are hidden on every bind, new or recycled, so no row ever shows them.
        mHolder.ll_info.setVisibility(View.GONE);
        mHolder.ll_del.setVisibility(View.GONE);
        mHolder.tv_username.setText(entity.getHP_USER_NAME());
        mHolder.htv_userid.setText(entity.getHP_USER_ID());
        // The organisation value is written to both the department name and the department id
        // views; no separate id is read.
        mHolder.tv_deptname.setText(entity.getHP_USER_ORG());
        mHolder.htv_deptid.setText(entity.getHP_USER_ORG());
        return convertView;
    }


    /**
     * Holds the row's looked-up child views for reuse.
     */
    public static class ViewHolder {
        public View rootView;
        public ImageView iv_user_logo;
        public TextView tv_username;
        public TextView htv_userid;
        public TextView tv_deptname;
        public TextView htv_deptid;
        public LinearLayout ll_del;
        public LinearLayout ll_info;
        public int position;
    }

}
