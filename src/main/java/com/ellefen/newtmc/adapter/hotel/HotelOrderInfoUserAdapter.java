/*
 * Shows hotel order passengers in a ListView and opens HotelOrderUserInfoActivity when a passenger
 * is tapped, passing the passenger under the bundle key "userinfo" with request code 1 through
 * Common.ToPageResult. Two paths lead there: a click listener on each row's info section, and one
 * item click listener on the whole ListView. The type string given at construction decides whether
 * the context is cast to HotelTaskInfoActivity ("task") or to HotelOrderInfoActivity.
 */
package com.ellefen.newtmc.adapter.hotel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ellefen.model.Entity.hotel.SysHotelPassengersEntity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.hotel.HotelOrderInfoActivity;
import com.ellefen.newtmc.acivity.hotel.HotelOrderUserInfoActivity;
import com.ellefen.newtmc.acivity.hotel.HotelTaskInfoActivity;
import com.ellefen.newtmc.utils.Common.Common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotelOrderInfoUserAdapter extends BaseAdapter {
    private Context myContext;
    private LayoutInflater mInflater;
    private List<SysHotelPassengersEntity> listData = new ArrayList<>();
    private ViewHolder mHolder;
    private ListView listView;
    /**
     * Only "task" selects HotelTaskInfoActivity as the launching screen; any other value, null
     * included, selects HotelOrderInfoActivity.
     */
    private String type;

    public HotelOrderInfoUserAdapter(Context context, List<SysHotelPassengersEntity> listData, ListView listView,String type) {
        myContext = context;
        this.listView = listView;
        this.listData = listData;
        this.type = type;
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
            convertView = mInflater.inflate(R.layout.item_hotel_order_rzr, parent, false);
            mHolder = new ViewHolder();
            mHolder.rootView = convertView.findViewById(R.id.item_hotel_order_rzr_rootView);
            mHolder.ll_delete = (LinearLayout) convertView.findViewById(R.id.item_hotel_order_rzr_delete);
            mHolder.iv_user_logo = (ImageView) convertView.findViewById(R.id.item_hotel_order_rzr_userlogo);
            mHolder.htv_userid = (TextView) convertView.findViewById(R.id.item_hotel_order_rzr_userid);
            mHolder.tv_username = (TextView) convertView.findViewById(R.id.item_hotel_order_rzr_username);
            mHolder.htv_deptid = (TextView) convertView.findViewById(R.id.item_hotel_order_rzr_deptid);
            mHolder.tv_deptname = (TextView) convertView.findViewById(R.id.item_hotel_order_rzr_deptname);
            mHolder.ll_user_info = (LinearLayout) convertView.findViewById(R.id.item_hotel_order_rzr_userinfo);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        SysHotelPassengersEntity entity = (SysHotelPassengersEntity) getItem(position);
        mHolder.tv_username.setText(entity.getHP_USER_NAME());
        mHolder.htv_userid.setText(entity.getHP_USER_ID());
        mHolder.tv_deptname.setText(entity.getHP_USER_ORG());
        mHolder.htv_deptid.setText(entity.getHP_USER_ORG());
        // The delete section is hidden on every bind, so no row here offers removal.
        mHolder.ll_delete.setVisibility(View.GONE);
        // A new listener is set on every bind, so a recycled row opens the passenger now at this
        // position, not the one it showed before.
        mHolder.ll_user_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The entity must be Serializable at runtime, or this cast throws
                // ClassCastException when the row is tapped.
                bundle.putSerializable("userinfo", (Serializable) listData.get(position));
                if("task".equals(type)) {
                    // The context must really be the activity chosen by type; otherwise the cast
                    // fails with ClassCastException at click time, not at construction.
                    Common.ToPageResult((HotelTaskInfoActivity) myContext, HotelOrderUserInfoActivity.class, 1, bundle);
                }else {
                    Common.ToPageResult((HotelOrderInfoActivity) myContext, HotelOrderUserInfoActivity.class, 1, bundle);
                }
            }
        });
        // Each getView call replaces the ListView's single item listener; this one uses the
        // position from the click event instead of the captured one, so any replacement behaves
        // the same.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("userinfo", (Serializable) listData.get(position));
                if("task".equals(type)) {
                    Common.ToPageResult((HotelTaskInfoActivity) myContext, HotelOrderUserInfoActivity.class, 1, bundle);
                }else {
                    Common.ToPageResult((HotelOrderInfoActivity) myContext, HotelOrderUserInfoActivity.class, 1, bundle);
                }
            }
        });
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
        public LinearLayout ll_user_info;
        public LinearLayout ll_delete;
        public int position;
    }

}
