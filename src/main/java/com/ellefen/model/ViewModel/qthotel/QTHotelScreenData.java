/*
 * Pairs a list of districts with a list of business zones; both lists start null.
 */
package com.ellefen.model.ViewModel.qthotel;

import java.util.List;

public class QTHotelScreenData {

    public List<QTDistrict> CountyModelList;
    public List<QTBusiness> CityBusinessZoneList;

}
