/*
 * Groups a hotel's detail payload: peripheral and facility text, the shared room list, cached
 * hotel info entries and banner pictures.
 */
package com.ellefen.newtmc.model.qthotel;

import com.ellefen.model.ViewModel.qthotel.QTShareRoomEntity;

import java.util.List;

public class QTHotelDetailData {
    public String PeripheralList;
    public String FacilitiesList;
    public List<QTShareRoomEntity> Ho_And_AccommodationList;
    public List<QTHotelDetailEntity> Hotel_Info_CaCheList;
    public List<QTBannerImages> Hotel_Pictures_List;

}
