/*
 * Handles Rong push notifications. When one arrives, it shows its own notification that opens
 * MainActivity; when one is clicked, it opens FirstActivity only for Xiaomi pushes and returns
 * false for every other push type.
 */
package com.cy.ychat.android.rc;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cy.ychat.android.activity.FirstActivity;
import com.cy.ychat.android.activity.MainActivity;

import io.rong.imkit.utils.NotificationUtil;
import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

/**
 * Intro: 自定义接收融云推送消息的监听器（继承自 PushMessageReceiver）
 */

public class YChatNotificationReceiver extends PushMessageReceiver {
    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        Log.e("YChatReceiver", "------onNotificationMessageArrived PushType:" + pushType);
        Intent intent = new Intent(context, MainActivity.class);
        intent.setPackage(context.getPackageName());
        // Request code 0 and no flags, so later arrivals get back a PendingIntent equal to this
        // one for the same MainActivity intent.
        PendingIntent mPendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        // Passes the sender name and push content as the notification's text, with the
        // PendingIntent above as its tap action.
        NotificationUtil.showNotification(context, pushNotificationMessage.getSenderName(), pushNotificationMessage.getPushContent(), mPendingIntent, 1);
        return true;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, final PushNotificationMessage pushNotificationMessage) {
        Log.e("YChatReceiver", "--onNotificationMessageClicked PushType:" + pushType);
        if (pushType == PushType.XIAOMI) {
            Intent intent = new Intent(context, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // started from a receiver, not an activity
            context.startActivity(intent);
            return true;
        }
        // Any push type other than XIAOMI returns false without starting an activity.
        return false;
    }
}
