/*
 * A room type that serves as the top-level expandable row in a multi-type list, with
 * HotelProductDetail children. It returns item type 0 and level 0. It also keeps its own room info
 * and product lists apart from the expandable children.
 */
package com.ellefen.newtmc.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class HotelRoom extends AbstractExpandableItem<HotelProductDetail> implements MultiItemEntity, Serializable {
    /**
     * Type 0 marks room rows, as opposed to type 1 for product and price rows.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Level 0 puts it at the top of the expand hierarchy.
     */
    @Override
    public int getLevel() {
        return 0;
    }



    public String Hotel_ID;
    public String Room_ID;
    public String Room_Name;
    public String   RoomInDate;
    public String RoomOutDate;
    /**
     * Description and Comments are typed Object, so whatever shape the data takes is kept without
     * a cast.
     */
    public Object Description;
    public Object Comments;
    public int Hotel_SCDATE;
    /**
     * The base and minimum prices are ints, unlike the string prices in the product rows.
     */
    public int RoomBasePrice;
    public int RoomMinPrice;
    //房型二级数据  房型信息
    public List<HotelRoomInfo> hotelRoomInfoList;
    //产品列表
    public List<HotelProductDetail> productDetailList;




}
