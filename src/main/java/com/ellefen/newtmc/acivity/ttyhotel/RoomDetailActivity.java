/*
 * Shows a room's detail line, with the title taken from "activity_extra_1" and the text built from
 * the first HotelRoomInfo in the "activity_extra" list. Bed type, bed width, floor, area and
 * maximum occupancy are joined with "、", and each part is left out when its value is missing.
 */
package com.ellefen.newtmc.acivity.ttyhotel;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.ellefen.common.Util;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.model.HotelRoomInfo;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_room_detail)
public class RoomDetailActivity extends BaseActivityNew {

    @ViewInject(R.id.tv_room_detail)
    TextView tvDetail;
    @ViewInject(R.id.tb_room_detail)
    private TitleBar titleBar;

    String roomName;
    List<HotelRoomInfo> roomInfos;
    String floor, acreage, maxPerson;

    @Override
    public void initView() {
        super.initView();

        titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        roomInfos = (List<HotelRoomInfo>) getIntent().getSerializableExtra("activity_extra");
        roomName = getIntent().getStringExtra("activity_extra_1");

        titleBar.setTitle(roomName);

        // With no room data the detail text stays unset and only the title shows.
        if (roomInfos == null || roomInfos.isEmpty()) {
            return;
        }

        HotelRoomInfo r = roomInfos.get(0);

        floor = r.roomFloor == null ? "" : r.roomFloor;
        acreage = r.roomAcreage == null ? "" : r.roomAcreage;
        maxPerson = r.maxPerson == null ? "" : r.maxPerson;

        String bedWidth = "", bedType = "";
        // A literal "null" string is treated the same as a missing width.
        if (!TextUtils.isEmpty(r.bedWidth) && !"null".equals(r.bedWidth)) {
            bedWidth = r.bedWidth + "、";
        }
        if (!TextUtils.isEmpty(r.bedCode)) {
            // Bed type comes before bed width in the final text. It carries its own separator only
            // when no width follows, since the width already ends with one.
            bedType = TextUtils.isEmpty(bedWidth) ? Util.getBedType(r.bedCode) + "、" : Util.getBedType(r.bedCode);
        }

        if (!TextUtils.isEmpty(floor)) {
            floor = floor + "楼、";
        }

        if (!TextUtils.isEmpty(acreage)) {
            acreage = acreage + "平米、";
        }
        if (!TextUtils.isEmpty(maxPerson)) {
            maxPerson = "可入住" + maxPerson + "人";
        }

        // With bed width "1.8", floor "5", area "30" and max "2", the text is the bed type
        // followed by "1.8、5楼、30平米、可入住2人". Without a maximum occupancy the text ends with a
        // trailing "、".
        String str = bedType + bedWidth + floor + acreage + maxPerson;

        tvDetail.setText(str);
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_room_detail;
    }
}
