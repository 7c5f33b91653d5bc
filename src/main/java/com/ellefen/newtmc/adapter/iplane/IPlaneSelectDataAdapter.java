/*
 * Binds dictionary entries into rows, showing each entry's value with a divider line on every row
 * except the first.
 */
package com.ellefen.newtmc.adapter.iplane;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellefen.model.Entity.iplane.IPlaneBaseOutData;
import com.ellefen.newtmc.R;

import java.util.List;

public class IPlaneSelectDataAdapter extends BaseQuickAdapter<IPlaneBaseOutData, BaseViewHolder> {
    public IPlaneSelectDataAdapter(@Nullable List<IPlaneBaseOutData> data) {
        super(R.layout.item_iplane_select_data, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IPlaneBaseOutData item) {
        helper.setText(R.id.tv_data, item.getDictValue());
        // Position 0 hides v_line, because setGone's flag means visible; all later rows show it.
        if (helper.getLayoutPosition() == 0) {
            helper.setGone(R.id.v_line, false);
        } else {
            helper.setGone(R.id.v_line, true);
        }
    }
}
