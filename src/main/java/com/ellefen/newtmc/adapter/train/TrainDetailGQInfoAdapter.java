/*
 * Drives an expandable list in which each group is one train segment and its children are the
 * passengers on it, both held as SysTrainPassengersEntity. convertParent fills a segment header
 * with stations, times, dates and a run time worked out from the two timestamps, and forwards taps
 * on the train number to the hosting context. convertChild fills a passenger row, adjusting
 * divider and background for the last child of a group and keeping the refund and update actions
 * hidden. The context must implement OnChildItemListener, since the constructor casts it.
 */
package com.ellefen.newtmc.adapter.train;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellefen.common.Util;
import com.ellefen.model.Entity.train.SysTrainPassengersEntity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.adapter.ExViewHolder;
import com.ellefen.newtmc.adapter.MyBaseExpandableAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TrainDetailGQInfoAdapter extends MyBaseExpandableAdapter<SysTrainPassengersEntity,SysTrainPassengersEntity>{

    private Context mContext;
    /**
     * The same child lists passed to the superclass, kept here to find how many passengers a group
     * has.
     */
    private List<List<SysTrainPassengersEntity>> mChildList;
    private OnChildItemListener mListener;

    public TrainDetailGQInfoAdapter(Context context, List<SysTrainPassengersEntity> groupData, List<List<SysTrainPassengersEntity>> childData, int layoutParentId, int layoutChildId) {
        super(context, groupData, childData, layoutParentId, layoutChildId);
        mChildList = childData;
        mContext = context;
        // A context that does not implement OnChildItemListener makes this cast throw
        // ClassCastException when the adapter is built.
        mListener = (OnChildItemListener) context;
    }

    @Override
    public void convertParent(ExViewHolder viewHolder, SysTrainPassengersEntity parentEntity, int groupPosition, boolean isExpand) {
        TextView tv_train_no = (TextView) viewHolder.findViewById(R.id.tv_train_no);   //车次号
        TextView tv_start_station = (TextView) viewHolder.findViewById(R.id.tv_start_station); //始发站
        TextView tv_end_station = (TextView) viewHolder.findViewById(R.id.tv_end_station); //终点站
        TextView tv_start_time = (TextView) viewHolder.findViewById(R.id.tv_start_time);  //发车时间
        TextView tv_end_time = (TextView) viewHolder.findViewById(R.id.tv_end_time);  //到达时间
        TextView tv_amount_time = (TextView) viewHolder.findViewById(R.id.tv_amount_time);  //运行时长
        TextView tv_start_date = (TextView) viewHolder.findViewById(R.id.tv_start_date);  //开始日期
        TextView tv_end_date = (TextView) viewHolder.findViewById(R.id.tv_end_date);  //结束日期
        ImageView img_mark = (ImageView) viewHolder.findViewById(R.id.img_mark);

        tv_start_station.setText(parentEntity.getTP_FNAME());
        tv_end_station.setText(parentEntity.getTP_ENAME());

        // Both timestamps are expected as date, space, time; index 0 is the date part and index 1
        // the time part.
        String starTime[] = parentEntity.getTP_FDATE().split(" ");
        String arrTime[] = parentEntity.getTP_EDATE().split(" ");

        // Keeps the first five characters of the time, e.g. 08:30:00 becomes 08:30.
        tv_start_time.setText(starTime[1].substring(0,5));
        tv_end_time.setText(arrTime[1].substring(0,5));

        tv_train_no.setText(parentEntity.getTP_NUMBERTYPE());

        try {
            // Both timestamps are parsed in yyyy-MM-dd HH:mm:ss format to compute the run time.
            Date startDate = Util.stringToDate(parentEntity.getTP_FDATE(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
            Date endDate = Util.stringToDate(parentEntity.getTP_EDATE(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
            long diffTime = endDate.getTime() - startDate.getTime();
            // Milliseconds to whole minutes by integer division, e.g. 9,000,000 ms gives 150,
            // which is passed on as the string 150.
            long min = diffTime / 1000 / 60;
            String runTime = Util.CalculateTime(min + "");
            tv_amount_time.setText(runTime);
        } catch (ParseException e) {
            e.printStackTrace();
            tv_amount_time.setText("");
        }

        tv_start_date.setText(Util.dateStrFormatHan(starTime[0]));
        tv_end_date.setText(Util.dateStrFormatHan(arrTime[0]));

        // Mark visibility and text colours are set on every bind, the same for all groups.
        img_mark.setVisibility(View.VISIBLE);
        tv_start_station.setTextColor(mContext.getResources().getColor(R.color.c_666666));
        tv_end_station.setTextColor(mContext.getResources().getColor(R.color.c_666666));
        tv_start_time.setTextColor(mContext.getResources().getColor(R.color.c_666666));
        tv_end_time.setTextColor(mContext.getResources().getColor(R.color.c_666666));
        tv_start_date.setTextColor(mContext.getResources().getColor(R.color.c_666666));
        tv_end_date.setTextColor(mContext.getResources().getColor(R.color.c_666666));
        tv_train_no.setTextColor(mContext.getResources().getColor(R.color.c_666666));
        tv_amount_time.setTextColor(mContext.getResources().getColor(R.color.c_666666));
        // The train number reports its view id, the group position and 0 as the third argument;
        // nothing is sent when no listener is set.
        tv_train_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mListener!=null){
                    mListener.onChildItemClick(view.getId(),groupPosition,0);
                }
            }
        });

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convertChild(ExViewHolder viewHolder, SysTrainPassengersEntity parentEntity, SysTrainPassengersEntity childEntity, int groupPosition, int childPosition, boolean isLastChild) {
        LinearLayout ll_child_back = (LinearLayout) viewHolder.findViewById(R.id.ll_child_back);
        View item_tv_passenger_line = viewHolder.findViewById(R.id.item_tv_passenger_line);
        TextView item_tv_passenger_name = (TextView) viewHolder.findViewById(R.id.item_tv_passenger_name);
        TextView item_tv_passenger_card = (TextView) viewHolder.findViewById(R.id.tv_passenger_card);
        TextView item_tv_passenger_seat_type = (TextView) viewHolder.findViewById(R.id.item_tv_passenger_seat_type);
        TextView tv_price = (TextView) viewHolder.findViewById(R.id.tv_price);
        TextView item_tv_passenger_cx = (TextView) viewHolder.findViewById(R.id.item_tv_passenger_cx);
        TextView item_tv_passenger_seat = (TextView) viewHolder.findViewById(R.id.item_tv_passenger_seat);
        TextView tv_update = (TextView) viewHolder.findViewById(R.id.tv_update);
        TextView tv_refund = (TextView) viewHolder.findViewById(R.id.tv_refund);
        // The last passenger of a group hides its divider and takes the bottom_five_fff
        // background; other passengers show the divider on white.
        if (childPosition == mChildList.get(groupPosition).size() - 1) {
            item_tv_passenger_line.setVisibility(View.GONE);
            ll_child_back.setBackground(mContext.getResources().getDrawable(R.drawable.bottom_five_fff));
        } else {
            item_tv_passenger_line.setVisibility(View.VISIBLE);
            ll_child_back.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

        // Refund and update actions are always hidden in this list.
        tv_refund.setVisibility(View.GONE);
        tv_update.setVisibility(View.GONE);
        item_tv_passenger_name.setText(childEntity.getTP_PE_NAME());
        item_tv_passenger_name.setTextColor(mContext.getResources().getColor(R.color.c_666666));
        // Shows the document type, a colon and the number as returned by Util.ReplaceSubString
        // with 4.
        item_tv_passenger_card.setText(childEntity.getTP_PE_CLASS() + ": " + Util.ReplaceSubString(childEntity.getTP_PE_NO(), 4));
        item_tv_passenger_seat_type.setText(childEntity.getTP_SEATNAME());
        tv_price.setText("￥"+childEntity.getTP_PRICE());
        tv_price.setTextColor(mContext.getResources().getColor(R.color.c_666666));
        if (TextUtils.isEmpty(childEntity.getTP_CX())) {
            item_tv_passenger_cx.setText("");
        } else {
            // Any 车厢 already in the value is removed before one is appended, so 5 and 5车厢 both
            // show as 5车厢 followed by a space.
            item_tv_passenger_cx.setText(childEntity.getTP_CX().replace("车厢","") + "车厢 ");
        }
        if (TextUtils.isEmpty(childEntity.getTP_SEATNO())) {
            item_tv_passenger_seat.setText("");
        } else {
            // 号 is appended only when the seat text has neither 号 nor 无座, e.g. 12A becomes 12A号
            // while 无座 stays as it is.
            if (childEntity.getTP_SEATNO().contains("号") || childEntity.getTP_SEATNO().contains("无座")) {
                item_tv_passenger_seat.setText(childEntity.getTP_SEATNO());
            } else {
                item_tv_passenger_seat.setText(childEntity.getTP_SEATNO() + "号");
            }
        }
    }

    /**
     * Implemented by the hosting context to receive taps; resId is the tapped view's id and
     * position the group, and header taps send 0 for resPosition.
     */
    public interface OnChildItemListener{
        void onChildItemClick(int resId, int position, int resPosition);
    }
}
