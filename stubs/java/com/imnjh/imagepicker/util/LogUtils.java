/* Stand-in for the imagepicker library (com.imnjh, not served by any registry): its log helper. */
package com.imnjh.imagepicker.util;

import android.util.Log;

public class LogUtils {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
