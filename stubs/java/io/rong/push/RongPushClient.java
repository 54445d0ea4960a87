/* Stand-in for the RongCloud push SDK (not served by any registry): push is a service not rebuilt
   here, so the configuration is only kept. */
package io.rong.push;

import io.rong.push.pushconfig.PushConfig;

public class RongPushClient {
    private static PushConfig config;

    public static void setPushConfig(PushConfig pushConfig) {
        config = pushConfig;
    }

    public static PushConfig getPushConfig() {
        return config;
    }
}
