/* Stand-in for the RongCloud Sight SDK (not served by any registry): a short video message. */
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:SightMsg", flag = MessageTag.ISCOUNTED)
public class SightMessage extends MessageContent {
    private Uri localPath;
    private int duration;

    public SightMessage() {
    }

    public SightMessage(byte[] data) {
        JSONObject o = Json.dec(data);
        String p = Json.str(o, "localPath");
        localPath = p == null ? null : Uri.parse(p);
        duration = o.optInt("duration");
    }

    public static SightMessage obtain(Uri localUrl, int duration) {
        SightMessage m = new SightMessage();
        m.localPath = localUrl;
        m.duration = duration;
        return m;
    }

    @Override
    public byte[] encode() {
        // No UserInfo is written, so it is lost on encode, unlike the RongCloud SDK, which adds it
        // under a user key.
        return Json.enc("localPath", localPath == null ? null : localPath.toString(), "duration", duration);
    }

    public Uri getLocalPath() {
        return localPath;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }

    public static final Creator<SightMessage> CREATOR = new Creator<SightMessage>() {
        public SightMessage createFromParcel(Parcel in) {
            return new SightMessage(in.createByteArray());
        }

        public SightMessage[] newArray(int size) {
            return new SightMessage[size];
        }
    };
}
