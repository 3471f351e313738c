// Stand-in for the AMap SDK used under Robolectric.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

/**
 * Reverse geocoding without a map server: answers on the main thread with code 1000 and the
 * nearest of a few places around 宿州 (approximate coordinates).
 */
public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    private static final String[] PLACES = {"埇桥区三八街道", "埇桥区南关街道", "埇桥区道东街道",
            "埇桥区宿州站", "埇桥区宿州东站", "埇桥区新汴河景区", "埇桥区符离镇"};
    private static final double[][] POINTS = {{33.6330, 116.9790}, {33.6190, 116.9800}, {33.6420, 117.0000},
            {33.6450, 117.0120}, {33.6370, 117.0560}, {33.6080, 116.9700}, {33.7900, 116.9850}};
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The query's radius and coordinate type are ignored, and any point, however far away, gets
     * one of the listed places; the SDK asks its server and can answer with other codes.
     */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        LatLonPoint point = query.getPoint();
        int nearest = 0;
        double best = Double.MAX_VALUE;
        for (int i = 0; i < POINTS.length; i++) {
            double dLat = POINTS[i][0] - point.getLatitude();
            double dLng = POINTS[i][1] - point.getLongitude();
            if (dLat * dLat + dLng * dLng < best) {
                best = dLat * dLat + dLng * dLng;
                nearest = i;
            }
        }
        RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress("安徽省宿州市" + PLACES[nearest]));
        handler.post(() -> listener.onRegeocodeSearched(result, 1000));
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
