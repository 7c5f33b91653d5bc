/*
 * Shows the result of a submitted rebooking using the "info", "orderId" and "price" string extras
 * written by the confirm page. The title bar's right action passes MainNewActivity.class to
 * ActivityStackManager.finishAllActivities. The order-list button opens MainNewActivity with
 * page-selection extras. The order row opens PlaneOrderDetailActivity with the displayed order
 * number.
 */
package com.ellefen.newtmc.acivity.ticket;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.acivity.order.PlaneOrderDetailActivity;
import com.ellefen.newtmc.utils.ActivityStackManager;
import com.ellefen.newtmc.utils.Common.Common;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_ticket_official_sign_ok)
public class TicketOfficialSignOkActivity extends BaseActivityNew {

    @ViewInject(R.id.title)
    private TitleBar title;

    @ViewInject(R.id.tv_ddh_q)
    private TextView tvOrderNo;

    @ViewInject(R.id.tv_sail_type_value_q)
    private TextView tvInfo;

    @ViewInject(R.id.tv_zje_q)
    private TextView tvTotal;

    @Override
    public void initView() {
        super.initView();

        title.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // The keys must match those the confirm page puts into its bundle.
        String info = getIntent().getStringExtra("info");
        String orderNo = getIntent().getStringExtra("orderId");
        String total = getIntent().getStringExtra("price");

        tvInfo.setText(info);
        tvOrderNo.setText(orderNo);
        tvTotal.setText(total);

    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // Runs after the base class's right-click handling.
        ActivityStackManager.getInstance().finishAllActivities(MainNewActivity.class);
    }

    @Event({R.id.btn_order_list, R.id.ll_order_info_q})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_order_list:
                // 跳转到订单
                Bundle order = new Bundle();
                // The receiving activity reads these literal keys and values.
                order.putString("toPageType", "toOrder");
                order.putString("ordertype", "机票");
                Common.ToPage(this, MainNewActivity.class, order);
                break;
            case R.id.ll_order_info_q:
                // 订单详情
                Bundle toOrderInfo = new Bundle();
                // The order number comes from the TextView, so it is the "orderId" extra received
                // in initView.
                toOrderInfo.putString("orderNumber", tvOrderNo.getText().toString());
                Common.ToNextPage(this, PlaneOrderDetailActivity.class, toOrderInfo);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }
}
