/*
 * Custom chat message type that turns three strings into a JSON payload for sending and back, and
 * into a Parcel for passing between components. encode and the byte[] constructor form one pair
 * and must use the same keys. writeToParcel and the Parcel constructor form another pair and must
 * use the same order. The object name from getObjectName ties stored payloads to this class.
 */
package com.cy.ychat.android.rc.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/** Command notice from the server (e.g. a contact change): cmd names it, content is the text shown, extra is free data. */
@MessageTag(value = "YC:CmdMsg", flag = MessageTag.ISPERSISTED)
public class CMDMessage extends MessageContent {

    private String cmd;
    private String content;
    private String extra;

    /**
     * Fields stay null until they are set or obtain is used.
     */
    public CMDMessage() {
    }

    /**
     * Builds a message from the three strings; empty ones are kept here but dropped by encode.
     */
    public static CMDMessage obtain(String cmd, String content, String extra) {
        CMDMessage msg = new CMDMessage();
        msg.setCmd(cmd);
        msg.setContent(content);
        msg.setExtra(extra);
        return msg;
    }

    /** UTF-8 JSON; null or empty fields are left out. */
    @Override
    public byte[] encode() {
        // A key is written only when its text is non-empty, so an empty content becomes an absent
        // key and decodes back as null, not as an empty string.
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(cmd)) {
                jsonObject.put("cmd", cmd);
            }
            if (!TextUtils.isEmpty(content)) {
                jsonObject.put("content", content);
            }
            if (!TextUtils.isEmpty(extra)) {
                jsonObject.put("extra", extra);
            }
        } catch (JSONException e) {
            // On a JSON error the keys put so far are kept, and the bytes are still produced.
            e.printStackTrace();
        }
        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Inverse of encode(): an absent key keeps the field's default. Invalid JSON is ignored. */
    public CMDMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        try {
            // Only this parse can throw here, and it does so before any setter runs, so bad text
            // leaves all three fields null.
            JSONObject jsonObject = new JSONObject(jsonStr);
            // optString turns a non-string value into text, so "cmd": 7 is stored as "7".
            if (jsonObject.has("cmd"))
                setCmd(jsonObject.optString("cmd"));
            if (jsonObject.has("content"))
                setContent(jsonObject.optString("content"));
            if (jsonObject.has("extra"))
                setExtra(jsonObject.optString("extra"));
        } catch (JSONException e) {
        }
    }

    /** Write order must match the Parcel constructor. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, cmd);
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, extra);
    }

    /**
     * Reads through the setters in the same cmd, content, extra order that writeToParcel writes
     * them.
     */
    public CMDMessage(Parcel in) {
        setCmd(ParcelUtils.readFromParcel(in));
        setContent(ParcelUtils.readFromParcel(in));
        setExtra(ParcelUtils.readFromParcel(in));
    }

    /**
     * Parcelable factory; its methods only call the Parcel constructor or allocate an array.
     */
    public static final Parcelable.Creator<CMDMessage> CREATOR = new Parcelable.Creator<CMDMessage>() {

        public CMDMessage createFromParcel(Parcel source) {
            return new CMDMessage(source);
        }

        public CMDMessage[] newArray(int size) {
            return new CMDMessage[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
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

    /** Must stay identical to the MessageTag value above. */
    public static String getObjectName() {
        return "YC:CmdMsg";
    }
}
