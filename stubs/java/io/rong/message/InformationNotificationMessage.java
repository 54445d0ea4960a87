/* Stand-in for the RongCloud IMLib SDK (not served by any registry): a grey information line. */
package io.rong.message;

import android.os.Parcel;

import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:InfoNtf", flag = MessageTag.ISPERSISTED)
public class InformationNotificationMessage extends MessageContent {
    private String message;
    private String extra;

    public InformationNotificationMessage() {
    }

    public InformationNotificationMessage(byte[] data) {
        JSONObject o = Json.dec(data);
        message = Json.str(o, "message");
        extra = Json.str(o, "extra");
    }

    public static InformationNotificationMessage obtain(String message) {
        InformationNotificationMessage m = new InformationNotificationMessage();
        m.message = message;
        return m;
    }

    @Override
    public byte[] encode() {
        // The message's UserInfo is not written, so it is lost on encode and parcelling, unlike
        // the RongCloud SDK, which adds it under a user key.
        return Json.enc("message", message, "extra", extra);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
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

    public static final Creator<InformationNotificationMessage> CREATOR = new Creator<InformationNotificationMessage>() {
        public InformationNotificationMessage createFromParcel(Parcel in) {
            return new InformationNotificationMessage(in.createByteArray());
        }

        public InformationNotificationMessage[] newArray(int size) {
            return new InformationNotificationMessage[size];
        }
    };
}
