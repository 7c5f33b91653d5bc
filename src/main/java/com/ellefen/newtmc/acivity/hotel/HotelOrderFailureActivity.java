/*
 * Shows the screen for a hotel order that failed to submit, with a bold title and the message
 * passed in the "type" extra. Each exit leads to MainNewActivity: the title bar's left button
 * passes no extras, the order-list button first stores "hotelorderlist" on the app instance and
 * passes toPageType "toOrder", and the other button passes the int type 2.
 */
package com.ellefen.newtmc.acivity.hotel;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.utils.Common.Common;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 类 名 称： HotelOrderFailureActivity
 * 类 描 述： 酒店订单 提交失败
 */

@ContentView(R.layout.activity_hotel_order_failure)
public class HotelOrderFailureActivity extends BaseActivityNew {

    @Override
    public void initView() {
        super.initView();
        //设置字体为粗体
        titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        String info = getIntent().getStringExtra("type");
        // A missing extra is shown as an empty string, so the text view is never given null.
        tvInfo.setText(info == null ? "" : info);
    }

    @ViewInject(R.id.tb_hotel_order_failure)
    private TitleBar titleBar;
    @ViewInject(R.id.act_hotel_order_failure_info)
    private TextView tvInfo;

    @Override
    public void onLeftClick(View v) {
        super.onLeftClick(v);
        Common.ToPage(this, MainNewActivity.class);
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_hotel_order_failure;
    }

    /**
     * One handler covers both buttons, and the switch on the view id picks which bundle to send.
     */
    @Event({R.id.act_hotel_order_failure_list, R.id.act_hotel_order_failure_refund})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_hotel_order_failure_list:
                MyApp.getInstance().setOrderList("hotelorderlist");
                Bundle bundle = new Bundle();
                bundle.putString("toPageType", "toOrder");
                Common.ToPage(this, MainNewActivity.class, bundle);
                break;
            case R.id.act_hotel_order_failure_refund:
                Bundle bundle1 = new Bundle();
                // This is the same type value 2 that HotelOrderOkActivity's continue-booking
                // button sends.
                bundle1.putInt("type", 2);
                Common.ToPage(this, MainNewActivity.class, bundle1);
                break;
        }
    }
}
