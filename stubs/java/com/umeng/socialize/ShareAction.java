/* Stand-in for the Umeng share SDK (not served by any registry): hands the page to the platform's app as
 * a plain send intent, or reports an error when that app is missing. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
    private UMWeb web;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        if (callback != null) callback.onStart(platform);
        if (!UMShareAPI.get(activity).isInstall(activity, platform)) {
            if (callback != null) callback.onError(platform, new IllegalStateException(platform + ": app not installed"));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(platform.getPackageName())
                .putExtra(Intent.EXTRA_TEXT, web == null ? "" : web.toText());
        try {
            activity.startActivity(intent);
            if (callback != null) callback.onResult(platform);
        } catch (RuntimeException e) {
            if (callback != null) callback.onError(platform, e);
        }
    }
}
