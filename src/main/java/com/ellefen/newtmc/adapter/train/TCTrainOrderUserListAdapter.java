/*
 * Binds selectable passenger rows for TCTrainOrderUserListActivity and keeps that activity's
 * selection in step with the row checkboxes. convert parses the passenger's packed document and
 * mileage-card strings, fills the visible and hidden text cells, and checks the box when
 * listDataSelectTemp holds the same USER_UID. A checkbox tap reads the values back out of the
 * row's cells. It then either removes the passenger from both activity lists and calls removeUser,
 * or builds two Sys_Passengers_query objects, appends one to each list and calls bindUserSelect.
 * listDataSelectTemp and listDataSelect_addjm must stay the same length and order, because removal
 * deletes the same index from both. mContext must be a TCTrainOrderUserListActivity.
 */
package com.ellefen.newtmc.adapter.train;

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
import com.ellefen.newtmc.acivity.tctrain.TCTrainOrderUserListActivity;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.ArrayList;
import java.util.List;

public class TCTrainOrderUserListAdapter extends BaseQuickAdapter<Sys_Passengers_query, BaseViewHolder> {
    /**
     * Every row inflates item_ticket_order_user_list. A null data list is treated by
     * BaseQuickAdapter as an empty one.
     */
    public TCTrainOrderUserListAdapter(@Nullable List<Sys_Passengers_query> data) {
        super(R.layout.item_ticket_order_user_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Sys_Passengers_query item) {
        // The strings are parsed on every bind, and the click listener closes over these lists.
        // That way a tap uses the documents of the item bound last to this row.
        final List<BeanTempData> userNoList = GetZJInfo(item.getSys_User_NO());
        final List<BeanTempData> userMileageList = GetLCKInfo(item.getSys_User_Mileage());

        // Only the first parsed document is shown. With none, both document cells are cleared so
        // that a recycled row does not keep the previous passenger's values.
        if (userNoList != null && userNoList.size() > 0) {
            helper.setText(R.id.tv_username, String.valueOf(item.getUSER_NAME()))
                    .setText(R.id.tv_zj_name, userNoList.get(0).getType())
                    .setText(R.id.tv_zjh, Util.ReplaceSubString(userNoList.get(0).getValue(), 4));
        } else {
            helper.setText(R.id.tv_username, String.valueOf(item.getUSER_NAME()))
                    .setText(R.id.tv_zj_name, "")
                    .setText(R.id.tv_zjh, "");
        }

        //里程卡信息
        if (userMileageList != null && userMileageList.size() > 0) {
            // As with documents, only the first parsed mileage card is shown, using its text for
            // the number cell and its type for the type cell.
            helper.setText(R.id.htv_um_no, userMileageList.get(0).getText());
            helper.setText(R.id.htv_um_type, userMileageList.get(0).getType());
        } else {
            // With no mileage card, the number and the type cell are blank.
            helper.setText(R.id.htv_um_no, "");
            helper.setText(R.id.htv_um_type, "");
        }

        // Both a null and an empty value give a blank cell, which clears any value left over from
        // the previous passenger.
        if (TextUtils.isEmpty(item.getUSER_TYPE())) {
            helper.setText(R.id.htv_user_type, "");
        } else {
            helper.setText(R.id.htv_user_type, item.getUSER_TYPE());
        }

        if (TextUtils.isEmpty(item.getPE_PROJECTNO())) {
            helper.setText(R.id.htv_pe_projectno, "");
        } else {
            helper.setText(R.id.htv_pe_projectno, item.getPE_PROJECTNO());
        }

        // These cells double as storage: the checkbox listener reads them back to build the
        // selected passenger. The "" prefix turns a null reference into the text "null".
        helper.setText(R.id.htv_userid, String.valueOf("" + item.getUSER_UID()))
                .setText(R.id.htv_deptid, String.valueOf("" + item.getUSER_ORGID()))
                .setText(R.id.htv_cbzx_id, String.valueOf("" + item.getUSER_CONSTCENTERID()))
                .setText(R.id.htv_cbzx_name, String.valueOf("" + item.getUSER_CONSTCENTERNAME()))
                .setText(R.id.htv_pe_phone, item.getUSER_PHONE());

        // Subtype "3" replaces the organisation name with a fixed label in orange. Any other
        // value, including null, shows the organisation name in the normal colour. Both branches
        // set the colour so that a recycled row never keeps the orange.
        if (item.getUSER_SUBTYPE() != null && "3".equals(item.getUSER_SUBTYPE())) {

            helper.setText(R.id.tv_deptname, "临客")
                    .setTextColor(R.id.tv_deptname, mContext.getResources().getColor(R.color.text_color_orange));
        } else {
            helper.setText(R.id.tv_deptname, String.valueOf("" + item.getUSER_ORGNAME()))
                    .setTextColor(R.id.tv_deptname, mContext.getResources().getColor(R.color.text_color_one));
        }
        // Clears the box first because rows are recycled, then checks it if any selected entry
        // shares this USER_UID. Each selected entry must have a non-null USER_UID, since equals is
        // called on it.
        helper.setChecked(R.id.cb_check, false);
        for (int i = 0; i < ((TCTrainOrderUserListActivity) mContext).listDataSelectTemp.size(); i++) {
            if (((TCTrainOrderUserListActivity) mContext).listDataSelectTemp.get(i).getUSER_UID().equals(item.getUSER_UID())) {
                helper.setChecked(R.id.cb_check, true);
            }
        }

        // Holding the row's views lets the listener read the values currently displayed at tap
        // time rather than the item fields.
        final CheckBox view = helper.getView(R.id.cb_check);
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

        // Replaced on each bind, so the listener always acts for the item now shown in this row.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox checkBox = (CheckBox) view;

                String pe_no_type = "";
                String pe_no = "";

                // Both values stay empty when the passenger has no document entry with at least
                // six fields.
                if (userNoList != null && userNoList.size() > 0) {
                    pe_no_type = userNoList.get(0).getText();
                    pe_no = userNoList.get(0).getValue();
                }

                // By the time onClick runs the CheckBox has already toggled, so unchecked means
                // the user has just cleared it.
                if (!checkBox.isChecked()) {
                    // Scans backwards and removes the same index from both lists, which relies on
                    // the add branch always appending to both together. It matches on the hidden
                    // user-id text, which holds "" + USER_UID.
                    for (int i = ((TCTrainOrderUserListActivity) mContext).listDataSelectTemp.size() - 1; i >= 0; i--) {
                        if (((TCTrainOrderUserListActivity) mContext).listDataSelectTemp.get(i).getUSER_UID().equals(userid.getText().toString())) {
                            ((TCTrainOrderUserListActivity) mContext).listDataSelectTemp.remove(i);
                            ((TCTrainOrderUserListActivity) mContext).listDataSelect_addjm.remove(i);
                            ((TCTrainOrderUserListActivity) mContext).removeUser(userid.getText().toString());
                            // Stops after the first match, so only one entry per tap is removed.
                            break;
                        }
                    }
                } else {
                    //临时乘车人(只包括证件类型等信息，用于列表展示)
                    Sys_Passengers_query userXM = new Sys_Passengers_query(
                            "https://android.example/Images/Img/Air/" + userid.getText().toString().toLowerCase() + ".png",
                            userid.getText().toString(),
                            pe_no_type,
                            "" + deptid.getText(),
                            "" + deptname.getText(),
                            "" + htv_cbzx_id.getText(),
                            "" + htv_cbzx_name.getText(),
                            htv_pe_phone.getText().toString(),
                            "",
                            "" + zj_name.getText(),
                            pe_no,
                            "",
                            "",
                            "",
                            "",
                            "",
                            0,
                            0,
                            htv_user_type.getText().toString(),
                            htv_pe_projectno.getText().toString(),
                            0.0,
                            "",
                            "",
                            "",
                            "",
                            "",
                            "");
                    // 证件号经 GetNewNo 处理的乘车人
                    Sys_Passengers_query user = new Sys_Passengers_query(
                            "https://android.example/Images/Img/Air/" + userid.getText().toString().toLowerCase() + ".png",
                            userid.getText().toString(),
                            username.getText().toString(),
                            "" + deptid.getText(),
                            "" + deptname.getText(),
                            "" + htv_cbzx_id.getText(),
                            "" + htv_cbzx_name.getText(),
                            htv_pe_phone.getText().toString(),
                            "",
                            "" + zj_name.getText(),
                            Common.GetNewNo(zjh.getText() + ""),
                            "",
                            "",
                            "",
                            "",
                            "",
                            0,
                            0,
                            htv_user_type.getText().toString(),
                            htv_pe_projectno.getText().toString(),
                            0.0,
                            "",
                            "",
                            "",
                            "",
                            "",
                            "");
                    // The cap is checked after both objects are built. With 5 already selected,
                    // the toast shows and the box is unchecked again, leaving both lists
                    // unchanged. With 4 selected, the fifth passenger goes into both lists in the
                    // same step.
                    if (((TCTrainOrderUserListActivity) mContext).listDataSelectTemp.size() == 5) {
                        Common.Toast(mContext, "最多只能添加5位乘客");
                        checkBox.setChecked(false);
                    } else {
                        ((TCTrainOrderUserListActivity) mContext).listDataSelectTemp.add(userXM);
                        ((TCTrainOrderUserListActivity) mContext).listDataSelect_addjm.add(user);
                        ((TCTrainOrderUserListActivity) mContext).bindUserSelect(
                                "https://android.example/Images/Img/Air/" + userid.getText().toString().toLowerCase() + ".png",
                                userid.getText().toString(),
                                username.getText().toString());
                    }
                }
            }
        });
    }

    /*
     * 获取证件信息
     * return  USER_NO_TYPE,USER_NO,USER_NO_TIME
     * */
    private List<BeanTempData> GetZJInfo(String pe_no) {
        List<BeanTempData> list = new ArrayList<BeanTempData>();

        // A null input becomes "null", which has no commas, so the result is empty. Only pieces
        // with at least six comma fields count, and they read fields 2, 1 and 3. Example:
        // "0,1234,A,B,x,y|bad" yields one entry built from A, 1234 and B, and "bad" is skipped.
        String[] org = (pe_no + "").split("\\|");
        for (String str : org) {
            String[] thisOrg = str.split(",");
            if (thisOrg.length > 5) {
                list.add(new BeanTempData(
                        "" + thisOrg[2],//type 证件名称
                        "" + thisOrg[1],//value证件号
                        "" + thisOrg[3])//text证件到期时间
                );
            }
        }
        // Never returns null; the result is empty when no piece qualifies.
        return list;
    }

    /*
     *获取里程卡信息
     * */
    private List<BeanTempData> GetLCKInfo(String pe_no) {
        List<BeanTempData> list = new ArrayList<BeanTempData>();

        // The same parsing rules as GetZJInfo apply: null gives an empty list and a piece needs
        // six or more fields. Here it reads fields 4, 3 and 2. For "0,1,T,N,X,y" the entry is
        // built from X, N and T.
        String[] org = (pe_no + "").split("\\|");
        for (String str : org) {
            String[] thisOrg = str.split(",");
            if (thisOrg.length > 5) {
                list.add(new BeanTempData(
                        "" + thisOrg[4],
                        "" + thisOrg[3],
                        "" + thisOrg[2])
                );
            }
        }
        return list;
    }
}
