/*
 * Supplies the ListView rows of guests chosen for a hotel booking, each showing a name, a user ID
 * and an organisation, with a delete control on every row. getView recycles rows through the
 * ViewHolder stored as the view's tag. A delete click opens a confirmation dialog through
 * dialog(position), and on confirmation the hosting activity, chosen by the type string, removes
 * the item. This adapter reads listData but never changes it.
 */
package com.ellefen.newtmc.adapter.hotel;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.ellefen.model.Entity.hotel.SysHotelPassengersEntity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.hotel.HotelOrderAddActivity;
import com.ellefen.newtmc.acivity.hotel.HotelOrderAddSignActivity;
import com.ellefen.newtmc.acivity.ttyhotel.TTYHotelBookingActivity;

import java.util.ArrayList;
import java.util.List;

public class HotelOrderUserAdapter extends BaseAdapter {
    private Context myContext;
    /**
     * Picks the activity class myContext is cast to when a removal is confirmed; null counts as
     * any other value.
     */
    private String type;
    private String states;
    private LayoutInflater mInflater;
    private ListView listView;
    /**
     * The constructor replaces this with the caller's list, so the adapter shows that same list
     * object, and its size drives getCount.
     */
    private List<SysHotelPassengersEntity> listData = new ArrayList<>();

    /**
     * context must be an instance of the activity that matches type, because dialog casts it
     * without checking; a mismatch throws ClassCastException on confirm.
     */
    public HotelOrderUserAdapter(Context context, List<SysHotelPassengersEntity> listData, ListView listView, String type, String state) {
        this.myContext = context;
        this.listView = listView;
        this.listData = listData;
        this.type = type;
        this.states = state;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.listData.size();
    }

    @Override
    public Object getItem(int position) {
        return this.listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are only positions, so they shift when an earlier guest is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are inflated and looked up only for a new row; a recycled row reuses the
        // holder saved in its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_hotel_order_rzr, parent, false);
            holder = new ViewHolder();
            holder.rootView = convertView.findViewById(R.id.item_hotel_order_rzr_rootView);
            holder.ll_delete = convertView.findViewById(R.id.item_hotel_order_rzr_delete);
            holder.iv_user_logo = convertView.findViewById(R.id.item_hotel_order_rzr_userlogo);
            holder.htv_userid = convertView.findViewById(R.id.item_hotel_order_rzr_userid);
            holder.tv_username = convertView.findViewById(R.id.item_hotel_order_rzr_username);
            holder.htv_deptid = convertView.findViewById(R.id.item_hotel_order_rzr_deptid);
            holder.tv_deptname = convertView.findViewById(R.id.item_hotel_order_rzr_deptname);
            holder.ll_user_info = convertView.findViewById(R.id.item_hotel_order_rzr_userinfo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SysHotelPassengersEntity item = (SysHotelPassengersEntity) getItem(position);
        // Only an exactly empty document name falls back to HP_USER_NAME; any other value, null
        // included, is passed to setText as it is.
        String CName = item.getHP_USER_ZJNAME();
        if ("".equals(CName)) {
            holder.tv_username.setText(item.getHP_USER_NAME());
        } else {
            holder.tv_username.setText(item.getHP_USER_ZJNAME());
        }
        holder.htv_userid.setText(item.getHP_USER_ID());
        holder.tv_deptname.setText(item.getHP_USER_ORG());
        holder.htv_deptid.setText(item.getHP_USER_ORG());

        // The listener is replaced on every bind, so a recycled row deletes the position it shows
        // now, not the one it was created for.
        holder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog(position);
            }
        });

        return convertView;
    }

    /**
     * Shows a centred confirmation dialog; position is the adapter index captured when the row was
     * bound.
     */
    protected void dialog(final int position) {
        DialogPlus dialog = DialogPlus.newDialog(myContext)
                .setContentHolder(new com.orhanobut.dialogplus.ViewHolder(R.layout.dialog_message_negative))
                .setContentHeight(LayoutParams.WRAP_CONTENT)
                .setContentWidth(LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.bg_layout_no_stroke)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.dialog_message_show_ok: {
                                listView.getChildAt(position);
                                // With type "sign" the context must be HotelOrderAddSignActivity,
                                // with "tty" TTYHotelBookingActivity, and with anything else
                                // HotelOrderAddActivity; that activity removes the item.
                                if ("sign".equals(type)) {
                                    ((HotelOrderAddSignActivity) myContext).RemoveListViewItem(position);
                                } else if ("tty".equals(type)) {
                                    ((TTYHotelBookingActivity) myContext).RemoveListViewItem(position);
                                } else {
                                    ((HotelOrderAddActivity) myContext).RemoveListViewItem(position);
                                }

                                dialog.dismiss();
                            }
                            break;
                            case R.id.dialog_message_show_cancel: {
                                dialog.dismiss();
                            }
                            break;
                        }
                    }
                })
                .create();
        // The message view exists only after create builds the dialog's holder, so the text is set
        // between create and show.
        TextView tv_message = dialog.getHolderView().findViewById(R.id.dialog_message_show_info);
        tv_message.setText("确认移除该入住人吗？");
        dialog.show();
    }


    /**
     * Holds a row's child views, found once when the row is inflated, so later binds skip
     * findViewById.
     */
    public static class ViewHolder {
        public int position;
        public View rootView;
        public LinearLayout ll_delete;
        public ImageView iv_user_logo;
        public TextView htv_userid;
        public TextView tv_username;
        public TextView htv_deptid;
        public TextView tv_deptname;
        public LinearLayout ll_user_info;
    }
}
