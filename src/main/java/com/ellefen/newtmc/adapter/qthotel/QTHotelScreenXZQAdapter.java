/*
 * Backs the single-choice district list of QTDistrict rows on the hotel filter screen. Each row
 * shows County, while the selection written to the host QTHotelScreenActivity's xzq_temp is the
 * district's ID. Before any click, record is false and rows are checked by comparing their ID with
 * xzq_temp, or row 0 is checked when xzq_temp is empty. After a click, the states map keyed by
 * position decides instead. Radio and row clicks both reset all states, mark the clicked position,
 * set xzq_temp and redraw.
 */
package com.ellefen.newtmc.adapter.qthotel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ellefen.model.ViewModel.qthotel.QTDistrict;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.qthotel.QTHotelScreenActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class QTHotelScreenXZQAdapter extends BaseAdapter {
    /**
     * Position-string keys mapped to checked flags; absent keys count as unchecked.
     */
    HashMap<String, Boolean> states = new HashMap<String, Boolean>();
    private List<QTDistrict> data;
    /**
     * 上下文对象，类似于Activity，上下文对象，全局变量
     */
    private Context context;
    /**
     * False until the first click; afterwards getView ignores xzq_temp and reads states.
     */
    private boolean record = false;
    /**
     * 界面动态布局的Inflater对象
     */
    private LayoutInflater inflater;
    private ListView listView; //获取ListView对象，通过传参

    public QTHotelScreenXZQAdapter(Context context, List<QTDistrict> data, ListView listView) {
        this.context = context;
        this.data = data;
        this.listView = listView;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        QTDistrict xzqEntity = data.get(position);

        if (convertView == null) {//如果对象没有缓存到，则生成，如果缓存过则拿取上次用过的对象
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_hotel_sqxzq_screen, null);//生成复用对象
            //item中控件的获取
            holder.tvSqName = (TextView) convertView.findViewById(R.id.item_hotel_sqxzq_screen_data);

            convertView.setTag(holder);
        } else {
            //有缓存时，取得holder对象|有缓存则从缓存取出
            holder = (ViewHolder) convertView.getTag();
        }

        //设置数据;
        holder.tvSqName.setText(xzqEntity.County);
        holder.radio = (RadioButton) convertView.findViewById(R.id.item_hotel_sqxzq_screen_radio);

        if (record == false) {
            // Matches on ID rather than the displayed County, since xzq_temp stores the ID.
            // Example: xzq_temp equals row 5's ID, so only row 5 is checked.
            if (((QTHotelScreenActivity) context).xzq_temp != null && !((QTHotelScreenActivity) context).xzq_temp.equals("")) {
                if (xzqEntity.ID.equals(((QTHotelScreenActivity) context).xzq_temp)) {
                    holder.radio.setChecked(true);
                } else {
                    holder.radio.setChecked(false);
                }
            } else {
                // With no district chosen, row 0 is checked by default.
                if (position == 0) {
                    holder.radio.setChecked(true);
                } else {
                    holder.radio.setChecked(false);
                }
            }

        }

        if (record == true) {
            // A missing or false entry shows unchecked and records false, adding the key for the
            // next reset loop.
            if (states.get(String.valueOf(position)) == null || states.get(String.valueOf(position)) == false) {
                states.put(String.valueOf(position), false);
                holder.radio.setChecked(false);
            } else {
                holder.radio.setChecked(true);
            }
        }

        holder.radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets every stored position before recording the clicked one.
                Iterator iterator = states.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    states.put(key, false);
                }
                states.put(String.valueOf(position), holder.radio.isChecked());
                record = true;
                // Choosing the 不限 entry stores an empty xzq_temp; any other entry stores its ID,
                // not its County.
                if (xzqEntity.County.equals("不限")) {
                    ((QTHotelScreenActivity) context).xzq_temp = "";
                } else {
                    ((QTHotelScreenActivity) context).xzq_temp = xzqEntity.ID;
                }
                notifyDataSetChanged();
            }
        });

        // Replaced on each bind, so the last listener handles every row click using its own
        // position argument.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Iterator iterator = states.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    states.put(key, false);
                }
                states.put(String.valueOf(position), true);
                record = true;
                if (data.get(position).County.equals("不限")) {
                    ((QTHotelScreenActivity) context).xzq_temp = "";
                } else {
                    ((QTHotelScreenActivity) context).xzq_temp = data.get(position).ID;
                }
                // Redraws the rows so the states map decides which radio is on.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tvSqName;
        RadioButton radio;
    }
}
