/*
 * Walks the work-order, device query and problem-report screens against the server tables,
 * checking both what they show and what they write back. Each screen is built through open, which
 * signs in first. Rows are read by scrolling the list to a position and taking the bound view. An
 * order row is matched to its server record by the code it displays. Photos are added by answering
 * the camera intent with a small JPEG written where the screen asked, and Faults injects canned
 * upload replies. mine() counts orders handled by user 1 as the signed-in user's.
 */
package cn.obmelor.water.facilityoperation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.obmelor.water.AppTestBase;
import cn.obmelor.water.R;
import cn.obmelor.water.config.Constant;
import cn.obmelor.water.dialog.ConfirmDialog;
import cn.obmelor.water.facilityoperation.activity.DeviceQueryActivity;
import cn.obmelor.water.facilityoperation.activity.FinishedWorkActivity;
import cn.obmelor.water.facilityoperation.activity.IssueReportActivity;
import cn.obmelor.water.facilityoperation.activity.MapDrainageDetailDialog;
import cn.obmelor.water.facilityoperation.activity.TodoWorkActivity;
import cn.obmelor.water.facilityoperation.activity.TodoWorkDetailActivity;
import cn.obmelor.water.facilityoperation.entity.DrainageOutletInfo;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import waterserver.Faults;

/** Orders, devices and the problem report through the real screens, and the paging rule. */
public class WorkOrderTest extends AppTestBase {

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        signIn();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.list_rv);
    }

    private static int rows(Activity a) {
        return list(a).getAdapter().getItemCount();
    }

    private View row(Activity a, int position) {
        // Scrolling first and then idling lets the recycler bind the row;
        // findViewHolderForAdapterPosition returns null for positions not laid out.
        list(a).scrollToPosition(position);
        idle();
        return list(a).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Position of the first row whose view id shows the text, or -1. */
    private int find(Activity a, int id, String shown) {
        // Each step scrolls to its row, so the whole list is searched, not only the rows currently
        // on screen.
        for (int i = 0; i < rows(a); i++) {
            if (text(row(a, i), id).equals(shown)) return i;
        }
        return -1;
    }

    private JsonObject order(Activity a, int position) {
        // Strips the 运维编号: label so the rest matches the code column, and takes the first record
        // with that code.
        String code = text(row(a, position), R.id.code_tv).replace("运维编号:", "");
        return rowsOf("orders", o -> o.get("code").getAsString().equals(code)).get(0);
    }

    private List<JsonObject> rowsOf(String table, Predicate<JsonObject> filter) {
        return server.rows(table, filter);
    }

    private static int mine(JsonObject o) {
        // Returns progress for orders handled by user 1 and -1 for all others. So mine(o) >= 0
        // selects the user's orders, and mine(o) == 4 selects the finished ones.
        return o.get("handle_user_id").getAsInt() == 1 ? o.get("progress").getAsInt() : -1;
    }

    /** The pictures field holds the upload's places as JSON array text. */
    private static String firstPic(JsonObject row, String key) {
        // Parses the text as a JSON array and returns its first element; a field holding
        // ["/pic/a.jpg"] gives /pic/a.jpg.
        return JsonParser.parseString(row.get(key).getAsString()).getAsJsonArray().get(0).getAsString();
    }

    private void confirm() {
        // Fails unless the latest dialog is the confirm dialog, then presses its OK button.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConfirmDialog);
        dialog.findViewById(R.id.ok_tv).performClick();
    }

    /** Takes one photo through the screen's photo grid and the camera intent. */
    private void addPhoto(Activity a) throws Exception {
        // Both permissions are granted up front, so the tap below can go straight to the camera.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView pics = a.findViewById(R.id.pic_rv);
        idle();
        // The grid starts with one cell, which opens the source chooser; after one photo it holds
        // two.
        pics.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pic_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.camera_tv).performClick();
        ShadowActivity.IntentForResult shot = shadowOf(a).getNextStartedActivityForResult();
        Uri out = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The JPEG is written under Constant.photo_path, named by the last segment of the
        // EXTRA_OUTPUT uri, where the screen expects the shot.
        try (FileOutputStream stream = new FileOutputStream(new File(Constant.photo_path, out.getLastPathSegment()))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
        // RESULT_OK with no data makes the screen read the file it named itself.
        shadowOf(a).receiveResult(shot.intent, Activity.RESULT_OK, null);
        assertEquals(2, pics.getAdapter().getItemCount());
    }

    @Test
    public void todoListsMyOrdersAcceptsOneAndFollowsOne() {
        TodoWorkActivity todo = open(TodoWorkActivity.class, null);
        // the order list and the followed orders (the labels) answer in either order
        waitFor(() -> rows(todo) == 10 && find(todo, R.id.focus_tv, "已关注") >= 0);

        // 接单 marks an order waiting to be accepted, and its record must be at progress 2.
        int accept = find(todo, R.id.status_tv, "接单");
        JsonObject order = order(todo, accept);
        assertEquals(2, order.get("progress").getAsInt());
        row(todo, accept).performClick();
        confirm();
        // Confirming moves the server record to progress 3 and the row's status to 处理.
        waitFor(() -> order.get("progress").getAsInt() == 3 && text(row(todo, accept), R.id.status_tv).equals("处理"));

        int follow = find(todo, R.id.focus_tv, "关注");
        int id = order(todo, follow).get("id").getAsInt();
        row(todo, follow).findViewById(R.id.focus_tv).performClick();
        waitFor(() -> text(row(todo, follow), R.id.focus_tv).equals("已关注"));
        // Following must write exactly one focus row for user 1 and this order's id.
        assertEquals(1, rowsOf("focus", f -> f.get("user_id").getAsInt() == 1 && f.get("cure_id").getAsInt() == id).size());

        EditText search = todo.findViewById(R.id.search_et);
        search.setText("沱河");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The expected count comes from the server: the user's orders whose name contains 沱河.
        int hits = rowsOf("orders", o -> mine(o) >= 0 && o.get("name").getAsString().contains("沱河")).size();
        waitFor(() -> rows(todo) == hits);
        for (int i = 0; i < hits; i++) {
            assertTrue(text(row(todo, i), R.id.name_tv).contains("沱河"));
        }
    }

    @Test
    public void finishingAnOrderSendsRemarkAndPhotoAndReturnsResult() throws Exception {
        TodoWorkActivity todo = open(TodoWorkActivity.class, null);
        waitFor(() -> rows(todo) == 10);
        int handle = find(todo, R.id.status_tv, "处理");
        JsonObject order = order(todo, handle);
        row(todo, handle).performClick();
        // A 处理 row starts the detail screen for a result, carrying the order id as the id extra.
        ShadowActivity.IntentForResult next = shadowOf(todo).getNextStartedActivityForResult();
        assertEquals(TodoWorkDetailActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(order.get("id").getAsInt(), next.intent.getIntExtra("id", 0));

        TodoWorkDetailActivity detail = Robolectric.buildActivity(TodoWorkDetailActivity.class, next.intent).setup().get();
        detail.findViewById(R.id.submit).performClick();
        confirm();
        // Even after confirming, a submit with no photo is stopped by the 没有图片 toast.
        assertEquals("没有图片", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.remark_et)).setText("已清理");
        addPhoto(detail);
        detail.findViewById(R.id.submit).performClick();
        confirm();
        // With a remark and a photo, the submit uploads and the screen finishes with result code
        // 1. The order then holds progress 4, the remark, and a picture path under
        // /pic/order_handle/.
        waitFor(detail::isFinishing);
        assertEquals(1, shadowOf(detail).getResultCode());
        assertEquals(4, order.get("progress").getAsInt());
        assertEquals("已清理", order.get("complete_remark").getAsString());
        assertTrue(firstPic(order, "complete_pics").startsWith("/pic/order_handle/"));

        // Passing result 1 back to the list makes that row refresh to 已完成.
        shadowOf(todo).receiveResult(next.intent, 1, null);
        waitFor(() -> text(row(todo, handle), R.id.status_tv).equals("已完成"));
    }

    @Test
    public void finishedListsOnlyFinishedOrders() {
        FinishedWorkActivity done = open(FinishedWorkActivity.class, null);
        // finished counts the user's orders at progress 4.
        int finished = rowsOf("orders", o -> mine(o) == 4).size();
        waitFor(() -> rows(done) == finished);
        assertEquals("已完成工作", text(done.getWindow().getDecorView(), R.id.title_tv));
        for (int i = 0; i < finished; i++) {
            assertEquals(4, order(done, i).get("progress").getAsInt());
            assertEquals("已完成", text(row(done, i), R.id.status_tv));
        }
        row(done, 0).performClick();
        // A finished row starts no screen when clicked.
        assertNull(shadowOf(done).getNextStartedActivity());
    }

    @Test
    public void deviceQueryByNameAndFromAFacilityDialog() {
        DeviceQueryActivity all = open(DeviceQueryActivity.class, null);
        waitFor(() -> rows(all) == 10);
        EditText search = all.findViewById(R.id.search_et);
        search.setText("流量计");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The name search narrows the first page of 10 to the 3 devices whose names contain 流量计.
        waitFor(() -> rows(all) == 3);
        for (int i = 0; i < 3; i++) {
            assertTrue(text(row(all, i), R.id.name_tv).contains("流量计"));
        }

        JsonObject outfall = server.table("outfalls").get(0).getAsJsonObject();
        // The dialog is built directly on the query screen from the first outfall's row, so its
        // device button starts a query scoped to that facility.
        MapDrainageDetailDialog dialog = new MapDrainageDetailDialog(all);
        dialog.setData(all, new Gson().fromJson(outfall, DrainageOutletInfo.class));
        dialog.show();
        dialog.findViewById(R.id.device_tv).performClick();
        DeviceQueryActivity own = Robolectric.buildActivity(DeviceQueryActivity.class, shadowOf(all).getNextStartedActivity()).setup().get();
        // facility_type_id 2 together with the outfall's id picks that outfall's devices. The
        // scoped screen must list exactly these, in table order.
        List<JsonObject> devices = rowsOf("devices", d -> d.get("facility_type_id").getAsInt() == 2
                && d.get("facility_id").getAsInt() == outfall.get("id").getAsInt());
        waitFor(() -> rows(own) == devices.size());
        for (int i = 0; i < devices.size(); i++) {
            assertEquals(devices.get(i).get("name").getAsString(), text(row(own, i), R.id.name_tv));
        }
    }

    @Test
    public void deviceProblemReportPicksDeviceLevelAndPhoto() throws Exception {
        IssueReportActivity report = open(IssueReportActivity.class, null);
        // Submitting before a device is chosen gives the 请选择设备 toast.
        report.findViewById(R.id.submit).performClick();
        assertEquals("请选择设备", ShadowToast.getTextOfLatestToast());

        report.findViewById(R.id.device_tv).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(report).getNextStartedActivityForResult();
        ActivityController<DeviceQueryActivity> query = Robolectric.buildActivity(DeviceQueryActivity.class, pick.intent);
        // The calling activity is set before setup so the query screen knows it was started for a
        // result; clicking a row then finishes it.
        shadowOf(query.get()).setCallingActivity(report.getComponentName());
        query.setup();
        waitFor(() -> rows(query.get()) == 10);
        String name = text(row(query.get(), 1), R.id.name_tv);
        row(query.get(), 1).performClick();
        assertTrue(query.get().isFinishing());
        // The query screen's result code and intent are handed back to the report screen by hand,
        // since the two activities are built separately.
        shadowOf(report).receiveResult(pick.intent, shadowOf(query.get()).getResultCode(), shadowOf(query.get()).getResultIntent());
        assertEquals(name, text(report.getWindow().getDecorView(), R.id.device_tv));

        report.findViewById(R.id.level_tv).performClick();
        ListView levels = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        // Row 2 of the level list shows 严重 and is saved as dr_level 3.
        levels.performItemClick(levels.getAdapter().getView(2, null, levels), 2, 2);
        assertEquals("严重", text(report.getWindow().getDecorView(), R.id.level_tv));
        ((EditText) report.findViewById(R.id.remark_et)).setText("阀门漏水");
        addPhoto(report);
        report.findViewById(R.id.submit).performClick();
        waitFor(report::isFinishing);
        assertEquals("上报成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = server.table("device_reports").get(0).getAsJsonObject();
        int device = rowsOf("devices", d -> d.get("name").getAsString().equals(name)).get(0).get("id").getAsInt();
        assertEquals(device, saved.get("device_id").getAsInt());
        assertEquals(3, saved.get("dr_level").getAsInt());
        assertEquals("阀门漏水", saved.get("explain").getAsString());
        assertTrue(firstPic(saved, "situation_pics").startsWith("/pic/device_problem/"));
    }

    @Test
    public void rejectedOrMalformedPhotoUploadShowsItsError() throws Exception {
        IssueReportActivity report = open(IssueReportActivity.class, null);
        report.findViewById(R.id.device_tv).performClick();
        // Hands the report screen result 1 with device id 1 directly, without building the query
        // screen.
        shadowOf(report).receiveResult(shadowOf(report).getNextStartedActivityForResult().intent, 1, new Intent().putExtra("id", 1));
        addPhoto(report);
        // The detail screen for order 1 is built straight from an intent, with no list in front of
        // it.
        TodoWorkDetailActivity detail = Robolectric.buildActivity(TodoWorkDetailActivity.class, new Intent().putExtra("id", 1)).setup().get();
        addPhoto(detail);
        // Each pair is a canned upload reply and the toast it must cause. A ret of 0 shows the
        // server's msg, and a bare JSON string shows the parse error text.
        for (String[] reply : new String[][]{{"{\"ret\":0,\"msg\":\"上传失败\"}", "上传失败"}, {"\"oops\"", "parse json exception"}}) {
            Faults.answer(server, "/tools/upload/pic", reply[0]);
            // Toasts are reset before each submit, so the wait can only see the toast this submit
            // causes.
            ShadowToast.reset();
            report.findViewById(R.id.submit).performClick();
            waitFor(() -> reply[1].equals(ShadowToast.getTextOfLatestToast()));
            ShadowToast.reset();
            detail.findViewById(R.id.submit).performClick();
            confirm();
            waitFor(() -> reply[1].equals(ShadowToast.getTextOfLatestToast()));
        }
        // Neither failed upload may let its screen finish.
        assertFalse(report.isFinishing() || detail.isFinishing());
    }

    @Test
    public void pagingLoadsEveryOrderOnceAndStopsAtTheCount() {
        // Two full pages: only the count can tell that no third page exists.
        JsonArray orders = server.table("orders");
        // Removes the user's orders from the end of the table until 20 remain, exactly two pages
        // of 10.
        for (int i = orders.size() - 1; rowsOf("orders", o -> mine(o) >= 0).size() > 20; i--) {
            if (mine(orders.get(i).getAsJsonObject()) >= 0) orders.remove(i);
        }
        int count = 20;
        TodoWorkActivity todo = open(TodoWorkActivity.class, null);
        waitFor(() -> rows(todo) == 10);
        // Each scroll to the bottom must load one more page; if a scroll loads nothing, the wait
        // fails.
        while (rows(todo) < count) {
            int before = rows(todo);
            list(todo).scrollBy(0, 100000);
            waitFor(() -> rows(todo) > before);
        }
        // A further scroll at 20 rows must neither show the loading dialog nor add rows, since the
        // count says everything is loaded.
        list(todo).scrollBy(0, 100000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        idle();
        assertEquals(count, rows(todo));
        HashSet<String> codes = new HashSet<>();
        for (int i = 0; i < count; i++) {
            codes.add(text(row(todo, i), R.id.code_tv));
        }
        // As many distinct codes as rows proves that no order was loaded twice.
        assertEquals(count, codes.size());
    }
}
