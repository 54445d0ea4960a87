/* Stand-in for the RongCloud contact card module (not served by any registry): a contact's card. */
package io.rong.contactcard.message;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * Encodes its six fields as UTF-8 JSON, leaving out null ones; the byte constructor reads them
 * back, with absent keys or bad JSON giving null, and parcels carry the same encoded bytes. id is
 * stored under userId and imgUrl under portraitUri.
 */
@MessageTag(value = "RC:CardMsg", flag = MessageTag.ISCOUNTED)
public class ContactMessage extends MessageContent {
    private String id, name, imgUrl, sendUserId, sendUserName, extra;

    public ContactMessage() {
    }

    public ContactMessage(byte[] data) {
        try {
            JSONObject o = new JSONObject(new String(data, StandardCharsets.UTF_8));
            id = o.optString("userId", null);
            name = o.optString("name", null);
            imgUrl = o.optString("portraitUri", null);
            sendUserId = o.optString("sendUserId", null);
            sendUserName = o.optString("sendUserName", null);
            extra = o.optString("extra", null);
        } catch (JSONException e) {
            // unreadable card: all fields stay null
        }
    }

    public static ContactMessage obtain(String userId, String name, String portraitUri, String sendUserId,
                                        String sendUserName, String extra) {
        ContactMessage m = new ContactMessage();
        m.id = userId;
        m.name = name;
        m.imgUrl = portraitUri;
        m.sendUserId = sendUserId;
        m.sendUserName = sendUserName;
        m.extra = extra;
        return m;
    }

    @Override
    public byte[] encode() {
        JSONObject o = new JSONObject();
        try {
            o.putOpt("userId", id).putOpt("name", name).putOpt("portraitUri", imgUrl).putOpt("sendUserId", sendUserId)
                    .putOpt("sendUserName", sendUserName).putOpt("extra", extra);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }

    public static final Creator<ContactMessage> CREATOR = new Creator<ContactMessage>() {
        public ContactMessage createFromParcel(Parcel in) {
            return new ContactMessage(in.createByteArray());
        }

        public ContactMessage[] newArray(int size) {
            return new ContactMessage[size];
        }
    };
}
