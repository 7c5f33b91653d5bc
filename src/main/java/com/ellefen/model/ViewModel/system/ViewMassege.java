/*
 * Serializable response wrapper whose RET payload holds six pairs of string fields: a count and a
 * value for each of Check, Ticket, Tain, Hotel, Sign and Sign_Pay. Every field has a getter and a
 * setter and starts null. Because all figures are strings, callers must parse them before any
 * arithmetic or comparison.
 */
package com.ellefen.model.ViewModel.system;

import com.ellefen.model.Base.BeanCallOutBase;

import java.io.Serializable;

public class ViewMassege extends BeanCallOutBase implements Serializable {



    private RETEntity RET;

    public void setRET(RETEntity RET) {
        this.RET = RET;
    }

    public RETEntity getRET() {
        return RET;
    }

    public static class RETEntity {

        /**
         * The count fields come first, and each pairs with the value field of the same prefix
         * below, for example TicketCount with TicketValue.
         */
        private String CheckCount;
        private String TicketCount;
        private String TainCount;
        private String HotelCount;
        private String SignCount;
        /**
         * Unlike the other five, the Sign_Pay pair keeps underscores in its names, so its
         * accessors are getSign_Pay_Count and getSign_Pay_Value.
         */
        private String Sign_Pay_Count;
        /**
         * Values are stored as the given text, so a figure such as 12.50 stays the string "12.50",
         * and null means never set, not zero.
         */
        private String CheckValue;
        private String TicketValue;
        private String TainValue;
        private String HotelValue;
        private String SignValue;
        private String Sign_Pay_Value;

        public String getSign_Pay_Count() {
            return Sign_Pay_Count;
        }

        public void setSign_Pay_Count(String sign_Pay_Count) {
            this.Sign_Pay_Count = sign_Pay_Count;
        }

        public void setCheckCount(String CheckCount) {
            this.CheckCount = CheckCount;
        }

        public void setTicketCount(String TicketCount) {
            this.TicketCount = TicketCount;
        }

        public void setTainCount(String TainCount) {
            this.TainCount = TainCount;
        }

        public void setHotelCount(String HotelCount) {
            this.HotelCount = HotelCount;
        }

        public void setSignCount(String SignCount) {
            this.SignCount = SignCount;
        }

        public String getCheckCount() {
            return CheckCount;
        }

        public String getTicketCount() {
            return TicketCount;
        }

        public String getTainCount() {
            return TainCount;
        }

        public String getHotelCount() {
            return HotelCount;
        }

        public String getSignCount() {
            return SignCount;
        }

        public String getSign_Pay_Value() {
            return Sign_Pay_Value;
        }

        public void setSign_Pay_Value(String sign_Pay_Value) {
            this.Sign_Pay_Value = sign_Pay_Value;
        }

        public void setCheckValue(String CheckValue) {
            this.CheckValue = CheckValue;
        }

        public void setTicketValue(String TicketValue) {
            this.TicketValue = TicketValue;
        }

        public void setTainValue(String TainValue) {
            this.TainValue = TainValue;
        }

        public void setHotelValue(String HotelValue) {
            this.HotelValue = HotelValue;
        }

        public void setSignValue(String SignValue) {
            this.SignValue = SignValue;
        }

        public String getCheckValue() {
            return CheckValue;
        }

        public String getTicketValue() {
            return TicketValue;
        }

        public String getTainValue() {
            return TainValue;
        }

        public String getHotelValue() {
            return HotelValue;
        }

        public String getSignValue() {
            return SignValue;
        }
    }
}
