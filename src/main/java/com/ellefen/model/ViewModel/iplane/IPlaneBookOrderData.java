/*
 * Holds the data for a flight booking order in two nested parts: a FlightDataBean with one journey
 * and its cancel and rebook rules, and a CustomerConfigBean of integer switches plus lists of cost
 * centers, invoice titles and delivery entries. The classes only store and return what they are
 * given, and no method checks, derives or links values. Gson, whose annotation appears here, keys
 * each field by its name unless annotated, so renaming a field changes the JSON key it binds. A
 * DeliveryListBean is also the type IPlaneAddCacheParams takes for its delivery field.
 */
package com.ellefen.model.ViewModel.iplane;

import com.google.gson.annotations.SerializedName;
import com.ellefen.model.Entity.iplane.JourneyListBean;

import java.io.Serializable;
import java.util.List;

/**
 * Getters hand out the stored objects themselves, so changing a returned CustomerConfigBean
 * changes this order data too.
 */
public class IPlaneBookOrderData implements Serializable {

    /**
     * Both parts start null and stay null until their setter runs, so a chain such as
     * getCustomerConfig().getDeliveryList() needs a null check at each step.
     */
    private FlightDataBean flightData;
    private CustomerConfigBean customerConfig;

    public FlightDataBean getFlightData() {
        return flightData;
    }

    public void setFlightData(FlightDataBean flightData) {
        this.flightData = flightData;
    }

    public CustomerConfigBean getCustomerConfig() {
        return customerConfig;
    }

    public void setCustomerConfig(CustomerConfigBean customerConfig) {
        this.customerConfig = customerConfig;
    }

    /**
     * Pairs one journey with its cancel and rebook rule list. Setters keep the passed references,
     * so later edits made through the caller's list show up here.
     */
    public static class FlightDataBean {

        private JourneyListBean journey;
        private List<CancelReRuleData> cancelRebookRuleList;

        public JourneyListBean getJourney() {
            return journey;
        }

        public void setJourney(JourneyListBean journey) {
            this.journey = journey;
        }

        public List<CancelReRuleData> getCancelRebookRuleList() {
            return cancelRebookRuleList;
        }

        public void setCancelRebookRuleList(List<CancelReRuleData> cancelRebookRuleList) {
            this.cancelRebookRuleList = cancelRebookRuleList;
        }
    }

    /**
     * Most fields are int switches. Any integer is stored as given and nothing here limits them to
     * 0 and 1. When Gson binds a payload that lacks a key, the field keeps the Java default 0.
     */
    public static class CustomerConfigBean implements Serializable {

        private CostCenterBean costCenter;
        private int isInsuranceBuy;
        private int isInvoice;
        private int isOpenApproval;
        private int isOpenDelivery;
        private int isOpenInsurance;
        private int isOpenLinke;
        private int isSameFlightNumberRemind;
        private int isSerFeeShow;
        /**
         * No unit is attached here: a value of 30 is stored and returned as 30, and any conversion
         * belongs to the code that reads it.
         */
        private int orderInvalidTime;
        private ProjectBean project;
        /**
         * Separate from the isSameFlightNumberRemind switch: setting one leaves the other
         * unchanged, and each is 0 unless set.
         */
        private int sameFlightNumber;
        /**
         * Declared as Object, so when Gson fills it, the value takes whatever JSON shape arrives.
         * A JSON object becomes a map, an array becomes a list, and a number such as 5 comes back
         * as the Double 5.0. Check the runtime type before casting, because a wrong cast throws
         * ClassCastException.
         */
        private Object taf;
        private TravelAuthNoBean travelAuthNo;
        /**
         * The three lists start null rather than empty, so a getter returns null until its list is
         * set. Each list is held by reference, so changes made to it later show through the
         * getter.
         */
        private List<CostCenterListBean> costCenterList;
        private List<InvoiceListBean> invoiceList;
        private List<DeliveryListBean> deliveryList;

        public int getIsOpenInsurance() {
            return isOpenInsurance;
        }

        public void setIsOpenInsurance(int isOpenInsurance) {
            this.isOpenInsurance = isOpenInsurance;
        }

        public int getIsInsuranceBuy() {
            return isInsuranceBuy;
        }

        public void setIsInsuranceBuy(int isInsuranceBuy) {
            this.isInsuranceBuy = isInsuranceBuy;
        }

        public int getIsOpenDelivery() {
            return isOpenDelivery;
        }

        public void setIsOpenDelivery(int isOpenDelivery) {
            this.isOpenDelivery = isOpenDelivery;
        }

        public int getIsInvoice() {
            return isInvoice;
        }

        public void setIsInvoice(int isInvoice) {
            this.isInvoice = isInvoice;
        }

        public int getIsOpenApproval() {
            return isOpenApproval;
        }

        public void setIsOpenApproval(int isOpenApproval) {
            this.isOpenApproval = isOpenApproval;
        }



        public CostCenterBean getCostCenter() {
            return costCenter;
        }

        public void setCostCenter(CostCenterBean costCenter) {
            this.costCenter = costCenter;
        }

        public ProjectBean getProject() {
            return project;
        }

        public void setProject(ProjectBean project) {
            this.project = project;
        }

        public Object getTaf() {
            return taf;
        }

        public void setTaf(Object taf) {
            this.taf = taf;
        }

        public TravelAuthNoBean getTravelAuthNo() {
            return travelAuthNo;
        }

        public void setTravelAuthNo(TravelAuthNoBean travelAuthNo) {
            this.travelAuthNo = travelAuthNo;
        }


        public int getIsSameFlightNumberRemind() {
            return isSameFlightNumberRemind;
        }

        public void setIsSameFlightNumberRemind(int isSameFlightNumberRemind) {
            this.isSameFlightNumberRemind = isSameFlightNumberRemind;
        }

        public int getSameFlightNumber() {
            return sameFlightNumber;
        }

        public void setSameFlightNumber(int sameFlightNumber) {
            this.sameFlightNumber = sameFlightNumber;
        }

        public int getIsSerFeeShow() {
            return isSerFeeShow;
        }

        public void setIsSerFeeShow(int isSerFeeShow) {
            this.isSerFeeShow = isSerFeeShow;
        }

        public int getIsOpenLinke() {
            return isOpenLinke;
        }

        public void setIsOpenLinke(int isOpenLinke) {
            this.isOpenLinke = isOpenLinke;
        }

        public int getOrderInvalidTime() {
            return orderInvalidTime;
        }

        public void setOrderInvalidTime(int orderInvalidTime) {
            this.orderInvalidTime = orderInvalidTime;
        }

        public List<CostCenterListBean> getCostCenterList() {
            return costCenterList;
        }

        public void setCostCenterList(List<CostCenterListBean> costCenterList) {
            this.costCenterList = costCenterList;
        }

        public List<InvoiceListBean> getInvoiceList() {
            return invoiceList;
        }

        public void setInvoiceList(List<InvoiceListBean> invoiceList) {
            this.invoiceList = invoiceList;
        }

        public List<DeliveryListBean> getDeliveryList() {
            return deliveryList;
        }

        public void setDeliveryList(List<DeliveryListBean> deliveryList) {
            this.deliveryList = deliveryList;
        }

        /**
         * CostCenterBean, ProjectBean and TravelAuthNoBean have the same three int fields but are
         * distinct types. One cannot be passed where another is expected, and a change to one
         * class's fields is not mirrored in the others.
         */
        public static class CostCenterBean implements Serializable {

            private int isMust;
            private int isOpen;
            private int type;

            public int getIsOpen() {
                return isOpen;
            }

            public void setIsOpen(int isOpen) {
                this.isOpen = isOpen;
            }

            public int getIsMust() {
                return isMust;
            }

            public void setIsMust(int isMust) {
                this.isMust = isMust;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        public static class ProjectBean implements Serializable {

            /**
             * The annotation names the same key the field name already gives, so Gson reads and
             * writes "isMust" either way. It matters only if the field is renamed, since it then
             * keeps the JSON key fixed.
             */
            @SerializedName("isMust")
            private int isMust;
            private int isOpen;
            private int type;

            public int getIsOpen() {
                return isOpen;
            }

            public void setIsOpen(int isOpen) {
                this.isOpen = isOpen;
            }

            public int getIsMust() {
                return isMust;
            }

            public void setIsMust(int isMust) {
                this.isMust = isMust;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        public static class TravelAuthNoBean implements Serializable {

            private int isMust;
            private int isOpen;
            private int type;

            public int getIsOpen() {
                return isOpen;
            }

            public void setIsOpen(int isOpen) {
                this.isOpen = isOpen;
            }

            public int getIsMust() {
                return isMust;
            }

            public void setIsMust(int isMust) {
                this.isMust = isMust;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        /**
         * Entries are plain string triples. Nothing here checks that costCenterId or
         * costCenterCode is unique, so duplicates stay as separate entries in costCenterList.
         */
        public static class CostCenterListBean implements Serializable {
            private String costCenterId;
            private String costCenterCode;
            private String costCenterName;

            public String getCostCenterId() {
                return costCenterId;
            }

            public void setCostCenterId(String costCenterId) {
                this.costCenterId = costCenterId;
            }

            public String getCostCenterCode() {
                return costCenterCode;
            }

            public void setCostCenterCode(String costCenterCode) {
                this.costCenterCode = costCenterCode;
            }

            public String getCostCenterName() {
                return costCenterName;
            }

            public void setCostCenterName(String costCenterName) {
                this.costCenterName = costCenterName;
            }
        }

        /**
         * Entries hold only an id and a title. Two entries with the same id stay separate in
         * invoiceList, since nothing here compares them.
         */
        public static class InvoiceListBean implements Serializable {

            private String id;
            private String invoiceTitle;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getInvoiceTitle() {
                return invoiceTitle;
            }

            public void setInvoiceTitle(String invoiceTitle) {
                this.invoiceTitle = invoiceTitle;
            }
        }

        /**
         * Each entry has seven string fields, deliveryTime and deliveryType among them. These are
         * kept as text with no date parsing or value check, so "tomorrow" is stored as readily as
         * a timestamp.
         */
        public static class DeliveryListBean implements Serializable {

            private String address;
            private String deliveryTime;
            private String deliveryType;
            private String id;
            private String phone;
            private String postcode;
            private String signer;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSigner() {
                return signer;
            }

            public void setSigner(String signer) {
                this.signer = signer;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getPostcode() {
                return postcode;
            }

            public void setPostcode(String postcode) {
                this.postcode = postcode;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getDeliveryTime() {
                return deliveryTime;
            }

            public void setDeliveryTime(String deliveryTime) {
                this.deliveryTime = deliveryTime;
            }

            public String getDeliveryType() {
                return deliveryType;
            }

            public void setDeliveryType(String deliveryType) {
                this.deliveryType = deliveryType;
            }
        }


    }
}
