/*
 * Binds each Country to an item_country row: the name goes into tv_countryname, and the icon is
 * loaded with Glide from Constant.COUNTRYIMG joined to the item's icon value.
 */
package com.ellefen.newtmc.adapter.visa;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellefen.common.config.Constant;
import com.ellefen.model.ViewModel.visa.Country;
import com.ellefen.newtmc.R;

import java.util.List;

public class CountryAdapter extends BaseQuickAdapter<Country,BaseViewHolder>{

    public CountryAdapter(@Nullable List<Country> data) {
        super(R.layout.item_country,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Country item) {
        helper.setText(R.id.tv_countryname,item.getCountryName());

        ImageView iv_countryicon = helper.getView(R.id.iv_countryicon);
        RequestOptions options = new RequestOptions();
        // pic_none is shown while the image loads and stays if loading fails.
        options.error(R.drawable.pic_none).placeholder(R.drawable.pic_none);
        String countryIcon = item.getCountryIcon();
        // Glide.with(mContext) ties the request to the adapter's context, and into() replaces any
        // earlier request on this recycled ImageView.
        Glide.with(mContext).load(Constant.COUNTRYIMG+countryIcon).apply(options).into(iv_countryicon);
    }


}
