package cn.obmelor.water;

import android.os.Build;
import android.support.multidex.MultiDexApplication;

import cn.obmelor.water.log.CrashHandler;
import cn.obmelor.water.notification.NotificationHelper;

import com.raizlabs.android.dbflow.config.FlowManager;

public class App extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        FlowManager.init(this);
        CrashHandler.getInstance().init(getApplicationContext());

        // Notification channels exist only from Android 8.0 (API 26) on, so older devices skip
        // creating them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.initChannels();
        }
    }
}
