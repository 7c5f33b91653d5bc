/*
 * Write-only holder for the inputs of a flight booking cache call: ids, travel and approval
 * settings, passengers, contact and delivery choice. Only setters exist, so code that fills it
 * cannot read the values back through this class. Unset int fields stay 0 and object fields stay
 * null.
 */
package com.ellefen.model.ViewModel.iplane;

import com.ellefen.model.Entity.iplane.IPlanePassengerAddParams;

import java.util.List;

public class IPlaneAddCacheParams {

    private String tmcId;
    private String crId;
    private String cacheId;
    private int travelType;
    private String businessTripNo;
    private int isApproval;
    private String approvalId;
    private int isOverStandard;
    private String overReason;
    /**
     * The list is kept by reference, so later changes to the caller's list also show up here.
     */
    private List<IPlanePassengerAddParams> passengerList;
    private IPlaneContactData contact;
    private int isDelivery;
    /**
     * Uses the delivery entry type from IPlaneBookOrderData's customer config, so an item taken
     * from getDeliveryList() there can be set here without conversion.
     */
    private IPlaneBookOrderData.CustomerConfigBean.DeliveryListBean delivery;

    public void setTmcId(String tmcId) {
        this.tmcId = tmcId;
    }

    public void setCrId(String crId) {
        this.crId = crId;
    }

    public void setCacheId(String cacheId) {
        this.cacheId = cacheId;
    }

    public void setTravelType(int travelType) {
        this.travelType = travelType;
    }

    public void setBusinessTripNo(String businessTripNo) {
        this.businessTripNo = businessTripNo;
    }

    public void setIsApproval(int isApproval) {
        this.isApproval = isApproval;
    }

    public void setApprovalId(String approvalId) {
        this.approvalId = approvalId;
    }

    public void setIsOverStandard(int isOverStandard) {
        this.isOverStandard = isOverStandard;
    }

    public void setOverReason(String overReason) {
        this.overReason = overReason;
    }

    public void setPassengerList(List<IPlanePassengerAddParams> passengerList) {
        this.passengerList = passengerList;
    }

    public void setContact(IPlaneContactData contact) {
        this.contact = contact;
    }

    public void setIsDelivery(int isDelivery) {
        this.isDelivery = isDelivery;
    }

    public void setDelivery(IPlaneBookOrderData.CustomerConfigBean.DeliveryListBean delivery) {
        this.delivery = delivery;
    }

}
