/* Stand-in for the RongCloud IMKit SDK (not served by any registry): a conversation list row. */
package io.rong.imkit.model;

import android.net.Uri;
import android.text.Spannable;

import io.rong.imlib.model.Conversation;

public class UIConversation {
    public enum UnreadRemindType { NO_REMIND, REMIND_ONLY, REMIND_WITH_COUNTING }

    private Conversation.ConversationType type;
    private String targetId, title, senderId;
    private Uri portrait;
    private Spannable content;
    private int unreadCount, latestMessageId;
    private boolean top, gathered;
    private long time;
    private Conversation.ConversationNotificationStatus notificationStatus;
    private UnreadRemindType unreadType = UnreadRemindType.REMIND_WITH_COUNTING;

    public static UIConversation obtain(Conversation c, String title, Uri portrait, Spannable content, boolean gathered) {
        UIConversation u = new UIConversation();
        u.type = c.getConversationType();
        u.targetId = c.getTargetId();
        u.title = title;
        u.portrait = portrait;
        u.content = content;
        u.unreadCount = c.getUnreadMessageCount();
        u.latestMessageId = c.getLatestMessageId();
        u.top = c.isTop();
        u.time = c.getSentTime();
        u.senderId = c.getSenderUserId();
        u.notificationStatus = c.getNotificationStatus();
        u.gathered = gathered;
        return u;
    }

    public Conversation.ConversationType getConversationType() {
        return type;
    }

    public String getConversationTargetId() {
        return targetId;
    }

    public String getUIConversationTitle() {
        return title;
    }

    public void setUIConversationTitle(String title) {
        this.title = title;
    }

    public Uri getIconUrl() {
        return portrait;
    }

    public Spannable getConversationContent() {
        return content;
    }

    public int getUnReadMessageCount() {
        return unreadCount;
    }

    public void setUnReadMessageCount(int n) {
        unreadCount = n;
    }

    public int getLatestMessageId() {
        return latestMessageId;
    }

    public String getConversationSenderId() {
        return senderId;
    }

    public boolean isTop() {
        return top;
    }

    public boolean getConversationGatherState() {
        return gathered;
    }

    public long getUIConversationTime() {
        return time;
    }

    public Conversation.ConversationNotificationStatus getNotificationStatus() {
        return notificationStatus;
    }

    public UnreadRemindType getUnReadType() {
        return unreadType;
    }

    public void setUnreadType(UnreadRemindType type) {
        unreadType = type;
    }
}
