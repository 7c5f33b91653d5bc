/*
 * Lists an order's passengers with name, document type and document number, where the number is
 * passed through Util.ReplaceSubString with 4. The divider above the first row is hidden. A state
 * view appears only when either status getter returns text.
 */
package com.ellefen.newtmc.adapter.ticket;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellefen.common.Util;
import com.ellefen.model.Entity.ticket.Sys_Passengers_query;
import com.ellefen.newtmc.R;

import java.util.List;

public class PlaneOrderUserListAdapter extends BaseQuickAdapter<Sys_Passengers_query, BaseViewHolder> {
    public PlaneOrderUserListAdapter(int layoutResId, @Nullable List<Sys_Passengers_query> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Sys_Passengers_query item) {
        // The first row hides its divider but keeps the space, since setVisible toggles visibility
        // rather than removing the view.
        if(helper.getLayoutPosition()==0){
            helper.setVisible(R.id.item_plane_user_line, false);
        }else{
            helper.setVisible(R.id.item_plane_user_line, true);
        }
        helper.setText(R.id.item_plane_user_tv_name, item.getUSER_NAME())
                .setText(R.id.item_plane_user_tv_zj_type, item.getUSERNO_TYPE() + "：")
                .setText(R.id.item_plane_user_tv_zj_num, Util.ReplaceSubString(item.getUSER_NO(), 4));
        // The state view is removed only when both statuses are empty; its text is not set here,
        // so it shows what the layout holds.
        if(TextUtils.isEmpty(item.getgqStatus())&&TextUtils.isEmpty(item.gettpStatus())){
            helper.setGone(R.id.item_plane_user_tv_state,false);
        }else{
            helper.setGone(R.id.item_plane_user_tv_state,true);
        }
    }
}
