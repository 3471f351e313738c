/*
 * Runs the mine tab fragment and the screens it opens against the server tables: the user header,
 * the followed-orders list with its manage mode, completing an order and then viewing it as
 * finished, changing the password, the user, group and role lists, and followed indicators with
 * their detail screens. Helpers read expected values from the tables (names(), order(),
 * followed(), indicatorFocus()) or add rows directly (follow()). The tests then refresh or reopen
 * a screen and wait for the list to catch up. Faults.answer replaces one server path's reply, so
 * the tests can check how a screen shows a rejected upload or a reply it cannot parse.
 */
package cn.obmelor.water.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.obmelor.water.R;
import cn.obmelor.water.home.HomeMineBase;
import cn.obmelor.water.mine.activity.ChangePasActivity;
import cn.obmelor.water.mine.activity.FocusFinishedActivity;
import cn.obmelor.water.mine.activity.FocusWorkActivity;
import cn.obmelor.water.mine.activity.FocusWorkDetailActivity;
import cn.obmelor.water.mine.activity.GroupManageActivity;
import cn.obmelor.water.mine.activity.RoleManageActivity;
import cn.obmelor.water.mine.activity.TargetCollectActivity;
import cn.obmelor.water.mine.activity.TargetDetailActivity;
import cn.obmelor.water.mine.activity.TargetDetailActivity2;
import cn.obmelor.water.mine.activity.UserFragment2;
import cn.obmelor.water.mine.activity.UserManageActivity;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import waterserver.Faults;

/** Mine tab and the screens it opens, through the real screens, and the order focus round trip. */
public class MineTest extends HomeMineBase {

    /**
     * Takes every row of the table in table order, so the screen is expected to list names in the
     * server's order.
     */
    private List<String> names(String table, String key) {
        return rowsOf(table, o -> true).stream().map(o -> str(o, key)).collect(Collectors.toList());
    }

    /**
     * Returns -1 when no row shows the name.
     */
    private int at(RecyclerView rv, String name) {
        return texts(rv, R.id.name_tv).indexOf(name);
    }

    /**
     * The id filter is expected to match one order, and the first match is used.
     */
    private JsonObject order(int id) {
        return rowsOf("orders", o -> num(o, "id") == id).get(0);
    }

    /**
     * Counts focus rows that link user 1 to the given order id: 0 means not followed and 1 means
     * followed once.
     */
    private int followed(int cure) {
        return rowsOf("focus", f -> num(f, "user_id") == 1 && num(f, "cure_id") == cure).size();
    }

    /**
     * Writes a focus row straight into the table without any request, so a screen only sees it
     * after it loads again; the id 90 + cure gives, for example, 98 for order 8.
     */
    private void follow(int cure) {
        JsonObject f = new JsonObject();
        f.addProperty("id", 90 + cure);
        f.addProperty("user_id", 1);
        f.addProperty("cure_id", cure);
        server.table("focus").add(f);
    }

    @Test
    public void userHeaderShowsTheSignedInUserAndOpensEachScreen() {
        UserFragment2 user = host(new UserFragment2());
        View v = user.getView();
        waitFor(() -> text(v, R.id.name_tv).equals("管理员"));
        assertEquals("账号:admin", text(v, R.id.account_tv));
        assertEquals("电话:13800000001", text(v, R.id.phone_tv));
        // entries[i] must open screens[i], and started() consumes one intent per tap, so an extra
        // start would throw off every later check.
        int[] entries = {R.id.focus_tv, R.id.collect_tv, R.id.change_pas_tv, R.id.user_manage_tv, R.id.group_tv, R.id.role_tv};
        Class<?>[] screens = {FocusWorkActivity.class, TargetCollectActivity.class, ChangePasActivity.class,
                UserManageActivity.class, GroupManageActivity.class, RoleManageActivity.class};
        for (int i = 0; i < entries.length; i++) {
            v.findViewById(entries[i]).performClick();
            started(host, screens[i]);
        }
    }

    @Test
    public void followedOrdersAreListedAcceptedAndUnfollowed() {
        FocusWorkActivity focus = open(FocusWorkActivity.class, null);
        RecyclerView rv = list(focus);
        waitFor(() -> rows(rv) == 4);
        // The first row labelled 接单 is expected to be order 1; this list accepts on a click of the
        // whole row, not only the status label.
        int pos = texts(rv, R.id.status_tv).indexOf("接单");
        assertEquals(str(order(1), "name"), text(row(rv, pos), R.id.name_tv));
        row(rv, pos).performClick();
        confirm();
        waitFor(() -> text(row(rv, pos), R.id.status_tv).equals("处理"));
        assertEquals(3, num(order(1), "progress"));

        String name = str(order(22), "name");
        // A long click on a row asks to unfollow that order, and once confirmed the row is gone
        // and the order's focus row is deleted.
        row(rv, at(rv, name)).performLongClick();
        confirm();
        waitFor(() -> rows(rv) == 3);
        assertFalse(texts(rv, R.id.name_tv).contains(name));
        assertEquals(0, followed(22));
    }

    @Test
    public void unfollowingAllInManageModeThenFollowingAgainRestoresTheList() {
        FocusWorkActivity focus = open(FocusWorkActivity.class, null);
        RecyclerView rv = list(focus);
        waitFor(() -> rows(rv) == 4);
        // The edit entry turns on manage mode, which shows the select bar.
        focus.findViewById(R.id.edit_tv).performClick();
        assertEquals(View.VISIBLE, focus.findViewById(R.id.select_ll).getVisibility());
        focus.findViewById(R.id.allSelect_tv).performClick();
        // Select-all marks all four rows, and the count label reads 已选择4.
        assertEquals("已选择4", text(focus, R.id.count_tv));
        focus.findViewById(R.id.delete_tv).performClick();
        confirm();
        // Waits until both the list and user 1's focus rows in the table are empty, so the screen
        // is not checked before the delete request has finished.
        waitFor(() -> rows(rv) == 0 && rowsOf("focus", f -> num(f, "user_id") == 1).isEmpty());
        // With no rows the edit entry hides and the blank view shows; the second half of the test
        // checks the reverse once a row comes back.
        assertEquals(View.GONE, focus.findViewById(R.id.edit_tv).getVisibility());
        assertEquals(View.VISIBLE, focus.findViewById(R.id.blank_data).getVisibility());

        follow(8);
        // onRefresh() is called directly to make the screen load again and pick up the row added
        // by follow(8).
        focus.onRefresh();
        waitFor(() -> rows(rv) == 1);
        assertEquals(str(order(8), "name"), text(row(rv, 0), R.id.name_tv));
        assertEquals(View.VISIBLE, focus.findViewById(R.id.edit_tv).getVisibility());
        assertEquals(View.GONE, focus.findViewById(R.id.blank_data).getVisibility());
    }

    @Test
    public void aRefreshWhileAllAreSelectedCountsTheNewItemToo() {
        FocusWorkActivity focus = open(FocusWorkActivity.class, null);
        waitFor(() -> rows(list(focus)) == 4);
        focus.findViewById(R.id.edit_tv).performClick();
        focus.findViewById(R.id.allSelect_tv).performClick();
        // A fifth followed order is added while all four rows are selected; the count must become
        // 已选择5, so select-all also covers rows brought in by the refresh.
        follow(2);
        focus.onRefresh();
        waitFor(() -> rows(list(focus)) == 5);
        assertEquals("已选择5", text(focus, R.id.count_tv));
    }

    @Test
    public void followedOrderIsCompletedThenShownAsFinished() {
        FocusWorkActivity focus = open(FocusWorkActivity.class, null);
        RecyclerView rv = list(focus);
        waitFor(() -> rows(rv) == 4);
        // Order 8 is expected already accepted (label 处理), so a click on its row opens the detail
        // screen for completion rather than the accept dialog.
        int pos = at(rv, str(order(8), "name"));
        assertEquals("处理", text(row(rv, pos), R.id.status_tv));
        row(rv, pos).performClick();
        ShadowActivity.IntentForResult next = shadowOf(focus).getNextStartedActivityForResult();
        assertEquals(FocusWorkDetailActivity.class.getName(), next.intent.getComponent().getClassName());
        FocusWorkDetailActivity detail = Robolectric.buildActivity(FocusWorkDetailActivity.class, next.intent).setup().get();
        waitFor(() -> text(detail, R.id.name_tv).equals(str(order(8), "name")));
        ((EditText) detail.findViewById(R.id.remark_et)).setText("已处理完毕");
        // No photo is picked here, so the submit goes through with only the remark.
        detail.findViewById(R.id.submit_tv).performClick();
        confirm();
        waitFor(detail::isFinishing);
        assertEquals(1, shadowOf(detail).getResultCode());
        assertEquals(4, num(order(8), "progress"));
        assertEquals("已处理完毕", str(order(8), "complete_remark"));

        // Returning result code 1 to the list makes it load again, and order 8's label turns to
        // 详情.
        shadowOf(focus).receiveResult(next.intent, 1, null);
        waitFor(() -> text(row(rv, pos), R.id.status_tv).equals("详情"));
        row(rv, pos).performClick();
        Intent finished = shadowOf(focus).getNextStartedActivityForResult().intent;
        assertEquals(FocusFinishedActivity.class.getName(), finished.getComponent().getClassName());
        FocusFinishedActivity done = Robolectric.buildActivity(FocusFinishedActivity.class, finished).setup().get();
        waitFor(() -> text(done, R.id.complete_remark_tv).equals("处理说明:已处理完毕"));
        assertEquals(str(order(8), "name"), text(done, R.id.name_tv));
        // The finished screen shows the saved remark and hides the input area.
        assertEquals(View.GONE, done.findViewById(R.id.input_ll).getVisibility());
    }

    @Test
    public void aRejectedPictureUploadIsShownAndTheOrderStaysOpen() throws Exception {
        // Set before the screen opens, so the upload path answers ret 0 with that message; the
        // toast must show it and the order must stay at progress 3.
        Faults.answer(server, "/tools/upload/pic", "{\"ret\":0,\"msg\":\"上传失败\"}");
        FocusWorkDetailActivity detail = open(FocusWorkDetailActivity.class, new Intent().putExtra("id", 8));
        pickPhoto(detail);
        detail.findViewById(R.id.submit_tv).performClick();
        confirm();
        waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail.isFinishing());
        assertEquals(3, num(order(8), "progress"));
    }

    @Test
    public void changingThePasswordNeedsTheRightOldOneAndChangesTheLogin() {
        // The first try uses a wrong old password; the screen must show 原密码错误 and stay open.
        ChangePasActivity screen = open(ChangePasActivity.class, null);
        ((EditText) screen.findViewById(R.id.old_et)).setText("wrong");
        ((EditText) screen.findViewById(R.id.new_et)).setText("654321");
        ((EditText) screen.findViewById(R.id.confirm_et)).setText("654321");
        screen.findViewById(R.id.submit_tv).performClick();
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        ((EditText) screen.findViewById(R.id.old_et)).setText("123456");
        screen.findViewById(R.id.submit_tv).performClick();
        waitFor(screen::isFinishing);
        // After the change, the server accepts only the new password for admin.
        assertNotNull(server.login("admin", "654321"));
        assertNull(server.login("admin", "123456"));
    }

    @Test
    public void usersAreListedAndOneIsDeleted() {
        UserManageActivity screen = open(UserManageActivity.class, null);
        RecyclerView rv = list(screen);
        waitFor(() -> rows(rv) == 3);
        assertEquals(names("users", "realname"), texts(rv, R.id.name_tv));
        row(rv, at(rv, "张三")).performLongClick();
        confirm();
        waitFor(() -> rows(rv) == 2);
        assertFalse(texts(rv, R.id.name_tv).contains("张三"));
        // The deleted user is the table row with id 2.
        assertTrue(rowsOf("users", u -> num(u, "id") == 2).isEmpty());
    }

    @Test
    public void groupsAndRolesAreListed() {
        GroupManageActivity groups = open(GroupManageActivity.class, null);
        waitFor(() -> rows(list(groups)) == 3);
        assertEquals("组织机构", text(groups, R.id.title_tv));
        assertEquals(names("groups", "name"), texts(list(groups), R.id.name_tv));
        RoleManageActivity roles = open(RoleManageActivity.class, null);
        waitFor(() -> rows(list(roles)) == 3);
        assertEquals("角色管理", text(roles, R.id.title_tv));
        assertEquals(names("roles", "name"), texts(list(roles), R.id.name_tv));
        // Answers the role list with data entries that are bare strings; opening the screen again
        // must end in the parse json exception toast.
        Faults.answer(server, "/auth/role/showalllist", "{\"ret\":1,\"data\":{\"count\":1,\"data\":[\"管理员\"]}}");
        open(RoleManageActivity.class, null);
        waitFor(() -> "parse json exception".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Reads the resource id the collect icon's drawable was created from, so followed and
     * unfollowed states compare as check_file and no_check_file.
     */
    private int star(RecyclerView rv, int pos) {
        return shadowOf(((ImageView) row(rv, pos).findViewById(R.id.collect_iv)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Counts follow rows for user 1 on facility 1 and index 1, the indicator shown first in the
     * list.
     */
    private int indicatorFocus() {
        return rowsOf("monitor_focus", f -> num(f, "user_id") == 1 && num(f, "facility_id") == 1 && num(f, "index_id") == 1).size();
    }

    @Test
    public void followedIndicatorIsUnfollowedAndFollowedAgain() {
        TargetCollectActivity screen = open(TargetCollectActivity.class, null);
        RecyclerView rv = list(screen);
        waitFor(() -> rows(rv) == 3);
        assertEquals("化学需氧量", text(row(rv, 0), R.id.index_tv));
        // check_file marks a followed indicator; each tap toggles it, and the table row is removed
        // or added to match.
        assertEquals(R.drawable.check_file, star(rv, 0));
        row(rv, 0).findViewById(R.id.collect_iv).performClick();
        waitFor(() -> star(rv, 0) == R.drawable.no_check_file);
        assertEquals(0, indicatorFocus());
        row(rv, 0).findViewById(R.id.collect_iv).performClick();
        waitFor(() -> star(rv, 0) == R.drawable.check_file);
        assertEquals(1, indicatorFocus());
        // After the reload, the star at position 2 must still be check_file, so the indicator that
        // was followed again keeps its followed state at its new place.
        screen.onRefresh();
        // the server lists the followed-again indicator last, so 氨氮 moves up to the top
        waitFor(() -> rows(rv) == 3 && text(row(rv, 0), R.id.index_tv).equals("氨氮") && star(rv, 2) == R.drawable.check_file);
    }

    @Test
    public void indicatorShowsLatestValueAndWeekHistoryThenAllIndicators() {
        TargetCollectActivity collect = open(TargetCollectActivity.class, null);
        waitFor(() -> rows(list(collect)) == 3);
        row(list(collect), 0).performClick();
        // The detail is opened for the station code ST001 of the first row.
        Intent intent = started(collect, TargetDetailActivity.class);
        assertEquals("ST001", intent.getStringExtra("code"));
        // The window runs from today minus 7 days to today, with both ends inclusive, which makes
        // eight calendar days; the first 10 characters of create_time are compared as text against
        // these ISO dates.
        String from = LocalDate.now().minusDays(7).toString(), to = LocalDate.now().toString();
        long week = rowsOf("records", r -> num(r, "station_id") == 1 && str(r, "create_time").substring(0, 10).compareTo(from) >= 0
                && str(r, "create_time").substring(0, 10).compareTo(to) <= 0).size();

        TargetDetailActivity detail = Robolectric.buildActivity(TargetDetailActivity.class, intent).setup().get();
        // The history list must hold one row per record of station 1 in that window, and the
        // online value must show only the followed indicator.
        waitFor(() -> rows(list(detail)) == week && text(detail, R.id.title_tv).equals("宿蒙大沟1号监测站")
                && text(detail, R.id.online_tv).contains("化学需氧量:"));
        assertFalse(text(detail, R.id.online_tv).contains("氨氮"));
        assertTrue(text(row(list(detail), 0), R.id.value_tv).startsWith("化学需氧量:"));

        detail.findViewById(R.id.all_tv).performClick();
        // started() checks the class and also hands over the intent used to build
        // TargetDetailActivity2.
        TargetDetailActivity2 all = Robolectric.buildActivity(TargetDetailActivity2.class, started(detail, TargetDetailActivity2.class)).setup().get();
        // the latest record and the history answer in either order
        waitFor(() -> rows(list(all)) == 4 && text(all, R.id.online_tv).contains("氨氮"));
        // Row 0 of the all-indicators list is headed by the indicator name and unit.
        assertEquals("化学需氧量(mg/L)", text(row(list(all), 0), R.id.time_tv));
        // Row 0's value holds one line per record in the week, so its line count equals week.
        assertEquals(week, text(row(list(all), 0), R.id.value_tv).split("\n").length);
    }
}
