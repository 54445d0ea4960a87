/* Stand-in for the RongCloud IMLib SDK (not served by any registry): a stored or sent message. */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;

public class Message implements Parcelable {
    public enum MessageDirection {
        SEND(1), RECEIVE(2);

        private final int value;

        MessageDirection(int v) {
            value = v;
        }

        public int getValue() {
            return value;
        }
    }

    public enum SentStatus {
        SENDING(10), FAILED(20), SENT(30), RECEIVED(40), READ(50), DESTROYED(60), CANCELED(70);

        private final int value;

        SentStatus(int v) {
            value = v;
        }

        public int getValue() {
            return value;
        }
    }

    public static class ReceivedStatus {
        private int flag;

        public ReceivedStatus(int flag) {
            this.flag = flag;
        }

        public int getFlag() {
            return flag;
        }

        public boolean isRead() {
            return (flag & 1) == 1;
        }

        public void setRead() {
            flag |= 1;
        }
    }

    private Conversation.ConversationType conversationType;
    private String targetId;
    private int messageId;
    private MessageDirection messageDirection;
    private String senderUserId;
    private ReceivedStatus receivedStatus = new ReceivedStatus(0);
    private SentStatus sentStatus;
    private long receivedTime;
    private long sentTime;
    private String objectName;
    private MessageContent content;
    private String extra;
    private String uId;

    public Message() {
    }

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message m = new Message();
        m.targetId = targetId;
        m.conversationType = type;
        m.content = content;
        return m;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(Conversation.ConversationType t) {
        conversationType = t;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String id) {
        targetId = id;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int id) {
        messageId = id;
    }

    public MessageDirection getMessageDirection() {
        return messageDirection;
    }

    public void setMessageDirection(MessageDirection d) {
        messageDirection = d;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String id) {
        senderUserId = id;
    }

    public ReceivedStatus getReceivedStatus() {
        return receivedStatus;
    }

    public void setReceivedStatus(ReceivedStatus s) {
        receivedStatus = s;
    }

    public SentStatus getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(SentStatus s) {
        sentStatus = s;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public void setReceivedTime(long t) {
        receivedTime = t;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long t) {
        sentTime = t;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String n) {
        objectName = n;
    }

    public MessageContent getContent() {
        return content;
    }

    public void setContent(MessageContent c) {
        content = c;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String e) {
        extra = e;
    }

    public String getUId() {
        return uId;
    }

    public void setUId(String id) {
        uId = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(conversationType == null ? -1 : conversationType.ordinal());
        ParcelUtils.writeToParcel(dest, targetId);
        dest.writeInt(messageId);
        dest.writeInt(messageDirection == null ? -1 : messageDirection.ordinal());
        ParcelUtils.writeToParcel(dest, senderUserId);
        dest.writeInt(receivedStatus == null ? 0 : receivedStatus.getFlag());
        dest.writeInt(sentStatus == null ? -1 : sentStatus.ordinal());
        dest.writeLong(receivedTime);
        dest.writeLong(sentTime);
        ParcelUtils.writeToParcel(dest, objectName);
        ParcelUtils.writeToParcel(dest, extra);
        ParcelUtils.writeToParcel(dest, uId);
        dest.writeParcelable(content, 0);
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        public Message createFromParcel(Parcel in) {
            Message m = new Message();
            int t = in.readInt();
            m.conversationType = t < 0 ? null : Conversation.ConversationType.values()[t];
            m.targetId = ParcelUtils.readFromParcel(in);
            m.messageId = in.readInt();
            int d = in.readInt();
            m.messageDirection = d < 0 ? null : MessageDirection.values()[d];
            m.senderUserId = ParcelUtils.readFromParcel(in);
            m.receivedStatus = new ReceivedStatus(in.readInt());
            int s = in.readInt();
            m.sentStatus = s < 0 ? null : SentStatus.values()[s];
            m.receivedTime = in.readLong();
            m.sentTime = in.readLong();
            m.objectName = ParcelUtils.readFromParcel(in);
            m.extra = ParcelUtils.readFromParcel(in);
            m.uId = ParcelUtils.readFromParcel(in);
            m.content = in.readParcelable(Message.class.getClassLoader());
            return m;
        }

        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
