package com.ellefen.model.Entity.iplane;

import java.io.Serializable;
import java.util.List;

/**
 * 国际机票查询结果中的一个行程（单程一段，往返/多程多段），含舱位价格和行李额
 */
public class JourneyListBean implements Serializable {

    private String id;
    private List<RouteListBean> routeList;
    private List<AirClassListBean> airClassList;
    private List<BaggageListBean> baggageList;
    private List<FreeBaggageListBean> freeBaggageList;

    public String getId() {
        return id;
    }

    public List<RouteListBean> getRouteList() {
        return routeList;
    }

    public List<AirClassListBean> getAirClassList() {
        return airClassList;
    }

    public List<BaggageListBean> getBaggageList() {
        return baggageList;
    }

    public List<FreeBaggageListBean> getFreeBaggageList() {
        return freeBaggageList;
    }

    public static class AirClassListBean implements Serializable {

        private int ticketPrice;
        private int taxFee;
        private int totalSalePrice;
        private String seatsNumber;

        public int getTicketPrice() {
            return ticketPrice;
        }

        public int getTaxFee() {
            return taxFee;
        }

        public int getTotalSalePrice() {
            return totalSalePrice;
        }

        public String getSeatsNumber() {
            return seatsNumber;
        }
    }

    /**
     * 托运行李额；freeBaggage 由本地按同一航段号的免费（手提）行李额填入
     */
    public static class BaggageListBean implements Serializable {

        private int no;
        private String number;
        private String unit;
        private String description;
        private String freeBaggage;

        public int getNo() {
            return no;
        }

        public String getNumber() {
            return number;
        }

        public String getUnit() {
            return unit;
        }

        public String getDescription() {
            return description;
        }

        public String getFreeBaggage() {
            return freeBaggage;
        }

        public void setFreeBaggage(String freeBaggage) {
            this.freeBaggage = freeBaggage;
        }
    }

    public static class FreeBaggageListBean implements Serializable {

        private int no;
        private String number;
        private String unit;
        private String description;

        public int getNo() {
            return no;
        }

        public String getNumber() {
            return number;
        }

        public String getUnit() {
            return unit;
        }

        public String getDescription() {
            return description;
        }
    }
}
