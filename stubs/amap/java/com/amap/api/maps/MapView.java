// Stand-in for the AMap SDK used under Robolectric.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.PolylineOptions;

import java.util.List;

/**
 * A plain view drawing the map's lines, markers (icon bitmap, else a circle, centred on the point)
 * and location dot on a linear projection around the camera target: 256 * 2^zoom pixels per 360
 * degrees. A drag pans the camera; a tap on a marker calls OnMarkerClickListener.
 */
public class MapView extends View {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius = 12 * getResources().getDisplayMetrics().density;
    private float downX, downY;
    private CameraPosition downCamera;
    private boolean dragging;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * This and the other lifecycle calls except onDestroy do nothing here; the SDK's MapView needs
     * them to create, resume, pause and save its map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map.destroy();
    }

    private Point toScreenLocation(LatLng point) {
        double scale = scale();
        return new Point((int) Math.round(getWidth() / 2.0 + (point.longitude - map.camera.target.longitude) * scale),
                (int) Math.round(getHeight() / 2.0 - (point.latitude - map.camera.target.latitude) * scale));
    }

    /**
     * Pixels per degree, used for both axes: at zoom 10 this is 256 * 1024 / 360 ≈ 728.2. The SDK
     * uses Web Mercator, which stretches latitude away from the equator, so points off the target
     * land elsewhere than on the real map.
     */
    private double scale() {
        return 256 * Math.pow(2, map.camera.zoom) / 360;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(map.mapType == AMap.MAP_TYPE_SATELLITE ? 0xFF3D5A3A : 0xFFF1EEE8);
        for (PolylineOptions line : map.polylines) {
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            List<LatLng> points = line.getPoints();
            for (int i = 1; i < points.size(); i++) {
                Point a = toScreenLocation(points.get(i - 1));
                Point b = toScreenLocation(points.get(i));
                canvas.drawLine(a.x, a.y, b.x, b.y, paint);
            }
        }
        synchronized (map.markers) {
            for (Marker marker : map.markers) {
                Point p = toScreenLocation(marker.getPosition());
                Bitmap icon = icon(marker);
                if (icon != null) {
                    // Icons are centred on the point, where the SDK's default marker anchor is the
                    // bottom centre of the icon.
                    canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight() / 2f, null);
                } else {
                    paint.setColor(0xFFE53935);
                    canvas.drawCircle(p.x, p.y, radius, paint);
                }
            }
        }
        if (map.myLocation != null) {
            Point p = toScreenLocation(map.myLocation);
            paint.setColor(0xFF1E88E5);
            canvas.drawCircle(p.x, p.y, radius / 2, paint);
        }
    }

    private Bitmap icon(Marker marker) {
        BitmapDescriptor icon = marker.getIcon();
        return icon == null ? null : icon.getBitmap(getContext());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downCamera = map.camera;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (dragging || Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                    LatLng target = new LatLng(downCamera.target.latitude + dy / scale(),
                            downCamera.target.longitude - dx / scale());
                    map.setCamera(new CameraPosition(target, downCamera.zoom, 0, 0), false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    map.setCamera(map.camera, true);
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP && map.markerClickListener != null) {
                    Marker marker = markerAt(event.getX(), event.getY());
                    if (marker != null) {
                        map.markerClickListener.onMarkerClick(marker);
                    }
                }
                break;
        }
        return true;
    }

    private Marker markerAt(float x, float y) {
        synchronized (map.markers) {
            for (int i = map.markers.size() - 1; i >= 0; i--) {
                Marker marker = map.markers.get(i);
                Point p = toScreenLocation(marker.getPosition());
                Bitmap icon = icon(marker);
                float halfW = icon == null ? radius : icon.getWidth() / 2f;
                float halfH = icon == null ? radius : icon.getHeight() / 2f;
                if (Math.abs(x - p.x) <= halfW && Math.abs(y - p.y) <= halfH) {
                    return marker;
                }
            }
        }
        return null;
    }
}
