/*
 * Carries a booking reply: a success flag and order number held as strings, plus a nested record
 * of the checked stay with hotel, supplier, room, rate plan, dates and price totals.
 */
package com.ellefen.newtmc.model.qthotel;

public class QTBookResult {
    public String IsSuccess;  //是否预订成功
    public String Hid_Code;
    public String HO_E_ORDER_ID; //订单号
    public CheckPriceList CheckPriceList; //单据实体

    public static class CheckPriceList {
        public String HotelCode;
        public String SupplierCode;
        public String Channel;
        public String RoomCode;
        public String RateplanCode;
        public String CheckinDate;
        public String CheckoutDate;
        public String CustomerCode;
        public String Sign;
        public String TotalPrice;
        public String TotalReduce;
        public String TotalRefund;
        public String CustomerSource;
    }
}
