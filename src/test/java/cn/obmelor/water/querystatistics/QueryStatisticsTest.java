/*
 * Tests the statistics screens against the server tables. Expected totals are counted with
 * count(), and the tests wait until the screen's labels, such as "总数\n" plus a number, and its
 * list rows match. pickRiver and pickDate work the river list dialog and the date picker. next
 * follows the intent a click started and builds the detail screen from it, so that the screen
 * receives that intent's extras.
 */
package cn.obmelor.water.querystatistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.obmelor.water.AppTestBase;
import cn.obmelor.water.R;
import cn.obmelor.water.querystatistics.activity.DeviceStatisticsActivity;
import cn.obmelor.water.querystatistics.activity.PatrolOrderActivity;
import cn.obmelor.water.querystatistics.activity.PatrolStatisticsActivity;
import cn.obmelor.water.querystatistics.activity.PerformanceDetailActivity;
import cn.obmelor.water.querystatistics.activity.PerformanceStatisticsActivity;
import cn.obmelor.water.querystatistics.activity.ReportStatisticsActivity;
import cn.obmelor.water.querystatistics.activity.ShowDeviceActivity;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The statistics screens, and the rule that the counts equal the listed rows. */
public class QueryStatisticsTest extends AppTestBase {

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        signIn();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static int rows(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.list_rv)).getAdapter().getItemCount();
    }

    private View row(Activity a, int position) {
        RecyclerView rv = a.findViewById(R.id.list_rv);
        rv.scrollToPosition(position);
        idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private int count(String table, Predicate<JsonObject> keep) {
        return server.rows(table, keep).size();
    }

    private static int i(JsonObject o, String key) {
        return o.get(key).getAsInt();
    }

    private static String s(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    private void pickRiver(Activity a, int position) {
        a.findViewById(R.id.river_tv).performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        // The position is passed as both position and id to the item click.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private void pickDate(Activity a, int id, LocalDate day) {
        a.findViewById(id).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, hence the minus 1; the idle lets the query triggered
        // by the pick run.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private Activity next(Activity from, Class<? extends Activity> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void deviceCountsTypesAndTheDevicesOfAType() {
        DeviceStatisticsActivity a = open(DeviceStatisticsActivity.class, null);
        // Counts the device types that have at least one device in area 1. For example, three
        // types of which one has no area 1 device give 2 rows.
        int types = count("device_types", t -> count("devices", d -> i(d, "area_id") == 1 && i(d, "device_type") == i(t, "id")) > 0);
        // List and total label are waited for together because they may fill at different times.
        waitFor(() -> rows(a) == types && text(a, R.id.total_tv).length() > 0);
        assertEquals("总数\n" + count("devices", d -> i(d, "area_id") == 1), text(a, R.id.total_tv));
        assertEquals("正常\n" + count("devices", d -> i(d, "area_id") == 1 && i(d, "status") == 1), text(a, R.id.normal_tv));
        // The first row is taken to be device type 1; its status shows that type's count followed
        // by 台.
        int firstType = 1;
        int ofType = count("devices", d -> i(d, "area_id") == 1 && i(d, "device_type") == firstType);
        assertEquals(ofType + "台", text(row(a, 0), R.id.status_tv));

        row(a, 0).performClick();
        Activity devices = next(a, ShowDeviceActivity.class);
        waitFor(() -> rows(devices) == ofType);
        assertEquals("COD分析仪-01", text(row(devices, 0), R.id.name_tv));
    }

    @Test
    public void patrolCountsFollowRiverAndDatesAndEqualTheListedTasks() {
        PatrolStatisticsActivity a = open(PatrolStatisticsActivity.class, null);
        // With no river picked, the screen counts the tasks of water_id 1.
        waitFor(() -> text(a, R.id.total_tv).equals("总数\n" + count("tasks", t -> i(t, "water_id") == 1)));

        pickRiver(a, 1);
        assertEquals("沱河", text(a, R.id.river_tv));
        // 沱河 counts as many tasks as the first river: the hidden loading dialog tells its answer came (else it may land after the date query's)
        waitFor(() -> text(a, R.id.total_tv).equals("总数\n" + count("tasks", t -> i(t, "water_id") == 2))
                && !ShadowDialog.getLatestDialog().isShowing());
        LocalDate from = LocalDate.now().minusDays(3);
        pickDate(a, R.id.start_tv, from);
        // A task is shown when it belongs to 沱河 and its create_time is not before the start day.
        // Status 3 counts as finished, and the rest are unfinished.
        Predicate<JsonObject> shown = t -> i(t, "water_id") == 2 && s(t, "create_time").compareTo(from.toString()) >= 0;
        int total = count("tasks", shown);
        int finished = count("tasks", t -> shown.test(t) && i(t, "status") == 3);
        waitFor(() -> text(a, R.id.total_tv).equals("总数\n" + total));
        assertEquals("已完成\n" + finished, text(a, R.id.finished_tv));
        assertEquals("未完成\n" + (total - finished), text(a, R.id.unfinished_tv));
        // The date must actually narrow the count; otherwise the checks above could pass with the
        // date ignored.
        assertTrue(total < count("tasks", t -> i(t, "water_id") == 2));

        a.findViewById(R.id.detail_tv).performClick();
        Activity tasks = next(a, PatrolOrderActivity.class);
        waitFor(() -> rows(tasks) == total);
        // Every listed task's time must fall on or after the start day, matching the counts.
        for (int k = 0; k < total; k++) {
            assertTrue(text(row(tasks, k), R.id.time_tv).compareTo(from.toString()) >= 0);
        }
    }

    @Test
    public void performanceCountsMyPlansAndOnePlan() {
        PerformanceStatisticsActivity a = open(PerformanceStatisticsActivity.class, null);
        waitFor(() -> rows(a) == 3 && text(a, R.id.total_tv).equals("总数\n" + server.table("exam_plans").size()));

        String from = LocalDate.now().minusDays(30).toString();
        pickDate(a, R.id.start_tv, LocalDate.parse(from));
        // Only plans whose end_date is on or after the start day count, and 2 rows are expected.
        // The first of them is expected to be the third plan in the table, which the detail screen
        // is checked against.
        int inRange = count("exam_plans", p -> s(p, "end_date").compareTo(from) >= 0);
        waitFor(() -> rows(a) == 2 && text(a, R.id.total_tv).equals("总数\n" + inRange));
        assertEquals("本月设备运维考核", text(row(a, 0), R.id.name_tv));
        assertEquals("60.0分", text(row(a, 0), R.id.status_tv));

        row(a, 0).performClick();
        Activity detail = next(a, PerformanceDetailActivity.class);
        JsonObject plan = server.table("exam_plans").get(2).getAsJsonObject();
        waitFor(() -> rows(detail) == plan.getAsJsonArray("indexes").size());
        assertEquals(s(plan, "name"), text(detail, R.id.name_tv));
        assertEquals(s(plan, "start_date") + " 至 " + s(plan, "end_date"), text(detail, R.id.time_tv));
        assertEquals("设备完好率", text(row(detail, 0), R.id.name_tv));
    }

    @Test
    public void reportCountsEqualTheListForEachStatus() {
        ReportStatisticsActivity a = open(ReportStatisticsActivity.class, null);
        // Tabs filter by status: 0 is 未处理, and 已处理 lists the rest, all - unhandled. The total tab
        // restores all rows.
        int all = count("report_msgs", m -> i(m, "water_id") == 1);
        int unhandled = count("report_msgs", m -> i(m, "water_id") == 1 && i(m, "status") == 0);
        waitFor(() -> rows(a) == all && text(a, R.id.total_tv).equals("全部\n" + all));
        assertEquals("未处理\n" + unhandled, text(a, R.id.unhandled_tv));

        a.findViewById(R.id.unhandled_tv).performClick();
        waitFor(() -> rows(a) == unhandled);
        for (int k = 0; k < unhandled; k++) {
            assertEquals("未处理", text(row(a, k), R.id.status_tv));
        }
        a.findViewById(R.id.handled_tv).performClick();
        waitFor(() -> rows(a) == all - unhandled && text(row(a, 0), R.id.status_tv).equals("已处理"));
        a.findViewById(R.id.total_tv).performClick();
        waitFor(() -> rows(a) == all);

        pickRiver(a, 1);
        // Picking river position 1 switches list and total to the reports of water_id 2.
        int other = count("report_msgs", m -> i(m, "water_id") == 2);
        waitFor(() -> rows(a) == other && text(a, R.id.total_tv).equals("全部\n" + other));
    }
}
