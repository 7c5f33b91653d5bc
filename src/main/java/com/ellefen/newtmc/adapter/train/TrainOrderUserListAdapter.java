/*
 * Binds passenger rows for a train-order passenger picker and keeps the host activity's selection
 * lists in step with checkbox taps. convert parses the pipe- and comma-separated document and
 * mileage fields through GetZJInfo and GetLCKInfo, fills the row's text views, and restores the
 * checkbox from the activity's listDataSelectTemp. The click listener reads the values back out of
 * those views. It builds two Sys_Passengers_query records and adds or removes them at the same
 * index in listDataSelectTemp and listDataSelect_addjm, then calls bindUserSelect or removeUser on
 * the activity. mContext must be a TrainOrderUserListActivity, or the casts throw
 * ClassCastException.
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
import com.ellefen.newtmc.acivity.train.TrainOrderUserListActivity;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.ArrayList;
import java.util.List;

public class TrainOrderUserListAdapter extends BaseQuickAdapter<Sys_Passengers_query, BaseViewHolder> {
    public TrainOrderUserListAdapter(@Nullable List<Sys_Passengers_query> data) {
        super(R.layout.item_ticket_order_user_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Sys_Passengers_query item) {

        // Only the first parsed entry of each list is shown. A field with no segment of six or
        // more comma-separated values yields an empty list, so the document type and number are
        // blanked.
        final List<BeanTempData> userNoList = GetZJInfo(item.getSys_User_NO());

        final List<BeanTempData> harnessList = GetLCKInfo(item.getSys_User_Mileage());

        if (userNoList != null && userNoList.size() > 0) {

            helper.setText(R.id.tv_username, String.valueOf("" + item.getUSER_NAME()));
            helper.setText(R.id.tv_zj_name, userNoList.get(0).getType());
            helper.setText(R.id.tv_zjh, Util.ReplaceSubString(userNoList.get(0).getValue(), 4));
        } else {
            helper.setText(R.id.tv_username, String.valueOf("" + item.getUSER_NAME()));
            helper.setText(R.id.tv_zj_name, "");
            helper.setText(R.id.tv_zjh, "");
        }
        // The first mileage entry's text goes to htv_um_no and its type to htv_um_type; with no
        // entry both are cleared so a recycled row keeps nothing from its previous item.
        if (harnessList != null && harnessList.size() > 0) {
            helper.setText(R.id.htv_um_no, harnessList.get(0).getText());
            helper.setText(R.id.htv_um_type, harnessList.get(0).getType());
        } else {
            helper.setText(R.id.htv_um_no, "");
            helper.setText(R.id.htv_um_type, "");
        }
        if (TextUtils.isEmpty(item.getUSER_TYPE()))
            helper.setText(R.id.htv_user_type, "");
        else
            helper.setText(R.id.htv_user_type, item.getUSER_TYPE());

        if (TextUtils.isEmpty(item.getPE_PROJECTNO()))
            helper.setText(R.id.htv_pe_projectno, "");
        else
            helper.setText(R.id.htv_pe_projectno, item.getPE_PROJECTNO());

        // These views hold the values the click listener later copies into the new records. The ""
        // + prefix turns a null getter result into the text null instead of throwing.
        helper.setText(R.id.htv_userid, String.valueOf("" + item.getUSER_UID()))
                .setText(R.id.htv_deptid, String.valueOf("" + item.getUSER_ORGID()))
                .setText(R.id.htv_cbzx_id, String.valueOf("" + item.getUSER_CONSTCENTERID()))
                .setText(R.id.htv_cbzx_name, String.valueOf("" + item.getUSER_CONSTCENTERNAME()))
                .setText(R.id.htv_pe_phone, item.getUSER_PHONE());
      // Subtype "3" replaces the organisation name with a fixed orange label. Every other value
      // shows USER_ORGNAME in the normal colour, and both branches set the colour because rows are
      // recycled.
      if(item.getUSER_SUBTYPE() != null && "3".equals(item.getUSER_SUBTYPE()))
      {
          helper.setText(R.id.tv_deptname, "临客").setTextColor(R.id.tv_deptname,mContext.getResources().getColor(R.color.text_color_orange));

      }else {
          helper.setText(R.id.tv_deptname, String.valueOf("" + item.getUSER_ORGNAME()))
                  .setTextColor(R.id.tv_deptname,mContext.getResources().getColor(R.color.text_color_one));

      }
        //未选中
        helper.setChecked(R.id.cb_check, false);
        // The box is first forced off, then turned back on if any selected entry has the same
        // USER_UID, so a recycled row never keeps another passenger's tick.
        for (int i = 0; i < ((TrainOrderUserListActivity) mContext).listDataSelectTemp.size(); i++) {
            if (((TrainOrderUserListActivity) mContext).listDataSelectTemp.get(i).getUSER_UID().equals(item.getUSER_UID()))
                helper.setChecked(R.id.cb_check, true);//选中
        }

        // These are captured as finals so the listener, created anew on each bind, reads the row's
        // current text when it is clicked.
        final CheckBox cb_check = (CheckBox) helper.getView(R.id.cb_check);
        final TextView htv_userid = (TextView) helper.getView(R.id.htv_userid);
        final TextView htv_username = (TextView) helper.getView(R.id.tv_username);
        final TextView htv_deptid = (TextView) helper.getView(R.id.htv_deptid);
        final TextView htv_deptname = (TextView) helper.getView(R.id.tv_deptname);
        final TextView htv_code_type = (TextView) helper.getView(R.id.tv_zj_name);
        final TextView htv_code = (TextView) helper.getView(R.id.tv_zjh);

        final TextView htv_user_type = (TextView) helper.getView(R.id.htv_user_type);
        final TextView htv_pe_projectno = (TextView) helper.getView(R.id.htv_pe_projectno);
        final TextView htv_cbzx_id = (TextView) helper.getView(R.id.htv_cbzx_id);
        final TextView htv_cbzx_name = (TextView) helper.getView(R.id.htv_cbzx_name);
        final TextView htv_pe_phone = (TextView) helper.getView(R.id.htv_pe_phone);


        // onClick runs after the CheckBox has already toggled, so isChecked gives the new state:
        // true means add, false means remove.
        cb_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox cb = (CheckBox) view;
                String um_no = "";
                String um_type = "";
                // The first parsed document supplies um_no (its text) and um_type (its value);
                // both stay empty strings when the passenger has no parsed document.
                if (userNoList != null && userNoList.size() > 0) {
                    um_no = userNoList.get(0).getText();
                    um_type = userNoList.get(0).getValue();
                }

                if (cb.isChecked()) {

                    //用于显示列表的数据
                    Sys_Passengers_query sys_passengers_query = new Sys_Passengers_query("https://android.travel-app.example/Images/Img/Air/" + htv_userid.getText().toString().toLowerCase() + ".png",
                            htv_userid.getText().toString(), um_no,
                            "" + htv_deptid.getText(), "" + htv_deptname.getText(), "" + htv_cbzx_id.getText(), "" + htv_cbzx_name.getText(),
                            htv_pe_phone.getText().toString(), "", "" + htv_code_type.getText(), um_type, "", "", "", "", "", 0, 0, htv_user_type.getText().toString(), htv_pe_projectno.getText().toString(), 00, "", "", "", "", "", "");
                    //用于保存成对比的加密数据
                    Sys_Passengers_query sys_passengers_query_addjm = new Sys_Passengers_query("https://android.travel-app.example/Images/Img/Air/" + htv_userid.getText().toString().toLowerCase() + ".png",
                            htv_userid.getText().toString(), htv_username.getText().toString(),
                            "" + htv_deptid.getText(), "" + htv_deptname.getText(), "" + htv_cbzx_id.getText(), "" + htv_cbzx_name.getText(),
                            htv_pe_phone.getText().toString(), "", "" + htv_code_type.getText(), Common.GetNewNo("" + htv_code.getText()), "", "", "", "", "", 0, 0, htv_user_type.getText().toString(), htv_pe_projectno.getText().toString(), 00, "", "", "", "", "", "");
                    // The cap is checked after both records are built but before they are added.
                    // With five already selected, the toast is shown and the box is unticked again
                    // so the view matches the list.
                    if (((TrainOrderUserListActivity) mContext).listDataSelectTemp.size() == 5) {
                        Common.Toast(mContext, "最多只能添加5位乘客");
                        cb.setChecked(false);
                        return;
                    }
                    ((TrainOrderUserListActivity) mContext).listDataSelectTemp.add(sys_passengers_query);
                    ((TrainOrderUserListActivity) mContext).listDataSelect_addjm.add(sys_passengers_query_addjm);
                    ((TrainOrderUserListActivity) mContext).bindUserSelect("https://android.travel-app.example/Images/Img/Air/" + htv_userid.getText().toString().toLowerCase() + ".png",
                            htv_userid.getText().toString(), htv_username.getText().toString());
                } else {//移除乘客
                    // The scan runs from the end and removes the same index from both lists, which
                    // depends on them having been filled in step by the add branch. break stops
                    // after the first match, so one entry per uid goes.
                    for (int i = ((TrainOrderUserListActivity) mContext).listDataSelectTemp.size() - 1; i >= 0; i--) {
                        if (((TrainOrderUserListActivity) mContext).listDataSelectTemp.get(i).getUSER_UID().equals(htv_userid.getText().toString())) {
                            ((TrainOrderUserListActivity) mContext).listDataSelectTemp.remove(i);
                            ((TrainOrderUserListActivity) mContext).listDataSelect_addjm.remove(i);
                            ((TrainOrderUserListActivity) mContext).removeUser(htv_userid.getText().toString());
                            // Stopping here also keeps the loop from reading indices shifted by
                            // the removal.
                            break;
                        }
                    }
                }
            }
        });
    }


    /**
     * Splits the field on "|" into records and each record on ",". Only records with more than
     * five fields become a BeanTempData built from fields 2, 1 and 3; shorter ones are skipped.
     * For example, "a,b,c,d,e,f|x,y" gives one entry from c, b, d. A null argument becomes the
     * text null, which has one field, so the result is empty.
     */
    private List<BeanTempData> GetZJInfo(String Sys_User_NO) {

        List<BeanTempData> list = new ArrayList<>();

        String[] enterprisename = ("" + Sys_User_NO).split("\\|");
        for (String temp : enterprisename) {

            String[] company = temp.split(",");

            if (company.length > 5) {
                BeanTempData entity = new BeanTempData("" + company[2], "" + company[1], "" + company[3]);
                list.add(entity);
            }
        }
        return list;
    }

    /**
     * Uses the same record splitting and length rule as GetZJInfo but builds each entry from
     * fields 4, 3 and 2, so "a,b,c,d,e,f" gives one entry from e, d, c.
     */
    private List<BeanTempData> GetLCKInfo(String Sys_User_NO) {
        List<BeanTempData> list = new ArrayList<>();

        String[] enterprisename = ("" + Sys_User_NO).split("\\|");
        for (String temp : enterprisename) {

            String[] company = temp.split(",");

            if (company.length > 5) {
                BeanTempData entity = new BeanTempData("" + company[4], "" + company[3], "" + company[2]);
                list.add(entity);
            }
        }
        return list;
    }


}
