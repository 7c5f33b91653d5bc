/*
 * Groups a list of TTYHotelDataListEntity info rows with a list of HotelProductDetail products.
 * The single getter exposes the info rows.
 */
package com.ellefen.model.ViewModel.ttyhotel;

import java.util.List;

public class TTYHotelDetailData {

    private List<TTYHotelDataListEntity> Hotel_Info_CaCheList;
    private List<HotelProductDetail> Hotel_Product_Detail;


    public List<TTYHotelDataListEntity> getHotel_Info_CaCheList() {
        return Hotel_Info_CaCheList;
    }

}
