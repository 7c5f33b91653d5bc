/*
 * Binds each Sys_Passengers_query row of the passenger picker. GetZJInfo unpacks the row's packed
 * document string, and convert shows the last passport entry it finds together with the name, ID
 * and nationality. The checkbox mirrors whether the row's user ID is in the hosting activity's
 * passengersListTemp, which is shared state: ticking a box appends a
 * SysInternationalPassengersEntity built from the row's displayed text, and unticking removes it.
 * mContext is cast to GJTicketCJRListActivity, so the adapter must be hosted by that activity.
 */
package com.ellefen.newtmc.adapter.gjticket;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellefen.common.Util;
import com.ellefen.model.BeanTempData;
import com.ellefen.model.Entity.gjticket.SysInternationalPassengersEntity;
import com.ellefen.model.Entity.ticket.Sys_Passengers_query;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.gjticket.GJTicketCJRListActivity;

import java.util.ArrayList;
import java.util.List;

public class GJTicketCJRListAdapter extends BaseQuickAdapter<Sys_Passengers_query, BaseViewHolder> {
    public GJTicketCJRListAdapter(@Nullable List<Sys_Passengers_query> data) {
        super(R.layout.item_ticket_order_user_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Sys_Passengers_query item) {
        List<BeanTempData> listzj = GetZJInfo(item.getSys_User_NO());
        String zj = "";
        String zjh = "";
        String zjday = "";
        if (listzj != null && listzj.size() > 0) {
            for (int i = 0; i < listzj.size(); i++) {
                // The loop does not stop at a match, so when several entries have the passport
                // type the last one's values are shown.
                if ("护照".equals(listzj.get(i).getType())) {
                    zj = listzj.get(i).getType();
                    zjh = listzj.get(i).getText();
                    // Strips the midnight suffix and turns slashes into dashes, so a value shaped
                    // like yyyy/MM/dd 0:00:00 becomes yyyy-MM-dd.
                    zjday = listzj.get(i).getTime().replace(" 0:00:00", "").replace("/", "-");
                }
            }
        }

        TextView tv_zj_name = helper.getView(R.id.tv_zj_name);
        // Rows are recycled, so the hint is set or cleared on every bind; it appears when either
        // the type or the number is empty, because the name view is then given empty text.
        if(zj.equals("") || zjh.equals("")){
            tv_zj_name.setHint("暂无护照信息");
        }else{
            tv_zj_name.setHint("");
        }
        // The box is cleared first and then re-ticked by the loop below, so a recycled row never
        // keeps a previous row's tick.
        helper.setText(R.id.tv_zj_name, zj)        //证件类型
                .setText(R.id.tv_zjh_value, zjh)      //证件号
                .setText(R.id.tv_zjh, Util.ReplaceSubString(zjh, 4))               //证件号隐藏
                .setText(R.id.htv_deptid, zjday)    //证件有效期
                .setText(R.id.tv_username, String.valueOf(item.getUSER_NAME()))   //姓名
                .setText(R.id.htv_userid, item.getUSER_UID())//工号
                .setText(R.id.tv_deptname, item.getUSER_GJ())  //国籍
                .setChecked(R.id.cb_check, false);//复选框
        // Selection is matched by comparing each selected entry's IP_UID with this row's USER_UID,
        // as a linear scan on every bind.
        for (int i = 0; i < ((GJTicketCJRListActivity) mContext).passengersListTemp.size(); i++) {
            //已在选中列表中则勾选
            if (((GJTicketCJRListActivity) mContext).passengersListTemp.get(i).getIP_UID().equals(item.getUSER_UID())) {
                helper.setChecked(R.id.cb_check, true);
            }
        }

        // Views are captured as final so the click listener reads their text at click time; a row
        // with no passport therefore yields an entity with empty document fields.
        final TextView userid = (TextView) helper.getView(R.id.htv_userid);
        final TextView username = (TextView) helper.getView(R.id.tv_username);
        final TextView zj_yqq = (TextView) helper.getView(R.id.htv_deptid);
        final TextView zj_name = (TextView) helper.getView(R.id.tv_zj_name);
        final TextView zjh_value = (TextView) helper.getView(R.id.tv_zjh_value);
        final CheckBox checkbox = (CheckBox) helper.getView(R.id.cb_check);

        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否是选中
                if (((CheckBox) v).isChecked()) {
                    // Built from the displayed texts, so the stored ID equals USER_UID as shown,
                    // and the removal branch can find it by the same text.
                    SysInternationalPassengersEntity temp = new SysInternationalPassengersEntity("", "", "", userid.getText().toString(),
                            username.getText().toString(), zj_name.getText().toString(), zjh_value.getText().toString(), "",
                            zj_yqq.getText().toString(), "", item.getUSER_GJ());
                    temp.setIP_DEPT(item.getUSER_ORGNAME());
                    temp.setIP_NO(item.getUSER_NO());
                    ((GJTicketCJRListActivity) mContext).passengersListTemp.add(temp);
                } else {
                    // Walks backwards and returns after the first match, so only the last entry
                    // with this ID is removed even when duplicates exist.
                    for (int i = ((GJTicketCJRListActivity) mContext).passengersListTemp.size() - 1; i >= 0; i--) {
                        if (((GJTicketCJRListActivity) mContext).passengersListTemp.get(i).getIP_UID().equals(userid.getText().toString())) {
                            ((GJTicketCJRListActivity) mContext).passengersListTemp.remove(i);
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * 数据转换
     */
    private List<BeanTempData> GetZJInfo(String zj) {
        // Splits the string on | into records and each record on commas; only records with more
        // than five fields add an entry, built from fields 2, 1, 3 and 4 in that order. Example:
        // "a,b,c,d,e,f|x,y" gives one entry from c, b, d and e, and the second record is dropped.
        List<BeanTempData> listzj = new ArrayList<BeanTempData>();
        // Concatenation turns null into the text "null", which forms one short record and so
        // yields an empty list instead of a NullPointerException.
        zj = "" + zj;
        String[] yfPrices = zj.split("\\|");
        for (int j = 0; j < yfPrices.length; j++) {
            String yfPrice = yfPrices[j];
            String[] yfArray = yfPrice.split(",");
            if (yfArray.length > 5) {
                listzj.add(new BeanTempData("" + yfArray[2], "" + yfArray[1], "" + yfArray[3], "" + yfArray[4]));
            }
        }
        return listzj;
    }

}
