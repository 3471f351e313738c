// Stand-in for the AMap SDK used under Robolectric.
package com.amap.api.maps.model;

import android.view.View;

public class Marker {
    private final BitmapDescriptor icon;
    private final View map;
    private volatile LatLng position;
    private Object object;

    public Marker(MarkerOptions options, View map) {
        this.icon = options.getIcon();
        this.position = options.getPosition();
        this.map = map;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        map.postInvalidate();
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
