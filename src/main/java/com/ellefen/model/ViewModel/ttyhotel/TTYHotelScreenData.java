/*
 * Bundles a list of HotelTBusinessEntity business areas and a list of HotelTDistrictEntity
 * districts, both read through getters only.
 */
package com.ellefen.model.ViewModel.ttyhotel;

import java.util.List;

public class TTYHotelScreenData {
    private List<HotelTBusinessEntity> Hotel_T_BusinessList;//商圈
    private List<HotelTDistrictEntity> Hotel_T_DistrictList;//行政区

    public List<HotelTBusinessEntity> getHotel_T_BusinessList() {
        return Hotel_T_BusinessList;
    }

    public List<HotelTDistrictEntity> getHotel_T_DistrictList() {
        return Hotel_T_DistrictList;
    }

}
