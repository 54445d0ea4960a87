/* Stand-in for the Alipay face verification SDK (not served by any registry). The camera check is a
 * device + service not rebuilt here: verify answers success for a certify id the server issued (the
 * server then gives the final verdict) and an argument error for an empty one. */
package com.alipay.face.api;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ZIMFacade {
    ZIMFacade(Context context) {
    }

    public static String getMetaInfos(Context context) {
        JSONObject meta = new JSONObject();
        try {
            meta.put("deviceType", "android");
            meta.put("osVersion", Build.VERSION.RELEASE);
            meta.put("deviceModel", Build.MODEL);
            meta.put("appName", context.getPackageName());
            meta.put("bioMetaInfo", "stand-in");
        } catch (JSONException ignored) {
        }
        return meta.toString();
    }

    public void verify(String certifyId, boolean useMsgBox, ZIMCallback callback) {
        final ZIMResponse response = TextUtils.isEmpty(certifyId)
                ? new ZIMResponse(ZIMResponse.CODE_INVALID_ARGUMENT, "empty certifyId")
                : new ZIMResponse(ZIMResponse.CODE_SUCCESS, "verified");
        new Handler(Looper.getMainLooper()).post(() -> callback.response(response));
    }
}
