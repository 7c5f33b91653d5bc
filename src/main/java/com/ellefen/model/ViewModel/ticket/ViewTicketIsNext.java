/*
 * Carries one flight record inside a call-out result: the outer object keeps a RETEntity, and
 * RETEntity keeps nine String fields such as No, Seat, AirLine, DATA, DATE, and the start and end
 * city names and codes. Every field has a matching setter and getter with no conversion. Dates and
 * codes therefore come back exactly as the setter received them, and each is null until set.
 */
package com.ellefen.model.ViewModel.ticket;

import com.ellefen.model.Base.BeanCallOutBase;

import java.io.Serializable;

/*************************************************************************
 * 功能描述：			判断航班是否计算经停时间
 **************************************************************************/

public class ViewTicketIsNext extends BeanCallOutBase implements Serializable{

	private RETEntity RET;

    public void setRET(RETEntity RET) {
        this.RET = RET;
    }

    public RETEntity getRET() {
        return RET;
    }

    public static class RETEntity {
    	/**
    	 * DATA and DATE are separate fields whose names differ only in letter case. Each has its
    	 * own setter and getter, so setting one leaves the other unchanged.
    	 */
    	private String DATA;

        
        private String Seat;
        private String StartCityName;
        private String EndCityName;
        private String No;
        private String AirLine;

        public void setDATA(String DATA) {
            this.DATA = DATA;
        }

        public void setNo(String No) {
            this.No = No;
        }

        /**
         * StartCityCode and EndCityCode are declared among the setters, apart from StartCityName
         * and EndCityName. Filling both the code and the name for one end of the route takes two
         * separate setter calls.
         */
        private String StartCityCode;

        public void setStartCityCode(String StartCityCode) {
            this.StartCityCode = StartCityCode;
        }

        private String EndCityCode;

        public void setEndCityCode(String EndCityCode) {
            this.EndCityCode = EndCityCode;
        }

        private String DATE;

        public void setDATE(String DATE) {
            this.DATE = DATE;
        }

        public void setAirLine(String AirLine) {
            this.AirLine = AirLine;
        }

        public void setSeat(String Seat) {
            this.Seat = Seat;
        }

        public void setStartCityName(String StartCityName) {
            this.StartCityName = StartCityName;
        }

        public void setEndCityName(String EndCityName) {
            this.EndCityName = EndCityName;
        }

        public String getDATA() {
            return DATA;
        }

        public String getNo() {
            return No;
        }

        public String getStartCityCode() {
            return StartCityCode;
        }

        public String getEndCityCode() {
            return EndCityCode;
        }

        public String getDATE() {
            return DATE;
        }

        public String getAirLine() {
            return AirLine;
        }

        public String getSeat() {
            return Seat;
        }

        public String getStartCityName() {
            return StartCityName;
        }

        public String getEndCityName() {
            return EndCityName;
        }

    }
}
