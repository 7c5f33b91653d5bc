/*
 * Shows the guarantee details of a hotel order in a read-only screen, reading the serialized order
 * and a display flag from the launching intent. onCreate injects the views, reads both extras,
 * sets the header, then fills every field in initDBXX; the back button closes the page with
 * RESULT_OK.
 */
package com.ellefen.newtmc.acivity.hotel;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellefen.common.Util;
import com.ellefen.model.Entity.hotel.SysHotelOrderEntity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.utils.Common.Common;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * title : 酒店担保信息
 */

@ContentView(R.layout.activity_hotel_confirm_dbxx)
public class HotelConfirmDBXXActivity extends BaseActivity {

    @ViewInject(R.id.txtTitle)
    private TextView txtTitle;
    @ViewInject(R.id.act_hotel_confirm_dbxx_ckr)
    private TextView tv_ckr;
    @ViewInject(R.id.act_hotel_confirm_dbxx_zjlx)
    private TextView tv_zjlx;
    @ViewInject(R.id.act_hotel_confirm_dbxx_zjh)
    private TextView tv_zjh;
    @ViewInject(R.id.act_hotel_confirm_dbxx_xykh)
    private TextView tv_xykh;
    @ViewInject(R.id.act_hotel_confirm_dbxx_ccv)
    private TextView tv_ccv;
    @ViewInject(R.id.act_hotel_confirm_dbxx_yxq)
    private TextView tv_yxq;
    @ViewInject(R.id.act_hotel_confirm_dbxx_dbje)
    private TextView tv_dbje;

    SysHotelOrderEntity hotelInfo;//订单信息
    private String type;// "true"：显示完整信息；其他：部分信息用掩码显示

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before bindTopInfo and initDBXX, because the TextView fields stay
        // null until xUtils binds them.
        x.view().inject(this);

        // The caller must put the order under "hotelinfo", because initDBXX reads its getters
        // without a null check.
        hotelInfo = (SysHotelOrderEntity) getIntent().getSerializableExtra("hotelinfo");
        type = getIntent().getStringExtra("type");

        bindTopInfo();
        initDBXX();
    }

    /**
     * Function: 绑定头部信息
     */
    private void bindTopInfo() {
        txtTitle.setText("担保信息");

        LinearLayout ll_top_boot = (LinearLayout) findViewById(R.id.ll_top_boot);
        ViewGroup.LayoutParams linearParams = ll_top_boot.getLayoutParams();
        int topHeight = Util.getTopHeight(this);
        // The header height is the value from Util.getTopHeight plus 44dp converted to pixels,
        // written into the existing params object.
        linearParams.height = topHeight + Util.dip2px(this, 44);
    }

    /**
     * Function:  回退
     */
    @Event(R.id.img_top_back)
    private void backOnClick(View v) {
        Common.PageCloseResult(this, RESULT_OK);
    }


    private void initDBXX() {
        tv_ckr.setText(hotelInfo.getHO_CARD_NAME());
        tv_zjlx.setText(hotelInfo.getHO_CARD_TYPE());
        // The check is case-sensitive and accepts a null flag, so a missing extra or "TRUE" goes
        // to the masked branch.
        if ("true".equals(type)) {
            tv_zjh.setText(hotelInfo.getHO_CARD_NO());
            tv_xykh.setText(hotelInfo.getHO_CARD_NUMBER());
            tv_ccv.setText(hotelInfo.getHO_CCV());
        } else {
            // Each masked field passes its own positions to Util.ReplaceSubString: one value for
            // the ID number, and a start and end pair for the card number and the CCV.
            tv_zjh.setText(Util.ReplaceSubString(hotelInfo.getHO_CARD_NO(), 4));
            tv_xykh.setText(Util.ReplaceSubString(hotelInfo.getHO_CARD_NUMBER(), 5, 12));
            tv_ccv.setText(Util.ReplaceSubString(hotelInfo.getHO_CCV(), 1, 3));
        }
        // Validity is the month, a slash, then the year, and the guarantee amount gets a yuan sign
        // in front.
        tv_yxq.setText(hotelInfo.getHO_MONTH() + "/" + hotelInfo.getHO_YEAR());
        tv_dbje.setText("￥" + hotelInfo.getHO_DB_FEE());

    }
}
