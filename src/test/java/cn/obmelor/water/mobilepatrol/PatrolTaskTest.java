/*
 * Tests the mobile patrol screens against the server's tasks, devices, situations and problem
 * rows: the pending list, the task detail with its progress ring, the per-point report, the
 * finished list and the problem list. detail() and point() build the intents each screen reads,
 * find() locates a row by name, and openPoint() waits until the point screen has added its item
 * views. Results are passed back by hand: a test finishes a child screen, then hands result code 1
 * to the parent through receiveResult so the parent loads again. Faults.answer swaps one server
 * reply to check how a failed upload is handled.
 */
package cn.obmelor.water.mobilepatrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.obmelor.water.R;
import cn.obmelor.water.mobilepatrol.activity.FinishPatrolActivity;
import cn.obmelor.water.mobilepatrol.activity.PatrolDetailActivity;
import cn.obmelor.water.mobilepatrol.activity.PatrolPointActivity;
import cn.obmelor.water.mobilepatrol.activity.PatrolProblemActivity;
import cn.obmelor.water.mobilepatrol.activity.RoundProgressBar;
import cn.obmelor.water.mobilepatrol.activity.StayPatrolActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import waterserver.Faults;

/** Patrol tasks, task detail, point report, finished tasks and problems, and their rules. */
public class PatrolTaskTest extends PatrolTestBase {

    private static final int LIST = R.id.list_rv;

    private JsonObject task(int id) {
        return rowsOf("tasks", t -> t.get("id").getAsInt() == id).get(0);
    }

    /**
     * Scans every row in adapter order and returns the first index whose name matches, or -1 if
     * none does.
     */
    private int find(Activity a, String name) {
        for (int i = 0; i < rows(a, LIST); i++) {
            if (text(row(a, LIST, i), R.id.name_tv).equals(name)) return i;
        }
        return -1;
    }

    private static Intent detail(int taskId, int status) {
        return new Intent().putExtra("task_id", taskId).putExtra("status", status).putExtra("create_time", "2020-01-01");
    }

    /**
     * In these tests, a pointStatus of 1 opens a point not yet reported and 2 opens one with a
     * saved report; status is the task's status.
     */
    private static Intent point(int taskId, int pointId, int pointStatus, int status) {
        return new Intent().putExtra("task_id", taskId).putExtra("point_id", pointId).putExtra("point_status", pointStatus)
                .putExtra("status", status).putExtra("point_name", "巡检点");
    }

    /**
     * The item views are added after the point data loads, so the wait lets callers use item() at
     * once.
     */
    private PatrolPointActivity openPoint(Intent intent) {
        PatrolPointActivity p = open(PatrolPointActivity.class, intent);
        waitFor(() -> ((LinearLayout) p.findViewById(R.id.items_ll)).getChildCount() > 0);
        return p;
    }

    /**
     * Returns null until the items have been added, which the reopen test checks for before
     * reading them.
     */
    private static View item(Activity p, int i) {
        return ((LinearLayout) p.findViewById(R.id.items_ll)).getChildAt(i);
    }

    /**
     * A successful submit finishes the screen with result code 1, which the parent then receives
     * through receiveResult.
     */
    private void submitPoint(PatrolPointActivity p) {
        p.findViewById(R.id.submit).performClick();
        waitFor(p::isFinishing);
        assertEquals(1, shadowOf(p).getResultCode());
    }

    /**
     * Reads the resource id behind a point's status icon, so complete and incomplete can be
     * compared as drawables.
     */
    private int icon(Activity d, int position) {
        ImageView status = row(d, R.id.recyclerView, position).findViewById(R.id.status);
        return shadowOf(status.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void stayListConfirmsSearchesAndOpensDetail() {
        StayPatrolActivity a = open(StayPatrolActivity.class, null);
        // Six pending tasks are listed; the first one checked reads 待确认 until it is confirmed.
        waitFor(() -> rows(a, LIST) == 6);
        assertEquals("待巡检", text(a, R.id.title_tv));
        int first = find(a, "宿蒙大沟日常巡检");
        assertEquals("待确认", text(row(a, LIST, first), R.id.status_tv));
        row(a, LIST, first).performClick();
        confirm();
        // Confirming moves task 1 to status 2, and the row's label becomes 巡检中.
        waitFor(() -> task(1).get("status").getAsInt() == 2 && text(row(a, LIST, first), R.id.status_tv).equals("巡检中"));

        ((EditText) a.findViewById(R.id.search_et)).setText("沱河");
        a.findViewById(R.id.search_tv).performClick();
        // The search must narrow the list to the two tasks whose names match.
        waitFor(() -> rows(a, LIST) == 2);
        row(a, LIST, find(a, "沱河周边巡查")).performClick();
        Intent next = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(PatrolDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail intent carries task 5's id, its status 2 and its own create_time text.
        assertEquals(5, next.getIntExtra("task_id", 0));
        assertEquals(2, next.getIntExtra("status", 0));
        assertEquals(task(5).get("create_time").getAsString(), next.getStringExtra("create_time"));
    }

    @Test
    public void detailShowsPointsAndSubmitsOnceTheLastPointIsReported() {
        PatrolDetailActivity d = open(PatrolDetailActivity.class, detail(6, 2));
        RoundProgressBar ring = d.findViewById(R.id.roundProgressBar);
        // Task 6 has one point, so the ring starts at 0 and the point shows as incomplete.
        waitFor(() -> rows(d, R.id.recyclerView) == 1 && text(d, R.id.name_tv).equals("新汴河堤岸巡查"));
        assertEquals(0f, ring.getProgress(), 0);
        assertEquals(R.drawable.incomplete, icon(d, 0));

        row(d, R.id.recyclerView, 0).performClick();
        Intent next = shadowOf(d).getNextStartedActivityForResult().intent;
        assertEquals(6, next.getIntExtra("point_id", 0));
        assertEquals(1, next.getIntExtra("point_status", 0));
        // Reports the only point and returns to the detail, after which the ring must reach 1 (1
        // of 1) and the icon must turn complete.
        submitPoint(openPoint(next));
        shadowOf(d).receiveResult(next, 1, null);
        // task info (the ring) and the point list (the icons) answer in either order
        waitFor(() -> ring.getProgress() == 1f && icon(d, 0) == R.drawable.complete);

        // Submitting a task whose points are all reported sets its status to 3 and finishes the
        // detail with code 1.
        d.findViewById(R.id.submit).performClick();
        confirm();
        waitFor(d::isFinishing);
        assertEquals(3, task(6).get("status").getAsInt());
        assertEquals(1, shadowOf(d).getResultCode());
    }

    @Test
    public void pointReportIsSavedAndShownAgain() throws Exception {
        PatrolPointActivity p = openPoint(point(4, 3, 1, 2));
        // Point 3 of task 4 shows three device items; the first one is device 7.
        assertEquals(3, ((LinearLayout) p.findViewById(R.id.items_ll)).getChildCount());
        View first = item(p, 0);
        assertEquals(rowsOf("devices", x -> x.get("id").getAsInt() == 7).get(0).get("name").getAsString(), text(first, R.id.name_tv));
        // One tap turns the device's state to 异常, which is saved as status 2.
        first.findViewById(R.id.state_tv).performClick();
        assertEquals("异常", text(first, R.id.state_tv));
        ((EditText) first.findViewById(R.id.remark_et)).setText("读数异常");
        first.findViewById(R.id.pic_tv).performClick();
        shoot(p, 40);
        assertEquals("照片(1)", text(item(p, 0), R.id.pic_tv));
        submitPoint(p);

        // The report is stored under situation.devices, keyed by the device id as text, here 7.
        JsonObject saved = rowsOf("situations", x -> x.get("task_id").getAsInt() == 4 && x.get("point_id").getAsInt() == 3).get(0)
                .getAsJsonObject("situation").getAsJsonObject("devices").getAsJsonObject("7");
        assertEquals(2, saved.get("status").getAsInt());
        assertEquals("读数异常", saved.get("remark").getAsString());
        assertTrue(saved.get("pics").getAsString().contains("/pic/patrol_point/"));

        // Reopened with point_status 2, the screen must load the saved state, remark and photo
        // count instead of a blank form.
        PatrolPointActivity again = Robolectric.buildActivity(PatrolPointActivity.class, point(4, 3, 2, 2)).setup().get();
        waitFor(() -> item(again, 0) != null && text(item(again, 0), R.id.state_tv).equals("异常"));
        assertEquals("读数异常", text(item(again, 0), R.id.remark_et));
        assertEquals("照片(1)", text(item(again, 0), R.id.pic_tv));
    }

    @Test
    public void aFailedPhotoUploadIsShownAndThePointStaysOpen() throws Exception {
        PatrolPointActivity p = openPoint(point(4, 3, 1, 2));
        item(p, 0).findViewById(R.id.pic_tv).performClick();
        shoot(p, 40);
        // Set after the photo is taken and before submit, so only the upload made at submit gets
        // the ret 0 reply.
        Faults.answer(server, "/tools/upload/pic", "{\"ret\":0,\"msg\":\"上传失败\"}");
        p.findViewById(R.id.submit).performClick();
        waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(p.isFinishing());
    }

    @Test
    public void finishedTasksOpenReadOnly() {
        FinishPatrolActivity f = open(FinishPatrolActivity.class, null);
        // Three finished tasks are listed, each labelled 已完成.
        waitFor(() -> rows(f, LIST) == 3);
        assertEquals("已巡检", text(f, R.id.title_tv));
        for (int i = 0; i < 3; i++) {
            assertEquals("已完成", text(row(f, LIST, i), R.id.status_tv));
        }
        row(f, LIST, find(f, "新汴河周检")).performClick();
        Intent next = shadowOf(f).getNextStartedActivityForResult().intent;
        PatrolDetailActivity d = Robolectric.buildActivity(PatrolDetailActivity.class, next).setup().get();
        waitFor(() -> rows(d, R.id.recyclerView) == 1 && text(d, R.id.name_tv).equals("新汴河周检"));
        // A finished task opens with the submit button hidden.
        assertEquals(View.GONE, d.findViewById(R.id.submit).getVisibility());

        row(d, R.id.recyclerView, 0).performClick();
        PatrolPointActivity p = openPoint(shadowOf(d).getNextStartedActivityForResult().intent);
        assertEquals(View.GONE, p.findViewById(R.id.submit).getVisibility());
        waitFor(() -> text(item(p, 2), R.id.state_tv).equals("异常"));
        // On a read-only point, tapping the state leaves it at 异常 and the remark field stays
        // disabled.
        item(p, 2).findViewById(R.id.state_tv).performClick();
        assertEquals("异常", text(item(p, 2), R.id.state_tv));
        assertFalse(item(p, 2).findViewById(R.id.remark_et).isEnabled());
    }

    @Test
    public void problemsListAbnormalItemsAndShowANewOneAfterRefresh() {
        PatrolProblemActivity problems = open(PatrolProblemActivity.class, null);
        waitFor(() -> rows(problems, LIST) == 3);
        // Point 6 of task 6; marking its second item as abnormal with a remark should add one
        // problem row.
        PatrolPointActivity p = openPoint(point(6, 6, 1, 2));
        item(p, 1).findViewById(R.id.state_tv).performClick();
        ((EditText) item(p, 1).findViewById(R.id.remark_et)).setText("堤岸破损");
        submitPoint(p);
        problems.onRefresh();
        waitFor(() -> rows(problems, LIST) == 4);
        // After the refresh, the new problem is listed first, with its text ending in the remark.
        assertTrue(text(row(problems, LIST, 0), R.id.item_tv).endsWith(":堤岸破损"));
    }

    @Test
    public void ringShowsCompletePercentAndSubmitIsRefusedUntilComplete() {
        PatrolDetailActivity d = open(PatrolDetailActivity.class, detail(4, 2));
        RoundProgressBar ring = d.findViewById(R.id.roundProgressBar);
        // Task 4 has two points with one reported, so the ring reads 1 of 2 = 0.5.
        waitFor(() -> ring.getProgress() == 0.5f && rows(d, R.id.recyclerView) == 2);
        assertEquals(R.drawable.complete, icon(d, 0));
        assertEquals(R.drawable.incomplete, icon(d, 1));
        d.findViewById(R.id.submit).performClick();
        confirm();
        // The toast is read straight after confirm with no wait; idle() then lets any pending work
        // run before the test checks the screen is still open and the status is still 2.
        assertEquals("任务还未完成", ShadowToast.getTextOfLatestToast());
        idle();
        assertFalse(d.isFinishing());
        assertEquals(2, task(4).get("status").getAsInt());
    }

    @Test
    public void pagingLoadsEveryTaskOnceAndStopsAtTheCount() {
        // Adds 8 tasks for user 1 with status 1 and no points, each with its own name and a
        // create_time that differs only in the last minute digit.
        for (int i = 0; i < 8; i++) {
            JsonObject t = new JsonObject();
            t.addProperty("id", 100 + i);
            t.addProperty("name", "加测任务" + i);
            t.addProperty("user_id", 1);
            t.addProperty("status", 1);
            t.addProperty("create_time", "2000-01-01 08:0" + i);
            t.add("points", new JsonArray());
            server.table("tasks").add(t);
        }
        StayPatrolActivity a = open(StayPatrolActivity.class, null);
        RecyclerView list = a.findViewById(LIST);
        // The first page holds 10 of the 6 + 8 = 14 pending tasks.
        waitFor(() -> rows(a, LIST) == 10);
        list.scrollBy(0, 100000);
        // Scrolling to the end loads the remaining 4, bringing the list to 14.
        waitFor(() -> rows(a, LIST) == 14);
        list.scrollBy(0, 100000);
        // After one more scroll at the end, the latest dialog is not showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Set<String> names = new HashSet<>();
        for (int i = 0; i < 14; i++) {
            names.add(text(row(a, LIST, i), R.id.name_tv));
        }
        // 14 distinct names across 14 rows means no task was loaded twice.
        assertEquals(14, names.size());
    }
}
