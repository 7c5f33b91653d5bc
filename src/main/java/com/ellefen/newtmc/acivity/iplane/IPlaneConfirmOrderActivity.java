/*
 * Loads a cached flight order by id and shows it for the user to confirm. setData reads the cache
 * id from the launching intent and calls getOrderData. That method shows a loading dialog and
 * posts a JSON body built from the user id, a second id from Common and the cache id. On success
 * it fills the screen through initFlightInfo, which takes price, tax and the low-seat notice from
 * the first cabin class. It lists each route with its flights in an always-expanded list and shows
 * the passengers in a RecyclerView.
 */
package com.ellefen.newtmc.acivity.iplane;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.hutool.core.collection.CollUtil;

import com.zhouyou.http.HttpManager;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.ellefen.common.config.Constant;
import com.ellefen.model.Entity.iplane.JourneyListBean;
import com.ellefen.model.Entity.iplane.RouteListBean;
import com.ellefen.model.ViewModel.iplane.IPlaneConfirmData;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.adapter.iplane.IPlaneBookPassengerAdapter;
import com.ellefen.newtmc.adapter.iplane.IPlaneFlightInfoAdapter;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(value = R.layout.activity_iplane_confirm_order)
public class IPlaneConfirmOrderActivity extends BaseActivityNew {
    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }

    @ViewInject(R.id.elv_flight)
    private ExpandableListView elvFlight;
    @ViewInject(R.id.rv_passenger)
    private RecyclerView rvPassenger;

    @ViewInject(R.id.tv_flight_price)
    private TextView tvFlightPrice;
    @ViewInject(R.id.tv_taxes)
    private TextView tvTaxes;
    @ViewInject(R.id.tv_passenger_num)
    private TextView tvPassengerNum;
    @ViewInject(R.id.tv_tickets_left)
    private TextView tvTicketLeft;

    /**
     * Read from the intent extra in setData before getOrderData puts it into the request body.
     */
    private String cacheId;

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void setData() {
        super.setData();
        cacheId = getIntent().getStringExtra("activity_extra");
        getOrderData();
    }

    private void getOrderData() {
        dialog = Common.LoadingDialogShow(this, "");
        String data = String.format(getString(R.string.inl_get_cache_order),
                Common.GetUserUID(this),
                Common.getCrID(this),
                cacheId);

        HttpManager.iPost(Constant.I_GET_CACHE_ORDER)
                .upJsonString(data)
                .execute(new SimpleCallBack<IPlaneConfirmData>() {
                    @Override
                    public void onError(ApiException e) {
                        // Unlike onSuccess, this branch does not close the loading dialog here;
                        // the error code and message are passed to initIPlaneError.
                        initIPlaneError(e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onSuccess(IPlaneConfirmData iPlaneConfirmData) {
                        Common.LoadingDialogClose(dialog);
                        // Guards initFlightInfo, which reads getFlightData().getRouteList()
                        // without further checks; a null result or an empty route list shows a
                        // generic error toast instead.
                        if (iPlaneConfirmData == null
                                || iPlaneConfirmData.getFlightData() == null
                                || CollUtil.isEmpty(iPlaneConfirmData.getFlightData().getRouteList())) {
                            Common.Toast(IPlaneConfirmOrderActivity.this, getString(R.string.error_msg));
                            return;
                        }
                        initFlightInfo(iPlaneConfirmData);
                    }
                });
    }

    @SuppressLint("SetTextI18n")
    private void initFlightInfo(IPlaneConfirmData data) {
        //获取舱位信息
        List<JourneyListBean.AirClassListBean> airClassList = data.getFlightData().getAirClassList();
        if (!CollUtil.isEmpty(airClassList)) {
            //剩余座位
            if (Integer.parseInt(airClassList.get(0).getSeatsNumber()) < 9) {
                tvTicketLeft.setVisibility(View.VISIBLE);
                tvTicketLeft.setText("温情提示：还有" + airClassList.get(0).getSeatsNumber() + "张票");
            } else {
                tvTicketLeft.setVisibility(View.GONE);
            }
            tvFlightPrice.setText("￥" + airClassList.get(0).getTicketPrice());
            tvTaxes.setText("￥" + airClassList.get(0).getTaxFee());
        }
        //航班信息
        List<List<RouteListBean.FlightListBean>> flightList = new ArrayList<>();
        for (int i = 0; i < data.getFlightData().getRouteList().size(); i++) {
            flightList.add(data.getFlightData().getRouteList().get(i).getFlightList());
        }
        IPlaneFlightInfoAdapter flightInfoAdapter = new IPlaneFlightInfoAdapter(this,
                data.getFlightData().getRouteList(), flightList, R.layout.item_iplane_flight_info_group,
                R.layout.item_iplane_flight_info_child, data.getJourneyType());
        elvFlight.setAdapter(flightInfoAdapter);
        elvFlight.setGroupIndicator(null);
        // Returning true consumes every group click so groups can't collapse; with the expand loop
        // below and no group indicator, all routes stay open.
        elvFlight.setOnGroupClickListener((parent, v, groupPosition, id) -> true);
        for (int i = 0; i < flightInfoAdapter.getGroupCount(); i++) {
            elvFlight.expandGroup(i);
        }
        //乘机人
        tvPassengerNum.setText("成人：" + data.getPassengerList().size() + "人");
        rvPassenger.setAdapter(new IPlaneBookPassengerAdapter(data.getPassengerList()));
        rvPassenger.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the passenger list moves with its scrolling parent instead of
        // scrolling on its own.
        rvPassenger.setNestedScrollingEnabled(false);
    }
}
