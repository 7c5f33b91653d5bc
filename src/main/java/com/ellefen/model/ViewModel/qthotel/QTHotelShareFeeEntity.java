/*
 * Read-only view of one passenger's part of a room, holding room fee, service fee and IsShare, all
 * as strings.
 */
package com.ellefen.model.ViewModel.qthotel;

public class QTHotelShareFeeEntity {
    /**
     * There is no setter or constructor, so these fields are filled by reflection or stay null.
     */
    private String PassengersName;
    private String RoomFee;
    private String ServiceFee;
    private String IsShare;

    public String getPassengersName() {
        return PassengersName;
    }

    public String getRoomFee() {
        return RoomFee;
    }

    public String getServiceFee() {
        return ServiceFee;
    }

    public String getIsShare() {
        return IsShare;
    }
}
