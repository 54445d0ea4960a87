/* Stand-in for the RongCloud SDK (not served by any registry): JSON helpers for its message types. */
package io.rong.message;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

final class Json {
    private Json() {
    }

    /** Encodes key, value pairs; null values are left out. */
    static byte[] enc(Object... kv) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) o.put((String) kv[i], kv[i + 1]);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }

    static JSONObject dec(byte[] data) {
        try {
            return new JSONObject(new String(data, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    static String str(JSONObject o, String key) {
        return o.has(key) ? o.optString(key) : null;
    }
}
