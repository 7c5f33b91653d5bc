/*
 * Draws a flight itinerary as an expandable list. Each group is one route with a trip label, date,
 * city pair and total duration. Its children are that route's flights, with times, airports,
 * airline, stop, code-share and transfer details. Child binding also receives the parent route,
 * which supplies the base departure date, the city names that are stripped from airport names, and
 * the transfer list. The route type given at construction decides only the group labels.
 */
package com.ellefen.newtmc.adapter.iplane;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateUnit;
import cn.hutool.core.date.DateUtil;

import com.ellefen.common.Util;
import com.ellefen.model.Entity.iplane.RouteListBean;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.adapter.ExViewHolder;
import com.ellefen.newtmc.adapter.MyBaseExpandableAdapter;

import java.util.List;

public class IPlaneFlightInfoAdapter extends MyBaseExpandableAdapter<RouteListBean, RouteListBean.FlightListBean> {
    /**
     * Route type code: "RT" and "MS" produce numbered or outbound/return labels, and any other
     * value labels every group 单.
     */
    private String type;

    public IPlaneFlightInfoAdapter(Context context, List<RouteListBean> parents, List<List<RouteListBean.FlightListBean>> children, int groupLayoutId, int childLayoutId, String type) {
        super(context, parents, children, groupLayoutId, childLayoutId);
        this.type = type;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convertParent(ExViewHolder holder, RouteListBean parentItem, int groupPosition, boolean isExpanded) {
        TextView tv_trip_type = holder.findViewById(R.id.tv_trip_type);
        TextView tv_date = holder.findViewById(R.id.tv_date);
        TextView tv_air_trip = holder.findViewById(R.id.tv_air_trip);
        TextView tv_air_dur = holder.findViewById(R.id.tv_air_dur);
        // For RT, groups 0 and 1 get 去 and 返. For MS, groups 0 and 1 get 1 and 2. Anything else,
        // including an MS group at index 2 or above, falls through to 单.
        if ("RT".equals(type) && groupPosition == 0) {
            tv_trip_type.setText("去");
        } else if ("RT".equals(type) && groupPosition == 1) {
            tv_trip_type.setText("返");
        } else if ("MS".equals(type) && groupPosition == 0) {
            tv_trip_type.setText("1");
        } else if ("MS".equals(type) && groupPosition == 1) {
            tv_trip_type.setText("2");
        } else {
            tv_trip_type.setText("单");
        }
        // The date is shown as month-day, followed by the weekday text that Util.getWeekOfString
        // builds from the same departure date string.
        tv_date.setText(DateUtil.format(DateUtil.parse(parentItem.getDepartDate()), "MM-dd") + " " + Util.getWeekOfString(parentItem.getDepartDate()));
        tv_air_trip.setText(parentItem.getDepartCityName() + " - " + parentItem.getArrivalCityName());

        // Durations are stored in minutes and multiplied by 60 * 1000 to give the milliseconds
        // that DateUtil.formatBetween expects. With transfers, only the first layover is added:
        // 150 flight minutes plus a 1 h 20 min layover gives 150 + 60 + 20 = 230 minutes, or
        // 13,800,000 ms.
        if (CollUtil.isEmpty(parentItem.getTransferList())) {
            tv_air_dur.setText("总时长" + DateUtil.formatBetween((parentItem.getFlightTime() * 60 * 1000)));
        } else {
            tv_air_dur.setText("总时长" + DateUtil.formatBetween((parentItem.getFlightTime() + (parentItem.getTransferList().get(0).getHours() * 60) + parentItem.getTransferList().get(0).getMinutes()) * 60 * 1000));
        }


    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convertChild(ExViewHolder holder, RouteListBean parentData, RouteListBean.FlightListBean childItem, int groupPosition, int childPosition, boolean isLastChild) {
        TextView tv_start_time = holder.findViewById(R.id.tv_start_time);
        TextView tv_start_air_port = holder.findViewById(R.id.tv_start_air_port);
        TextView tv_end_date = holder.findViewById(R.id.tv_end_date);
        TextView tv_start_date = holder.findViewById(R.id.tv_start_date);
        TextView tv_stop_info = holder.findViewById(R.id.tv_stop_info);
        TextView tv_end_time = holder.findViewById(R.id.tv_end_time);
        TextView tv_end_air_port = holder.findViewById(R.id.tv_end_air_port);
        TextView tv_air_info = holder.findViewById(R.id.tv_air_info);
        LinearLayout ll_actual = holder.findViewById(R.id.ll_actual);
        TextView tv_air_actual = holder.findViewById(R.id.tv_air_actual);
        LinearLayout ll_transfer_info = holder.findViewById(R.id.ll_transfer_info);
        TextView tv_transfer_info = holder.findViewById(R.id.tv_transfer_info);
        tv_start_time.setText(childItem.getDepartTime());
        tv_end_time.setText(childItem.getArrivalTime());

        // Day offsets are counted from the route's departure date, not from the flight's own
        // dates. A leg that leaves or lands on a later day shows its month-day date. Same-day legs
        // use INVISIBLE, which hides the date but keeps its space in the layout.
        int startDays = (int) DateUtil.between(DateUtil.parse(parentData.getDepartDate()), DateUtil.parse(childItem.getDepartDate()), DateUnit.DAY);
        int endDays = (int) DateUtil.between(DateUtil.parse(parentData.getDepartDate()), DateUtil.parse(childItem.getArrivalDate()), DateUnit.DAY);
        if (startDays > 0) {
            tv_start_date.setVisibility(View.VISIBLE);
            tv_start_date.setText(DateUtil.format(DateUtil.parse(childItem.getDepartDate()), "MM-dd"));
        } else {
            tv_start_date.setVisibility(View.INVISIBLE);
        }
        if (endDays > 0) {
            tv_end_date.setVisibility(View.VISIBLE);
            tv_end_date.setText(DateUtil.format(DateUtil.parse(childItem.getArrivalDate()), "MM-dd"));
        } else {
            tv_end_date.setVisibility(View.INVISIBLE);
        }
        // The route's departure city is cut out of the airport name. If only 机场 remains (city C,
        // airport "C机场"), the full name is kept. Otherwise the shortened name is used ("C东机场"
        // becomes "东机场"). The terminal is appended in both cases.
        if (childItem.getDepartAirportName().replace(parentData.getDepartCityName(), "").equals("机场")) {
            tv_start_air_port.setText(childItem.getDepartAirportName() + childItem.getDepartTerminal());
        } else {
            tv_start_air_port.setText(childItem.getDepartAirportName().replace(parentData.getDepartCityName(), "") + childItem.getDepartTerminal());
        }
        // The arrival label follows the same rule, using the route's arrival city name.
        if (childItem.getArrivalAirportName().replace(parentData.getArrivalCityName(), "").equals("机场")) {
            tv_end_air_port.setText(childItem.getArrivalAirportName() + childItem.getArrivalTerminal());
        } else {
            tv_end_air_port.setText(childItem.getArrivalAirportName().replace(parentData.getArrivalCityName(), "") + childItem.getArrivalTerminal());
        }
        //判断是否经停
        if (childItem.getIsStop() == 1) {
            // The stop label is shown only when isStop is exactly 1. It stays INVISIBLE otherwise,
            // so the row layout does not shift.
            tv_stop_info.setVisibility(View.VISIBLE);
        } else {
            tv_stop_info.setVisibility(View.INVISIBLE);
        }
        // 中国 and 公司 are removed from the airline name, then the airline code and flight number are
        // appended. Code-share flights get a (共享) mark. The leg's own flight time follows as a
        // duration.
        tv_air_info.setText(childItem.getAirlineName().replace("中国", "").replace("公司", "") + childItem.getAirline() + childItem.getFlightNo() + (childItem.getIsShare() == 1 ? "(共享)" : "") + "  " + "飞行" + DateUtil.formatBetween(childItem.getFlightTime() * 60 * 1000));

        //判断是否共享
        if (childItem.getIsShare() == 1) {
            // For a code-share flight, the operating carrier code and flight number follow 主航班.
            ll_actual.setVisibility(View.VISIBLE);
            tv_air_actual.setText("主航班" + childItem.getShareAirline() + childItem.getShareFlightNo());
        } else {
            ll_actual.setVisibility(View.GONE);
        }
        //中转信息
        if (childPosition == 0 && "0".equals(parentData.getIsThroughFlight())) {
            // Transfer details appear once per route, on the first child of a route whose
            // isThroughFlight is "0". They use the first transfer's city and its layover,
            // converted from hours and minutes to milliseconds. An empty transfer list hides the
            // block again.
            ll_transfer_info.setVisibility(View.VISIBLE);
            if (!CollUtil.isEmpty(parentData.getTransferList())) {
                tv_transfer_info.setText("中转" + parentData.getTransferList().get(0).getCityName() + DateUtil.formatBetween(((parentData.getTransferList().get(0).getHours() * 60) + parentData.getTransferList().get(0).getMinutes()) * 60 * 1000));
            } else {
                ll_transfer_info.setVisibility(View.GONE);
            }
        } else {
            ll_transfer_info.setVisibility(View.GONE);
        }

    }


}
