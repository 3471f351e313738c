/*
 * Builds the notification shown while AppService runs in the foreground, using the app name as its
 * title.
 */
package cn.obmelor.water.util;

import android.app.Notification;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import cn.obmelor.water.App;
import cn.obmelor.water.R;
import cn.obmelor.water.notification.NotificationHelper;

public class NotificationUtils {

    /**
     * The notification AppService runs in the foreground with.
     */
    public static Notification getForegroundNotification() {
        Context context = App.getContext();
        // On Android 8 and later the channel NotificationHelper.CHANNEL_ID must exist for this to
        // show; the app creates it at startup.
        return new NotificationCompat.Builder(context, NotificationHelper.CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("正在运行")
                .build();
    }
}
