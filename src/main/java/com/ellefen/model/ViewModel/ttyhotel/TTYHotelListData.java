/*
 * Result of a list query: a count and a list of TTYHotelDataListEntity rows, each with a getter
 * and setter.
 */
package com.ellefen.model.ViewModel.ttyhotel;

import java.util.List;

/**
 * @description 列表查询返回数据
 */

public class TTYHotelListData {
    /**
     * The count is a String and is set separately from the list, so nothing keeps it equal to the
     * list's size.
     */
    private String HotelListCount;
    private List<TTYHotelDataListEntity> Hotel_OrderList;

    public String getHotelListCount() {
        return HotelListCount;
    }

    public void setHotelListCount(String HotelListCount) {
        this.HotelListCount = HotelListCount;
    }

    public List<TTYHotelDataListEntity> getHotel_OrderList() {
        return Hotel_OrderList;
    }

    public void setHotel_OrderList(List<TTYHotelDataListEntity> Hotel_OrderList) {
        this.Hotel_OrderList = Hotel_OrderList;
    }

}
