/*
 * Drives the river patrol screen end to end against the test server and checks the rows it stores
 * in the patrol_rivers, problems and routes tables. startPatrol signs in, waits for the river list
 * and the user, picks the second river and confirms the start. The tests then fill the report
 * form, pick an address, shoot or delete photos, report and end the patrol. Other tests cover the
 * address picker's result and the route-upload alarm that AppService schedules while a patrol
 * runs. last reads the newest row of a table; tests call it after waiting for that table to grow.
 */
package cn.obmelor.water.mobilepatrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import cn.obmelor.water.R;
import cn.obmelor.water.config.Constant;
import cn.obmelor.water.mobilepatrol.activity.RiverAdminPatrolActivity;
import cn.obmelor.water.mobilepatrol.activity.SelectAddressActivity;
import cn.obmelor.water.mobilepatrol.presenter.RiverAdminPatrolPresenter;
import cn.obmelor.water.service.AppService;

import com.amap.api.maps.MapView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import waterserver.Faults;

/** River patrol, report location and route upload, and the report form's rules. */
public class RiverPatrolTest extends PatrolTestBase {

    /** Opens the patrol screen, picks the second river (沱河) and starts. */
    private RiverAdminPatrolActivity startPatrol() {
        RiverAdminPatrolActivity a = open(RiverAdminPatrolActivity.class, null);
        // the user (needed by a report) and the patrol state with the rivers answer in either order
        waitFor(() -> rows(a, R.id.recycleview) == 3
                && ReflectionHelpers.<RiverAdminPatrolPresenter>getField(a, "mPresenter").getUser() != null);
        // Row 1 is the second of the three rivers; the first test expects it to be 沱河 with
        // water_id 2.
        row(a, R.id.recycleview, 1).performClick();
        a.findViewById(R.id.start_tv).performClick();
        confirm();
        // mid_rl turning visible is how the test knows the started state is shown.
        waitFor(() -> a.findViewById(R.id.mid_rl).getVisibility() == View.VISIBLE);
        return a;
    }

    private JsonObject last(String table) {
        // An empty table gives index -1 here, and get throws.
        return server.table(table).get(server.table(table).size() - 1).getAsJsonObject();
    }

    private void report(Activity a) {
        a.findViewById(R.id.report_tv).performClick();
        confirm();
    }

    @Test
    public void patrolStartsReportsAProblemWithAddressAndPhotoAndEnds() throws Exception {
        RiverAdminPatrolActivity a = startPatrol();
        // The same object is read again after the patrol ends, where its status is expected to
        // have moved from 1 to 2 without being fetched anew. The test therefore relies on the
        // server table holding this very object.
        JsonObject patrol = last("patrol_rivers");
        assertEquals(1, patrol.get("user_id").getAsInt());
        assertEquals(2, patrol.get("water_id").getAsInt());
        assertEquals(1, patrol.get("status").getAsInt());
        assertEquals("沱河", text(a, R.id.river_tv));

        // The form is checked in order. With an empty title the report is refused with 没有填写标题, and
        // only once a title is set does the missing photo give 没有图片.
        report(a);
        assertEquals("没有填写标题", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.title_et)).setText("河面漂浮物");
        report(a);
        assertEquals("没有图片", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.addr_ll).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(SelectAddressActivity.class.getName(), pick.intent.getComponent().getClassName());
        // Result code 1 with address, lng and lat extras matches what the address picker returns
        // in the picker test below.
        shadowOf(a).receiveResult(pick.intent, 1,
                new Intent().putExtra("address", "沱河桥附近").putExtra("lng", 116.95).putExtra("lat", 33.64));
        assertEquals("沱河桥附近", text(a, R.id.addr_tv));
        // pic_rv holds each photo followed by one add cell: one row before any photo, three after
        // two photos. Position 0 is the add cell here.
        row(a, R.id.pic_rv, 0).findViewById(R.id.pic_iv).performClick();
        shoot(a, 40);
        report(a);
        // The problems table starts with one row, so a size of 2 marks this report as stored.
        waitFor(() -> server.table("problems").size() == 2);
        JsonObject problem = last("problems");
        assertEquals(patrol.get("id").getAsInt(), problem.get("p_river_id").getAsInt());
        assertEquals("河面漂浮物", problem.get("title").getAsString());
        assertEquals(116.95, problem.get("longitude").getAsDouble(), 1e-9);
        assertEquals("管理员", problem.get("river_sir").getAsString());
        assertTrue(problem.get("pics").getAsString().contains("/pic/river_patrol/"));

        a.findViewById(R.id.end_tv).performClick();
        confirm();
        waitFor(a::isFinishing);
        assertEquals(2, patrol.get("status").getAsInt());
        // The second screen is built without open, so no new sign-in happens. start_ll being
        // visible shows that no patrol is running any more.
        RiverAdminPatrolActivity again = Robolectric.buildActivity(RiverAdminPatrolActivity.class).setup().get();
        waitFor(() -> rows(again, R.id.recycleview) == 3);
        assertEquals(View.VISIBLE, again.findViewById(R.id.start_ll).getVisibility());
    }

    @Test
    public void aPhotoNotSavedOrNotUploadedIsNotReported() throws Exception {
        RiverAdminPatrolActivity a = startPatrol();
        ((EditText) a.findViewById(R.id.title_et)).setText("河面漂浮物");
        row(a, R.id.pic_rv, 0).findViewById(R.id.pic_iv).performClick();
        // Without write permission the photo is not kept. The list stays at its single add cell,
        // and the report is refused for lack of a picture.
        shoot(a, 40, false);
        assertEquals(1, rows(a, R.id.pic_rv));
        report(a);
        assertEquals("没有图片", ShadowToast.getTextOfLatestToast());

        row(a, R.id.pic_rv, 0).findViewById(R.id.pic_iv).performClick();
        shoot(a, 40);
        // The upload now answers ret 0. The screen must show the server's msg, and the problems
        // table must stay at its one original row.
        Faults.answer(server, "/tools/upload/pic", "{\"ret\":0,\"msg\":\"上传失败\"}");
        report(a);
        waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.table("problems").size());
    }

    @Test
    public void addressPickerReturnsTheDraggedCentreWithItsAddress() {
        SelectAddressActivity s = open(SelectAddressActivity.class, null);
        // Going back before any position is chosen only shows a toast.
        s.findViewById(R.id.back).performClick();
        assertEquals("请选择位置", ShadowToast.getTextOfLatestToast());
        MapView map = s.findViewById(R.id.mapview);
        long t = SystemClock.uptimeMillis();
        // A 40 ms drag from (100,100) to (160,140) moves the map centre, and the lng and lat
        // labels follow it.
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 160, 140, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 160, 140, 0));
        String lng = text(s, R.id.lng).replace("经度：", "");
        s.findViewById(R.id.back).performClick();
        waitFor(s::isFinishing);
        Intent result = shadowOf(s).getResultIntent();
        assertEquals(1, shadowOf(s).getResultCode());
        assertEquals(Double.parseDouble(lng), result.getDoubleExtra("lng", 0), 1e-9);
        // The latitude is compared as the string "" + double, so the label must show the double in
        // its default toString form.
        assertEquals(text(s, R.id.lat).replace("纬度：", ""), "" + result.getDoubleExtra("lat", 0));
        assertTrue(result.getStringExtra("address").endsWith("附近"));
    }

    @Test
    public void routeUploadAlarmRunsWhilePatrollingAndIsCancelledAtTheEnd() {
        Application app = RuntimeEnvironment.getApplication();
        // Location permission and a last known GPS fix at 116.983, 33.642 are set before
        // AppService is created. A route row with that longitude therefore shows that the fired
        // alarm uploaded this fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(116.983);
        fix.setLatitude(33.642);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Robolectric.buildService(AppService.class).create();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

        RiverAdminPatrolActivity a = startPatrol();
        int patrol = last("patrol_rivers").get("id").getAsInt();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The repeating alarm's interval is 100000 ms, and its intent carries the action
        // upload_location.
        assertEquals(100000, alarm.interval);
        assertEquals("upload_location", shadowOf(alarm.operation).getSavedIntent().getAction());
        alarms.fireAlarm(alarm);
        waitFor(() -> !rowsOf("routes", r -> r.get("longitude").getAsDouble() == 116.983).isEmpty());
        assertEquals(patrol, last("routes").get("p_river_id").getAsInt());

        a.findViewById(R.id.end_tv).performClick();
        confirm();
        waitFor(a::isFinishing);
        // Ending the patrol must cancel the alarm, leaving none scheduled.
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void eachProblemLabelSendsItsType() throws Exception {
        RiverAdminPatrolActivity a = startPatrol();
        ((EditText) a.findViewById(R.id.title_et)).setText("问题");
        row(a, R.id.pic_rv, 0).findViewById(R.id.pic_iv).performClick();
        shoot(a, 40);
        // Types 1 to 5 sit at list positions 0 to 4. Title and photo stay filled between reports,
        // and each report adds one problem row. After type t the table holds t + 1 rows; for
        // example, type 3 waits for 4.
        for (int type = 1; type <= 5; type++) {
            a.findViewById(R.id.sort_ll).performClick();
            ListView labels = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
            labels.performItemClick(labels.getAdapter().getView(type - 1, null, labels), type - 1, type - 1);
            assertEquals(labels.getAdapter().getItem(type - 1), text(a, R.id.sort_tv));
            report(a);
            // The loop variable changes, so the lambda needs this separate effectively final copy.
            int sent = type + 1;
            waitFor(() -> server.table("problems").size() == sent);
            assertEquals(type, last("problems").get("problem_type").getAsInt());
        }
    }

    @Test
    public void deletingAPhotoDropsItsPathSoTheOtherIsSent() throws Exception {
        RiverAdminPatrolActivity a = startPatrol();
        ((EditText) a.findViewById(R.id.title_et)).setText("两张照片");
        row(a, R.id.pic_rv, 0).findViewById(R.id.pic_iv).performClick();
        shoot(a, 20);
        // These are the file names present after the first shot. The single uploaded path must
        // match none of them, so it must be the second photo.
        Set<String> first = new HashSet<>(Arrays.asList(new File(Constant.photo_path).list()));
        row(a, R.id.pic_rv, 1).findViewById(R.id.pic_iv).performClick();
        shoot(a, 60);
        assertEquals(3, rows(a, R.id.pic_rv));
        // Deleting the photo at row 0 leaves the second photo and the add cell: 2 rows.
        row(a, R.id.pic_rv, 0).findViewById(R.id.delete_iv).performClick();
        assertEquals(2, rows(a, R.id.pic_rv));
        report(a);
        waitFor(() -> server.table("problems").size() == 2);
        JsonArray pics = JsonParser.parseString(last("problems").get("pics").getAsString()).getAsJsonArray();
        assertEquals(1, pics.size());
        // The greedy pattern removes everything up to the last "/" followed by digits and "_". For
        // example, "a/pic/river_patrol/17_x.jpg" becomes "x.jpg", the local file name.
        assertFalse(first.contains(pics.get(0).getAsString().replaceAll(".*/\\d+_", "")));
    }
}
