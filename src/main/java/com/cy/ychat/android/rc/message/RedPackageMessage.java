/*
 * Custom chat message type for a red packet: an id, a name, message text, a type and a claim
 * state. It is sent as UTF-8 JSON and parcelled for in-process passing. Its JSON keys, such as
 * Bribery_ID and IsGetDone, differ in case and form from the Java field names, so the encode and
 * decode blocks must be changed together. Unlike the other message types here, its tag also
 * carries ISCOUNTED, the library flag for counting toward unread totals.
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

/** Red packet in a chat. IsGetDone: "0" open, "1" all claimed, "2" returned, "3" claimed by me. */
@MessageTag(value = "YC:RedPacketMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class RedPackageMessage extends MessageContent {

    private String briberyId;
    private String briberyName;
    private String briberyMessage;
    private String briberyType;
    /**
     * Defaults to "0", so a packet built by obtain, or decoded without IsGetDone, reads as open.
     */
    private String isGetDone = "0";

    public RedPackageMessage() {
    }

    /**
     * Sets four fields but not isGetDone, so unless setIsGetDone is called later the packet
     * encodes IsGetDone as "0".
     */
    public static RedPackageMessage obtain(String briberyId, String briberyName, String briberyMessage, String briberyType) {
        RedPackageMessage msg = new RedPackageMessage();
        msg.setBribery_ID(briberyId);
        msg.setBribery_Name(briberyName);
        msg.setBribery_Message(briberyMessage);
        msg.setBribery_Type(briberyType);
        return msg;
    }

    /** UTF-8 JSON; null or empty fields are left out. */
    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // For example, obtain("p1", "Hi", "", "1") encodes Bribery_ID, Bribery_Name,
            // Bribery_Type and IsGetDone "0". The empty message text is dropped and decodes back
            // as null.
            if (!TextUtils.isEmpty(briberyId)) {
                jsonObject.put("Bribery_ID", briberyId);
            }
            if (!TextUtils.isEmpty(briberyName)) {
                jsonObject.put("Bribery_Name", briberyName);
            }
            if (!TextUtils.isEmpty(briberyMessage)) {
                jsonObject.put("Bribery_Message", briberyMessage);
            }
            if (!TextUtils.isEmpty(briberyType)) {
                jsonObject.put("Bribery_Type", briberyType);
            }
            // An isGetDone of "" or null is dropped too, and the decoder then restores "0", so a
            // cleared state reads back as open.
            if (!TextUtils.isEmpty(isGetDone)) {
                jsonObject.put("IsGetDone", isGetDone);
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
    public RedPackageMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        try {
            // Parsing is the only step that can throw, and it does so before any setter, so
            // malformed text leaves every field null and isGetDone at "0".
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("Bribery_ID"))
                setBribery_ID(jsonObject.optString("Bribery_ID"));
            if (jsonObject.has("Bribery_Name"))
                setBribery_Name(jsonObject.optString("Bribery_Name"));
            if (jsonObject.has("Bribery_Message"))
                setBribery_Message(jsonObject.optString("Bribery_Message"));
            if (jsonObject.has("Bribery_Type"))
                setBribery_Type(jsonObject.optString("Bribery_Type"));
            // optString turns a number into text, so "IsGetDone": 1 arrives as the string "1" and
            // matches the string states.
            if (jsonObject.has("IsGetDone"))
                setIsGetDone(jsonObject.optString("IsGetDone"));
        } catch (JSONException e) {
        }
    }

    /** Write order must match the Parcel constructor. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes five strings in a fixed order. A new field must be appended here and read at the
        // same position in the Parcel constructor.
        ParcelUtils.writeToParcel(dest, briberyId);
        ParcelUtils.writeToParcel(dest, briberyName);
        ParcelUtils.writeToParcel(dest, briberyMessage);
        ParcelUtils.writeToParcel(dest, briberyType);
        ParcelUtils.writeToParcel(dest, isGetDone);
    }

    public RedPackageMessage(Parcel in) {
        setBribery_ID(ParcelUtils.readFromParcel(in));
        setBribery_Name(ParcelUtils.readFromParcel(in));
        setBribery_Message(ParcelUtils.readFromParcel(in));
        setBribery_Type(ParcelUtils.readFromParcel(in));
        // The parcelled value replaces the "0" default, whatever it is. The JSON path, by
        // contrast, keeps "0" when the key is absent.
        setIsGetDone(ParcelUtils.readFromParcel(in));
    }

    /**
     * Parcelable factory that calls the Parcel constructor.
     */
    public static final Parcelable.Creator<RedPackageMessage> CREATOR = new Parcelable.Creator<RedPackageMessage>() {

        public RedPackageMessage createFromParcel(Parcel source) {
            return new RedPackageMessage(source);
        }

        public RedPackageMessage[] newArray(int size) {
            return new RedPackageMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBribery_ID() {
        return briberyId;
    }

    public void setBribery_ID(String briberyId) {
        this.briberyId = briberyId;
    }

    public String getBribery_Name() {
        return briberyName;
    }

    public void setBribery_Name(String briberyName) {
        this.briberyName = briberyName;
    }

    public String getBribery_Message() {
        return briberyMessage;
    }

    public void setBribery_Message(String briberyMessage) {
        this.briberyMessage = briberyMessage;
    }

    public String getBribery_Type() {
        return briberyType;
    }

    public void setBribery_Type(String briberyType) {
        this.briberyType = briberyType;
    }

    public String getIsGetDone() {
        return isGetDone;
    }

    /**
     * The value is not checked; any string, including one outside the four documented states, is
     * stored and encoded.
     */
    public void setIsGetDone(String isGetDone) {
        this.isGetDone = isGetDone;
    }

    /** Must stay identical to the MessageTag value above. */
    public static String getObjectName() {
        return "YC:RedPacketMsg";
    }
}
