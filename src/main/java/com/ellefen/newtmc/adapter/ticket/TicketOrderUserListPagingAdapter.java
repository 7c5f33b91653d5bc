/*
 * Binds the same passenger rows for a RecyclerView through BaseQuickAdapter, and convert fills one
 * row per passenger. convert parses the packed certificate and mileage-card strings, shows the
 * first record of each, and ticks the checkbox when the passenger's USER_UID is in the activity's
 * listDataSelectTemp. It then attaches a click listener that adds or removes a matching pair in
 * listDataSelectTemp and listDataSelectTemp_cjr, changing both at one index so they stay aligned.
 * The base adapter's mContext is cast to TicketOrderUserListActivity, so the list must be shown in
 * that activity.
 */
package com.ellefen.newtmc.adapter.ticket;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellefen.common.Util;
import com.ellefen.model.BeanTempData;
import com.ellefen.model.Entity.ticket.Sys_Passengers_query;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.ticket.TicketOrderUserListActivity;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.ArrayList;
import java.util.List;

public class TicketOrderUserListPagingAdapter extends BaseQuickAdapter<Sys_Passengers_query, BaseViewHolder> {

    public TicketOrderUserListPagingAdapter(@Nullable List<Sys_Passengers_query> data) {
        // Every row uses item_ticket_order_user_list, the same layout as the ListView adapter, so
        // the view ids used below match that layout.
        super(R.layout.item_ticket_order_user_list, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Sys_Passengers_query item) {
        // Only the first parsed record of each list is shown. A null or unparsable string gives an
        // empty list, and the related fields are cleared.
        final List<BeanTempData> userNoList = GetZJInfo(item.getSys_User_NO());
        final List<BeanTempData> lckNoList = GetLCKInfo(item.getSys_User_Mileage());

        if (userNoList != null && userNoList.size() > 0) {
            // The shown certificate number goes through Util.ReplaceSubString with 4. The click
            // handler's selectUser_cjr takes the raw record value instead.
            helper.setText(R.id.tv_username, item.getUSER_NAME()).//姓名
                    setText(R.id.tv_zj_name, userNoList.get(0).getType()).//证件名称
                    setText(R.id.tv_zjh, Util.ReplaceSubString(userNoList.get(0).getValue(), 4));//证件号
        } else {
            helper.setText(R.id.tv_username, String.valueOf(item.getUSER_NAME())).//姓名
                    setText(R.id.tv_zj_name, "").//证件名称
                    setText(R.id.tv_zjh, "");//证件号

        }

        if (lckNoList != null && lckNoList.size() > 0) {
            helper.setText(R.id.htv_um_no, lckNoList.get(0).getText()).//客户卡号
                    setText(R.id.htv_um_type, lckNoList.get(0).getType());//常客卡种类
        } else {
            helper.setText(R.id.htv_um_no, "").//客户卡号
                    setText(R.id.htv_um_type, "");//常客卡种类
        }

        // Subtype "3" is labelled 临客. setGone's second argument is visibility, so false hides the
        // department name for that subtype and true shows it for any other, which resets recycled
        // rows.
        if (item.getUSER_SUBTYPE() != null && "3".equals(item.getUSER_SUBTYPE())) {//对临客的特殊处理
            helper.setText(R.id.tv_utype, "临客")
                    .setGone(R.id.tv_deptname, false);
        } else {//对临客的特殊处理
            helper.setText(R.id.tv_utype, "")
                    .setGone(R.id.tv_deptname, true);
        }

        // Concatenating with an empty string turns a null field into the text null. The click
        // handler reads these views back when it builds a selected passenger.
        helper.setText(R.id.htv_userid, String.valueOf("" + item.getUSER_UID()))//员工ID
                .setText(R.id.tv_deptname, String.valueOf("" + item.getUSER_ORGNAME()))//部门名称
                .setText(R.id.htv_deptid, String.valueOf("" + item.getUSER_ORGID()))//部门ID
                .setText(R.id.htv_cbzx_id, String.valueOf("" + item.getUSER_CONSTCENTERID()))//成本中心ID
                .setText(R.id.htv_cbzx_name, String.valueOf("" + item.getUSER_CONSTCENTERNAME()))//成本中心名称
                .setText(R.id.htv_pe_phone, String.valueOf("" + item.getUSER_PHONE()));//电话

        // TextUtils.isEmpty treats null and empty alike, so both give empty text here.
        if (TextUtils.isEmpty(item.getUSER_TYPE())) {
            helper.setText(R.id.htv_user_type, "");//乘机人分类
        } else {
            helper.setText(R.id.htv_user_type, item.getUSER_TYPE());//乘机人分类
        }
        if (TextUtils.isEmpty(item.getPE_PROJECTNO())) {
            helper.setText(R.id.htv_pe_projectno, "");//项目
        } else {
            helper.setText(R.id.htv_pe_projectno, item.getPE_PROJECTNO());//项目
        }

        // The box is reset before the check because holders are reused. The null guard means a
        // missing selection list leaves every box unticked.
        helper.setChecked(R.id.cb_check, false);
        if (((TicketOrderUserListActivity) (mContext)).listDataSelectTemp != null) {
            for (int i = 0; i < ((TicketOrderUserListActivity) (mContext)).listDataSelectTemp.size(); i++) {
                if (((TicketOrderUserListActivity) (mContext)).listDataSelectTemp.get(i).getUSER_UID().equals(item.getUSER_UID())) {
                    helper.setChecked(R.id.cb_check, true);
                }
            }
        }

        // Views are captured at bind time. The listener is replaced on every bind, so it always
        // reads the row this holder currently shows.
        final CheckBox cb = helper.getView(R.id.cb_check);

        final TextView userid = helper.getView(R.id.htv_userid);
        final TextView username = helper.getView(R.id.tv_username);
        final TextView deptid = helper.getView(R.id.htv_deptid);
        final TextView deptname = helper.getView(R.id.tv_deptname);
        final TextView zj_name = helper.getView(R.id.tv_zj_name);
        final TextView zjh = helper.getView(R.id.tv_zjh);
        final TextView htv_user_type = helper.getView(R.id.htv_user_type);
        final TextView htv_pe_projectno = helper.getView(R.id.htv_pe_projectno);
        final TextView htv_cbzx_id = helper.getView(R.id.htv_cbzx_id);
        final TextView htv_cbzx_name = helper.getView(R.id.htv_cbzx_name);
        final TextView htv_pe_phone = helper.getView(R.id.htv_pe_phone);


        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox cb = (CheckBox) view;

                // cjr_name and cjr_no come from the first parsed certificate record exactly as
                // stored. With no record, both stay empty.
                String cjr_name = "";
                String cjr_no = "";

                if (userNoList != null && userNoList.size() > 0) {
                    cjr_name = userNoList.get(0).getText();
                    cjr_no = userNoList.get(0).getValue();
                }


                // isChecked already holds the new state, so true means the tap ticked the box.
                if (cb.isChecked()) {


                    // selectUser uses the displayed name and the displayed certificate number
                    // passed through Common.GetNewNo, while selectUser_cjr uses cjr_name and
                    // cjr_no. Both are appended together, so one index names the same passenger in
                    // both activity lists.
                    Sys_Passengers_query selectUser = new Sys_Passengers_query(com.ellefen.common.config.Constant.at("https://images.example/Images/Img/Air/") + userid.getText().toString().toLowerCase() + ".png", userid.getText().toString(), username.getText().toString(),
                            "" + deptid.getText(), "" + deptname.getText(), "" + htv_cbzx_id.getText(), "" + htv_cbzx_name.getText(), htv_pe_phone.getText().toString(), "", "" + zj_name.getText(), Common.GetNewNo("" + zjh.getText()),
                            "", "", "", "", "", 0, 0, htv_user_type.getText().toString(), htv_pe_projectno.getText().toString(), 0.0, "", "", "", "", "", "");

                    Sys_Passengers_query selectUser_cjr = new Sys_Passengers_query(com.ellefen.common.config.Constant.at("https://images.example/Images/Img/Air/") + userid.getText().toString().toLowerCase() + ".png", userid.getText().toString(), cjr_name,
                            "" + deptid.getText(), "" + deptname.getText(), "" + htv_cbzx_id.getText(), "" + htv_cbzx_name.getText(), htv_pe_phone.getText().toString(), "", "" + zj_name.getText(), cjr_no,
                            "", "", "", "", "", 0, 0, htv_user_type.getText().toString(), htv_pe_projectno.getText().toString(), 0.0, "", "", "", "", "", "");

                    ((TicketOrderUserListActivity) (mContext)).listDataSelectTemp.add(selectUser);
                    ((TicketOrderUserListActivity) (mContext)).listDataSelectTemp_cjr.add(selectUser_cjr);

                    ((TicketOrderUserListActivity) (mContext)).bindUserSelect(com.ellefen.common.config.Constant.at("https://images.example/Images/Img/Air/") + userid.getText().toString().toLowerCase() + ".png", userid.getText().toString(), username.getText().toString());
                } else {
                    // Walks back from the end and removes the last entry with this user id from
                    // both lists at the same index. It then notifies the activity through
                    // removeUser and returns, so one untick drops exactly one pair.
                    for (int i = ((TicketOrderUserListActivity) (mContext)).listDataSelectTemp.size() - 1; i >= 0; i--) {
                        if (((TicketOrderUserListActivity) (mContext)).listDataSelectTemp.get(i).getUSER_UID().equals(userid.getText().toString())) {
                            ((TicketOrderUserListActivity) (mContext)).listDataSelectTemp.remove(i);
                            ((TicketOrderUserListActivity) (mContext)).listDataSelectTemp_cjr.remove(i);
                            ((TicketOrderUserListActivity) (mContext)).removeUser(userid.getText().toString());
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取乘机人证件信息
     */
    private List<BeanTempData> GetZJInfo(String zjInfo) {
        // Splits on | into records and on commas into fields, keeping only records with more than
        // five fields. For example "a,b,c,d,e,f" gives an entry built from c, b and d. A null
        // input becomes the text null and yields an empty list.
        List<BeanTempData> listInfo = new ArrayList<>();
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
        // Uses the same parsing as GetZJInfo but takes the fifth, fourth and third fields, so
        // "a,b,c,d,e,f" gives an entry built from e, d and c.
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
}
