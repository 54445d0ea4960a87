/* Stand-in for the RongCloud IMLib SDK (not served by any registry): a group change notice. */
package io.rong.message;

import android.os.Parcel;

import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:GrpNtf", flag = MessageTag.ISPERSISTED)
public class GroupNotificationMessage extends MessageContent {
    private String operatorUserId, operation, data, message;

    public GroupNotificationMessage() {
    }

    public GroupNotificationMessage(byte[] bytes) {
        JSONObject o = Json.dec(bytes);
        operatorUserId = Json.str(o, "operatorUserId");
        operation = Json.str(o, "operation");
        data = Json.str(o, "data");
        message = Json.str(o, "message");
    }

    public static GroupNotificationMessage obtain(String operatorUserId, String operation, String data, String message) {
        GroupNotificationMessage m = new GroupNotificationMessage();
        m.operatorUserId = operatorUserId;
        m.operation = operation;
        m.data = data;
        m.message = message;
        return m;
    }

    @Override
    public byte[] encode() {
        // The message's UserInfo is not written, so it is lost on encode and parcelling, unlike
        // the RongCloud SDK, which adds it under a user key.
        return Json.enc("operatorUserId", operatorUserId, "operation", operation, "data", data, "message", message);
    }

    public String getOperatorUserId() {
        return operatorUserId;
    }

    public String getOperation() {
        return operation;
    }

    public String getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }

    public static final Creator<GroupNotificationMessage> CREATOR = new Creator<GroupNotificationMessage>() {
        public GroupNotificationMessage createFromParcel(Parcel in) {
            return new GroupNotificationMessage(in.createByteArray());
        }

        public GroupNotificationMessage[] newArray(int size) {
            return new GroupNotificationMessage[size];
        }
    };
}
