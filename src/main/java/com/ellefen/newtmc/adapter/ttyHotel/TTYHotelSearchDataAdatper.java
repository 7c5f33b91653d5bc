/*
 * Shows business-district search results as a plain text list, one row per HotelTBusinessEntity,
 * displaying its name and reusing recycled rows through a ViewHolder stored in the view's tag.
 */
package com.ellefen.newtmc.adapter.ttyHotel;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ellefen.model.ViewModel.ttyhotel.HotelTBusinessEntity;
import com.ellefen.newtmc.R;

import java.util.List;

/**
 * 功能:TTYHotelSearchDataAdatper 商圈搜索结果适配器
 */
public class TTYHotelSearchDataAdatper extends BaseAdapter {
    private List<HotelTBusinessEntity> list;
    private Activity myContext;
    private LayoutInflater mInflater;
    private ListView datalv;
    public TTYHotelSearchDataAdatper(List<HotelTBusinessEntity> list, Activity myContext, ListView datalv) {
        this.list = list;
        this.myContext = myContext;
        this.datalv = datalv;
        mInflater = LayoutInflater.from(myContext);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply the position, so ids change if the list is reordered.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        View v;
        // A row is inflated only when the ListView supplies no recycled view; otherwise the cached
        // holder avoids repeated findViewById calls.
        if(view==null){
            holder=new ViewHolder();
            v= mInflater.inflate(R.layout.item_hotel_search_data, null);
            holder.tvdata = v.findViewById(R.id.item_hotel_search_data);
            v.setTag(holder);
        }else{
            holder=(ViewHolder)view.getTag();
            v=view;
        }
        // Every bind overwrites the text, so a recycled row never keeps the previous row's name.
        holder.tvdata.setText(list.get(i).getHSY_BUSINESSNAME());
        return v;
    }
    class ViewHolder{
        private TextView tvdata;
    }
}
