// Stand-in for Baidu location's LocationClient (com.baidu.location, a device service not served
// by any registry). This machine has no locating service: the location comes from the system
// property tmc.location = "city,latitude,longitude" (e.g. "上海市,31.23,121.47"). When it is set,
// start() delivers a fix (type 161) with that city (when an address was asked for); when it is
// unset or malformed, a result with no fix (type 62, no city), which the callers treat as failure.
// Results reach the listeners on the main thread, again every scan span while started. No caller
// reads coordinates, so the latitude and longitude are only checked to be numbers.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = locate();
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(deliver);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    public boolean isStarted() {
        return started;
    }

    private BDLocation locate() {
        String[] parts = System.getProperty("tmc.location", "").split(",");
        if (parts.length != 3 || parts[0].trim().isEmpty()) {
            return new BDLocation(BDLocation.TypeCriteriaException, null);
        }
        try {
            Double.parseDouble(parts[1].trim());
            Double.parseDouble(parts[2].trim());
        } catch (NumberFormatException e) {
            return new BDLocation(BDLocation.TypeCriteriaException, null);
        }
        return new BDLocation(BDLocation.TypeNetWorkLocation, option.wantsAddress() ? parts[0].trim() : null);
    }
}
