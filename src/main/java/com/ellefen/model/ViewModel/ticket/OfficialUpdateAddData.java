/*
 * Models a result whose RET describes one quoted flight change: success and msg status, a context
 * string, trip and city or airport fields, the chosen cabin's prices with per-flight seats, a fee
 * breakdown, one Passage record and a list of flights. Every nested bean implements Serializable,
 * so a RETBean can be serialized on its own, apart from this outer class.
 * OfficialSignAddOrderParams takes a RETBean whole as its CONFIRMDATA. Nothing here computes or
 * checks values: each field holds exactly what was set, and absent fields read 0 or false for
 * primitives and null for the rest.
 */
package com.ellefen.model.ViewModel.ticket;

import com.ellefen.model.Base.BeanCallOutBase;

import java.io.Serializable;
import java.util.List;

/**
 * 官方改签hold单
 */

public class OfficialUpdateAddData extends BeanCallOutBase {

    /**
     * Null until setRET runs, so callers need to check it before reading success, selectCabin or
     * flights.
     */
    private RETBean RET;

    public RETBean getRET() {
        return RET;
    }

    public void setRET(RETBean RET) {
        this.RET = RET;
    }

    /**
     * No serialVersionUID is declared, so the JVM derives one from each class's shape. Adding,
     * removing or retyping a field in RETBean or any nested bean changes that class's derived
     * value, and instances serialized earlier then fail to read back with InvalidClassException.
     */
    public static class RETBean implements Serializable{

        /**
         * msg and success have getters but no setters, so nothing in this class assigns them. They
         * read null and false unless written straight into the field, as field-based
         * deserialization does.
         */
        private String msg;
        private boolean success;
        private String context;
        /**
         * tripId and tripType are kept as given; tripType is not limited to any set of values
         * here.
         */
        private String tripId;
        private String tripType;
        private String depCityCode;
        private String depAirportCode;
        private String arrCityCode;
        private String arrAirportCode;
        private SelectCabinBean selectCabin;
        private FeeDetailBean feeDetail;
        /**
         * The field is spelled Passage while its accessors are getPassage and setPassage.
         * Accessor-based mapping therefore sees the property passage, and field-based mapping sees
         * Passage; renaming either side changes which outside key fills it.
         */
        private PassageBean Passage;
        /**
         * The airport and city names sit beside the matching code fields, but this class keeps
         * codes and names independent and does not check that they agree.
         */
        private String depAirportName;
        private String depCityName;
        private String arrAirportName;
        private String arrCityName;
        /**
         * FlightsBean.flightKey and SeatsBean.flightKey share a name and type, but this class
         * neither links nor checks them.
         */
        private List<FlightsBean> flights;

        /**
         * The is-prefix getter gives the bean property success, so field-based and accessor-based
         * mapping agree on that key.
         */
        public boolean isSuccess() {
            return success;
        }

        public String getMsg() {
            return msg;
        }

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public String getTripId() {
            return tripId;
        }

        public void setTripId(String tripId) {
            this.tripId = tripId;
        }

        public String getTripType() {
            return tripType;
        }

        public void setTripType(String tripType) {
            this.tripType = tripType;
        }

        public String getDepCityCode() {
            return depCityCode;
        }

        public void setDepCityCode(String depCityCode) {
            this.depCityCode = depCityCode;
        }

        public String getDepAirportCode() {
            return depAirportCode;
        }

        public void setDepAirportCode(String depAirportCode) {
            this.depAirportCode = depAirportCode;
        }

        public String getArrCityCode() {
            return arrCityCode;
        }

        public void setArrCityCode(String arrCityCode) {
            this.arrCityCode = arrCityCode;
        }

        public String getArrAirportCode() {
            return arrAirportCode;
        }

        public void setArrAirportCode(String arrAirportCode) {
            this.arrAirportCode = arrAirportCode;
        }

        public SelectCabinBean getSelectCabin() {
            return selectCabin;
        }

        public void setSelectCabin(SelectCabinBean selectCabin) {
            this.selectCabin = selectCabin;
        }

        public FeeDetailBean getFeeDetail() {
            return feeDetail;
        }

        public void setFeeDetail(FeeDetailBean feeDetail) {
            this.feeDetail = feeDetail;
        }

        /**
         * Returns one PassageBean rather than a list, or null when unset.
         */
        public PassageBean getPassage() {
            return Passage;
        }

        public void setPassage(PassageBean Passage) {
            this.Passage = Passage;
        }

        /**
         * Returns the stored list itself, so a caller that adds or removes flights changes this
         * bean.
         */
        public List<FlightsBean> getFlights() {
            return flights;
        }

        public void setFlights(List<FlightsBean> flights) {
            this.flights = flights;
        }

        public String getDepAirportName() {
            return depAirportName;
        }

        public void setDepAirportName(String depAirportName) {
            this.depAirportName = depAirportName;
        }

        public String getDepCityName() {
            return depCityName;
        }

        public void setDepCityName(String depCityName) {
            this.depCityName = depCityName;
        }

        public String getArrAirportName() {
            return arrAirportName;
        }

        public void setArrAirportName(String arrAirportName) {
            this.arrAirportName = arrAirportName;
        }

        public String getArrCityName() {
            return arrCityName;
        }

        public void setArrCityName(String arrCityName) {
            this.arrCityName = arrCityName;
        }

        /**
         * Every amount here is a double that defaults to 0.0 when unset, so an absent price cannot
         * be told apart from a zero price. Sums of these values carry binary rounding; for
         * example, 0.1 + 0.2 gives 0.30000000000000004.
         */
        public static class SelectCabinBean implements Serializable{

            private double airportFee;
            private double basePrice;
            private double outPayPrice;
            private double oilFee;
            private double otherFee;
            private double printPrice;
            private double salePrice;
            private double realPrice;
            private String rule;
            private double settlePrice;
            private String priceCode;
            /**
             * fare sits beside basePrice, salePrice, realPrice, printPrice, settlePrice and
             * outPayPrice, and no formula in this class relates any of them.
             */
            private double fare;
            /**
             * Null until set and stored by reference; an empty list and a missing one are
             * different states that callers must handle separately.
             */
            private List<SeatsBean> seats;

            public double getFare() {
                return fare;
            }

            public void setFare(double fare) {
                this.fare = fare;
            }

            public double getOutPayPrice() {
                return outPayPrice;
            }

            public void setOutPayPrice(double outPayPrice) {
                this.outPayPrice = outPayPrice;
            }

            public double getSalePrice() {
                return salePrice;
            }

            public void setSalePrice(double salePrice) {
                this.salePrice = salePrice;
            }

            public double getRealPrice() {
                return realPrice;
            }

            public void setRealPrice(double realPrice) {
                this.realPrice = realPrice;
            }

            public double getBasePrice() {
                return basePrice;
            }

            public void setBasePrice(double basePrice) {
                this.basePrice = basePrice;
            }

            public double getPrintPrice() {
                return printPrice;
            }

            public void setPrintPrice(double printPrice) {
                this.printPrice = printPrice;
            }

            public double getOilFee() {
                return oilFee;
            }

            public void setOilFee(double oilFee) {
                this.oilFee = oilFee;
            }

            public double getAirportFee() {
                return airportFee;
            }

            public void setAirportFee(double airportFee) {
                this.airportFee = airportFee;
            }

            public double getOtherFee() {
                return otherFee;
            }

            public void setOtherFee(double otherFee) {
                this.otherFee = otherFee;
            }

            public String getRule() {
                return rule;
            }

            public void setRule(String rule) {
                this.rule = rule;
            }

            public double getSettlePrice() {
                return settlePrice;
            }

            public void setSettlePrice(double settlePrice) {
                this.settlePrice = settlePrice;
            }

            public String getPriceCode() {
                return priceCode;
            }

            public void setPriceCode(String priceCode) {
                this.priceCode = priceCode;
            }

            public List<SeatsBean> getSeats() {
                return seats;
            }

            public void setSeats(List<SeatsBean> seats) {
                this.seats = seats;
            }

            /**
             * count is an int and discount a double, both 0 when absent. The other four values are
             * Strings kept unparsed.
             */
            public static class SeatsBean implements Serializable{

                private String flightKey;
                private String cabin;
                private String baseCabin;
                private String fareBasisCode;
                private int count;
                private double discount;

                public String getFlightKey() {
                    return flightKey;
                }

                public void setFlightKey(String flightKey) {
                    this.flightKey = flightKey;
                }

                public String getCabin() {
                    return cabin;
                }

                public void setCabin(String cabin) {
                    this.cabin = cabin;
                }

                public String getBaseCabin() {
                    return baseCabin;
                }

                public void setBaseCabin(String baseCabin) {
                    this.baseCabin = baseCabin;
                }

                public String getFareBasisCode() {
                    return fareBasisCode;
                }

                public void setFareBasisCode(String fareBasisCode) {
                    this.fareBasisCode = fareBasisCode;
                }

                public int getCount() {
                    return count;
                }

                public void setCount(int count) {
                    this.count = count;
                }

                public double getDiscount() {
                    return discount;
                }

                public void setDiscount(double discount) {
                    this.discount = discount;
                }
            }
        }

        /**
         * Holds four amounts that default to 0.0. The class does no arithmetic, so totalPayPrice
         * is whatever was set and is never checked against rerouteFee, ticketDiffPrice or
         * service_charge.
         */
        public static class FeeDetailBean  implements Serializable{

            private double rerouteFee;
            private double ticketDiffPrice;
            /**
             * The underscore is kept in both the field and its accessors, which gives the bean
             * property service_charge; renaming either side changes that key.
             */
            private double service_charge;
            private double totalPayPrice;

            public double getRerouteFee() {
                return rerouteFee;
            }

            public void setRerouteFee(double rerouteFee) {
                this.rerouteFee = rerouteFee;
            }

            public double getTicketDiffPrice() {
                return ticketDiffPrice;
            }

            public void setTicketDiffPrice(double ticketDiffPrice) {
                this.ticketDiffPrice = ticketDiffPrice;
            }

            public double getService_charge() {
                return service_charge;
            }

            public void setService_charge(double service_charge) {
                this.service_charge = service_charge;
            }

            public double getTotalPayPrice() {
                return totalPayPrice;
            }

            public void setTotalPayPrice(double totalPayPrice) {
                this.totalPayPrice = totalPayPrice;
            }
        }

        /**
         * All six fields are Strings. PE_Name, PE_Class and PE_No differ only in letter case from
         * PE_NAME, PE_CLASS and PE_NO in GetNoShowParams, so a case-sensitive mapper treats them
         * as different keys.
         */
        public static class PassageBean implements Serializable{

            private String PE_Id;
            /**
             * ContactName and ContactPhone start upper-case, while their accessors give the
             * properties contactName and contactPhone, so field-based and accessor-based mapping
             * expect different keys.
             */
            private String ContactName;
            private String ContactPhone;
            private String PE_Name;
            private String PE_Class;
            private String PE_No;

            public String getPE_Name() {
                return PE_Name;
            }

            public void setPE_Name(String PE_Name) {
                this.PE_Name = PE_Name;
            }

            public String getPE_Class() {
                return PE_Class;
            }

            public void setPE_Class(String PE_Class) {
                this.PE_Class = PE_Class;
            }

            public String getPE_No() {
                return PE_No;
            }

            public void setPE_No(String PE_No) {
                this.PE_No = PE_No;
            }

            public String getContactName() {
                return ContactName;
            }

            public void setContactName(String ContactName) {
                this.ContactName = ContactName;
            }

            public String getContactPhone() {
                return ContactPhone;
            }

            public void setContactPhone(String ContactPhone) {
                this.ContactPhone = ContactPhone;
            }

            public String getPE_Id() {
                return PE_Id;
            }

            public void setPE_Id(String PE_Id) {
                this.PE_Id = PE_Id;
            }
        }

        /**
         * Times and dates stay as separate, unparsed Strings (depDate with depTime, arrDate with
         * arrTime), so comparing or sorting flights needs parsing outside this class. share is the
         * only boolean and tripIndex the only int; they read false and 0 when absent.
         */
        public static class FlightsBean implements Serializable{

            private boolean share;
            private String model;
            private String flightKey;
            private String flightNo;
            private String companyCode;
            private String depTime;
            private String depAirport;
            private String depTerm;
            private String arrTime;
            private String arrAirport;
            private String arrTerm;
            private String depCity;
            private String arrCity;
            private String carrier;
            private String realFlightNo;
            private String depDate;
            private String arrDate;
            /**
             * companyName has a getter and no setter, so nothing in this class assigns it; it
             * stays null unless written straight into the field.
             */
            private String companyName;
            /**
             * An unset tripIndex reads 0, the same as an explicit 0.
             */
            private int tripIndex;

            public String getFlightKey() {
                return flightKey;
            }

            public void setFlightKey(String flightKey) {
                this.flightKey = flightKey;
            }


            public int getTripIndex() {
                return tripIndex;
            }

            public void setTripIndex(int tripIndex) {
                this.tripIndex = tripIndex;
            }

            public String getFlightNo() {
                return flightNo;
            }

            public void setFlightNo(String flightNo) {
                this.flightNo = flightNo;
            }

            public String getCompanyCode() {
                return companyCode;
            }

            public void setCompanyCode(String companyCode) {
                this.companyCode = companyCode;
            }

            /**
             * The is-prefix getter gives the bean property share, matching the field name.
             */
            public boolean isShare() {
                return share;
            }

            public void setShare(boolean share) {
                this.share = share;
            }

            public String getModel() {
                return model;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public String getDepTime() {
                return depTime;
            }

            public void setDepTime(String depTime) {
                this.depTime = depTime;
            }

            public String getDepAirport() {
                return depAirport;
            }

            public void setDepAirport(String depAirport) {
                this.depAirport = depAirport;
            }

            public String getDepTerm() {
                return depTerm;
            }

            public void setDepTerm(String depTerm) {
                this.depTerm = depTerm;
            }

            public String getDepCity() {
                return depCity;
            }

            public void setDepCity(String depCity) {
                this.depCity = depCity;
            }

            public String getArrTime() {
                return arrTime;
            }

            public void setArrTime(String arrTime) {
                this.arrTime = arrTime;
            }

            public String getArrAirport() {
                return arrAirport;
            }

            public void setArrAirport(String arrAirport) {
                this.arrAirport = arrAirport;
            }

            public String getArrTerm() {
                return arrTerm;
            }

            public void setArrTerm(String arrTerm) {
                this.arrTerm = arrTerm;
            }

            public String getArrCity() {
                return arrCity;
            }

            public void setArrCity(String arrCity) {
                this.arrCity = arrCity;
            }

            public String getCarrier() {
                return carrier;
            }

            public void setCarrier(String carrier) {
                this.carrier = carrier;
            }

            public String getRealFlightNo() {
                return realFlightNo;
            }

            public void setRealFlightNo(String realFlightNo) {
                this.realFlightNo = realFlightNo;
            }

            public String getDepDate() {
                return depDate;
            }

            public void setDepDate(String depDate) {
                this.depDate = depDate;
            }

            public String getArrDate() {
                return arrDate;
            }

            public void setArrDate(String arrDate) {
                this.arrDate = arrDate;
            }

            public String getCompanyName() {
                return companyName;
            }
        }
    }
}
