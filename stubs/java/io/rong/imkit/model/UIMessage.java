/* Stand-in for the RongCloud IMKit SDK (not served by any registry): a message as a row shows it. */
package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class UIMessage {
    private final Message message;

    private UIMessage(Message message) {
        this.message = message;
    }

    public static UIMessage obtain(Message message) {
        return new UIMessage(message);
    }

    public Message getMessage() {
        return message;
    }

    public MessageContent getContent() {
        return message.getContent();
    }

    public int getMessageId() {
        return message.getMessageId();
    }

    public Message.MessageDirection getMessageDirection() {
        return message.getMessageDirection();
    }

    public Conversation.ConversationType getConversationType() {
        return message.getConversationType();
    }

    public String getTargetId() {
        return message.getTargetId();
    }

    public String getSenderUserId() {
        return message.getSenderUserId();
    }

    public long getSentTime() {
        return message.getSentTime();
    }

    public String getObjectName() {
        return message.getObjectName();
    }

    public Message.SentStatus getSentStatus() {
        return message.getSentStatus();
    }

    public Message.ReceivedStatus getReceivedStatus() {
        return message.getReceivedStatus();
    }

    public String getExtra() {
        return message.getExtra();
    }
}
