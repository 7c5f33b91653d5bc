/*
 * Lists the passengers chosen on GJTicketXQDInfoAddActivity, showing the UID, name, document
 * class, masked document number and country, with a prompt hint when the document class is empty.
 * The trash control opens a DialogPlus confirmation whose OK button hands the row position to the
 * activity's RemoveListViewItem. Tapping the info area or a list item opens
 * GJTicketUpdateCJRInfoActivity with request code 11, passing the passenger and the whole list.
 * myContext is cast to GJTicketXQDInfoAddActivity on these paths, so the adapter must be hosted by
 * it.
 */
package com.ellefen.newtmc.adapter.gjticket;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.ellefen.common.Util;
import com.ellefen.model.Entity.gjticket.SysInternationalPassengersEntity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.gjticket.GJTicketUpdateCJRInfoActivity;
import com.ellefen.newtmc.acivity.gjticket.GJTicketXQDInfoAddActivity;
import com.ellefen.newtmc.utils.Common.Common;

import java.io.Serializable;
import java.util.List;

public class GJTicketXQDOrderUserAdapter extends BaseAdapter {

    private Context myContext;
    /**
     * The caller's list itself, not a copy, so removals done by the activity change what this
     * adapter counts and draws.
     */
    private List<SysInternationalPassengersEntity> passengersList;

    private LayoutInflater mInflater;
    private ListView listView;

    public GJTicketXQDOrderUserAdapter(Context context, List<SysInternationalPassengersEntity> passengersListTemp, ListView listView) {
        this.myContext = context;
        this.listView = listView;
        this.passengersList = passengersListTemp;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Filled once per inflated row and kept in the view tag.
     */
    public static class ViewHolder {
        private LinearLayout ll_delete;
        private ImageView iv_user_logo;
        private TextView htv_userid, tv_username;
        private TextView htv_deptid, tv_deptname;
        private TextView tv_zj_name, tv_zjh;
        private LinearLayout ll_user_info;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_train_order_ccr, parent, false);
            holder = new ViewHolder();
            holder.ll_delete = (LinearLayout) convertView.findViewById(R.id.item_train_order_ccr_delete);
            holder.iv_user_logo = (ImageView) convertView.findViewById(R.id.item_train_order_ccr_userlogo);
            holder.htv_userid = (TextView) convertView.findViewById(R.id.item_train_order_ccr_userid);
            holder.tv_username = (TextView) convertView.findViewById(R.id.item_train_order_ccr_username);
            holder.htv_deptid = (TextView) convertView.findViewById(R.id.item_train_order_ccr_deptid);
            holder.tv_deptname = (TextView) convertView.findViewById(R.id.item_train_order_ccr_deptname);
            holder.tv_zj_name = (TextView) convertView.findViewById(R.id.item_train_order_ccr_zjname);
            holder.tv_zjh = (TextView) convertView.findViewById(R.id.item_train_order_ccr_zjh);
            holder.ll_user_info = (LinearLayout) convertView.findViewById(R.id.item_train_order_ccr_userinfo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SysInternationalPassengersEntity entity = passengersList.get(position);

        holder.htv_userid.setText(String.valueOf(entity.getIP_UID()));
        holder.tv_username.setText(String.valueOf(entity.getIP_PENAME()));
        // Only an exact empty string shows the prompt; the else branch clears it, because a
        // recycled row may still carry it from an earlier passenger.
        if("".equals(entity.getIP_PECLASS())){
            holder.tv_zj_name.setHint("请补充护照信息!");//缺少护照
        }else{
            holder.tv_zj_name.setHint("");
        }
        holder.tv_zj_name.setText(String.valueOf(entity.getIP_PECLASS()));
        // The number goes through String.valueOf before Util.ReplaceSubString is applied with 4.
        holder.tv_zjh.setText(Util.ReplaceSubString(String.valueOf(entity.getIP_PENO()),4));

        // Cleared on every bind, so a recycled row shows no department ID.
        holder.htv_deptid.setText("");
        holder.tv_deptname.setText(String.valueOf(entity.getIP_COUNTRY()));

        //垃圾桶删除乘机人
        holder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured when this row was bound, so the dialog acts on that
                // row.
                dialog(position);}
        });
        holder.ll_user_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mbundle = new Bundle();
                // The casts need the entity and the list to implement Serializable, or a
                // ClassCastException is thrown at click time.
                mbundle.putSerializable("passenger", (Serializable) passengersList.get(position));
                mbundle.putSerializable("passengerlist", (Serializable) passengersList);
                Common.ToPageResult((GJTicketXQDInfoAddActivity) myContext, GJTicketUpdateCJRInfoActivity.class,11,mbundle);
            }
        });
        // Set on the ListView and replaced on every bind; it uses the click's own position
        // argument rather than the captured one.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle mbundle = new Bundle();
                mbundle.putSerializable("passenger", (Serializable) passengersList.get(position));
                mbundle.putSerializable("passengerlist", (Serializable) passengersList);
                Common.ToPageResult((GJTicketXQDInfoAddActivity) myContext, GJTicketUpdateCJRInfoActivity.class,11,mbundle);
            }
        });
        return convertView;
    }

    //删除乘机人
    protected void dialog(final int position) {
        // A new dialog is built on each tap, using a content layout with OK and cancel buttons and
        // a message view that is filled in below.
        DialogPlus dialog = DialogPlus.newDialog(myContext)
                .setContentHolder(new com.orhanobut.dialogplus.ViewHolder(R.layout.dialog_message_negative))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.bg_layout_no_stroke)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()){
                            // The removal itself is left to the activity; the dialog only passes
                            // the position and closes.
                            case R.id.dialog_message_show_ok:
                                final View v = listView.getChildAt(position);  //第几个item
                                ((GJTicketXQDInfoAddActivity) myContext).RemoveListViewItem(position);
                                dialog.dismiss();
                                break;
                            // Clicks on any other view inside the dialog match no case and leave
                            // it open.
                            case R.id.dialog_message_show_cancel:
                                dialog.dismiss();
                                break;
                        }
                    }
                }).create();
        // The holder view exists only after create, so the message text is set between create and
        // show.
        View view = dialog.getHolderView();
        TextView tvInfo = (TextView) view.findViewById(R.id.dialog_message_show_info);
        tvInfo.setText("确认移除该乘机人吗？");
        dialog.show();
    }
}
