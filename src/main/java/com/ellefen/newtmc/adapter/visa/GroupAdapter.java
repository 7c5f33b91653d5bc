/*
 * Fills each item_group_progress row with one GroupInfoEntity's group id, person number, country
 * name and handling status name.
 */
package com.ellefen.newtmc.adapter.visa;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellefen.model.ViewModel.visa.GroupInfoEntity;
import com.ellefen.newtmc.R;

import java.util.List;

public class GroupAdapter extends BaseQuickAdapter<GroupInfoEntity,BaseViewHolder>{
    public GroupAdapter(@Nullable List<GroupInfoEntity> data) {
        super(R.layout.item_group_progress,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupInfoEntity item) {
        // All four fields are written on every bind, so a recycled row never keeps an earlier
        // group's text.
        helper.setText(R.id.tv_group_no,item.getGroupId());
        helper.setText(R.id.tv_personnumber,item.getPersonNumber());
        helper.setText(R.id.tv_country,item.getCountryName());
        helper.setText(R.id.tv_state,item.getHandleStatusName());
    }
}
