// Stand-in for the AMap SDK used under Robolectric.
package com.amap.api.location;

import android.location.Location;

/** A fix from the device's LocationManager, or a failure at 0/0 with a non-zero error code. */
public class AMapLocation extends Location {
    private final int errorCode;
    private final String errorInfo;

    AMapLocation(Location fix) {
        super(fix);
        errorCode = 0;
        errorInfo = "success";
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    /** No address service here. */
    public String getAddress() {
        return "";
    }
}
