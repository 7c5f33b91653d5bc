/*
 * Builds the editable guest list on the booking form, with one numbered row per room showing the
 * main guest and a roommate line. Every add, delete and name view is registered as a child click,
 * so the booking screen handles edits. The bed type passed to the constructor decides, for all
 * rows, whether the roommate line is shown.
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
 * 预定人信息adapter
 */

public class QTHotelBookUserAdapter extends BaseQuickAdapter<SysHotelPassengersEntity, BaseViewHolder> {
    /**
     * This is fixed at construction and compared against exact strings in convert.
     */
    private String bedType;//床型类别

    public QTHotelBookUserAdapter(@Nullable List<SysHotelPassengersEntity> data, String bedType) {
        super(R.layout.item_qthotel_book_user, data);
        this.bedType = bedType;
    }

    @Override
    protected void convert(BaseViewHolder helper, SysHotelPassengersEntity item) {
        //入住人
        helper.setText(R.id.item_qthotel_tv_room_name, "房间" + (helper.getLayoutPosition() + 1));
        // HP_USER_ZJNAME is used when it is non-empty, otherwise HP_USER_NAME. Either way, a
        // non-empty sex is appended in full-width brackets.
        if (TextUtils.isEmpty(item.getHP_USER_ZJNAME())) {
            helper.setText(R.id.item_qthotel_tv_user, item.getHP_USER_NAME() + (TextUtils.isEmpty(item.getHP_USER_SEX()) ? "" : "（" + item.getHP_USER_SEX() + "）"));
        } else {
            helper.setText(R.id.item_qthotel_tv_user, item.getHP_USER_ZJNAME()+(TextUtils.isEmpty(item.getHP_USER_SEX()) ? "" : "（" + item.getHP_USER_SEX() + "）"));
        }

        if (!TextUtils.isEmpty(item.getHP_TONG_USER())) {
            // The limit of -1 keeps trailing empty fields, so the value must hold at least three
            // ●-separated parts. Field 1 is shown, followed by field 2 in brackets if that field
            // is non-empty. For example, "a●B●C" gives "B（C）" and "a●B●" gives "B".
            String[] childUser = item.getHP_TONG_USER().split("●", -1);
            helper.setText(R.id.item_qthotel_tv_tong_user, childUser[1] + (TextUtils.isEmpty(childUser[2]) ? "" : "（" + childUser[2] + "）"));
        } else {
            helper.setText(R.id.item_qthotel_tv_tong_user, "");
        }
        helper.addOnClickListener(R.id.item_qthotel_img_add_user);
        helper.addOnClickListener(R.id.item_qthotel_img_delete_user);
        helper.addOnClickListener(R.id.item_qthotel_img_add_tuser);
        helper.addOnClickListener(R.id.item_qthotel_img_delete_tuser);
        helper.addOnClickListener(R.id.item_qthotel_tv_user);
        helper.addOnClickListener(R.id.item_qthotel_tv_tong_user);

        //床型为双床、多床、大/双时，显示同住人
        if ("双床".equals(bedType) || "多床".equals(bedType) || "大/双".equals(bedType)) {
            helper.setGone(R.id.item_qthotel_ll_tuser, true);
        } else {
            helper.setGone(R.id.item_qthotel_ll_tuser, false);
        }
    }
}
