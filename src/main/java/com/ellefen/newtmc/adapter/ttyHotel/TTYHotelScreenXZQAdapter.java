/*
 * Lists administrative districts as single-choice radio rows on the hotel filter screen and stores
 * the chosen district code in the hosting TTYHotelScreenActivity's xzq_temp. Before any pick, each
 * row's radio reflects xzq_temp, with row 0 checked when it is null or empty. Once a radio or row
 * is clicked, the record flag makes rendering follow the states map, where only the picked
 * position is true. Both handlers clear that map, mark one position, update xzq_temp and call
 * notifyDataSetChanged.
 */
package com.ellefen.newtmc.adapter.ttyHotel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ellefen.model.ViewModel.ttyhotel.HotelTDistrictEntity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.ttyhotel.TTYHotelScreenActivity;

import java.util.HashMap;
import java.util.List;

/**
 * 功能:TTYHotelScreenXZQAdapter  筛选页面 行政区域  适配器
 */
public class TTYHotelScreenXZQAdapter extends BaseAdapter {
    private List<HotelTDistrictEntity> data;
    private Context context;
    private LayoutInflater inflater;
    private ListView listView;
    /**
     * Only the click handlers set this, always to true; once set, the saved xzq_temp no longer
     * decides which radio is shown checked.
     */
    private boolean record = false;

    public TTYHotelScreenXZQAdapter(Context context, List<HotelTDistrictEntity> data, ListView listView) {
        this.context = context;
        this.data = data;
        this.listView = listView;
        this.inflater = LayoutInflater.from(context);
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
        View v;
        if(convertView==null){
            holder=new ViewHolder();
            v= inflater.inflate(R.layout.item_hotel_sqxzq_screen, null);
            holder.tvSqName = v.findViewById(R.id.item_hotel_sqxzq_screen_data);
            v.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
            v= convertView;
        }
        final HotelTDistrictEntity newsEntity=data.get(position);

        holder.tvSqName.setText(newsEntity.getHXZ_DISTRICTNAME());
        // Found again on each call because the holder does not cache it at inflation; rdBtn is
        // kept final so onClick can read the post-click checked state.
        final RadioButton rdBtn = holder.radio = v.findViewById(R.id.item_hotel_sqxzq_screen_radio);

        //用户未点选前,按已保存的行政区回显选中项
        if(!record) {
            if (((TTYHotelScreenActivity) context).xzq_temp == null || ((TTYHotelScreenActivity) context).xzq_temp.equals("")) {
                if(position == 0) {
                    holder.radio.setChecked(true);
                }else {
                    holder.radio.setChecked(false);
                }
            } else {
                // Compares the district code with xzq_temp; when no row matches, no radio is
                // checked at all.
                if (newsEntity.getHXZ_DISTRICTCODE().equals(((TTYHotelScreenActivity) context).xzq_temp)) {
                    holder.radio.setChecked(true);
                } else {
                    holder.radio.setChecked(false);
                }
            }
        }

        if (record){
            // An unseen position is recorded as false here, which adds its key to the map so the
            // handlers' reset loop covers it.
            if (states.get(String.valueOf(position)) == null || states.get(String.valueOf(position)) == false){
                states.put(String.valueOf(position), false);
                holder.radio.setChecked(false);
            }
            else {
                holder.radio.setChecked(true);
            }
        }

        holder.radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing all stored keys first keeps the selection single: only the position
                // written next can be true.
                for (String key:states.keySet()) {
                    states.put(key, false);
                }
                // The radio has already toggled when onClick runs, so a click on it usually
                // records true.
                states.put(String.valueOf(position), rdBtn.isChecked());
                record = true;
                // Choosing the "不限" row empties xzq_temp, the same as no district filter;
                // otherwise the row's district code is saved.
                if(newsEntity.getHXZ_DISTRICTNAME().equals("不限")) {
                    ((TTYHotelScreenActivity) context).xzq_temp = "";
                } else {
                    ((TTYHotelScreenActivity) context).xzq_temp = newsEntity.getHXZ_DISTRICTCODE();
                }
                notifyDataSetChanged();
            }
        });

        // Set again each time a row is rendered, so the newest listener handles taps; the tapped
        // position comes from the ListView.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (String key:states.keySet()) {
                    states.put(key, false);
                }
                states.put(String.valueOf(position), true);
                record = true;
                if(data.get(position).getHXZ_DISTRICTNAME().equals("不限")) {
                    ((TTYHotelScreenActivity) context).xzq_temp = "";
                } else {
                    ((TTYHotelScreenActivity) context).xzq_temp = data.get(position).getHXZ_DISTRICTCODE();
                }
                notifyDataSetChanged();
            }
        });
        return v;
    }

    /**
     * Keys are row positions converted to String; a value of true marks the single picked row.
     */
    HashMap<String, Boolean> states = new HashMap<String, Boolean>();
    class ViewHolder{
        TextView tvSqName; //名称
        RadioButton radio; //单选按钮
    }
}
