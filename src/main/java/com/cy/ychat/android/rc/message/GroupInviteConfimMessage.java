/*
 * Custom chat message type that carries display text and an invite id. It is turned into UTF-8
 * JSON for sending and into a Parcel for in-process passing. The key names in encode and in the
 * byte[] constructor must match, and so must the parcel write and read order. getObjectName must
 * return the tag string so that both name the same type.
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

/** Asks a group manager to confirm an invite: content is the text shown, inviteId goes to SURE_INVITE_ADDRESS. */
@MessageTag(value = "YC:GroupInviteConfirmMsg", flag = MessageTag.ISPERSISTED)
public class GroupInviteConfimMessage extends MessageContent {

    private String content;
    private String inviteId;

    /**
     * Fields stay null until obtain or the setters fill them.
     */
    public GroupInviteConfimMessage() {
    }

    /**
     * Neither argument is checked; a null or empty one is simply left out by encode.
     */
    public static GroupInviteConfimMessage obtain(String content, String inviteId) {
        GroupInviteConfimMessage msg = new GroupInviteConfimMessage();
        msg.setContent(content);
        msg.setInviteId(inviteId);
        return msg;
    }

    /** UTF-8 JSON; null or empty fields are left out. */
    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // For example, content "Join?" with inviteId "" encodes as {"content":"Join?"}, and
            // decoding that gives inviteId null.
            if (!TextUtils.isEmpty(content)) {
                jsonObject.put("content", content);
            }
            if (!TextUtils.isEmpty(inviteId)) {
                jsonObject.put("inviteId", inviteId);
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
    public GroupInviteConfimMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        try {
            // Only this parse can throw, and it does so before any setter runs, so malformed text
            // leaves both fields null.
            JSONObject jsonObject = new JSONObject(jsonStr);
            // has() is checked first so that a missing key does not overwrite the field with
            // optString's empty default.
            if (jsonObject.has("content"))
                setContent(jsonObject.optString("content"));
            if (jsonObject.has("inviteId"))
                setInviteId(jsonObject.optString("inviteId"));
        } catch (JSONException e) {
        }
    }

    /** Write order must match the Parcel constructor. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, inviteId);
    }

    /**
     * Reads content and then inviteId, the order in which writeToParcel writes them.
     */
    public GroupInviteConfimMessage(Parcel in) {
        setContent(ParcelUtils.readFromParcel(in));
        setInviteId(ParcelUtils.readFromParcel(in));
    }

    /**
     * This is the creator the Parcelable contract looks up; it just calls the Parcel constructor.
     */
    public static final Parcelable.Creator<GroupInviteConfimMessage> CREATOR = new Parcelable.Creator<GroupInviteConfimMessage>() {

        public GroupInviteConfimMessage createFromParcel(Parcel source) {
            return new GroupInviteConfimMessage(source);
        }

        public GroupInviteConfimMessage[] newArray(int size) {
            return new GroupInviteConfimMessage[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getInviteId() {
        return inviteId;
    }

    public void setInviteId(String inviteId) {
        this.inviteId = inviteId;
    }

    /** Must stay identical to the MessageTag value above. */
    public static String getObjectName() {
        return "YC:GroupInviteConfirmMsg";
    }
}
