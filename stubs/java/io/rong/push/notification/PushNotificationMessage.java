/* Stand-in for the RongCloud push SDK (not served by any registry): one pushed notification. */
package io.rong.push.notification;

public class PushNotificationMessage {
    private final String senderName, pushContent, targetId, conversationType;

    public PushNotificationMessage(String senderName, String pushContent, String targetId, String conversationType) {
        this.senderName = senderName;
        this.pushContent = pushContent;
        this.targetId = targetId;
        this.conversationType = conversationType;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getPushContent() {
        return pushContent;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getConversationType() {
        return conversationType;
    }
}
