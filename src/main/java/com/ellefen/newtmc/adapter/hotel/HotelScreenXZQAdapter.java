/*
 * Drives a single-choice list of hotel districts (SysHotelDistrictsEntity) with a radio button per
 * row inside HotelScreenActivity. It works in two modes switched by the record flag. Before any
 * tap, each row's radio is derived from the activity's xzq_temp: row 0 is checked when xzq_temp is
 * null or empty, otherwise the row whose HT_NO equals it is checked. After the first tap, the
 * states map, keyed by the position as a string, alone decides each radio. Every tap clears all
 * stored states, marks the tapped row, writes xzq_temp, and calls notifyDataSetChanged to rebind
 * the rows.
 */
package com.ellefen.newtmc.adapter.hotel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ellefen.model.Entity.hotel.SysHotelDistrictsEntity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.hotel.HotelScreenActivity;

import java.util.HashMap;
import java.util.List;

public class HotelScreenXZQAdapter extends BaseAdapter {
    private List<SysHotelDistrictsEntity> data;
    private Context context;
    private LayoutInflater inflater;
    private ListView listView;

    public HotelScreenXZQAdapter(Context context, List<SysHotelDistrictsEntity> data, ListView listView) {
        this.context = context;
        this.data = data;
        this.listView= listView;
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
        ViewHolder holder = null;
        // A reused view already carries its ViewHolder in its tag. Only the name view is cached at
        // inflate time.
        if (convertView==null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_hotel_sqxzq_screen, null);
            holder.tvSqName = (TextView) convertView.findViewById(R.id.item_hotel_sqxzq_screen_data);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SysHotelDistrictsEntity xzqEntity=data.get(position);
        // 根据position获取分类的名称
        holder.tvSqName.setText(xzqEntity.getHT_NAME());
        // The radio is looked up on every bind and kept in a final local, so the click listener
        // below can read its state.
        final RadioButton radio = holder.radio = (RadioButton) convertView.findViewById(R.id.item_hotel_sqxzq_screen_radio);
        // 设置默认第一个选中
        if (!record) {
            // Initial mode: xzq_temp decides the checked row. For example, an empty xzq_temp
            // checks row 0, and xzq_temp equal to row 2's HT_NO checks only row 2.
            if(((HotelScreenActivity)context).xzq_temp==null || ((HotelScreenActivity)context).xzq_temp.equals("")){
                if(position==0){
                    holder.radio.setChecked(true);
                } else {
                    holder.radio.setChecked(false);
                }
            }else {
                if(xzqEntity.getHT_NO().equals(((HotelScreenActivity)context).xzq_temp)){
                    holder.radio.setChecked(true);
                }else {
                    holder.radio.setChecked(false);
                }
            }
        }
        // Once record is set, the states map alone drives the radio. A missing key counts as
        // unchecked and is stored as false, so the next tap's reset loop also covers that row.
        if (record) {
            //states.get(position)  获取当前索引的状态
            if (null ==states.get(String.valueOf(position))|| false == states.get(String.valueOf(position))) {
                //把当前索引的状态设置给checkBox
                holder.radio.setChecked(false);
                //states 这个HashMap用来存储 索引+索引的状态
                states.put(String.valueOf(position), false);
            } else {{
                holder.radio.setChecked(true);
            }
            }
        }
        // A new radio listener is made on each bind and captures this row's position, entity and
        // radio.
        holder.radio.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //要重新设置一下states 也就是checkbox的状态
                for (String key : states.keySet()) {
                    //把全部的checkbox状态设置为 没选择
                    states.put(key, false);
                }
                //然后再把当前选择的checkbox设置为选择 ,这个position应该是传进来的索引,而不是HashMap的key
                states.put(String.valueOf(position), radio.isChecked());
                //对record标记赋值为true,表示当前有选择操作...跟用户是否选择还是取消选择无关
                record = true;
                // The entry named "不限" clears xzq_temp. Any other entry stores its HT_NO.
                if(xzqEntity.getHT_NAME().equals("不限")){
                    ((HotelScreenActivity)context).xzq_temp="";
                }else {
                    ((HotelScreenActivity)context).xzq_temp=xzqEntity.getHT_NO();
                }
                // For example, with states {"1": true, "3": false}, a tap on row 3 sets every key
                // false, stores "3" from the radio, and the redraw shows only row 3 checked.
                notifyDataSetChanged(); //必须要加,否则实际选择只改变了states,checkbox的状态没有改变.
            }
        });
        // The ListView holds one item-click listener, and each bind replaces it. It uses the
        // clicked visitPosition and data, so it acts the same whichever bind set it.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int visitPosition, long id) {
                for (String key : states.keySet()) {
                    states.put(key, false);
                }
                // A row click always stores true, unlike the radio handler, which stores the
                // radio's state after the click.
                states.put(String.valueOf(visitPosition), true);
                record = true;
                // Applies the same "不限" rule to the clicked row's entity.
                if(data.get(visitPosition).getHT_NAME().equals("不限")){
                    ((HotelScreenActivity)context).xzq_temp="";
                }else {
                    ((HotelScreenActivity)context).xzq_temp=data.get(visitPosition).getHT_NO();
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    // 用HashMap存储每个checkBox的状态
    HashMap<String,Boolean> states=new HashMap<String,Boolean>();
    //标记，初始化没有操作
    private boolean record = false;
    /**
     * Caches the name view from inflation. The radio field is assigned again on every bind.
     */
    class ViewHolder{
        TextView tvSqName;
        RadioButton radio;
    }
}
