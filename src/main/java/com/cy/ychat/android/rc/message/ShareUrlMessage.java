/*
 * Holds a link preview shared into a chat as six strings, and moves it between a JSON byte payload
 * for the IM library and an Android Parcel for passing between components. obtain is the sender's
 * entry point; encode serializes, the byte[] constructor restores, and writeToParcel pairs with
 * the Parcel constructor through CREATOR. All six fields are kept as plain text, and none is
 * fetched, parsed or validated here.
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

/** Link shared from another app: title, description, url and thumbnail, with the sharing app's logo and name. */
@MessageTag(value = "YC:ShareUrlMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ShareUrlMessage extends MessageContent {

    /**
     * Card heading; like every field here it is null after decoding when the sender left it empty.
     */
    private String title;
    private String desc;
    /**
     * Target of the link; nothing in this class checks that it is a well-formed url.
     */
    private String url;
    private String icon;
    private String appLogo;
    private String appName;

    public ShareUrlMessage() {
    }

    /**
     * Argument order is title, desc, url, icon, appLogo, appName; two adjacent strings passed in
     * swapped order are stored as given without any error.
     */
    public static ShareUrlMessage obtain(String title, String desc, String url, String icon, String appLogo, String appName) {
        ShareUrlMessage msg = new ShareUrlMessage();
        msg.setTitle(title);
        msg.setDesc(desc);
        msg.setUrl(url);
        msg.setIcon(icon);
        msg.setAppLogo(appLogo);
        msg.setAppName(appName);
        return msg;
    }

    /** UTF-8 JSON; null or empty fields are left out. */
    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // For title "News", desc "", url "u" and the other three null, the result is the UTF-8
            // form of {"title":"News","url":"u"}.
            if (!TextUtils.isEmpty(title)) {
                jsonObject.put("title", title);
            }
            if (!TextUtils.isEmpty(desc)) {
                jsonObject.put("desc", desc);
            }
            if (!TextUtils.isEmpty(url)) {
                jsonObject.put("url", url);
            }
            if (!TextUtils.isEmpty(icon)) {
                jsonObject.put("icon", icon);
            }
            if (!TextUtils.isEmpty(appLogo)) {
                jsonObject.put("appLogo", appLogo);
            }
            if (!TextUtils.isEmpty(appName)) {
                jsonObject.put("appName", appName);
            }
        } catch (JSONException e) {
            // A JSONException from put is only logged; keys already put stay in the object, so the
            // payload may come out partial rather than missing.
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
    public ShareUrlMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        try {
            // Keys are looked up by the same literal names encode writes; renaming one side alone
            // makes that field arrive as null.
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("title"))
                setTitle(jsonObject.optString("title"));
            if (jsonObject.has("desc"))
                setDesc(jsonObject.optString("desc"));
            if (jsonObject.has("url"))
                setUrl(jsonObject.optString("url"));
            if (jsonObject.has("icon"))
                setIcon(jsonObject.optString("icon"));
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
        // The sequence is title, desc, url, icon, appLogo, appName, matching the Parcel
        // constructor; a new field must take the same position in both methods.
        ParcelUtils.writeToParcel(dest, title);
        ParcelUtils.writeToParcel(dest, desc);
        ParcelUtils.writeToParcel(dest, url);
        ParcelUtils.writeToParcel(dest, icon);
        ParcelUtils.writeToParcel(dest, appLogo);
        ParcelUtils.writeToParcel(dest, appName);
    }

    public ShareUrlMessage(Parcel in) {
        setTitle(ParcelUtils.readFromParcel(in));
        setDesc(ParcelUtils.readFromParcel(in));
        setUrl(ParcelUtils.readFromParcel(in));
        setIcon(ParcelUtils.readFromParcel(in));
        setAppLogo(ParcelUtils.readFromParcel(in));
        setAppName(ParcelUtils.readFromParcel(in));
    }

    /**
     * Required by the Parcelable contract under exactly this name; createFromParcel delegates to
     * the Parcel constructor, so field order is defined only in that pair of methods.
     */
    public static final Parcelable.Creator<ShareUrlMessage> CREATOR = new Parcelable.Creator<ShareUrlMessage>() {

        public ShareUrlMessage createFromParcel(Parcel source) {
            return new ShareUrlMessage(source);
        }

        public ShareUrlMessage[] newArray(int size) {
            return new ShareUrlMessage[size];
        }
    };

    /**
     * No file descriptors are written, so this is 0.
     */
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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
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
        return "YC:ShareUrlMsg";
    }
}
