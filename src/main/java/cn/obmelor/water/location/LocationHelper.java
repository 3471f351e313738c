/*
 * Process-wide GPS listener. getInstance creates it once with the application context.
 * startRequestLocationUpdates registers it with the GPS provider when fine location permission is
 * held, and stopListener unregisters it. Each fix is only written to the debug log; the provider
 * callbacks do nothing.
 */
package cn.obmelor.water.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import cn.obmelor.water.util.LogUtils;
import cn.obmelor.water.util.PermissionUtils;

/**
 * Keeps GPS updates running while the service lives, provided fine location is granted.
 */
public class LocationHelper implements LocationListener {
    private static final String TAG = "LocationHelper";
    private static LocationHelper instance;
    private final Context context;
    private final LocationManager locationManager;

    private LocationHelper(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationHelper getInstance(Context context) {
        if (instance == null) {
            // Using the application context keeps the long-lived single instance from holding on
            // to an activity.
            instance = new LocationHelper(context.getApplicationContext());
        }
        return instance;
    }

    @SuppressLint("MissingPermission")
    public void startRequestLocationUpdates() {
        // Without the permission the call does nothing and no updates arrive, with no error
        // reported.
        if (PermissionUtils.checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Asks for fixes at most every 10000 ms and after about 10 m of movement.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000, 10, this);
        }
    }

    public void stopListener() {
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        LogUtils.debug(TAG, "location:" + location.getLongitude() + "|" + location.getLatitude());
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
