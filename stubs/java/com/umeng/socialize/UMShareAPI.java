/* Stand-in for the Umeng share SDK (not served by any registry): checks for the platform's app; WeChat's
 * login is a device + service not rebuilt here, so authorization answers an error. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

public class UMShareAPI {
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(platform.getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // No authorization is kept locally, so deleting it always completes.
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onComplete(platform, 1, new HashMap<>());
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        String why = isInstall(activity, platform) ? "authorization service unavailable" : "app not installed";
        listener.onError(platform, 2, new IllegalStateException(platform + ": " + why));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
