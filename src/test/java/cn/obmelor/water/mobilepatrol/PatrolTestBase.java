/*
 * Signs in and opens a screen, reads view text and RecyclerView rows, and stands in for the user
 * on the confirm dialog and the photo dialog, so the patrol tests can drive screens against the
 * shared test server. open must come first: the other view helpers act on the activity it returns.
 * row and shoot rely on the base class's idle and on the latest shown dialog. shoot must run while
 * the photo dialog is the latest dialog, and it answers the camera request with a JPEG it writes
 * itself.
 */
package cn.obmelor.water.mobilepatrol;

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
import android.widget.TextView;

import cn.obmelor.water.AppTestBase;
import cn.obmelor.water.R;
import cn.obmelor.water.config.Constant;
import cn.obmelor.water.dialog.ConfirmDialog;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Helpers shared by the mobile patrol tests. */
abstract class PatrolTestBase extends AppTestBase {

    <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Signing in happens before setup(), so whatever the screen does while it is created,
        // started and resumed already runs as the signed-in user.
        signIn();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static int rows(Activity a, int list) {
        return ((RecyclerView) a.findViewById(list)).getAdapter().getItemCount();
    }

    View row(Activity a, int list, int position) {
        RecyclerView rv = a.findViewById(list);
        // findViewHolderForAdapterPosition returns null for a position with no bound holder, so
        // the scroll and the idle that lets layout run are needed before a far row can be read.
        rv.scrollToPosition(position);
        idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    List<JsonObject> rowsOf(String table, Predicate<JsonObject> filter) {
        return server.rows(table, filter);
    }

    static void confirm() {
        // Asserting the dialog type first makes the test fail where an unexpected dialog appeared,
        // instead of clicking a view that may not exist in it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConfirmDialog);
        dialog.findViewById(R.id.ok_tv).performClick();
    }

    void shoot(Activity a, int width) throws Exception {
        shoot(a, width, true);
    }

    /** Answers the open photo dialog with the camera and a JPEG of the given width; write: storage may be written. */
    void shoot(Activity a, int width, boolean write) throws Exception {
        // Permissions are granted before the camera entry is clicked. With write false only CAMERA
        // is granted, so a test can check what happens to a photo that storage may not receive.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        if (write) shadowOf(a.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowDialog.getLatestDialog().findViewById(R.id.camera_tv).performClick();
        ShadowActivity.IntentForResult shot = shadowOf(a).getNextStartedActivityForResult();
        // The screen picks the output Uri itself. The helper writes a square width-by-width JPEG
        // at quality 90 under Constant.photo_path, using that Uri's last path segment as the file
        // name, and so plays the camera app's part.
        Uri out = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream stream = new FileOutputStream(new File(Constant.photo_path, out.getLastPathSegment()))) {
            Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
        // RESULT_OK comes with no data intent, so the screen can only find the photo at the output
        // path it chose.
        shadowOf(a).receiveResult(shot.intent, Activity.RESULT_OK, null);
        Thread.sleep(5);
    }
}
