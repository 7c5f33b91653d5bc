/*
 * A checkbox list of brands for the TTYHotelScreenActivity filter screen. It reads and writes that
 * activity's brandlistTemp through a cast of context, so context must be that activity. Per-row
 * checked state sits in a static position-to-Boolean map, and getView recomputes it on every bind.
 * If brandlistTemp is null or empty, only row 0 is checked; otherwise the checked rows are those
 * whose text matches an entry. Checkbox clicks and list-item clicks both toggle a row. Selecting
 * row 0 clears brandlistTemp and brand_temp, selecting any other row appends its item, and
 * notifyDataSetChanged redraws every row from the new list.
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

public class TTYHotelScreenBrandAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<BeanSpinnerData> data;
    private Context context;
    private ListView listView;
    /**
     * Static, so it is shared by every instance and by the static accessors. Each constructor
     * replaces it with a new map.
     */
    private static HashMap<Integer, Boolean> isSelected;

    public TTYHotelScreenBrandAdapter(Context context, List<BeanSpinnerData> data, ListView listView) {
        this.context = context;
        this.data = data;
        this.listView = listView;
        inflater = LayoutInflater.from(context);
        isSelected = new HashMap<Integer, Boolean>();
        // 初始化数据
        initDate();
    }

    // 初始化isSelected的数据
    private void initDate() {
        // Seeds false for every index. getView overwrites these values anyway when each row is
        // bound.
        for (int i = 0; i < data.size(); i++) {
            getIsSelected().put(i, false);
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
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Uses the holder pattern: a new row inflates its views and stores the holder in the tag,
        // and a recycled row reuses that holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_hotel_bs_screen, null);
            holder.tvSqName = (TextView) convertView.findViewById(R.id.item_hotel_bs_screen_data);
            holder.check = (CheckBox) convertView.findViewById(R.id.item_hotel_bs_screen_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BeanSpinnerData beanData = this.data.get(position);
        // With no saved brands, row 0 is the only checked row.
        if (((TTYHotelScreenActivity) context).brandlistTemp == null || ((TTYHotelScreenActivity) context).brandlistTemp.size() == 0) {
            if (position == 0) {
                isSelected.put(position, true);
                setIsSelected(isSelected);
            } else {
                isSelected.put(position, false);
                setIsSelected(isSelected);
            }
        }
        // With saved brands, the row is first reset to unchecked, and the loop below re-checks it
        // only if its text matches a saved entry.
        if (((TTYHotelScreenActivity) context).brandlistTemp != null && ((TTYHotelScreenActivity) context).brandlistTemp.size() > 0) {
            isSelected.put(position, false);
            setIsSelected(isSelected);
        }
        // Matching is by text equality, so two rows with equal text are both checked.
        for (int i = 0; i < ((TTYHotelScreenActivity) context).brandlistTemp.size(); i++) {
            // 状态判断刚进去时候的状态
            if (beanData.getText().equals(((TTYHotelScreenActivity) context).brandlistTemp.get(i).getText())) {
                isSelected.put(position, true);
                setIsSelected(isSelected);
            }
        }
        holder.tvSqName.setText(beanData.getText());

        // The listener is replaced on every bind, so it always closes over this row's current
        // position and item.
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelected.get(position)) // 判断是否被选中
                {
                    // isSelected(状态) 集合
                    isSelected.put(position, false);
                    setIsSelected(isSelected);
                    // 删除选中的品牌
                    for (int i = 0; i < ((TTYHotelScreenActivity) context).brandlistTemp.size(); i++) {
                        if (beanData.getText().equals(((TTYHotelScreenActivity) context).brandlistTemp.get(i).getText())) {
                            ((TTYHotelScreenActivity) context).brandlistTemp.remove(i);
                        }
                    }
                    // 数据显示为空时的集合
                    if (((TTYHotelScreenActivity) context).brandlistTemp.size() == 0) {
                        ((TTYHotelScreenActivity) context).brandlistTemp = new ArrayList<>();
                        notifyDataSetChanged();
                    }
                } else {
                    isSelected.put(position, true);
                    setIsSelected(isSelected);
                    //存储用户选定的品牌
                    if (position == 0) {
                        ((TTYHotelScreenActivity) context).brandlistTemp = new ArrayList<>();
                        ((TTYHotelScreenActivity) context).brand_temp = "";
                    } else {
                        ((TTYHotelScreenActivity) context).brandlistTemp.add(data.get(position));
                    }
                    notifyDataSetChanged();
                }
            }
        });
        // The list-level listener is reset on every getView call, and the last one set handles all
        // taps. It uses the tapped position, not the bound one.
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isSelected.get(position)) // 判断是否被选中
                {
                    // isSelected(状态) 集合
                    isSelected.put(position, false);
                    setIsSelected(isSelected);
                    // 删除选中的品牌
                    for (int i = 0; i < ((TTYHotelScreenActivity) context).brandlistTemp.size(); i++) {
                        if (data.get(position).getText().equals(((TTYHotelScreenActivity) context).brandlistTemp.get(i).getText())) {
                            ((TTYHotelScreenActivity) context).brandlistTemp.remove(i);
                        }
                    }
                    // 数据显示为空时的集合
                    if (((TTYHotelScreenActivity) context).brandlistTemp.size() == 0) {
                        ((TTYHotelScreenActivity) context).brandlistTemp = new ArrayList<>();
                    }
                } else {
                    isSelected.put(position, true);
                    setIsSelected(isSelected);
                    //存储用户选定的品牌
                    if (position == 0) {
                        ((TTYHotelScreenActivity) context).brandlistTemp = new ArrayList<>();
                        ((TTYHotelScreenActivity) context).brand_temp = "";
                    } else {
                        ((TTYHotelScreenActivity) context).brandlistTemp.add(data.get(position));
                    }
                }
                // Unlike the checkbox path, this path always redraws, because a row tap does not
                // toggle the CheckBox by itself.
                notifyDataSetChanged();
            }
        });
        // setChecked runs after the listeners are set, but those are click listeners, so this
        // programmatic change does not fire them.
        holder.check.setChecked(getIsSelected().get(position));
        return convertView;
    }

    /**
     * Gives static access to the shared selection map.
     */
    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        TTYHotelScreenBrandAdapter.isSelected = isSelected;
    }

    /**
     * Caches the row's name text and checkbox so getView does not look them up on every bind.
     */
    class ViewHolder {
        TextView tvSqName;
        CheckBox check;
    }
}
