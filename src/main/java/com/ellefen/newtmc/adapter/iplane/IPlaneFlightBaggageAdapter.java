/*
 * Lists baggage allowances, one row per entry, showing the entry number, the free carry-on text
 * and a shipping text built by Common.getShippingData.
 */
package com.ellefen.newtmc.adapter.iplane;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellefen.model.Entity.iplane.JourneyListBean;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.List;

public class IPlaneFlightBaggageAdapter extends BaseQuickAdapter<JourneyListBean.BaggageListBean, BaseViewHolder> {
    public IPlaneFlightBaggageAdapter(@Nullable List<JourneyListBean.BaggageListBean> data) {
        super(R.layout.item_iplane_baggage_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JourneyListBean.BaggageListBean item) {
        helper.setText(R.id.tv_num, item.getNo() + "")
                .setText(R.id.tv_portable, item.getFreeBaggage())
                .setText(R.id.tv_shipping, Common.getShippingData(item));

        // The divider is hidden on the first row only, so it appears only between rows.
        // setGone(id, true) makes it visible again when a recycled first-row view is reused
        // further down.
        if (helper.getLayoutPosition() == 0) {
            helper.setGone(R.id.v_line, false);
        } else {
            helper.setGone(R.id.v_line, true);
        }

    }
}
