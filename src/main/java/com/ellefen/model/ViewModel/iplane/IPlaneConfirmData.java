package com.ellefen.model.ViewModel.iplane;

import com.ellefen.model.Entity.iplane.IPlanePassengerAddParams;
import com.ellefen.model.Entity.iplane.JourneyListBean;

import java.util.List;

/**
 * 国际机票订单确认页的缓存订单
 */
public class IPlaneConfirmData {

    private String journeyType;
    private JourneyListBean flightData;
    private List<IPlanePassengerAddParams> passengerList;

    public String getJourneyType() {
        return journeyType;
    }

    public JourneyListBean getFlightData() {
        return flightData;
    }

    public List<IPlanePassengerAddParams> getPassengerList() {
        return passengerList;
    }
}
