// Stand-in for the AMap SDK used under Robolectric.
package com.amap.api.maps;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The state of one MapView: camera, markers, lines and the location layer. Every camera change
 * ends in onCameraChangeFinish. The location layer shows the device's last known fix (see
 * AMapLocationClient) and, in LOCATE mode, centres the camera on it.
 */
public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    final MapView view;
    final List<Marker> markers = Collections.synchronizedList(new ArrayList<>());
    final List<PolylineOptions> polylines = new ArrayList<>();
    CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    int mapType = MAP_TYPE_NORMAL;
    LatLng myLocation;
    OnMarkerClickListener markerClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnMyLocationChangeListener myLocationChangeListener;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private AMapLocationClient locationClient;
    private final UiSettings uiSettings = new UiSettings();

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        setCamera(update.position, true);
    }

    /**
     * Jumps at once and reports only onCameraChangeFinish, with no onCameraChange calls in
     * between, where the SDK animates the move.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    void setCamera(CameraPosition position, boolean finished) {
        camera = position;
        view.invalidate();
        if (cameraChangeListener != null) {
            if (finished) {
                cameraChangeListener.onCameraChangeFinish(position);
            } else {
                cameraChangeListener.onCameraChange(position);
            }
        }
    }

    public void setMapType(int type) {
        mapType = type;
        view.invalidate();
    }

    public void setMapTextZIndex(int zIndex) {
    }

    /** Safe from any thread. */
    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, view);
        markers.add(marker);
        view.postInvalidate();
        return marker;
    }

    public void addPolyline(PolylineOptions options) {
        polylines.add(options);
        view.invalidate();
    }

    /** Removes the markers and lines, and the location dot unless it is to be kept. */
    public void clear(boolean isKeepMyLocationOverlay) {
        markers.clear();
        polylines.clear();
        if (!isKeepMyLocationOverlay) {
            myLocation = null;
        }
        view.invalidate();
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    /**
     * The flag is ignored: false still starts a location request and leaves the dot shown, where
     * the SDK turns the location layer off.
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (locationClient == null) {
            locationClient = new AMapLocationClient(view.getContext());
            locationClient.setLocationListener(location -> {
                if (location.getErrorCode() != 0) {
                    return;
                }
                Bundle extras = new Bundle();
                extras.putInt("errorCode", 0);
                location.setExtras(extras);
                myLocation = new LatLng(location.getLatitude(), location.getLongitude());
                view.invalidate();
                if (myLocationStyle.getMyLocationType() == MyLocationStyle.LOCATION_TYPE_LOCATE) {
                    moveCamera(CameraUpdateFactory.newLatLngZoom(myLocation, camera.zoom));
                }
                if (myLocationChangeListener != null) {
                    myLocationChangeListener.onMyLocationChange(location);
                }
            });
        }
        locationClient.startLocation();
    }

    void destroy() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }
}
