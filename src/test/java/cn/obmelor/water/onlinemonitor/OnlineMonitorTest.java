/*
 * Tests the online monitor screens against the server's orders, records and monitor_focus tables.
 * Each test computes what a screen should show from those tables with the same filters the screen
 * is expected to apply, then waits until the lists or labels match. pending() defines a pending
 * order as handle_user_id 1, situation_type_id 2 and progress 2. Several tests change the server
 * tables, or force failures with Faults, a held server lock or a bad port, before a screen is
 * opened, so that the screen's first requests already see the change.
 */
package cn.obmelor.water.onlinemonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.obmelor.water.AppTestBase;
import cn.obmelor.water.R;
import cn.obmelor.water.config.ConfigManager;
import cn.obmelor.water.onlinemonitor.activity.AbnormalDataActivity;
import cn.obmelor.water.onlinemonitor.activity.HandledExceptionActivity;
import cn.obmelor.water.onlinemonitor.activity.HistoryTargetActivity;
import cn.obmelor.water.onlinemonitor.activity.HistoryTargetActivity2;
import cn.obmelor.water.onlinemonitor.activity.OnlineTargetActivity;
import cn.obmelor.water.onlinemonitor.activity.PendingExceptionActivity;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import waterserver.Faults;

/** The online monitor screens, and the rules they rest on. */
public class OnlineMonitorTest extends AppTestBase {

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        signIn();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static int rows(Activity a, int list) {
        return ((RecyclerView) a.findViewById(list)).getAdapter().getItemCount();
    }

    /**
     * Scrolling and idling let the row get laid out; without them findViewHolderForAdapterPosition
     * can return null.
     */
    private View row(Activity a, int list, int position) {
        RecyclerView rv = a.findViewById(list);
        rv.scrollToPosition(position);
        idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private List<JsonObject> rowsOf(String table, Predicate<JsonObject> keep) {
        return server.rows(table, keep);
    }

    /**
     * A missing key makes JsonObject.get return null, and getAsInt then throws.
     */
    private static int i(JsonObject o, String key) {
        return o.get(key).getAsInt();
    }

    private void search(Activity a, String s) {
        ((EditText) a.findViewById(R.id.search_et)).setText(s);
        a.findViewById(R.id.search).performClick();
    }

    private List<JsonObject> pending() {
        return rowsOf("orders", o -> i(o, "handle_user_id") == 1 && i(o, "situation_type_id") == 2 && i(o, "progress") == 2);
    }

    /**
     * Adds n rows that all satisfy pending(), with ids firstId to firstId + n - 1. An n of zero or
     * less adds nothing.
     */
    private void addPendingOrders(int n, int firstId) {
        for (int k = 0; k < n; k++) {
            JsonObject o = new JsonObject();
            o.addProperty("id", firstId + k);
            o.addProperty("name", "测试异常" + k);
            o.addProperty("code", "T" + k);
            o.addProperty("createtime", "2020-01-01 08:00:00");
            o.addProperty("progress", 2);
            o.addProperty("situation_type_id", 2);
            o.addProperty("handle_user_id", 1);
            server.table("orders").add(o);
        }
    }

    @Test
    public void pendingOrderIsFoundAndAccepted() {
        PendingExceptionActivity a = open(PendingExceptionActivity.class, null);
        int all = pending().size();
        // The full list is expected before any search, so all is taken from the server first.
        waitFor(() -> rows(a, R.id.list_rv) == all);

        search(a, "护坡");
        waitFor(() -> rows(a, R.id.list_rv) == 1);
        assertEquals("宿蒙大沟1号护坡破损", text(row(a, R.id.list_rv, 0), R.id.name_tv));

        row(a, R.id.list_rv, 0).performClick();
        // Accepting the only match moves order 6 from progress 2 to 3. That takes it out of
        // pending(), so the list and the server both drop by one.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        waitFor(() -> rows(a, R.id.list_rv) == 0);
        assertEquals(3, i(rowsOf("orders", o -> i(o, "id") == 6).get(0), "progress"));
        assertEquals(all - 1, pending().size());
    }

    @Test
    public void abnormalSearchNarrowsAndEmptySearchListsAll() {
        AbnormalDataActivity a = open(AbnormalDataActivity.class, null);
        waitFor(() -> rows(a, R.id.list_rv) > 0);
        int all = rows(a, R.id.list_rv);
        // The 氨氮 search is expected to list exactly the records whose nh3n exceeds 1.0. An empty
        // search must restore the full count.
        int highAmmonia = rowsOf("records", r -> r.get("nh3n").getAsDouble() > 1.0).size();

        search(a, "氨氮");
        waitFor(() -> rows(a, R.id.list_rv) == highAmmonia);
        assertTrue(text(row(a, R.id.list_rv, 0), R.id.info_tv).startsWith("氨氮:"));

        search(a, "");
        waitFor(() -> rows(a, R.id.list_rv) == all);
    }

    @Test
    public void handledTabsListMyOrdersAndPatrolProblems() {
        // The first order is set to progress 3 before the screen loads. The loop then looks for a
        // row showing GD0001 as 处理中 without depending on its position.
        server.table("orders").get(0).getAsJsonObject().addProperty("progress", 3);
        HandledExceptionActivity a = open(HandledExceptionActivity.class, null);
        int mine = rowsOf("orders", o -> i(o, "handle_user_id") == 1).size();
        waitFor(() -> rows(a, R.id.list_rv) == mine);
        boolean found = false;
        for (int k = 0; k < mine; k++) {
            View v = row(a, R.id.list_rv, k);
            found |= text(v, R.id.info_tv).equals("运维编号:GD0001") && text(v, R.id.status_tv).equals("处理中");
        }
        assertTrue(found);

        a.findViewById(R.id.patrol_tab).performClick();
        waitFor(() -> rows(a, R.id.list_rv) == 3);
        assertEquals("排口堵塞,污水溢流", text(row(a, R.id.list_rv, 0), R.id.status_tv));
    }

    @Test
    public void followAndUnfollowAnIndicatorOfTheStation() {
        OnlineTargetActivity a = open(OnlineTargetActivity.class, null);
        waitFor(() -> rows(a, R.id.target_rv) == 4);
        assertEquals("宿蒙大沟1号监测站", ((TextView) a.findViewById(R.id.name_tv)).getText().toString());
        assertEquals(3, rows(a, R.id.collect_rv));
        // The follow row that row 2's toggle must create and then remove is the one for user 1,
        // facility 1 and index 3.
        Predicate<JsonObject> tp = f -> i(f, "user_id") == 1 && i(f, "facility_id") == 1 && i(f, "index_id") == 3;

        View toggle = row(a, R.id.target_rv, 2).findViewById(R.id.status_tv);
        assertEquals("关注", ((TextView) toggle).getText().toString());
        // Following adds the indicator to collect_rv (3 to 4) and flips the label to 取消关注. The
        // second click undoes both.
        toggle.performClick();
        waitFor(() -> rows(a, R.id.collect_rv) == 4);
        assertEquals(1, rowsOf("monitor_focus", tp).size());
        assertEquals("取消关注", text(row(a, R.id.target_rv, 2), R.id.status_tv));

        row(a, R.id.target_rv, 2).findViewById(R.id.status_tv).performClick();
        waitFor(() -> rows(a, R.id.collect_rv) == 3);
        assertTrue(rowsOf("monitor_focus", tp).isEmpty());
    }

    @Test
    public void historyShowsTheFirstStationPerIndicator() {
        HistoryTargetActivity a = open(HistoryTargetActivity.class, null);
        waitFor(() -> rows(a, R.id.index_rv) == 4);
        assertEquals("宿蒙大沟1号监测站", ((TextView) a.findViewById(R.id.name_tv)).getText().toString());
        assertEquals(5, rows(a, R.id.list_rv));
        // Each history row shows the date, four spaces, then the value.
        assertEquals("2019-08-10    16.95", text(row(a, R.id.list_rv, 0), R.id.name_tv));

        row(a, R.id.index_rv, 1).performClick();
        idle();
        assertEquals("2019-09-10    1.22", text(row(a, R.id.list_rv, 2), R.id.name_tv));
    }

    @Test
    public void stationHistoryFromOnlineTargetFollowsTheDates() {
        OnlineTargetActivity online = open(OnlineTargetActivity.class, null);
        waitFor(() -> rows(online, R.id.target_rv) > 0);
        online.findViewById(R.id.history_tv).performClick();
        Intent intent = shadowOf(online).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("id", 0));

        HistoryTargetActivity2 a = Robolectric.buildActivity(HistoryTargetActivity2.class, intent).setup().get();
        // recordsSince compares strings. "2019-08-10 16:00:00".compareTo("2019-08-10") is positive
        // because the shorter date is a prefix, so records from the start day itself count.
        String week = LocalDate.now().minusDays(7).toString();
        waitFor(() -> rows(a, R.id.list_rv) == 4);
        assertEquals("宿蒙大沟1号监测站", ((TextView) a.findViewById(R.id.name_tv)).getText().toString());
        String cod = text(row(a, R.id.list_rv, 0), R.id.name_tv);
        assertTrue(cod.startsWith("化学需氧量(mg/L)"));
        // The first row holds the indicator name line and then one line per record since the start
        // date, so it has records + 1 lines.
        assertEquals(recordsSince(week) + 1, cod.split("\n").length);

        LocalDate day = LocalDate.now().minusDays(2);
        a.findViewById(R.id.start_tv).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, hence the minus 1.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(day.toString(), ((TextView) a.findViewById(R.id.start_tv)).getText().toString());
        a.findViewById(R.id.query_tv).performClick();
        waitFor(() -> text(row(a, R.id.list_rv, 0), R.id.name_tv).split("\n").length == recordsSince(day.toString()) + 1);
        // The later start date must actually cut records; otherwise the check above would pass
        // even if the query were ignored.
        assertTrue(recordsSince(day.toString()) < recordsSince(week));
    }

    @Test
    public void historyEndsItsLoadingWhenStationsOrRiversCannotBeFetched() {
        synchronized (server) { // the server answers no request while its lock is held
            open(HistoryTargetActivity.class, null);
        }
        // The second screen below is built after this port change, so its requests fail too. The
        // toast count reaching 2 with the loading dialog hidden shows that that screen also ends
        // its loading.
        ConfigManager.putPort("1"); // so the station request that follows the river reply finds no server
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        Robolectric.buildActivity(HistoryTargetActivity.class).setup();
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void historyWithoutStationsOrRiversShowsNoError() {
        // Empty station and river lists must end the loading without any error toast.
        Faults.answer(server, "/monitor/station/list", "{\"ret\":1,\"data\":{\"data\":[]}}");
        open(HistoryTargetActivity.class, null);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        Faults.answer(server, "/patorl/get_all_watername", "{\"ret\":1,\"data\":{\"data\":[]}}");
        Robolectric.buildActivity(HistoryTargetActivity.class).setup();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    private int recordsSince(String date) {
        // Only station 1 records are counted, with create_time compared as a string against the
        // day.
        return rowsOf("records", r -> i(r, "station_id") == 1 && r.get("create_time").getAsString().compareTo(date) >= 0).size();
    }

    @Test
    public void historyGroupsRecordsByIndicatorNameAndRounds() {
        JsonObject extra = new JsonObject();
        extra.addProperty("id", 999);
        extra.addProperty("station_id", 1);
        extra.addProperty("create_time", "2019-09-30 10:00:00");
        // A pH of 7.456 must appear rounded to two decimals as 7.46, in a sixth row of the pH
        // list.
        extra.addProperty("ph", 7.456);
        server.table("records").add(extra);
        HistoryTargetActivity a = open(HistoryTargetActivity.class, null);
        waitFor(() -> rows(a, R.id.index_rv) == 4);
        assertEquals("pH", text(row(a, R.id.index_rv, 3), R.id.name_tv));

        row(a, R.id.index_rv, 3).performClick();
        idle();
        assertEquals(6, rows(a, R.id.list_rv));
        assertEquals("2019-09-30    7.46", text(row(a, R.id.list_rv, 4), R.id.name_tv));
    }

    @Test
    public void stationWithoutRecordsAnswersDataNullAndShowsNoValues() {
        // Moving every record to station 9 leaves station 1 empty. The screen shows 没有在线数据 and no
        // indicators, and the history button starts nothing.
        server.table("records").forEach(r -> r.getAsJsonObject().addProperty("station_id", 9));
        OnlineTargetActivity a = open(OnlineTargetActivity.class, null);
        waitFor(() -> "没有在线数据".contentEquals(((TextView) a.findViewById(R.id.name_tv)).getText()));
        assertEquals(0, rows(a, R.id.target_rv));
        a.findViewById(R.id.history_tv).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void pagingLoadsTheNextPageOnlyUntilTheCount() {
        // Tops pending orders up to 20; for example, with 4 pending it adds 16 with ids 1000 to
        // 1015. Nothing is added if 20 or more already exist.
        addPendingOrders(20 - pending().size(), 1000);
        int count = pending().size();
        PendingExceptionActivity a = open(PendingExceptionActivity.class, null);
        waitFor(() -> rows(a, R.id.list_rv) == 10);

        // Reaching row 9, the last of the first 10, must load the next page up to the full count.
        row(a, R.id.list_rv, 9);
        waitFor(() -> rows(a, R.id.list_rv) == count);

        // Five more pending orders now exist on the server, yet reaching the end must request
        // nothing more. The loop idles for 500 ms of real time because an answer would arrive
        // asynchronously.
        addPendingOrders(5, 2000);
        row(a, R.id.list_rv, count - 1);
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) idle();
        assertEquals(count, rows(a, R.id.list_rv));
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }
}
