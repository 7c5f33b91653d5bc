/*
 * Holds a single order message string for one trip detail entry.
 */
package com.ellefen.newtmc.model;

public class TripDetailEntity {
    private String Order_MSG;

    public String getOrder_MSG() {
        return Order_MSG;
    }

    public void setOrder_MSG(String order_MSG) {
        Order_MSG = order_MSG;
    }
}
