/* Stand-in for the RongCloud IMKit SDK (not served by any registry): runtime permission checks. */
package io.rong.imkit.utilities;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionCheckUtil {
    public static boolean checkPermissions(Context context, String[] permissions) {
        if (context == null) return false;
        for (String p : permissions)
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) return false;
        return true;
    }

    public static String getNotGrantedPermissionMsg(Context context, String[] permissions, int[] grantResults) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults != null && i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) continue;
            String p = permissions[i];
            sb.append(sb.length() > 0 ? ", " : "").append(p.substring(p.lastIndexOf('.') + 1));
        }
        return "未授予权限: " + sb;
    }
}
