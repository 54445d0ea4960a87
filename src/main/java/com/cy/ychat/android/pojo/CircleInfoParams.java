/*
 * Request body that pairs a token with announcement text; both are set by setters and never read
 * here.
 */
package com.cy.ychat.android.pojo;

public class CircleInfoParams {
    private String token;
    private String announcement;

    public void setToken(String token) {
        this.token = token;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }
}
