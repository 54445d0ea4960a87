/*
 * Holds only a userId string; unlike the result classes beside it, it does not extend BResultBase,
 * so it has no success flag or error.
 */
package com.cy.ychat.android.pojo;

public class BResultShanLiLanUserId {

    String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
