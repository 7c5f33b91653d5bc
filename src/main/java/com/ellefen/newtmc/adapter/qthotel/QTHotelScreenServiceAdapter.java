/*
 * Backs the multi-select service filter list on the hotel screen. It keeps each row's checkbox
 * state in a static position-to-Boolean map, and keeps the chosen BeanSpinnerData items in the
 * host QTHotelScreenActivity's servicelistTemp. Every getView rebuilds the row's state from
 * servicelistTemp: row 0 is checked while that list is empty, and other rows are checked when
 * their value appears in it. Checkbox clicks and row clicks both toggle the map entry and add or
 * remove the item in servicelistTemp. Each redraw then re-derives the rows from the updated list.
 * The context passed in must be a QTHotelScreenActivity, since it is cast to one on every bind and
 * click.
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

//酒店筛选服务列表适配器
public class QTHotelScreenServiceAdapter extends BaseAdapter {
    /**
     * Options shown in the list; position 0 is handled as the entry that clears every other
     * selection.
     */
    private List<BeanSpinnerData> data;
    // 上下文对象，类似于Activity，上下文对象，全局变量
    private Context context;
    // 界面动态布局的Inflater对象
    private LayoutInflater inflater;
    private ListView listView; // 获取ListView对象，通过传参

    // 各位置的选中状态
    private static HashMap<Integer, Boolean> isSelected;

    /**
     * Replaces the static selection map with a new one, so creating another adapter resets the
     * state an earlier instance used, then seeds it through initDate.
     */
    public QTHotelScreenServiceAdapter(Context context, List<BeanSpinnerData> data, ListView listView) {
        this.context = context;
        this.data = data;
        this.listView = listView;
        inflater = LayoutInflater.from(context);
        isSelected = new HashMap<Integer, Boolean>();
        initDate();
    }

    /**
     * Puts false for every index in data so the click handlers, which unbox
     * isSelected.get(position), find an entry for each row; with empty data the map stays empty.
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

    /**
     * Row id is simply the position.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {//如果对象没有缓存到，则生成，如果缓存过则拿取上次用过的对象
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_hotel_bs_screen, null);//生成复用对象
            //item中控件的获取
            holder.tvSqName = (TextView) convertView.findViewById(R.id.item_hotel_bs_screen_data);
            holder.check = (CheckBox) convertView.findViewById(R.id.item_hotel_bs_screen_check);
            convertView.setTag(holder);
        } else {
            //有缓存时，取得holder对象|有缓存则从缓存取出
            holder = (ViewHolder) convertView.getTag();
        }
        final BeanSpinnerData beanData = data.get(position);
        // With nothing selected in the activity, row 0 is marked checked and any other row
        // unchecked, so the list opens with only row 0 ticked.
        if (((QTHotelScreenActivity) context).servicelistTemp == null || ((QTHotelScreenActivity) context).servicelistTemp.size() == 0) {
            if (position == 0) {
                isSelected.put(position, true);
                setIsSelected(isSelected);
            } else {
                isSelected.put(position, false);
                setIsSelected(isSelected);
            }
        }
        // Once any service is in servicelistTemp, row 0 is forced off; the loop below then turns
        // on rows whose value is in the list.
        if (((QTHotelScreenActivity) context).servicelistTemp != null && ((QTHotelScreenActivity) context).servicelistTemp.size() > 0) {
            if (position == 0) {
                isSelected.put(position, false);
                setIsSelected(isSelected);
            }
        }
        //设置点击后不同状态存储的值
        for (int i = 0; i < ((QTHotelScreenActivity) context).servicelistTemp.size(); i++) {
            // Matching is by getValue, not object identity. Example: servicelistTemp holds row 2's
            // item; binding row 0 sets false, row 2 sets true, and row 3 keeps whatever its map
            // entry already held.
            if (beanData.getValue().equals(((QTHotelScreenActivity) context).servicelistTemp.get(i).getValue())) {
                isSelected.put(position, true);
                setIsSelected(isSelected);
            }
        }
        holder.tvSqName.setText(beanData.getText());
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unchecked row becomes checked. Choosing row 0 empties servicelistTemp and
                // service_temp, so on redraw the empty list makes row 0 the only checked row and
                // unticks every other service.
                if (!isSelected.get(position)){
                    isSelected.put(position, true);
                    setIsSelected(isSelected);
                    if (position == 0) {
                        ((QTHotelScreenActivity) context).servicelistTemp = new ArrayList<>();
                        ((QTHotelScreenActivity) context).service_temp="";
                        notifyDataSetChanged();
                    } else {
                        ((QTHotelScreenActivity) context).servicelistTemp.add(data.get(position));
                        // After adding, the redraw sees a non-empty list and unticks row 0.
                        notifyDataSetChanged();
                    }
                }else {
                    // Unchecking removes the entries whose value equals this row's value.
                    isSelected.put(position, false);
                    setIsSelected(isSelected);
                    for (int i = 0; i < ((QTHotelScreenActivity) context).servicelistTemp.size(); i++) {
                        if (beanData.getValue().equals(((QTHotelScreenActivity) context).servicelistTemp.get(i).getValue())) {
                            ((QTHotelScreenActivity) context).servicelistTemp.remove(i);
                        }
                    }
                    // When the last service is removed, the redraw falls into the empty-list
                    // branch and row 0 becomes checked again. If services remain, no redraw is
                    // requested and the checkbox keeps the state the click gave it.
                    if (((QTHotelScreenActivity) context).servicelistTemp.size() == 0) {
                        ((QTHotelScreenActivity) context).servicelistTemp = new ArrayList<>();
                        notifyDataSetChanged();
                    }
                }
            }
        });
        // Set on the shared ListView on every bind, so the latest listener handles all row clicks.
        // It reads the clicked position from its own parameter rather than the bound row, and
        // repeats the checkbox logic.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!isSelected.get(position)) {
                    isSelected.put(position, true);
                    setIsSelected(isSelected);
                    if (position == 0) {
                        ((QTHotelScreenActivity) context).servicelistTemp = new ArrayList<>();
                        ((QTHotelScreenActivity) context).service_temp="";
                    } else {
                            ((QTHotelScreenActivity) context).servicelistTemp.add(data.get(position));
                     }
                } else {
                     isSelected.put(position, false);
                      setIsSelected(isSelected);
                    for (int i = 0; i < ((QTHotelScreenActivity) context).servicelistTemp.size(); i++) {
                        // Here the row's value comes from data at the clicked position.
                        if (data.get(position).getValue().equals(((QTHotelScreenActivity) context).servicelistTemp.get(i).getValue())) {
                               ((QTHotelScreenActivity) context).servicelistTemp.remove(i);
                        }
                    }
                    if (((QTHotelScreenActivity) context).servicelistTemp.size() == 0) { //如果服务列表为空的话
                          ((QTHotelScreenActivity) context).servicelistTemp = new ArrayList<>();  //为选中的服务赋值一个新的列表
                     }
                }
                // Unlike the checkbox path, every row click redraws the list.
                notifyDataSetChanged();
            }
        });
        // Applied last so the checkbox shows the state settled by the rules above.
        holder.check.setChecked(QTHotelScreenServiceAdapter.getIsSelected().get(position));
        return convertView;
    }

    /**
     * Holds the row's text and checkbox, stored as the view tag for reuse.
     */
    class ViewHolder {
            TextView tvSqName;
            CheckBox check;
        }

    /**
     * Static, so the map is shared by every instance of this adapter.
     */
    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    /**
     * Replaces the shared map for all instances; getView passes back the same map it already
     * holds.
     */
    public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        QTHotelScreenServiceAdapter.isSelected = isSelected;
    }

}
