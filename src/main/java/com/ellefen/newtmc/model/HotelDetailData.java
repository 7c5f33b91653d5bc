/*
 * Groups the lists a hotel detail response carries: cached hotel entries, a room image string,
 * product rows, room types with their room info, and hotel info records. All fields are public,
 * and any list that is never assigned stays null.
 */
package com.ellefen.newtmc.model;

import com.ellefen.model.ViewModel.ttyhotel.TTYHotelDataListEntity;

import java.util.List;

public class HotelDetailData {
    /********************
     *
     * 酒店详情使用
     *
     **********/
    public List<TTYHotelDataListEntity> Hotel_Info_CaCheList;
    //房型图片
    public String Hotel_RoomProduct_Img;
    //产品列表
    public List<HotelProductDetail> Hotel_Product_Detail;

    /*******************
     *
     *  房型详情
     *
     * ********/
    public List<HotelRoom> Hotel_Room_List;
    //房型信息
    public List<HotelRoomInfo> Hotel_Room_Info_List;

    /*******************
     *
     *  酒店信息中的电话
     *
     * ********/
    public List<HotelInfo> Hotel_Info_List;

    /**
     * Each hotel info record maps only the telephone field, so any other keys in that record are
     * not kept.
     */
    public static class HotelInfo{
        public String HIN_TELEPHONE;
    }
}
