/*
 * Read-only member entry of userId, nickName and headPortrait strings, filled only by reflection.
 */
package com.cy.ychat.android.pojo;

public class BManage {
    private String userId;
    private String nickName;
    private String headPortrait;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }
}
