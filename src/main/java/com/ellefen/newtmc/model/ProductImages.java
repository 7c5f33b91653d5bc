/*
 * An image response: code and message strings plus a business response whose hotelImages list
 * groups images by hotel.
 */
package com.ellefen.newtmc.model;

import java.util.List;

public class ProductImages {

    public String retrunCode;
    public String retrunMsg;
    public BussinessResponse bussinessResponse;

    public static class BussinessResponse {
        public List<HotelImages> hotelImages;



    }
}
