/* Stand-in for the RongCloud IMLib SDK (not served by any registry): a text message. */
package io.rong.message;

import android.os.Parcel;

import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:TxtMsg", flag = MessageTag.ISCOUNTED)
public class TextMessage extends MessageContent {
    private String content;
    private String extra;

    public TextMessage() {
    }

    public TextMessage(byte[] data) {
        JSONObject o = Json.dec(data);
        content = Json.str(o, "content");
        extra = Json.str(o, "extra");
    }

    public static TextMessage obtain(String text) {
        TextMessage m = new TextMessage();
        m.content = text;
        return m;
    }

    @Override
    public byte[] encode() {
        // Neither UserInfo nor MentionedInfo is written, unlike the RongCloud SDK, which adds both
        // when they are set.
        return Json.enc("content", content, "extra", extra);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public static final Creator<TextMessage> CREATOR = new Creator<TextMessage>() {
        public TextMessage createFromParcel(Parcel in) {
            return new TextMessage(in.createByteArray());
        }

        public TextMessage[] newArray(int size) {
            return new TextMessage[size];
        }
    };
}
