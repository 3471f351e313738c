// Stand-in for the AMap SDK used under Robolectric.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
