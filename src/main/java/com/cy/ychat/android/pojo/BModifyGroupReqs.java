/*
 * Same request as BModifyGroupReq with an added canGetRed setting; the constructor sets all five
 * fields, and getters and setters give plain access to them.
 */
package com.cy.ychat.android.pojo;

public class BModifyGroupReqs {

    int isCanTalk;
    int isAddFriend;
    int canGetRed; //红包设置是否开启
    String groupId;
    String token;

    /**
     * Three int parameters come in a row, isCanTalk, isAddFriend, then canGetRed; the compiler
     * catches no mix-up among them, so callers must keep this order.
     */
    public BModifyGroupReqs(int isCanTalk, int isAddFriend, int canGetRed, String groupId, String token) {
        this.isCanTalk = isCanTalk;
        this.isAddFriend = isAddFriend;
        this.canGetRed = canGetRed;
        this.groupId = groupId;
        this.token = token;
    }

    public int getIsCanTalk() {
        return isCanTalk;
    }

    public void setIsCanTalk(int isCanTalk) {
        this.isCanTalk = isCanTalk;
    }

    public int getIsAddFriend() {
        return isAddFriend;
    }

    public void setIsAddFriend(int isAddFriend) {
        this.isAddFriend = isAddFriend;
    }

    public int getCanGetRed() {
        return canGetRed;
    }

    public void setCanGetRed(int canGetRed) {
        this.canGetRed = canGetRed;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
