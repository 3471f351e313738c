package cn.obmelor.water;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test: "starts the app" under Robolectric. Resolves the LAUNCHER activity from the
 * manifest, boots it, lets the splash pass, creates the service and the activity it started, writes
 * a screenshot and prints the texts on screen. Its name does not
 * match Surefire's default includes, so `mvn test` skips it; run it with
 *   mvn -B -q test -Dtest=LaunchApp
 * (PNG in target/screenshots/launch-<Activity>.png, texts printed as "APP text: ...").
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        if (launch == null) {
            throw new AssertionError("no MAIN/LAUNCHER activity in the manifest of " + pkg);
        }
        String activityName = launch.getComponent().getClassName();
        Class<? extends Activity> cls = Class.forName(activityName).asSubclass(Activity.class);

        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        // the host's part: let the splash's second pass, then create what the app started
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Robolectric.buildService(Class.forName(next.getComponent().getClassName()).asSubclass(Service.class), next)
                    .create().startCommand(0, 1);
        }
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(cls, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }

        Bitmap bitmap = Screens.render(activity);
        File png = Screens.writePng(bitmap, "launch-" + cls.getSimpleName() + ".png");
        System.out.println("APP application=" + RuntimeEnvironment.getApplication().getClass().getName()
                + " launcher=" + activityName + " shown=" + cls.getName());
        System.out.println("APP screenshot=" + png.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
        for (String text : Screens.visibleTexts(activity.getWindow().getDecorView())) {
            System.out.println("APP text: " + text);
        }
    }
}
