package com.ellefen.model.ViewModel.iplane;

import com.ellefen.model.Entity.iplane.JourneyListBean;

/**
 * 国际机票订单确认页的缓存订单
 */
public class IPlaneConfirmData {

    private JourneyListBean flightData;

    public JourneyListBean getFlightData() {
        return flightData;
    }
}
