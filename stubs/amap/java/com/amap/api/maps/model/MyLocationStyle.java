// Stand-in for the AMap SDK used under Robolectric.
package com.amap.api.maps.model;

public class MyLocationStyle {
    /** Centre the map on the first fix. */
    public static final int LOCATION_TYPE_LOCATE = 1;
    private int type = LOCATION_TYPE_LOCATE;

    public MyLocationStyle myLocationType(int type) {
        this.type = type;
        return this;
    }

    public int getMyLocationType() {
        return type;
    }
}
