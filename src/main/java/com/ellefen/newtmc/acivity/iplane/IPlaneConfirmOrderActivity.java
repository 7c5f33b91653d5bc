package com.ellefen.newtmc.acivity.iplane;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.hutool.core.collection.CollUtil;

import com.zhouyou.http.HttpManager;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;
import com.ellefen.common.config.Constant;
import com.ellefen.model.ViewModel.iplane.IPlaneConfirmData;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.utils.Common.Common;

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

        ((PostRequest) HttpManager.iPost(Constant.I_GET_CACHE_ORDER)
                .upJsonString(data))
                .execute(new SimpleCallBack<IPlaneConfirmData>() {
                    @Override
                    public void onError(ApiException e) {
                        initIPlaneError(e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onSuccess(IPlaneConfirmData iPlaneConfirmData) {
                        Common.LoadingDialogClose(dialog);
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
    }
}
