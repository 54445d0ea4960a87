/*
 * Message content type carried through RongIM for emoticon messages, holding a group id and an
 * emoticon name. encode writes the two fields as a UTF-8 JSON object, and the byte[] constructor
 * reads that JSON back. writeToParcel and the Parcel constructor copy the same two fields in the
 * same order so the object can pass between Android components. obtain builds an outgoing message
 * from both values.
 */
package com.cy.ychat.android.rc.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The message is stored and counted as unread, and the tag value matches what getObjectName
 * returns.
 */
@MessageTag(value = "app:EmoticonMsg", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class EmoticonMessage extends MessageContent {

    private String groupId;
    private String name;

    public EmoticonMessage() {
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();

        try {
            // Null or empty fields are left out of the JSON. A message with only a name encodes as
            // {"name":...}, and decoding it leaves groupId null.
            if (!TextUtils.isEmpty(this.getGroupId())) {
                jsonObject.put("groupId", groupId);
            }

            if (!TextUtils.isEmpty(this.getName())) {
                jsonObject.put("name", name);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Every Java platform is required to support UTF-8, so this branch is not expected to
            // run.
            return null;
        }
    }

    private String getEmotion(String str) {
        Pattern p = Pattern.compile("\\[/u([0-9A-Fa-f]+)\\]");
        Matcher m = p.matcher(str);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            //convert to emoji and append
            int value = Integer.parseInt(m.group(1), 16);
            m.appendReplacement(sb, String.valueOf(Character.toChars(value)));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    public static EmoticonMessage obtain(String groupId, String name) {
        EmoticonMessage emoticonMessage = new EmoticonMessage();
        emoticonMessage.setGroupId(groupId);
        emoticonMessage.setName(name);
        return emoticonMessage;
    }

    /**
     * Decodes the bytes produced by encode. A key missing from the JSON leaves its field null, and
     * a JSONException is swallowed, leaving both fields null.
     */
    public EmoticonMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("groupId"))
                this.setGroupId(jsonObject.optString("groupId"));

            if (jsonObject.has("name"))
                this.setName(jsonObject.optString("name"));
        } catch (JSONException e) {
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, groupId);
        ParcelUtils.writeToParcel(dest, name);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them, groupId first and then name;
     * swapping either side would exchange the two values.
     */
    public EmoticonMessage(Parcel in) {
        setGroupId(ParcelUtils.readFromParcel(in));
        setName(ParcelUtils.readFromParcel(in));
    }

    public static final Parcelable.Creator<EmoticonMessage> CREATOR = new Parcelable.Creator() {

        public EmoticonMessage createFromParcel(Parcel source) {
            return new EmoticonMessage(source);
        }

        public EmoticonMessage[] newArray(int size) {
            return new EmoticonMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static String getObjectName() {
        return "app:EmoticonMsg";
    }
}
