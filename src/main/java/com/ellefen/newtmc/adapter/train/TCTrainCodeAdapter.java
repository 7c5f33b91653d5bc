/*
 * Shows the stops of a train route, one row per TrainStationBean, with the stop's serial number,
 * station name, arrival time, departure time and stay length. Rows are recycled through a
 * ViewHolder kept as the view's tag, so the findViewById lookups run only when a row is first
 * inflated. A stay of "0" is shown as "----"; any other value is followed by "分钟".
 */
package com.ellefen.newtmc.adapter.train;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellefen.model.Entity.train.TrainStationBean;
import com.ellefen.newtmc.R;

import java.util.List;

public class TCTrainCodeAdapter extends BaseAdapter {
    private Context context;
    private List<TrainStationBean> datas;
    private LayoutInflater inflater;
    public TCTrainCodeAdapter(List<TrainStationBean> datas, Context context) {
        this.datas = datas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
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
        // A null view means the row is new and must be inflated; otherwise the cached holder is
        // reused and every field below is overwritten.
        ViewHolder holder = null;
        if(view == null){
            view = inflater.inflate(R.layout.item_train_code,null);
            holder = new ViewHolder();
            holder.tvarrtime = (TextView)view.findViewById(R.id.item_train_code_arrtime);
            holder.tvinterval = (TextView)view.findViewById(R.id.item_train_code_interval);
            holder.tvname = (TextView)view.findViewById(R.id.item_train_code_name);
            holder.tvstarttime = (TextView)view.findViewById(R.id.item_train_code_starttime);
            holder.tvstationno = (TextView)view.findViewById(R.id.item_train_code_stationno);
            view.setTag(holder);
        }else{
            holder = (ViewHolder)view.getTag();
        }
        TrainStationBean bean = datas.get(i);
        holder.tvarrtime.setText(bean.getArrivalTime());
        // Because the comparison is called on the literal, a null stay value does not throw; it
        // falls to the else branch and shows as "null分钟".
        if("0".equals(bean.getStayTimeSpan())){
            holder.tvinterval.setText("----");
        }else{
            // Example: a stay of "5" is shown as "5分钟".
            holder.tvinterval.setText(bean.getStayTimeSpan()+"分钟");
        }
        holder.tvname.setText(bean.getStation());
        holder.tvstarttime.setText(bean.getDepartureTime());
        // The serial number is set as given, so getSerialNumber must return text and not a numeric
        // resource id.
        holder.tvstationno.setText(bean.getSerialNumber());
        return view;
    }
    class ViewHolder{
        TextView tvarrtime;//到达时间
        TextView tvinterval;//停留间隔
        TextView tvname;//车站名称
        TextView tvstarttime;//出发时间
        TextView tvstationno;//站名序号
    }
}
