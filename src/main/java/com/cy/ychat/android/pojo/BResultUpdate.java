/*
 * Result whose UpdateInfo data holds versionCode, enableMinVersionCode and appUrl. Nothing here
 * compares them with the running app's version; callers have to do that.
 */
package com.cy.ychat.android.pojo;

public class BResultUpdate extends BResultBase {
    private UpdateInfo data;

    public UpdateInfo getData() {
        return data;
    }

    public static class UpdateInfo {
        private int versionCode;
        private int enableMinVersionCode;
        private String appUrl;

        public int getVersionCode() {
            return versionCode;
        }

        public int getEnableMinVersionCode() {
            return enableMinVersionCode;
        }

        public String getAppUrl() {
            return appUrl;
        }
    }
}
