/*
 * Lists a train's stops as timetable rows showing station number, name, arrival and departure
 * times and the interval, reusing row views through a ViewHolder kept in each row's tag.
 */
package com.ellefen.newtmc.adapter.train;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellefen.model.Entity.train.TrainStationEntity;
import com.ellefen.newtmc.R;

import java.util.List;

//火车时刻表适配器
public class TrainCodeAdapter extends BaseAdapter {
    /**
     * Rows map one to one onto this list in order; the first and last entries are treated as the
     * end stops.
     */
    private List<TrainStationEntity> datas;
    private Context context;
    private LayoutInflater inflater;

    public TrainCodeAdapter(List<TrainStationEntity> datas, Context context) {
        this.datas = datas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // An empty list gives zero rows.
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // Inflated without a parent, so layout_ attributes on the row's root view are ignored.
            view = inflater.inflate(R.layout.item_train_code, null);
            holder = new ViewHolder();
            holder.tvarrtime = (TextView) view.findViewById(R.id.item_train_code_arrtime);
            holder.tvinterval = (TextView) view.findViewById(R.id.item_train_code_interval);
            holder.tvname = (TextView) view.findViewById(R.id.item_train_code_name);
            holder.tvstarttime = (TextView) view.findViewById(R.id.item_train_code_starttime);
            holder.tvstationno = (TextView) view.findViewById(R.id.item_train_code_stationno);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        TrainStationEntity stationEntity = datas.get(i);
        holder.tvarrtime.setText(stationEntity.getArrtime());
        // Only the middle stops get the 分钟 suffix; the first and last rows show the interval as
        // given. With five stops, rows 1 to 3 show e.g. 12分钟 while rows 0 and 4 show the raw
        // value.
        holder.tvinterval.setText(i == 0 || i == (datas.size() - 1) ? stationEntity.getInterval() : stationEntity.getInterval() + "分钟");
        holder.tvname.setText(stationEntity.getName());
        holder.tvstarttime.setText(stationEntity.getStarttime());
        holder.tvstationno.setText(stationEntity.getStationno());
        return view;
    }

    class ViewHolder {
        TextView tvarrtime;
        TextView tvinterval;
        TextView tvname;
        TextView tvstarttime;
        TextView tvstationno;
    }
}
