/*
 * Binds passenger records to the rows of a ListView that is used to choose who flies on a ticket
 * order. Each checkbox tap is copied into selection lists held by the hosting
 * TicketOrderUserListActivity. getView parses each passenger's packed certificate and mileage-card
 * strings with GetZJInfo and GetLCKInfo and shows the first parsed record of each. It ticks the
 * box when the passenger's USER_UID is already in the activity's listDataSelectTemp. A tap either
 * appends a pair of passenger objects to listDataSelectTemp and listDataSelectTemp_cjr, or removes
 * the pair at one shared index, so the two lists stay aligned. The context is cast to that
 * activity on every bind and click, so it must be that activity.
 */
package com.ellefen.newtmc.adapter.ticket;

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
import com.ellefen.newtmc.acivity.ticket.TicketOrderUserListActivity;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.ArrayList;
import java.util.List;

/**
 * 机票预订选择乘机人适配器
 */

public class TicketOrderUserListAdapter extends BaseAdapter {

    /**
     * Starts as an empty list so getCount returns 0 before any data arrives. The three-argument
     * constructor and setData replace this reference with the caller's list.
     */
    private List<Sys_Passengers_query> listData = new ArrayList<>();

    /**
     * Used by the click handler to rebuild a row through the adapter. Only the three-argument
     * constructor sets it.
     */
    private ListView listView;
    /**
     * Cast to TicketOrderUserListActivity in getView and in the click handler. Only the
     * three-argument constructor sets it.
     */
    private Context myContext;
    private LayoutInflater mInflater;

    /**
     * Sets only the inflater, so myContext and listView stay null. getView reads both of them.
     */
    public TicketOrderUserListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public TicketOrderUserListAdapter(Context context, List<Sys_Passengers_query> data, ListView listView) {
        myContext = context;
        this.listView = listView;
        this.listData = data;
        this.mInflater = LayoutInflater.from(context);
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
        // The row id is simply the position, so an id follows the slot and not the passenger when
        // the list changes.
        return position;
    }

    /**
     * 设置数据
     *
     * @param list 数据源
     */
    public void setData(List<Sys_Passengers_query> list) {
        // Only swaps the reference. The ListView shows the new list the next time the adapter is
        // notified of a change.
        this.listData = list;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;

        // On first use a row inflates the layout and caches its views in a ViewHolder stored as
        // the row's tag. A recycled row takes the holder back from the tag and skips the
        // findViewById lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_ticket_order_user_list, parent, false);

            mHolder = new ViewHolder();

            mHolder.rootView = convertView.findViewById(R.id.rootView);

            mHolder.iv_user_logo = (ImageView) convertView.findViewById(R.id.iv_user_logo);

            mHolder.htv_userid = (TextView) convertView.findViewById(R.id.htv_userid);
            mHolder.tv_username = (TextView) convertView.findViewById(R.id.tv_username);

            mHolder.htv_deptid = (TextView) convertView.findViewById(R.id.htv_deptid);
            mHolder.tv_deptname = (TextView) convertView.findViewById(R.id.tv_deptname);

            mHolder.tv_zj_name = (TextView) convertView.findViewById(R.id.tv_zj_name);
            mHolder.tv_zjh = (TextView) convertView.findViewById(R.id.tv_zjh);

            mHolder.cb_check = (CheckBox) convertView.findViewById(R.id.cb_check);

            mHolder.tv_utype = (TextView) convertView.findViewById(R.id.tv_utype);

            mHolder.htv_user_type = (TextView) convertView.findViewById(R.id.htv_user_type);

            mHolder.htv_um_no = (TextView) convertView.findViewById(R.id.htv_um_no);
            mHolder.htv_um_type = (TextView) convertView.findViewById(R.id.htv_um_type);
            mHolder.htv_pe_projectno = (TextView) convertView.findViewById(R.id.htv_pe_projectno);
            mHolder.htv_cbzx_id = (TextView) convertView.findViewById(R.id.htv_cbzx_id);
            mHolder.htv_cbzx_name = (TextView) convertView.findViewById(R.id.htv_cbzx_name);
            // The holder field is named tv_pe_phone but is bound to the view with id htv_pe_phone,
            // which is the id the click handler reads.
            mHolder.tv_pe_phone = (TextView) convertView.findViewById(R.id.htv_pe_phone);

            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        final Sys_Passengers_query item = (Sys_Passengers_query) getItem(position);



        // Each packed string becomes a list of records, and only the first record of each list is
        // shown below. A null or unparsable string gives an empty list, which clears the related
        // fields.
        final List<BeanTempData> userNoList = GetZJInfo(item.getSys_User_NO());
        final List<BeanTempData> lckNoList = GetLCKInfo(item.getSys_User_Mileage());

        if (userNoList != null && userNoList.size() > 0) {
            mHolder.tv_username.setText(item.getUSER_NAME());//姓名
            mHolder.tv_zj_name.setText(userNoList.get(0).getType());//证件名称
            // Only the certificate number goes through Util.ReplaceSubString with 4; the
            // certificate name is shown as parsed.
            mHolder.tv_zjh.setText(Util.ReplaceSubString(userNoList.get(0).getValue(), 4));//证件号
        } else {
            // Here String.valueOf turns a null name into the text null, whereas the branch above
            // hands the name to setText as it is.
            mHolder.tv_username.setText(String.valueOf(item.getUSER_NAME()));//姓名
            mHolder.tv_zj_name.setText("");//证件名称
            mHolder.tv_zjh.setText("");//证件号
        }

        if (lckNoList != null && lckNoList.size() > 0) {
            mHolder.htv_um_no.setText(lckNoList.get(0).getText());//客户卡号
            mHolder.htv_um_type.setText(lckNoList.get(0).getType());//常客卡种类
        } else {
            mHolder.htv_um_no.setText("");//客户卡号
            mHolder.htv_um_type.setText("");//常客卡种类
        }

        // A null type or project number is written as empty text, so a recycled row never keeps
        // the previous passenger's value.
        if (item.getUSER_TYPE() == null)
            mHolder.htv_user_type.setText("");//乘机人分类
        else
            mHolder.htv_user_type.setText(item.getUSER_TYPE());//乘机人分类

        if (item.getPE_PROJECTNO() == null)
            mHolder.htv_pe_projectno.setText("");//项目
        else
            mHolder.htv_pe_projectno.setText(item.getPE_PROJECTNO());//项目

        // These htv_ views carry the values that the click handler later reads back to build the
        // selected passenger. Concatenating with an empty string turns a null field into the text
        // null.
        mHolder.htv_userid.setText(String.valueOf("" + item.getUSER_UID()));//员工ID
        mHolder.tv_deptname.setText(String.valueOf("" + item.getUSER_ORGNAME()));//部门名称
        mHolder.htv_deptid.setText(String.valueOf("" + item.getUSER_ORGID()));//部门ID
        mHolder.htv_cbzx_id.setText(String.valueOf("" + item.getUSER_CONSTCENTERID()));//成本中心ID
        mHolder.htv_cbzx_name.setText(String.valueOf("" + item.getUSER_CONSTCENTERNAME()));//成本中心名称
        mHolder.tv_pe_phone.setText(String.valueOf("" + item.getUSER_PHONE()));//电话


        // Subtype "3" is the one labelled 临客, and for it the department name is hidden. Every
        // other subtype, including null, shows the department name again, so recycled rows are
        // reset.
        if (item.getUSER_SUBTYPE() != null && "3".equals(item.getUSER_SUBTYPE())) {//对临客的特殊处理
            mHolder.tv_utype.setText("临客");
            mHolder.tv_deptname.setVisibility(View.GONE);
        } else {//对临客的特殊处理
            mHolder.tv_utype.setText("");
            mHolder.tv_deptname.setVisibility(View.VISIBLE);
        }

        // The box is reset first because the row may be recycled. The loop then ticks it if any
        // selected entry has this USER_UID, so duplicate entries still give a single tick.
        mHolder.cb_check.setChecked(false);
        mHolder.cb_check.setTag(position);

        for (int i = 0; i < ((TicketOrderUserListActivity) (myContext)).listDataSelectTemp.size(); i++) {
            if (((TicketOrderUserListActivity) (myContext)).listDataSelectTemp.get(i).getUSER_UID().equals(item.getUSER_UID())) {
                mHolder.cb_check.setChecked(true);
            }
        }


        mHolder.iv_user_logo.setTag(position);

        item.getUSER_UID().equals("");

        // A new listener is set on every bind, so it closes over this position and the userNoList
        // parsed for this item.
        mHolder.cb_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox cb = (CheckBox) view;
                // Passing null as convertView makes getView inflate and fill a fresh row for this
                // position. The texts read below therefore come from the data at that position,
                // not from whatever the tapped recycled row shows.
                View temp_view = listView.getAdapter().getView(position, null, listView);//用getView重新找到这一行

                TextView userid = (TextView) temp_view.findViewById(R.id.htv_userid);
                TextView username = (TextView) temp_view.findViewById(R.id.tv_username);
                TextView deptid = (TextView) temp_view.findViewById(R.id.htv_deptid);
                TextView deptname = (TextView) temp_view.findViewById(R.id.tv_deptname);
                TextView zj_name = (TextView) temp_view.findViewById(R.id.tv_zj_name);
                TextView zjh = (TextView) temp_view.findViewById(R.id.tv_zjh);
                TextView htv_user_type = (TextView) temp_view.findViewById(R.id.htv_user_type);
                TextView htv_um_no = (TextView) temp_view.findViewById(R.id.htv_um_no);
                TextView htv_um_type = (TextView) temp_view.findViewById(R.id.htv_um_type);
                TextView htv_pe_projectno = (TextView) temp_view.findViewById(R.id.htv_pe_projectno);
                TextView htv_cbzx_id = (TextView) temp_view.findViewById(R.id.htv_cbzx_id);
                TextView htv_cbzx_name = (TextView) temp_view.findViewById(R.id.htv_cbzx_name);
                TextView htv_pe_phone = (TextView) temp_view.findViewById(R.id.htv_pe_phone);


                // The name and number for the second object come from the first parsed certificate
                // record exactly as stored. With no record, both stay empty.
                String cjr_name = "";
                String cjr_no = "";


                if (userNoList != null && userNoList.size() > 0) {
                    cjr_name = userNoList.get(0).getText();
                    cjr_no = userNoList.get(0).getValue();
                }

                // isChecked already reflects the tap, so true means the box was just ticked.
                if (cb.isChecked()) {


                    // Both objects share the id, department, cost centre, phone, type and project
                    // read from the row. selectUser carries the shown name and the shown
                    // certificate number passed through Common.GetNewNo, while selectUser_cjr
                    // carries cjr_name and cjr_no. Both are appended together, so index i names
                    // the same passenger in listDataSelectTemp and listDataSelectTemp_cjr.
                    Sys_Passengers_query selectUser = new Sys_Passengers_query(com.ellefen.common.config.Constant.at("https://images.example/Images/Img/Air/") + userid.getText().toString().toLowerCase() + ".png", userid.getText().toString(), username.getText().toString(),
                            "" + deptid.getText(), "" + deptname.getText(), "" + htv_cbzx_id.getText(), "" + htv_cbzx_name.getText(), htv_pe_phone.getText().toString(), "", "" + zj_name.getText(), Common.GetNewNo("" + zjh.getText()),
                            "", "", "", "", "", 0, 0, htv_user_type.getText().toString(), htv_pe_projectno.getText().toString(), 0.0, "", "", "", "", "", "");

                    Sys_Passengers_query selectUser_cjr = new Sys_Passengers_query(com.ellefen.common.config.Constant.at("https://images.example/Images/Img/Air/") + userid.getText().toString().toLowerCase() + ".png", userid.getText().toString(), cjr_name,
                            "" + deptid.getText(), "" + deptname.getText(), "" + htv_cbzx_id.getText(), "" + htv_cbzx_name.getText(), htv_pe_phone.getText().toString(), "", "" + zj_name.getText(), cjr_no,
                            "", "", "", "", "", 0, 0, htv_user_type.getText().toString(), htv_pe_projectno.getText().toString(), 0.0, "", "", "", "", "", "");
                    ((TicketOrderUserListActivity) (myContext)).listDataSelectTemp.add(selectUser);
                    ((TicketOrderUserListActivity) (myContext)).listDataSelectTemp_cjr.add(selectUser_cjr);
                    ((TicketOrderUserListActivity) (myContext)).bindUserSelect(com.ellefen.common.config.Constant.at("https://images.example/Images/Img/Air/") + userid.getText().toString().toLowerCase() + ".png", userid.getText().toString(), username.getText().toString());
                } else {
                    // Searches from the end for the last entry with this user id. It removes that
                    // index from both lists so they stay aligned, tells the activity through
                    // removeUser and returns, so one untick removes exactly one pair even if the
                    // id was added twice.
                    for (int i = ((TicketOrderUserListActivity) (myContext)).listDataSelectTemp.size() - 1; i >= 0; i--) {
                        if (((TicketOrderUserListActivity) (myContext)).listDataSelectTemp.get(i).getUSER_UID().equals(userid.getText().toString())) {
                            ((TicketOrderUserListActivity) (myContext)).listDataSelectTemp.remove(i);
                            ((TicketOrderUserListActivity) (myContext)).listDataSelectTemp_cjr.remove(i);
                            ((TicketOrderUserListActivity) (myContext)).removeUser(userid.getText().toString());
                            return;
                        }
                    }
                }

            }
        });

        return convertView;
    }


    /**
     * 获取乘机人证件信息
     */
    private List<BeanTempData> GetZJInfo(String zjInfo) {
        // Records are separated by | and fields by commas, and only records with more than five
        // fields are kept. For example "a,b,c,d,e,f" yields one entry built from c, b and d in
        // that order, while "a,b,c" is skipped.
        List<BeanTempData> listInfo = new ArrayList<>();
        // Prefixing with an empty string turns null into the text null. That splits into one short
        // record, so the result is an empty list rather than an exception.
        String[] records = ("" + zjInfo).split("\\|");

        for (int i = 0; i < records.length; i++) {
            String[] fields = records[i].split(",");
            if (fields.length > 5) {

                BeanTempData itemInfo = new BeanTempData("" + fields[2], "" + fields[1], "" + fields[3]);
                listInfo.add(itemInfo);
            }
        }
        return listInfo;
    }

    /**
     * 获取乘机人里程卡信息
     */
    private List<BeanTempData> GetLCKInfo(String zjInfo) {
        // Uses the same split and the same more-than-five-fields rule as GetZJInfo, but takes the
        // fifth, fourth and third fields. For example "a,b,c,d,e,f" gives an entry built from e, d
        // and c.
        List<BeanTempData> listInfo = new ArrayList<BeanTempData>();
        String[] records = ("" + zjInfo).split("\\|");

        for (int i = 0; i < records.length; i++) {
            String[] fields = records[i].split(",");
            if (fields.length > 5) {

                BeanTempData itemInfo = new BeanTempData("" + fields[4], "" + fields[3], "" + fields[2]);
                listInfo.add(itemInfo);
            }
        }
        return listInfo;
    }


    /**
     * Holds one row's views so a recycled row can skip findViewById. getView stores it as the
     * row's tag.
     */
    public static class ViewHolder {
        public View rootView;
        public int position;
        public ImageView iv_user_logo;//用户头像
        public TextView htv_userid;//用户id
        public TextView tv_username;//用户名称
        public TextView htv_deptid;//用户部门id
        public TextView tv_deptname;//用户部门名称
        public TextView tv_zj_name;//证件信息名称
        public TextView tv_zjh;//证件信息编号
        public CheckBox cb_check;//是否选择
        public TextView tv_utype;//是否临客
        public TextView htv_user_type;//乘机人分类
        public TextView htv_um_no;//常客
        public TextView htv_um_type;//常客卡种类
        public TextView htv_pe_projectno;//项目
        public TextView htv_cbzx_id;//成本中心Id
        public TextView htv_cbzx_name;//成本中心
        public TextView tv_pe_phone;//电话
    }

}
