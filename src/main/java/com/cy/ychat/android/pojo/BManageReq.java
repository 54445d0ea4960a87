/*
 * Request body of groupId and token, both fixed in the constructor.
 */
package com.cy.ychat.android.pojo;

public class BManageReq {
    private String groupId;
    private String token;

    public BManageReq(String groupId, String token) {
        this.groupId = groupId;
        this.token = token;
    }
}
