/*
 * Lists organization users with checkboxes for choosing contacts. The selection is kept in
 * linkMan_uids on the hosting OrganizationUserListActivity, so myContext must be that activity or
 * every bind fails on the cast. Each row shows the name, uid, organization name and the first
 * identity document parsed from Sys_User_NO by GetZJInfo. Checking a box adds the uid to the
 * shared list and unchecking removes one matching entry. When the signed-in user's uid is already
 * selected, that user's own checkbox is hidden and disabled.
 */
package com.ellefen.newtmc.adapter.system;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ellefen.common.Util;
import com.ellefen.model.BeanTempData;
import com.ellefen.model.Entity.ticket.Sys_Passengers_query;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.system.OrganizationUserListActivity;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.ArrayList;
import java.util.List;

public class OrganizationUserListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;// 动态布局映射
    private List<Sys_Passengers_query> listData;
    private Context myContext;
    private ListView listView;

    public OrganizationUserListAdapter(List<Sys_Passengers_query> listData, Context myContext1, ListView listView1) {
        this.listData = listData;
        myContext = myContext1;
        listView = listView1;
        mInflater = LayoutInflater.from(myContext1);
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_ticket_order_user_list, null);
            holder.iv_user_logo = convertView.findViewById(R.id.iv_user_logo);
            holder.htv_userid = convertView.findViewById(R.id.htv_userid);
            holder.tv_username = convertView.findViewById(R.id.tv_username);
            holder.tv_zjyqq = convertView.findViewById(R.id.htv_deptid);
            holder.tv_deptname = convertView.findViewById(R.id.tv_deptname);
            holder.tv_zj_name = convertView.findViewById(R.id.tv_zj_name);
            holder.tv_zjh = convertView.findViewById(R.id.tv_zjh);
            holder.cb_check = convertView.findViewById(R.id.cb_check);
            holder.tv_zjh_value = convertView.findViewById(R.id.tv_zjh_value);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Sys_Passengers_query entity = (Sys_Passengers_query) getItem(position);
        // The document list is rebuilt from the packed Sys_User_NO string on every bind.
        List<BeanTempData> cardList = GetZJInfo(entity.getSys_User_NO());

        String cardType = "";
        String cardCode = "";
        String cardDate = "";

        // Only the first parsed document is shown; its time has " 0:00:00" removed and slashes
        // turned into dashes, so "a/b/c 0:00:00" becomes "a-b-c".
        if (cardList != null && cardList.size() > 0) {
            cardType = cardList.get(0).getType();
            cardCode = cardList.get(0).getText();
            cardDate = cardList.get(0).getTime().replace(" 0:00:00", "").replace("/", "-");
        }

        holder.tv_zj_name.setText(cardType);
        holder.tv_zjh_value.setText(cardCode);
        // tv_zjh receives the code after Util.ReplaceSubString with argument 4, while tv_zjh_value
        // keeps the unchanged code.
        holder.tv_zjh.setText(Util.ReplaceSubString(cardCode, 4));
        holder.tv_zjyqq.setText(cardDate);
        holder.tv_username.setText(String.valueOf(entity.getUSER_NAME()));
        holder.htv_userid.setText(entity.getUSER_UID());
        holder.tv_deptname.setText(entity.getUSER_ORGNAME());
        // Reset first because rows are recycled; the loop below re-checks the box when this uid is
        // in the selection.
        holder.cb_check.setChecked(false);
        holder.cb_check.setTag(position);

        // Visibility is only touched when the signed-in uid is selected; otherwise a recycled row
        // keeps whatever visibility it had.
        if (((OrganizationUserListActivity) myContext).linkMan_uids.contains(Common.GetUserUID(myContext))) {
            if (entity.getUSER_UID().equals(Common.GetUserUID(myContext))) {
                holder.cb_check.setVisibility(View.INVISIBLE);
                holder.cb_check.setEnabled(false);
            } else {
                holder.cb_check.setVisibility(View.VISIBLE);
                holder.cb_check.setEnabled(true);
            }
        }

        for (int i = 0; i < ((OrganizationUserListActivity) myContext).linkMan_uids.size(); i++) {
            if (((OrganizationUserListActivity) myContext).linkMan_uids.get(i).equals(entity.getUSER_UID())) {
                holder.cb_check.setChecked(true);
            }
        }

        holder.cb_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cbox = (CheckBox) v;
                // A fresh row is bound for the same position just to read its uid text, which
                // therefore equals this entity's USER_UID; that binding also attaches a listener
                // to the throwaway view.
                View view = listView.getAdapter().getView(position, null, listView);
                TextView htv_userId = view.findViewById(R.id.htv_userid);
                // Adding does not check for duplicates, so the same uid can be appended more than
                // once.
                if (cbox.isChecked()) {
                    ((OrganizationUserListActivity) myContext).linkMan_uids.add(entity.getUSER_UID());
                } else {
                    // Scans from the end and removes only the last matching entry, so if a uid was
                    // added twice, one uncheck leaves one copy.
                    for (int i = ((OrganizationUserListActivity) myContext).linkMan_uids.size() - 1; i >= 0; i--) {
                        if (((OrganizationUserListActivity) myContext).linkMan_uids.get(i).equals(htv_userId.getText().toString())) {
                            ((OrganizationUserListActivity) myContext).linkMan_uids.remove(i);
                            break;
                        }
                    }
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        public ImageView iv_user_logo;
        public TextView htv_userid;
        public TextView tv_username;
        public TextView tv_zjyqq;
        public TextView tv_deptname;
        public TextView tv_zj_name;
        public TextView tv_zjh;
        public TextView tv_zjh_value;
        public CheckBox cb_check;
    }

    /**
     * Splits the packed string into records on "|" and each record into fields on ",", keeping
     * only records with more than five fields. For "a,b,c,d,e,f" the constructor receives c, b, d
     * and e, in that order. A null input becomes "null", which has a single field, so the result
     * is an empty list rather than null.
     */
    private List<BeanTempData> GetZJInfo(String zjInfo) {
        String str = zjInfo + "";
        List<BeanTempData> listData = new ArrayList<BeanTempData>();
        String[] strs = str.split("\\|");
        for (int i = 0; i < strs.length; i++) {
            String[] strs1 = strs[i].split(",");
            if (strs1.length > 5) {
                listData.add(new BeanTempData(strs1[2] + "", strs1[1] + "", strs1[3] + "", strs1[4] + ""));
            }
        }
        return listData;
    }
}
