package cn.obmelor.water;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import cn.obmelor.water.config.ConfigManager;
import cn.obmelor.water.config.Constant;
import cn.obmelor.water.util.SPUtils;
import waterserver.WaterServer;

/** Starts a fresh replacement server for each test and points the app at it through its own setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected WaterServer server;

    @Before
    public void startServer() throws Exception {
        server = WaterServer.start(0);
        // Constant.photo_path is fixed when the class loads; keep external storage under it so FileProvider agrees
        ShadowEnvironment.setExternalStorageDirectory(new File(Constant.photo_path).getParentFile().getParentFile().toPath());
        ConfigManager.putIp("127.0.0.1");
        ConfigManager.putPort(String.valueOf(server.port()));
        ConfigManager.putTxServer("http://127.0.0.1:" + server.port());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Stores what the login screen stores for the seeded user admin. */
    protected void signIn() {
        SPUtils.putString2SP(Constant.spkey_token, server.login("admin", "123456"));
        SPUtils.putString2SP(Constant.spkey_userid, "1");
        SPUtils.putString2SP(Constant.spkey_username, "admin");
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, so that HTTP answers reach the screen. */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met within 20 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
