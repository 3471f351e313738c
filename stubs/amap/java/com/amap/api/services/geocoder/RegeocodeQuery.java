// Stand-in for the AMap SDK used under Robolectric.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/** Radius and coordinate type are accepted but not used by the stand-in. */
public class RegeocodeQuery {
    private final LatLonPoint point;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
