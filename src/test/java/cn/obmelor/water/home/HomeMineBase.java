/*
 * Gives the home and mine tests one way to stand up screens under Robolectric and read them back.
 * host() and open() both call signIn() first and then run an activity through its full setup.
 * host() places a fragment into a bare FragmentActivity and keeps that activity in the host field
 * for later intent checks. The row readers scroll a RecyclerView and idle before asking for a view
 * holder, so rows off screen can still be read, and texts() does this for every row in adapter
 * order. pickPhoto() and confirm() drive the gallery pick and the confirm dialog, while rowsOf(),
 * num() and str() read the server's JSON rows.
 */
package cn.obmelor.water.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.obmelor.water.AppTestBase;
import cn.obmelor.water.R;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Screen helpers shared by the home and mine tests. */
public abstract class HomeMineBase extends AppTestBase {
    /**
     * Activity that holds the fragment placed by host(); it is null until host() runs, and tests
     * read the intents it started through started(host, ...).
     */
    protected FragmentActivity host;

    /**
     * commitNow() adds the fragment synchronously, so its view exists when this returns and
     * callers can go straight to fragment.getView().
     */
    protected <F extends Fragment> F host(F fragment) {
        signIn();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * The intent may be null, as several tests pass; setup() takes the activity through create,
     * start and resume and makes it visible before it is returned.
     */
    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        signIn();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The intent the activity started for the screen, checked by class. */
    protected static Intent started(Activity a, Class<?> screen) {
        // Each call takes one intent off the shadow's queue of started activities, so repeated
        // calls check successive starts in order.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static RecyclerView list(Activity a) {
        return a.findViewById(R.id.list_rv);
    }

    protected static int rows(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    /**
     * Scrolling and then idling lets the pending layout run; without it,
     * findViewHolderForAdapterPosition gives no holder for rows outside the viewport.
     */
    protected View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The cast also covers EditText, which extends TextView, so remark fields can be read the same
     * way.
     */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * rows(rv) is re-read on every pass and each row is scrolled into view, so the result holds
     * every adapter item in order, not only the visible ones; for example, 5 tasks give 5 names.
     */
    protected List<String> texts(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows(rv); i++) out.add(text(row(rv, i), id));
        return out;
    }

    /** Taps the picture entry and answers the gallery pick with a new 3-byte photo. */
    protected static void pickPhoto(Activity a) throws Exception {
        // The tap must start an ACTION_PICK for result, which the assertion below checks before
        // the pick is answered.
        a.findViewById(R.id.pic_tv).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "photo.jpg");
        // The MediaStore insert yields a content Uri whose DATA column holds a file path, and the
        // 3 bytes are written to that path so the screen finds a real file behind the picked Uri.
        Uri picked = a.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Cursor cursor = a.getContentResolver().query(picked, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        cursor.moveToFirst();
        File photo = new File(cursor.getString(0));
        // The parent directory of the DATA path may not exist yet, so it is created before the
        // write.
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // Delivers RESULT_OK with the Uri as data, the way a gallery answers, so the screen's
        // result handling runs.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
    }

    /**
     * Clicks ok_tv on the most recently shown dialog, so this call has to follow the click that
     * opens the confirm dialog.
     */
    protected static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
    }

    protected List<JsonObject> rowsOf(String table, Predicate<JsonObject> filter) {
        return server.rows(table, filter);
    }

    protected static int num(JsonObject o, String key) {
        return o.get(key).getAsInt();
    }

    protected static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }
}
