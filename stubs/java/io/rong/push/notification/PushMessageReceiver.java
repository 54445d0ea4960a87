/* Stand-in for the RongCloud push SDK (not served by any registry): turns the push broadcasts
   io.rong.push.intent.MESSAGE_ARRIVED / MESSAGE_CLICKED (extras senderName, pushContent, targetId,
   conversationType, pushType) into the two callbacks. */
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.push.PushType;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_ARRIVED = "io.rong.push.intent.MESSAGE_ARRIVED";
    public static final String ACTION_CLICKED = "io.rong.push.intent.MESSAGE_CLICKED";

    @Override
    public void onReceive(Context context, Intent intent) {
        PushNotificationMessage m = new PushNotificationMessage(intent.getStringExtra("senderName"),
                intent.getStringExtra("pushContent"), intent.getStringExtra("targetId"), intent.getStringExtra("conversationType"));
        String t = intent.getStringExtra("pushType");
        PushType type = t == null ? PushType.RONG : PushType.valueOf(t);
        // Each callback's boolean is ignored and nothing is shown or opened here; in the RongCloud
        // SDK, returning false lets the SDK handle the push itself.
        if (ACTION_ARRIVED.equals(intent.getAction())) onNotificationMessageArrived(context, type, m);
        else if (ACTION_CLICKED.equals(intent.getAction())) onNotificationMessageClicked(context, type, m);
    }

    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message);
}
