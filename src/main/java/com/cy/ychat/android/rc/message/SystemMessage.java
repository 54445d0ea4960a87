/*
 * Models a notice sent by the system into a chat: title and body text, a type and subType, and an
 * extra string. Like the other message types it converts between a JSON byte payload (encode and
 * the byte[] constructor) and an Android Parcel (writeToParcel and the Parcel constructor, reached
 * through CREATOR). obtain is the only factory. type and subType are stored as strings, and no
 * code in this class interprets them.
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

/** System notice. type "1" opens the trading records; subType "1" carries a transfer extra (JSON) in extra. */
@MessageTag(value = "YC:SystemMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class SystemMessage extends MessageContent {

    /**
     * Shown heading; an empty value is encoded as absent and decodes to null.
     */
    private String title;
    private String content;
    /**
     * Selector string kept exactly as sent; this class never branches on it.
     */
    private String type;
    private String subType;
    /**
     * Text that may itself hold JSON; it is stored and encoded as one string, not as a nested
     * object.
     */
    private String extra;

    public SystemMessage() {
    }

    public static SystemMessage obtain(String title, String content, String type, String subType, String extra) {
        SystemMessage msg = new SystemMessage();
        msg.setTitle(title);
        msg.setContent(content);
        msg.setType(type);
        msg.setSubType(subType);
        msg.setExtra(extra);
        return msg;
    }

    /** UTF-8 JSON; null or empty fields are left out. */
    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(title)) {
                jsonObject.put("title", title);
            }
            if (!TextUtils.isEmpty(content)) {
                jsonObject.put("content", content);
            }
            if (!TextUtils.isEmpty(type)) {
                jsonObject.put("type", type);
            }
            if (!TextUtils.isEmpty(subType)) {
                jsonObject.put("subType", subType);
            }
            // An extra of {"id":"7"} is escaped into the outer object as "extra":"{\"id\":\"7\"}",
            // and decoding returns the inner text unchanged, so a reader must parse it a second
            // time.
            if (!TextUtils.isEmpty(extra)) {
                jsonObject.put("extra", extra);
            }
        } catch (JSONException e) {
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
    public SystemMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        try {
            // Unknown keys are ignored, only the five names encode writes are read, and a key that
            // is present with an empty string sets its field to "".
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("title"))
                setTitle(jsonObject.optString("title"));
            if (jsonObject.has("content"))
                setContent(jsonObject.optString("content"));
            if (jsonObject.has("type"))
                setType(jsonObject.optString("type"));
            if (jsonObject.has("subType"))
                setSubType(jsonObject.optString("subType"));
            if (jsonObject.has("extra"))
                setExtra(jsonObject.optString("extra"));
        } catch (JSONException e) {
        }
    }

    /** Write order must match the Parcel constructor. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Five strings are written in the order the Parcel constructor reads them, each through
        // ParcelUtils, so both sides agree on how a string is stored.
        ParcelUtils.writeToParcel(dest, title);
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, type);
        ParcelUtils.writeToParcel(dest, subType);
        ParcelUtils.writeToParcel(dest, extra);
    }

    public SystemMessage(Parcel in) {
        setTitle(ParcelUtils.readFromParcel(in));
        setContent(ParcelUtils.readFromParcel(in));
        setType(ParcelUtils.readFromParcel(in));
        setSubType(ParcelUtils.readFromParcel(in));
        setExtra(ParcelUtils.readFromParcel(in));
    }

    /**
     * Android looks up this field by name when unmarshalling; its methods only forward to the
     * Parcel constructor or allocate an array.
     */
    public static final Parcelable.Creator<SystemMessage> CREATOR = new Parcelable.Creator<SystemMessage>() {

        public SystemMessage createFromParcel(Parcel source) {
            return new SystemMessage(source);
        }

        public SystemMessage[] newArray(int size) {
            return new SystemMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /** Must stay identical to the MessageTag value above. */
    public static String getObjectName() {
        return "YC:SystemMsg";
    }
}
