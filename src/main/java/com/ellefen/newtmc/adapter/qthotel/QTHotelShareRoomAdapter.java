/*
 * Binds shared-room records into item_share_room_info rows, showing hotel name, room type, guests,
 * stay dates, and address with distance. The view button is registered as a child click. The
 * divider is hidden on the last row, and the distance text is cut to four characters.
 */
package com.ellefen.newtmc.adapter.qthotel;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellefen.model.ViewModel.qthotel.QTShareRoomEntity;
import com.ellefen.newtmc.R;

import java.util.List;

/*
*合住房间信息适配器
* */
public class QTHotelShareRoomAdapter extends BaseQuickAdapter<QTShareRoomEntity, BaseViewHolder> {
    // 有参构造
    public QTHotelShareRoomAdapter(@Nullable List<QTShareRoomEntity> data) {
        super(R.layout.item_share_room_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QTShareRoomEntity item) {
        helper.
                setText(R.id.item_share_room_info_name,item.getHotel_Name())
        .setText(R.id.item_share_room_info_room,item.getHotel_Chuang_Name())
        .setText(R.id.item_share_room_info_user,"入住人："+item.getHotel_Passengers())
        .setText(R.id.item_share_room_info_date,"入住日期："+item.getHotel_In_Date()+"    "+"离店日期："+item.getHotel_Out_Date());
        // Taps on the view button reach whatever item-child click listener the owner sets on this
        // adapter.
        helper.addOnClickListener(R.id.item_share_room_info_look);

        // Compares the row's layout position with the last data index, so only the final row loses
        // its divider; the else branch restores it on recycled rows.
        if(helper.getLayoutPosition()==(this.mData.size()-1)){
            helper.setVisible(R.id.item_share_room_info_line,false);
        }else {
            helper.setVisible(R.id.item_share_room_info_line,true);
        }
        //距离超过4位时只显示前4位
        if(!TextUtils.isEmpty(item.getHotel_Distance()) && item.getHotel_Distance().length()>4)
        {
            // Example: "1.23456" becomes "1.23", shown as 1.23KM.
            String dicetance = item.getHotel_Distance().substring(0,4);
            helper.setText(R.id.item_share_room_info_location,item.getHotel_Address()+"    "+"距当前酒店："+dicetance+"KM");
        }else
        {
            // Values of four characters or fewer, including empty ones, are appended unchanged.
            helper.setText(R.id.item_share_room_info_location,item.getHotel_Address()+"    "+"距当前酒店："+item.getHotel_Distance()+"KM");
        }

    }
}
