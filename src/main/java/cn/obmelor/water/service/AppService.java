/*
 * Runs as a foreground service that keeps location tracking going. On creation it starts log
 * capture, registers a LocationReceiver for the "upload_location" broadcast, starts location
 * updates and posts a foreground notification. On destruction it undoes each of these steps.
 * Uploads are triggered by sending that broadcast action, and binding yields no interface.
 */
package cn.obmelor.water.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import cn.obmelor.water.location.LocationHelper;
import cn.obmelor.water.log.LogcatHelper;
import cn.obmelor.water.util.LogUtils;
import cn.obmelor.water.util.NotificationUtils;

public class AppService extends Service {
    private static final String TAG = "AppService";
    private LocationReceiver locationReceiver;

    @Override
    public void onCreate() {
        LogUtils.debug(TAG, "onCreate - Thread ID = " + Thread.currentThread().getId());
        super.onCreate();
        LogcatHelper.getInstance(this).start();
        initLocationReceiver();
        LocationHelper.getInstance(this).startRequestLocationUpdates();
        // Id 8888 identifies the notification, and stopForeground(true) in onDestroy removes it
        // again.
        startForeground(8888, NotificationUtils.getForegroundNotification());
    }
    private void initLocationReceiver(){//初始化定位广播
        locationReceiver=new LocationReceiver();
        IntentFilter filter=new IntentFilter();
        filter.addAction("upload_location");
        registerReceiver(locationReceiver,filter);
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.debug(TAG, "onStartCommand - Thread ID = " + Thread.currentThread().getId());
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.debug(TAG, "onBind - Thread ID = " + Thread.currentThread().getId());
        // Returning null means bindService clients receive no interface to call.
        return null;
    }

    @Override
    public void onDestroy() {
        LogUtils.debug(TAG, "onDestroy - Thread ID = " + Thread.currentThread().getId());
        super.onDestroy();
        // The receiver was registered in onCreate, so it has to be unregistered here to avoid
        // leaking it past the service.
        unregisterReceiver(locationReceiver);
        stopForeground(true);
        LocationHelper.getInstance(this).stopListener();
        LogcatHelper.getInstance(this).stop();
    }
}
