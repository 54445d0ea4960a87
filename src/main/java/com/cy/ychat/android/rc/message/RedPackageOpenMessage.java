/*
 * Custom chat message type that reports an opened red packet: the sender's and opener's ids and
 * nicknames, the packet id and its resulting state. obtain fills all six fields at once. encode
 * writes the non-empty ones to UTF-8 JSON, and the byte[] constructor reads them back.
 * writeToParcel and the Parcel constructor copy all six in one fixed order. Its tag is persisted
 * only, without the counted flag that the red packet message has.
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

/** Notice that a red packet was opened, sent to the packet's sender; isGetDone is the packet state after opening. */
@MessageTag(value = "YC:RedPacketOpenMsg", flag = MessageTag.ISPERSISTED)
public class RedPackageOpenMessage extends MessageContent {

    /**
     * Each of the six fields is a plain string with no default, so all start null.
     */
    private String sendPacketId;
    private String sendNickName;
    private String openPacketId;
    private String openNickName;
    private String packetId;
    /**
     * Unlike RedPackageMessage's IsGetDone, this key is spelled isGetDone and has no "0" default,
     * so an absent key decodes as null.
     */
    private String isGetDone;

    public RedPackageOpenMessage() {
    }

    /**
     * Arguments go straight to the setters in declaration order. None is checked, and empty ones
     * disappear from encode.
     */
    public static RedPackageOpenMessage obtain(String sendPacketId, String sendNickName, String openPacketId, String openNickName, String packetId, String isGetDone) {
        RedPackageOpenMessage msg = new RedPackageOpenMessage();
        msg.setSendPacketId(sendPacketId);
        msg.setSendNickName(sendNickName);
        msg.setOpenPacketId(openPacketId);
        msg.setOpenNickName(openNickName);
        msg.setPacketId(packetId);
        msg.setIsGetDone(isGetDone);
        return msg;
    }

    /** UTF-8 JSON; null or empty fields are left out. */
    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // For example, obtain("a", "Ann", "b", "Bo", "p9", "1") encodes all six keys. With
            // openNickName set to "", that key is omitted and decodes as null.
            if (!TextUtils.isEmpty(sendPacketId)) {
                jsonObject.put("sendPacketId", sendPacketId);
            }
            if (!TextUtils.isEmpty(sendNickName)) {
                jsonObject.put("sendNickName", sendNickName);
            }
            if (!TextUtils.isEmpty(openPacketId)) {
                jsonObject.put("openPacketId", openPacketId);
            }
            if (!TextUtils.isEmpty(openNickName)) {
                jsonObject.put("openNickName", openNickName);
            }
            if (!TextUtils.isEmpty(packetId)) {
                jsonObject.put("packetId", packetId);
            }
            // A null or empty state leaves isGetDone out of the JSON entirely, so the receiver
            // sees no state rather than a default.
            if (!TextUtils.isEmpty(isGetDone)) {
                jsonObject.put("isGetDone", isGetDone);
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
    public RedPackageOpenMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        try {
            // Only this parse can throw, and it does so before any setter, so bad input leaves all
            // six fields null.
            JSONObject jsonObject = new JSONObject(jsonStr);
            // Each key is tested with has() first, because optString alone would turn a missing
            // key into "" and hide that it was absent.
            if (jsonObject.has("sendPacketId"))
                setSendPacketId(jsonObject.optString("sendPacketId"));
            if (jsonObject.has("sendNickName"))
                setSendNickName(jsonObject.optString("sendNickName"));
            if (jsonObject.has("openPacketId"))
                setOpenPacketId(jsonObject.optString("openPacketId"));
            if (jsonObject.has("openNickName"))
                setOpenNickName(jsonObject.optString("openNickName"));
            if (jsonObject.has("packetId"))
                setPacketId(jsonObject.optString("packetId"));
            // optString turns a numeric state such as 3 into the string "3".
            if (jsonObject.has("isGetDone"))
                setIsGetDone(jsonObject.optString("isGetDone"));
        } catch (JSONException e) {
        }
    }

    /** Write order must match the Parcel constructor. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order sendPacketId, sendNickName, openPacketId, openNickName, packetId, isGetDone
        // must match the reads in the Parcel constructor exactly.
        ParcelUtils.writeToParcel(dest, sendPacketId);
        ParcelUtils.writeToParcel(dest, sendNickName);
        ParcelUtils.writeToParcel(dest, openPacketId);
        ParcelUtils.writeToParcel(dest, openNickName);
        ParcelUtils.writeToParcel(dest, packetId);
        ParcelUtils.writeToParcel(dest, isGetDone);
    }

    /**
     * Reading in any other order would put, for example, the sender's nickname into sendPacketId.
     */
    public RedPackageOpenMessage(Parcel in) {
        setSendPacketId(ParcelUtils.readFromParcel(in));
        setSendNickName(ParcelUtils.readFromParcel(in));
        setOpenPacketId(ParcelUtils.readFromParcel(in));
        setOpenNickName(ParcelUtils.readFromParcel(in));
        setPacketId(ParcelUtils.readFromParcel(in));
        setIsGetDone(ParcelUtils.readFromParcel(in));
    }

    /**
     * Parcelable factory; createFromParcel only calls the Parcel constructor.
     */
    public static final Parcelable.Creator<RedPackageOpenMessage> CREATOR = new Parcelable.Creator<RedPackageOpenMessage>() {

        public RedPackageOpenMessage createFromParcel(Parcel source) {
            return new RedPackageOpenMessage(source);
        }

        public RedPackageOpenMessage[] newArray(int size) {
            return new RedPackageOpenMessage[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares that nothing in the parcel is a file descriptor.
        return 0;
    }

    public String getSendPacketId() {
        return sendPacketId;
    }

    public void setSendPacketId(String sendPacketId) {
        this.sendPacketId = sendPacketId;
    }

    public String getSendNickName() {
        return sendNickName;
    }

    public void setSendNickName(String sendNickName) {
        this.sendNickName = sendNickName;
    }

    public String getOpenPacketId() {
        return openPacketId;
    }

    public void setOpenPacketId(String openPacketId) {
        this.openPacketId = openPacketId;
    }

    public String getOpenNickName() {
        return openNickName;
    }

    public void setOpenNickName(String openNickName) {
        this.openNickName = openNickName;
    }

    public String getPacketId() {
        return packetId;
    }

    public void setPacketId(String packetId) {
        this.packetId = packetId;
    }

    public String getIsGetDone() {
        return isGetDone;
    }

    /**
     * Stores the state as given; no value is checked against the red packet states.
     */
    public void setIsGetDone(String isGetDone) {
        this.isGetDone = isGetDone;
    }

    /** Must stay identical to the MessageTag value above. */
    public static String getObjectName() {
        return "YC:RedPacketOpenMsg";
    }
}
