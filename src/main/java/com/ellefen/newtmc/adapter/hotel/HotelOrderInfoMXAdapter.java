/*
 * Lists a hotel order's per-row room breakdown (date, a zc text, room count and price) and appends
 * a footer to the last row only, showing a payment type and a total amount. The type and total
 * strings come in through the constructor, not from the row data, so they stay the same however
 * the list changes.
 */
package com.ellefen.newtmc.adapter.hotel;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellefen.model.BeanHotelOrderMXData;
import com.ellefen.newtmc.R;

import java.util.List;

public class HotelOrderInfoMXAdapter extends BaseAdapter {
    private List<BeanHotelOrderMXData> mxDataList;
    private Activity context;
    private LayoutInflater mInflater;

    public HotelOrderInfoMXAdapter(List<BeanHotelOrderMXData> mItems, Activity context,String type,String zje) {
        this.mxDataList = mItems;
        this.context = context;
        this.type = type;
        this.zje = zje;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mxDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mxDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Declared here but assigned in the constructor, before any getView call reads them.
     */
    private String type,zje;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHOlder holder;
        if (convertView == null) {
            holder = new ViewHOlder();
            convertView = mInflater.inflate(R.layout.item_hotel_order_info_mx, null);
            holder.tvdate = (TextView) convertView.findViewById(R.id.item_hotel_order_mx_date);
            holder.tvzc = (TextView) convertView.findViewById(R.id.item_hotel_order_mx_zc);
            holder.tvnum= (TextView) convertView.findViewById(R.id.item_hotel_order_mx_num);
            holder.tvprice= (TextView) convertView.findViewById(R.id.item_hotel_order_mx_price);
            holder.tvlin= convertView.findViewById(R.id.item_hotel_order_mx_view);
            holder.typelin= (LinearLayout) convertView.findViewById(R.id.item_hotel_order_mx_type);
            holder.pay_type= (TextView) convertView.findViewById(R.id.dialog_hotel_order_mx_type);
            holder.tv_zje= (TextView) convertView.findViewById(R.id.dialog_hotel_order_mx_zje);
            convertView.setTag(holder);
        } else {
            holder = (ViewHOlder) convertView.getTag();
        }
        BeanHotelOrderMXData mx = mxDataList.get(position);
        holder.tvdate.setText(mx.getDate());
        holder.tvzc.setText(mx.getZc());
        // The price gets a currency-sign prefix, and num 2 renders as " X 2" followed by the
        // room-count character.
        holder.tvprice.setText("￥"+mx.getPrice());
        holder.tvnum.setText(" X "+mx.getNum()+"间");
        // Only the final row shows the footer: with three entries it appears at position 2, and
        // with one entry the single row carries it. The else branch hides it again on recycled
        // rows that once were last.
        if(position==mxDataList.size()-1){
            holder.tvlin.setVisibility(View.VISIBLE);
            holder.typelin.setVisibility(View.VISIBLE);
            holder.pay_type.setText(type);
            holder.tv_zje.setText("￥"+zje);
        }else {
            holder.tvlin.setVisibility(View.GONE);
            holder.typelin.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches each row's child views, including the footer views that only the last row shows.
     */
    class ViewHOlder {
        private TextView tvzc,tvnum, tvdate,pay_type,tv_zje,tvprice;
        private LinearLayout typelin;
        private View tvlin;
    }
}
