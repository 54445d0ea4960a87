/*
 * Request body of groupHeadPortrait, groupId and token strings, all fixed in the constructor with
 * no getters.
 */
package com.cy.ychat.android.pojo;

public class BModifyGroupHeadReq {
    private String groupHeadPortrait;
    private String groupId;
    private String token;

    public BModifyGroupHeadReq(String groupHeadPortrait, String groupId, String token) {
        this.groupHeadPortrait = groupHeadPortrait;
        this.groupId = groupId;
        this.token = token;
    }
}
