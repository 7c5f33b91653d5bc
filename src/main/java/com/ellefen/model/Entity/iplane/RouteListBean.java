package com.ellefen.model.Entity.iplane;

import java.io.Serializable;
import java.util.List;

/**
 * 行程中的一段航线（直飞或中转），flightList 为其中的各个航班，时长单位为分钟
 */
public class RouteListBean implements Serializable {

    private String departCityName;
    private String departAirportName;
    private String departTerminal;
    private String departDate;
    private String departTime;
    private String arrivalCityName;
    private String arrivalAirportName;
    private String arrivalTerminal;
    private String arrivalDate;
    private String arrivalTime;
    // 1直飞 0中转
    private String isThroughFlight;
    private int flightTime;
    private List<TransferListBean> transferList;
    private List<FlightListBean> flightList;

    public String getDepartCityName() {
        return departCityName;
    }

    public String getDepartAirportName() {
        return departAirportName;
    }

    public String getDepartTerminal() {
        return departTerminal;
    }

    public String getDepartDate() {
        return departDate;
    }

    public String getDepartTime() {
        return departTime;
    }

    public String getArrivalCityName() {
        return arrivalCityName;
    }

    public String getArrivalAirportName() {
        return arrivalAirportName;
    }

    public String getArrivalTerminal() {
        return arrivalTerminal;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getIsThroughFlight() {
        return isThroughFlight;
    }

    public int getFlightTime() {
        return flightTime;
    }

    public List<TransferListBean> getTransferList() {
        return transferList;
    }

    public List<FlightListBean> getFlightList() {
        return flightList;
    }

    /**
     * 中转城市及停留时长
     */
    public static class TransferListBean implements Serializable {

        private String cityName;
        private int hours;
        private int minutes;

        public String getCityName() {
            return cityName;
        }

        public int getHours() {
            return hours;
        }

        public int getMinutes() {
            return minutes;
        }
    }

    public static class FlightListBean implements Serializable {

        private String airline;
        private String airlineName;
        private String flightNo;
        private int isShare;
        private String shareAirline;
        private String shareFlightNo;
        private int isStop;
        private AirCraftBean airCraft;
        private String departAirportName;
        private String departTerminal;
        private String departDate;
        private String departTime;
        private String arrivalAirportName;
        private String arrivalTerminal;
        private String arrivalDate;
        private String arrivalTime;
        private int flightTime;

        public String getAirline() {
            return airline;
        }

        public String getAirlineName() {
            return airlineName;
        }

        public String getFlightNo() {
            return flightNo;
        }

        public int getIsShare() {
            return isShare;
        }

        public String getShareAirline() {
            return shareAirline;
        }

        public String getShareFlightNo() {
            return shareFlightNo;
        }

        public int getIsStop() {
            return isStop;
        }

        public AirCraftBean getAirCraft() {
            return airCraft;
        }

        public String getDepartAirportName() {
            return departAirportName;
        }

        public String getDepartTerminal() {
            return departTerminal;
        }

        public String getDepartDate() {
            return departDate;
        }

        public String getDepartTime() {
            return departTime;
        }

        public String getArrivalAirportName() {
            return arrivalAirportName;
        }

        public String getArrivalTerminal() {
            return arrivalTerminal;
        }

        public String getArrivalDate() {
            return arrivalDate;
        }

        public String getArrivalTime() {
            return arrivalTime;
        }

        public int getFlightTime() {
            return flightTime;
        }

        /**
         * 机型
         */
        public static class AirCraftBean implements Serializable {

            private String model;
            private String modelName;

            public String getModel() {
                return model;
            }

            public String getModelName() {
                return modelName;
            }
        }
    }
}
