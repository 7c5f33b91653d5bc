/*
 * Grid adapter that renders calendar day cells from BeanTicketListScreen items. Each cell shows
 * the item's name and its selected state, which mirrors getIsCheck. Callers change the selection
 * by updating the items' check flags and refreshing the adapter.
 */
package com.ellefen.newtmc.adapter.system;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellefen.model.Entity.ticket.BeanTicketListScreen;
import com.ellefen.newtmc.R;

import java.util.List;

public class CalendarAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    private List<BeanTicketListScreen> day_list;
    /**
     * Stores the today string given to the constructor.
     */
    private String day;

    public CalendarAdapter(Context c, List<BeanTicketListScreen> days, String today) {
        this.context = c;
        this.day_list = days;
        this.day = today;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return day_list.size();
    }

    @Override
    public Object getItem(int position) {
        return day_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A recycled cell reuses its ViewHolder from the tag.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_calendar_day, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_day = (TextView) convertView.findViewById(R.id.item_calendar_day);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The selected state is set in both branches, so a recycled cell drops the highlight of
        // the day it showed before; the layout's selector decides how a selected day looks.
        if(day_list.get(position).getIsCheck()){
            viewHolder.tv_day.setSelected(true);
        }else {
            viewHolder.tv_day.setSelected(false);
        }
        viewHolder.tv_day.setText(day_list.get(position).getName());
        return convertView;
    }

    class ViewHolder {
        public TextView tv_day;
    }


}
