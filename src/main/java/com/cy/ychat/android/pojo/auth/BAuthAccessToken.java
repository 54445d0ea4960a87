/*
 * Read-only holder of an access token and an open id, with no setters.
 */
package com.cy.ychat.android.pojo.auth;

public class BAuthAccessToken {
    private String accessToken;
    private String openId;

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }
}
