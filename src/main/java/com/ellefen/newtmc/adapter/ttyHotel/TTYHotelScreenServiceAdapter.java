/*
 * Backs a multi-select checkbox list of service options on the hotel filter screen and keeps the
 * chosen entries in the hosting TTYHotelScreenActivity's servicelistTemp list. A static map from
 * row position to a checked flag drives each CheckBox. Each getView call first re-derives the
 * flags from servicelistTemp, with row 0 checked only while that list is empty. It then wires a
 * checkbox click and a row click that toggle the flag, add or remove the row's item in
 * servicelistTemp, and refresh the list. The context must be that activity, since every read and
 * write casts it.
 */
package com.ellefen.newtmc.adapter.ttyHotel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.ellefen.model.BeanSpinnerData;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.ttyhotel.TTYHotelScreenActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能:TTYHotelScreenServiceAdapter  筛选页面 适配器
 */
public class TTYHotelScreenServiceAdapter extends BaseAdapter {
    private List<BeanSpinnerData> data;
    private Context context;
    private LayoutInflater inflater;
    private ListView listView;
    /**
     * Static, so it is shared by every instance, and each constructor replaces it; getIsSelected
     * therefore returns the map of the most recently built adapter. Keys are row positions from 0
     * to data.size()-1.
     */
    private static HashMap<Integer,Boolean> isSelected;
    public TTYHotelScreenServiceAdapter(Context context, List<BeanSpinnerData> data, ListView listView) {
        this.context = context;
        this.data = data;
        this.listView = listView;
        this.inflater = LayoutInflater.from(context);
        isSelected = new HashMap<Integer, Boolean>();
        // Puts one false flag per row, so the click handlers' isSelected.get(position) always
        // finds a Boolean to unbox for any row in the list.
        initDate();
    }

    private void initDate(){
        for(int i=0; i<data.size();i++) {
            getIsSelected().put(i,false);
        }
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
            v= inflater.inflate(R.layout.item_hotel_bs_screen, null);
            holder.tvSqName = v.findViewById(R.id.item_hotel_bs_screen_data);
            holder.check = v.findViewById(R.id.item_hotel_bs_screen_check);
            v.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
            v= convertView;
        }
        final BeanSpinnerData newsEntity=data.get(position);
        // With nothing saved, row 0 is checked and every other row is cleared, so row 0 stands for
        // "no service filter". For example, an empty servicelistTemp and 3 rows give {0:true,
        // 1:false, 2:false}.
        if((((TTYHotelScreenActivity) context).servicelistTemp == null) || (((TTYHotelScreenActivity) context).servicelistTemp.size() == 0)) {
            if (position == 0) {
                isSelected.put(position, true);
                setIsSelected(isSelected);
            } else {
                isSelected.put(position, false);
                setIsSelected(isSelected);
            }
        }
        // Once any service is saved, row 0 is unchecked; other rows keep their flag unless the
        // loop below sets it.
        if(((TTYHotelScreenActivity) context).servicelistTemp != null && ((TTYHotelScreenActivity) context).servicelistTemp.size() > 0) {
            if (position == 0) {
                isSelected.put(position, false);
                setIsSelected(isSelected);
            }
        }
        // Rows are matched by getValue, so any row whose value appears in servicelistTemp is
        // forced checked; this restores saved choices whenever rows are rebuilt.
        for(int i = 0; i<((TTYHotelScreenActivity) context).servicelistTemp.size();i++) {
            if(newsEntity.getValue().equals(((TTYHotelScreenActivity) context).servicelistTemp.get(i).getValue())) {
                isSelected.put(position, true);
                setIsSelected(isSelected);
            }
        }
        holder.tvSqName.setText(newsEntity.getText());
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecking removes the matching saved entries by value. When the list ends up
                // empty it is replaced and the view refreshed, so the rule above checks row 0
                // again.
                if(isSelected.get(position)){
                    isSelected.put(position,false);
                    setIsSelected(isSelected);
                    for(int i = 0; i<((TTYHotelScreenActivity) context).servicelistTemp.size();i++) {
                        if(newsEntity.getValue().equals(((TTYHotelScreenActivity) context).servicelistTemp.get(i).getValue())) {
                            ((TTYHotelScreenActivity) context).servicelistTemp.remove(i);
                        }
                    }
                    if(((TTYHotelScreenActivity) context).servicelistTemp.size() ==0) {
                        ((TTYHotelScreenActivity) context).servicelistTemp = new ArrayList<>();
                        notifyDataSetChanged();
                    }
                }else{
                    isSelected.put(position,true);
                    setIsSelected(isSelected);
                    // Checking row 0 clears both the saved list and service_temp, meaning no
                    // filter; any other row appends its item.
                    if(position == 0) {
                        ((TTYHotelScreenActivity) context).servicelistTemp = new ArrayList<>();
                        ((TTYHotelScreenActivity) context).service_temp = "";
                    } else {
                        ((TTYHotelScreenActivity) context).servicelistTemp.add(data.get(position));
                    }
                    notifyDataSetChanged();
                }
            }
        });
        // The item listener is set on the shared ListView on every getView call, so the most
        // recent one is active. It uses the tapped position passed by the ListView, not the
        // captured one.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(isSelected.get(position)){
                    isSelected.put(position,false);
                    setIsSelected(isSelected);
                    for(int i = 0; i<((TTYHotelScreenActivity) context).servicelistTemp.size();i++) {
                        if(data.get(position).getValue().equals(((TTYHotelScreenActivity) context).servicelistTemp.get(i).getValue())) {
                            ((TTYHotelScreenActivity) context).servicelistTemp.remove(i);
                        }
                    }
                    if(((TTYHotelScreenActivity) context).servicelistTemp.size() ==0) {
                        ((TTYHotelScreenActivity) context).servicelistTemp = new ArrayList<>();
                    }
                }else{
                    isSelected.put(position,true);
                    setIsSelected(isSelected);
                    if(position == 0) {
                        ((TTYHotelScreenActivity) context).servicelistTemp = new ArrayList<>();
                        ((TTYHotelScreenActivity) context).service_temp = "";
                    } else {
                        ((TTYHotelScreenActivity) context).servicelistTemp.add(data.get(position));
                    }
                }
                // The refresh runs in both branches so that row 0's check follows whether the
                // saved list is empty.
                notifyDataSetChanged();
            }
        });
        // The check state is applied after the flags are settled, so a recycled view shows this
        // row's state, not the previous row's.
        holder.check.setChecked(getIsSelected().get(position));
        return v;
    }

    class ViewHolder{
        TextView tvSqName; //名称
        CheckBox check;
    }

    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        TTYHotelScreenServiceAdapter.isSelected = isSelected;
    }
}
