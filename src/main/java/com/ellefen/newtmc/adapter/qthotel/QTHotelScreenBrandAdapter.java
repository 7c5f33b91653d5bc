/*
 * Drives the brand filter list on QTHotelScreenActivity, whose brandlistTemp list holds the
 * selection. Each bind recomputes a row's checked state from that list, and each click adds to or
 * removes from it before refreshing. Row 0 acts as a reset entry: it is checked when brandlistTemp
 * is null or empty, and choosing it empties both that list and brand_temp. The context must be a
 * QTHotelScreenActivity, since every access casts it.
 */
package com.ellefen.newtmc.adapter.qthotel;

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
import com.ellefen.newtmc.acivity.qthotel.QTHotelScreenActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 品牌筛选列表adapter
 */

public class QTHotelScreenBrandAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<BeanSpinnerData> data;
    private ListView listView;
    /**
     * This field is static, so all instances share one map, and each constructor replaces it. Keys
     * are row positions and values are the checked flags.
     */
    private static HashMap<Integer, Boolean> isSelected;

    public QTHotelScreenBrandAdapter(Context context, List<BeanSpinnerData> data, ListView listView) {
        this.context = context;
        this.data = data;
        this.listView = listView;
        inflater = LayoutInflater.from(context);
        isSelected = new HashMap<>();
        initDate();
    }


    /**
     * Starts every row unchecked; getView later overwrites each entry from brandlistTemp when the
     * row is bound.
     */
    private void initDate() {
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Views are inflated and cached in a holder once; recycled rows get the holder back from
        // their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_hotel_bs_screen, null);
            holder.tvSqName = (TextView) convertView.findViewById(R.id.item_hotel_bs_screen_data);
            holder.check = (CheckBox) convertView.findViewById(R.id.item_hotel_bs_screen_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        final BeanSpinnerData beanData = data.get(position);
        // When nothing is chosen, only row 0 is checked.
        if (((QTHotelScreenActivity) context).brandlistTemp == null || ((QTHotelScreenActivity) context).brandlistTemp.size() == 0) {
            if (position == 0) {
                isSelected.put(position, true);
                setIsSelected(isSelected);
            } else {
                isSelected.put(position, false);
                setIsSelected(isSelected);
            }

        }
        // Otherwise each row starts unchecked and becomes checked if its text equals the text of
        // any entry in brandlistTemp. For example, after a brand at row 2 is chosen, the list is
        // non-empty, so row 0 is unchecked and row 2 is checked.
        if (((QTHotelScreenActivity) context).brandlistTemp != null && ((QTHotelScreenActivity) context).brandlistTemp.size() > 0) {
            isSelected.put(position, false);
            setIsSelected(isSelected);

        }
        for (int i = 0; i < ((QTHotelScreenActivity) context).brandlistTemp.size(); i++) {
            if (beanData.getText().equals(((QTHotelScreenActivity) context).brandlistTemp.get(i).getText())) {
                isSelected.put(position, true);
                setIsSelected(isSelected);
            }
        }


        holder.tvSqName.setText(beanData.getText());
        // A tap on the checkbox flips the row. If it was checked, entries with the same text are
        // removed from brandlistTemp. If it was not, row 0 clears the list and brand_temp, and any
        // other row appends its data item.
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isSelected.get(position)) {
                    isSelected.put(position, false);
                    setIsSelected(isSelected);

                    for (int i = 0; i < ((QTHotelScreenActivity) context).brandlistTemp.size(); i++) {
                        if (beanData.getText().equals(((QTHotelScreenActivity) context).brandlistTemp.get(i).getText())) {
                            ((QTHotelScreenActivity) context).brandlistTemp.remove(i);
                        }
                    }
                    // The deselect path refreshes only when the list has become empty, which makes
                    // the next bind check row 0 again.
                    if (((QTHotelScreenActivity) context).brandlistTemp.size() == 0) {
                        ((QTHotelScreenActivity) context).brandlistTemp = new ArrayList<>();
                        notifyDataSetChanged();
                    }
                } else {
                    isSelected.put(position, true);
                    setIsSelected(isSelected);

                    if (position == 0) {
                        ((QTHotelScreenActivity) context).brandlistTemp = new ArrayList<>();
                        ((QTHotelScreenActivity) context).brand_temp = "";
                    } else {
                        ((QTHotelScreenActivity) context).brandlistTemp.add(data.get(position));
                    }

                    notifyDataSetChanged();
                }
            }
        });

        // This listener is set again on every getView call, so the ListView keeps the one from the
        // last bind. It repeats the checkbox logic for taps anywhere on a row, using the tapped
        // position, and always refreshes afterward.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (isSelected.get(position)) {
                    isSelected.put(position, false);
                    setIsSelected(isSelected);

                    for (int i = 0; i < ((QTHotelScreenActivity) context).brandlistTemp.size(); i++) {
                        if (data.get(position).getText().equals(((QTHotelScreenActivity) context).brandlistTemp.get(i).getText())) {
                            ((QTHotelScreenActivity) context).brandlistTemp.remove(i);
                        }
                    }
                    if (((QTHotelScreenActivity) context).brandlistTemp.size() == 0) {
                        ((QTHotelScreenActivity) context).brandlistTemp = new ArrayList<>();
                    }
                } else {
                    isSelected.put(position, true);
                    setIsSelected(isSelected);

                    if (position == 0) {
                        ((QTHotelScreenActivity) context).brandlistTemp = new ArrayList<>();
                        ((QTHotelScreenActivity) context).brand_temp = "";
                    } else {
                        ((QTHotelScreenActivity) context).brandlistTemp.add(data.get(position));
                    }

                }
                notifyDataSetChanged();
            }
        });
        // Unboxing the map value assumes every position has an entry, which initDate and the steps
        // above supply.
        holder.check.setChecked(getIsSelected().get(position));

        return convertView;
    }

    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        QTHotelScreenBrandAdapter.isSelected = isSelected;
    }

    class ViewHolder {
        TextView tvSqName;
        CheckBox check;
    }
}
