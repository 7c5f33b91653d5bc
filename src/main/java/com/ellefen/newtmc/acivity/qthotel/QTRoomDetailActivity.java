/*
 * Shows details of one hotel room type: initView takes the first QTRoomPrice from the list sent as
 * "activity_extra", titles the page with its room name, and writes bed type, floor and area into
 * the detail text.
 */
package com.ellefen.newtmc.acivity.qthotel;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.model.qthotel.QTRoomPrice;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 酒店房型-房型详情
 */
@ContentView(R.layout.activity_qtroom_detail)
public class QTRoomDetailActivity extends BaseActivityNew {
    @ViewInject(R.id.tb_room_detail)
    private TitleBar titleBar;

    @ViewInject(R.id.tv_room_detail)
    TextView tvDetail;

    String roomName;

    String floor;

    String acreage;

    String maxPerson;

    List<QTRoomPrice> roomPrices;
    QTRoomPrice roomPrice;

    @Override
    public void initView() {
        super.initView();
        titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        roomPrices = (List<QTRoomPrice>) getIntent().getSerializableExtra("activity_extra");
        // With no list, or an empty one, the title and the detail text stay as laid out.
        if (roomPrices == null || roomPrices.isEmpty()) return;

        roomPrice = roomPrices.get(0);
        roomName = roomPrice.NewRoomName;
        titleBar.setTitle(roomName);
        floor = roomPrice.Floor;
        acreage = roomPrice.Area;
        // Units are appended only when values are present, e.g. floor "5" and area "30" with bed
        // "大床" give "大床、5楼、30平米、".
        if (!TextUtils.isEmpty(floor)) {
            floor = floor + "楼、";
        }
        if (!TextUtils.isEmpty(acreage)) {
            acreage = acreage + "平米、";
        }
        if (!TextUtils.isEmpty(maxPerson)) {
            maxPerson = "可入住" + maxPerson + "人";
        }
        // A missing bed type still leaves the leading "、".
        String result = (roomPrice.NewBedType == null ? "" : roomPrice.NewBedType) + "、"
                + (floor == null ? "" : floor) + (acreage == null ? "" : acreage);
        tvDetail.setText(result);
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_room_detail;
    }
}
