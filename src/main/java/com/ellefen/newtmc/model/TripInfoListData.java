/*
 * A trip list under Day_Order, where each TripInfo pairs a passenger name with its order detail
 * entries. There is a getter but no setter, so this class itself never assigns the list.
 */
package com.ellefen.newtmc.model;

import java.util.List;

public class TripInfoListData {


    private List<TripInfo>  Day_Order;
    public List<TripInfo> getDay_Order() {
        return Day_Order;
    }

    /**
     * Both fields are public and stay null until assigned.
     */
    public static class TripInfo{
        public String PE_NAME;
        public List<TripDetailEntity> o_Order_Data;
    }
}
