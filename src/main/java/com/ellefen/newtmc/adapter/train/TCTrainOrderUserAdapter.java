/*
 * Shows the passengers picked for a train order as ListView rows, each with a delete action and an
 * edit action. getView fills a cached ViewHolder for each row. A delete tap opens a confirmation
 * dialog that passes the row index to the hosting TCTrainOrderAddActivity. An info tap or a row
 * tap sends the whole list, the rule and the chosen user id through Common.ToPageResult with
 * request code 1. setData only swaps the list reference and does not notify the view, so callers
 * must refresh the list and call SetListViewHeight again themselves.
 */
package com.ellefen.newtmc.adapter.train;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.ellefen.newtmc.acivity.tctrain.TCTrainOrderAddActivity;
import com.ellefen.newtmc.acivity.tctrain.TCTrainOrderUserUpdateActivity;
import com.ellefen.newtmc.utils.Common.Common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TCTrainOrderUserAdapter extends BaseAdapter {

    private Context myContext;
    private LayoutInflater mInflater;
    /**
     * Starts as an empty list so that getCount returns 0 after the one-argument constructor. The
     * four-argument constructor and setData keep the caller's list itself rather than a copy.
     */
    private List<Sys_Passengers_query> listData = new ArrayList<Sys_Passengers_query>();
    private ListView listView;

    private ViewHolder mHolder;

    private SysTrainOrderRule rule;

    /**
     * Sets only the inflater. myContext, listView and rule stay null, yet getView, dialog and
     * SetListViewHeight all dereference or cast them, so this form cannot drive a visible list.
     */
    public TCTrainOrderUserAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * myContext must be a TCTrainOrderAddActivity, because the click handlers and the dialog cast
     * it to one. data must implement Serializable, because getView casts it when building the
     * bundle.
     */
    public TCTrainOrderUserAdapter(Context context, List<Sys_Passengers_query> data, ListView listView, SysTrainOrderRule rule) {
        super();
        this.myContext = context;
        this.listView = listView;
        this.listData = data;
        this.rule = rule;
        mInflater = LayoutInflater.from(context);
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
        // The id is just the position, so ids shift when a passenger is removed and are not
        // stable.
        return (long) i;
    }

    public void setData(List<Sys_Passengers_query> data) {
        this.listData = data;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        // mHolder is a shared field that is overwritten on every call, so it is only meaningful
        // inside the current getView.
        mHolder = null;
        // Inflates and looks up the views only for a new row. A recycled convertView brings its
        // holder back through getTag, which skips the findViewById calls.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_train_order_ccr, arg2, false);
            mHolder = new ViewHolder();
            mHolder.rootView = convertView.findViewById(R.id.item_train_order_ccr_rootView);
            mHolder.ll_delete = (LinearLayout) convertView.findViewById(R.id.item_train_order_ccr_delete);
            mHolder.iv_user_logo = (ImageView) convertView.findViewById(R.id.item_train_order_ccr_userlogo);
            mHolder.htv_userid = (TextView) convertView.findViewById(R.id.item_train_order_ccr_userid);
            mHolder.tv_username = (TextView) convertView.findViewById(R.id.item_train_order_ccr_username);
            mHolder.htv_deptid = (TextView) convertView.findViewById(R.id.item_train_order_ccr_deptid);
            mHolder.tv_deptname = (TextView) convertView.findViewById(R.id.item_train_order_ccr_deptname);
            mHolder.tv_zj_name = (TextView) convertView.findViewById(R.id.item_train_order_ccr_zjname);
            mHolder.tv_zjh = (TextView) convertView.findViewById(R.id.item_train_order_ccr_zjh);
            mHolder.ll_user_info = convertView.findViewById(R.id.item_train_order_ccr_userinfo);

            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        // The item is read again for this position on every bind, so a recycled row always shows
        // the passenger now at that index.
        final Sys_Passengers_query item = (Sys_Passengers_query) getItem(position);
        mHolder.htv_userid.setText(String.valueOf(item.getUSER_UID()));
        mHolder.tv_username.setText(String.valueOf(item.getUSER_NAME()));
        mHolder.tv_zj_name.setText(String.valueOf(item.getUSERNO_TYPE()));
        // Only the document number goes through Util.ReplaceSubString with 4; the other cells show
        // their values unchanged.
        mHolder.tv_zjh.setText(Util.ReplaceSubString(String.valueOf(item.getUSER_NO()), 4));
        mHolder.htv_deptid.setText(String.valueOf(item.getUSER_ORGID()));
        mHolder.tv_deptname.setText(String.valueOf(item.getUSER_ORGNAME()));

        // Captures this call's position. A recycled row gets a new listener on its next bind, so
        // the index always matches the row shown.
        mHolder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog(position);
            }
        });

        mHolder.ll_user_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle b = new Bundle();
                // The cast throws ClassCastException unless listData is a Serializable list.
                b.putSerializable("listDataSelect", (Serializable) listData);
                b.putSerializable("rule", rule);
                b.putString("userId", String.valueOf(((Sys_Passengers_query) getItem(position)).getUSER_UID()));
                // Casts the context to TCTrainOrderAddActivity and passes request code 1 along
                // with the bundle, which holds listDataSelect, rule and userId.
                Common.ToPageResult(((TCTrainOrderAddActivity) myContext), TCTrainOrderUserUpdateActivity.class, 1, b);
            }
        });

        // The listener is set on the ListView, not on the row, and is replaced on every getView
        // call. It uses the tapped index i rather than the captured position, so whichever call
        // set it last serves every row. It puts the same three extras as the info tap.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle b = new Bundle();
                b.putSerializable("listDataSelect", (Serializable) listData);
                b.putString("userId", String.valueOf(((Sys_Passengers_query) getItem(i)).getUSER_UID()));
                b.putSerializable("rule", rule);
                Common.ToPageResult(((TCTrainOrderAddActivity) myContext), TCTrainOrderUserUpdateActivity.class, 1, b);
            }
        });


        return convertView;
    }

    /**
     * Sizes the ListView to show every row with no scrolling of its own. For example, 3 rows of
     * 80px with 1px dividers give 80*3 + 1*2 = 242px. With no rows, the result is zero.
     * Call it again after the data changes. The cast below requires
     * MarginLayoutParams.
     */
    public void SetListViewHeight() {//动态获取listview的高度
        int totalHeight = 0;
        for (int i = 0, len = getCount(); i < len; i++) { //getCount()返回数据项的数目
            // Passing null forces a fresh inflate, so measuring never reuses a visible row.
            // measure(0, 0) asks for the UNSPECIFIED size in both directions, which gives each row
            // its natural height.
            View listItem = getView(i, null, listView);
            listItem.measure(0, 0); //计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); //统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, getCount() - 1));
        //listView.getDividerHeight()获取子项间分隔符占用的高度
        //params.height最后得到整个ListView完整显示需要的高度
        ((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, 0, 0);
        listView.setLayoutParams(params);
    }

    /**
     * Builds a centred confirmation dialog that wraps its content. Only its OK button removes the
     * passenger, and it does so through the activity rather than through listData here.
     */
    protected void dialog(final int position) {
        DialogPlus dialog = DialogPlus.newDialog(myContext)
                .setContentHolder(new com.orhanobut.dialogplus.ViewHolder(R.layout.dialog_message_negative))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.bg_layout_no_stroke)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogPlus dialog, @NonNull View view) {
                        int viewId = view.getId();
                        switch (viewId) {
                            // OK hands the captured position to the activity's RemoveListViewItem
                            // and closes the dialog. The adapter itself does not touch listData.
                            case R.id.dialog_message_show_ok://确定
                                View item = listView.getChildAt(position);
                                ((TCTrainOrderAddActivity) myContext).RemoveListViewItem(position);
                                dialog.dismiss();
                                break;
                            // Cancel only closes the dialog. Taps on any other view fall through
                            // the switch and leave it open.
                            case R.id.dialog_message_show_cancel:
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .create();
        // The holder view exists only after create(), so the message text is set between create()
        // and show().
        TextView tv = (TextView) dialog.getHolderView().findViewById(R.id.dialog_message_show_info);
        tv.setText("确认移除该乘车人吗？");
        dialog.show();
    }

    /**
     * Stored on each row through setTag so that recycled rows skip the view lookups. Only the
     * fields filled in getView hold views.
     */
    public static class ViewHolder {
        public int position;
        public View rootView;
        public LinearLayout ll_delete;
        public ImageView iv_user_logo;
        public TextView htv_userid;
        public TextView tv_username;
        public TextView tv_zj_name;
        public TextView tv_zjh;
        public TextView htv_deptid;
        public TextView tv_deptname;
        public LinearLayout ll_user_info;
    }
}
