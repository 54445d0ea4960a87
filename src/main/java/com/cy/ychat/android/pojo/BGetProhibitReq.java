/*
 * Request body of four strings (token, userId, groupId and canGetHb), all fixed in the
 * constructor.
 */
package com.cy.ychat.android.pojo;

public class BGetProhibitReq {
    private String token;
    private String userId;
    private String groupId;
    private String canGetHb;

    public BGetProhibitReq(String token, String userId, String groupId, String canGetHb) {
        this.token = token;
        this.userId = userId;
        this.groupId = groupId;
        this.canGetHb = canGetHb;
    }
}
