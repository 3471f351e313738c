/*
 * Registers the low-importance notification channel, keyed by CHANNEL_ID, that the foreground
 * service's notifications are posted to.
 */
package cn.obmelor.water.notification;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import cn.obmelor.water.App;

/**
 * Creates the notification channel the foreground service posts to.
 */
public class NotificationHelper {
    public static final String CHANNEL_ID = "foreground";

    /**
     * Notification channels exist only from API 26, so callers must check the SDK level first;
     * creating a channel whose id already exists does not add a second one.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public static void initChannels() {
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "后台服务", NotificationManager.IMPORTANCE_LOW);
        NotificationManager manager = (NotificationManager) App.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(channel);
    }
}
