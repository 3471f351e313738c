/*
 * Holds one lazily created AMap location client for the app. initLocation(once) stops any existing
 * client and builds a new one with the default option, set for a single fix or for repeated fixes.
 * The one-argument form leaves the new client unstarted. The two-argument form also attaches the
 * listener and starts it.
 */
package cn.obmelor.water.gaode;

import cn.obmelor.water.App;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * Shared AMap location client. Each initLocation replaces the previous client.
 */
public class GaodeLocationAPI {
    private static GaodeLocationAPI api;
    private AMapLocationClient locationClient;

    public static GaodeLocationAPI getInstance() {
        if (api == null) {
            api = new GaodeLocationAPI();
        }
        return api;
    }

    public static AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        // In repeated mode a fix is requested every 2000 ms; address data is included.
        option.setInterval(2000);
        option.setNeedAddress(true);
        return option;
    }

    public void initLocation(boolean once) {
        if (locationClient != null) {
            // Stopping the old client before replacing it keeps two clients from reporting at
            // once.
            locationClient.stopLocation();
        }
        AMapLocationClientOption option = getDefaultOption();
        option.setOnceLocation(once);
        locationClient = new AMapLocationClient(App.getContext());
        locationClient.setLocationOption(option);
    }

    public void initLocation(boolean once, AMapLocationListener listener) {
        initLocation(once);
        locationClient.setLocationListener(listener);
        locationClient.startLocation();
    }
}
