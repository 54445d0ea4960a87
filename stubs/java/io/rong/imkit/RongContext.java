/* Stand-in for the RongCloud IMKit SDK (not served by any registry): the kit's shared state. */
package io.rong.imkit;

import io.rong.eventbus.EventBus;
import io.rong.imkit.model.ConversationKey;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class RongContext {
    private static final RongContext INSTANCE = new RongContext();

    public static RongContext getInstance() {
        return INSTANCE;
    }

    /** The kit's bus: the conversation screen redraws a Message posted here. */
    public EventBus getEventBus() {
        return EventBus.getDefault();
    }

    public Conversation.ConversationNotificationStatus getConversationNotifyStatusFromCache(ConversationKey key) {
        return RongIMClient.getInstance().notificationStatus(key.getType(), key.getTargetId());
    }
}
