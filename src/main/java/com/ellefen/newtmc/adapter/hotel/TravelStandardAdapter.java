/*
 * Fills each travel-standard row with the city grade name, an optional star-name line, and
 * labelled price and star ceilings.
 */
package com.ellefen.newtmc.adapter.hotel;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ellefen.model.Entity.hotel.SysHotelDataListConfigBean;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.adapter.CommonAdapter;
import com.ellefen.newtmc.adapter.ViewHolder;

import java.util.List;

public class TravelStandardAdapter extends CommonAdapter<SysHotelDataListConfigBean> {
    public TravelStandardAdapter(Context context, int layoutId, List<SysHotelDataListConfigBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, SysHotelDataListConfigBean s) {

        holder.setText(R.id.tv_city_grade,s.getHSC_GRADE_CITY_NAME());
        // Null or empty hides the line with GONE so it takes no space. Otherwise it shows prefixed
        // with "* ", and visibility is set both ways for reused rows.
        if (TextUtils.isEmpty(s.getHSC_STAR_NAMEDATA())){
            holder.getView(R.id.tv_standard_city).setVisibility(View.GONE);
        }else {
            holder.getView(R.id.tv_standard_city).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_standard_city,"* "+s.getHSC_STAR_NAMEDATA());
        }
        // A price name of 500, for example, gives "价格上限 :500元/间/夜;".
        holder.setText(R.id.tv_standard_price,"价格上限 :"+s.getHSC_PRICE_NAME()+"元/间/夜;");
        holder.setText(R.id.tv_standard_grade,"星级上限 :"+s.getHSC_STAR_NAME()+";");

    }
}
