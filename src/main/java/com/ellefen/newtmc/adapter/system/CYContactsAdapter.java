/*
 * List adapter for the frequent-contacts screen, which must be hosted by CYContactsActivity.
 * getView fills each row from a Sys_Passengers_query, pulling the first usable document from a
 * packed string via GetZJInfo. In edit mode a delete area replaces the arrow. Tapping it adds the
 * contact's UID to the activity's cyUIds list and notifies the registered listener. Outside edit
 * mode, tapping a row opens SystemTravellerInfoActivity for a result, with the tapped entity in
 * the bundle.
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
import com.ellefen.newtmc.acivity.system.SystemTravellerInfoActivity;
import com.ellefen.newtmc.utils.Common.Common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CYContactsAdapter extends BaseAdapter {
    /**
     * 常用人数据集
     */
    private List<Sys_Passengers_query> listData = new ArrayList<>();

    private Activity myContext;
    private ListView listView;
    private LayoutInflater mInflater;

    /**
     * The list is held by reference rather than copied, so the caller can change it and then
     * notify the adapter to refresh the rows.
     */
    public CYContactsAdapter(Activity context, ListView listView, List<Sys_Passengers_query> mdata) {
        this.myContext = context;
        this.listView = listView;
        this.listData = mdata;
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
        // Inflating and looking up views happens only for a new row; a recycled row reuses the
        // ViewHolder stored in its tag, so every field below must be set on each bind to clear
        // values left by the previous contact.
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
            viewHolder.cb_check_no = (CheckBox) convertView.findViewById(R.id.cb_check_no);
            viewHolder.img_jt = (ImageView) convertView.findViewById(R.id.img_jt);
            viewHolder.ll_check_info = (LinearLayout) convertView.findViewById(R.id.ll_check_info);
            viewHolder.ll_delete = (LinearLayout) convertView.findViewById(R.id.ll_close);
            viewHolder.img_close = (ImageView) convertView.findViewById(R.id.img_close);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final Sys_Passengers_query entity = (Sys_Passengers_query) getItem(position);
        // Only the first parsed document is shown, its number passed through Util.ReplaceSubString
        // with 4; when none parse, the two document fields are blanked so a recycled row shows no
        // stale document.
        List<BeanTempData> Zjvalue = GetZJInfo(entity.getSys_User_NO());
        if (Zjvalue != null && Zjvalue.size() > 0) {
            viewHolder.tv_username.setText(entity.getUSER_NAME() + "");
            viewHolder.tv_zj_name.setText(Zjvalue.get(0).getType());
            viewHolder.tv_zjh.setText(Util.ReplaceSubString(Zjvalue.get(0).getValue(), 4));
        } else {
            viewHolder.tv_username.setText(entity.getUSER_NAME() + "");
            viewHolder.tv_zj_name.setText("");
            viewHolder.tv_zjh.setText("");
        }
        viewHolder.htv_userid.setText("" + entity.getUSER_UID());
        viewHolder.htv_deptid.setText("" + entity.getUSER_ORGID());
        viewHolder.tv_deptname.setText("" + entity.getUSER_ORGNAME());
        // The checkbox is always reset to unchecked and tagged with the row index, so its state
        // never carries over between recycled rows.
        viewHolder.cb_check.setChecked(false);
        viewHolder.cb_check.setTag(position);
        if (entity.isEditmode()) {
            viewHolder.img_jt.setVisibility(View.GONE);
            viewHolder.ll_delete.setVisibility(View.VISIBLE);
        } else {
            viewHolder.img_jt.setVisibility(View.VISIBLE);
            viewHolder.ll_delete.setVisibility(View.GONE);
        }
        // The logged-in user's own entry hides the close icon, and the delete handler below also
        // ignores it, so that user cannot remove themself from the list.
        if (entity.getUSER_UID().equals(Common.GetUserUID(myContext))) {
            viewHolder.img_close.setVisibility(View.GONE);
        } else {
            viewHolder.img_close.setVisibility(View.VISIBLE);
        }
        // A new handler is installed on each bind, so it always refers to the contact now shown in
        // this recycled row.
        viewHolder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (entity.getUSER_UID().equals(Common.GetUserUID(myContext)))
                    return;
                ((CYContactsActivity) myContext).cyUIds.add(entity.getUSER_UID());
                // The UID is recorded in the activity before the listener fires, so the listener
                // already sees the updated cyUIds when it rebuilds the list.
                if (listener != null) {
                    listener.onDeleteListener();
                }
            }
        });

        // The ListView has a single item click listener, which every bind replaces. The tapped
        // index i, not the captured position, selects which entity goes into the bundle under the
        // key "entity".
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (!entity.isEditmode()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("entity", (Serializable) listData.get(i));
                    Common.ToPageResult(myContext, SystemTravellerInfoActivity.class, 15, bundle);
                }
            }
        });

        return convertView;
    }

    /**
     * Splits the string on "|" into records and each record on ","; only records with at least six
     * fields become a BeanTempData built from fields 2, 1 and 3. Example: "a,b,c,d,e,f|g,h" yields
     * one entry from c, b and d, and "g,h" is dropped. A null argument becomes the text "null",
     * which has one field and gives an empty list.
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

    /**
     * Caches one row's child views. ll_delete is found by the id ll_close, and img_close sits
     * inside the delete area.
     */
    class ViewHolder {
        public TextView htv_userid;
        public TextView tv_username;
        public TextView htv_deptid;
        public TextView tv_deptname;
        public TextView tv_zj_name;
        public TextView tv_zjh;
        public View rootView;
        public CheckBox cb_check;
        public CheckBox cb_check_no;
        public ImageView img_jt;
        public LinearLayout ll_check_info;
        public int position;
        private LinearLayout ll_delete;
        private ImageView img_close;
    }

    public interface MyImgOnClickListener {
        void onDeleteListener();
    }

    /**
     * The listener uses the callback interface declared in CYTempContactsAdapter, so one listener
     * object can be given to both contact adapters.
     */
    CYTempContactsAdapter.MyImgOnClickListener listener;

    public void setListener(CYTempContactsAdapter.MyImgOnClickListener onDeleteListener) {
        this.listener = onDeleteListener;
    }
}
