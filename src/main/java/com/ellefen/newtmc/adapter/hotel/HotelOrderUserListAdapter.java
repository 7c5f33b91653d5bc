/*
 * Lists passengers for selection, each row showing a name, the first identity document and the
 * organisation, with a checkbox. Each bind decodes the passenger's packed document string through
 * GetZJInfo and sets the checkbox from the activity's listDataSelectTemp. Checking a row builds a
 * SysHotelPassengersEntity, appends it to that shared list and calls bindUserSelect; unchecking
 * removes the matching entry and calls removeUser. The adapter must be hosted by
 * HotelOrderUserListActivity, since mContext is cast to it on every bind and every click.
 */
package com.ellefen.newtmc.adapter.hotel;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellefen.common.Util;
import com.ellefen.model.Entity.hotel.SysHotelPassengersEntity;
import com.ellefen.model.Entity.ticket.SysUserNOEntity;
import com.ellefen.model.Entity.ticket.Sys_Passengers_query;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.hotel.HotelOrderUserListActivity;

import java.util.ArrayList;
import java.util.List;

public class HotelOrderUserListAdapter extends BaseQuickAdapter<Sys_Passengers_query, BaseViewHolder> {

    public HotelOrderUserListAdapter(@Nullable List<Sys_Passengers_query> data) {
        super(R.layout.item_ticket_order_user_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Sys_Passengers_query item) {

        // Only the first decoded document is used; when there is none, the document name and
        // number are blanked so a recycled row keeps no old text.
        final List<SysUserNOEntity> userNoList = GetZJInfo(item.getSys_User_NO());
        if (userNoList != null && userNoList.size() > 0) {
            // The document number is passed through Util.ReplaceSubString with 4 before it is
            // shown.
            helper.setText(R.id.tv_username, String.valueOf(item.getUSER_NAME()))//姓名
                    .setText(R.id.tv_zj_name, userNoList.get(0).getUSERNO_TYPE())
                    .setText(R.id.tv_zjh, Util.ReplaceSubString(userNoList.get(0).getUSERNO_NO(), 4));
        } else {
            helper.setText(R.id.tv_username, String.valueOf(item.getUSER_NAME()))//姓名
                    .setText(R.id.tv_zj_name, "")
                    .setText(R.id.tv_zjh, "");
        }

        // Concatenating with an empty string turns a null UID or org ID into the text "null"
        // instead of failing.
        helper.setText(R.id.htv_userid, String.valueOf("" + item.getUSER_UID()))//工号
                .setText(R.id.htv_deptid, String.valueOf("" + item.getUSER_ORGID()));//部门ID

        // Subtype "3" replaces the organisation name with a fixed orange label; every other row
        // resets both text and colour, because views are recycled.
        if (item.getUSER_SUBTYPE() != null && "3".equals(item.getUSER_SUBTYPE())) {
            helper.setText(R.id.tv_deptname, "临客").setTextColor(R.id.tv_deptname, mContext.getResources().getColor(R.color.text_color_orange));
        } else {
            helper.setText(R.id.tv_deptname, String.valueOf("" + item.getUSER_ORGNAME()))//部门
                    .setTextColor(R.id.tv_deptname, mContext.getResources().getColor(R.color.text_color_one));
        }
        // The box is reset first and then checked if any selected entry's HP_USER_ID equals this
        // UID, so the checked state follows listDataSelectTemp and not the recycled view.
        helper.setChecked(R.id.cb_check, false);

        for (int i = 0; i < ((HotelOrderUserListActivity) mContext).listDataSelectTemp.size(); i++) {
            if (((HotelOrderUserListActivity) mContext).listDataSelectTemp.get(i).getHP_USER_ID().equals(item.getUSER_UID())) {
                helper.setChecked(R.id.cb_check, true);
            }
        }

        ((CheckBox) helper.getView(R.id.cb_check)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A CheckBox has already toggled when its click listener runs, so an unchecked box
                // means the user just cleared it.
                if (!((CheckBox) v).isChecked()) {
                    // Walks backwards and stops at the first match, so only one entry for this UID
                    // is removed even when duplicates exist.
                    for (int i = ((HotelOrderUserListActivity) mContext).listDataSelectTemp.size() - 1; i >= 0; i--) {
                        if (((HotelOrderUserListActivity) mContext).listDataSelectTemp.get(i).getHP_USER_ID().equals(item.getUSER_UID())) {
                            ((HotelOrderUserListActivity) mContext).listDataSelectTemp.remove(i);
                            ((HotelOrderUserListActivity) mContext).removeUser(item.getUSER_UID());
                            break;
                        }
                    }
                } else {
                    SysHotelPassengersEntity stip;
                    // Document name and sex come from the first document only when a document
                    // exists and the nationality is non-null; otherwise the user name fills the
                    // document name too, and sex and nationality are blank.
                    if (userNoList != null && userNoList.size() > 0 && item.getUSER_GJ() != null) {
                        stip = new SysHotelPassengersEntity(
                                item.getUSER_UID(),
                                item.getUSER_NAME(),
                                userNoList.get(0).getUSERNO_NAME(),
                                item.getUSER_NO(),
                                userNoList.get(0).getUSER_SEX(),
                                item.getUSER_GJ(),
                                item.getUSER_ORGNAME(),
                                "",
                                item.getUSER_PHONE(),
                                item.getUSER_EMAIL(),
                                item.getUSER_CONSTCENTERID(),
                                item.getUSER_CONSTCENTERNAME(),
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "");
                    } else {
                        stip = new SysHotelPassengersEntity(
                                item.getUSER_UID(),
                                item.getUSER_NAME(),
                                item.getUSER_NAME(),
                                item.getUSER_NO(),
                                "",
                                "",
                                item.getUSER_ORGNAME(),
                                "",
                                item.getUSER_PHONE(),
                                item.getUSER_EMAIL(),
                                item.getUSER_CONSTCENTERID(),
                                item.getUSER_CONSTCENTERNAME(),
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "");
                    }

                    ((HotelOrderUserListActivity) mContext).listDataSelectTemp.add(stip);
                    ((HotelOrderUserListActivity) mContext).bindUserSelect("https://android.tmc.example/Images/Img/Air/" + item.getUSER_UID() + ".png",
                            item.getUSER_UID(), item.getUSER_NAME());
                }
            }
        });
    }

    /**
     * Splits the packed string on "|" into records and each record on ","; only records with
     * exactly nine fields become a SysUserNOEntity, with the fields in order. For
     * "a,b,c,d,e,f,g,h,i|x,y" the result has one entry, because the second record has only two
     * fields.
     */
    private List<SysUserNOEntity> GetZJInfo(String data) {
        List<SysUserNOEntity> linfo = new ArrayList<>();
        // Appending "" turns null into the text "null", which splits into a single one-field
        // record and so gives an empty list instead of an exception.
        data += "";
        String[] datalist = data.split("\\|");
        for (String itme : datalist) {
            String[] itemlist = itme.split(",");
            if (itemlist.length == 9) {
                linfo.add(new SysUserNOEntity(
                        "" + itemlist[0],//OID
                        "" + itemlist[1],//证件名称
                        "" + itemlist[2], //证件编号
                        "" + itemlist[3], //有效期至
                        "" + itemlist[4], //签发日期
                        "" + itemlist[5], //签发机构
                        "" + itemlist[6], //国籍
                        "" + itemlist[7], //证件人性别
                        "" + itemlist[8]  //证件人姓名
                ));
            }
        }
        // Never returns null; an input with no nine-field record gives an empty list.
        return linfo;
    }
}
