/*
 * Runs the app's own activities, service and startup under Robolectric against the WaterServer
 * started by AppTestBase. It checks login, tab and tile navigation, the server setting, location
 * upload and what startup creates. Tests act through view ids and performClick, then read results
 * from Robolectric shadows (started intents, toasts, dialogs), from SharedPreferences through
 * SPUtils and from the server's tables. HTTP answers arrive later, so tests that expect one use
 * waitFor to idle the main looper until a condition holds. Tests that expect no request sleep
 * briefly and idle before checking.
 */
package cn.obmelor.water.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import cn.obmelor.water.AppTestBase;
import cn.obmelor.water.MainActivity;
import cn.obmelor.water.R;
import cn.obmelor.water.StartActivity;
import cn.obmelor.water.config.ConfigManager;
import cn.obmelor.water.config.Constant;
import cn.obmelor.water.facilityoperation.activity.DeviceMapActivity;
import cn.obmelor.water.facilityoperation.activity.DeviceQueryActivity;
import cn.obmelor.water.facilityoperation.activity.FinishedWorkActivity;
import cn.obmelor.water.facilityoperation.activity.IssueReportActivity;
import cn.obmelor.water.facilityoperation.activity.TodoWorkActivity;
import cn.obmelor.water.login.activity.LoginUserActivity;
import cn.obmelor.water.mobilepatrol.activity.FinishPatrolActivity;
import cn.obmelor.water.mobilepatrol.activity.PatrolProblemActivity;
import cn.obmelor.water.mobilepatrol.activity.RiverAdminPatrolActivity;
import cn.obmelor.water.mobilepatrol.activity.StayPatrolActivity;
import cn.obmelor.water.notification.NotificationHelper;
import cn.obmelor.water.onlinemonitor.activity.AbnormalDataActivity;
import cn.obmelor.water.onlinemonitor.activity.HandledExceptionActivity;
import cn.obmelor.water.onlinemonitor.activity.HistoryTargetActivity;
import cn.obmelor.water.onlinemonitor.activity.OnlineTargetActivity;
import cn.obmelor.water.onlinemonitor.activity.PendingExceptionActivity;
import cn.obmelor.water.querystatistics.activity.DeviceStatisticsActivity;
import cn.obmelor.water.querystatistics.activity.PatrolStatisticsActivity;
import cn.obmelor.water.querystatistics.activity.PerformanceStatisticsActivity;
import cn.obmelor.water.querystatistics.activity.ReportStatisticsActivity;
import cn.obmelor.water.service.AppService;
import cn.obmelor.water.setting.ServerSettingActivity;
import cn.obmelor.water.util.SPUtils;

import com.google.gson.JsonObject;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import waterserver.WaterServer;

/** The app's core, run through the app's own classes against the replacement server. */
public class CoreJobsTest extends AppTestBase {

    /**
     * The Robolectric application, used for system services, queued service intents and granted
     * permissions.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Fills the login form and clicks login. The request this sends is answered later, so callers
     * must wait or idle before checking its effect.
     */
    private static void login(Activity login, String username, String password) {
        ((EditText) login.findViewById(R.id.username)).setText(username);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
    }

    @Test
    public void startShowsLoginThenGoodPasswordOpensMain() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Advances the main looper's clock by one second so the start screen's delayed step runs
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // getNextStartedService removes the intent from the queue, so each started service is
        // checked once.
        assertEquals(AppService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(LoginUserActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());

        // The login screen is built from the intent the start screen sent, as the system would
        // build it.
        LoginUserActivity login = Robolectric.buildActivity(LoginUserActivity.class, next).setup().get();
        login(login, "admin", "123456");
        // The login screen finishes only after the server's answer arrives, so waitFor polls for
        // it.
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // These three values are the ones signIn in AppTestBase writes for tests that skip the
        // form.
        assertNotNull(SPUtils.getStringFromSP(Constant.spkey_token));
        assertEquals("1", SPUtils.getStringFromSP(Constant.spkey_userid));
        assertEquals("admin", SPUtils.getStringFromSP(Constant.spkey_username));
    }

    @Test
    public void wrongPasswordToastsServerMessage() {
        LoginUserActivity login = Robolectric.buildActivity(LoginUserActivity.class).setup().get();
        login(login, "admin", "wrong");
        // The toast follows the HTTP answer, so the test waits for it; its text is the server's
        // own message.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // No token is written when the login fails.
        assertNull(SPUtils.getStringFromSP(Constant.spkey_token));
    }

    @Test
    public void emptyFieldToastsWithoutRequest() throws Exception {
        LoginUserActivity login = Robolectric.buildActivity(LoginUserActivity.class).setup().get();
        login(login, "admin", "");
        // Sleeps and idles so that a request, had one been sent, could answer. A toast count of
        // exactly 1 then proves only the validation toast appeared.
        Thread.sleep(300);
        idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void tabsSwitchPagesAndBackClosesAll() {
        // MainActivity is opened as a signed-in user, without going through the login form.
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.viewPager);
        // Paired by index with pages: tab_task shows page 1, tab_user page 2 and tab_main page 0.
        int[] tabs = {R.id.tab_task, R.id.tab_user, R.id.tab_main};
        int[] pages = {1, 2, 0};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            idle();
            assertEquals(pages[i], pager.getCurrentItem());
            assertTrue(main.findViewById(tabs[i]).isSelected());
            // The next tab in the array must be unselected; (i + 1) % 3 wraps, so for tab_main at
            // i = 2 it checks tab_task.
            assertFalse(main.findViewById(tabs[(i + 1) % 3]).isSelected());
        }
        // Back on the main screen, even after the tab changes above, must finish it.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void eachTileOpensItsScreen() {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tiles are clicked after switching to the task tab's page.
        main.findViewById(R.id.tab_task).performClick();
        idle();
        int[] tiles = {R.id.todo_list, R.id.work_order, R.id.facility_map, R.id.issue_report, R.id.equipment_inquiry,
                R.id.unhandled_exception, R.id.abnormal_data, R.id.handled_exception, R.id.online_target, R.id.history_target,
                R.id.patrol_river, R.id.stay_patrol, R.id.inspected, R.id.inspection_problem,
                R.id.equipment_count, R.id.inspection_count, R.id.performance_count, R.id.complaint_report};
        // Paired by index with tiles: 18 ids and 18 screens, so the two arrays must change
        // together.
        Class<?>[] screens = {TodoWorkActivity.class, FinishedWorkActivity.class, DeviceMapActivity.class, IssueReportActivity.class, DeviceQueryActivity.class,
                PendingExceptionActivity.class, AbnormalDataActivity.class, HandledExceptionActivity.class, OnlineTargetActivity.class, HistoryTargetActivity.class,
                RiverAdminPatrolActivity.class, StayPatrolActivity.class, FinishPatrolActivity.class, PatrolProblemActivity.class,
                DeviceStatisticsActivity.class, PatrolStatisticsActivity.class, PerformanceStatisticsActivity.class, ReportStatisticsActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Each opened screen is created and set up from its intent and the looper is idled, so
            // a crash in its start-up or first posted work fails the test.
            Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup();
            idle();
        }
    }

    @Test
    public void shakeOpensServerSettingAndNextLoginUsesIt() throws Exception {
        // The accelerometer must be registered before the login screen is created, so the screen
        // finds one when it starts listening.
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        LoginUserActivity login = Robolectric.buildActivity(LoginUserActivity.class).setup().get();
        SensorManager sensors = (SensorManager) login.getSystemService(Context.SENSOR_SERVICE);
        // Two readings 100 ms apart in looper time, 0 then 40 on every axis, form the jump the
        // test relies on to count as a shake.
        for (float value : new float[]{0, 40}) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[]{value, value, value}).build());
        }
        // The shake must have started a screen, which is then built as ServerSettingActivity.
        Intent intent = shadowOf(login).getNextStartedActivity();
        ServerSettingActivity setting = Robolectric.buildActivity(ServerSettingActivity.class, intent).setup().get();
        EditText port = setting.findViewById(R.id.port);
        // The form starts from the address and port that AppTestBase stored.
        assertEquals("127.0.0.1", ((EditText) setting.findViewById(R.id.ip)).getText().toString());
        assertEquals(String.valueOf(server.port()), port.getText().toString());

        // A new server on a new port replaces the old one, which is stopped, so the later login
        // can only succeed through the new setting. Assigning server means stopServer stops the
        // new one.
        WaterServer old = server;
        server = WaterServer.start(0);
        old.stop();
        port.setText(String.valueOf(server.port()));
        setting.findViewById(R.id.confirm).performClick();
        // Confirming opens a dialog whose OK button saves the setting and closes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        assertTrue(setting.isFinishing());
        // ConfigManager.getServer now joins the stored address and the new port.
        assertEquals("http://127.0.0.1:" + server.port(), ConfigManager.getServer());

        // The login screen opened before the shake, still alive, must now reach the new server.
        login(login, "admin", "123456");
        waitFor(login::isFinishing);
    }

    @Test
    public void uploadBroadcastSendsTheFixAndNothingWithoutOne() throws Exception {
        // Fine location is granted before the service is created.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Only onCreate runs, with no start command, and the broadcasts below must still be
        // handled.
        Robolectric.buildService(AppService.class).create();
        // Counts the rows already in routes, so only new ones are checked.
        int before = server.table("routes").size();
        app.sendBroadcast(new Intent("upload_location"));
        idle();
        Thread.sleep(300);
        idle();
        // With no last known fix, the broadcast must add no row; the sleep gives a request time to
        // arrive.
        assertEquals(before, server.table("routes").size());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(116.98);
        fix.setLatitude(33.64);
        // Sets the last known GPS fix that the service reads on the next broadcast.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        app.sendBroadcast(new Intent("upload_location"));
        // One new row must arrive for the one broadcast.
        waitFor(() -> server.table("routes").size() == before + 1);
        // The new row sits at index before, after the existing ones.
        JsonObject point = server.table("routes").get(before).getAsJsonObject();
        // Stored unchanged to within 1e-9. The point lies inside the China box in PositionUtils,
        // so a WGS-84 to GCJ-02 conversion would have moved it; none is applied on the way.
        assertEquals(116.98, point.get("longitude").getAsDouble(), 1e-9);
        assertEquals(33.64, point.get("latitude").getAsDouble(), 1e-9);
    }

    @Test
    public void startUpCreatesDatabaseCrashLogChannelAndForegroundService() throws Exception {
        // app.db must already exist when the test begins, so startup creates it; it is opened
        // read-only.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("app.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor tables = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name IN ('Contact','FunctionMenu')", null)) {
            // Expects schema version 3 with both the Contact and FunctionMenu tables.
            assertEquals(3, db.getVersion());
            assertEquals(2, tables.getCount());
        }

        // An uncaught exception on a fresh thread must reach the app's default handler, which
        // writes it to a file.
        Thread thread = new Thread(() -> {
            throw new IllegalStateException("crash for the log");
        });
        thread.start();
        thread.join();
        // Expects exactly one file under files/crash, holding the exception's message; listFiles
        // gives null when the folder is missing, failing the test.
        File[] logs = new File(app.getFilesDir(), "crash").listFiles();
        assertEquals(1, logs.length);
        assertTrue(new String(java.nio.file.Files.readAllBytes(logs[0].toPath())).contains("crash for the log"));

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel must exist before any service is created.
        assertNotNull(notifications.getNotificationChannel(NotificationHelper.CHANNEL_ID));
        AppService service = Robolectric.buildService(AppService.class).create().get();
        // Creating AppService alone puts it in the foreground with notification id 8888 on that
        // channel.
        assertEquals(8888, shadowOf(service).getLastForegroundNotificationId());
        assertEquals(NotificationHelper.CHANNEL_ID, shadowOf(service).getLastForegroundNotification().getChannelId());
    }
}
