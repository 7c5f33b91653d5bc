/*
 * Drives a multi-select list of hotel brands inside HotelScreenActivity, where row 0 stands for
 * "any brand". Each getView call rebuilds the row's checked flag from the activity's
 * brandlistTemp. If that list is null or empty, only row 0 is checked; otherwise the rows whose
 * text matches a chosen brand are checked. A tap on the checkbox or on the row flips the flag in
 * the static isSelected map, adds or removes the row's item in brandlistTemp, and calls
 * notifyDataSetChanged so every row is derived again. Choosing row 0 empties brandlistTemp and
 * brand_temp, which leaves row 0 as the only checked row on the next pass.
 */
package com.ellefen.newtmc.adapter.hotel;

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
import com.ellefen.newtmc.acivity.hotel.HotelScreenActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HotelScreenBrandAdapter extends BaseAdapter {
    private List<BeanSpinnerData> data;
    private Context context;
    private LayoutInflater inflater;
    private ListView listView;
    /**
     * Maps row position to its checked flag. Because it is static, every instance of this adapter
     * shares it, and each constructor call replaces it.
     */
    private static HashMap<Integer,Boolean> isSelected;

    public HotelScreenBrandAdapter(Context context, List<BeanSpinnerData> data, ListView listView) {
        this.context = context;
        this.data = data;
        this.listView= listView;
        this.inflater = LayoutInflater.from(context);
        // A fresh map here drops any flags left over from an earlier adapter instance.
        isSelected = new HashMap<Integer, Boolean>();
        // 初始化数据
        initDate();
    }

    //初始化ListView是否选中，每个item的选中或者未选中状态都存入一个Map中
    private void initDate(){
        // Puts one false entry per row, so the click handlers' isSelected.get(...) finds a value
        // for every row. An empty data list leaves the map empty.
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
        ViewHolder holder = null;
        // Row recycling: a reused view already carries its ViewHolder in its tag, so findViewById
        // only runs when a row is first inflated.
        if (convertView==null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_hotel_bs_screen, null);
            holder.tvSqName = (TextView) convertView.findViewById(R.id.item_hotel_bs_screen_data);
            holder.check = (CheckBox) convertView.findViewById(R.id.item_hotel_bs_screen_check);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BeanSpinnerData beanData=data.get(position);
        // With no brand chosen, row 0 is checked and every other row is cleared, which makes "any
        // brand" the default.
        if(((HotelScreenActivity)context).brandlistTemp==null || ((HotelScreenActivity)context).brandlistTemp.size()==0){
            if(position==0){
                isSelected.put(position, true);
                HotelScreenBrandAdapter.setIsSelected(isSelected);
            }else{
                isSelected.put(position, false);
                HotelScreenBrandAdapter.setIsSelected(isSelected);
            }
        }
        // Once any brand is chosen, every row is reset first, so row 0 is off and selections are
        // read from brandlistTemp rather than from earlier map state.
        if (((HotelScreenActivity)context).brandlistTemp!=null && ((HotelScreenActivity)context).brandlistTemp.size()>0){
            isSelected.put(position, false);
            HotelScreenBrandAdapter.setIsSelected(isSelected);
        }
        // Checks the row when its text equals the text of any chosen brand. For example, if
        // brandlistTemp holds one item with the same text as row 3, row 3 ends up checked and row
        // 0 stays cleared.
        for(int j=0;j<((HotelScreenActivity)context).brandlistTemp.size();j++){
            if(beanData.getText().equals(((HotelScreenActivity)context).brandlistTemp.get(j).getText())){
                isSelected.put(position, true);
                HotelScreenBrandAdapter.setIsSelected(isSelected);
            }
        }
        // 根据position获取分类的名称
        holder.tvSqName.setText(beanData.getText());
        // A new checkbox listener is made on each bind and captures this row's position and item.
        holder.check.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //访问ListView中的checkbox
                if (isSelected.get(position)) {
                    // Unchecking clears the flag, then drops the chosen entries whose text matches
                    // this row.
                    isSelected.put(position, false);
                    HotelScreenBrandAdapter.setIsSelected(isSelected);
                    for(int k=0;k<((HotelScreenActivity)context).brandlistTemp.size();k++){
                        if(beanData.getText().equals(((HotelScreenActivity)context).brandlistTemp.get(k).getText())){
                            ((HotelScreenActivity)context).brandlistTemp.remove(k);
                        }
                    }
                    // The list is redrawn only once the last brand is removed. On that redraw
                    // getView takes the empty-list branch and checks row 0 again.
                    if(((HotelScreenActivity)context).brandlistTemp.size()==0){
                        ((HotelScreenActivity)context).brandlistTemp=new ArrayList<>();
                        notifyDataSetChanged();
                    }
                } else {
                    isSelected.put(position, true);
                    HotelScreenBrandAdapter.setIsSelected(isSelected);
                    // Row 0 means any brand, so selecting it empties the chosen list and
                    // brand_temp instead of adding the row-0 item itself.
                    if(position==0){
                        ((HotelScreenActivity)context).brandlistTemp=new ArrayList<>();
                        ((HotelScreenActivity)context).brand_temp="";
                    }else {
                        ((HotelScreenActivity)context).brandlistTemp.add(data.get(position));
                    }
                    // The redraw makes each row re-derive its flag from brandlistTemp. After row 0
                    // is picked, every other row therefore shows unchecked.
                    notifyDataSetChanged();
                }
            }
        });
        // The ListView holds one item-click listener, and each bind replaces it. It reads the
        // clicked visitPosition and data rather than the bound row, so it acts the same whichever
        // bind set it.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int visitPosition, long id) {
                // Performs the same toggle as the checkbox handler, keyed by the clicked row.
                if (isSelected.get(visitPosition)) {
                    isSelected.put(visitPosition, false);
                    HotelScreenBrandAdapter.setIsSelected(isSelected);
                    for(int k=0;k<((HotelScreenActivity)context).brandlistTemp.size();k++){
                        if(data.get(visitPosition).getText().equals(((HotelScreenActivity)context).brandlistTemp.get(k).getText())){
                            ((HotelScreenActivity)context).brandlistTemp.remove(k);
                        }
                    }
                    if(((HotelScreenActivity)context).brandlistTemp.size()==0){
                        ((HotelScreenActivity)context).brandlistTemp=new ArrayList<>();
                    }
                } else {
                    isSelected.put(visitPosition, true);
                    HotelScreenBrandAdapter.setIsSelected(isSelected);
                    if(visitPosition==0){
                        ((HotelScreenActivity)context).brandlistTemp=new ArrayList<>();
                        ((HotelScreenActivity)context).brand_temp="";
                    }else {
                        ((HotelScreenActivity)context).brandlistTemp.add(data.get(visitPosition));
                    }
                }
                // Here the redraw runs after both branches, so the checkboxes follow the map and
                // list at once.
                notifyDataSetChanged();
            }
        });
        // Applies the derived flag and overwrites whatever checked state a recycled view still
        // had.
        holder.check.setChecked(getIsSelected().get(position));
        return convertView;
    }

    class ViewHolder{
        TextView tvSqName;
        CheckBox check;
    }

    /**
     * Static accessors for the shared map. Inside this class setIsSelected is always passed the
     * same map it already holds, so the reference stays the same.
     */
    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        HotelScreenBrandAdapter.isSelected = isSelected;
    }

}
