/* Stand-in for the RongCloud IMKit SDK (not served by any registry): posts a plain notification. */
package io.rong.imkit.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

public class NotificationUtil {
    private static final String CHANNEL = "rc_notification_id";

    public static void showNotification(Context context, String title, String content, PendingIntent intent, int notificationId) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder b;
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, "消息", NotificationManager.IMPORTANCE_DEFAULT));
            b = new Notification.Builder(context, CHANNEL);
        } else {
            b = new Notification.Builder(context);
        }
        b.setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.sym_action_chat)
                .setContentTitle(title).setContentText(content).setContentIntent(intent).setAutoCancel(true);
        nm.notify(notificationId, b.build());
    }
}
