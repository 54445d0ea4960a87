/* Stand-in for the RongCloud IMLib SDK (not served by any registry): an image message. With no
   server the "uploaded" image keeps its local uri as remote uri. */
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED)
public class ImageMessage extends MessageContent {
    private Uri thumUri, localUri, remoteUri;
    private boolean full;
    private String extra;

    public ImageMessage() {
    }

    public ImageMessage(byte[] data) {
        JSONObject o = Json.dec(data);
        thumUri = uri(Json.str(o, "thumUri"));
        localUri = uri(Json.str(o, "localUri"));
        remoteUri = uri(Json.str(o, "imageUri"));
        full = o.optBoolean("isFull");
        extra = Json.str(o, "extra");
    }

    private static Uri uri(String s) {
        return s == null ? null : Uri.parse(s);
    }

    private static String str(Uri u) {
        return u == null ? null : u.toString();
    }

    public static ImageMessage obtain(Uri thumUri, Uri localUri) {
        return obtain(thumUri, localUri, false);
    }

    public static ImageMessage obtain(Uri thumUri, Uri localUri, boolean isFull) {
        ImageMessage m = new ImageMessage();
        m.thumUri = thumUri;
        m.localUri = localUri;
        m.full = isFull;
        return m;
    }

    @Override
    public byte[] encode() {
        // The message's UserInfo is not written, so it is lost on encode and parcelling, unlike
        // the RongCloud SDK, which adds it under a user key.
        return Json.enc("thumUri", str(thumUri), "localUri", str(localUri), "imageUri", str(remoteUri),
                "isFull", full, "extra", extra);
    }

    public Uri getThumUri() {
        return thumUri;
    }

    public void setThumUri(Uri u) {
        thumUri = u;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public void setLocalUri(Uri u) {
        localUri = u;
    }

    public Uri getRemoteUri() {
        return remoteUri;
    }

    public void setRemoteUri(Uri u) {
        remoteUri = u;
    }

    /** The best uri to show: remote, else local, else thumbnail. */
    public Uri getMediaUrl() {
        return remoteUri != null ? remoteUri : localUri != null ? localUri : thumUri;
    }

    public boolean isFull() {
        return full;
    }

    public void setIsFull(boolean full) {
        this.full = full;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }

    public static final Creator<ImageMessage> CREATOR = new Creator<ImageMessage>() {
        public ImageMessage createFromParcel(Parcel in) {
            return new ImageMessage(in.createByteArray());
        }

        public ImageMessage[] newArray(int size) {
            return new ImageMessage[size];
        }
    };
}
