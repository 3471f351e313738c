// Stand-in for the AMap SDK used under Robolectric.
package com.amap.api.location;

/** Accepted for the SDK's sake: the stand-in client reports once per startLocation whatever is set. */
public class AMapLocationClientOption {
    public AMapLocationClientOption setOnceLocation(boolean once) {
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        return this;
    }
}
