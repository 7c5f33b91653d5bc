/*
 * Shows a list of countries, writing each SysNationalCodeListBean's country name into the
 * item_country_name view of the layout the caller passes in.
 */
package com.ellefen.newtmc.adapter.system;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellefen.model.Entity.system.SysNationalCodeListBean;
import com.ellefen.newtmc.R;

import java.util.List;

/**
 * The row layout is supplied by the caller and must contain a view with the id item_country_name.
 */
public class ChooseCountryAdapter extends BaseQuickAdapter<SysNationalCodeListBean, BaseViewHolder> {

    public ChooseCountryAdapter(int layoutResId, @Nullable List<SysNationalCodeListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SysNationalCodeListBean bean) {
        helper.setText(R.id.item_country_name, bean.getNC_COUNTRY());
    }
}
