/*
 * Pairs a hotel id with its list of BannerImages; the list stays null until it is assigned.
 */
package com.ellefen.newtmc.model;

import java.util.List;

public class HotelImages{
    public String hotelId;
    public List<BannerImages> images;
}
