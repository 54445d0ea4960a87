/* Stand-in for the Umeng share SDK (not served by any registry): keeps the platform app keys. */
package com.umeng.socialize;

public class PlatformConfig {
    private static String weixinId;
    private static String weixinSecret;

    public static void setWeixin(String appId, String appSecret) {
        weixinId = appId;
        weixinSecret = appSecret;
    }

    public static String getWeixinId() {
        return weixinId;
    }
}
