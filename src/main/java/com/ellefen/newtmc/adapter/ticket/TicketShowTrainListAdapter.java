/*
 * Fills one train row per ObjNDateListEntity through CommonAdapter's convert. Each row shows
 * departure and arrival time and station, the train code, the travel time from Util.CalculateTime,
 * and the OTD_RZ2 value as the price.
 */
package com.ellefen.newtmc.adapter.ticket;

import android.content.Context;

import com.ellefen.common.Util;
import com.ellefen.model.Entity.ticket.ObjNDateListEntity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.adapter.CommonAdapter;
import com.ellefen.newtmc.adapter.ViewHolder;

import java.util.List;

/**
 * 车次列表适配器
 */

public class TicketShowTrainListAdapter extends CommonAdapter<ObjNDateListEntity> {
    /**
     * layoutId is passed straight to CommonAdapter, and every view id set in convert is looked up
     * in that layout.
     */
    public TicketShowTrainListAdapter(Context context, int layoutId, List<ObjNDateListEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, ObjNDateListEntity bean) {

        holder.setText(R.id.item_ticket_show_train_list_st, bean.getOTD_FROM_TIME());//出发时间
        holder.setText(R.id.item_ticket_show_train_list_sc, bean.getOTD_FROM_STATION());//出发车站
        holder.setText(R.id.item_ticket_show_train_list_et, bean.getOTD_ARRIVE_TIME());//到达时间
        holder.setText(R.id.item_ticket_show_train_list_ec, bean.getOTD_ARRIVE_STATION());//到达车站
        holder.setText(R.id.item_ticket_show_train_list_code, bean.getOTD_TRAIN_CODE());//车次代码
        holder.setText(R.id.item_ticket_show_train_list_duration, Util.CalculateTime(bean.getOTD_COST_TIME()));//用时
        holder.setText(R.id.item_ticket_show_train_list_price, bean.getOTD_RZ2());//价格

        // A seat count of "-" is shown as 0, and any other value is shown as given. For example
        // "12" becomes 商务座(12) and "-" becomes 商务座(0), and the same rule applies to the 一等座 and
        // 二等座 counts below.
        if ("-".equals(bean.getOTD_SWZ_NUM())) {//商务座
            holder.setText(R.id.item_ticket_show_train_list_swz, "商务座(0)");
        } else {
            holder.setText(R.id.item_ticket_show_train_list_swz, "商务座(" + bean.getOTD_SWZ_NUM() + ")");
        }

        if ("-".equals(bean.getOTD_RZ1_NUM())) {//一等座
            holder.setText(R.id.item_ticket_show_train_list_ydz, "一等座(0)");
        } else {
            holder.setText(R.id.item_ticket_show_train_list_ydz, "一等座(" + bean.getOTD_RZ1_NUM() + ")");
        }

        if ("-".equals(bean.getOTD_RZ2_NUM())) {//二等座
            holder.setText(R.id.item_ticket_show_train_list_edz, "二等座(0)");
        } else {
            holder.setText(R.id.item_ticket_show_train_list_edz, "二等座(" + bean.getOTD_RZ2_NUM() + ")");
        }

    }
}
