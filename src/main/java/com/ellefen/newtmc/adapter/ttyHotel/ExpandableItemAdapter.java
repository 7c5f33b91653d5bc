/*
 * Binds a two-level list of rooms and their rate plans. Each level-0 row is a HotelRoom showing
 * its name, minimum price and an expand icon, and tapping its ll_expand area expands or collapses
 * it through the base adapter. Each level-1 row is a HotelProductDetail showing its plan name,
 * first price and a booking button. Taps on the detail and booking buttons go to the screen's
 * item-child click listener through addOnClickListener.
 */
package com.ellefen.newtmc.adapter.ttyHotel;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.model.HotelProductDetail;
import com.ellefen.newtmc.model.HotelRoom;

import java.util.List;

/**
 * Function:适配器
 */

public class ExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * convert casts by view type, so an item reporting TYPE_LEVEL_0 must be a HotelRoom and one
     * reporting TYPE_LEVEL_1 a HotelProductDetail, or the cast throws ClassCastException.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;


    public ExpandableItemAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_hotel_info_group);
        addItemType(TYPE_LEVEL_1, R.layout.item_hotel_info_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                final HotelRoom hotelRoom = (HotelRoom) item;
                helper.setText(R.id.item_hotel_info_group_room, hotelRoom.Room_Name);
                helper.setText(R.id.item_hotel_info_group_price, hotelRoom.RoomMinPrice + "");
                // The icon is chosen from the current expanded flag, so it changes when the row is
                // rebound after a toggle.
                helper.setImageResource(R.id.item_hotel_info_group_img, hotelRoom.isExpanded()?R.mipmap.icon_expand:R.mipmap.icon_log_select);
                helper.getView(R.id.ll_expand).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not at bind time, because expanding
                        // a room above this one shifts this row down.
                        int pos = helper.getAdapterPosition();
                        if (hotelRoom.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                //查看详情点击事件
                helper.addOnClickListener(R.id.item_hotel_info_group_info);
                break;
            case TYPE_LEVEL_1:
                final HotelProductDetail hotelProductDetail = (HotelProductDetail) item;
                // Every dot is stripped from the plan name, so "A.B" shows as "AB".
                helper.setText(R.id.item_hotel_info_child_plans, hotelProductDetail.RatePlanName.replace(".",""));
                if (hotelProductDetail.oHotel_Room_Plan_PriceList == null || hotelProductDetail.oHotel_Room_Plan_PriceList.isEmpty()) {
                    helper.setText(R.id.item_hotel_info_child_price, "暂无");
                } else {
                    // Only the first entry of the price list is shown.
                    helper.setText(R.id.item_hotel_info_child_price, hotelProductDetail.oHotel_Room_Plan_PriceList.get(0).RatePlan_Price + "");
                }
                // The db view is hidden in every child row.
                helper.setVisible(R.id.item_hotel_info_child_db,false);
                // BookType "0" gives a grey, disabled "订完" button, and any other value gives an
                // enabled "预订" one. Both branches set all four properties because a recycled view
                // keeps whatever the previous row set.
                if (hotelProductDetail.BookType.equals("0")) {
                    helper.getView(R.id.item_hotel_info_child_yd).setEnabled(false);
                    helper.setText(R.id.item_hotel_info_child_yd, "订完");
                    helper.setBackgroundRes(R.id.item_hotel_info_child_yd, R.drawable.xml_button_style_grey);
                    helper.setTextColor(R.id.item_hotel_info_child_yd, mContext.getResources().getColor(R.color.text_color_gray));
                } else {
                    helper.getView(R.id.item_hotel_info_child_yd).setEnabled(true);
                    helper.setText(R.id.item_hotel_info_child_yd, "预订");
                    helper.setBackgroundRes(R.id.item_hotel_info_child_yd, R.drawable.xml_button_style);
                    helper.setTextColor(R.id.item_hotel_info_child_yd, mContext.getResources().getColor(R.color.white));
                }
                //预订
                helper.addOnClickListener(R.id.item_hotel_info_child_yd);
                break;
        }
    }
}
