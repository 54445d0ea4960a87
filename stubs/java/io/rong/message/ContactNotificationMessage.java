/* Stand-in for the RongCloud IMLib SDK (not served by any registry): a friend request notice. */
package io.rong.message;

import android.os.Parcel;

import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:ContactNtf", flag = MessageTag.ISPERSISTED)
public class ContactNotificationMessage extends MessageContent {
    public static final String CONTACT_OPERATION_REQUEST = "Request";
    private String operation, sourceUserId, targetUserId, message, extra;

    public ContactNotificationMessage() {
    }

    public ContactNotificationMessage(byte[] bytes) {
        JSONObject o = Json.dec(bytes);
        operation = Json.str(o, "operation");
        sourceUserId = Json.str(o, "sourceUserId");
        targetUserId = Json.str(o, "targetUserId");
        message = Json.str(o, "message");
        extra = Json.str(o, "extra");
    }

    public static ContactNotificationMessage obtain(String operation, String sourceUserId, String targetUserId, String message) {
        ContactNotificationMessage m = new ContactNotificationMessage();
        m.operation = operation;
        m.sourceUserId = sourceUserId;
        m.targetUserId = targetUserId;
        m.message = message;
        return m;
    }

    @Override
    public byte[] encode() {
        // Only these five fields are written, so the UserInfo set on the message is lost on encode
        // and when parcelled, unlike the RongCloud SDK, whose encode adds it under a user key.
        return Json.enc("operation", operation, "sourceUserId", sourceUserId, "targetUserId", targetUserId,
                "message", message, "extra", extra);
    }

    public String getOperation() {
        return operation;
    }

    public String getSourceUserId() {
        return sourceUserId;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public String getMessage() {
        return message;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }

    public static final Creator<ContactNotificationMessage> CREATOR = new Creator<ContactNotificationMessage>() {
        public ContactNotificationMessage createFromParcel(Parcel in) {
            return new ContactNotificationMessage(in.createByteArray());
        }

        public ContactNotificationMessage[] newArray(int size) {
            return new ContactNotificationMessage[size];
        }
    };
}
