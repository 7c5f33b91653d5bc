/*
 * Wraps one shared Baidu LocationClient that asks for high-accuracy bd09ll fixes with address
 * details every 5 seconds. getInstance lazily builds the instance, startLocation and stopLocation
 * drive the client, and each fix reaches MyLocationListener, which toasts for certain error codes
 * and then forwards the location to the single registered BaiduLocationListener.
 */
package com.ellefen.newtmc.utils;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ellefen.common.MyLog;
import com.ellefen.newtmc.utils.Common.Common;

public class BaiDuLocationUtil {
    /**
     * The instance keeps only application contexts, so holding it in a static field does not keep
     * an activity alive.
     */
    private static BaiDuLocationUtil locationUtil;
    private LocationClient mLocationClient;
    private Context context;
    /**
     * Holds one listener at a time; each setBaiduLocationListener call replaces it, and while it
     * is null fixes are only logged and possibly toasted.
     */
    public BaiduLocationListener baiduLocationListener;

    private BaiDuLocationUtil(Context context) {
        this.context = context.getApplicationContext();
        // The client holds the application context; the application context is also kept for toasts.
        mLocationClient = new LocationClient(context.getApplicationContext());
        mLocationClient.registerLocationListener(new MyLocationListener());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
        // With this 5000 ms span the client keeps reporting until stopLocation is called, so the
        // listener receives repeated updates rather than a single fix.
        option.setScanSpan(5000);//可选，默认0，即仅定位一次，设置发起连续定位请求的间隔需要大于等于1000ms才是有效的
        option.setTimeOut(5000);
        option.setIsNeedAddress(true);//可选，设置定位时是否需要地址信息，默认不需要
        mLocationClient.setLocOption(option);
    }

    public static BaiDuLocationUtil getInstance(Context context) {
        // Only the first caller's context is used; context arguments passed on later calls are
        // ignored.
        if (locationUtil == null) {
            synchronized (BaiDuLocationUtil.class) {
                if (locationUtil == null) {
                    locationUtil = new BaiDuLocationUtil(context);
                }
            }
        }
        return locationUtil;
    }

    public void startLocation() {
        mLocationClient.start();
    }

    /**
     * Stopping halts updates but keeps the registered listener, so a later startLocation resumes
     * delivery to it.
     */
    public void stopLocation() {
        mLocationClient.stop();
    }

    public void setBaiduLocationListener(BaiduLocationListener baiduLocationListener) {
        this.baiduLocationListener = baiduLocationListener;
    }

    /*********************************************************************************
     * 监听百度地图定位
     *********************************************************************************/

    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            MyLog.I(location.getLocType() + "---" + location.getCity());
            // 按定位结果类型码提示
            switch (location.getLocType()) {
                case 62:
                    Common.Toast(context, "请检查运营商网络或者WiFi网络是否正常开启，尝试重新请求定位");
                    break;
                case 63:
                    Common.Toast(context, "请确认当前测试手机网络是否通畅，尝试重新请求定位");
                    break;
                case 167:
                    Common.Toast(context, "请您检查是否禁用获取位置信息权限，尝试重新请求定位");
                    break;
                default:
                    break;
            }
            // The listener is called for every fix, even after an error toast, so it has to check
            // the location type itself before using the coordinates.
            if (baiduLocationListener != null) {
                baiduLocationListener.onLocationChanged(location);
            }
        }
    }

    /*********************************************************************************
     * 百度定位回调监听
     *********************************************************************************/
    public interface BaiduLocationListener {
        public void onLocationChanged(BDLocation location);
    }
}
