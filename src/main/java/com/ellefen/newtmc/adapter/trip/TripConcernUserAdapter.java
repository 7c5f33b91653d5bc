/*
 * Shows a two-level expandable list of concern settings: group rows built from
 * LeaderTripConcernDataEntity and child rows from ConcernUserInfoEntity. A group row switches
 * between two looks. Collapsed, it shows the name, department and one more view. Expanded, it
 * hides those and shows extra layouts with a second copy of the name and department. Tapping its
 * expand area calls the base adapter's expand or collapse, which inserts or removes that group's
 * children in the list. Cancel and add buttons are forwarded as item-child clicks.
 */
package com.ellefen.newtmc.adapter.trip;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.model.ConcernUserInfoEntity;
import com.ellefen.newtmc.model.LeaderTripConcernDataEntity;

import java.util.List;

public class TripConcernUserAdapter extends
        BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * View types registered with addItemType; each item's getItemType must return the value
     * matching its class, or the casts in convert throw ClassCastException.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    public TripConcernUserAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_concern_setting_group);
        addItemType(TYPE_LEVEL_1, R.layout.item_concern_setting_child);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                final LeaderTripConcernDataEntity entity = (LeaderTripConcernDataEntity) item;
                //领导姓名
                helper.setText(R.id.item_concern_setting_group_name, entity.getTRACK_NAME());
                // Name and department are written to both copies so whichever set is showing has
                // current text.
                helper.setText(R.id.item_concern_setting_group_name2, entity.getTRACK_NAME());
                //领导单位
                helper.setText(R.id.item_concern_setting_group_dep, entity.getDEPARTMENT_NAME());
                helper.setText(R.id.item_concern_setting_group_dep2, entity.getDEPARTMENT_NAME());
                helper.setImageResource(R.id.item_concern_setting_group_img, entity.isExpanded() ? R.drawable.icon_trip_down : R.drawable.icon_trip_up);
                // setVisible(false) leaves a view invisible but still taking space, while setGone
                // with false removes it from the layout.
                if (entity.isExpanded()) {
                    helper.setVisible(R.id.item_concern_setting_group_name, false);
                    helper.setVisible(R.id.item_concern_setting_group_dep, false);
                    helper.setVisible(R.id.item_concern_setting_group_gz, false);
                    helper.setGone(R.id.item_concern_setting_group_info_ll, true);
                    helper.setGone(R.id.item_concern_setting_group_ll, true);
                    helper.setGone(R.id.item_concern_setting_group_line, true);
                } else {
                    helper.setVisible(R.id.item_concern_setting_group_name, true);
                    helper.setVisible(R.id.item_concern_setting_group_dep, true);
                    helper.setVisible(R.id.item_concern_setting_group_gz, true);
                    helper.setGone(R.id.item_concern_setting_group_info_ll, false);
                    helper.setGone(R.id.item_concern_setting_group_line, false);
                    helper.setGone(R.id.item_concern_setting_group_ll, false);
                }
                // A new listener is set on each bind, replacing the one left from the item this
                // recycled row showed before.
                helper.getView(R.id.item_concern_setting_group_ll_expand).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position is read at click time, since expanding or collapsing earlier
                        // groups shifts rows after binding.
                        int pos = helper.getAdapterPosition();
                        if (entity.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                // Cancel and add taps reach the item-child click listener that the screen
                // registers on this adapter.
                helper.addOnClickListener(R.id.item_concern_setting_group_cancel);
                helper.addOnClickListener(R.id.item_concern_setting_group_add);
                break;
            case TYPE_LEVEL_1:
                ConcernUserInfoEntity entity1 = (ConcernUserInfoEntity) item;
                //关注人姓名
                helper.setText(R.id.item_concern_setting_child_name,entity1.getUserName());
                //关注人单位
                helper.setText(R.id.item_concern_setting_child_dep,entity1.getDepartment());
                // Child rows expose only a cancel button as a clickable child.
                helper.addOnClickListener(R.id.item_concern_setting_child_cancel);
                break;
        }
    }
}
