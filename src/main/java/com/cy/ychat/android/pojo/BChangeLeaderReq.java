/*
 * Request body whose userId, groupId and token are set once in the constructor and never exposed
 * through getters.
 */
package com.cy.ychat.android.pojo;

public class BChangeLeaderReq {
    private String userId;
    private String groupId;
    private String token;

    public BChangeLeaderReq(String userId, String groupId, String token) {
        this.userId = userId;
        this.groupId = groupId;
        this.token = token;
    }
}
