/*
 * Renders a two-level list where each QTRoomType is a group row that expands to show its
 * QTRoomPrice rows. The constructor maps view type 0 to the group layout and type 1 to the child
 * layout. convert picks the binding by view type, so each item's type must match these constants.
 * A tap on the group header expands or collapses the group, and the info and booking buttons are
 * reported as child clicks.
 */
package com.ellefen.newtmc.adapter.qthotel;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.model.qthotel.QTRoomPrice;
import com.ellefen.newtmc.model.qthotel.QTRoomType;

import java.util.List;

public class QTExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    //可折叠的Adapter中的数据类型
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    public QTExpandableItemAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_hotel_info_group_qt);
        addItemType(TYPE_LEVEL_1, R.layout.item_hotel_info_child_qt);
    }


    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        // The casts below rely on type 0 items being QTRoomType and type 1 items being
        // QTRoomPrice; a mismatch throws ClassCastException.
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0://ExpandItem
                final QTRoomType roomType = (QTRoomType) item;//房型
                String type = roomType.TypeName.trim();
                //将中文括号统一替换为英文括号
                type = type.replace("（","(");
                type = type.replace("）",")");
                // Full-width brackets are turned into ASCII first, so one search for "(" finds
                // either form. For example, "大床房（含早）" becomes "大床房(含早)" and site is 3. The name
                // view then gets "大床房" and the description view gets "(含早)", brackets included.
                int site = type.indexOf("(");
                if(site>0){
                    String typeName = type.substring(0,site);
                    String typeContent = type.substring(site);
                    helper.setText(R.id.item_hotel_info_group_room, typeName);
                    helper.setText(R.id.item_hotel_info_group_room_describe, typeContent);
                    helper.setGone(R.id.item_hotel_info_group_room_describe, true);
                }else{
                    // With no bracket, or a bracket at index 0, the untrimmed original TypeName
                    // goes in the name view and the description is hidden.
                    helper.setText(R.id.item_hotel_info_group_room, roomType.TypeName);
                    helper.setGone(R.id.item_hotel_info_group_room_describe,false);
                }

                // The badge is hidden first because rows are recycled. It is shown only if at
                // least one price has Source "1" or "2", and the loop stops at the first match.
                helper.setGone(R.id.item_hotel_info_group_type, false);
                for (int i = 0; i < roomType.Price.size(); i++) {
                    if ("1".equals(roomType.Price.get(i).Source) || "2".equals(roomType.Price.get(i).Source)) {
                        helper.setVisible(R.id.item_hotel_info_group_type, true);
                        break;
                    }
                }
                helper.setText(R.id.item_hotel_info_group_price, roomType.MinPrice + "");
                helper.setImageResource(R.id.item_hotel_info_group_img, roomType.isExpanded() ? R.mipmap.icon_expand : R.mipmap.icon_log_select);
                //点击展开/折叠
                helper.getView(R.id.ll_expand).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than captured at bind time,
                        // because expanding or collapsing groups above shifts this group's
                        // position.
                        int pos = helper.getAdapterPosition();
                        if (roomType.isExpanded()) {//实现点击切换的操作
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                // This is registered as a child click, so the screen's item-child-click listener
                // gets the tap together with this row's position.
                helper.addOnClickListener(R.id.item_hotel_info_group_tv_info);
                break;
            case TYPE_LEVEL_1:
                QTRoomPrice roomPrice = (QTRoomPrice) item;//房间价格
                helper.setText(R.id.item_hotel_info_child_qt_plans, roomPrice.PlanName);// 套餐类型
                helper.setText(R.id.item_hotel_info_child_qt_price, roomPrice.UnitPrice + "");
                // This is the same Source test the group badge uses, applied to this one price.
                if ("1".equals(roomPrice.Source) || "2".equals(roomPrice.Source)) {
                    helper.setVisible(R.id.item_hotel_info_child_qt_type, true);
                } else {
                    helper.setGone(R.id.item_hotel_info_child_qt_type, false);
                }
                //预定
                helper.addOnClickListener(R.id.item_hotel_info_child_qt_yd);
                break;
        }
    }
}
