/*
 * Binds a train's stop list, one row per station with arrival, departure and stop interval.
 * entities keeps the list given to the constructor so convert can tell when it is binding the last
 * row.
 */
package com.ellefen.newtmc.adapter.train;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellefen.model.Entity.train.TrainStationEntity;
import com.ellefen.newtmc.R;

import java.util.List;

public class TrainStationAdapter extends BaseQuickAdapter<TrainStationEntity, BaseViewHolder> {
    private List<TrainStationEntity> entities;

    public TrainStationAdapter(int layoutResId, @Nullable List<TrainStationEntity> data) {
        super(layoutResId, data);
        entities = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainStationEntity item) {
        helper.setText(R.id.item_tv_station,item.getName());
        helper.setText(R.id.item_tv_arrive_time,item.getArrtime());
        helper.setText(R.id.item_tv_leave_time,item.getStarttime());
        // The first and last stops show the interval text unchanged, while every stop between them
        // gets " 分钟" appended.
        if(helper.getLayoutPosition()==0||helper.getLayoutPosition()==entities.size()-1){
            helper.setText(R.id.item_tv_stop_time,item.getInterval());
        }else{
            helper.setText(R.id.item_tv_stop_time,item.getInterval()+" 分钟");
        }

    }
}
