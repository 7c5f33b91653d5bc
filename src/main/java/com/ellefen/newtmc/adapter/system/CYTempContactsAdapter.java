/*
 * List adapter for the temporary-contacts section of CYContactsActivity. It uses the same row
 * layout and the same packed document parsing as the frequent-contacts adapter, and it hides the
 * department name. In edit mode the delete area replaces the arrow. Tapping it adds the contact's
 * UID to the activity's tempUIds and then notifies the registered listener. Outside edit mode, a
 * row tap opens SystemTravellerUpdateActivity for a result with request code 15, passing the
 * tapped entity.
 */
package com.ellefen.newtmc.adapter.system;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ellefen.common.Util;
import com.ellefen.model.BeanTempData;
import com.ellefen.model.Entity.ticket.Sys_Passengers_query;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.system.CYContactsActivity;
import com.ellefen.newtmc.acivity.system.SystemTravellerUpdateActivity;
import com.ellefen.newtmc.utils.Common.Common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Describe：临时联系人单行数据适配器
 */

public class CYTempContactsAdapter extends BaseAdapter {
    private List<Sys_Passengers_query> listData = new ArrayList<>();

    private LayoutInflater mInflater;
    private Activity myContext;
    private ListView listView;
    MyImgOnClickListener listener;

    public CYTempContactsAdapter(Activity context, ListView listView, List<Sys_Passengers_query> mdata) {
        super();
        this.myContext = context;
        this.listView = listView;
        this.listData = mdata;
        // With a null context the inflater is never created, so getView can only run on an adapter
        // built with a real Activity.
        if(myContext == null) return;
        mInflater = LayoutInflater.from(myContext);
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled row reuses the ViewHolder in its tag, so every view below is rewritten on
        // each bind to clear the previous contact's values.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_system_contacts_list, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.rootView = convertView.findViewById(R.id.rootView);
            viewHolder.htv_userid = (TextView) convertView.findViewById(R.id.htv_userid);
            viewHolder.tv_username = (TextView) convertView.findViewById(R.id.tv_username);
            viewHolder.htv_deptid = (TextView) convertView.findViewById(R.id.htv_deptid);
            viewHolder.tv_deptname = (TextView) convertView.findViewById(R.id.tv_deptname);
            viewHolder.tv_zj_name = (TextView) convertView.findViewById(R.id.tv_zj_name);
            viewHolder.tv_zjh = (TextView) convertView.findViewById(R.id.tv_zjh);
            viewHolder.cb_check = (CheckBox) convertView.findViewById(R.id.cb_check);
            viewHolder.img_jt = (ImageView) convertView.findViewById(R.id.img_jt);
            viewHolder.ll_check_info = (LinearLayout) convertView.findViewById(R.id.ll_check_info);
            viewHolder.ll_delete = (LinearLayout) convertView.findViewById(R.id.ll_close);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final Sys_Passengers_query entity = (Sys_Passengers_query) getItem(position);
        // Only the first parsed document is shown; when none parse, both document fields are
        // emptied so the row shows no stale document.
        List<BeanTempData> Zjvalue = GetZJInfo(entity.getSys_User_NO());
        if (Zjvalue != null && Zjvalue.size() > 0) {
            viewHolder.tv_username.setText(entity.getUSER_NAME() + "");
            viewHolder.tv_zj_name.setText(Zjvalue.get(0).getType());
            viewHolder.tv_zjh.setText(Util.ReplaceSubString(Zjvalue.get(0).getValue(),4));
        } else {
            viewHolder.tv_username.setText(entity.getUSER_NAME() + "");
            viewHolder.tv_zj_name.setText("");
            viewHolder.tv_zjh.setText("");
        }
        viewHolder.htv_userid.setText("" + entity.getUSER_UID());
        viewHolder.htv_deptid.setText("" + entity.getUSER_ORGID());
        // The department name is still set but kept hidden, so the layout is shared with the
        // frequent-contacts list without showing that column.
        viewHolder.tv_deptname.setVisibility(View.GONE);
        viewHolder.tv_deptname.setText("" + entity.getUSER_ORGNAME());
        // Resetting the checkbox and tagging it with the index keeps check state from leaking into
        // recycled rows.
        viewHolder.cb_check.setChecked(false);
        viewHolder.cb_check.setTag(position);
        // Edit mode shows the delete area and hides the arrow; otherwise the reverse, so exactly
        // one of the two is visible.
        if (entity.isEditmode()) {
            viewHolder.ll_delete.setVisibility(View.VISIBLE);
            viewHolder.img_jt.setVisibility(View.GONE);
        } else {
            viewHolder.ll_delete.setVisibility(View.GONE);
            viewHolder.img_jt.setVisibility(View.VISIBLE);
        }
        // Unlike the frequent-contacts list, no check against the logged-in user is made here; any
        // temporary contact's UID is added to tempUIds before the listener is told, so the
        // listener sees the updated list.
        viewHolder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ((CYContactsActivity) myContext).tempUIds.add(entity.getUSER_UID());
                if (listener != null) {
                    listener.onDeleteListener();
                }
            }
        });

        // Every bind replaces the ListView's single item click listener; the tapped position from
        // the callback picks the entity placed in the bundle.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!entity.isEditmode()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("entity", (Serializable) listData.get(position));
                    Common.ToPageResult(myContext, SystemTravellerUpdateActivity.class, 15, bundle);
                }
            }
        });
        return convertView;
    }

    /**
     * Records are split on "|" and fields on ","; a record needs at least six fields to yield a
     * BeanTempData from fields 2, 1 and 3. Example: "x,p,q,r,s,t" gives one entry from q, p and r.
     * A null input becomes "null" and gives an empty list.
     */
    private List<BeanTempData> GetZJInfo(String user_zjh) {
        String data = "";
        List<BeanTempData> dataList = new ArrayList<>();
        String id = data + user_zjh;
        String[] zjlist = id.split("\\|");
        for (int j = 0; j < zjlist.length; j++) {
            String[] values = zjlist[j].split(",");
            if(values.length > 5) {
                dataList.add(new BeanTempData(data + values[2], data + values[1], data + values[3]));
            }
        }
        return dataList;
    }

    class ViewHolder {
        public TextView htv_userid;
        public TextView tv_username;
        public TextView htv_deptid;
        public TextView tv_deptname;
        public TextView tv_zj_name;
        public TextView tv_zjh;
        public View rootView;
        public CheckBox cb_check;
        public ImageView img_jt;
        public LinearLayout ll_check_info;
        public int position;
        private LinearLayout ll_delete;
    }

    public interface MyImgOnClickListener {
        void onDeleteListener();
    }

    public void setListener(MyImgOnClickListener onDeleteListener) {
        this.listener = onDeleteListener;
    }
}
