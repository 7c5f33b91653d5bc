/*
 * Shows the passengers being added to a train order, one row per Sys_Passengers_query. Each row
 * has the user id, name, document type, organisation id and name, and the document number passed
 * through Util.ReplaceSubString. Tapping a row or its info area opens TrainOrderUserUpdateActivity
 * for a result with request code 1, passing the whole passenger list, the order rule and the
 * tapped user's id. The delete area opens a confirmation dialog whose OK button asks the hosting
 * TrainOrderAddActivity to remove that position, so the context must be that activity.
 * SetListViewHeight sizes the ListView to the total height of all its rows.
 */
package com.ellefen.newtmc.adapter.train;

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
import com.ellefen.model.Entity.ticket.Sys_Passengers_query;
import com.ellefen.model.Entity.train.SysTrainOrderRule;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.train.TrainOrderAddActivity;
import com.ellefen.newtmc.acivity.train.TrainOrderUserUpdateActivity;
import com.ellefen.newtmc.utils.Common.Common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TrainOrderUserAdapter extends BaseAdapter {
    /**
     * Starts as an empty list, so getCount returns 0 until data is given.
     */
    private List<Sys_Passengers_query> listData = new ArrayList();
    private ViewHolder mHolder;
    private LayoutInflater mInflater;
    private Context myContext;
    private SysTrainOrderRule rule;
    private ListView listView;

    /**
     * Sets only the inflater, leaving context, listView and rule null. getView and the click paths
     * read them, so rows are bound through the four-argument constructor.
     */
    public TrainOrderUserAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public TrainOrderUserAdapter(Context context, List<Sys_Passengers_query> data, ListView listView, SysTrainOrderRule rule) {
        myContext = context;
        this.listView = listView;
        listData = data;
        this.rule = rule;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces only the list reference. The rows on screen change after the caller calls
     * notifyDataSetChanged.
     */
    public void setData(List<Sys_Passengers_query> data) {
        listData = data;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // mHolder is a field, but it holds only the current row's holder during this call. It is
        // reset first so that no earlier row's holder is used.
        mHolder = null;
        if (convertView == null) {
            convertView = this.mInflater.inflate(R.layout.item_train_order_ccr, parent, false);
            mHolder = new ViewHolder();
            mHolder.rootView = convertView.findViewById(R.id.item_train_order_ccr_rootView);
            mHolder.ll_delete =  convertView.findViewById(R.id.item_train_order_ccr_delete);
            mHolder.iv_user_logo = (ImageView) convertView.findViewById(R.id.item_train_order_ccr_userlogo);
            mHolder.htv_userid = (TextView) convertView.findViewById(R.id.item_train_order_ccr_userid);
            mHolder.tv_username = (TextView) convertView.findViewById(R.id.item_train_order_ccr_username);
            mHolder.htv_deptid = (TextView) convertView.findViewById(R.id.item_train_order_ccr_deptid);
            mHolder.tv_deptname = (TextView) convertView.findViewById(R.id.item_train_order_ccr_deptname);
            mHolder.tv_zj_name = (TextView) convertView.findViewById(R.id.item_train_order_ccr_zjname);
            mHolder.tv_zjh = (TextView) convertView.findViewById(R.id.item_train_order_ccr_zjh);
            mHolder.ll_user_info =  convertView.findViewById(R.id.item_train_order_ccr_userinfo);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder)  convertView.getTag();
        }
        // String.valueOf turns each getter's value into text, whatever its type.
        Sys_Passengers_query p = (Sys_Passengers_query)getItem(position);
        mHolder.htv_userid.setText(String.valueOf(p.getUSER_UID()));
        mHolder.tv_username.setText(String.valueOf(p.getUSER_NAME()));
        mHolder.tv_zj_name.setText(String.valueOf(p.getUSERNO_TYPE()));
        mHolder.tv_zjh.setText(Util.ReplaceSubString(String.valueOf(p.getUSER_NO()), 4));
        mHolder.htv_deptid.setText(String.valueOf(p.getUSER_ORGID()));
        mHolder.tv_deptname.setText(String.valueOf(p.getUSER_ORGNAME()));
        // A new listener is set on every bind and captures the position this view now shows. A
        // recycled delete area therefore always acts on its current row.
        mHolder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrainOrderUserAdapter.this.dialog(position);
            }
        });
        mHolder.ll_user_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The list goes into the bundle as a Serializable, so the list object itself must
                // be Serializable, as ArrayList is.
                bundle.putSerializable("listDataSelect", (Serializable) listData);
                bundle.putSerializable("rule", rule);
                bundle.putString("userId", String.valueOf(((Sys_Passengers_query) getItem(position)).getUSER_UID()));
                Common.ToPageResult((TrainOrderAddActivity) myContext, TrainOrderUserUpdateActivity.class, 1, bundle);
            }
        });
        // The ListView holds only one item click listener, so each bind replaces it. The listener
        // uses onItemClick's own position, so the result does not depend on which row was bound
        // last. It sends the same bundle as the info-area click.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("listDataSelect", (Serializable) listData);
                bundle.putString("userId", String.valueOf(((Sys_Passengers_query) getItem(position)).getUSER_UID()));
                bundle.putSerializable("rule", rule);
                Common.ToPageResult((TrainOrderAddActivity) myContext, TrainOrderUserUpdateActivity.class, 1, bundle);
            }
        });
        return convertView;
    }

    /**
     * Example: three rows measuring 120 px each with a 2 px divider give 360 + 2 × 2 = 364 px.
     * Each row comes from getView with no recycled view, so it is inflated anew and measured with
     * no size limit.
     */
    public void SetListViewHeight() {

        int totalHeight = 0;
        for (int i = 0; i < getCount(); i++) {
            View listItem = this.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();

        }
        // The layout params are cast to MarginLayoutParams to clear the margins, so the ListView's
        // parent must supply margin-capable params.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Math.max keeps the divider count at zero for an empty list, so the height becomes 0.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, getCount() - 1));
        ((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, 0, 0);
        listView.setLayoutParams(params);
    }

    public static class ViewHolder {
        public TextView htv_deptid;
        public TextView htv_userid;
        public ImageView iv_user_logo;
        public LinearLayout ll_delete;
        public LinearLayout ll_user_info;
        public int position;
        public View rootView;
        public TextView tv_deptname;
        public TextView tv_username;
        public TextView tv_zj_name;
        public TextView tv_zjh;
    }

    // asks for confirmation before removing the passenger from the order
    protected void dialog(final int position) {
        // Cancel only dismisses the dialog. OK passes the position to
        // TrainOrderAddActivity.RemoveListViewItem and then dismisses, so removing the entry from
        // the list is the activity's job.
        DialogPlus dialogPlus = DialogPlus.newDialog(myContext)
                .setContentHolder(new com.orhanobut.dialogplus.ViewHolder(R.layout.dialog_message_negative))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.bg_layout_no_stroke)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        int id = view.getId();
                        if (id == R.id.dialog_message_show_cancel) {
                            dialog.dismiss();
                        } else if (id == R.id.dialog_message_show_ok) {
                            listView.getChildAt(position);
                            ((TrainOrderAddActivity) myContext).RemoveListViewItem(position);
                            dialog.dismiss();
                        }
                    }
                })
                .create();
        // The message view is found in the created dialog's content holder and filled before show,
        // asking the user to confirm removing this passenger.
        TextView tvInfo = (TextView) dialogPlus.getHolderView().findViewById(R.id.dialog_message_show_info);
        tvInfo.setText("确认移除该乘车人吗？");
        dialogPlus.show();
    }
}
