// Stand-in for Baidu location's BDLocationListener (com.baidu.location, a device service not
// served by any registry): receives each location result of a LocationClient.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
