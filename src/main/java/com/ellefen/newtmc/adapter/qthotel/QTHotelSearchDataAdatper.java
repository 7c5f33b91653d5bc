/*
 * Shows a plain list of business-area names. Each row inflates item_hotel_search_data and sets its
 * TextView to the QTBusiness's CnName.
 */
package com.ellefen.newtmc.adapter.qthotel;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ellefen.model.ViewModel.qthotel.QTBusiness;
import com.ellefen.newtmc.R;

import java.util.List;

//酒店搜索数据适配器
public class QTHotelSearchDataAdatper extends BaseAdapter {

    private ListView datalv;
    private java.util.List<QTBusiness> list;
    private Activity myContext;
    private LayoutInflater mInflater;

    /**
     * The inflater comes from the given activity. The list is kept by reference, so later changes
     * to it appear once the list view redraws.
     */
    public QTHotelSearchDataAdatper(List<QTBusiness> list, Activity context, ListView datalv){
        this.list = list;
        this.myContext = context;
        this.datalv = datalv;
        mInflater = LayoutInflater.from(myContext);
    }

    @Override
    public int getCount() {return this.list.size();}

    @Override
    public Object getItem(int i) {return this.list.get(i);}

    @Override
    public long getItemId(int i) {return i;}

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflates a row only when there is no recycled view; otherwise it reuses the holder saved
        // in the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_hotel_search_data, null);
            holder.tvdata = (TextView) view.findViewById(R.id.item_hotel_search_data);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Only CnName is shown; other QTBusiness fields are not used here.
        holder.tvdata.setText(list.get(i).CnName);

        return view;
    }
    class ViewHolder{
        private TextView tvdata;
    }
}
