/*
 * Carries an image shared into a chat as a custom IM message, holding three strings in two forms:
 * a JSON byte payload (encode and the byte[] constructor) and an Android Parcel (writeToParcel,
 * the Parcel constructor and CREATOR). obtain builds a message to send, and the byte[] and Parcel
 * constructors rebuild one from data that was encoded or parcelled. The class tag's ISCOUNTED and
 * ISPERSISTED flags go to the IM library with the type name, which getObjectName repeats. A new
 * field must be added to obtain, encode, the byte[] constructor and both Parcel methods, or it is
 * lost on that path.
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

/** Image (by url) shared from another app, with the sharing app's logo and name. */
@MessageTag(value = "YC:ShareImgMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ShareImageMessage extends MessageContent {

    /**
     * Image reference as given to obtain; this class stores it as text and never loads or checks
     * it.
     */
    private String image;
    private String appLogo;
    private String appName;

    public ShareImageMessage() {
    }

    /**
     * Any argument may be null or empty; encode then drops that key, so the receiving side sees
     * null for it.
     */
    public static ShareImageMessage obtain(String image, String appLogo, String appName) {
        ShareImageMessage msg = new ShareImageMessage();
        msg.setImage(image);
        msg.setAppLogo(appLogo);
        msg.setAppName(appName);
        return msg;
    }

    /** UTF-8 JSON; null or empty fields are left out. */
    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // With image "a.png", appLogo "" and appName "Pics", the payload is
            // {"image":"a.png","appName":"Pics"}, and appLogo is dropped because it is empty.
            if (!TextUtils.isEmpty(image)) {
                jsonObject.put("image", image);
            }
            if (!TextUtils.isEmpty(appLogo)) {
                jsonObject.put("appLogo", appLogo);
            }
            if (!TextUtils.isEmpty(appName)) {
                jsonObject.put("appName", appName);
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
    public ShareImageMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // Because has() guards each setter, an empty value that encode dropped comes back as
            // null, so "" and null cannot be told apart after a round trip.
            if (jsonObject.has("image"))
                setImage(jsonObject.optString("image"));
            if (jsonObject.has("appLogo"))
                setAppLogo(jsonObject.optString("appLogo"));
            if (jsonObject.has("appName"))
                setAppName(jsonObject.optString("appName"));
        } catch (JSONException e) {
        }
    }

    /** Write order must match the Parcel constructor. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Swapping two of these lines without the same swap in the Parcel constructor would, for
        // example, put the logo into image on the other side.
        ParcelUtils.writeToParcel(dest, image);
        ParcelUtils.writeToParcel(dest, appLogo);
        ParcelUtils.writeToParcel(dest, appName);
    }

    public ShareImageMessage(Parcel in) {
        setImage(ParcelUtils.readFromParcel(in));
        setAppLogo(ParcelUtils.readFromParcel(in));
        setAppName(ParcelUtils.readFromParcel(in));
    }

    /**
     * Android finds this field by the exact name CREATOR when it rebuilds the message from a
     * Parcel; newArray only allocates an array of the requested size.
     */
    public static final Parcelable.Creator<ShareImageMessage> CREATOR = new Parcelable.Creator<ShareImageMessage>() {

        public ShareImageMessage createFromParcel(Parcel source) {
            return new ShareImageMessage(source);
        }

        public ShareImageMessage[] newArray(int size) {
            return new ShareImageMessage[size];
        }
    };

    /**
     * Returns 0 because the parcel holds no file descriptors, only strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /** Must stay identical to the MessageTag value above. */
    public static String getObjectName() {
        return "YC:ShareImgMsg";
    }
}
