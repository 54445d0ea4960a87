/* Stand-in for the JX customer-service SDK (not served by any registry): keeps the app key it is set up with. */
package com.jxccp.im.chat.manager;

import android.content.Context;
import android.util.Log;

public class JXImManager {
    private static final JXImManager INSTANCE = new JXImManager();
    private String appKey;
    private boolean debug;

    public static JXImManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appKey) {
        this.appKey = appKey;
        if (debug) Log.d("JXImManager", "init " + appKey);
    }

    public void setDebugMode(boolean debug) {
        this.debug = debug;
    }

    public boolean isInitialized() {
        return appKey != null;
    }

    public String getAppKey() {
        return appKey;
    }
}
