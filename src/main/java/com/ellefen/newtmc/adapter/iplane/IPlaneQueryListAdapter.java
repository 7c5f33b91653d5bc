/*
 * Shows flight search results, one row per journey, built entirely from the journey's first route.
 * Each row gets times, a day offset, airport labels, the first fare's price and seat count. Then
 * comes either a direct layout, which fills only the "_two" flight views, or a transfer layout,
 * which fills both leg views. Several child views are registered so the hosting screen receives
 * their taps as child clicks for that row.
 */
package com.ellefen.newtmc.adapter.iplane;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateUnit;
import cn.hutool.core.date.DateUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellefen.model.Entity.iplane.JourneyListBean;
import com.ellefen.model.Entity.iplane.RouteListBean;
import com.ellefen.newtmc.R;

import java.util.List;

public class IPlaneQueryListAdapter extends BaseQuickAdapter<JourneyListBean, BaseViewHolder> {
    public IPlaneQueryListAdapter(@Nullable List<JourneyListBean> data) {
        super(R.layout.item_iplane_recycle_query_one, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JourneyListBean item) {
        // A journey with no routes is left without any binding.
        if (CollUtil.isEmpty(item.getRouteList())) {
            return;
        }
        List<RouteListBean> routeList = item.getRouteList();
        RouteListBean routeListBean = routeList.get(0);

        helper.setText(R.id.tv_start_time, routeListBean.getDepartTime())
                .setText(R.id.tv_end_time, routeListBean.getArrivalTime())
                .addOnClickListener(R.id.ll_book)
                .addOnClickListener(R.id.tv_air_luggage)
                .addOnClickListener(R.id.tv_tgq_rule)
                .addOnClickListener(R.id.ll_time)
                .addOnClickListener(R.id.ll_air_one)
                .addOnClickListener(R.id.tv_flight_share_two)
                .addOnClickListener(R.id.tv_flight_name_two)
                .addOnClickListener(R.id.tv_flight_type_two);
        // The day offset compares departure and arrival dates. Departing one day and landing the
        // next shows "+1". Same-day flights hide the label and clear its text.
        int days = (int) DateUtil.between(DateUtil.parse(routeListBean.getDepartDate()), DateUtil.parse(routeListBean.getArrivalDate()), DateUnit.DAY);
        if (days > 0) {
            helper.setVisible(R.id.tv_interval_day, true)
                    .setText(R.id.tv_interval_day, "+" + days);
        } else {
            helper.setVisible(R.id.tv_interval_day, false)
                    .setText(R.id.tv_interval_day, "");
        }
        // The city name is removed from the airport name unless only 机场 would remain, in which
        // case the full name is kept. The terminal is then appended.
        if (routeListBean.getDepartAirportName().replace(routeListBean.getDepartCityName(), "").equals("机场")) {
            helper.setText(R.id.tv_start_air, routeListBean.getDepartAirportName() + routeListBean.getDepartTerminal());
        } else {
            helper.setText(R.id.tv_start_air, routeListBean.getDepartAirportName().replace(routeListBean.getDepartCityName(), "") + routeListBean.getDepartTerminal());
        }
        if (routeListBean.getArrivalAirportName().replace(routeListBean.getArrivalCityName(), "").equals("机场")) {
            helper.setText(R.id.tv_end_air, routeListBean.getArrivalAirportName() + routeListBean.getArrivalTerminal());
        } else {
            helper.setText(R.id.tv_end_air, routeListBean.getArrivalAirportName().replace(routeListBean.getArrivalCityName(), "") + routeListBean.getArrivalTerminal());
        }
        // Price and seat count come only from the first fare. The seat line shows when fewer than
        // 9 seats are reported: "5" shows 5, while "9" hides the line. A non-numeric count makes
        // parseInt throw NumberFormatException.
        if (!CollUtil.isEmpty(item.getAirClassList())) {
            helper.setText(R.id.tv_flight_price, "￥" + item.getAirClassList().get(0).getTotalSalePrice());
            if (Integer.parseInt(item.getAirClassList().get(0).getSeatsNumber()) < 9){
                helper.setGone(R.id.ll_seat_num, true)
                        .setText(R.id.tv_seat_num, item.getAirClassList().get(0).getSeatsNumber());
            }else {
                helper.setGone(R.id.ll_seat_num, false);
            }
        } else {
            // With no fares, the price is cleared and the seat line hidden.
            helper.setText(R.id.tv_flight_price, "")
                    .setGone(R.id.ll_seat_num, false);
        }
        //是否直飞  1直飞 0中转
        if (routeListBean.getIsThroughFlight().equals("1")) {
            // For a direct route, the stop labels and the first-leg block are hidden. The route's
            // first flight fills the "_two" views, together with the route's flight time.
            helper.setGone(R.id.tv_flight_stop_hint, false)
                    .setGone(R.id.tv_flight_stop, false)
                    .setGone(R.id.ll_air_one, false);
            // With no flights, the row returns here after only the visibility changes.
            if (CollUtil.isEmpty(routeListBean.getFlightList())) {
                return;
            }
            RouteListBean.FlightListBean flightListBean = routeListBean.getFlightList().get(0);
            // 中国 and 公司 are removed from the airline name, and the airline code and flight number
            // are appended. The share mark shows only when isShare is 1. The aircraft shows
            // modelName, or model when modelName is empty.
            helper.setText(R.id.tv_flight_name_two, flightListBean.getAirlineName().replace("中国", "").replace("公司", "") + flightListBean.getAirline() + flightListBean.getFlightNo())
                    .setGone(R.id.tv_flight_share_two, flightListBean.getIsShare() == 1 ? true : false)
                    .setText(R.id.tv_flight_type_two, TextUtils.isEmpty(flightListBean.getAirCraft().getModelName()) ? flightListBean.getAirCraft().getModel() : flightListBean.getAirCraft().getModelName())
                    .setText(R.id.tv_flight_time, DateUtil.formatBetween(routeListBean.getFlightTime() * 60 * 1000));
        } else {
            // A transfer route shows the stop hint, the stop city and the first-leg block.
            helper.setGone(R.id.tv_flight_stop_hint, true)
                    .setGone(R.id.tv_flight_stop, true)
                    .setGone(R.id.ll_air_one, true);
            if (!CollUtil.isEmpty(routeListBean.getTransferList())) {
                helper.setText(R.id.tv_flight_stop, routeListBean.getTransferList().get(0).getCityName());
                // The displayed time adds the first transfer's layover to the flight time: 150
                // minutes plus 0 h 45 min gives 195 minutes, or 11,700,000 ms for formatBetween.
                helper.setText(R.id.tv_flight_time, DateUtil.formatBetween(((routeListBean.getFlightTime() + (routeListBean.getTransferList().get(0).getHours() * 60) + routeListBean.getTransferList().get(0).getMinutes()) * 60 * 1000)));
            } else {
                // With no transfer entry, the stop city is blank and the time is the flight time
                // alone.
                helper.setText(R.id.tv_flight_stop, "");
                helper.setText(R.id.tv_flight_time, DateUtil.formatBetween((routeListBean.getFlightTime() * 60 * 1000)));
            }

            if (CollUtil.isEmpty(routeListBean.getFlightList())) {
                return;
            }
            RouteListBean.FlightListBean flightListBean = routeListBean.getFlightList().get(0);
            // The first leg fills the base views, using the same airline, share and aircraft rules
            // as the direct case.
            helper.setText(R.id.tv_flight_name, flightListBean.getAirlineName().replace("中国", "").replace("公司", "") + flightListBean.getAirline() + flightListBean.getFlightNo())
                    .setGone(R.id.tv_flight_share, flightListBean.getIsShare() == 1 ? true : false)
                    .setText(R.id.tv_flight_type, TextUtils.isEmpty(flightListBean.getAirCraft().getModelName()) ? flightListBean.getAirCraft().getModel() : flightListBean.getAirCraft().getModelName());


            // The second leg fills the "_two" views, or the first again when the list holds only one
            // flight.
            RouteListBean.FlightListBean flightListBean2 = routeListBean.getFlightList().get(routeListBean.getFlightList().size() > 1 ? 1 : 0);
            helper.setText(R.id.tv_flight_name_two, flightListBean2.getAirlineName().replace("中国", "").replace("公司", "") + flightListBean2.getAirline() + flightListBean2.getFlightNo())
                    .setGone(R.id.tv_flight_share_two, flightListBean2.getIsShare() == 1 ? true : false)
                    .setText(R.id.tv_flight_type_two, TextUtils.isEmpty(flightListBean2.getAirCraft().getModelName()) ? flightListBean2.getAirCraft().getModel() : flightListBean2.getAirCraft().getModelName());
        }
    }
}
