/*
 * Carries a shared map location: two double coordinates plus a place name, an address and a map
 * image reference. encode always writes both coordinates as JSON numbers and adds the three
 * strings only when they are non-empty; the byte[] constructor reads them back and turns missing
 * coordinates into 0. writeToParcel and the Parcel constructor carry the doubles first, using
 * Parcel's primitive methods, and then the strings, in one fixed order.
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

/** Location shared in a chat: the point, its name and address, and a static map image url. */
@MessageTag(value = "YC:LocationMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class YLocationMessage extends MessageContent {

    /**
     * No range check is made, and after decoding 0 is also the value a missing or non-numeric lat
     * becomes.
     */
    private double lat;
    private double lng;
    private String name;
    private String address;
    private String imgUri;

    public YLocationMessage() {
    }

    /**
     * Coordinates are stored exactly as passed; null strings are accepted and are then left out of
     * the payload.
     */
    public static YLocationMessage obtain(double lat, double lng, String name, String address, String imgUri) {
        YLocationMessage msg = new YLocationMessage();
        msg.setLat(lat);
        msg.setLng(lng);
        msg.setName(name);
        msg.setAddress(address);
        msg.setImgUri(imgUri);
        return msg;
    }

    /** UTF-8 JSON; null or empty strings are left out, the coordinates are always written. */
    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // JSONObject.put rejects NaN and infinite doubles with JSONException; the catch below
            // then skips every later put, so a NaN lat leaves the payload as {}.
            jsonObject.put("lat", lat);
            jsonObject.put("lng", lng);
            if (!TextUtils.isEmpty(name)) {
                jsonObject.put("name", name);
            }
            if (!TextUtils.isEmpty(address)) {
                jsonObject.put("address", address);
            }
            if (!TextUtils.isEmpty(imgUri)) {
                jsonObject.put("imgUri", imgUri);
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

    /** Inverse of encode(): an absent key leaves its field unset. Invalid JSON is ignored. */
    public YLocationMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // optDouble returns the given 0 when the key is absent or not a number, and it also
            // accepts a numeric string, so "lat":"31.2" gives 31.2 and a missing lat gives 0.
            setLat(jsonObject.optDouble("lat", 0));
            setLng(jsonObject.optDouble("lng", 0));
            if (jsonObject.has("name"))
                setName(jsonObject.optString("name"));
            if (jsonObject.has("address"))
                setAddress(jsonObject.optString("address"));
            if (jsonObject.has("imgUri"))
                setImgUri(jsonObject.optString("imgUri"));
        } catch (JSONException e) {
        }
    }

    /** Write order must match the Parcel constructor. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Doubles use Parcel's own writeDouble rather than ParcelUtils, and the Parcel constructor
        // must read them back with readDouble in the same two leading slots.
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        ParcelUtils.writeToParcel(dest, name);
        ParcelUtils.writeToParcel(dest, address);
        ParcelUtils.writeToParcel(dest, imgUri);
    }

    public YLocationMessage(Parcel in) {
        setLat(in.readDouble());
        setLng(in.readDouble());
        setName(ParcelUtils.readFromParcel(in));
        setAddress(ParcelUtils.readFromParcel(in));
        setImgUri(ParcelUtils.readFromParcel(in));
    }

    /**
     * Named CREATOR so that Android can rebuild the message from a Parcel.
     */
    public static final Parcelable.Creator<YLocationMessage> CREATOR = new Parcelable.Creator<YLocationMessage>() {

        public YLocationMessage createFromParcel(Parcel source) {
            return new YLocationMessage(source);
        }

        public YLocationMessage[] newArray(int size) {
            return new YLocationMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getImgUri() {
        return imgUri;
    }

    public void setImgUri(String imgUri) {
        this.imgUri = imgUri;
    }

    /** Must stay identical to the MessageTag value above. */
    public static String getObjectName() {
        return "YC:LocationMsg";
    }
}
