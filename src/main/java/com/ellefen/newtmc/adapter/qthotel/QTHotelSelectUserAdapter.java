/*
 * Binds passenger records into contact rows: the name, the first complete identity document parsed
 * from getSys_User_NO, hidden user and department ids, and a department label. GetZJInfo turns the
 * raw document string into SysUserNOEntity objects. convert shows only the first of them and
 * leaves the document fields blank when none parse. A USER_SUBTYPE of "3" replaces the department
 * name with 临客 in orange.
 */
package com.ellefen.newtmc.adapter.qthotel;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellefen.common.Util;
import com.ellefen.model.Entity.ticket.SysUserNOEntity;
import com.ellefen.model.Entity.ticket.Sys_Passengers_query;
import com.ellefen.newtmc.R;

import java.util.ArrayList;
import java.util.List;

public class QTHotelSelectUserAdapter extends BaseQuickAdapter<Sys_Passengers_query, BaseViewHolder> {
    // 有参构造
    public QTHotelSelectUserAdapter(@Nullable List<Sys_Passengers_query> data) {
        super(R.layout.item_system_contacts_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Sys_Passengers_query item) {
        // Only the first parsed document is shown; its number goes through Util.ReplaceSubString
        // with 4 before display.
        List<SysUserNOEntity> SysUserNOEntitys= GetZJInfo(item.getSys_User_NO());
        if (SysUserNOEntitys!=null && SysUserNOEntitys.size()>0){
            helper.setText(R.id.tv_username,String.valueOf(""+item.getUSER_NAME()))
                    .setText(R.id.tv_zj_name,SysUserNOEntitys.get(0).getUSERNO_TYPE())
                    .setText(R.id.tv_zjh,Util.ReplaceSubString(SysUserNOEntitys.get(0).getUSERNO_NO(),4));
        }else {

            // With no complete document, both document fields are set to empty text.
            helper.setText(R.id.tv_username,String.valueOf(""+item.getUSER_NAME()))
                    .setText(R.id.tv_zj_name,String.valueOf(""))
                    .setText(R.id.tv_zjh,String.valueOf(""));

        }
        //设置人员标识号，不显示
        helper.setText(R.id.htv_userid,String.valueOf(""+item.getUSER_UID()));
        //设置人员所属部门编号 不显示
        helper.setText(R.id.htv_deptid,String.valueOf(""+item.getUSER_ORGID()));
        //如果人员身份为临客 则显示临客
        if (item.getUSER_SUBTYPE()!=null && "3".equals(item.getUSER_SUBTYPE())){
            helper.setText(R.id.tv_deptname,String.valueOf(""+("临客")))
                    .setTextColor(R.id.tv_deptname,mContext.getResources().getColor(R.color.text_color_orange));

        }else {
            //设置人员所属部门名称
            helper.setText(R.id.tv_deptname,String.valueOf(""+item.getUSER_ORGNAME()))
                    .setTextColor(R.id.tv_deptname,mContext.getResources().getColor(R.color.text_color_one));

        }

    }

    /**
     * Prefixing "" turns a null input into the text "null", which yields no entries. Pieces are
     * separated by | and fields by commas, and only pieces with exactly nine fields become
     * entries, in order. Example: "a,b,c,d,e,f,g,h,i|x,y" gives one entry, and the two-field piece
     * is dropped.
     */
    private List<SysUserNOEntity> GetZJInfo(String userZjInfo){
        List<SysUserNOEntity> sysUserNOEntities = new ArrayList<SysUserNOEntity>();
        String str = "" + userZjInfo;
        String[] strs = str.split("\\|");//多个证件信息以|为分隔符隔开
        for(String var : strs){
            String[] varr = var.split(",");//每个证件以逗号为分隔符隔开
            if(varr.length == 9){//只取9个字段齐全的证件信息
            sysUserNOEntities.add(new SysUserNOEntity(""+varr[0],""+varr[1],""+varr[2],""+varr[3],""+varr[4],""+varr[5],""+varr[6],""+varr[7],""+varr[8]));}
        }

        return  sysUserNOEntities;
    }
}
