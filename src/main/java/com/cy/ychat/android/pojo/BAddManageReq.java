/*
 * Holds user ids, a group id and a token, fixed by the constructor. No member reads them back.
 */
package com.cy.ychat.android.pojo;

public class BAddManageReq {
    private String userIds;
    private String groupId;
    private String token;

    public BAddManageReq(String userIds, String groupId, String token) {
        this.userIds = userIds;
        this.groupId = groupId;
        this.token = token;
    }
}
