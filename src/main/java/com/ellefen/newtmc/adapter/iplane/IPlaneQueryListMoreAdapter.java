/*
 * Binds one search-result row that shows two journeys: the outbound block from the first route and
 * the return block (views prefixed with "more") from the second, each with times, a day-offset
 * badge, airports and flights. The same rules run once per leg. A through flight ("1") hides the
 * stop views and the first flight block, then shows flight 0 in the second block with its flight
 * time. Any other value shows the first transfer's city, adds its layover to the time and fills
 * both blocks. Price and a low-seat hint come from the first cabin class, and tapped child views
 * reach the host through the base adapter's child-click callback.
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

public class IPlaneQueryListMoreAdapter extends BaseQuickAdapter<JourneyListBean, BaseViewHolder> {

    public IPlaneQueryListMoreAdapter(@Nullable List<JourneyListBean> data) {
        super(R.layout.item_iplane_recycle_query_more, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JourneyListBean item) {
        // A journey with no route list, or with only one route, binds nothing, not even click
        // listeners, so the holder keeps whatever it showed before.
        if (CollUtil.isEmpty(item.getRouteList())) {
            return;
        }
        if (item.getRouteList().size() < 2) {
            return;
        }
        // Only the first two routes are read; any third or later route is ignored.
        RouteListBean route1 = item.getRouteList().get(0);
        RouteListBean route2 = item.getRouteList().get(1);
        // Each id registered here makes the base adapter report taps on that view with this row's
        // position; the setters return the helper, which is why the calls can chain.
        helper.setText(R.id.tv_start_time, route1.getDepartTime())
                .setText(R.id.tv_end_time, route1.getArrivalTime())
                .setText(R.id.tv_more_start_time, route2.getDepartTime())
                .setText(R.id.tv_more_end_time, route2.getArrivalTime())
                .addOnClickListener(R.id.ll_book)
                .addOnClickListener(R.id.tv_air_luggage)
                .addOnClickListener(R.id.tv_tgq_rule)
                .addOnClickListener(R.id.ll_time)
                .addOnClickListener(R.id.ll_more_time)
                .addOnClickListener(R.id.ll_air_one)
                .addOnClickListener(R.id.ll_air_two)
                .addOnClickListener(R.id.ll_more_air_one)
                .addOnClickListener(R.id.tv_more_flight_type_two)
                .addOnClickListener(R.id.tv_more_flight_name_two)
                .addOnClickListener(R.id.tv_more_flight_share_two);

        //相隔几天
        int interval = (int) DateUtil.between(DateUtil.parse(route1.getDepartDate()), DateUtil.parse(route1.getArrivalDate()), DateUnit.DAY);
        // The day count parses the depart and arrival dates and counts whole days between them. A
        // leg that lands the day after it departs gives 1 and shows "+1"; a same-day leg gives 0
        // and hides the badge with empty text.
        if (interval > 0) {
            helper.setVisible(R.id.tv_interval_day, true).setText(R.id.tv_interval_day, "+" + interval);
        } else {
            helper.setVisible(R.id.tv_interval_day, false).setText(R.id.tv_interval_day, "");
        }

        int moreInterval = (int) DateUtil.between(DateUtil.parse(route2.getDepartDate()), DateUtil.parse(route2.getArrivalDate()), DateUnit.DAY);
        if (moreInterval > 0) {
            helper.setVisible(R.id.tv_more_interval_day, true).setText(R.id.tv_more_interval_day, "+" + moreInterval);
        } else {
            helper.setVisible(R.id.tv_more_interval_day, false).setText(R.id.tv_more_interval_day, "");
        }

        //设置机场
        if (route1.getDepartAirportName().replace(route1.getDepartCityName(), "").equals("机场")) {
            // If removing the city name from the airport name leaves exactly "机场", the full name
            // is kept so the label is not just "机场"; otherwise the city part is stripped. The
            // terminal is appended either way, and the same rule repeats for the other three
            // airport labels.
            helper.setText(R.id.tv_start_air, route1.getDepartAirportName() + route1.getDepartTerminal());
        } else {
            helper.setText(R.id.tv_start_air, route1.getDepartAirportName().replace(route1.getDepartCityName(), "") + route1.getDepartTerminal());
        }

        if (route1.getArrivalAirportName().replace(route1.getArrivalCityName(), "").equals("机场")) {
            helper.setText(R.id.tv_end_air, route1.getArrivalAirportName() + route1.getArrivalTerminal());
        } else {
            helper.setText(R.id.tv_end_air, route1.getArrivalAirportName().replace(route1.getArrivalCityName(), "") + route1.getArrivalTerminal());
        }

        if (route2.getDepartAirportName().replace(route2.getDepartCityName(), "").equals("机场")) {
            helper.setText(R.id.tv_more_start_air, route2.getDepartAirportName() + route2.getDepartTerminal());
        } else {
            helper.setText(R.id.tv_more_start_air, route2.getDepartAirportName().replace(route2.getDepartCityName(), "") + route2.getDepartTerminal());
        }

        if (route2.getArrivalAirportName().replace(route2.getArrivalCityName(), "").equals("机场")) {
            helper.setText(R.id.tv_more_end_air, route2.getArrivalAirportName() + route2.getArrivalTerminal());
        } else {
            helper.setText(R.id.tv_more_end_air, route2.getArrivalAirportName().replace(route2.getArrivalCityName(), "") + route2.getArrivalTerminal());
        }


        //设置舱位
        if (!CollUtil.isEmpty(item.getAirClassList())) {
            // Price and seat data come only from the first cabin class, with "￥" put before the
            // total sale price.
            helper.setText(R.id.tv_flight_price, "￥" + item.getAirClassList().get(0).getTotalSalePrice());
            // The seat count is a string parsed as an int: "5" shows the seat row with 5, while 9
            // or more hides it. setGone's flag means visible, so true shows the view.
            if (Integer.parseInt(item.getAirClassList().get(0).getSeatsNumber()) < 9) {
                helper.setGone(R.id.ll_seat_num, true)
                        .setText(R.id.tv_seat_num, item.getAirClassList().get(0).getSeatsNumber());
            } else {
                helper.setGone(R.id.ll_seat_num, false);
            }
        } else {
            // With no cabin classes, the price text is cleared and the seat count hidden.
            helper.setText(R.id.tv_flight_price, "").setGone(R.id.ll_seat_num, false);
        }


        //去程
        if (route1.getIsThroughFlight().equals("1")) {
            // A through flight hides the stop hint, the stop city and the first flight block,
            // because setGone(..., false) hides a view. Only the second block is left for its
            // single flight.
            helper.setGone(R.id.tv_flight_stop_hint, false)
                    .setGone(R.id.tv_flight_stop, false)
                    .setGone(R.id.ll_air_one, false);
            // An empty flight list returns from convert here, so the return-leg views below are
            // not bound for this row.
            if (CollUtil.isEmpty(route1.getFlightList())) {
                return;
            }
            RouteListBean.FlightListBean flightList = route1.getFlightList().get(0);

            // The airline label removes "中国" and "公司" from the airline name, then appends the
            // airline code and flight number. The aircraft label prefers the model name and falls
            // back to the model when that is empty. Flight time is taken as minutes: 150 becomes
            // 150 * 60 * 1000 = 9,000,000 ms before formatting.
            helper.setText(R.id.tv_flight_name_two, flightList.getAirlineName().replace("中国", "").replace("公司", "") + flightList.getAirline() + flightList.getFlightNo())
                    .setGone(R.id.tv_flight_share_two, flightList.getIsShare() == 1)
                    .setText(R.id.tv_flight_type_two, TextUtils.isEmpty(flightList.getAirCraft().getModelName()) ? flightList.getAirCraft().getModel() : flightList.getAirCraft().getModelName())
                    .setText(R.id.tv_flight_time, DateUtil.formatBetween(route1.getFlightTime() * 60 * 1000));
        } else {
            // Any value other than "1" counts as a connecting trip, which shows the stop views and
            // the first flight block.
            helper.setGone(R.id.tv_flight_stop_hint, true)
                    .setGone(R.id.tv_flight_stop, true)
                    .setGone(R.id.ll_air_one, true);

            // Only the first transfer is used; later transfers add nothing to the stop label or
            // the total time.
            if (!CollUtil.isEmpty(route1.getTransferList())) {
                helper.setText(R.id.tv_flight_stop, route1.getTransferList().get(0).getCityName());
                // Total time adds the first transfer's layover to the flight minutes. For example,
                // 120 flight minutes with a 1 h 30 min stop gives 120 + 60 + 30 = 210 minutes,
                // which is 12,600,000 ms.
                helper.setText(R.id.tv_flight_time, DateUtil.formatBetween(((route1.getFlightTime() + route1.getTransferList().get(0).getHours() * 60 + route1.getTransferList().get(0).getMinutes()) * 60 * 1000)));
            } else {
                helper.setText(R.id.tv_flight_stop, "");
                helper.setText(R.id.tv_flight_time, DateUtil.formatBetween(route1.getFlightTime() * 60 * 1000));
            }
            if (CollUtil.isEmpty(route1.getFlightList())) {
                return;
            }
            // A connecting trip fills the first block from flight 0 and the second block from
            // flight 1, or again from flight 0 when the list holds only one flight.
            RouteListBean.FlightListBean flightList = route1.getFlightList().get(0);

            helper.setText(R.id.tv_flight_name, flightList.getAirlineName().replace("中国", "").replace("公司", "") + flightList.getAirline() + flightList.getFlightNo())
                    .setGone(R.id.tv_flight_share, flightList.getIsShare() == 1)
                    .setText(R.id.tv_flight_type, TextUtils.isEmpty(flightList.getAirCraft().getModelName()) ? flightList.getAirCraft().getModel() : flightList.getAirCraft().getModelName());

            RouteListBean.FlightListBean flightListTo = route1.getFlightList().get(route1.getFlightList().size() > 1 ? 1 : 0);
            helper.setText(R.id.tv_flight_name_two, flightListTo.getAirlineName().replace("中国", "").replace("公司", "") + flightListTo.getAirline() + flightListTo.getFlightNo())
                    .setGone(R.id.tv_flight_share_two, flightListTo.getIsShare() == 1)
                    .setText(R.id.tv_flight_type_two, TextUtils.isEmpty(flightListTo.getAirCraft().getModelName()) ? flightListTo.getAirCraft().getModel() : flightListTo.getAirCraft().getModelName());
        }

        //返程
        if (route2.getIsThroughFlight().equals("1")) {
            // The return leg applies the outbound rules to route2 and writes to the views prefixed
            // with "more".
            helper.setGone(R.id.tv_more_flight_stop_hint, false)
                    .setGone(R.id.tv_more_flight_stop, false)
                    .setGone(R.id.ll_more_air_one, false);
            if (CollUtil.isEmpty(route2.getFlightList())) {
                return;
            }
            RouteListBean.FlightListBean flightList = route2.getFlightList().get(0);

            helper.setText(R.id.tv_more_flight_name_two, flightList.getAirlineName().replace("中国", "").replace("公司", "") + flightList.getAirline() + flightList.getFlightNo())
                    .setGone(R.id.tv_more_flight_share_two, flightList.getIsShare() == 1)
                    .setText(R.id.tv_more_flight_type_two, TextUtils.isEmpty(flightList.getAirCraft().getModelName()) ? flightList.getAirCraft().getModel() : flightList.getAirCraft().getModelName())
                    .setText(R.id.tv_more_flight_time, DateUtil.formatBetween(route2.getFlightTime() * 60 * 1000));
        } else {
            helper.setGone(R.id.tv_more_flight_stop_hint, true)
                    .setGone(R.id.tv_more_flight_stop, true)
                    .setGone(R.id.ll_more_air_one, true);

            if (!CollUtil.isEmpty(route2.getTransferList())) {
                helper.setText(R.id.tv_more_flight_stop, route2.getTransferList().get(0).getCityName());
                helper.setText(R.id.tv_more_flight_time, DateUtil.formatBetween(((route2.getFlightTime() + route2.getTransferList().get(0).getHours() * 60 + route2.getTransferList().get(0).getMinutes()) * 60 * 1000)));
            } else {
                helper.setText(R.id.tv_more_flight_stop, "");
                helper.setText(R.id.tv_more_flight_time, DateUtil.formatBetween(route2.getFlightTime() * 60 * 1000));
            }
            if (CollUtil.isEmpty(route2.getFlightList())) {
                return;
            }
            RouteListBean.FlightListBean flightList = route2.getFlightList().get(0);

            helper.setText(R.id.tv_more_flight_name, flightList.getAirlineName().replace("中国", "").replace("公司", "") + flightList.getAirline() + flightList.getFlightNo())
                    .setGone(R.id.tv_more_flight_share, flightList.getIsShare() == 1)
                    .setText(R.id.tv_more_flight_type, TextUtils.isEmpty(flightList.getAirCraft().getModelName()) ? flightList.getAirCraft().getModel() : flightList.getAirCraft().getModelName());

            RouteListBean.FlightListBean flightListTo = route2.getFlightList().get(route2.getFlightList().size() > 1 ? 1 : 0);
            helper.setText(R.id.tv_more_flight_name_two, flightListTo.getAirlineName().replace("中国", "").replace("公司", "") + flightListTo.getAirline() + flightListTo.getFlightNo())
                    .setGone(R.id.tv_more_flight_share_two, flightListTo.getIsShare() == 1)
                    .setText(R.id.tv_more_flight_type_two, TextUtils.isEmpty(flightListTo.getAirCraft().getModelName()) ? flightListTo.getAirCraft().getModel() : flightListTo.getAirCraft().getModelName());
        }
    }
}
