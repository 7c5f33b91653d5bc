/*
 * Shows the guest list read-only on the confirmation step, reusing the booking row layout. Each
 * row shows the room number and the guest name with sex. A roommate line appears only when
 * HP_TONG_USER is non-empty, and all add and delete icons are hidden.
 */
package com.ellefen.newtmc.adapter.qthotel;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellefen.model.Entity.hotel.SysHotelPassengersEntity;
import com.ellefen.newtmc.R;

import java.util.List;

/**
 * 入住人信息
 */

public class QTHotelConfirmUserAdapter extends BaseQuickAdapter<SysHotelPassengersEntity, BaseViewHolder> {

    public QTHotelConfirmUserAdapter(@Nullable List<SysHotelPassengersEntity> data) {
        super(R.layout.item_qthotel_book_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SysHotelPassengersEntity item) {
        //预定人
        helper.setText(R.id.item_qthotel_tv_room_name, "房间" + (helper.getLayoutPosition() + 1));
        helper.setText(R.id.item_qthotel_tv_user, item.getHP_USER_NAME() + (TextUtils.isEmpty(item.getHP_USER_SEX()) ? "" : "（" + item.getHP_USER_SEX() + "）"));
        if (!TextUtils.isEmpty(item.getHP_TONG_USER())) {
            helper.setGone(R.id.item_qthotel_ll_tuser, true);
            // Here the roommate value is comma-separated and split without a limit, so trailing
            // empty parts are dropped. "Li,男" gives "Li（男）", while "Li," yields one part and the
            // length check shows just "Li".
            String[] childUser = item.getHP_TONG_USER().split(",");
            helper.setText(R.id.item_qthotel_tv_tong_user, childUser[0] + (childUser.length < 2 || TextUtils.isEmpty(childUser[1]) ? "" : "（" + childUser[1] + "）"));
        } else {
            helper.setGone(R.id.item_qthotel_ll_tuser, false);
        }


        // The layout is shared with the editable booking adapter, so the edit icons must be hidden
        // on every bind.
        helper.setGone(R.id.item_qthotel_img_add_user, false);
        helper.setGone(R.id.item_qthotel_img_delete_user, false);
        helper.setGone(R.id.item_qthotel_img_add_tuser, false);
        helper.setGone(R.id.item_qthotel_img_delete_tuser, false);
    }


}
