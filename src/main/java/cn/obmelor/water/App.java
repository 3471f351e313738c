/*
 * Application entry that stores itself in a static field for getContext(), then initializes the
 * DBFlow database manager, installs the crash handler and, on Android O or later, creates
 * notification channels. getContext() returns null until onCreate runs.
 */
package cn.obmelor.water;

import android.content.Context;
import android.os.Build;
import android.support.multidex.MultiDexApplication;

import cn.obmelor.water.log.CrashHandler;
import cn.obmelor.water.notification.NotificationHelper;

import com.raizlabs.android.dbflow.config.FlowManager;

public class App extends MultiDexApplication {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        context = this;
        super.onCreate();
        FlowManager.init(this);
        CrashHandler.getInstance().init(getApplicationContext());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.initChannels();
        }
    }
}
