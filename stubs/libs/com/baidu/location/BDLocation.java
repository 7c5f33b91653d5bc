// Stand-in for Baidu location's BDLocation (com.baidu.location, a device service not served by
// any registry): one location result, its type code and, when an address was asked for, its city.
package com.baidu.location;

public class BDLocation {
    /** A fix from the network. */
    static final int TypeNetWorkLocation = 161;
    /** No fix could be had. */
    static final int TypeCriteriaException = 62;

    private final int locType;
    private final String city;

    BDLocation(int locType, String city) {
        this.locType = locType;
        this.city = city;
    }

    public int getLocType() {
        return locType;
    }

    public String getCity() {
        return city;
    }
}
