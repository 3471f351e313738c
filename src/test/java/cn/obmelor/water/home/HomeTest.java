/*
 * Drives HomeFragment's task and order lists against the server tables and checks the screen
 * against rows computed straight from those tables. newest() rebuilds what each list should show,
 * sorting by a time string with the newest first and keeping five, and names() turns that into the
 * expected name column. The tests tap a status label, confirm the dialog, and then wait until both
 * the row text and the server row change. From there they follow an order into
 * RecentlyOrderActivity to complete it, or into FocusWorkActivity to see its new progress.
 */
package cn.obmelor.water.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import cn.obmelor.water.R;
import cn.obmelor.water.home.activity.HomeFragment;
import cn.obmelor.water.home.activity.RecentlyOrderActivity;
import cn.obmelor.water.mine.activity.FocusWorkActivity;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Home tab: my tasks, waiting orders, completing a recent order; the name filter; a progress change seen by every list. */
public class HomeTest extends HomeMineBase {

    /**
     * Compares time stamps as text, which matches time order for same-width fixed-format stamps
     * such as the 2999 one added below; limit(5) matches the five rows each home list waits for.
     */
    private List<JsonObject> newest(String table, String time, Predicate<JsonObject> filter) {
        return rowsOf(table, filter).stream().sorted(Comparator.comparing((JsonObject o) -> str(o, time)).reversed())
                .limit(5).collect(Collectors.toList());
    }

    private static List<String> names(List<JsonObject> rows) {
        return rows.stream().map(o -> str(o, "name")).collect(Collectors.toList());
    }

    @Test
    public void myNewestTasksAreListedAndOneIsAccepted() {
        HomeFragment home = host(new HomeFragment());
        RecyclerView tasks = home.getView().findViewById(R.id.task_rv);
        // Only tasks belonging to user_id 1 are expected in the list.
        List<JsonObject> expected = newest("tasks", "create_time", t -> num(t, "user_id") == 1);
        waitFor(() -> rows(tasks) == 5);
        assertEquals(names(expected), texts(tasks, R.id.name_tv));

        // expected is in the same order as the list, so the index of the first row whose status
        // reads 接单 also picks that task's server row.
        int pos = texts(tasks, R.id.status_tv).indexOf("接单");
        JsonObject task = expected.get(pos);
        row(tasks, pos).findViewById(R.id.status_tv).performClick();
        confirm();
        // The accept answer arrives asynchronously, so the test polls, re-reading the row each
        // time because rebinding can replace its view.
        waitFor(() -> text(row(tasks, pos), R.id.status_tv).equals("进行中"));
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
        // Status 2 is the accepted state the test expects to find on that task's server row after
        // the confirm.
        assertEquals(2, num(task, "status"));
    }

    @Test
    public void searchFiltersTheCachedTasksByNameWithoutARequest() {
        HomeFragment home = host(new HomeFragment());
        RecyclerView tasks = home.getView().findViewById(R.id.task_rv);
        EditText search = home.getView().findViewById(R.id.search_et);
        waitFor(() -> rows(tasks) == 5);
        List<String> cached = texts(tasks, R.id.name_tv);
        // Adds a matching task straight to the table after the list has loaded; its far-future
        // create_time would put it first on any new fetch, so its absence below proves the search
        // only filters the names already cached.
        JsonObject added = new JsonObject();
        added.addProperty("id", 99);
        added.addProperty("user_id", 1);
        added.addProperty("name", "沱河新任务");
        added.addProperty("status", 1);
        added.addProperty("create_time", "2999-01-01 00:00:00");
        server.table("tasks").add(added);

        search.setText("沱河");
        home.getView().findViewById(R.id.search_tv).performClick();
        List<String> shown = texts(tasks, R.id.name_tv);
        // The expected result is the cached names in their original order, kept where they contain
        // the query text.
        assertEquals(cached.stream().filter(n -> n.contains("沱河")).collect(Collectors.toList()), shown);
        assertTrue(!shown.isEmpty() && !shown.contains("沱河新任务"));
        // An empty query brings back the full cached list unchanged.
        search.setText("");
        home.getView().findViewById(R.id.search_tv).performClick();
        assertEquals(cached, texts(tasks, R.id.name_tv));
    }

    @Test
    public void waitingOrderIsAcceptedThenCompletedWithRemarkAndPhoto() throws Exception {
        HomeFragment home = host(new HomeFragment());
        RecyclerView orders = home.getView().findViewById(R.id.order_rv);
        // Waiting orders are those handled by user 1 with progress 2 or 3; the newest five of them
        // are expected.
        List<JsonObject> expected = newest("orders", "createtime",
                o -> num(o, "handle_user_id") == 1 && (num(o, "progress") == 2 || num(o, "progress") == 3));
        waitFor(() -> rows(orders) == 5);
        assertEquals(names(expected), texts(orders, R.id.name_tv));

        int pos = texts(orders, R.id.status_tv).indexOf("接单");
        JsonObject order = expected.get(pos);
        row(orders, pos).findViewById(R.id.status_tv).performClick();
        confirm();
        waitFor(() -> text(row(orders, pos), R.id.status_tv).equals("处理"));
        // Accepting moves the order's progress from 2 to 3, and the row's label becomes 处理.
        assertEquals(3, num(order, "progress"));

        // A second click on the same row, now labelled 处理, starts RecentlyOrderActivity for
        // result, and the test builds that activity itself from the captured intent.
        row(orders, pos).findViewById(R.id.status_tv).performClick();
        ShadowActivity.IntentForResult next = shadowOf(host).getNextStartedActivityForResult();
        RecentlyOrderActivity detail = Robolectric.buildActivity(RecentlyOrderActivity.class, next.intent).setup().get();
        waitFor(() -> text(detail, R.id.name_tv).equals(str(order, "name")));
        assertEquals("运维编号:" + str(order, "code"), text(detail, R.id.code_tv));

        pickPhoto(detail);
        assertEquals("已选择1张图片", text(detail, R.id.pic_tv));
        ((EditText) detail.findViewById(R.id.remark_et)).setText("已清理");
        detail.findViewById(R.id.submit_tv).performClick();
        confirm();
        waitFor(detail::isFinishing);
        // The detail finishes with result code 1 after a confirmed submit, and the order's
        // progress goes from 3 to 4.
        assertEquals(1, shadowOf(detail).getResultCode());
        assertEquals(4, num(order, "progress"));
        assertEquals("已清理", str(order, "complete_remark"));
        // The stored picture list must hold exactly one path under /pic/order_handle/ whose file
        // name is digits, an underscore and photo, ending in .jpg.
        assertTrue(str(order, "complete_pics").matches("\\[\"/pic/order_handle/\\d+_photo.*\\.jpg\"]"));
        // Exactly one stored picture is 3 bytes long, the size pickPhoto() wrote.
        assertEquals(1, rowsOf("pics", pic -> num(pic, "size") == 3).size());

        // Hands result code 1 back to the host, as the finished detail would, after which the home
        // list must drop the completed order.
        shadowOf(host).receiveResult(next.intent, 1, null);
        waitFor(() -> !texts(orders, R.id.name_tv).contains(str(order, "name")));
    }

    @Test
    public void anAcceptedOrderShowsItsNewProgressInTheFollowedList() {
        HomeFragment home = host(new HomeFragment());
        RecyclerView orders = home.getView().findViewById(R.id.order_rv);
        waitFor(() -> rows(orders) == 5);
        int pos = texts(orders, R.id.status_tv).indexOf("接单");
        String name = text(row(orders, pos), R.id.name_tv);
        // Finds the server order by its displayed name, taking the first match.
        JsonObject order = rowsOf("orders", o -> str(o, "name").equals(name)).get(0);
        // Precondition: user 1 already follows this order, so it must show up in the followed list
        // opened below.
        assertEquals(1, rowsOf("focus", f -> num(f, "user_id") == 1 && num(f, "cure_id") == num(order, "id")).size());
        row(orders, pos).findViewById(R.id.status_tv).performClick();
        confirm();
        waitFor(() -> num(order, "progress") == 3);

        FocusWorkActivity focus = open(FocusWorkActivity.class, null);
        // User 1 follows four orders, so the followed list is ready once it shows four rows.
        waitFor(() -> rows(list(focus)) == 4);
        int at = texts(list(focus), R.id.name_tv).indexOf(name);
        assertEquals("处理", text(row(list(focus), at), R.id.status_tv));
    }
}
