/*
 * Fills a sectioned trip list. Header rows show the section header plus two parts of getTripInfo.
 * Item rows show two parts of the wrapped entity's getOrder_MSG and hide the name view. Both texts
 * are split on single spaces and must contain at least one, since the second part is read by
 * index.
 */
package com.ellefen.newtmc.adapter.trip;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.model.TripInfoSectionData;

import java.util.List;

public class FocusTripAdapter extends
        BaseSectionQuickAdapter<TripInfoSectionData, BaseViewHolder> {

    public FocusTripAdapter(int layoutResId, int sectionHeadResId, List<TripInfoSectionData> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, TripInfoSectionData item) {
        helper.setText(R.id.item_trip_info_group_name,item.header);
        String[] split = item.getTripInfo().split(" ");
        helper.setText(R.id.item_trip_info_group_info,split[0]);
        helper.setText(R.id.item_trip_info_group_time,split[1]);
    }

    @Override
    protected void convert(BaseViewHolder helper, TripInfoSectionData item) {
        String[] split = item.t.getOrder_MSG().split(" ");
        helper.setText(R.id.item_trip_info_group_info,split[0]);
        helper.setText(R.id.item_trip_info_group_time,split[1]);
        // Content rows carry no name, so that view is hidden.
        helper.setVisible(R.id.item_trip_info_group_name,false);
    }
}
