/*
 * Shows recent flight city pairs, each with departure and arrival code and name, and passes a
 * tapped pair back to the ticket search screen. getView inflates item_city_history only when no
 * recycled row is offered, keeps the looked-up views in a ViewHolder stored as the row's tag, then
 * fills the four text views from the BeanTicketCity at that position. Tapping the city area calls
 * ResetCity on the context, so the adapter must be built with the three-argument constructor and a
 * TicketIndexActivity context. setData only swaps the list, so the caller must call
 * notifyDataSetChanged itself.
 */
package com.ellefen.newtmc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ellefen.model.BeanTicketCity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.ticket.TicketIndexActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 机票历史城市适配器
 */

public class CicyHistoryAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount returns 0 until the constructor or setData stores the caller's
     * list, which is kept by reference rather than copied.
     */
    private List<BeanTicketCity> list = new ArrayList<>();
    private Context myContext;
    private ListView listView;
    private LayoutInflater mInflater;
    private ViewHolder mHolder;

    /**
     * Sets only the inflater and leaves myContext null, so the click handler in getView has no
     * activity to call.
     */
    public CicyHistoryAdapter(final Context context) {
        this.mInflater = LayoutInflater.from(context);
    }

    public CicyHistoryAdapter(final Context myContext, List<BeanTicketCity> list, ListView listView) {
        this.myContext = myContext;
        this.listView = listView;
        this.list = list;
        mInflater = LayoutInflater.from(myContext);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setData(List<BeanTicketCity> list) {
        this.list = list;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // mHolder is a shared field, reset and reassigned on every call so that it always points
        // at the holder of the row being bound now.
        mHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_city_history, parent,
                    false);
            mHolder = new ViewHolder();
            mHolder.rootView = convertView.findViewById(R.id.ll_root);
            mHolder.ll_city = convertView.findViewById(R.id.ll_city);
            mHolder.htv_city_code_s = convertView.findViewById(R.id.htv_city_code_s);
            mHolder.tv_city_name_s = convertView.findViewById(R.id.tv_city_name_s);
            mHolder.htv_city_code_e = convertView.findViewById(R.id.htv_city_code_e);
            mHolder.tv_city_name_e = convertView.findViewById(R.id.tv_city_name_e);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        final BeanTicketCity city = (BeanTicketCity) getItem(position);

        // Prefixing "" turns a null field into the text "null" instead of throwing, for example a
        // null getS_CODE() shows "null".
        mHolder.htv_city_code_s.setText(String
                .valueOf(""
                        + city.getS_CODE()));
        mHolder.tv_city_name_s.setText(String
                .valueOf(""
                        + city.getS_NAME()));
        mHolder.htv_city_code_e.setText(String
                .valueOf(""
                        + city.getE_CODE()));
        mHolder.tv_city_name_e.setText(String
                .valueOf(""
                        + city.getE_NAME()));

        // The listener is replaced on every bind, so a recycled row reports the city for its
        // current position, held in the final local city.
        mHolder.ll_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TicketIndexActivity) myContext).ResetCity(""
                        + city.getS_CODE(), ""
                        + city.getS_NAME(), ""
                        + city.getE_CODE(), ""
                        + city.getE_NAME());
            }
        });
        return convertView;
    }

    /**
     * Holds the row's child views, found once when the row is inflated and then reused through the
     * view tag.
     */
    public static class ViewHolder {
        public int position;
        public LinearLayout ll_city;
        public View rootView;
        public TextView htv_city_code_s;
        public TextView tv_city_name_s;
        public TextView htv_city_code_e;
        public TextView tv_city_name_e;
    }
}
