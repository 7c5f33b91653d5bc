// Stand-in for Baidu location's LocationClientOption (com.baidu.location, a device service not
// served by any registry): the settings of a LocationClient. The client reads the scan span (a
// new result every span ms while started when it is 1000 or more, else one result) and whether
// an address is wanted (setIsNeedAddress(true) or address type "all"); the other settings only
// matter to a real locating service and are kept as given.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy
    }

    LocationMode locationMode = LocationMode.Hight_Accuracy;
    String coorType;
    int scanSpan;
    int timeOut;
    boolean needAddress;
    String addrType;
    String prodName;
    boolean cacheDisabled;
    int priority;

    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public void disableCache(boolean disable) {
        cacheDisabled = disable;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    boolean wantsAddress() {
        return needAddress || "all".equals(addrType);
    }
}
