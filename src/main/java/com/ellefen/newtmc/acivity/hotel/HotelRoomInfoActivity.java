/*
 * Shows details of one hotel room passed as the serializable "room" extra. The room name becomes
 * the title, and the description and comments fill two text views. Each of those two falls back to
 * 无 when null or empty.
 */
package com.ellefen.newtmc.acivity.hotel;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellefen.common.Util;
import com.ellefen.model.Entity.hotel.HotelRoomsEntity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.utils.Common.Common;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_hotel_room_info)
public class HotelRoomInfoActivity extends BaseActivity {

    @ViewInject(R.id.txtTitle)
    private TextView txtTitle;
    @ViewInject(R.id.act_hotel_room_info_xx)
    private TextView tv_info;
    @ViewInject(R.id.act_hotel_room_info_bz)
    private TextView tv_bz;

    private HotelRoomsEntity roomsEntity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);

        // Read before bindRoomInfo, which handles a missing or wrongly absent extra as null.
        roomsEntity = (HotelRoomsEntity) this.getIntent().getSerializableExtra("room");

        BindTopInfo();
        bindRoomInfo();
    }

    private void BindTopInfo() {
        LinearLayout ll_top = (LinearLayout) this.findViewById(R.id.ll_top_boot);
        ViewGroup.LayoutParams layout_top = ll_top.getLayoutParams();
        // Bar height is Util.dip2px(this, 44) plus Util.getTopHeight(this), set on the existing
        // LayoutParams.
        layout_top.height = Util.dip2px(this, 44) + Util.getTopHeight(this);
    }

    private void bindRoomInfo() {
        // With no room, both fields show 无 and the title keeps its layout text.
        if (roomsEntity == null) {
            tv_info.setText("无");
            tv_bz.setText("无");
        } else {
            txtTitle.setText(roomsEntity.getRoom_Name());
            if (roomsEntity.getDescription() == null || "".equals(roomsEntity.getDescription()))
                tv_info.setText("无");
            else tv_info.setText(roomsEntity.getDescription());

            if (roomsEntity.getComments() == null || "".equals(roomsEntity.getComments()))
                tv_bz.setText("无");
            else tv_bz.setText(roomsEntity.getComments());
        }
    }

    @Event(R.id.ll_back)
    private void backOnClick(View p) {
        // Back closes with RESULT_OK and no data.
        Common.PageCloseResult(HotelRoomInfoActivity.this, RESULT_OK);
    }
}
