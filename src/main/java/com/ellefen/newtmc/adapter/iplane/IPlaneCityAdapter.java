/*
 * Binds city entries to rows and sets only the city name text. The caller chooses the row layout,
 * so that layout must contain a view with the tv_city_name id.
 */
package com.ellefen.newtmc.adapter.iplane;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellefen.model.Entity.iplane.IPlaneCityEntity;
import com.ellefen.newtmc.R;

import java.util.List;

public class IPlaneCityAdapter extends BaseQuickAdapter<IPlaneCityEntity, BaseViewHolder> {
    public IPlaneCityAdapter(int layoutResId, @Nullable List<IPlaneCityEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IPlaneCityEntity item) {
        helper.setText(R.id.tv_city_name, item.getCITY_NAME());
    }
}
