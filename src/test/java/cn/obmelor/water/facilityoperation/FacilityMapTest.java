/*
 * Drives the facility map activity on a natively drawn map and checks it by sampling rendered
 * pixels. Each station and outfall row from the server tables must get a marker in its type's
 * colour, and tapping a centred marker must open the matching detail dialog. Search must list
 * matching names, stations first and then outfalls, and a row click must open the right record.
 * The layer dialog must switch between satellite and normal tiles, and the location button must
 * centre on a last-known GPS fix. Every test starts with openMap, which signs in before building
 * the activity; the helpers centre the camera, render the view to read a pixel, and synthesise a
 * tap.
 */
package cn.obmelor.water.facilityoperation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.obmelor.water.AppTestBase;
import cn.obmelor.water.R;
import cn.obmelor.water.facilityoperation.activity.DeviceMapActivity;
import cn.obmelor.water.facilityoperation.activity.MapDrainageDetailDialog;
import cn.obmelor.water.facilityoperation.activity.MapStationDetailDialog;
import cn.obmelor.water.facilityoperation.dialog.LayerDialog;
import cn.obmelor.water.facilityoperation.dialog.SearchFacilityDialog;
import cn.obmelor.water.util.PositionUtils;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The facility map, and the two index rules its dialogs rest on. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FacilityMapTest extends AppTestBase {
    /** Marker icon colours (drawable routinestation, keystation, drainageoutlet) and the stand-in's location dot. */
    private static final int ROUTINE = 0xFF1E88E5, KEY = 0xFFE53935, OUTFALL = 0xFF43A047, DOT = 0xFF1E88E5;

    /**
     * Set by openMap; every helper below reads these two fields.
     */
    private DeviceMapActivity map;
    private MapView mapView;

    private void openMap() {
        signIn();
        map = Robolectric.buildActivity(DeviceMapActivity.class).setup().get();
        mapView = map.findViewById(R.id.mapview);
    }

    /**
     * Rows come back in table order, which the search tests rely on when they compare ordered
     * lists.
     */
    private List<JsonObject> table(String name) {
        return server.rows(name, row -> true);
    }

    private int pixel(int x, int y) {
        // A fresh bitmap is rendered on every call, so waitFor can poll this until the tiles and
        // markers have actually been drawn.
        Bitmap bitmap = Bitmap.createBitmap(mapView.getWidth(), mapView.getHeight(), Bitmap.Config.ARGB_8888);
        mapView.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    private int center() {
        return pixel(mapView.getWidth() / 2, mapView.getHeight() / 2);
    }

    /** Centres the map on a facility at zoom 18, where no other marker is in reach. */
    private void centreOn(JsonObject facility) {
        // The stored longitude and latitude go through wgs84togcj02 before the camera moves.
        // LatLng takes latitude first, so the converted pair is swapped here.
        PositionUtils.Point p = PositionUtils.wgs84togcj02(facility.get("longitude").getAsDouble(), facility.get("latitude").getAsDouble());
        mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(p.lat, p.lng), 18));
    }

    /** Taps the map centre and returns the dialog it opened. */
    private Dialog tapCentre() {
        // The down and up events share the centre point and sit 50 ms apart, forming a tap. idle
        // then runs the queued click handling before the latest dialog is read.
        long t = SystemClock.uptimeMillis();
        float x = mapView.getWidth() / 2f, y = mapView.getHeight() / 2f;
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private SearchFacilityDialog search(String s) {
        EditText et = map.findViewById(R.id.search_et);
        et.setText(s);
        // Fires the search action directly, as the keyboard would. The dialog appears only after
        // the search answers, so it is polled for.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SearchFacilityDialog);
        return (SearchFacilityDialog) ShadowDialog.getLatestDialog();
    }

    private static void clickRow(Dialog dialog, int i) {
        ListView list = dialog.findViewById(R.id.listview);
        // Passes the adapter's own row view, so the click listener sees the same position and view
        // a user tap would.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }

    @Test
    public void eachFacilityHasAMarkerWhoseTapOpensItsRecord() {
        openMap();
        for (JsonObject station : table("stations")) {
            // monitor_type 2 is drawn with the routine colour and labelled 常规站. Any other value
            // gets the key colour and 重点站.
            boolean routine = station.get("monitor_type").getAsInt() == 2;
            centreOn(station);
            // Waiting for the marker's colour at the centre ensures the marker is drawn before it
            // is tapped.
            waitFor(() -> center() == (routine ? ROUTINE : KEY));
            Dialog dialog = tapCentre();
            assertTrue(dialog instanceof MapStationDetailDialog);
            assertEquals(station.get("name").getAsString(), text(dialog, R.id.name_tv));
            assertEquals("类型:" + (routine ? "常规站" : "重点站"), text(dialog, R.id.type_tv));
            dialog.dismiss();
        }
        for (JsonObject outfall : table("outfalls")) {
            centreOn(outfall);
            waitFor(() -> center() == OUTFALL);
            Dialog dialog = tapCentre();
            assertTrue(dialog instanceof MapDrainageDetailDialog);
            assertEquals(outfall.get("name").getAsString(), text(dialog, R.id.name_tv));
            // Outfall dialogs hide the type line rather than showing one.
            assertEquals(View.GONE, dialog.findViewById(R.id.type_tv).getVisibility());
            dialog.dismiss();
        }
    }

    @Test
    public void searchListsOnlyMatchingNamesAndEmptySearchDoesNothing() {
        openMap();
        // With the search box still empty, clicking search must not open a search dialog.
        map.findViewById(R.id.search).performClick();
        idle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof SearchFacilityDialog);

        SearchFacilityDialog dialog = search("沱河");
        ListView list = dialog.findViewById(R.id.listview);
        List<String> expected = new ArrayList<>();
        // The expected list holds every matching station and then every matching outfall, each in
        // table order, so the shown list must keep that order too.
        for (String kind : new String[]{"stations", "outfalls"}) {
            for (JsonObject f : table(kind)) {
                if (f.get("name").getAsString().contains("沱河")) expected.add(f.get("name").getAsString());
            }
        }
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            shown.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.name)).getText().toString());
        }
        assertEquals(expected, shown);
    }

    @Test
    public void layerSwitchesSatelliteAndLocationCentresOnTheFix() {
        openMap();
        // A pixel two in from the bottom-left corner serves as the sample of the base tiles.
        int normal = pixel(2, mapView.getHeight() - 2);
        map.findViewById(R.id.layer).performClick();
        LayerDialog layer = (LayerDialog) ShadowDialog.getLatestDialog();
        layer.findViewById(R.id.satellite_tv).performClick();
        // Choosing a layer also dismisses the dialog.
        assertFalse(layer.isShowing());
        int satellite = pixel(2, mapView.getHeight() - 2);
        assertNotEquals(normal, satellite);
        map.findViewById(R.id.layer).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.normal_tv).performClick();
        // Switching back to normal must restore exactly the first sampled colour.
        assertEquals(normal, pixel(2, mapView.getHeight() - 2));

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(34.5);
        fix.setLongitude(118.0);
        Context app = RuntimeEnvironment.getApplication();
        // The fix is placed on the shadow location manager and both location permissions are
        // granted before the click, so the location button can read them.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        shadowOf(map.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        map.findViewById(R.id.location).performClick();
        // The dot colour at the centre shows the camera has moved to the fix.
        waitFor(() -> center() == DOT);
        // Twelve pixels right of the centre must show the plain base-tile colour again, so nothing
        // but the dot is drawn around the fix.
        assertEquals(normal, pixel(mapView.getWidth() / 2 + 12, mapView.getHeight() / 2));
    }

    @Test
    public void searchRowIndexMapsToStationThenOutfall() {
        openMap();
        List<JsonObject> hits = new ArrayList<>();
        int stations = 0;
        for (JsonObject f : table("stations")) {
            if (f.get("name").getAsString().contains("沱河")) hits.add(f);
        }
        // stations is where outfall hits begin in the list: rows below it are stations, the rest
        // outfalls.
        stations = hits.size();
        for (JsonObject f : table("outfalls")) {
            if (f.get("name").getAsString().contains("沱河")) hits.add(f);
        }
        // Both kinds must have hits so both sides of the index rule are exercised. For example,
        // with 2 matching stations and 3 matching outfalls, rows 0 and 1 open station dialogs and
        // rows 2 to 4 open outfall dialogs.
        assertTrue(stations > 0 && hits.size() > stations);
        for (int i = 0; i < hits.size(); i++) {
            // Each row gets a fresh search, so no click depends on what the previous detail dialog
            // left behind.
            clickRow(search("沱河"), i);
            Dialog detail = ShadowDialog.getLatestDialog();
            assertTrue(i < stations ? detail instanceof MapStationDetailDialog : detail instanceof MapDrainageDetailDialog);
            assertEquals(hits.get(i).get("name").getAsString(), text(detail, R.id.name_tv));
            detail.dismiss();
        }
    }

    @Test
    public void markerKeepsItsRecordAfterASearch() {
        openMap();
        List<JsonObject> outfalls = table("outfalls");
        // After a search has filled the result list, tapping this marker must still open its own
        // outfall record.
        JsonObject last = outfalls.get(outfalls.size() - 1);
        centreOn(last);
        waitFor(() -> center() == OUTFALL);
        search(last.get("name").getAsString()).dismiss();
        Dialog dialog = tapCentre();
        assertTrue(dialog instanceof MapDrainageDetailDialog);
        assertEquals(last.get("name").getAsString(), text(dialog, R.id.name_tv));
    }
}
