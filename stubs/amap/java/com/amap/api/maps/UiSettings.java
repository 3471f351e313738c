// Stand-in for the AMap SDK used under Robolectric.
package com.amap.api.maps;

/** The stand-in draws no controls or logo, so these settings change nothing. */
public class UiSettings {
    public void setCompassEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setScaleControlsEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setZoomPosition(int position) {
    }

    public void setLogoPosition(int position) {
    }
}
